package spatial.geometry;

public enum ClockWiseType
{
	/// <summary>
	/// Clock-Wise type is not computed yet for the polygon.
	/// </summary>
	NotSet,
	/// <summary>
	/// Not applicable for polygons, whose orientation is not collinear with the given plane normal.
	/// </summary>
	NotApplicable,
	/**
	 * Clock-Wise type for polygon whose summed edge normal points against the given plane normal.
	 */
	ClockWise,
	/// <summary>
	/// Counter Clock-Wise type for polygon with its computed clock-wise type.
	/// </summary>
	CounterClockWise
}
