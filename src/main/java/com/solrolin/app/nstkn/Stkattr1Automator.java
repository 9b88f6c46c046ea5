/*
 * Fills the four reference flags of stock attribute 1 once that attribute holds a value. It is an
 * Automator that the framework drives through initialize, action and cleanup. getSourceFieldName
 * names the property that starts it, and getTargetFieldNames names the properties it writes.
 * action reads and writes those properties by name through PropertyUtils, so the bean must expose
 * them with exactly these names.
 */
package com.solrolin.app.nstkn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When attribute 1 of a row is chosen, its four reference flags that are still empty start as
 * 'N'; flags already set are kept.
 */
class Stkattr1Automator implements Automator {

    private static final Log LOG = LogFactory.getLog(Stkattr1Automator.class);
    private final String sourceFieldName = "stkattr1";
    private final String[] targetFieldNames = new String[]{"stkattr1RefFlg1", "stkattr1RefFlg2", "stkattr1RefFlg3", "stkattr1RefFlg4"};
    private final Character characterN = new Character('N');

    public String getSourceFieldName() {
        return sourceFieldName;
    }

    public String[] getTargetFieldNames() {
        // Returns the field's own array, not a copy; it lists the same four names that action
        // walks.
        return targetFieldNames;
    }

    /**
     * Keeps no per-run state, so there is nothing to prepare here or to release in cleanup.
     */
    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object valueObject, ValueContext[] valueContexts) {
        try {
            Object stkattr = PropertyUtils.getProperty(valueObject, sourceFieldName);
            // Checking the toString length catches an empty string as well as null, so a blank
            // attribute counts as not chosen.
            if (stkattr == null || stkattr.toString().length() == 0) {
                return;
            }
            for (String targetFieldName : targetFieldNames) {
                // Only null flags are filled. Example: flags null, 'Y', null, null become 'N',
                // 'Y', 'N', 'N'.
                if (PropertyUtils.getProperty(valueObject, targetFieldName) == null) {
                    PropertyUtils.setProperty(valueObject, targetFieldName, characterN);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, such as the bean lacking one of the named properties, is only logged.
            // Flags written before the failure stay set.
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }
}
