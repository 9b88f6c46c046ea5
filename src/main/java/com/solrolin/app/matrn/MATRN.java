/*
 * Sets up a document-entry screen over Matrmas header rows with Matrline lines, optional
 * MatrlineBatch rows under each line, optional Matrref rows and Qcmas rows. Each kind of row gets
 * its own Block, configured with defaults, name lookups, pick lists, read-only fields, validators
 * and automators. The constructor builds the blocks, links them into a tree under the header block
 * according to the MASREF and MASBATCH settings, wraps the tree in a Document and builds a View
 * with menus and actions from it. Callers then reach that view through getApplicationView, send
 * open or add requests through action, and release it with close.
 */
package com.solrolin.app.matrn;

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
import com.bririren.pst.entity.Matrline;
import com.bririren.pst.entity.MatrlineBatch;
import com.bririren.pst.entity.Matrmas;
import com.bririren.pst.entity.Matrref;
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
 * Each instance builds and owns its own ApplicationHome, five blocks, Document and View; only the
 * logger is static.
 */
public class MATRN extends AbstractApplication {
    
    /**
     * Used only by close, to record a cleanup that threw.
     */
    private static final Log LOG = LogFactory.getLog(MATRN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is ready when
     * createMatrmasBlock reads group labels and the constructor reads action titles; a missing key
     * makes getString throw MissingResourceException and construction fail.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("matrn", BundleControl.getAppBundleControl());
    /**
     * Built once in the constructor; the header and line defaults appliers read it, and the
     * document receives it as a value context.
     */
    private final ApplicationHome applicationHome;
    /**
     * All five block fields are set even when a setting leaves a block out of the tree, because
     * getBlocks returns every one of them.
     */
    private final Block matrmasBlock;
    private final Block matrlineBlock;
    private final Block matrlineBatchBlock;
    private final Block matrrefBlock;
    private final Block qcmasBlock;
    private final Document document;
    private final View documentView;
    
    /**
     * Passing null makes every session value come from EpbSharedObjects rather than from a calling
     * application.
     */
    public MATRN() {
        this(null);
    }
    
    public MATRN(ApplicationHome sourceApplicationHome) {
        // With a source home, charset, location, org and user are copied from it, so a screen
        // opened from another application runs in the same context; the application code is always
        // the simple class name, MATRN.
        this.applicationHome = new ApplicationHome(
            MATRN.class.getSimpleName(),
            sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
            sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
            sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
            sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()
        );
        // Both settings are read before any block is built; they decide only which sub-blocks are
        // attached, not which blocks are created.
        String setting = BusinessUtility.getSetting("MASREF");
        final String batchSetting = BusinessUtility.getSetting("MASBATCH");
        // The create methods run after applicationHome is assigned because createMatrmasBlock and
        // createMatrlineBlock read that field; calling them before the assignment would hand them
        // a null home.
        matrmasBlock = createMatrmasBlock();
        matrlineBlock = createMatrlineBlock();
        matrrefBlock = createMatrrefBlock();
        matrlineBatchBlock = createMatrlineBatchBlock();
        qcmasBlock = createQcmasBlock();
        matrmasBlock.addSubBlock(matrlineBlock);
        // The reference block is attached unless MASREF is exactly "N": a missing setting (null)
        // or a value such as "Y" keeps it, while "N" leaves matrrefBlock built but outside the
        // document.
        if(setting==null||!"N".equals(setting)){
            matrmasBlock.addSubBlock(matrrefBlock);
        }
        // Batch rows hang under each line rather than under the header, and follow the same rule
        // with MASBATCH: null or anything but "N" attaches them.
        if(batchSetting==null||!"N".equals(batchSetting)){
            matrlineBlock.addSubBlock(matrlineBatchBlock);
        }
        // The QC block is always attached, after the optional reference block.
        matrmasBlock.addSubBlock(qcmasBlock);
        // The block tree is complete before it is handed to Document, and the document gets the
        // home as a value context before the view is built from it.
        document = new Document(matrmasBlock);
        document.addValueContext(applicationHome);
        // The privileges COSTPRICE and TRNCOSTPRICE are registered against the field names
        // costPrice and trnCostPrice, which belong to the line block.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        document.setSecurityControl(securityControl);
        // The same loaded configuration feeds both the view builder and TransferFromWipAction.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The integer arrays are passed unchanged to the transition and helper function groups,
        // whose actions are then installed as menus named after each group.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[] {
            0, 1, 2, 3, 11, 12, 13
        });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[] {
            1, 3, 8, 10, 11, 12, 13, 14, 15, 16
        });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // The shortcut actions are installed on the header block with the flag false and the
        // transfer action with the flag true.
        DocumentViewBuilder.installComponents(documentView, matrmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        DocumentViewBuilder.installComponent(documentView, matrmasBlock, new TransferFromWipAction(documentView, appConfig), true);
        // The first ViewSourceAction passes the field names srcAppCode and srcRecKey, and the next
        // two pass the literals WON and MPSN with woRecKey or mpsRecKey; all three use locId, and
        // only the last two take titles from the bundle.
        EnquiryViewBuilder.installComponent(documentView, matrmasBlock, new ViewSourceAction(documentView, matrmasBlock, 3, "srcAppCode", "srcRecKey", "locId"));
        EnquiryViewBuilder.installComponent(documentView, matrmasBlock, new ViewSourceAction(documentView, matrmasBlock, 0, "WON", "woRecKey", "locId", bundle.getString("ACTION_VIEW_WON")));
        EnquiryViewBuilder.installComponent(documentView, matrmasBlock, new ViewSourceAction(documentView, matrmasBlock, 0, "MPSN", "mpsRecKey", "locId", bundle.getString("ACTION_VIEW_MPSN")));
        // A single StockQuantityAction instance serves as both the line block's component and its
        // menu item, so the two entries share one Action object and its enabled state.
        Action stockQuantityActionForLine = new StockQuantityAction(documentView,matrlineBlock);
        DocumentViewBuilder.installComponent(documentView,matrlineBlock,stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView,matrlineBlock,new Action[]{stockQuantityActionForLine});
        
        // The QC block gets its own action bound to qcmasBlock, installed in the same two ways.
        Action stockQuantityActionForQcmas = new StockQuantityAction(documentView,qcmasBlock);
        DocumentViewBuilder.installComponent(documentView,qcmasBlock,stockQuantityActionForQcmas);
        DocumentViewBuilder.installMenuItem(documentView,qcmasBlock,new Action[]{stockQuantityActionForQcmas});
        
    }

    /**
     * Returns the home built in the constructor, not the source home passed in.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        // The array always has five entries in this order, including matrrefBlock and
        // matrlineBatchBlock when MASREF or MASBATCH left them out of the document tree.
        return new Block[] {
            matrmasBlock,
            matrlineBlock,
            matrrefBlock,
            matrlineBatchBlock,
            qcmasBlock
        };
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 after cleanup succeeds; any Throwable, errors included, is logged together
        // with this instance and turned into 1 instead of being rethrown.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // Open requests prefer a source compound view and use sample beans only when there is
        // none; if both are null, the request does nothing. Both paths pass the source position
        // and edit flag through.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans()!= null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // Add requests build a document from the source compound view alone; any other context
            // type is ignored.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // The result is always null, whatever the request.
        return null;
    }
    
    private Block createMatrmasBlock() {
        Block block = new Block(Matrmas.class, null);
        // The header defaults applier gets its own ApplicationHomeVariable, filled from the home
        // before use; the line block builds a fresh one without this initialization step.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,applicationHome.getOrgId(),applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new MatrmasDefaultsApplier(applicationHomeVariable));
        // Each transform support names one lookup tied to a header code field; the two
        // SystemConstantMarks entries cover the statusFlg and woType values.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Matintype_Description());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.Matrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Matrmas_WoType());

        // Pick lists are registered by field name; optId uses the same WOOPT2_OL list as on the
        // line block.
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
        block.registerLOVBean("matintypeId", LOVBeanMarks.MATINTYPE());
        block.registerLOVBean("daddrName", LOVBeanMarks.SUPPLIERADDR());
        
        // storeId and woType are both read-only here and required by the validators below, so a
        // header that lacks either one fails validation.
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
        block.registerReadOnlyFieldName("invPostKey");
        
        // locId, orgId, docDate, storeId and woType must all be filled before the header passes
        // validation.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("woType", 2));
        // The array forms check that a row exists for the listed fields together, such as deptId
        // with orgId against EpDept; the two-name forms check a header field under another name,
        // such as dcityId as EpCity's cityId.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Woopt.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Wotype.class, "wotypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Matintype.class, "matintypeId", 2));
        
        // The two custom automators come first, followed by the shared ones for dcityId, dstateId,
        // empId and daddrName.
        block.addAutomator(new CustomizeWoDocIdAutomator());
        block.addAutomator(new CustomizeSuppIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.DaddrNameAutomatorForPurDocument());
            
        // The four form group labels come from the matrn bundle, and suppId is registered as a
        // form pair with suppName.
        block.registerFormGroup("matrnGroup1", bundle.getString("MATRN_GROUP_1"));
        block.registerFormGroup("matrnGroup2", bundle.getString("MATRN_GROUP_2"));
        block.registerFormGroup("matrnGroup3", bundle.getString("MATRN_GROUP_3"));
        block.registerFormGroup("matrnGroup4", bundle.getString("MATRN_GROUP_4"));
        block.registerFormPair("suppId", "suppName");
        return block;
    }
    
    private Block createMatrlineBlock() {
        // Unlike the header, each child block is created with a second class argument next to its
        // entity class.
        Block block = new Block(Matrline.class, MatrlineDBT.class);
        block.setDefaultsApplier(new MatrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // The TmpQtydtl pool is set up with the lineMsg and colorMap field names for the line
        // rows.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg","colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Matrline_LineType());
        block.registerLOVBean("optId", LOVBeanMarks.WOOPT2_OL());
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
        // uomId, the two cost prices, the attribute ids, the wo links, the record keys and the src
        // fields are read-only; the cost fields are also covered by the privileges registered in
        // the constructor.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("womatMatNo");
        block.registerReadOnlyFieldName("womatRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        // DISABLEUOMRATIO works the opposite way from MASREF: only a non-null value other than
        // "N", such as "Y", locks uomRatio and stkQty, while null or "N" leaves them editable.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if(disableUomRatio != null && ! "N".equals(disableUomRatio)){
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }        
        // name, uomQty and stkQty are required on every line, and stkQty stays required even when
        // the ratio setting makes it read-only.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked twice: once for the uom field matched as uomId, and once for uomId
        // itself.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // stkattr1 and stkattr2 are checked against per-item tables keyed by stkId, and stkattr3
        // to stkattr5 against detail tables keyed by their attribute id; the five attribute ids
        // are then each checked on their own.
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
        // These three check the line's storeId, pluId and stkId in relation to the Matrmas header.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matrmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matrmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matrmas.class, "stkId"));
        
        // The automators cover stkId, pluId, line type, name, and the quantity, unit and ratio
        // fields; the batch block reuses the last four.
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

    private Block createMatrrefBlock() {
        // Reference rows lock only their two parent keys; when MASREF is "N" this block is built
        // but never attached.
        Block block = new Block(Matrref.class, MatrrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }
    
    private Block createMatrlineBatchBlock() {
        // Batch rows have their own defaults applier, built without a home variable, and repeat
        // the line block's unit and quantity setup without any item or attribute fields.
        Block block = new Block(MatrlineBatch.class, MatrlineBatchDBT.class);
        block.setDefaultsApplier(new MatrlineBatchDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // Both quantities are required on each batch row, and uom is checked against Stkuom in the
        // same two ways as on lines.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());          
        return block;
    }

    private Block createQcmasBlock() {
        // QC rows get name lookups but no pick lists, validators, automators or defaults applier,
        // and every field listed below is read-only.
        Block block = new Block(Qcmas.class, QcmasDBT.class);
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Qc_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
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
