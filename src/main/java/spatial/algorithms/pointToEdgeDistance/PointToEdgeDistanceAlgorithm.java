package spatial.algorithms.pointToEdgeDistance;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.geometry.Edge3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToEdgeDistance.IPointToEdgeDistanceAlgorithm;
import spatial.model.algorithms.pointToEdgeDistance.IPointToEdgeDistanceResult;
import spatial.model.algorithms.pointToEdgeDistance.PointToEdgeLocationKind;

/**
 * Represents algorithm for calculating distance between a point and edge.
 */
public final class PointToEdgeDistanceAlgorithm extends AlgorithmBase<IPointToEdgeDistanceResult>
        implements IPointToEdgeDistanceAlgorithm {
    private Vector3d point;
    private Edge3d edge;
    private PointToEdgeLocationKind distancePointLocationKind;
    private Vector3d edgeDistancePoint;
    private Vector3d projectionPoint;
    private double distance;

    /**
     * Initializes immutable instance of {@link PointToEdgeDistanceAlgorithm} with precision configuration.
     * @param precisionConfiguration Precision configuration.
     */
    public PointToEdgeDistanceAlgorithm(final IPrecisionConfiguration precisionConfiguration) {
        super(precisionConfiguration);
    }

    /**
     * Calculates distance between given point and edge.
     * 
     * @param edge Edge.
     * @param testPoint Test point.
     * @return Distance between given point and edge.
     */
    @Override
    public IPointToEdgeDistanceResult calculate(final Edge3d edge, final Vector3d testPoint) {
        // CASES
        // 1. Point span projection point inside the edge boundaries. Distance should be calculated between
        // line and point.
        // 2. Point span projection point on the left side of the edge. Distance should be calculated
        // between the start point and a point.
        // 3. Point span projection point on the right side of the edge. Distance should be calculated
        // between end point and a point.
        //
        // RESULT
        // * different points for 3 different cases;
        // * distance;

        // SETTINGS.
        // Edge.
        if (edge == null) throw new IllegalArgumentException("The Edge is not defined.");

        // Test point.
        if (testPoint == null) throw new IllegalArgumentException("The Test Point is not defined.");

        // PREPARE FIELDS.
        this.point = testPoint;
        // The point and edge are kept in fields because the base class calculate() takes no
        // arguments and calls calculateInternal(). This makes the instance unfit for use from
        // several threads at once.
        this.edge = edge;

        // CALCULATE DISTANCE AND RESULT.
        return super.calculate();
    }

    @Override
    protected final IPointToEdgeDistanceResult constructResult() {
        // The projection point is returned in every case, even when it lies outside the edge and
        // edgeDistancePoint is an end point instead.
        return new PointToEdgeDistanceResult(this.distancePointLocationKind, this.edgeDistancePoint, this.projectionPoint,
                this.distance);
    }

    @Override
    protected final IPointToEdgeDistanceResult constructErrorsResult() {
        return new PointToEdgeDistanceResult(this.errors());
    }

    @Override
    protected final void calculateInternal() {
        // POINT PROJECTION'S CONSTANT DETERMINES WHERE ON THE LINE IS PROJECTION POINT LOCATED.
        // PROJECTION CONSTANT.
        // substract: a->b
        final Vector3d abVector = this.edge.vectorB().substract(this.edge.vectorA(), this.precisionConfiguration);

        // substract: a->p
        final Vector3d atVector = this.point.substract(this.edge.vectorA(), this.precisionConfiguration);

        // dot product.
        final double d1 = abVector.dotProduct(atVector);
        // d2 is the squared length of the edge. For a zero-length edge it is 0, so m below becomes
        // NaN or infinite, and no guard exists for that.
        final double d2 = abVector.dotProduct(abVector);

        // calculate projection constant, m.
        final double m = d1 / d2;

        // m must be [0,1] if edge's start and end points are within.
        // calcualte projection's point.
        // mAb = m * (ab).
        // substract: mAB = m*[AB]
        final Vector3d mabVector = abVector.mul(m, this.precisionConfiguration);

        // projection's point.
        // a + mAB.
        this.projectionPoint = this.edge.vectorA().add(mabVector, this.precisionConfiguration);

        // DETERMINE THE CASE.
        // 1. Point span projection point inside the edge boundaries. Distance should be calculated between
        // line and point.
        // 2. Point span projection point on the left side of the edge. Distance should be calculated
        // between the start point and a point.
        // 3. Point span projection point on the right side of the edge. Distance should be calculated
        // between end point and a point.
        final Vector3d t;

        // m is the position of the projection along the edge, with 0 at the start point and 1 at
        // the end point. For example, edge (0,0,0)-(2,0,0) and point (1,5,0) give d1 = 2, d2 = 4,
        // m = 0.5. Values within accuracy of 0 or 1 are treated as inside, so a point just past an
        // end snaps to the projection rather than to the end point.
        if ((m > 0 && m < 1) || this.precisionConfiguration.compareWithAccuracy(0D, m) == 0
                || this.precisionConfiguration.compareWithAccuracy(1D, m) == 0) {
            // CASE 1 or on the edge start or end point.

            // calculate distance.
            // substract: p-d
            t = atVector.substract(mabVector, this.precisionConfiguration);

            // location.
            this.edgeDistancePoint = this.projectionPoint;
            // In this branch t is the perpendicular from the line to the point, atVector minus
            // m·ab, so its length is the distance to the line.
            this.distancePointLocationKind = PointToEdgeLocationKind.InnerPoint;
        } else if (m < 0) {
            // CASE 2
            // substract: p-point
            t = this.edge.vectorA().substract(this.point, this.precisionConfiguration);

            // location.
            this.edgeDistancePoint = this.edge.vectorA();
            // The vector runs from the point to the start point rather than the other way. Only
            // its length is used, so the direction does not matter.
            this.distancePointLocationKind = PointToEdgeLocationKind.StartPoint;
        } else {
            // CASE 3

            // substract: p-point
            t = this.edge.vectorB().substract(this.point, this.precisionConfiguration);

            // location.
            this.edgeDistancePoint = this.edge.vectorB();
            // Reached when m > 1 beyond accuracy. A NaN m also ends up here, because every
            // comparison with NaN is false.
            this.distancePointLocationKind = PointToEdgeLocationKind.EndPoint;
        }

        // calculate distance.
        // distance.
        this.distance = Math.sqrt(t.dotProduct(t));
    }

}
