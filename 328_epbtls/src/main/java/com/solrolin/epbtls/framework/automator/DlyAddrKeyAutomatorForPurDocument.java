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
 * When the delivery address of a purchase document is chosen (the record key of one of the
 * locations, or of one of the supplier's addresses), copies that address into the document's
 * delivery address fields.
 */
class DlyAddrKeyAutomatorForPurDocument implements Automator {

    private static final Log LOG = LogFactory.getLog(DlyAddrKeyAutomatorForPurDocument.class);
    private static final String[] COLUMN_NAMES = new String[]{"NAME", "ADDRESS1", "ADDRESS2", "ADDRESS3", "ADDRESS4", "CITY_ID", "STATE_ID", "COUNTRY_ID", "ZONE_ID", "POSTALCODE", "PHONE", "FAX", "ATTN_TO"};
    private static final String[] TARGET_FIELD_NAMES = new String[]{"daddrName", "daddress1", "daddress2", "daddress3", "daddress4", "dcityId", "dstateId", "dcountryId", "dzoneId", "dpostalcode", "dphone", "dfax", "dattnTo"};
    private final String sourceFieldName = "dlyAddrKey";

    @Override
    public String getSourceFieldName() {
        return sourceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{TARGET_FIELD_NAMES[0], TARGET_FIELD_NAMES[1], TARGET_FIELD_NAMES[2], TARGET_FIELD_NAMES[3], TARGET_FIELD_NAMES[4], TARGET_FIELD_NAMES[5], TARGET_FIELD_NAMES[6], TARGET_FIELD_NAMES[7], TARGET_FIELD_NAMES[8], TARGET_FIELD_NAMES[9], TARGET_FIELD_NAMES[10], TARGET_FIELD_NAMES[11], TARGET_FIELD_NAMES[12]};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object addrKey = PropertyUtils.getProperty(bean, sourceFieldName);
            if (addrKey == null || addrKey.toString().length() == 0) {
                return;
            }
            Map<String, Object> row = null;
            if (row == null) {
                row = readRow("SELECT * FROM EP_LOC WHERE REC_KEY = ?", addrKey);
            }
            if (row == null) {
                row = readRow("SELECT * FROM SUPPLIER_ADDR WHERE REC_KEY = ?", addrKey);
            }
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
