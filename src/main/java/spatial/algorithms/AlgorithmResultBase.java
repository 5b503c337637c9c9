package spatial.algorithms;

import spatial.model.algorithms.IAlgorithmResult;

/**
 * Base for algorithm results that carry an optional array of error messages, where a null array
 * and a zero-length array both mean no errors.
 */
public abstract class AlgorithmResultBase implements IAlgorithmResult {

	protected final String[] errors;
	
	protected AlgorithmResultBase() {
		this.errors = null;
	}
	
	public AlgorithmResultBase(final String[] errors) {
		this.errors = errors;
	}
	
	@Override
	public boolean hasErrors() {
		if (this.errors != null && this.errors.length > 0) return true;
		return false;
	}

	@Override
	public String[] errors() {
		return this.errors;
	}

}
