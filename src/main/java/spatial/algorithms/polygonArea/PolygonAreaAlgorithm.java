/*
 * Computes a polygon's signed area in one pass over its vertices, entirely inside calculate, and
 * returns the result without going through the base-class calculate flow.
 */
package spatial.algorithms.polygonArea;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.geometry.Polygon2d;
import spatial.geometry.Vector2d;
import spatial.model.algorithms.polygonArea.IPolygonAreaAlgorithm;
import spatial.model.algorithms.polygonArea.IPolygonAreaResult;

public final class PolygonAreaAlgorithm
    extends AlgorithmBase<IPolygonAreaResult>
    implements IPolygonAreaAlgorithm {

    public PolygonAreaAlgorithm(IPrecisionConfiguration precisionConfiguration) {
        super(precisionConfiguration);
    }

    @Override
    public IPolygonAreaResult calculate(Polygon2d polygon) {
        // Each term expands to 2·(s.x·e.y − e.x·s.y), and the last vertex wraps to the first
        // through the modulo, so the total is four times the signed area, positive for
        // counter-clockwise order. For (0,0),(1,0),(1,1),(0,1) the terms are 0, 2, 2, 0, summing
        // to 4, and 4/4 = 1. With no vertices the loop is skipped and the area is 0.
        double sum = 0;
        Vector2d[] vertices = polygon.vertices();
        for (int i = 0; i < vertices.length; i++) {
            Vector2d s = vertices[i];
            Vector2d e = vertices[(i + 1) % vertices.length];
            sum += (e.x() + s.x()) * (e.y() - s.y()) - (e.y() + s.y()) * (e.x() - s.x());
        }
        return new PolygonAreaResult(sum/4d);
    }

    @Override
    protected void calculateInternal() {

    }

    @Override
    protected IPolygonAreaResult constructResult() {
        return null;
    }

    @Override
    protected IPolygonAreaResult constructErrorsResult() {
        return null;
    }
}
