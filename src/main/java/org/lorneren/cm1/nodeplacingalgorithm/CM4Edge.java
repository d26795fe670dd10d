package org.lorneren.cm1.nodeplacingalgorithm;

import java.awt.Color;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix4f;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.constants.Localizations;
import org.lorneren.cm1.dataobjects.EdgeConnectionModel;
import org.lorneren.cm1.dataobjects.EdgeModel;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.io.ConfigParser;

/**
 * Class for all edges in the CELL MICROCOSMOS
 * Has an ID 
 * contains the starting point, the ending point, and a reaction (can be empty) belonging to that edge
 * 
 */
public class CM4Edge {
	
	//ID, passed in at construction
	private int id;
	//startpoint as a reference to a node
	private CM4Node start;
	//endpoint as a reference to a node
	private CM4Node end;
	
	private Color3f pathwayColor;
	
	private Integer localization;
	
	private Integer localizationCopyNumber;
	
	//edge name: to store which reaction is represented by this edge
	private String reaction;
	
	private TransformGroup edgeTG;
	private Transform3D edgeT3D;
	
	private EdgeModel edgeModel;
	private EdgeConnectionModel edgeConnectionModel;
	
	private BranchGroup edgeConnectionModelBG;

	private boolean visible;
	private boolean colored;
	private float value = 1;
	
	/**
	 * Creates an edge connecting the start node with the end node
	 * 
	 * Creates the EdgeCylinder with the color associated to the Pathway
	 * 
	 * @param id int which represents the index of the Edge in the Pathway
	 * @param start
	 * @param end
	 * @param reaction String of the edge from the reaction table
	 * @param pathwayColor Color associated with representation, the current pathway
	 */
	public CM4Edge(int id, CM4Node start, CM4Node end, String reaction, Color3f pathwayColor) {
		this.id = id;
		this.start = start;
		this.end = end;
		this.reaction = reaction;
		this.pathwayColor = pathwayColor;
		// Integer fields compared with ==, so equal localizations beyond the small boxed-integer
		// cache may be treated as different and fall into the default branch.
		if (start.getLocalization() == end.getLocalization()){
			this.localization = start.getLocalization();
			this.localizationCopyNumber = start.getLocalizationCopyNumber();
		}
		else{
			//edges between different localizations get a default localization depending on the cell type
			this.localization = ObjectPool.getDataObject().getCellType() == 'e' ? 5 : 20 ;
			localizationCopyNumber = 0;
		}
		
		edgeTG = new TransformGroup();
		edgeTG.setCapability(TransformGroup.ALLOW_TRANSFORM_READ);
		edgeTG.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
	    // Raw capability numbers are set alongside the named ones; their meaning is not given
	    // here, so keep them as they are when editing.
	    edgeTG.setCapability(TransformGroup.ALLOW_LOCALE_READ);
	    edgeTG.setCapability(TransformGroup.ALLOW_CHILDREN_READ);
	    edgeTG.setCapability(TransformGroup.ALLOW_CHILDREN_WRITE);
	    edgeTG.setCapability(TransformGroup.ALLOW_CHILDREN_EXTEND);
	    edgeTG.setCapability(TransformGroup.ALLOW_BOUNDS_READ);
	    edgeTG.setCapability(TransformGroup.ALLOW_BOUNDS_WRITE);
		edgeT3D = new Transform3D();
		
		//edge model: model is a "branch graph", a container of a shape and an outline
		
		edgeConnectionModelBG = new BranchGroup();
		// ALLOW_DETACH is needed so updateEdge can remove this branch group from edgeTG after it
		// goes live.
		edgeConnectionModelBG.setCapability(BranchGroup.ALLOW_DETACH);
		
		Color  color2Apply= null;
		Color3f color2Apply3f = null;
		
		// With localization colors on, the edge color is the channel-wise average of both end
		// colors, e.g. (200,0,0) and (0,100,50) give (100,50,25); with only one end color, that
		// one is used, and with neither, gray.
		if(ConfigParser.getFirstBoolean("cm4Vis_EdgesUseLocalizationColors")){
			
			Color colorStart = null;
			Color colorEnd = null;
			if(getStart() != null){colorStart = Localizations.cm4IdToColor(getStart().getLocalization());}
			if(getEnd() != null){colorEnd = Localizations.cm4IdToColor(getEnd().getLocalization());}
			
			if(colorStart != null && colorEnd != null )	{
				color2Apply = new Color((colorStart.getRed()+colorEnd.getRed())/2, (colorStart.getGreen()+colorEnd.getGreen())/2, (colorStart.getBlue()+colorEnd.getBlue())/2); }
			else if(colorStart != null)						{ color2Apply = colorStart;  }
			else if(colorEnd!= null)						{ color2Apply = colorEnd; }
			else											{ color2Apply = Color.gray; }
			 
			color2Apply3f = new Color3f(color2Apply);
			
			 
		}else{
			color2Apply3f = pathwayColor;
		}
		
		
		// Only one of edgeConnectionModel and edgeModel is ever created, chosen by whether the
		// reaction is "loc"; every later branch on reaction must match this choice.
		if (reaction.equals("loc")) {
				edgeConnectionModel = new EdgeConnectionModel(color2Apply3f);
				edgeConnectionModelBG.addChild(edgeConnectionModel);
		} else {
				edgeModel = new EdgeModel(color2Apply3f);
				edgeConnectionModelBG.addChild(edgeModel);
		}
		
		edgeTG.addChild(edgeConnectionModelBG);
		
		edgeTG.setPickable(false);
		
		// The edge starts out with the visibility of its start node; the end node is not
		// consulted.
		visible = start.isVisible();
		colored = true;
		
		// A reaction that is a number sets the edge value; any non-numeric name, including "loc",
		// keeps the default 1.
		float reactionValue = 1;
		try{
			reactionValue = Float.parseFloat(reaction);
		}
		catch(Exception e){
		}
		// Float.parseFloat accepts "NaN", so this check maps that case back to 1.
		if(!Float.isNaN(reactionValue)){
			setValue(reactionValue);
		}else{
			setValue(1);
		}
	}
	
	
	/**
	 * places the edge between the given nodes
	 */
	public void computeEdge(){
		
		// Hidden edges keep their previous transform; nothing is recomputed until they are visible
		// again.
		if(isVisible()){
			
			//get the coordinates from the opposite connected points
			Vector3f vecF = new Vector3f(start.getPos3DVW());
			// Copies are taken because direction and translation below alias these vectors and are
			// modified in place.
			Vector3f vecE = new Vector3f(end.getPos3DVW());
			
			// get the vector from vecF to vecE by subtraction
			Vector3f direction = vecE;
			// direction is vecE itself, so vecE now holds end minus start.
			direction.sub(vecF);

			
			//get the "rotation target" vector and a completely perpendicular one by cross product
			//rotation is necessary since cylinder needs to be rotated accordingly 
			Vector3f cyDirection = new Vector3f(0f, 1f, 0f);
			
			// If the edge is parallel to the Y axis, the cross product is zero and the rotation
			// axis is undefined, which can make the transform non-affine and reach the catch
			// below.
			Vector3f crossP = new Vector3f();
			// rotation axis perpendicular to the cylinder axis and the edge direction
			crossP.cross(cyDirection, direction);
			
			//get the rotation angle
			float dotP = direction.dot(cyDirection);
			// A zero-length edge (both nodes at one place) divides by zero here, giving NaN for
			// the angle.
			double cosin =dotP / (direction.length() * cyDirection.length());
			AxisAngle4f rotation = new AxisAngle4f(crossP,  (float) Math.acos(cosin));
			
			//get the center of the cylinder, this also as 3D position for the edge
			Vector3f translation = vecF;
			
			float cylinderDiameter = 
					(reaction.equals("loc")) ?
					ConfigParser.getFirstFloat("cm4Vis_CylinderConnectionDiameter") :
						ConfigParser.getFirstFloat("cm4Vis_CylinderDiameter");
			
					
			Vector3f tmp = new Vector3f(direction);
			tmp.scale(0.5f);
			// translation is vecF, so the cylinder center becomes start plus half of direction,
			// i.e. the midpoint: start (0,0,0) and end (2,4,0) give (1,2,0).
			translation.add(tmp);
			
			//sets rotation and translation of the cylinder from default to real
			edgeT3D.setRotation(rotation);
			edgeT3D.setTranslation(translation);
			// Membrane-bound ends use a diameter 50 times thinner; the Y scale is the edge length
			// because the cylinder is aligned with the Y axis.
			if(start.isPdbMembraneBound() || end.isPdbMembraneBound() ){
				edgeT3D.setScale(new Vector3d(cylinderDiameter/50.0f*getDisplayValue(), //length,
							      direction.length(),  cylinderDiameter/50.0f*getDisplayValue()));
			}
			else{
			edgeT3D.setScale(new Vector3d(cylinderDiameter*getDisplayValue(), //length,
				      direction.length(),  cylinderDiameter*getDisplayValue()));
			}

			// A non-affine transform is rejected by setTransform; the fallback places the edge at
			// the origin with no rotation or scale.
			try{
				edgeTG.setTransform(edgeT3D);

			}
			catch(  java.lang.Exception ex ){
				System.err.println("Edge | TransformGroup: non-affine transform:\n"+edgeT3D.toString()+"-> Setting Transform to 0 point.");
				System.err.println("Resulting from Position "+translation.toString()+" scaled by 0.5f");
				edgeT3D.set(new Matrix4f(1,0,0,0,
											0,1,0,0,
											0,0,1,0,
											0,0,0,1));
				translation = new Vector3f(0f, 0f, 0f);
				edgeT3D.setTranslation(translation);
				System.err.println("TransformGroup: Trying again with:\n"+edgeT3D.toString());
				edgeTG.setTransform(edgeT3D);
			}
		}
	}
	
	/**
	 * recompute and update the current edge part
	 * 
	 * creates new edge model and put it in the branch group 
	 */
	public void updateEdge(){
		// The old model must be detached before replacing it; this relies on ALLOW_DETACH set when
		// the group was created.
		edgeTG.removeChild(edgeConnectionModelBG);
		edgeConnectionModelBG = new BranchGroup();
		edgeConnectionModelBG.setCapability(BranchGroup.ALLOW_DETACH);
		
		// Rebuilt with pathwayColor, not the localization color, so updateColor may need to run
		// afterwards to restore localization coloring.
		if (reaction.equals("loc")) {
			edgeConnectionModel = new EdgeConnectionModel(pathwayColor);
			edgeConnectionModelBG.addChild(edgeConnectionModel);
		} else {
			edgeModel = new EdgeModel(pathwayColor);
			edgeConnectionModelBG.addChild(edgeModel);
		}
		
		edgeTG.addChild(edgeConnectionModelBG);
		computeEdge();
	}
	
	/**
	 * Get the localization ID of this edge
	 * @return int ID of the Location
	 */
	public int getLocalization() {
		return localization;
	}

	/**
	 * Get the localization copy number of the edge
	 * @return int copy number
	 */
	public int getLocalizationCopyNumber() {
		return localizationCopyNumber;
	}


	/**
	 * Get the EdgeCylinder so it can be added to the universe
	 * @return javax.media.j3d.TransformGroup
	 */
	public TransformGroup getEdgeTG() {
		return edgeTG;
	}

	
	public CM4Node getStart(){
		return start;
	}
	
	public CM4Node getEnd(){
		return end;
	}
	
	/**
	 * gets the reaction represented by this edge
	 * @return String reaction of this edge
	 */
	public String getReaction(){
		return reaction;
	}
	
	
	public int getID(){
		return id;
	}

	public Color3f getColor() {
		return pathwayColor;
	}

	public void setColor(Color3f pathwayColor) {
		// Changes the model color and stores it as the pathway color, which updateEdge and
		// updateColor use when localization colors are off.
		if (reaction.equals("loc")) {
			edgeConnectionModel.setColor(pathwayColor);
		} else {
			edgeModel.setColor(pathwayColor);
		}
		this.pathwayColor = pathwayColor;
	}
	
	public void updateColor(){
		
		Color  color2Apply= null;
		Color3f color2Apply3f = null;
		
		if(ConfigParser.getFirstBoolean("cm4Vis_EdgesUseLocalizationColors")){
			
			Color colorStart = null;
			Color colorEnd = null;
			if(getStart() != null){colorStart = Localizations.cm4IdToColor(getStart().getLocalization());}
			if(getEnd() != null){colorEnd = Localizations.cm4IdToColor(getEnd().getLocalization());}
			
			if(colorStart != null && colorEnd != null )	{
				color2Apply = new Color((colorStart.getRed()+colorEnd.getRed())/2, (colorStart.getGreen()+colorEnd.getGreen())/2, (colorStart.getBlue()+colorEnd.getBlue())/2); }
			else if(colorStart != null)						{ color2Apply = colorStart;  }
			else if(colorEnd!= null)						{ color2Apply = colorEnd; }
			else											{ color2Apply = Color.gray; }
			 
			color2Apply3f = new Color3f(color2Apply);
			
		}else{
			color2Apply3f = pathwayColor;
		}
		
		if (reaction.equals("loc")) {
			edgeConnectionModel.setColor(color2Apply3f);
		} else {
			edgeModel.setColor(color2Apply3f);
		}
	}
	
	/**
	 * sets the edge colored for transparency values below 0.1, uncolored otherwise
	 * @param transparencyValue float global transparency value for the edge
	 */
	public void setTransparency(float transparencyValue){
		// Transparency is reduced to a flag: below 0.1 is colored, so getTransparency returns only
		// 0 or 1.
		setColored(transparencyValue < 0.1);
	}
	
	public float getTransparency(){
		return isColored()?0:1;
	}
	
	public void setVisible(boolean visible){
		
		this.visible = visible;
		
			// "loc" edges are drawn by edgeConnectionModel, all others by edgeModel.
			if (reaction.equals("loc")) {
				edgeConnectionModel.getAppearance().getRenderingAttributes().setVisible(visible);
			} else {
				edgeModel.getAppearance().getRenderingAttributes().setVisible(visible);
			}
	}
	
	public boolean isVisible(){
		return visible;
	}
	
	public void setColored(boolean colored){
			if (reaction.equals("loc")) {
				edgeConnectionModel.setColored(colored);
			} else {
				edgeModel.setColored(colored);
			}

		this.colored = colored;
	}
	
	public boolean isColored(){
	
		return this.colored;
	}
	
	public float getValue() {
		return value;
	}

	public float getDisplayValue() {
		// When values are shown, NaN values are drawn at full size or hidden (scale 0) depending
		// on the config flag.
		if(!ConfigParser.getFirstBoolean("cm4Vis_NodesShowValues")){
			return 1.0f;
		}else{
			if(Float.isNaN(value)){
				if(ConfigParser.getFirstBoolean("cm4Vis_NodesShowNaNValues")){
					return 1.0f;
				}else{
					return 0.0f;
				}
			}else{
				return value;
			}
		}
	}
	
	public void setValue(float value) {
		this.value = value;
	}

}
