/*
 * Builds an enquiry screen over Enqsamplei records, with an optional SampleilineKit sub-block, and
 * hosts it as an application. The constructor creates both blocks and attaches the kit block
 * unless the KITITEM setting is "N". It then wraps the header block in an Enquiry, registers the
 * ApplicationHome and this object as value contexts, maps price fields to privileges, builds the
 * view, preloads default criteria and installs shortcut, view-source and stock-quantity actions.
 * The DOCORGCONT setting is read separately in the constructor, in both block factories and in
 * getMandatoryCriteriaItems, and switches each of them between org-scoped and cross-org behaviour.
 * getContextValue rebuilds the mandatory access filters on every request, and action turns a
 * goto-enquiry context into a query by location and document id.
 */
package com.solrolin.app.enqsamplei;

import com.bririren.beans.Enqsamplei;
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
import com.bririren.pst.entity.SampleilineKit;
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
 * Implements ValueContext so that the constructor can register this instance on its own Enquiry
 * next to the ApplicationHome. getConextName, getContextValue and action are that interface's
 * side.
 */
public class ENQSAMPLEI extends AbstractApplication implements ValueContext {

    /**
     * Used only by close, to log a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(ENQSAMPLEI.class);
    /**
     * Labels for the installed actions come from here. The constructor reads the
     * ACTION_VIEW_SOURCE key from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqsamplei", BundleControl.getAppBundleControl());
    /**
     * Captures the charset, location, organisation and user from EpbSharedObjects once, when the
     * field is initialised. Every org and user id later used in criteria comes from this snapshot.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQSAMPLEI.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Root block of the enquiry. It is built by createEnqsampleiBlock before the Enquiry is
     * constructed, because the Enquiry constructor takes it.
     */
    private final Block enqsampleiBlock;
    /**
     * Always created, but attached to the root block only when KITITEM is not "N". The
     * stock-quantity kit action is installed under the same condition.
     */
    private final Block sampleilineKitBlock;
    /**
     * Holds the root block, the value contexts and the security control. It exists only to feed
     * EnquiryViewBuilder.buildEnquiryView.
     */
    private final Enquiry enquiry;
    /**
     * Built once in the constructor. Every later builder call (criteria, actions, menus, queries)
     * and close depend on it.
     */
    private final View enquiryView;

    /**
     * The steps run in a fixed order. The blocks must exist before the Enquiry, and the Enquiry
     * needs its contexts and security control before the view is built. Everything installed
     * afterwards needs enquiryView, so it has to follow buildEnquiryView.
     */
    public ENQSAMPLEI() {
        // Read once and kept, so the sub-block decision and the kit action decision agree.
        final String kititemSetting = BusinessUtility.getSetting("KITITEM");
        enqsampleiBlock = createEnqsampleiBlock();
        sampleilineKitBlock = createSampleilineKitBlock();

        // The null test is redundant with the equals check: the kit block is attached for null or
        // any value other than "N". For example, "Y" attaches it and "N" leaves only the header
        // block.
        if (kititemSetting == null || !"N".equals(kititemSetting))
            enqsampleiBlock.addSubBlock(sampleilineKitBlock);

        // The kit block, when attached, reaches the Enquiry only through the root block's
        // sub-block list.
        enquiry = new Enquiry(enqsampleiBlock);
        // Both contexts are added to the same Enquiry. This object supplies
        // "mandatoryCriteriaItems" through getContextValue.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        // Each registration ties a field name to a privilege code. Twelve price, discount and
        // total fields share SALEPRICE. listPrice, costPrice, minPrice and trnCostPrice each have
        // a code of their own.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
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

        // Set before buildEnquiryView, so the view is built from an Enquiry that already carries
        // these privilege mappings.
        enquiry.setSecurityControl(securityControl);

        // Loads the application's saved configuration with this object as owner, and builds the
        // view from it.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // Style 1 is fixed here. The switch button is hidden further down, so users cannot change
        // it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        // The same set and variable are reused for every preloaded criterion. Each new
        // CriteriaItem is assigned to criteriaItem before it is added.
        Set<CriteriaItem> preloadedCriteriaItems;
        CriteriaItem criteriaItem;

        {
            //Preload search criteria
            preloadedCriteriaItems = new HashSet<>();
            // With both values set to today, the default search covers documents dated today only,
            // e.g. today BETWEEN today.
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(" BETWEEN ");
            criteriaItem.addValue(BusinessUtility.today());
            criteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);

            // Offers E and F as the IN choices while presetting E, so the first search shows
            // E-status documents unless the user changes it.
            criteriaItem = new CriteriaItem("statusFlg", Character.class);
            criteriaItem.setKeyWord(" IN ");
            criteriaItem.addValue('E');
            criteriaItem.addValue('F');
            //set default value to E
            criteriaItem.setValue('E');
            preloadedCriteriaItems.add(criteriaItem);

            // The org criterion is preloaded only in org-scoped mode. In cross-org mode the user
            // starts without an org filter, and getMandatoryCriteriaItems adds the store-based
            // restriction instead.
            final String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");

            // Any value other than "Y", null included, counts as org-scoped.
            if (!"Y".equals(docorgcont)) {
                criteriaItem = new CriteriaItem("orgId", String.class);
                criteriaItem.setKeyWord("=");
                criteriaItem.setValue(applicationHome.getOrgId());
                preloadedCriteriaItems.add(criteriaItem);
            }

            // A keyword-only criterion with no value, so the default search keeps only rows whose
            // lineRefRecKey is null.
            criteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
            criteriaItem.setKeyWord(" IS NULL ");
            preloadedCriteriaItems.add(criteriaItem);

            // name and model are preloaded with LIKE and no value, so they appear as pattern
            // fields the user can fill in.
            criteriaItem = new CriteriaItem("name", String.class);
            criteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(criteriaItem);
            criteriaItem = new CriteriaItem("model", String.class);
            criteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(criteriaItem);
            // Hands over every criterion collected above. The set is cleared only after this call
            // returns.
            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
            preloadedCriteriaItems.clear();
        }

        //Hide switching search style button
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // The shortcut panel receives both the view and this application.
        EnquiryViewBuilder.installComponent(enquiryView, enqsampleiBlock, new BIShortCutPanel(enquiryView, this));

        // Uses the fixed app code from getSourceAppCode ("SAMPLEIN") to open a document's source.
        final Action viewSourceAction = new ViewSourceAction(enquiryView, enqsampleiBlock, 0, getSourceAppCode());
        // This variant reads the code, record key and location from each row's srcCode, srcRecKey
        // and srcLocId fields, and takes its label from the bundle.
        final Action viewSourceActionForSource = new ViewSourceAction(enquiryView, enqsampleiBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));
        // Stock quantity lookup for header-block rows. A second instance for kit rows is created
        // below when the kit block is active.
        final Action stockQuantityAction = new StockQuantityAction(enquiryView, enqsampleiBlock);

        // Each action is installed as a component and then again as a menu item on the same block.
        EnquiryViewBuilder.installComponent(enquiryView, enqsampleiBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqsampleiBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(enquiryView, enqsampleiBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsampleiBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsampleiBlock, new Action[]{viewSourceActionForSource});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsampleiBlock, new Action[]{stockQuantityAction});
        // Repeats the KITITEM test from the sub-block attachment, so a kit-row action is only
        // installed when the kit block is part of the enquiry.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            final Action stockQuantityActionForKit = new StockQuantityAction(enquiryView, sampleilineKitBlock);
            EnquiryViewBuilder.installComponent(enquiryView, sampleilineKitBlock, stockQuantityActionForKit);
            EnquiryViewBuilder.installMenuItem(enquiryView, sampleilineKitBlock, new Action[]{stockQuantityActionForKit});
        }

    }

    /**
     * Returns the snapshot taken when the field was initialised, not a fresh read of
     * EpbSharedObjects.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Always returns both blocks, whatever the KITITEM setting.
     */
    public Block[] getBlocks() {
        return new Block[]{enqsampleiBlock, sampleilineKitBlock};
    }

    /**
     * Returns 0 when the view cleans up and 1 when cleanup throws. Any Throwable is caught and
     * logged, so close itself does not propagate failures.
     */
    public int close(int closeCondition) {
        int flag;

        try {
            enquiryView.cleanup();
            flag = 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            flag = 1;
        }
        return flag;
    }

    /**
     * Reports the fully qualified class name as this value context's name.
     */
    public String getConextName() {
        return getClass().getName();
    }

    /**
     * Answers only the "mandatoryCriteriaItems" id and returns null for every other id. The list
     * is rebuilt on each request, so setting and user changes show up without a restart.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Only GotoEnquiryActionValueContext is handled. Every path, including the handled one,
     * returns null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Collects raw SQL fragments and field criteria that restrict what the current user may see.
     * The org part always adds one item. Further items are added when the user is not an admin and
     * for each utility clause that comes back non-empty. Example: an admin in org-scoped mode
     * whose two user-control clauses come back null gets a single item, orgId = the home org id.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        CriteriaItem orgIdCriteriaItem;
        CriteriaItem locIdCriteriaItem;
        CriteriaItem stkRefCatAccessControlCriteriaItem;  //If user doesn't belongs to admin group
        CriteriaItem storeIdCriteriaItem;

        //If DOCLOCCONT is Y then search with loc of user, else search with org of user
        final String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        //If DOCORGCONT is not Y then search within org, else search across orgs
        final String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");

        // In org-scoped mode the org criterion matches the preloaded one. In cross-org mode a SQL
        // fragment instead allows rows with no store, or stores of the home org, or stores with
        // VIEW_BY_OTHERS = 'Y'.
        String orgId = applicationHome.getOrgId();
        if (!"Y".equals(docorgcont)) {
            orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }else{
            //add STOREMAS.VIEW_BY_OTHERS = Y to criteriaClause
            storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            // Binds the home org id to the single ? in the store clause.
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }

        // Admins skip the location or org restriction and the stock category clause. The
        // customer-category and user-access clauses below still apply to everyone.
        String userId = applicationHome.getUserId();
        if (!BusinessUtility.isAdmin(userId)) {
            // When DOCLOCCONT is "Y", rows are limited to the locations assigned to the user in
            // EP_USER_LOC. Otherwise they are limited to the orgs that own any of those locations,
            // which is wider when an org has several locations.
            if ("Y".equals(docloccont)) {
                locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            // The stock category clause is keyed by this screen's name. It is added only when
            // non-null and non-empty, and is used as returned.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQSAMPLEI");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        // Fetches the customer-category clause for this screen.
        final String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "ENQSAMPLEI");
        if (!(userControlSQL == null || userControlSQL.length() == 0)) {
            // replaceFirst removes the first occurrence of "AND " anywhere in the clause, so a
            // clause returned as "AND X" becomes "X" and can stand as a criterion of its own.
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        // A separate ApplicationHomeVariable is built so that the home app code can be set to
        // "SAMPLEIN" for the access-control lookup. The one passed above keeps its default.
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode(getSourceAppCode());

        // Added only when non-null and non-empty, the same test as the customer clause.
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (!(userAccessControlSQL == null || userAccessControlSQL.length() == 0)) {
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }

        // The list is newly created on each call.
        return mandatoryCriteriaItems;
    }

    /**
     * Builds the header block on the Enqsamplei bean with EnqsampleiDBT. It attaches display
     * transforms, one of two LOV mappings chosen by DOCORGCONT, shared LOVs and the quantity and
     * currency calculators.
     */
    private Block createEnqsampleiBlock() {
        // Each addTransformSupport registers one PQMarks or SystemConstantMarks transform on this
        // block. The list through Stkmas_IssueStkName covers location, store, user, stock, sales
        // category, type and source code names.
        final Block block = new Block(Enqsamplei.class, EnqsampleiDBT.class);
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

        // City, state, country and zone names, each in a plain and a "d"-prefixed variant,
        // matching the paired cityId/dcityId style LOV fields below.
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());

        // System-constant transforms for outstanding, status flag, line type, unit weight UOM and
        // complete flag.
        block.addTransformSupport(SystemConstantMarks.Enqsamplei_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Sampleimas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Sampleiline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sampleiline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        //If DOCORGCONT is not Y then use org-scoped LOVs, else use cross-org LOVs
        final String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // Both branches register the same field names. Only the list behind each name changes
        // between org-scoped and CROSSORG variants.
        if (!"Y".equals(docorgcont)) {
            // orgId, userId, bookId, vslId, reasonId, hsId, assortmentId and the country, city and
            // state fields use the same lists in both modes.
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
            // salescat2Id and salescat3Id use the SALESCAT2 and SALESCAT3 lists, as the cross-org
            // branch uses SALESCAT2CROSSORG and SALESCAT3CROSSORG.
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
            // The cross-org branch keeps ORGVIEW for orgId, like the org-scoped branch.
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
            block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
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

        // Registered after the branch, so these four LOVs are the same whatever DOCORGCONT holds.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("issueStkId", LOVBeanMarks.STKMASINV());

        {
            //Calculators for quantities and line totals
            block.addCalculator(CalculatorMarks.StkQty());
            // CompleteQty is given the sampletQty field name. The other calculators take no
            // arguments.
            block.addCalculator(CalculatorMarks.CompleteQty("sampletQty"));
            block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
            block.addCalculator(CalculatorMarks.StkQty_Volumn());
            block.addCalculator(CalculatorMarks.CurrRate_LineTotal());
            block.addCalculator(CalculatorMarks.CurrRate_LineTotalAftdisc());
            block.addCalculator(CalculatorMarks.CurrRate_LineTax());
            block.addCalculator(CalculatorMarks.CurrRate_LineTotalNet());
            block.addCalculator(CalculatorMarks.CurrRate_LineTotalAmount());
        }

        // Returned to the constructor, which passes it to the Enquiry as the root block.
        return block;
    }

    /**
     * Builds the kit block on SampleilineKit with SampleilineKitDBT. It uses a smaller set of
     * transforms and LOVs than the header block and no calculators. It is created even when the
     * constructor does not attach it.
     */
    private Block createSampleilineKitBlock() {
        final Block block = new Block(SampleilineKit.class, SampleilineKitDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkmas_IssueStkName());
        // Same paired plain and "d"-prefixed location name transforms as the header block.
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        // Only line type and unit weight UOM constants apply to kit rows.
        block.addTransformSupport(SystemConstantMarks.Sampleiline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sampleiline_UnitWeightUom());

        //If DOCORGCONT is not Y then use org-scoped LOVs, else use cross-org LOVs
        final String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // DOCORGCONT is read again here. This block's org-scoped or cross-org lists follow the
        // setting's value at this call.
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
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORG());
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

        // The constructor stores it and adds it under the header block unless KITITEM is "N".
        return block;
    }

    /**
     * Turns a goto-enquiry request into a search on locId = the source location and docId = the
     * source document id, run through queryWithPreloaded.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext action) {
        final String srcLocId = action.getSrcLocId();
        final String srcDocId = action.getSrcDocId();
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

        // The two criteria are passed to the builder, and the set is cleared only after the call
        // returns.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);

        criteriaItems.clear();

        // Always null, which is also what action returns.
        return null;
    }

    /**
     * "SAMPLEIN" is used in two places: for the view-source action and as the home app code for
     * the user access control clause.
     */
    private String getSourceAppCode() {
        return "SAMPLEIN";
    }

}
