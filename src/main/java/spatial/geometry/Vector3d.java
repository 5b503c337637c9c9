/*
 * Immutable 3D vector whose components are stored as PreciseDouble values. Every operation reads
 * the raw doubles and returns a new Vector3d built with the given precision configuration, leaving
 * the operands unchanged. It supplies the subtraction, cross product and normalization used by the
 * coordinate system, the edges and the polygon winding test, and it compares by its PreciseDouble
 * components.
 */
package spatial.geometry;

import precision.model.IPreciseDoubleFactory;
import precision.model.IPrecisionConfiguration;
import precision.model.PreciseDouble;

import spatial.model.IGeometry;

public final class Vector3d
	implements IGeometry
{
	private final PreciseDouble ax;
	private final PreciseDouble ay;
	private final PreciseDouble az;
	
	/**
	 * Cached hash where 0 means not yet computed, so a hash that comes out as 0 is recomputed on
	 * every call.
	 */
	private int accurateHashCode;
	
	public Vector3d(double x, double y, double z, final IPreciseDoubleFactory preciseDoubleFactory)
	{
		ax = preciseDoubleFactory.create(x);
		ay = preciseDoubleFactory.create(y);
		az = preciseDoubleFactory.create(z);
	}
	
	public Vector3d(double x, double y, double z, final IPrecisionConfiguration precisionConfiguration)
	{
		ax = new PreciseDouble(x, precisionConfiguration);
		ay = new PreciseDouble(y, precisionConfiguration);
		az = new PreciseDouble(z, precisionConfiguration);
	}
	
	public Vector3d(final PreciseDouble x, final PreciseDouble y, final PreciseDouble z)
	{
		ax = x;
		ay = y;
		az = z;
	}
	
	public final double x()
	{
		return ax.rawDouble();
	}
	
	public final double y()
	{
		return ay.rawDouble();
	}
	
	public final double z()
	{
		return az.rawDouble();
	}
	
	public final PreciseDouble preciseX()
	{
		return ax;
	}
	
	public final PreciseDouble preciseY()
	{
		return ay;
	}
	
	public final PreciseDouble preciseZ()
	{
		return az;
	}
	
	
	public final Vector3d substract(final Vector3d v, final IPrecisionConfiguration precisionConfiguration)
	{
		return new Vector3d(ax.rawDouble() - v.ax.rawDouble(), ay.rawDouble() - v.ay.rawDouble(), az.rawDouble() - v.az.rawDouble(), precisionConfiguration);
	}
	
	public final Vector3d add(final Vector3d v, final IPrecisionConfiguration precisionConfiguration)
	{
		return new Vector3d(x() + v.x(), y() + v.y(), z() + v.z(), precisionConfiguration);
	}
	
	public final double dotProduct(final Vector3d v)
	{
		return x() * v.x() + y() * v.y() + z() * v.z();
	}
	
	public final Vector3d mul(final double k, final IPrecisionConfiguration precisionConfiguration)
	{
		return new Vector3d(x() * k, y() * k, z() * k, precisionConfiguration);
	}
	
	/**
	 * Computes the right-handed cross product one component at a time. For example, (1,0,0) ×
	 * (0,1,0) gives (0·0−0·1, −(1·0−0·0), 1·1−0·0) = (0,0,1), and swapping the operands flips the
	 * sign.
	 */
	public final Vector3d crossProduct(final Vector3d v, final IPrecisionConfiguration precisionConfiguration)
    {
        return new Vector3d(y() * v.z() - z() * v.y(),
            -					(x() * v.z() - z() * v.x()),
                                x() * v.y() - y() * v.x(),
                                precisionConfiguration);
    }

	/**
	 * Computes the Euclidean norm once and divides every component by it; for example, (0,3,4)
	 * with norm 5 becomes (0, 0.6, 0.8).
	 */
	public final Vector3d unitVector(final IPrecisionConfiguration precisionConfiguration)
	{
		double eNorm = euqlideanNorm();
		return new Vector3d(x() / eNorm, y() / eNorm, z() / eNorm, precisionConfiguration);
	}
	
    @Override
    public int hashCode() 
    {
    	if (accurateHashCode == 0)
    	{
    		// Folds the x, y and z hashes with the multiplier 43 in a fixed order, so vectors
    		// whose components are permuted usually hash differently.
    		accurateHashCode = ((1763 + ax.hashCode()) * 43 +  ay.hashCode()) * 43 + az.hashCode();
    	}
    	return accurateHashCode;
    }

    @Override
    public boolean equals(Object other) 
    {
        // Checks the class before identity, so only exact Vector3d instances can compare equal,
        // and component equality is decided by PreciseDouble.equals.
        if (other == null || getClass() != other.getClass()) 
        {
            return false;
        }

        if (this == other) 
        {
            return true;
        }

		final Vector3d otherVector = (Vector3d)other; 
        if (ax.equals(otherVector.ax) && ay.equals(otherVector.ay) && az.equals(otherVector.az))
        {
        	return true;
        }
        
        return false;
    }
    
    @Override
    public String toString()
    {
    	return String.format("%f; %f; %f", ax.rawDouble(), ay.rawDouble(), az.rawDouble());
    }

	/**
	 * Compares |1 − norm| with distanceDelta strictly, so a norm exactly distanceDelta away from 1
	 * does not count as unit.
	 */
	public boolean isUnit(final IPrecisionConfiguration precisionConfiguration)
	{
		if (Math.abs(1. - euqlideanNorm()) < precisionConfiguration.distanceDelta())
		{
			return true;
		}
		
		return false;
	}
	
	public double euqlideanNorm()
	{
		return Math.sqrt(x() * x() + y() * y() + z() * z());
	}
}
