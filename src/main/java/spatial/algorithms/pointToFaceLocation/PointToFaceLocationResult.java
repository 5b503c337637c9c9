package spatial.algorithms.pointToFaceLocation;

import spatial.algorithms.AlgorithmResultBase;
import spatial.model.algorithms.pointToFaceLocation.IPointToFaceLocationResult;
import spatial.model.algorithms.pointToFaceLocation.PointToFaceLocationKind;

/**
 * Represents results from point to face location algorithm.
 */
final class PointToFaceLocationResult extends AlgorithmResultBase implements IPointToFaceLocationResult {
    final PointToFaceLocationKind locationKind;

    /**
     * Initializes immutable instance of {@link PointToFaceLocationResult}.
     * 
     * @param locationKind Location kind.
     */
    public PointToFaceLocationResult(final PointToFaceLocationKind locationKind) {
        // settings
        if (locationKind == null) throw new IllegalArgumentException("Location kind is not defined.");

        // A non-error result always has a non-null kind.
        this.locationKind = locationKind;
    }

    /**
     * Initializes immutable instance of {@link PointToFaceLocationResult} with errors.
     * 
     * @param errors Errors.
     */
    public PointToFaceLocationResult(final String[] errors) {
        // An errors result has a null kind, unlike the other results, which use NotSet. Callers
        // must check for errors first.
        super(errors);

        // clear.
        this.locationKind = null;
    }

    @Override
    public PointToFaceLocationKind locationKind() {
        return this.locationKind;
    }
}
