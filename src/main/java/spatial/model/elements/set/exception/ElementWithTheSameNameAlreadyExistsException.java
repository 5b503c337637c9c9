package spatial.model.elements.set.exception;

/**
 * Raised when lines set already contains an element which name matches an
 * element added to the set.
 * 
 */
public class ElementWithTheSameNameAlreadyExistsException extends Exception{

	private static final long serialVersionUID = -3342215696257805049L;
	
	private String elementName;
	private String addedGeometry;
	private String existedGeometry;

	/**
	 * All three arguments are stored unchecked, so a null appears as "null".
	 */
	public ElementWithTheSameNameAlreadyExistsException(String elementName, String addedGeometry, String existedGeometry) {
		super();
		this.elementName = elementName;
		this.addedGeometry = addedGeometry;
		this.existedGeometry = existedGeometry;
	}

	@Override
	public String getMessage() {
		// The message is built on every call from the fields, since super() received none; the
		// order is name, added geometry, then existing geometry.
		return new StringBuilder("Element with the same name but different geometry alredy exists in the model ([").append(elementName)
								.append("][").append(addedGeometry).append("][").append(existedGeometry).append("]).").toString();
	}
}
