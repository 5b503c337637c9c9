/*
 * Reports the point's location kind relative to the face.
 */
package spatial.model.algorithms.pointToFaceLocation;

import spatial.model.algorithms.IAlgorithmResult;

public interface IPointToFaceLocationResult extends IAlgorithmResult {
    PointToFaceLocationKind locationKind();
}
