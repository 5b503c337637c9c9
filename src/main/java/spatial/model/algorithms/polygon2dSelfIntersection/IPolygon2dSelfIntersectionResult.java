/*
 * Declares a self-intersection result: a result code plus an IntersectedPair whose two edge
 * indices are public final fields, fixed by the constructor.
 */
package spatial.model.algorithms.polygon2dSelfIntersection;

import spatial.model.algorithms.IAlgorithmResult;

public interface IPolygon2dSelfIntersectionResult extends IAlgorithmResult{
	Polygon2dSelfIntersectionResultCode resultCode();
	IntersectedPair intersectedPair();
	
	class IntersectedPair{
		public final int EdgeIx1;
		public final int EdgeIx2;
		public IntersectedPair(int edgeIx1, int edgeIx2){
			EdgeIx1 = edgeIx1;
			EdgeIx2 = edgeIx2;
		}
	}
}
