/*
 * Builds a read-only enquiry screen over Enqdn records, with DolineKit and DolineBatch records as
 * sub-blocks. The constructor creates the three blocks and nests them, then gives the Enquiry two
 * value contexts, applicationHome and this object. It also sets field-level privileges, builds the
 * view, preloads default search criteria and installs toolbar and menu actions. The framework
 * later calls back through getContextValue("mandatoryCriteriaItems"), which rebuilds the org,
 * location and access filters on every call. It also calls action() for goto-enquiry requests,
 * which query one document by location and document id. The DOCORGCONT setting is re-read in each
 * place it matters and chooses between per-org and CROSSORG pick lists and filters.
 */
package com.solrolin.app.enqdn;

import com.bririren.beans.Enqdn;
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
import com.bririren.pst.entity.DolineBatch;
import com.bririren.pst.entity.DolineKit;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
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
 * Implements ValueContext so the enquiry it owns can ask it for values and send it actions; the
 * constructor registers it as a context of that enquiry.
 */
public class ENQDN extends AbstractApplication implements ValueContext
{
    /**
     * Used only by close() to log a cleanup failure.
     */
    private static final Log LOG = LogFactory.getLog(ENQDN.class);
    /**
     * Loaded from the "enqdn" bundle with the application bundle control; only the
     * ACTION_VIEW_SOURCE label is read from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqdn", BundleControl.getAppBundleControl());
    /**
     * Built from the shared session charset, location, org and user. Field initializers run before
     * the constructor body, so this is already set when createEnqdnBlock() checks the SUMMARY
     * privilege with it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQDN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Root block of the enquiry; the kit and batch blocks hang below it, and the header-level
     * actions are installed on it.
     */
    private final Block enqdnBlock;
    /**
     * Always created, but attached to enqdnBlock only when the KITITEM test in the constructor
     * passes.
     */
    private final Block dolineKitBlock;
    /**
     * Always attached as a sub-block of enqdnBlock.
     */
    private final Block dolineBatchBlock;
    /**
     * Built over enqdnBlock, so it reaches the sub-blocks through the block tree.
     */
    private final Enquiry enquiry;
    /**
     * The view returned to the framework by getApplicationView(); close() cleans it up.
     */
    private final View enquiryView;
    
    /**
     * The steps run in a fixed order: blocks first, then the enquiry and its contexts, then
     * security, then the view, and only then criteria and actions, which all need the built view.
     */
    public ENQDN()
    {
        // Read once into a local, so both KITITEM tests below see the same value even if the
        // setting changes while the constructor runs.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        // Each create method reads DOCORGCONT on its own to pick per-org or cross-org pick lists.
        enqdnBlock = createEnqdnBlock();
        dolineKitBlock = createDolineKitBlock();
        dolineBatchBlock = createDolineBatchBlock();
        // Kit lines are shown unless KITITEM is exactly "N"; a missing setting counts as enabled.
        // The same test further down decides the kit block's actions, so the two must stay in step.
        if (kititemSetting==null || !"N".equals(kititemSetting))
            enqdnBlock.addSubBlock(dolineKitBlock);
        // Added after the kit block, so when kit lines are enabled the kit block is the first
        // sub-block.
        enqdnBlock.addSubBlock(dolineBatchBlock);
        // applicationHome and this are added as value contexts; this is how the enquiry later
        // reaches getContextValue() and action().
        enquiry = new Enquiry(enqdnBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        // Maps each price, discount, cost and total field name to a privilege code. Most fields
        // share SALEPRICE, so that one code covers them all, while LISTPRICE, COSTPRICE, MINPRICE
        // and TRNCOSTPRICE each guard a single field.
        com.solrolin.epbtls.framework.DefaultSecurityControl securityControl = new com.solrolin.epbtls.framework.DefaultSecurityControl();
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
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        enquiry.setSecurityControl(securityControl);
        // The security control is set before buildEnquiryView, so the view is built from an
        // enquiry that already carries it; the app config comes from
        // ConfigUtility.loadAppConfig(this, true).
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // Fixes search style 1; the switch control is hidden below, so users cannot leave this
        // style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // Both bounds of BETWEEN are BusinessUtility.today(), so the default search covers one
        // day. For example, on any given day the range runs from that day's date to the same date.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        // 'E' and 'F' are given as the IN list, and 'E' is also set as the current value.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord(" IN ");
        statusFlgCriteriaItem.addValue(Character.valueOf('E'));
        statusFlgCriteriaItem.addValue(Character.valueOf('F'));
        statusFlgCriteriaItem.setValue(Character.valueOf('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        // Any DOCORGCONT value other than exactly "Y", null included, preloads orgId equal to the
        // user's org. getMandatoryCriteriaItems() uses the same test to force that filter.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont))
        {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);        
        }
        // Carries a keyword and no value, so it asks for lineRefRecKey to be null.
        CriteriaItem lineRefRecKeyCriteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
        lineRefRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        preloadedCriteriaItems.add(lineRefRecKeyCriteriaItem);
        // The name and model LIKE items are added with no value; gotoEnquiry() adds the same two
        // items so its queries offer the same fields.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);
        // From here the preloaded set goes to the view; the local set is not used again after it
        // is cleared.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Hides the control that would change the search style fixed above.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // The shortcut panel gets both the view and this object, so it can act on this
        // application.
        EnquiryViewBuilder.installComponent(enquiryView, enqdnBlock, new BIShortCutPanel(enquiryView, this));
        // install action
        Action viewSourceAction = new com.solrolin.epbtls.framework.action.ViewSourceAction(enquiryView, enqdnBlock, 0, getSourceAppCode());
        Action actionViewSourceAction = new com.solrolin.epbtls.framework.action.ViewSourceAction(enquiryView, enqdnBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));
        // Stock quantity action for the header block; the kit block gets its own instance further
        // down.
        Action stockQuantityAction = new com.solrolin.epbtls.framework.action.StockQuantityAction(enquiryView, enqdnBlock);
        // install action to toolbar
        EnquiryViewBuilder.installComponent(enquiryView, enqdnBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqdnBlock, actionViewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqdnBlock, stockQuantityAction);
        // install action to menu item
        EnquiryViewBuilder.installMenuItem(enquiryView, enqdnBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqdnBlock, new Action[]{actionViewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqdnBlock, new Action[]{stockQuantityAction});
        
        // Must match the KITITEM test that attached dolineKitBlock. Without that match, an action
        // could be installed on a block that is not in the view.
        if (kititemSetting==null || !"N".equals(kititemSetting))
        {
            // Bound to dolineKitBlock, so it works on the selected kit line rather than the header
            // row.
            Action stockQuantityActionForLine = new com.solrolin.epbtls.framework.action.StockQuantityAction(enquiryView, dolineKitBlock);        
            EnquiryViewBuilder.installComponent(enquiryView, dolineKitBlock, stockQuantityActionForLine);
            EnquiryViewBuilder.installMenuItem(enquiryView, dolineKitBlock, new Action[]{stockQuantityActionForLine});
        }
    }

    /**
     * Returns the same instance that was registered as a value context and used for the privilege
     * checks.
     */
    public ApplicationHome getApplicationHome()
    {
        return applicationHome;
    }

    /**
     * Returns the view built in the constructor; the same object is cleaned up by close().
     */
    public View getApplicationView()
    {
        return enquiryView;
    }

    /**
     * Returns all three blocks, dolineKitBlock included, even when KITITEM is "N" and that block
     * was never attached.
     */
    public Block[] getBlocks()
    {
        return new Block[]{enqdnBlock, dolineKitBlock, dolineBatchBlock};
    }

    /**
     * closeCondition is ignored. The method returns 0 after a successful cleanup and 1 when
     * cleanup throws anything, Errors included, because it catches Throwable.
     */
    public int close(final int closeCondition)
    {
        try
        {
            enquiryView.cleanup();
            return 0;

        }
        catch (Throwable t)
        {
            // Logs this object as the message, with the throwable, before reporting failure as 1.
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Returns the fully qualified class name of this object.
     */
    public String getConextName()
    {
        return this.getClass().getName();
    }

    /**
     * Answers only "mandatoryCriteriaItems", and builds a new list on each call so current
     * settings and user rights apply. Any other id, null included, yields null.
     */
    public Object getContextValue(final String valueId)
    {
        if ("mandatoryCriteriaItems".equals(valueId))
        {
            return getMandatoryCriteriaItems();

        }
        else
        {
            return null;

        }
    }

    /**
     * Only GotoEnquiryActionValueContext is handled. Both paths return null, because gotoEnquiry()
     * returns null as well.
     */
    public ValueContext action(ValueContext valueContext)
    {
        if (valueContext instanceof GotoEnquiryActionValueContext)
        {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }

        return null;
    }

    /**
     * Builds the filters the user cannot remove. Example: DOCORGCONT is unset, DOCLOCCONT is "Y"
     * and the user is not an admin. The list then holds orgId = the user's org, then the LOC_ID
     * subquery bound to the user id, then any non-empty stock-category, customer-category and
     * access clauses. An admin with no extra clauses gets just one item.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems()
    {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        // Both settings are read on each call rather than cached.
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        final String orgId = applicationHome.getOrgId();
        // Per-org mode filters the orgId field directly. Cross-org mode instead keeps rows with no
        // store, a store of this org, or a store marked VIEW_BY_OTHERS = 'Y'; the ? is bound to
        // orgId.
        if (!"Y".equals(docorgcont))
        {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }
        else
        {
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }
        // Admins skip the location, org-membership and stock-category filters but still get the
        // customer-category and access-control clauses added below.
        final String userId = applicationHome.getUserId();
        if (!BusinessUtility.isAdmin(userId))
        {
            // With DOCLOCCONT "Y", rows must come from a location assigned to the user. Otherwise
            // rows must come from an org that owns at least one of the user's assigned locations.
            if ("Y".equals(docloccont))
            {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            }
            else //install mandatory criteria item control user cross org; however, it is not required for "LOC_ID IN"
            {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            
            // get access control sql clause
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQDN");
            System.out.println("test: = " + stkRefCatAccessControlClause);
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        // user access control by cust cat
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(
                new ApplicationHomeVariable(applicationHome), "ENQDN");
        // replaceFirst removes the first "AND " so the fragment can stand alone as a criteria
        // item. For example, "AND CUST_ID IN (...)" becomes "CUST_ID IN (...)". A null or empty
        // clause is skipped.
        if (userControlSQL != null && userControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        // user access control for the source app code
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Sets the home app code to "DNN" from getSourceAppCode(), the same code the first
        // view-source action uses.
        applicationHomeVariable.setHomeAppCode(getSourceAppCode());
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }


        // Order is org or store, then location or org membership, then the clauses returned by the
        // lookups; empty clauses are never added.
        return mandatoryCriteriaItems;

    }

    /**
     * Builds the header block from Enqdn and EnqdnDBT. It adds PQMarks and SystemConstantMarks
     * transform supports, pick lists chosen by DOCORGCONT, and calculators, some of them only with
     * the SUMMARY privilege.
     */
    private Block createEnqdnBlock()
    {
        Block block = new Block(Enqdn.class, EnqdnDBT.class);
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
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        // These transform supports come from SystemConstantMarks; the ones above come from
        // PQMarks.
        block.addTransformSupport(SystemConstantMarks.Enqdn_ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks.Enqdn_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Domas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Doline_LineType());        
        block.addTransformSupport(SystemConstantMarks.Doline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.BidistView_KitFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        // Read again here. Only exactly "Y" selects the CROSSORG pick lists in the else branch.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont))
        {
            // Both branches register the same field names. Several fields use the same list in
            // both, including orgId, userId, vslId, reasonId, hsId, assortmentId, country, city
            // and state, so a new field must be added to both branches.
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
            block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
            block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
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
        }
        else
        {
            // Cross-org branch: most fields switch to the CROSSORG variant, and zoneId, dzoneId
            // and dlyzoneId use ZONECROSSORG.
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
        // Registered whatever DOCORGCONT is, so stkattr1, stkattr2 and srcCode keep the same pick
        // list in both modes.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        // These quantity, weight and volume calculators are always added; CompleteQty is given the
        // invQty field.
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.CompleteQty("invQty"));
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());
        // Checked once, at construction, for the user, location and app code in applicationHome.
        // Without SUMMARY, the currency-rate line total calculators are never added to this block.
        if (BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "SUMMARY"))
        {
            block.addCalculator(CalculatorMarks.CurrRate_LineTotal());
            block.addCalculator(CalculatorMarks.CurrRate_LineTotalAftdisc());
            block.addCalculator(CalculatorMarks.CurrRate_LineTax());
            block.addCalculator(CalculatorMarks.CurrRate_LineTotalNet());
            block.addCalculator(CalculatorMarks.CurrRate_LineTotalAmount());
        }
        return block;
    }

    /**
     * Builds the kit line block from DolineKit and DolineKitDBT. It has fewer transforms than the
     * header block, pick lists chosen by DOCORGCONT, and no calculators.
     */
    private Block createDolineKitBlock()
    {
        Block block = new Block(DolineKit.class, DolineKitDBT.class);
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
        block.addTransformSupport(SystemConstantMarks.Doline_LineType());
        block.addTransformSupport(SystemConstantMarks.Doline_UnitWeightUom());
        
        // Same "Y" test as the header block, read again, so both blocks pick from the same kind of
        // pick lists.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont))
        {
            block.registerLOVBean("storeId",LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("deptId",LOVBeanMarks.DEPT());
            block.registerLOVBean("projId",LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("pluId",LOVBeanMarks.PLUMASSALECUST());
            block.registerLOVBean("stkId",LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("uom",LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId",LOVBeanMarks.STKUOM());
            block.registerLOVBean("stkattr1Id",LOVBeanMarks.STKATTR1());
            block.registerLOVBean("stkattr2Id",LOVBeanMarks.STKATTR2());
            block.registerLOVBean("stkattr3Id",LOVBeanMarks.STKATTR3());
            block.registerLOVBean("stkattr4Id",LOVBeanMarks.STKATTR4());
            block.registerLOVBean("stkattr5Id",LOVBeanMarks.STKATTR5());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
            block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("cityId", LOVBeanMarks.CITY());
            block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
            block.registerLOVBean("stateId", LOVBeanMarks.STATE());
            block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        }
        else
        {
            block.registerLOVBean("storeId",LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("deptId",LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("projId",LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("pluId",LOVBeanMarks.PLUMASSALECUSTCROSSORG());
            block.registerLOVBean("stkId",LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uom",LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId",LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("stkattr1Id",LOVBeanMarks.STKATTR1CROSSORG());
            block.registerLOVBean("stkattr2Id",LOVBeanMarks.STKATTR2CROSSORG());
            block.registerLOVBean("stkattr3Id",LOVBeanMarks.STKATTR3CROSSORG());
            block.registerLOVBean("stkattr4Id",LOVBeanMarks.STKATTR4CROSSORG());
            block.registerLOVBean("stkattr5Id",LOVBeanMarks.STKATTR5CROSSORG());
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
     * Builds the batch line block from DolineBatch and DolineBatchDBT; its only pick lists are the
     * two unit fields.
     */
    private Block createDolineBatchBlock()
    {
        Block block = new Block(DolineBatch.class, DolineBatchDBT.class);
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // Only exactly "Y" selects STKUOMCROSSORG, as in the other two blocks.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont))
        {
            block.registerLOVBean("uom",LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId",LOVBeanMarks.STKUOM());
        }
        else
        {
            block.registerLOVBean("uom",LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId",LOVBeanMarks.STKUOMCROSSORG());
        }
        return block;
    }

    /**
     * Runs a query for the document named by the goto context and returns null.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context)
    {
        final String srcLocId = context.getSrcLocId();
        final String srcDocId = context.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        // locId and docId are both matched with "=" against the source values. A null source value
        // is still set as given.
        CriteriaItem criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);
        // Reuses the criteriaItem variable; the locId item is already in the set, so it is not
        // lost.
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);
        // The empty name and model LIKE items match those preloaded in the constructor, so the
        // goto query offers the same fields.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(nameCriteriaItem);
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        criteriaItems.add(modelCriteriaItem);
        // Uses queryWithPreloaded with only these four items; the local set is not used after the
        // clear below.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        return null;
    }

    /**
     * Returns the fixed code "DNN", used by the first view-source action and for the
     * access-control lookup in getMandatoryCriteriaItems().
     */
    private String getSourceAppCode()
    {
        return "DNN";
    }

}
