/*
 * Builds a document-editing application from five record blocks and wraps them in a Document and a
 * View with menus and actions. A header block over Rfqmas always holds a line block over Rfqline;
 * reference, kit and distribution blocks are attached beneath them according to three settings.
 * The constructor fixes the ApplicationHome first, because every create*Block method reads it. It
 * then builds and links the blocks, registers field privileges, and only after that builds and
 * decorates the view. Each create*Block method configures one block with display transforms,
 * lookup lists, read-only fields, validators and automators. Once constructed, action opens or
 * adds documents through the shared Document, and close tears the view down.
 */
package com.solrolin.app.rfqn;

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
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Rfqline;
import com.bririren.pst.entity.RfqlineDist;
import com.bririren.pst.entity.RfqlineKit;
import com.bririren.pst.entity.Rfqmas;
import com.bririren.pst.entity.Rfqref;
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
 * Every field is final and set during construction, so later calls such as getBlocks, action and
 * close only read or drive the objects built in the constructor.
 */
public class RFQN
        extends AbstractApplication
{
    /**
     * Shared logger; close uses it to record a failure during view cleanup before it reports
     * status 1.
     */
    private static final Log LOG = LogFactory.getLog(RFQN.class);
    /**
     * Instance field initializers run before the constructor body, so the bundle is already loaded
     * when createRfqmasBlock reads the form group captions from it. A missing RFQN_GROUP_n key
     * makes ResourceBundle.getString throw MissingResourceException, and construction then fails.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rfqn", BundleControl.getAppBundleControl());
    /**
     * Identity of this run (charset, location, organisation, user and app code). It is added to
     * the document as a value context, and it is wrapped in the ApplicationHomeVariable handed to
     * each of the four defaults appliers.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root of the block tree. The line block always sits under it, and the reference block sits
     * under it unless MASREF switches it off.
     */
    private final Block rfqmasBlock;
    /**
     * Parent of the kit and distribution blocks when their settings allow them.
     */
    private final Block rfqlineBlock;
    /**
     * The distribution, kit and reference blocks are always built and stored, even when the
     * settings leave them out of the tree, and getBlocks still reports them.
     */
    private final Block rfqlineDistBlock;
    private final Block rfqlineKitBlock;
    private final Block rfqrefBlock;
    private final Document document;
    /**
     * Handed out by getApplicationView and cleaned up by close; every menu and component installed
     * in the constructor hangs off this view.
     */
    private final View documentView;

    /**
     * With a null home, each identity value comes from EpbSharedObjects.
     */
    public RFQN() {
        this(null);
    }

    /**
     * When appHome is null, charset, location, organisation and user all come from
     * EpbSharedObjects; otherwise all four come from appHome. Either way the app code is the
     * simple class name, so it is always RFQN.
     */
    public RFQN(ApplicationHome appHome) {
        // This assignment must come before the create*Block calls below, because each of them
        // reads this.applicationHome. If those calls were moved above it, they would see a null
        // home.
        this.applicationHome = new ApplicationHome(RFQN.class.getSimpleName(),
            (appHome == null) ? EpbSharedObjects.getCharset() : appHome.getCharset(),
            (appHome == null) ? EpbSharedObjects.getLocId() : appHome.getLocId(),
            (appHome == null) ? EpbSharedObjects.getOrgId() : appHome.getOrgId(),
            (appHome == null) ? EpbSharedObjects.getUserId() : appHome.getUserId());
        // The three settings are read once and reused. KITITEM decides both whether the kit block
        // is attached and whether the kit stock-quantity action is installed, so the block tree
        // and the kit menu agree.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String distributionSetting = BusinessUtility.getSetting("DISTRIBUTION");
        String refSetting = BusinessUtility.getSetting("MASREF");

        // All five blocks are created before any linking. Each factory method configures only its
        // own block and does not touch the others.
        this.rfqmasBlock = createRfqmasBlock();
        this.rfqlineBlock = createRfqlineBlock();
        this.rfqlineDistBlock = createRfqlineDistBlock();
        this.rfqlineKitBlock = createRfqlineKitBlock();
        this.rfqrefBlock = createRfqrefBlock();
        // The line block is attached to the header with no setting involved.
        this.rfqmasBlock.addSubBlock(this.rfqlineBlock);
        // The reference block is attached unless MASREF is exactly "N". A null value (setting
        // absent), "Y", or even a lowercase "n" all attach it, because the test is a
        // case-sensitive match against "N" only.
        if (refSetting == null || !"N".equals(refSetting)) {
            this.rfqmasBlock.addSubBlock(this.rfqrefBlock);
        }
        // KITITEM follows the same rule, but the kit block goes under the line block, not under
        // the header.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            this.rfqlineBlock.addSubBlock(this.rfqlineKitBlock);
        }
        // DISTRIBUTION follows the same rule, and distribution rows also hang under the line
        // block, after the kit block when both are present.
        if (distributionSetting == null || !"N".equals(distributionSetting)) {
            this.rfqlineBlock.addSubBlock(this.rfqlineDistBlock);
        }
        // The document is created only after all attachments are made, so it is rooted on the
        // final block tree that the settings produced.
        this.document = new Document(this.rfqmasBlock);
        this.document.addValueContext(this.applicationHome);

        // Each registration pairs a field name with a privilege code, and no block is named. Names
        // such as discNum and taxRate-related totals appear on both header and line records. Most
        // entries map to PURPRICE; totalRetail and retailNetPrice map to RETAILPRICE, and
        // listPrice maps to LISTPRICE.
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
        securityControl.registerPrivilege("lastPrice", "PURPRICE");
        this.document.setSecurityControl(securityControl);

        // The same Properties object is passed to the view builder, to DefaultInputAction and to
        // every transfer action, so they all read one loaded configuration.
        Properties configProperties = ConfigUtility.loadAppConfig(this, true);
        // Built only after blocks, sub-block links, value context and security control are all set
        // on the document.
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, configProperties);

        // The transition, helper and batch groups follow one pattern: each is built against the
        // view with a fixed int array, then its name and actions are installed as one menu. The
        // menus are installed in that order.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[] { 0, 1, 2, 3, 4, 5, 11, 12, 13 });

        DocumentViewBuilder.installMenu(this.documentView,
                documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[] { 1, 7, 10, 11, 12, 13, 14, 15 });

        DocumentViewBuilder.installMenu(this.documentView,
                documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());

        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(this.documentView, new int[] { 0, 3 });

        DocumentViewBuilder.installMenu(this.documentView,
                documentBatchFunctionGroup.getName(),
                documentBatchFunctionGroup.getActions());

        // Shortcut actions go onto the header block with a final argument of false. The input and
        // transfer actions below pass true.
        DocumentViewBuilder.installComponents(this.documentView, this.rfqmasBlock,
                (new DocumentShortcutFunctionGroup(this.documentView)).getActions(),
                false);

        // DefaultInputAction is installed on the header block but is built for the line block, and
        // it receives the app code "RFQN" and the shared configuration.
        DocumentViewBuilder.installComponent(this.documentView, this.rfqmasBlock,
                new DefaultInputAction(this.documentView, this.rfqlineBlock, configProperties, "RFQN"),
                true);

        // TransferFromPrAction is installed only when the app setting TRANSFER looked up with
        // Integer 1 equals "Y" exactly. A null value or any other value leaves it out.
        if ("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(),
                        this.applicationHome.getLocId(),
                        this.applicationHome.getOrgId(), "TRANSFER", Integer.valueOf(1)))) {
            DocumentViewBuilder.installComponent(this.documentView, this.rfqmasBlock,
                    new TransferFromPrAction(this.documentView, configProperties),
                    true);
        }
        // The same test, looked up with Integer 2, gates TransferFromMyprocurementAction. The two
        // gates are independent, so either action, both or neither may appear.
        if ("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(),
                        this.applicationHome.getLocId(),
                        this.applicationHome.getOrgId(), "TRANSFER", Integer.valueOf(2)))) {
            DocumentViewBuilder.installComponent(this.documentView, this.rfqmasBlock,
                    new TransferFromMyprocurementAction(this.documentView, configProperties),
                    true);
        }
        // The Stkmas, Bo, Enqso and Sa transfer actions are always installed on the header block,
        // whatever the settings say.
        DocumentViewBuilder.installComponent(this.documentView, this.rfqmasBlock,
                new TransferFromStkmasAction(this.documentView, configProperties),
                true);

        DocumentViewBuilder.installComponent(this.documentView, this.rfqmasBlock,
                new TransferFromBoAction(this.documentView, configProperties),
                true);
        DocumentViewBuilder.installComponent(this.documentView, this.rfqmasBlock,
                new TransferFromEnqsoAction(this.documentView, configProperties),
                true);

        DocumentViewBuilder.installComponent(this.documentView, this.rfqmasBlock,
                new TransferFromSaAction(this.documentView, configProperties),
                true);

        // Each of these two line-block actions is used twice, once as a component and once as a
        // menu item. Both entries therefore trigger the same Action instance and share its state.
        Action rfqlineDistributeAction = new RfqlineDistributeAction(this.documentView, this.rfqlineBlock);
        Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.rfqlineBlock);
        DocumentViewBuilder.installComponent(this.documentView, this.rfqlineBlock, rfqlineDistributeAction);
        DocumentViewBuilder.installComponent(this.documentView, this.rfqlineBlock, stockQuantityActionForLine);

        DocumentViewBuilder.installMenuItem(this.documentView, this.rfqlineBlock, new Action[] { rfqlineDistributeAction });
        DocumentViewBuilder.installMenuItem(this.documentView, this.rfqlineBlock, new Action[] { stockQuantityActionForLine });

        // Repeats the KITITEM test from the attachment step, so the kit stock-quantity action
        // exists only when the kit block is actually under the line block.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(this.documentView, this.rfqlineKitBlock);
            DocumentViewBuilder.installComponent(this.documentView, this.rfqlineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(this.documentView, this.rfqlineKitBlock, new Action[] { stockQuantityActionForKit });
        }
    }

    public ApplicationHome getApplicationHome() { return this.applicationHome; }

    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Builds a new array on each call, in a fixed order: header, line, distribution, reference,
     * kit. All five blocks are listed whatever the settings decided about attaching them.
     */
    public Block[] getBlocks() {
        return new Block[] { this.rfqmasBlock, this.rfqlineBlock, this.rfqlineDistBlock, this.rfqrefBlock, this.rfqlineKitBlock };
    }

    /**
     * The option argument is not read. The method returns 0 after a successful cleanup. If cleanup
     * throws anything, including an Error, the Throwable is logged and not rethrown, and the
     * method returns 1.
     */
    public int close(int option) {
        try {
            this.documentView.cleanup();
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
        return 0;
    }

    /**
     * Always returns null. An OpenDocumentActionValueContext opens a document, and an
     * AddDocumentActionValueContext adds one. Any other context type, and null, is ignored, since
     * instanceof is false for null.
     */
    public ValueContext action(ValueContext inputContext) {
        if (inputContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext =
                (OpenDocumentActionValueContext)inputContext;
            // The compound view takes priority when both sources are set, and the sample beans are
            // used only when the view is null. If both are null, nothing is opened. Position and
            // edit flag are passed the same way in either branch.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(),
                    openDocumentActionValueContext.getSourcePosition(),
                    openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(),
                    openDocumentActionValueContext.getSourcePosition(),
                    openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (inputContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext =
                (AddDocumentActionValueContext)inputContext;
            // Only the source compound view is read from an add context; no position or edit flag
            // is involved.
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * The header block is built over Rfqmas with a null second argument. The other four blocks
     * each pass a matching *DBT class there.
     */
    private Block createRfqmasBlock() {
        Block block = new Block(Rfqmas.class, null);

        // The header's ApplicationHomeVariable is filled through EpbApplicationUtility with
        // organisation, location, charset, user and app code before its defaults applier receives
        // it. The line, kit and distribution appliers get a variable built straight from the home,
        // without this call.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
            this.applicationHome.getOrgId(), this.applicationHome.getLocId(),
            this.applicationHome.getCharset(),
            this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new RfqmasDefaultsApplier(applicationHomeVariable));

        // Header display transforms come from PQMarks entries for the referenced entities, with
        // plain and d-prefixed city, country, state and zone each listed. Four flag fields take
        // their transforms from SystemConstantMarks.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.EpCurr_Name());
        block.addTransformSupport(PQMarks.EpTax_Name());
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
        block.addTransformSupport(SystemConstantMarks.Rfqmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());

        // Lookup lists are registered by field name. The plain and d-prefixed city, country, state
        // and zone fields share the same lookup list in each pair.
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

        // The ten anaId fields map one-to-one onto GLANAID01 through GLANAID10. The line block
        // repeats this exact mapping.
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

        // billAddrKey always uses SUPPLIERADDR. dlyAddrKey picks one of three lookup lists from
        // two app settings, and both settings are read every time before the test.
        block.registerLOVBean("billAddrKey", LOVBeanMarks.SUPPLIERADDR());
        String custAddrToPoSetting = BusinessUtility.getAppSetting("CUSTOMER", this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "ADDRTOPO");
        String suppAddrToPoSetting = BusinessUtility.getAppSetting("SUPPLIER", this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "ADDRTOPO");
        // CUSTOMER ADDRTOPO equal to "Y" wins and gives PURDLYADDR1, even when SUPPLIER is also
        // "Y". SUPPLIER "Y" alone gives PURDLYADDRSUPP. Any other combination, including both
        // null, falls back to LOCFORORG.
        if ("Y".equals(custAddrToPoSetting)) {
            block.registerLOVBean("dlyAddrKey", LOVBeanMarks.PURDLYADDR1());
        } else if ("Y".equals(suppAddrToPoSetting)) {
            block.registerLOVBean("dlyAddrKey", LOVBeanMarks.PURDLYADDRSUPP());
        } else {
            block.registerLOVBean("dlyAddrKey", LOVBeanMarks.LOCFORORG());
        }

        // Header fields the user cannot edit: keys, identity, status, and every total and
        // home-currency total. discNum is also on the required list below.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("docId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("reasonId");
        block.registerReadOnlyFieldName("reasonName");
        block.registerReadOnlyFieldName("shipToLocId");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeGrandTotal");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("activeFax");
        // The thirteen billing-address fields stay locked unless BILLADDR is exactly "Y"; null,
        // "N" or a lowercase "y" all lock them. This is the opposite default to the sub-block
        // settings in the constructor, where only an exact "N" switches a feature off.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
        if (!"Y".equals(billAddrSetting)) {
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

        // Eight mandatory header fields. discNum is both required here and registered read-only
        // above.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));

        // Foreign-key checks. Composite keys are given as field-name arrays; for example, a
        // supplier is matched by suppId together with orgId. Projmas, Mlvessel, Trade, Transport
        // and the Purtype and Purcat entities are checked on a single field.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[] { "suppId", "orgId" }, 2));

        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] { "deptId", "orgId" }, 2));

        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] { "empId", "orgId" }, 2));

        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[] { "orgId", "taxId" }, 2));

        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[] { "orgId", "currId" }, 2));

        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[] { "marking", "orgId" }, 2));

        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[] { "termId", "orgId" }, 2));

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
        // The d-prefixed fields are checked against the same entity classes as their plain
        // counterparts. The three-argument form takes the plain name first and the d-prefixed name
        // second.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // Final header validator; it is given suppId and two null arguments.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));

        // The header registers thirteen automators in this sequence, from currency, tax, date,
        // discount and supplier through employee, marking, both address keys, and city and state
        // with their d-prefixed partners.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());

        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());

        // Seven form groups take their captions from the rfqn bundle keys RFQN_GROUP_1 to
        // RFQN_GROUP_7, loaded when the field was initialized.
        block.registerFormGroup("rfqnGroup1", this.bundle.getString("RFQN_GROUP_1"));
        block.registerFormGroup("rfqnGroup2", this.bundle.getString("RFQN_GROUP_2"));
        block.registerFormGroup("rfqnGroup3", this.bundle.getString("RFQN_GROUP_3"));
        block.registerFormGroup("rfqnGroup4", this.bundle.getString("RFQN_GROUP_4"));
        block.registerFormGroup("rfqnGroup5", this.bundle.getString("RFQN_GROUP_5"));
        block.registerFormGroup("rfqnGroup6", this.bundle.getString("RFQN_GROUP_6"));
        block.registerFormGroup("rfqnGroup7", this.bundle.getString("RFQN_GROUP_7"));

        // Seven field pairs are registered together, each joining a code or key field with its
        // companion, such as currId with currRate and suppId with name.
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("reasonId", "reasonName");
        block.registerFormPair("suppId", "name");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        return block;
    }

    /**
     * The line block is built over Rfqline with RfqlineDBT. createRfqlineKitBlock repeats most of
     * this setup, so a rule meant for both kinds of line has to be added in both methods.
     */
    private Block createRfqlineBlock() {
        Block block = new Block(Rfqline.class, RfqlineDBT.class);

        block.setDefaultsApplier(new RfqlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));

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
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());

        // This is the only block that sets up a transform support pool: TmpQtydtl, given the field
        // names lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] { "lineMsg", "colorMap" }));

        block.addTransformSupport(SystemConstantMarks.Rfqline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rfqline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());

        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        // Line lookups. pluId uses PLUMASPURSUPP, the same code that PluIdValidator receives
        // below, so the list offered and the value accepted come from one source.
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

        // refStkId offers STKMASSUPP entries and is checked further down against StkmasSupp
        // through stkIdSupp.
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());

        // Locked line fields: record keys, derived ids for unit and attributes, the src* fields,
        // line totals and tax, price-book fields, completion and quantity fields.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("poQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("leadTime");
        block.registerReadOnlyFieldName("suggestRepQty");

        // DISABLEUOMRATIO locks uomRatio and stkQty only when it is set and not exactly "N".
        // Unlike BILLADDR and the sub-block settings, a missing value leaves both fields editable:
        // "Y" locks them, while null or "N" does not.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        // Eight required line fields. stkQty stays required even when DISABLEUOMRATIO has made it
        // read-only.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));

        // PluIdValidator receives the same PLUMASPURSUPP code as the pluId lookup list.
        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));

        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] { "orgId", "deptId" }, 2));

        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] { "orgId", "empId" }, 2));

        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked twice. The three-argument form pairs uomId with the uom field, and the
        // next check tests uomId directly.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));

        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));

        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] { "orgId", "accId" }, 2));

        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[] { "orgId", "taxId" }, 2));

        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));

        // dlyzoneId is checked against EpZone paired with zoneId, in the same way the header's
        // d-prefixed fields are.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));

        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));

        // Attribute checks come in three layers. StkmasAttr1 and StkmasAttr2 test the chosen
        // attribute together with stkId. Stkattr3Dtl to Stkattr5Dtl test it together with its
        // attribute id. Stkattr1 to Stkattr5 test the ids themselves.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] { "stkId", "stkattr1" }, 2));

        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] { "stkId", "stkattr2" }, 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] { "stkattr3Id", "stkattr3" }, 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] { "stkattr4Id", "stkattr4" }, 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] { "stkattr5Id", "stkattr5" }, 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        block.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));

        // These three validators relate storeId, pluId and stkId on each line to the Rfqmas header
        // class.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rfqmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rfqmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rfqmas.class, "stkId"));

        // The line block registers eighteen automators. CustomizesStkIdAutomator comes directly
        // after the framework stkId automator and before the pluId automator.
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
     * The kit block mirrors the line block with fewer parts. It has no account, department,
     * employee, project, tax, dly* or anaId lookups, no transform support pool, no Kitmas flag
     * transforms, and no TaxIdAutomator.
     */
    private Block createRfqlineKitBlock() {
        Block block = new Block(RfqlineKit.class, RfqlineKitDBT.class);

        block.setDefaultsApplier(new RfqlineKitDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));

        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());

        block.addTransformSupport(SystemConstantMarks.Rfqline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rfqline_UnitWeightUom());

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

        // Compared with the line block, this list omits refRecKey, traceRecKey, completeFlg, poQty
        // and suggestRepQty.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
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
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("leadTime");

        // Same rule as on the line block: only a set value other than exactly "N" locks uomRatio
        // and stkQty.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));

        // Same validators as the line block, minus the Projmas, EpDept, EpEmp, Accmas, EpTax,
        // Dlytype, EpZone and Dlycode checks.
        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));

        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));

        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] { "stkId", "stkattr1" }, 2));

        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] { "stkId", "stkattr2" }, 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] { "stkattr3Id", "stkattr3" }, 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] { "stkattr4Id", "stkattr4" }, 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] { "stkattr5Id", "stkattr5" }, 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        block.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));

        // Kit rows are also related to the Rfqmas header class here, not to Rfqline.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rfqmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rfqmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rfqmas.class, "stkId"));

        // Same sequence as the line block without TaxIdAutomator, so the kit block ends up with
        // seventeen automators.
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
     * The reference block locks only its two key fields and sets no defaults applier, transforms,
     * lookups or validators. It is built even when MASREF is "N".
     */
    private Block createRfqrefBlock() {
        Block block = new Block(Rfqref.class, RfqrefDBT.class);

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        return block;
    }

    /**
     * Distribution rows get one store lookup and one store check. stkQty is locked here whatever
     * DISABLEUOMRATIO says, and srcDiscRecKey is locked along with the usual src* fields.
     */
    private Block createRfqlineDistBlock() {
        Block block = new Block(RfqlineDist.class, RfqlineDistDBT.class);

        block.setDefaultsApplier(new RfqlineDistDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));

        block.addTransformSupport(PQMarks.Storemas_Name());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());

        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDiscRecKey");

        // No NotNullValidator is registered, unlike the line and kit blocks, where storeId is
        // required.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));

        return block;
    }
}
