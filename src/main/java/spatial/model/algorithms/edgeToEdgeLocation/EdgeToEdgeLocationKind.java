/*
 * Classifies how two edges relate, from not parallel through shared node to overlap.
 */
package spatial.model.algorithms.edgeToEdgeLocation;

public enum EdgeToEdgeLocationKind {
    NotSet,
    NotParallel,
    Parallel,
    Collinear,
    OverlapAtNode,
    Overlap
}
