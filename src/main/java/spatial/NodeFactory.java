/*
 * Exposes creation of package-private Node objects through the public factory interface.
 */
package spatial;

import spatial.geometry.Vector3d;
import spatial.model.elements.INode;
import spatial.model.elements.INodeFactory;

public final class NodeFactory implements INodeFactory {

	@Override
	public INode create(final String name, final Vector3d vector) {
		return new Node(name, vector);
	}
	
}
