package com.solrolin.epbtls.internal;

import java.util.Map;

/**
 * The rules of the rows of an editable table: the values a new row starts with, and what follows
 * when a column of a row changes (the row's values are in the mapping, to be updated in place).
 */
public interface Trigger {

    /**
     * Updates go into columnToValueMapping itself; nothing is returned.
     */
    void columnUpdated(String columnName, Object newValue, Map<String, Object> columnToValueMapping);

    Map<String, Object> getDefaults();
}
