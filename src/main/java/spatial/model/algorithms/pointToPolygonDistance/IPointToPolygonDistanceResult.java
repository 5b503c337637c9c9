/*
 * Declares what a point-to-polygon distance result exposes: a distance, a polygon distance point
 * and its projection point, an edge index, and a PointToEdgeLocationKind for that point.
 */
package spatial.model.algorithms.pointToPolygonDistance;

import spatial.geometry.Vector3d;
import spatial.model.algorithms.IAlgorithmResult;
import spatial.model.algorithms.pointToEdgeDistance.PointToEdgeLocationKind;

public interface IPointToPolygonDistanceResult extends IAlgorithmResult{
	public double distance();
	public Vector3d polygonDistancePoint();
	public int edgeIndex();
	public PointToEdgeLocationKind distancePointLocationKind();
	public Vector3d polygonDistanceProjectionPoint();
}
