/*
 * Sets up an enquiry screen for Matibmas documents, their Matibline lines and their DocumentTrace
 * records. Field initializers build the ApplicationHome from shared session values, then the three
 * blocks. Each block gets display transforms and lists of values, and the line block also gets
 * defaults, automators, validators and read-only fields. The constructor hangs lines and trace
 * under the master, roots an Enquiry at the master, builds the view from the app config, and
 * preloads search criteria, some of them from the DEFDATE setting. It then installs copy,
 * transition, import, stock quantity and view-source actions, while close releases the view.
 */
package com.solrolin.app.matib;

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
import com.bririren.pst.entity.Matibline;
import com.bririren.pst.entity.Matibmas;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Woopt;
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

public class MATIB extends AbstractApplication {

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
        return new Block[]{matibmasBlock, matiblineBlock, documentTraceBlock};
    }

    @Override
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
     * Each addTransformSupport adds a lookup mark from PQMarks or SystemConstantMarks, and each
     * registerLOVBean ties a Matibmas field, given by name as a string, to a list of values.
     * Because the names are plain strings, a misspelt field name is not caught by the compiler.
     */
    private Block createMatibmasBlock() {
        Block block = new Block(Matibmas.class, MatibmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Matouttype_Description());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.Matibmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Matibmas_WoType());
        
        // Some lists serve several fields: userId, createUserId and lastupdateUserId all use USER,
        // and stkId and stkIdProd both use ITEMMAS.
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
        block.registerLOVBean("matouttypeId", LOVBeanMarks.MATOUTTYPE());
        
        return block;
    }

    /**
     * The defaults applier is given an ApplicationHomeVariable built from applicationHome. That
     * field must therefore already be set when this method runs during field initialization.
     */
    private Block createMatiblineBlock() {
        Block block = new Block(Matibline.class, MatiblineDBT.class);
        block.setDefaultsApplier(new MatiblineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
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
        // The temporary quantity pool is given ten column names by string, from atpQty through
        // colorMap, alongside the other transforms on this block.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Matibline_LineType());
        // Automators are added in a fixed sequence: PLU id and stock id first, then UOM, UOM
        // quantity, stock quantity and UOM ratio, and last the five stock attributes.
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        // The required fields are name, uomQty and stkQty. Every validator in this block, not-null
        // and foreign alike, passes the same trailing argument 2.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        // Stkmas is checked twice, once naming refStkId and once with stkId alone, and Stkuom
        // likewise with uom and then alone. The array forms check two fields together, for example
        // stkId with stkattr1 against StkmasAttr1, and stkattr3Id with stkattr3 against
        // Stkattr3Dtl.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "refStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Woopt.class, "optId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));

        // Fields are registered as read-only by their exact string names: stock quantity, UOM id
        // and ratio, cost price, woDocId and the five attribute ids.
        block.registerReadOnlyFieldName("StkQty");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        
        return block;
    }
    
    /**
     * The trace block only needs display transforms for app name, user name, action type and
     * status; it gets no lists of values, validators or defaults.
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
     * Shared logger, used only by close.
     */
    private static final Log LOG = LogFactory.getLog(MATIB.class);
    /**
     * Built from the shared charset, location, organisation and user, with the simple class name
     * MATIB as the app code. Field initializers run in the order they are written, so this field
     * must stay above the block fields, because createMatiblineBlock reads it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MATIB.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * All three blocks are built by field initializers, so they already exist when the constructor
     * links them into a tree.
     */
    private final Block matibmasBlock = createMatibmasBlock(); // Blocks
    private final Block matiblineBlock = createMatiblineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both are assigned once in the constructor. The view is built from the enquiry, so the
     * enquiry has to be created first.
     */
    private final Enquiry enquiry; // Enquiry, View
    private final View enquiryView;

    /**
     * The order of steps matters: the sub-block tree must be complete before the Enquiry is rooted
     * at the master, and the view must exist before any builder call installs criteria, components
     * or menu items on it.
     */
    public MATIB() {
        // Lines and trace are attached directly under the master as siblings, not nested in each
        // other.
        matibmasBlock.addSubBlock(matiblineBlock); // Create a dependency tree structure.
        matibmasBlock.addSubBlock(documentTraceBlock); // Create a dependency tree structure.
        enquiry = new Enquiry(matibmasBlock);
        enquiry.addValueContext(applicationHome);
        // Only costPrice and trnCostPrice are tied to privileges, COSTPRICE and TRNCOSTPRICE; no
        // other field is registered here.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        enquiry.setSecurityControl(securityControl);
        // This one config object is reused by the view builder, the copy action and the import
        // action.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Search style 1 is fixed, and the control for switching to another style is hidden.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        //Build Preload Item 
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        // Settings for this screen are looked up under the app code MATIBN rather than the class
        // name, so DEFDATE is read through a home variable whose app code is set to MATIBN.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("MATIBN");
        // Location is preset to equal the home location. The docId, description and remark items
        // only set a LIKE keyword and carry no value.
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
        // DEFDATE picks the default date filter: A gives docDate on or after today, B gives
        // docDate on or before today, and C gives BETWEEN today and today, which means today only.
        // Any other value, null included, adds no date item, because the literal is the receiver
        // of equals.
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
            // BETWEEN takes two values, added in order as lower bound then upper bound; here both
            // are today's date.
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        // Multi-selection is turned on for the master block only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, matibmasBlock, true);
        // Document Stand-alone Function Group
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Standard function 0 is always switched off. Function 1 stays on only when the MATIBN
        // COPY setting is exactly Y, and in that case a CopyFromMatirbAction is added.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        if ("Y".equals(BusinessUtility.getAppSetting("MATIBN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1))) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromMatirbAction(enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, matibmasBlock, documentStandardFunctionPanel);
        // Document Transition Function Group
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        
        // The transition group is built from indexes 0 to 3 and 11 to 13, and its actions are
        // installed as menu items on the master block.
        EnquiryViewBuilder.installMenuItem(enquiryView, matibmasBlock, documentTransitionFunctionGroup.getActions());
        //Import
        EnquiryViewBuilder.installComponent(enquiryView, matiblineBlock, new PushImportDocumentLineAction(enquiryView, matibmasBlock, appConfig, "MATIBMAS", matibmasBlock, matiblineBlock));
        
        // The import action above sits on the line block but is given the MATIBMAS code together
        // with both the master and line blocks. The stock quantity and view-source actions are
        // each created once and installed both as a component and as a menu item, so the two
        // places share one Action object.
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, matiblineBlock);
        // View Source Action
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, matiblineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        // Trace rows name their source app with the srcAppCode field, while lines use srcCode;
        // both pass srcRecKey and srcLocId.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        
        EnquiryViewBuilder.installComponent(enquiryView, matiblineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, matiblineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, matiblineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, matiblineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        
        // The docId criteria reformer is installed last, after the preloaded criteria have been
        // set on the view.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

}
