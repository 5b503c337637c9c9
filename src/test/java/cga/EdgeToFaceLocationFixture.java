/*
 * Checks that EdgeToFaceLocationAlgorithm classifies edges in the z = 0 plane against a face, with
 * the normal (0, 0, 1) passed alongside. The face is a rectangle holding a second polygon. Each
 * edge goes to a new algorithm instance, and the result must carry no errors and the expected
 * location kind.
 */
package cga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.edgeToFaceLocation.EdgeToFaceLocationAlgorithm;
import spatial.geometry.Edge3d;
import spatial.geometry.Face3d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.edgeToFaceLocation.EdgeToFaceLocationKind;
import spatial.model.algorithms.edgeToFaceLocation.IEdgeToFaceLocationResult;

class EdgeToFaceLocationFixture
{
	/**
	 * Static, so it is set once before any test runs and shared by every vector built here.
	 */
	private static IPrecisionConfiguration precisionConfiguration;

	@BeforeAll
	static void setUpBeforeClass() throws Exception
	{
		precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
	}

	@Test
	void testCalculateVector3dFace3dEdge3d()
	{
		Vector3d planeNormalUnitVector;
		Face3d face;
		Edge3d[] innerEdges, outerEdges;

		planeNormalUnitVector = new Vector3d(0, 0, 1, precisionConfiguration);
		// The rectangle spans x 12.5 to 62.5 and y 12.5 to 50. The second polygon, with corners
		// (25, 25), (50, 25), (50, 42.5) and (37.5, 37.5), lies within it.
		face = new Face3d(new Polygon3d[] { new Polygon3d(new Vector3d[] { new Vector3d(12.5, 12.5, 0, precisionConfiguration), new Vector3d(62.5, 12.5, 0, precisionConfiguration), new Vector3d(62.5, 50, 0, precisionConfiguration), new Vector3d(12.5, 50, 0, precisionConfiguration), }), new Polygon3d(new Vector3d[] { new Vector3d(50, 42.5, 0, precisionConfiguration), new Vector3d(50, 25, 0, precisionConfiguration), new Vector3d(25, 25, 0, precisionConfiguration), new Vector3d(37.5, 37.5, 0, precisionConfiguration), new Vector3d(37.5, 37.5, 0, precisionConfiguration) }) });
		// Runs from (17.5, 42.5) to (22.5, 47.5). That is inside the rectangle and left of x = 25,
		// so it is clear of the second polygon.
		innerEdges = new Edge3d[] { new Edge3d(new Vector3d(17.5, 42.5, 0, precisionConfiguration), new Vector3d(22.5, 47.5, 0, precisionConfiguration)), };
		// Both ends fall inside the second polygon: for (34.5, 30), y is above 25 and below the
		// line y = x. Expecting Exterior means that polygon is treated as a hole in the face.
		outerEdges = new Edge3d[] { new Edge3d(new Vector3d(34.5, 30, 0, precisionConfiguration), new Vector3d(39.5, 35, 0, precisionConfiguration)) };

		for (int i = 0; i < innerEdges.length; i++)
		{
			IEdgeToFaceLocationResult result = new EdgeToFaceLocationAlgorithm(precisionConfiguration).calculate(planeNormalUnitVector, face, innerEdges[i]);
			assertNull(result.errors());
			assertEquals(EdgeToFaceLocationKind.Interior, result.locationKind());
		}

		for (int i = 0; i < outerEdges.length; i++)
		{
			IEdgeToFaceLocationResult result = new EdgeToFaceLocationAlgorithm(precisionConfiguration).calculate(planeNormalUnitVector, face, outerEdges[i]);
			assertNull(result.errors());
			assertEquals(EdgeToFaceLocationKind.Exterior, result.locationKind());
		}
	}
}
