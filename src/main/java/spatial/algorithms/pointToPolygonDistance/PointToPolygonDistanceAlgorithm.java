/*
 * Finds the polygon edge nearest to a test point and reports how close it is. It runs a new
 * point-to-edge distance computation for each edge and keeps the smallest distance. calculate
 * checks and stores its inputs, then returns through the base class's calculate. calculateInternal
 * copies the winning edge's index, distance, closest point, location kind and projection point
 * into fields. constructResult then packs those fields into the result. An error from any edge
 * computation is copied over and ends the scan.
 */
package spatial.algorithms.pointToPolygonDistance;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.algorithms.pointToEdgeDistance.PointToEdgeDistanceAlgorithm;
import spatial.geometry.Edge3d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToEdgeDistance.IPointToEdgeDistanceAlgorithm;
import spatial.model.algorithms.pointToEdgeDistance.IPointToEdgeDistanceResult;
import spatial.model.algorithms.pointToEdgeDistance.PointToEdgeLocationKind;
import spatial.model.algorithms.pointToPolygonDistance.IPointToPolygonDistanceAlgorithm;
import spatial.model.algorithms.pointToPolygonDistance.IPointToPolygonDistanceResult;

public final class PointToPolygonDistanceAlgorithm extends AlgorithmBase<IPointToPolygonDistanceResult> implements IPointToPolygonDistanceAlgorithm {

    private Vector3d planeNormalUnitVector;
    private Polygon3d polygon;
    private Vector3d testPoint;
    private double distance;
    private Vector3d polygonDistancePoint;
    /**
     * Index of the nearest edge, in the numbering that polygon.getEdge uses, where edge i is taken
     * for vertex index i.
     */
    private int edgeIndex;
    private PointToEdgeLocationKind distancePointLocationKind;
    private Vector3d polygonDistanceProjectionPoint;

    public PointToPolygonDistanceAlgorithm(IPrecisionConfiguration precisionConfiguration){
        super(precisionConfiguration);
    }

    @Override
    public IPointToPolygonDistanceResult calculate(Vector3d planeNormalUnitVector, Polygon3d polygon, Vector3d testPoint) {

        if(planeNormalUnitVector == null) throw new IllegalArgumentException("The Plane Normal Unit Vector is not defined.");
        if(polygon == null) throw new IllegalArgumentException("The Polygon is not defined.");
        if(testPoint == null) throw new IllegalArgumentException("The Test Point is not defined.");

        this.planeNormalUnitVector = planeNormalUnitVector;
        this.polygon = polygon;
        this.testPoint = testPoint;

        return super.calculate();
    }

    @Override
    protected void calculateInternal() {

        // -1 means no edge has been taken yet, so the first edge result is always accepted and the
        // null minimum is never dereferenced.
        int nearestEdgeIx = -1;
        IPointToEdgeDistanceResult minPointToEdgeDistanceResult = null;
        // One edge per vertex, so n vertices give n edge tests, indexed 0 to n-1.
        for(int i=0; i<polygon.vertices().length; i++){
            Edge3d edge = polygon.getEdge(i);

            IPointToEdgeDistanceAlgorithm pointToEdgeDistanceAlgorithm = new PointToEdgeDistanceAlgorithm(precisionConfiguration);
            IPointToEdgeDistanceResult result = pointToEdgeDistanceAlgorithm.calculate(edge, testPoint);
            // The first failing edge stops the scan, so the result fields stay unset and only that
            // edge's errors are reported.
            if(result.hasErrors()){
                addErrors(result.errors());
                return;
            }

            // On equal distances the first edge found is kept
            if(nearestEdgeIx == -1 || minPointToEdgeDistanceResult.distance() > result.distance()) {
                nearestEdgeIx = i;
                minPointToEdgeDistanceResult = result;
            }
        }

        // With zero vertices the loop never runs, and minPointToEdgeDistanceResult is still null
        // when it is read here.
        edgeIndex = nearestEdgeIx;
        distance = minPointToEdgeDistanceResult.distance();
        distancePointLocationKind = minPointToEdgeDistanceResult.distancePointLocationKind();
        polygonDistancePoint = minPointToEdgeDistanceResult.edgeDistancePoint();
        polygonDistanceProjectionPoint = minPointToEdgeDistanceResult.projectionPoint();
    }

    @Override
    protected IPointToPolygonDistanceResult constructResult() {
        // The result constructor rejects a null point, kind or projection point, so every copied
        // edge value must be set.
        return new PointToPolygonDistanceResult(distance, polygonDistancePoint, edgeIndex, distancePointLocationKind, polygonDistanceProjectionPoint);
    }

    @Override
    protected IPointToPolygonDistanceResult constructErrorsResult() {
        return new PointToPolygonDistanceResult(errors());
    }

}
