/*
 * Tests the 3D vector built from three coordinates and a precise-double factory. It checks that
 * the accessors return the given coordinates, that equal coordinates give equal vectors, and that
 * the hash code changes when coordinates are reordered or one is altered.
 */
package cga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import precision.PreciseDoubleFactory;
import precision.PrecisionConfiguration;
import precision.model.IPreciseDoubleFactory;
import precision.model.IPrecisionConfiguration;

import spatial.geometry.Vector3d;

class Vector3dFixture {

	private IPrecisionConfiguration precisionConfiguration;
	private IPreciseDoubleFactory preciseDoubleFactory;

	@BeforeEach
	void setUpBeforeEach() throws Exception {
		precisionConfiguration = new PrecisionConfiguration(4, 0.000009);
		preciseDoubleFactory = new PreciseDoubleFactory(precisionConfiguration);
	}
	
	@Test
	void testHashCode() {
		// Arrange
		var v1 = new Vector3d(10, 20, 30, preciseDoubleFactory);
		var v2 = new Vector3d(30, 10, 20, preciseDoubleFactory);
		var v3 = new Vector3d(0, 20, 30, preciseDoubleFactory);
		
		// Act & Assert
		assertNotEquals(v1.hashCode(), v2.hashCode());
		assertNotEquals(v1.hashCode(), v3.hashCode());
	}

	@Test
	void testXYZ() {
		// Arrange
		var v1 = new Vector3d(10, 20, 30, preciseDoubleFactory);
		
		// Act & Assert
		assertEquals(10, v1.x());
		assertEquals(20, v1.y());
		assertEquals(30, v1.z());
	}

	@Test
	void testEqualsObject() {
		// Arrange
		var v1 = new Vector3d(10, 20, 30, preciseDoubleFactory);
		var v2 = new Vector3d(30, 10, 20, preciseDoubleFactory);
		var v3 = new Vector3d(10, 20, 30, preciseDoubleFactory);
		
		// Act & Assert
		assertNotEquals(v1, v2);
		// v3 is a separate instance with v1's coordinates, so equality must go by value, not
		// identity.
		assertEquals(v1, v3);
	}
}
