/*
 * Location codes for two polygons; NotSet is declared first, so its ordinal is zero.
 */
package spatial.model.algorithms.polygonToPolygonLocation;

public enum PolygonToPolygonLocationKind {
	NotSet,
	Intersects,
	NotIntersects
}
