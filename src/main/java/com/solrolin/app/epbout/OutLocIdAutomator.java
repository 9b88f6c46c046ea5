/*
 * Fills in an entity's outOrgId and outLocName from its outLocId by looking the location up in the
 * EP_LOC table through the shared local connection. getSourceFieldName declares outLocId as the
 * field read, and getTargetFieldNames declares outOrgId and outLocName as the fields written.
 * initialize and cleanup do nothing, so all work happens in action, which opens, queries and
 * closes its JDBC resources within one call.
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

class OutLocIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(OutLocIdAutomator.class);
    private final String outOrgIdFieldName = "outOrgId";
    private final String outLocIdFieldName = "outLocId";
    private final String outLocNameFieldName = "outLocName";



    @Override
    public String getSourceFieldName() {
        return outLocIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{outOrgIdFieldName,outLocNameFieldName};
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
            // A null or empty location id ends the call before any database work, leaving both
            // target fields untouched.
            String locId = (String) PropertyUtils.getProperty(entity, outLocIdFieldName);
            String locName = "";
            String orgId = "";
            if (locId == null || locId.length() == 0) {
                return;
            }
            c = LocalPersistence.getSharedConnection();
            ps = c.prepareStatement("SELECT ORG_ID, NAME FROM EP_LOC WHERE LOC_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            ps.setObject(1, locId);

            rs = ps.executeQuery();
            // Only the first matching row is used. With no row, orgId and locName stay empty, so
            // outLocName is reset to "" while outOrgId keeps its old value.
            if (rs.next()) {
                orgId = rs.getString(1);
                locName = rs.getString(2);
            }
            // describe lists the bean's readable properties, so a target is written only when the
            // entity has it; entities lacking a target property are skipped rather than raising an
            // error.
            Map properties = PropertyUtils.describe(entity);
            if (properties.containsKey(outOrgIdFieldName)){
                // A null or empty ORG_ID from the row leaves the entity's existing outOrgId in
                // place instead of blanking it.
                if (orgId != null && orgId.length()!=0){
                    PropertyUtils.setProperty(entity, outOrgIdFieldName, orgId);
                }
            }

            if (properties.containsKey(outLocNameFieldName)){
                PropertyUtils.setProperty(entity, outLocNameFieldName,locName);
            }

        } catch (Throwable t) {
            // Any failure, including outLocId not being a String, is logged and swallowed, so the
            // caller gets no exception and the entity may be only partly updated.
            LOG.error("error in action", t);
        } finally {
            // This cleanup also runs after the early return for an empty id, when all three
            // handles are still null.
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);

            LocalPersistence.closeConnection(c);
        }
    }


    @Override
    public void cleanup() {
    }
}
