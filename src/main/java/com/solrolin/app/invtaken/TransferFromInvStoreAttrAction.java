/*
 * Configures a transfer action over TrnFromInvStoreAttr beans loaded through
 * TrnFromInvStoreAttrDBT, passing the codes INVSTOREATTR and INVTAKEN to DefaultTransferAction.
 * The three setup methods supply a preloaded name criterion, the transform supports that add name
 * columns, and list-of-values beans keyed by field name. The constructor then runs postInit, which
 * sets the action's display name from the invtaken bundle and installs a DefaultSecurityControl.
 */
package com.solrolin.app.invtaken;

import com.bririren.beans.TrnFromInvStoreAttr;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.solrolin.app.invoutn.TrnFromInvStoreAttrDBT;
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

import javax.swing.Action;

@SuppressWarnings("serial")
class TransferFromInvStoreAttrAction extends DefaultTransferAction {
    
    /**
     * Returns a fresh set on each call; the name criterion carries only the field, its type and
     * the LIKE keyword, with spaces around it, and no value.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems(){
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        return preloadedCriteriaItems;
    }
    
    /**
     * Entries keep the order they are added in: brand, eight category names, organisation, two
     * attributes, store and UOM.
     */
    public List<TransformSupport> setupTransformSupports(){
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(PQMarks.Stkbrand_Name());
        customizeTransformSupports.add(PQMarks.Stkcat1_Name());
        customizeTransformSupports.add(PQMarks.Stkcat2_Name());
        customizeTransformSupports.add(PQMarks.Stkcat3_Name());
        customizeTransformSupports.add(PQMarks.Stkcat4_Name());
        customizeTransformSupports.add(PQMarks.Stkcat5_Name());
        customizeTransformSupports.add(PQMarks.Stkcat6_Name());
        customizeTransformSupports.add(PQMarks.Stkcat7_Name());
        customizeTransformSupports.add(PQMarks.Stkcat8_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        return customizeTransformSupports;
    }
    
    /**
     * Each key is a field name mapped to its list-of-values bean, so putting the same key twice
     * would keep only the last bean; stkattr1 and stkattr1Id are distinct keys bound to different
     * beans, as are stkattr2 and stkattr2Id.
     */
    public Map<String, LOVBean> setupLOVBeans(){
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("brandId", LOVBeanMarks.STKBRAND());
        customizeLOVBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        customizeLOVBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        customizeLOVBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        customizeLOVBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        customizeLOVBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        customizeLOVBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        customizeLOVBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        customizeLOVBeans.put("cat8Id", LOVBeanMarks.STKCAT8());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return customizeLOVBeans;
    }
    
    /**
     * Runs after the superclass constructor, so the action name set here replaces any name that
     * constructor assigned.
     */
    private void postInit() {        
        this.putValue(Action.NAME, this.bundle.getString("ACTION_TRANSFER_FROM_INVSTOREATTR"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    
    /**
     * Instance initialisers run after super(...) returns, so this bundle exists when postInit
     * reads it but not while the superclass constructor runs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtaken", BundleControl.getAppBundleControl());
    
    /**
     * postInit must follow super(...), since Java allows no statement before it and the bundle
     * field is only ready afterwards.
     */
    public TransferFromInvStoreAttrAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig,TrnFromInvStoreAttr.class,TrnFromInvStoreAttrDBT.class, "INVSTOREATTR", "INVTAKEN");
        postInit();
    }
}
