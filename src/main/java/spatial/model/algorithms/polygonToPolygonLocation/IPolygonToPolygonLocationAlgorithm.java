/*
 * Declares a location test between two Polygon3d objects, where a single plane point is passed
 * ahead of both polygons.
 */
package spatial.model.algorithms.polygonToPolygonLocation;

import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;

public interface IPolygonToPolygonLocationAlgorithm { 
	IPolygonToPolygonLocationResult calculate(Vector3d polygonPlanePoint, Polygon3d polygon1,
			Polygon3d polygon2);
}
