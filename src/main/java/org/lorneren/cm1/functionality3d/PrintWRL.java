/*
 * Walks a Java 3D scene graph below a BranchGroup and feeds distance values into the shared
 * DataPool. printAll rescales each top-level TransformGroup and hands each top-level Group to
 * print(Group). print(Group) recurses through nested groups and passes each Shape3D leaf to
 * print(Shape3D). print(Shape3D) sets transparency modes, reads vertices with getPoints and sends
 * the Distance results to the DataPool setters chosen by compType. Exceptions are caught per
 * child, so one bad node does not stop the walk.
 */
package org.lorneren.cm1.functionality3d;

import java.util.Enumeration;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Geometry;
import javax.media.j3d.GeometryArray;
import javax.media.j3d.Group;
import javax.media.j3d.Node;
import javax.media.j3d.Shape3D;
import javax.media.j3d.Transform3D;
import javax.media.j3d.TransformGroup;
import javax.media.j3d.TransparencyAttributes;
import javax.vecmath.Vector3d;

import org.lorneren.cm1.cellcomponents.distribution.Distance;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;

public class PrintWRL {

    /**
     * DataPool taken from ObjectPool when this object is built; every result of the walk is
     * written through it.
     */
    DataPool data = ObjectPool.getDataObject();
    Distance abs = new Distance();
    /**
     * Number of GeometryArray geometries handled since printAll last reset it to zero.
     */
    int countGeometryArray;

    /**
     * Counts and measures only geometries that are GeometryArrays; other types are skipped. The
     * shape needs an Appearance with TransparencyAttributes, or the calls below throw and the
     * caller's per-child catch handles it.
     */
    public void print(Shape3D tgrp, int compType, String name) {
        Enumeration<Geometry> grps = tgrp.getAllGeometries();
        // analyse von ShapeTree
        while (grps.hasMoreElements()) {
            Geometry gm = grps.nextElement();
            if (gm instanceof GeometryArray) {
                countGeometryArray++;
                tgrp.setName(name);
                
                if (tgrp.getAppearance().getTransparencyAttributes().getTransparency() > 0f) {
                    tgrp.getAppearance().getTransparencyAttributes().setTransparencyMode(TransparencyAttributes.NICEST);
                } else {
                    tgrp.getAppearance().getTransparencyAttributes().setTransparencyMode(TransparencyAttributes.NONE);
                }
                //geometry, GeometryArray, Points
                double points[][];
                points = getPoints((GeometryArray) gm);
                // compType 1 stores both the minimal and maximal vertex distance as system values;
                // any other value stores only the maximal distance as a component value.
                if (compType == 1) {
                    //system
                    double abstaende[] = abs.computeDistance(points);
                    //minimal abstand result
                    double minAbstand = abs.computeMinimalDistance(abstaende);
                    data.setMaxMinDistance(minAbstand);
                    //maximal abstand result
                    double maxAbstand = abs.computeMaximalDistance(abstaende);
                    data.setMaxDistance(maxAbstand);
                } else {
                    //always for component
                    double abstaende[] = abs.computeDistance(points);
                    //maximal abstand result for component
                    double maxAbstand = abs.computeMaximalDistance(abstaende);
                    data.setMaxComponentDistance(maxAbstand);
                }
            }
        }
    }

    /**
     * Children that are neither Group nor Shape3D raise an exception that is printed, and the loop
     * moves on to the next child.
     */
    public void print(Group tgrp, int compType, String name) {
        Enumeration<Node> grps = tgrp.getAllChildren();
        // analyse von GroupTree
        while (grps.hasMoreElements()) {
            try {
                Object ggg = grps.nextElement();
                // Do we have another Group?
                if (ggg instanceof Group) {
                    // return to analyse an Content
                    print((Group) ggg, compType, name);
                    // Nested groups are walked before their own transform is read. A
                    // TransformGroup's translation is passed to Distance.findPointDistance, and
                    // the result replaces NextTransformation only when larger, so the largest
                    // value seen is kept.
                    if (ggg instanceof TransformGroup) {
                        TransformGroup t = (TransformGroup) ggg;
                        Transform3D t3d = new Transform3D();
                        t.getTransform(t3d);
                        Vector3d v = new Vector3d();
                        t3d.get(v);
                        //finden aktuelle Entfernung vom Punkt
                        double actuellPointDistance = abs.findPointDistance(v);

                        // NextTransformation wir speichern den Wert der
                        // Entfernungen maximalen vom Objekt
                        if (actuellPointDistance > ObjectPool.getDataObject().getNextTransformation()) {
                            data.setNextTransformation(actuellPointDistance);
                        }
                    }
                    // Or Shape3D
                } else if (ggg instanceof Shape3D) {
                    //find distances between points per Object
                    print((Shape3D) ggg, compType, name);
                    // nor ShapeTree, nor GroupTree
                } else {
                    throw new RuntimeException("Unknown ID");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Children that are not Group instances fail the cast and are skipped silently by the empty
     * catch, as is any other exception from that child.
     */
    public void printAll(BranchGroup grp, int compType, String name) {
        //count for setName of Shape3d
        countGeometryArray = 0;
        Enumeration<Node> cgrps = grp.getAllChildren();
        // Objekte suche
        while (cgrps.hasMoreElements()) {
            try {
                Group tgrp = (Group) cgrps.nextElement();

                if (tgrp instanceof TransformGroup) {
                    TransformGroup t = (TransformGroup) tgrp;
                    Transform3D t3d = new Transform3D();
                    t.getTransform(t3d);
                    // Objekt skalieren
                    t3d.setScale(0.1e-3);
                    // setScale replaces only the scale part of the transform with 1e-4, keeping
                    // rotation and translation, before it is written back to the node.
                    t.setTransform(t3d);
                    Vector3d v = new Vector3d();
                    t3d.get(v);
                    //finden aktuelle Entfernung vom Punkt
                    double actuellPointDistance = abs.findPointDistance(v);
                    // we save the value of the distance between
                    // maximum object
                    if (actuellPointDistance > ObjectPool.getDataObject().getFirstTransformation()) {
                        // The translation distance is taken before the translation is shrunk
                        // below.
                        data.setFirstTransformation(actuellPointDistance);
                    }
                    
                    // Translations with a component above 1 are shrunk by the same 1e-4 factor;
                    // for example (2000, 0, 0) becomes (0.2, 0, 0). Components at or below 1,
                    // including large negative ones, are left unchanged.
                    if (v.x > 1 || v.y > 1 || v.z > 1) {
                        v.scale(0.1e-3);
                        t3d.setTranslation(v);
                        t.setTransform(t3d);

                    }
                }
                print(tgrp, compType, name);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Copies vertex coordinates into a count-by-3 array of x, y, z rows in vertex order; a
     * geometry with no vertices yields an empty array.
     */
    public double[][] getPoints(GeometryArray ga) {

        int count = ga.getVertexCount();
        double p[][] = new double[count][3];
        for (int i = 0; i < count; i++) {
            double points[] = new double[3];
            ga.getCoordinate(i, points);
            double x = points[0];
            double y = points[1];
            double z = points[2];

            p[i][0] = x;
            p[i][1] = y;
            p[i][2] = z;

        }
        return p;
    }
}
