/*
 * Builds and manages the InfoNode docking layout of the main window. The expected order is
 * getInstance, initializeViewArray, addComponent for each slot, addViewsToViewMap and then
 * initializeRootWindow. The root window is built from the view map, and the fixed split layout
 * reads views 0 to 9, so ten slots must be filled first. hideAllTitles switches on and off a
 * prepared property set that strips tab titles, tab buttons and borders. TabComponentNoBorder
 * supplies the zero-inset borders used throughout.
 */
package org.lorneren.cm1.gui.elements;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Shape;
import java.awt.geom.RoundRectangle2D;

import net.infonode.docking.DockingWindow;
import net.infonode.docking.RootWindow;
import net.infonode.docking.SplitWindow;
import net.infonode.docking.TabWindow;
import net.infonode.docking.View;
import net.infonode.docking.properties.RootWindowProperties;
import net.infonode.docking.theme.ShapedGradientDockingTheme;
import net.infonode.docking.util.DockingUtil;
import net.infonode.docking.util.PropertiesUtil;
import net.infonode.docking.util.ViewMap;
import net.infonode.gui.shaped.border.ShapedBorder;
import net.infonode.tabbedpanel.titledtab.TitledTabBorderSizePolicy;
import net.infonode.util.Direction;

public class InfonodeOperations {

    /**
     * To keep track of all views and create their corresponding ViewMap.
     */
    private static InfonodeOperations instance = null;
    /**
     * Views are registered under their index in the views array, which serves as their id.
     */
    private ViewMap viewMap = new ViewMap();
    private RootWindow rootWindow;
    private RootWindowProperties rootWindowProps = new RootWindowProperties();
    private View[] views;
    private DockingWindow standardLayout;
    private RootWindowProperties hideTabTitleStyleProperties;
    /**
     * Records whether the title-hiding properties are currently applied; starts false, so the
     * first hideAllTitles call hides the titles.
     */
    private boolean toggleTitles = false;

    /**
     * Constructor.
     */
    public InfonodeOperations() {
    }

    /**
     * Adds all Views to the ViewMap which is needed to identify the views in
     * the nodes of the Window tree.
     */
    public void addViewsToViewMap() {
        // Fails if initializeViewArray has not been called, because views is still null.
        for (int i = 0; i < views.length; i++) {
            viewMap.addView(i, views[i]);
        }
    }

    /**
     * Sets up the structure of the Docking Windows inside the main Window The
     * InfoNode documentation explains this in detail If new gui elements are
     * wanted, this is the place to make the changes
     */
    public void initializeRootWindow() {
        TabWindow tabWindow, tabWindowUniverse;
        // The layout below gives the left column 21.5% of the width: views 3 and 6 as tabs in the
        // top quarter, view 0 beneath. The right side gives its top 85% to a vertical split with
        // tabs 2, 7, 8 and 9 above view 5. The bottom 15% holds views 1 and 4 side by side at
        // 70/30.
        rootWindow = DockingUtil.createHeavyweightSupportedRootWindow(viewMap, false);

        //Create the initial split window layout: a narrow left column and a wider right area of nested splits.
        standardLayout = new SplitWindow(
                true, 0.215f,
                 new SplitWindow(false, 0.250787f,
                        tabWindow = new TabWindow(new DockingWindow[]{views[3],views[6]}),
                        views[0]
               ),
               new SplitWindow(false, 0.85f,
                    new SplitWindow(false, 0.7f,
                        tabWindowUniverse = new TabWindow(new DockingWindow[]{views[2],views[7], views[8], views[9]}),
                        views[5]
                    ),
                    new SplitWindow(true, 0.7f, views[1], views[4])
                )
        );

        //Select the first tab in both tab windows.
        tabWindow.setSelectedTab(0);
        // The tab windows are assigned inside the constructor expression above, so selection is
        // only possible after the whole layout has been built.
        tabWindowUniverse.setSelectedTab(0);

        //Set the split window as the root window content
        rootWindow.setWindow(standardLayout);

        //Disable the upper window bar.
        rootWindow.getWindowBar(Direction.UP).setEnabled(false);

        // creating size and gradient color properties

        ShapedGradientDockingTheme theme = new ShapedGradientDockingTheme();
        theme.getRootWindowProperties().getViewProperties().getViewTitleBarProperties().setVisible(false);
        theme.getRootWindowProperties().getViewProperties().getViewTitleBarProperties().setOrientation(Direction.LEFT);

        // Values set on rootWindowProps take priority over the theme's defaults, and the root
        // window inherits both.
        rootWindowProps.addSuperObject(theme.getRootWindowProperties());
        rootWindow.getRootWindowProperties().addSuperObject(rootWindowProps);

        // Creating no border button tabs properties
        hideTabTitleStyleProperties = PropertiesUtil.createTitleBarStyleRootWindowProperties();
        hideTabTitleStyleProperties.getComponentProperties().setBorder(new TabComponentNoBorder());
        hideTabTitleStyleProperties.getComponentProperties().setInsets(new Insets(0, 0, 0, 0));
        hideTabTitleStyleProperties.getTabWindowProperties().getTabbedPanelProperties().getContentPanelProperties().getComponentProperties().setBorder(new TabComponentNoBorder());
        hideTabTitleStyleProperties.getTabWindowProperties().getTabbedPanelProperties().getContentPanelProperties().getComponentProperties().setInsets(new Insets(0, 0, 0, 0));
        hideTabTitleStyleProperties.getTabWindowProperties().getTabbedPanelProperties().setShadowBlendAreaSize(0);
        hideTabTitleStyleProperties.getTabWindowProperties().getTabProperties().getTitledTabProperties().getNormalProperties().setDirection(Direction.LEFT);
        hideTabTitleStyleProperties.getTabWindowProperties().getTabProperties().getTitledTabProperties().getNormalProperties().setTextVisible(false);
        hideTabTitleStyleProperties.getTabWindowProperties().getTabProperties().getTitledTabProperties().getNormalProperties().setTextTitleComponentGap(0);
        hideTabTitleStyleProperties.getTabWindowProperties().getTabProperties().getNormalButtonProperties().getCloseButtonProperties().setVisible(false);
        hideTabTitleStyleProperties.getTabWindowProperties().getTabProperties().getNormalButtonProperties().getDockButtonProperties().setVisible(false);
        hideTabTitleStyleProperties.getTabWindowProperties().getTabProperties().getNormalButtonProperties().getMinimizeButtonProperties().setVisible(false);
        hideTabTitleStyleProperties.getTabWindowProperties().getTabProperties().getNormalButtonProperties().getRestoreButtonProperties().setVisible(false);
        hideTabTitleStyleProperties.getTabWindowProperties().getTabProperties().getNormalButtonProperties().getUndockButtonProperties().setVisible(false);
        hideTabTitleStyleProperties.getTabWindowProperties().getTabProperties().getTitledTabProperties().setBorderSizePolicy(TitledTabBorderSizePolicy.INDIVIDUAL_SIZE);

        hideTabTitleStyleProperties.getViewProperties().getViewTitleBarProperties().setContentTitleBarGap(0);
        hideTabTitleStyleProperties.getViewProperties().getViewTitleBarProperties().getNormalProperties().setTitleVisible(false);
        hideTabTitleStyleProperties.getViewProperties().getViewTitleBarProperties().setVisible(false);

        hideTabTitleStyleProperties.getWindowAreaProperties().setBorder(new TabComponentNoBorder());
        hideTabTitleStyleProperties.getWindowAreaProperties().setInsets(new Insets(0, 0, 0, 0));

    }

    /**
     * Getters and Setters
     */
    public RootWindow getRootWindow() {
        return rootWindow;
    }

    /**
     * Must be called before addComponent; calling it again discards every view added so far.
     */
    public void initializeViewArray(int arraySize) {
        views = new View[arraySize];
    }

    /**
     * location must lie within the array size, otherwise the assignment throws.
     */
    public void addComponent(Component swingComponent, int location, String componentName) {
        views[location] = new View(componentName, null, swingComponent);
        views[location].setBorder(new TabComponentNoBorder());
        views[location].getInsets().set(0, 0, 0, 0);
    }

    public void removeComponent(int location) {
        // Only clears the array slot; a view already added to the view map or the layout stays
        // there.
        views[location] = null;
    }

    public View getComponent(int componentNumber) {
        return views[componentNumber];
    }

    public int getComponentCount() {
        // Counts array slots, including empty ones.
        return views.length;
    }

    /**
     * Makes this class work as singleton.
     */
    public static InfonodeOperations getInstance() {
        if (instance == null) {
            instance = new InfonodeOperations();
        }
        return instance;
    }

    public ViewMap getViewMap() {
        return viewMap;
    }

    public DockingWindow getStandardLayout() {
        return standardLayout;
    }

    public void hideAllTitles() {
        // Each call flips the state, so calls alternate between hiding and restoring the titles.
        toggleTitles = !toggleTitles;
        if (toggleTitles) {
            rootWindow.getRootWindowProperties().addSuperObject(hideTabTitleStyleProperties);
            // View 2 is the first tab of the large tab window; only its parent window is given the
            // borderless style directly.
            DockingWindow parent = views[2].getWindowParent();
            if (parent != null) {
                parent.setBorder(new TabComponentNoBorder());
                parent.getInsets().set(0, 0, 0, 0);
            }
        } else {
            rootWindow.getRootWindowProperties().removeSuperObject(hideTabTitleStyleProperties);
        }
    }

    /**
     * Inner class for creating components without border
     */
    public class TabComponentNoBorder implements ShapedBorder {

        @Override
        public Insets getBorderInsets(Component c) {
            // The border takes no space, so views and windows using it fill their bounds
            // completely.
            return new Insets(0, 0, 0, 0);
        }

        @Override
        public boolean isBorderOpaque() {
            return true;
        }

        @Override
        public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
            Graphics2D g2d = (Graphics2D) g;
            Shape shape = getShape(c, x, y, width, height);
            g2d.setColor(Color.BLACK);
            // A zero-width stroke draws the thinnest line the device supports, and the shape below
            // has no size, so nothing visible is painted.
            g2d.setStroke(new BasicStroke(0.0f));
            g2d.draw(shape);
        }

        public Shape getShape(Component c, int x, int y, int width, int height) {
            // Width, height and corner arcs are all zero, which gives a degenerate rectangle at
            // the border's origin.
            RoundRectangle2D border = new RoundRectangle2D.Double(x, y, 0, 0, 0, 0);
            return border;
        }
    }
}
