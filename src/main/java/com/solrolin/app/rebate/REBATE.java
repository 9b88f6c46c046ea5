/*
 * Builds the rebate document enquiry screen: a header block of Rebatemas records with line and
 * document-trace sub-blocks, plus at most one extra sub-block chosen by the SOURCE app setting
 * read under the REBATEN code. The constructor creates all five blocks, links the chosen ones
 * under the header, wraps the header in an Enquiry, and builds the view from the loaded app
 * config. It then preloads search criteria and installs the function panel, menu items and import
 * actions on the view. Blocks, enquiry and view are final fields fixed at construction; the
 * framework reads them through getBlocks and getApplicationView, and close releases the view.
 */
package com.solrolin.app.rebate;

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
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.RebateInvmoveid;
import com.bririren.pst.entity.RebateLocid;
import com.bririren.pst.entity.Rebateline;
import com.bririren.pst.entity.Rebatemas;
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
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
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

public class REBATE extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(REBATE.class);
    /**
     * Field initialisers run before the constructor body, so this home, keyed by the simple class
     * name REBATE and the shared charset, location, organisation and user, is ready when the
     * constructor reads settings from it and fills the user and location criteria.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(REBATE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block rebatemasBlock;
    private final Block rebatelineBlock;
    /**
     * Invmove link block; it is always created but only attached under the header when SOURCE is
     * A.
     */
    private final Block rebateInvmoveidBlock;
    private final Block documentTraceBlock;
    /**
     * Location link block; it is always created but only attached under the header when SOURCE is
     * B.
     */
    private final Block rebateLocidBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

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
        // Returns a fresh array on each call holding all five blocks, including the
        // source-dependent block that was not attached as a sub-block.
        return new Block[] {
                    rebatemasBlock,
                    rebatelineBlock,
                    rebateInvmoveidBlock,
                    documentTraceBlock,
                    rebateLocidBlock
                };
    }

    @Override
    public int close(int closeCondition) {
        // closeCondition is not read; the result is 0 when the view cleans up and 1 when cleanup
        // throws anything, which is logged instead of propagated.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    public REBATE() {
        // Settings are read under the app code REBATEN rather than this home's own code REBATE, so
        // a copy of the home is made with that code and the shared home is left unchanged.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("REBATEN");
        // SOURCE decides the optional sub-block: A attaches the invmove block, B attaches the
        // location block, and any other value, including none, attaches neither.
        String souorceSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SOURCE");
        
        rebatemasBlock = createRebatemasBlock();
        rebatelineBlock = createRebatelineBlock();
        rebateInvmoveidBlock = createRebateInvmoveidBlock();
        documentTraceBlock = createDocumentTraceBlock();
        rebateLocidBlock = createRebateLocidBlock();
        
        rebatemasBlock.addSubBlock(rebatelineBlock);
        rebatemasBlock.addSubBlock(documentTraceBlock);
        // The same A and B test is repeated at the end of the constructor, so the import action is
        // only installed on whichever block was actually attached here.
        if ("A".equals(souorceSetting)) {
            rebatemasBlock.addSubBlock(rebateInvmoveidBlock);
        } else if ("B".equals(souorceSetting)) {
            rebatemasBlock.addSubBlock(rebateLocidBlock);
        }
        
        // The Enquiry is rooted at the header block; registering applicationHome as a value
        // context gives the blocks a home to look up, and RebatemasDBT.setup builds no query when
        // it finds none.
        enquiry = new Enquiry(rebatemasBlock);
        enquiry.addValueContext(applicationHome);

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);

        // The same appConfig is passed to the view builder and to each
        // PushImportDocumentLineAction created below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // userId and locId are preloaded with "=" and the current user and location; docId,
        // description, ourRef and remark get a LIKE keyword with no value set.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        {
            CriteriaItem modifiedCriteriaItem = new CriteriaItem("userId", String.class);
            modifiedCriteriaItem.setKeyWord("=");
            modifiedCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(modifiedCriteriaItem);
        }

        {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
            locIdCriteriaItem.setKeyWord("=");
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(locIdCriteriaItem);
        }

        {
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
            CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
            ourRefCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ourRefCriteriaItem);
        }

        {
            CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
            remarkCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(remarkCriteriaItem);
        }
        // DEFDATE sets a default document date filter: A gives docDate >= today, B gives docDate
        // <= today, C gives BETWEEN with today added twice, so the range covers only today, and
        // any other value adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem modifiedCriteriaItem = new CriteriaItem("docDate", Date.class);
            modifiedCriteriaItem.setKeyWord(">=");
            modifiedCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(modifiedCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem modifiedCriteriaItem = new CriteriaItem("docDate", Date.class);
            modifiedCriteriaItem.setKeyWord("<=");
            modifiedCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(modifiedCriteriaItem);        
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem modifiedCriteriaItem = new CriteriaItem("docDate", Date.class);
            modifiedCriteriaItem.setKeyWord(" BETWEEN ");
            modifiedCriteriaItem.addValue(BusinessUtility.today());
            modifiedCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(modifiedCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Multiple header rows can be selected at once in the view.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, rebatemasBlock, true);
        // The standard document panel sits on the header block, with function 1 switched off
        // before installation.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, rebatemasBlock, documentStandardFunctionPanel);
        // Only the transition functions with the listed ids are built, and their actions become
        // menu items on the header block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[] {
            0,
            1,
            2,
            3,
            4,
            5,
            11,
            12,
            13
        });
        EnquiryViewBuilder.installMenuItem(enquiryView, rebatemasBlock, documentTransitionFunctionGroup.getActions());
        // The line block gets an import action that pushes source document lines into the current
        // header, passing REBATEMAS with the header block as master and the line block as target.
        EnquiryViewBuilder.installComponent(enquiryView, rebatelineBlock, new PushImportDocumentLineAction(enquiryView, rebatemasBlock, appConfig, "REBATEMAS", rebatemasBlock, rebatelineBlock));
        Action stockQuantityAction = new StockQuantityAction(enquiryView, rebatelineBlock);
        // This action reads srcAppCode, srcRecKey and srcLocId from the selected trace row to open
        // the document that row came from.
        Action blk2viewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        // Each action instance is installed twice, once as a block component and once as a menu
        // item, so both entries share one action and its enabled state.
        EnquiryViewBuilder.installComponent(enquiryView, rebatelineBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk2viewSourceAction);
        // The docId criteria reformer is applied to the view's search criteria.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
        EnquiryViewBuilder.installMenuItem(enquiryView, rebatelineBlock, new Action[] {
            stockQuantityAction,
        });
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] {
            blk2viewSourceAction,
        });
        if ("A".equals(souorceSetting)) {
            // Same import action as for the lines, but it targets the invmove link block with the
            // header still as master.
            EnquiryViewBuilder.installComponent(enquiryView, rebateInvmoveidBlock, 
                    new PushImportDocumentLineAction(enquiryView, rebatemasBlock, appConfig, "REBATEMAS", rebatemasBlock, rebateInvmoveidBlock));
        } else if ("B".equals(souorceSetting)) {
            EnquiryViewBuilder.installComponent(enquiryView, rebateLocidBlock, 
                    new PushImportDocumentLineAction(enquiryView, rebatemasBlock, appConfig, "REBATEMAS", rebatemasBlock, rebateLocidBlock));
        }
    }

    /**
     * Header block for Rebatemas rows loaded by RebatemasDBT; the transforms show names for id
     * fields and the LOV beans give pick lists, with anaId1 to anaId10 each bound to its own GL
     * analysis list.
     */
    private Block createRebatemasBlock() {
        Block block = new Block(Rebatemas.class, RebatemasDBT.class);

        // TRANSFORM SUPPORT
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.Whpostmas_StatusFlg());

        // LOV
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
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
        return block;
    }

    /**
     * Line block for Rebateline rows: new rows get defaults from RebatelineDefaultsApplier, the
     * two automators act on stock and PLU ids, and validators check required values and that
     * entered ids exist in the stock tables.
     */
    private Block createRebatelineBlock() {
        Block block = new Block(Rebateline.class, RebatelineDBT.class);
        block.setDefaultsApplier(new RebatelineDefaultsApplier());

        // TRANSFORMSUPPORT
        block.addTransformSupport(SystemConstantMarks.Soline_LineType());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());

        // AUTOMATOR
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.PluIdAutomator());

        // stkQty and rebatePrice must be filled; the defaults applier sets both to zero on a new
        // line, so a fresh line passes these checks until a value is cleared.
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("rebatePrice", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attribute values are checked as key pairs, for example stkId together with stkattr1 must
        // match a StkmasAttr1 row, and stkattr3Id together with stkattr3 must match a Stkattr3Dtl
        // row.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] {"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] {"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] {"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] {"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] {"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // NOT ENABLED FIELD
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("scrnQty");
        block.registerReadOnlyFieldName("invQty");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");

        return block;
    }
    
    /**
     * Links a rebate to inventory movements; invmoveId is picked from the INVMOVEALL list and must
     * exist in Invmove.
     */
    private Block createRebateInvmoveidBlock() {
        Block block = new Block(RebateInvmoveid.class, RebateInvmoveidDBT.class);
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVEALL());
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        return block;
    }

    private Block createDocumentTraceBlock() {
        // Trace block for DocumentTrace rows, loaded through the inventory take DocumentTraceDBT;
        // the transforms show the source application name, user name, action type and status.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        return block;
    }

    private Block createRebateLocidBlock() {
        // Links a rebate to locations; each locId must exist in EpLoc, and the transform shows its
        // name.
        Block subBlock = new Block(RebateLocid.class, RebateLocidDBT.class);
        
        subBlock.addTransformSupport(PQMarks.EpLoc_Name());
        subBlock.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        
        return subBlock;
    }
}
