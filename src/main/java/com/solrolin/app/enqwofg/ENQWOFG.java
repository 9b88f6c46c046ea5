/*
 * Builds a read-only enquiry screen over one block of Enqwofgr rows, with its look-ups, lists of
 * values, calculators, cost-field privileges and default search criteria. Field initialisers
 * create the application home, the block and the Enquiry in that order, and the constructor then
 * registers value contexts and security, builds the view and installs actions. Once registered,
 * the instance answers the "mandatoryCriteriaItems" value id with SQL clauses that limit rows by
 * organisation, location and user access. It also handles goto-enquiry requests by querying on a
 * source location and document id. The DOCORGCONT setting switches between single-organisation and
 * cross-organisation behaviour in the criteria, the lists of values and the defaults.
 */
package com.solrolin.app.enqwofg;

import com.bririren.beans.Enqwofgr;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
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
import com.bririren.persistence.utl.UserAccessControl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Implements ValueContext so the constructor can add this instance to its own Enquiry next to the
 * application home.
 */
public class ENQWOFG extends AbstractApplication implements ValueContext {

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{enqwofgrBlock};
    }

    /**
     * The closeCondition argument is ignored; a failure during cleanup is logged and reported as 1
     * rather than propagated, and success returns 0.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Returns the fully qualified class name; the method name is kept as declared by the
     * interface.
     */
    @Override
    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Only the "mandatoryCriteriaItems" id is recognised; any other id, including null, yields
     * null, and the equals call on the literal keeps a null id from throwing.
     */
    @Override
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Only GotoEnquiryActionValueContext requests are handled; since gotoEnquiry returns null,
     * every call returns null.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * Builds a new list on each call and rereads both settings each time, so a setting change
     * applies to the next query. Example: with DOCORGCONT "N", DOCLOCCONT "Y" and a non-admin
     * user, the list holds ORG_ID = orgId and the LOC_ID location clause, plus the stock-category
     * and user-access clauses when those are non-empty, giving two to four items. An admin with
     * DOCORGCONT "Y" gets the store clause plus at most the user-access clause.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        // Any value other than exactly "Y", including a missing setting, limits rows to the
        // current organisation.
        if (!("Y".equals(docorgcont))) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {

            // In cross-organisation mode, rows pass when they have no store, or their store
            // belongs to this organisation or is flagged VIEW_BY_OTHERS = 'Y'.
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }

        String userId = applicationHome.getUserId();
        // Admin users skip both the location or organisation membership clause and the
        // stock-category clause; the user-access clause further down still applies to them.
        if (!BusinessUtility.isAdmin(userId)) {
            // With DOCLOCCONT "Y", rows are limited to the user's assigned locations; otherwise
            // they are limited to any organisation that owns one of those locations.
            if ("Y".equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }

            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(this.applicationHome, "ENQWOFGR");
            // A null or empty clause adds no restriction; the clause is used as given, with no
            // bound values.
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }

        }

        // The access clause is requested for the home application code "WON", not for this
        // screen's own code.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("WON");
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL != null && (userAccessControlSQL.length() != 0)) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }

        return mandatoryCriteriaItems;
    }

    /**
     * Runs from a field initialiser, before the constructor body. The transforms are the same in
     * both modes, and the setting chooses only the LOV set. The two sets bind the same field
     * names; userId, routeId, stkattr1 to stkattr5, fgrtypeId and orgId use the same beans in
     * both, and the rest switch to cross-organisation variants.
     */
    private Block createEnqwofgrBlock() {
        Block block = new Block(Enqwofgr.class, EnqwofgrDBT.class);

        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_PlanStkName());
        block.addTransformSupport(PQMarks.Routemas_Description());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Fgrtype_Description());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());

        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());

        block.addTransformSupport(SystemConstantMarks.Womas_WoType());
        block.addTransformSupport(SystemConstantMarks.Enqwofg_Qtycompare());


        // Read separately from the constructor and from getMandatoryCriteriaItems, so each use
        // sees the setting as it stood when that code ran.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!("Y".equals(docorgcont))) {
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            // planStkId and stkId share the same item LOV.
            block.registerLOVBean("planStkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("routeId", LOVBeanMarks.ROUTE());
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
            block.registerLOVBean("srcCustId", LOVBeanMarks.CUSTOMER());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
            block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
            block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
            block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
            block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
            block.registerLOVBean("fgrtypeId", LOVBeanMarks.FGRTYPE());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        } else {
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("planStkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("routeId", LOVBeanMarks.ROUTE());
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIERCROSSORG());
            block.registerLOVBean("srcCustId", LOVBeanMarks.CUSTOMERCROSSORG());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
            block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
            block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
            block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
            block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
            block.registerLOVBean("fgrtypeId", LOVBeanMarks.FGRTYPE());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
        }

        // Registers a field calculator for each of the three quantity fields.
        block.addCalculator(CalculatorMarks.FieldCalculator("planQty"));
        block.addCalculator(CalculatorMarks.FieldCalculator("finishQty"));
        block.addCalculator(CalculatorMarks.FieldCalculator("badQty"));

        return block;
    }
    /**
     * Shared by all instances; used only by close to log cleanup failures.
     */
    private static final Log LOG = LogFactory.getLog(ENQWOFG.class);

    /**
     * Builds two equality criteria, locId and docId, from the request and runs the query at once
     * through the preloaded-criteria path. The set is cleared only after the call returns.
     * Returning null gives the caller no follow-up context.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        String srcLocId = context.getSrcLocId();
        String srcDocId = context.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        return null;
    }
    /**
     * Built once per instance from the shared session values, with the screen's simple class name
     * as its code.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQWOFG.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Declaration order matters: this field must be set before enquiry below, which receives it;
     * reordering the two would pass null into the Enquiry.
     */
    private final Block enqwofgrBlock = createEnqwofgrBlock();
    private final Enquiry enquiry = new Enquiry(enqwofgrBlock);
    /**
     * Assigned only in the constructor, so getApplicationView and close depend on construction
     * having finished.
     */
    private final View enquiryView;

    public ENQWOFG() {
        // Both contexts are added before the view is built; this passes a partly constructed
        // instance, which is valid only because getContextValue and action use fields already
        // initialised.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();

        // Each of the twelve unit and total standard cost fields is tied to the COSTPRICE
        // privilege.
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

        // Set before buildEnquiryView so the built view is created from an Enquiry that already
        // carries the privileges.
        enquiry.setSecurityControl(securityControl);

        // The view is built from the Enquiry and the configuration loaded for this application,
        // then receives criteria, search style and components in the steps below.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // The default date range runs from today to today, so with a document date of today both
        // bounds are equal. Together with the statusFlg 'E' default, the search opens on today's
        // documents with that status.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // The organisation default is added only outside cross-organisation mode, matching the
        // ORG_ID clause in getMandatoryCriteriaItems.
        if (!("Y".equals(docorgcont))) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }

        // name and model are added with a LIKE keyword and no value, as blank defaults.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // The search style is fixed at 1, and hiding the switch keeps the user from changing it.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        // The shortcut panel receives the view and this instance as its value context.
        BIShortCutPanel bIShortCutPanel = new BIShortCutPanel(enquiryView, this);

        EnquiryViewBuilder.installComponent(enquiryView, enqwofgrBlock, bIShortCutPanel);
        // Each action below is installed twice, once as a component and once as a menu item on the
        // same block; the source action is bound to the "WON" application code.
        ViewSourceAction viewSourceActionForWo = new ViewSourceAction(enquiryView, enqwofgrBlock, 0, "WON");
        StockQuantityAction stockQuantityAction = new StockQuantityAction(enquiryView, enqwofgrBlock);
        EnquiryViewBuilder.installComponent(enquiryView, enqwofgrBlock, viewSourceActionForWo);
        EnquiryViewBuilder.installComponent(enquiryView, enqwofgrBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwofgrBlock, new Action[]{viewSourceActionForWo});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwofgrBlock, new Action[]{stockQuantityAction});
    }
}
