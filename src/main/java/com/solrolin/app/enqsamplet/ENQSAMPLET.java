/*
 * Builds an enquiry screen over Enqsamplet header rows with SampletlineKit rows as a sub-block,
 * which is attached unless the KITITEM setting is "N". The constructor creates both blocks,
 * registers the application home and this object as value contexts, sets field privileges, builds
 * the view, then installs preloaded criteria, actions and menu items on that view. The DOCORGCONT
 * setting is read again in several places and switches each of them between org-bound and
 * cross-org lookups and criteria. getContextValue serves the mandatory filters built by
 * getMandatoryCriteriaItems, action sends goto requests to gotoEnquiry, and close releases the
 * view.
 */
package com.solrolin.app.enqsamplet;

import com.bririren.beans.Enqsamplet;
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
import com.bririren.pst.entity.SampletlineKit;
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
 * Implements ValueContext so the enquiry can ask it for values by id through getContextValue, and
 * so goto requests can reach it through action.
 */
public class ENQSAMPLET extends AbstractApplication implements ValueContext {
    
    /**
     * Only close writes to this log, when view cleanup throws.
     */
    private final static Log LOG = LogFactory.getLog(ENQSAMPLET.class);
    /**
     * Loaded per instance with the application bundle control, and read here only for the
     * ACTION_VIEW_SOURCE label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqsamplet", BundleControl.getAppBundleControl());
    /**
     * Built once from the shared charset, location, org and user ids. Its org id and user id feed
     * the preloaded and mandatory criteria, and it is also registered as a value context of the
     * enquiry.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQSAMPLET.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Root block of the enquiry. It is created by createEnqsampletBlock, and every action and menu
     * item except the kit stock action is installed on it.
     */
    private final Block enqsampletBlock;
    
    /**
     * Always created, but only attached under the header block when KITITEM is not exactly "N".
     */
    private final Block sampletlineKitBlock;
    
    /**
     * Rooted at the header block, so the kit block only takes part through the sub-block link made
     * in the constructor.
     */
    private final Enquiry enquiry;
    /**
     * Built once in the constructor from the enquiry and the loaded app config. It is returned as
     * the application view and cleaned up in close.
     */
    private final View enquiryView;
    
    @Override
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }
    
    @Override
    public View getApplicationView() {
        return this.enquiryView;
    }
    
    @Override
    public Block[] getBlocks() {
        // Both blocks are returned whatever KITITEM holds, so the kit block is listed here even
        // when it was not attached to the header block.
        return new Block[]{this.enqsampletBlock, this.sampletlineKitBlock};        
    }

    /**
     * The order of steps matters. The blocks exist before the enquiry is rooted on the header
     * block, and the view is built only after the security control is set. The preloaded criteria,
     * search-style settings and installed components all take the finished view as an argument.
     */
    public ENQSAMPLET() {
        
        
        // Read once and kept in a local, so the sub-block attach and the kit action install both
        // test the same value.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        this.enqsampletBlock = createEnqsampletBlock();
        this.sampletlineKitBlock = createSampletlineKitBlock();
        // The kit block is attached unless KITITEM is exactly "N", so a missing setting (null)
        // also attaches it. A later test repeats this one, and the two must stay the same, or kit
        // stock actions would be installed for a block that is not in the tree.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            this.enqsampletBlock.addSubBlock(sampletlineKitBlock);            
        }
        this.enquiry = new Enquiry(this.enqsampletBlock);        
        // Two value contexts are added: the application home, and this object, whose
        // getContextValue answers the "mandatoryCriteriaItems" id.
        this.enquiry.addValueContext(this.applicationHome);
        this.enquiry.addValueContext(this);
        
        // Maps field names to privilege codes. Twelve price, discount, tax and total fields share
        // SALEPRICE, and LISTPRICE, COSTPRICE, MINPRICE and TRNCOSTPRICE each guard one field,
        // listPrice, costPrice, minPrice and trnCostPrice.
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
        
        // The security control has to be set before the view is built from this enquiry.
        this.enquiry.setSecurityControl(securityControl);
        
        // Loads this application's config through ConfigUtility, with this object passed as the
        // application, and builds the view from it and the enquiry.
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, ConfigUtility.loadAppConfig(this, true));
        // Search style 1 is fixed here, and the switch is hidden below, so users cannot change it.
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        
        // A HashSet, so the items keep no order. It is filled with default criteria for the search
        // panel and emptied once handed to the view builder.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        CriteriaItem criteriaItem;
        // A BETWEEN item whose two values are both today, so the date range starts as a single
        // day, with lower and upper bound the same date.
        criteriaItem = new CriteriaItem("docDate", Date.class);
        criteriaItem.setKeyWord(" BETWEEN ");
        criteriaItem.addValue(BusinessUtility.today());
        criteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(criteriaItem);  
        
        // This item gets E and F through addValue, and also E through setValue, so it carries both
        // the pair used by the IN keyword and a single current value.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord(" IN ");
        criteriaItem.addValue(new Character('E'));
        criteriaItem.addValue(new Character('F'));
        criteriaItem.setValue(new Character('E'));
        
        preloadedCriteriaItems.add(criteriaItem);

        // Anything other than "Y", null included, adds an org filter set to the user's org. With
        // "Y" no org item is preloaded, which matches the cross-org lookups chosen in the block
        // builders.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            criteriaItem = new CriteriaItem("orgId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(this.applicationHome.getOrgId());
            preloadedCriteriaItems.add(criteriaItem);
        }
        
        // An IS NULL item needs no value, so the keyword alone forms the condition on
        // lineRefRecKey.
        criteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
        criteriaItem.setKeyWord(" IS NULL ");
        preloadedCriteriaItems.add(criteriaItem);
        
        // The name and model items are given a LIKE keyword but no value.
        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("model", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        // The set is emptied right after the call, so the builder has to have taken its items
        // during setPreloadedCriteriaItems.
        preloadedCriteriaItems.clear();        
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);

        //view source 
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqsampletBlock, new BIShortCutPanel(this.enquiryView, this));
        // Column index 0 together with getSourceAppCode, which supplies SAMPLETN. The same code is
        // used for the access clause in getMandatoryCriteriaItems.
        Action viewSourceAction = new ViewSourceAction(this.enquiryView, this.enqsampletBlock, 0, getSourceAppCode());
        // Column index 3 and the srcCode, srcRecKey and srcLocId fields open the document this
        // record came from. viewSourceAction, by contrast, opens this record in the SAMPLETN
        // application.
        Action viewSourceActionForSource = new ViewSourceAction(this.enquiryView, this.enqsampletBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));
        // Stock quantity action for the header block. The kit block gets its own instance further
        // down, and only when that block is attached.
        Action stockQuantityAction = new StockQuantityAction(this.enquiryView, this.enqsampletBlock);
        // Each action is installed twice, as a component and as a menu item. Each menu call passes
        // a one-element array, so the three actions get three separate calls.
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqsampletBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqsampletBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.enqsampletBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.enqsampletBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.enqsampletBlock, new Action[]{viewSourceActionForSource});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.enqsampletBlock, new Action[]{stockQuantityAction});
        // This must match the KITITEM test of the kit attach. Kit stock-quantity actions only make sense
        // when the kit block is a sub-block of the header block.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            // Bound to the kit block rather than the header block, so it works on the kit rows.
            Action stockQuantityActionForKit = new StockQuantityAction(this.enquiryView, this.sampletlineKitBlock);
            EnquiryViewBuilder.installComponent(this.enquiryView, this.sampletlineKitBlock, stockQuantityActionForKit);
            EnquiryViewBuilder.installMenuItem(this.enquiryView, this.sampletlineKitBlock, new Action[]{stockQuantityActionForKit});            
        }
    }
    
    /**
     * The closeCondition argument is not read. The result is 0 when cleanup succeeds and 1 when it
     * throws. Because Throwable is caught, errors as well as exceptions are logged and turned into
     * 1 instead of propagating.
     */
    @Override
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
            return 0;
        } catch (Throwable e) {
            LOG.error(this, e);
            return 1;
        }
    }
    
    @Override
    public String getConextName() {
        return this.getClass().getName();
    }
    
    /**
     * Only the "mandatoryCriteriaItems" id is answered, and every other id gets null. Each call
     * builds a new list, so the settings and access clauses are read again every time it is asked.
     */
    @Override
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }
    
    /**
     * Only a GotoEnquiryActionValueContext is acted on. gotoEnquiry also returns null, so this
     * method returns null for every input.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }
    
    /**
     * Builds a new list on each call from four sources: an org or store filter, user location and
     * stock-category limits for non-admins, a customer-category clause, and a user access clause.
     * For example, a non-admin with DOCORGCONT unset and DOCLOCCONT "Y" gets orgId equal to the
     * home org and LOC_ID IN the user's locations. After those come up to three optional raw
     * clauses, each added only when non-empty.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        
        // Both settings are read fresh here, apart from the ones the constructor and the block
        // builders read. Only the exact value "Y" counts as on for either of them.
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        CriteriaItem orgIdCriteriaItem;
        CriteriaItem locIdCriteriaItem;
        CriteriaItem storeIdCriteriaItem;
        
        String orgId = applicationHome.getOrgId();  
        
        // When DOCORGCONT is not "Y" this repeats the preloaded org filter, but as a mandatory
        // item. Otherwise a raw SQL store filter is used in its place.
        if (!"Y".equals(docorgcont)) {
            orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            // A raw SQL criterion whose single ? is bound to the home org. It admits rows with no
            // store, rows whose store belongs to this org, and rows whose store is flagged
            // VIEW_BY_OTHERS = 'Y'.
            storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);   
    }

        String userId = applicationHome.getUserId();
        // Admins skip the location or org limit and the stock-category clause. They still get the
        // org or store filter above and the two clauses after this block.
        if (!(BusinessUtility.isAdmin(userId))) { 
            
            if ("Y".equals(docloccont)) {
                // The ? is bound to the user id, so rows are limited to locations listed for that
                // user in EP_USER_LOC.
                locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                // Without location control, rows are limited to the orgs of the user's assigned
                // locations, found by joining EP_LOC and EP_USER_LOC on LOC_ID with the user id
                // bound to the ?.
                orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }              
            
            // Built for the app code ENQSAMPLET. A null or empty result adds nothing.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQSAMPLET");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);                 
            }
       }
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "ENQSAMPLET");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            // replaceFirst removes the first "AND " found anywhere in the string, so "AND CUST_ID
            // IN (...)" becomes "CUST_ID IN (...)" before it is added as its own criterion. The
            // pattern holds no regex metacharacters.
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        // A separate ApplicationHomeVariable whose home app code is set to SAMPLETN, so this
        // clause is built for SAMPLETN, while the two clauses above are built for ENQSAMPLET.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        applicationHomeVariable.setHomeAppCode(getSourceAppCode());
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }

        return mandatoryCriteriaItems;
    }
    
    /**
     * Sets up the header block over Enqsamplet with EnqsampletDBT in three steps: name transforms
     * for id fields, lookup beans chosen by DOCORGCONT, and line calculators for quantity, weight,
     * volume and currency totals. DOCORGCONT is read again here, separately from the constructor's
     * read.
     */
    private Block createEnqsampletBlock() {
        Block block = new Block(Enqsamplet.class, EnqsampletDBT.class);
        
        //Store transform support on Block side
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
        block.addTransformSupport(PQMarks.Sampletype_SaletypeName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.Stkmas_IssueStkName());
        
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());

        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        
        // System-constant transforms for status flag, line type, unit weight unit and complete
        // flag. The kit block repeats only the line type and unit weight ones.
        block.addTransformSupport(SystemConstantMarks.Sampletmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Sampletline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sampletline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        
        //Store lov bean
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // Both branches register the same field names. The "Y" branch swaps in CROSSORG lookups
        // where they exist, while orgId, userId, vslId, reasonId, hsId, assortmentId and the
        // country, city and state fields keep the same bean in both.
        if (!"Y".equals(docorgcont)) {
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
            block.registerLOVBean("saletypeId", LOVBeanMarks.SAMPLETYPE());             
            block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
            block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
            block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
            block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKING());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
            block.registerLOVBean("dlyzoneId ", LOVBeanMarks.ZONE());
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
            block.registerLOVBean("saletypeId", LOVBeanMarks.SAMPLETYPECROSSORG());            
            block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1CROSSORG());
            block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2CROSSORG());
            block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3CROSSORG());
            block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMASCROSSORG());
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKINGCROSSORG());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPECROSSORG());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODECROSSORG());
            block.registerLOVBean("dlyzoneId ", LOVBeanMarks.ZONECROSSORG());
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
        
        // These four lookups are registered after the branch, so they apply whatever DOCORGCONT
        // holds.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("issueStkId", LOVBeanMarks.STKMASINV());
        
        //Store calculator on Block side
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
     * Sets up the kit block over SampletlineKit with SampletlineKitDBT. It gets a smaller set of
     * transforms and lookups than the header block and no calculators, with the same DOCORGCONT
     * switch between standard and CROSSORG beans.
     */
    private Block createSampletlineKitBlock() {
        Block block = new Block(SampletlineKit.class, SampletlineKitDBT.class);
        
        //Store transform support on Block side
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
        
        block.addTransformSupport(PQMarks.Stkmas_IssueStkName());
        
        block.addTransformSupport(SystemConstantMarks.Sampletline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sampletline_UnitWeightUom());
        
        //Store lov bean
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // The fields here are a subset of the header block's. When DOCORGCONT is "Y", the zone
        // lookups are the only location lookups that move to CROSSORG, while country, city and
        // state keep the standard beans.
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
     * Runs the view's query with two equality filters taken from the request, locId and docId. For
     * example, srcLocId "L1" with srcDocId "S0001" queries for the rows of that document at that
     * location. Nothing is handed back to the caller, which gets null.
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
        
        // The criteria set is handed over before the clear below. Clearing it earlier would
        // send an empty set.
        EnquiryViewBuilder.queryWithPreloaded(this.enquiryView, criteriaItems);
        
        criteriaItems.clear();
        
        return null;
    }

    /**
     * Fixed code SAMPLETN. It is used both for the header view-source action and as the home app
     * code of the user access clause.
     */
    private String getSourceAppCode() {
        return "SAMPLETN";
    }    
}
