/*
 * Area value for a face, plus the inherited error state.
 */
package spatial.model.algorithms.faceArea;

import spatial.model.algorithms.IAlgorithmResult;

public interface IFaceAreaResult extends IAlgorithmResult {
    double area();
}
