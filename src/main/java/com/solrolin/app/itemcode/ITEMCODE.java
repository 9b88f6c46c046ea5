/*
 * Builds an enquiry screen over data-prepare master records, with item code lines and document
 * trace rows attached as two sub-blocks of the master block. The constructor links the blocks and
 * wraps the master block in an Enquiry, with the application home as its value context. It then
 * builds the view from the app config and preloads search criteria from app settings read under
 * the ITEMCODEN home code. Last, it installs panels, menu items and actions on each block. The
 * getters expose the home, view and blocks, and close cleans up the view.
 */
package com.solrolin.app.itemcode;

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
import com.bririren.pst.entity.DataprepareItemcode;
import com.bririren.pst.entity.DataprepareMas;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.app.itemcoden.DataprepareItemcodeDBT;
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

public class ITEMCODE
        extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(ITEMCODE.class);

    // VARIABLES -------------------------------------------------------
    private final ApplicationHome applicationHome = new ApplicationHome(ITEMCODE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());;
    /**
     * Field initializers run in declaration order before the constructor body, so all three blocks
     * exist by the time the constructor links them as sub-blocks.
     */
    private final Block dataprepareMasViewBlock = createDataprepareMasViewBlock();
    private final Block dataprepareItemcodeBlock = createDataprepareItemcodeBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both this field and enquiryView are assigned once in the constructor, after the block tree
     * is complete.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public ITEMCODE() {
        super();
        // The Enquiry below is given only the master block, so the detail blocks must be attached
        // to it first.
        dataprepareMasViewBlock.addSubBlock(dataprepareItemcodeBlock);
        dataprepareMasViewBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(dataprepareMasViewBlock);
        enquiry.addValueContext(applicationHome);

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);

        // The same appConfig is reused later when the import action is built for the item code
        // block.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);

        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // Collects default search criteria; the LIKE items further down get a keyword but no
        // value.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        // A separate variable built from the home, with its home app code set to ITEMCODEN, so the
        // USERCONT and DEFDATE settings below are looked up under that code rather than under
        // ITEMCODE.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("ITEMCODEN");

        String usercont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the exact value Y limits the search to the current user; any other value, including
        // null, adds no user criterion.
        if ("Y".equals(usercont)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }

        // The location criterion is preloaded regardless of settings, using the location from the
        // application home.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem jobNoCriteriaItem = new CriteriaItem("jobNo", String.class);
        jobNoCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(jobNoCriteriaItem);
        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // DEFDATE picks the default document date filter: A gives on or after today, B gives on or
        // before today, and C gives between today and today, so only today's documents. Any other
        // value adds no date criterion.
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

        // Multi-selection is enabled on the master block only; the detail blocks are not passed
        // here.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, dataprepareMasViewBlock, true);

        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, dataprepareMasViewBlock, documentStandardFunctionPanel);

        // The transition actions are built from the listed function indices and added only to the
        // master block's menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[] { 0, 1, 2, 3, 11, 12, 13 });
        EnquiryViewBuilder.installMenuItem(enquiryView, dataprepareMasViewBlock, documentTransitionFunctionGroup.getActions());

        // The import action is installed on the item code block, but it also receives the master
        // block, the shared appConfig and the DATAPREPARE_MAS code.
        EnquiryViewBuilder.installComponent(enquiryView, dataprepareItemcodeBlock, new PushImportDocumentLineAction(enquiryView, dataprepareMasViewBlock, appConfig, "DATAPREPARE_MAS", dataprepareMasViewBlock, dataprepareItemcodeBlock));

        // Each action instance is installed both as a component and as a menu item on its block,
        // so the two entries share one action object.
        Action stockQuantityAction = new StockQuantityAction(enquiryView, dataprepareItemcodeBlock);
        // The trace row field names srcAppCode, srcRecKey and srcLocId are handed to the action,
        // which is tied to the document trace block.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        EnquiryViewBuilder.installComponent(enquiryView, dataprepareItemcodeBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, dataprepareItemcodeBlock, new Action[] { stockQuantityAction });
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] { viewSourceActionForDocTrace });

        // The criteria reformer is registered on the whole view after every block component and
        // menu item is in place.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array on each call, with the master block first and the two detail blocks
     * after it.
     */
    public Block[] getBlocks() {
        return new Block[] { dataprepareMasViewBlock, dataprepareItemcodeBlock, documentTraceBlock };
    }

    /**
     * Returns 0 when the view cleans up normally; any Throwable from cleanup is logged and
     * reported as 1 instead of being rethrown.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
        return 0;
    }

    /**
     * The master block holds DataprepareMas rows loaded by DataprepareMasDBT. Transform supports
     * add name and system-constant lookups, and LOV beans are registered per field name.
     */
    private Block createDataprepareMasViewBlock() {
        Block block = new Block(DataprepareMas.class, DataprepareMasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName1());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName2());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Suppliercat_Name());
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name1());
        block.addTransformSupport(PQMarks.Stkmas_Name2());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_SchMode());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_SchType());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_SrcType());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Stkqty_Type());
        block.addTransformSupport(SystemConstantMarks._PurgeFlg());

        // The same user LOV is reused for userId, createUserId and lastupdateUserId, and the same
        // item LOV serves both stkId1 and stkId2.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("whId", LOVBeanMarks.WHMAS());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        block.registerLOVBean("storeId1", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("storeId2", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("shopId1", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("shopId2", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCAT());
        block.registerLOVBean("stkId1", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("stkId2", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());

        return block;
    }

    /**
     * Item code lines are loaded by DataprepareItemcodeDBT from the itemcoden package and
     * validated against Stkmas using the stkId and oldStkId field names.
     */
    private Block createDataprepareItemcodeBlock() {
        Block block = new Block(DataprepareItemcode.class, DataprepareItemcodeDBT.class);
        block.addTransformSupport(PQMarks.Stkmas_OldStkName());
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "oldStkId", 2));
        return block;
    }

    /**
     * Trace rows are loaded by DocumentTraceDBT, whose setup filters them by the recKey criterion
     * found among the block's criteria.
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
