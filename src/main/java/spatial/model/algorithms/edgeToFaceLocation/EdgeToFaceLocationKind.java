/*
 * Where an edge lies relative to a face, with an Error outcome.
 */
package spatial.model.algorithms.edgeToFaceLocation;

public enum EdgeToFaceLocationKind {
    NotSet,
    Interior,
    Exterior,
    Error
}
