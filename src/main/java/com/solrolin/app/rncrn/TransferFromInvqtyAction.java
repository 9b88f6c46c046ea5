/*
 * Configures a transfer action over TrnFromInvqty beans, backed by TrnFromInvqtyDBT and passed the
 * codes "INVQTY" and "RNCRN". It supplies LIKE criteria on woDocId and remark, a list of
 * transforms headed by a SystemConstantMarks status-flag transform, and an LOV bean for each
 * lookup property. The constructor loads the "rncrn" bundle, then postInit sets the action label
 * from it and installs a new DefaultSecurityControl.
 */
package com.solrolin.app.rncrn;

import com.solrolin.app.dnn.TrnFromInvqtyDBT;
import com.bririren.beans.TrnFromInvqty;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromInvqtyAction extends DefaultTransferAction {

    /**
     * Returns a new set with two String criteria, woDocId and remark, both compared with LIKE and
     * given no value here. Because it is a HashSet, their iteration order is not fixed.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem item;

        item = new CriteriaItem("woDocId", String.class);
        item.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(item);

        item = new CriteriaItem("remark", String.class);
        item.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(item);

        return preloadedCriteriaItems;
    }

    /**
     * Nineteen transforms, kept in add order. Beyond the store-attribute actions' set, this adds
     * Storemas_StatusFlg, Assortment, Projmas, Qtyarea, Storemas_ToStoreName, Stkuom_UomName and
     * Supplier.
     */
    public java.util.List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        // The only SystemConstantMarks entry here; the rest come from PQMarks.
        customizeTransformSupports.add(SystemConstantMarks.Storemas_StatusFlg());
        customizeTransformSupports.add(PQMarks.Assortment_Name());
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
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.Qtyarea_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Storemas_ToStoreName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Supplier_Name());

        return customizeTransformSupports;
    }

    /**
     * Twenty-four LOV mappings keyed by bean property name. Several keys share one LOV type, so
     * each property still needs its own key.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();

        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        // tostoreId picks from the same STOREMAS list as storeId.
        customizeLOVBeans.put("tostoreId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("brandId", LOVBeanMarks.STKBRAND());
        customizeLOVBeans.put("assortmentId", LOVBeanMarks.ASSORTMENT());
        customizeLOVBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        customizeLOVBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        customizeLOVBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        customizeLOVBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        customizeLOVBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        customizeLOVBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        customizeLOVBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        customizeLOVBeans.put("cat8Id", LOVBeanMarks.STKCAT8());
        customizeLOVBeans.put("qtyareaId", LOVBeanMarks.QTYAREA());
        // uom and uomId both map to STKUOM, so either property gets the same lookup.
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        // Only the DTLALL attribute lists are mapped. There are no stkattr1Id or stkattr2Id keys
        // as in the store-attribute actions.
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());

        return customizeLOVBeans;
    }

    /**
     * Must run after bundle is set. A missing "ACTION_TRANSFER_FROM_INVQTY" key throws
     * MissingResourceException from getString.
     */
    private void postInit() {
        this.putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVQTY"));

        DefaultSecurityControl transferSecurityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(transferSecurityControl);
    }
    private final static Log LOG = LogFactory.getLog(TransferFromInvqtyAction.class);
    private final ResourceBundle bundle;

    public TransferFromInvqtyAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromInvqty.class, TrnFromInvqtyDBT.class, "INVQTY", "RNCRN");
        // Assigned before postInit, which reads it. The lookup goes through the application's
        // BundleControl.
        bundle = ResourceBundle.getBundle("rncrn", BundleControl.getAppBundleControl());
        postInit();
    }
}
