/*
 * Edits a table cell with a number spinner whose upper bound is a quantity read from ObjectPool's
 * main window, taken from getEQuantity() at the index held in involvedCm3CellComponent.
 * setInvolvedCm3CellComponent picks that index. getTableCellEditorComponent builds a fresh spinner
 * limited to 1..quantity each time editing starts, and getCellEditorValue reads whichever spinner
 * myEditor holds last.
 */
package org.lorneren.cm1.gui.elements;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.AbstractCellEditor;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.TableCellEditor;

import org.lorneren.cm1.engine.ObjectPool;

public class SpinnerTableCellEditor extends AbstractCellEditor implements TableCellEditor{
	
	private static final long serialVersionUID = 1L;
	
	protected JSpinner myEditor;	// This is the component that will handle the editing of the cell value
	private int involvedCm3CellComponent = 0;
	
	/**
	 * The given spinner only gets value 1; myEditor then points to a new spinner with range 1 to
	 * 100, which serves until the first edit replaces it.
	 */
	public SpinnerTableCellEditor (JSpinner givenSpinner) {
			
			super();
			myEditor = givenSpinner;
			myEditor.setValue(1);
			myEditor = new JSpinner();
			SpinnerNumberModel spinnerNumberModel = new SpinnerNumberModel(1, 1, 100, 1);        
			myEditor.setModel(spinnerNumberModel);
			myEditor.setPreferredSize(new Dimension(50,23));
		}

	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
			
		Object actualValue = myEditor.getValue();			
		int involvedCm3CellComponentQuantity = ObjectPool.getMainWindowObject().getEQuantity()[involvedCm3CellComponent];
		
		// Clamps the old value first because the SpinnerNumberModel constructor rejects an initial
		// value outside min..max; e.g. quantity 4 and old value 7 give 4, quantity 0 gives 1.
		if(Integer.parseInt(myEditor.getValue().toString()) > involvedCm3CellComponentQuantity) {
			
			myEditor.setValue(involvedCm3CellComponentQuantity > 0 ? involvedCm3CellComponentQuantity : 1);
			actualValue = myEditor.getValue();
		}
			
		myEditor=new JSpinner(new SpinnerNumberModel(Integer.parseInt(actualValue.toString()), 1, involvedCm3CellComponentQuantity > 0 ? involvedCm3CellComponentQuantity : 1, 1));
		// The shown value comes from the cell, or 1 for an empty cell; Integer.parseInt throws on
		// non-numeric text.
		myEditor.setValue(value == null ? 1 : Integer.parseInt(value.toString()));
		return myEditor; 
	}
	
	public void setCellEditorValue(Object value) {
			
		myEditor.setValue(value);
	}

	public Object getCellEditorValue() {
			
		return myEditor.getValue();
	}
	
	public int getCellEditorComponentCount() {
		
		return myEditor.getComponentCount();
	}

	public JSpinner getEditor() {
		
		return myEditor;
	}

	public void setEditor(JSpinner myNewSpinner) {
		
		this.myEditor = myNewSpinner;
	}

	public void setInvolvedCm3CellComponent(int involvedCm3CellComponent) {

		// The quantity is read for the new index before the field changes, so a bad index throws
		// and keeps the old index; 0 counts as 1, e.g. quantity 0 with value 5 gives a spinner
		// fixed at 1.
		int involvedCm3CellComponentQuantity = ObjectPool.getMainWindowObject().getEQuantity()[involvedCm3CellComponent];
		involvedCm3CellComponentQuantity = (involvedCm3CellComponentQuantity == 0 ? 1 : involvedCm3CellComponentQuantity);
						
		if(Integer.parseInt(myEditor.getValue().toString()) > involvedCm3CellComponentQuantity) {
	
			myEditor =new JSpinner(new SpinnerNumberModel(involvedCm3CellComponentQuantity, 1, involvedCm3CellComponentQuantity, 1));
			myEditor.revalidate();
		}
		this.involvedCm3CellComponent = involvedCm3CellComponent;
	}

	public int getInvolvedCm3CellComponent() {
		return involvedCm3CellComponent;
	}
}
