package spatial.algorithms.edgeToEdgeLocation;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.geometry.Edge2d;
import spatial.geometry.Vector2d;
import spatial.model.algorithms.edgeToEdgeLocation.EdgeToEdgeLocationKind;
import spatial.model.algorithms.edgeToEdgeLocation.IEdgeToEdgeLocationAlgorithm;
import spatial.model.algorithms.edgeToEdgeLocation.IEdgeToEdgeLocationResult;

/**
 * The algorithm for calculating the edge to edge location
 */
public final class EdgeToEdgeLocationAlgorithm extends AlgorithmBase<IEdgeToEdgeLocationResult>
    implements IEdgeToEdgeLocationAlgorithm {

  //region Fields
  private Edge2d abEdge;
  private Edge2d cdEdge;
  // Edge to edge location code
  private EdgeToEdgeLocationKind locationCode;
  // If there is an intersection then 0-r0 > 1 -> intersection position on the edge means that
  // intersection lies on the vector that ends at vertex AB and begins at vertex CD
  private double r0;
  // If there is an intersection then 0-t0 > 1 -> intersection position on the edge means that
  // intersection lies on the vector that ends at vertex CD and begins at vertex AB
  private double t0;
  // If !Overlap rc > 1 presents r coordinate of the ed edge vertex C
  private double rc;
  // If !Overlap rd > 1 presents r coordinate of the ed edge vertex D
  private double rd;
  // The intersection point, if the edges intersect.
  private Vector2d intersectionPoint;
  //endregion

  //region Constructors
  /**
   * Initializes a new instance of the {@link EdgeToEdgeLocationAlgorithm} class.
   *
   * @param precisionConfiguration The precision configuration to use
   */
  public EdgeToEdgeLocationAlgorithm(final IPrecisionConfiguration precisionConfiguration) {
    super(precisionConfiguration);
  }
  //endregion

  //region IEdgeToEdgeLocationAlgorithm - IAlgorithm - AlgorithmBase Impementation

  /**
   * Calculates the algorithm.
   *
   * @param edge1 Edge1 to check the location to Edge 2
   * @param edge2 Edge 2 to check the location to Edge 1
   * @return The algorithm result.
   * @throws IllegalArgumentException Thrown if either of the parameters is not defined
   */
  @Override
  public final IEdgeToEdgeLocationResult calculate(
      final Edge2d edge1,
      final Edge2d edge2) {
    if (edge1 == null) {
      // This is not a business error. This is a developer mistake
      // So throwing and exception
      throw new IllegalArgumentException("The Edge 1 is not defined.");
    } else if (edge2 == null) {
      throw new IllegalArgumentException("The Edge 2 is not defined.");
    }

    this.abEdge = edge1;
    this.cdEdge = edge2;
    return super.calculate();
  }

  /**
   * Calculates the algorithm internals.
   */
  @Override
  protected void calculateInternal() {
    double a1 = this.abEdge.vectorA().x();
    double a2 = this.abEdge.vectorA().y();
    double b1 = this.abEdge.vectorB().x();
    double b2 = this.abEdge.vectorB().y();
    double c1 = this.cdEdge.vectorA().x();
    double c2 = this.cdEdge.vectorA().y();
    double d1 = this.cdEdge.vectorB().x();
    double d2 = this.cdEdge.vectorB().y();
    // Values of an earlier call on this instance are cleared, so only this call's case sets them.
    this.r0 = this.t0 = this.rc = this.rd = 0;
    this.intersectionPoint = null;

    // Determinant of the 2x2 system A + r(B-A) = C + t(D-C); it is zero (within accuracy) when the
    // edges are parallel.
    double det = (b1 - a1) * (c2 - d2) - (b2 - a2) * (c1 - d1);

    if (precisionConfiguration.compareWithAccuracy(0, det) != 0) {
      // Cramer's rule: r0 is the parameter along AB and t0 the parameter along CD; values in [0,1]
      // lie on the edges.
      this.r0 = ((c1 - a1) * (c2 - d2) - (c2 - a2) * (c1 - d1)) / det;
      this.t0 = ((c2 - a2) * (b1 - a1) - (c1 - a1) * (b2 - a2)) / det;

      // The intersection point coordinates.
      double s1 = (1 - this.r0) * a1 + this.r0 * b1;
      double s2 = (1 - this.r0) * a2 + this.r0 * b2;
      this.intersectionPoint = new Vector2d(s1, s2, precisionConfiguration);

      this.locationCode = EdgeToEdgeLocationKind.NotParallel;
    } else {
      // Cross product of AB and AC: nonzero means C lies off line AB, so the edges are parallel
      // but separate.
      double area = (b1 - a1) * (c2 - a2) - (b2 - a2) * (c1 - a1);
      if (precisionConfiguration.compareWithAccuracy(0, area) != 0) {
        this.locationCode = EdgeToEdgeLocationKind.Parallel;
      } else {
        // Squared length of AB; a degenerate AB with A equal to B makes this zero and rc, rd
        // infinite or NaN.
        double divider = (b1 - a1) * (b1 - a1) + (b2 - a2) * (b2 - a2);
        // The projections of C and D onto AB, in units of AB: 0 is at A and 1 is at B.
        this.rc = ((c1 - a1) * (b1 - a1) + (c2 - a2) * (b2 - a2)) / divider;
        this.rd = ((d1 - a1) * (b1 - a1) + (d2 - a2) * (b2 - a2)) / divider;

        // Both C and D are before A or both after B, so the collinear edges do not share any
        // point.
        if ((precisionConfiguration.compareWithAccuracy(this.rc, 0) == -1 &&
                precisionConfiguration.compareWithAccuracy(this.rd, 0) == -1) ||
            (precisionConfiguration.compareWithAccuracy(this.rc, 1) == 1 &&
                precisionConfiguration.compareWithAccuracy(this.rd, 1) == 1)) {
          this.locationCode = EdgeToEdgeLocationKind.Collinear;
        } else {
          // One end touches A or B exactly while the other lies outside, so the edges share only
          // that vertex.
          if ((precisionConfiguration.compareWithAccuracy(this.rc, 0) == -1 &&
              precisionConfiguration.compareWithAccuracy(this.rd, 0) == 0) ||
              (precisionConfiguration.compareWithAccuracy(this.rd, 0) == -1 &&
                  precisionConfiguration.compareWithAccuracy(this.rc, 0) == 0) ||
              (precisionConfiguration.compareWithAccuracy(this.rc, 1) == 1 &&
                  precisionConfiguration.compareWithAccuracy(this.rd, 1) == 0) ||
              (precisionConfiguration.compareWithAccuracy(this.rd, 1) == 1 &&
                  precisionConfiguration.compareWithAccuracy(this.rc, 1) == 0)) {
            this.locationCode = EdgeToEdgeLocationKind.OverlapAtNode;
          } else {
            // The remaining case: some part of CD lies within AB.
            this.locationCode = EdgeToEdgeLocationKind.Overlap;
          }
        }
      }
    }
  }

  /**
   * If the algorithm succeeded, constructs the algorithm result.
   *
   * @return Constructs and returns the algorithm result.
   */
  @Override
  protected IEdgeToEdgeLocationResult constructResult() {
    // rc and rd stay 0 unless the edges are collinear; r0, t0 and intersectionPoint are set only
    // for NotParallel.
    return new EdgeToEdgeLocationResult(
        this.locationCode,
        this.r0,
        this.t0,
        this.rc,
        this.rd,
        this.intersectionPoint,
        precisionConfiguration);
  }

  /**
   * If the algorithm failed, constructs the failed algorithm result with a default value.
   *
   * @return Returns the algorithm result.
   */
  @Override
  protected IEdgeToEdgeLocationResult constructErrorsResult() {
    return new EdgeToEdgeLocationResult(errors());
  }
  //endregion
}
