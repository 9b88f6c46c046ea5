/*
 * Builds a stock-document entry application around a master record (Matrrmas) with line, reference
 * and QC child blocks, and wires a view, menus and actions onto it. The constructor takes the
 * session context (charset, location, organisation, user) from a caller's ApplicationHome or,
 * without one, from EpbSharedObjects. It then creates the four blocks, attaches the children to
 * the master, and wraps the master in a Document with a security control. Finally it builds the
 * view from the app config and installs menus and actions on it. Each create*Block method sets up
 * one block's defaults, transform supports, list-of-values beans, read-only fields, validators and
 * automators. action routes open and add commands into the document, and close releases the view,
 * so the blocks must exist before the document and the view before anything is installed on it.
 */
package com.solrolin.app.matrrn;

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
import com.bririren.pst.entity.Matintype;
import com.bririren.pst.entity.Matrrline;
import com.bririren.pst.entity.Matrrmas;
import com.bririren.pst.entity.Matrrref;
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
import com.bririren.pst.entity.Woopt;
import com.bririren.pst.entity.Wotype;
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

public class MATRRN extends AbstractApplication {
    /**
     * Used only by close, to log a failure during view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(MATRRN.class);
    /**
     * Loaded during field initialisation, before the constructor body runs, so it is ready for the
     * form-group titles and action labels; a key missing from the bundle makes getString throw
     * MissingResourceException and aborts construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("matrrn", BundleControl.getAppBundleControl());
    /**
     * Assigned first in the constructor because createMatrrmasBlock and createMatrrlineBlock both
     * read it; building a block before this assignment would hand them null.
     */
    private final ApplicationHome applicationHome;
    /**
     * The master block; the other three blocks are attached to it as sub-blocks, except the
     * reference block when MASREF is "N".
     */
    private final Block matrrmasBlock;
    private final Block matrrlineBlock;
    private final Block matrrrefBlock;
    private final Block qcmasBlock;
    private final Document document;
    private final View documentView;
    
    /**
     * Delegates with a null source, so every session value is taken from EpbSharedObjects.
     */
    public MATRRN(){
        this(null);    
    }
    
    public MATRRN(ApplicationHome sourceApplicationHome) {
        // Each of the four context values comes from the source home when one is given, otherwise
        // from EpbSharedObjects; the application code is the simple class name, "MATRRN".
        this.applicationHome = new ApplicationHome(MATRRN.class.getSimpleName(),
            sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), 
            sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), 
            sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
            sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Read once at construction; it only decides whether the reference block is attached, so a
        // later change to the setting needs a new instance.
        String refSetting = BusinessUtility.getSetting("MASREF");
        
        // The blocks are created first and linked afterwards; all four exist even if the reference
        // block is never attached.
        this.matrrmasBlock = createMatrrmasBlock();
        this.matrrlineBlock = createMatrrlineBlock();
        this.matrrrefBlock = createMatrrrefBlock();
        this.qcmasBlock = createQcmasBlock();
        // Children are attached in the order line, reference, QC, with the reference block skipped
        // by the check below.
        this.matrrmasBlock.addSubBlock(matrrlineBlock);
        // the reference block is shown unless MASREF is set to "N"
        if (refSetting==null || !"N".equals(refSetting)){
            // When this is skipped, matrrrefBlock is still built and still returned by getBlocks.
            this.matrrmasBlock.addSubBlock(matrrrefBlock);
        }
        this.matrrmasBlock.addSubBlock(qcmasBlock);
        // The document is rooted at the master block after all sub-blocks have been attached to
        // it.
        this.document = new Document(this.matrrmasBlock);
        // Makes the session context built above available to the document as a value context.
        this.document.addValueContext(applicationHome);
        // Maps the line fields costPrice and trnCostPrice to privilege codes; both fields are also
        // registered read-only in the line block.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        this.document.setSecurityControl(securityControl);
        // The same config is used to build the view and by the transfer action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built only after the document has its security control.
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // Each index array chooses which of the group's functions this application offers; the
        // transition, helper and batch groups are each installed as a menu under the group's own
        // name.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[] {1, 8, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Only function 0 of the batch group is offered.
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(this.documentView, new int[]{0});
        DocumentViewBuilder.installMenu(this.documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(this.documentView);
        // Shortcut actions go onto the master block's components with the flag false, unlike the
        // transfer action below, which passes true.
        DocumentViewBuilder.installComponents(this.documentView, matrrmasBlock, documentShortcutFunctionGroup.getActions(),false);
        // The transfer action receives the app config loaded above along with the view.
        TransferFromWipAction transferAction = new TransferFromWipAction(this.documentView, appConfig);
        DocumentViewBuilder.installComponent(this.documentView, this.matrrmasBlock, transferAction, true);
        // Opens the source document, taking the application code from the srcAppCode field and the
        // record from srcRecKey and locId.
        EnquiryViewBuilder.installComponent(this.documentView, this.matrrmasBlock, new ViewSourceAction(this.documentView, this.matrrmasBlock, 3, "srcAppCode", "srcRecKey", "locId"));
        // Unlike the generic source action, these two fix the application code ("WON" and "MPSN")
        // and read the record key from woRecKey or mpsRecKey, with labels taken from the bundle.
        ViewSourceAction viewWonDocumentAction = new ViewSourceAction(this.documentView, this.matrrmasBlock, 0, "WON", "woRecKey", "locId", bundle.getString("ACTION_VIEW_WON"));
        EnquiryViewBuilder.installComponent(this.documentView, this.matrrmasBlock, viewWonDocumentAction);
        ViewSourceAction viewMpsDocumentAction = new ViewSourceAction(this.documentView, this.matrrmasBlock, 0, "MPSN", "mpsRecKey", "locId", bundle.getString("ACTION_VIEW_MPSN"));
        EnquiryViewBuilder.installComponent(this.documentView, this.matrrmasBlock, viewMpsDocumentAction);
        // One stock-quantity action per block, so each acts on its own block's current row; each
        // is installed both as a component and as a menu item of that block.
        Action showStockQuantityActionForLine = new StockQuantityAction(this.documentView, matrrlineBlock);
        Action showStockQuantityActionForQcmas = new StockQuantityAction(this.documentView, qcmasBlock);
        DocumentViewBuilder.installComponent(this.documentView, qcmasBlock, showStockQuantityActionForQcmas);
        DocumentViewBuilder.installMenuItem(this.documentView, qcmasBlock, new Action[] {showStockQuantityActionForQcmas});        
        DocumentViewBuilder.installMenuItem(this.documentView, matrrlineBlock, new Action[] {showStockQuantityActionForLine});        
        DocumentViewBuilder.installComponent(this.documentView, matrrlineBlock, showStockQuantityActionForLine);        
    }
    
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Builds a new array on each call and always includes the reference block, even when MASREF
     * kept it out of the document.
     */
    public Block[] getBlocks() {
        return new Block[]{matrrmasBlock, matrrlineBlock, matrrrefBlock, qcmasBlock};
    }

    /**
     * closeCondition is not consulted; the result is 0 when cleanup completes and 1 when it throws
     * anything, Errors included, after the failure is logged.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Handles two command types; any other command is ignored, and the result is null in every
     * case.
     */
    public ValueContext action(ValueContext actionCommand) {
        if(actionCommand instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext ctx = (OpenDocumentActionValueContext)actionCommand;
            // A source compound view takes precedence over sample beans; when both are null,
            // nothing is opened.
            if(ctx.getSourceCompoundView() != null) {
                document.openDocument(ctx.getSourceCompoundView(), ctx.getSourcePosition(), ctx.isOpenForEdit());
            } else if(ctx.getSourceSampleBeans() != null) {
                document.openDocument(ctx.getSourceSampleBeans(), ctx.getSourcePosition(), ctx.isOpenForEdit());
            }
        }else if(actionCommand instanceof AddDocumentActionValueContext){
            AddDocumentActionValueContext ctx = (AddDocumentActionValueContext)actionCommand;
            // Adding uses only the source compound view, with no position or edit flag.
            document.addDocument(ctx.getSourceCompoundView());
        }
        return null;
    }

    private Block createMatrrmasBlock() {
        // Unlike the child blocks, the master block is created with null as its second argument
        // instead of a DBT class.
        Block resultBlock = new Block(Matrrmas.class, null);
        // The home variable is initialised with the session's organisation, location, charset,
        // user and application code before it is handed to the defaults applier.
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        resultBlock.setDefaultsApplier(new MatrrmasDefaultsApplier(ahv));
        // Registers the lookup supports used for the master's descriptive fields, such as
        // location, organisation, project, employee, store, customer and the delivery city, state,
        // country and zone names, plus two system-constant supports for status and work-order
        // type.
        resultBlock.addTransformSupport(PQMarks.EpLoc_Name());
        resultBlock.addTransformSupport(PQMarks.EpOrg_Name());
        resultBlock.addTransformSupport(PQMarks.Projmas_Name());
        resultBlock.addTransformSupport(PQMarks.EpUser_Name());
        resultBlock.addTransformSupport(PQMarks.EpEmp_Name());
        resultBlock.addTransformSupport(PQMarks.EpDept_Name());
        resultBlock.addTransformSupport(PQMarks.Optmas_Description());
        resultBlock.addTransformSupport(PQMarks.Stkmas_Name());
        resultBlock.addTransformSupport(PQMarks.Matintype_Description());
        resultBlock.addTransformSupport(PQMarks.Storemas_Name());
        resultBlock.addTransformSupport(PQMarks.Customer_SrcCustName());
        resultBlock.addTransformSupport(PQMarks.Stkmas_StkProdName());
        resultBlock.addTransformSupport(PQMarks.Wotype_Description());
        resultBlock.addTransformSupport(PQMarks.EpCity_DcityName());
        resultBlock.addTransformSupport(PQMarks.EpCountry_DcountryName());
        resultBlock.addTransformSupport(PQMarks.EpState_DstateName());
        resultBlock.addTransformSupport(PQMarks.EpZone_DzoneName());
        resultBlock.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        resultBlock.addTransformSupport(SystemConstantMarks.Matrmas_StatusFlg());
        resultBlock.addTransformSupport(SystemConstantMarks.Matrmas_WoType());
        // List-of-values beans are keyed by field name; daddrName uses the supplier-address list,
        // which pairs with the suppId supplier list.
        resultBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        resultBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        resultBlock.registerLOVBean("optId", LOVBeanMarks.WOOPT2_OL());
        resultBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        resultBlock.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        resultBlock.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        resultBlock.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        resultBlock.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        resultBlock.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        resultBlock.registerLOVBean("woDocId", LOVBeanMarks.WOMAS_OL());
        resultBlock.registerLOVBean("matintypeId", LOVBeanMarks.MATINTYPE());
        resultBlock.registerLOVBean("daddrName", LOVBeanMarks.SUPPLIERADDR());
        // Organisation, location, user, store, stock item, project and every source, work-order
        // and MPS key are read-only, so these fields are set only by defaults or automators, not
        // typed in.
        resultBlock.registerReadOnlyFieldName("orgId");
        resultBlock.registerReadOnlyFieldName("locId");
        resultBlock.registerReadOnlyFieldName("srcDocId");
        resultBlock.registerReadOnlyFieldName("srcAppCode");
        resultBlock.registerReadOnlyFieldName("srcRecKey");
        resultBlock.registerReadOnlyFieldName("srcItemRecKey");
        resultBlock.registerReadOnlyFieldName("srcCustId");
        resultBlock.registerReadOnlyFieldName("woRecKey");
        resultBlock.registerReadOnlyFieldName("mpsDocId");
        resultBlock.registerReadOnlyFieldName("mpsRecKey");
        resultBlock.registerReadOnlyFieldName("mpsItemRecKey");
        resultBlock.registerReadOnlyFieldName("userId");
        resultBlock.registerReadOnlyFieldName("storeId");
        resultBlock.registerReadOnlyFieldName("planQty");
        resultBlock.registerReadOnlyFieldName("stkIdProd");
        resultBlock.registerReadOnlyFieldName("stkId");
        resultBlock.registerReadOnlyFieldName("woType");
        resultBlock.registerReadOnlyFieldName("projId");
        // Five master fields are required, each registered with level 2, the same level used for
        // every foreign check in this block.
        resultBlock.addValidator(new NotNullValidator("locId", 2));
        resultBlock.addValidator(new NotNullValidator("orgId", 2));
        resultBlock.addValidator(new NotNullValidator("docDate", 2));
        resultBlock.addValidator(new NotNullValidator("storeId", 2));
        resultBlock.addValidator(new NotNullValidator("woType", 2));
        // Multi-field checks pass the key fields together as an array, in the order given here,
        // for example deptId with orgId and orgId with optId.
        resultBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Woopt.class, new String[]{"orgId", "optId"}, 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        // The delivery address checks pair cityId, stateId, countryId and zoneId with the block's
        // dcityId, dstateId, dcountryId and dzoneId fields.
        resultBlock.addValidator(new ForeignDatabaseValidator(EpCity.class,"cityId","dcityId", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // The single-name checks test one field each: work-order type, stock item, project, store
        // and material-in type.
        resultBlock.addValidator(new ForeignDatabaseValidator(Wotype.class, "wotypeId", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Matintype.class, "matintypeId", 2));
        // Two custom automators, for the work-order document and supplier fields, are added before
        // the shared ones from AutomatorMarks.
        resultBlock.addAutomator(new CustomizeWoDocIdAutomator());
        resultBlock.addAutomator(new CustomizeSuppIdAutomator());
        resultBlock.addAutomator(AutomatorMarks.DcityIdAutomator());
        resultBlock.addAutomator(AutomatorMarks.DstateIdAutomator());
        resultBlock.addAutomator(AutomatorMarks.EmpIdAutomator());
        resultBlock.addAutomator(AutomatorMarks.DaddrNameAutomatorForPurDocument());
        // Four form groups take their titles from bundle keys MATRRN_GROUP_1 to MATRRN_GROUP_4,
        // which must all exist.
        resultBlock.registerFormGroup("matrrnGroup1", this.bundle.getString("MATRRN_GROUP_1"));
        resultBlock.registerFormGroup("matrrnGroup2", this.bundle.getString("MATRRN_GROUP_2"));
        resultBlock.registerFormGroup("matrrnGroup3", this.bundle.getString("MATRRN_GROUP_3"));
        resultBlock.registerFormGroup("matrrnGroup4", this.bundle.getString("MATRRN_GROUP_4"));
        // Pairs the supplier id with its name field on the form.
        resultBlock.registerFormPair("suppId", "suppName");
        return resultBlock;
    }

    private Block createMatrrlineBlock() {
        // The line block takes MatrrlineDBT as its second argument, as the reference and QC blocks
        // take their own DBT classes.
        Block resultBlock = new Block(Matrrline.class, MatrrlineDBT.class);
        // Unlike the master block, this home variable is passed to the defaults applier without a
        // call to initializeApplicationHomeVariable.
        resultBlock.setDefaultsApplier(new MatrrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        resultBlock.addTransformSupport(PQMarks.Storemas_Name());
        resultBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        resultBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        resultBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        resultBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        resultBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        resultBlock.addTransformSupport(PQMarks.Optmas_Description());
        resultBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        resultBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        // Sets up a TmpQtydtl pool over the lineMsg and colorMap fields, alongside the per-field
        // supports registered around it.
        resultBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg","colorMap"}));        
        resultBlock.addTransformSupport(SystemConstantMarks.Matrline_LineType());
        resultBlock.registerLOVBean("optId", LOVBeanMarks.WOOPT2_OL());
        resultBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        resultBlock.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        // Both unit fields, uom and uomId, use the same stock-unit list.
        resultBlock.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        resultBlock.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());
        resultBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        resultBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        resultBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        resultBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        resultBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        resultBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        // Always read-only: the unit id, both cost prices, the five attribute header ids, matrQty,
        // and every key that links a line to its work order, work-order material and master.
        resultBlock.registerReadOnlyFieldName("uomId");
        resultBlock.registerReadOnlyFieldName("costPrice");
        resultBlock.registerReadOnlyFieldName("stkattr1Id");
        resultBlock.registerReadOnlyFieldName("stkattr2Id");
        resultBlock.registerReadOnlyFieldName("stkattr3Id");
        resultBlock.registerReadOnlyFieldName("stkattr4Id");
        resultBlock.registerReadOnlyFieldName("stkattr5Id");
        resultBlock.registerReadOnlyFieldName("matrQty");
        resultBlock.registerReadOnlyFieldName("oriRecKey");
        resultBlock.registerReadOnlyFieldName("woDocId");
        resultBlock.registerReadOnlyFieldName("woRecKey");
        resultBlock.registerReadOnlyFieldName("womatMatNo");
        resultBlock.registerReadOnlyFieldName("womatRecKey");
        resultBlock.registerReadOnlyFieldName("mainRecKey");
        resultBlock.registerReadOnlyFieldName("masRecKey");
        resultBlock.registerReadOnlyFieldName("trnCostPrice");
        // unless DISABLEUOMRATIO is unset or "N", the UOM ratio and stock quantity cannot be edited
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            resultBlock.registerReadOnlyFieldName("uomRatio");
            resultBlock.registerReadOnlyFieldName("stkQty");
        }
        // A line needs a name, a unit quantity and a stock quantity.
        resultBlock.addValidator(new NotNullValidator("name", 2));
        resultBlock.addValidator(new NotNullValidator("uomQty", 2));
        resultBlock.addValidator(new NotNullValidator("stkQty", 2));
        // The PLU validator uses "PLUMASINV", the same code as the pluId list above.
        resultBlock.addValidator(new PluIdValidator("PLUMASINV"));
        resultBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uom is checked against Stkuom through uomId and the uom field together, then uomId is
        // checked on its own.
        resultBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are checked against the line's stock item; attributes 3 to 5 are
        // checked against their own header ids, and each header id is then checked separately.
        resultBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        resultBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // Three checks relate the line's storeId, pluId and stkId to Matrrmas, the master entity.
        resultBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matrrmas.class, "storeId"));
        resultBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matrrmas.class, "pluId"));
        resultBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matrrmas.class, "stkId"));
        // The shared automators are added in this order: stock item, PLU, line type, name, stock
        // quantity, unit, unit quantity and unit ratio.
        resultBlock.addAutomator(AutomatorMarks.StkIdAutomator());
        resultBlock.addAutomator(AutomatorMarks.PluIdAutomator());
        resultBlock.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        resultBlock.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        resultBlock.addAutomator(AutomatorMarks.StkQtyAutomator());
        resultBlock.addAutomator(AutomatorMarks.UomAutomator());
        resultBlock.addAutomator(AutomatorMarks.UomQtyAutomator());
        resultBlock.addAutomator(AutomatorMarks.UomRatioAutomator());
        return resultBlock;
    }

    private Block createMatrrrefBlock() {
        // The reference block only guards its two link keys, mainRecKey and masRecKey, and adds no
        // validators, lists or automators.
        Block resultBlock = new Block(Matrrref.class, MatrrrefDBT.class);
        resultBlock.registerReadOnlyFieldName("mainRecKey");
        resultBlock.registerReadOnlyFieldName("masRecKey");
        return resultBlock;
    }
    
    private Block createQcmasBlock() {
        // The QC block adds lookups for user, department, employee, project, QC and unit names,
        // but no validators, lists, defaults or automators.
        Block resultBlock = new Block(Qcmas.class, QcmasDBT.class);
        resultBlock.addTransformSupport(PQMarks.EpUser_Name());
        resultBlock.addTransformSupport(PQMarks.EpDept_Name());
        resultBlock.addTransformSupport(PQMarks.EpEmp_Name());
        resultBlock.addTransformSupport(PQMarks.Projmas_Name());
        resultBlock.addTransformSupport(PQMarks.Qc_Name());
        resultBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        resultBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // Every field named below is read-only, covering quantities, batches, keys, status,
        // source, supplier and unit fields, so this block shows QC results rather than editing
        // them.
        resultBlock.registerReadOnlyFieldName("acceptStkQty");
        resultBlock.registerReadOnlyFieldName("acceptUomQty");
        resultBlock.registerReadOnlyFieldName("batchId1");
        resultBlock.registerReadOnlyFieldName("batchId2");
        resultBlock.registerReadOnlyFieldName("batchId3");
        resultBlock.registerReadOnlyFieldName("batchId4");
        resultBlock.registerReadOnlyFieldName("deptId");
        resultBlock.registerReadOnlyFieldName("docDate");
        resultBlock.registerReadOnlyFieldName("docId");
        resultBlock.registerReadOnlyFieldName("empId");
        resultBlock.registerReadOnlyFieldName("locId");
        resultBlock.registerReadOnlyFieldName("model");
        resultBlock.registerReadOnlyFieldName("name");
        resultBlock.registerReadOnlyFieldName("orgId");
        resultBlock.registerReadOnlyFieldName("oriRecKey");
        resultBlock.registerReadOnlyFieldName("ourRef");
        resultBlock.registerReadOnlyFieldName("pluId");
        resultBlock.registerReadOnlyFieldName("projId");
        resultBlock.registerReadOnlyFieldName("qcId");
        resultBlock.registerReadOnlyFieldName("qcStatus");
        resultBlock.registerReadOnlyFieldName("ref1");
        resultBlock.registerReadOnlyFieldName("ref2");
        resultBlock.registerReadOnlyFieldName("ref3");
        resultBlock.registerReadOnlyFieldName("ref4");
        resultBlock.registerReadOnlyFieldName("remark");
        resultBlock.registerReadOnlyFieldName("srcCode");
        resultBlock.registerReadOnlyFieldName("srcDocId");
        resultBlock.registerReadOnlyFieldName("srcLineRecKey");
        resultBlock.registerReadOnlyFieldName("srcLocId");
        resultBlock.registerReadOnlyFieldName("srcRecKey");
        resultBlock.registerReadOnlyFieldName("srnId");
        resultBlock.registerReadOnlyFieldName("statusFlg");
        resultBlock.registerReadOnlyFieldName("stkattr1");
        resultBlock.registerReadOnlyFieldName("stkattr2");
        resultBlock.registerReadOnlyFieldName("stkattr3");
        resultBlock.registerReadOnlyFieldName("stkattr4");
        resultBlock.registerReadOnlyFieldName("stkattr5");
        resultBlock.registerReadOnlyFieldName("stkId");
        resultBlock.registerReadOnlyFieldName("stkQty");
        resultBlock.registerReadOnlyFieldName("storeId");
        resultBlock.registerReadOnlyFieldName("suppId");
        resultBlock.registerReadOnlyFieldName("suppName");
        resultBlock.registerReadOnlyFieldName("suppRef");
        resultBlock.registerReadOnlyFieldName("uom");
        resultBlock.registerReadOnlyFieldName("uomId");
        resultBlock.registerReadOnlyFieldName("uomQty");
        resultBlock.registerReadOnlyFieldName("uomRatio");
        resultBlock.registerReadOnlyFieldName("userId");
        return resultBlock;
    }
}
