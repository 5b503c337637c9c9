/*
 * Declares one entry point for the geometry algorithms, each taking spatial.geometry values and
 * returning its own result interface. The per-algorithm interfaces in the subpackages declare
 * calculate methods with the same parameter types for the algorithms they cover, so one call here
 * can be served by one of them.
 */
package spatial.model.algorithms;

import spatial.geometry.Edge2d;
import spatial.geometry.Edge3d;
import spatial.geometry.Face2d;
import spatial.geometry.Face3d;
import spatial.geometry.Line3d;
import spatial.geometry.Plane3d;
import spatial.geometry.Polygon2d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.bestFittingPlane.IBestFittingPlaneResult;
import spatial.model.algorithms.csTransformation.ICsTransformationResult;
import spatial.model.algorithms.edgeToEdgeLocation.IEdgeToEdgeLocationResult;
import spatial.model.algorithms.edgeToFaceLocation.IEdgeToFaceLocationResult;
import spatial.model.algorithms.edgeToPolygonLocation.IEdgeToPolygonLocationResult;
import spatial.model.algorithms.faceArea.IFaceAreaResult;
import spatial.model.algorithms.pointToEdgeDistance.IPointToEdgeDistanceResult;
import spatial.model.algorithms.pointToFaceLocation.IPointToFaceLocationResult;
import spatial.model.algorithms.pointToLineLocation.IPointToLineLocationResult;
import spatial.model.algorithms.pointToPlaneDistance.IPointToPlaneDistanceResult;
import spatial.model.algorithms.pointToPolygonDistance.IPointToPolygonDistanceResult;
import spatial.model.algorithms.pointToPolygonLocation.IPointToPolygonLocationResult;
import spatial.model.algorithms.polygon2dSelfIntersection.IPolygon2dSelfIntersectionResult;
import spatial.model.algorithms.polygonArea.IPolygonAreaResult;
import spatial.model.algorithms.polygonToPolygonLocation.IPolygonToPolygonLocationResult;

public interface ICommonGeometryAlgorithms {
    /**
     * The result holds the fitted Plane3d and source point distances; it extends IAlgorithmResult,
     * so check hasErrors before reading the plane.
     */
    IBestFittingPlaneResult bestFittingPlane(Vector3d[] pointArray);

    /**
     * The result gives the points in a local coordinate system together with the rotation matrix
     * used to get them.
     */
    ICsTransformationResult csTransformation(Vector3d origin, Vector3d vector, Vector3d zeroPlaneVector, Vector3d[] pointArray);

    /**
     * Works on 2D edges only; the result gives an EdgeToEdgeLocationKind, a single intersection
     * point and the overlap flags.
     */
    IEdgeToEdgeLocationResult edgeToEdgeLocation(Edge2d E1, Edge2d E2);

    /**
     * The result kind includes an Error value besides Interior and Exterior, so callers must
     * handle it separately from hasErrors.
     */
    IEdgeToFaceLocationResult edgeToFaceLocation(Vector3d point, Face3d face, Edge3d edge);

    IEdgeToPolygonLocationResult edgeToPolygonLocation (Vector3d point, Polygon3d polygon, Edge3d edge);

    IFaceAreaResult faceArea(Face2d face);

    /**
     * The edge comes first and the point second here, unlike the location methods that take the
     * point first; the result also tells whether the nearest point is inner, start or end.
     */
    IPointToEdgeDistanceResult pointToEdgeDistance(Edge3d edge, Vector3d point);

    IPointToFaceLocationResult pointToFaceLocation(Vector3d point, Face3d face, Vector3d v);

    /**
     * The result says whether the point is Left, Right or on the Line.
     */
    IPointToLineLocationResult pointToLineLocation(Vector3d point, Line3d line, Vector3d v);

    IPointToPlaneDistanceResult pointToPlaneDistance(Plane3d plane, Vector3d point);

    IPointToPolygonDistanceResult pointToPolygonDistanceResult(Vector3d point, Polygon3d polygon, Vector3d v);

    IPointToPolygonLocationResult pointToPolygonLocation(Vector3d point, Polygon3d polygon, Vector3d v);

    /**
     * Takes a Polygon3d plus a normal vector even though the check is named for 2D polygons.
     */
    IPolygon2dSelfIntersectionResult polygon2dSelfIntersection(Vector3d normal, Polygon3d polygon);

    IPolygonAreaResult polygonArea(Polygon2d polygon);

    IPolygonToPolygonLocationResult polygonToPolygonLocation(Vector3d point, Polygon3d polygon1, Polygon3d polygon2);
}
