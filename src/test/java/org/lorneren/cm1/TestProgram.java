package org.lorneren.cm1;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.io.Installer;

/**
 * Starts the program once per test JVM as the README does (Start.main), in a fresh home folder
 * that has been used once before: its settings are installed and its config names a workspace, so
 * the start asks nothing. Also answers the program's dialogs for the tests.
 */
public final class TestProgram {

	private TestProgram() {
	}

	public static synchronized void start() throws Exception {
		start(null);
	}

	/**
	 * Starts the program as start() does, with the window layout in the file (as GUI > Save layout
	 * writes it) as its last layout, which the start restores.
	 */
	public static synchronized void start(File layout) throws Exception {
		// Only the first call starts the program. Later calls from other test classes in the same
		// JVM return at once, and a layout passed then is ignored.
		if (ObjectPool.getMainWindowObject() != null)
			return;
		File home = Files.createTempDirectory("cm1home").toFile();
		// This must come before Installer and the config, so that they use the new home folder.
		System.setProperty("user.home", home.getPath());
		Installer.init();
		Installer.installSettings();
		File workspace = new File(home, "workspace");
		workspace.mkdirs();
		ConfigParser.setConfigFile(CM1_CONSTANTS.IO.CONFIGFILE);
		ConfigParser.setValue("workspace", workspace.getPath());
		if (layout != null)
			ConfigParser.setValue("lastLayout", layout.getPath());
		// The config is on disc before Start.main, so the start finds the workspace and asks
		// nothing.
		ConfigParser.writeDataToDisc();
		Start.main(new String[0]);
		idle();
	}

	public static File workspace() {
		return DataPool.workspace;
	}

	/** Runs the call on the event dispatch thread and returns its result. */
	public static <T> T edt(final Callable<T> call) throws Exception {
		final AtomicReference<T> result = new AtomicReference<T>();
		final AtomicReference<Exception> failure = new AtomicReference<Exception>();
		// invokeAndWait must not be called on the event thread itself; it throws there.
		SwingUtilities.invokeAndWait(() -> {
			try {
				result.set(call.call());
			} catch (Exception e) {
				// Any Exception, checked or not, is rethrown unchanged on the calling thread
				// instead of wrapped in an InvocationTargetException.
				failure.set(e);
			}
		});
		if (failure.get() != null)
			throw failure.get();
		return result.get();
	}

	public static void edt(final Runnable run) throws Exception {
		// Unlike the Callable form, an exception from run comes back wrapped in an
		// InvocationTargetException.
		SwingUtilities.invokeAndWait(run);
	}

	/** Waits until the events queued so far have been handled. */
	public static void idle() throws Exception {
		// The empty task runs after everything queued before it. Events those handlers queue in
		// turn may still be pending.
		SwingUtilities.invokeAndWait(() -> { });
	}

	/** Waits at most the given seconds for the condition, which is read on the event thread. */
	public static boolean waitFor(Callable<Boolean> condition, int seconds) throws Exception {
		// The condition is polled every 100 ms; with 0 seconds it returns false without checking.
		// A null result counts as false.
		long end = System.currentTimeMillis() + seconds * 1000L;
		while (System.currentTimeMillis() < end) {
			if (Boolean.TRUE.equals(edt(condition)))
				return true;
			Thread.sleep(100);
		}
		return false;
	}

	/**
	 * Answers the next dialog that shows up, within 60 s, on the event thread. Call it before the
	 * action that opens the dialog.
	 */
	public static Thread answerNextDialog(final Consumer<JDialog> answer) {
		Thread t = new Thread(() -> {
			long end = System.currentTimeMillis() + 60000;
			while (System.currentTimeMillis() < end) {
				for (Window w : Window.getWindows()) {
					if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
						// The first showing modal dialog is answered, even one that was open
						// before the call.
						SwingUtilities.invokeLater(() -> answer.accept((JDialog) w));
						return;
					}
				}
				try {
					Thread.sleep(50);
				} catch (InterruptedException e) {
					return;
				}
			}
		});
		// As a daemon, the thread does not keep the JVM alive if no dialog comes.
		t.setDaemon(true);
		t.start();
		return t;
	}

	/**
	 * Waits at most 60 s for a modal dialog, answers it on the event thread and waits until it has
	 * closed; returns the message of its option pane (null for other dialogs). Call it once per
	 * dialog, in order, for an action started with SwingUtilities.invokeLater (or on a thread of its
	 * own) that opens several dialogs one after the other.
	 */
	public static Object answerDialog(final Consumer<JDialog> answer) throws Exception {
		long end = System.currentTimeMillis() + 60000;
		while (System.currentTimeMillis() < end) {
			for (Window w : Window.getWindows()) {
				if (w instanceof JDialog && w.isShowing() && ((JDialog) w).isModal()) {
					final JDialog d = (JDialog) w;
					JOptionPane pane = find(d, JOptionPane.class);
					Object message = pane == null ? null : pane.getMessage();
					// The open modal dialog still pumps events, so this task runs while it shows.
					edt(() -> answer.accept(d));
					// Waiting for the close keeps the next call from finding this same dialog
					// again.
					if (!waitFor(() -> !d.isShowing(), 60))
						throw new IllegalStateException("The dialog did not close: " + d.getTitle());
					return message;
				}
			}
			Thread.sleep(50);
		}
		throw new IllegalStateException("No dialog within 60 s");
	}

	/** A dialog answer: choose the file in the dialog's file chooser. */
	public static Consumer<JDialog> chooseFile(final File file) {
		return d -> {
			JFileChooser chooser = find(d, JFileChooser.class);
			chooser.setSelectedFile(file);
			chooser.approveSelection();
		};
	}

	/** A dialog answer: close the dialog's option pane with the value (an option or its index). */
	public static Consumer<JDialog> option(final Object value) {
		return d -> find(d, JOptionPane.class).setValue(value);
	}

	/** A dialog answer: type the text into the dialog's input pane and press OK. */
	public static Consumer<JDialog> input(final String text) {
		return d -> {
			JOptionPane pane = find(d, JOptionPane.class);
			// The input is set before the value, because setting the value closes the dialog.
			pane.setInputValue(text);
			pane.setValue(JOptionPane.OK_OPTION);
		};
	}

	/** A dialog answer: press the dialog's button with the text (e.g. "Start" in the layout wizard). */
	public static Consumer<JDialog> press(final String text) {
		return d -> {
			// Only the first button with exactly this text is clicked. With no match the dialog
			// stays open.
			for (AbstractButton b : findAll(d, AbstractButton.class))
				if (text.equals(b.getText())) {
					b.doClick();
					return;
				}
		};
	}

	/** All components of the type inside the container, in depth-first order. */
	public static <T extends Component> List<T> findAll(Container root, Class<T> type) {
		List<T> all = new ArrayList<T>();
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				all.add(type.cast(c));
			if (c instanceof Container)
				all.addAll(findAll((Container) c, type));
		}
		return all;
	}

	/**
	 * Clicks the main window's menu item (in a menu or a submenu) whose text is the bundle text of
	 * the key, later on the event thread (so a modal dialog it opens does not block the caller).
	 */
	public static void clickMenuItem(final String bundleKey) throws Exception {
		final String text = ObjectPool.getResourceBundle().getString(bundleKey);
		javax.swing.JMenuItem item = edt(() -> {
			javax.swing.JMenuBar bar = ObjectPool.getMainWindowObject().getJMenuBar();
			for (int i = 0; i < bar.getMenuCount(); i++) {
				javax.swing.JMenuItem found = menuItem(bar.getMenu(i), text);
				if (found != null)
					return found;
			}
			return null;
		});
		if (item == null)
			throw new IllegalArgumentException("No menu item " + bundleKey);
		// The click is only queued, so this returns even when it opens a modal dialog. It has not
		// happened yet on return.
		SwingUtilities.invokeLater(item::doClick);
	}

	/**
	 * Walks submenus depth first. The first item with the exact text wins, and a submenu itself is
	 * never returned.
	 */
	private static javax.swing.JMenuItem menuItem(javax.swing.JMenu menu, String text) {
		for (Component c : menu.getMenuComponents()) {
			if (c instanceof javax.swing.JMenu) {
				javax.swing.JMenuItem found = menuItem((javax.swing.JMenu) c, text);
				if (found != null)
					return found;
			} else if (c instanceof javax.swing.JMenuItem && text.equals(((javax.swing.JMenuItem) c).getText()))
				return (javax.swing.JMenuItem) c;
		}
		return null;
	}

	@SuppressWarnings("unchecked")
	public static <T extends Component> T find(Container root, Class<T> type) {
		for (Component c : root.getComponents()) {
			if (type.isInstance(c))
				return (T) c;
			if (c instanceof Container) {
				T found = find((Container) c, type);
				if (found != null)
					return found;
			}
		}
		return null;
	}
}
