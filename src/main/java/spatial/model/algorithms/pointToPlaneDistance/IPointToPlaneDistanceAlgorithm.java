/*
 * Declares a distance calculation from a point to a Plane3d; note that the plane comes before the
 * point.
 */
package spatial.model.algorithms.pointToPlaneDistance;

import spatial.geometry.Plane3d;
import spatial.geometry.Vector3d;

public interface IPointToPlaneDistanceAlgorithm {
	IPointToPlaneDistanceResult calculate(Plane3d plane, Vector3d point);
}
