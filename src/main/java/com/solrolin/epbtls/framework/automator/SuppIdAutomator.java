/*
 * Fills the supplier's control account, account name, currency and currency rate into a bean when
 * its suppId changes. The supplier and the account are looked up under the org id from the dated
 * base class, and the rate is taken as of the bean's document date. The target field names default
 * to accId, accName, currId and currRate and can be replaced through the four-argument
 * constructor. A blank or unknown supplier leaves the bean unchanged, and errors are logged and
 * swallowed.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the supplier changes, fills the supplier's control account and its name, and the
 * supplier's currency (the home currency when it has none) with its purchase rate.
 */
class SuppIdAutomator extends AbstractDatedAutomator {

    private static final Log LOG = LogFactory.getLog(SuppIdAutomator.class);
    private final String suppIdFieldName = "suppId";
    private final String accIdFieldName;
    private final String accNameFieldName;
    private final String currIdFieldName;
    private final String currRateFieldName;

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
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object suppId = PropertyUtils.getProperty(bean, suppIdFieldName);
            if (suppId == null || suppId.toString().length() == 0) {
                return;
            }
            final String orgId = getOrgId();
            // Document date read from the described properties; it is used only for the rate
            // lookup below.
            final Date docDate = getDocDate(properties);
            final Map<String, Object> row = readRow("SELECT CONT_ACC, CURR_ID FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ?", suppId, orgId);
            if (row == null) {
                return;
            }
            final Object accId = row.get("CONT_ACC");
            // The account name is only touched together with the account id, so a supplier without
            // a control account, or a bean without an account field, keeps both as they were.
            if (accId != null && properties.containsKey(accIdFieldName)) {
                set(bean, properties, accIdFieldName, accId);
                // An account missing from the account master sets the name to null rather than
                // keeping the old one.
                final Map<String, Object> accRow = readRow("SELECT ACC_NAME FROM ACCMAS WHERE ACC_ID = ? AND ORG_ID = ?", accId, orgId);
                set(bean, properties, accNameFieldName, accRow == null ? null : accRow.get("ACC_NAME"));
            }
            String currId = (String) row.get("CURR_ID");
            // A blank supplier currency falls back to the org's home currency.
            currId = currId == null || currId.length() == 0 ? EpbCommonQueryUtility.getHomeCurrId(orgId) : currId;
            set(bean, properties, currIdFieldName, currId);
            // The rate is fetched for the document date with rate type 'P', and only when a
            // currency was found and the bean has a rate field.
            if (currId != null && properties.containsKey(currRateFieldName)) {
                set(bean, properties, currRateFieldName, BusinessUtility.getCurrRate(orgId, currId, docDate, Character.valueOf('P')));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }
}
