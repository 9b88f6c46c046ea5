/*
 * Builds a document-editing application over a Matirmas master block, a Matirline block nested
 * under it and, unless the MASREF setting is "N", a Matirref block nested under it as well. The
 * constructor first fixes the ApplicationHome and then builds each block with its defaults,
 * display transforms, pick lists, read-only fields, validators and automators. It then wraps the
 * master in a Document with cost-price privileges, builds the view from the app config, and
 * installs menus and actions on that view. Each step consumes what the previous one produced, so
 * the order must be kept. action() routes open and add requests to the Document, and close() tears
 * the view down.
 */
package com.solrolin.app.matirn;

import com.solrolin.app.fgrn.CustomizeSuppIdAutomator;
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
import com.bririren.pst.entity.Matirline;
import com.bririren.pst.entity.Matirmas;
import com.bririren.pst.entity.Matirref;
import com.bririren.pst.entity.Matouttype;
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
import com.bririren.pst.entity.Woopt;
import com.bririren.pst.entity.Wotype;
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

public class MATIRN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Lists all three blocks, including the Matirref block even when the constructor left it out
     * of the document because MASREF is "N".
     */
    public Block[] getBlocks() {
        return new Block[]{matirmasBlock, matirlineBlock, matirrefBlock};
    }

    /**
     * Cleans up the view and reports 0, or logs any Throwable raised by cleanup and reports 1;
     * closeCondition is not consulted.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }

    /**
     * Handles two request kinds and returns null for every input. An open request uses the source
     * compound view when one is present, otherwise the source sample beans, and passes the
     * position and edit flag along; it does nothing when both sources are null. An add request
     * hands its source compound view to the Document. Any other context is ignored.
     */
    public ValueContext action(ValueContext context) {
        if (context instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext actionValueContext = (OpenDocumentActionValueContext) context;
            if (actionValueContext.getSourceCompoundView() != null) {
                document.openDocument(actionValueContext.getSourceCompoundView(), actionValueContext.getSourcePosition(), actionValueContext.isOpenForEdit());
            } else if (actionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(actionValueContext.getSourceSampleBeans(), actionValueContext.getSourcePosition(), actionValueContext.isOpenForEdit());
            }
        } else if (context instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext actionValueContext = (AddDocumentActionValueContext) context;
            document.addDocument(actionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Builds the master block; it reads applicationHome and bundle, both of which are already set
     * when the constructor reaches this call.
     */
    private Block createMatirmasBlock() {
        Block block = new Block(Matirmas.class, null);
        // The variable is filled with org, location, charset, user and app code before the
        // defaults applier receives it, so defaults for new rows see this session's identity.
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new MatirmasDefaultsApplier(ahv));
        // Registers the display lookups shown alongside the row's codes; the last two render the
        // status flag and woType through system constants.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Matouttype_Description());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.Matirmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Matirmas_WoType());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("optId", LOVBeanMarks.WOOPT2_OL());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        block.registerLOVBean("woDocId", LOVBeanMarks.WOMAS_OL());
        block.registerLOVBean("matouttypeId", LOVBeanMarks.MATOUTTYPE());
        block.registerLOVBean("daddrName", LOVBeanMarks.SUPPLIERADDR());
        // These fields are shown but not editable here, including storeId, stkId and woType, which
        // are also required below, so their values have to come from defaults, automators or an
        // action rather than from typing.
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
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("woType", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        // Multi-field forms match on all listed fields together, so deptId, empId and suppId are
        // each checked within the row's orgId; the two-string forms check a differently named
        // block field such as dcityId against the entity's cityId.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Wotype.class, "wotypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Matouttype.class, "matouttypeId", 2));
        // The two automators from this application's own packages are registered ahead of the
        // shared ones from AutomatorMarks.
        block.addAutomator(new CustomizeWoDocIdAutomator());
        block.addAutomator(new CustomizeSuppIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.DaddrNameAutomatorForPurDocument());
        // Group captions come from the matirn bundle; a missing key makes getString throw
        // MissingResourceException, which aborts the constructor.
        block.registerFormGroup("matirnGroup1", bundle.getString("MATIRN_GROUP_1"));
        block.registerFormGroup("matirnGroup2", bundle.getString("MATIRN_GROUP_2"));
        block.registerFormGroup("matirnGroup3", bundle.getString("MATIRN_GROUP_3"));
        block.registerFormGroup("matirnGroup4", bundle.getString("MATIRN_GROUP_4"));
        // Ties suppName to suppId on the form.
        block.registerFormPair("suppId", "suppName");
        return block;
    }

    /**
     * Builds the line block, whose rows are loaded through MatirlineDBT, so only lines of the
     * current master are read.
     */
    private Block createMatirlineBlock() {
        Block block = new Block(Matirline.class, MatirlineDBT.class);
        block.setDefaultsApplier(new MatirlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        // A pooled TmpQtydtl bean supplies the listed quantity fields plus lineMsg and colorMap as
        // display values for each line.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Matirline_LineType());
        block.registerLOVBean("optId", LOVBeanMarks.WOOPT2_OL());
        // uom and uomId draw on the same UOM pick list.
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
        // uomId is locked while uom stays editable; the two are cross-checked against Stkuom
        // below.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("matiQty");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("womatMatNo");
        block.registerReadOnlyFieldName("womatRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("initQty");
        // any value other than "N" locks the UOM ratio and stock quantity
        final String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        // A null setting leaves both fields editable, as "N" does; a setting of "Y", for example,
        // makes uomRatio and stkQty read-only.
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // stkQty stays required even when DISABLEUOMRATIO locks it, so in that case its value has
        // to come from the quantity automators below.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        // PLU codes are checked against PLUMASINV, the same list that the pluId pick list offers.
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Woopt.class, new String[]{"optId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked twice: once matching the uom field against the entity's uomId, and
        // once for the uomId field itself.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attribute values 1 and 2 are checked per stock item, and 3 to 5 per attribute type id;
        // each type id is then checked against its own table.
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
        // Each of these checks one line field (storeId, pluId, stkId) against information from the
        // Matirmas header.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matirmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matirmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matirmas.class, "stkId"));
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

    /**
     * The reference block has no defaults, lookups or validators; its rows load through
     * MatirrefDBT, and only its two link keys are locked.
     */
    private Block createMatirrefBlock() {
        Block block = new Block(Matirref.class, MatirrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Passes no source, so every identity value is taken from EpbSharedObjects.
     */
    public MATIRN() {
        this(null);
    }

    public MATIRN(ApplicationHome source) {
        // Charset, location, org and user each come from source when it is given and from
        // EpbSharedObjects otherwise, while the app code is always MATIRN; this must run before
        // the blocks are built, because createMatirmasBlock reads it.
        this.applicationHome = new ApplicationHome(MATIRN.class.getSimpleName(), source == null ? EpbSharedObjects.getCharset() : source.getCharset(), source == null ? EpbSharedObjects.getLocId() : source.getLocId(), source == null ? EpbSharedObjects.getOrgId() : source.getOrgId(), source == null ? EpbSharedObjects.getUserId() : source.getUserId());
        // MASREF is read once and only decides below whether the reference block joins the
        // document.
        String refSetting = BusinessUtility.getSetting("MASREF");
        this.matirmasBlock = createMatirmasBlock();
        this.matirlineBlock = createMatirlineBlock();
        this.matirrefBlock = createMatirrefBlock();
        this.matirmasBlock.addSubBlock(matirlineBlock);
        // the reference block is shown unless the MASREF setting is "N"
        if (refSetting == null || !"N".equals(refSetting)) {
            this.matirmasBlock.addSubBlock(matirrefBlock);
        }
        this.document = new Document(matirmasBlock);
        this.document.addValueContext(applicationHome);
        // Access to costPrice and trnCostPrice is tied to the COSTPRICE and TRNCOSTPRICE
        // privileges; no other field is registered.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        this.document.setSecurityControl(securityControl);
        // The config is loaded once and shared by the view builder and TransferFromWomatAction.
        Properties config = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(document, config);
        // Each function group takes the functions selected by its id array, and its actions are
        // installed as a menu under the group's name.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 8, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);
        // The shortcut actions and TransferFromWomatAction are attached to the master block.
        DocumentViewBuilder.installComponents(documentView, matirmasBlock, documentShortcutFunctionGroup.getActions(), false);
        DocumentViewBuilder.installComponent(documentView, matirmasBlock, new TransferFromWomatAction(documentView, config), true);
        // The first source view finds its target app in the row's srcAppCode, while the next two
        // always open WON and MPSN, keyed by woRecKey and mpsRecKey; all three use the row's
        // locId.
        EnquiryViewBuilder.installComponent(documentView, matirmasBlock, new ViewSourceAction(documentView, matirmasBlock, 3, "srcAppCode", "srcRecKey", "locId"));
        EnquiryViewBuilder.installComponent(documentView, matirmasBlock, new ViewSourceAction(documentView, matirmasBlock, 0, "WON", "woRecKey", "locId", bundle.getString("ACTION_VIEW_WON")));
        EnquiryViewBuilder.installComponent(documentView, matirmasBlock, new ViewSourceAction(documentView, matirmasBlock, 0, "MPSN", "mpsRecKey", "locId", bundle.getString("ACTION_VIEW_MPSN")));
        // The same StockQuantityAction instance is installed both as a line-block component and as
        // a menu item.
        Action stkAction = new StockQuantityAction(documentView, matirlineBlock);
        DocumentViewBuilder.installComponent(documentView, matirlineBlock, stkAction);
        DocumentViewBuilder.installMenuItem(documentView, matirlineBlock, new Action[]{stkAction});

    }
    /**
     * Shared logger; close() is the only shown method that writes to it.
     */
    private static final Log LOG = LogFactory.getLog(MATIRN.class);
    /**
     * As an instance field initializer this is set before the constructor body runs, which
     * createMatirmasBlock needs when it reads the group captions.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("matirn", BundleControl.getAppBundleControl());
    /**
     * Identity of this app instance, assigned first in the constructor and read by the block
     * builders.
     */
    private final ApplicationHome applicationHome;
    private final Block matirmasBlock;
    private final Block matirlineBlock;
    private final Block matirrefBlock;
    /**
     * Wraps the master block; action() forwards open and add requests to it.
     */
    private final Document document;
    /**
     * Built from document and config; getApplicationView() returns it and close() cleans it up.
     */
    private final View documentView;
}
