/*
 * 2D polygon whose edges are built as Edge2d objects joining consecutive vertices.
 */
package spatial.geometry;

public final class Polygon2d 
extends PolygonXd<Vector2d, Edge2d>
{
	public Polygon2d(final Vector2d[] vertices)
	{
		super(vertices);
	}

	@Override
	protected Edge2d newE(Vector2d a, Vector2d b)
	{
		return new Edge2d(a, b);
	}
}
