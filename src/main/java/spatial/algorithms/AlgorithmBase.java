package spatial.algorithms;

import java.util.ArrayList;
import java.util.List;

import precision.model.IPrecisionConfiguration;

/**
 * Base for algorithms. A subclass stores its inputs and calls calculate(), which runs
 * calculateInternal() and builds the errors result if an error was added, else the result.
 */
public abstract class AlgorithmBase<R> {

	protected final IPrecisionConfiguration precisionConfiguration;
	/**
	 * There is one list per instance and calculate clears it, so one instance must not run two
	 * calculations at once.
	 */
	private final List<String> errors = new ArrayList<>();

	protected AlgorithmBase(final IPrecisionConfiguration precisionConfiguration) {
		this.precisionConfiguration = precisionConfiguration;
	}

	protected R calculate() {
		// Errors of an earlier call on the same instance do not carry into this one.
		this.errors.clear();
		calculateInternal();
		// A single error drops the whole result, and constructResult is not called then.
		if (!this.errors.isEmpty()) return constructErrorsResult();
		return constructResult();
	}

	protected abstract void calculateInternal();

	protected abstract R constructResult();

	protected abstract R constructErrorsResult();

	protected void addError(final String error) {
		this.errors.add(error);
	}

	protected void addErrors(final String[] errors) {
		for (final String error : errors) addError(error);
	}

	/**
	 * Returns a new array, so changes to it leave the stored errors unchanged.
	 */
	protected String[] errors() {
		return this.errors.toArray(new String[0]);
	}

}
