/*
 * Checks the best-fitting plane algorithm on four points that all satisfy 2x + 3y + 4z = 2. Both
 * tests call calculate and reject a result with errors. They then take each point's signed
 * distance to the fitted plane as the unit normal dotted with the point minus the plane's
 * reference point. The first test needs every distance to be zero and the normal to match up to
 * sign. The second moves the points off the plane and needs the fit to do no worse than that
 * plane.
 */
package cga;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.bestFittingPlane.BestFittingPlaneAlgorithm;
import spatial.geometry.Plane3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.bestFittingPlane.IBestFittingPlaneAlgorithm;
import spatial.model.algorithms.bestFittingPlane.IBestFittingPlaneResult;

class BestFittingPlaneFixture {

	// fields
	private static IPrecisionConfiguration precisionConfiguration;

	/**
	 * Runs once, so every test shares one precision configuration.
	 */
	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		BestFittingPlaneFixture.precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
	}

	@Test
	void testCalculate1() {

		// A(3,7,-6.25)
		// B(-2,4,-1.5)
		// C(-4,2,1)
		// D(1,1,-0.75)
		Vector3d[] points = new Vector3d[4];
		points[0] = new Vector3d(3, 7, -6.25, precisionConfiguration);
		points[1] = new Vector3d(-2, 4, -1.5, precisionConfiguration);
		points[2] = new Vector3d(-4, 2, 1, precisionConfiguration);
		points[3] = new Vector3d(1, 1, -0.75, precisionConfiguration);

		// This is (2, 3, 4) / √29, e.g. 2 / 5.3852 ≈ 0.3714.
		Vector3d expectedNormalVector = new Vector3d(0.3713906, 0.5570860, 0.742781, precisionConfiguration);

		IBestFittingPlaneAlgorithm algorithm = new BestFittingPlaneAlgorithm(
				precisionConfiguration);

		IBestFittingPlaneResult result = algorithm.calculate(points);

		// check error
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");

		Plane3d plane = result.bestFittingPlane();

		for (int i = 0; i < points.length; i++) {
			// This is the vector from the plane's reference point to the source point; its
			// component along the normal is the signed distance.
			Vector3d v = points[i].substract(plane.pointOnThePlane(), precisionConfiguration);

			double distance = plane.normalUnitVector().dotProduct(v);

			// Passes when compareWithAccuracy returns 0, that is, when the distance counts as zero
			// within the configured accuracy.
			Assertions.assertEquals(precisionConfiguration.compareWithAccuracy(0, distance), 0,
					"Not expected distance between plane and source point.");
		}

		// normal vector có thể ngược chiều
		boolean normalVectorsEqalse = expectedNormalVector.equals(plane.normalUnitVector())
				|| expectedNormalVector
						.equals(plane.normalUnitVector().mul(-1, precisionConfiguration));

		Assertions.assertTrue(normalVectorsEqalse, "Not expected normal vector.");
	}

	@Test
	void testCalculate2() {

		// A(3,7,-6.25)
		// B(-2,4,-1.5)
		// C(-4,2,1)
		// D(1,1,-0.75)
		Vector3d[] points = new Vector3d[4];
		points[0] = new Vector3d(3, 7, -6.25, precisionConfiguration);
		points[1] = new Vector3d(-2, 4, -1.5, precisionConfiguration);
		points[2] = new Vector3d(-4, 2, 1, precisionConfiguration);
		points[3] = new Vector3d(1, 1, -0.75, precisionConfiguration);

		// These are offsets along the unit normal; their squares sum to 0.01 + 0.0081 + 0.000625 +
		// 0.001225 = 0.01995.
		double[] noisyDistances = new double[] {0.1, -0.09, 0.025, -0.035 };

		Vector3d expectedNormalVector = new Vector3d(0.3713906, 0.5570860, 0.742781, precisionConfiguration);

		double noisyDistancesSquaresSum = 0;
		for (int i = 0; i < noisyDistances.length; i++) {
			noisyDistancesSquaresSum += noisyDistances[i] * noisyDistances[i];
		}

		// Each shifted point sits at exactly its offset from the original plane, so that plane
		// scores 0.01995.
		for (int i = 0; i < points.length; i++) {
			points[i] = points[i]
					.add(expectedNormalVector.mul(noisyDistances[i], precisionConfiguration), precisionConfiguration);
		}

		IBestFittingPlaneAlgorithm algorithm = new BestFittingPlaneAlgorithm(
				precisionConfiguration);

		IBestFittingPlaneResult result = algorithm.calculate(points);

		// check error
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");

		double sumOfDistancesSquares = 0;
		for (int i = 0; i < points.length; i++) {
			Vector3d v = points[i].substract(result.bestFittingPlane().pointOnThePlane(), precisionConfiguration);

			double distance = result.bestFittingPlane().normalUnitVector().dotProduct(v);

			sumOfDistancesSquares += distance * distance;
		}

		// The original plane is itself a candidate, so a least-squares fit cannot score above it.
		Assertions.assertTrue(sumOfDistancesSquares <= noisyDistancesSquaresSum);
	}

}
