package spatial.model.algorithms.edgeToEdgeLocation;

import spatial.geometry.Vector2d;
import spatial.model.algorithms.IAlgorithmResult;

/**
 * Parameters r0, t0, rc and rd are the raw data behind the two overlap flags.
 */
public interface IEdgeToEdgeLocationResult extends IAlgorithmResult {
    // Edge to edge location kind.
    EdgeToEdgeLocationKind locationCode();

    // Intersection point if edges intersect in one point.
    Vector2d intersectionPoint();

    /* OVERLAP CHECKING DATA */

    // Start point parameter of E1 and E2 segments.
    double r0();

    /**
     * Start point parameter of E2, paired with r0.
     */
    double t0();

    // Parameters of E2
    double rc();
    /**
     * End parameter matching rc on E2.
     */
    double rd();

    /* OVERLAP CHECKING RESULT */

    // Whether edges are intersect.
    boolean edgesIntersectInside();

    // Whether edges are intersect at node.
    boolean edgesIntersectAtNode();
}
