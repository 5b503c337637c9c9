/*
 * Exercises EdgeToEdgeLocationAlgorithm on pairs of 2D edges, with one test per relative position:
 * crossing inside, crossing at an end of the first edge, parallel, collinear but apart, touching
 * at a shared node, overlapping, and lines whose crossing falls off an edge. Each test builds two
 * edges from start and end points, calls calculate once, checks that there are no errors and
 * checks the location kind. It then checks the two intersection flags and, where they apply, the
 * crossing point and the parameters r0, t0, rc and rd. JUnit 4 Assert takes its message first,
 * while JUnit 5 Assertions takes it last.
 */
package cga;

import org.junit.Assert;
import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.edgeToEdgeLocation.EdgeToEdgeLocationAlgorithm;
import spatial.geometry.Edge2d;
import spatial.geometry.Vector2d;
import spatial.model.algorithms.edgeToEdgeLocation.EdgeToEdgeLocationKind;
import spatial.model.algorithms.edgeToEdgeLocation.IEdgeToEdgeLocationAlgorithm;
import spatial.model.algorithms.edgeToEdgeLocation.IEdgeToEdgeLocationResult;

class EdgeToEdgeLocationFixture {

	private static IPrecisionConfiguration precisionConfiguration;

	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		/* four decimal places after dot */
		precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
	}

	@Test
	void testCalculate01() {
		/* cross point locates in interior of edges */
		Edge2d edge1 = new Edge2d(new Vector2d(5, 20, precisionConfiguration),
				new Vector2d(35, 10, precisionConfiguration));
		Edge2d edge2 = new Edge2d(new Vector2d(10, 10, precisionConfiguration),
				new Vector2d(40, 25, precisionConfiguration));
		// Both lines pass through (20, 15). That point is 15 of edge1's 30 units in x, so r0 =
		// 0.5, and 10 of edge2's 30, so t0 = 1/3, checked as 0.3333333. The y values agree too: 20
		// - 0.5 * 10 = 15 and 10 + 15 / 3 = 15.
		Vector2d expectedCrossPoint = new Vector2d(20, 15, precisionConfiguration);

		IEdgeToEdgeLocationAlgorithm algorithm = new EdgeToEdgeLocationAlgorithm(precisionConfiguration);
		IEdgeToEdgeLocationResult result = algorithm.calculate(edge1, edge2);

		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(EdgeToEdgeLocationKind.NotParallel, result.locationCode(),
				"Not expected location kind.");
		Assertions.assertEquals(expectedCrossPoint, result.intersectionPoint(), "Not expected point of intersection.");
		Assertions.assertEquals(0, precisionConfiguration.compareWithAccuracy(result.r0(), 0.5), "Not expected r0.");
		Assertions.assertEquals(0, precisionConfiguration.compareWithAccuracy(result.t0(), 0.3333333),
				"Not expected t0.");
		// A crossing strictly inside both edges must count as inside, not at a node.
		Assert.assertTrue("Not expected mark edgesIntersectInside", result.edgesIntersectInside());
		Assert.assertFalse("Not expected mark edgesIntersectAtNode", result.edgesIntersectAtNode());

	}

	@Test
	void testCalculate02() {
		/* cross point locates at node of first edge */
		Edge2d edge1 = new Edge2d(new Vector2d(5, 20, precisionConfiguration),
				new Vector2d(35, 10, precisionConfiguration));
		Edge2d edge2 = new Edge2d(new Vector2d(30, 5, precisionConfiguration),
				new Vector2d(40, 15, precisionConfiguration));
		// (35, 10) is the end of edge1, giving r0 = 1, and lies (35 - 30) / 10 = 0.5 along edge2,
		// giving t0 = 0.5.
		Vector2d expectedCrossPoint = new Vector2d(35, 10, precisionConfiguration);

		IEdgeToEdgeLocationAlgorithm algorithm = new EdgeToEdgeLocationAlgorithm(precisionConfiguration);
		IEdgeToEdgeLocationResult result = algorithm.calculate(edge1, edge2);

		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(EdgeToEdgeLocationKind.NotParallel, result.locationCode(),
				"Not expected location kind.");
		Assertions.assertEquals(expectedCrossPoint, result.intersectionPoint(), "Not expected point of intersection.");
		Assertions.assertEquals(0, precisionConfiguration.compareWithAccuracy(result.r0(), 1.0), "Not expected r0.");
		Assertions.assertEquals(0, precisionConfiguration.compareWithAccuracy(result.t0(), 0.5), "Not expected t0.");
		// Even with r0 exactly 1, the expected flags count this crossing as inside and not at a
		// node. Any change to how the end value 1 is classified will show up here.
		Assert.assertTrue("Not expected mark edgesIntersectInside", result.edgesIntersectInside());
		Assert.assertFalse("Not expected mark edgesIntersectAtNode", result.edgesIntersectAtNode());

	}

	@Test
	void testCalculate03() {
		/* parallel vectors */
		Edge2d edge1 = new Edge2d(new Vector2d(10, 10, precisionConfiguration),
				new Vector2d(30, 20, precisionConfiguration));
		// Both directions, (20, 10) and (10, 5), have slope 1/2. However, edge1's line y = 10 + (x
		// - 10) / 2 gives 25 at x = 40, not 20, so the lines are distinct and never cross.
		Edge2d edge2 = new Edge2d(new Vector2d(40, 20, precisionConfiguration),
				new Vector2d(50, 25, precisionConfiguration));

		IEdgeToEdgeLocationAlgorithm algorithm = new EdgeToEdgeLocationAlgorithm(precisionConfiguration);
		IEdgeToEdgeLocationResult result = algorithm.calculate(edge1, edge2);

		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(EdgeToEdgeLocationKind.Parallel, result.locationCode(), "Not expected location kind.");
		Assert.assertFalse("Not expected mark edgesIntersectInside", result.edgesIntersectInside());
		Assert.assertFalse("Not expected mark edgesIntersectAtNode", result.edgesIntersectAtNode());

	}

	@Test
	void testCalculate04() {
		/* Collinear */
		Edge2d edge1 = new Edge2d(new Vector2d(10, 10, precisionConfiguration),
				new Vector2d(30, 20, precisionConfiguration));
		// Both (40, 25) and (50, 30) lie on edge1's line, so the kind is Collinear. Measured along
		// edge1 from (10, 10) over its x-run of 20, they sit at 1.5 and 2.0, both past 1, so the
		// edges share no point.
		Edge2d edge2 = new Edge2d(new Vector2d(40, 25, precisionConfiguration),
				new Vector2d(50, 30, precisionConfiguration));

		IEdgeToEdgeLocationAlgorithm algorithm = new EdgeToEdgeLocationAlgorithm(precisionConfiguration);
		IEdgeToEdgeLocationResult result = algorithm.calculate(edge1, edge2);

		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(EdgeToEdgeLocationKind.Collinear, result.locationCode(), "Not expected location kind.");
		// rc and rd must both exceed 1, which fits edge2 lying wholly beyond the end of edge1.
		Assert.assertTrue(result.rc() > 1.0);
		Assert.assertTrue(result.rd() > 1.0);
		Assert.assertFalse("Not expected mark edgesIntersectInside", result.edgesIntersectInside());
		Assert.assertFalse("Not expected mark edgesIntersectAtNode", result.edgesIntersectAtNode());
	}

	@Test
	void testCalculate05() {
		/* OverlapAtNode */
		Edge2d edge1 = new Edge2d(new Vector2d(10, 10, precisionConfiguration),
				new Vector2d(30, 20, precisionConfiguration));
		// edge2 starts at (30, 20), the end of edge1, at position 1.0 along edge1. Its end (50,
		// 30) sits at 2.0.
		Edge2d edge2 = new Edge2d(new Vector2d(30, 20, precisionConfiguration),
				new Vector2d(50, 30, precisionConfiguration));

		IEdgeToEdgeLocationAlgorithm algorithm = new EdgeToEdgeLocationAlgorithm(precisionConfiguration);
		IEdgeToEdgeLocationResult result = algorithm.calculate(edge1, edge2);

		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(EdgeToEdgeLocationKind.OverlapAtNode, result.locationCode(),
				"Not expected location kind.");
		// rc must equal 1 within the configured accuracy at the shared node, while rd only needs
		// to lie past 1.
		Assert.assertTrue(precisionConfiguration.compareWithAccuracy(1.0, result.rc()) == 0);
		Assert.assertTrue(result.rd() > 1.0);
		Assert.assertFalse("Not expected mark edgesIntersectInside", result.edgesIntersectInside());
		// Of all eight tests, only this one expects edgesIntersectAtNode to be true.
		Assert.assertTrue("Not expected mark edgesIntersectAtNode", result.edgesIntersectAtNode());
	}

	@Test
	void testCalculate06() {
		/* Overlap */
		Edge2d edge1 = new Edge2d(new Vector2d(10, 10, precisionConfiguration),
				new Vector2d(30, 20, precisionConfiguration));
		// (20, 15) sits at 0.5 along edge1, so the edges share the stretch from (20, 15) to (30,
		// 20). This is why rc must lie strictly between 0 and 1 while rd lies past 1.
		Edge2d edge2 = new Edge2d(new Vector2d(20, 15, precisionConfiguration),
				new Vector2d(50, 30, precisionConfiguration));

		IEdgeToEdgeLocationAlgorithm algorithm = new EdgeToEdgeLocationAlgorithm(precisionConfiguration);
		IEdgeToEdgeLocationResult result = algorithm.calculate(edge1, edge2);

		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(EdgeToEdgeLocationKind.Overlap, result.locationCode(), "Not expected location kind.");
		Assert.assertTrue(result.rc() > 0. && result.rc() < 1.0);
		Assert.assertTrue(result.rd() > 1.0);
		Assert.assertFalse("Not expected mark edgesIntersectInside", result.edgesIntersectInside());
		Assert.assertFalse("Not expected mark edgesIntersectAtNode", result.edgesIntersectAtNode());

	}

	@Test
	void testCalculate07() {
		/* skew vector */
		Edge2d edge1 = new Edge2d(new Vector2d(15, 35, precisionConfiguration),
				new Vector2d(0, 20, precisionConfiguration));
		// The lines y = x + 20 and y = 50 - x meet at (15, 35), the start of edge1. That point is
		// (15 - 40) / -10 = 2.5 along edge2, beyond its end, so the kind is NotParallel while both
		// flags stay false.
		Edge2d edge2 = new Edge2d(new Vector2d(40, 10, precisionConfiguration),
				new Vector2d(30, 20, precisionConfiguration));

		IEdgeToEdgeLocationAlgorithm algorithm = new EdgeToEdgeLocationAlgorithm(precisionConfiguration);
		IEdgeToEdgeLocationResult result = algorithm.calculate(edge1, edge2);

		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(EdgeToEdgeLocationKind.NotParallel, result.locationCode(),
				"Not expected location kind.");
		Assert.assertFalse("Not expected mark edgesIntersectInside", result.edgesIntersectInside());
		Assert.assertFalse("Not expected mark edgesIntersectAtNode", result.edgesIntersectAtNode());

	}

	@Test
	void testCalculate08() {
		/* skew vector */
		Edge2d edge1 = new Edge2d(new Vector2d(30, 20, precisionConfiguration),
				new Vector2d(15, 30, precisionConfiguration));
		// The directions (-15, 10) and (-10, -15) are perpendicular. The lines meet near (46.15,
		// 9.23), which is about 0.38 along edge2 but about -1.08 along edge1, behind its start, so
		// neither flag is set.
		Edge2d edge2 = new Edge2d(new Vector2d(50, 15, precisionConfiguration),
				new Vector2d(40, 0, precisionConfiguration));

		IEdgeToEdgeLocationAlgorithm algorithm = new EdgeToEdgeLocationAlgorithm(precisionConfiguration);
		IEdgeToEdgeLocationResult result = algorithm.calculate(edge1, edge2);

		Assertions.assertFalse(result.hasErrors(), "Algorithm resulted with errors.");
		Assertions.assertEquals(EdgeToEdgeLocationKind.NotParallel, result.locationCode(),
				"Not expected location kind.");
		Assert.assertFalse("Not expected mark edgesIntersectInside", result.edgesIntersectInside());
		Assert.assertFalse("Not expected mark edgesIntersectAtNode", result.edgesIntersectAtNode());

	}

}
