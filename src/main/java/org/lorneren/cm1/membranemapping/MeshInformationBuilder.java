package org.lorneren.cm1.membranemapping;

import com.sun.j3d.utils.geometry.Cylinder;
import com.sun.j3d.utils.geometry.GeometryInfo;
import com.sun.j3d.utils.geometry.Sphere;

import java.util.ArrayList;
import java.util.HashMap;

import javax.media.j3d.Appearance;
import javax.media.j3d.BranchGroup;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.IndexedGeometryArray;
import javax.media.j3d.Material;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.vecmath.AxisAngle4d;
import javax.vecmath.Color3f;
import javax.vecmath.Matrix4d;
import javax.vecmath.Point2d;
import javax.vecmath.Point3d;
import javax.vecmath.Quat4d;
import javax.vecmath.Vector2d;
import javax.vecmath.Vector3d;
import javax.vecmath.Vector3f;

import org.lorneren.cm1.cellcomponents.TriangleObject;
import org.lorneren.cm1.dataobjects.LinkedPoint;
import org.lorneren.cm1.dataobjects.TriangleWithLPoints;
import org.lorneren.cm2.external.cm1special.MyToolkit;
import org.lorneren.cm2.external.misc.Cm2Toolkit;

/**
 * Builds a per-membrane vertex graph from Java 3D triangle geometry, finds the mesh point nearest
 * a click and creates marker geometry and transforms.
 */
public class MeshInformationBuilder {
  /**
   * Fills both maps for membraneID on the first call only; later calls with the same id reuse the
   * cached points. Returns null when no triangle contains the click point.
   */
  public LinkedPoint generateLinkedPoints(Shape3D cellComponent, HashMap<Integer,ArrayList<LinkedPoint>> linkedPoints, int membraneID, HashMap<Integer, HashMap<Integer, LinkedPoint>> linkedPointsWithOrgId, Point3d shapeSegmentPoint) {
    //alle membranen werden durch TriangleArrays(3DShapes) dargestellt
    GeometryArray ga = (GeometryArray) cellComponent.getGeometry();
    
    GeometryInfo geometryInfo = new GeometryInfo(ga);
    // Rebuilds an indexed form so that shared vertices get common coordinate indices, which the
    // linking loop below reads.
    geometryInfo.recomputeIndices();
    IndexedGeometryArray coords = geometryInfo.getIndexedGeometryArray();
    LinkedPoint nearestPointToClick = null;
    ArrayList<TriangleObject> foundClickPoints = new ArrayList<TriangleObject>(); 
    TriangleObject tObj=null;
    //wenn dem Parameter membraneID kein Wert in der Hashmap zugewiesen ist, muss die Membran untersucht werden
    if(linkedPoints.get(membraneID)==null) {
      //Initialisierung der Arraylisten
      linkedPoints.put(membraneID, new ArrayList<LinkedPoint>());
      linkedPointsWithOrgId.put(membraneID, new HashMap<Integer, LinkedPoint>());
      // Counts finished triangles; a point found in triangle n gets n in its triangle list.
      // Example: vertices 0 to 2 give id 0 and vertices 3 to 5 give id 1.
      int triangleId =0;
      //Liste der Punkte eines Dreiecks
      ArrayList<LinkedPoint> points = new ArrayList<LinkedPoint>();
      //gehe alle Punkte(geordnet nach einer Koordinatenpunkte-Liste, siehe wikipedia indexierte Vertexstruktur) durch und schau ob sich die Liste verändert(hinzugefügt/verändert wird)
      for(int i=0;i<coords.getVertexCount();i++) {
        Point3d point = new Point3d();
        coords.getCoordinate(i, point);
        //Normalenvektor des Dreiecks/Punktes wird als Parameter gespeichert
        Vector3f normalVector = new Vector3f();
        coords.getNormal(i, normalVector);
        //schauen ob liste bereits ein linkedPoint mit jeweiligen Koordinaten besitzt
        int existingLPoint = checkForExistingLPoint(linkedPoints.get(membraneID), point);
        LinkedPoint lPoint = null;
        //wenn nicht startet die Initialisierung eines neuen LinkedPoints
        if(existingLPoint==-1) {
          //Initialisierung eines neuen LinkedPoints
          lPoint = new LinkedPoint();
          lPoint.setPointCoord(point);
          // The id equals the list position, so checkForExistingLPoint can return an id that is
          // then used as a list index.
          lPoint.setPointId(linkedPoints.get(membraneID).size());
          lPoint.getIdsOfTriangles().add(triangleId);
          lPoint.normalVector = normalVector;
          //erstellter Punkt wird zur linkedPoints-Liste hinzugefügt
          linkedPoints.get(membraneID).add(lPoint);
          //Abspeichern des Punktes in extra-Liste
          points.add(lPoint);
        }
        //bei Existenz eines LinkedPoints mit jeweiligen Koordinaten, muss nur die Verlinkung erfolgen/überprüft werden
        else {
          // Works only because pointId and list position stay equal; reordering or removing
          // entries breaks this lookup.
          lPoint = linkedPoints.get(membraneID).get(existingLPoint);
          //Verlinkung wird nur durchgeführt, wenn das Dreieck noch nicht besteht
          if(!lPoint.getIdsOfTriangles().contains(triangleId)) {
            lPoint.getIdsOfTriangles().add(triangleId);
          }
          //Abspeichern des Punktes in extra-Liste
          points.add(lPoint);
        }
        //Speicherung des Dreieckpunkt-Indexes der ALLEN Punkte der Membran
        linkedPointsWithOrgId.get(membraneID).put(i,lPoint);
        //immer wenn 3 Verticen (ganze Dreiecke) abgearbeitet wurden, wird ein Triangle erstellt
        if(points.size()==3) {
          //Dreieckindex wird um eins hochgezählt!
          triangleId++;
          //starte Überprüfung ob Klickpunkt in diesem Dreieck liegt
          LinkedPoint dummyPoint = checkTrianglesForClickPoint(shapeSegmentPoint, points.get(0), points.get(1), points.get(2));
          if(dummyPoint!=null) {
            //Wenn ein Punkt zurückgegeben wird, ist damit der nächstgelegene LinkedPoint des Dreiecks bekannt, und wird gespeichert.
            //Es ist aber noch nicht klar ob dieser zum Schluß auch genommen wird (da auch andere Dreiecke diesen Punkt haben
            //könnten). Deshalb wird das Dreieck-Objekt mit ID/Koordinaten gespeichert, um dessen Schwerpunkt mit dem Klickpunkt
            //vergleichen zu können, wenn alle Dreiecke abgearbeitet wurden
            nearestPointToClick = dummyPoint;
            if(nearestPointToClick!=null) {
              // The vertex index of the triangle's corner nearest the click is stored as coordIndex;
              // the final loop uses it to pick a point.
              TriangleObject tempTObj = new TriangleObject(points.get(0).getPointCoord(), geometryInfo.getNormals()[i-2], points.get(1).getPointCoord(), geometryInfo.getNormals()[i-1], points.get(2).getPointCoord(), geometryInfo.getNormals()[i], i-2+points.indexOf(nearestPointToClick), -1);
              foundClickPoints.add(tempTObj);
            }
          }
          //Liste auf 0 zurücksetzen
          points = new ArrayList<LinkedPoint>();
        }
      }
      //Indexierungs-Liste
      ArrayList<Integer> indexCount = new ArrayList<Integer>();
      //führe mehrere Vergleiche durch um alle Punkte zu verlinken
      for(int i=0;i<coords.getIndexCount();i++) {
        indexCount.add(coords.getCoordinateIndex(i));
        //wenn eine Liste von einem Dreieck vollständig ist
        if(indexCount.size()==3) {
          //ermittle die DreieckpunktIds für den 1.,2., und 3. Punkt der Liste(über Hilfs-Hashmap)
          int existingPoint1 = linkedPointsWithOrgId.get(membraneID).get(i-2).getPointId();
          int existingPoint2 = linkedPointsWithOrgId.get(membraneID).get(i-1).getPointId();
          int existingPoint3 = linkedPointsWithOrgId.get(membraneID).get(i).getPointId();
          //wenn der erste Punkt des Dreiecks mit dem dritten noch nicht verlinkt wurde, erfolgt dieser jetzt
          if(!((linkedPointsWithOrgId.get(membraneID)).get(i-2).getIdsOfConnectedPoints().contains(existingPoint3))) {
            //Anfügen an LinkedPointListe der Membran
            (linkedPointsWithOrgId.get(membraneID)).get(i-2).getIdsOfConnectedPoints().add(existingPoint3);
          }
          //wenn der erste Punkt des Dreiecks mit dem zweiten noch nicht verlinkt wurde, erfolgt dieser jetzt
          if(!((linkedPointsWithOrgId.get(membraneID)).get(i-2).getIdsOfConnectedPoints().contains(existingPoint2))) {
            //Anfügen an LinkedPointListe der Membran
            (linkedPointsWithOrgId.get(membraneID)).get(i-2).getIdsOfConnectedPoints().add(existingPoint2);
          }
          //wenn der zweite Punkt des Dreiecks mit dem ersten noch nicht verlinkt wurde, erfolgt dieser jetzt
          if(!((linkedPointsWithOrgId.get(membraneID)).get(i-1).getIdsOfConnectedPoints().contains(existingPoint1))) {
            //Anfügen an LinkedPointListe der Membran
            (linkedPointsWithOrgId.get(membraneID)).get(i-1).getIdsOfConnectedPoints().add(existingPoint1);
          }
          //wenn der zweite Punkt des Dreiecks mit dem dritten noch nicht verlinkt wurde, erfolgt dieser jetzt
          if(!((linkedPointsWithOrgId.get(membraneID)).get(i-1).getIdsOfConnectedPoints().contains(existingPoint3))) {
            //Anfügen an LinkedPointListe der Membran
            (linkedPointsWithOrgId.get(membraneID)).get(i-1).getIdsOfConnectedPoints().add(existingPoint3);
          }
          //wenn der dritte Punkt des Dreiecks mit dem ersten noch nicht verlinkt wurde, erfolgt dieser jetzt
          if(!((linkedPointsWithOrgId.get(membraneID)).get(i).getIdsOfConnectedPoints().contains(existingPoint1))) {
            //Anfügen an LinkedPointListe der Membran
            (linkedPointsWithOrgId.get(membraneID)).get(i).getIdsOfConnectedPoints().add(existingPoint1);
          }
          //wenn der dritte Punkt des Dreiecks mit dem zweiten noch nicht verlinkt wurde, erfolgt dieser jetzt
          if(!((linkedPointsWithOrgId.get(membraneID)).get(i).getIdsOfConnectedPoints().contains(existingPoint2))) {
            //Anfügen an LinkedPointListe der Membran
            (linkedPointsWithOrgId.get(membraneID)).get(i).getIdsOfConnectedPoints().add(existingPoint2);
          }
          //und setzt Indexierungs-Liste zurück
          indexCount = new ArrayList<Integer>();
        }
      }
    }
    //Membran wird bereits betrachtet(existiert bereits eine Liste von Verbindungen für Membran), daher kann diese schneller überprüft werden!
    else {
      //Initialisierung von benötigten Variablen
      int triangleId =0;
      ArrayList<LinkedPoint> points = new ArrayList<LinkedPoint>();
      for(int i=0;i<coords.getVertexCount();i++) {
        Point3d point = new Point3d();
        coords.getCoordinate(i, point);

        points.add((linkedPointsWithOrgId.get(membraneID)).get(i));

        //immer wenn 3 Verticen (ganze Dreiecke) abgearbeitet wurden, wird ein Triangle erstellt
        if(points.size()==3) {
          //Dreieckindex wird um eins hochgezählt
          triangleId++;
          //Klickpunktsvergleiche starten
          LinkedPoint dummyPoint = checkTrianglesForClickPoint(shapeSegmentPoint, points.get(0), points.get(1), points.get(2));
          if(dummyPoint!=null) {
            nearestPointToClick = dummyPoint;
            //Objekt eines Triangles erstellen und speichern, um eigentlichen nearestPointToCLick zu finden
            TriangleObject tempTObj = new TriangleObject(points.get(0).getPointCoord(), geometryInfo.getNormals()[i-2], points.get(1).getPointCoord(), geometryInfo.getNormals()[i-1], points.get(2).getPointCoord(), geometryInfo.getNormals()[i], i-2+points.indexOf(dummyPoint), -1);
            //und abspeichern
            foundClickPoints.add(tempTObj);
          }
          //setze Liste wieder zurück und addiere nächste Reihe von 3 Punkten eines Dreieck hinzu
          points = new ArrayList<LinkedPoint>();
        }
      }
    }

    //Berechnung des nächsten TriangleObjektes bei mehreren gefundenen ClickPunkten
    //Vorgehensweise: Bei mehreren gefundenen Punkten wird das nahegelegenste Dreieckskoordinaten-Objekt an Hand seines Schwerpunktes ermittelt
    //und dessen nahegelegener LinkedPoint gespeichert
    //Variablenvorbereitungen
    double minDistance = 100000;
    //Iteriere durch das gesamte TriangleObjekte-Array
    for(TriangleObject triObj : foundClickPoints) {
      // Centroid is the mean of the three corners, e.g. (0,0,0),(3,0,0),(0,3,0) gives (1,1,0).
      Point3d centerPoint = new Point3d(((triObj.getFirstPoint().x+triObj.getSecondPoint().x+triObj.getThirdPoint().x)/3), ((triObj.getFirstPoint().y+triObj.getSecondPoint().y+triObj.getThirdPoint().y)/3), ((triObj.getFirstPoint().z+triObj.getSecondPoint().z+triObj.getThirdPoint().z)/3));
      double distanceToClick = centerPoint.distance(shapeSegmentPoint);
      //kleinere Distanz wurde gefunden
      if(distanceToClick<minDistance) {
        minDistance=distanceToClick;
        tObj = triObj;
      }
      //Aus dem Dreieck wird ein nahegelegener Punkt entnommen (indexBuffer liefert Dreieckindex gefolgt von dessen Koordinaten)
      nearestPointToClick = (linkedPointsWithOrgId.get(membraneID)).get(tObj.getCoordIndex());
    }
    return nearestPointToClick;
  }

  /**
   * Linear search with exact coordinate equality; returns -1 when nothing matches, and points that
   * differ by rounding stay separate.
   */
  public int checkForExistingLPoint(ArrayList<LinkedPoint> linkedPoints, Point3d point) {
    int id = -1;
    for(LinkedPoint lPoint : linkedPoints) {
      if(lPoint.getPointCoord().equals(point)) {
        id = lPoint.getPointId();
        break;
      }
    }
    return id;
  }

  /**
   * Liefert bei Existenz eines LinkedPoint-Objekt jenen zuletzt zurück, welcher am nahesten an geklickten Punkt liegt
   */
  public LinkedPoint checkTrianglesForClickPoint(Point3d shapeSegmentPoint, LinkedPoint firstPoint, LinkedPoint secondPoint, LinkedPoint thirdPoint) {
    LinkedPoint nearestPointToClick = null;
    //wenn Klickpunkt im Dreieck liegt
    if(checkForPointInTriangle(shapeSegmentPoint, firstPoint.getPointCoord(),secondPoint.getPointCoord(),thirdPoint.getPointCoord())) {
      //errechne abstand zwischen Punkten des Dreieckes und Klickpunkt
      double distance1 = firstPoint.getPointCoord().distance(shapeSegmentPoint);
      double distance2 = secondPoint.getPointCoord().distance(shapeSegmentPoint);
      double distance3 = thirdPoint.getPointCoord().distance(shapeSegmentPoint);
      //finde nun den Punkt, welcher die geringste Distanz zum Klickpunkt aufweist
      double minDistance = Math.min(distance1,Math.min(distance2,distance3));
      if(minDistance==distance1) {
        nearestPointToClick = firstPoint;
      } else if(minDistance==distance2) {
        nearestPointToClick = secondPoint;
      }else if(minDistance==distance3) {
        nearestPointToClick = thirdPoint;
      }
    }
    return nearestPointToClick;
  }

  /**
   * <p>Summary: uses barycentric coordinates of a triangle to calculate whether or not a point lies within the triangle.
   * The point is inside if both factors u and v are non-negative and their sum is less than 1.</p>
   *
   * @param clickPoint click coordinates
   * @param trainglePointA first vertex of triangle
   * @param trainglePointB second vertex of triangle
   * @param trainglePointC third vertex of triangle
   * @return if clickPoint is within described triangle
   */
  private boolean checkForPointInTriangle(Point3d clickPoint, Point3d trainglePointA, Point3d trainglePointB, Point3d trainglePointC) {
    // Compute vectors
    Vector3d v0 = new Vector3d(trainglePointA); //PointA_PointZero
    Vector3d v1 = new Vector3d(trainglePointB); //PointB_PointZero
    Vector3d v2 = new Vector3d(trainglePointC); //PointC_PointZero
    Vector3d vX = new Vector3d(clickPoint); //PointX_PointZero
    
    //Subtraction to environment of PointA
    v2.sub(v0);
    v1.sub(v0);
    vX.sub(v0);
    
    // Compute dot products
    double dotProd00 = v2.dot(v2);
    double dotProd01 = v2.dot(v1);
    double dotProd02 = v2.dot(vX);
    double dotProd11 = v1.dot(v1);
    double dotProd12 = v1.dot(vX);
    
    // Compute barycentric coordinates
    double baryCoordNorm = 1 / (dotProd00 * dotProd11 - dotProd01 * dotProd01);
    double u = baryCoordNorm * (dotProd11 * dotProd02 - dotProd01 * dotProd12);
    double v = baryCoordNorm * (dotProd00 * dotProd12 - dotProd01 * dotProd02);
    
    // Collision detection of triangle
    if ((u >= 0) && (v >= 0) && (u + v < 1)) {
      return true;
    }
    return false;
   }
  
  public BranchGroup createSphereAt(Color3f color, float size, Point3d position) {
    //shapeSegmentPoint
    Appearance shapeSegmentPointapp = new Appearance();
    Material shapeSegmentPointmat = new Material();
    shapeSegmentPointmat.setAmbientColor(color);
    shapeSegmentPointapp.setMaterial(shapeSegmentPointmat);
    //Kugel  
    Sphere shapeSegmentPointblub = new Sphere(size, Sphere.GENERATE_NORMALS,6, shapeSegmentPointapp);
    //Transformgruppe
    TransformGroup shapeSegmentPointtGrp = new TransformGroup();
    shapeSegmentPointtGrp.addChild(shapeSegmentPointblub);
    //Transformation
    Transform3D shapeSegmentPointtrans3D = new Transform3D();
    shapeSegmentPointtrans3D.setTranslation(new Vector3f(position));
    shapeSegmentPointtGrp.setTransform(shapeSegmentPointtrans3D);
    //BranchGroup der Kugel am Anklickpunkt
    BranchGroup shapeSegmentPointbg= new BranchGroup();
    MyToolkit.setAllCapabilitysForBranchGroup(shapeSegmentPointbg);
    shapeSegmentPointbg.addChild(shapeSegmentPointtGrp);
    return shapeSegmentPointbg;
  }
  
   /**
    * The cylinder is built along the Y axis around its center, so it is rotated from Y onto the
    * start-to-target direction and moved to the midpoint. length is not derived from the two
    * points.
    */
   public BranchGroup createCyclinderAt(Color3f color, float length, float thickness, Point3d start, Point3d target) {
    //Zylinder
    Cylinder closesPointCylinder = new Cylinder(thickness, length);
    Appearance closesPointapp = new Appearance();
    Material closesPointmat = new Material();
    closesPointmat.setAmbientColor(color);
    closesPointapp.setMaterial(closesPointmat);
    closesPointCylinder.setAppearance(closesPointapp);
    //Transformgruppe
    TransformGroup closesPointtGrp = new TransformGroup();
    closesPointtGrp.addChild(closesPointCylinder);
    //Transformation
    Transform3D closesPointtrans3D = new Transform3D();
    Vector3d startTargetVector = new Vector3d();
    //erstellt Vektor von Start nach Ziel und den Mittelpunkt dazwischen
    Vector3d startVector = new Vector3d(start);
    Vector3d targetVector = new Vector3d(target);
    startTargetVector.sub(targetVector, startVector);
    // Midpoint, e.g. start (0,0,0) and target (2,4,0) give (1,2,0).
    Vector3d middleVector = new Vector3d(((start.x+targetVector.x)/2), ((start.y+targetVector.y)/2), ((start.z+targetVector.z)/2));
    startTargetVector.normalize();
    //Ausrichtung des Zylinders entlang der Y-Achse
    Vector3d YAXIS = new Vector3d(0.0f,1.0f,0.0f);
    Vector3d crossProduct = new Vector3d();
    //Rotationsachse zwischen Y-Achse und Zielrichtung
    crossProduct.cross(YAXIS, startTargetVector);
    AxisAngle4d axis = new AxisAngle4d();
    axis.set(crossProduct,Math.acos(YAXIS.dot(startTargetVector)));
    Matrix4d cylinderPosMatrix2 = Cm2Toolkit.createAUnitMatrix4d();
    cylinderPosMatrix2.setRotation(axis);
    cylinderPosMatrix2.setTranslation(middleVector);
    closesPointtrans3D.set(cylinderPosMatrix2);
    closesPointtGrp.setTransform(closesPointtrans3D);
    //BranchGroup als Behaelter
    BranchGroup closesPointbg= new BranchGroup();
    MyToolkit.setAllCapabilitysForBranchGroup(closesPointbg);
    closesPointbg.addChild(closesPointtGrp);
    return closesPointbg;
  }
  
  /**
   * Groups points by triangle id and keeps only triangles with exactly three distinct points.
   */
  public HashMap<Integer,TriangleWithLPoints> buildTrainglesWithLinkedPoint(ArrayList<LinkedPoint> allLinkedPoints) {
    HashMap<Integer,TriangleWithLPoints> triangles = new HashMap<Integer,TriangleWithLPoints>();
    for(LinkedPoint lPoint : allLinkedPoints) {
      for(Integer triangleId : lPoint.getIdsOfTriangles()){
        TriangleWithLPoints triangle = triangles.get(triangleId);
        if(triangle == null) {
          triangle = new TriangleWithLPoints();
          triangle.setId(triangleId);
          triangles.put(triangleId, triangle);
        }
        if(!triangle.getTrianglePoints().contains(lPoint)) {
          triangle.getTrianglePoints().add(lPoint);
        }
      }
    }
    //Check for 3 Points in every triangle
    HashMap<Integer,TriangleWithLPoints> completeTriangles = new HashMap<Integer,TriangleWithLPoints>();
    for(TriangleWithLPoints triangle : triangles.values()) {
      if(triangle.getTrianglePoints().size()==3) {
        completeTriangles.put(triangle.getId(), triangle);
      }
    }
    return completeTriangles;
  }
  
  /**
   * Returns the barycentric weights (u,v), where u belongs to thirdPoint and v to secondPoint, or
   * null when outside.
   */
  public Point2d checkPoint2DInTriangle(Point2d molPoint, Point2d firstPoint, Point2d secondPoint, Point2d thirdPoint){
	    Vector2d v0 = new Vector2d();
	    v0.sub(thirdPoint, firstPoint);
	    Vector2d v1 = new Vector2d();
	    v1.sub(secondPoint, firstPoint);
	    Vector2d v2 = new Vector2d();
	    v2.sub(molPoint, firstPoint);
	    
	    // Compute dot products
	    double dotProd00 = v0.dot(v0);
	    double dotProd01 = v0.dot(v1);
	    double dotProd02 = v0.dot(v2);
	    double dotProd11 = v1.dot(v1);
	    double dotProd12 = v1.dot(v2);
	    
	    // Compute barycentric coordinates
	    double baryCoordNorm = 1 / (dotProd00 * dotProd11 - dotProd01 * dotProd01);
	    double u = baryCoordNorm * (dotProd11 * dotProd02 - dotProd01 * dotProd12);
	    double v = baryCoordNorm * (dotProd00 * dotProd12 - dotProd01 * dotProd02);
	    
	    if ((u >= 0) && (v >= 0) && (u + v < 1)){
	    	return new Point2d(u,v);
	    }
	    return null;
  }
  
  /**
   * Diese Methode erzeugt eine Transfromations-Matrix vom ungedreht in Y-Richtung liegenden Objekt zum finalen Ort im Einheitssystem
   * Hierzu wird die Verbindungslinie berechnet und aus der Drehachse und dem Winkel zur Y-Achse
   * ein Quaternion gebaut, mit dessen Hilfe dann die Transformation erzeugt wird
   */
  public Transform3D createMembraneTransform(Point3d start, Point3d target){
		// the axis to be rotated
		Vector3d YAXIS = new Vector3d(0.0f,1.0f,0.0f);
		Vector3d startTargetVector = new Vector3d();
		Vector3d startVector = new Vector3d(start);
		Vector3d targetVector = new Vector3d(target);
		// Direction points from target to start, the reverse of createCyclinderAt.
		startTargetVector.sub(startVector, targetVector);
		startTargetVector.normalize();
		Vector3d axis = new Vector3d();
		axis.cross(YAXIS, startTargetVector);
		axis.normalize();
		System.out.println("Start-Point: "+start+" | Target-Point: "+target+" | StartTarget-Vector: "+startTargetVector);
		// A zero cross product normalizes to NaN; the rotation axis then falls back to X, so a
		// direction of -Y still turns 180 degrees.
		if (Double.isNaN(axis.x) && Double.isNaN(axis.y) && Double.isNaN(axis.z)) {
			axis.x = 1;
			axis.y = 0;
			axis.z = 0;
			System.err.println("DIRECTION IS POINT ON Y-AXIS!");
		}
		double angleX = YAXIS.angle(startTargetVector);
		// sin is cast to float, so these components carry float precision while w does not.
		double quatX = axis.x * (float)Math.sin(angleX / 2);
		double quatY = axis.y * (float)Math.sin(angleX / 2);
		double quatZ = axis.z * (float)Math.sin(angleX / 2);
		double quatW = Math.cos(angleX / 2);
		Transform3D t3d = new Transform3D();
		Quat4d quat = new Quat4d(quatX,quatY,quatZ,quatW);
		t3d.set(quat);
		return t3d;
	}
}
