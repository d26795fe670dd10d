/*
 * Builds a hidden Swing panel for editing the tour points of whichever tour `RouteMaster` marks as
 * selected. The table model reads and writes that tour directly, with no copy. Custom cell editors
 * and renderers supply spinners for delay and scale, a checkbox for showing HTML, and a button
 * that opens a file chooser to set a point's HTML page. Below the table, a combo box switches the
 * selected tour, and three buttons add, rename or delete tours. A right-click popup starts a tour.
 * The constructor builds everything but leaves it invisible; `updateWindow` reloads the data and
 * shows the panel.
 */
package org.lorneren.cm1.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.EventObject;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.BoxLayout;
import javax.swing.DefaultComboBoxModel;
import javax.swing.DropMode;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.ScrollPaneConstants;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.TransferHandler;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.lorneren.cm1.dataobjects.TourPoint;
import org.lorneren.cm1.dataobjects.TourRoute;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality2d.Jung2DViewer;
import org.lorneren.cm1.functionality2d.TableRowTransferHandler;
import org.lorneren.cm1.functionality3d.RouteMaster;

public class TourEditor
{
	/**
	 * Fixed column layout: 0 is the point itself, 1, 3 and 5 are text labels, 2 is delay, 4 is
	 * scale, 6 is the show-HTML flag, 7 is the HTML page and 8 is the choose button. These indices
	 * must match both `getValueAt` and the editor and renderer setup below.
	 */
	private static final int delayColumn = 2;
	private static final int scaleColumn = 4;
	private static final int showhtmlColumn = 6;
	private static final int htmlColumn = 7;
	private static final int htmlChooseButtonColumn = 8;
	
	/**
	 * Fetched once when the editor is built; every read and write in this class goes through its
	 * currently selected tour.
	 */
	private RouteMaster routeMaster = ObjectPool.getRouteMaster();
	
	private JPanel panel;
	/**
	 * Static, so `tourEditorTableRepaint` can reach it without an instance. `addComponentsToPane`
	 * replaces it with a fresh table, so the static repaint always targets the table built last.
	 */
	public static JTable tourTable = new JTable();
	private TourPointListTableModel listTableModel;
	private JComboBox tourSelector;
	boolean itemSelected;
	JPopupMenu popUpMenu = new JPopupMenu();
	int tourEditorTableRowCount;
	int rowNumber;
	
	public JPanel getPanel()
	{
		return panel;
	}
	
	/**
	 * The panel gets its components at once but stays hidden until `showTour` makes it visible.
	 */
	public TourEditor()
	{
		panel = new JPanel(); 
		panel.setSize(800, 400);
		
		showTourEditorGUI();
	}
	
	@SuppressWarnings("unchecked")
	public void addComponentsToPane(Container container)
	{
		container.setLayout(new BoxLayout(container, BoxLayout.Y_AXIS));
		Container pane = new Container();
		pane.setLayout(new BorderLayout());
		// Replaces the shared static table, so any table built earlier is no longer reached
		// through `tourTable`.
		tourTable = new JTable();
		
		tourTable.setTableHeader(null);
		tourTable.setAutoscrolls(true);
		// Rows can be dragged within the table and dropped between rows, with several intervals
		// selectable at once for the drag.
		TransferHandler handler = new TableRowTransferHandler();
		tourTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		tourTable.setTransferHandler(handler);
		tourTable.setDropMode(DropMode.INSERT_ROWS);
		tourTable.setDragEnabled(true);
		tourTable.setFillsViewportHeight(true);
		tourTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		
		listTableModel = new TourPointListTableModel();
		tourTable.setModel(listTableModel);
		tourTable.setShowVerticalLines(false);
		// This overrides the resize mode set a few lines above; `showTour` switches it back to
		// `AUTO_RESIZE_ALL_COLUMNS` whenever the tour is shown.
		tourTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
		tourTable.setRowHeight(30);

		// Set the delay and scale columns as spinner, set the cell renderers
		tourTable.getColumnModel().getColumn(delayColumn).setCellEditor(new SpinnerEditor(new SpinnerNumberModel(1, 1, 1000, 1)));
		// Delay spins over whole numbers from 1 to 1000 in steps of 1. An integer model yields
		// `Integer` values, which matches the `(Integer)` cast in `setValueAt`. The renderer gets
		// its own model, so painting other rows never moves the editor's spinner.
		tourTable.getColumnModel().getColumn(delayColumn).setCellRenderer(new SpinnerRenderer(new SpinnerNumberModel(1, 1, 1000, 1)));
		// Scale spins from 0.0 to 100.0 in steps of 0.1. The double model yields `Double` values,
		// as `setValueAt` expects.
		tourTable.getColumnModel().getColumn(scaleColumn).setCellEditor(new SpinnerEditor(new SpinnerNumberModel(0.0, 0.0, 100.0, 0.1)));
		tourTable.getColumnModel().getColumn(scaleColumn).setCellRenderer(new SpinnerRenderer(new SpinnerNumberModel(0.0, 0.0, 100.0, 0.1)));

		// Set the checkbox column
		tourTable.getColumnModel().getColumn(showhtmlColumn).setCellRenderer(new CheckBoxRenderer());
		tourTable.getColumnModel().getColumn(showhtmlColumn).setCellEditor(new CheckBoxEditor());
		
		// Set the html button column
		tourTable.getColumnModel().getColumn(htmlChooseButtonColumn).setCellRenderer(new ButtonRenderer());
		// The button column is editable, so a click starts editing and the click lands on the
		// editor's live button, which opens the file chooser.
		tourTable.getColumnModel().getColumn(htmlChooseButtonColumn).setCellEditor(new ButtonEditor());
		
		// Set the preferred column widths
		tourTable.getColumnModel().getColumn(1).setPreferredWidth(20);
		tourTable.getColumnModel().getColumn(2).setPreferredWidth(10);
		tourTable.getColumnModel().getColumn(3).setPreferredWidth(80);
		tourTable.getColumnModel().getColumn(4).setPreferredWidth(10);
		tourTable.getColumnModel().getColumn(6).setPreferredWidth(5);
		
		JScrollPane tableScrollPane = new JScrollPane(tourTable);
		tableScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		
		JScrollPane scrollPane = new JScrollPane(pane);
		scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		scrollPane.setSize(800,550);
		
		JPanel helpPanel = new JPanel();
		helpPanel.setLayout(new BorderLayout());
		
		helpPanel.add(new HelpBtn(this), BorderLayout.WEST);
		// The help button sits at the left and a localized hint at the right, above the table.
		helpPanel.add(new JLabel(ObjectPool.getResourceBundle().getString("toureditor_labelpressenter")), BorderLayout.EAST);
		
		pane.add(helpPanel, BorderLayout.NORTH);
		pane.add(tableScrollPane, BorderLayout.CENTER); 
		
	    // Add the actions to the context popup menu.
		popUpMenu.add(new JLabel("<html><b>Tour</b></html>"));
		// Starts the tour through the navigation control's route master, passing 1, then refreshes
		// this editor so the table and selector show the resulting state.
		popUpMenu.add(new AbstractAction(ObjectPool.getResourceBundle().getString("contextpopup_action_startour"))
		{	
			private static final long serialVersionUID = 703891649525669293L;

			@Override
			public void actionPerformed(ActionEvent e)
			{
				ObjectPool.getNavigationControl().getRouteMaster().startTour(1);
				ObjectPool.getTourEditor().updateWindow();
				
				return;
			}
		});
		
		// One listener serves all three tour buttons and tells them apart by the action command
		// each one is given below.
		TourEditorButtonListener tourEditorButtonListener = new TourEditorButtonListener();
		
		// Set the tour selector and the tour buttons 
		DefaultComboBoxModel boxModel = new DefaultComboBoxModel(routeMaster.getTourLists());
		tourSelector = new JComboBox(boxModel);
		// The selection is set before `tourChangeListener` is attached, so this initial choice
		// does not run the tour-change handling.
		tourSelector.setSelectedIndex(routeMaster.getSelectedTourIndex());	
		tourSelector.addActionListener(tourChangeListener);
		JButton newTourButton =  new JButton(ObjectPool.getResourceBundle().getString("toureditor_button_newtour"));
		newTourButton.addActionListener(tourEditorButtonListener);
		newTourButton.setActionCommand("addnewtour");
		JButton editTourNameButton =  new JButton(ObjectPool.getResourceBundle().getString("toureditor_button_edittourname"));
		editTourNameButton.addActionListener(tourEditorButtonListener);
		editTourNameButton.setActionCommand("edittour");
		JButton deleteTourButton =  new JButton(ObjectPool.getResourceBundle().getString("toureditor_button_deletetour"));
		deleteTourButton.addActionListener(tourEditorButtonListener);
		deleteTourButton.setActionCommand("deletetour");
		
		// The tour selector and the tour buttons stand below the table.
		JPanel tourPanel = new JPanel();
		tourPanel.add(tourSelector);
		tourPanel.add(newTourButton);
		tourPanel.add(editTourNameButton);
		tourPanel.add(deleteTourButton);
		pane.add(tourPanel, BorderLayout.SOUTH);
		
		// The same listener is attached to both the table and its popup, so clicks on either go
		// through the right-click check.
		tourTable.addMouseListener(mouseListener);
		popUpMenu.addMouseListener(mouseListener);
		
		container.add(pane);
		return;
	}
	
	public void updateWindow()
	{
		showTour();
	}
	
	/**
	 * Show the currently active tour in the tour selector and in the table
	 */
	@SuppressWarnings("unchecked")
	private void showTour()
	{
		// `getRowCount` calls `size()` on the selected tour, so the table is not reloaded while no
		// tour is selected.
		if(routeMaster.getSelectedTour() == null)
		{
			return;
		}
		listTableModel.fireTableDataChanged();
		tourTable.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		panel.setVisible(true);
		panel.repaint();
		// The selector is rebuilt from the current tour list, so tours added or removed elsewhere
		// appear, and it is pointed back at `routeMaster`'s selected index.
		DefaultComboBoxModel boxModel = new DefaultComboBoxModel(routeMaster.getTourLists());
		tourSelector.setModel(boxModel);
		tourSelector.setSelectedIndex(routeMaster.getSelectedTourIndex());
		tourSelector.repaint();
		repaint();
	}
	
	private void showTourEditorGUI()
	{
		addComponentsToPane(panel);
		panel.setVisible(false);
	}
	
	public void hideTourEditorGUI()
	{
		panel.setVisible(false);
	}

	public void repaint()
	{
		panel.repaint();
		panel.revalidate();
	}
	
	/**
	 * Adapts the selected tour to the table: each row is one `TourPoint`, and the model holds no
	 * data of its own. Every call asks `routeMaster` again, so switching tours only needs a
	 * data-changed event.
	 */
	public class TourPointListTableModel
		extends AbstractTableModel
		implements ActionListener
	{		
		private static final long serialVersionUID = 3133627577639158065L;

		private static final int columnCount = 9;
		
		public TourPointListTableModel()
		{
		}
		
		public boolean isCellEditable(int row, int col)
	    {
	        // Only the value columns can be edited; the point column and the three label columns
	        // are read-only.
	        if (col == delayColumn || col == scaleColumn || col == showhtmlColumn || col == htmlColumn || col == htmlChooseButtonColumn) 
	            return true;
	        else
	        	return false;
	    }
		
		public int getColumnCount()
		{
			return columnCount;
		}

		public int getRowCount()
		{
			return routeMaster.getSelectedTour().size();
		}
		
		/**
		 * Return the values.
		 */
		public Object getValueAt(int rowIndex, int columnIndex)
		{
			// Column 8 falls through to null; `ButtonRenderer` ignores the value and always draws
			// its button.
			switch (columnIndex)
			{
				case 0: return routeMaster.getSelectedTour().get(rowIndex);
				case 1: return ObjectPool.getResourceBundle().getString("toureditor_delay_label");
				case 2: return routeMaster.getSelectedTour().get(rowIndex).getDelay();
				case 3: return ObjectPool.getResourceBundle().getString("toureditor_distance_label");
				case 4: return routeMaster.getSelectedTour().get(rowIndex).getScale();
				case 5: return ObjectPool.getResourceBundle().getString("toureditor_html_label");
				case 6: return routeMaster.getSelectedTour().get(rowIndex).isShowHtml();
				case 7: return routeMaster.getSelectedTour().get(rowIndex).getHtmlPage();
			}
			return null;
		}

		/**
		 * Change the values.
		 */
		public void setValueAt(Object aValue, int rowIndex, int columnIndex)
		{
			// Values arrive from the column editors: an `Integer` from the delay spinner, a
			// `Double` from the scale spinner, a `Boolean` from the checkbox and any object for
			// the page, which is stored as its string. Column 8 has no case, so the null returned
			// by `ButtonEditor` is dropped.
			switch (columnIndex)
			{
				case delayColumn:  
				{
					routeMaster.getSelectedTour().get(rowIndex).setDelay((Integer)aValue);
					fireTableCellUpdated(rowIndex, columnIndex);
					break;
				}
				case scaleColumn:  
				{
					routeMaster.getSelectedTour().get(rowIndex).setScale((Double)aValue);
					fireTableCellUpdated(rowIndex, columnIndex);
					break;
				}
				case showhtmlColumn:  
				{
					routeMaster.getSelectedTour().get(rowIndex).setShowHtml((Boolean)aValue);
					fireTableCellUpdated(rowIndex, columnIndex);
					break;
				}
				case htmlColumn:
				{
					routeMaster.getSelectedTour().get(rowIndex).setHtmlPage(aValue.toString());
					fireTableCellUpdated(rowIndex, columnIndex);
					break;
				}
			}
		}

		/**
		 * Any action event reloads the whole table from the selected tour.
		 */
		public void actionPerformed(ActionEvent e)
		{
			fireTableDataChanged();
			return;
		}
		
		/**
		 * @return TourRoute
		 */
		public TourRoute getDataVector()
		{
			return routeMaster.getSelectedTour();
		}

		/**
		 * Changes the tour itself, then fires the matching one-row event so the table's row count
		 * stays in step with the tour's size.
		 */
		public void removeRow(int row)
		{
			routeMaster.getSelectedTour().removeElementAt(row);
			fireTableRowsDeleted(row, row);
		}
		
		public void insertRow(int row, TourPoint rowData)
		{
			routeMaster.getSelectedTour().insertElementAt(rowData, row);
			fireTableRowsInserted(row, row);
		}
	}
	
	MouseListener mouseListener = new MouseAdapter()
	 {
	 	public void mouseClicked(MouseEvent mouseEvent)
	 	{
	 		// Right button or platform popup trigger: the row under the pointer becomes the only
	 		// selection before the popup opens at the click position. The 2D viewer's table is
	 		// repainted in both branches.
	 		if (mouseEvent.getButton() == MouseEvent.BUTTON3 || mouseEvent.isPopupTrigger())
	 		{
	 			Point p = mouseEvent.getPoint();
	 		 	int rowNumber = tourTable.rowAtPoint(p);
	 		 	ListSelectionModel model = tourTable.getSelectionModel();
	 		 	model.setSelectionInterval(rowNumber,rowNumber);
	 		 	
	 		 	itemSelected = true;
	 		 	
	 			popUpMenu.show(tourTable.getComponentAt(mouseEvent.getX(), mouseEvent.getY()), mouseEvent.getX(), mouseEvent.getY());
	 			Jung2DViewer.jung2DTableRepaint();
	 		}
	 		else
	 		{
	 			Jung2DViewer.jung2DTableRepaint();
	 			itemSelected = false;
	 		}
	 	}
	 };
	 public static void tourEditorTableRepaint()
	 {
	 	tourTable.repaint();
	 }
	 
	/**
	 * Edits a numeric cell with one reused spinner whose model fixes the range and step. The
	 * spinner is loaded with the cell's current value each time editing starts.
	 */
	public class SpinnerEditor
		extends AbstractCellEditor
		implements TableCellEditor
	{
		private static final long serialVersionUID = -5657706818667079673L;
		
		private JSpinner spinner;
		public SpinnerEditor(SpinnerModel spinnerModel)
		{
			spinner = new JSpinner(spinnerModel);
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
			spinner.setValue(value);
			return spinner;
		}

		/**
		 * Any event, including a single click, starts editing.
		 */
		public boolean isCellEditable(EventObject evt)
		{
			return true;
		}

		public Object getCellEditorValue()
		{
			return spinner.getValue();
		}
	}
	
	public class CheckBoxEditor
	extends
		AbstractCellEditor
	implements
		TableCellEditor
	{
		private static final long serialVersionUID = 3253172446557206822L;
		private JCheckBox checkBox = new JCheckBox();
		
		public Object getCellEditorValue()
		{
			// Autoboxed to `Boolean`, matching the cast in `setValueAt` for the show-HTML column.
			return checkBox.isSelected();
		}

		/**
		 * The editor's checkbox is loaded from the row's value; setValueAt stores it when the
		 * editing stops.
		 */
		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
			checkBox.setSelected((Boolean) value);
			return checkBox;
		}
	}
	
	/**
	 * Shows the choose button while the cell is edited. The button's action command carries the
	 * row, because the shared listener gets no other way to learn which point to change.
	 */
	public class ButtonEditor
	extends
		AbstractCellEditor
	implements
		TableCellEditor
	{
		private static final long serialVersionUID = 2724454098255950576L;
		private JButton button = new JButton(ObjectPool.getResourceBundle().getString("toureditor_button_choosehtml"));
		private HtmlButtonListener buttonListener; 
		
		public ButtonEditor()
		{
			buttonListener = new HtmlButtonListener();
			button.addActionListener(buttonListener);
		}
		
		public Object getCellEditorValue()
		{
			// The chosen page is stored by `HtmlButtonListener` itself, so no value goes back
			// through `setValueAt`.
			return null;
		}

		public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column)
		{
            // For example, editing row 3 sets the command "3", which `HtmlButtonListener` parses
            // back into the row index.
            button.setActionCommand(String.valueOf(row));
			return button;
		}
	}
	
	public class ButtonRenderer
	implements
		TableCellRenderer
	{
		/**
		 * One button instance is returned for every row; the cell value is ignored.
		 */
		private JButton button = new JButton(ObjectPool.getResourceBundle().getString("toureditor_button_choosehtml"));
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			return button;
		}
	}
	
	private class HtmlButtonListener
	implements
		ActionListener
	{
		public void actionPerformed(ActionEvent e)
		{
			// The row comes from the action command that `ButtonEditor` set when editing began on
			// that cell.
			int row = Integer.parseInt(e.getActionCommand());
		
			JFileChooser chooser = new JFileChooser();             
			chooser.setFileFilter(new HtmlFileFilter());
			
			// The dialog is modal and parented to the editor panel; cancel or close leaves the
			// page unchanged.
			int returnVal = chooser.showOpenDialog(panel);
			if(returnVal == JFileChooser.APPROVE_OPTION)
			{
				routeMaster.getSelectedTour().get(row).setHtmlPage("file:///" + chooser.getSelectedFile().getAbsolutePath());
				listTableModel.fireTableCellUpdated(row, htmlColumn);
			}
		}
	}
	private class HtmlFileFilter extends FileFilter
	{
		public boolean accept(File f)
		{
			// The name test is case-sensitive, so a name such as "PAGE.HTML" is hidden.
			// Directories pass so the user can move through folders.
			if(f.getName().endsWith(".html") || f.getName().endsWith(".htm") || f.isDirectory())
				return true;
			return false;
		}
		public String getDescription()
		{
			return "*.html, *.htm";
		} 
	}
	
	public class CheckBoxRenderer
	implements
		TableCellRenderer
	{
		private JCheckBox checkBox = new JCheckBox();
		
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			// Reads the flag from the tour point rather than from `value`; it is the same field
			// that `getValueAt` returns for column 6.
			checkBox.setSelected(routeMaster.getSelectedTour().get(row).isShowHtml());
			return checkBox;
		}
	}
	
	public class SpinnerRenderer
		implements TableCellRenderer
	{
		private JSpinner spinner;
		public SpinnerRenderer(SpinnerModel model)
		{
			spinner = new JSpinner(model);
		}

		/**
		 * A single spinner is reused; it is set to each cell's value just before that cell is
		 * painted.
		 */
		public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column)
		{
			spinner.setValue(value);
			return spinner;
		}
	}
	
	public class TourEditorButtonListener implements ActionListener
	{
		@SuppressWarnings("unchecked")
		public void actionPerformed(ActionEvent e)
		{
			// Captured before any dialog, so the add branch can restore the selection that was
			// active before the tour list changed.
			int selectedIndex = routeMaster.getSelectedTourIndex();
			
			if(e.getActionCommand().equals("addnewtour"))
			{
				// The suggested name is the label followed by the current tour count. For example,
				// with 2 tours the label ends in "2". Cancel yields null and adds no tour.
				String name = JOptionPane.showInputDialog(null, ObjectPool.getResourceBundle().getString("toureditor_optionpane_entertourname"), ObjectPool.getResourceBundle().getString("toureditor_optionpane_newtour") + routeMaster.getTourLists().size());
				if (name != null)
					routeMaster.createNewTour(name);
				// The selector gets a fresh model from the tour list, so a newly created tour
				// appears, and is pointed back at the index captured above.
				tourSelector.setModel(new DefaultComboBoxModel(routeMaster.getTourLists()));
				tourSelector.setSelectedIndex(selectedIndex);
				listTableModel.fireTableDataChanged();
				ObjectPool.getJung2DViewer().repaintTourEdges();
			}
			else if (e.getActionCommand().equals("edittour")) 
			{
				// Cancel yields null and keeps the old name.
				String name = JOptionPane.showInputDialog(null, ObjectPool.getResourceBundle().getString("toureditor_optionpane_entertourname"), routeMaster.getSelectedTour().getName());
				if (name != null)
					routeMaster.getSelectedTour().setName(name);
				listTableModel.fireTableDataChanged();
				// Re-selecting the current index, followed by the repaint and revalidate, makes
				// the selector redraw the entry under its new name.
				tourSelector.setSelectedIndex(tourSelector.getSelectedIndex());
				ObjectPool.getJung2DViewer().repaintTourEdges();
				tourSelector.repaint();
				tourSelector.revalidate();
				
			} 
			else if (e.getActionCommand().equals("deletetour")) 
			{
				// Nothing changes unless the user confirms with OK; cancel or closing the dialog
				// skips the deletion.
				int choose = JOptionPane.showConfirmDialog(null, ObjectPool.getResourceBundle().getString("toureditor_deletetour_sure"), ObjectPool.getResourceBundle().getString("toureditor_deletetour_realy") ,JOptionPane.OK_CANCEL_OPTION);
				
				if(choose == JOptionPane.OK_OPTION)
				{
					// The last tour is not simply removed: all tours are cleared and one new tour
					// is created with the plain new-tour label, so a selected tour exists
					// afterwards.
					if( routeMaster.getTourLists().size() == 1)
					{
						routeMaster.clearAllTours();
						routeMaster.createNewTour(ObjectPool.getResourceBundle().getString("toureditor_optionpane_newtour"));
						
						tourSelector.setModel(new DefaultComboBoxModel(routeMaster.getTourLists()));
					}
					else
					{
						// Removes the selected entry from the selector, whose model holds
						// routeMaster's tour list, so the tour goes too. The selector moves to the
						// previous tour (the next one for the first), and routeMaster follows it.
						tourSelector.removeItemAt(tourSelector.getSelectedIndex());
						routeMaster.setSelectedTour(tourSelector.getSelectedIndex());
					}
					listTableModel.fireTableDataChanged();
				}
			}
		}
	}
	
	/**
	 * Change to the selected tour.
	 */
	ActionListener tourChangeListener = new ActionListener()
	{
		// Makes the selector's index the selected tour, then reloads the table and redraws the
		// tour edges in the 2D viewer so both show the new tour.
		public void actionPerformed(ActionEvent e)
		{
			int index = tourSelector.getSelectedIndex();
			routeMaster.setSelectedTour(index);
			listTableModel.fireTableDataChanged();
			ObjectPool.getJung2DViewer().repaintTourEdges();
			repaint();
		}
	};
	
	/**
	 * Handle changes in the tour objects.
	 */
	TableModelListener tourPointChangeListener = new TableModelListener()
	{
		public void tableChanged(TableModelEvent e)
		{
			int index = tourTable.getSelectedRow();
			
			switch ( e.getColumn() )
			{
				case delayColumn:
				{
					int newDelay = (Integer) listTableModel.getValueAt(e.getFirstRow(), e.getColumn());
					routeMaster.getSelectedTour().get(index).setDelay(newDelay);
					break;
				}
				
				case scaleColumn:
				{
					double newScale = (Double) listTableModel.getValueAt(e.getFirstRow(), e.getColumn());
					routeMaster.getSelectedTour().get(index).setScale(newScale);
					break;
				}
			}
		}
	};
}
