/*
 * Builds one precision configuration and the algorithms facade on it. It then prints a polygon
 * area, three point-to-polygon locations and a best-fitting plane. Every vector is given that same
 * configuration.
 */
import precision.PrecisionConfiguration;
import spatial.algorithms.CommonGeometryAlgorithms;
import spatial.geometry.Polygon2d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector2d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.ICommonGeometryAlgorithms;

/**
 * Runs a few algorithms of the library on a square and prints their results.
 */
public class Example {
	public static void main(String[] args) {
		PrecisionConfiguration pc = new PrecisionConfiguration(4, 0.0001);
		ICommonGeometryAlgorithms algorithms = new CommonGeometryAlgorithms(pc);

		// The square runs counter-clockwise about the plane normal (0,0,1).
		Polygon2d square2d = new Polygon2d(new Vector2d[] { new Vector2d(0, 0, pc), new Vector2d(10, 0, pc), new Vector2d(10, 10, pc), new Vector2d(0, 10, pc) });
		// The square is 10 by 10, so the printed area should be 100.
		System.out.println("Polygon area: " + algorithms.polygonArea(square2d).area());

		Vector3d normal = new Vector3d(0, 0, 1, pc);
		Polygon3d square = new Polygon3d(new Vector3d[] { new Vector3d(0, 0, 0, pc), new Vector3d(10, 0, 0, pc), new Vector3d(10, 10, 0, pc), new Vector3d(0, 10, 0, pc) });
		// The three points lie strictly inside the square, on its edge x = 10, and two units
		// outside it.
		for (Vector3d point : new Vector3d[] { new Vector3d(5, 5, 0, pc), new Vector3d(10, 5, 0, pc), new Vector3d(12, 5, 0, pc) })
			System.out.println("Point (" + point + ") to polygon: " + algorithms.pointToPolygonLocation(normal, square, point).locationKind());

		// All four points lie on the plane z = 1 + x/8 − y/8; for example (4,0) gives 1.5 and
		// (0,4) gives 0.5, so an exact fit exists.
		Vector3d[] points = { new Vector3d(0, 0, 1, pc), new Vector3d(4, 0, 1.5, pc), new Vector3d(0, 4, 0.5, pc), new Vector3d(4, 4, 1, pc) };
		var plane = algorithms.bestFittingPlane(points);
		// The plane is read only when the result reports no errors.
		if (plane.hasErrors()) System.out.println("Best fitting plane failed: " + String.join("; ", plane.errors()));
		else System.out.println("Best fitting plane: normal (" + plane.bestFittingPlane().normalUnitVector() + "), point (" + plane.bestFittingPlane().pointOnThePlane() + ")");
	}
}
