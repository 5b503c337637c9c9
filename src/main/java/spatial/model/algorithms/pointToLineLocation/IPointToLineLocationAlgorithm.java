/*
 * Classifies a 3D point against a Line3d, taking a normal vector first.
 */
package spatial.model.algorithms.pointToLineLocation;

import spatial.geometry.Line3d;
import spatial.geometry.Vector3d;

public interface IPointToLineLocationAlgorithm {
    IPointToLineLocationResult calculate(Vector3d normal, Line3d line, Vector3d point);
}
