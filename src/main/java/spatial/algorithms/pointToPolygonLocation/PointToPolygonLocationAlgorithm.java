package spatial.algorithms.pointToPolygonLocation;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.algorithms.pointToPolygonDistance.PointToPolygonDistanceAlgorithm;
import spatial.geometry.Edge3d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToEdgeDistance.PointToEdgeLocationKind;
import spatial.model.algorithms.pointToPolygonDistance.IPointToPolygonDistanceAlgorithm;
import spatial.model.algorithms.pointToPolygonDistance.IPointToPolygonDistanceResult;
import spatial.model.algorithms.pointToPolygonLocation.IPointToPolygonLocationAlgorithm;
import spatial.model.algorithms.pointToPolygonLocation.IPointToPolygonLocationResult;
import spatial.model.algorithms.pointToPolygonLocation.PointToPolygonLocationKind;

/**
 * Classifies a test point as Inside, OnBoundary or Outside of a polygon by looking at its nearest
 * edge point. Orientation is taken from the given plane normal.
 */
public final class PointToPolygonLocationAlgorithm extends AlgorithmBase<IPointToPolygonLocationResult> implements IPointToPolygonLocationAlgorithm {

    private Vector3d planeNormalUnitVector;
    private Polygon3d polygon;
    private Vector3d testPoint;
    private PointToPolygonLocationKind pointToPolygonLocationKind;

    public PointToPolygonLocationAlgorithm(IPrecisionConfiguration precisionConfiguration){
        super(precisionConfiguration);
    }

    @Override
    public IPointToPolygonLocationResult calculate(Vector3d planeNormalUnitVector, Polygon3d polygon, Vector3d testPoint) {

        if(planeNormalUnitVector == null) throw new IllegalArgumentException("Plane Normal Unit Vector is not defined.");
        if(polygon == null) throw new IllegalArgumentException("Polygon is not defined.");
        if(testPoint == null) throw new IllegalArgumentException("Test Point is not defined.");

        this.planeNormalUnitVector = planeNormalUnitVector;
        this.polygon = polygon;
        this.testPoint = testPoint;

        return super.calculate();
    }

    @Override
    protected void calculateInternal() {

        IPointToPolygonDistanceAlgorithm pointToPolygonDistanceAlgorithm = new PointToPolygonDistanceAlgorithm(precisionConfiguration);
        IPointToPolygonDistanceResult result = pointToPolygonDistanceAlgorithm.calculate(planeNormalUnitVector, polygon, testPoint);
        if(result.hasErrors()){
            addErrors(result.errors());
            return;
        }

        PointToEdgeLocationKind pointLocationKind = result.distancePointLocationKind();
        int edgeIndex = result.edgeIndex();
        // If the nearest point lies strictly inside an edge, that edge's side test alone decides
        // the location.
        if(pointLocationKind == PointToEdgeLocationKind.InnerPoint) {

            // The sign of the plane normal dotted with the cross product of the edge vector and the vector
            // from the edge start vertex to the test point tells on which side of the nearest edge the test point lies.
            Edge3d edge = polygon.getEdge(edgeIndex);

            Vector3d t = testPoint.substract(edge.vectorA(), precisionConfiguration);
            Vector3d v = edge.edgeVector(precisionConfiguration).crossProduct(t, precisionConfiguration);

            double test = planeNormalUnitVector.dotProduct(v);
            // A positive value puts the point to the left of the edge about the normal, which
            // counts as Inside. This assumes the vertices run counter-clockwise about the normal.
            // A value of zero within accuracy counts as OnBoundary.
            if(precisionConfiguration.compareWithAccuracy(test,0) > 0) pointToPolygonLocationKind = PointToPolygonLocationKind.Inside;
            else if(precisionConfiguration.compareWithAccuracy(test,0) == 0) pointToPolygonLocationKind = PointToPolygonLocationKind.OnBoundary;
            else pointToPolygonLocationKind = PointToPolygonLocationKind.Outside;
        }
        else if(pointLocationKind == PointToEdgeLocationKind.EndPoint || pointLocationKind == PointToEdgeLocationKind.StartPoint) {

            // The nearest point is a vertex shared by edges a and b. The sign of the plane normal dotted with a x b
            // tells whether the polygon turns left (h > 0) or right (h < 0) at that vertex.
            // Turning left, the test point is inside only when it lies on the left side of both edges;
            // turning right, it is outside only when it lies on the right side of both edges.
            // For collinear edges (h == 0) the side of edge a alone decides.
            // The vertex is the end of edgeA: a StartPoint ends the preceding edge.
            if(pointLocationKind == PointToEdgeLocationKind.StartPoint) edgeIndex = (edgeIndex+polygon.vertices().length-1)%polygon.vertices().length;
            Edge3d edgeA = polygon.getEdge(edgeIndex);
            // The edge after edgeA; the modulo wraps the last edge around to edge 0.
            Edge3d edgeB = polygon.getEdge((edgeIndex+1)%polygon.vertices().length);

            Vector3d a = edgeA.edgeVector(precisionConfiguration);
            Vector3d b = edgeB.edgeVector(precisionConfiguration);

            Vector3d axb = a.crossProduct(b, precisionConfiguration);
            double h = planeNormalUnitVector.dotProduct(axb);

            Vector3d ta = testPoint.substract(edgeA.vectorA(), precisionConfiguration);
            double aa = planeNormalUnitVector.dotProduct(a.crossProduct(ta, precisionConfiguration));

            // Only the nearest-vertex branch uses tolerant comparison with zero for the turn sign.
            // No OnBoundary result is produced here, so a point exactly on a vertex falls into
            // Inside or Outside.
            if(precisionConfiguration.compareWithAccuracy(h,0) != 0) {

                Vector3d tb = testPoint.substract(edgeB.vectorA(), precisionConfiguration);
                double ab = planeNormalUnitVector.dotProduct(b.crossProduct(tb, precisionConfiguration));

                // At a convex (left) turn the inside region is where both edges' left half-planes
                // overlap. At a reflex turn it is where they join, so the conditions are reversed.
                if(precisionConfiguration.compareWithAccuracy(h, 0) > 0) {
                    if(precisionConfiguration.compareWithAccuracy(aa,0) > 0 && precisionConfiguration.compareWithAccuracy(ab,0) > 0) pointToPolygonLocationKind = PointToPolygonLocationKind.Inside;
                    else pointToPolygonLocationKind = PointToPolygonLocationKind.Outside;
                }
                else {
                    if(precisionConfiguration.compareWithAccuracy(aa,0) < 0 && precisionConfiguration.compareWithAccuracy(ab,0) < 0) pointToPolygonLocationKind = PointToPolygonLocationKind.Outside;
                    else pointToPolygonLocationKind = PointToPolygonLocationKind.Inside;
                }
            }
            else {
                if(precisionConfiguration.compareWithAccuracy(aa,0) > 0) pointToPolygonLocationKind = PointToPolygonLocationKind.Inside;
                else pointToPolygonLocationKind = PointToPolygonLocationKind.Outside;
            }
        }
        else {
            // Any other kind, such as NotSet, becomes an error result, not an exception.
            addError("Unexpected point to polygon location kind.");
        }
    }

    @Override
    protected IPointToPolygonLocationResult constructResult() {
        return new PointToPolygonLocationResult(pointToPolygonLocationKind);
    }

    @Override
    protected IPointToPolygonLocationResult constructErrorsResult() {
        return new PointToPolygonLocationResult(errors());
    }

}
