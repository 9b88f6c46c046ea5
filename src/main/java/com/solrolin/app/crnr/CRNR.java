/*
 * Builds a read-only enquiry screen over a master-detail document: a header block of CrnrmasView
 * rows with two child blocks, the document lines (Crnrline) and their DocumentTrace records. Field
 * initializers create the shared ApplicationHome from EpbSharedObjects and then the three blocks,
 * each set up with name lookups, list-of-values beans and, for lines, automators, validators and
 * read-only fields. The constructor links the children under the header, wraps the header in an
 * Enquiry with field-level price privileges and builds the view from the app config. It then adds
 * search criteria and copy, transition, import, stock and view-source actions, several of them
 * switched by app settings read under the code "CRNRN".
 */
package com.solrolin.app.crnr;

import com.bririren.beans.CrnrmasView;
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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Crnrline;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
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
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;
import com.solrolin.app.crn.DocumentTraceDBT;
import com.solrolin.app.crnrn.CrnrlineDBT;
import com.solrolin.app.crnrn.CrnrlineDefaultsApplier;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Callers reach the assembled screen only through the AbstractApplication overrides below; all
 * wiring happens during construction, so an instance is fully built once the constructor returns.
 */
public class CRNR extends AbstractApplication {

    /**
     * Returns the context built at field initialization from the shared charset, location,
     * organisation and user, with this class's simple name as its app code.
     */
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
        // A new array is built on each call, listing the header block first, then its two
        // sub-blocks in the order the constructor attaches them.
        return new Block[]{
            crnrmasViewBlock,
            crnrlineBlock,
            documentTraceBlock
        };
    }

    /**
     * Any Throwable from cleanup, including an Error, is logged and turned into a return value of
     * 1, while a clean shutdown returns 0; closeCondition is not consulted.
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
     * Configures the header block: name transforms for code columns, lookup beans keyed by field
     * name, and a colour switch for row display.
     */
    private Block createCrnrmasViewBlock() {
        Block block = new Block(CrnrmasView.class, CrnrmasViewDBT.class);
        
//      transform support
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
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.PosReturnMas_Name());
        block.addTransformSupport(SystemConstantMarks.Crnrmas_CrnType());
        block.addTransformSupport(SystemConstantMarks.Crnrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        
//         lov bean registration
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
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
        // The ten analysis fields anaId1 to anaId10 map one-to-one onto GLANAID01 to GLANAID10, so
        // adding a field means adding both a field name and its matching mark.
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
        block.registerLOVBean("returnId", LOVBeanMarks.POSRETURNMAS());
        // The colour switch is the last step, after every transform and lookup is registered on
        // the block.
        block.setColorSwitch(new CrnrmasViewColorSwitch());
        
        return block;
    }
    
    /**
     * Configures the line block, which needs applicationHome for its defaults applier, so it only
     * works because applicationHome is declared and initialised before the crnrlineBlock field.
     */
    private Block createCrnrlineBlock() {
        Block block = new Block(Crnrline.class, CrnrlineDBT.class);
        
//      transform support
        block.setDefaultsApplier(new CrnrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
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

        // The pool takes a fixed list of quantity and display column names; a new pooled column
        // has to be added to this array to be filled.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
            "atpQty", "atdQty", "onhandQty",
            "incomingQty", "inqcQty", "lineMsg",
            "colorMap", "packQty"}));
        block.addTransformSupport(SystemConstantMarks.Crnrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Crnrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        
//      automator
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
        
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        // Every line check here and below passes the same trailing argument 2; the not-null checks
        // cover name, quantities, prices, weight and store.
        block.addValidator(new NotNullValidator("name",2));
        block.addValidator(new NotNullValidator("uomQty",2));
        block.addValidator(new NotNullValidator("stkQty",2));
        block.addValidator(new NotNullValidator("listPrice",2));
        block.addValidator(new NotNullValidator("discNum",2));
        block.addValidator(new NotNullValidator("netPrice",2));
        block.addValidator(new NotNullValidator("unitWeight",2));
        block.addValidator(new NotNullValidator("storeId",2));
        
        // Foreign checks come in three forms: one field, a String array for a composite key such
        // as orgId with taxId, and two separate strings, as for Stkuom and EpZone.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId",2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"},2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"},2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"},2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"},2));
        // Stkuom is checked twice, once with the pair "uomId" and "uom" and once with "uomId"
        // alone, so removing either line changes which line values are verified.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom",2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId",2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"},2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"},2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId",2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId",2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId",2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId","dlyzoneId",2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId",2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId",2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"},2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"},2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id",2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id",2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id",2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id",2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id",2));

        // stkQty and discNum are also in the not-null checks above, so a line needs these values
        // even though they are listed as read-only here.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("trnCostPrice");
        
        // The five attribute group identifiers are read-only, while the attribute values keyed on
        // them stay open to entry and are checked against their detail tables above.
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");

        return block;
    }
    
    /**
     * The trace block only needs name and constant lookups; it has no validators or automators
     * because the screen only views these rows.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class,DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    
    /**
     * One logger is shared by all instances and is used only by close.
     */
    private static final Log LOG = LogFactory.getLog(CRNR.class);
    /**
     * The home context captures the shared location, organisation and user once, at construction;
     * later changes to EpbSharedObjects do not reach an existing instance through this field.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(CRNR.class.getSimpleName(),EpbSharedObjects.getCharset(),EpbSharedObjects.getLocId(),EpbSharedObjects.getOrgId(),EpbSharedObjects.getUserId());
    /**
     * Field initializers run in declaration order before the constructor body, so the three blocks
     * exist and can be linked when the constructor starts.
     */
    private final Block crnrmasViewBlock = createCrnrmasViewBlock();
    private final Block crnrlineBlock = createCrnrlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both are final and assigned once in the constructor; enquiryView must be assigned before any
     * panel or action below can be given it.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Runs the wiring in a required order: sub-blocks before the Enquiry that wraps the header,
     * security before the view is built from that Enquiry, and the view before every panel, action
     * and criterion that takes it.
     */
    @SuppressWarnings({"OverridableMethodCallInConstructor", "LeakingThisInConstructor"})
    public CRNR() {
        // Lines are attached before trace records, matching the order getBlocks reports.
        crnrmasViewBlock.addSubBlock(crnrlineBlock);
        crnrmasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(crnrmasViewBlock);
        // Registering applicationHome as a value context makes the home location, organisation and
        // user available to the enquiry.
        enquiry.addValueContext(applicationHome);
        
        // Each field name is tied to a privilege code; for example lineTotal needs SALEPRICE,
        // costPrice needs COSTPRICE and the home-currency totals also need COSTPRICE.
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
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("homeTotalNet", "COSTPRICE");
        securityControl.registerPrivilege("homeTotalTax", "COSTPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "COSTPRICE");
        enquiry.setSecurityControl(securityControl);
        
        // The same appConfig is later passed to the copy actions and the line import action, so
        // they work from the same configuration as the view.
        Properties appConfig = ConfigUtility.loadAppConfig(this,true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry,appConfig);
        // The search style is fixed to 1 and its switching control hidden.
        EnquiryViewBuilder.setSearchStyle(enquiryView,1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView,false);
        
        // A HashSet keeps no insertion order, so the sequence in which items are added below does
        // not by itself fix any ordering.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("CRNRN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the exact value "Y" adds the user filter; a null setting, "N" or any other value
        // leaves searches open to all users.
        if (userContSetting != null && "Y".equals(userContSetting)){
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        // The location filter is always added, so every search starts limited to the home
        // location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId",String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());        
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // These LIKE criteria carry only an operator and no value, so they start empty for the
        // user to fill in.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId",String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef",String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);
        
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef",String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        
        CriteriaItem nameCriteriaItem = new CriteriaItem("name",String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark",String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        // For example, DEFDATE "A" preloads docDate >= today, "B" preloads docDate <= today, and
        // "C" preloads a BETWEEN with today added twice as both bounds; null or any other value
        // adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate",Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }else if ("B".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate",Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }else if ("C".equals(defdateAppSetting)){
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate",Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values, so addValue is called twice instead of setValue once.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView,preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Multi-selection is enabled on the header block only; the line and trace blocks keep
        // their default selection behaviour.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView,crnrmasViewBlock,true);
        
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Each COPY setting is read by index for the home location and organisation: 1 enables
        // CopyFromRncAction, 2 CopyFromInvAction and 3 CopyFromDnAction, and only the exact value
        // "Y" turns one on.
        String copy1 = BusinessUtility.getAppSetting("CRNRN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        String copy2 = BusinessUtility.getAppSetting("CRNRN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
        String copy3 = BusinessUtility.getAppSetting("CRNRN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 3);
                
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromRncAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy3)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromDnAction(enquiryView, appConfig));
        }
        // The copy function stays available when any one setting is "Y"; for example copy1 "N",
        // copy2 "Y" and copy3 null adds only CopyFromInvAction and leaves the function on.
        if ("Y".equals(copy1)||"Y".equals(copy2)||"Y".equals(copy3)) {}
        else {
            // no copy source enabled: disable the copy document function
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        // The panel is installed only after all copy actions and the availability flag are set on
        // it.
        EnquiryViewBuilder.installComponent(enquiryView, crnrmasViewBlock, documentStandardFunctionPanel);        
        // The transition actions are installed as menu items on the header block, not on the
        // lines.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0,1,2,3,4,5,11,12,13});
        EnquiryViewBuilder.installMenuItem(enquiryView, crnrmasViewBlock, documentTransitionFunctionGroup.getActions());        
        // The import action sits on the line block but receives the header block twice alongside
        // the line block and the "CRNRMAS" name.
        EnquiryViewBuilder.installComponent(enquiryView,crnrlineBlock,new PushImportDocumentLineAction(enquiryView,crnrmasViewBlock,appConfig,"CRNRMAS",crnrmasViewBlock,crnrlineBlock));
        
        Action stockQuantityAction = new StockQuantityAction(enquiryView, crnrlineBlock);
        
        // Line rows and trace rows share the rec key and location fields, but the source code
        // column differs: "srcCode" on lines and "srcAppCode" on trace rows.
        Action viewSourceAction = new ViewSourceAction(enquiryView, crnrlineBlock,
                                                       3,
                                                       "srcCode",
                                                       "srcRecKey",
                                                       "srcLocId");        
        Action blk1ViewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock,
                                                       3,
                                                       "srcAppCode",
                                                       "srcRecKey",
                                                       "srcLocId"); 
        
        // Each Action instance is installed both as a component and as a menu item on its block,
        // so both places share one Swing Action and its enabled state.
        EnquiryViewBuilder.installComponent(enquiryView, crnrlineBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, crnrlineBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk1ViewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView,crnrlineBlock,new Action[] {
            stockQuantityAction
        });
        EnquiryViewBuilder.installMenuItem(enquiryView,crnrlineBlock,new Action[] {
            viewSourceAction
        });
        EnquiryViewBuilder.installMenuItem(enquiryView,documentTraceBlock,new Action[] {
            blk1ViewSourceAction
        });     
        
        // The doc ID criteria reformer is installed last, after every preloaded criterion and
        // action is in place.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView,CriteriaReformerMarks.DocIdCriteriaReformer());        
    }
}
