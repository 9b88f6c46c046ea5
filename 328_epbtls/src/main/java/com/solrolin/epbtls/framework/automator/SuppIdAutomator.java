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
 * When the supplier changes, fills the supplier's control account and its name, and the
 * supplier's currency (the home currency when it has none) with its purchase rate.
 */
class SuppIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(SuppIdAutomator.class);
    private final String suppIdFieldName = "suppId";
    private final String accIdFieldName;
    private final String accNameFieldName;
    private final String currIdFieldName;
    private final String currRateFieldName;
    private ApplicationHome applicationHome;
    private Date contextDocDate;

    public SuppIdAutomator() {
        this("accId", "accName", "currId", "currRate");
    }

    public SuppIdAutomator(String accIdFieldName, String accNameFieldName, String currIdFieldName, String currRateFieldName) {
        this.accIdFieldName = accIdFieldName;
        this.accNameFieldName = accNameFieldName;
        this.currIdFieldName = currIdFieldName;
        this.currRateFieldName = currRateFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return suppIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{accIdFieldName, accNameFieldName, currIdFieldName, currRateFieldName};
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
            final Object suppId = PropertyUtils.getProperty(bean, suppIdFieldName);
            if (suppId == null || suppId.toString().length() == 0) {
                return;
            }
            final String orgId = applicationHome == null ? null : applicationHome.getOrgId();
            Date docDate = properties.get("docDate") instanceof Date ? (Date) properties.get("docDate") : contextDocDate;
            docDate = docDate == null ? new Date() : docDate;
            final Map<String, Object> row = readRow("SELECT CONT_ACC, CURR_ID FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", suppId, orgId);
            if (row == null) {
                return;
            }
            final Object accId = row.get("CONT_ACC");
            if (accId != null && properties.containsKey(accIdFieldName)) {
                set(bean, properties, accIdFieldName, accId);
                final Map<String, Object> accRow = readRow("SELECT ACC_NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", accId, orgId);
                set(bean, properties, accNameFieldName, accRow == null ? null : accRow.get("ACC_NAME"));
            }
            String currId = (String) row.get("CURR_ID");
            currId = currId == null || currId.length() == 0 ? EpbCommonQueryUtility.getHomeCurrId(orgId) : currId;
            set(bean, properties, currIdFieldName, currId);
            if (currId != null && properties.containsKey(currRateFieldName)) {
                set(bean, properties, currRateFieldName, BusinessUtility.getCurrRate(orgId, currId, docDate, Character.valueOf('P')));
            }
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
