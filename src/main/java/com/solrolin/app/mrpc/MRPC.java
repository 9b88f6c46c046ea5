/*
 * Builds an enquiry screen over MRP preparation documents, made of a master block of MrpprepareMas
 * records and three sub-blocks for MrpmasLog, MrpmasPool and DocumentTrace records. Field
 * initializers create the home context and the four blocks first. The constructor then links the
 * sub-blocks to the master, wraps the master in an Enquiry and builds the view from the app
 * config. It also preloads the search criteria and installs the block actions and menu items.
 * Every installComponent and installMenuItem call needs the view, so the view must be built before
 * them. close cleans up the view and reports the result as 0 or 1.
 */
package com.solrolin.app.mrpc;

import com.solrolin.app.invtake.DocumentTraceDBT;
import com.bririren.beans.DocumentTrace;
import com.bririren.beans.MrpmasLog;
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
import com.bririren.pst.entity.MrpmasPool;
import com.bririren.pst.entity.MrpprepareMas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MRPC extends AbstractApplication {

    /**
     * Returns the home built once per instance from the shared charset, location, organization and
     * user; the same object is added to the enquiry as a value context.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * A new array is built on each call, with the master block first and then its three sub-blocks
     * in the order the constructor attaches them.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{mrpprepareMasBlock, mrpmasLogBlock, mrpmasPoolBlock, documentTraceBlock};
    }

    /**
     * closeCondition is not consulted. Any Throwable from cleanup, errors included, is logged and
     * gives 1; a normal cleanup gives 0.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
        return 0;
    }

    /**
     * The transform supports turn location, organization, user, type and status codes into display
     * names. The LOV beans give pick lists for the location field and the three user fields.
     */
    private Block createMrpprepareMasBlock() {
        Block block = new Block(MrpprepareMas.class, MrpprepareMasDBT.class);

        /* transform supports for displaying user-friendly codes */
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.MrpprepareMas_MprType());
        block.addTransformSupport(SystemConstantMarks.MrpprepareMas_StatusFlg());

        /* LOV bean registers for displaying help in user interface when switching editor style */
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());

        return block;
    }


    /**
     * No LOV beans are registered here, so the log fields get display transforms only, covering
     * organization, source code, stock type, category, type and the sort, assign, leaf and last
     * flags.
     */
    private Block createMrpmasLogBlock() {
        Block block = new Block(MrpmasLog.class, MrpmasLogDBT.class);
        /* transform supports for displaying user-friendly codes */
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Mrpmas_StkType());
        block.addTransformSupport(SystemConstantMarks.Mrpmas_Cat());
        block.addTransformSupport(SystemConstantMarks.Mrpmas_Type());
        block.addTransformSupport(SystemConstantMarks._SortFlg());
        block.addTransformSupport(SystemConstantMarks._AssignFlg());
        block.addTransformSupport(SystemConstantMarks._LeafFlg());
        block.addTransformSupport(SystemConstantMarks._LastFlg());
        return block;
    }


    /**
     * Name transforms cover the stock, customer, project, department and user codes of each pool
     * line.
     */
    private Block createMrpmasPoolBlock() {
        Block block = new Block(MrpmasPool.class, MrpmasPoolDBT.class);
        /* transform supports for displaying user-friendly codes */
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        return block;
    }

    /**
     * This block reuses the DocumentTraceDBT from the stock-take package and translates the source
     * app, user, action type and status codes.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }

    private static final Log LOG = LogFactory.getLog(MRPC.class);
    /**
     * The application code is the simple class name "MRPC". The charset, location, organization
     * and user ids are read from EpbSharedObjects when the instance is created.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MRPC.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * These initializers run before the constructor body, so all four blocks exist by the time the
     * constructor links them; the create methods read no instance fields, so their order does not
     * matter.
     */
    private final Block mrpprepareMasBlock = createMrpprepareMasBlock();
    private final Block mrpmasLogBlock = createMrpmasLogBlock();
    private final Block mrpmasPoolBlock = createMrpmasPoolBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * enquiry and enquiryView are final and are set only in the constructor, after the blocks are
     * linked.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public MRPC() {
        // The three detail blocks are attached to the master before the Enquiry is created over
        // that master.
        this.mrpprepareMasBlock.addSubBlock(this.mrpmasLogBlock);
        this.mrpprepareMasBlock.addSubBlock(this.mrpmasPoolBlock);
        this.mrpprepareMasBlock.addSubBlock(this.documentTraceBlock);
        this.enquiry = new Enquiry(this.mrpprepareMasBlock);
        this.enquiry.addValueContext(this.applicationHome);

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.enquiry.setSecurityControl(securityControl);

        // The same loaded config is passed both to the view builder and later to the push-import
        // action on the pool block.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, appConfig);
        // Fixes the search style to 1 and hides the control for switching styles, so users cannot
        // change it.
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);

        /* preload some editor criteria */
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        /* ApplicationHome variable for access DB setting */
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // A separate home variable with app code "MRPCN" is used only for reading app settings, so
        // DEFDATE is looked up under "MRPCN" instead of the "MRPC" code held by applicationHome.
        modifiedApplicationHomeVariable.setHomeAppCode("MRPCN");

        // userId and locId are preset with "=" to the current user and location, so the first
        // search is narrowed to that user's documents at that location.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);

        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // docId, description and remark get a LIKE keyword but no value, so they appear as empty
        // criteria ready for input.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        /* default document date condition from the DEFDATE app setting */
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");

        // DEFDATE picks the date criterion: "A" gives docDate >= today, "B" gives docDate <=
        // today, and "C" gives BETWEEN with today added twice, so the range is a single day. Any
        // other value adds no date criterion, and calling equals on the literal keeps a null
        // setting from throwing.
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
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        // The local set is emptied right after it is passed to the view.
        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();


        /* initialize selection column visibility for some blocks */
        EnquiryViewBuilder.setMultiSelectionVisible(this.enquiryView, this.mrpprepareMasBlock, true);

        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(this.enquiryView);
        // Standard functions 0 and 1 are switched off before the panel is installed on the master
        // block.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mrpprepareMasBlock, documentStandardFunctionPanel);

        // The transition group is built from the function indexes 0, 2, 3, 11 and 10, and its
        // actions go into the master block's menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.enquiryView, new int[]{0, 2, 3, 11, 10});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpprepareMasBlock, documentTransitionFunctionGroup.getActions());

        // The push-import action sits on the pool block. It receives the master block twice, the
        // pool block, the app config and the name "MRPPREPARE_MAS".
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mrpmasPoolBlock, new PushImportDocumentLineAction(this.enquiryView, this.mrpprepareMasBlock, appConfig, "MRPPREPARE_MAS", this.mrpprepareMasBlock, this.mrpmasPoolBlock));

        /* view source and stock quantity actions */
        Action viewSourceActionForLogBlock = new ViewSourceAction(this.enquiryView, this.mrpmasLogBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action stockQuantityActionForLogBlock = new StockQuantityAction(this.enquiryView, this.mrpmasLogBlock);
        Action stockQuantityActionForPoolBlock = new StockQuantityAction(this.enquiryView, this.mrpmasPoolBlock);
        Action viewSourceActionForDocTraceBlock = new ViewSourceAction(this.enquiryView, this.documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        // Each action is installed here as a component and below as a popup menu item, and the
        // same Action instance is used in both places.
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mrpmasLogBlock, viewSourceActionForLogBlock);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mrpmasLogBlock, stockQuantityActionForLogBlock);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mrpmasPoolBlock, stockQuantityActionForPoolBlock);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.documentTraceBlock, viewSourceActionForDocTraceBlock);

        /* install menu item in appropriate block popup menu */
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpmasLogBlock, new Action[]{viewSourceActionForLogBlock});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpmasLogBlock, new Action[]{stockQuantityActionForLogBlock});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mrpmasPoolBlock, new Action[]{stockQuantityActionForPoolBlock});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.documentTraceBlock, new Action[]{viewSourceActionForDocTraceBlock});

        // The docId criteria reformer is installed last, once the view, the criteria and all
        // actions are in place.
        EnquiryViewBuilder.installCriteriaReformer(this.enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());


    }
}
