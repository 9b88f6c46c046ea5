package com.bririren.persistence;

import com.bririren.framework.CriteriaItem;
import com.bririren.framework.OrderItem;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Builds the SQL text of queries over the data classes: a SELECT of a class's columns
 * (@Table / @Column names, or the StyleConvertor names of its properties), WHERE clauses made of
 * criteria items whose values are handed back as ? parameters, and ORDER BY clauses.
 */
public class SQLUtility {

    private static final String AND = " AND ";
    private static final String OR = " OR ";
    private static final String KEY_WORD_LIKE = "LIKE";
    private static final String KEY_WORD_BETWEEN = "BETWEEN";
    private static final String KEY_WORD_IN = "IN";
    private static final String KEY_WORD_NOT_IN = "NOT IN";
    private static final String KEY_WORD_IS_NULL = "IS NULL";
    private static final String KEY_WORD_IS_NOT_NULL = "IS NOT NULL";
    private static final String KEY_WORD_EQUAL = "=";
    private static final String KEY_WORD_NOT_EQUAL = "<>";
    private static final String WILDCARD = "%";

    /**
     * Returns "SELECT columns FROM table", with " WHERE whereClause" when the clause is not empty.
     * @param templateClass the data class whose columns are selected
     * @param tableName the table to read, or null for the class's own table
     * @param whereClause the condition, with ? marks for its parameters, or null
     */
    public static String toSQL(Class templateClass, String tableName, String whereClause) {
        StringBuilder sql = new StringBuilder("SELECT ");
        sql.append(String.join(", ", getColumnNames(templateClass)));
        sql.append(" FROM ").append(tableName == null ? getTableName(templateClass) : tableName);
        if (whereClause != null && !whereClause.trim().isEmpty()) {
            sql.append(" WHERE ").append(whereClause);
        }
        return sql.toString();
    }

    /**
     * Returns the SELECT of the class's columns under the conditions of the criteria items joined
     * with AND; the values of the items are added to feedBackParameters in the order of their ?
     * marks.
     * @param templateClass the data class whose columns are selected
     * @param availableCriteriaItems items applied only when their field is a property of the class
     * (criteria of another block may name fields this class lacks); null for none
     * @param criteriaItems items always applied
     * @param feedBackParameters receives the parameters
     */
    public static String toSQLWithAnds(Class templateClass, CriteriaItem[] availableCriteriaItems,
            CriteriaItem[] criteriaItems, List<Object> feedBackParameters) {
        return toSQL(templateClass, null, toClause(templateClass, availableCriteriaItems, criteriaItems, feedBackParameters, AND));
    }

    /**
     * As toSQLWithAnds, with the conditions joined with OR.
     */
    public static String toSQLWithOrs(Class templateClass, CriteriaItem[] availableCriteriaItems,
            CriteriaItem[] criteriaItems, List<Object> feedBackParameters) {
        return toSQL(templateClass, null, toClause(templateClass, availableCriteriaItems, criteriaItems, feedBackParameters, OR));
    }

    /**
     * Returns the conditions of the criteria items joined with AND, or null when there are none;
     * the values are added to feedBackParameters in the order of their ? marks.
     */
    public static String toClauseWithAnds(CriteriaItem[] criteriaItems, List<Object> feedBackParameters) {
        return toClause(criteriaItems, feedBackParameters, AND);
    }

    /**
     * Returns the conditions of the criteria items joined with OR, or null when there are none.
     */
    public static String toClauseWithOrs(CriteriaItem[] criteriaItems, List<Object> feedBackParameters) {
        return toClause(criteriaItems, feedBackParameters, OR);
    }

    /**
     * Joins the non-empty clauses with AND, each in brackets; null when all are empty.
     */
    public static String connectClausesWithAnds(String[] clauses) {
        return connectClauses(clauses, AND);
    }

    /**
     * Joins the non-empty clauses with OR, each in brackets; null when all are empty.
     */
    public static String connectClausesWithOrs(String[] clauses) {
        return connectClauses(clauses, OR);
    }

    /**
     * Returns " ORDER BY" over the fields, ascending unless the matching entry of ascendings is
     * false (a missing entry counts as ascending); "" when there are no fields.
     */
    public static String toOrderBy(String[] fieldNames, boolean[] ascendings) {
        if (fieldNames == null || fieldNames.length == 0) {
            return "";
        }
        List<String> orderings = new ArrayList<String>();
        for (int i = 0; i < fieldNames.length; i++) {
            boolean ascending = ascendings == null || i >= ascendings.length || ascendings[i];
            orderings.add(StyleConvertor.toDatabaseStyle(fieldNames[i]) + (ascending ? " ASC" : " DESC"));
        }
        return " ORDER BY " + String.join(", ", orderings);
    }

    /**
     * Returns " ORDER BY" over the fields, all ascending.
     */
    public static String toOrderBy(String[] fieldNames) {
        return toOrderBy(fieldNames, null);
    }

    /**
     * Returns " ORDER BY" over the order items; "" when there are none.
     */
    public static String toOrderBy(OrderItem[] orderItems) {
        if (orderItems == null || orderItems.length == 0) {
            return "";
        }
        String[] fieldNames = new String[orderItems.length];
        boolean[] ascendings = new boolean[orderItems.length];
        for (int i = 0; i < orderItems.length; i++) {
            fieldNames[i] = orderItems[i].getFieldName();
            ascendings[i] = orderItems[i].isAscending();
        }
        return toOrderBy(fieldNames, ascendings);
    }

    /**
     * The table of a data class: its @Table name, otherwise its simple name in database style.
     */
    static String getTableName(Class templateClass) {
        Table table = (Table) templateClass.getAnnotation(Table.class);
        if (table != null && !table.name().isEmpty()) {
            return table.name();
        }
        return StyleConvertor.toDatabaseStyle(templateClass.getSimpleName());
    }

    /**
     * The columns of a data class: the @Column names of its fields; for a class without them, its
     * readable and writable properties in database style.
     */
    static List<String> getColumnNames(Class templateClass) {
        List<String> columnNames = new ArrayList<String>();
        for (Class c = templateClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) || field.isAnnotationPresent(Transient.class)) {
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                if (column != null) {
                    String columnName = column.name().isEmpty() ? StyleConvertor.toDatabaseStyle(field.getName()) : column.name();
                    if (!columnNames.contains(columnName)) {
                        columnNames.add(columnName);
                    }
                }
            }
        }
        if (columnNames.isEmpty()) {
            for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(templateClass)) {
                if (propertyDescriptor.getReadMethod() != null && propertyDescriptor.getWriteMethod() != null) {
                    columnNames.add(StyleConvertor.toDatabaseStyle(propertyDescriptor.getName()));
                }
            }
        }
        if (columnNames.isEmpty()) {
            columnNames.add("*");
        }
        return columnNames;
    }

    private static String toClause(Class templateClass, CriteriaItem[] availableCriteriaItems,
            CriteriaItem[] criteriaItems, List<Object> feedBackParameters, String connector) {
        List<CriteriaItem> appliedCriteriaItems = new ArrayList<CriteriaItem>();
        if (availableCriteriaItems != null) {
            for (CriteriaItem criteriaItem : availableCriteriaItems) {
                if (criteriaItem != null && (criteriaItem.isComposed()
                        || hasProperty(templateClass, criteriaItem.getFieldName()))) {
                    appliedCriteriaItems.add(criteriaItem);
                }
            }
        }
        if (criteriaItems != null) {
            appliedCriteriaItems.addAll(Arrays.asList(criteriaItems));
        }
        return toClause(appliedCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters, connector);
    }

    private static boolean hasProperty(Class templateClass, String fieldName) {
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(templateClass)) {
            if (propertyDescriptor.getName().equals(fieldName)) {
                return true;
            }
        }
        return false;
    }

    private static String toClause(CriteriaItem[] criteriaItems, List<Object> feedBackParameters, String connector) {
        if (criteriaItems == null) {
            return null;
        }
        List<String> conditions = new ArrayList<String>();
        for (CriteriaItem criteriaItem : criteriaItems) {
            if (criteriaItem == null) {
                continue;
            }
            String condition = toCondition(criteriaItem, feedBackParameters);
            if (condition != null) {
                conditions.add("(" + condition + ")");
            }
        }
        return conditions.isEmpty() ? null : String.join(connector, conditions);
    }

    /**
     * The condition of one item, its values added to the parameters; null for a plain item that
     * states nothing (no value for a comparison).
     */
    private static String toCondition(CriteriaItem criteriaItem, List<Object> feedBackParameters) {
        if (criteriaItem.isComposed()) {
            feedBackParameters.addAll(Arrays.asList(criteriaItem.getValuesCopy()));
            return criteriaItem.getComposedSQL();
        }
        String columnName = StyleConvertor.toDatabaseStyle(criteriaItem.getFieldName());
        String keyWord = criteriaItem.getKeyWord() == null ? KEY_WORD_EQUAL : criteriaItem.getKeyWord().trim().toUpperCase();
        List<Object> values = new ArrayList<Object>(Arrays.asList(criteriaItem.getValuesCopy()));
        if (values.isEmpty() && criteriaItem.getValue() != null) {
            values.add(criteriaItem.getValue());
        }
        List<Object> parameters = new ArrayList<Object>();
        String condition;
        if (KEY_WORD_IS_NULL.equals(keyWord) || KEY_WORD_IS_NOT_NULL.equals(keyWord)) {
            condition = columnName + " " + keyWord;
        } else if (KEY_WORD_BETWEEN.equals(keyWord)) {
            Object from = values.size() > 0 ? values.get(0) : null;
            Object to = values.size() > 1 ? values.get(1) : null;
            if (from != null && to != null) {
                condition = columnName + " BETWEEN ? AND ?";
                parameters.add(from);
                parameters.add(to);
            } else if (from != null) {
                condition = columnName + " >= ?";
                parameters.add(from);
            } else if (to != null) {
                condition = columnName + " <= ?";
                parameters.add(to);
            } else {
                return null;
            }
        } else if (KEY_WORD_IN.equals(keyWord) || KEY_WORD_NOT_IN.equals(keyWord)) {
            if (values.isEmpty()) {
                // Nothing is in an empty list, and everything is out of it.
                condition = KEY_WORD_IN.equals(keyWord) ? "1 = 0" : "1 = 1";
            } else {
                condition = columnName + " " + keyWord + " (" + String.join(", ", java.util.Collections.nCopies(values.size(), "?")) + ")";
                parameters.addAll(values);
            }
        } else if (values.isEmpty() || values.get(0) == null) {
            if (KEY_WORD_EQUAL.equals(keyWord)) {
                condition = columnName + " IS NULL";
            } else if (KEY_WORD_NOT_EQUAL.equals(keyWord)) {
                condition = columnName + " IS NOT NULL";
            } else {
                return null;
            }
        } else if (KEY_WORD_LIKE.equals(keyWord)) {
            Object value = values.get(0);
            String pattern = value.toString();
            // A value without its own wildcard matches anywhere in the column.
            if (!pattern.contains(WILDCARD)) {
                pattern = WILDCARD + pattern + WILDCARD;
            }
            condition = columnName + " LIKE ?";
            parameters.add(pattern);
        } else {
            condition = columnName + " " + keyWord + " ?";
            parameters.add(values.get(0));
        }
        if (criteriaItem.isIncludingNull() && !KEY_WORD_IS_NULL.equals(keyWord)) {
            condition = condition + " OR " + columnName + " IS NULL";
        }
        feedBackParameters.addAll(parameters);
        return condition;
    }

    private static String connectClauses(String[] clauses, String connector) {
        if (clauses == null) {
            return null;
        }
        List<String> connectedClauses = new ArrayList<String>();
        for (String clause : clauses) {
            if (clause != null && !clause.trim().isEmpty()) {
                connectedClauses.add("(" + clause + ")");
            }
        }
        return connectedClauses.isEmpty() ? null : String.join(connector, connectedClauses);
    }

    private SQLUtility() {
    }
}
