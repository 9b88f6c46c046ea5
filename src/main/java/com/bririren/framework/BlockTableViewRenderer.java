/*
 * Decides how one cell of a block table is drawn. A renderer delegate for the column's field takes
 * over the whole cell and its component is returned as it is. Otherwise the inherited renderer
 * fills this component first, then the text is replaced by the mask, the plain record key or a
 * registered format. For unselected cells only, the colours are then reset from the row's edit
 * state or the colour switch.
 */
package com.bririren.framework;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

import javax.swing.JTable;

/**
 * Renders the cells of a block table: values formatted by type (or by the format registered for
 * the field), masked when the field may not be viewed, and rows coloured by their state
 * (inserted, updated, locked, removed) or by the block's colour switch. A renderer delegate
 * registered for a field renders it instead.
 */
@SuppressWarnings("serial")
class BlockTableViewRenderer extends TableViewTableCellRenderer {

    private static final String MASK = "******";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final Color INSERTED_COLOR = new Color(220, 255, 220);
    private static final Color UPDATED_COLOR = new Color(255, 255, 200);
    private static final Color LOCKED_COLOR = new Color(225, 235, 255);
    private static final Color REMOVED_COLOR = new Color(235, 235, 235);
    private static final Color REMOVED_FOREGROUND = Color.GRAY;

    private final Block block;

    BlockTableViewRenderer(final Block block) {
        this.block = block;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        // The column name serves as the field name; a null name skips the delegate, the mask and
        // the formats, so the inherited text and the default background are kept.
        final String fieldName = table.getColumnName(column);
        final RendererDelegate rendererDelegate = fieldName == null ? null : block.getRendererDelegate(fieldName);
        if (rendererDelegate != null) {
            return rendererDelegate.getTableViewRendererComponent(table, value, isSelected, hasFocus, row, column);
        }
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The mask is tested before the record key and format branches, so a field that may not be
        // viewed shows the mask even if it is a record key or has a format. The record key match
        // ignores case, so a field named ORDER_RECKEY also matches.
        if (fieldName != null && !block.isViewFieldAllowed(fieldName)) {
            setText(MASK);
        } else if (fieldName != null && fieldName.toUpperCase().endsWith(PROPERTY_REC_KEY.toUpperCase())) {
            // Record keys are shown as they are, without grouping.
            setText(value == null ? "" : value.toString());
        } else {
            final Format registeredFormat = getRegisteredFormat(fieldName, value);
            if (registeredFormat != null) {
                setText(toText(value, registeredFormat));
            }
        }
        // Selected cells keep the colours the inherited renderer gave them; other cells get the
        // table foreground and the row background.
        if (!isSelected) {
            final Object bean = table.getValueAt(row, -1);
            setForeground(table.getForeground());
            setBackground(getRowBackground(table, bean, row, fieldName));
            // Row states are asked only for rows below the block size; a removed row gets a gray
            // foreground on top of its gray background.
            if (row < block.getBlockSize() && block.isRemovedRow(row)) {
                setForeground(REMOVED_FOREGROUND);
            }
        }
        return this;
    }

    /**
     * A format is given only for a Date or Number value whose field has a non-empty registered
     * pattern. A Date gets a SimpleDateFormat and any Number a DecimalFormat, and a pattern the
     * class rejects gives null, so the inherited text stays.
     */
    private Format getRegisteredFormat(final String fieldName, final Object value) {
        if (fieldName == null || !(value instanceof Date || value instanceof Number)) {
            return null;
        }
        final String pattern = Formatting.getRegisteredFormat(fieldName);
        if (pattern == null || pattern.isEmpty()) {
            return null;
        }
        try {
            return value instanceof Date ? new SimpleDateFormat(pattern) : new DecimalFormat(pattern);
        } catch (IllegalArgumentException ex) {
            return null;
        }
    }

    /**
     * The row state wins over the colour switch; the table background is the default.
     */
    private Color getRowBackground(final JTable table, final Object bean, final int row, final String fieldName) {
        // The states are tried in the order removed, inserted, updated field, locked, so an
        // inserted row that was then edited keeps the inserted colour. Updated is checked per
        // field: only the edited cells of an updated row are tinted, and its other cells fall
        // through to locked or the colour switch.
        if (row < block.getBlockSize()) {
            if (block.isRemovedRow(row)) {
                return REMOVED_COLOR;
            } else if (block.isInsertedRow(row)) {
                return INSERTED_COLOR;
            } else if (fieldName != null && block.isUpdatedField(row, fieldName)) {
                return UPDATED_COLOR;
            } else if (block.isLockedRow(row)) {
                return LOCKED_COLOR;
            }
        }
        final ColorSwitch colorSwitch = block.getColorSwitch();
        // The switch is asked only when the table gave a bean for the row; a null suggestion falls
        // back to the table background.
        if (colorSwitch != null && bean != null) {
            final ValueContext[] valueContexts = block.getValueContexts();
            final Color suggestedColor = colorSwitch.getSuggestedColor(bean, valueContexts);
            Arrays.fill(valueContexts, null);
            if (suggestedColor != null) {
                return suggestedColor;
            }
        }
        return table.getBackground();
    }
}
