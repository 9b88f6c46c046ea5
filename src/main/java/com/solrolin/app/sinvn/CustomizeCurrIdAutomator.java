/*
 * Automator that reacts to currId and fills currRate with the purchase rate of that currency for
 * the organisation of the application home. initialize must run before action, because it captures
 * both the application home and the docDate that action reads. If no docDate was found, action
 * uses the current date. Any failure inside action is logged and swallowed, so the bean keeps
 * whatever values it had.
 */
package com.solrolin.app.sinvn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sets an other charge's currRate from its currId, at the purchase rate of the document date.
 */
class CustomizeCurrIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeCurrIdAutomator.class);
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String docDateFieldName = "docDate";
    private ApplicationHome applicationHome;
    private Date docDate;

    public String getSourceFieldName() {
        return currIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{currRateFieldName};
    }

    public void initialize(ValueContext[] vcs) {
        applicationHome = ValueContextUtility.findApplicationHome(vcs);
        // docDate is read once here, and action keeps using this captured value until initialize
        // runs again.
        docDate = (Date) ValueContextUtility.findValue(vcs, docDateFieldName);
    }

    public void action(Object bean, ValueContext[] vcs) {
        try {
            String currId = (String) PropertyUtils.getProperty(bean, currIdFieldName);
            // An unset or empty currency leaves currRate untouched rather than clearing it.
            if (currId == null || currId.length() == 0) {
                return;
            }
            BigDecimal currRate = EpbCommonQueryUtility.getPurchaseCurrRate(applicationHome.getOrgId(), currId, docDate == null ? new Date() : docDate);
            // A rate lookup that returns null also keeps the previous currRate.
            if (currRate != null) {
                PropertyUtils.setProperty(bean, currRateFieldName, currRate);
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
