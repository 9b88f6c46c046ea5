/*
 * Fires when oinvRecKey changes on a tax row and fills refDate from the docDate of the header
 * context. initialize finds the context registered under the Nrinmas class name and keeps it for
 * action. cleanup drops it, so action does nothing before initialize or after cleanup.
 */
package com.solrolin.app.nrinn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Nrinmas;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When a tax row is given its official tax invoice number range (oinvRecKey) and has no reference
 * date yet, the tax invoice is dated by the receipt's document date.
 */
public class CustomizeTaxInvNoAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeTaxInvNoAutomator.class);
    private final String oinvRecKeyFieldName = "oinvRecKey";
    private final String refDateFieldName = "refDate";
    private final String docDateFieldName = "docDate";
    /**
     * Header context found in initialize; it is null if no context is registered under the Nrinmas
     * class name.
     */
    private ValueContext nrinmasValueContext;

    public String getSourceFieldName() {
        return oinvRecKeyFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{refDateFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        nrinmasValueContext = ValueContextUtility.findValueContext(valueContexts, Nrinmas.class.getName());
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // An existing refDate is never overwritten, and clearing oinvRecKey leaves refDate as
            // it is.
            if (nrinmasValueContext == null
                    || PropertyUtils.getProperty(bean, oinvRecKeyFieldName) == null
                    || PropertyUtils.getProperty(bean, refDateFieldName) != null) {
                return;
            }
            // The date is read from the header context when the change happens, so it is the
            // header's docDate at that moment.
            PropertyUtils.setProperty(bean, refDateFieldName, nrinmasValueContext.getContextValue(docDateFieldName));
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
        nrinmasValueContext = null;
    }
}
