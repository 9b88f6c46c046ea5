package com.solrolin.epbdtm.model;

import java.util.EventObject;

/**
 * An event of a data model; the source is the model.
 */
public class DataModelEvent extends EventObject {

    public DataModelEvent(DataModel source) {
        // A null model makes EventObject throw IllegalArgumentException.
        super(source);
    }
}
