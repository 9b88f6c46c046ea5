/*
 * Configures a DefaultTransferAction for TrnFromInvqty records, with TrnFromInvqtyDBT and the
 * codes INVQTY and SON passed to the base constructor. After the base constructor returns,
 * postInit names the action from the son bundle key ACTION_TRANSFER_FROM_INVQTY and installs a
 * DefaultSecurityControl with no privileges registered. Each setup method builds a new collection
 * on every call: two LIKE criteria, twenty-five transform supports and twenty-two list-of-values
 * beans keyed by field name.
 */
package com.solrolin.app.son;

import com.bririren.beans.TrnFromInvqty;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.solrolin.app.dnn.TrnFromInvqtyDBT;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromInvqtyAction extends DefaultTransferAction {

    /**
     * Two criteria, woDocId and remark, each with the LIKE keyword and no value. There is no fixed
     * location or status condition, unlike the handhold action.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();

        CriteriaItem woDocIdCriteriaItem = new CriteriaItem("woDocId", String.class);
        woDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(woDocIdCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Twenty-five supports in insertion order. Twenty-four come from PQMarks, and
     * Stkmas_StatusFlg, the last entry, is the only one from SystemConstantMarks.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList();
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Stkmas_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());

        customizeTransformSupports.add(PQMarks.Epappcharset_SrcCodeName());
        customizeTransformSupports.add(PQMarks.Supplier_Name());

        // Storemas_ToStoreName is listed separately from Storemas_Name. setupLOVBeans likewise
        // maps toStoreId apart from storeId, although both keys use the same STOREMAS bean.
        customizeTransformSupports.add(PQMarks.Storemas_ToStoreName());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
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

        customizeTransformSupports.add(SystemConstantMarks.Stkmas_StatusFlg());
        return customizeTransformSupports;
    }

    /**
     * Twenty-two keys. Two pairs share a bean: storeId and toStoreId both use STOREMAS, and uom
     * and uomId both use STKUOM. Because this is a HashMap, iteration order does not follow
     * insertion order, and a repeated key would replace the earlier entry.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap();
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());

        // Brand and the eight category levels each get their own bean. Those levels match the
        // Stkbrand and Stkcat1 to Stkcat8 transform supports above.
        customizeLOVBeans.put("brandId", LOVBeanMarks.STKBRAND());
        customizeLOVBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        customizeLOVBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        customizeLOVBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        customizeLOVBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        customizeLOVBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        customizeLOVBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        customizeLOVBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        customizeLOVBeans.put("cat8Id", LOVBeanMarks.STKCAT8());

        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());

        customizeLOVBeans.put("toStoreId", LOVBeanMarks.STOREMAS());
        // The project lookup uses the PROJMASALL variant of the bean.
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMASALL());
        customizeLOVBeans.put("assortmentId", LOVBeanMarks.ASSORTMENT());
        return customizeLOVBeans;
    }

    /**
     * getString throws MissingResourceException if ACTION_TRANSFER_FROM_INVQTY is absent from the
     * son bundle. The control is installed with no registerPrivilege calls, so no field is tied to
     * a privilege code here.
     */
    private void postInit() {
        super.putValue(super.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVQTY"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    
    private static final Log LOG = LogFactory.getLog(TransferFromInvqtyAction.class);
    /**
     * Loaded from the son bundle using the application's bundle control. As an instance field it
     * is assigned after the super constructor returns. Code run by the base constructor would see
     * it as null, but postInit sees it set.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getAppBundleControl());

    /**
     * postInit has to follow super(...), because only then has the bundle field been initialized.
     */
    public TransferFromInvqtyAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromInvqty.class, TrnFromInvqtyDBT.class, "INVQTY", "SON");
        postInit();
    }
}
