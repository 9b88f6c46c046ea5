/*
 * Assembles an enquiry screen whose root block of Enqso rows has sub-blocks of Enqsochg and
 * SomasPayment rows, plus SolineKit rows unless the KITITEM setting is exactly "N". The
 * constructor builds each block through its create method, which adds display transforms, lookup
 * lists chosen by the DOCORGCONT setting, and calculators. It then wraps the root block in an
 * Enquiry, ties price and cost fields to privilege codes, builds the view, and installs default
 * criteria, a shortcut panel, and view-source and stock-quantity actions. The class is also a
 * ValueContext for that enquiry: asked for "mandatoryCriteriaItems", it returns SQL filters built
 * from org, location, stock category, customer and access-control settings for the current user.
 * An incoming GotoEnquiryActionValueContext runs a query for one location and document id.
 */
package com.solrolin.app.enqso;

import com.bririren.beans.Enqso;
import com.bririren.beans.Enqsochg;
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
import com.bririren.pst.entity.SolineKit;
import com.bririren.pst.entity.SomasPayment;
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
 * Serves both as the application and as one of the enquiry's value contexts. The blocks, the
 * enquiry and the view are final and set once in the constructor, so the blocks must exist before
 * the enquiry that wraps them is built.
 */
public class ENQSO extends AbstractApplication implements ValueContext {
    /**
     * Receives the throwable that close catches from view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(ENQSO.class);
    /**
     * Messages from the "enqso" bundle, loaded with the framework's app bundle control; the only
     * key read here is the view-source action label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqso", BundleControl.getAppBundleControl());
    /**
     * Session identity for this screen, built from the simple class name and the shared charset,
     * location, org and user. As a field initializer it is set before the constructor body runs.
     * That ordering lets createEnqsoBlock check privileges against it and lets
     * getMandatoryCriteriaItems read the org and user from it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQSO.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());

    /**
     * Root block; the other blocks are attached under it in the constructor.
     */
    private final Block enqsoBlock;
    private final Block enqsochgBlock;
    /**
     * Always created, but attached as a sub-block and given its own stock action only when KITITEM
     * is not exactly "N".
     */
    private final Block solineKitBlock;
    private final Block somasPaymentBlock;

    /**
     * Query model over the root block; the view is built from it, and it receives the two value
     * contexts that answer criteria and actions.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * The steps run in a required order: blocks, then the Enquiry that wraps them, then the
     * security control, then the view built from the enquiry. Criteria, components and actions
     * come last because each takes the view as an argument.
     */
    public ENQSO() {
        // Read once and reused both for attaching the kit block and for installing the kit action,
        // so the two decisions agree within one instance.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        enqsoBlock = createEnqsoBlock();
        enqsochgBlock = createEnqsochgBlock();

        solineKitBlock = createSolineKitBlock();
        somasPaymentBlock = createSomasPaymentBlock();
        // Change rows and payment rows always hang under the root block, whatever the settings.
        enqsoBlock.addSubBlock(enqsochgBlock);
          // A null setting counts like any value other than "N". For example, null or "Y" both
          // attach the kit block, and only exactly "N" leaves it out.
          if (kititemSetting == null || !"N".equals(kititemSetting)) {
        enqsoBlock.addSubBlock(solineKitBlock);
          }
        enqsoBlock.addSubBlock(somasPaymentBlock);


        // The enquiry gets two value contexts: the session home and this object, which answers
        // getContextValue and action.
        enquiry = new Enquiry(enqsoBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        //Enquiry
    {
        // Each call ties one field name to one privilege code. Net prices, discounts, line totals
        // and tax fall under SALEPRICE, and list price under LISTPRICE. Cost price, minimum price,
        // purchase prices and transfer cost each use their own code.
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

        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        securityControl.registerPrivilege("purPrice", "PURPRICE");



        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");

        // lastPrice shares the LISTPRICE code with listPrice, while standard cost, total cost and
        // both margin fields share COSTPRICE with costPrice.
        securityControl.registerPrivilege("lastPrice", "LISTPRICE");
         securityControl.registerPrivilege("stdCost", "COSTPRICE");
         securityControl.registerPrivilege("totalCost", "COSTPRICE");
         securityControl.registerPrivilege("margin", "COSTPRICE");
         securityControl.registerPrivilege("trnMargin", "COSTPRICE");

        // Assigned before the view is built, so the enquiry handed to buildEnquiryView already
        // carries the field-to-privilege map.
        enquiry.setSecurityControl(securityControl);
        // The app config is loaded through this instance with the flag true. Every later builder
        // call configures the view this returns.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        // Search style is fixed at 1 here, and the control for switching styles is hidden further
        // down.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // Default criteria for the opening search. Each inner block adds one item, and two of them
        // add it only under a setting.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        {
          // BETWEEN gets two values, both today, so the opening date range covers a single day.
          // For example, run on date D it reads docDate BETWEEN D AND D.
          CriteriaItem ci = new CriteriaItem("docDate", Date.class);
                      ci.setKeyWord(" BETWEEN ");
                      ci.addValue(BusinessUtility.today());
                      ci.addValue(BusinessUtility.today());
          preloadedCriteriaItems.add(ci);
        }
        {
                    // The IN item keeps E and F as its list of choices, while setValue makes E its
                    // current value.
                    CriteriaItem ci = new CriteriaItem("statusFlg", Character.class);
                    ci.setKeyWord(" IN ");
                    {
                        ci.addValue(Character.valueOf('E'));
                        ci.addValue(Character.valueOf('F'));
                        ci.setValue(Character.valueOf('E'));
                    }
                    preloadedCriteriaItems.add(ci);
                }
                {  String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
      if (!"Y".equals(docorgcont)) {
                    CriteriaItem ci = new CriteriaItem("orgId", String.class);
                    ci.setKeyWord("=");
                    ci.setValue(applicationHome.getOrgId());
                    preloadedCriteriaItems.add(ci);
                }
                }
                {   String kitallSettiing = EpbCommonQueryUtility.getAppSetting(new ApplicationHomeVariable(applicationHome), "KITALL");
      if (!"Y".equals(kitallSettiing)) {

                    CriteriaItem ci = new CriteriaItem("lineRefRecKey", BigInteger.class);
                    ci.setKeyWord(" IS NULL ");
                    preloadedCriteriaItems.add(ci);
                }
                }
    {
                    // Name and model get a LIKE keyword but, unlike the items above, no value or
                    // value list.
                    CriteriaItem ci = new CriteriaItem("name", String.class);
                    ci.setKeyWord(" LIKE ");

                    preloadedCriteriaItems.add(ci);
                }
                {
                    CriteriaItem ci = new CriteriaItem("model", String.class);
                    ci.setKeyWord(" LIKE ");
                    preloadedCriteriaItems.add(ci);
                }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Hides the control for changing the search style that was fixed to 1 above.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        //install component
        EnquiryViewBuilder.installComponent(enquiryView, enqsoBlock, new BIShortCutPanel(enquiryView, this));
        //Action
        {

            // The root and change blocks each get a view-source action with a fixed code, SON and
            // SOCHGN, and both are given 0. The root also gets a second one that is given 3, the
            // field names srcCode, srcRecKey and srcLocId, and the ACTION_VIEW_SOURCE label from
            // the bundle.
            Action viewSourceActionForSo = new ViewSourceAction(enquiryView, enqsoBlock, 0, "SON");
            Action viewSourceActionForSource = new ViewSourceAction(enquiryView, enqsoBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));
            Action viewSourceActionForSochg = new ViewSourceAction(enquiryView, enqsochgBlock, 0, "SOCHGN");
            // Stock-quantity action for the root block; the kit block gets its own instance
            // further down.
            Action stockQuantityAction = new StockQuantityAction(enquiryView, enqsoBlock);

            //install action
            EnquiryViewBuilder.installComponent(enquiryView, enqsoBlock, viewSourceActionForSo);
            // Every action is installed twice: as a component on its block here, and as a
            // single-entry menu item on the same block below.
            EnquiryViewBuilder.installComponent(enquiryView, enqsoBlock, viewSourceActionForSource);
            EnquiryViewBuilder.installComponent(enquiryView, enqsochgBlock, viewSourceActionForSochg);
            EnquiryViewBuilder.installComponent(enquiryView, enqsoBlock, stockQuantityAction);

            //install menu item
            EnquiryViewBuilder.installMenuItem(enquiryView, enqsoBlock, new Action[]{viewSourceActionForSo});
            EnquiryViewBuilder.installMenuItem(enquiryView, enqsoBlock, new Action[]{viewSourceActionForSource});
            EnquiryViewBuilder.installMenuItem(enquiryView, enqsochgBlock, new Action[]{viewSourceActionForSochg});
            EnquiryViewBuilder.installMenuItem(enquiryView, enqsoBlock, new Action[]{stockQuantityAction});

            // Repeats the KITITEM test used when attaching sub-blocks, so the kit action is
            // installed only when the kit block was attached under the root.
            if (kititemSetting == null || !"N".equals(kititemSetting)) {
            // solinekit action
            Action stockQuantityActionForKit = new StockQuantityAction(enquiryView, solineKitBlock);
            EnquiryViewBuilder.installComponent(enquiryView, solineKitBlock, stockQuantityActionForKit);
            EnquiryViewBuilder.installMenuItem(enquiryView, solineKitBlock, new Action[]{stockQuantityActionForKit});
        }
        }
    }
  }

    /**
     * Returns the same instance that was registered with the enquiry as a value context.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the view built once in the constructor.
     */
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Lists all four blocks, including the kit block even when KITITEM was "N" and it was never
     * attached under the root.
     */
    public Block[] getBlocks() {
        return new Block[]{enqsoBlock, enqsochgBlock, solineKitBlock, somasPaymentBlock};
    }

    /**
     * Returns 0 after the view cleanup. Any Throwable from cleanup, errors included, is logged
     * with this instance and turned into 1 rather than rethrown.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
        return 0;
    }

    /**
     * Returns the fully qualified class name, e.g. com.solrolin.app.enqso.ENQSO.
     */
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Answers only "mandatoryCriteriaItems", building a new list on every call. Any other id gives
     * null, and so does a null id, because equals on the literal is false for null.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Handles only GotoEnquiryActionValueContext. Any other context, or null (instanceof is false
     * for null), returns null. The handled case also ends up returning null, after its query has
     * run.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * Builds the filters in a fixed order: org or store scope; then location or org and
     * stock-category rules for non-admin users; then customer control; then user access control.
     * Items built from a single string carry raw SQL, and each ? is paired with the one value
     * added right after it. Example: DOCORGCONT "Y", an admin user and two empty control clauses
     * give exactly one item, the STORE_ID clause with the session org as its value.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        CriteriaItem ci;
        // Each call reads both settings again rather than reusing the values read in the
        // constructor.
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String userId = applicationHome.getUserId();
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        //concate store with org
        {
            // If the setting is anything but "Y", null included, rows are limited to the session
            // org. With "Y", the store-based clause below is used instead.
            if (!"Y".equals(docorgcont)) {
                ci = new CriteriaItem("orgId", String.class);
                ci.setKeyWord("=");
                ci.setValue(orgId);
                mandatoryCriteriaItems.add(ci);

            } else {
                // One ?, bound to the session org. For example, with org O1 a row passes if it has
                // no store, a store owned by O1, or a store flagged VIEW_BY_OTHERS = 'Y'.
                ci = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
                ci.addValue(orgId);
                mandatoryCriteriaItems.add(ci);
            }
        }
        //concate location & org
        if (!BusinessUtility.isAdmin(userId)) {

            // Admin users skip this whole block. Otherwise, DOCLOCCONT "Y" restricts rows to
            // locations assigned to the user. Any other value restricts them to every org owning
            // one of the user's locations, e.g. a user assigned locations in orgs A and B sees
            // rows of both orgs.
            if ("Y".equals(docloccont)) {
                ci = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                ci.addValue(userId);
                mandatoryCriteriaItems.add(ci);
            } else {
                ci = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                ci.addValue(userId);
                mandatoryCriteriaItems.add(ci);
            }
            // The stock-category clause for the ENQSO code becomes an item only when it is
            // non-empty; null and empty both add nothing.
            String stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQSO");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                ci = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(ci);
            }
        }
        //customer control
        {
            // The customer-category clause for ENQSO is skipped when null or empty.
            String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "ENQSO");
            if (userControlSQL != null && userControlSQL.length() != 0) {
                // Removes the first "AND " anywhere in the clause, not only at its start, because
                // replaceFirst scans the whole string. For example, "AND CUST_ID IN (...)" becomes
                // "CUST_ID IN (...)". The match is case-sensitive, so a lowercase "and " stays.
                ci = new CriteriaItem(userControlSQL.replaceFirst("AND ", ""));
                mandatoryCriteriaItems.add(ci);
            }
        }

        //user access control
        {
            // A fresh home variable is built with its home app code set to SON, so the
            // access-control clause is looked up for that code. As with the other clauses, null or
            // empty adds nothing.
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            applicationHomeVariable.setHomeAppCode("SON");
            String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);

            if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
                ci = new CriteriaItem(userAccessControlSQL);
                mandatoryCriteriaItems.add(ci);
            }
        }

        // Always holds at least the org or store item, since that first block adds one on either
        // branch.
        return mandatoryCriteriaItems;

    }
     /**
      * Root block over Enqso rows. Name transforms and constant transforms come first, then lookup
      * lists whose variant depends on DOCORGCONT, then address transforms and lookups, then
      * calculators.
      */
     private Block createEnqsoBlock() {
        // Pairs the Enqso bean class with EnqsoDBT; every registration below applies to this block
        // only.
        Block block = new Block(Enqso.class, EnqsoDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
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
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());

        block.addTransformSupport(SystemConstantMarks.Enqso_ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks.Enqso_Outstanding());
        block.addTransformSupport(SystemConstantMarks.Somas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Soline_LineType());
        block.addTransformSupport(SystemConstantMarks.Soline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.BidistView_KitFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        {

      // Read here on its own, just as in the other create methods, the constructor and
      // getMandatoryCriteriaItems. Only exactly "Y" selects the CROSSORG lists.
      String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
      if (!"Y".equals(docorgcont)) {
                // In the org-scoped lists, orgId, userId, vslId, reasonId and hsId use the same
                // list on both branches. Every other field switches to a CROSSORG form in the else
                // branch.
                block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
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
                block.registerLOVBean("timeslotId", LOVBeanMarks.TIMESLOT());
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
                block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
                block.registerLOVBean("empId", LOVBeanMarks.EMP());
                block.registerLOVBean("empId2", LOVBeanMarks.EMP());
            } else {

                block.registerLOVBean("custId", LOVBeanMarks.CUSTOMERCROSSORG());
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
                block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
                block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
                block.registerLOVBean("empId2", LOVBeanMarks.EMPCROSSORG());
            }

            // Registered alike whatever the setting: two attribute detail lists and the
            // source-code list.
            block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
            block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());

            block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        }
        // Name transforms for the bill-to and delivery city, state, country and zone, added after
        // the lookups above.
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());

        { //bill to and delivery address

            // Bill-to and delivery fields share one list each for country, city, state and zone,
            // with no DOCORGCONT switch.
            block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
            block.registerLOVBean("cityId", LOVBeanMarks.CITY());
            block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
            block.registerLOVBean("stateId", LOVBeanMarks.STATE());
            block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
            block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        }

        //calculator
        block.addCalculator(CalculatorMarks.StkQty());
        // Quantity calculators are added for every user; CompleteQty is given the doQty field.
        block.addCalculator(CalculatorMarks.CompleteQty("doQty"));
        block.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        block.addCalculator(CalculatorMarks.StkQty_Volumn());
        // The currency-rate totals are added only when the user holds the SUMMARY privilege for
        // this app code at the session location. Without it, the block has only the four quantity
        // calculators above.
        if (BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "SUMMARY")) {
            block.addCalculator(CalculatorMarks.CurrRate_LineTotal());
            block.addCalculator(CalculatorMarks.CurrRate_LineTotalAftdisc());
            block.addCalculator(CalculatorMarks.CurrRate_LineTax());
            block.addCalculator(CalculatorMarks.CurrRate_LineTotalNet());
            block.addCalculator(CalculatorMarks.CurrRate_LineTotalAmount());
        }

        // Returned fully configured; the constructor attaches it as the root of the enquiry.
        return block;
    }

    /**
     * Change block over Enqsochg rows with EnqsochgDBT. It uses the same DOCORGCONT switch as the
     * root block over a shorter field list, and has no calculators.
     */
    private Block createEnqsochgBlock() {
        Block block = new Block(Enqsochg.class, EnqsochgDBT.class);
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(SystemConstantMarks.Sochgmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Sochgline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sochgline_UnitWeightUom());
        {
      // Only exactly "Y" selects CROSSORG lists here. orgId and userId are the only fields that
      // keep the same list on both branches.
      String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
      if (!"Y".equals(docorgcont)) {
                block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
                block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
                block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
                block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
                block.registerLOVBean("userId", LOVBeanMarks.USER());
                block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
                block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
                block.registerLOVBean("empId", LOVBeanMarks.EMP());
                block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
                block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
                block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
                block.registerLOVBean("currId", LOVBeanMarks.CURR());
                block.registerLOVBean("termId", LOVBeanMarks.TERM());
                block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
                block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
                block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
                block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
                block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
                block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());

                block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
                block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
                block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());

                block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
                block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());

                block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
                block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());

                block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
                block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
                block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
                block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
                block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
                block.registerLOVBean("empId2", LOVBeanMarks.EMP());

            } else {
                block.registerLOVBean("custId", LOVBeanMarks.CUSTOMERCROSSORG());
                block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
                block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
                block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
                block.registerLOVBean("userId", LOVBeanMarks.USER());
                block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
                block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
                block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
                block.registerLOVBean("tradeId", LOVBeanMarks.TRADECROSSORG());
                block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORTCROSSORG());
                block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAXCROSSORG());
                block.registerLOVBean("currId", LOVBeanMarks.CURRCROSSORG());
                block.registerLOVBean("termId", LOVBeanMarks.TERMCROSSORG());
                block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGNCROSSORG());
                block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPECROSSORG());
                block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1CROSSORG());
                block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2CROSSORG());
                block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3CROSSORG());
                block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMASCROSSORG());

                block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPECROSSORG());
                block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODECROSSORG());
                block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONECROSSORG());

                block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUSTCROSSORG());
                block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());

                block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
                block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());

                block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG());
                block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG());
                block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG());
                block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG());
                block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG());
                block.registerLOVBean("empId2", LOVBeanMarks.EMPCROSSORG());
            }
        }
        return block;
    }

    /**
     * Kit line block over SolineKit rows with SolineKitDBT. It is built even when KITITEM is "N"
     * and it will not be attached.
     */
    private Block createSolineKitBlock() {
        Block block = new Block(SolineKit.class, SolineKitDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(SystemConstantMarks.Soline_LineType());
        block.addTransformSupport(SystemConstantMarks.Soline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._BoFlg());
        {

      // hsId keeps STKHS on both branches. Every other field here switches to its CROSSORG list
      // when the setting is exactly "Y".
      String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
      if (!"Y".equals(docorgcont)) {
                block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
                block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
                block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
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
                block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
                block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
                block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
                block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
            } else {
                block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
                block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
                block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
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
                block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
                block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPECROSSORG());
                block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODECROSSORG());
                block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONECROSSORG());
            }
        }
        return block;
    }

    /**
     * Payment block over SomasPayment rows with SomasPaymentDBT. It gets only name and constant
     * transforms: no lookups, no DOCORGCONT test and no calculators.
     */
    private Block createSomasPaymentBlock() {
        Block block = new Block(SomasPayment.class, SomasPaymentDBT.class);
        block.addTransformSupport(PQMarks.EpTerm_Name());

        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.SomasPayment_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Somaspayment_PayStatusFlg());
        block.addTransformSupport(SystemConstantMarks.Somaspayment_LineStatusFlg());
        return block;
    }

    /**
     * Runs a query with two equality items, locId and docId, both taken from the incoming context.
     * For example, location L1 and document D100 give locId = L1 and docId = D100.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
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

        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();

        // Returns null in every case, so the caller gets no context back from a goto.
        return null;
    }

}
