/*
 * Builds the application's main frame: toolbar, menu bar, a chooser panel for picking cell
 * components, and eleven docked views registered with InfonodeOperations, followed by loading a
 * saved layout. Picking a cell type with a radio button stores it in DataPool and then calls
 * createCheckBoxes, which adds one hidden check box and one copy-count spinner per component type,
 * plus the distribution settings. A check box click either only toggles the visibility of
 * components that already exist, or records a model file (or the sphere placeholder) in DataPool's
 * per-position lists. Every spinner reports to stateChanged, which pads or trims those same lists
 * and keeps eQuantity and pQuantity in line with the spinner values. The flag
 * clickCheckBoxFromPopUp is set by clickCheckBox and cleared at the end of every check box
 * handler, so it changes the behaviour of exactly one handler run.
 */
package org.lorneren.cm1.gui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.ComponentListener;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.util.HashSet;
import java.util.Iterator;

import javax.media.j3d.Transform3D;
import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSpinner;
import javax.swing.JTextArea;
import javax.swing.SpinnerNumberModel;
import javax.swing.SpringLayout;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

import net.infonode.gui.mouse.MouseButtonListener;

import org.lorneren.cm1.actions.prog.AddAction;
import org.lorneren.cm1.actions.prog.BackAction;
import org.lorneren.cm1.actions.prog.FirstStep;
import org.lorneren.cm1.actions.prog.LoadLayout;
import org.lorneren.cm1.actions.prog.SecondStep;
import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.constants.CM1_CONSTANTS;
import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality2d.Jung2DViewer;
import org.lorneren.cm1.functionality3d.CellUniverse;
import org.lorneren.cm1.gui.dialogs.Dialogs;
import org.lorneren.cm1.gui.elements.GUIButtons;
import org.lorneren.cm1.gui.elements.GUICheckBoxes;
import org.lorneren.cm1.gui.elements.InfonodeOperations;
import org.lorneren.cm1.gui.elements.MenuItems;
import org.lorneren.cm1.gui.elements.StereoPanel;
import org.lorneren.cm1.io.ConfigParser;

/**
 * The frame is also the ChangeListener for every copy-count spinner and for both distribution
 * spinners, so stateChanged tells the sources apart by comparing each event's source against those
 * fields.
 */
public class MainWindow extends JFrame implements ChangeListener {
	private static final long serialVersionUID = 1L;
	

  /**
   * Taken from the visualization controller when the field is initialized, and later registered as
   * view index 2.
   */
  private CellUniverse cellUniverse = ObjectPool.getVisualizationController().getCellUniverse(); 

  Dialogs dialog;
  
  /**
   * Shared DataPool whose names, WRL, PDB, synonym and transform lists are indexed by a
   * component's position in the chooser, which is the same number cm3NameToCm3Id returns for that
   * component's name.
   */
  DataPool data = ObjectPool.getDataObject();
  
  private String selectedComponent = "";
  private String componentDirectory = "";
  private String pdbDirectory = "";
  /**
   * None of these four flags is changed by this class except through its setters. withoutCollision
   * keeps its initial false, and addActionBoolean only ever goes back to true.
   */
  private boolean withoutCollision = false;
  private boolean firstStepSingleton = true;
  private boolean secondStepSingleton = true;
  private boolean addActionBoolean = true;

  private JLabel guideLabel = new JLabel();
  /**
   * The guide label is swapped into this scroll pane. Its text is replaced whenever a view tab is
   * clicked, by the listener set up in the constructor.
   */
  private JScrollPane guideScrollPane = new JScrollPane(guideLabel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  private JPanel componentPanel = new JPanel();
  /**
   * Text log for model choices. The check box handlers append to it directly; appendToConsolePanel
   * also moves the caret to the end.
   */
  private JTextArea consolePanel = new JTextArea();
  private JScrollPane consoleScrollPane = new JScrollPane(consolePanel, JScrollPane.VERTICAL_SCROLLBAR_ALWAYS, JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
  
  private GUIButtons guiBottons = ObjectPool.getGUIButtonsObject();
  private GUICheckBoxes guiCheckBoxes = ObjectPool.getGUICheckBoxesObject();
  private JButton backButton = guiBottons.getBackButton(); 
  private JButton nextButton = guiBottons.getNextButton();
  private JButton nextButton2 = guiBottons.getNextButton2();
  /**
   * Built during field initialization, so HelpBtn receives this frame before the constructor body
   * has laid anything out.
   */
  private JButton helpButton = new HelpBtn(this);
  private JButton addcompButton = guiBottons.getAddcompButton();
  
  /**
   * These two radio buttons come from the shared GUIButtons. Their listeners set both selections
   * explicitly, so only one of them stays selected after a click.
   */
  private JRadioButton eukaryoticCellRadioButton = guiBottons.getEukaryoticCellRadioButton(); 
  private JRadioButton prokaryoticCellRadioButton = guiBottons.getProkaryoticCellRadioButton(); 

  private JCheckBox sphereCellCheckBox = guiCheckBoxes.getSphereCellCheckBox();
  
  private JLabel pdbLabel = new JLabel();
  
  private JFileChooser componentChooser;
  private JFileChooser pdbChooser;
  
  /**
   * Slots in this array are replaced with new JCheckBox objects by createEukaryoticChooser. Index
   * i is the component position and must stay below 18 to match the spinner, name and quantity
   * arrays.
   */
  private JCheckBox[] eCheckBox = guiCheckBoxes.getECheckBox();
  /**
   * Eighteen eukaryotic slots. createCheckBoxes loops over
   * Localizations.EUCARYOTIC_CELLCOMPONENTS_IN_GUI, so that array must not hold more entries than
   * this, or the indexing fails.
   */
  private JSpinner[] eNameFieldSpinner = new JSpinner[18];
  private SpinnerNumberModel[] eNameFieldSpinnerModel = new SpinnerNumberModel[eNameFieldSpinner.length];
  
  private JCheckBox[] pCheckBox = guiCheckBoxes.getPCheckBox();
  /**
   * Eleven prokaryotic slots, matched in the same way to PROCARYOTIC_CELLCOMPONENTS_IN_GUI and to
   * pCheckBox, prokaryoticName and pQuantity.
   */
  private JSpinner[] pNameFieldSpinner = new JSpinner[11];
  private SpinnerNumberModel[] pNameFieldSpinnerModel = new SpinnerNumberModel[pNameFieldSpinner.length];
  
  private String[] eukaryoticName = new String[18];
  private String[] prokaryoticName = new String[11];
  
  /**
   * The last copy count accepted for each type. stateChanged compares the spinner's new value
   * against it to decide whether to pad, trim or revert. The old arrays are only zeroed here;
   * their other values reach them through the arrays that the getters return.
   */
  private int[] eQuantity = new int[18];
  private int[] oldeQuantity = new int[18];
  private int[] pQuantity = new int[11];
  private int[] oldpQuantity = new int[11];

  /**
   * Set true only by clickCheckBox, just before it calls doClick, and reset to false at the end of
   * every check box action handler. While it is true, the handler skips the visibility-only branch
   * and always goes through the model-choosing path.
   */
  private boolean clickCheckBoxFromPopUp = false;
  
  /**
   * Every chooser element is positioned by fixed pixel offsets from the west and north edges of
   * componentPanel through this layout.
   */
  private SpringLayout springLayoutComponentPanel;
 
  /**
   * Stays null until createCheckBoxes has run, which is why resetDistributionSettings and
   * setVisibleDistributionPane check it before use.
   */
  private JComboBox randomDistributionAlgorithmCB;
  private SpinnerNumberModel randomSeedSpinnerModel;
  private JSpinner randomSeedSpinner;
  private SpinnerNumberModel comparisonDistanceSpinnerModel;
  private JSpinner comparisonDistanceSpinner;
  private JLabel spinnerLabel = new JLabel(ObjectPool.getResourceBundle().getString("mainwindow_seedlabel"));
  private JLabel distributionLabel = new JLabel(ObjectPool.getResourceBundle().getString("mainwindow_distributionLabel"));
  
  /**
   * nextButton runs firstStep, nextButton2 runs secondStep, and the back and add buttons get the
   * other two actions in the constructor.
   */
  FirstStep firstStep = new FirstStep();
  public SecondStep secondStep = new SecondStep();
  BackAction backAction = new BackAction();
  AddAction addAction = new AddAction();
  MenuItems menuItems = new MenuItems();

	/**
	 * Each of these panels is created in the constructor, published through an ObjectPool setter,
	 * and registered as a docked view.
	 */
	private StereoFrame stereoFrame;
	private PathwayCreation pathwayCreation;
	private NodeDetails nodeDetails;
	private NodeWebBrowser nodeWebBrowser;
	private Jung2DViewer jung2DViewer;
	private TourEditor tourEditor;
	private VisualizationSettingsWindow visualizationSettingsWindow;
  
  /**
   * The restored size is three quarters of the screen in each direction, for example 1440 by 810
   * on a 1920 by 1080 screen; the window then opens maximized.
   */
  public MainWindow() {    
    // Set up the GUI and generate MenuBar
    setSize(Toolkit.getDefaultToolkit().getScreenSize().width*3/4, Toolkit.getDefaultToolkit().getScreenSize().height*3/4);
    setExtendedState(JFrame.MAXIMIZED_BOTH);
    // The title suffix shows whether DataPool reports a Webstart launch.
    setTitle("LorneRen CellExplorer Pathway Edition "+(DataPool.amIRunningOnWebstart() ? "(Webstart)" : "(Standalone)"));
    setIconImage(Toolkit.getDefaultToolkit().getImage(CM1_CONSTANTS.MAIN_ICON.getAbsolutePath()));
    
    // Closing through the window decoration does not dispose the frame. windowClosing hands the
    // decision to ObjectPool.exitApplication, and windowClosed runs only once the frame is
    // actually disposed.
    setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
    addWindowListener(new WindowAdapter()
    {
      public void windowClosing(WindowEvent e) {
        ObjectPool.exitApplication();
      }
      // After disposal, the application thread held by ObjectPool is interrupted and suspended,
      // the pooled objects are cleared, and a garbage collection is requested.
      public void windowClosed(WindowEvent e) {
        ObjectPool.getOwnThread().interrupt(); 
        ObjectPool.getOwnThread().suspend();
        ObjectPool.clearObjects();
        System.gc();
      } 
    });
    // Switching popup menus and tooltips to heavyweight windows keeps them drawn above heavyweight
    // components, such as a 3D canvas, instead of being hidden behind them.
    JPopupMenu.setDefaultLightWeightPopupEnabled(false);
    ToolTipManager.sharedInstance().setLightWeightPopupEnabled(false);
    // Tooltips appear after one second and stay for ten seconds.
    ToolTipManager.sharedInstance().setInitialDelay(1000);
    ToolTipManager.sharedInstance().setDismissDelay(10000);
    
    // Preparation of the components, mainly the JFileChooser for choosing of wrl-files
    componentDirectory = ConfigParser.getFirstString("wrlFolder");
    // Both file choosers open in folders taken from the configuration keys wrlFolder and
    // pdbFolder.
    componentChooser = new JFileChooser(componentDirectory);
    pdbDirectory = ConfigParser.getFirstString("pdbFolder");
    pdbChooser = new JFileChooser(pdbDirectory);
    {
      // Because a long cannot widen to int, the arguments resolve to the double constructor of
      // SpinnerNumberModel. The spinner therefore holds Double values from 0 to 1000, which is why
      // stateChanged parses the seed as a Double before calling longValue. A configured seed
      // outside that range makes the constructor throw IllegalArgumentException.
      long long4Spinner = ConfigParser.getFirstLong("cellComponentDistributionSeed");
      randomSeedSpinnerModel = new SpinnerNumberModel(long4Spinner, 0, 1000, 1);
      randomSeedSpinner = new JSpinner(randomSeedSpinnerModel);
    }
    {
      // The comparison distance spinner ranges from 0 to 2.0 in steps of 0.1, starting from the
      // configured value.
      double double4Spinner = ConfigParser.getFirstDouble("cellComponentTypesComparisonDistance");
      comparisonDistanceSpinnerModel = new SpinnerNumberModel(double4Spinner, 0, 2.d, 0.1d);
      comparisonDistanceSpinner = new JSpinner(comparisonDistanceSpinnerModel);
    }
    
    // GUI creation
    setJMenuBar(menuItems.getMenuBar());
    
    // The menu bar is installed first and then populated by createMenutItems.
    menuItems.createMenutItems();
    
    // The content pane's default BorderLayout is used: the toolbar goes north and the docking root
    // window is added later without a constraint, which places it in the center.
    getContentPane().add(guiBottons.createToolbarButtons(), BorderLayout.NORTH);

    // Welcome text shown until a tab click replaces it.
    guideLabel.setText(ObjectPool.getResourceBundle().getString("guide_welcome"));
    guideLabel.setVisible(true);
    guideLabel.setBorder(BorderFactory.createEmptyBorder(5, 5, 0, 0));
    guideLabel.setAlignmentY(Component.TOP_ALIGNMENT);
    
    guideScrollPane.setAlignmentY(Component.TOP_ALIGNMENT);
    
    // Layout of the component panel and the placement of its buttons
    componentPanel.setSize(215, 640);
    // A fixed preferred size of 215 by 640 defines the scrollable area. The eukaryotic list plus
    // the distribution controls end at about y 610 (see createCheckBoxes), so they fit within it.
    componentPanel.setPreferredSize(new Dimension(215, 640));
    JScrollPane scrollComponentPanel = new JScrollPane(componentPanel);
    scrollComponentPanel.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
    scrollComponentPanel.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    springLayoutComponentPanel = new SpringLayout();
    componentPanel.setLayout(springLayoutComponentPanel);
    
    // The console text area is read-only; text reaches it only through append calls.
    SpringLayout springLayoutConsolePanel = new SpringLayout();
    consolePanel.setLayout(springLayoutConsolePanel);
    consolePanel.setEditable(false);
    
    // The back button sits at x 170, y 10, and stays disabled until other code enables it.
    backButton.setPreferredSize(new Dimension(50, 25));
    backButton.setAction(backAction);
    componentPanel.add(backButton);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, backButton,
        170, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, backButton,
        10, SpringLayout.NORTH, componentPanel);
    backButton.setEnabled(false);
    
    // The add, next and second-step buttons all share the spot x 10, y 10. addcompButton and
    // nextButton2 start hidden, so only nextButton is seen at first, and the others are shown in
    // its place later.
    addcompButton.setPreferredSize(new Dimension(150, 25));
    addcompButton.setAction(addAction);
    componentPanel.add(addcompButton);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, addcompButton,
        10, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, addcompButton,
        10, SpringLayout.NORTH, componentPanel);
    addcompButton.setVisible(false);
    
    nextButton.setPreferredSize(new Dimension(150, 25));
    componentPanel.add(nextButton);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, nextButton,
        10, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, nextButton,
        10, SpringLayout.NORTH, componentPanel);
    // nextButton stays disabled until a cell type radio button is chosen.
    nextButton.setAction(firstStep);
    nextButton.setEnabled(false);
    
    nextButton2.setPreferredSize(new Dimension(150, 25));
    componentPanel.add(nextButton2);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, nextButton2,
        10, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, nextButton2,
        10, SpringLayout.NORTH, componentPanel);
    // nextButton2 is hidden and disabled. The check box handlers and updateComponentView enable it
    // once at least one model has been recorded.
    nextButton2.setAction(secondStep);
    nextButton2.setEnabled(false);
    nextButton2.setVisible(false);
    
    componentPanel.add(helpButton);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, helpButton,
        230, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, helpButton,
        10, SpringLayout.NORTH, componentPanel);
    
    // Preparation of JFileChooser, if necessary
    pdbChooser.setAcceptAllFileFilterUsed(false);
    pdbChooser.addChoosableFileFilter(new FileFilter() {
      public boolean accept(File f) {
        if (f.isDirectory()) {
          return true;
        }
        return f.getName().toLowerCase().endsWith(".pdb");
      }
      public String getDescription() {
        return ObjectPool.getResourceBundle().getString("mainwindow_getdescription_pdb");
      }
    });
    
    // The radio buttons sit at y 45 and 75 and the sphere check box at y 110, all at x 5.
    componentPanel.add(eukaryoticCellRadioButton);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, eukaryoticCellRadioButton,
        5, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, eukaryoticCellRadioButton,
        45, SpringLayout.NORTH, componentPanel);
    
    // The cell type must be stored before createCheckBoxes runs, because that method chooses
    // between the eukaryotic and prokaryotic lists by reading data.getCellType().
    eukaryoticCellRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if(eukaryoticCellRadioButton.isSelected()){
          data.setCellType('e');
          createCheckBoxes();
          nextButton.setEnabled(true);
          eukaryoticCellRadioButton.setSelected(true);
          prokaryoticCellRadioButton.setSelected(false);
        }
      }
    });
    
    componentPanel.add(prokaryoticCellRadioButton);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, prokaryoticCellRadioButton,
        5, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, prokaryoticCellRadioButton,
        75, SpringLayout.NORTH, componentPanel);    
    
    // This is the prokaryotic counterpart of the listener above: it stores 'p', builds the
    // prokaryotic list, and leaves only this button selected.
    prokaryoticCellRadioButton.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        if(prokaryoticCellRadioButton.isSelected()){
          data.setCellType('p');
          createCheckBoxes();
          nextButton.setEnabled(true);
          eukaryoticCellRadioButton.setSelected(false);
          prokaryoticCellRadioButton.setSelected(true);
        }        
      }
    });
    
    componentPanel.add(sphereCellCheckBox);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, sphereCellCheckBox,
        5, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, sphereCellCheckBox,
        110, SpringLayout.NORTH, componentPanel);    
    // The check box is initialized from the sphereCell setting and writes every change back to it.
    // The component check box handlers read that setting at click time, so a change applies to the
    // next model that is chosen.
    sphereCellCheckBox.setSelected(ConfigParser.getFirstBoolean("sphereCell"));
    sphereCellCheckBox.addActionListener(new ActionListener(){
	  public void actionPerformed(ActionEvent e) {
		if(sphereCellCheckBox.isSelected()){
		  ConfigParser.setValue("sphereCell", "true");
		}
		else{
		  ConfigParser.setValue("sphereCell", "false");
		}
	  }
    });
    
    // The view array is sized for eleven views, matching indices 0 to 10 used by addComponent
    // below.
    InfonodeOperations infonodeOp = InfonodeOperations.getInstance();
    infonodeOp.initializeViewArray(11);
    
    // Each panel is published to ObjectPool before it is registered. The resize listener at the
    // end of the constructor reaches the pathway panel through ObjectPool.getPathwayCreation().
    stereoFrame = new StereoFrame();
    pathwayCreation = new PathwayCreation();
    ObjectPool.setPathwayCreation(pathwayCreation);

    nodeDetails = new NodeDetails();
    ObjectPool.setNodeDetails(nodeDetails);
    
    nodeWebBrowser = new NodeWebBrowser();
    ObjectPool.setNodeWebBrowser(nodeWebBrowser);

    tourEditor = new TourEditor();
    ObjectPool.setTourEditor(tourEditor);

    jung2DViewer = new Jung2DViewer();
    ObjectPool.setJung2DViewer(jung2DViewer);
    
    visualizationSettingsWindow = new VisualizationSettingsWindow();
    ObjectPool.setVisualizationSettingsWindow(visualizationSettingsWindow);
    
    // Register all screens; the index of each screen is used to look it up later
    infonodeOp.addComponent(scrollComponentPanel        , 0, ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_cm3"));
    infonodeOp.addComponent(consoleScrollPane           , 1, ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_console"));
    infonodeOp.addComponent(cellUniverse                , 2, ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_universe"));
    infonodeOp.addComponent(guideScrollPane             , 3, ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_guide"));
    infonodeOp.addComponent(stereoFrame.getPanel()      , 4, ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_view"));
    infonodeOp.addComponent(pathwayCreation.getPanel()  , 5, ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_pathway"));
    infonodeOp.addComponent(nodeDetails.getPanel()      , 6, ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_nodedetail"));
    infonodeOp.addComponent(nodeWebBrowser.getPanel()   , 7, ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_nodeweb"));
    infonodeOp.addComponent(tourEditor.getPanel()       , 8, ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_tour"));
    infonodeOp.addComponent(jung2DViewer.getPanel()     , 9, ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_2dview"));
    infonodeOp.addComponent(visualizationSettingsWindow.getPanel()     , 10, ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_vissettings"));
    // The view map and root window are built only after every addComponent call, so all eleven
    // views exist when the root window is initialized.
    infonodeOp.addViewsToViewMap();
    infonodeOp.initializeRootWindow();
    
	// Compares the clicked tab's component with each registered view in turn and writes that
	// view's help text into the guide label, for example the console text for index 1. A click on
	// any other component leaves the text unchanged.
	infonodeOp.getRootWindow().addTabMouseButtonListener(new MouseButtonListener() {
		public void mouseButtonEvent(MouseEvent me) {
			if(me.getComponent() == InfonodeOperations.getInstance().getComponent(0)){
				ObjectPool.getMainWindowObject().getGuideLabel().setText(ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_cm3_info"));
			}
			else if(me.getComponent() == InfonodeOperations.getInstance().getComponent(1)){
				ObjectPool.getMainWindowObject().getGuideLabel().setText(ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_console_info"));
			}
			else if(me.getComponent() == InfonodeOperations.getInstance().getComponent(2)){
				ObjectPool.getMainWindowObject().getGuideLabel().setText(ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_universe_info"));
			}
			else if(me.getComponent() == InfonodeOperations.getInstance().getComponent(3)){
				ObjectPool.getMainWindowObject().getGuideLabel().setText(ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_guide_info"));
			}
			else if(me.getComponent() == InfonodeOperations.getInstance().getComponent(4)){
				ObjectPool.getMainWindowObject().getGuideLabel().setText(ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_view_info"));
			}
			else if(me.getComponent() == InfonodeOperations.getInstance().getComponent(5)){
				ObjectPool.getMainWindowObject().getGuideLabel().setText(ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_pathway_info"));
			}
			else if(me.getComponent() == InfonodeOperations.getInstance().getComponent(6)){
				ObjectPool.getMainWindowObject().getGuideLabel().setText(ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_nodedetail_info"));
			}
			else if(me.getComponent() == InfonodeOperations.getInstance().getComponent(7)){
				ObjectPool.getMainWindowObject().getGuideLabel().setText(ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_nodeweb_info"));
			}
			else if(me.getComponent() == InfonodeOperations.getInstance().getComponent(8)){
				ObjectPool.getMainWindowObject().getGuideLabel().setText(ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_tour_info"));
			}
			else if(me.getComponent() == InfonodeOperations.getInstance().getComponent(9)){
				ObjectPool.getMainWindowObject().getGuideLabel().setText(ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_2dview_info"));
			}
			else if(me.getComponent() == InfonodeOperations.getInstance().getComponent(10)){
				ObjectPool.getMainWindowObject().getGuideLabel().setText(ObjectPool.getResourceBundle().getString("mainwindow_infonodeop_vissettings_info"));
			}
		}
	});

	// The stereo panel is told that its canvas is available once the stereo frame has been
	// created.
	getStereoPanel().canvasAvailable();

    getContentPane().add(infonodeOp.getRootWindow());

    // Try to load standard layout
    try {
      // Any exception while loading the default layout is only printed, and the window keeps the
      // arrangement that initializeRootWindow built.
      new LoadLayout().loadLayout(CM1_CONSTANTS.IO.LAYOUTFILE_PATHWAY_EDITION.toString());
    } catch (Exception e) {
      System.err.println(ObjectPool.getResourceBundle().getString("mainwindow_loadlayout_exceptionfind")
          +CM1_CONSTANTS.IO.LAYOUTFILE_PATHWAY_EDITION.toString()
          +ObjectPool.getResourceBundle().getString("mainwindow_loadlayout_exceptionuse"));
    }

    // This runs after the default layout, so a last-used layout from the configuration replaces
    // it. Exceptions from that load are not caught here and propagate out of the constructor.
    checkConfiguration();
    
    // Closing the tour editor view is deferred to the event queue, so it happens after the
    // constructor and the layout loads have finished.
    SwingUtilities.invokeLater(new Runnable() {
        public void run() {
        	// hide the tour editor in the beginning
        	InfonodeOperations.getInstance().getComponent(8).close();
        }
    });
    
    // When the 2D viewer's view (index 9) is resized, its split pane is repainted. The listener
    // below does the same for the pathway view (index 5) through updateSplitPane.
    InfonodeOperations.getInstance().getComponent(9).addComponentListener(new ComponentListener() {
     @Override
	 public void componentResized(ComponentEvent e) {
        Jung2DViewer.splitPaneRepaint();
      }
     @Override
	 public void componentMoved(ComponentEvent e) {}
     @Override
	 public void componentShown(ComponentEvent e) {}
     @Override
	 public void componentHidden(ComponentEvent e) {}
    });
    
    InfonodeOperations.getInstance().getComponent(5).addComponentListener(new ComponentListener() {
        @Override
		public void componentResized(ComponentEvent e) {
          ObjectPool.getPathwayCreation().updateSplitPane();
        }
        @Override
		public void componentMoved(ComponentEvent e) {}
        @Override
		public void componentShown(ComponentEvent e) {}
        @Override
		public void componentHidden(ComponentEvent e) {}
      });

  }
  
  /**
   * Creates the check boxes and accompanying labels, spinners
   */
  private void createCheckBoxes() {
    // Rows start at y 45 and step by 30. With 18 eukaryotic entries the loop ends at 585, the
    // label goes at 590, and the combo box and spinners at 610. With 11 prokaryotic entries the
    // matching values are 375, 380 and 400.
    int height = 45;
    int i = 0;
    // This is for eukaryotic cells
    if(data.getCellType() == 'e'){      
      String[] allEucaryoticCellComponents = Localizations.EUCARYOTIC_CELLCOMPONENTS_IN_GUI;
      for(i = 0; i < allEucaryoticCellComponents.length; i++) {
        createEukaryoticChooser(i, allEucaryoticCellComponents[i], 5, height);
        height += 30;
      }
    }
    else {  
      // Now the procaryotic cells
      String[] allProkaryoticCellComponents = Localizations.PROCARYOTIC_CELLCOMPONENTS_IN_GUI;
      for(i = 0; i < allProkaryoticCellComponents.length; i++) {
        createProkaryoticChooser(i, allProkaryoticCellComponents[i], 5, height);
        height += 30;
      }
    }
    
    // The graphical settings for the placement algorithm
    // Label
    height += 5;
    // The distribution label, combo box and spinners are all added hidden.
    // setVisibleDistributionPane(true) shows them later.
    distributionLabel.setVisible(false);
    componentPanel.add(distributionLabel);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, distributionLabel,
        12, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, distributionLabel,
        height, SpringLayout.NORTH, componentPanel);
    height += 20;
    // Setting up the item list
    String[] sAlgorithmArr = {
            ObjectPool.getResourceBundle().getString("mainwindow_sAalgorithmarr_rand"), 
            ObjectPool.getResourceBundle().getString("mainwindow_sAalgorithmarr_comp"),
            ObjectPool.getResourceBundle().getString("mainwindow_sAalgorithmarr_cent")};
    // The three entries map to selected index 0 (seed spinner), 1 (comparison distance spinner)
    // and 2 (neither spinner). That index is what gets stored under cellComponentDistributionMode.
    randomDistributionAlgorithmCB = new JComboBox();
    DefaultComboBoxModel randomDistributionAlgorithmCBModel = new DefaultComboBoxModel(sAlgorithmArr);
    randomDistributionAlgorithmCB.setModel(randomDistributionAlgorithmCBModel);
    // Finally adding the element to the pane
    componentPanel.add(randomDistributionAlgorithmCB);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, randomDistributionAlgorithmCB,
        10, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, randomDistributionAlgorithmCB,
        height, SpringLayout.NORTH, componentPanel);
    // The selected index is written to the configuration before the spinners are toggled, so
    // resetDistributionSettings reads back the same mode the next time.
    randomDistributionAlgorithmCB.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        int mode = randomDistributionAlgorithmCB.getSelectedIndex();
        ConfigParser.setValue("cellComponentDistributionMode", Integer.toString(mode));
        if(mode == 0) {
          randomSeedSpinner.setEnabled(true);
          randomSeedSpinner.setVisible(true);
          comparisonDistanceSpinner.setEnabled(false);
          comparisonDistanceSpinner.setVisible(false);
          randomSeedSpinner.setToolTipText(ObjectPool.getResourceBundle().getString("mainwindow_seedspinner_tooltip"));
          spinnerLabel.setText(ObjectPool.getResourceBundle().getString("mainwindow_seedspinner_text"));
        }
        else if (mode == 1) {
          randomSeedSpinner.setEnabled(false);
          randomSeedSpinner.setVisible(false);
          comparisonDistanceSpinner.setEnabled(true);
          comparisonDistanceSpinner.setVisible(true);
          // The tooltip text joins a resource string with the configured seed. A failing lookup or
          // parse is only printed, and the label text is still updated afterwards.
          try{
            randomSeedSpinner.setToolTipText(ObjectPool.getResourceBundle().getString("mainwindow_seedspinner_tooltip2")+ConfigParser.getFirstLong("cellComponentDistributionSeed"));
          }catch (java.lang.NumberFormatException e1){
            e1.printStackTrace();
          }catch (Exception e1){
              e1.printStackTrace();
          }
          spinnerLabel.setText(ObjectPool.getResourceBundle().getString("mainwindow_spinnerlabel_text")); 
        }
        else {
          randomSeedSpinner.setEnabled(false);
          randomSeedSpinner.setVisible(false);
          comparisonDistanceSpinner.setEnabled(false);
          comparisonDistanceSpinner.setVisible(false);
          spinnerLabel.setText("");
        }
      }
    });
    randomDistributionAlgorithmCB.setVisible(false);
    
    // Both distribution spinners are placed at x 170 on the same row. The mode logic keeps at most
    // one of them visible, and both report to stateChanged.
    randomSeedSpinner.addChangeListener(this);
    randomSeedSpinner.setPreferredSize(new Dimension(50, 23));
    componentPanel.add(randomSeedSpinner);
    randomSeedSpinner.setVisible(false);
    randomSeedSpinner.setEnabled(false);
    randomSeedSpinner.setToolTipText(ObjectPool.getResourceBundle().getString("mainwindow_seedspinner_tooltip"));
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, randomSeedSpinner,
        170, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, randomSeedSpinner,
        height, SpringLayout.NORTH, componentPanel);
    
    // Spinner for the comparison distance
    comparisonDistanceSpinner.addChangeListener(this);
    comparisonDistanceSpinner.setPreferredSize(new Dimension(50, 23));
    componentPanel.add(comparisonDistanceSpinner);
    comparisonDistanceSpinner.setVisible(false);
    comparisonDistanceSpinner.setEnabled(false);
    try{
        comparisonDistanceSpinner.setToolTipText(ObjectPool.getResourceBundle().getString("mainwindow_seedspinner_tooltip2")+ConfigParser.getFirstLong("cellComponentDistributionSeed"));
    }catch (java.lang.NumberFormatException e1){
      e1.printStackTrace();
    }catch (Exception e1){
        e1.printStackTrace();
    }
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, comparisonDistanceSpinner,
        170, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, comparisonDistanceSpinner,
        height, SpringLayout.NORTH, componentPanel);
    
    // The label sits at x 115, three pixels lower than the spinners, so its text lines up with
    // theirs.
    componentPanel.add(spinnerLabel);
    spinnerLabel.setVisible(false);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, spinnerLabel,
        115, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, spinnerLabel,
        height+3, SpringLayout.NORTH, componentPanel);
  }
  
  /**
   * Creates the check boxes and accompanying labels for eukaryotic cells
   */
  public void createEukaryoticChooser(final int position, String name, int x, int y) {
    // The display name is kept per position. The handler uses it for data.addToNames and for the
    // console line.
    eukaryoticName[position] = name;
        
    eCheckBox[position] = new JCheckBox(name);
    eCheckBox[position].setToolTipText(ObjectPool.getResourceBundle().getString("mainwindow_settooltiptext"));
    componentPanel.add(eCheckBox[position]);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, eCheckBox[position],
        x, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, eCheckBox[position],
        y, SpringLayout.NORTH, componentPanel);
    // Besides the action listener below, each check box receives the navigation control's popup
    // menu listener for mouse events.
    eCheckBox[position].addMouseListener(ObjectPool.getNavigationControl().getPopupMenuListener());
    eCheckBox[position].addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent e) {
        // The scan does not stop at the first match. The flag becomes true if any existing cell
        // component maps to the same cm3 id as this check box's text.
        boolean cellComponentAlreadyAdded = false;
      	Iterator ccIT = ObjectPool.getDataObject().getCellComponents().iterator();
      	while(ccIT.hasNext()){
      		CellComponent aCellComponent = (CellComponent)ccIT.next();
          if(Localizations.cm3NameToCm3Id(aCellComponent.getType())==Localizations.cm3NameToCm3Id(eCheckBox[position].getText())){
            cellComponentAlreadyAdded = true;
          }
      	}
        // The following code changes the behavior of the checkboxes if the cell components were already initialized.
        // This means if the user has already initialized the 3d view with cell components and they were not modified
        // (no new copies added) then we do not need to add them this time, but only change their visibility
        if(cellComponentAlreadyAdded && !clickCheckBoxFromPopUp){
          ccIT = ObjectPool.getDataObject().getCellComponents().iterator();
          while(ccIT.hasNext()){
        	CellComponent aCellComponent = (CellComponent)ccIT.next();
        	if(Localizations.cm3NameToCm3Id(aCellComponent.getType())==Localizations.cm3NameToCm3Id(eCheckBox[position].getText())){
        	  aCellComponent.setVisible(eCheckBox[position].isSelected());
        	  ObjectPool.omegalibSSHConnector.addUpdateToCellComponentQueue(aCellComponent.getID(), true, false, false);
        	}
          }
          // With Shift held, every other type gets the same visibility as this check box, and its
          // own check box is synchronized. Unchecking with Shift therefore hides all types. Each
          // component's cm3 id is used directly as an index into eCheckBox.
          if((e.getModifiers()&ActionEvent.SHIFT_MASK)>0){
        	ccIT = ObjectPool.getDataObject().getCellComponents().iterator();
            while(ccIT.hasNext()){
              CellComponent aCellComponent = (CellComponent)ccIT.next();
          	  if(Localizations.cm3NameToCm3Id(aCellComponent.getType())!=Localizations.cm3NameToCm3Id(eCheckBox[position].getText())){
          	    aCellComponent.setVisible(eCheckBox[position].isSelected());
          	    eCheckBox[Localizations.cm3NameToCm3Id(aCellComponent.getType())].setSelected(eCheckBox[position].isSelected());
          	    ObjectPool.omegalibSSHConnector.addUpdateToCellComponentQueue(aCellComponent.getID(), true, false, false);
          	  }
            }
          }
	      // With Ctrl held, every other type gets the opposite state. Checking a type with Ctrl
	      // shows it and hides all others, and their check boxes are cleared to match.
	      if((e.getModifiers()&ActionEvent.CTRL_MASK)>0){
        	ccIT = ObjectPool.getDataObject().getCellComponents().iterator();
            while(ccIT.hasNext()){
              CellComponent aCellComponent = (CellComponent)ccIT.next();
          	  if(Localizations.cm3NameToCm3Id(aCellComponent.getType())!=Localizations.cm3NameToCm3Id(eCheckBox[position].getText())){
          	    aCellComponent.setVisible(!eCheckBox[position].isSelected());
          	    eCheckBox[Localizations.cm3NameToCm3Id(aCellComponent.getType())].setSelected(!eCheckBox[position].isSelected());
          	    ObjectPool.omegalibSSHConnector.addUpdateToCellComponentQueue(aCellComponent.getID(), true, false, false);
          	  }
            }
          }
          // With Alt held, each other type is inverted once. The first component of a type flips
          // that type's check box and takes the new state; later components of the same type,
          // found through tempCCHash, copy that flipped state. Two visible copies of one type both
          // end up hidden. Shift, Ctrl and Alt are tested in that order, so combined modifiers
          // apply one after another.
          if((e.getModifiers()&ActionEvent.ALT_MASK)>0){
	          HashSet<String> tempCCHash = new HashSet<String>();
            ccIT = ObjectPool.getDataObject().getCellComponents().iterator();
            while(ccIT.hasNext()){
              CellComponent aCellComponent = (CellComponent)ccIT.next();
          	  if(Localizations.cm3NameToCm3Id(aCellComponent.getType())!=Localizations.cm3NameToCm3Id(eCheckBox[position].getText())){
        	    if(!tempCCHash.contains(aCellComponent.getType())){
        	      aCellComponent.setVisible(!eCheckBox[Localizations.cm3NameToCm3Id(aCellComponent.getType())].isSelected());
          	      eCheckBox[Localizations.cm3NameToCm3Id(aCellComponent.getType())].setSelected(!eCheckBox[Localizations.cm3NameToCm3Id(aCellComponent.getType())].isSelected());
                  tempCCHash.add(aCellComponent.getType());
        	    }
        	    else {
        	      aCellComponent.setVisible(eCheckBox[Localizations.cm3NameToCm3Id(aCellComponent.getType())].isSelected());
        	    }
                ObjectPool.omegalibSSHConnector.addUpdateToCellComponentQueue(aCellComponent.getID(), true, false, false);
          	  }
            }
          }
        }
        else {
          // If this type has not been loaded yet, then several cases are possible:
          if(eCheckBox[position].isSelected() || cellComponentAlreadyAdded || clickCheckBoxFromPopUp){
            // doClick toggles the selection before the handler runs, so a click from clickCheckBox
            // on an already checked box would arrive unchecked. Forcing it back to selected keeps
            // the box checked while a model is chosen.
            eCheckBox[position].setSelected(true);
            componentChooser.setDialogTitle(ObjectPool.getResourceBundle().getString("mainwindow_componentchooser_dialogtitle")
                +eCheckBox[position].getText());
            selectedComponent = Localizations.nameToFileName(eCheckBox[position].getText());
            // We will remove all filters and create filter program by our self
            FileFilter[] oldFilters = componentChooser.getChoosableFileFilters();
            for(int c = 0; c < oldFilters.length; c++){
              componentChooser.removeChoosableFileFilter(oldFilters[c]);
            }
            // For Unknown we use all files
            if(eCheckBox[position].getText().equals("Unknown")){            
              componentChooser.setFileFilter(createFilter(""));
            }
            
            // Only the component-specific filter remains selectable, because the "all files"
            // option is turned off.
            componentChooser.setAcceptAllFileFilterUsed(false);
            componentChooser.setFileFilter(createFilter(eCheckBox[position].getText()));
            
            // Next case: we want to chose the model of the cell component from a file
            // but alternatively we want to use just orbs for these cells
            if(ConfigParser.getFirstBoolean("sphereCell") || componentChooser.showOpenDialog(MainWindow.this) == JFileChooser.APPROVE_OPTION){
              // We have found the cell components which are from the type that we wanted
              // Now if we want to change the number of the copies and the number is greater
              // than 0 (before user clicked the checkbox, so quantity was 0) then we have to
              // delete the last entries of wrl files and names, because a new copy was added
              if(data.getWRLFiles(position)!= null){
                // This removes the last WRL entry so that the add below replaces it instead of
                // growing the list. Example: spinner at 1, eQuantity 0 and one stored file means
                // that file is dropped and the new one takes its place. A click from clickCheckBox
                // always replaces the last entry.
                if((eQuantity[position] == 0 && data.getWRLFiles(position).size() == Integer.parseInt(eNameFieldSpinner[position].getValue().toString())) || clickCheckBoxFromPopUp){
                  data.getWRLFiles(position).remove(data.getWRLFiles(position).size()-1);
                }
              }
              if(data.getNames(position)!= null){
                // The names list follows the same replace rule: one stored name with eQuantity 0
                // gives 1 - 1 == 0, so that name is removed before the new one is appended.
                if((data.getNames(position).size()-1) == eQuantity[position] || clickCheckBoxFromPopUp){
                  data.getNames(position).remove(data.getNames(position).size()-1);
                }
              }
              
              String absolutePathAndWrlFile = ConfigParser.getFirstBoolean("sphereCell") ? "SphereCellComponent" :  componentChooser.getSelectedFile().getAbsolutePath();

              // Next we do a few preparation things:
              // First add this component to the data object
              data.addToWRLFiles(absolutePathAndWrlFile, position);
              data.addToNames(eukaryoticName[position], position);
              // If this was a new component then we have to change the field "Quantity" in dataObject from
              // 0 to 1 and to visualize it on GUI
              if(Integer.parseInt(eNameFieldSpinner[position].getValue().toString()) == 0){
                eNameFieldSpinner[position].setValue(1);
                eNameFieldSpinner[position].setEnabled(true);
                eQuantity[position] = 1;
              }
              // if we add new copy but not the first one then we just have to increase its quantity
              else{
                eNameFieldSpinner[position].setEnabled(true);
                eQuantity[position] = Integer.parseInt(eNameFieldSpinner[position].getValue().toString());
              }
              // Now the second step button can be activated
              nextButton2.setEnabled(true);
              // The copy number shown is one more than the current count when the old count equals
              // it, and the current count otherwise. Old 2 and current 2 print "#3"; old 0 and
              // current 1 print "#1".
              consolePanel.append(
            	"For "+eukaryoticName[position]+" (from #"+(oldeQuantity[position] == eQuantity[position] ? eQuantity[position]+1 : eQuantity[position])+")"+
            	" using: "+absolutePathAndWrlFile+"\n");
            }
            else // If the dialog was cancelled, deselect the checkbox unless the type was already added
              if(!cellComponentAlreadyAdded){
                // If the dialog is cancelled, a type that has never been loaded is unchecked
                // again, while an already loaded type stays checked.
                eCheckBox[position].setSelected(false);
              }
              else{
                eCheckBox[position].setSelected(true);
              }
          }
          // The checkbox was deselected and the type has not been added yet,
          // so the spinner is disabled and the quantity reset
          else if(!eCheckBox[position].isSelected() && !cellComponentAlreadyAdded){
        	// Unchecking a type that was never loaded disables its spinner and zeroes eQuantity.
        	// The spinner's own value is not reset here.
        	eNameFieldSpinner[position].setEnabled(false);
        	eQuantity[position] = 0;
          }
        }
        // Cleared on every path through the handler. Because doClick runs the listener
        // synchronously, each clickCheckBox call affects exactly one handler run.
        clickCheckBoxFromPopUp = false;
      }
    });
    // The check box starts hidden; updateComponentView shows it when a component of this type is
    // loaded.
    eCheckBox[position].setVisible(false);

    eNameFieldSpinner[position] = new JSpinner();
    // Copy counts range from 0 to 100. The spinner sits 165 pixels to the right of its check box,
    // on the same row, and reports to stateChanged.
    eNameFieldSpinnerModel[position] = new SpinnerNumberModel(0, 0, 100, 1);
    eNameFieldSpinner[position].setModel(eNameFieldSpinnerModel[position]);
    eNameFieldSpinner[position].addChangeListener(this);
    eNameFieldSpinner[position].setPreferredSize(new Dimension(50, 23));
    componentPanel.add(eNameFieldSpinner[position]);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, eNameFieldSpinner[position],
        x+165, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, eNameFieldSpinner[position],
        y, SpringLayout.NORTH, componentPanel);
    eNameFieldSpinner[position].setVisible(false);
    eNameFieldSpinner[position].setEnabled(false);
    
    eCheckBox[position].setEnabled(true);
  }
  
  /**
   * Works like createEukaryoticChooser for positions 0 to 10, using pCheckBox, prokaryoticName and
   * pQuantity. Its chooser path sets the type's filter without first removing earlier filters or
   * turning off the "all files" option.
   */
  public void createProkaryoticChooser(final int position, String name, int x, int y) {
    prokaryoticName[position] = name;

    pCheckBox[position] = new JCheckBox(name);
    pCheckBox[position].setToolTipText(ObjectPool.getResourceBundle().getString("mainwindow_settooltiptext"));
    componentPanel.add(pCheckBox[position]);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, pCheckBox[position],
        x, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, pCheckBox[position],
        y, SpringLayout.NORTH, componentPanel);
    pCheckBox[position].addMouseListener(ObjectPool.getNavigationControl().getPopupMenuListener());
    // The modifier keys follow the same rules as in the eukaryotic handler: Shift copies this
    // state to other types, Ctrl applies the opposite, and Alt inverts each other type once.
    pCheckBox[position].addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent  e) {
        boolean cellComponentAlreadyAdded = false;
        Iterator ccIT = ObjectPool.getDataObject().getCellComponents().iterator();
      	while(ccIT.hasNext()){
          CellComponent aCellComponent = (CellComponent)ccIT.next();
          if(Localizations.cm3NameToCm3Id(aCellComponent.getType())==Localizations.cm3NameToCm3Id(pCheckBox[position].getText())){
            cellComponentAlreadyAdded = true;
          }
      	}
        // The following code changes the behavior of the checkboxes if the cell components were already initialized.
        // This means if the user has already initialized the 3d view with cell components and they were not modified
        // (no new copies added) then we do not need to add them this time, but only change their visibility
        if(cellComponentAlreadyAdded && !clickCheckBoxFromPopUp){
          ccIT = ObjectPool.getDataObject().getCellComponents().iterator();
          while(ccIT.hasNext()){
        	  CellComponent aCellComponent = (CellComponent)ccIT.next();
        	  if(Localizations.cm3NameToCm3Id(aCellComponent.getType())==Localizations.cm3NameToCm3Id(pCheckBox[position].getText())){
        	    aCellComponent.setVisible(pCheckBox[position].isSelected());
        	    ObjectPool.omegalibSSHConnector.addUpdateToCellComponentQueue(aCellComponent.getID(), true, false, false);
        	  }
          }
          if((e.getModifiers()&ActionEvent.SHIFT_MASK)>0){
        	ccIT = ObjectPool.getDataObject().getCellComponents().iterator();
            while(ccIT.hasNext()){
              CellComponent aCellComponent = (CellComponent)ccIT.next();
        	  if(Localizations.cm3NameToCm3Id(aCellComponent.getType())!=Localizations.cm3NameToCm3Id(pCheckBox[position].getText())){
        	    aCellComponent.setVisible(pCheckBox[position].isSelected());
        	    pCheckBox[Localizations.cm3NameToCm3Id(aCellComponent.getType())].setSelected(pCheckBox[position].isSelected());
        	    ObjectPool.omegalibSSHConnector.addUpdateToCellComponentQueue(aCellComponent.getID(), true, false, false);
        	  }
            }
        	  
          }
	      if((e.getModifiers()&ActionEvent.CTRL_MASK)>0){
        	ccIT = ObjectPool.getDataObject().getCellComponents().iterator();
            while(ccIT.hasNext()){
              CellComponent aCellComponent = (CellComponent)ccIT.next();
        	  if(Localizations.cm3NameToCm3Id(aCellComponent.getType())!=Localizations.cm3NameToCm3Id(pCheckBox[position].getText())){
        	    aCellComponent.setVisible(!pCheckBox[position].isSelected());
        	    pCheckBox[Localizations.cm3NameToCm3Id(aCellComponent.getType())].setSelected(!pCheckBox[position].isSelected());
        	    ObjectPool.omegalibSSHConnector.addUpdateToCellComponentQueue(aCellComponent.getID(), true, false, false);
        	  }
            }
          }
          if((e.getModifiers()&ActionEvent.ALT_MASK)>0){
  	          HashSet<String> tempCCHash = new HashSet<String>();
               ccIT = ObjectPool.getDataObject().getCellComponents().iterator();
               while(ccIT.hasNext()){
            	 CellComponent aCellComponent = (CellComponent)ccIT.next();
               	 if(Localizations.cm3NameToCm3Id(aCellComponent.getType())!=Localizations.cm3NameToCm3Id(pCheckBox[position].getText())){
        	       if(!tempCCHash.contains(aCellComponent.getType())){
        	         aCellComponent.setVisible(!pCheckBox[Localizations.cm3NameToCm3Id(aCellComponent.getType())].isSelected());
           	         pCheckBox[Localizations.cm3NameToCm3Id(aCellComponent.getType())].setSelected(!pCheckBox[Localizations.cm3NameToCm3Id(aCellComponent.getType())].isSelected());
        	         tempCCHash.add(aCellComponent.getType());
        	       }
        	       else {
        	         aCellComponent.setVisible(pCheckBox[Localizations.cm3NameToCm3Id(aCellComponent.getType())].isSelected());
        	       }
                   ObjectPool.omegalibSSHConnector.addUpdateToCellComponentQueue(aCellComponent.getID(), true, false, false);
               	 }
               }
          }
        }
        else {
          // If this type has not been loaded yet, then several cases are possible:
          if(pCheckBox[position].isSelected() || cellComponentAlreadyAdded || clickCheckBoxFromPopUp){
            pCheckBox[position].setSelected(true);
            componentChooser.setDialogTitle(ObjectPool.getResourceBundle().getString("mainwindow_componentchooser_dialogtitle")
                +pCheckBox[position].getText());
            selectedComponent = Localizations.nameToFileName(pCheckBox[position].getText());
            componentChooser.setFileFilter(createFilter(pCheckBox[position].getText()));
            // Next case: we want to chose the model of the cell component from a file
            // but alternatively we want to use just orbs for these cells
            if(ConfigParser.getFirstBoolean("sphereCell") || componentChooser.showOpenDialog(MainWindow.this) == JFileChooser.APPROVE_OPTION){
              // We have found the cell components which are from the type that we wanted
              // Now if we want to change the number of the copies and the number is greater
              // than 0 (before user clicked the checkbox, so quantity was 0) then we have to
              // delete the last entries of wrl files and names, because a new copy was added
              if(data.getWRLFiles(position)!= null){
                // Same replace rule as in the eukaryotic handler: with pQuantity 0 and a stored
                // WRL count equal to the spinner value, or when forced by clickCheckBox, the last
                // entry is dropped before the new one is added.
                if((pQuantity[position] == 0 && data.getWRLFiles(position).size() == Integer.parseInt(pNameFieldSpinner[position].getValue().toString())) || clickCheckBoxFromPopUp){
                  data.getWRLFiles(position).remove(data.getWRLFiles(position).size()-1);
                }
              }
              if(data.getNames(position)!= null){
                if((data.getNames(position).size()-1) == pQuantity[position] || clickCheckBoxFromPopUp){
                  data.getNames(position).remove(data.getNames(position).size()-1);
                }
              }  
              
              String absolutePathAndWrlFile = ConfigParser.getFirstBoolean("sphereCell") ? "SphereCellComponent" :  componentChooser.getSelectedFile().getAbsolutePath();
              
              // Next we do a few preparation things:
              // First add this component to the data object
              data.addToWRLFiles(absolutePathAndWrlFile, position);  
              data.addToNames(prokaryoticName[position], position);
              // If this was a new component then we have to change the field "Quantity" in dataObject from
              // 0 to 1 and to visualize it on GUI
              if(Integer.parseInt(pNameFieldSpinner[position].getValue().toString()) == 0){
                pNameFieldSpinner[position].setValue(1);
                pNameFieldSpinner[position].setEnabled(true);
                pQuantity[position] = 1;
              }
              // if we add new copy but not the first one then we just have to increase its quantity
              else{
                pNameFieldSpinner[position].setEnabled(true);
                pQuantity[position] = Integer.parseInt(pNameFieldSpinner[position].getValue().toString());
              }
              // Now the second step button can be activated
              nextButton2.setEnabled(true);
	          consolePanel.append(
	            	"For "+prokaryoticName[position]+" (from #"+(oldpQuantity[position] == pQuantity[position] ? pQuantity[position]+1 : pQuantity[position])+")"+
	            	" using: "+absolutePathAndWrlFile+"\n");
            }   
            else // If the dialog was cancelled, deselect the checkbox unless the type was already added
              if(!cellComponentAlreadyAdded){
                pCheckBox[position].setSelected(false);
                }
                else{
                  pCheckBox[position].setSelected(true);
                }
          }
          // The checkbox was deselected and the type has not been added yet,
          // so the spinner is disabled and the quantity reset
          else if(!pCheckBox[position].isSelected() && !cellComponentAlreadyAdded){
        	// Unchecking a type that was never loaded disables its spinner and zeroes pQuantity,
        	// leaving the spinner's value unchanged.
        	pNameFieldSpinner[position].setEnabled(false);
        	pQuantity[position] = 0;
          }
        }
    	clickCheckBoxFromPopUp = false;
      }
    });
    pCheckBox[position].setVisible(false);

    pNameFieldSpinner[position] = new JSpinner();
    pNameFieldSpinnerModel[position] = new SpinnerNumberModel(0, 0, 100, 1);
    pNameFieldSpinner[position].setModel(pNameFieldSpinnerModel[position]);
    pNameFieldSpinner[position].addChangeListener(this);
    pNameFieldSpinner[position].setPreferredSize(new Dimension(50, 23));
    componentPanel.add(pNameFieldSpinner[position]);
    springLayoutComponentPanel.putConstraint(SpringLayout.WEST, pNameFieldSpinner[position],
        x+165, SpringLayout.WEST, componentPanel);
    springLayoutComponentPanel.putConstraint(SpringLayout.NORTH, pNameFieldSpinner[position],
        y, SpringLayout.NORTH, componentPanel);
    pNameFieldSpinner[position].setVisible(false);
    pNameFieldSpinner[position].setEnabled(false);
    
    pCheckBox[position].setEnabled(true);
  }
  
  /**
   * This method is used to reconstruct the gui of the chooser from the cell components are already 
   * selected and the data saved.
   * @param checkBoxIndex
   */
  public void clickCheckBox(int checkBoxIndex){
	  // The clickCheckBoxFromPopUp = true, forces the following code not to care if the cell component is selected yet 
      clickCheckBoxFromPopUp = true;
      // doClick toggles the box and runs its action listener synchronously, so the flag set just
      // above is still true inside the handler, which clears it. The index must be valid for the
      // array of the current cell type.
      if(data.getCellType() == 'e'){      
    	  eCheckBox[checkBoxIndex].doClick();
      }
      else{
          pCheckBox[checkBoxIndex].doClick();
      }
  }
  
  /**
   * Return the visibility status of a cell component selected in the chooser
   * @param cm3ID
   */
  public boolean isCellComponentTypeVisible(int cm3ID) {
	  // cm3ID is used directly as an array index, so it must be below 18 for eukaryotic cells and
	  // below 11 for prokaryotic cells.
	  if(data.getCellType() == 'e'){      
		  return eCheckBox[cm3ID].isSelected();
	  }
	  else{
	      return pCheckBox[cm3ID].isSelected();
	  }
  }

  // Do new 3Dscene
  public void doFirstStep( char cellType ) {
    // doClick on the radio button selects it and runs its listener, which stores the cell type and
    // builds the check boxes.
    if( cellType == 'e' ) {
      eukaryoticCellRadioButton.doClick();
      eukaryoticCellRadioButton.setSelected(true);
    } else {
      prokaryoticCellRadioButton.doClick();
      prokaryoticCellRadioButton.setSelected(true);
    }

    // The button is enabled before doClick, because a disabled button's model ignores the
    // simulated press and the FirstStep action would not run.
    nextButton.setEnabled(true);
    
    nextButton.doClick();
  }
  
  public void updateComponentView(String componentName, String synyonym, String componentFile, Transform3D componentMatrix, String[] pdbFiles){
	if(data.getCellType() == 'e'){
      // The spinner goes up by one from the value just stored in eQuantity. Its change event
      // therefore sees a step of exactly one, pads nothing, and raises eQuantity. Example: spinner
      // 2 sets eQuantity to 2, the spinner becomes 3, and stateChanged sets eQuantity to 3, unless
      // the type's cm4 id is 5.
      int currentComponentID = Localizations.cm3NameToCm3Id(componentName);
	  eQuantity[currentComponentID] = Integer.parseInt(eNameFieldSpinner[currentComponentID].getValue().toString());
	  eCheckBox[currentComponentID].setVisible(true);
	  eCheckBox[currentComponentID].setSelected(true);
	  int newSpinnerValue =  Integer.parseInt(eNameFieldSpinner[currentComponentID].getValue().toString()) + 1; 
	  eNameFieldSpinner[currentComponentID].setValue(newSpinnerValue);
	  eNameFieldSpinner[currentComponentID].setEnabled(true);
	  eCheckBox[currentComponentID].setEnabled(true);
	  // Name, synonym, WRL file and transform are each appended once per call. PDB files are
	  // appended only when the array is non-empty, so pdbFiles must be non-null, though it may be
	  // empty.
	  data.addToNames(componentName, currentComponentID);
	  data.addToSynonyms(synyonym, currentComponentID);
	  data.addToWRLFiles(componentFile, currentComponentID); 
	  if(pdbFiles.length>0){
		data.addToPDBFiles(pdbFiles, currentComponentID);
	  }
	  data.addToTransform3Ds(componentMatrix, currentComponentID);
	  nextButton2.setEnabled(true);
	}
	else{
      // This is the prokaryotic counterpart: the same sequence runs on pCheckBox,
      // pNameFieldSpinner and pQuantity.
      int currentComponentID = Localizations.cm3NameToCm3Id(componentName);
	  pQuantity[currentComponentID] = Integer.parseInt(pNameFieldSpinner[currentComponentID].getValue().toString());
	  pCheckBox[currentComponentID].setVisible(true);
	  pCheckBox[currentComponentID].setSelected(true);
	  int newSpinnerValue =  Integer.parseInt(pNameFieldSpinner[currentComponentID].getValue().toString()) + 1; 
	  pNameFieldSpinner[currentComponentID].setValue(newSpinnerValue);
	  pNameFieldSpinner[currentComponentID].setEnabled(true);
	  pCheckBox[currentComponentID].setEnabled(true);
	  data.addToNames(componentName, currentComponentID);
	  data.addToSynonyms(synyonym, currentComponentID);
	  data.addToWRLFiles(componentFile, currentComponentID); 
	  if(pdbFiles.length>0){
		data.addToPDBFiles(pdbFiles, currentComponentID);
	  }
	  data.addToTransform3Ds(componentMatrix, currentComponentID);
	  nextButton2.setEnabled(true);
	}
  }
  
  /**
   * Each slot gets the growth from old to new, and a drop leaves 0. Old {2, 5} and new {3, 1} give
   * {1, 0}. The loop runs over oldCounts, so newCounts must be at least as long.
   */
  public int[] findChanges(int[] oldCounts, int[] newCounts){
    int[] changes = new int[newCounts.length];
    for(int i = 0; i < oldCounts.length; i++){
      if(newCounts[i]>=oldCounts[i]){
        changes[i] = newCounts[i]-oldCounts[i];
      }
      else {
        if(newCounts[i]>=oldCounts[i]){
          changes[i] = oldCounts[i];
        }
      }
    }
    return changes;
  }
  
  /**
   * The filter shows directories and files with a .wrl, .vrml, .vrml2 or .vrml97 extension in any
   * letter case. For a non-empty name, the file name must also contain the name from
   * nameToFileName, with a case-sensitive match; when cm3NameToCm4Id returns 1, the last two
   * characters of that name are dropped first. For "Rough ER", any file whose name contains
   * "agranular" is refused.
   */
  public FileFilter createFilter(final String cellComponentsName){
      return new FileFilter() {
        @Override
		public boolean accept(File f) {
          if (f.isDirectory()) {
            return true;
          }
          // We check the cell component's name 
          String fileName = Localizations.nameToFileName(cellComponentsName);
          if(!cellComponentsName.isEmpty()){
            if(Localizations.cm3NameToCm4Id(cellComponentsName)==1){
              fileName = fileName.substring(0,fileName.length()-2);
            }
          }
          // Now we check the extensions of the files, e.g. ".wrl"
          if( !f.getName().toLowerCase().endsWith(".wrl")
            		  && !f.getName().toLowerCase().endsWith(".vrml")
            		  && !f.getName().toLowerCase().endsWith(".vrml2") 
            		  && !f.getName().toLowerCase().endsWith(".vrml97")){
            return false;
          }
          // The file name must contain the component's file name (case-sensitive)
          if((!cellComponentsName.isEmpty() 
                 && !f.getName().contains(fileName))
                 || (cellComponentsName.equals("Rough ER") && f.getName().contains("agranular"))
                 ){
            return false;
          }
          return true;
        }
        @Override
		public String getDescription() {
          // The description adds the component name in parentheses only when a name was given.
          return ObjectPool.getResourceBundle().getString("mainwindow_getdescription_wrl")+(cellComponentsName.isEmpty()? "" : " ("+cellComponentsName+")");
        }
      };
  }
  
  private void checkConfiguration(){
	// Load the last used layout, if there is one
    String lastLayout = "";  
    // A null or empty lastLayout setting skips loading, leaving the layout already in place.
    lastLayout = ConfigParser.getFirstString("lastLayout");
    if(lastLayout != null && !lastLayout.isEmpty()){
      new LoadLayout().loadLayout(lastLayout);
    }
  }
  
  public JPanel getComponentPanel() {
    return componentPanel;
  }
  
  public JScrollPane getGuidePanel() {
    return guideScrollPane;
  }

  public int[] getComponentQuantities(){
    // Returns eQuantity if any entry is negative, otherwise pQuantity if any entry is negative,
    // and null otherwise. With the non-negative counts this class stores, the result is null.
    for( int i = 0; i < eQuantity.length; i++) {
      if( eQuantity[i] < 0 ) {
        return eQuantity;
      }
    }
    
    for( int i = 0; i < pQuantity.length; i++) {
      if( pQuantity[i] < 0 ) {
        return pQuantity;
      }
    }
    return null;
  }
  
  public int[] getEQuantity(){
    // These getters return the live arrays, not copies, so a caller's writes change the counts
    // that stateChanged compares against.
    return eQuantity;
  }

  public void resetEQuantity(int i){
    eQuantity[i] = 0;
  }
  
  public void resetEQuantities(){
    for(int i = 0; i < eQuantity.length; i++){
      eQuantity[i] = 0;
    }
  }
  
  public int[] getOldEQuantity(){
    return oldeQuantity;
  }
  
  public void resetOldEQuantities(){
    for(int i = 0; i < oldeQuantity.length; i++){
      oldeQuantity[i] = 0;
    }
  }
  
  public int[] getPQuantity(){
    return pQuantity;
  }
  
  public void resetPQuantity(int i){
    pQuantity[i] = 0;
  }
  
  public void resetPQuantities(){
    for(int i = 0; i < pQuantity.length; i++){
      pQuantity[i] = 0;
    }
  }
  
  public int[] getOldPQuantity(){
    return oldpQuantity;
  }
  
  public void resetOldPQuantities(){
    for(int i = 0; i < oldpQuantity.length; i++){
      oldpQuantity[i] = 0;
    }
  }
  
  public int[] getOldQuantity(){
    // Picks the old-count array that matches the cell type stored in DataPool.
    return ObjectPool.getDataObject().getCellType()=='e' ? oldeQuantity : oldpQuantity;
  }
  
  // Resets all changes in the 'Distribution' pane
  public void resetDistributionSettings() {
    try{
      if(randomDistributionAlgorithmCB != null){
        // A mode outside 0 to 2 makes setSelectedIndex throw IllegalArgumentException, which is
        // only printed. A valid index fires the combo box's action listener, which writes the mode
        // back and toggles the spinners; the branches below then set the same state again.
        randomDistributionAlgorithmCB.setSelectedIndex(ConfigParser.getFirstInteger("cellComponentDistributionMode"));
        randomDistributionAlgorithmCB.revalidate();
        int mode = randomDistributionAlgorithmCB.getSelectedIndex();
        if(mode == 0) {
          randomSeedSpinner.setEnabled(true);
          randomSeedSpinner.setVisible(true);
          comparisonDistanceSpinner.setEnabled(false);
          comparisonDistanceSpinner.setVisible(false);
          randomSeedSpinner.setToolTipText(ObjectPool.getResourceBundle().getString("mainwindow_seedspinner_tooltip"));
          // In mode 0 this resets the label to the seedlabel resource text, which is the text the
          // label was created with.
          spinnerLabel.setText(ObjectPool.getResourceBundle().getString("mainwindow_seedlabel"));
        }
        else if (mode == 1) {
          randomSeedSpinner.setEnabled(false);
          randomSeedSpinner.setVisible(false);
          comparisonDistanceSpinner.setEnabled(true);
          comparisonDistanceSpinner.setVisible(true);
          try{
            randomSeedSpinner.setToolTipText(ObjectPool.getResourceBundle().getString("mainwindow_seedspinner_tooltip2")+ConfigParser.getFirstLong("cellComponentDistributionSeed"));
          }catch (java.lang.NumberFormatException e1){
            e1.printStackTrace();
          }catch (Exception e1){
              e1.printStackTrace();
          }
          spinnerLabel.setText(ObjectPool.getResourceBundle().getString("mainwindow_spinnerlabel_text")); 
        }
        else {
          randomSeedSpinner.setEnabled(false);
          randomSeedSpinner.setVisible(false);
          comparisonDistanceSpinner.setEnabled(false);
          comparisonDistanceSpinner.setVisible(false);
          spinnerLabel.setText("");
        }
      }
    } catch(java.lang.NumberFormatException e){
      e.printStackTrace();
    } catch(Exception e){
      e.printStackTrace();
    }
  }

  public String[] getEukaryoticName() {
    return eukaryoticName;
  }
  
  public StereoPanel getStereoPanel() {
    return stereoFrame.getPanel();
  }
  
  public String[] getProkaryoticName() {
    return prokaryoticName;
  }
  
  public boolean getWithoutCollision() {
    return withoutCollision;
  }
  
  public JLabel getGuideLabel() {
    return guideLabel;
  }
  
  public boolean getFirstStepSingleton() {
    return firstStepSingleton;
  }
  
  public void setFirstStepSingleton(boolean singleton) {
    firstStepSingleton = singleton;
  }
  
  public boolean getSecondStepSingleton() {
    return secondStepSingleton;
  }
  
  public void setSecondStepSingleton(boolean singleton) {
    secondStepSingleton = singleton;
  }
  
  public JSpinner[] getENameField(){
    return eNameFieldSpinner;
  }
  
  public JSpinner[] getPNameField(){
    return pNameFieldSpinner;
  }
  
  public JTextArea getConsolePanel() {
    return consolePanel;
  }
  
  public JLabel getPdbLabel() {
    return pdbLabel;
  }
  
  public JScrollPane getConsolePane() {
    return consoleScrollPane;
  }
  
  public boolean getAddActionBoolean() {
    return addActionBoolean;
  }
  
  public void resetAddActionBoolean() {
    addActionBoolean = true;
  }
 
  public void setVisibleDistributionPane(boolean visibility) {
    // The comparison spinner is always hidden here. When the pane is shown,
    // resetDistributionSettings then shows the spinner that the stored mode calls for.
    distributionLabel.setVisible(visibility);
    if(randomDistributionAlgorithmCB!=null){
      randomDistributionAlgorithmCB.setVisible(visibility);
    }
    randomSeedSpinner.setVisible(visibility);
    randomSeedSpinner.setEnabled(visibility);
    comparisonDistanceSpinner.setVisible(false);
    comparisonDistanceSpinner.setEnabled(false);
    spinnerLabel.setVisible(visibility);
    if(visibility){
      resetDistributionSettings(); 
    }
  }
  
  public void setSavingAllowed(boolean savingAllowed){
    // Saving permission is forwarded to both the toolbar buttons and the menu items.
    guiBottons.setSavingAllowed(savingAllowed);
    menuItems.setSavingAllowed(savingAllowed);
  }
  
  public void appendToConsolePanel(String s){
	  consolePanel.append(s);
	  // Moving the caret to the end makes the scroll pane follow new text. The length is read
	  // through the main window that ObjectPool holds.
	  consolePanel.setCaretPosition(ObjectPool.getMainWindowObject().getConsolePanel().getText().length());
  }

  // Numbers have changed
  public void stateChanged( ChangeEvent e ) {
	// Any copy-number edit in the pathway panel is stopped before counts and lists change.
	ObjectPool.getPathwayCreation().stopCopyNumbersEditing();
	// Finds the spinner that fired the event. A raise is accepted unless the type's cm4 id is 5. A
	// lower or equal value is accepted only while it is not below oldeQuantity, and for id 5 only
	// when it is at most 1. Anything else puts the spinner back to eQuantity. Example:
	// oldeQuantity 2, eQuantity 4: a value of 3 is accepted, while 1 is reset to 4.
	for( int i = 0; i < eNameFieldSpinner.length; i++ ) {
      if( e.getSource().equals(eNameFieldSpinner[i]) ) {
    	// Check if the number is increased than add the models
        if( eQuantity[i] < Integer.parseInt(eNameFieldSpinner[i].getValue().toString()) && Localizations.cm3NameToCm4Id(eCheckBox[i].getText()) != 5){
        	// If this is not directly after 0, then find and add the missing entries
        	if(eQuantity[i] + 1 < Integer.parseInt(eNameFieldSpinner[i].getValue().toString())){
        		// A jump of more than one (a typed value, e.g. 2 to 5) pads the names, files and
        		// PDB lists by repeating the entry at index eQuantity[i]-1, the last recorded
        		// copy, until each list holds the new count. Two entries become five, with indices
        		// 2 to 4 copying index 1. This relies on eQuantity[i] being at least 1. A step of
        		// exactly one pads nothing here, so a list can be shorter; then its last entry is
        		// repeated.
        		if(data.getNames(i) != null){
        		  while(data.getNames(i).size() < Integer.parseInt(eNameFieldSpinner[i].getValue().toString())){
        		    data.getNames(i).add(data.getNames(i).get(Math.min(eQuantity[i], data.getNames(i).size()) - 1));
        		  }
        		}
        		if(data.getWRLFiles(i)!= null){
        		  while(data.getWRLFiles(i).size() < Integer.parseInt(eNameFieldSpinner[i].getValue().toString())){
        		    data.getWRLFiles(i).add(data.getWRLFiles(i).get(Math.min(eQuantity[i], data.getWRLFiles(i).size()) - 1));
        		  }
        		}
        		if(data.getPDBFiles(i)!= null){
        		  while(data.getPDBFiles(i).size() < Integer.parseInt(eNameFieldSpinner[i].getValue().toString())){
        		    data.getPDBFiles(i).add(data.getPDBFiles(i).get(Math.min(eQuantity[i], data.getPDBFiles(i).size()) - 1));
        		  }
        		}    		
        	}
        	// On a raise, the count is stored after any padding, so the padding loops still read
        	// the previous count as the index of the entry to copy.
        	eQuantity[i] = Integer.parseInt(eNameFieldSpinner[i].getValue().toString());
        }
      // When the user does not add a model by pressing add, but rather decreases the number in the spinner
      // then the last model is removed
        else if((oldeQuantity[i] < Integer.parseInt(eNameFieldSpinner[i].getValue().toString())+1) && (1>=Integer.parseInt(eNameFieldSpinner[i].getValue().toString()) || Localizations.cm3NameToCm4Id(eCheckBox[i].getText()) != 5)){
          //Removing last model entries
          if(data.getNames(i) != null){
	        // Each list is trimmed only when its size equals the previous count and exceeds 1, and
	        // by at most one entry per event. Three names with eQuantity 3 and the spinner at 2
	        // leave two names.
	        if(data.getNames(i).size()==eQuantity[i] && data.getNames(i).size() > 1){
	          data.getNames(i).remove(data.getNames(i).size()-1);
	        }
          }
          if(data.getWRLFiles(i)!= null){
	        if(data.getWRLFiles(i).size()==eQuantity[i] && data.getWRLFiles(i).size() > 1){
	          data.getWRLFiles(i).remove(data.getWRLFiles(i).size()-1);
	        }
	      }
	      if(data.getPDBFiles(i)!= null){
	        if(data.getPDBFiles(i).size()==eQuantity[i] && data.getPDBFiles(i).size() > 1){
		      data.getPDBFiles(i).remove(data.getPDBFiles(i).size()-1);
		    }
	      }
	      // The pathway panel receives the new copy count only when it is positive.
	      eQuantity[i] = Integer.parseInt(eNameFieldSpinner[i].getValue().toString());
	      if(eQuantity[i] > 0){
	    	ObjectPool.getPathwayCreation().updateCopyNumbersOfCm3ID(i, eQuantity[i]);
	      }
   	  } else {
    		// Setting the spinner back fires another change event, which is handled by this same
    		// method.
    		eNameFieldSpinner[i].setValue(eQuantity[i]);
      }
    }
  }	
  // The prokaryotic loop applies the same three cases, except that raises are refused for cm4 id
  // 20 instead of 5.
  for( int i = 0; i < pNameFieldSpinner.length; i++ ) {
    if( e.getSource().equals(pNameFieldSpinner[i]) ) {
          // Check if the number is increased than add the models
          if( pQuantity[i] < Integer.parseInt(pNameFieldSpinner[i].getValue().toString()) && Localizations.cm3NameToCm4Id(pCheckBox[i].getText()) != 20){
        	// If this is not directly after 0, then find and add the missing entries
          	if(pQuantity[i] + 1 < Integer.parseInt(pNameFieldSpinner[i].getValue().toString())){
          		if(data.getNames(i) != null){
	        		  while(data.getNames(i).size() < Integer.parseInt(pNameFieldSpinner[i].getValue().toString())){
	        		    data.getNames(i).add(data.getNames(i).get(Math.min(pQuantity[i], data.getNames(i).size()) - 1));
	        		  }
          		}
          		if(data.getWRLFiles(i)!= null){
	        		  while(data.getWRLFiles(i).size() < Integer.parseInt(pNameFieldSpinner[i].getValue().toString())){
	        		    data.getWRLFiles(i).add(data.getWRLFiles(i).get(Math.min(pQuantity[i], data.getWRLFiles(i).size()) - 1));
	        		  }
          		}
          		if(data.getPDBFiles(i)!= null){
	        		  while(data.getPDBFiles(i).size() < Integer.parseInt(pNameFieldSpinner[i].getValue().toString())){
	        		    data.getPDBFiles(i).add(data.getPDBFiles(i).get(Math.min(pQuantity[i], data.getPDBFiles(i).size()) - 1));
	        		  }
          		}
          	}
        	pQuantity[i] = Integer.parseInt(pNameFieldSpinner[i].getValue().toString());
        }
        // When the user does not add a model by pressing add, but rather decreases the number in the spinner
        // then the last model is removed
        else if((oldpQuantity[i] < Integer.parseInt(pNameFieldSpinner[i].getValue().toString())+1) && (1>=Integer.parseInt(pNameFieldSpinner[i].getValue().toString()) || Localizations.cm3NameToCm4Id(pCheckBox[i].getText()) != 20)){
          //Removing last model entries
          if(data.getNames(i) != null){
	        if(data.getNames(i).size()==pQuantity[i] && data.getNames(i).size() > 1){
	          data.getNames(i).remove(data.getNames(i).size()-1);
	        }
          }
          if(data.getWRLFiles(i)!= null){
	        if(data.getWRLFiles(i).size()==pQuantity[i] && data.getWRLFiles(i).size() > 1){
	          data.getWRLFiles(i).remove(data.getWRLFiles(i).size()-1);
	        }
	      }
	      if(data.getPDBFiles(i)!= null){
	        if(data.getPDBFiles(i).size()==pQuantity[i] && data.getPDBFiles(i).size() > 1){
		      data.getPDBFiles(i).remove(data.getPDBFiles(i).size()-1);
		    }
	      }
	      pQuantity[i] = Integer.parseInt(pNameFieldSpinner[i].getValue().toString());
	      if(pQuantity[i] > 0){
	    	ObjectPool.getPathwayCreation().updateCopyNumbersOfCm3ID(i, pQuantity[i]);
	      }
   	  } else {
    		pNameFieldSpinner[i].setValue(pQuantity[i]);
      }
    }
  }
  if( e.getSource().equals(randomSeedSpinner) ) {
    // The seed model holds Double values, so the value is parsed as a Double and truncated to a
    // long. That long is saved to the configuration and applied to the random source used for
    // placing cell components.
    long newSeed = new Double(randomSeedSpinner.getValue().toString()).longValue();
    ConfigParser.setValue("cellComponentDistributionSeed", Long.toString(newSeed));
    ObjectPool.getVisualizationController().getCellComponentsUniqueRandom().setSeed(newSeed);
  }
  
  if( e.getSource().equals(comparisonDistanceSpinner) ) {
    // The distance is re-parsed as a double and saved, so the next placement run uses it.
    ConfigParser.setValue("cellComponentTypesComparisonDistance", Double.toString(Double.parseDouble(comparisonDistanceSpinner.getValue().toString())));
  }
}

  public void lockWindow(boolean lock){
	  // Locking disables the whole frame, so it ignores input until lockWindow(false) enables it
	  // again.
	  if(lock){
	    setEnabled(false);
	  }
	  else{
		setEnabled(true); 
	  }
  }

}
