/*
 * Checks the point-in-polygon classifier, which labels a query point Inside, Outside or OnBoundary
 * relative to a polygon lying in the plane with the given normal. Tests 01 to 05 share one concave
 * five-vertex polygon. Its vertex 3 at (21.8908229, 18.8678233) forms a notch that opens upward
 * between the two top vertices at y = 25. The query points probe below the notch, inside the
 * notch, far outside the polygon and on an edge. Test 06 uses a small triangle whose closest
 * boundary feature is a shared vertex.
 */
package cga;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.pointToPolygonLocation.PointToPolygonLocationAlgorithm;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToPolygonLocation.IPointToPolygonLocationAlgorithm;
import spatial.model.algorithms.pointToPolygonLocation.IPointToPolygonLocationResult;
import spatial.model.algorithms.pointToPolygonLocation.PointToPolygonLocationKind;

/**
 * The Class PointToPolygonLocationFixture.
 */
class PointToPolygonLocationFixture {
	/** The precision info. */
	private static IPrecisionConfiguration precisionConfiguration;

	/**
	 * Sets the up before class.
	 *
	 * @throws Exception the exception
	 */
	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		// This is built once for the whole class and shared by every vector and algorithm below.
		precisionConfiguration = new PrecisionConfiguration(4, 1E-4);
	}

	/**
	 * Test calculate 01.
	 */
	@Test
	void testCalculate01() {
		// Arrange
		Polygon3d polygon = new Polygon3d(new Vector3d[]{
				new Vector3d(10, 10, 0, precisionConfiguration),
				new Vector3d(30, 10, 0, precisionConfiguration),
				new Vector3d(37.5, 25, 0, precisionConfiguration),
				new Vector3d(21.8908229, 18.8678233, 0, precisionConfiguration),
				new Vector3d(12.5, 25, 0, precisionConfiguration)});

		// (22.5, 17.5) lies just below the notch vertex, whose y is about 18.868, so it is inside
		// the body of the polygon.
		final Vector3d testPoint = new Vector3d(22.5, 17.5, 0, precisionConfiguration);
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		final PointToPolygonLocationKind expectedLocationKind = PointToPolygonLocationKind.Inside;

		// Act
		IPointToPolygonLocationAlgorithm algorithm = new PointToPolygonLocationAlgorithm(precisionConfiguration);
		final IPointToPolygonLocationResult result = algorithm.calculate(planeNormalVector, polygon, testPoint);

		// Assert
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		// A run without errors is asserted before the kind, so a failed computation is reported as
		// such and not as a wrong classification.
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	/**
	 * Test calculate 02.
	 */
	@Test
	void testCalculate02() {
		// Arrange
		Polygon3d polygon = new Polygon3d(new Vector3d[]{
				new Vector3d(10, 10, 0, precisionConfiguration),
				new Vector3d(30, 10, 0, precisionConfiguration),
				new Vector3d(37.5, 25, 0, precisionConfiguration),
				new Vector3d(21.8908229, 18.8678233, 0, precisionConfiguration),
				new Vector3d(12.5, 25, 0, precisionConfiguration)});

		// (22, 15.5) lies further below the notch and well within the bottom edge at y = 10, which
		// gives a second Inside case with more clearance.
		final Vector3d testPoint = new Vector3d(22, 15.5, 0, precisionConfiguration);
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		final PointToPolygonLocationKind expectedLocationKind = PointToPolygonLocationKind.Inside;

		// Act
		IPointToPolygonLocationAlgorithm algorithm = new PointToPolygonLocationAlgorithm(precisionConfiguration);
		final IPointToPolygonLocationResult result = algorithm.calculate(planeNormalVector, polygon, testPoint);

		// Assert
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	/**
	 * Test calculate 03.
	 */
	@Test
	void testCalculate03() {
		// Arrange
		Polygon3d polygon = new Polygon3d(new Vector3d[]{
				new Vector3d(10, 10, 0, precisionConfiguration),
				new Vector3d(30, 10, 0, precisionConfiguration),
				new Vector3d(37.5, 25, 0, precisionConfiguration),
				new Vector3d(21.8908229, 18.8678233, 0, precisionConfiguration),
				new Vector3d(12.5, 25, 0, precisionConfiguration)});

		// This point sits inside the notch. At x = 22.2151402, edge 2 from (37.5, 25) to the notch
		// vertex has y ≈ 18.995, and the query's y of about 22.034 is above it and below the top
		// vertices, so the point is Outside.
		final Vector3d testPoint = new Vector3d(22.2151402, 22.0340975, 0, precisionConfiguration);
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		final PointToPolygonLocationKind expectedLocationKind = PointToPolygonLocationKind.Outside;

		// Act
		IPointToPolygonLocationAlgorithm algorithm = new PointToPolygonLocationAlgorithm(precisionConfiguration);
		final IPointToPolygonLocationResult result = algorithm.calculate(planeNormalVector, polygon, testPoint);

		// Assert
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	/**
	 * Test calculate 04.
	 */
	@Test
	void testCalculate04() {
		// Arrange
		Polygon3d polygon = new Polygon3d(new Vector3d[]{
				new Vector3d(10, 10, 0, precisionConfiguration),
				new Vector3d(30, 10, 0, precisionConfiguration),
				new Vector3d(37.5, 25, 0, precisionConfiguration),
				new Vector3d(21.8908229, 18.8678233, 0, precisionConfiguration),
				new Vector3d(12.5, 25, 0, precisionConfiguration)});

		// Both coordinates exceed every vertex (max x 37.5, max y 25), so the point lies beyond
		// the polygon's bounding box.
		final Vector3d testPoint = new Vector3d(43.3261275, 30.3276997, 0, precisionConfiguration);
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		final PointToPolygonLocationKind expectedLocationKind = PointToPolygonLocationKind.Outside;

		// Act
		IPointToPolygonLocationAlgorithm algorithm = new PointToPolygonLocationAlgorithm(precisionConfiguration);
		final IPointToPolygonLocationResult result = algorithm.calculate(planeNormalVector, polygon, testPoint);

		// Assert
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	/**
	 * Test calculate 05.
	 */
	@Test
	void testCalculate05() {
		// Arrange
		Polygon3d polygon = new Polygon3d(new Vector3d[]{
				new Vector3d(10, 10, 0, precisionConfiguration),
				new Vector3d(30, 10, 0, precisionConfiguration),
				new Vector3d(37.5, 25, 0, precisionConfiguration),
				new Vector3d(21.8908229, 18.8678233, 0, precisionConfiguration),
				new Vector3d(12.5, 25, 0, precisionConfiguration)});

		// (33.75, 17.5) is the exact midpoint of edge 1, from (30, 10) to (37.5, 25), so the
		// expected kind is OnBoundary.
		final Vector3d testPoint = new Vector3d(33.75, 17.5, 0, precisionConfiguration);
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		final PointToPolygonLocationKind expectedLocationKind = PointToPolygonLocationKind.OnBoundary;

		// Act
		IPointToPolygonLocationAlgorithm algorithm = new PointToPolygonLocationAlgorithm(precisionConfiguration);
		final IPointToPolygonLocationResult result = algorithm.calculate(planeNormalVector, polygon, testPoint);

		// Assert
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	/**
	 * Test calculate 06: the nearest point is vertex 0, the start of edge 0, shared with the last edge.
	 */
	@Test
	void testCalculate06() {
		// The closest boundary point to (-1, 2) is worked out per edge. On edge 0, (P - A)·d / d·d
		// = -6/17, and on edge 2 the same ratio is 19/17. Both fall outside [0, 1] and clamp to
		// vertex 0, at distance sqrt(5) ≈ 2.236.
		Polygon3d polygon = new Polygon3d(new Vector3d[]{
				new Vector3d(0, 0, 0, precisionConfiguration),
				new Vector3d(4, -1, 0, precisionConfiguration),
				new Vector3d(4, 1, 0, precisionConfiguration)});
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);

		IPointToPolygonLocationAlgorithm algorithm = new PointToPolygonLocationAlgorithm(precisionConfiguration);
		final IPointToPolygonLocationResult result = algorithm.calculate(planeNormalVector, polygon, new Vector3d(-1, 2, 0, precisionConfiguration));

		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		// The point is well away from the triangle, which spans x from 0 to 4, so it must be
		// reported Outside even though its closest feature is a vertex shared by two edges.
		Assertions.assertEquals(PointToPolygonLocationKind.Outside, result.locationKind(), "Not expected point location kind.");
	}
}
