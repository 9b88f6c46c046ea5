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

/**
 * Static query helpers; each one forwards the call to a private instance method that performs the lookup.
 */
public class EpbCommonQueryUtility {
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;

    private static final String BILLING = "Billing";
    private static final String DELIVERY = "Delivery";

    /**
     * Private so the class is used only through its static methods; each static method builds a
     * fresh instance internally, so no state carries over from one call to the next.
     */
    private EpbCommonQueryUtility() {
    }

    public static String getAppName(String appCode, String charset) {
        return new EpbCommonQueryUtility().doGetAppName(appCode, charset);
    }

    public static String getAppId(String appCode) {
        return new EpbCommonQueryUtility().doGetAppId(appCode);
    }

    public static String getPrivilegeName(String appCode, String priId, String charset) {
        return new EpbCommonQueryUtility().doGetPrivilegeName(appCode, priId, charset);
    }

    public static String getUserName(String userId) {
        return new EpbCommonQueryUtility().doGetUserName(userId);
    }

    public static boolean isAdmin(String userId) {
        return new EpbCommonQueryUtility().doIsAdmin(userId);
    }

    public static String getLocName(String locId) {
        return new EpbCommonQueryUtility().doGetLocName(locId);
    }

    public static String getOrgName(String orgId) {
        return new EpbCommonQueryUtility().doGetOrgName(orgId);
    }

    public static String getSetting(String setId) {
        return new EpbCommonQueryUtility().doGetSetting(setId);
    }

    public static BigDecimal getCurrRate(String orgId, String currId, Date docDate) {
        // The Character argument picks the rate type: '%' for this general lookup, 'P' for
        // purchase, 'S' for sales and 'R' for retail POS in the methods below. All four share one
        // private method and differ only in this flag.
        return new EpbCommonQueryUtility().doGetCurrRate(orgId, currId, docDate, new Character('%'));
    }

    public static BigDecimal getPurchaseCurrRate(String orgId, String currId, Date docDate) {
        return new EpbCommonQueryUtility().doGetCurrRate(orgId, currId, docDate, new Character('P'));
    }

    public static BigDecimal getSalesCurrRate(String orgId, String currId, Date docDate) {
        return new EpbCommonQueryUtility().doGetCurrRate(orgId, currId, docDate, new Character('S'));
    }
    
    public static BigDecimal getRetailPosCurrRate(String orgId, String currId, Date docDate) {
        return new EpbCommonQueryUtility().doGetCurrRate(orgId, currId, docDate, new Character('R'));
    }

    /**
     * This overload passes no document date and no rate-type flag, so it takes a different private
     * path from the dated overloads above.
     */
    public static BigDecimal getCurrRate(String orgId, String currId) {
        return new EpbCommonQueryUtility().doGetCurrRate(orgId, currId);
    }

    public static BigDecimal getTaxRate(String orgId, String taxId, Date date) {
        return new EpbCommonQueryUtility().doGetTaxRate(orgId, taxId, date);
    }

    public static String getHomeCurrId(String orgId) {
        return new EpbCommonQueryUtility().doGetHomeCurrId(orgId);
    }

    public static BigDecimal getUomRatio(String orgId, String stkId, String uomId, String toUomId) {
        return new EpbCommonQueryUtility().doGetUomRatio(orgId, stkId, uomId, toUomId);
    }

    public static String getCustomerAttnTo(String custId, String orgId) {
        return new EpbCommonQueryUtility().doGetCustomerAttnTo(custId, orgId);
    }

    public static String getCustomerTermId(String custId, String orgId, Date eftDate) {
        return new EpbCommonQueryUtility().doGetCustomerTermId(custId, orgId, eftDate);
    }

    /**
     * Billing and delivery addresses for a customer share one private method, chosen by the
     * BILLING or DELIVERY label. Suppliers use two separate methods instead.
     */
    public static CustomerAddr getCustomerBillingAddresses(String custId, String orgId) {
        return new EpbCommonQueryUtility().doGetCustomerAddresses(custId, orgId, BILLING);
    }

    public static CustomerAddr getCustomerDeliveryAddresses(String custId, String orgId) {
        return new EpbCommonQueryUtility().doGetCustomerAddresses(custId, orgId, DELIVERY);
    }

    public static String getSupplierAttnTo(String suppId, String orgId) {
        return new EpbCommonQueryUtility().doGetSupplierAttnTo(suppId, orgId);
    }

    public static String getSupplierTermId(String suppId, String orgId, Date eftDate) {
        return new EpbCommonQueryUtility().doGetSupplierTermId(suppId, orgId, eftDate);
    }

    public static SupplierAddr getSupplierBillingAddresses(String suppId, String orgId) {
        return new EpbCommonQueryUtility().doGetSupplierBillingAddresses(suppId, orgId);
    }

    /**
     * Unlike the billing lookup, this takes only a location id, with no supplier or org id.
     */
    public static SupplierAddr getSupplierDeliveryAddresses(String locId) {
        return new EpbCommonQueryUtility().doGetSupplierDeliveryAddresses(locId);
    }

    public static String getDefaultStoreId(String locId) {
        return new EpbCommonQueryUtility().doGetDefaultStoreId(locId);
    }

    public static String getDefaultStoreId(ApplicationHomeVariable applicationHomeVariable, String stkId) {
        // This two-argument form passes a null custId, so it behaves like the three-argument
        // overload below with no customer given.
        return new EpbCommonQueryUtility().doGetDefaultStoreId(applicationHomeVariable, stkId, null);
    }

    public static String getDefaultStoreId(ApplicationHomeVariable applicationHomeVariable, String stkId, String custId) {
        return new EpbCommonQueryUtility().doGetDefaultStoreId(applicationHomeVariable, stkId, custId);
    }

    public static EpMsg getMessage(String charset, String appCode, String className, String msgId, String defaultMsg, String defaultMsgTitle) {
        return new EpbCommonQueryUtility().doGetMessage(charset, appCode, className, msgId, defaultMsg, defaultMsgTitle);
    }

    public static String getMessage(String charset, String appCode, String className, String msgId, String defaultMsg) {
        return new EpbCommonQueryUtility().doGetMessage(charset, appCode, className, msgId, defaultMsg);
    }

    public static String getAppSetting(ApplicationHomeVariable applicationHomeVariable, String setId) {
        return new EpbCommonQueryUtility().doGetAppSetting(applicationHomeVariable, setId);
    }

    public static CustomerMgr getDefaultCustomerMgr(String orgId, String custId, Date eftDate) {
        return new EpbCommonQueryUtility().doGetDefaultCustomerMgr(orgId, custId, eftDate);
    }

    public static SupplierMgr getDefaultSupplierMgr(String orgId, String suppId, Date eftDate) {
        return new EpbCommonQueryUtility().doGetDefaultSupplierMgr(orgId, suppId, eftDate);
    }

    public static PosTotalsBean getPosTotals(String locId, Date docDateFrom, Date docDateTo, String docIdFrom, String docIdTo, String masNo, Character statusFlg, ApplicationHomeVariable applicationHomeVariable) {
        // Passes null for the stock range, tax invoice number and tax reference number, so the
        // totals have no filter on those fields.
        return new EpbCommonQueryUtility().doGetPosTotals(locId, docDateFrom, docDateTo, docIdFrom, docIdTo, masNo, statusFlg, null, null, null, null, applicationHomeVariable);
    }

    public static PosTotalsBean getPosTotals(String locId, Date docDateFrom, Date docDateTo, String docIdFrom, String docIdTo, String masNo, Character statusFlg, String stkIdFrom, String stkIdTo, String taxInvNo, String taxRefNo, ApplicationHomeVariable applicationHomeVariable) {
        return new EpbCommonQueryUtility().doGetPosTotals(locId, docDateFrom, docDateTo, docIdFrom, docIdTo, masNo, statusFlg, stkIdFrom, stkIdTo, taxInvNo, taxRefNo, applicationHomeVariable);
    }

    public static PosTotalsBean getPosTotals(PosDayCloseMas posDayCloseMas) {
        // Same as the overload below with all four optional filters set to null.
        return new EpbCommonQueryUtility().doGetPosTotals(posDayCloseMas, null, null, null, null);
    }

    public static PosTotalsBean getPosTotals(PosDayCloseMas posDayCloseMas, String stkIdFrom, String stkIdTo, String taxInvNo, String taxRefNo) {
        return new EpbCommonQueryUtility().doGetPosTotals(posDayCloseMas, stkIdFrom, stkIdTo, taxInvNo, taxRefNo);
    }

    public static EpTax getDefaultInTax(String orgId) {
        // The boolean chooses the direction: true for the default input tax, false for the default
        // output tax.
        return new EpbCommonQueryUtility().doGetDefaultTax(orgId, true);
    }

    public static EpTax getDefaultOutTax(String orgId) {
        return new EpbCommonQueryUtility().doGetDefaultTax(orgId, false);
    }

    public static Set<String> getRequiredColumnNames(String appCode, String windowId, String tableName) {
        return new EpbCommonQueryUtility().doGetRequiredColumnNames(appCode, windowId, tableName);
    }

    public static TmpSpTotalsBean getSaleDocTotals(ApplicationHomeVariable applicationHomeVariable, String currId, EpbTableModel epbTableModel) {
        return new EpbCommonQueryUtility().doGetSaleDocTotals(applicationHomeVariable, currId, epbTableModel);
    }

    public static TmpSpTotalsBean getPurDocTotals(ApplicationHomeVariable applicationHomeVariable, String currId, EpbTableModel epbTableModel) {
        return new EpbCommonQueryUtility().doGetPurDocTotal(applicationHomeVariable, currId, epbTableModel);
    }

    public static SpdocTotalsBean getSaleDocEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String headTaxRate, boolean headTaxFlg, String discNumHead, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2) {
        // The ten-argument edit-totals methods (sales, purchase and goods receipt) pass a null
        // parameterMap to the same private method as their eleven-argument overloads. Callers
        // without extra parameters can use the short form.
        return new EpbCommonQueryUtility().doGetSaleDocEditTotals(applicationHomeVariable, currId, currRate, headTaxRate, headTaxFlg, discNumHead, lumpsumDisc, epbTableModel, scaleFieldName1, scaleFieldName2, null);
    }

    public static SpdocTotalsBean getSaleDocEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String headTaxRate, boolean headTaxFlg, String discNumHead, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2, Map<String, Object> parameterMap) {
        return new EpbCommonQueryUtility().doGetSaleDocEditTotals(applicationHomeVariable, currId, currRate, headTaxRate, headTaxFlg, discNumHead, lumpsumDisc, epbTableModel, scaleFieldName1, scaleFieldName2, parameterMap);
    }

    public static SpdocTotalsBean getPurDocEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String headTaxRate, boolean headTaxFlg, String discNumHead, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2) {
        return new EpbCommonQueryUtility().doGetPurDocEditTotals(applicationHomeVariable, currId, currRate, headTaxRate, headTaxFlg, discNumHead, lumpsumDisc, epbTableModel, scaleFieldName1, scaleFieldName2, null);
    }

    public static SpdocTotalsBean getPurDocEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String headTaxRate, boolean headTaxFlg, String discNumHead, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2, Map<String, Object> parameterMap) {
        return new EpbCommonQueryUtility().doGetPurDocEditTotals(applicationHomeVariable, currId, currRate, headTaxRate, headTaxFlg, discNumHead, lumpsumDisc, epbTableModel, scaleFieldName1, scaleFieldName2, parameterMap);
    }

    public static SpdocTotalsBean getGrEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String headTaxRate, boolean headTaxFlg, String discNumHead, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2) {
        return new EpbCommonQueryUtility().doGetGrEditTotals(applicationHomeVariable, currId, currRate, headTaxRate, headTaxFlg, discNumHead, lumpsumDisc, epbTableModel, scaleFieldName1, scaleFieldName2, null);
    }

    public static SpdocTotalsBean getGrEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String headTaxRate, boolean headTaxFlg, String discNumHead, String lumpsumDisc, EpbTableModel epbTableModel, String scaleFieldName1, String scaleFieldName2, Map<String, Object> parameterMap) {
        return new EpbCommonQueryUtility().doGetGrEditTotals(applicationHomeVariable, currId, currRate, headTaxRate, headTaxFlg, discNumHead, lumpsumDisc, epbTableModel, scaleFieldName1, scaleFieldName2, parameterMap);
    }

    public static TmpSpTotalsBean getInvDocTotals(ApplicationHomeVariable applicationHomeVariable, EpbTableModel epbTableModel) {
        return new EpbCommonQueryUtility().doGetInvDocTotals(applicationHomeVariable, epbTableModel);
    }

    public static SpdocTotalsBean getEnqSalesDocTotals(ApplicationHomeVariable applicationHomeVariable, String completeQtyString, EpbTableModel epbTableModel) {
        return new EpbCommonQueryUtility().doGetEnqSalesDocTotal(applicationHomeVariable, completeQtyString, epbTableModel);
    }

    public static SpdocTotalsBean getEnqPurDocTotals(ApplicationHomeVariable applicationHomeVariable, String completeQtyString, EpbTableModel epbTableModel) {
        return new EpbCommonQueryUtility().doGetEnqPurDocTotal(applicationHomeVariable, completeQtyString, epbTableModel);
    }

    /**
     * Returns nothing, so its result can only come through the table model or the
     * columnToValueMapping passed in.
     */
    public static void getLineTotals(EpbTableModel epbTableModel, Map<String, Object> columnToValueMapping, BigDecimal lumpsumDisc, BigDecimal headDiscNum, BigDecimal headTaxRate, String taxFlg) {
        new EpbCommonQueryUtility().doGetLineTotals(epbTableModel, columnToValueMapping, lumpsumDisc, headDiscNum, headTaxRate, taxFlg);
    }

    public static List<String> getManyRecKey(ApplicationHomeVariable applicationHomeVariable, int size) {
        // Defaults isShowErrMsg to true, so a failure here takes the error-message path. Use the
        // three-argument overload to turn that off.
        return new EpbCommonQueryUtility().doGetManyRecKey(applicationHomeVariable, size, true);
    }

    public static List<String> getManyRecKey(ApplicationHomeVariable applicationHomeVariable, int size, boolean isShowErrMsg) {
        return new EpbCommonQueryUtility().doGetManyRecKey(applicationHomeVariable, size, isShowErrMsg);
    }

    public static String getUserAccessControlClause(ApplicationHomeVariable applicationHomeVariable) {
        return new EpbCommonQueryUtility().doGetUserAccessControlClause(applicationHomeVariable);
    }

    public static String specifyCodeConvertToAppCode(String specifyCode) {
        return new EpbCommonQueryUtility().doSpecifyCodeConvertToAppCode(specifyCode);
    }

    public static String getSetOrgId(String orgId) {
        return new EpbCommonQueryUtility().doGetSetOrgId(orgId);
    }

    public static SellingPriceBean getStkSelliingPrice(ApplicationHomeVariable applicationHomeVariable, String custId, String currId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomRatio, Date docDate) {
        // Sales and retail selling prices share one private method; the last flag is false here
        // and true for the retail variant. The misspelled names are kept as they stand.
        return new EpbCommonQueryUtility().doGetStkSelliingPrice(applicationHomeVariable, custId, currId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomRatio, docDate, false);
    }

    public static SellingPriceBean getStkRetailSelliingPrice(ApplicationHomeVariable applicationHomeVariable, String custId, String currId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomRatio, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkSelliingPrice(applicationHomeVariable, custId, currId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomRatio, docDate, true);
    }

    public static PurchasePriceBean getStkPurchasePrice(ApplicationHomeVariable applicationHomeVariable, String suppId, String currId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomRatio, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkPurchasePrice(applicationHomeVariable, suppId, currId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomRatio, docDate);
    }

    public static BigDecimal getCurrencyRound(String orgId, String currId, BigDecimal valueToRound) {
        return new EpbCommonQueryUtility().doGetCurrencyRound(orgId, currId, valueToRound);
    }

    /**
     * This deprecated form passes a null document date. The overload taking a Date passes the
     * caller's date through instead.
     */
    @Deprecated
    public static BigDecimal getStkRetailListPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return new EpbCommonQueryUtility().doGetStkRetailListPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
    }

    /**
     * Deprecated; passes a null document date. Use the overload that takes docDate.
     */
    @Deprecated
    public static BigDecimal getStkRetailNetPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return new EpbCommonQueryUtility().doGetStkRetailNetPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
    }

    /**
     * Deprecated; passes a null document date. Use the overload that takes docDate.
     */
    @Deprecated
    public static BigDecimal getStkListPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return new EpbCommonQueryUtility().doGetStkListPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
    }

    /**
     * Deprecated; passes a null document date. Use the overload that takes docDate.
     */
    @Deprecated
    public static BigDecimal getStkNetPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5) {
        return new EpbCommonQueryUtility().doGetStkNetPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
    }

    public static BigDecimal getStkRetailListPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkRetailListPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, docDate);
    }

    public static BigDecimal getStkRetailNetPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkRetailNetPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, docDate);
    }

    public static BigDecimal getStkListPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkListPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, docDate);
    }

    public static BigDecimal getStkNetPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
        return new EpbCommonQueryUtility().doGetStkNetPrice(orgId, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, docDate);
    }

    public static boolean checkUserInGroup(String userId, String userGroupId) {
        return new EpbCommonQueryUtility().doCheckUserInGroup(userId, userGroupId);
    }

    public static String getUserControlCatClause(ApplicationHomeVariable applicationHomeVariable, String asTableName) {
        return new EpbCommonQueryUtility().doGetUserControlCatClause(applicationHomeVariable, asTableName);
    }
}
