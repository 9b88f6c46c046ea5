/*
 * Sets up a transfer action that copies inventory-quantity rows (TrnFromInvqty, persisted through
 * TrnFromInvqtyDBT) into a DNN document under the code "INVQTY". The constructor hands these to
 * DefaultTransferAction and then runs postInit to set the display name from the "dnn" bundle and a
 * DefaultSecurityControl. The three setup methods return fixed configuration: two empty LIKE
 * search filters, the name transforms shown beside ids, and the value lists keyed by bean property
 * name. Unlike the consignment action, nothing here reads the context or the database, and there
 * is no failure path.
 */
package com.solrolin.app.dnn;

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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromInvqtyAction extends DefaultTransferAction {

    /**
     * Both criteria get only the LIKE operator and no value, so they start empty with pattern
     * matching on woDocId and remark. No quantity filter is set here.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem woDocIdCriteriaItem = new CriteriaItem("woDocId", String.class);
        woDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(woDocIdCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();
        // The store status flag is the only transform taken from SystemConstantMarks; all the
        // others are name lookups from PQMarks.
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
        // Besides the source store name, the destination store name is resolved separately through
        // its own transform.
        customizeTransformSupports.add(PQMarks.Storemas_ToStoreName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Supplier_Name());
        return customizeTransformSupports;
    }

    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        // storeId and tostoreId share the STOREMAS list, so source and destination stores are
        // picked from the same set.
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("tostoreId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        // projId is served by the PROJMAS lookup, as the name transform uses Projmas.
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
        // uom and uomId both map to the STKUOM list.
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        // Only the detail lists are used for the five stock attributes; no header-level attribute
        // id lists are registered here.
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
     * Must run after the super constructor, as it calls the parent's security setter and sets the
     * "Name" value from the bundle key ACTION_TRANSFER_FROM_INVQTY.
     */
    private void postInit() {
        putValue("Name", bundle.getString("ACTION_TRANSFER_FROM_INVQTY"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    private static final Log LOG = LogFactory.getLog(TransferFromInvqtyAction.class);
    /**
     * Loaded during instance initialisation, which happens before the constructor body calls
     * postInit, so the name lookup there finds it set.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dnn", BundleControl.getAppBundleControl());

    public TransferFromInvqtyAction(View compoundView, Properties clientConfig) {
        // The class, DBT and code arguments tie this action to inventory-quantity rows and the DNN
        // document type.
        super(compoundView, clientConfig, TrnFromInvqty.class, TrnFromInvqtyDBT.class, "INVQTY", "DNN");
        postInit();
    }

}
