/*
 * Checks the polygon area algorithm on one quadrilateral whose area can be worked out by hand. The
 * precision configuration is built once before the test, and the algorithm takes it in its
 * constructor.
 */
package cga;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.polygonArea.PolygonAreaAlgorithm;
import spatial.geometry.Polygon2d;
import spatial.geometry.Vector2d;
import spatial.model.algorithms.polygonArea.IPolygonAreaAlgorithm;
import spatial.model.algorithms.polygonArea.IPolygonAreaResult;

class PolygonAreaFixture {

	private static IPrecisionConfiguration precisionConfiguration;
	
	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
	}

	/**
	 * The vertices form a trapezoid with parallel sides 27.5 (x 10 to 37.5) and 20 (x 17.5 to
	 * 37.5) at height 17.5, so the area is (27.5 + 20) / 2 * 17.5 = 415.625.
	 */
	@Test
	void testCalculate() {
		// Arrange
		var polygon = new Polygon2d(new Vector2d[] {
			new Vector2d(10, 10, precisionConfiguration),
			new Vector2d(37.5, 10, precisionConfiguration),
			new Vector2d(37.5, 27.5, precisionConfiguration),
			new Vector2d(17.5, 27.5, precisionConfiguration)
		});
		IPolygonAreaAlgorithm algorithm = new PolygonAreaAlgorithm(precisionConfiguration);

		// Act
		IPolygonAreaResult result = algorithm.calculate(polygon);

		// Assert
		assertEquals(415.625, result.area());
	}
}
