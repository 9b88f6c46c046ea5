/*
 * Reacts to a new pmId on a row bean by reading that payment method's row and copying its name and
 * the first character of its two flag columns. It then picks the currency and its rate. initialize
 * must run before action, so that applicationHome can supply the org id used for the home currency
 * and the rate, and cleanup drops it again. Without an application home the org id passed on is
 * null. Any exception in action is logged and swallowed, so fields already set before the failure
 * stay set.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the payment method changes, fills its name and flags, its currency (the home currency when it
 * has none) and the latest rate of that currency.
 */
class PmIdAutomator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(PmIdAutomator.class);
    private final String pmIdFieldName = "pmId";
    private final String nameFieldName = "name";
    private final String payCurrIdFieldName = "payCurrId";
    private final String payCurrRateFieldName = "payCurrRate";
    private final String ptsFlgFieldName = "ptsFlg";
    private final String refFlgFieldName = "refFlg";
    /**
     * Set by initialize and cleared by cleanup; action reads it only to get the org id.
     */
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return pmIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{nameFieldName, payCurrIdFieldName, payCurrRateFieldName, ptsFlgFieldName, refFlgFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // Snapshot of the bean's properties, used to check which target fields the bean has
            // before writing them.
            final Map properties = PropertyUtils.describe(bean);
            final Object pmId = PropertyUtils.getProperty(bean, pmIdFieldName);
            // A null or empty id returns before any query, leaving every target field as it was.
            if (pmId == null || pmId.toString().length() == 0) {
                return;
            }
            final String orgId = applicationHome == null ? null : applicationHome.getOrgId();
            // The payment method is looked up by id alone, not per org; a missing row leaves the
            // bean untouched.
            final Map<String, Object> row = readRow("SELECT NAME, CURR_ID, PTS_FLG, REF_FLG FROM POS_PAY_METHOD WHERE PM_ID = ?", pmId);
            if (row == null) {
                return;
            }
            set(bean, properties, nameFieldName, row.get("NAME"));
            set(bean, properties, ptsFlgFieldName, toCharacter(row.get("PTS_FLG")));
            set(bean, properties, refFlgFieldName, toCharacter(row.get("REF_FLG")));
            // A blank currency on the payment method falls back to the org's home currency, so the
            // currency field is only left null when neither is known.
            String currId = (String) row.get("CURR_ID");
            if (currId == null || currId.length() == 0) {
                currId = EpbCommonQueryUtility.getHomeCurrId(orgId);
            }
            set(bean, properties, payCurrIdFieldName, currId);
            // The rate is looked up only when a currency was found and the bean has a payCurrRate
            // property, so beans without that property skip the rate query.
            if (currId != null && properties.containsKey(payCurrRateFieldName)) {
                set(bean, properties, payCurrRateFieldName, BusinessUtility.getCurrRate(orgId, currId));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    /**
     * Keeps only the first character of a flag value: "Y" gives 'Y', and "YES" also gives 'Y';
     * null or an empty string gives null.
     */
    private static Character toCharacter(Object value) {
        return value == null || value.toString().length() == 0 ? null : Character.valueOf(value.toString().charAt(0));
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }
}
