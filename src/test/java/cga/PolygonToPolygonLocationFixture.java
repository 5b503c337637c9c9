/*
 * Runs the polygon-to-polygon location algorithm on pairs of polygons lying in the plane z = 0,
 * passing a plane normal along +z, and checks the reported location kind. Each case pairs a
 * pentagon A with a triangle B; A is the same in all cases except the second, and B changes from
 * case to case. When the polygons touch or cross, the test also checks which edge of each polygon
 * the result names. It accepts the two indices in either order, since it does not fix which field
 * belongs to which polygon. The expected indices fit edge i joining vertex i to vertex i + 1, with
 * the last edge closing back to vertex 0.
 */
package cga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.stream.IntStream;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.polygonToPolygonLocation.PolygonToPolygonLocationAlgorithm;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.polygonToPolygonLocation.IPolygonToPolygonLocationAlgorithm;
import spatial.model.algorithms.polygonToPolygonLocation.IPolygonToPolygonLocationResult;
import spatial.model.algorithms.polygonToPolygonLocation.PolygonToPolygonLocationKind;

class PolygonToPolygonLocationFixture {

	private static IPrecisionConfiguration precisionConfiguration;
	
	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
	}

	/**
	 * A spans x 10 to 40 and B spans x 50 to 70, so the polygons are disjoint and the result must
	 * be NotIntersects.
	 */
	@Test
	void testCalculate01() {
		// Arrange
		var polygonA = new Polygon3d(new Vector3d[] {
				new Vector3d(10, 10, 0, precisionConfiguration),
				new Vector3d(30, 10, 0, precisionConfiguration),
				new Vector3d(40, 30, 0, precisionConfiguration),
				new Vector3d(25, 40, 0, precisionConfiguration),
				new Vector3d(10, 30, 0, precisionConfiguration)
		});
		var polygonB = new Polygon3d(new Vector3d[] {
				new Vector3d(50, 10, 0, precisionConfiguration),
				new Vector3d(70, 10, 0, precisionConfiguration),
				new Vector3d(60, 25, 0, precisionConfiguration)
		});
		var planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		IPolygonToPolygonLocationAlgorithm algorithm = new PolygonToPolygonLocationAlgorithm(precisionConfiguration);

		// Act
		IPolygonToPolygonLocationResult result = algorithm.calculate(planeNormalVector, polygonA, polygonB);

		// Assert
		assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		// Errors are asserted first, so a run that failed shows up as such rather than as a wrong
		// location kind.
		assertEquals(PolygonToPolygonLocationKind.NotIntersects, result.locationCode(), "Not expected result code.");
	}

	/**
	 * Same as the first case except that A's fourth vertex is (25,10), which lies on A's own
	 * bottom edge from (10,10) to (30,10); A still stays within x 10 to 40, left of B, so the
	 * answer stays NotIntersects.
	 */
	@Test
	void testCalculate02() {
		// Arrange
		var polygonA = new Polygon3d(new Vector3d[] {
				new Vector3d(10, 10, 0, precisionConfiguration),
				new Vector3d(30, 10, 0, precisionConfiguration),
				new Vector3d(40, 30, 0, precisionConfiguration),
				new Vector3d(25, 10, 0, precisionConfiguration),
				new Vector3d(10, 30, 0, precisionConfiguration)
		});
		var polygonB = new Polygon3d(new Vector3d[] {
				new Vector3d(50, 10, 0, precisionConfiguration),
				new Vector3d(70, 10, 0, precisionConfiguration),
				new Vector3d(60, 25, 0, precisionConfiguration)
		});
		var planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		IPolygonToPolygonLocationAlgorithm algorithm = new PolygonToPolygonLocationAlgorithm(precisionConfiguration);

		// Act
		IPolygonToPolygonLocationResult result = algorithm.calculate(planeNormalVector, polygonA, polygonB);

		// Assert
		assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		assertEquals(PolygonToPolygonLocationKind.NotIntersects, result.locationCode(), "Not expected result code.");
	}

	/**
	 * B's apex (40,30) coincides with A's vertex (40,30), so the contact is a shared vertex; on
	 * each polygon that vertex ends edge 1 and starts edge 2.
	 */
	@Test
	void testCalculate03() {
		// Arrange
		var polygonA = new Polygon3d(new Vector3d[] {
				new Vector3d(10, 10, 0, precisionConfiguration),
				new Vector3d(30, 10, 0, precisionConfiguration),
				new Vector3d(40, 30, 0, precisionConfiguration),
				new Vector3d(25, 40, 0, precisionConfiguration),
				new Vector3d(10, 30, 0, precisionConfiguration)
		});
		var polygonB = new Polygon3d(new Vector3d[] {
				new Vector3d(40, 10, 0, precisionConfiguration),
				new Vector3d(50, 10, 0, precisionConfiguration),
				new Vector3d(40, 30, 0, precisionConfiguration)
		});
		var planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		// Either edge at the shared vertex is accepted for each polygon, leaving open which of the
		// two the algorithm reports.
		var expectedEdgeIndex1 = new int [] {1, 2};
		var expectedEdgeIndex2 = new int [] {1, 2};
		
		IPolygonToPolygonLocationAlgorithm algorithm = new PolygonToPolygonLocationAlgorithm(precisionConfiguration);

		// Act
		IPolygonToPolygonLocationResult result = algorithm.calculate(planeNormalVector, polygonA, polygonB);

		// Assert
		assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		assertEquals(PolygonToPolygonLocationKind.Intersects, result.locationCode(), "Not expected result code.");
		
		// Passes when EdgeIx1 is in the first set and EdgeIx2 in the second, or the other way
		// round; && binds tighter than ||, so the two lines are the two alternatives.
		var xCheck = IntStream.of(expectedEdgeIndex1).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx1) && IntStream.of(expectedEdgeIndex2).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx2) ||
				IntStream.of(expectedEdgeIndex2).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx1) && IntStream.of(expectedEdgeIndex1).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx2);

		assertTrue(xCheck);
	}

	/**
	 * B's edge 2 runs along x = 40 from (40,40) down to (40,10) and passes through A's vertex
	 * (40,30), where A's edges 1 and 2 meet; B's edge 1 reaches x = 40 only at y = 40, away from
	 * A.
	 */
	@Test
	void testCalculate04() {
		// Arrange
		var polygonA = new Polygon3d(new Vector3d[] {
				new Vector3d(10, 10, 0, precisionConfiguration),
				new Vector3d(30, 10, 0, precisionConfiguration),
				new Vector3d(40, 30, 0, precisionConfiguration),
				new Vector3d(25, 40, 0, precisionConfiguration),
				new Vector3d(10, 30, 0, precisionConfiguration)
		});
		var polygonB = new Polygon3d(new Vector3d[] {
				new Vector3d(40, 10, 0, precisionConfiguration),
				new Vector3d(50, 10, 0, precisionConfiguration),
				new Vector3d(40, 40, 0, precisionConfiguration)
		});
		var planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		var expectedEdgeIndex1 = new int [] {1, 2};
		var expectedEdgeIndex2 = new int [] {1, 2};
		
		IPolygonToPolygonLocationAlgorithm algorithm = new PolygonToPolygonLocationAlgorithm(precisionConfiguration);

		// Act
		IPolygonToPolygonLocationResult result = algorithm.calculate(planeNormalVector, polygonA, polygonB);

		// Assert
		assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		assertEquals(PolygonToPolygonLocationKind.Intersects, result.locationCode(), "Not expected result code.");
		
		var xCheck = IntStream.of(expectedEdgeIndex1).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx1) && IntStream.of(expectedEdgeIndex2).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx2) ||
				IntStream.of(expectedEdgeIndex2).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx1) && IntStream.of(expectedEdgeIndex1).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx2);

		assertTrue(xCheck);
	}

	/**
	 * B's edge 2 from (45,40) to (25,0) lies on the line x = 25 + y / 2, which passes through
	 * (30,10) and (40,30); A's edge 1 joins exactly those points, so the two edges overlap along a
	 * whole segment.
	 */
	@Test
	void testCalculate05() {
		// Arrange
		var polygonA = new Polygon3d(new Vector3d[] {
				new Vector3d(10, 10, 0, precisionConfiguration),
				new Vector3d(30, 10, 0, precisionConfiguration),
				new Vector3d(40, 30, 0, precisionConfiguration),
				new Vector3d(25, 40, 0, precisionConfiguration),
				new Vector3d(10, 30, 0, precisionConfiguration)
		});
		var polygonB = new Polygon3d(new Vector3d[] {
				new Vector3d(25, 0, 0, precisionConfiguration),
				new Vector3d(50, 10, 0, precisionConfiguration),
				new Vector3d(45, 40, 0, precisionConfiguration)
		});
		var planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		// A's edges 0 and 2 end and start on that overlap, at (30,10) and (40,30), so any of A's
		// edges 0, 1 or 2 is a valid answer, while on B only edge 2 meets A.
		var expectedEdgeIndex1 = new int [] {0, 1, 2};
		var expectedEdgeIndex2 = new int [] {2};
		
		IPolygonToPolygonLocationAlgorithm algorithm = new PolygonToPolygonLocationAlgorithm(precisionConfiguration);

		// Act
		IPolygonToPolygonLocationResult result = algorithm.calculate(planeNormalVector, polygonA, polygonB);

		// Assert
		assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		assertEquals(PolygonToPolygonLocationKind.Intersects, result.locationCode(), "Not expected result code.");
		
		var xCheck = IntStream.of(expectedEdgeIndex1).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx1) && IntStream.of(expectedEdgeIndex2).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx2) ||
				IntStream.of(expectedEdgeIndex2).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx1) && IntStream.of(expectedEdgeIndex1).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx2);

		assertTrue(xCheck);
	}
	
	/**
	 * With B's apex at (35,45), B's edge 2 runs along x = 25 + 2y / 9 and cuts across A. It
	 * crosses A's bottom edge 0 near (27.22, 10) and A's edge 2 near (32.74, 34.84).
	 */
	@Test
	void testCalculate06() {
		// Arrange
		var polygonA = new Polygon3d(new Vector3d[] {
				new Vector3d(10, 10, 0, precisionConfiguration),
				new Vector3d(30, 10, 0, precisionConfiguration),
				new Vector3d(40, 30, 0, precisionConfiguration),
				new Vector3d(25, 40, 0, precisionConfiguration),
				new Vector3d(10, 30, 0, precisionConfiguration)
		});
		var polygonB = new Polygon3d(new Vector3d[] {
				new Vector3d(25, 0, 0, precisionConfiguration),
				new Vector3d(50, 10, 0, precisionConfiguration),
				new Vector3d(35, 45, 0, precisionConfiguration)
		});
		var planeNormalVector = new Vector3d(0, 0, 1, precisionConfiguration);
		// A's edge 1, on x = 25 + y / 2, meets that line only at y = 0, outside both edges, so
		// only edges 0 and 2 of A are accepted.
		var expectedEdgeIndex1 = new int [] {0, 2};
		var expectedEdgeIndex2 = new int [] {2};
		
		IPolygonToPolygonLocationAlgorithm algorithm = new PolygonToPolygonLocationAlgorithm(precisionConfiguration);

		// Act
		IPolygonToPolygonLocationResult result = algorithm.calculate(planeNormalVector, polygonA, polygonB);

		// Assert
		assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		assertEquals(PolygonToPolygonLocationKind.Intersects, result.locationCode(), "Not expected result code.");
		
		var xCheck = IntStream.of(expectedEdgeIndex1).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx1) && IntStream.of(expectedEdgeIndex2).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx2) ||
				IntStream.of(expectedEdgeIndex2).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx1) && IntStream.of(expectedEdgeIndex1).anyMatch(x-> x == result.intersectedEdgesPair().EdgeIx2);

		assertTrue(xCheck);
	}
}
