/*
 * Computes a best fitting plane result from an array of 3D points.
 */
package spatial.model.algorithms.bestFittingPlane;

import spatial.geometry.Vector3d;

public interface IBestFittingPlaneAlgorithm {
    IBestFittingPlaneResult calculate(Vector3d[] pointArray);
}
