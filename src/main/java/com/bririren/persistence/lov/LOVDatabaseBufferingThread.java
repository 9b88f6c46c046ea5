package com.bririren.persistence.lov;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVContext;
import com.bririren.framework.OrderItem;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.DatabaseBufferingThread;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.StyleConvertor;

import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The query behind a list of values: the rows of the block's template class (its @Table table),
 * selecting the columns of selectingFieldNames, kept to the conditions the subclass
 * sets (orgFiltered, recordOrgFieldName, addCriteria, addRecordCriteria, addContextCriteriaItems)
 * and to the user's filter from the dialog: its items joined with AND in advanced search, with OR
 * otherwise. Items of the filter on fields that are not columns of the class are left out. All
 * values go in as ? parameters. The record is the row the list is opened from, as the value
 * contexts of the block other than the home give it.
 */
public abstract class LOVDatabaseBufferingThread extends DatabaseBufferingThread {

    /**
     * The fields shown by the list; their columns are selected (all columns when none is one).
     * A subclass sets them after super(b).
     */
    protected String[] selectingFieldNames;
    /**
     * Keeps to the user's organisation (ORG_ID = the home's org id); nothing loads without a
     * home.
     */
    protected boolean orgFiltered = false;
    /**
     * Keeps to the organisation in this field of the record (orgId, fromOrgId ...), or to the
     * user's when the record gives none; nothing loads when neither is known.
     */
    protected String recordOrgFieldName;

    private final List<CriteriaItem> fixedCriteriaItems = new ArrayList<CriteriaItem>();
    /**
     * recordCriteriaSQLs and recordCriteriaFieldNames are parallel: entry i of one goes with entry
     * i of the other.
     */
    private final List<String> recordCriteriaSQLs = new ArrayList<String>();
    private final List<String> recordCriteriaFieldNames = new ArrayList<String>();

    /**
     * Adds a condition every row must meet: SQL with ? marks taking the values in order.
     */
    protected void addCriteria(String composedSQL, Object... values) {
        fixedCriteriaItems.add(newCriteriaItem(composedSQL, values));
    }

    /**
     * Adds a condition on a value of the record: SQL with one ? mark taking the value of the
     * field; left out when the record gives no value.
     */
    protected void addRecordCriteria(String composedSQL, String fieldName) {
        recordCriteriaSQLs.add(composedSQL);
        recordCriteriaFieldNames.add(fieldName);
    }

    /**
     * The value of a field of the record the list is opened from: the first value the block's
     * contexts other than the home and the list's own give for it; null when none does.
     */
    protected Object findRecordValue(String fieldName) {
        // Contexts are tried in the block's order, so an earlier context giving a value hides
        // later ones.
        for (ValueContext valueContext : super.getValueContexts()) {
            if (valueContext == null || valueContext instanceof ApplicationHome
                    || valueContext instanceof LOVContext) {
                continue;
            }
            Object value = valueContext.getContextValue(fieldName);
            if (value != null) {
                return value;
            }
        }
        return null;
    }

    /**
     * Adds the conditions that need the user's home (user, location, settings); called at each
     * load, with null when the block has no home.
     * @return false to load nothing (the conditions can't be stated)
     */
    protected boolean addContextCriteriaItems(ApplicationHome applicationHome, List<CriteriaItem> criteriaItems) {
        return true;
    }

    /**
     * A composed item: SQL with ? marks taking the values in order.
     */
    protected static CriteriaItem newCriteriaItem(String composedSQL, Object... values) {
        CriteriaItem criteriaItem = new CriteriaItem(composedSQL);
        // Values are null only when a null array is passed explicitly; the item then carries no
        // values.
        if (values != null) {
            for (Object value : values) {
                criteriaItem.addValue(value);
            }
        }
        return criteriaItem;
    }

    /**
     * Builds the statement for one load. Mandatory items are collected in this order: fixed,
     * organisation, record, then context. Their clause is composed before the filter's, so their
     * parameters come first. For LOC the mandatory items are STATUS_FLG then ORG_ID. Any early
     * return leaves this load without a statement built here.
     */
    @Override
    public void setup() {
        Class templateClass = super.getTemplateClass();
        ApplicationHome applicationHome = super.findApplicationHome();

        // This is a copy, so items added for one load never pile up in fixedCriteriaItems across
        // loads.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>(fixedCriteriaItems);
        if (orgFiltered || recordOrgFieldName != null) {
            // The record's organisation wins over the user's. The home is only the fallback.
            Object orgId = recordOrgFieldName == null ? null : findRecordValue(recordOrgFieldName);
            if (orgId == null && applicationHome != null) {
                orgId = applicationHome.getOrgId();
            }
            if (orgId == null) {
                return;
            }
            mandatoryCriteriaItems.add(newCriteriaItem("ORG_ID = ?", orgId));
        }
        for (int i = 0; i < recordCriteriaSQLs.size(); i++) {
            Object value = findRecordValue(recordCriteriaFieldNames.get(i));
            // An empty string counts as no value. The condition is dropped, so it does not match
            // rows with an empty column.
            if (value != null && !"".equals(value)) {
                mandatoryCriteriaItems.add(newCriteriaItem(recordCriteriaSQLs.get(i), value));
            }
        }
        if (!addContextCriteriaItems(applicationHome, mandatoryCriteriaItems)) {
            return;
        }

        List<CriteriaItem> filterCriteriaItems = new ArrayList<CriteriaItem>();
        for (CriteriaItem criteriaItem : super.getCriteriaItems()) {
            // Composed items are kept as they stand. Other filter items are dropped when their
            // field is no column of the class, for example a @Transient field.
            if (criteriaItem.isComposed() || getColumnName(templateClass, criteriaItem.getFieldName()) != null) {
                filterCriteriaItems.add(criteriaItem);
            }
        }
        // A missing or non-Boolean value means ordinary search, so the filter items are joined
        // with OR.
        boolean advancedSearch = Boolean.TRUE.equals(super.findValueIn(
                LOVContext.VALUE_ID_ADVANCED_SEARCH, LOVContext.CONTEXT_NAME_LOV, false));

        // This one list collects the parameters of both clauses, in the order their ? marks appear
        // in the SQL.
        List<Object> feedBackParameters = new ArrayList<Object>();
        String mandatoryClause = SQLUtility.toClauseWithAnds(
                mandatoryCriteriaItems.toArray(new CriteriaItem[0]), feedBackParameters);
        CriteriaItem[] filterItems = filterCriteriaItems.toArray(new CriteriaItem[0]);
        String filterClause = advancedSearch
                ? SQLUtility.toClauseWithAnds(filterItems, feedBackParameters)
                : SQLUtility.toClauseWithOrs(filterItems, feedBackParameters);
        String clause = SQLUtility.connectClausesWithAnds(new String[]{mandatoryClause, filterClause});

        StringBuilder sql = new StringBuilder("SELECT ");
        sql.append(String.join(", ", getSelectedColumnNames(templateClass)));
        sql.append(" FROM ").append(getTableName(templateClass));
        // With no mandatory item and no filter item there is no clause, so every row of the table
        // is selected.
        if (clause != null) {
            sql.append(" WHERE ").append(clause);
        }
        List<OrderItem> orderItems = new ArrayList<OrderItem>();
        for (OrderItem orderItem : super.getOrderItems()) {
            // Ordering on a field that is no column is dropped rather than sent to the database.
            if (getColumnName(templateClass, orderItem.getFieldName()) != null) {
                orderItems.add(orderItem);
            }
        }
        sql.append(SQLUtility.toOrderBy(orderItems.toArray(new OrderItem[0])));

        super.local = false;
        super.preparedStatementSQL = sql.toString();
        super.preparedStatementParameters = feedBackParameters.toArray();
        // The array above already holds the values, so clearing the list does not affect them.
        feedBackParameters.clear();
    }

    private List<String> getSelectedColumnNames(Class templateClass) {
        List<String> columnNames = new ArrayList<String>();
        if (selectingFieldNames != null) {
            for (String fieldName : selectingFieldNames) {
                String columnName = getColumnName(templateClass, fieldName);
                // Two fields mapping to one column select it only once.
                if (columnName != null && !columnNames.contains(columnName)) {
                    columnNames.add(columnName);
                }
            }
        }
        // When no listed field maps to a column, including an empty or null list, every column is
        // selected.
        if (columnNames.isEmpty()) {
            columnNames.add("*");
        }
        return columnNames;
    }

    private static String getTableName(Class templateClass) {
        Table table = (Table) templateClass.getAnnotation(Table.class);
        // A @Table without a name falls back to the class name in database style, like a class
        // without @Table.
        if (table != null && !table.name().isEmpty()) {
            return table.name();
        }
        return StyleConvertor.toDatabaseStyle(templateClass.getSimpleName());
    }

    /**
     * The column of a property: its field's @Column name; for a class without @Column fields, the
     * property in database style. Null when the property is no column.
     */
    private static String getColumnName(Class templateClass, String fieldName) {
        if (fieldName == null) {
            return null;
        }
        boolean annotated = false;
        // Superclasses are walked, so inherited fields count as columns too.
        for (Class c = templateClass; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                Column column = field.getAnnotation(Column.class);
                // This is set by any @Column field anywhere in the hierarchy. In such a class, a
                // matching field without @Column is not a column.
                annotated |= column != null;
                if (field.getName().equals(fieldName)) {
                    if (field.isAnnotationPresent(Transient.class)) {
                        return null;
                    }
                    if (column != null) {
                        return column.name().isEmpty() ? StyleConvertor.toDatabaseStyle(fieldName) : column.name();
                    }
                }
            }
        }
        if (annotated) {
            return null;
        }
        // This is reached only for classes with no @Column field at all. A property counts only
        // with both a getter and a setter.
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(templateClass)) {
            if (propertyDescriptor.getName().equals(fieldName)
                    && propertyDescriptor.getReadMethod() != null && propertyDescriptor.getWriteMethod() != null) {
                return StyleConvertor.toDatabaseStyle(fieldName);
            }
        }
        return null;
    }

    public LOVDatabaseBufferingThread(Block b) {
        super(b);
    }
}
