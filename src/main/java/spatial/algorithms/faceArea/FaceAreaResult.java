package spatial.algorithms.faceArea;

import spatial.algorithms.AlgorithmResultBase;
import spatial.model.algorithms.faceArea.IFaceAreaResult;

/**
 * Represents face area algorithm results.
 */
final class FaceAreaResult extends AlgorithmResultBase implements IFaceAreaResult {
    private final double area;

    /**
     * Initializes immutable instance of {@link FaceAreaResult}.
     */
    public FaceAreaResult(final double area) {
        // The area is stored as given; no sign or range check is made.
        this.area = area;
    }

    /**
     * Initializes immutable instance of {@link FaceAreaResult} with errors.
     * @param errors Errors.
     */
    public FaceAreaResult(final String[] errors) {
        super(errors);
        // An area of -1.0 marks an errors result, since a real sum of areas is never negative when
        // each polygon area is non-negative.
        this.area = -1.0;
    }

    @Override
    public double area() {
        return this.area;
    }
}
