/*
 * Connects two nodes in a fixed order. Its name is built from the node names, while its equality
 * and hash depend only on the two nodes, in that order.
 */
package spatial;

import spatial.geometry.Edge3d;
import spatial.model.IGeometry;
import spatial.model.elements.IEdge;
import spatial.model.elements.INode;

final class Edge implements IEdge {

	private INode nodeA;
	private INode nodeB;
	private String name;
	
	public Edge(final INode nodeA, final INode nodeB) {
		if (nodeA == null) throw new IllegalArgumentException("nodeA");
		if (nodeB == null) throw new IllegalArgumentException("nodeB");
		this.nodeA = nodeA;
		this.nodeB = nodeB;
		// The names are joined with no separator, so nodes "A" and "B" give "AB".
		this.name = nodeA.name() + nodeB.name();
	}
	
	public Edge(final String name, Edge3d geometry) {
	}
	
	@Override
	public INode nodeA() { return this.nodeA; }

	@Override
	public INode nodeB() {	return this.nodeB; }

	@Override
	public String name() { return this.name; }

	@Override
	public IGeometry geometry() {
		return null;
	}

	@Override
	public int hashCode() {
		// Uses the same 41/43 mixing as Node, folding in nodeA before nodeB, so swapping the nodes
		// usually changes the hash.
		int hc = 41;
		hc *= 43;
		hc += nodeA.hashCode();
		hc *= 43;
		hc += nodeB.hashCode();
		return hc;
	}
	
	@Override
	public boolean equals(Object obj) {
    	if (obj == null || this.getClass() != obj.getClass())
    		return false;
       	final Edge otherEdge = (Edge) obj;
    	if (this == obj) return true;
    	// Order counts: an edge from A to B does not equal one from B to A, and names are not
    	// compared.
    	if (this.nodeA.equals(otherEdge.nodeA) && this.nodeB.equals(otherEdge.nodeB)) return true;
    	return false;
    }

	@Override
	public String toString() {
		return this.name;
	}

}
