/*
 * Holds the rows of a ten-column Swing table as Object arrays in a Vector, one array per row,
 * indexed by zero-based column. Columns 2, 4, 5 and 8 are the only editable ones, and they report
 * component classes so the table can pick matching renderers or editors; all other columns report
 * String.
 */
package org.lorneren.cm1.gui.elements;

import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.table.AbstractTableModel;

public class PathwayLocalizationTableModel extends AbstractTableModel
{
	// 1: #, 2: Enzmye#, 3:OrgID, 4: Localization, 5: Loc#, 6: LocLayer, 7: Organism,
	// 8: Commentary, 9: Localization Source, 10: Status 
	private Object[] columnNames = {"#", "Enzyme#", "OrgIDChooser", "Localization", "Loc#", "LocLayer", "Organism", "Commentary", "Localization Source", "Status"};
	
	/**
	 * Each row array needs at least ten elements, or getValueAt and setValueAt throw for the later
	 * columns.
	 */
	private Vector<Object[]> data = new Vector<Object[]>();

	private static final long serialVersionUID = 1L;

	public PathwayLocalizationTableModel()
	{
	}

	public int getColumnCount() 
	{
		return columnNames.length;
	}
	
	public int getRowCount() 
	{
		return data.size();
	}
	
	public String getColumnName(int col) 
	{
		return columnNames[col].toString();
	}
	
	public Object getValueAt(int row, int col) 
	{
		return data.get(row)[col];
	}

	public Class getColumnClass(int col) 
	{
		if(col == 2 || col == 5) // OrgIDChooser and LocLayer columns
		{
			JComboBox comboBox = new JComboBox();
			return comboBox.getClass();
		}
		else if(col == 4) // spinner, Loc# column
		{
			JSpinner spinner = new JSpinner();
			return spinner.getClass();
		}
		else if(col == 8)
		{
			JTextArea textArea = new JTextArea();
			return textArea.getClass();
		}
		else
		{
			String text = new String();
			return text.getClass();
		}
	}

	/**
	 * Returns the live Vector, so changes made through it alter the model directly.
	 */
	public Vector<Object[]> getDataVector() 
	{
		return data;
	}
	
	public boolean isCellEditable(int row, int col) 
	{
		if(col == 2 || col == 4 || col == 5 || col == 8)
		{
			return true;
		}
		else
		{
			return false;
		}
	}
	
	/**
	 * Writes straight into the row array; neither this method nor addEntry or removeRow fires a
	 * table event.
	 */
	public void setValueAt(Object value, int row, int col) 
	{
		data.get(row)[col] = value;
	}

	public void addEntry(Object[] entry)
	{
		data.add(entry);
	}
	
	public void removeRow(int row)
	{
		data.remove(row);
	}
	
	private void printDebugData() 
	{
    }
}
