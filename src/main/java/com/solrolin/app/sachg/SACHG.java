/*
 * Builds one enquiry application over three data blocks: a Sachgmas header block, a Sachgline line
 * block and a DocumentTrace block, with the line and trace blocks nested under the header.
 * Instance fields are initialised in declaration order, and the blocks are built then. The
 * constructor then nests the line and trace blocks under the header, roots an Enquiry at the
 * header, attaches field-level price privileges, and builds the view from the application config.
 * It then seeds the search criteria from settings read under the app code SACHGN, and installs the
 * function panel, transition menu, source-viewing actions and a criteria reformer. The close
 * method tears the view down again.
 */
package com.solrolin.app.sachg;

import com.solrolin.app.sachgn.SachglineDBT;
import com.solrolin.app.crn.DocumentTraceDBT;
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
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Sachgline;
import com.bririren.pst.entity.Sachgmas;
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
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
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

public class SACHG extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * A new array is built on every call, always in the order header, line, trace; callers get the
     * same three Block instances each time.
     */
    public Block[] getBlocks() {
        return new Block[]{sachgmasBlock, sachglineBlock, documentTraceBlock};
    }

    /**
     * closeCondition is not consulted. The result is 0 when the view cleans up normally and 1 when
     * cleanup throws anything at all, Errors included. A failure is logged rather than propagated,
     * so callers must check the return value to see that cleanup failed.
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
     * Builds the header block for Sachgmas rows persisted through SachgmasDBT. The PQMarks entries
     * add display-name lookups for code fields, and the SystemConstantMarks entries add the
     * constant-based displays for flag and type fields. Each registerLOVBean call binds a field
     * name to a pick list. This method runs during field initialisation, before the constructor
     * body.
     */
    private Block createSachgmasBlock() {
        Block block = new Block(Sachgmas.class, SachgmasDBT.class);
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
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.DeliveryTimelot_Timeframe());
        block.addTransformSupport(PQMarks.EpEmp_Name2());

        block.addTransformSupport(SystemConstantMarks.Domas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._Cashcarry());
        block.addTransformSupport(SystemConstantMarks.Sachgmas_chgType());

        // The first argument is the header field name the list is bound to, so a typo here
        // silently leaves that field without a lookup list.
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
        // Paired fields reuse one list definition: countryId and dcountryId both use COUNTRY, and
        // likewise city, state, zone, user (userId, createUserId, lastupdateUserId) and employee
        // (empId, empId2).
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        // The ten analysis fields anaId1 to anaId10 map one-to-one onto GLANAID01 to GLANAID10.
        // Adding an eleventh field needs both a new field name and its own list mark.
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
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());
        block.registerLOVBean("timeslotId", LOVBeanMarks.TIMESLOT());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        
        return block;
    }

    /**
     * Builds the line block for Sachgline rows persisted through SachglineDBT. It registers, in
     * this order: defaults, display transforms, a transform pool, automators, validators and
     * read-only fields. It reads applicationHome, so it relies on that field being declared, and
     * therefore initialised, before sachglineBlock.
     */
    private Block createSachglineBlock() {
        Block block = new Block(Sachgline.class, SachglineDBT.class);
        // The defaults applier gets a fresh ApplicationHomeVariable wrapping the shared
        // applicationHome. If applicationHome were declared after sachglineBlock, it would still
        // be null at this point during construction.
        block.setDefaultsApplier(new SachglineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        // The pool is set up with exactly the two property names lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));

        block.addTransformSupport(SystemConstantMarks.Dpline_LineType());
        block.addTransformSupport(SystemConstantMarks.Dpline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks._Cashcarry());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks._B2bFlg());
        
        // The first group of automators works on the block's default price, discount,
        // unit-of-measure, quantity, tax, currency, type, name and attribute fields. They are
        // registered in a fixed order; reordering them may change which derived value is computed
        // first when a line is edited.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        // The same price, discount and net-price automators are registered again with explicit
        // pur-prefixed field names. The purchase-side fields then get their own chain: purPrice,
        // purDiscChr and purDiscNum feed purNetPrice.
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        // The unit-of-measure automators are repeated for the purchase side, tying purUomQty,
        // purUomRatio and purStkQty together. The UomAutomator also takes purUom and purUomId.
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        // The supplier automator is given purAccId, purAccName, purCurrId and purCurrRate, and a
        // currency automator for purCurrId and purCurrRate follows, so the purchase currency
        // fields are handled by both.
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        
        // Every validator in this block passes the same trailing argument 2. Eight fields must be
        // non-null, from name through storeId.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // Each ForeignDatabaseValidator checks line values against the given entity class. The
        // array forms check a key made of several fields together; for example EpTax, Accmas,
        // EpDept and EpEmp each pair the field with orgId.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // The stock attribute rows are checked in two forms: stkattr1 and stkattr2 against the
        // stock item via stkId, and stkattr3 to stkattr5 against their detail tables via the
        // matching stkattrNId. The bare attribute ids are checked separately further down.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Stkuom is validated twice, once with the names uomId and uom and once with uomId alone.
        // EpZone likewise passes both zoneId and dlyzoneId.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        
        // These line fields are registered as read-only. Several of them also appear in the
        // automator field lists above, for example uomRatio, stkQty, discNum, purStkQty, purUomId
        // and purDiscNum.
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
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("dpQty");
        block.registerReadOnlyFieldName("doQty");
        block.registerReadOnlyFieldName("invQty");
        block.registerReadOnlyFieldName("rncQty");
        block.registerReadOnlyFieldName("crnQty");
        block.registerReadOnlyFieldName("cinvQty");
        block.registerReadOnlyFieldName("comDlyDate");
        block.registerReadOnlyFieldName("purStkQty");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("pickQty");
        block.registerReadOnlyFieldName("rQty");
        block.registerReadOnlyFieldName("trnMargin");

        // A second group of read-only fields, covering the pb price fields and the pack-list, PO
        // and GR quantities.
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("packlistQty");
        block.registerReadOnlyFieldName("poQty");
        block.registerReadOnlyFieldName("grQty");
        return block;
    }

    /**
     * Builds the DocumentTrace block persisted through DocumentTraceDBT. It only adds display
     * transforms: source app name, user name, and the constants for action type and status. It
     * registers no list, validator or automator.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }

    private static final Log LOG = LogFactory.getLog(SACHG.class);
    /**
     * The sachg bundle is loaded through the framework's bundle control. It supplies the label for
     * the voucher source action that the constructor installs.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sachg", BundleControl.getAppBundleControl());

    /**
     * The shared home is built from the class's simple name "SACHG" plus the session charset,
     * location, organisation and user taken from EpbSharedObjects. It must stay declared above the
     * block fields because createSachglineBlock reads it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(SACHG.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * The three blocks are created here, during field initialisation, so they already exist when
     * the constructor body nests them and builds the enquiry.
     */
    private final Block sachgmasBlock = createSachgmasBlock();
    private final Block sachglineBlock = createSachglineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * The enquiry and view are final and assigned only in the constructor. getApplicationView
     * therefore returns the view built there.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public SACHG() {
        // Line and trace blocks are added under the header in that order; each is nested as its
        // own sub-block of the header.
        sachgmasBlock.addSubBlock(sachglineBlock);
        sachgmasBlock.addSubBlock(documentTraceBlock);
        
        enquiry = new Enquiry(sachgmasBlock);
        // The application home is added as a value context of the enquiry.
        enquiry.addValueContext(applicationHome);

        // Each registerPrivilege call ties a field name to a privilege code. Header totals and
        // line amounts mostly fall under SALEPRICE. Cost, margin, profit and home-currency totals
        // fall under COSTPRICE, the trn cost and margin fields under TRNCOSTPRICE, and listPrice
        // and pbPrice under LISTPRICE. The finished control is attached to the enquiry before the
        // view is built below.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("depositAmt", "SALEPRICE");
        securityControl.registerPrivilege("balance", "SALEPRICE");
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
        securityControl.registerPrivilege("margin", "COSTPRICE");
        securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalProfit", "COSTPRICE");
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
        securityControl.registerPrivilege("homeTotalNet", "COSTPRICE");
        securityControl.registerPrivilege("homeTotalTax", "COSTPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "COSTPRICE");
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");
        enquiry.setSecurityControl(securityControl);

        // The loaded config is used twice: to build the view and to construct CopyFromSaAction
        // when copying is enabled.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        
        // The search style is fixed at 1 and the control for switching styles is hidden, so users
        // stay on that style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        // A separate home variable with its home app code set to SACHGN is used for the USERCONT
        // and DEFDATE lookups. Those settings are therefore read under SACHGN, not under this
        // class's own code SACHG.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("SACHGN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the exact value Y adds the user filter; a null or any other value leaves it out.
        // When added, it is an equality criterion on userId with the current user's id.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        // The location criterion is always added, preset to an equality match on the current
        // location id.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        // The docId, custRef, ourRef, name and remark criteria are added with only the LIKE
        // keyword and no value.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE selects at most one docDate criterion. A gives docDate on or after today, B
        // gives on or before today, and C gives BETWEEN with today added twice, which limits
        // results to today's date. A null or any other value adds no date criterion.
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
            // BETWEEN takes its two bounds through addValue rather than setValue, lower bound
            // first.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Multiple selection is turned on for the header block only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, sachgmasBlock, true);

        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Functions 0 and 2 of the standard panel are always disabled; function 1 is decided by
        // the COPY setting below.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(2, false);
        
        // The COPY setting is read for SACHGN at the current location and organisation. Only Y
        // adds the copy action built from the view and config; any other result disables function
        // 1.
        if ("Y".equals(BusinessUtility.getAppSetting("SACHGN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1))) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSaAction(enquiryView, appConfig));
        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        EnquiryViewBuilder.installComponent(enquiryView, sachgmasBlock, documentStandardFunctionPanel);

        // The transition group is built from the indices 6, 7, 0, 2, 3, 11, 12, 13, and its
        // actions are installed as menu items on the header block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                enquiryView, new int[]{6, 7, 0, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, sachgmasBlock, documentTransitionFunctionGroup.getActions());

        Action stockQuantityAction = new StockQuantityAction(enquiryView, sachglineBlock);
        // This action works on the selected trace row: srcAppCode, srcRecKey and srcLocId name the
        // fields that locate the source document.
        Action blk1ViewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3,
                "srcAppCode", "srcRecKey", "srcLocId");
        // This action works on the header instead, using the fixed code VOUN with the header's
        // vouPostKey and locId. Its label comes from the bundle key ACTION_VIEW_VON, so that key
        // must exist in the sachg bundle or getString throws.
        Action viewVouSourceAction = new ViewSourceAction(enquiryView, sachgmasBlock, 
                0, "VOUN", "vouPostKey", "locId", 
                bundle.getString("ACTION_VIEW_VON"));
        // Each action is installed twice on its own block, once as a component and once as a menu
        // item, so both entry points share one Action instance and its enabled state.
        EnquiryViewBuilder.installComponent(enquiryView, sachglineBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, sachgmasBlock, viewVouSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk1ViewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, sachglineBlock, new Action[]{stockQuantityAction}) ;
        EnquiryViewBuilder.installMenuItem(enquiryView, sachgmasBlock, new Action[]{viewVouSourceAction}) ;
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{blk1ViewSourceAction}) ;

        // The docId criteria reformer is installed last, after all criteria and components are in
        // place.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
