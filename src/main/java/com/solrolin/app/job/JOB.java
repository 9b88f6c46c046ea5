/*
 * Builds a read-only job enquiry screen out of three framework blocks: job headers (Jobmas), their
 * inline lines (Jobinline) and document trace rows. Field initializers create the blocks in
 * declaration order. The constructor then links the line and trace blocks under the header block,
 * wraps the header in an Enquiry with the session's ApplicationHome as value context, and builds
 * the view from the app config. It then preloads search criteria and installs panels, actions and
 * a criteria reformer. The framework reaches the result through getApplicationHome,
 * getApplicationView and getBlocks, and calls close to release the view.
 */
package com.solrolin.app.job;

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
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.Jobinline;
import com.bririren.pst.entity.Jobmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.StoremasLoc;
import com.solrolin.app.itemcode.DocumentTraceDBT;
import com.solrolin.app.jobn.JobinlineDBT;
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
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JOB
        extends AbstractApplication {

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
        // A new array is built on each call, always in the order header, lines, trace, matching
        // the master block and the two sub-blocks linked in the constructor.
        return new Block[]{jobmasBlock, jobinlineBlock, documentTraceBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Any Throwable from view cleanup is logged and reported as 1 instead of being thrown; 0
        // means the view was cleaned up without error.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    private Block createJobmasBlock() {
        // Pairs the Jobmas entity with JobmasDBT; everything registered below applies to this
        // header block only.
        Block block = new Block(Jobmas.class, JobmasDBT.class);
        /*Transform Handler Zone - Start*/
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Jobtype_Name());
        // Besides the name lookups, the header's status flag is shown through a system-constant
        // transform rather than a lookup table.
        block.addTransformSupport(SystemConstantMarks.Jobmas_StatusFlg());
        /*Transform Handler Zone - End*/
        /*LOV Bean Zone - Start*/
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        // The ten analysis fields anaId1 to anaId10 each get their own numbered list bean, so
        // field and bean numbers must stay aligned.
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
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("jobtypeId", LOVBeanMarks.JOBTYPE());
        /*LOV Bean Zone - End*/
        /*Calculator Zone - Start*/
        block.addCalculator(CalculatorMarks.FieldCalculator("totalInQty", bundle.getString("CALCULATOR_TOTAL_IN_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalOutQty", bundle.getString("CALCULATOR_TOTAL_OUT_QTY")));
        /*Calculator Zone - End*/
        return block;
    }

    private Block createJobinlineBlock() {
        // Lines reuse the entity and DBT classes from the jobn package rather than classes in this
        // package.
        Block block = new Block(Jobinline.class, JobinlineDBT.class);
        /*Defaults Applier Zone - Start*/
        block.setDefaultsApplier(new JobinlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        /*Defaults Applier Zone - End*/
        /*Transform Handler Zone - Start*/
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        // Line type and unit weight UOM are shown through system constants, matching the 'S' and
        // "Kg" values the defaults applier writes.
        block.addTransformSupport(SystemConstantMarks.Jobinline_LineType());
        block.addTransformSupport(SystemConstantMarks.Jobinline_UnitWeightUom());
        /*Transform Handler Zone - End*/
        /*Field Automator Zone - Start*/
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        /*Field Automator Zone - End*/
        /*Validator Zone - Start*/
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // Composite checks pass the field names as an array: the department is matched on orgId
        // together with deptId, and the stock attributes on the stock id or attribute id together
        // with the attribute value.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // The attribute group ids stkattr1Id to stkattr5Id are checked against their own header
        // entities, in addition to the value checks above.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        /*Validator Zone - End*/
        /*ReadOnly Field Zone - Start*/
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("createUserId");
        block.registerReadOnlyFieldName("lastupdateUserId");
        block.registerReadOnlyFieldName("trnCostPrice");
        /*ReadOnly Field Zone - End*/
        return block;
    }

    private Block createDocumentTraceBlock() {
        // The trace block only formats codes for display; it has no validators, automators or
        // defaults.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        /*Transform Handler Zone - Start*/
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        /*Transform Handler Zone - End*/
        return block;
    }
    /**
     * Static logger shared by all instances; close uses it to report cleanup failures.
     */
    private static final Log LOG = LogFactory.getLog(JOB.class);
    /**
     * Must stay above the block fields, because instance initializers run top to bottom and
     * createJobmasBlock reads bundle; declared later, it would still be null there and throw
     * NullPointerException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("job", BundleControl.getAppBundleControl());
    /*Component Zone - Start*/
    private final ApplicationHome applicationHome = new ApplicationHome(
            JOB.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Block fields are built in this order before the constructor body runs, so the constructor
     * can link them without null checks.
     */
    private final Block jobmasBlock = createJobmasBlock();
    /**
     * This declaration must remain after applicationHome's, since createJobinlineBlock hands
     * applicationHome to the defaults applier; earlier, it would be passed a null home.
     */
    private final Block jobinlineBlock = createJobinlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Final and assigned once in the constructor, because building it needs the linked blocks and
     * security control set up first.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /*Component Zone - End*/
    public JOB() {
        // The Enquiry is given only the header block, so the lines and trace blocks reach it
        // through these sub-block links.
        jobmasBlock.addSubBlock(jobinlineBlock);
        jobmasBlock.addSubBlock(documentTraceBlock);
        /*ValueContext Zone - Start*/
        enquiry = new Enquiry(jobmasBlock);

        // Registering applicationHome gives the enquiry the session's charset, location, org and
        // user ids as context values.
        enquiry.addValueContext(applicationHome);
        /*ValueContext Zone - End*/
         /*Security Control Zone - Start*/
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice","TRNCOSTPRICE");
        enquiry.setSecurityControl(securityControl);
        /*Security Control Zone - End*/
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        /*PreLoaded CriteriaItem Zone - Start*/
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // A copy of the home whose app code is switched to JOBN; it is used only for the DEFDATE
        // lookup, so that setting is read as configured for JOBN, not JOB.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("JOBN");
        // userId and locId open with "=" and the current session's user and location, so the first
        // search is limited to the user's own jobs at this location.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        // docId, ourRef and remark get the LIKE keyword but no value, so they show as empty
        // pattern fields for the user to fill.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        // DEFDATE picks the date criterion: "A" gives docDate >= today, "B" gives docDate <=
        // today, "C" gives docDate between today and today; any other value, including null, adds
        // no date criterion, since the literal's equals is called and null is never matched.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if("A".equals(defdateAppSetting)) {//Default Date
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if("C".equals(defdateAppSetting)) {
            // For "C" the two bounds are added with addValue rather than set with setValue,
            // because BETWEEN takes a lower and an upper value, both today here.
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        // The set is passed first and cleared afterwards, so the view gets every item gathered
        // above.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        /*PreLoaded CriteriaItem Zone - End*/
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, jobmasBlock, true);
        /*Component Installation Zone - Start*/
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(
                enquiryView, jobmasBlock, documentStandardFunctionPanel);
        // The transition actions are taken from a group built for a fixed list of function indices
        // and installed as menu items on the header block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                    enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(
                enquiryView, jobmasBlock,
                documentTransitionFunctionGroup.getActions());
        /*line components*/
        EnquiryViewBuilder.installComponent(
                enquiryView, jobinlineBlock,
                new PushImportDocumentLineAction(enquiryView, jobmasBlock, appConfig, "JOBMAS", jobmasBlock, jobinlineBlock));
        // Each line or trace action is created once and installed twice, as a component and as a
        // menu item, so both entry points share one Action instance.
        Action stockQuantityActionForLine = new StockQuantityAction(
                enquiryView, jobinlineBlock);
        // Line source lookup reads srcCode, srcRecKey and srcLocId from the selected line; the
        // trace version below uses srcAppCode in place of srcCode.
        Action viewSourceActionForLine = new ViewSourceAction(
                enquiryView, jobinlineBlock,
                3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(
                enquiryView, documentTraceBlock,
                3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(
                enquiryView, jobinlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(
                enquiryView, jobinlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(
                enquiryView, documentTraceBlock, viewSourceActionForDocTrace);

        EnquiryViewBuilder.installMenuItem(
                enquiryView, jobinlineBlock,
                new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(
                enquiryView, jobinlineBlock,
                new Action[]{stockQuantityActionForLine});

        EnquiryViewBuilder.installMenuItem(
                enquiryView, documentTraceBlock,
                new Action[]{viewSourceActionForDocTrace});
        /*line components*/        
        /*Component Installation Zone - End*/
        /*CriteriaReformer Zone - Start*/
        // Enquiry Criteria Reformer
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
        /*CriteriaReformer Zone - End*/       
    }
}
