/*
 * Keeps a bean's fyear and fperiod in step with its docDate by looking up the fiscal period that
 * covers that date for the home organisation. initialize must run before action, because it stores
 * the ApplicationHome that action needs. Before initialize, and again after cleanup, action
 * returns without touching the bean. Every failure inside action is logged and swallowed rather
 * than thrown, including a docDate that is not a Date.
 */
package com.solrolin.app.iafv100n;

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
 * When the document date changes, takes the fiscal year and period it falls in.
 */
class CustomizeDocDateAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeDocDateAutomator.class);
    private final String docDateFieldName = "docDate";
    private final String fyearFieldName = "fyear";
    private final String fperiodFieldName = "fperiod";
    private ApplicationHome applicationHome;

    public String getSourceFieldName() {
        return docDateFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{fyearFieldName, fperiodFieldName};
    }

    /**
     * A null ApplicationHome found here turns every later action into a no-op.
     */
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            Date docDate = (Date) PropertyUtils.getProperty(bean, docDateFieldName);
            if (docDate == null || applicationHome == null) {
                return;
            }
            Fperiod fperiod = BusinessUtility.getFperiod(applicationHome.getOrgId(), docDate);
            // A null Fperiod (no period covers the date) clears both targets rather than keeping
            // stale values. The two setters run in turn, so if the second fails, fyear has already
            // been written.
            PropertyUtils.setProperty(bean, fyearFieldName, fperiod == null ? null : fperiod.getFyear());
            PropertyUtils.setProperty(bean, fperiodFieldName, fperiod == null ? null : fperiod.getFperiod());
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
        applicationHome = null;
    }
}
