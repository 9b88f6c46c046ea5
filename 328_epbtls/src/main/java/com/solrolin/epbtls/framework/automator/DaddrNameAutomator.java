package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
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
 * When the delivery address name of a sales document is chosen, copies the customer's address of
 * that name into the document's delivery address fields.
 */
class DaddrNameAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(DaddrNameAutomator.class);
    private static final String[] COLUMN_NAMES = new String[]{"NAME", "ADDRESS1", "ADDRESS2", "ADDRESS3", "ADDRESS4", "CITY_ID", "STATE_ID", "COUNTRY_ID", "ZONE_ID", "POSTALCODE", "PHONE", "FAX", "ATTN_TO"};
    private static final String[] TARGET_FIELD_NAMES = new String[]{"daddrName", "daddress1", "daddress2", "daddress3", "daddress4", "dcityId", "dstateId", "dcountryId", "dzoneId", "dpostalcode", "dphone", "dfax", "dattnTo"};
    private final String sourceFieldName = "daddrName";
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return sourceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{TARGET_FIELD_NAMES[1], TARGET_FIELD_NAMES[2], TARGET_FIELD_NAMES[3], TARGET_FIELD_NAMES[4], TARGET_FIELD_NAMES[5], TARGET_FIELD_NAMES[6], TARGET_FIELD_NAMES[7], TARGET_FIELD_NAMES[8], TARGET_FIELD_NAMES[9], TARGET_FIELD_NAMES[10], TARGET_FIELD_NAMES[11], TARGET_FIELD_NAMES[12]};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object addrName = PropertyUtils.getProperty(bean, sourceFieldName);
            if (addrName == null || addrName.toString().length() == 0) {
                return;
            }
            final String orgId = applicationHome == null ? null : applicationHome.getOrgId();
            final Object partyId = properties.get("custId");
            if (partyId == null) {
                return;
            }
            final Map<String, Object> row = readRow("SELECT * FROM CUSTOMER_ADDR WHERE CUST_ID = ? AND ORG_ID = ? AND NAME = ?", partyId, orgId, addrName);
            if (row == null) {
                return;
            }
            for (int i = 0; i < COLUMN_NAMES.length; i++) {
                if (row.containsKey(COLUMN_NAMES[i])) {
                    set(bean, properties, TARGET_FIELD_NAMES[i], row.get(COLUMN_NAMES[i]));
                }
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
