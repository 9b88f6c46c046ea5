/*
 * On a change of marking, looks up VSL_ID in MARKING for that marking and hands it to set for
 * vslId. The query is limited to the org id that initialize takes from the value contexts. With no
 * application home, the query gets a null org id, and cleanup drops the home.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the marking changes, fills the vessel it belongs to.
 */
class MarkingAutomator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(MarkingAutomator.class);
    private final String markingFieldName = "marking";
    private final String vslIdFieldName = "vslId";
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return markingFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{vslIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object marking = PropertyUtils.getProperty(bean, markingFieldName);
            // A cleared marking returns here, so the vessel keeps its value.
            if (marking == null || marking.toString().length() == 0) {
                return;
            }
            final String orgId = applicationHome == null ? null : applicationHome.getOrgId();
            final Map<String, Object> row = readRow("SELECT VSL_ID FROM MARKING WHERE MARKING = ? AND ORG_ID = ?", marking, orgId);
            // Only a row with a non-null VSL_ID is written. A missing row, or a marking with no
            // vessel, leaves vslId as it was, unlike EmpIdAutomator, which passes a null
            // department on to set.
            if (row != null && row.get("VSL_ID") != null) {
                set(bean, properties, vslIdFieldName, row.get("VSL_ID"));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }
}
