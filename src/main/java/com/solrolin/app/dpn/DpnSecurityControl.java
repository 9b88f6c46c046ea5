/*
 * Restricts edits to the "name" field of stock lines (line type 'S') in Dpline and DplineKit
 * blocks. Such edits are allowed only when the STKNAME setting is "Y", and every other field or
 * row is editable. The application home and the setting are cached on first use and reset in
 * cleanup, so a new session reads them again.
 */
package com.solrolin.app.dpn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Dpline;
import com.bririren.pst.entity.DplineKit;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

/**
 * Decides per field whether a row may be edited; only the "name" field of Dpline and DplineKit
 * rows is ever restricted.
 */
public class DpnSecurityControl extends DefaultSecurityControl{
    private ApplicationHome applicationHome = null;    
    private String stknameSetting = null;
    
    @Override
    public boolean isUpdateFieldAllowed(Block block, Object rowObject, String fieldName){
        // The home is searched for only while the cached value is null, so a failed search is
        // repeated on the next call.
        applicationHome = applicationHome == null ? super.searchForApplicationHome(block) : applicationHome;
        // Without an application home no restriction applies.
        if (applicationHome == null){
            return true;
        }
        if (Dpline.class.equals(block.getTemplateClass()) || DplineKit.class.equals(block.getTemplateClass())){
            if ("name".equals(fieldName)){
                Character lineType = null;
                if (rowObject instanceof Dpline){
                    lineType = ((Dpline) rowObject).getLineType();
                }else if (rowObject instanceof DplineKit){
                    lineType = ((DplineKit) rowObject).getLineType();
                }
                // A non-stock line, or a null line type, keeps its name editable. For example,
                // line type 'S' with STKNAME "N" is read-only, and line type 'N' is always
                // editable.
                if (!(new Character('S').equals(lineType))){
                    return true;
                }
                // The setting is fetched once and then reused. A null result is fetched again on
                // the next call, because null also means not yet loaded.
                stknameSetting = stknameSetting == null ? BusinessUtility.getAppSetting(applicationHome, "STKNAME") : stknameSetting;
                return "Y".equals(stknameSetting);
            }
        }
        return true;
    }

    
    @Override
    public void cleanup() {
        super.cleanup();
        // Both caches are cleared so the next use looks up the home and the setting again.
        applicationHome = null;
        stknameSetting = null;
    }
        
}
