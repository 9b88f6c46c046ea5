/*
 * Sets up an enquiry screen over PurpbMas master records with five detail blocks: item lines,
 * supplier scope, supplier-group scope, location scope and document trace. Field initializers
 * create the application home and every block first. The constructor then attaches the details to
 * the master and wraps the master in an Enquiry that carries cost-price privileges. It builds the
 * view from the loaded app config, preloads search criteria driven by app settings, and installs
 * document functions, per-block actions and menu items on that view. close releases the view, and
 * getBlocks hands out the blocks with the master first.
 */
package com.solrolin.app.ppbstk;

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
import com.bririren.pst.entity.PurpbItem;
import com.bririren.pst.entity.PurpbMas;
import com.bririren.pst.entity.PurpbSuppScope;
import com.bririren.pst.entity.PurpbSuppgroupScope;
import com.bririren.pst.entity.SalepbLocScope;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.solrolin.app.invtake.DocumentTraceDBT;
import com.solrolin.app.ppbcat.PurpbSuppScopeDBT;
import com.solrolin.app.ppbcat.PurpbSuppgroupScopeDBT;
import com.solrolin.app.ppbcat.SalepbLocScopeDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PbAssignAction;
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

/**
 * Each instance owns one block tree, one Enquiry and one View, all fixed once construction
 * finishes.
 */
public class PPBSTK extends AbstractApplication {
    private static final Log LOG = LogFactory.getLog(PPBSTK.class);
    /**
     * Both are final and assigned once in the constructor; the view is built from this enquiry, so
     * the enquiry must exist first.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Uses the simple class name "PPBSTK" as the app code, plus the shared charset, location,
     * organisation and user. It is added to the enquiry as a value context, and its user and
     * location feed the preloaded criteria below.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            PPBSTK.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());

    /**
     * These initializers run in declaration order after applicationHome and before the constructor
     * body. The factory methods read no other instance fields, so their order among themselves
     * does not matter.
     */
    private final Block purpbMasBlock = createPurpbMasBlock();
    private final Block purpbItemBlock = createPurpbItemBlock();
    private final Block purpbSuppScopeBlock = createPurpbSuppScopeBlock();
    private final Block purpbSuppgroupScopeBlock = createPurpbSuppgroupScopeBlock();
    private final Block salepbLocScopeBlock = createSalepbLocScopeBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();

    /** Creates a new instance of PPBSTK */
    public PPBSTK() {
        // The details are attached before the Enquiry and view are built from purpbMasBlock. All
        // five hang directly off the master rather than off each other.
        purpbMasBlock.addSubBlock(purpbItemBlock);
        purpbMasBlock.addSubBlock(purpbSuppScopeBlock);
        purpbMasBlock.addSubBlock(purpbSuppgroupScopeBlock);
        purpbMasBlock.addSubBlock(salepbLocScopeBlock);
        purpbMasBlock.addSubBlock(documentTraceBlock);


        /* Initialize the underlying data model. */
        enquiry = new Enquiry(purpbMasBlock);
        // Makes the home's location, organisation and user available to the enquiry through its
        // value context.
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call pairs a field name on the blocks with the privilege code that governs it. For
        // example, costPrice is tied to COSTPRICE.
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        enquiry.setSecurityControl(securityControl);

        /* Build the enquiry view with configurations. */
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // appConfig is loaded once and shared by the view builder and by the import and assign
        // actions installed further down.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // The copy carries the home app code "PPBSTKN", so USERCONT and DEFDATE are looked up
        // under that code rather than under "PPBSTK".
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("PPBSTKN");
        String usercont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only an exact "Y" restricts the search to the signed-in user; a null or any other value
        // leaves userId open.
        if ("Y".equals(usercont)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }

        // The location criterion is added unconditionally, preset to the signed-in location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);


        // docId, description and remark get a LIKE operator but no value, so only the operator is
        // preset for the user to fill in.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);


        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE picks the docDate preset. "A" gives docDate >= today and "B" gives docDate <=
        // today. "C" gives BETWEEN today and today, which keeps only today's date. Any other
        // value, including a missing one, adds no date criterion.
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
        
        

        // The collected criteria are handed to the view here, after every app-setting branch has
        // run.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();



        // Allows several master rows to be selected at once in the view.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, purpbMasBlock, true);

        /* Install the component for standard document functions. */
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // One standard function is switched off by its index before the panel is installed on the
        // master block.
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(
                enquiryView,
                purpbMasBlock,
                documentStandardFunctionPanel);

        /* Install the actions that require this application context. */
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                enquiryView,
                new int[]{0, 1, 2, 3, 11, 12, 13});
        // The transition group is built only for the listed function indices, and its actions are
        // installed as menu items on the master block.
        EnquiryViewBuilder.installMenuItem(
                enquiryView,
                purpbMasBlock,
                documentTransitionFunctionGroup.getActions());

        // The import action sits on the item block but is given both the master and item blocks,
        // the shared appConfig and the name "PURPB_MAS".
        EnquiryViewBuilder.installComponent(
                enquiryView,
                purpbItemBlock,
                new PushImportDocumentLineAction(
                enquiryView,
                purpbMasBlock,
                appConfig,
                "PURPB_MAS",
                purpbMasBlock,
                purpbItemBlock));
        // Each scope block gets a PbAssignAction built the same way: the scope entity class, the
        // single key field it fills, and the LOV used to pick values.
        EnquiryViewBuilder.installComponent(
                enquiryView,
                purpbSuppScopeBlock,
                new PbAssignAction(
                enquiryView,
                purpbMasBlock,
                appConfig,
                PurpbSuppScope.class,
                new String[]{"suppId"},
                LOVBeanMarks.SUPPLIER()));
        EnquiryViewBuilder.installComponent(
                enquiryView,
                purpbSuppgroupScopeBlock,
                new PbAssignAction(
                enquiryView,
                purpbMasBlock,
                appConfig,
                PurpbSuppgroupScope.class,
                new String[]{"suppliergroupId"},
                LOVBeanMarks.SUPPLIERGROUP()));
        // This action picks from LOCASSIGN, while the location scope block's own locId field is
        // registered with the LOC list.
        EnquiryViewBuilder.installComponent(
                enquiryView,
                salepbLocScopeBlock,
                new PbAssignAction(
                enquiryView,
                purpbMasBlock,
                appConfig,
                SalepbLocScope.class,
                new String[]{"locId"},
                LOVBeanMarks.LOCASSIGN()));

        // Each action object is created once and installed both as a component and as a menu item.
        // Because the entries share one Swing Action, they share its state, such as enabled.
        final Action stockQuantityActionForPurpbitem = new StockQuantityAction(enquiryView, purpbItemBlock);
        // Both view-source actions use the same argument 3 and the same srcAppCode, srcRecKey and
        // srcLocId field names, each on its own block.
        final Action viewSourceActionForPurpbitem = new ViewSourceAction(
                enquiryView,
                purpbItemBlock,
                3,
                "srcAppCode",
                "srcRecKey",
                "srcLocId");
        final Action viewSourceActionForDocTrace = new ViewSourceAction(
                enquiryView,
                documentTraceBlock,
                3,
                "srcAppCode",
                "srcRecKey",
                "srcLocId");


        EnquiryViewBuilder.installComponent(
                enquiryView,
                purpbItemBlock,
                viewSourceActionForPurpbitem);
        EnquiryViewBuilder.installComponent(
                enquiryView,
                purpbItemBlock,
                stockQuantityActionForPurpbitem);
        EnquiryViewBuilder.installComponent(
                enquiryView,
                documentTraceBlock,
                viewSourceActionForDocTrace);

        EnquiryViewBuilder.installMenuItem(
                enquiryView,
                purpbItemBlock,
                new Action[]{viewSourceActionForPurpbitem});
        EnquiryViewBuilder.installMenuItem(
                enquiryView,
                purpbItemBlock,
                new Action[]{stockQuantityActionForPurpbitem});
        EnquiryViewBuilder.installMenuItem(
                enquiryView,
                documentTraceBlock,
                new Action[]{viewSourceActionForDocTrace});
        // The DocIdCriteriaReformer is installed after the preloaded criteria and all actions are
        // set up.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());

    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a fresh array on each call: the master first, then the details in the order they
     * were attached.
     */
    public Block[] getBlocks() {
        return new Block[]{
                    purpbMasBlock,
                    purpbItemBlock,
                    purpbSuppScopeBlock,
                    purpbSuppgroupScopeBlock,
                    salepbLocScopeBlock,
                    documentTraceBlock
                };
    }

    /**
     * Any Throwable from cleanup is logged and turned into a return of 1, so a failure never
     * reaches the caller; 0 means cleanup finished.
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
     * Transform supports add display names and constant descriptions for coded fields, and the LOV
     * registrations tie fields to pick lists. userId, createUserId and lastupdateUserId all share
     * the USER list.
     */
    private Block createPurpbMasBlock() {
        Block block = new Block(PurpbMas.class, PurpbMasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocLimit());
        block.addTransformSupport(SystemConstantMarks._NoDiscFlg());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());


        return block;
    }

    /**
     * Builds the item line block: defaults for new lines, automators that fill related fields,
     * required-field checks, foreign-key checks and read-only fields.
     */
    private Block createPurpbItemBlock() {
        Block block = new Block(PurpbItem.class, PurpbItemDBT.class);
        // New item rows get their starting values from PurpbItemDefaultsApplier.
        block.setDefaultsApplier(new PurpbItemDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Model());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.PurpbItem_StkFlg());
        // The automators are registered for stock, PLU, price, discount, unit and the five
        // attribute fields.
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        // These seven fields may not be left null; each check is created with the same argument 2.
        block.addValidator(new NotNullValidator("uom", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("ratio", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));        
        block.addValidator(new NotNullValidator("minPrice", 2));

        // Attribute one and two are checked as pairs with stkId, and attributes three to five are
        // checked as pairs with their own attribute id fields.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Stkuom is checked twice: once on uomId alone, and once on uomId together with uom.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        
        // The user cannot edit discNum, uomId or ratio. discNum and ratio get their starting
        // values from the defaults applier.
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("ratio");


        return block;
    }

    /**
     * This block and the next two share one pattern: a name transform, one LOV for the key field,
     * and read-only record keys.
     */
    private Block createPurpbSuppScopeBlock() {
        Block block = new Block(PurpbSuppScope.class, PurpbSuppScopeDBT.class);
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        // masRecKey and mainRecKey cannot be edited in each scope block.
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        return block;
    }

    private Block createPurpbSuppgroupScopeBlock() {
        Block block = new Block(PurpbSuppgroupScope.class, PurpbSuppgroupScopeDBT.class);
        block.addTransformSupport(PQMarks.Suppliergroup_Name());
        block.registerLOVBean("suppliergroupId", LOVBeanMarks.SUPPLIERGROUP());
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        return block;
    }

    private Block createSalepbLocScopeBlock() {
        Block block = new Block(SalepbLocScope.class, SalepbLocScopeDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        // Uses the LOC list here, while the assign action for this block picks from LOCASSIGN.
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        return block;
    }

    /**
     * The trace block only gets display transforms: it registers no LOV, validator or read-only
     * field.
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
