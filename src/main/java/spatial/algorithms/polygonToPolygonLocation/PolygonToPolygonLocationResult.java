/*
 * Immutable outcome of the polygon-to-polygon check: either a location kind with an optional edge
 * pair, or a list of errors with the kind set to NotSet.
 */
package spatial.algorithms.polygonToPolygonLocation;

import spatial.algorithms.AlgorithmResultBase;
import spatial.model.algorithms.polygonToPolygonLocation.IPolygonToPolygonLocationResult;
import spatial.model.algorithms.polygonToPolygonLocation.PolygonToPolygonLocationKind;

final class PolygonToPolygonLocationResult
    extends AlgorithmResultBase
    implements IPolygonToPolygonLocationResult {

    private final PolygonToPolygonLocationKind locationKind;
    private final IntersectedEdgesPair intersectedEdgesPair;

    /**
     * Only null is rejected as a kind, so NotSet is accepted here as well. Intersects requires a
     * pair, while any other kind may carry a pair or null.
     */
    public PolygonToPolygonLocationResult(PolygonToPolygonLocationKind locationCode, IntersectedEdgesPair intersectedEdgesPair) {
        super();  // no errors
        if (locationCode == null) {
            throw new IllegalArgumentException("Location Kind is not defined.");
        }
        if (locationCode == PolygonToPolygonLocationKind.Intersects
                && intersectedEdgesPair == null) {
            throw new IllegalArgumentException("Intersected Edges Pair is not defined.");
        }

        this.locationKind = locationCode;
        this.intersectedEdgesPair = intersectedEdgesPair;
    }

    /**
     * Unlike the self-intersection result, this error form reports NotSet rather than null from
     * locationCode().
     */
    public PolygonToPolygonLocationResult(String[] errors) {
        super(errors);
        this.locationKind = PolygonToPolygonLocationKind.NotSet;
        this.intersectedEdgesPair = null;
    }

    public PolygonToPolygonLocationKind locationCode() {
        return this.locationKind;
    }

    public IntersectedEdgesPair intersectedEdgesPair() {
        return this.intersectedEdgesPair;
    }
}
