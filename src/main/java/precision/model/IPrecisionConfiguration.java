/*
 * Contract exposing the precision tolerances and the comparisons that apply them to doubles.
 */
package precision.model;

public interface IPrecisionConfiguration {
	int accuracy();
	long iEpsilon();
	double epsilon();
	double distanceDelta();
	int compareDistance(double distance1, double distance2);
	int compareWithAccuracy(double value1, double value2);
}
