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
 * When the attribute 2 value of a line changes, fills its name as the stock item keeps it.
 */
class Stkattr2NameAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(Stkattr2NameAutomator.class);
    private final String stkIdFieldName = "stkId";
    private final String stkattr2FieldName = "stkattr2";
    private final String stkattr2NameFieldName = "stkattr2Name";

    @Override
    public String getSourceFieldName() {
        return stkattr2FieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{stkattr2NameFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object stkattr = PropertyUtils.getProperty(bean, stkattr2FieldName);
            final Object stkId = properties.get(stkIdFieldName);
            final Map<String, Object> row = stkattr == null || stkattr.toString().length() == 0 || stkId == null ? null
                    : readRow("SELECT NAME FROM STKMAS_ATTR2 WHERE STKATTR2 = ? AND STK_ID = ?", stkattr, stkId);
            set(bean, properties, stkattr2NameFieldName, row == null ? null : row.get("NAME"));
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
