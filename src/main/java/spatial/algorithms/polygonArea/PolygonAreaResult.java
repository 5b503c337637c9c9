/*
 * Holds the area computed by PolygonAreaAlgorithm; the error constructor stores -1 in place of an
 * area.
 */
package spatial.algorithms.polygonArea;

import spatial.algorithms.AlgorithmResultBase;
import spatial.model.algorithms.polygonArea.IPolygonAreaResult;

final class PolygonAreaResult
    extends AlgorithmResultBase
    implements IPolygonAreaResult {

    private final double area;

    public PolygonAreaResult(double area) {

        super();  // no errors
        this.area = area;
    }

    public PolygonAreaResult(String[] errors) {
        super(errors);
        this.area = -1d;
    }

    @Override
    public double area() {
        return this.area;
    }
}
