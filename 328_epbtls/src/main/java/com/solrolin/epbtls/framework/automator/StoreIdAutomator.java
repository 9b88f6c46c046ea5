package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the store changes, fills its name and warehouse.
 */
class StoreIdAutomator implements Automator {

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

    /**
     * The first row of the query, column name to value; null when there is none.
     */
    private static Map<String, Object> readRow(String sql, Object... parameters) {
        Map<String, Object> row = null;
        for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet(sql, parameters)) {
            try {
                if (row == null && rowSet.next()) {
                    row = new HashMap<String, Object>();
                    final ResultSetMetaData metaData = rowSet.getMetaData();
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        row.put(metaData.getColumnName(i).toUpperCase(), rowSet.getObject(i));
                    }
                }
                rowSet.close();
            } catch (Exception ex) {
                LOG.error("error reading row", ex);
            }
        }
        return row;
    }

    private static void set(Object bean, Map properties, String fieldName, Object value) throws Exception {
        if (fieldName == null || !properties.containsKey(fieldName)) {
            return;
        }
        if (value == null) {
            PropertyUtils.setProperty(bean, fieldName, null);
        } else {
            BeanUtils.copyProperty(bean, fieldName, value);
        }
    }
}
