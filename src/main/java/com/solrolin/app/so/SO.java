/*
 * Sets up an enquiry screen over a header block of SomasView records with two child blocks, Soline
 * lines and DocumentTrace entries, and exposes it through the AbstractApplication hooks. Field
 * initializers build the three blocks in declaration order, giving each its name lookups,
 * list-of-values beans, calculators, automators, validators and read-only fields. The constructor
 * then links the children to the header, wraps the header in an Enquiry with a field-to-privilege
 * map, and builds the view from the app config. Last, it preloads search criteria from settings
 * read under the SON app code and installs the copy, import, export, transition, stock quantity
 * and view-source actions.
 */
package com.solrolin.app.so;

import com.solrolin.app.crn.DocumentTraceDBT;
import com.bririren.beans.DocumentTrace;
import com.bririren.beans.SomasView;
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
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Soline;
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
import com.bririren.pst.entity.Supplier;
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
 * All state is built once, when the instance is created; nothing in this class rebuilds a block or
 * the view afterwards, so settings and privileges read during construction hold for the life of
 * the instance.
 */
public class SO extends AbstractApplication {

    @Override
    public ApplicationHome getApplicationHome() {
        // Returns the instance built in the field initializer from the shared location, org, user
        // and charset, with the simple class name as the app code.
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        // The view is built once in the constructor, so every call returns the same object.
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        // A new array is made on each call, with the header block first and its two sub-blocks
        // after it in the order they are attached in the constructor.
        return new Block[]{somasViewBlock, solineBlock, documentTraceBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Any Throwable from cleanup, errors included, is logged and turned into a return code
        // instead of propagating: 0 when cleanup finishes and 1 when it throws.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    /**
     * Header block configuration; it runs during field initialization, so it reads bundle and
     * applicationHome, which must already be set by the field declarations above it.
     */
    private Block createSomasViewBlock() {
        Block block = new Block(SomasView.class, SomasViewDBT.class);
        // Each transform support pairs a code field with a looked-up description, such as the
        // location, org or user name, so the grid can show names next to ids.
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
        // The d-prefixed names (city, country, state, zone) are a second address set on the same
        // record and use their own transform entries, separate from the plain ones above.
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        block.addTransformSupport(PQMarks.Storemas_ConsignmentStoreName());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        // System-constant transforms render flag and status codes through the lookups named here
        // rather than the raw stored values.
        block.addTransformSupport(SystemConstantMarks.Somas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Each call binds one header field name to a list-of-values source; several sources are
        // reused for more than one field, e.g. COUNTRY for both countryId and dcountryId and USER
        // for userId, createUserId and lastupdateUserId.
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("consignmentStoreId", LOVBeanMarks.STOREMASALL());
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
        // The ten analysis fields anaId1 to anaId10 each map to their own numbered GL analysis
        // list.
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
        // Labels come from the so bundle; if a key such as CALCULATOR_TOTAL_QTY is missing,
        // getString throws MissingResourceException here, which fails field initialization and so
        // the whole construction of SO.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty", bundle.getString("CALCULATOR_TOTAL_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalWeight", bundle.getString("CALCULATOR_TOTAL_WEIGHT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalVolumn", bundle.getString("CALCULATOR_TOTAL_VOLUMN")));
        // The currency-rate document totals are added only when the user holds the SUMMARY
        // privilege for this app at the current location. The check runs once, while the block is
        // created, so a privilege change takes effect only for a new instance.
        if (BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "SUMMARY")) {
            block.addCalculator(CalculatorMarks.CurrRate_DocTotalRetail());
            block.addCalculator(CalculatorMarks.CurrRate_DocGrantTotal());
            block.addCalculator(CalculatorMarks.CurrRate_DocTotalAftdisc());
            block.addCalculator(CalculatorMarks.CurrRate_DocTotalTax());
            block.addCalculator(CalculatorMarks.CurrRate_DocTotalNet());
        }
        // The colour switch decides row colouring for header records; its rules live in
        // SomasViewColorSwitch.
        block.setColorSwitch(new SomasViewColorSwitch());
        return block;
    }
    
    /**
     * Line block configuration: defaults for new lines, name lookups, a pooled quantity transform,
     * automators that keep related price, quantity and unit fields in step, validators, and fields
     * the user may not edit.
     */
    private Block createSolineBlock() {
        Block block = new Block(Soline.class, SolineDBT.class);
        // New lines get their defaults through a variable built from applicationHome, so they
        // follow the same location, org and user the app was opened with.
        block.setDefaultsApplier(new SolineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Accmas_PurAccName());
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
        // One pooled transform supplies all of these stock-quantity and display fields together
        // (atp, onhand, incoming, reserved and so on, plus lineMsg and colorMap), instead of one
        // transform per field.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));
        block.addTransformSupport(SystemConstantMarks.Soline_LineType());
        block.addTransformSupport(SystemConstantMarks.Soline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks._BoFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks._PickFlg());
        // The first group of automators uses the default sales field names, covering the stock id
        // and PLU, list, discount and net price, stock and unit quantity, unit, tax, currency,
        // line type, name and the five stock attributes.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        // The second group reuses the same automator kinds on the purchase-side fields. For
        // example, the price automators here work on purPrice, purDiscChr, purDiscNum and
        // purNetPrice instead of listPrice, discChr, discNum and netPrice.
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        // A supplier picked in purAccId fills purAccName, purCurrId and purCurrRate; the next
        // automator then keeps purCurrRate in step with purCurrId.
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        // Every not-null and foreign-key validator on this block is built with the same trailing
        // argument 2.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        // stkQty and purStkQty must not be null, yet both are registered read-only below, so they
        // can get values only through defaults or automators such as UomQtyAutomator with
        // purUomQty, purUomRatio and purStkQty, not by typing.
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        // Foreign checks confirm that a line value exists in the named table; the single-name form
        // checks a field of that name, and the array form checks a compound key such as stkId with
        // stkattr1.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Stkuom is checked four times, once for each unit field given here (uom, uomId, purUom
        // and purUomId), all against the uomId key.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUomId", 2));
        // Tax, account, department and employee lookups include orgId in the key, so a value valid
        // in another org fails on this line.
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId","taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId","accId"}, 2));
        // The two-array form pairs Supplier's orgId and suppId with the line's orgId and purAccId;
        // EpCurr is paired with purCurrId in the same way.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId","suppId"}, new String[]{"orgId","purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId","currId"}, new String[]{"orgId","purCurrId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // The zone table is keyed by zoneId, but the value checked is the line's dlyzoneId.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId","deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId","empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // Read-only names include the unit, stock quantity, cost and margin fields, the percentage
        // discounts discNum and purDiscNum, and the downstream quantities such as doQty, invQty,
        // poQty and grQty; discChr and purDiscChr stay editable, so discounts are entered there.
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
        block.registerReadOnlyFieldName("comDlyDate");
        block.registerReadOnlyFieldName("dpQty");
        block.registerReadOnlyFieldName("doQty");
        block.registerReadOnlyFieldName("invQty");
        block.registerReadOnlyFieldName("rncQty");
        block.registerReadOnlyFieldName("crnQty");
        block.registerReadOnlyFieldName("cinvQty");
        block.registerReadOnlyFieldName("purStkQty");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("pickQty");
        block.registerReadOnlyFieldName("margin");
        block.registerReadOnlyFieldName("trnMargin");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("rQty");
        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("packlistQty");
        block.registerReadOnlyFieldName("poQty");
        block.registerReadOnlyFieldName("grQty");
        return block;
    }

    /**
     * The trace block has no validators or automators; it only shows source app, user, action type
     * and status names for each trace row.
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
     * The shared static logger is used by close when view cleanup fails.
     */
    private static final Log LOG = LogFactory.getLog(SO.class);
    /**
     * Field order matters: bundle and applicationHome are initialized before the block fields
     * below because createSomasViewBlock and createSolineBlock read them; moving the block fields
     * above them would hand those methods nulls.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("so", BundleControl.getAppBundleControl());
    /**
     * The app code is the simple class name, and location, org, user and charset come from the
     * shared session objects at construction time.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(SO.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * The blocks are created in this order as instance initializers, before the constructor body
     * runs, so the constructor can attach them at once.
     */
    private final Block somasViewBlock = createSomasViewBlock();
    private final Block solineBlock = createSolineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both are final and assigned only in the constructor; enquiry must exist before the view,
     * because the view is built from it.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Creates a new instance of SO
     */
    public SO() {
        // Sub-blocks must be attached before the Enquiry is created, since the enquiry is built
        // around the header block and its children.
        somasViewBlock.addSubBlock(solineBlock);
        somasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(somasViewBlock);
        // applicationHome is added as a value context, which makes the session location, org and
        // user available to the enquiry.
        enquiry.addValueContext(applicationHome);
        // Each registration ties one field name to a privilege code: sales price, list price,
        // retail price, cost price, min price, purchase price or transaction cost. Both header
        // totals and line fields appear in the same map.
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

        // The security control is attached before the view is built, so the built view already has
        // these field privileges.
        enquiry.setSecurityControl(securityControl);
        // The app config is loaded once and reused below for the view, the copy actions and the
        // line import action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // The search style is fixed here, and the switch control is hidden so the user cannot
        // change it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        //user ho man hinh loc takeover tu app "son"
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // App settings for the preloaded filters and copy sources are read through a variable
        // whose home app code is set to SON, not through this app's own code.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("SON");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // The user filter is added only when USERCONT is exactly Y; with any other value or none,
        // all users' documents stay in scope.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }
        // Location is always preloaded and fixed to the session location with an equality keyword.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // These LIKE criteria carry an operator but no value, so they only preset the operator for
        // fields the user may fill in.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // DEFDATE picks the preloaded document date filter. A gives docDate on or after today, B
        // gives on or before today, and C gives BETWEEN today and today, which keeps only today's
        // documents; any other value or none adds no date criterion.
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
        // The set is handed over and then cleared; nothing further is added to it.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Multi-selection is turned on for header rows only.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, somasViewBlock, true);

        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Copy sources are read from the SON settings by index, 1 for quotation copy and 2 for
        // sample copy. For example, with copy1 Y and copy2 N only CopyFromQuotAction is added and
        // the copy function stays available.
        String copy1 = BusinessUtility.getAppSetting("SON", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        String copy2 = BusinessUtility.getAppSetting("SON", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromQuotAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSampleiAction(enquiryView, appConfig));
        }
        if (!"Y".equals(copy1) && !"Y".equals(copy2)) {
            // no copy source enabled: disable the copy document function
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        // The panel goes in after its copy actions are added and its function state is set.
        EnquiryViewBuilder.installComponent(enquiryView, somasViewBlock, documentStandardFunctionPanel);

        // The special export action gets the view and the header block; the import action gets
        // only applicationHome.
        EnquiryViewBuilder.installComponent(enquiryView, somasViewBlock, new SoSpecialExportAction(enquiryView, somasViewBlock));
        EnquiryViewBuilder.installComponent(enquiryView, somasViewBlock, new SoSpecialImportAction(applicationHome));

        // The transition group is built for the function indexes listed, and its actions are
        // installed as header menu items.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
            0, 1, 2, 3, 4, 5, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, somasViewBlock, documentTransitionFunctionGroup.getActions());
    
        // Line import is installed on the line block but is given the header block twice, with the
        // line block last and SOMAS as the table name.
        EnquiryViewBuilder.installComponent(enquiryView, solineBlock, new PushImportDocumentLineAction(enquiryView, somasViewBlock, appConfig, "SOMAS", somasViewBlock, solineBlock));
        Action stockQuantityAction = new StockQuantityAction(enquiryView, solineBlock);
        // Both view-source actions use the same argument 3 and the same srcRecKey and srcLocId
        // fields; the line block reads the app code from srcCode, while the trace block reads it
        // from srcAppCode.
        Action viewSourceAction = new ViewSourceAction(enquiryView, solineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action blk1ViewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        // Each action object is installed both as a component and as a menu item, so the two
        // controls share one Swing Action and its enabled state.
        EnquiryViewBuilder.installComponent(enquiryView, solineBlock, viewSourceAction);

        EnquiryViewBuilder.installComponent(enquiryView, solineBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk1ViewSourceAction);
        
        
        EnquiryViewBuilder.installMenuItem(enquiryView, solineBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, solineBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{blk1ViewSourceAction});
        // The doc id criteria reformer is installed last, after all components and menu items.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

}
