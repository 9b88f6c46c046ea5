/*
 * Fills in a document line's PLU id and, when the PLUPRICE application setting is Y, its list,
 * discount, net, minimum, price-book and retail prices from the line's stock id and five
 * attributes. initialize caches header values such as customer, supplier, stores, currency, rate,
 * date, employee and sale type from the value contexts, and action relies on those cached fields
 * and the cached ApplicationHome, so initialize must run first. action reads the line bean by
 * reflection, sorts the application code into sales, purchase, inventory or other, calls the
 * matching price lookup and copies results only into properties the bean has. Some cached header
 * fields are overwritten inside action and carry over to later calls on the same instance.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Customer;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpInvSalespbutl;
import com.solrolin.epbett.util.EpPurpbutl;
import com.solrolin.epbett.util.EpSalespbutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Automator keyed to the stkattr2 property of a line bean; one instance holds header state from
 * initialize through every later action call until initialize runs again.
 */
class Stkattr2AutomatorForDocument implements Automator {
    /**
     * Used only to record a Throwable caught in action, which is logged and then dropped.
     */
    private static final Log LOG = LogFactory.getLog(Stkattr2AutomatorForDocument.class);

    /**
     * Bean property names used with PropertyUtils; they must match the line bean's getter and
     * setter names, because reading a property the bean lacks throws, and that exception is caught
     * and logged in action.
     */
    private final String stkIdFieldName = "stkId";
    private final String stkattr1FieldName = "stkattr1";
    private final String stkattr2FieldName = "stkattr2";
    private final String stkattr3FieldName = "stkattr3";
    private final String stkattr4FieldName = "stkattr4";
    private final String stkattr5FieldName = "stkattr5";
    private final String pluIdFieldName = "pluId";
    private final String lineTypeFieldName = "lineType";
    /**
     * uomQty, uomRatio and stkQty are read from the line and handed to each price lookup in that
     * order; they are protected while the other names are private.
     */
    protected final String uomRatioFieldName = "uomRatio";
    protected final String stkQtyFieldName = "stkQty";
    protected final String uomQtyFieldName = "uomQty";
    private final String listPriceFieldName = "listPrice";
    private final String discChrFieldName = "discChr";
    private final String discNumFieldName = "discNum";
    private final String netPriceFieldName = "netPrice";
    private final String minPriceFieldName = "minPrice";
    private final String retailNetPriceFieldName = "retailNetPrice";
    private final String pbCodeFieldName = "pbCode";
    private final String pbPriceFieldName = "pbPrice";
    private final String pbRemarkFieldName = "pbRemark";
    /**
     * Header names from here down are looked up in the value contexts by initialize, not on the
     * line bean; only suppId and currId are also read from the line, in the PR and PRNN branch.
     */
    private final String custIdFieldName = "custId";
    private final String suppIdFieldName = "suppId";
    private final String storeId1FieldName = "storeId1";
    private final String storeId2FieldName = "storeId2";
    private final String refLocIdFieldName = "refLocId";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String docDateFieldName = "docDate";
    private final String empIdFieldName = "empId";
    private final String saletypeIdFieldName = "saletypeId";
    /**
     * Replaces null attributes so the PLU id and price lookups always receive non-null attribute
     * strings.
     */
    private static final String stringEMPTY = "";
    /**
     * Compared with the constant on the left, so a null PLUPRICE setting counts as not Y instead
     * of throwing.
     */
    private static final String stringY = "Y";
    /**
     * Zero is the price used when no lookup applies or the retail lookup returns null; one is the
     * rate used when the cached currRate is null in the inventory customer-pricing path.
     */
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;

    /**
     * Document kinds chosen from the application code in action; OTHERS is the default when the
     * code is in none of the lists, and it leads to zeroed prices.
     */
    private static final String SALES = "SALES";
    private static final String PURCHASE = "PURCHASE";
    private static final String INVENTORY = "INVENTORY";
    private static final String OTHERS = "OTHERS";
    /**
     * Cached header state set by initialize; each value is cast without a type check, so a context
     * entry of the wrong type makes initialize throw ClassCastException.
     */
    private ApplicationHome applicationHome;
    private String custId;
    /**
     * suppId and currId can be replaced inside action, and currRate too in the inventory
     * customer-pricing path; the replaced values stay in these fields for later action calls.
     */
    private String suppId;
    private String storeId1;
    private String storeId2;
    private String refLocId;
    private String currId;
    private BigDecimal currRate;
    private Date docDate;
    private String empId;
    private String saletypeId;

    @Override
    public String getSourceFieldName() {
        // Returns the stkattr2 name as the source field; stkId and the other four attributes are
        // also read by action but are not reported here.
        return stkattr2FieldName;
    }

    /**
     * Lists the ten properties action may write; every name other than pluId is written only when
     * PLUPRICE is Y, and each write also requires the bean to have that property.
     */
    @Override
    public String[] getTargetFieldNames() {
        // A new array is built on each call, so a caller changing it does not affect later calls.
        return new String[]{pluIdFieldName,
            listPriceFieldName,
            discChrFieldName,
            discNumFieldName,
            netPriceFieldName,
            minPriceFieldName,
            pbCodeFieldName,
            pbPriceFieldName,
            pbRemarkFieldName,
            retailNetPriceFieldName};
    }

    /**
     * Reads each header value once so action does not search the contexts per line; later code
     * treats a null custId, suppId, currId or currRate as missing and takes a fallback path.
     */
    @Override
    public void initialize(ValueContext[] valueContexts) {
        // Supplies orgId, locId, appCode and app settings to action, where it is dereferenced
        // without a null check.
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        // custId feeds the sales lookup and decides whether outgoing inventory lines may use
        // customer pricing.
        custId = (String) ValueContextUtility.findValue(valueContexts, custIdFieldName);
        suppId = (String) ValueContextUtility.findValue(valueContexts, suppIdFieldName);
        // storeId1 and storeId2 are used only by the transfer pricing path.
        storeId1 = (String) ValueContextUtility.findValue(valueContexts, storeId1FieldName);
        storeId2 = (String) ValueContextUtility.findValue(valueContexts, storeId2FieldName);
        // refLocId is used only by the transfer pricing path, and not for INVTRNN.
        refLocId = (String) ValueContextUtility.findValue(valueContexts, refLocIdFieldName);
        currId = (String) ValueContextUtility.findValue(valueContexts, currIdFieldName);
        // currRate is passed only to the two sales-price lookups, never to the purchase lookup.
        currRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, currRateFieldName);
        // docDate goes to every price lookup and to the retail lookup.
        docDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);
        // empId and saletypeId are passed only to the sales-documents lookup; the inventory
        // customer path passes null for both.
        empId = (String) ValueContextUtility.findValue(valueContexts, empIdFieldName);
        saletypeId = (String) ValueContextUtility.findValue(valueContexts, saletypeIdFieldName);
    }

    /**
     * Returns early when stkId is empty and does nothing unless the bean has a pluId property;
     * otherwise it sets pluId and, when PLUPRICE is Y, the price properties. Any Throwable is
     * caught and logged, so a failure midway leaves the line partly updated and is not reported to
     * the caller.
     */
    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        // For the meta info, like the read-only properties
        Map map;
        // The item code
        String stkId;
        // The item attributes
        String stkattr1, stkattr2, stkattr3, stkattr4, stkattr5;
        // The resulted pluId
        String pluId;
        // orgId and locId come from applicationHome, not from the line.
        String orgId, locId;
        // Quantities are read from the line just before each lookup rather than once up front, and
        // they are passed on without null checks.
        BigDecimal uomQty, uomRatio, stkQty;
        // Turned into text with + "" for the lookups, so a null lineType is passed as the string
        // null.
        Character lineType;

        try {
            // describe yields a map keyed by the bean's property names; every write below is
            // guarded by containsKey on this map, while reads such as lineType and the quantities
            // are not guarded.
            map = PropertyUtils.describe(target);
            stkId = (String) PropertyUtils.getProperty(target, stkIdFieldName);
            // A line without an item code gets nothing computed, and its existing pluId and prices
            // stay as they are.
            if (stkId == null || stkId.length() == 0) {
                return;
            }
            // orgId is used for the PLU id, every lookup and the customer query; locId goes only
            // to the sales and purchase lookups called with explicit arguments.
            orgId = applicationHome.getOrgId();
            locId = applicationHome.getLocId();
            // A bean without a pluId property gets neither a PLU id nor any price, even if it has
            // price properties.
            if (map.containsKey(pluIdFieldName)) {
                // Each attribute is fetched twice, once for the null test and once for toString;
                // null becomes the empty string and other types are passed by their toString form,
                // so a null stkattr3 reaches both the PLU id and the price lookups as "".
                stkattr1 = PropertyUtils.getProperty(target, stkattr1FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr1FieldName).toString();
                stkattr2 = PropertyUtils.getProperty(target, stkattr2FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr2FieldName).toString();
                stkattr3 = PropertyUtils.getProperty(target, stkattr3FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr3FieldName).toString();
                stkattr4 = PropertyUtils.getProperty(target, stkattr4FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr4FieldName).toString();
                stkattr5 = PropertyUtils.getProperty(target, stkattr5FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr5FieldName).toString();
                // The PLU id depends on orgId, stkId and the five attribute strings.
                pluId = BusinessUtility.getPluId(orgId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
                // Written before any pricing, so pluId is updated even when PLUPRICE is not Y or a
                // later lookup throws.
                PropertyUtils.setProperty(target, pluIdFieldName, pluId);
                // Only the exact value Y of PLUPRICE leads to price lookups; any other value, or
                // null, stops after pluId.
                String plupriceSetting = BusinessUtility.getAppSetting(applicationHome, "PLUPRICE");
                if (stringY.equals(plupriceSetting)) {
                    // appCode alone selects the pricing path; the lists are tested in the order
                    // sales, purchase, inventory, and no code appears in more than one list.
                    String appCode = applicationHome.getAppCode();
                    // Starting from OTHERS means an app code in none of the lists, or a null one,
                    // ends in the zeroing branch.
                    String docType = OTHERS;
                    // Each sales code here appears together with an N-suffixed partner, and all of
                    // them use the same sales lookup below.
                    if ("QUOT".equals(appCode)
                            || "QUOTN".equals(appCode)
                            || "SO".equals(appCode)
                            || "SON".equals(appCode)
                            || "DP".equals(appCode)
                            || "DPN".equals(appCode)
                            || "DN".equals(appCode)
                            || "DNN".equals(appCode)
                            || "RNCR".equals(appCode)
                            || "RNCRN".equals(appCode)
                            || "RNC".equals(appCode)
                            || "RNCN".equals(appCode)
                            || "INV".equals(appCode)
                            || "INVN".equals(appCode)
                            || "SAMPLER".equals(appCode)
                            || "SAMPLERN".equals(appCode)
                            || "SAMPLEI".equals(appCode)
                            || "SAMPLEIN".equals(appCode)
                            || "SAMPLETR".equals(appCode)
                            || "SAMPLETRN".equals(appCode)
                            || "SAMPLET".equals(appCode)
                            || "SAMPLETN".equals(appCode)
                            || "CINV".equals(appCode)
                            || "CINVN".equals(appCode)
                            || "CRN".equals(appCode)
                            || "CRNN".equals(appCode)
                            || "CRNR".equals(appCode)
                            || "CRNRN".equals(appCode)
                            || "DRN".equals(appCode)
                            || "DRNN".equals(appCode)) {
                        docType = SALES;
                    } else if ("PR".equals(appCode)
                            || "PRNN".equals(appCode)
                            || "RFQ".equals(appCode)
                            || "RFQN".equals(appCode)
                            || "PO".equals(appCode)
                            || "PON".equals(appCode)
                            || "SP".equals(appCode)
                            || "SPN".equals(appCode)
                            || "GR".equals(appCode)
                            || "GRN".equals(appCode)
                            || "RNSR".equals(appCode)
                            || "RNSRN".equals(appCode)
                            || "RNS".equals(appCode)
                            || "RNSN".equals(appCode)
                            || "SINV".equals(appCode)
                            || "SINVN".equals(appCode)
                            || "SCRN".equals(appCode)
                            || "SCRNN".equals(appCode)
                            || "SCRNR".equals(appCode)
                            || "SCRNRN".equals(appCode)
                            || "SDRN".equals(appCode)
                            || "SDRNN".equals(appCode)) {
                        // PR and PRNN are matched again below to take supplier and currency from
                        // the line.
                        docType = PURCHASE;
                    } else if ("INVINR".equals(appCode)
                            || "INVINRN".equals(appCode)
                            || "INVIN".equals(appCode)
                            || "INVINN".equals(appCode)
                            || "INVOUT".equals(appCode)
                            || "INVOUTN".equals(appCode)
                            || "INVOUTR".equals(appCode)
                            || "INVOUTRN".equals(appCode)
                            || "INVOUTP".equals(appCode)
                            || "INVOUTPN".equals(appCode)
                            || "INVTRNR".equals(appCode)
                            || "INVTRNRN".equals(appCode)
                            || "INVTRNI".equals(appCode)
                            || "INVTRNIN".equals(appCode)
                            || "INVTRNP".equals(appCode)
                            || "INVTRNPN".equals(appCode)
                            || "INVTRN".equals(appCode)
                            || "INVTRNN".equals(appCode)) {
                        // Of these inventory codes only the N-suffixed ones get a price lookup
                        // later; the others fall through to zeroed prices.
                        docType = INVENTORY;
                    }
                    // Read for every document kind, even OTHERS where it is unused, so a bean
                    // without a lineType property throws here and keeps the new pluId but gets no
                    // prices.
                    lineType = (Character) PropertyUtils.getProperty(target, lineTypeFieldName);

                    // The sales lookup uses every cached header value: employee, customer, date,
                    // sale type, currency and rate, plus the line's type, item, attributes and
                    // quantities.
                    if (SALES.equals(docType)) {
                        uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                        uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                        stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                        SellingPriceBean sellingPriceBean = EpSalespbutl.getSellingPrice(
                                orgId,
                                locId,
                                empId,
                                custId,
                                docDate,
                                saletypeId,
                                currId,
                                currRate,
                                lineType + "",
                                stkId,
                                stkattr1,
                                stkattr2,
                                stkattr3,
                                stkattr4,
                                stkattr5,
                                uomQty,
                                uomRatio,
                                stkQty,
                                true);
                        // Set property if there is any "listPrice"
                        if (map.containsKey(listPriceFieldName)) {
                            // Each result is copied only if the bean has that property; a bean
                            // with netPrice but no minPrice gets netPrice and skips minPrice
                            // without error.
                            PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                        } // Set property if there is any "discChr"
                        if (map.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                        } // Set property if there is any "discNum"
                        if (map.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                        } // Set property if there is any "netPrice"
                        if (map.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                        } // Set property if there is any "minPrice"
                        if (map.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                        } // Set property if there is any "pbCode"
                        if (map.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                        } // Set property if there is any "pbPrice"
                        if (map.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                        } // Set property if there is any "pbRemark"
                        if (map.containsKey(pbRemarkFieldName)) {
                            // pbRemark is filled from the item remark of the lookup result; no
                            // other branch in this method writes pbRemark, so it keeps its
                            // previous value there.
                            PropertyUtils.setProperty(target, pbRemarkFieldName, sellingPriceBean.getPbItemRemark());
                        }
                    } else if (PURCHASE.equals(docType)) {
                        // For PR and PRNN the supplier and currency come from the line and replace
                        // the cached header fields, so later action calls on this instance see the
                        // line's values.
                        if ("PR".equals(appCode)
                                || "PRNN".equals(appCode)) {
                            // A null line value becomes the empty string, and that empty string is
                            // what the purchase lookup receives.
                            suppId = PropertyUtils.getProperty(target, suppIdFieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, suppIdFieldName).toString();
                            currId = PropertyUtils.getProperty(target, currIdFieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, currIdFieldName).toString();
                        }
                        uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                        uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                        stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                        // The purchase lookup takes supplier and currency but no rate, customer,
                        // employee or sale type.
                        PurchasePriceBean purchasePriceBean = EpPurpbutl.getPurchasePrice(
                                orgId,
                                locId,
                                suppId,
                                docDate,
                                currId,
                                lineType + "",
                                stkId,
                                stkattr1,
                                stkattr2,
                                stkattr3,
                                stkattr4,
                                stkattr5,
                                uomQty,
                                uomRatio,
                                stkQty,
                                true);
                        // Set property if there is any "listPrice"
                        if (map.containsKey(listPriceFieldName)) {
                            PropertyUtils.setProperty(target, listPriceFieldName, purchasePriceBean.getListPrice());
                        } // Set property if there is any "discChr"
                        if (map.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(target, discChrFieldName, purchasePriceBean.getDiscChr());
                        } // Set property if there is any "discNum"
                        if (map.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(target, discNumFieldName, purchasePriceBean.getDiscNum());
                        } // Set property if there is any "netPrice"
                        if (map.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(target, netPriceFieldName, purchasePriceBean.getNetPrice());
                        } // Set property if there is any "minPrice"
                        if (map.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(target, minPriceFieldName, purchasePriceBean.getMinPrice());
                        } // Set property if there is any "pbCode"
                        if (map.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(target, pbCodeFieldName, purchasePriceBean.getPbCode());
                        } // Set property if there is any "pbPrice"
                        if (map.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(target, pbPriceFieldName, purchasePriceBean.getPbPrice());
                        }
                    } else if (INVENTORY.equals(docType)) {
                        // Only these five in/out codes are priced here; each first gets an
                        // ApplicationHomeVariable carrying the current appCode as its home app
                        // code.
                        if ("INVINN".equals(appCode)
                                || "INVINRN".equals(appCode)
                                || "INVOUTN".equals(appCode)
                                || "INVOUTRN".equals(appCode)
                                || "INVOUTPN".equals(appCode)) {
                            // Built from applicationHome and given the home app code, so the
                            // CHGCUSTPRICE setting and the inventory sales lookup are read through
                            // it while applicationHome itself is not changed here.
                            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                            modifiedApplicationHomeVariable.setHomeAppCode(appCode);
                            // Chooses, for lines not priced by supplier, between the customer
                            // sales lookup and the inventory sales lookup; starting false means
                            // every unmet condition falls back to the inventory lookup.
                            boolean isGetSalePb = false;
                            // Only the outgoing N-suffixed codes with a non-empty cached custId
                            // may use customer pricing.
                            if (("INVOUTN".equals(appCode) || "INVOUTRN".equals(appCode) || "INVOUTPN".equals(appCode))
                                    && custId != null
                                    && custId.length() != 0) {
                                // A null CHGCUSTPRICE setting is treated as N, so only an explicit
                                // Y enables customer pricing.
                                String chgCustPriceAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "CHGCUSTPRICE");
                                chgCustPriceAppSetting = chgCustPriceAppSetting == null ? "N" : chgCustPriceAppSetting;
                                if ("Y".equals(chgCustPriceAppSetting)) {
                                    // The customer must also exist for this organisation; custId
                                    // and orgId are bound as query parameters, and a null result
                                    // keeps isGetSalePb false.
                                    Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{custId, orgId}));
                                    if (customer != null) {
                                        isGetSalePb = true;
                                    }
                                }
                            }
                            // Incoming codes with a non-empty cached suppId are priced as
                            // purchases; since isGetSalePb can only be true for outgoing codes,
                            // the two paths never compete for one line.
                            if (("INVINN".equals(appCode) || "INVINRN".equals(appCode))
                                    && suppId != null
                                    && suppId.length() != 0) {//use purchase price
                                // A null or empty currency becomes the organisation's home
                                // currency and is stored in the cached field, so a blank header
                                // currency stays defaulted for later lines too.
                                currId = (currId == null || currId.length() == 0) ? EpbCommonQueryUtility.getHomeCurrId(orgId) : currId;
                                uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                                uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                                stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                                // The same purchase lookup as purchase documents, with the
                                // possibly defaulted currency.
                                PurchasePriceBean purchasePriceBean = EpPurpbutl.getPurchasePrice(
                                        orgId,
                                        locId,
                                        suppId,
                                        docDate,
                                        currId,
                                        lineType + "",
                                        stkId,
                                        stkattr1,
                                        stkattr2,
                                        stkattr3,
                                        stkattr4,
                                        stkattr5,
                                        uomQty,
                                        uomRatio,
                                        stkQty,
                                        true);
                                // Set property if there is any "listPrice"
                                if (map.containsKey(listPriceFieldName)) {
                                    PropertyUtils.setProperty(target, listPriceFieldName, purchasePriceBean.getListPrice());
                                } // Set property if there is any "discChr"
                                if (map.containsKey(discChrFieldName)) {
                                    PropertyUtils.setProperty(target, discChrFieldName, purchasePriceBean.getDiscChr());
                                } // Set property if there is any "discNum"
                                if (map.containsKey(discNumFieldName)) {
                                    PropertyUtils.setProperty(target, discNumFieldName, purchasePriceBean.getDiscNum());
                                } // Set property if there is any "netPrice"
                                if (map.containsKey(netPriceFieldName)) {
                                    PropertyUtils.setProperty(target, netPriceFieldName, purchasePriceBean.getNetPrice());
                                } // Set property if there is any "minPrice"
                                if (map.containsKey(minPriceFieldName)) {
                                    PropertyUtils.setProperty(target, minPriceFieldName, purchasePriceBean.getMinPrice());
                                } // Set property if there is any "pbCode"
                                if (map.containsKey(pbCodeFieldName)) {
                                    PropertyUtils.setProperty(target, pbCodeFieldName, purchasePriceBean.getPbCode());
                                } // Set property if there is any "pbPrice"
                                if (map.containsKey(pbPriceFieldName)) {
                                    PropertyUtils.setProperty(target, pbPriceFieldName, purchasePriceBean.getPbPrice());
                                }
                            } else {
                                // Reached by outgoing lines and by incoming lines without a
                                // supplier.
                                if (isGetSalePb) {
                                    // Only a null currency is defaulted here, so an empty currId
                                    // reaches the lookup unchanged; a null rate becomes 1, and
                                    // both defaults are written to the cached fields.
                                    currId = currId == null ? EpbCommonQueryUtility.getHomeCurrId(orgId) : currId;
                                    currRate = currRate == null ? bigDecimalONE : currRate;
                                    uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                                    uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                                    stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                                    // Unlike the sales-documents branch, this call passes null for
                                    // employee and sale type.
                                    SellingPriceBean sellingPriceBean = EpSalespbutl.getSellingPrice(
                                            orgId,
                                            locId,
                                            null,
                                            custId,
                                            docDate,
                                            null,
                                            currId,
                                            currRate,
                                            lineType + "",
                                            stkId,
                                            stkattr1,
                                            stkattr2,
                                            stkattr3,
                                            stkattr4,
                                            stkattr5,
                                            uomQty,
                                            uomRatio,
                                            stkQty,
                                            true);
                                    // Set property if there is any "listPrice"
                                    if (map.containsKey(listPriceFieldName)) {
                                        PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                                    } // Set property if there is any "discChr"
                                    if (map.containsKey(discChrFieldName)) {
                                        PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                                    } // Set property if there is any "discNum"
                                    if (map.containsKey(discNumFieldName)) {
                                        PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                                    } // Set property if there is any "netPrice"
                                    if (map.containsKey(netPriceFieldName)) {
                                        PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                                    } // Set property if there is any "minPrice"
                                    if (map.containsKey(minPriceFieldName)) {
                                        PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                                    } // Set property if there is any "pbCode"
                                    if (map.containsKey(pbCodeFieldName)) {
                                        PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                                    } // Set property if there is any "pbPrice"
                                    if (map.containsKey(pbPriceFieldName)) {
                                        PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                                    }
                                } else {
                                    // Fallback when neither supplier nor customer pricing applies.
                                    uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                                    uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                                    stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                                    // Priced through the ApplicationHomeVariable, with null in the
                                    // position where the transfer branch passes refLocId.
                                    SellingPriceBean sellingPriceBean = EpInvSalespbutl.getSellingPrice(
                                            modifiedApplicationHomeVariable,
                                            docDate,
                                            null,
                                            lineType + "",
                                            stkId,
                                            stkattr1,
                                            stkattr2,
                                            stkattr3,
                                            stkattr4,
                                            stkattr5,
                                            uomQty,
                                            uomRatio,
                                            stkQty,
                                            true);
                                    // Set property if there is any "listPrice"
                                    if (map.containsKey(listPriceFieldName)) {
                                        PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                                    } // Set property if there is any "discChr"
                                    if (map.containsKey(discChrFieldName)) {
                                        PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                                    } // Set property if there is any "discNum"
                                    if (map.containsKey(discNumFieldName)) {
                                        PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                                    } // Set property if there is any "netPrice"
                                    if (map.containsKey(netPriceFieldName)) {
                                        PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                                    } // Set property if there is any "minPrice"
                                    if (map.containsKey(minPriceFieldName)) {
                                        PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                                    } // Set property if there is any "pbCode"
                                    if (map.containsKey(pbCodeFieldName)) {
                                        PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                                    } // Set property if there is any "pbPrice"
                                    if (map.containsKey(pbPriceFieldName)) {
                                        PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                                    }
                                }
                            }

                        } else if ("INVTRNRN".equals(appCode)
                                || "INVTRNIN".equals(appCode)
                                || "INVTRNPN".equals(appCode)
                                || "INVTRNN".equals(appCode)) {
                            // Transfer codes read the quantities first, then build their own
                            // ApplicationHomeVariable carrying the appCode.
                            uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                            uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                            stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                            modifiedApplicationHomeVariable.setHomeAppCode(appCode);
                            // This overload also takes storeId1 and storeId2; INVTRNN passes a
                            // null refLocId while the other three transfer codes pass the cached
                            // one.
                            SellingPriceBean sellingPriceBean = EpInvSalespbutl.getSellingPrice(
                                    modifiedApplicationHomeVariable,
                                    docDate,
                                    "INVTRNN".equals(appCode) ? null : refLocId,
                                    lineType + "",
                                    stkId,
                                    stkattr1,
                                    stkattr2,
                                    stkattr3,
                                    stkattr4,
                                    stkattr5,
                                    uomQty,
                                    uomRatio,
                                    stkQty,
                                    storeId1,
                                    storeId2,
                                    true);
                            // Set property if there is any "listPrice"
                            if (map.containsKey(listPriceFieldName)) {
                                PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                            } // Set property if there is any "discChr"
                            if (map.containsKey(discChrFieldName)) {
                                PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                            } // Set property if there is any "discNum"
                            if (map.containsKey(discNumFieldName)) {
                                PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                            } // Set property if there is any "netPrice"
                            if (map.containsKey(netPriceFieldName)) {
                                PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                            } // Set property if there is any "minPrice"
                            if (map.containsKey(minPriceFieldName)) {
                                PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                            } // Set property if there is any "pbCode"
                            if (map.containsKey(pbCodeFieldName)) {
                                PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                            } // Set property if there is any "pbPrice"
                            if (map.containsKey(pbPriceFieldName)) {
                                PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                            }
                        } else {
                            // Set property if there is any "listPrice"
                            if (map.containsKey(listPriceFieldName)) {
                                // Inventory codes without a lookup get zero prices, the default
                                // discount character and number, and a null pbCode, overwriting
                                // whatever the line held.
                                PropertyUtils.setProperty(target, listPriceFieldName, bigDecimalZERO);
                            } // Set property if there is any "discChr"
                            if (map.containsKey(discChrFieldName)) {
                                PropertyUtils.setProperty(target, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                            } // Set property if there is any "discNum"
                            if (map.containsKey(discNumFieldName)) {
                                PropertyUtils.setProperty(target, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                            } // Set property if there is any "netPrice"
                            if (map.containsKey(netPriceFieldName)) {
                                PropertyUtils.setProperty(target, netPriceFieldName, bigDecimalZERO);
                            } // Set property if there is any "minPrice"
                            if (map.containsKey(minPriceFieldName)) {
                                PropertyUtils.setProperty(target, minPriceFieldName, bigDecimalZERO);
                            } // Set property if there is any "pbCode"
                            if (map.containsKey(pbCodeFieldName)) {
                                PropertyUtils.setProperty(target, pbCodeFieldName, null);
                            } // Set property if there is any "pbPrice"
                            if (map.containsKey(pbPriceFieldName)) {
                                PropertyUtils.setProperty(target, pbPriceFieldName, bigDecimalZERO);
                            }
                        }
                    } else {    // Other cases
                        // Set property if there is any "listPrice"
                        if (map.containsKey(listPriceFieldName)) {
                            // OTHERS documents are reset with the same values as unpriced
                            // inventory codes.
                            PropertyUtils.setProperty(target, listPriceFieldName, bigDecimalZERO);
                        } // Set property if there is any "discChr"
                        if (map.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(target, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                        } // Set property if there is any "discNum"
                        if (map.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(target, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                        } // Set property if there is any "netPrice"
                        if (map.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(target, netPriceFieldName, bigDecimalZERO);
                        } // Set property if there is any "minPrice"
                        if (map.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(target, minPriceFieldName, bigDecimalZERO);
                        } // Set property if there is any "pbCode"
                        if (map.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(target, pbCodeFieldName, null);
                        } // Set property if there is any "pbPrice"
                        if (map.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(target, pbPriceFieldName, bigDecimalZERO);
                        }
                    }
                    // Looked up for every document kind once PLUPRICE is Y, independent of the
                    // branch taken above.
                    if (map.containsKey(retailNetPriceFieldName)) {
                        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                        // Uses the just-computed pluId and a fixed quantity of one, with an
                        // ApplicationHomeVariable that has no home app code set here.
                        SellingPriceBean sellingPriceBean = EpbCommonQueryUtility.getStkRetailSelliingPrice(applicationHomeVariable, null, null, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, BigDecimal.ONE, docDate);
                        // A null result from the retail lookup writes zero rather than null.
                        PropertyUtils.setProperty(target, retailNetPriceFieldName, sellingPriceBean == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
                    }
                }
            }
        } catch (Throwable ex) {
            // Reflection and lookup failures all end here; the exception is logged but not
            // rethrown, so the caller cannot tell the line was left partly updated.
            LOG.error("error in action", ex);

        }
    }

    /**
     * No resources are held, so nothing is released; the cached header fields keep their values
     * until the next initialize.
     */
    @Override
    public void cleanup() {
    }
}
