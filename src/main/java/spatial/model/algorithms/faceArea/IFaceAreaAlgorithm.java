/*
 * Computes the area result for a 2D face.
 */
package spatial.model.algorithms.faceArea;

import spatial.geometry.Face2d;

public interface IFaceAreaAlgorithm {
    IFaceAreaResult calculate(Face2d face);
}
