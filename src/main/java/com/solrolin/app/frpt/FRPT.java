/*
 * Builds a document enquiry screen over a three-level block tree: a master block with line and
 * trace blocks nested under it. The constructor creates each block with its display transforms,
 * lookup lists and validators, links them, and wraps the master in an Enquiry that carries the
 * application home as value context and a default security control. It then builds the view from
 * the loaded app config, preloads search criteria and installs panels, menus and actions on
 * specific blocks. The framework reads the blocks and view back through the getters, and `close`
 * releases the view.
 */
package com.solrolin.app.frpt;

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
import com.bririren.pst.entity.Frptline;
import com.bririren.pst.entity.Frptmas;
import com.solrolin.app.fgr.DocumentTraceDBT;
import com.solrolin.app.frptn.FrptlineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FRPT extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array on each call, with the master block first and its two sub-blocks after
     * it.
     */
    public Block[] getBlocks() {
        return new Block[]{frptmasBlock, frptlineBlock, documentTraceBlock};
    }

    /**
     * Returns 0 once the view is cleaned up, or 1 if cleanup throws anything, after logging it;
     * `closeCondition` is not consulted.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Master block: name transforms for location, org, user, employee, department and format ids,
     * status and type transforms, and lookup lists keyed by field name; `userId`, `createUserId`
     * and `lastupdateUserId` share the same user lookup.
     */
    private Block createFrptmasBlock() {
        Block block = new Block(Frptmas.class, FrptmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Frptformatmas_Name());
        block.addTransformSupport(SystemConstantMarks.Frptmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Frptmas_Type());

        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("frptformatId", LOVBeanMarks.FRPTFORMATMAS());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        return block;
    }

    /**
     * Line block: new rows get their flag and ratio defaults from `FrptlineDefaultsApplier`, and
     * the left and right account fields each get a name transform and their own validator.
     */
    private Block createFrptlineBlock() {
        Block block = new Block(Frptline.class, FrptlineDBT.class);
        block.setDefaultsApplier(new FrptlineDefaultsApplier());
        block.addTransformSupport(PQMarks.Accmas_LAccName());
        block.addTransformSupport(PQMarks.Accmas_RAccName());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_LDrcrFlg());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_LMoveFlg());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_RDrcrFlg());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_RMoveFlg());
        block.addTransformSupport(SystemConstantMarks._LSumFlg());
        block.addTransformSupport(SystemConstantMarks._RSumFlg());
        // Checks the row's `orgId` and `LAccId` against `orgId` and `accId` of `Accmas`; the next
        // validator does the same for `RAccId`.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, new String[]{"orgId", "LAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, new String[]{"orgId", "RAccId"}, 2));
        return block;
    }

    /**
     * Trace block, shown under the master, with transforms for the source app name, user name,
     * action type and status.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    private static final Log LOG = LogFactory.getLog(FRPT.class);
    /**
     * All fields are final and set once in the constructor; `applicationHome` supplies the
     * session's charset, location, org and user.
     */
    private final ApplicationHome applicationHome;
    private final Block frptmasBlock;
    private final Block frptlineBlock;
    private final Block documentTraceBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public FRPT() {
        // The app code is the simple class name, so it is "FRPT".
        applicationHome = new ApplicationHome(FRPT.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        frptmasBlock = createFrptmasBlock();
        frptlineBlock = createFrptlineBlock();
        documentTraceBlock = createDocumentTraceBlock();
        // Both sub-blocks are attached before the Enquiry is built from the master, so the enquiry
        // sees the whole tree.
        frptmasBlock.addSubBlock(frptlineBlock);
        frptmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(frptmasBlock);
        enquiry.addValueContext(applicationHome);

        {

            DefaultSecurityControl securityControl = new DefaultSecurityControl();
            enquiry.setSecurityControl(securityControl);
        }
        // The same config object is used to build the view and is passed to the import action
        // further down.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        {

            Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
            // App settings are read through a copy of the home whose app code is replaced with
            // "FRPTN", so `DEFDATE` is looked up under that code, not "FRPT".
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            modifiedApplicationHomeVariable.setHomeAppCode("FRPTN");

            {
                // The user and location criteria start out filled with the session's own ids and
                // are matched with "=".
                CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
                userIdCriteriaItem.setKeyWord("=");
                userIdCriteriaItem.setValue(applicationHome.getUserId());
                preloadedCriteriaItems.add(userIdCriteriaItem);
            }

            {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
                locIdCriteriaItem.setKeyWord("=");
                locIdCriteriaItem.setValue(applicationHome.getLocId());
                preloadedCriteriaItems.add(locIdCriteriaItem);
            }

            {
                // The doc id, description and remark criteria use " LIKE " and get no value, so
                // they appear as empty search fields.
                CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
                docIdCriteriaItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(docIdCriteriaItem);
            }

            {
                CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
                descriptionCriteriaItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(descriptionCriteriaItem);
            }

            {
                CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
                remarkCriteriaItem.setKeyWord(" LIKE ");
                preloadedCriteriaItems.add(remarkCriteriaItem);
            }
            // `DEFDATE` picks the default date filter: "A" gives docDate >= today, "B" gives
            // docDate <= today, and "C" gives docDate BETWEEN today and today, which is a single
            // day. Any other value, or none, adds no date criterion.
            String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");

            if ("A".equals(defdateAppSetting)) {
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord(">=");
                docDateCriteriaItem.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            } else if ("B".equals(defdateAppSetting)) {
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord("<=");
                docDateCriteriaItem.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            } else if ("C".equals(defdateAppSetting)) {
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord(" BETWEEN ");
                // BETWEEN takes two values, so `addValue` is called twice instead of `setValue`
                // once.
                docDateCriteriaItem.addValue(BusinessUtility.today());
                docDateCriteriaItem.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            }
            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
            preloadedCriteriaItems.clear();
        }
        // Lets several master rows be selected at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, frptmasBlock, true);

        {

            DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
            // Function 1 of the standard panel is turned off before the panel is installed on the
            // master block.
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
            EnquiryViewBuilder.installComponent(enquiryView, frptmasBlock, documentStandardFunctionPanel);

        }

        {

            // Only the listed transition function codes are built, and their actions are added as
            // menu items on the master block.
            DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
            EnquiryViewBuilder.installMenuItem(enquiryView, frptmasBlock, documentTransitionFunctionGroup.getActions());
        }

        {

            // Installed on the line block, but it is given the master block, the line block, the
            // app config and "FRPTMAS".
            EnquiryViewBuilder.installComponent(enquiryView, frptlineBlock, new PushImportDocumentLineAction(enquiryView, frptmasBlock, appConfig, "FRPTMAS", frptmasBlock, frptlineBlock));
        }

        {

            // Opens the source of a trace row, using its `srcAppCode`, `srcRecKey` and `srcLocId`
            // fields; the same action object serves as both the component and the menu item.
            Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
            EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
            EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        }
        // Adds a reformer for the doc id criterion to the view.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
