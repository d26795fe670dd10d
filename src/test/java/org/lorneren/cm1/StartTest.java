/*
 * All tests share one running program, started through TestProgram.start, which returns at once if
 * a main window already exists, and reached through ObjectPool. The first test compares the eleven
 * view titles, by index, with their bundle texts, then checks the menu bar's texts and the first
 * toolbar button. The second gathers every menu item, including those in submenus, together with
 * the toolbar buttons, and requires each one to have an action or a listener. The third closes
 * every view on the event thread and reopens them through the GUI menu's Restore items.
 */
package org.lorneren.cm1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JToolBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.gui.MainWindow;
import org.lorneren.cm1.gui.elements.InfonodeOperations;

/**
 * The start of the README: the main window with its views, menus and toolbar.
 */
public class StartTest {

	@BeforeClass
	public static void start() throws Exception {
		TestProgram.start();
	}

	@Test
	public void windowShowsElevenViewsMenusAndToolbar() throws Exception {
		MainWindow window = ObjectPool.getMainWindowObject();
		// isShowing is read on the event thread through edt, which returns the callable's result.
		assertTrue(TestProgram.edt(() -> window.isShowing()));
		String[] titles = { "cm3", "console", "universe", "guide", "view", "pathway", "nodedetail", "nodeweb", "tour",
				"2dview", "vissettings" };
		InfonodeOperations views = InfonodeOperations.getInstance();
		// The array order must match the views' order, since title i is compared with the title of
		// view i.
		for (int i = 0; i < titles.length; i++)
			assertEquals(ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_" + titles[i]),
					views.getComponent(i).getTitle());
		List<String> menus = new ArrayList<String>();
		for (int i = 0; i < window.getJMenuBar().getMenuCount(); i++)
			menus.add(window.getJMenuBar().getMenu(i).getText());
		assertEquals(List.of("File", "GUI", "Settings", "Help"), menus);
		JToolBar toolBar = TestProgram.find(window.getContentPane(), JToolBar.class);
		assertNotNull(toolBar);
		assertEquals("New cell", ((AbstractButton) toolBar.getComponent(0)).getText());
	}

	@Test
	public void eachMenuItemAndToolbarButtonReachesItsAction() throws Exception {
		MainWindow window = ObjectPool.getMainWindowObject();
		List<AbstractButton> items = new ArrayList<AbstractButton>();
		collect(window.getJMenuBar(), items);
		for (Component c : TestProgram.find(window.getContentPane(), JToolBar.class).getComponents())
			if (c instanceof AbstractButton)
				items.add((AbstractButton) c);
		// A floor on the count, so that an empty or partly gathered list cannot pass the loop
		// below without checking anything.
		assertTrue(items.size() > 40);
		for (AbstractButton item : items)
			assertTrue(item.getText(), item.getAction() != null || item.getActionListeners().length > 0);
	}

	@Test
	public void restoreItemsReopenTheirViews() throws Exception {
		InfonodeOperations views = InfonodeOperations.getInstance();
		TestProgram.edt(() -> {
			for (int i = 0; i < views.getComponentCount(); i++)
				views.getComponent(i).close();
		});
		// A closed view has no root window; each view must have lost its own.
		for (int i = 0; i < views.getComponentCount(); i++)
			assertTrue(views.getComponent(i).getRootWindow() == null);
		JMenu gui = ObjectPool.getMainWindowObject().getJMenuBar().getMenu(1);
		TestProgram.edt(() -> {
			// Only items whose text starts with "Restore" are clicked; doClick fires their actions
			// at once on the event thread, so the views can be checked as soon as edt returns.
			for (Component c : gui.getMenuComponents())
				if (c instanceof JMenuItem && ((JMenuItem) c).getText().startsWith("Restore"))
					((JMenuItem) c).doClick();
		});
		for (int i = 0; i < views.getComponentCount(); i++)
			assertNotNull(views.getComponent(i).getTitle(), views.getComponent(i).getRootWindow());
	}

	/**
	 * Takes an Object because the bar's children come from getComponents and a menu's from
	 * getMenuComponents. JMenu is tested first because a JMenu is also a JMenuItem; this way a
	 * submenu is recursed into and never added as an item itself.
	 */
	private static void collect(Object menu, List<AbstractButton> items) {
		Component[] children = menu instanceof JMenuBar ? ((JMenuBar) menu).getComponents()
				: ((JMenu) menu).getMenuComponents();
		for (Component c : children) {
			if (c instanceof JMenu)
				collect(c, items);
			else if (c instanceof JMenuItem)
				items.add((AbstractButton) c);
		}
	}
}
