/*
 * Contract for turning a raw double into a PreciseDouble.
 */
package precision.model;

public interface IPreciseDoubleFactory {
	PreciseDouble create(double value);
}
