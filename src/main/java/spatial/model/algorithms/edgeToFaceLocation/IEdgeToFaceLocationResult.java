package spatial.model.algorithms.edgeToFaceLocation;

import spatial.model.algorithms.IAlgorithmResult;

// Similar point to face location algorithm, but used for edge instead of point.
public interface IEdgeToFaceLocationResult extends IAlgorithmResult {
    /**
     * Always check hasErrors first; the Error kind can appear alongside messages.
     */
    EdgeToFaceLocationKind locationKind();
}
