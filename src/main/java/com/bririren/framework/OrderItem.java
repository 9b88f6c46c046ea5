package com.bririren.framework;

/**
 * One field of the ordering of a search.
 */
public class OrderItem {

    public String getFieldName() {
        return fieldName;
    }

    public boolean isAscending() {
        return ascending;
    }

    /**
     * Both fields are fixed at construction; the field name is not checked and may be null.
     */
    private final String fieldName;
    private final boolean ascending;

    /**
     * Ascending on the field.
     */
    public OrderItem(String fieldName) {
        this(fieldName, true);
    }

    /**
     * A null direction counts as ascending.
     */
    public OrderItem(String fieldName, Boolean ascending) {
        this(fieldName, ascending == null || ascending.booleanValue());
    }

    public OrderItem(String fieldName, boolean ascending) {
        this.fieldName = fieldName;
        this.ascending = ascending;
    }
}
