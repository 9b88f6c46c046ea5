/*
 * Fills currRateP on a bean from its currIdP field. initialize must run first to find the
 * application home among the value contexts. action then reads the org id from that home and the
 * currency id from the bean, and looks up today's rate.
 */
package com.solrolin.app.ml;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CurrIdPAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CurrIdPAutomator.class);
    private final String currIdFieldName = "currIdP";
    private final String currRateFieldName = "currRateP";
    private static final Character wildcardCharacter = new Character('%');
    private ApplicationHome applicationHome;

    public String getSourceFieldName() {
        return currIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{currRateFieldName};
    }

    /**
     * The home found here is what action reads the org id from. If action runs before this, the
     * failure is only logged.
     */
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object applier, ValueContext[] valueContexts) {
        try {
            String orgId = applicationHome.getOrgId();
            String currId = (String) PropertyUtils.getProperty(applier, currIdFieldName);
            // A missing or empty org or currency id means no lookup, and currRateP keeps whatever
            // value it had.
            if (orgId == null || orgId.length() == 0 || currId == null || currId.length() == 0) {
                return;
            }
            // The rate is taken for the current date, with wildcardCharacter passed through to the
            // lookup.
            BigDecimal currRate = BusinessUtility.getCurrRate(orgId, currId, new Date(), wildcardCharacter);
            // describe lists the bean's properties, so the rate is written only when the applier
            // really has a currRateP property.
            Map applierD = PropertyUtils.describe(applier);
            //set fields
            if (applierD.containsKey(currRateFieldName)) {
                PropertyUtils.setProperty(applier, currRateFieldName, currRate);
            }
        } catch (Exception ex) {
            // Any lookup or property failure is logged and swallowed, so the caller sees no error
            // and the old rate stays.
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
