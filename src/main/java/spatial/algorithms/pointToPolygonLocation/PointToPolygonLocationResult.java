/*
 * Result of locating a point against a polygon: inside, outside or on the boundary. A success
 * instance requires a non-null kind, while an error instance keeps its messages in the base class.
 */
package spatial.algorithms.pointToPolygonLocation;

import spatial.algorithms.AlgorithmResultBase;
import spatial.model.algorithms.pointToPolygonLocation.IPointToPolygonLocationResult;
import spatial.model.algorithms.pointToPolygonLocation.PointToPolygonLocationKind;

final class PointToPolygonLocationResult extends AlgorithmResultBase implements IPointToPolygonLocationResult {

    private final PointToPolygonLocationKind locationKind;

    public PointToPolygonLocationResult(PointToPolygonLocationKind locationKind){
        if(locationKind == null) throw new IllegalArgumentException("Location Kind is not defined.");

        this.locationKind = locationKind;
    }

    public PointToPolygonLocationResult(String[] errors){
        super(errors);

        // Null here, unlike the NotSet kind of a distance error result, so the kind is usable only
        // when the result has no errors.
        locationKind = null;
    }

    @Override
    public PointToPolygonLocationKind locationKind() {
        return locationKind;
    }

}
