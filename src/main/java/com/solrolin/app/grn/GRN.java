/*
 * Assembles an editable header-and-lines document from a tree of Blocks and wraps it in a
 * framework application. The constructor builds nine blocks, each with its own defaults applier,
 * name lookups, list-of-values beans, read-only fields, validators and automators. It then hangs
 * the line, reference, charge, tax and QC blocks under the header, and attaches kit, distribution
 * and batch blocks under the line block only when global settings allow. Next it registers
 * price-field privileges, builds the view from the app config, and installs menus and actions.
 * Afterwards action() routes open and add requests into the document, and close() tears the view
 * down.
 */
package com.solrolin.app.grn;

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
import com.bririren.pst.entity.Grchg;
import com.bririren.pst.entity.Grline;
import com.bririren.pst.entity.GrlineBatch;
import com.bririren.pst.entity.GrlineDist;
import com.bririren.pst.entity.GrlineKit;
import com.bririren.pst.entity.Grmas;
import com.bririren.pst.entity.Grref;
import com.bririren.pst.entity.Grtax;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Qcmas;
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
 * Every field is final and set exactly once in the constructor, so an instance is fully wired when
 * construction returns; nothing here rebuilds blocks or the view later.
 */
public class GRN extends AbstractApplication {

    /**
     * Used only by close() to log a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(GRN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is already loaded when
     * createGrmasBlock() reads its form-group titles from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("grn", BundleControl.getAppBundleControl()); // NOI18N
    /**
     * Identity (app code, charset, location, organisation, user) for this instance; the create
     * methods read it, so it must be assigned before any block is built.
     */
    private final ApplicationHome applicationHome;
    
    // document related fields
    private final Block grmasBlock;
    /**
     * Read-only block, as set at the end of the constructor; attached under the header block.
     */
    private final Block qcmasBlock;
    private final Block grlineBlock;
    /**
     * Always created, but attached under the line block only when the DISTRIBUTION setting is not
     * exactly "N".
     */
    private final Block grlineDistBlock;
    /**
     * Always created, but attached under the line block only when the KITITEM setting is not
     * exactly "N".
     */
    private final Block grlineKitBlock;
    /**
     * Always created, but attached under the line block only when the MASBATCH setting is not
     * exactly "N".
     */
    private final Block grlineBatchBlock;
    private final Block grrefBlock;
    private final Block grchgBlock;
    private final Block grtaxBlock;
    /**
     * Rooted at grmasBlock; it reaches the other blocks only through the sub-block links made in
     * the constructor.
     */
    private final Document document;
    /**
     * Built once from the document and the loaded app config; every menu, component and action in
     * the constructor is installed on this view.
     */
    private final View documentView;

    /**
     * Passing null makes every identity value come from EpbSharedObjects rather than from a
     * calling application.
     */
    public GRN() {
        this(null);
    }

    /**
     * When started from another application, its charset, location, organisation and user are
     * reused; when sourceApplicationHome is null, each value falls back to EpbSharedObjects
     * instead.
     */
    public GRN(ApplicationHome sourceApplicationHome) {
        // Each of the four values is picked independently by the same null test. The app code is
        // always the class's simple name, "GRN", and later setting lookups use it.
        applicationHome = new ApplicationHome(
                GRN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // These settings decide which optional sub-blocks get attached below. Only the exact
        // string "N" disables one; null, "Y", an empty string or lower-case "n" all leave it
        // enabled.
        String settingOfKititem = BusinessUtility.getSetting("KITITEM");
        String settingOfDistribution = BusinessUtility.getSetting("DISTRIBUTION");
        BusinessUtility.getSetting("MASTAX");
        BusinessUtility.getSetting("MASREF");
        String settingOfMasbatch = BusinessUtility.getSetting("MASBATCH");

        // document related components creation
        this.grmasBlock = this.createGrmasBlock();
        this.qcmasBlock = this.createQcmasBlock();
        this.grlineBlock = this.createGrlineBlock();
        this.grlineDistBlock = this.createGrlineDistBlock();
        this.grlineKitBlock = this.createGrlineKitBlock();
        this.grlineBatchBlock = createGrlineBatchBlock();
        this.grrefBlock = this.createGrrefBlock();
        this.grchgBlock = this.createGrchgBlock();
        this.grtaxBlock = this.createGrtaxBlock();
        // Five children go under the header: lines, references, charges, tax and QC. The order of
        // these calls is the order in which the sub-blocks are registered.
        this.grmasBlock.addSubBlock(grlineBlock);
        this.grmasBlock.addSubBlock(grrefBlock);
        this.grmasBlock.addSubBlock(grchgBlock);
        this.grmasBlock.addSubBlock(grtaxBlock);
        this.grmasBlock.addSubBlock(qcmasBlock);
        // Example: KITITEM null → "N".equals(null) is false → kit block attached; KITITEM "N" →
        // skipped, and the kit block still exists but is unreachable from the document.
        if(settingOfKititem==null || !"N".equals(settingOfKititem)){
            this.grlineBlock.addSubBlock(grlineKitBlock);
        }
        // Same rule as for kits: distribution lines hang under each goods line unless DISTRIBUTION
        // is exactly "N".
        if(settingOfDistribution==null || !"N".equals(settingOfDistribution)){
            this.grlineBlock.addSubBlock(grlineDistBlock);
        }
        
        // Batch lines follow the same rule through the MASBATCH setting.
        if(settingOfMasbatch==null || !"N".equals(settingOfMasbatch)){
            this.grlineBlock.addSubBlock(grlineBatchBlock);
        }
        // The header block is the root, so the document covers only the blocks linked into the
        // tree above.
        this.document = new Document(this.grmasBlock);
        // Adds this instance's identity as a value context on the document, alongside anything the
        // framework supplies.
        this.document.addValueContext(this.applicationHome);
        // Links field names to privilege codes. The keys are bare field names with no block named,
        // so a name such as discNum, used by both the header and line blocks, is covered by one
        // registration.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        // totalRetail and retailNetPrice fall under RETAILPRICE and listPrice under LISTPRICE;
        // every other registered price or total field uses PURPRICE.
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
        
        // Set before the view is built, so the builder gets a document that already carries its
        // security control.
        this.document.setSecurityControl(securityControl);
        // Loaded once. The same Properties go to the view builder, the default input action and
        // the transfer actions, so they all read one configuration.
        Properties prop = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, prop);

        // The int array picks which of the group's functions are included. Editing it changes
        // which transition entries appear in the installed menu.
        DocumentTransitionFunctionGroup grnDocTransFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{
                    0, 1, 2, 3, 4, 5, 11, 12, 13
                });
        DocumentViewBuilder.installMenu(this.documentView, grnDocTransFunctionGroup.getName(),
                grnDocTransFunctionGroup.getActions());

        // Selects a subset of the helper functions by index for the helper menu; the indexes are
        // positions in that group, not codes defined here.
        DocumentHelperFunctionGroup grnDocHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{
                    1, 3, 4, 7, 9, 10, 11, 12, 13, 14, 15, 16
                });
        DocumentViewBuilder.installMenu(this.documentView, grnDocHelperFunctionGroup.getName(),
                grnDocHelperFunctionGroup.getActions());

        // Only two batch functions are selected, by index, for the batch menu.
        DocumentBatchFunctionGroup grnDocBatchFunctionGroup = new DocumentBatchFunctionGroup(this.documentView, new int[]{
                    0, 8
                });
        DocumentViewBuilder.installMenu(this.documentView, grnDocBatchFunctionGroup.getName(),
                grnDocBatchFunctionGroup.getActions());

        // Shortcut actions are installed as components on the header block; the trailing false
        // differs from the true passed for the input and transfer actions below.
        DocumentShortcutFunctionGroup grnShortcutGroup = new DocumentShortcutFunctionGroup(this.documentView);
        DocumentViewBuilder.installComponents(this.documentView, this.grmasBlock, grnShortcutGroup.getActions(),
                false);

        // Installed on the header block but given the line block, so it presumably feeds input
        // into the lines. "GRN" matches this application's app code.
        DocumentViewBuilder.installComponent(this.documentView, this.grmasBlock, new DefaultInputAction(
                this.documentView, this.grlineBlock, prop, "GRN"), true);

        // Unlike the block settings above, this needs an exact "Y": a null or any other value for
        // TRANSFER entry 1 leaves the transfer action out.
        if ("Y".equals(BusinessUtility.getAppSetting(
                applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(this.documentView, this.grmasBlock, new TransferFromPoAction(
                    this.documentView, prop), true);
        }

        // Same exact-"Y" rule, read from entry 2 of the TRANSFER app setting.
        if ("Y".equals(BusinessUtility.getAppSetting(
                applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 2))) {
            DocumentViewBuilder.installComponent(this.documentView, this.grmasBlock, new TransferFromSpAction(
                    this.documentView, prop), true);
        }
        
        // Installed with no setting check, so this transfer action is present in every instance.
        DocumentViewBuilder.installComponent(this.documentView, this.grmasBlock, new TransferFromBillingAction(
                this.documentView, prop), true);
        
        // Each Action is created once and reused for both its component and its menu item. The two
        // controls share one Swing Action, so enabling or disabling it affects both.
        Action grlineDistributeAction = new GrlineDistributeAction(this.documentView, this.grlineBlock);
        // These line-block actions are created and installed without checking MASBATCH or
        // DISTRIBUTION, so they appear even when the batch or distribution block is not attached.
        Action grlineAutoGenBatchAction = new GrlineAutoGenBatchAction(this.documentView, this.grlineBlock);
        Action grlineBatchClearAction = new GrlineBatchClearAction(this.documentView, this.grlineBlock);
        Action stockQuantityForGrline = new StockQuantityAction(this.documentView, this.grlineBlock);
        // Bound to the QC block; the 0 and "IQCN" arguments are passed through to ViewSourceAction
        // as they stand.
        Action viewSourceActionForQcmas = new ViewSourceAction(this.documentView, qcmasBlock,
                0, "IQCN");
        
        // The distribute and stock-quantity components get no trailing true flag, while the batch
        // generate and clear components are installed with true.
        DocumentViewBuilder.installComponent(this.documentView, this.grlineBlock, grlineDistributeAction);
        DocumentViewBuilder.installComponent(this.documentView, this.grlineBlock, grlineAutoGenBatchAction, true);
        DocumentViewBuilder.installComponent(this.documentView, this.grlineBlock, grlineBatchClearAction, true);
        DocumentViewBuilder.installComponent(this.documentView, this.grlineBlock, stockQuantityForGrline);
        DocumentViewBuilder.installComponent(this.documentView, this.qcmasBlock, viewSourceActionForQcmas);
        // Each action gets its own single-element menu-item call, so each becomes a separate menu
        // entry on its block.
        DocumentViewBuilder.installMenuItem(this.documentView, this.grlineBlock, new Action[]{grlineDistributeAction});
        DocumentViewBuilder.installMenuItem(this.documentView, this.grlineBlock, new Action[]{grlineAutoGenBatchAction});
        DocumentViewBuilder.installMenuItem(this.documentView, this.grlineBlock, new Action[]{grlineBatchClearAction});
        DocumentViewBuilder.installMenuItem(this.documentView, this.grlineBlock, new Action[]{stockQuantityForGrline});
        DocumentViewBuilder.installMenuItem(this.documentView, this.qcmasBlock, new Action[]{viewSourceActionForQcmas});
        // Repeats the KITITEM test exactly, so the kit stock-quantity action is installed only
        // when the kit block was attached under the line block; the two conditions must change
        // together.
        if(settingOfKititem==null || !"N".equals(settingOfKititem)){
            Action stockQuantityForGrlineKit = new StockQuantityAction(this.documentView, this.grlineKitBlock);
            DocumentViewBuilder.installComponent(this.documentView, this.grlineKitBlock, stockQuantityForGrlineKit);
            DocumentViewBuilder.installMenuItem(this.documentView, this.grlineKitBlock, new Action[]{stockQuantityForGrlineKit});
        }
        // Marks the QC block as a read-only line block in the view; its block also has no
        // validators or automators.
        DocumentViewBuilder.setReadOnlyLineBlocks(this.documentView, new Block[] {this.qcmasBlock});
    }

    /**
     * Returns the identity built in the constructor, not the source application's.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    /**
     * Returns the one view built in the constructor; close() cleans up this same object.
     */
    @Override
    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Builds a fresh array on each call. It holds all nine blocks, including kit, distribution and
     * batch blocks that may not be attached to the document, in an order that differs from
     * creation order.
     */
    @Override
    public Block[] getBlocks() {
        final Block[] blocks = {
            this.grmasBlock, this.grlineBlock, this.grlineDistBlock, this.grrefBlock, this.grlineKitBlock, this.grchgBlock, this.grlineBatchBlock, this.grtaxBlock, qcmasBlock
        };
        return blocks;
    }

    /**
     * closeCondition is not read. Returns 0 when view cleanup finishes and 1 when anything thrown,
     * errors included, is caught and logged.
     */
    @Override
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable thw) {
            // Catches Throwable, so even an Error from cleanup becomes the return value 1 rather
            // than propagating to the caller.
            GRN.LOG.error(this, thw);
            return 1;
        }
    }

    /**
     * Handles two request types and always returns null. Any other context type, or an open
     * request with neither source set, does nothing.
     */
    @Override
    public ValueContext action(ValueContext ctx) {
        if (ctx instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext vtx = (OpenDocumentActionValueContext) ctx;
            // A source compound view takes precedence; sample beans are used only when no compound
            // view was supplied. Both paths pass the same position and edit flag.
            if (vtx.getSourceCompoundView() != null) {
                this.document.openDocument(vtx.getSourceCompoundView(), vtx.getSourcePosition(), vtx.isOpenForEdit());
            } else if (vtx.getSourceSampleBeans() != null) {
                this.document.openDocument(vtx.getSourceSampleBeans(), vtx.getSourcePosition(), vtx.isOpenForEdit());
            }
        } else if (ctx instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext atx = (AddDocumentActionValueContext) ctx;
            // Add requests use only the source compound view; no position or edit flag is
            // involved.
            this.document.addDocument(atx.getSourceCompoundView());
        }

        return null;
    }

    /**
     * Unlike the other blocks, the header block is built with null as its second constructor
     * argument, where every other block passes a *DBT class.
     */
    private Block createGrmasBlock() {
        Block grmasBlock = new Block(Grmas.class, null);
        // Filled from this instance's identity before being handed to the defaults applier, so
        // header defaults see the same org, location, charset, user and app code.
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, 
                this.applicationHome.getOrgId(), 
                this.applicationHome.getLocId(),
                this.applicationHome.getCharset(), 
                this.applicationHome.getUserId(), 
                this.applicationHome.getAppCode());
        grmasBlock.setDefaultsApplier(new GrmasDefaultsApplier(applicationHomeVariable));
        // Name lookups so the view can show descriptive names next to the header's code fields.
        // The d-prefixed entries pair with the delivery-address fields.
        grmasBlock.addTransformSupport(PQMarks.EpLoc_Name());
        grmasBlock.addTransformSupport(PQMarks.EpOrg_Name());
        grmasBlock.addTransformSupport(PQMarks.EpUser_Name());
        grmasBlock.addTransformSupport(PQMarks.EpDept_Name());
        grmasBlock.addTransformSupport(PQMarks.EpEmp_Name());
        grmasBlock.addTransformSupport(PQMarks.Projmas_Name());
        grmasBlock.addTransformSupport(PQMarks.EpTerm_Name());
        grmasBlock.addTransformSupport(PQMarks.Trade_Name());
        grmasBlock.addTransformSupport(PQMarks.Transport_Name());
        grmasBlock.addTransformSupport(PQMarks.Purtype_Name());
        grmasBlock.addTransformSupport(PQMarks.Purcat1_Name());
        grmasBlock.addTransformSupport(PQMarks.Purcat2_Name());
        grmasBlock.addTransformSupport(PQMarks.Purcat3_Name());
        grmasBlock.addTransformSupport(PQMarks.Mlvessel_Name());
        grmasBlock.addTransformSupport(PQMarks.Marking_Name());
        grmasBlock.addTransformSupport(PQMarks.EpCity_Name());
        grmasBlock.addTransformSupport(PQMarks.EpState_Name());
        grmasBlock.addTransformSupport(PQMarks.EpCountry_Name());
        grmasBlock.addTransformSupport(PQMarks.EpZone_Name());
        grmasBlock.addTransformSupport(PQMarks.EpCity_DcityName());
        grmasBlock.addTransformSupport(PQMarks.EpCountry_DcountryName());
        grmasBlock.addTransformSupport(PQMarks.EpState_DstateName());
        grmasBlock.addTransformSupport(PQMarks.EpZone_DzoneName());
        // System-constant transforms for the status, print, consignment, tax and completion flags.
        grmasBlock.addTransformSupport(SystemConstantMarks.Grmas_StatusFlg());
        grmasBlock.addTransformSupport(SystemConstantMarks._PrintFlg());
        grmasBlock.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        grmasBlock.addTransformSupport(SystemConstantMarks._TaxFlg());
        grmasBlock.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        // suppId uses the editable supplier list, while the charge block uses the plain supplier
        // list.
        grmasBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIEREDIT());
        grmasBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        grmasBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        grmasBlock.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        grmasBlock.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        grmasBlock.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        grmasBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        grmasBlock.registerLOVBean("termId", LOVBeanMarks.TERM());
        grmasBlock.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        grmasBlock.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        grmasBlock.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        grmasBlock.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        grmasBlock.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        grmasBlock.registerLOVBean("marking", LOVBeanMarks.MARKING());
        grmasBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        // Billing and delivery address fields share the same list beans: countryId and dcountryId
        // both use COUNTRY, and the same holds for city, state and zone.
        grmasBlock.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        grmasBlock.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        grmasBlock.registerLOVBean("cityId", LOVBeanMarks.CITY());
        grmasBlock.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        grmasBlock.registerLOVBean("stateId", LOVBeanMarks.STATE());
        grmasBlock.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        grmasBlock.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        grmasBlock.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        grmasBlock.registerLOVBean("billAddrKey", LOVBeanMarks.SUPPLIERADDR());
        // Both settings are read on every header-block build, keyed by the CUSTOMER and SUPPLIER
        // app codes rather than this application's code.
        String settingOfCustomerAddrtoposetting = BusinessUtility.getAppSetting("CUSTOMER",applicationHome.getLocId(),applicationHome.getOrgId(),"ADDRTOPO");      
        String settingOfSupplierAddrtoposetting = BusinessUtility.getAppSetting("SUPPLIER",applicationHome.getLocId(),applicationHome.getOrgId(),"ADDRTOPO");
        // Customer takes precedence. For example, CUSTOMER "Y" with SUPPLIER "Y" gives
        // PURDLYADDR1; CUSTOMER null with SUPPLIER "Y" gives PURDLYADDRSUPP; neither "Y" falls
        // back to LOCFORORG.
        if("Y".equals(settingOfCustomerAddrtoposetting)){
            grmasBlock.registerLOVBean("dlyAddrKey", LOVBeanMarks.PURDLYADDR1());
        }else if("Y".equals(settingOfSupplierAddrtoposetting)){
            grmasBlock.registerLOVBean("dlyAddrKey", LOVBeanMarks.PURDLYADDRSUPP());
        }else{
            grmasBlock.registerLOVBean("dlyAddrKey", LOVBeanMarks.LOCFORORG());
        }
        // Ten analysis fields, each bound to its own list; the line block registers the same ten.
        grmasBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        grmasBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        grmasBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        grmasBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        grmasBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        grmasBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        grmasBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        grmasBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        grmasBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        grmasBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // Keys, totals, home-currency totals and completion details are read-only here; several of
        // them, such as totalNet and grantTotal, are also privilege-controlled.
        grmasBlock.registerReadOnlyFieldName("orgId");
        grmasBlock.registerReadOnlyFieldName("locId");
        grmasBlock.registerReadOnlyFieldName("userId");
        grmasBlock.registerReadOnlyFieldName("discNum");
        grmasBlock.registerReadOnlyFieldName("invPostKey");
        grmasBlock.registerReadOnlyFieldName("vouPostKey");
        grmasBlock.registerReadOnlyFieldName("totalQty");
        grmasBlock.registerReadOnlyFieldName("totalWeight");
        grmasBlock.registerReadOnlyFieldName("totalVolumn");
        grmasBlock.registerReadOnlyFieldName("totalRetail");
        grmasBlock.registerReadOnlyFieldName("beforeDisc");
        grmasBlock.registerReadOnlyFieldName("totalDisc");
        grmasBlock.registerReadOnlyFieldName("totalNet");
        grmasBlock.registerReadOnlyFieldName("totalTax");
        grmasBlock.registerReadOnlyFieldName("grantTotal");
        grmasBlock.registerReadOnlyFieldName("totalCharge");
        grmasBlock.registerReadOnlyFieldName("totalCost");
        grmasBlock.registerReadOnlyFieldName("homeTotalNet");
        grmasBlock.registerReadOnlyFieldName("homeTotalTax");
        grmasBlock.registerReadOnlyFieldName("homeGrandTotal");
        grmasBlock.registerReadOnlyFieldName("homeTotalCharge");
        grmasBlock.registerReadOnlyFieldName("homeTotalCost");
        grmasBlock.registerReadOnlyFieldName("printFlg");
        grmasBlock.registerReadOnlyFieldName("ttCompletFlg");
        grmasBlock.registerReadOnlyFieldName("ttCompletDate");
        grmasBlock.registerReadOnlyFieldName("completeSrcCode");
        grmasBlock.registerReadOnlyFieldName("completeDocId");
        grmasBlock.registerReadOnlyFieldName("completeDocDate");
        // Read globally, not per app code.
        String settingOfBilladdr = BusinessUtility.getSetting("BILLADDR");
        
        // Only an exact "Y" leaves the billing address editable. Null, "N" or any other value
        // locks the key, name, address lines, phone, fax, postal code and location ids.
        if(!"Y".equals(settingOfBilladdr)){
            grmasBlock.registerReadOnlyFieldName("billAddrKey");
            grmasBlock.registerReadOnlyFieldName("addrName");
            grmasBlock.registerReadOnlyFieldName("address1");
            grmasBlock.registerReadOnlyFieldName("address2");
            grmasBlock.registerReadOnlyFieldName("address3");
            grmasBlock.registerReadOnlyFieldName("address4");
            grmasBlock.registerReadOnlyFieldName("phone");
            grmasBlock.registerReadOnlyFieldName("cityId");
            grmasBlock.registerReadOnlyFieldName("stateId");
            grmasBlock.registerReadOnlyFieldName("countryId");
            grmasBlock.registerReadOnlyFieldName("zoneId");
            grmasBlock.registerReadOnlyFieldName("postalcode");
            grmasBlock.registerReadOnlyFieldName("fax");
        }
        
        // Each required header field gets its own NotNullValidator with the same level argument 2;
        // taxRate and currRate are required alongside their ids.
        grmasBlock.addValidator(new NotNullValidator("locId", 2));
        grmasBlock.addValidator(new NotNullValidator("orgId", 2));
        grmasBlock.addValidator(new NotNullValidator("docDate", 2));
        grmasBlock.addValidator(new NotNullValidator("taxId", 2));
        grmasBlock.addValidator(new NotNullValidator("taxRate", 2));
        grmasBlock.addValidator(new NotNullValidator("currId", 2));
        grmasBlock.addValidator(new NotNullValidator("currRate", 2));
        grmasBlock.addValidator(new NotNullValidator("discNum", 2));
        // Multi-field forms look up the entity by several block fields together, here supplier
        // with organisation. Field order varies between validators, such as suppId,orgId versus
        // orgId,taxId.
        grmasBlock.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(Purcat1.class, "purcat1Id", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(Purcat2.class, "purcat2Id", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(Purcat3.class, "purcat3Id", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // Three-argument forms check the delivery fields, such as dcityId, against the same entity
        // key that cityId is checked against in the single-name form above.
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId","dcityId", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId","dstateId", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId","dcountryId", 2));
        grmasBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId","dzoneId", 2));
        // Only the supplier field is handed to the legacy head validator; the two other arguments
        // are null.
        grmasBlock.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));

        // Automators handle field-change logic for the header: currency, tax, date, terms,
        // discount, supplier, employee, marking, both address keys, and city and state for both
        // addresses.
        grmasBlock.addAutomator(AutomatorMarks.CurrIdAutomatorForPurDocument());
        grmasBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        grmasBlock.addAutomator(AutomatorMarks.DocDateAutomator());
        grmasBlock.addAutomator(AutomatorMarks.TermIdAutomator());
        grmasBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        grmasBlock.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        grmasBlock.addAutomator(AutomatorMarks.EmpIdAutomator());
        grmasBlock.addAutomator(AutomatorMarks.MarkingAutomator());
        grmasBlock.addAutomator(AutomatorMarks.BillAddrKeyAutomatorForPurDocument());
        grmasBlock.addAutomator(AutomatorMarks.DlyAddrKeyAutomatorForPurDocument());
        grmasBlock.addAutomator(AutomatorMarks.CityIdAutomator());
        grmasBlock.addAutomator(AutomatorMarks.StateIdAutomator());
        grmasBlock.addAutomator(AutomatorMarks.DcityIdAutomator());
        grmasBlock.addAutomator(AutomatorMarks.DstateIdAutomator());

        // getString throws MissingResourceException when a key is absent from the "grn" bundle, so
        // a missing group title stops the whole application from being constructed.
        grmasBlock.registerFormGroup("grnGroup1", this.bundle.getString("GRN_GROUP_1"));
        grmasBlock.registerFormGroup("grnGroup2", this.bundle.getString("GRN_GROUP_2"));
        grmasBlock.registerFormGroup("grnGroup3", this.bundle.getString("GRN_GROUP_3"));
        grmasBlock.registerFormGroup("grnGroup4", this.bundle.getString("GRN_GROUP_4"));
        grmasBlock.registerFormGroup("grnGroup5", this.bundle.getString("GRN_GROUP_5"));
        grmasBlock.registerFormGroup("grnGroup6", this.bundle.getString("GRN_GROUP_6"));
        grmasBlock.registerFormGroup("grnGroup7", this.bundle.getString("GRN_GROUP_7"));

        // Pairs a code field with the field shown beside it, for example currId with currRate and
        // suppId with name.
        grmasBlock.registerFormPair("currId", "currRate");
        grmasBlock.registerFormPair("discChr", "discNum");
        grmasBlock.registerFormPair("taxId", "taxRate");
        grmasBlock.registerFormPair("suppId", "name");
        grmasBlock.registerFormPair("dlyAddrKey", "daddrName");
        grmasBlock.registerFormPair("billAddrKey", "addrName");
        return grmasBlock;
    }

    /**
     * The goods-line block. The kit block below repeats most of this setup, so changes here often
     * need matching changes there.
     */
    private Block createGrlineBlock() {
        Block grlineBlock = new Block(Grline.class, GrlineDBT.class);
        // Each block builds its own ApplicationHomeVariable from the shared identity, without the
        // explicit initialization done for the header's.
        grlineBlock.setDefaultsApplier(new GrlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        grlineBlock.addTransformSupport(PQMarks.Storemas_Name());
        grlineBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        grlineBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        grlineBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        grlineBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        grlineBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        grlineBlock.addTransformSupport(PQMarks.Accmas_AccName());
        grlineBlock.addTransformSupport(PQMarks.Stkhs_Name());
        grlineBlock.addTransformSupport(PQMarks.Dlytype_Name());
        grlineBlock.addTransformSupport(PQMarks.Dlycode_Name());
        grlineBlock.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        grlineBlock.addTransformSupport(PQMarks.Projmas_Name());
        grlineBlock.addTransformSupport(PQMarks.EpDept_Name());
        grlineBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        grlineBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        grlineBlock.addTransformSupport(PQMarks.Assortment_Name());
        grlineBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        grlineBlock.addTransformSupport(PQMarks.Stkmas_BrandId());
        grlineBlock.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        grlineBlock.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        grlineBlock.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        grlineBlock.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        grlineBlock.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        grlineBlock.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        grlineBlock.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        grlineBlock.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        // Sets up a pooled transform that supplies the listed quantity and message fields,
        // colorMap included, for each line.
        grlineBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[]{"atpQty", "atdQty", "onhandQty","incomingQty", "inqcQty", "packQty", 
            "minOrderQty", "minTrigerQty", "lineMsg", "colorMap"}));
        grlineBlock.addTransformSupport(SystemConstantMarks.Grline_LineType());
        grlineBlock.addTransformSupport(SystemConstantMarks.Grline_UnitWeightUom());
        grlineBlock.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        grlineBlock.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        grlineBlock.addTransformSupport(SystemConstantMarks._CompleteFlg());
        grlineBlock.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
        grlineBlock.addTransformSupport(SystemConstantMarks._HomecurrFlg());
        grlineBlock.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        grlineBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        grlineBlock.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        grlineBlock.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        grlineBlock.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        grlineBlock.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        grlineBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        grlineBlock.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        // The pluId list and the PluIdValidator below both use PLUMASPURSUPP, so the two stay
        // consistent.
        grlineBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        grlineBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        grlineBlock.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        grlineBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        grlineBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        grlineBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        grlineBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        grlineBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        grlineBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        grlineBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        grlineBlock.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        grlineBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        grlineBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        grlineBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        grlineBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        grlineBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        grlineBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        grlineBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        grlineBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        grlineBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        grlineBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        grlineBlock.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        // Record keys, source-document references, quantities from related documents, computed
        // totals and flags are all locked on lines.
        grlineBlock.registerReadOnlyFieldName("mainRecKey");
        grlineBlock.registerReadOnlyFieldName("masRecKey");
        grlineBlock.registerReadOnlyFieldName("recKey");
        grlineBlock.registerReadOnlyFieldName("refRecKey");
        grlineBlock.registerReadOnlyFieldName("traceRecKey");
        grlineBlock.registerReadOnlyFieldName("oriRecKey");
        grlineBlock.registerReadOnlyFieldName("uomId");
        grlineBlock.registerReadOnlyFieldName("discNum");
        grlineBlock.registerReadOnlyFieldName("taxRate");
        grlineBlock.registerReadOnlyFieldName("stkattr1Id");
        grlineBlock.registerReadOnlyFieldName("stkattr2Id");
        grlineBlock.registerReadOnlyFieldName("stkattr3Id");
        grlineBlock.registerReadOnlyFieldName("stkattr4Id");
        grlineBlock.registerReadOnlyFieldName("stkattr5Id");
        grlineBlock.registerReadOnlyFieldName("sinvQty");
        grlineBlock.registerReadOnlyFieldName("rnsrQty");
        grlineBlock.registerReadOnlyFieldName("rnsQty");
        grlineBlock.registerReadOnlyFieldName("scrnQty");
        grlineBlock.registerReadOnlyFieldName("in3plQty");
        grlineBlock.registerReadOnlyFieldName("srcCode");
        grlineBlock.registerReadOnlyFieldName("srcLocId");
        grlineBlock.registerReadOnlyFieldName("srcDocId");
        grlineBlock.registerReadOnlyFieldName("srcRecKey");
        grlineBlock.registerReadOnlyFieldName("srcLineRecKey");
        grlineBlock.registerReadOnlyFieldName("oriRecKey");
        grlineBlock.registerReadOnlyFieldName("lastPrice");
        grlineBlock.registerReadOnlyFieldName("lineTotal");
        grlineBlock.registerReadOnlyFieldName("lineTotalAftdisc");
        grlineBlock.registerReadOnlyFieldName("lineTax");
        grlineBlock.registerReadOnlyFieldName("lineTotalNet");
        grlineBlock.registerReadOnlyFieldName("lineTotalWithTax");
        grlineBlock.registerReadOnlyFieldName("pbCode");
        grlineBlock.registerReadOnlyFieldName("pbPrice");
        grlineBlock.registerReadOnlyFieldName("retailNetPrice");
        grlineBlock.registerReadOnlyFieldName("taxonlyFlg");
        grlineBlock.registerReadOnlyFieldName("completeFlg");
        grlineBlock.registerReadOnlyFieldName("sqcRecKey");
        grlineBlock.registerReadOnlyFieldName("sqcLineRecKey");
        // Opposite default to the block settings: null leaves uomRatio and stkQty editable, while
        // any value other than "N", such as "Y", locks both.
        String settingOfDisableUomratio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if(settingOfDisableUomratio != null && !"N".equals(settingOfDisableUomratio)){
            grlineBlock.registerReadOnlyFieldName("uomRatio");
            grlineBlock.registerReadOnlyFieldName("stkQty");
        }

        // Line fields required before saving include name, both quantities, list, discount and net
        // price, unit weight and store.
        grlineBlock.addValidator(new NotNullValidator("name", 2));
        grlineBlock.addValidator(new NotNullValidator("uomQty", 2));
        grlineBlock.addValidator(new NotNullValidator("stkQty", 2));
        grlineBlock.addValidator(new NotNullValidator("listPrice", 2));
        grlineBlock.addValidator(new NotNullValidator("discNum", 2));
        grlineBlock.addValidator(new NotNullValidator("netPrice", 2));
        grlineBlock.addValidator(new NotNullValidator("unitWeight", 2));
        grlineBlock.addValidator(new NotNullValidator("storeId", 2));
        grlineBlock.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // The unit of measure is checked twice: the uom field against the Stkuom key uomId, and
        // uomId itself.
        grlineBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId","uom", 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId","dlyzoneId", 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attribute checks are composite. Attributes 1 and 2 must exist for the line's stkId,
        // while 3 to 5 must exist under their attribute id; each attribute id is also checked
        // alone below.
        grlineBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        grlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // The supplier's stock reference refStkId is checked against the StkmasSupp key stkIdSupp.
        grlineBlock.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        // The store, PLU and stock fields are each validated against information from the Grmas
        // header.
        grlineBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Grmas.class, "storeId"));
        grlineBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Grmas.class, "pluId"));
        grlineBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Grmas.class, "stkId"));
        // Line automators cover stock and PLU lookup, pricing, unit and quantity conversion, tax,
        // line type, name and attributes 1 to 5.
        grlineBlock.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        grlineBlock.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        grlineBlock.addAutomator(AutomatorMarks.ListPriceAutomator());
        grlineBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        grlineBlock.addAutomator(AutomatorMarks.NetPriceAutomator());
        grlineBlock.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        grlineBlock.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        grlineBlock.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        grlineBlock.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        grlineBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        grlineBlock.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        grlineBlock.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        grlineBlock.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        grlineBlock.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        grlineBlock.addAutomator(AutomatorMarks.Stkattr3Automator());
        grlineBlock.addAutomator(AutomatorMarks.Stkattr4Automator());
        grlineBlock.addAutomator(AutomatorMarks.Stkattr5Automator());
        return grlineBlock;
    }

    /**
     * Kit lines copy the line block's setup with these differences: no account, department,
     * delivery, employee, project, tax or analysis lists, no quantity pool, no TaxIdAutomator, and
     * completeFlg and the QC keys stay editable.
     */
    private Block createGrlineKitBlock() {
        Block grlineKitBlock = new Block(GrlineKit.class, GrlineKitDBT.class);
        grlineKitBlock.setDefaultsApplier(new GrlineKitDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        grlineKitBlock.addTransformSupport(PQMarks.Storemas_Name());
        grlineKitBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        grlineKitBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        grlineKitBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        grlineKitBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        grlineKitBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        grlineKitBlock.addTransformSupport(PQMarks.Stkhs_Name());
        grlineKitBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        grlineKitBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        grlineKitBlock.addTransformSupport(PQMarks.Assortment_Name());
        grlineKitBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        grlineKitBlock.addTransformSupport(PQMarks.Stkmas_BrandId());
        grlineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        grlineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        grlineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        grlineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        grlineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        grlineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        grlineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        grlineKitBlock.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        grlineKitBlock.addTransformSupport(SystemConstantMarks.Grline_LineType());
        grlineKitBlock.addTransformSupport(SystemConstantMarks.Grline_UnitWeightUom());
        grlineKitBlock.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        grlineKitBlock.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        grlineKitBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        grlineKitBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        grlineKitBlock.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        grlineKitBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        grlineKitBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        grlineKitBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        grlineKitBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        grlineKitBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        grlineKitBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        grlineKitBlock.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        grlineKitBlock.registerReadOnlyFieldName("mainRecKey");
        grlineKitBlock.registerReadOnlyFieldName("masRecKey");
        grlineKitBlock.registerReadOnlyFieldName("oriRecKey");
        grlineKitBlock.registerReadOnlyFieldName("uomId");

        // Same DISABLEUOMRATIO rule as on goods lines: null leaves uomRatio and stkQty editable,
        // and any value other than "N" locks them.
        String settingOfDisableUomratio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if(settingOfDisableUomratio !=null && !"N".equals(settingOfDisableUomratio)){
            grlineKitBlock.registerReadOnlyFieldName("uomRatio");
            grlineKitBlock.registerReadOnlyFieldName("stkQty");
        }
        grlineKitBlock.registerReadOnlyFieldName("discNum");
        grlineKitBlock.registerReadOnlyFieldName("taxRate");
        grlineKitBlock.registerReadOnlyFieldName("stkattr1Id");
        grlineKitBlock.registerReadOnlyFieldName("stkattr2Id");
        grlineKitBlock.registerReadOnlyFieldName("stkattr3Id");
        grlineKitBlock.registerReadOnlyFieldName("stkattr4Id");
        grlineKitBlock.registerReadOnlyFieldName("stkattr5Id");
        grlineKitBlock.registerReadOnlyFieldName("sinvQty");
        grlineKitBlock.registerReadOnlyFieldName("rnsrQty");
        grlineKitBlock.registerReadOnlyFieldName("rnsQty");
        grlineKitBlock.registerReadOnlyFieldName("scrnQty");
        grlineKitBlock.registerReadOnlyFieldName("in3plQty");
        grlineKitBlock.registerReadOnlyFieldName("srcCode");
        grlineKitBlock.registerReadOnlyFieldName("srcLocId");
        grlineKitBlock.registerReadOnlyFieldName("srcDocId");
        grlineKitBlock.registerReadOnlyFieldName("srcRecKey");
        grlineKitBlock.registerReadOnlyFieldName("srcLineRecKey");
        grlineKitBlock.registerReadOnlyFieldName("oriRecKey");
        grlineKitBlock.registerReadOnlyFieldName("lastPrice");
        grlineKitBlock.registerReadOnlyFieldName("lineTotal");
        grlineKitBlock.registerReadOnlyFieldName("lineTotalAftdisc");
        grlineKitBlock.registerReadOnlyFieldName("lineTax");
        grlineKitBlock.registerReadOnlyFieldName("lineTotalNet");
        grlineKitBlock.registerReadOnlyFieldName("lineTotalWithTax");
        grlineKitBlock.registerReadOnlyFieldName("pbCode");
        grlineKitBlock.registerReadOnlyFieldName("pbPrice");
        grlineKitBlock.registerReadOnlyFieldName("retailNetPrice");
        grlineKitBlock.registerReadOnlyFieldName("taxonlyFlg");

        // Validators match the line block one for one, including account, tax and delivery checks
        // on fields that have no list bean in this block.
        grlineKitBlock.addValidator(new NotNullValidator("name", 2));
        grlineKitBlock.addValidator(new NotNullValidator("uomQty", 2));
        grlineKitBlock.addValidator(new NotNullValidator("stkQty", 2));
        grlineKitBlock.addValidator(new NotNullValidator("listPrice", 2));
        grlineKitBlock.addValidator(new NotNullValidator("discNum", 2));
        grlineKitBlock.addValidator(new NotNullValidator("netPrice", 2));
        grlineKitBlock.addValidator(new NotNullValidator("unitWeight", 2));
        grlineKitBlock.addValidator(new NotNullValidator("storeId", 2));
        grlineKitBlock.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId","uom", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId","dlyzoneId", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        grlineKitBlock.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        grlineKitBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Grmas.class, "storeId"));
        grlineKitBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Grmas.class, "pluId"));
        grlineKitBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Grmas.class, "stkId"));
        // Same automators as goods lines apart from TaxIdAutomator, which kit lines do not get.
        grlineKitBlock.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        grlineKitBlock.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        grlineKitBlock.addAutomator(AutomatorMarks.ListPriceAutomator());
        grlineKitBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        grlineKitBlock.addAutomator(AutomatorMarks.NetPriceAutomator());
        grlineKitBlock.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        grlineKitBlock.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        grlineKitBlock.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        grlineKitBlock.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        grlineKitBlock.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        grlineKitBlock.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        grlineKitBlock.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        grlineKitBlock.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        grlineKitBlock.addAutomator(AutomatorMarks.Stkattr3Automator());
        grlineKitBlock.addAutomator(AutomatorMarks.Stkattr4Automator());
        grlineKitBlock.addAutomator(AutomatorMarks.Stkattr5Automator());
        return grlineKitBlock;
    }

    /**
     * The smallest block: no defaults applier, lookups, validators or automators, only its two
     * record keys locked.
     */
    private Block createGrrefBlock() {
        Block grrefBlock = new Block(Grref.class, GrrefDBT.class);
        grrefBlock.registerReadOnlyFieldName("mainRecKey");
        grrefBlock.registerReadOnlyFieldName("masRecKey");
        return grrefBlock;
    }

    /**
     * Distribution lines carry a store and a quantity. stkQty is locked here, and storeId is the
     * only field with a list and a validator.
     */
    private Block createGrlineDistBlock() {
        Block grlineDistBlock = new Block(GrlineDist.class, GrlineDistDBT.class);
        grlineDistBlock.setDefaultsApplier(new GrlineDistDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        grlineDistBlock.addTransformSupport(PQMarks.Storemas_Name());
        grlineDistBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        grlineDistBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        grlineDistBlock.registerReadOnlyFieldName("mainRecKey");
        grlineDistBlock.registerReadOnlyFieldName("masRecKey");
        grlineDistBlock.registerReadOnlyFieldName("stkQty");        
        grlineDistBlock.registerReadOnlyFieldName("srcCode");
        grlineDistBlock.registerReadOnlyFieldName("srcLocId");
        grlineDistBlock.registerReadOnlyFieldName("srcDocId");
        grlineDistBlock.registerReadOnlyFieldName("srcRecKey");
        grlineDistBlock.registerReadOnlyFieldName("srcLineRecKey");
        grlineDistBlock.registerReadOnlyFieldName("srcDistRecKey");
        grlineDistBlock.registerReadOnlyFieldName("oriRecKey");
        grlineDistBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        return grlineDistBlock;
    }

    /**
     * Batch lines use the plain unit and quantity automators rather than the ForDocument versions
     * used on goods and kit lines.
     */
    private Block createGrlineBatchBlock() {
        Block grlineBatchBlock = new Block(GrlineBatch.class, GrlineBatchDBT.class);
        grlineBatchBlock.setDefaultsApplier(new GrlineBatchDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        grlineBatchBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        grlineBatchBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        grlineBatchBlock.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        grlineBatchBlock.registerReadOnlyFieldName("mainRecKey");
        grlineBatchBlock.registerReadOnlyFieldName("masRecKey");
        grlineBatchBlock.registerReadOnlyFieldName("uomId");
        // The same two-step unit check as on goods lines: uom against the Stkuom key uomId, then
        // uomId itself.
        grlineBatchBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        grlineBatchBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        grlineBatchBlock.addValidator(new NotNullValidator("uomQty", 2));
        grlineBatchBlock.addValidator(new NotNullValidator("stkQty", 2));
        grlineBatchBlock.addAutomator(AutomatorMarks.UomQtyAutomator());
        grlineBatchBlock.addAutomator(AutomatorMarks.UomAutomator());
        grlineBatchBlock.addAutomator(AutomatorMarks.UomRatioAutomator());
        grlineBatchBlock.addAutomator(AutomatorMarks.StkQtyAutomator());
        return grlineBatchBlock;
    }

    /**
     * Charge lines carry their own supplier, currency and tax. lineType and qty are locked, and
     * qty is still required by a NotNullValidator.
     */
    private Block createGrchgBlock() {
        Block grchgBlock = new Block(Grchg.class, GrchgDBT.class);
        grchgBlock.setDefaultsApplier(new GrchgDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        grchgBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        grchgBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        grchgBlock.addTransformSupport(SystemConstantMarks.Grline_LineType());
        grchgBlock.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Plain SUPPLIER list, unlike the header's editable supplier list; stkId uses the
        // charge-item stock list.
        grchgBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        grchgBlock.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        grchgBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        grchgBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASCHARGE());
        grchgBlock.registerReadOnlyFieldName("mainRecKey");
        grchgBlock.registerReadOnlyFieldName("masRecKey");
        grchgBlock.registerReadOnlyFieldName("lineType");
        grchgBlock.registerReadOnlyFieldName("uomId");
        // homeAmt is locked because it is the third field named by both currency automators below,
        // which link currAmt, currRate and homeAmt.
        grchgBlock.registerReadOnlyFieldName("homeAmt");
        grchgBlock.registerReadOnlyFieldName("sinvQty");
        grchgBlock.registerReadOnlyFieldName("qty");
        grchgBlock.registerReadOnlyFieldName("srcCode");
        grchgBlock.registerReadOnlyFieldName("srcLocId");
        grchgBlock.registerReadOnlyFieldName("srcDocId");
        grchgBlock.registerReadOnlyFieldName("srcRecKey");
        grchgBlock.registerReadOnlyFieldName("srcLineRecKey");
        grchgBlock.registerReadOnlyFieldName("oriRecKey");
        grchgBlock.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        grchgBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        grchgBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        grchgBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // currHome is required here, but no automator in this block names it.
        grchgBlock.addValidator(new NotNullValidator("currId", 2));
        grchgBlock.addValidator(new NotNullValidator("currRate", 2));
        grchgBlock.addValidator(new NotNullValidator("taxRate", 2));
        grchgBlock.addValidator(new NotNullValidator("qty", 2));
        grchgBlock.addValidator(new NotNullValidator("currAmt", 2));
        grchgBlock.addValidator(new NotNullValidator("currHome", 2));
        grchgBlock.addAutomator(AutomatorMarks.StkIdAutomator());
        grchgBlock.addAutomator(AutomatorMarks.CurrIdAutomator());
        // Rate and amount automators get the same field triple, so a change to either the rate or
        // the amount drives the same home amount.
        grchgBlock.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "homeAmt"));
        grchgBlock.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "homeAmt"));
        grchgBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        grchgBlock.addAutomator(AutomatorMarks.SuppIdAutomator());
        return grchgBlock;
    }

    /**
     * Tax lines keep two amount pairs in one currency: currAmt with amt, and srcCurrAmt with
     * srcAmt. Both home amounts are locked.
     */
    private Block createGrtaxBlock() {
        Block grtaxBlock = new Block(Grtax.class, GrtaxDBT.class);
        grtaxBlock.setDefaultsApplier(new GrtaxDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        grtaxBlock.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        grtaxBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        grtaxBlock.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        grtaxBlock.registerReadOnlyFieldName("mainRecKey");
        grtaxBlock.registerReadOnlyFieldName("masRecKey");
        grtaxBlock.registerReadOnlyFieldName("amt");
        grtaxBlock.registerReadOnlyFieldName("srcAmt");
        grtaxBlock.addValidator(new NotNullValidator("taxId", 2));
        grtaxBlock.addValidator(new NotNullValidator("refDate", 2));
        grtaxBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        grtaxBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        // Supplier automator configured with the account and currency field names, so it fills
        // accId, accName, currId and currRate on tax lines.
        grtaxBlock.addAutomator(AutomatorMarks.SuppIdAutomator("accId", "accName", "currId", "currRate"));
        grtaxBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        // One currency change feeds both amount pairs through two currency automators sharing
        // currId and currRate.
        grtaxBlock.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        grtaxBlock.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        grtaxBlock.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        // These pair automators read srcCurrAmt, the same field that the currency automator above
        // reads.
        grtaxBlock.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        // The amount automators mirror the rate automators, one per pair, so editing either
        // foreign amount updates only its own home amount.
        grtaxBlock.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        grtaxBlock.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        return grtaxBlock;
    }

    /**
     * QC block with name lookups only: no defaults applier, lists, validators or automators. The
     * constructor also marks it read-only in the view.
     */
    private Block createQcmasBlock() {
        Block qcmasBlock = new Block(Qcmas.class, QcmasDBT.class);
        qcmasBlock.addTransformSupport(PQMarks.EpUser_Name());
        qcmasBlock.addTransformSupport(PQMarks.EpDept_Name());
        qcmasBlock.addTransformSupport(PQMarks.EpEmp_Name());
        qcmasBlock.addTransformSupport(PQMarks.Projmas_Name());
        // The QC name lookup appears only on this block; the user, department, employee, project
        // and unit lookups repeat ones used by other blocks.
        qcmasBlock.addTransformSupport(PQMarks.Qc_Name());
        qcmasBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        qcmasBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        qcmasBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        return qcmasBlock;
    }
}
