package org.lorneren.cm1.functionality2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Point;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.JTable;
import javax.swing.TransferHandler;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.TestProgram;
import org.lorneren.cm1.dataobjects.TourPoint;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.RouteMaster;

/**
 * Reordering the selected tour by dragging rows of the 2D viewer's tour list: the selected rows
 * move, in their order, to where they are dropped, from above, from below or from both sides.
 */
public class TableRowTransferHandlerTest {

	private static JTable table;

	@BeforeClass
	public static void load() throws Exception {
		Viewer2D.load();
		table = Jung2DViewer.tourTable;
	}

	/** A drop of what the table exports, at the point, without a drag under the mouse. */
	private static class Drop extends DropTargetDropEvent {
		private static final long serialVersionUID = 1L;
		private final Transferable data;

		Drop(Point at, Transferable data) {
			// Built on the table's own drop target context, so the table handles the drop as it
			// would a real one.
			super(table.getDropTarget().getDropTargetContext(), at, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE);
			this.data = data;
		}

		@Override
		public Transferable getTransferable() {
			// Hands over the data exported from the table instead of data from a drag source.
			return data;
		}

		@Override
		public DataFlavor[] getCurrentDataFlavors() {
			return data.getTransferDataFlavors();
		}

		@Override
		public List<DataFlavor> getCurrentDataFlavorsAsList() {
			return Arrays.asList(getCurrentDataFlavors());
		}

		@Override
		public boolean isDataFlavorSupported(DataFlavor flavor) {
			return data.isDataFlavorSupported(flavor);
		}

		/**
		 * The three answers below do nothing because there is no drag session to answer.
		 */
		@Override
		public void acceptDrop(int dropAction) {
		}

		@Override
		public void rejectDrop() {
		}

		@Override
		public void dropComplete(boolean success) {
		}
	}

	/** Starts the tour anew with the nodes 0 to 4, drags the rows to the row and returns the new order. */
	private static List<Integer> drag(int[] rows, int dropRow) throws Exception {
		RouteMaster routeMaster = ObjectPool.getRouteMaster();
		return TestProgram.edt(() -> {
			// The tour is rebuilt as 0 to 4 on each call, so every case starts from 0, 1, 2, 3, 4.
			routeMaster.clearTour();
			for (int id = 0; id <= 4; id++)
				routeMaster.addNodeToTour(ObjectPool.getNodeController().getNodes().get(id));
			table.revalidate();
			// The table is sized so getCellRect gives real row positions for the drop point.
			table.setSize(table.getPreferredSize());
			table.clearSelection();
			for (int row : rows)
				table.addRowSelectionInterval(row, row);
			Clipboard clipboard = new Clipboard("drag");
			// Exported to a private clipboard; the system clipboard is left alone.
			table.getTransferHandler().exportToClipboard(table, clipboard, TransferHandler.MOVE);
			// the upper half of a row inserts before it
			Point at = new Point(5, table.getCellRect(dropRow, 0, true).y + 2);
			Transferable rowsData = clipboard.getContents(null);
			// dragEnter comes before the drop, as in a real drag, with the flavors of the exported
			// rows.
			table.getDropTarget().dragEnter(new DropTargetDragEvent(table.getDropTarget().getDropTargetContext(), at, DnDConstants.ACTION_MOVE, DnDConstants.ACTION_MOVE) {
				private static final long serialVersionUID = 1L;

				@Override
				public boolean isDataFlavorSupported(DataFlavor flavor) {
					return rowsData.isDataFlavorSupported(flavor);
				}

				@Override
				public void acceptDrag(int dragOperation) {
				}

				@Override
				public void rejectDrag() {
				}
			});
			table.getDropTarget().drop(new Drop(at, rowsData));
			List<Integer> order = new ArrayList<Integer>();
			for (TourPoint point : routeMaster.getSelectedTour())
				order.add(point.getID());
			return order;
		});
	}

	@Test(timeout = 120000)
	public void movesRowsToTheDrop() throws Exception {
		// Rows 0 and 1 dropped before row 3 give 2, then 0 and 1, then 3 and 4.
		assertEquals(Arrays.asList(2, 0, 1, 3, 4), drag(new int[] { 0, 1 }, 3));
		assertEquals(Arrays.asList(3, 4, 0, 1, 2), drag(new int[] { 3, 4 }, 0));
		// Rows 0 and 4 dropped before row 2 give 1, then 0 and 4, then 2 and 3.
		assertEquals(Arrays.asList(1, 0, 4, 2, 3), drag(new int[] { 0, 4 }, 2));
		// the moved rows stay selected
		assertTrue(Arrays.equals(new int[] { 1, 2 }, TestProgram.edt(() -> table.getSelectedRows())));
	}
}
