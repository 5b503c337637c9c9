package spatial.algorithms.csTransform;

import org.ejml.data.DMatrix;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.geometry.CoordinateSystem3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.csTransformation.ICsTransformationAlgorithm;
import spatial.model.algorithms.csTransformation.ICsTransformationResult;

/**
 * The algorithm that transforms global points into a local coordinate system.
 */
public class CsTransformationAlgorithm extends AlgorithmBase<ICsTransformationResult>
    implements ICsTransformationAlgorithm {

  //region Fields
  private Vector3d normalPlaneOrt;
  private Vector3d inPlaneOrt;
  private Vector3d localCSOrigin;
  private Vector3d[] globalPoints;

  /**
   * Stores the basis matrix of the local coordinate system, as returned by the coordinate system.
   */
  private DMatrix rotationMatrix;
  private Vector3d[] localPoints;
  //endregion

  //region Ctor
  /**
   * Initializes a new instance of the {@link CsTransformationAlgorithm} class.
   *
   * @param precisionConfiguration The precision configuration to use
   */
  public CsTransformationAlgorithm(final IPrecisionConfiguration precisionConfiguration) {
    super(precisionConfiguration);
  }
  //endregion

  //region ICsTransformationAlgorithm Implementation - IAlgorithm - AlgorithmBase Implementation

  /**
   * Calculates the algorithm.
   *
   * @param normalPlaneOrt   The plane normal unit-vector
   * @param inPlaneOrt       The in plane unit-vector directed along the 1 CS axis
   * @param localCSOrigin    The local coordinate system origin
   * @param globalCsPoints   The global points
   * @return If the algorithm succeeded, the method return the algorithm result.
   * @throws IllegalArgumentException Thrown if any parameter is not defined
   */
  @Override
  public ICsTransformationResult calculate(
      final Vector3d normalPlaneOrt,
      final Vector3d inPlaneOrt,
      final Vector3d localCSOrigin,
      final Vector3d[] globalCsPoints) {

    if (normalPlaneOrt == null) {
      throw new IllegalArgumentException("The Normal Plane Coordinate Ort is not defined.");
    }
    if (inPlaneOrt == null) {
      throw new IllegalArgumentException("The In Plane Coordinate Ort is not defined.");
    }
    if (localCSOrigin == null) {
      throw new IllegalArgumentException("The Local CS Origin Point is not defined.");
    }
    if (globalCsPoints == null) {
      throw new IllegalArgumentException("The Global Points are not defined.");
    }
    this.normalPlaneOrt = normalPlaneOrt;
    this.inPlaneOrt = inPlaneOrt;
    this.localCSOrigin = localCSOrigin;
    this.globalPoints = globalCsPoints;

    // The inputs are not checked for being unit length or mutually perpendicular here; that is
    // left to CoordinateSystem3d.create.
    return super.calculate();
  }

  /**
   * Calculates the algorithm internals.
   */
  @Override
  protected void calculateInternal() {
    // inPlaneOrt becomes the first axis and normalPlaneOrt the normal axis of the local system.
    CoordinateSystem3d cs = CoordinateSystem3d.create(localCSOrigin, inPlaneOrt, normalPlaneOrt, precisionConfiguration);
    localPoints = new Vector3d[globalPoints.length];
    // Output order matches the input order; an empty input yields an empty array.
    for(int i = 0; i < globalPoints.length; i++) {
      localPoints[i] = cs.toLocal(globalPoints[i], precisionConfiguration);
    }
    // The matrix is read after all points are converted; the result constructor rejects null.
    rotationMatrix = cs.coordinateSystemBasisMatrix();
  }

  /**
   * If the algorithm succeeded, constructs the algorithm result.
   *
   * @return Constructs and returns the algorithm result.
   */
  @Override
  protected ICsTransformationResult constructResult() {
    return new CsTransformationResult(rotationMatrix, localPoints);
  }

  /**
   * If the algorithm failed, constructs the failed algorithm result with a default value.
   *
   * @return Returns the algorithm result.
   */
  @Override
  protected ICsTransformationResult constructErrorsResult() {
    return new CsTransformationResult(errors());
  }
  //endregion
}
