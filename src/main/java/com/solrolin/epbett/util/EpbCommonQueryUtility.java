/*
 * Static lookup and calculation helpers for business documents. Each public static method creates
 * a throwaway instance and calls a private do* method. Most do* methods read master data through
 * EpbApplicationUtility and walk a fixed fallback chain, such as location before organisation,
 * dated row before master row, and master row before a constant. The largest group recomputes
 * document totals from the rows of an EpbTableModel: header discounts, line tax, rounding settings
 * and home-currency conversion, with results formatted and masked by user privilege. Another group
 * builds SQL filter fragments for user, brand, category, customer and supplier access control.
 * Most do* methods catch any Throwable, log it and return a neutral default instead of throwing.
 */
package com.solrolin.epbett.util;
import com.bririren.pst.entity.CustomerAddr;
import com.bririren.pst.entity.CustomerMgr;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.PosDayCloseMas;
import com.bririren.pst.entity.SupplierAddr;
import com.bririren.pst.entity.SupplierMgr;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.bean.PosTotalsBean;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.bean.SpdocTotalsBean;
import com.solrolin.epbett.bean.TmpSpTotalsBean;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.bririren.pst.entity.EpApp;
import com.bririren.pst.entity.EpAppLang;
import com.bririren.pst.entity.EpAppPack;
import com.bririren.pst.entity.EpAppPackLang;
import com.bririren.pst.entity.EpAppPrivilege;
import com.bririren.pst.entity.EpAppPrivilegeLang;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpCurrDtl;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpSysSetting;
import com.bririren.pst.entity.EpTaxDtl;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.StkmasSupp;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.text.DecimalFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.logging.Logger;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.CustomerContact;
import com.bririren.pst.entity.CustomerTerm;
import com.bririren.pst.entity.StkbrandOrg;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasWh;
import com.bririren.pst.entity.StkuomDtl;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.SupplierContact;
import com.bririren.pst.entity.SupplierTerm;
import java.util.ResourceBundle;
import java.util.Vector;
import com.bririren.pst.entity.EpAppSettingLoc;
import com.bririren.pst.entity.EpAppSettingOrg;
import com.bririren.pst.entity.PosDayCloseDoc;
import com.bririren.pst.entity.Posline;
import com.bririren.pst.entity.Posmas;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.engine.CommonQueryUtility;
import com.solrolin.epbtls.maths.Calculator;
import java.math.RoundingMode;
import com.bririren.pst.entity.Sinvmas;
import java.math.BigInteger;
import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.EpEmp;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbpqr.util.PrivilegeChecker;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import com.bririren.pst.entity.Plumas;
import com.bririren.pst.entity.PlumasOrg;
import com.bririren.pst.entity.PlumasOrgPrice;
import com.bririren.pst.entity.StkmasPrice;
import com.bririren.pst.entity.EpUserGroupDtl;
import com.bririren.pst.entity.StkmasOrg;
import com.bririren.pst.entity.Voutype;

/**
 * Static query helpers; each one forwards the call to a private instance method that performs the lookup.
 */
public class EpbCommonQueryUtility {
    /**
     * Shared zero that starts every running total and stands in for missing or non-numeric table
     * cells. BigDecimal is immutable, so add() and multiply() return new objects and this constant
     * itself is not altered by any sum built on it.
     */
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    /**
     * Shared one, used as the fallback currency rate, the fallback UOM ratio, the default row rate
     * in the totals methods and the per-line item increment in the POS totals.
     */
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;

    /**
     * ADDR_ID value passed to doGetCustomerAddresses for billing addresses. That method compares
     * its argument with the literal "Billing", so this constant and that literal must stay equal.
     */
    private static final String BILLING = "Billing";
    /**
     * ADDR_ID value for delivery addresses. doGetCustomerAddresses compares it with the literal
     * "Delivery" before deciding whether the DEFDELIADDR setting allows the CUSTOMER_ADDR table to
     * be used.
     */
    private static final String DELIVERY = "Delivery";

    /**
     * Private, so callers use only the static methods. The class has no instance fields, so the
     * new instance each static method creates carries nothing from one call to the next.
     */
    private EpbCommonQueryUtility() {
    }

    /**
     * Display name of an application in the given charset. doGetAppName decides whether
     * package-level names from EP_APP_PACK take priority over plain EP_APP names.
     */
    public static String getAppName(String appCode, String charset) {
        return new EpbCommonQueryUtility().doGetAppName(appCode, charset);
    }

    /**
     * Returns the APP_ID for the code. When EP_APP has no row, the code itself is returned
     * unchanged; null comes back only after a lookup error.
     */
    public static String getAppId(String appCode) {
        return new EpbCommonQueryUtility().doGetAppId(appCode);
    }

    /**
     * Localised privilege name for the charset, falling back to the untranslated EP_APP_PRIVILEGE
     * name, and null when neither row exists.
     */
    public static String getPrivilegeName(String appCode, String priId, String charset) {
        return new EpbCommonQueryUtility().doGetPrivilegeName(appCode, priId, charset);
    }

    /**
     * EP_USER.NAME for the id, or null when the user is unknown or the lookup fails.
     */
    public static String getUserName(String userId) {
        return new EpbCommonQueryUtility().doGetUserName(userId);
    }

    /**
     * True only when the user's EP_USER row has ADMIN_FLG 'Y'. Unknown users and lookup errors
     * give false, so the access-control clause builders below apply their restrictions in those
     * cases.
     */
    public static boolean isAdmin(String userId) {
        return new EpbCommonQueryUtility().doIsAdmin(userId);
    }

    /**
     * Location name from EP_LOC, null when the id matches no row.
     */
    public static String getLocName(String locId) {
        return new EpbCommonQueryUtility().doGetLocName(locId);
    }

    /**
     * Organisation name from EP_ORG, null when the id matches no row.
     */
    public static String getOrgName(String orgId) {
        return new EpbCommonQueryUtility().doGetOrgName(orgId);
    }

    /**
     * System-wide setting from EP_SYS_SETTING, matched case-insensitively. Many calculations below
     * fall back to their own default when this returns null.
     */
    public static String getSetting(String setId) {
        return new EpbCommonQueryUtility().doGetSetting(setId);
    }

    /**
     * Passes '%' as the rate type, so only generic rows (CURR_TYPE '%') in EP_CURR_DTL are
     * considered.
     */
    public static BigDecimal getCurrRate(String orgId, String currId, Date docDate) {
        return new EpbCommonQueryUtility().doGetCurrRate(orgId, currId, docDate, new Character('%'));
    }

    /**
     * Passes 'P', so purchase-typed rows are admitted alongside generic '%' rows.
     */
    public static BigDecimal getPurchaseCurrRate(String orgId, String currId, Date docDate) {
        return new EpbCommonQueryUtility().doGetCurrRate(orgId, currId, docDate, new Character('P'));
    }

    /**
     * Passes 'S', so sales-typed rows are admitted alongside generic '%' rows.
     */
    public static BigDecimal getSalesCurrRate(String orgId, String currId, Date docDate) {
        return new EpbCommonQueryUtility().doGetCurrRate(orgId, currId, docDate, new Character('S'));
    }
    
    /**
     * Passes 'R', so retail-typed rows are admitted alongside generic '%' rows.
     */
    public static BigDecimal getRetailPosCurrRate(String orgId, String currId, Date docDate) {
        return new EpbCommonQueryUtility().doGetCurrRate(orgId, currId, docDate, new Character('R'));
    }

    /**
     * Undated variant that reads EP_CURR.CURR_RATE directly and ignores the dated EP_CURR_DTL
     * history.
     */
    public static BigDecimal getCurrRate(String orgId, String currId) {
        return new EpbCommonQueryUtility().doGetCurrRate(orgId, currId);
    }

    /**
     * Tax rate in force on the date: the newest EP_TAX_DTL row on or before it, else the EP_TAX
     * base rate, else zero.
     */
    public static BigDecimal getTaxRate(String orgId, String taxId, Date date) {
        return new EpbCommonQueryUtility().doGetTaxRate(orgId, taxId, date);
    }

    /**
     * CURR_ID of the organisation, or null. The edit-total methods compare the document currency
     * with this id to decide whether to convert totals.
     */
    public static String getHomeCurrId(String orgId) {
        return new EpbCommonQueryUtility().doGetHomeCurrId(orgId);
    }

    /**
     * Ratio between two units of measure; one when no ratio is recorded, so quantities pass
     * through unchanged.
     */
    public static BigDecimal getUomRatio(String orgId, String stkId, String uomId, String toUomId) {
        return new EpbCommonQueryUtility().doGetUomRatio(orgId, stkId, uomId, toUomId);
    }

    /**
     * Attention-to name for a customer: a contact's first name if a CUSTOMER_CONTACT row exists,
     * else CUSTOMER.ATTN_TO.
     */
    public static String getCustomerAttnTo(String custId, String orgId) {
        return new EpbCommonQueryUtility().doGetCustomerAttnTo(custId, orgId);
    }

    /**
     * Payment term in force on eftDate, falling back to the term on the customer master.
     */
    public static String getCustomerTermId(String custId, String orgId, Date eftDate) {
        return new EpbCommonQueryUtility().doGetCustomerTermId(custId, orgId, eftDate);
    }

    /**
     * Passes BILLING as the ADDR_ID. When nothing is found or an error occurs, the result is an
     * empty CustomerAddr rather than null.
     */
    public static CustomerAddr getCustomerBillingAddresses(String custId, String orgId) {
        return new EpbCommonQueryUtility().doGetCustomerAddresses(custId, orgId, BILLING);
    }

    /**
     * Passes DELIVERY as the ADDR_ID, which is checked against the DEFDELIADDR setting.
     */
    public static CustomerAddr getCustomerDeliveryAddresses(String custId, String orgId) {
        return new EpbCommonQueryUtility().doGetCustomerAddresses(custId, orgId, DELIVERY);
    }

    /**
     * Attention-to name for a supplier: a contact's first name if a SUPPLIER_CONTACT row exists,
     * else SUPPLIER.ATTN_TO.
     */
    public static String getSupplierAttnTo(String suppId, String orgId) {
        return new EpbCommonQueryUtility().doGetSupplierAttnTo(suppId, orgId);
    }

    /**
     * Supplier payment term in force on eftDate, falling back to SUPPLIER.TERM_ID.
     */
    public static String getSupplierTermId(String suppId, String orgId, Date eftDate) {
        return new EpbCommonQueryUtility().doGetSupplierTermId(suppId, orgId, eftDate);
    }

    /**
     * Billing address from the SUPPLIER_ADDR row with ADDR_ID 'Billing', else built from the
     * SUPPLIER master.
     */
    public static SupplierAddr getSupplierBillingAddresses(String suppId, String orgId) {
        return new EpbCommonQueryUtility().doGetSupplierBillingAddresses(suppId, orgId);
    }

    /**
     * The delivery address for a purchase is the receiving location's own address from EP_LOC, so
     * only a location id is needed.
     */
    public static SupplierAddr getSupplierDeliveryAddresses(String locId) {
        return new EpbCommonQueryUtility().doGetSupplierDeliveryAddresses(locId);
    }

    /**
     * STORE_ID of the location, or null.
     */
    public static String getDefaultStoreId(String locId) {
        return new EpbCommonQueryUtility().doGetDefaultStoreId(locId);
    }

    /**
     * Passes a null custId, so the customer step is skipped and the chain starts at the stock
     * item.
     */
    public static String getDefaultStoreId(ApplicationHomeVariable applicationHomeVariable, String stkId) {
        return new EpbCommonQueryUtility().doGetDefaultStoreId(applicationHomeVariable, stkId, null);
    }

    /**
     * Full chain: customer store, stock warehouse default, brand default, then the home location's
     * store.
     */
    public static String getDefaultStoreId(ApplicationHomeVariable applicationHomeVariable, String stkId, String custId) {
        return new EpbCommonQueryUtility().doGetDefaultStoreId(applicationHomeVariable, stkId, custId);
    }

    /**
     * Returns an EpMsg that always carries the default title, and either a matching bundle text or
     * the default text.
     */
    public static EpMsg getMessage(String charset, String appCode, String className, String msgId, String defaultMsg, String defaultMsgTitle) {
        return new EpbCommonQueryUtility().doGetMessage(charset, appCode, className, msgId, defaultMsg, defaultMsgTitle);
    }

    /**
     * Text-only variant of the message lookup.
     */
    public static String getMessage(String charset, String appCode, String className, String msgId, String defaultMsg) {
        return new EpbCommonQueryUtility().doGetMessage(charset, appCode, className, msgId, defaultMsg);
    }

    /**
     * Application setting resolved at the location level first and the organisation level second;
     * see doGetAppSetting.
     */
    public static String getAppSetting(ApplicationHomeVariable applicationHomeVariable, String setId) {
        return new EpbCommonQueryUtility().doGetAppSetting(applicationHomeVariable, setId);
    }

    /**
     * Customer manager record in force on eftDate, or null.
     */
    public static CustomerMgr getDefaultCustomerMgr(String orgId, String custId, Date eftDate) {
        return new EpbCommonQueryUtility().doGetDefaultCustomerMgr(orgId, custId, eftDate);
    }

    /**
     * Supplier manager record in force on eftDate, or null.
     */
    public static SupplierMgr getDefaultSupplierMgr(String orgId, String suppId, Date eftDate) {
        return new EpbCommonQueryUtility().doGetDefaultSupplierMgr(orgId, suppId, eftDate);
    }

    /**
     * Short POS overload. It passes null for the stock range and the tax number filters, so they
     * add no condition to the query.
     */
    public static PosTotalsBean getPosTotals(String locId, Date docDateFrom, Date docDateTo, String docIdFrom, String docIdTo, String masNo, Character statusFlg, ApplicationHomeVariable applicationHomeVariable) {
        return new EpbCommonQueryUtility().doGetPosTotals(locId, docDateFrom, docDateTo, docIdFrom, docIdTo, masNo, statusFlg, null, null, null, null, applicationHomeVariable);
    }

    /**
     * Full POS overload. Every non-empty argument adds one condition and one bound parameter.
     */
    public static PosTotalsBean getPosTotals(String locId, Date docDateFrom, Date docDateTo, String docIdFrom, String docIdTo, String masNo, Character statusFlg, String stkIdFrom, String stkIdTo, String taxInvNo, String taxRefNo, ApplicationHomeVariable applicationHomeVariable) {
        return new EpbCommonQueryUtility().doGetPosTotals(locId, docDateFrom, docDateTo, docIdFrom, docIdTo, masNo, statusFlg, stkIdFrom, stkIdTo, taxInvNo, taxRefNo, applicationHomeVariable);
    }

    /**
     * Totals for the documents attached to a day-close record, with no stock or tax-number filter.
     */
    public static PosTotalsBean getPosTotals(PosDayCloseMas posDayCloseMas) {
        return new EpbCommonQueryUtility().doGetPosTotals(posDayCloseMas, null, null, null, null);
    }

    /**
     * Day-close totals with the stock range and tax number filters applied to the line query.
     */
    public static PosTotalsBean getPosTotals(PosDayCloseMas posDayCloseMas, String stkIdFrom, String stkIdTo, String taxInvNo, String taxRefNo) {
        return new EpbCommonQueryUtility().doGetPosTotals(posDayCloseMas, stkIdFrom, stkIdTo, taxInvNo, taxRefNo);
    }

    /**
     * true selects EP_ORG.IN_TAX_ID and requires TAX_TYPE 'I'.
     */
    public static EpTax getDefaultInTax(String orgId) {
        return new EpbCommonQueryUtility().doGetDefaultTax(orgId, true);
    }

    /**
     * false selects EP_ORG.OUT_TAX_ID and requires TAX_TYPE 'O'.
     */
    public static EpTax getDefaultOutTax(String orgId) {
        return new EpbCommonQueryUtility().doGetDefaultTax(orgId, false);
    }

    public static Set<String> getRequiredColumnNames(String appCode, String windowId, String tableName) {
        return new EpbCommonQueryUtility().doGetRequiredColumnNames(appCode, windowId, tableName);
    }

    /**
     * Summary of a sales table whose line amounts are already calculated. A currId of "%" makes
     * each row be converted by its own CURR_RATE.
     */
    public static TmpSpTotalsBean getSaleDocTotals(ApplicationHomeVariable applicationHomeVariable, String currId, EpbTableModel epbTableModel) {
        return new EpbCommonQueryUtility().doGetSaleDocTotals(applicationHomeVariable, currId, epbTableModel);
    }

    /**
     * Same summary for purchase tables, through doGetPurDocTotal.
     */
    public static TmpSpTotalsBean getPurDocTotals(ApplicationHomeVariable applicationHomeVariable, String currId, EpbTableModel epbTableModel) {
        return new EpbCommonQueryUtility().doGetPurDocTotal(applicationHomeVariable, currId, epbTableModel);
    }

    /**
     * Overload that passes a null parameter map, so no master entity values replace the computed
     * totals and tax-only mode comes only from the credit note rule.
     */
    public static SpdocTotalsBean getSaleDocEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String headTaxRate, boolean headTaxFlg, String discNumHead, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2) {
        return new EpbCommonQueryUtility().doGetSaleDocEditTotals(applicationHomeVariable, currId, currRate, headTaxRate, headTaxFlg, discNumHead, lumpsumDisc, epbTableModel, scaleFieldName1, scaleFieldName2, null);
    }

    /**
     * Overload with a parameter map; IS_MODIFIED and MASTER_ENTITY_INSTANCE are read from it.
     */
    public static SpdocTotalsBean getSaleDocEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String headTaxRate, boolean headTaxFlg, String discNumHead, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2, Map<String, Object> parameterMap) {
        return new EpbCommonQueryUtility().doGetSaleDocEditTotals(applicationHomeVariable, currId, currRate, headTaxRate, headTaxFlg, discNumHead, lumpsumDisc, epbTableModel, scaleFieldName1, scaleFieldName2, parameterMap);
    }

    /**
     * Both scale-field arguments are passed into the recKey and statusFlg parameters of
     * doGetPurDocEditTotals, and the parameter map is null.
     */
    public static SpdocTotalsBean getPurDocEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String headTaxRate, boolean headTaxFlg, String discNumHead, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2) {
        return new EpbCommonQueryUtility().doGetPurDocEditTotals(applicationHomeVariable, currId, currRate, headTaxRate, headTaxFlg, discNumHead, lumpsumDisc, epbTableModel, scaleFieldName1, scaleFieldName2, null);
    }

    /**
     * Same as above with a parameter map; the scale-field arguments again become recKey and
     * statusFlg.
     */
    public static SpdocTotalsBean getPurDocEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String headTaxRate, boolean headTaxFlg, String discNumHead, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2, Map<String, Object> parameterMap) {
        return new EpbCommonQueryUtility().doGetPurDocEditTotals(applicationHomeVariable, currId, currRate, headTaxRate, headTaxFlg, discNumHead, lumpsumDisc, epbTableModel, scaleFieldName1, scaleFieldName2, parameterMap);
    }

    /**
     * Goods receipt totals with a null map, so no master entity values are used.
     */
    public static SpdocTotalsBean getGrEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String headTaxRate, boolean headTaxFlg, String discNumHead, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2) {
        return new EpbCommonQueryUtility().doGetGrEditTotals(applicationHomeVariable, currId, currRate, headTaxRate, headTaxFlg, discNumHead, lumpsumDisc, epbTableModel, scaleFieldName1, scaleFieldName2, null);
    }

    /**
     * Goods receipt totals with a map. The master entity in it is used only when its status flag
     * is E or F.
     */
    public static SpdocTotalsBean getGrEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String headTaxRate, boolean headTaxFlg, String discNumHead, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2, Map<String, Object> parameterMap) {
        return new EpbCommonQueryUtility().doGetGrEditTotals(applicationHomeVariable, currId, currRate, headTaxRate, headTaxFlg, discNumHead, lumpsumDisc, epbTableModel, scaleFieldName1, scaleFieldName2, parameterMap);
    }

    /**
     * Invoice-table totals rounded by the organisation's home currency, with no currency
     * conversion.
     */
    public static TmpSpTotalsBean getInvDocTotals(ApplicationHomeVariable applicationHomeVariable, EpbTableModel epbTableModel) {
        return new EpbCommonQueryUtility().doGetInvDocTotals(applicationHomeVariable, epbTableModel);
    }

    /**
     * completeQtyString names the column whose values are summed into the complete-quantity total.
     */
    public static SpdocTotalsBean getEnqSalesDocTotals(ApplicationHomeVariable applicationHomeVariable, String completeQtyString, EpbTableModel epbTableModel) {
        return new EpbCommonQueryUtility().doGetEnqSalesDocTotal(applicationHomeVariable, completeQtyString, epbTableModel);
    }

    /**
     * Purchase enquiry summary, masked by the PURPRICE privilege instead of SALEPRICE.
     */
    public static SpdocTotalsBean getEnqPurDocTotals(ApplicationHomeVariable applicationHomeVariable, String completeQtyString, EpbTableModel epbTableModel) {
        return new EpbCommonQueryUtility().doGetEnqPurDocTotal(applicationHomeVariable, completeQtyString, epbTableModel);
    }

    /**
     * Recomputes one row's LINE_TOTAL, LINE_TOTAL_AFTDISC, LINE_TAX and LINE_TOTAL_NET in place
     * inside columnToValueMapping; nothing is returned.
     */
    public static void getLineTotals(EpbTableModel epbTableModel, Map<String, Object> columnToValueMapping, BigDecimal lumpsumDisc, BigDecimal headDiscNum, BigDecimal headTaxRate, String taxFlg) {
        new EpbCommonQueryUtility().doGetLineTotals(epbTableModel, columnToValueMapping, lumpsumDisc, headDiscNum, headTaxRate, taxFlg);
    }

    /**
     * Default overload shows an error message when the web service call fails.
     */
    public static List<String> getManyRecKey(ApplicationHomeVariable applicationHomeVariable, int size) {
        return new EpbCommonQueryUtility().doGetManyRecKey(applicationHomeVariable, size, true);
    }

    /**
     * With isShowErrMsg false, errors are neither logged nor shown, but the result is still null
     * on failure, so callers must check for it.
     */
    public static List<String> getManyRecKey(ApplicationHomeVariable applicationHomeVariable, int size, boolean isShowErrMsg) {
        return new EpbCommonQueryUtility().doGetManyRecKey(applicationHomeVariable, size, isShowErrMsg);
    }

    /**
     * SQL predicate text restricting records to the user's own and related employees; empty when
     * no restriction applies.
     */
    public static String getUserAccessControlClause(ApplicationHomeVariable applicationHomeVariable) {
        return new EpbCommonQueryUtility().doGetUserAccessControlClause(applicationHomeVariable);
    }

    /**
     * Maps the specify code DISTFORMULA2 to DISTFORMULA and returns every other value unchanged.
     */
    public static String specifyCodeConvertToAppCode(String specifyCode) {
        return new EpbCommonQueryUtility().doSpecifyCodeConvertToAppCode(specifyCode);
    }

    /**
     * Id of the organisation whose settings this org shares, or the org itself when none is set.
     */
    public static String getSetOrgId(String orgId) {
        return new EpbCommonQueryUtility().doGetSetOrgId(orgId);
    }

    /**
     * isRetail false: wholesale list, net, discount and minimum price columns are read.
     */
    public static SellingPriceBean getStkSelliingPrice(ApplicationHomeVariable applicationHomeVariable, String custId, String currId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomRatio, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkSellingPrice(applicationHomeVariable, custId, currId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomRatio, docDate, false);
    }

    /**
     * isRetail true: the RETAIL_* price columns are read, and only rows with a positive retail net
     * price qualify.
     */
    public static SellingPriceBean getStkRetailSelliingPrice(ApplicationHomeVariable applicationHomeVariable, String custId, String currId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomRatio, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkSellingPrice(applicationHomeVariable, custId, currId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomRatio, docDate, true);
    }

    /**
     * Purchase price for an item from the same price sources as selling prices, taking list price
     * as net price.
     */
    public static PurchasePriceBean getStkPurchasePrice(ApplicationHomeVariable applicationHomeVariable, String suppId, String currId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomRatio, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkPurchasePrice(applicationHomeVariable, suppId, currId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomRatio, docDate);
    }

    /**
     * Rounds the value to the currency's ROUND_POINT, half up.
     */
    public static BigDecimal getCurrencyRound(String orgId, String currId, BigDecimal valueToRound) {
        return new EpbCommonQueryUtility().doGetCurrencyRound(orgId, currId, valueToRound);
    }

    /**
     * Deprecated form with a null docDate. With a null date, the dated price-book queries can only
     * match rows whose EFFECTIVE_DATE is null, and the STKMAS_PRICE date comparison matches no
     * row.
     */
    @Deprecated
    public static BigDecimal getStkRetailListPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return new EpbCommonQueryUtility().doGetStkRetailListPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
    }

    /**
     * Deprecated retail net price with a null docDate; the same date rule as the list-price form
     * applies.
     */
    @Deprecated
    public static BigDecimal getStkRetailNetPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return new EpbCommonQueryUtility().doGetStkRetailNetPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
    }

    /**
     * Deprecated wholesale list price with a null docDate.
     */
    @Deprecated
    public static BigDecimal getStkListPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return new EpbCommonQueryUtility().doGetStkListPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
    }

    /**
     * Deprecated wholesale net price with a null docDate.
     */
    @Deprecated
    public static BigDecimal getStkNetPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return new EpbCommonQueryUtility().doGetStkNetPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
    }

    /**
     * Retail list price in force on docDate, with only the organisation set on the lookup.
     */
    public static BigDecimal getStkRetailListPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkRetailListPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, docDate);
    }

    /**
     * Retail net price in force on docDate.
     */
    public static BigDecimal getStkRetailNetPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkRetailNetPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, docDate);
    }

    /**
     * Wholesale list price in force on docDate.
     */
    public static BigDecimal getStkListPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkListPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, docDate);
    }

    /**
     * Wholesale net price in force on docDate.
     */
    public static BigDecimal getStkNetPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkNetPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, docDate);
    }

    /**
     * Membership check that follows nested groups through EP_USER_GROUP_DTL.
     */
    public static boolean checkUserInGroup(String userId, String userGroupId) {
        return new EpbCommonQueryUtility().doCheckUserInGroup(userId, userGroupId);
    }

    /**
     * Brand and category restriction for a line table aliased asTableName that carries BRAND_ID
     * and CAT1_ID to CAT8_ID itself.
     */
    public static String getUserControlCatClause(ApplicationHomeVariable applicationHomeVariable, String asTableName) {
        return new EpbCommonQueryUtility().doGetUserControlCatClause(applicationHomeVariable, asTableName);
    }
    
    /**
     * Variant for line tables that carry only STK_ID, so the category columns are read from
     * STKMAS.
     */
    public static String getUserControlCatRefStkClause(ApplicationHomeVariable applicationHomeVariable, String asTableName){
        return new EpbCommonQueryUtility().doGetUserControlCatRefStkClause(applicationHomeVariable, asTableName);
    }
    /**
     * Customer category and group restriction for a table aliased asTableName that carries those
     * columns.
     */
    public static String getUserControlCustomerCatClause(ApplicationHomeVariable applicationHomeVariable, String asTableName){
        return new EpbCommonQueryUtility().doGetUserControlCustomerCatClause(applicationHomeVariable, asTableName);
    }
    /**
     * Restriction through the CUSTOMER table by CUST_ID, with no blocked-customer filter.
     */
    public static String getUserControlCustomerCatRefCustomerClause(ApplicationHomeVariable applicationHomeVariable, String asTableName){
        return new EpbCommonQueryUtility().doGetUserControlCustomerCatRefCustomerClause(applicationHomeVariable, asTableName, false);
    }
    /**
     * Same restriction; exceptBlockCustomer also excludes customers whose STATUS_FLG is B or C,
     * even for admins.
     */
    public static String getUserControlCustomerCatRefCustomerClause(ApplicationHomeVariable applicationHomeVariable, String asTableName, boolean exceptBlockCustomer){
        return new EpbCommonQueryUtility().doGetUserControlCustomerCatRefCustomerClause(applicationHomeVariable, asTableName, exceptBlockCustomer);
    }
    /**
     * Supplier category and group restriction for a table that carries those columns.
     */
    public static String getUserControlSupplierCatClause(ApplicationHomeVariable applicationHomeVariable, String asTableName){
        return new EpbCommonQueryUtility().doGetUserControlSupplierCatClause(applicationHomeVariable, asTableName);
    }
    /**
     * Supplier restriction through the SUPPLIER table by SUPP_ID.
     */
    public static String getUserControlSupplierCatRefSupplierClause(ApplicationHomeVariable applicationHomeVariable, String asTableName){
        return new EpbCommonQueryUtility().doGetUserControlSupplierCatRefSupplierClause(applicationHomeVariable, asTableName);
    }
    /**
     * First voucher type linked to the app code or its N-variant, else the organisation's default
     * voucher type.
     */
    public static String getDefVouType(ApplicationHomeVariable applicationHomeVariable){
        return new EpbCommonQueryUtility().doGetDefVouType(applicationHomeVariable);
    }
    /**
     * Standard cost: location row, then org-wide row, then the stock master.
     */
    public static BigDecimal getStdCost(String orgId, String locId, String stkId){
        return new EpbCommonQueryUtility().doGetStdCost(orgId, locId, stkId);
    }
    /**
     * Standard cost used as a purchase price, with the org and stock-master sources switched on or
     * off by settings.
     */
    public static BigDecimal getStdCostAsPurPrice(String orgId, String locId, String stkId){
        return new EpbCommonQueryUtility().doGetStdCostAsPurPrice(orgId, locId, stkId);
    }
    /**
     * Passes a null supplier, so every active supplier of the item is returned.
     */
    public static List<StkmasSupp> getStkmasSupps(String orgId, String locId, String stkId){
        return new EpbCommonQueryUtility().doGetStkmasSupps(orgId, locId, stkId, null);
    }
    /**
     * Only rows for the given supplier are returned.
     */
    public static List<StkmasSupp> getStkmasSupps(String orgId, String locId, String stkId, String suppId){
        return new EpbCommonQueryUtility().doGetStkmasSupps(orgId, locId, stkId, suppId);
    }
    
    /**
     * Resolves an application's display name. When the SYS_PACKAGE setting names a package, the
     * package's own translated name takes priority over the plain application name.
     */
    private String doGetAppName(String appCode, String charset){
        try{
            // An empty or missing SYS_PACKAGE means no package is in use, so only EP_APP and
            // EP_APP_LANG are consulted.
            String packId = doGetSetting("SYS_PACKAGE");
            if(packId==null||packId.length()==0){
                List<EpApp> epApps = 
                        EpbApplicationUtility.getEntityBeanResultList(EpApp.class, "SELECT * FROM EP_APP WHERE APP_CODE = ? ", Arrays.asList(appCode), 1);
                if(epApps != null && epApps.size()==1){
                    String appId = epApps.get(0).getAppId();
                    String appName = epApps.get(0).getAppName();
                    EpAppLang epAppLang = EpbApplicationUtility.getSingleEntityBeanResult(EpAppLang.class, "SELECT * FROM EP_APP_LANG WHERE APP_ID = ? AND CHARSET = ? ", Arrays.asList(appId, charset));
                    // A translation row for the charset wins; otherwise the base EP_APP name is
                    // returned, even if that name is null.
                    return epAppLang != null ? epAppLang.getAppName() : appName;
                }else{
                    return null;
                }
            }else{
                // The package path requires the app to be listed in the package under the same
                // code.
                List<EpAppPack> epAppPacks = EpbApplicationUtility.getEntityBeanResultList(EpAppPack.class, "SELECT * FROM EP_APP_PACK WHERE PACK_ID = ? AND APP_CODE = ? ", Arrays.asList(packId, appCode), 1);
                if(epAppPacks != null && epAppPacks.size()==1){
                    String appIdInPack = epAppPacks.get(0).getAppId();
                    String appCodeInPack = epAppPacks.get(0).getAppCode();
                    String appNameInPack = epAppPacks.get(0).getAppName();
                    // Translation of the package entry for the charset, keyed by package, APP_ID
                    // from the package row, and charset.
                    EpAppPackLang epAppPackLang = EpbApplicationUtility.getSingleEntityBeanResult(EpAppPackLang.class, "SELECT * FROM EP_APP_PACK_LANG WHERE PACK_ID = ? AND APP_ID = ? AND CHARSET = ? ", Arrays.asList(packId, appIdInPack, charset));
                    if(epAppPackLang!=null){
                        String appNameInPackLang = epAppPackLang.getAppName();
                        return appNameInPackLang;
                    }else{
                        // Without a package translation, the lookup starts again from EP_APP,
                        // using the APP_CODE stored on the package row.
                        List<EpApp> epApps = EpbApplicationUtility.getEntityBeanResultList(EpApp.class, "SELECT * FROM EP_APP WHERE APP_CODE = ? ", Arrays.asList(appCodeInPack), 1);
                        if(epApps != null && epApps.size()==1){
                            String appId = epApps.get(0).getAppId();
                            String appName = epApps.get(0).getAppName();
                            EpAppLang epAppLang = EpbApplicationUtility.getSingleEntityBeanResult(EpAppLang.class, "SELECT * FROM EP_APP_LANG WHERE APP_ID = ? AND CHARSET = ? ", Arrays.asList(appId, charset));
                            return epAppLang!=null?epAppLang.getAppName():appName;
                        }else{
                            return null;
                        }
                    }
                }else{
                    // An app not listed in the package falls back to the same EP_APP and
                    // EP_APP_LANG lookup as the no-package case.
                    List<EpApp> epApps = EpbApplicationUtility.getEntityBeanResultList(EpApp.class, "SELECT * FROM EP_APP WHERE APP_CODE = ? ", Arrays.asList(appCode), 1);
                    if(epApps != null && epApps.size()==1){
                        String appId = epApps.get(0).getAppId();
                        String appName = epApps.get(0).getAppName();
                        EpAppLang epAppLang = EpbApplicationUtility.getSingleEntityBeanResult(EpAppLang.class, "SELECT * FROM EP_APP_LANG WHERE APP_ID = ? AND CHARSET = ? ", Arrays.asList(appId, charset));
                        return epAppLang!=null?epAppLang.getAppName():appName;
                    }else{
                        return null;
                    }
                }
            }
        }catch(Throwable throwable){
            // Errors are logged at the configured level and shown to the user; the method then
            // returns null.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    private String doGetAppId(String appCode){
        try{
            EpApp epApp = EpbApplicationUtility.getSingleEntityBeanResult(EpApp.class, "SELECT * FROM EP_APP WHERE APP_CODE = ? ", Arrays.asList(appCode));
            // A code with no EP_APP row is used unchanged as its own id.
            return epApp==null?appCode:epApp.getAppId();
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    private String doGetPrivilegeName(String appCode, String priId, String charset){
        try{
            // Translation first; an exact match on app code, privilege id and charset is required.
            EpAppPrivilegeLang epAppPrivilegeLang = EpbApplicationUtility.getSingleEntityBeanResult(EpAppPrivilegeLang.class, "SELECT * FROM EP_APP_PRIVILEGE_LANG WHERE APP_CODE = ? AND PRI_ID = ? AND CHARSET = ? ", Arrays.asList(appCode, priId, charset));
            if(epAppPrivilegeLang!=null){
                return epAppPrivilegeLang.getPriName();
            }else{
                // Untranslated privilege row as the fallback; null when it is missing too.
                EpAppPrivilege epAppPrivilege = EpbApplicationUtility.getSingleEntityBeanResult(EpAppPrivilege.class, "SELECT * FROM EP_APP_PRIVILEGE WHERE APP_CODE = ? AND PRI_ID = ? ", Arrays.asList(appCode, priId));
                return epAppPrivilege==null?null:epAppPrivilege.getPriName();
            }
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    private String doGetUserName(String userId){
        try{
            EpUser epUser = EpbApplicationUtility.getSingleEntityBeanResult(EpUser.class, "SELECT * FROM EP_USER WHERE USER_ID = ? ", Arrays.asList(userId));
            // Null for an unknown user rather than an empty string.
            return epUser==null?null:epUser.getName();
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    private boolean doIsAdmin(String userId){
        try{
            EpUser epUser = EpbApplicationUtility.getSingleEntityBeanResult(EpUser.class, "SELECT * FROM EP_USER WHERE USER_ID = ? ", Arrays.asList(userId));
            // Character.equals compares the boxed value, so a null ADMIN_FLG yields false rather
            // than an exception.
            return epUser==null?false:(new Character('Y').equals(epUser.getAdminFlg()));
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return false;
    }
    private String doGetOrgName(String orgId){
        try{
            // One EP_ORG row by id; a missing org gives null.
            EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, "SELECT * FROM EP_ORG WHERE ORG_ID = ? ", Arrays.asList(orgId));
            return epOrg==null?null:epOrg.getName();
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    private String doGetLocName(String locId){
        try{
            // One EP_LOC row by id; a missing location gives null.
            EpLoc epLoc = EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ? ", Arrays.asList(locId));
            return epLoc==null?null:epLoc.getName();
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    private String doGetSetting(String setId){
        try{
            // The id is upper-cased in Java and SET_ID is upper-cased in SQL, so "PriceFormat" and
            // "PRICEFORMAT" find the same row. A null id binds null, which matches no row.
            EpSysSetting epSysSetting = EpbApplicationUtility.getSingleEntityBeanResult(EpSysSetting.class, "SELECT * FROM EP_SYS_SETTING WHERE UPPER(SET_ID) = ? ", Arrays.asList(setId==null?null:setId.toUpperCase()));
            return epSysSetting==null?null:epSysSetting.getSetString();
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }
    /**
     * Finds the rate for a currency on docDate and rate type. It uses the newest EP_CURR_DTL row
     * on or before the date, else the base EP_CURR rate, else one. The chosen rate is then
     * normalised through the shared currency rate format.
     */
    private BigDecimal doGetCurrRate(String orgId, String currId, Date docDate, Character currType){
        try{
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // A null document date means today. The date is turned into a yyyy-MM-dd string
            // because the query compares text, not date values.
            String dateString = yyyyMMddSimpleDateFormat.format(docDate==null?new Date():docDate);
            
            List<Object> parameters = new ArrayList<Object>();
            // The parameter order must follow the placeholders: ORG_ID, CURR_ID, then the date
            // string at index 2. The fallback query below relies on that index.
            parameters.add(orgId);
            parameters.add(currId);
            parameters.add(dateString);
            
            boolean getFixedCurrencyRateOnly = false;
            
            List<EpCurrDtl> epCurrDtls = null;
            
            if(!getFixedCurrencyRateOnly){
                // Zero-padded yyyy-MM-dd strings sort like the dates they encode, so
                // TO_CHAR(EFT_DATE) <= the string selects every row effective on or before that
                // day, whatever its time of day. P, S and R admit their own type plus '%'; any
                // other type admits '%' only. The newest date comes first, and ties are ordered by
                // CURR_TYPE.
                epCurrDtls = 
                    EpbApplicationUtility.getEntityBeanResultList(
                            EpCurrDtl.class, 
                            "SELECT * FROM EP_CURR_DTL WHERE ORG_ID = ? AND CURR_ID = ? AND TO_CHAR(EFT_DATE, 'yyyy-MM-dd') <= ? "+
                            (currType.equals(new Character('P'))?" AND (CURR_TYPE = 'P' OR CURR_TYPE = '%')":
                                currType.equals(new Character('S'))?" AND (CURR_TYPE = 'S' OR CURR_TYPE = '%')":
                                    currType.equals(new Character('R'))?" AND (CURR_TYPE = 'R' OR CURR_TYPE = '%')":
                                        " AND CURR_TYPE = '%'")+
                            "ORDER BY EFT_DATE DESC, CURR_TYPE ASC", 
                            parameters);
            }else{
                epCurrDtls = 
                    EpbApplicationUtility.getEntityBeanResultList(
                            EpCurrDtl.class, 
                            "SELECT * FROM EP_CURR_DTL WHERE ORG_ID = ? AND CURR_ID = ? AND TO_CHAR(EFT_DATE, 'yyyy-MM-dd') = ? "+
                            (currType.equals(new Character('P'))?" AND (CURR_TYPE = 'P' OR CURR_TYPE = '%')":
                                currType.equals(new Character('S'))?" AND (CURR_TYPE = 'S' OR CURR_TYPE = '%')":
                                    currType.equals(new Character('R'))?" AND (CURR_TYPE = 'R' OR CURR_TYPE = '%')":
                                        " AND CURR_TYPE = '%'")+
                            "ORDER BY EFT_DATE DESC, CURR_TYPE ASC", 
                            parameters);
            }
            
            BigDecimal currRate;

            if (epCurrDtls != null && !epCurrDtls.isEmpty()) {
                // The first row is the newest applicable rate.
                currRate = epCurrDtls.get(0).getCurrRate();
            } else {
                // Removing the date string at index 2 leaves ORG_ID and CURR_ID, which match the
                // two placeholders of the EP_CURR query.
                parameters.remove(2);
                EpCurr epCurr =
                    EpbApplicationUtility.getSingleEntityBeanResult(
                            EpCurr.class, 
                            "SELECT * FROM EP_CURR WHERE ORG_ID = ? AND CURR_ID = ? ", 
                            parameters);
                if(epCurr==null){
                    // An unknown currency returns an exact one without passing through the rate
                    // format.
                    return bigDecimalONE;
                }else{
                    currRate = epCurr.getCurrRate();
                }
            }
            

            // Formatting and reparsing rounds the rate to the digits the shared currency rate
            // format shows, using DecimalFormat's rounding. Grouping commas are stripped first
            // because the BigDecimal constructor rejects them. For example, a format with four
            // decimals and grouping turns 1234.56789 into "1,234.5679" and then 1234.5679.
            DecimalFormat decimalFormat = EpbSharedObjects.getCurrencyRateFormat();
            String formattedCurrRateString = decimalFormat.format(currRate);
            String smoothedFormattedCurrRateString = formattedCurrRateString.replaceAll(",", "");
            BigDecimal formattedCurrRate = new BigDecimal(smoothedFormattedCurrRateString);
          
            return formattedCurrRate;
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        // Any error yields a rate of one after the message is shown, so conversions continue at
        // parity.
        return bigDecimalONE;
    }
    private BigDecimal doGetCurrRate(String orgId, String currId){
        try{
            // Undated lookup straight from EP_CURR; an unknown currency gives one.
            EpCurr epCurr = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(currId, orgId));
            if(epCurr==null)return BigDecimal.ONE;
                BigDecimal currRate = epCurr.getCurrRate();

                // Same format-and-reparse normalisation as the dated lookup, so both rate paths
                // return values with the same digits.
                DecimalFormat decimalFormat = EpbSharedObjects.getCurrencyRateFormat();
                String formattedCurrRateString = decimalFormat.format(currRate);
                String smoothedFormattedCurrRateString = formattedCurrRateString.replaceAll(",", "");
                BigDecimal formattedCurrRate = new BigDecimal(smoothedFormattedCurrRateString);

                return formattedCurrRate;
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        // Errors also give one, after the message is shown.
        return bigDecimalONE;
    }
    private BigDecimal doGetTaxRate(String orgId, String taxId, Date date){
        try{
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Formatting and reparsing with the same pattern strips the time of day, so the bound
            // value is midnight and EFT_DATE <= date keeps only rows dated on or before that day.
            // A null date fails here, and the catch block returns zero.
            String dateString = yyyyMMddSimpleDateFormat.format(date);
            date = yyyyMMddSimpleDateFormat.parse(dateString, new ParsePosition(0));
            
            List<Object> parameters = new ArrayList<Object>();
            // Parameter order ORG_ID, TAX_ID, date, matching the placeholders; the date sits at
            // index 2 for the removal below.
            parameters.add(orgId);
            parameters.add(taxId);
            parameters.add(date);
            
            List<EpTaxDtl> epTaxDtls = null;
            
            epTaxDtls = 
                EpbApplicationUtility.getEntityBeanResultList(
                        EpTaxDtl.class, 
                        "SELECT * FROM EP_TAX_DTL WHERE ORG_ID = ? AND TAX_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC", 
                        parameters);
            
            // This only guards a null list; an empty list is handled by the EP_TAX fallback next.
            if (epTaxDtls == null) {
                return BigDecimal.ZERO;
            }

            BigDecimal taxRate;
            if (epTaxDtls.isEmpty()) {
                // Removing index 2 leaves ORG_ID and TAX_ID for the EP_TAX query.
                parameters.remove(2);
                EpTax epTax =
                    EpbApplicationUtility.getSingleEntityBeanResult(
                            EpTax.class, 
                            "SELECT * FROM EP_TAX WHERE ORG_ID = ? AND TAX_ID = ? ", 
                            parameters);
                if(epTax==null){
                    // An unknown tax gives zero, so documents are computed tax-free.
                    return bigDecimalZERO;
                }else{
                    taxRate = epTax.getTaxRate();
                }
            } else {
                taxRate = epTaxDtls.get(0).getTaxRate();
            }

            // Same format-and-reparse normalisation as the rates, using the shared tax rate
            // format.
            DecimalFormat decimalFormat = EpbSharedObjects.getTaxRateFormat();
            String formattedTaxRateString = decimalFormat.format(taxRate);
            String smoothedFormattedTaxRateString = formattedTaxRateString.replaceAll(",", "");
            BigDecimal formattedTaxRate = new BigDecimal(smoothedFormattedTaxRateString);

            return formattedTaxRate;
        }catch(Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        // Errors give zero after the message is shown.
        return bigDecimalZERO;
    }

    private String doGetHomeCurrId(String orgId) {
        try {
            // EP_ORG.CURR_ID is the organisation's home currency throughout this class.
            EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, "SELECT * FROM EP_ORG WHERE ORG_ID = ? ", Arrays.asList(new Object[] {orgId}));
            if (epOrg == null) {
                return null;
            }
            return epOrg.getCurrId();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private String doGetCustomerAttnTo(String custId, String orgId) {
        try {
            // A contact row wins over the master's ATTN_TO. When several contacts match, the one
            // used is whichever getSingleEntityBeanResult returns.
            CustomerContact customerContact = EpbApplicationUtility.getSingleEntityBeanResult(CustomerContact.class, "SELECT * FROM CUSTOMER_CONTACT WHERE CUST_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {custId, orgId}));
            if (customerContact != null) {
                return customerContact.getFirstName();
            } else {
                // No contact: the attention-to field on the CUSTOMER row, or null if the customer
                // is unknown.
                Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {custId, orgId}));
                if (customer != null) {
                    return customer.getAttnTo();
                } else {
                    return null;
                }
            }
            
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private String doGetCustomerTermId(String custId, String orgId, Date eftDate) {
        try {
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // eftDate is cut to the start of its day by format and parse. A null eftDate fails
            // here, and the method returns null from the catch block.
            String dateString = yyyyMMddSimpleDateFormat.format(eftDate);
            eftDate = yyyyMMddSimpleDateFormat.parse(dateString, new ParsePosition(0));
            // The query orders newest first. The term used is the row getSingleEntityBeanResult
            // returns from that order.
            CustomerTerm customerTerm = EpbApplicationUtility.getSingleEntityBeanResult(CustomerTerm.class, "SELECT * FROM CUSTOMER_TERM WHERE CUST_ID = ? AND ORG_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC", Arrays.asList(new Object[] {custId, orgId, eftDate}));
            if (customerTerm != null) {
                return customerTerm.getTermId();
            } else {
                // No dated term: the term on the customer master, or null.
                Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {custId, orgId}));
                if (customer != null) {
                    return customer.getTermId();
                } else {
                    return null;
                }
            }
            
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private CustomerAddr doGetCustomerAddresses(String custId, String orgId, String addrId) {
        try {
            // A fresh home variable carries only the CUSTOMER app code and the org. With no
            // location set, doGetAppSetting reads the organisation-level DEFBILLADDR and
            // DEFDELIADDR for CUSTOMER or CUSTOMERN.
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            modifiedApplicationHomeVariable.setHomeAppCode("CUSTOMER");
            modifiedApplicationHomeVariable.setHomeOrgId(orgId);

            /**
             * Unless DEFBILLADDR / DEFDELIADDR is "A", the latest matching CUSTOMER_ADDR row is used;
             * otherwise the address comes from the customer master.
             */
            String defbilladdrSetting = getAppSetting(modifiedApplicationHomeVariable, "DEFBILLADDR");
            String defdeliaddrSetting = getAppSetting(modifiedApplicationHomeVariable, "DEFDELIADDR");
            if (("Billing".equals(addrId) && !"A".equals(defbilladdrSetting)) ||
                    ("Delivery".equals(addrId) && !"A".equals(defdeliaddrSetting))) {
                // When several rows share the address id, the most recently created one is
                // returned.
                List<CustomerAddr> customerAddrs = EpbApplicationUtility.getEntityBeanResultList(CustomerAddr.class, "SELECT * FROM CUSTOMER_ADDR WHERE CUST_ID = ? AND ORG_ID = ? AND ADDR_ID = ? ORDER BY CREATE_DATE DESC", Arrays.asList(new Object[] {custId, orgId, addrId}));
                if (customerAddrs != null && !customerAddrs.isEmpty()) {
                    return customerAddrs.get(0);
                }
            }

            Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {custId, orgId}));
            if (customer == null) {
                // An unknown customer yields an empty address object rather than null, so callers
                // can read fields without a null check.
                return new CustomerAddr();
            }

            // Builds an address from the customer master fields. Fields that exist only on
            // CUSTOMER_ADDR stay unset.
            CustomerAddr customerAddr = new CustomerAddr();

            customerAddr.setName(customer.getName());
            customerAddr.setAddress1(customer.getAddress1());
            customerAddr.setAddress2(customer.getAddress2());
            customerAddr.setAddress3(customer.getAddress3());
            customerAddr.setAddress4(customer.getAddress4());
            customerAddr.setCityId(customer.getCityId());
            customerAddr.setStateId(customer.getStateId());
            customerAddr.setCountryId(customer.getCountryId());
            customerAddr.setZoneId(customer.getZoneId());
            customerAddr.setPostalcode(customer.getPostalcode());
            customerAddr.setPhone(customer.getPhone());
            customerAddr.setFax(customer.getFax());
            customerAddr.setAttnTo(customer.getAttnTo());

            return customerAddr;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            // Errors also yield an empty address after the message is shown.
            return new CustomerAddr();
        }
    }
    
    private BigDecimal doGetUomRatio(String orgId, String stkId, String uomId, String toUomId) {
        try {
            BigDecimal uomRatio;
            // with a stock item, the ratio comes from UOM_VIEW; otherwise from STKUOM_DTL
            if (stkId != null && stkId.trim().length() != 0 ) {
                // With a stock item, UOM_VIEW is matched on the item, the source UOM_ID and the
                // target column UOM.
                Vector vector = EpbApplicationUtility.getSingleResult("SELECT UOM_RATIO FROM UOM_VIEW WHERE STK_ID = ? AND UOM_ID = ? AND UOM = ? ", Arrays.asList(new Object[] {stkId, uomId, toUomId}));
                // A null first value means no ratio was found, and one is returned unformatted.
                if (vector == null || vector.get(0) == null) {
                    return BigDecimal.ONE;
                }
                
                uomRatio = (BigDecimal) vector.get(0);
            } else {
                // Without a stock item, only the generic STKUOM_DTL conversion from uomId to
                // toUomId is consulted.
                StkuomDtl stkuomDtl = EpbApplicationUtility.getSingleEntityBeanResult(StkuomDtl.class, "SELECT * FROM STKUOM_DTL WHERE UOM_ID = ? AND TO_UOM_ID = ? ", Arrays.asList(new Object[] {uomId, toUomId}));
                if (stkuomDtl == null) {
                    return BigDecimal.ONE;
                }

                uomRatio = stkuomDtl.getUomRatio();
            }

            // round the ratio to the shared UOM rate format
            DecimalFormat decimalFormat = EpbSharedObjects.getUomRateFormat();
            String formattedUomRatioString = decimalFormat.format(uomRatio);
            // Grouping commas are removed before reparsing, as with the rates. A ratio of 1000
            // formatted with grouping, "1,000", becomes 1000 again.
            String smoothedFormattedUomRatioString = formattedUomRatioString.replaceAll(",", "");
            BigDecimal formattedUomRatio = new BigDecimal(smoothedFormattedUomRatioString);
            return formattedUomRatio;


        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            // Errors give one, so a failed lookup leaves quantities unconverted.
            return new BigDecimal("1");
        }
    }

  

    private String doGetSupplierAttnTo(String suppId, String orgId) {
        try {
            // Supplier contact first name wins over the master's ATTN_TO, as for customers.
            SupplierContact supplierContact = EpbApplicationUtility.getSingleEntityBeanResult(SupplierContact.class, "SELECT * FROM SUPPLIER_CONTACT WHERE SUPP_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {suppId, orgId}));
            if (supplierContact != null) {
                return supplierContact.getFirstName();
            } else {
                Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {suppId, orgId}));
                if (supplier != null) {
                    return supplier.getAttnTo();
                } else {
                    return null;
                }
            }            
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private String doGetSupplierTermId(String suppId, String orgId, Date eftDate) {
        try {
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // eftDate is truncated to midnight by format and parse before the comparison.
            String dateString = yyyyMMddSimpleDateFormat.format(eftDate);
            eftDate = yyyyMMddSimpleDateFormat.parse(dateString, new ParsePosition(0));
            // Newest SUPPLIER_TERM row on or before the day; otherwise SUPPLIER.TERM_ID below.
            SupplierTerm supplierTerm = EpbApplicationUtility.getSingleEntityBeanResult(SupplierTerm.class, "SELECT * FROM SUPPLIER_TERM WHERE SUPP_ID = ? AND ORG_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC", Arrays.asList(new Object[] {suppId, orgId, eftDate}));
            if (supplierTerm != null) {
                return supplierTerm.getTermId();
            } else {
                Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {suppId, orgId}));
                if (supplier != null) {
                    return supplier.getTermId();
                } else {
                    return null;
                }
            }            
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private SupplierAddr doGetSupplierBillingAddresses(String suppId, String orgId) {
        try {
            // The literal "Billing" here matches the BILLING constant used for customers.
            SupplierAddr supplierAddr = EpbApplicationUtility.getSingleEntityBeanResult(SupplierAddr.class, "SELECT * FROM SUPPLIER_ADDR WHERE SUPP_ID = ? AND ORG_ID = ? AND ADDR_ID = ? ", Arrays.asList(new Object[] {suppId, orgId, "Billing"}));
            
            if (supplierAddr != null) {
                return supplierAddr;
            } else {

                Supplier supplier = EpbApplicationUtility.getSingleEntityBeanResult(Supplier.class, "SELECT * FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {suppId, orgId}));
                if (supplier == null) {
                    // An unknown supplier gives an empty address object, not null.
                    return new SupplierAddr();
                }                
                // Built from the supplier master. Unlike the customer version, ATTN_TO is not
                // copied.
                supplierAddr = new SupplierAddr();
                supplierAddr.setName(supplier.getName());
                supplierAddr.setAddress1(supplier.getAddress1());
                supplierAddr.setAddress2(supplier.getAddress2());
                supplierAddr.setAddress3(supplier.getAddress3());
                supplierAddr.setAddress4(supplier.getAddress4());
                supplierAddr.setCityId(supplier.getCityId());
                supplierAddr.setStateId(supplier.getStateId());
                supplierAddr.setCountryId(supplier.getCountryId());
                supplierAddr.setZoneId(supplier.getZoneId());
                supplierAddr.setPostalcode(supplier.getPostalcode());
                supplierAddr.setPhone(supplier.getPhone());
                supplierAddr.setFax(supplier.getFax());

                return supplierAddr;                
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return new SupplierAddr();
        }
    }

    private SupplierAddr doGetSupplierDeliveryAddresses(String locId) {
        try {
            // The location, not the supplier, supplies the delivery address for purchases.
            EpLoc epLoc = EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ? ", Arrays.asList(new Object[] {locId}));
            if (epLoc == null) {
                return new SupplierAddr();
            }            
            SupplierAddr supplierAddr = new SupplierAddr();

            supplierAddr.setName(epLoc.getName());
            supplierAddr.setAddress1(epLoc.getAddress1());
            supplierAddr.setAddress2(epLoc.getAddress2());
            supplierAddr.setAddress3(epLoc.getAddress3());
            supplierAddr.setAddress4(epLoc.getAddress4());
            supplierAddr.setCityId(epLoc.getCityId());
            supplierAddr.setStateId(epLoc.getStateId());
            supplierAddr.setCountryId(epLoc.getCountryId());
            // ZONE_ID is not copied in this method; only the fields set below are filled.
            supplierAddr.setPostalcode(epLoc.getPostalcode());
            supplierAddr.setPhone(epLoc.getPhone());
            supplierAddr.setFax(epLoc.getFax());

            return supplierAddr;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            // Errors give an empty address after the message is shown.
            return new SupplierAddr();
        }
    }

    private String doGetDefaultStoreId(String locId) {
        try {
            EpLoc epLoc = EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ? ", Arrays.asList(new Object[] {locId}));
            // Null for an unknown location.
            return epLoc == null ? null : epLoc.getStoreId();
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private String doGetDefaultStoreId(ApplicationHomeVariable applicationHomeVariable, String stkId, String custId) {
        try {
            // Every lookup below is scoped to the home organisation.
            String orgId = applicationHomeVariable.getHomeOrgId();
            // A non-empty store on the customer master wins over all item-based defaults.
            if (custId != null && custId.length() != 0) {
                Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {custId, orgId}));

                if (customer != null && customer.getStoreId() != null && customer.getStoreId().length() != 0) {    
                    return customer.getStoreId();
                }
            }
            

            if (stkId != null && stkId.length() != 0) {
                // Warehouse settings of the item for this org; a non-empty DEF_STORE_ID is
                // returned.
                StkmasWh stkmasWh = EpbApplicationUtility.getSingleEntityBeanResult(StkmasWh.class, "SELECT * FROM STKMAS_WH WHERE STK_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {stkId, orgId}));

                if (stkmasWh != null && stkmasWh.getDefStoreId() != null && stkmasWh.getDefStoreId().length() != 0) {
                    return stkmasWh.getDefStoreId();
                } else {
                    // The item may belong to no org, to this org, or to this org's master org
                    // (EP_ORG.MAS_ORG_ID).
                    Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE  STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID =  '' OR ORG_ID = ?  OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))", Arrays.asList(new Object[] {stkId, orgId, orgId}));
                    if (stkmas != null && stkmas.getBrandId() != null && stkmas.getBrandId().length() != 0) {
                        // The brand's default store for this org is tried only when STKMAS_WH gave
                        // none. An item without a brand skips this step.
                        StkbrandOrg stkbrandOrg = EpbApplicationUtility.getSingleEntityBeanResult(StkbrandOrg.class, "SELECT * FROM STKBRAND_ORG WHERE BRAND_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {stkmas.getBrandId(), orgId}));
                        if (stkbrandOrg != null && stkbrandOrg.getDefStoreId() != null && stkbrandOrg.getDefStoreId().length() != 0) {        
                            return stkbrandOrg.getDefStoreId();
                        }
                    }
                }
            }
            // Last resort is the store of the user's home location, which may be null.
            EpLoc epLoc = EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID = ? ", Arrays.asList(new Object[] {applicationHomeVariable.getHomeLocId()}));
            return epLoc == null ? null : epLoc.getStoreId();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    private EpMsg doGetMessage(String charset, String appCode, String className, String msgId, String defaultMsg, String defaultMsgTitle) {
        try {
            // The default text and title are set first, so every exit path returns at least the
            // defaults.
            EpMsg epMsg = new EpMsg();
            epMsg.setMsg(defaultMsg);
            epMsg.setMsgTitle(defaultMsgTitle);

            // The app's UI bundle is requested for the charset; the two empty strings are passed
            // through as they stand.
            ResourceBundle resourceBundle = EpbApplicationUtility.getUiProperties(appCode, "", charset, "");
            if (resourceBundle != null && !resourceBundle.keySet().isEmpty()) {

                // Keys are matched on the suffix ".className.msgId", so any prefix is accepted:
                // class Foo and message M1 match a key ending in ".Foo.M1".
                String msgKeySuffix = "." + className + "." + msgId;
                for (String key : resourceBundle.keySet()) {
                    if (key != null && key.endsWith(msgKeySuffix)) {
                        String msg = resourceBundle.getString(key);
                        // An empty text is skipped and the scan continues. If several keys match,
                        // the one returned depends on the bundle's key iteration order.
                        if (msg != null && msg.length() != 0) {
                            epMsg.setMsg(msg);
                            return epMsg;
                        }                        
                    }

                }

                // No non-empty match: the defaults set above are returned.
                return epMsg;
            } else {
                epMsg.setMsg(defaultMsg);
                return epMsg;
            }
            
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            // Errors rebuild the defaults from scratch, since the object built in the try block is
            // out of scope here.
            EpMsg epMsg = new EpMsg();
            epMsg.setMsg(defaultMsg);
            epMsg.setMsgTitle(defaultMsgTitle);
            return epMsg;
        }
    }
    /**
     * Returns the message text, falling back to the default message.
     */
    private String doGetMessage(String charset, String appCode, String className, String msgId, String defaultMsg) {
        // Delegates with a null title and returns only the text.
        return doGetMessage(charset, appCode, className, msgId, defaultMsg, null).getMsg();
    }
    
    /** get application setting from EP_APP_SETTING_LOC, falling back to EP_APP_SETTING_ORG */
    private String doGetAppSetting(ApplicationHomeVariable applicationHomeVariable, String setId) {
        try {
            // A null home variable or setting id yields null before any query is made.
            if (applicationHomeVariable == null || (setId == null)) {
                return null;
            }
            String appCode = applicationHomeVariable.getHomeAppCode();
            // Settings may be stored under the app code or a variant. Most codes add one "N"
            // ("SINV" also tries "SINVN"); "PR" tries "PRNN".
            String alteredAppCode = "PR".equals(applicationHomeVariable.getHomeAppCode()) ? "PRNN" : applicationHomeVariable.getHomeAppCode() + "N";
            String locId = applicationHomeVariable.getHomeLocId();
            String orgId = applicationHomeVariable.getHomeOrgId();
            // The location level is read only when a home location is set.
            if (locId != null && !"".equals(locId)) {
                EpAppSettingLoc epAppSettingLoc = EpbApplicationUtility.getSingleEntityBeanResult(EpAppSettingLoc.class,
                        "SELECT * FROM EP_APP_SETTING_LOC WHERE (APP_CODE = ? OR APP_CODE = ?) AND LOC_ID = ? AND UPPER(SET_ID) = ? ", 
                        Arrays.asList(new Object[]{appCode, alteredAppCode, locId, setId.toUpperCase()}));
                
                if (epAppSettingLoc != null) {
                    String setString = epAppSettingLoc.getSetString();
                    // An empty string counts as unset, so an empty location value falls through to
                    // the organisation level.
                    if (setString != null && !setString.isEmpty()) {
                        return setString;
                    }
                }
            }

            //find set org id
            EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, 
                    "SELECT SET_ORG_ID FROM EP_ORG WHERE ORG_ID = ?",
                    Arrays.asList(new Object[]{orgId}));
            String setOrgId;
            if (epOrg == null) {
                // An organisation with no EP_ORG row reads its own settings.
                setOrgId = orgId;
            } else {
                // An empty or null SET_ORG_ID means the org reads its own settings; otherwise it
                // reads those stored under SET_ORG_ID.
                setOrgId = (epOrg.getSetOrgId() == null || "".equals(epOrg.getSetOrgId()) ? orgId : epOrg.getSetOrgId());
            }

            // Same app-code pair and case-insensitive SET_ID as the location query.
            EpAppSettingOrg epAppSettingOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpAppSettingOrg.class,
                    "SELECT * FROM EP_APP_SETTING_ORG WHERE (APP_CODE = ? OR APP_CODE = ?) AND ORG_ID = ? AND UPPER(SET_ID) = ? ",
                    Arrays.asList(new Object[]{appCode, alteredAppCode, setOrgId, setId.toUpperCase()}));
            if (epAppSettingOrg == null) {
                return null;
            } else {
                String setString = epAppSettingOrg.getSetString();
                // An empty organisation value is returned as null, so callers can apply their own
                // default with a single null check.
                if (setString == null || setString.isEmpty()) {
                    return null;
                } else {
                    return setString;
                }
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }
    
    /** get default customer mgr with the biggest eftdate [ie. <= eftDate] */
    private CustomerMgr doGetDefaultCustomerMgr(String orgId, String custId, Date eftDate) {
        try {
            // Only rows with EFT_DATE on or before eftDate, newest first; the trailing 1 is an
            // extra argument to the list query. A null eftDate binds null, and the comparison
            // matches nothing.
            List<CustomerMgr> customerMgrs = EpbApplicationUtility.getEntityBeanResultList(CustomerMgr.class, 
                    "SELECT * FROM CUSTOMER_MGR WHERE ORG_ID = ? AND CUST_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC",
                    Arrays.asList(new Object[]{orgId, custId, eftDate}), 1);
            if (customerMgrs == null || customerMgrs.isEmpty()) {
                return null;
            } else {
                // The first row is the newest applicable manager.
                return customerMgrs.get(0);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    /** get default supplier mgr with the biggest eftdate [ie. <= eftDate] */
    private SupplierMgr doGetDefaultSupplierMgr(String orgId, String suppId, Date eftDate) {
        try {
            // Same rule as the customer manager lookup, against SUPPLIER_MGR.
            List<SupplierMgr> supplierMgrs = EpbApplicationUtility.getEntityBeanResultList(SupplierMgr.class, 
                    "SELECT * FROM SUPPLIER_MGR WHERE ORG_ID = ? AND SUPP_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC",
                    Arrays.asList(new Object[]{orgId, suppId, eftDate}), 1);
            if (supplierMgrs == null || supplierMgrs.isEmpty()) {
                return null;
            } else {
                return supplierMgrs.get(0);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }
    
    /**
     * Builds a POSMAS query joined to POSLINE from whichever filters are non-empty. It then drops
     * the duplicate masters the join produces and passes the list to the list-based doGetPosTotals
     * for summing.
     */
    private PosTotalsBean doGetPosTotals(String locId, Date docDateFrom, Date docDateTo, 
            String docIdFrom, String docIdTo, String masNo, Character statusFlg, 
            String stkIdFrom, String stkIdTo, String taxInvNo,  String taxRefNo
            , ApplicationHomeVariable applicationHomeVariable
    ) {
        try {
            // The join yields one row per line, so a document with three matching lines comes back
            // three times. Duplicates are removed after the query.
            String selectClause = "SELECT E.* FROM POSLINE F, POSMAS E WHERE E.REC_KEY = F.MAIN_REC_KEY ";
            StringBuilder whereClauseBuilder = new StringBuilder();
            
            // without a location, POS apps may restrict to the user's own locations
            if(locId == null || locId.length() == 0){
                // Only the POS, POSA, POSB and POSC app codes get the user-location rule.
                if("POS".equals(applicationHomeVariable.getHomeAppCode()) ||"POSA".equals(applicationHomeVariable.getHomeAppCode()) ||
                        "POSB".equals(applicationHomeVariable.getHomeAppCode()) ||"POSC".equals(applicationHomeVariable.getHomeAppCode())){
                    String docloccontFlg = getSetting("DOCLOCCONT");
                    // With DOCLOCCONT 'Y' and a non-admin user, the location filter becomes the
                    // user's EP_USER_LOC list. The user id is embedded as a quoted literal with
                    // doubled single quotes, not as a placeholder, so no parameter is added for
                    // it.
                    if ("Y".equals(docloccontFlg) && !isAdmin(applicationHomeVariable.getHomeUserId())) {
                        whereClauseBuilder.append(" AND E.LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = '"+ (applicationHomeVariable.getHomeUserId()==null? "":applicationHomeVariable.getHomeUserId().replace("'", "''"))+ "') ");
                    }else {
                        whereClauseBuilder.append(locId == null || locId.length() == 0 ? "" : " AND E.LOC_ID = ? ");
                    }
                }else{
                    whereClauseBuilder.append(locId == null || locId.length() == 0 ? "" : " AND E.LOC_ID = ? ");
                }                
            }else{
                // A given location is bound as a placeholder, and its value is added first in the
                // parameter list below.
                whereClauseBuilder.append(locId == null || locId.length() == 0 ? "" : " AND E.LOC_ID = ? ");
            }
            
            // Each clause is appended in the same order as its parameter further down. Adding or
            // reordering a filter on one side only would bind values to the wrong placeholders.
            whereClauseBuilder.append(docDateFrom == null ? "" : " AND E.DOC_DATE >= ? ");
            // The strict less-than compares with the day after docDateTo, computed below, so the
            // whole end day is covered.
            whereClauseBuilder.append(docDateTo == null ? "" : " AND E.DOC_DATE < ? ");
            // Document ids are compared as strings, so the range follows text order.
            whereClauseBuilder.append(docIdFrom == null || docIdFrom.length() == 0 ? "" : " AND E.DOC_ID >= ? ");
            whereClauseBuilder.append(docIdTo == null || docIdTo.length() == 0 ? "" : " AND E.DOC_ID <= ? ");
            // filter by masNo only when it parses as a number
            boolean masNoCheckPassed = true;
            try {
                // new BigDecimal throws for a null or non-numeric masNo. That clears the flag, and
                // MAS_NO is then not filtered.
                new BigDecimal(masNo);
                masNoCheckPassed = true;
            } catch (Throwable throwable1) {
                masNoCheckPassed = false;
            }
            whereClauseBuilder.append(masNoCheckPassed ? " AND E.MAS_NO = ? " : "");
            whereClauseBuilder.append(statusFlg == null ? "" : " AND E.STATUS_FLG = ? ");
            whereClauseBuilder.append(stkIdFrom == null || stkIdFrom.length() == 0 ? "" : " AND F.STK_ID >= ? ");
            whereClauseBuilder.append(stkIdTo == null || stkIdTo.length() == 0 ? "" : " AND F.STK_ID <= ? ");
            // The tax numbers are bound exactly as given. A partial match needs the caller to put
            // '%' into the value.
            whereClauseBuilder.append(taxInvNo == null || taxInvNo.length() == 0 ? "" : " AND E.TAX_INV_NO LIKE ? ");
            whereClauseBuilder.append(taxRefNo == null || taxRefNo.length() == 0 ? "" : " AND E.TAX_REF_NO LIKE ? ");
            
            String orderByClause = " ORDER BY F.REC_KEY ";
            String queryString = selectClause + whereClauseBuilder.toString() + orderByClause;
            System.out.println("get pos total:" + queryString);
            
            List<Object> parameters = new ArrayList<Object>();
            if (!(locId == null || locId.length() == 0)) {
                parameters.add(locId);
            }
            if (docDateFrom != null) {
                // docDateFrom is cut to midnight of its day by formatting and reparsing.
                Date firstMinuteOfDocDateFrom = (new SimpleDateFormat("yyyy-MM-dd")).parse((new SimpleDateFormat("yyyy-MM-dd").format(docDateFrom)));
                parameters.add(firstMinuteOfDocDateFrom);
            }
            if (docDateTo != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(docDateTo);
                // One day is added to docDateTo, keeping its time of day. With a midnight
                // docDateTo, the bound is midnight of the next day, so the end day is included in
                // full.
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                Date nextDayOfDocDateTo = calendar.getTime();
                parameters.add(nextDayOfDocDateTo);
            }
            if (!(docIdFrom == null || docIdFrom.length() == 0)) {
                parameters.add(docIdFrom);
            }
            if (!(docIdTo == null || docIdTo.length() == 0)) {
                parameters.add(docIdTo);
            }
            if (masNoCheckPassed) {
                // Parsed again for binding; the check above has already shown it parses.
                parameters.add(new BigDecimal(masNo));
            }
            if (statusFlg != null) {
                parameters.add(statusFlg);
            }
            if (!(stkIdFrom == null || stkIdFrom.length() == 0)) {
                parameters.add(stkIdFrom);
            }
            if (!(stkIdTo == null || stkIdTo.length() == 0)) {
                parameters.add(stkIdTo);
            }
            if (!(taxInvNo == null || taxInvNo.length() == 0)) {
                parameters.add(taxInvNo);
            }
            if (!(taxRefNo == null || taxRefNo.length() == 0)) {
                parameters.add(taxRefNo);
            }
            
            System.out.println("queryString: " + queryString);
            System.out.println("parameters: " + parameters);
            List<Posmas> posmases = EpbApplicationUtility.getEntityBeanResultList(Posmas.class, queryString, parameters);

            if (posmases == null || posmases.isEmpty()) {
                // No matching document gives a fresh bean holding its default values.
                return new PosTotalsBean();
            } else {
                List<Posmas> validPosmass = new ArrayList<Posmas>();
                List<BigDecimal> keys = new ArrayList<BigDecimal>();
                // Keeps the first occurrence of each master REC_KEY, preserving the query's order
                // by line REC_KEY.
                for (Posmas posmas : posmases) {
                    BigDecimal key = posmas.getRecKey();
                    if (keys.contains(key)) {
                        continue;
                    } else {
                        keys.add(key);
                        validPosmass.add(posmas);
                    }
                }
                // The home variable is passed on so the POSB NONSTK rule can apply.
                return doGetPosTotals(validPosmass, stkIdFrom, stkIdTo, taxInvNo, taxRefNo, applicationHomeVariable);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return new PosTotalsBean();
        }
    }

    private PosTotalsBean doGetPosTotals(PosDayCloseMas posDayCloseMas, String stkIdFrom, String stkIdTo, String taxInvNo, String taxRefNo) {
        try {
            // The day-close record's key, converted to BigInteger, is bound to both MAS_REC_KEY
            // and MAIN_REC_KEY.
            List<PosDayCloseDoc> posDayCloseDocs = EpbApplicationUtility.getEntityBeanResultList(PosDayCloseDoc.class, 
                    "SELECT * FROM POS_DAY_CLOSE_DOC WHERE MAS_REC_KEY = ? AND MAIN_REC_KEY = ? ",
                    Arrays.asList(new Object[]{posDayCloseMas.getRecKey().toBigInteger(), posDayCloseMas.getRecKey().toBigInteger()}));
            List<Posmas> posmases = new ArrayList<Posmas>();
            for (PosDayCloseDoc posDayCloseDoc : posDayCloseDocs) {
                // Each listed document is reloaded from POSMAS by DOC_ID. Ids with no POSMAS row
                // are dropped, so the receipt count covers only documents found.
                Posmas posmas = EpbApplicationUtility.getSingleEntityBeanResult(Posmas.class, "SELECT * FROM POSMAS WHERE DOC_ID = ? ",
                        Arrays.asList(new Object[]{posDayCloseDoc.getPosDocId()}));
                if (posmas != null) {
                    posmases.add(posmas);
                }
            }
            // A null home variable is passed, so NONSTK is not read and every line type counts
            // toward quantities.
            return doGetPosTotals(posmases, stkIdFrom, stkIdTo, taxInvNo, taxRefNo, null);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return new PosTotalsBean();
        }
    }

    private PosTotalsBean doGetPosTotals(List<Posmas> posmases, String stkIdFrom, String stkIdTo, String taxInvNo, String taxRefNo, ApplicationHomeVariable applicationHomeVariable) {
        try {
            PosTotalsBean posTotalsBean = new PosTotalsBean();
            
            // With a null home variable, doGetAppSetting returns null, which is treated as 'N'.
            String nonstkSetId = getAppSetting(applicationHomeVariable, "NONSTK");
            boolean onlyCalStk = false;
            Character transFlg = new Character('N');
            
            // Only POSB with NONSTK 'Y' restricts quantities to stock lines (line type 'S').
            if (applicationHomeVariable != null && "POSB".equals(applicationHomeVariable.getHomeAppCode())){
                if("Y".equals((nonstkSetId == null ? "N":nonstkSetId))){
                    onlyCalStk = true;
                }else{
                    onlyCalStk = false; 
                }
            }
            
            for (Posmas posmas : posmases) {
                BigDecimal recKey = posmas.getRecKey();
                Character transType = posmas.getTransType();        
                // transFlg comes from the document's first POSLINE by REC_KEY and is reused for
                // every line of that document.
                transFlg = getPoslineTransFlg(recKey);
                
                BigDecimal receivable = (posmas.getReceivable() == null ? bigDecimalZERO : posmas.getReceivable());
                BigDecimal totalDeposit = (posmas.getTotalDeposit() == null ? bigDecimalZERO : posmas.getTotalDeposit());
                // Every document's RECEIVABLE is added, whatever its transaction type; a null
                // counts as zero.
                posTotalsBean.setTotalReceive(posTotalsBean.getTotalReceive().add(receivable));
                
                if (new Character('G').equals(transType) && new Character('N').equals(transFlg)
                        || new Character('G').equals(transType) && new Character('I').equals(transFlg)
                        || new Character('G').equals(transType) && new Character('K').equals(transFlg)) {
                    posTotalsBean.setTotalDeposit(posTotalsBean.getTotalDeposit().add(totalDeposit));
                }

                
                // For transaction type 'J', the same TOTAL_DEPOSIT field is added to refunds
                // instead.
                if (new Character('J').equals(transType)) {
                    posTotalsBean.setTotalRefund(posTotalsBean.getTotalRefund().add(totalDeposit));
                }
                

                // The five filters go to EpbApplicationUtility.getAssembledSqlForOracle as
                // parallel arrays of field, operator, value and flag. The returned SQL runs with
                // no bound parameters, so the four arrays must stay the same length and aligned
                // position by position.
                String queryString = EpbApplicationUtility.getAssembledSqlForOracle(Posline.class, 
                        new String[]{"mainRecKey", "stkId", "stkId", "taxInvNo", "taxRefNo"},
                        new String[]{"=", ">=", "<=", "LIKE", "LIKE"},
                        new Object[]{recKey.toBigInteger(), stkIdFrom, stkIdTo, taxInvNo, taxRefNo},
                        new boolean[]{false, false, false, false, false});
                List<Posline> poslines = EpbApplicationUtility.getEntityBeanResultList(Posline.class, queryString, Collections.emptyList());
                        
                if (poslines != null && !poslines.isEmpty()) {
                    for (Posline posline : poslines) {
                       
                        Character lineTransType = posline.getTransType();
                        Character lineType = posline.getLineType();
                        
                        
                        //sales
                        BigDecimal stkQty;
                        // Sold quantity counts for line transaction types A, H and E. Under the
                        // POSB stock-only rule, a line whose type is not 'S' contributes zero.
                        if(new Character('A').equals(lineTransType) || new Character('H').equals(lineTransType) || new Character('E').equals(lineTransType)){
                           if (onlyCalStk){
                               if (new Character('S').equals(lineType)){
                                   stkQty = (posline.getStkQty() == null ? bigDecimalZERO : posline.getStkQty());
                               }else{
                                    stkQty = bigDecimalZERO;
                               }
                           }else{
                                stkQty = (posline.getStkQty() == null ? bigDecimalZERO : posline.getStkQty());
                           }
                       }else{
                            stkQty = bigDecimalZERO;
                       }
                        
                        //deposit
                        BigDecimal depositQty;
                        if (new Character('G').equals(lineTransType) && new Character('N').equals(transFlg)){
                            if(onlyCalStk){
                                if (new Character('S').equals(lineType)){
                                    depositQty = (posline.getStkQty() == null ? bigDecimalZERO : posline.getStkQty());
                                }else{
                                    depositQty = bigDecimalZERO;
                                }
                            }else{
                                depositQty = (posline.getStkQty() == null ? bigDecimalZERO : posline.getStkQty());
                            }
                        }else{
                            depositQty = bigDecimalZERO;
                        }
                        
                        
                        posTotalsBean.setTotalQty(posTotalsBean.getTotalQty().add(stkQty));
                        posTotalsBean.setTotalDepositQty(posTotalsBean.getTotalDepositQty().add(depositQty));
                        // Every line counts as one item, including lines that add no quantity.
                        posTotalsBean.setTotalItem(posTotalsBean.getTotalItem().add(bigDecimalONE));
                        BigDecimal lineTax = (posline.getLineTax() == null ? bigDecimalZERO : posline.getLineTax());
                        posTotalsBean.setTotalTax(posTotalsBean.getTotalTax().add(lineTax));
                        BigDecimal lineTotalNet = (posline.getLineTotalNet() == null ? bigDecimalZERO : posline.getLineTotalNet());
                        // Types A and H are sales. Tax is included in TotalSales and left out of
                        // TotalSalesExTax: net 100 with tax 7 adds 107 and 100.
                        if (new Character('A').equals(lineTransType) || new Character('H').equals(lineTransType)) {
                            posTotalsBean.setTotalSales(posTotalsBean.getTotalSales().add(lineTotalNet).add(lineTax));
                            posTotalsBean.setTotalSalesExTax(posTotalsBean.getTotalSalesExTax().add(lineTotalNet));
                        }
                        // Type E adds to returns in the same two ways.
                        if (new Character('E').equals(lineTransType)) {
                            posTotalsBean.setTotalReturn(posTotalsBean.getTotalReturn().add(lineTotalNet).add(lineTax));
                            posTotalsBean.setTotalReturnExTax(posTotalsBean.getTotalReturnExTax().add(lineTotalNet));
                        }
                    }
                }
            }
            // The receipt count is the number of documents passed in, whether or not they had
            // lines.
            posTotalsBean.setTotalReceipt(new BigDecimal(posmases.size()));
            return posTotalsBean;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return new PosTotalsBean();
        }
    }

    private Character getPoslineTransFlg(BigDecimal masRecKey) {
        try {
            // Lines are selected here by MAS_REC_KEY, ordered by REC_KEY so the earliest line
            // decides.
            List<Posline> poslines =  EpbApplicationUtility.getEntityBeanResultList(Posline.class, 
                    "SELECT * FROM POSLINE WHERE MAS_REC_KEY = ? ORDER BY REC_KEY ASC",
                    Arrays.asList(new Object[]{masRecKey}));
            if (poslines == null || poslines.isEmpty()) {
                // A document without lines gets 'N', which the header deposit test accepts.
                return new Character('N');
            }else{
               Posline posline = poslines.get(0);
               // The flag may be null, in which case neither the header nor the line deposit tests
               // match for that document.
               return posline.getTransFlg(); 
            }
        }catch(Throwable throwable){
             // Errors are only printed, and 'N' is returned, so totals continue as if the first
             // line had flag N.
             System.out.println("----throwable:" + throwable.getMessage());
             return new Character('N');
        }
        
    }

    private EpTax doGetDefaultTax(String orgId, boolean in) {
        try {
            EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class,
                    "SELECT * FROM EP_ORG WHERE ORG_ID = ? ",
                    Arrays.asList(orgId));
            if (epOrg == null)
                return null;
            // Picks the org's inbound or outbound default tax id. An empty id returns null without
            // querying EP_TAX.
            String taxId = in ? epOrg.getInTaxId() : epOrg.getOutTaxId();
            if (taxId == null || taxId.length() == 0)
                return null;
            // TAX_TYPE must match the direction, so a default id whose EP_TAX row has the other
            // type yields null.
            EpTax epTax = EpbApplicationUtility.getSingleEntityBeanResult(EpTax.class,
                    "SELECT * FROM EP_TAX WHERE ORG_ID = ? AND TAX_ID = ? AND TAX_TYPE = ? ",
                    Arrays.asList(orgId, taxId, new Character(in ? 'I' : 'O')));
            return epTax;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(
                    EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable
            );
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return null;
    }

    private Set<String> doGetRequiredColumnNames(String appCode, String windowId, String tableName) {
        try {
            Set<String> requiredColumnNames = new HashSet<>();
            return requiredColumnNames;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(
                    EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable
            );
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return new HashSet<>();
    }

    /**
     * Sums the precomputed line columns of a sales table into a TmpSpTotalsBean. Currency amounts
     * are converted and rounded per row before being added.
     */
    private TmpSpTotalsBean doGetSaleDocTotals(ApplicationHomeVariable applicationHomeVariable, String currId, EpbTableModel epbTableModel) {
        try {
            // An empty table returns a fresh bean without any database lookup.
            if (epbTableModel.getRowCount() == 0)
                return new TmpSpTotalsBean();

            String tempCurrId;
            // "%" marks a table mixing currencies. The organisation's currency then decides the
            // rounding, and each row is converted by its own CURR_RATE.
            if ("%".equals(currId)) {
                //get the org base currency
                EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class,
                        "SELECT * FROM EP_ORG WHERE ORG_ID = ?",
                        Arrays.asList(applicationHomeVariable.getHomeOrgId()));
                if (epOrg == null)
                    return new TmpSpTotalsBean();
                tempCurrId = epOrg.getCurrId();
            } else
                tempCurrId = currId;
            //get the round point
            EpCurr epCurrHome = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                    "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ",
                    Arrays.asList(tempCurrId, applicationHomeVariable.getHomeOrgId()));
            int roundPoint;
            if (epCurrHome == null) {
                // Two decimals are used when the currency is unknown or has no ROUND_POINT.
                roundPoint = 2;
            } else {
                roundPoint = (epCurrHome.getRoundPoint() == null ? 2 : epCurrHome.getRoundPoint().intValue());
            }

            BigDecimal totalNet = bigDecimalZERO;
            BigDecimal totalAftdisc = bigDecimalZERO;
            BigDecimal totalTax = bigDecimalZERO;
            BigDecimal grandTotal = bigDecimalZERO;
            BigDecimal totalQty = bigDecimalZERO;
            BigDecimal totalVolumn = bigDecimalZERO;
            BigDecimal totalWeight = bigDecimalZERO;
            BigDecimal totalRetail = bigDecimalZERO;

            String taxFlg;
            BigDecimal rowCurrRate;

            BigDecimal rowTotalNet;
            BigDecimal rowTotalTax;
            BigDecimal rowGrandTotal;
            BigDecimal rowTotalQty;
            BigDecimal rowTotalVolumn;
            BigDecimal rowTotalWeght;
            BigDecimal rowTotalRetail;
            int lineCount = 0;

            Map<String, Object> columnToValueMapping;
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                // lineCount ends equal to the row count; no line type is excluded in this method.
                lineCount = i + 1;
                columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                // A null TAX_FLG counts as 'N', meaning tax is not included in the net.
                taxFlg = columnToValueMapping.get("TAX_FLG") == null ? "N" : columnToValueMapping.get("TAX_FLG").toString();
                // The row rate applies only when currId is "%" and the cell holds a BigDecimal;
                // otherwise one. Values are reparsed from their text with commas stripped.
                rowCurrRate = columnToValueMapping.get("CURR_RATE") instanceof BigDecimal && "%".equals(currId) ? new BigDecimal(columnToValueMapping.get("CURR_RATE").toString().replaceAll(",", "")) : bigDecimalONE;
                rowTotalNet = columnToValueMapping.get("TOTAL_NET") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_NET").toString().replaceAll(",", "")) : bigDecimalZERO;
                // Rounding is per row: a net of 10.005 at rate 1 with two decimals adds 10.01, so
                // the total can differ from rounding the raw sum once.
                totalNet = totalNet.add(rowTotalNet.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                rowTotalTax = columnToValueMapping.get("TOTAL_TAX") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_TAX").toString().replaceAll(",", "")) : bigDecimalZERO;
                totalTax = totalTax.add(rowTotalTax.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                // Tax-inclusive rows ('Y') add net plus tax to the after-discount total; other
                // rows add net only. Net 100 and tax 7 at rate 1 add 107.00 or 100.00.
                if ("Y".equals(taxFlg)) {
                    totalAftdisc = totalAftdisc.add(rowTotalNet.add(rowTotalTax).multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                } else {
                    totalAftdisc = totalAftdisc.add(rowTotalNet.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                }
                // The column read is GRANT_TOTAL, spelled as the table model names it.
                rowGrandTotal = columnToValueMapping.get("GRANT_TOTAL") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("GRANT_TOTAL").toString().replaceAll(",", "")) : bigDecimalZERO;
                grandTotal = grandTotal.add(rowGrandTotal.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));

                rowTotalQty = columnToValueMapping.get("TOTAL_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                // Quantity, volume, weight and retail are summed unconverted and unrounded.
                totalQty = totalQty.add(rowTotalQty);
                rowTotalVolumn = columnToValueMapping.get("TOTAL_VOLUMN") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_VOLUMN").toString().replaceAll(",", "")) : bigDecimalZERO;
                totalVolumn = totalVolumn.add(rowTotalVolumn);
                rowTotalWeght = columnToValueMapping.get("TOTAL_WEIGHT") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_WEIGHT").toString().replaceAll(",", "")) : bigDecimalZERO;
                totalWeight = totalWeight.add(rowTotalWeght);

                rowTotalRetail = columnToValueMapping.get("TOTAL_RETAIL") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_RETAIL").toString().replaceAll(",", "")) : bigDecimalZERO;
                totalRetail = totalRetail.add(rowTotalRetail);
            }
            TmpSpTotalsBean tmpSptotals = new TmpSpTotalsBean();
            // lineCount is the number of rows read.
            tmpSptotals.setLineCount(new BigDecimal(lineCount));
            tmpSptotals.setTotalLineNet(totalNet);
            tmpSptotals.setTotalLineTax(totalTax);
            tmpSptotals.setTotalLineTotalAftdisc(totalAftdisc);
            tmpSptotals.setTotalLineTotal(grandTotal);
            tmpSptotals.setTotalStkQty(totalQty);
            tmpSptotals.setTotalWeight(totalWeight);
            tmpSptotals.setTotalVolumn(totalVolumn);
            tmpSptotals.setTotalRetail(totalRetail);
            return tmpSptotals;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(
                    EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable
            );
            // Errors show a message, and the method then returns a fresh bean.
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return new TmpSpTotalsBean();
    }

    /**
     * Mirrors doGetSaleDocTotals step for step for purchase tables, with the same currency,
     * rounding and tax-flag rules.
     */
    private TmpSpTotalsBean doGetPurDocTotal(ApplicationHomeVariable applicationHomeVariable, String currId, EpbTableModel epbTableModel) {
        try {
            if (epbTableModel.getRowCount() == 0)
                return new TmpSpTotalsBean();

            String tempCurrId;
            // "%" again means rows in mixed currencies, each converted by its own CURR_RATE and
            // rounded by the org currency.
            if ("%".equals(currId)) {
                //get the org base currency
                EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class,
                        "SELECT * FROM EP_ORG WHERE ORG_ID = ?",
                        Arrays.asList(applicationHomeVariable.getHomeOrgId()));

                if (epOrg == null)
                    return new TmpSpTotalsBean();
                tempCurrId = epOrg.getCurrId();
            } else
                tempCurrId = currId;
            //get the round point
            EpCurr epCurrHome = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                    "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ",
                    Arrays.asList(tempCurrId, applicationHomeVariable.getHomeOrgId()));

            int roundPoint;
            if (epCurrHome == null) {
                roundPoint = 2;
            } else {
                roundPoint = (epCurrHome.getRoundPoint() == null ? 2 : epCurrHome.getRoundPoint().intValue());
            }

            BigDecimal totalNet = bigDecimalZERO;
            BigDecimal totalAftdisc = bigDecimalZERO;
            BigDecimal totalTax = bigDecimalZERO;
            BigDecimal grandTotal = bigDecimalZERO;
            BigDecimal totalQty = bigDecimalZERO;
            BigDecimal totalVolumn = bigDecimalZERO;
            BigDecimal totalWeight = bigDecimalZERO;
            BigDecimal totalRetail = bigDecimalZERO;

            String taxFlg;
            BigDecimal rowCurrRate;

            BigDecimal rowTotalNet;
            BigDecimal rowTotalTax;
            BigDecimal rowGrandTotal;
            BigDecimal rowTotalQty;
            BigDecimal rowTotalVolumn;
            BigDecimal rowTotalWeght;
            BigDecimal rowTotalRetail;
            int lineCount = 0;

            Map<String, Object> columnToValueMapping;
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                lineCount = i + 1;
                columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                taxFlg = columnToValueMapping.get("TAX_FLG") == null ? "N" : columnToValueMapping.get("TAX_FLG").toString();
                // The row rate is used only for "%" documents; otherwise one, so amounts stay in
                // the document currency.
                rowCurrRate = columnToValueMapping.get("CURR_RATE") instanceof BigDecimal && "%".equals(currId) ? new BigDecimal(columnToValueMapping.get("CURR_RATE").toString().replaceAll(",", "")) : new BigDecimal("1");
                rowTotalNet = columnToValueMapping.get("TOTAL_NET") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_NET").toString().replaceAll(",", "")) : new BigDecimal("0");
                // Each converted amount is rounded half up to the currency round point before
                // being added.
                totalNet = totalNet.add(rowTotalNet.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                rowTotalTax = columnToValueMapping.get("TOTAL_TAX") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_TAX").toString().replaceAll(",", "")) : new BigDecimal("0");
                totalTax = totalTax.add(rowTotalTax.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                if ("Y".equals(taxFlg)) {
                    // Tax-inclusive rows add net plus tax to the after-discount total.
                    totalAftdisc = totalAftdisc.add(rowTotalNet.add(rowTotalTax).multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                } else {
                    totalAftdisc = totalAftdisc.add(rowTotalNet.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                }
                rowGrandTotal = columnToValueMapping.get("GRANT_TOTAL") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("GRANT_TOTAL").toString().replaceAll(",", "")) : new BigDecimal("0");
                grandTotal = grandTotal.add(rowGrandTotal.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));

                rowTotalQty = columnToValueMapping.get("TOTAL_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_QTY").toString().replaceAll(",", "")) : new BigDecimal("0");
                totalQty = totalQty.add(rowTotalQty);
                rowTotalVolumn = columnToValueMapping.get("TOTAL_VOLUMN") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_VOLUMN").toString().replaceAll(",", "")) : new BigDecimal("0");
                totalVolumn = totalVolumn.add(rowTotalVolumn);
                rowTotalWeght = columnToValueMapping.get("TOTAL_WEIGHT") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_WEIGHT").toString().replaceAll(",", "")) : new BigDecimal("0");
                totalWeight = totalWeight.add(rowTotalWeght);

                rowTotalRetail = columnToValueMapping.get("TOTAL_RETAIL") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_RETAIL").toString().replaceAll(",", "")) : bigDecimalZERO;
                totalRetail = totalRetail.add(rowTotalRetail);
            }
            TmpSpTotalsBean tmpSptotals = new TmpSpTotalsBean();
            tmpSptotals.setLineCount(new BigDecimal(lineCount));
            tmpSptotals.setTotalLineNet(totalNet);
            tmpSptotals.setTotalLineTax(totalTax);
            tmpSptotals.setTotalLineTotalAftdisc(totalAftdisc);
            tmpSptotals.setTotalLineTotal(grandTotal);
            tmpSptotals.setTotalStkQty(totalQty);
            tmpSptotals.setTotalWeight(totalWeight);
            tmpSptotals.setTotalVolumn(totalVolumn);
            tmpSptotals.setTotalRetail(totalRetail);
            return tmpSptotals;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(
                    EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable
            );
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return new TmpSpTotalsBean();
    }

    /**
     * Invoice totals: no currency conversion, and rounding by the home organisation's currency.
     */
    private TmpSpTotalsBean doGetInvDocTotals(ApplicationHomeVariable applicationHomeVariable, EpbTableModel epbTableModel) {
        try {
            if (epbTableModel.getRowCount() == 0)
                return new TmpSpTotalsBean();
            //get the homeOrgId currency
            EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class,
                    "SELECT * FROM EP_ORG WHERE ORG_ID = ?",
                    Arrays.asList(applicationHomeVariable.getHomeOrgId()));
            String tempCurrId;
            // An unknown organisation returns an empty bean before any row is read.
            if (epOrg == null)
                return new TmpSpTotalsBean();
            tempCurrId = epOrg.getCurrId();
            //get the round point
            EpCurr epCurrHome = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                    "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ",
                    Arrays.asList(tempCurrId, applicationHomeVariable.getHomeOrgId()));
            int roundPoint;
            if (epCurrHome == null) {
                roundPoint = 2;
            } else {
                roundPoint = (epCurrHome.getRoundPoint() == null ? 2 : epCurrHome.getRoundPoint().intValue());
            }
            BigDecimal grandTotal = bigDecimalZERO;
            BigDecimal totalQty = bigDecimalZERO;
            BigDecimal totalVolumn = bigDecimalZERO;
            BigDecimal totalWeight = bigDecimalZERO;
            BigDecimal totalRetail = bigDecimalZERO;

            BigDecimal rowGrandTotal;
            BigDecimal rowTotalQty;
            BigDecimal rowTotalVolumn;
            BigDecimal rowTotalWeght;
            BigDecimal rowTotalRetail;
            int lineCount = 0;
            Map<String, Object> columnToValueMapping;
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                lineCount = i + 1;
                columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                rowGrandTotal = columnToValueMapping.get("GRANT_TOTAL") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("GRANT_TOTAL").toString().replaceAll(",", "")) : bigDecimalZERO;
                // Each row's GRANT_TOTAL is rounded to the home round point before summing. This
                // method produces no net or tax totals.
                grandTotal = grandTotal.add(rowGrandTotal.setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                rowTotalQty = columnToValueMapping.get("TOTAL_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                totalQty = totalQty.add(rowTotalQty);
                rowTotalVolumn = columnToValueMapping.get("TOTAL_VOLUMN") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_VOLUMN").toString().replaceAll(",", "")) : bigDecimalZERO;
                totalVolumn = totalVolumn.add(rowTotalVolumn);
                rowTotalWeght = columnToValueMapping.get("TOTAL_WEIGHT") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_WEIGHT").toString().replaceAll(",", "")) : bigDecimalZERO;
                totalWeight = totalWeight.add(rowTotalWeght);

                rowTotalRetail = columnToValueMapping.get("TOTAL_RETAIL") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_RETAIL").toString().replaceAll(",", "")) : bigDecimalZERO;
                totalRetail = totalRetail.add(rowTotalRetail);
            }
            TmpSpTotalsBean tmpSptotals = new TmpSpTotalsBean();
            tmpSptotals.setLineCount(new BigDecimal(lineCount));
            tmpSptotals.setTotalLineTotal(grandTotal);
            tmpSptotals.setTotalStkQty(totalQty);
            tmpSptotals.setTotalWeight(totalWeight);
            tmpSptotals.setTotalVolumn(totalVolumn);
            tmpSptotals.setTotalRetail(totalRetail);
            return tmpSptotals;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(
                    EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable
            );
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return new TmpSpTotalsBean();
    }

    /**
     * Recalculates the sales summary from the table lines. It derives the header discount
     * percentage (from a lump sum if one is given), recomputes each line's discounted amount and
     * tax, and corrects the rounding gap. It can then replace totals with those stored on the
     * master entity, converts to home currency, and returns privilege-masked strings.
     */
    private SpdocTotalsBean doGetSaleDocEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String taxRate, boolean taxFlg, String discNum, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2, Map<String, Object> parameterMap) {
        try {
            final BigDecimal bigDecimal100 = new BigDecimal("100");
            final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            // A copy is changed, so the caller's home variable keeps its app code.
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            // Settings are read under the app code plus "N", and doGetAppSetting also tries one
            // more "N": "SINV" leads to "SINVN" and "SINVNN".
            modifiedApplicationHomeVariable.setHomeAppCode(modifiedApplicationHomeVariable.getHomeAppCode() + "N");
            String pFSetting = doGetSetting("PriceFormat");
            // Without a PriceFormat setting, "A" is used, which selects UOM_QTY; only "B" switches
            // quantities to STK_QTY.
            pFSetting = (pFSetting == null) ? "A" : pFSetting;

            String expdisc = getAppSetting(modifiedApplicationHomeVariable, "EXPDISC");
            // EXPDISC defaults to 'N'. With 'Y', lines of type 'C' are kept out of the header
            // discount.
            expdisc = (expdisc == null) ? "N" : expdisc;
            if (epbTableModel.getRowCount() == 0) {
                return new SpdocTotalsBean();
            } else {
                // IS_MODIFIED true means the document has been changed, so stored master totals
                // are not used.
                final Boolean isModified = parameterMap != null && parameterMap.get("IS_MODIFIED") != null ? (Boolean) parameterMap.get("IS_MODIFIED") : false;
                
                final Object masterEntityInstance;
                 // The master entity's stored totals are used only with a non-empty map and an
                 // unmodified document.
                 if (parameterMap != null && !parameterMap.isEmpty() && !isModified) {
                    masterEntityInstance = parameterMap.get("MASTER_ENTITY_INSTANCE");
                } else {
                    masterEntityInstance = null;
                }  
                
                // Display rounding comes from the document currency, with two decimals by default.
                final EpCurr epCurr = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(currId, applicationHomeVariable.getHomeOrgId()));
                final int groundRound;
                if (epCurr == null) {
                    groundRound = 2;
                } else {
                    groundRound = epCurr.getRoundPoint() == null? 2: epCurr.getRoundPoint().intValue();
                }
                
                // The lump sum is parsed as typed, with grouping commas removed; blank means zero.
                final BigDecimal lumpsumDiscForBig = (lumpsumDisc == null || "".equals(lumpsumDisc)) ? bigDecimalZERO : new BigDecimal(lumpsumDisc.replaceAll(",", ""));
                int lineCount = 0;
                BigDecimal grantTotal = bigDecimalZERO;
                BigDecimal noExpGrantTotal = bigDecimalZERO;
                BigDecimal lineTotal = bigDecimalZERO;
                BigDecimal lineTax = bigDecimalZERO;
                BigDecimal lineTotalNet = bigDecimalZERO;
                BigDecimal lineTotalAftDisc = bigDecimalZERO;
                BigDecimal totalTax = bigDecimalZERO;
                BigDecimal totalAftDisc = bigDecimalZERO;
                BigDecimal totalNet = bigDecimalZERO;
                BigDecimal beforeDisc = bigDecimalZERO;
                BigDecimal totalDisc = bigDecimalZERO;
                BigDecimal totalWeight = bigDecimalZERO;
                BigDecimal totalProfitAmt = bigDecimalZERO;
                BigDecimal totalTrnProfitAmt = bigDecimalZERO;
                BigDecimal totalCost = bigDecimalZERO;
                BigDecimal totalTrnCost = bigDecimalZERO;
                BigDecimal homeTotalTax = bigDecimalZERO;
                BigDecimal homeTotalNet = bigDecimalZERO;
                BigDecimal homeGrantTotal = bigDecimalZERO;
                BigDecimal totalLineTotal = bigDecimalZERO;
                BigDecimal totalLineTotalAftdisc = bigDecimalZERO;
                BigDecimal totalRetail = bigDecimalZERO;
                // Starts at the system default discount number and is recomputed after the line
                // loop.
                BigDecimal totalDiscRate = EpbCommonSysUtility.getDefDiscNum();
                // The master's taxOnlyFlg is used when the hasField and parse test shown passes
                // and the value is a Character; otherwise 'N'.
                Character masTaxOnlyFlg = (parameterMap != null && parameterMap.get("MASTER_ENTITY_INSTANCE") != null && !EpbBeansUtility.hasField(parameterMap.get("MASTER_ENTITY_INSTANCE"), "taxOnlyFlg") && EpbBeansUtility.parse(parameterMap.get("MASTER_ENTITY_INSTANCE"), "taxOnlyFlg", false) instanceof Character) ? (Character) EpbBeansUtility.parse(parameterMap.get("MASTER_ENTITY_INSTANCE"), "taxOnlyFlg", false) : new Character('N');
                // For the credit note app codes CRNR, CRNRN, CRN and CRNN, a master whose crnType
                // is "C" forces tax-only mode. Each line's whole discounted amount is then treated
                // as tax.
                if (("CRNR".equals(applicationHomeVariable.getHomeAppCode()) || "CRNRN".equals(applicationHomeVariable.getHomeAppCode()) || "CRN".equals(applicationHomeVariable.getHomeAppCode()) || "CRNN".equals(applicationHomeVariable.getHomeAppCode())) && parameterMap != null && parameterMap.get("MASTER_ENTITY_INSTANCE") != null) {
                    if ("C".equals(EpbBeansUtility.parse(parameterMap.get("MASTER_ENTITY_INSTANCE"), "crnType", false).toString())) {
                        masTaxOnlyFlg = new Character('Y');
                    }
                }

                // DiscFormat decides how the header discount number is read in the line loop
                // below.
                final String discType = getSetting("DiscFormat");
                final String unitPriceRoundStr = getSetting("UNITPRICEROUND");
                final String lineTotalRoundStr = getSetting("LINETOTALROUND");
                final String lineTaxRoundStr = getSetting("LINETAXROUND");
                int unitPriceRound = 2;
                int lineTotalRound = 2;
                int lineTaxRound = 2;
                // A missing or non-numeric rounding setting makes new BigDecimal throw, and the
                // default of two stays.
                try {
                    unitPriceRound = new BigDecimal(unitPriceRoundStr).intValue();
                } catch (Throwable t) {
                }
                try {
                    lineTotalRound = new BigDecimal(lineTotalRoundStr).intValue();
                } catch (Throwable t) {
                }
                try {
                    lineTaxRound = new BigDecimal(lineTaxRoundStr).intValue();
                } catch (Throwable t) {
                }

                BigDecimal totalStkQty = bigDecimalZERO;
                // First pass: only the line count and the discountable gross total are needed, to
                // turn a lump sum into a percentage.
                for (int i = 0; i < epbTableModel.getRowCount(); ++i) {
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                    // A missing LINE_TYPE counts as 'T', and 'T' lines are left out of every sum.
                    String lineType = columnToValueMapping.get("LINE_TYPE") == null ? "T" : columnToValueMapping.get("LINE_TYPE") instanceof Character ? ((Character) columnToValueMapping.get("LINE_TYPE")).toString() : columnToValueMapping.get("LINE_TYPE").toString();
                    if (!"T".equals(lineType)) {
                        BigDecimal uomQty = (columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal) ? new BigDecimal(columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                        BigDecimal netPrice = ((columnToValueMapping.get("NET_PRICE") instanceof BigDecimal) ? new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                        // The unit price is rounded first, then the line product: 3 at 1.235 with
                        // two decimals gives 1.24, then 3.72.
                        BigDecimal grant = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                        grantTotal = grantTotal.add(grant);
                        lineCount++;
                        // With EXPDISC 'Y', 'C' lines are left out of noExpGrantTotal and so do
                        // not share the lump sum.
                        if (!"Y".equals(expdisc) || !"C".equals(lineType)) {
                            noExpGrantTotal = noExpGrantTotal.add(grant);
                        }
                    }
                }
                final BigDecimal headDisc;
                
                // compareTo ignores scale, so "0.00" also counts as no lump sum. The typed
                // discount number is then used as it stands.
                if (bigDecimalZERO.compareTo(lumpsumDiscForBig) == 0) {
                    headDisc = (discNum == null || "".equals(discNum)) ? bigDecimalZERO : new BigDecimal(discNum.replaceAll(",", ""));
                } else {
                    if (lineCount == 0 || grantTotal.compareTo(bigDecimalZERO) == 0) {
                        // A lump sum with no priced lines, or with a zero gross, returns an empty
                        // bean.
                        return new SpdocTotalsBean();
                    } else {
                        // lump-sum discount expressed as a percentage of the lines it applies to
                        if (noExpGrantTotal.compareTo(bigDecimalZERO) == 0) {
                            // When every line is excluded from the discount, the system default
                            // discount number is used.
                            headDisc = EpbCommonSysUtility.getDefDiscNum();
                        } else {
                            // The lump sum becomes a percentage of the discountable total at 9
                            // decimals, half up: 50 on 1000 gives 5.000000000.
                            headDisc = lumpsumDiscForBig.multiply(bigDecimal100).divide(noExpGrantTotal, 9 , BigDecimal.ROUND_HALF_UP);
                        }
                    }
                }

                // Reset. The second pass rebuilds grantTotal as a running net plus tax.
                grantTotal = bigDecimalZERO;
                for (int i = 0; i < epbTableModel.getRowCount(); ++i) {
                    // lineCount becomes index plus one, so the final count includes 'T' rows.
                    lineCount = i + 1;
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                    String lineType = columnToValueMapping.get("LINE_TYPE") == null ? "T" : columnToValueMapping.get("LINE_TYPE") instanceof Character ? ((Character) columnToValueMapping.get("LINE_TYPE")).toString() : columnToValueMapping.get("LINE_TYPE").toString();
                    if (!"T".equals(lineType)) {
                        // A line with its own TAX_ID uses its TAX_RATE; a line without one uses
                        // the header rate passed in as text.
                        String taxId = columnToValueMapping.get("TAX_ID") == null ? "" : (String) columnToValueMapping.get("TAX_ID");
                        BigDecimal lineTaxRate = columnToValueMapping.get("TAX_RATE") == null ? bigDecimalZERO : new BigDecimal(columnToValueMapping.get("TAX_RATE").toString().replaceAll(",", ""));
                        final BigDecimal taxRateForBig;
                        
                        if (taxId == null || "".equals(taxId) || lineTaxRate == null) {
                            taxRateForBig = new BigDecimal(taxRate.replaceAll(",", ""));
                        } else {
                            taxRateForBig = lineTaxRate;
                        }
                        
                        BigDecimal stkQty = (columnToValueMapping.get("STK_QTY") instanceof BigDecimal) ? new BigDecimal(columnToValueMapping.get("STK_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                        BigDecimal costPrice = (columnToValueMapping.get("COST_PRICE") instanceof BigDecimal) ? new BigDecimal(columnToValueMapping.get("COST_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO;
                        BigDecimal trnCostPrice = (columnToValueMapping.get("TRN_COST_PRICE") instanceof BigDecimal) ? new BigDecimal(columnToValueMapping.get("TRN_COST_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO;
                        BigDecimal uomQty = (columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal) ? new BigDecimal(columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                        BigDecimal netPrice = ((columnToValueMapping.get("NET_PRICE") instanceof BigDecimal) ? new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                        BigDecimal retailNetPrice = ((columnToValueMapping.get("RETAIL_NET_PRICE") instanceof BigDecimal) ? new BigDecimal(columnToValueMapping.get("RETAIL_NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                        // Costs are divided by the document rate (one when blank) at 9 decimals: 2
                        // at cost 15.60 with rate 7.8 gives 4.000000000.
                        BigDecimal lineCost = stkQty.multiply(costPrice).divide(new BigDecimal((currRate == null || "".equals(currRate)) ? "1" : currRate), 9 , BigDecimal.ROUND_HALF_UP);
                        BigDecimal lineTrnCost = stkQty.multiply(trnCostPrice).divide(new BigDecimal((currRate == null || "".equals(currRate)) ? "1" : currRate), 9 , BigDecimal.ROUND_HALF_UP);
                        lineTotal = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                        // Retail value at line rounding, summed for the retail total shown under
                        // RETAILPRICE.
                        BigDecimal lineTotalRetail = uomQty.multiply(retailNetPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                        totalRetail = totalRetail.add(lineTotalRetail);
                        // Only line types S, M and N add to quantity and weight.
                        if("S".equals(lineType) || "M".equals(lineType) || "N".equals(lineType)){
                            totalStkQty = totalStkQty.add(stkQty);
                            String unitWeightUom = columnToValueMapping.get("UNIT_WEIGHT_UOM") == null ? "" : (String) columnToValueMapping.get("UNIT_WEIGHT_UOM");
                            BigDecimal unitWeight = columnToValueMapping.get("UNIT_WEIGHT") == null ? bigDecimalZERO : new BigDecimal(columnToValueMapping.get("UNIT_WEIGHT").toString().replaceAll(",", ""));
                            // "g" weights are divided by 1000 and "Ton" weights multiplied by
                            // 1000; any other unit is added as is. Five units of 250 g add 1.25.
                            if ("g".equals(unitWeightUom)) {
                                totalWeight = totalWeight.add(stkQty.multiply(unitWeight).divide(new BigDecimal("1000"), 9 , BigDecimal.ROUND_HALF_UP));
                            } else if ("Ton".equals(unitWeightUom)) {
                                totalWeight = totalWeight.add(stkQty.multiply(unitWeight).multiply(new BigDecimal("1000")));
                            } else {
                                totalWeight = totalWeight.add(stkQty.multiply(unitWeight));
                            }
                        }
                        // Under DiscFormat "B", the header number is the percentage kept: 95 on
                        // 200.00 gives 190.00.
                        if ("B".equals(discType)) {
                            if ("Y".equals(expdisc) && "C".equals(lineType)) {
                                // With EXPDISC 'Y', a 'C' line keeps its full amount.
                                lineTotalAftDisc = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            } else {
                                lineTotalAftDisc = uomQty.multiply(netPrice).multiply(headDisc).divide(bigDecimal100 , lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            }
                            
                            if (masTaxOnlyFlg.equals(new Character('Y'))) {
                                // Tax-only mode: the whole discounted amount is tax and the net is
                                // zero.
                                lineTax = lineTotalAftDisc.setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP);
                                lineTotalNet = bigDecimalZERO;
                            } else if (taxFlg) {
                                // Tax-inclusive: tax = amount × rate / (100 + rate). 107.00 at 7
                                // percent gives 7.00 tax and 100.00 net.
                                lineTax = lineTotalAftDisc.multiply(taxRateForBig).divide(bigDecimal100.add(taxRateForBig) , lineTaxRound, BigDecimal.ROUND_HALF_UP);
                                lineTotalNet = lineTotalAftDisc.subtract(lineTax).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            } else {
                                // Tax-exclusive: tax = amount × rate / 100. 100.00 at 7 percent
                                // gives 7.00, and the net stays 100.00.
                                lineTax = lineTotalAftDisc.multiply(taxRateForBig).divide(bigDecimal100 , lineTaxRound, BigDecimal.ROUND_HALF_UP);
                                lineTotalNet = lineTotalAftDisc;
                            }
                        } else {
                            // Other formats read the number as the percentage taken off: 5 on
                            // 200.00 gives 200 × 95 / 100 = 190.00.
                            if ("Y".equals(expdisc) && "C".equals(lineType)) {
                                lineTotalAftDisc = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            } else {
                                lineTotalAftDisc = uomQty.multiply(netPrice).multiply(bigDecimal100.subtract(headDisc)).divide(bigDecimal100 , lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            }
                            if (masTaxOnlyFlg.equals(new Character('Y'))) {
                                lineTax = lineTotalAftDisc.setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP);
                                lineTotalNet = bigDecimalZERO;
                            } else if (taxFlg) {
                                lineTax = lineTotalAftDisc.multiply(taxRateForBig).divide(bigDecimal100.add(taxRateForBig) , lineTaxRound, BigDecimal.ROUND_HALF_UP);
                                lineTotalNet = lineTotalAftDisc.subtract(lineTax).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            } else {
                                lineTax = lineTotalAftDisc.multiply(taxRateForBig).divide(bigDecimal100 , lineTaxRound, BigDecimal.ROUND_HALF_UP);
                                lineTotalNet = lineTotalAftDisc;
                            }
                        }
                        
                                // Gross and discounted sums feed the rounding correction below;
                                // costs feed the margin figures.
                                totalLineTotal = totalLineTotal.add(lineTotal);
                                totalLineTotalAftdisc = totalLineTotalAftdisc.add(lineTotalAftDisc);
                                totalCost = totalCost.add(lineCost);
                                totalTrnCost = totalTrnCost.add(lineTrnCost);
                            
                        if (taxFlg) {
                            if (masTaxOnlyFlg.equals(new Character('Y'))) {
                               // In tax-only mode, the total net is forced to zero on every line.
                               totalNet = bigDecimalZERO; 
                            } else {
                               totalNet = totalNet.add(lineTotalAftDisc.subtract(lineTax));
                            }
                            
                            totalTax = totalTax.add(lineTax);
                            totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
                            // grantTotal is rebuilt from the running totals after each line, so
                            // its final value is net plus tax.
                            grantTotal = totalNet.add(totalTax);
                            // With tax-inclusive pricing, the before-discount figure excludes each
                            // line's tax.
                            beforeDisc = beforeDisc.add(lineTotal.subtract(lineTax));
                            totalDisc = totalDisc.add(lineTotal.subtract(lineTotalAftDisc));
                        } else {
                            if (masTaxOnlyFlg.equals(new Character('Y'))) {
                               totalNet = bigDecimalZERO; 
                            } else {
                               totalNet = totalNet.add(lineTotalAftDisc);
                            }
                            
                            totalTax = totalTax.add(lineTax);
                            totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
                            grantTotal = totalNet.add(totalTax);
                            // With tax-exclusive pricing, the before-discount figure is the plain
                            // line total.
                            beforeDisc = beforeDisc.add(lineTotal);
                            totalDisc = totalDisc.add(lineTotal.subtract(lineTotalAftDisc));
                        }  
                    }
                }
                BigDecimal totalLineDisc;
                // Discount actually applied, summed from the rounded lines.
                totalLineDisc = totalLineTotal.subtract(totalLineTotalAftdisc);

                final BigDecimal totalHeadDisc;
                // "A" reads the header number as the percentage off; other formats read it as the
                // percentage kept. Either way the result is the discount on the discountable
                // total.
                if ("A".equals(discType)) {
                    totalHeadDisc = noExpGrantTotal.multiply(headDisc).divide(bigDecimal100, lineTotalRound, RoundingMode.HALF_UP);
                } else {
                    totalHeadDisc = noExpGrantTotal.multiply(bigDecimal100.subtract(headDisc)).divide(bigDecimal100, lineTotalRound, RoundingMode.HALF_UP);
                }
                // correct the totals by the rounding gap between header discount and summed line discounts
                BigDecimal diffAmt = totalHeadDisc.subtract(totalLineDisc);
                // The correction runs only when the gap is at least 0.01. With DiscFormat A, no
                // tax and three 10.00 lines, a lump sum of 10 gives 33.333333333 and lines of
                // 6.67. Line discounts sum to 9.99 against a header discount of 10.00, so net and
                // after-discount drop from 20.01 to 20.00 and totalDisc from 9.99 to 9.98.
                if(diffAmt.abs().compareTo(new BigDecimal("0.01"))>=0&&lineCount>0){
                    totalNet=totalNet.subtract(diffAmt);
                    totalAftDisc=totalAftDisc.subtract(diffAmt);
                    totalDisc=totalDisc.subtract(diffAmt);
                }
                
                // Stored totals from the unmodified master replace the computed ones. A null field
                // keeps the computed value, and a non-BigDecimal value is reparsed from its text.
                if (masterEntityInstance != null) {
                    totalNet = ((EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) == null ? totalNet :(EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalNet", false).toString())));
                    totalTax = ((EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) == null ? totalTax :(EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalTax", false).toString())));
                    beforeDisc = ((EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) == null ? beforeDisc :(EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false).toString())));
                    grantTotal = ((EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) == null ? grantTotal :(EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false).toString())));
                    totalDisc = ((EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) == null ? totalDisc :(EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false).toString())));
                    totalCost = ((EpbBeansUtility.parse(masterEntityInstance, "totalCost", false) == null ? totalCost :(EpbBeansUtility.parse(masterEntityInstance, "totalCost", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalCost", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalCost", false).toString())));
                    totalWeight = ((EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) == null ? totalWeight :(EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false).toString())));
                    // The master's field is named totalQty, while this method's variable is
                    // totalStkQty.
                    totalStkQty = ((EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) == null ? totalStkQty :(EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalQty", false).toString())));
                }
                
                // Overall discount rate from Calculator.getDiscNum on the before-discount and
                // after-discount amounts; the default when before-discount is zero.
                totalDiscRate = beforeDisc.compareTo(bigDecimalZERO) == 0? EpbCommonSysUtility.getDefDiscNum(): Calculator.getDiscNum(beforeDisc, beforeDisc.subtract(totalDisc));
                totalProfitAmt = totalNet.subtract(totalCost);
                totalTrnProfitAmt = totalNet.subtract(totalTrnCost);
                final BigDecimal profit;
                // Margin as a percentage of net: net 200 and cost 150 give 50 / 200 × 100 = 25.
                if (totalNet.compareTo(bigDecimalZERO) != 0 && totalProfitAmt.compareTo(bigDecimalZERO) != 0) {
                    profit = totalProfitAmt.divide(totalNet , 9, BigDecimal.ROUND_HALF_UP).multiply(bigDecimal100);
                } else {
                    profit = bigDecimalZERO;
                }
                final BigDecimal trnProfit;
                if (totalNet.compareTo(bigDecimalZERO) != 0 && totalTrnProfitAmt.compareTo(bigDecimalZERO) != 0) {
                    trnProfit = totalTrnProfitAmt.divide(totalNet , 9, BigDecimal.ROUND_HALF_UP).multiply(bigDecimal100);
                } else {
                    trnProfit = bigDecimalZERO;
                }
                // A document already in home currency copies its totals. The home grand total is
                // the sum of the two home-rounded parts.
                if (currId.equals(getHomeCurrId(applicationHomeVariable.getHomeOrgId()))) {
                    homeTotalNet = totalNet;
                    homeTotalTax = totalTax;
                    homeGrantTotal = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet)
                            .add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalTax));
                } else {
                    // Otherwise the home currency row sets the rounding. A missing org or currency
                    // falls back to the unconverted totals.
                    final EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, "SELECT * FROM EP_ORG WHERE ORG_ID = ?", Arrays.asList(applicationHomeVariable.getHomeOrgId()));
                    if (epOrg == null) {
                        homeTotalNet = totalNet;
                        homeTotalTax = totalTax;
                        homeGrantTotal = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet)
                                .add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalTax));
                    }
                    final EpCurr epCurrHome = epOrg == null ? null : EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(epOrg.getCurrId(), applicationHomeVariable.getHomeOrgId()));
                    if (epCurrHome == null) {
                        homeTotalNet = totalNet;
                        homeTotalTax = totalTax;
                        homeGrantTotal = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet)
                                .add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalTax));
                    } else {
                        final int roundPoint = epCurrHome.getRoundPoint() == null ? 2 : epCurrHome.getRoundPoint().intValue();
                        // The net is converted by the header rate text and rounded by
                        // Calculator.getHomeRoundedValue.
                        homeTotalNet = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet.multiply(new BigDecimal(currRate)));

                        // Home tax is recomputed from the converted net and the header tax rate,
                        // not converted line by line: a home net of 780.00 at 5 percent gives
                        // 39.00.
                        homeTotalTax = homeTotalNet.multiply(new BigDecimal(taxRate)).multiply(new BigDecimal("0.01")).setScale(roundPoint, BigDecimal.ROUND_HALF_UP);

                        homeGrantTotal = homeTotalNet.add(homeTotalTax);
                    }
                }
                System.out.println("homeTotalNet:" + homeTotalNet);
                System.out.println("homeTotalTax:" + homeTotalTax);
                System.out.println("homeGrantTotal:" + homeGrantTotal);

                // App code BFSON shows sale and cost figures without a privilege check; retail
                // figures always check RETAILPRICE.
                final boolean salesPri = applicationHomeVariable.getHomeAppCode().equals("BFSON") ? true : CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), "SALEPRICE");
                final boolean costPri = applicationHomeVariable.getHomeAppCode().equals("BFSON") ? true : CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), "COSTPRICE");
                final boolean trnCostPri = applicationHomeVariable.getHomeAppCode().equals("BFSON") ? true : CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), "TRNCOSTPRICE");
                final boolean retailPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), "RETAILPRICE");
                // Masked figures show this text instead of a number.
                String concealedText = "******";

                String lineCountString = EpbSharedObjects.getLineNumberFormat().format(lineCount);
                    String totalStkQtyString = EpbSharedObjects.getQuantityFormat().format(totalStkQty);
                    // The grand total shown is rounded net plus rounded tax, not the grantTotal
                    // variable.
                    String grantTotalString = salesPri? EpbSharedObjects.getLineTotalFormat().format(totalNet.setScale(groundRound, BigDecimal.ROUND_HALF_UP).add(totalTax.setScale(groundRound, BigDecimal.ROUND_HALF_UP))): concealedText;
                    String totalTaxString = salesPri? EpbSharedObjects.getLineTotalTaxFormat().format(totalTax.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalNetString = salesPri? EpbSharedObjects.getLineTotalFormat().format(totalNet.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String beforeDiscString = salesPri? EpbSharedObjects.getLineTotalFormat().format(beforeDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalDiscString = salesPri? EpbSharedObjects.getLineTotalFormat().format(totalDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalAftDiscString = salesPri? EpbSharedObjects.getLineTotalFormat().format(totalAftDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    // Weight is formatted with the line number format, not a money format.
                    String totalWeightString = EpbSharedObjects.getLineNumberFormat().format(totalWeight);
                    String totalCostString = costPri? EpbSharedObjects.getLineTotalFormat().format(totalCost.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalTrnCostString = trnCostPri? EpbSharedObjects.getLineTotalFormat().format(totalTrnCost.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalProfitAmtString = salesPri && costPri ? EpbSharedObjects.getLineTotalFormat().format(totalProfitAmt.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalTrnProfitAmtString = salesPri && trnCostPri ? EpbSharedObjects.getLineTotalFormat().format(totalTrnProfitAmt.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    // Profit is shown as a percentage with two decimals and a "%" suffix.
                    String profitString = salesPri && costPri? profit.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%" : concealedText;
                    String trnProfitString = salesPri && trnCostPri? trnProfit.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%" : concealedText;
                    String totalRetailString = retailPri? EpbSharedObjects.getLineTotalFormat().format(totalRetail.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalDiscRateString = salesPri? totalDiscRate.setScale(2, RoundingMode.HALF_UP)+"%": concealedText;
                    // Home values are rounded again by the home rounding before formatting.
                    String homeGrantTotalString = salesPri? EpbSharedObjects.getLineTotalFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), homeGrantTotal)): concealedText;
                    String homeTotalTaxString = salesPri? EpbSharedObjects.getLineTotalTaxFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), homeTotalTax)): concealedText;
                    String homeTotalNetString = salesPri? EpbSharedObjects.getLineTotalFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), homeTotalNet)): concealedText;
                
                final SpdocTotalsBean spdocTotalsBean = new SpdocTotalsBean();
                spdocTotalsBean.setLineCountString(lineCountString);
                spdocTotalsBean.setTotalStkQtyString(totalStkQtyString);
                spdocTotalsBean.setGrantTotalString(grantTotalString);
                spdocTotalsBean.setTotalTaxString(totalTaxString);
                spdocTotalsBean.setTotalNetString(totalNetString);
                spdocTotalsBean.setBeforeDiscString(beforeDiscString);
                spdocTotalsBean.setTotalDiscString(totalDiscString);
                spdocTotalsBean.setTotalAftDiscString(totalAftDiscString);
                spdocTotalsBean.setTotalWeightString(totalWeightString);
                spdocTotalsBean.setTotalCostString(totalCostString);
                spdocTotalsBean.setTotalProfitAmtString(totalProfitAmtString);
                spdocTotalsBean.setProfitString(profitString);
                spdocTotalsBean.setTotalTrnCostString(totalTrnCostString);
                spdocTotalsBean.setTotalTrnProfitAmtString(totalTrnProfitAmtString);
                spdocTotalsBean.setTrnProfitString(trnProfitString);
                spdocTotalsBean.setHomeTotalNetString(homeTotalNetString);
                spdocTotalsBean.setHomeTotalTaxString(homeTotalTaxString);
                spdocTotalsBean.setHomeGrantTotalString(homeGrantTotalString);
                spdocTotalsBean.setTotalRetailString(totalRetailString);
                spdocTotalsBean.setTotalDiscRateString(totalDiscRateString);

                return spdocTotalsBean;
            }
        } catch (Throwable th) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), th.getMessage(), th);
            EpbExceptionMessenger.showExceptionMessage(th);
            return new SpdocTotalsBean();
        }
    }

    /**
     * Purchase counterpart of the sales edit totals. It handles the header discount, per-line
     * discount and tax, tax-only and home-currency 'P' lines, stored SINV totals, master overrides
     * and home conversion, with masking by PURPRICE and RETAILPRICE. The public wrappers pass
     * their scaleFieldName1 and scaleFieldName2 into recKey and statusFlg.
     */
    private SpdocTotalsBean doGetPurDocEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId,
            String currRate, String taxRate, boolean taxFlg, String discNum, String lumpsumDisc,
            EpbTableModel epbTableModel, String recKey, String statusFlg,
            Map<String, Object> parameterMap) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            // "PR" is mapped to "PRNN" and other codes get "N"; doGetAppSetting then tries that
            // code and the code plus one more "N", such as "PRNN" and "PRNNN".
            modifiedApplicationHomeVariable.setHomeAppCode(modifiedApplicationHomeVariable.getHomeAppCode().equals("PR") ? "PRNN" : modifiedApplicationHomeVariable.getHomeAppCode() + "N");

            String pFSetting = doGetSetting("PriceFormat");
            pFSetting = pFSetting == null ? "A" : pFSetting;
            String expdisc = getAppSetting(modifiedApplicationHomeVariable, "EXPDISC");
            expdisc = expdisc == null ? "N" : expdisc;
            if (epbTableModel.getRowCount() == 0) {
                return new SpdocTotalsBean();
            }
            Boolean isModified = parameterMap != null && parameterMap.get("IS_MODIFIED") != null ? (Boolean) parameterMap.get("IS_MODIFIED") : false;
            // As in the sales version, the master is used only when present and the document is
            // unmodified.
            Object masterEntityInstance = parameterMap == null || parameterMap.isEmpty() || isModified? null : parameterMap.get("MASTER_ENTITY_INSTANCE");
            String appCode = applicationHomeVariable.getHomeAppCode();
            // Work-order purchase codes also count quantity for line types other than S, M and N.
            boolean isWoPurDoc = appCode.equals("WPO") || appCode.equals("WPON") ||
                    appCode.equals("WPOCHG") || appCode.equals("WPOCHGN") ||
                    appCode.equals("WGR") || appCode.equals("WGRN") ||
                    appCode.equals("WRNS") || appCode.equals("WRNSN");
            EpCurr epCurr = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                    "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(currId, applicationHomeVariable.getHomeOrgId()));
            // Display rounding from the document currency, with two as the default.
            int groundRound = 2;
            if (epCurr == null) {
                groundRound = 2;
            } else {
                groundRound = epCurr.getRoundPoint() == null ? 2 : epCurr.getRoundPoint().intValue();
            }
            BigDecimal lumpsumDiscForBig = lumpsumDisc == null || "".equals(lumpsumDisc) ? bigDecimalZERO : new BigDecimal(lumpsumDisc.replaceAll(",", ""));

            int lineCount = 0;
            BigDecimal grantTotal = bigDecimalZERO;
            BigDecimal lineTotal = bigDecimalZERO;
            BigDecimal lineTax = bigDecimalZERO;
            BigDecimal lineTotalNet = bigDecimalZERO;
            BigDecimal lineTotalAftDisc = bigDecimalZERO;
            BigDecimal totalTax = bigDecimalZERO;
            BigDecimal totalAftDisc = bigDecimalZERO;
            BigDecimal totalNet = bigDecimalZERO;
            BigDecimal beforeDisc = bigDecimalZERO;
            BigDecimal totalDisc = bigDecimalZERO;
            BigDecimal totalWeight = bigDecimalZERO;
            BigDecimal homeTotalTax = bigDecimalZERO;
            BigDecimal homeTotalNet = bigDecimalZERO;
            BigDecimal homeGrantTotal = bigDecimalZERO;
            BigDecimal totalRetail = bigDecimalZERO;
            // The tax-only flag comes from the master under the same hasField and parse test as
            // the sales version; otherwise 'N'.
            Character masTaxOnlyFlg = parameterMap != null && parameterMap.get("MASTER_ENTITY_INSTANCE") != null ? (
                    (!EpbBeansUtility.hasField(parameterMap.get("MASTER_ENTITY_INSTANCE"), "taxOnlyFlg")) && EpbBeansUtility.parse(parameterMap.get("MASTER_ENTITY_INSTANCE"), "taxOnlyFlg", false) instanceof Character ?
                            (Character) EpbBeansUtility.parse(parameterMap.get("MASTER_ENTITY_INSTANCE"), "taxOnlyFlg", false) : new Character('N')
            ) : new Character('N');
            // The codes SCRNR, SCRNRN, SCRN and SCRNN with crnType "C" force tax-only mode.
            if (("SCRNR".equals(applicationHomeVariable.getHomeAppCode())||"SCRNRN".equals(applicationHomeVariable.getHomeAppCode())||"SCRN".equals(applicationHomeVariable.getHomeAppCode())||"SCRNN".equals(applicationHomeVariable.getHomeAppCode())) && parameterMap != null && parameterMap.get("MASTER_ENTITY_INSTANCE") != null && "C".equals(EpbBeansUtility.parse(parameterMap.get("MASTER_ENTITY_INSTANCE"), "crnType", false).toString())) {
                masTaxOnlyFlg = new Character('Y');
            }
            String discType = getSetting("DiscFormat");
            String unitPriceRoundStr = getSetting("UNITPRICEROUND");
            String lineTotalRoundStr = getSetting("LINETOTALROUND");
            String lineTaxRoundStr = getSetting("LINETAXROUND");
            int unitPriceRound = 2;
            int lineTotalRound = 2;
            int lineTaxRound = 2;
            // A missing or non-numeric rounding setting keeps the default of two.
            try {
                unitPriceRound = new BigDecimal(unitPriceRoundStr).intValue();
            } catch (Throwable t) {
                //DO NOTHING FOR EXCEPTION
            }
            try {
                lineTotalRound = new BigDecimal(lineTotalRoundStr).intValue();
            } catch (Throwable t) {
                //DO NOTHING FOR EXCEPTION
            }
            try {
                lineTaxRound = new BigDecimal(lineTaxRoundStr).intValue();
            } catch (Throwable t) {
                //DO NOTHING FOR EXCEPTION
            }
            BigDecimal totalStkQty = bigDecimalZERO;

            BigDecimal headDisc;
            if (bigDecimalZERO.compareTo(lumpsumDiscForBig) == 0) {
                // No lump sum: the typed discount number with commas removed, or zero when blank.
                headDisc = new BigDecimal(discNum == null || "".equals(discNum) ? "0" : discNum.replaceAll(",", ""));
            } else {
                for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                    // A missing LINE_TYPE is "" here, not "T", so such lines are priced.
                    String lineType = columnToValueMapping.get("LINE_TYPE") == null ? "" : columnToValueMapping.get("LINE_TYPE").toString();
                    // A blank TAXONLY_FLG counts as 'N'.
                    String taxonlyFlg = columnToValueMapping.get("TAXONLY_FLG") == null ? "N" : (columnToValueMapping.get("TAXONLY_FLG").toString().equals("") ? "N" : columnToValueMapping.get("TAXONLY_FLG").toString());
                    // The lump-sum pass skips 'T' lines and tax-only lines. EXPDISC is not
                    // considered in this pass.
                    if ("T".equals(lineType) || !"N".equals(taxonlyFlg)) {
                        continue;
                    }
                    // Cells are cast directly here rather than reparsed from text.
                    BigDecimal uomQty = columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal ? (BigDecimal) columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY") : new BigDecimal("0");
                    BigDecimal netPrice = (columnToValueMapping.get("NET_PRICE") instanceof BigDecimal ? (BigDecimal) columnToValueMapping.get("NET_PRICE") : new BigDecimal("0")).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                    BigDecimal grant = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                    grantTotal = grantTotal.add(grant);
                    lineCount++;
                }
                if (lineCount == 0 || grantTotal.compareTo(bigDecimalZERO) == 0) {
                    return new SpdocTotalsBean();
                }
                // Truncated (ROUND_DOWN) to 9 decimals: 10 on 30.00 gives 33.333333333.
                headDisc = lumpsumDiscForBig.multiply(new BigDecimal("100")).divide(grantTotal, 9, BigDecimal.ROUND_DOWN);
            }
            grantTotal = bigDecimalZERO;
            // Second pass; lineCount again ends as the row count.
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                lineCount = i + 1;
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                String lineType = columnToValueMapping.get("LINE_TYPE") == null ? "" : columnToValueMapping.get("LINE_TYPE").toString();
                String taxonlyFlg = columnToValueMapping.get("TAXONLY_FLG") == null ? "N" : (columnToValueMapping.get("TAXONLY_FLG").toString().equals("") ? "N" : columnToValueMapping.get("TAXONLY_FLG").toString());
                String homecurrFlg = columnToValueMapping.get("HOMECURR_FLG") == null ? "N" : (columnToValueMapping.get("HOMECURR_FLG").toString().equals("") ? "N" : columnToValueMapping.get("HOMECURR_FLG").toString());
                // 'T' rows and tax-only rows skip the normal calculation. Only a 'P' row flagged
                // tax-only is counted, and its amount goes in as tax.
                if ("T".equals(lineType) || !"N".equals(taxonlyFlg)) {
                    if ("P".equals(lineType) && "Y".equals(taxonlyFlg)) {

                        BigDecimal uomQty = columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                        BigDecimal netPrice = (columnToValueMapping.get("NET_PRICE") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                        lineTotal = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                        if ("B".equals(discType)) {
                            // The percentage is truncated to 9 decimals before use: a headDisc of
                            // 95 under "B" multiplies by 0.95.
                            lineTotalAftDisc = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN)).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                        } else {
                            lineTotalAftDisc = uomQty.multiply(netPrice).multiply(bigDecimalONE.subtract(headDisc.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN))).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                        }


                        lineTotalNet = bigDecimalZERO;
                        lineTax = lineTotalAftDisc;
                        // HOMECURR_FLG 'Y' marks amounts entered in home currency. Dividing by the
                        // rate text moves them into document currency: 78.00 at rate 7.8 becomes
                        // 10.00.
                        if ("Y".equals(homecurrFlg)) {
                            lineTotal = lineTotal.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            if ("B".equals(discType)) {
                                lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            } else {
                                lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            }
                            lineTotalNet = bigDecimalZERO;
                            lineTax = lineTotalAftDisc;
                        }


                        // A tax-only line adds nothing to net. With taxFlg, it adds to
                        // after-discount and before-discount less tax; otherwise its tax goes into
                        // after-discount and no discount is recorded.
                        if (taxFlg) {
                            totalNet = totalNet.add(bigDecimalZERO);
                            totalTax = totalTax.add(lineTax);
                            totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
                            grantTotal = totalNet.add(totalTax);
                            beforeDisc = beforeDisc.add(lineTotal.subtract(lineTax));
                            totalDisc = totalDisc.add(lineTotal.subtract(lineTotalAftDisc));

                        } else {
                            totalNet = totalNet.add(bigDecimalZERO);
                            totalTax = totalTax.add(lineTax);
                            totalAftDisc = totalAftDisc.add(lineTax);
                            grantTotal = totalNet.add(totalTax);
                            beforeDisc = beforeDisc.add(lineTotal);
                            totalDisc = totalDisc.add(bigDecimalZERO);
                        }


                    }
                    // Every 'T' or tax-only row stops here.
                    continue;
                }


                String taxId = columnToValueMapping.get("TAX_ID") == null ? "" : (String) columnToValueMapping.get("TAX_ID");
                BigDecimal lineTaxRate = columnToValueMapping.get("TAX_RATE") == null ? bigDecimalZERO : new BigDecimal(columnToValueMapping.get("TAX_RATE").toString().replaceAll(",", ""));
                BigDecimal taxRateForBig;

                // The line's own rate applies when it has a TAX_ID; otherwise the header rate.
                if (taxId == null || "".equals(taxId) || lineTaxRate == null) {
                    taxRateForBig = new BigDecimal(taxRate.replaceAll(",", ""));
                } else {
                    taxRateForBig = lineTaxRate;
                }
                BigDecimal stkQty = columnToValueMapping.get("STK_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("STK_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                BigDecimal uomQty = columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                BigDecimal netPrice = (columnToValueMapping.get("NET_PRICE") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                BigDecimal retailNetPrice = (columnToValueMapping.get("RETAIL_NET_PRICE") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("RETAIL_NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                lineTotal = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                BigDecimal lineTotalRetail = uomQty.multiply(retailNetPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                totalRetail = totalRetail.add(lineTotalRetail);

                // Only S, M and N lines add weight; work-order codes add quantity for other types
                // too.
                if ("S".equals(lineType) || "M".equals(lineType) || "N".equals(lineType)) {
                    totalStkQty = totalStkQty.add(stkQty);
                    String unitWeightUom = columnToValueMapping.get("UNIT_WEIGHT_UOM") == null ? "" : (String) columnToValueMapping.get("UNIT_WEIGHT_UOM");
                    BigDecimal unitWeight = columnToValueMapping.get("UNIT_WEIGHT") == null ? bigDecimalZERO : new BigDecimal(columnToValueMapping.get("UNIT_WEIGHT").toString().replaceAll(",", ""));
                    if ("g".equals(unitWeightUom)) {
                        // Gram weights are truncated at 9 decimals here; the sales version rounds
                        // half up.
                        totalWeight = totalWeight.add(stkQty.multiply(unitWeight).divide(new BigDecimal("1000"), 9, BigDecimal.ROUND_DOWN));
                    } else if ("Ton".equals(unitWeightUom)) {
                        totalWeight = totalWeight.add(stkQty.multiply(unitWeight).multiply(new BigDecimal("1000")));
                    } else {
                        totalWeight = totalWeight.add(stkQty.multiply(unitWeight));
                    }

                } else if (isWoPurDoc) {
                    totalStkQty = totalStkQty.add(stkQty);
                }
                // Under "B" the number is the percentage kept, otherwise the percentage off. An
                // EXPDISC 'Y' 'P' line keeps its full amount.
                if ("B".equals(discType)) {
                    if ("Y".equals(expdisc) && "P".equals(lineType)) {
                        lineTotalAftDisc = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                    } else {
                        lineTotalAftDisc = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN)).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                    }
                } else {
                    if ("Y".equals(expdisc) && "P".equals(lineType)) {
                        lineTotalAftDisc = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                    } else {
                        lineTotalAftDisc = uomQty.multiply(netPrice).multiply(bigDecimalONE.subtract(headDisc.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN))).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                    }
                }

                if (masTaxOnlyFlg.equals(new Character('Y'))) {
                    lineTax = lineTotalAftDisc.setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP);
                    lineTotalNet = bigDecimalZERO;
                } else if (taxFlg) {
                    // The ratio is truncated first: 7/107 gives 0.065420560, and 107.00 times that
                    // rounds to 7.00 tax with 100.00 net.
                    lineTax = lineTotalAftDisc.multiply(taxRateForBig.divide(new BigDecimal("100").add(taxRateForBig), 9, BigDecimal.ROUND_DOWN)).setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP);
                    lineTotalNet = lineTotalAftDisc.subtract(lineTax).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                } else {
                    // Tax-exclusive: 7 percent becomes 0.07, so 100.00 adds 7.00 tax.
                    lineTax = lineTotalAftDisc.multiply(taxRateForBig.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN)).setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP);
                    lineTotalNet = lineTotalAftDisc;
                }
                // Home-currency 'P' lines have all four amounts divided by the rate after tax is
                // computed.
                if ("P".equals(lineType) && "Y".equals(homecurrFlg)) {
                    lineTotal = lineTotal.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                    lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                    lineTax = lineTax.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP);
                    lineTotalNet = lineTotalNet.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                }
                if (taxFlg) {
                    if (masTaxOnlyFlg.equals(new Character('Y'))) {
                        // Tax-only mode keeps the total net at zero.
                        totalNet = bigDecimalZERO;
                    } else {
                        totalNet = totalNet.add(lineTotalAftDisc.subtract(lineTax));
                    }
                    totalTax = totalTax.add(lineTax);
                    totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
                    // grantTotal is recomputed each line as running net plus running tax.
                    grantTotal = totalNet.add(totalTax);
                    beforeDisc = beforeDisc.add(lineTotal.subtract(lineTax));
                    totalDisc = totalDisc.add(lineTotal.subtract(lineTotalAftDisc));
                } else {
                    if (masTaxOnlyFlg.equals(new Character('Y'))) {
                        totalNet = bigDecimalZERO;
                    } else {
                        totalNet = totalNet.add(lineTotalAftDisc);
                    }
                    totalTax = totalTax.add(lineTax);
                    totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
                    grantTotal = totalNet.add(totalTax);
                    beforeDisc = beforeDisc.add(lineTotal);
                    totalDisc = totalDisc.add(lineTotal.subtract(lineTotalAftDisc));
                }
            }
            // For SINV and SINVN with status E or F, net and tax come from the stored Sinvmas
            // whose key is recKey. They replace the computed values before any master override.
            if ((applicationHomeVariable.getHomeAppCode().equals("SINV") ||
                    applicationHomeVariable.getHomeAppCode().equals("SINVN")) && statusFlg != null
                    && ("E".equals(statusFlg) || "F".equals(statusFlg))) {
                Sinvmas sinvmas = EpbApplicationUtility.findEntityBeanWithRecKey(Sinvmas.class, recKey);
                if (sinvmas != null) {
                    totalNet = sinvmas.getTotalNet();
                    totalTax = sinvmas.getTotalTax();
                }
            }
            // Stored master totals replace the computed ones field by field; null fields keep the
            // computed value.
            if (masterEntityInstance != null) {
                totalNet = EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) == null ? totalNet : EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalNet", false).toString());
                totalTax = EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) == null ? totalTax : EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalTax", false).toString());
                beforeDisc = EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) == null ? beforeDisc : EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false).toString());
                grantTotal = EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) == null ? grantTotal : EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false).toString());
                totalDisc = EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) == null ? totalDisc : EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false).toString());
                totalWeight = EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) == null ? totalWeight : EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false).toString());
                totalStkQty = EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) == null ? totalStkQty : EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalQty", false).toString());
            }
            // Same home-currency rules as the sales version.
            if (currId.equals(getHomeCurrId(applicationHomeVariable.getHomeOrgId()))) {
                homeTotalNet = totalNet;
                homeTotalTax = totalTax;
                homeGrantTotal = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet).add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalTax));
            } else {
                EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class,
                        "SELECT * FROM EP_ORG WHERE ORG_ID = ?", Arrays.asList(applicationHomeVariable.getHomeOrgId()));
                if (epOrg == null) {
                    homeTotalNet = totalNet;
                    homeTotalTax = totalTax;
                    homeGrantTotal = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet).add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalTax));
                }
                EpCurr epCurrHome = epOrg == null ? null : EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                        "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(epOrg.getCurrId(), applicationHomeVariable.getHomeOrgId()));
                if (epCurrHome == null) {
                    homeTotalNet = totalNet;
                    homeTotalTax = totalTax;
                    homeGrantTotal = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet).add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalTax));
                } else {
                    int roundPoint = (epCurrHome.getRoundPoint() == null) ? 2 : epCurrHome.getRoundPoint().intValue();
                    homeTotalNet = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet.multiply(new BigDecimal(currRate)));
                    // Home tax = home net × header rate × 0.01, rounded to the home round point.
                    homeTotalTax = homeTotalNet.multiply(new BigDecimal(taxRate)).multiply(new BigDecimal("0.01")).setScale(roundPoint, BigDecimal.ROUND_HALF_UP);
                    homeGrantTotal = homeTotalNet.add(homeTotalTax);
                }
            }
            System.out.println("homeTotalNet:" + homeTotalNet);
            System.out.println("homeTotalTax:" + homeTotalTax);
            System.out.println("homeGrantTotal:" + homeGrantTotal);
            // PURPRICE masks the money figures; RETAILPRICE masks only the retail total.
            boolean purPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(),
                    applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(),
                    "PURPRICE");
            boolean retailPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(),
                    applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(),
                    "RETAILPRICE");
            String concealedText = "******";
            String lineCountString = EpbSharedObjects.getLineNumberFormat().format(lineCount);
            String totalStkQtyString = EpbSharedObjects.getQuantityFormat().format(totalStkQty);
            // The grand total shown is rounded net plus rounded tax.
            String grantTotalString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalNet.setScale(groundRound, BigDecimal.ROUND_HALF_UP).add(totalTax.setScale(groundRound, BigDecimal.ROUND_HALF_UP))):"******";
            String totalTaxString = purPri?EpbSharedObjects.getLineTotalTaxFormat().format(totalTax.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):"******";
            String totalNetString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalNet.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):"******";
            String beforeDiscString = purPri?EpbSharedObjects.getLineTotalFormat().format(beforeDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):"******";
            String totalDiscString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):"******";
            String totalAftDiscString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalAftDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):"******";
            String totalWeightString = EpbSharedObjects.getLineNumberFormat().format(totalWeight);
            String totalRetailString = retailPri?(EpbSharedObjects.getLineTotalFormat().format(totalRetail.setScale(groundRound, BigDecimal.ROUND_HALF_UP))):"******";
            String homeGrantTotalString = purPri?EpbSharedObjects.getLineTotalFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), homeGrantTotal)):"******";
            String homeTotalTaxString = purPri?EpbSharedObjects.getLineTotalTaxFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), homeTotalTax)):"******";
            String homeTotalNetString = purPri?EpbSharedObjects.getLineTotalFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), homeTotalNet)):"******";

            SpdocTotalsBean spdocTotalsBean = new SpdocTotalsBean();
            spdocTotalsBean.setLineCountString(lineCountString);
            spdocTotalsBean.setTotalStkQtyString(totalStkQtyString);
            spdocTotalsBean.setGrantTotalString(grantTotalString);
            spdocTotalsBean.setTotalTaxString(totalTaxString);
            spdocTotalsBean.setTotalNetString(totalNetString);
            spdocTotalsBean.setBeforeDiscString(beforeDiscString);
            spdocTotalsBean.setTotalDiscString(totalDiscString);
            spdocTotalsBean.setTotalAftDiscString(totalAftDiscString);
            spdocTotalsBean.setTotalWeightString(totalWeightString);
            spdocTotalsBean.setHomeTotalNetString(homeTotalNetString);
            spdocTotalsBean.setHomeTotalTaxString(homeTotalTaxString);
            spdocTotalsBean.setHomeGrantTotalString(homeGrantTotalString);
            spdocTotalsBean.setTotalRetailString(totalRetailString);

            return spdocTotalsBean;
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
        return new SpdocTotalsBean();
    }

      // Builds the goods receipt edit totals: sums the table lines, applies discount, tax and charges,
      // converts to the home currency and returns the formatted totals (masked without price privilege).
      private SpdocTotalsBean doGetGrEditTotals(ApplicationHomeVariable applicationHomeVariable,String currId, String currRate, String taxRate, boolean taxFlg, String discNum, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2, Map<String,Object> parameterMap){
        SpdocTotalsBean spdocTotalsBean;
        try{
            // An empty table returns a fresh bean before any setting is read.
            if (epbTableModel.getRowCount()==0)
            {
                spdocTotalsBean=new SpdocTotalsBean();
                return spdocTotalsBean;
            }
            // master entity, used only while the document status is E or F
            Object masterEntityInstance=null;

            if (parameterMap!=null && !parameterMap.isEmpty())
            {
                masterEntityInstance=parameterMap.get("MASTER_ENTITY_INSTANCE");
            }

            if (masterEntityInstance!=null){
              // The status is read as a Character, or as the first character of its text. A null
              // or any letter other than E or F drops the master.
              Character docStatusFlg=EpbBeansUtility.parse(masterEntityInstance, "statusFlg", false)==null ? null: EpbBeansUtility.parse(masterEntityInstance, "statusFlg", false) instanceof Character?  (Character)EpbBeansUtility.parse(masterEntityInstance, "statusFlg", false):(EpbBeansUtility.parse(masterEntityInstance, "statusFlg", false) == null? null :new Character(EpbBeansUtility.parse(masterEntityInstance, "statusFlg", false).toString().charAt(0)));
              if (! (docStatusFlg!=null && (docStatusFlg.equals(new Character('E'))==true || docStatusFlg.equals(new Character('F'))==true ))) {masterEntityInstance=null;}
            }
            // app settings are read as for GRN
           ApplicationHomeVariable modifiedApplicationHomeVariable=new ApplicationHomeVariable();
           EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
           modifiedApplicationHomeVariable.setHomeAppCode("GRN");
           
           String pFSetting=doGetSetting("PriceFormat");
           pFSetting= pFSetting==null? "A": pFSetting ;
           // EXPDISC is read under GRN, so doGetAppSetting looks for GRN and GRNN.
           String expDiscSetId = getAppSetting(modifiedApplicationHomeVariable,"EXPDISC");
           //for round point
          EpCurr newEpCurr = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {currId,applicationHomeVariable.getHomeOrgId()}));
          // Display rounding from the document currency, with two as the default.
          int groundRound = newEpCurr == null ? 2 : (newEpCurr.getRoundPoint() == null ? 2 : newEpCurr.getRoundPoint().intValue());
            // seting the values
            int tempSize = epbTableModel.getRowCount();
            // The lump sum is parsed with commas removed; blank means zero.
            BigDecimal lumpsumDiscForBig = lumpsumDisc == null || "".equals(lumpsumDisc) ? bigDecimalZERO : new BigDecimal(lumpsumDisc.replaceAll(",",""));

            int lineCount=0;
            BigDecimal grantTotal = bigDecimalZERO;
            BigDecimal lineTotal=bigDecimalZERO;   // for temp
            BigDecimal lineTax=bigDecimalZERO;   // for temp
            BigDecimal lineTotalNet=bigDecimalZERO; // for temp
            BigDecimal lineTotalCharge = bigDecimalZERO;
            BigDecimal lineTotalAftDisc=bigDecimalZERO; // for temp
            BigDecimal totalTax=bigDecimalZERO;
            BigDecimal totalAftDisc=bigDecimalZERO;
            BigDecimal totalNet=bigDecimalZERO;
            BigDecimal totalCharge=bigDecimalZERO;
            BigDecimal beforeDisc=bigDecimalZERO;
            BigDecimal totalDisc=bigDecimalZERO;
            BigDecimal totalWeight=bigDecimalZERO;
            BigDecimal homeTotalTax=bigDecimalZERO;
            BigDecimal homeTotalNet=bigDecimalZERO;
            BigDecimal homeTotalCharge=bigDecimalZERO;
            BigDecimal homeGrantTotal=bigDecimalZERO;
            boolean isFindTaxonlyLine = false;
            BigDecimal tempTotalHomeTotalTax=bigDecimalZERO;
            BigDecimal tempLineHomeTotalTax=bigDecimalZERO;
            BigDecimal tempTotalTotalTax=bigDecimalZERO;
            BigDecimal tempTotalHomeTotalCharge = bigDecimalZERO;
            BigDecimal tempLineHomeTotalCharge = bigDecimalZERO;
            BigDecimal tempTotalTotalCharge = bigDecimalZERO;
            BigDecimal tempLineTotalCharge = bigDecimalZERO;
            BigDecimal totalLineTotal = bigDecimalZERO;
            BigDecimal totalRetail=bigDecimalZERO;

            Map<String,Object> columnToValueMapping;
            
            // discount format and rounding settings, rounding defaults to 2

            String discType = getSetting("DiscFormat");
            String unitPriceRoundStr=getSetting("UNITPRICEROUND");
            String lineTotalRoundStr=getSetting("LINETOTALROUND");
            String lineTaxRoundStr=getSetting("LINETAXROUND");
            int unitPriceRound = 2;
            int lineTotalRound = 2;
            int lineTaxRound = 2;
            try {
                unitPriceRound = new BigDecimal(unitPriceRoundStr).intValue();
            }catch (Throwable t) {
            }
            try {
                lineTotalRound = new BigDecimal(lineTotalRoundStr).intValue();
            }catch (Throwable t) {
            }
            try {
                lineTaxRound = new BigDecimal(lineTaxRoundStr).intValue();
            }catch (Throwable t) {
            }

            BigDecimal totalStkQty=new BigDecimal("0");
            BigDecimal headDisc;
            // compareTo ignores scale, so "0.00" also means no lump sum.
            if (new BigDecimal("0").compareTo(lumpsumDiscForBig)==0){
              headDisc = new BigDecimal(discNum == null || "".equals(discNum) ? "0" : discNum.replaceAll(",",""));
            } else {
                //if lumpsumDisc is not zero then headDisc has to be calculated
                for(int i=0;i<tempSize;i++){
                    columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                    String lineType = columnToValueMapping.get("LINE_TYPE")==null? "" :columnToValueMapping.get("LINE_TYPE").toString();
                    String taxonlyFlg = columnToValueMapping.get("TAXONLY_FLG")==null? "N" :(columnToValueMapping.get("TAXONLY_FLG").toString().equals("")? "N" :columnToValueMapping.get("TAXONLY_FLG").toString());
                    // Discountable lines are those that are not 'T' and not tax-only.
                    if (!"T".equals(lineType) && "N".equals(taxonlyFlg)) {
                        BigDecimal uomQty = columnToValueMapping.get(pFSetting.equals("B")? "STK_QTY" :"UOM_QTY") instanceof BigDecimal? (BigDecimal)columnToValueMapping.get(pFSetting.equals("B")? "STK_QTY" :"UOM_QTY") : new BigDecimal("0");
                        BigDecimal netPrice = (columnToValueMapping.get("NET_PRICE") instanceof BigDecimal? (BigDecimal)columnToValueMapping.get("NET_PRICE") : new BigDecimal("0")).setScale(unitPriceRound,BigDecimal.ROUND_HALF_UP);
                        BigDecimal grant = uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        grantTotal=grantTotal.add(grant);
                        ++lineCount;
                    }
                }
                // A lump sum with nothing to spread it over returns an empty bean.
                if (lineCount==0 || grantTotal.compareTo(new BigDecimal("0"))==0){
                    spdocTotalsBean = new SpdocTotalsBean();
                    return spdocTotalsBean;
                }
                // The lump sum is truncated to a 9-decimal percentage of the discountable gross.
                headDisc = lumpsumDiscForBig.multiply(new BigDecimal("100")).divide(grantTotal,9,BigDecimal.ROUND_DOWN);
            }
            grantTotal = new BigDecimal("0");
            for(int i=0;i<tempSize;i++){
                // lineCount ends as the number of rows, including skipped ones.
                lineCount = i + 1;
                columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                String lineType = columnToValueMapping.get("LINE_TYPE")==null? "" :columnToValueMapping.get("LINE_TYPE").toString();
                String taxonlyFlg = columnToValueMapping.get("TAXONLY_FLG")==null? "N" :(columnToValueMapping.get("TAXONLY_FLG").toString().equals("")? "N" :columnToValueMapping.get("TAXONLY_FLG").toString());
                String homecurrFlg = columnToValueMapping.get("HOMECURR_FLG")==null? "N" :(columnToValueMapping.get("HOMECURR_FLG").toString().equals("")? "N" :columnToValueMapping.get("HOMECURR_FLG").toString());
                // check line_type
                // if line_type=="T" then have to exclude all calcuation in this loop;
                if (!"T".equals(lineType) && "N".equals(taxonlyFlg) ) {
                    String taxId = columnToValueMapping.get("TAX_ID")==null? "" :(String)columnToValueMapping.get("TAX_ID");
                    BigDecimal lineTaxRate = columnToValueMapping.get("TAX_RATE") == null? new BigDecimal("0") :new BigDecimal(columnToValueMapping.get("TAX_RATE").toString().replaceAll(",",""));
                    // The line's own rate applies when TAX_ID is set; otherwise the header rate
                    // text.
                    BigDecimal tempTaxRate = taxId != null && !"".equals(taxId) && lineTaxRate!=null ? lineTaxRate :new BigDecimal(taxRate.replaceAll(",",""));

                    BigDecimal stkQty = columnToValueMapping.get("STK_QTY") instanceof BigDecimal? new BigDecimal(columnToValueMapping.get("STK_QTY").toString().replaceAll(",","")) : new BigDecimal("0");
                    BigDecimal uomQty = columnToValueMapping.get(pFSetting.equals("B")? "STK_QTY" :"UOM_QTY") instanceof BigDecimal? new BigDecimal(columnToValueMapping.get(pFSetting.equals("B")? "STK_QTY" :"UOM_QTY").toString().replaceAll(",","")) : new BigDecimal("0");
                    BigDecimal netPrice = (columnToValueMapping.get("NET_PRICE") instanceof BigDecimal? new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",","")) : new BigDecimal("0")).setScale(unitPriceRound,BigDecimal.ROUND_HALF_UP);
                    BigDecimal retailNetPrice = (columnToValueMapping.get("RETAIL_NET_PRICE") instanceof BigDecimal? new BigDecimal(columnToValueMapping.get("RETAIL_NET_PRICE").toString().replaceAll(",","")) : bigDecimalZERO).setScale(unitPriceRound,BigDecimal.ROUND_HALF_UP);
                    
                    // Rounded line gross, before discount.
                    lineTotal = uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                    BigDecimal lineTotalRetail = uomQty.multiply(retailNetPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                    
                    totalRetail=totalRetail.add(lineTotalRetail);
                    // line types S, M and N add to the total qty and total weight
                    if("S".equals(lineType)||"M".equals(lineType)||"N".equals(lineType)){
                        totalStkQty=totalStkQty.add(stkQty);
                        String unitWeightUom = columnToValueMapping.get("UNIT_WEIGHT_UOM") == null? "" :(String)columnToValueMapping.get("UNIT_WEIGHT_UOM");
                        BigDecimal unitWeight = columnToValueMapping.get("UNIT_WEIGHT") == null? new BigDecimal("0") :new BigDecimal(columnToValueMapping.get("UNIT_WEIGHT").toString().replaceAll(",",""));
                        // Grams are divided by 1000 and tons multiplied by 1000; other units are
                        // added as is.
                        if ("g".equals(unitWeightUom)) {
                            totalWeight = totalWeight.add(stkQty.multiply(unitWeight).divide(new BigDecimal("1000"),9,BigDecimal.ROUND_DOWN));
                        } else if ("Ton".equals(unitWeightUom)) {
                            totalWeight = totalWeight.add(stkQty.multiply(unitWeight).multiply(new BigDecimal("1000")));
                        } else {
                            totalWeight = totalWeight.add(stkQty.multiply(unitWeight));
                        }
                    }
                    if ("B".equals(discType)){
                        // With EXPDISC 'Y', a 'P' line keeps its full amount.
                        if (lineType.equals("P")==true && expDiscSetId.equals("Y")==true){
                            lineTotalAftDisc = uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        }else{
                            // headDisc is a percentage, divided by 100
                            lineTotalAftDisc = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN)).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        }
                        if (taxFlg){
                            // Tax is computed from the unrounded quantity × price, times the
                            // discount factor and the tax ratio. It can therefore differ by a cent
                            // from tax on the rounded discounted amount.
                            lineTax = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN).multiply(tempTaxRate.divide(new BigDecimal("100").add(tempTaxRate),9,BigDecimal.ROUND_DOWN))).setScale(lineTaxRound,BigDecimal.ROUND_HALF_UP);
                            // In tax-inclusive mode, net is the discounted amount less tax.
                            lineTotalNet = lineTotalAftDisc.subtract(lineTax).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        } else {
                            lineTax =uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN).multiply(tempTaxRate.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN))).setScale(lineTaxRound,BigDecimal.ROUND_HALF_UP);
                            lineTotalNet = lineTotalAftDisc;
                        }
                    } else {
                        if (lineType.equals("P")==true && expDiscSetId.equals("Y")==true){
                            lineTotalAftDisc = uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        }else{
                            // Other discount formats read the number as the percentage taken off.
                            lineTotalAftDisc = uomQty.multiply(netPrice).multiply(new BigDecimal("1").subtract(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN))).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        }
                        if (taxFlg){
                            lineTax = uomQty.multiply(netPrice).multiply(new BigDecimal("1").subtract(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN)).multiply(tempTaxRate.divide(new BigDecimal("100").add(tempTaxRate),9,BigDecimal.ROUND_DOWN))).setScale(lineTaxRound,BigDecimal.ROUND_HALF_UP);
                            lineTotalNet = lineTotalAftDisc.subtract(lineTax).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        } else {
                            lineTax = uomQty.multiply(netPrice).multiply(new BigDecimal("1").subtract(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN)).multiply(tempTaxRate.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN))).setScale(lineTaxRound,BigDecimal.ROUND_HALF_UP);
                            lineTotalNet = lineTotalAftDisc;
                        }
                    }
                    // Charge values are reset for each line, so only 'P' lines in the branches
                    // below produce one.
                    lineTotalCharge = bigDecimalZERO;
                    tempLineTotalCharge = bigDecimalZERO;
                    tempLineHomeTotalCharge = bigDecimalZERO;
                    // Outside GR and GRN, a home-currency 'P' line is only converted into document
                    // currency.
                    if (applicationHomeVariable.getHomeAppCode().equals("GR")==false && applicationHomeVariable.getHomeAppCode().equals("GRN")==false){
                      if ("P".equals(lineType) && "Y".equals(homecurrFlg)){
                          lineTotal = lineTotal.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                          lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);                            
                          lineTax = lineTax.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTaxRound,BigDecimal.ROUND_HALF_UP);
                          lineTotalNet = lineTotalNet.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                      }
                    }else{
                      // In GR and GRN, 'P' lines become charges: their net moves into
                      // lineTotalCharge, and lineTotal is zeroed so they add nothing before
                      // discount. A home-currency line keeps its home amount in
                      // tempLineHomeTotalCharge: a home net of 78.00 at rate 7.8 gives a charge of
                      // 10.00 and a home charge of 78.00.
                      if ("P".equals(lineType) && "Y".equals(homecurrFlg)){
                          lineTotal = bigDecimalZERO;
                          lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                          lineTax = lineTax.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTaxRound,BigDecimal.ROUND_HALF_UP);
                          lineTotalCharge = lineTotalNet.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                          tempLineHomeTotalCharge = lineTotalNet;
                          lineTotalNet = bigDecimalZERO;
                      }else if ("P".equals(lineType)){
                          lineTotal = bigDecimalZERO;
                          lineTotalCharge = lineTotalNet;
                          tempLineTotalCharge = lineTotalNet;
                          lineTotalNet = bigDecimalZERO;
                      }
                    }

                    // Running sums kept apart for the home tax and home charge calculations.
                    tempTotalTotalTax = tempTotalTotalTax.add(lineTax);
                    tempTotalHomeTotalCharge = tempTotalHomeTotalCharge.add(tempLineHomeTotalCharge);
                    tempTotalTotalCharge = tempTotalTotalCharge.add(tempLineTotalCharge);
                    if (taxFlg){
                        // The net excludes charges, while grantTotal is net plus tax plus charges.
                        totalNet = totalNet.add(lineTotalAftDisc.subtract(lineTax).subtract(lineTotalCharge));
                        totalCharge = totalCharge.add(lineTotalCharge);
                        totalTax = totalTax.add(lineTax);
                        totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
                        grantTotal=totalNet.add(totalTax).add(totalCharge);
                        beforeDisc=beforeDisc.add(lineTotal.subtract(lineTax));
                        totalDisc=totalDisc.add(lineTotal.subtract(lineTotalAftDisc));
                    } else {
                        totalNet = totalNet.add(lineTotalAftDisc.subtract(lineTotalCharge));
                        totalCharge = totalCharge.add(lineTotalCharge);
                        totalTax = totalTax.add(lineTax);
                        totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
                        grantTotal=totalNet.add(totalTax).add(totalCharge);
                        beforeDisc=beforeDisc.add(lineTotal);
                        totalDisc=totalDisc.add(lineTotal.subtract(lineTotalAftDisc));
                    }
                    // totalLineTotal sums rounded undiscounted amounts, including charge lines and
                    // tax-only lines.
                    totalLineTotal = totalLineTotal.add(uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP));
                } else if ("P".equals(lineType) && "Y".equals(taxonlyFlg)) {
                    // Records that a tax-only line exists, which switches the home tax calculation
                    // below.
                    isFindTaxonlyLine = true;
                    BigDecimal uomQty = columnToValueMapping.get(pFSetting.equals("B")? "STK_QTY" :"UOM_QTY") instanceof BigDecimal? new BigDecimal(columnToValueMapping.get(pFSetting.equals("B")? "STK_QTY" :"UOM_QTY").toString().replaceAll(",","")) : new BigDecimal("0");
                    BigDecimal netPrice = (columnToValueMapping.get("NET_PRICE") instanceof BigDecimal? new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",","")) : new BigDecimal("0")).setScale(unitPriceRound,BigDecimal.ROUND_HALF_UP);
                    lineTotal = uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                    if ("B".equals(discType)) {
                        lineTotalAftDisc = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN)).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                    } else {
                        lineTotalAftDisc = uomQty.multiply(netPrice).multiply(new BigDecimal("1").subtract(headDisc.divide(new BigDecimal("100"),9,BigDecimal.ROUND_DOWN))).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                    }
                    lineTotalNet = bigDecimalZERO;
                    lineTax = lineTotalAftDisc;
                    tempLineHomeTotalTax = bigDecimalZERO;
                    if ("Y".equals(homecurrFlg)) {
                        lineTotal = lineTotal.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        // The home-currency amount is kept so home tax can use it unconverted.
                        tempLineHomeTotalTax = lineTotalAftDisc;
                        if ("B".equals(discType)) {
                            lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        } else {
                            lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate),9,BigDecimal.ROUND_DOWN).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP);
                        }
                        lineTotalNet = new BigDecimal("0");
                        lineTax = lineTotalAftDisc;
                    }
                    // Home-entered tax from tax-only lines accumulates separately.
                    tempTotalHomeTotalTax = tempTotalHomeTotalTax.add(tempLineHomeTotalTax);
                    if (taxFlg) {
                        totalNet = totalNet.add(bigDecimalZERO);
                        totalCharge = totalCharge.add(bigDecimalZERO);
                        totalTax = totalTax.add(lineTax);
                        totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
                        grantTotal=totalNet.add(totalTax);
                        beforeDisc=beforeDisc.add(lineTotal.subtract(lineTax));
                        totalDisc=totalDisc.add(lineTotal.subtract(lineTotalAftDisc));
                    } else {
                        totalNet = totalNet.add(bigDecimalZERO);
                        totalCharge = totalCharge.add(bigDecimalZERO);
                        totalTax = totalTax.add(lineTax);
                        totalAftDisc = totalAftDisc.add(lineTax);
                        grantTotal=totalNet.add(totalTax);
                        beforeDisc=beforeDisc.add(lineTotal);
                        totalDisc=totalDisc.add(new BigDecimal("0"));
                    }
                    totalLineTotal = totalLineTotal.add(uomQty.multiply(netPrice).setScale(lineTotalRound,BigDecimal.ROUND_HALF_UP));
                }
            } 
            
            if (masterEntityInstance != null) {
              // The master net and before-discount have the computed totalCharge subtracted.
              // totalCharge is replaced from the master further down, so these two lines must stay
              // above that replacement.
              totalNet = (EpbBeansUtility.parse(masterEntityInstance, "totalNet", false)==null? totalNet :EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalNet", false).toString())).subtract(totalCharge);
              totalTax = EpbBeansUtility.parse(masterEntityInstance, "totalTax", false)==null? totalTax :EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalTax", false).toString());
              beforeDisc = (EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false)==null? beforeDisc :EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false).toString())).subtract(totalCharge);
              grantTotal = EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false)==null? grantTotal :EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false).toString());
              totalDisc = EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false)==null? totalDisc :EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false).toString());
              totalCharge = EpbBeansUtility.parse(masterEntityInstance, "totalCharge", false)==null? totalCharge :EpbBeansUtility.parse(masterEntityInstance, "totalCharge", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalCharge", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalCharge", false).toString());
              totalWeight = EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false)==null? totalWeight :EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false).toString());
              totalStkQty = EpbBeansUtility.parse(masterEntityInstance, "totalQty", false)==null? totalStkQty :EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalQty", false).toString());
              // Unlike the sales and purchase versions, the retail total can also come from the
              // master.
              totalRetail = EpbBeansUtility.parse(masterEntityInstance, "totalRetail", false)==null? totalRetail :EpbBeansUtility.parse(masterEntityInstance, "totalRetail", false) instanceof BigDecimal? (BigDecimal)EpbBeansUtility.parse(masterEntityInstance, "totalRetail", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalRetail", false).toString());
            }

            if (currId.equals(getHomeCurrId(applicationHomeVariable.getHomeOrgId()))) {
                homeTotalNet = totalNet;
                homeTotalCharge = totalCharge;
                homeTotalTax = totalTax;
                // Same currency: totals are copied, and the grand total already includes charges.
                homeGrantTotal = grantTotal;
            } else {
                EpOrg newEpOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, "SELECT * FROM EP_ORG WHERE ORG_ID = ?", Arrays.asList(new Object[] {applicationHomeVariable.getHomeOrgId()}));
                if (newEpOrg == null) {
                    homeTotalNet = totalNet;
                    homeTotalCharge = totalCharge;
                    homeTotalTax = totalTax;
                    homeGrantTotal = grantTotal;
                }
                EpCurr newEpCurrHome = newEpOrg == null ? null : EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[] {newEpOrg.getCurrId(),applicationHomeVariable.getHomeOrgId()}));
                if (newEpCurrHome == null) {
                    homeTotalNet = totalNet;
                    homeTotalCharge = totalCharge;
                    homeTotalTax = totalTax;
                    homeGrantTotal = grantTotal;
                }  else {
                   int roundPoint = newEpCurrHome.getRoundPoint() == null ? 2 : newEpCurrHome.getRoundPoint().intValue();
                   homeTotalNet = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),totalNet.multiply(new BigDecimal(currRate)));
                   // Home charge is the home-entered charges kept exact, plus the other charges
                   // converted. Without home-entered charges, the whole totalCharge is converted.
                   if (tempTotalHomeTotalCharge.compareTo(bigDecimalZERO) != 0) {
                       homeTotalCharge = tempTotalHomeTotalCharge.add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),tempTotalTotalCharge.multiply(new BigDecimal(currRate))));
                   } else {
                       homeTotalCharge = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),totalCharge.multiply(new BigDecimal(currRate)));
                   }
                   // With a tax-only line, home tax is the home-entered tax plus the converted
                   // normal-line tax, or all tax converted when no home-entered tax exists.
                   if (isFindTaxonlyLine) {
                       if (tempTotalHomeTotalTax.compareTo(bigDecimalZERO) != 0) {
                           homeTotalTax = tempTotalHomeTotalTax.add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),tempTotalTotalTax.multiply(new BigDecimal(currRate))));
                       } else {
                           homeTotalTax = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),totalTax.multiply(new BigDecimal(currRate)));
                       }
                   } else {
                       // Without tax-only lines, the header rate is applied separately to home net
                       // and home charge, each rounded: 780.00 and 78.00 at 5 percent give 39.00 +
                       // 3.90 = 42.90.
                       homeTotalTax = homeTotalNet.multiply(new BigDecimal(taxRate)).multiply(new BigDecimal("0.01")).setScale(roundPoint,BigDecimal.ROUND_HALF_UP).add(homeTotalCharge.multiply(new BigDecimal(taxRate)).multiply(new BigDecimal("0.01")).setScale(roundPoint,BigDecimal.ROUND_HALF_UP));
                   }
                   // The home grand total includes the charges.
                   homeGrantTotal = homeTotalNet.add(homeTotalTax).add(homeTotalCharge);
                }
            }

            System.out.println("homeTotalNet:"+homeTotalNet);
            System.out.println("homeTotalTax:"+homeTotalTax);
            System.out.println("homeGrantTotal:"+homeGrantTotal);

        boolean purPri=CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(),"PURPRICE");
        boolean retailPri=CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(),"RETAILPRICE");
        String star="******";
        String lineCountString =  EpbSharedObjects.getLineNumberFormat().format(lineCount);
        String totalStkQtyString = EpbSharedObjects.getQuantityFormat().format(totalStkQty);
        // Here the grand total shown is grantTotal itself, including charges.
        String grantTotalString = purPri?  EpbSharedObjects.getLineTotalFormat().format(grantTotal.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalTaxString = purPri?EpbSharedObjects.getLineTotalTaxFormat().format(totalTax.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalNetString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalNet.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalChargeString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalCharge.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        // Total cost is net plus charges; the home version below is built the same way.
        String totalCostString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalNet.add(totalCharge).setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String beforeDiscString = purPri?EpbSharedObjects.getLineTotalFormat().format(beforeDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalDiscString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalAftDiscString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalAftDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalLineTotalString = purPri?EpbSharedObjects.getLineTotalFormat().format(totalLineTotal.setScale(groundRound, BigDecimal.ROUND_HALF_UP)):star;
        String totalWeightString = EpbSharedObjects.getLineNumberFormat().format(totalWeight);
        String homeGrantTotalString = purPri?EpbSharedObjects.getLineTotalFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),homeGrantTotal)):star;
        String homeTotalTaxString = purPri?EpbSharedObjects.getLineTotalTaxFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),homeTotalTax)):star;
        String homeTotalNetString = purPri?EpbSharedObjects.getLineTotalFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),homeTotalNet)):star;
        String homeTotalChargeString = purPri?EpbSharedObjects.getLineTotalFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),homeTotalCharge)):star;
        String homeTotalCostString = purPri?EpbSharedObjects.getLineTotalFormat().format(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(),homeTotalNet.add(homeTotalCharge))):star;
        // The retail total is masked only by the RETAILPRICE privilege.
        String totalRetailString=retailPri?EpbSharedObjects.getLineTotalFormat().format(totalRetail.setScale(groundRound,BigDecimal.ROUND_HALF_UP)):star;

        spdocTotalsBean = new SpdocTotalsBean();
        spdocTotalsBean.setLineCountString(lineCountString);
        spdocTotalsBean.setTotalStkQtyString(totalStkQtyString);
        spdocTotalsBean.setGrantTotalString(grantTotalString);
        spdocTotalsBean.setTotalTaxString(totalTaxString);
        spdocTotalsBean.setTotalNetString(totalNetString);
        spdocTotalsBean.setBeforeDiscString(beforeDiscString);
        spdocTotalsBean.setTotalDiscString(totalDiscString);
        spdocTotalsBean.setTotalAftDiscString(totalAftDiscString);
        spdocTotalsBean.setTotalWeightString(totalWeightString);
        spdocTotalsBean.setHomeTotalNetString(homeTotalNetString);
        spdocTotalsBean.setHomeTotalTaxString(homeTotalTaxString);
        spdocTotalsBean.setHomeGrantTotalString(homeGrantTotalString);
        spdocTotalsBean.setTotalChargeString(totalChargeString);
        spdocTotalsBean.setHomeTotalChargeString(homeTotalChargeString);
        spdocTotalsBean.setTotalCostString(totalCostString);
        spdocTotalsBean.setHomeTotalCostString(homeTotalCostString);
        spdocTotalsBean.setTotalLineTotalString(totalLineTotalString);
        spdocTotalsBean.setTotalRetailString(totalRetailString);

        return spdocTotalsBean;
        }catch(Throwable t){
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(),t.getMessage(),t);
            EpbExceptionMessenger.showExceptionMessage(t);
            spdocTotalsBean = new SpdocTotalsBean();
            return spdocTotalsBean;
        }
  }   
    
    /**
     * Summarises an enquiry table that may hold lines from several documents. Each line is
     * converted by its own rate; amounts, quantity, weight, volume and a chosen completion
     * quantity are summed; distinct documents are counted.
     */
    private SpdocTotalsBean doGetEnqSalesDocTotal(ApplicationHomeVariable applicationHomeVariable, String completeQtyString, EpbTableModel epbTableModel) {
        try {
            if (epbTableModel.getRowCount()==0) {
                return new SpdocTotalsBean();
            }
            BigDecimal totalNet = bigDecimalZERO;
            BigDecimal totalAftdisc = bigDecimalZERO;
            BigDecimal totalTax = bigDecimalZERO;
            BigDecimal grandTotal = bigDecimalZERO;
            BigDecimal totalQty = bigDecimalZERO;
            BigDecimal totalVolumn = bigDecimalZERO;
            BigDecimal totalWeight = bigDecimalZERO;
            BigDecimal totalBalQty = bigDecimalZERO;
            List<BigDecimal> recKeys = new ArrayList<BigDecimal>();
            
            int lineCount = 0;
            for (int i=0; i<epbTableModel.getRowCount(); i++) {
                lineCount = i + 1;
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                // REC_KEY is normalised to BigDecimal from BigDecimal, BigInteger or text, so keys
                // of different cell types compare alike.
                BigDecimal recKey = columnToValueMapping.get("REC_KEY")==null?null:columnToValueMapping.get("REC_KEY") instanceof BigDecimal?(BigDecimal)columnToValueMapping.get("REC_KEY"):columnToValueMapping.get("REC_KEY") instanceof BigInteger?new BigDecimal((BigInteger)columnToValueMapping.get("REC_KEY")):new BigDecimal(columnToValueMapping.get("REC_KEY").toString().replaceAll(",", ""));
                // Keys are recorded before the 'T' skip, so a document with only 'T' lines still
                // counts. A null key counts once.
                if (!recKeys.contains(recKey)) {
                    recKeys.add(recKey);
                }
                String lineType = columnToValueMapping.get("LINE_TYPE")==null?"":columnToValueMapping.get("LINE_TYPE").toString();
                if ("T".equals(lineType)) {
                    continue;
                }
                // Per-line rate, one when absent. Amounts are converted here but rounded only at
                // display.
                BigDecimal currRate = columnToValueMapping.get("CURR_RATE") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("CURR_RATE").toString().replaceAll(",", "")):bigDecimalONE;
                BigDecimal stkQty = columnToValueMapping.get("STK_QTY") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("STK_QTY").toString().replaceAll(",", "")):bigDecimalZERO;
                BigDecimal lineTotal = (columnToValueMapping.get("LINE_TOTAL") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TOTAL").toString().replaceAll(",", "")):bigDecimalZERO).multiply(currRate);
                BigDecimal lineTax = (columnToValueMapping.get("LINE_TAX") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TAX").toString().replaceAll(",", "")):bigDecimalZERO).multiply(currRate);
                BigDecimal lineTotalAftdisc = (columnToValueMapping.get("LINE_TOTAL_AFTDISC") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TOTAL_AFTDISC").toString().replaceAll(",", "")):bigDecimalZERO).multiply(currRate);
                BigDecimal lineTotalNet = (columnToValueMapping.get("LINE_TOTAL_NET") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TOTAL_NET").toString().replaceAll(",", "")):bigDecimalZERO).multiply(currRate);
                // The completion quantity comes from the column named by completeQtyString, and is
                // zero when the cell is not a BigDecimal.
                BigDecimal grQty = columnToValueMapping.get(completeQtyString) instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get(completeQtyString).toString().replaceAll(",", "")) : bigDecimalZERO;
                if ("S".equals(lineType) || "M".equals(lineType) || "N".equals(lineType)) {
                    totalQty = totalQty.add(stkQty);
                    // Volume per unit times quantity.
                    BigDecimal volumn = columnToValueMapping.get("VOLUMN") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("VOLUMN").toString().replaceAll(",", "")):new BigDecimal("0");  //get volumn
                    totalVolumn = totalVolumn.add(stkQty.multiply(volumn));  // Muliply by Qty
                    
                    //to get Unit Weight & UOM
                    String unitWeightUom = columnToValueMapping.get("UNIT_WEIGHT_UOM")==null?"":(String)columnToValueMapping.get("UNIT_WEIGHT_UOM");  //Get Unit Weight UOM
                    BigDecimal unitWeight = columnToValueMapping.get("UNIT_WEIGHT")==null?bigDecimalZERO:new BigDecimal(columnToValueMapping.get("UNIT_WEIGHT").toString().replaceAll(",", "")); //Get Unit Weight
                    if ("g".equals(unitWeightUom)) {
                        //convert from gram to kg
                        totalWeight = totalWeight.add(stkQty.multiply(unitWeight).divide(new BigDecimal("1000"),9,BigDecimal.ROUND_DOWN));  //Weight in kg
                    } else if ("Ton".equals(unitWeightUom)) {
                        //convert from ton to kg
                        totalWeight = totalWeight.add(stkQty.multiply(unitWeight).multiply(new BigDecimal("1000")));  //Weight in kg
                    } else {
                        //original from kg
                        totalWeight = totalWeight.add(stkQty.multiply(unitWeight));  //Unit Weight in kg  
                    }
                }
                totalNet = totalNet.add(lineTotalNet);
                totalTax = totalTax.add(lineTax);
                totalAftdisc = totalAftdisc.add(lineTotalAftdisc);
                grandTotal = grandTotal.add(lineTotal);
                totalBalQty = totalBalQty.add(grQty);
            }
                
            // SALEPRICE masks the money figures; quantities, weight, volume and counts are always
            // shown.
            boolean salePri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), "SALEPRICE");
            String concealedText = "******";

            EpCurr epCurr;
            // Rounding comes from the home currency, since every line has been converted.
            epCurr = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(getHomeCurrId(applicationHomeVariable.getHomeOrgId()), applicationHomeVariable.getHomeOrgId()));
            int groundRound;
            if (epCurr == null) {
                groundRound = 2;
            } else {
                groundRound = epCurr.getRoundPoint() == null ? 2 : epCurr.getRoundPoint().intValue();
            }
            String lineCountString = EpbSharedObjects.getLineNumberFormat().format(lineCount);
            String totalStkQtyString = EpbSharedObjects.getQuantityFormat().format(totalQty);
            String totalTotalString;
            String totalTaxString;
            String totalNetString;
            String totalAftDiscString;
            totalTotalString = salePri ? EpbSharedObjects.getLineTotalFormat().format(grandTotal.setScale(groundRound,BigDecimal.ROUND_HALF_UP)) : concealedText;
            totalTaxString = salePri ? EpbSharedObjects.getLineTotalTaxFormat().format(totalTax.setScale(groundRound,BigDecimal.ROUND_HALF_UP)) : concealedText;
            totalNetString = salePri ? EpbSharedObjects.getLineTotalFormat().format(totalNet.setScale(groundRound,BigDecimal.ROUND_HALF_UP)) : concealedText;
            totalAftDiscString = salePri ? EpbSharedObjects.getLineTotalFormat().format(totalAftdisc.setScale(groundRound,BigDecimal.ROUND_HALF_UP)) : concealedText;
            
            //to get total weight
            String totalWeightString = EpbSharedObjects.getLineNumberFormat().format(totalWeight);
            String totalVolumnString =  EpbSharedObjects.getLineNumberFormat().format(totalVolumn);
            
            String totalBalQtyString = EpbSharedObjects.getQuantityFormat().format(totalBalQty);
            // Number of distinct document keys seen.
            String docCountString = EpbSharedObjects.getLineNumberFormat().format(recKeys.size());
            
            SpdocTotalsBean spdocTotalsBean = new SpdocTotalsBean();
            spdocTotalsBean.setLineCountString(lineCountString);
            spdocTotalsBean.setTotalNetString(totalNetString);
            spdocTotalsBean.setTotalTaxString(totalTaxString);
            spdocTotalsBean.setTotalAftDiscString(totalAftDiscString);
            spdocTotalsBean.setGrantTotalString(totalTotalString);
            spdocTotalsBean.setTotalStkQtyString(totalStkQtyString);
            spdocTotalsBean.setTotalWeightString(totalWeightString);
            spdocTotalsBean.setTotalVolumnString(totalVolumnString);
            spdocTotalsBean.setTotalCompleteQtyString(totalBalQtyString);
            spdocTotalsBean.setDocCountString(docCountString);
            
            return spdocTotalsBean;
        } catch (Throwable ex) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return new SpdocTotalsBean();
        }
    }

    /**
     * Mirrors doGetEnqSalesDocTotal line for line, masked by PURPRICE instead of SALEPRICE.
     */
    private SpdocTotalsBean doGetEnqPurDocTotal(ApplicationHomeVariable applicationHomeVariable, String completeQtyString, EpbTableModel epbTableModel) {
        try {
            if (epbTableModel.getRowCount()==0) {
                return new SpdocTotalsBean();
            }
            BigDecimal totalNet = new BigDecimal("0");
            BigDecimal totalAftdisc = new BigDecimal("0");
            BigDecimal totalTax = new BigDecimal("0");
            BigDecimal grandTotal = new BigDecimal("0");
            BigDecimal totalQty = new BigDecimal("0");
            BigDecimal totalVolumn = new BigDecimal("0");
            BigDecimal totalWeight = new BigDecimal("0");
            BigDecimal totalBalQty = new BigDecimal("0");
            List<BigDecimal> recKeys = new ArrayList<BigDecimal>();
            
            int lineCount = 0;
            for (int i=0; i<epbTableModel.getRowCount(); i++) {
                lineCount = i + 1;
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                // The same key normalisation as the sales version, so distinct documents are
                // counted the same way.
                BigDecimal recKey = columnToValueMapping.get("REC_KEY")==null?null:columnToValueMapping.get("REC_KEY") instanceof BigDecimal?(BigDecimal)columnToValueMapping.get("REC_KEY"):columnToValueMapping.get("REC_KEY") instanceof BigInteger?new BigDecimal((BigInteger)columnToValueMapping.get("REC_KEY")):new BigDecimal(columnToValueMapping.get("REC_KEY").toString().replaceAll(",", ""));
                if (!recKeys.contains(recKey)) {
                    recKeys.add(recKey);
                }
                String lineType = columnToValueMapping.get("LINE_TYPE")==null?"":columnToValueMapping.get("LINE_TYPE").toString();
                if ("T".equals(lineType)) {
                    continue;
                }
                BigDecimal currRate = columnToValueMapping.get("CURR_RATE") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("CURR_RATE").toString().replaceAll(",", "")):new BigDecimal("1");
                BigDecimal stkQty = columnToValueMapping.get("STK_QTY") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("STK_QTY").toString().replaceAll(",", "")):new BigDecimal("0");
                BigDecimal lineTotal = (columnToValueMapping.get("LINE_TOTAL") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TOTAL").toString().replaceAll(",", "")):new BigDecimal("0")).multiply(currRate);
                BigDecimal lineTax = (columnToValueMapping.get("LINE_TAX") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TAX").toString().replaceAll(",", "")):new BigDecimal("0")).multiply(currRate);
                BigDecimal lineTotalAftdisc = (columnToValueMapping.get("LINE_TOTAL_AFTDISC") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TOTAL_AFTDISC").toString().replaceAll(",", "")):new BigDecimal("0")).multiply(currRate);
                BigDecimal lineTotalNet = (columnToValueMapping.get("LINE_TOTAL_NET") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TOTAL_NET").toString().replaceAll(",", "")):new BigDecimal("0")).multiply(currRate);
                BigDecimal grQty = columnToValueMapping.get(completeQtyString) instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get(completeQtyString).toString().replaceAll(",", "")) : new BigDecimal("0");
                if ("S".equals(lineType) || "M".equals(lineType) || "N".equals(lineType)) {
                    totalQty = totalQty.add(stkQty);
                    BigDecimal volumn = columnToValueMapping.get("VOLUMN") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("VOLUMN").toString().replaceAll(",", "")):new BigDecimal("0");  //get volumn
                    totalVolumn = totalVolumn.add(stkQty.multiply(volumn));  // Muliply by Qty
                    
                    //to get Unit Weight & UOM
                    String unitWeightUom = columnToValueMapping.get("UNIT_WEIGHT_UOM")==null?"":(String)columnToValueMapping.get("UNIT_WEIGHT_UOM");  //Get Unit Weight UOM
                    BigDecimal unitWeight = columnToValueMapping.get("UNIT_WEIGHT")==null?new BigDecimal("0"):new BigDecimal(columnToValueMapping.get("UNIT_WEIGHT").toString().replaceAll(",", "")); //Get Unit Weight
                    if ("g".equals(unitWeightUom)) {
                        //convert from gram to kg
                        totalWeight = totalWeight.add(stkQty.multiply(unitWeight).divide(new BigDecimal("1000"),9,BigDecimal.ROUND_DOWN));  //Weight in kg
                    } else if ("Ton".equals(unitWeightUom)) {
                        //convert from ton to kg
                        totalWeight = totalWeight.add(stkQty.multiply(unitWeight).multiply(new BigDecimal("1000")));  //Weight in kg
                    } else {
                        //original from kg
                        totalWeight = totalWeight.add(stkQty.multiply(unitWeight));  //Unit Weight in kg  
                    }
                }
                totalNet = totalNet.add(lineTotalNet);
                totalTax = totalTax.add(lineTax);
                totalAftdisc = totalAftdisc.add(lineTotalAftdisc);
                grandTotal = grandTotal.add(lineTotal);
                totalBalQty = totalBalQty.add(grQty);
            }
                
            // PURPRICE masks net, tax, after-discount and grand totals.
            boolean purPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), "PURPRICE");
            String concealedText = "******";

            EpCurr epCurr;
            epCurr = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                    "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", 
                    Arrays.asList(getHomeCurrId(applicationHomeVariable.getHomeOrgId()), applicationHomeVariable.getHomeOrgId()));
            int groundRound;
            if (epCurr == null) {
                groundRound = 2;
            } else {
                groundRound = epCurr.getRoundPoint() == null ? 2 : epCurr.getRoundPoint().intValue();
            }
            String lineCountString = EpbSharedObjects.getLineNumberFormat().format(lineCount);
            String totalStkQtyString = EpbSharedObjects.getQuantityFormat().format(totalQty);
            String totalTotalString;
            String totalTaxString;
            String totalNetString;
            String totalAftDiscString;
            totalTotalString = purPri ? EpbSharedObjects.getLineTotalFormat().format(grandTotal.setScale(groundRound,BigDecimal.ROUND_HALF_UP)) : concealedText;
            totalTaxString = purPri ? EpbSharedObjects.getLineTotalTaxFormat().format(totalTax.setScale(groundRound,BigDecimal.ROUND_HALF_UP)) : concealedText;
            totalNetString = purPri ? EpbSharedObjects.getLineTotalFormat().format(totalNet.setScale(groundRound,BigDecimal.ROUND_HALF_UP)) : concealedText;
            totalAftDiscString = purPri ? EpbSharedObjects.getLineTotalFormat().format(totalAftdisc.setScale(groundRound,BigDecimal.ROUND_HALF_UP)) : concealedText;
            
            String totalWeightString = EpbSharedObjects.getLineNumberFormat().format(totalWeight);
            String totalVolumnString = EpbSharedObjects.getLineNumberFormat().format(totalVolumn);
            String totalBalQtyString = EpbSharedObjects.getQuantityFormat().format(totalBalQty);
            String docCountString = EpbSharedObjects.getLineNumberFormat().format(recKeys.size());
            
            SpdocTotalsBean spdocTotalsBean = new SpdocTotalsBean();
            spdocTotalsBean.setLineCountString(lineCountString);
            spdocTotalsBean.setTotalNetString(totalNetString);
            spdocTotalsBean.setTotalTaxString(totalTaxString);
            spdocTotalsBean.setTotalAftDiscString(totalAftDiscString);
            spdocTotalsBean.setGrantTotalString(totalTotalString);
            spdocTotalsBean.setTotalStkQtyString(totalStkQtyString);
            spdocTotalsBean.setTotalWeightString(totalWeightString);
            spdocTotalsBean.setTotalVolumnString(totalVolumnString);
            spdocTotalsBean.setTotalCompleteQtyString(totalBalQtyString);
            spdocTotalsBean.setDocCountString(docCountString);
            
            return spdocTotalsBean;
        } catch (Throwable ex) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return new SpdocTotalsBean();
        }
    }

    /**
     * Recomputes one row's amounts in place. With a lump sum, the header discount percentage is
     * first derived from the whole table. The four results are then rounded and written back into
     * columnToValueMapping.
     */
    private void doGetLineTotals(EpbTableModel epbTableModel, Map<String, Object> columnToValueMapping, BigDecimal lumpsumDisc, BigDecimal headDiscNum, BigDecimal headTaxRate, String taxFlg) {
        try {
            String lineTotalRoundStr = getSetting("LINETOTALROUND");
            String lineTaxRoundStr = getSetting("LINETAXROUND");
            String priceFormatSetting = getSetting("PriceFormat");
            // PriceFormat defaults to "B" here, selecting STK_QTY, where the other methods default
            // to "A".
            priceFormatSetting = priceFormatSetting == null ? "B" : priceFormatSetting;
            // There is no default here: a missing or non-numeric rounding setting throws, and the
            // catch block shows the error and leaves the row unchanged.
            int lineTotalRound = new BigDecimal(lineTotalRoundStr).intValue();
            int lineTaxRound = new BigDecimal(lineTaxRoundStr).intValue();

            int lineCount = 0;
            BigDecimal grantTotal = bigDecimalZERO;
            BigDecimal lineTotal = bigDecimalZERO;
            BigDecimal lineTax = bigDecimalZERO;
            BigDecimal lineTotalAftDisc = bigDecimalZERO;
            BigDecimal lineTotalNet = bigDecimalZERO;

            BigDecimal headDisc;
            String discType = getSetting("DiscFormat");

            BigDecimal totalStkQty = bigDecimalZERO;

            // equals also compares scale, so only a zero of scale 0 takes the direct path. A lump
            // sum of 0.00 goes through the table pass and yields a zero percentage, unless the
            // table has no priced lines.
            if (bigDecimalZERO.equals(lumpsumDisc)) {
                headDisc = headDiscNum;
            } else {
                // consider the case of lump sum discount, grantTotal is required for discount calculation
                for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                    Map<String, Object> columnToValueMappingForLoop;
                    String lineType;
                    columnToValueMappingForLoop = epbTableModel.getColumnToValueMapping(i);
                    if (columnToValueMappingForLoop.get("LINE_TYPE") == null) {
                        lineType = "T";
                    } else {
                        lineType = columnToValueMappingForLoop.get("LINE_TYPE").toString();
                    }
                    if ("T".equals(lineType)) {
                        continue;
                    }
                    // consider Price Type from setting
                    BigDecimal uomQty = columnToValueMappingForLoop.get("B".equals(priceFormatSetting) ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMappingForLoop.get("B".equals(priceFormatSetting) ? "STK_QTY" : "UOM_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                    BigDecimal netPrice = columnToValueMappingForLoop.get("NET_PRICE") instanceof BigDecimal ? new BigDecimal(columnToValueMappingForLoop.get("NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO;
                    // Products are not rounded in this pass.
                    BigDecimal grant = uomQty.multiply(netPrice);
                    grantTotal = grantTotal.add(grant);
                    lineCount++;
                }
                if (lineCount != 0 && grantTotal.compareTo(bigDecimalZERO) != 0) {
                    // The percentage is truncated to 9 decimals: 10 on 30 gives 33.333333333.
                    headDisc = lumpsumDisc.multiply(new BigDecimal(100)).divide(grantTotal, 9, BigDecimal.ROUND_DOWN);
                } else {
                    // No priced lines or a zero gross: the row is left unchanged.
                    return;
                }
            }

            String lineType;
            if (columnToValueMapping.get("LINE_TYPE") == null) {
                lineType = "T";
            } else {
                lineType = columnToValueMapping.get("LINE_TYPE").toString();
            }

            // A 'T' row, or one without LINE_TYPE, is left unchanged.
            if ("T".equals(lineType)) {
                return;
            }

            // calculate value for row to be modified
            String taxId = columnToValueMapping.get("TAX_ID") == null ? "" : (String) columnToValueMapping.get("TAX_ID");
            BigDecimal lineTaxRate = columnToValueMapping.get("TAX_RATE") == null ? bigDecimalZERO : new BigDecimal(columnToValueMapping.get("TAX_RATE").toString().replaceAll(",", ""));
            BigDecimal taxRate;
            // The line rate is used when TAX_ID is non-empty and the rate is not zero; otherwise
            // the header rate.
            if (!"".equals(taxId) && !bigDecimalZERO.equals(lineTaxRate)){
                taxRate = lineTaxRate;
            } else {
                taxRate = headTaxRate;
            }

            BigDecimal stkQty = columnToValueMapping.get("STK_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("STK_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
            BigDecimal uomQty = columnToValueMapping.get("B".equals(priceFormatSetting) ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("B".equals(priceFormatSetting) ? "STK_QTY" : "UOM_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
            BigDecimal netPrice = columnToValueMapping.get("NET_PRICE") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO;

            lineTotal = uomQty.multiply(netPrice);
            totalStkQty = totalStkQty.add(stkQty);
            grantTotal = grantTotal.add(lineTotal);

            // consider Discount Format from setting
            if ("B".equals(discType)) {
                // "B" reads the header number as the percentage kept; taxFlg "Y" marks
                // tax-inclusive prices.
                lineTotalAftDisc = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN));
                if ("Y".equals(taxFlg)) {
                    // Tax is computed from the unrounded amount times the discount factor and the
                    // truncated ratio rate / (100 + rate).
                    lineTax = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN).multiply(taxRate.divide(new BigDecimal(100).add(taxRate), 9, BigDecimal.ROUND_DOWN)));
                    lineTotalNet = lineTotalAftDisc.subtract(lineTax);
                } else {
                    lineTax = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN).multiply(taxRate.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN)));
                    lineTotalNet = lineTotalAftDisc;
                }
            } else {
                // Other formats apply one minus the truncated percentage: 5 gives a factor of
                // 0.95.
                lineTotalAftDisc = uomQty.multiply(netPrice).multiply((bigDecimalONE.subtract(headDisc.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN))));
                if ("Y".equals(taxFlg)) {
                    lineTax = uomQty.multiply(netPrice).multiply((bigDecimalONE.subtract(headDisc.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN))).multiply(taxRate.divide(new BigDecimal(100).add(taxRate), 9, BigDecimal.ROUND_DOWN)));
                    lineTotalNet = lineTotalAftDisc.subtract(lineTax);
                } else {
                    lineTax = uomQty.multiply(netPrice).multiply((bigDecimalONE.subtract(headDisc.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN))).multiply(taxRate.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN)));
                    lineTotalNet = lineTotalAftDisc;
                }
            }
            //insert back to mapping
            columnToValueMapping.put("LINE_TOTAL", new BigDecimal(EpbSharedObjects.getLineTotalFormat().format(lineTotal.setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP)).replaceAll(",", "")));
            columnToValueMapping.put("LINE_TOTAL_AFTDISC", new BigDecimal(EpbSharedObjects.getLineTotalFormat().format(lineTotalAftDisc.setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP)).replaceAll(",", "")));
            columnToValueMapping.put("LINE_TAX", new BigDecimal(EpbSharedObjects.getLineTotalTaxFormat().format(lineTax.setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP)).replaceAll(",", "")));
            columnToValueMapping.put("LINE_TOTAL_NET", new BigDecimal(EpbSharedObjects.getLineTotalFormat().format(lineTotalNet.setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP)).replaceAll(",", "")));

        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Asks the web service for size new record keys in batches and returns them all, or null if
     * any batch fails.
     */
    private List<String> doGetManyRecKey(ApplicationHomeVariable applicationHomeVariable, int size, boolean isShowErrMsg) {
        try {
            List<String> manyRecKeyS = new ArrayList<String>();
            int maxSize = size;
            String trnCountSetVal = getSetting("SYS_TASK_RECORD_SIZE");
            int trnCount = 250;
            try {
                trnCount = new BigDecimal(trnCountSetVal).intValue();
            } catch (Throwable th) {
                trnCount = 250;
            }
            if (trnCount<=0){
                trnCount = 250;
            }
            // request record keys in batches of at most 250
            while (maxSize > 0) {
                int countPerTime;
                // A request for 600 keys runs as batches of 250, 250 and 100.
                if (maxSize > 250) {
                    countPerTime = 250;
                    maxSize -= 250;
                } else {
                    countPerTime = maxSize;
                    maxSize = 0;
                }
                EpbWebServiceConsumer wsc = new EpbWebServiceConsumer();
                // The batch size is sent as text, along with the home charset.
                ReturnValueManager returnValueManager = wsc.consumeGetManyRecKey(applicationHomeVariable.getHomeCharset(), new BigDecimal(countPerTime).toString());
                if (returnValueManager == null) {
                    if (isShowErrMsg) {
                        EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                    }
                    // A failed batch discards the keys already received and returns null.
                    return null;
                } else if (!"OK".equals(returnValueManager.getMsgID())) {
                    if (isShowErrMsg) {
                        EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    }
                    return null;
                } else {
                    List<String> recKeys = returnValueManager == null ? null : returnValueManager.getManyRecKey();
                    manyRecKeyS.addAll(recKeys);
                }
            }
            // A size of zero or less skips the loop and returns an empty list.
            return manyRecKeyS;
        } catch (Throwable throwable) {
            // Errors are logged and shown only when isShowErrMsg is true; null is returned either
            // way.
            if (isShowErrMsg) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
            return null;
        }
    }
    /**
     * Builds a WHERE fragment limiting records to the user and related employees. It returns ""
     * when no restriction applies: for an admin, when USERCONT is not 'Y', with the VIEWOTHER or
     * VIEWALL privilege, or after an error.
     */
    private String doGetUserAccessControlClause(ApplicationHomeVariable applicationHomeVariable) {
        try {
            String userId = applicationHomeVariable.getHomeUserId();
            boolean isAdmin =isAdmin(userId);
            System.out.println("isAdmin: " + isAdmin);
            if (isAdmin) {
                // do not restrict records for administrator
                return "";
            }
            String usercontSetting = getAppSetting(applicationHomeVariable, "USERCONT");
            String usercontempdeptSetting = getAppSetting(applicationHomeVariable, "USERCONTEMPDEPT");
            // USERCONTEMPDEPT defaults to "A"; only "B" switches to the employee group hierarchy.
            usercontempdeptSetting = usercontempdeptSetting == null || usercontempdeptSetting.length() == 0 ? "A" : usercontempdeptSetting;
            System.out.println("usercontSetting: " + usercontSetting);
            if (!"Y".equals(usercontSetting)) {
                return "";
            }
            String locId = applicationHomeVariable.getHomeLocId();
            String appCode = applicationHomeVariable.getHomeAppCode();
            String viewOtherPriId = "VIEWOTHER";
            // The CRM opportunity and lead codes check the VIEWALL privilege instead of VIEWOTHER.
            if ((appCode.equals("CRMOPP")) || (appCode.equals("CRMOPPN"))|| (appCode.equals("CRMLEAD"))
                    || (appCode.equals("CRMLEAD"))|| (appCode.equals("CRMLEADMSG"))|| (appCode.equals("CRMLEADMSG"))) {
                viewOtherPriId = "VIEWALL";
            }
            PrivilegeChecker pc = new PrivilegeChecker();
            boolean privilegeCheckPassed = pc.checkPrivilege(userId, locId, appCode, viewOtherPriId);
            if (privilegeCheckPassed) {
                return "";
            }
            // Org and employee ids have single quotes and backslashes doubled before being placed
            // inside quoted literals.
            String orgId = applicationHomeVariable.getHomeOrgId() == null ? "" : applicationHomeVariable.getHomeOrgId().replace("'", "''").replace("\\", "\\\\");
            String empId = applicationHomeVariable.getHomeEmpId() == null ? "" : applicationHomeVariable.getHomeEmpId().replace("'", "''").replace("\\", "\\\\");
            // Without a home employee id, the employee linked to the user in this org is looked
            // up.
            if (empId == null || empId.length() == 0){
                EpEmp epEmp = EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE USER_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{userId, orgId}));
                empId = epEmp == null? "": epEmp.getEmpId();
                // values read from the database are quoted before being put into the clause
                empId = empId == null ? null : empId.replace("'", "''");
            }
            String userIdLiteral = userId == null ? null : userId.replace("'", "''");
            String userAccessControlClause;
            // "B": the user's own records, the employee's own records, or those of employees in
            // the employee's group and every group below it. The groups are walked with START WITH
            // and CONNECT BY.
            if ("B".equals(usercontempdeptSetting)) {
                userAccessControlClause = " (USER_ID = '" + userIdLiteral + "'"
                        + (empId == null || "".equals(empId)? "" : " OR EMP_ID = '" + empId + "'")
                        + " OR EMP_ID IN ("
                        + "SELECT EMP_ID FROM EP_EMP_GROUP_DTL WHERE ORG_ID = '" + orgId + "' AND EMP_GROUP_ID IN ("
                        + "SELECT EMP_GROUP_ID FROM EP_EMP_GROUP "
                        + "WHERE ORG_ID = '" + orgId + "' "
                        + "START WITH EMP_GROUP_ID IN (SELECT EMP_GROUP_ID FROM EP_EMP WHERE EMP_ID = '" + empId + "' AND ORG_ID = '" + orgId + "') "
                        + "CONNECT BY REF_EMP_GROUP_ID = PRIOR EMP_GROUP_ID))) ";
            } else {
                // Otherwise the departments whose EMP_ID is this employee, and every department
                // below them through REF_DEPT_ID, supply the visible employees.
                userAccessControlClause = " (USER_ID = '" + userIdLiteral + "'"
                        + (empId == null || "".equals(empId)? "" : " OR EMP_ID = '" + empId + "'")
                        + " OR EMP_ID IN ("
                        + "SELECT EMP_ID FROM EP_EMP WHERE ORG_ID = '" + orgId + "' AND DEPT_ID IN ("
                        + "SELECT DEPT_ID FROM EP_DEPT WHERE ORG_ID = '" + orgId + "' START WITH EMP_ID = '" + empId + "' CONNECT BY REF_DEPT_ID = PRIOR DEPT_ID))) ";
            }
            return userAccessControlClause;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            // Errors give "", so no restriction is added.
            return "";
        }
    }

    private String doSpecifyCodeConvertToAppCode(String specifyCode) {
        // Null and any unlisted code are returned unchanged.
        if (specifyCode == null) {
            return specifyCode;
        } else if ("DISTFORMULA2".equals(specifyCode)) {
            return "DISTFORMULA";
        } else if ("DISTFORMULA".equals(specifyCode)) {
            return "DISTFORMULA";
        } else {
            return specifyCode;
        }
    }

    private String doGetSetOrgId(String orgId) {
        try {
            // Only SET_ORG_ID is selected from EP_ORG.
            EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, "SELECT SET_ORG_ID FROM EP_ORG WHERE ORG_ID = ?", Arrays.asList(new Object[]{orgId}));
            String setOrgId;
            if (epOrg == null) {
                setOrgId = orgId;
            } else {
                // An empty or null SET_ORG_ID means the org uses its own id.
                setOrgId = epOrg.getSetOrgId() == null || "".equals(epOrg.getSetOrgId()) ? orgId : epOrg.getSetOrgId();
            }
            return setOrgId;
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            System.out.println("----" + t);
            // On error the org's own id is returned, so callers still get a usable value.
            return orgId;
        }
    }
    private BigDecimal doGetStkListPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
         try {
            // A home variable with only the org set. Settings are then read at org level under
            // STKMAS, with no customer, no currency and a UOM ratio of one.
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            modifiedApplicationHomeVariable.setHomeOrgId(orgId);
            SellingPriceBean sellingPriceBean = doGetStkSellingPrice(modifiedApplicationHomeVariable, null, null, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, bigDecimalONE, docDate, false);
            return sellingPriceBean.getListPrice();
        } catch (Throwable t) {
            // Errors give zero.
            return bigDecimalZERO;
        }
    }
    private BigDecimal doGetStkNetPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {

        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            modifiedApplicationHomeVariable.setHomeOrgId(orgId);
            // Same lookup, returning the net price instead of the list price.
            SellingPriceBean sellingPriceBean = doGetStkSellingPrice(modifiedApplicationHomeVariable, null, null, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, bigDecimalONE, docDate, false);
            return sellingPriceBean.getNetPrice();
        } catch (Throwable t) {
            return bigDecimalZERO;
        }

    }
    private BigDecimal doGetStkRetailListPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            modifiedApplicationHomeVariable.setHomeOrgId(orgId);
            // Retail variant: isRetail true selects the RETAIL_* columns.
            SellingPriceBean sellingPriceBean = doGetStkSellingPrice(modifiedApplicationHomeVariable, null, null, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, bigDecimalONE, docDate, true);
            return sellingPriceBean.getListPrice();
        } catch (Throwable t) {
            return bigDecimalZERO;
        }


    }
    private BigDecimal doGetStkRetailNetPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            modifiedApplicationHomeVariable.setHomeOrgId(orgId);
            // Retail net price from the same lookup.
            SellingPriceBean sellingPriceBean = doGetStkSellingPrice(modifiedApplicationHomeVariable, null, null, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, bigDecimalONE, docDate, true);
            return sellingPriceBean.getNetPrice();
        } catch (Throwable t) {
            return bigDecimalZERO;
        }

    }

    /**
     * Looks up the selling price in the price books enabled by the STKMAS app settings and falls back
     * to the stock master; on any failure a bean with zero prices and the default discount is returned.
     */
    private SellingPriceBean doGetStkSellingPrice(ApplicationHomeVariable applicationHomeVariable, String custId, String currId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomRatio, Date docDate, boolean isRetail) {
        try {
            // Settings are read under STKMAS, so doGetAppSetting tries STKMAS and STKMASN at the
            // home location, then at the org.
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
            String plupriceSetId = doGetAppSetting(modifiedApplicationHomeVariable, "PLUPRICE");
            // PLUPRICE and ORGPRICE count as 'N' when unset.
            plupriceSetId = plupriceSetId == null ? "N" : plupriceSetId;
            String orgpriceSetId = doGetAppSetting(modifiedApplicationHomeVariable, "ORGPRICE");
            orgpriceSetId = orgpriceSetId == null ? "N" : orgpriceSetId;
            SellingPriceBean sellingPriceBean = new SellingPriceBean();
            String orgId = applicationHomeVariable.getHomeOrgId();
            // With ORGPRICE 'Y', org price books are searched: PLUMAS_ORG_PRICE, PLUMAS_ORG, then
            // STKMAS_PRICE.
            if ("Y".equals(orgpriceSetId)) {
                if ("Y".equals(plupriceSetId)) {
                    // Matches the given PLU, or any PLU of the item whose five attributes fit. A
                    // given attribute (not blank, not "*") matches rows with that value or a
                    // wildcard (null, empty, "*"); an unset one matches wildcard rows only. Only
                    // rows in force on docDate with a positive net (or retail net) price qualify,
                    // newest first.
                    List<PlumasOrgPrice> plumasOrgPrices = EpbApplicationUtility.getEntityBeanResultList(PlumasOrgPrice.class,
                            "SELECT * FROM PLUMAS_ORG_PRICE WHERE (PLU_ID = ? OR PLU_ID IN (SELECT A.PLU_ID FROM PLUMAS A WHERE (A.STK_ID = ? " +
                            (stkattr1 != null && !(("").equals(stkattr1.trim())) && !("*").equals(stkattr1) ? ("AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") : ("AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ")) +
                            (stkattr2 != null && !(("").equals(stkattr2.trim())) && !("*").equals(stkattr2) ? ("AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") : ("AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) +
                            (stkattr3 != null && !(("").equals(stkattr3.trim())) && !("*").equals(stkattr3) ? ("AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") : ("AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) +
                            (stkattr4 != null && !(("").equals(stkattr4.trim())) && !("*").equals(stkattr4) ? ("AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") : ("AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) +
                            (stkattr5 != null && !(("").equals(stkattr5.trim())) && !("*").equals(stkattr5) ? ("AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") : ("AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) +
                            "))) AND ORG_ID = ? AND (EFFECTIVE_DATE IS NULL OR EFFECTIVE_DATE <= ?) " + (isRetail ? "AND RETAIL_NET_PRICE > 0 " : "AND NET_PRICE > 0 ") + "ORDER BY EFFECTIVE_DATE DESC",
                            Arrays.asList(new Object[]{pluId, stkId, applicationHomeVariable.getHomeOrgId(), docDate}));
                    if (plumasOrgPrices != null && !plumasOrgPrices.isEmpty()) {
                        PlumasOrgPrice plumasOrgPrice = new PlumasOrgPrice();
                        boolean isFindPluId = false;
                        // A row for the exact PLU id is preferred over the newest row.
                        if (pluId != null && !("").equals(pluId)) {
                            for (PlumasOrgPrice plumasOrgPriceLoop : plumasOrgPrices) {
                                if (plumasOrgPriceLoop.getPluId().equals(pluId)) {
                                    isFindPluId = true;
                                    plumasOrgPrice = plumasOrgPriceLoop;
                                    break;
                                }
                            }
                        }
                        if (!isFindPluId) {
                            // Otherwise the newest matching row is used.
                            plumasOrgPrice = plumasOrgPrices.get(0);
                        }
                        sellingPriceBean.setListPrice(isRetail ? plumasOrgPrice.getRetailListPrice() : plumasOrgPrice.getListPrice());
                        sellingPriceBean.setNetPrice(isRetail ? plumasOrgPrice.getRetailNetPrice() : plumasOrgPrice.getNetPrice());
                        sellingPriceBean.setDiscNum(isRetail ? plumasOrgPrice.getRetailDiscNum() : plumasOrgPrice.getDiscNum());
                        // The discount text is the number formatted with the line number format,
                        // commas removed, plus "%". If formatting fails, the raw value is used
                        // with "%".
                        DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                        String discChr = "";
                        try {
                            String formattedDiscNumString = discountFormat.format(sellingPriceBean.getDiscNum());
                            discChr = formattedDiscNumString.replace(",", "") + "%";
                        } catch (Throwable t) {
                            discChr = sellingPriceBean.getDiscNum() + "%";
                        }
                        sellingPriceBean.setDiscChr(discChr);
                        sellingPriceBean.setDiscChar(discChr);
                        sellingPriceBean.setMinPrice(isRetail ? plumasOrgPrice.getRetailMinPrice() : plumasOrgPrice.getMinPrice());
                        sellingPriceBean.setPriceBookAppCode("PLUMAS_ORG_PRICE");
                        sellingPriceBean.setPbCode("PLUMAS_ORG_PRICE");
                        sellingPriceBean.setEffectiveDate(plumasOrgPrice.getEffectiveDate());
                        // Null list, net and minimum prices become zero; a null discount becomes
                        // the system default.
                        sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
                        sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
                        sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                        sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
                        return sellingPriceBean;
                    }
                    // PLUMAS_ORG is searched with the same attribute, date and positive-price
                    // filters.
                    List<PlumasOrg> plumasOrgs = EpbApplicationUtility.getEntityBeanResultList(PlumasOrg.class,
                            "SELECT * FROM PLUMAS_ORG WHERE (PLU_ID = ? OR PLU_ID IN (SELECT A.PLU_ID FROM PLUMAS A WHERE (A.STK_ID = ? " +
                            (stkattr1 != null && !(("").equals(stkattr1.trim())) && !("*").equals(stkattr1) ? ("AND (A.STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') ") : ("AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ")) +
                            (stkattr2 != null && !(("").equals(stkattr2.trim())) && !("*").equals(stkattr2) ? ("AND (A.STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") : ("AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ")) +
                            (stkattr3 != null && !(("").equals(stkattr3.trim())) && !("*").equals(stkattr3) ? ("AND (A.STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") : ("AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ")) +
                            (stkattr4 != null && !(("").equals(stkattr4.trim())) && !("*").equals(stkattr4) ? ("AND (A.STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") : ("AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ")) +
                            (stkattr5 != null && !(("").equals(stkattr5.trim())) && !("*").equals(stkattr5) ? ("AND (A.STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") : ("AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ")) +
                            "))) AND ORG_ID = ? AND (EFFECTIVE_DATE IS NULL OR EFFECTIVE_DATE <= ?) " + (isRetail ? "AND RETAIL_NET_PRICE > 0 " : "AND NET_PRICE > 0 ") + "ORDER BY EFFECTIVE_DATE DESC",
                            Arrays.asList(new Object[]{pluId, stkId, applicationHomeVariable.getHomeOrgId(), docDate}));
                    if (plumasOrgs != null && !plumasOrgs.isEmpty()) {
                        PlumasOrg plumasOrg = new PlumasOrg();
                        boolean isFindPluId = false;
                        if (pluId != null && !("").equals(pluId)) {
                            for (PlumasOrg plumasOrgLoop : plumasOrgs) {
                                if (plumasOrgLoop.getPluId().equals(pluId)) {
                                    isFindPluId = true;
                                    plumasOrg = plumasOrgLoop;
                                    break;
                                }
                            }
                        }
                        if (!isFindPluId) {
                            plumasOrg = plumasOrgs.get(0);
                        }
                        sellingPriceBean.setListPrice(isRetail ? plumasOrg.getRetailListPrice() : plumasOrg.getListPrice());
                        sellingPriceBean.setNetPrice(isRetail ? plumasOrg.getRetailNetPrice() : plumasOrg.getNetPrice());
                        sellingPriceBean.setDiscNum(isRetail ? plumasOrg.getRetailDiscNum() : plumasOrg.getDiscNum());
                        DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                        String discChr = "";
                        try {
                            String formattedDiscNumString = discountFormat.format(sellingPriceBean.getDiscNum());
                            discChr = formattedDiscNumString.replace(",", "") + "%";
                        } catch (Throwable t) {
                            discChr = sellingPriceBean.getDiscNum() + "%";
                        }
                        sellingPriceBean.setDiscChr(discChr);
                        sellingPriceBean.setDiscChar(discChr);
                        sellingPriceBean.setMinPrice(isRetail ? plumasOrg.getRetailMinPrice() : plumasOrg.getMinPrice());
                        // Only the PLUMAS_ORG path fills the standard cost.
                        sellingPriceBean.setStdCost(plumasOrg.getStdCost());
                        sellingPriceBean.setPriceBookAppCode("PLUMAS_ORG");
                        sellingPriceBean.setPbCode("PLUMAS_ORG");
                        sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
                        sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
                        sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                        sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
                        return sellingPriceBean;
                    }
                }
                // The latest STKMAS_PRICE row dated on or before docDate with a positive price. A
                // null docDate matches no row.
                List<StkmasPrice> stkmasPrices = EpbApplicationUtility.getEntityBeanResultList(StkmasPrice.class,
                        "SELECT * FROM STKMAS_PRICE WHERE ORG_ID = ? AND STK_ID = ? AND ? >= EFT_DATE " + (isRetail ? "AND RETAIL_NET_PRICE > 0 " : "AND NET_PRICE > 0 ") + "ORDER BY EFT_DATE DESC ",
                        Arrays.asList(new Object[]{orgId, stkId, docDate}));
                if (stkmasPrices != null && stkmasPrices.size() >= 1) {
                    StkmasPrice stkmasPrice = stkmasPrices.get(0);
                    sellingPriceBean.setListPrice(isRetail ? stkmasPrice.getRetailListPrice() : stkmasPrice.getListPrice());
                    sellingPriceBean.setNetPrice(isRetail ? stkmasPrice.getRetailNetPrice() : stkmasPrice.getNetPrice());
                    sellingPriceBean.setDiscNum(isRetail ? stkmasPrice.getRetailDiscNum() : stkmasPrice.getDiscNum());
                    DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                    String discChr = "";
                    try {
                        String formattedDiscNumString = discountFormat.format(sellingPriceBean.getDiscNum());
                        discChr = formattedDiscNumString.replace(",", "") + "%";
                    } catch (Throwable t) {
                        discChr = sellingPriceBean.getDiscNum() + "%";
                    }
                    sellingPriceBean.setDiscChr(discChr);
                    sellingPriceBean.setDiscChar(discChr);
                    sellingPriceBean.setMinPrice(isRetail ? stkmasPrice.getRetailMinPrice() : stkmasPrice.getMinPrice());
                    sellingPriceBean.setPriceBookAppCode("STKPRICE");
                    sellingPriceBean.setPbCode("STKPRICE");
                    sellingPriceBean.setEffectiveDate(stkmasPrice.getEftDate());
                    sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
                    sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
                    sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                    sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
                    return sellingPriceBean;
                }
            } else {
                // Without org pricing, PLUMAS is searched when PLUPRICE is 'Y', then STKMAS_PRICE.
                if ("Y".equals(plupriceSetId)) {
                    // The PLUMAS query has no date filter and embeds its values as quoted
                    // literals. String.valueOf turns a null PLU or stock id into the text "null".
                    String sql = "SELECT * FROM PLUMAS WHERE (PLU_ID = '" + String.valueOf(pluId).replace("'", "''") + "' OR (STK_ID = '" + String.valueOf(stkId).replace("'", "''") + "' " +
                            (stkattr1 != null && !(("").equals(stkattr1.trim())) && !("*").equals(stkattr1) ? ("AND (STKATTR1 = '" + stkattr1.replace("'", "''") + "' OR STKATTR1 IS NULL OR STKATTR1 = ''  OR STKATTR1 = '*') ") : ("AND (STKATTR1 IS NULL OR STKATTR1 = '' OR STKATTR1 = '*') ")) +
                            (stkattr2 != null && !(("").equals(stkattr2.trim())) && !("*").equals(stkattr2) ? ("AND (STKATTR2 = '" + stkattr2.replace("'", "''") + "' OR STKATTR2 IS NULL OR STKATTR2 = '' OR STKATTR2 = '*') ") : ("AND (STKATTR2 IS NULL OR STKATTR2 = '' OR STKATTR2 = '*') ")) +
                            (stkattr3 != null && !(("").equals(stkattr3.trim())) && !("*").equals(stkattr3) ? ("AND (STKATTR3 = '" + stkattr3.replace("'", "''") + "' OR STKATTR3 IS NULL OR STKATTR3 = '' OR STKATTR3 = '*') ") : ("AND (STKATTR3 IS NULL OR STKATTR3 = '' OR STKATTR3 = '*') ")) +
                            (stkattr4 != null && !(("").equals(stkattr4.trim())) && !("*").equals(stkattr4) ? ("AND (STKATTR4 = '" + stkattr4.replace("'", "''") + "' OR STKATTR4 IS NULL OR STKATTR4 = '' OR STKATTR4 = '*') ") : ("AND (STKATTR4 IS NULL OR STKATTR4 = '' OR STKATTR4 = '*') ")) +
                            (stkattr5 != null && !(("").equals(stkattr5.trim())) && !("*").equals(stkattr5) ? ("AND (STKATTR5 = '" + stkattr5.replace("'", "''") + "' OR STKATTR5 IS NULL OR STKATTR5 = '' OR STKATTR5 = '*') ") : ("AND (STKATTR5 IS NULL OR STKATTR5 = '' OR STKATTR5 = '*') ")) + ")) " +
                            "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = '" + String.valueOf(orgId).replace("'", "''") + "' OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = '" + String.valueOf(orgId).replace("'", "''") + "')) " + (isRetail ? "AND RETAIL_NET_PRICE > 0 " : "AND NET_PRICE > 0 ");
                    List<Plumas> plumases = EpbApplicationUtility.getEntityBeanResultList(Plumas.class,
                            sql, Collections.EMPTY_LIST);
                    if (plumases != null && !plumases.isEmpty()) {
                        Plumas plumas = new Plumas();
                        boolean isFindPluId = false;
                        if (pluId != null && !("").equals(pluId)) {
                            for (Plumas plumasLoop : plumases) {
                                if (plumasLoop.getPluId().equals(pluId)) {
                                    isFindPluId = true;
                                    plumas = plumasLoop;
                                    break;
                                }
                            }
                        }
                        if (!isFindPluId) {
                            plumas = plumases.get(0);
                        }
                        sellingPriceBean.setListPrice(isRetail ? plumas.getRetailListPrice() : plumas.getListPrice());
                        sellingPriceBean.setNetPrice(isRetail ? plumas.getRetailNetPrice() : plumas.getNetPrice());
                        sellingPriceBean.setDiscNum(isRetail ? plumas.getRetailDiscNum() : plumas.getDiscNum());
                        DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                        String discChr = "";
                        try {
                            String formattedDiscNumString = discountFormat.format(sellingPriceBean.getDiscNum());
                            discChr = formattedDiscNumString.replace(",", "") + "%";
                        } catch (Throwable t) {
                            discChr = sellingPriceBean.getDiscNum() + "%";
                        }
                        sellingPriceBean.setDiscChr(discChr);
                        sellingPriceBean.setDiscChar(discChr);
                        sellingPriceBean.setMinPrice(isRetail ? plumas.getRetailMinPrice() : plumas.getMinPrice());
                        sellingPriceBean.setPriceBookAppCode("PLUMAS");
                        sellingPriceBean.setPbCode("PLUMAS");
                        sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
                        sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
                        sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                        sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
                        return sellingPriceBean;
                    }
                }
                List<StkmasPrice> stkmasPrices = EpbApplicationUtility.getEntityBeanResultList(StkmasPrice.class,
                        "SELECT * FROM STKMAS_PRICE WHERE ORG_ID = ? AND STK_ID = ? AND ? >= EFT_DATE " + (isRetail ? "AND RETAIL_NET_PRICE > 0 " : "AND NET_PRICE > 0 ") + "ORDER BY EFT_DATE DESC ",
                        Arrays.asList(new Object[]{orgId, stkId, docDate}));
                if (stkmasPrices != null && stkmasPrices.size() >= 1) {
                    StkmasPrice stkmasPrice = stkmasPrices.get(0);
                    sellingPriceBean.setListPrice(isRetail ? stkmasPrice.getRetailListPrice() : stkmasPrice.getListPrice());
                    sellingPriceBean.setNetPrice(isRetail ? stkmasPrice.getRetailNetPrice() : stkmasPrice.getNetPrice());
                    sellingPriceBean.setDiscNum(isRetail ? stkmasPrice.getRetailDiscNum() : stkmasPrice.getDiscNum());
                    DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                    String discChr = "";
                    try {
                        String formattedDiscNumString = discountFormat.format(sellingPriceBean.getDiscNum());
                        discChr = formattedDiscNumString.replace(",", "") + "%";
                    } catch (Throwable t) {
                        discChr = sellingPriceBean.getDiscNum() + "%";
                    }
                    sellingPriceBean.setDiscChr(discChr);
                    sellingPriceBean.setDiscChar(discChr);
                    sellingPriceBean.setMinPrice(isRetail ? stkmasPrice.getRetailMinPrice() : stkmasPrice.getMinPrice());
                    sellingPriceBean.setPriceBookAppCode("STKPRICE");
                    sellingPriceBean.setPbCode("STKPRICE");
                    sellingPriceBean.setEffectiveDate(stkmasPrice.getEftDate());
                    sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
                    sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
                    sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                    sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
                    return sellingPriceBean;
                }
            }
            // Last source: the stock master for this org, a shared item, or the master org's item.
            Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                    "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))",
                    Arrays.asList(new Object[]{stkId, applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeOrgId()}));
            if (stkmas != null) {
                sellingPriceBean.setListPrice(isRetail ? stkmas.getRetailListPrice() : stkmas.getListPrice());
                sellingPriceBean.setNetPrice(isRetail ? stkmas.getRetailNetPrice() : stkmas.getNetPrice());
                sellingPriceBean.setDiscNum(isRetail ? stkmas.getRetailDiscNum() : stkmas.getDiscNum());
                DecimalFormat discountFormat = EpbSharedObjects.getLineNumberFormat();
                String discChr = "";
                try {
                    String formattedDiscNumString = discountFormat.format(sellingPriceBean.getDiscNum());
                    discChr = formattedDiscNumString.replace(",", "") + "%";
                } catch (Throwable t) {
                    discChr = sellingPriceBean.getDiscNum() + "%";
                }
                sellingPriceBean.setDiscChr(discChr);
                sellingPriceBean.setDiscChar(discChr);
                sellingPriceBean.setMinPrice(isRetail ? stkmas.getRetailMinPrice() : stkmas.getMinPrice());
                sellingPriceBean.setPriceBookAppCode("STKMAS");
                sellingPriceBean.setPbCode("STKMAS");
                sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
                sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
                sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
                return sellingPriceBean;
            }
            // Nothing found: zero prices and the default discount number and text.
            sellingPriceBean.setListPrice(sellingPriceBean.getListPrice() == null ? bigDecimalZERO : sellingPriceBean.getListPrice());
            sellingPriceBean.setDiscNum(sellingPriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : sellingPriceBean.getDiscNum());
            sellingPriceBean.setDiscChr(sellingPriceBean.getDiscChr() == null ? EpbCommonSysUtility.getDefDiscChr() : sellingPriceBean.getDiscChr());
            sellingPriceBean.setNetPrice(sellingPriceBean.getNetPrice() == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
            sellingPriceBean.setMinPrice(sellingPriceBean.getMinPrice() == null ? bigDecimalZERO : sellingPriceBean.getMinPrice());
            return sellingPriceBean;
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            System.out.println("----" + t);
        }
        // After an error: zero prices and standard cost, with the default discount.
        SellingPriceBean sellingPriceBean = new SellingPriceBean();
        sellingPriceBean.setListPrice(bigDecimalZERO);
        sellingPriceBean.setDiscNum(EpbCommonSysUtility.getDefDiscNum());
        sellingPriceBean.setDiscChr(EpbCommonSysUtility.getDefDiscChr());
        sellingPriceBean.setNetPrice(bigDecimalZERO);
        sellingPriceBean.setMinPrice(bigDecimalZERO);
        sellingPriceBean.setStdCost(bigDecimalZERO);
        return sellingPriceBean;
    }
    /**
     * Purchase price from the same sources as selling prices. It takes the list price as the net
     * price with the default discount. The org path ends at STKMAS_PRICE with no STKMAS fallback.
     */
    private PurchasePriceBean doGetStkPurchasePrice(ApplicationHomeVariable appVariable, String suppId, String currId, String pluId, String stkId, String stkAttr1, String stkAttr2, String stkAttr3, String stkAttr4, String stkAttr5, BigDecimal uomRatio, Date docDate) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(appVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
            
            // Settings are read under STKMAS, as for selling prices.
            String plupriceSetId = doGetAppSetting(modifiedApplicationHomeVariable, "PLUPRICE");
            plupriceSetId = (plupriceSetId == null ? "N" : plupriceSetId);
            String orgpriceSetId = doGetAppSetting(modifiedApplicationHomeVariable, "ORGPRICE");
            orgpriceSetId = (orgpriceSetId == null ? "N" : orgpriceSetId);
            
            PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
            String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
            BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
            String orgId = appVariable.getHomeOrgId();

            if ("Y".equals(orgpriceSetId)) {
                // Check by PLUMAS_ORG_PRICE
                if ("Y".equals(plupriceSetId)) {
                    // Same attribute and date filters as the selling lookup, but with no
                    // positive-price condition; the newest row is taken.
                    List<PlumasOrgPrice> plumasOrgPrices = EpbApplicationUtility.getEntityBeanResultList(PlumasOrgPrice.class, "SELECT * FROM PLUMAS_ORG_PRICE WHERE (PLU_ID = ? OR PLU_ID IN (SELECT A.PLU_ID FROM PLUMAS A WHERE (A.STK_ID = ? " + ((stkAttr1 != null && !"".equals(stkAttr1.trim()) && !"*".equals(stkAttr1)) ? "AND (A.STKATTR1 = '" + stkAttr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ") + ((stkAttr2 != null && !"".equals(stkAttr2.trim()) && !"*".equals(stkAttr2)) ? "AND (A.STKATTR2 = '" + stkAttr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + ((stkAttr3 != null && !"".equals(stkAttr3.trim()) && !"*".equals(stkAttr3)) ? "AND (A.STKATTR3 = '" + stkAttr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + ((stkAttr4 != null && !"".equals(stkAttr4.trim()) && !"*".equals(stkAttr4)) ? "AND (A.STKATTR4 = '" + stkAttr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + ((stkAttr5 != null && !"".equals(stkAttr5.trim()) && !"*".equals(stkAttr5)) ? "AND (A.STKATTR5 = '" + stkAttr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + "))) AND ORG_ID = ? AND (EFFECTIVE_DATE IS NULL OR EFFECTIVE_DATE <= ?) ORDER BY EFFECTIVE_DATE DESC", Arrays.asList(new Object[]{pluId, stkId, appVariable.getHomeOrgId(), docDate}));
                    if(plumasOrgPrices != null && !plumasOrgPrices.isEmpty()) {
                        PlumasOrgPrice plumasOrgPrice = plumasOrgPrices.get(0);
                        purchasePriceBean.setListPrice(plumasOrgPrice.getListPrice());
                        // Net price equals list price; the discount is the system default.
                        purchasePriceBean.setNetPrice(plumasOrgPrice.getListPrice());
                        purchasePriceBean.setDiscNum(defDiscNum);
                        purchasePriceBean.setDiscChr(defDiscChr);
                        purchasePriceBean.setDiscChar(defDiscChr);
                        purchasePriceBean.setPriceBookAppCode("PLUMAS_ORG_PRICE");
                        
                        purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
                        purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
                        purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
                        return purchasePriceBean;
                    }  
                    
                    // PLUMAS_ORG fallback with the same filters, again using the newest row.
                    List<PlumasOrg> plumasOrgs = EpbApplicationUtility.getEntityBeanResultList(PlumasOrg.class, "SELECT * FROM PLUMAS_ORG WHERE (PLU_ID = ? OR PLU_ID IN (SELECT A.PLU_ID FROM PLUMAS A WHERE (A.STK_ID = ? " + ((stkAttr1 != null && !"".equals(stkAttr1.trim()) && !"*".equals(stkAttr1)) ? "AND (A.STKATTR1 = '" + stkAttr1.replace("'", "''") + "' OR A.STKATTR1 IS NULL OR A.STKATTR1 = ''  OR A.STKATTR1 = '*') " : "AND (A.STKATTR1 IS NULL OR A.STKATTR1 = '' OR A.STKATTR1 = '*') ") + ((stkAttr2 != null && !"".equals(stkAttr2.trim()) && !"*".equals(stkAttr2)) ? "AND (A.STKATTR2 = '" + stkAttr2.replace("'", "''") + "' OR A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') " : "AND (A.STKATTR2 IS NULL OR A.STKATTR2 = '' OR A.STKATTR2 = '*') ") + ((stkAttr3 != null && !"".equals(stkAttr3.trim()) && !"*".equals(stkAttr3)) ? "AND (A.STKATTR3 = '" + stkAttr3.replace("'", "''") + "' OR A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') " : "AND (A.STKATTR3 IS NULL OR A.STKATTR3 = '' OR A.STKATTR3 = '*') ") + ((stkAttr4 != null && !"".equals(stkAttr4.trim()) && !"*".equals(stkAttr4)) ? "AND (A.STKATTR4 = '" + stkAttr4.replace("'", "''") + "' OR A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') " : "AND (A.STKATTR4 IS NULL OR A.STKATTR4 = '' OR A.STKATTR4 = '*') ") + ((stkAttr5 != null && !"".equals(stkAttr5.trim()) && !"*".equals(stkAttr5)) ? "AND (A.STKATTR5 = '" + stkAttr5.replace("'", "''") + "' OR A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') " : "AND (A.STKATTR5 IS NULL OR A.STKATTR5 = '' OR A.STKATTR5 = '*') ") + "))) AND ORG_ID = ? AND (EFFECTIVE_DATE IS NULL OR EFFECTIVE_DATE <= ?) ORDER BY EFFECTIVE_DATE DESC ", Arrays.asList(new Object[]{pluId, stkId, appVariable.getHomeOrgId(), docDate}));
                    if(plumasOrgs != null && !plumasOrgs.isEmpty()) {
                        PlumasOrg plumasOrg = plumasOrgs.get(0);
                        purchasePriceBean.setListPrice(plumasOrg.getListPrice());
                        purchasePriceBean.setNetPrice(plumasOrg.getListPrice());
                        purchasePriceBean.setDiscNum(defDiscNum);
                        purchasePriceBean.setDiscChr(defDiscChr);
                        purchasePriceBean.setDiscChar(defDiscChr);
                        purchasePriceBean.setPriceBookAppCode("PLUMAS_ORG");
                        
                        purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
                        purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
                        purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
                        return purchasePriceBean;
                    }  
                }
                
                // Check by STKMAS_PRICE
                List<StkmasPrice> stkmasPrices = EpbApplicationUtility.getEntityBeanResultList(StkmasPrice.class, "SELECT * FROM STKMAS_PRICE WHERE ORG_ID = ? AND STK_ID = ? AND ? >= EFT_DATE ORDER BY EFT_DATE DESC ", Arrays.asList(new Object[]{orgId, stkId, docDate}));
                if (stkmasPrices != null && stkmasPrices.size() >= 1) {
                    StkmasPrice stkmasPrice = stkmasPrices.get(0);
                    purchasePriceBean.setListPrice(stkmasPrice.getListPrice());
                    purchasePriceBean.setNetPrice(stkmasPrice.getListPrice());
                    purchasePriceBean.setDiscNum(defDiscNum);
                    purchasePriceBean.setDiscChr(defDiscChr);
                    purchasePriceBean.setDiscChar(defDiscChr);
                    purchasePriceBean.setPriceBookAppCode("STKPRICE");
                    
                    purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
                    purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
                    purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
                    return purchasePriceBean;
                }
            }
            else {
                // Organization pricing not enabled
                if ("Y".equals(plupriceSetId)) {
                    // The PLU and stock ids are bound as placeholders here, while attribute values
                    // are embedded as quoted literals.
                    String sql = "SELECT * FROM PLUMAS WHERE (PLU_ID = ?" +
                                 " OR (STK_ID = ? " + 
                                 ((stkAttr1 != null && !"".equals(stkAttr1.trim()) && !"*".equals(stkAttr1)) ? "AND (STKATTR1 = '" + stkAttr1.replace("'", "''") + "' OR STKATTR1 IS NULL OR STKATTR1 = ''  OR STKATTR1 = '*') " : "AND (STKATTR1 IS NULL OR STKATTR1 = '' OR STKATTR1 = '*') ") + 
                                 ((stkAttr2 != null && !"".equals(stkAttr2.trim()) && !"*".equals(stkAttr2)) ? "AND (STKATTR2 = '" + stkAttr2.replace("'", "''") + "' OR STKATTR2 IS NULL OR STKATTR2 = '' OR STKATTR2 = '*') " : "AND (STKATTR2 IS NULL OR STKATTR2 = '' OR STKATTR2 = '*') ") +
                                 ((stkAttr3 != null && !"".equals(stkAttr3.trim()) && !"*".equals(stkAttr3)) ? "AND (STKATTR3 = '" + stkAttr3.replace("'", "''") + "' OR STKATTR3 IS NULL OR STKATTR3 = '' OR STKATTR3 = '*') " : "AND (STKATTR3 IS NULL OR STKATTR3 = '' OR STKATTR3 = '*') ") +
                                 ((stkAttr4 != null && !"".equals(stkAttr4.trim()) && !"*".equals(stkAttr4)) ? "AND (STKATTR4 = '" + stkAttr4.replace("'", "''") + "' OR STKATTR4 IS NULL OR STKATTR4 = '' OR STKATTR4 = '*') " : "AND (STKATTR4 IS NULL OR STKATTR4 = '' OR STKATTR4 = '*') ") + 
                                 ((stkAttr5 != null && !"".equals(stkAttr5.trim()) && !"*".equals(stkAttr5)) ? "AND (STKATTR5 = '" + stkAttr5.replace("'", "''") + "' OR STKATTR5 IS NULL OR STKATTR5 = '' OR STKATTR5 = '*') " : "AND (STKATTR5 IS NULL OR STKATTR5 = '' OR STKATTR5 = '*') ") + 
                                 ")) " + 
                                 "AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))";
                    // Org, own org id, and the master org of the own org; the first row is used.
                    List<Plumas> plumases = EpbApplicationUtility.getEntityBeanResultList(Plumas.class, sql, Arrays.asList(new Object[]{pluId, stkId, orgId, orgId}));
                    if(plumases != null && !plumases.isEmpty()) {
                        Plumas plumas = plumases.get(0);
                        purchasePriceBean.setListPrice(plumas.getListPrice());
                        purchasePriceBean.setNetPrice(plumas.getListPrice());
                        purchasePriceBean.setDiscNum(defDiscNum);
                        purchasePriceBean.setDiscChr(defDiscChr);
                        purchasePriceBean.setDiscChar(defDiscChr);
                        purchasePriceBean.setPriceBookAppCode("PLUMAS");
                        
                        purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
                        purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
                        purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
                        return purchasePriceBean;
                    }
                }
                
                // Check by STKMAS_PRICE
                List<StkmasPrice> stkmasPrices = EpbApplicationUtility.getEntityBeanResultList(StkmasPrice.class, "SELECT * FROM STKMAS_PRICE WHERE ORG_ID = ? AND STK_ID = ? AND ? >= EFT_DATE ORDER BY EFT_DATE DESC ", Arrays.asList(new Object[]{orgId, stkId, docDate}));
                if (stkmasPrices != null && stkmasPrices.size() >= 1) {
                    StkmasPrice stkmasPrice = stkmasPrices.get(0);
                    purchasePriceBean.setListPrice(stkmasPrice.getListPrice());
                    purchasePriceBean.setNetPrice(stkmasPrice.getListPrice());
                    purchasePriceBean.setDiscNum(defDiscNum);
                    purchasePriceBean.setDiscChr(defDiscChr);
                    purchasePriceBean.setDiscChar(defDiscChr);
                    purchasePriceBean.setPriceBookAppCode("STKPRICE");
                    
                    purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
                    purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
                    purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
                    return purchasePriceBean;
                }
                
                // Check by STKMAS
                Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))", Arrays.asList(new Object[]{stkId, appVariable.getHomeOrgId(), appVariable.getHomeOrgId()}));
                if (stkmas != null) {
                    purchasePriceBean.setListPrice(stkmas.getListPrice());
                    purchasePriceBean.setNetPrice(stkmas.getListPrice());
                    purchasePriceBean.setDiscNum(defDiscNum);
                    purchasePriceBean.setDiscChr(defDiscChr);
                    purchasePriceBean.setDiscChar(defDiscChr);
                    purchasePriceBean.setPriceBookAppCode("STKMAS");
                    purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
                    purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
                    purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
                    return purchasePriceBean;
                }
            }
            
            // Else, use default value
            purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalZERO : purchasePriceBean.getListPrice());
            // A path that found no row reaches here with zero list and net price and the default
            // discount.
            purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
            purchasePriceBean.setDiscChr(purchasePriceBean.getDiscChr() == null ? EpbCommonSysUtility.getDefDiscChr() : purchasePriceBean.getDiscChr());
            purchasePriceBean.setNetPrice(purchasePriceBean.getNetPrice() == null ? bigDecimalZERO : purchasePriceBean.getNetPrice());
            return purchasePriceBean;

        } catch (Throwable ex) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
            System.out.println("----"+ex);
        }
        
        // Once got error default price to 1.
        PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
        purchasePriceBean.setListPrice(purchasePriceBean.getListPrice() == null ? bigDecimalONE : purchasePriceBean.getListPrice());
        purchasePriceBean.setDiscNum(purchasePriceBean.getDiscNum() == null ? EpbCommonSysUtility.getDefDiscNum() : purchasePriceBean.getDiscNum());
        purchasePriceBean.setDiscChr(purchasePriceBean.getDiscChr() == null ? EpbCommonSysUtility.getDefDiscChr() : purchasePriceBean.getDiscChr());
        return purchasePriceBean;
    }

    private static String escapeSqlLiteral(String value) {
        // Doubles each single quote so the value can sit inside a SQL string literal; null stays
        // null.
        return value == null ? null : value.replace("'", "''");
    }
    
    /*******
     |CONSTRUCTION FOR CURRENCY ROUNDING
     *******/    
    private BigDecimal doGetCurrencyRound(String orgId, String currId, BigDecimal valueToRound) {
        BigDecimal bigDecimalResult = null;
        try {
            StringBuilder sqlQuery = new StringBuilder();
            sqlQuery.append("SELECT * FROM EP_CURR ");
            sqlQuery.append("WHERE CURR_ID = ? AND ORG_ID = ?");
            EpCurr epCurr = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                sqlQuery.toString(),
                Arrays.asList(currId, orgId));
            // An unknown currency returns the value unrounded.
            if (epCurr == null) {
                return valueToRound;
            } else {
                int defaultRoundPoint = (epCurr.getRoundPoint() == null) ? 2 : epCurr.getRoundPoint().intValue();
                // Rounded half up to ROUND_POINT, two by default: 12.345 becomes 12.35.
                valueToRound = valueToRound.setScale(defaultRoundPoint, BigDecimal.ROUND_HALF_UP);
                return valueToRound;
            }
        } catch (Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            System.out.println("----"+throwable);
        }
        // Errors, including a null valueToRound, give zero.
        bigDecimalResult = bigDecimalZERO;
        return bigDecimalResult;
    }

    // Follows nested group memberships recursively
    private boolean doCheckUserInGroup(String userId, String userGroupId) {
        boolean booleanResult = false;
        try {
            // A null or empty user or group id gives false before any query is made.
            if ((userId == null) || userId.equals("")) {
                booleanResult = false;
                return booleanResult;
            }
            if ((userGroupId == null) || userGroupId.equals("")) {
                booleanResult = false;
                return booleanResult;
            }
            // An id equal to the group id counts as membership. This also ends the recursion when
            // a nested group is itself the target.
            if (userId.equals(userGroupId)) {
                booleanResult = true;
                return booleanResult;
            }
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("SELECT * FROM EP_USER_GROUP_DTL ");
            stringBuilder.append("WHERE USER_ID = ? ");
            // Every group the id belongs to; a group id can appear here as a member of another
            // group.
            List<EpUserGroupDtl> epUserGroupDtls = EpbApplicationUtility.getEntityBeanResultList(EpUserGroupDtl.class,
                stringBuilder.toString(),
                Arrays.asList(userId));
            if ((epUserGroupDtls == null) || epUserGroupDtls.isEmpty()) {
                booleanResult = false;
                return booleanResult;
            }
            boolean bli = false;
            for (EpUserGroupDtl epUserGroupDtl : epUserGroupDtls) {
                bli = userGroupId.equals(epUserGroupDtl.getUserGroupId());
                if (bli) {
                    booleanResult = true;
                    return booleanResult;
                }
                // Each group is then checked as a member itself: U in G1 and G1 in G2 makes U a
                // member of G2.
                bli = doCheckUserInGroup(epUserGroupDtl.getUserGroupId(), userGroupId);
                if (bli) {
                    booleanResult = true;
                    return booleanResult;
                }
            }
        } catch (Throwable throwable){
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        booleanResult = false;
        return booleanResult;
    }
    
    private String doGetUserControlCatClause(ApplicationHomeVariable applicationHomeVariable, String asTableName) {
        String userCatContClause = "";
        // The user comes from EpbSharedObjects, not from the home variable.
        String userId = EpbSharedObjects.getUserId();
        boolean isAdmin = isAdmin(userId);
        // The admin check uses the raw id, before quoting.
        userId = escapeSqlLiteral(userId);
        if (isAdmin) {
            userCatContClause = "";
            return userCatContClause;
        }
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        // Each brand and category setting is read under its own app code, such as STKBRAND or
        // STKCAT1.
        modifiedApplicationHomeVariable.setHomeAppCode("STKBRAND");
        String userbrandcontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERBRANDCONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT1");
        String usercat1contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT1CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT2");
        String usercat2contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT2CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT3");
        String usercat3contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT3CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT4");
        String usercat4contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT4CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT5");
        String usercat5contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT5CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT6");
        String usercat6contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT6CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT7");
        String usercat7contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT7CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT8");
        String usercat8contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT8CONT");
        if (userbrandcontsetting != null && "Y".equals(userbrandcontsetting)) {
            // Each enabled restriction adds an EXISTS requiring the user to be linked to the row's
            // brand or category.
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKBRAND_USER WHERE BRAND_ID = "+asTableName+".BRAND_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat1contsetting != null && "Y".equals(usercat1contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT1_USER WHERE CAT1_ID = "+asTableName+".CAT1_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat2contsetting != null && "Y".equals(usercat2contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT2_USER WHERE CAT2_ID = "+asTableName+".CAT2_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat3contsetting != null && "Y".equals(usercat3contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT3_USER WHERE CAT3_ID = "+asTableName+".CAT3_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat4contsetting != null && "Y".equals(usercat4contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT4_USER WHERE CAT4_ID = "+asTableName+".CAT4_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat5contsetting != null && "Y".equals(usercat5contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT5_USER WHERE CAT5_ID = "+asTableName+".CAT5_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat6contsetting != null && "Y".equals(usercat6contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT6_USER WHERE CAT6_ID = "+asTableName+".CAT6_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat7contsetting != null && "Y".equals(usercat7contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT7_USER WHERE CAT7_ID = "+asTableName+".CAT7_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat8contsetting != null && "Y".equals(usercat8contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT8_USER WHERE CAT8_ID = "+asTableName+".CAT8_ID AND USER_ID = '"+userId+"') ");
        }
        if (userCatContClause != null && !"".equals(userCatContClause)) {
            // The clause is wrapped so only S and N lines are restricted: with brands on, it reads
            // AND (LINE_TYPE NOT IN ('S', 'N') OR (LINE_TYPE IN ('S', 'N') AND EXISTS ...)).
            userCatContClause = ("AND (LINE_TYPE NOT IN ('S', 'N') OR (LINE_TYPE IN ('S', 'N') "+userCatContClause+"))");
        }
        return userCatContClause;
    }

    private String doGetUserControlCatRefStkClause(ApplicationHomeVariable applicationHomeVariable, String asTableName) {
        String userCatContClause = "";
        String userId = EpbSharedObjects.getUserId();
        boolean isAdmin = isAdmin(userId);
        userId = escapeSqlLiteral(userId);
        if (isAdmin) {
            userCatContClause = "";
            return userCatContClause;
        }
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeAppCode("STKBRAND");
        // The brand and category settings are read exactly as in doGetUserControlCatClause.
        String userbrandcontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERBRANDCONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT1");
        String usercat1contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT1CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT2");
        String usercat2contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT2CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT3");
        String usercat3contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT3CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT4");
        String usercat4contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT4CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT5");
        String usercat5contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT5CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT6");
        String usercat6contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT6CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT7");
        String usercat7contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT7CONT");
        modifiedApplicationHomeVariable.setHomeAppCode("STKCAT8");
        String usercat8contsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCAT8CONT");
        if (userbrandcontsetting != null && "Y".equals(userbrandcontsetting)) {
            // Brand is still read from asTableName, while categories come from STKMAS.
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKBRAND_USER WHERE BRAND_ID = "+asTableName+".BRAND_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat1contsetting != null && "Y".equals(usercat1contsetting)) {
            // The category columns are qualified with STKMAS and resolved by the outer EXISTS
            // below.
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT1_USER WHERE CAT1_ID = STKMAS.CAT1_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat2contsetting != null && "Y".equals(usercat2contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT2_USER WHERE CAT2_ID = STKMAS.CAT2_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat3contsetting != null && "Y".equals(usercat3contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT3_USER WHERE CAT3_ID = STKMAS.CAT3_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat4contsetting != null && "Y".equals(usercat4contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT4_USER WHERE CAT4_ID = STKMAS.CAT4_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat5contsetting != null && "Y".equals(usercat5contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT5_USER WHERE CAT5_ID = STKMAS.CAT5_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat6contsetting != null && "Y".equals(usercat6contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT6_USER WHERE CAT6_ID = STKMAS.CAT6_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat7contsetting != null && "Y".equals(usercat7contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT7_USER WHERE CAT7_ID = STKMAS.CAT7_ID AND USER_ID = '"+userId+"') ");
        }
        if (usercat8contsetting != null && "Y".equals(usercat8contsetting)) {
            userCatContClause += ("AND EXISTS (SELECT 1 FROM STKCAT8_USER WHERE CAT8_ID = STKMAS.CAT8_ID AND USER_ID = '"+userId+"') ");
        }
        if (userCatContClause != null && !"".equals(userCatContClause)) {
            // The outer EXISTS joins STKMAS on STK_ID. LINE_TYPE is left unqualified inside it.
            userCatContClause = "AND EXISTS (SELECT 1 FROM STKMAS WHERE STK_ID = "+asTableName+".STK_ID AND (LINE_TYPE NOT IN ('S', 'N') OR (LINE_TYPE IN ('S', 'N') "+userCatContClause+"))) ";
        }
        return userCatContClause;
    }

    private String doGetUserControlCustomerCatClause(ApplicationHomeVariable applicationHomeVariable, String asTableName) {
        String userCatContClause = "";
        String userId = EpbSharedObjects.getUserId();
        boolean isAdmin = isAdmin(userId);
        userId = escapeSqlLiteral(userId);
        if (isAdmin) {
            userCatContClause = "";
            return userCatContClause;
        }
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeAppCode("CUSTOMERCAT");
        // Customer category and group settings are read under CUSTOMERCAT and CUSTOMERGROUP.
        String catusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCATCONT");
        modifiedApplicationHomeVariable.setHomeAppCode("CUSTOMERGROUP");
        String groupusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERGROUPCONT");
        if (catusercontsetting != null && "Y".equals(catusercontsetting)) {
            // Requires the user to be linked to the row's customer category.
            userCatContClause += " AND EXISTS (SELECT 1 FROM CUSTOMERCAT_USER WHERE CUSTOMERCAT_ID = "+asTableName+".CUSTOMERCAT_ID AND USER_ID = '"+userId+"') ";
        }
        if (groupusercontsetting != null && "Y".equals(groupusercontsetting)) {
            userCatContClause += " AND EXISTS (SELECT 1 FROM CUSTOMERGROUP_USER WHERE CUSTOMERGROUP_ID = "+asTableName+".CUSTOMERGROUP_ID AND USER_ID = '"+userId+"') ";
        }
        return userCatContClause;
    }
    
    private String doGetUserControlCustomerCatRefCustomerClause(ApplicationHomeVariable applicationHomeVariable, String asTableName, boolean exceptBlockCustomer) {
        String userCatContClause = "";
        String userId = EpbSharedObjects.getUserId();
        boolean isAdmin = isAdmin(userId);
        userId = escapeSqlLiteral(userId);
        // An admin without the blocked-customer filter gets "".
        if (isAdmin && !exceptBlockCustomer) {
            userCatContClause = "";
            return userCatContClause;
        }
        // Admins skip the category filters but still get the blocked-customer filter.
        if (!isAdmin) {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("CUSTOMERCAT");
            String catusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCATCONT");
            modifiedApplicationHomeVariable.setHomeAppCode("CUSTOMERGROUP");
            String groupusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERGROUPCONT");
            if (catusercontsetting != null && "Y".equals(catusercontsetting)) {
                userCatContClause += " AND EXISTS (SELECT 1 FROM CUSTOMERCAT_USER WHERE CUSTOMERCAT_ID = CUSTOMER.CUSTOMERCAT_ID AND USER_ID = '"+userId+"') ";
            }
            if (groupusercontsetting != null && "Y".equals(groupusercontsetting)) {
                userCatContClause += " AND EXISTS (SELECT 1 FROM CUSTOMERGROUP_USER WHERE CUSTOMERGROUP_ID = CUSTOMER.CUSTOMERGROUP_ID AND USER_ID = '"+userId+"') ";
            }
        }
        // Customers with status B or C are excluded when exceptBlockCustomer is true.
        String exceptBlockStatusClause = "AND STATUS_FLG NOT IN ('B', 'C') ";
        if (userCatContClause != null && !"".equals(userCatContClause)) {
            // Category filters and the status filter share one EXISTS on CUSTOMER joined by
            // CUST_ID.
            userCatContClause = "AND EXISTS (SELECT 1 FROM CUSTOMER WHERE CUST_ID = "+asTableName+".CUST_ID "+(exceptBlockCustomer ? exceptBlockStatusClause : "")+userCatContClause+") ";
        } else {
            // With no category filter, only the status filter is produced, or "" when it is not
            // requested.
            userCatContClause = exceptBlockCustomer ? "AND EXISTS (SELECT 1 FROM CUSTOMER WHERE CUST_ID = "+asTableName+".CUST_ID "+(exceptBlockCustomer ? exceptBlockStatusClause : "")+") " : "";
        }
        return userCatContClause;
    }
        
    private String doGetUserControlSupplierCatClause(ApplicationHomeVariable applicationHomeVariable, String asTableName) {
        String userCatContClause = "";
        String userId = EpbSharedObjects.getUserId();
        boolean isAdmin = isAdmin(userId);
        userId = escapeSqlLiteral(userId);
        if (isAdmin) {
            userCatContClause = "";
            return userCatContClause;
        }
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeAppCode("SUPPLIERCAT");
        // Supplier category and group settings are read under SUPPLIERCAT and SUPPLIERGROUP.
        String catusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCATCONT");
        modifiedApplicationHomeVariable.setHomeAppCode("SUPPLIERGROUP");
        String groupusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERGROUPCONT");
        if (catusercontsetting != null && "Y".equals(catusercontsetting)) {
            // Requires the user to be linked to the row's supplier category.
            userCatContClause += " AND EXISTS (SELECT 1 FROM SUPPLIERCAT_USER WHERE SUPPLIERCAT_ID = "+asTableName+".SUPPLIERCAT_ID AND USER_ID = '"+userId+"') ";
        }
        if (groupusercontsetting != null && "Y".equals(groupusercontsetting)) {
            userCatContClause += " AND EXISTS (SELECT 1 FROM SUPPLIERGROUP_USER WHERE SUPPLIERGROUP_ID = "+asTableName+".SUPPLIERGROUP_ID AND USER_ID = '"+userId+"') ";
        }
        return userCatContClause;
    }

    private String doGetUserControlSupplierCatRefSupplierClause(ApplicationHomeVariable applicationHomeVariable, String asTableName) {
        String userCatContClause = "";
        String userId = EpbSharedObjects.getUserId();
        
        boolean isAdmin = isAdmin(userId);
        
        if (isAdmin) {
            return "";
        }
        
        // quotes doubled so the user id stays a literal inside the SQL clause
        String escapedUserId = userId == null ? null : userId.replace("'", "''");
        
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeAppCode("SUPPLIERCAT");
        String catusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERCATCONT");
        
        modifiedApplicationHomeVariable.setHomeAppCode("SUPPLIERGROUP");
        String groupusercontsetting = getAppSetting(modifiedApplicationHomeVariable, "USERGROUPCONT");
        
        if (catusercontsetting != null && "Y".equals(catusercontsetting)) {
            // The category columns are qualified with SUPPLIER and resolved by the EXISTS returned
            // below.
            userCatContClause += " AND EXISTS (SELECT 1 FROM SUPPLIERCAT_USER WHERE SUPPLIERCAT_ID = SUPPLIER.SUPPLIERCAT_ID AND USER_ID = '" + escapedUserId + "') ";
        }
        if (groupusercontsetting != null && "Y".equals(groupusercontsetting)) {
            userCatContClause += " AND EXISTS (SELECT 1 FROM SUPPLIERGROUP_USER WHERE SUPPLIERGROUP_ID = SUPPLIER.SUPPLIERGROUP_ID AND USER_ID = '" + escapedUserId + "') ";
        }
        
        if (userCatContClause != null && !"".equals(userCatContClause)) {
            // One EXISTS on SUPPLIER joined by SUPP_ID carries every enabled filter.
            return "AND EXISTS (SELECT 1 FROM SUPPLIER WHERE SUPP_ID = " + asTableName + ".SUPP_ID " + userCatContClause + ") ";
        } else {
            return "";
        }
    }

    private String doGetDefVouType(ApplicationHomeVariable applicationHomeVariable) {
        String appCode = applicationHomeVariable.getHomeAppCode();
        // the counterpart app code differs only by a trailing "N"
        String appCode2;
        // A trailing "N" is dropped or added: "SINVN" pairs with "SINV" and "SO" with "SON", while
        // "GRN" pairs with "GR".
        if (appCode.endsWith("N")) {
            appCode2 = appCode.substring(0, appCode.length() - 1);
        } else {
            appCode2 = appCode + "N";
        }
        // The first voucher type, alphabetically, linked to either code in this org. This method
        // has no catch block, so query failures reach the caller.
        List<Voutype> appVoutypes = EpbApplicationUtility.getEntityBeanResultList(Voutype.class, "SELECT * FROM VOUTYPE WHERE ORG_ID = ? AND EXISTS (SELECT 1 FROM VOUTYPE_APP WHERE VOUTYPE_APP.VOU_TYPE = VOUTYPE.VOU_TYPE AND VOUTYPE_APP.ORG_ID = VOUTYPE.ORG_ID AND (APP_CODE = ? OR APP_CODE = ?)) ORDER BY VOU_TYPE ASC", Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId(), appCode, appCode2}));

        if (appVoutypes != null && !appVoutypes.isEmpty()) {
            return appVoutypes.get(0).getVouType();
        }
        // Otherwise the first voucher type flagged DEF_FLG 'Y'.
        List<Voutype> voutypes = EpbApplicationUtility.getEntityBeanResultList(Voutype.class, "SELECT * FROM VOUTYPE WHERE ORG_ID = ? AND DEF_FLG = 'Y' ORDER BY VOU_TYPE ASC", Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId()}));
        if (voutypes != null && !voutypes.isEmpty()) {
            return voutypes.get(0).getVouType();
        }
        // Null when neither query finds a row.
        return null;
    }

    // location-specific cost first, then org-wide cost, then the stock master's cost
    private BigDecimal doGetStdCost(String orgId, String locId, String stkId) {
        // Rows for this location with a non-zero cost, newest REC_KEY first. This method has no
        // catch block.
        List<StkmasOrg> stkmasOrgLocs = EpbApplicationUtility.getEntityBeanResultList(StkmasOrg.class, "SELECT * FROM STKMAS_ORG WHERE STK_ID = ? AND LOC_ID = ? AND ORG_ID = ? AND STD_COST != 0 ORDER BY REC_KEY DESC ", Arrays.asList(new Object[]{stkId, locId, orgId}));

        if (stkmasOrgLocs.isEmpty()) {
            // Org-wide rows with no location come next.
            List<StkmasOrg> stkmasOrgLocIsNulls = EpbApplicationUtility.getEntityBeanResultList(StkmasOrg.class, "SELECT * FROM STKMAS_ORG WHERE STK_ID = ? AND ORG_ID = ? AND STD_COST != 0 AND (LOC_ID IS NULL OR LOC_ID = '') ORDER BY REC_KEY DESC ", Arrays.asList(new Object[]{stkId, orgId}));

            if (stkmasOrgLocIsNulls.isEmpty()) {
                Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID = ? OR ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))", Arrays.asList(new Object[]{stkId, orgId, orgId}));
                // The stock master's cost, or null when the item is unknown.
                return stkmas == null ? null : stkmas.getStdCost();
            } else {
                return stkmasOrgLocIsNulls.get(0).getStdCost();
            }
        } else {
            return stkmasOrgLocs.get(0).getStdCost();
        }
    }

    private BigDecimal doGetStdCostAsPurPrice(String orgId, String locId, String stkId) {
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        // Settings are read under ORG for the given location and org.
        applicationHomeVariable.setHomeAppCode("ORG");
        applicationHomeVariable.setHomeOrgId(orgId);
        applicationHomeVariable.setHomeLocId(locId);

        // both settings default to "Y" when unset
        String stkmasorgSetting = getAppSetting(applicationHomeVariable, "CSTKMASORG");
        // Both settings default to "Y" when unset or empty.
        stkmasorgSetting = (stkmasorgSetting == null || stkmasorgSetting.length() == 0) ? "Y" : stkmasorgSetting;
        String stkmasstdSetting = getAppSetting(applicationHomeVariable, "DSTKMASSTD");
        stkmasstdSetting = (stkmasstdSetting == null || stkmasstdSetting.length() == 0) ? "Y" : stkmasstdSetting;

        // CSTKMASORG 'Y' allows the location row and then the org-wide row.
        if ("Y".equals(stkmasorgSetting)) {
            List<StkmasOrg> stkmasOrgLocs = EpbApplicationUtility.getEntityBeanResultList(StkmasOrg.class, "SELECT * FROM STKMAS_ORG WHERE STK_ID = ? AND LOC_ID = ? AND ORG_ID = ? AND STD_COST != 0 ORDER BY REC_KEY DESC ", Arrays.asList(new Object[]{stkId, locId, orgId}));

            if (!stkmasOrgLocs.isEmpty()) {
                return stkmasOrgLocs.get(0).getStdCost();
            }

            List<StkmasOrg> stkmasOrgLocIsNulls = EpbApplicationUtility.getEntityBeanResultList(StkmasOrg.class, "SELECT * FROM STKMAS_ORG WHERE STK_ID = ? AND ORG_ID = ? AND STD_COST != 0 AND (LOC_ID IS NULL OR LOC_ID = '') ORDER BY REC_KEY DESC ", Arrays.asList(new Object[]{stkId, orgId}));

            if (!stkmasOrgLocIsNulls.isEmpty()) {
                return stkmasOrgLocIsNulls.get(0).getStdCost();
            }
        }
        // DSTKMASSTD 'Y' allows the stock master's cost.
        if ("Y".equals(stkmasstdSetting)) {
            Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID = ? OR ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))", Arrays.asList(new Object[]{stkId, orgId, orgId}));
            return stkmas == null ? null : stkmas.getStdCost();
        }
        // Zero when the stock master is disabled and no org row supplied a cost.
        return bigDecimalZERO;
    }

    // location-specific suppliers first, followed by those without a location
    private List<StkmasSupp> doGetStkmasSupps(String orgId, String locId, String stkId, String suppId) {
        List<StkmasSupp> stkmasSupps = new ArrayList<>();
        // A supplier id adds one condition and one parameter to both queries.
        boolean hasSuppId = suppId != null && suppId.length() != 0;

        // The parameter order follows the placeholders: STK_ID, optional SUPP_ID, ORG_ID, LOC_ID.
        // Only active rows ('A') are returned, ordered by SORT_NUM, then the newest LASTUPDATE.
        List<StkmasSupp> stkmasSuppLocs = EpbApplicationUtility.getEntityBeanResultList(StkmasSupp.class, "SELECT * FROM STKMAS_SUPP WHERE STK_ID = ? "+
                    (hasSuppId ? "AND SUPP_ID = ? ":"")
                    + "AND ORG_ID = ? AND STATUS_FLG = 'A' AND LOC_ID = ? "
                    + " ORDER BY SORT_NUM ASC, LASTUPDATE DESC", 
            hasSuppId ? Arrays.asList(new Object[]{stkId, suppId, orgId, locId}) : Arrays.asList(new Object[]{stkId, orgId, locId}));

        // The same query for rows with no location; both queries always run.
        List<StkmasSupp> stkmasSuppLocIsNulls = EpbApplicationUtility.getEntityBeanResultList(StkmasSupp.class, "SELECT * FROM STKMAS_SUPP WHERE STK_ID = ? "
                    + (hasSuppId ? "AND SUPP_ID = ? ":"")
                    + "AND ORG_ID = ? AND STATUS_FLG = 'A' AND (LOC_ID IS NULL OR LOC_ID = '') "
                    + " ORDER BY SORT_NUM ASC, LASTUPDATE DESC",
            hasSuppId ? Arrays.asList(new Object[]{stkId, suppId, orgId}) : Arrays.asList(new Object[]{stkId, orgId}));

        if (!stkmasSuppLocs.isEmpty()) {
            stkmasSupps.addAll(stkmasSuppLocs);
        }

        if (!stkmasSuppLocIsNulls.isEmpty()) {
            // The lists are concatenated without merging, so a supplier listed both for the
            // location and with no location appears twice.
            stkmasSupps.addAll(stkmasSuppLocIsNulls);
        }
        
        return stkmasSupps;

    }
    
    public static void main (String args[]) {
        boolean isisBlockDocument = checkUserInGroup("hll", "hll_group");
        if (isisBlockDocument) {
            System.out.println("----yes");
        } else {
            System.out.println("----no");
        }
    }
}
