package spatial.geometry;

import precision.model.IPrecisionConfiguration;

import spatial.model.IGeometry;

/// <summary>
/// Plane can be represented by 3 possible variants:
///  a) 4 coefficients (a, b, c, d), which satisfy equation a*x+b*y+c*z+d = 0;
///  b) normal vector, n - it is vector, directed perpendicular to the plane; 
///  c) three points point Pi, belonging to the plane.
/// </summary>
public class Plane3d
		implements IGeometry
{
	private final Vector3d normalUnitVector;

	/// <summary>
	/// In plane equation a*x+b*y+c*z+d = 0 value d is directly related to the location by func: md = -d/c. 
	/// As any pseudo-vector has a direction, the plane can be represented as
	/// P (p;d) or P (0,0,md;n), where unit vector d = (0,0,1). [It is like OXYZ unit vectors: i(1,0,0); j(0,1,0); k(0,0,1)]. 
	/// Such plane can be represented in homogeneous coordinates, like 4d vector: (n; d)^T, with n-normal vector, d = (0,0,1).
	/// </summary>
	private final Vector3d pointOnThePlane;

	/**
	 * Normal is stored without normalising, although the field expects a unit vector; nulls are
	 * accepted.
	 */
	public Plane3d(final Vector3d normalVector, final Vector3d pointOnThePlane)
	{
		this.normalUnitVector = normalVector;
		this.pointOnThePlane = pointOnThePlane;
	}

	/**
	 * Coefficients (x,y,z,d) of x*X+y*Y+z*Z+d=0.
	 */
	public Plane3d(double x, double y, double z, double d, final IPrecisionConfiguration precisionConfiguration)
	{
		this.normalUnitVector = (new Vector3d(x, y, z, precisionConfiguration)).unitVector(precisionConfiguration);
		// Point on the plane is (0,0,-d/z); for z=2 and d=-4 it is (0,0,2). When z is zero the
		// division yields infinity or NaN.
		this.pointOnThePlane = new Vector3d(0, 0, -d/z, precisionConfiguration);
	}

	/// <summary>
	///Const normal at any point on the plane
	/// </summary>
	public final Vector3d normalUnitVector()
	{
		return this.normalUnitVector;
	}

	public final Vector3d pointOnThePlane()
	{
		return this.pointOnThePlane;
	}
}
