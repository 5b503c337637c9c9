/*
 * Checks how the point-location algorithm classifies points in the z = 0 plane against one face:
 * an eight-vertex outer ring with a notch cut into its top, plus two triangles inside it. Each
 * test builds a fresh face with getTestFace and passes the +z normal, the face and one point to
 * calculate. It then checks that there are no errors and that the location kind matches. The
 * points are chosen to reach each kind: edge midpoints on all three rings, a ring vertex, points
 * in and above the notch, a point inside the larger triangle, and points in the face's interior.
 */
package cga;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.pointToFaceLocation.PointToFaceLocationAlgorithm;
import spatial.geometry.Face3d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToFaceLocation.IPointToFaceLocationAlgorithm;
import spatial.model.algorithms.pointToFaceLocation.IPointToFaceLocationResult;
import spatial.model.algorithms.pointToFaceLocation.PointToFaceLocationKind;

class PointToFaceLocationFixture {

	private static IPrecisionConfiguration precisionConfiguration;

	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
	}

	/**
	 * Builds a new face on each call, so the tests share no Face3d instance.
	 */
	Face3d getTestFace()
	{
		// The outer ring runs counterclockwise seen from +z (shoelace signed area +412.5), and its
		// vertices (20,30), (20,22.5), (15,22.5) and (15,30) cut a 5 by 7.5 notch down from its
		// top. The first triangle lies inside the ring below the notch, with its hypotenuse from
		// (15,20) to (27.5,12.5). The second triangle lies inside the first, since all its corners
		// satisfy y < 20 − 0.6(x − 15).
		return
			new Face3d(new Polygon3d[] {
				new Polygon3d(new Vector3d[] {
						new Vector3d(10, 10, 0, precisionConfiguration),
						new Vector3d(30, 10, 0, precisionConfiguration),
						new Vector3d(37.5, 25, 0, precisionConfiguration),
						new Vector3d(20, 30, 0, precisionConfiguration),
						new Vector3d(20, 22.5, 0, precisionConfiguration),
						new Vector3d(15, 22.5, 0, precisionConfiguration),
						new Vector3d(15, 30, 0, precisionConfiguration),
						new Vector3d(10, 30, 0, precisionConfiguration),
						}),
				
				new Polygon3d(new Vector3d[] {
						new Vector3d(15,12.5, 0, precisionConfiguration),
						new Vector3d(15, 20, 0, precisionConfiguration),
						new Vector3d(27.5, 12.5, 0, precisionConfiguration),
						}),
				
				new Polygon3d(new Vector3d[] {
						new Vector3d(16.5,13.5, 0, precisionConfiguration),
						new Vector3d(22.5, 13.5, 0, precisionConfiguration),
						new Vector3d(16.5, 17, 0, precisionConfiguration),
						})
			});
	}

	@Test
	void testCalculate01() {
		Face3d face = getTestFace();
		// (33.75, 17.5) is the midpoint of the outer edge from (30,10) to (37.5,25).
		Vector3d testPoint = new Vector3d(33.75, 17.5, 0, precisionConfiguration);
		// Every vertex and test point has z = 0, so the +z normal is perpendicular to the face's
		// plane.
		Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		PointToFaceLocationKind expectedLocationKind = PointToFaceLocationKind.EdgeInterior;

		IPointToFaceLocationAlgorithm algorithm = new PointToFaceLocationAlgorithm(precisionConfiguration);
		IPointToFaceLocationResult result = algorithm.calculate(planeNormalVector, face, testPoint);
		
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	@Test
	void testCalculate02() {
		Face3d face = getTestFace();
		// Midpoint of the first triangle's hypotenuse, from (15,20) to (27.5,12.5).
		Vector3d testPoint = new Vector3d(21.25, 16.25, 0, precisionConfiguration);
		Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		PointToFaceLocationKind expectedLocationKind = PointToFaceLocationKind.EdgeInterior;

		IPointToFaceLocationAlgorithm algorithm = new PointToFaceLocationAlgorithm(precisionConfiguration);
		IPointToFaceLocationResult result = algorithm.calculate(planeNormalVector, face, testPoint);
		
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	@Test
	void testCalculate03() {
		Face3d face = getTestFace();
		// Midpoint of the second triangle's edge from (22.5,13.5) to (16.5,17), so a point on an
		// edge of the innermost polygon is also expected to be EdgeInterior.
		Vector3d testPoint = new Vector3d(19.5, 15.25, 0, precisionConfiguration);
		Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		PointToFaceLocationKind expectedLocationKind = PointToFaceLocationKind.EdgeInterior;

		IPointToFaceLocationAlgorithm algorithm = new PointToFaceLocationAlgorithm(precisionConfiguration);
		IPointToFaceLocationResult result = algorithm.calculate(planeNormalVector, face, testPoint);
		
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	@Test
	void testCalculate04() {
		Face3d face = getTestFace();
		// Inside the notch (x between 15 and 20, y between 22.5 and 30), which lies outside the
		// outer ring even though the ring wraps it on three sides.
		Vector3d testPoint = new Vector3d(18, 26.5, 0, precisionConfiguration);
		Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		PointToFaceLocationKind expectedLocationKind = PointToFaceLocationKind.Exterior;

		IPointToFaceLocationAlgorithm algorithm = new PointToFaceLocationAlgorithm(precisionConfiguration);
		IPointToFaceLocationResult result = algorithm.calculate(planeNormalVector, face, testPoint);
		
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	@Test
	void testCalculate05() {
		Face3d face = getTestFace();
		// This point is inside the outer ring, right of the notch, and outside both inner rings.
		Vector3d testPoint = new Vector3d(24.6, 24.1, 0, precisionConfiguration);
		Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		PointToFaceLocationKind expectedLocationKind = PointToFaceLocationKind.Interior;

		IPointToFaceLocationAlgorithm algorithm = new PointToFaceLocationAlgorithm(precisionConfiguration);
		IPointToFaceLocationResult result = algorithm.calculate(planeNormalVector, face, testPoint);
		
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	@Test
	void testCalculate06() {
		Face3d face = getTestFace();
		// At x ≈ 18.83 the point is above y = 30, the open top of the notch, and well above both
		// triangles, so it lies in none of the polygons.
		Vector3d testPoint = new Vector3d(18.8300379, 31.5510452, 0, precisionConfiguration);
		Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		PointToFaceLocationKind expectedLocationKind = PointToFaceLocationKind.Exterior;

		IPointToFaceLocationAlgorithm algorithm = new PointToFaceLocationAlgorithm(precisionConfiguration);
		IPointToFaceLocationResult result = algorithm.calculate(planeNormalVector, face, testPoint);
		
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	@Test
	void testCalculate07() {
		Face3d face = getTestFace();
		// This point is right of the notch and just below the outer ring's top edge, which is at
		// y ≈ 29.6 here.
		Vector3d testPoint = new Vector3d(21.3255074, 28.2427348, 0, precisionConfiguration);
		Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		PointToFaceLocationKind expectedLocationKind = PointToFaceLocationKind.Interior;

		IPointToFaceLocationAlgorithm algorithm = new PointToFaceLocationAlgorithm(precisionConfiguration);
		IPointToFaceLocationResult result = algorithm.calculate(planeNormalVector, face, testPoint);
		
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	@Test
	void testCalculate08() {
		Face3d face = getTestFace();
		// (20,30) is the outer ring's fourth vertex, where the slanted top edge meets the notch; a
		// vertex hit is expected as EdgeNode rather than EdgeInterior.
		Vector3d testPoint = new Vector3d(20, 30, 0, precisionConfiguration);
		Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		PointToFaceLocationKind expectedLocationKind = PointToFaceLocationKind.EdgeNode;

		IPointToFaceLocationAlgorithm algorithm = new PointToFaceLocationAlgorithm(precisionConfiguration);
		IPointToFaceLocationResult result = algorithm.calculate(planeNormalVector, face, testPoint);
		
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

	@Test
	void testCalculate09() {
		Face3d face = getTestFace();
		// Inside the first triangle, whose hypotenuse is at y = 20 − 0.6 × 8.5 = 14.9 here, but
		// below the second triangle, whose lowest edge is at y = 13.5. Exterior is expected, so
		// the area inside the first triangle and outside the second is not part of the face.
		Vector3d testPoint = new Vector3d(23.5, 13, 0, precisionConfiguration);
		Vector3d planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		PointToFaceLocationKind expectedLocationKind = PointToFaceLocationKind.Exterior;

		IPointToFaceLocationAlgorithm algorithm = new PointToFaceLocationAlgorithm(precisionConfiguration);
		IPointToFaceLocationResult result = algorithm.calculate(planeNormalVector, face, testPoint);
		
		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(expectedLocationKind, result.locationKind(), "Not expected point location kind.");
	}

}
