/*
 * Holds the elements filed under one geometry hash code, so that unequal geometries sharing a hash
 * can live together. Entries sit in an array that grows by one slot per add. Lookups scan the
 * array with equals, and uniqueness of both name and geometry is enforced inside the container.
 */
package spatial.model.elements.set;

import java.util.Arrays;

import spatial.model.IElement;
import spatial.model.IGeometry;
import spatial.model.elements.set.exception.ElementWithTheSameGeometryAlreadyExistsException;
import spatial.model.elements.set.exception.ElementWithTheSameNameAlreadyExistsException;

final class CollidedElementsContainer{
	private int key;
	private IElement[] elements;
	private int size;
	public CollidedElementsContainer(int key, IElement element){
		this.key = key;
		this.elements = new IElement[1]; 
		elements[0] = element;
		size = 1;
	}
	
	public int key(){
		return key;
	}
	
	public IElement[] elements(){
		return elements;
	}
	
	//NeedImprovements: too long method
	public void addElement(IElement element) throws ElementWithTheSameNameAlreadyExistsException, ElementWithTheSameGeometryAlreadyExistsException{
		// Each entry's name is checked before its geometry. The same name with an equal geometry
		// returns without adding. The same name with a different geometry throws. A different name
		// with an equal geometry throws the geometry exception.
		for(int i =0; i< size; i++){
			IElement collectionElement = elements[i];
			if(collectionElement.name().equals(element.name())){
				if(!collectionElement.geometry().equals(element.geometry())){
					throw new ElementWithTheSameNameAlreadyExistsException(element.name(), 
							collectionElement.toString(), 
							element.toString());
				}else{
					return;
				}
			}
			if(collectionElement.geometry().equals(element.geometry())){
				throw new ElementWithTheSameGeometryAlreadyExistsException(element.geometry().toString(), collectionElement.name(), element.name());
			}
		}
		
		// The array grows by exactly one slot, so every add past capacity copies the whole array.
		if(size == elements.length){
			elements = Arrays.copyOf(elements, elements.length + 1);
		}
		elements[size] = element;
		size++;
	}
	
	public IElement get(IGeometry geometry){
		for(int i =0; i < size; i++){
			if(elements[i].geometry().equals(geometry)){
				return elements[i];
			}
		}
		return null;
	}
	
	public void remove(IGeometry geometry){
		int i = 0;
		for(; i < size; i++){
			if(elements[i].geometry().equals(geometry)){
				break;
			}
		}
		
		if (i == size){
			return;
		}
		
		if(elements[i].geometry().equals(geometry)){
			// Later slots are shifted left by one, but the array never shrinks, so elements() can
			// return slots at or past size.
			for(int j = i + 1; j < elements.length; j++){
				elements[j - 1] = elements[j];
			}
			if(size >0){
				size--;
			}
		}else{
			return;
		}
	}
}
