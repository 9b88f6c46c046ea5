/*
 * Fills in unit-of-measure and pricing fields on a document line bean whose uom has changed.
 * initialize first copies the document header values from the value contexts into instance fields.
 * action then reads the line bean by reflection and looks up the stock item's unit in UOM_VIEW. It
 * writes the unit ratio and stock quantity, then picks a price source from the application code:
 * selling price, purchase price, customer or table price for some inventory codes, or zero
 * defaults. Each write is skipped when the bean lacks that property, and exceptions are logged,
 * not thrown.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.beans.UomView;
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
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps the header values as mutable instance state, so initialize must run before action. action
 * calls getAppCode on the applicationHome that initialize stored. If it is missing, that call
 * throws after uomRatio and stkQty have already been written, and the error ends in the log.
 */
class UomAutomatorForDocument implements Automator {

    /**
     * Used only by the catch block in action, which logs each failure instead of rethrowing it.
     */
    private static final Log LOG = LogFactory.getLog(UomAutomatorForDocument.class);
    //Constant
    private final String lineTypeFieldName = "lineType";
    /**
     * These are property names used with PropertyUtils on the line bean. Only writes are guarded
     * by the describe map. The unguarded reads (uom, uomId, stkId, uomQty, stkattr1 to stkattr5,
     * and lineType when uomRatio exists) throw NoSuchMethodException when the bean lacks that
     * property, and action then stops in its catch block.
     */
    private final String uomFieldName = "uom";
    private final String uomIdFieldName = "uomId";
    private final String uomQtyFieldName = "uomQty";
    private final String uomRatioFieldName = "uomRatio";
    private final String stkIdFieldName = "stkId";
    private final String stkQtyFieldName = "stkQty";
    private final String stkattr1FieldName = "stkattr1";
    private final String stkattr2FieldName = "stkattr2";
    private final String stkattr3FieldName = "stkattr3";
    private final String stkattr4FieldName = "stkattr4";
    private final String stkattr5FieldName = "stkattr5";
    private final String listPriceFieldName = "listPrice";
    private final String discChrFieldName = "discChr";
    private final String discNumFieldName = "discNum";
    private final String netPriceFieldName = "netPrice";
    private final String minPriceFieldName = "minPrice";
    private final String pbCodeFieldName = "pbCode";
    private final String pbPriceFieldName = "pbPrice";
    private final String pbRemarkFieldName = "pbRemark";
    /**
     * custId through saletypeId name the header values that initialize looks up in the value
     * contexts; suppId and currId are also read from the line bean for PR and PRNN.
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
     * The empty string replaces null attribute values. Application settings are compared with the
     * exact value Y, so any other value, null included, counts as off.
     */
    private static final String stringEMPTY = "";
    private static final String stringY = "Y";
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;

    /**
     * These are the document categories that action derives from the application code; OTHERS
     * covers every code not listed and gets the zero price defaults.
     */
    private static final String SALES = "SALES";
    private static final String PURCHASE = "PURCHASE";
    private static final String INVENTORY = "INVENTORY";
    private static final String OTHERS = "OTHERS";

    //Instance variable
    private ApplicationHome applicationHome;
    /**
     * This header state is copied by initialize. action overwrites suppId and currId for PR and
     * PRNN lines, and may default currId and currRate for some inventory codes. Those new values
     * stay in the fields for later action calls until initialize runs again.
     */
    private String custId;
    private String suppId;
    private String storeId1;
    private String storeId2; 
    private String refLocId; 
    private String currId;
    private BigDecimal currRate;
    private Date docDate;
    private String empId;
    private String saletypeId;

    /**
     * Reports uom as the field whose change triggers this automator.
     */
    public String getSourceFieldName() {
        return uomFieldName;
    }

    /**
     * Lists the fields action may write; stkQty and the price fields are written only when the
     * line has a complete unit found in UOM_VIEW and the bean exposes them.
     */
    public String[] getTargetFieldNames() {
        return new String[]{uomIdFieldName, uomRatioFieldName, stkQtyFieldName,
                    stkIdFieldName, uomIdFieldName, uomFieldName, listPriceFieldName,
                    discChrFieldName, discNumFieldName, netPriceFieldName, minPriceFieldName,
                    pbCodeFieldName, pbPriceFieldName, pbRemarkFieldName};
    }

    /*
     * Reads the document header values from the value contexts.
     */
    public void initialize(ValueContext[] valueContexts) {
        // The casts fix the expected types: the id values must be Strings, currRate a BigDecimal
        // and docDate a Date. A value of another type makes initialize throw ClassCastException,
        // which it does not catch.
        this.applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        custId = (String) ValueContextUtility.findValue(valueContexts, custIdFieldName);
        suppId = (String) ValueContextUtility.findValue(valueContexts, suppIdFieldName);
        storeId1 = (String) ValueContextUtility.findValue(valueContexts, storeId1FieldName);
        storeId2 = (String) ValueContextUtility.findValue(valueContexts, storeId2FieldName);
        refLocId = (String) ValueContextUtility.findValue(valueContexts, refLocIdFieldName);
        currId = (String) ValueContextUtility.findValue(valueContexts, currIdFieldName);
        currRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, currRateFieldName);
        docDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);
        empId = (String) ValueContextUtility.findValue(valueContexts, empIdFieldName);
        saletypeId = (String) ValueContextUtility.findValue(valueContexts, saletypeIdFieldName);
    }

    /**
     * Does the whole line update in one pass: read properties, resolve the unit, write uomRatio
     * and stkQty, classify the document, then fetch and write prices. Because of this order, a
     * failure during pricing leaves the ratio and stock quantity already written while the price
     * fields keep their old values.
     */
    public void action(Object eventBean, ValueContext[] valueContexts) {

        try {

            // The describe map is used only for its keys, to test which properties the bean
            // exposes before each optional write.
            Map<String, Object> beanPropertyMap = PropertyUtils.describe(eventBean);


            String uom = (String) PropertyUtils.getProperty(eventBean, uomFieldName);
            String uomId =  (String) PropertyUtils.getProperty(eventBean, uomIdFieldName);
            String stkId = (String) PropertyUtils.getProperty(eventBean, stkIdFieldName);

            //Get others field value from bean
            String lineType;
            // The presence test uses the uomRatio key, not lineType, and beans without uomRatio
            // get line type S. Appending the empty string turns the value into a String, so a null
            // lineType becomes the text null.
            if (beanPropertyMap.containsKey(uomRatioFieldName)) {
                lineType = PropertyUtils.getProperty(eventBean, lineTypeFieldName) + stringEMPTY;
            } else {
                lineType = "S";
            }


            // Each attribute is read twice, once for the null test and once for its text, and null
            // becomes the empty string. These reads come before the early exit below, so a bean
            // lacking any stkattr property stops action before the ratio is even reset.
            String stkattr1 = PropertyUtils.getProperty(eventBean, stkattr1FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(eventBean, stkattr1FieldName).toString();
            String stkattr2 = PropertyUtils.getProperty(eventBean, stkattr2FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(eventBean, stkattr2FieldName).toString();
            String stkattr3 = PropertyUtils.getProperty(eventBean, stkattr3FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(eventBean, stkattr3FieldName).toString();
            String stkattr4 = PropertyUtils.getProperty(eventBean, stkattr4FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(eventBean, stkattr4FieldName).toString();
            String stkattr5 = PropertyUtils.getProperty(eventBean, stkattr5FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(eventBean, stkattr5FieldName).toString();

            // A line without a complete unit key (uom, uomId or stkId null or empty) gets ratio 1
            // and no stock quantity or price update.
            if (uom == null || uom.length() == 0 || uomId == null || uomId.length() == 0 || stkId == null || stkId.length() == 0) {
                //set uom ratio to 1 in bean
                if (beanPropertyMap.containsKey(uomRatioFieldName)) {
                    PropertyUtils.setProperty(eventBean, uomRatioFieldName, bigDecimalONE);
                }
                return;
            }

            //Get UomView Bean
            UomView uomVb = EpbApplicationUtility.getSingleEntityBeanResult(
                    UomView.class,
                    "SELECT * FROM UOM_VIEW WHERE STK_ID = ? AND UOM = ? AND UOM_ID = ?",
                    Arrays.asList(new Object[]{stkId, uom, uomId}));
            // A missing UOM_VIEW row is treated like an incomplete key: ratio 1, and nothing else
            // changes.
            if (uomVb == null) {
                if (beanPropertyMap.containsKey(uomRatioFieldName)) {
                    PropertyUtils.setProperty(eventBean, uomRatioFieldName, bigDecimalONE);
                }
                return;
            }

            //Automate
            //Set uom ratio to bean.
            if (beanPropertyMap.containsKey(uomRatioFieldName)) {
                // Only a BigInteger ratio is used; any other value, null included, gives 1. For a
                // ratio of 12, the bean's uomRatio becomes BigDecimal 12.
                PropertyUtils.setProperty(eventBean, uomRatioFieldName, uomVb.getUomRatio() instanceof BigInteger ? new BigDecimal(uomVb.getUomRatio()) : bigDecimalONE);
            }
            
            // uomQty is read without a presence test and may be null; it is passed as is to the
            // stock quantity and price calls.
            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(eventBean, uomQtyFieldName);

            // Recomputed with the same rule as the bean write above, so the value used for pricing
            // matches what the bean now holds.
            BigDecimal uomRatio =  uomVb.getUomRatio() instanceof BigInteger ? new BigDecimal(uomVb.getUomRatio()) : bigDecimalONE;

            // The stock quantity comes from Calculator, which also receives stkId; its result is
            // written to the bean and passed to every price call below.
            BigDecimal stkQty = Calculator.getStkQty(uomQty, uomRatio, stkId);

            //Set stk qty.
            if (beanPropertyMap.containsKey(stkQtyFieldName)) {
                PropertyUtils.setProperty(eventBean, stkQtyFieldName, stkQty);
            }

            //Based on doc type, do different calculation
            String docType;
            // The application code alone selects the branch. The lists match exact codes, so a new
            // code gets only the zero price defaults until it is added to one of them.
            String appCode = applicationHome.getAppCode();
            if ("QUOT".equals(appCode) || "QUOTN".equals(appCode) || "SO".equals(appCode) ||
                "SON".equals(appCode) || "DP".equals(appCode) || "DPN".equals(appCode) ||
                "DN".equals(appCode) || "DNN".equals(appCode) || "RNCR".equals(appCode) ||
                "RNCRN".equals(appCode) || "RNC".equals(appCode) || "RNCN".equals(appCode) ||
                "INV".equals(appCode) || "INVN".equals(appCode) || "SAMPLER".equals(appCode) ||
                "SAMPLERN".equals(appCode) || "SAMPLEI".equals(appCode) || "SAMPLEIN".equals(appCode) ||
                "SAMPLETR".equals(appCode) || "SAMPLETRN".equals(appCode) || "SAMPLET".equals(appCode) ||
                "SAMPLETN".equals(appCode) || "CINV".equals(appCode) || "CINVN".equals(appCode) ||
                "CRN".equals(appCode) || "CRNN".equals(appCode) || "CRNR".equals(appCode) ||
                "CRNRN".equals(appCode) || "DRN".equals(appCode) || "DRNN".equals(appCode)) {

                docType = SALES;
            } else if ("PR".equals(appCode) || "PRNN".equals(appCode) || "RFQ".equals(appCode) ||
                "RFQN".equals(appCode) || "PO".equals(appCode) || "PON".equals(appCode) ||
                "SP".equals(appCode) || "SPN".equals(appCode) || "GR".equals(appCode) ||
                "GRN".equals(appCode) || "RNSR".equals(appCode) || "RNSRN".equals(appCode) ||
                "RNS".equals(appCode) || "RNSN".equals(appCode) || "SINV".equals(appCode) ||
                "SINVN".equals(appCode) || "SCRN".equals(appCode) || "SCRNN".equals(appCode) ||
                "SCRNR".equals(appCode) || "SCRNRN".equals(appCode) || "SDRN".equals(appCode) ||
                "SDRNN".equals(appCode)) {

                docType = PURCHASE;
            } else if ("INVINR".equals(appCode) || "INVINRN".equals(appCode) || "INVIN".equals(appCode) ||
                "INVINN".equals(appCode) || "INVOUT".equals(appCode) || "INVOUTN".equals(appCode) ||
                "INVOUTR".equals(appCode) || "INVOUTRN".equals(appCode) || "INVOUTP".equals(appCode) ||
                "INVOUTPN".equals(appCode) || "INVTRNR".equals(appCode) || "INVTRNRN".equals(appCode) ||
                "INVTRNI".equals(appCode) || "INVTRNIN".equals(appCode) || "INVTRNP".equals(appCode) ||
                "INVTRNPN".equals(appCode) || "INVTRN".equals(appCode) || "INVTRNN".equals(appCode)) {
                
                docType = INVENTORY;
            } else {
                docType = OTHERS;
            }
            
            //Common get price
            String pluPriceAppSetting = BusinessUtility.getAppSetting(applicationHome, "PLUPRICE");

            if (SALES.equals(docType)) {
                SellingPriceBean spb;

                // Any value other than Y, null included, takes the call without attributes. Sales
                // pricing uses the header employee, customer, date, sale type, currency and rate.
                if (pluPriceAppSetting == null || !stringY.equals(pluPriceAppSetting)) {
                    //pblist
                    spb = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), empId, custId, docDate, saletypeId, currId, currRate, lineType, stkId, uomQty, uomRatio, stkQty, true);
                } else {
                    //plupb
                    spb = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), empId, custId, docDate, saletypeId, currId, currRate, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true);
                }

                //Set price related field's value
                if (beanPropertyMap.containsKey(listPriceFieldName)) {
                    PropertyUtils.setProperty(eventBean, listPriceFieldName, spb.getListPrice());
                }
                if (beanPropertyMap.containsKey(discChrFieldName)) {
                    PropertyUtils.setProperty(eventBean, discChrFieldName, spb.getDiscChr());
                }
                if (beanPropertyMap.containsKey(discNumFieldName)) {
                    PropertyUtils.setProperty(eventBean, discNumFieldName, spb.getDiscNum());
                }
                if (beanPropertyMap.containsKey(netPriceFieldName)) {
                    PropertyUtils.setProperty(eventBean, netPriceFieldName, spb.getNetPrice());
                }
                if (beanPropertyMap.containsKey(minPriceFieldName)) {
                    PropertyUtils.setProperty(eventBean, minPriceFieldName, spb.getMinPrice());
                }
                if (beanPropertyMap.containsKey(pbCodeFieldName)) {
                    PropertyUtils.setProperty(eventBean, pbCodeFieldName, spb.getPbCode());
                }
                if (beanPropertyMap.containsKey(pbPriceFieldName)) {
                    PropertyUtils.setProperty(eventBean, pbPriceFieldName, spb.getPbPrice());
                }
                if (beanPropertyMap.containsKey(pbRemarkFieldName)) {
                    // pbRemark is filled only in this sales branch; the purchase, supplier,
                    // customer and table price paths leave it unchanged.
                    PropertyUtils.setProperty(eventBean, pbRemarkFieldName, spb.getPbItemRemark());
                }
            } else if (PURCHASE.equals(docType)) {

                PurchasePriceBean ppb;

                // PR and PRNN lines carry their own supplier and currency, which replace the
                // header values in the instance fields, with null becoming the empty string. The
                // replacement persists for later lines handled by this instance.
                if (("PR".equals(appCode) || "PRNN".equals(appCode))) {
                    suppId = PropertyUtils.getProperty(eventBean, suppIdFieldName) == null ? stringEMPTY : PropertyUtils.getProperty(eventBean, suppIdFieldName).toString();
                    currId = PropertyUtils.getProperty(eventBean, currIdFieldName) == null ? stringEMPTY : PropertyUtils.getProperty(eventBean, currIdFieldName).toString();
                } 
                // Unlike the sales call, the purchase call takes no employee, customer, sale type
                // or rate; only the supplier, date and currency come from the header.
                if (stringY.equals(pluPriceAppSetting)) {
                    ppb = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true);
                } else {
                    ppb = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType, stkId, uomQty, uomRatio, stkQty, true);
                }

                //Set price related field's value
                if (beanPropertyMap.containsKey(listPriceFieldName)) {
                    PropertyUtils.setProperty(eventBean, listPriceFieldName, ppb.getListPrice());
                }
                if (beanPropertyMap.containsKey(discChrFieldName)) {
                    PropertyUtils.setProperty(eventBean, discChrFieldName, ppb.getDiscChr());
                }
                if (beanPropertyMap.containsKey(discNumFieldName)) {
                    PropertyUtils.setProperty(eventBean, discNumFieldName, ppb.getDiscNum());
                }
                if (beanPropertyMap.containsKey(netPriceFieldName)) {
                    PropertyUtils.setProperty(eventBean, netPriceFieldName, ppb.getNetPrice());
                }
                if (beanPropertyMap.containsKey(minPriceFieldName)) {
                    PropertyUtils.setProperty(eventBean, minPriceFieldName, ppb.getMinPrice());
                }
                if (beanPropertyMap.containsKey(pbCodeFieldName)) {
                    PropertyUtils.setProperty(eventBean, pbCodeFieldName, ppb.getPbCode());
                }
                if (beanPropertyMap.containsKey(pbPriceFieldName)) {
                    PropertyUtils.setProperty(eventBean, pbPriceFieldName, ppb.getPbPrice());
                }

            } else if (INVENTORY.equals(docType)) {

                //use table price or pb price(customer)
                SellingPriceBean spb;
                // ahv is assigned only in the two coded inventory groups below; the supplier path
                // does not read it.
                ApplicationHomeVariable ahv;

                // Only these five in and out codes choose among customer, supplier and table
                // price. Other inventory codes get the zero defaults unless they are one of the
                // four transfer codes further down.
                if ("INVINN".equals(appCode) || "INVINRN".equals(appCode) || "INVOUTN".equals(appCode) ||
                    "INVOUTRN".equals(appCode) || "INVOUTPN".equals(appCode)) {

                    // This copy of the home, carrying the document's own app code, is what the
                    // CHGCUSTPRICE lookup and the table price calls receive.
                    ahv = new ApplicationHomeVariable(applicationHome);
                    ahv.setHomeAppCode(appCode);

                    boolean isGetPb = false;

                    // Customer pricing here needs an out code, a non-empty header customer,
                    // CHGCUSTPRICE equal to Y, and a CUSTOMER row for that id in the home
                    // organization. For example, INVOUTN with the customer found and the setting Y
                    // takes the sales price call. With the setting N it takes table price.
                    if (("INVOUTN".equals(appCode)|| "INVOUTRN".equals(appCode) ||
                        "INVOUTPN".equals(appCode)) && custId!=null && custId.length() != 0) {

                        String chgCustPriceAppSetting = EpbCommonQueryUtility.getAppSetting(ahv, "CHGCUSTPRICE");
                        // A missing setting is treated as N, so customer pricing stays off unless
                        // the setting is explicitly Y.
                        chgCustPriceAppSetting = (chgCustPriceAppSetting == null ? "N" : chgCustPriceAppSetting);

                        if (stringY.equals(chgCustPriceAppSetting)) {

                            Customer cusVb = EpbApplicationUtility.getSingleEntityBeanResult(
                                    Customer.class,
                                    "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?",
                                    Arrays.asList(new Object[]{custId, applicationHome.getOrgId()}));

                            if (cusVb != null) {
                                isGetPb = true;
                            }
                        }

                    }


                    // Only an in code with a non-empty supplier takes purchase pricing; every out
                    // code, and an in code without a supplier, goes to customer or table price.
                    // INVINN with an empty supplier therefore gets table price, since isGetPb
                    // stays false for in codes.
                    if (!(("INVINN".equals(appCode) || "INVINRN".equals(appCode)) &&
                        suppId!=null && suppId.length() != 0)) {

                        //if using customer, use the sales price function
                        if (isGetPb) {
                            //OUT and using cust ===> PB from sales price
                            currId = currId == null ? EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId()) : currId;
                            // A missing currency defaults to the organization's home currency and
                            // a missing rate to 1, and both are written back to the instance
                            // fields. The sales call below passes null for empId and saletypeId.
                            currRate = currRate == null ? bigDecimalONE : currRate;

                            if (stringY.equals(pluPriceAppSetting)) {
                                spb = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(),
                                        null, custId, docDate, null, currId, currRate, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true);
                            } else {
                                spb = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(),
                                        null, custId, docDate, null, currId, currRate, lineType, stkId, uomQty, uomRatio, stkQty, true);
                            }
                            //set pb price to bean
                            if (beanPropertyMap.containsKey(listPriceFieldName)) {
                                PropertyUtils.setProperty(eventBean, listPriceFieldName, spb.getListPrice());
                            }
                            if (beanPropertyMap.containsKey(discChrFieldName)) {
                                PropertyUtils.setProperty(eventBean, discChrFieldName, spb.getDiscChr());
                            }
                            if (beanPropertyMap.containsKey(discNumFieldName)) {
                                PropertyUtils.setProperty(eventBean, discNumFieldName, spb.getDiscNum());
                            }
                            if (beanPropertyMap.containsKey(netPriceFieldName)) {
                                PropertyUtils.setProperty(eventBean, netPriceFieldName, spb.getNetPrice());
                            }
                            if (beanPropertyMap.containsKey(minPriceFieldName)) {
                                PropertyUtils.setProperty(eventBean, minPriceFieldName, spb.getMinPrice());
                            }
                            if (beanPropertyMap.containsKey(pbCodeFieldName)) {
                                PropertyUtils.setProperty(eventBean, pbCodeFieldName, spb.getPbCode());
                            }
                            if (beanPropertyMap.containsKey(pbPriceFieldName)) {
                                PropertyUtils.setProperty(eventBean, pbPriceFieldName, spb.getPbPrice());
                            }
                        } else {
                            //set table price to bean

                            if (stringY.equals(pluPriceAppSetting)) {
                                // Table price here gets the document-specific home and null for
                                // the reference location, and takes no store ids, unlike the
                                // transfer codes below.
                                spb = EpInvSalespbutl.getSellingPrice(ahv, docDate, null, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true);
                            } else {
                                spb = EpInvSalespbutl.getSellingPrice(ahv, docDate, null, lineType, stkId, uomQty, uomRatio, stkQty, true);
                            }
                                    
                            if (beanPropertyMap.containsKey(listPriceFieldName)) {
                                PropertyUtils.setProperty(eventBean, listPriceFieldName, spb.getListPrice());
                            }
                            if (beanPropertyMap.containsKey(discChrFieldName)) {
                                PropertyUtils.setProperty(eventBean, discChrFieldName, spb.getDiscChr());
                            }
                            if (beanPropertyMap.containsKey(discNumFieldName)) {
                                PropertyUtils.setProperty(eventBean, discNumFieldName, spb.getDiscNum());
                            }
                            if (beanPropertyMap.containsKey(netPriceFieldName)) {
                                PropertyUtils.setProperty(eventBean, netPriceFieldName, spb.getNetPrice());
                            }
                            if (beanPropertyMap.containsKey(minPriceFieldName)) {
                                PropertyUtils.setProperty(eventBean, minPriceFieldName, spb.getMinPrice());
                            }
                            if (beanPropertyMap.containsKey(pbCodeFieldName)) {
                                PropertyUtils.setProperty(eventBean, pbCodeFieldName, spb.getPbCode());
                            }
                            if (beanPropertyMap.containsKey(pbPriceFieldName)) {
                                PropertyUtils.setProperty(eventBean, pbPriceFieldName, spb.getPbPrice());
                            }
                        }

                    } else {
                        //in and using supplier ===> PB from purchase price

                        currId = currId == null || currId.length() == 0 ? EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId()) : currId;

                        // An empty currency also falls back to home currency here, while the
                        // customer path above defaults only a null one. The purchase call needs no
                        // rate.
                        PurchasePriceBean ppb = null;

                        if (stringY.equals(pluPriceAppSetting)) {
                            ppb = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true);
                        } else {
                            ppb = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType, stkId, uomQty, uomRatio, stkQty, true);
                        }

                        if (beanPropertyMap.containsKey(listPriceFieldName)) {
                            PropertyUtils.setProperty(eventBean, listPriceFieldName, ppb.getListPrice());
                        }
                        if (beanPropertyMap.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(eventBean, discChrFieldName, ppb.getDiscChr());
                        }
                        if (beanPropertyMap.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(eventBean, discNumFieldName, ppb.getDiscNum());
                        }
                        if (beanPropertyMap.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(eventBean, netPriceFieldName, ppb.getNetPrice());
                        }
                        if (beanPropertyMap.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(eventBean, minPriceFieldName, ppb.getMinPrice());
                        }
                        if (beanPropertyMap.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(eventBean, pbCodeFieldName, ppb.getPbCode());
                        }
                        if (beanPropertyMap.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(eventBean, pbPriceFieldName, ppb.getPbPrice());
                        }
                    }
                } else if ("INVTRNRN".equals(appCode) || "INVTRNIN".equals(appCode) || "INVTRNPN".equals(appCode) || "INVTRNN".equals(appCode)) {

                    //about customer price
                    ahv = new ApplicationHomeVariable(applicationHome);
                    ahv.setHomeAppCode(appCode);

                    // Transfer codes default currency and rate before knowing which price source
                    // applies, so the instance fields change even when table price is used.
                    currId = currId == null ? EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId()) : currId;
                    currRate = currRate == null ? bigDecimalONE : currRate;

                    boolean isGetPb = false;

                    // Transfer codes need only a non-empty customer that exists in the
                    // organization; the CHGCUSTPRICE setting is not consulted here.
                    if (custId != null && custId.length() != 0) {

                        Customer cusVb = EpbApplicationUtility.getSingleEntityBeanResult(
                                Customer.class,
                                "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?",
                                Arrays.asList(new Object[]{custId, applicationHome.getOrgId()}));

                        if (cusVb != null) {
                            isGetPb = true;
                        }
                    }

                    // Both sources yield a SellingPriceBean, so the one set of writes after this
                    // choice serves either.
                    if (isGetPb) {
                        //Use sales price util
                        if (stringY.equals(pluPriceAppSetting)) {
                            spb = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(),
                                    null, custId, docDate, null, currId, currRate, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true);
                        } else {
                            spb = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(),
                                    null, custId, docDate, null, currId, currRate, lineType, stkId, uomQty, uomRatio, stkQty, true);
                        }
                    } else {
                        if (stringY.equals(pluPriceAppSetting)) {
                            // Table price for transfers also passes both header store ids and the
                            // reference location, except INVTRNN, which passes null for the
                            // location.
                            spb = EpInvSalespbutl.getSellingPrice(ahv, docDate, !"INVTRNN".equals(appCode) ? refLocId : null, lineType, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5,
                                    uomQty, uomRatio, stkQty, storeId1, storeId2, true);
                        } else {
                            spb = EpInvSalespbutl.getSellingPrice(ahv, docDate, !"INVTRNN".equals(appCode) ? refLocId : null, lineType, stkId,
                                    uomQty, uomRatio, stkQty, storeId1, storeId2, true);
                        }
                    }
                    //set pb price to bean
                    if (beanPropertyMap.containsKey(listPriceFieldName)) {
                        PropertyUtils.setProperty(eventBean, listPriceFieldName, spb.getListPrice());
                    }
                    if (beanPropertyMap.containsKey(discChrFieldName)) {
                        PropertyUtils.setProperty(eventBean, discChrFieldName, spb.getDiscChr());
                    }
                    if (beanPropertyMap.containsKey(discNumFieldName)) {
                        PropertyUtils.setProperty(eventBean, discNumFieldName, spb.getDiscNum());
                    }
                    if (beanPropertyMap.containsKey(netPriceFieldName)) {
                        PropertyUtils.setProperty(eventBean, netPriceFieldName, spb.getNetPrice());
                    }
                    if (beanPropertyMap.containsKey(minPriceFieldName)) {
                        PropertyUtils.setProperty(eventBean, minPriceFieldName, spb.getMinPrice());
                    }
                    if (beanPropertyMap.containsKey(pbCodeFieldName)) {
                        PropertyUtils.setProperty(eventBean, pbCodeFieldName, spb.getPbCode());
                    }
                    if (beanPropertyMap.containsKey(pbPriceFieldName)) {
                        PropertyUtils.setProperty(eventBean, pbPriceFieldName, spb.getPbPrice());
                    }

                } else {
                    //leave it to user input; default 0
                    if (beanPropertyMap.containsKey(listPriceFieldName)) {
                        PropertyUtils.setProperty(eventBean, listPriceFieldName, bigDecimalZERO);
                    }
                    if (beanPropertyMap.containsKey(discChrFieldName)) {
                        // The discount character and number come from system defaults rather than
                        // zero, and pbCode is cleared to null.
                        PropertyUtils.setProperty(eventBean, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                    }
                    if (beanPropertyMap.containsKey(discNumFieldName)) {
                        PropertyUtils.setProperty(eventBean, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                    }
                    if (beanPropertyMap.containsKey(netPriceFieldName)) {
                        PropertyUtils.setProperty(eventBean, netPriceFieldName, bigDecimalZERO);
                    }
                    if (beanPropertyMap.containsKey(minPriceFieldName)) {
                        PropertyUtils.setProperty(eventBean, minPriceFieldName, bigDecimalZERO);
                    }
                    if (beanPropertyMap.containsKey(pbCodeFieldName)) {
                        PropertyUtils.setProperty(eventBean, pbCodeFieldName, null);
                    }
                    if (beanPropertyMap.containsKey(pbPriceFieldName)) {
                        PropertyUtils.setProperty(eventBean, pbPriceFieldName, bigDecimalZERO);
                    }
                }
            } else {
                //leave it to user input; default 0
                if (beanPropertyMap.containsKey(listPriceFieldName)) {
                    PropertyUtils.setProperty(eventBean, listPriceFieldName, bigDecimalZERO);
                }
                if (beanPropertyMap.containsKey(discChrFieldName)) {
                    // These are the same defaults as for the unpriced inventory codes: zero
                    // prices, system default discount, and a null pbCode.
                    PropertyUtils.setProperty(eventBean, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                }
                if (beanPropertyMap.containsKey(discNumFieldName)) {
                    PropertyUtils.setProperty(eventBean, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                }
                if (beanPropertyMap.containsKey(netPriceFieldName)) {
                    PropertyUtils.setProperty(eventBean, netPriceFieldName, bigDecimalZERO);
                }
                if (beanPropertyMap.containsKey(minPriceFieldName)) {
                    PropertyUtils.setProperty(eventBean, minPriceFieldName, bigDecimalZERO);
                }
                if (beanPropertyMap.containsKey(pbCodeFieldName)) {
                    PropertyUtils.setProperty(eventBean, pbCodeFieldName, null);
                }
                if (beanPropertyMap.containsKey(pbPriceFieldName)) {
                    PropertyUtils.setProperty(eventBean, pbPriceFieldName, bigDecimalZERO);
                }
            }
        } catch (Exception ex) {
            // Any failure, whether a missing property, a failed lookup or a null price result, is
            // logged with its stack trace. The exception is not propagated, so callers cannot tell
            // the line was left partly updated.
            LOG.error("error in action", ex);
        }
    }

    /**
     * Nothing is released here; the instance header fields keep their last values.
     */
    public void cleanup() {
    }
}
