package spatial.model.algorithms.csTransformation;

import org.ejml.data.DMatrix;

import spatial.geometry.Vector3d;
import spatial.model.algorithms.IAlgorithmResult;

/**
 * Rotation matrix and localPoints come from the same calculation, so they always match each other.
 */
public interface ICsTransformationResult extends IAlgorithmResult {
    // Used rotation matrix to get transformed points.
    DMatrix rotationMatrix();

    // Transformed points in local coordinate system
    Vector3d[] localPoints();
}
