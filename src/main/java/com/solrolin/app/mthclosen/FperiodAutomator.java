/*
 * Sets the fperiod property from docDate by asking BusinessUtility for the home organisation's
 * fiscal period that holds that date. initialize takes the application home from the value
 * contexts, and cleanup drops it. Between those two calls, action reads the date, looks up the
 * period and writes its fperiod value. A missing date or home returns at once, and any error is
 * logged.
 */
package com.solrolin.app.mthclosen;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Fperiod;

import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the document date changes, the fiscal period becomes the one in force on that date.
 */
class FperiodAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(FperiodAutomator.class);
    private final String docDateFieldName = "docDate";
    private final String fperiodFieldName = "fperiod";
    /**
     * Set only in initialize; while it is null, action changes nothing.
     */
    private ApplicationHome applicationHome;

    public String getSourceFieldName() {
        return docDateFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{fperiodFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // A docDate that is not a java.util.Date fails the cast, and the catch below logs it.
            Date docDate = (Date) PropertyUtils.getProperty(bean, docDateFieldName);
            if (docDate == null || applicationHome == null) {
                return;
            }
            // A date outside every period leaves the field as it was.
            Fperiod fperiod = BusinessUtility.getFperiod(applicationHome.getOrgId(), docDate);
            if (fperiod != null) {
                // Only fperiod is written here; the fiscal year stays as it was.
                PropertyUtils.setProperty(bean, fperiodFieldName, fperiod.getFperiod());
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
        applicationHome = null;
    }
}
