/*
 * Sets the currency rate on a bean when its currency id changes and, when amount field names are
 * given, recomputes the home amount with that rate. initialize captures the ApplicationHome and
 * any docDate value from the contexts, and cleanup forgets both. action chooses the rate source
 * from the CURRRATE setting and takes the date from the bean, then from the context, then the
 * current time. The currType given at construction is passed to the dated rate lookup.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the currency changes, takes its rate to the home currency: the latest rate when the
 * CURRRATE setting is Y, otherwise the rate of the given rate type ('S' sales, 'P' purchase, '%'
 * any) in force on the document date (the row's, the document's, or today). With amount field
 * names it also works the home amount out again from the foreign amount.
 */
class CurrIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CurrIdAutomator.class);
    private static final String DOC_DATE = "docDate";
    private final String currIdFieldName;
    private final String currRateFieldName;
    private final String currAmtFieldName;
    private final String homeAmtFieldName;
    /**
     * The rate type passed to the dated lookup; it is not used when CURRRATE is Y.
     */
    private final Character currType;
    private ApplicationHome applicationHome;
    /**
     * The document date from the value contexts, used for beans without a docDate of their own. It
     * is null when the context value is absent or is not a Date.
     */
    private Date contextDocDate;

    public CurrIdAutomator(Character currType) {
        this("currId", "currRate", null, null, currType);
    }

    public CurrIdAutomator(String currIdFieldName, String currRateFieldName, Character currType) {
        this(currIdFieldName, currRateFieldName, null, null, currType);
    }

    public CurrIdAutomator(String currIdFieldName, String currRateFieldName, String currAmtFieldName, String homeAmtFieldName, Character currType) {
        this.currIdFieldName = currIdFieldName;
        this.currRateFieldName = currRateFieldName;
        this.currAmtFieldName = currAmtFieldName;
        this.homeAmtFieldName = homeAmtFieldName;
        this.currType = currType;
    }

    @Override
    public String getSourceFieldName() {
        return currIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // The home amount counts as a target only when its field name was given.
        return homeAmtFieldName == null ? new String[]{currRateFieldName} : new String[]{currRateFieldName, homeAmtFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        final Object docDate = ValueContextUtility.findValue(valueContexts, DOC_DATE);
        contextDocDate = docDate instanceof Date ? (Date) docDate : null;
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final String currId = (String) PropertyUtils.getProperty(bean, currIdFieldName);
            // Without an ApplicationHome nothing is looked up, so an automator used without
            // initialize changes nothing. An empty currency also leaves the rate alone.
            if (applicationHome == null || currId == null || currId.length() == 0) {
                return;
            }
            final String orgId = applicationHome.getOrgId();
            final Map properties = PropertyUtils.describe(bean);
            // A bean whose docDate is not a Date, such as a String, falls back to the context
            // date, then to now.
            Date docDate = properties.get(DOC_DATE) instanceof Date ? (Date) properties.get(DOC_DATE) : contextDocDate;
            docDate = docDate == null ? new Date() : docDate;
            // Only exactly "Y" selects the undated rate. Any other value, including null, uses the
            // dated, typed lookup.
            final BigDecimal currRate = "Y".equals(BusinessUtility.getAppSetting(applicationHome, "CURRRATE"))
                    ? BusinessUtility.getCurrRate(orgId, currId)
                    : BusinessUtility.getCurrRate(orgId, currId, docDate, currType);
            if (properties.containsKey(currRateFieldName)) {
                PropertyUtils.setProperty(bean, currRateFieldName, currRate);
            }
            // Both amount names must be set and the bean must have the home field. With an amount
            // of 100 and a rate of 7.8 the product is 780, which is then rounded for the org by
            // Calculator.getHomeRoundedValue.
            if (currAmtFieldName != null && homeAmtFieldName != null && properties.containsKey(homeAmtFieldName)) {
                final BigDecimal currAmt = (BigDecimal) PropertyUtils.getProperty(bean, currAmtFieldName);
                // A null amount or rate leaves the home amount unchanged rather than clearing it.
                if (currAmt != null && currRate != null) {
                    PropertyUtils.setProperty(bean, homeAmtFieldName, Calculator.getHomeRoundedValue(orgId, currAmt.multiply(currRate)));
                }
            }
        } catch (Throwable throwable) {
            // Errors are logged, and the rate may already be written when the amount step fails.
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
        contextDocDate = null;
    }
}
