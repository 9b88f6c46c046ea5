/*
 * Builds an enquiry screen over one master record type with two sub-blocks, one for lines and one
 * for document trace records. The three blocks are built by field initializers before the
 * constructor body runs. The constructor then links the blocks and wraps the master in an Enquiry.
 * It attaches field privileges and preloads search criteria from the current location and a date
 * setting. Finally it builds the View and installs function panels, actions, menu items and a
 * criteria reformer on it. close releases that view and reports 0 for success or 1 for failure.
 */
package com.solrolin.app.invtrnr;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.InvtrnrmasView;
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
import com.bririren.pst.entity.Invtrnrline;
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
import com.solrolin.app.invtrnrn.InvtrnrlineDBT;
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

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every block and the view are final fields set once during construction, so getBlocks and
 * getApplicationView hand back the same objects on each call.
 */
public class INVTRNR extends AbstractApplication {

    /**
     * The blocks and applicationHome are already built when this body runs, because Java runs
     * field initializers first. enquiry and enquiryView are blank finals and must each be assigned
     * exactly once here.
     */
    public INVTRNR() {

        // Lines and trace must be attached as sub-blocks before the Enquiry is created from the
        // master block just below.
        invtrnrmasViewBlock.addSubBlock(invtrnrlineBlock);
        invtrnrmasViewBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(invtrnrmasViewBlock);

        // This is the same applicationHome whose location id seeds the locId criterion further
        // down.
        enquiry.addValueContext(applicationHome);
        // Set Privileges
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Several fields share one privilege code, so changing a code here moves every field
        // mapped to it. grantTotal, discNum, discChr and netPrice all use NETPRICE. listPrice and
        // pbPrice use LISTPRICE, trnPrice and trnCostPrice use TRNCOSTPRICE, and totalRetail and
        // retailNetPrice use RETAILPRICE.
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
        // The control is attached only after every mapping has been registered.
        enquiry.setSecurityControl(securityControl);


        // The same Properties object feeds the view builder here and the import action later, so
        // both see one configuration.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // The search style is fixed just above, and the control for switching between styles is
        // made not visible.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // Preset Criteria Item
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // locId uses equality against the current location from applicationHome, so the search
        // starts narrowed to that location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // docId, ourRef and remark get the LIKE keyword with no value. The spaces around LIKE and
        // BETWEEN are part of the keyword string, unlike =, >= and <=.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // Prepare the Application Home Variable
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // DEFDATE is looked up under the app code INVTRNRN. The code is set on a separate
        // ApplicationHomeVariable built from applicationHome, not on applicationHome itself, which
        // was created with this class's simple name.
        modifiedApplicationHomeVariable.setHomeAppCode("INVTRNRN");
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // "A" adds docDate >= today, "B" adds docDate <= today, and "C" adds docDate BETWEEN today
        // and today. Any other value adds no date criterion, including null, since equals is
        // called on the literal.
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
            // BETWEEN takes two values through addValue instead of one through setValue; here both
            // bounds are today.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Multi-selection is switched on for the master block only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, invtrnrmasViewBlock, true);

        // Setup Standard Function
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // One standard function, picked by index, is made unavailable before the panel is
        // installed on the master block.
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, invtrnrmasViewBlock, documentStandardFunctionPanel);

        // Setup DocumentTransitionBlock
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                enquiryView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        // The transition group is built from a fixed list of function indexes, and its actions
        // become menu items on the master block only.
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrnrmasViewBlock, documentTransitionFunctionGroup.getActions());

        //Import action
        EnquiryViewBuilder.installComponent(enquiryView, invtrnrlineBlock, new PushImportDocumentLineAction(enquiryView, invtrnrmasViewBlock, appConfig, "INVTRNRMAS", invtrnrmasViewBlock, invtrnrlineBlock));

        //StockQty Action
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, invtrnrlineBlock);

        //ViewSourceDocument
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, invtrnrlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        // The two view-source actions read their source fields by name, and the names differ by
        // block. Lines use srcCode while trace records use srcAppCode; both also use srcRecKey and
        // srcLocId.
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        
        // Each action is installed as a component and again as a menu item on its own block,
        // sharing one Action instance. Menu items are added one per call, in the order view source
        // then stock quantity.
        EnquiryViewBuilder.installComponent(enquiryView, invtrnrlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, invtrnrlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrnrlineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrnrlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        // The DocId criteria reformer is installed last, after every component and menu item.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * A fresh array is built on each call, but it holds the same three blocks: master first, then
     * lines, then document trace.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{invtrnrmasViewBlock, invtrnrlineBlock, documentTraceBlock};
    }

    /**
     * Returns 0 when the view cleans up normally. Any Throwable, errors included, is logged and
     * turned into a return of 1 rather than propagated.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
        return 0;
    }

    /**
     * Builds the master block over InvtrnrmasView with its DBT class. It adds transform supports
     * from PQMarks and SystemConstantMarks, lookup beans for coded fields, five document
     * calculators and a color switch.
     */
    final private Block createInvtrnrmasViewBlock() {
        Block block = new Block(InvtrnrmasView.class, InvtrnrmasViewDBT.class);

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
        block.addTransformSupport(SystemConstantMarks.Invtrnrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());

        // locId and refLocId share the LOCASSIGN bean, and storeId1 and storeId2 share
        // STOREVIEWDOC, so one bean serves both fields in each pair.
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
        
        // anaId1 to anaId10 each get their own GLANAID bean, numbered to match the field.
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

        // The five calculators cover grand total, total quantity, volume, weight and retail, in
        // that order.
        block.addCalculator(CalculatorMarks.InvDocGrandTotal());
        block.addCalculator(CalculatorMarks.InvDocTotalQty());
        block.addCalculator(CalculatorMarks.InvDocTotalVolumn());
        block.addCalculator(CalculatorMarks.InvDocTotalWeight());
        block.addCalculator(CalculatorMarks.InvDocTotalRetail());

        block.setColorSwitch(new InvtrnrmasViewColorSwitch());

        return block;
    }

    /**
     * Builds the line block over Invtrnrline. New lines take their starting values from
     * InvtrnrlineDefaultsApplier, and automators, validators and read-only rules are registered on
     * top.
     */
    final private Block createInvtrnrlineBlock() {
        Block block = new Block(Invtrnrline.class, InvtrnrlineDBT.class);

        block.setDefaultsApplier(new InvtrnrlineDefaultsApplier());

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
        // These twelve names, from atpQty to myOnhandQty, are the fields handed to the TmpQtydtl
        // pool bean rather than to individual transform supports.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty", "myOnhandQty"}));
        block.addTransformSupport(SystemConstantMarks.Invtrnrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invtrnrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks._PickFlg());

        // Sixteen automators are registered in this order. They run from stock id and PLU, through
        // pricing, quantity and unit of measure, to line type, name and the five attributes.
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
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        // Seven fields must not be null. The defaults applier sets every one of them except name.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        // Several foreign checks use composite keys. EpDept is keyed by orgId and deptId, and
        // StkmasAttr1 and StkmasAttr2 by stkId plus the attribute. Stkattr3Dtl to Stkattr5Dtl are
        // keyed by the attribute id plus its value.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Stkuom is registered twice, once with uomId and uom together and once on uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // Twenty fields are read-only. stkQty and discNum are among them, though both are also
        // NotNull-validated, as are uomId and the five attribute ids, which are foreign-validated.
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
        block.registerReadOnlyFieldName("pickQty");
        block.registerReadOnlyFieldName("initQty");
        block.registerReadOnlyFieldName("completeQty");
        block.registerReadOnlyFieldName("invtrnpQty");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("invtrntQty");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("packlistQty");

        return block;
    }

    /**
     * The trace block gets only four transform supports, with no lookup beans, validators or
     * read-only fields.
     */
    final private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());

        return block;
    }
    /**
     * Static logger, used only by close to record a failed cleanup.
     */
    final private static Log LOG = LogFactory.getLog(INVTRNR.class);
    /**
     * Built from this class's simple name and the charset, location, organisation and user ids
     * read from EpbSharedObjects.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(INVTRNR.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * These initializers run in declaration order before the constructor body, so the create
     * methods must not touch enquiry or enquiryView, which are still null at that point.
     */
    final private Block invtrnrmasViewBlock = createInvtrnrmasViewBlock();
    final private Block invtrnrlineBlock = createInvtrnrlineBlock();
    final private Block documentTraceBlock = createDocumentTraceBlock();
    final private Enquiry enquiry;
    private final View enquiryView;
}
