/*
 * Declares a named model element that exposes its IGeometry.
 */
package spatial.model;

public interface IElement {
    String name();

    IGeometry geometry();
}
