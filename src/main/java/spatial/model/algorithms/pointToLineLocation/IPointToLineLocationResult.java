package spatial.model.algorithms.pointToLineLocation;

import spatial.model.algorithms.IAlgorithmResult;

// Which side of infinity line we located.
public interface IPointToLineLocationResult extends IAlgorithmResult {
    /**
     * Side of the line, or Line when the point lies on it.
     */
    PointToLineLocationKind locationKind();
}
