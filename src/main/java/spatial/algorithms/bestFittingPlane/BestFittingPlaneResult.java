package spatial.algorithms.bestFittingPlane;

import spatial.algorithms.AlgorithmResultBase;
import spatial.geometry.Plane3d;
import spatial.model.algorithms.bestFittingPlane.IBestFittingPlaneResult;

/**
 * The result of a successfully executed algorithm
 */
final class BestFittingPlaneResult extends AlgorithmResultBase implements IBestFittingPlaneResult {

  //region Fields
  private final Plane3d bestFittingPlane;
  /**
   * Signed distances in the same order as the source points, or null in an error result.
   */
  private final double[] sourcePointsDistances;
  //endregion

  //region Constructors
  /**
   * Initializes a new instance of the {@link BestFittingPlaneResult} class.
   *
   * @param bestFittingPlane The resultant plane
   * @param sourcePointsDistances The distances from the source points to the plane (negative, if the point is behind the plane)
   */
  public BestFittingPlaneResult(
      final Plane3d bestFittingPlane,
      final double[] sourcePointsDistances
  ) {
    // The arrays are stored by reference, so changes made by the caller show through the getters.
    this.bestFittingPlane = bestFittingPlane;
    this.sourcePointsDistances = sourcePointsDistances;
  }

  /**
   * Initializes a new instance of the {@link BestFittingPlaneResult} class.
   *
   * @param errors Contains any errors that took place during calculations
   */
  public BestFittingPlaneResult(final String[] errors) {
    super(errors);

    // An error result carries no plane or distances; callers must check for errors before using
    // either getter.
    bestFittingPlane = null;
    sourcePointsDistances = null;
  }
  //endregion

  //region Properties
  /**
   * Gets the best fitting plane
   */
  @Override
  public Plane3d bestFittingPlane() {
    return bestFittingPlane;
  }

  /**
   * Gets the distances from the source points to the plane (negative, if the point is behind the plane).
   */
  @Override
  public double[] sourcePointsDistances() {
    // Returns the internal array itself, so writes by a caller change this result.
    return sourcePointsDistances;
  }
  //endregion
}
