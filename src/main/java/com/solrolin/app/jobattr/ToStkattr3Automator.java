/*
 * Fills in a bean's toPluId from its stkId, its orgId or the shared organisation id, and its five
 * toStkattr attributes, and declares toStkattr3 as its source field. All bean access is reflective
 * through PropertyUtils, so the bean class needs only matching getters and setters.
 * BusinessUtility.getPluId produces the value that is then set on toPluId. The object holds only
 * constant property names, and initialize and cleanup are no-ops.
 */
package com.solrolin.app.jobattr;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class ToStkattr3Automator implements Automator {

    private static final Log LOG = LogFactory.getLog(ToStkattr3Automator.class);

    @Override
    public String getSourceFieldName() {
        return stkattr3FieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // toPluId is the single property this automator declares it may write.
        return new String[]{
            toPluIdFieldName
        };
    }

    @Override
    public void initialize(ValueContext[] contexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] contexts) {
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            // describe lists the bean's readable properties; the later containsKey checks depend
            // on it.
            Map describeMap = PropertyUtils.describe(bean);
            String stkId = (String) PropertyUtils.getProperty(bean, stkIdFieldName);
            // An empty or null stkId returns early, and the finally block still runs.
            if (stkId == null || stkId.length() == 0) {
                return;
            }
            String orgId = "";
            if (describeMap.containsKey(orgIdFieldName)) {
                orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            }
            // Example: a bean whose orgId is null takes EpbSharedObjects.getOrgId() instead.
            if (orgId == null || orgId.length() == 0) {
                orgId = EpbSharedObjects.getOrgId();
            }
            if (describeMap.containsKey(toPluIdFieldName)) {
                String toStkattr1 = PropertyUtils.getProperty(bean, stkattr1FieldName) == null ? "" : PropertyUtils.getProperty(bean, stkattr1FieldName).toString();
                String toStkattr2 = PropertyUtils.getProperty(bean, stkattr2FieldName) == null ? "" : PropertyUtils.getProperty(bean, stkattr2FieldName).toString();
                // Reads the source attribute itself; a null value reaches getPluId as "".
                String toStkattr3 = PropertyUtils.getProperty(bean, stkattr3FieldName) == null ? "" : PropertyUtils.getProperty(bean, stkattr3FieldName).toString();
                String toStkattr4 = PropertyUtils.getProperty(bean, stkattr4FieldName) == null ? "" : PropertyUtils.getProperty(bean, stkattr4FieldName).toString();
                String toStkattr5 = PropertyUtils.getProperty(bean, stkattr5FieldName) == null ? "" : PropertyUtils.getProperty(bean, stkattr5FieldName).toString();
                PropertyUtils.setProperty(bean, toPluIdFieldName, BusinessUtility.getPluId(orgId, stkId, toStkattr1, toStkattr2, toStkattr3, toStkattr4, toStkattr5, null));
            }
        } catch (Throwable e) {
            // Catching Throwable also swallows errors raised by setProperty, such as a toPluId
            // without a setter.
            LOG.error("error in action", e);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(ps);
            LocalPersistence.closeConnection(conn);
        }
    }

    @Override
    public void cleanup() {
    }
    /**
     * These strings are bean property names; changing one changes which getter or setter is
     * called.
     */
    private final String orgIdFieldName = "orgId";
    private final String stkIdFieldName = "stkId";
    private final String stkattr1FieldName = "toStkattr1";
    private final String stkattr2FieldName = "toStkattr2";
    private final String stkattr3FieldName = "toStkattr3";
    private final String stkattr4FieldName = "toStkattr4";
    private final String stkattr5FieldName = "toStkattr5";

    private final String toPluIdFieldName = "toPluId";
}
