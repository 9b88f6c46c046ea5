/*
 * Configures an inventory-quantity transfer action by overriding the setup hooks of
 * DefaultTransferAction. The hooks decide which text criteria are preloaded, which transform
 * supports turn codes into display names, and which LOV lookup backs each property. The
 * constructor hands the superclass the TrnFromInvqty bean class and the TrnFromInvqtyDBT class.
 * postInit then sets the action's displayed name from the rnsn bundle and installs a new
 * DefaultSecurityControl.
 */
package com.solrolin.app.rnsn;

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

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromInvqtyAction extends DefaultTransferAction {

    /**
     * Both criteria are String typed and are given the LIKE keyword, so woDocId and remark are set
     * up to compare with LIKE. A HashSet holds them, so the order in which they were added is not
     * kept.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem woDocIdCriteriaItem = new CriteriaItem("woDocId", String.class);
        woDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(woDocIdCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    /**
     * Each entry is a ready-made transform support taken from SystemConstantMarks or PQMarks. A
     * new list is built on every call, so a caller that changes the returned list does not affect
     * later calls.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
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
     * Maps property names to the LOV used to pick their values. storeId and tostoreId share the
     * STOREMAS lookup, and uom and uomId share STKUOM. Keys name bean properties such as storeId,
     * so renaming a property means changing its key here too.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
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
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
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
     * Reads the bundle field, which Java initializes only after the super constructor returns, so
     * this must run from the constructor body. The label comes from the
     * ACTION_TRANSFER_FROM_INVQTY key, and a missing key makes getString throw
     * MissingResourceException.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVQTY"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * postInit is called after super(...) so that the bundle field is ready. The two string codes
     * are passed to the superclass unchanged.
     */
    public TransferFromInvqtyAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromInvqty.class, TrnFromInvqtyDBT.class, "INVQTY", "RNSN");
        postInit();
    }

    private static final Log LOG = LogFactory.getLog(TransferFromInvqtyAction.class);
    /**
     * Loaded per instance through the application's bundle control; within this class only
     * postInit reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rnsn", BundleControl.getAppBundleControl());
}
