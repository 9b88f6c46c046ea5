/*
 * Builds an enquiry screen over outbound inventory documents: a master block with two child
 * blocks, one for lines and one for document trace entries, each set up with name lookups,
 * list-of-values beans, calculators, automators and validators. Field initializers create the
 * three blocks; the constructor then links the children to the master, wraps the master in an
 * Enquiry with field-level privileges, and builds the view from the app config. It then preloads
 * search criteria, partly driven by INVOUTN app settings, and installs copy, transition, report,
 * import, view-source and stock-quantity actions, all reached by the framework through the four
 * public overrides.
 */
package com.solrolin.app.invout;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.InvoutmasView;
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
import com.bririren.pst.entity.Invoutline;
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
import com.solrolin.app.invoutn.InvoutlineDBT;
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
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds no mutable state of its own beyond what the constructor wires up; every final field is set
 * once during construction and read by the getters.
 */
public class INVOUT extends AbstractApplication {   

    /**
     * Returns the home built from the shared session objects, so location, organisation, user and
     * charset come from the running session rather than from this class.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public View getApplicationView() {
        return enquiryView;
    }
    
    /**
     * Builds a fresh array on each call, ordered master, lines, then trace, matching the order in
     * which the children are attached to the master in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[]{
            invoutmasViewBlock, invoutlineBlock, documentTraceBlock
        };
    }
    
    /**
     * The closeCondition argument is not consulted; the result is 0 when the view cleans up
     * normally and 1 when any Throwable escapes cleanup, which is logged and swallowed rather than
     * rethrown.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }
    
    /**
     * Configures the document header block: twelve PQ name lookups and two system-constant
     * lookups, list-of-values beans keyed by field name, including the ten analysis fields anaId1
     * to anaId10, and five document-level total calculators, with a colour switch applied last.
     */
    private Block createInvoutmasViewBlock() {
        Block invoutmasViewBlockTmp = new Block(InvoutmasView.class, InvoutmasViewDBT.class);
        invoutmasViewBlockTmp.addTransformSupport(PQMarks.EpLoc_Name());
        invoutmasViewBlockTmp.addTransformSupport(PQMarks.EpOrg_Name());
        invoutmasViewBlockTmp.addTransformSupport(PQMarks.EpUser_Name());
        invoutmasViewBlockTmp.addTransformSupport(PQMarks.EpDept_Name());
        invoutmasViewBlockTmp.addTransformSupport(PQMarks.EpEmp_Name());
        invoutmasViewBlockTmp.addTransformSupport(PQMarks.Projmas_Name());
        invoutmasViewBlockTmp.addTransformSupport(PQMarks.Storemas_Name());
        invoutmasViewBlockTmp.addTransformSupport(PQMarks.Mlvessel_Name());
        invoutmasViewBlockTmp.addTransformSupport(PQMarks.Marking_Name());
        invoutmasViewBlockTmp.addTransformSupport(PQMarks.Invmove_Name());
        invoutmasViewBlockTmp.addTransformSupport(PQMarks.Customer_Name());
        invoutmasViewBlockTmp.addTransformSupport(PQMarks.Supplier_Name());
        invoutmasViewBlockTmp.addTransformSupport(SystemConstantMarks.Invoutmas_StatusFlg());
        invoutmasViewBlockTmp.addTransformSupport(SystemConstantMarks._PrintFlg());
        // Each LOV bean is bound by the exact property name, so a renamed InvoutmasView property
        // must be renamed here too or its lookup silently stops attaching.
        invoutmasViewBlockTmp.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        invoutmasViewBlockTmp.registerLOVBean("userId", LOVBeanMarks.USER());
        invoutmasViewBlockTmp.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        invoutmasViewBlockTmp.registerLOVBean("empId", LOVBeanMarks.EMP());
        invoutmasViewBlockTmp.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        invoutmasViewBlockTmp.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
        invoutmasViewBlockTmp.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        invoutmasViewBlockTmp.registerLOVBean("marking", LOVBeanMarks.MARKING());
        invoutmasViewBlockTmp.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVE());
        invoutmasViewBlockTmp.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        invoutmasViewBlockTmp.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        invoutmasViewBlockTmp.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        invoutmasViewBlockTmp.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        invoutmasViewBlockTmp.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        invoutmasViewBlockTmp.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        invoutmasViewBlockTmp.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        invoutmasViewBlockTmp.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        invoutmasViewBlockTmp.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        invoutmasViewBlockTmp.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        invoutmasViewBlockTmp.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        invoutmasViewBlockTmp.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        invoutmasViewBlockTmp.addCalculator(CalculatorMarks.InvDocGrandTotal());
        invoutmasViewBlockTmp.addCalculator(CalculatorMarks.InvDocTotalQty());
        invoutmasViewBlockTmp.addCalculator(CalculatorMarks.InvDocTotalVolumn());
        invoutmasViewBlockTmp.addCalculator(CalculatorMarks.InvDocTotalWeight());
        invoutmasViewBlockTmp.addCalculator(CalculatorMarks.InvDocTotalRetail());
        invoutmasViewBlockTmp.setColorSwitch(new InvoutmasViewColorSwitch());
        return invoutmasViewBlockTmp;
    }
    
    /**
     * Configures the line block; it depends on the bundle field already being set, because the two
     * custom calculators below read their labels from it.
     */
    private Block createInvoutlineBlock() {
        Block invoutlineBlockTmp = new Block(Invoutline.class, InvoutlineDBT.class);
        // New lines get their starting values from InvoutlineDefaultsApplier before any automator
        // or validator runs on them.
        invoutlineBlockTmp.setDefaultsApplier(new InvoutlineDefaultsApplier());
        invoutlineBlockTmp.addTransformSupport(PQMarks.Projmas_Name());
        invoutlineBlockTmp.addTransformSupport(PQMarks.EpDept_Name());
        invoutlineBlockTmp.addTransformSupport(PQMarks.Storemas_Name());
        invoutlineBlockTmp.addTransformSupport(PQMarks.StkmasAttr1_Name());
        invoutlineBlockTmp.addTransformSupport(PQMarks.StkmasAttr2_Name());
        invoutlineBlockTmp.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
	invoutlineBlockTmp.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        invoutlineBlockTmp.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        invoutlineBlockTmp.addTransformSupport(PQMarks.Stkuom_UomName());
        invoutlineBlockTmp.addTransformSupport(PQMarks.Stkuom_UomIdName());
        invoutlineBlockTmp.addTransformSupport(PQMarks.Assortment_Name());
        invoutlineBlockTmp.addTransformSupport(PQMarks.EpApp_SrcCodeName());
        // The pool is given this list of eleven quantity and display field names, which tells it
        // which transient values, such as on-hand or reserved quantities, to fill in for each
        // line.
        invoutlineBlockTmp.setupTransformSupportPool(
                TransformSupportPoolBeanMarks.TmpQtydtl(
                    new String[]{
                        "atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty",
                        "docLocatedQty", "docBackorderQty", "inqcQty","lineMsg","colorMap","packQty"}));
        invoutlineBlockTmp.addTransformSupport(SystemConstantMarks.Invoutline_LineType());
        invoutlineBlockTmp.addTransformSupport(SystemConstantMarks.Invoutline_UnitWeightUom());
        invoutlineBlockTmp.addTransformSupport(SystemConstantMarks._CompleteFlg());
        // Two block totals are exposed, one summing netPrice and one summing trnCostPrice; the
        // first argument and the last name the same field in both.
        invoutlineBlockTmp.addCalculator(new CustomCalculator("netPrice", bundle.getString("CALCULATOR_TOTAL_PRICE"), "netPrice"));
        invoutlineBlockTmp.addCalculator(new CustomCalculator("trnCostPrice", bundle.getString("CALCULATOR_TOTAL_COST"), "trnCostPrice"));
        // Automators are registered in this order, stock and PLU first, then prices, quantities,
        // units of measure, line type, name and the five attribute automators.
        invoutlineBlockTmp.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.ListPriceAutomator());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.DiscChrAutomator());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.NetPriceAutomator());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.StkQtyAutomator());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.UomQtyAutomator());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.UomRatioAutomator());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.Stkattr3Automator());
	invoutlineBlockTmp.addAutomator(AutomatorMarks.Stkattr4Automator());
        invoutlineBlockTmp.addAutomator(AutomatorMarks.Stkattr5Automator());
        // All validators here are created with the same level argument of 2; the NotNullValidator
        // set covers quantities, prices, cost and unit weight.
        invoutlineBlockTmp.addValidator(new NotNullValidator("uomQty", 2));
        invoutlineBlockTmp.addValidator(new NotNullValidator("stkQty", 2));
        invoutlineBlockTmp.addValidator(new NotNullValidator("listPrice", 2));
        invoutlineBlockTmp.addValidator(new NotNullValidator("discNum", 2));
        invoutlineBlockTmp.addValidator(new NotNullValidator("netPrice", 2));
        invoutlineBlockTmp.addValidator(new NotNullValidator("costPrice", 2));
        invoutlineBlockTmp.addValidator(new NotNullValidator("unitWeight", 2));
        invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uomId is checked twice against Stkuom, once mapped onto the "uom" column and once by its
        // own name, so both mappings must hold for a line to pass.
        invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Composite checks pass field arrays, such as orgId plus deptId, or stkId plus the
        // attribute value, so a pair is validated together rather than each value alone.
        invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
	invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
	invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
	invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2)); 
	invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
	invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
	invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
	invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        invoutlineBlockTmp.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // Derived and cost fields, the attribute ids and timeStamp are registered read-only, so
        // users cannot edit values that automators, defaults or privileges control.
        invoutlineBlockTmp.registerReadOnlyFieldName("uomId");
        invoutlineBlockTmp.registerReadOnlyFieldName("uomRatio");
        invoutlineBlockTmp.registerReadOnlyFieldName("stkQty");
        invoutlineBlockTmp.registerReadOnlyFieldName("costPrice");
        invoutlineBlockTmp.registerReadOnlyFieldName("discNum");
        invoutlineBlockTmp.registerReadOnlyFieldName("stkattr1Id");
        invoutlineBlockTmp.registerReadOnlyFieldName("stkattr2Id");
        invoutlineBlockTmp.registerReadOnlyFieldName("stkattr3Id");
	invoutlineBlockTmp.registerReadOnlyFieldName("stkattr4Id");
	invoutlineBlockTmp.registerReadOnlyFieldName("stkattr5Id");
        invoutlineBlockTmp.registerReadOnlyFieldName("timeStamp");
        invoutlineBlockTmp.registerReadOnlyFieldName("trnCostPrice");
        invoutlineBlockTmp.registerReadOnlyFieldName("stdCost");
        invoutlineBlockTmp.registerReadOnlyFieldName("pbCode");
        invoutlineBlockTmp.registerReadOnlyFieldName("pbPrice");
        invoutlineBlockTmp.registerReadOnlyFieldName("packlistQty");
        invoutlineBlockTmp.registerReadOnlyFieldName("retailNetPrice");
        return invoutlineBlockTmp;
    }

    /**
     * The trace block needs only lookups for app name, user name, action type and status, and it
     * carries no validators or automators.
     */
    private Block createDocumentTraceBlock() {
        Block documentTraceBlockTmp = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        documentTraceBlockTmp.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        documentTraceBlockTmp.addTransformSupport(PQMarks.EpUser_Name());
        documentTraceBlockTmp.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        documentTraceBlockTmp.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return documentTraceBlockTmp;
    }
        
    private static final Log LOG = LogFactory.getLog(INVOUT.class);
    
    /**
     * Field initializers run in declaration order before the constructor body, so bundle must stay
     * above invoutlineBlock, otherwise createInvoutlineBlock would call getString on a null
     * bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invout", BundleControl.getAppBundleControl());
    /**
     * The home's app code is the simple class name, "INVOUT", while several settings below are
     * read under "INVOUTN".
     */
    private final ApplicationHome applicationHome = new ApplicationHome(INVOUT.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block invoutmasViewBlock = createInvoutmasViewBlock();
    private final Block invoutlineBlock = createInvoutlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();   
    /**
     * Both are final but assigned only in the constructor, after the master block has its
     * sub-blocks attached.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
    
    public INVOUT() {
        // Children must be attached before the Enquiry is built around the master block, since the
        // enquiry is created from the master alone.
        invoutmasViewBlock.addSubBlock(invoutlineBlock);
        invoutmasViewBlock.addSubBlock(documentTraceBlock);        
        enquiry = new Enquiry(invoutmasViewBlock);
        enquiry.addValueContext(applicationHome);
        // Field names map to privilege codes, and several fields share one code, for example
        // costPrice and stdCost both need COSTPRICE, and netPrice, discNum, discChr and grantTotal
        // all need NETPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("grantTotal", "NETPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        enquiry.setSecurityControl(securityControl);
        
        // The same appConfig instance is reused for the view, both copy actions and the import
        // action, so all of them see one loaded configuration.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Fixes the search style to 1 and hides the control that switches it, so users stay on
        // that style.
        EnquiryViewBuilder.setSearchStyle(enquiryView,1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView,false);
        
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        
        //'locId' =
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        // The location criterion is filled with the session location, so searches start limited to
        // the current location.
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        //'docId' LIKE
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // The LIKE items are added with no value, giving the user empty pattern fields to fill in.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        //'ourRef' LIKE
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        
        //'remark' LIKE
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        //'docDate' >= or <= or BETWEEN
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The lookup runs on a separate variable built from applicationHome with its app code set
        // to INVOUTN, so DEFDATE comes from INVOUTN's settings.
        modifiedApplicationHomeVariable.setHomeAppCode("INVOUTN");
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE picks the default date filter: "A" gives docDate >= today, "B" gives docDate <=
        // today, "C" gives BETWEEN today and today; any other value, or null, adds no date
        // criterion, and equals on a literal avoids a NullPointerException.
        if("A".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }else if("B".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }else if("C".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values, so today is added twice to make a one-day range rather
            // than set once.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        // Enables selection of several header rows at once in the master block.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, invoutmasViewBlock, true);
                
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // COPY settings at indexes 1 and 2 independently enable the two copy sources; for example
        // copy1 "Y" and copy2 "N" adds only the INVOUTR copy action and leaves function 1
        // available.
        String copy1 = BusinessUtility.getAppSetting("INVOUTN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY",1);
        String copy2 = BusinessUtility.getAppSetting("INVOUTN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY",2);
        if("Y".equals(copy1)) documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvoutrAction(enquiryView, appConfig));
        if("Y".equals(copy2)) documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvoutpAction(enquiryView, appConfig));
        // When neither copy setting is "Y", function 1 of the panel is switched off, so the panel
        // never shows a copy function with no copy actions behind it.
        if(!"Y".equals(copy1) && !"Y".equals(copy2)) documentStandardFunctionPanel.setFunctionAvailable(1, false);
        
        EnquiryViewBuilder.installComponent(enquiryView, invoutmasViewBlock, documentStandardFunctionPanel);
        
        // The transition group receives this fixed set of function codes and its actions go into
        // the master block's menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, invoutmasViewBlock, documentTransitionFunctionGroup.getActions());

        String prn40Setting = BusinessUtility.getAppSetting("INVOUTN", applicationHome.getLocId(), applicationHome.getOrgId(), "PRN40CONT");
        // The customized report action is installed only when the INVOUTN setting PRN40CONT is
        // exactly "Y"; null or any other value leaves it out.
        if(prn40Setting != null && "Y".equals(prn40Setting)){
            EnquiryViewBuilder.installComponent(enquiryView, invoutmasViewBlock, new CustomizeReportAction(enquiryView, invoutmasViewBlock));
        }
        
        // Line import is installed on the line block but is given both blocks and the INVOUTMAS
        // table name, so imported lines can be tied to the selected header.
        EnquiryViewBuilder.installComponent(enquiryView, invoutlineBlock, new PushImportDocumentLineAction(enquiryView, invoutmasViewBlock, appConfig, "INVOUTMAS", invoutmasViewBlock, invoutlineBlock));
        
        // create view source and stockq action
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, invoutlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, invoutlineBlock);
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        // Each action is installed twice, once as a component and once as a menu item, sharing one
        // Action instance so both entries behave alike.
        EnquiryViewBuilder.installComponent(enquiryView, invoutlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, invoutlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, invoutlineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, invoutlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        // Registers a reformer for docId criteria, which reshapes what the user enters before the
        // enquiry runs.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
        
    }

}
