/*
 * Assembles the work-order enquiry screen: a header block over Womas rows with two child blocks,
 * Womat material lines and DocumentTrace history. Each create method configures one block with
 * display transforms, pick lists, automators, validators or read-only fields. The field
 * initializers run these methods, and the constructor then links the children under the header,
 * wraps the header in an Enquiry and builds the view from the app config. The constructor goes on
 * to preload search criteria and to install document functions and the stock-quantity, import and
 * view-source actions. The framework reaches the result through getApplicationHome,
 * getApplicationView and getBlocks, and close cleans up the view.
 */
package com.solrolin.app.wo;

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
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Womas;
import com.bririren.pst.entity.Womat;
import com.solrolin.app.wochg.DocumentTraceDBT;
import com.solrolin.app.wochg.WomatDBT;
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

public class WO extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Header first, then the two children, matching the hierarchy the constructor builds; a fresh
     * array is returned on each call.
     */
    public Block[] getBlocks() {
        return new Block[]{womasBlock, womatBlock, documentTraceBlock};
    }

    /**
     * Returns 0 when the view cleans up and 1 when cleanup throws, after logging the error; the
     * condition argument is not used.
     */
    public int close(int condition) {
        try {
            enquiryView.cleanup();
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }

        return 0;
    }

    /**
     * Header block: it registers display transforms for the Womas fields and binds each listed
     * property name to a pick-list source. The property names are given as plain strings, so they
     * must match the Womas bean's properties exactly.
     */
    private Block createWomasBlock() {
        Block b = new Block(Womas.class, WomasDBT.class);

        b.addTransformSupport(PQMarks.EpLoc_Name());
        b.addTransformSupport(PQMarks.EpOrg_Name());
        b.addTransformSupport(PQMarks.Projmas_Name());
        b.addTransformSupport(PQMarks.EpUser_Name());
        b.addTransformSupport(PQMarks.EpEmp_Name());
        b.addTransformSupport(PQMarks.EpDept_Name());
        b.addTransformSupport(PQMarks.Routemas_Description());
        b.addTransformSupport(PQMarks.Storemas_Name());
        b.addTransformSupport(PQMarks.Stkmas_Name());
        b.addTransformSupport(PQMarks.Customer_SrcCustName());
        b.addTransformSupport(PQMarks.Stkmas_StkProdName());
        b.addTransformSupport(PQMarks.Wotype_Description());
        b.addTransformSupport(PQMarks.Stkattr1_Name());
        b.addTransformSupport(PQMarks.Stkattr2_Name());
        b.addTransformSupport(PQMarks.Stkattr3_Name());
        b.addTransformSupport(PQMarks.Stkattr4_Name());
        b.addTransformSupport(PQMarks.Stkattr5_Name());
        b.addTransformSupport(PQMarks.EpCity_DcityName());
        b.addTransformSupport(PQMarks.EpCountry_DcountryName());
        b.addTransformSupport(PQMarks.EpState_DstateName());
        b.addTransformSupport(PQMarks.EpZone_DzoneName());
        b.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        b.addTransformSupport(SystemConstantMarks.Womas_StatusFlg());
        b.addTransformSupport(SystemConstantMarks.Womas_SubStatus());
        b.addTransformSupport(SystemConstantMarks.Womas_WoType());

        b.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        b.registerLOVBean("orgId", LOVBeanMarks.ORG());
        b.registerLOVBean("userId", LOVBeanMarks.USER());
        b.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        b.registerLOVBean("empId", LOVBeanMarks.EMP());
        b.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        // Several properties share one list: userId, createUserId and lastupdateUserId all use
        // USER, and stkId and stkIdProd both use ITEMMAS.
        b.registerLOVBean("createUserId", LOVBeanMarks.USER());
        b.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        b.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());
        b.registerLOVBean("routeId", LOVBeanMarks.ROUTE());
        b.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        b.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        b.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        b.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        b.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        b.registerLOVBean("srcAppCode", LOVBeanMarks.EPAPPCHARSET());
        b.registerLOVBean("srcCustId", LOVBeanMarks.CUSTOMER());
        b.registerLOVBean("stkIdProd", LOVBeanMarks.ITEMMAS());
        b.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        b.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        b.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
        b.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
        b.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
        b.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
        b.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());

        return b;
    }

    /**
     * Material-line block. New lines take their defaults from WomatDefaultsApplier, which reads
     * applicationHome here. Field initializers run in source order, so the applicationHome field
     * must stay declared above womatBlock; otherwise this call would see null.
     */
    private Block createWomatBlock() {
        Block b = new Block(Womat.class, WomatDBT.class);

        b.setDefaultsApplier(new WomatDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        b.addTransformSupport(PQMarks.Stkmas_StkMatName());
        b.addTransformSupport(PQMarks.Storemas_Name());
        b.addTransformSupport(PQMarks.StkmasAttr1_Name());
        b.addTransformSupport(PQMarks.StkmasAttr2_Name());
        b.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        b.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        b.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        b.addTransformSupport(PQMarks.Optmas_Description());
        b.addTransformSupport(PQMarks.Stkuom_Name());

        // Sets up a transform support pool from TmpQtydtl with the ten listed names, from the
        // stock quantities through lineMsg and colorMap.
        b.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty",
                    "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap"}));

        b.addTransformSupport(SystemConstantMarks.Womat_LineType());
        b.addTransformSupport(SystemConstantMarks._BulkFlg());
        b.addTransformSupport(SystemConstantMarks._ChkFlg());

        // StkIdMatAutomator is added before the UOM and attribute automators. It fills uomId,
        // lineType, name, model and the five stkattr ids from the STKMAS row for stkIdMat.
        b.addAutomator(new StkIdMatAutomator());
        b.addAutomator(AutomatorMarks.UomAutomator());
        b.addAutomator(AutomatorMarks.Stkattr1Automator());
        b.addAutomator(AutomatorMarks.Stkattr2Automator());
        b.addAutomator(AutomatorMarks.Stkattr3Automator());
        b.addAutomator(AutomatorMarks.Stkattr4Automator());
        b.addAutomator(AutomatorMarks.Stkattr5Automator());

        // stkIdMat and lineType are required here. Example: a line whose stock id matched no
        // STKMAS row has lineType left null by StkIdMatAutomator, so it fails the lineType check.
        b.addValidator(new NotNullValidator("stkIdMat", 2));
        b.addValidator(new NotNullValidator("lineType", 2));
        b.addValidator(new NotNullValidator("matQty", 2));
        b.addValidator(new NotNullValidator("shrinkQty", 2));
        b.addValidator(new NotNullValidator("adjQty", 2));
        b.addValidator(new NotNullValidator("overIssueRate", 2));
        b.addValidator(new NotNullValidator("issueQty", 2));
        b.addValidator(new NotNullValidator("returnQty", 2));
        b.addValidator(new NotNullValidator("matirQty", 2));
        // The foreign checks relate line fields to master entities. The array forms pass several
        // field names together, such as orgId with optId for Optmas, or stkId with stkattr1 for
        // StkmasAttr1.
        b.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkIdMat", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        b.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        b.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));

        // The five attribute ids are registered read-only, so within this class the only shown
        // writer for them is StkIdMatAutomator copying them from STKMAS.
        b.registerReadOnlyFieldName("matNo");
        b.registerReadOnlyFieldName("adjQty");
        b.registerReadOnlyFieldName("issueQty");
        b.registerReadOnlyFieldName("returnQty");
        b.registerReadOnlyFieldName("matirQty");
        b.registerReadOnlyFieldName("stkattr1Id");
        b.registerReadOnlyFieldName("stkattr2Id");
        b.registerReadOnlyFieldName("stkattr3Id");
        b.registerReadOnlyFieldName("stkattr4Id");
        b.registerReadOnlyFieldName("stkattr5Id");

        return b;
    }
    
    /**
     * The trace block gets transforms only, for source app name, user name, action type and status
     * flag; it has no validators, automators or pick lists.
     */
    private Block createDocumentTraceBlock() {
        Block result = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        
        result.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        result.addTransformSupport(PQMarks.EpUser_Name());
        result.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        result.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        
        return result;
    }

    private static final Log LOG = LogFactory.getLog(WO.class);
    /**
     * Built from the session charset, location, organisation and user held in EpbSharedObjects.
     * The womat defaults applier, the enquiry's value context, the location criterion and the
     * DEFDATE lookup all read this one instance.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(WO.class.getSimpleName(), EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * These initializers run in this order before the constructor body, so all three blocks
     * already exist when the constructor links them.
     */
    private final Block womasBlock = createWomasBlock();
    private final Block womatBlock = createWomatBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Order matters here: the sub-blocks are attached before the Enquiry and view are built from
     * womasBlock, and the view must exist before criteria, components and menu items can be
     * installed on it.
     */
    public WO() {
        womasBlock.addSubBlock(womatBlock);
        womasBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(womasBlock);
        enquiry.addValueContext(applicationHome);
        enquiry.setSecurityControl(new DefaultSecurityControl());
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        // A separate ApplicationHomeVariable over applicationHome whose home app code is set to
        // WON; it is used only for the DEFDATE lookup below.
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        
        modifiedApplicationHomeVariable.setHomeAppCode("WON");
        
        {
            // The location criterion is pre-filled with the session location under equality.
            final CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
            
            locIdCriteriaItem.setKeyWord("=");
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(locIdCriteriaItem);
        }
        //Doc ID
        {
            // docId, description and remark get LIKE criteria with no value, leaving the pattern
            // for the user to supply.
            CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
            docIdCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(docIdCriteriaItem);
        }

        //Description
        {
            CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
            descriptionCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(descriptionCriteriaItem);
        }

        //Remark
        {
            CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
            remarkCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(remarkCriteriaItem);
        }
        
        //Date
        {
            // DEFDATE chooses the default date filter. A gives docDate >= today, B gives docDate
            // <= today, and C gives BETWEEN today and today, which selects only today. Any other
            // value, including null, adds no date criterion, since each test calls equals on the
            // literal.
            final String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
            
            if("A".equals(defdateAppSetting)) {
                final CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
                
                docDateCriteriaItem.setKeyWord(">=");
                docDateCriteriaItem.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            }
            else if("B".equals(defdateAppSetting)) {
                final CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
                
                docDateCriteriaItem.setKeyWord("<=");
                docDateCriteriaItem.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            }
            else if("C".equals(defdateAppSetting)) {
                final CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
                
                docDateCriteriaItem.setKeyWord(" BETWEEN ");
                docDateCriteriaItem.addValue(BusinessUtility.today());
                docDateCriteriaItem.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            }
        }
        
        // The finished set is handed to the view first and emptied only afterwards, so the order
        // of these two calls must not be swapped.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, womasBlock, true);

        // Function 1 of the standard panel is switched off before the panel is installed on the
        // header block.
        DocumentStandardFunctionPanel womasSF = new DocumentStandardFunctionPanel(enquiryView);
        womasSF.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, womasBlock, womasSF);
        DocumentTransitionFunctionGroup wotransFunctions = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0,
            1, 2, 3, 4,
            5, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, womasBlock, wotransFunctions.getActions());
        // The import action is mounted on womatBlock and receives the header and line blocks
        // together with the WOMAS code and the app config.
        EnquiryViewBuilder.installComponent(enquiryView, womatBlock, new PushImportDocumentLineAction(enquiryView, womasBlock, appConfig, "WOMAS", womasBlock, womatBlock));
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());

        // The header block and the line block each get their own StockQuantityAction, installed
        // both as a component and as a menu item on that block. The trace block instead gets
        // ViewSourceAction, which is given the srcAppCode, srcRecKey and srcLocId property names.
        Action stockQtyBlk0 = new StockQuantityAction(enquiryView, womasBlock);
        Action stockQtyBlk1 = new StockQuantityAction(enquiryView, womatBlock);
        Action viewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        
        EnquiryViewBuilder.installComponent(enquiryView, womasBlock, stockQtyBlk0);
        EnquiryViewBuilder.installComponent(enquiryView, womatBlock, stockQtyBlk1);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, womasBlock, new Action[] {stockQtyBlk0});
        EnquiryViewBuilder.installMenuItem(enquiryView, womatBlock, new Action[] {stockQtyBlk1});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] {viewSourceAction});
        
    }
}
