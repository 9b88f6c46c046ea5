package com.solrolin.epblov.ui;

/**
 * Takes the look of a list of values: its title, column headers and widths, and the font family.
 */
public interface Preparable {

    /**
     * GeneralLov may pass an empty widths array, with the field names as headers, when the id has
     * no look prepared.
     */
    void prepare(String title, String[] columnNames, int[] columnWidths, String fontFamilyPrefix);
}
