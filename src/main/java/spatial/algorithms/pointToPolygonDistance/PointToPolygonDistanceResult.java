/*
 * Immutable result of a point-to-polygon distance computation. It holds the distance, the nearest
 * point on the polygon and that point's projection point. It also holds the index of the nearest
 * edge and where on that edge the nearest point falls. The success constructor rejects missing
 * object values, while the errors constructor passes its messages to the base class and fills
 * placeholders.
 */
package spatial.algorithms.pointToPolygonDistance;

import spatial.algorithms.AlgorithmResultBase;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToEdgeDistance.PointToEdgeLocationKind;
import spatial.model.algorithms.pointToPolygonDistance.IPointToPolygonDistanceResult;

final class PointToPolygonDistanceResult extends AlgorithmResultBase implements IPointToPolygonDistanceResult {

    private final double distance;
    private final Vector3d polygonDistancePoint;
    private final Vector3d polygonDistanceProjectionPoint;
    private final int edgeIndex;
    private final PointToEdgeLocationKind distancePointLocationKind;

    public PointToPolygonDistanceResult(double distance, Vector3d polygonDistancePoint,
                                        int edgeIndex, PointToEdgeLocationKind distancePointLocationKind,
                                        Vector3d polygonDistanceProjectionPoint){

        // Only the three object values are checked. The distance and edge index are stored as
        // given, even if negative.
        if(polygonDistancePoint == null) throw new IllegalArgumentException("Polygon Distance Point is not defined.");
        if(distancePointLocationKind == null) throw new IllegalArgumentException("Distance Point Location Kind is not defined.");
        if(polygonDistanceProjectionPoint == null) throw new IllegalArgumentException("Distance Point Distance Projection Point is not defined.");

        this.distance = distance;
        this.polygonDistancePoint = polygonDistancePoint;
        this.edgeIndex = edgeIndex;
        this.distancePointLocationKind = distancePointLocationKind;
        this.polygonDistanceProjectionPoint = polygonDistanceProjectionPoint;
    }

    public PointToPolygonDistanceResult(String[] errors){
        super(errors);

        distance = 0.0;
        polygonDistancePoint = null;
        // -1 and NotSet mean no edge was chosen. -1 is the same value the distance algorithm uses
        // before its scan picks an edge.
        edgeIndex = -1;
        // NotSet rather than null, so comparing the kind against InnerPoint, StartPoint or
        // EndPoint never matches on an error result.
        distancePointLocationKind = PointToEdgeLocationKind.NotSet;
        polygonDistanceProjectionPoint = null;
    }

    @Override
    public double distance() {
        return distance;
    }

    @Override
    public Vector3d polygonDistancePoint() {
        return polygonDistancePoint;
    }

    @Override
    public Vector3d polygonDistanceProjectionPoint() {
        return polygonDistanceProjectionPoint;
    }

    @Override
    public int edgeIndex() {
        return edgeIndex;
    }

    @Override
    public PointToEdgeLocationKind distancePointLocationKind() {
        return distancePointLocationKind;
    }
}
