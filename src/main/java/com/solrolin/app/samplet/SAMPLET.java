/*
 * Builds the sample-document enquiry screen: a header block of SampletmasView rows with two child
 * blocks, the document lines (Sampletline) and the document trace (DocumentTrace), all read
 * through an Enquiry and shown in a View made by EnquiryViewBuilder. The three blocks are made
 * while fields are initialised, before the constructor runs, so they depend on the fields declared
 * above them. The constructor then links the children to the header, builds the enquiry and its
 * security map, and builds the view from the app config. It then preloads search criteria from app
 * settings read under the code SAMPLETN and installs the document, copy, transition, import and
 * view-source actions. close only cleans up the view and reports success or failure as a
 * JOptionPane option value.
 */
package com.solrolin.app.samplet;

import com.solrolin.app.crn.DocumentTraceDBT;
import com.bririren.beans.DocumentTrace;
import com.bririren.beans.SampletmasView;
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
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Sampletline;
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

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SAMPLET extends AbstractApplication {

    /**
     * Used only in close, to log a failure of the view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(SAMPLET.class);

    /**
     * Supplies the labels for the three quantity, weight and volume calculators in
     * createSampletmasViewBlock. It must stay declared above the block fields, because field
     * initialisers run in source order and the header block reads it while it is being built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("samplet", BundleControl.getAppBundleControl());
    /**
     * Session context built from the shared charset, location, organisation and user. It is the
     * enquiry's value context, the source of the user and location criteria values, and the input
     * for app-setting lookups. It must be declared before sampletlineBlock, whose defaults applier
     * is built from it during field initialisation.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(SAMPLET.class.getSimpleName(), EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Root block of the enquiry. The constructor attaches the line and trace blocks to it as
     * sub-blocks.
     */
    private final Block sampletmasViewBlock = createSampletmasViewBlock();

    /**
     * Line block. Its initialiser reads applicationHome, so moving this field above that one would
     * hand the defaults applier a null.
     */
    private final Block sampletlineBlock = createSampletlineBlock();

    /**
     * Trace block, also made a child of the header block. Its view-source action uses srcAppCode
     * rather than the srcCode used by the lines.
     */
    private final Block documentTraceBlock = createDocumentTraceBlock();

    /**
     * Assigned once in the constructor from the header block, after the sub-blocks are attached.
     */
    private final Enquiry enquiry;
    /**
     * Built from enquiry and appConfig. It is returned by getApplicationView and cleaned up in
     * close.
     */
    private final View enquiryView;

    /**
     * The order of steps matters. The sub-blocks are attached first, then the enquiry is made from
     * the header block alone. The security control is set before the view is built, and the view
     * must exist before any criteria, panels, menu items or reformers can be installed on it.
     */
    public SAMPLET() {
        // The Enquiry is constructed from sampletmasViewBlock only, so the line and trace blocks
        // must be added here to reach it through the header.
        sampletmasViewBlock.addSubBlock(sampletlineBlock);
        sampletmasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(sampletmasViewBlock);
        enquiry.addValueContext(applicationHome);
        // Each registration pairs a field name with a privilege code. Most header and line money
        // fields share SALEPRICE. Retail fields use RETAILPRICE, listPrice and pbPrice use
        // LISTPRICE, and costPrice and the three home-currency totals use COSTPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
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
        securityControl.registerPrivilege("homeTotalNet", "COSTPRICE");
        securityControl.registerPrivilege("homeTotalTax", "COSTPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "COSTPRICE");
        // Set before buildEnquiryView below, so the view is built with this field-to-privilege map
        // already in place.
        enquiry.setSecurityControl(securityControl);
        // The same appConfig is passed later to the view builder, both copy actions and the
        // push-import action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // Fixes the search style at 1 and hides the control for switching it.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Collects the criteria that are preloaded into the search panel. As a HashSet it keeps no
        // insertion order.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // 根据APP_SETTING进行参数初始化

        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Settings are looked up under the app code SAMPLETN instead of the class name SAMPLET.
        // They are read through a separate ApplicationHomeVariable whose home app code is set
        // here.
        modifiedApplicationHomeVariable.setHomeAppCode("SAMPLETN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // The user filter is added only when USERCONT is exactly Y. A null setting or any other
        // value leaves documents of all users searchable.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }

        // The location criterion is added on every path and is preset to the session location with
        // an equals test.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // This and the next four LIKE criteria carry an operator but no value, so they only preset
        // the comparison for fields the user fills in.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // Picks the default document-date filter from DEFDATE. A gives docDate on or after today,
        // and B gives docDate on or before today. C gives BETWEEN today and today, which with both
        // bounds equal matches today's date only. A null or any other value adds no date
        // criterion, because the literal is always the receiver of equals.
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

        // Hands the finished set to the view, and the set is not used again in this constructor
        // afterwards.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Lets the user select several header rows at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, sampletmasViewBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Function 0 is disabled unconditionally. Function 1 is disabled further down, and only in
        // one case.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);

        // 参数设置是否“Y”控制拷贝联动
        String copy1 = BusinessUtility.getAppSetting("SAMPLETN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        // Reads the COPY setting at positions 1 and 2 for the session location and organisation.
        // Each position that equals Y adds one copy action: position 1 copies from the SAMPLEI
        // source and position 2 from the SAMPLETR source.
        String copy2 = BusinessUtility.getAppSetting("SAMPLETN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSampleiAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSampletrAction(enquiryView, appConfig));
        }
        // Function 1 is switched off only when neither COPY position is Y, that is, when no copy
        // action was added above. For example, copy1 = Y and copy2 = N adds one action and leaves
        // it available.
        if (!"Y".equals(copy1) && !"Y".equals(copy2)) {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, sampletmasViewBlock, documentStandardFunctionPanel);
        // The fixed codes passed to the transition group as the starting points it accepts. Codes
        // 6 to 10, and any above 13, are not in the list.
        int[] validTransitFrom = new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13};
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, validTransitFrom);
        // The transition actions go into the header block's menu only.
        EnquiryViewBuilder.installMenuItem(enquiryView, sampletmasViewBlock, documentTransitionFunctionGroup.getActions());
        // The push-import action is installed on the line block but is given both blocks and the
        // SAMPLETMAS name, so it works on the header and lines together.
        EnquiryViewBuilder.installComponent(enquiryView, sampletlineBlock, new PushImportDocumentLineAction(enquiryView,
                sampletmasViewBlock, appConfig, "SAMPLETMAS", sampletmasViewBlock, sampletlineBlock));

        // Each action is made once and installed both as a block component and as a menu item, so
        // the toolbar and the menu share the same Action instance.
        final Action stockQuantityAction = new StockQuantityAction(enquiryView, sampletlineBlock);
        // Both view-source actions get the same leading value 3 and differ only in the block and
        // the source-field names they read. The lines use srcCode, srcRecKey and srcLocId, while
        // the trace block uses srcAppCode in place of srcCode.
        final Action viewSourceAction = new ViewSourceAction(enquiryView, sampletlineBlock, 3,
                "srcCode", "srcRecKey", "srcLocId");
        final Action blk1ViewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3,
                "srcAppCode", "srcRecKey", "srcLocId");

        EnquiryViewBuilder.installComponent(enquiryView, sampletlineBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, sampletlineBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk1ViewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, sampletlineBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, sampletlineBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{blk1ViewSourceAction});

        // Installed last, once the view and its criteria exist, to reshape the docId criterion
        // through the shared reformer.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array on each call, always in the order header, lines, trace.
     */
    public Block[] getBlocks() {
        return new Block[]{sampletmasViewBlock, sampletlineBlock, documentTraceBlock};
    }

    /**
     * closeCondition is not read. A successful cleanup returns OK_OPTION. Any Throwable, including
     * an Error, is logged and turned into NO_OPTION instead of being thrown.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return JOptionPane.OK_OPTION;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return JOptionPane.NO_OPTION;
        }

    }

    /**
     * Builds the header block over SampletmasView with the SampletmasViewDBT access class. It adds
     * name lookups for the many ID fields, system-constant decoding for the type, status, print
     * and tax flags, and pick lists for editable IDs. It adds totals calculators and a row color
     * switch. It runs during field initialisation, so bundle must already be set.
     */
    private Block createSampletmasViewBlock() {
        Block block = new Block(SampletmasView.class, SampletmasViewDBT.class);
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
        block.addTransformSupport(PQMarks.Sampletype_SaletypeName());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        // The D-prefixed lookups here, and the dcountryId, dcityId, dstateId and dzoneId lists
        // further down, reuse the same COUNTRY, CITY, STATE and ZONE sources as the plain fields.
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name2());

        // These decode stored flag codes through system constants rather than a table lookup.
        block.addTransformSupport(SystemConstantMarks.Sampletmas_AccType());
        block.addTransformSupport(SystemConstantMarks.Sampletmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());

        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        // taxId is limited to the output-tax list, not a general tax list.
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SAMPLETYPE());
        // Each sales category field uses its own list (SALESCAT1, SALESCAT2, SALESCAT3).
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
        // The ten analysis fields each map to their own numbered GLANAID list.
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
        // The audit user fields share the same USER list as userId.
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        // Each label is read with getString, which throws MissingResourceException if the key is
        // missing from the samplet bundle. Because this runs in a field initialiser, that would
        // abort construction of SAMPLET.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty", bundle.getString("CALCULATOR_TOTAL_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalWeight", bundle.getString("CALCULATOR_TOTAL_WEIGHT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalVolumn", bundle.getString("CALCULATOR_TOTAL_VOLUMN")));

        // These currency-rate calculators cover the retail, grand, after-discount, tax and net
        // document totals, alongside the three field sums above.
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalRetail());
        block.addCalculator(CalculatorMarks.CurrRate_DocGrantTotal());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalTax());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalNet());

        block.setColorSwitch(new SampletmasViewColorSwitch());
        return block;
    }

    /**
     * Builds the line block over Sampletline with the SampletlineDBT access class. Its defaults
     * applier is built from applicationHome. It then adds name lookups, a temporary quantity pool,
     * stock and price automators, required-field and reference validators, and read-only fields.
     */
    private Block createSampletlineBlock() {
        Block block = new Block(Sampletline.class, SampletlineDBT.class);
        block.setDefaultsApplier(new SampletlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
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
        block.addTransformSupport(PQMarks.Stkmas_IssueStkName());

        // The pool is set up with eight named values: the ATP, ATD, on-hand, incoming and in-QC
        // quantities, a line message, a color map and a pack quantity.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));

        block.addTransformSupport(SystemConstantMarks.Sampletline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sampletline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        // Kit price and kit quantity flags are decoded on the line even though they come from the
        // kit master's constants.
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());


        // Automators cover item and PLU lookup, list, discount and net price, UOM quantity, UOM
        // and ratio, stock quantity, tax, currency, line type, name and the five stock attributes.
        // They are registered in this sequence.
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
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        // Eight line fields are required. Each validator is given the same value 2 as every
        // validator below.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));

        // Each validator checks that the line's value exists in the named entity. The array forms
        // match several fields together: an item with its attribute 1 or 2, an attribute header
        // with its detail, and organisation with tax, account or department.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Stkuom is checked twice: once matching its uomId against the line's uom field, and once
        // against the line's uomId field.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // The zone is matched through the line's dlyzoneId field, not a field named zoneId.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // discNum and stkQty are registered here and are also required by the NotNullValidators
        // above.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");

        return block;
    }

    /**
     * Builds the trace block over DocumentTrace with DocumentTraceDBT. It only adds lookups for
     * the source app name and user name, and decoding for the action type and status flag. It has
     * no pick lists, validators or automators.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
}
