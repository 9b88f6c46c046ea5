/*
 * Configures a DefaultTransferAction over TrnInvFromSomaspayment beans with a lighter setup than
 * the order-based transfers. Its criteria are fixed only to the current location, plus docId and
 * remark LIKE fields, with no status or balance filter. It adds five transforms and six pick
 * lists, and its security control has no privileges registered. The constructor passes the bean
 * class, its DBT class and two code strings to the base, then postInit names the action from the
 * invn bundle.
 */
package com.solrolin.app.invn;

import com.bririren.beans.TrnInvFromSomaspayment;
import com.bririren.framework.ApplicationHome;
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

class TransferFromSomaspaymentAction extends DefaultTransferAction {

    /**
     * Unlike the other two actions, no statusFlg or balQty criterion is added, so location is the
     * only field with a preset value. docId and remark get an operator alone.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();
        {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
            locIdCriteriaItem.setKeyWord("=");
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(locIdCriteriaItem);
        }
        {
            CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
            docIdCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(docIdCriteriaItem);
        }
        {
            CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
            remarkCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(remarkCriteriaItem);
        }
        return preloadedCriteriaItems;
    }

    /**
     * The ArrayList keeps order: the _TaxFlg system constant first, then name lookups for term,
     * organisation, location and customer.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList();
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Customer_Name());
        return customizeTransformSupports;
    }

    /**
     * Maps six fields to pick lists; custId and taxId are mapped here and in neither of the other
     * two transfer actions.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("custId", LOVBeanMarks.CUSTOMER());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("taxId", LOVBeanMarks.TAX());
        return customizeLOVBeans;
    }
    /**
     * The field is null while the superclass constructor runs and is set before postInit is called
     * from this constructor's body.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invn", BundleControl.getAppBundleControl());

    /**
     * Sets the action name from the ACTION_TRANSFER_FROM_SOPAY key, then installs a
     * DefaultSecurityControl with no privileges registered.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_SOPAY"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Creates a new instance of TransferFromSomaspaymentAction
     */
    public TransferFromSomaspaymentAction(View compoundView, Properties clientConfig) {
        // The base is built first with the view, client config, bean and DBT classes and two code
        // strings; postInit then configures it.
        super(compoundView, clientConfig, TrnInvFromSomaspayment.class, TrnInvFromSomaspaymentDBT.class, "SOPAY", "INVN");
        postInit();
    }
}
