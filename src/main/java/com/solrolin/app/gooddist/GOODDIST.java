/*
 * Assembles the goods-distribution enquiry screen. It has a master block for distribution headers
 * and two sub-blocks, the distribution lines and the document traces, each loaded by its own
 * buffering-thread class. Field initialisers build the application home and the three blocks. The
 * constructor then links the sub-blocks, wraps the master in an Enquiry, builds the view from the
 * app config, preloads search criteria from app settings and installs the document, line and trace
 * actions. The framework reads the home, view and blocks through the overrides and calls close to
 * release the view.
 */
package com.solrolin.app.gooddist;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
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
import com.bririren.pst.entity.Gooddistline;
import com.bririren.pst.entity.Gooddistmas;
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
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

@SuppressWarnings("unchecked")
public class GOODDIST extends AbstractApplication {
    
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    @Override
    public View getApplicationView() {
        return enquiryView;
    }
    
    @Override
    public Block[] getBlocks() {
        // The blocks come in this order: master, then lines, then traces. These are the same
        // blocks the constructor nests under the master.
        return new Block[] {gooddistmasBlock, gooddistlineBlock, documentTraceBlock};
    }
    
    @Override
    public int close(int closeCondition) {
        // Returns 0 when the view cleanup succeeds. Any Throwable, errors included, is logged and
        // reported as 1 instead of propagating to the caller.
        try {
            enquiryView.cleanup();
            return 0;
        }
        catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    
    /**
     * Header block: it registers transform supports and LOV lookup beans for locId, userId, empId
     * and storeId. Unlike the line block, it sets no validators, automators, defaults or read-only
     * fields.
     */
    private Block createGooddistmasViewBlock() {
        Block block = new Block(Gooddistmas.class, GooddistmasDBT.class);

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());
        
        return block;
    }
    
    /**
     * Line block: new lines get their starting values from GooddistlineDefaultsApplier, and
     * automators are attached for stock id, PLU and the five attributes. This method reads
     * applicationHome, so that field must already be initialised when gooddistlineBlock is built.
     */
    private Block createGooddistlineBlock() {
        Block block = new Block(Gooddistline.class, GooddistlineDBT.class);
        block.setDefaultsApplier(new GooddistlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Sets up the transform-support pool with the field names lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl("lineMsg", "colorMap"));
        block.addTransformSupport(SystemConstantMarks.Sqcline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sqcline_UnitWeightUom());
        
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        // distQty is also registered read-only below, so this not-null check relies on the zero
        // default that the defaults applier sets.
        block.addValidator(new NotNullValidator("distQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("name", 2));
        // ForeignDatabaseValidator checks stock and unit codes against the Stkmas and Stkuom
        // entity classes.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // These are composite checks: the pair (stkId, stkattr1) is validated against StkmasAttr1,
        // and the pairs below work the same way for the other attributes.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] {"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] {"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] {"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] {"stkattr4Id", "stkattr4" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] {"stkattr5Id", "stkattr5"}, 2));
        // Each attribute id is then checked on its own against its attribute header entity.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        
        // Fields listed here are registered as read-only in the view; they include the master,
        // source and original keys and the store and customer quantities.
        block.registerReadOnlyFieldName("custDistQty");
        block.registerReadOnlyFieldName("distQty");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("retailListPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("storeDistQty");
        block.registerReadOnlyFieldName("uomId");
        
        return block;
    }
    
    /**
     * Trace block: it holds the DocumentTrace rows selected by DocumentTraceDBT and only adds
     * transform supports.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        
        
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        
        
        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(GOODDIST.class);
    /**
     * Built from the shared session charset, location, organisation and user. It is declared
     * before the block fields because Java runs field initialisers in textual order, and
     * createGooddistlineBlock passes applicationHome to its defaults applier; declared below it,
     * the applier would receive null.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(GOODDIST.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block gooddistmasBlock = createGooddistmasViewBlock();
    private final Block gooddistlineBlock = createGooddistlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * enquiry and enquiryView are final and are assigned exactly once, in the constructor, after
     * all field initialisers have run.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
    
    public GOODDIST() {
        // The line and trace blocks become children of the master; their DBT classes build their
        // filters from the recKey criterion they receive.
        gooddistmasBlock.addSubBlock(gooddistlineBlock);
        gooddistmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(gooddistmasBlock);
        enquiry.addValueContext(applicationHome);
        
        // Loaded once and shared by the view builder and the push-import action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        // App settings are looked up under the app code GOODDISTN rather than this class's simple
        // name, GOODDIST.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        
        modifiedApplicationHomeVariable.setHomeAppCode("GOODDISTN");
                
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        
        // Only the exact value Y restricts the preloaded search to the current user; null or any
        // other value adds no user criterion.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        
        // Location is preloaded on every run as an equality with the session location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // docId, ourRef and remark are preloaded with a LIKE keyword and no value.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        
        // DEFDATE chooses the preloaded date filter. A gives docDate >= today, B gives docDate <=
        // today, and C gives BETWEEN today and today, which is the current date only. Any other
        // value, or null, adds no date criterion.
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Multi-selection is enabled on the master block, and the standard document panel is
        // installed there with function 1 switched off.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, gooddistmasBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        
        EnquiryViewBuilder.installComponent(enquiryView, gooddistmasBlock, documentStandardFunctionPanel);
        
        // The transition group is created with an explicit list of function codes, and its actions
        // become menu items on the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[] {0, 1, 2, 3, 6, 7, 11, 12, 13});
        
        EnquiryViewBuilder.installMenuItem(enquiryView, gooddistmasBlock, documentTransitionFunctionGroup.getActions());
        
        // This action is installed on the line block. It also receives the master block twice,
        // along with appConfig and the code GOODDISTMAS.
        EnquiryViewBuilder.installComponent(enquiryView, gooddistlineBlock, 
                new PushImportDocumentLineAction(enquiryView, gooddistmasBlock, appConfig, "GOODDISTMAS", gooddistmasBlock, gooddistlineBlock));

        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, gooddistlineBlock);
        // The two view-source actions differ only in their block and in the code field they read:
        // srcCode on lines, srcAppCode on traces. Both also take srcRecKey and srcLocId.
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, gooddistlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        // Each Action instance is installed both as a block component and as a menu item on the
        // same block, so both entries share one action object.
        EnquiryViewBuilder.installComponent(enquiryView, gooddistlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, gooddistlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, gooddistlineBlock, new Action[] {viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, gooddistlineBlock, new Action[] {stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] {viewSourceActionForDocTrace});

        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
