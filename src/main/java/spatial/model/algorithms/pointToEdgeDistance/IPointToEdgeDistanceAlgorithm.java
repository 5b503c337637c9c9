/*
 * Computes the distance from a 3D point to a 3D edge.
 */
package spatial.model.algorithms.pointToEdgeDistance;

import spatial.geometry.Edge3d;
import spatial.geometry.Vector3d;

public interface IPointToEdgeDistanceAlgorithm {
    IPointToEdgeDistanceResult calculate(Edge3d edge, Vector3d point);
}
