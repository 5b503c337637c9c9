/*
 * Declares an algorithm result that exposes its computed area as a double.
 */
package spatial.model.algorithms.polygonArea;

import spatial.model.algorithms.IAlgorithmResult;

public interface IPolygonAreaResult extends IAlgorithmResult{
	double area();
}
