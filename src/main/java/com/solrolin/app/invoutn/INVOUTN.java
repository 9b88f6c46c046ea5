/*
 * Builds the INVOUTN document-entry screen: a master Invoutmas block with an Invoutline child, an
 * optional Invoutref child and an optional InvoutlineBatch grandchild under the line block. The
 * constructor first resolves the session identity, then builds the four blocks and nests them
 * according to system settings. It wraps the tree in a Document with field privileges, builds the
 * view from the app config, and installs menus and actions, some of them chosen by settings.
 * action() forwards open and add requests to that document, and close() tears the view down. The
 * block factory methods read applicationHome, so they only work once that field is set.
 */
package com.solrolin.app.invoutn;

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
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.Invoutline;
import com.bririren.pst.entity.InvoutlineBatch;
import com.bririren.pst.entity.Invoutmas;
import com.bririren.pst.entity.Invoutref;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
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
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVOUTN extends AbstractApplication {
    private static final Log LOG = LogFactory.getLog(INVOUTN.class);
    /**
     * Loaded once per instance from the "invoutn" base name. It supplies the form-group titles in
     * createInvoutmasBlock, where getString throws MissingResourceException for any absent key.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invoutn", BundleControl.getAppBundleControl());
    /**
     * Assigned first in the constructor because every create*Block method reads it to build
     * defaults appliers and settings lookups.
     */
    private final ApplicationHome applicationHome;
    private final Block invoutmasBlock;
    private final Block invoutlineBlock;
    private final Block invoutrefBlock;
    private final Block invoutlineBatchBlock;
    /**
     * Root is the master block, so nesting changes made before this line decide which child blocks
     * the document holds.
     */
    private final Document document;
    /**
     * Built from the document and app config. The constructor installs every menu and action on
     * it, and close() cleans it up.
     */
    private final View documentView;
    /**
     * Creates a new instance of invoutn
     */
    public INVOUTN() {
        // Passing null makes the other constructor take charset, location, organisation and user
        // from EpbSharedObjects.
        this(null);
    }

    /**
     * Creates a new instance of invoutn
     * @param sourceApplicationHome the source application home
     */
    public INVOUTN(ApplicationHome sourceApplicationHome) {
        // Each of the four identity values comes from the source home when one is given, otherwise
        // from the shared objects. The first argument is the class simple name.
        applicationHome = new ApplicationHome(INVOUTN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Both settings only switch a child block off when they equal exactly "N". Null or any
        // other value keeps the block. For example, MASREF unset attaches the ref block, while
        // MASREF "N" leaves it detached.
        String refSetting = BusinessUtility.getSetting("MASREF");
        String batchSetting = BusinessUtility.getSetting("MASBATCH");
        // All four blocks are created whether or not they end up attached. That is why getBlocks
        // can always return the ref and batch blocks.
        invoutmasBlock = this.createInvoutmasBlock();
        invoutlineBlock = this.createInvoutlineBlock();
        invoutrefBlock = this.createInvoutrefBlock();
        invoutlineBatchBlock = this.createInvoutlineBatchBlock();
        // The line block is attached unconditionally. The ref block sits beside it under the
        // master.
        invoutmasBlock.addSubBlock(invoutlineBlock);
        if (refSetting == null || !"N".equals(refSetting)) {
            invoutmasBlock.addSubBlock(invoutrefBlock);
        }
        if (batchSetting == null || !"N".equals(batchSetting)) {
            // The batch block nests under the line block rather than the master, so its rows
            // belong to one line.
            invoutlineBlock.addSubBlock(invoutlineBatchBlock);
        }
        document = new Document(invoutmasBlock);
        // Registers the session identity as a value context of the document.
        document.addValueContext(applicationHome);
        // Maps field names to privilege codes. One code can cover several fields: NETPRICE governs
        // grantTotal, discNum, discChr and netPrice together, and RETAILPRICE covers totalRetail
        // and retailNetPrice. The control is set on the document before the view is built from it.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "NETPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        document.setSecurityControl(securityControl);
        // Shared by the view builder, the default input action and the transfer actions below. The
        // true flag is passed straight to loadAppConfig.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Each function group gets its own int array, and its actions are installed as a menu
        // titled with the group's name. The three groups are installed in this order: transition,
        // helper, batch.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView,
                documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 3, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(documentView,
                documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{0, 3, 8});
        DocumentViewBuilder.installMenu(documentView,
                documentBatchFunctionGroup.getName(),
                documentBatchFunctionGroup.getActions());
        // Shortcut actions are installed with false. The single actions that follow pass true or
        // no flag.
        DocumentViewBuilder.installComponents(documentView, invoutmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // The default input action is given the line block and the literal app code "INVOUTN", so
        // it works on lines although it is installed on the master block.
        DocumentViewBuilder.installComponent(documentView, invoutmasBlock, new DefaultInputAction(documentView, invoutlineBlock, appConfig, "INVOUTN"), true);
        // Reads the TRANSFER app setting at index 1 and, below, at index 2. Each adds its transfer
        // action only when the value is exactly "Y"; null or any other value leaves it out.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(),
            applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(documentView, invoutmasBlock, new TransferFromInvoutrAction(documentView, appConfig), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(),
            applicationHome.getOrgId(), "TRANSFER", 2))) {
            DocumentViewBuilder.installComponent(documentView, invoutmasBlock, new TransferFromInvoutpAction(documentView, appConfig), true);
        }
        // The picklist transfer is always installed, regardless of settings.
        DocumentViewBuilder.installComponent(documentView, invoutmasBlock, new TransferFromPicklistAction(documentView, appConfig), true);
        // Exactly one of these two transfers is installed. VALCONT equal to "Y" selects the Invqty
        // transfer. Anything else, including an unset value, selects the store-attribute transfer.
        if ("Y".equals(BusinessUtility.getSetting("VALCONT"))) {
            DocumentViewBuilder.installComponent(documentView, invoutmasBlock, new TransferFromInvqtyAction(documentView, appConfig), true);
        } else {
            DocumentViewBuilder.installComponent(documentView, invoutmasBlock, new TransferFromInvStoreAttrAction(documentView, appConfig), true);
        }
        // Looked up with the literal "INVOUTN" as app code. Only a value of exactly "Y" adds the
        // custom report action, which is installed without the boolean flag.
        String prn40Setting = BusinessUtility.getAppSetting("INVOUTN", applicationHome.getLocId(),
                applicationHome.getOrgId(), "PRN40CONT");
        if ((prn40Setting != null) && ("Y".equals(prn40Setting))) {
            DocumentViewBuilder.installComponent(documentView, invoutmasBlock, new CustomizeReportAction(documentView, invoutmasBlock));
        }
        // One action instance is installed both as a line-block component and as a line-block menu
        // item, so both entries invoke the same object.
        Action transferFromInvqtyBatchAction = new TransferFromInvqtyBatchAction(documentView, invoutlineBlock, appConfig);
        DocumentViewBuilder.installComponent(documentView, invoutlineBlock, transferFromInvqtyBatchAction, true);
        DocumentViewBuilder.installMenuItem(documentView, invoutlineBlock, new Action[]{transferFromInvqtyBatchAction});
        // Same pattern as above: a single StockQuantityAction backs both the line-block component
        // and its menu item.
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, invoutlineBlock);
        DocumentViewBuilder.installComponent(documentView, invoutlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, invoutlineBlock, new Action[]{stockQuantityActionForLine});
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns a new array on each call, and always all four blocks, even those left detached by
     * MASREF or MASBATCH.
     */
    public Block[] getBlocks() {
        return new Block[]{invoutmasBlock, invoutlineBlock, invoutrefBlock, invoutlineBatchBlock};
    }

    /**
     * closeCondition is ignored. Returns 0 after cleanup, or 1 when cleanup throws anything, which
     * is logged instead of rethrown.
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
     * Only two context types are handled and the method always returns null. For an open request,
     * a source compound view takes precedence over sample beans, and if both are null nothing
     * opens. Other context types are ignored.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(),
                        openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
            else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(),
                        openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * The master block passes null as its second Block argument, whereas the three child blocks
     * pass a DBT class.
     */
    private Block createInvoutmasBlock() {
        Block block = new Block(Invoutmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is initialised with organisation before location, unlike the
        // ApplicationHome constructor above, which takes location first. Only the master's
        // defaults applier gets an initialised variable.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(),
                applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new InvoutmasDefaultsApplier(applicationHomeVariable));
        // Each transform support adds a looked-up name or system-constant display value for the
        // matching field of the master record.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.Invoutmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        // LOV beans give these fields lookup lists. The ten analysis fields anaId1 to anaId10 use
        // the ten GLANAID lists in order.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVEOUT());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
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
        // Identity, status, print, posting and total fields are read-only, so they change only
        // through defaults, automators or other code, never by typing.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("postDate");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("grantTotal");
        // Most validators in this file take the same second argument 2. The header requires
        // location, organisation, date, movement code, currency and currency rate.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("invmoveId", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        // When keys are given as an array, the check matches every listed field. Customer,
        // department, employee, supplier, marking and currency are therefore looked up within the
        // record's orgId. Movement, project, vessel and store are checked by their single field.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Automators fill dependent master fields such as employee, marking and the currency used
        // for sales documents.
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        // Form-group titles come from the bundle keys INVOUTN_GROUP_1 to INVOUTN_GROUP_4.
        block.registerFormGroup("invoutnGroup1", bundle.getString("INVOUTN_GROUP_1"));
        block.registerFormGroup("invoutnGroup2", bundle.getString("INVOUTN_GROUP_2"));
        block.registerFormGroup("invoutnGroup3", bundle.getString("INVOUTN_GROUP_3"));
        block.registerFormGroup("invoutnGroup4", bundle.getString("INVOUTN_GROUP_4"));
        // Each form pair links two fields, for example a customer code with its name and a
        // currency with its rate.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        return block;
    }

    private Block createInvoutlineBlock() {
        // InvoutlineDBT is supplied as the second Block argument for line rows.
        Block block = new Block(Invoutline.class, InvoutlineDBT.class);
        // Unlike the master, this variable is passed without going through
        // initializeApplicationHomeVariable.
        block.setDefaultsApplier(new InvoutlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // A pooled transform support supplies these quantity and display fields, including atpQty,
        // onhandQty, lineMsg and colorMap, from TmpQtydtl for each line.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
            "atpQty", "atdQty", "onhandQty",
            "incomingQty", "docReservedQty", "docLocatedQty",
            "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty"
        }));
        block.addTransformSupport(SystemConstantMarks.Invoutline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invoutline_UnitWeightUom());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINVINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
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
        // Key, source-trace, attribute-id, unit-id, price-book and cost fields are read-only on
        // lines.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("packlistQty");
        // The opposite default from MASREF: uomRatio and stkQty become read-only only when
        // DISABLEUOMRATIO is set to something other than "N". A value of "Y" locks them, while
        // null or "N" leaves them editable.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if ((disableUomRatio != null) && ("N".equals(disableUomRatio) == false)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // A separate variable with home app code "STKMAS" is used so that SLISTPRICE is read from
        // that application's settings and not this screen's.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        // listPrice is locked when SLISTPRICE is set to anything but "Y". An unset value or "Y"
        // keeps it editable.
        if ((listpricechgSetting != null) && ("Y".equals(listpricechgSetting) == false)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Required line fields cover name, both quantities, list price, discount, net price and
        // unit weight.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        // Validates pluId against the PLUMASINV list, the same one registered as its LOV above.
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // Stkuom is checked twice, once pairing uomId with uom and once on uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are validated by stock id plus value. Attributes 3 to 5 are validated
        // by their attribute-id field plus value, and each attribute id is then checked on its
        // own.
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
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // The department key lists orgId before deptId here; the master block lists deptId first.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        // These validators compare the line's storeId, pluId and stkId against the Invoutmas
        // header.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invoutmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invoutmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invoutmas.class, "stkId"));
        // Line automators derive stock, PLU, prices, discount, quantities, unit, line type, name
        // and the five attributes when related fields change. They are registered in this order.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        return block;
    }

    private Block createInvoutrefBlock() {
        // The ref block only locks its two key fields. It has no defaults applier, validators or
        // automators.
        Block block = new Block(Invoutref.class, InvoutrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    private Block createInvoutlineBatchBlock() {
        Block block = new Block(InvoutlineBatch.class, InvoutlineBatchDBT.class);
        // The only defaults applier in this file built without an application-home variable.
        block.setDefaultsApplier(new InvoutlineBatchDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        // Unit validation repeats the line block's two Stkuom checks.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Mirrors the line block's quantity and unit automators but uses UomAutomator rather than
        // UomAutomatorForDocument.
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        return block;
    }
}
