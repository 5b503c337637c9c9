/*
 * Checks the point-to-plane distance algorithm on one plane and one point, both through the
 * reported distance and through the length from the point to the reported projection point.
 */
package cga;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.pointToPlaneDistance.PointToPlaneDistanceAlgorithm;
import spatial.geometry.Plane3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToPlaneDistance.IPointToPlaneDistanceAlgorithm;
import spatial.model.algorithms.pointToPlaneDistance.IPointToPlaneDistanceResult;

class PointToPlaneDistanceFixture {

	private static IPrecisionConfiguration precisionConfiguration;

	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
	}

	@Test
	void testCalculate() {
		Plane3d plane = new Plane3d(
				2, 3, 4, -2,
				precisionConfiguration);
		Vector3d testPoint = new Vector3d(7, 7, 7, precisionConfiguration);
		// Reading the coefficients as 2x + 3y + 4z − 2 = 0, the point gives 14 + 21 + 28 − 2 = 61,
		// and 61 / √29 ≈ 11.3274.
		double expectedDistance = 11.3274;

		IPointToPlaneDistanceAlgorithm algorithm = new PointToPlaneDistanceAlgorithm(precisionConfiguration);
		IPointToPlaneDistanceResult result = algorithm.calculate(plane, testPoint);

		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(
				precisionConfiguration.compareWithAccuracy(expectedDistance, result.distance()), 0,
				"Not expected distance result.");
		// The projection point must lie at that same distance from the test point, so this check
		// tests the foot point itself and not only the scalar distance.
		Vector3d distanceVector = testPoint.substract(result.projectionPoint(),
				precisionConfiguration);
		double distancePointLength = distanceVector.euqlideanNorm();
		Assertions.assertEquals(
				precisionConfiguration.compareWithAccuracy(expectedDistance, distancePointLength), 0,
				"Not expected distance point.");
	}
}
