/*
 * Builds the enquiry screen for Quotchgmas documents. It has one master block with two detail
 * blocks, Quotchgline lines and DocumentTrace records, all wrapped in a single Enquiry from which
 * the View is built. The three blocks are created by field initializers before the constructor
 * body runs. The constructor then links the blocks, attaches field privileges and builds the view
 * from the app config. It also preloads search criteria from app settings and installs the
 * function panel, the transition menu and the per-block actions. The framework reaches the result
 * through getApplicationHome, getApplicationView and getBlocks, and close tears the view down.
 */
package com.solrolin.app.quotchg;

import com.solrolin.app.invtake.DocumentTraceDBT;
import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Quotchgline;
import com.bririren.pst.entity.Quotchgmas;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every instance field is final and is set once during construction, either by an initializer or
 * in the constructor body.
 */
public class QUOTCHG extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(QUOTCHG.class);
    /**
     * Identifies this app by the simple class name QUOTCHG, plus the charset, location, org and
     * user read from EpbSharedObjects when the instance is created. It must stay declared above
     * the block fields, because createQuotchglineBlock reads it during field initialization.
     * Instance initializers run in textual order, so placing it below would hand that method a
     * null.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(QUOTCHG.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());

    /**
     * Both are assigned in the constructor, after the detail blocks have been attached to the
     * master block.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Built by the create methods during instance initialization, so all three exist before the
     * constructor body calls addSubBlock on them.
     */
    private final Block quotchgmasViewBlock = createQuotchgmasBlock();
    private final Block quotchglineBlock = createQuotchglineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a fresh array on each call, with the master block first and then the line and trace
     * blocks, in the same order they are attached as sub-blocks.
     */
    public Block[] getBlocks() {
        return new Block[]{quotchgmasViewBlock, quotchglineBlock, documentTraceBlock};
    }

    /**
     * Cleans up the view and reports 0. Any Throwable, Errors included, is logged against this
     * instance and turned into 1, so the caller gets a status code rather than an exception.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    public QUOTCHG() {
        // The detail blocks are attached before the Enquiry is created over the master block, so
        // the enquiry is built around the full three-block tree together with the applicationHome
        // value context.
        quotchgmasViewBlock.addSubBlock(quotchglineBlock);
        quotchgmasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(quotchgmasViewBlock);
        enquiry.addValueContext(applicationHome);

        //Security Control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each registration ties a field name to a privilege code. Most price and total fields
        // share SALEPRICE. Cost, minimum, transaction-cost, list and purchase-side fields get
        // their own codes. pbPrice falls under LISTPRICE, and oriListPrice and oriNetPrice fall
        // under PURPRICE.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("purDiscNum", "SALEPRICE");
        securityControl.registerPrivilege("purDiscChr", "SALEPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "SALEPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "SALEPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        securityControl.registerPrivilege("oriListPrice", "PURPRICE");
        securityControl.registerPrivilege("oriNetPrice", "PURPRICE");
        // The security control goes onto the enquiry before the view is built from that enquiry
        // below.
        enquiry.setSecurityControl(securityControl);


        // The same Properties object is passed both to the view builder and to CopyFromQuotAction,
        // so both work from one loaded config.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Fixes the search style at 1 and hides the style switch, so the user stays on that style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        //Filter
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // A new ApplicationHomeVariable built from applicationHome, with its home app code set to
        // QUOTCHGN. The USERCONT and DEFDATE settings below are therefore looked up under QUOTCHGN
        // rather than QUOTCHG.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("QUOTCHGN");

        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only an exact "Y" adds the user filter; null, empty or any other value leaves out the
        // userId criterion. For example, with USERCONT set to Y and current user U1, the preloaded
        // criterion is userId = U1.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }

        // The location criterion is always preloaded with the current location id, whatever the
        // settings say.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // This LIKE criterion and the next four, for name, custRef, ourRef and remark, carry no
        // value. They enter the preloaded set with only their operator chosen.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // DEFDATE picks the initial docDate criterion. A gives docDate >= today and B gives
        // docDate <= today. C gives BETWEEN, with the same today() value added twice as lower and
        // upper bound. Null or any other value adds no date criterion at all.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        // The filled set becomes the view's preloaded criteria: location always, user and date
        // depending on settings, plus the five empty LIKE fields.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);

        preloadedCriteriaItems.clear();
        // Multi-selection is turned on for the master block only; the line and trace blocks keep
        // their default.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, quotchgmasViewBlock, true);

        //create a standard function panel which already provides the enquiry actions and record actions.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Function slots 0 and 2 of the standard panel are switched off unconditionally. Slot 1 is
        // decided by the COPY setting below.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(2, false);

        // COPY is read through BusinessUtility for QUOTCHGN at the current location and org. "Y"
        // adds CopyFromQuotAction, which shares appConfig with the view. Any other value, null
        // included, disables slot 1 instead.
        if ("Y".equals(BusinessUtility.getAppSetting("QUOTCHGN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1))) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromQuotAction(enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }

        //install the function panel for the quotchgmas block
        EnquiryViewBuilder.installComponent(enquiryView, quotchgmasViewBlock, documentStandardFunctionPanel);

        // The transition group is built from a fixed list of codes, and only its actions are
        // placed in the master block's menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 2, 3,
                    11, 12});

        EnquiryViewBuilder.installMenuItem(enquiryView, quotchgmasViewBlock, documentTransitionFunctionGroup.getActions());

        //create the actions
        Action stockQuantityAction = new StockQuantityAction(enquiryView, quotchglineBlock);
        // Both ViewSourceAction instances pass 3 and three field names. The line block takes its
        // source app from srcCode, while the trace block takes it from srcAppCode. srcRecKey and
        // srcLocId are common to both.
        Action viewSourceAction = new ViewSourceAction(enquiryView, quotchglineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action blk1ViewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        //install the actions for the quotchgline and document trace blocks
        EnquiryViewBuilder.installComponent(enquiryView, quotchglineBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, quotchglineBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk1ViewSourceAction);
        // The DocIdCriteriaReformer is installed on the whole view rather than on a single block.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());

        EnquiryViewBuilder.installMenuItem(enquiryView, quotchglineBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, quotchglineBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{blk1ViewSourceAction});

    }

    /**
     * Creates the master block over Quotchgmas, loaded through QuotchgmasDBT. It registers PQMarks
     * transform supports for many id fields, system-constant supports for the status, consignment
     * and tax flags, and an LOV bean per id field.
     */
    private Block createQuotchgmasBlock() {
        Block block = new Block(Quotchgmas.class, QuotchgmasDBT.class);

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        // Storemas_ConsignmentStoreName pairs with the consignmentStoreId LOV registered further
        // down.
        block.addTransformSupport(PQMarks.Storemas_ConsignmentStoreName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        //system constants
        block.addTransformSupport(SystemConstantMarks.Quotmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());


        // Each call maps a field name to an LOV bean. Paired fields reuse one bean: countryId and
        // dcountryId, cityId and dcityId, stateId and dstateId, zoneId and dzoneId, userId with
        // createUserId and lastupdateUserId, and empId with empId2.
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        // taxId uses the OUTPUTTAX bean rather than a general tax list.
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
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());

        block.registerLOVBean("consignmentStoreId", LOVBeanMarks.STOREMASALL());
        // anaId1 through anaId10 each get their own GLANAID bean, numbered to match the field.
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());

        return block;
    }

    /**
     * Creates the line block over Quotchgline through QuotchglineDBT. It reads the applicationHome
     * field, which is why that field is initialized first. The defaults applier gets a new
     * ApplicationHomeVariable over applicationHome, without the QUOTCHGN override that the
     * constructor applies to its own variable.
     */
    private Block createQuotchglineBlock() {
        Block block = new Block(Quotchgline.class, QuotchglineDBT.class);
        block.setDefaultsApplier(new QuotchglineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        block.addTransformSupport(PQMarks.Storemas_Name());

        block.addTransformSupport(PQMarks.StkmasAttr1_Name());

        block.addTransformSupport(PQMarks.StkmasAttr2_Name());

        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Accmas_PurAccName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());

        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());

        block.addTransformSupport(PQMarks.Assortment_Name());

        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());

        block.addTransformSupport(PQMarks.EpEmp_Name());

        // Sets up a TmpQtydtl pool for eight named fields, from atpQty to packQty, next to the
        // ordinary transform supports.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));

        // Line-level constants cover line type, unit weight unit, completion flag and the two kit
        // flags.
        block.addTransformSupport(SystemConstantMarks.Quotchgline_LineType());
        block.addTransformSupport(SystemConstantMarks.Quotchgline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());


        // This first automator group uses the default field names, so it drives the sales-side
        // price, unit, quantity, tax, currency, name and stock attribute fields.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());

        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        // The same automator kinds are registered again with explicit field names, so they drive
        // the purchase columns. The price trio works on purPrice, purDiscChr, purDiscNum and
        // purNetPrice. The unit trio works on purUom, purUomId, purUomQty, purUomRatio and
        // purStkQty. SuppIdAutomator fills purAccId, purAccName, purCurrId and purCurrRate, and
        // CurrIdAutomator fills purCurrId and purCurrRate.
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));


        // Ten fields must be non-null, each with level 2. discNum, stkQty and purStkQty are also
        // registered read-only below, so their values have to come from defaults or automators
        // rather than from typing.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));

        // The single-name form checks the line field against the entity key of the same name, for
        // example stkId against Stkmas.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // The array form checks a composite key. For example, stkId together with stkattr1 must
        // match a StkmasAttr1 row, and the stkattr3 to stkattr5 detail checks pair each header id
        // with its value.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // The three-argument form gives the entity key first and the line field second. Stkuom's
        // uomId is checked against the line's uom, then against uomId itself, and, below, against
        // purUom and purUomId.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUomId", 2));        
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        
        // Org-scoped masters are checked on orgId plus their id. Supplier is matched on its key
        // orgId and suppId against the line fields orgId and purAccId.
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // The line's dlyzoneId is checked against EpZone's zoneId.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        // The attribute header masters are also checked on their own ids, in addition to the
        // composite detail checks above.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // These fields cannot be typed on the line: unit ratio, stock quantity, discount number,
        // the cost and minimum prices, the stock attribute ids, the purchase-side derived fields
        // and the time stamp.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("purUomRatio");
        block.registerReadOnlyFieldName("purStkQty");
        block.registerReadOnlyFieldName("timeStamp");

        // Every ori-prefixed quantity, unit, ratio, price, discount and stock field is read-only
        // on the line as well.
        block.registerReadOnlyFieldName("oriUomQty");
        block.registerReadOnlyFieldName("oriUom");
        block.registerReadOnlyFieldName("oriUomRatio");
        block.registerReadOnlyFieldName("oriStkQty");
        block.registerReadOnlyFieldName("oriListPrice");
        block.registerReadOnlyFieldName("oriDiscChr");
        block.registerReadOnlyFieldName("oriDiscNum");
        block.registerReadOnlyFieldName("oriNetPrice");
        block.registerReadOnlyFieldName("oriStkId");
        
        
        return block;
    }

    /**
     * Creates the trace block over DocumentTrace, reusing DocumentTraceDBT from the invtake
     * package. It resolves the source app and user names and maps the action type and status
     * constants, with status using the Enqdoc_StatusFlg set.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        //system constant
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());

        return block;
    }
}
