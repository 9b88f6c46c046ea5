/*
 * Fills a bean's startDate and endDate from the FPERIOD row that matches the home organisation,
 * the bean's fyear and its fperiod. action reads both keys whichever one changed, so
 * CustomizeFperiodAutomator reuses it by overriding only the source field. The ApplicationHome
 * stored by initialize is required. Before initialize, after cleanup, or while either key is null,
 * action leaves the dates as they are. Exceptions are logged and never rethrown.
 */
package com.solrolin.app.iafv100n;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Vector;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the fiscal year changes, the start and end dates become those of the chosen fiscal
 * period.
 */
class CustomizeFyearAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeFyearAutomator.class);
    private final String fyearFieldName = "fyear";
    private final String fperiodFieldName = "fperiod";
    private final String startDateFieldName = "startDate";
    private final String endDateFieldName = "endDate";
    private ApplicationHome applicationHome;

    public String getSourceFieldName() {
        return fyearFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{startDateFieldName, endDateFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            Object fyear = PropertyUtils.getProperty(bean, fyearFieldName);
            Object fperiod = PropertyUtils.getProperty(bean, fperiodFieldName);
            if (fyear == null || fperiod == null || applicationHome == null) {
                return;
            }
            // Parameters bind in placeholder order: organisation, year, period. The row holds the
            // selected columns in SELECT order, so START_DATE is at index 0 and END_DATE at index
            // 1.
            Vector row = EpbApplicationUtility.getSingleResult("SELECT START_DATE, END_DATE FROM FPERIOD WHERE ORG_ID = ? AND FYEAR = ? AND FPERIOD = ?",
                    Arrays.asList(applicationHome.getOrgId(), fyear, fperiod));
            // If no period matches, or the row has any other width, the dates stay unchanged
            // rather than being cleared.
            if (row != null && row.size() == 2) {
                PropertyUtils.setProperty(bean, startDateFieldName, row.get(0));
                PropertyUtils.setProperty(bean, endDateFieldName, row.get(1));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
        applicationHome = null;
    }
}
