/*
 * Sets up the transfer of work-order records into the WORPTN document. The constructor hands the
 * base transfer action the source bean class TrnWorptFromWo, the query thread class
 * TrnWorptFromWoDBT, the quantity property name and the document codes "WON" and "WORPTN". It then
 * names the action and installs a security control. The three overridden setup methods supply the
 * base action with preloaded search criteria, display transforms and lookup lists.
 */
package com.solrolin.app.worptn;

import com.bririren.beans.TrnWorptFromWo;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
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

/**
 *
 * Transfer from work orders
 */
class TransferFromWoAction extends DefaultTransferAction {

    /**
     * Builds a new set with four criteria. locId is fixed to the application home's current
     * location and statusFlg to 'E', both with "=". The criteria for docId and remark use " LIKE "
     * and are given no value here. The variable memo holds the docId criterion.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome appHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem locId = new CriteriaItem("locId", String.class);
        locId.setKeyWord("=");
        locId.setValue(appHome.getLocId());
        preloadedCriteriaItems.add(locId);
        CriteriaItem statusFlg = new CriteriaItem("statusFlg", Character.class);
        statusFlg.setKeyWord("=");
        statusFlg.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlg);
        CriteriaItem memo = new CriteriaItem("docId", String.class);
        memo.setKeyWord(" LIKE ");
         preloadedCriteriaItems.add(memo);
        CriteriaItem remark = new CriteriaItem("remark", String.class);
        remark.setKeyWord(" LIKE ");
         preloadedCriteriaItems.add(remark);
        return preloadedCriteriaItems;
    }

    /**
     * Returns a new list with three system-constant transforms for work-order and operation fields
     * and five name or description lookups.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {

        List<TransformSupport> customizeTransformSupports = new java.util.ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Womas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Womas_WoType());
        customizeTransformSupports.add(SystemConstantMarks.Woopt_OptType());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.Stkmas_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Optmas_Description());
        return customizeTransformSupports;
    }

    /**
     * Keys are bean property names. Each key maps to the LOV bean that supplies the lookup list
     * for that property.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("optId", LOVBeanMarks.OPTMAS());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());

        return customizeLOVBeans;
    }

    /**
     * Must run after super(...) returns. The bundle field is an instance initializer, so it is
     * only assigned once the superclass constructor has finished.
     */
    private void postInit() {

        // The action's display name comes from the "ACTION_TRANSFER_FROM_WO" key in the worptn
        // bundle.
        super.putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_WO"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    private static final Log LOG = LogFactory.getLog(TransferFromWoAction.class);
    /**
     * Loaded per instance through the application's bundle control. It is still null while the
     * DefaultTransferAction constructor runs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("worptn", BundleControl.getAppBundleControl());
    /**
     * Name of the source bean property passed to the base action as the quantity being
     * transferred.
     */
    private static final String PROPERTY_TRANSFERRING_QTY = "transferringQty";

    public TransferFromWoAction(View compoundView, Block targetedBlock, Properties clientConfig) {
        // Argument order: view, target block, client config, source bean class, query thread
        // class, quantity property, source document code, target document code.
        super(compoundView, targetedBlock, clientConfig, TrnWorptFromWo.class, TrnWorptFromWoDBT.class, PROPERTY_TRANSFERRING_QTY, "WON", "WORPTN");
        postInit();
    }
}
