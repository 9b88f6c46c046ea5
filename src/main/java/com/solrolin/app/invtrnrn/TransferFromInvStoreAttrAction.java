/*
 * Swing action for transferring stock-by-store attribute rows into the INVTRNRN document. The
 * constructor passes DefaultTransferAction the TrnFromInvStoreAttr bean class, the
 * TrnFromInvStoreAttrDBT loader class and the INVSTOREATTR and INVTRNRN codes. It then calls
 * postInit, which sets the bundle label and a security control. setupPreloadedCriteriaItems,
 * setupTransformSupports and setupLOVBeans each build a new collection per call. They supply a
 * name LIKE criterion, fourteen PQMarks transforms, and value lists keyed by property name.
 */
package com.solrolin.app.invtrnrn;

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

    public TransferFromInvStoreAttrAction(View compoundView, Properties clientConfig) {
        // The label and security control are applied only after the base constructor has taken
        // these arguments.
        super(compoundView, clientConfig, TrnFromInvStoreAttr.class, TrnFromInvStoreAttrDBT.class, "INVSTOREATTR", "INVTRNRN");
        postInit();
    }

    /**
     * The name criterion is created without a value, so it only sets LIKE as the match keyword for
     * that field.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        return preloadedCriteriaItems;
    }

    /**
     * All fourteen entries come from PQMarks and cover brand, categories 1 to 8, org, two stock
     * attributes, store and unit of measure.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();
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
     * Keys are bean property names and a HashMap keeps no order, so putting stkattr2Id before
     * stkattr2 has no effect. stkattr1 and stkattr2 map to the DTLALL lists while stkattr1Id and
     * stkattr2Id map to the plain STKATTR1 and STKATTR2 lists; stkattr3 to stkattr5 have only
     * DTLALL entries.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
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
     * Uses the same invtrnrn bundle as the other transfer actions but a different key; a missing
     * key throws MissingResourceException during construction.
     */
    private void postInit() {
        final ResourceBundle bundle = ResourceBundle.getBundle("invtrnrn", BundleControl.getAppBundleControl());

        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVSTOREATTR"));

        // A new DefaultSecurityControl is made for each action instance, so no security state is
        // shared between actions.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();

        this.setTransferSecurityControl(securityControl);
    }
}
