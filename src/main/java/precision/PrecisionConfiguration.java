/*
 * Holds two separate tolerances: a decimal accuracy from which an integer scale and an epsilon are
 * derived, and an absolute delta for distances. Each compare method treats values whose difference
 * is below its tolerance as equal.
 */
package precision;

import precision.model.IPrecisionConfiguration;

public final class PrecisionConfiguration implements IPrecisionConfiguration {

	private final int accuracy;
	private final double distanceDelta;
	private final long    iEpsilon;
	private final double  epsilon;

	public PrecisionConfiguration(int accuracy, double distanceDelta)
	{
		if (accuracy < 1 || accuracy > 15) throw new IllegalArgumentException(
				"The number of trusted decimal digits doesn't fit the range [1; 15]."
				);
		this.accuracy = accuracy;
		// With accuracy 4, iEpsilon is 10000 and epsilon is 0.0001; the range check keeps
		// 10^accuracy exact as a long.
		this.iEpsilon = (long)Math.pow(10, accuracy);
		this.epsilon  = 1d / this.iEpsilon;
		this.distanceDelta = distanceDelta;
	}

	public PrecisionConfiguration() {
		this(4, 0.00009);
	}

	@Override
	public int accuracy() { return this.accuracy; }

	@Override
	public long iEpsilon() { return this.iEpsilon; }

	@Override
	public double epsilon() { return this.epsilon; }

	@Override
	public double distanceDelta() { return this.distanceDelta; }

	@Override
	public int compareDistance(double distance1, double distance2) {
		// The test is strict, so with the default delta 0.00009 values 0.00008 apart compare as 0,
		// while values 0.00009 apart do not.
		if (Math.abs(distance1-distance2) < this.distanceDelta) return 0;
		if (distance1 > distance2) return 1;
		return -1;
	}

	@Override
	public int compareWithAccuracy(double value1, double value2) {
		if (Math.abs(value1-value2) < this.epsilon) return 0;
		if (value1 > value2) return 1;
		return -1;
	}
	
}
