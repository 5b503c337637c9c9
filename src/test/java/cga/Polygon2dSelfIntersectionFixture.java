/*
 * Checks the self-intersection detector for polygons lying in the plane with the given normal. The
 * detector returns a result code and, when it finds an intersection, a pair of edge indices. Two
 * simple polygons, a triangle and a hexagon, must come back NotSelfIntersected. Three variants of
 * the hexagon move vertex 4 to create a T-shaped touch, a repeated vertex and true crossings.
 * Where edges are checked, the pair is accepted in either order, because the tests allow EdgeIx1
 * and EdgeIx2 to come back swapped.
 */
package cga;

import java.util.stream.IntStream;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.polygon2dSelfIntersection.Polygon2dSelfIntersectionAlgorithm;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.polygon2dSelfIntersection.IPolygon2dSelfIntersectionAlgorithm;
import spatial.model.algorithms.polygon2dSelfIntersection.IPolygon2dSelfIntersectionResult;
import spatial.model.algorithms.polygon2dSelfIntersection.Polygon2dSelfIntersectionResultCode;

/**
 * The Class Polygon2dSelfIntersectionFixture.
 */
class Polygon2dSelfIntersectionFixture {
	/** The precision info. */
	private static IPrecisionConfiguration precisionConfiguration;

	/**
	 * Sets the up before class.
	 *
	 * @throws Exception the exception
	 */
	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		// This is shared by all tests and set once before any of them builds vectors.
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
				new Vector3d(10, 25, 0, precisionConfiguration)});
		// The triangle's three edges meet only at their shared end points, so no crossing exists.
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);

		// Act
		IPolygon2dSelfIntersectionAlgorithm algorithm = new Polygon2dSelfIntersectionAlgorithm(precisionConfiguration);
		final IPolygon2dSelfIntersectionResult result = algorithm.calculate(planeNormalVector, polygon);

		// Assert
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		// When the code is NotSelfIntersected, the test does not read the intersected pair at all.
		Assertions.assertEquals(Polygon2dSelfIntersectionResultCode.NotSelfIntersected, result.resultCode(),
				"Not expected result code.");
	}

	/**
	 * Test calculate 02.
	 */
	@Test
	void testCalculate02() {
		// Arrange
		Polygon3d polygon = new Polygon3d(new Vector3d[]{
				new Vector3d(10, 5, 0, precisionConfiguration),
				new Vector3d(40, 5, 0, precisionConfiguration),
				new Vector3d(50, 15, 0, precisionConfiguration),
				new Vector3d(40, 25, 0, precisionConfiguration),
				new Vector3d(25, 40, 0, precisionConfiguration),
				new Vector3d(10, 25, 0, precisionConfiguration)});
		// The six vertices trace a simple hexagon whose edges meet only at consecutive shared
		// vertices, so adjacent edges touching must not count as an intersection.
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);

		// Act
		IPolygon2dSelfIntersectionAlgorithm algorithm = new Polygon2dSelfIntersectionAlgorithm(precisionConfiguration);
		final IPolygon2dSelfIntersectionResult result = algorithm.calculate(planeNormalVector, polygon);

		// Assert
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(Polygon2dSelfIntersectionResultCode.NotSelfIntersected, result.resultCode(),
				"Not expected result code.");
	}

	/**
	 * Test calculate 03.
	 */
	@Test
	void testCalculate03() {
		// Arrange
		Polygon3d polygon = new Polygon3d(new Vector3d[]{
				new Vector3d(10, 5, 0, precisionConfiguration),
				new Vector3d(40, 5, 0, precisionConfiguration),
				new Vector3d(50, 15, 0, precisionConfiguration),
				new Vector3d(40, 25, 0, precisionConfiguration),
				new Vector3d(25, 5, 0, precisionConfiguration),
				new Vector3d(10, 25, 0, precisionConfiguration)});
		// Moving vertex 4 to (25, 5) puts it on the interior of edge 0, which runs from (10, 5) to
		// (40, 5). Edge 3 ends there and edge 4 starts there, so edge 0 touches either of them at
		// that one point.
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);

		// Edge 0 is expected as one side of the pair, with edge 4 or edge 3 as the other, because
		// both touch edge 0 at (25, 5).
		final int expectedEdgeIndex1 = 0;
		final int expectedEdgeIndex2 = 4;
		final int expectedEdgeIndex3 = 3;
		// Act
		IPolygon2dSelfIntersectionAlgorithm algorithm = new Polygon2dSelfIntersectionAlgorithm(precisionConfiguration);
		final IPolygon2dSelfIntersectionResult result = algorithm.calculate(planeNormalVector, polygon);

		// Assert
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		// The pair is only inspected after the code is SelfIntersected, since its fields are only
		// meaningful in that case.
		Assertions.assertEquals(Polygon2dSelfIntersectionResultCode.SelfIntersected, result.resultCode(),
				"Not expected result code.");
		// The order of the edge indices in the pair is not known.
		Assertions.assertTrue(
				result.intersectedPair().EdgeIx1 == expectedEdgeIndex1
						&& (result.intersectedPair().EdgeIx2 == expectedEdgeIndex2
						|| result.intersectedPair().EdgeIx2 == expectedEdgeIndex3)
						|| result.intersectedPair().EdgeIx2 == expectedEdgeIndex1
								&& (result.intersectedPair().EdgeIx1 == expectedEdgeIndex2
						|| result.intersectedPair().EdgeIx1 == expectedEdgeIndex3));
	}

	/**
	 * Test calculate 04.
	 */
	@Test
	void testCalculate04() {
		// Arrange
		Polygon3d polygon = new Polygon3d(new Vector3d[]{
				new Vector3d(10, 5, 0, precisionConfiguration),
				new Vector3d(40, 5, 0, precisionConfiguration),
				new Vector3d(50, 15, 0, precisionConfiguration),
				new Vector3d(40, 25, 0, precisionConfiguration),
				new Vector3d(40, 5, 0, precisionConfiguration),
				new Vector3d(10, 25, 0, precisionConfiguration)});
		// Vertex 4 repeats vertex 1 at (40, 5), so the boundary passes through the same point
		// twice: edges 0 and 1 meet there, and so do edges 3 and 4. Only the result code is
		// asserted; no edge pair is checked.
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);

		// Act
		IPolygon2dSelfIntersectionAlgorithm algorithm = new Polygon2dSelfIntersectionAlgorithm(precisionConfiguration);
		final IPolygon2dSelfIntersectionResult result = algorithm.calculate(planeNormalVector, polygon);

		// Assert
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(Polygon2dSelfIntersectionResultCode.SelfIntersected, result.resultCode(),
				"Not expected result code.");
	}

	/**
	 * Test calculate 05.
	 */
	@Test
	void testCalculate05() {
		// Arrange
		Polygon3d polygon = new Polygon3d(new Vector3d[]{
				new Vector3d(10, 5, 0, precisionConfiguration),
				new Vector3d(40, 5, 0, precisionConfiguration),
				new Vector3d(50, 15, 0, precisionConfiguration),
				new Vector3d(40, 25, 0, precisionConfiguration),
				new Vector3d(25, 0, 0, precisionConfiguration),
				new Vector3d(10, 25, 0, precisionConfiguration)});
		// With vertex 4 at (25, 0), below edge 0 at y = 5, edges 3 and 4 cross edge 0. Edge 3 from
		// (40, 25) to (25, 0) reaches y = 5 at t = 0.8, which gives (28, 5). Edge 4 from (25, 0)
		// to (10, 25) reaches it at t = 0.2, which gives (22, 5).
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);

		// The test accepts any reported pair with one index from {0, 1} and the other from {3, 4}.
		final int[] expectedEdgeIndex1 = new int[]{0, 1};
		final int[] expectedEdgeIndex2 = new int[]{3, 4};
		// Act
		IPolygon2dSelfIntersectionAlgorithm algorithm = new Polygon2dSelfIntersectionAlgorithm(precisionConfiguration);
		final IPolygon2dSelfIntersectionResult result = algorithm.calculate(planeNormalVector, polygon);

		// Assert
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(Polygon2dSelfIntersectionResultCode.SelfIntersected, result.resultCode(),
				"Not expected result code.");
		// The order of the edge indices in the pair is not known.
		boolean xCheck = IntStream.of(expectedEdgeIndex1).anyMatch(x -> x == result.intersectedPair().EdgeIx1)
				&& IntStream.of(expectedEdgeIndex2).anyMatch(x -> x == result.intersectedPair().EdgeIx2)
				|| IntStream.of(expectedEdgeIndex2).anyMatch(x -> x == result.intersectedPair().EdgeIx1)
						&& IntStream.of(expectedEdgeIndex1).anyMatch(x -> x == result.intersectedPair().EdgeIx2);
		// xCheck holds if EdgeIx1 comes from the first set and EdgeIx2 from the second, or the
		// other way round.
		Assertions.assertTrue(xCheck);
	}

}
