/*
 * Builds an inventory document enquiry screen with a header block, a line block and a
 * document-trace block, each wired with name lookups, pick lists, calculators, automators,
 * validators and read-only fields. The three blocks are created in field initializers, which run
 * before the constructor body; the constructor then nests the line and trace blocks under the
 * header, wraps the header in an Enquiry and builds the view. After the view exists, the
 * constructor installs search criteria, copy, transition, report, import, stock-quantity and
 * view-source actions, several of them gated by INVTRNIN application settings. close releases the
 * view.
 */
package com.solrolin.app.invtrni;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.InvtrnimasView;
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
import com.bririren.pst.entity.Invtrniline;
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
import com.solrolin.app.invtrnin.InvtrnilineDBT;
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

public class INVTRNI extends AbstractApplication {
    
    /**
     * Returns the home built once per instance from the shared charset, location, organisation and
     * user values read when the object was created.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    @Override
    public View getApplicationView() {
        return enquiryView;
    }
    
    /**
     * Lists the header block first, followed by the line and trace blocks that the constructor
     * nests under it.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[] {
            invtrnimasViewBlock,
            invtrnilineBlock,
            documentTraceBlock
        };
    }
    
    /**
     * The closeCondition argument is not used. The method returns 0 when view cleanup succeeds and
     * 1 when it throws anything; catching Throwable means even errors are logged rather than
     * passed to the caller.
     */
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
     * Builds the header block. Transform supports add display names for code fields, LOV beans
     * attach a pick list to each named field, calculators derive document totals, and the color
     * switch sets row colouring.
     */
    private Block createInvtrnimasViewBlock() {
        Block block = new Block(InvtrnimasView.class, InvtrnimasViewDBT.class);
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
        // These two transforms render the status flag and the print flag from system constants
        // rather than from table lookups.
        block.addTransformSupport(SystemConstantMarks.Invtrnimas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        // A pick list may serve more than one field: locId and refLocId share LOCASSIGN, and
        // storeId1 and storeId2 share STOREVIEWDOC.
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
        // The ten analysis fields map one to one onto GLANAID01 through GLANAID10, so adding an
        // eleventh needs both a field and a matching LOV mark.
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
        
        // Grand total, quantity, volume, weight and retail totals are computed at header level.
        // totalRetail is also guarded by the RETAILPRICE privilege in the constructor.
        block.addCalculator(CalculatorMarks.InvDocGrandTotal());
        block.addCalculator(CalculatorMarks.InvDocTotalQty());
        block.addCalculator(CalculatorMarks.InvDocTotalVolumn());
        block.addCalculator(CalculatorMarks.InvDocTotalWeight());
        block.addCalculator(CalculatorMarks.InvDocTotalRetail());
        
        block.setColorSwitch(new InvtrnimasViewColorSwitch());
        
        return block;
    }
    
    /**
     * Builds the line block. New lines receive their starting values from
     * InvtrnilineDefaultsApplier before any automator or validator runs on them.
     */
    private Block createInvtrnilineBlock() {
        Block block = new Block(Invtrniline.class, InvtrnilineDBT.class);
        block.setDefaultsApplier(new InvtrnilineDefaultsApplier());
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
        // A single transform pool supplies twelve extra display values per line, such as onhand,
        // incoming and ATP quantities, a line message and a colour map, instead of one transform
        // per field.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
            "atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg","colorMap","packQty","myOnhandQty"
        }));
        block.addTransformSupport(SystemConstantMarks.Invtrniline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invtrniline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        
        // Sixteen automators are registered, covering stock and PLU ids, list, discount and net
        // prices, quantities, UOM, UOM ratio and ratio handling, line type, name and the five
        // stock attributes.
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
        
        // Eight line fields must be non-null. Every one of them, together with the foreign-key
        // checks below, is registered with the same level argument, 2.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        // Each ForeignDatabaseValidator checks the line's values against an entity. A String array
        // names a composite key; for example, EpDept is matched on the pair orgId and deptId, and
        // StkmasAttr1 on stkId and stkattr1.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Stkuom is checked twice: once with the extra field name "uom" and once on uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] {"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] {"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] {"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] {"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] {"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        
        // These five checks validate the attribute group ids against the attribute header
        // entities. The detail-value checks above validate each id paired with its chosen
        // attribute value.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        
        // These fields cannot be edited directly on a line. They include stkQty, uomRatio and
        // discNum, which the defaults applier fills with starting values.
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
        block.registerReadOnlyFieldName("invtrntretQty");
        block.registerReadOnlyFieldName("packlistQty");
        return block;
    }
    
    /**
     * Builds the trace block, which resolves the source application name and the user name and
     * renders action type and status from system constants.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(INVTRNI.class);
    /**
     * The home is keyed by the class's simple name, INVTRNI. Settings that must come from INVTRNIN
     * are therefore looked up under that code explicitly in the constructor.
     */
    private final ApplicationHome applicationHome
        = new ApplicationHome(INVTRNI.class.getSimpleName(), 
        EpbSharedObjects.getCharset(), 
        EpbSharedObjects.getLocId(), 
        EpbSharedObjects.getOrgId(), 
        EpbSharedObjects.getUserId());
    /**
     * The blocks are created in declaration order by field initializers, so all three already
     * exist when the constructor body links them.
     */
    private final Block invtrnimasViewBlock = createInvtrnimasViewBlock();
    private final Block invtrnilineBlock = createInvtrnilineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both fields are final and are assigned only in the constructor; getApplicationView returns
     * null until the constructor finishes.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
    
    public INVTRNI() {
        // The sub-blocks must be attached before the Enquiry is created on the header block, so
        // that the enquiry and the view built from it include the line and trace blocks.
        invtrnimasViewBlock.addSubBlock(invtrnilineBlock);
        invtrnimasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(invtrnimasViewBlock);
        enquiry.addValueContext(applicationHome);
        
        // Each field name is mapped to a privilege code, and one code may guard several fields;
        // for example, NETPRICE covers grantTotal, discNum, discChr and netPrice. The field names
        // are matched exactly as written.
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
        
        // The loaded configuration is used to build the view and is reused below by both copy
        // actions and the import-line action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        
        // Fixes search style 1 and hides the control that would switch to another style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        
        
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        //Load preloaded criterea items
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // locId starts filled with the current location under "=". docId, ourRef and remark get "
        // LIKE " operators with no preset value.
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
        // A separate home variable with home code INVTRNIN is used so that the DEFDATE setting is
        // read under that code rather than under INVTRNI.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("INVTRNIN");
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE "A" adds docDate >= today, "B" adds docDate <= today, and "C" adds docDate
        // BETWEEN today and today, whose two values both hold today's date. Any other value,
        // including null, adds no date criterion.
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
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        // Allows several header rows to be selected at once in the header block.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, invtrnimasViewBlock, true);
        
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Both COPY settings are read under INVTRNIN for the current location and organisation,
        // with indexes 1 and 2.
        String copy1 = BusinessUtility.getAppSetting("INVTRNIN",
                applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        String copy2 = BusinessUtility.getAppSetting("INVTRNIN",
                applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
        // "Y" in setting 1 adds copy-from-Invtrnr and "Y" in setting 2 adds copy-from-Invtrnp. For
        // example, copy1 "Y" with copy2 "N" installs only the Invtrnr action and leaves function 1
        // available.
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(
                new CopyFromInvtrnrAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(
                new CopyFromInvtrnpAction(enquiryView, appConfig));
        }
        // When neither setting is "Y", no copy action was added, so function 1 of the panel is
        // turned off.
        if (!"Y".equals(copy1) && !"Y".equals(copy2)) {
            documentStandardFunctionPanel.setFunctionAvailable(
                    1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, invtrnimasViewBlock, documentStandardFunctionPanel);
        
        // The transition group is built from the listed function codes, and all of its actions are
        // installed as menu items on the header block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
            new DocumentTransitionFunctionGroup(enquiryView, new int[] {
            0, 1, 2, 3, 11, 12, 13
        });
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrnimasViewBlock, documentTransitionFunctionGroup.getActions());
        // When PRN40CONT is "Y" under INVTRNIN, a customise-report component is installed on the
        // header block.
        String prn40Setting = BusinessUtility.getAppSetting("INVTRNIN",
                applicationHome.getLocId(), applicationHome.getOrgId(), "PRN40CONT");
        if (prn40Setting != null && "Y".equals(prn40Setting)) {
            EnquiryViewBuilder.installComponent(enquiryView, invtrnimasViewBlock, new CustomizeReportAction(enquiryView, invtrnimasViewBlock));
        }
        
        // The import action is installed on the line block but receives the view, the header
        // block, appConfig, the name INVTRNIMAS, and both the header and line blocks.
        EnquiryViewBuilder.installComponent(enquiryView, invtrnilineBlock, new PushImportDocumentLineAction(enquiryView, invtrnimasViewBlock, appConfig, "INVTRNIMAS", invtrnimasViewBlock, invtrnilineBlock));
        
        // Each Action instance is installed both as a component and as a menu item, so the two
        // share one object. Line source lookups read srcCode, while trace source lookups read
        // srcAppCode; both also read srcRecKey and srcLocId.
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, invtrnilineBlock);
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, invtrnilineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        
        EnquiryViewBuilder.installComponent(enquiryView, invtrnilineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, invtrnilineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrnilineBlock, new Action[] {
            viewSourceActionForLine
        });
        EnquiryViewBuilder.installMenuItem(enquiryView, invtrnilineBlock, new Action[] {
            stockQuantityActionForLine
        });
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] {
            viewSourceActionForDocTrace
        });
        // The DocIdCriteriaReformer mark is passed to the view's criteria reformer hook.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
