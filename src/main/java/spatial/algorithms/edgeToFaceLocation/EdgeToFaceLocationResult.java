/*
 * Holds the outcome of an edge-to-face query. It carries either a non-null location kind, where
 * null is rejected with IllegalArgumentException, or an error list passed to the base result, in
 * which case locationKind returns null.
 */
package spatial.algorithms.edgeToFaceLocation;

import spatial.algorithms.AlgorithmResultBase;
import spatial.model.algorithms.edgeToFaceLocation.EdgeToFaceLocationKind;
import spatial.model.algorithms.edgeToFaceLocation.IEdgeToFaceLocationResult;

final class EdgeToFaceLocationResult extends AlgorithmResultBase implements IEdgeToFaceLocationResult {

    private final EdgeToFaceLocationKind locationKind;

    public EdgeToFaceLocationResult(EdgeToFaceLocationKind locationKind) {
        if (locationKind == null)
            throw new IllegalArgumentException("Location kind is not defined.");

        this.locationKind = locationKind;
    }

    public EdgeToFaceLocationResult(String[] errors) {
        super(errors);
        this.locationKind = null;
    }
    
    @Override
    public EdgeToFaceLocationKind locationKind() {
        return this.locationKind;
    }
}
