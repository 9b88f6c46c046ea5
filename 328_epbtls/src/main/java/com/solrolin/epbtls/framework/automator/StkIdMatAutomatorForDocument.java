package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.HashMap;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the material of a work order line (stkIdMat) changes, fills the material's name, model,
 * line type, unit (ratio 1, stock quantity again) and attribute ids, and its default store.
 */
class StkIdMatAutomatorForDocument implements Automator {

    private static final Log LOG = LogFactory.getLog(StkIdMatAutomatorForDocument.class);
    private final String stkIdMatFieldName = "stkIdMat";
    private final String[] copiedFieldNames = new String[]{"name", "model", "lineType", "uomId", "stkattr1Id", "stkattr2Id", "stkattr3Id", "stkattr4Id", "stkattr5Id"};
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return stkIdMatFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{"name", "model", "lineType", "uomId", "uom", "uomRatio", "stkQty", "storeId", "stkattr1Id", "stkattr2Id", "stkattr3Id", "stkattr4Id", "stkattr5Id"};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object stkId = PropertyUtils.getProperty(bean, stkIdMatFieldName);
            if (stkId == null || stkId.toString().length() == 0) {
                return;
            }
            final Map<String, Object> row = readRow("SELECT * FROM STKMAS WHERE STK_ID = ?", stkId);
            if (row == null) {
                return;
            }
            for (String copiedFieldName : copiedFieldNames) {
                final String columnName = StyleConvertor.toDatabaseStyle(copiedFieldName);
                if (row.containsKey(columnName)) {
                    set(bean, properties, copiedFieldName, row.get(columnName));
                }
            }
            set(bean, properties, "uom", row.get("UOM_ID"));
            set(bean, properties, "uomRatio", BigDecimal.ONE);
            if (properties.containsKey("stkQty") && properties.containsKey("uomQty")) {
                set(bean, properties, "stkQty", Calculator.getStkQty((BigDecimal) properties.get("uomQty"), BigDecimal.ONE, stkId.toString()));
            }
            if (properties.containsKey("storeId") && applicationHome != null) {
                set(bean, properties, "storeId", EpbCommonQueryUtility.getDefaultStoreId(new ApplicationHomeVariable(applicationHome), stkId.toString()));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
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
