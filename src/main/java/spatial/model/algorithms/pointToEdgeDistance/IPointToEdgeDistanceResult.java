package spatial.model.algorithms.pointToEdgeDistance;

import spatial.geometry.Vector3d;
import spatial.model.algorithms.IAlgorithmResult;

/**
 * Besides the distance, the result carries the closest point on the edge and the projection point.
 */
public interface IPointToEdgeDistanceResult extends IAlgorithmResult {
    // In some use cases it's important to know kind of shortest distance location,
    // such as p-line to p-line distance. If this location is edge's node then
    // p-line to p-line distance could be adjusted to infinity distance if there are "cross at node".
    PointToEdgeLocationKind distancePointLocationKind();

    // Point located on edge, or default edge's start node.
    Vector3d edgeDistancePoint();

    // Projection point of source point, can used to define projection length on given edge.
    Vector3d projectionPoint();

    /**
     * Distance from the point to the nearest point on the edge.
     */
    double distance();
}
