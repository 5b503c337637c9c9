package spatial.algorithms.pointToEdgeDistance;

import spatial.algorithms.AlgorithmResultBase;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToEdgeDistance.IPointToEdgeDistanceResult;
import spatial.model.algorithms.pointToEdgeDistance.PointToEdgeLocationKind;

/**
 * Represents results of the algorithm for calculating distance between point and edge.
 */
final class PointToEdgeDistanceResult extends AlgorithmResultBase implements IPointToEdgeDistanceResult {
    private final PointToEdgeLocationKind distancePointLocationKind;
    private final Vector3d edgeDistancePoint;
    private final Vector3d projectionPoint;
    private final double distance;

    /**
     * Initializes immutable instance of {@link PointToEdgeDistanceResult}.
     * 
     * @param distancePointLocationKind Distance point location kind.
     * @param edgeDistancePoint Point on the edge from which distance to given point is the smallest.
     * @param projectionPoint Projection point.
     * @param distance Distance between point and edge.
     */
    PointToEdgeDistanceResult(final PointToEdgeLocationKind distancePointLocationKind, final Vector3d edgeDistancePoint,
            final Vector3d projectionPoint, final double distance) {
        // SETTINGS.
        // Distance kind.
        if (distancePointLocationKind == null) throw new IllegalArgumentException("The Distance Kind is not defined.");
        // The normal constructor rejects null points and kinds, so a non-error result always has
        // both points set.
        this.distancePointLocationKind = distancePointLocationKind;

        // Edge distance point.
        if (edgeDistancePoint == null) throw new IllegalArgumentException("The Edge Distance Point is not defined.");
        this.edgeDistancePoint = edgeDistancePoint;

        // Projection point.
        if (projectionPoint == null) throw new IllegalArgumentException("The Projection Point is not defined.");
        this.projectionPoint = projectionPoint;

        // distance.
        this.distance = distance;
    }

    /**
     * Initializes immutable instance of {@link PointToEdgeDistanceResult} with errors.
     * 
     * @param errors Errors.
     */
    PointToEdgeDistanceResult(final String[] errors) {
        super(errors);

        // clear.
        this.distancePointLocationKind = PointToEdgeLocationKind.NotSet;
        // In an errors result the points are null and the kind is NotSet. Callers must check for
        // errors before using the points.
        this.edgeDistancePoint = null;
        this.projectionPoint = null;
        // A distance of 0 in an errors result cannot be told apart from a real zero distance
        // without checking for errors.
        this.distance = 0D;
    }

    @Override
    public final PointToEdgeLocationKind distancePointLocationKind() {
        return this.distancePointLocationKind;
    }

    @Override
    public final Vector3d edgeDistancePoint() {
        return this.edgeDistancePoint;
    }

    @Override
    public final double distance() {
        return this.distance;
    }

    @Override
    public Vector3d projectionPoint() {
        return this.projectionPoint;
    }
}
