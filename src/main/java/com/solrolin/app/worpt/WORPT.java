/*
 * Builds an enquiry screen over Worptmas header records, with Worptline rows and DocumentTrace
 * rows nested beneath each header. The three blocks are built by field initializers, and the
 * constructor then links the two child blocks under the header block. It wraps the header block in
 * an Enquiry that carries the application home as a value context, and builds the view from the
 * app config. Finally it installs the preloaded search criteria, the function panel, the
 * transition menu, and the line and trace actions. The framework reads the view and blocks through
 * the getters, and close releases the view. Header rows are fetched by WorptmasDBT, which adds
 * organization and location restrictions to the user's criteria.
 */
package com.solrolin.app.worpt;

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
import com.bririren.pst.entity.Crewmas;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Resourcemas;
import com.bririren.pst.entity.Shiftmas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Worptline;
import com.bririren.pst.entity.Worptmas;
import com.solrolin.app.wochg.DocumentTraceDBT;
import com.solrolin.app.worptn.WorptlineDBT;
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
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WORPT extends AbstractApplication {

    /**
     * The home carries the charset, location, organization and user read from the shared objects
     * when this instance was created; the enquiry also receives it as a value context.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /** Returns the application view
     */
    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /** Returns the application blocks
     */
    @Override
    public Block[] getBlocks() {
        // The header block comes first, followed by its line and trace sub-blocks.
        return new Block[]{worptmasBlock, worptlineBlock, documentTraceBlock};
    }

    /** Closes the application; returns 0 on success, 1 on failure
     */
    @Override
    public int close(int closeCondition) {
        // closeCondition is not consulted; the result depends only on whether the view cleanup
        // throws.
        try {

            enquiryView.cleanup();


            return 0;
        } catch (Throwable throwable) {
            // Any throwable from cleanup, including errors, is logged and reported as failure code
            // 1 rather than propagated.
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Header rows are loaded through WorptmasDBT; the transform supports add display names for the
     * location, organization, project, user, employee and department ids, plus status flag text.
     */
    private Block createWorptmasBlock() {
        Block block = new Block(Worptmas.class, WorptmasDBT.class);

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(SystemConstantMarks.Worptmas_StatusFlg());

        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        // The creating and last-updating user ids share the same user list as userId.
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());

        return block;
    }

    /**
     * New line rows take their starting values from WorptlineDefaultsApplier before the automators
     * and validators act on them.
     */
    private Block createWorptlineBlock() {
        Block block = new Block(Worptline.class, WorptlineDBT.class);

        block.setDefaultsApplier(new WorptlineDefaultsApplier());

        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Crewmas_Description());
        block.addTransformSupport(PQMarks.Shiftmas_Description());
        block.addTransformSupport(PQMarks.Resourcemas_Description());
        block.addTransformSupport(PQMarks.Stkuom_RptUomName());
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Worptline_OptType());
        block.addTransformSupport(SystemConstantMarks.Worptline_WoType());

        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());

        // Every validator here uses level 2; goodQty, badQty and hrsUsed are zeroed by the
        // defaults applier, so a fresh line passes these three null checks unless a user clears
        // them.
        block.addValidator(new NotNullValidator("woType", 2));
        block.addValidator(new NotNullValidator("optType", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("goodQty", 2));
        block.addValidator(new NotNullValidator("badQty", 2));
        block.addValidator(new NotNullValidator("hrsUsed", 2));

        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // These checks look up each line's stock item and unit in their master tables; the
        // operation, crew, shift and resource checks key on orgId together with the respective id.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "rptUomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Crewmas.class, new String[]{"orgId", "crewId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Shiftmas.class, new String[]{"orgId", "shiftId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Resourcemas.class, new String[]{"orgId", "resourceId"}, 2));

        // stkId cannot be edited on this screen, even though StkIdAutomator is registered for the
        // block.
        block.registerReadOnlyFieldName("stkId");
        
        return block;
    }
    
    /**
     * Trace rows are loaded by DocumentTraceDBT and shown with the source application name, user
     * name, action type and status text.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    /* Fields */
    private static final Log LOG = LogFactory.getLog(WORPT.class);
    /**
     * The simple class name, "WORPT", is passed as the application code, while the location,
     * organization and user come from the current session's shared objects.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(WORPT.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Field initializers run in declaration order before the constructor body, so all three blocks
     * exist by the time the constructor links them.
     */
    private final Block worptmasBlock = createWorptmasBlock();
    private final Block worptlineBlock = createWorptlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;
    /* End of Fields */


    public WORPT() {
        
        // Both children are attached before the Enquiry and its view are built from the header
        // block.
        worptmasBlock.addSubBlock(worptlineBlock);        
        worptmasBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(worptmasBlock);
        // WorptmasDBT.setup looks for an application home and returns without building any SQL
        // when it finds none.
        enquiry.addValueContext(applicationHome);

        // security control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);

        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Search style 1 is fixed, and the switch is hidden so the user cannot change it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // install preloaded criteria items
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // The copied home is relabelled WORPTN so app settings are read under that code, which
        // WorptmasDBT also uses for its access-control rewrite.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("WORPTN");
        CriteriaItem criteriaItem;
        
        // userId and locId default to the current user and location with "="; docId, description
        // and remark get a LIKE keyword with no value, leaving the user to fill them in.
        criteriaItem = new CriteriaItem("userId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("description", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        // DEFDATE controls the date filter: A gives docDate >= today, B gives docDate <= today,
        // and C gives docDate between today and today, which is today only; any other value,
        // including null, adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if("A".equals(defdateAppSetting)){
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(">=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        }else if("B".equals(defdateAppSetting)){
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord("<=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        }else if("C".equals(defdateAppSetting)){
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(" BETWEEN ");
            criteriaItem.addValue(BusinessUtility.today());
            criteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        }
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // multi selection for updating
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, worptmasBlock, true);

        // install document standard functions, with the first two disabled
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Functions 0 and 1 of the standard panel are disabled, and the rest of the panel is left
        // as is.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, worptmasBlock, documentStandardFunctionPanel);

        // Install document transition functions
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
                new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        // Only transition indices 0 to 3 and 11 to 13 are offered as menu items on the header
        // block.
        EnquiryViewBuilder.installMenuItem(enquiryView, worptmasBlock, documentTransitionFunctionGroup.getActions());

        // Push action
        EnquiryViewBuilder.installComponent(enquiryView, worptlineBlock, new PushImportDocumentLineAction(enquiryView, worptmasBlock, appConfig, "WORPTMAS", worptmasBlock, worptlineBlock));
        
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, worptlineBlock);
        // The trace row's srcAppCode, srcRecKey and srcLocId fields tell this action which source
        // document to open.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        
        // Each action is installed both as a component and as a menu item on its own block, so the
        // same Action instance backs both.
        EnquiryViewBuilder.installComponent(enquiryView, worptlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, worptlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        // Doc Id Criteria Reformer
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());

    }
}
