/*
 * Edits JTable cells in a word-wrapping JTextArea placed inside a scroll pane whose vertical
 * scroll bar is always shown. getTableCellEditorComponent loads the cell's text and sizes the pane
 * to the column width. getCellEditorValue hands back the edited text. The one text area and scroll
 * pane are reused for every cell this editor edits, and scrollUp and scrollDown move that shared
 * pane.
 */
package org.lorneren.cm1.gui.elements;

import java.awt.Component;

import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.table.TableCellEditor;

/**
 * Table cell editor that edits cell values in a word-wrapping, scrollable text area.
 */
public class TextAreaTableCellEditor extends AbstractCellEditor implements TableCellEditor {
	
	private static final long serialVersionUID = 1L;
	
	protected JTextArea myEditor;
	protected JScrollPane myScrollPane;
	
	public TextAreaTableCellEditor(JTextArea givenTextArea) {
		myEditor = givenTextArea;
		// Wrapping at word boundaries together with line wrap means long values break between
		// words and need no horizontal scrolling.
		myEditor.setWrapStyleWord(true);
		myEditor.setLineWrap(true);
		myEditor.setAutoscrolls(false);
		myEditor.setAlignmentY(JTextArea.BOTTOM_ALIGNMENT);
		myScrollPane = new JScrollPane(myEditor);
		myScrollPane.setBorder(BorderFactory.createEmptyBorder());
		myScrollPane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
		myScrollPane.getVerticalScrollBar().setFocusable(true);
		myScrollPane.getHorizontalScrollBar().setFocusable(false);
		myScrollPane.setAutoscrolls(false);
	}
	
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// A null cell value becomes an empty string, so the area never shows the text "null".
		myEditor.setText(value == null ? ("") : (value.toString()));
		// Only the width is set from the column, so wrapping is laid out for the cell's actual
		// width.
		myScrollPane.setBounds(0, 0, table.getColumnModel().getColumn(column).getWidth(), 0);
		return myScrollPane;
	}
	
	@Override
	public Object getCellEditorValue() {
		// The committed value is always a String, whatever type the cell held before editing.
		return myEditor.getText();
	}
	
	public int getCellEditorComponentCount(){
		return myEditor.getComponentCount();
	}
	
	public JTextArea getEditor(){
		return myEditor;
	}
	
	public void scrollUp(){
		System.out.println("ScrollUP");
		// Moving to the scroll bar's minimum shows the first lines of the text.
		myScrollPane.getVerticalScrollBar().setValue(myScrollPane.getVerticalScrollBar().getMinimum());
		myScrollPane.getVerticalScrollBar().setValueIsAdjusting(true);
		myScrollPane.getVerticalScrollBar().setValueIsAdjusting(false);
		myScrollPane.validate();
	}
	
	public void scrollDown(){
		// Moving to the maximum shows the last lines of the text.
		myScrollPane.getVerticalScrollBar().setValue(myScrollPane.getVerticalScrollBar().getMaximum());
		myScrollPane.revalidate();
	}
	
}
