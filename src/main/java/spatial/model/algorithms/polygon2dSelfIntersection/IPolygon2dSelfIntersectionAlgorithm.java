/*
 * Declares a self-intersection check on a Polygon3d; unlike the point-to-polygon interfaces, the
 * plane point comes first here.
 */
package spatial.model.algorithms.polygon2dSelfIntersection;

import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;

public interface IPolygon2dSelfIntersectionAlgorithm {
	IPolygon2dSelfIntersectionResult calculate(Vector3d polygonPlanePoint, Polygon3d polygon);
}
