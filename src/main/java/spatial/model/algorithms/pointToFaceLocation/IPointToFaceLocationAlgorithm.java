/*
 * Classifies a 3D point against a Face3d, taking a normal vector first.
 */
package spatial.model.algorithms.pointToFaceLocation;

import spatial.geometry.Face3d;
import spatial.geometry.Vector3d;

public interface IPointToFaceLocationAlgorithm {
    IPointToFaceLocationResult calculate(Vector3d normal, Face3d face, Vector3d point);
}
