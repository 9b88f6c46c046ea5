/*
 * Configures the transfer of rows from BO documents into a PON document. The constructor registers
 * TrnFromBo as the row type and TrnFromBoDBT as the thread that loads candidates, then postInit
 * sets the action's label from the pon bundle and gives it a plain DefaultSecurityControl. The
 * three setup hooks supply the preset search criteria, the transform supports and the LOV beans
 * keyed by field name.
 */
package com.solrolin.app.pon;

import com.bririren.beans.TrnFromBo;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Transfer action that copies lines from BO documents into a PON document.
 */
class TransferFromBoAction extends DefaultTransferAction {
    
    /**
     * Presets two criteria. The first is storeId equal to the default store of the login location.
     * The second is a name item using LIKE that is given no value here.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome =  super.getApplicationHome();
        Set<CriteriaItem> cis = new HashSet<CriteriaItem>();
        
        // The location comes from the application home's getLocId, not from a home variable.
        String storeId = EpbCommonQueryUtility.getDefaultStoreId(applicationHome.getLocId());
        CriteriaItem storeIdCriteriaItem = new CriteriaItem("storeId", String.class);
        storeIdCriteriaItem.setKeyWord("=");
        storeIdCriteriaItem.setValue(storeId);
        cis.add(storeIdCriteriaItem);
        
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        cis.add(nameCriteriaItem);
        
        return cis;
    }
    
    /**
     * Returns eighteen supports: store, charset source code, brand, categories 1 to 8,
     * organisation, the two StkmasAttr and three Stkattr detail names, and unit. They are returned
     * in the order they are added.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> tss = new ArrayList<TransformSupport>();
        tss.add(PQMarks.Storemas_Name());
        tss.add(PQMarks.Epappcharset_SrcCodeName());
        tss.add(PQMarks.Stkbrand_Name());
        tss.add(PQMarks.Stkcat1_Name());
        tss.add(PQMarks.Stkcat2_Name());
        tss.add(PQMarks.Stkcat3_Name());
        tss.add(PQMarks.Stkcat4_Name());
        tss.add(PQMarks.Stkcat5_Name());
        tss.add(PQMarks.Stkcat6_Name());
        tss.add(PQMarks.Stkcat7_Name());
        tss.add(PQMarks.Stkcat8_Name());
        tss.add(PQMarks.EpOrg_Name());
        tss.add(PQMarks.StkmasAttr1_Name());
        tss.add(PQMarks.StkmasAttr2_Name());
        tss.add(PQMarks.Stkattr3Dtl_Name());
        tss.add(PQMarks.Stkattr4Dtl_Name());
        tss.add(PQMarks.Stkattr5Dtl_Name());
        tss.add(PQMarks.Stkuom_UomIdName());
        
        return tss;
    }
    
    /**
     * Each key is a field name. stkattr1 to stkattr5 map to the DTLALL beans, while stkattr1Id to
     * stkattr5Id map to the plain STKATTR beans, so the two key sets must not be swapped. In a
     * HashMap a repeated key would replace the earlier bean.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> m = new HashMap<String, LOVBean>();
        m.put("storeId", LOVBeanMarks.STOREMAS());
        m.put("stkId", LOVBeanMarks.STKMAS());
        m.put("brandId", LOVBeanMarks.STKBRAND());
        m.put("cat1Id", LOVBeanMarks.STKCAT1());
        m.put("cat2Id", LOVBeanMarks.STKCAT2());
        m.put("cat3Id", LOVBeanMarks.STKCAT3());
        m.put("cat4Id", LOVBeanMarks.STKCAT4());
        m.put("cat5Id", LOVBeanMarks.STKCAT5());
        m.put("cat6Id", LOVBeanMarks.STKCAT6());
        m.put("cat7Id", LOVBeanMarks.STKCAT7());
        m.put("cat8Id", LOVBeanMarks.STKCAT8());
        m.put("uomId", LOVBeanMarks.STKUOM());
        m.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        m.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        m.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        m.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        m.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        m.put("orgId", LOVBeanMarks.ORGSELF());
        m.put("stkattr1Id",LOVBeanMarks.STKATTR1());
        m.put("stkattr2Id",LOVBeanMarks.STKATTR2());
        m.put("stkattr3Id",LOVBeanMarks.STKATTR3());
        m.put("stkattr4Id",LOVBeanMarks.STKATTR4());
        m.put("stkattr5Id",LOVBeanMarks.STKATTR5());
        return m;
    }
    
    /**
     * Runs after the super constructor has returned. By then the field initializers have run, so
     * bundle is already loaded, even though it is declared below this method.
     */
    private void postInit() {
        super.putValue(javax.swing.Action.NAME, this.bundle.getString("ACTION_TRANSFER_FROM_BO"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * Loaded once per instance through the application's bundle control. getBundle throws
     * MissingResourceException if no pon bundle is found, which makes construction fail.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pon", BundleControl.getAppBundleControl());
    
    public TransferFromBoAction(View compoundView, Properties clientConfig) {
        // The last two arguments name the source and target document types of the transfer, BO and
        // PON.
        super(compoundView, clientConfig, TrnFromBo.class, TrnFromBoDBT.class, "BO", "PON");
        // Kept after super so that the label and security control are set on a fully built parent.
        this.postInit();
    }
}
