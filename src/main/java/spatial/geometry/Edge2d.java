/*
 * Directed 2D edge whose edge vector is end point B minus start point A, returned as a new
 * Vector2d under the given precision configuration.
 */
package spatial.geometry;

import precision.model.IPrecisionConfiguration;

public class Edge2d extends EdgeXd<Vector2d>
{
	public Edge2d(Vector2d vectorA, Vector2d vectorB)
	{
		super(vectorA, vectorB);
	}

	@Override
	public final Vector2d edgeVector(final IPrecisionConfiguration precisionConfiguration)
	{
		return vectorB.substract(vectorA, precisionConfiguration);
	}
}
