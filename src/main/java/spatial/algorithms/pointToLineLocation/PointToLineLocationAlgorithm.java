package spatial.algorithms.pointToLineLocation;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.geometry.Line3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToLineLocation.IPointToLineLocationAlgorithm;
import spatial.model.algorithms.pointToLineLocation.IPointToLineLocationResult;
import spatial.model.algorithms.pointToLineLocation.PointToLineLocationKind;

/**
 * Represents algorithm to calculate point location to line location.
 */
public class PointToLineLocationAlgorithm extends AlgorithmBase<IPointToLineLocationResult>
        implements IPointToLineLocationAlgorithm {
    private Vector3d planeNormalUnitVector;
    private Line3d line;
    private Vector3d testPoint;
    private PointToLineLocationKind locationKind;

    /**
     * Initializes mutable instance of {@link PointToLineLocationAlgorithm}.
     * 
     * @param precisionConfiguration Precision configuration.
     */
    public PointToLineLocationAlgorithm(final IPrecisionConfiguration precisionConfiguration) {
        super(precisionConfiguration);
    }

    /**
     * Calculate point to line algorithm and returns point location on the line.
     * 
     * @param planeNormalUnitVector Plane normal unit vector.
     * @param line Line.
     * @param testPoint Test point.
     * @return Point location on the line.
     */
    @Override
    public IPointToLineLocationResult calculate(final Vector3d planeNormalUnitVector, final Line3d line,
            final Vector3d testPoint) {
        // SETTINGS.
        // plane normal unit vector.
        if (planeNormalUnitVector == null) throw new IllegalArgumentException("The Plane Normal Vector is not defined.");

        // line.
        if (line == null) throw new IllegalArgumentException("The Line is not defined.");

        // test point.
        if (testPoint == null) throw new IllegalArgumentException("The Test Point is not defined.");

        // fields.
        this.planeNormalUnitVector = planeNormalUnitVector;
        this.line = line;
        this.testPoint = testPoint;

        // CALCULATE AND RETURN.
        return super.calculate();
    }

    /**
     * The sign of N·(u × (p − a)) tells the side of the line: 0 means on the line, positive means
     * left, and negative means right. For example, u = (1,0,0), a = origin, p = (0,1,0) and N =
     * (0,0,1) give u × t = (0,0,1) and a dot product of 1, so the point is Left.
     */
    @Override
    protected void calculateInternal() {
        // CALCULATION PROCESS:
        // 1. Vector from lineAnchorPoint to testPoint.
        // 2. Vector per cross product from line unit vector and lineAnchorPoint-testPoint vector.
        // 3. Dot product between plane normal unit vector and vector from above calculation.
        // 4. If caluclation result is 0 then point location is on the line,
        // in case result is >0 point location is left of the line, and in other case
        // its location is right.

        // lineAnchorPoint-testPoint vector, a2p.
        // substract: p-a2
        final Vector3d t = this.testPoint.substract(this.line.linePoint(), this.precisionConfiguration);

        // vector, x.
        // cross product (a2p, line unit vector).
        final Vector3d x = this.line.lineUnitVector().crossProduct(t, this.precisionConfiguration);

        // angle.
        // dot product (N, x).
        final double angle = this.planeNormalUnitVector.dotProduct(x);

        // GET CLASSIFICATION.
        // check angle.
        if (this.precisionConfiguration.compareWithAccuracy(angle, 0D) == 0) {
            // point is on the line.
            this.locationKind = PointToLineLocationKind.Line;
        } else if (this.precisionConfiguration.compareWithAccuracy(angle, 0D) == -1) {
            // point is on the right side of the line.
            this.locationKind = PointToLineLocationKind.Right;
        } else {
            // point is on the left side of the line.
            this.locationKind = PointToLineLocationKind.Left;
        }
    }

    /**
     * If the dot product was NaN, none of the comparisons above are guaranteed to match, and the
     * last branch yields Left.
     */
    @Override
    protected IPointToLineLocationResult constructResult() {
        return new PointToLineLocationResult(this.locationKind);
    }

    @Override
    protected IPointToLineLocationResult constructErrorsResult() {
        return new PointToLineLocationResult(this.errors());
    }
}
