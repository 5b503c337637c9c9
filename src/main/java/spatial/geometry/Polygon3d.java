/*
 * 3D polygon that uses the shared vertex and edge handling and also finds its winding relative to
 * a given plane normal, caching that answer.
 */
package spatial.geometry;

import precision.model.IPrecisionConfiguration;

public final class Polygon3d 
extends PolygonXd<Vector3d, Edge3d>
{
	/**
	 * Cached for the planeNormal it was computed with, which is null until the first call; another
	 * planeNormal computes it again.
	 */
	private ClockWiseType clockWiseType = ClockWiseType.NotSet;
	private Vector3d clockWiseTypePlaneNormal;

	public Polygon3d(final Vector3d[] vertices)
	{
		super(vertices);
	}

	@Override
	protected final Edge3d newE(Vector3d a, Vector3d b)
	{
		return new Edge3d(a, b);
	}
	
	/**
	 * Sums the cross products of each pair of consecutive edges and normalizes the sum. It then
	 * compares the sum's dot product with planeNormal against +1 and −1, which assumes planeNormal
	 * has unit length. Example: the square (0,0,0),(1,0,0),(1,1,0),(0,1,0) gives (0,0,1) at every
	 * vertex, so the sum is (0,0,4) and its unit vector is (0,0,1); against normal (0,0,1) the dot
	 * is 1, giving CounterClockWise.
	 */
	public ClockWiseType clockWiseType(final Vector3d planeNormal, final IPrecisionConfiguration precisionConfiguration)
	{
		// The cache is keyed only by Vector3d.equals on the normal, so a call with an equal normal
		// but a different precision configuration returns the stored result.
		if (!planeNormal.equals(clockWiseTypePlaneNormal)) 
		{
			clockWiseTypePlaneNormal = planeNormal;
			Vector3d cpSum = new Vector3d(0, 0, 0, precisionConfiguration);
			for (int i = 0; i < vertices().length; i++)
			{
				Vector3d e1 = vertices()[(i + 1) % vertices().length].substract(vertices()[i], precisionConfiguration);
				Vector3d e2 = vertices()[(i + 2) % vertices().length].substract(vertices()[(i + 1) % vertices().length], precisionConfiguration);

				cpSum = cpSum.add(e1.crossProduct(e2, precisionConfiguration), precisionConfiguration); 
			}

			cpSum = cpSum.unitVector(precisionConfiguration);
			double dp = planeNormal.dotProduct(cpSum);

			if (precisionConfiguration.compareWithAccuracy(dp, +1.) == 0)
			{
				clockWiseType = ClockWiseType.CounterClockWise;
			}
			else if (precisionConfiguration.compareWithAccuracy(dp, -1.) == 0)
			{
				clockWiseType = ClockWiseType.ClockWise;
			}
			else
			{
				clockWiseType = ClockWiseType.NotApplicable;
			}
		}

		return clockWiseType;
	}

}
