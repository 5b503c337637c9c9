/*
 * Immutable result of a point-to-plane distance computation. A success instance carries the signed
 * distance and a required projection point. An error instance gives its messages to the base class
 * and fills both values with placeholders.
 */
package spatial.algorithms.pointToPlaneDistance;

import spatial.algorithms.AlgorithmResultBase;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToPlaneDistance.IPointToPlaneDistanceResult;

final class PointToPlaneDistanceResult extends AlgorithmResultBase implements IPointToPlaneDistanceResult {

    private final double distance;
    private final Vector3d projectionPoint;

    public PointToPlaneDistanceResult(double distance, Vector3d projectionPoint){
        if(projectionPoint == null) throw new IllegalArgumentException("The Projection Point is not defined.");

        this.distance = distance;
        this.projectionPoint = projectionPoint;
    }

    public PointToPlaneDistanceResult(String[] errors){
        super(errors);

        // Placeholders only: 0.0 here is not a measured distance, and the projection point stays
        // null, so the values mean nothing unless the result has no errors.
        distance = 0.0;
        projectionPoint = null;
    }

    @Override
    public double distance() {
        return distance;
    }

    @Override
    public Vector3d projectionPoint() {
        return projectionPoint;
    }
}
