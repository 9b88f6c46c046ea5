package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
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
 * Keeps the name of a stock line of a document the name of its item: when the name of a stock
 * line (line type S) is cleared, or changed while the STKNAME setting does not allow changing it,
 * the item's name is put back. Other lines keep any name.
 */
class NameAutomatorForDocumentLine implements Automator {

    private static final Log LOG = LogFactory.getLog(NameAutomatorForDocumentLine.class);
    private final String nameFieldName = "name";
    private final String stkIdFieldName = "stkId";
    private final String lineTypeFieldName = "lineType";
    private String stknameSetting;
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return nameFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{nameFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object lineType = properties.get(lineTypeFieldName);
            final Object stkId = properties.get(stkIdFieldName);
            if (lineType == null || !"S".equals(lineType.toString()) || stkId == null || stkId.toString().length() == 0) {
                return;
            }
            final Object name = PropertyUtils.getProperty(bean, nameFieldName);
            if (stknameSetting == null && applicationHome != null) {
                stknameSetting = BusinessUtility.getAppSetting(applicationHome, "STKNAME");
            }
            if (name != null && name.toString().trim().length() != 0 && "Y".equals(stknameSetting)) {
                return;
            }
            final Map<String, Object> row = readRow("SELECT NAME FROM STKMAS WHERE STK_ID = ?", stkId);
            if (row != null && row.get("NAME") != null && !row.get("NAME").equals(name)) {
                set(bean, properties, nameFieldName, row.get("NAME"));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
        stknameSetting = null;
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
