package spatial.algorithms.faceArea;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.algorithms.polygonArea.PolygonAreaAlgorithm;
import spatial.geometry.Face2d;
import spatial.model.algorithms.faceArea.IFaceAreaAlgorithm;
import spatial.model.algorithms.faceArea.IFaceAreaResult;
import spatial.model.algorithms.polygonArea.IPolygonAreaAlgorithm;
import spatial.model.algorithms.polygonArea.IPolygonAreaResult;

/**
 * Represents algorithm to calculate face area.
 * @see AlgorithmBase
 * @see IFaceAreaAlgorithm
 */
public final class FaceAreaAlgorithm extends AlgorithmBase<IFaceAreaResult> implements IFaceAreaAlgorithm {
    /**
     * Initializes immutable instance of {@link FaceAreaAlgorithm}.
     * @param precisionConfiguration Precision configuration.
     */
    public FaceAreaAlgorithm(final IPrecisionConfiguration precisionConfiguration) {
        super(precisionConfiguration);
    }

    /**
     * Computes the sum directly and never goes through the base class calculate(), so no errors
     * are collected and the result never carries errors.
     */
    @Override
    public IFaceAreaResult calculate(final Face2d face) {
        // CALCULATE POLYGONS AREAS.
        // inner sum.

        double sum = 0;

        // for each polygon ...
        for (int i = 0; i < face.polygons().length; i++) {
            // calculate polygon area.
            final IPolygonAreaAlgorithm algorithm = new PolygonAreaAlgorithm(this.precisionConfiguration);
            // A new polygon algorithm is built per polygon, so no state carries over between
            // polygons. The areas of all polygons are simply added, whatever their role in the
            // face; a face with no polygons yields an area of 0.
            final IPolygonAreaResult result = algorithm.calculate(face.polygons()[i]);

            // calculate area.
            sum += result.area();
        }

        // return area.
        return new FaceAreaResult(sum);
    }

    /**
     * Left empty because calculate() above does all the work itself.
     */
    @Override
    protected void calculateInternal() {
    }

    @Override
    protected IFaceAreaResult constructResult() {
        // Returns null; reaching this through the base class flow gives no result object.
        return null;
    }

    @Override
    protected IFaceAreaResult constructErrorsResult() {
        return null;
    }
}
