/*
 * Checks the point-to-polygon distance algorithm on one concave five-vertex polygon in the z = 0
 * plane. For each query point it checks four things: the shortest distance to the boundary, the
 * closest boundary point, whether that point is an edge end point or lies strictly inside an edge,
 * and which edge it lies on. One static precision configuration is built before any test runs.
 * Every vector, the algorithm and the distance comparison share it.
 */
package cga;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.pointToPolygonDistance.PointToPolygonDistanceAlgorithm;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToEdgeDistance.PointToEdgeLocationKind;
import spatial.model.algorithms.pointToPolygonDistance.IPointToPolygonDistanceAlgorithm;
import spatial.model.algorithms.pointToPolygonDistance.IPointToPolygonDistanceResult;

/**
 * The Class PointToPolygonDistanceFixture.
 */
class PointToPolygonDistanceFixture {
	/** The precision info. */
	private static IPrecisionConfiguration precisionConfiguration;

	/**
	 * Sets the up before class.
	 *
	 * @throws Exception the exception
	 */
	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		// The field is static and filled once by the @BeforeAll hook. It must be set before any
		// test builds a Vector3d, because each vector and algorithm instance takes this same
		// configuration.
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
				new Vector3d(22.5, 20, 0, precisionConfiguration),
				new Vector3d(12.5, 25, 0, precisionConfiguration)});

		// The closest boundary point to (22.5, 17.5) is vertex 3 at (22.5, 20), directly above it,
		// so the distance is 20 - 17.5 = 2.5.
		final Vector3d testPoint = new Vector3d(22.5, 17.5, 0, precisionConfiguration);
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);

		final double expectedDistance = 2.5;
		final Vector3d expectedDistancePoint = new Vector3d(22.5, 20, 0, precisionConfiguration);
		// Vertex 3 ends edge 2, which runs from (37.5, 25) to (22.5, 20), and also starts edge 3.
		// The expectations pin the result to edge 2, where the point is an EndPoint.
		final PointToEdgeLocationKind expectedDistancePointLocationKind = PointToEdgeLocationKind.EndPoint;
		final int expectedIndex = 2;

		// Act
		IPointToPolygonDistanceAlgorithm algorithm = new PointToPolygonDistanceAlgorithm(precisionConfiguration);
		final IPointToPolygonDistanceResult result = algorithm.calculate(planeNormalVector, polygon, testPoint);

		// Assert
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		// The distance is compared through the configuration's accuracy check rather than with
		// exact double equality; a result of 0 means the two values count as equal.
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedDistance, result.distance()) == 0,
				"Not expected distance");
		Assertions.assertEquals(expectedDistancePoint, result.polygonDistancePoint(), "Not expected distance point");
		Assertions.assertEquals(expectedDistancePointLocationKind, result.distancePointLocationKind(),
				"Not expected location kind.");
		Assertions.assertEquals(expectedIndex, result.edgeIndex(), "Not expected Edge Index.");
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
				new Vector3d(22.5, 20, 0, precisionConfiguration),
				new Vector3d(12.5, 25, 0, precisionConfiguration)});

		// Projecting (20, 25) onto edge 3, from A = (22.5, 20) with direction d = (-10, 5): (P -
		// A)·d / d·d = (25 + 25) / 125 = 0.4. The foot is A + 0.4d = (18.5, 22), and the distance
		// is sqrt(1.5² + 3²) = sqrt(11.25) ≈ 3.3541.
		final Vector3d testPoint = new Vector3d(20.0, 25.0, 0, precisionConfiguration);
		final Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);

		final double expectedDistance = 3.3541;
		final Vector3d expectedDistancePoint = new Vector3d(18.5, 22.0, 0, precisionConfiguration);
		// The parameter 0.4 lies strictly between 0 and 1, so the closest point falls inside edge
		// 3 rather than at either end.
		final PointToEdgeLocationKind expectedDistancePointLocationKind = PointToEdgeLocationKind.InnerPoint;
		final int expectedIndex = 3;

		// Act
		IPointToPolygonDistanceAlgorithm algorithm = new PointToPolygonDistanceAlgorithm(precisionConfiguration);
		final IPointToPolygonDistanceResult result = algorithm.calculate(planeNormalVector, polygon, testPoint);

		// Assert
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		// The expected 3.3541 is a rounded value, so this check depends on the configured accuracy
		// to accept the exact root of 11.25.
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedDistance, result.distance()) == 0,
				"Not expected distance");
		Assertions.assertEquals(expectedDistancePoint, result.polygonDistancePoint(), "Not expected distance point");
		Assertions.assertEquals(expectedDistancePointLocationKind, result.distancePointLocationKind(),
				"Not expected location kind.");
		Assertions.assertEquals(expectedIndex, result.edgeIndex(), "Not expected Edge Index.");
	}
}
