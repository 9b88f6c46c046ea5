/*
 * Builds a read-only enquiry screen over FGRR documents. It has a master block of Fgrrmas records
 * with two sub-blocks: the Fgrrline lines and the DocumentTrace history. Each block is set up with
 * display transforms and lookup lists, and the line block also gets defaults, automators and
 * validators. Field initializers create the application home and then the three blocks in
 * declaration order. The constructor then links the blocks, wraps the master in an Enquiry and
 * builds the view from the app config. It also installs preset search criteria,
 * document-transition menu items, a line import action, stock-quantity actions and a view-source
 * action, and the framework later reads the home, view and blocks through the getters and calls
 * close to release the view.
 */
package com.solrolin.app.fgrr;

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
import com.bririren.pst.entity.Fgrrline;
import com.bririren.pst.entity.Fgrrmas;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.StoremasLoc;
import com.solrolin.app.fgr.DocumentTraceDBT;
import com.solrolin.app.fgrrn.FgrrlineDBT;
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

public class FGRR extends AbstractApplication  {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array on each call, with the master block first and then the line and trace
     * blocks; the constructor also attaches the latter two as sub-blocks of the master.
     */
    public Block[] getBlocks() {
        return new Block[]{fgrrmasBlock, fgrrlineBlock, documentTraceBlock};
    }

    /**
     * Any Throwable raised while cleaning up the view is logged and turned into a return value of
     * 1 instead of being thrown; 0 means cleanup finished. The closeCondition argument plays no
     * part in the result.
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
     * Master block: each transform support turns a stored id or code into a display name or
     * description, and each registerLOVBean call binds a field name to a lookup list. createUserId
     * and lastupdateUserId reuse the same user list as userId, and stkId and stkIdProd share the
     * item list.
     */
    private Block createFgrrmasBlock() {
        Block block = new Block(Fgrrmas.class, FgrrmasDBT.class);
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

        // The status flag and work-order type use system-constant transforms named after Fgrmas,
        // not Fgrrmas.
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
     * Line block: every new line gets its starting values from FgrrlineDefaultsApplier, which is
     * built from the application home. This method therefore depends on applicationHome already
     * being assigned when the field initializers call it.
     */
    private Block createFgrrlineBlock() {
        Block block = new Block(Fgrrline.class, FgrrlineDBT.class);
        block.setDefaultsApplier(new FgrrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());

        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        // Sets up the pooled TmpQtydtl transform support with the two property names lineMsg and
        // colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));

        block.addTransformSupport(SystemConstantMarks.Fgrline_FgrType());
        block.addTransformSupport(SystemConstantMarks.Fgrline_LineType());


        // Automators are added for item and PLU ids, unit of measure, unit and stock quantities,
        // unit ratio and the five stock attributes. Several fields these automators are named
        // after are registered read-only further down: uomId, uomRatio, stkQty and the five stock
        // attribute ids.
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

        // Every validator in this block passes the same trailing argument 2; these four require
        // name, costDist, uomQty and stkQty to be non-null.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("costDist", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));

        // Foreign-key checks against the database: the single-field forms look one value up in the
        // given entity, and the array forms check a composite key, such as Optmas by orgId
        // together with optId. Stkuom is checked twice, once with the extra name uom and once on
        // uomId alone.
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

        // fgrQty is read-only even though the defaults applier sets it to zero for each new line;
        // woDocId is also read-only.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("fgrQty");
        block.registerReadOnlyFieldName("woDocId");

        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");

        return block;
    }

    /**
     * Trace block: adds name transforms for source application and user, and system-constant
     * transforms for action type and status. The constructor attaches a ViewSourceAction to this
     * block that reads its srcAppCode, srcRecKey and srcLocId fields.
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
     * Instance field initializers run in declaration order, so applicationHome must stay above the
     * block fields. createFgrrlineBlock reads it, and if it were moved below, the defaults applier
     * would receive a null home.
     */
    private static final Log LOG = LogFactory.getLog(FGRR.class);
    /**
     * The home is keyed by this class's simple name, FGRR, and takes charset, location, org and
     * user from the shared session objects.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(FGRR.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block fgrrmasBlock = createFgrrmasBlock();
    private final Block fgrrlineBlock = createFgrrlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Assigned only in the constructor, after both sub-blocks have been attached to the master
     * block.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public FGRR() {
        fgrrmasBlock.addSubBlock(fgrrlineBlock);
        fgrrmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(fgrrmasBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Fixes the search style at 1 and hides the control for switching it, so the user cannot
        // change the search form.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

                /*
        ENQUIRY CRITERIAS
        */

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        //Set default enquiry criteria
        ApplicationHomeVariable moduleApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // App settings for this screen are read under the module code FGRRN rather than this
        // screen's own FGRR code. FgrrmasDBT applies the same override for access control.
        moduleApplicationHomeVariable.setHomeAppCode("FGRRN");


        // Only the location criterion starts with a value, equal to the home location. docId,
        // description and remark are preloaded with LIKE and no value.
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
        

        // DEFDATE picks the default date criterion. A gives docDate >= today, and B gives docDate
        // <= today. C gives BETWEEN with today added twice, a one-day range. Any other value,
        // including none, adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(moduleApplicationHomeVariable, "DEFDATE");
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
        // Multi-selection is turned on for the master block only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, fgrrmasBlock, true);

        /*
        MASTER BUTTONS SETTING
        */

        // Fgrr cannot be modified in enquiry monitor.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, fgrrmasBlock, documentStandardFunctionPanel);

        /*
           DOCUMENT LIFE CYCLE BUTTON SETTING
       */

        /* Add Document Transition Buttons */
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView,
                new int[]{0, 1, 2, 3, 11, 12, 13});

        // The transition group is built from a fixed list of codes, and its actions are installed
        // only as menu items of the master block, not as a panel component.
        Action[] enquiryTransitionMenuActions = documentTransitionFunctionGroup.getActions();
        EnquiryViewBuilder.installMenuItem(enquiryView, fgrrmasBlock, enquiryTransitionMenuActions);

        // The import action receives the master block twice, first beside the view and again
        // before the line block, together with the app config and the FGRRMAS name. Its component
        // is installed on the line block.
        PushImportDocumentLineAction fgrrPushAction = new PushImportDocumentLineAction(enquiryView, fgrrmasBlock, appConfig,
                "FGRRMAS", fgrrmasBlock, fgrrlineBlock);
        EnquiryViewBuilder.installComponent(enquiryView, fgrrlineBlock, fgrrPushAction);

        /* STOCK QUANTITY ACTION */

        Action stockQuantityActionForMas = new StockQuantityAction(enquiryView, fgrrmasBlock);
        // There is one StockQuantityAction per block. Each one, like the view-source action for
        // the trace block, is installed on its own block both as a component and as a menu item.
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, fgrrlineBlock);

        /* VIEW SOURCE ACTION */

        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, fgrrmasBlock, stockQuantityActionForMas);
        EnquiryViewBuilder.installComponent(enquiryView, fgrrlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);

        EnquiryViewBuilder.installMenuItem(enquiryView, fgrrmasBlock, new Action[]{stockQuantityActionForMas});
        EnquiryViewBuilder.installMenuItem(enquiryView, fgrrlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        /*Criteria Reformer*/
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
