package com.bririren.framework;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * One condition of a search. A plain item names a field of the template class, a key word
 * ("=", ">=", " LIKE ", " BETWEEN ", " IN ", " NOT IN ", " IS NULL ", " IS NOT NULL " ...) and a
 * value, or several values for BETWEEN and IN. A composed item carries a ready SQL condition with
 * ? marks instead, and its values are the parameters of those marks in order.
 */
public class CriteriaItem {

    /**
     * A composed condition no row meets, to make a query return nothing.
     */
    public static final CriteriaItem NEVER_TRUE = new CriteriaItem("1 = 0");

    public String getFieldName() {
        return fieldName;
    }

    public Class getType() {
        return type;
    }

    public boolean isComposed() {
        return composedSQL != null;
    }

    /**
     * The SQL condition of a composed item; null for a plain item.
     */
    public String getComposedSQL() {
        return composedSQL;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public Object getValue() {
        return value;
    }

    public void setValue(Object value) {
        this.value = value;
    }

    public void addValue(Object value) {
        values.add(value);
    }

    public void addValues(List<Object> values) {
        this.values.addAll(values);
    }

    public void clearValues() {
        values.clear();
    }

    /**
     * Returns a new array on each call, so callers can fill it with nulls without changing the
     * item.
     */
    public Object[] getValuesCopy() {
        return values.toArray();
    }

    /**
     * Whether rows whose field is null also meet the condition.
     */
    public boolean isIncludingNull() {
        return includingNull;
    }

    public void setIncludingNull(boolean includingNull) {
        this.includingNull = includingNull;
    }

    /**
     * Items are equal when they state the same condition, so a set of items can key the edits
     * kept for one parent row.
     */
    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof CriteriaItem)) {
            return false;
        }
        CriteriaItem other = (CriteriaItem) object;
        // Values are compared in order, so an item with values [1, 2] does not equal one with [2,
        // 1].
        return Objects.equals(fieldName, other.fieldName)
                && Objects.equals(composedSQL, other.composedSQL)
                && Objects.equals(keyWord, other.keyWord)
                && Objects.equals(value, other.value)
                && includingNull == other.includingNull
                && Arrays.equals(values.toArray(), other.values.toArray());
    }

    @Override
    public int hashCode() {
        // Hashes only the fields that equals also compares, so equal items always hash alike.
        // Items that differ only in values or includingNull share a hash but stay unequal. Because
        // keyWord and value feed the hash, an item should not be changed while it is a key in a
        // hash set or map.
        return Objects.hash(fieldName, composedSQL, keyWord, value);
    }

    @Override
    public String toString() {
        if (isComposed()) {
            return composedSQL + " " + values;
        }
        // A list of values, when there is one, is shown instead of the single value. Example:
        // field "age", key word " BETWEEN " and values 1 and 9 give "age BETWEEN [1, 9]".
        return fieldName + keyWord + (values.isEmpty() ? value : values);
    }

    private final String fieldName;
    private final Class type;
    private final String composedSQL;
    private final List<Object> values = new ArrayList<Object>();
    private String displayName;
    private String keyWord;
    private Object value;
    private boolean includingNull = false;

    /**
     * A plain item on a field of the given type; the key word defaults to "=".
     */
    public CriteriaItem(String fieldName, Class type) {
        this.fieldName = fieldName;
        this.type = type;
        this.composedSQL = null;
        // The display name starts as the field name until a title is set.
        this.displayName = fieldName;
        this.keyWord = "=";
    }

    /**
     * A composed item: an SQL condition whose ? marks take the values added with addValue.
     */
    public CriteriaItem(String composedSQL) {
        this.fieldName = null;
        this.type = null;
        this.composedSQL = composedSQL;
        this.displayName = composedSQL;
        this.keyWord = null;
    }
}
