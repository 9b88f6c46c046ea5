/*
 * Reacts to a change of an entity's outOrgId. When it holds a value, outLocId and outLocName are
 * reset to empty strings on the entity. getSourceFieldName and getTargetFieldNames declare the one
 * field read and the two fields written, and initialize and cleanup do nothing.
 */
package com.solrolin.app.epbout;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.LocalPersistence;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class OutOrgIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(OutOrgIdAutomator.class);
    private final String outOrgIdFieldName = "outOrgId";
    private final String outLocIdFieldName = "outLocId";
    private final String outLocNameFieldName = "outLocName";

    @Override
    public String getSourceFieldName() {
        return outOrgIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{ outLocIdFieldName,outLocNameFieldName};
    }

    @Override
    public void initialize(ValueContext[] vcs) {
    }

    @Override
    public void action(Object entity, ValueContext[] vcs) {
        Connection c = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // A null or empty organisation id returns early, so clearing the organisation leaves
            // the location fields as they were.
            String orgId = (String) PropertyUtils.getProperty(entity, outOrgIdFieldName);
            String locName = "";
            String locId = "";
            if (orgId == null || orgId.length() == 0) {
                return;
            }
            // a new organisation clears the location and its name
            Map properties = PropertyUtils.describe(entity);
             // Each target is cleared only if describe reports the property, so beans without it
             // are skipped instead of raising an error.
             if (properties.containsKey(outLocIdFieldName)){
                PropertyUtils.setProperty(entity, outLocIdFieldName, locId);
            }
             if (properties.containsKey(outLocNameFieldName)){
                PropertyUtils.setProperty(entity, outLocNameFieldName,locName);
            }
        } catch (Throwable t) {
            // Failures, such as outOrgId not being a String, are logged and swallowed, so the
            // entity may be left with only one of the two fields cleared.
            LOG.error("error in action", t);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(c);
        }
    }

    @Override
    public void cleanup() {
    }
}
