/*
 * Locates an edge relative to a planar face: one counterclockwise outer polygon plus clockwise
 * inner polygons, with the answer Interior, Exterior or Error. calculate stores the normal, face
 * and edge in fields and hands off to the base class. The calculateInternal override sorts the
 * face's polygons by winding around the normal. It then runs EdgeToPolygonLocationAlgorithm
 * against the outer polygon and then against each inner polygon in turn. The first Exterior or
 * Error kind, or the first error list, ends the search, so only an edge that no polygon reports as
 * Exterior or Error is Interior.
 */
package spatial.algorithms.edgeToFaceLocation;

import precision.model.IPrecisionConfiguration;

import spatial.algorithms.AlgorithmBase;
import spatial.algorithms.edgeToPolygonLocation.EdgeToPolygonLocationAlgorithm;
import spatial.geometry.ClockWiseType;
import spatial.geometry.Edge3d;
import spatial.geometry.Face3d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.edgeToFaceLocation.EdgeToFaceLocationKind;
import spatial.model.algorithms.edgeToFaceLocation.IEdgeToFaceLocationAlgorithm;
import spatial.model.algorithms.edgeToFaceLocation.IEdgeToFaceLocationResult;
import spatial.model.algorithms.edgeToPolygonLocation.EdgeToPolygonLocationKind;
import spatial.model.algorithms.edgeToPolygonLocation.IEdgeToPolygonLocationResult;

public final class EdgeToFaceLocationAlgorithm extends AlgorithmBase<IEdgeToFaceLocationResult> 
    implements IEdgeToFaceLocationAlgorithm {

    /**
     * Inputs of the current query, written by calculate before the base class runs
     * calculateInternal, so an instance holds one query at a time.
     */
    private Vector3d planeNormalUnitVector;
    private Face3d faceGeometry;
    private Edge3d testEdge;
    /**
     * Set by calculateInternal only on paths that finish without adding errors; constructResult
     * wraps it.
     */
    private EdgeToFaceLocationKind edgeToFaceLocationKind;

    public EdgeToFaceLocationAlgorithm(IPrecisionConfiguration precisionConfiguration) {
        super(precisionConfiguration);
    }

    /**
     * @param planeNormalUnitVector z unit normal vector
     * @param face face geometry - set of polygons where outer polygon is plane CCW-polygon and each inner polygon is CW-polygon
     * @param testEdge the edge to test with face
     */
    @Override
    public IEdgeToFaceLocationResult calculate(Vector3d planeNormalUnitVector, Face3d face, Edge3d testEdge) {
        // Null arguments are rejected with IllegalArgumentException before any field is written.
        if (planeNormalUnitVector == null)
            throw new IllegalArgumentException("Plane normal unit vector is not defined");
        if (face == null)
            throw new IllegalArgumentException("The face is not defined");
        if (testEdge == null)
            throw new IllegalArgumentException("The test edge is not defined");

        // The fields must be set before super.calculate, because calculateInternal reads them
        // instead of taking parameters.
        this.planeNormalUnitVector = planeNormalUnitVector;
        this.faceGeometry = face;
        this.testEdge = testEdge;

        return super.calculate();
    }

    @Override
    protected void calculateInternal() {

        Polygon3d outerPolygon = null;
        // Leaves room for every polygon but one, that slot being kept for the outer polygon. With
        // three polygons the array has two slots, so a third clockwise polygon trips the ipIndex
        // check.
        Polygon3d[] innerPolygons = new Polygon3d[faceGeometry.polygons().length - 1];
		int ipIndex = 0;
		for (int i = 0; i < faceGeometry.polygons().length; i++) {
			Polygon3d p = faceGeometry.polygons()[i];
			// Winding is judged against the given normal within the configured precision. Anything
			// neither CounterClockWise nor ClockWise is reported as a face that is not plane.
			ClockWiseType cwt = p.clockWiseType(planeNormalUnitVector, precisionConfiguration);
			if (cwt == ClockWiseType.CounterClockWise) {
                // A second counterclockwise polygon ends the calculation with an error and no
                // kind.
                if (outerPolygon != null) {
                    addError("Faces with more than 1 ccw-polygons are not supported.");
                    return;
                }
                outerPolygon = p;
			} else if (cwt == ClockWiseType.ClockWise) {
		        if (ipIndex >= (innerPolygons.length)) {
		            addError("Faces with more than no ccw-polygons are not supported.");
                    return;
                }
				innerPolygons[ipIndex++] = p;
			} else {
				addError("Face isn't plane.");
				return;
			}
		}

        IEdgeToPolygonLocationResult outerPolygonLocationResult = new EdgeToPolygonLocationAlgorithm(precisionConfiguration).
            calculate(planeNormalUnitVector, outerPolygon, testEdge);
        
        // Errors from the outer test are copied and end the calculation. An Error or Exterior kind
        // settles the face without testing any inner polygon.
        if (outerPolygonLocationResult.hasErrors()) {
            addErrors(outerPolygonLocationResult.errors());
            return;
        }
        else if (outerPolygonLocationResult.locationKind() == EdgeToPolygonLocationKind.Error) {
            edgeToFaceLocationKind = EdgeToFaceLocationKind.Error;
            return;
        }
        else if (outerPolygonLocationResult.locationKind() == EdgeToPolygonLocationKind.Exterior) {
            edgeToFaceLocationKind = EdgeToFaceLocationKind.Exterior;
            return;
        }
        else {
            // Reached for any other outer kind. Each inner polygon is tested with the same edge,
            // and the first error list, Error kind or Exterior kind stops the loop.
            for (int i = 0; i < innerPolygons.length; i++)
            {
                IEdgeToPolygonLocationResult result = new EdgeToPolygonLocationAlgorithm(precisionConfiguration)
                    .calculate(planeNormalUnitVector, innerPolygons[i], testEdge);
        
                if (result.hasErrors()) {
                    addErrors(result.errors());
                    return;
                } 
                else if (result.locationKind() == EdgeToPolygonLocationKind.Error) {
                    edgeToFaceLocationKind = EdgeToFaceLocationKind.Error;
                    return;
                }
                else if (result.locationKind() == EdgeToPolygonLocationKind.Exterior) {
                    edgeToFaceLocationKind = EdgeToFaceLocationKind.Exterior;
                    return;
                }
            }
            // Reached only when no inner polygon gave errors, Error or Exterior, which includes a
            // face with a single polygon.
            edgeToFaceLocationKind = EdgeToFaceLocationKind.Interior;
        }
    }

    @Override
    protected IEdgeToFaceLocationResult constructResult() {
        return new EdgeToFaceLocationResult(edgeToFaceLocationKind);
    }
    
    @Override
    protected IEdgeToFaceLocationResult constructErrorsResult() {
        return new EdgeToFaceLocationResult(errors());
    }
}
