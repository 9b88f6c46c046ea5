/*
 * Keeps a bill line's purchase currency rate in step with its purchase currency, with purCurrId as
 * the source field and purCurrRate as the only target. initialize must run before action, because
 * it stores the ApplicationHome whose organisation the rate lookup uses.
 */
package com.solrolin.app.mlbill;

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

class PurCurrIdAutomator implements Automator {

    public String getSourceFieldName() {
        return this.purCurrIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{this.purCurrRateFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            String orgId = this.applicationHome.getOrgId();
            String purCurrId = (String) PropertyUtils.getProperty(target, this.purCurrIdFieldName);
            // A missing or empty organisation or currency leaves the rate unchanged.
            if (orgId == null || orgId.length() == 0 || purCurrId == null || purCurrId.length() == 0) {
                return;
            }
            // The rate is looked up as of the current moment, not the document date.
            BigDecimal purCurrRate = BusinessUtility.getCurrRate(orgId, purCurrId, new Date(), wildcardCharacter);
            // setProperty would throw for a target without purCurrRate, so describe's keys are
            // checked first and such targets are skipped.
            Map propertyMap = PropertyUtils.describe(target);
            if (propertyMap.containsKey(this.purCurrRateFieldName)) {
                PropertyUtils.setProperty(target, this.purCurrRateFieldName, purCurrRate);
            }
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
    private static final Log LOG = LogFactory.getLog(PurCurrIdAutomator.class);
    private final String purCurrIdFieldName = "purCurrId";
    private final String purCurrRateFieldName = "purCurrRate";
    private static final Character wildcardCharacter = new Character('%');
    private ApplicationHome applicationHome;
}
