package spatial.algorithms.edgeToEdgeLocation;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmResultBase;
import spatial.geometry.Vector2d;
import spatial.model.algorithms.edgeToEdgeLocation.EdgeToEdgeLocationKind;
import spatial.model.algorithms.edgeToEdgeLocation.IEdgeToEdgeLocationResult;

/**
 * The result of a successfully executed algorithm
 */
final class EdgeToEdgeLocationResult extends AlgorithmResultBase implements IEdgeToEdgeLocationResult {

  //region Fields
  private final EdgeToEdgeLocationKind locationCode;
  private final double r0;
  private final double t0;
  private final double rc;
  private final double rd;
  private final Vector2d intersectionPoint;
  private final IPrecisionConfiguration precisionConfiguration;
  //endregion

  //region Constructors
  /**
   * Initializes a new instance of the {@link EdgeToEdgeLocationResult} class.
   *
   * @param locationCode The kind of location of the edges to each other
   * @param r0 If there is an intersection then 0-r0 > 1 -> intersection
   *           position on the edge means that
   *           intersection lies on the vector that ends at vertex 1 and begins at vertex 2
   * @param t0 If there is an intersection then 0-t0 > 1 -> intersection
   *           position on the edge means that
   *           intersection lies on the vector that ends at vertex 2 and begins at vertex 1
   * @param rc If !Overlap rc > 1 presents r coordinate of the ed edge vertex C
   * @param rd If !Overlap rd > 1 presents r coordinate of the ed edge vertex D
   * @param intersectionPoint The intersection point.
   * @param precisionConfiguration The precision configuration to use
   */
  public EdgeToEdgeLocationResult(
      final EdgeToEdgeLocationKind locationCode,
      final double r0,
      final double t0,
      final double rc,
      final double rd,
      final Vector2d intersectionPoint,
      final IPrecisionConfiguration precisionConfiguration
      ) {
    this.locationCode = locationCode;
    this.r0 = r0;
    this.t0 = t0;
    this.rc = rc;
    this.rd = rd;
    this.intersectionPoint = intersectionPoint;
    this.precisionConfiguration = precisionConfiguration;
  }

  /**
   * Initializes a new instance of the {@link EdgeToEdgeLocationResult} class.
   *
   * @param errors Contains any errors that took place during calculations
   */
  public EdgeToEdgeLocationResult(final String[] errors) {
    super(errors);

    // NotSet marks an error result; precisionConfiguration is null, so the boolean queries must
    // not be called on it.
    this.locationCode = EdgeToEdgeLocationKind.NotSet;
    this.r0 = 0;
    this.t0 = 0;
    this.rc = 0;
    this.rd = 0;
    this.intersectionPoint = null;
    this.precisionConfiguration = null;
  }
  //endregion

  //region IEdgeToEdgeLocationResult - IAlgorithmResult - AlgorithmResultBase Impementation

  /**
   * Gets the location code of the edge - both edges overlap, don't overlap etc.
   */
  @Override
  public final EdgeToEdgeLocationKind locationCode() {
    return this.locationCode;
  }

  /**
   * Gets the intersection point.
   */
  @Override
  public final Vector2d intersectionPoint() {
    return this.intersectionPoint;
  }

  /**
   * Gets the r0.
   *
   * If there is an intersection, then the r0 denotes the intersection position on the edge means that
   * intersection lies on the vector that ends at vertex AB and begins at vertex CD
   */
  @Override
  public final double r0() {
    return this.r0;
  }

  /**
   * Gets the t0.
   * If there is an intersection then 0-t0 - the intersection lies on the vector
   * intersection position on the edge means that
   * intersection lies on the vector that ends at vertex CD and begins at vertex AB
   */
  @Override
  public final double t0() {
    return this.t0;
  }

  /**
   * Gets the rc.
   * If !Overlap rc > 1 presents r coordinate of the edge vertex C
   */
  @Override
  public final double rc() {
    return this.rc;
  }

  /**
   * Gets the rd.
   * If !Overlap rd > 1 presents r coordinate of the edge vertex D
   */
  @Override
  public final double rd() {
    return this.rd;
  }

  /**
   * Gets a value indicating whether the edges cross each other.
   */
  @Override
  public final boolean edgesIntersectInside() {
    // intersections treating edges as vectors and treating edge vertices as begin-end points.
    if (this.locationCode != EdgeToEdgeLocationKind.NotParallel) {
      return false;
    } else {
      // r0 lies strictly inside AB, while t0 may be inside CD or exactly at C or D; this counts
      // T-junctions.
      if (precisionConfiguration.compareWithAccuracy(this.r0, 0) == 1 &&
          precisionConfiguration.compareWithAccuracy(this.r0, 1) == -1) {
        if ((precisionConfiguration.compareWithAccuracy(this.t0, 0) == 1 &&
                precisionConfiguration.compareWithAccuracy(this.t0, 1) == -1) ||
            precisionConfiguration.compareWithAccuracy(this.t0, 0) == 0 ||
            precisionConfiguration.compareWithAccuracy(this.t0, 1) == 0) {
          return true;
        } else {
          return false;
        }
      } else if (precisionConfiguration.compareWithAccuracy(this.t0, 0) == 1 &&
          precisionConfiguration.compareWithAccuracy(this.t0, 1) == -1) {
        if ((precisionConfiguration.compareWithAccuracy(this.r0, 0) == 1 &&
                precisionConfiguration.compareWithAccuracy(this.r0, 1) == -1) ||
            precisionConfiguration.compareWithAccuracy(this.r0, 0) == 0 ||
            precisionConfiguration.compareWithAccuracy(this.r0, 1) == 0) {
          return true;
        } else {
          return false;
        }
      } else {
        // Both parameters are at ends or outside the edges; an end-to-end touch is handled by
        // edgesIntersectAtNode.
        return false;
      }
    }
  }

  /**
   * Gets a value indicating whether the edges overlap at a vertex or intersect at vertices of both edges.
   */
  @Override
  public final boolean edgesIntersectAtNode() {
    if (this.locationCode == EdgeToEdgeLocationKind.OverlapAtNode) {
      return true;
    } else if (this.locationCode == EdgeToEdgeLocationKind.NotParallel) {
      // For a crossing, both parameters must be exactly 0 or 1, so the lines meet at a vertex of
      // each edge.
      return (precisionConfiguration.compareWithAccuracy(this.r0, 0) == 0 || precisionConfiguration.compareWithAccuracy(this.r0, 1) == 0) &&
          (precisionConfiguration.compareWithAccuracy(this.t0, 0) == 0 || precisionConfiguration.compareWithAccuracy(this.t0, 1) == 0);
    } else {
      return false;
    }
  }

  //endregion
}
