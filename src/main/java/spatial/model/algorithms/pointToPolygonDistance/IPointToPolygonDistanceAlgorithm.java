/*
 * Declares a point-to-polygon distance calculation where the caller also passes a separate
 * polygonPlanePoint vector after the polygon.
 */
package spatial.model.algorithms.pointToPolygonDistance;

import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;

public interface IPointToPolygonDistanceAlgorithm {
	IPointToPolygonDistanceResult calculate(Vector3d point, Polygon3d polygon,
			Vector3d polygonPlanePoint);
}
