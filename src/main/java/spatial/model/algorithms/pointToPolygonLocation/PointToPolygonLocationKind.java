/*
 * Location kinds for a point against a polygon; NotSet is declared first, so its ordinal is zero.
 */
package spatial.model.algorithms.pointToPolygonLocation;

public enum PointToPolygonLocationKind {
	NotSet,
	Inside,
	OnBoundary,
	AtNode,
	Outside
}
