/*
 * Assembles a master-detail document editor from four framework blocks: a header block over
 * Matibmas, a line block over Matibline, and Matibref and MatiblineBatch blocks. The Matibref
 * block is attached under the header and the MatiblineBatch block under the line only when the
 * MASREF and MASBATCH settings aren't "N". The constructor first fixes the application home, then
 * builds the blocks, roots a Document on the header and builds the view from the loaded app
 * config. Only after the view exists does it install menus and the shortcut, transfer and
 * stock-quantity actions. Each create method configures one block with defaults, display
 * transforms, lookup lists, read-only fields, validators and automators, while action() opens or
 * adds documents and close() cleans up the view.
 */
package com.solrolin.app.matibn;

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
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Matibline;
import com.bririren.pst.entity.MatiblineBatch;
import com.bririren.pst.entity.Matibmas;
import com.bririren.pst.entity.Matibref;
import com.bririren.pst.entity.Matouttype;
import com.bririren.pst.entity.Optmas;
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
 * The blocks, document, view and home are final fields set once in the constructor; the getters
 * and getBlocks only hand them out.
 */
public class MATIBN extends AbstractApplication{
    
    private static final Log LOG = LogFactory.getLog(MATIBN.class);
    /**
     * As an instance field initializer this runs before the constructor body, so
     * createMatibmasBlock can already read the form-group titles from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("matibn", BundleControl.getAppBundleControl());
    
    /**
     * Passing null makes every home value come from EpbSharedObjects instead of a calling
     * application.
     */
    public MATIBN(){
        this(null);
    }//end of MATIBN
    
    /**
     * A non-null source home lends its charset, location, organisation and user, so a document
     * opened from another application runs under the same context.
     */
    public MATIBN(ApplicationHome sourceApplicationHome) {
        // This assignment has to come before the create calls below, because createMatibmasBlock
        // and createMatiblineBlock both read applicationHome.
        this.applicationHome = new ApplicationHome(
            MATIBN.class.getSimpleName(), 
            sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), 
            sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), 
            sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), 
            sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        
        // Both settings are read only here, so the block tree is shaped once per instance and
        // later changes to the settings don't reshape it.
        String isRefUsedSetting = BusinessUtility.getSetting("MASREF");
        String isBatchUsedSetting = BusinessUtility.getSetting("MASBATCH");
        
        // All four blocks are built whatever the settings say, so getBlocks can always return them
        // even when some are not attached.
        this.matibmasBlock = createMatibmasBlock();
        this.matiblineBlock = createMatiblineBlock();
        this.matibrefBlock = createMatibrefBlock();
        this.matiblineBatchBlock = createMatiblineBatchBlock();
        
        matibmasBlock.addSubBlock(matiblineBlock);
        
        // Only the exact value "N" leaves the reference block detached; a null or any other value,
        // for example "Y", attaches it.
        if (!("N".equals(isRefUsedSetting))) {
            matibmasBlock.addSubBlock(matibrefBlock);
        }
        
        // Same rule for batches: a missing MASBATCH setting still nests the batch block under each
        // line.
        if (!("N".equals(isBatchUsedSetting))) {
            matiblineBlock.addSubBlock(matiblineBatchBlock);
        }
        
        // The document takes the header block, which by now already carries its sub-blocks.
        this.document = new Document(matibmasBlock);
        this.document.addValueContext(applicationHome);
        this.document.setSecurityControl(new DefaultSecurityControl());
                
        // The one config object is reused for building the view and for both transfer actions
        // below.
        Properties config = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(document, config);
        
        // Menus can only be installed once documentView exists, so every installation step follows
        // the view build; the index arrays are passed to the groups as given.
        DocumentTransitionFunctionGroup transitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, transitionFunctionGroup.getName(), transitionFunctionGroup.getActions());
        
        DocumentHelperFunctionGroup helperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 3, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(documentView, helperFunctionGroup.getName(), helperFunctionGroup.getActions());
        
        DocumentShortcutFunctionGroup shortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);                
        // The shortcut actions go onto the header block with the flag false, while the two
        // transfer actions below are installed with true.
        DocumentViewBuilder.installComponents(documentView, matibmasBlock, shortcutFunctionGroup.getActions(), false);
        
        DocumentViewBuilder.installComponent(documentView, matibmasBlock, new TransferFromMatirbAction(documentView, config), true);
        
        DocumentViewBuilder.installComponent(documentView, matibmasBlock, new TransferFromWomatAction(documentView, config), true);
        
        // One action instance serves both as a line-block component and as a line-block menu item,
        // so both entries trigger the same object.
        Action stkCtrlAction = new StockQuantityAction(documentView, matiblineBlock);        
        DocumentViewBuilder.installComponent(documentView, matiblineBlock, stkCtrlAction);
        DocumentViewBuilder.installMenuItem(documentView, matiblineBlock, new Action[]{stkCtrlAction});        
        
    }//end of constructor
        
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }//end of getApplicationHome
    
    public View getApplicationView() {
        return this.documentView;
    }//end of getApplicationView
    
    /**
     * Returns 1 if cleanup throws anything, after logging it, and 0 when cleanup completes.
     */
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
        return 0;
    }//end of close
    
    /**
     * A new array is built on each call, and it includes the reference and batch blocks even when
     * the settings kept them out of the tree.
     */
    public Block[] getBlocks() {
        return new Block[]{this.matibmasBlock, this.matiblineBlock, this.matibrefBlock, this.matiblineBatchBlock};
    }//end of getBlocks
    
    /**
     * A source compound view wins over source sample beans; if both are null an open request does
     * nothing, and every path returns null.
     */
    public ValueContext action(ValueContext actionContext) {
        if(actionContext instanceof OpenDocumentActionValueContext){
            OpenDocumentActionValueContext concreteActionContext = (OpenDocumentActionValueContext) actionContext;
            if(concreteActionContext.getSourceCompoundView() != null){
                document.openDocument(concreteActionContext.getSourceCompoundView(), concreteActionContext.getSourcePosition(), concreteActionContext.isOpenForEdit());
            }else if(concreteActionContext.getSourceSampleBeans() != null){
                document.openDocument(concreteActionContext.getSourceSampleBeans(), concreteActionContext.getSourcePosition(), concreteActionContext.isOpenForEdit());
            }
        }else if(actionContext instanceof AddDocumentActionValueContext){
            AddDocumentActionValueContext concreteActionContext = (AddDocumentActionValueContext) actionContext;
            document.addDocument(concreteActionContext.getSourceCompoundView());
        }
        return null;
    }//end of action
    
    /**
     * Configures the header block over Matibmas with no buffering class; it reads applicationHome
     * and bundle, so it must not run before both are set.
     */
    private Block createMatibmasBlock(){
        Block matibmasBlock = new Block(Matibmas.class, null);
        // Create a sameple bean of applicationHomeVariable to be used by the defaultsApplier set later.
        ApplicationHomeVariable ApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled from the same organisation, location, charset, user and app code
        // that the constructor put into applicationHome.
        EpbApplicationUtility.initializeApplicationHomeVariable(ApplicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
                
        matibmasBlock.setDefaultsApplier(new MatibmasDefaultsApplier(ApplicationHomeVariable));
        // Each transform support adds a name or description lookup for a code field on the header,
        // such as store, supplier option or delivery city.
        matibmasBlock.addTransformSupport(PQMarks.EpLoc_Name());
        matibmasBlock.addTransformSupport(PQMarks.EpOrg_Name());
        matibmasBlock.addTransformSupport(PQMarks.Projmas_Name());
        matibmasBlock.addTransformSupport(PQMarks.EpUser_Name());
        matibmasBlock.addTransformSupport(PQMarks.EpEmp_Name());
        matibmasBlock.addTransformSupport(PQMarks.EpDept_Name());
        matibmasBlock.addTransformSupport(PQMarks.Optmas_Description());
        matibmasBlock.addTransformSupport(PQMarks.Stkmas_Name());
        matibmasBlock.addTransformSupport(PQMarks.Matouttype_Description());
        matibmasBlock.addTransformSupport(PQMarks.Storemas_Name());
        matibmasBlock.addTransformSupport(PQMarks.Wotype_Description());
        matibmasBlock.addTransformSupport(PQMarks.EpCity_DcityName());
        matibmasBlock.addTransformSupport(PQMarks.EpCountry_DcountryName());
        matibmasBlock.addTransformSupport(PQMarks.EpState_DstateName());
        matibmasBlock.addTransformSupport(PQMarks.EpZone_DzoneName());
        
        // These two add system-constant transforms for the header's status flag and woType values.
        matibmasBlock.addTransformSupport(SystemConstantMarks.Matibmas_StatusFlg());
        matibmasBlock.addTransformSupport(SystemConstantMarks.Matibmas_WoType());
        
        // Each field gets its lookup list; daddrName takes its choices from supplier addresses
        // rather than from a master table.
        matibmasBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        matibmasBlock.registerLOVBean("empId", LOVBeanMarks.EMP());    
        matibmasBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        matibmasBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());        
        matibmasBlock.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        matibmasBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        matibmasBlock.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        matibmasBlock.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        matibmasBlock.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        matibmasBlock.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        matibmasBlock.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        matibmasBlock.registerLOVBean("matouttypeId", LOVBeanMarks.MATOUTTYPE());
        matibmasBlock.registerLOVBean("daddrName", LOVBeanMarks.SUPPLIERADDR());
        
        // Location, organisation, user and the posting key come from defaults or the system and
        // cannot be edited by hand.
        matibmasBlock.registerReadOnlyFieldName("locId");
        matibmasBlock.registerReadOnlyFieldName("orgId");
        matibmasBlock.registerReadOnlyFieldName("userId");
        matibmasBlock.registerReadOnlyFieldName("invPostKey");
        
        // Date, store and woType must be filled in along with location and organisation before the
        // header passes validation.
        matibmasBlock.addValidator(new NotNullValidator("locId", 2));        
        matibmasBlock.addValidator(new NotNullValidator("orgId", 2));        
        matibmasBlock.addValidator(new NotNullValidator("docDate", 2));
        matibmasBlock.addValidator(new NotNullValidator("storeId", 2));
        matibmasBlock.addValidator(new NotNullValidator("woType", 2));
        // Department and employee are checked together with orgId, so a code that exists only
        // under another organisation fails.
        matibmasBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        matibmasBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        matibmasBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        matibmasBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));        
        matibmasBlock.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        matibmasBlock.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2)); 
        // These checks name both an entity key and the header field, such as cityId with dcityId,
        // the same dcityId that has the CITY lookup registered above.
        matibmasBlock.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        matibmasBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        matibmasBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        matibmasBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        matibmasBlock.addValidator(new ForeignDatabaseValidator(Wotype.class, "wotypeId", 2));
        matibmasBlock.addValidator(new ForeignDatabaseValidator(Matouttype.class, "matouttypeId", 2));
        
        // The delivery-location, supplier, employee and delivery-address automators are added in
        // this order; CustomizeSuppIdAutomator is the one supplier automator built for this
        // application.
        matibmasBlock.addAutomator(AutomatorMarks.DcityIdAutomator());
        matibmasBlock.addAutomator(AutomatorMarks.DstateIdAutomator());
        matibmasBlock.addAutomator(new CustomizeSuppIdAutomator());
        matibmasBlock.addAutomator(AutomatorMarks.EmpIdAutomator());
        matibmasBlock.addAutomator(AutomatorMarks.DaddrNameAutomatorForPurDocument());
                
        // ResourceBundle.getString throws MissingResourceException if a group key is absent from
        // the matibn bundle, which would abort construction.
        matibmasBlock.registerFormGroup("matibnGroup1", bundle.getString("MATIBN_GROUP_1"));
        matibmasBlock.registerFormGroup("matibnGroup2", bundle.getString("MATIBN_GROUP_2"));
        matibmasBlock.registerFormGroup("matibnGroup3", bundle.getString("MATIBN_GROUP_3"));
        
        // Pairs the supplier code with its name field on the form.
        matibmasBlock.registerFormPair("suppId", "suppName");
        
        return matibmasBlock;
    }// end of createMatibmasBlock
    
    /**
     * Configures the line block over Matibline, loaded through MatiblineDBT.
     */
    private Block createMatiblineBlock(){
        Block matiblineBlock = new Block(Matibline.class, MatiblineDBT.class);
        
        // The defaults applier gets a fresh ApplicationHomeVariable built from applicationHome.
        matiblineBlock.setDefaultsApplier(new MatiblineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        matiblineBlock.addTransformSupport(PQMarks.Storemas_Name());
        matiblineBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        matiblineBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        matiblineBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        matiblineBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        matiblineBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        matiblineBlock.addTransformSupport(PQMarks.Optmas_Description());
        matiblineBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        matiblineBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        // The pool supplies the ten listed per-line values, the quantity figures, lineMsg and
        // colorMap, from one TmpQtydtl bean.
        matiblineBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap"}));
        matiblineBlock.addTransformSupport(SystemConstantMarks.Matibline_LineType());
        
        // optId on lines uses a different list than on the header, and it is validated against
        // Woopt with orgId rather than Optmas.
        matiblineBlock.registerLOVBean("optId", LOVBeanMarks.WOOPT2_OL());
        matiblineBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        matiblineBlock.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        matiblineBlock.registerLOVBean("refStkId", LOVBeanMarks.STKMAS());
        matiblineBlock.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        matiblineBlock.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());
        matiblineBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        matiblineBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        matiblineBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        matiblineBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        matiblineBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        matiblineBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        
        // Cost, attribute ids and the work-order and source links are read-only on lines and are
        // filled by code, not typed.
        matiblineBlock.registerReadOnlyFieldName("uomId");
        matiblineBlock.registerReadOnlyFieldName("costPrice");
        matiblineBlock.registerReadOnlyFieldName("stkattr1Id");
        matiblineBlock.registerReadOnlyFieldName("stkattr2Id");
        matiblineBlock.registerReadOnlyFieldName("stkattr3Id");
        matiblineBlock.registerReadOnlyFieldName("stkattr4Id");
        matiblineBlock.registerReadOnlyFieldName("stkattr5Id");
        matiblineBlock.registerReadOnlyFieldName("oriRecKey");
        matiblineBlock.registerReadOnlyFieldName("woDocId");
        matiblineBlock.registerReadOnlyFieldName("woRecKey");
        matiblineBlock.registerReadOnlyFieldName("womatMatNo");
        matiblineBlock.registerReadOnlyFieldName("womatRecKey");
        
        matiblineBlock.registerReadOnlyFieldName("mainRecKey");
        matiblineBlock.registerReadOnlyFieldName("masRecKey");
        matiblineBlock.registerReadOnlyFieldName("trnCostPrice");
        matiblineBlock.registerReadOnlyFieldName("srcCode");
        matiblineBlock.registerReadOnlyFieldName("srcLocId");
        matiblineBlock.registerReadOnlyFieldName("srcDocId");
        matiblineBlock.registerReadOnlyFieldName("srcLineRecKey");
        matiblineBlock.registerReadOnlyFieldName("srcRecKey");
        
        String usePrice = BusinessUtility.getSetting("DISABLEUOMRATIO");  
                
        // The empty branch is the case where the setting is null or "N", leaving uomRatio and
        // stkQty editable; any other value, for example "Y", makes both read-only.
        if(usePrice == null || "N".equals(usePrice)){
        } else{
            matiblineBlock.registerReadOnlyFieldName("uomRatio");
            matiblineBlock.registerReadOnlyFieldName("stkQty");
        }
                
        // A line needs a name, a UOM quantity and a stock quantity.
        matiblineBlock.addValidator(new NotNullValidator("name", 2));        
        matiblineBlock.addValidator(new NotNullValidator("uomQty", 2));        
        matiblineBlock.addValidator(new NotNullValidator("stkQty", 2));
        // The PLU check names PLUMASINV, the same list registered for pluId above.
        matiblineBlock.addValidator(new PluIdValidator("PLUMASINV"));
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // refStkId is checked against the same Stkmas key as stkId.
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "refStkId", 2));
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Woopt.class, new String[]{"optId", "orgId"}, 2));
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));        
        // Both the uom field and uomId are checked against Stkuom.
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are checked per stock item, while attributes 3 to 5 are checked per
        // attribute-id detail row.
        matiblineBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        matiblineBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));        
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));  
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        matiblineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // These three compare the line's store, PLU and stock values with Matibmas.
        matiblineBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matibmas.class, "storeId"));
        matiblineBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matibmas.class, "pluId"));
        matiblineBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matibmas.class, "stkId"));
                
        // Eight automators are added here, from stock and PLU through line type and name to stock
        // quantity and the three UOM fields.
        matiblineBlock.addAutomator(AutomatorMarks.StkIdAutomator());
        matiblineBlock.addAutomator(AutomatorMarks.PluIdAutomator());
        matiblineBlock.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        matiblineBlock.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        matiblineBlock.addAutomator(AutomatorMarks.StkQtyAutomator());
        matiblineBlock.addAutomator(AutomatorMarks.UomAutomator());
        matiblineBlock.addAutomator(AutomatorMarks.UomQtyAutomator());
        matiblineBlock.addAutomator(AutomatorMarks.UomRatioAutomator()); 
        
        return matiblineBlock;
    }// end of createMatiblineBlock
    
    /**
     * Configures the batch block over MatiblineBatch, loaded through MatiblineBatchDBT, with the
     * same four quantity and UOM automators as the line block.
     */
    private Block createMatiblineBatchBlock(){
        Block matiblineBatchBlock = new Block(MatiblineBatch.class, MatiblineBatchDBT.class);
        matiblineBatchBlock.setDefaultsApplier(new MatiblineBatchDefaultsApplier());
        matiblineBatchBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        matiblineBatchBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        
        // Unlike the line block, the batch uom lookup uses the plain STKUOM list.
        matiblineBatchBlock.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        
        matiblineBatchBlock.registerReadOnlyFieldName("uomId");
        matiblineBatchBlock.registerReadOnlyFieldName("mainRecKey");
        matiblineBatchBlock.registerReadOnlyFieldName("masRecKey");
        
        // Each batch row needs both quantities, and its uom and uomId must exist in Stkuom.
        matiblineBatchBlock.addValidator(new NotNullValidator("uomQty", 2));
        matiblineBatchBlock.addValidator(new NotNullValidator("stkQty", 2));
        matiblineBatchBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        matiblineBatchBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
                        
        matiblineBatchBlock.addAutomator(AutomatorMarks.StkQtyAutomator());
        matiblineBatchBlock.addAutomator(AutomatorMarks.UomAutomator());
        matiblineBatchBlock.addAutomator(AutomatorMarks.UomQtyAutomator());
        matiblineBatchBlock.addAutomator(AutomatorMarks.UomRatioAutomator());
                 
        return matiblineBatchBlock;
    }
    
    /**
     * The reference block has no validators or defaults; it only keeps its two link keys
     * read-only.
     */
    private Block createMatibrefBlock(){
        Block matibrefBlock = new Block(Matibref.class, MatibrefDBT.class);
        
        matibrefBlock.registerReadOnlyFieldName("mainRecKey");
        matibrefBlock.registerReadOnlyFieldName("masRecKey");
        
        return matibrefBlock;
    }
    
    private final Block matibmasBlock;
    private final Block matiblineBlock;
    private final Block matibrefBlock;
    private final Block matiblineBatchBlock;
    
    private final Document document;
    private final View documentView;

    private final ApplicationHome applicationHome;
    
}
