/*
 * Writes the name and warehouse of the bean's store into its storeName and whId fields, reading
 * both from the store master by id. No setup is needed, and failures are logged and swallowed.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ValueContext;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the store changes, fills its name and warehouse.
 */
class StoreIdAutomator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(StoreIdAutomator.class);
    private final String storeIdFieldName = "storeId";
    private final String storeNameFieldName = "storeName";
    private final String whIdFieldName = "whId";

    @Override
    public String getSourceFieldName() {
        return storeIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{storeNameFieldName, whIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object storeId = PropertyUtils.getProperty(bean, storeIdFieldName);
            // A blank id or an unknown store does not return early: the row stays null and both
            // target fields are set to null, so stale values are cleared.
            final Map<String, Object> row = storeId == null || storeId.toString().length() == 0 ? null
                    : readRow("SELECT NAME, WH_ID FROM STOREMAS WHERE STORE_ID = ?", storeId);
            set(bean, properties, storeNameFieldName, row == null ? null : row.get("NAME"));
            set(bean, properties, whIdFieldName, row == null ? null : row.get("WH_ID"));
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
