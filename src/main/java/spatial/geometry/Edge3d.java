/*
 * Directed 3D edge from vertex A to vertex B; edgeVector returns B − A as a new Vector3d and
 * leaves both endpoints unchanged.
 */
package spatial.geometry;

import precision.model.IPrecisionConfiguration;

public class Edge3d extends EdgeXd<Vector3d>
{
	public Edge3d(final Vector3d vectorA, final Vector3d vectorB)
	{
		super(vectorA, vectorB);
	}

	@Override
	public final Vector3d edgeVector(final IPrecisionConfiguration precisionConfiguration)
	{
		return vectorB.substract(vectorA, precisionConfiguration);
	}
}
