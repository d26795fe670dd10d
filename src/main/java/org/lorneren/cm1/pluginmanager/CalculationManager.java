/*
 * Prepares a layout algorithm and then does the follow-up work for the cell view. The constructor
 * stores the layout in a static field that every instance shares and takes its collaborators from
 * ObjectPool. prepare or prepareAndShowGUI then hands those collaborators to the algorithm, and
 * start launches a CalculationThread. That thread shows or refreshes the pathway, reports
 * completion in the system tray, builds a timing protocol and marks the cell as edited. If any of
 * these steps throws, an error dialog appears instead.
 */
package org.lorneren.cm1.pluginmanager;

import com.sun.j3d.utils.universe.SimpleUniverse;

import java.awt.Font;
import java.awt.SystemTray;
import java.awt.TrayIcon;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.net.InetAddress;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;

import org.lorneren.cm1.actions.gui.ShowLayoutAlgoWizard;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.NodeController;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality2d.Jung2DViewer;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.gui.PathwayCreation;
import org.lorneren.cm1.io.ConfigParser;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm2.external.misc.Cm2_IconDepot;

public class CalculationManager {
  /**
   * Static, so each constructor call replaces it for every instance, and getAlgo reads it without
   * needing a manager.
   */
  private static CM4Layout algo;

  private final VisualizationController visControl;

  private final CellUniverse cellView;

  private final Jung2DViewer jungViewer;

  private final Localizations localizations;

  private final NodeController nodeController;

  private final PathwayCreation pathwayCreation;

  /* the Cell-Component whose layout is updated on view updates */
  private final CellComponent cellComponent = new CellComponent();

  /* true if the users requested to stop the algorithm */
  private boolean stopRequested = false;

  /**
   * Reset when the thread starts, then replaced by the algorithm's own start time when that is not
   * -1; elapsed time in the protocol is measured from it.
   */
  private long startingTime = 0;

  /**
   * Replaced on each start call, so only the newest thread can be reached through this field.
   */
  public CalculationThread calcThread;
	ShowLayoutAlgoWizard showLayoutAlgoWizard = new ShowLayoutAlgoWizard(false);

  /**
   * The visControl field is filled from ObjectPool like the other collaborators; the visControl
   * argument is used only to get cellView.
   */
  public CalculationManager(final VisualizationController visControl, final CM4Layout layout) {
    CalculationManager.algo = layout;
    this.jungViewer = ObjectPool.getJung2DViewer();
    this.localizations = ObjectPool.getLocalizations();
    this.nodeController = ObjectPool.getNodeController();
    this.pathwayCreation = ObjectPool.getPathwayCreation();
    this.visControl = ObjectPool.getVisualizationController();
    this.cellView = visControl.getCellUniverse();
  }

  /**
   * Re-runs the layout of the stored CellComponent and always returns true.
   */
  public boolean performUpdateView() {
    this.cellComponent.doLayout();
    return true;
  }

  /**
   * Passes the collaborators and the wizard to the algorithm without showing its setup dialog.
   */
  public void prepare() {
    algo.setListenerAndPrepare(this.jungViewer, this.localizations, this.nodeController, this.pathwayCreation, this.visControl, this.showLayoutAlgoWizard);
  }

  /**
   * Does the same hand-over as prepare, then returns whatever the algorithm's setup dialog
   * reports.
   */
  public boolean prepareAndShowGUI() {

    algo.setListenerAndPrepare(this.jungViewer, this.localizations, this.nodeController, this.pathwayCreation, this.visControl, this.showLayoutAlgoWizard);
    final boolean returnvalue = algo.buildAndShowGui();
    return returnvalue;
  }

  /**
   * starts the given algorithm
   */
  public void start() {
    // init Progress Panel

    final JButton stop = new JButton(" STOP ");
    stop.setFont(stop.getFont().deriveFont(Font.BOLD, 12f));
    stop.setToolTipText("Request algorithm to stop");
    final JCheckBox dockscreen = new JCheckBox();
    dockscreen.setToolTipText("Run in Background (affects performance)");
    dockscreen.setIcon(Cm2_IconDepot.getSpecifiedIcon("Screen_Docked"));
    dockscreen.setSelected(true);

    // Acts on press rather than click. stopRequested only changes the status word in the protocol;
    // halting the work is left to the algorithm's stopAlgorithm.
    stop.addMouseListener(new MouseListener() {
      @Override
      public void mouseClicked(final MouseEvent e) {}

      @Override
      public void mouseEntered(final MouseEvent e) {}

      @Override
      public void mouseExited(final MouseEvent e) {}

      @Override
      public void mousePressed(final MouseEvent e) {
        CalculationManager.this.stopRequested = true;
        algo.stopAlgorithm();
      }

      @Override
      public void mouseReleased(final MouseEvent e) {}
    });
    
    dockscreen.addMouseListener(new MouseListener() {
      @Override
      public void mouseClicked(final MouseEvent e) {}

      @Override
      public void mouseEntered(final MouseEvent e) {}

      @Override
      public void mouseExited(final MouseEvent e) {}

      @Override
      public void mousePressed(final MouseEvent e) {}

      @Override
      public void mouseReleased(final MouseEvent e) {}
    });

    // run the algorithm in a separate Thread
    this.calcThread = new CalculationThread();
    // start returns at once, so the thread's work is not finished when this method returns.
    this.calcThread.setPriority(Thread.NORM_PRIORITY);
    this.calcThread.start();
  }

  long lastUpdated = 0;

  public void updateMembraneInfo(final boolean immediateUpdate) {
    if (!immediateUpdate && (System.currentTimeMillis() - this.lastUpdated) < 3000) { // if you want to update the screen directly set true
      return;
    }
  }

  // -------------------------------------------------------------

  public class CalculationThread extends Thread {

    /**
     * Everything up to the GC call sits in one try block. A failure at any step, including the
     * host-name lookup for the protocol, skips the remaining steps and leads to the error dialog
     * below.
     */
    @Override
    public void run() {
      System.out.println("***CalculationManager -> run start***");
      try {
        System.out.println("***CalculationManager -> THREAD start***");
        CalculationManager.this.startingTime = System.currentTimeMillis();
        final long ellapedTimeMillisToStart = System.currentTimeMillis() - (algo.getStartingTime() != -1 ? algo.getStartingTime() : CalculationManager.this.startingTime);

        // visualize the pathway or update the visualized components
        if (!ObjectPool.getPathwayCreation().isPathwayVisualized()) {
          System.out.println("CalculationManager -> !isPathwayVisualized()");
          ObjectPool.getPathwayCreation().setPathwayVisualized();
        } else {
          System.out.println("CalculationManager -> isPathwayVisualized()");
          // Runs when the pathway was already visualized by an earlier run.
          CalculationManager.this.visControl.updateComponents();
        }

        // try to show that the algorithm completed successfully
        try {
          // Uses the most recently added tray icon. With no icons the index is -1, and the
          // resulting exception is swallowed below, as is the one thrown where the system tray is
          // unsupported.
          SystemTray.getSystemTray().getTrayIcons()[SystemTray.getSystemTray().getTrayIcons().length - 1].displayMessage("Algorithm Completed!", "", TrayIcon.MessageType.INFO);
          SystemTray.getSystemTray().getTrayIcons()[SystemTray.getSystemTray().getTrayIcons().length - 1].setToolTip("Algorithm Completed!");

        } catch (final Exception e) {
          // won't work on some os's
        }

        // LORNEREN STUFF (LOGGING AND PROTOCOL)
        // calculate elapsed time
        if (algo.getStartingTime() != -1) {
          // The algorithm's reported start time takes precedence over the thread start time.
          CalculationManager.this.startingTime = algo.getStartingTime();
        }
        // A termination time of -1 is replaced by the current time.
        final long terminationTime = algo.getTerminationTime() != -1 ? algo.getTerminationTime() : System.currentTimeMillis();
        final long elapsedTimeMillis = terminationTime - CalculationManager.this.startingTime;
        // Each unit is first taken as a total and then reduced by the next larger unit. For
        // example, 90061000 ms gives day 1, hour 25, min 1501 and sec 90061−90060=1; min becomes
        // 1501−1500=1 and hour becomes 25−24=1, giving 1d 1h 1m 1s. Minutes must be reduced with
        // the total hours, before hours are reduced.
        int elapsedTimeDay = (int) Math.floor(elapsedTimeMillis / 86400000f);
        int elapsedTimeHour = (int) Math.floor(elapsedTimeMillis / 3600000f);
        int elapsedTimeMin = (int) Math.floor(elapsedTimeMillis / 60000f);
        int elapsedTimeSec = (int) Math.floor(elapsedTimeMillis / 1000f) - elapsedTimeMin * 60;
        elapsedTimeMin -= elapsedTimeHour * 60;
        elapsedTimeHour -= elapsedTimeDay * 24;

        // convert starting and terminating times from milliseconds to dates
        final Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(CalculationManager.this.startingTime);
        final Date startingDate = cal.getTime();
        cal.setTimeInMillis(terminationTime);
        final Date finishingDate = cal.getTime();

        // make the protocol info text
        final String timeProtocol = "CellExplorer      : Version 1.2.1_0\n"
            + "Status           : " + (CalculationManager.this.stopRequested ? "stopped" : "completed") + "\n" + "UniqueRandom     : " + ConfigParser.getFirstBoolean("algorithm_UniqueRandom") + (ConfigParser.getFirstBoolean("algorithm_UniqueRandom") ? " (Seed: " + ConfigParser.getFirstLong("algorithm_UniqueRandomSeed") + ")\n" : "\n") + "\n\n" + "Computer         : " + InetAddress.getLocalHost().getHostName() + " (" + System.getProperty("os.name") + ")\n" + "Java/J3D Version : " + System.getProperty("java.version") + "/" + SimpleUniverse.getProperties().get("j3d.version") + "\n" + "Starting Date    : " + startingDate + "\n" + "Finishing Date   : " + finishingDate + "\n" + "Elapsed Time     : " + elapsedTimeDay + "d " + elapsedTimeHour + "h " + elapsedTimeMin + "m " + elapsedTimeSec + "s " + "[" + elapsedTimeMillis + "ns]\n";

        // -------------------------------------------------------------------------------------

        // mark the cell as edited, so the changes can be prepared for undo-ing
        DataPool.setCellHasBeenEditedAgain(true);

        // make protocol message
        String newAlgoString = (algo.getStringRepresentationOfSetupParameters() != null ? algo.getStringRepresentationOfSetupParameters() : "no algorithm specific information available") + "\n\n" + timeProtocol;
        // show the algo protocol if that's set in the config
        if (ConfigParser.getFirstBoolean("algorithm_ShowProtocol")) {
          int optionChosen;
          // if the .xvg option has been chosen, just re-open this dialog
          do {
            // showOptionDialog returns the index of the pressed button, so the second button
            // yields NO_OPTION and the dialog is shown again. Okay (0) or closing the window (-1)
            // ends the loop.
            optionChosen = JOptionPane.showOptionDialog(null, "<html><code><b>" + algo.getName() + " Protocol</b><br><br>" + newAlgoString.replace("\n", "<br>").replace(" ", "&nbsp;") + "</code></html>", "Protocol", JOptionPane.YES_NO_OPTION, JOptionPane.INFORMATION_MESSAGE, null, new String[] { "Okay", "Save Run Time Protocol (.xvg)" }, null);
          } while (optionChosen == JOptionPane.NO_OPTION);
        }

        // algorithm finished, now call the GC
        System.gc();
        System.out.println("***CalculationManager -> THREAD end***");

      } catch (final Exception e) {
        // try to show that the algorithm failed
        try {
          SystemTray.getSystemTray().getTrayIcons()[SystemTray.getSystemTray().getTrayIcons().length - 1].displayMessage("ERROR!", "", TrayIcon.MessageType.ERROR);
          SystemTray.getSystemTray().getTrayIcons()[SystemTray.getSystemTray().getTrayIcons().length - 1].setToolTip("Algorithm Aborted!");
        } catch (final Exception e2) {
          // won't work on some os's
        }

        // ask whether the stack trace should be printed
        final int val = JOptionPane.showOptionDialog(ObjectPool.getMainWindowObject(), "An Error occured while performing algorithm!\n\nError Message:\n" + e.toString(), "ERROR", JOptionPane.YES_NO_OPTION, JOptionPane.ERROR_MESSAGE, null, new String[] { "Print Stack Trace", "Close" }, null);
        // YES_OPTION is index 0, the Print Stack Trace button; the trace goes to standard error.
        if (val == JOptionPane.YES_OPTION) {
          e.printStackTrace();
        }

        // call the GC
        DataPool.setCellHasBeenEditedAgain(true);
        System.gc();
      }
      System.out.println("***CalculationManager -> run end***");

    }
  }

	/**
	 * When the field is still null, runs the layout wizard first. The field is read again
	 * afterwards and is null unless something assigned it meanwhile.
	 */
	public static CM4Layout getAlgo() {
    if (algo == null)
    	new ShowLayoutAlgoWizard(true).performAction();
		return algo;
	}

}
