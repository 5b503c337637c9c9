/*
 * Declares a point-to-plane result that exposes a distance and a projection point as a Vector3d.
 */
package spatial.model.algorithms.pointToPlaneDistance;

import spatial.geometry.Vector3d;
import spatial.model.algorithms.IAlgorithmResult;

public interface IPointToPlaneDistanceResult extends IAlgorithmResult {
	double distance();
	Vector3d projectionPoint();
}
