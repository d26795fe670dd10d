/*
 * Lets the user turn stereo rendering and a fullscreen view of the 3D canvas on and off, and pick
 * stereo layout, scaling and focus modes from a right-click popup on the stereo checkbox. Both
 * checkboxes stay disabled until canvas_available runs once the canvas exists, and that method
 * relabels the stereo box when the canvas lacks quad-buffered stereo. validateStereoMode is the
 * single point that applies the stereo checkbox state, either to the canvas or to the cell
 * universe's own stereo view. Fullscreen moves the canvas, and the right canvas when there is one,
 * into a new borderless window sized to the screen. setFullscreen later puts them back into the
 * parent and size saved in canvasParent and canvasSize, after which disposeFullscreen drops the
 * window.
 */
package org.lorneren.cm1.gui.elements;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GraphicsDevice;
import java.awt.GraphicsEnvironment;
import java.awt.GridLayout;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.media.j3d.Canvas3D;
import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.gui.HelpBtn;

/**
 * <p>
 * Panel to enable the stereo 3D view and the fullscreen mode, with a popup menu for the stereo settings.
 * </p>
 */
public class StereoEnablePanel extends JPanel implements ActionListener
		{
		private static final long serialVersionUID = 1L;

		/**
		 * Both checkboxes are disabled in the constructor and enabled only by canvas_available, so
		 * they cannot be used before the canvas can be queried.
		 */
		JCheckBox cbStereoEnabled = null;
		JCheckBox cbFullscreen = null;
		/**
		 * Starts as "FLOATING" in red; setNaviModeLabel replaces the text later.
		 */
		JLabel naviModeLabel = null;

		// fullscreen **********

		private Frame frameForWindowFullscreen = null;
		/**
		 * Borderless AWT window that holds the canvases in fullscreen, owned by
		 * frameForWindowFullscreen. Both are non-null only between activate_fullscreen and
		 * disposeFullscreen, and setFullscreen reads a null here as no fullscreen window to work
		 * on.
		 */
		private Window windowFullscreen = null;

		/**
		 * constructor
		 */
		public StereoEnablePanel()
				{

				cbStereoEnabled = new JCheckBox("QuadStereo3D");

				cbFullscreen = new JCheckBox("Fullscreen");
				naviModeLabel = new JLabel("FLOATING");
				naviModeLabel.setForeground(CM1_CONSTANTS.FONT_COLOR_RED);

				cbStereoEnabled.setEnabled(false);
				cbStereoEnabled.setSelected(false);
				cbFullscreen.setEnabled(false);

				cbStereoEnabled.addActionListener(this);
				cbFullscreen.addActionListener(this);

				// A right-click opens the stereo settings popup; the other mouse events are
				// ignored.
				cbStereoEnabled.addMouseListener(new MouseListener()
					{
					public void mouseClicked(MouseEvent e)
							{
							// Only a right-button click with a click count of 1 opens the menu;
							// the second click of a double-click, which has count 2, is ignored.
							if (e.getButton() == MouseEvent.BUTTON3 && e.getClickCount() == 1)
									{
									// Stereo is switched off before the menu shows, so picking an
									// entry turns it back on with the new setting applied; if the
									// menu is dismissed without a choice, stereo stays off.
									if (cbStereoEnabled.isSelected()) // deactivate for settings
											{
											cbStereoEnabled.setSelected(false);
											validateStereoMode();
											} // deactivate for settings

									// The menu is rebuilt on every click, so each label is
									// computed from the current mode and the active entry shows in
									// square brackets.
									JPopupMenu menu = new JPopupMenu();

									JMenu select3DModeMenu = new JMenu("3D Stereo Modes");
									// Every entry follows the same pattern: store the chosen mode
									// in the cell universe, tick the stereo box, then call
									// validateStereoMode to apply it.
									select3DModeMenu.add(new AbstractAction(
											(ObjectPool.getVisualizationController().getCellUniverse()
													.getBraleFenMode() == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__OVER_UNDER__TOP_LEFT) ? "[Over-Under (Top: Left)]"
													: "Over-Under (Top: Left)")
										{
											private static final long serialVersionUID = -1160518293037170072L;

											public void actionPerformed(ActionEvent e)
													{
													ObjectPool
															.getVisualizationController()
															.getCellUniverse()
															.setBraleFenMode(CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__OVER_UNDER__TOP_LEFT);
													// setSelected does not fire an ActionEvent, so
													// actionPerformed is not reached and
													// validateStereoMode must be called directly.
													cbStereoEnabled.setSelected(true);
													validateStereoMode();
													}
										});
									select3DModeMenu
											.add(new AbstractAction(
													(ObjectPool.getVisualizationController().getCellUniverse()
															.getBraleFenMode() == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__OVER_UNDER__TOP_RIGHT) ? "[Over-Under (Top: Right)]"
															: "Over-Under (Top: Right)")
												{
												private static final long serialVersionUID = 4447312125040764797L;

												public void actionPerformed(ActionEvent e)
														{
														ObjectPool
																.getVisualizationController()
																.getCellUniverse()
																.setBraleFenMode(CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__OVER_UNDER__TOP_RIGHT);
														cbStereoEnabled.setSelected(true);
														validateStereoMode();
														}
												});
									select3DModeMenu.add(new AbstractAction(
											(ObjectPool.getVisualizationController().getCellUniverse()
													.getBraleFenMode() == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__SIDE_BY_SIDE__LEFT_LEFT) ? "[Side-by-Side (Left: Left)]"
													: "Side-by-Side (Left: Left)")
										{
											private static final long serialVersionUID = -6945666065709117253L;

											public void actionPerformed(ActionEvent e)
													{
													ObjectPool
															.getVisualizationController()
															.getCellUniverse()
															.setBraleFenMode(CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__SIDE_BY_SIDE__LEFT_LEFT);
													cbStereoEnabled.setSelected(true);
													validateStereoMode();
													}
										});
									select3DModeMenu.add(new AbstractAction(
											(ObjectPool.getVisualizationController().getCellUniverse()
													.getBraleFenMode() == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__SIDE_BY_SIDE__LEFT_RIGHT) ? "[Side-by-Side (Left: Right)]"
													: "Side-by-Side (Left: Right)")
										{
											private static final long serialVersionUID = -3813780427575676376L;

											public void actionPerformed(ActionEvent e)
													{
													ObjectPool
															.getVisualizationController()
															.getCellUniverse()
															.setBraleFenMode(CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__SIDE_BY_SIDE__LEFT_RIGHT);
													cbStereoEnabled.setSelected(true);
													validateStereoMode();
													}
										});
									menu.add(select3DModeMenu);

									// Scaling entries change only the scaling mode; the layout
									// mode picked in the first submenu is kept.
									JMenu select3DScalingModeMenu = new JMenu("3D Stereo Scaling Modes");
									select3DScalingModeMenu.add(new AbstractAction(
											(ObjectPool.getVisualizationController().getCellUniverse()
													.getBraleFenScalingMode() == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_SCALING__NORMAL) ? "[Normal Scaling]"
													: "Normal Scaling")
										{
											private static final long serialVersionUID = 3256777565473054063L;

											public void actionPerformed(ActionEvent e)
													{
													ObjectPool
															.getVisualizationController()
															.getCellUniverse()
															.setBraleFenScalingMode(CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_SCALING__NORMAL);
													cbStereoEnabled.setSelected(true);
													validateStereoMode();
													}
										});
									select3DScalingModeMenu.add(new AbstractAction(
											(ObjectPool.getVisualizationController().getCellUniverse()
													.getBraleFenScalingMode() == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_SCALING__DOUBLE) ? "[Double Scaling]"
													: "Double Scaling")
										{
											private static final long serialVersionUID = -1901640069840203612L;

											public void actionPerformed(ActionEvent e)
													{
													ObjectPool
															.getVisualizationController()
															.getCellUniverse()
															.setBraleFenScalingMode(CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_SCALING__DOUBLE);
													cbStereoEnabled.setSelected(true);
													validateStereoMode();
													}
										});
									menu.add(select3DScalingModeMenu);

									// StereoPreferencesPanel.updateDistanceScale only accepts new
									// distance scales while the auto mode is set, so this choice
									// decides whether the eye distance follows the scene.
									JMenu select3DAutoFocusModeMenu = new JMenu("3D Stereo Auto Focus Modes");
									select3DAutoFocusModeMenu.add(new AbstractAction(
											(ObjectPool.getVisualizationController().getCellUniverse()
													.getBraleFenAutoFocusMode() == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_AUTOFOCUS__FIX) ? "[Fix Focus]"
													: "Fix Focus")
										{
											private static final long serialVersionUID = 5668053072021485449L;

											public void actionPerformed(ActionEvent e)
													{
													ObjectPool
															.getVisualizationController()
															.getCellUniverse()
															.setBraleFenAutoFocusMode(CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_AUTOFOCUS__FIX);
													cbStereoEnabled.setSelected(true);
													validateStereoMode();
													// Only the fix focus entry resets the preferences
													// panel, putting the distance scale back to its
													// standard value that auto focus may have changed.
													// Stereo is on again by now, so the eyes take the
													// reset distance.
													ObjectPool.getMainWindowObject().getStereoPanel()
															.getStereoPreferencesPanel().resetValue();
													}
										});
									select3DAutoFocusModeMenu.add(new AbstractAction(
											(ObjectPool.getVisualizationController().getCellUniverse()
													.getBraleFenAutoFocusMode() == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_AUTOFOCUS__AUTO) ? "[Auto Focus]"
													: "Auto Focus")
										{
											private static final long serialVersionUID = 7407041737951707225L;

											public void actionPerformed(ActionEvent e)
													{
													ObjectPool
															.getVisualizationController()
															.getCellUniverse()
															.setBraleFenAutoFocusMode(CM1_CONSTANTS.J3D.STEREO_VIEW_MODE_AUTOFOCUS__AUTO);
													cbStereoEnabled.setSelected(true);
													validateStereoMode();
													}
										});
									menu.add(select3DAutoFocusModeMenu);

									// The popup opens at the click position, relative to the
									// checkbox that received the click.
									menu.show(e.getComponent(), e.getX(), e.getY());
									}
							}

					public void mousePressed(MouseEvent e)
							{
							}

					public void mouseReleased(MouseEvent e)
							{
							}

					public void mouseEntered(MouseEvent e)
							{
							}

					public void mouseExited(MouseEvent e)
							{
							}
					});

				add(cbStereoEnabled);
				add(cbFullscreen);
				add(naviModeLabel);

				// infobutton
				add(new HelpBtn(this));
				}

		/**
		 *
		 * @param s
		 *           the text of the navi mode label
		 */
		public void setNaviModeLabel(String s)
				{
				this.naviModeLabel.setText(s);
				}

		/**
		 *
		 * @return the text of the navi mode label.
		 */
		public String getNaviModeLabel()
				{
				return this.naviModeLabel.getText();
				}

		/**
		 * catch action events
		 */
		public void actionPerformed(ActionEvent e)
				{

				// avoid stereo window calls if the canvas is not initialized
				if (CellUniverse.getCanvas3d() == null)
					return;

				// Ticking or unticking the stereo box just reapplies the stereo state; the canvas
				// null check above also keeps validateStereoMode from reaching a missing canvas.
				if (e.getSource() == cbStereoEnabled)
						{
						validateStereoMode();
						}
				// FULLSCREEN
				else if (e.getSource() == cbFullscreen)
						{
						// setFullscreen runs first. On unticking it hides the window and moves the
						// canvases back to their parent before disposeFullscreen drops the window;
						// on the first ticking it returns at once because no window exists yet,
						// and activateFullscreen then builds one.
						setFullscreen(cbFullscreen.isSelected());
						if (cbFullscreen.isSelected())
								{
								activateFullscreen();
								}
						else
								{
								disposeFullscreen();
								}
						}
				}

		/**
		 * uses quad buffered stereo if available, else the stereo view of the cell universe
		 */
		public void validateStereoMode()
				{
				// With quad-buffered stereo the canvas itself renders stereo through
				// setStereoEnable; otherwise the cell universe's own stereo view is switched with
				// setBraleFen.
				if (CellUniverse.getCanvas3d().getStereoAvailable())
					CellUniverse.getCanvas3d().setStereoEnable(cbStereoEnabled.isSelected());
				else
					ObjectPool.getVisualizationController().getCellUniverse()
							.setBraleFen(cbStereoEnabled.isSelected());
				}

		/**
		 * moves the canvas into a fullscreen window
		 */
		public void activateFullscreen()
				{

				activate_fullscreen();

				// Keeps the box ticked even when a caller such as StereoPanel starts fullscreen
				// rather than the checkbox.
				cbFullscreen.setSelected(true);

				// minimize other screen
				try
					{
					(InfonodeOperations.getInstance().getComponent(2)).minimize();
					} catch (Exception e1)
						{
						// The fullscreen window is already up at this point, so a failure here
						// only leaves the other view as it was and is logged.
						System.err.println("Infonode not initialized by now.");
						}
				}

		private void activate_fullscreen()
				{

				Canvas3D canvas = CellUniverse.getCanvas3d();
				Canvas3D canvasRight = CellUniverse.getCanvas3dRight();

				// Made focusable so the canvas can take key focus inside the fullscreen window.
				canvas.setFocusable(true);

				// Parent and size are saved before the canvas goes into the new window, because
				// adding it there removes it from this parent; setFullscreen restores both.
				canvasParent = canvas.getParent();
				canvasSize = canvas.getSize();

				Toolkit tk = Toolkit.getDefaultToolkit();
				Dimension d = tk.getScreenSize();
				int winwidth = d.width;

				// double width for the right canvas
				if (canvasRight != null)
					{
					// With a right canvas the window spans two screen widths: a 1920x1080 screen
					// gives a 3840x1080 window, and the 1x2 grid below gives each canvas 1920
					// pixels.
					winwidth *= 2;
					}
				d.width = winwidth;

				// An AWT Window needs an owner frame. Both are created on the parent's graphics
				// configuration, so they open on the same screen device as the canvas.
				this.frameForWindowFullscreen = new Frame(canvasParent.getGraphicsConfiguration());
				this.windowFullscreen = new Window(frameForWindowFullscreen,
						canvasParent.getGraphicsConfiguration());
				this.windowFullscreen.setSize(d);

				if (canvasRight != null)
					{
					// dual pane rendering
					this.windowFullscreen.setLayout(new GridLayout(1, 2));
					}

				// add left pane
				this.windowFullscreen.add(canvas);

				// add right pane
				if (canvasRight != null)
					{
					System.out.println("frameForWindowFullscreen "
							+ this.frameForWindowFullscreen.getGraphicsConfiguration().toString());
					System.out.println("windowFullscreen "
							+ this.windowFullscreen.getGraphicsConfiguration().toString());
					System.out.println("canvasRight " + canvasRight.getGraphicsConfiguration());
					this.windowFullscreen.add(canvasRight);
					}

				frameForWindowFullscreen.setVisible(true);
				this.windowFullscreen.setVisible(true);
				// Focus goes to the fullscreen window so key events reach the view shown in it.
				this.windowFullscreen.requestFocus();

				}

		/**
		 * disposes the fullscreen window
		 */
		public void disposeFullscreen()
				{

				// Expects a window to exist. Setting both fields to null afterwards makes later
				// setFullscreen calls return early until activate_fullscreen builds a new pair.
				this.windowFullscreen.dispose();
				this.frameForWindowFullscreen.dispose();
				this.windowFullscreen = null;
				this.frameForWindowFullscreen = null;
				System.gc();

				cbFullscreen.setSelected(false);

				// restore other screen
				try
					{
					(InfonodeOperations.getInstance().getComponent(2)).restore();
					} catch (Exception e1)
						{
						// The fullscreen window is already gone here, so a failure to restore the
						// other view is only logged.
						System.err.println("Infonode not initialized by now.");
						}
				}

		/**
		 * shows or hides the fullscreen window and puts the canvases back into their parent
		 *
		 * @param b
		 */
		public void setFullscreen(boolean b)
				{

				Canvas3D canvas = CellUniverse.getCanvas3d();
				Canvas3D canvasRight = CellUniverse.getCanvas3dRight();

				// No window means fullscreen was never activated or has been disposed;
				// canvasParent and canvasSize may then still be null, so nothing is moved.
				if (this.windowFullscreen == null)
						{
						return;
						}

				this.windowFullscreen.setVisible(b);
				this.windowFullscreen.setFocusable(true);
				this.windowFullscreen.setFocusTraversalPolicy(null);

				cbFullscreen.setSelected(b);

				// Restores the size that activate_fullscreen saved before the canvas left its
				// parent.
				canvas.setSize(this.canvasSize);
				// The right canvas goes back only while the stereo view shows it; otherwise the
				// left canvas fills the parent alone, as the normal view has it.
				if (canvasRight != null && CellUniverse.isBraleFenActive())
						{
						// Side-by-side modes lay the two canvases out in one row of two columns,
						// and over-under modes in two rows of one column; any other mode leaves
						// the parent's layout unchanged.
						if (ObjectPool.getVisualizationController().getCellUniverse().braleFenMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__SIDE_BY_SIDE__LEFT_LEFT
								|| ObjectPool.getVisualizationController().getCellUniverse().braleFenMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__SIDE_BY_SIDE__LEFT_RIGHT)
								this.canvasParent.setLayout(new GridLayout(1, 2));
						else if (ObjectPool.getVisualizationController().getCellUniverse().braleFenMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__OVER_UNDER__TOP_LEFT
								|| ObjectPool.getVisualizationController().getCellUniverse().braleFenMode == CM1_CONSTANTS.J3D.STEREO_VIEW_MODE__OVER_UNDER__TOP_RIGHT)
								this.canvasParent.setLayout(new GridLayout(2, 1));
						}

				// Adding the canvas to canvasParent also takes it out of the fullscreen window, so
				// the hidden window no longer holds it.
				this.canvasParent.add(canvas);
				if (canvasRight != null && CellUniverse.isBraleFenActive())
					{
					// The right canvas gets the same saved size as the left one.
					canvasRight.setSize(this.canvasSize);
					this.canvasParent.add(canvasRight);
					}
				}

		/**
		 * enables the checkboxes once the canvas exists
		 */
		public void canvas_available()
				{
				Canvas3D canvas = CellUniverse.getCanvas3d();
				// With quad-buffered stereo the box mirrors the canvas's current stereo state;
				// otherwise it is relabelled to control the cell universe's stereo view and starts
				// unticked.
				if (canvas.getStereoAvailable())
						{
						cbStereoEnabled.setEnabled(true);
						cbStereoEnabled.setSelected(canvas.getStereoEnable());
						}
				else
						{
						cbStereoEnabled.setEnabled(true);
						cbStereoEnabled.setText("Stereo3DView");
						cbStereoEnabled.setSelected(false);
						}
				cbFullscreen.setEnabled(true);
				}

		/**
		 *
		 * @return true if the window is in fullscreen mode, else false
		 */
		public boolean isFullscreen()
				{
				// Reads the checkbox, which activateFullscreen, disposeFullscreen and
				// setFullscreen keep in step with the window.
				return this.cbFullscreen.isSelected();
				}

		/**
		 *
		 * @param screen
		 * @param frame
		 */

		public static void showOnScreen(int screen, Frame frame)
				{
				GraphicsEnvironment ge = GraphicsEnvironment.getLocalGraphicsEnvironment();
				GraphicsDevice[] gs = ge.getScreenDevices();
				// An index out of range, for example 3 on a system with two screens, falls back to
				// device 0; an exception is thrown only when there is no screen device at all.
				if (screen > -1 && screen < gs.length)
						{
						// setFullScreenWindow puts the frame into fullscreen mode on the chosen
						// device.
						gs[screen].setFullScreenWindow(frame);
						}
				else if (gs.length > 0)
						{
						gs[0].setFullScreenWindow(frame);
						}
				else
						{
						throw new RuntimeException("No Screens Found");
						}
				}

		/**
		 * Set by activate_fullscreen and read by setFullscreen, which only touches them when
		 * windowFullscreen is non-null, meaning at least one activation has happened.
		 */
		Dimension canvasSize = null;
		Container canvasParent = null;
		}
