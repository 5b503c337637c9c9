/*
 * Checks CoordinateSystem3d, which is built by create from an origin, an in-plane unit vector and
 * a plane normal. It maps point arrays between global and local coordinates with toLocal and
 * toGlobal. Each test builds the system with the shared precision configuration. The first three
 * compare the 3×3 basis matrix element by element against hand-worked values within the configured
 * accuracy. The expected matrix has the in-plane vector, normal × in-plane vector and normal as
 * columns, a right-handed basis. Tests 01 and 02 also check transformed points, test 03 checks
 * that side lengths and angles survive the transform, and test 04 checks that toGlobal undoes
 * toLocal.
 */
package cga;

import org.ejml.data.DMatrixRMaj;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.geometry.CoordinateSystem3d;
import spatial.geometry.Vector3d;

class CoordinateSystemTransformationFixture {

	// fields
	private static IPrecisionConfiguration precisionConfiguration;

	/**
	 * Built once for the whole class; every vector and comparison in the tests uses it.
	 */
	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		CoordinateSystemTransformationFixture.precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
	}

	@Test
	void testCalculate01() {

		Vector3d localCSOrigin = new Vector3d(0, 0, 0, precisionConfiguration);

		// The normal and in-plane vectors are perpendicular to seven digits: their dot product is
		// about 0.4096 − 0.2499 − 0.1597 ≈ 0.
		Vector3d normalPlaneOrt = new Vector3d(0.8004778, -0.3121436, 0.5116658, precisionConfiguration);
		Vector3d inPlaneOrt = new Vector3d(0.5116656, 0.8004775, -0.3121437, precisionConfiguration);

		Vector3d[] globalCsPoints = new Vector3d[2];
		globalCsPoints[0] = new Vector3d(0, 0, 0, precisionConfiguration);
		globalCsPoints[1] = new Vector3d(3, 4, 5, precisionConfiguration);

		// The matrix is row-major. Column 0 is the in-plane vector and column 2 the normal. Column
		// 1 is normal × in-plane, e.g. its x is (−0.3121)(−0.3121) − (0.5117)(0.8005) ≈ −0.3122.
		double[] expectedRotationMatrix = new double[] { 0.5116656, -0.3121435, 0.8004778, 0.8004775, 0.511666,
				-0.3121436, -0.3121437, 0.8004777, 0.5116658 };

		Vector3d[] expectedLocalCsPoints = new Vector3d[2];
		expectedLocalCsPoints[0] = new Vector3d(0, 0, 0, precisionConfiguration);
		// With the origin at zero, the local coordinates are the dot products of (3, 4, 5) with
		// the basis columns. For example, 0.5117·3 + 0.8005·4 − 0.3121·5 ≈ 3.1762 along the
		// in-plane axis, and 0.8005·3 − 0.3121·4 + 0.5117·5 ≈ 3.7111 along the normal.
		expectedLocalCsPoints[1] = new Vector3d(3.1761883, 5.1126221, 3.7111880, precisionConfiguration);

		// The in-plane vector comes before the normal in the arguments, the reverse of the order
		// they are declared above.
		CoordinateSystem3d coordinateSystem = CoordinateSystem3d.create(localCSOrigin, inPlaneOrt,
				normalPlaneOrt, precisionConfiguration);

		// The assertions below compare results index by index, so they expect local points in the
		// same order as the input array.
		Vector3d[] calculatedPoints = coordinateSystem.toLocal(globalCsPoints, precisionConfiguration);
		DMatrixRMaj rotationMatrix = coordinateSystem.coordinateSystemBasisMatrix();

		Assertions.assertEquals(expectedLocalCsPoints[0], calculatedPoints[0],
				"Unexpected transformed point #0 coordinates.");
		Assertions.assertEquals(expectedLocalCsPoints[1], calculatedPoints[1],
				"Unexpected transformed point #1 coordinates.");

		// Each element is compared on its own because compareWithAccuracy takes single doubles and
		// returns 0 when the two count as equal.
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[0],
				rotationMatrix.get(0, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[1],
				rotationMatrix.get(0, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[2],
				rotationMatrix.get(0, 2)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[3],
				rotationMatrix.get(1, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[4],
				rotationMatrix.get(1, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[5],
				rotationMatrix.get(1, 2)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[6],
				rotationMatrix.get(2, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[7],
				rotationMatrix.get(2, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[8],
				rotationMatrix.get(2, 2)) == 0);
	}

	@Test
	void testCalculate02() {

		// A normal along z and an in-plane vector along x give y = z × x = (0, 1, 0), so the basis
		// is the identity and only the origin shift acts.
		Vector3d normalPlaneOrt = new Vector3d(0, 0, 1, precisionConfiguration);
		Vector3d inPlaneOrt = new Vector3d(1, 0, 0, precisionConfiguration);
		Vector3d localCSOrigin = new Vector3d(2, 2, 2, precisionConfiguration);
		Vector3d[] globalCsPoints = new Vector3d[1];
		globalCsPoints[0] = new Vector3d(2, 2, 2, precisionConfiguration);

		double[] expectedRotationMatrix = new double[] { 1, 0, 0, 0, 1, 0, 0, 0, 1 };

		Vector3d[] expectedLocalCsPoints = new Vector3d[1];
		// The point coincides with the origin (2, 2, 2), so subtracting the origin leaves zero
		// whatever the basis.
		expectedLocalCsPoints[0] = new Vector3d(0, 0, 0, precisionConfiguration);

		CoordinateSystem3d coordinateSystem = CoordinateSystem3d.create(localCSOrigin, inPlaneOrt,
				normalPlaneOrt, precisionConfiguration);

		Vector3d[] calculatedPoints = coordinateSystem.toLocal(globalCsPoints, precisionConfiguration);
		DMatrixRMaj rotationMatrix = coordinateSystem.coordinateSystemBasisMatrix();

		Assertions.assertEquals(expectedLocalCsPoints[0], calculatedPoints[0],
				"Unexpected transformed point #0 coordinates.");

		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[0],
				rotationMatrix.get(0, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[1],
				rotationMatrix.get(0, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[2],
				rotationMatrix.get(0, 2)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[3],
				rotationMatrix.get(1, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[4],
				rotationMatrix.get(1, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[5],
				rotationMatrix.get(1, 2)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[6],
				rotationMatrix.get(2, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[7],
				rotationMatrix.get(2, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[8],
				rotationMatrix.get(2, 2)) == 0);
	}

	/**
	 * Uses the same basis as test 01 but an origin of (2, 3, 4). It does not check the exact local
	 * points, only the matrix and the lengths and angles a rigid motion must keep.
	 */
	@Test
	void testCalculate03() {

		Vector3d normalPlaneOrt = new Vector3d(0.8004778, -0.3121436, 0.5116658, precisionConfiguration);
		Vector3d inPlaneOrt = new Vector3d(0.5116656, 0.8004775, -0.3121437, precisionConfiguration);

		Vector3d localCSOrigin = new Vector3d(2.0, 3.0, 4.0, precisionConfiguration);

		Vector3d[] globalCsPoints = new Vector3d[3];
		globalCsPoints[0] = new Vector3d(0, 0, 4, precisionConfiguration);
		globalCsPoints[1] = new Vector3d(3, 4, 5, precisionConfiguration);
		globalCsPoints[2] = new Vector3d(-2, 3, 0, precisionConfiguration);

		double[] expectedRotationMatrix = new double[] { 0.5116656, -0.3121435, 0.8004778, 0.8004775, 0.511666,
				-0.3121436, -0.3121437, 0.8004777, 0.5116658 };

		CoordinateSystem3d coordinateSystem = CoordinateSystem3d.create(localCSOrigin, inPlaneOrt,
				normalPlaneOrt, precisionConfiguration);

		Vector3d[] calculatedPoints = coordinateSystem.toLocal(globalCsPoints, precisionConfiguration);
		DMatrixRMaj rotationMatrix = coordinateSystem.coordinateSystemBasisMatrix();

		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[0],
				rotationMatrix.get(0, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[1],
				rotationMatrix.get(0, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[2],
				rotationMatrix.get(0, 2)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[3],
				rotationMatrix.get(1, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[4],
				rotationMatrix.get(1, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[5],
				rotationMatrix.get(1, 2)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[6],
				rotationMatrix.get(2, 0)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[7],
				rotationMatrix.get(2, 1)) == 0);
		Assertions.assertTrue(precisionConfiguration.compareWithAccuracy(expectedRotationMatrix[8],
				rotationMatrix.get(2, 2)) == 0);

		// check if lengths are equal before and after transformation
		for (int i = 0; i < globalCsPoints.length; i++) {

			// get points
			Vector3d g1 = globalCsPoints[i % globalCsPoints.length];
			// Indices wrap modulo the array length, so with three points the pairs are 0–1, 1–2
			// and 2–0 and every side of the triangle is checked.
			Vector3d g2 = globalCsPoints[(i + 1) % globalCsPoints.length];
			Vector3d l1 = calculatedPoints[i % globalCsPoints.length];
			Vector3d l2 = calculatedPoints[(i + 1) % globalCsPoints.length];

			// calculate vectors lengths
			double gLenght = g2.substract(g1, precisionConfiguration).euqlideanNorm();
			double lLenght = l2.substract(l1, precisionConfiguration).euqlideanNorm();
			// Translation plus rotation keeps distances, so each global side length must equal its
			// local counterpart within accuracy; e.g. |(3, 4, 5) − (0, 0, 4)| = √26 ≈ 5.099.
			Assertions.assertEquals(0, precisionConfiguration.compareWithAccuracy(gLenght, lLenght),
					"Not equal lengths of vectors after transformation.");
		}

		// check if angles between vectors are equal before and after transformation
		for (int i = 0; i < globalCsPoints.length; i++) {

			// get points
			Vector3d g1 = globalCsPoints[i % globalCsPoints.length];
			// Triples wrap the same way, giving the angle at each corner of the triangle: at point
			// 0 between 1 and 2, at 1 between 2 and 0, and at 2 between 0 and 1.
			Vector3d g2 = globalCsPoints[(i + 1) % globalCsPoints.length];
			Vector3d g3 = globalCsPoints[(i + 2) % globalCsPoints.length];
			Vector3d l1 = calculatedPoints[i % globalCsPoints.length];
			Vector3d l2 = calculatedPoints[(i + 1) % globalCsPoints.length];
			Vector3d l3 = calculatedPoints[(i + 2) % globalCsPoints.length];

			// get vectors
			Vector3d g12 = g2.substract(g1, precisionConfiguration);
			Vector3d g13 = g3.substract(g1, precisionConfiguration);

			Vector3d l12 = l2.substract(l1, precisionConfiguration);
			Vector3d l13 = l3.substract(l1, precisionConfiguration);

			// calculate angle before and after transformation
			double ga = g12.dotProduct(g13) / (g12.euqlideanNorm() * g13.euqlideanNorm());
			double la = l12.dotProduct(l13) / (l12.euqlideanNorm() * l13.euqlideanNorm());
			Assertions.assertEquals(0, precisionConfiguration.compareWithAccuracy(ga, la),
					"Not equal angles of vectors after transformation.");
		}
	}

	/**
	 * Round trip with the same system as test 03: mapping to local and back must give the original
	 * global points.
	 */
	@Test
	void testCalculate04() {

		Vector3d normalPlaneOrt = new Vector3d(0.8004778, -0.3121436, 0.5116658, precisionConfiguration);
		Vector3d inPlaneOrt = new Vector3d(0.5116656, 0.8004775, -0.3121437, precisionConfiguration);

		Vector3d localCSOrigin = new Vector3d(2.0, 3.0, 4.0, precisionConfiguration);

		Vector3d[] globalCsPoints = new Vector3d[3];
		globalCsPoints[0] = new Vector3d(0, 0, 4, precisionConfiguration);
		globalCsPoints[1] = new Vector3d(3, 4, 5, precisionConfiguration);
		globalCsPoints[2] = new Vector3d(-2, 3, 0, precisionConfiguration);

		CoordinateSystem3d coordinateSystem = CoordinateSystem3d.create(localCSOrigin, inPlaneOrt,
				normalPlaneOrt, precisionConfiguration);

		Vector3d[] calculatedLocalCsPoints = coordinateSystem.toLocal(globalCsPoints,
				precisionConfiguration);
		Vector3d[] calculatedGlobalCsPoint = coordinateSystem.toGlobal(calculatedLocalCsPoints,
				precisionConfiguration);
		for (int i = 0; i < globalCsPoints.length; i++) {
			// Equality goes through Vector3d.equals, the same check the point assertions in tests
			// 01 and 02 use.
			Assertions.assertEquals(globalCsPoints[i], calculatedGlobalCsPoint[i],
					"Not expected Global CS Point coordinates.");
		}
	}
}
