/*
 * Configures a transfer action that pulls documents of type "REBATEN" into "SCRNRN" through
 * DefaultTransferAction, using the TrnInvscrnFromRebate bean and its DBT class. Three overrides
 * return fresh collections of search criteria, code-to-name transforms and field lookup beans. The
 * constructor loads the "scrnrn" bundle and then calls postInit, which sets the action name from
 * that bundle. postInit also passes the superclass a security control with no privileges
 * registered.
 */
package com.solrolin.app.scrnrn;

import com.bririren.beans.TrnInvscrnFromRebate;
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

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import javax.swing.Action;

class TransferFromSalesRebateAction extends DefaultTransferAction {

    /**
     * Builds a new set on each call; location, status and balance carry values, and the text
     * fields carry only an operator.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;

        // Limits results to the current location taken from the application home.
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(criteriaItem);

        // Status must equal 'E'.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);

        // The balance criterion uses BigInteger with BigInteger.ZERO, so the type and value agree;
        // a row with balQty 0 is left out and one with 1 is kept.
        criteriaItem = new CriteriaItem("balQty", BigInteger.class);
        criteriaItem.setKeyWord(">");
        criteriaItem.setValue(BigInteger.ZERO);
        preloadedCriteriaItems.add(criteriaItem);

        // These text criteria use " LIKE ", padded with spaces, and set no value.
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("description", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Lists the status and line-type constants first, then the name transforms; a new list is
     * built on every call.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Whpostmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Soline_LineType());
        
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Supplier_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Plumaspur_Name());
        return customizeTransformSupports;
    }

    /**
     * Maps each field to its lookup bean; stkattr1 to stkattr5 all use the DTLALL lookups, and no
     * "stkattrNId" keys are mapped.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> beanMap = new HashMap<String, LOVBean>();
        beanMap.put("userId", LOVBeanMarks.USER());
        beanMap.put("stkId", LOVBeanMarks.STKMAS());
        beanMap.put("suppId", LOVBeanMarks.SUPPLIER());
        beanMap.put("orgId", LOVBeanMarks.ORGSELF());
        beanMap.put("locId", LOVBeanMarks.LOCASSIGN());
        beanMap.put("uomId", LOVBeanMarks.STKUOM());
        beanMap.put("deptId", LOVBeanMarks.DEPT());
        beanMap.put("empId", LOVBeanMarks.EMP());  
        beanMap.put("projId", LOVBeanMarks.PROJMAS());  
        beanMap.put("currId", LOVBeanMarks.CURR());
        // pluId uses the PLUMASINV lookup.
        beanMap.put("pluId", LOVBeanMarks.PLUMASINV());
        beanMap.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        beanMap.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        beanMap.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        beanMap.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        beanMap.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return beanMap;
    }
    
    /**
     * Reads bundle, so it is only valid after the constructor has assigned it.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_REBATE"));
        // No field is registered on this control before it is handed to the superclass.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();

        super.setTransferSecurityControl(securityControl);
    }
    /**
     * Loaded once in the constructor and read by postInit for the action name.
     */
    private final ResourceBundle bundle;

    /**
     * Supplies the rebate bean class, its DBT class and the codes "REBATEN" and "SCRNRN" to the
     * superclass before local setup.
     */
    public TransferFromSalesRebateAction(View compoundView, Block block, Properties clientConfig) {
        super(compoundView, block, clientConfig, TrnInvscrnFromRebate.class, TrnInvscrnFromRebateDBT.class, "REBATEN", "SCRNRN");
        // Must come before postInit, which would otherwise read a null bundle and fail on
        // getString.
        bundle = ResourceBundle.getBundle("scrnrn", BundleControl.getAppBundleControl());
        this.postInit();
    }
}
