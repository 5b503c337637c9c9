/*
 * Element set that reports Edge3d as its geometry class to the base set.
 */
package spatial;

import spatial.geometry.Edge3d;
import spatial.model.elements.set.ElementsSetBase;
import spatial.model.elements.set.IEdgeSet;

final class EdgeSet extends ElementsSetBase implements IEdgeSet {

	@Override
	protected Class geometryClass() {
		return Edge3d.class;
	}

}
