/*
 * Sets up the enquiry screen for PurpbchgMas documents, with PurpbchgItem lines and document trace
 * rows as sub-blocks. Field initializers build the application home from the shared session values
 * and create the three blocks. The constructor then links the sub-blocks, wraps the head block in
 * an Enquiry and builds the view from the loaded app config. It also installs preloaded criteria,
 * the standard and transition functions, the copy and import actions and the trace view-source
 * action. The view built here is what getApplicationView returns and what close cleans up.
 */
package com.solrolin.app.ppbstkchg;

import com.solrolin.app.invtake.DocumentTraceDBT;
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
import com.bririren.pst.entity.Itemmas;
import com.bririren.pst.entity.PurpbchgItem;
import com.bririren.pst.entity.PurpbchgMas;
import com.bririren.pst.entity.Stkuom;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class PPBSTKCHG extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Head block first, then the line and trace sub-blocks; a new array is returned on each call.
     */
    public Block[] getBlocks() {
        return new Block[]{purpbchgMasBlock, purpbchgItemBlock, documentTraceBlock};
    }

    /**
     * Returns 0 once the view is cleaned up, or 1 if cleanup throws anything; the throwable is
     * logged, not passed on. closeCondition is not read.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable thrown) {
            LOG.error(this, thrown);
            return 1;
        }
    }

    /**
     * Head block over PurpbchgMas read through PurpbchgMasDBT; it reuses the PurpbMas priority and
     * status constants for display.
     */
    private Block createPurpbchgMasBlock() {
        Block block = new Block(PurpbchgMas.class, PurpbchgMasDBT.class);

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpApp_AppName());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocLimit());


        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());

        return block;
    }

    /**
     * Line block: a defaults applier fills new lines, automators fill stock, unit, price and
     * discount fields, and validators guard the required and foreign-key fields. All source and
     * original fields are read-only.
     */
    private Block createPurpbchgItemBlock() {
        Block block = new Block(PurpbchgItem.class, PurpbchgItemDBT.class);
        // New lines start from PurpbchgItemDefaultsApplier, so ratio, prices and discount begin
        // non-null for the not-null checks below.
        block.setDefaultsApplier(new PurpbchgItemDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.EpApp_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.PurpbItem_StkFlg());

        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());

        // uom, stkId, ratio and the four price and discount fields must be filled; every check
        // here and below passes the same second argument, 2.
        block.addValidator(new NotNullValidator("uom", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("ratio", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));

        // The entered stkId must match an existing Itemmas record.
        block.addValidator(new ForeignDatabaseValidator(Itemmas.class, "stkId", 2));

        // Validate existence of selected UOM
        block.addValidator(new com.bririren.persistence.validator.ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Validate existence of entered UOM
        block.addValidator(new com.bririren.persistence.validator.ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));

        // uomId, ratio and discNum are locked along with every src and ori field, so users can
        // read these values but not type them.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("ratio");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("srcOrgId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcAppCode");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("oriDiscChr");
        block.registerReadOnlyFieldName("oriDiscNum");
        block.registerReadOnlyFieldName("oriListPrice");
        block.registerReadOnlyFieldName("oriMinPrice");
        block.registerReadOnlyFieldName("oriNetPrice");
        block.registerReadOnlyFieldName("oriQty1");
        block.registerReadOnlyFieldName("oriQty2");
        block.registerReadOnlyFieldName("oriUom");
        block.registerReadOnlyFieldName("oriUomId");
        block.registerReadOnlyFieldName("oriLineRecKey");
        return block;
    }

    /**
     * Trace block over DocumentTrace, read through the DocumentTraceDBT from the invtake package,
     * with transforms for source application, user, action type and status names.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());

        return block;
    }
    private static final Log LOG = LogFactory.getLog(PPBSTKCHG.class);
    /**
     * Built from the shared session values with PPBSTKCHG, the class simple name, as its code; its
     * getUserId and getLocId feed the preloaded criteria below.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(PPBSTKCHG.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Field initializers run in declaration order before the constructor body, so all three blocks
     * exist when the constructor links them.
     */
    private final Block purpbchgMasBlock = createPurpbchgMasBlock();
    private final Block purpbchgItemBlock = createPurpbchgItemBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * The order is: link sub-blocks, create the enquiry and set its context and security, build
     * the view, then configure it. Every later call works on the view built here.
     */
    public PPBSTKCHG() {
        purpbchgMasBlock.addSubBlock(purpbchgItemBlock);
        purpbchgMasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(purpbchgMasBlock);

        enquiry.addValueContext(applicationHome);

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);

        // The same appConfig is handed to the view builder, the copy action and the import action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);

        // Search style is fixed at 1 and the switch control is hidden, so users cannot change it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // Unlike the copy action, this always adds the userId criterion, with no USERCONT check.
        CriteriaItem ci = new CriteriaItem("userId", String.class);
        ci.setKeyWord("=");
        ci.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(ci);

        ci = new CriteriaItem("locId", String.class);
        ci.setKeyWord("=");
        ci.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(ci);

        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);

        ci = new CriteriaItem("description", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);

        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        
        String defdateAppSetting;
        
        // DEFDATE is read under PPBSTKCHGN, not the PPBSTKN code the copy action uses, so the two
        // searches can default their dates differently.
        ApplicationHomeVariable  mAppHomeVar = new ApplicationHomeVariable(applicationHome);
        mAppHomeVar.setHomeAppCode("PPBSTKCHGN");
        
        defdateAppSetting = EpbCommonQueryUtility.getAppSetting(mAppHomeVar, "DEFDATE");
        
        
        // Same mapping as in the copy action: A is on or after today, B on or before, C between
        // today and today, and anything else or null adds no docDate item.
        if ("A".equals(defdateAppSetting)) {

            ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord(">=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        } else if ("B".equals(defdateAppSetting)) {
            ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord("<=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);

        } else if ("C".equals(defdateAppSetting)) {
            ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord(" BETWEEN ");
            ci.addValue(BusinessUtility.today());
            ci.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);

        }

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Several head rows can be selected at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, purpbchgMasBlock, true);

        // Functions 0 and 2 are always switched off; function 1 stays available only when the copy
        // action is installed.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(2, false);
        // Only a COPY setting of exactly Y under PPBSTKCHGN for the current location and org
        // installs CopyFromPpbstkAction. This read goes through BusinessUtility rather than
        // EpbCommonQueryUtility.
        if ("Y".equals(BusinessUtility.getAppSetting("PPBSTKCHGN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1))) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromPpbstkAction(enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }

        EnquiryViewBuilder.installComponent(enquiryView, purpbchgMasBlock, documentStandardFunctionPanel);

        // The transition group is built for the listed function numbers, and its actions become
        // menu items on the head block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView,
                new int[]{0, 1, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, purpbchgMasBlock, documentTransitionFunctionGroup.getActions());

        // The import-line action is placed on the line block and given the PURPBCHG_MAS name
        // together with the head and line blocks.
        EnquiryViewBuilder.installComponent(enquiryView, purpbchgItemBlock,
                new PushImportDocumentLineAction(enquiryView, purpbchgMasBlock, appConfig, "PURPBCHG_MAS", purpbchgMasBlock, purpbchgItemBlock));
        // One action instance serves as both the trace block's component and its menu item,
        // opening the source from the srcAppCode, srcRecKey and srcLocId fields.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
