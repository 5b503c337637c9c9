/*
 * Converts points between a global frame and a local frame given by an origin and three axis
 * vectors e1, e2, e3. The axes are placed as the columns of a 3x3 basis matrix, which is built on
 * the first conversion or accessor call and then reused. toGlobal multiplies a local point by that
 * matrix and adds the origin. toLocal subtracts the origin and multiplies by the transposed
 * matrix. The single-point overloads wrap the point in a one-element array and delegate to the
 * array versions.
 */
package spatial.geometry;

import org.ejml.data.DMatrixRMaj;
import org.ejml.dense.row.CommonOps_DDRM;

import precision.model.IPrecisionConfiguration;

import spatial.model.IGeometry;

public class CoordinateSystem3d implements IGeometry
{
	private final  Vector3d origin;
	private final  Vector3d e1;
	private final  Vector3d e2;
	private final  Vector3d e3;

	private DMatrixRMaj coordinateSystemBasisMatrix;

	/**
	 * e1 CROSS_PRODUCT e2 = e3  
	 */
	public CoordinateSystem3d(final Vector3d origin, final Vector3d e1, final Vector3d e2, final Vector3d e3) 
	{
		if (origin == null) 
		{
			throw new IllegalArgumentException("Origin is not defined.");
		}			
		if (e1 == null) 
		{
			throw new IllegalArgumentException("E1 axis is not defined.");
		}
		if (e2 == null) 
		{
			throw new IllegalArgumentException("E2 axis is not defined.");
		}
		if (e3 == null) 
		{
			throw new IllegalArgumentException("E3 axis is not defined.");
		}
		this.origin = origin;
		this.e1 = e1;
		this.e2 = e2;
		this.e3 = e3;
	}

	/**
	 * Derives the second axis as the normalized cross product x3 × x1, which gives e2 for a
	 * right-handed frame; x1 and x3 are stored unnormalized, as given. Example: x1 = (1,0,0) and
	 * x3 = (0,0,1) give x2 = (0,1,0).
	 */
	public static CoordinateSystem3d create(final Vector3d origin, final Vector3d x1, final Vector3d x3, final IPrecisionConfiguration precisionConfiguration)
	{
		Vector3d x2 = (x3.crossProduct(x1, precisionConfiguration)).unitVector(precisionConfiguration);
		return new CoordinateSystem3d(origin, x1, x2, x3);
	}

	public final Vector3d origin() 
	{
		return this.origin;
	}

	public final Vector3d e1()
	{
		return this.e1;
	}

	public final Vector3d e2()
	{
		return this.e2;
	}

	public final Vector3d e3()
	{
		return this.e3;
	}

	public final  Vector3d toLocal(final Vector3d globalPoint, final IPrecisionConfiguration precisionConfiguration)
	{
		return toLocal(new Vector3d[]{globalPoint}, precisionConfiguration)[0];
	}

	public final  Vector3d[] toLocal(final Vector3d[] globalPoints, final IPrecisionConfiguration precisionConfiguration)
	{
		ensureCoordinateSystemBasisMatrix();
		
		Vector3d[] localPoints = new Vector3d[globalPoints.length];

		Vector3d shiftedGp; 
		// One 3x1 result buffer is reused for every point, so each result is copied into a new
		// Vector3d before the next multiplication overwrites it.
		DMatrixRMaj lp = new DMatrixRMaj(3,1);
		for (int i = 0; i < globalPoints.length; i++)
		{
			// Example: with origin (1,2,3) and axes (1,0,0), (0,1,0), (0,0,1), global (4,2,3)
			// shifts to (3,0,0), which is also its local value.
			shiftedGp = globalPoints[i].substract(this.origin, precisionConfiguration);
			// (e)' : the transpose serves as the inverse only while the axes are orthonormal.
			CommonOps_DDRM.multTransA(coordinateSystemBasisMatrix, DMatrixRMaj.wrap(3,1,new double[] {shiftedGp.x(), shiftedGp.y(), shiftedGp.z()}), lp);

			localPoints[i] = new Vector3d(lp.get(0,0), lp.get(1,0), lp.get(2,0), precisionConfiguration); 
		}

		return localPoints;
	}

	public final  Vector3d toGlobal(final Vector3d localPoint, final IPrecisionConfiguration precisionConfiguration)
	{
		return toGlobal(new Vector3d[] {localPoint}, precisionConfiguration)[0];
	}

	public final  Vector3d[] toGlobal(final Vector3d[] localPoints, final IPrecisionConfiguration precisionConfiguration)
	{
		ensureCoordinateSystemBasisMatrix();
		
		Vector3d[] globalPoints = new Vector3d[localPoints.length];
		
		DMatrixRMaj shiftedGlobalPoint = new DMatrixRMaj(3,1);
		for (int i = 0; i < localPoints.length; i++)
		{
			// (e)
			CommonOps_DDRM.mult(coordinateSystemBasisMatrix , DMatrixRMaj.wrap(3,1, new double[] {localPoints[i].x(), localPoints[i].y(), localPoints[i].z()}), shiftedGlobalPoint);
			// The origin is added after the basis multiplication, the reverse of toLocal's order,
			// so a point converted there and back returns to its start when the axes are
			// orthonormal.
			globalPoints[i] = new Vector3d(shiftedGlobalPoint.get(0,0) + this.origin.x(), shiftedGlobalPoint.get(1,0) + this.origin.y(), shiftedGlobalPoint.get(2,0) + this.origin.z(), precisionConfiguration); 
		}
		
		return globalPoints;
	}

	/**
	 * Returns the cached matrix instance itself, so writing into it changes every later conversion
	 * of this coordinate system.
	 */
	public final DMatrixRMaj coordinateSystemBasisMatrix()
	{
		ensureCoordinateSystemBasisMatrix();
		return coordinateSystemBasisMatrix;
	}

	private final void ensureCoordinateSystemBasisMatrix()
	{
		// The matrix is null only until the first build; the axis fields are final, so it never
		// needs rebuilding.
		if (coordinateSystemBasisMatrix == null)
		{
			DMatrixRMaj mx = new DMatrixRMaj(3,3);
			mx.set(0,0, e1.x());
			mx.set(1,0, e1.y());
			mx.set(2,0, e1.z());

			mx.set(0,1, e2.x());
			mx.set(1,1, e2.y());
			mx.set(2,1, e2.z());

			mx.set(0,2, e3.x());
			mx.set(1,2, e3.y());
			mx.set(2,2, e3.z());	

			coordinateSystemBasisMatrix = mx;
		}
	}

}
