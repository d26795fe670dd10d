/*
 * Shows a modal dialog that lists the layout algorithm plugins held by the plugin manager, with
 * their name, mapping mode, type and state, and lets the user add, replace, remove, refresh,
 * configure or start them. Table rows are rebuilt from pluginmanager.plugins in list order, so a
 * selected row number is used directly as an index into that list. updateTable rebuilds the rows
 * and updateComponents refreshes the buttons and the info panel from the current selection. The
 * checkboxes and the seed spinner write their values straight to ConfigParser keys. Starting or
 * editing loads the algorithm, stores its settings, saves the plugin list, disposes the dialog and
 * hands the algorithm to a CalculationManager; the constructor either shows the dialog or starts a
 * computation at once.
 */
package org.lorneren.cm1.gui.elements;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashMap;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.filechooser.FileFilter;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.interfaces.GUIPluginManagerListener;
import org.lorneren.cm1.interfaces.LayoutVisualizationListener;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.pluginmanager.CalculationManager;
import org.lorneren.cm1.pluginmanager.Plugin;
import org.lorneren.cm1.pluginmanager.PluginManager;

public class LayoutAlgoWizard
	extends JDialog
	implements ActionListener, ListSelectionListener
{
	private static final long serialVersionUID		= -3183613645255206120L;
	private final GUIPluginManagerListener listenerPluginManager;
	private final LayoutVisualizationListener listenerLayoutVisualization;
	
	private final PluginManager pluginmanager;
	/**
	 * Maps node-placing mode constants to the text shown in the Mapping column; a mode with no
	 * entry yields a null cell.
	 */
	private final HashMap<Integer, String> modeMap = new HashMap<Integer, String>();
	/**
	 * Index of the State column, matching the fourth identifier set in the constructor; MyTable
	 * reads this cell to color the whole row.
	 */
	private final int columnIndexStateReady 			= 3;
	
	// the Table
	DefaultTableModel model = new DefaultTableModel()
	{
		private static final long serialVersionUID	= 1L;

		public Class<?> getColumnClass(int index)
		{
			return super.getColumnClass(index);
		}

		// No cell can be edited, so the table is used only to show and select plugins.
		public boolean isCellEditable(int row, int column)
		{
			return false;
		}
	};
	
	JButton runBtn				= new JButton("Start");
	JButton editBtn				= new JButton("Edit");
	JButton closeBtn 			= new JButton("Close");
	JButton addBtn 				= new JButton("Add...");
	JButton restoreBtn 		= new JButton("Restore...");
	JButton removeBtn 		= new JButton("Remove");
	JButton refreshBtn 		= new JButton("Refresh Table");
	MyTable table 				= new MyTable();
	JPanel mainpanel 			= new JPanel();
	JPanel left 					= new JPanel();
	JPanel right 					= new JPanel();
	JPanel infopanel 			= new JPanel();
	JPanel namepanel 			= new JPanel();
	JPanel typepanel 			= new JPanel();
	JPanel pathpanel 			= new JPanel();
	JPanel textfieldpanel	= new JPanel();
	
	JLabel namelabel 			= new JLabel("", JLabel.LEADING);
	JLabel typelabel 			= new JLabel("", JLabel.LEADING);
	JTextField pathlabel 		= new JTextField();
	
	JPanel leftBtnbar 					= new JPanel();
	JPanel rightBtnbarUpper			= new JPanel();
	JPanel rightBtnbarMiddle 		= new JPanel();
	JPanel rightBtnbarBottom 		= new JPanel();
	JPanel rightBtnbarLower			= new JPanel();
	JPanel rightBtnbarDeepest		= new JPanel();
	JPanel rightBtnbarEnd				= new JPanel();
	JPanel leftinnerBtnbar			= new JPanel();
		
	/**
	 * A label, not a text area, serves as the information box, so that plugin information can be
	 * rendered as HTML.
	 */
	JLabel ta 							= new JLabel("", JLabel.LEADING);
	JScrollPane scroll;
	JScrollPane scroll2;
	
	JCheckBox chkCellComponentMapping = new JCheckBox();
	JCheckBox chkShowProtocol = new JCheckBox();
	JCheckBox chkUniqueRandom = new JCheckBox();
	JCheckBox jcbAlgorithmMapping = new JCheckBox("Node-Component Mapping");
	JCheckBox jcbTranslateFreeVertices = new JCheckBox("Reposition Free Nodes");
	/**
	 * The configured long seed is cut to an int with intValue, which keeps only the low 32 bits,
	 * so a stored 4294967297 shows as 1; the model allows any int with step 1.
	 */
	JSpinner jspUniqueRandomSeed = new JSpinner(new SpinnerNumberModel(new Long(ConfigParser.getFirstLong("algorithm_UniqueRandomSeed"))
															.intValue(), Integer.MIN_VALUE, Integer.MAX_VALUE, 1));
	
	/**
	 * Constructor
	 */
	public LayoutAlgoWizard(
		PluginManager pluginmanager,
		LayoutVisualizationListener listenerLayoutVisualization,
		GUIPluginManagerListener listenerPluginManager,
		boolean showGUIAtStartUp)
	{
		// Fills the mode-to-text map before any row is built, because updateTable reads it for
		// every plugin.
		this.modeMap.put(CM4Layout.NODE_PLACING_OFF, "off");
		this.modeMap.put(CM4Layout.NODE_PLACING_ON, "nodes only");
		this.modeMap.put(CM4Layout.NODE_PLACING_AND_MAPPING_ON, "nodes and cell");
		
		this.listenerLayoutVisualization = listenerLayoutVisualization;
		this.listenerPluginManager = listenerPluginManager;
		this.pluginmanager = pluginmanager;
		
		// Modal and always on top; the handlers below turn both off while they show their own
		// dialogs and turn them back on afterwards.
		setModal(true);
		setAlwaysOnTop(true);
		
		runBtn.addActionListener(this);
		editBtn.addActionListener(this);
		closeBtn.addActionListener(this);
		addBtn.addActionListener(this);
		restoreBtn.addActionListener(this);
		removeBtn.addActionListener(this);
		refreshBtn.addActionListener(this);
		// Closing through the window frame saves the plugin list to disc, just as the Close button
		// does.
		addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				pluginmanager.writeToDisc();
			}
		});
		getContentPane().add(mainpanel);
		mainpanel.add(left, BorderLayout.WEST);
		mainpanel.add(right, BorderLayout.EAST);
		left.setLayout(new BoxLayout(left, BoxLayout.Y_AXIS));
		right.setLayout(new BoxLayout(right, BoxLayout.Y_AXIS));
		infopanel.setLayout(new BoxLayout(infopanel, BoxLayout.Y_AXIS));
		leftBtnbar.setLayout(new BoxLayout(leftBtnbar, BoxLayout.X_AXIS));
		leftinnerBtnbar.setLayout(new BoxLayout(leftinnerBtnbar, BoxLayout.X_AXIS));
		rightBtnbarUpper.setLayout(new BoxLayout(rightBtnbarUpper, BoxLayout.X_AXIS));
		rightBtnbarMiddle.setLayout(new BoxLayout(rightBtnbarMiddle, BoxLayout.X_AXIS));
		rightBtnbarBottom.setLayout(new BoxLayout(rightBtnbarBottom, BoxLayout.X_AXIS));
		rightBtnbarLower.setLayout(new BoxLayout(rightBtnbarLower, BoxLayout.X_AXIS));
		rightBtnbarDeepest.setLayout(new BoxLayout(rightBtnbarDeepest, BoxLayout.X_AXIS));
		rightBtnbarEnd.setLayout(new BoxLayout(rightBtnbarEnd, BoxLayout.X_AXIS));
		scroll = new JScrollPane(table);
		scroll2 = new JScrollPane(ta);
		left.add(scroll);
		left.add(leftBtnbar);
		leftBtnbar.add(leftinnerBtnbar);
		right.add(infopanel);
		right.add(Box.createVerticalGlue());
		right.add(rightBtnbarUpper);
		right.add(Box.createVerticalGlue());
		right.add(rightBtnbarMiddle);
		right.add(Box.createVerticalGlue());
		right.add(rightBtnbarBottom);
		right.add(Box.createVerticalGlue());
		right.add(rightBtnbarDeepest);
		right.add(Box.createVerticalGlue());
		right.add(rightBtnbarLower);
		right.add(Box.createVerticalGlue());
		right.add(rightBtnbarEnd);

		infopanel.add(Box.createVerticalGlue());
		infopanel.add(namepanel);
		infopanel.add(Box.createVerticalGlue());
		infopanel.add(typepanel);
		infopanel.add(Box.createVerticalGlue());
		infopanel.add(pathpanel);
		infopanel.add(Box.createVerticalGlue());
		infopanel.add(textfieldpanel);
		infopanel.add(Box.createVerticalGlue());
		namepanel.add(namelabel);
		typepanel.add(typelabel);
		pathpanel.add(pathlabel);
		textfieldpanel.add(scroll2);
		
		textfieldpanel.setBorder(BorderFactory.createTitledBorder("Information"));
		leftinnerBtnbar.add(addBtn);
		leftinnerBtnbar.add(Box.createHorizontalGlue());
		leftinnerBtnbar.add(editBtn);
		leftinnerBtnbar.add(restoreBtn);
		leftinnerBtnbar.add(removeBtn);
		leftBtnbar.add(Box.createHorizontalStrut(20));
		leftBtnbar.add(refreshBtn);
		
		
		// Each checkbox gets its value from the config before its listener is attached, so this
		// first setSelected writes nothing back.
		chkCellComponentMapping.setSelected(ConfigParser.getFirstBoolean("algorithm_CellComponentMapping"));
		
		// A ChangeListener runs on any change to the button model, including rollover and press,
		// so the key is rewritten often, but always with the current selection.
		chkCellComponentMapping.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
        if (chkCellComponentMapping.isSelected()) {
        	ConfigParser.setValue("algorithm_CellComponentMapping", "true");
        } else {
        	ConfigParser.setValue("algorithm_CellComponentMapping", "false");
        }
      }
		});
		
		chkShowProtocol.setSelected(ConfigParser.getFirstBoolean("algorithm_ShowProtocol"));
		
		chkShowProtocol.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
        if (chkShowProtocol.isSelected()) {
        	ConfigParser.setValue("algorithm_ShowProtocol", "true");
        } else {
        	ConfigParser.setValue("algorithm_ShowProtocol", "false");
        }
      }
		});
		
		
		chkUniqueRandom.setSelected(ConfigParser.getFirstBoolean("algorithm_UniqueRandom"));
		
		// Besides storing the flag, this listener enables the seed spinner only while a random
		// seed is requested.
		chkUniqueRandom.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
        if (chkUniqueRandom.isSelected()) {
        	jspUniqueRandomSeed.setEnabled(true);
        	ConfigParser.setValue("algorithm_UniqueRandom", "true");
        } else {
        	jspUniqueRandomSeed.setEnabled(false);
        	ConfigParser.setValue("algorithm_UniqueRandom", "false");
        }
      }
		});
		
		jspUniqueRandomSeed.setMaximumSize(new Dimension(60,25));
		jspUniqueRandomSeed.setMinimumSize(new Dimension(60,25));
		
		// The listener fires only on later changes, so the spinner's starting enabled state is set
		// here from the same key.
		if (ConfigParser.getFirstBoolean("algorithm_UniqueRandom")) {
			jspUniqueRandomSeed.setEnabled(true);
		} else {
			jspUniqueRandomSeed.setEnabled(false);
		}
		
		// The value is set before the spinner's listener is added below, so it is not written back
		// to the config.
		jspUniqueRandomSeed.setValue(new Long(ConfigParser.getFirstLong("algorithm_UniqueRandomSeed")).intValue());
		
		// Each spinner change stores the new int value as a string under the seed key.
		jspUniqueRandomSeed.addChangeListener(new ChangeListener() {
			public void stateChanged(ChangeEvent e) {
				ConfigParser.setValue("algorithm_UniqueRandomSeed", jspUniqueRandomSeed.getValue().toString());
			}
		});

		// The selections are read from the config again after the listeners are in place;
		// setSelected with an unchanged value raises no change event, so nothing is written.
		chkCellComponentMapping.setSelected(ConfigParser.getFirstBoolean("algorithm_CellComponentMapping"));
		chkShowProtocol.setSelected(ConfigParser.getFirstBoolean("algorithm_ShowProtocol"));
		chkUniqueRandom.setSelected(ConfigParser.getFirstBoolean("algorithm_UniqueRandom"));


		chkCellComponentMapping.setVisible(true);
		chkCellComponentMapping.setText("Cell Component Mapping");
		chkCellComponentMapping.setHorizontalTextPosition(SwingConstants.LEFT);
		chkCellComponentMapping.setMargin(new Insets(0,0,0,0));

		chkShowProtocol.setVisible(true);
		chkShowProtocol.setText("Show Protocol");

		chkUniqueRandom.setVisible(true);
		chkUniqueRandom.setText("Random Seed");

		jspUniqueRandomSeed.setVisible(true);
		
		rightBtnbarBottom.add(chkShowProtocol);
		rightBtnbarBottom.add(Box.createHorizontalStrut(10));
		rightBtnbarBottom.add(chkUniqueRandom);
		rightBtnbarBottom.add(Box.createHorizontalStrut(2));
		rightBtnbarBottom.add(jspUniqueRandomSeed);
		
		rightBtnbarUpper.add(Box.createHorizontalStrut(5));
		rightBtnbarUpper.add(chkCellComponentMapping);
		rightBtnbarUpper.add(Box.createHorizontalStrut(6));
		rightBtnbarUpper.add(runBtn);
		rightBtnbarEnd.add(Box.createHorizontalGlue());
		rightBtnbarEnd.add(closeBtn);
		
		scroll2.setBorder(BorderFactory.createEmptyBorder());
		scroll2.setBorder(BorderFactory.createEmptyBorder());
		pathlabel.setEditable(false);
		pathlabel.setBackground(right.getBackground());
		pathpanel.setBorder(BorderFactory.createTitledBorder("Filepath"));
		namelabel.setFont(namelabel.getFont().deriveFont(Font.BOLD, namelabel.getFont().getSize2D()+5));
		typelabel.setFont(typelabel.getFont().deriveFont(Font.PLAIN, typelabel.getFont().getSize2D()+5));
		// Derived fonts are made larger than their defaults: the name by 5 points in bold, the
		// type by 5, the Start button by 10 in bold.
		runBtn.setFont(runBtn.getFont().deriveFont(Font.BOLD, runBtn.getFont().getSize2D()+10));
		scroll.setPreferredSize(new Dimension(500, 520));
		scroll2.setPreferredSize(new Dimension(280, 250));
		right.setPreferredSize(new Dimension(300, 520));
		pathlabel.setPreferredSize(new Dimension(280, 20));
		table.setModel(model);
		// HTML column headers; the header height is set to 30 a few lines below.
		model.setColumnIdentifiers(new String[]{"<html>Name</html>", "<html>Mapping</html>", "<html>Type</html>", "<html>State</html>"});
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		table.getTableHeader().setReorderingAllowed(false);
		table.getColumnModel().getColumn(0).setPreferredWidth(100);
		table.getColumnModel().getColumn(1).setPreferredWidth(100);
		table.getColumnModel().getColumn(2).setPreferredWidth(100);
		table.getTableHeader().setPreferredSize(new Dimension(0,30));
		table.setColumnSelectionAllowed(false);
		table.getSelectionModel().addListSelectionListener(this);
		
		// Every column first gets a plain default renderer; Mapping and Type then share one
		// MyTableCellRenderer, so an ImageIcon value in those columns is drawn as an icon.
		for (int i=0; i<table.getColumnCount(); i++) table.getColumnModel().getColumn(i).setCellRenderer(new DefaultTableCellRenderer());
		MyTableCellRenderer renderer = new MyTableCellRenderer();
		table.getColumnModel().getColumn(1).setCellRenderer(renderer);
		table.getColumnModel().getColumn(2).setCellRenderer(renderer);
		
		// The manager refreshes its list before the first updateTable, so the rows match the
		// current plugins before a selection is restored.
		this.pluginmanager.performUpdate();
		updateTable();
		setTitle("Manage Layout Algorithms");
		pack();
		setResizable(false);
		setLocationByPlatform(true);
		
		// try to select last used algorithm		
		try
		{
			// Selects the row whose plugin name equals the last started algorithm, taking the
			// first match; if the key is missing or any other exception occurs, nothing is
			// selected and the error is ignored.
			String previous = ConfigParser.getValue("last_started_algorithm")[0];
			for (int i=0;i<pluginmanager.plugins.size();i++)
			{
				if (previous.equals(pluginmanager.plugins.get(i).getName()))
				{
					table.setRowSelectionInterval(i, i);
					updateComponents();
					break;
				}
			}
		} catch (Exception e) {}
		
		// show GUI or not ?
		if (showGUIAtStartUp)
			setVisible(true);
		else
			useSelectedAlgorithmAndCompute();
	}
	
	
	/**
	 * Rebuilds all rows from the plugin list while keeping the selection by name instead of by row
	 * number; for example, if "X" was selected at row 4 and row 1 has since gone, "X" is selected
	 * again at row 3.
	 */
	private void updateTable()
	{
		String selectedname = null;
		if (table.getSelectedRow() != -1)
		{
			selectedname = (String) table.getModel().getValueAt(table.getSelectedRow(), 0);
		}
		
		// The selection listener is detached while rows are removed and added, so updateComponents
		// runs once at the end rather than on each change.
		table.getSelectionModel().removeListSelectionListener(this);
				
		while (table.getRowCount() > 0)
		{
			model.removeRow(0);
		}
		
		for (int i=0;i<pluginmanager.plugins.size();i++)
		{
			Plugin plugin = pluginmanager.plugins.get(i);
			Vector<Object> rowdata = new Vector<Object>();
			rowdata.add(plugin.getName());
			
			// The Mapping cell holds the map's text for the plugin's node-placing mode, or null if
			// the mode has no entry.
			rowdata.add(modeMap.get(plugin.getNodePlacingMode()));
			
			rowdata.add(plugin.getType());
			rowdata.add(plugin.getState());
			
			model.addRow(rowdata);
		}
		
		// If the previously selected name is no longer present, the loop finds nothing and the
		// table is left with no selection.
		if (selectedname != null)
		{
			for (int i=0;i<table.getRowCount();i++)
			{
				Object value = model.getValueAt(i, 0);
				if (value != null && value.equals(selectedname))
				{					
					table.setRowSelectionInterval(i, i);
					break;
				}
			}
		}
		
		table.getSelectionModel().addListSelectionListener(this);
		
		// Called directly because the listener was detached while the selection was restored.
		updateComponents();
	}

	
	
	/**
	 * Tells the buttons apart by comparing the event source with each button field.
	 */
	@Override
	public void actionPerformed(ActionEvent event)
	{
		if (event.getSource() == closeBtn)
		{
			// Saves the plugin list before disposing, the same as closing the window from its
			// frame.
			pluginmanager.writeToDisc();
			dispose();
		} else
		if (event.getSource() == runBtn)
		{
			useSelectedAlgorithmAndCompute();
		} else
		if (event.getSource() == addBtn)
		{
			MyFileChooser chooser = new MyFileChooser();
			int ret = chooser.showOpenDialog(LayoutAlgoWizard.this);
			if (ret == JFileChooser.CANCEL_OPTION) return;
			// Replaces the remembered directory with the parent folder of the chosen file, so the
			// next chooser opens there.
			ConfigParser.deleteAllAt("last_algorithm_directory");
			ConfigParser.addValue("last_algorithm_directory", new File(chooser.getSelectedFile().getParent()).getAbsolutePath());
			File file = chooser.getSelectedFile();
			
			// Modal and always-on-top are off while tryToAdd runs, since it may show message
			// dialogs, and are turned back on whether or not the add succeeds.
			setModal(false);
			setAlwaysOnTop(false);
			
			boolean b = tryToAdd(file);
			
			setModal(true);
			setAlwaysOnTop(true);
			
			if (!b) return;
			
			updateTable();
			// tryToAdd appends the new plugin to the end of the list, so after the rebuild it is
			// on the last row, which is selected here.
			table.setRowSelectionInterval(table.getRowCount() - 1,table.getRowCount() - 1);
			updateComponents();
		}	else
		if (event.getSource() == restoreBtn)
		{
			// The Restore button is enabled only while a row is selected, so the row is a valid
			// plugin index here.
			int row = table.getSelectedRow();
			Plugin plugin = pluginmanager.plugins.get(row);
			
			MyFileChooser chooser = new MyFileChooser();
			int ret = chooser.showOpenDialog(LayoutAlgoWizard.this);
			if (ret == JFileChooser.CANCEL_OPTION) return;
			ConfigParser.deleteAllAt("last_algorithm_directory");
			ConfigParser.addValue("last_algorithm_directory", new File(chooser.getSelectedFile().getParent()).getAbsolutePath());
			File file = chooser.getSelectedFile();
			
			setModal(false);
			setAlwaysOnTop(false);
			
			// On success the new plugin takes the old one's index, so it stays on the same row.
			boolean b = tryToRestore(plugin, file, row);
			
			setModal(true);
			setAlwaysOnTop(true);
			
			if (!b) return;
			
			updateTable();
			updateComponents();
		}	else
		if (event.getSource() == removeBtn)
		{
			int row = table.getSelectedRow();
			// Deletes by row index, which is also the plugin's list index; included plugins cannot
			// reach here because updateComponents disables Remove for them.
			pluginmanager.plugins.remove(row);
			pluginmanager.plugins.trimToSize();
			updateTable();
			updateComponents();
		}	else
		if (event.getSource() == refreshBtn)
		{
			// Refresh asks the manager to update its list and then rebuilds the table; the
			// selection is kept by name.
			pluginmanager.performUpdate();
			updateTable();
		}	else
		if (event.getSource() == editBtn)
		{
			// Edit runs the same load as Start, but shows the algorithm's settings GUI before the
			// calculation starts.
			useSelectedAlgorithmAndBuildGUI();
		}									
	}
	

	/**
	 * Reads the file into a new plugin and appends it only if its state is "Ready", it has a name
	 * and isAlreadyIn does not report it; each rejection and any exception shows an error dialog
	 * and returns false, leaving the list unchanged.
	 */
	private boolean tryToAdd(File file)
	{
		try
		{
			Plugin newplugin = pluginmanager.readToPlugin(file);
			if (newplugin.getState() != "Ready")
			{
				// For a plugin that is not ready, its information text is shown as the error
				// message.
				JOptionPane.showMessageDialog(null, "The following error occured:\n\n" + newplugin.getInformation(), "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			if (newplugin.getName() == null)
			{
				JOptionPane.showMessageDialog(null, "The selected algorithm must return an name!", "No Name", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			if (pluginmanager.isAlreadyIn(newplugin.getName(), file))
			{
				JOptionPane.showMessageDialog(null, "The selected algorithm is already in the list!", "No Name", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			pluginmanager.plugins.add(newplugin);
			return true;
		} catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, "The following error occured:\n\n" + e.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}
	

	/**
	 * Works like tryToAdd, but passes the plugin being replaced to isAlreadyIn and, on success,
	 * overwrites the entry at the given index instead of appending.
	 */
	private boolean tryToRestore(Plugin plugin, File file, int index)
	{
		try
		{
			Plugin newplugin = pluginmanager.readToPlugin(file);
			if (newplugin.getState() != "Ready")
			{
				JOptionPane.showMessageDialog(null, "The following error occured:\n\n" + newplugin.getInformation(), "ERROR", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			if (newplugin.getName() == null)
			{
				JOptionPane.showMessageDialog(null, "The selected algorithm must return an name!", "No Name", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			if (pluginmanager.isAlreadyIn(newplugin.getName(), file, plugin))
			{
				JOptionPane.showMessageDialog(null, "The selected algorithm is already in the list!", "No Name", JOptionPane.ERROR_MESSAGE);
				return false;
			}
			
			pluginmanager.plugins.set(index, newplugin);
			return true;
		} catch (Exception e)
		{
			JOptionPane.showMessageDialog(null, "The following error occured:\n\n" + e.getMessage(), "ERROR", JOptionPane.ERROR_MESSAGE);
			return false;
		}
	}	



	// class to manage colors of states
	private class MyTable extends JTable
	{
		private static final long serialVersionUID	= 1L;

		/**
		 * The whole row is drawn in a brighter red when its State cell is not "Ready"; otherwise
		 * the foreground is reset to null, because one renderer component is reused for every
		 * cell.
		 */
		public Component prepareRenderer(TableCellRenderer renderer,int rowIndex, int vColIndex)
		{
			Component c = super.prepareRenderer(renderer, rowIndex, vColIndex);
			Object value = getValueAt(rowIndex, columnIndexStateReady);
			if (value.equals("Ready"))
			{
				c.setForeground(null);
			} else
			{
				c.setForeground(Color.red.brighter());
			}
			return c;
		}
	}
	
	
	// class to model the mapping icon
	private class MyTableCellRenderer extends DefaultTableCellRenderer
	{
		private static final long serialVersionUID	= 1L;

		/**
		 * An ImageIcon value is shown as an icon with empty text; any other value clears the icon
		 * first, because the renderer instance is shared by two columns and every row.
		 */
		public void setValue(Object value)
		{
			if (value instanceof ImageIcon)
			{
				setIcon((ImageIcon)value);
				setText("");
			} else
			{
				setIcon(null);
				super.setValue(value);
			}
		}
	}
	
	
	// class for file chooser
	class MyFileChooser extends JFileChooser
	{
		private static final long serialVersionUID	= 1L;

		/**
		 * A chooser for a single file that opens in the last remembered algorithm directory and
		 * offers only the filter below.
		 */
		public MyFileChooser()
		{
			setDialogTitle("Choose your algorithm");
			setMultiSelectionEnabled(false);
			setAcceptAllFileFilterUsed(false);
			try
			{
				// If no directory is remembered, or reading it fails, the exception is ignored and
				// the chooser's default directory is used.
				File lastused = new File(ConfigParser.getValue("last_algorithm_directory")[0]);
				setCurrentDirectory(lastused);
			} catch (Exception e) {}
			
			setFileFilter(new FileFilter()
			{
				// Directories always pass so the user can browse through them; ".jar" files always
				// pass and ".java" files pass only outside Web Start, both matched without regard
				// to case, so "Algo.JAR" is shown.
				public boolean accept(File file)
				{
					if (file.isDirectory()) return true;
					if (!DataPool.iAmWebstart && file.getName().toLowerCase().endsWith(".java")) return true;
					if (file.getName().toLowerCase().endsWith(".jar")) return true;
					return false;
				}
				
				public String getDescription()
				{
					// The description lists only the extensions that accept lets through in the
					// current mode.
					if (DataPool.iAmWebstart) return ".jar";
					return ".java , .jar";
				}	
			});
		}
	}



	@Override
	public void valueChanged(ListSelectionEvent event)
	{
		// Events sent while the selection is still changing are skipped, so the panel updates once
		// for the final selection.
		if (event.getValueIsAdjusting()) return;
		updateComponents();
	}
	
	
	/**
	 * Syncs the buttons and the info panel with the selected row. With no selection, all four
	 * plugin buttons are disabled and the labels are cleared; otherwise the plugin at the same
	 * index in the list supplies the values.
	 */
	private void updateComponents()
	{
		if (table.getSelectedRow() < 0)
		{
			restoreBtn.setEnabled(false);
			removeBtn.setEnabled(false);
			runBtn.setEnabled(false);
			editBtn.setEnabled(false);
			ta.setText("");
			typelabel.setText("");
			pathlabel.setText("");
			namelabel.setText("");
		} else
		{
			Plugin pl = pluginmanager.plugins.get(table.getSelectedRow());
			editBtn.setEnabled(true);
			namelabel.setText(pl.getName());
			String typeonlabel = "";
			String type = pl.getType();
			
			// Type strings other than these three leave the type label empty.
			if ("Included".equals(type)) typeonlabel = "Included in this application";
			if (".java".equals(type)) typeonlabel = "Uncompiled JAVA file";
			if (".jar".equals(type)) typeonlabel = "JAR file";
			typelabel.setText(typeonlabel);
			
			// Included plugins show their class path; others show the absolute path of their
			// original file, or "-" if there is no file or the path is empty.
			if ("Included".equals(type)) 
			{
				pathlabel.setText(pl.getJavapath());
			} else
			{
				if (pl.getOriginalFile() != null && pl.getOriginalFile().getAbsolutePath().length() >= 1)
				{
					pathlabel.setText(pl.getOriginalFile().getAbsolutePath());
				} else
				pathlabel.setText("-");
			}

			
			
			// A JLabel shows line breaks only as HTML, so plain text is wrapped in html tags with
			// each newline turned into br; for example "a\nb" becomes "<html>a<br>b</html>". Text
			// that already contains an html tag is used as it is.
			if (pl.getInformation()==null || pl.getInformation().length() < 1)
			{
				ta.setText("<html>(none)</html>");
			} else
			{
				if (!pl.getInformation().toLowerCase().contains("<html>"))
				ta.setText(("<html>" + pl.getInformation() + "</html>").replaceAll("\n", "<br>"));
				else
				ta.setText(pl.getInformation());
			}

			// Start is enabled only for a plugin whose state is "Ready"; Edit stays enabled for
			// any selected plugin.
			if ("Ready".equals(pl.getState()))
			{				
				runBtn.setEnabled(true);
			} else
			{
				runBtn.setEnabled(false);
			}
			
			// Included plugins cannot be restored or removed; every other type can.
			if ("Included".equals(type)) 
			{
				restoreBtn.setEnabled(false);
				removeBtn.setEnabled(false);
			} else
			{
				restoreBtn.setEnabled(true);
				removeBtn.setEnabled(true);
			}
		}
	}
	
	
	/**
	 * Refreshes the table, records the chosen plugin's name as the last started algorithm, builds
	 * a CM4Layout from it, stores its settings, saves the plugin list, disposes the dialog and
	 * starts a CalculationManager. Errors are shown in a dialog that stays open.
	 */
	private void useSelectedAlgorithmAndCompute()
	{
		System.out.println("***LayoutAlgoWizard -> useSelectedAlgorithmAndCompute***");
	
		pluginmanager.performUpdate();
		updateTable();

		// With no selected row, which can happen at startup when the dialog is hidden and no last
		// algorithm matched, row index 2 is used.
		int algorithmRowToSelect = (table.getSelectedRow() == -1) ? 2 : table.getSelectedRow();
		
		Plugin selected = pluginmanager.plugins.get(algorithmRowToSelect);
		ConfigParser.deleteAllAt("last_started_algorithm");
		ConfigParser.addValue("last_started_algorithm", selected.getName());

		if ("Included".equals(selected.getType()))
		{
			try
			{
				// An included plugin is made by reflection from its class name, which needs a
				// public no-argument constructor and a class that is a CM4Layout, or an exception
				// is thrown.
				CM4Layout algo = (CM4Layout)Class.forName(selected.getJavapath()).newInstance();
				pluginmanager.writeAlgorithmSettings(selected, algo);
				pluginmanager.writeToDisc();
				dispose();
				CalculationManager calcManager = new CalculationManager(ObjectPool.getVisualizationController(), algo);
				calcManager.prepare();
				// If no pathway is visualized yet, the controller is also asked to calculate with
				// this algorithm directly, before the calculation thread marks it visualized.
				if (ObjectPool.getPathwayCreation().isPathwayVisualized() == false)
					ObjectPool.getVisualizationController().calculate(algo);
				calcManager.start();				
				return;
			} catch (Exception e)
			{
		    setModal(false);
		    setAlwaysOnTop(false);
		    // The option dialog returns the index of the button chosen, so "Print Stack Trace", at
		    // index 0, equals YES_OPTION and prints the trace.
		    int val = JOptionPane.showOptionDialog(this, "An Error occured while performing algorithm!\n\nError Message:\n" + e.toString(), "ERROR", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null, new String[] {"Print Stack Trace", "Close"}, null);
		    if (val==JOptionPane.YES_OPTION) e.printStackTrace();
		    setModal(true);
		    setAlwaysOnTop(true);
				return;				
			}
		}
		
		// A file-based plugin that is not ready is skipped without a message, although its name
		// has already been recorded as last started.
		if (!"Ready".equals(selected.getState())) return;

		try
		{
			// The plugin is read again from its original file, so the algorithm is built from the
			// current file contents rather than from the cached entry.
			Plugin newone = pluginmanager.readToPlugin(selected.getOriginalFile());
			CM4Layout algo = pluginmanager.createLayoutAlgorithm(newone, newone.getOriginalFile());
			pluginmanager.writeAlgorithmSettings(selected, algo);
			pluginmanager.writeToDisc();
			dispose();
			CalculationManager calcManager = new CalculationManager(ObjectPool.getVisualizationController(), algo);
			calcManager.prepare();
			calcManager.start();			
		} catch (Exception e)
		{
	    setModal(false);
	    setAlwaysOnTop(false);
	    int val = JOptionPane.showOptionDialog(this, "An Error occured while performing algorithm!\n\nError Message:\n" + e.toString(), "ERROR", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null, new String[] {"Print Stack Trace", "Close"}, null);
	    if (val==JOptionPane.YES_OPTION) e.printStackTrace();
	    setModal(true);
	    setAlwaysOnTop(true);
			return;		

		}
	}
	

	/**
	 * Follows the same path as useSelectedAlgorithmAndCompute, with two differences: there is no
	 * fallback row, so it returns when nothing is selected, and the algorithm's settings GUI is
	 * shown before the calculation starts.
	 */
	private void useSelectedAlgorithmAndBuildGUI()
	{
		System.out.println("***LayoutAlgoWizard -> useSelectedAlgorithmAndBuildGUI***");

		pluginmanager.performUpdate();
		updateTable();
		
		if (table.getSelectedRow() < 0) return;
		Plugin selected = pluginmanager.plugins.get(table.getSelectedRow());
		ConfigParser.deleteAllAt("last_started_algorithm");
		ConfigParser.addValue("last_started_algorithm", selected.getName());

		if ("Included".equals(selected.getType()))
		{
			try
			{
				CM4Layout algo = (CM4Layout)Class.forName(selected.getJavapath()).newInstance();
				pluginmanager.writeAlgorithmSettings(selected, algo);
				pluginmanager.writeToDisc();
				dispose();
				CalculationManager calcManager = new CalculationManager(ObjectPool.getVisualizationController(), algo);
				// If prepareAndShowGUI returns false, nothing is started; the dialog is already
				// disposed by then.
				if (!calcManager.prepareAndShowGUI())
					return;
					
				// Same direct calculate call as in useSelectedAlgorithmAndCompute, made only while
				// no pathway is visualized yet.
				if (ObjectPool.getPathwayCreation().isPathwayVisualized() == false)
					ObjectPool.getVisualizationController().calculate(algo);
				calcManager.start();				
				return;
			} catch (Exception e)
			{
		    setModal(false);
		    setAlwaysOnTop(false);
		    int val = JOptionPane.showOptionDialog(this, "An Error occured while performing algorithm!\n\nError Message:\n" + e.toString(), "ERROR", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null, new String[] {"Print Stack Trace", "Close"}, null);
		    if (val==JOptionPane.YES_OPTION) e.printStackTrace();
		    setModal(true);
		    setAlwaysOnTop(true);
				return;				
			}
		}
		
		// As in the Start path, a file-based plugin that is not ready ends the method without a
		// message.
		if (!"Ready".equals(selected.getState())) return;

		try
		{
			Plugin newone = pluginmanager.readToPlugin(selected.getOriginalFile());
			CM4Layout algo = pluginmanager.createLayoutAlgorithm(newone, newone.getOriginalFile());
			pluginmanager.writeAlgorithmSettings(selected, algo);
			pluginmanager.writeToDisc();
			dispose();
			CalculationManager calcManager = new CalculationManager(ObjectPool.getVisualizationController(), algo);
			// For file-based plugins there is no direct calculate call; only the
			// CalculationManager is started, and only after the GUI step returns true.
			if (!calcManager.prepareAndShowGUI())
				return;
				
			calcManager.start();			
		} catch (Exception e)
		{
	    setModal(false);
	    setAlwaysOnTop(false);
	    int val = JOptionPane.showOptionDialog(this, "An Error occured while performing algorithm!\n\nError Message:\n" + e.toString(), "ERROR", JOptionPane.OK_OPTION, JOptionPane.ERROR_MESSAGE, null, new String[] {"Print Stack Trace", "Close"}, null);
	    if (val==JOptionPane.YES_OPTION) e.printStackTrace();
	    setModal(true);
	    setAlwaysOnTop(true);
			return;		
		}
	}
}
