/*
 * Assembles an enquiry screen over three linked blocks: a master block of Wochgmas records with
 * two child blocks, one of Wochgmat lines and one of DocumentTrace entries. Field initializers
 * build the shared ApplicationHome first and then each block with its transforms, lookup beans,
 * automators, validators and read-only fields. The constructor links the blocks, wraps the master
 * in an Enquiry, builds the view from the loaded app config, preloads search criteria chosen by
 * app settings read under the "WOCHGN" code, and installs the function panel, transition menu and
 * actions. The master block fetches its rows through WochgmasDBT, and close tears the view down.
 */
package com.solrolin.app.wochg;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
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
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.StoremasLoc;
import com.bririren.pst.entity.Wochgmas;
import com.bririren.pst.entity.Wochgmat;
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
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WOCHG extends AbstractApplication {

    /**
     * Returns the home built during field initialization, which holds the charset, location,
     * organisation and user read from EpbSharedObjects when this object was created.
     */
    public ApplicationHome getApplicationHome() { // getter for applicationHome
        return applicationHome;
    }

    /**
     * Returns the view built in the constructor, the same object that close cleans up.
     */
    public View getApplicationView() { // getter for view
        return enquiryView;
    }

    /**
     * A fresh array is built on each call, master block first and then its two sub-blocks in the
     * order they are attached in the constructor, so callers can change the array without touching
     * the fields.
     */
    public Block[] getBlocks() { // getter for blocks
        Block[] blocks = new Block[]{
            wochgmasBlock, 
            wochgmatBlock,
            documentTraceBlock
        };

        return blocks;
    }

    /**
     * closeCondition is not read; any Throwable from cleanup, including an Error, is logged and
     * turned into the result 1 instead of being thrown on.
     */
    public int close(int closeCondition) {
        try {
            // clean up the enquiry view
            enquiryView.cleanup();
            return 0; // return 0 indicates successful close, return non-zero value otherwise
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Builds the master block for Wochgmas records, fetched by WochgmasDBT. Unlike the line block
     * it gets no defaults applier, automators, validators or read-only fields, only transform
     * supports and lookup beans.
     */
    private Block createWochgmasBlock() { // create and setup the wochgmasBlock
        // create the root block
        Block block = new Block(Wochgmas.class, WochgmasDBT.class);

        // register transforms
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Routemas_Description());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.Stkattr1_Name());
        block.addTransformSupport(PQMarks.Stkattr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3_Name());
        block.addTransformSupport(PQMarks.Stkattr4_Name());
        block.addTransformSupport(PQMarks.Stkattr5_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        
        // These two system-constant transforms are registered after all of the PQMarks ones.
        block.addTransformSupport(SystemConstantMarks.Womas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Womas_WoType());

        // register lov beans
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("routeId", LOVBeanMarks.ROUTE());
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
        block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
        block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
        block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
        block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
        block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());

        return block;
    }

    /**
     * Builds the line block for Wochgmat records, fetched by WochgmatDBT. Its defaults applier
     * wraps applicationHome in a new ApplicationHomeVariable, which is why applicationHome has to
     * be initialized before this factory runs.
     */
    private Block createWochgmatBlock() { // create and setup the wochgmatBlock
        // create the block
        Block block = new Block(Wochgmat.class, WochgmatDBT.class);

        // set the defaultsApplier
        block.setDefaultsApplier(new WochgmatDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // register transforms
        block.addTransformSupport(PQMarks.Stkmas_StkMatName());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());

        // The pool bean is handed the field names lineMsg and colorMap. It is set up between the
        // PQMarks transforms and the system-constant ones.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));

        block.addTransformSupport(SystemConstantMarks.Wochg_LineType());
        block.addTransformSupport(SystemConstantMarks._BulkFlg());
        block.addTransformSupport(SystemConstantMarks._ChkFlg());

        // add the automators to the block
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        // add the validators to the block
        block.addValidator(new NotNullValidator("stkIdMat", 2));
        block.addValidator(new NotNullValidator("lineType", 2));
        block.addValidator(new NotNullValidator("matQty", 2));
        block.addValidator(new NotNullValidator("shrinkQty", 2));
        block.addValidator(new NotNullValidator("adjQty", 2));
        block.addValidator(new NotNullValidator("overIssueRate", 2));
        block.addValidator(new NotNullValidator("issueQty", 2));
        block.addValidator(new NotNullValidator("returnQty", 2));
        // The Stkmas check is the only one given two separate field names, stkId and stkIdMat. The
        // array forms pass several field names together, such as orgId with optId for Optmas.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkIdMat", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[] {
                    "orgId", "optId"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] {
                    "stkId", "stkattr1"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] {
                    "stkId", "stkattr2"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] {
                    "stkattr3Id", "stkattr3"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] {
                    "stkattr4Id", "stkattr4"
                }, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] {
                    "stkattr5Id", "stkattr5"
                }, 2));
	
	// adjQty, issueQty and returnQty appear both in the not-null checks above and in this
	// read-only list, so a change to one list should be checked against the other.
	block.registerReadOnlyFieldName("matNo");
	block.registerReadOnlyFieldName("adjQty");
	block.registerReadOnlyFieldName("issueQty");
	block.registerReadOnlyFieldName("returnQty");
	block.registerReadOnlyFieldName("matirQty");

	// All five attribute id fields are read-only. stkattr3Id to stkattr5Id are still read by the
	// attribute validators above, each paired with its stkattr3 to stkattr5 value.
	block.registerReadOnlyFieldName("stkattr1Id");
	block.registerReadOnlyFieldName("stkattr2Id");
	block.registerReadOnlyFieldName("stkattr3Id");
	block.registerReadOnlyFieldName("stkattr4Id");
	block.registerReadOnlyFieldName("stkattr5Id");

        return block;
    }

    /**
     * Builds the trace block for DocumentTrace rows, fetched by DocumentTraceDBT. It has only
     * transform supports, with no lookups, validators or automators.
     */
    private Block createDocumentTraceBlock() { // create and setup the documentTraceBlock
        // create the block
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        // register transforms
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());

        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());

        return block;
    }
    private static final Log LOG = LogFactory.getLog(WOCHG.class);
    /**
     * Loaded once per instance under the base name "wochg". It supplies the ACTION_VIEW_SOURCE
     * label for the work-order source action.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("wochg", BundleControl.getAppBundleControl());
    /**
     * The home app code here is the simple class name. Code that needs settings stored under
     * "WOCHGN" copies this home into an ApplicationHomeVariable and overrides the code on the
     * copy, leaving this object unchanged.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(WOCHG.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());

    // applicationHome must be initialized before the blocks, which use it
    private final Block wochgmasBlock = createWochgmasBlock();
    private final Block wochgmatBlock = createWochgmatBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both final fields are assigned only in the constructor, after all three blocks exist.
     */
    private final Enquiry enquiry; // main enquiry
    private final View enquiryView;

    /**
     * Sub-blocks are attached to the master before the Enquiry wraps it and before the view is
     * built from it.
     */
    public WOCHG() {
        // denote the parent-child relationship among blocks
        wochgmasBlock.addSubBlock(wochgmatBlock);
        wochgmasBlock.addSubBlock(documentTraceBlock);


        // construct the main enquiry
        enquiry = new Enquiry(wochgmasBlock);

        // add ApplicationHome into the value context of enquiry
        enquiry.addValueContext(applicationHome);

        // specify an appropriate SecurityControl into the enquiry
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);

        // load the application configurations
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);

		// build the view for enquiry
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1); // set the preferred search style
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false); // cannot switch to another search style
        // This set collects the criteria the search form opens with. It is passed to the view once
        // all of them have been added.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // This copy carries the "WOCHGN" code and is used only for setting lookups.
        // applicationHome keeps its own code.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("WOCHGN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the value "Y" for USERCONT opens the search limited to the current user's id. Any
        // other value, including null, adds no user criterion.
        if
                (userContSetting != null && "Y".equals(userContSetting)) {
                    CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
                    userIdCriteriaItem.setKeyWord("=");
                    userIdCriteriaItem.setValue(applicationHome.getUserId());
                    preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        // The location criterion is always preloaded with the current location. docId, description
        // and remark follow with a LIKE keyword but no value.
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
        // DEFDATE chooses the docDate criterion. "A" gives docDate >= today, "B" gives docDate <=
        // today, and "C" gives a BETWEEN with today added twice, so it covers only today. Any
        // other value, or null, adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if
                ("A".equals(defdateAppSetting)) {
                    CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                    docDateCriteriaItem.setKeyWord(">=");
                    docDateCriteriaItem.setValue(BusinessUtility.today());
                    preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        else if
                ("B".equals(defdateAppSetting)) {
                    CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                    docDateCriteriaItem.setKeyWord("<=");
                    docDateCriteriaItem.setValue(BusinessUtility.today());
                    preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        else if
                ("C".equals(defdateAppSetting)) {
                    CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                    docDateCriteriaItem.setKeyWord(" BETWEEN ");
                    docDateCriteriaItem.addValue(BusinessUtility.today());
                    docDateCriteriaItem.addValue(BusinessUtility.today());
                    preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        
        preloadedCriteriaItems.clear();
        
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, wochgmasBlock, true);

		/*
         * install the components for the view
         */
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView); // construct the standard function panel for local view with the standard functions

        // Standard functions 0 and 2 are switched off here. Function 1 is either given the copy
        // action or switched off, depending on the COPY setting below.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(2, false);

        // COPY is read under "WOCHGN" for the current location and organisation, with a final
        // argument of 1. Only the value "Y" installs the copy-from action, which is built with
        // this view and appConfig.
        if
                ("Y".equals(BusinessUtility.getAppSetting("WOCHGN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1))) {
                    documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromWoAction(enquiryView, appConfig));
        }
        else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, wochgmasBlock, documentStandardFunctionPanel); // install the function panel into the enquiry view
        // The transition group is given five fixed codes, and only its actions are installed, as
        // menu items on the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                    0, 
                    2, 
                    3, 
                    11, 
                    12
                }); // construct the document transition group for local view
        EnquiryViewBuilder.installMenuItem(enquiryView, wochgmasBlock, documentTransitionFunctionGroup.getActions());

        // The import-line action is installed on the line block but is given the master block as
        // well, together with the "WOCHGMAS" name and both blocks.
        EnquiryViewBuilder.installComponent(enquiryView, wochgmatBlock, new PushImportDocumentLineAction(enquiryView, wochgmasBlock, appConfig, "WOCHGMAS", wochgmasBlock, wochgmatBlock)); // install pushImportDocumentLineAction into the enquiry view

        // Each action below is created once and then installed both as a component and as a menu
        // item on the same block, so both places share one Action object.
        Action stockQuantityActionForMas = new StockQuantityAction(enquiryView, wochgmasBlock); // register an action for standard master block
        // This source action passes the literal "WON" together with woRecKey, woLocId and a bundle
        // label. The other source actions pass the field names srcAppCode or srcCode and use the
        // argument 3 instead of 0.
        Action viewSourceActionForWo = new ViewSourceAction(enquiryView, wochgmasBlock, 0, "WON", "woRecKey", "woLocId", bundle.getString("ACTION_VIEW_SOURCE")); // register an action for source master block
        Action viewSourceActionForMas = new ViewSourceAction(enquiryView, wochgmasBlock, 3, "srcAppCode", "srcRecKey", "srcLocId"); // register an action for source master block
        Action stockQuantityActionForMat = new StockQuantityAction(enquiryView, wochgmatBlock); // register an action for standard detail block
        // The line block's source action reads srcCode, whereas the master and trace actions read
        // srcAppCode.
        Action viewSourceActionForMat = new ViewSourceAction(enquiryView, wochgmatBlock, 3, "srcCode", "srcRecKey", "srcLocId"); // register an action for source detail block

        // The trace block gets only a source action and no stock-quantity action.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        EnquiryViewBuilder.installComponent(enquiryView, wochgmasBlock, viewSourceActionForWo); // install action
        EnquiryViewBuilder.installComponent(enquiryView, wochgmasBlock, viewSourceActionForMas); // install action
        EnquiryViewBuilder.installComponent(enquiryView, wochgmasBlock, stockQuantityActionForMas); // install action
        EnquiryViewBuilder.installComponent(enquiryView, wochgmatBlock, viewSourceActionForMat); // install action
        EnquiryViewBuilder.installComponent(enquiryView, wochgmatBlock, stockQuantityActionForMat); // install action

        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);

        // Each menu item is installed through its own one-element array.
        EnquiryViewBuilder.installMenuItem(enquiryView, wochgmasBlock, new Action[]{viewSourceActionForWo}); // install an menu item
        EnquiryViewBuilder.installMenuItem(enquiryView, wochgmasBlock, new Action[]{viewSourceActionForMas}); // install an menu item
        EnquiryViewBuilder.installMenuItem(enquiryView, wochgmasBlock, new Action[]{stockQuantityActionForMas});
        EnquiryViewBuilder.installMenuItem(enquiryView, wochgmatBlock, new Action[]{viewSourceActionForMat}); // install an menu item
        EnquiryViewBuilder.installMenuItem(enquiryView, wochgmatBlock, new Action[]{stockQuantityActionForMat}); // install an menu item

        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        // The doc-id criteria reformer is installed last, once for the whole view rather than for
        // one block.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
