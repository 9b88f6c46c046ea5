/*
 * Builds an enquiry screen over Enqcinv rows and their CinvlineKit rows, and limits what each user
 * can search and see. The constructor creates the header block and the kit-line block. It attaches
 * the kit block as a sub-block unless KITITEM is "N", wraps both in an Enquiry with field-level
 * price privileges, and then builds the view with preset criteria and toolbar and menu actions.
 * The instance also registers itself as a value context, so the enquiry can ask it for
 * "mandatoryCriteriaItems". That list is rebuilt on each request from the DOCORGCONT and
 * DOCLOCCONT settings, the user's admin status and the access-control clauses. A
 * GotoEnquiryActionValueContext passed to action re-queries the view for one location and
 * document.
 */
package com.solrolin.app.enqcinv;

import com.bririren.beans.Enqcinv;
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
import com.bririren.pst.entity.CinvlineKit;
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
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Serves both as the application shell (view, blocks, close) and as a ValueContext added to its
 * own Enquiry, so the enquiry can call back into getContextValue and action.
 */
public class ENQCINV extends AbstractApplication implements ValueContext {// enquiry

    /**
     * Logger used only by close, to record a failed cleanup.
     */
    private static final Log LOG = LogFactory.getLog(ENQCINV.class);
    
    /**
     * Built once per instance from the shared session objects and keyed by this class's simple
     * name. Its org and user ids drive the org filters, the access clauses and the orgId default
     * set in the constructor.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQCINV.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Root block over Enqcinv rows; it must exist before the Enquiry, because the Enquiry is
     * constructed around it.
     */
    private final Block enqcinvBlock;
    /**
     * Always created, but attached as a sub-block and given its own stock-quantity action only
     * when KITITEM is not "N".
     */
    private final Block cinvlineKitBlock;
    private final Enquiry enquiry;
    /**
     * Built in the constructor from the configured enquiry; close cleans it up and gotoEnquiry
     * queries through it.
     */
    private final View enquiryView;

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array on each call, with the header block first and the kit block second,
     * whether or not the kit block was attached as a sub-block.
     */
    public Block[] getBlocks() {
        return new Block[]{enqcinvBlock, cinvlineKitBlock};
    }

    /**
     * Returns 0 when the view cleanup succeeds; any Throwable, errors included, is logged and
     * turned into 1 instead of propagating.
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
     * Uses the fully qualified class name, com.solrolin.app.enqcinv.ENQCINV, as this context's
     * name.
     */
    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Answers only the "mandatoryCriteriaItems" id and rebuilds the list on each call, so setting
     * and access changes reach the next query; any other id, null included, yields null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Dispatches only GotoEnquiryActionValueContext; gotoEnquiry itself returns null, so this
     * method returns null in every case.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Collects the filters that every query carries, in this order: an org or store scope; for
     * non-admins, a location or org-by-location scope and a stock category clause; then the
     * customer-category and source-app access clauses when they are non-empty. Example: DOCORGCONT
     * "N", DOCLOCCONT "Y" and a non-admin user U1 give orgId = current org, plus LOC_ID limited to
     * U1's assigned locations, plus whatever the utilities return.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        
        // Both settings are compared only against "Y"; null or any other value takes the default
        // branch.
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");          
        String orgId = this.applicationHome.getOrgId();        
        
        // Without cross-org document control, the user sees only the current org. With it, allowed
        // rows are those with no store, or with a store owned by the current org or flagged
        // VIEW_BY_OTHERS = 'Y'; the org id binds to that clause's single placeholder.
        if(!"Y".equals(docorgcont)){  
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }else{            
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }
        
        String userId = this.applicationHome.getUserId();
        // Admin users skip the location, org-by-location and stock category restrictions, but
        // still get the org or store scope above and the two clauses below.
        if (!BusinessUtility.isAdmin(userId)) {
            CriteriaItem criteriaItem ;
            
            // "Y" limits rows to locations assigned to the user; otherwise rows are limited to any
            // org owning one of those locations, which is wider. For example, a user assigned only
            // to L1 in org O1 sees all of O1's locations under "N", but only L1 under "Y".
            if ("Y".equals(docloccont)) {                    
                criteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                criteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(criteriaItem);                    
            } else {
                criteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                criteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(criteriaItem);                    
            }
            
            // The stock reference category clause is added as raw SQL with no bind values, and
            // only when it is non-null and non-empty.
            String stkRefCatAccessControlClause= UserAccessControl.getStkRefCatClause(this.applicationHome, "ENQCINV");
            System.out.println("test: = " + stkRefCatAccessControlClause);
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
            
        }
        
        // This clause gets an ApplicationHomeVariable with no home app code set, unlike the
        // access-control clause below.
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(this.applicationHome), "ENQCINV");
        if(userControlSQL != null && userControlSQL.length() != 0){
            // drop the leading "AND " so the clause can stand alone
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }
        
        // A separate wrapper carries the home app code "CINVN" from getSourceAppCode into
        // getUserAccessControlClause. The resulting clause is added as-is when non-empty.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        applicationHomeVariable.setHomeAppCode(this.getSourceAppCode());

        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if(userAccessControlSQL != null && userAccessControlSQL.length() != 0){
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }

        // A new list is returned on each call, so changes a caller makes do not carry into later
        // calls.
        return mandatoryCriteriaItems;

    }
    
    /**
     * Configures the header block in three steps: lookup transforms for display names and
     * constants, then an LOV picker per field chosen by DOCORGCONT, then calculators. Because this
     * runs once in the constructor, the setting read here stays fixed for the block's lifetime.
     */
    private Block createEnqcinvBlock() { // create enqcinv block
        // Pairs the row bean Enqcinv with EnqcinvDBT; every transform added below applies to this
        // block only.
        Block block = new Block(Enqcinv.class, EnqcinvDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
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
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(SystemConstantMarks.Enqcinv_Consignment_Flg());
        block.addTransformSupport(SystemConstantMarks.Enqcinv_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Cinvmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Cinvline_LineType());
        block.addTransformSupport(SystemConstantMarks.Cinvline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        // Read again here rather than shared, so each method sees the setting as it stands when
        // that method runs.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");            
        // Both branches register the same field names. The cross-org branch swaps in CROSSORG
        // sources for most of them, while orgId, userId, vslId, reasonId, hsId and assortmentId
        // keep the same source either way.
        if(!"Y".equals(docorgcont)){           
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());     
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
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
            block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
            block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
            // Each sales category field uses its own source in this branch, as in the
            // cross-organisation branch.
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
            block.registerLOVBean("empId2", LOVBeanMarks.EMP());  
        }else{           
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());     
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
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
            block.registerLOVBean("empId2", LOVBeanMarks.EMPCROSSORG());  
        }
        
        // Registered outside the branch, so these two attribute-detail pickers are the same
        // whatever DOCORGCONT holds.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        // Calculators are added the same way under every setting, after all LOV registrations.
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotal());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_LineTax());
        block.addCalculator(CalculatorMarks.CurrRate_LineTotalNet());
        return block;
    }

    /**
     * Configures the kit-line block with a subset of the header's transforms and LOV fields,
     * switched on DOCORGCONT in the same way; it gets no calculators.
     */
    private Block createCinvlineKitBlock() { // create cinvline_kit block
        // Pairs CinvlineKit rows with CinvlineKitDBT.
        Block block = new Block(CinvlineKit.class, CinvlineKitDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(SystemConstantMarks.Cinvline_LineType());
        block.addTransformSupport(SystemConstantMarks.Cinvline_UnitWeightUom());        
        
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");            
        // As in the header block, the cross-org branch swaps each source for a CROSSORG one,
        // except hsId, which uses STKHS in both.
        if(!"Y".equals(docorgcont)){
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
        }else{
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
        }
        
        return block;
    }

    /**
     * Re-queries the existing view for exactly one document by equality on locId and docId. The
     * set holds two items with distinct field names, and a null source id is passed through
     * unchanged as the value.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext actionValueContext) {
        String srcLocId = actionValueContext.getSrcLocId();
        String srcDocId = actionValueContext.getSrcDocId();

        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();

        CriteriaItem criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);

        // Runs the query through the view's preloaded-criteria path with this set; the set is
        // emptied right after the call.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);

        criteriaItems.clear();

        return null;
    }

    /**
     * Fixed code "CINVN", shared by ViewSourceAction and by the access-control clause in
     * getMandatoryCriteriaItems, so changing it affects both.
     */
    private String getSourceAppCode() {
        return "CINVN";
    }

    /**
     * The order matters. First come the blocks, then the Enquiry around the root block with its
     * value contexts and security control. Then the view is built, followed by its preset
     * criteria, and last the actions, which need both the view and the blocks.
     */
    public ENQCINV() { // constructor
        // Read once and reused for both the sub-block attachment and the kit-line action below, so
        // the two always agree.
        final String kititemSetting = BusinessUtility.getSetting("KITITEM");
        
        enqcinvBlock = createEnqcinvBlock();
        cinvlineKitBlock = createCinvlineKitBlock();
        // kit lines are shown unless KITITEM is set to N
        if(kititemSetting == null || !"N".equals(kititemSetting)){
            enqcinvBlock.addSubBlock(cinvlineKitBlock);
        }
        // Both the session home and this instance are registered, so the enquiry can reach session
        // values and, through getContextValue, the mandatory criteria.
        enquiry = new Enquiry(enqcinvBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        // Maps field names to privilege codes. Twelve price, discount and line-total fields share
        // SALEPRICE, while listPrice, costPrice, minPrice and trnCostPrice each have their own
        // code.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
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
        // Placed on the enquiry before buildEnquiryView receives it.
        enquiry.setSecurityControl(securityControl);

        // The view exists only from this line on, so every EnquiryViewBuilder call below depends
        // on it.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // Sets both ends of the range to today, so the initial search covers one day: docDate
        // BETWEEN today AND today.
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
        // The orgId default is preset only when documents are not shared across orgs, which
        // matches the orgId filter in getMandatoryCriteriaItems.
        if(!"Y".equals(docorgcont)){
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }

        // Carries a keyword and no value, restricting rows to those whose lineRefRecKey is null.
        CriteriaItem lineRefRecKeyCriteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
        lineRefRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        preloadedCriteriaItems.add(lineRefRecKeyCriteriaItem);

        // name and model get LIKE as the keyword and carry no value.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);

        // Installed on the view before the search-style switch is hidden and before any action is
        // added.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);


        preloadedCriteriaItems.clear();


        // Hides the control for switching away from search style 1.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);


        // install actions on the enquiry view
        EnquiryViewBuilder.installComponent(enquiryView, enqcinvBlock, new BIShortCutPanel(enquiryView, this));
        // Both actions work on the header block; ViewSourceAction is also given "CINVN" from
        // getSourceAppCode.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqcinvBlock, 0, this.getSourceAppCode());
        Action stockQuantityAction =  new StockQuantityAction(enquiryView, enqcinvBlock);
        
        
        
        // Each action is installed twice, as a component and as a menu item, each in a one-element
        // array.
        EnquiryViewBuilder.installComponent(enquiryView, enqcinvBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqcinvBlock, stockQuantityAction);
        
        
        
        EnquiryViewBuilder.installMenuItem(enquiryView, enqcinvBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqcinvBlock, new Action[]{stockQuantityAction});
        
        // Uses the same test as the sub-block attachment, so the kit-line stock-quantity action
        // exists only when the kit block is part of the enquiry.
        if(kititemSetting == null || !"N".equals(kititemSetting)){
            Action stockQuantityActionForLine =  new StockQuantityAction(enquiryView, cinvlineKitBlock);
            EnquiryViewBuilder.installComponent(enquiryView, cinvlineKitBlock, stockQuantityActionForLine);
            EnquiryViewBuilder.installMenuItem(enquiryView, cinvlineKitBlock, new Action[]{stockQuantityActionForLine});
        }

    }
}
