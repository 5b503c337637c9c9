/*
 * Checks that FaceAreaAlgorithm gives the area of a 2D face made of an outer trapezoid and a
 * triangle inside it, and expects the triangle's area to be subtracted from the trapezoid's.
 */
package cga;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.faceArea.FaceAreaAlgorithm;
import spatial.geometry.Face2d;
import spatial.geometry.Polygon2d;
import spatial.geometry.Vector2d;
import spatial.model.algorithms.faceArea.IFaceAreaAlgorithm;
import spatial.model.algorithms.faceArea.IFaceAreaResult;

class FaceAreaFixture
{
	private static IPrecisionConfiguration precisionConfiguration;

	@BeforeAll
	static void setUpBeforeClass() throws Exception
	{
		precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
	}

	@Test
	void testCalculate()
	{
		Face2d face;

		// The trapezoid has parallel sides 27.5 and 20 at a height of 17.5, giving 415.625. The
		// triangle has a base of 11.5 on y = 14.5 and a height of 10.5, giving 60.375. Then
		// 415.625 - 60.375 = 355.25.
		face = new Face2d(new Polygon2d[] { new Polygon2d(new Vector2d[] { new Vector2d(10, 10, precisionConfiguration), new Vector2d(37.5, 10, precisionConfiguration), new Vector2d(37.5, 27.5, precisionConfiguration), new Vector2d(17.5, 27.5, precisionConfiguration), }), new Polygon2d(new Vector2d[] { new Vector2d(21.5, 14.5, precisionConfiguration), new Vector2d(24.5, 25, precisionConfiguration), new Vector2d(33, 14.5, precisionConfiguration) }) });

		IFaceAreaAlgorithm algorithm = new FaceAreaAlgorithm(precisionConfiguration);
		IFaceAreaResult result = algorithm.calculate(face);

		// The two doubles are compared with no delta, so the computed area must equal 355.25
		// exactly.
		assertEquals(355.25, result.area());
	}
}
