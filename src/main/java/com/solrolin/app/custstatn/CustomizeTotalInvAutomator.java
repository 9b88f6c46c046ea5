/*
 * Recomputes totalNet on the target bean whenever totalInv changes. It works by reading totalInv,
 * totalDrn and totalCrn by property name and writing the sum back with PropertyUtils. The
 * framework learns the trigger field from getSourceFieldName and the written field from
 * getTargetFieldNames. The class keeps no state, so initialize and cleanup do nothing.
 */
package com.solrolin.app.custstatn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the invoice total of the statement changes, works out its net total again: invoices plus
 * debit notes less credit notes, a missing total counting as zero.
 */
class CustomizeTotalInvAutomator implements Automator {

    public String getSourceFieldName() {
        return totalInvFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{totalNetFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            BigDecimal totalInv = (BigDecimal) PropertyUtils.getProperty(target, totalInvFieldName);
            BigDecimal totalDrn = (BigDecimal) PropertyUtils.getProperty(target, totalDrnFieldName);
            BigDecimal totalCrn = (BigDecimal) PropertyUtils.getProperty(target, totalCrnFieldName);
            // Example: totalInv 250, totalDrn 50, totalCrn 75 gives 225. If all three are null the
            // result is 0 rather than null.
            BigDecimal totalNet = (totalInv == null ? BigDecimal.ZERO : totalInv)
                    .add(totalDrn == null ? BigDecimal.ZERO : totalDrn)
                    .subtract(totalCrn == null ? BigDecimal.ZERO : totalCrn);
            PropertyUtils.setProperty(target, totalNetFieldName, totalNet);
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeTotalInvAutomator.class);
    private final String totalInvFieldName = "totalInv";
    private final String totalDrnFieldName = "totalDrn";
    private final String totalCrnFieldName = "totalCrn";
    private final String totalNetFieldName = "totalNet";
}
