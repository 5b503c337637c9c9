package spatial.algorithms.csTransform;

import org.ejml.data.DMatrix;

import spatial.algorithms.AlgorithmResultBase;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.csTransformation.ICsTransformationResult;

/**
 * The result of a successfully executed algorithm
 */
final class CsTransformationResult extends AlgorithmResultBase implements ICsTransformationResult {

  //region Fields
  private final DMatrix rotationMatrix;
  private final Vector3d[] localPoints;
  //endregion

  //region Ctors

  /**
   * Initializes a new instance of the {@link CsTransformationResult} class.
   *
   * @param rotationMatrix The rotation matrix
   * @param localPoints    The local points
   */
  public CsTransformationResult(final DMatrix rotationMatrix, final Vector3d[] localPoints) {
    // Guards the success path: a success result must carry both a matrix and points.
    if (rotationMatrix == null) {
      throw new IllegalArgumentException("The Rotation Matrix is not defined.");
    }
    if (localPoints == null) {
      throw new IllegalArgumentException("The Local points are not defined.");
    }
    this.rotationMatrix = rotationMatrix;
    this.localPoints = localPoints;
  }

  /**
   * Initializes a new instance of the {@link CsTransformationResult} class.
   *
   * @param errors Contains any errors that took place during calculations
   */
  public CsTransformationResult(final String[] errors) {
    super(errors);

    // The error result carries no data; its getters return null.
    this.rotationMatrix = null;
    this.localPoints = null;
  }
  //endregion

  //region Properties

  /**
   * Gets the rotation matrix.
   *
   * @return The rotation matrix
   */
  @Override
  public DMatrix rotationMatrix() {
    return rotationMatrix;
  }

  /**
   * Gets the local points.
   *
   * @return Returns the local points.
   */
  @Override
  public Vector3d[] localPoints() {

    // Returns the stored array without copying.
    return localPoints;
  }
  //endregion
}
