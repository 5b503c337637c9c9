/*
 * Point versus face: inside, outside, on an edge's interior, or at a node.
 */
package spatial.model.algorithms.pointToFaceLocation;

public enum PointToFaceLocationKind {
    NotSet,
    Interior,
    Exterior,
    EdgeInterior,
    EdgeNode
}
