/*
 * Sets up a searchable enquiry over documents built from three linked blocks: a master view, its
 * lines, and its document trace. Field initializers build each block through its create method
 * before the constructor body runs. The constructor can then nest the line and trace blocks under
 * the master, wrap the master in an Enquiry, and build the view from it. It goes on to add field
 * privileges, preloaded search criteria, and the components and menu items for each block. The
 * framework reaches the result through getApplicationHome, getApplicationView and getBlocks, and
 * releases it through close.
 */
package com.solrolin.app.invoutr;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.InvoutrmasView;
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
import com.bririren.pst.entity.Invoutrline;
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
import com.bririren.pst.entity.Storemas;
import com.solrolin.app.invoutrn.InvoutrlineDBT;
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

public class INVOUTR extends AbstractApplication {
    
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    @Override
    public View getApplicationView() {
        return enquiryView;
    }
    
    /**
     * A new array is built on each call, always master first, then lines, then trace; these are
     * the same block instances that the constructor nests.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{invoutrmasViewBlock, invoutrlineBlock, documentTraceBlock};
    }
    
    /**
     * Returns 0 after the view is cleaned up; any Throwable from cleanup is logged and reported as
     * 1 instead of propagating. closeCondition is not read.
     */
    @Override
    public int close(final int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
        }
        return 1;
    }
    
    /**
     * Master block over InvoutrmasView rows. Each registerLOVBean key is a property name of the
     * master bean written as a string, so renaming a property means changing its key here too. The
     * same holds for locId, which the constructor also uses as a search criterion.
     */
    private Block createInvoutrmasViewBlock() {
        Block _invoutrmasViewBlock = new Block(InvoutrmasView.class, InvoutrmasViewDBT.class);
        _invoutrmasViewBlock.addTransformSupport(PQMarks.EpLoc_Name());
        _invoutrmasViewBlock.addTransformSupport(PQMarks.EpOrg_Name());
        _invoutrmasViewBlock.addTransformSupport(PQMarks.EpUser_Name());
        _invoutrmasViewBlock.addTransformSupport(PQMarks.EpDept_Name());
        _invoutrmasViewBlock.addTransformSupport(PQMarks.EpEmp_Name());
        _invoutrmasViewBlock.addTransformSupport(PQMarks.Projmas_Name());
        _invoutrmasViewBlock.addTransformSupport(PQMarks.Storemas_Name());
        _invoutrmasViewBlock.addTransformSupport(PQMarks.Mlvessel_Name());
        _invoutrmasViewBlock.addTransformSupport(PQMarks.Marking_Name());
        _invoutrmasViewBlock.addTransformSupport(PQMarks.Invmove_Name());
        _invoutrmasViewBlock.addTransformSupport(PQMarks.Customer_Name());
        _invoutrmasViewBlock.addTransformSupport(PQMarks.Supplier_Name());
        _invoutrmasViewBlock.addTransformSupport(SystemConstantMarks.Invoutmas_StatusFlg());
        _invoutrmasViewBlock.addTransformSupport(SystemConstantMarks._PrintFlg());
        _invoutrmasViewBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        _invoutrmasViewBlock.registerLOVBean("userId", LOVBeanMarks.USER());
        _invoutrmasViewBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        _invoutrmasViewBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        _invoutrmasViewBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        _invoutrmasViewBlock.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
        _invoutrmasViewBlock.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        _invoutrmasViewBlock.registerLOVBean("marking", LOVBeanMarks.MARKING());
        _invoutrmasViewBlock.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVE());
        _invoutrmasViewBlock.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        _invoutrmasViewBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        _invoutrmasViewBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        _invoutrmasViewBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        _invoutrmasViewBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        _invoutrmasViewBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        _invoutrmasViewBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        _invoutrmasViewBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        _invoutrmasViewBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        _invoutrmasViewBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        _invoutrmasViewBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        _invoutrmasViewBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // Calculators are registered only on the master; the line block gets none, so the five
        // document totals live at this level.
        _invoutrmasViewBlock.addCalculator(CalculatorMarks.InvDocGrandTotal());
        _invoutrmasViewBlock.addCalculator(CalculatorMarks.InvDocTotalQty());
        _invoutrmasViewBlock.addCalculator(CalculatorMarks.InvDocTotalVolumn());
        _invoutrmasViewBlock.addCalculator(CalculatorMarks.InvDocTotalWeight());
        _invoutrmasViewBlock.addCalculator(CalculatorMarks.InvDocTotalRetail());
        _invoutrmasViewBlock.setColorSwitch(new InvoutrmasViewColorSwitch());
        return _invoutrmasViewBlock;
    }
    
    private Block createInvoutrlineBlock() {
        Block _invoutrlineBlock = new Block(Invoutrline.class, InvoutrlineDBT.class);
        // New lines start with values from InvoutrlineDefaultsApplier, which fills uomQty, stkQty,
        // listPrice, netPrice and unitWeight, the same fields the NotNullValidators below require
        // to be present.
        _invoutrlineBlock.setDefaultsApplier(new InvoutrlineDefaultsApplier());
        _invoutrlineBlock.addTransformSupport(PQMarks.Projmas_Name());
        _invoutrlineBlock.addTransformSupport(PQMarks.EpDept_Name());
        _invoutrlineBlock.addTransformSupport(PQMarks.Storemas_Name());
        _invoutrlineBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        _invoutrlineBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        _invoutrlineBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        _invoutrlineBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        _invoutrlineBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        _invoutrlineBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        _invoutrlineBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        _invoutrlineBlock.addTransformSupport(PQMarks.Assortment_Name());
        _invoutrlineBlock.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        // The pool is handed eleven extra per-line field names as plain strings, from atpQty
        // through packQty, so a typo here is not caught at compile time.
        _invoutrlineBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
            "atpQty",
            "atdQty",
            "onhandQty",
            "incomingQty",
            "docReservedQty",
            "docLocatedQty",
            "docBackorderQty",
            "inqcQty",
            "lineMsg",
            "colorMap",
            "packQty"
        }));
        _invoutrlineBlock.addTransformSupport(SystemConstantMarks.Invoutrline_LineType());
        _invoutrlineBlock.addTransformSupport(SystemConstantMarks.Invoutrline_UnitWeightUom());
        _invoutrlineBlock.addTransformSupport(SystemConstantMarks._CompleteFlg());
        _invoutrlineBlock.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        _invoutrlineBlock.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        _invoutrlineBlock.addAutomator(AutomatorMarks.ListPriceAutomator());
        _invoutrlineBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        _invoutrlineBlock.addAutomator(AutomatorMarks.NetPriceAutomator());
        _invoutrlineBlock.addAutomator(AutomatorMarks.UomRatioAutomator());
        _invoutrlineBlock.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        _invoutrlineBlock.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        _invoutrlineBlock.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        _invoutrlineBlock.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        _invoutrlineBlock.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        _invoutrlineBlock.addAutomator(AutomatorMarks.Stkattr3Automator());
        _invoutrlineBlock.addAutomator(AutomatorMarks.Stkattr4Automator());
        _invoutrlineBlock.addAutomator(AutomatorMarks.Stkattr5Automator());
        _invoutrlineBlock.addAutomator(AutomatorMarks.UomQtyAutomator());
        _invoutrlineBlock.addAutomator(AutomatorMarks.StkQtyAutomator());
        _invoutrlineBlock.addAutomator(AutomatorMarks.DiscNumAutomator());
        // Every validator in this block receives the same trailing argument 2.
        _invoutrlineBlock.addValidator(new NotNullValidator("uomQty", 2));
        _invoutrlineBlock.addValidator(new NotNullValidator("stkQty", 2));
        _invoutrlineBlock.addValidator(new NotNullValidator("listPrice", 2));
        _invoutrlineBlock.addValidator(new NotNullValidator("discNum", 2));
        _invoutrlineBlock.addValidator(new NotNullValidator("netPrice", 2));
        _invoutrlineBlock.addValidator(new NotNullValidator("unitWeight", 2));
        // Where a String array is passed instead of a single name, the fields are checked together
        // against the entity. For example, orgId and deptId must jointly match an EpDept row, and
        // stkId with stkattr1 must jointly match StkmasAttr1.
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is validated twice: once with uomId paired with the second name uom, and once
        // with uomId alone.
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{
            "orgId",
            "deptId"
        }, 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{
            "stkId",
            "stkattr1"
        }, 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{
            "stkId",
            "stkattr2"
        }, 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{
            "stkattr3Id",
            "stkattr3"
        }, 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{
            "stkattr4Id",
            "stkattr4"
        }, 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{
            "stkattr5Id",
            "stkattr5"
        }, 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        _invoutrlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // stkQty is both required by a NotNullValidator above and registered read-only, so its
        // value has to come from the defaults applier or the block's automators rather than from
        // typing.
        _invoutrlineBlock.registerReadOnlyFieldName("uomId");
        _invoutrlineBlock.registerReadOnlyFieldName("uomRatio");
        _invoutrlineBlock.registerReadOnlyFieldName("stkQty");
        _invoutrlineBlock.registerReadOnlyFieldName("completeQty");
        _invoutrlineBlock.registerReadOnlyFieldName("completeFlg");
        _invoutrlineBlock.registerReadOnlyFieldName("invoutQty");
        _invoutrlineBlock.registerReadOnlyFieldName("stkattr1Id");
        _invoutrlineBlock.registerReadOnlyFieldName("stkattr2Id");
        _invoutrlineBlock.registerReadOnlyFieldName("stkattr3Id");
        _invoutrlineBlock.registerReadOnlyFieldName("stkattr4Id");
        _invoutrlineBlock.registerReadOnlyFieldName("stkattr5Id");
        _invoutrlineBlock.registerReadOnlyFieldName("timeStamp");
        _invoutrlineBlock.registerReadOnlyFieldName("pickQty");
        _invoutrlineBlock.registerReadOnlyFieldName("invoutpQty");
        _invoutrlineBlock.registerReadOnlyFieldName("pbCode");
        _invoutrlineBlock.registerReadOnlyFieldName("pbPrice");
        _invoutrlineBlock.registerReadOnlyFieldName("packlistQty");
        _invoutrlineBlock.registerReadOnlyFieldName("retailNetPrice");
        return _invoutrlineBlock;
    }
    
    /**
     * The trace block carries only transform supports, with no validators, LOV beans or
     * automators; the constructor later gives it one ViewSourceAction.
     */
    private Block createDocumentTraceBlock() {
        Block _blockDocumentTraceBlock = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        _blockDocumentTraceBlock.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        _blockDocumentTraceBlock.addTransformSupport(PQMarks.EpUser_Name());
        _blockDocumentTraceBlock.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        _blockDocumentTraceBlock.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return _blockDocumentTraceBlock;
    }
    private static final Log LOG = LogFactory.getLog(INVOUTR.class);
    /**
     * Built once from the shared session charset, location, organisation and user. Its location
     * seeds the locId criterion, and it becomes the enquiry's value context.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(INVOUTR.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Instance field initializers run in textual order before the constructor body, so all three
     * blocks exist when the constructor links them. The create methods read no other instance
     * field, so their order among themselves does not matter.
     */
    private final Block invoutrmasViewBlock = createInvoutrmasViewBlock();
    private final Block invoutrlineBlock = createInvoutrlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both final fields are assigned once in the constructor, the enquiry before the view that is
     * built from it.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
    
    public INVOUTR() {
        // The line and trace blocks become children of the master before the Enquiry wraps the
        // master below.
        invoutrmasViewBlock.addSubBlock(invoutrlineBlock);
        invoutrmasViewBlock.addSubBlock(documentTraceBlock);
        // Preparing Enquiry
        enquiry = new Enquiry(invoutrmasViewBlock);
        enquiry.addValueContext(applicationHome);
        // Each call maps a field name to a privilege code, and several fields share one code.
        // grantTotal, discNum, discChr and netPrice all fall under NETPRICE, pbPrice joins
        // listPrice under LISTPRICE, and totalRetail and retailNetPrice share RETAILPRICE. The key
        // grantTotal is used exactly as spelled.
        DefaultSecurityControl dsc = new DefaultSecurityControl();
        dsc.registerPrivilege("grantTotal", "NETPRICE");
        dsc.registerPrivilege("costPrice", "COSTPRICE");
        dsc.registerPrivilege("listPrice", "LISTPRICE");
        dsc.registerPrivilege("discNum", "NETPRICE");
        dsc.registerPrivilege("discChr", "NETPRICE");
        dsc.registerPrivilege("netPrice", "NETPRICE");
        dsc.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        dsc.registerPrivilege("pbPrice", "LISTPRICE");
        dsc.registerPrivilege("totalRetail", "RETAILPRICE");
        dsc.registerPrivilege("retailNetPrice", "RETAILPRICE");
        enquiry.setSecurityControl(dsc);
        // The config is loaded once and reused: it builds the view here and is passed again to the
        // import action installed further down.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // The search style is fixed to 1, and the control for switching styles is hidden, so users
        // cannot change it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // locId is preset to the session location with "=", while docId, ourRef and remark get a
        // LIKE operator but no value, leaving the text for the user to enter.
        Set<CriteriaItem> _preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem _ci;
        _ci = new CriteriaItem("locId", String.class);
        _ci.setKeyWord("=");
        _ci.setValue(applicationHome.getLocId());
        _preloadedCriteriaItems.add(_ci);
        _ci = new CriteriaItem("docId", String.class);
        _ci.setKeyWord(" LIKE ");
        _preloadedCriteriaItems.add(_ci);
        _ci = new CriteriaItem("ourRef", String.class);
        _ci.setKeyWord(" LIKE ");
        _preloadedCriteriaItems.add(_ci);
        _ci = new CriteriaItem("remark", String.class);
        _ci.setKeyWord(" LIKE ");
        _preloadedCriteriaItems.add(_ci);
        //Application Setting Query
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode("INVOUTRN");
        // DEFDATE is read under the home app code INVOUTRN rather than this class's own name, so
        // the default date filter follows that application's setting.
        String defDateSetting = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "DEFDATE");
        // "A" yields docDate >= today and "B" yields docDate <= today. "C" yields BETWEEN today
        // and today, so only documents dated today match. Any other value, including null, adds no
        // date criterion, because equals is called on the literal and never on the possibly null
        // setting.
        if ("A".equals(defDateSetting)) {
            _ci = new CriteriaItem("docDate", java.util.Date.class);
            _ci.setKeyWord(">=");
            _ci.setValue(BusinessUtility.today());
            _preloadedCriteriaItems.add(_ci);
        } else
            if ("B".equals(defDateSetting)) {
            _ci = new CriteriaItem("docDate", java.util.Date.class);
            _ci.setKeyWord("<=");
            _ci.setValue(BusinessUtility.today());
            _preloadedCriteriaItems.add(_ci);
        } else
            if ("C".equals(defDateSetting)) {
            _ci = new CriteriaItem("docDate", java.util.Date.class);
            _ci.setKeyWord(" BETWEEN ");
            _ci.addValue(BusinessUtility.today());
            _ci.addValue(BusinessUtility.today());
            _preloadedCriteriaItems.add(_ci);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, _preloadedCriteriaItems);
        _preloadedCriteriaItems.clear();
        // Multiple master rows can be selected at once in the view.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, invoutrmasViewBlock, true);
        // Installing function components
        DocumentStandardFunctionPanel _panelDocumentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // The standard document panel is installed with function 1 switched off.
        _panelDocumentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, invoutrmasViewBlock, _panelDocumentStandardFunctionPanel);
        // document transition function codes to offer
        DocumentTransitionFunctionGroup _transitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
            0,
            1,
            2,
            3,
            4,
            5,
            12,
            13,
            11
        });
        // The transition group was given its function codes in the order 0 to 5, then 12, 13, 11.
        // Its actions go into the master block's menu.
        EnquiryViewBuilder.installMenuItem(enquiryView, invoutrmasViewBlock, _transitionFunctionGroup.getActions());
        // The import action is installed on the line block. It receives the master block in two
        // argument positions, the loaded config, the code INVOUTRMAS, and the line block last.
        EnquiryViewBuilder.installComponent(enquiryView, invoutrlineBlock, new PushImportDocumentLineAction(enquiryView, invoutrmasViewBlock, appConfig, "INVOUTRMAS", invoutrmasViewBlock, invoutrlineBlock));
        // One StockQuantityAction instance is installed both as a line-block component and as that
        // block's only menu item, so both trigger the same object.
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, invoutrlineBlock);
        // ViewSourceAction is given the trace field names srcAppCode, srcRecKey and srcLocId,
        // which must match DocumentTrace's properties as written. Like the stock action, the same
        // instance backs both the component and the menu item.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, invoutrlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, invoutrlineBlock, new Action[] {stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] {viewSourceActionForDocTrace});
        // The doc id criteria reformer is installed last, after all criteria, components and menu
        // items are in place.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
