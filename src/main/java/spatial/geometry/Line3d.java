package spatial.geometry;

import precision.model.IPrecisionConfiguration;

import spatial.model.IGeometry;

/**
 * 3d line, defined with <b>unit</b> vector, collinear with line direction itself and point on the line.
 */
public final class Line3d implements IGeometry
{
	private final Vector3d lineUnitVector;
	private final Vector3d linePoint;
	
	/**
	 * @param lineUnitVector unit vector, collinear with line direction itself.
	 * @param linePoint point on the line.
	 * @throws IllegalArgumentException if lineUnitVector or linePoint is null, or lineUnitVector is not unit.
	 */
	public Line3d(final Vector3d lineUnitVector, final Vector3d linePoint, final IPrecisionConfiguration precisionConfiguration) throws IllegalArgumentException
	{
		// Null arguments are rejected before isUnit is called on lineUnitVector.
		if (lineUnitVector == null) {
			throw new IllegalArgumentException("lineUnitVector");
		}
		if (linePoint == null) {
			throw new IllegalArgumentException("linePoint");
		}
		// Unit length holds within distanceDelta; a vector of length 2 is rejected, not
		// normalised.
		if (!lineUnitVector.isUnit(precisionConfiguration)) {
			throw new IllegalArgumentException("lineUnitVector");
		}
		// Both references are stored as given.
		this.lineUnitVector = lineUnitVector;
		this.linePoint = linePoint;
	}
	
	public final Vector3d lineUnitVector() {
		return lineUnitVector;
	}
	
	public final Vector3d linePoint() {
		return linePoint;
	}
}
