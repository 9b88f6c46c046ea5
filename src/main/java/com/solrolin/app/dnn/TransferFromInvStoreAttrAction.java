/*
 * Configures a transfer action typed on TrnFromInvStoreAttr, passing the codes "INVSTOREATTR" and
 * "DNN" with the TrnFromInvStoreAttrDBT class to DefaultTransferAction. The setup methods supply a
 * single name filter, name transforms for brand, the eight stock categories, attributes, store and
 * unit, and lookups for the same fields. The constructor calls postInit after super(...) to set
 * the action name and attach a security control on which no fields are registered.
 */
package com.solrolin.app.dnn;

import com.bririren.beans.TrnFromInvStoreAttr;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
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

class TransferFromInvStoreAttrAction extends DefaultTransferAction {

    /**
     * Has only one preset condition: name with LIKE and no value. Unlike the DP and handhold
     * transfers, nothing here filters rows by location or status.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        return preloadedCriteriaItems;

    }

    /**
     * Returns a new ordered list: Stkbrand, Stkcat1 to Stkcat8, EpOrg, two stock attributes,
     * Storemas and the unit id name.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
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
     * In this map storeId and stkId use STOREMAS and STKMAS. For attributes, stkattr1Id and
     * stkattr2Id map to STKATTR1 and STKATTR2, while stkattr1 to stkattr5 map to DTLALL lists;
     * stkattr3Id to stkattr5Id have no entry.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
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
     * Sets the name from ACTION_TRANSFER_FROM_INVSTOREATTR, which must exist in the "dnn" bundle.
     * It then passes the superclass a DefaultSecurityControl on which no field is registered.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVSTOREATTR"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();

        super.setTransferSecurityControl(securityControl);
    }
    /**
     * This field is assigned after the superclass constructor returns, which is why postInit,
     * which reads it, is called only from the constructor body.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dnn", BundleControl.getAppBundleControl());

    /**
     * Forwards the view and configuration with the fixed TrnFromInvStoreAttr and
     * TrnFromInvStoreAttrDBT classes, then applies postInit.
     */
    public TransferFromInvStoreAttrAction(View compoundView, Properties clientConfig) {
        // Configure the Transfer action
        super(compoundView, clientConfig, TrnFromInvStoreAttr.class, TrnFromInvStoreAttrDBT.class, "INVSTOREATTR", "DNN");

        // Apply the customized features
        postInit();
    }
}
