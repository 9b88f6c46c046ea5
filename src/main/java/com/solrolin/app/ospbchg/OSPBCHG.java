/*
 * Builds an enquiry screen over a master block of Ospbchgmas records with two sub-blocks, its
 * Ospbchgline lines and DocumentTrace rows, and hands the framework the blocks, the view and the
 * home. The constructor creates the three blocks and attaches the sub-blocks before the Enquiry
 * wraps the master, and the view is then built from that enquiry and the loaded app config. Search
 * criteria are preloaded from the current location and user and from settings read under the
 * OSPBCHGN app code rather than this class's name. Copy, transition, line import, stock quantity
 * and source lookup actions are then installed per block, and close tears the view down.
 */
package com.solrolin.app.ospbchg;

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
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Ospbchgline;
import com.bririren.pst.entity.Ospbchgmas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.solrolin.app.invtake.DocumentTraceDBT;
import com.solrolin.app.ospbchgn.OspbchglineDBT;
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

public class OSPBCHG extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * A new array is built on each call, with the master block first and then the line and trace
     * sub-blocks.
     */
    public Block[] getBlocks() {
        return new Block[]{ospbchgmasBlock, ospbchglineBlock, documentTraceBlock};
    }

    /**
     * Returns 0 when the view cleans up and 1 if cleanup throws; any Throwable, including errors,
     * is logged and swallowed, and closeCondition is not read.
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
    private static final Log LOG = LogFactory.getLog(OSPBCHG.class);
    /**
     * Field initialisers run before the constructor body, so this home already holds the shared
     * charset, location, organisation and user ids when the constructor passes it to the enquiry
     * and to the settings lookups.
     */
    private final ApplicationHome applicationHome
            = new ApplicationHome(OSPBCHG.class.getSimpleName(), EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block ospbchgmasBlock;
    private final Block ospbchglineBlock;
    private final Block documentTraceBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public OSPBCHG() {
        ospbchgmasBlock = createOspbchgmasBlock();
        ospbchglineBlock = createOspbchglineBlock();
        documentTraceBlock = createDocumentTraceBlock();
        // Both sub-blocks are attached to the master before the Enquiry is created from it.
        ospbchgmasBlock.addSubBlock(ospbchglineBlock);
        ospbchgmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(ospbchgmasBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // A copy of the home with its app code switched to OSPBCHGN, so USERCONT and DEFDATE below
        // are read from that application's settings instead of this class's own name.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("OSPBCHGN");
        String usercont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // The search is limited to the current user only when USERCONT is exactly "Y"; any other
        // value, null included, adds no user criterion.
        if ("Y".equals(usercont)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        // Location is always filtered to the current location id, while docId, description and
        // remark get a LIKE keyword but no value, leaving them empty for the user to fill.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // DEFDATE picks the default document-date filter: A gives on or after today, B on or
        // before today, C a BETWEEN range with today as both bounds, and any other value adds no
        // date criterion.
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
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, ospbchgmasBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Standard functions 0 and 2 are switched off here; function 1 stays available only when
        // the COPY check below passes.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(2, false);

        // COPY is read through a different lookup, for OSPBCHGN at the current location and
        // organisation; "Y" installs CopyFromOspbAction as the copy action, anything else disables
        // function 1.
        if ("Y".equals(BusinessUtility.getAppSetting(
                "OSPBCHGN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1))) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromOspbAction(enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, ospbchgmasBlock, documentStandardFunctionPanel);

        // The transition group is given a fixed list of transition codes, and its actions are
        // installed only as menu items on the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        
        EnquiryViewBuilder.installMenuItem(enquiryView, ospbchgmasBlock, documentTransitionFunctionGroup.getActions());

        // The import action sits on the line block but is also given the master block, twice, and
        // the OSPBCHGMAS name.
        EnquiryViewBuilder.installComponent(enquiryView, ospbchglineBlock, new PushImportDocumentLineAction(enquiryView, ospbchgmasBlock, appConfig, "OSPBCHGMAS", ospbchgmasBlock, ospbchglineBlock));
        // Each of these actions is created once and installed both as a component and as a menu
        // item, so the same Action instance backs both entries.
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, ospbchglineBlock);
        // Source lookup works from the srcAppCode, srcRecKey and srcLocId fields of the selected
        // trace row.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, ospbchglineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, ospbchglineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        // The docId criteria reformer is installed on the whole view, after all blocks and actions
        // are in place.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    /**
     * Master block backed by OspbchgmasDBT; transform supports attach name and system-constant
     * lookups, and each registered LOV bean gives the pick list for its field, with USER reused
     * for userId, createUserId and lastupdateUserId.
     */
    private Block createOspbchgmasBlock() {
        Block block = new Block(Ospbchgmas.class, OspbchgmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocLimit());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        return block;
    }

    /**
     * Line block backed by OspbchglineDBT; new rows get their starting values from
     * OspbchglineDefaultsApplier, and the automators are added in order from stock id through uom,
     * ratio, prices and discounts.
     */
    private Block createOspbchglineBlock() {
        Block block = new Block(Ospbchgline.class, OspbchglineDBT.class);
        block.setDefaultsApplier(new OspbchglineDefaultsApplier());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        // Eight fields must be non-null, stkId must exist in Stkmas, the orgId and optId pair must
        // exist in Optmas, and uomId and uom are checked against Stkuom.
        block.addValidator(new NotNullValidator("optId", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("uom", 2));
        block.addValidator(new NotNullValidator("ratio", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        // Users cannot edit these fields; ratio and discNum still receive values from the defaults
        // applier, and each ori* field keeps the value set there.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("ratio");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("stkModel");
        block.registerReadOnlyFieldName("srcOrgId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("oriQty1");
        block.registerReadOnlyFieldName("oriQty2");
        block.registerReadOnlyFieldName("oriUom");
        block.registerReadOnlyFieldName("oriUomId");
        block.registerReadOnlyFieldName("oriRatio");
        block.registerReadOnlyFieldName("oriListPrice");
        block.registerReadOnlyFieldName("oriNetPrice");
        block.registerReadOnlyFieldName("oriMinPrice");
        block.registerReadOnlyFieldName("oriDiscChr");
        block.registerReadOnlyFieldName("oriDiscNum");
        return block;
    }

    /**
     * Only display transforms are registered for the trace block: it gets no validators,
     * automators, LOV beans or defaults applier.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
}
