/*
 * Checks which side of a directed line a point falls on, for points in the y = 0 plane with the +y
 * normal passed as the plane normal. All three tests use a line through (10,0,15) with direction
 * close to (2,0,1)/√5. Each test expects one kind: Right, Left, or on the line.
 */
package cga;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.pointToLineLocation.PointToLineLocationAlgorithm;
import spatial.geometry.Line3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.pointToLineLocation.IPointToLineLocationAlgorithm;
import spatial.model.algorithms.pointToLineLocation.IPointToLineLocationResult;
import spatial.model.algorithms.pointToLineLocation.PointToLineLocationKind;

class PointToLineLocationFixture {

	private static IPrecisionConfiguration precisionConfiguration;

	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
	}

	@Test
	void testCalculate01() {
		Vector3d planeNormalVector = new Vector3d(0, 1, 0, precisionConfiguration);
		Vector3d linePoint = new Vector3d(10, 0, 15, precisionConfiguration);
		// The direction is (2,0,1)/√5 rounded to six places; testCalculate02 uses the same vector
		// with more digits, so the side result is exercised under both roundings.
		Vector3d lineVector = new Vector3d(0.894427, 0, 0.447214, precisionConfiguration);
		Line3d line = new Line3d(lineVector, linePoint, precisionConfiguration);
		// Relative to the line point the offset is (5,0,10). The cross product (2,0,1) × (5,0,10)
		// = (0,−15,0) has a negative dot product with the normal (0,1,0), and the kind expected
		// for that sign is Right.
		Vector3d testPoint = new Vector3d(15, 0, 25, precisionConfiguration);
		
		IPointToLineLocationAlgorithm algorithm = new PointToLineLocationAlgorithm(precisionConfiguration);
		IPointToLineLocationResult result = algorithm.calculate(planeNormalVector, line, testPoint);
		
		Assertions.assertFalse(result.hasErrors());
		Assertions.assertEquals(PointToLineLocationKind.Right, result.locationKind(), "Not expected Location Kind result.");
	}

	@Test
	void testCalculate02() {
		Vector3d planeNormalVector = new Vector3d(0, 1, 0, precisionConfiguration);
		Vector3d linePoint = new Vector3d(10, 0, 15, precisionConfiguration);
		Vector3d lineVector = new Vector3d(0.894427190999916, 0, 0.447213595499958, precisionConfiguration);
		Line3d line = new Line3d(lineVector, linePoint, precisionConfiguration);
		// The offset (35,0,15) gives (2,0,1) × (35,0,15) = (0,5,0), a positive dot product with
		// the normal, which is paired with Left.
		Vector3d testPoint = new Vector3d(45, 0, 30,precisionConfiguration);
		
		IPointToLineLocationAlgorithm algorithm = new PointToLineLocationAlgorithm(precisionConfiguration);
		IPointToLineLocationResult result = algorithm.calculate(planeNormalVector, line, testPoint);
		
		Assertions.assertFalse(result.hasErrors());
		Assertions.assertEquals(PointToLineLocationKind.Left, result.locationKind(), "Not expected Location Kind result.");
	}

	@Test
	void testCalculate03() {
		Vector3d planeNormalVector = new Vector3d(0, 1, 0, precisionConfiguration);
		Vector3d linePoint = new Vector3d(10, 0, 15, precisionConfiguration);
		Vector3d lineVector = new Vector3d(0.894427, 0, 0.447214, precisionConfiguration);
		Line3d line = new Line3d(lineVector, linePoint, precisionConfiguration);
		// The offset (20,0,10) is exactly 10 × (2,0,1), so the point lies on the line and is
		// expected to count as on it despite the six-place rounding of the direction.
		Vector3d testPoint = new Vector3d(30, 0, 25, precisionConfiguration);
		
		IPointToLineLocationAlgorithm algorithm = new PointToLineLocationAlgorithm(precisionConfiguration);
		IPointToLineLocationResult result = algorithm.calculate(planeNormalVector, line, testPoint);
		
		Assertions.assertFalse(result.hasErrors());
		Assertions.assertEquals(PointToLineLocationKind.Line, result.locationKind(), "Not expected Location Kind result.");
	}
}
