/*
 * Checks nodes built by NodeFactory from a name and a Vector3d. The name and geometry must read
 * back, hash codes must differ when the name or geometry differs, and nodes with the same name and
 * coordinates must be equal. Vectors here are built through a PreciseDoubleFactory rather than
 * from the precision configuration directly.
 */
package cga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import precision.PreciseDoubleFactory;
import precision.PrecisionConfiguration;
import precision.model.IPreciseDoubleFactory;
import precision.model.IPrecisionConfiguration;

import spatial.NodeFactory;
import spatial.geometry.Vector3d;
import spatial.model.elements.INode;

class NodeFixture {

  private IPrecisionConfiguration precisionConfiguration;
  private IPreciseDoubleFactory preciseDoubleFactory;

  /**
   * Runs before every test, so each test gets its own configuration and factory.
   */
  @BeforeEach
  void setUpBeforeEach() throws Exception {
    precisionConfiguration = new PrecisionConfiguration(4, 0.000090);
    preciseDoubleFactory = new PreciseDoubleFactory(precisionConfiguration);
  }

  @Test
  void testGetName() {
    INode node;

    node = new NodeFactory().create("nodeA", new Vector3d(10, 20, 30, preciseDoubleFactory));
    assertEquals("nodeA", node.name());
  }

  @Test
  void testGetGeometry() {
    INode node;

    node = new NodeFactory().create("nodeA", new Vector3d(10, 20, 30, preciseDoubleFactory));
    // A separately built vector with the same coordinates must equal the node's geometry, so
    // geometry is compared by value, not by identity.
    assertEquals(new Vector3d(10, 20, 30, preciseDoubleFactory), node.geometry());
  }

  /**
   * Check if proper hash codes are created for:<br/>
   * - the same element but different geometry,<br/>
   * - the same element but different name.
   */
  @Test
  void testHashCode() {
    INode n01, n02, n03;
    int hashCode01, hashCode02, hashCode03;

    n01 = new NodeFactory().create("nodeA", new Vector3d(10, 20, 30, preciseDoubleFactory));
    hashCode01 = n01.hashCode();

    n02 = new NodeFactory().create("nodeA", new Vector3d(10, 10, 10, preciseDoubleFactory));
    hashCode02 = n02.hashCode();

    n03 = new NodeFactory().create("nodeB", new Vector3d(10, 10, 10, preciseDoubleFactory));
    hashCode03 = n03.hashCode();

    // n01 and n02 differ only in geometry, n02 and n03 only in name, and n01 and n03 in both; all
    // three hash codes are expected to be distinct.
    assertNotEquals(hashCode01, hashCode02);
    assertNotEquals(hashCode01, hashCode03);
    assertNotEquals(hashCode02, hashCode03);
  }

  @Test
  void testEqualsObject() {
    INode nodeA;
    INode nodeDvA;

    nodeA = new NodeFactory().create("nodeA", new Vector3d(10, 20, 30, preciseDoubleFactory));
    nodeDvA = new NodeFactory().create("nodeA", new Vector3d(10, 20, 30, preciseDoubleFactory));
    // Two distinct instances built from the same name and coordinates must compare equal.
    assertEquals(nodeA, nodeDvA);
  }

}
