/*
 * Builds and hosts a document-editing screen over a root Rncmas block with nested child blocks,
 * and routes open and add requests into that document. The constructor makes an ApplicationHome
 * from the caller's home or from shared session values. It reads five settings to decide which
 * child blocks to attach: Rncline always, Rncref and Rnctax under the root, and RnclineKit,
 * RnclineBatch and RnclineDist under Rncline. It then wraps the tree in a Document with
 * field-level price privileges, builds its view, and installs menus, buttons and stock-quantity
 * actions. Each create method configures one block, reading applicationHome and the resource
 * bundle, so both must exist before those methods run.
 */
package com.solrolin.app.rncn;

import com.solrolin.app.enqrnc.RnclineKitDBT;
import com.solrolin.app.enqrnc.RnclineBatchDBT;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Crmcampaign;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Rncline;
import com.bririren.pst.entity.RnclineBatch;
import com.bririren.pst.entity.RnclineDist;
import com.bririren.pst.entity.RnclineKit;
import com.bririren.pst.entity.Rncmas;
import com.bririren.pst.entity.Rncref;
import com.bririren.pst.entity.Rnctax;
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
import com.bririren.pst.entity.Sbookmas;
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
import com.bririren.pst.entity.StkmasCust;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.DefaultInputAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application entry for the Rncmas document. The Document, its View and all seven blocks are built
 * once in the constructor and held in final fields for the life of the instance. Callers reach the
 * screen through getApplicationView and drive it through action, which is the only method that
 * loads data into the document after construction.
 */
public class RNCN extends AbstractApplication {

    /**
     * Shared class-level logger; only close writes to it, when view cleanup throws.
     */
    private final static Log LOG = LogFactory.getLog(RNCN.class);
    /**
     * Initialized at declaration, so it is ready before the constructor body runs;
     * createRncmasBlock depends on that when it reads the RNCN_GROUP_1 to RNCN_GROUP_7 titles. A
     * missing key there makes getString throw and aborts construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rncn", BundleControl.getAppBundleControl());   // NOI18N    
    /**
     * Session identity for this screen: the app code is this class's simple name, and charset,
     * location, organisation and user come from the caller or the shared session. Every create
     * method and the TRANSFER setting lookups read it.
     */
    private final ApplicationHome applicationHome;
    /**
     * All seven block fields are always created and assigned, but only rncmasBlock and
     * rnclineBlock are always part of the document tree; the other five are attached only when
     * their setting allows it, so a field can hold a block that the document never uses.
     */
    private final Block rncmasBlock;
    private final Block rnclineBlock;
    private final Block rncrefBlock;
    private final Block rnctaxBlock;
    private final Block rnclineKitBlock;
    private final Block rnclineBatchBlock;
    private final Block rnclineDistBlock;
    /**
     * Wraps the root block and, through it, every attached sub-block; the ApplicationHome is
     * registered on it as a value context.
     */
    private final Document document;
    /**
     * Built from the document and the app config, then decorated with menus and buttons before the
     * constructor returns.
     */
    private final View documentView;
    
    /**
     * Passing null makes the other constructor take charset, location, organisation and user from
     * EpbSharedObjects instead of a source home.
     */
    public RNCN() {
        this(null);
    }
    
    /**
     * A non-null source home supplies all four session values; a null one makes each value come
     * from EpbSharedObjects. The app code is always RNCN, whichever caller is used.
     */
    public RNCN(ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(
                RNCN.class.getSimpleName(), 
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), 
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), 
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), 
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        
        // The five settings are read once here and used only during construction; KITITEM is
        // consulted twice, to attach the kit block and again to install its stock-quantity action,
        // so changing one use without the other would desynchronise them.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String distributionSetting = BusinessUtility.getSetting("DISTRIBUTION");
        String taxSetting = BusinessUtility.getSetting("MASTAX");
        String refSetting = BusinessUtility.getSetting("MASREF");
        String batchSetting = BusinessUtility.getSetting("MASBATCH");
       
        // applicationHome is assigned above before any create method runs; those methods read it,
        // and calling them first would hand them a null home because the final field is not yet
        // set.
        rncmasBlock = createRncmasBlock();
        rnclineBlock = createRnclineBlock();   
        rncrefBlock = createRncrefBlock();
        rnctaxBlock = createRnctaxBlock();
        rnclineKitBlock = createRnclineKitBlock();
        rnclineBatchBlock = createRnclineBatchBlock();
        rnclineDistBlock = createRnclineDistBlock();
        
        // The line block is attached unconditionally. For each optional block below, any value
        // other than exactly "N" attaches it: a null setting, "Y" or even a lowercase "n" all add
        // the block, and only "N" leaves it out.
        rncmasBlock.addSubBlock(rnclineBlock);
        // Example: MASREF unset returns null, the first test is true and Rncref is attached;
        // MASREF set to "N" makes both tests false and the reference block is skipped.
        if (refSetting == null || !"N".equals(refSetting)) {
            rncmasBlock.addSubBlock(rncrefBlock);
        }
        if (taxSetting == null || !"N".equals(taxSetting)) {
            rncmasBlock.addSubBlock(rnctaxBlock);        
        }
        // Kit, batch and distribution blocks hang under the line block rather than the root, so
        // they belong to individual lines, not to the header.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            rnclineBlock.addSubBlock(rnclineKitBlock);
        }
        if (batchSetting == null || !"N".equals(batchSetting)) {
            rnclineBlock.addSubBlock(rnclineBatchBlock);
        }
        if (distributionSetting == null || !"N".equals(distributionSetting)) {
            rnclineBlock.addSubBlock(rnclineDistBlock);
        }
        
        // The tree must be complete before this call; sub-blocks are all added above, so the
        // Document receives the final shape chosen by the settings.
        document = new Document(rncmasBlock);
        // Registers the session home on the document as a value context, alongside the blocks.
        document.addValueContext(applicationHome);
        
        // Maps field names to privilege codes. Line price fields and totals go under SALEPRICE,
        // while listPrice and pbPrice share LISTPRICE, and costPrice, minPrice, retailNetPrice and
        // trnCostPrice each have their own code. The mapping is by field name only, so the same
        // name in any block that has it is covered.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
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
        
        // Header-level totals, including the home-currency totals, are registered the same way;
        // totalRetail follows retailNetPrice under RETAILPRICE and the rest under SALEPRICE.
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        
        // Security is attached before the view is built, so the builder receives a document that
        // already carries its privilege mapping.
        document.setSecurityControl(securityControl);
        // The one config object loaded here is shared by the view builder, the input action and
        // every transfer action, so all of them see the same properties.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Install Menu
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
                    0, 1, 2, 3, 4, 5, 11, 12, 13});
        // Each function group receives its own list of integers, passed unchanged to its
        // constructor; what those numbers select is decided inside the group classes, so edit the
        // lists only against those classes. Each group's name and actions are installed as a menu,
        // in the order transition, helper, batch.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
                    1, 3, 4, 9, 10, 11, 12, 13, 14, 15, 16, 18});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{
                    0, 8, 3});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        // Shortcut actions go onto the root block through installComponents with false, while the
        // input action and transfer buttons below pass true; the flag is forwarded to the builder
        // unchanged.
        DocumentViewBuilder.installComponents(documentView, rncmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);        
        // The input action is installed on the root block but is handed the line block, the shared
        // config and the code "RNCN" to work with.
        DocumentViewBuilder.installComponent(documentView, rncmasBlock, new DefaultInputAction(documentView, rnclineBlock, appConfig, "RNCN"), true);

        // Install the "Transfer From DO" button            
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            // Each transfer button is installed only when its TRANSFER setting slot, looked up for
            // this app code, location and organisation, is exactly "Y"; null or any other value
            // skips it. Slot 1 controls this DO button.
            DocumentViewBuilder.installComponent(
                    documentView,
                    rncmasBlock,
                    new TransferFromDoAction(documentView, rncmasBlock, appConfig),
                    true);
        }
        // Install the "Transfer From RNCR" button           
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 2))) {
            // Slot 2 of the TRANSFER setting controls the RNCR transfer button, with the same
            // exact-"Y" rule.
            DocumentViewBuilder.installComponent(
                    documentView,
                    rncmasBlock,
                    new TransferFromRncrAction(documentView, rncmasBlock, appConfig),
                    true);
        }
        // Install the "Transfer From INV" button           
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 3))) {
            // Slot 3 controls the INV transfer button. The OINVMAS transfer that follows has no
            // setting check and is installed on every screen; unlike the other three it is built
            // without the root block.
            DocumentViewBuilder.installComponent(
                    documentView,
                    rncmasBlock,
                    new TransferFromInvAction(documentView, rncmasBlock, appConfig),
                    true);
        }

        // Install the "Transfer From OINVMAS" button
        DocumentViewBuilder.
                installComponent(
                documentView,
                rncmasBlock,
                new TransferFromOinvmasAction(documentView,appConfig),
                true);
        
        // One Action instance serves as both the line block's button and its menu item, so both
        // share the same state; this pair goes through EnquiryViewBuilder, whereas the kit pair
        // below uses DocumentViewBuilder.
        Action stockQuantityAction = new StockQuantityAction(documentView, rnclineBlock);
        EnquiryViewBuilder.installComponent(documentView, rnclineBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(documentView, rnclineBlock, new Action[]{stockQuantityAction});
        
        // Same test as the one that attached the kit block, so the kit stock-quantity action is
        // installed exactly when the kit block is in the tree.
        if ((kititemSetting == null || !"N".equals(kititemSetting)))  {
            // A separate action bound to the kit block, again shared between the button and the
            // single-item menu array.
            Action stockQuantityActionForKit = new StockQuantityAction(documentView, rnclineKitBlock);
            DocumentViewBuilder.installComponent(
                    documentView, 
                    rnclineKitBlock, 
                    stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(
                    documentView, 
                    rnclineKitBlock, 
                    new Action[]{stockQuantityActionForKit});
        }
    }
    
   
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns a new array on every call, always holding all seven blocks in fixed order, including
     * any optional block the settings left unattached.
     */
    public Block[] getBlocks() {
        return new Block[]{rncmasBlock, rnclineBlock, rncrefBlock, rnctaxBlock, rnclineKitBlock, rnclineBatchBlock, rnclineDistBlock};
    }

    /**
     * Returns 0 after the view is cleaned up. Any Throwable from cleanup, Errors included, is
     * logged with this instance as the message and mapped to 1 instead of propagating.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Dispatches on the runtime type of the context. The result is null in every branch, and a
     * context of any other type is ignored.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        //to carry out the core business logic
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes priority; sample beans are used only when there is no
            // compound view, and when both are null nothing is opened. The source position and
            // edit flag are passed through unchanged in both cases.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // For an add request only the source compound view is passed on; no position or edit
            // flag is involved.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Builds the root block. It is the only block created with null as its second constructor
     * argument, and the only one whose defaults applier gets an ApplicationHomeVariable explicitly
     * filled with organisation, location, charset, user and app code before use.
     */
    private Block createRncmasBlock() {
        Block b = new Block(Rncmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Copies the session values into the variable before it reaches RncmasDefaultsApplier; the
        // other blocks pass a freshly constructed variable without this call.
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        b.setDefaultsApplier(new RncmasDefaultsApplier(applicationHomeVariable));

        // Add TransformSupport
        b.addTransformSupport(PQMarks.EpLoc_Name());
        // Transform supports for the header's name lookups, including the delivery-side city,
        // state, country and zone variants and the second employee.
        b.addTransformSupport(PQMarks.EpOrg_Name());
        b.addTransformSupport(PQMarks.EpUser_Name());
        b.addTransformSupport(PQMarks.EpDept_Name());
        b.addTransformSupport(PQMarks.EpEmp_Name());
        b.addTransformSupport(PQMarks.Projmas_Name());
        b.addTransformSupport(PQMarks.EpTerm_Name());
        b.addTransformSupport(PQMarks.Crmcampaign_Name());
        b.addTransformSupport(PQMarks.Trade_Name());
        b.addTransformSupport(PQMarks.Transport_Name());
        b.addTransformSupport(PQMarks.Saletype_Name());
        b.addTransformSupport(PQMarks.Salescat1_Name());
        b.addTransformSupport(PQMarks.Salescat2_Name());
        b.addTransformSupport(PQMarks.Salescat3_Name());
        b.addTransformSupport(PQMarks.Mlvessel_Name());
        b.addTransformSupport(PQMarks.Marking_Name());
        b.addTransformSupport(PQMarks.EpCity_Name());
        b.addTransformSupport(PQMarks.EpState_Name());
        b.addTransformSupport(PQMarks.EpCountry_Name());
        b.addTransformSupport(PQMarks.EpZone_Name());
        b.addTransformSupport(PQMarks.EpCity_DcityName());
        b.addTransformSupport(PQMarks.EpCountry_DcountryName());
        b.addTransformSupport(PQMarks.EpState_DstateName());
        b.addTransformSupport(PQMarks.EpZone_DzoneName());
        b.addTransformSupport(PQMarks.Sbookmas_Name());
        b.addTransformSupport(PQMarks.Storemas_ConsignmentStoreName());
        b.addTransformSupport(PQMarks.EpEmp_Name2());
        b.addTransformSupport(PQMarks.PosReturnMas_Name());
        // System-constant transforms for the header's status, print, consignment, completion and
        // tax flags.
        b.addTransformSupport(SystemConstantMarks.Rncmas_StatusFlg());
        b.addTransformSupport(SystemConstantMarks._PrintFlg());
        b.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        b.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        b.addTransformSupport(SystemConstantMarks._TaxFlg());

        // Register LOVBean        
        b.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        b.registerLOVBean("consignmentStoreId", LOVBeanMarks.STORECONSIGNMENTCUST());
        b.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        b.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        b.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        b.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        b.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        b.registerLOVBean("currId", LOVBeanMarks.CURR());
        b.registerLOVBean("termId", LOVBeanMarks.TERM());
        b.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        b.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        b.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        b.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        b.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        b.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        b.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        b.registerLOVBean("marking", LOVBeanMarks.MARKING());
        b.registerLOVBean("empId", LOVBeanMarks.EMP());
        b.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        // Billing and delivery fields of the same kind share one lookup: countryId and dcountryId
        // both use COUNTRY, and likewise city, state and zone.
        b.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        b.registerLOVBean("cityId", LOVBeanMarks.CITY());
        b.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        b.registerLOVBean("stateId", LOVBeanMarks.STATE());
        b.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        b.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        b.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        // Both address keys share the customer-address lookup; billAddrKey later becomes read-only
        // when BILLADDR is not "Y".
        b.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        b.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
        b.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        b.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        b.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        b.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        b.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        b.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        b.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        b.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        b.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        b.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        b.registerLOVBean("empId2", LOVBeanMarks.EMP());
        // Analysis codes 1 to 10 each get their own GL analysis lookup; empId2 reuses the employee
        // lookup of empId.
        b.registerLOVBean("returnId", LOVBeanMarks.POSRETURNMAS());
        

        // Register ReadOnly field
        b.registerReadOnlyFieldName("orgId");
        // Session keys, posting keys, completion data and every header total are locked; totals
        // and home-currency totals are also covered by the price privileges registered in the
        // constructor.
        b.registerReadOnlyFieldName("userId");
        b.registerReadOnlyFieldName("locId");
        b.registerReadOnlyFieldName("dlyDate");
        b.registerReadOnlyFieldName("postDate");
        b.registerReadOnlyFieldName("ttCompletFlg");
        b.registerReadOnlyFieldName("ttCompletDate");
        b.registerReadOnlyFieldName("printFlg");
        b.registerReadOnlyFieldName("vouPostKey");
        b.registerReadOnlyFieldName("invPostKey");
        b.registerReadOnlyFieldName("totalDisc");
        b.registerReadOnlyFieldName("totalNet");
        b.registerReadOnlyFieldName("totalTax");
        b.registerReadOnlyFieldName("grantTotal");
        b.registerReadOnlyFieldName("beforeDisc");
        b.registerReadOnlyFieldName("totalQty");
        b.registerReadOnlyFieldName("totalVolumn");
        b.registerReadOnlyFieldName("totalWeight");
        b.registerReadOnlyFieldName("totalRetail");
        b.registerReadOnlyFieldName("completeDocDate");
        b.registerReadOnlyFieldName("completeDocId");
        b.registerReadOnlyFieldName("completeSrcCode");
        b.registerReadOnlyFieldName("homeTotalNet");
        b.registerReadOnlyFieldName("homeTotalTax");
        b.registerReadOnlyFieldName("homeGrandTotal");
        // discNum is locked yet also has a NotNullValidator below, so a header can pass validation
        // only if code, not the user, fills discNum.
        b.registerReadOnlyFieldName("discNum");

        // Billing address fields are editable only when BILLADDR is "Y"
        String billAddrSetting  =  BusinessUtility.getSetting("BILLADDR");
        // Any BILLADDR value other than exactly "Y", including null, locks the billing key and all
        // billing address fields; only "Y" leaves them editable.
        if(!"Y".equals(billAddrSetting)){
            b.registerReadOnlyFieldName("billAddrKey");
            b.registerReadOnlyFieldName("addrName");
            b.registerReadOnlyFieldName("address1");
            b.registerReadOnlyFieldName("address2");
            b.registerReadOnlyFieldName("address3");
            b.registerReadOnlyFieldName("address4");
            b.registerReadOnlyFieldName("phone");
            b.registerReadOnlyFieldName("cityId");
            b.registerReadOnlyFieldName("stateId");
            b.registerReadOnlyFieldName("countryId");
            b.registerReadOnlyFieldName("zoneId");
            b.registerReadOnlyFieldName("postalcode");
            b.registerReadOnlyFieldName("fax");
        }
        // Locking happens only when CHANGEPRICE is exactly "Y" and the user lacks the CHANGEPRICE
        // privilege under "RNC"; with the setting null or any other value, discChr and lumpsumDisc
        // stay editable whatever the privilege.
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        if (changePriceSetting!=null && "Y".equals(changePriceSetting)) {
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "RNC", "CHANGEPRICE");
            if (changePricePri == false) {
                b.registerReadOnlyFieldName("discChr");
                b.registerReadOnlyFieldName("lumpsumDisc");
                
            }
        }
        // Mandatory header fields: location, organisation, document date, tax, currency and their
        // rates, and the discount number.
        b.addValidator(new NotNullValidator("locId", 2));
        b.addValidator(new NotNullValidator("orgId", 2));
        b.addValidator(new NotNullValidator("docDate", 2));
        b.addValidator(new NotNullValidator("taxId", 2));
        b.addValidator(new NotNullValidator("taxRate", 2));
        b.addValidator(new NotNullValidator("currId", 2));
        b.addValidator(new NotNullValidator("currRate", 2));
        b.addValidator(new NotNullValidator("discNum", 2));
        // String arrays give composite keys, so a customer is checked together with the
        // organisation rather than by custId alone.
        b.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        b.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // Same entity as the line above, but the second array pairs empId2 with orgId in place of
        // empId, so the second employee field is checked against the same employee table.
        b.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, new String[]{"empId2", "orgId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Crmcampaign.class, "campaignId", 2));
        b.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        b.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        b.addValidator(new ForeignDatabaseValidator(Saletype.class, "saletypeId", 2));
        b.addValidator(new ForeignDatabaseValidator(Salescat1.class, "salescat1Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Salescat2.class, "salescat2Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Salescat3.class, "salescat3Id", 2));
        b.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // The three-argument form reuses a lookup for another field: dcityId, dstateId, dcountryId
        // and dzoneId are each checked against the same tables as their billing counterparts.
        b.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // consignmentStoreId is checked against Storemas under the name storeId.
        b.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "consignmentStoreId", 2));
        b.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));

        // Register Automator
        b.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        // Automators for the header, registered in this order: currency, term, tax, date,
        // discount, customer, employee, marking, both address keys, then city and state for
        // billing and delivery.
        b.addAutomator(AutomatorMarks.TermIdAutomator());
        b.addAutomator(AutomatorMarks.TaxIdAutomator());
        b.addAutomator(AutomatorMarks.DocDateAutomator());
        b.addAutomator(AutomatorMarks.DiscChrAutomator());   
        b.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        b.addAutomator(AutomatorMarks.EmpIdAutomator());
        b.addAutomator(AutomatorMarks.MarkingAutomator());
        b.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        b.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        b.addAutomator(AutomatorMarks.CityIdAutomator());
        b.addAutomator(AutomatorMarks.StateIdAutomator());
        b.addAutomator(AutomatorMarks.DcityIdAutomator());
        b.addAutomator(AutomatorMarks.DstateIdAutomator());
            
        

        // Register group name
        b.registerFormGroup("rncnGroup1", bundle.getString("RNCN_GROUP_1"));
        // Form group titles come from the rncn bundle; each key must exist there or getString
        // throws during construction.
        b.registerFormGroup("rncnGroup2", bundle.getString("RNCN_GROUP_2"));
        b.registerFormGroup("rncnGroup3", bundle.getString("RNCN_GROUP_3"));
        b.registerFormGroup("rncnGroup4", bundle.getString("RNCN_GROUP_4"));
        b.registerFormGroup("rncnGroup5", bundle.getString("RNCN_GROUP_5"));
        b.registerFormGroup("rncnGroup6", bundle.getString("RNCN_GROUP_6"));
        b.registerFormGroup("rncnGroup7", bundle.getString("RNCN_GROUP_7"));
        // Register field pair
        b.registerFormPair("custId", "name");
        // Field pairs tie an id field to its companion value, such as currId with currRate and
        // taxId with taxRate.
        b.registerFormPair("currId", "currRate");
        b.registerFormPair("discChr", "discNum");
        b.registerFormPair("taxId", "taxRate");        
        b.registerFormPair("dlyAddrKey", "daddrName");
        b.registerFormPair("billAddrKey", "addrName");
        
        return b;
    }

    /**
     * Builds the line block. It reads the same DISABLEUOMRATIO, SLISTPRICE and CHANGEPRICE
     * settings as the kit block, so price and quantity rules match between lines and kit lines.
     */
    private Block createRnclineBlock() {
        Block b = new Block(Rncline.class, RnclineDBT.class);
        // Unlike the root block, this variable is passed on as constructed, without
        // initializeApplicationHomeVariable.
        b.setDefaultsApplier(new RnclineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Add TransformSupport
        b.addTransformSupport(PQMarks.Storemas_Name());
        b.addTransformSupport(PQMarks.StkmasAttr1_Name());
        b.addTransformSupport(PQMarks.StkmasAttr2_Name());
        b.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        b.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        b.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        b.addTransformSupport(PQMarks.Accmas_AccName());
        b.addTransformSupport(PQMarks.Stkhs_Name());
        b.addTransformSupport(PQMarks.Dlytype_Name());
        b.addTransformSupport(PQMarks.Dlycode_Name());
        b.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        b.addTransformSupport(PQMarks.Projmas_Name());
        b.addTransformSupport(PQMarks.EpDept_Name());
        b.addTransformSupport(PQMarks.Assortment_Name());
        b.addTransformSupport(PQMarks.Stkuom_UomName());
        b.addTransformSupport(PQMarks.Stkuom_UomIdName());
        b.addTransformSupport(PQMarks.EpEmp_Name());
        // A pooled transform for eight quantity and display names is set up only on this block;
        // the kit block has none.
        b.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));
        b.addTransformSupport(SystemConstantMarks.Rncline_LineType());
        b.addTransformSupport(SystemConstantMarks.Rncline_UnitWeightUom());
        b.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        b.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        b.addTransformSupport(SystemConstantMarks._CompleteFlg());

        // Register LOVBean
        b.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        b.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        b.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        b.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        b.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        b.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        b.registerLOVBean("empId", LOVBeanMarks.EMP());
        b.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        b.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        b.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        b.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        b.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        b.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        b.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        b.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        b.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        b.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        b.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        b.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());

        b.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        b.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        b.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        b.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        b.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        b.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        b.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        b.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        b.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        b.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        b.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());

        // Here a null setting keeps the fields editable: only a non-null value other than "N"
        // locks uomRatio and stkQty. Example: DISABLEUOMRATIO "Y" locks both, unset leaves both
        // editable.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            b.registerReadOnlyFieldName("uomRatio");
            b.registerReadOnlyFieldName("stkQty");
        }
        ApplicationHomeVariable modifiedApplicationHomeVariable=new ApplicationHomeVariable(applicationHome);               
        // A copy of the home variable is switched to app code STKMAS so SLISTPRICE is read from
        // that application's settings, not from this one's.
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting= EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");

        // A null SLISTPRICE leaves listPrice editable; any other value except "Y" locks it.
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {

            b.registerReadOnlyFieldName("listPrice");          
        
        }      
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        // With CHANGEPRICE "Y" and no privilege, listPrice, discChr and netPrice are locked;
        // listPrice may then be registered a second time if SLISTPRICE already locked it.
        if (changePriceSetting!=null && "Y".equals(changePriceSetting)) {
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "RNC", "CHANGEPRICE");
            if (changePricePri == false) {
                b.registerReadOnlyFieldName("listPrice");
                b.registerReadOnlyFieldName("discChr");
                b.registerReadOnlyFieldName("netPrice");
            }
        }
        // Keys, source references, tax rate, derived quantities and every line total are locked;
        // like the header, discNum is locked yet required non-null below.
        b.registerReadOnlyFieldName("uomId");
        b.registerReadOnlyFieldName("minPrice");
        b.registerReadOnlyFieldName("costPrice");
        b.registerReadOnlyFieldName("stkattr1Id");
        b.registerReadOnlyFieldName("stkattr2Id");
        b.registerReadOnlyFieldName("stkattr3Id");
        b.registerReadOnlyFieldName("stkattr4Id");
        b.registerReadOnlyFieldName("stkattr5Id");
        b.registerReadOnlyFieldName("completeFlg");
        b.registerReadOnlyFieldName("crnQty");
        b.registerReadOnlyFieldName("crnrQty");
        b.registerReadOnlyFieldName("taxRate");
        b.registerReadOnlyFieldName("srcCode");
        b.registerReadOnlyFieldName("srcLocId");
        b.registerReadOnlyFieldName("srcRecKey");
        b.registerReadOnlyFieldName("srcLineRecKey");
        b.registerReadOnlyFieldName("srcDocId");
        b.registerReadOnlyFieldName("recKey");
        b.registerReadOnlyFieldName("mainRecKey");
        b.registerReadOnlyFieldName("masRecKey");
        b.registerReadOnlyFieldName("refRecKey");
        b.registerReadOnlyFieldName("oriRecKey");
        b.registerReadOnlyFieldName("timeStamp");
        b.registerReadOnlyFieldName("invQty");
        b.registerReadOnlyFieldName("lineTotalNet");
        b.registerReadOnlyFieldName("lineTotal");
        b.registerReadOnlyFieldName("lineTotalAftdisc");
        b.registerReadOnlyFieldName("lineTotalWithTax");
        b.registerReadOnlyFieldName("lineTax");
        b.registerReadOnlyFieldName("srcDocDate");
        b.registerReadOnlyFieldName("doDate");
        b.registerReadOnlyFieldName("pbCode");
        b.registerReadOnlyFieldName("pbPrice");
        b.registerReadOnlyFieldName("discNum");
        b.registerReadOnlyFieldName("trnCostPrice");
        b.registerReadOnlyFieldName("retailNetPrice");

        // Required line values: name, both quantities, list, discount and net price, unit weight
        // and store.
        b.addValidator(new NotNullValidator("name", 2));
        b.addValidator(new NotNullValidator("uomQty", 2));
        b.addValidator(new NotNullValidator("stkQty", 2));
        b.addValidator(new NotNullValidator("listPrice", 2));
        b.addValidator(new NotNullValidator("discNum", 2));
        b.addValidator(new NotNullValidator("netPrice", 2));
        b.addValidator(new NotNullValidator("unitWeight", 2));
        b.addValidator(new NotNullValidator("storeId", 2));
        // PLU ids are checked against PLUMASSALECUST, the same name as the pluId lookup registered
        // above.
        b.addValidator(new PluIdValidator("PLUMASSALECUST"));
        b.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        b.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        b.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // The unit field uom is checked against Stkuom under the name uomId, and the locked uomId
        // is checked directly as well.
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        b.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        b.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        b.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attributes 1 and 2 are checked per stock item with stkId; attributes 3 to 5 are checked
        // with their attribute id, and each attribute id is then checked on its own.
        b.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        b.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // refStkId is checked against StkmasCust under the name stkIdCust.
        b.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        // Store, PLU and stock id each get a validator tied to the Rncmas header class.
        b.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rncmas.class, "storeId"));
        b.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rncmas.class, "pluId"));
        b.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rncmas.class, "stkId"));

        // Register Automator
        b.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // Line automators run the stock and PLU lookup, prices, quantities and unit conversion,
        // tax and currency, line type, name and attributes 1 to 5.
        b.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        b.addAutomator(AutomatorMarks.ListPriceAutomator());
        b.addAutomator(AutomatorMarks.DiscChrAutomator());
        b.addAutomator(AutomatorMarks.NetPriceAutomator());          
        b.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        b.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        b.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        b.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        b.addAutomator(AutomatorMarks.TaxIdAutomator());
        b.addAutomator(AutomatorMarks.CurrIdAutomator());
        b.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());     
        b.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        b.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        b.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        b.addAutomator(AutomatorMarks.Stkattr3Automator());
        b.addAutomator(AutomatorMarks.Stkattr4Automator());
        b.addAutomator(AutomatorMarks.Stkattr5Automator());

        return b;
    }

    /**
     * Builds the reference block: no defaults applier, lookups or validators; only the two record
     * keys are locked.
     */
    private Block createRncrefBlock() {
        Block b = new Block(Rncref.class, RncrefDBT.class);

        // Register ReadOnly field
        b.registerReadOnlyFieldName("mainRecKey");
        b.registerReadOnlyFieldName("masRecKey");

        return b;
    }

    /**
     * Builds the tax block: tax, currency and account lookups, with amount, tax rate, unit id,
     * record keys and oinvRecKey locked.
     */
    private Block createRnctaxBlock() {
        Block b = new Block(Rnctax.class, RnctaxDBT.class);
        b.setDefaultsApplier(new RnctaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Register LOVBean
        b.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        b.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        b.registerLOVBean("currId", LOVBeanMarks.CURR());

        // Register ReadOnly field
        b.registerReadOnlyFieldName("amt");
        b.registerReadOnlyFieldName("uomId");
        b.registerReadOnlyFieldName("mainRecKey");
        b.registerReadOnlyFieldName("masRecKey");
        b.registerReadOnlyFieldName("oinvRecKey");
        b.registerReadOnlyFieldName("taxRate");

        // A tax row needs taxId and refDate; unit checks mirror those of the line block.
        b.addValidator(new NotNullValidator("taxId", 2));
        b.addValidator(new NotNullValidator("refDate", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));

        // Register Automator
        b.addAutomator(AutomatorMarks.AccIdAutomator());
        b.addAutomator(AutomatorMarks.TaxIdAutomator());
        b.addAutomator(AutomatorMarks.CurrIdAutomator());

        return b;
    }

    /**
     * Builds the kit block as a near copy of the line block, without account, department, tax,
     * delivery or analysis lookups, the quantity pool, completion flags or the tax and currency
     * automators; it adds a source-code name transform.
     */
    private Block createRnclineKitBlock() {
        Block b = new Block(RnclineKit.class, RnclineKitDBT.class);
        b.setDefaultsApplier(new RnclineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Add TransformSupport
        b.addTransformSupport(PQMarks.Storemas_Name());
        b.addTransformSupport(PQMarks.StkmasAttr1_Name());
        b.addTransformSupport(PQMarks.StkmasAttr2_Name());
        b.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        b.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        b.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        b.addTransformSupport(PQMarks.Stkhs_Name());
        b.addTransformSupport(PQMarks.Stkuom_UomName());
        b.addTransformSupport(PQMarks.Stkuom_UomIdName());
        b.addTransformSupport(PQMarks.Assortment_Name());
        b.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        b.addTransformSupport(SystemConstantMarks.Rncline_LineType());
        b.addTransformSupport(SystemConstantMarks.Rncline_UnitWeightUom());

        // Register LOVBean
        b.registerLOVBean("hsId", LOVBeanMarks.STKHS());        
        b.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        b.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        b.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        b.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        b.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        b.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        b.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        b.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        b.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        b.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        b.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());

        // Same rule as the line block: null leaves uomRatio and stkQty editable, any non-null
        // value other than "N" locks them.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            b.registerReadOnlyFieldName("uomRatio");
            b.registerReadOnlyFieldName("stkQty");
        }
        ApplicationHomeVariable modifiedApplicationHomeVariable=new ApplicationHomeVariable(applicationHome);               
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        // SLISTPRICE is again read under app code STKMAS; null keeps listPrice editable, any value
        // other than "Y" locks it.
        String listpricechgSetting= EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");

        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {

            b.registerReadOnlyFieldName("listPrice");          
        
        }
        String changePriceSetting = BusinessUtility.getAppSetting(applicationHome, "CHANGEPRICE");
        // Same privilege rule as lines: CHANGEPRICE "Y" without the RNC CHANGEPRICE privilege
        // locks listPrice, discChr and netPrice.
        if (changePriceSetting!=null && "Y".equals(changePriceSetting)) {
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "RNC", "CHANGEPRICE");
            if (changePricePri == false) {
                b.registerReadOnlyFieldName("listPrice");
                b.registerReadOnlyFieldName("discChr");
                b.registerReadOnlyFieldName("netPrice");
                
            }
        }
        // Locked fields mirror the line block's, minus crnQty, crnrQty, invQty, taxRate,
        // completeFlg, recKey, refRecKey, timeStamp and doDate.
        b.registerReadOnlyFieldName("uomId");
        b.registerReadOnlyFieldName("minPrice");
        b.registerReadOnlyFieldName("costPrice");
        b.registerReadOnlyFieldName("stkattr1Id");
        b.registerReadOnlyFieldName("stkattr2Id");
        b.registerReadOnlyFieldName("stkattr3Id");
        b.registerReadOnlyFieldName("stkattr4Id");
        b.registerReadOnlyFieldName("stkattr5Id");
        b.registerReadOnlyFieldName("srcCode");
        b.registerReadOnlyFieldName("srcLocId");
        b.registerReadOnlyFieldName("srcRecKey");
        b.registerReadOnlyFieldName("srcLineRecKey");
        b.registerReadOnlyFieldName("srcDocId");
        b.registerReadOnlyFieldName("mainRecKey");
        b.registerReadOnlyFieldName("masRecKey");
        b.registerReadOnlyFieldName("oriRecKey");
        b.registerReadOnlyFieldName("lineTotalNet");
        b.registerReadOnlyFieldName("lineTotal");
        b.registerReadOnlyFieldName("lineTotalAftdisc");
        b.registerReadOnlyFieldName("lineTotalWithTax");
        b.registerReadOnlyFieldName("lineTax");
        b.registerReadOnlyFieldName("srcDocDate");
        b.registerReadOnlyFieldName("pbCode");
        b.registerReadOnlyFieldName("pbPrice");
        b.registerReadOnlyFieldName("discNum");
        b.registerReadOnlyFieldName("trnCostPrice");
        b.registerReadOnlyFieldName("retailNetPrice");

        // The same required fields as the line block, again with discNum both locked and required.
        b.addValidator(new NotNullValidator("name", 2));
        b.addValidator(new NotNullValidator("uomQty", 2));
        b.addValidator(new NotNullValidator("stkQty", 2));
        b.addValidator(new NotNullValidator("listPrice", 2));
        b.addValidator(new NotNullValidator("discNum", 2));
        b.addValidator(new NotNullValidator("netPrice", 2));
        b.addValidator(new NotNullValidator("unitWeight", 2));
        b.addValidator(new NotNullValidator("storeId", 2));
        b.addValidator(new PluIdValidator("PLUMASSALECUST"));
        b.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        b.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        b.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        b.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        b.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        b.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        b.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rncmas.class, "storeId"));
        b.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rncmas.class, "pluId"));
        b.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rncmas.class, "stkId"));

        // Register Automator
        b.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // Same automator chain as the line block except tax and currency.
        b.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        b.addAutomator(AutomatorMarks.ListPriceAutomator());
        b.addAutomator(AutomatorMarks.DiscChrAutomator());
        b.addAutomator(AutomatorMarks.NetPriceAutomator());          
        b.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        b.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        b.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        b.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());        
        b.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());            
        b.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());        
        b.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        b.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        b.addAutomator(AutomatorMarks.Stkattr3Automator());
        b.addAutomator(AutomatorMarks.Stkattr4Automator());
        b.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        return b;
    }
    
    /**
     * Builds the batch block. Its defaults applier takes no home variable, and it uses the plain
     * UOM automators rather than the ForDocument variants used by lines and kit lines.
     */
    private Block createRnclineBatchBlock() {
        Block b = new Block(RnclineBatch.class, RnclineBatchDBT.class);
        b.setDefaultsApplier(new RnclineBatchDefaultsApplier());

        // Add TransformSupport
        b.addTransformSupport(PQMarks.Stkuom_UomIdName());
        b.addTransformSupport(PQMarks.Stkuom_UomName());
        
        // Register LOVBean
        b.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());

        // Register ReadOnly field
        b.registerReadOnlyFieldName("uomId");
        b.registerReadOnlyFieldName("mainRecKey");
        b.registerReadOnlyFieldName("masRecKey");

        b.addValidator(new NotNullValidator("uomQty", 2));
        b.addValidator(new NotNullValidator("stkQty", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));

        // Register Automator
        b.addAutomator(AutomatorMarks.UomQtyAutomator());
        // Quantity, unit, ratio and stock quantity automators, registered in that order.
        b.addAutomator(AutomatorMarks.UomAutomator());
        b.addAutomator(AutomatorMarks.UomRatioAutomator());
        b.addAutomator(AutomatorMarks.StkQtyAutomator());        

        return b;
    }


    
    /**
     * Builds the distribution block: store and project lookups, with stkQty, record keys and every
     * source reference locked.
     */
    private Block createRnclineDistBlock() {
        Block b = new Block(RnclineDist.class, RnclineDistDBT.class);
        b.setDefaultsApplier(new RnclineDistDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Add TransformSupport
        b.addTransformSupport(PQMarks.Storemas_Name());
        b.addTransformSupport(PQMarks.Projmas_Name());
        b.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        
        // Register LOVBean
        b.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        b.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        
        // Register ReadOnly field
        b.registerReadOnlyFieldName("mainRecKey");
        b.registerReadOnlyFieldName("masRecKey");
        b.registerReadOnlyFieldName("stkQty");
        b.registerReadOnlyFieldName("oriRecKey");
        b.registerReadOnlyFieldName("srcCode");
        b.registerReadOnlyFieldName("srcLocId");
        b.registerReadOnlyFieldName("srcDocId");
        b.registerReadOnlyFieldName("srcRecKey");
        b.registerReadOnlyFieldName("srcLineRecKey");
        b.registerReadOnlyFieldName("srcDistRecKey");

        // Only store and project are checked; no field here is required.
        b.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        b.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
   
        return b;
    }

}
