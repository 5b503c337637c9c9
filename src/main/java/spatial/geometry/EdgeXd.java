/*
 * Base for directed edges that hold a start vertex A and an end vertex B of any vector type;
 * Edge2d and Edge3d implement edgeVector as B − A.
 */
package spatial.geometry;

import precision.model.IPrecisionConfiguration;

import spatial.model.IGeometry;

abstract class EdgeXd<V> implements IGeometry
{
	protected final V vectorA;
	protected final V vectorB;
	
	public EdgeXd(final V vectorA, final V vectorB)
	{
		this.vectorA = vectorA;
		this.vectorB = vectorB;
	}
	
	public final V vectorA() {
		return vectorA;
	}
	
	public final V vectorB() {
		return vectorB;
	}
	
		
	public abstract V edgeVector(final IPrecisionConfiguration precisionConfiguration);
	
}
