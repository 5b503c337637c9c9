/*
 * Checks the polygon's winding orientation as seen along a plane normal. The two tests use the
 * same ten-vertex outline, with the second listing the vertices in reverse after the shared start
 * vertex. They check that reversing the vertex order, or flipping the normal, flips the reported
 * orientation.
 */
package cga;

import org.junit.jupiter.api.Assertions;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.geometry.ClockWiseType;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;

/**
 * The Class Polygon3dFixture.
 */
class Polygon3dFixture {
	/** The precision info. */
	private static IPrecisionConfiguration precisionConfiguration;

	/**
	 * Sets the up before class.
	 *
	 * @throws Exception the exception
	 */
	@BeforeAll
	static void setUpBeforeClass() throws Exception {
		// This is set once before all tests and passed both to the vectors and to the winding
		// query.
		precisionConfiguration = new PrecisionConfiguration(4, 1E-4);
	}

	/**
	 * Test clock wise type 01.
	 */
	@Test
	void testClockWiseType01() {
		// Arrange
		Polygon3d polygon = new Polygon3d(new Vector3d[]{
				new Vector3d(17.5, 7.5, 0, precisionConfiguration),
				new Vector3d(20, 5, 0, precisionConfiguration),
				new Vector3d(20, 6, 0, precisionConfiguration),
				new Vector3d(19.5, 7.0, 0, precisionConfiguration),
				new Vector3d(19, 7.5, 0, precisionConfiguration),
				new Vector3d(18, 7.5, 0, precisionConfiguration),
				new Vector3d(18, 10, 0, precisionConfiguration),
				new Vector3d(19.0, 11.0, 0, precisionConfiguration),
				new Vector3d(18.0, 11.0, 0, precisionConfiguration),
				new Vector3d(17.5, 10.5, 0, precisionConfiguration)});

		final Vector3d planeNormalUnitVector = new Vector3d(0, 0, 1, precisionConfiguration);

		// The shoelace sum over these vertices, Σ(x_i·y_{i+1} - x_{i+1}·y_i), is +9.25, so the
		// signed area is +4.625. Positive means counter-clockwise when viewed looking down the +z
		// normal.
		final ClockWiseType cwt = polygon.clockWiseType(planeNormalUnitVector, precisionConfiguration);
		Assertions.assertEquals(ClockWiseType.CounterClockWise, cwt);
	}

	/**
	 * Test clock wise type 02.
	 */
	@Test
	void testClockWiseType02() {
		// Arrange
		Polygon3d polygon = new Polygon3d(new Vector3d[]{
				new Vector3d(17.5, 7.5, 0, precisionConfiguration),
				new Vector3d(17.5, 10.5, 0, precisionConfiguration),
				new Vector3d(18.0, 11.0, 0, precisionConfiguration),
				new Vector3d(19.0, 11.0, 0, precisionConfiguration),
				new Vector3d(18, 10, 0, precisionConfiguration),
				new Vector3d(18, 7.5, 0, precisionConfiguration),
				new Vector3d(19, 7.5, 0, precisionConfiguration),
				new Vector3d(19.5, 7.0, 0, precisionConfiguration),
				new Vector3d(20, 6, 0, precisionConfiguration),
				new Vector3d(20, 5, 0, precisionConfiguration)});

		final Vector3d planeNormalUnitVector = new Vector3d(0, 0, 1, precisionConfiguration);

		// Reversing the vertex order negates the shoelace sum to -9.25, so the same outline is
		// ClockWise against +z. Flipping the normal to -z reverses it again.
		final ClockWiseType cwt = polygon.clockWiseType(planeNormalUnitVector, precisionConfiguration);
		Assertions.assertEquals(ClockWiseType.ClockWise, cwt);
		// Seen along the opposite normal, the same polygon runs counter-clockwise.
		Assertions.assertEquals(ClockWiseType.CounterClockWise,
				polygon.clockWiseType(new Vector3d(0, 0, -1, precisionConfiguration), precisionConfiguration));
	}
}
