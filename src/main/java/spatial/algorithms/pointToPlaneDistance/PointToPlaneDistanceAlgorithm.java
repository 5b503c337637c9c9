package spatial.algorithms.pointToPlaneDistance;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.geometry.Plane3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToPlaneDistance.IPointToPlaneDistanceAlgorithm;
import spatial.model.algorithms.pointToPlaneDistance.IPointToPlaneDistanceResult;

/**
 * Computes the signed distance from a test point to a plane and the test point's orthogonal
 * projection onto that plane.
 */
public class PointToPlaneDistanceAlgorithm extends AlgorithmBase<IPointToPlaneDistanceResult> implements IPointToPlaneDistanceAlgorithm {

    private Vector3d testPoint;
    private Plane3d plane;
    private double distance;
    private Vector3d projectionPoint;

    public PointToPlaneDistanceAlgorithm(IPrecisionConfiguration precisionConfiguration){
        super(precisionConfiguration);
    }

    @Override
    public IPointToPlaneDistanceResult calculate(Plane3d plane, Vector3d testPoint) {

        // Null inputs throw instead of becoming error results, so callers get an exception rather
        // than a result with errors.
        if(plane == null) throw new IllegalArgumentException("The Plane is not defined.");
        if(testPoint == null) throw new IllegalArgumentException("The Test Point is not defined.");

        this.plane = plane;
        this.testPoint = testPoint;

        return super.calculate();
    }

    @Override
    protected void calculateInternal() {

        // The signed distance is the component of the vector from the plane's point to the test point
        // along the plane's unit normal. Removing that normal component leaves the in-plane offset,
        // which added to the plane's point gives the projection of the test point onto the plane.
        Vector3d x0tVector = testPoint.substract(plane.pointOnThePlane(), precisionConfiguration);
        // Signed: positive on the side the normal points to, negative on the other. Example: plane
        // point (0,0,0), normal (0,0,1), test point (1,2,-3) gives -3.
        distance = plane.normalUnitVector().dotProduct(x0tVector);
        // Continuing the example, (1,2,-3) - (0,0,1)*(-3) = (1,2,0), the in-plane offset from the
        // plane's point.
        Vector3d x0ToProjectionPointVector = x0tVector.substract(plane.normalUnitVector().mul(distance, precisionConfiguration), precisionConfiguration);
        projectionPoint = plane.pointOnThePlane().add(x0ToProjectionPointVector, precisionConfiguration);
    }

    @Override
    protected IPointToPlaneDistanceResult constructResult() {
        return new PointToPlaneDistanceResult(distance, projectionPoint);
    }

    @Override
    protected IPointToPlaneDistanceResult constructErrorsResult() {
        return new PointToPlaneDistanceResult(errors());
    }

}
