/*
 * Marker subtype of IElementSet for nodes; it adds no members of its own.
 */
package spatial.model.elements.set;

public interface INodeSet extends IElementSet{
	
}
