package com.solrolin.epbdtm.view;

import java.util.Map;

/**
 * Turns the value of a cell into the text shown for it.
 */
public interface RenderingConvertor {

    /**
     * @param column the column of the value, trimmed and upper case
     * @param value the value in the cell
     * @param columnToValueMapping the values of the cell's row by column
     * @param parameterMap the parameters registered on the table model
     * @return the text to show, or null when the convertor has none for the column
     */
    String getConvertedValueString(String column, Object value, Map<String, Object> columnToValueMapping, Map<String, Object> parameterMap);

    /**
     * The same without a column.
     */
    default String getConvertedValueString(Object value, Map<String, Object> columnToValueMapping, Map<String, Object> parameterMap) {
        // Passes a null column, so convertors that key on the column must accept one.
        return getConvertedValueString(null, value, columnToValueMapping, parameterMap);
    }

    /**
     * Frees what the convertor holds (statements, caches).
     */
    void close();
}
