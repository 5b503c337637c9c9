/*
 * Groups a model's precision configuration with its node set and edge set.
 */
package spatial.model;

import precision.model.IPrecisionConfiguration;

import spatial.model.elements.set.IEdgeSet;
import spatial.model.elements.set.INodeSet;

public interface ISpatialModel {
    IPrecisionConfiguration precisionConfiguration();
    INodeSet nodes();
    IEdgeSet edges();
}
