package spatial.algorithms.pointToFaceLocation;

import java.util.Arrays;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.algorithms.pointToPolygonLocation.PointToPolygonLocationAlgorithm;
import spatial.geometry.ClockWiseType;
import spatial.geometry.Face3d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToFaceLocation.IPointToFaceLocationAlgorithm;
import spatial.model.algorithms.pointToFaceLocation.IPointToFaceLocationResult;
import spatial.model.algorithms.pointToFaceLocation.PointToFaceLocationKind;
import spatial.model.algorithms.pointToPolygonLocation.IPointToPolygonLocationAlgorithm;
import spatial.model.algorithms.pointToPolygonLocation.IPointToPolygonLocationResult;
import spatial.model.algorithms.pointToPolygonLocation.PointToPolygonLocationKind;

/**
 * Represents algorithm to determine point location to face location.
 */
public final class PointToFaceLocationAlgorithm extends AlgorithmBase<IPointToFaceLocationResult>
        implements IPointToFaceLocationAlgorithm {
    private Vector3d planeNormalUnitVector;
    private Face3d faceGeometry;
    private Vector3d testPoint;
    private PointToFaceLocationKind pointToFaceLocationKind;

    /**
     * Initializes mutable instance of {@link PointToFaceLocationAlgorithm}.
     * 
     * @param precisionConfiguration Precision configuration.
     */
    public PointToFaceLocationAlgorithm(final IPrecisionConfiguration precisionConfiguration) {
        super(precisionConfiguration);
    }

    /**
     * Calculate point location to face location.
     * 
     * @param planeNormalUnitVector Plane normal unit vector.
     * @param face Face.
     * @param testPoint Test point.
     * @return Test point location to face location.
     */
    @Override
    public IPointToFaceLocationResult calculate(final Vector3d planeNormalUnitVector, final Face3d face, final Vector3d testPoint) {
        // 1. Face cannot be null.
        // 2. Plane normal unit vector cannot be null.
        // 3. Test point cannot be null.

        // SETTINGS.
        // plane normal unit vector.
        if (planeNormalUnitVector == null) throw new IllegalArgumentException("Plane normal unit vector is not defined.");

        // face.
        if (face == null) throw new IllegalArgumentException("Face is not defined.");

        // test point.
        if (testPoint == null) throw new IllegalArgumentException("Test point is not defined");

        // fields.
        this.planeNormalUnitVector = planeNormalUnitVector;
        // These are stored for calculateInternal(), which the base class calculate() invokes. A
        // later call overwrites them.
        this.faceGeometry = face;
        this.testPoint = testPoint;

        // CALCULATE.
        return super.calculate();
    }

    /**
     * The polygons are checked in order, and the first OnBoundary result decides the answer:
     * EdgeNode when the point is one of that polygon's vertices, else EdgeInterior. Otherwise a
     * counter-clockwise polygon holds the point when it says Inside, and a clockwise one (a hole)
     * when it says Outside. The face is Interior when an odd number of polygons hold the point,
     * else Exterior: a point in a hole is Exterior, and one on an island inside that hole is
     * Interior again. Any other polygon kind, such as an unset one, is skipped.
     */
    @Override
    protected void calculateInternal() {
        // CASES FOR FACE.
        // 1. face >=0 polygons.
        // 1.1 check if testpoint is in Inner face.
        // 1.2 check if testpoint is in Edge interior.
        // 1.3 otherwise testpoint is in outer face.

        // face polygons.
        final Polygon3d[] facePolygons = this.faceGeometry.polygons();
        boolean interior = false;

        // CALCULATE POLYGONS TESTPOINT LOCATION.
        // for each polygon...
        for (int i = 0; i < facePolygons.length; i++) {
            // check point location.
            final IPointToPolygonLocationAlgorithm pointToPolygonAlgorithm =
                    new PointToPolygonLocationAlgorithm(this.precisionConfiguration);
            // A new polygon algorithm is built for each polygon, so no location state leaks
            // between polygons.
            final IPointToPolygonLocationResult result =
                    pointToPolygonAlgorithm.calculate(this.planeNormalUnitVector, facePolygons[i], this.testPoint);

            // check errors.
            if (result.hasErrors()) {
                // errors.
                this.addErrors(result.errors());

                // leave.
                return;
            }

            // load point to polygon location kind.
            PointToPolygonLocationKind pointToPolygonLocationKind;

            // load location kind.
            try {
                // Any exception from reading the kind becomes an error message and ends the
                // calculation, leaving the location kind unset.
                pointToPolygonLocationKind = result.locationKind();
            } catch (final Exception e) {
                // add error.
                this.addError(e.getMessage());

                // leave.
                return;
            }

            // check location kind.
            if (pointToPolygonLocationKind == PointToPolygonLocationKind.Inside) {
                // test point is on the inner side, so a counter-clockwise polygon holds it.
                interior ^= facePolygons[i].clockWiseType(this.planeNormalUnitVector, this.precisionConfiguration) == ClockWiseType.CounterClockWise;

                // continue to next polygon.
                continue;
            } else if (pointToPolygonLocationKind == PointToPolygonLocationKind.OnBoundary) {
                // test point is on the boundaries of the face.

                // location kind: at a node when the point is a vertex of this polygon.
                this.pointToFaceLocationKind = Arrays.asList(facePolygons[i].vertices()).contains(this.testPoint)
                        ? PointToFaceLocationKind.EdgeNode : PointToFaceLocationKind.EdgeInterior;

                // leave.
                return;
            } else if (pointToPolygonLocationKind == PointToPolygonLocationKind.Outside) {
                // test point is on the outer side, so a clockwise polygon (a hole) holds it.
                interior ^= facePolygons[i].clockWiseType(this.planeNormalUnitVector, this.precisionConfiguration) == ClockWiseType.ClockWise;
            }

        }

        // there isn't edge point location. The test point is in the face interior if an odd number
        // of polygons hold it, otherwise in the exterior location.

        // location kind.
        this.pointToFaceLocationKind = interior ? PointToFaceLocationKind.Interior : PointToFaceLocationKind.Exterior;

    }

    @Override
    protected IPointToFaceLocationResult constructResult() {
        // The result constructor throws if the kind is null, so this relies on calculateInternal()
        // having set a kind whenever no errors were added.
        return new PointToFaceLocationResult(this.pointToFaceLocationKind);
    }

    @Override
    protected IPointToFaceLocationResult constructErrorsResult() {
        return new PointToFaceLocationResult(this.errors());
    }
}
