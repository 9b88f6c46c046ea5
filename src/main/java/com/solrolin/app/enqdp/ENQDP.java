/*
 * An enquiry application that builds a searchable view over Enqdp records, with an optional
 * DplineKit sub-block beneath them. The constructor does all the wiring in a fixed order: it
 * creates both blocks, builds the Enquiry from the root block, attaches price privileges, builds
 * the view, and then adds preloaded criteria and action buttons. The class also registers itself
 * as a ValueContext on the enquiry. getContextValue hands out the mandatory criteria built by
 * getMandatoryCriteriaItems, and action answers a GotoEnquiryActionValueContext by querying one
 * location and document. The DOCORGCONT setting ("Y" or not) picks single-org or cross-org lookups
 * and filters in several places, and KITITEM ("N" or not) decides whether the kit block and its
 * action are used.
 */
package com.solrolin.app.enqdp;

import com.bririren.beans.Enqdp;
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
import com.bririren.pst.entity.DplineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.math.BigInteger;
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
 * Acts both as the application shell (blocks, view, close) and as a value context that the enquiry
 * consults for mandatory criteria and goto requests.
 */
public class ENQDP extends AbstractApplication implements ValueContext {

    /**
     * Only used by close to record a failure while cleaning up the view.
     */
    private static final Log LOG = LogFactory.getLog(ENQDP.class);
    /**
     * Loaded through the framework's app bundle control; its only use here is the label of the
     * second view-source action.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqdp", BundleControl.getAppBundleControl());    
    /**
     * Built once per instance from the shared session values; its orgId and userId drive both the
     * mandatory criteria and the preloaded orgId criterion, and it is also registered as a value
     * context on the enquiry.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQDP.class.getSimpleName(), EpbSharedObjects.getCharset(), 
        EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());    
    /**
     * Root block of the enquiry; every criterion, action and the BI panel are installed against
     * it.
     */
    private final Block enqdpBlock;
    /**
     * Always created, but only attached under enqdpBlock when KITITEM is not "N".
     */
    private final Block dplineKitBlock;
    /**
     * Assigned in the constructor before enquiryView, because the view is built from it.
     */
    private final Enquiry enquiry;
    /**
     * Built last among the fields; every EnquiryViewBuilder call in the constructor and in
     * gotoEnquiry works on this view.
     */
    private final View enquiryView;

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array each call and lists the kit block even when KITITEM is "N" and it was
     * never attached as a sub-block.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{enqdpBlock, dplineKitBlock};
    }

    /**
     * closeCondition is ignored; the result is 0 when cleanup finishes and 1 when it throws
     * anything, including Errors, which are logged rather than passed on.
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
     * The fully qualified class name serves as this context's name.
     */
    @Override
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the "mandatoryCriteriaItems" id is answered, and any other id gives null; the list is
     * rebuilt on every call, so it follows the current settings and user.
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
     * Goto requests are the only action handled; every other context type, and the goto path
     * itself, return null.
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
     * Builds the filters that every search must carry, in four layers: an org or store filter
     * chosen by DOCORGCONT, a location or org filter plus stock-category clause for non-admin
     * users, a customer clause, and a general user access clause. Empty or null clauses are
     * skipped. For example, with DOCORGCONT "N" and DOCLOCCONT "Y", a non-admin user gets orgId =
     * home org, the LOC_ID IN user-locations item, and whatever non-empty clauses the utilities
     * return.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<>();
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();

        // Any value other than "Y", including null, takes the single-org path and filters on the
        // home orgId with equality.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);            
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {            
            // In cross-org mode rows with no store pass, as do rows whose store belongs to the
            // home org or is marked VIEW_BY_OTHERS 'Y'; the single ? is bound by the addValue
            // below.
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);            
            mandatoryCriteriaItems.add(storeIdCriteriaItem); 
        }
        String userId = applicationHome.getUserId();
        // Admin users skip the location/org restriction and the stock-category clause, but still
        // get the customer and access clauses below.
        if (!BusinessUtility.isAdmin(userId)) {
            // DOCLOCCONT "Y" limits rows to the user's assigned locations; any other value limits
            // them to the orgs of those locations.
            if ("Y".equals(docloccont)) {                
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);                
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {                
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }            
            // The stock-category clause is computed for the literal "ENQDP", and it is added only
            // when it is non-null and non-empty.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQDP");
            System.out.println("test: = " + stkRefCatAccessControlClause);
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        // The customer clause comes back with an "AND " in it; replaceFirst drops only the first
        // occurrence so the clause can stand as its own criterion.
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "ENQDP");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }
        
        // A separate ApplicationHomeVariable is used so the home app code can be set to the source
        // code from getSourceAppCode without touching the one passed to the customer clause.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode(getSourceAppCode());
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return mandatoryCriteriaItems;
    }

    /**
     * Configures the header block for Enqdp beans read through EnqdpDBT. It adds name transforms,
     * lookups for every searchable id field (chosen per DOCORGCONT), three lookups shared by both
     * modes, and quantity and currency calculators.
     */
    private Block createEnqdpBlock() {
        Block block = new Block(Enqdp.class, EnqdpDBT.class);
        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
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
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(SystemConstantMarks.Enqdp_ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks.Enqdp_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Dpmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Dpline_LineType());
        block.addTransformSupport(SystemConstantMarks.Dpline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        
        // This reads DOCORGCONT again instead of sharing one value, so the lookups agree with the
        // criteria only while the setting stays the same during construction.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            // Single-org lookups; each key here has a counterpart in the else branch, so a field
            // added to one branch needs adding to the other.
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
            // salescat2Id and salescat3Id use the SALESCAT2 and SALESCAT3 lists in single-org mode,
            // as the cross-org branch uses their cross-org variants.
            block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
            block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
            block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());            
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKING());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
            block.registerLOVBean("itemDeptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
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
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
            block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
            block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("cityId", LOVBeanMarks.CITY());
            block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
            block.registerLOVBean("stateId", LOVBeanMarks.STATE());
            block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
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
            block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMASCROSSORG());            
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKINGCROSSORG());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPECROSSORG());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODECROSSORG());
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
            block.registerLOVBean("itemDeptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUSTCROSSORG());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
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
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
            block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("cityId", LOVBeanMarks.CITY());
            block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
            block.registerLOVBean("stateId", LOVBeanMarks.STATE());
            block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("dzoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("empId2", LOVBeanMarks.EMPCROSSORG());            
        }
        
        
        // Registered after the branch, so these three lookups apply in both modes.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        
        
        // Quantity calculators; CompleteQty is given "doQty" as its argument.
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.CompleteQty("doQty"));
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());        
        
        // Currency-rate calculators, one per line amount field.
        block.addCalculator(CalculatorMarks.CurrRate_LineTotal());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_LineTax());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalNet());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAmount());
        
        return block;
    }

    /**
     * Configures the kit-line block for DplineKit beans read through DplineKitDBT. It has a
     * smaller set of transforms and lookups than the header block and no calculators.
     */
    private Block createDplineKitBlock() {
        Block block = new Block(DplineKit.class, DplineKitDBT.class);
        
        block.addTransformSupport(PQMarks.Storemas_Name());        
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(SystemConstantMarks.Dpline_LineType());
        block.addTransformSupport(SystemConstantMarks.Dpline_UnitWeightUom());
        
        
        // The same DOCORGCONT split as the header block, limited to the fields of a kit line.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());        
            block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("cityId", LOVBeanMarks.CITY());
            block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
            block.registerLOVBean("stateId", LOVBeanMarks.STATE());
            block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());        
        } else {            
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUSTCROSSORG());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());        
            block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("cityId", LOVBeanMarks.CITY());
            block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
            block.registerLOVBean("stateId", LOVBeanMarks.STATE());
            block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("dzoneId", LOVBeanMarks.ZONECROSSORG()); 
        }
        
        return block;
    }

    /**
     * Replaces the search with two equality criteria, locId and docId taken from the context, and
     * runs it together with the view's preloaded criteria. The result is always null.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        String srcLocId = context.getSrcLocId();
        String srcDocId = context.getSrcDocId();        
        Set<CriteriaItem> criteriaItems = new HashSet<>();
        CriteriaItem criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);        
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        // The set is emptied once the query call returns, so anything that kept a reference to it
        // afterwards sees it empty.
        criteriaItems.clear();
        return null;
    }
    

    /**
     * This single code feeds both the first view-source action and the home app code used for the
     * user access clause.
     */
    private String getSourceAppCode() {
        return "DPN";
    }
    
    
    /**
     * The order matters: blocks must exist before the Enquiry, the Enquiry before the view, and
     * the view before any preloaded criteria, components or menu items are installed on it.
     */
    public ENQDP() {

        // Read once and used twice, to attach the kit sub-block and to install its action; null or
        // any value other than "N" turns kit support on.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        //Initiate blocks of ENQDP
        enqdpBlock = createEnqdpBlock();
        dplineKitBlock = createDplineKitBlock();
        if (kititemSetting == null || !"N".equals(kititemSetting)) {   
                enqdpBlock.addSubBlock(dplineKitBlock);
        }
        //Initiate enquiry with blocks
        enquiry = new Enquiry(enqdpBlock);
        //Assign application home to enquiry
        enquiry.addValueContext(applicationHome);
        // Registering this instance is what lets the enquiry reach getContextValue and action.
        enquiry.addValueContext(this);
        //Initiate security control for enquiry
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call maps a field to a privilege code; discounts, net prices and line totals all
        // fall under SALEPRICE, while list, cost, minimum and transfer cost prices each have their
        // own code.
        securityControl.registerPrivilege("stkNetPrice", "SALEPRICE");      
        securityControl.registerPrivilege("stkRetailNetPrice", "SALEPRICE");      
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
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        // Must be set before the view is built from the enquiry below.
        enquiry.setSecurityControl(securityControl);
        
        //Build enquiry view with the enquiry
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        //Set enquiry searching style
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        //Preloaded criteria items will be loaded before 1st searching of form loading
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        // Two addValue calls give the BETWEEN bounds, both set to today, so the first search is
        // limited to documents dated today.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        // statusFlg is preloaded as an IN list of 'E' and 'F', and 'E' is also set as its single
        // value.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord(" IN ");
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('F'));
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        // Mirrors the org rule in getMandatoryCriteriaItems: only single-org mode preloads an
        // orgId equality on the home org.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        
        // The IS NULL keyword needs no value, so no value is added.
        CriteriaItem lineRefRecKeyCriteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
        lineRefRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        preloadedCriteriaItems.add(lineRefRecKeyCriteriaItem);   
        // The name and model items are preloaded with only their LIKE keyword and no value.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);   
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);   
        
        // The local set is cleared right after it is handed over, so anything that keeps this
        // reference later sees it empty.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        //Hide enquiry switching searching style button
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // The BI shortcut panel gets both the view and this application as arguments.
        EnquiryViewBuilder.installComponent(enquiryView, enqdpBlock, new BIShortCutPanel(enquiryView, this));
        
        
        //Create view source actions for enqdp block
        
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqdpBlock, 0, getSourceAppCode());
        
        // The second view-source action is given three row field names (srcCode, srcRecKey,
        // srcLocId) and a bundle label, unlike the first, which is built from getSourceAppCode.
        Action viewSourceActionForSource = new ViewSourceAction(enquiryView, enqdpBlock, 3, "srcCode", "srcRecKey", 
                "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));      
        // Stock-quantity action for header rows; a separate instance is made for kit lines below.
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqdpBlock);
        //Install action button to enqdp block
        EnquiryViewBuilder.installComponent(enquiryView, enqdpBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqdpBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(enquiryView, enqdpBlock, stockQuantityAction);
        //Install action menu item to enqdp block
        EnquiryViewBuilder.installMenuItem(enquiryView, enqdpBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqdpBlock, new Action[]{viewSourceActionForSource});
        
        EnquiryViewBuilder.installMenuItem(enquiryView, enqdpBlock, new Action[]{stockQuantityAction});
        
        //Install action button to dplineKit block
        if (kititemSetting == null || !"N".equals(kititemSetting)) {            
                // Created only when the kit sub-block was attached, using the same KITITEM test as
                // above, so the action never targets a block missing from the view.
                Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, dplineKitBlock);
                EnquiryViewBuilder.installComponent(enquiryView, dplineKitBlock, stockQuantityActionForLine);                
                EnquiryViewBuilder.installMenuItem(enquiryView, dplineKitBlock, new Action[]{stockQuantityActionForLine});
        }
    }
    
}
