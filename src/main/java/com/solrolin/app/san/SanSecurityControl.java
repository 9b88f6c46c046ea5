/*
 * Decides whether a field may be edited. It blocks only the "name" field of stock lines (line type
 * 'S') in Saline or SalineKit blocks, and only when the "STKNAME" app setting is not "Y"; every
 * other case is allowed. The application home and the setting are looked up once and cached across
 * calls until cleanup clears them.
 */
package com.solrolin.app.san;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Saline;
import com.bririren.pst.entity.SalineKit;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class SanSecurityControl extends DefaultSecurityControl {

    private ApplicationHome applicationHome = null;
    private String stknameSetting = null;

    @Override
    public boolean isUpdateFieldAllowed(com.bririren.framework.Block block,
            Object dummy, String fieldName) {

        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;

        // With no application home the setting cannot be read, so editing is allowed.
        if (applicationHome == null) {
            return true;
        }

        if (!Saline.class.equals(block.getTemplateClass()) && !SalineKit.class.equals(block.getTemplateClass())) {
            return true;
        }

        if ("name".equals(fieldName)) {
            Character lineType = null;
            if (dummy instanceof Saline) {
                Saline saline = (Saline)dummy;
                lineType = saline.getLineType();
            } else if (dummy instanceof SalineKit) {
                SalineKit salineKit = (SalineKit)dummy;
                lineType = salineKit.getLineType();
            }
            // A null line type, or a bean of neither entity type, counts as not stock and stays
            // editable.
            if(!new Character('S').equals(lineType)){
                return true;
            }
            stknameSetting = stknameSetting == null ?
                    BusinessUtility.getAppSetting(applicationHome, "STKNAME")
                    : stknameSetting;
            return "Y".equals(stknameSetting);
        }

        return true;
    }

    @Override
    public void cleanup() {
        super.cleanup();
        applicationHome = null;
        stknameSetting = null;
    }
}
