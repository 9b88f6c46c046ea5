/*
 * Renders each cell of a criteria table from the CriteriaItem behind its row, not from the cell
 * value alone. The display-name column shows the name in bold, the keyword column shows the
 * trimmed keyword centred, and the value column turns values into text. That text goes through a
 * per-field code mapping that stays cached until cleanup clears it.
 */
package com.bririren.framework;

import java.awt.Component;
import java.awt.Font;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JTable;
import javax.swing.SwingConstants;

/**
 * Renders the criteria tables: the field's display name, its keyword, and its value (the text of
 * a coded value, both bounds of BETWEEN, the list of IN and NOT IN, nothing for the null tests).
 */
@SuppressWarnings("serial")
class CriteriaViewRenderer extends TableViewTableCellRenderer {

    private static final String BETWEEN_CONNECTOR = " ~ ";
    private static final String LIST_CONNECTOR = ", ";

    /**
     * Its block supplies the transform supports and value contexts that the code mappings are read
     * from.
     */
    private final Criteria criteria;
    /**
     * Code mappings by field name, read once per field.
     */
    private final Map<String, Map<String, String>> mappings = new HashMap<>();
    private Font plainFont;
    private Font boldFont;

    CriteriaViewRenderer(final Criteria criteria) {
        this.criteria = criteria;
    }

    @Override
    public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected,
            final boolean hasFocus, final int row, final int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // The fonts are derived once from the font the superclass leaves set, and then reused for
        // every later cell.
        if (plainFont == null) {
            plainFont = getFont();
            boldFont = plainFont.deriveFont(Font.BOLD);
        }
        // One renderer component serves every cell, so the bold font set for a display-name cell
        // must be reset here or it would carry over to the next cell.
        setFont(plainFont);
        // The model is asked for column -1, and its result is cast to the row's CriteriaItem; a
        // null item leaves the cell without text.
        final CriteriaItem criteriaItem = (CriteriaItem) table.getModel().getValueAt(row, -1);
        if (criteriaItem == null) {
            setText(null);
            return this;
        }
        // The model column is used so each cell is still rendered by its meaning after the user
        // reorders the columns.
        final int modelColumn = table.convertColumnIndexToModel(column);
        if (modelColumn == CriteriaPM.COLUMN_DISPLAY_NAME) {
            setFont(boldFont);
            setHorizontalAlignment(SwingConstants.LEADING);
            setText(criteriaItem.getDisplayName() == null ? criteriaItem.getFieldName() : criteriaItem.getDisplayName());
        } else if (modelColumn == CriteriaPM.COLUMN_KEY_WORD) {
            setHorizontalAlignment(SwingConstants.CENTER);
            // Keywords are held with surrounding spaces, as in " IN ", so trimming shows "IN".
            setText(value == null ? null : value.toString().trim());
        } else if (modelColumn == CriteriaPM.COLUMN_VALUE) {
            setText(getValueText(criteriaItem));
        }
        return this;
    }

    public void cleanup() {
        mappings.clear();
    }

    private String getValueText(final CriteriaItem criteriaItem) {
        final String keyWord = criteriaItem.getKeyWord();
        if (" IS NULL ".equals(keyWord) || " IS NOT NULL ".equals(keyWord)) {
            return null;
        }
        // BETWEEN joins its values with " ~ ", IN and NOT IN with ", ": values {1, 5} under
        // BETWEEN give "1 ~ 5", and values {A, B, C} under IN give "A, B, C".
        if (" BETWEEN ".equals(keyWord) || " IN ".equals(keyWord) || " NOT IN ".equals(keyWord)) {
            final Object[] values = criteriaItem.getValuesCopy();
            final StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                if (i > 0) {
                    stringBuilder.append(" BETWEEN ".equals(keyWord) ? BETWEEN_CONNECTOR : LIST_CONNECTOR);
                }
                stringBuilder.append(toValueText(criteriaItem.getFieldName(), values[i]));
            }
            Arrays.fill(values, null);
            return stringBuilder.toString();
        }
        // Any other keyword shows its single value.
        return toValueText(criteriaItem.getFieldName(), criteriaItem.getValue());
    }

    private String toValueText(final String fieldName, final Object value) {
        // A null value, also one inside a list, shows as an empty string; any other value's string
        // form is looked up in the field's mapping and, if unmapped, formatted by toText.
        if (value == null) {
            return "";
        }
        final Map<String, String> mapping = getMapping(fieldName);
        final String mappedText = mapping.get(value.toString());
        if (mappedText != null) {
            return mappedText;
        }
        return toText(value, null);
    }

    private Map<String, String> getMapping(final String fieldName) {
        // A field without a transform support, or whose support yields no mapping, is cached with
        // an empty map, so the lookup is not repeated for each cell.
        Map<String, String> mapping = mappings.get(fieldName);
        if (mapping == null) {
            final TransformSupport transformSupport = criteria.getBlock().getNonPostQueryTransformSupport(fieldName);
            if (transformSupport == null) {
                mapping = new HashMap<>();
            } else {
                final ValueContext[] valueContexts = criteria.getBlock().getValueContexts();
                final Map<String, String> peekedMapping = transformSupport.peekMapping(valueContexts);
                Arrays.fill(valueContexts, null);
                mapping = peekedMapping == null ? new HashMap<String, String>() : new HashMap<>(peekedMapping);
            }
            mappings.put(fieldName, mapping);
        }
        return mapping;
    }
}
