/*
 * Builds a read-only enquiry screen with a main block over Enqcrn rows and, unless the KITITEM
 * setting is "N", a sub-block over CrnlineKit rows. The constructor wires the blocks into an
 * Enquiry, registers price-field privileges, builds the view from app config, preloads default
 * search criteria and installs view-source and stock-quantity actions. Because the class registers
 * itself as a ValueContext on the enquiry, the framework can ask getContextValue for the mandatory
 * row-restriction criteria, which getMandatoryCriteriaItems rebuilds from settings on each call.
 * The action method handles go-to-enquiry requests by querying for one location and document pair.
 */
package com.solrolin.app.enqcrn;

import com.bririren.beans.Enqcrn;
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
import com.bririren.pst.entity.CrnlineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import javax.swing.JComponent;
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
 * PQ = Post Query
 * LOV = List Of Value
 */
public class ENQCRN extends AbstractApplication implements ValueContext {

    /**
     * Session context built once from the shared location, org and user ids; later read for org
     * and user ids in criteria and passed to access-control helpers.
     */
    private final ApplicationHome applicationHome;
    private final ResourceBundle bundle;
    /**
     * Main result block; it also owns the kit block as a sub-block when kit items are enabled.
     */
    private final Block enqcrnBlock;
    private final Enquiry enquiry;
    private final View enquiryView;
    /**
     * Always created, but only attached to enqcrnBlock and given its own stock-quantity action
     * when KITITEM is not "N".
     */
    private final Block crnlineKitBlock;
    private static final Log LOG = LogFactory.getLog(ENQCRN.class);

    /**
     * Order matters here: the blocks must exist before the Enquiry is built on them, and the
     * security control must be set before buildEnquiryView reads the enquiry.
     */
    public ENQCRN() {
        // Read once and tested twice, here for attaching the sub-block and later for installing
        // the kit action, so both checks must keep the same condition.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        this.applicationHome = new ApplicationHome(ENQCRN.class.getSimpleName(),EpbSharedObjects.getCharset(),EpbSharedObjects.getLocId(),EpbSharedObjects.getOrgId(),EpbSharedObjects.getUserId());
        this.bundle=ResourceBundle.getBundle("enqcrn", BundleControl.getAppBundleControl());
        this.enqcrnBlock = createEnqcrnBlock();
        this.crnlineKitBlock = createCrnlineKitBlock();
        // A missing setting (null) counts as enabled; only an exact "N" turns the kit sub-block
        // off, so "n" or "No" still attaches it.
        if (kititemSetting == null || !"N".equals(kititemSetting)){
            this.enqcrnBlock.addSubBlock(crnlineKitBlock);
        }
        this.enquiry = new Enquiry(this.enqcrnBlock);
        // Both value contexts are added: applicationHome supplies session values, and this
        // instance answers the "mandatoryCriteriaItems" request through getContextValue.
        this.enquiry.addValueContext(this.applicationHome);
        this.enquiry.addValueContext(this);
        //for security control enquiry...
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call maps a field name of the blocks to a privilege code, so a user without the
        // code cannot see that field; most price, discount and line-total fields share SALEPRICE,
        // while list, cost, minimum and transfer-cost prices each have their own code.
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
        this.enquiry.setSecurityControl(securityControl);

        // The second argument to loadAppConfig is passed as true; the resulting view is the one
        // returned by getApplicationView and cleaned up in close.
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry,ConfigUtility.loadAppConfig(this,true));
        EnquiryViewBuilder.setSearchStyle(this.enquiryView,1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // Default date range is BETWEEN today and today, so a fresh screen lists only documents
        // dated today, for example two values of the same day give a one-day window.
        CriteriaItem criteriaItem = new CriteriaItem("docDate",Date.class);
        criteriaItem.setKeyWord(" BETWEEN ");
        criteriaItem.addValue(BusinessUtility.today());
        criteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(criteriaItem);
        
                // statusFlg is offered as an IN list of 'E' and 'F' with 'E' preset as the current
                // value.
                criteriaItem = new CriteriaItem("statusFlg",Character.class);
        		criteriaItem.setKeyWord(" IN ");
        		criteriaItem.addValue(new Character('E'));
                criteriaItem.addValue(new Character('F'));
                criteriaItem.setValue(new Character('E'));
        		preloadedCriteriaItems.add(criteriaItem);
        
	        	// When DOCORGCONT is anything but "Y" (including null), the org criterion is
	        	// preloaded with the user's org; with "Y" no org filter is preset here.
	        	String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
	            if (!"Y".equals(docorgcont)){
	                criteriaItem = new CriteriaItem("orgId", String.class);
	                criteriaItem.setKeyWord("=");
	                criteriaItem.setValue(applicationHome.getOrgId());
	                preloadedCriteriaItems.add(criteriaItem);
	            }
		                        
                // IS NULL takes no value, so this item filters on lineRefRecKey being empty
                // without any input from the user.
                criteriaItem = new CriteriaItem("lineRefRecKey",BigInteger.class);
                criteriaItem.setKeyWord(" IS NULL ");
                preloadedCriteriaItems.add(criteriaItem);
        
                // name and model are offered as LIKE criteria with no preset value, so they stay
                // empty until the user types a pattern.
                criteriaItem = new CriteriaItem("name",String.class);
                criteriaItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(criteriaItem);
        
                criteriaItem = new CriteriaItem("model",String.class);
                criteriaItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(criteriaItem);
        // All six or seven items (the org item depends on DOCORGCONT) go to the view in one call.
        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Search style 1 is set again after the style switcher is hidden, so the user stays on
        // that style with no way to change it.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        // The shortcut panel is installed as a component on the main block only.
        JComponent shortCutHintComp = new BIShortCutPanel(this.enquiryView,this);
        EnquiryViewBuilder.installComponent(this.enquiryView,this.enqcrnBlock,shortCutHintComp);
        // Opens the source document with the fixed app code from getSourceAppCode.
        Action action1 = new ViewSourceAction(this.enquiryView,this.enqcrnBlock,0,getSourceAppCode());
        // Opens the source record named by the row's srcCode, srcRecKey and srcLocId fields,
        // labelled by the ACTION_VIEW_SOURCE bundle text.
        Action action2 = new ViewSourceAction(this.enquiryView,this.enqcrnBlock,3,"srcCode","srcRecKey","srcLocId",bundle.getString("ACTION_VIEW_SOURCE"));
        // Stock-quantity lookup for the selected main-block row; the kit block gets its own
        // instance below.
        Action stockQuantityAction = new StockQuantityAction(this.enquiryView, enqcrnBlock);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqcrnBlock, action1);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqcrnBlock, action2);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqcrnBlock, stockQuantityAction);
        // Each action is installed both as a component and as a one-item menu entry on the same
        // block.
        EnquiryViewBuilder.installMenuItem(this.enquiryView,this.enqcrnBlock,new Action[]{action1});
        EnquiryViewBuilder.installMenuItem(this.enquiryView,this.enqcrnBlock,new Action[]{action2});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.enqcrnBlock, new Action[]{stockQuantityAction});
         // Same test as the sub-block attach above; if the two drift apart, an action could be
         // installed for a block that is not shown.
         if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForLine = new StockQuantityAction(this.enquiryView, crnlineKitBlock);    
            EnquiryViewBuilder.installComponent(this.enquiryView, this.crnlineKitBlock, stockQuantityActionForLine);
            EnquiryViewBuilder.installMenuItem(this.enquiryView,this.crnlineKitBlock,new Action[]{stockQuantityActionForLine});
        }   
    } 	
    
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }
    
    public View getApplicationView() {
        return this.enquiryView;
    }

    /**
     * Returns both blocks whatever the KITITEM setting, so the array always has two entries.
     */
    public Block[] getBlocks() {
        return new Block[] {enqcrnBlock,crnlineKitBlock};
    }
    
        
    /**
     * Returns 0 after the view is cleaned up, or 1 if cleanup throws anything, including errors;
     * the throwable is logged and not rethrown.
     */
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Context name is the runtime class's fully qualified name, so a subclass would report its own
     * name.
     */
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the "mandatoryCriteriaItems" id is answered, with a freshly built list; any other id,
     * including null, gives null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId))
            return getMandatoryCriteriaItems();
        return null;
    }

    /**
     * Only go-to-enquiry contexts are handled; anything else, including null (instanceof is
     * false), gives null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }


    /**
     * Builds the row restrictions applied to every query; settings and access clauses are read
     * again on each call, so changes take effect without reopening the screen.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        CriteriaItem criteriaItem;
        // Both settings count as enabled only when exactly "Y"; null or any other value takes the
        // restrictive branch.
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        String userId = applicationHome.getUserId();

        // Without cross-org documents, rows are limited to the user's org; with DOCORGCONT "Y",
        // rows with no store, or whose store belongs to the org or is marked VIEW_BY_OTHERS 'Y',
        // are allowed.
        if (!"Y".equals(docorgcont)) {
            criteriaItem = new CriteriaItem("orgId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(orgId);
            mandatoryCriteriaItems.add(criteriaItem);
        } else {
            // A raw SQL fragment with one placeholder, bound by the single addValue below; adding
            // another ? would need another value in the same order.
            criteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            criteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(criteriaItem);
        }

        // Admin users skip the location or org restriction and also the stock reference category
        // clause, which sits inside this block.
        if (!BusinessUtility.isAdmin(userId)) {
            // Example: with DOCLOCCONT "Y", a user assigned two locations sees only rows from
            // those two LOC_IDs; otherwise rows from any org that owns one of the user's
            // locations.
            if ("Y".equals(docloccont)){
                criteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                criteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(criteriaItem);
            } else {
                criteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                criteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(criteriaItem);
            }   
                // The clause is used only when non-empty; null or "" adds nothing.
                String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQCRN");
        if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
            CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
            mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
        }
        }
        
        // customer cat ref access control
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome),"ENQCRN");
        // Example: a returned clause "AND CUST_ID IN (...)" becomes "CUST_ID IN (...)";
        // replaceFirst removes only the first "AND " found, wherever it occurs in the text.
        if (userControlSQL != null && userControlSQL.length()!=0){
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }
                // A second wrapper is built with the home app code set to getSourceAppCode, so the
                // general access clause is looked up under that code, while the customer category
                // lookup above used a wrapper without it.
                ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode(ENQCRN.this.getSourceAppCode());

        // user access control
        userControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        // Null or empty clauses are skipped; the list can come back empty for an admin when every
        // helper returns nothing.
        if (userControlSQL != null && userControlSQL.length()!=0){
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL));
        }
        
        // Items are in a fixed order: org, then location or org membership, stock category,
        // customer category and general access.
        return mandatoryCriteriaItems;
    }




    /**
     * Sets up the main block: post-query name transforms and system-constant labels for code
     * fields, lookup lists chosen by DOCORGCONT, a few lookups shared by both modes, and
     * calculators for quantity, weight, volume and currency-rated totals.
     */
    @SuppressWarnings("unchecked")
    private Block createEnqcrnBlock() {
        // EnqcrnDBT comes from this package and is paired with the Enqcrn bean as the block's data
        // source.
        Block block =  new Block(Enqcrn.class, EnqcrnDBT.class);
        // Each transform adds a display name for a stored id, such as a location or store name
        // beside its id.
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
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.Accmas_ContAccName("contAccId"));
        block.addTransformSupport(PQMarks.PosReturnMas_Name());
        block.addTransformSupport(SystemConstantMarks.Enqcrn_Consignment_Flg());
        block.addTransformSupport(SystemConstantMarks.Crnmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Crnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Crnline_UnitWeightUom());
        // Read again here rather than passed in, so both block builders and the criteria code each
        // query the setting on their own.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // The branches register the same field names; only the list differs, with "Y" selecting
        // the cross-org variants, while orgId, userId, vslId, reasonId, hsId and assortmentId use
        // the same list in both modes.
        if (!"Y".equals(docorgcont)){
            block.registerLOVBean("orgId",LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId",LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("storeId",LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId",LOVBeanMarks.USER());
            block.registerLOVBean("deptId",LOVBeanMarks.DEPT());
            block.registerLOVBean("projId",LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("tradeId",LOVBeanMarks.TRADE());
            block.registerLOVBean("transportId",LOVBeanMarks.TRANSPORT());
            block.registerLOVBean("customercatId",LOVBeanMarks.CUSTOMERCAT());
            block.registerLOVBean("taxId",LOVBeanMarks.OUTPUTTAX());
            block.registerLOVBean("currId",LOVBeanMarks.CURR());
            block.registerLOVBean("termId",LOVBeanMarks.TERM());
            block.registerLOVBean("campaignId",LOVBeanMarks.CRMCAMPAIGN());
            block.registerLOVBean("saletypeId",LOVBeanMarks.SALETYPE());
            block.registerLOVBean("salescat1Id",LOVBeanMarks.SALESCAT1());
            // salescat2Id and salescat3Id use the SALESCAT2 and SALESCAT3 lists, matching the
            // cross-org branch.
            block.registerLOVBean("salescat2Id",LOVBeanMarks.SALESCAT2());
            block.registerLOVBean("salescat3Id",LOVBeanMarks.SALESCAT3());
            block.registerLOVBean("bookId",LOVBeanMarks.SBOOKMAS());
            block.registerLOVBean("vslId",LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking",LOVBeanMarks.MARKING());
            block.registerLOVBean("dlytypeId",LOVBeanMarks.DLYTYPE());
            block.registerLOVBean("dlycodeId",LOVBeanMarks.DLYCODE());
            block.registerLOVBean("dlyzoneId",LOVBeanMarks.ZONE());
            block.registerLOVBean("reasonId",LOVBeanMarks.UNDOPOSTREASON());
            block.registerLOVBean("itemDeptId",LOVBeanMarks.DEPT());
            block.registerLOVBean("itemProjId",LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("pluId",LOVBeanMarks.PLUMASSALECUST());
            block.registerLOVBean("stkId",LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("uom",LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId",LOVBeanMarks.STKUOM());
            block.registerLOVBean("stkattr1Id",LOVBeanMarks.STKATTR1());
            block.registerLOVBean("stkattr2Id",LOVBeanMarks.STKATTR2());
            block.registerLOVBean("stkattr3Id",LOVBeanMarks.STKATTR3());
            block.registerLOVBean("stkattr4Id",LOVBeanMarks.STKATTR4());
            block.registerLOVBean("stkattr5Id",LOVBeanMarks.STKATTR5());
            block.registerLOVBean("brandId",LOVBeanMarks.STKBRAND());
            block.registerLOVBean("cat1Id",LOVBeanMarks.STKCAT1());
            block.registerLOVBean("cat2Id",LOVBeanMarks.STKCAT2());
            block.registerLOVBean("cat3Id",LOVBeanMarks.STKCAT3());
            block.registerLOVBean("cat4Id",LOVBeanMarks.STKCAT4());
            block.registerLOVBean("cat5Id",LOVBeanMarks.STKCAT5());
            block.registerLOVBean("cat6Id",LOVBeanMarks.STKCAT6());
            block.registerLOVBean("cat7Id",LOVBeanMarks.STKCAT7());
            block.registerLOVBean("cat8Id",LOVBeanMarks.STKCAT8());
            block.registerLOVBean("hsId",LOVBeanMarks.STKHS());
            block.registerLOVBean("assortmentId",LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId",LOVBeanMarks.EMP());
            block.registerLOVBean("custId",LOVBeanMarks.CUSTOMER());
            block.registerLOVBean("empId2",LOVBeanMarks.EMP());
        }else{
            block.registerLOVBean("orgId",LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId",LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("storeId",LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId",LOVBeanMarks.USER());
            block.registerLOVBean("deptId",LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("projId",LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("tradeId",LOVBeanMarks.TRADECROSSORG());
            block.registerLOVBean("transportId",LOVBeanMarks.TRANSPORTCROSSORG());
            block.registerLOVBean("customercatId",LOVBeanMarks.CUSTOMERCATCROSSORG());
            block.registerLOVBean("taxId",LOVBeanMarks.OUTPUTTAXCROSSORG());
            block.registerLOVBean("currId",LOVBeanMarks.CURRCROSSORG());
            block.registerLOVBean("termId",LOVBeanMarks.TERMCROSSORG());
            block.registerLOVBean("campaignId",LOVBeanMarks.CRMCAMPAIGNCROSSORG());
            block.registerLOVBean("saletypeId",LOVBeanMarks.SALETYPECROSSORG());
            block.registerLOVBean("salescat1Id",LOVBeanMarks.SALESCAT1CROSSORG());
            block.registerLOVBean("salescat2Id",LOVBeanMarks.SALESCAT2CROSSORG());
            block.registerLOVBean("salescat3Id",LOVBeanMarks.SALESCAT3CROSSORG());
            block.registerLOVBean("bookId",LOVBeanMarks.SBOOKMASCROSSORG());
            block.registerLOVBean("vslId",LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking",LOVBeanMarks.MARKINGCROSSORG());
            block.registerLOVBean("dlytypeId",LOVBeanMarks.DLYTYPECROSSORG());
            block.registerLOVBean("dlycodeId",LOVBeanMarks.DLYCODECROSSORG());
            block.registerLOVBean("dlyzoneId",LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("reasonId",LOVBeanMarks.UNDOPOSTREASON());
            block.registerLOVBean("itemDeptId",LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("itemProjId",LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("pluId",LOVBeanMarks.PLUMASSALECUSTCROSSORG());
            block.registerLOVBean("stkId",LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uom",LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId",LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("stkattr1Id",LOVBeanMarks.STKATTR1CROSSORG());
            block.registerLOVBean("stkattr2Id",LOVBeanMarks.STKATTR2CROSSORG());
            block.registerLOVBean("stkattr3Id",LOVBeanMarks.STKATTR3CROSSORG());
            block.registerLOVBean("stkattr4Id",LOVBeanMarks.STKATTR4CROSSORG());
            block.registerLOVBean("stkattr5Id",LOVBeanMarks.STKATTR5CROSSORG());
            block.registerLOVBean("brandId",LOVBeanMarks.STKBRANDCROSSORG());
            block.registerLOVBean("cat1Id",LOVBeanMarks.STKCAT1CROSSORG());
            block.registerLOVBean("cat2Id",LOVBeanMarks.STKCAT2CROSSORG());
            block.registerLOVBean("cat3Id",LOVBeanMarks.STKCAT3CROSSORG());
            block.registerLOVBean("cat4Id",LOVBeanMarks.STKCAT4CROSSORG());
            block.registerLOVBean("cat5Id",LOVBeanMarks.STKCAT5CROSSORG());
            block.registerLOVBean("cat6Id",LOVBeanMarks.STKCAT6CROSSORG());
            block.registerLOVBean("cat7Id",LOVBeanMarks.STKCAT7CROSSORG());
            block.registerLOVBean("cat8Id",LOVBeanMarks.STKCAT8CROSSORG());
            block.registerLOVBean("hsId",LOVBeanMarks.STKHS());
            block.registerLOVBean("assortmentId",LOVBeanMarks.ASSORTMENT());
            block.registerLOVBean("empId",LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("custId",LOVBeanMarks.CUSTOMERCROSSORG());
            block.registerLOVBean("empId2",LOVBeanMarks.EMPCROSSORG());
        }    
                // These five lookups are registered whatever DOCORGCONT holds.
                block.registerLOVBean("stkattr1",LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2",LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode",LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("contAccId",LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("returnId",LOVBeanMarks.POSRETURNMAS());
        // Calculators are added only to the main block; the kit block has none.
        block.addCalculator(CalculatorMarks.StkQty());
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
       * Kit lines get a smaller set of transforms and lookups than the main block, with the same
       * DOCORGCONT switch between per-org and cross-org lists.
       */
      private Block createCrnlineKitBlock() {
        // CrnlineKitDBT is the data source paired with the CrnlineKit bean.
        Block block = new Block(CrnlineKit.class, CrnlineKitDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(SystemConstantMarks.Crnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Crnline_UnitWeightUom());
       
        // Only exactly "Y" selects the cross-org lists; hsId uses STKHS in both branches.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)){      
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
     * Runs a query for exactly one location and document id taken from the incoming context,
     * through the preloaded-criteria path; a null id is passed on to the criterion unchanged.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context){
        String srcLocId = context.getSrcLocId();
        String srcDocId = context.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);
        // Both items use "=", so only rows whose locId and docId both match are returned.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        // Returns null, so the caller gets no result context back.
        return null;
    }
     /**
      * Fixed app code used by the first view-source action and as the home app code for the user
      * access clause.
      */
     private String getSourceAppCode() {
        return ("CRNN");
    }
}
