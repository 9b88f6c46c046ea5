/*
 * Fills quantity and price properties on a document line bean from its stock quantity, as an
 * Automator whose source property is "stkQty". initialize must run first: it caches the
 * ApplicationHome and header values (customer, supplier, stores, reference location, currency and
 * rate, date, employee, sale type) from the value contexts into fields. action then reads the line
 * through commons-beanutils PropertyUtils and derives the UOM ratio and purchase quantities. When
 * the QTYPRICE setting is "Y", it also sorts the application code into a sales, purchase,
 * inventory or other group and copies a price bean from the matching utility onto whichever target
 * properties exist. Some branches overwrite the cached currency, rate and supplier fields, and
 * those values carry into later action calls until initialize runs again.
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
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Instances keep per-document state in fields, so the values action uses are those from the last
 * initialize call, possibly changed by earlier action calls.
 */
class StkQtyAutomatorForDocument implements Automator {

    @Override
    public String getSourceFieldName() {
        return stkQtyFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // These eleven names cover every property action can write, including purStkQty and
        // pbRemark; a write added to action should be listed here too.
        return new String[]{uomRatioFieldName, purUomQtyFieldName, purStkQtyFieldName, listPriceFieldName,
                    discChrFieldName, discNumFieldName, netPriceFieldName, minPriceFieldName,
                    pbCodeFieldName, pbPriceFieldName, pbRemarkFieldName
                };
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // The casts below assume each found value has the declared type; a value of another type
        // throws ClassCastException out of this method, which has no catch.
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        custId = (String) ValueContextUtility.findValue(valueContexts, custIdFieldName);
        suppId = (String) ValueContextUtility.findValue(valueContexts, suppIdFieldName);
        storeId1 = (String) ValueContextUtility.findValue(valueContexts, storeId1FieldName);
        storeId2 = (String) ValueContextUtility.findValue(valueContexts, storeId2FieldName);
        refLocId = (String) ValueContextUtility.findValue(valueContexts, refLocIdFieldName);
        currId = (String) ValueContextUtility.findValue(valueContexts, currIdFieldName);
        // currRate may be left null here; only the inventory customer-price path in action
        // replaces a null rate with 1.
        currRate = (BigDecimal) ValueContextUtility.findValue(valueContexts, currRateFieldName);
        docDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);
        empId = (String) ValueContextUtility.findValue(valueContexts, empIdFieldName);
        saletypeId = (String) ValueContextUtility.findValue(valueContexts, saletypeIdFieldName);
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            // None of the reads from here to lineType is guarded by meta, so the target must
            // expose all of these properties; a missing accessor makes PropertyUtils throw, and
            // the catch ends the call before anything is written.
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
            String stkId = (String) PropertyUtils.getProperty(target, stkIdFieldName);
            // A null attribute becomes "" so the attribute-aware price overloads never get null;
            // each attribute is read twice, once for the test and once for toString.
            String stkattr1 = PropertyUtils.getProperty(target, stkattr1FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr1FieldName).toString();
            String stkattr2 = PropertyUtils.getProperty(target, stkattr2FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr2FieldName).toString();
            String stkattr3 = PropertyUtils.getProperty(target, stkattr3FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr3FieldName).toString();
            String stkattr4 = PropertyUtils.getProperty(target, stkattr4FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr4FieldName).toString();
            String stkattr5 = PropertyUtils.getProperty(target, stkattr5FieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, stkattr5FieldName).toString();
            // lineType is later appended to "" for the price calls; by Java string concatenation a
            // null Character becomes the text "null".
            Character lineType = (Character) PropertyUtils.getProperty(target, lineTypeFieldName);
            Map meta = PropertyUtils.describe(target); // only fields present on the target are set
            // 1. Get uomRatio.
            if (uomQty != null && stkQty != null) {
                BigDecimal uomRatio = Calculator.getUomRatio(uomQty, stkQty, stkId);
                PropertyUtils.setProperty(target, uomRatioFieldName, uomRatio);
                // Only beans that have a purStkQty property get purchase quantities; purStkQty
                // just mirrors stkQty.
                if (meta.containsKey(purStkQtyFieldName)) {
                    PropertyUtils.setProperty(target, purStkQtyFieldName, stkQty);
                    BigDecimal purUomRatio = (BigDecimal) PropertyUtils.getProperty(target, purUomRatioFieldName);
                    // stkQty divided by the line's purUomRatio, truncated to 9 decimals: stkQty 10
                    // with purUomRatio 3 gives 3.333333333. A null ratio gives 1. A zero ratio
                    // makes divide throw ArithmeticException, so the catch runs after uomRatio and
                    // purStkQty have already been written.
                    BigDecimal purUomQty = ((stkQty != null) && (purUomRatio != null)) ? stkQty.divide(purUomRatio, 9, BigDecimal.ROUND_DOWN) : bigDecimalONE;
                    DecimalFormat decimalFormat = EpbSharedObjects.getQuantityFormat();
                    // Formatting with the shared quantity format sets the precision, and grouping
                    // commas are then removed so the text parses: "1,234.5" becomes "1234.5",
                    // which new BigDecimal accepts while the comma form would throw
                    // NumberFormatException.
                    String fomattedQtyString = decimalFormat.format(purUomQty);
                    String smoothedFormattedPurUomQtyString = fomattedQtyString.replaceAll(stringCOMMA, stringEMPTY);
                    BigDecimal formattedPurUomQty = new BigDecimal(smoothedFormattedPurUomQtyString);
                    PropertyUtils.setProperty(target, purUomQtyFieldName, formattedPurUomQty);
                }
            }
            // Re-read so pricing sees either the ratio just set or the one already on the target
            // when step 1 was skipped; it can be null here.
            BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
            // 2. Get list price, discCode, discNum, netPrice and pricing rule code.
            // Prices are only looked up when the "QTYPRICE" application setting is "Y".
            String setting = BusinessUtility.getAppSetting(applicationHome, "QTYPRICE");
            // Assigned in each branch below; the code lists are matched exactly and
            // case-sensitively, and a code in no list becomes OTHERS, which writes zero prices.
            String docType;
            if ("Y".equals(setting)) {
                String appCode = applicationHome.getAppCode();
                if (("QUOT".equals(appCode) || "QUOTN".equals(appCode) || "SO".equals(appCode) || "SON".equals(appCode) ||
                        "DP".equals(appCode) || "DPN".equals(appCode) || "DN".equals(appCode) || "DNN".equals(appCode) ||
                        "RNCR".equals(appCode) || "RNCRN".equals(appCode) || "RNC".equals(appCode) || "RNCN".equals(appCode) ||
                        "INV".equals(appCode) || "INVN".equals(appCode) || "SAMPLER".equals(appCode) || "SAMPLERN".equals(appCode) ||
                        "SAMPLEI".equals(appCode) || "SAMPLEIN".equals(appCode) || "SAMPLETR".equals(appCode) || "SAMPLETRN".equals(appCode) ||
                        "SAMPLET".equals(appCode) || "SAMPLETN".equals(appCode) || "CINV".equals(appCode) || "CINVN".equals(appCode) ||
                        "CRN".equals(appCode) || "CRNN".equals(appCode) || "CRNR".equals(appCode) || "CRNRN".equals(appCode) ||
                        "DRN".equals(appCode) || "DRNN".equals(appCode))) {
                    docType = SALES;
                } else if ("PR".equals(appCode) || "PRNN".equals(appCode) || "RFQ".equals(appCode) || "RFQN".equals(appCode) ||
                        "PO".equals(appCode) || "PON".equals(appCode) || "SP".equals(appCode) || "SPN".equals(appCode) ||
                        "GR".equals(appCode) || "GRN".equals(appCode) || "RNSR".equals(appCode) || "RNSRN".equals(appCode) ||
                        "RNS".equals(appCode) || "RNSN".equals(appCode) || "SINV".equals(appCode) || "SINVN".equals(appCode) ||
                        "SCRN".equals(appCode) || "SCRNN".equals(appCode) || "SCRNR".equals(appCode) || "SCRNRN".equals(appCode) ||
                        "SDRN".equals(appCode) || "SDRNN".equals(appCode)) {
                    docType = PURCHASE;
                } else if ("INVINR".equals(appCode) || "INVINRN".equals(appCode) || "INVIN".equals(appCode) || "INVINN".equals(appCode) ||
                        "INVOUT".equals(appCode) || "INVOUTN".equals(appCode) || "INVOUTR".equals(appCode) || "INVOUTRN".equals(appCode) ||
                        "INVOUTP".equals(appCode) || "INVOUTPN".equals(appCode) || "INVTRNR".equals(appCode) || "INVTRNRN".equals(appCode) ||
                        "INVTRNI".equals(appCode) || "INVTRNIN".equals(appCode) || "INVTRNP".equals(appCode) || "INVTRNPN".equals(appCode) ||
                        "INVTRN".equals(appCode) || "INVTRNN".equals(appCode)) {
                    docType = INVENTORY;
                } else {
                    docType = OTHERS;
                }
                // Get price.
                String plupriceSetting = BusinessUtility.getAppSetting(applicationHome, "PLUPRICE");
                if (SALES.equals(docType)) {
                    SellingPriceBean sellingPriceBean;
                    if (plupriceSetting != null && stringY.equals(plupriceSetting)) {
                        // The stock-quantity argument is Calculator.getStkQty(uomQty, uomRatio,
                        // stkId) when both are present and 1 otherwise; every price call in this
                        // method builds it the same way.
                        sellingPriceBean = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), empId, custId, docDate, saletypeId, currId, currRate, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, uomQty != null && uomRatio != null ? Calculator.getStkQty(uomQty, uomRatio, stkId) : bigDecimalONE, true);
                    } else {
                        sellingPriceBean = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), empId, custId, docDate, saletypeId, currId, currRate, lineType + stringEMPTY, stkId, uomQty, uomRatio, uomQty != null && uomRatio != null ? Calculator.getStkQty(uomQty, uomRatio, stkId) : bigDecimalONE, true);
                    }
                    // Assign values to fields.
                    if (meta.containsKey(listPriceFieldName)) {
                        PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                    }
                    if (meta.containsKey(discChrFieldName)) {
                        PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                    }
                    if (meta.containsKey(discNumFieldName)) {
                        PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                    }
                    if (meta.containsKey(netPriceFieldName)) {
                        PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                    }
                    if (meta.containsKey(minPriceFieldName)) {
                        PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                    }
                    if (meta.containsKey(pbCodeFieldName)) {
                        PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                    }
                    if (meta.containsKey(pbPriceFieldName)) {
                        PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                    }
                    if (meta.containsKey(pbRemarkFieldName)) {
                        PropertyUtils.setProperty(target, pbRemarkFieldName, sellingPriceBean.getPbItemRemark());
                    }
                } else if (PURCHASE.equals(docType)) {
                    // For purchase requisitions, supplier and currency are taken from the line.
                    if ("PR".equals(appCode)
                            || "PRNN".equals(appCode)) {
                        suppId = PropertyUtils.getProperty(target, suppIdFieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, suppIdFieldName).toString();
                        currId = PropertyUtils.getProperty(target, currIdFieldName) == null ? stringEMPTY : PropertyUtils.getProperty(target, currIdFieldName).toString();
                    }
                    PurchasePriceBean purchasePriceBean;
                    // Same PLUPRICE test as the sales branch; stringY.equals also treats a null
                    // setting as not "Y".
                    if (stringY.equals(plupriceSetting)) {
                        purchasePriceBean = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, uomQty != null && uomRatio != null ? Calculator.getStkQty(uomQty, uomRatio, stkId) : bigDecimalONE, true);
                    } else {
                        purchasePriceBean = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType + stringEMPTY, stkId, uomQty, uomRatio, uomQty != null && uomRatio != null ? Calculator.getStkQty(uomQty, uomRatio, stkId) : bigDecimalONE, true);
                    }
                    // Assign values to fields.
                    if (meta.containsKey(listPriceFieldName)) {
                        PropertyUtils.setProperty(target, listPriceFieldName, purchasePriceBean.getListPrice());
                    }
                    if (meta.containsKey(discChrFieldName)) {
                        PropertyUtils.setProperty(target, discChrFieldName, purchasePriceBean.getDiscChr());
                    }
                    if (meta.containsKey(discNumFieldName)) {
                        PropertyUtils.setProperty(target, discNumFieldName, purchasePriceBean.getDiscNum());
                    }
                    if (meta.containsKey(netPriceFieldName)) {
                        PropertyUtils.setProperty(target, netPriceFieldName, purchasePriceBean.getNetPrice());
                    }
                    if (meta.containsKey(minPriceFieldName)) {
                        PropertyUtils.setProperty(target, minPriceFieldName, purchasePriceBean.getMinPrice());
                    }
                    if (meta.containsKey(pbCodeFieldName)) {
                        PropertyUtils.setProperty(target, pbCodeFieldName, purchasePriceBean.getPbCode());
                    }
                    if (meta.containsKey(pbPriceFieldName)) {
                        PropertyUtils.setProperty(target, pbPriceFieldName, purchasePriceBean.getPbPrice());
                    }
                } else if (INVENTORY.equals(docType)) {
                    // Only these five codes get computed inventory prices in this branch. The
                    // INVTRN codes ending in N go to the next branch, and every other inventory
                    // code, such as INVIN or INVOUT, gets the zero defaults.
                    if ("INVINN".equals(appCode) || "INVINRN".equals(appCode) || "INVOUTN".equals(appCode) || "INVOUTRN".equals(appCode) || "INVOUTPN".equals(appCode)) {
                        // A new ApplicationHomeVariable built from the home with its home app code
                        // set to the current code; it is used for the CHGCUSTPRICE lookup and the
                        // EpInvSalespbutl calls.
                        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                        modifiedApplicationHomeVariable.setHomeAppCode(appCode);
                        boolean isGetSalePb = false;
                        // Customer pricing is considered only for the three INVOUT codes and only
                        // when the cached custId is non-null and non-empty.
                        if (("INVOUTN".equals(appCode) || "INVOUTRN".equals(appCode) || "INVOUTPN".equals(appCode)) && custId != null && custId.length() != 0) {
                            String chgCustPriceAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "CHGCUSTPRICE");
                            // A missing setting counts as "N", so customer pricing is off by
                            // default.
                            chgCustPriceAppSetting = (chgCustPriceAppSetting != null) ? chgCustPriceAppSetting : "N";
                            if ("Y".equals(chgCustPriceAppSetting)) {
                                // The query binds custId then the organisation id in list order;
                                // only an existing customer sets isGetSalePb, so an unknown custId
                                // falls back to EpInvSalespbutl pricing.
                                Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{custId, applicationHome.getOrgId()}));
                                if (customer != null) {
                                    isGetSalePb = true;
                                }
                            }
                        }
                        // With a supplier on INVINN/INVINRN, use the purchase price.
                        if (("INVINN".equals(appCode) || "INVINRN".equals(appCode)) && (suppId != null && suppId.length() != 0)) {
                            // A null or empty currency becomes the organisation's home currency,
                            // and this also overwrites the cached currId for later calls.
                            currId = currId != null && currId.length() != 0 ? currId : EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId());
                            PurchasePriceBean purchasePriceBean;
                            if (stringY.equals(plupriceSetting)) {
                                purchasePriceBean = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, uomQty != null && uomRatio != null ? Calculator.getStkQty(uomQty, uomRatio, stkId) : bigDecimalONE, true);
                            } else {
                                purchasePriceBean = EpPurpbutl.getPurchasePrice(applicationHome.getOrgId(), applicationHome.getLocId(), suppId, docDate, currId, lineType + stringEMPTY, stkId, uomQty, uomRatio, uomQty != null && uomRatio != null ? Calculator.getStkQty(uomQty, uomRatio, stkId) : bigDecimalONE, true);
                            }
                            // Assign values to fields.
                            if (meta.containsKey(listPriceFieldName)) {
                                PropertyUtils.setProperty(target, listPriceFieldName, purchasePriceBean.getListPrice());
                            }
                            if (meta.containsKey(discChrFieldName)) {
                                PropertyUtils.setProperty(target, discChrFieldName, purchasePriceBean.getDiscChr());
                            }
                            if (meta.containsKey(discNumFieldName)) {
                                PropertyUtils.setProperty(target, discNumFieldName, purchasePriceBean.getDiscNum());
                            }
                            if (meta.containsKey(netPriceFieldName)) {
                                PropertyUtils.setProperty(target, netPriceFieldName, purchasePriceBean.getNetPrice());
                            }
                            if (meta.containsKey(minPriceFieldName)) {
                                PropertyUtils.setProperty(target, minPriceFieldName, purchasePriceBean.getMinPrice());
                            }
                            if (meta.containsKey(pbCodeFieldName)) {
                                PropertyUtils.setProperty(target, pbCodeFieldName, purchasePriceBean.getPbCode());
                            }
                            if (meta.containsKey(pbPriceFieldName)) {
                                PropertyUtils.setProperty(target, pbPriceFieldName, purchasePriceBean.getPbPrice());
                            }
                        } else {
                            // Customer selling price when CHGCUSTPRICE is "Y" and the customer exists.
                            if (isGetSalePb) {
                                // Only a null currId is replaced here, so an empty string passes
                                // through unchanged; a null currRate becomes 1. Both assignments
                                // change the cached fields.
                                currId = currId != null ? currId : EpbCommonQueryUtility.getHomeCurrId(applicationHome.getOrgId());
                                currRate = currRate != null ? currRate : bigDecimalONE;
                                SellingPriceBean sellingPriceBean;
                                if ("Y".equals(plupriceSetting)) {
                                    // Employee and sale type are passed as null on this path,
                                    // while the sales branch passes the cached empId and
                                    // saletypeId.
                                    sellingPriceBean = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), null, custId, docDate, null, currId, currRate, lineType + "", stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, uomQty != null && uomRatio != null ? Calculator.getStkQty(uomQty, uomRatio, stkId) : BigDecimal.ONE, true);
                                } else {
                                    sellingPriceBean = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), null, custId, docDate, null, currId, currRate, lineType + "", stkId, uomQty, uomRatio, uomQty != null && uomRatio != null ? Calculator.getStkQty(uomQty, uomRatio, stkId) : BigDecimal.ONE, true);
                                }
                                // Assign values to fields.
                                if (meta.containsKey(listPriceFieldName)) {
                                    PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                                }
                                if (meta.containsKey(discChrFieldName)) {
                                    PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                                }
                                if (meta.containsKey(discNumFieldName)) {
                                    PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                                }
                                if (meta.containsKey(netPriceFieldName)) {
                                    PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                                }
                                if (meta.containsKey(minPriceFieldName)) {
                                    PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                                }
                                if (meta.containsKey(pbCodeFieldName)) {
                                    PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                                }
                                if (meta.containsKey(pbPriceFieldName)) {
                                    PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                                }
                            } else {
                                SellingPriceBean sellingPriceBean;
                                if ("Y".equals(plupriceSetting)) {
                                    // The location argument is null, and EpInvSalespbutl takes the
                                    // modified home in place of the separate organisation and
                                    // location ids used by EpSalespbutl.
                                    sellingPriceBean = EpInvSalespbutl.getSellingPrice(modifiedApplicationHomeVariable, docDate, null, lineType + "", stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, uomQty != null && uomRatio != null ? Calculator.getStkQty(uomQty, uomRatio, stkId) : BigDecimal.ONE, true);
                                } else {
                                    sellingPriceBean = EpInvSalespbutl.getSellingPrice(modifiedApplicationHomeVariable, docDate, null, lineType + "", stkId, uomQty, uomRatio, uomQty != null && uomRatio != null ? Calculator.getStkQty(uomQty, uomRatio, stkId) : BigDecimal.ONE, true);
                                }
                                // Assign values to fields.
                                if (meta.containsKey(listPriceFieldName)) {
                                    PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                                }
                                if (meta.containsKey(discChrFieldName)) {
                                    PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                                }
                                if (meta.containsKey(discNumFieldName)) {
                                    PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                                }
                                if (meta.containsKey(netPriceFieldName)) {
                                    PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                                }
                                if (meta.containsKey(minPriceFieldName)) {
                                    PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                                }
                                if (meta.containsKey(pbCodeFieldName)) {
                                    PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                                }
                                if (meta.containsKey(pbPriceFieldName)) {
                                    PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                                }
                            }
                        }
                    } else if ("INVTRNRN".equals(appCode) || "INVTRNIN".equals(appCode) || "INVTRNPN".equals(appCode) || "INVTRNN".equals(appCode)) {
                        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                        modifiedApplicationHomeVariable.setHomeAppCode(appCode);
                        SellingPriceBean sellingPriceBean;
                        if ("Y".equals(plupriceSetting)) {
                            // The same home copy as the previous branch, so the lookup sees the
                            // current code as its home app code.
                            sellingPriceBean = EpInvSalespbutl.getSellingPrice(modifiedApplicationHomeVariable, docDate, "INVTRNN".equals(appCode) ? null : refLocId, lineType + "", stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, uomQty != null && uomRatio != null ? Calculator.getStkQty(uomQty, uomRatio, stkId) : BigDecimal.ONE, storeId1, storeId2, true);
                        } else {
                            sellingPriceBean = EpInvSalespbutl.getSellingPrice(modifiedApplicationHomeVariable, docDate, "INVTRNN".equals(appCode) ? null : refLocId, lineType + "", stkId, uomQty, uomRatio, uomQty != null && uomRatio != null ? Calculator.getStkQty(uomQty, uomRatio, stkId) : BigDecimal.ONE, storeId1, storeId2, true);
                        }
                        // Assign values to fields.
                        if (meta.containsKey(listPriceFieldName)) {
                            PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                        }
                        if (meta.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                        }
                        if (meta.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                        }
                        if (meta.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                        }
                        if (meta.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                        }
                        if (meta.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                        }
                        if (meta.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                        }
                    } else {
                        // Fallback for inventory codes without computed prices: list, net, minimum
                        // and price-book prices become zero, pbCode becomes null, and both
                        // discount properties take the defaults from EpbCommonSysUtility. pbRemark
                        // is left unchanged.
                        if (meta.containsKey(listPriceFieldName)) {
                            PropertyUtils.setProperty(target, listPriceFieldName, bigDecimalZERO);
                        }
                        if (meta.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(target, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                        }
                        if (meta.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(target, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                        }
                        if (meta.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(target, netPriceFieldName, bigDecimalZERO);
                        }
                        if (meta.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(target, minPriceFieldName, bigDecimalZERO);
                        }
                        if (meta.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(target, pbCodeFieldName, null);
                        }
                        if (meta.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(target, pbPriceFieldName, bigDecimalZERO);
                        }
                    }
                } else {
                    // Same defaults for codes in none of the groups, so those documents never keep
                    // stale prices once QTYPRICE is "Y".
                    if (meta.containsKey(listPriceFieldName)) {
                        PropertyUtils.setProperty(target, listPriceFieldName, bigDecimalZERO);
                    }
                    if (meta.containsKey(discChrFieldName)) {
                        PropertyUtils.setProperty(target, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                    }
                    if (meta.containsKey(discNumFieldName)) {
                        PropertyUtils.setProperty(target, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                    }
                    if (meta.containsKey(netPriceFieldName)) {
                        PropertyUtils.setProperty(target, netPriceFieldName, bigDecimalZERO);
                    }
                    if (meta.containsKey(minPriceFieldName)) {
                        PropertyUtils.setProperty(target, minPriceFieldName, bigDecimalZERO);
                    }
                    if (meta.containsKey(pbCodeFieldName)) {
                        PropertyUtils.setProperty(target, pbCodeFieldName, null);
                    }
                    if (meta.containsKey(pbPriceFieldName)) {
                        PropertyUtils.setProperty(target, pbPriceFieldName, bigDecimalZERO);
                    }
                }
            }
        } catch (Exception ex) {
            // Every failure ends here, including a missing property, a zero purUomRatio or a
            // failed lookup, and the method returns normally. Properties written before the
            // failure keep their new values, so a line can be left partly updated.
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(StkQtyAutomatorForDocument.class);
    /**
     * The name constants below are bean property names; action uses them with PropertyUtils on the
     * line, and initialize uses some of them with ValueContextUtility on the contexts.
     */
    private final String stkIdFieldName = "stkId";
    private final String lineTypeFieldName = "lineType";
    /**
     * These quantity names are protected rather than private, so subclasses can reach them;
     * getSourceFieldName and getTargetFieldNames also return several of them.
     */
    protected final String uomRatioFieldName = "uomRatio";
    protected final String stkQtyFieldName = "stkQty";
    protected final String uomQtyFieldName = "uomQty";
    protected final String purStkQtyFieldName = "purStkQty";
    protected final String purUomQtyFieldName = "purUomQty";
    /**
     * Read from the line and never written here; it is the divisor for purUomQty.
     */
    protected final String purUomRatioFieldName = "purUomRatio";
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
    private final String custIdFieldName = "custId";
    /**
     * suppId and currId also serve as line property names in the PR and PRNN purchase path.
     */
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
     * Serves both as the replacement for null attributes and ids and as the replacement when
     * commas are stripped from formatted quantities.
     */
    private static final String stringEMPTY = "";
    private static final String stringCOMMA = ",";
    private static final String stringY = "Y";
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    /**
     * Default purUomQty for a null purUomRatio and default stock quantity for price lookups when
     * uomQty or uomRatio is missing.
     */
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * Labels compared only inside action, so their text matters only for equality.
     */
    private static final String SALES = "SALES";
    private static final String PURCHASE = "PURCHASE";
    private static final String INVENTORY = "INVENTORY";
    private static final String OTHERS = "OTHERS";
    /**
     * Filled by initialize; action reads all of them and can overwrite suppId, currId and
     * currRate.
     */
    private ApplicationHome applicationHome;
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
}
