package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * Base of the address automators: when the source field of a document (the record key or the name
 * of an address) changes, copies the address found for it into the document's billing or delivery
 * address fields.
 */
abstract class AbstractAddrAutomator extends AbstractRowAutomator {

    /**
     * The three arrays are parallel: index i is the same address part in the billing fields, the
     * delivery fields and the columns. They must keep one order and length. attnTo must stay last,
     * because AbstractPartyIdAutomatorForDocument drops the final entry for its billing fields.
     */
    static final String[] ADDR_FIELD_NAMES = new String[]{"addrName", "address1", "address2", "address3", "address4", "cityId", "stateId", "countryId", "zoneId", "postalcode", "phone", "fax", "attnTo"};
    static final String[] DADDR_FIELD_NAMES = new String[]{"daddrName", "daddress1", "daddress2", "daddress3", "daddress4", "dcityId", "dstateId", "dcountryId", "dzoneId", "dpostalcode", "dphone", "dfax", "dattnTo"};
    private static final String[] COLUMN_NAMES = new String[]{"NAME", "ADDRESS1", "ADDRESS2", "ADDRESS3", "ADDRESS4", "CITY_ID", "STATE_ID", "COUNTRY_ID", "ZONE_ID", "POSTALCODE", "PHONE", "FAX", "ATTN_TO"};
    private final String sourceFieldName;
    private final String[] addrFieldNames;
    private ApplicationHome applicationHome;

    /**
     * The address fields are ADDR_FIELD_NAMES (billing) or DADDR_FIELD_NAMES (delivery).
     */
    AbstractAddrAutomator(String sourceFieldName, String[] addrFieldNames) {
        this.sourceFieldName = sourceFieldName;
        this.addrFieldNames = addrFieldNames;
    }

    /**
     * The address row for the source value, column name to value; null when there is none.
     */
    abstract Map<String, Object> findAddress(Map properties, Object value);

    String getOrgId() {
        return applicationHome == null ? null : applicationHome.getOrgId();
    }

    @Override
    public String getSourceFieldName() {
        return sourceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // the address fields but the source itself (an address name)
        final List<String> targetFieldNames = new ArrayList<String>(Arrays.asList(addrFieldNames));
        // With an address name such as addrName as the source, 12 of the 13 fields remain. A
        // source outside the list leaves all 13.
        targetFieldNames.remove(sourceFieldName);
        return targetFieldNames.toArray(new String[targetFieldNames.size()]);
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object value = PropertyUtils.getProperty(bean, sourceFieldName);
            // A null or empty source leaves the address fields untouched, and so does a source
            // with no address row.
            if (value == null || value.toString().length() == 0) {
                return;
            }
            final Map<String, Object> row = findAddress(properties, value);
            if (row == null) {
                return;
            }
            for (int i = 0; i < COLUMN_NAMES.length; i++) {
                // A column missing from the row leaves its field as it was rather than clearing
                // it.
                if (row.containsKey(COLUMN_NAMES[i])) {
                    set(bean, properties, addrFieldNames[i], row.get(COLUMN_NAMES[i]));
                }
            }
        } catch (Throwable throwable) {
            log.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }
}
