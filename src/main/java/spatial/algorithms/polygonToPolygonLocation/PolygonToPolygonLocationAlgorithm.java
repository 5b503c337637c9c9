/*
 * Tells whether two polygons lying in one plane touch or cross along their edges, and on contact
 * reports the first pair found as (edge index in A, edge index in B). calculate stores the normal
 * and both polygons. calculateInternal builds one local frame from polygon A's first edge and the
 * normal, maps both polygons into it, and requires every vertex to be at local z = 0. It then tags
 * each edge with its polygon, sorts all edges together by local x, and runs the edge-to-edge
 * location algorithm on each mixed pair. locationKind and intersectedEdgesPair carry the outcome
 * to constructResult, so an instance keeps per-call state.
 */
package spatial.algorithms.polygonToPolygonLocation;

import java.util.Arrays;
import java.util.Comparator;

import precision.model.IPrecisionConfiguration;
import precision.model.PreciseDouble;

import spatial.algorithms.AlgorithmBase;
import spatial.algorithms.edgeToEdgeLocation.EdgeToEdgeLocationAlgorithm;
import spatial.geometry.CoordinateSystem3d;
import spatial.geometry.Edge2d;
import spatial.geometry.Edge3d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector2d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.edgeToEdgeLocation.IEdgeToEdgeLocationAlgorithm;
import spatial.model.algorithms.edgeToEdgeLocation.IEdgeToEdgeLocationResult;
import spatial.model.algorithms.polygonToPolygonLocation.IPolygonToPolygonLocationAlgorithm;
import spatial.model.algorithms.polygonToPolygonLocation.IPolygonToPolygonLocationResult;
import spatial.model.algorithms.polygonToPolygonLocation.PolygonToPolygonLocationKind;

public final class PolygonToPolygonLocationAlgorithm 
    extends AlgorithmBase<IPolygonToPolygonLocationResult> 
    implements IPolygonToPolygonLocationAlgorithm {

    private Vector3d planeNormalUnitVector;
    private Polygon3d aPolygon;
    private Polygon3d bPolygon;
    private PolygonToPolygonLocationKind locationKind;
    private IPolygonToPolygonLocationResult.IntersectedEdgesPair intersectedEdgesPair;

    /**
     * Holds one local-frame edge with its index inside its own polygon, the tag "a" or "b" naming
     * that polygon, and its sorted x bounds (minX1/maxX1) and y bounds (minX2/maxX2).
     */
    class EdgeCoor {
        public final Edge3d edge;
        public final int index;
        public final String polygonName;
        public final PreciseDouble minX1;
        public final PreciseDouble maxX1;
        public final PreciseDouble minX2;
        public final PreciseDouble maxX2;

        public EdgeCoor(Edge3d edge, int index, String polygonName) {
            this.edge = edge;
            this.index = index;
            this.polygonName = polygonName;
            int xcmp = edge.vectorA().preciseX()
                    .compareTo(edge.vectorB().preciseX());
            if (xcmp == 1) {
                minX1 = edge.vectorB().preciseX();
                maxX1 = edge.vectorA().preciseX();
            } else {
                minX1 = edge.vectorA().preciseX();
                maxX1 = edge.vectorB().preciseX();
            }
            int ycmp = edge.vectorA().preciseY()
                    .compareTo(edge.vectorB().preciseY());
            if (ycmp == 1) {
                minX2 = edge.vectorB().preciseY();
                maxX2 = edge.vectorA().preciseY();
            } else {
                minX2 = edge.vectorA().preciseY();
                maxX2 = edge.vectorB().preciseY();
            }
        }
    }
    
    /**
     * Sorts the edges of both polygons together by their smaller local x. Arrays.sort on objects
     * is stable, so on ties A edges stay ahead of B edges, as they were filled first.
     */
    class EdgeCoorComparator implements Comparator<EdgeCoor> {
        public int compare(EdgeCoor ec1, EdgeCoor ec2) {
            return ec1.minX1.compareTo(ec2.minX1);
        }
    }    
    
    /**
     * AtNode and Inside both count as contact here; NotIntersect applies when the edge-to-edge
     * result sets neither flag.
     */
    enum EdgeIntersectionKind {
        AtNode,
        Inside,
        NotIntersect
    }

    public PolygonToPolygonLocationAlgorithm(IPrecisionConfiguration precisionConfiguration) {
        super(precisionConfiguration);
    }

    /**
     * Nulls are rejected before any field changes. polygon1 becomes A, whose first edge defines
     * the shared local frame, and polygon2 becomes B.
     */
    @Override
    public final IPolygonToPolygonLocationResult calculate(Vector3d planeNormalUnitVector, Polygon3d polygon1, Polygon3d polygon2) {

        if (planeNormalUnitVector == null) {
            throw new IllegalArgumentException("The Plane Normal Unit Vector is not defined.");
        }
        if (polygon1 == null) {
            throw new IllegalArgumentException("The Polygon 1 is not defined.");
        }
        if (polygon2 == null) {
            throw new IllegalArgumentException("The Polygon 2 is not defined.");
        }

        this.planeNormalUnitVector = planeNormalUnitVector;
        this.aPolygon = polygon1;
        this.bPolygon = polygon2;

        return super.calculate();
    }

    /**
     * The first contact found ends the run; error exits add a message and leave locationKind as it
     * was.
     */
    @Override
    protected void calculateInternal() {

        // no pair from an earlier call on this instance
        this.intersectedEdgesPair = null;

        // create local CS
        CoordinateSystem3d localCoordinateSystem = createLocalCoordinateSystem();

        // transform input polygon to local CS
        Polygon3d aPolygonLocal = transformInputPolygonToLocalCoordinateSystem(localCoordinateSystem, aPolygon);
        // B is mapped into the frame taken from A, so it is judged by A's frame and must also have
        // local z at 0 in it.
        Polygon3d bPolygonLocal = transformInputPolygonToLocalCoordinateSystem(localCoordinateSystem, bPolygon);

        // check if polygons are in plane local CS z = 0.
        if (!isPolygonPlane(aPolygonLocal)) {
            addError("Polygon A isn't plane.");
            return;
        }
        if (!isPolygonPlane(bPolygonLocal)) {
            addError("Polygon B isn't plane.");
            return;
        }
 
        // collect the edges of both polygons with their local coordinate bounds
        EdgeCoor[] ecoors = new EdgeCoor[aPolygonLocal.vertices().length + bPolygonLocal.vertices().length];
        for (int i = 0; i < aPolygonLocal.vertices().length; i++) {
            ecoors[i] = new EdgeCoor(aPolygonLocal.getEdge(i), i, "a");
        }
        for (int i = 0; i < bPolygonLocal.vertices().length; i++) {
            ecoors[aPolygonLocal.vertices().length + i] = new EdgeCoor(bPolygonLocal.getEdge(i), i, "b");
        }

        // sort the edges by local x coordinate, then test each edge against all remaining edges
        Arrays.sort(ecoors, new EdgeCoorComparator());
        
        // Each unordered pair of edges is visited once, with ei before ej in sorted order.
        for (int i = 0; i < ecoors.length; i++) {
            EdgeCoor ei = ecoors[i];
            for (int j = i + 1; j < ecoors.length; j++) {
                EdgeCoor ej = ecoors[j];
                
                // Pairs from the same polygon are skipped, so edges that meet inside one polygon
                // are never counted as contact.
                if (!ei.polygonName.equals(ej.polygonName)) { // only edges from different polygons are candidate for intersection
                    if ((ej.minX1.compareTo(ei.maxX1) <= 0) ||
                        (ej.minX2.compareTo(ei.maxX2) <= 0) ||
                        (ej.maxX2.compareTo(ei.minX2) >= 0)) {

                        EdgeIntersectionKind xKind = testIntersection(ei.edge, ej.edge);
                        // A null kind means the edge-to-edge run failed and its errors were
                        // already added; this message follows them.
                        if (xKind == null) {
                            addError("Couldn't run intersection test.");
                            return;
                        }
                        // Unlike the self-intersection check, a single touch at a node counts as
                        // contact, so polygons that share just a vertex are reported as
                        // Intersects.
                        if (xKind == EdgeIntersectionKind.AtNode || xKind == EdgeIntersectionKind.Inside) {
                            this.locationKind = PolygonToPolygonLocationKind.Intersects;
                            // The pair is always stored as (A index, B index), whichever of ei and
                            // ej came first after sorting; for example, ei = B edge 2 and ej = A
                            // edge 0 gives (0, 2).
                            if (ei.polygonName.equals("a")) {
                                this.intersectedEdgesPair = new IPolygonToPolygonLocationResult.IntersectedEdgesPair(ei.index, ej.index);
                            } else {
                                this.intersectedEdgesPair = new IPolygonToPolygonLocationResult.IntersectedEdgesPair(ej.index, ei.index);
                            }

                            return;
                        }
                    }
                }
            }
        }

        // Reached only when no pair of edges from different polygons touched or crossed;
        // intersectedEdgesPair stays null from the reset at the start.
        this.locationKind = PolygonToPolygonLocationKind.NotIntersects;
    }

    @Override
    protected IPolygonToPolygonLocationResult constructResult() {
        return new PolygonToPolygonLocationResult(this.locationKind, this.intersectedEdgesPair);
    }

    @Override
    protected IPolygonToPolygonLocationResult constructErrorsResult() {
        return new PolygonToPolygonLocationResult(this.errors());
    }

    // create local CS
    private CoordinateSystem3d createLocalCoordinateSystem() {

        // origin = vector A of an arbitrary edge
        Edge3d arbitraryEdge = this.aPolygon.getEdge(0);
        // The frame rests on A's edge 0 alone: its start point is the origin and its direction is
        // the local x axis.
        Vector3d csOrigin = arbitraryEdge.vectorA();

        // local X1 = unit vector of edge A-B
        Vector3d x1 = arbitraryEdge.vectorB()
            .substract(arbitraryEdge.vectorA(), this.precisionConfiguration)
            .unitVector(this.precisionConfiguration);

        return CoordinateSystem3d.create(csOrigin, x1, planeNormalUnitVector, this.precisionConfiguration);
    }

    // get local CS polygon
    private Polygon3d transformInputPolygonToLocalCoordinateSystem(
        CoordinateSystem3d localCoordinateSystem, Polygon3d polygon) {

        // Reads the given polygon's vertices and builds a new polygon from their local images; the
        // input is only read.
        Vector3d[] vertices = polygon.vertices();
        Vector3d[] localCoordinateSystemPolygonVertices = new Vector3d[vertices.length];

        for (int i = 0; i < vertices.length; i++) {
            localCoordinateSystemPolygonVertices[i] = localCoordinateSystem.toLocal(vertices[i], this.precisionConfiguration);
        }

        return new Polygon3d(localCoordinateSystemPolygonVertices);
    }

    private boolean isPolygonPlane(Polygon3d polygon) {
        // An empty vertex array passes, since the loop finds no vertex off z = 0.
        Vector3d[] vertices = polygon.vertices();
        for (int i = 0; i < vertices.length; i++) {
            if (this.precisionConfiguration.compareWithAccuracy(vertices[i].z(), 0d) != 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * Keeps the precise x and y of both endpoints and drops z, which the plane check has already
     * held at 0.
     */
    private Edge2d edge3dTo2d(Edge3d edge3d) {
        return new Edge2d(
            new Vector2d(edge3d.vectorA().preciseX(), edge3d.vectorA().preciseY()),
            new Vector2d(edge3d.vectorB().preciseX(), edge3d.vectorB().preciseY()));
    }

    // classify how two edges intersect in the local plane
    private EdgeIntersectionKind testIntersection(Edge3d e1, Edge3d e2) {
        // Makes a new edge-to-edge algorithm for each pair, sharing this precision configuration.
        // On errors they are copied in and null is returned, and AtNode wins if both flags are
        // set.
        IEdgeToEdgeLocationAlgorithm alg = new EdgeToEdgeLocationAlgorithm(precisionConfiguration);
        IEdgeToEdgeLocationResult result = alg.calculate(edge3dTo2d(e1), edge3dTo2d(e2));
        if (result.hasErrors()) {
            addErrors(result.errors());
            return null;
        }
        if (result.edgesIntersectAtNode()) return EdgeIntersectionKind.AtNode;
        if (result.edgesIntersectInside()) return EdgeIntersectionKind.Inside;
        return EdgeIntersectionKind.NotIntersect;
    }

}
