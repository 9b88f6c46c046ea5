/*
 * Builds a read-only enquiry screen over three linked blocks: an InvtrntmasView master block with
 * two sub-blocks, Invtrntline lines and DocumentTrace records. The constructor runs in a fixed
 * order. It creates the ApplicationHome, builds and links the blocks, wraps the master block in an
 * Enquiry, and attaches field-level privilege control. It then builds the view from the loaded app
 * config and finally installs criteria, panels, actions and menus on that view. The resulting
 * fields are assigned once and exposed through the getters, and close releases the view.
 */
package com.solrolin.app.invtrnt;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.InvtrntmasView;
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
import com.bririren.pst.entity.Invtrntline;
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
import com.solrolin.app.invtrntn.InvtrntlineDBT;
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
 * Each final field is assigned exactly once in the constructor, so every getter returns the same
 * instances for the life of the object.
 */
public class INVTRNT extends AbstractApplication {

    /**
     * Used only by close to record a failure during view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(INVTRNT.class);
    
    /**
     * Built from the shared session objects, with this class's simple name as the first argument.
     * It supplies the location id for the preloaded criterion and for the COPY setting lookup.
     */
    private final ApplicationHome applicationHome;
    private final Enquiry enquiry;
    private final View enquiryView;
    /**
     * Master block of the enquiry; the two blocks below are attached to it as sub-blocks.
     */
    private final Block invtrntmasViewBlock;
    private final Block invtrntlineBlock;
    private final Block documentTraceBlock;

    /**
     * Steps depend on earlier ones: the Enquiry needs the linked master block, the view needs the
     * configured Enquiry, and every later install call needs the view.
     */
    public INVTRNT() {
        /* stage 1: initialize instance fields */
        applicationHome = new ApplicationHome(
            INVTRNT.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId()
        );
        // The blocks are created first because the Enquiry constructor takes the master block, and
        // the sub-blocks must already be linked to it.
        invtrntmasViewBlock = createInvtrntmasViewBlock();
        invtrntlineBlock = createInvtrntlineBlock();
        documentTraceBlock = createDocumentTraceBlock();

        /* stage 2: configure fields and their dependencies */
        invtrntmasViewBlock.addSubBlock(invtrntlineBlock);
        // Sub-blocks are attached before the Enquiry is created around the master block, so the
        // enquiry is built with all three blocks in place.
        invtrntmasViewBlock.addSubBlock(documentTraceBlock);
        /* stage 3: create enquiry, apply security control */
        enquiry = new Enquiry(invtrntmasViewBlock);
        // Registers the session's application home as a value context, so the enquiry can draw on
        // the same location, organisation and user values used elsewhere here.
        enquiry.addValueContext(applicationHome);
        
        // Pairs field names with privilege codes; one code can guard several fields. For example,
        // NETPRICE covers grantTotal, discNum, discChr and netPrice. The control is set on the
        // enquiry before the view is built from it.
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
        
        /* stage 4: create view */
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The same appConfig is passed later to CopyFromInvtrniAction and
        // PushImportDocumentLineAction, so all three share one loaded configuration.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        
        
        /* stage 5: view configuration */
       
        /* 5.1 set search style */
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        /* 5.2 set preloaded criteria items */
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        // The only preloaded criterion with a value: an exact match on the session's location id.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // docId, ourRef and remark are preloaded with a LIKE operator but no value, so only the
        // operator is set in advance.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");                
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        // The DEFDATE setting is read through a copy of the application home whose home app code
        // is set to INVTRNTN. The setting therefore comes from that code, not from this class's
        // own name.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("INVTRNTN");
        
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");            
        // DEFDATE picks the docDate criterion: "A" gives docDate >= today, "B" gives docDate <=
        // today, and "C" gives a BETWEEN with today as both bounds. Any other value, including
        // null, adds no docDate criterion, because the equals calls are made on the literals.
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
            // The BETWEEN form uses addValue twice, giving the two bounds in order, where the
            // other forms use a single setValue.
            docDateCriteriaItem.addValue(BusinessUtility.today());                                                    
            docDateCriteriaItem.addValue(BusinessUtility.today()); 
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } 
        // The set is handed to the view here and cleared straight after, so it is not reused for
        // anything else in this constructor.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        /* 5.3 set multiple selection visible */
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, invtrntmasViewBlock, true);

        /* 5.4 set and install standard function panel */
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);

        /* 5.5 set and install copy from function */
        if ("Y".equals(BusinessUtility.getAppSetting("INVTRNTN", applicationHome.getLocId(), 
                applicationHome.getOrgId(), "COPY", Integer.valueOf(1)))) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvtrniAction(enquiryView, appConfig));
        } else { //disable copy from
            // Function slot 1 is turned off on the panel itself, so the panel is fully configured
            // before it is installed below.
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        // The panel is installed on the master block only, after the copy decision above has been
        // applied.
        EnquiryViewBuilder.installComponent(enquiryView, invtrntmasViewBlock, documentStandardFunctionPanel);

        /* 5.6 set and install document transition actions */
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = 
                new DocumentTransitionFunctionGroup(
                    enquiryView, 
                    new int[] { 0, 1, 2, 3, 11, 12, 13 }
                );
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrntmasViewBlock, documentTransitionFunctionGroup.getActions());

        /* 5.7 set and install import documentline function */
        EnquiryViewBuilder.installComponent(enquiryView, invtrntlineBlock, 
                    new PushImportDocumentLineAction(enquiryView, invtrntmasViewBlock, appConfig,
                            "INVTRNTMAS", invtrntmasViewBlock, invtrntlineBlock));
        
        /* 5.8 set view source action for install */
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, invtrntlineBlock);
        // The line and trace actions use the same field layout except for the source app field:
        // lines read srcCode, while trace records read srcAppCode. Each block needs its own action
        // instance for this reason.
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, invtrntlineBlock,3,"srcCode","srcRecKey","srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock,3,"srcAppCode","srcRecKey","srcLocId");
        
        
        /* 5.9 install view source action */
        EnquiryViewBuilder.installComponent(
                enquiryView, 
                invtrntlineBlock, 
                viewSourceActionForLine);
        
        // Each action instance is installed both as a component here and as a menu item below, so
        // the button and the menu entry share one Action object.
        EnquiryViewBuilder.installComponent(
                enquiryView, 
                invtrntlineBlock, 
                stockQuantityActionForLine);
        
        EnquiryViewBuilder.installComponent(
                enquiryView, 
                documentTraceBlock, 
                viewSourceActionForDocTrace);
        
        /* 5.10 install menu */
        EnquiryViewBuilder.installMenuItem(
                enquiryView, 
                invtrntlineBlock,
                new Action[] { viewSourceActionForLine });
        
        EnquiryViewBuilder.installMenuItem(
                enquiryView, 
                invtrntlineBlock, 
                new Action[] { stockQuantityActionForLine });
        
        // The trace block's menu gets only its view-source action; the stock quantity action is
        // offered on lines only.
        EnquiryViewBuilder.installMenuItem(
                enquiryView, 
                documentTraceBlock, 
                new Action[] { viewSourceActionForDocTrace });

        /* 5.11 set search criteria reformers */
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array on each call, always in master, line, trace order.
     */
    public Block[] getBlocks() {
        return new Block[] {
            invtrntmasViewBlock,
            invtrntlineBlock,
            documentTraceBlock
        };
    }

    /**
     * Catches any Throwable from cleanup, logs it and reports 1; returns 0 when cleanup finishes.
     * The closeCondition argument does not affect the result.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable exception) {
            LOG.error(this, exception);
            return 1;
        }
    }

    /**
     * Sets up the master block: name lookups for coded fields, value lists for editable keys,
     * document totals, and row colouring.
     */
    private Block createInvtrntmasViewBlock() {
        Block invtrntmasViewBlock = new Block(InvtrntmasView.class, InvtrntmasViewDBT.class);
        // Each transform support shows a readable name beside a stored code. PQMarks entries look
        // up names in master tables, and SystemConstantMarks entries map flag values.
        invtrntmasViewBlock.addTransformSupport(PQMarks.EpLoc_Name());
        invtrntmasViewBlock.addTransformSupport(PQMarks.EpOrg_Name());
        invtrntmasViewBlock.addTransformSupport(PQMarks.EpUser_Name());
        invtrntmasViewBlock.addTransformSupport(PQMarks.EpEmp_Name());
        invtrntmasViewBlock.addTransformSupport(PQMarks.Storemas_StoreName1());
        invtrntmasViewBlock.addTransformSupport(PQMarks.Storemas_StoreName2());
        invtrntmasViewBlock.addTransformSupport(PQMarks.EpDept_Name());
        invtrntmasViewBlock.addTransformSupport(PQMarks.Projmas_Name());
        invtrntmasViewBlock.addTransformSupport(PQMarks.Mlvessel_Name());
        invtrntmasViewBlock.addTransformSupport(PQMarks.Marking_Name());
        invtrntmasViewBlock.addTransformSupport(PQMarks.Invtrntype_Name());
        invtrntmasViewBlock.addTransformSupport(PQMarks.EpLoc_RefLocName());
        invtrntmasViewBlock.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        invtrntmasViewBlock.addTransformSupport(SystemConstantMarks.Invtrntmas_StatusFlg());
        invtrntmasViewBlock.addTransformSupport(SystemConstantMarks.Invtrntmas_InvtrnFlg());
        invtrntmasViewBlock.addTransformSupport(SystemConstantMarks._PrintFlg());
        // locId and refLocId share the LOCASSIGN list, and storeId1 and storeId2 share
        // STOREVIEWDOC, so each pair offers the same choices.
        invtrntmasViewBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        invtrntmasViewBlock.registerLOVBean("userId", LOVBeanMarks.USER());
        invtrntmasViewBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        invtrntmasViewBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        invtrntmasViewBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        invtrntmasViewBlock.registerLOVBean("storeId1", LOVBeanMarks.STOREVIEWDOC());
        invtrntmasViewBlock.registerLOVBean("storeId2", LOVBeanMarks.STOREVIEWDOC());
        invtrntmasViewBlock.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        invtrntmasViewBlock.registerLOVBean("marking", LOVBeanMarks.MARKING());
        invtrntmasViewBlock.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPE());
        invtrntmasViewBlock.registerLOVBean("refLocId", LOVBeanMarks.LOCASSIGN());
        invtrntmasViewBlock.registerLOVBean("srcCode", LOVBeanMarks.EPAPPALL());
        // anaId1 to anaId10 map one to one onto GLANAID01 to GLANAID10.
        invtrntmasViewBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        invtrntmasViewBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        invtrntmasViewBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        invtrntmasViewBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        invtrntmasViewBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        invtrntmasViewBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        invtrntmasViewBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        invtrntmasViewBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        invtrntmasViewBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        invtrntmasViewBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // Five calculators derive document-level totals (grand total, quantity, volume, weight,
        // retail) at the master level.
        invtrntmasViewBlock.addCalculator(CalculatorMarks.InvDocGrandTotal());
        invtrntmasViewBlock.addCalculator(CalculatorMarks.InvDocTotalQty());
        invtrntmasViewBlock.addCalculator(CalculatorMarks.InvDocTotalVolumn());
        invtrntmasViewBlock.addCalculator(CalculatorMarks.InvDocTotalWeight());
        invtrntmasViewBlock.addCalculator(CalculatorMarks.InvDocTotalRetail());
        // The colour switch is the last setting on the master block, after which the fully
        // configured block is returned.
        invtrntmasViewBlock.setColorSwitch(new InvtrntmasViewColorSwitch());
        return invtrntmasViewBlock;
    }

    /**
     * Sets up the line block in four groups: name lookups, automators, validators, and read-only
     * fields.
     */
    private Block createInvtrntlineBlock() {
        Block invtrntlineBlock = new Block(Invtrntline.class, InvtrntlineDBT.class);
        // The defaults applier provides initial values for new lines, alongside the automators
        // registered below.
        invtrntlineBlock.setDefaultsApplier(new InvtrntlineDefaultsApplier());
        invtrntlineBlock.addTransformSupport(PQMarks.Projmas_Name());
        invtrntlineBlock.addTransformSupport(PQMarks.EpDept_Name());
        invtrntlineBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        invtrntlineBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        invtrntlineBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        invtrntlineBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        invtrntlineBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        invtrntlineBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        invtrntlineBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        invtrntlineBlock.addTransformSupport(PQMarks.Assortment_Name());
        invtrntlineBlock.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        // The pool is set up with exactly three field names (lineMsg, colorMap, myOnhandQty).
        invtrntlineBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] { "lineMsg", "colorMap", "myOnhandQty" }));
        invtrntlineBlock.addTransformSupport(SystemConstantMarks.Invtrntline_LineType());
        invtrntlineBlock.addTransformSupport(SystemConstantMarks.Invtrntline_UnitWeightUom());
        invtrntlineBlock.addTransformSupport(SystemConstantMarks._CompleteFlg());
        // Automators are added in a fixed sequence, from stock and PLU ids through prices,
        // quantities, UOM and line type to name and the five attribute fields.
        invtrntlineBlock.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        invtrntlineBlock.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        invtrntlineBlock.addAutomator(AutomatorMarks.ListPriceAutomator());
        invtrntlineBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        invtrntlineBlock.addAutomator(AutomatorMarks.NetPriceAutomator());
        invtrntlineBlock.addAutomator(AutomatorMarks.StkQtyAutomator());
        invtrntlineBlock.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        invtrntlineBlock.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        invtrntlineBlock.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        invtrntlineBlock.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        invtrntlineBlock.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        invtrntlineBlock.addAutomator(AutomatorMarks.Stkattr1Automator());
        invtrntlineBlock.addAutomator(AutomatorMarks.Stkattr2Automator());
        invtrntlineBlock.addAutomator(AutomatorMarks.Stkattr3Automator());
        invtrntlineBlock.addAutomator(AutomatorMarks.Stkattr4Automator());
        invtrntlineBlock.addAutomator(AutomatorMarks.Stkattr5Automator());
        // Each validator is given the same level argument, 2, as every ForeignDatabaseValidator
        // below.
        invtrntlineBlock.addValidator(new NotNullValidator("name", 2));
        invtrntlineBlock.addValidator(new NotNullValidator("uomQty", 2));
        invtrntlineBlock.addValidator(new NotNullValidator("stkQty", 2));
        // listPrice, discNum, netPrice and costPrice are required non-null here, and some of them
        // are also registered read-only below.
        invtrntlineBlock.addValidator(new NotNullValidator("listPrice", 2));
        invtrntlineBlock.addValidator(new NotNullValidator("discNum", 2));
        invtrntlineBlock.addValidator(new NotNullValidator("netPrice", 2));
        invtrntlineBlock.addValidator(new NotNullValidator("costPrice", 2));
        invtrntlineBlock.addValidator(new NotNullValidator("unitWeight", 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Composite checks pass a field-name array. For example, a department is checked by orgId
        // and deptId together, and a stock attribute by stkId paired with the attribute value.
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] { "orgId", "deptId" }, 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] { "stkId", "stkattr1" }, 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] { "stkId", "stkattr2" }, 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] { "stkattr3Id", "stkattr3" }, 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] { "stkattr4Id", "stkattr4" }, 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] { "stkattr5Id", "stkattr5" }, 2));
        // Stkuom is validated twice: once with uomId and uom together, and once with uomId alone.
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        // Each attribute id field (stkattr1Id to stkattr5Id) is checked against its own attribute
        // master, in addition to the detail checks above.
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        invtrntlineBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // Read-only fields cannot be edited by the user on this block.
        invtrntlineBlock.registerReadOnlyFieldName("uomId");
        invtrntlineBlock.registerReadOnlyFieldName("uomRatio");
        // stkQty and discNum are read-only yet also required non-null above, so their values
        // cannot come from user entry on this block.
        invtrntlineBlock.registerReadOnlyFieldName("stkQty");
        invtrntlineBlock.registerReadOnlyFieldName("discNum");
        invtrntlineBlock.registerReadOnlyFieldName("stkattr1Id");
        invtrntlineBlock.registerReadOnlyFieldName("stkattr2Id");
        invtrntlineBlock.registerReadOnlyFieldName("stkattr3Id");
        invtrntlineBlock.registerReadOnlyFieldName("stkattr4Id");
        invtrntlineBlock.registerReadOnlyFieldName("stkattr5Id");
        invtrntlineBlock.registerReadOnlyFieldName("timeStamp");
        // Most of the price fields made read-only here are also guarded by privileges in the
        // constructor, for example trnCostPrice and pbPrice.
        invtrntlineBlock.registerReadOnlyFieldName("trnCostPrice");
        invtrntlineBlock.registerReadOnlyFieldName("trnPrice");
        invtrntlineBlock.registerReadOnlyFieldName("costPrice");
        invtrntlineBlock.registerReadOnlyFieldName("pbPrice");
        invtrntlineBlock.registerReadOnlyFieldName("pbCode");
        invtrntlineBlock.registerReadOnlyFieldName("retailNetPrice");
        return invtrntlineBlock;
    }
    
    /**
     * The trace block gets only name and constant lookups, with no value lists, automators or
     * validators.
     */
    private Block createDocumentTraceBlock() {
        Block blk = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        blk.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        blk.addTransformSupport(PQMarks.EpUser_Name());
        blk.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        blk.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return blk;
    }
    
}
