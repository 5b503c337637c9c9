/*
 * Checked exception that stores the expected and actual geometry type names as plain strings, and
 * builds its message from them only when getMessage is called.
 */
package spatial.model.elements.set.exception;

/**
 * Raised when the geometry of an element is not of the expected type.
 * 
 */
public class ElementGeometryOfNotValidTypeException extends Exception {

	private static final long serialVersionUID = 553492353501925668L;

	private String expectedType;
	private String actualType;

	public ElementGeometryOfNotValidTypeException(String expectedType, String actualType) {
		super();
		this.expectedType = expectedType;
		this.actualType = actualType;
	}

	@Override
	public String getMessage() {
		// A null type string is appended as the text null, so the message is still produced.
		return new StringBuilder("Element geometry of not a valid type (expected [").append(expectedType)
								.append("], recieved [").append(actualType).append("]).").toString();
	}

}
