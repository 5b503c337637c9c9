/*
 * Checked exception that holds a geometry text and two element names. The superclass gets no
 * message, so all reporting goes through the overridden getMessage, which joins the three values
 * in brackets.
 */
package spatial.model.elements.set.exception;

/**
 * Raised when lines set already contains an element which geometry matches an
 * element added to the set.
 * 
 */
public class ElementWithTheSameGeometryAlreadyExistsException extends Exception{

	private static final long serialVersionUID = 7285167654967663286L;
	
	private String existedElementName;
	private String addedElementName;
	private String geometry;

	public ElementWithTheSameGeometryAlreadyExistsException(String geometry, String existedElementName, String addedElementName) {
		super();
		this.existedElementName = existedElementName;
		this.addedElementName = addedElementName;
		this.geometry = geometry;
	}

	@Override
	public String getMessage() {
		// The brackets run geometry, added name, existing name. This differs from the
		// constructor's argument order of geometry, existing name, added name.
		return new StringBuilder("Element with the same geometry already exists in the model under different name ([").append(geometry)
								.append("][").append(addedElementName).append("][").append(existedElementName).append("]).").toString();
	}
}
