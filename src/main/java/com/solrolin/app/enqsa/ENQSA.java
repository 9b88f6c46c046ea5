/*
 * Builds a read-only enquiry screen over Enqsa rows: an application home for the current user, a
 * block with name transforms, lookup lists and calculators, an enquiry guarded by field
 * privileges, and a view with preset search criteria and extra actions. Field initializers run in
 * declaration order, so the home exists before the block is created and the block exists before
 * the enquiry wraps it. The constructor then builds the view from that enquiry. The class also
 * acts as a value context: it supplies access-control criteria on request and turns goto-enquiry
 * requests into a query by location and document id. Three places read the DOCORGCONT setting
 * separately, and each branches the same way on whether it equals "Y".
 */
package com.solrolin.app.enqsa;

import com.bririren.beans.Enqsa;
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

import java.math.BigDecimal;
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
 * Acts both as the application and as one of the enquiry's value contexts, since the constructor
 * registers this instance with the enquiry next to the application home.
 */
public class ENQSA extends AbstractApplication implements ValueContext {

    /**
     * Get the application home of the application.
     */
    public ApplicationHome getApplicationHome() {
        // The home is built in a field initializer from the shared charset, location, organisation
        // and user, and is named by the simple class name ENQSA.
        return applicationHome;
    }

    /**
     * Get the view of the application.
     */
    public View getApplicationView() {
        // The view is assigned once, in the constructor. Until buildEnquiryView has returned
        // there, this method gives null.
        return enquiryView;
    }

    /**
     * Get the blocks of the application.
     */
    public Block[] getBlocks() {
        // Each call returns a new one-element array holding the block created during field
        // initialization, so callers cannot replace the stored reference.
        return new Block[]{enqsaBlock};
    }

    public int close(int closeCondition) {
        // Any Throwable from cleanup, errors included, is logged and gives the result 1. A normal
        // cleanup gives 0. The closeCondition argument has no effect on the result.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Gets the context name of this class.
     *
     * @return the context name
     */
    public String getConextName() {
        // Returns the fully qualified class name, not the simple name given to the application
        // home.
        return this.getClass().getName();
    }

    /**
     * Return the value of the given value id.
     *
     * @param valueId the value id
     * @return the value
     */
    public Object getContextValue(String valueId) {
        // Only the id mandatoryCriteriaItems is recognised, and its list is rebuilt on every call,
        // which reruns the setting and access-control lookups. Any other id, null included, gives
        // null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Handles goto-enquiry requests; any other value context yields <code>null</code>.
     */
    public ValueContext action(ValueContext valueContext) {
        // The instanceof test also rejects null, so a null context gives null. Because gotoEnquiry
        // itself returns null, this method never hands a context back.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * Get the mandatory criteria items.
     *
     * @return the mandatory criteria items
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // Builds a new list on each call and appends in a fixed order: the organisation or store
        // restriction, then for non-admins the location or organisation rule and the stock
        // reference category clause, then the customer clause and the user access clause.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        // A missing setting behaves like any value other than "Y", because each test compares the
        // literal "Y" against the setting.
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String userId = applicationHome.getUserId();
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        // When DOCORGCONT is not "Y", rows are pinned to the home organisation by an equality item
        // on orgId. Otherwise a row passes when it has no store, or when its store belongs to the
        // home organisation or is marked viewable by others; orgId binds the single placeholder.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }
        // For a non-admin with DOCLOCCONT "Y", rows are limited to locations listed for that user
        // in EP_USER_LOC. With any other value they are limited to the organisations owning those
        // locations. Example: a user listed for L1 and L2, both in organisation O1, sees only rows
        // with LOC_ID L1 or L2 in the first case, and any row with ORG_ID O1 in the second.
        if (!BusinessUtility.isAdmin(userId)) {
            // Admin can access all the locId and orgId
            if ("Y".equals(docloccont)) {
                // Restrict the access with only authorized locId
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                // Restrict the access with only authorized orgId
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            // The stock reference category clause arrives as ready-made SQL with no bound values.
            // It is added only when non-empty, and admins skip it entirely.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQSA");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        // Admins get this customer clause too. The first "AND " anywhere in the text is removed so
        // that the clause stands on its own; for example " AND CUST_ID IN (...)" becomes " CUST_ID
        // IN (...)". Text without "AND " is kept unchanged.
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "ENQSA");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }
        // A separate home variable carries the code from getSourceAppCode, the same code given to
        // ViewSourceAction. The customer clause above instead passes "ENQSA" directly.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode(getSourceAppCode());
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        // This clause is added as returned, with no "AND " stripped.
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return mandatoryCriteriaItems;
    }

    /**
     * Runs from a field initializer before the constructor body, so it must not use the enquiry or
     * the view, which do not exist yet. It relies only on static lookups and the DOCORGCONT
     * setting.
     */
    private Block createEnqsaBlock() {
        // Construct block
        Block block = new Block(Enqsa.class, EnqsaDBT.class);
        // Register PQ transform support
        block.addTransformSupport(PQMarks.EpLoc_Name());
        // This list is fixed and does not depend on any setting, unlike the LOV beans below. The
        // system constant marks that follow are registered through the same addTransformSupport
        // call.
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Customercat_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.DeliveryTimelot_Timeframe());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        // Register System Constants
        block.addTransformSupport(SystemConstantMarks.Enqsa_Consignment_Flg());
        block.addTransformSupport(SystemConstantMarks.Enqsa_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_LineType());
        block.addTransformSupport(SystemConstantMarks.Soline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Samas_DeliveryStatus());
        block.addTransformSupport(SystemConstantMarks.Samas_PaymentStatus());
        block.addTransformSupport(SystemConstantMarks._DaycloseFlg());
        block.addTransformSupport(SystemConstantMarks._Cashcarry());
        block.addTransformSupport(SystemConstantMarks._B2bFlg());
        // Register LOVBeans
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // Mirrors the branch in getMandatoryCriteriaItems. When DOCORGCONT is not "Y", fields get
        // the standard LOV beans. With "Y", most fields switch to their CROSSORG variants, while
        // orgId, userId and reasonId keep the same bean in both branches. Both branches must
        // register the same field names, or a field would have no lookup under one setting.
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
            block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
            block.registerLOVBean("customercatId", LOVBeanMarks.CUSTOMERCAT());
            block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
            block.registerLOVBean("currId", LOVBeanMarks.CURR());
            block.registerLOVBean("termId", LOVBeanMarks.TERM());
            block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
            block.registerLOVBean("timeslotId", LOVBeanMarks.TIMESLOT());
            block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
            block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
            block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
            block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
            block.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
            // Line-level department and project fields reuse the header beans, just as uom and
            // uomId, and purUom and purUomId, share the unit-of-measure bean.
            block.registerLOVBean("itemDeptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
            block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
            block.registerLOVBean("purUom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("purUomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
            block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
            block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
            block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
            block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
            block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
            block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
            block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
            block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
            block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        } else {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("custId", LOVBeanMarks.CUSTOMERCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADECROSSORG());
            block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORTCROSSORG());
            block.registerLOVBean("customercatId", LOVBeanMarks.CUSTOMERCATCROSSORG());
            block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAXCROSSORG());
            block.registerLOVBean("currId", LOVBeanMarks.CURRCROSSORG());
            block.registerLOVBean("termId", LOVBeanMarks.TERMCROSSORG());
            block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGNCROSSORG());
            block.registerLOVBean("timeslotId", LOVBeanMarks.TIMESLOTCROSSORG());
            block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPECROSSORG());
            block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1CROSSORG());
            block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2CROSSORG());
            block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3CROSSORG());
            block.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
            block.registerLOVBean("itemDeptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUSTCROSSORG());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIERCROSSORG());
            block.registerLOVBean("purCurrId", LOVBeanMarks.CURRCROSSORG());
            block.registerLOVBean("purUom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("purUomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG());
            block.registerLOVBean("brandId", LOVBeanMarks.STKBRANDCROSSORG());
            block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1CROSSORG());
            block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2CROSSORG());
            block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3CROSSORG());
            block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4CROSSORG());
            block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5CROSSORG());
            block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6CROSSORG());
            block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7CROSSORG());
            block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8CROSSORG());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODECROSSORG());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPECROSSORG());
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("dzoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("empId2", LOVBeanMarks.EMPCROSSORG());
        }

        // These two attribute-detail lookups sit outside the branch, so they are the same whatever
        // DOCORGCONT holds.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());

        // Register calculators
        block.addCalculator(CalculatorMarks.StkQty());
        // CompleteQty is the only calculator that takes an argument, the field name doQty. The
        // others are parameterless marks.
        block.addCalculator(CalculatorMarks.CompleteQty("doQty"));
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotal());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_LineTax());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalNet());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAmount());
        return block;
    }

    /**
     * Builds a two-item criteria set, with location equal to the source location and document
     * equal to the source document, and runs it on the view through queryWithPreloaded. Example: a
     * context with location L1 and document D100 yields locId = L1 and docId = D100. Null ids are
     * placed into the items unchanged.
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
        // The set is local and is cleared only after the query call has returned.
        criteriaItems.clear();

        // Always returns null, and action passes that null straight back to its caller.
        return null;
    }

    /**
     * Telling the source app code used when creating ViewSourceAction and the user access control clause.
     *
     * @return the source app code
     */
    private String getSourceAppCode() {
        // This constant is used in two places, the ViewSourceAction built in the constructor and
        // the user access clause lookup, so changing it affects both.
        return "SAN";
    }

// Application logger
    private static final Log LOG = LogFactory.getLog(ENQSA.class);
// Application resource bundle
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqsa", BundleControl.getAppBundleControl());
// Application home
    private final ApplicationHome applicationHome = new ApplicationHome(
            ENQSA.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
// Application block
    private final Block enqsaBlock = createEnqsaBlock();
// Application enquiry
    private final Enquiry enquiry = new Enquiry(enqsaBlock);
// Application view
    private final View enquiryView;

    /**
     * The home, block and enquiry already exist when this body starts. Only the final view field
     * is assigned here, and Java requires exactly one such assignment.
     */
    public ENQSA() {
        // Set value contexts
        enquiry.addValueContext(applicationHome);
        // Registers this instance as a value context next to the home, the role that its
        // getContextValue and action methods serve.
        enquiry.addValueContext(this);
        // Set security control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call maps a field to a privilege code. Most price, discount and total fields share
        // SALEPRICE, while the list, minimum, purchase, transfer cost and cost fields have codes
        // of their own. The control is attached before buildEnquiryView receives the enquiry.
        securityControl.registerPrivilege("stkNetPrice", "SALEPRICE");
        securityControl.registerPrivilege("stkRetailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("lineDiscChr", "SALEPRICE");
        securityControl.registerPrivilege("lineDiscNum", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("grandTotal", "SALEPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
        enquiry.setSecurityControl(securityControl);
        // Create enquiry view
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // Set preloaded criteria items
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // Both BETWEEN bounds are today's date, so the preset range starts and ends on the current
        // day.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord(" IN ");
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('F'));
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // The preset orgId item repeats the mandatory equality only when DOCORGCONT is not "Y".
        // With "Y", no organisation is preset.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }

        // The name and model items carry a LIKE keyword but no value.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);

        // DEFCASHCARRY and DEFBALQTY are read through getAppSetting with the home, unlike
        // DOCORGCONT, and each adds its item only when it is exactly "Y". With DEFBALQTY "Y", the
        // balQty item uses <> against zero, so rows with a zero balance are filtered out by
        // default.
        String defcashcarrySetting = BusinessUtility.getAppSetting(applicationHome, "DEFCASHCARRY");
        if ("Y".equals(defcashcarrySetting)) {
            CriteriaItem cashcarryCriteriaItem = new CriteriaItem("cashcarry", Character.class);
            cashcarryCriteriaItem.setKeyWord("=");
            cashcarryCriteriaItem.setValue(new Character('Y'));
            preloadedCriteriaItems.add(cashcarryCriteriaItem);
        }

        String defbalqtySetting = BusinessUtility.getAppSetting(applicationHome, "DEFBALQTY");
        if ("Y".equals(defbalqtySetting)) {
            CriteriaItem balqtyCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
            balqtyCriteriaItem.setKeyWord("<>");
            balqtyCriteriaItem.setValue(BigDecimal.ZERO);
            preloadedCriteriaItems.add(balqtyCriteriaItem);
        }

        // The set is handed to the view and then cleared, and its items are not reused in this
        // class.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Set enquiry view properties
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Set enquiry view actions - universal actions
        EnquiryViewBuilder.installComponent(enquiryView, enqsaBlock, new BIShortCutPanel(enquiryView, this));
        // Set enquiry view actions - custom actions
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqsaBlock, 0, getSourceAppCode());
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqsaBlock);
        // Like StockQuantityAction, this action is bound only to the view and block, while
        // ViewSourceAction also receives 0 and the source app code.
        Action viewRefDocumentAction = new ViewRefDocumentAction(enquiryView, enqsaBlock);

        // Each custom action is installed twice, once as a component and once as its own
        // single-entry menu item, so one Action object backs both.
        EnquiryViewBuilder.installComponent(enquiryView, enqsaBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqsaBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqsaBlock, viewRefDocumentAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsaBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsaBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsaBlock, new Action[]{viewRefDocumentAction});
    }
}
