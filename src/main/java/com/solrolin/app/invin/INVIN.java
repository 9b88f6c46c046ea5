/*
 * Builds a read-only enquiry screen over inventory-in documents, with a header block and two child
 * blocks, one for document lines and one for document trace rows. The field initializers create
 * the three blocks before the constructor body runs, so the constructor can link them under the
 * header block. The constructor then wraps that tree in an Enquiry, ties price fields to privilege
 * codes, and builds the view from the app config. It also preloads search criteria, including a
 * date criterion chosen by the INVINN DEFDATE setting, and installs the document, line and trace
 * actions on their blocks. close releases the view and reports success or failure as an int.
 */
package com.solrolin.app.invin;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.InvinmasView;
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
import com.bririren.pst.entity.Invinline;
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
import com.solrolin.app.gooddist.DocumentTraceDBT;
import com.solrolin.app.invinn.InvinlineDBT;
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

public class INVIN extends AbstractApplication {
   
    private static final Log LOG = LogFactory.getLog(INVIN.class);
    /**
     * Field initializers run in textual order, so this bundle is ready before invinlineBlock's
     * initializer calls createInvinlineBlock, which reads calculator captions from it. Moving this
     * declaration below that block would leave it null there and throw a NullPointerException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invin", BundleControl.getAppBundleControl());
    /**
     * Built from the shared session values. Its userId and locId seed the preloaded criteria, and
     * its locId and orgId select the COPY setting below.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(INVIN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * These initializers call instance methods before the constructor body runs, so those methods
     * may use only fields declared above this line.
     */
    private final Block invinmasViewBlock = createInvinmasViewBlock();
    private final Block invinlineBlock = createInvinlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;
    
    public INVIN() {
        // Both child blocks hang under the header block, so the Enquiry built next is rooted on
        // the header alone and reaches lines and trace rows through it.
        invinmasViewBlock.addSubBlock(invinlineBlock);
        invinmasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(invinmasViewBlock);
        enquiry.addValueContext(applicationHome);
        // Each call ties a field name to a privilege code. Several fields can share one code:
        // discNum, discChr, netPrice and grantTotal all use NETPRICE, and totalRetail and
        // retailNetPrice both use RETAILPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("grantTotal", "NETPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        enquiry.setSecurityControl(securityControl);
        // Loaded once and reused for the view, the copy action and the push-import action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        // Disable switching between document based and enquiry based search style.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
                
        // userId and locId start filled with the current user and location as equality filters.
        // docId, ourRef and remark start empty with LIKE, and a docDate item may be added below.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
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
        
        // A separate ApplicationHomeVariable is given the INVINN app code, so DEFDATE is read
        // under INVINN rather than under this class's own name.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("INVINN");
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        
        // DEFDATE picks the date filter. "A" gives docDate >= today, "B" gives docDate <= today,
        // and "C" gives docDate between today and today, which is a single day. Any other value,
        // including null, adds no date criterion, because the constant-first equals never throws.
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
            // BETWEEN needs two bounds, so both are added with addValue instead of setValue.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        // Multi-selection is enabled on the header block only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, invinmasViewBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // COPY is read for INVINN at the current location and organisation. "Y" adds the copy-from
        // action, built with the same appConfig. Any other value, or null, marks function 1 of the
        // panel unavailable.
        if ("Y".equals(BusinessUtility.getAppSetting("INVINN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1))) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvinrAction(enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, invinmasViewBlock, documentStandardFunctionPanel);
        
        // The transition group gets this fixed list of function codes, and its actions become menu
        // items on the header block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[] {0, 1, 2, 3, 4, 5, 12, 13, 11});
		EnquiryViewBuilder.installMenuItem(enquiryView, invinmasViewBlock, documentTransitionFunctionGroup.getActions());
		
		// The push-import action sits on the line block and receives both the header and the line
		// block, with "INVINMAS" as its table argument.
		EnquiryViewBuilder.installComponent(enquiryView, invinlineBlock, new PushImportDocumentLineAction(enquiryView, invinmasViewBlock, appConfig, "INVINMAS", invinmasViewBlock, invinlineBlock));
		
		// The two ViewSourceAction instances differ in the field that names the source app: lines
		// use "srcCode" and trace rows use "srcAppCode". Both read srcRecKey and srcLocId.
		Action viewSourceActionForLine = new ViewSourceAction(enquiryView, invinlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
		Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, invinlineBlock);
		Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
		
		// Each Action object is installed both as a block component here and as a menu item below,
		// so one instance serves both places.
		EnquiryViewBuilder.installComponent(enquiryView, invinlineBlock, viewSourceActionForLine);
		EnquiryViewBuilder.installComponent(enquiryView, invinlineBlock, stockQuantityActionForLine);
		EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
		
		EnquiryViewBuilder.installMenuItem(enquiryView, invinlineBlock, new Action[] {viewSourceActionForLine});
		EnquiryViewBuilder.installMenuItem(enquiryView, invinlineBlock, new Action[] {stockQuantityActionForLine});
		EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] {viewSourceActionForDocTrace});

		// Installed after all components and menus, as the last step of construction.
		EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }
    
    /**
     * Returns a new array on each call, always ordered header, line, trace.
     */
    public Block[] getBlocks() {
        return new Block[] {invinmasViewBlock, invinlineBlock, documentTraceBlock};
    }
    
    /**
     * closeCondition is not read. A clean cleanup returns 0. Any Throwable, including an Error, is
     * logged and turned into a return of 1 instead of being rethrown.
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
     * Configures the header block over InvinmasView with name transforms for its code fields, LOV
     * lookups keyed by field name, document-level total calculators and a row colour switch.
     */
    private Block createInvinmasViewBlock() {
        Block block = new Block(InvinmasView.class, InvinmasViewDBT.class);

        // Each transform support adds a display name for a code, such as a location, store or
        // customer. The status flag is shown through a system constant.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.Invinmas_StatusFlg());

        // The first argument must match an InvinmasView property name, or the lookup is bound to
        // nothing on screen.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
        // The fully qualified name refers to the same LOVBeanMarks class that is already imported.
        block.registerLOVBean("vslId", com.bririren.persistence.lov.LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", com.bririren.persistence.lov.LOVBeanMarks.MARKING());
        block.registerLOVBean("invmoveId", com.bririren.persistence.lov.LOVBeanMarks.INVMOVE());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        // Add calculation support for document
        block.addCalculator(com.solrolin.epbtls.framework.calculator.CalculatorMarks.InvDocGrandTotal());
        block.addCalculator(com.solrolin.epbtls.framework.calculator.CalculatorMarks.InvDocTotalQty());
        block.addCalculator(com.solrolin.epbtls.framework.calculator.CalculatorMarks.InvDocTotalVolumn());
        block.addCalculator(com.solrolin.epbtls.framework.calculator.CalculatorMarks.InvDocTotalWeight());
        block.addCalculator(com.solrolin.epbtls.framework.calculator.CalculatorMarks.InvDocTotalRetail());

        block.setColorSwitch(new InvinmasViewColorSwitch());
        return block;
    }
    
    /**
     * Configures the line block over Invinline: a defaults applier for new rows, name transforms,
     * a pool of temporary quantity fields, two price calculators, field automators, not-null and
     * foreign-key validators, and read-only fields.
     */
    private Block createInvinlineBlock() {
        Block block = new Block(Invinline.class, InvinlineDBT.class);
        
        // New lines get their starting values from InvinlineDefaultsApplier.
        block.setDefaultsApplier(new InvinlineDefaultsApplier());
        
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        //attr1, 2
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        //attr3, 4, 5
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());

        // Two Stkuom transforms are registered, one for the UOM name and one for the UOM id name.
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        
        // The pool names the temporary quantity and display fields supplied to each line, such as
        // atpQty, onhandQty and packQty.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {"atpQty", "atdQty",
                "onhandQty", "incomingQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));

        block.addTransformSupport(SystemConstantMarks.Invinline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invinline_UnitWeightUom());
        // Add calculation support for detail
        block.addCalculator(new CustomCalculator("netPrice", bundle.getString("CALCULATOR_TOTAL_PRICE"), "netPrice"));
        block.addCalculator(new CustomCalculator("trnCostPrice", bundle.getString("CALCULATOR_TOTAL_COST"), "trnCostPrice"));
        
        // Automators are registered in the order listed, starting with the stock and PLU lookups
        // and ending with the five attribute automators.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        //Add Attribute Automator
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        // Every validator here passes level 2. The defaults applier pre-fills uomQty, stkQty,
        // listPrice, netPrice and unitWeight, while discNum comes from EpbCommonSysUtility.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        // Single-field checks tie a line field to an existing row of the named entity.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Multi-field checks pass the fields as an array: the department uses orgId with deptId,
        // and attributes 1 and 2 pair stkId with the attribute value.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"orgId", "deptId"}, 2));
        // attribute foreign key validation
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] {"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] {"stkId", "stkattr2"}, 2));
        // Attributes 3 to 5 pair the attribute id with its value, unlike 1 and 2, which pair stkId
        // with the value.
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] {"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] {"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] {"stkattr5Id", "stkattr5"}, 2));

        //Validate assortment id
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        //Validate attribute id
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        
        // Several of these fields, such as uomRatio, stkQty, discNum and trnCostPrice, are filled
        // by the defaults applier, so a new line starts with those values already set.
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
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        
        return block;
    }

    /**
     * Configures the trace block over DocumentTrace with display names for the source app, the
     * user, the action type and the status. It has no validators or automators.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
}
