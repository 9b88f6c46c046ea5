/*
 * Provides the Swing action that transfers billing records into this module. It is built on
 * DefaultTransferAction, with TrnFromMlbilling as the row bean and TrnFromMlbillingDBT as the
 * query thread. The constructor passes these classes and the "MLBILLING" and "DNN" codes to the
 * base class, then postInit sets the action label from the "dnn" bundle and installs a
 * DefaultSecurityControl. The three overridden setup methods supply what the transfer screen uses:
 * LIKE criteria for docId and remark, transform supports for displayed codes and names, and value
 * lists keyed by field name.
 */
package com.solrolin.app.dnn;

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

class TransferFromBillingAction extends DefaultTransferAction {

    /**
     * This runs from the constructor after super(...) returns, when the bundle field initialiser
     * has already run. Code reached from inside the super constructor would still see bundle as
     * null.
     */
    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_BILLING"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    public TransferFromBillingAction(View compoundView, Properties clientConfig) {
        // The arguments are the owning view, the client settings, the row bean class, its query
        // thread class, and the two module codes.
        super(compoundView, clientConfig, TrnFromMlbilling.class, TrnFromMlbillingDBT.class, "MLBILLING", "DNN");
        postInit();
    }

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // No value is set on either criterion, so both start empty and are matched with LIKE.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Somas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Soline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._ChgFlg());
        customizeTransformSupports.add(PQMarks.Accmas_AccName());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Supplier_PurAccName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Each key is a field name, and the value is the lookup list offered for that field.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("accId", LOVBeanMarks.ACCMAS());
        customizeLOVBeans.put("chgId", LOVBeanMarks.STKMASCHARGE());
        customizeLOVBeans.put("purAccId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("purCurrId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        
        return customizeLOVBeans;
    }
    /**
     * The bundle is loaded per instance with the application bundle control, and getString throws
     * MissingResourceException if a key is absent.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dnn", BundleControl.getAppBundleControl());
}
