/*
 * Decides whether one planar polygon crosses or touches itself and, if it does, reports one
 * offending pair of edge indices. calculate stores the plane normal and the polygon in instance
 * fields. calculateInternal then builds a local frame from the polygon's first edge and that
 * normal, maps every vertex into it, and rejects the polygon if any vertex is off local z = 0. It
 * then compares edge pairs in their local x/y projection through the edge-to-edge location
 * algorithm. The outcome is held in resultCode and intersectedPair for constructResult, so an
 * instance keeps per-call state and should not serve overlapping calls.
 */
package spatial.algorithms.polygon2dSelfIntersection;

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
import spatial.model.algorithms.polygon2dSelfIntersection.IPolygon2dSelfIntersectionAlgorithm;
import spatial.model.algorithms.polygon2dSelfIntersection.IPolygon2dSelfIntersectionResult;
import spatial.model.algorithms.polygon2dSelfIntersection.Polygon2dSelfIntersectionResultCode;

public final class Polygon2dSelfIntersectionAlgorithm
        extends AlgorithmBase<IPolygon2dSelfIntersectionResult>
        implements IPolygon2dSelfIntersectionAlgorithm {

    private Vector3d planeNormalUnitVector;
    private Polygon3d polygon;
    private Polygon2dSelfIntersectionResultCode resultCode;
    private IPolygon2dSelfIntersectionResult.IntersectedPair intersectedPair;

    /**
     * Wraps one local-frame edge with its position in the polygon and the ordered bounds of its
     * endpoints: minX1/maxX1 hold the smaller and larger local x, and minX2/maxX2 hold the smaller
     * and larger local y.
     */
    class EdgeCoor {
        public final Edge3d edge;
        public final int index;
        public final PreciseDouble minX1;
        public final PreciseDouble maxX1;
        public final PreciseDouble minX2;
        public final PreciseDouble maxX2;

        public EdgeCoor(Edge3d edge, int index) {
            this.edge = edge;
            this.index = index;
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
     * Orders edges by their smaller local x; for edges whose lowest x values are 3, 0 and 2, the
     * sorted order is 0, 2, 3.
     */
    class EdgeCoorComparator implements Comparator<EdgeCoor> {
        public int compare(EdgeCoor ec1, EdgeCoor ec2) {
            return ec1.minX1.compareTo(ec2.minX1);
        }    
    }
    
    /**
     * Classifies one edge pair: AtNode and Inside mirror the edge-to-edge result flags, and
     * NotIntersect applies when neither flag is set.
     */
    enum EdgeIntersectionKind {
        AtNode,
        Inside,
        NotIntersect
    }

    public Polygon2dSelfIntersectionAlgorithm(IPrecisionConfiguration precisionConfiguration) {
        super(precisionConfiguration);
    }

    /**
     * Nulls are rejected with IllegalArgumentException before any field changes. calculateInternal
     * reads these two fields, so they are assigned before control passes to the base class.
     */
    @Override
    public final IPolygon2dSelfIntersectionResult calculate(Vector3d planeNormalUnitVector, Polygon3d polygon) {

        if (planeNormalUnitVector == null) {
            throw new IllegalArgumentException("The Plane Normal Unit Vector is not defined.");
        }

        if (polygon == null) {
            throw new IllegalArgumentException("The Polygon is not defined.");
        }

        this.planeNormalUnitVector = planeNormalUnitVector;
        this.polygon = polygon;

        return super.calculate();
    }

    /**
     * Each exit either records an error through addError and returns, or sets resultCode (plus
     * intersectedPair on a hit) and returns. The first hit ends the search, so only one pair is
     * reported even when several edges cross.
     */
    @Override
    protected void calculateInternal() {

        // no pair from an earlier call on this instance
        this.intersectedPair = null;

        // create local CS
        CoordinateSystem3d localCoordinateSystem = createLocalCoordinateSystem();

        // transform input polygon to local CS
        Polygon3d localCsPolygon = transformInputPolygonToLocalCoordinateSystem(localCoordinateSystem);

        // check if polygon is in plane local CS z = 0.
        Vector3d[] localVertices = localCsPolygon.vertices();
        // Using the frame built from edge 0 and the plane normal, each vertex must have local z
        // equal to 0 within the configured accuracy. The first vertex that fails stops the run
        // with an error, and no edge is tested.
        for (int i = 0; i < localVertices.length; i++) {
            if (this.precisionConfiguration.compareWithAccuracy(
                    localVertices[i].z(), 0d) != 0) {
                addError("Polygon isn't plane.");
                return;
            }
        }

        // collect the edges with their local coordinate bounds
        EdgeCoor[] ecoors = new EdgeCoor[localVertices.length];
        // There is one entry per vertex, so the polygon is treated as closed with as many edges as
        // vertices. index keeps each edge's original position because the sort reorders the array.
        for (int i = 0; i < ecoors.length; i++) {
            ecoors[i] = new EdgeCoor(localCsPolygon.getEdge(i), i);
        }
        
        // sort the edges by local x coordinate, then test each edge against all remaining edges
        Arrays.sort(ecoors, new EdgeCoorComparator());
        
        // Each unordered pair of edges is visited once, with ei always before ej in sorted order,
        // so an edge is only compared with edges whose smaller x is no less than its own.
        for (int i = 0; i < ecoors.length; i++) {
            EdgeCoor ei = ecoors[i];
            // Counts node contacts between ei and later edges only, restarting at zero for each
            // ei. Two are tolerated and a third is reported: counts 1 and 2 pass, and count 3 sets
            // SelfIntersected with ei.index and that third ej.index.
            int touchesInBoundaryNode = 0;
            for (int j = i + 1; j < ecoors.length; j++) {
                EdgeCoor ej = ecoors[j];
                
                if ((ej.minX1.compareTo(ei.maxX1) <= 0) ||
                    (ej.minX2.compareTo(ei.maxX2) <= 0) ||
                    (ej.maxX2.compareTo(ei.minX2) >= 0)) {

                    EdgeIntersectionKind xKind = testIntersection(ei.edge, ej.edge);
                    // A null kind means the edge-to-edge run failed and its errors were already
                    // copied in; this message is added after them.
                    if (xKind == null) {
                        addError("Couldn't run intersection test.");
                        return;
                    }
                    if (xKind == EdgeIntersectionKind.AtNode) {
                        if (++touchesInBoundaryNode > 2) {
                            this.resultCode = Polygon2dSelfIntersectionResultCode.SelfIntersected;
                            this.intersectedPair = new IPolygon2dSelfIntersectionResult.IntersectedPair(ei.index, ej.index);
                            return;
                        }
                    } else if (xKind == EdgeIntersectionKind.Inside) {
                        // A crossing inside the edges is reported at once, with no tolerance
                        // count.
                        this.resultCode = Polygon2dSelfIntersectionResultCode.SelfIntersected;
                        this.intersectedPair = new IPolygon2dSelfIntersectionResult.IntersectedPair(ei.index, ej.index);
                        return;
                    }
                }
            }
        }

        // Reached only when no pair produced a third node contact or an inside crossing.
        this.resultCode = Polygon2dSelfIntersectionResultCode.NotSelfIntersected;
    }

    @Override
    protected IPolygon2dSelfIntersectionResult constructResult() {
        // intersectedPair stays null for NotSelfIntersected, the only code for which the result
        // constructor accepts a null pair.
        return new Polygon2dSelfIntersectionResult(this.resultCode, this.intersectedPair);
    }

    @Override
    protected IPolygon2dSelfIntersectionResult constructErrorsResult() {
        // Carries only the collected messages; resultCode and intersectedPair are not passed on.
        return new Polygon2dSelfIntersectionResult(this.errors());
    }

    // get local CS polygon
    private Polygon3d transformInputPolygonToLocalCoordinateSystem(CoordinateSystem3d localCoordinateSystem) {
        // Each vertex is mapped with toLocal into a new array, so the input polygon's vertex array
        // is only read.
        Vector3d[] vertices = this.polygon.vertices();
        Vector3d[] localCoordinateSystemPolygonVertices = new Vector3d[vertices.length];

        for (int i = 0; i < vertices.length; i++) {
            localCoordinateSystemPolygonVertices[i] = localCoordinateSystem.toLocal(vertices[i], this.precisionConfiguration);
        }

        return new Polygon3d(localCoordinateSystemPolygonVertices);
    }

    // create local CS
    private CoordinateSystem3d createLocalCoordinateSystem() {

        // origin = vector A of arbitrary edge
        Edge3d arbitraryEdge = this.polygon.getEdge(0);
        // The origin is the start point of edge 0 and the local x axis runs along that edge, so
        // the frame depends only on edge 0 and the given normal.
        Vector3d csOrigin = arbitraryEdge.vectorA();

        // local X1 = unit vector of edge A-B
        Vector3d x1 = arbitraryEdge.vectorB()
                .substract(arbitraryEdge.vectorA(), this.precisionConfiguration)
                .unitVector(this.precisionConfiguration);

        return CoordinateSystem3d.create(csOrigin, x1, planeNormalUnitVector, this.precisionConfiguration);
    }

    // classify how two edges intersect in the local plane
    private EdgeIntersectionKind testIntersection(Edge3d e1, Edge3d e2) {
        // Makes a fresh edge-to-edge algorithm for each pair, sharing this precision
        // configuration; on its errors they are copied here and null is returned. AtNode is
        // checked before Inside, so a result with both flags counts as AtNode.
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

    /**
     * Keeps the precise x and y of both endpoints and drops z, which the plane check has already
     * held at 0.
     */
    private Edge2d edge3dTo2d(Edge3d edge3d) {
        return new Edge2d(
            new Vector2d(edge3d.vectorA().preciseX(), edge3d.vectorA().preciseY()),
            new Vector2d(edge3d.vectorB().preciseX(), edge3d.vectorB().preciseY()));
    }

}
