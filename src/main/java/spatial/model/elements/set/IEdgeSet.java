/*
 * Marker subtype of IElementSet for edges; it adds no members of its own.
 */
package spatial.model.elements.set;

public interface IEdgeSet extends IElementSet{

}
