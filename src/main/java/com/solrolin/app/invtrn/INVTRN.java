/*
 * Builds a read-only enquiry screen over inventory transfer documents, with one master block of
 * headers, one block of their lines and one block of document trace records. The constructor wires
 * the blocks into an Enquiry, attaches field-level privilege codes, and builds the view from the
 * loaded app configuration. It then preloads search criteria, partly driven by the INVTRNN
 * "DEFDATE" setting, and installs document actions and menu items on the view. The three create
 * methods configure each block's name lookups, pick lists, calculators, automators, validators and
 * read-only fields. The accessor methods then expose the home, view and blocks to the framework,
 * and close() releases the view.
 */
package com.solrolin.app.invtrn;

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
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.Invtrnline;
import com.bririren.pst.entity.Invtrnmas;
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
import com.bririren.pst.entity.Stkuom;
import com.solrolin.app.invtrnn.InvtrnlineDBT;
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
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The instance fields declared at the bottom run before the constructor body, in textual order:
 * applicationHome first, then the three blocks. So every block already exists when the constructor
 * links them, and createInvtrnmasBlock and the others must not rely on enquiry or enquiryView,
 * which are still null at that point.
 */
public class INVTRN extends AbstractApplication {

    /**
     * The steps follow a fixed order: link blocks, create the Enquiry and its security, build the
     * view, and only then install criteria, components and menu items, because every install call
     * needs enquiryView.
     */
    public INVTRN() {
        // The line and trace blocks are attached as children before the Enquiry is created from
        // the master block, so the hierarchy is complete when the Enquiry receives it.
        invtrnmasBlock.addSubBlock(invtrnlineBlock);
        invtrnmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(invtrnmasBlock);
        enquiry.addValueContext(applicationHome);
        // Each registration maps a field name to a privilege code, and several fields share one
        // code. For example, grantTotal, discNum, discChr and netPrice all depend on NETPRICE, and
        // trnPrice and trnCostPrice both depend on TRNCOSTPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("grantTotal", "NETPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("trnPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        enquiry.setSecurityControl(securityControl);

        // The same configuration object is reused below by the view builder, the copy action and
        // the push-import action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);

        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // Only locId gets a preset value, the user's home location. docId, ourRef and remark get
        // just their comparison keyword, so they appear as empty LIKE fields.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem ci;

        ci = new CriteriaItem("locId", String.class);
        ci.setKeyWord("=");
        ci.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(ci);

        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);

        ci = new CriteriaItem("ourRef", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);

        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);

        // The date default is read from the INVTRNN application's settings, not this one's. The
        // home variable is built from applicationHome and then has its app code switched to
        // INVTRNN before the lookup.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("INVTRNN");
        String defdateFlg = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // "A" yields docDate >= today and "B" yields docDate <= today. "C" yields a BETWEEN whose
        // two values are both today, which matches documents dated today only. Any other value,
        // including null, adds no date criterion at all.
        if ("A".equals(defdateFlg)) {
            ci = new CriteriaItem("docDate", java.util.Date.class);
            ci.setKeyWord(">=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        } else if ("B".equals(defdateFlg)) {
            ci = new CriteriaItem("docDate", java.util.Date.class);
            ci.setKeyWord("<=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        } else if ("C".equals(defdateFlg)) {
            ci = new CriteriaItem("docDate", java.util.Date.class);
            ci.setKeyWord(" BETWEEN ");
            ci.addValue(BusinessUtility.today());
            ci.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        }

        // The set is handed to the view builder and cleared right after it.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Multi-selection is enabled on the master block only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, invtrnmasBlock, true);

        // Document Standard Function
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);

        // Copy Document
        if ("Y".equals(BusinessUtility.getAppSetting("INVTRNN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1))) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvtrnrAction(enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        // The panel is installed on the master block after the copy decision, so its final state
        // is what gets shown.
        EnquiryViewBuilder.installComponent(enquiryView, invtrnmasBlock, documentStandardFunctionPanel);
        // end

        // Document Transition Function
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
            0, 1, 2, 3, 11, 12, 13});
        // The transition group is created for the listed function indices, and its actions become
        // menu items on the master block.
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrnmasBlock, documentTransitionFunctionGroup.getActions());
        // end


        EnquiryViewBuilder.installComponent(enquiryView, invtrnlineBlock, new PushImportDocumentLineAction(enquiryView, invtrnmasBlock, appConfig, "INVTRNMAS", invtrnmasBlock, invtrnlineBlock));

        // stock quantity action for INVTRN
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, invtrnlineBlock);
        // view source action for INVTRN
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, invtrnlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        // Each Action instance is installed both as a block component and as a menu item, so the
        // button and the menu entry share one Swing Action object and its enabled state.
        EnquiryViewBuilder.installComponent(enquiryView, invtrnlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, invtrnlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrnlineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrnlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        // The DocId criteria reformer is installed last, after all criteria and components are in
        // place.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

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
        return new Block[]{invtrnmasBlock, invtrnlineBlock, documentTraceBlock};
    }

    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }

        return 0;
    }

    /**
     * The master block pairs the Invtrnmas bean with InvtrnmasDBT. It registers name transforms
     * for codes such as location, store, department and project, status and print flags, pick
     * lists for the ID fields and ten analysis codes, and header totals.
     */
    private Block createInvtrnmasBlock() {
        Block block;
        block = new Block(Invtrnmas.class, InvtrnmasDBT.class);

        // Transform Support
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Invtrntype_Name());
        block.addTransformSupport(PQMarks.EpLoc_RefLocName());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Invtrnmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());

        // LOV Bean
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId1", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("storeId2", LOVBeanMarks.STOREVIEWDOC());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPE());
        block.registerLOVBean("refLocId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPALL());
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

        // Calculators
        block.addCalculator(CalculatorMarks.InvDocGrandTotal());
        block.addCalculator(CalculatorMarks.InvDocTotalQty());
        block.addCalculator(CalculatorMarks.InvDocTotalVolumn());
        block.addCalculator(CalculatorMarks.InvDocTotalWeight());
        block.addCalculator(CalculatorMarks.InvDocTotalRetail());

        return block;
    }

    /**
     * The line block pairs Invtrnline with InvtrnlineDBT. New lines are pre-filled by
     * InvtrnlineDefaultsApplier before the automators, validators and read-only rules apply.
     */
    private Block createInvtrnlineBlock() {
        Block block;
        block = new Block(Invtrnline.class, InvtrnlineDBT.class);
        block.setDefaultsApplier(new InvtrnlineDefaultsApplier());

        // Transform Support
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        // The pool exposes the listed quantity and display values (such as atpQty, onhandQty and
        // colorMap) as transform fields on each line.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty", "myOnhandQty"}));
        block.addTransformSupport(SystemConstantMarks.Invtrnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invtrnline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());

        // Automator
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument()
        );
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument()
        );
        block.addAutomator(AutomatorMarks.Stkattr3Automator()
        );
        block.addAutomator(AutomatorMarks.Stkattr4Automator()
        );
        block.addAutomator(AutomatorMarks.Stkattr5Automator()
        );

        // Validators
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(
                new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Department, stock attribute and attribute-detail lookups match on a pair of fields, such
        // as orgId with deptId or stkId with stkattr1, rather than a single code.
        block.addValidator(
                new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(
                new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(
                new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Stkuom is checked twice: once with an extra "uom" field argument, and once on uomId
        // alone.
        block.addValidator(
                new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(
                new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(
                new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        //Read Only Field Name
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("trnPrice");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("retailNetPrice");

        return block;
    }

    /**
     * The trace block only adds name transforms for source application, user, action type and
     * status, with no pick lists or validators.
     */
    private Block createDocumentTraceBlock() {
        Block block;
        block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        // Transform Support
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());

        return block;
    }
    /**
     * This shared logger is used only by close() to record cleanup failures.
     */
    private static final Log LOG = LogFactory.getLog(INVTRN.class);

    /**
     * The home is built from the class's simple name plus the shared charset, location,
     * organisation and user. It is declared before the blocks so it exists when the constructor
     * first reads it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            INVTRN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block invtrnmasBlock = createInvtrnmasBlock();
    private final Block invtrnlineBlock = createInvtrnlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both fields are final and are assigned exactly once in the constructor.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
}
