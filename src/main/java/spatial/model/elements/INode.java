/*
 * Marker subtype of IElement for nodes; it declares no members of its own.
 */
package spatial.model.elements;

import spatial.model.IElement;

public interface INode extends IElement {

}
