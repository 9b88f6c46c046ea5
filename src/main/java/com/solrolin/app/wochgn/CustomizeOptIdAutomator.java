/*
 * Copies the operation type and description from the OPTMAS table onto a row whenever its optId
 * changes. action reads optId and orgId from the bean by property name and falls back to the
 * shared session organisation when the row has none. It then fetches one OPTMAS record and writes
 * only the target properties the bean actually exposes. Any failure is logged rather than thrown.
 */
package com.solrolin.app.wochgn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Optmas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills optType (and description, where the row has one) from the OPTMAS record of the row's optId.
 */
public class CustomizeOptIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeOptIdAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String optIdFieldName = "optId";
    private final String optTypeFieldName = "optType";
    private final String descriptionFieldName = "description";

    @Override
    public String getSourceFieldName() {
        return optIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // Both names are declared as targets even though a bean may lack either one; action checks
        // for each before writing.
        return new String[]{optTypeFieldName, descriptionFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            String optId = (String) PropertyUtils.getProperty(target, optIdFieldName);
            // An empty or missing optId ends the action without clearing the optType and
            // description set earlier.
            if (optId == null || optId.length() == 0) {
                return;
            }
            String orgId = (String) PropertyUtils.getProperty(target, orgIdFieldName);
            // A row without its own organisation is looked up under EpbSharedObjects.getOrgId().
            if (orgId == null || orgId.length() == 0) {
                orgId = EpbSharedObjects.getOrgId();
            }
            Optmas optmas = EpbApplicationUtility.getSingleEntityBeanResult(Optmas.class,
                    "SELECT * FROM OPTMAS WHERE OPT_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{optId, orgId}));
            if (optmas == null) {
                return;
            }
            // describe lists the bean's readable properties, so a row type without optType or
            // description is skipped instead of failing in setProperty.
            Map properties = PropertyUtils.describe(target);
            if (properties.containsKey(optTypeFieldName)) {
                String optType = optmas.getOptType();
                // The row holds optType as one character while OPTMAS stores a string, so only the
                // first character is kept: "MACH" becomes 'M'. A null or empty type clears the
                // field.
                PropertyUtils.setProperty(target, optTypeFieldName, optType == null || optType.length() == 0 ? null : Character.valueOf(optType.charAt(0)));
            }
            if (properties.containsKey(descriptionFieldName)) {
                PropertyUtils.setProperty(target, descriptionFieldName, optmas.getDescription());
            }
        } catch (Exception ex) {
            // Reflection and query errors stop at this catch, so a failed lookup does not
            // propagate to the code that triggered the automator.
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
