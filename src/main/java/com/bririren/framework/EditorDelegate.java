package com.bririren.framework;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Supplies the table cell editor of one field of a block, in place of the default text, date or
 * combo editor (see Block.registerEditorDelegate).
 */
public interface EditorDelegate {

    /**
     * getTableViewEditorValue later reads the edit back from the component returned here.
     */
    Component getTableViewEditorComponent(JTable table, Object value, boolean isSelected, int row, int column);

    /**
     * The value edited in the component last returned by getTableViewEditorComponent.
     */
    Object getTableViewEditorValue();

    void cleanup();
}
