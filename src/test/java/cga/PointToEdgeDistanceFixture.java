/*
 * Checks the point-to-edge distance algorithm on four cases: two where the nearest point on the
 * edge is an endpoint and two where it falls strictly between the endpoints. Each test builds an
 * Edge3d and a point and runs calculate once. It then checks the error flag, the distance (through
 * compareWithAccuracy, where 0 counts as a match), the location kind and the nearest point itself.
 */
package cga;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.pointToEdgeDistance.PointToEdgeDistanceAlgorithm;
import spatial.geometry.Edge3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToEdgeDistance.IPointToEdgeDistanceAlgorithm;
import spatial.model.algorithms.pointToEdgeDistance.IPointToEdgeDistanceResult;
import spatial.model.algorithms.pointToEdgeDistance.PointToEdgeLocationKind;

class PointToEdgeDistanceFixture {

	private static IPrecisionConfiguration precisionConfiguration;

	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
	}

	@Test
	void testCalculate01() {
		Edge3d edge = new Edge3d(
				new Vector3d(15, 0, 10, precisionConfiguration),
				new Vector3d(35, 0, 10, precisionConfiguration));
		Vector3d point = new Vector3d(45, 0, 30, precisionConfiguration);

		IPointToEdgeDistanceAlgorithm algorithm = new PointToEdgeDistanceAlgorithm(precisionConfiguration);
		IPointToEdgeDistanceResult result = algorithm.calculate(edge, point);

		Assertions.assertFalse(result.hasErrors());
		// The point projects past B (x 45 > 35), so the nearest point is B and the distance is
		// sqrt(10² + 20²) = sqrt(500) ≈ 22.36068, within 0.0001 of the expected 22.3606.
		Assertions.assertEquals(0, precisionConfiguration.compareWithAccuracy(22.3606, result.distance()));
		Assertions.assertEquals(PointToEdgeLocationKind.EndPoint, result.distancePointLocationKind());
		// The nearest point must equal vectorB under Vector3d's equals, not merely lie at the
		// right distance.
		Assertions.assertEquals(edge.vectorB(), result.edgeDistancePoint(), "projection point doesn't match expected value");
	}

	@Test
	void testCalculate02() {
		// This is testCalculate01 moved rigidly in space: the edge is still 20 long, and the point
		// is about 36.06 from A and 22.36 from B, so the same distance and endpoint result are
		// expected.
		Edge3d edge = new Edge3d(
				new Vector3d(15.6797646348022, 8.8857293167802, 0.434506048417201, precisionConfiguration),
				new Vector3d(25.9130823497966, 24.8952820138922, -5.8083643636896, precisionConfiguration));
		Vector3d point = new Vector3d(47.0392939044066, 26.6571879503406, 1.3035181452516, precisionConfiguration);

		IPointToEdgeDistanceAlgorithm algorithm = new PointToEdgeDistanceAlgorithm(precisionConfiguration);
		IPointToEdgeDistanceResult result = algorithm.calculate(edge, point);

		Assertions.assertFalse(result.hasErrors());
		Assertions.assertEquals(0, precisionConfiguration.compareWithAccuracy(22.3606, result.distance()));
		Assertions.assertEquals(PointToEdgeLocationKind.EndPoint, result.distancePointLocationKind());
		Assertions.assertEquals(edge.vectorB(), result.edgeDistancePoint(), "projection point doesn't match expected value");
	}

	@Test
	void testCalculate03() {
		Edge3d edge = new Edge3d(
				new Vector3d(0, 0, 0, precisionConfiguration),
				new Vector3d(20, 0, 0, precisionConfiguration));
		// Projecting onto the x axis drops y, giving (12.5, 0, 0) between the ends, at distance
		// 7.5.
		Vector3d point = new Vector3d(12.5, 7.5, 0, precisionConfiguration);

		IPointToEdgeDistanceAlgorithm algorithm = new PointToEdgeDistanceAlgorithm(precisionConfiguration);
		IPointToEdgeDistanceResult result = algorithm.calculate(edge, point);

		Assertions.assertFalse(result.hasErrors());
		Assertions.assertEquals(0, precisionConfiguration.compareWithAccuracy(7.5, result.distance()));
		Assertions.assertEquals(PointToEdgeLocationKind.InnerPoint, result.distancePointLocationKind());
		Assertions.assertEquals(
				new Vector3d(12.5, 0, 0, precisionConfiguration),
				result.edgeDistancePoint(),
				"projection point doesn't match expected value");
	}

	@Test
	void testCalculate04() {
		Edge3d edge = new Edge3d(
				new Vector3d(30, 10, 0, precisionConfiguration),
				new Vector3d(37.5, 25, 0, precisionConfiguration));
		Vector3d point = new Vector3d(22.5, 17.5, 0, precisionConfiguration);

		IPointToEdgeDistanceAlgorithm algorithm = new PointToEdgeDistanceAlgorithm(precisionConfiguration);
		IPointToEdgeDistanceResult result = algorithm.calculate(edge, point);

		Assertions.assertFalse(result.hasErrors());
		// With d = B − A = (7.5, 15, 0) and A→P = (−7.5, 7.5, 0), t = 56.25 / 281.25 = 0.2, so the
		// foot is A + 0.2d = (31.5, 13, 0); P minus the foot is (−9, 4.5, 0), of length
		// sqrt(101.25) ≈ 10.0623.
		Assertions.assertEquals(0, precisionConfiguration.compareWithAccuracy(10.0623, result.distance()));
		Assertions.assertEquals(PointToEdgeLocationKind.InnerPoint, result.distancePointLocationKind());
		Assertions.assertEquals(
				new Vector3d(31.5, 13, 0, precisionConfiguration),
				result.edgeDistancePoint(),
				"projection point doesn't match expected value");
	}
}
