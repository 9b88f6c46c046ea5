/*
 * Chooses a component for each cell. Boolean values and columns whose registered editor is a
 * button render as one shared check box. Other cells go through the column's rendering convertor
 * or a Date or BigDecimal conversion before the default label is filled. Names are looked up by
 * model column, so moved columns keep their convertor.
 */
package com.solrolin.epbdtm.view;

import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Renders the cells of an EpbTableModel: through the rendering convertor registered for the
 * column when there is one, numbers right-aligned, dates in the session's date format, and as a
 * check box where the column is edited by one or holds a Boolean.
 */
public class EpbTableCellRenderer extends DefaultTableCellRenderer {

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // A negative view row maps to no model row, which later skips the convertor since no row
        // mapping exists.
        int modelRow = row < 0 ? -1 : table.convertRowIndexToModel(row);
        String columnName = epbTableModel.getColumnName(table.convertColumnIndexToModel(column));

        if (value instanceof Boolean || epbTableModel.getRegisteredEditorComponents().get(columnName) instanceof AbstractButton) {
            // The text "Y" also counts as checked, so a Y/N column with a button editor shows
            // ticks, while "N" and null show empty boxes.
            checkBox.setSelected(Boolean.TRUE.equals(value) || (value != null && "Y".equals(value.toString())));
            checkBox.setHorizontalAlignment(SwingConstants.CENTER);
            checkBox.setOpaque(true);
            // The single check box serves every cell, so colours and border are set on every call.
            checkBox.setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            checkBox.setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            checkBox.setBorder(hasFocus ? UIManager.getBorder("Table.focusCellHighlightBorder") : noFocusBorder);
            checkBox.setBorderPainted(true);
            return checkBox;
        }

        Object text = value;
        RenderingConvertor renderingConvertor = epbTableModel.getRegisteredRenderingConvertors().get(columnName);
        if (renderingConvertor != null && modelRow >= 0) {
            Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(modelRow);
            String converted = renderingConvertor.getConvertedValueString(columnName, value, columnToValueMapping, epbTableModel.getRegisteredParameters());
            // A null result falls back to the raw value.
            if (converted != null) {
                text = converted;
            }
        } else if (value instanceof Date) {
            text = EpbSharedObjects.getDateFormat().format((Date) value);
        } else if (value instanceof BigDecimal) {
            // Plain string avoids exponent notation, so 1E+3 shows as 1000.
            text = ((BigDecimal) value).toPlainString();
        }
        Component component = super.getTableCellRendererComponent(table, text, isSelected, hasFocus, row, column);
        // Alignment follows the raw value, not the converted text, and is set on each call because
        // the renderer is reused, so a number a convertor turned into text stays right-aligned.
        setHorizontalAlignment(value instanceof Number ? SwingConstants.TRAILING : SwingConstants.LEADING);
        return component;
    }

    private final EpbTableModel epbTableModel;
    private final JCheckBox checkBox = new JCheckBox();

    public EpbTableCellRenderer(EpbTableModel epbTableModel) {
        this.epbTableModel = epbTableModel;
    }
}
