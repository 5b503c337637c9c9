/*
 * Classifies an Edge3d against a Polygon3d, taking a normal vector as first input.
 */
package spatial.model.algorithms.edgeToPolygonLocation;

import spatial.geometry.Edge3d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;

public interface IEdgeToPolygonLocationAlgorithm {
    IEdgeToPolygonLocationResult calculate(Vector3d normal, Polygon3d polygon, Edge3d edge);
}
