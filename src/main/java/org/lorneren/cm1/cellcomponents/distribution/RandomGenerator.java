/*
 * Produces random position offsets and rotations for cell components. Every random value comes
 * from the visualization controller's shared generator, so the number and order of draws shape all
 * later placements. Space limits and the cell extend come from the DataPool, and the distribution
 * mode and comparison distance come from ConfigParser. findCompareShift and the mode-1 branch of
 * getPossibleRotationMatrix3f both look for an already positioned component of the same type and
 * reuse its position, offset along x, or its rotation. Several branches draw and discard values so
 * that the generator still advances when the result does not use them.
 */
package org.lorneren.cm1.cellcomponents.distribution;

import javax.media.j3d.Transform3D;
import javax.vecmath.AxisAngle4f;
import javax.vecmath.Matrix3f;
import javax.vecmath.Point3d;
import javax.vecmath.Vector3d;

import org.lorneren.cm1.cellcomponents.CellComponent;
import org.lorneren.cm1.engine.DataPool;
import org.lorneren.cm1.engine.ObjectPool;
import org.lorneren.cm1.functionality3d.VisualizationController;
import org.lorneren.cm1.io.ConfigParser;

public class RandomGenerator {
	/**
	 * Both fields are fetched once, when this object is created; if ObjectPool later holds other
	 * instances, these fields still refer to the earlier ones.
	 */
	DataPool data = ObjectPool.getDataObject();
	VisualizationController visController =ObjectPool.getVisualizationController();

	/**
	 * function to calculate the shifting of the root transform group of a
	 * <class>CellComponent</class>
	 * 
	 * @param scale
	 * @return new Vector3d for shifting
	 */
	public Vector3d findPossibleShift(double scale)
	{
		double x = 0;
		double y = 0;
		double z = 0;
		double newx = 0;
		double newy = 0;
		double newz = 0;
		int multiply = 10000;

		double minSpace = data.getMinSpace();
		double maxComponentSpace = data.getMaxComponentSpace();
		Point3d[] extend = data.getExtend();

		// For minSpace 5 and scale 2 the shift is 10; with maxComponentSpace 4 it drops to 6, but
		// if the shift were 3 it would stay 3, because only a shift at or above maxComponentSpace
		// is reduced.
		double shift = Math.abs((minSpace * scale));
		if (!(shift < maxComponentSpace))
			shift = shift - maxComponentSpace;

		// inLimit is used to restrict shift for a given graphic object
		boolean inLimit = false;
		// When shift is not positive, nothing is drawn from the generator and (0,0,0) is returned.
		if (shift > 0)
		{
			// cell type 'e': random point within a radius of shift
			if (data.getCellType() == 'e')
			{
				// Rejection sampling: redraws until the point lies inside the shift radius. Each axis
				// is drawn below shift at most, so more than half of the draws land.
				double range = Math.min(multiply * scale, shift);
				while (!inLimit)
				{
					// With shift 6 and scale 2, range is min(20000, 6) = 6, so each axis is scaled
					// by 6 before the later division by multiply.
					x = visController.getCellComponentsUniqueRandom().nextDouble(true)
							* range;
					y = visController.getCellComponentsUniqueRandom().nextDouble(true)
							* range;
					z = visController.getCellComponentsUniqueRandom().nextDouble(true)
							* range;

					if (Math.sqrt((x * x) + (y * y) + (z * z)) < shift)
						inLimit = true;
				}
			} else
			// other cell types: random point within the cell's extend box
			{
				// Each axis uses the smaller absolute bound of the two extend corners times scale;
				// with x bounds −8 and 5 and scale 2, factorX is 10. Only the first two entries of
				// extend are read.
				double factorX = Math.min(Math.abs(extend[0].x),
						Math.abs(extend[1].x))
						* scale;
				double factorY = Math.min(Math.abs(extend[0].y),
						Math.abs(extend[1].y))
						* scale;
				double factorZ = Math.min(Math.abs(extend[0].z),
						Math.abs(extend[1].z))
						* scale;

				x = visController.getCellComponentsUniqueRandom().nextDouble(true) * factorX;
				y = visController.getCellComponentsUniqueRandom().nextDouble(true) * factorY;
				z = visController.getCellComponentsUniqueRandom().nextDouble(true) * factorZ;

			}

			// One more draw per axis picks the sign: a draw times ten that truncates below 5 makes
			// the coordinate negative. Every coordinate is divided by multiply, so a drawn x of 6
			// becomes ±0.0006.
			for (int i = 0; i < 3; i++)
			{
				int sign = (int) (visController.getCellComponentsUniqueRandom().nextDouble(true) * 10);

				switch (i)
				{
				case 0:
					if (sign < 5)
						newx = -(x / multiply);
					else
						newx = x / multiply;
					break;
				case 1:
					if (sign < 5)
						newy = -(y / multiply);
					else
						newy = y / multiply;
					break;
				case 2:
					if (sign < 5)
						newz = -(z / multiply);
					else
						newz = z / multiply;
					break;

				}
			}

		}

		Vector3d vector = new Vector3d(newx, newy, newz);
		return vector;
	}

	public Vector3d findCompareShift(String type, double scale)
	{
		// Writes the type and scale to standard output on every call.
		System.out.println("findCompareShift "+type + " "+scale);
		double x = 0;
		double y = 0;
		double z = 0;
		double newx = 0;
		double newy = 0;
		double newz = 0;
		int multiply = 10000;

		double minSpace = data.getMinSpace();
		double maxComponentSpace = data.getMaxComponentSpace();
		double shift = 0;
		double firstTransformation = data.getFirstTransformation();
		double nextTransformation = data.getNextTransformation();

		// With minSpace 10000, maxComponentSpace 1000, both transformations 500 and scale 1, shift
		// is 10000 − 2000 − 2000 = 6000; a result of zero or less skips all draws and yields
		// (0,0,0).
		shift = (minSpace )
				- (maxComponentSpace + firstTransformation + nextTransformation)
				- ( scale *  2000);

		// inLimit is used to restrict shift for a given graphic object
		boolean inLimit = false;
		if (shift > 0)
		{
			Vector3d positionOfSameType = null;
			int countSameType = 0;
			// Walks backwards down to index 0, so every component is examined.
			// The first positioned match seen is the last one in the list.
			for (int cCount = visController.getCellComponents().size() - 1; cCount >= 0; cCount--)
			{
				if (visController.getCellComponents().get(cCount).getType().equals(type))
				{
					if (visController.getCellComponents().get(cCount).isPositioned())
					{
						if(positionOfSameType == null)
						{
							positionOfSameType = new Vector3d(visController.getCellComponents().get(cCount).getPos3DVW());
						}

					}
					// Counts every component of the type, positioned or not.
					countSameType++;
				}
			}
			// Unlike findPossibleShift, range is capped by multiply itself rather than by multiply
			// times scale.
			double range = Math.min(multiply, shift);
			while (!inLimit)
			{
				if (positionOfSameType == null)
				{
					// no other comp of the same type
					x = 0;
					// the random value is drawn but unused, keeping the sequence stable
					visController.getCellComponentsUniqueRandom().nextDouble(true);
					y = visController.getCellComponentsUniqueRandom().nextDouble(true)	* range;
					z = visController.getCellComponentsUniqueRandom().nextDouble(true) * range;
					
					if (Math.sqrt((x * x) + (y * y) + (z * z)) < shift) {
						inLimit = true;
					}
				} else {
					inLimit = true;
				}
			}
			if (positionOfSameType == null) 
			{
				for (int i = 0; i < 3; i++)
			{
				int sign = (int) (visController.getCellComponentsUniqueRandom().nextDouble(true) * 10);

				switch (i)
				{
				case 0:
					// With no positioned match, x stays 0, so newx is −(count − 1) × D / 2, where
					// D is cellComponentTypesComparisonDistance; three of the type and D = 4 give
					// −4, and none of the type gives +D/2. Only y and z get a random sign and the
					// division by multiply.
					newx = x - ((countSameType-1)*ConfigParser.getFirstDouble("cellComponentTypesComparisonDistance") / 2);
					
					break;
				case 1:
					if (sign < 5)
						newy = -(y / multiply);
					else
						newy = y / multiply;
					break;
				case 2:
					if (sign < 5)
						newz = -(z / multiply);
					else
						newz = z / multiply;
					break;

				}
			}
			}
			else 
			{
				for (int i = 0; i < 3; i++)
				{
					 // Three values are drawn and thrown away. The result is the matched position
					 // moved by D along x, with y and z unchanged; a match at (2,1,0) with D = 4
					 // gives (6,1,0).
					 visController.getCellComponentsUniqueRandom().nextDouble(true);
				}
				newx = positionOfSameType.x + ConfigParser.getFirstDouble("cellComponentTypesComparisonDistance");
				newy = positionOfSameType.y;
				newz = positionOfSameType.z;
			}

		}

		Vector3d vector = new Vector3d(newx, newy, newz);
		return vector;
	}

	/**
	 * Function to calculate possible new <class>AxisAngle4f</class> of a
	 * <class>CellComponent</class>
	 * 
	 * @return new AxisAngle4f
	 */
	public AxisAngle4f findPossibleAxisAngle4f(String type) 
	{
		// If the config value cannot be read or parsed, the stack trace is printed and mode stays
		// 0, which selects the random rotation.
		int mode=0;
		try {
			 mode = Integer.parseInt(ConfigParser.getValue("cellComponentDistributionMode")[0]);
		}  catch (NumberFormatException e) {
			e.printStackTrace();
		}
		 catch (Exception e) {
				e.printStackTrace();
			 }
		if(mode!= 1)
		{
			// The axis components are raw draws, not normalised, and the angle is the draw times
			// 360.
			float randomFloatX = new Float(visController.getCellComponentsUniqueRandom().nextDouble(true));
			float randomFloatY = new Float(visController.getCellComponentsUniqueRandom().nextDouble(true));
			float randomFloatZ = new Float(visController.getCellComponentsUniqueRandom().nextDouble(true));
			float randomFloatAngle = new Float(visController.getCellComponentsUniqueRandom().nextDouble(true) * 360);

			return new AxisAngle4f(randomFloatX, randomFloatY, randomFloatZ,
							randomFloatAngle);
		}
		else
		{
			// Four draws are discarded, the same number the other branch uses, so the generator
			// ends at the same position in both modes; the returned axis and angle are all zero.
			for (int i = 0; i < 4; i++)
			{
				 visController.getCellComponentsUniqueRandom().nextDouble(true);
			}
			return new AxisAngle4f(0, 0, 0, 0);
		}
	}

	/**
	 * Writes its result into givenMatrix instead of returning it, so the caller must pass a matrix
	 * it owns.
	 */
	public void getPossibleRotationMatrix3f(String type, Matrix3f givenMatrix)
	{
		int mode=0;
		mode = ConfigParser.getFirstInteger("cellComponentDistributionMode");
	
		if (mode == 1)
		{
			Matrix3f rotationMatrixOfSameType = null;
			// Like findCompareShift, index 0 is included and the last positioned match in the list
			// wins.
			for (int cCount = visController.getCellComponents().size() - 1; cCount >= 0; cCount--)
			{
				if (visController.getCellComponents().get(cCount).getType().equals(type)) {
					if(visController.getCellComponents().get(cCount).isPositioned()) {
						if(rotationMatrixOfSameType == null)
						{
							rotationMatrixOfSameType = new Matrix3f();
							Transform3D temp = new Transform3D();
							// getTransform fills temp with the component's whole transform;
							// temp.get(Matrix3f) keeps only its rotational part and drops the
							// translation.
							visController.getCellComponents().get(cCount).getTransformGroup().getTransform(temp);
							temp.get(rotationMatrixOfSameType);
							givenMatrix.set(rotationMatrixOfSameType);
						}
					}
				}
			}
			if(rotationMatrixOfSameType == null)
			{
				float randomFloatX = new Float(visController.getCellComponentsUniqueRandom().nextDouble(true));
				float randomFloatY = new Float(visController.getCellComponentsUniqueRandom().nextDouble(true));
				float randomFloatZ = new Float(visController.getCellComponentsUniqueRandom().nextDouble(true));
				float randomFloatAngle = new Float(visController.getCellComponentsUniqueRandom().nextDouble(true) * 360);
				givenMatrix.set(new AxisAngle4f(randomFloatX, randomFloatY, randomFloatZ, randomFloatAngle));
			}
			else
				{
				// Four discarded draws match the four used by the random branch, so the
				// generator's position after the call does not depend on whether a match was
				// found.
				for (int i = 0; i < 4; i++)
				{
					 visController.getCellComponentsUniqueRandom().nextDouble(true);
				}
			
				}
		}
		else
		{
			float randomFloatX = new Float(visController.getCellComponentsUniqueRandom().nextDouble(true));
			float randomFloatY = new Float(visController.getCellComponentsUniqueRandom().nextDouble(true));
			float randomFloatZ = new Float(visController.getCellComponentsUniqueRandom().nextDouble(true));
			float randomFloatAngle = new Float(visController.getCellComponentsUniqueRandom().nextDouble(true) * 360);
			givenMatrix.set(new AxisAngle4f(randomFloatX, randomFloatY, randomFloatZ, randomFloatAngle));
		}
	}
}
