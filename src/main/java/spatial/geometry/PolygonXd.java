/*
 * Generic polygon that holds at least three vertices and creates its edges on demand through the
 * subclass factory newE. Edge i joins vertex i to vertex i+1, and the last edge wraps back to the
 * first vertex, so n vertices give n edges. getEdge and the enumerator both follow this rule.
 */
package spatial.geometry;

import java.util.Enumeration;
import java.util.NoSuchElementException;

import spatial.model.IGeometry;

abstract class PolygonXd<V, E>
implements IGeometry
{
	private final V[] vertices;

	protected PolygonXd(final V[] vertices)
	{
		if (vertices == null) 
		{
			throw new IllegalArgumentException("Polygon vertices are not defined.");
		}

		if (vertices.length < 3)
		{
			throw new IllegalArgumentException("Defined less than 3 vertices for polygon.");
		}

		this.vertices = vertices;
	}

	public final V[] vertices()
	{
		return vertices;
	}

	public final Enumeration<E> edgesEnumerator()
	{
		return new EdgesEnumerator(vertices, this);
	}

	public final E getEdge(int index)
	{
		if (index >= vertices.length || index < 0)
		{
			throw new NoSuchElementException();
		}
		// The post-increment makes the second index index+1, and the modulo wraps it; with 4
		// vertices, index 3 gives the edge from vertex 3 to vertex 0.
		return newE(vertices[index++], vertices[index % vertices.length]);
	}

	protected abstract E newE(final V a, final V b);
	
	class EdgesEnumerator implements Enumeration<E>
	{
		private V[] vertices;
		private int index;
		private PolygonXd<V, E> polygon;

		public EdgesEnumerator(final V[] vertices, PolygonXd<V, E> polygon)
		{
			if (vertices == null) 
			{
				throw new IllegalArgumentException("Polygon is not defined.");
			}

			this.vertices = vertices;
			this.index = 0;
			this.polygon = polygon;
		}

		@Override
		public boolean hasMoreElements()
		{
			if (index < vertices.length)
			{
				return true;
			}
			return false;
		}

		@Override
		public E nextElement()
		{
			if (index == vertices.length)
			{
				throw new NoSuchElementException();
			}

			// Each call advances index while building the edge, so the enumeration ends after the
			// closing edge from the last vertex back to vertex 0.
			return polygon.newE(vertices[index++], vertices[index % vertices.length]);
		}
	}
}
