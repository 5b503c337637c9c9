/*
 * Declares a polygon-to-polygon location result: a location code plus an IntersectedEdgesPair
 * whose two edge indices are public final fields, set once in the constructor.
 */
package spatial.model.algorithms.polygonToPolygonLocation;

import spatial.model.algorithms.IAlgorithmResult;

public interface IPolygonToPolygonLocationResult extends IAlgorithmResult{
	PolygonToPolygonLocationKind locationCode();
	IntersectedEdgesPair intersectedEdgesPair();
	
	class IntersectedEdgesPair{
		public final int EdgeIx1;
		public final int EdgeIx2;
		public IntersectedEdgesPair(int edgeIx1, int edgeIx2){
			EdgeIx1 = edgeIx1;
			EdgeIx2 = edgeIx2;
		}
	}
}
