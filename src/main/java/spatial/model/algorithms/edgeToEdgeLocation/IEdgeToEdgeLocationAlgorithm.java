/*
 * Classifies the relative location of two 2D edges.
 */
package spatial.model.algorithms.edgeToEdgeLocation;

import spatial.geometry.Edge2d;

public interface IEdgeToEdgeLocationAlgorithm {
    IEdgeToEdgeLocationResult calculate(Edge2d E1, Edge2d E2);
}
