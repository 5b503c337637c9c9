/*
 * Holds the fitted Plane3d and source point distances, plus the inherited error flag and messages.
 */
package spatial.model.algorithms.bestFittingPlane;

import spatial.geometry.Plane3d;
import spatial.model.algorithms.IAlgorithmResult;

// TODO: Is "sourcePointsDistances" numbers really important?
public interface IBestFittingPlaneResult extends IAlgorithmResult {
    Plane3d bestFittingPlane();

    double[] sourcePointsDistances();
}
