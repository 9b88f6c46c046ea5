/*
 * Configures a master-detail enquiry over Samas headers, with Saline lines, SamasPayment rows,
 * SamasReceipt rows and DocumentTrace rows as sub-blocks, and exposes the resulting view through
 * the AbstractApplication methods. Each block comes from a create method that registers lookup
 * transforms, pick lists, automators, validators, calculators and read-only fields. Field
 * initializers run these methods in declaration order, and then the constructor links the four
 * sub-blocks to the header block. The constructor then wraps the header block in an Enquiry, ties
 * price and cost fields to privilege codes, builds the view from the loaded app config, seeds
 * default search criteria from app settings, and installs actions and menus. Later, action() lets
 * a goto-enquiry request re-run the query by timeslot and delivery date.
 */
package com.solrolin.app.sa;

import com.solrolin.app.san.SalineDefaultsApplier;
import com.solrolin.app.dp.SalineDBT;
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
import com.bririren.framework.ValueContext;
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
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Saline;
import com.bririren.pst.entity.Samas;
import com.bririren.pst.entity.SamasPayment;
import com.bririren.pst.entity.SamasReceipt;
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
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SA extends AbstractApplication {

    /**
     * Returns the same ApplicationHome that the constructor added to the enquiry as a value
     * context, so callers and the enquiry share one instance.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the view built in the constructor. Because the field is final and assigned there,
     * this is never null once construction has finished.
     */
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Builds a fresh array on each call, with the header block first and the sub-blocks in the
     * order they are attached in the constructor. Callers can change the array without affecting
     * this object.
     */
    public Block[] getBlocks() {
        return new Block[]{samasBlock, salineBlock, samasPaymentBlock, samasReceiptBlock, documentTraceBlock};
    }

    /**
     * Reports 0 when the view's cleanup finishes and 1 when it throws. Catching Throwable means
     * even errors thrown by cleanup are logged and turned into the status code instead of reaching
     * the caller.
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
     * Only goto-enquiry contexts are handled. Any other ValueContext, including null, falls
     * through and yields null because instanceof is false for null.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        } else {
            return null;
        }
    }

    /**
     * Builds the header block for Samas, which is persisted through SamasDBT. It registers lookup
     * transforms from PQMarks and SystemConstantMarks, binds header fields to pick lists, and adds
     * total calculators. It reads the bundle field, so the bundle must be initialized before
     * samasBlock, which the field order guarantees.
     */
    private Block createSamasBlock() {
        Block block = new Block(Samas.class, SamasDBT.class);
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
        block.addTransformSupport(SystemConstantMarks._DaycloseFlg());
        block.addTransformSupport(SystemConstantMarks._Cashcarry());
        block.addTransformSupport(SystemConstantMarks.Samas_DeliveryStatus());
        block.addTransformSupport(SystemConstantMarks.Samas_PaymentStatus());
        // Several fields share one pick list. For example, countryId and dcountryId both use
        // COUNTRY, and userId, createUserId and lastupdateUserId all use USER.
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
        // salescat2Id and salescat3Id use the SALESCAT2 and SALESCAT3 pick lists.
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
        // The ten analysis fields anaId1 to anaId10 map one-to-one onto GLANAID01 to GLANAID10.
        // Adding an eleventh needs its own line here.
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
        // The three field calculators take their labels from bundle keys. ResourceBundle.getString
        // throws MissingResourceException if a key is absent, and since this runs during field
        // initialization, that exception would make construction of SA fail.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty", bundle.getString("CALCULATOR_TOTAL_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalWeight", bundle.getString("CALCULATOR_TOTAL_WEIGHT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalVolumn", bundle.getString("CALCULATOR_TOTAL_VOLUMN")));
        // The remaining calculators come ready-made from CalculatorMarks and take no label from
        // the bundle.
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalRetail());
        block.addCalculator(CalculatorMarks.CurrRate_DocGrantTotal());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalTax());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalNet());
        return block;
    }

    /**
     * Builds the line block for Saline, which is persisted through SalineDBT. It adds, in order, a
     * defaults applier, transforms, automators, validators and read-only fields. Like the header,
     * it is called from a field initializer, and it reads applicationHome, which is declared
     * before salineBlock and is therefore already set.
     */
    private Block createSalineBlock() {
        Block block = new Block(Saline.class, SalineDBT.class);

        // The defaults applier gets its own ApplicationHomeVariable wrapped around the shared
        // applicationHome. It differs from the modified wrapper in the constructor, whose home app
        // code is overridden.
        block.setDefaultsApplier(new SalineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Transform support
        block.addTransformSupport(PQMarks.Storemas_Name());
        // Unlike the header block, the line block uses a transform support pool from TmpQtydtl for
        // the lineMsg and colorMap fields, in addition to single transforms.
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
        // The pool is set up between the two groups of addTransformSupport calls. The PQMarks
        // transforms come before it and the system-constant transforms after it.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Dpline_LineType());
        block.addTransformSupport(SystemConstantMarks.Dpline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks._Cashcarry());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks._B2bFlg());

        // Automator
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // The first group of automators works on the sale-side fields through their default field
        // names. It covers stock and PLU lookup, price, discount, net price, UOM, quantity, tax,
        // currency, line type, name and the five stock attributes.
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
        // The same list-price, discount and net-price automators are registered again with
        // explicit pur-prefixed fields, so the purchase price fields are automated separately from
        // the sale price fields. For example, purPrice, purDiscChr, purDiscNum and purNetPrice
        // play the roles of the default price fields.
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        // The purchase UOM chain uses purUomQty, purUomRatio, purUomId and purStkQty. The supplier
        // automator fills purAccId, purAccName, purCurrId and purCurrRate, and the final currency
        // automator works on purCurrId and purCurrRate.
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));

        // Validator
        block.addValidator(new NotNullValidator("name", 2));
        // NotNullValidator is added for eight line fields, each with level 2, the same level every
        // validator in this file uses.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // Foreign-key checks against master tables. When a String array is passed, as with
        // StkmasAttr1 on stkId plus stkattr1, the line must match on every listed field together,
        // not on each field alone.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Stkuom is checked twice, once through the three-argument form with uomId and uom and
        // once on uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Tax, account, department and employee checks include orgId in the key, so the same code
        // under another organization does not satisfy the validator.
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

        // ReadOnlyField
        block.registerReadOnlyFieldName("uomId");
        // These line fields cannot be edited. Several of them, such as stkQty, uomId, uomRatio,
        // purStkQty, purUomId and purDiscNum, appear among the automator fields above, so their
        // values come from automation rather than from typing.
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
        // The pur-prefixed read-only fields match outputs of the purchase automators registered
        // above, which keeps those fields consistent with purUomQty, purUomRatio and the purchase
        // price fields.
        block.registerReadOnlyFieldName("purStkQty");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("pickQty");
        block.registerReadOnlyFieldName("rQty");
        block.registerReadOnlyFieldName("trnMargin");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("packlistQty");
        block.registerReadOnlyFieldName("poQty");
        block.registerReadOnlyFieldName("grQty");
        block.registerReadOnlyFieldName("stdCost");
        return block;
    }

    /**
     * Builds the payment block. Its three currency automators all work on currAmt, currRate and
     * homeAmt, and CurrIdAutomator also receives currId. homeAmt is read-only, so a maintainer
     * should change it only through these automators.
     */
    private Block createSamasPaymentBlock() {
        Block block = new Block(SamasPayment.class, SamasPaymentDBT.class);
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        block.addTransformSupport(PQMarks.EpUser_PayUserName());
        block.addTransformSupport(SystemConstantMarks._PayStatus());
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // Record keys, payment status, payment user and payment date are read-only here. They come
        // from the persisted row rather than from user input.
        block.registerReadOnlyFieldName("homeAmt");
        block.registerReadOnlyFieldName("payDate");
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("accRecKey");
        block.registerReadOnlyFieldName("payStatus");
        block.registerReadOnlyFieldName("payUserId");
        // currId and currRate must be present, and currId together with orgId must exist in
        // EpCurr. The payment method is likewise checked against PosPayMethod by orgId plus pmId.
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new ForeignDatabaseValidator(PosPayMethod.class, new String[]{"orgId", "pmId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "homeAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "homeAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "homeAmt"));
        return block;
    }

    /**
     * Builds the receipt block with transforms and pick lists only. It registers no validators,
     * automators or read-only fields, unlike the payment block.
     */
    private Block createSamasReceiptBlock() {
        Block block = new Block(SamasReceipt.class, SamasReceiptDBT.class);
        block.addTransformSupport(PQMarks.EpUser_PayUserName());
        block.addTransformSupport(PQMarks.EpCurr_Name());
        block.addTransformSupport(SystemConstantMarks._DaycloseFlg());
        block.registerLOVBean("payUserId", LOVBeanMarks.USER());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        return block;
    }

    /**
     * Builds the document trace block with display transforms only. Its source fields srcAppCode,
     * srcRecKey and srcLocId are used later by the view-source action in the constructor.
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
     * Re-runs the enquiry from a source bean by taking its timeslotId and dlyDate and querying
     * with both as equality criteria. It always returns null. The only effect is the query on
     * enquiryView, and it is skipped when the bean is null or its properties cannot be read.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        Object bean = context.getSrcObject();
        if (bean == null) {
            return null;
        }
        // The two values start as null. If the bean has no timeslotId or dlyDate property, the
        // matching criterion is still built, but with a null value.
        String timeslotId = null;
        Date dlyDate = null;
        try {

            // PropertyUtils.describe lists the bean's readable properties, so containsKey checks
            // that a property exists before getProperty is called. If a property exists but holds
            // a value that is not a String or Date, the cast throws ClassCastException, which the
            // catch below also handles.
            Map meta = PropertyUtils.describe(bean);
            if (meta.containsKey("timeslotId")) {
                timeslotId = (String) PropertyUtils.getProperty(bean, "timeslotId");
            }
            if (meta.containsKey("dlyDate")) {
                dlyDate = (Date) PropertyUtils.getProperty(bean, "dlyDate");
            }

        } catch (Exception ex) {
            // Any reflection or cast failure is logged, and no query is run.
            LOG.error("error getting properties", ex);
            return null;
        }
        // For example, a bean with timeslotId "T1" and no dlyDate property yields two criteria:
        // timeslotId = "T1" and dlyDate = null.
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();

        CriteriaItem timeslotIdCriteriaItem = new CriteriaItem("timeslotId", String.class);
        timeslotIdCriteriaItem.setKeyWord("=");
        timeslotIdCriteriaItem.setValue(timeslotId);
        criteriaItems.add(timeslotIdCriteriaItem);

        CriteriaItem dlyDatecriteriaItem = new CriteriaItem("dlyDate", Date.class);
        dlyDatecriteriaItem.setKeyWord("=");
        dlyDatecriteriaItem.setValue(dlyDate);
        criteriaItems.add(dlyDatecriteriaItem);

        // The criteria set is passed to the view and then emptied. The local set is not used after
        // this call.
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        return null;
    }
    /**
     * The fields below are initialized in textual order before the constructor body runs. bundle
     * and applicationHome must stay above the block fields, because createSamasBlock reads bundle
     * and createSalineBlock reads applicationHome. Moving them lower would hand null to those
     * methods.
     */
    private static final Log LOG = LogFactory.getLog(SA.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("sa", BundleControl.getAppBundleControl());
    /**
     * The ApplicationHome is keyed by the simple class name and takes its charset, location,
     * organization and user from the shared objects at construction time.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(SA.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * The five blocks are built once per instance and are linked into a tree only in the
     * constructor.
     */
    private final Block samasBlock = createSamasBlock();
    private final Block salineBlock = createSalineBlock();
    private final Block samasPaymentBlock = createSamasPaymentBlock();
    private final Block samasReceiptBlock = createSamasReceiptBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * enquiry and enquiryView are final but have no initializer, so the constructor must assign
     * both.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Links the blocks, creates the enquiry and its security control, builds the view, and then
     * configures search defaults and actions on that view. The view must exist before any
     * EnquiryViewBuilder setting or install call, so enquiryView is assigned before the rest of
     * the setup.
     */
    public SA() {
        // Sub-blocks are attached before the Enquiry is created around samasBlock, so the enquiry
        // sees the full header-to-detail tree.
        samasBlock.addSubBlock(salineBlock);
        samasBlock.addSubBlock(samasPaymentBlock);
        samasBlock.addSubBlock(samasReceiptBlock);
        samasBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(samasBlock);
        // Registers the shared applicationHome as a value context of the enquiry, the same
        // instance that getApplicationHome returns.
        enquiry.addValueContext(applicationHome);

        // Each registration ties a field name to a privilege code. Most totals and sale prices use
        // SALEPRICE. totalRetail and retailNetPrice use RETAILPRICE, listPrice and pbPrice use
        // LISTPRICE, and minPrice uses MINPRICE. Cost, margin and home-currency totals use
        // COSTPRICE, and the trn-prefixed cost, margin and profit fields use TRNCOSTPRICE.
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
        securityControl.registerPrivilege("stdCost", "COSTPRICE");

        // The security control is attached before the view is built from the enquiry.
        enquiry.setSecurityControl(securityControl);

        // The loaded app config is used both to build the view and again by the push-import action
        // further down.
        Properties appConfig = ConfigUtility.loadAppConfig(this,
                true);

        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Fixes the search style at 1 and hides the control for switching styles, so users stay on
        // that style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        //Preloaded Criteria Item
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // App settings are read through a copy of the home variable whose home app code is set to
        // SAN. The settings USERCONT and DEFDATE are therefore looked up under that code rather
        // than under this class's own name.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("SAN");

        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // Only the exact value "Y" adds a default criterion that limits the search to the current
        // user. Any other value, or null, leaves the user unrestricted.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }

        // The location criterion is always preloaded with the current location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // The docId, custRef, ourRef, name and remark criteria are preloaded with the LIKE keyword
        // and no value, so they appear as ready fields for the user to fill.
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

        // DEFDATE picks the default document-date filter. "A" means on or after today, "B" means
        // on or before today, and "C" means BETWEEN today and today, which is a single day. Any
        // other value, or null, adds no date criterion, because equals on a constant is false for
        // null.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        //After Today
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
            //Before Today
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
            //Same Day
        } else if ("C".equals(defdateAppSetting)) {
            // The BETWEEN case uses addValue twice, for the lower and upper bounds, instead of a
            // single setValue.
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        // The preloaded set is handed to the view and then cleared locally, as gotoEnquiry does
        // with its own set.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Multi-selection is enabled only on the header block.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, samasBlock, true);

        // The standard function panel is installed on the header block with function 1 turned off.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, samasBlock, documentStandardFunctionPanel);

        // The transition group is built from the listed function codes, and its actions become
        // menu items on the header block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                    6, 7, 0, 1, 2, 3, 11, 12, 13
                });
        EnquiryViewBuilder.installMenuItem(enquiryView, samasBlock, documentTransitionFunctionGroup.getActions());
        // The push-import action is installed on the line block. It receives the view, the app
        // config, the code "SAMAS", and the header and line blocks it works with.
        EnquiryViewBuilder.installComponent(enquiryView, salineBlock, new PushImportDocumentLineAction(enquiryView, samasBlock, appConfig, "SAMAS", samasBlock, salineBlock));

        // The stock-quantity action on the line block and the two view-source actions are each
        // installed twice, as a component and as a menu item, so the same Action instance backs
        // both.
        Action stockQuantityAction = new StockQuantityAction(enquiryView, salineBlock);
        // The header view-source action reads srcCode, srcRecKey and srcLocId. The trace version
        // reads srcAppCode instead of srcCode, to match the DocumentTrace field names.
        Action blk1ViewSourceAction = new ViewSourceAction(enquiryView, samasBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action blk3ViewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, salineBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, samasBlock, blk1ViewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk3ViewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, salineBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, samasBlock, new Action[]{blk1ViewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{blk3ViewSourceAction});
        // A docId criteria reformer is installed last, after all preloaded criteria and components
        // are in place.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());


    }
}
