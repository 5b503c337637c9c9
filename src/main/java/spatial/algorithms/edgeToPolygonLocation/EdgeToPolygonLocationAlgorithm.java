/*
 * Classifies a 3D edge against one planar polygon as Interior, Exterior or Error.
 * calculateInternal moves the polygon and edge into a local frame built from the polygon's first
 * edge and the plane normal, where lying in the plane means local z near zero. The edge is then
 * checked against every polygon edge in 2D. An overlap or a crossing strictly inside both edges
 * gives Error, and passing through a polygon vertex splits the edge there, with both halves
 * classified by new instances of this class. Otherwise the endpoints, and for boundary-to-boundary
 * edges the midpoint, are located with PointToPolygonLocationAlgorithm and combined into the kind.
 */
package spatial.algorithms.edgeToPolygonLocation;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.algorithms.edgeToEdgeLocation.EdgeToEdgeLocationAlgorithm;
import spatial.algorithms.pointToPolygonLocation.PointToPolygonLocationAlgorithm;
import spatial.geometry.CoordinateSystem3d;
import spatial.geometry.Edge2d;
import spatial.geometry.Edge3d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector2d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.edgeToEdgeLocation.EdgeToEdgeLocationKind;
import spatial.model.algorithms.edgeToEdgeLocation.IEdgeToEdgeLocationAlgorithm;
import spatial.model.algorithms.edgeToEdgeLocation.IEdgeToEdgeLocationResult;
import spatial.model.algorithms.edgeToPolygonLocation.EdgeToPolygonLocationKind;
import spatial.model.algorithms.edgeToPolygonLocation.IEdgeToPolygonLocationAlgorithm;
import spatial.model.algorithms.edgeToPolygonLocation.IEdgeToPolygonLocationResult;
import spatial.model.algorithms.pointToPolygonLocation.IPointToPolygonLocationAlgorithm;
import spatial.model.algorithms.pointToPolygonLocation.IPointToPolygonLocationResult;
import spatial.model.algorithms.pointToPolygonLocation.PointToPolygonLocationKind;

public final class EdgeToPolygonLocationAlgorithm extends AlgorithmBase<IEdgeToPolygonLocationResult>
    implements IEdgeToPolygonLocationAlgorithm  {
    
    private Vector3d planeNormalUnitVector;
    private Polygon3d polygon;
    private Edge3d testEdge;
    /**
     * Stays unset when errors are recorded or when a point location came back NotSet.
     */
    private EdgeToPolygonLocationKind edgeToPolygonLocationKind;

    public EdgeToPolygonLocationAlgorithm(IPrecisionConfiguration precisionConfiguration) {
        super(precisionConfiguration);
    }

    @Override
    public IEdgeToPolygonLocationResult calculate(Vector3d planeNormalUnitVector, Polygon3d polygon, Edge3d testEdge) {
        // Null arguments are rejected with IllegalArgumentException before any field is written.
        if (planeNormalUnitVector == null)
			throw new IllegalArgumentException("The Plane Normal Unit Vector is not defined.");
		if (polygon == null)
			throw new IllegalArgumentException("The Polygon is not defined.");
		if (testEdge == null)
			throw new IllegalArgumentException("The Test Edge is not defined.");

        // The fields must be set before super.calculate, because calculateInternal reads them.
        this.planeNormalUnitVector = planeNormalUnitVector;
        this.polygon = polygon;
        this.testEdge = testEdge;
        
        return super.calculate();
    }

    @Override
    protected void calculateInternal() {
        // The frame is built from edge 0 and the plane normal, and every check below treats local
        // z near zero as lying in the plane.
        CoordinateSystem3d localCoordinateSystem = createLocalCoordinateSystem();
        Polygon3d polygonLocal3d = transformInputPolygonToLocalCoordinateSystem(localCoordinateSystem);
        Edge3d testEdgeLocal3d = new Edge3d(
            localCoordinateSystem.toLocal(testEdge.vectorA(), precisionConfiguration),
            localCoordinateSystem.toLocal(testEdge.vectorB(), precisionConfiguration));

        // Every vertex must have local z within accuracy of zero, otherwise the polygon is
        // reported as not plane.
        if (!isPolygonPlane(polygonLocal3d)) {
            addError("Polygon A isn't plane.");
            return;
        }

        // Both endpoints of the test edge must also lie in the plane, otherwise the else branch
        // adds an error.
        if (precisionConfiguration.compareWithAccuracy(testEdgeLocal3d.vectorA().z(), 0) == 0 
        	&& precisionConfiguration.compareWithAccuracy(testEdgeLocal3d.vectorB().z(), 0) == 0)
        {
        	Edge2d testEdgeLocal2d = edge3dTo2d(testEdgeLocal3d);
        	// Each polygon edge is compared with the test edge in 2D, which is valid only because
        	// local z was just checked to be near zero.
        	for (int i = 0; i < polygonLocal3d.vertices().length; i++) 
        	{
        		Edge2d pEdge2d = edge3dTo2d(polygonLocal3d.getEdge(i));
        		IEdgeToEdgeLocationAlgorithm edgeToEdgeLocationAlgorithm = new EdgeToEdgeLocationAlgorithm(precisionConfiguration);
        		IEdgeToEdgeLocationResult result = edgeToEdgeLocationAlgorithm.calculate(pEdge2d, testEdgeLocal2d);
        		// These kinds do not settle which side the edge is on, so they are left to the
        		// point tests after the loop.
        		if (result.locationCode() == EdgeToEdgeLocationKind.Collinear
        				|| result.locationCode() == EdgeToEdgeLocationKind.OverlapAtNode
        				|| result.locationCode() == EdgeToEdgeLocationKind.Parallel) 
				{
        			continue;
        		} 
        		else if (result.locationCode() == EdgeToEdgeLocationKind.Overlap) 
        		{
        			// An overlap with a polygon edge yields the Error kind rather than an error
        			// message.
        			edgeToPolygonLocationKind = EdgeToPolygonLocationKind.Error;
                    return;
				} 
        		else if (result.locationCode() == EdgeToEdgeLocationKind.NotParallel) 
        		{
            		// Only a crossing strictly inside both edges counts; a crossing at an endpoint of
            		// the test edge is left to the point tests.
            		if (edgesIntersectInside(result.r0(), result.t0()))
            		{
            			edgeToPolygonLocationKind = EdgeToPolygonLocationKind.Error;
                        return;
            		}
            		// The test edge passes through a polygon vertex, where it may touch or cross the
            		// boundary, so the parts on either side of the vertex are located on their own.
            		if ((precisionConfiguration.compareWithAccuracy(result.r0(), 0d) == 0 || precisionConfiguration.compareWithAccuracy(result.r0(), 1d) == 0)
            			&& precisionConfiguration.compareWithAccuracy(result.t0(), 0d) == 1 && precisionConfiguration.compareWithAccuracy(result.t0(), 1d) == -1)
            		{
            			// r0 runs along the polygon edge, which is the first argument, and t0
            			// along the test edge, so r0 near 0 picks the start vertex and r0 near 1
            			// the end vertex. For example, r0 = 1 with t0 = 0.4 splits the test edge
            			// at the end vertex of edge i. The vertex comes from the input polygon,
            			// since the halves are located again in world coordinates.
            			Vector3d vertex = precisionConfiguration.compareWithAccuracy(result.r0(), 0d) == 0 ? polygon.getEdge(i).vectorA() : polygon.getEdge(i).vectorB();
            			IEdgeToPolygonLocationResult partA = new EdgeToPolygonLocationAlgorithm(precisionConfiguration).calculate(planeNormalUnitVector, polygon, new Edge3d(testEdge.vectorA(), vertex));
            			IEdgeToPolygonLocationResult partB = new EdgeToPolygonLocationAlgorithm(precisionConfiguration).calculate(planeNormalUnitVector, polygon, new Edge3d(vertex, testEdge.vectorB()));
            			// If either half failed, its errors are copied, and partA's errors take
            			// precedence when both failed.
            			if (partA.hasErrors() || partB.hasErrors())
            			{
            				addErrors(partA.hasErrors() ? partA.errors() : partB.errors());
            				return;
            			}
            			// Halves that agree, for example both Interior, keep that kind. Interior
            			// against Exterior means the edge changes side at the vertex and gives
            			// Error.
            			edgeToPolygonLocationKind = partA.locationKind() == partB.locationKind() ? partA.locationKind() : EdgeToPolygonLocationKind.Error;
            			return;
            		}
				} 
        		else 
        		{
        			// Any other edge-to-edge kind stops with an error message.
        			addError("Not expected location code for test edge and polygon edge intersection");
                    return;
				}
        	}
        	
            // Endpoints are located in world coordinates, because the point algorithm receives the
            // input polygon and normal.
            PointToPolygonLocationKind edgeALocation = getPointToPolygonLocation(testEdge.vectorA());
            PointToPolygonLocationKind edgeBLocation = getPointToPolygonLocation(testEdge.vectorB());

            // NotSet means getPointToPolygonLocation has already recorded errors, so the kind is
            // left unset.
            if (edgeALocation == PointToPolygonLocationKind.NotSet
                || edgeBLocation == PointToPolygonLocationKind.NotSet)
                return;

            // Two boundary endpoints do not tell whether the edge runs inside or outside, as a
            // chord of a concave polygon may do either, so the midpoint decides. A midpoint on the
            // boundary, or any other kind, gives Error.
            if (edgeALocation == PointToPolygonLocationKind.OnBoundary
                && edgeBLocation == PointToPolygonLocationKind.OnBoundary)
            {

            	Vector3d midPoint = testEdge.vectorA().add(testEdge.edgeVector(precisionConfiguration)
                    .mul(0.5, precisionConfiguration), precisionConfiguration);

                PointToPolygonLocationKind midPointLocation = getPointToPolygonLocation(midPoint);

                if (midPointLocation == PointToPolygonLocationKind.NotSet)
                	return;

                if (midPointLocation == PointToPolygonLocationKind.Inside)
                	edgeToPolygonLocationKind = EdgeToPolygonLocationKind.Interior;
                else if (midPointLocation == PointToPolygonLocationKind.Outside)
                	edgeToPolygonLocationKind = EdgeToPolygonLocationKind.Exterior;
                else 
                    edgeToPolygonLocationKind = EdgeToPolygonLocationKind.Error;
            } 
            else if ((edgeALocation == PointToPolygonLocationKind.Inside
                || edgeALocation == PointToPolygonLocationKind.OnBoundary) 
                && (edgeBLocation == PointToPolygonLocationKind.Inside
                || edgeBLocation == PointToPolygonLocationKind.OnBoundary))
            {
            	// Covers Inside or boundary at both ends with at least one Inside, since both on
            	// the boundary is handled above. Inside at one end and Outside at the other falls
            	// through to Error.
            	edgeToPolygonLocationKind = EdgeToPolygonLocationKind.Interior;
            } 
            else if ((edgeALocation == PointToPolygonLocationKind.Outside
                || edgeALocation == PointToPolygonLocationKind.OnBoundary)
                && (edgeBLocation == PointToPolygonLocationKind.Outside
                || edgeBLocation == PointToPolygonLocationKind.OnBoundary))
            	edgeToPolygonLocationKind = EdgeToPolygonLocationKind.Exterior;
            else
                edgeToPolygonLocationKind = EdgeToPolygonLocationKind.Error;
        }
        else 
        {
        	// An edge leaving the plane is not classified.
        	addError("The Test Edge is not in the polygon plane");
            return;
        }
    }

    @Override
    protected IEdgeToPolygonLocationResult constructResult() {
        return new EdgeToPolygonLocationResult(edgeToPolygonLocationKind);
    }
    
    @Override
    protected IEdgeToPolygonLocationResult constructErrorsResult() {
        return new EdgeToPolygonLocationResult(errors());
    }

    /**
     * Runs the point algorithm against the input polygon. After copying its errors, or the message
     * of an exception thrown while reading the kind, it returns NotSet as a marker.
     */
    private PointToPolygonLocationKind getPointToPolygonLocation(Vector3d point) {
        IPointToPolygonLocationAlgorithm pointToPolygonLocationAlgorithm =
            new PointToPolygonLocationAlgorithm(precisionConfiguration);
        IPointToPolygonLocationResult result = pointToPolygonLocationAlgorithm.calculate(
        		planeNormalUnitVector, polygon, point);
        if (result.hasErrors()) {
            addErrors(result.errors());
            return PointToPolygonLocationKind.NotSet;
        }
        
        try {
        	return result.locationKind();
        }
        catch (Exception ex) {
        	addError(ex.getMessage());
        	return PointToPolygonLocationKind.NotSet;
        }
    }
    
    /**
     * Takes the start of edge 0 as origin and that edge's unit direction as the x axis, and passes
     * the plane normal as the remaining axis input.
     */
    private CoordinateSystem3d createLocalCoordinateSystem() {
        Edge3d arbitraryEdge = polygon.getEdge(0);
        Vector3d csOrigin = arbitraryEdge.vectorA();
        Vector3d x1 = arbitraryEdge.vectorB()
            .substract(arbitraryEdge.vectorA(), precisionConfiguration).unitVector(precisionConfiguration);
        return CoordinateSystem3d.create(csOrigin, x1, planeNormalUnitVector, precisionConfiguration);
    }
    
    private Polygon3d transformInputPolygonToLocalCoordinateSystem(CoordinateSystem3d localCoordinateSystem) {
        Vector3d[] vertices = polygon.vertices();
        Vector3d[] localCoordinateSystemPolygonVertices = new Vector3d[vertices.length];
        for (int i = 0; i < vertices.length; i++) {
            localCoordinateSystemPolygonVertices[i] =
                localCoordinateSystem.toLocal(vertices[i], precisionConfiguration);
        }
        return new Polygon3d(localCoordinateSystemPolygonVertices);
    }
    
    /**
     * Checks only each vertex's z, so it is meaningful only on the transformed polygon.
     */
    private boolean isPolygonPlane(Polygon3d polygon) {
        Vector3d[] vertices = polygon.vertices();
        for (int i = 0; i < vertices.length; i++) {
            if (precisionConfiguration.compareWithAccuracy(vertices[i].z(), 0) != 0)
                return false;
        }
        return true;
    }
    
    /**
     * Drops z; callers do this only after checking that z is near zero.
     */
    private Edge2d edge3dTo2d(Edge3d edge3d) {
        return new Edge2d(vector3dTo2d(edge3d.vectorA()), vector3dTo2d(edge3d.vectorB()));
    }
    
    private Vector2d vector3dTo2d(Vector3d vector3d) {
        return new Vector2d(vector3d.x(), vector3d.y(), precisionConfiguration);
    }
    
    /**
     * True only when both parameters lie strictly between 0 and 1 beyond accuracy. For example, r0
     * = t0 = 0.5 is an interior crossing, while r0 = 0 with t0 = 0.5 is not and goes to the vertex
     * case instead.
     */
    private final boolean edgesIntersectInside(double r0, double t0)
    {
        if (precisionConfiguration.compareWithAccuracy(r0, 0d) == 1 &&
        	precisionConfiguration.compareWithAccuracy(r0, 1d) == -1 &&
        	precisionConfiguration.compareWithAccuracy(t0, 0d) == 1 &&
        	precisionConfiguration.compareWithAccuracy(t0, 1d) == -1)
        {
            return true;
        }
        return false;
    }
}
