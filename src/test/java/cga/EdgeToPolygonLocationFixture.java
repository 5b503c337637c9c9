/*
 * Checks how EdgeToPolygonLocationAlgorithm classifies an edge against one concave seven-vertex
 * polygon, with all points at z = 0 and the normal (0, 0, 1). Each test builds its edges and runs
 * each one through a new algorithm instance. It collects every result and only then asserts a
 * single location kind for all of them. Edges inside are expected to be Interior even where they
 * touch the boundary, and edges outside are Exterior even where they touch it. Edges that cross
 * the boundary or run along a side are expected to be Error.
 */
package cga;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import precision.PrecisionConfiguration;
import precision.model.IPrecisionConfiguration;

import spatial.algorithms.edgeToPolygonLocation.EdgeToPolygonLocationAlgorithm;
import spatial.geometry.Edge3d;
import spatial.geometry.Polygon3d;
import spatial.geometry.Vector3d;
import spatial.model.algorithms.edgeToPolygonLocation.EdgeToPolygonLocationKind;
import spatial.model.algorithms.edgeToPolygonLocation.IEdgeToPolygonLocationAlgorithm;
import spatial.model.algorithms.edgeToPolygonLocation.IEdgeToPolygonLocationResult;

class EdgeToPolygonLocationFixture {

  private static IPrecisionConfiguration precisionConfiguration;

  @BeforeAll
  static void setUpBeforeClass() throws Exception {
    precisionConfiguration = new PrecisionConfiguration(4, 0.0001);
  }

  /**
   * Builds a new polygon on each call. The reflex vertices (17.5, 10), (20, 17.5) and (12.5, 17.5)
   * make it concave, cutting one notch into the right side and one into the top.
   */
  Polygon3d getPolygon() {
    return new Polygon3d(new Vector3d[] {
      new Vector3d(5, 5, 0, precisionConfiguration),
      new Vector3d(25, 5, 0, precisionConfiguration),
      new Vector3d(17.5, 10, 0, precisionConfiguration),
      new Vector3d(20, 17.5, 0, precisionConfiguration),
      new Vector3d(25, 22.5, 0, precisionConfiguration),
      new Vector3d(12.5, 17.5, 0, precisionConfiguration),
      new Vector3d(5, 22.5, 0, precisionConfiguration)
    });
  }

  @Test
  void testCalculate01() {
    Polygon3d polygon;
    Edge3d[] testEdges;
    IEdgeToPolygonLocationResult[] results;

    polygon = getPolygon();
    // Cases, in order: an edge wholly inside; one from vertex (5, 5) inward, then the same edge
    // reversed, so direction must not change the result; one from (21.25, 7.5) on side (25, 5) to
    // (17.5, 10) down to (15, 5) on the bottom side; the diagonal between vertices (17.5, 10) and
    // (12.5, 17.5); and a vertical edge whose ends are both inside and which passes through the
    // reflex vertex (17.5, 10).
    testEdges = new Edge3d[] {
      new Edge3d(new Vector3d(7.5, 12.5, 0, precisionConfiguration),
        new Vector3d(12.5, 12.5, 0, precisionConfiguration)),
      new Edge3d(new Vector3d(5, 5, 0, precisionConfiguration),
        new Vector3d(10, 7.5, 0, precisionConfiguration)),
      new Edge3d(new Vector3d(10, 7.5, 0, precisionConfiguration),
        new Vector3d(5, 5, 0, precisionConfiguration)),
      new Edge3d(new Vector3d(21.25, 7.5, 0, precisionConfiguration),
        new Vector3d(15, 5, 0, precisionConfiguration)),
      new Edge3d(new Vector3d(17.5, 10, 0, precisionConfiguration),
        new Vector3d(12.5, 17.5, 0, precisionConfiguration)),
      new Edge3d(new Vector3d(17.5, 12.5, 0, precisionConfiguration),
        new Vector3d(17.5, 7.5, 0, precisionConfiguration))
    };
    final var planeNormalUnitVector = new Vector3d(0, 0, 1, precisionConfiguration);
    results = new IEdgeToPolygonLocationResult[testEdges.length];

    for (int i = 0; i < testEdges.length; i++) {
      IEdgeToPolygonLocationAlgorithm algorithm = new EdgeToPolygonLocationAlgorithm(precisionConfiguration);

      IEdgeToPolygonLocationResult result =
        algorithm.calculate(planeNormalUnitVector, polygon, testEdges[i]);

      results[i] = result;
    }

    // Results are all gathered before asserting, so the message index i names the first edge whose
    // kind differs.
    for (int i = 0; i < results.length; i++) {
      assertEquals(EdgeToPolygonLocationKind.Interior, results[i].locationKind(),
        "Not expected result for " + i);
    }
  }

  @Test
  void testCalculate02() {
    Polygon3d polygon;
    Edge3d[] testEdges;
    IEdgeToPolygonLocationResult[] results;

    polygon = getPolygon();
    // Cases, in order: an edge wholly above the polygon, at y = 25 against a top of 22.5; one from
    // (8.75, 20) on side (12.5, 17.5) to (5, 22.5) out into the top notch, plus its reverse; and
    // one from (22.5, 20) on side (20, 17.5) to (25, 22.5) down to vertex (25, 5). That last edge
    // spans the right notch and touches the boundary only at its ends.
    testEdges = new Edge3d[] {
      new Edge3d(new Vector3d(7.5, 25, 0, precisionConfiguration),
        new Vector3d(12.5, 25, 0, precisionConfiguration)),
      new Edge3d(new Vector3d(8.75, 20, 0, precisionConfiguration),
        new Vector3d(12.5, 22.5, 0, precisionConfiguration)),
      new Edge3d(new Vector3d(12.5, 22.5, 0, precisionConfiguration),
        new Vector3d(8.75, 20, 0, precisionConfiguration)),
      new Edge3d(new Vector3d(22.5, 20, 0, precisionConfiguration),
        new Vector3d(25, 5.0, 0, precisionConfiguration))
    };
    final var planeNormalUnitVector = new Vector3d(0, 0, 1, precisionConfiguration);
    results = new IEdgeToPolygonLocationResult[testEdges.length];

    for (int i = 0; i < testEdges.length; i++) {
      IEdgeToPolygonLocationAlgorithm algorithm = new EdgeToPolygonLocationAlgorithm(precisionConfiguration);

      IEdgeToPolygonLocationResult result =
        algorithm.calculate(planeNormalUnitVector, polygon, testEdges[i]);

      results[i] = result;
    }

    for (int i = 0; i < results.length; i++) {
      assertEquals(EdgeToPolygonLocationKind.Exterior, results[i].locationKind(),
        "Not expected result for " + i);
    }
  }

  @Test
  void testCalculate03() {
    Polygon3d polygon;
    Edge3d[] testEdges;
    IEdgeToPolygonLocationResult[] results;

    polygon = getPolygon();
    // Cases, in order: an edge crossing the left side x = 5 from outside to inside; one lying
    // along side (25, 22.5) to (12.5, 17.5), since both ends satisfy y = 17.5 + 0.4(x - 12.5); one
    // with both ends inside that leaves through the right notch (at y = 10 it sits at x of about
    // 18.58, right of vertex (17.5, 10)); and one running along side (20, 17.5) to (25, 22.5) past
    // that vertex into the interior.
    testEdges = new Edge3d[] {
      new Edge3d(new Vector3d(2.5, 15, 0, precisionConfiguration),
        new Vector3d(7.5, 10, 0, precisionConfiguration)),
      new Edge3d(new Vector3d(18.75, 20, 0, precisionConfiguration),
        new Vector3d(21.0344828, 20.9137931, 0, precisionConfiguration)),
      new Edge3d(new Vector3d(17.5, 16.5, 0, precisionConfiguration),
        new Vector3d(19, 7.5, 0, precisionConfiguration)),
      new Edge3d(new Vector3d(22.5, 20, 0, precisionConfiguration),
        new Vector3d(19, 16.5, 0, precisionConfiguration)),
      // Both ends are outside, and the edge enters and leaves at the vertices (5, 5) and
      // (12.5, 17.5).
      new Edge3d(new Vector3d(3.5, 2.5, 0, precisionConfiguration),
        new Vector3d(14, 20, 0, precisionConfiguration))
    };
    final var planeNormalUnitVector = new Vector3d(0, 0, 1, precisionConfiguration);
    results = new IEdgeToPolygonLocationResult[testEdges.length];

    for (int i = 0; i < testEdges.length; i++) {
      IEdgeToPolygonLocationAlgorithm algorithm = new EdgeToPolygonLocationAlgorithm(precisionConfiguration);

      IEdgeToPolygonLocationResult result =
        algorithm.calculate(planeNormalUnitVector, polygon, testEdges[i]);

      results[i] = result;
    }

    for (int i = 0; i < results.length; i++) {
      assertEquals(EdgeToPolygonLocationKind.Error, results[i].locationKind(),
        "Not expected result for " + i);
    }
  }

}
