/*
 * Builds the enquiry application for stock-take documents. The constructor builds four Blocks,
 * nests the line, store and trace blocks under the master block, and wraps the master in an
 * Enquiry with the application home and a field-level security control. It then builds the view
 * from the app config and installs preloaded search criteria, function panels, menu actions and a
 * criteria reformer on it. The constructor order matters: bundle must be set before the block
 * factories run, and the view must exist before any component is installed. getBlocks,
 * getApplicationView and close expose and release what the constructor built.
 */
package com.solrolin.app.invtake;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.Invtakeline;
import com.bririren.pst.entity.Invtakemas;
import com.bririren.pst.entity.InvtakemasStore;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.solrolin.app.invtaken.InvtakelineDBT;
import com.solrolin.app.invtaken.InvtakemasStoreDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVTAKE extends AbstractApplication {
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }        

    public View getApplicationView() {
        return this.enquiryView;
    }

    /**
     * Returns a new array on each call, with the master first, holding the same block instances
     * that the constructor nested.
     */
    public Block[] getBlocks() {
        return new Block[]{
            this.invtakemasBlock,
            this.invtakelineBlock,
            this.invtakemasStoreBlock,
            this.documentTraceBlock
        };
    }

    /**
     * closeCondition is ignored. The method returns 0 once view cleanup finishes and 1 if it
     * throws anything, including Errors, because Throwable is caught and logged.
     */
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
            return 0;
        }
        catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }

    /**
     * Configures the master block with display transforms, a list-of-values source for each id
     * field, and five totals fields. It reads bundle, so the constructor must assign bundle before
     * calling it.
     */
    private Block createInvtakemasBlock() {
        Block block = new Block(Invtakemas.class, InvtakemasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Stktakeplan_Name());
        block.addTransformSupport(SystemConstantMarks.Invtakemas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Invtakemas_TakeMethod());
        // Lists are keyed by field name, and one list type can serve several fields; USER backs
        // userId, createUserId and lastupdateUserId.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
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
        block.registerLOVBean("takeId", LOVBeanMarks.STKTAKEPLAN());
        // Each calculator expression comes from the invtake bundle. A missing key makes
        // ResourceBundle.getString throw MissingResourceException, which would abort construction
        // of the whole application.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalStkQty", bundle.getString("CALCULATOR_TOTAL_STK_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalActStkQty", bundle.getString("CALCULATOR_TOTAL_ACT_STK_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalValue", bundle.getString("CALCULATOR_TOTAL_VALUE")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalTrnValue", bundle.getString("CALCULATOR_TOTAL_TRN_VALUE")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalRetailValue", bundle.getString("CALCULATOR_TOTAL_RETAIL_VALUE")));
        return block;
    }

    /**
     * Configures the line block: defaults for new lines, automators that fill dependent fields,
     * required-field and foreign-key validators, and read-only fields.
     */
    private Block createInvtakelineBlock() {
        Block block = new Block(Invtakeline.class, InvtakelineDBT.class);
        // New lines get zero quantities and prices and a uomRatio of one from
        // InvtakelineDefaultsApplier.
        block.setDefaultsApplier(new InvtakelineDefaultsApplier());
        block.addTransformSupport(PQMarks.EpDept_Name());        
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.PluIdAutomator()); 
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        // This is the only automator defined locally. It derives accStkQty from accUomQty,
        // uomRatio and stkId.
        block.addAutomator(new AccUomQtyAutomator());
        // Of these six required fields, the defaults applier pre-fills uomQty, stkQty, actUomQty,
        // actStkQty and costPrice with zero, so a fresh line is blocked here only if those values
        // are cleared or uomId is still empty.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("uomId", 2));
        block.addValidator(new NotNullValidator("actUomQty", 2));
        block.addValidator(new NotNullValidator("actStkQty", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
        // Each validator checks that the field values exist in the given entity. The array forms
        // check composite keys; for example, stkattr1 is checked together with stkId against
        // StkmasAttr1.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // This Stkuom check pairs uomId with uom, while the preceding one checks uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));        
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));     
        // These fields are marked read-only in the line block. uomRatio, uomQty, stkQty and
        // actStkQty still receive initial values from the defaults applier.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("uomQty");
        block.registerReadOnlyFieldName("uom");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("actStkQty");        
        block.registerReadOnlyFieldName("stkattr1Id");        
        block.registerReadOnlyFieldName("stkattr2Id");        
        block.registerReadOnlyFieldName("stkattr3Id");        
        block.registerReadOnlyFieldName("stkattr4Id");        
        block.registerReadOnlyFieldName("stkattr5Id");        
        return block;
    }    
    
    /**
     * Store sub-block: storeId is required and must exist in Storemas. Its list uses STOREMAS,
     * while the master's storeId list uses STOREMASALL.
     */
    private Block createInvtakemasStoreBlock() {
        Block block = new Block(InvtakemasStore.class, InvtakemasStoreDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        return block;
    }

    /**
     * The trace block has display transforms only, with no lists, validators or defaults.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }

    private static final Log LOG = LogFactory.getLog(INVTAKE.class);
    /**
     * All of these are final and assigned exactly once in the constructor, so the blocks and view
     * returned by the getters never change after construction.
     */
    private final ApplicationHome applicationHome;
    private final ResourceBundle bundle;
    private final Block invtakemasBlock;
    private final Block invtakelineBlock;
    private final Block invtakemasStoreBlock;    
    private final Block documentTraceBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public INVTAKE() {
        // The bundle is loaded first because createInvtakemasBlock reads calculator texts from it.
        bundle = ResourceBundle.getBundle("invtake", BundleControl.getAppBundleControl());
        // The application code is the class's simple name, INVTAKE. Charset, location,
        // organisation and user come from the shared session objects.
        applicationHome = new ApplicationHome(INVTAKE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        invtakemasBlock = createInvtakemasBlock();
        invtakelineBlock = createInvtakelineBlock();
        invtakemasStoreBlock = createInvtakemasStoreBlock();
        documentTraceBlock = createDocumentTraceBlock();
        // The three children are attached before the Enquiry is created, so the enquiry is built
        // with the complete block tree under the master.
        this.invtakemasBlock.addSubBlock(invtakelineBlock);
        this.invtakemasBlock.addSubBlock(invtakemasStoreBlock);
        this.invtakemasBlock.addSubBlock(documentTraceBlock);
        this.enquiry = new Enquiry(this.invtakemasBlock);
        this.enquiry.addValueContext(this.applicationHome);
        // Each field is mapped to a privilege code, and several fields share a code; for example,
        // uomQty, stkQty, totalStkQty and totalActStkQty all map to QTY.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("totalStkQty", "QTY");
        securityControl.registerPrivilege("totalActStkQty", "QTY");
        securityControl.registerPrivilege("totalValue", "STKVALUE");
        securityControl.registerPrivilege("totalTrnValue", "TRNSTKVALUE");
        securityControl.registerPrivilege("totalRetailValue", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("uomQty", "QTY");
        securityControl.registerPrivilege("stkQty", "QTY");
        securityControl.registerPrivilege("totalStkQty", "QTY");
        this.enquiry.setSecurityControl(securityControl);
        // The same appConfig is used to build the view and is passed to both
        // PushImportDocumentLineAction instances below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, appConfig);        
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        // The preloaded search starts with userId and locId equal to the current user and
        // location. docId, ourRef and remark use LIKE with no value yet.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);    
        // A copy of the home with its app code set to INVTAKEN reads the DEFDATE setting under
        // that code rather than under INVTAKE.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("INVTAKEN");
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE selects the docDate criterion: A gives docDate >= today, B gives <= today, and C
        // gives BETWEEN today and today, which is a single day. Any other value, or null, adds no
        // date criterion, because the equals calls are made on the literals.
        if ("A".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);  
        } else if ("B".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);        
        } else if ("C".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }        
        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Multi-selection is enabled on the master block only.
        EnquiryViewBuilder.setMultiSelectionVisible(this.enquiryView, invtakemasBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(this.enquiryView);
        // Function indices 0 and 1 of the standard panel are switched off before the panel is
        // installed on the master block.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(this.enquiryView, invtakemasBlock, documentStandardFunctionPanel);
        // Only the listed transition indices are built, and their actions are added as menu items
        // on the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
            new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 6, 7, 11, 12, 13});        
        EnquiryViewBuilder.installMenuItem(this.enquiryView, invtakemasBlock, documentTransitionFunctionGroup.getActions());
        // The same import action type is installed on both the line block and the store block.
        // Each instance gets the master block as its parent and INVTAKEMAS as its document key.
        EnquiryViewBuilder.installComponent(this.enquiryView, invtakelineBlock, new PushImportDocumentLineAction(this.enquiryView, invtakemasBlock, appConfig, "INVTAKEMAS", invtakemasBlock, invtakelineBlock));
        EnquiryViewBuilder.installComponent(this.enquiryView, invtakemasStoreBlock, new PushImportDocumentLineAction(this.enquiryView, invtakemasBlock, appConfig, "INVTAKEMAS", invtakemasBlock, invtakemasStoreBlock));
        // Each Action instance is installed both as a component and as a menu item, so both entry
        // points trigger the same object.
        Action stockQuantityActionForLine = new StockQuantityAction(this.enquiryView, invtakelineBlock);
        // Both source viewers take the record key from srcRecKey and the location from srcLocId.
        // The line block reads the application code from srcCode, while the trace block reads it
        // from srcAppCode.
        Action viewSourceActionForLine = new ViewSourceAction(this.enquiryView, invtakelineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(this.enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(this.enquiryView, invtakelineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(this.enquiryView, invtakelineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(this.enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(this.enquiryView, invtakelineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, invtakelineBlock, new Action[]{stockQuantityActionForLine});            
        EnquiryViewBuilder.installMenuItem(this.enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        // The DocId reformer is installed last, after all criteria and components are in place on
        // the view.
        EnquiryViewBuilder.installCriteriaReformer(this.enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
