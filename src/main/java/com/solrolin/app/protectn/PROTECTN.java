/*
 * Runs the data-entry screen for a Protectmas record and its children. The constructor first
 * settles the session identity and then builds four blocks. It nests Protectline and ProtectStore
 * under Protectmas, and Protectdtl under Protectline. It wraps the top block in a Document and
 * builds a view with menus and actions. After construction, action() sends open and add requests
 * into that Document and close() tears the view down. The blocks, document and view are final
 * fields, set once per instance.
 */
package com.solrolin.app.protectn;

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
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.ProtectStore;
import com.bririren.pst.entity.Protectdtl;
import com.bririren.pst.entity.Protectline;
import com.bririren.pst.entity.Protectmas;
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
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PROTECTN extends AbstractApplication {

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns a new array on each call, so a caller may change it without touching the fields. The
     * order is the header block, its two children, then Protectdtl.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{
            protectmasBlock,
            protectlineBlock,
            protectStoreBlock,
            protectdtlBlock
        };
    }

    /**
     * Returns 0 once the view is cleaned up. If cleanup throws anything, the throwable is logged
     * and 1 is returned. The closeCondition argument plays no part in the result.
     */
    @Override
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
     * Chooses by the runtime type of the context. An open request loads records into the document,
     * and an add request starts one from a source compound view. Any other context is ignored, and
     * null is returned in every case.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans. If both are null, the
            // open request does nothing.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(
                    openDocumentActionValueContext.getSourceCompoundView(),
                    openDocumentActionValueContext.getSourcePosition(),
                    openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                // Uses the same position and edit flag as the compound-view branch, with sample
                // beans as the source.
                document.openDocument(
                    openDocumentActionValueContext.getSourceSampleBeans(),
                    openDocumentActionValueContext.getSourcePosition(),
                    openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        
        return null;
    }

    /**
     * Builds the header block. It is created with a null second argument, while each child block
     * is given its own DBT class.
     */
    private Block createProtectmasBlock() {
        final Block block = new Block(Protectmas.class, null);
        // The defaults applier gets its own variable holder, filled from the home's org, location,
        // charset, user and application code. applicationHome must already be assigned when this
        // runs, and the constructor assigns it before calling any block factory.
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
            applicationHomeVariable,
            applicationHome.getOrgId(),
            applicationHome.getLocId(),
            applicationHome.getCharset(),
            applicationHome.getUserId(),
            applicationHome.getAppCode());
        block.setDefaultsApplier(new ProtectmasDefaultsApplier(applicationHomeVariable));
        // Transform supports are attached per block; those added here serve the header only, and
        // each child block registers its own.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.Sqcmas_StatusFlg());
        // Each named field is tied to a lookup bean. The analysis ids anaId1 to anaId10 map
        // one-to-one onto GLANAID01 to GLANAID10.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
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
        
        // These header fields cannot be edited in the form. They include the totals and the
        // complete-document and inventory-posting fields.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("totalAmt");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("completeSrcCode");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeDocDate");
        block.registerReadOnlyFieldName("invPostKey");
        
        
        // A header needs location, organisation, date, description, supplier, currency and rate.
        // Every validator in this block is given the same second argument, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("description", 2));
        
        block.addValidator(new NotNullValidator("suppId", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        
        // Department, employee, supplier and currency are each looked up together with orgId,
        // while projId is looked up on its own.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        
        // Group captions come from the protectn bundle. A missing key makes
        // ResourceBundle.getString throw MissingResourceException, so construction of the whole
        // application fails.
        block.registerFormGroup("protectnGroup1", bundle.getString("PROTECTN_GROUP_1"));
        block.registerFormGroup("protectnGroup2", bundle.getString("PROTECTN_GROUP_2"));
        block.registerFormGroup("protectnGroup3", bundle.getString("PROTECTN_GROUP_3"));
        block.registerFormGroup("protectnGroup4", bundle.getString("PROTECTN_GROUP_4"));
        
        block.registerFormPair("currId", "currRate");
        
        return block;
    }

    /**
     * Builds the line block, whose rows are loaded through ProtectlineDBT. Its defaults applier
     * gets a fresh variable holder from the same home, without the explicit initialisation the
     * header block performs.
     */
    private Block createProtectlineBlock() {
        final Block block = new Block(Protectline.class, ProtectlineDBT.class);
        block.setDefaultsApplier(new ProtectlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        // The pooled transform support is set up with the field names lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Soline_LineType());
        
        // pluId uses the PLUMASINV lookup, the same name passed to PluIdValidator below, so a
        // change to one should be matched in the other.
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINVINPUT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        
        // Read-only line fields include the unit, prices, cost, quantities, the five attribute ids
        // and the keys that link a line to its header.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("retailListPrice");
        block.registerReadOnlyFieldName("scrnQty");
        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("stkValue");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("purchaseQty");
        block.registerReadOnlyFieldName("claimQty");
        block.registerReadOnlyFieldName("onhandQty");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("purchasePrice");
        block.registerReadOnlyFieldName("listPrice");
        block.registerReadOnlyFieldName("retailListPrice");
        
        // Every line must have stkQty and stkValue filled before it passes validation.
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("stkValue", 2));
        
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are checked as pairs with stkId. Attributes 3 to 5 are checked as
        // detail rows under their attribute id, and each attribute id 1 to 5 is also checked alone
        // against its own master table further down.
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
        
        // The document variants of the PLU-id and stock-id automators are used for line rows.
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        
        return block;
    }

    /**
     * Builds the store rows under the header, loaded through ProtectStoreDBT. This block has no
     * defaults applier and no not-null checks, only the storeId lookup and its existence check.
     */
    private Block createProtectStoreBlock() {
        final Block block = new Block(ProtectStore.class, ProtectStoreDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        // The parent-link keys are read-only here, as in the detail block.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
       
        return block;
    }

    /**
     * Builds the detail rows, loaded through ProtectdtlDBT, which sit under a line rather than the
     * header. ProtectdtlDefaultsApplier starts each new row with zero stkQty and stkValue, which
     * also satisfies the two not-null validators below.
     */
    private Block createProtectdtlBlock() {
        final Block block = new Block(Protectdtl.class, ProtectdtlDBT.class);
        block.setDefaultsApplier(new ProtectdtlDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("stkValue", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
       
        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(PROTECTN.class);
   
    /**
     * Field initialisers run before the constructor body, so createProtectmasBlock can already
     * read captions from this bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("protectn", BundleControl.getAppBundleControl());
    /**
     * Built once in the constructor and read by the block factories and by the document as a value
     * context.
     */
    private final ApplicationHome applicationHome;
    private final Block protectmasBlock;
    private final Block protectlineBlock;
    private final Block protectStoreBlock;
    private final Block protectdtlBlock;
    private final Document document;
    private final View documentView;
    
    /**
     * With no source home, every identity value comes from EpbSharedObjects.
     */
    public PROTECTN() {
        this(null);
    }
            
    /**
     * Order matters. The home comes first because every block factory reads it. Then come the
     * blocks, their nesting, the document, and finally the view, which needs the finished
     * document.
     */
    public PROTECTN(ApplicationHome sourceApplicationHome) {
       
        // Charset, location, organisation and user each come from the source home when one is
        // given, and otherwise from the shared session objects. The home is always named after
        // this class's simple name.
        applicationHome = new ApplicationHome(PROTECTN.class.getSimpleName(),
            sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
            sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
            sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
            sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        
        protectmasBlock = createProtectmasBlock();
        protectlineBlock = createProtectlineBlock();
        protectStoreBlock=createProtectStoreBlock();
        protectdtlBlock=createProtectdtlBlock();
        
        // ProtectStore and Protectline are both children of the header, and Protectdtl is a child
        // of Protectline. The DBT classes look up child rows through masRecKey.
        protectmasBlock.addSubBlock(protectlineBlock);
        protectmasBlock.addSubBlock(protectStoreBlock);
        protectlineBlock.addSubBlock(protectdtlBlock);
        
        // The document is rooted at the header block, so the whole block tree is reached through
        // it. The home is added as one of its value contexts.
        document = new Document(protectmasBlock);
        document.addValueContext(applicationHome);
        // The security control is attached before the view is built from the document.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        
        // The view is built from the loaded application config, and every menu and component below
        // is installed into that view.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        
        // The transition and helper groups are each built from a fixed list of integer codes and
        // installed as a menu under the group's own name.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
            documentView,
            new int[]{0, 1, 2, 3, 4, 5, 6, 7, 11, 12, 13});
        DocumentViewBuilder.installMenu(
            documentView,
            documentTransitionFunctionGroup.getName(),
            documentTransitionFunctionGroup.getActions());

        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
            documentView,
            new int[]{1, 3, 10, 11, 12, 14, 15});
        DocumentViewBuilder.installMenu(
            documentView,
            documentHelperFunctionGroup.getName(),
            documentHelperFunctionGroup.getActions());

        // Shortcut actions are installed as components for the header block.
        DocumentViewBuilder.installComponents(
            documentView,
            protectmasBlock,
            new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        
        // One StockQuantityAction bound to the line block is installed both as a component and as
        // a menu item, so both entries trigger the same object.
        final Action stockQuantityAction = new StockQuantityAction(documentView, protectlineBlock);
        DocumentViewBuilder.installComponent(documentView, protectlineBlock, stockQuantityAction);
        DocumentViewBuilder.installMenuItem(documentView, protectlineBlock, new Action[]{stockQuantityAction});
        // The view offers no insert, remove or duplicate line actions for detail rows.
        DocumentViewBuilder.setInsertLineActionAvailable(documentView, protectdtlBlock, false);
        DocumentViewBuilder.setRemoveLineActionAvailable(documentView, protectdtlBlock, false);
        DocumentViewBuilder.setDuplicateLineActionAvailable(documentView, protectdtlBlock, false);
    }

    
}
