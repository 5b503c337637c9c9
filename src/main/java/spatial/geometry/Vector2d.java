/*
 * Immutable 2D vector whose components are stored as PreciseDouble values. Arithmetic reads the
 * raw doubles and wraps each result in a new Vector2d under the caller's precision configuration.
 * Equality compares the PreciseDouble components, and the hash code is derived from those same
 * components and cached.
 */
package spatial.geometry;

import precision.model.IPreciseDoubleFactory;
import precision.model.IPrecisionConfiguration;
import precision.model.PreciseDouble;

import spatial.model.IGeometry;

public class Vector2d
implements IGeometry
{
	private final PreciseDouble ax;
	private final PreciseDouble ay;
	
	/**
	 * Cached hash where 0 means not yet computed, so a hash that comes out as 0 is recomputed on
	 * every call.
	 */
	private int accurateHashCode;

	public Vector2d(double x, double y, final IPreciseDoubleFactory preciseDoubleFactory)
	{
		ax = preciseDoubleFactory.create(x);
		ay = preciseDoubleFactory.create(y);
	}
	
	public Vector2d(double x, double y, final IPrecisionConfiguration precisionConfiguration)
	{
		ax = new PreciseDouble(x, precisionConfiguration);
		ay = new PreciseDouble(y, precisionConfiguration);
	}
	
	public Vector2d(final PreciseDouble x, final PreciseDouble y)
	{
		ax = x;
		ay = y;
	}
	
	public final double x()
	{
		return ax.rawDouble();
	}

	public final double y()
	{
		return ay.rawDouble();
	}

	public final PreciseDouble preciseX()
	{
		return ax;
	}

	public final PreciseDouble preciseY()
	{
		return ay;
	}


	public final Vector2d substract(final Vector2d v, final IPrecisionConfiguration precisionConfiguration)
	{
		return new Vector2d(ax.rawDouble() - v.ax.rawDouble(), ay.rawDouble() - v.ay.rawDouble(), precisionConfiguration);
	}

	public final Vector2d add(final Vector2d v, final IPrecisionConfiguration precisionConfiguration)
	{
		return new Vector2d(x() + v.x(), y() + v.y(), precisionConfiguration);
	}

	public final double dotProduct(final Vector2d v)
	{
		return x() * v.x() + y() * v.y();
	}

	public final Vector2d mul(final double k, final IPrecisionConfiguration precisionConfiguration)
	{
		return new Vector2d(x() * k, y() * k, precisionConfiguration);
	}

	/**
	 * Divides each component by the Euclidean norm; for example, (3,4) has norm 5 and becomes
	 * (0.6, 0.8).
	 */
	public final Vector2d unitVector(final IPrecisionConfiguration precisionConfiguration)
	{
		double eNorm = euqlideanNorm();
		return new Vector2d(x() / eNorm, y() / eNorm, precisionConfiguration);
	}

    @Override
    public int hashCode() 
    {
    	if (accurateHashCode == 0)
    	{
    		accurateHashCode = (1763 + ax.hashCode()) * 43 +  ay.hashCode();
    	}
    	return accurateHashCode;
    }

    @Override
    public boolean equals(Object other) 
    {
        // Requires the exact same class, so an instance of a subclass never equals a plain
        // Vector2d.
        if (other == null || getClass() != other.getClass()) 
        {
            return false;
        }

        if (this == other) 
        {
            return true;
        }

		Vector2d otherVector = (Vector2d)other; 
        if (ax.equals(otherVector.ax) && ay.equals(otherVector.ay))
        {
        	return true;
        }
        
        return false;
    }
    
    @Override
    public String toString()
    {
    	return String.format("%f; %f", ax.rawDouble(), ay.rawDouble());
    }

	/**
	 * True only when the norm lies strictly within distanceDelta of 1; for example, (1,0) passes
	 * for any positive delta, while (3,4) with norm 5 does not.
	 */
	public boolean isUnit(final IPrecisionConfiguration precisionConfiguration)
	{
		if (Math.abs(1 - euqlideanNorm()) < precisionConfiguration.distanceDelta())
		{
			return true;
		}
		
		return false;
	}
	
	public double euqlideanNorm()
	{
		return Math.sqrt(x() * x() + y() * y());
	}
}
