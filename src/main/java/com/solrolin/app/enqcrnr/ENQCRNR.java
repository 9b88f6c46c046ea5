/*
 * Builds an enquiry screen over Enqcrnr records, with an optional CrnrlineKit block attached as a
 * sub-block of the root block. The constructor creates both blocks and wires an Enquiry with value
 * contexts and field-level privileges. It then builds the view from that enquiry, preloads default
 * search criteria and installs view-source and stock-quantity actions. The filters every query
 * must carry come from getMandatoryCriteriaItems, which is exposed through getContextValue under
 * the key mandatoryCriteriaItems; this object is registered as one of the enquiry's value
 * contexts. The DOCORGCONT setting switches both the org filters and the lookup lists between
 * same-org and cross-org variants, and KITITEM decides whether the kit sub-block is attached.
 * gotoEnquiry lets a caller run this enquiry filtered on one location and document id.
 */
package com.solrolin.app.enqcrnr;

import com.bririren.beans.Enqcrnr;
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
import com.bririren.pst.entity.CrnrlineKit;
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
 * Acts both as the application and as a ValueContext for its own enquiry, so one instance owns the
 * blocks and view and also answers context lookups and goto actions. Every field is final and set
 * during construction.
 */
public class ENQCRNR extends AbstractApplication implements ValueContext {

    /**
     * Shared logger; only close uses it, to record a failure during view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(ENQCRNR.class);
    /**
     * Labels for this screen, loaded from the enqcrnr bundle through the framework's bundle
     * control; the constructor reads ACTION_VIEW_SOURCE from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqcrnr", BundleControl.getAppBundleControl());
    /**
     * Session identity for this screen, keyed by the simple class name ENQCRNR and filled from the
     * shared charset, location, org and user ids; its org and user ids feed the org and user
     * filters built below.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQCRNR.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Root block over Enqcrnr rows; the enquiry, the shortcut panel and all root-level actions are
     * tied to it.
     */
    private final Block enqcrnrBlock;
    /**
     * Block over CrnrlineKit rows; it is always built, but it is attached under the root block
     * only when KITITEM is not N.
     */
    private final Block crnrlineKitBlock;
    /**
     * The enquiry built around the root block, and the view built from it; the view is what
     * getApplicationView returns and what close cleans up.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Order matters here: the blocks come first, then the enquiry with its value contexts and
     * security control, then the view built from that enquiry. Criteria and actions come last
     * because they all take the built view as their target.
     */
    public ENQCRNR() {
        // Read once and reused at both KITITEM checks below, so the kit sub-block and its
        // stock-quantity action are either both installed or both left out.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");

        enqcrnrBlock = createEnqcrnrBlock();
        crnrlineKitBlock = createCrnrlineKitBlock();

        // A missing setting counts as enabled: null, Y or any other text except exactly N attaches
        // the kit block, and only N leaves it detached.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            enqcrnrBlock.addSubBlock(crnrlineKitBlock);
        }

        // The root block, with the kit block already attached when KITITEM allows it, becomes the
        // enquiry's block tree.
        enquiry = new Enquiry(enqcrnrBlock);
        // applicationHome supplies the session ids, and this object supplies
        // mandatoryCriteriaItems through getContextValue.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        // Ties field names to privilege codes. Most price, discount and line-total fields share
        // SALEPRICE, while listPrice, costPrice, minPrice and trnCostPrice each get their own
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
        enquiry.setSecurityControl(securityControl);

        // The view is built only after the enquiry carries its blocks, contexts and security
        // control. Its configuration is loaded by ConfigUtility for this application.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        // Default search fields handed to the view; the local set is cleared once the builder call
        // returns and is not used afterwards.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // Both bounds of BETWEEN are today's date, so the default search covers a single day, for
        // example today to today.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);

        // Lists E and F as the values for the IN keyword and also sets E as the item's value.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord(" IN ");
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('F'));
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        // With DOCORGCONT other than Y, the search defaults to the session's own org. With Y, no
        // org default is preloaded, which matches the store-based scoping that
        // getMandatoryCriteriaItems uses in that case.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }

        // Carries only the IS NULL keyword and no value, so it limits rows to those whose
        // lineRefRecKey is null.
        CriteriaItem lineRefRecKeyCriteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
        lineRefRecKeyCriteriaItem.setKeyWord(" IS NULL ");
        preloadedCriteriaItems.add(lineRefRecKeyCriteriaItem);
        
        // name and model are preloaded with the LIKE keyword and no value, which leaves the
        // pattern to the user.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Search style was fixed to 1 above, and hiding the toggle keeps it that way for the user.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Adds the shortcut panel on the root block, passing it this application along with the
        // view.
        EnquiryViewBuilder.installComponent(enquiryView, enqcrnrBlock, new BIShortCutPanel(enquiryView, this));

        // Two view-source actions on the root block. The first is given the app code CRNRN from
        // getSourceAppCode. The second is given each row's srcCode, srcRecKey and srcLocId field
        // names and takes its label from the bundle.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqcrnrBlock, 0, getSourceAppCode());
        Action actionViewSourceAction = new ViewSourceAction(enquiryView, enqcrnrBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqcrnrBlock);

        // Each action is installed as a component here and, below, as its own single-item menu
        // entry on the root block.
        EnquiryViewBuilder.installComponent(enquiryView, enqcrnrBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqcrnrBlock, actionViewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqcrnrBlock, stockQuantityAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, enqcrnrBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqcrnrBlock, new Action[]{actionViewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqcrnrBlock, new Action[]{stockQuantityAction});
        // Same KITITEM rule as above: the line-level stock-quantity action is added only when the
        // kit block was attached to the enquiry.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, crnrlineKitBlock);
            EnquiryViewBuilder.installComponent(enquiryView, crnrlineKitBlock, stockQuantityActionForLine);
            EnquiryViewBuilder.installMenuItem(enquiryView, crnrlineKitBlock, new Action[]{stockQuantityActionForLine});
        }
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public com.bririren.framework.View getApplicationView() {
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{enqcrnrBlock, crnrlineKitBlock};
    }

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
     * The context name is the fully qualified class name.
     */
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Answers only the mandatoryCriteriaItems key and builds a fresh list on each call; every
     * other key, including null, yields null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Handles only goto-enquiry requests, and any other context, or null, returns null.
     * gotoEnquiry also returns null, so this method always returns null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Builds the filters every query must carry from the current settings and the session's org
     * and user. Non-admin users also get location or org limits and a stock category limit. The
     * customer-category and access-control clauses are added for every user, but each one only
     * when its clause is non-empty. The result is a new list on each call.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        // Both settings are read on every call rather than cached, so a changed setting applies
        // the next time the filters are built.
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        // With DOCORGCONT other than Y, rows must match the session org exactly. With Y, a row
        // passes if it has no store, or if its store belongs to this org or is marked
        // VIEW_BY_OTHERS = 'Y'.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            // Raw SQL criterion whose single ? is bound to orgId by addValue; for example, with
            // org 01 a row passes when its store is in org 01 or is shared.
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }
        String userId = applicationHome.getUserId();
        // Admin users skip the location and stock-category limits in this block.
        if (!BusinessUtility.isAdmin(userId)) {
            // With DOCLOCCONT Y, rows are limited to the locations assigned to the user in
            // EP_USER_LOC. Otherwise they are limited to any org that owns at least one of those
            // locations, which is the wider scope. In both cases the user id fills the ?.
            if ("Y".equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
            // The stock category clause is looked up for ENQCRNR and added as it stands, but only
            // when it is non-null and non-empty.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQCRNR");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }
        // The customer category clause applies to admins too. replaceFirst treats its first
        // argument as a regex and removes the first "AND " wherever it occurs, so "AND CUST_ID IN
        // (...)" becomes "CUST_ID IN (...)", which can stand as its own criterion.
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "ENQCRNR");
        if(userControlSQL!=null&&userControlSQL.length()!=0){
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ","")));
        }
        
        // A separate home variable carries CRNRN as the home app code, so the access-control
        // clause is looked up for that code and not for ENQCRNR.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode(getSourceAppCode());
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if(userAccessControlSQL!=null&&userAccessControlSQL.length()!=0){
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return mandatoryCriteriaItems;
    }

    /**
     * Root block: binds the Enqcrnr bean to EnqcrnrDBT and registers name transforms and
     * system-constant transforms. It also registers lookup lists per field, chosen by DOCORGCONT,
     * and adds calculators.
     */
    private Block createEnqcrnrBlock() {
        Block block = new Block(Enqcrnr.class, EnqcrnrDBT.class);
        // PQMarks transforms cover location, store, user, department, trade, unit, stock
        // attribute, brand and category, employee, sales category, sale type, source code, return
        // and address names; the SystemConstantMarks entries below cover the flag and type fields.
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
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.PosReturnMas_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(SystemConstantMarks.Enqcrnr_Consignment_Flg());
        block.addTransformSupport(SystemConstantMarks.Enqcrnr_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Crnrmas_CrnType());
        block.addTransformSupport(SystemConstantMarks.Crnrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Crnrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Crnrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        // Read again here, separately from the constructor. Y selects the CROSSORG lists for most
        // fields. orgId, userId, vslId, reasonId, hsId, assortmentId and the country, city and
        // state fields use the same list in both branches.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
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
            block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
            block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
            // salescat2Id and salescat3Id use the SALESCAT2 and SALESCAT3 lists, as in the
            // cross-org branch.
            block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
            block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
            block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKING());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
            // dlyzoneId, zoneId and dzoneId all share the zone list, just as uom and uomId share
            // the unit list and each d-prefixed address field reuses the list of its plain
            // counterpart.
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
            // itemDeptId and itemProjId reuse the document-level department and project lists, and
            // empId2 reuses the employee list.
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

        // These four fields are registered outside the branch, so they use the same list whatever
        // DOCORGCONT is.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("returnId", LOVBeanMarks.POSRETURNMAS());

        // Calculators for the block. CompleteQty is given crnQty as its field. The CurrRate
        // calculators cover the line total, the after-discount total, tax, net total and total
        // amount.
        block.addCalculator(CalculatorMarks.StkQty());
        block.addCalculator(CalculatorMarks.CompleteQty("crnQty"));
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
     * Kit line block: binds CrnrlineKit to CrnrlineKitDBT with a subset of the root block's
     * transforms and lookup lists, and adds no calculators. Its DOCORGCONT branch applies the same
     * same-org versus cross-org choice as the root block, with hsId and the country, city and
     * state fields unchanged between branches.
     */
    private Block createCrnrlineKitBlock() {
        Block block = new Block(CrnrlineKit.class, CrnrlineKitDBT.class);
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
        // Only the line-type and unit-weight-unit constants are registered here; the document
        // status and type constants are registered only on the root block.
        block.addTransformSupport(SystemConstantMarks.Crnrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Crnrline_UnitWeightUom());

        // Read independently of the other DOCORGCONT lookups in this class, on each call.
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
     * Runs this enquiry filtered to one document: locId must equal the caller's source location
     * and docId the caller's source document id, both taken from the given context.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoEnquiryActionValueContext) {
        String srcLocId = gotoEnquiryActionValueContext.getSrcLocId();
        String srcDocId = gotoEnquiryActionValueContext.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);
        // queryWithPreloaded runs the search with these two criteria; the local set is cleared
        // once the call returns, and the method then returns null.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        return null;
    }

    /**
     * Fixed app code CRNRN, used by the first view-source action and as the home app code for the
     * access-control lookup in getMandatoryCriteriaItems.
     */
    private String getSourceAppCode() {
        return "CRNRN";
    }
}
