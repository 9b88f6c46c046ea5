/*
 * Assembles a document-editing application around a Samas header record: the constructor builds a
 * header block, a Saline line block with a SalineKit sub-block, and Saref, SamasPayment and Satax
 * blocks, then links them into a tree according to system settings. The tree is wrapped in a
 * Document with a security control that maps fields to privileges, and a view is built with menus
 * and actions. Each create method configures one Block with defaults, display transforms, LOV
 * beans, read-only fields, validators and automators, and reads the applicationHome field, so that
 * field must be assigned first. Afterwards the framework uses the accessors, action and close.
 */
package com.solrolin.app.san;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.Calculator;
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
import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
import com.bririren.pst.entity.Saline;
import com.bririren.pst.entity.SalineKit;
import com.bririren.pst.entity.Samas;
import com.bririren.pst.entity.SamasPayment;
import com.bririren.pst.entity.Saref;
import com.bririren.pst.entity.Satax;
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
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.DefaultInputAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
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
 * Owns the block tree, the Document built on it and the view built from that Document. All are
 * final and set once in the constructor, so the accessors return the same instances for the life
 * of the application.
 */
public class SAN extends AbstractApplication {

    /**
     * Shared by all instances; only close writes to it, when view cleanup throws.
     */
    private final static Log LOG = LogFactory.getLog(SAN.class);
    /**
     * Loaded by an instance field initializer, which runs before the constructor body, so
     * createSamasBlock and the constructor's action setup can already call bundle.getString for
     * group titles and the customer action label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("san", BundleControl.getAppBundleControl());
    /**
     * Carries the application code, charset, location, organisation and user. Each create method
     * wraps it in an ApplicationHomeVariable for its defaults applier, so it must be assigned
     * before any block is created.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root of the block tree and the block handed to Document; the shortcuts and the header-level
     * actions are installed against it.
     */
    private final Block samasBlock;
    /**
     * Always attached under samasBlock, with no setting check, so every document has a line block;
     * it also receives the stock quantity and kit transfer actions.
     */
    private final Block salineBlock;
    /**
     * Attached under salineBlock, not under the header, and only when the KITITEM setting is not
     * "N".
     */
    private final Block salineKitBlock;
    /**
     * Attached under samasBlock only when the MASREF setting is not "N". It is still created and
     * still returned by getBlocks when it is left out.
     */
    private final Block sarefBlock;
    /**
     * Attached under samasBlock only when the PAYSCH setting is not "N".
     */
    private final Block samasPaymentBlock;
    /**
     * Attached under samasBlock only when the MASTAX setting is not "N".
     */
    private final Block sataxBlock;
    /**
     * Built once over samasBlock; action forwards open and add requests to it.
     */
    private final Document document;
    /**
     * Built from document and appConfig; getApplicationView returns it and close cleans it up.
     */
    private final View documentView;

    /**
     * The no-argument form takes every identity value from EpbSharedObjects rather than from a
     * calling application.
     */
    public SAN() {
        // Passing null makes each of the four conditional expressions in the main constructor
        // choose the EpbSharedObjects value.
        this(null);
    }

    /**
     * The optional source home lets a calling application pass on its charset, location,
     * organisation and user. A null source falls back to EpbSharedObjects.
     */
    public SAN(final ApplicationHome sourceApplicationHome) {
        // Assigned first because every create method called below reads applicationHome; reading
        // the final field before this point would give null. The first argument is the simple
        // class name, "SAN".
        applicationHome = new ApplicationHome(SAN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // The four settings are read once, before the blocks are linked. The kit setting is used
        // twice: here for the sub-block link and again at the end for the kit stock quantity
        // action.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String paymentSetting = BusinessUtility.getSetting("PAYSCH");
        String refSetting = BusinessUtility.getSetting("MASREF");
        String taxSetting = BusinessUtility.getSetting("MASTAX");
        // All six blocks are built even when settings later keep some of them out of the tree,
        // because the fields are final and getBlocks returns every one.
        samasBlock = createSamasBlock();
        salineBlock = createSalineBlock();
        sarefBlock = createSarefBlock();
        samasPaymentBlock = createSamasPaymentBlock();
        sataxBlock = createSataxBlock();
        // The kit block is made last but linked under salineBlock, which already exists at that
        // point, so creation order does not affect the tree shape.
        salineKitBlock = createSalineKitBlock();
        // The line block is linked with no setting check, so the line block is always the first
        // sub-block of the header.
        samasBlock.addSubBlock(salineBlock);
        // Each sub-block rule treats a missing setting as "on": null or any value other than
        // exactly "N" links the block. For example, MASREF = "n" still links sarefBlock, because
        // the comparison is case-sensitive.
        if (refSetting == null || !"N".equals(refSetting)) {
            samasBlock.addSubBlock(this.sarefBlock);
        }
        // PAYSCH follows the same rule: only the exact value "N" leaves the payment block out of
        // the tree.
        if (paymentSetting == null || !"N".equals(paymentSetting)) {
            samasBlock.addSubBlock(samasPaymentBlock);
        }
        // MASTAX follows the same rule: only the exact value "N" leaves the tax block out of the
        // tree.
        if (taxSetting == null || !"N".equals(taxSetting)) {
            samasBlock.addSubBlock(sataxBlock);
        }
        // Same rule for KITITEM. The kit block becomes a child of the line block, so kit rows hang
        // under a line rather than under the header.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {

            // Linking happens before the Document is built, so the tree handed to Document already
            // holds every block that the settings allow.
            salineBlock.addSubBlock(salineKitBlock);

        }

        // The Document gets only the root block and reaches the rest of the tree through the
        // sub-block links made above.
        document = new Document(samasBlock);
        // Registers the application home as a value context, so document logic can look up the
        // same identity values the blocks were built with.
        document.addValueContext(applicationHome);

        // Prepares the security control instance.
        final SanSecurityControl securityControl = new SanSecurityControl();
        // Each call maps one field name to one privilege code, and several fields share a code.
        // For example discNum, netPrice and the line totals all map to SALEPRICE, while margin and
        // stdCost map to COSTPRICE.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("depositAmt", "SALEPRICE");
        securityControl.registerPrivilege("balance", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("purDiscNum", "PURPRICE");
        securityControl.registerPrivilege("purDiscChr", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("margin", "COSTPRICE");
        securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        // The security control is attached after all registrations are made, and before the view
        // is built from the document.
        document.setSecurityControl(securityControl);

        // Builds the document view.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // One configuration object is loaded here and shared by the view builder, the default
        // input action and both transfer actions, so all of them work from the same settings.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Passing false turns off the builder's modify-after-lock option for this view.
        DocumentViewBuilder.setModifyAfterLockAllowed(documentView, false);

        // Installs the transition menu.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView,
                new int[]{6, 7, 0, 1, 2, 3, 4, 5, 11, 12, 13});
        // The int array passed to the group constructor selects which of the group's entries are
        // installed and in what order. Changing it changes the transition menu.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        // Installs the helper menu.
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView,
                new int[]{1, 3, 4, 6, 9, 10, 11, 12, 13, 14, 15, 16, 18});
        // The helper group is given its own index array, and only the listed entries are installed
        // into the helper menu.
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // Prepares the batch menu.
        final DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(
                documentView,
                new int[]{0, 1});
        // Only entries 0 and 1 of the batch group are installed.
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        // Installs the shortcut(s).
        DocumentViewBuilder.installComponents(documentView, samasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // Installs the default input dialog.
        DocumentViewBuilder.installComponent(documentView, samasBlock, new DefaultInputAction(documentView, salineBlock, appConfig, applicationHome.getAppCode()), true);

        // Installs the transfer-from-oinvmas action.
        DocumentViewBuilder.installComponent(documentView, samasBlock, new TransferFromOinvmasAction(documentView, appConfig), true);
        // Search the customer document.
        EnquiryViewBuilder.installComponent(documentView, samasBlock, new ViewSourceAction(documentView, samasBlock, 0,
                "CUSTOMER", null, null, bundle.getString("GOTO_CUSTOMER")));
        // Installs the go-to-SA action.
        EnquiryViewBuilder.installComponent(documentView, samasBlock, new GoToSaAction(documentView, samasBlock));
        // Two StockQuantityAction instances are used in this constructor: this one for lines and,
        // when kits are on, a second one for kit rows. Each is tied to its own block.
        final Action stockQuantityAction = new StockQuantityAction(documentView, salineBlock);
        // Constructed with the shared appConfig and installed on the line block, both as a
        // component and as a menu item.
        final Action transferFromKitAction = new TransferFromKitAction(documentView, salineBlock, appConfig);
        // The kit transfer action goes in through DocumentViewBuilder, like the other input
        // actions, while the stock quantity action goes in through EnquiryViewBuilder.
        DocumentViewBuilder.installComponent(documentView, salineBlock, transferFromKitAction, true);
        // The same Action instance backs both the component and the menu item, so one action
        // object serves both entry points.
        DocumentViewBuilder.installMenuItem(documentView, salineBlock, new Action[]{transferFromKitAction});
        // The stock quantity action is installed twice, as a component and as a menu item, using
        // the same Action instance.
        EnquiryViewBuilder.installComponent(documentView, salineBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(documentView, salineBlock, new Action[]{stockQuantityAction});
        // Repeats the KITITEM test used for linking, so the kit stock quantity action is installed
        // only when the kit block is part of the tree.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {

            // A separate instance is bound to salineKitBlock, so it works on kit rows rather than
            // on lines.
            final Action stockQuantityActionForKit = new StockQuantityAction(documentView, salineKitBlock);
            DocumentViewBuilder.installComponent(documentView, salineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(documentView, salineKitBlock, new Action[]{stockQuantityActionForKit});

        }

        
    }

    /**
     * Returns the home built in the constructor, which holds either the caller's identity values
     * or the shared defaults.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the view that was built once in the constructor. The framework shows this same
     * object.
     */
    @Override
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns all the blocks of this application.
     * @return All the blocks of this application.
     */
    @Override
    public Block[] getBlocks() {
        // Lists all six blocks, including any that the settings kept out of the tree. Callers
        // therefore cannot assume every returned block is linked to samasBlock.
        return new Block[]{samasBlock, salineBlock, sarefBlock, samasPaymentBlock, sataxBlock, salineKitBlock};
    }

    /**
     * Cleans up the document view.
     * @return 0 when the application can close, 1 otherwise.
     */
    public int close(int closeCondition) {
        // Any failure during cleanup, including errors as well as exceptions, is caught, so close
        // never throws and reports failure only through its return value.
        try {
            // Releases the view's resources. It is the only teardown step here; the document and
            // blocks are not touched.
            documentView.cleanup();
        } catch (final Throwable throwable) {
            // The application itself is passed as the log message, with the throwable attached for
            // the stack trace.
            LOG.error(this, throwable);
            // Returning 1 reports that the application could not close cleanly.
            return 1;
        }
        // Reached only when cleanup completes without throwing.
        return 0;
    }

    /**
     * Acts on the given value context.
     * @param valueContext The value context.
     * @return The output value context. <code>null</code>when there is no
     * output.
     */
    public ValueContext action(ValueContext valueContext) {
        // Dispatches on the runtime type of the context. Contexts of any other type, and null,
        // fall through to return null with no effect.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes priority over sample beans: when both are present, only
            // the compound view is opened. When both are null the request is ignored.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                // Passes on the source position and edit flag unchanged, so the caller decides
                // which record to show and whether it opens in edit mode.
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                // Same call with sample beans as the source; it is used only when no compound view
                // was supplied.
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // The add case uses only the source compound view; no position or edit flag is passed
            // on.
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // Hands the compound view to the document, which adds a new document from it.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // Every branch ends here, so callers always get null back and no output context.
        return null;
    }

    /**
     * Builds the root block for Samas. The null second argument means this block gets no DBT
     * class, unlike the line, reference, tax and payment blocks.
     */
    private Block createSamasBlock() {
        // Unlike the other blocks, the header block is created without a DBT class.
        final Block block = new Block(Samas.class, null);
        // Only this block fully initialises its home variable with organisation, location,
        // charset, user and application code before giving it to its defaults applier. The other
        // blocks pass a fresh ApplicationHomeVariable directly.
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Reads its values back from applicationHome, so it depends on the constructor having
        // assigned that field before calling this method.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        // The defaults applier gets the initialised variable, so new header records can take
        // values based on the current organisation, location and user.
        block.setDefaultsApplier(new SamasDefaultsApplier(applicationHomeVariable));
        // Register the transform support.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        // Transforms are registered in groups: PQMarks entries for lookup names (organisation,
        // user, department, employee, trade, transport, address parts) and SystemConstantMarks
        // entries for status and flag fields.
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
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.DeliveryTimelot_Timeframe());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(SystemConstantMarks.Domas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._Cashcarry());
        block.addTransformSupport(SystemConstantMarks._DaycloseFlg());
        block.addTransformSupport(SystemConstantMarks.Samas_DeliveryStatus());
        block.addTransformSupport(SystemConstantMarks.Samas_PaymentStatus());
        // Register the LOV bean mark.
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT().setCreatorAppCode("CUSTOMER"));
        // Each LOV bean is bound to one field, and a bean may be reused. For example, CUSTOMERADDR
        // serves both dlyAddrKey and billAddrKey, and COUNTRY serves both countryId and
        // dcountryId.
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
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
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
        block.registerLOVBean("timeslotId", LOVBeanMarks.TIMESLOT());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        // Mark the read only field(s).
        block.registerReadOnlyFieldName("orgId");
        // These header fields are registered as read-only, which covers keys, source references,
        // posting keys and every computed total, so totals can be changed only through the
        // document's own logic.
        block.registerReadOnlyFieldName("locId");
        // The read-only list continues with amtSpell, user, reason, print flag, source fields and
        // posting keys.
        block.registerReadOnlyFieldName("amtSpell");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("reasonId");
        block.registerReadOnlyFieldName("reasonName");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcDocDate");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("vouPostKey");
        block.registerReadOnlyFieldName("depositAmt");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        // beforeDisc ends the list of amount totals; below it come quantity, volume, weight, cost,
        // profit and home-currency totals.
        block.registerReadOnlyFieldName("beforeDisc");

        // The quantity, weight, cost, margin and home-currency totals are also registered as
        // read-only.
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
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeGrandTotal");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("deliveryStatus");
        block.registerReadOnlyFieldName("paymentStatus");

        // discNum was already registered a few lines above. A repeated name makes no difference to
        // which fields end up read-only.
        block.registerReadOnlyFieldName("discNum");
        // balanceAmt is kept read-only along with the other totals.
        block.registerReadOnlyFieldName("balanceAmt");
        // Register other related field(s).
        final String custname = BusinessUtility.getSetting("CUSTNAME");
        // The opposite default to the sub-block settings: a missing CUSTNAME setting leaves name
        // editable. Only a non-null value other than "N", such as "Y", locks it.
        if (custname != null && !"N".equals(custname)) {
            // Locks the customer name so that it cannot be edited in the form.
            block.registerReadOnlyFieldName("name");
        }
        // BILLADDR uses a third rule: only the exact value "Y" keeps the billing address editable.
        final String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
        // A null, "N" or any other value makes every billing address field below read-only. For
        // example, a missing setting locks billAddrKey, addrName, the four address lines and the
        // city, state, country and zone fields.
        if (!"Y".equals(billAddrSetting)) {
            // The billAddrKey lookup is locked together with the address fields, so the billing
            // address cannot be changed by picking another key.
            block.registerReadOnlyFieldName("billAddrKey");
            block.registerReadOnlyFieldName("addrName");
            block.registerReadOnlyFieldName("address1");
            block.registerReadOnlyFieldName("address2");
            block.registerReadOnlyFieldName("address3");
            block.registerReadOnlyFieldName("address4");
            block.registerReadOnlyFieldName("phone");
            block.registerReadOnlyFieldName("cityId");
            block.registerReadOnlyFieldName("stateId");
            block.registerReadOnlyFieldName("countryId");
            block.registerReadOnlyFieldName("zoneId");
            block.registerReadOnlyFieldName("postalcode");
            block.registerReadOnlyFieldName("fax");
        }

        // Add the validator(s).
        block.addValidator(new NotNullValidator("locId", 2));
        // The NotNull checks cover location, organisation, document date, tax, currency and their
        // rates, and discNum. The same second argument is passed to every validator in this class.
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // An array of field names validates a compound key; here custId must exist as a Customer
        // together with the document's orgId.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        // A single field name validates against one key field, here projId against Projmas.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // The two-array form maps entity fields to block fields, so empId2 is checked as an EpEmp
        // empId within the same orgId.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, new String[]{"empId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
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
        // The three-string form names the entity field first and the block field second, so the
        // delivery field dcityId is checked as an EpCity cityId. The same pattern is used for
        // dstateId, dcountryId and dzoneId.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // consignmentStoreId is checked as a Storemas storeId.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "consignmentStoreId", 2));
        // Add the legacy system validator(s).
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));
        // Added after the legacy custId validator, so it runs as a second check on the customer
        // field.
        block.addValidator(new CustomizeCustIdValidator());
        // Add the value automator(s).
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        // Automators react to field changes. Among them: currency for sales documents, tax,
        // document date, discount, customer, employee, both address keys, and the city and state
        // fields for both addresses.
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        // Register the form group(s).
        block.registerFormGroup("sanGroup1", bundle.getString("SAN_GROUP_1"));
        // The seven form groups take their titles from the "san" bundle, so each key SAN_GROUP_1
        // to SAN_GROUP_7 must exist in it; ResourceBundle.getString throws
        // MissingResourceException otherwise.
        block.registerFormGroup("sanGroup2", bundle.getString("SAN_GROUP_2"));
        block.registerFormGroup("sanGroup3", bundle.getString("SAN_GROUP_3"));
        block.registerFormGroup("sanGroup4", bundle.getString("SAN_GROUP_4"));
        block.registerFormGroup("sanGroup5", bundle.getString("SAN_GROUP_5"));
        block.registerFormGroup("sanGroup6", bundle.getString("SAN_GROUP_6"));
        block.registerFormGroup("sanGroup7", bundle.getString("SAN_GROUP_7"));
        // Register the form label pair(s).
        block.registerFormPair("custId", "name");
        // Each pair puts a code field beside its dependent value, such as currId with currRate,
        // taxId with taxRate and dlyAddrKey with daddrName.
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("reasonId", "reasonName");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        // The caller links sub-blocks to the returned block; this method never adds any.
        return block;
    }

    /**
     * Builds the line block. Its configuration is largely repeated in createSalineKitBlock, so a
     * change to one usually needs the same change in the other.
     */
    private Block createSalineBlock() {
        // SalineDBT is passed as the second type, unlike the header block, which passes null.
        final Block block = new Block(Saline.class, SalineDBT.class);

        // Gets its own fresh ApplicationHomeVariable, which is not initialised the way the
        // header's is.
        block.setDefaultsApplier(new SalineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Register the transform support.
        block.addTransformSupport(PQMarks.Storemas_Name());
        // Name transforms cover store, the stock attributes, account, HS code, delivery type, code
        // and zone, project, department, employee, assortment, units and purchase supplier.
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
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        // A transform support pool, set up with the field names lineMsg and colorMap, is placed
        // between the PQMarks and SystemConstantMarks transforms.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        // The SystemConstantMarks transforms cover line type, unit weight unit, complete flag,
        // cash-carry, kit price and quantity flags, and the B2B flag.
        block.addTransformSupport(SystemConstantMarks.Dpline_LineType());
        block.addTransformSupport(SystemConstantMarks.Dpline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks._Cashcarry());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks._B2bFlg());
        // Register the LOV bean mark.
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        // LOVs cover accounts, delivery, HS codes, stock and PLU lookups, units, stock attributes,
        // store, tax, the ten analysis codes and the purchase-side supplier, currency and unit.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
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
        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("purUom", LOVBeanMarks.STKUOM());
        // Any non-null value other than "N" locks both the ratio and the stock quantity. A missing
        // setting leaves them editable.
        final String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        // For example, DISABLEUOMRATIO = "Y" makes uomRatio and stkQty read-only, while "N" or
        // null leaves them editable.
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // A separate variable is used so the change of home app code below does not affect any
        // other block's variable.
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Setting the home app code to "STKMAS" makes the following lookup read the setting from
        // that application's settings rather than from this one.
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        // SLISTPRICE is read per line block build, so the line and kit blocks each make their own
        // lookup.
        final String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        // A missing setting leaves listPrice editable; only a non-null value other than "Y" locks
        // it. For example, "N" locks it and "Y" leaves it editable.
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Costs, unit ID, completion flag and the downstream quantities dpQty through rQty are
        // read-only, so the form cannot change them directly.
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("dpQty");
        block.registerReadOnlyFieldName("doQty");
        block.registerReadOnlyFieldName("invQty");
        block.registerReadOnlyFieldName("rncQty");
        block.registerReadOnlyFieldName("crnQty");
        block.registerReadOnlyFieldName("pickQty");
        block.registerReadOnlyFieldName("rQty");
        // Mark the read only field(s).
        block.registerReadOnlyFieldName("trnMargin");
        block.registerReadOnlyFieldName("margin");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("linePurTotal");
        block.registerReadOnlyFieldName("doDate");
        block.registerReadOnlyFieldName("stdCost");
        // Add the field validator(s).
        block.addValidator(new NotNullValidator("name", 2));
        // Ten NotNull checks cover name, quantities, prices, discount, unit weight, store and the
        // purchase quantities.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        // Checks pluId against the same PLUMASSALECUST source that the pluId LOV uses.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Key order here is {"orgId", "deptId"}, while the header lists {"deptId", "orgId"} for
        // the same entity. Each block keeps its own order.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // The unit is checked in four forms: uom and purUom as Stkuom uomId through the
        // three-argument mapping, uomId directly, and purUomId through the mapping.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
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
        // refStkId is checked as a StkmasCust stkIdCust.
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        // These legacy line validators are given Samas.class, the header type, together with the
        // line field to check.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Samas.class, "storeId"));

        // Add the legacy system validator(s).
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Samas.class, "pluId"));
        // The pluId and stkId legacy checks follow the storeId one, so line fields are checked
        // against header-related information in that order.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Samas.class, "stkId"));


        // Add the value auomator(s).
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // Stock and PLU automators come first, then price, discount and net price, then unit
        // quantity, unit, ratio and stock quantity, then tax, currency, line type, name and the
        // five attributes.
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
        // The purchase side reuses the same automator kinds with the pur* field names passed in,
        // so purPrice, purDiscChr, purDiscNum and purNetPrice follow the same chain as the sale
        // price fields.
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        // The purchase unit automators take purUomQty, purUomRatio and purStkQty in place of the
        // sales unit fields.
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        // Choosing purAccId fills purAccName, purCurrId and purCurrRate. The currency automator
        // that follows refreshes the rate when purCurrId changes on its own.
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        // The kit block is linked under the returned block by the constructor, not here.
        return block;
    }

    /**
     * The reference block has only a DBT type and two locked key fields: no defaults applier,
     * transforms, LOVs, validators or automators.
     */
    private Block createSarefBlock() {
        // SarefDBT is passed as the second type.
        final Block block = new Block(Saref.class, SarefDBT.class);
        // Mark the read only field(s).
        block.registerReadOnlyFieldName("mainRecKey");
        // The two record keys are locked, so reference rows keep their link to the document as
        // loaded.
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Builds the tax block, where each amount is kept in two parallel pairs, currAmt with amt and
     * srcCurrAmt with srcAmt, both driven by the one currRate field.
     */
    private Block createSataxBlock() {
        // SataxDBT is passed as the second type.
        final Block block = new Block(Satax.class, SataxDBT.class);
        // Gets a fresh ApplicationHomeVariable of its own, like the line and kit blocks.
        block.setDefaultsApplier(new SataxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Register the transform support.
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        // Register the LOV bean mark.
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        // The tax LOV is the same OUTPUTTAX bean used by the header and line blocks.
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // Mark the read only field(s).
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // taxRate, amt and srcAmt are read-only, so the user edits the currency amounts and the
        // automators below derive the others.
        block.registerReadOnlyFieldName("taxRate");
        // amt can be filled only by the automators, since the form cannot edit it.
        block.registerReadOnlyFieldName("amt");
        block.registerReadOnlyFieldName("srcAmt");
        block.registerReadOnlyFieldName("oinvRecKey");
        // Add the field validator(s).
        block.addValidator(new NotNullValidator("taxId", 2));
        // refDate is required, along with taxId above.
        block.addValidator(new NotNullValidator("refDate", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        // Add the value automator(s).
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        // Two CurrIdAutomators are registered, one for each amount pair, so a currency change
        // refreshes both currAmt/amt and srcCurrAmt/srcAmt.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        // A rate change goes through one CurrRateAutomator per pair.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        // A change to either currency amount goes through its own CurrAmtAutomator, which updates
        // the matching amt or srcAmt field.
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        return block;
    }

    /**
     * Builds the payment block. Its currency calculator is created before the defaults applier
     * because the applier is given that same instance.
     */
    private Block createSamasPaymentBlock() {
        // SamasPaymentDBT is passed as the second type.
        final Block block = new Block(SamasPayment.class, SamasPaymentDBT.class);
        // Add the calculator(s).
        final Calculator currAmtCalculator = CalculatorMarks.FieldCalculator("currAmt", 0);
        // The calculator is held in a local so that the one registered on the block is the same
        // object handed to the defaults applier below.
        block.addCalculator(currAmtCalculator);
        // A second FieldCalculator is registered for homeAmt with the same second argument. It is
        // not passed to the applier.
        block.addCalculator(CalculatorMarks.FieldCalculator("homeAmt", 0));
        // The applier receives the home variable and the shared currAmt calculator, so it works
        // with the calculator registered on the block rather than a separate copy.
        block.setDefaultsApplier(new SamasPaymentDefaultsApplier(new ApplicationHomeVariable(applicationHome), currAmtCalculator));
        // Register the transform support.
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        // Transforms show the payment method name, the paying user name and the payment status.
        block.addTransformSupport(PQMarks.EpUser_PayUserName());
        block.addTransformSupport(SystemConstantMarks._PayStatus());
        // Register the LOV bean mark.
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // Mark the read only field(s).
        block.registerReadOnlyFieldName("homeAmt");
        // homeAmt is locked and derived from currAmt and currRate by the automators below; payment
        // date, keys, status, paying user and siteNum are also locked.
        block.registerReadOnlyFieldName("payDate");
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("accRecKey");
        block.registerReadOnlyFieldName("payStatus");
        block.registerReadOnlyFieldName("payUserId");
        block.registerReadOnlyFieldName("siteNum");
        // Add the field validator(s).
        block.addValidator(new NotNullValidator("currId", 2));
        // Currency and rate are both required, since the automators below need them to derive
        // homeAmt.
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new ForeignDatabaseValidator(PosPayMethod.class, new String[]{"orgId", "pmId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        // Add the value automator(s).
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "homeAmt"));
        // Rate changes and currency amount changes each update homeAmt, which pairs with the
        // currency automator above.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "homeAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "homeAmt"));
        return block;
    }
    
    /**
     * Builds the kit row block. It repeats most of the line block setup, minus the account,
     * department, employee, project, tax and analysis lookups, and adds read-only price-book and
     * source fields.
     */
    private Block createSalineKitBlock() {
        // SalineKitDBT is passed as the second type.
        final Block block = new Block(SalineKit.class, SalineKitDBT.class);

        // Uses its own defaults applier class, with a fresh home variable.
        block.setDefaultsApplier(new SalineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Register the transform support.
        block.addTransformSupport(PQMarks.Storemas_Name());
        // The kit transforms match the line block's, apart from the account, delivery, project,
        // department, employee and pool entries, which are left out.
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(SystemConstantMarks.Dpline_LineType());
        block.addTransformSupport(SystemConstantMarks.Dpline_UnitWeightUom());
        // Register the LOV bean mark.
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        // The kit LOVs are a subset of the line LOVs, with the same beans used for shared fields
        // such as pluId and stkId.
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
        // The same DISABLEUOMRATIO rule as the line block is read again here, so both blocks lock
        // uomRatio and stkQty together.
        final String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // A copy of the STKMAS lookup is made so kit rows follow the same SLISTPRICE rule as
        // lines.
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        final String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Mark the read only field(s).
        block.registerReadOnlyFieldName("costPrice");
        // minPrice, pbCode, pbPrice, lastPrice, retailNetPrice and the source fields are locked
        // here, in addition to what the line block locks.
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("linePurTotal");
        // pbCode and pbPrice are read-only on kit rows. stdCost is also registered twice in this
        // list; the repeat does not change the result.
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        // Add the field validator(s).
        block.addValidator(new NotNullValidator("name", 2));
        // The NotNull set matches the line block's, so a kit row needs the same fields as a line
        // to pass.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        // The PLU check uses the same source as the kit pluId LOV.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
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
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        // Kit rows also check the purchase supplier and currency within the organisation: purAccId
        // as a Supplier suppId and purCurrId as an EpCurr currId.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, new String[]{"orgId", "purAccId"}, 2));
        // The block fields come second, so orgId is matched to orgId and purCurrId to currId.
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, new String[]{"orgId", "purCurrId"}, 2));
        // Add the legacy system validator(s).
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Samas.class, "storeId"));
        // As on lines, the legacy checks use the header type Samas with the kit row's own field
        // names.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Samas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Samas.class, "stkId"));
        // Add the value automator(s).
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // The sales automator chain matches the line block's except that TaxIdAutomator and the
        // default CurrIdAutomator are not added, so kit rows have no tax or sales currency
        // automation.
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        // The purchase automators are identical to the line block's, so purchase pricing, units
        // and supplier currency behave the same on kit rows.
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        // Linked under salineBlock by the constructor, and only when KITITEM is not "N".
        return block;
    }

    private Block createCustomerCreationBlock() {

        final Block block = new Block(Customer.class, null);
                
        return block;
    }
}
