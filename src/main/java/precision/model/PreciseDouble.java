package precision.model;

import java.security.InvalidParameterException;

/**
 * Decomposition of double value in order to exclude infinitesimal floating errors.
 *
 */
public final class PreciseDouble implements Comparable<PreciseDouble> {
    
	private final byte sign;
    private final long wholePart;
    private final long decimalPart;
    private int hashCode;
    private final double rawDouble;
    
    
    /**
     * Stores the absolute value split into whole and decimal parts, with the decimal part in units
     * of epsilon. Example at accuracy 4: -2.71828 gives sign -1, wholePart 2, decimalPart 1828.
     */
    public PreciseDouble(double value, final IPrecisionConfiguration precisionConfiguration) {
    	if (precisionConfiguration == null) throw new InvalidParameterException();
    	rawDouble         = value;
    	double sign       = Math.signum(value);
    	long wholePart    = (long)(sign*value);
    	double reminder   = sign * value - wholePart;
    	// Rounding to the nearest epsilon unit can produce exactly iEpsilon, e.g. 0.99996 * 10000
    	// rounds to 10000.
    	long decimalPart  = (long)Math.rint(precisionConfiguration.iEpsilon() * reminder);
    	// That case carries into the whole part, so 0.99996 becomes wholePart 1, decimalPart 0.
    	if (decimalPart == precisionConfiguration.iEpsilon()) {
    		this.wholePart    = wholePart + 1;
    		this.decimalPart  = 0;
    	} else {
    		this.wholePart    = wholePart;
    		this.decimalPart  = decimalPart;
    	}
    	// Values that round to zero get sign 0, so -0.00001 and +0.00001 are equal and hash alike.
    	if (this.wholePart == 0 && this.decimalPart == 0) this.sign = 0;
    	else this.sign = (byte)sign; 
    }
    
    /**
     * Returns sign of the value (0, -1, +1)
     * @return The sign of the value
     */
    public final byte sign() {
    	return this.sign;
    }
    
    /**
     * Returns whole part (absolute value) without fractional part.
     * @return The whole part of value
     */
    public final long wholePart() {
    	return this.wholePart;
    }
    
    /**
     * Returns decimal part of value
     * @return Fractional part of the value
     */
    public final long decimalPart() {
    	return this.decimalPart;
    }
    
    /**
     * Return internal full-precision double value for inner purposes.
     * Client application cannot operate with the details of the representation of double values as it
     * depends on the value of epsilon. Thus, client application should operate with original double 
     * values. This property allows to get original double in the context of PreciseDouble 
     * calculation.
     * @return double
     */
    public final double rawDouble() {
    	return this.rawDouble;
    }
    
    @Override
    public final boolean equals(Object obj) {
    	// The class check comes before the cast so a foreign type returns false instead of
    	// throwing.
    	if (obj == null || this.getClass() != obj.getClass())
    		return false;
       	PreciseDouble otherAccurateDouble = (PreciseDouble) obj;
    	if (this == obj)
    		return true;
    	// Equality uses only the rounded parts; rawDouble is ignored, so two values differing
    	// below epsilon are equal.
    	if (this.sign        == otherAccurateDouble.sign &&
    		this.wholePart   == otherAccurateDouble.wholePart &&
    		this.decimalPart == otherAccurateDouble.decimalPart)
    		return true;
    	else
    		return false;
    }
    
    @Override
    public final int hashCode() {
    	
    	// hash code caching
    	if (this.hashCode == 0) {
        	int hc = 41;
          	hc *= 43;
          	hc ^= sign;
            hc *= 43;
            hc ^= Long.valueOf(wholePart).hashCode();
            hc *= 43;
            hc ^= Long.valueOf(decimalPart).hashCode();
            this.hashCode = hc;
    	}
    	return this.hashCode;
    }
    
	@Override
	public final int compareTo(PreciseDouble o) {
		
		// Different signs decide the order alone: -0.5 < 0 < 0.5.
		if (this.sign < o.sign) return -1;
		if (this.sign > o.sign) return 1;
		// From here the magnitudes are compared, reversed for negative values.
		if (this.wholePart > o.wholePart) return this.sign;
   	   	if (this.wholePart < o.wholePart) return -this.sign;
   	   	if (this.decimalPart > o.decimalPart) return this.sign;
   	   	if (this.decimalPart < o.decimalPart) return -this.sign;
   	   	return 0;
	}
}
