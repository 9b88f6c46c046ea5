/*
 * Copies stock attributes onto a bean when its toPluId changes. The framework learns from
 * getSourceFieldName and getTargetFieldNames which field triggers the automator and which fields
 * it may change, then calls action. action takes the organisation and location from the bean, or
 * from EpbSharedObjects when they are blank there. It then looks up the PLU through EpPluallutl
 * and writes attributes 1 to 5 to whichever of those properties the bean has.
 */
package com.solrolin.app.jobattrn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.solrolin.epbett.bean.PluBean;
import com.solrolin.epbett.util.EpPluallutl;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeToPluIdAutomator implements Automator {
    private static final Log LOG = LogFactory.getLog(CustomizeToPluIdAutomator.class);
    
    public String getSourceFieldName() {

        return pluIdFieldName;
    }

    public String[] getTargetFieldNames() {

        return new String[] {
                    stkIdFieldName,
                    toStkattr1FieldName,
                    toStkattr2FieldName,
                    toStkattr3FieldName,
                    toStkattr4FieldName,
                    toStkattr5FieldName,    
                };
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        
        try {
            
            // Read before the emptiness check, so a bean with no toPluId property throws here and
            // ends in the catch block.
            String toPluId = (String) PropertyUtils.getProperty(target, pluIdFieldName);            
            Map meta = PropertyUtils.describe(target);
            // orgId starts empty and locId null, but both count as blank below and fall back to
            // the shared values.
            String orgId = "";
            if (meta.containsKey(orgIdFieldName)) {
                orgId = (String)PropertyUtils.getProperty(target, orgIdFieldName);
            }
            String locId = null;
            if (meta.containsKey(locIdFieldName)) {
                locId = (String) PropertyUtils.getProperty(target, locIdFieldName);
            }

            // A null or empty toPluId leaves the bean as it is.
            if (toPluId == null || toPluId.length() == 0) {
                return;
            } else {
                if (orgId == null || orgId.length() == 0) {
                    orgId = EpbSharedObjects.getOrgId();
                }

                if (locId == null || locId.length() == 0) {
                    locId = EpbSharedObjects.getLocId();
                }

                // Example: a bean with a blank orgId and its own locId uses the shared
                // organisation and its own location in this lookup.
                PluBean pluBean = EpPluallutl.getPluInvutl(orgId, locId, toPluId, "N");
                // No PLU, or a PLU with no stock id, leaves the attributes untouched.
                if (pluBean == null || pluBean.getStkId() == null || pluBean.getStkId().length() == 0) {
                    return;
                }
                
                // Each attribute is written only if the bean has that property, and the PluBean's
                // values, null included, are copied as returned.
                if (meta.containsKey(toStkattr1FieldName)) {
                    PropertyUtils.setProperty(target, toStkattr1FieldName, pluBean.getStkattr1());
                }
                if (meta.containsKey(toStkattr2FieldName)) {
                    PropertyUtils.setProperty(target, toStkattr2FieldName, pluBean.getStkattr2());
                }
                if (meta.containsKey(toStkattr3FieldName)) {
                    PropertyUtils.setProperty(target, toStkattr3FieldName, pluBean.getStkattr3());
                }
                if (meta.containsKey(toStkattr4FieldName)) {
                    PropertyUtils.setProperty(target, toStkattr4FieldName, pluBean.getStkattr4());
                }
                if (meta.containsKey(toStkattr5FieldName)) {
                    PropertyUtils.setProperty(target, toStkattr5FieldName, pluBean.getStkattr5());
                }

            }

        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
    
    private final String stkIdFieldName = "stkId";
    private final String pluIdFieldName = "toPluId";
    private final String orgIdFieldName = "orgId";
    private final String locIdFieldName = "locId";
    private final String toStkattr1FieldName = "toStkattr1";
    private final String toStkattr2FieldName = "toStkattr2";
    private final String toStkattr3FieldName = "toStkattr3";
    private final String toStkattr4FieldName = "toStkattr4";
    private final String toStkattr5FieldName = "toStkattr5";
}
