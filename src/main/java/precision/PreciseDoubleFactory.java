/*
 * Produces PreciseDouble values that all share the one precision configuration fixed at
 * construction, so each value is decomposed to the same number of decimal digits.
 */
package precision;

import java.security.InvalidParameterException;

import precision.model.IPreciseDoubleFactory;
import precision.model.IPrecisionConfiguration;
import precision.model.PreciseDouble;

public final class PreciseDoubleFactory implements IPreciseDoubleFactory {
	
	private IPrecisionConfiguration precisionConfiguration;
	
	public PreciseDoubleFactory(final IPrecisionConfiguration precisionConfiguration) {
		// A null configuration is rejected here, because every created value depends on it.
		if (precisionConfiguration == null) throw new InvalidParameterException();		
		this.precisionConfiguration = precisionConfiguration;
	}
	
	@Override
	public PreciseDouble create(double value) {
		return new PreciseDouble(value, this.precisionConfiguration);
	}

}
