package spatial.model.algorithms.pointToPolygonLocation;

import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;

//NeedImprovements: refactor to return other parameters.
//NeedImprovements: refactor to infer polygonPlanePoint from polygon object.
// (extend Polygon class)
public interface IPointToPolygonLocationAlgorithm {
	/**
	 * The caller supplies a point on the polygon's plane.
	 */
	IPointToPolygonLocationResult calculate(Vector3d point, Polygon3d polygon, Vector3d polygonPlanePoint);
}
