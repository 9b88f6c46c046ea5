/*
 * Builds a screen for editing a Womas header record together with five kinds of detail rows
 * (Womat, Woopt, Wofgr, Woref and WofgAttr), each held in a framework Block. The constructor first
 * fixes the session values in an ApplicationHome. Each createXxxBlock method then configures one
 * block with defaults, transforms, lookup beans, read-only fields, validators and automators, and
 * the detail blocks are attached under the Womas block. A Document is built on that root block and
 * turned into a View from the app config, after which menus, components and menu items are
 * installed on it. Callers reach the result through the getters, send open and add requests to
 * action, and release the view through close.
 */
package com.solrolin.app.won;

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
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Fgrtype;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Routemas;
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
import com.bririren.pst.entity.WofgAttr;
import com.bririren.pst.entity.Wofgr;
import com.bririren.pst.entity.Womas;
import com.bririren.pst.entity.Womat;
import com.bririren.pst.entity.Woopt;
import com.bririren.pst.entity.Woref;
import com.bririren.pst.entity.Wotype;
import com.solrolin.app.fgrn.CustomizeSuppIdAutomator;
import com.solrolin.app.wo.WomatDefaultsApplier;
import com.solrolin.app.wochg.WomatDBT;
import com.solrolin.app.wochgn.CustomizeOptIdAutomator;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds one wired Document and View per instance. Every field is final and set once during
 * construction, so the block set, the sub-block links and the installed actions stay fixed for the
 * life of the object.
 */
public class WON extends AbstractApplication {

    /**
     * Returns the home built in the constructor. Its values come either from the caller's home or
     * from EpbSharedObjects.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Builds a new array on each call listing all six blocks, with the root first. worefBlock is
     * included even when the MASREF setting kept it from being attached under womasBlock.
     */
    public Block[] getBlocks() {
        return new Block[]{womasBlock, womatBlock, wooptBlock, wofgrBlock, worefBlock, wofgAttrBlock};
    }

    /**
     * Cleans up the view and reports 0, or logs and reports 1 when cleanup throws. Catching
     * Throwable means Errors raised during cleanup are also logged and turned into 1 instead of
     * reaching the caller.
     */
    public int close(int ct) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }
    
    /**
     * Routes framework requests to the document and always returns null. An open request prefers
     * the source compound view and falls back to the sample beans only when that view is null; if
     * both are null, nothing is opened. An add request passes only its compound view. Any other
     * context type is ignored.
     */
    public ValueContext action(ValueContext ctx) {
        if (ctx instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext actionCtx = (OpenDocumentActionValueContext) ctx;
            if (actionCtx.getSourceCompoundView() != null) {
                document.openDocument(actionCtx.getSourceCompoundView(), actionCtx.getSourcePosition(), actionCtx.isOpenForEdit());
            } else if (actionCtx.getSourceSampleBeans() != null) {
                document.openDocument(actionCtx.getSourceSampleBeans(), actionCtx.getSourcePosition(), actionCtx.isOpenForEdit());
            }
        } else if (ctx instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext actionCtx = (AddDocumentActionValueContext) ctx;
            document.addDocument(actionCtx.getSourceCompoundView());
        }
        return null;
    }
    
    private static final Log LOG = LogFactory.getLog(WON.class);
    /**
     * Instance initializers run before the constructor body, so the bundle is ready when
     * createWomasBlock and the ViewSourceAction label read it. ResourceBundle.getString throws
     * MissingResourceException for an absent key, which aborts construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("won", BundleControl.getAppBundleControl());
    /**
     * Every block's defaults applier gets its own ApplicationHomeVariable wrapped around this
     * home, so it has to be assigned before any createXxxBlock call.
     */
    private final ApplicationHome applicationHome;
    private final Block womasBlock;
    private final Block womatBlock;
    private final Block wooptBlock;
    private final Block wofgrBlock;
    private final Block worefBlock;
    private final Block wofgAttrBlock;
    private final Document document;
    private final View documentView;
    
    /**
     * Passing null makes charset, locId, orgId and userId all fall back to EpbSharedObjects.
     */
    public WON() {
        this(null);
    }
    
    public WON(final ApplicationHome sourceApplicationHome) {
        // All four values come from one source: the caller's home when one is given, otherwise
        // EpbSharedObjects, so they are never mixed between the two. The application name is
        // always the simple class name, "WON".
        this.applicationHome = new ApplicationHome(WON.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        
        // Read through the global getSetting rather than getAppSetting, so it does not depend on
        // this application's home. It decides below whether the Woref block is attached.
        final String mtvSetting = BusinessUtility.getSetting("MASREF");

        // The block factories read applicationHome and bundle, which is why they run only after
        // the home is assigned. All six blocks exist before any sub-block link is made.
        this.womasBlock = createWomasBlock();
        this.womatBlock = createWomatBlock();
        this.wooptBlock = createWooptBlock();
        this.wofgrBlock = createWofgrBlock();
        this.worefBlock = createWorefBlock();
        this.wofgAttrBlock = createWofgAttrBlock();
        
        // Every detail block hangs directly under womasBlock; none is nested under another detail
        // block.
        this.womasBlock.addSubBlock(womatBlock);
        this.womasBlock.addSubBlock(wooptBlock);
        this.womasBlock.addSubBlock(wofgrBlock);
        // Null, or any value other than exactly "N" such as "Y", attaches the Woref block. Only
        // "N" leaves it out of the document, though the block is still built and listed by
        // getBlocks.
        if (mtvSetting == null || !"N".equals(mtvSetting)) {
            this.womasBlock.addSubBlock(worefBlock);
        }
        this.womasBlock.addSubBlock(wofgAttrBlock);
        
        // The Document is created only after every attachment on womasBlock is made. The home is
        // then registered with the document as a value context.
        this.document = new Document(womasBlock);
        this.document.addValueContext(applicationHome);
        
        // The security control is set on the document before the view is built from it.
        final WonSecurityControl securityControl = new WonSecurityControl();
        document.setSecurityControl(securityControl);
        
        // Loads this application's properties. The view built from them is the target of every
        // later install call.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Each function group receives its own int array unchanged. The three groups are built and
        // installed as menus in this order: transition, helper, batch.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView,
                new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13}
        );
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView,
                new int[]{1, 8, 10, 11, 12, 13, 14, 15, 16}
        );
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(
                documentView,
                new int[]{0}
        );
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        // WomatSelectAltStkAction and the three edit actions are each created once and then
        // installed twice, as a block component and as a block menu item, so the button and the
        // menu entry share one Action instance.
        Action womatSelectAltStkAction = new WomatSelectAltStkAction(documentView, womatBlock);
        Action womatEditAction = new StockQuantityAction(documentView, womatBlock);
        // Built for the Woopt block with index 0, the code "WPON", the Woopt field names wpoRecKey
        // and wpoLocId (both registered read-only in createWooptBlock) and a label from the bundle
        // key ACTION_VIEW_SOURCE.
        Action wooptEditAction = new ViewSourceAction(documentView, wooptBlock, 
                0,
                "WPON",
                "wpoRecKey",
                "wpoLocId",
                bundle.getString("ACTION_VIEW_SOURCE"));
        Action wofgrEditAction = new StockQuantityAction(documentView, wofgrBlock);
        // The shortcut actions go on the root block with the flag false, while the generate,
        // transfer and select actions below pass true. The three edit actions use the overload
        // without the flag.
        DocumentViewBuilder.installComponents(documentView, womasBlock, (new DocumentShortcutFunctionGroup(documentView)).getActions(), false);
        // WoGenerateLineAction, WoTransferAction and WoGenerateWpoAction are installed only as
        // components and get no menu item.
        DocumentViewBuilder.installComponent(documentView, womasBlock, new WoGenerateLineAction(documentView, womasBlock), true);
        DocumentViewBuilder.installComponent(documentView, womasBlock, new WoTransferAction(documentView, womasBlock), true);
        DocumentViewBuilder.installComponent(documentView, womatBlock, womatSelectAltStkAction, true);
        DocumentViewBuilder.installComponent(documentView, wooptBlock, new WoGenerateWpoAction(documentView, wooptBlock), true);
        DocumentViewBuilder.installComponent(documentView, womatBlock, womatEditAction);
        DocumentViewBuilder.installComponent(documentView, wooptBlock, wooptEditAction);
        DocumentViewBuilder.installComponent(documentView, wofgrBlock, wofgrEditAction);
        // Each menu item call passes a single-element array, so the Womat block receives two
        // separate calls, one per action.
        DocumentViewBuilder.installMenuItem(documentView, womatBlock, new Action[]{womatSelectAltStkAction});
        DocumentViewBuilder.installMenuItem(documentView, womatBlock, new Action[]{womatEditAction});
        DocumentViewBuilder.installMenuItem(documentView, wooptBlock, new Action[]{wooptEditAction});
        DocumentViewBuilder.installMenuItem(documentView, wofgrBlock, new Action[]{wofgrEditAction});
    }

    /**
     * Configures the root block. Its Block gets null as the second argument, while each detail
     * block passes a DBT class. This is the only block whose ApplicationHomeVariable is first
     * initialized through EpbApplicationUtility with the home's orgId, locId, charset, userId and
     * appCode before reaching its defaults applier; the other blocks pass a bare wrapper.
     */
    private Block createWomasBlock() {
        Block block = new Block(Womas.class, null);
        final ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        block.setDefaultsApplier(new WomasDefaultsApplier(ahv));
        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Routemas_Description());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.Stkattr1_Name());
        block.addTransformSupport(PQMarks.Stkattr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3_Name());
        block.addTransformSupport(PQMarks.Stkattr4_Name());
        block.addTransformSupport(PQMarks.Stkattr5_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        // Status flag, sub-status and WoType come from SystemConstantMarks, while the transforms
        // above come from PQMarks.
        block.addTransformSupport(SystemConstantMarks.Womas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Womas_SubStatus());
        block.addTransformSupport(SystemConstantMarks.Womas_WoType());
        
        // Each call links one field name to a lookup bean. storeId uses STOREMASLOC here and in
        // Womat, while Wofgr uses STOREMAS. stkId uses STKMASINV here but STKMAS in Wofgr, as does
        // stkIdMat in Womat.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("routeId", LOVBeanMarks.ROUTE());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINV());
        block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
        block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
        block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
        block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
        block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
        
        // The src, mps, pr and oriRecKey keys, userId, subStatus, the two quantities, stkIdProd
        // and completeDate are shown but cannot be edited on this block.
        block.registerReadOnlyFieldName("srcDocId");        
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcAppCode");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcItemRecKey");
        block.registerReadOnlyFieldName("srcCustId");
        block.registerReadOnlyFieldName("mpsDocId");
        block.registerReadOnlyFieldName("mpsRecKey");
        block.registerReadOnlyFieldName("mpsItemRecKey");
        block.registerReadOnlyFieldName("prDocId");
        block.registerReadOnlyFieldName("prRecKey");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("subStatus");
        // finishQty and badQty are read-only yet also carry NotNullValidator below, so a header
        // passes only if those values are filled by something other than user entry in these
        // fields.
        block.registerReadOnlyFieldName("finishQty");
        block.registerReadOnlyFieldName("badQty");
        block.registerReadOnlyFieldName("stkIdProd");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("completeDate");
        
        // Twelve fields are required. Every NotNullValidator and ForeignDatabaseValidator in this
        // class passes the same final argument, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("woType", 2));        
        block.addValidator(new NotNullValidator("startDate", 2));
        block.addValidator(new NotNullValidator("dueDate", 2));     
        block.addValidator(new NotNullValidator("leadTime", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("planQty", 2));
        block.addValidator(new NotNullValidator("finishQty", 2));
        block.addValidator(new NotNullValidator("badQty", 2));
        
        // A single name checks one field, while an array checks several fields together;
        // department, employee, route and supplier are each checked along with orgId.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Routemas.class, new String[]{"routeId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Wotype.class, "wotypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // The three-argument form pairs an entity field with a differently named field of this
        // block, for example cityId in EpCity against the block's dcityId, which is also the field
        // given the CITY lookup bean.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // The two custom date validators are added after all the null and foreign-key checks.
        block.addValidator(new CustomizeStartDateValidator());
        block.addValidator(new CustomizeDueDateValidator());
            
        // The AutomatorMarks city and state automators are added before the four custom automators
        // for route, stock, lead time and start date. The supplier, employee and DaddrName
        // automators are added last.
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        block.addAutomator(new CustomizeRouteIdAutomator());
        block.addAutomator(new CustomizeStkIdAutomator());
        block.addAutomator(new CustomizeLeadTimeAutomator());
        block.addAutomator(new CustomizeStartDateAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.DaddrNameAutomatorForPurDocument());
        
        // Registers five form groups whose captions come from the bundle keys WON_GROUP_1 to
        // WON_GROUP_5; a missing key throws during construction.
        block.registerFormGroup("wonGroup1", bundle.getString("WON_GROUP_1"));
        block.registerFormGroup("wonGroup2", bundle.getString("WON_GROUP_2"));
        block.registerFormGroup("wonGroup3", bundle.getString("WON_GROUP_3"));
        block.registerFormGroup("wonGroup4", bundle.getString("WON_GROUP_4"));
        block.registerFormGroup("wonGroup5", bundle.getString("WON_GROUP_5"));
        
        // Pairs suppId with suppName on the form.
        block.registerFormPair("suppId", "suppName");
        return block;
    }
    
    /**
     * WomatDBT and WomatDefaultsApplier are imported from com.solrolin.app.wochg and
     * com.solrolin.app.wo rather than defined beside this class, so edits to them reach beyond
     * this screen.
     */
    private Block createWomatBlock() {
        Block block = new Block(Womat.class, WomatDBT.class);
        block.setDefaultsApplier(new WomatDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Optmas_Description());
        // A pooled TmpQtydtl transform is set up with the ten names listed inline: eight quantity
        // names plus lineMsg and colorMap. A new name has to be added to this array.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
                    "atpQty",
                    "atdQty",
                    "onhandQty",
                    "incomingQty",
                    "docReservedQty",
                    "docLocatedQty",
                    "docBackorderQty",
                    "inqcQty",
                    "lineMsg",
                    "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Womat_LineType());
        block.addTransformSupport(SystemConstantMarks._BulkFlg());
        block.addTransformSupport(SystemConstantMarks._AltFlg());

        
        // Lookup beans are keyed on the row's stkIdMat and on stkattr1 to stkattr5, while
        // stkattr1Id to stkattr5Id are made read-only below.
        block.registerLOVBean("stkIdMat", LOVBeanMarks.STKMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());        
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        
        // matNo, adjQty, issueQty, returnQty, matirQty, the stkattr Ids, the three record keys,
        // altFlg and oriStkIdMat cannot be edited here.
        block.registerReadOnlyFieldName("matNo");
        block.registerReadOnlyFieldName("adjQty");
        block.registerReadOnlyFieldName("issueQty");
        block.registerReadOnlyFieldName("returnQty");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("matirQty");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("matRecKey");
        block.registerReadOnlyFieldName("altFlg");
        block.registerReadOnlyFieldName("oriStkIdMat");

        // Uses getAppSetting with this application's home, unlike the global getSetting used for
        // MASREF and DISABLEUOMRATIO. Only exactly "N" locks model, lineType, bulkFlg and uomId;
        // null or "Y" leaves them editable.
        String stknameSetting = BusinessUtility.getAppSetting(applicationHome, "STKNAME");
        if (stknameSetting != null && "N".equals(stknameSetting)) {
            block.registerReadOnlyFieldName("model");
            block.registerReadOnlyFieldName("lineType");
            block.registerReadOnlyFieldName("bulkFlg");
            block.registerReadOnlyFieldName("uomId");
        }
        
        
        // adjQty, issueQty, returnQty and matirQty are both read-only and required, so a row
        // passes only when they hold values that did not come from the user editing those fields.
        block.addValidator(new NotNullValidator("stkIdMat", 2));
        block.addValidator(new NotNullValidator("lineType", 2));
        block.addValidator(new NotNullValidator("matQty", 2));
        block.addValidator(new NotNullValidator("shrinkQty", 2));
        block.addValidator(new NotNullValidator("adjQty", 2));
        block.addValidator(new NotNullValidator("issueQty", 2));
        block.addValidator(new NotNullValidator("returnQty", 2));
        block.addValidator(new NotNullValidator("overIssueRate", 2));
        block.addValidator(new NotNullValidator("matirQty", 2));
        // Checks the block's stkIdMat against Stkmas's stkId. The attribute checks pair stkId with
        // stkattr1 and stkattr2, but stkattr3Id to stkattr5Id with stkattr3 to stkattr5, and each
        // stkattrNId is also checked on its own against its header entity.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkIdMat", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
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
        
        // CustomizeStkIdMatAutomator is added ahead of the shared LineTypeAutomatorForDocument.
        block.addAutomator(new CustomizeStkIdMatAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        
        return block;
    }
    
    /**
     * Configures the Woopt block. optType is both read-only and required, and the wpo fields used
     * by the view-source action are locked here.
     */
    private Block createWooptBlock() {
        Block block = new Block(Woopt.class, WooptDBT.class);
        block.setDefaultsApplier(new WooptDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Woopt_OptType());
        
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        
        block.registerReadOnlyFieldName("optType");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("mpsRecKey");
        block.registerReadOnlyFieldName("wpoRecKey");
        block.registerReadOnlyFieldName("wpoLocId");
        block.registerReadOnlyFieldName("wpoDocId");
        block.registerReadOnlyFieldName("wpoDocDate");
        
        block.addValidator(new NotNullValidator("optId", 2));
        block.addValidator(new NotNullValidator("openQty", 2));
        block.addValidator(new NotNullValidator("compQty", 2));
        block.addValidator(new NotNullValidator("holdQty", 2));
        block.addValidator(new NotNullValidator("badQty", 2));
        block.addValidator(new NotNullValidator("reworkQty", 2));
        block.addValidator(new NotNullValidator("optType", 2));
        // Optmas, Supplier and EpCurr are checked on composite keys that start with orgId, and
        // uomId alone is checked against Stkuom.
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        
        // Both automators are imported from other application packages, com.solrolin.app.fgrn and
        // com.solrolin.app.wochgn.
        block.addAutomator(new CustomizeSuppIdAutomator());
        block.addAutomator(new CustomizeOptIdAutomator());
        
        return block;
    }
    
    /**
     * Configures the Wofgr block. It takes its lookup beans on uom and on stkattr1 to stkattr5,
     * while uomId and the stkattrNId fields stay read-only.
     */
    private Block createWofgrBlock() {
        Block block = new Block(Wofgr.class, WofgrDBT.class);
        block.setDefaultsApplier(new WofgrDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Fgrtype_Description());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("fgrtypeId", LOVBeanMarks.FGRTYPE());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("finishQty");
        block.registerReadOnlyFieldName("badQty");
        block.registerReadOnlyFieldName("srcAppCode");
        block.registerReadOnlyFieldName("srcItemRecKey");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        
        // DISABLEUOMRATIO is read globally and locks uomRatio and stkQty for any non-null value
        // other than "N". This is the reverse of STKNAME: "Y" locks these fields, while null or
        // "N" leaves them editable.
        String disableUomRatioSetting = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatioSetting != null && !"N".equals(disableUomRatioSetting)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        // stkQty stays required even when DISABLEUOMRATIO makes it read-only.
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("costDist", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Fgrtype.class, "fgrtypeId", 2));
        // The editable uom field is checked against Stkuom's uomId, and the read-only uomId field
        // is checked against Stkuom on its own as well.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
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
        
        // The AutomatorMarks automators are added in the order stkId, uom, uomQty, uomRatio,
        // stkQty.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
                
        return block;
    }
    
    /**
     * Configures the Woref block with no defaults applier, lookup beans, transforms or validators;
     * only its two key fields are locked. The constructor builds it even when MASREF keeps it out
     * of the document.
     */
    private Block createWorefBlock() {
        Block block = new Block(Woref.class, WorefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }
    
    /**
     * Configures the WofgAttr block with attribute transforms and lookup beans on stkattr1 to
     * stkattr5 and two locked key fields. planQty is its only required field.
     */
    private Block createWofgAttrBlock() {
        Block block = new Block(WofgAttr.class, WofgAttrDBT.class);
        block.setDefaultsApplier(new WofgAttrDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        
        block.addValidator(new NotNullValidator("planQty", 2));
        
        return block;
    }
}
