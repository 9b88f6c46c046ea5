/*
 * Configures a transfer action over TrnFromInvStoreAttr beans, backed by TrnFromInvStoreAttrDBT
 * and passed the codes "INVSTOREATTR" and "RNCRN". It supplies three setup pieces to
 * DefaultTransferAction: a free-text criterion on name, a fixed list of PQMarks name transforms,
 * and an LOV bean for each lookup property. The constructor loads the "rncrn" bundle before it
 * runs postInit, because postInit reads that bundle for the action label. postInit then installs a
 * new DefaultSecurityControl.
 */
package com.solrolin.app.rncrn;

import com.solrolin.app.dnn.TrnFromInvStoreAttrDBT;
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

import javax.swing.AbstractAction;

class TransferFromInvStoreAttrAction extends DefaultTransferAction {

    /**
     * Builds a new set on each call. It holds a single String criterion on "name", matched with
     * the LIKE keyword (spaces included). No value is given here.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem item;

        item = new CriteriaItem("name", String.class);
        item.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(item);

        return preloadedCriteriaItems;
    }

    /**
     * Returns a new list of fourteen PQMarks name transforms, in the order they are added.
     */
    public java.util.List<TransformSupport> setupTransformSupports() {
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
     * Maps bean property names to the LOV beans used to pick their values. Keys must match the
     * property names exactly, and the HashMap keeps no order.
     */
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
        // The bare "stkattrN" keys take the DTLALL lists, while "stkattr1Id" and "stkattr2Id" take
        // STKATTR1 and STKATTR2. The two key forms are not interchangeable.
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
     * Must run after bundle is assigned, since the label lookup reads it. getString throws
     * MissingResourceException if the key is absent from "rncrn".
     */
    private void postInit() {
        this.putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVSTOREATTR"));

        // Each instance gets its own security control instead of sharing one.
        DefaultSecurityControl transferSecurityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(transferSecurityControl);
    }
    private final ResourceBundle bundle;

    public TransferFromInvStoreAttrAction(View compoundView, Properties clientConfig) {
        // Hands the superclass the bean class, its DBT class and the two codes "INVSTOREATTR" and
        // "RNCRN" as given.
        super(compoundView, clientConfig, TrnFromInvStoreAttr.class, TrnFromInvStoreAttrDBT.class, "INVSTOREATTR", "RNCRN");
        // Assigned before postInit, which depends on it. The lookup goes through the application's
        // BundleControl.
        bundle = ResourceBundle.getBundle("rncrn", BundleControl.getAppBundleControl());
        postInit();
    }
}
