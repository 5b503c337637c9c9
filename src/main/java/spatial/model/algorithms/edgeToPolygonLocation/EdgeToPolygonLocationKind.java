/*
 * Where an edge lies relative to a polygon, with Unknown and Error outcomes.
 */
package spatial.model.algorithms.edgeToPolygonLocation;

public enum EdgeToPolygonLocationKind {
    Unknown,
    Interior,
    Exterior,
    Error
}
