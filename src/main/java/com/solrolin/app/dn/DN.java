/*
 * Builds a read-only enquiry screen over delivery-order style documents: a header block of
 * DomasView rows with two detail blocks, Doline lines and DocumentTrace rows, all attached to one
 * Enquiry. The three blocks are built by private factory methods called from field initialisers,
 * which run before the constructor body. So the bundle and applicationHome fields they read must
 * stay declared above them. The constructor then links the sub-blocks, registers per-field price
 * privileges, and builds the view from the loaded app config. It also preloads search criteria
 * from application settings read under the "DNN" code and installs the copy, transition, import,
 * source-view and stock-quantity actions. close releases the view that the constructor built.
 */
package com.solrolin.app.dn;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.DomasView;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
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
import com.bririren.pst.entity.Doline;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Projmas;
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
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;
import com.solrolin.app.crn.DocumentTraceDBT;
import com.solrolin.app.dnn.DolineDBT;
import com.solrolin.app.dnn.DolineDefaultsApplier;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The blocks are final fields filled at declaration time, while enquiry and enquiryView can only
 * be assigned in the constructor, because the Enquiry needs the header block with its sub-blocks
 * already attached.
 */
public class DN extends AbstractApplication {

    /**
     * Logger used only by close, to record a failure while cleaning up the view.
     */
    private static final Log LOG = LogFactory.getLog(DN.class);
    /**
     * Loaded from the "dn" bundle through the framework's bundle control. It must be initialised
     * before domasViewBlock, because createDomasViewBlock reads calculator labels from it; moving
     * it below would leave it null when that method runs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dn", BundleControl.getAppBundleControl());
    /**
     * The app code here is the simple class name, so it is "DN"; location, org, user and charset
     * come from the shared session objects. It is declared before the blocks because
     * createDomasViewBlock checks a privilege with it and createDolineBlock passes it to the line
     * defaults applier.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            DN.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Each factory call runs in field order during construction, before the constructor links
     * dolineBlock and documentTraceBlock under this header block.
     */
    private final Block domasViewBlock = createDomasViewBlock();
    private final Block dolineBlock = createDolineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Assigned in the constructor over the header block once both sub-blocks are attached, so the
     * enquiry sees the whole block tree.
     */
    private final Enquiry enquiry;
    /**
     * Built from the enquiry and app config in the constructor; it is returned as the application
     * view and released in close.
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

    @Override
    public Block[] getBlocks() {
        // A new array is built on each call, with the header block first and its two sub-blocks
        // after it in the order they were attached.
        return new Block[]{
            domasViewBlock, dolineBlock, documentTraceBlock
        };
    }

    /**
     * closeCondition is not read. The result is 0 when cleanup finishes and 1 when it throws; any
     * Throwable, including errors, is logged and swallowed rather than passed to the caller.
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
     * Steps run in a fixed order: link the blocks, create the enquiry, attach security, build the
     * view, and only then configure criteria and install actions, since every later call takes
     * enquiryView.
     */
    public DN() {
        // Both detail blocks hang under the header block; the Enquiry created next receives only
        // the header block, so the detail blocks reach it through this link.
        domasViewBlock.addSubBlock(dolineBlock);
        domasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(domasViewBlock);
        // Makes the session's location, org and user values available to the enquiry as a value
        // context.
        enquiry.addValueContext(applicationHome);
        //<editor-fold defaultstate="collapsed" desc=" Security Control ">
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call ties a field name to a privilege code, and several fields share one code. For
        // example, totalCost, totalProfit and grossMargin all fall under COSTPRICE, while
        // totalRetail and retailNetPrice fall under RETAILPRICE. A field name added to the blocks
        // without a line here gets no privilege entry from this control.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
        securityControl.registerPrivilege("totalProfit", "COSTPRICE");
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
//summarry
        securityControl.registerPrivilege("homeTotalNet", "COSTPRICE");
        securityControl.registerPrivilege("homeTotalTax", "COSTPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "COSTPRICE");
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");


        // The control is attached before the view is built from the enquiry.
        enquiry.setSecurityControl(securityControl);
        //</editor-fold>

        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The app config loaded just above is used here and again by the copy and push-import
        // actions, so one Properties object is shared by all of them.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // The search style is fixed to 1, and the next call hides the control for switching it, so
        // users cannot change it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Collects every criterion to preload; it is handed to the view as a whole once the user,
        // location, text and date items have been added.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();
        //USERCONT START
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The copy takes its values from applicationHome but its app code is changed to "DNN". As
        // a result, the USERCONT and DEFDATE settings are read under "DNN" and not under this
        // class's own "DN" code.
        modifiedApplicationHomeVariable.setHomeAppCode("DNN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only an exact "Y" restricts the list to the current user through a userId equals
        // criterion; null, "N" or any other value adds no user criterion.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        //USERCONT END
        //<editor-fold defaultstate="collapsed" desc=" locId ">
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        // Location is always preloaded as an equality on the session's location, unlike the user
        // criterion above, which depends on a setting.
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" docId ">
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // The text criteria use LIKE and are given no value here. They only set up the field and
        // operator, and the value is left to be entered in the search form.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" custRef ">
        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        // Same empty LIKE set-up as docId, for the customer reference field.
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" ourRef ">
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        // Same empty LIKE set-up, for our reference.
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" name ">
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        // Same empty LIKE set-up, for the name field.
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" remark ">
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        // Same empty LIKE set-up, for the remark field.
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        //</editor-fold>

        //<editor-fold desc=" Get default date">
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE picks the preset date filter. "A" gives docDate >= today, "B" gives docDate <=
        // today, and "C" gives docDate BETWEEN today and today. Any other value, including null,
        // adds no date criterion. For example, with "C" both bounds are the same today() value.
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            // The fully qualified BusinessUtility call is the same class as the imported one;
            // today() is evaluated separately for each criterion.
            docDateCriteriaItem.setValue(com.bririren.persistence.utl.BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(com.bririren.persistence.utl.BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN needs two values, so addValue is called twice for the lower and upper bound
            // instead of setValue, which the single-sided cases use.
            docDateCriteriaItem.addValue(com.bririren.persistence.utl.BusinessUtility.today());
            docDateCriteriaItem.addValue(com.bririren.persistence.utl.BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        //</editor-fold>

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Multi-selection is enabled on the header block only, not on the line or trace blocks.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, domasViewBlock, true);
        // Copy actions are added to this panel before it is installed on the header block, so its
        // contents are settled at install time.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);

        //<editor-fold defaultstate="collapsed" desc=" Copy From ">
        String copy1 = com.bririren.persistence.utl.BusinessUtility.getAppSetting("DNN", applicationHome.getLocId(), applicationHome.getOrgId(),
                "COPY", 1);
        // The COPY setting is read in four slots under "DNN" for the session's location and org,
        // one slot per copy source.
        String copy2 = com.bririren.persistence.utl.BusinessUtility.getAppSetting("DNN", applicationHome.getLocId(), applicationHome.getOrgId(),
                "COPY", 2);
        String copy3 = com.bririren.persistence.utl.BusinessUtility.getAppSetting("DNN", applicationHome.getLocId(), applicationHome.getOrgId(),
                "COPY", 3);
        String copy4 = com.bririren.persistence.utl.BusinessUtility.getAppSetting("DNN", applicationHome.getLocId(), applicationHome.getOrgId(),
                "COPY", 4);

        // Slot 1 enables CopyFromSoAction, 2 CopyFromDpAction, 3 CopyFromQuotAction and 4
        // CopyFromSamplerAction. Only an exact "Y" turns a slot on, so null, "N" or "y" leave that
        // action out.
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSoAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromDpAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy3)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromQuotAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy4)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSamplerAction(enquiryView, appConfig));
        }
        // no copy source enabled: disable the copy function
        if (!("Y".equals(copy1) || "Y".equals(copy2) || "Y".equals(copy3) || "Y".equals(copy4))) {
            // Function index 1 of the panel is switched off only when none of the four slots
            // equals "Y". If at least one is "Y", its availability is left as the panel sets it.
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        //</editor-fold>


        EnquiryViewBuilder.installComponent(enquiryView, domasViewBlock, documentStandardFunctionPanel);
        // The transition functions are chosen by these integer codes and passed in this order: 0
        // to 5, then 11 to 13, then 6 and 7. The resulting actions become menu items on the header
        // block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
                new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                    0,
                    1,
                    2,
                    3,
                    4,
                    5,
                    11,
                    12,
                    13,
                    6,
                    7
                });
        // Only the header block gets the transition menu items; the line and trace blocks get
        // their own actions below.
        EnquiryViewBuilder.installMenuItem(enquiryView, domasViewBlock, documentTransitionFunctionGroup.getActions());

        //<editor-fold desc=" Push import ">
        EnquiryViewBuilder.installComponent(enquiryView, dolineBlock, new PushImportDocumentLineAction(enquiryView, domasViewBlock, appConfig, "DOMAS", domasViewBlock, dolineBlock));
        //</editor-fold>

        Action stockQuantityAction = new StockQuantityAction(enquiryView, dolineBlock);
        //<editor-fold defaultstate="collapsed" desc=" View Source ">
        Action viewSourceAction = new ViewSourceAction(enquiryView, dolineBlock,
                3,
                "srcCode",
                "srcRecKey",
                "srcLocId");
        // The trace block gets its own source viewer, which reads the source from srcAppCode,
        // while the line viewer reads it from srcCode. Both share the srcRecKey and srcLocId names
        // and the same leading argument 3. These strings must match property names on the
        // DocumentTrace and Doline beans.
        Action blk1ViewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock,
                3,
                "srcAppCode",
                "srcRecKey",
                "srcLocId");

                //</editor-fold>
        EnquiryViewBuilder.installComponent(enquiryView, dolineBlock, viewSourceAction);
        // Each of the three actions is installed twice, once as a component and once as a menu
        // item on the same block. Both entries share one Action instance.
        EnquiryViewBuilder.installComponent(enquiryView, dolineBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk1ViewSourceAction);
        // The line block's two menu items are installed by separate calls, one action per array.
        EnquiryViewBuilder.installMenuItem(enquiryView, dolineBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, dolineBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{blk1ViewSourceAction});
        //<editor-fold defaultstate="collapsed" desc=" distribute criteria reformer to view ">
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
        //</editor-fold>
    }

    //<editor-fold defaultstate="collapsed" desc=" domasViewBlock ">
    private Block createDomasViewBlock() {
        // Runs during field initialisation, so enquiry and enquiryView are still null here, and
        // only the fields declared above this one, bundle and applicationHome, are ready for use.
        Block block = new Block(DomasView.class, DomasViewDBT.class);
        //<editor-fold defaultstate="collapsed" desc=" transform support ">
        block.addTransformSupport(PQMarks.EpLoc_Name());
        // Transform supports from PQMarks are added for the header's reference fields; the list
        // continues with the location, user, department and other lookups below.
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
        // The D-prefixed city, country, state and zone supports are registered separately from the
        // plain ones, matching the paired plain and D-prefixed LOV fields registered further down.
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        block.addTransformSupport(PQMarks.Storemas_ConsignmentStoreName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        //<editor-fold defaultstate="collapsed" desc=" Status flag ">
        block.addTransformSupport(SystemConstantMarks.Domas_StatusFlg());
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" Print flag ">
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" Terminal Complete flg ">
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        // Consignment, complete and tax flags come from the shared underscore-prefixed system
        // constants and not from Domas-specific ones like the status flag.
        block.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        //</editor-fold>
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" register LOV bean ">
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("consignmentStoreId", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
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

        // Analysis fields anaId1 to anaId10 map one to one onto GLANAID01 to GLANAID10 by matching
        // number.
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
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" calculator ">
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty",
                bundle.getString("CALCULATOR_TOTAL_QTY")));
        // Calculator labels come from the "dn" bundle. If a key such as CALCULATOR_TOTAL_WEIGHT is
        // absent, ResourceBundle.getString throws MissingResourceException, and since this runs in
        // a field initialiser, the constructor fails.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalWeight",
                bundle.getString("CALCULATOR_TOTAL_WEIGHT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalVolumn",
                bundle.getString("CALCULATOR_TOTAL_VOLUMN")));
        // The currency-rate total calculators are added only when the user holds SUMMARY under
        // applicationHome's app code, which is "DN" and not the "DNN" code used for settings. The
        // check runs once, when the block is built, so a later change of privilege has no effect
        // on an open screen.
        if (BusinessUtility.checkPrivilege(applicationHome.getUserId(),
                applicationHome.getLocId(),
                applicationHome.getAppCode(),
                "SUMMARY")) {
            block.addCalculator(CalculatorMarks.CurrRate_DocTotalRetail());
            block.addCalculator(CalculatorMarks.CurrRate_DocGrantTotal());
            block.addCalculator(CalculatorMarks.CurrRate_DocTotalAftdisc());
            block.addCalculator(CalculatorMarks.CurrRate_DocTotalTax());
            block.addCalculator(CalculatorMarks.CurrRate_DocTotalNet());
        }
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" color switch ">
        block.setColorSwitch(new DomasViewColorSwitch());
        //</editor-fold>
        return block;
    }

    // </editor-fold>
    //<editor-fold defaultstate="collapsed" desc=" dolineBlock ">
    private Block createDolineBlock() {
        // Line block over Doline. Like the header block, it is built during field initialisation.
        Block block = new Block(Doline.class, DolineDBT.class);
        // The defaults applier gets its own ApplicationHomeVariable copied from applicationHome.
        // Its app code is not replaced with "DNN" as the constructor's copy is.
        block.setDefaultsApplier(new DolineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //<editor-fold desc=" Transform support">
        block.addTransformSupport(PQMarks.Storemas_Name());
        // Attribute-name supports for attributes 1 and 2 use the StkmasAttr tables, while
        // attributes 3 to 5 use the Stkattr detail tables. The validators below follow the same
        // split.
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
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
        //<editor-fold defaultstate="collapsed" desc=" Display attributes ">
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
                    "atpQty",
                    "atdQty",
                    "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty"
                }));
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" status check ">
        block.addTransformSupport(SystemConstantMarks.Dpline_LineType());
        // Line type and unit-weight UOM decoding reuse Dpline constants, and the kit price and
        // quantity flags reuse Kitmas constants, on this Doline block.
        block.addTransformSupport(SystemConstantMarks.Dpline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        //</editor-fold>
        //</editor-fold>
        //<editor-fold desc=" Automator ">
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        // Automators are added in this fixed order, starting with the PLU and stock ID automators
        // and ending with the five attribute automators.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());

        // Tax ID, UOM ratio, line type, name and attribute automators follow the price and
        // quantity ones.
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" validators ">
        block.addValidator(new NotNullValidator("name", 2));
        // Every NotNullValidator and ForeignDatabaseValidator in this block receives the same
        // trailing argument 2.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));

        // ForeignDatabaseValidator is used in three shapes. One is a single field name, as with
        // Stkmas. Another is an array of field names for a composite key, as with StkmasAttr1 on
        // stkId and stkattr1. The last is two separate names, as with EpZone given zoneId and
        // dlyzoneId.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Stkuom is checked twice, once with the pair uomId and uom and once with uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Tax, account, department and employee are checked on keys that include orgId.
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        //</editor-fold>
        //<editor-fold defaultstate="collapsed" desc=" register readOnly field ">
        block.registerReadOnlyFieldName("uomId");
        // stkQty and discNum appear in this read-only list and are also checked by the not-null
        // validators above, so both rules apply to those two fields.
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("invQty");
        block.registerReadOnlyFieldName("rncQty");
        block.registerReadOnlyFieldName("crnQty");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("cinvQty");
        block.registerReadOnlyFieldName("rncrQty");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("margin");
        block.registerReadOnlyFieldName("trnMargin");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        // packlistQty is the last read-only field. Fields not listed here, such as name, uomQty,
        // listPrice and netPrice, are left editable.
        block.registerReadOnlyFieldName("packlistQty");
        //</editor-fold>
        return block;
    }
    //</editor-fold>

    //<editor-fold defaultstate="collapsed" desc=" Create Document Trace Block ">
    private Block createDocumentTraceBlock() {
        // Trace block over DocumentTrace, using DocumentTraceDBT from the crn package. It is given
        // only transform supports, with no LOVs, validators, automators or calculators.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        //<editor-fold desc=" Transform support">
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        // The user name support is the same PQMarks entry used on the header block. The action
        // type and status flag constants come from EpDoctrace and Enqdoc.
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());

        //</editor-fold>
        return block;
    }
    //</editor-fold>
}
