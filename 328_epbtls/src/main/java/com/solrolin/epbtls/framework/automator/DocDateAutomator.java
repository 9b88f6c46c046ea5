package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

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
 * When the document date changes, takes the currency rate (sales rates for a sales document,
 * purchase rates for a purchase one; the latest rate when the CURRRATE setting is Y) and the tax
 * rate in force on the new date.
 */
class DocDateAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(DocDateAutomator.class);
    private final String docDateFieldName = "docDate";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String taxIdFieldName = "taxId";
    private final String taxRateFieldName = "taxRate";
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return docDateFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{currRateFieldName, taxRateFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            if (applicationHome == null) {
                return;
            }
            final String orgId = applicationHome.getOrgId();
            Date docDate = (Date) PropertyUtils.getProperty(bean, docDateFieldName);
            docDate = docDate == null ? new Date() : docDate;
            final Object currId = properties.get(currIdFieldName);
            if (currId != null && currId.toString().length() != 0 && properties.containsKey(currRateFieldName)) {
                final Character currType = properties.containsKey("custId") ? Character.valueOf('S') : properties.containsKey("suppId") ? Character.valueOf('P') : Character.valueOf('%');
                set(bean, properties, currRateFieldName, "Y".equals(BusinessUtility.getAppSetting(applicationHome, "CURRRATE"))
                        ? BusinessUtility.getCurrRate(orgId, currId.toString())
                        : BusinessUtility.getCurrRate(orgId, currId.toString(), docDate, currType));
            }
            final Object taxId = properties.get(taxIdFieldName);
            if (taxId != null && taxId.toString().length() != 0 && properties.containsKey(taxRateFieldName)) {
                set(bean, properties, taxRateFieldName, EpbCommonQueryUtility.getTaxRate(orgId, taxId.toString(), docDate));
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
