package spatial.algorithms.bestFittingPlane;

import org.ejml.data.DMatrixRMaj;
import org.ejml.dense.row.factory.DecompositionFactory_DDRM;
import org.ejml.interfaces.decomposition.SingularValueDecomposition;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.geometry.Plane3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.bestFittingPlane.IBestFittingPlaneAlgorithm;
import spatial.model.algorithms.bestFittingPlane.IBestFittingPlaneResult;

/**
 * The algorithm for calculating the best fitting plane of a point set
 */
public final class BestFittingPlaneAlgorithm extends AlgorithmBase<IBestFittingPlaneResult>
    implements IBestFittingPlaneAlgorithm {

  //region Fields
  private Vector3d[] points;
  private Plane3d bestFittingPlane;
  private double minimalSingularValue;
  private double[] pointsToPlaneDistances;
  //endregion

  //region Constructors
  /**
   * Initializes a new instance of the {@link BestFittingPlaneAlgorithm} class.
   *
   * @param precisionConfiguration The precision configuration to use
   */
  public BestFittingPlaneAlgorithm(final IPrecisionConfiguration precisionConfiguration) {
    super(precisionConfiguration);
  }
  //endregion

  //region IBestFittingPlaneAlgorithm - IAlgorithm - AlgorithmBase Impementation

  /**
   * Calculates the algorithm.
   *
   * @param points The points set
   * @return The algorithm result.
   * @throws IllegalArgumentException Thrown if any parameter
   *                                  is not defined
   */
  @Override
  public final IBestFittingPlaneResult calculate(
      final Vector3d[] points) {
    if (points == null) {
      // This is not a business error. This is a developer mistake
      // So, throwing an exception
      throw new IllegalArgumentException("The Points are not defined.");
    }
    // The array is held by reference, not copied, so changes to it by the caller before
    // calculateInternal runs are seen by the algorithm.
    this.points = points;

    return super.calculate();
  }

  /**
   * Calculates the algorithm internals.
   */
  @Override
  protected void calculateInternal() {
    // Fewer than three points do not fix a plane; this is reported as a business error rather than
    // thrown.
    if(points.length < 3) {
      addError("The number of defined points is less than 3.");
      return;
    }

    double x = 0.0;
    double y = 0.0;
    double z = 0.0;
    for (int i = 0; i < points.length; i++) {
      x += points[i].x();
      y += points[i].y();
      z += points[i].z();
    }

    // The centroid always lies on the least-squares plane, so it serves as the plane's point and
    // as the origin for centring.
    Vector3d centroid = new Vector3d(x / points.length, y / points.length, z / points.length, precisionConfiguration);
    // Row-major n x 3 layout: point i occupies slots 3i, 3i+1 and 3i+2, so three points need a
    // length of 9.
    double[] dataPoints = new double[points.length * 3];
    for (int i = 0; i < points.length; i++) {
      dataPoints[i * 3] = points[i].x() - centroid.x();
      dataPoints[i * 3 + 1] = points[i].y() - centroid.y();
      dataPoints[i * 3 + 2] = points[i].z() - centroid.z();
    }

    // Centring first makes the SVD fit a plane through the centroid rather than through the global
    // origin.
    DMatrixRMaj mx = new DMatrixRMaj(points.length, 3, true, dataPoints);
    SingularValueDecomposition<DMatrixRMaj> svd =
        DecompositionFactory_DDRM.svd(false, true, true);
    boolean decomposed = svd.decompose(mx);
    if (decomposed) {
      DMatrixRMaj wmx = svd.getW(null);
      DMatrixRMaj vmx = svd.getV(null, false);
      // The plane normal is the right singular vector of the smallest singular value
      int minIx = 0;
      // The singular values are scanned rather than taken from a fixed index, because this code
      // does not rely on them being sorted.
      for (int i = 1; i < wmx.numCols; i++) {
        if (wmx.get(i,i) < wmx.get(minIx, minIx)) {
          minIx = i;
        }
      }
      // The smallest singular value measures the spread off the plane; it is zero when all points
      // are exactly coplanar.
      minimalSingularValue = wmx.get(minIx,minIx);

      // Column minIx of V is a unit vector, so the normal needs no normalising; its sign follows
      // the SVD, so the sign of each distance does too.
      Vector3d planeNormalUnitVector = new Vector3d(vmx.get(0,minIx), vmx.get(1,minIx), vmx.get(2,minIx),
          precisionConfiguration);
      bestFittingPlane = new Plane3d(planeNormalUnitVector, centroid);

      pointsToPlaneDistances = new double[points.length];
      // Each distance is signed, and the i-th entry matches points[i].
      for (int i = 0; i < points.length; i++) {
        Vector3d x0ToSourcePointVector = points[i].substract(bestFittingPlane.pointOnThePlane(), precisionConfiguration);

        // distance is the dot product of vector from the plane to the point
        // and the normal unit vector of the plane, i.e. the projection of the vector from the plane
        // to the point onto the plane normal.
        pointsToPlaneDistances[i] = bestFittingPlane.normalUnitVector().dotProduct(x0ToSourcePointVector);
      }

      return;
    }

    // Reached only when decompose returns false; the plane and distances stay unset.
    addError("Unknown problem with svd decomposition.");
  }

  /**
   * If the algorithm succeeded, constructs the algorithm result.
   *
   * @return Constructs and returns the algorithm result.
   */
  @Override
  protected IBestFittingPlaneResult constructResult() {
    // Called only after success; the distances array is handed over without copying.
    return new BestFittingPlaneResult(bestFittingPlane, pointsToPlaneDistances);
  }

  /**
   * If the algorithm failed, constructs the failed algorithm result with a default value.
   *
   * @return Returns the algorithm result.
   */
  @Override
  protected IBestFittingPlaneResult constructErrorsResult() {
    return new BestFittingPlaneResult(errors());
  }
  //endregion
}
