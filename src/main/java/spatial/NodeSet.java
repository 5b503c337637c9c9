/*
 * Element set that reports Vector3d as its geometry class to the base set.
 */
package spatial;

import spatial.geometry.Vector3d;
import spatial.model.elements.set.ElementsSetBase;
import spatial.model.elements.set.INodeSet;

final class NodeSet extends ElementsSetBase implements INodeSet {

	@Override
	protected Class geometryClass() {
		return Vector3d.class;
	}

}
