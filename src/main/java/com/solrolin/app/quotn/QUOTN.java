/*
 * Builds and wires a quotation entry screen. A header block of Quotmas records sits at the root,
 * with a line block of Quotline records beneath it, and optional reference, kit, supplier and
 * bill-of-materials sub blocks are attached according to system settings. The constructor creates
 * every block through the private create methods and assembles them into a Document. It then
 * attaches field-level price privileges, builds the view from the app config, and installs menus
 * and actions, several of them gated by app settings. After construction the framework reaches the
 * instance through getBlocks, getApplicationView, action and close.
 */
package com.solrolin.app.quotn;

import com.solrolin.app.rfqn.CustomizesStkIdAutomator;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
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
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Quotline;
import com.bririren.pst.entity.QuotlineKit;
import com.bririren.pst.entity.QuotlineSbom;
import com.bririren.pst.entity.QuotlineSupp;
import com.bririren.pst.entity.Quotmas;
import com.bririren.pst.entity.Quotref;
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
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentB2BFunctionGroup;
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
 * Application entry for quotations. Every instance field except the logger is final and set once
 * during construction. The block layout and the installed actions therefore follow the settings
 * read at that moment and stay fixed for the life of the instance.
 */
public class QUOTN extends AbstractApplication {

    /**
     * Shared logger, used only by close to report a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(QUOTN.class);
    /**
     * The "quotn" bundle is loaded when the instance is created, before the constructor body runs.
     * It supplies the captions for the seven header form groups. If the bundle cannot be found,
     * ResourceBundle throws MissingResourceException and construction fails.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("quotn", BundleControl.getAppBundleControl()); //NOI18N
    /**
     * Carries charset, location, organisation and user for this instance. It is added to the
     * document as a value context and is read by every create method for settings and privilege
     * checks.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root block of the document; every other block hangs under it directly or through
     * quotlineBlock.
     */
    private final Block quotmasBlock;
    /**
     * Line block, always attached under the header; the kit, supplier and bill-of-materials blocks
     * can attach under it.
     */
    private final Block quotlineBlock;
    /**
     * The sub block fields are always built, even when a setting keeps them off the tree, so
     * getBlocks can still return them.
     */
    private final Block quotlineKitBlock;
    private final Block quotlineSuppBlock;
    private final Block quotlineSbomBlock;
    private final Block quotrefBlock;
    /**
     * Document assembled from quotmasBlock; it is the target of the open and add requests handled
     * in action.
     */
    private final Document document;
    /**
     * View built from the document and the app config; it is cleaned up in close.
     */
    private final View documentView;

    /**
     * No-argument form. Passing null makes the other constructor take charset, location,
     * organisation and user from EpbSharedObjects.
     */
    public QUOTN() {
        this(null);
    }

    /**
     * When a calling application passes its home, the quotation runs in that caller's charset,
     * location, organisation and user. With null, each of the four values falls back to
     * EpbSharedObjects on its own.
     */
    public QUOTN(ApplicationHome sourceApplicationHome) {
        // The first argument is the simple class name, so the home is named "QUOTN". Each ternary
        // repeats the same null test on sourceApplicationHome.
        applicationHome = new ApplicationHome(QUOTN.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // The four global settings are read once here. All six blocks are built next regardless of
        // these values; only attachment below depends on them. kititemSetting is tested again near
        // the end to decide whether the kit block gets its own stock quantity action.
        String kititemSetting = BusinessUtility.getSetting ("KITITEM");
        String sbomSetting = BusinessUtility.getSetting ("SBOM");
        String refSetting = BusinessUtility.getSetting ("MASREF");
        String linesuppSetting = BusinessUtility.getSetting ("MASLINESUPP");

        // applicationHome has to be assigned before any create method runs, since each of them
        // reads this.applicationHome. The header create method also reads the bundle field, which
        // is already initialised at this point.
        quotmasBlock = createQuotmasBlock();
        quotlineBlock = createQuotlineBlock();
        quotrefBlock = createQuotrefBlock ();
        quotlineKitBlock = createQuotlineKitBlock();
        quotlineSuppBlock = createQuotlineSuppBlock();
        quotlineSbomBlock = createQuotlineSbomBlock();

        // optional sub blocks are attached unless their setting is "N"
        quotmasBlock.addSubBlock(quotlineBlock);
        // Because !"N".equals(null) is already true, only the exact, case-sensitive value "N"
        // keeps a block off. For example, an unset setting, "Y" or "n" all attach the reference
        // block under the header.
        if (refSetting == null || !"N".equals(refSetting)) 
            quotmasBlock.addSubBlock(quotrefBlock);
        // The kit, supplier and bill-of-materials blocks attach under the line block, not the
        // header, so their rows sit beneath a quotation line. Each one uses the same
        // only-"N"-detaches rule.
        if (kititemSetting == null || !"N".equals(kititemSetting)) 
            quotlineBlock.addSubBlock(quotlineKitBlock);
        if (linesuppSetting == null || !"N".equals(linesuppSetting)) 
            quotlineBlock.addSubBlock(quotlineSuppBlock);
        if (sbomSetting == null || !"N".equals(sbomSetting)) 
            quotlineBlock.addSubBlock(quotlineSbomBlock);
        // The document receives only the root block; the sub blocks attached above reach it
        // through that root.
        document = new Document(quotmasBlock);
        // Registers applicationHome as a value context of the document.
        document.addValueContext(applicationHome);

        // Each registerPrivilege call pairs a field name with a privilege code. The mapping is
        // keyed by field name alone, and no call names a block. The codes used are SALEPRICE,
        // LISTPRICE, RETAILPRICE, COSTPRICE, MINPRICE, PURPRICE and TRNCOSTPRICE.
        QuotnSecurityControl securityControl = new QuotnSecurityControl();
        // Discount fields on the purchase side also map to SALEPRICE, like the sale-side ones.
        // PURPRICE covers only purPrice and purNetPrice.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("purDiscNum", "SALEPRICE");
        securityControl.registerPrivilege("purDiscChr", "SALEPRICE");
        // lastPrice is grouped with listPrice under LISTPRICE, and pbPrice joins them further
        // down.
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("lastPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        // Transaction cost and its margin share TRNCOSTPRICE. The header's totalTrnCost,
        // totalTrnProfit and grossTrnMargin use the same code below.
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");

        // otherCost1 to otherCost20 are mapped here, all under COSTPRICE.
        securityControl.registerPrivilege("otherCost1", "COSTPRICE");
        securityControl.registerPrivilege("otherCost2", "COSTPRICE");
        securityControl.registerPrivilege("otherCost3", "COSTPRICE");
        securityControl.registerPrivilege("otherCost4", "COSTPRICE");
        securityControl.registerPrivilege("otherCost5", "COSTPRICE");
        securityControl.registerPrivilege("otherCost6", "COSTPRICE");
        securityControl.registerPrivilege("otherCost7", "COSTPRICE");
        securityControl.registerPrivilege("otherCost8", "COSTPRICE");
        securityControl.registerPrivilege("otherCost9", "COSTPRICE");
        securityControl.registerPrivilege("otherCost10", "COSTPRICE");
        securityControl.registerPrivilege("otherCost11", "COSTPRICE");
        securityControl.registerPrivilege("otherCost12", "COSTPRICE");
        securityControl.registerPrivilege("otherCost13", "COSTPRICE");
        securityControl.registerPrivilege("otherCost14", "COSTPRICE");
        securityControl.registerPrivilege("otherCost15", "COSTPRICE");
        securityControl.registerPrivilege("otherCost16", "COSTPRICE");
        securityControl.registerPrivilege("otherCost17", "COSTPRICE");
        securityControl.registerPrivilege("otherCost18", "COSTPRICE");
        securityControl.registerPrivilege("otherCost19", "COSTPRICE");
        securityControl.registerPrivilege("otherCost20", "COSTPRICE");
        // markup and stdCost join the other cost figures under COSTPRICE, while pbPrice goes under
        // LISTPRICE.
        securityControl.registerPrivilege("markup", "COSTPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");

        // Header totals follow the same split as the line fields: sale figures map to SALEPRICE
        // and totalRetail to RETAILPRICE. Profit and margin map to COSTPRICE, and the transaction
        // figures to TRNCOSTPRICE. The three home-currency totals also map to SALEPRICE.
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalProfit", "COSTPRICE");
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");        
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");

        // The control is set on the document before the view is built from it below.
        document.setSecurityControl(securityControl);

        // App config for this class. The same Properties object is passed to the view builder and
        // to the default input, transfer and kit transfer actions installed below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // Each function group receives the index array written here, and its actions are installed
        // as one menu under the group's name. Menus are installed in the order transition, helper,
        // batch, B2B.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 6, 10, 11, 12, 13, 14, 15, 16, 18, 19});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());


        // The batch group's array is passed in the order written, with 8 placed before 3.
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{0, 1, 2, 8, 3});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        DocumentB2BFunctionGroup documentB2BFunctionGroup;
        // With GENPO exactly "Y", the B2B group gets six indexes, 0 to 5. Any other value,
        // including null, leaves out 2 and 3 and passes four.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome, "GENPO"))) {
            documentB2BFunctionGroup = new DocumentB2BFunctionGroup(documentView, new int[]{0, 1, 2, 3, 4, 5});
        } else {
            documentB2BFunctionGroup = new DocumentB2BFunctionGroup(documentView, new int[]{0, 1, 4, 5});
        }
        DocumentViewBuilder.installMenu(documentView, documentB2BFunctionGroup.getName(), documentB2BFunctionGroup.getActions());

        // Shortcut actions and the default input action are both attached to the header block. The
        // default input action is given quotlineBlock, the app config and the literal "QUOTN".
        DocumentViewBuilder.installComponents(documentView, quotmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        DocumentViewBuilder.installComponent(documentView, quotmasBlock, new DefaultInputAction(documentView, quotlineBlock, appConfig, "QUOTN"), true);

        // Both TRANSFER checks use the five-argument lookup with app code, location, organisation
        // and a trailing 1 or 2. Index 1 controls the quotation transfer and index 2 the
        // sales-order transfer, and only the exact value "Y" installs either one.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(documentView, quotmasBlock, new TransferFromQuotationAction(documentView, appConfig), true);
        }

        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 2))) {
            DocumentViewBuilder.installComponent(documentView, quotmasBlock, new TransferFromSoAction(documentView, appConfig), true);
        }
        // Stock master transfer is installed unconditionally. Handheld transfer depends on
        // TRANSFERHANDHOLD being exactly "Y", read through the two-argument lookup.
        DocumentViewBuilder.installComponent(documentView, quotmasBlock, new TransferFromStkmasAction(documentView, appConfig), true);
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome, "TRANSFERHANDHOLD"))) {
            DocumentViewBuilder.installComponent(documentView, quotmasBlock, new TransferFromHandholdAction(documentView, appConfig), true);
        }

        // Four line-level actions are created once, and each is installed twice: as a component of
        // quotlineBlock and as its own one-item menu entry. The same Action object therefore backs
        // both.
        Action stockQuantityAction = new StockQuantityAction(documentView, quotlineBlock);
        Action quotlinePriceCalculatorAction = new QuotlinePriceCalculatorAction(documentView, quotlineBlock);
        Action quotlineTransferSBomAction = new QuotlineTransferSBomAction(documentView, quotlineBlock);
        Action transferFromKitAction = new TransferFromKitAction(documentView, quotlineBlock, appConfig);
        DocumentViewBuilder.installComponent(documentView, quotlineBlock, transferFromKitAction);
        DocumentViewBuilder.installComponent(documentView, quotlineBlock, stockQuantityAction);
        DocumentViewBuilder.installComponent(documentView, quotlineBlock, quotlinePriceCalculatorAction);
        DocumentViewBuilder.installComponent(documentView, quotlineBlock, quotlineTransferSBomAction);
        // Each menu call wraps one action in a separate one-element array, so the four actions are
        // added through four separate calls rather than one.
        DocumentViewBuilder.installMenuItem(documentView, quotlineBlock, new Action[]{transferFromKitAction});
        DocumentViewBuilder.installMenuItem(documentView, quotlineBlock, new Action[]{stockQuantityAction});
        DocumentViewBuilder.installMenuItem(documentView, quotlineBlock, new Action[]{quotlinePriceCalculatorAction});
        DocumentViewBuilder.installMenuItem(documentView, quotlineBlock, new Action[]{quotlineTransferSBomAction});     
   
        // Uses the same test as the kit attachment above, so this action is installed exactly when
        // the kit block was attached. It is a separate StockQuantityAction bound to
        // quotlineKitBlock, not the one used for lines.
        if (kititemSetting == null || !"N".equals(kititemSetting)) { 
            Action stockQuantityActionForKit = new StockQuantityAction(documentView, quotlineKitBlock);
            DocumentViewBuilder.installComponent(documentView, quotlineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(documentView, quotlineKitBlock, new Action[]{stockQuantityActionForKit});
        }


    }

    /**
     * Returns the home built in the constructor, carrying either the caller's context values or
     * the shared ones.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    /**
     * Returns the view built once in the constructor.
     */
    @Override
    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Always returns six entries in a fixed order, header first. The optional sub blocks are
     * included even when the constructor left them unattached.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{this.quotmasBlock, this.quotlineBlock, this.quotrefBlock, this.quotlineKitBlock, this.quotlineSuppBlock, this.quotlineSbomBlock};
    }

    /**
     * closeCondition is not read. Any Throwable from view cleanup, errors included, is logged and
     * returned as 1; a normal cleanup returns 0.
     */
    @Override
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
        } catch (Throwable throwable) {
            QUOTN.LOG.error(this, throwable);
            return 1;
        }

        return 0;
    }

    /**
     * Handles two request types and returns null in every case. An open request prefers a source
     * compound view and falls back to sample beans only when no compound view is given; with
     * neither, nothing is opened. Position and edit flag are passed through unchanged. An add
     * request passes its compound view as it is, and any other context type is ignored.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }

        return null;
    }

    /**
     * Builds the Quotmas header block. Unlike the other blocks, it is created with null as the
     * second class argument. Its defaults applier gets an ApplicationHomeVariable that is
     * explicitly initialised from the home. The line-level blocks instead pass a newly constructed
     * variable without that call.
     */
    private Block createQuotmasBlock() {
        Block block = new Block(Quotmas.class, null);

        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        // Argument order here is organisation, location, charset, user, app code. This differs
        // from the ApplicationHome constructor, which takes charset, location, organisation, user.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new QuotmasDefaultsApplier(applicationHomeVariable));

        // PQMarks entries register name lookups for the header's code fields. The delivery fields
        // get their own variants, for example EpCity_DcityName for dcityId and EpZone_DzoneName
        // for dzoneId.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.Projmas_Name());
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
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        // SystemConstantMarks entries cover the header status flag and the shared print,
        // consignment and tax flags.
        block.addTransformSupport(SystemConstantMarks.Quotmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());

        // Registers a pick list per field. Some fields share one list: empId and empId2 both use
        // EMP, and billAddrKey and dlyAddrKey both use CUSTOMERADDR. Each delivery location field
        // uses the same list as its billing counterpart.
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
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

        // anaId1 to anaId10 each get the GLANAID list with the matching number.
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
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

        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        // oppDocId takes the CRMOPP_OL list, and attnTo takes the customer contact list.
        block.registerLOVBean("oppDocId", LOVBeanMarks.CRMOPP_OL ());
        block.registerLOVBean("attnTo", LOVBeanMarks.CUSTCONTACT());
        // Fields registered read-only here are the audit and context fields, the spelled amount,
        // the active fax and every computed total. The computed totals include the quantity,
        // volume, weight, cost, profit and margin figures.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("reasonId");
        block.registerReadOnlyFieldName("reasonName");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("amtSpell");
        block.registerReadOnlyFieldName("printFlg");        
        block.registerReadOnlyFieldName("activeFax");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("totalCost");
        block.registerReadOnlyFieldName("totalProfit");
        block.registerReadOnlyFieldName("grossMargin");
        block.registerReadOnlyFieldName("totalTrnCost");
        block.registerReadOnlyFieldName("totalTrnProfit");
        block.registerReadOnlyFieldName("grossTrnMargin");        
        
        
                
        // The home-currency totals are registered read-only, matching the SALEPRICE privileges
        // given to them in the constructor.
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeTotalNet");        
        block.registerReadOnlyFieldName("homeGrandTotal");
        block.registerReadOnlyFieldName("printFlg");
        // discNum is read-only here but also required by a NotNullValidator below. A header can
        // therefore pass validation only once discNum holds a value set without direct entry in
        // this block.
        block.registerReadOnlyFieldName("discNum");
        

        // Only the exact value "Y" turns on the privilege check. A user who then lacks the QUOT /
        // CHANGEPRICE privilege at this location cannot edit discChr or lumpsumDisc. With the
        // setting null or "N", the privilege is never checked and both stay editable.
        String changePriceSetting = BusinessUtility.getAppSetting(this.applicationHome, "CHANGEPRICE");
        if (changePriceSetting != null && "Y".equals(changePriceSetting)) {
            boolean changePricePri = BusinessUtility.checkPrivilege(this.applicationHome.getUserId(), this.applicationHome.getLocId(), "QUOT", "CHANGEPRICE");
            if (changePricePri == false) {
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("lumpsumDisc");
            }
        }

        // Any BILLADDR value other than "Y", including an unset one, locks the billing address
        // key, name, address lines, city, state, country, postal code, phone, fax and zone. The
        // delivery counterparts such as dcityId and dzoneId are not in this list and stay
        // editable.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
        if (!"Y".equals(billAddrSetting)) {
            block.registerReadOnlyFieldName("billAddrKey");
            block.registerReadOnlyFieldName("addrName");
            block.registerReadOnlyFieldName("address1");
            block.registerReadOnlyFieldName("address2");
            block.registerReadOnlyFieldName("address3");
            block.registerReadOnlyFieldName("address4");
            block.registerReadOnlyFieldName("cityId");
            block.registerReadOnlyFieldName("stateId");
            block.registerReadOnlyFieldName("countryId");
            block.registerReadOnlyFieldName("postalcode");
            block.registerReadOnlyFieldName("phone");
            block.registerReadOnlyFieldName("fax");
            block.registerReadOnlyFieldName("zoneId");
        }

        // Every NotNullValidator and ForeignDatabaseValidator in this block passes 2 as its last
        // argument. The required header fields are location, organisation, document date, tax and
        // its rate, currency and its rate, and discNum.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Customer, department, employee, marking and term are checked together with orgId, so a
        // code that exists only under another organisation is rejected. The single-field checks
        // look up the code on its own.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // The two-array form checks the block's empId2/orgId pair against the entity's empId/orgId
        // key. The second employee must therefore exist in the header's organisation, just like
        // the first.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, new String[]{"empId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Crmcampaign.class, "campaignId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Saletype.class, "saletypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat1.class, "salescat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat2.class, "salescat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat3.class, "salescat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // The three-argument form checks a block field under a different entity field name. Each
        // delivery field is checked as the plain city, state, country or zone key.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // consignmentStoreId is checked as a Storemas storeId, without orgId.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "consignmentStoreId", 2));

        // The customer is checked both by the legacy head validator and by
        // CustomizeCustIdValidator, registered in that order. vslId and marking use the legacy
        // validator with the "V" argument.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));
        block.addValidator(new CustomizeCustIdValidator());
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("vslId", "V", null));
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("marking", "V", null));
        // The ourRef and custRef validators are added only when WIZARDOURREF or WIZARDCUSTREF is
        // exactly "Y", and they use the two-argument legacy form.
        String wizardourref = BusinessUtility.getAppSetting(this.applicationHome, "WIZARDOURREF");
        if (wizardourref != null && "Y".equals(wizardourref)) {
            block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("ourRef", "O"));
        }
        String wizardcustref = BusinessUtility.getAppSetting(this.applicationHome, "WIZARDCUSTREF");
        if (wizardcustref != null && "Y".equals(wizardcustref)) {
            block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custRef", "C"));
        }
        // Automators are registered in this order. Currency and customer use the document
        // variants. The billing and delivery address keys, cities and states each get their own
        // automator, while country and zone fields get none.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.DeptIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());

        // Seven form groups are registered, each captioned from the bundle key QUOTN_GROUP_n with
        // the same n. A missing key makes getString throw MissingResourceException during
        // construction.
        block.registerFormGroup("quotnGroup1", this.bundle.getString("QUOTN_GROUP_1"));
        block.registerFormGroup("quotnGroup2", this.bundle.getString("QUOTN_GROUP_2"));
        block.registerFormGroup("quotnGroup3", this.bundle.getString("QUOTN_GROUP_3"));
        block.registerFormGroup("quotnGroup4", this.bundle.getString("QUOTN_GROUP_4"));
        block.registerFormGroup("quotnGroup5", this.bundle.getString("QUOTN_GROUP_5"));
        block.registerFormGroup("quotnGroup6", this.bundle.getString("QUOTN_GROUP_6"));
        block.registerFormGroup("quotnGroup7", this.bundle.getString("QUOTN_GROUP_7"));
        // Each form pair links a code field with its companion, for example currId with currRate,
        // discChr with discNum and each address key with its address name.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("reasonId", "reasonName");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");

        return block;
    }

    /**
     * Builds the Quotline block, persisted through QuotlineDBT. It carries a sale side (listPrice,
     * discChr, discNum, netPrice, uom, uomQty, stkQty) and a purchase side with the same shape
     * under pur-prefixed names. Each side gets its own set of automators at the end.
     */
    private Block createQuotlineBlock() {
        Block block = new Block(Quotline.class, QuotlineDBT.class);

        // The defaults applier gets an ApplicationHomeVariable built from the home, without the
        // explicit initialisation used for the header.
        block.setDefaultsApplier(new QuotlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));

        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        // TmpQtydtl is given eleven field names, from atpQty to packQty. The kit block sets up the
        // pool with the same list.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "colorMap", "lineMsg", "packQty"}));
        // Constant lookups cover line type, unit weight unit and the two kit flags.
        block.addTransformSupport(SystemConstantMarks.Quotline_LineType());
        block.addTransformSupport(SystemConstantMarks.Quotline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg ());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg ());

        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        // pluId and stkId use the sales-input lists, while refStkId uses the customer stock list.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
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
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());

        // Here an unset setting keeps the fields editable: null leaves uomRatio and stkQty open,
        // while any set value other than "N", such as "Y", locks both.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        // SLISTPRICE is looked up under the STKMAS app code rather than this application's own. It
        // uses a home variable whose home app code is set to STKMAS. An unset value leaves
        // listPrice editable; any other value except "Y" locks it.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        
        // Same CHANGEPRICE rule as the header, but on lines it locks listPrice, discChr and
        // netPrice. listPrice can be locked by either this rule or the SLISTPRICE rule above.
        String changePriceSetting = BusinessUtility.getAppSetting(this.applicationHome, "CHANGEPRICE");
        if (changePriceSetting != null && "Y".equals(changePriceSetting)) {
            boolean changePricePri = BusinessUtility.checkPrivilege(this.applicationHome.getUserId(), this.applicationHome.getLocId(), "QUOT", "CHANGEPRICE");
            if (changePricePri == false) {
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }
        
        // Read-only in this block are the record keys, uomId, the stock attribute ids, cost and
        // price-book figures, downstream quantities from soQty to cinvQty, margins and the line
        // totals.
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("soQty");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("dpQty");
        block.registerReadOnlyFieldName("doQty");
        block.registerReadOnlyFieldName("invQty");
        block.registerReadOnlyFieldName("rncQty");
        block.registerReadOnlyFieldName("crnQty");
        block.registerReadOnlyFieldName("cinvQty");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("margin");
        block.registerReadOnlyFieldName("trnMargin");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax"); 
        
        // The src fields record where a line came from. They are locked in the line, kit and
        // supplier blocks alike.
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");

        // Required line fields cover both sides: name, uomQty and stkQty, list, discount and net
        // price, unit weight, store, and the purchase quantities purUomQty and purStkQty.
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
        // PluIdValidator gets the same list code, PLUMASSALECUST, as the pluId pick list above.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // On lines the composite keys put orgId first and then the code, the reverse of the order
        // used in the header.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Four Stkuom checks cover uom, uomId, purUom and purUomId, each one checked as the
        // entity's uomId.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        // purAccId is checked as a Supplier suppId, and purCurrId as an EpCurr currId, both within
        // orgId.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, new String[]{"orgId", "purCurrId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // stkattr1 and stkattr2 are checked against the stock item's own attribute tables, keyed
        // with stkId. stkattr3 to stkattr5 are checked against detail tables keyed with their
        // attribute id. The five id fields are then checked against the master attribute tables.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // These three legacy line validators are given Quotmas.class, the header entity, together
        // with the field to check.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Quotmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Quotmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Quotmas.class, "stkId"));
        
        

        // The shared stock automator is registered first, then CustomizesStkIdAutomator from the
        // rfqn package, then the PLU automator. The price chain follows in list, discount, net
        // order, then the units.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(new CustomizesStkIdAutomator());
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
        // Lines use the ForDocument variants for attributes 1 and 2, whereas the kit block
        // registers the plain variants.
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        // The purchase side reuses the price, unit and currency automators with explicit field
        // names. The price set is purPrice, purDiscChr, purDiscNum and purNetPrice. The quantity
        // set is purUomQty, purUomRatio and purStkQty, with purUom and purUomId added for the unit
        // automator.
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        // The supplier automator is given purAccId with purAccName, purCurrId and purCurrRate. The
        // currency automator after it is given purCurrId and purCurrRate.
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));

        return block;
    }

    /**
     * Reference block persisted through QuotrefDBT. It has no defaults applier, lookups,
     * validators or automators, and only the two parent keys are locked.
     */
    private Block createQuotrefBlock() {
        Block block = new Block(Quotref.class, QuotrefDBT.class);

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        return block;
    }

    /**
     * Builds the kit line block. It repeats most of the line setup but has no project, department,
     * employee, account, tax or delivery fields. It adds a source-code name lookup and uses the
     * STKUOM list for purUom where lines use UOMREFSTK.
     */
    private Block createQuotlineKitBlock() {
        Block block = new Block(QuotlineKit.class, QuotlineKitDBT.class);

        block.setDefaultsApplier(new QuotlineKitDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));

        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName ());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        // Same eleven pool fields as the line block.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "colorMap", "lineMsg", "packQty"}));
        block.addTransformSupport(SystemConstantMarks.Quotline_LineType());
        block.addTransformSupport(SystemConstantMarks.Quotline_UnitWeightUom());      

        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.STKUOM());

        // Many of these names are registered again in the longer list further down.
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("retailNetPrice");     
        
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");       


        // Uses the same three setting rules as the line block. DISABLEUOMRATIO set to anything but
        // "N" locks uomRatio and stkQty. SLISTPRICE under STKMAS set to anything but "Y" locks
        // listPrice. CHANGEPRICE "Y" without the privilege locks listPrice, discChr and netPrice.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        
        String changePriceSetting = BusinessUtility.getAppSetting(this.applicationHome, "CHANGEPRICE");
        if (changePriceSetting != null && "Y".equals(changePriceSetting)) {
            boolean changePricePri = BusinessUtility.checkPrivilege(this.applicationHome.getUserId(), this.applicationHome.getLocId(), "QUOT", "CHANGEPRICE");
            if (changePricePri == false) {
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }        
                

        // Beyond the names above, this list adds soQty, timeStamp, the downstream quantities dpQty
        // to cinvQty, margin and trnMargin.
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("soQty");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("dpQty");
        block.registerReadOnlyFieldName("doQty");
        block.registerReadOnlyFieldName("invQty");
        block.registerReadOnlyFieldName("rncQty");
        block.registerReadOnlyFieldName("crnQty");
        block.registerReadOnlyFieldName("cinvQty");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("margin");
        block.registerReadOnlyFieldName("trnMargin");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        
        // Required fields match the line block. The reference checks also match, except that the
        // project, department, employee, account, tax and delivery checks are absent.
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
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, new String[]{"orgId", "purCurrId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        
        // As on lines, these legacy validators take the header entity Quotmas.class.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Quotmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Quotmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Quotmas.class, "stkId"));

        
        
        // Same automator order as the line block, including CustomizesStkIdAutomator after the
        // shared stock automator. Attributes 1 and 2 use the plain automators here.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(new CustomizesStkIdAutomator());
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
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));


        return block;
    }

    /**
     * Builds the supplier sub block, persisted through QuotlineSuppDBT. It holds only
     * purchase-side fields, so it gets only the purchase price, unit, supplier and currency
     * automators and two reference checks.
     */
    private Block createQuotlineSuppBlock() {
        Block block = new Block(QuotlineSupp.class, QuotlineSuppDBT.class);

        block.setDefaultsApplier(new QuotlineSuppDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));

        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        // The _SelectFlg lookup appears only in this block.
        block.addTransformSupport(SystemConstantMarks._SelectFlg());
        block.addTransformSupport(SystemConstantMarks.Quotline_UnitWeightUom());

        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.STKUOM());

        // purStkQty is registered read-only and is also required by a validator below. It can
        // therefore only be satisfied by a value set without direct entry in this block.
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("purStkQty");
        block.registerReadOnlyFieldName("purStkQty");
        
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");        

        // The supplier and currency checks match the line block's purchase-side checks, both
        // within orgId.
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, new String[]{"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, new String[]{"orgId", "purCurrId"}, 2));

        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));

        return block;
    }

    /**
     * Builds the bill-of-materials sub block, persisted through QuotlineSbomDBT. It has no
     * validators; its automators handle the material stock id and the twenty other cost fields.
     */
    private Block createQuotlineSbomBlock() {
        Block block = new Block(QuotlineSbom.class, QuotlineSbomDBT.class);

        block.setDefaultsApplier(new QuotlineSbomDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));

        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(SystemConstantMarks.Quotline_LineType());
        block.addTransformSupport(SystemConstantMarks._OptionFlg());

        // stkIdMat uses the same sales-input stock list as the line stkId. uomId has a pick list
        // but is also registered read-only just below.
        block.registerLOVBean("stkIdMat", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());

        block.registerReadOnlyFieldName("uomId");

        // One CustomizeOtherCostAutomator is registered per field, otherCost1 to otherCost20.
        // These are the same twenty fields the constructor puts under COSTPRICE, so any new cost
        // field would need to be covered in both places.
        block.addAutomator(AutomatorMarks.StkIdMatAutomatorForDocument());
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost1"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost2"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost3"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost4"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost5"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost6"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost7"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost8"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost9"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost10"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost11"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost12"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost13"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost14"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost15"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost16"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost17"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost18"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost19"));
        block.addAutomator(new CustomizeOtherCostAutomator("otherCost20"));

        return block;
    }

}
