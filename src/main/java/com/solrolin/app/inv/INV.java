/*
 * Sets up a read-only enquiry screen over stored documents, made of a header block (InvmasView
 * rows), a line block (Invline rows) and a trace block (DocumentTrace rows), each loaded through
 * its own DBT class. The three create methods run from field initializers, so each block is fully
 * configured with name lookups, LOV bindings, calculators, automators and validators before the
 * constructor runs. The constructor nests the line and trace blocks under the header block and
 * wraps that tree in an Enquiry. It then attaches field-level privileges and builds the view from
 * the application config. Finally it preloads search criteria from stored app settings and
 * installs copy, transition, import, export, source and stock actions on the matching blocks.
 */
package com.solrolin.app.inv;

import com.bririren.beans.DocumentTrace;
import com.bririren.beans.InvmasView;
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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Invline;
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
import com.bririren.pst.entity.Storemas;
import com.solrolin.app.gooddist.DocumentTraceDBT;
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
 * The framework reaches this application through the four public methods: the home, the single
 * view, the block list and close.
 */
public class INV extends AbstractApplication {
    
    /**
     * Returns the home built at field-initialization time from the shared session charset,
     * location, organisation and user; it is never reassigned.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * The view is assigned once in the constructor, so it is non-null on any constructed instance.
     */
    public View getApplicationView() {
        return enquiryView;
    }
    
    /**
     * Builds a new array on each call, listing the header block first and then the two blocks the
     * constructor nests under it.
     */
    public Block[] getBlocks() {
        return new Block[]{invmasViewBlock, invlineBlock, documentTraceBlock};
    }
        
    /**
     * closeCondition is not read. The method returns 0 after cleaning up the view, or logs any
     * Throwable from cleanup and returns 1 instead of letting it propagate.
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
    
    private Block createInvmasViewBlock() {
        Block block = new Block(InvmasView.class, InvmasViewDBT.class);
        // Each transform support adds a readable name for a code field on the header row, such as
        // location, organisation, user, department and employee names.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());        
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        // The D-prefixed variants resolve a second set of city, country, state and zone codes,
        // which the dcityId, dcountryId, dstateId and dzoneId LOVs below also use.
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        // System constant marks turn stored flag values, such as status, print, consignment and
        // tax flags, into their display text.
        block.addTransformSupport(SystemConstantMarks.Invmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TransactionFlg());
        block.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
        
        // Maps a header field name to the lookup list offered for it. One list can serve several
        // fields: COUNTRY, CITY, STATE and ZONE each serve a plain field and its D-prefixed twin,
        // and USER serves userId, createUserId and lastupdateUserId.
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());    
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMAS());    
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());        
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());   
        block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());    
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        // Binds the ten analysis code fields anaId1 to anaId10 to their own numbered GL analysis
        // lists.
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
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        
        // Labels for the three summed fields come from the inv bundle, so each key must exist
        // there or ResourceBundle.getString throws MissingResourceException while the field
        // initializer runs.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty", bundle.getString("CALCULATOR_TOTAL_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalWeight", bundle.getString("CALCULATOR_TOTAL_WEIGHT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalVolumn", bundle.getString("CALCULATOR_TOTAL_VOLUMN")));
        // The remaining calculators are predefined currency-rate totals for the document's retail,
        // grand, after-discount, tax and net amounts.
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalRetail());
        block.addCalculator(CalculatorMarks.CurrRate_DocGrantTotal());        
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalTax());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalNet());
        
        // Row colouring for the header grid is delegated to InvmasViewColorSwitch.
        block.setColorSwitch(new InvmasViewColorSwitch());
        return block;
    }
    
    private Block createInvlineBlock() {
        Block block = new Block(Invline.class, InvlineDBT.class);
        // New line rows get their defaults from InvlineDefaultsApplier, which is given a variable
        // wrapper around the same application home.
        block.setDefaultsApplier(new InvlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Name lookups for line codes: store, stock attributes, account, HS code, delivery type
        // and code, delivery zone, project, department, units, assortment, source code and
        // employee.
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        // A transform support pool is set up from TmpQtydtl and given the two property names
        // lineMsg and colorMap; the single transform supports continue to be added after it.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        // Display text for line-level constants: line type, unit weight UOM, complete flag and the
        // two kit flags.
        block.addTransformSupport(SystemConstantMarks.Invline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        
        // Automators derive dependent line values such as stock id, prices, discount, quantities,
        // UOM, ratio, tax id, line type, name and attributes. They are registered in this order.
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());           
        
        // Attributes 3 to 5 use general automators, while attributes 1 and 2 use the
        // document-specific variants above.
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        
        // Eight line fields must not be null, including storeId. Every validator in this block
        // takes the same trailing argument 2.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));        
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));        
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        
        // Each foreign validator checks that the named line value, or group of values, matches a
        // row of the given entity. Multi-column keys such as orgId with taxId, accId, deptId or
        // empId tie the check to the row's organisation.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Attributes 1 and 2 are checked against the item (stkId plus attribute), while attributes
        // 3 to 5 are checked against their detail tables (attribute group id plus attribute).
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));        
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        // The attribute group ids are checked against their master tables as well as the detail
        // tables above.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        
        // These line fields cannot be edited by hand. stkQty and discNum are also required
        // non-null above, so they must get values from something other than direct typing.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("crnrQty");
        block.registerReadOnlyFieldName("drnQty");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("margin");
        block.registerReadOnlyFieldName("trnMargin");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        // The five attribute group ids are read-only yet still validated against Stkattr1 to
        // Stkattr5 above.
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        return block;
    }
    
    /**
     * The trace block shows the source app name, user name, action type and status text for each
     * DocumentTrace row linked to the selected header.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    
      
    /**
     * A single shared logger that close uses to report cleanup failures.
     */
    private static final Log LOG = LogFactory.getLog(INV.class);
    /**
     * Loads the inv resource bundle through the app bundle control. A missing bundle makes
     * getBundle throw, so construction fails before any block exists.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("inv", BundleControl.getAppBundleControl());
    /**
     * The application code is the simple class name INV. Settings that must be read under INVN
     * therefore use a separate variable in the constructor.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(INV.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * These three initializers run in declaration order after bundle and applicationHome and
     * before the constructor body, which relies on all three blocks existing.
     */
    private final Block invmasViewBlock = createInvmasViewBlock();
    private final Block invlineBlock = createInvlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both fields are final and assigned exactly once in the constructor: enquiry before the view
     * is built from it.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
    
    public INV() {
        // Sub-blocks are attached before the Enquiry is created around the header block, so the
        // enquiry sees the complete three-level tree.
        invmasViewBlock.addSubBlock(invlineBlock);
        invmasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(invmasViewBlock);
        // Makes the application home available to the enquiry as a value context.
        enquiry.addValueContext(applicationHome);
        // Each line maps a field name to the privilege code that guards it. For example,
        // costPrice, stdCost and the home totals fall under COSTPRICE, listPrice, lastPrice and
        // pbPrice under LISTPRICE, and trnCostPrice and trnMargin under TRNCOSTPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("purDiscNum", "SALEPRICE");
        securityControl.registerPrivilege("purDiscChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("lastPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("salesCost", "COSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("otherCost1", "COSTPRICE");
        securityControl.registerPrivilege("otherCost2", "COSTPRICE");
        securityControl.registerPrivilege("otherCost3", "COSTPRICE");
        securityControl.registerPrivilege("otherCost4", "COSTPRICE");
        securityControl.registerPrivilege("otherCost5", "COSTPRICE");
        securityControl.registerPrivilege("otherCost6", "COSTPRICE");
        securityControl.registerPrivilege("otherCost7", "COSTPRICE");
        securityControl.registerPrivilege("otherCost8", "COSTPRICE");
        securityControl.registerPrivilege("markup", "COSTPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
        securityControl.registerPrivilege("totalProfit", "COSTPRICE");
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
        securityControl.registerPrivilege("homeTotalNet", "COSTPRICE");
        securityControl.registerPrivilege("homeTotalTax", "COSTPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "COSTPRICE");
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");
        enquiry.setSecurityControl(securityControl);
        // Loads this application's config properties, which are reused for the view and for every
        // copy and import action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Search style 1 is selected and the control for switching styles is hidden, so users stay
        // in this style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Criteria placed in this set become the search fields that are pre-filled when the view
        // opens.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // A second home variable is given the home app code INVN, so the USERCONT and DEFDATE
        // settings below are read under INVN rather than under this class's code INV.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("INVN");
        // Only an exact Y adds a userId equals current user criterion. A null setting or any other
        // value adds nothing, and the search is not limited by user.
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        if (userContSetting != null) {

            if ("Y".equals(userContSetting)) {

                CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
                userIdCriteriaItem.setKeyWord("=");
                userIdCriteriaItem.setValue(applicationHome.getUserId());
                preloadedCriteriaItems.add(userIdCriteriaItem);
            }
        }
        // The location criterion is always added and fixed to the current location, so searches
        // start scoped to it.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        // Five text criteria, docId, remark, custRef, ourRef and name, are added with a LIKE
        // operator and no value, so they appear empty and ready for input.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);    
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem); 
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        // DEFDATE chooses the default date filter: A gives docDate on or after today, B gives on
        // or before today, and C gives BETWEEN with today added twice as both bounds. Any other
        // value, including null, adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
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
            // With setting C, two values are added here, so the default range covers only today's
            // date.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Lets users select several header rows at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, invmasViewBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        
        // Each of the six numbered COPY settings is read under INVN for the current location and
        // organisation. Setting n enables the n-th copy action below only when it is exactly Y.
        String copy1 = BusinessUtility.getAppSetting("INVN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        String copy2 = BusinessUtility.getAppSetting("INVN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
        String copy3 = BusinessUtility.getAppSetting("INVN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 3);
        String copy4 = BusinessUtility.getAppSetting("INVN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 4);
        String copy5 = BusinessUtility.getAppSetting("INVN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 5);
        String copy6 = BusinessUtility.getAppSetting("INVN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 6);
        if("Y".equals(copy1)){
            // Copy actions are added in setting order 1 to 6, so the panel lists them in that
            // order. For example, COPY 2 and COPY 6 set to Y give CopyFromSoAction followed by
            // CopyFromInvAction.
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromQuotAction(enquiryView, appConfig));
        }
        if("Y".equals(copy2)){
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSoAction(enquiryView, appConfig));            
        }
        if("Y".equals(copy3)){
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromDnAction(enquiryView, appConfig));
        }
        if("Y".equals(copy4)){
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromRncAction(enquiryView, appConfig));
        }
        if("Y".equals(copy5)){
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromMlbillAction(enquiryView, appConfig));
        }
        if("Y".equals(copy6)){
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvAction(enquiryView, appConfig));
        }
        
        // hide the copy function when no copy source is enabled
        if(!"Y".equals(copy1) ){
            if(!"Y".equals(copy2)){
                if(!"Y".equals(copy3)){
                    if(!"Y".equals(copy4)){
                        if(!"Y".equals(copy5)){
                            if(!"Y".equals(copy6)){
                                documentStandardFunctionPanel.setFunctionAvailable(1, false);
                            }
                        }
                    }
                
                }
            }
        }        
        // The function panel is installed only after every enabled copy action has been added and
        // the copy function's availability has been decided.
        EnquiryViewBuilder.installComponent(enquiryView, invmasViewBlock, documentStandardFunctionPanel);
        
        // The transition group is built for the listed function codes, and its actions are added
        // to the header block's menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int []{
            0, 1, 2, 3, 4, 5, 11, 12, 13
        });
        EnquiryViewBuilder.installMenuItem(enquiryView, invmasViewBlock, documentTransitionFunctionGroup.getActions());
        // The line-import action works on the INVMAS header block and its line block and is given
        // the same app config.
        EnquiryViewBuilder.installComponent(enquiryView, invlineBlock, new PushImportDocumentLineAction(enquiryView, invmasViewBlock, appConfig, "INVMAS", invmasViewBlock, invlineBlock));
        
        // Each action below is created once and installed twice, as a component and as a menu item
        // on its block. Both controls therefore share one Action instance and its enabled state.
        Action invSpecialExportAction = new InvSpecialExportAction(enquiryView, invmasViewBlock);        
        // The source action on lines reads srcCode, while the one on trace rows reads srcAppCode.
        // Both use srcRecKey and srcLocId to locate the source record.
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, invlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, invlineBlock);        
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, invmasViewBlock, invSpecialExportAction);
        EnquiryViewBuilder.installComponent(enquiryView, invlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, invlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, invmasViewBlock, new Action []{invSpecialExportAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, invlineBlock, new Action []{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, invlineBlock, new Action []{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action []{viewSourceActionForDocTrace});
        // A docId criteria reformer is installed on the view and applies to the criteria used in
        // searches.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
    
}
