package spatial.algorithms.pointToLineLocation;

import spatial.algorithms.AlgorithmResultBase;
import spatial.model.algorithms.pointToLineLocation.IPointToLineLocationResult;
import spatial.model.algorithms.pointToLineLocation.PointToLineLocationKind;

/**
 * Represents point to line location algorithm results.
 */
final class PointToLineLocationResult extends AlgorithmResultBase implements IPointToLineLocationResult {
    private final PointToLineLocationKind locationKind;

    /**
     * Initializes immutable instance of {@link PointToLineLocationResult}.
     * 
     * @param locationKind Location kind.
     */
    public PointToLineLocationResult(final PointToLineLocationKind locationKind) {
        // A null kind is accepted here, unlike in the other result classes.
        this.locationKind = locationKind;
    }

    /**
     * Initializes immutable instance of {@link PointToLineLocationResult} with errors.
     * 
     * @param errors Errors.
     */
    public PointToLineLocationResult(final String[] errors) {
        // An errors result reports NotSet as its kind.
        super(errors);

        // clear.
        this.locationKind = PointToLineLocationKind.NotSet;
    }

    @Override
    public final PointToLineLocationKind locationKind() {
        return this.locationKind;
    }
}
