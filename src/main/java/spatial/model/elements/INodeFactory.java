/*
 * Declares creation of an INode from a name string and a Vector3d point.
 */
package spatial.model.elements;

import spatial.geometry.Vector3d;

public interface INodeFactory{
	INode create(String nodeName, Vector3d point);
}
