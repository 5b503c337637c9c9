/*
 * Empty marker type for the geometry returned by IElement.geometry.
 */
package spatial.model;

public interface IGeometry {
}
