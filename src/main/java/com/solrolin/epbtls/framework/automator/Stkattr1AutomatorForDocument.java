/*
 * Fills the pricing fields of a document line bean from its stock item and attributes. initialize
 * caches the application home and header values such as customer, supplier, currency, rate, date
 * and stores from the value contexts. action then reads the line's stock id, five attributes, line
 * type and quantities by reflection and derives the PLU id. When the PLUPRICE setting is "Y", it
 * looks up a selling, purchase or inventory price according to the application code and copies the
 * result onto whichever target properties the bean exposes. action depends on initialize having
 * run first, and some cached header values are overwritten inside action and persist into later
 * calls.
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
 * Instance fields carry header values from initialize into every later action call, so each
 * instance is tied to the document whose value contexts it was initialized with.
 */
class Stkattr1AutomatorForDocument implements Automator {

    /**
     * Only stkattr1 is reported as the source, although action also reads stkattr2 to stkattr5 and
     * the stock id from the same bean.
     */
    @Override
    public String getSourceFieldName() {
        return stkattr1FieldName;
    }

    /**
     * Lists the ten property names action may write. pluId is written whatever the PLUPRICE
     * setting is, and the other nine only when that setting is "Y". Each one is written only if
     * the target bean exposes it.
     */
    @Override
    public String[] getTargetFieldNames() {
        return new String[]{
            pluIdFieldName,
            listPriceFieldName,
            discChrFieldName,
            discNumFieldName,
            netPriceFieldName,
            minPriceFieldName,
            pbCodeFieldName,
            pbPriceFieldName,
            pbRemarkFieldName,
            retailNetPriceFieldName
        };
    }

    /**
     * Reads the application home and ten header values once per document. Each cast assumes the
     * context holds the matching type (String, BigDecimal or Date), and a mismatch throws
     * ClassCastException here, outside the catch in action. Whatever findValue returns for an
     * absent name is stored unchanged.
     */
    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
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
     * Runs once per target line. It returns without changes when stkId is null or empty, and
     * otherwise sets pluId and, under the PLUPRICE setting, prices the line. Everything sits
     * inside one try that catches Throwable, so any failure is logged and swallowed, and
     * properties set before the failure keep their new values.
     */
    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            // describe yields a map keyed by the bean's readable property names. The containsKey
            // checks below use it so setProperty is only tried for properties the bean has,
            // letting the same code serve line beans with different field sets.
            Map meta = PropertyUtils.describe(target);

            // The stock id is read before anything else; a null or empty value means nothing is
            // derived and the line is left exactly as it was.
            String selectedOperation = (String) PropertyUtils.getProperty(target, stkIdFieldName);
            if (selectedOperation == null || selectedOperation.length() == 0) {
                return;
            }

            // applicationHome comes from initialize; if initialize never ran, this call throws and
            // the catch below only logs it.
            String orgId = applicationHome.getOrgId();
            String locId = applicationHome.getLocId();
            // The whole derivation, prices included, sits behind this check, so a bean without a
            // pluId property gets neither a PLU id nor any price.
            if (meta.containsKey(pluIdFieldName)) {
                String stkId = selectedOperation;
                // Each attribute is read twice, once for the null test and once for toString. Null
                // becomes the empty string, so attributes "RED", null, null, null, null reach
                // getPluId as "RED", "", "", "", "".
                String stkattr1 = (PropertyUtils.getProperty(target, stkattr1FieldName) == null) ? stringEMPTY : PropertyUtils.getProperty(target, stkattr1FieldName).toString();
                String stkattr2 = (PropertyUtils.getProperty(target, stkattr2FieldName) == null) ? stringEMPTY : PropertyUtils.getProperty(target, stkattr2FieldName).toString();
                String stkattr3 = (PropertyUtils.getProperty(target, stkattr3FieldName) == null) ? stringEMPTY : PropertyUtils.getProperty(target, stkattr3FieldName).toString();
                String stkattr4 = (PropertyUtils.getProperty(target, stkattr4FieldName) == null) ? stringEMPTY : PropertyUtils.getProperty(target, stkattr4FieldName).toString();
                String stkattr5 = (PropertyUtils.getProperty(target, stkattr5FieldName) == null) ? stringEMPTY : PropertyUtils.getProperty(target, stkattr5FieldName).toString();
                // The derived pluId is written to the bean and reused later as the key for the
                // retail price lookup.
                String pluId = BusinessUtility.getPluId(orgId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, null);
                PropertyUtils.setProperty(target, pluIdFieldName, pluId);
                // Only the exact value "Y" enables pricing; any other value, including null, stops
                // after pluId has been written.
                String appPluprice = BusinessUtility.getAppSetting(applicationHome, "PLUPRICE");
                if (stringY.equals(appPluprice)) {
                    // The codes below are matched exactly and case-sensitively. A code found in
                    // none of the three lists, a null appCode included, is classed OTHERS and gets
                    // zero prices with default discounts.
                    String appCode = applicationHome.getAppCode();
                    // classify the application code into a document type
                    String type = ("QUOT".equals(appCode) || "QUOTN".equals(appCode) || "SO".equals(appCode) || "SON".equals(appCode) || "DP".equals(appCode) || "DPN".equals(appCode) || "DN".equals(appCode) || "DNN".equals(appCode)
                            || "RNCR".equals(appCode) || "RNCRN".equals(appCode) || "RNC".equals(appCode) || "RNCN".equals(appCode) || "INV".equals(appCode) || "INVN".equals(appCode)
                            || "SAMPLER".equals(appCode) || "SAMPLERN".equals(appCode) || "SAMPLEI".equals(appCode) || "SAMPLEIN".equals(appCode)
                            || "SAMPLETR".equals(appCode) || "SAMPLETRN".equals(appCode) || "SAMPLET".equals(appCode) || "SAMPLETN".equals(appCode)
                            || "CINV".equals(appCode) || "CINVN".equals(appCode) || "CRN".equals(appCode) || "CRNN".equals(appCode) || "CRNR".equals(appCode) || "CRNRN".equals(appCode)
                            || "DRN".equals(appCode) || "DRNN".equals(appCode)) ? SALES
                            : (("PR".equals(appCode) || "PRNN".equals(appCode) || "RFQ".equals(appCode) || "RFQN".equals(appCode) || "PO".equals(appCode) || "PON".equals(appCode)
                            || "SP".equals(appCode) || "SPN".equals(appCode) || "GR".equals(appCode) || "GRN".equals(appCode) || "RNSR".equals(appCode) || "RNSRN".equals(appCode)
                            || "RNS".equals(appCode) || "RNSN".equals(appCode) || "SINV".equals(appCode) || "SINVN".equals(appCode) || "SCRN".equals(appCode) || "SCRNN".equals(appCode)
                            || "SCRNR".equals(appCode) || "SCRNRN".equals(appCode) || "SDRN".equals(appCode) || "SDRNN".equals(appCode)) ? PURCHASE
                            : (("INVINR".equals(appCode) || "INVINRN".equals(appCode) || "INVIN".equals(appCode) || "INVINN".equals(appCode) || "INVOUT".equals(appCode) || "INVOUTN".equals(appCode)
                            || "INVOUTR".equals(appCode) || "INVOUTRN".equals(appCode) || "INVOUTP".equals(appCode) || "INVOUTPN".equals(appCode) || "INVTRNR".equals(appCode) || "INVTRNRN".equals(appCode)
                            || "INVTRNI".equals(appCode) || "INVTRNIN".equals(appCode) || "INVTRNP".equals(appCode) || "INVTRNPN".equals(appCode) || "INVTRN".equals(appCode) || "INVTRNN".equals(appCode)) ? INVENTORY
                            : OTHERS));
                    // lineType is read as a Character and passed to each price call as lineType +
                    // "", which turns a null Character into the text "null" rather than an empty
                    // string.
                    Character lineType = (Character) PropertyUtils.getProperty(target, lineTypeFieldName);
                    // Sales pricing combines the cached employee, customer, sale type, currency
                    // and rate with the line's quantities. Eight values from the returned bean,
                    // the item remark among them, are each copied only when the bean has the
                    // matching property.
                    if (SALES.equals(type)) {
                        BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                        BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                        BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                        // uomQty, uomRatio and stkQty are cast to BigDecimal; a bean holding
                        // another type throws ClassCastException, which the catch logs.
                        SellingPriceBean spb = EpSalespbutl.getSellingPrice(orgId, locId, empId, custId, docDate, saletypeId, currId, currRate, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true);
                        if (meta.containsKey(listPriceFieldName)) {
                            PropertyUtils.setProperty(target, listPriceFieldName, spb.getListPrice());
                        }
                        if (meta.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(target, discChrFieldName, spb.getDiscChr());
                        }
                        if (meta.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(target, discNumFieldName, spb.getDiscNum());
                        }
                        if (meta.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(target, netPriceFieldName, spb.getNetPrice());
                        }
                        if (meta.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(target, minPriceFieldName, spb.getMinPrice());
                        }
                        if (meta.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(target, pbCodeFieldName, spb.getPbCode());
                        }
                        if (meta.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(target, pbPriceFieldName, spb.getPbPrice());
                        }
                        if (meta.containsKey(pbRemarkFieldName)) {
                            PropertyUtils.setProperty(target, pbRemarkFieldName, spb.getPbItemRemark());
                        }
                    } else if (PURCHASE.equals(type)) {
                        // For PR and PRNN the supplier and currency come from the line bean, with
                        // null becoming "". The assignment goes to the fields, so these line
                        // values replace the header values for every later action call on this
                        // instance.
                        if ("PR".equals(appCode) || "PRNN".equals(appCode)) {
                            suppId = (PropertyUtils.getProperty(target, suppIdFieldName) == null) ? stringEMPTY : PropertyUtils.getProperty(target, suppIdFieldName).toString();
                            currId = (PropertyUtils.getProperty(target, currIdFieldName) == null) ? stringEMPTY : PropertyUtils.getProperty(target, currIdFieldName).toString();
                        }
                        BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                        BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                        BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                        // The purchase lookup takes supplier, date and currency but no rate. Seven
                        // values from the returned bean are copied, each under the same
                        // property-presence check.
                        PurchasePriceBean ppb = EpPurpbutl.getPurchasePrice(orgId, locId, suppId, docDate, currId, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true);
                        if (meta.containsKey(listPriceFieldName)) {
                            PropertyUtils.setProperty(target, listPriceFieldName, ppb.getListPrice());
                        }
                        if (meta.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(target, discChrFieldName, ppb.getDiscChr());
                        }
                        if (meta.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(target, discNumFieldName, ppb.getDiscNum());
                        }
                        if (meta.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(target, netPriceFieldName, ppb.getNetPrice());
                        }
                        if (meta.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(target, minPriceFieldName, ppb.getMinPrice());
                        }
                        if (meta.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(target, pbCodeFieldName, ppb.getPbCode());
                        }
                        if (meta.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(target, pbPriceFieldName, ppb.getPbPrice());
                        }
                    } else if (INVENTORY.equals(type)) {
                        // Inventory codes split three ways. These five price from supplier or
                        // customer lists, the four INVTRN codes with a trailing N use store-based
                        // inventory pricing, and any other inventory code, for example INVIN,
                        // falls to zero prices.
                        if ("INVINN".equals(appCode) || "INVINRN".equals(appCode) || "INVOUTN".equals(appCode) || "INVOUTRN".equals(appCode) || "INVOUTPN".equals(appCode)) {
                            boolean custPrice = false;
                            // A separate ApplicationHomeVariable, with its home app code set to
                            // the current appCode, serves the setting lookup and the inventory
                            // price call below.
                            ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
                            ahv.setHomeAppCode(appCode);
                            // custPrice becomes true only when all of these hold: the code is
                            // INVOUTN, INVOUTRN or INVOUTPN, the header custId is non-empty,
                            // CHGCUSTPRICE is "Y" (null counts as "N"), and a CUSTOMER row matches
                            // both custId and orgId.
                            if (("INVOUTN".equals(appCode) || "INVOUTRN".equals(appCode) || "INVOUTPN".equals(appCode)) && custId != null && custId.length() != 0) {
                                String chgCustPrice = EpbCommonQueryUtility.getAppSetting(ahv, "CHGCUSTPRICE");
                                chgCustPrice = chgCustPrice == null ? "N" : chgCustPrice;
                                if (stringY.equals(chgCustPrice)) {
                                    // The lookup is by customer id and organisation. A null result
                                    // means no such customer, and custPrice stays false.
                                    Customer cust = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{custId, orgId}));
                                    if (cust != null) {
                                        custPrice = true;
                                    }
                                }
                            }

                            // Only INVINN and INVINRN with a non-empty supplier take purchase
                            // pricing. custPrice can be true only for the three INVOUT codes, so
                            // this branch and the customer branch never both apply.
                            if (("INVINN".equals(appCode) || "INVINRN".equals(appCode)) && suppId != null && suppId.length() != 0) {
                                // A null or empty currId falls back to the organisation's home
                                // currency. The field itself is overwritten, so later calls on
                                // this instance see the substituted currency.
                                currId = currId == null || currId.length() == 0 ? EpbCommonQueryUtility.getHomeCurrId(orgId) : currId;
                                BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                                BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                                BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                                PurchasePriceBean ppb = EpPurpbutl.getPurchasePrice(orgId, locId, suppId, docDate, currId, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true);
                                if (meta.containsKey(listPriceFieldName)) {
                                    PropertyUtils.setProperty(target, listPriceFieldName, ppb.getListPrice());
                                }
                                if (meta.containsKey(discChrFieldName)) {
                                    PropertyUtils.setProperty(target, discChrFieldName, ppb.getDiscChr());
                                }
                                if (meta.containsKey(discNumFieldName)) {
                                    PropertyUtils.setProperty(target, discNumFieldName, ppb.getDiscNum());
                                }
                                if (meta.containsKey(netPriceFieldName)) {
                                    PropertyUtils.setProperty(target, netPriceFieldName, ppb.getNetPrice());
                                }
                                if (meta.containsKey(minPriceFieldName)) {
                                    PropertyUtils.setProperty(target, minPriceFieldName, ppb.getMinPrice());
                                }
                                if (meta.containsKey(pbCodeFieldName)) {
                                    PropertyUtils.setProperty(target, pbCodeFieldName, ppb.getPbCode());
                                }
                                if (meta.containsKey(pbPriceFieldName)) {
                                    PropertyUtils.setProperty(target, pbPriceFieldName, ppb.getPbPrice());
                                }
                            } else if (custPrice) {
                                // Here only a null currId is replaced, so an empty one passes
                                // through, and a null rate becomes 1. Both fields keep the
                                // substituted values afterwards.
                                currId = currId == null ? EpbCommonQueryUtility.getHomeCurrId(orgId) : currId;
                                currRate = currRate == null ? bigDecimalONE : currRate;
                                BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                                BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                                BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                                // Employee and sale type are passed as null, unlike the sales
                                // branch, so only the cached customer, currency and rate shape
                                // this selling price.
                                SellingPriceBean spb = EpSalespbutl.getSellingPrice(orgId, locId, null, custId, docDate, null, currId, currRate, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true);
                                if (meta.containsKey(listPriceFieldName)) {
                                    PropertyUtils.setProperty(target, listPriceFieldName, spb.getListPrice());
                                }
                                if (meta.containsKey(discChrFieldName)) {
                                    PropertyUtils.setProperty(target, discChrFieldName, spb.getDiscChr());
                                }
                                if (meta.containsKey(discNumFieldName)) {
                                    PropertyUtils.setProperty(target, discNumFieldName, spb.getDiscNum());
                                }
                                if (meta.containsKey(netPriceFieldName)) {
                                    PropertyUtils.setProperty(target, netPriceFieldName, spb.getNetPrice());
                                }
                                if (meta.containsKey(minPriceFieldName)) {
                                    PropertyUtils.setProperty(target, minPriceFieldName, spb.getMinPrice());
                                }
                                if (meta.containsKey(pbCodeFieldName)) {
                                    PropertyUtils.setProperty(target, pbCodeFieldName, spb.getPbCode());
                                }
                                if (meta.containsKey(pbPriceFieldName)) {
                                    PropertyUtils.setProperty(target, pbPriceFieldName, spb.getPbPrice());
                                }
                            } else {
                                // Fallback for the five codes when neither supplier nor customer
                                // pricing applies, for example INVINN with an empty supplier or
                                // INVOUTN with CHGCUSTPRICE not "Y".
                                BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                                BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                                BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                                // Passes null where the transfer branch passes refLocId, and
                                // passes no store ids.
                                SellingPriceBean spb = EpInvSalespbutl.getSellingPrice(ahv, docDate, null, lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, true);
                                if (meta.containsKey(listPriceFieldName)) {
                                    PropertyUtils.setProperty(target, listPriceFieldName, spb.getListPrice());
                                }
                                if (meta.containsKey(discChrFieldName)) {
                                    PropertyUtils.setProperty(target, discChrFieldName, spb.getDiscChr());
                                }
                                if (meta.containsKey(discNumFieldName)) {
                                    PropertyUtils.setProperty(target, discNumFieldName, spb.getDiscNum());
                                }
                                if (meta.containsKey(netPriceFieldName)) {
                                    PropertyUtils.setProperty(target, netPriceFieldName, spb.getNetPrice());
                                }
                                if (meta.containsKey(minPriceFieldName)) {
                                    PropertyUtils.setProperty(target, minPriceFieldName, spb.getMinPrice());
                                }
                                if (meta.containsKey(pbCodeFieldName)) {
                                    PropertyUtils.setProperty(target, pbCodeFieldName, spb.getPbCode());
                                }
                                if (meta.containsKey(pbPriceFieldName)) {
                                    PropertyUtils.setProperty(target, pbPriceFieldName, spb.getPbPrice());
                                }
                            }
                        } else if ("INVTRNRN".equals(appCode) || "INVTRNIN".equals(appCode) || "INVTRNPN".equals(appCode) || "INVTRNN".equals(appCode)) {
                            // Reached only for INVTRNRN, INVTRNIN, INVTRNPN and INVTRNN.
                            // Quantities are read the same way as in the other branches.
                            BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                            BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                            ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
                            ahv.setHomeAppCode(appCode);
                            // Transfer pricing uses the cached storeId1 and storeId2. Only INVTRNN
                            // passes null instead of the cached refLocId.
                            SellingPriceBean spb = EpInvSalespbutl.getSellingPrice(ahv, docDate, ("INVTRNN".equals(appCode) ? null : refLocId), lineType + stringEMPTY, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty, storeId1, storeId2, true);
                            if (meta.containsKey(listPriceFieldName)) {
                                PropertyUtils.setProperty(target, listPriceFieldName, spb.getListPrice());
                            }
                            if (meta.containsKey(discChrFieldName)) {
                                PropertyUtils.setProperty(target, discChrFieldName, spb.getDiscChr());
                            }
                            if (meta.containsKey(discNumFieldName)) {
                                PropertyUtils.setProperty(target, discNumFieldName, spb.getDiscNum());
                            }
                            if (meta.containsKey(netPriceFieldName)) {
                                PropertyUtils.setProperty(target, netPriceFieldName, spb.getNetPrice());
                            }
                            if (meta.containsKey(minPriceFieldName)) {
                                PropertyUtils.setProperty(target, minPriceFieldName, spb.getMinPrice());
                            }
                            if (meta.containsKey(pbCodeFieldName)) {
                                PropertyUtils.setProperty(target, pbCodeFieldName, spb.getPbCode());
                            }
                            if (meta.containsKey(pbPriceFieldName)) {
                                PropertyUtils.setProperty(target, pbPriceFieldName, spb.getPbPrice());
                            }
                        } else {
                            // Inventory codes outside both lists get zero list, net, minimum and
                            // price-book prices, the system default discount character and number,
                            // and a null price-book code.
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
                        // Codes classed OTHERS get the same zero prices and default discounts as
                        // unlisted inventory codes.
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
                    // The retail net price is computed for every document type once PLUPRICE is
                    // "Y". It uses a fresh ApplicationHomeVariable without the app code override,
                    // the derived pluId and a quantity of one. A null result is written as zero.
                    if (meta.containsKey(retailNetPriceFieldName)) {
                        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
                        SellingPriceBean spb = EpbCommonQueryUtility.getStkRetailSelliingPrice(ahv, null, null, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, BigDecimal.ONE, docDate);
                        PropertyUtils.setProperty(target, retailNetPriceFieldName, spb == null ? bigDecimalZERO : spb.getNetPrice());
                    }
                }
            }
        } catch (Throwable t) {
            // The caller never sees the exception. A lookup that fails part way can therefore
            // leave a line with some prices updated and others still holding their earlier values.
            LOG.error("error in action", t);
        }
    }

    /**
     * Nothing is released here; the cached header fields keep their values until the next
     * initialize.
     */
    @Override
    public void cleanup() {
    }
    /**
     * Receives the errors swallowed by action, together with the Throwable and its stack trace.
     */
    private static final Log LOG = LogFactory.getLog(Stkattr1AutomatorForDocument.class);
    /**
     * These strings are bean property names passed to PropertyUtils. They must match the getter
     * and setter names of the target line bean exactly, case included.
     */
    private final String stkIdFieldName = "stkId",
            stkattr1FieldName = "stkattr1",
            stkattr2FieldName = "stkattr2",
            stkattr3FieldName = "stkattr3",
            stkattr4FieldName = "stkattr4",
            stkattr5FieldName = "stkattr5",
            pluIdFieldName = "pluId",
            lineTypeFieldName = "lineType";
    /**
     * Quantity property names, read as BigDecimal in every branch that calls a price lookup.
     */
    protected final String uomRatioFieldName = "uomRatio",
            stkQtyFieldName = "stkQty",
            uomQtyFieldName = "uomQty";
    /**
     * Output property names followed by header names. initialize looks up the header names in the
     * value contexts, and action also reads suppId and currId from the line bean for PR and PRNN.
     */
    private final String listPriceFieldName = "listPrice",
            discChrFieldName = "discChr",
            discNumFieldName = "discNum",
            netPriceFieldName = "netPrice",
            minPriceFieldName = "minPrice",
            retailNetPriceFieldName = "retailNetPrice",
            pbCodeFieldName = "pbCode",
            pbPriceFieldName = "pbPrice",
            pbRemarkFieldName = "pbRemark",
            custIdFieldName = "custId",
            suppIdFieldName = "suppId",
            storeId1FieldName = "storeId1",
            storeId2FieldName = "storeId2",
            refLocIdFieldName = "refLocId",
            currIdFieldName = "currId",
            currRateFieldName = "currRate",
            docDateFieldName = "docDate",
            empIdFieldName = "empId",
            saletypeIdFieldName = "saletypeId";
    /**
     * stringEMPTY replaces null attributes and turns lineType into text; stringY is the only value
     * accepted for PLUPRICE and CHGCUSTPRICE.
     */
    private static final String stringEMPTY = "", stringY = "Y";
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO, bigDecimalONE = BigDecimal.ONE;
    /**
     * Labels for the application code classes, compared with equals inside action only.
     */
    private static final String SALES = "SALES",
            PURCHASE = "PURCHASE",
            INVENTORY = "INVENTORY",
            OTHERS = "OTHERS";
    /**
     * Header state filled by initialize and read on every action call.
     */
    private ApplicationHome applicationHome;
    private String custId;
    /**
     * Replaced by the line's supplier during PR and PRNN pricing.
     */
    private String suppId;
    private String storeId1;
    private String storeId2;
    private String refLocId;
    /**
     * May be replaced during action by the line's currency or the home currency, so it can differ
     * from the header value for later lines.
     */
    private String currId;
    /**
     * May be replaced by 1 in the customer-price branch when no rate was supplied.
     */
    private BigDecimal currRate;
    private Date docDate;
    private String empId;
    private String saletypeId;
}
