/*
 * Fills a bean's description and optType from its OPTMAS row, keyed by the bean's optId and orgId.
 * optId is reported as the source field and description and optType as the targets. action reads
 * those properties by reflection, looks up the matching Optmas and writes back only the targets
 * the bean exposes. initialize and cleanup hold no state.
 */
package com.solrolin.app.routemas;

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

public class CustomOptmasAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomOptmasAutomator.class);
    private final String orgIdFieldName = "orgId";
    private final String optIdFieldName = "optId";
    private final String descriptionFieldName = "description";
    private final String optTypeFieldName = "optType";

    @Override
    public String getSourceFieldName() {
        return optIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{descriptionFieldName, optTypeFieldName};
    }

    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void action(Object obj, ValueContext[] vcs) {
        try {
            // Both casts assume String properties. A bean that lacks either property, or holds
            // another type, throws, and the catch below logs it.
            String optId = (String) PropertyUtils.getProperty(obj, optIdFieldName);
            String orgId = (String) PropertyUtils.getProperty(obj, orgIdFieldName);

            if (optId == null || optId.length() == 0) {
                return;
            }

            // A blank orgId falls back to the shared session org id rather than skipping the
            // lookup.
            if (orgId == null || orgId.length() == 0) {
                orgId = EpbSharedObjects.getOrgId();
            }

            Optmas optmas = EpbApplicationUtility.getSingleEntityBeanResult(Optmas.class, 
                    "SELECT * FROM OPTMAS WHERE OPT_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[]{optId, orgId}));

            if (optmas == null) {
                return;
            }

            // describe maps the bean's readable properties by name, so a bean that has only one of
            // the two targets gets just that one set.
            Map objProp = PropertyUtils.describe(obj);
            if (objProp.containsKey(descriptionFieldName)) {
                PropertyUtils.setProperty(obj, descriptionFieldName, optmas.getDescription());
            }
            if (objProp.containsKey(optTypeFieldName)) {
                PropertyUtils.setProperty(obj, optTypeFieldName, optmas.getOptType());
            }
        } catch (Exception ex) {
            // Errors are logged and not rethrown, so the caller never sees a failure, and a
            // description already written before a later failure stays in place.
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
