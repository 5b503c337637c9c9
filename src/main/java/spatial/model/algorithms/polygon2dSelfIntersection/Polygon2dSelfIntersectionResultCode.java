/*
 * Outcome codes for a self-intersection check; NotSet is declared first, so its ordinal is zero.
 */
package spatial.model.algorithms.polygon2dSelfIntersection;

public enum Polygon2dSelfIntersectionResultCode {
	NotSet,
	NotSelfIntersected,
	SelfIntersected;
}
