/*
 * Declares an area computation that takes a Polygon2d rather than a Polygon3d.
 */
package spatial.model.algorithms.polygonArea;

import spatial.geometry.Polygon2d;

public interface IPolygonAreaAlgorithm{
	IPolygonAreaResult calculate(Polygon2d polygon);
}
