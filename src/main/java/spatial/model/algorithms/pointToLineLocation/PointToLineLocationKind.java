/*
 * Point versus line: left side, right side, or on it.
 */
package spatial.model.algorithms.pointToLineLocation;

public enum PointToLineLocationKind {
    NotSet,
    Left,
    Right,
    Line
}
