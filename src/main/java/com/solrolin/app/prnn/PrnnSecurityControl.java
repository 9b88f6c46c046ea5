/*
 * Decides per field whether a row may be edited. Every field is allowed except the name of a
 * Prline row whose line type is 'S', which is editable only when the STKNAME app setting is "Y".
 * The application home and that setting are fetched once and kept until cleanup.
 */
package com.solrolin.app.prnn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Prline;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

public class PrnnSecurityControl extends DefaultSecurityControl {
    
    private ApplicationHome applicationHome = null;
    private String stknameSetting = null;
    
    @Override
    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName) {
        
        // A null search result is not remembered, so the search repeats on the next call; while no
        // home is found, every field is editable.
        this.applicationHome = this.applicationHome == null ? super.searchForApplicationHome(block) : this.applicationHome;
        if (this.applicationHome == null) {
            return true;
        }
        if (Prline.class.equals(block.getTemplateClass())) {
            if ("name".equals(fieldName)) {
                // A row that is not a Prline yields null, which is not 'S', so its name stays
                // editable.
                Character lineType = rowObject instanceof Prline ? ((Prline) rowObject).getLineType() : null;
                if (!Character.valueOf('S').equals(lineType)) {
                    return true;
                } else {
                    // A null setting is fetched again on later calls; any value other than "Y"
                    // locks the field.
                    this.stknameSetting = (this.stknameSetting == null) ? BusinessUtility.getAppSetting(this.applicationHome, "STKNAME") : this.stknameSetting;
                    return "Y".equals(this.stknameSetting);
                }
            }
        }
        return true;
    }
    
    @Override
    public void cleanup() {
        super.cleanup();
        // Clearing both caches forces fresh lookups on the next use.
        this.applicationHome = null;
        this.stknameSetting = null;
    }
}
