/*
 * A named point that wraps a Vector3d position with a required name. Two nodes are equal only when
 * both the vector and the name match.
 */
package spatial;

import java.security.InvalidParameterException;

import spatial.geometry.Vector3d;
import spatial.model.IGeometry;
import spatial.model.elements.INode;

import utils.StringUtils;

final class Node implements INode {

	private final Vector3d vector;
	private final String name;
	
	public Node(final String name, final Vector3d vector) {
		// Null or empty names and null vectors are rejected, so equals, hashCode and toString can
		// use both fields without checks.
		if (StringUtils.isNullOrEmpty(name)) throw new InvalidParameterException("name");
		if (vector == null) throw new InvalidParameterException("vector");
		this.name = name;
		this.vector = vector;
	}

	@Override
	public final String name() { return this.name; }

	@Override
	public final IGeometry geometry() { return vector; }

	@Override
	public final int hashCode() { return (41 * 43 + vector.hashCode()) * 43 + this.name.hashCode(); }

	@Override
	public final boolean equals(Object obj) {
    	if (obj == null || this.getClass() != obj.getClass()) return false;
       	final Node otherNode = (Node) obj;
    	if (this == obj) return true;
    	if (this.vector.equals(otherNode.vector) && this.name.equals(otherNode.name)) return true;
    	return false;
    }
	
	@Override
	public final String toString() {
		return this.name + "(" + this.vector.toString() + ")";
	}

}
