/*
 * Builds a document-entry application around an Sinvmas header block and its detail blocks. Each
 * create method sets up one block's lookups, read-only fields, validators and automators. The
 * constructor reads system settings, creates all eight blocks, and attaches sub-blocks according
 * to those settings. It then wraps the tree in a Document, registers price privileges, builds the
 * View, and installs menus and actions on it. Afterwards, action opens or adds a document from a
 * passed context, close cleans up the view, and getBlocks exposes the created blocks.
 * applicationHome must be assigned before any block is created, because each create method reads
 * it.
 */
package com.solrolin.app.sinvn;

import com.solrolin.app.enqsinv.SinvlineKitDBT;
import com.bririren.beans.Csaccmas;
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
import com.bririren.pst.entity.Paytype;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Sinvclr;
import com.bririren.pst.entity.Sinvgr;
import com.bririren.pst.entity.Sinvline;
import com.bririren.pst.entity.SinvlineKit;
import com.bririren.pst.entity.Sinvmas;
import com.bririren.pst.entity.Sinvother;
import com.bririren.pst.entity.Sinvref;
import com.bririren.pst.entity.Sinvtax;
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
import com.bririren.pst.entity.StkmasSupp;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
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

public class SINVN extends AbstractApplication {
    
    /**
     * Shared logger; close writes any cleanup failure here.
     */
    private static final Log LOG = LogFactory.getLog(SINVN.class);
    
    /**
     * Loaded from base name "sinvn" with the framework's app bundle control. As a field
     * initializer it runs before the constructor body, so the create methods and the
     * ViewSourceAction label can already read it. ResourceBundle.getString throws
     * MissingResourceException for an absent key, which aborts construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sinvn", BundleControl.getAppBundleControl());
    /**
     * Identity of this application: app code, charset, location, organisation and user. It is
     * passed to every defaults applier and to the setting and privilege lookups, and it is added
     * to the document as a value context.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root of the block tree. The Document is built from it, and every block except the kit block
     * is attached directly under it.
     */
    private final Block sinvmasBlock;
    private final Block sinvclrBlock;
    /**
     * Line block. When kit items are enabled, the kit block is attached under this block rather
     * than under the header.
     */
    private final Block sinvlineBlock;
    private final Block sinvlineKitBlock;
    private final Block sinvotherBlock;
    private final Block sinvrefBlock;
    private final Block sinvgrBlock;
    private final Block sinvtaxBlock;
    /**
     * Built once, after all sub-blocks are attached; action delegates its open and add calls to
     * it.
     */
    private final Document document;
    /**
     * Built from the document and the app config. Every menu, component and menu item is installed
     * on it, and close cleans it up.
     */
    private final View documentView;
    
    /**
     * Standalone entry point: with a null source, all five identity values come from
     * EpbSharedObjects.
     */
    public SINVN() {
        this(null);
    }
    
    /**
     * Each of the five ApplicationHome arguments repeats the same null test, so either the source
     * supplies all of them or EpbSharedObjects does. The app code is the simple class name
     * "SINVN", which the TRANSFER app settings are later looked up under.
     */
    public SINVN(ApplicationHome sourceApplicationHome) {
        this.applicationHome = new ApplicationHome(
                SINVN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        
        // Settings are read once here. They decide which sub-blocks get attached, and KITITEM is
        // also reused at the end to decide whether kit actions are installed.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String taxSetting = BusinessUtility.getSetting("MASTAX");
        String refSetting = BusinessUtility.getSetting("MASREF");
        // Blocks are created only after applicationHome is assigned, because the create methods
        // read this.applicationHome; reversing the order would pass null into defaults appliers
        // and setting lookups. All eight blocks are always created; the settings only decide which
        // ones are attached.
        this.sinvmasBlock = createSinvmasBlock();
        this.sinvclrBlock = createSinvclrBlock();
        this.sinvlineBlock = createSinvlineBlock();
        this.sinvlineKitBlock = createSinvlineKitBlock();
        this.sinvotherBlock = createSinvotherBlock();
        this.sinvrefBlock = createSinvrefBlock();
        this.sinvgrBlock = createSinvgrBlock();
        this.sinvtaxBlock = createSinvtaxBlock();
        
        // Add blocks
        this.sinvmasBlock.addSubBlock(this.sinvlineBlock);
        // The ref block is attached unless MASREF is exactly "N". A null setting counts as
        // enabled, since "N".equals(null) is false and the null test lets it through anyway.
        // Example: null attaches it, "Y" attaches it, and only "N" leaves it out.
        if (refSetting == null || !"N".equals(refSetting)) {
            this.sinvmasBlock.addSubBlock(this.sinvrefBlock);
        }
        // The gr, other and clr blocks are attached unconditionally. The header therefore always
        // has the line, gr, other and clr sub-blocks, with ref and tax added between them when
        // enabled, in the order line, ref, gr, tax, other, clr.
        this.sinvmasBlock.addSubBlock(this.sinvgrBlock);
        // Same rule as for ref: only an explicit "N" in MASTAX leaves the tax block out, and null
        // keeps it.
        if (taxSetting == null || !"N".equals(taxSetting)) {
            this.sinvmasBlock.addSubBlock(this.sinvtaxBlock);
        }
        this.sinvmasBlock.addSubBlock(this.sinvotherBlock);
        this.sinvmasBlock.addSubBlock(this.sinvclrBlock);
        // Kit lines nest under the line block, not the header. A null KITITEM also attaches them,
        // because "N".equals(null) is false. The condition at the end of the constructor has the
        // same effect, so kit actions are installed exactly when this block is attached.
        if (!"N".equals(kititemSetting)) {
            this.sinvlineBlock.addSubBlock(this.sinvlineKitBlock);
        }
        
        
        // The Document wraps the block tree as it stands at this point, so every sub-block must be
        // attached before this line. The application home is added as a value context so the
        // document's components can read the identity values.
        this.document = new Document(this.sinvmasBlock);
        this.document.addValueContext(this.applicationHome);
        
        // Maps field names to privilege codes: amounts and costs go to PURPRICE, retail figures to
        // RETAILPRICE, and listPrice to LISTPRICE. Registration is by name only, so one entry
        // covers any block with that field, header totals and line prices alike. It is set on the
        // document before the view is built from it.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        this.document.setSecurityControl(securityControl);
        
        // This one Properties object is passed to the view builder, the input action and every
        // transfer action, so they all share one configuration.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        
        // Each function group is built from the view and a fixed int array, and its actions are
        // then installed as a menu under the group's name. Editing an array changes which entries
        // that group contributes.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
            0, 1, 2, 3, 4, 5, 11, 12, 13
        });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
            1, 3, 4, 7, 9, 10, 11, 12, 13, 14, 15, 16
        });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{
            0, 8
        });
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        // Shortcut actions are installed on the header block's components with false as the last
        // argument, whereas the input and transfer actions below pass true.
        DocumentViewBuilder.installComponents(documentView, sinvmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        
        // Although installed on the header's component, the input action is given the line block
        // and the "SINVN" code, so its input is aimed at the lines.
        DocumentViewBuilder.installComponent(documentView, sinvmasBlock, new DefaultInputAction(documentView, sinvlineBlock, appConfig, "SINVN"), true);


        // Transfer sources 1 to 5 are each switched on by the TRANSFER app setting at that index,
        // for this app, location and organisation. Only an exact "Y" installs the action; null or
        // any other value leaves it off. Example: a "Y" at index 2 alone installs only the Rns
        // transfer among the five.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(documentView, sinvmasBlock, new TransferFromGrAction(documentView, sinvmasBlock, appConfig), true);
        }
        
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 2))) {
            DocumentViewBuilder.installComponent(documentView, sinvmasBlock, new TransferFromRnsAction(documentView, sinvmasBlock, appConfig), true);
        }
        
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 3))) {
            DocumentViewBuilder.installComponent(documentView, sinvmasBlock, new TransferFromWgrAction(documentView, sinvmasBlock, appConfig), true);
        }

        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 4))) {
            DocumentViewBuilder.installComponent(documentView, sinvmasBlock, new TransferFromWrnsAction(documentView, sinvmasBlock, appConfig), true);
        }
        
        // These four transfer actions are installed with no setting check. The Arapdtl one is
        // given only the view and config, without a block.
        DocumentViewBuilder.installComponent(documentView, sinvmasBlock, new TransferFromMlsinvAction(documentView, sinvmasBlock, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, sinvmasBlock, new TransferFromShippchgAction(documentView, sinvmasBlock, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, sinvmasBlock, new TransferFromGrCostDistAction(documentView, sinvmasBlock, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, sinvmasBlock, new TransferFromArapdtlAction(documentView, appConfig), true);

        // Index 5 is checked after the unconditional actions, so when enabled the Trucknote
        // transfer is the last one installed on the header.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 5))) {
            DocumentViewBuilder.installComponent(documentView, sinvmasBlock, new TransferFromTrucknoteAction(documentView, sinvmasBlock, appConfig), true);
        }


        // Opens the source document of a gr row using the "GRN" code and the row's grmasRecKey and
        // grLocId fields, labelled from the VIEW_GR bundle key. grmasRecKey is read-only in the gr
        // block, so users cannot alter the link this action follows.
        Action viewSourceActionForGr = new ViewSourceAction(documentView, sinvgrBlock, 0, "GRN", "grmasRecKey", "grLocId", bundle.getString("VIEW_GR"));
        // One action instance per block is shared between its component and its menu item, so both
        // entries invoke the same object.
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, sinvlineBlock);
        Action stockQuantityActionForSinvgr = new StockQuantityAction(documentView, sinvgrBlock);

        // Components are installed first, then menu items. In the gr block the view-source action
        // precedes the stock action in both places.
        DocumentViewBuilder.installComponent(documentView, sinvlineBlock, stockQuantityActionForLine);
        
        DocumentViewBuilder.installComponent(documentView, sinvgrBlock, viewSourceActionForGr);
        DocumentViewBuilder.installComponent(documentView, sinvgrBlock, stockQuantityActionForSinvgr);
        
        DocumentViewBuilder.installMenuItem(documentView, sinvlineBlock, new Action[]{stockQuantityActionForLine});
        DocumentViewBuilder.installMenuItem(documentView, sinvgrBlock, new Action[]{viewSourceActionForGr});
        DocumentViewBuilder.installMenuItem(documentView, sinvgrBlock, new Action[]{stockQuantityActionForSinvgr});
        
        // Same effect as the test used when attaching the kit block; !"N".equals(null) is already
        // true, so the null check changes nothing. Keeping the two conditions in step means no kit
        // action is installed for a block that is absent from the tree.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(documentView, sinvlineKitBlock);
            DocumentViewBuilder.installComponent(documentView, sinvlineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(documentView, sinvlineKitBlock, new Action[]{stockQuantityActionForKit});
        }
    }
    
    /**
     * Returns the identity built in the constructor, not the source home passed to it.
     */
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }
    
    /**
     * Returns the single view built in the constructor; every call yields the same instance.
     */
    public View getApplicationView() {
        return this.documentView;
    }
    
    /**
     * Returns all eight blocks in a fixed order on a new array each call. This includes the ref,
     * tax and kit blocks even when the settings left them out of the document tree.
     */
    public Block[] getBlocks() {
        return new Block[]{this.sinvmasBlock, this.sinvlineBlock, this.sinvrefBlock, this.sinvlineKitBlock, this.sinvgrBlock, this.sinvotherBlock, this.sinvtaxBlock, this.sinvclrBlock};
    }

    /**
     * closeCondition is not consulted. Returns 0 after cleanup succeeds, and 1 if cleanup throws
     * anything, Error included. The throwable is logged and swallowed, so callers see only the
     * return code.
     */
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable e) {
            LOG.error(this, e);
            return 1;
        }
    }
    
    /**
     * Dispatches on the context type. Any other type, or an open context carrying neither a
     * compound view nor sample beans, does nothing. Every path returns null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A compound view takes precedence over sample beans; both branches pass the same
            // position and edit flag.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // Adding uses only the context's compound view; no position or edit flag is involved.
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    private Block createSinvmasBlock() {
        // The header is the only block created with a null second argument; each detail block
        // supplies its own DBT class.
        Block block = new Block(Sinvmas.class, null);
        // Unlike the detail blocks, the header's ApplicationHomeVariable is filled through
        // initializeApplicationHomeVariable with org, location, charset, user and app code before
        // the defaults applier receives it.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new SinvmasDefaultsApplier(applicationHomeVariable));

        // Name transforms for the header's code fields, including the delivery-side city, state,
        // country and zone names. The contact-account transform is told its field name, contAccId,
        // explicitly.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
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
        block.addTransformSupport(PQMarks.Accmas_ContAccName("contAccId"));
        block.addTransformSupport(PQMarks.Paytype_Name());
        // System constants cover statusFlg and the print, consignment, tax, transaction and
        // tax-only flags.
        block.addTransformSupport(SystemConstantMarks.Sinvmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TransactionFlg());
        block.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
        
        // LOV beans are registered by field name. Billing and delivery variants share one bean
        // each; for example, countryId and dcountryId both use COUNTRY. suppId uses SUPPLIEREDIT
        // and taxId uses INPUTTAX.
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIEREDIT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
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
        block.registerLOVBean("contAccId", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("payId",LOVBeanMarks.PAYTYPE());

        // Identity, status, posting keys and all totals are read-only. discNum is both locked here
        // and required non-null below, so its value must come from somewhere other than user
        // entry.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("amtSpell");
        block.registerReadOnlyFieldName("discNum");
        // Discount fields are locked only when CHANGEPRICE is "Y" and the user lacks the SINV
        // CHANGEPRICE privilege at this location. Example: setting "Y" with privilege false makes
        // discChr and lumpsumDisc read-only. With the setting null or "N", the privilege is never
        // queried.
        String changePriceSetting = BusinessUtility.getAppSetting(this.applicationHome,"CHANGEPRICE");
        if(changePriceSetting != null&&"Y".equals(changePriceSetting)){
            boolean changePricePri = BusinessUtility.checkPrivilege(this.applicationHome.getUserId(),this.applicationHome.getLocId(),"SINV","CHANGEPRICE");
            if(!changePricePri){
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("lumpsumDisc");
            }
        }
        
        // CUSTNAME setting locks the name field
        String custnameSetting = BusinessUtility.getAppSetting(this.applicationHome, "CUSTNAME");
        // Only an exact "Y" locks name; null or any other value leaves it editable.
        if ("Y".equals(custnameSetting)){
            block.registerReadOnlyFieldName("name");
        }
        
        block.registerReadOnlyFieldName("vouPostKey");
        block.registerReadOnlyFieldName("valPostKey");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("totalCost");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeGrandTotal");
       
        // Required header fields. The trailing 2 is passed unchanged to every NotNullValidator and
        // ForeignDatabaseValidator in this file.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Lookup checks against master tables, keyed by a single field or by a field together with
        // orgId. The four two-name forms near the end pair each d-prefixed delivery field with the
        // plain field name of the same entity, so delivery codes are checked against the same
        // tables as the billing ones.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat1.class, "purcat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat2.class, "purcat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat3.class, "purcat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId","dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // Header-level related-information check driven by suppId, with both remaining arguments
        // null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));

        // Automators are added in a fixed order. The framework supplier automator is followed
        // immediately by CustomizeSuppIdAutomator.
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        // When BASELINEDATE is "A", CustomizeRefDateAutomator is inserted after the doc-date
        // automator and before the term automator. Any other value, null included, leaves it out.
        String baselinedateSetting = BusinessUtility.getAppSetting(this.applicationHome, "BASELINEDATE");
        if ("A".equals(baselinedateSetting)) {
            block.addAutomator(new CustomizeRefDateAutomator());
        }
        block.addAutomator(AutomatorMarks.TermIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        block.addAutomator(new CustomizeSuppIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomatorForPurDocument());

        // Group captions come from bundle keys SINVN_GROUP_1 to SINVN_GROUP_7; an absent key
        // throws during construction.
        block.registerFormGroup("sinvnGroup1", bundle.getString("SINVN_GROUP_1"));
        block.registerFormGroup("sinvnGroup2", bundle.getString("SINVN_GROUP_2"));
        block.registerFormGroup("sinvnGroup3", bundle.getString("SINVN_GROUP_3"));
        block.registerFormGroup("sinvnGroup4", bundle.getString("SINVN_GROUP_4"));
        block.registerFormGroup("sinvnGroup5", bundle.getString("SINVN_GROUP_5"));
        block.registerFormGroup("sinvnGroup6", bundle.getString("SINVN_GROUP_6"));
        block.registerFormGroup("sinvnGroup7", bundle.getString("SINVN_GROUP_7"));

        // Pairs placed side by side on the form: each code with its name or rate, and each address
        // key with its address name.
        block.registerFormPair("suppId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("suppId", "name");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");

        return block;
    }

    /**
     * Line block: it has its own DBT class and defaults applier, plus stock, UOM, attribute,
     * category, delivery and account lookups.
     */
    private Block createSinvlineBlock() {
        Block block = new Block(Sinvline.class, SinvlineDBT.class);

        // As in the kit, other and tax blocks, the defaults applier gets a new
        // ApplicationHomeVariable that, unlike the header's, is not passed through
        // initializeApplicationHomeVariable.
        block.setDefaultsApplier(new SinvlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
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
        // The brand transform and the eight category transforms from Stkmas are repeated
        // identically in the kit block.
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        // Sets up a transform-support pool from TmpQtydtl with the names lineMsg and colorMap,
        // between the Stkmas transforms and the system constants.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg","colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Sinvline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sinvline_UnitWeightUom());
        // The kit price and kit quantity flags and completeFlg are registered only here. The kit
        // block carries just the line-type and unit-weight constants.
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        
        // pluId uses PLUMASPURSUPP, the same name given to the PluIdValidator below, so the lookup
        // and the check refer to one source name.
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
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
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());

        // Keys, source links, stock attribute ids, tax rate and line totals are read-only, leaving
        // them to automators, defaults or transfers rather than typing.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        // DISABLEUOMRATIO reads the opposite way to MASTAX and MASREF: null leaves uomRatio and
        // stkQty editable, and only a non-null value other than "N" locks them. Example: null
        // gives editable, "N" gives editable, "Y" gives read-only.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if(disableUomRatio!=null && !"N".equals(disableUomRatio)){
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // Same CHANGEPRICE rule as the header, but here it locks listPrice, discChr and netPrice.
        // The setting and privilege are queried again in every block that applies the rule.
        String changePriceSetting = BusinessUtility.getAppSetting(this.applicationHome,"CHANGEPRICE");
        if(changePriceSetting != null&&"Y".equals(changePriceSetting)){
            boolean changePricePri = BusinessUtility.checkPrivilege(this.applicationHome.getUserId(),this.applicationHome.getLocId(),"SINV","CHANGEPRICE");
            if(!changePricePri){
                 block.registerReadOnlyFieldName("listPrice");
                 block.registerReadOnlyFieldName("discChr");
                 block.registerReadOnlyFieldName("netPrice");
            }
        }
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("scrnQty");
        block.registerReadOnlyFieldName("sdrnQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("completeFlg");


        // Required line values: besides quantities and prices, storeId and unitWeight must be
        // filled.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uomId is validated against Stkuom twice: once with the uom field matched to uomId, and
        // once on its own.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attribute checks work at two levels. The stock-specific tables take stkId with stkattr1
        // or stkattr2, and the detail tables take stkattr3Id to stkattr5Id with the matching
        // value. Each attribute id is then also checked by itself.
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
        block.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        // Three related-information checks tie storeId, pluId and stkId on each line to the
        // Sinvmas header.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sinvmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sinvmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sinvmas.class, "stkId"));

        // Line automators run in this order: stock and PLU, then list, discount and net price,
        // then UOM and quantities, then tax, line type, name and attributes.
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
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        return block;
    }

    /**
     * Kit block: mirrors the line block's stock, UOM and price setup, but omits the account,
     * department, employee, project, tax, delivery and analysis lookups.
     */
    private Block createSinvlineKitBlock() {
        Block block = new Block(SinvlineKit.class, SinvlineKitDBT.class);
        block.setDefaultsApplier(new SinvlineKitDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));

        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        block.addTransformSupport(SystemConstantMarks.Sinvline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sinvline_UnitWeightUom());

        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        // Applies the same DISABLEUOMRATIO and CHANGEPRICE rules as the line block, evaluated
        // separately for kit rows.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if(disableUomRatio!=null && !"N".equals(disableUomRatio)){
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        String changePriceSetting = BusinessUtility.getAppSetting(this.applicationHome,"CHANGEPRICE");
        if(changePriceSetting != null&&"Y".equals(changePriceSetting)){
            boolean changePricePri = BusinessUtility.checkPrivilege(this.applicationHome.getUserId(),this.applicationHome.getLocId(),"SINV","CHANGEPRICE");
            if(!changePricePri){
                 block.registerReadOnlyFieldName("listPrice");
                 block.registerReadOnlyFieldName("discChr");
                 block.registerReadOnlyFieldName("netPrice");
            }
        }
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");

        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        
        // Same required fields and stock validators as the lines, without the project, department,
        // employee, account, tax or delivery checks.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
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
        block.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sinvmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sinvmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Sinvmas.class, "stkId"));

        // Matches the line automator list except that TaxIdAutomator is not added.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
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

        return block;
    }

    /**
     * Ref block: no defaults applier, lookups or validators; only the two parent keys are locked.
     */
    private Block createSinvrefBlock() {
        Block block = new Block(Sinvref.class, SinvrefDBT.class);

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        return block;
    }

    /**
     * Other-charge block with its own defaults applier and lookups for accounts, terms, payment
     * types, currencies and analysis codes.
     */
    private Block createSinvotherBlock() {
        Block block = new Block(Sinvother.class, SinvotherDBT.class);

        block.setDefaultsApplier(new SinvotherDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Csaccmas_AccName());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Paytype_Name());
        // The contact-account name transform is given contAcc here, whereas the header passes
        // contAccId.
        block.addTransformSupport(PQMarks.Accmas_ContAccName("contAcc"));
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(SystemConstantMarks.Nrinother_AccType());
        
        block.registerLOVBean("accId", LOVBeanMarks.CSACCMAS2());
        block.registerLOVBean("termId",LOVBeanMarks.TERM());
        block.registerLOVBean("deptId",LOVBeanMarks.DEPT());
        block.registerLOVBean("empId",LOVBeanMarks.EMP());
        block.registerLOVBean("projId",LOVBeanMarks.PROJMAS());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());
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

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // dr, cr and srcAmt are read-only. The two CustomizeCurrAmtAutomator entries below name dr
        // and cr as their last field.
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("srcAmt");

        block.addValidator(new NotNullValidator("accType", 2));
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("description", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Csaccmas.class, new String[]{"accId", "orgId"}, 2));
        // The Accmas check takes two key arrays: accId with orgId, and contAcc with orgId.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId","orgId"}, new String[]{"contAcc","orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Paytype.class, "payId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));

        // Tax, currency and amount automators here are the Customize classes rather than the
        // AutomatorMarks ones. The amount automator is added twice: currDr with dr, and currCr
        // with cr.
        block.addAutomator(new CustomizeTaxIdAutomator());
        block.addAutomator(new CustomizeTaxRateAutomator());
        block.addAutomator(new CustomizeCurrIdAutomator());
        block.addAutomator(new CustomizeCurrRateAutomator());
        block.addAutomator(new CustomizeCurrAmtAutomator("currDr", "currRate", "dr"));
        block.addAutomator(new CustomizeCurrAmtAutomator("currCr", "currRate", "cr"));

        return block;
    }

    /**
     * Gr block: its keys, links, stock, name, UOM and currency fields are locked. hsId is the only
     * field given an LOV.
     */
    private Block createSinvgrBlock() {
        Block block = new Block(Sinvgr.class, SinvgrDBT.class);
        
        block.addTransformSupport(PQMarks.Stkhs_Name());

        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("grmasRecKey");
        block.registerReadOnlyFieldName("grlineRecKey");
        block.registerReadOnlyFieldName("grInvPostKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("grDocId");
        block.registerReadOnlyFieldName("grLineNo");
        block.registerReadOnlyFieldName("stkId");
        block.registerReadOnlyFieldName("name");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("currId");
        block.registerReadOnlyFieldName("currRate");

        // Only hsId is checked against a master table, matching its LOV; the locked fields have no
        // validators here.
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));

        return block;
    }

    /**
     * Tax block with its own defaults applier; amt and srcAmt are read-only.
     */
    private Block createSinvtaxBlock() {
        Block block = new Block(Sinvtax.class, SinvtaxDBT.class);
        block.setDefaultsApplier(new SinvtaxDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));

        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());

        // The tax-sign constant is the only transform support in this block.
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("amt");
        block.registerReadOnlyFieldName("srcAmt");

        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("refDate", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));

        // The supplier automator is configured with the accId, accName, currId and currRate field
        // names.
        block.addAutomator(AutomatorMarks.SuppIdAutomator("accId", "accName", "currId", "currRate"));
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        // Each currency automator is registered twice with the same currId and currRate: once for
        // currAmt with amt, and once for srcCurrAmt with srcAmt. Each amount pair therefore has
        // its own instance.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));

        return block;
    }

    private Block createSinvclrBlock() {
        // recKey through gainlossAmt are all read-only, while clrCurrOpenAmt and currOpenAmt do
        // not appear on that list.
        Block block = new Block(Sinvclr.class, SinvclrDBT.class);

        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Accmas_RefName());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());

        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("dtlRecKey");
        block.registerReadOnlyFieldName("itemDate");
        block.registerReadOnlyFieldName("accId");
        block.registerReadOnlyFieldName("itemRef");
        block.registerReadOnlyFieldName("currId");
        block.registerReadOnlyFieldName("currRate");
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("openAmt");
        block.registerReadOnlyFieldName("clrOpenAmt");
        block.registerReadOnlyFieldName("refId");
        block.registerReadOnlyFieldName("empId");
        block.registerReadOnlyFieldName("projId");
        block.registerReadOnlyFieldName("deptId");
        block.registerReadOnlyFieldName("anaId1");
        block.registerReadOnlyFieldName("anaId2");
        block.registerReadOnlyFieldName("anaId3");
        block.registerReadOnlyFieldName("anaId4");
        block.registerReadOnlyFieldName("anaId5");
        block.registerReadOnlyFieldName("anaId6");
        block.registerReadOnlyFieldName("anaId7");
        block.registerReadOnlyFieldName("anaId8");
        block.registerReadOnlyFieldName("anaId9");
        block.registerReadOnlyFieldName("anaId10");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("gainlossAmt");
        
        // accId and currRate are required even though both are read-only here, so a row lacking
        // them cannot be completed by typing and fails validation.
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));

        // Each automator pairs an open amount with currRate and a locked field: clrCurrOpenAmt
        // with clrOpenAmt, and currOpenAmt with openAmt.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("clrCurrOpenAmt", "currRate", "clrOpenAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currOpenAmt", "currRate", "openAmt"));

        // Calculators for the two open amounts, labelled from bundle keys
        // CALCULATOR_CLR_CURR_OPEN_AMT and CALCULATOR_CURR_OPEN_AMT.
        block.addCalculator(CalculatorMarks.FieldCalculator("clrCurrOpenAmt", bundle.getString("CALCULATOR_CLR_CURR_OPEN_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("currOpenAmt", bundle.getString("CALCULATOR_CURR_OPEN_AMT")));

        return block;
    }
}
