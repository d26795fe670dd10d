package org.lorneren.cm1.nodeplacingalgorithms;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;
import javax.swing.SpinnerNumberModel;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Edge;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Layout;
import org.lorneren.cm1.nodeplacingalgorithm.CM4LayoutAlgorithmGUI;
import org.lorneren.cm1.nodeplacingalgorithm.CM4Node;
import org.lorneren.cm1.nodeplacingalgorithm.UniqueRandom;

public class FR3DLayout extends CM4Layout
{

    /**
     * This field and the other static settings are shared by every FR3DLayout. The constructor,
     * doLayout and the Apply button overwrite them for all instances.
     */
    private static Vector<CM4Node> nodes;
    private Vector<CM4Edge> edges;
    private Vector<CM4Node> nodesToCalcAttraction;
    private static int maxIterations = 100; //max Number of iterations (cycles) of algorithm
    private static double area = 0.6; //Area limits the expansion of the nodes in the specifies area
    private static double temperature_init = 0.6; //temperature limits the maximum displacement of nodes in each iteration
    private static boolean sameEnzymesamePosition = true; //if this is true, enzymes of the same type are placed at same position
    private double temperature = 0;
    private int iterations; //number of iterations that algorithm ran through
    private static Vector<UniqueRandom> uRandomVector; //necessary for unique random placement
    private static UniqueRandom uRandom; //necessary for unique random placement
    private static long uRandomSeed = 1000;  //seed for unique random placement
    private LinkedHashSet<Integer> set = new LinkedHashSet<Integer>();

    //declare Vectors/Maps for storing Data
    private Map<CM4Node, Vector3f>  vertexData;
    private Map<CM4Node, Set<CM4Node>> edgeData;
    private boolean stop = false;

    public FR3DLayout()
    {
    }

    /** Sets Start Values for the FR3D algorithm
     * @param maxiterations number of iterations (cycles) the algorithm runs through
     * @param area_get Area limits the expansion of the nodes in the specifies area
     * @param vertices  Vector of CM4Nodes that shall be interpreted (all of the pathway)
     * @param urandomSeed  sets uRandomSeed in this class. UniqueRandomPlacement will be used with this seed.
     * @param flatt sets whether the algorithms runs in 2D
     * @param sameEnzyme if this is true, enzymes of the same type are placed at same position
     */
    public FR3DLayout(int maxiterations, double area_get, Vector<CM4Node> vertices, long urandomSeed, boolean flatt,
            boolean sameEnzyme)
    {
        maxIterations = maxiterations;
        nodes = vertices;
        area = area_get;
        flattened = flatt;
        sameEnzymesamePosition = sameEnzyme;
        //set uRandomSeed
        uRandomSeed = urandomSeed;
        //initialize uRandomVector, uRandom given as a Seed for Unique Random Generator
        uRandomVector = new Vector<UniqueRandom>();
        uRandom = new UniqueRandom(uRandomSeed);
    }

    @Override
    public void doLayout(Vector<CM4Node> nodes)
    {
        stop = false;
        //initialize the data maps
        vertexData = new HashMap<CM4Node, Vector3f>();
        edgeData = new HashMap<CM4Node, Set<CM4Node>>();

        // This assigns the shared static node list.
        this.nodes = nodes;

        //initialize uRandomVector, uRandom given as a Seed for Unique Random Generator
        uRandomVector = new Vector<UniqueRandom>();
        // The unique-random state is rebuilt from the current seed on every call, so a seed
        // changed through Apply takes effect on the next layout.
        uRandom = new UniqueRandom(uRandomSeed);
        //needed for random Position placement
        Random randomGenerator = new Random();

        if (!nodes.isEmpty())
        {
            nodesToCalcAttraction = new Vector<CM4Node>();
            int countElements = 0;
            for (CM4Node currNode : nodes)
            {
                // Stop is checked once per node during setup. Once it is set, the method returns
                // before any iteration runs, with the maps only partly filled.
                if (stop)
                {
                    return;
                }

                //set initial placement of nodes
                double X = randomGenerator.nextDouble() * 10.0;
                double Y = randomGenerator.nextDouble() * 10.0;
                currNode.setPos3D(flattened ?
                                          compute3dPointFlattened(calcAnglePhi(X), calcAngleTheta(Y)) :
                                          compute3dPoint(calcAnglePhi(X), calcAngleTheta(Y)));

                //Vector needed to store AccID of linked Nodes
                Vector<Integer> vec = new Vector<Integer>();
                //Set needed to store the CM4Nodes that are linked with the other Node
                LinkedHashSet<CM4Node> set = new LinkedHashSet<CM4Node>();
                //get all linked nodes of the currNode
                vec = ObjectPool.getNodeController().getNeighborNodes(currNode, currNode.getParentPathwayID());

                // Only nodes with at least one neighbour take part in the attraction pass.
                if (!vec.isEmpty()) //if Node is linked with any other Node
                {
                    nodesToCalcAttraction.add(currNode);
                }
                vertexData.put(currNode, new Vector3f(0f, 0f, 0f));

                // The LinkedHashSet drops repeated neighbour ids and keeps their first-seen order.
                for (Integer id : vec)
                {
                    //look up the linked node by its ID from the nodeController
                    set.add(ObjectPool.getNodeController().getNodes().get(id));
                }
                edgeData.put(currNode, set);
                countElements++;
            }

            doFR3DLayout();
        }

    }

    /** perform the algorithm on all CM4Nodes.
     */
    private void doFR3DLayout()
    {
        iterations = 0;
        //calculate the FR3D algorithm MaxIteration time
        while (iterations < maxIterations)
        {
            // Repulsion resets each displacement to zero and then sums into it. It must finish for
            // all nodes before attraction adds to the same vectors.
            for (CM4Node currentNodeOne : nodes)
            {
                // set displacement = 0 and calculate Repulsion
                vertexData.get(currentNodeOne).set(0f, 0f, 0f);
                // Failures are caught per node and only printed, so one bad node does not stop the
                // pass over the rest.
                try
                {
                    calculateRepulsion(currentNodeOne);
                }
                catch (Exception e)
                {
                    System.out.println("Illegal TransformationRepuls");
                }

            }

            //calculate Attraction only if there
            //is at least one connected node of another Node
            if (!nodesToCalcAttraction.isEmpty())
            {
                //calculate Attraction
                for (CM4Node currNodeOne : nodesToCalcAttraction)
                {
                    try
                    {
                        calculateAttraction(currNodeOne);
                    }
                    catch (Exception e)
                    {
                        System.out.println("Illegal TransformationEdge");
                    }

                }

                //Limit max displacement to temperature t. Displace Nodes
                for (CM4Node currentNode : nodes)
                {
                    try
                    {
                        calculatePositions(currentNode);
                    }
                    catch (Exception e)
                    {
                        System.out.println("Illegal TransformationPosition");
                    }
                }

                try
                {
                    coolDown();
                }
                catch (Exception e)
                {
                    System.out.println("Illegal Transformation");
                }

            }
            //update iteration
            iterations++;
        }
    }

    /** calculate the Repulsion for every node with every other node
     * @param currentNodeOne Object in list that we want to calculate its repulsion
     */
    private void calculateRepulsion(CM4Node currentNodeOne)
    {

        Vector3f vdispl = vertexData.get(currentNodeOne);
        vdispl.set(0f, 0f, 0f);

        for (CM4Node currendNodeTwo : nodes)
        {
            // Coincident nodes are left out of the force sum because a zero distance would divide
            // by zero. Instead the current node is nudged by 0.001 on each axis, once for every
            // other node at its position.
            if (!currentNodeOne.equals(currendNodeTwo) && // not comparing same node
                !currentNodeOne.getPos3D().equals(currendNodeTwo.getPos3D())) // not at the same position
            {
                // the difference between the two positions
                Vector3f delta = sub(currentNodeOne.getPos3D(), currendNodeTwo.getPos3D());
                // the length of the distance
                double distV = norm(delta);

                // the difference between the two positions devided by the length of the distance
                Vector3f quotient = div(delta, distV);
                // the quotient multiplied by the result of fr, which is returned by repulsion_func
                Vector3f multiplier = mul(repulsion_func(distV), quotient);
                //update displacement of current node
                vertexData.get(currentNodeOne).set(add(vertexData.get(currentNodeOne), multiplier));

            }
            else if (!currentNodeOne.equals(currendNodeTwo) &&
                     currentNodeOne.getPos3D().equals(currendNodeTwo.getPos3D()))
            {
                //move one Node a little bit so that they have two separate Positions
                Vector3f temp = currentNodeOne.getPos3D();
                Vector3f offset = new Vector3f(0.001f, 0.001f, 0.001f);
                currentNodeOne.setPos3D(add(temp, offset));
            }

        }
    }

    /** calculate Attraction for every node with another node
     * @param node Object in Vector that we want to calculate its attraction with another node
     */
    private void calculateAttraction(CM4Node node)
    {
        // Set to store connected nodes with the current node
        Set<CM4Node> linkedWith = edgeData.get(node);

        for (CM4Node endpoint : linkedWith)
        {
            //create random position if Position is (0|0|0)
            if (endpoint.getPos3D().equals(new Vector3f(0f, 0f, 0f)))
            {
                //create random Position
                Random ranGen = new Random();
                double x = ranGen.nextDouble();
                double y = ranGen.nextDouble();
                double z = ranGen.nextDouble();

                //set random Position
                endpoint.setPos3D(new Vector3f((float) x, (float) y, (float) z));
            }

            // the difference between the two positions
            Vector3f deltaEdge1 = delta(node.getPos3D(), endpoint.getPos3D());
            // the length of the distance
            double distE1 = norm(deltaEdge1);

            //set the Term to 0 because the two Terms should be separate from each other (direction to positive and negative)
            Vector3f edispV = new Vector3f();
            edispV = sub(edispV, mul(attractive_func(distE1),
                                     div(deltaEdge1, distE1)));
            Vector3f edispU = new Vector3f();
            edispU = add(edispU, mul(attractive_func(distE1),
                                     div(deltaEdge1, distE1)));

            //update displacement of current node
            vertexData.get(node).set(add(vertexData.get(node), edispV));
            //update displacement of endpoint (only nodes laid out here have one)
            if (vertexData.containsKey(endpoint))
                vertexData.get(endpoint).set(add(vertexData.get(endpoint), edispU));

            //reset the terms for V and U
            edispV = new Vector3f(0f, 0f, 0f);
            edispU = new Vector3f(0f, 0f, 0f);

        }
    }

    /** Limit max displacement to temperature t. Displace Nodes
     * @param currentNode the currentnode to display.
     */
    private void calculatePositions(CM4Node currentNode)
    {
        //current Node displacement
        Vector3f displacement = vertexData.get(currentNode);
        //current Node position
        Vector3f position = currentNode.getPos3D();
        //length of displacement
        double length = norm(displacement);

        Vector3f newPosition = new Vector3f(position);
        //calculate new position of the node
        newPosition = add(newPosition, mul(Math.min(length, temperature),
                                        div(displacement, norm(displacement))));
        //set new position of currentNode
        currentNode.setPos3D(newPosition);

        // This runs right after each node moves, so a node placed earlier in the loop can be moved
        // again when a later node with the same name is processed.
        if (sameEnzymesamePosition)
        {
            setPosForSameEnzymesOrMaps(currentNode);
        }
    }

    /** in each iteration the temperature is decreased
     *    */
    private void coolDown()
    {
        // The temperature falls linearly from temperature_init toward 0. With init 0.6 and
        // maxIterations 100, iteration 25 gives 0.6 * 0.75 = 0.45. It is set after the positions,
        // so each pass moves nodes with the value from the previous pass.
        temperature = temperature_init * (1.0 - (double) iterations / maxIterations);
    }

    /**
     * Type 0 nodes are matched by short name and type 3 nodes by name; other types are left alone.
     * The scan includes the node itself and is linear in the node count, so each pass over all
     * nodes costs quadratic time.
     */
    private void setPosForSameEnzymesOrMaps(CM4Node node)
    {
        //get all Enzymes of same Type (type 0)
        if (node.getType() == 0)
        {
            Enumeration<CM4Node> e = nodes.elements();
            while (e.hasMoreElements())
            {
                CM4Node temp = e.nextElement();

                //ShortName is same
                if (temp.getShortName().equals(node.getShortName()))
                {
                    temp.setPos3D(node.getPos3D());
                }
            }
        }
        //get all Maps of same Name (type 3)
        else if (node.getType() == 3)
        {
            Enumeration<CM4Node> e = nodes.elements();
            while (e.hasMoreElements())
            {
                CM4Node temp = e.nextElement();

                //Name is same
                if (temp.getName().equals(node.getName()))
                {
                    temp.setPos3D(node.getPos3D());
                }
            }
        }

    }

    /** Just a helper method to subtract a vector3f vec2 from another vector3f vec1
     * @param vec1 current position
     * @param  vec2 displacement vector
     *
     */
    private Vector3f sub(Vector3f vec1, Vector3f vec2)
    {
        return new Vector3f(vec1.x - vec2.x, vec1.y - vec2.y, vec1.z - vec2.z);
    }

    /** Just a helper method to add a vector3f vec2 with another vector3f vec1
     * @param vec1 vector that will be added
     * @param vec2 vector that will be added
     * return the addition
     * @return a vector3f
     */
    private Vector3f add(Vector3f vec1, Vector3f vec2)
    {
        return new Vector3f(vec1.x + vec2.x, vec1.y + vec2.y, vec1.z + vec2.z);
    }

    /** calculates the norm (length) for a given Vector3f
     * @param vec Vector whose length is calculated
     * @return double length
     */
    private double norm(Vector3f vec)
    {
    	//calc length of vector
    	double length = Float.parseFloat (Double.toString(Math.sqrt(Math.pow(vec.x, 2) + Math.pow(vec.y, 2) +
                             Math.pow(vec.z, 2))));
        return length;

    }

    /** calculates the distance (delta) for 2 given vector3f
     * @param pos and pos2 are the given vectors
     * return delta
     * @return vector3 delta
     */
    private Vector3f delta(Vector3f pos, Vector3f pos2)
    {
        Vector3f temp = new Vector3f(pos.x - pos2.x, pos.y - pos2.y, pos.z - pos2.z);
        if (pos.x == pos2.x && pos.y == pos2.y && pos.z == pos2.z)
        {
            temp = new Vector3f(0f, 0f, 0f);
        }
        return temp;
    }

    /** Just a helper method to divide a vector3f with a given divisor
     * @param vec vector that will be divided
     * @param length divisor
     * @return divided vector3f
     */
    private Vector3f div(Vector3f vec, double length)
    {

    	//convert the double to float via its string representation
    	float len = Float.parseFloat (Double.toString(length));

    	// Float division by zero does not throw. A zero length gives infinite or NaN components,
    	// so the try blocks in doFR3DLayout do not catch it.
    	return new Vector3f(vec.x / len, vec.y / len, vec.z / len);
    }

    /** Just a helper method to multiply a vector3f with a given factor
     * @param number that will be multiplied
     * @param vec Vector that will be multiplied
     * return the multiplication
     * @return vector3f
     */
    private Vector3f mul(double number, Vector3f vec)
    {
        //convert the double to float via its string representation
        float numberFloat = Float.parseFloat (Double.toString(number));
        return new Vector3f(numberFloat * vec.x, numberFloat * vec.y, numberFloat * vec.z);
    }

    /**
     * Function for calculate the repulsion Forces between the nodes
     */
    private double repulsion_func(double d)
    {
        // k = sqrt(area^3 / n). With area 0.6 and 27 nodes this is sqrt(0.216 / 27) ≈ 0.089.
        // doLayout only gets here with a non-empty node list, so n is never 0.
        double k = Math.sqrt(area * area * area / nodes.size());
        // The force falls with the square of the distance. With k ≈ 0.089, d = 0.5 gives ≈ 0.36.
        return k / (d * d);
    }

    /**
     * Function for calculate the attractive Forces between the nodes
     */
    private double attractive_func(double d)
    {
        double k = Math.sqrt(area * area * area / nodes.size());
        // ln(d) is negative below 1, zero at 1 and positive above. With k ≈ 0.089, d = e gives ≈
        // 0.089.
        return k * Math.log(d);
    }


     /**
      * calculates angle phi for a give double x
      * @param x
      */
     private double calcAnglePhi(double x) {
         // calc the angle phi for current node (phi is the projection of the longitude)
         double phi = (x / 10) * (2* Math.PI) ;
         return phi;
     }

    /**
     * calculates angle theta for a give double y
     * @param y
     */
    private double calcAngleTheta(double y) {
        // calc the angle theta for current node(theta is claclated on the polar)
        double theta = (y / 10) * (2*Math.PI);
        return theta;
    }


    /**
     * calculates x, y, z position for a give angle phi and theta
     * @param phi angle in rad
     * @param theta angle in rad
     */
    public Vector3f compute3dPoint(double phi, double theta) {
        // The point always lies on the unit sphere, since cos²θ(cos²φ + sin²φ) + sin²θ = 1.
        double newXPos = Math.cos(phi) * Math.cos(theta);
        double newYPos = Math.sin(phi) * Math.cos(theta);
        double newZPos = Math.sin(theta);
        return new Vector3f((float)newXPos,(float)newYPos,(float)newZPos);
    }
    /**
     * calculates x, y position (z = 0) for a give angle phi and theta
     * @param phi angle in rad
     * @param theta angle in rad
     */
    public Vector3f compute3dPointFlattened(double phi, double theta) {
        // With z dropped, the point lies in the unit disk at radius |cos θ|.
        double newXPos = Math.cos(phi) * Math.cos(theta);
        double newYPos = Math.sin(phi) * Math.cos(theta);
        double newZPos = 0;
        return new Vector3f((float)newXPos,(float)newYPos,(float)newZPos);
    }


    @Override
    public boolean buildAndShowGui()
    {
        JPanel mainPanel = new JPanel();
        mainPanel.setLayout(new BorderLayout());

         //Panel to store all setting properties
         JPanel settingPanel = new JPanel();
         // There are seven label and control pairs, and the add order below decides which label
         // sits beside which control.
         settingPanel.setLayout(new GridLayout(7, 2));


         //create boolean Array for the combo boxes
         Boolean[] bool =
             {
             false, true};

         //create spinners for the parameters
         SpinnerNumberModel maxit_model = new SpinnerNumberModel(maxIterations, 1, 500, 1);
         SpinnerModel area_model = new SpinnerNumberModel(area, 0.3, 3, 0.05);
         SpinnerModel temp_model = new SpinnerNumberModel(temperature_init, 0.3, 2, 0.05);
         SpinnerModel seedfr_model = new SpinnerNumberModel(uRandomSeed, 0, 10000, 100);


         JSpinner maxit = new JSpinner(maxit_model);
         JSpinner areaspin = new JSpinner(area_model);
         JSpinner seedspinner = new JSpinner(seedfr_model);
         JSpinner temperatureSpinner = new JSpinner(temp_model);

         JComboBox boolean_box_flattened = new JComboBox(bool); //for Flattened
         JComboBox boolean_box_sameEnzyme = new JComboBox(bool); //for SameEnzymeSamePosition
         boolean_box_flattened.setSelectedIndex(flattened ? 1 : 0);
         boolean_box_sameEnzyme.setSelectedIndex(sameEnzymesamePosition ? 1 : 0);

         JButton apply = new JButton("Apply");
         apply.addActionListener(new ActionListener() //AcionListener updates each inputBox after each change after Apply is clickled
         {
             @Override
             public void actionPerformed(ActionEvent e) //each Object is changed
             {
                 //it is not allowed to set Double in maxIterations!
                 maxIterations = new Integer(maxit.getValue().toString().replace(".", ""));
                 area = new Double(areaspin.getValue().toString());
                 temperature_init = new Double(temperatureSpinner.getValue().toString());
                 // The seed model is built from a long with int bounds, which picks the double
                 // constructor of SpinnerNumberModel. Its value is therefore a Double, so it is
                 // read through Number.longValue.
                 uRandomSeed = ((Number) seedspinner.getValue()).longValue();
                 // Index 1 is true because the bool array lists false first. Both combo boxes
                 // start at the current values.
                 flattened = ( (boolean_box_flattened.getSelectedIndex()) == 1);
                 sameEnzymesamePosition = ( (boolean_box_sameEnzyme.getSelectedIndex()) == 1);
             }
         });

         JLabel maxiter = new JLabel("Max.Iterations");
         maxiter.setToolTipText("number of iterations (cycles) the algorithm runs through");
         JLabel arealabel = new JLabel("Area");
         arealabel.setToolTipText("area limits the expansion of the nodes");
         JLabel tempLabel = new JLabel("Temperature");
         tempLabel.setToolTipText("Temperature limits the maximum displacement in each interation");
         JLabel seedFrLabel = new JLabel("Seed");
         seedFrLabel.setToolTipText("the Random Seed for the Unique Random Placement used for the initial placement of the nodes");
         // This local label shadows the inherited flattened field from here on. The Apply listener
         // above still writes the field, because it is declared before this local.
         JLabel flattened = new JLabel("Flattened");
         flattened.setToolTipText("if this is true, the nodes are placed in a 2D Area in 3D Space (X/Y-Area with Z=0)");
         JLabel appl = new JLabel("Apply");
         appl.setToolTipText("Apply all algorithm to the FR3D layout. Updating the Visualization is required.");
         JLabel sameEnyme = new JLabel("SameEnsymeSamePosition");
         sameEnyme.setToolTipText("if this is true, enzymes of the same type are placed at same position");
         //fill all setting Elements into the settingPanel
         settingPanel.add(maxiter);
         settingPanel.add(maxit);
         settingPanel.add(arealabel);
         settingPanel.add(areaspin);
         settingPanel.add(tempLabel);
         settingPanel.add(temperatureSpinner);
         settingPanel.add(seedFrLabel);
         settingPanel.add(seedspinner);
         settingPanel.add(flattened);
         settingPanel.add(boolean_box_flattened);
         settingPanel.add(sameEnyme);
         settingPanel.add(boolean_box_sameEnzyme);
         settingPanel.add(appl);
         settingPanel.add(apply);
         mainPanel.add(settingPanel, BorderLayout.NORTH);

         return CM4LayoutAlgorithmGUI.popUpGUI(mainPanel, "Starting \"FR3D Layout\"", "Set up Parameters");
    }

    @Override
    public String getShortInformation()
    {
        return null;
    }

    @Override
    public String getFullInformation()
    {
        return null;
    }

    @Override
    public String getName()
    {
        return "FR3D Layout";
    }

    @Override
    public String getStringRepresentationOfSetupParameters()
    {
        return null;
    }

    @Override
    public void stopAlgorithm()
    {
        // This flag is read only in the setup loop of doLayout, not during the iterations.
        stop = true;
    }

    @Override
    public Component getRuntimeControlPanel()
    {
        return null;
    }

    @Override
    public boolean is2DMappingEnabled()
    {
        return false;
    }

    @Override
    public int getNodePlacingMode()
    {
        return CM4Layout.NODE_PLACING_AND_MAPPING_ON;
    }
}
