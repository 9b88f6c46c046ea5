/*
 * Builds a read-only enquiry screen over Invclosemas records, with Invcloseline rows and
 * DocumentTrace rows attached as sub-blocks of each master record. Field initialisers create the
 * application home and the three blocks. The constructor then links the blocks, wraps the master
 * block in an Enquiry and builds its view from the application config. It then adds preset search
 * criteria, a document function panel, document transition menu items, a view-source action on the
 * trace block and a doc-id criteria reformer. close() only tears down that view.
 */
package com.solrolin.app.invclose;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Csmas;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.Invcloseline;
import com.bririren.pst.entity.Invclosemas;
import com.bririren.pst.entity.Projmas;
import com.solrolin.app.gooddist.DocumentTraceDBT;
import com.solrolin.app.invclosen.InvcloselineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVCLOSE extends AbstractApplication {

    /**
     * Returns the home built when the instance was created, which holds the charset, location,
     * organisation and user read from EpbSharedObjects at that moment.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * A new array is made on each call, always in the order master, line, trace.
     */
    public Block[] getBlocks() {
        Block[] blocks = new Block[]{invclosemasBlock, invcloselineBlock, documentTraceBlock};
        return blocks;
    }

    /**
     * closeCondition is not read; any Throwable from cleanup is logged and turned into return code
     * 1 instead of propagating, and 0 means the view was cleaned up.
     */
    public int close(int closeCondition) {
        int returnCode;
        try {
            enquiryView.cleanup();
            returnCode = 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            returnCode = 1;
        }
        return returnCode;
    }

    /**
     * Transform supports are added for the name and constant lookups that master rows display, and
     * each LOV bean is keyed by a field name. userId, createUserId and lastupdateUserId all use
     * the same USER list.
     */
    private Block createInvclosemasBlock() {
        Block block = new Block(Invclosemas.class, InvclosemasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Voutype_Name());
        block.addTransformSupport(SystemConstantMarks.Invclosemas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Invclosemas_CloseType());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("vouType", LOVBeanMarks.VOUTYPE());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        return block;
    }

    private Block createInvcloselineBlock() {
        Block block = new Block(Invcloseline.class, InvcloselineDBT.class);
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Csmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        // This validator and the next differ only in their second field list, so both stkAccId and
        // costAccId on a line are checked against the same Accmas orgId/accId key pair.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, new String[]{"orgId", "stkAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, new String[]{"orgId", "costAccId"}, 2));
        // Project, department and customer references on a line are checked against Projmas,
        // EpDept and Csmas, with the department check keyed on orgId plus deptId.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Csmas.class, "csId", 2));
        // invmoveId, stkglId and amt are registered as read-only on line rows.
        block.registerReadOnlyFieldName("invmoveId");
        block.registerReadOnlyFieldName("stkglId");
        block.registerReadOnlyFieldName("amt");
        return block;
    }

    /**
     * Trace rows get lookups for the source application name, the user name, the action type and
     * the status flag.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    /**
     * These initialisers run in declaration order before the constructor body, so applicationHome
     * and all three blocks already exist when the constructor links them and builds the enquiry.
     */
    private static final Log LOG = LogFactory.getLog(INVCLOSE.class);
    private final ApplicationHome applicationHome = new ApplicationHome(INVCLOSE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block invclosemasBlock = createInvclosemasBlock();
    private final Block invcloselineBlock = createInvcloselineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Assigned only in the constructor; enquiryView is the object that close() cleans up.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public INVCLOSE() {
        /**
         * Register application components into the generic structure
         */
        invclosemasBlock.addSubBlock(invcloselineBlock);
        // Both sub-blocks must be attached before the Enquiry is built on invclosemasBlock, so
        // that the view built from it includes them.
        invclosemasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(invclosemasBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        // The config is loaded before the view is built because buildEnquiryView takes it as
        // input.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Search style 1 is fixed, and the control for switching styles is hidden, so users cannot
        // change it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        /**
         * Build preloaded criteria items
         */
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // This variable is built from the home with its app code set to INVCLOSEN and is used only
        // for the DEFDATE lookup below, so that setting is read under INVCLOSEN rather than under
        // this class's own name.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("INVCLOSEN");

        // Only the user criterion is given a value (the current user, matched with "="). The
        // docId, description and remark items carry just a LIKE keyword and no value.
        CriteriaItem ci_userId = new CriteriaItem("userId", String.class);
        ci_userId.setKeyWord("=");
        ci_userId.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(ci_userId);

        CriteriaItem ci_docId = new CriteriaItem("docId", String.class);
        ci_docId.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci_docId);

        CriteriaItem ci_description = new CriteriaItem("description", String.class);
        ci_description.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci_description);

        CriteriaItem ci_remark = new CriteriaItem("remark", String.class);
        ci_remark.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci_remark);

        // DEFDATE picks the docDate preset: "A" gives docDate >= today, "B" gives docDate <=
        // today, and "C" gives BETWEEN today and today. Any other value, including null, adds no
        // docDate criterion at all.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem ci_docDate = new CriteriaItem("docDate", Date.class);
            ci_docDate.setKeyWord(">=");
            ci_docDate.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci_docDate);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem ci_docDate = new CriteriaItem("docDate", Date.class);
            ci_docDate.setKeyWord("<=");
            ci_docDate.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci_docDate);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem ci_docDate = new CriteriaItem("docDate", Date.class);
            ci_docDate.setKeyWord(" BETWEEN ");
            // Two addValue calls supply the lower and upper bounds of BETWEEN, both today, so the
            // preset covers a single day.
            ci_docDate.addValue(BusinessUtility.today());
            ci_docDate.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci_docDate);
        }

        /**
         * Install preloaded items into the enquiry view
         */
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        /**
         * Install the multi-selection component into the enquiry view
         */
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, invclosemasBlock, true);

        /**
         * Install the document-based standard function panel into the enquiry
         * view
         */
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Functions at indexes 0 and 1 are switched off before the panel is installed on the
        // master block.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, invclosemasBlock, documentStandardFunctionPanel);

        /**
         * Pre-built document transition function group
         */
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, invclosemasBlock, documentTransitionFunctionGroup.getActions());
        /**
         * View Source action
         */
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        // Installed last, after all components and menu items, so it applies to the criteria of
        // the finished view.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
