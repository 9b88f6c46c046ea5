package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the tax changes, fills its rate in force on the document date (the row's, the
 * document's, or today).
 */
class TaxIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(TaxIdAutomator.class);
    private final String taxIdFieldName = "taxId";
    private final String taxRateFieldName = "taxRate";
    private ApplicationHome applicationHome;
    private Date contextDocDate;

    @Override
    public String getSourceFieldName() {
        return taxIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{taxRateFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        final Object docDate = ValueContextUtility.findValue(valueContexts, "docDate");
        contextDocDate = docDate instanceof Date ? (Date) docDate : null;
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final String taxId = (String) PropertyUtils.getProperty(bean, taxIdFieldName);
            if (!properties.containsKey(taxRateFieldName)) {
                return;
            }
            if (taxId == null || taxId.length() == 0) {
                set(bean, properties, taxRateFieldName, BigDecimal.ZERO);
                return;
            }
            final String orgId = applicationHome == null ? null : applicationHome.getOrgId();
            Date docDate = properties.get("docDate") instanceof Date ? (Date) properties.get("docDate") : contextDocDate;
            docDate = docDate == null ? new Date() : docDate;
            set(bean, properties, taxRateFieldName, EpbCommonQueryUtility.getTaxRate(orgId, taxId, docDate));
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
        contextDocDate = null;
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
