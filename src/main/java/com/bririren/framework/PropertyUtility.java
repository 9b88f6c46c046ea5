/*
 * Translates between a block's layout settings and flat string entries of a Properties config,
 * with one family of keys per section. The key tests let callers sort the entries of a config they
 * iterate. Getters parse with split, which trims items and drops empty ones; setters format with
 * join, which skips nulls, so a written value reads back as the same items. Every read or write
 * goes through get, set, contains or remove, which is where a null config is absorbed.
 */
package com.bririren.framework;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * Reads and writes the layout settings of a block in a config. Every key starts with the block's
 * name:
 * <pre>
 * Block.field.title            column title
 * Block.field.width            column width
 * Block.blockDescription       title of the block
 * Block.columnSequence         f1,f2,f3
 * Block.columnSortings         f1:asc,f2:desc
 * Block.criteriaSequence       f1,f2;f3,f4     (one group a column of the criteria panel)
 * Block.formSequences          =f1,f2;group1=f3 (group id, then its fields; "" is the default group)
 * Block.requiredFields         f1,f2
 * Block.calculationSequence, Block.tableTemplates
 * Block.lovSize                600,400
 * </pre>
 * A null config reads as empty and ignores updates. Getters hand out new collections.
 */
final class PropertyUtility {

    /**
     * Appended after the field name, as in Orders.amount.title.
     */
    static final String SUFFIX_TITLE = ".title";
    static final String SUFFIX_WIDTH = ".width";
    static final String KEY_BLOCK_DESCRIPTION = "blockDescription";
    static final String KEY_COLUMN_SEQUENCE = "columnSequence";
    static final String KEY_COLUMN_SORTINGS = "columnSortings";
    static final String KEY_CRITERIA_SEQUENCE = "criteriaSequence";
    static final String KEY_CALCULATION_SEQUENCE = "calculationSequence";
    static final String KEY_TABLE_TEMPLATES = "tableTemplates";
    static final String KEY_FORM_SEQUENCES = "formSequences";
    static final String KEY_REQUIRED_FIELDS = "requiredFields";
    static final String KEY_LOV_SIZE = "lovSize";
    /**
     * Shared instance; getLOVSize hands out copies of it.
     */
    static final Dimension DEFAULT_LOV_SIZE = new Dimension(640, 400);

    private static final String DOT = ".";
    /**
     * The separators are passed to String.split as regular expressions; none of these characters
     * is special there.
     */
    private static final String ITEM_SEPARATOR = ",";
    private static final String GROUP_SEPARATOR = ";";
    private static final String GROUP_ID_SEPARATOR = "=";
    private static final String SORTING_SEPARATOR = ":";
    private static final String ASCENDING = "asc";
    private static final String DESCENDING = "desc";

    //------------------------------------------------------------ key tests

    static boolean isColumnTitleProperty(String blockName, String key) {
        // True for Orders.amount.title with block Orders; isFieldProperty holds the rule.
        return isFieldProperty(blockName, key, SUFFIX_TITLE);
    }

    static boolean isColumnWidthProperty(String blockName, String key) {
        return isFieldProperty(blockName, key, SUFFIX_WIDTH);
    }

    static boolean isBlockDescription(String blockName, String key) {
        // Exact match, so other blocks' keys and per-field keys never match.
        return key(blockName, KEY_BLOCK_DESCRIPTION).equals(key);
    }

    static boolean isColumnSequence(String blockName, String key) {
        return key(blockName, KEY_COLUMN_SEQUENCE).equals(key);
    }

    static boolean isColumnSortings(String blockName, String key) {
        return key(blockName, KEY_COLUMN_SORTINGS).equals(key);
    }

    static boolean isCriteriaSequence(String blockName, String key) {
        return key(blockName, KEY_CRITERIA_SEQUENCE).equals(key);
    }

    static boolean isCalculationSequence(String blockName, String key) {
        return key(blockName, KEY_CALCULATION_SEQUENCE).equals(key);
    }

    static boolean isTableTemplates(String blockName, String key) {
        return key(blockName, KEY_TABLE_TEMPLATES).equals(key);
    }

    static boolean isFormSequence(String blockName, String key) {
        return key(blockName, KEY_FORM_SEQUENCES).equals(key);
    }

    static boolean isRequiredFields(String blockName, String key) {
        return key(blockName, KEY_REQUIRED_FIELDS).equals(key);
    }

    static boolean isLOVSize(String blockName, String key) {
        return key(blockName, KEY_LOV_SIZE).equals(key);
    }

    //------------------------------------------------------------ block description

    static String getBlockDescription(Properties config, String blockName) {
        return get(config, key(blockName, KEY_BLOCK_DESCRIPTION));
    }

    //------------------------------------------------------------ titles and widths

    static Map<String, String> getColumnTitles(Properties config, String blockName) {
        // A HashMap, so titles come in no particular order.
        Map<String, String> titles = new HashMap<String, String>();
        if (config == null) {
            return titles;
        }
        // stringPropertyNames also takes in the config's defaults and skips entries whose key or
        // value is not a String.
        for (String key : config.stringPropertyNames()) {
            if (isColumnTitleProperty(blockName, key)) {
                // Orders.customer.name.title yields customer.name: only the block prefix and the
                // suffix are cut, so field names may contain dots.
                titles.put(fieldNameOf(blockName, key, SUFFIX_TITLE), config.getProperty(key));
            }
        }
        return titles;
    }

    static Map<String, Integer> getColumnWidths(Properties config, String blockName) {
        Map<String, Integer> widths = new HashMap<String, Integer>();
        if (config == null) {
            return widths;
        }
        for (String key : config.stringPropertyNames()) {
            if (isColumnWidthProperty(blockName, key)) {
                try {
                    // The value is trimmed first: " 120 " gives 120, while "wide" is dropped by
                    // the catch below.
                    widths.put(fieldNameOf(blockName, key, SUFFIX_WIDTH),
                            Integer.valueOf(config.getProperty(key).trim()));
                } catch (NumberFormatException ex) {
                    // a width that is not a number is left out
                }
            }
        }
        return widths;
    }

    /**
     * Only writes: fields absent from the map keep their old width entries, and null widths are
     * skipped.
     */
    static void updateColumnWidths(Properties config, String blockName, Map<String, Integer> columnWidths) {
        if (config == null || columnWidths == null) {
            return;
        }
        for (Map.Entry<String, Integer> entry : columnWidths.entrySet()) {
            if (entry.getValue() != null) {
                // Uses the same key form that isColumnWidthProperty recognizes, so getColumnWidths
                // reads it back.
                config.setProperty(blockName + DOT + entry.getKey() + SUFFIX_WIDTH,
                        entry.getValue().toString());
            }
        }
    }

    //------------------------------------------------------------ column sequence

    static boolean containsColumnSequence(Properties config, String blockName) {
        return contains(config, key(blockName, KEY_COLUMN_SEQUENCE));
    }

    static String[] getColumnSequence(Properties config, String blockName) {
        // " a, b,,c" gives a, b and c; a missing key gives an empty array.
        return split(get(config, key(blockName, KEY_COLUMN_SEQUENCE)), ITEM_SEPARATOR);
    }

    /**
     * An empty or all-null array writes an empty value, which the getter reads as no columns but
     * containsColumnSequence still reports as present.
     */
    static void updateColumnSequence(Properties config, String blockName, String[] columnNames) {
        set(config, key(blockName, KEY_COLUMN_SEQUENCE), join(columnNames, ITEM_SEPARATOR));
    }

    static void removeColumnSequence(Properties config, String blockName) {
        remove(config, key(blockName, KEY_COLUMN_SEQUENCE));
    }

    //------------------------------------------------------------ column sortings

    static LinkedHashMap<String, Boolean> getColumnSortings(Properties config, String blockName) {
        // Insertion order keeps the columns in the order they are configured.
        LinkedHashMap<String, Boolean> sortings = new LinkedHashMap<String, Boolean>();
        for (String item : split(get(config, key(blockName, KEY_COLUMN_SORTINGS)), ITEM_SEPARATOR)) {
            // The last colon splits the name from the direction, so a name containing colons keeps
            // all but the final part.
            int index = item.lastIndexOf(SORTING_SEPARATOR);
            if (index < 0) {
                // No direction given means ascending; split has already trimmed the item.
                sortings.put(item, Boolean.TRUE);
            } else {
                // Only desc, in any case, gives false: "amount : DESC" yields amount=false, while
                // amount:asc or amount:up yields true.
                sortings.put(item.substring(0, index).trim(),
                        !DESCENDING.equalsIgnoreCase(item.substring(index + 1).trim()));
            }
        }
        return sortings;
    }

    static void updateColumnSortings(Properties config, String blockName,
            LinkedHashMap<String, Boolean> columnSortings) {
        // A null map leaves the entry untouched; an empty map writes an empty value.
        if (columnSortings == null) {
            return;
        }
        List<String> items = new ArrayList<String>();
        for (Map.Entry<String, Boolean> entry : columnSortings.entrySet()) {
            // Every item gets an explicit direction, with a null value counting as ascending:
            // {a=true, b=false} becomes a:asc,b:desc.
            items.add(entry.getKey() + SORTING_SEPARATOR
                    + (entry.getValue() == null || entry.getValue() ? ASCENDING : DESCENDING));
        }
        set(config, key(blockName, KEY_COLUMN_SORTINGS), join(items.toArray(new String[0]), ITEM_SEPARATOR));
    }

    //------------------------------------------------------------ criteria sequence

    static boolean containsCriteriaSequence(Properties config, String blockName) {
        return contains(config, key(blockName, KEY_CRITERIA_SEQUENCE));
    }

    static String[][] getCriteriaSequence(Properties config, String blockName) {
        String value = get(config, key(blockName, KEY_CRITERIA_SEQUENCE));
        if (value == null) {
            // A missing key gives no groups.
            return new String[0][];
        }
        // Limit -1 keeps empty groups, trailing ones included, so column positions survive:
        // "a,b;;c" gives [a,b], [], [c], and an empty value gives one empty group.
        String[] groups = value.split(GROUP_SEPARATOR, -1);
        String[][] sequence = new String[groups.length][];
        for (int i = 0; i < groups.length; i++) {
            sequence[i] = split(groups[i], ITEM_SEPARATOR);
        }
        return sequence;
    }

    static void updateCriteriaSequence(Properties config, String blockName, String[][] criteriaSequence) {
        if (criteriaSequence == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < criteriaSequence.length; i++) {
            if (i > 0) {
                builder.append(GROUP_SEPARATOR);
            }
            // join turns a null group into an empty one, so the separator count, and thus the
            // number of columns, is unchanged.
            builder.append(join(criteriaSequence[i], ITEM_SEPARATOR));
        }
        set(config, key(blockName, KEY_CRITERIA_SEQUENCE), builder.toString());
    }

    static void removeCriteriaSequence(Properties config, String blockName) {
        remove(config, key(blockName, KEY_CRITERIA_SEQUENCE));
    }

    //------------------------------------------------------------ form sequences

    static boolean containsFormSequence(Properties config, String blockName) {
        return contains(config, key(blockName, KEY_FORM_SEQUENCES));
    }

    static TreeMap<String, List<String>> getFormSequences(Properties config, String blockName) {
        TreeMap<String, List<String>> formSequences = new TreeMap<String, List<String>>();
        String value = get(config, key(blockName, KEY_FORM_SEQUENCES));
        // Unlike the criteria sequence, an empty value gives no groups at all.
        if (value == null || value.isEmpty()) {
            return formSequences;
        }
        for (String group : value.split(GROUP_SEPARATOR, -1)) {
            // Only the first = separates the id from the fields; a group without one goes to the
            // default group id.
            int index = group.indexOf(GROUP_ID_SEPARATOR);
            // The id is used as written, without trimming.
            String groupId = index < 0 ? Block.DEFAULT_FORM_GROUP_ID : group.substring(0, index);
            String fields = index < 0 ? group : group.substring(index + 1);
            // Groups with the same id are merged in order: x=a;x=b gives x with [a, b].
            List<String> formSequence = formSequences.get(groupId);
            if (formSequence == null) {
                formSequence = new ArrayList<String>();
                formSequences.put(groupId, formSequence);
            }
            for (String fieldName : split(fields, ITEM_SEPARATOR)) {
                formSequence.add(fieldName);
            }
        }
        return formSequences;
    }

    static void updateFormSequences(Properties config, String blockName,
            Map<String, List<String>> formSequences) {
        if (formSequences == null) {
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Copying into a TreeMap writes the groups in id order, so the stored value does not
        // depend on the caller's map order.
        for (Map.Entry<String, List<String>> entry : new TreeMap<String, List<String>>(formSequences).entrySet()) {
            if (builder.length() > 0) {
                builder.append(GROUP_SEPARATOR);
            }
            // Each group is written as id=fields, the default group included, and a null list
            // writes the id with no fields; {x=[a,b]} gives x=a,b.
            builder.append(entry.getKey() == null ? Block.DEFAULT_FORM_GROUP_ID : entry.getKey())
                    .append(GROUP_ID_SEPARATOR)
                    .append(join(entry.getValue() == null ? new String[0]
                    : entry.getValue().toArray(new String[0]), ITEM_SEPARATOR));
        }
        set(config, key(blockName, KEY_FORM_SEQUENCES), builder.toString());
    }

    static void removeFormSequence(Properties config, String blockName) {
        remove(config, key(blockName, KEY_FORM_SEQUENCES));
    }

    //------------------------------------------------------------ required fields

    static boolean containsRequiredFields(Properties config, String blockName) {
        return contains(config, key(blockName, KEY_REQUIRED_FIELDS));
    }

    static TreeSet<String> getRequiredFields(Properties config, String blockName) {
        // A sorted set: names come out in alphabetical order and repeated names collapse.
        TreeSet<String> requiredFields = new TreeSet<String>();
        for (String fieldName : split(get(config, key(blockName, KEY_REQUIRED_FIELDS)), ITEM_SEPARATOR)) {
            requiredFields.add(fieldName);
        }
        return requiredFields;
    }

    /**
     * Writes the names sorted, so {b, a} becomes a,b.
     */
    static void updateRequiredFields(Properties config, String blockName, Set<String> requiredFields) {
        if (requiredFields == null) {
            return;
        }
        set(config, key(blockName, KEY_REQUIRED_FIELDS),
                join(new TreeSet<String>(requiredFields).toArray(new String[0]), ITEM_SEPARATOR));
    }

    static void removeRequiredFields(Properties config, String blockName) {
        remove(config, key(blockName, KEY_REQUIRED_FIELDS));
    }

    //------------------------------------------------------------ LOV size

    /**
     * The configured size, or DEFAULT_LOV_SIZE.
     */
    static Dimension getLOVSize(Properties config, String blockName) {
        // Exactly two items are needed: "600, 400" gives 600 by 400, while "600" or "600,400,1"
        // falls back to the default.
        String[] parts = split(get(config, key(blockName, KEY_LOV_SIZE)), ITEM_SEPARATOR);
        if (parts.length == 2) {
            try {
                return new Dimension(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]));
            } catch (NumberFormatException ex) {
                // falls back to the default size
            }
        }
        // A fresh copy, so callers may change it without touching the shared default.
        return new Dimension(DEFAULT_LOV_SIZE);
    }

    /**
     * Writes width,height, the form getLOVSize reads back.
     */
    static void updateLOVSize(Properties config, String blockName, Dimension size) {
        if (size == null) {
            return;
        }
        set(config, key(blockName, KEY_LOV_SIZE), size.width + ITEM_SEPARATOR + size.height);
    }

    //------------------------------------------------------------ helpers

    private static String key(String blockName, String name) {
        return blockName + DOT + name;
    }

    private static boolean isFieldProperty(String blockName, String key, String suffix) {
        String prefix = blockName + DOT;
        // The length test requires at least one character of field name: for block Orders,
        // Orders..title has length 13, which is not more than 7 + 6, so it fails.
        return key != null && key.startsWith(prefix) && key.endsWith(suffix)
                && key.length() > prefix.length() + suffix.length();
    }

    private static String fieldNameOf(String blockName, String key, String suffix) {
        // Relies on isFieldProperty having accepted the key, so both cuts fall in range.
        return key.substring(blockName.length() + DOT.length(), key.length() - suffix.length());
    }

    private static boolean contains(Properties config, String key) {
        // A key present with an empty value still counts as contained.
        return config != null && config.getProperty(key) != null;
    }

    private static String get(Properties config, String key) {
        return config == null ? null : config.getProperty(key);
    }

    /**
     * A null config takes no writes.
     */
    private static void set(Properties config, String key, String value) {
        if (config != null) {
            config.setProperty(key, value);
        }
    }

    private static void remove(Properties config, String key) {
        if (config != null) {
            config.remove(key);
        }
    }

    private static String[] split(String value, String separator) {
        // Null, empty or blank values give an empty array rather than one empty item.
        if (value == null || value.trim().isEmpty()) {
            return new String[0];
        }
        List<String> items = new ArrayList<String>();
        // Each item is trimmed and blank items are dropped.
        for (String item : value.split(separator)) {
            if (!item.trim().isEmpty()) {
                items.add(item.trim());
            }
        }
        return items.toArray(new String[0]);
    }

    private static String join(String[] items, String separator) {
        StringBuilder builder = new StringBuilder();
        if (items != null) {
            for (String item : items) {
                // Null items are skipped without leaving an empty slot, so [a, null, b] gives a,b.
                if (item == null) {
                    continue;
                }
                if (builder.length() > 0) {
                    builder.append(separator);
                }
                builder.append(item);
            }
        }
        return builder.toString();
    }

    /**
     * Static helpers only; never instantiated.
     */
    private PropertyUtility() {
    }
}
