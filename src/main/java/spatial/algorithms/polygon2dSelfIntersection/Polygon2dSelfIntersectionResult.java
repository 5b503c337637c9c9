/*
 * Immutable outcome of the self-intersection check: either a result code with an optional edge
 * pair, or a list of errors with both fields left null.
 */
package spatial.algorithms.polygon2dSelfIntersection;

import spatial.algorithms.AlgorithmResultBase;
import spatial.model.algorithms.polygon2dSelfIntersection.IPolygon2dSelfIntersectionResult;
import spatial.model.algorithms.polygon2dSelfIntersection.Polygon2dSelfIntersectionResultCode;

final class Polygon2dSelfIntersectionResult
        extends AlgorithmResultBase
        implements IPolygon2dSelfIntersectionResult {

    private final Polygon2dSelfIntersectionResultCode resultCode;
    private final IntersectedPair intersectedPair;

    /**
     * Rejects a null or NotSet code and requires a pair for every code except NotSelfIntersected,
     * so a SelfIntersected result always names its two edges. A pair given with NotSelfIntersected
     * is stored as is.
     */
    public Polygon2dSelfIntersectionResult(
            Polygon2dSelfIntersectionResultCode resultCode,
            IntersectedPair intersectedPair) {

        super();  // no errors

        if (resultCode == null || resultCode == Polygon2dSelfIntersectionResultCode.NotSet) {
            throw new IllegalArgumentException("The ResultCode is not defined.");
        }

        if (resultCode != Polygon2dSelfIntersectionResultCode.NotSelfIntersected
                && intersectedPair == null) {
            throw new IllegalArgumentException("The Intersected Pair of Edges is not defined.");
        }

        this.resultCode = resultCode;
        this.intersectedPair = intersectedPair;
    }

    /**
     * The error form keeps resultCode null rather than NotSet, so resultCode() returns null here.
     */
    public Polygon2dSelfIntersectionResult(String[] errors) {

        super(errors);

        this.resultCode = null;
        this.intersectedPair = null;
    }

    public Polygon2dSelfIntersectionResultCode resultCode() {
        return this.resultCode;
    }

    public IntersectedPair intersectedPair() {
        return this.intersectedPair;
    }
}
