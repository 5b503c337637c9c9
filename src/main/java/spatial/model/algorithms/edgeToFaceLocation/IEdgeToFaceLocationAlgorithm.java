/*
 * Classifies an Edge3d against a Face3d, taking a normal vector as first input.
 */
package spatial.model.algorithms.edgeToFaceLocation;

import spatial.geometry.Edge3d;
import spatial.geometry.Face3d;
import spatial.geometry.Vector3d;

public interface IEdgeToFaceLocationAlgorithm {
    IEdgeToFaceLocationResult calculate(Vector3d normal, Face3d face, Edge3d edge);
}
