package org.lorneren.cm1.functionality2d;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;
import java.util.Arrays;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.TransferHandler;
import javax.swing.table.AbstractTableModel;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.RouteMaster;
import org.lorneren.cm1.gui.TourEditor;

/**
 * Reorders the tour points of the selected tour by dragging rows of a tour table (the tour list of
 * the Jung2DViewer and the table of the TourEditor; both show the route master's selected tour row
 * by row, so rows may also be dropped from one of them into the other). The selected rows are
 * moved, in their order, to the row where they are dropped.
 */
public class TableRowTransferHandler extends TransferHandler {
	private static final long serialVersionUID = 1L;

	private final DataFlavor rowsFlavor = new DataFlavor(int[].class, "tour table rows");

	@Override
	public int getSourceActions(JComponent c) {
		return MOVE;
	}

	@Override
	protected Transferable createTransferable(JComponent c) {
		final int[] rows = ((JTable) c).getSelectedRows();
		return new Transferable() {
			@Override
			public DataFlavor[] getTransferDataFlavors() {
				return new DataFlavor[] { rowsFlavor };
			}

			@Override
			public boolean isDataFlavorSupported(DataFlavor flavor) {
				return rowsFlavor.equals(flavor);
			}

			@Override
			public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
				if (!isDataFlavorSupported(flavor))
					throw new UnsupportedFlavorException(flavor);
				return rows;
			}
		};
	}

	@Override
	public boolean canImport(TransferSupport support) {
		return support.isDrop() && support.getComponent() instanceof JTable
				&& support.isDataFlavorSupported(rowsFlavor);
	}

	@Override
	public boolean importData(TransferSupport support) {
		if (!canImport(support))
			return false;
		JTable table = (JTable) support.getComponent();
		int dropRow = ((JTable.DropLocation) support.getDropLocation()).getRow();
		int[] rows;
		try {
			// Cloned so that sorting leaves the array held by the Transferable as it was.
			rows = ((int[]) support.getTransferable().getTransferData(rowsFlavor)).clone();
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		// The index bookkeeping below needs ascending rows.
		Arrays.sort(rows);

		RouteMaster routeMaster = ObjectPool.getRouteMaster();
		// changeNodePosition removes the point first and inserts it into the shortened tour. Rows
		// above the drop row are taken out one after the other, each moving up the rows still to
		// come and the drop row; rows below it are put in after those already moved.
		int movedFromAbove = 0;
		for (int row : rows) {
			if (row < dropRow) {
				// Example: rows 1 and 3 dropped at 5: (1, 4) puts point 1 before the old row 5,
				// point 3 now sits at 2, and (2, 4) puts it after point 1; they end at 3 and 4.
				routeMaster.changeNodePosition(row - movedFromAbove, dropRow - 1);
				movedFromAbove++;
			}
		}
		int insertAt = dropRow;
		for (int row : rows) {
			if (row >= dropRow) {
				// Removing a row below and inserting above it leaves later rows in place, so row
				// needs no correction.
				routeMaster.changeNodePosition(row, insertAt);
				insertAt++;
			}
		}

		((AbstractTableModel) table.getModel()).fireTableDataChanged();
		// The moved rows end up contiguous from here, in their order.
		int first = dropRow - movedFromAbove;
		table.getSelectionModel().setSelectionInterval(first, first + rows.length - 1);

		// both tour tables and the tour edges of the graph follow the new order
		TourEditor.tourEditorTableRepaint();
		Jung2DViewer.jung2DTableRepaint();
		ObjectPool.getJung2DViewer().repaintTourEdges();
		return true;
	}
}
