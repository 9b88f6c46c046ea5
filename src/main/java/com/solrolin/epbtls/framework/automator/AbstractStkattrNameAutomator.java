/*
 * Looks up and writes a display name for an attribute value on a row bean whenever that value
 * changes. Each subclass supplies the attribute field, the name field and a query that takes two
 * parameters. The action reads the attribute and the stock id off the bean, runs that query
 * through readRow and copies the NAME column of the result into the name field.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ValueContext;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Base of the attribute name automators: when the attribute value of a line changes, fills its
 * name as the stock item keeps it (read by the query, from the value and the stock id).
 */
abstract class AbstractStkattrNameAutomator extends AbstractRowAutomator {

    /**
     * Every subclass reads the stock id from a property named exactly stkId. A bean without that
     * property gives null from the described map, so the name is cleared.
     */
    private final String stkIdFieldName = "stkId";
    private final String stkattrFieldName;
    private final String stkattrNameFieldName;
    private final String nameSql;

    AbstractStkattrNameAutomator(String stkattrFieldName, String stkattrNameFieldName, String nameSql) {
        this.stkattrFieldName = stkattrFieldName;
        this.stkattrNameFieldName = stkattrNameFieldName;
        this.nameSql = nameSql;
    }

    @Override
    public String getSourceFieldName() {
        return stkattrFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{stkattrNameFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object stkattr = PropertyUtils.getProperty(bean, stkattrFieldName);
            final Object stkId = properties.get(stkIdFieldName);
            // The query runs only when the attribute is non-empty and there is a stock id.
            // Otherwise row is null and the name is set to null, so clearing the attribute also
            // clears its name. Parameters are bound in the order attribute value, then stock id,
            // and nameSql must expect them in that order.
            final Map<String, Object> row = stkattr == null || stkattr.toString().length() == 0 || stkId == null ? null
                    : readRow(nameSql, stkattr, stkId);
            set(bean, properties, stkattrNameFieldName, row == null ? null : row.get("NAME"));
        } catch (Throwable throwable) {
            // Any failure, such as a bean that lacks the attribute property, is only logged, and
            // the name keeps whatever value it had.
            log.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
