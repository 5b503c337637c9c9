package spatial.model.algorithms.edgeToPolygonLocation;

import spatial.model.algorithms.IAlgorithmResult;

// Similar point to polygon location algorithm, but used for edge instead of point.
// TODO: Should algorithm return selected point which used to calculate result? This point would be Edge[0] by default. But this "default edge point" could be configured for algorithm runtime.
public interface IEdgeToPolygonLocationResult extends IAlgorithmResult {
    /**
     * The result does not report which point of the edge was tested.
     */
    EdgeToPolygonLocationKind locationKind();
}
