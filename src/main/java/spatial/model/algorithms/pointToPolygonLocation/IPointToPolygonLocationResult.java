/*
 * Declares a result that carries only a PointToPolygonLocationKind value.
 */
package spatial.model.algorithms.pointToPolygonLocation;

import spatial.model.algorithms.IAlgorithmResult;

public interface IPointToPolygonLocationResult extends IAlgorithmResult{
	PointToPolygonLocationKind locationKind();
}
