/*
 * Sets up an enquiry screen over Jobattrmas master records, with two sub-blocks: Jobattrline lines
 * and DocumentTrace rows. Field initializers run in declaration order and create the bundle, the
 * application home and the three unlinked blocks. The constructor then attaches the sub-blocks to
 * the master, wraps the master in an Enquiry whose value context is the application home, and
 * builds the view from the loaded app config. Next it seeds the search criteria, with a date
 * criterion chosen by the DEFDATE setting. Last it installs the function panel, the transition
 * menu and the actions for each block on that view. close releases the view, and getBlocks reports
 * the master block first.
 */
package com.solrolin.app.jobattr;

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
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.Jobattrline;
import com.bririren.pst.entity.Jobattrmas;
import com.bririren.pst.entity.Projmas;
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
import com.solrolin.app.itemcode.DocumentTraceDBT;
import com.solrolin.app.jobattrn.JobattrlineDBT;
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

public class JOBATTR  extends AbstractApplication {


    /**
     * Returns the home built once at construction from the shared session values; the constructor
     * also passes this same object to the Enquiry as its value context.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Builds a new array on each call, holding the master block followed by its two sub-blocks in
     * the order the constructor attached them.
     */
    public Block[] getBlocks() {
        return new Block[] {
                jobattrmasBlock,
                jobattrlineBlock,
                documentTraceBlock
        };
    }

    /**
     * closeCondition is not read. The method returns 0 after the view is cleaned up, or logs any
     * Throwable and returns 1, so callers get a status code instead of an exception.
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
     * The master block gets name transforms for its code fields and the status flag, LOV beans for
     * its lookup fields (including the ten analysis ids), and a calculator over totalQty.
     */
    private Block createJobattrmasBlock() {
        Block block = new Block(Jobattrmas.class, JobattrmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(SystemConstantMarks.Jobattrmas_StatusFlg());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        // userId is registered with the USER LOV bean for a second time here, with the same bean
        // as the earlier line.
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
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
        // Reads the bundle field while field initializers are still running. Java runs those
        // initializers in textual order, so bundle must stay declared above the block fields, or
        // it is still null here.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty", bundle.getString("CALCULATOR_TOTAL_QTY")));

        return block;
    }

    /**
     * The line block gets the defaults applier, name transforms for both the from-side and the
     * to-side attribute fields, automators, validators and read-only fields. Framework automators
     * from AutomatorMarks come first, then this package's To* automators for the to-side fields.
     */
    private Block createJobattrlineBlock() {
        Block block = new Block(Jobattrline.class, JobattrlineDBT.class);
        block.setDefaultsApplier(new JobattrlineDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_ToStkattr1Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_ToStkattr2Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_ToStkattr3Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_ToStkattr4Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_ToStkattr5Name());
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        block.addAutomator(new ToPluIdAutomator());
        block.addAutomator(new ToStkattr1Automator());
        block.addAutomator(new ToStkattr2Automator());
        block.addAutomator(new ToStkattr3Automator());
        block.addAutomator(new ToStkattr4Automator());
        block.addAutomator(new ToStkattr5Automator());
        // stkQty and costPrice are also registered read-only below, so users cannot type them.
        // JobattrlineDefaultsApplier seeds them with 1 and 0, so a new line meets these not-null
        // checks from the start.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
        // Each validator pairs line fields with an entity class. Where more than one field is
        // involved, such as orgId with deptId for EpDept, the names are passed as one array.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId",  2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] {"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] {"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] {"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] {"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] {"stkattr5Id", "stkattr5"}, 2));
        // These five repeat the StkmasAttr and Stkattr detail checks above with a second name list
        // that swaps stkattrN for toStkattrN. That list covers the to-side values which
        // ToPluIdAutomator writes.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] {"stkId", "stkattr1"}, new String[] {"stkId", "toStkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] {"stkId", "stkattr2"}, new String[] {"stkId", "toStkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] {"stkattr3Id", "stkattr3"}, new String[] {"stkattr3Id", "toStkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] {"stkattr4Id", "stkattr4"}, new String[] {"stkattr4Id", "toStkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] {"stkattr5Id", "stkattr5"}, new String[] {"stkattr5Id", "toStkattr5"}, 2));
        // The attribute id fields are checked against Stkattr1 to Stkattr5 by themselves, and all
        // five are registered read-only just below.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // Users cannot edit the fields registered here. costPrice and trnCostPrice are also tied
        // to privileges in the constructor.
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("createUserId");
        block.registerReadOnlyFieldName("lastupdateUserId");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("timeStamp");

        return block;
    }

    /**
     * The trace block has only name and status transforms, with no validators, LOV beans or
     * automators. ViewSourceAction later reads srcAppCode, srcRecKey and srcLocId from its rows.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());

        return block;
    }

    private static final Log LOG = LogFactory.getLog(JOBATTR.class);
    /**
     * Must stay declared before the block fields, because createJobattrmasBlock reads it during
     * field initialization.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("jobattr", BundleControl.getAppBundleControl());
    /**
     * Captures the charset, location, org and user from EpbSharedObjects once, under the simple
     * class name JOBATTR. The constructor copies this home and changes the copy's code to JOBATTRN
     * only for the DEFDATE lookup.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            JOBATTR.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Built by the factory methods in this order as separate blocks; the constructor links them
     * before the Enquiry is created.
     */
    private final Block
            jobattrmasBlock = createJobattrmasBlock(),
            jobattrlineBlock = createJobattrlineBlock(),
            documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry
            enquiry;
    private final View
            enquiryView;

    public JOBATTR() {
        // Both sub-blocks are attached before new Enquiry(jobattrmasBlock), which receives only
        // the master block.
        jobattrmasBlock.addSubBlock(jobattrlineBlock);
        jobattrmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(jobattrmasBlock);
        enquiry.addValueContext(applicationHome);
        // Ties the two cost fields to the privilege names COSTPRICE and TRNCOSTPRICE for this
        // enquiry.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        enquiry.setSecurityControl(securityControl);
        // The same appConfig feeds both the view builder and the import-line action installed
        // further down.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Fixes search style 1 and makes the control for switching search styles invisible.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // A copy of the home whose code is changed to JOBATTRN. It is used only to read DEFDATE,
        // so that setting is looked up under JOBATTRN, not under this class's own JOBATTR.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("JOBATTRN");
        // userId and locId use "=" with the current user and location, so the first search is
        // preset to them. docId, ourRef and remark get " LIKE " with no value, left open for
        // entry.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        // Worked cases: "A" adds docDate >= today, "B" adds docDate <= today, and "C" adds a
        // BETWEEN with today as both bounds, which is a one-day range. A null or any other value
        // adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            // set field docDate value = today condition ">="
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            // set field docDate value = today condition "<="
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            // set field docDate value = today condition "BETWEEN"
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        // criteria should init under EnquiryViewBuilder.setPreloadedCriteriaItems() method
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Turns on multi-selection for the master block's rows only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, jobattrmasBlock, true);

        // Functions 0 and 1 of the standard panel are switched off before the panel is installed
        // on the master block.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, jobattrmasBlock, documentStandardFunctionPanel);
        // Only the listed transition indices are offered, and their actions become menu items on
        // the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                enquiryView,
                new int[] {
                        0,
                        1,
                        2,
                        3,
                        11,
                        12,
                        13
                });
        EnquiryViewBuilder.installMenuItem(enquiryView, jobattrmasBlock, documentTransitionFunctionGroup.getActions());
        // The import action sits on the line block and receives the master and line blocks, the
        // app config and the name JOBATTRMAS.
        EnquiryViewBuilder.installComponent(enquiryView, jobattrlineBlock, new PushImportDocumentLineAction(enquiryView, jobattrmasBlock, appConfig, "JOBATTRMAS", jobattrmasBlock, jobattrlineBlock));
        // Each of these two actions is a single instance, installed both as a component and as a
        // menu item of its block.
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, jobattrlineBlock);
        // Finds the source through the trace row's srcAppCode, srcRecKey and srcLocId fields.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, jobattrlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, jobattrlineBlock, new Action[] {
                stockQuantityActionForLine
        });
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] {
                viewSourceActionForDocTrace
        });
        // Installs the reformer for docId criteria; the preloaded set already holds an empty LIKE
        // item for docId.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
