/*
 * Contract for a collection of named elements: ensure adds an element or returns the one already
 * stored, lookups work by name or by geometry, and removal works by name.
 */
package spatial.model.elements.set;

import spatial.model.IElement;
import spatial.model.IGeometry;
import spatial.model.elements.set.exception.ElementGeometryOfNotValidTypeException;
import spatial.model.elements.set.exception.ElementWithTheSameGeometryAlreadyExistsException;
import spatial.model.elements.set.exception.ElementWithTheSameNameAlreadyExistsException;

public interface IElementSet {
	/**
	 * ElementsSetBase checks the geometry class first, then the name, then the geometry, throwing
	 * the matching exception for each conflict.
	 */
	IElement ensure(IElement element) throws ElementWithTheSameNameAlreadyExistsException, ElementWithTheSameGeometryAlreadyExistsException, ElementGeometryOfNotValidTypeException;
	
	boolean contains(String name);
	
	IElement get(String name);
	
	IElement get(IGeometry geometry) throws ElementGeometryOfNotValidTypeException;
	
	void remove(String name);
}
