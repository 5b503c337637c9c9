/*
 * Keeps elements unique by name and by geometry, limited to the one geometry class a subclass
 * supplies. A name map gives direct lookup. A map from geometry hashCode to
 * CollidedElementsContainer resolves geometry lookups, comparing by equals within a bucket. Every
 * method keeps both maps in step, so a geometry's hashCode must match its equals and must not
 * change while the element is stored.
 */
package spatial.model.elements.set;

import java.util.HashMap;

import spatial.model.IElement;
import spatial.model.IGeometry;
import spatial.model.elements.set.exception.ElementGeometryOfNotValidTypeException;
import spatial.model.elements.set.exception.ElementWithTheSameGeometryAlreadyExistsException;
import spatial.model.elements.set.exception.ElementWithTheSameNameAlreadyExistsException;

public abstract class ElementsSetBase implements IElementSet{
	/**
	 * Keyed by the geometry's hashCode rather than the geometry itself, so unequal geometries with
	 * the same hash share one container.
	 */
	private HashMap<Integer, CollidedElementsContainer> geometryToElement;
	private HashMap<String, IElement> nameToElement;
	
	public ElementsSetBase(){
		geometryToElement = new HashMap<Integer, CollidedElementsContainer>();
		nameToElement = new HashMap<String, IElement>();
	}
	
	protected abstract Class geometryClass();
	
	@Override
	public IElement ensure(IElement element) throws ElementWithTheSameNameAlreadyExistsException, ElementWithTheSameGeometryAlreadyExistsException, ElementGeometryOfNotValidTypeException {
		// Compares exact classes, so a subclass of geometryClass() is rejected just like an
		// unrelated type.
		if(geometryClass() != element.geometry().getClass()){
			throw new ElementGeometryOfNotValidTypeException(geometryClass().getName(), 
					element.geometry().getClass().getName());
		}
		// Calling ensure again with the same name and an equal geometry returns the element
		// already stored, so the call is idempotent.
		IElement existedElement = nameToElement.get(element.name());
		if(existedElement != null){
			if(!existedElement.geometry().equals(element.geometry())){
				throw new ElementWithTheSameNameAlreadyExistsException(element.name(), 
						element.geometry().toString(), 
							existedElement.geometry().toString());
			} else{
				return existedElement;
			}
		}
		int geometryHash = element.geometry().hashCode();
		CollidedElementsContainer collidedElementsContainer = geometryToElement.get(geometryHash); 
		if(collidedElementsContainer == null){
			collidedElementsContainer = new CollidedElementsContainer(geometryHash, element);
			geometryToElement.put(geometryHash, collidedElementsContainer);
			nameToElement.put(element.name(), element);
		}else{
			// addElement can throw on a duplicate geometry before it changes anything. The name
			// map is updated only afterwards, so a failed ensure leaves both maps unchanged.
			collidedElementsContainer.addElement(element);
			nameToElement.put(element.name(), element);
		}
		return element;
	}
	
	@Override
	public boolean contains(String name) {
		return nameToElement.containsKey(name);
	}
	
	@Override
	public IElement get(String name){
		return nameToElement.get(name);
	}
	
	@Override
	public IElement get(IGeometry geometry) throws ElementGeometryOfNotValidTypeException{
		if(geometryClass() != geometry.getClass()){
			throw new ElementGeometryOfNotValidTypeException(geometryClass().getName(), 
					geometry.getClass().getName());
		}
		CollidedElementsContainer collidedElementsContainer = geometryToElement.get(geometry.hashCode());
		if(collidedElementsContainer != null){
			return collidedElementsContainer.get(geometry);
		}else{
			return null;
		}
	}
	
	@Override
	public void remove(String name){
		IElement existedElement = nameToElement.get(name);
		if(existedElement != null){
			// The container is found by the stored geometry's current hash. A container left empty
			// stays in the map and is reused by a later ensure with that hash.
			CollidedElementsContainer collidedElementsContainer = geometryToElement.get(existedElement.geometry().hashCode());
			collidedElementsContainer.remove(existedElement.geometry());
			nameToElement.remove(name);
		}
	}
}
