/*
 * Declares an element that refers to two nodes, exposed as nodeA and nodeB.
 */
package spatial.model.elements;

import spatial.model.IElement;

public interface IEdge extends IElement {
	INode nodeA();
	INode nodeB();
}
