/*
 * Configures a transfer action that builds GRN data from MLBILLING records on top of
 * DefaultTransferAction. The constructor passes the superclass the TrnFromMlbilling bean class,
 * its TrnFromMlbillingDBT counterpart and the two codes "MLBILLING" and "GRN". Three overridden
 * setup hooks return fresh collections of criteria, transform supports and LOV beans. postInit
 * then sets the action label and installs a DefaultSecurityControl that has no privileges
 * registered.
 */
package com.solrolin.app.grn;

import com.bririren.beans.TrnFromMlbilling;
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

@SuppressWarnings("serial")
class TransferFromBillingAction extends DefaultTransferAction {

    /**
     * Only docId and remark are offered, both with the LIKE keyword and no preset value, so
     * neither narrows the search until a value is given; a new HashSet is built on each call.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        return preloadedCriteriaItems;
    }

    /**
     * Returns a new list on each call; the entries are added in a fixed order and ArrayList keeps
     * that order, from the enquiry-document constant flags through the account, charge, location,
     * org, user, purchase-account and UOM name lookups.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._ChgFlg());
        customizeTransformSupports.add(PQMarks.Accmas_AccName());
        customizeTransformSupports.add(PQMarks.Mlchg_Name());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.Accmas_PurAccName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        
        return customizeTransformSupports;
    }

    /**
     * Keys are bean field names and values are the LOV beans for them; purAccId is served by the
     * SUPPLIER LOV and uom by STKUOM, and no key repeats, so no HashMap entry is overwritten.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCMAS());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("chgId", LOVBeanMarks.MLCHG());
        customizeLOVBeans.put("purAccId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("purCurrId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        
        return customizeLOVBeans;
    }


    /**
     * Must run after the superclass constructor, because the label comes from the bundle field,
     * which Java assigns only once super(...) has returned.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_BILLING"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
   
    /**
     * Instance field initializers run after the super constructor call, so any code reached while
     * that call is still running would see this field as null.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("grn", BundleControl.getAppBundleControl());

    public TransferFromBillingAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromMlbilling.class, TrnFromMlbillingDBT.class, "MLBILLING", "GRN");
        postInit();
    }

}
