/*
 * Builds one precision configuration, the facade and two polygons once before all tests, then
 * checks facade methods on cases whose answers follow from plain coordinates. Extra shapes are
 * built through the static helpers, so every vector carries the same configuration. The 2D cases
 * reuse the 3D polygons with z dropped. The tests only read the shared state.
 */
package cga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.CommonGeometryAlgorithms;
import spatial.geometry.Edge2d;
import spatial.geometry.Edge3d;
import spatial.geometry.Face2d;
import spatial.geometry.Face3d;
import spatial.geometry.Line3d;
import spatial.geometry.Plane3d;
import spatial.geometry.Polygon2d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector2d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.ICommonGeometryAlgorithms;
import spatial.model.algorithms.edgeToEdgeLocation.EdgeToEdgeLocationKind;
import spatial.model.algorithms.edgeToEdgeLocation.IEdgeToEdgeLocationResult;
import spatial.model.algorithms.edgeToFaceLocation.EdgeToFaceLocationKind;
import spatial.model.algorithms.edgeToPolygonLocation.EdgeToPolygonLocationKind;
import spatial.model.algorithms.pointToFaceLocation.PointToFaceLocationKind;
import spatial.model.algorithms.pointToLineLocation.PointToLineLocationKind;
import spatial.model.algorithms.pointToPolygonDistance.IPointToPolygonDistanceResult;
import spatial.model.algorithms.pointToPolygonLocation.PointToPolygonLocationKind;
import spatial.model.algorithms.polygon2dSelfIntersection.Polygon2dSelfIntersectionResultCode;
import spatial.model.algorithms.polygonToPolygonLocation.PolygonToPolygonLocationKind;

/**
 * Calls each method of the facade once, so that each hands its arguments on in the right order.
 * The square (0,0)-(10,10) runs counter-clockwise about the normal (0,0,1); the hole
 * (4,4)-(6,6) runs clockwise.
 */
class CommonGeometryAlgorithmsFixture {

	private static IPrecisionConfiguration precisionConfiguration;
	private static ICommonGeometryAlgorithms algorithms;
	private static Vector3d normal;
	private static Polygon3d square;
	private static Polygon3d hole;

	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
		algorithms = new CommonGeometryAlgorithms(precisionConfiguration);
		normal = point(0, 0, 1);
		square = new Polygon3d(new Vector3d[] { point(0, 0, 0), point(10, 0, 0), point(10, 10, 0), point(0, 10, 0) });
		hole = new Polygon3d(new Vector3d[] { point(4, 4, 0), point(4, 6, 0), point(6, 6, 0), point(6, 4, 0) });
	}

	/**
	 * Binds each vector to the shared configuration, so it must run after setUpBeforeClass has set
	 * that configuration.
	 */
	private static Vector3d point(double x, double y, double z) {
		return new Vector3d(x, y, z, precisionConfiguration);
	}

	/**
	 * Keeps only x and y of each vertex, so it suits only polygons whose shape is seen in the xy
	 * plane, as all of these are.
	 */
	private static Polygon2d to2d(Polygon3d polygon) {
		Vector2d[] vertices = new Vector2d[polygon.vertices().length];
		for (int i = 0; i < vertices.length; i++)
			vertices[i] = new Vector2d(polygon.vertices()[i].x(), polygon.vertices()[i].y(), precisionConfiguration);
		return new Polygon2d(vertices);
	}

	@Test
	void testAreas() {
		// The 10 by 10 square gives 100; the face subtracts the 2 by 2 hole, 100 − 4 = 96.
		assertEquals(100, algorithms.polygonArea(to2d(square)).area(), 1e-9);
		// The clockwise hole counts negative.
		assertEquals(96, algorithms.faceArea(new Face2d(new Polygon2d[] { to2d(square), to2d(hole) })).area(), 1e-9);
	}

	@Test
	void testPointLocations() {
		Face3d face = new Face3d(new Polygon3d[] { square, hole });
		assertEquals(PointToPolygonLocationKind.Inside, algorithms.pointToPolygonLocation(normal, square, point(2, 3, 0)).locationKind());
		// (10,10,0) is a corner of the square, so the expected kind is a node rather than an edge
		// interior.
		assertEquals(PointToFaceLocationKind.EdgeNode, algorithms.pointToFaceLocation(normal, face, point(10, 10, 0)).locationKind());
		Line3d xAxis = new Line3d(point(1, 0, 0), point(0, 0, 0), precisionConfiguration);
		// The line lies on the x axis and (3,1,0) is one unit off it in y; the expected side
		// depends on the order of the two points and on the normal.
		assertEquals(PointToLineLocationKind.Left, algorithms.pointToLineLocation(normal, xAxis, point(3, 1, 0)).locationKind());
	}

	@Test
	void testEdgeLocations() {
		Face3d face = new Face3d(new Polygon3d[] { square, hole });
		// Both ends have x below 0, so the edge lies wholly left of the square.
		Edge3d outside = new Edge3d(point(-1, 0.5, 0), point(-2, 0.5, 0));
		assertEquals(EdgeToPolygonLocationKind.Exterior, algorithms.edgeToPolygonLocation(normal, square, outside).locationKind());
		// The edge stays within x 1 to 2 and y 1 to 3, inside the square and clear of the hole at
		// 4 to 6.
		Edge3d inside = new Edge3d(point(1, 1, 0), point(2, 3, 0));
		assertEquals(EdgeToFaceLocationKind.Interior, algorithms.edgeToFaceLocation(normal, face, inside).locationKind());

		// The two diagonals of the square (0,0)-(2,2) cross at its centre, (1,1).
		IEdgeToEdgeLocationResult crossing = algorithms.edgeToEdgeLocation(
				new Edge2d(new Vector2d(0, 0, precisionConfiguration), new Vector2d(2, 2, precisionConfiguration)),
				new Edge2d(new Vector2d(0, 2, precisionConfiguration), new Vector2d(2, 0, precisionConfiguration)));
		assertEquals(EdgeToEdgeLocationKind.NotParallel, crossing.locationCode());
		assertEquals(new Vector2d(1, 1, precisionConfiguration), crossing.intersectionPoint());
	}

	@Test
	void testDistances() {
		// (4,3) projects onto the edge at (4,0), three units away; the plane z = 0 is likewise
		// three units below (1,2,3).
		assertEquals(3, algorithms.pointToEdgeDistance(new Edge3d(point(0, 0, 0), point(10, 0, 0)), point(4, 3, 0)).distance(), 1e-9);
		assertEquals(3, algorithms.pointToPlaneDistance(new Plane3d(normal, point(0, 0, 0)), point(1, 2, 3)).distance(), 1e-9);

		// The nearest edge, x = 10, runs from vertex 1 to vertex 2 and lies two units from (12,5).
		IPointToPolygonDistanceResult result = algorithms.pointToPolygonDistanceResult(normal, square, point(12, 5, 0));
		assertEquals(2, result.distance(), 1e-9);
		assertEquals(1, result.edgeIndex());
	}

	@Test
	void testPolygonIntersections() {
		// Listing the corners in this order makes edges (0,0)-(10,10) and (10,0)-(0,10) cross at
		// (5,5).
		Polygon3d bowTie = new Polygon3d(new Vector3d[] { point(0, 0, 0), point(10, 10, 0), point(10, 0, 0), point(0, 10, 0) });
		assertEquals(Polygon2dSelfIntersectionResultCode.NotSelfIntersected, algorithms.polygon2dSelfIntersection(normal, square).resultCode());
		assertEquals(Polygon2dSelfIntersectionResultCode.SelfIntersected, algorithms.polygon2dSelfIntersection(normal, bowTie).resultCode());

		// The shifted square overlaps the original in the region (5,5)-(10,10).
		Polygon3d shifted = new Polygon3d(new Vector3d[] { point(5, 5, 0), point(15, 5, 0), point(15, 15, 0), point(5, 15, 0) });
		assertEquals(PolygonToPolygonLocationKind.Intersects, algorithms.polygonToPolygonLocation(normal, square, shifted).locationCode());
	}

	@Test
	void testPlanes() {
		Plane3d plane = algorithms.bestFittingPlane(new Vector3d[] { point(0, 0, 2), point(4, 0, 2), point(0, 3, 2), point(5, 5, 2) }).bestFittingPlane();
		// All four points have z = 2, so the normal is ±z; the absolute value accepts either sign.
		assertEquals(1, Math.abs(plane.normalUnitVector().z()), 1e-4);
		assertEquals(2, plane.pointOnThePlane().z(), 1e-4);

		// The axes stay the global ones and the origin moves to (1,1,0).
		var result = algorithms.csTransformation(normal, point(1, 0, 0), point(1, 1, 0), new Vector3d[] { point(3, 4, 5) });
		assertFalse(result.hasErrors());
		// Subtracting the origin (1,1,0) from (3,4,5) gives (2,3,5).
		assertEquals(point(2, 3, 5), result.localPoints()[0]);
	}
}
