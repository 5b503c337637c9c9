/*
 * Checks the node set that a SpatialModel exposes through nodes(). Nodes are added with ensure,
 * found by name or by coordinates, and removed by name. A node that shares its name or its
 * coordinates with one already held must be refused with a matching exception. The first test uses
 * the model made before each test; the others build their own, but all build vectors from that
 * model's precision configuration.
 */
package cga;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import precision.PreciseDoubleFactory;
import precision.model.IPreciseDoubleFactory;

import spatial.NodeFactory;
import spatial.SpatialModel;
import spatial.geometry.Vector3d;
import spatial.model.IElement;
import spatial.model.ISpatialModel;
import spatial.model.elements.INode;
import spatial.model.elements.set.INodeSet;
import spatial.model.elements.set.exception.ElementWithTheSameGeometryAlreadyExistsException;
import spatial.model.elements.set.exception.ElementWithTheSameNameAlreadyExistsException;

class NodeSetFixture {

  private ISpatialModel spatialModel;
  private IPreciseDoubleFactory preciseDoubleFactory;

  @BeforeEach
  void setUpBeforeEach() throws Exception {
    // Recreated before each test, along with the factory, so no test sees nodes added by another.
    spatialModel = new SpatialModel();
    // The factory takes the model's own precision configuration, so test vectors share the
    // settings the model was created with.
    preciseDoubleFactory = new PreciseDoubleFactory(spatialModel.precisionConfiguration());
  }

  @Test
  void testEnsureNotThrows() {
    INodeSet nodes;
    INode nodeA;
    INode nodeB;

    nodes = spatialModel.nodes();
    nodeA = new NodeFactory().create("nodeA", new Vector3d(10, 10, 10, preciseDoubleFactory));
    nodeB = new NodeFactory().create("nodeB", new Vector3d(20, 20, 20, preciseDoubleFactory));

    // Any throwable from ensure becomes a test failure, so adding two nodes with distinct names
    // and coordinates must succeed.
    try {
      INode ensuredNodeA;
      INode ensuredNodeB;

      // ensure returns an IElement, cast back to INode, which must equal the node that was passed
      // in.
      ensuredNodeA = (INode) nodes.ensure(nodeA);
      ensuredNodeB = (INode) nodes.ensure(nodeB);
      assertEquals(nodeA, ensuredNodeA);
      assertEquals(nodeB, ensuredNodeB);
    } catch (Throwable throwable) {
      fail(throwable);
    }
  }

  /**
   * Ensure nodes with the same name cannot be declared.
   */
  @Test
  void testEnsureDuplicateName() {
    ISpatialModel cgaModel;
    INodeSet nodes;
    INode nodeA01;
    INode nodeA02;

    cgaModel = new SpatialModel();
    nodes = cgaModel.nodes();
    nodeA01 = new NodeFactory().create("nodeA", new Vector3d(10, 20, 30, preciseDoubleFactory));
    nodeA02 = new NodeFactory().create("nodeA", new Vector3d(41, 42, 43, preciseDoubleFactory));

    // Both calls share one assertThrows. The set starts empty, so only the second ensure has an
    // earlier node to clash with, and the clash is on name alone because the coordinates differ.
    assertThrows(ElementWithTheSameNameAlreadyExistsException.class, () -> {
      nodes.ensure(nodeA01);
      nodes.ensure(nodeA02);
    });
  }

  /**
   * Ensure nodes with the same coordinates cannot be declared
   */
  @Test
  void testEnsureDuplicateGeometry() {
    ISpatialModel cgaModel;
    INodeSet nodes;
    INode nodeA;
    INode nodeB;

    cgaModel = new SpatialModel();
    nodes = cgaModel.nodes();
    nodeA = new NodeFactory().create("nodeA", new Vector3d(41, 42, 43, preciseDoubleFactory));
    nodeB = new NodeFactory().create("nodeB", new Vector3d(41, 42, 43, preciseDoubleFactory));

    // Here the names differ but both nodes sit at (41, 42, 43), so the second ensure must raise
    // the geometry exception instead of the name one.
    assertThrows(ElementWithTheSameGeometryAlreadyExistsException.class, () -> {
      nodes.ensure(nodeA);
      nodes.ensure(nodeB);
    });
  }

  @Test
  void testContains() {
    ISpatialModel cgaModel;
    INodeSet nodes;
    INode nodeA;
    INode nodeB;

    cgaModel = new SpatialModel();
    nodes = cgaModel.nodes();
    nodeA = new NodeFactory().create("nodeA", new Vector3d(41, 42, 43, preciseDoubleFactory));
    nodeB = new NodeFactory().create("nodeB", new Vector3d(43, 42, 41, preciseDoubleFactory));

    try {
      // Checked before any ensure, so contains must return false on an empty set rather than fail.
      assertFalse(nodes.contains("nodeC"));
      nodes.ensure(nodeA);
      nodes.ensure(nodeB);
      assertTrue(nodes.contains("nodeA"));
      assertTrue(nodes.contains("nodeB"));
      assertFalse(nodes.contains("nodeC"));
    } catch (Throwable throwable) {
      fail(throwable);
    }
  }

  @Test
  void testGet() {
    ISpatialModel cgaModel;
    INodeSet nodes;
    INode nodeA;
    INode nodeB;

    cgaModel = new SpatialModel();
    nodes = cgaModel.nodes();
    nodeA = new NodeFactory().create("nodeA", new Vector3d(41, 42, 43, preciseDoubleFactory));
    nodeB = new NodeFactory().create("nodeB", new Vector3d(43, 42, 41, preciseDoubleFactory));

    try {
      IElement nodeAByName;
      IElement nodeBByName;
      IElement noNodeByName;

      IElement nodeAByGeometry;
      IElement nodeBByGeometry;
      IElement noNodeByGeometry;

      // On the empty set, lookups by name and by coordinates must both return null rather than
      // throw.
      noNodeByName = nodes.get("nodeC");
      noNodeByGeometry = nodes.get(new Vector3d(43, 43, 43, preciseDoubleFactory));
      assertNull(noNodeByName);
      assertNull(noNodeByGeometry);

      nodes.ensure(nodeA);
      nodes.ensure(nodeB);
      nodeAByName = nodes.get("nodeA");
      nodeBByName = nodes.get("nodeB");
      noNodeByName = nodes.get("nodeC");
      // These lookups pass new Vector3d instances, so the set must match geometry by value.
      nodeAByGeometry = nodes.get(new Vector3d(41, 42, 43, preciseDoubleFactory));
      nodeBByGeometry = nodes.get(new Vector3d(43, 42, 41, preciseDoubleFactory));
      noNodeByGeometry = nodes.get(new Vector3d(43, 43, 43, preciseDoubleFactory));

      assertNotNull(nodeAByName);
      assertNotNull(nodeBByName);
      assertNull(noNodeByName);

      assertNotNull(nodeAByGeometry);
      assertNotNull(nodeBByGeometry);
      assertNull(noNodeByGeometry);

      // For the same node, the lookups by name and by geometry must reach equal elements.
      assertEquals(nodeAByName, nodeAByGeometry);
      assertEquals(nodeBByName, nodeBByGeometry);
    } catch (Throwable throwable) {
      fail(throwable);
    }
  }

  @Test
  void testRemove() {
    ISpatialModel cgaModel;
    INodeSet nodes;
    INode nodeA;
    INode nodeB;

    cgaModel = new SpatialModel();
    nodes = cgaModel.nodes();
    nodeA = new NodeFactory().create("nodeA", new Vector3d(41, 42, 43, preciseDoubleFactory));
    nodeB = new NodeFactory().create("nodeB", new Vector3d(43, 42, 41, preciseDoubleFactory));

    try {
      IElement nodeAByName;
      IElement nodeBByName;

      nodes.ensure(nodeA);
      nodes.ensure(nodeB);

      // Removing nodeA must leave nodeB findable. Removing nodeB afterwards leaves neither name in
      // the set.
      nodes.remove("nodeA");
      nodeAByName = nodes.get("nodeA");
      nodeBByName = nodes.get("nodeB");
      assertNull(nodeAByName);
      assertNotNull(nodeBByName);

      nodes.remove("nodeB");
      nodeAByName = nodes.get("nodeA");
      nodeBByName = nodes.get("nodeB");
      assertNull(nodeAByName);
      assertNull(nodeBByName);
    } catch (Throwable throwable) {
      fail(throwable);
    }
  }
}
