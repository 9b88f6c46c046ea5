/*
 * Builds a browse-only enquiry screen over Drnrmas header records, with Drnrline lines and
 * DocumentTrace entries as sub-blocks of the header block. Field initializers run in textual
 * order: they load the bundle and ApplicationHome first, then build the three blocks, each with
 * its transforms, pick lists, calculators, automators and validators. The constructor then links
 * the sub-blocks and wraps the header block in an Enquiry. It attaches price privileges, builds
 * the view, preloads search criteria from DRNRN app settings and installs the copy, transition,
 * import, stock-quantity and view-source actions. close() tears the view down.
 */
package com.solrolin.app.drnr;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.Drnrline;
import com.bririren.pst.entity.Drnrmas;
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
import com.solrolin.app.drnrn.DrnrlineDBT;
import com.solrolin.app.drnrn.DrnrlineDefaultsApplier;
import com.solrolin.app.ecn.DocumentTraceDBT;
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

public class DRNR extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    public View getApplicationView() {
        return enquiryView;
    }
    /**
     * A new array is returned on every call, with the header block first and then its two
     * sub-blocks in the order they are added in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[] {drnrmasViewBlock, drnrlineBlock, documentTraceBlock};
    }
    /**
     * Returns 0 when the view cleans up without error. Any Throwable, including Errors, is logged
     * and turned into 1 rather than propagated, so the caller only sees the status code.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }
    /**
     * Called from a field initializer, so it runs before the constructor body. It reads the bundle
     * field, which is why that field is declared above drnrmasViewBlock; the reverse order would
     * leave bundle null here.
     */
    private Block createDrnrmasViewBlock() {
        Block block = new Block(Drnrmas.class, DrnrmasViewDBT.class);

        // Each transform support is registered once per referenced code; the plain and d-prefixed
        // city, country, state and zone fields get separate transforms.
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Sbookmas_Name());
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
        block.addTransformSupport(SystemConstantMarks.Drnmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());

        // Pick lists are keyed by field name; several fields can share one list, as empId1 and
        // empId2 do, and as each d-prefixed location field does with its plain counterpart.
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId1", LOVBeanMarks.EMP());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        // salescat2Id and salescat3Id each use their own pick list.
        block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        // The ten analysis fields anaId1 to anaId10 map one-to-one onto GLANAID01 to GLANAID10.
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
        
        // The labels for the three quantity, weight and volume calculators come from the drnr
        // bundle; ResourceBundle.getString throws if a key is absent, which would abort
        // construction of the whole application.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty", bundle.getString("CALCULATOR_TOTAL_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalWeight", bundle.getString("CALCULATOR_TOTAL_WEIGHT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalVolumn", bundle.getString("CALCULATOR_TOTAL_VOLUMN")));
        // The CurrRate_ calculators are added after the three field calculators and cover the
        // document total fields.
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalRetail());
        block.addCalculator(CalculatorMarks.CurrRate_DocGrantTotal());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalTax());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalNet());

        // The header rows get their colour rules from DrnrmasViewColorSwitch.
        block.setColorSwitch(new DrnrmasViewColorSwitch());

        return block;
    }
    /**
     * Also called from a field initializer; it passes applicationHome to the defaults applier, so
     * applicationHome must stay declared above drnrlineBlock or a null would be wrapped here.
     */
    private Block createDrnrlineBlock() {
        Block block = new Block(Drnrline.class, DrnrlineDBT.class);

        // The defaults applier receives its own ApplicationHomeVariable wrapper around the shared
        // applicationHome.
        block.setDefaultsApplier(new DrnrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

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
        // The transform pool is set up between the PQMarks and SystemConstantMarks transforms and
        // is given the two extra line fields lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {"lineMsg", "colorMap"}));

        block.addTransformSupport(SystemConstantMarks.Drnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Drnline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());

        // Automators are registered in this sequence, from item lookup through price, quantity,
        // unit, tax and line type to the five stock attribute automators.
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

        // The NotNull and foreign-key validators all pass the same second argument, 2.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // Single-key checks compare one line field with the entity's key; array forms check a
        // composite key, for example the pair orgId and taxId against EpTax.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class,"stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class,"storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class,new String[] {"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class,new String[] {"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class,new String[] {"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class,new String[] {"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class,new String[] {"stkattr5Id", "stkattr5"}, 2));
        // The three-argument form pairs an entity key with a differently named line field, as
        // zoneId with dlyzoneId below; uom and uomId are therefore each checked against Stkuom.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class,"uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class,"uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class,new String[] {"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class,new String[] {"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class,"hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class,"dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class,"zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class,"dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class,"projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class,new String[] {"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class,"assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class,new String[] {"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class,"stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class,"stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class,"stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class,"stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class,"stkattr5Id", 2));

        // Quantity, unit, cost, attribute id and price-book fields are registered as read-only on
        // the line block; several of them, such as uomId, uomRatio and stkQty, also have
        // automators registered above.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");

        return block;
    }
    /**
     * The trace block has no validators or pick lists; it only registers four transforms for its
     * source app, user, action type and status fields.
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
     * A single static logger is shared by all instances; close() is its only user in this class.
     */
    private static final Log LOG = LogFactory.getLog(DRNR.class);

    /**
     * Loaded once per instance through the app bundle control; the calculator labels in
     * createDrnrmasViewBlock depend on it being ready.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("drnr",
            BundleControl.getAppBundleControl());
    /**
     * Captures charset, location, organisation and user from EpbSharedObjects when the instance is
     * created, with DRNR as the app code. Later changes to the shared objects do not reach this
     * instance.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            DRNR.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * These three initializers must stay below bundle and applicationHome and run before the
     * constructor body, which assumes all three blocks are non-null.
     */
    private final Block drnrmasViewBlock = createDrnrmasViewBlock();
    private final Block drnrlineBlock = createDrnrlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * enquiry and enquiryView are final and assigned only in the constructor, so close() relies on
     * construction having completed.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * The sub-blocks must be attached before the Enquiry is created from the header block, because
     * the view is built from that Enquiry further down.
     */
    public DRNR() {
                                 
        drnrmasViewBlock.addSubBlock(drnrlineBlock);
        drnrmasViewBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(drnrmasViewBlock);
        // Makes applicationHome available to the enquiry as a value context.
        enquiry.addValueContext(applicationHome);
        
        // A single security control is set on the enquiry that holds the header block and both
        // sub-blocks. Each field name is tied to a privilege code, and one code can guard many
        // fields: SALEPRICE covers most header totals and line totals.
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

        // Line price fields use finer codes. pbPrice shares LISTPRICE with listPrice, and the
        // three home-currency totals are grouped under COSTPRICE with costPrice.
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

        // appConfig is loaded once and passed on to the view builder, both copy actions and the
        // import action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Fixes the search style, and hides the style switch so the view stays in that style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

        // Search settings are read under the app code DRNRN rather than DRNR, through a separate
        // ApplicationHomeVariable whose home app code is changed. The DRNR ApplicationHome itself
        // is left as it is.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("DRNRN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // When USERCONT is Y, the search starts restricted to documents whose userId equals the
        // current user; any other value, or null, adds no user filter.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        // The location filter is always preloaded with the current location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // These five text criteria are added with a LIKE keyword and no value, so the user
        // supplies the pattern.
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

        // DEFDATE picks the date filter. A gives docDate >= today and B gives docDate <= today. C
        // gives BETWEEN with today added twice as both bounds, so only documents dated today
        // match. Any other value, or null, adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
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
        // The whole set is handed to the builder once all criteria are collected, and the local
        // set is cleared afterwards.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Turns on multi-selection for the header block only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, drnrmasViewBlock, true);

        // The standard function panel hosts the copy actions, which are added only when the DRNRN
        // COPY settings allow them.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);

        // COPY settings are read by index for the current location and organisation. For example,
        // copy1 Y and copy2 N installs only CopyFromInvAction and keeps the copy function
        // available.
        String copy1 = BusinessUtility.getAppSetting("DRNRN", applicationHome.getLocId(), applicationHome.getOrgId(),
            "COPY", 1);
        String copy2 = BusinessUtility.getAppSetting("DRNRN", applicationHome.getLocId(), applicationHome.getOrgId(),
            "COPY", 2);

        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvAction(enquiryView, appConfig));
        }

        if ("Y".equals(copy2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromCrnAction(enquiryView, appConfig));
        }

        // no copy source enabled: disable the copy function
        if (!"Y".equals(copy1) && !"Y".equals(copy2)) {
            // Only reached when neither COPY setting is exactly Y; null or any other text counts
            // as disabled.
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, drnrmasViewBlock, documentStandardFunctionPanel);

        // The int array selects which transitions the group offers; its actions are installed only
        // in the header block's menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView,
            new int[]{0, 1, 2, 3, 11, 12, 13});

        EnquiryViewBuilder.installMenuItem(enquiryView, drnrmasViewBlock, documentTransitionFunctionGroup.getActions());


        // The import action is installed on the line block but receives the view, the header block
        // twice, the app config and the key DRNRMAS, as well as the line block.
        EnquiryViewBuilder.installComponent(enquiryView, drnrlineBlock,
            new PushImportDocumentLineAction(enquiryView, drnrmasViewBlock, appConfig,
                "DRNRMAS", drnrmasViewBlock, drnrlineBlock));

        // Each Action instance is installed both as a component and as a menu item. Swing
        // components built from one Action share its enabled state.
        Action stockQuantityAction = new StockQuantityAction(enquiryView, drnrlineBlock);
        // Both view-source actions use srcRecKey and srcLocId; the line block names its source app
        // field srcCode while the trace block uses srcAppCode.
        Action viewSourceAction = new ViewSourceAction(enquiryView, drnrlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action blk1ViewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, drnrlineBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, drnrlineBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk1ViewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, drnrlineBlock, new Action[] {stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, drnrlineBlock, new Action[] {viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] {blk1ViewSourceAction});

        // The docId criteria reformer is installed last, after all criteria and actions are in
        // place.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }                       
}
