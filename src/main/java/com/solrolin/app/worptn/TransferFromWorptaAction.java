/*
 * Sets up the transfer of WORPTA records into the WORPTN document. It follows the same pattern as
 * the work-order transfer, with a different source bean and query thread class, the transferred
 * property "trnValue", and "WORPTA" as the source document code. The overridden setup methods add
 * a user lookup and a work-order document lookup. The preloaded criteria carry no status filter.
 */
package com.solrolin.app.worptn;

import com.bririren.beans.TrnWorptFromWorpta;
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
 * Transfer from WORPTA
 */
class TransferFromWorptaAction extends DefaultTransferAction {

    /**
     * Builds a new set of two criteria. locId is fixed with "=" to the application home's current
     * location. woDocId uses " LIKE " and is given no value here.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome appHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem locId = new CriteriaItem("locId", String.class);
        locId.setKeyWord("=");
        locId.setValue(appHome.getLocId());
        preloadedCriteriaItems.add(locId);
        CriteriaItem woDocId = new CriteriaItem("woDocId", String.class);
        woDocId.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(woDocId);

        return preloadedCriteriaItems;
    }

    /**
     * Returns a new list with two system-constant transforms for operation and line work-order
     * types, plus six name or description lookups, one of which is for users.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {

        List<TransformSupport> customizeTransformSupports = new java.util.ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Woopt_OptType());
        customizeTransformSupports.add(SystemConstantMarks.Worptline_WoType());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.Optmas_Description());
        customizeTransformSupports.add(PQMarks.Stkmas_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        return customizeTransformSupports;
    }

    /**
     * Maps seven property names to LOV beans. Compared with the work-order transfer, it adds
     * "userId" and "woDocId".
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("optId", LOVBeanMarks.OPTMAS());
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("woDocId", LOVBeanMarks.WOMAS_OL());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        return customizeLOVBeans;
    }

    /**
     * Must run after super(...) returns, because the bundle field is only initialized once the
     * superclass constructor completes.
     */
    private void postInit() {

        // The display name comes from the "ACTION_TRANSFER_FROM_WORPTA" key in the worptn bundle.
        super.putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_WORPTA"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    private static final Log LOG = LogFactory.getLog(TransferFromWorptaAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("worptn", BundleControl.getAppBundleControl());
    /**
     * Name of the source bean property the base action receives as the transferred value.
     */
    private static final String PROPERTY_TRN_VALUE = "trnValue";

    public TransferFromWorptaAction(View compoundView, Block targetedBlock, Properties clientConfig) {
        // Same argument order as the work-order action. Here "WORPTA" is the source document code
        // and "WORPTN" the target.
        super(compoundView, targetedBlock, clientConfig, TrnWorptFromWorpta.class, TrnWorptFromWorptaDBT.class, PROPERTY_TRN_VALUE, "WORPTA", "WORPTN");
        postInit();
    }
}
