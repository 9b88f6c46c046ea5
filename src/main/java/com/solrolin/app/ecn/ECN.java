/*
 * Sets up a read-only enquiry over change-notice master records, with their line records and
 * document-trace records as sub-blocks. Each block is created with its entity, loading class,
 * display lookups and pick lists, and is then attached under the master before the Enquiry and its
 * view are built. The constructor then preloads search criteria: the current user and location,
 * three empty text fields, and an optional document-date range chosen by the DEFDATE app setting.
 * After that it installs panels, transition menu items, stock-quantity, push-import and
 * view-source actions, and a criteria reformer on the view. close releases the view.
 */
package com.solrolin.app.ecn;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Ecnbom;
import com.bririren.pst.entity.Ecnmas;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.HashSet;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ECN extends AbstractApplication {
    
    private final ApplicationHome applicationHome;
    /**
     * Root block of the enquiry; the line and trace blocks are reachable only as its sub-blocks.
     */
    private final Block ecnmasBlock;
    private final Block ecnbomBlock;    
    private final Block documentTraceBlock;
    private final Enquiry enquiry;
    private final View enquiryView;
    
    private static final Log LOG = LogFactory.getLog(ECN.class);

    public ECN() {
        // The simple class name becomes the application code, and charset, location, org and user
        // come from the shared session objects. The enquiry later uses this home as its value
        // context, and the preloaded user and location criteria take their values from it.
        applicationHome = new ApplicationHome(ECN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        ecnmasBlock = createEcnmasBlock(); 
        ecnbomBlock = createEcnbomBlock();
        documentTraceBlock = createDocumentTraceBlock();
        // Both sub-blocks are attached before the Enquiry and the view are built, because the
        // master block is the only block passed to them.
        ecnmasBlock.addSubBlock(ecnbomBlock);   
        ecnmasBlock.addSubBlock(documentTraceBlock);        
        enquiry = new Enquiry(ecnmasBlock);
        // EcnmasDBT.setup looks up an application home and builds no query when none is found.
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        // Loaded once and reused both for building the view and for the push-import action on the
        // line block.
        java.util.Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        // Built from the home with its application code set to ECNN, so the DEFDATE setting below
        // is read under ECNN rather than under the class name; EcnmasDBT makes the same change for
        // its access-control SQL.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("ECNN");
        
        // The user and location items carry "=" and the current values, so the first search is
        // restricted to this user's documents at this location.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);
        
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);        
        
        // The docId, description and remark items carry LIKE but no value, so they appear as empty
        // criteria the user can fill in.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem); 
        
        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // DEFDATE chooses a preloaded document date: "A" gives docDate >= today, "B" gives docDate
        // <= today, and "C" gives BETWEEN today and today, which is a single day. Any other value,
        // including null, adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");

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
            // BETWEEN takes its two bounds as two added values, not through setValue.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());

            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();        
        
        // Lets the user select several master rows at once, which the document functions and
        // transition actions installed next then operate on.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, ecnmasBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, ecnmasBlock, documentStandardFunctionPanel);
        
        
        // The transition actions become menu items on the master block only.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                    0,
                    2,
                    3,
                    11,
                    12,
                    13
                });  
                
                EnquiryViewBuilder.installMenuItem(enquiryView, ecnmasBlock, documentTransitionFunctionGroup.getActions());  
                // Placed on the line block, but given both the master and line blocks plus the
                // ECNMAS code and appConfig, so imported lines can be tied to the selected master
                // record.
                EnquiryViewBuilder.installComponent(enquiryView, ecnbomBlock, new PushImportDocumentLineAction(enquiryView, ecnmasBlock, appConfig, "ECNMAS", ecnmasBlock, ecnbomBlock));
                
                
                // Each block's stock-quantity action is installed both as a component and as a
                // menu item, so one Action instance backs both controls.
                Action stockQuantityActionForMas = new StockQuantityAction(enquiryView, ecnmasBlock);
                Action stockQuantityActionForBom = new StockQuantityAction(enquiryView, ecnbomBlock);
                // The trace action reads the srcAppCode, srcRecKey and srcLocId fields of the
                // selected trace row.
                Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
                EnquiryViewBuilder.installComponent(enquiryView, ecnmasBlock, stockQuantityActionForMas);
                EnquiryViewBuilder.installComponent(enquiryView, ecnbomBlock, stockQuantityActionForBom);
                EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
                EnquiryViewBuilder.installMenuItem(enquiryView, ecnmasBlock, new Action[]{stockQuantityActionForMas});
                EnquiryViewBuilder.installMenuItem(enquiryView, ecnbomBlock, new Action[]{stockQuantityActionForBom});
                EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
                
                
                EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }    
    
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public com.bririren.framework.View getApplicationView() {
        return enquiryView;
    }
    
    @Override
    public Block[] getBlocks() {
        // A new array is built on each call, always in the order master, lines, trace.
        return new Block[]{ecnmasBlock, ecnbomBlock, documentTraceBlock};
    }             
    
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }     

    private Block createEcnmasBlock() {
        // EcnmasDBT builds the SQL that fills this block.
        Block block = new Block(Ecnmas.class, EcnmasDBT.class);
        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());  
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkmas_StkMatName());
        block.addTransformSupport(PQMarks.Stkmas_StkOldName());
        block.addTransformSupport(PQMarks.Optmas_Description());
        
        // System-constant transforms for the master's flag, mode, type and status fields, followed
        // by the _Chg* change-indicator fields.
        block.addTransformSupport(SystemConstantMarks.Ecnmas_EcnFlg());
        block.addTransformSupport(SystemConstantMarks.Ecnmas_EcnMode());
        block.addTransformSupport(SystemConstantMarks.Ecnmas_EcnType());
        block.addTransformSupport(SystemConstantMarks.Ecnmas_StatusFlg());
        
        block.addTransformSupport(SystemConstantMarks._ChgMatQty());
        block.addTransformSupport(SystemConstantMarks._ChgShrinkRate());
        block.addTransformSupport(SystemConstantMarks._ChgOverIssueRate());
        block.addTransformSupport(SystemConstantMarks._ChgOptId());
        block.addTransformSupport(SystemConstantMarks._ChgPosition());
        block.addTransformSupport(SystemConstantMarks._ChgRef());
        block.addTransformSupport(SystemConstantMarks._ChgRemark());
        block.addTransformSupport(SystemConstantMarks._ChgStkId());
        
        // stkIdOld and stkIdMat share the item pick list, and userId, createUserId and
        // lastupdateUserId share the user pick list.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("stkIdOld", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("stkIdMat", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        
        return block;
    }

    private Block createEcnbomBlock() {
        Block block = new Block(Ecnbom.class, EcnbomDBT.class);       
        
        block.addTransformSupport(PQMarks.Stkmas_Name());  
        // Pool configured with the lineMsg and colorMap field names.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        
        // Checks each line's stkId against Stkmas records.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));        
        
        return block;
    }   
    
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        
        return block;
    }
}
