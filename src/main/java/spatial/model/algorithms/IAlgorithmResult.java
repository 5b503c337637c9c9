/*
 * Base for algorithm results: an error flag plus the error messages.
 */
package spatial.model.algorithms;

public interface IAlgorithmResult {
    boolean hasErrors();

    String[] errors();
}
