/*
 * Builds a document enquiry screen over three linked blocks: the Fgrmas header, its Fgrline lines
 * and their DocumentTrace records. Field initializers create the application home first and then
 * each block, so block setup can already read the home's location, org and user. The constructor
 * then nests the line and trace blocks under the header and wraps the header in an Enquiry. It
 * builds the view from the loaded app config, then installs preloaded search criteria, the copy
 * function, transition menu items and per-block actions. getBlocks and getApplicationView expose
 * these pieces, and close releases the view.
 */
package com.solrolin.app.fgr;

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
import com.bririren.pst.entity.Fgrline;
import com.bririren.pst.entity.Fgrmas;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.StoremasLoc;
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

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each instance holds its own blocks and view, and all wiring happens during construction, so a
 * fresh screen needs a fresh instance.
 */
public class FGR extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array on each call, header first, then lines, then document trace, matching
     * how the sub-blocks are nested in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[]{fgrmasBlock, fgrlineBlock, documentTraceBlock};
    }

    /**
     * closeCondition is not consulted; the result is 0 when the view cleans up and 1 when cleanup
     * throws, in which case the throwable is logged rather than passed on.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Registers display transforms and pick lists for the header's lookup fields; several fields
     * share one list, for example userId, createUserId and lastupdateUserId all use USER, and
     * stkId and stkIdProd both use ITEMMAS.
     */
    private Block createFgrmasBlock() {
        Block block = new Block(Fgrmas.class, FgrmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Fgrtype_Description());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        // Status flag and work order type use system constant transforms rather than the query
        // marks used above.
        block.addTransformSupport(SystemConstantMarks.Fgrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Fgrmas_WoType());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("srcAppCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("srcCustId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("stkIdProd", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("fgrtypeId", LOVBeanMarks.FGRTYPE());
        return block;
    }

    /**
     * Reads the applicationHome field, so that field must stay declared above fgrlineBlock: field
     * initializers run in textual order, and a later declaration would still be null here.
     */
    private Block createFgrlineBlock() {
        Block block = new Block(Fgrline.class, FgrlineDBT.class);

        // New lines get their starting values from FgrlineDefaultsApplier, which takes its
        // location from this application's home.
        block.setDefaultsApplier(
                new FgrlineDefaultsApplier(
                        new ApplicationHomeVariable(applicationHome)));

        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Adds a pooled transform support from TmpQtydtl, limited to the lineMsg and colorMap
        // names given here.
        block.setupTransformSupportPool(
                TransformSupportPoolBeanMarks.TmpQtydtl(
                        new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Fgrline_FgrType());
        block.addTransformSupport(SystemConstantMarks.Fgrline_LineType());

        // Automators are added in a fixed order: item and PluId first, then unit, quantities and
        // ratio, then the five stock attributes.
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

        // name, costDist, uomQty and stkQty must be present; the defaults applier fills costDist,
        // uomQty and stkQty, so of these four only name starts empty on a new line.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("costDist", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        // Foreign checks confirm each code exists in its table; Stkuom is checked twice, once with
        // uomId paired with uom and once with uomId alone, and Optmas and the five attribute
        // tables are matched on a pair of fields such as orgId with optId.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));

        // Read-only in the line block: the unit id and ratio, every actual and standard cost, the
        // work order and source references, and the five attribute ids.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("matCost");
        block.registerReadOnlyFieldName("lbCost");
        block.registerReadOnlyFieldName("fohCost");
        block.registerReadOnlyFieldName("vohCost");
        block.registerReadOnlyFieldName("optCost");
        block.registerReadOnlyFieldName("osCost");
        block.registerReadOnlyFieldName("stdMatCost");
        block.registerReadOnlyFieldName("stdLbCost");
        block.registerReadOnlyFieldName("stdFohCost");
        block.registerReadOnlyFieldName("stdVohCost");
        block.registerReadOnlyFieldName("stdOptCost");
        block.registerReadOnlyFieldName("stdOsCost");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        return block;
    }

    /**
     * Trace block; action type and status flag get system constant transforms, source app and user
     * get name transforms.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    private static final Log LOG = LogFactory.getLog(FGR.class);
    /**
     * Built from the shared session's charset, location, org and user, with the class simple name
     * as its code.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            FGR.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Blocks are created here, before the constructor body runs; the constructor only links them.
     */
    private final Block fgrmasBlock = createFgrmasBlock();
    private final Block fgrlineBlock = createFgrlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    public FGR() {
        // Sub-blocks are attached before the Enquiry is built on the header block.
        fgrmasBlock.addSubBlock(fgrlineBlock);
        fgrmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(fgrmasBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        // The same appConfig is passed to the view builder, the copy action and the line import
        // action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Fixes search style 1 and hides the control for switching style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // App settings for the default date are read under app code FGRN instead of the class code
        // FGR held by applicationHome.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("FGRN");

        {
            // Location criterion is prefilled with the current location and an equals test, so a
            // search starts limited to the user's own location.
            CriteriaItem ci = new CriteriaItem("locId", String.class);
            ci.setKeyWord("=");
            ci.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(ci);
        }
        {
            // docId, description and remark are offered as LIKE criteria with no preset value.
            CriteriaItem ci = new CriteriaItem("docId", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        {
            CriteriaItem ci = new CriteriaItem("description", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        {
            CriteriaItem ci = new CriteriaItem("remark", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        {
            // DEFDATE picks the date criterion: A gives docDate >= today, B gives docDate <=
            // today, C gives docDate BETWEEN today and today, so only today's documents; any other
            // value, null included, adds no date criterion because the literal is the receiver of
            // equals.
            String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
            if ("A".equals(defdateAppSetting)) {
                CriteriaItem ci = new CriteriaItem("docDate", java.util.Date.class);
                ci.setKeyWord(">=");
                ci.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(ci);
            } else if ("B".equals(defdateAppSetting)) {
                CriteriaItem ci = new CriteriaItem("docDate", java.util.Date.class);
                ci.setKeyWord("<=");
                ci.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(ci);
            } else if ("C".equals(defdateAppSetting)) {
                CriteriaItem ci = new CriteriaItem("docDate", java.util.Date.class);
                ci.setKeyWord(" BETWEEN ");
                ci.addValue(BusinessUtility.today());
                ci.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(ci);
            }
        }

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Lets the header block select several rows at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, fgrmasBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Function 0 is switched off unconditionally; function 1 stays available only when the
        // copy action is added below.
        int F2_BUTTON_ID = 1;
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        // COPY is read for app code FGRN at this location and org; any value other than Y, null
        // included, leaves the copy action out.
        if ("Y".equals(BusinessUtility.getAppSetting("FGRN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1))) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromFgrrAction(enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(F2_BUTTON_ID, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, fgrmasBlock, documentStandardFunctionPanel);
        // Only the transition keys listed here become menu items on the header block.
        int[] keysToInclude = new int[]{0, 1, 2, 3, 11, 12, 13};
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, keysToInclude);
        EnquiryViewBuilder.installMenuItem(enquiryView, fgrmasBlock, documentTransitionFunctionGroup.getActions());
        // Installs a line import action bound to both the header and line blocks, with the FGRMAS
        // key.
        EnquiryViewBuilder.installComponent(enquiryView, fgrlineBlock, new PushImportDocumentLineAction(enquiryView, fgrmasBlock, appConfig, "FGRMAS", fgrmasBlock, fgrlineBlock));
        // Each action instance is installed twice, as a block component and as a menu item, so
        // both entries run the same object.
        Action stockQuantityActionForMas = new StockQuantityAction(enquiryView, fgrmasBlock);
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, fgrlineBlock);
        // The line source lookup reads srcCode, while the trace one reads srcAppCode; both use
        // srcRecKey and srcLocId.
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, fgrlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, fgrmasBlock, stockQuantityActionForMas);
        EnquiryViewBuilder.installComponent(enquiryView, fgrlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, fgrlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, fgrmasBlock, new Action[]{stockQuantityActionForMas});
        EnquiryViewBuilder.installMenuItem(enquiryView, fgrlineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, fgrlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        // Adds the DocIdCriteriaReformer to the view's search criteria handling.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
