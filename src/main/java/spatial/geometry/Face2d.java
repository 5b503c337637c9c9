package spatial.geometry;

import spatial.model.IGeometry;

/**
 * Face holds at least one polygon; the array is stored as given, not copied.
 */
public final class Face2d implements IGeometry
{
	private final Polygon2d[] polygons;

	/// <summary>
	/// Face is constructing from array of polygons, not vertices.
	/// </summary>
	/// <param name="polygons">Polygons, describing the smooth face variation.</param>
	public Face2d(final Polygon2d[] polygons)
	{
		if (polygons == null) 
		{
			throw new IllegalArgumentException("The Polygons are not defined.");
		}

		if (polygons.length == 0)
		{
			throw new IllegalArgumentException("Face can't be create from zero polygons.");
		}

		// Array is shared with the caller, and polygons() hands back the same reference.
		this.polygons = polygons;
	}

	public Polygon2d[] polygons()
	{
		return this.polygons;
	}
}
