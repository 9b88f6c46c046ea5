/*
 * Builds a read-only quotation enquiry screen from three data blocks: a header/line block, a
 * change block nested under it, and a kit component block nested only when the KITITEM setting
 * allows. The constructor creates the blocks and wraps them in an Enquiry, registering the
 * application home and this object as value contexts. It then attaches a field-to-privilege
 * security map, builds the view from the app config, preloads default search criteria and installs
 * the actions. When the framework asks this object for "mandatoryCriteriaItems", it gets raw SQL
 * fragments chosen by org and location settings, the admin check and user access clauses. action
 * turns a goto request into a query by location and document id.
 */
package com.solrolin.app.enqquot;

import com.bririren.beans.Enqquot;
import com.bririren.beans.Enqquotchg;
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
import com.bririren.pst.entity.QuotlineKit;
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

public class ENQQUOT extends AbstractApplication implements ValueContext {

    /**
     * Built from the shared charset, location, org and user at construction;
     * getMandatoryCriteriaItems reads orgId and userId from it, and the access-clause lookups wrap
     * it in ApplicationHomeVariable.
     */
    private final ApplicationHome applicationHome;
    private final Block enqquotBlock;
    /**
     * Always created, but nested under the header block only when the KITITEM test in the
     * constructor passes.
     */
    private final Block quotlineKitBlock;
    private final Block enqquotchgBlock;
    /**
     * Rooted at the header block; the change and kit blocks reach it only through the addSubBlock
     * calls made before it is constructed.
     */
    private final Enquiry enquiry;
    /**
     * Every installComponent, installMenuItem and query call below goes through this view, and
     * close cleans it up.
     */
    private final View enquiryView;

    /**
     * The order is fixed by the data each step needs: blocks, then sub-block links, then the
     * Enquiry, its value contexts and security control, then the view. The action and menu
     * installs come after that, because they take the built view as an argument.
     */
    public ENQQUOT() {
        applicationHome = new ApplicationHome(ENQQUOT.class.getSimpleName(),
                EpbSharedObjects.getCharset(),
                EpbSharedObjects.getLocId(),
                EpbSharedObjects.getOrgId(),
                EpbSharedObjects.getUserId());
        // Read once and tested twice below, so the kit attach and the kit action install agree
        // within one construction.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        enqquotBlock = createEnqquotBlock();
        enqquotchgBlock = createEnqquotchgBlock();
        quotlineKitBlock = createQuotlineKitBlock();
        // The change block is attached to the header block whatever the settings are.
        enqquotBlock.addSubBlock(enqquotchgBlock);
        // Attaches the kit sub-block unless the KITITEM setting is exactly "N". A missing (null)
        // setting counts as enabled. A later test repeats this one so the kit stock-quantity action
        // is installed only when the block is attached; change both together.
        if(kititemSetting == null || !"N".equals(kititemSetting)) {
            enqquotBlock.addSubBlock(quotlineKitBlock);
        }
        // Built only after the sub-blocks are linked, because it receives only the header block.
        enquiry = new Enquiry(enqquotBlock);
        enquiry.addValueContext(applicationHome);
        // Registering this object is what lets getContextValue hand out the mandatory criteria.
        enquiry.addValueContext(this);
        {
            // SET DefaultSecurityControl
            DefaultSecurityControl defaultSecurityControl = new DefaultSecurityControl();
            // Each call maps one field name to a privilege code. Several fields share a code. For
            // example, totalCost, stdCost, margin and trnMargin all map to COSTPRICE, so that one
            // code covers all four, while trnCostPrice has its own TRNCOSTPRICE code.
            defaultSecurityControl.registerPrivilege("costPrice", "COSTPRICE");
            defaultSecurityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
            defaultSecurityControl.registerPrivilege("totalCost", "COSTPRICE");
            defaultSecurityControl.registerPrivilege("stdCost", "COSTPRICE");
            defaultSecurityControl.registerPrivilege("margin", "COSTPRICE");
            defaultSecurityControl.registerPrivilege("trnMargin", "COSTPRICE");
            defaultSecurityControl.registerPrivilege("minPrice", "MINPRICE");
            defaultSecurityControl.registerPrivilege("purNetPrice","PURPRICE");
            defaultSecurityControl.registerPrivilege("purPrice","PURPRICE");
            defaultSecurityControl.registerPrivilege("stkNetPrice", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("stkRetailNetPrice", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("discNum", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("discChr", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("lineDiscChr", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("lineDiscNum", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("purDiscChr", "PURPRICE");
            defaultSecurityControl.registerPrivilege("purDiscNum", "PURPRICE");
            defaultSecurityControl.registerPrivilege("oriDiscChr", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("oriDiscNum", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("beforeDisc", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("totalDisc", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("listPrice", "LISTPRICE");
            defaultSecurityControl.registerPrivilege("oriListPrice", "LISTPRICE");
            defaultSecurityControl.registerPrivilege("netPrice", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("retailNetPrice", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("oriNetPrice", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("grandTotal", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("lineTotal", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("totalNet", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("totalTax", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("lineTax", "SALEPRICE");
            defaultSecurityControl.registerPrivilege("pbPrice", "SALEPRICE");
            // Set on the enquiry before buildEnquiryView runs, so the control is already in place
            // when the view is built from this enquiry.
            enquiry.setSecurityControl(defaultSecurityControl);
        }
        // The app config is loaded for this object and passed straight into the builder. The view
        // is assigned to the final field here, so every later step in the constructor can use it.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // Search style 1, with switching turned off further down, so users stay on this style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        {
            // setPreloadedCriteriaItems
            Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
            CriteriaItem criteriaItem;
            // Two values for BETWEEN. Both are today, so the default date range covers only the
            // current day. For example, if today is the 5th, the range is from the 5th to the 5th.
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(" BETWEEN ");
            criteriaItem.addValue(BusinessUtility.today());
            criteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(
                    criteriaItem);

            // Two values, E and F, are supplied for IN through addValue, and E is also set through
            // setValue. The two calls are kept separate here.
            criteriaItem = new CriteriaItem("statusFlg", Character.class);
            criteriaItem.setKeyWord(" IN ");
            criteriaItem.addValue(new Character('E'));
            criteriaItem.addValue(new Character('F'));
            criteriaItem.setValue(new Character('E'));
            preloadedCriteriaItems.add(criteriaItem);



            // Only the exact value "Y" skips the org criterion, so a null or any other value
            // preloads orgId equal to the home org. Under "Y" the org scope comes instead from the
            // STORE_ID fragment in getMandatoryCriteriaItems.
            String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
            if (!"Y".equals(docorgcont)) {
            criteriaItem = new CriteriaItem("orgId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(criteriaItem);
            }
            // This is an app-level setting looked up through the application home, unlike the
            // system-level DOCORGCONT lookup above.
            String kitallSettiing = EpbCommonQueryUtility.getAppSetting(
                    new ApplicationHomeVariable(applicationHome)
                    ,"KITALL");
            // Unless KITALL is exactly "Y", including when it is null, the search is preloaded
            // with lineRefRecKey IS NULL. The criterion has no value, because the keyword carries
            // the whole condition.
            if(!"Y".equals(kitallSettiing)){
                criteriaItem = new CriteriaItem("lineRefRecKey", BigInteger.class);
                criteriaItem.setKeyWord(" IS NULL ");
                preloadedCriteriaItems.add(criteriaItem);
            }

            // Name and model are preloaded with LIKE and no value. They are offered as criteria,
            // but nothing is prefilled.
            criteriaItem = new CriteriaItem("name", String.class);
            criteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(criteriaItem);
            criteriaItem = new CriteriaItem("model", String.class);
            criteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(criteriaItem);

            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
            preloadedCriteriaItems.clear();
        }
        // Hidden so that users stay on search style 1, which is set above.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        //OR SHOULD BE SHOWED IN MAIN BLOCK ONLY...
        EnquiryViewBuilder.installComponent(enquiryView, enqquotBlock, new BIShortCutPanel(enquiryView, this));
        // The header block opens its source under getSourceAppCode (QUOTN), and the change block
        // opens its source under QUOTCHGN. Both pass 0 as the third argument.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqquotBlock, 0, getSourceAppCode());
        Action viewSourceActionForQuotchg = new ViewSourceAction(enquiryView, enqquotchgBlock, 0,"QUOTCHGN");
        // Each Action instance is installed twice, once as a component and once as a menu item, so
        // one object serves both.
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqquotBlock);
        EnquiryViewBuilder.installComponent(enquiryView, enqquotBlock,
                viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqquotchgBlock,
                viewSourceActionForQuotchg);
        EnquiryViewBuilder.installComponent(enquiryView, enqquotBlock,
                stockQuantityAction);
        // The menu installs run in the same block order as the component installs above: header
        // view-source, change view-source, then header stock quantity.
        EnquiryViewBuilder.installMenuItem(enquiryView, enqquotBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqquotchgBlock, new Action[]{viewSourceActionForQuotchg});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqquotBlock, new Action[]{stockQuantityAction});

        // Must stay the same test as the kit attach. Otherwise a kit action could be installed against a
        // block that was never attached as a sub-block of the header block.
        if(kititemSetting == null || !"N".equals(kititemSetting)){
          // A separate instance is bound to the kit block, so the kit block does not share the
          // header block's stock-quantity action.
          Action stockQuantityActionForKit =
              new StockQuantityAction(enquiryView, quotlineKitBlock);
          EnquiryViewBuilder.installComponent(enquiryView, quotlineKitBlock,
                                              stockQuantityActionForKit);
          EnquiryViewBuilder.installMenuItem(enquiryView, quotlineKitBlock, new Action[]{stockQuantityActionForKit});
        }
    }

    @Override
    public ApplicationHome getApplicationHome() {
        // Returns the identity built at construction. It is never rebuilt.
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        // Returns the view built in the constructor.
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        // The kit block is listed even when the KITITEM test did not attach it.
        return new Block[]{enqquotBlock, enqquotchgBlock,quotlineKitBlock};
    }

    /**
     * closeCondition is not read. The method returns 0 when cleanup finishes and 1 if it throws
     * anything, Errors included, after logging the throwable.
     */
    @Override
    public int close(int closeCondition) {
        try {
            // Any clean-up here
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    @Override
    public String getConextName() {
        // Returns the runtime class name, so a subclass would report its own fully qualified name
        // rather than this class's name.
        return getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" is answered, and each call builds a fresh list by
     * reading the settings again. Any other id returns null. A null id also returns null, because
     * equals is called on the literal.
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
     * Only GotoEnquiryActionValueContext is handled. Every path returns null, since gotoEnquiry
     * itself returns null, and a null argument fails the instanceof test.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Builds raw SQL fragments whose ? placeholders are bound in order by addValue. The steps are:
     * org or store scope, then, for non-admins only, location scope and a stock category clause,
     * then a customer category clause and a user access clause. Example: with DOCORGCONT "Y", an
     * admin user and both clauses empty, the list holds one item, the STORE_ID fragment bound to
     * the home org.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        CriteriaItem criteriaItem;
        String docloccont = EpbCommonQueryUtility.getSetting(
                "DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting(
                "DOCORGCONT");

        String orgId = applicationHome.getOrgId();


        // Under "Y", a document passes if it has no store, if its store belongs to the home org,
        // or if its store is marked VIEW_BY_OTHERS 'Y'. Any other value, null included, requires
        // an exact ORG_ID match.
        if ("Y".equals(docorgcont)) {
            criteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            criteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(criteriaItem);
        } else    {
            criteriaItem = new CriteriaItem("ORG_ID = ?");
            criteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(criteriaItem);
        }

        String userId = applicationHome.getUserId();
        // Admins skip only the location scope and the stock category clause. The customer category
        // and user access clauses below still apply to them.
        if (!BusinessUtility.isAdmin(userId)) {

            // Under "Y", documents are limited to the locations assigned to the user. Otherwise
            // they are limited to the orgs that own any assigned location. For example, a user
            // assigned to one location of an org then sees documents from every location of that
            // org.
            if ("Y".equals(docloccont)) {
                criteriaItem = new CriteriaItem(
                        "LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                criteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(criteriaItem);
            } else {

                criteriaItem = new CriteriaItem(
                        "ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                criteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(criteriaItem);
            }

            // Looked up under the code ENQQUOT. The clause is added with no bound values, and only
            // when it is neither null nor empty.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQQUOT");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }
        }

        // The customer clause is requested with the code ENQQUOT. By contrast, the access clause
        // below is requested under the source app code.
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "ENQQUOT");
        if (null == userControlSQL || userControlSQL.length() == 0) {
            //do nothing
        } else {
            // replaceFirst removes the first "AND " wherever it occurs. For a clause such as " AND
            // CUST_ID IN (...)", that is the leading connector, which leaves " CUST_ID IN (...)"
            // as a standalone fragment.
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        // A separate wrapper whose home app code is set to QUOTN, so this access clause is
        // requested for the quotation source app.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode(getSourceAppCode());
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (null == userAccessControlSQL || userAccessControlSQL.length() == 0) {
            //do nothing
        } else {
            // Added exactly as returned. Unlike the customer clause above, no "AND " is stripped
            // from it.
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }

        return mandatoryCriteriaItems;
    }

    /**
     * Builds the header/line block on the Enqquot bean with EnqquotDBT. It adds transform supports
     * for name and flag lookups, then registers LOV lists chosen by DOCORGCONT, then two attribute
     * lists and the calculators that apply under both settings.
     */
    private Block createEnqquotBlock() {
        Block block_local = new Block(Enqquot.class, EnqquotDBT.class);
        block_local.addTransformSupport(PQMarks.EpLoc_Name());
        block_local.addTransformSupport(PQMarks.Storemas_Name());
        block_local.addTransformSupport(PQMarks.EpUser_Name());
        block_local.addTransformSupport(PQMarks.EpDept_Name());
        block_local.addTransformSupport(PQMarks.Trade_Name());
        block_local.addTransformSupport(PQMarks.Customercat_Name());
        block_local.addTransformSupport(PQMarks.Projmas_Name());
        block_local.addTransformSupport(PQMarks.EpTerm_Name());
        block_local.addTransformSupport(PQMarks.Crmcampaign_Name());
        block_local.addTransformSupport(PQMarks.Transport_Name());
        block_local.addTransformSupport(PQMarks.Saletype_Name());
        block_local.addTransformSupport(PQMarks.Salescat1_Name());
        block_local.addTransformSupport(PQMarks.Salescat2_Name());
        block_local.addTransformSupport(PQMarks.Salescat3_Name());
        block_local.addTransformSupport(PQMarks.Sbookmas_Name());

        block_local.addTransformSupport(PQMarks.Mlvessel_Name());
        block_local.addTransformSupport(PQMarks.Marking_Name());
        block_local.addTransformSupport(PQMarks.Dlytype_Name());
        block_local.addTransformSupport(PQMarks.Dlycode_Name());
        block_local.addTransformSupport(PQMarks. EpZone_Name());
        block_local.addTransformSupport(PQMarks.Stkuom_UomName());
        block_local.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block_local.addTransformSupport(PQMarks. Supplier_PurAccName());
        block_local.addTransformSupport(PQMarks. Stkuom_PurUomName());
        block_local.addTransformSupport(PQMarks.Stkuom_PurUomIdName());

        block_local.addTransformSupport(PQMarks. StkmasAttr1_Name());
        block_local.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block_local.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block_local.addTransformSupport(PQMarks. Stkattr4Dtl_Name());
        block_local.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block_local.addTransformSupport(PQMarks. Stkbrand_Name());
        block_local.addTransformSupport(PQMarks.Stkcat1_Name());
        block_local.addTransformSupport(PQMarks. Stkcat2_Name());
        block_local.addTransformSupport(PQMarks.Stkcat3_Name());
        block_local.addTransformSupport(PQMarks.Stkcat4_Name());
        block_local.addTransformSupport(PQMarks. Stkcat5_Name());
        block_local.addTransformSupport(PQMarks.Stkcat6_Name());
        block_local.addTransformSupport(PQMarks.Stkcat7_Name());
        block_local.addTransformSupport(PQMarks.Stkcat8_Name());
        block_local.addTransformSupport(PQMarks.Assortment_Name());
        block_local.addTransformSupport(PQMarks.EpEmp_Name());
        block_local.addTransformSupport(PQMarks.Stkhs_Name());

        block_local.addTransformSupport(PQMarks. EpOrg_Name());
        block_local.addTransformSupport(PQMarks.Salescat1_Name());
        block_local.addTransformSupport(PQMarks.Salescat2_Name());
        block_local.addTransformSupport(PQMarks.Salescat3_Name());
        block_local.addTransformSupport(PQMarks.Saletype_Name());
        block_local.addTransformSupport(PQMarks. EpEmp_Name2());


        block_local.addTransformSupport(PQMarks.EpCity_Name());
        block_local.addTransformSupport(PQMarks. EpState_Name());
        block_local.addTransformSupport(PQMarks.EpCountry_Name());
        block_local.addTransformSupport(PQMarks.EpZone_Name());

        block_local.addTransformSupport(PQMarks.EpCity_DcityName());
        block_local.addTransformSupport(PQMarks. EpState_DstateName());
        block_local.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block_local.addTransformSupport(PQMarks.EpZone_DzoneName());

        // System-constant transforms for the quotation status, line type, weight unit and kit
        // flags, added whatever the settings are.
        block_local.addTransformSupport(SystemConstantMarks.Enqquot_Consignment_Flg());
        block_local.addTransformSupport(SystemConstantMarks.Enqquot_Outstanding());
        block_local.addTransformSupport(SystemConstantMarks.Quotmas_StatusFlg());
        block_local.addTransformSupport(SystemConstantMarks.Quotline_LineType());
        block_local.addTransformSupport(SystemConstantMarks.Quotline_UnitWeightUom());
        block_local.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block_local.addTransformSupport(SystemConstantMarks.BidistView_KitFlg());
        block_local.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block_local.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());

        // Read again here rather than reused from the constructor.
        String docorgcont = EpbCommonQueryUtility.getSetting(
                "DOCORGCONT");
        // Both branches register the same set of field names. Under "Y", most of them switch to a
        // CROSSORG list. orgId, userId, reasonId, vslId, hsId, assortmentId and the country, city
        // and state fields use the same list under both settings. A field added to only one branch
        // would have no list under the other setting.
        if (!"Y".equals(docorgcont)) {
            block_local.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
            block_local.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block_local.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block_local.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block_local.registerLOVBean("userId", LOVBeanMarks.USER());
            block_local.registerLOVBean("deptId", LOVBeanMarks.DEPT());

            block_local.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            block_local.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
            block_local.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
            block_local.registerLOVBean("customercatId",
                    LOVBeanMarks.CUSTOMERCAT());
            block_local.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
            block_local.registerLOVBean("currId", LOVBeanMarks.CURR());
            block_local.registerLOVBean("termId", LOVBeanMarks.TERM());
            block_local.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
            block_local.registerLOVBean("timeslotId", LOVBeanMarks.TIMESLOT());
            block_local.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
            block_local.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
            block_local.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
            block_local.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
            block_local.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());

            block_local.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block_local.registerLOVBean("marking", LOVBeanMarks.MARKING());
            block_local.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
            block_local.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
            block_local.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());

            {
                // Line
                block_local.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
                block_local.registerLOVBean("itemDeptId", LOVBeanMarks.DEPT());
                block_local.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASALL());
                block_local.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
                block_local.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
                block_local.registerLOVBean("uom", LOVBeanMarks.STKUOM());
                block_local.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
                block_local.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
                block_local.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
                block_local.registerLOVBean("purUom", LOVBeanMarks.STKUOM());
                block_local.registerLOVBean("purUomId", LOVBeanMarks.STKUOM());

                block_local.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
                block_local.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
                block_local.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
                block_local.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
                block_local.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
                block_local.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());

                block_local.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
                block_local.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());

                block_local.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
                block_local.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
                block_local.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
                block_local.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());

                block_local.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
                block_local.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
                block_local.registerLOVBean("hsId", LOVBeanMarks.STKHS());
                block_local.registerLOVBean("assortmentId",
                        LOVBeanMarks.ASSORTMENT());
                block_local.registerLOVBean("empId", LOVBeanMarks.EMP());
            }
            {
                block_local.registerLOVBean("countryId", LOVBeanMarks.
                        COUNTRY());
                block_local.registerLOVBean("dcountryId", LOVBeanMarks.
                        COUNTRY());
                block_local.registerLOVBean("cityId", LOVBeanMarks.
                        CITY());
                block_local.registerLOVBean("dcityId", LOVBeanMarks.
                        CITY());
                block_local.registerLOVBean("stateId", LOVBeanMarks.
                        STATE());
                block_local.registerLOVBean("dstateId", LOVBeanMarks.
                        STATE());
                block_local.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
                block_local.registerLOVBean("dzoneId", LOVBeanMarks.
                        ZONE());
                block_local.registerLOVBean("empId2", LOVBeanMarks.
                        EMP());
            }
        }else{
            block_local.registerLOVBean("custId", LOVBeanMarks.CUSTOMERCROSSORG());
            block_local.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block_local.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block_local.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block_local.registerLOVBean("userId", LOVBeanMarks.USER());
            block_local.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());

            block_local.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            block_local.registerLOVBean("tradeId", LOVBeanMarks.TRADECROSSORG());
            block_local.registerLOVBean("transportId", LOVBeanMarks.TRANSPORTCROSSORG());
            block_local.registerLOVBean("customercatId",
                    LOVBeanMarks.CUSTOMERCATCROSSORG());
            block_local.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAXCROSSORG());
            block_local.registerLOVBean("currId", LOVBeanMarks.CURRCROSSORG());
            block_local.registerLOVBean("termId", LOVBeanMarks.TERMCROSSORG());
            block_local.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGNCROSSORG());
            block_local.registerLOVBean("timeslotId", LOVBeanMarks.TIMESLOTCROSSORG());
            block_local.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPECROSSORG());
            block_local.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1CROSSORG());
            block_local.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2CROSSORG());
            block_local.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3CROSSORG());
            block_local.registerLOVBean("bookId", LOVBeanMarks.SBOOKMASCROSSORG());

            block_local.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block_local.registerLOVBean("marking", LOVBeanMarks.MARKINGCROSSORG());
            block_local.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPECROSSORG());
            block_local.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODECROSSORG());
            block_local.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONECROSSORG());

            {
                // Line
                block_local.registerLOVBean("reasonId", LOVBeanMarks.UNDOPOSTREASON());
                block_local.registerLOVBean("itemDeptId", LOVBeanMarks.DEPTCROSSORG());
                block_local.registerLOVBean("itemProjId", LOVBeanMarks.PROJMASCROSSORGALL());
                block_local.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUSTCROSSORG());
                block_local.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
                block_local.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
                block_local.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
                block_local.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIERCROSSORG());
                block_local.registerLOVBean("purCurrId", LOVBeanMarks.CURRCROSSORG());
                block_local.registerLOVBean("purUom", LOVBeanMarks.STKUOMCROSSORG());
                block_local.registerLOVBean("purUomId", LOVBeanMarks.STKUOMCROSSORG());

                block_local.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG());
                block_local.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG());
                block_local.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG());
                block_local.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG());
                block_local.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG());
                block_local.registerLOVBean("brandId", LOVBeanMarks.STKBRANDCROSSORG());

                block_local.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1CROSSORG());
                block_local.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2CROSSORG());
                block_local.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3CROSSORG());
                block_local.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4CROSSORG());
                block_local.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5CROSSORG());
                block_local.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6CROSSORG());
                block_local.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7CROSSORG());
                block_local.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8CROSSORG());

                block_local.registerLOVBean("hsId", LOVBeanMarks.STKHS());
                block_local.registerLOVBean("assortmentId",
                        LOVBeanMarks.ASSORTMENT());
                block_local.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            }
            {
                block_local.registerLOVBean("countryId", LOVBeanMarks.
                        COUNTRY());
                block_local.registerLOVBean("dcountryId", LOVBeanMarks.
                        COUNTRY());
                block_local.registerLOVBean("cityId", LOVBeanMarks.
                        CITY());
                block_local.registerLOVBean("dcityId", LOVBeanMarks.
                        CITY());
                block_local.registerLOVBean("stateId", LOVBeanMarks.
                        STATE());
                block_local.registerLOVBean("dstateId", LOVBeanMarks.
                        STATE());
                block_local.registerLOVBean("zoneId", LOVBeanMarks.ZONECROSSORG());
                block_local.registerLOVBean("dzoneId", LOVBeanMarks.
                        ZONECROSSORG());
                block_local.registerLOVBean("empId2", LOVBeanMarks.
                        EMPCROSSORG());
            }
        }

        // Registered outside the DOCORGCONT branches, so stkattr1 and stkattr2 get the DTLALL
        // lists under both settings. These names are separate keys from stkattr1Id and stkattr2Id.
        block_local.registerLOVBean("stkattr1",
                LOVBeanMarks.STKATTR1DTLALL());
        block_local.registerLOVBean("stkattr2",
                LOVBeanMarks.STKATTR2DTLALL());
        {
            // CALCULATOR
            block_local.addCalculator(CalculatorMarks.
                                      StkQty());
            block_local.addCalculator(CalculatorMarks.
                                      CompleteQty("soQty"));
            block_local.addCalculator(CalculatorMarks.
                                      StkQty_UnitWeight_UnitWeightUom());
            block_local.addCalculator(CalculatorMarks.
                                      StkQty_Volumn());
            block_local.addCalculator(CalculatorMarks.
                                      CurrRate_LineTotal());
            block_local.addCalculator(CalculatorMarks.
                                      CurrRate_LineTotalAftdisc());
            block_local.addCalculator(CalculatorMarks.
                                      CurrRate_LineTax());
            block_local.addCalculator(CalculatorMarks.
                                      CurrRate_LineTotalNet());
            block_local.addCalculator(CalculatorMarks.CurrRate_LineTotalAmount());
        }
        return block_local;
    }

    /**
     * Builds the change block on Enqquotchg with EnqquotchgDBT. It reuses the user, employee,
     * attribute and address name transforms and adds change-document status and line-type
     * constants last.
     */
    private Block createEnqquotchgBlock() {
        Block block_local = new Block(Enqquotchg.class, EnqquotchgDBT.class);

        block_local.addTransformSupport(
                PQMarks.EpUser_Name());
        block_local.addTransformSupport(PQMarks.EpEmp_Name());
        block_local.addTransformSupport(
                PQMarks.StkmasAttr1_Name());
        block_local.addTransformSupport(
                PQMarks.StkmasAttr2_Name());
        block_local.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block_local.addTransformSupport(
                PQMarks.Stkattr4Dtl_Name());
        block_local.addTransformSupport(
                PQMarks.Stkattr5Dtl_Name());

        block_local.addTransformSupport(PQMarks.EpCity_Name());
        block_local.addTransformSupport(
                PQMarks.EpState_Name());
        block_local.addTransformSupport(
                PQMarks.EpCountry_Name());
        block_local.addTransformSupport(PQMarks.EpZone_Name());

        block_local.addTransformSupport(
                PQMarks.EpCity_DcityName());
        block_local.addTransformSupport(PQMarks.EpState_DstateName());
        block_local.addTransformSupport(
                PQMarks.EpCountry_DcountryName());
        block_local
                .addTransformSupport(PQMarks.EpZone_DzoneName());

        String docorgcont = EpbCommonQueryUtility.getSetting(
                "DOCORGCONT");
        // The two branches differ only in zoneId and dzoneId, which switch to ZONECROSSORG under
        // "Y". The country, city and state lists are the same under both settings.
        if (!"Y".equals(docorgcont)) {
            block_local.registerLOVBean("countryId",
                    LOVBeanMarks.COUNTRY());
            block_local.registerLOVBean("dcountryId",
                    LOVBeanMarks.COUNTRY());
            block_local.registerLOVBean("cityId",
                    LOVBeanMarks.CITY());
            block_local.registerLOVBean("dcityId",
                    LOVBeanMarks.CITY());
            block_local.registerLOVBean("stateId", LOVBeanMarks.STATE());
            block_local.registerLOVBean("dstateId", LOVBeanMarks.STATE());
            block_local.registerLOVBean("zoneId",
                    LOVBeanMarks.ZONE());
            block_local.registerLOVBean("dzoneId",
                    LOVBeanMarks.ZONE());
        }else{
            block_local.registerLOVBean("countryId",
                                        LOVBeanMarks.COUNTRY());
            block_local.registerLOVBean("dcountryId",
                                        LOVBeanMarks.COUNTRY());
            block_local.registerLOVBean("cityId",
                                        LOVBeanMarks.CITY());
            block_local.registerLOVBean("dcityId",
                                        LOVBeanMarks.CITY());
            block_local.registerLOVBean("stateId", LOVBeanMarks.STATE());
            block_local.registerLOVBean("dstateId", LOVBeanMarks.STATE());
            block_local.registerLOVBean("zoneId",
                                        LOVBeanMarks.ZONECROSSORG());
            block_local.registerLOVBean("dzoneId",
                                        LOVBeanMarks.ZONECROSSORG());

        }
        block_local.addTransformSupport(
                SystemConstantMarks.Sochgmas_StatusFlg());
        block_local.addTransformSupport(
                SystemConstantMarks.Sochgline_LineType());
        block_local.addTransformSupport(
                SystemConstantMarks.Sochgline_UnitWeightUom());
        return block_local;
    }

    /**
     * Kit component block, used only when the KITITEM test attaches it.
     */
    private Block createQuotlineKitBlock(){
    // Uses the QuotlineKit bean with QuotlineKitDBT. The transforms mirror the store, UOM,
    // supplier, attribute, assortment and address entries of the header block, along with the
    // quotation line-type and weight-unit constants.
    Block block_local = new Block(QuotlineKit.class, QuotlineKitDBT.class);
    block_local.addTransformSupport(PQMarks.
                                    Storemas_Name());
    block_local.addTransformSupport(PQMarks.
                                    Stkuom_UomName());
    block_local.addTransformSupport(PQMarks.
                                    Stkuom_UomIdName());
    block_local.addTransformSupport(PQMarks.
                                    Supplier_PurAccName());
    block_local.addTransformSupport(PQMarks.
                                    Stkuom_PurUomName());
    block_local.addTransformSupport(PQMarks.
                                    Stkuom_PurUomIdName());

    block_local.addTransformSupport(PQMarks.
                                    StkmasAttr1_Name());
    block_local.addTransformSupport(PQMarks.
                                    StkmasAttr2_Name());
    block_local.addTransformSupport(PQMarks.
                                    Stkattr3Dtl_Name());
    block_local.addTransformSupport(PQMarks.
                                    Stkattr4Dtl_Name());
    block_local.addTransformSupport(PQMarks.
                                    Stkattr5Dtl_Name());
    block_local.addTransformSupport(PQMarks.
                                    Assortment_Name());
    block_local.addTransformSupport(PQMarks.
                                    EpCity_Name());
    block_local.addTransformSupport(PQMarks.
                                    EpState_Name());
    block_local.addTransformSupport(PQMarks.
                                    EpCountry_Name());
    block_local.addTransformSupport(PQMarks.
                                    EpZone_Name());

    block_local.addTransformSupport(PQMarks.
                                    EpCity_DcityName());
    block_local.addTransformSupport(PQMarks.
                                    EpState_DstateName());
    block_local.addTransformSupport(PQMarks.
                                    EpCountry_DcountryName());
    block_local.addTransformSupport(PQMarks.
                                    EpZone_DzoneName());
    block_local.addTransformSupport(SystemConstantMarks.
                                    Quotline_LineType());
    block_local.addTransformSupport(SystemConstantMarks.
                                    Quotline_UnitWeightUom());
    // Another fresh DOCORGCONT read, made independently of the reads in the constructor and the
    // other block builders.
    String docorgcont = EpbCommonQueryUtility.getSetting(
        "DOCORGCONT");
    // When the setting is not "Y", projId uses PROJMAS here where the header block uses
    // PROJMASALL. Under "Y", it uses PROJMASCROSSORG where the header block uses
    // PROJMASCROSSORGALL. The purchase fields are keyed pur_acc_id, pur_curr_id, pur_uom and
    // pur_uomId in this block.
    if (!"Y".equals(docorgcont)) {
      block_local.registerLOVBean("storeId",
                                  LOVBeanMarks.STOREVIEWDOC());
      block_local.registerLOVBean("deptId",
                                  LOVBeanMarks.DEPT());
      block_local.registerLOVBean("projId",
                                  LOVBeanMarks.PROJMAS());
      block_local.registerLOVBean("pluId",
                                  LOVBeanMarks.PLUMASSALECUST());
      block_local.registerLOVBean("stkId",
                                  LOVBeanMarks.ITEMMAS());
      block_local.registerLOVBean("uom",
                                  LOVBeanMarks.STKUOM());
      block_local.registerLOVBean("uomId",
                                  LOVBeanMarks.STKUOM());
      block_local.registerLOVBean("pur_acc_id",
                                  LOVBeanMarks.SUPPLIER());
      block_local.registerLOVBean("pur_curr_id",
                                  LOVBeanMarks.CURR());
      block_local.registerLOVBean("pur_uom",
                                  LOVBeanMarks.STKUOM());
      block_local.registerLOVBean("pur_uomId",
                                  LOVBeanMarks.STKUOM());

      block_local.registerLOVBean("stkattr1Id",
                                  LOVBeanMarks.STKATTR1());
      block_local.registerLOVBean("stkattr2Id",
                                  LOVBeanMarks.STKATTR2());
      block_local.registerLOVBean("stkattr3Id",
                                  LOVBeanMarks.STKATTR3());
      block_local.registerLOVBean("stkattr4Id",
                                  LOVBeanMarks.STKATTR4());
      block_local.registerLOVBean("stkattr5Id",
                                  LOVBeanMarks.STKATTR5());
      block_local.registerLOVBean("hsId",
                                  LOVBeanMarks.STKHS());
      block_local.registerLOVBean("countryId",
                                  LOVBeanMarks.COUNTRY());
      block_local.registerLOVBean("dcountryId",
                                  LOVBeanMarks.COUNTRY());
      block_local.registerLOVBean("cityId",
                                  LOVBeanMarks.CITY());
      block_local.registerLOVBean("dcityId",
                                  LOVBeanMarks.CITY());
      block_local.registerLOVBean("stateId",
                                  LOVBeanMarks.STATE());
      block_local.registerLOVBean("dstateId",
                                  LOVBeanMarks.STATE());
      block_local.registerLOVBean("zoneId",
                                  LOVBeanMarks.ZONE());
      block_local.registerLOVBean("dzoneId",
                                  LOVBeanMarks.ZONE());
    }else{
        // hsId and the country, city and state fields keep the same lists as in the other branch.
        // Only the zone fields and the organisation-bound lists switch to CROSSORG.
        block_local.registerLOVBean("storeId",
                                    LOVBeanMarks.STOREVIEWDOCCROSSORG());
        block_local.registerLOVBean("deptId",
                                    LOVBeanMarks.DEPTCROSSORG());
        block_local.registerLOVBean("projId",
                                    LOVBeanMarks.PROJMASCROSSORG());
        block_local.registerLOVBean("pluId",
                                    LOVBeanMarks.PLUMASSALECUSTCROSSORG());
        block_local.registerLOVBean("stkId",
                                    LOVBeanMarks.ITEMMASCROSSORG());
        block_local.registerLOVBean("uom",
                                    LOVBeanMarks.STKUOMCROSSORG());
        block_local.registerLOVBean("uomId",
                                    LOVBeanMarks.STKUOMCROSSORG());
        block_local.registerLOVBean("pur_acc_id",
                                    LOVBeanMarks.SUPPLIERCROSSORG());
        block_local.registerLOVBean("pur_curr_id",
                                    LOVBeanMarks.CURRCROSSORG());
        block_local.registerLOVBean("pur_uom",
                                    LOVBeanMarks.STKUOMCROSSORG());
        block_local.registerLOVBean("pur_uomId",
                                    LOVBeanMarks.STKUOMCROSSORG());

        block_local.registerLOVBean("stkattr1Id",
                                    LOVBeanMarks.STKATTR1CROSSORG());
        block_local.registerLOVBean("stkattr2Id",
                                    LOVBeanMarks.STKATTR2CROSSORG());
        block_local.registerLOVBean("stkattr3Id",
                                    LOVBeanMarks.STKATTR3CROSSORG());
        block_local.registerLOVBean("stkattr4Id",
                                    LOVBeanMarks.STKATTR4CROSSORG());
        block_local.registerLOVBean("stkattr5Id",
                                    LOVBeanMarks.STKATTR5CROSSORG());
        block_local.registerLOVBean("hsId",
                                    LOVBeanMarks.STKHS());
        block_local.registerLOVBean("countryId",
                                    LOVBeanMarks.COUNTRY());
        block_local.registerLOVBean("dcountryId",
                                    LOVBeanMarks.COUNTRY());
        block_local.registerLOVBean("cityId",
                                    LOVBeanMarks.CITY());
        block_local.registerLOVBean("dcityId",
                                    LOVBeanMarks.CITY());
        block_local.registerLOVBean("stateId",
                                    LOVBeanMarks.STATE());
        block_local.registerLOVBean("dstateId",
                                    LOVBeanMarks.STATE());
        block_local.registerLOVBean("zoneId",
                                    LOVBeanMarks.ZONECROSSORG());
        block_local.registerLOVBean("dzoneId",
                                    LOVBeanMarks.ZONECROSSORG());

    }
    return block_local;
  }

    /**
     * Builds two equality criteria from the request, location id and document id, and runs them as
     * a preloaded query on the view. Example: a source of location L1 and document D7 queries
     * locId = L1 and docId = D7.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoEnquiry) {
        //Get SrcxxxId
        String srcLocId = gotoEnquiry.getSrcLocId();
        String srcDocId = gotoEnquiry.getSrcDocId();

        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;

        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem); //add source location code

        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem); //add source document id

        // The query runs on the view this object already owns, so the goto reuses the open
        // enquiry. The method always returns null.
        EnquiryViewBuilder.queryWithPreloaded(
                enquiryView, criteriaItems);
        criteriaItems.clear();

        return null;
    }

    /**
     * QUOTN is used twice: as the header block's view-source code and as the home app code for the
     * user access clause.
     */
    private String getSourceAppCode() {
        return "QUOTN";
    }

    /**
     * Used only by close to log a failed cleanup.
     */
    private static final Log LOG = LogFactory.getLog(ENQQUOT.class);
}
