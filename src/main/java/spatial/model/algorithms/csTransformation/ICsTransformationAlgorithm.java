/*
 * Computes a coordinate system transformation result for 3D points from an origin and two vectors.
 */
package spatial.model.algorithms.csTransformation;

import spatial.geometry.Vector3d;

public interface ICsTransformationAlgorithm {
    ICsTransformationResult calculate(Vector3d origin, Vector3d vector, Vector3d zeroPlaneVector, Vector3d[] pointArray);
}
