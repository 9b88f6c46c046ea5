/*
 * Builds a work-order material enquiry screen over Enqwomat beans and answers framework callbacks
 * for it. The single block gets display-name transforms, lookup lists and quantity calculators.
 * The enquiry view is built from that block and opens with today's date range and fixed status,
 * type and organisation filters. The DOCORGCONT setting, when "Y", swaps the lookups to
 * cross-organisation lists, drops the fixed organisation filter and widens the mandatory SQL
 * organisation criterion to shared stores. Mandatory SQL criteria combine organisation,
 * user-location and access-control rules and are exposed as context values. A goto-enquiry context
 * re-queries the view by location and document id.
 */
package com.solrolin.app.enqwomat;

import com.bririren.beans.Enqwomat;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Registered as a value context of its own enquiry, so the framework can read mandatory criteria
 * from it and send it goto actions.
 */
public class ENQWOMAT extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        // Returns a new one-element array on each call.
        return new Block[]{enqwomatBlock};
    }

    /**
     * Returns 0 once the view is cleaned up and 1 if cleanup throws; the error is logged, not
     * rethrown.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    
    @Override
    public String getConextName() {
        return this.getClass().getName();
    }
    
    @Override
    public Object getContextValue(String valueId) {
        // mandatoryCriteriaItems is the only id answered; every other id yields null.
        if ("mandatoryCriteriaItems".equals(valueId)) return getMandatoryCriteriaItems();
        return null;
    }
    
    @Override
    public ValueContext action(ValueContext valueContext) {
        // Only goto-enquiry contexts are handled; any other context is ignored and null is
        // returned.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }
    
    /**
     * Each call re-reads the settings and rebuilds the list. For example, with DOCORGCONT "N",
     * DOCLOCCONT "Y" and a non-admin user, the list holds ORG_ID = orgId and the user's LOC_ID
     * subquery, plus the access clause if one is returned.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        CriteriaItem criteriaItem;
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        // Any value other than "Y", including null, limits rows to the home organisation; "Y"
        // instead allows rows with no store or with stores of this organisation or marked
        // VIEW_BY_OTHERS.
        if (!"Y".equals(docorgcont)) {
            criteriaItem = new CriteriaItem("ORG_ID = ?");
            criteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(criteriaItem);
        } else {
            criteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            criteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(criteriaItem);
        }
        String userId = applicationHome.getUserId();
        // Admin users get no location or organisation restriction from user assignments.
        if (!BusinessUtility.isAdmin(userId)) {
            // With DOCLOCCONT "Y" rows are limited to the user's assigned locations; otherwise to
            // the organisations those locations belong to.
            if ("Y".equals(docloccont)) {
                criteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                criteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(criteriaItem);
            } else {
                criteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                criteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(criteriaItem);
            }
        }
        // The access clause is built for app code WON, not this enquiry's own code.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("WON");
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        // A null or empty clause adds nothing.
        if (userAccessControlSQL != null && 0 != userAccessControlSQL.length()) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return mandatoryCriteriaItems;
    }
    
    private Block createSiteMonitorBlock() {
        // Ties the Enqwomat bean to EnqwomatDBT; the transforms below supply display names and
        // constant descriptions for the codes in each row.
        Block block = new Block(Enqwomat.class, EnqwomatDBT.class);
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Routemas_Description());
        block.addTransformSupport(PQMarks.EpApp_SrcAppName());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_StkMatName());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Womas_WoType());
        block.addTransformSupport(SystemConstantMarks.Womat_LineType());
        block.addTransformSupport(SystemConstantMarks._ChkFlg());
        block.addTransformSupport(SystemConstantMarks._BulkFlg());
        block.addTransformSupport(SystemConstantMarks.Enqwomat_Qtycompare());
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // The same twenty fields get lookups in both branches; the "Y" branch uses
        // cross-organisation lists for employee, store, department, project, stock, supplier,
        // location and customer fields.
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("routeId", LOVBeanMarks.ROUTE());
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
            block.registerLOVBean("srcAppCode", LOVBeanMarks.EPAPP());
            block.registerLOVBean("srcLocId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("srcCustId", LOVBeanMarks.CUSTOMER());
            block.registerLOVBean("stkIdMat", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
            block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
            block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
            block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
            block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        } else {
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("routeId", LOVBeanMarks.ROUTE());
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIERCROSSORG());
            block.registerLOVBean("srcAppCode", LOVBeanMarks.EPAPP());
            block.registerLOVBean("srcLocId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("srcCustId", LOVBeanMarks.CUSTOMERCROSSORG());
            block.registerLOVBean("stkIdMat", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
            block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
            block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
            block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
            block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        }
        // Calculators are offered only for the plan, finish and bad quantity fields.
        block.addCalculator(CalculatorMarks.FieldCalculator("planQty", bundle.getString("CALCULATOR_PLAN_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("finishQty", bundle.getString("CALCULATOR_FINISH_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("badQty", bundle.getString("CALCULATOR_BAD_QTY")));
        return block;
    }

    /**
     * Replaces the current query with one that matches the source location and document id taken
     * from the context.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        CriteriaItem criteriaItem;
        String srcLocId = context.getSrcLocId();
        String srcDocId = context.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);
        // The two criteria are used for this query only; the set is cleared right after.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        return null;
    }    
    
    /**
     * By now all field initialisers have run, so applicationHome, the block and enquiry exist;
     * only enquiryView is assigned here.
     */
    public ENQWOMAT() {
        CriteriaItem criteriaItem;
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        // Every cost field below is tied to the COSTPRICE privilege; the control is set on the
        // enquiry before the view is built from it.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("stdMatCost", "COSTPRICE");
        securityControl.registerPrivilege("stdLbCost", "COSTPRICE");
        securityControl.registerPrivilege("stdFohCost", "COSTPRICE");
        securityControl.registerPrivilege("stdVohCost", "COSTPRICE");
        securityControl.registerPrivilege("stdOptCost", "COSTPRICE");
        securityControl.registerPrivilege("stdOsCost", "COSTPRICE");
        securityControl.registerPrivilege("totalStdMatCost", "COSTPRICE");
        securityControl.registerPrivilege("totalStdLbCost", "COSTPRICE");
        securityControl.registerPrivilege("totalStdFohCost", "COSTPRICE");
        securityControl.registerPrivilege("totalStdVohCost", "COSTPRICE");
        securityControl.registerPrivilege("totalStdOptCost", "COSTPRICE");
        securityControl.registerPrivilege("totalStdOsCost", "COSTPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        enquiry.setSecurityControl(securityControl);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        // Both bounds are today, so the view opens on a single-day range.
        criteriaItem = new CriteriaItem("docDate", Date.class);
        criteriaItem.setKeyWord(" BETWEEN ");
        criteriaItem.addValue(BusinessUtility.today());
        criteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);
                        
        criteriaItem = new CriteriaItem("woType", Character.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(new Character('M'));
        preloadedCriteriaItems.add(criteriaItem);
        
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // Under cross-organisation control no organisation filter is preloaded; otherwise the view
        // opens on the home organisation.
        if (!"Y".equals(docorgcont)) {
            criteriaItem = new CriteriaItem("orgId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(criteriaItem);    
        }
        
        // The set is cleared right after being handed over.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();        
        
        // Search style is fixed to 1 and the switch control is hidden, so users cannot change it.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.installComponent(enquiryView, enqwomatBlock, new BIShortCutPanel(enquiryView, this));        
        
        // Opens the source work order of the selected row, using index 0 and app code WON.
        Action viewSourceActionForWo = new ViewSourceAction(enquiryView, enqwomatBlock, 0, "WON");
        Action customStockQuantityAction = new CustomStockQuantityAction(enquiryView, enqwomatBlock);
        EnquiryViewBuilder.installComponent(enquiryView, enqwomatBlock, viewSourceActionForWo);
        EnquiryViewBuilder.installComponent(enquiryView, enqwomatBlock, customStockQuantityAction);
        // Both actions appear as components and as menu items on the block.
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwomatBlock, new Action[]{viewSourceActionForWo});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwomatBlock, new Action[]{customStockQuantityAction});
    }
    
    /**
     * Instance fields initialise in textual order before the constructor body, so bundle must stay
     * above enqwomatBlock, whose builder reads calculator labels from it.
     */
    private static final Log LOG = LogFactory.getLog(ENQWOMAT.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqwomat", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome = new ApplicationHome(ENQWOMAT.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block enqwomatBlock = createSiteMonitorBlock();
    /**
     * Depends on enqwomatBlock already being built just above.
     */
    private final Enquiry enquiry = new Enquiry(enqwomatBlock);
    /**
     * Assigned once in the constructor, after the enquiry gets its value contexts and security
     * control.
     */
    private final View enquiryView;
}
