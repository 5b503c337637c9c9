/*
 * Where on an edge the nearest point lies: inside, or at either end.
 */
package spatial.model.algorithms.pointToEdgeDistance;

public enum PointToEdgeLocationKind {
    NotSet,
    InnerPoint,
    StartPoint,
    EndPoint
}
