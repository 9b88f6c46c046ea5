/*
 * Builds a master-detail document application: a header block over Fgrrmas gets up to three
 * sub-blocks (Fgrrline lines, Fgrrref references and Qcmas records), is wrapped in a Document tied
 * to an ApplicationHome, and is rendered as a View that receives menus, shortcuts and view-source
 * and stock-quantity actions. The constructor's order matters: the application home must exist
 * before the blocks read it, the blocks must be linked before the Document is built, and the View
 * must exist before any action is installed on it. After construction, action() routes open and
 * add requests to the Document, and close() cleans up the View.
 */
package com.solrolin.app.fgrrn;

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
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Fgrrline;
import com.bririren.pst.entity.Fgrrmas;
import com.bririren.pst.entity.Fgrrref;
import com.bririren.pst.entity.Fgrtype;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Qcmas;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Wotype;
import com.solrolin.app.fgrn.CustomizeSuppIdAutomator;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application wrapper that owns one Document and its View; every block and action is wired once in
 * the constructor, and the getters expose the results.
 */
public class FGRRN extends AbstractApplication {

    /**
     * Shared across instances; close() logs cleanup failures here.
     */
    private static final Log LOG = LogFactory.getLog(FGRRN.class);
    /**
     * Field initializers run before the constructor body, so this bundle is already loaded when
     * the create methods and action labels read FGRRN_GROUP_* and ACTION_VIEW_* keys. A missing
     * key makes getString throw MissingResourceException and aborts construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("fgrrn", BundleControl.getAppBundleControl());
    /**
     * Assigned first in the constructor because createFgrrmasBlock and createFgrrlineBlock read
     * it; moving those calls above the assignment would pass null into their defaults appliers.
     */
    private final ApplicationHome applicationHome;

    private final Block fgrrmasBlock;
    private final Block fgrrlineBlock;
    private final Block fgrrrefBlock;
    /**
     * Each block is built by its own create method and kept so getBlocks and the action installers
     * can reach it after linking.
     */
    private final Block qcmasBlock;

    private final Document document;
    /**
     * Built from the Document and app config; it is both the application view returned to callers
     * and the host for every installed menu and action.
     */
    private final View documentView;

    /**
     * Creates a new instance of FGRRN
     */
    public FGRRN() {
        // Passing null makes every context value come from EpbSharedObjects instead of a calling
        // application.
        this(null);
    }

    public FGRRN(ApplicationHome sourceApplicationHome) {
        // Each of the four context values comes from the source home when one is given, otherwise
        // from EpbSharedObjects, so a child opened from another application inherits that caller's
        // charset, location, organisation and user. The app code is the simple class name,
        // "FGRRN".
        this.applicationHome = new ApplicationHome(FGRRN.class.getSimpleName(),
                (sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()),
                (sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()),
                (sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()),
                (sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));

        // Read once per construction; a change to MASREF only affects instances created
        // afterwards.
        String refSetting = BusinessUtility.getSetting("MASREF");

        // The four blocks are created before any linking so each is fully configured when attached
        // to the header.
        this.fgrrmasBlock = createFgrrmasBlock();
        this.fgrrlineBlock = createFgrrlineBlock();
        this.fgrrrefBlock = createFgrrrefBlock();
        this.qcmasBlock = createQcmasBlock();

        // Lines are attached unconditionally. The Qcmas block is attached after the optional
        // reference block, so with MASREF set to N the header has two sub-blocks instead of three.
        this.fgrrmasBlock.addSubBlock(this.fgrrlineBlock);
        // the reference sub block is shown unless MASREF is set to N
        if (refSetting == null || !"N".equals(refSetting)) {
            this.fgrrmasBlock.addSubBlock(this.fgrrrefBlock);
        }
        this.fgrrmasBlock.addSubBlock(this.qcmasBlock);

        // The Document is rooted at the header, so it only reaches sub-blocks attached above; the
        // application home is then registered as a value context for the document.
        this.document = new Document(this.fgrrmasBlock);
        this.document.addValueContext(this.applicationHome);

        DefaultSecurityControl securityControl = new DefaultSecurityControl();

        // Set before the View is built from the Document.
        this.document.setSecurityControl(securityControl);

        // The same loaded configuration feeds both the view builder and the transfer action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);

        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);

        // Each function group takes a fixed int array and is installed as a menu under the group's
        // own name; editing those arrays changes what the menus contain.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 11, 12, 13});

        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 3, 4, 8, 10, 11, 12, 13, 14, 15});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // Shortcut actions go onto the header block's area of the View.
        DocumentViewBuilder.installComponents(this.documentView, this.fgrrmasBlock, (new DocumentShortcutFunctionGroup(this.documentView)).getActions(), false);

        // The transfer action receives the View and app config and is installed on the header
        // block.
        DocumentViewBuilder.installComponent(this.documentView, this.fgrrmasBlock, new TransferFromWofgrAction(this.documentView, appConfig), true);

        // Opens the source record named by the header's srcAppCode field; srcRecKey and locId
        // supply the record key and location.
        EnquiryViewBuilder.installComponent(this.documentView, this.fgrrmasBlock, new ViewSourceAction(this.documentView, this.fgrrmasBlock, 3, "srcAppCode", "srcRecKey", "locId"));

        // This action and the next use a fixed app code (WON, MPSN) instead of a field, each with
        // its own key field (woRecKey, mpsRecKey) and a label taken from the bundle.
        EnquiryViewBuilder.installComponent(this.documentView, this.fgrrmasBlock, new ViewSourceAction(this.documentView, this.fgrrmasBlock, 0, "WON", "woRecKey", "locId", bundle.getString("ACTION_VIEW_WON")));

        EnquiryViewBuilder.installComponent(this.documentView, this.fgrrmasBlock, new ViewSourceAction(this.documentView, this.fgrrmasBlock, 0, "MPSN", "mpsRecKey", "locId", bundle.getString("ACTION_VIEW_MPSN")));

        // One Action instance is installed both as a component and as a menu item, so in Swing
        // both controls share its enabled state and run the same code.
        Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.fgrrlineBlock);

        DocumentViewBuilder.installComponent(this.documentView, this.fgrrlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(this.documentView, this.fgrrlineBlock, new Action[]{stockQuantityActionForLine});

        Action stockQuantityActionForQcmas = new StockQuantityAction(documentView, qcmasBlock);
        // Opens the IQCN record keyed by the QC row's own recKey and locId, while the action after
        // it follows the row's srcCode, srcRecKey and srcLocId back to its source.
        Action viewSourceActionForIqc = new ViewSourceAction(
                documentView,
                qcmasBlock,
                0,
                "IQCN",
                "recKey",
                "locId",
                bundle.getString("ACTION_VIEW_IQCN"));
        Action viewSourceActionForQcmas = new ViewSourceAction(documentView, qcmasBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        // All three QC actions are installed as components first and then each as its own
        // one-element menu item, in the same order.
        DocumentViewBuilder.installComponent(this.documentView, this.qcmasBlock, viewSourceActionForQcmas);
        DocumentViewBuilder.installComponent(this.documentView, this.qcmasBlock, viewSourceActionForIqc);
        DocumentViewBuilder.installComponent(this.documentView, this.qcmasBlock, stockQuantityActionForQcmas);

        DocumentViewBuilder.installMenuItem(this.documentView, this.qcmasBlock, new Action[]{viewSourceActionForQcmas});
        DocumentViewBuilder.installMenuItem(this.documentView, this.qcmasBlock, new Action[]{viewSourceActionForIqc});
        DocumentViewBuilder.installMenuItem(this.documentView, this.qcmasBlock, new Action[]{stockQuantityActionForQcmas});
    }

    @Override
    public ApplicationHome getApplicationHome() {
        // Returns the home built in the constructor, which holds either the caller's or the shared
        // context values.
        return this.applicationHome;
    }

    @Override
    public View getApplicationView() {
        return this.documentView;
    }

    @Override
    public Block[] getBlocks() {
        // Always lists all four blocks, including the reference block even when MASREF set to N
        // left it unattached to the header.
        return new Block[]{this.fgrrmasBlock, this.fgrrlineBlock, this.fgrrrefBlock, this.qcmasBlock};
    }

    @Override
    public int close(int closeCondition) {
        // closeCondition is not consulted; the result is 0 when view cleanup succeeds and 1 when
        // it throws.
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext actionValueContext) {
        // An open request uses the source compound view when one is present and otherwise the
        // sample beans; if both are null nothing is opened. Any other context type is ignored, and
        // every path returns null.
        if (actionValueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionValueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (actionValueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionValueContext;
            // Adds a new document seeded from the request's source compound view.
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }

        return null;
    }

    private Block createFgrrmasBlock() {
        // The header block is built with null as its second argument, whereas each sub-block is
        // given a DBT class.
        Block block = new Block(Fgrrmas.class, null);

        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        // The variable is filled from the application home's org, location, charset, user and app
        // code before the defaults applier receives it.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new FgrrmasDefaultsApplier(applicationHomeVariable));

        // Transform supports let the block resolve display names for the ids it stores, such as
        // store, stock, supplier and the city, state, country and zone fields.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Fgrtype_Description());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());

        // Status and work-order type are rendered through system constants rather than name
        // lookups.
        block.addTransformSupport(SystemConstantMarks.Fgrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Fgrmas_WoType());

        // Each field listed here gets a pick list; fields without an entry, such as storeId, have
        // none on this block.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("optId", LOVBeanMarks.WOOPT_OL());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("daddrName", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("woDocId", LOVBeanMarks.WOMAS_OL());
        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        block.registerLOVBean("fgrtypeId", LOVBeanMarks.FGRTYPE());

        // Source, work-order and MPS link fields, stock, store and user are locked here. storeId
        // and woType are also required below, so a user cannot type them and a record passes only
        // if they get values some other way.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcAppCode");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcItemRecKey");
        block.registerReadOnlyFieldName("srcCustId");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("mpsDocId");
        block.registerReadOnlyFieldName("mpsRecKey");
        block.registerReadOnlyFieldName("mpsItemRecKey");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("storeId");
        block.registerReadOnlyFieldName("planQty");
        block.registerReadOnlyFieldName("stkIdProd");
        block.registerReadOnlyFieldName("stkId");
        block.registerReadOnlyFieldName("woType");
        block.registerReadOnlyFieldName("projId");

        // Validators run on the header record. Foreign checks with a String array match several
        // fields at once, such as deptId together with orgId. Where two names are given, the block
        // field differs from the entity's, as with dcityId checked against EpCity's cityId.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("woType", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Wotype.class, "wotypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Fgrtype.class, "fgrtypeId", 2));

        // The two custom automators come first, then the shared ones for city, state, employee and
        // delivery address.
        block.addAutomator(new CustomizeWoDocIdAutomator());
        block.addAutomator(new CustomizeSuppIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.DaddrNameAutomatorForPurDocument());

        // The four form groups take their titles from the bundle, so the bundle must hold all four
        // keys.
        block.registerFormGroup("fgrrnGroup1", bundle.getString("FGRRN_GROUP_1"));
        block.registerFormGroup("fgrrnGroup2", bundle.getString("FGRRN_GROUP_2"));
        block.registerFormGroup("fgrrnGroup3", bundle.getString("FGRRN_GROUP_3"));
        block.registerFormGroup("fgrrnGroup4", bundle.getString("FGRRN_GROUP_4"));

        // Pairs the supplier id with its name field on the form.
        block.registerFormPair("suppId", "suppName");

        return block;
    }

    private Block createFgrrlineBlock() {
        // Line records use FgrrlineDBT, and the line defaults applier gets its own
        // ApplicationHomeVariable built from the same home.
        Block block = new Block(Fgrrline.class, FgrrlineDBT.class);

        block.setDefaultsApplier(new FgrrlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));

        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        // The pool carries the extra lineMsg and colorMap values for each line.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));

        block.addTransformSupport(SystemConstantMarks.Fgrline_FgrType());
        block.addTransformSupport(SystemConstantMarks.Fgrline_LineType());

        // Unit of measure has pick lists under both uom and uomId; the five attribute fields each
        // use their own attribute list.
        block.registerLOVBean("optId", LOVBeanMarks.WOOPT_OL());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());

        // Attribute ids, work-order links, record keys, fgrQty and costDist are locked. costDist
        // is also required below, so it too needs a value from somewhere other than typing.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("costDist");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("fgrQty");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("wofgrRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        // uom ratio and stock quantity are locked when DISABLEUOMRATIO is set to anything but N
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        // name, uomQty, stkQty and costDist are required on each line.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("costDist", 2));
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Unit of measure is checked twice against Stkuom: once for the uom field mapped to uomId,
        // and once for uomId itself.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are validated as pairs with the line's stkId, and attributes 3 to 5
        // as pairs with their attribute id. The next five checks then confirm that each attribute
        // id exists on its own.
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
        // These three checks compare the line's storeId, pluId and stkId with information related
        // to the Fgrrmas header.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Fgrrmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Fgrrmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Fgrrmas.class, "stkId"));

        // Line automators are registered in this order, from stock and PLU lookup through line
        // type and name to the quantity, unit and ratio automators.
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());

        return block;
    }

    private Block createFgrrrefBlock() {
        // Reference rows only lock their two key fields; they have no validators, LOVs or
        // defaults.
        Block block = new Block(Fgrrref.class, FgrrrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    private Block createQcmasBlock() {
        // Unlike the other sub-blocks, this one registers no defaults applier, LOV or validator,
        // only name transforms for user, department, employee, project, QC and units.
        Block block = new Block(Qcmas.class, QcmasDBT.class);

        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Qc_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());

        // Nearly every QC field, including quantities, keys, stock attributes, supplier and
        // status, is locked, so within this application the block mainly shows QC records rather
        // than editing them.
        block.registerReadOnlyFieldName("acceptStkQty");
        block.registerReadOnlyFieldName("acceptUomQty");
        block.registerReadOnlyFieldName("batchId1");
        block.registerReadOnlyFieldName("batchId2");
        block.registerReadOnlyFieldName("batchId3");
        block.registerReadOnlyFieldName("batchId4");
        block.registerReadOnlyFieldName("deptId");
        block.registerReadOnlyFieldName("docDate");
        block.registerReadOnlyFieldName("docId");
        block.registerReadOnlyFieldName("empId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("model");
        block.registerReadOnlyFieldName("name");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("ourRef");
        block.registerReadOnlyFieldName("pluId");
        block.registerReadOnlyFieldName("projId");
        block.registerReadOnlyFieldName("qcId");
        block.registerReadOnlyFieldName("qcStatus");
        block.registerReadOnlyFieldName("ref1");
        block.registerReadOnlyFieldName("ref2");
        block.registerReadOnlyFieldName("ref3");
        block.registerReadOnlyFieldName("ref4");
        block.registerReadOnlyFieldName("remark");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srnId");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("stkattr1");
        block.registerReadOnlyFieldName("stkattr2");
        block.registerReadOnlyFieldName("stkattr3");
        block.registerReadOnlyFieldName("stkattr4");
        block.registerReadOnlyFieldName("stkattr5");
        block.registerReadOnlyFieldName("stkId");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("storeId");
        block.registerReadOnlyFieldName("suppId");
        block.registerReadOnlyFieldName("suppName");
        block.registerReadOnlyFieldName("suppRef");
        block.registerReadOnlyFieldName("uom");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomQty");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("userId");

        return block;
    }
}
