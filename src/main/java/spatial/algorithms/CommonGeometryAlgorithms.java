/*
 * Single entry point for the geometry algorithms. Each method builds a fresh algorithm object,
 * hands it the shared precision configuration, and returns whatever its calculate call returns. No
 * state other than the configuration is kept between calls, so one call cannot influence another.
 * The configuration is fixed at construction and must not be null.
 */
package spatial.algorithms;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.bestFittingPlane.BestFittingPlaneAlgorithm;
import spatial.algorithms.csTransform.CsTransformationAlgorithm;
import spatial.algorithms.edgeToEdgeLocation.EdgeToEdgeLocationAlgorithm;
import spatial.algorithms.edgeToFaceLocation.EdgeToFaceLocationAlgorithm;
import spatial.algorithms.edgeToPolygonLocation.EdgeToPolygonLocationAlgorithm;
import spatial.algorithms.faceArea.FaceAreaAlgorithm;
import spatial.algorithms.pointToEdgeDistance.PointToEdgeDistanceAlgorithm;
import spatial.algorithms.pointToFaceLocation.PointToFaceLocationAlgorithm;
import spatial.algorithms.pointToLineLocation.PointToLineLocationAlgorithm;
import spatial.algorithms.pointToPlaneDistance.PointToPlaneDistanceAlgorithm;
import spatial.algorithms.pointToPolygonDistance.PointToPolygonDistanceAlgorithm;
import spatial.algorithms.pointToPolygonLocation.PointToPolygonLocationAlgorithm;
import spatial.algorithms.polygon2dSelfIntersection.Polygon2dSelfIntersectionAlgorithm;
import spatial.algorithms.polygonArea.PolygonAreaAlgorithm;
import spatial.algorithms.polygonToPolygonLocation.PolygonToPolygonLocationAlgorithm;
import spatial.geometry.Edge2d;
import spatial.geometry.Edge3d;
import spatial.geometry.Face2d;
import spatial.geometry.Face3d;
import spatial.geometry.Line3d;
import spatial.geometry.Plane3d;
import spatial.geometry.Polygon2d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.ICommonGeometryAlgorithms;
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

public class CommonGeometryAlgorithms implements ICommonGeometryAlgorithms {

	/**
	 * The only shared state: every algorithm created here gets this same instance, so all of them
	 * compare with one set of tolerances.
	 */
	private final IPrecisionConfiguration precisionConfiguration;
	
	public CommonGeometryAlgorithms(final IPrecisionConfiguration precisionConfiguration) {
		// Checked at construction so that a missing configuration fails here rather than inside a
		// later algorithm call.
		if (precisionConfiguration == null)
			throw new IllegalArgumentException("Precision configuration is not defined.");
		this.precisionConfiguration = precisionConfiguration;
	}
	
	@Override
	public IBestFittingPlaneResult bestFittingPlane(Vector3d[] points) {
		// A new algorithm object is created on each call, so repeated calls share nothing except
		// the configuration.
		return (new BestFittingPlaneAlgorithm(this.precisionConfiguration)).calculate(points);
	}

	@Override
	public ICsTransformationResult csTransformation(Vector3d normalPlaneOrt, Vector3d inPlaneOrt, Vector3d localCSOrigin,
			Vector3d[] globalCsPoints) {
		// normalPlaneOrt, inPlaneOrt, localCSOrigin and globalCsPoints are forwarded unchanged and
		// in that order.
		return (new CsTransformationAlgorithm(this.precisionConfiguration))
				.calculate(normalPlaneOrt, inPlaneOrt, localCSOrigin, globalCsPoints);
	}

	@Override
	public IEdgeToEdgeLocationResult edgeToEdgeLocation(Edge2d edge1, Edge2d edge2) {
		// Works on Edge2d, whereas the other location methods take 3d geometry together with a
		// plane normal.
		return (new EdgeToEdgeLocationAlgorithm(this.precisionConfiguration))
				.calculate(edge1, edge2);
	}

	@Override
	public IEdgeToFaceLocationResult edgeToFaceLocation(Vector3d planeNormalUnitVector, Face3d face, Edge3d testEdge) {
		// Arguments are forwarded unchanged, and this class validates nothing of its own beyond
		// the configuration.
		return (new EdgeToFaceLocationAlgorithm(this.precisionConfiguration))
				.calculate(planeNormalUnitVector, face, testEdge);
	}

	@Override
	public IEdgeToPolygonLocationResult edgeToPolygonLocation(Vector3d planeNormalUnitVector, Polygon3d polygon,
			Edge3d testEdge) {
		// Same shape as edgeToFaceLocation, but with a Polygon3d in place of the Face3d.
		return (new EdgeToPolygonLocationAlgorithm(this.precisionConfiguration))
				.calculate(planeNormalUnitVector, polygon, testEdge);
	}

	@Override
	public IFaceAreaResult faceArea(Face2d face) {
		// Takes a 2d face, unlike the 3d faces used by the location methods, and returns the
		// algorithm's area result directly.
		return (new FaceAreaAlgorithm(this.precisionConfiguration))
				.calculate(face);
	}

	@Override
	public IPointToEdgeDistanceResult pointToEdgeDistance(Edge3d edge, Vector3d point) {
		// The parameter order here is edge first, then point, and that order is kept when calling
		// the algorithm.
		return (new PointToEdgeDistanceAlgorithm(this.precisionConfiguration))
				.calculate(edge, point);
	}

	@Override
	public IPointToFaceLocationResult pointToFaceLocation(Vector3d planeNormalUnitVector, Face3d face,
			Vector3d testPoint) {
		// Forwards the plane normal unit vector, the face and the test point to a new
		// PointToFaceLocationAlgorithm.
		return (new PointToFaceLocationAlgorithm(this.precisionConfiguration))
				.calculate(planeNormalUnitVector, face, testPoint);
	}

	@Override
	public IPointToLineLocationResult pointToLineLocation(Vector3d planeNormalUnitVector, Line3d line,
			Vector3d testPoint) {
		// Line counterpart of pointToFaceLocation, with a Line3d in place of the face.
		return (new PointToLineLocationAlgorithm(this.precisionConfiguration))
				.calculate(planeNormalUnitVector, line, testPoint);
	}

	@Override
	public IPointToPlaneDistanceResult pointToPlaneDistance(Plane3d plane, Vector3d testPoint) {
		// Needs no separate plane normal, since the whole Plane3d is passed along with the test
		// point.
		return (new PointToPlaneDistanceAlgorithm(this.precisionConfiguration))
				.calculate(plane, testPoint);
	}

	@Override
	public IPointToPolygonDistanceResult pointToPolygonDistanceResult(Vector3d planeNormalUnitVector,
			Polygon3d polygon, Vector3d testPoint) {
		// Takes the same inputs as pointToPolygonLocation but returns the distance result of the
		// polygon distance algorithm.
		return (new PointToPolygonDistanceAlgorithm(this.precisionConfiguration))
				.calculate(planeNormalUnitVector, polygon, testPoint);
	}

	@Override
	public IPointToPolygonLocationResult pointToPolygonLocation(Vector3d planeNormalUnitVector, Polygon3d polygon,
			Vector3d testPoint) {
		// Same inputs as pointToPolygonDistanceResult, but yields a location result instead of a
		// distance.
		return (new PointToPolygonLocationAlgorithm(this.precisionConfiguration))
				.calculate(planeNormalUnitVector, polygon, testPoint);
	}

	@Override
	public IPolygon2dSelfIntersectionResult polygon2dSelfIntersection(Vector3d planeNormalUnitVector, Polygon3d polygon) {
		// Although named for 2d, it takes a Polygon3d with a plane normal and forwards both.
		return (new Polygon2dSelfIntersectionAlgorithm(this.precisionConfiguration))
				.calculate(planeNormalUnitVector, polygon);
	}

	@Override
	public IPolygonAreaResult polygonArea(Polygon2d polygon) {
		// Takes a Polygon2d, pairing with faceArea, which takes a Face2d.
		return (new PolygonAreaAlgorithm(this.precisionConfiguration))
				.calculate(polygon);
	}

	@Override
	public IPolygonToPolygonLocationResult polygonToPolygonLocation(Vector3d planeNormalUnitVector, Polygon3d polygon1,
			Polygon3d polygon2) {
		// polygon1 and polygon2 are forwarded in the given order after the plane normal unit
		// vector.
		return (new PolygonToPolygonLocationAlgorithm(this.precisionConfiguration))
				.calculate(planeNormalUnitVector, polygon1, polygon2);
	}

}
