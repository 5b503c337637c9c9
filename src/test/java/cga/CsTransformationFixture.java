/*
 * Checks that CsTransformationAlgorithm turns a normal vector, an in-plane vector and a local
 * origin into a 3x3 rotation matrix, and maps global points into local coordinates. Each test
 * builds its vectors with the shared precision configuration, runs calculate once and asserts that
 * there are no errors. The first two tests then compare local points and matrix entries with
 * expected values. The third test compares only the matrix, then checks that distances and angles
 * between points survive the mapping, so it does not depend on exact local coordinates.
 */
package cga;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.csTransform.CsTransformationAlgorithm;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.csTransformation.ICsTransformationAlgorithm;
import spatial.model.algorithms.csTransformation.ICsTransformationResult;

class CsTransformationFixture {
	private static IPrecisionConfiguration precisionConfiguration;

	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		/* four decimal places after dot */
		precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
	}

	@Test
	void testCalculate01() {
		/* g1 = (0, 0, 0), g2 = (3, 4, 5) */
		Vector3d normalPlaneOrt = new Vector3d(0.8004778, -0.3121436, 0.5116658, precisionConfiguration);
		// The two axes are perpendicular unit vectors: their dot product 0.4096 - 0.2499 - 0.1597
		// is about 0, and the squares of the normal sum to 0.6408 + 0.0974 + 0.2618 = 1.0000.
		Vector3d inPlaneOrt = new Vector3d(0.5116656, 0.8004775, -0.3121437, precisionConfiguration);
		// A zero origin means no shift, so the local points below come from the rotation alone.
		Vector3d localCSOrigin = new Vector3d(0, 0, 0, precisionConfiguration);
		Vector3d[] globalCsPoints = { new Vector3d(0, 0, 0, precisionConfiguration),
				new Vector3d(3, 4, 5, precisionConfiguration) };
		// The array is row-major, so entry k is read back as get(k / 3, k % 3). Its columns are
		// the in-plane vector, the cross product normal x in-plane (first entry -0.3121436 *
		// -0.3121437 - 0.5116658 * 0.8004775 = -0.3121), and the normal.
		double[] expectedRotationMatrix = { 0.5116656, -0.3121435, 0.8004778, 0.8004775, 0.5116660, -0.3121436,
				-0.3121437, 0.8004777, 0.5116658 };
		// Each local point is the transposed matrix times the global point, e.g. local x =
		// 0.5116656*3 + 0.8004775*4 - 0.3121437*5 = 3.1762. Its length stays sqrt(50) = 7.0711, as
		// for (3, 4, 5).
		Vector3d[] expectedLocalCsPoints = { new Vector3d(0, 0, 0, precisionConfiguration),
				new Vector3d(3.1761883, 5.1126221, 3.7111880, precisionConfiguration) };

		ICsTransformationAlgorithm algorithm = new CsTransformationAlgorithm(precisionConfiguration);
		// The normal is passed before the in-plane vector. In the expected data the normal becomes
		// the third matrix column, which yields local z, and the in-plane vector becomes the first
		// column, which yields local x.
		ICsTransformationResult result = algorithm.calculate(normalPlaneOrt, inPlaneOrt, localCSOrigin, globalCsPoints);

		// A failed assert ends the test here, so the later asserts never read a result that
		// reported errors.
		Assertions.assertFalse(result.hasErrors(), "There are errors.");

		// The global point (0, 0, 0) coincides with the local origin, so it must map to (0, 0, 0).
		Assertions.assertEquals(expectedLocalCsPoints[0], result.localPoints()[0],
				"Unexpected transformed point #0 coordinates.");
		Assertions.assertEquals(expectedLocalCsPoints[1], result.localPoints()[1],
				"Unexpected transformed point #1 coordinates.");

		// The nine checks walk the matrix row by row, matching entries 0 to 8 of the row-major
		// expected array.
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[0],
				result.rotationMatrix().get(0, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[1],
				result.rotationMatrix().get(0, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[2],
				result.rotationMatrix().get(0, 2)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[3],
				result.rotationMatrix().get(1, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[4],
				result.rotationMatrix().get(1, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[5],
				result.rotationMatrix().get(1, 2)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[6],
				result.rotationMatrix().get(2, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[7],
				result.rotationMatrix().get(2, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[8],
				result.rotationMatrix().get(2, 2)) == 0);
	}

	@Test
	void testCalculate02() {
		/* normal = (0, 0, 1), in plane = (1, 0, 0), origin = (2, 2, 2) */
		Vector3d normalPlaneOrt = new Vector3d(0, 0, 1, precisionConfiguration);
		// With the normal along z and the in-plane vector along x, their cross product is (0, 1,
		// 0), so the expected matrix is the identity.
		Vector3d inPlaneOrt = new Vector3d(1, 0, 0, precisionConfiguration);
		Vector3d localCSOrigin = new Vector3d(2, 2, 2, precisionConfiguration);
		// The only point equals the local origin, so it must land at (0, 0, 0) whatever the
		// rotation is.
		Vector3d[] globalCsPoints = { new Vector3d(2, 2, 2, precisionConfiguration) };
		double[] expectedRotationMatrix = { 1, 0, 0, 0, 1, 0, 0, 0, 1 };
		Vector3d[] expectedLocalCsPoints = { new Vector3d(0, 0, 0, precisionConfiguration) };

		ICsTransformationAlgorithm algorithm = new CsTransformationAlgorithm(precisionConfiguration);
		ICsTransformationResult result = algorithm.calculate(normalPlaneOrt, inPlaneOrt, localCSOrigin, globalCsPoints);

		Assertions.assertFalse(result.hasErrors(), "There are errors.");
		Assertions.assertEquals(expectedLocalCsPoints[0], result.localPoints()[0],
				"Unexpected transformed point #0 coordinates.");

		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[0],
				result.rotationMatrix().get(0, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[1],
				result.rotationMatrix().get(0, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[2],
				result.rotationMatrix().get(0, 2)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[3],
				result.rotationMatrix().get(1, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[4],
				result.rotationMatrix().get(1, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[5],
				result.rotationMatrix().get(1, 2)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[6],
				result.rotationMatrix().get(2, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[7],
				result.rotationMatrix().get(2, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[8],
				result.rotationMatrix().get(2, 2)) == 0);
	}

	@Test
	void testCalculate03() {
		/* g1 = (0, 0, 4), g2 = (3, 4, 5), g3 = (-2, 3, 0) */
		Vector3d normalPlaneOrt = new Vector3d(0.8004778, -0.3121436, 0.5116658, precisionConfiguration);
		Vector3d inPlaneOrt = new Vector3d(0.5116656, 0.8004775, -0.3121437, precisionConfiguration);
		// The origin is now (2, 3, 4), but the axes and the expected matrix are the same as in the
		// first test, so the matrix depends only on the two axis vectors.
		Vector3d localCSOrigin = new Vector3d(2, 3, 4, precisionConfiguration);
		Vector3d[] globalCsPoints = { new Vector3d(0, 0, 4, precisionConfiguration),
				new Vector3d(3, 4, 5, precisionConfiguration), new Vector3d(-2, 3, 0, precisionConfiguration) };
		double[] expectedRotationMatrix = { 0.5116656, -0.3121435, 0.8004778, 0.8004775, 0.5116660, -0.3121436,
				-0.3121437, 0.8004777, 0.5116658 };

		ICsTransformationAlgorithm algorithm = new CsTransformationAlgorithm(precisionConfiguration);
		ICsTransformationResult result = algorithm.calculate(normalPlaneOrt, inPlaneOrt, localCSOrigin, globalCsPoints);
		Assertions.assertFalse(result.hasErrors(), "There are errors.");

		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[0],
				result.rotationMatrix().get(0, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[1],
				result.rotationMatrix().get(0, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[2],
				result.rotationMatrix().get(0, 2)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[3],
				result.rotationMatrix().get(1, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[4],
				result.rotationMatrix().get(1, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[5],
				result.rotationMatrix().get(1, 2)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[6],
				result.rotationMatrix().get(2, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[7],
				result.rotationMatrix().get(2, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[8],
				result.rotationMatrix().get(2, 2)) == 0);

		// Index i + 1 wraps through the modulo, so the pairs checked are 0-1, 1-2 and 2-0. For
		// example, (0, 0, 4) and (3, 4, 5) are sqrt(9 + 16 + 1) = 5.0990 apart, and their local
		// images must be the same distance apart within the configured accuracy.
		for (int i = 0; i < globalCsPoints.length; i++) {
			Vector3d g1 = globalCsPoints[i % globalCsPoints.length];
			Vector3d g2 = globalCsPoints[(i + 1) % globalCsPoints.length];
			Vector3d l1 = result.localPoints()[i % globalCsPoints.length];
			Vector3d l2 = result.localPoints()[(i + 1) % globalCsPoints.length];

			double gLenght = g2.substract(g1, precisionConfiguration).euqlideanNorm();
			double lLenght = l2.substract(l1, precisionConfiguration).euqlideanNorm();
			Assertions.assertEquals(0, precisionConfiguration.compareWithAccuracy(gLenght, lLenght),
					"Not equal lengths of vectors after transformation.");

		}

		// Compares the cosine of the angle at vertex i toward the next two points, with wrapping
		// as above. At (0, 0, 4) the edges are (3, 4, 1) and (-2, 3, -4), whose dot product is 2,
		// so the cosine is 2 / (sqrt 26 * sqrt 29) = 0.0728.
		for (int i = 0; i < globalCsPoints.length; i++) {
			Vector3d g1 = globalCsPoints[i % globalCsPoints.length];
			Vector3d g2 = globalCsPoints[(i + 1) % globalCsPoints.length];
			Vector3d g3 = globalCsPoints[(i + 2) % globalCsPoints.length];

			Vector3d l1 = result.localPoints()[i % globalCsPoints.length];
			Vector3d l2 = result.localPoints()[(i + 1) % globalCsPoints.length];
			Vector3d l3 = result.localPoints()[(i + 2) % globalCsPoints.length];

			Vector3d g12 = g2.substract(g1, precisionConfiguration);
			Vector3d g13 = g3.substract(g1, precisionConfiguration);
			Vector3d l12 = l2.substract(l1, precisionConfiguration);
			Vector3d l13 = l3.substract(l1, precisionConfiguration);

			// Each cosine is the dot product over the product of the lengths, so the points must
			// be distinct: a zero length gives 0.0 / 0.0, which is NaN in Java.
			double ga = g12.dotProduct(g13) / (g12.euqlideanNorm() * g13.euqlideanNorm());
			double la = l12.dotProduct(l13) / (l12.euqlideanNorm() * l13.euqlideanNorm());
			Assertions.assertEquals(0, precisionConfiguration.compareWithAccuracy(ga, la),
					"Not equal angles of vectors after transformation.");
		}
	}
}
