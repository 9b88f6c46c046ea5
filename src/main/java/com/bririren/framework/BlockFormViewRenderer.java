/*
 * Renders every cell of a block form table, deciding from the model column within a series whether
 * the cell shows a name or a value. It returns one of three components reused across calls, a
 * JLabel, a FormTextsComponent or a FormPairComponent, each set up for the cell first. Group items
 * put their title in bold group color in the name column. Value cells get a Format from getFormat,
 * chosen by the field's type, any registered pattern and, for dates, whether the value has a time
 * part. The fonts are taken lazily from the first table rendered, and cleanup passes on to the two
 * value components.
 */
package com.bririren.framework;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.math.BigInteger;
import java.text.DecimalFormat;
import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Renders the cells of a block form. In each series the name column shows the field's name (or
 * the group title) and the value column shows the field's value, read-only, in the same
 * component the editor uses.
 */
class BlockFormViewRenderer implements TableCellRenderer {

    /**
     * Put before the name when the field, or either half of a pair, is required.
     */
    private static final String REQUIRED_MARK = "* ";
    private static final String PAIR_CONNECTOR = " / ";
    private static final String PROPERTY_REC_KEY = "recKey";
    /**
     * Applied after setupLabel, because setupLabel resets the foreground on every call.
     */
    private static final Color GROUP_COLOR = new Color(0, 51, 153);

    private final Block block;
    private final JLabel label = new JLabel();
    private final FormTextsComponent formTextsComponent;
    private final FormPairComponent formPairComponent;
    /**
     * Reused across calls; getFormat overwrites its time for each date cell it formats.
     */
    private final Calendar calendar = Calendar.getInstance();
    private Font plainFont;
    private Font boldFont;

    BlockFormViewRenderer(final Block block) {
        this.block = block;
        this.formTextsComponent = new FormTextsComponent(block, null);
        this.formPairComponent = new FormPairComponent(block, null);
        label.setOpaque(true);
        // Four pixels of padding left and right; setupLabel later sets opacity per cell.
        label.setBorder(BorderFactory.createEmptyBorder(0, 4, 0, 4));
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        // Fonts are cached from the first table rendered, so a later change to the table's font
        // does not reach the label.
        if (plainFont == null) {
            plainFont = table.getFont();
            boldFont = plainFont.deriveFont(Font.BOLD);
        }
        // The model index is used so that reordered view columns still classify correctly; any
        // model column equal to COLUMN_DISPLAY_NAME modulo the series width is a name column, in
        // every series.
        final boolean nameColumn = table.convertColumnIndexToModel(column) % BlockFormPM.COLUMN_COUNT_PER_SERIES
                == BlockFormPM.COLUMN_DISPLAY_NAME;
        // Only the selected cell is highlighted, not the whole selected row.
        final boolean cellSelected = isSelected && table.getSelectedColumn() == column;
        // A null or non-FormItem value gives an empty, unbolded label.
        if (!(value instanceof FormItem)) {
            return setupLabel(table, null, false, cellSelected);
        }
        final FormItem formItem = (FormItem) value;
        if (formItem instanceof GroupItem) {
            // The group title goes in the name column; the value column stays empty.
            if (!nameColumn) {
                return setupLabel(table, null, false, cellSelected);
            }
            final String groupId = ((GroupItem) formItem).getGroupId();
            final String groupName = block.getFormGroups().get(groupId);
            // Falls back to the raw group id when the block maps no title to it.
            setupLabel(table, groupName == null ? groupId : groupName, true, cellSelected);
            label.setForeground(GROUP_COLOR);
            return label;
        }
        if (nameColumn) {
            return setupLabel(table, getDisplayText(formItem), false, cellSelected);
        }
        if (formItem instanceof PairItem) {
            // Pairs are rendered without a format.
            formPairComponent.setup(formItem, null, false, cellSelected);
            return formPairComponent;
        }
        // getFormat may return null, in which case the value is shown unformatted.
        formTextsComponent.setup(formItem, getFormat(formItem), false, cellSelected);
        return formTextsComponent;
    }

    public void cleanup() {
        formTextsComponent.cleanup();
        formPairComponent.cleanup();
    }

    private JLabel setupLabel(final JTable table, final String text, final boolean bold, final boolean selected) {
        label.setText(text);
        label.setFont(bold ? boldFont : plainFont);
        label.setHorizontalAlignment(SwingConstants.LEADING);
        label.setForeground(selected ? table.getSelectionForeground() : table.getForeground());
        label.setBackground(selected ? table.getSelectionBackground() : table.getBackground());
        // Unselected cells paint no background of their own, so the table's background shows
        // through.
        label.setOpaque(selected);
        return label;
    }

    private static String getDisplayText(final FormItem formItem) {
        if (formItem instanceof PairItem) {
            final FormItem primaryFormItem = ((PairItem) formItem).getPrimaryFormItem();
            final FormItem secondaryFormItem = ((PairItem) formItem).getSecondaryFormItem();
            // A pair of a required start and an optional end still gets the mark, e.g. "* Start /
            // End".
            return (primaryFormItem.isRequired() || secondaryFormItem.isRequired() ? REQUIRED_MARK : "")
                    + getName(primaryFormItem) + PAIR_CONNECTOR + getName(secondaryFormItem);
        }
        return (formItem.isRequired() ? REQUIRED_MARK : "") + getName(formItem);
    }

    private static String getName(final FormItem formItem) {
        // Falls back to the bean property name when no display name is set.
        return formItem.getDisplayName() == null
                ? formItem.getPropertyDescriptor().getName() : formItem.getDisplayName();
    }

    /**
     * Dates take the date or timestamp format and numbers the integer or decimal format, unless a
     * format is registered for the field; record keys are never formatted.
     */
    private Format getFormat(final FormItem formItem) {
        final String fieldName = formItem.getPropertyDescriptor().getName();
        final Class type = formItem.getPropertyDescriptor().getPropertyType();
        // A case-insensitive suffix match, so both "orderRecKey" and "ORDERRECKEY" return null and
        // show the key raw.
        if (fieldName.toUpperCase().endsWith(PROPERTY_REC_KEY.toUpperCase())) {
            return null;
        }
        // A non-empty registered pattern takes precedence over the default date or number formats.
        final String pattern = Formatting.getRegisteredFormat(fieldName);
        try {
            if (Date.class.isAssignableFrom(type)) {
                if (pattern != null && !pattern.isEmpty()) {
                    return new SimpleDateFormat(pattern);
                }
                // The current value is read from the values bean, so that the choice between date
                // and timestamp follows what is stored.
                final Object value = PropertyUtils.getProperty(formItem.getValuesBean(), fieldName);
                if (!(value instanceof Date)) {
                    // A null value, or one that is not a Date, gets the plain date format.
                    return Formatting.getDateFormatInstance();
                }
                calendar.setTime((Date) value);
                // Only an exact midnight, 00:00:00.000, counts as a date; a value at 10:30 gets
                // the timestamp format.
                return calendar.get(Calendar.HOUR_OF_DAY) == 0 && calendar.get(Calendar.MINUTE) == 0
                        && calendar.get(Calendar.SECOND) == 0 && calendar.get(Calendar.MILLISECOND) == 0
                        ? Formatting.getDateFormatInstance() : Formatting.getTimestampFormatInstance();
            } else if (Number.class.isAssignableFrom(type)) {
                if (pattern != null && !pattern.isEmpty()) {
                    return new DecimalFormat(pattern);
                }
                // Integer, Long, Short and BigInteger types get the integer format; other Number
                // types, such as Double or BigDecimal, get the decimal format.
                return Integer.class.isAssignableFrom(type) || Long.class.isAssignableFrom(type)
                        || Short.class.isAssignableFrom(type) || BigInteger.class.isAssignableFrom(type)
                        ? Formatting.getIntegerFormatInstance() : Formatting.getDecimalFormatInstance();
            }
        } catch (Exception ex) {
            // Any failure, such as an invalid pattern or an unreadable property, leaves the cell
            // unformatted.
            return null;
        }
        // Types that are neither Date nor Number, including primitive ones such as int, get no
        // format.
        return null;
    }
}
