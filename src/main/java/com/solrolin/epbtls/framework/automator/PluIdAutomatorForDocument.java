/*
 * Fills in a document line bean after its pluId changes: it resolves the item code to a stock
 * record, copies item data onto the line, settles the unit and stock quantity, and looks up
 * prices, account, tax, supplier, reference stock code and remarks. initialize caches header
 * values such as customer, supplier, currency, document date, employee, sale type, stores and
 * reference location in instance fields, and action reads them, so initialize has to run before
 * action. action sorts the application code into one of four categories, SALES, PURCHASE,
 * INVENTORY or OTHERS, and that category chooses the item lookup, the unit handling and the price
 * source. Most writes go through PropertyUtils behind a check that the bean exposes the property,
 * so beans with fewer properties are only partly filled. The transfer branch of action also
 * overwrites the cached currency fields, so those values carry over to later calls on the same
 * instance.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Customer;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.PluBean;
import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.bean.StkAccInfoBean;
import com.solrolin.epbett.bean.SuppInfoBean;
import com.solrolin.epbett.util.EpInvSalespbutl;
import com.solrolin.epbett.util.EpPluallutl;
import com.solrolin.epbett.util.EpPlupurutl;
import com.solrolin.epbett.util.EpPlusaleutl;
import com.solrolin.epbett.util.EpPurpbutl;
import com.solrolin.epbett.util.EpSalespbutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbett.util.GetSuppInfo;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Has no constructor state of its own. Its mutable state is the block of header fields at the
 * bottom, which initialize sets and which the transfer branch of action can change.
 */
class PluIdAutomatorForDocument implements Automator {

    /**
     * Reports pluId as the single source property. action reads the newly entered item code from
     * that same property of the target.
     */
    @Override
    public String getSourceFieldName() {
        return pluIdFieldName;
    }

    /**
     * Builds a new array on each call, so a caller changing the array does not affect later calls.
     * The names are properties action may write. action checks most of them against the bean's own
     * properties before writing, so a target does not need every listed name.
     */
    @Override
    public String[] getTargetFieldNames() {
        return new String[]{pluIdFieldName,
                    stkIdFieldName,
                    nameFieldName,
                    modelFieldName,
                    lineTypeFieldName,
                    listPriceFieldName,
                    discChrFieldName,
                    discNumFieldName,
                    netPriceFieldName,
                    minPriceFieldName,
                    retailNetPriceFieldName,
                    uomQtyFieldName,
                    uomFieldName,
                    uomRatioFieldName,
                    stkQtyFieldName,
                    uomIdFieldName,
                    stkattr1FieldName,
                    stkattr1IdFieldName,
                    stkattr2FieldName,
                    stkattr2IdFieldName,
                    stkattr3FieldName,
                    stkattr3IdFieldName,
                    stkattr4FieldName,
                    stkattr4IdFieldName,
                    stkattr5FieldName,
                    stkattr5IdFieldName,
                    unitWeightFieldName,
                    unitWeightUomFieldName,
                    volumnFieldName,
                    refStkIdFieldName,
                    accIdFieldName,
                    taxIdFieldName,
                    taxRateFieldName,
                    remarkFieldName,
                    pbCodeFieldName,
                    pbPriceFieldName,
                    pbRemarkFieldName,
                    purUomFieldName,
                    purUomIdFieldName,
                    purAccIdFieldName,
                    purCurrIdFieldName,
                    purCurrRateFieldName,
                    purPriceFieldName,
                    purNetPriceFieldName,
                    purDiscChrFieldName,
                    purDiscNumFieldName,
                    hsIdFieldName,
                    hsNameFieldName,
                    suppIdFieldName,
                    suppNameFieldName,
                    currIdFieldName,
                    currRateFieldName,
                    b2bFlgFieldName
        };
    }

    /**
     * Reads each header value by property name from the value contexts and caches it in an
     * instance field for action to use. A header change made after this call is not seen until
     * initialize runs again. Each value is cast directly, so a context holding the wrong type
     * under a name, for example a String under currRate, raises ClassCastException here.
     */
    public void initialize(ValueContext[] valueContexts) {
        // The application home supplies the org, location and app code that every lookup in action
        // depends on.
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
     * Updates one target line from its current pluId, in a fixed order. It classifies appCode,
     * clears the line and returns on a blank code, looks up the item, copies item data and settles
     * unit and quantities. It then reads account and tax, prices the line, fills purchase-side
     * cost for some sales codes, and ends with the reference stock code, quotation remark and
     * retail price. Later steps read properties that earlier steps wrote, such as uomRatio and
     * stkQty, so reordering them changes the prices found.
     */
    public void action(Object target, ValueContext[] valueContexts) {
        // One set of JDBC handles is reused by every query below and released once in the finally
        // block. conn stays null unless a query branch obtains the shared connection.
        Connection conn = null;
        PreparedStatement preparedStatement = null;
        ResultSet resultSet = null;

        try {
            // The item code just entered on the line. A null or empty value leads to the clearing
            // branch below instead of a lookup.
            String pluId = (String) PropertyUtils.getProperty(target, pluIdFieldName);
            // describe returns a map keyed by the bean's readable property names. The containsKey
            // checks below use only its keys, to skip properties the bean lacks, because
            // PropertyUtils.setProperty throws when a property does not exist.
            Map metaObject = PropertyUtils.describe(target);
            String orgId = applicationHome.getOrgId();
            String locId = applicationHome.getLocId();
            String appCode = applicationHome.getAppCode();

            // Wraps the application home for the default store, stock account and retail price
            // helpers. The inventory branches build their own copies with the home app code set.
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);

            // Assigned on every path of the chain below and compared only with the four category
            // constants.
            String pluType;

            // Maps the app code to a category, and the first list that contains the code decides
            // it. The category picks which item lookup runs, how the unit and ratio are set and
            // where prices come from. SALES and PURCHASE also decide the reference stock lookup
            // near the end.
            if ("SA".equals(appCode)
                    || "SAN".equals(appCode)
                    || "QUOT".equals(appCode)
                    || "QUOTN".equals(appCode)
                    || "QUOTCHG".equals(appCode)
                    || "QUOTCHGN".equals(appCode)
                    || "SOCHG".equals(appCode)
                    || "SOCHGN".equals(appCode)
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
                pluType = SALES;
            } else if ("PR".equals(appCode)
                    || "PRNN".equals(appCode)
                    || "RFQ".equals(appCode)
                    || "RFQN".equals(appCode)
                    || "PO".equals(appCode)
                    || "PON".equals(appCode)
                    || "POCHG".equals(appCode)
                    || "POCHGN".equals(appCode)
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
                    || "SDRNN".equals(appCode)
                    || "SDRNR".equals(appCode)
                    || "SDRNRN".equals(appCode)) {
                pluType = PURCHASE;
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
                pluType = INVENTORY;
            } else {
                // Any code not listed above, for example an empty string, uses the inventory item
                // lookup and later receives zero prices with the default discount.
                pluType = OTHERS;
            }

            // A null or empty pluId clears the line instead of looking anything up. The line type
            // is reset and the stock-derived properties are blanked, then the method returns
            // before any lookup or pricing. listPrice, netPrice, the quantities and the unit are
            // left as they were.
            if (pluId == null || pluId.length() == 0) {
                // A line already typed 'T' keeps that type, and any other value, null included,
                // becomes 'M'. For example null becomes 'M', and 'T' stays 'T'. Unlike the writes
                // that follow, this pair has no containsKey guard, so the bean must expose
                // lineType.
                Character originalLineType = (Character) PropertyUtils.getProperty(target, lineTypeFieldName);
                if (!characterT.equals(originalLineType)) {
                    PropertyUtils.setProperty(target, lineTypeFieldName, characterM);
                }
                // Identifiers and attribute texts are blanked to the empty string. taxRate,
                // pbPrice, hsId and hsName below become null instead, and retailNetPrice becomes
                // zero.
                if (metaObject.containsKey(stkIdFieldName)) {
                    PropertyUtils.setProperty(target, stkIdFieldName, stringEMPTY);
                }
                if (metaObject.containsKey(stkattr1FieldName)) {
                    PropertyUtils.setProperty(target, stkattr1FieldName, stringEMPTY);
                }
                if (metaObject.containsKey(stkattr2FieldName)) {
                    PropertyUtils.setProperty(target, stkattr2FieldName, stringEMPTY);
                }
                if (metaObject.containsKey(stkattr3FieldName)) {
                    PropertyUtils.setProperty(target, stkattr3FieldName, stringEMPTY);
                }
                if (metaObject.containsKey(stkattr4FieldName)) {
                    PropertyUtils.setProperty(target, stkattr4FieldName, stringEMPTY);
                }
                if (metaObject.containsKey(stkattr5FieldName)) {
                    PropertyUtils.setProperty(target, stkattr5FieldName, stringEMPTY);
                }
                if (metaObject.containsKey(stkattr1IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr1IdFieldName, stringEMPTY);
                }
                if (metaObject.containsKey(stkattr2IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr2IdFieldName, stringEMPTY);
                }
                if (metaObject.containsKey(stkattr3IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr3IdFieldName, stringEMPTY);
                }
                if (metaObject.containsKey(stkattr4IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr4IdFieldName, stringEMPTY);
                }
                if (metaObject.containsKey(stkattr5IdFieldName)) {
                    PropertyUtils.setProperty(target, stkattr5IdFieldName, stringEMPTY);
                }
                if (metaObject.containsKey(refStkIdFieldName)) {
                    PropertyUtils.setProperty(target, refStkIdFieldName, stringEMPTY);
                }
                if (metaObject.containsKey(accIdFieldName)) {
                    PropertyUtils.setProperty(target, accIdFieldName, stringEMPTY);
                }
                if (metaObject.containsKey(taxIdFieldName)) {
                    PropertyUtils.setProperty(target, taxIdFieldName, stringEMPTY);
                }
                if (metaObject.containsKey(taxRateFieldName)) {
                    PropertyUtils.setProperty(target, taxRateFieldName, null);
                }
                if (metaObject.containsKey(pbCodeFieldName)) {
                    PropertyUtils.setProperty(target, pbCodeFieldName, stringEMPTY);
                }
                if (metaObject.containsKey(pbRemarkFieldName)) {
                    PropertyUtils.setProperty(target, pbRemarkFieldName, stringEMPTY);
                }
                if (metaObject.containsKey(pbPriceFieldName)) {
                    PropertyUtils.setProperty(target, pbPriceFieldName, null);
                }
                if (metaObject.containsKey(retailNetPriceFieldName)) {
                    PropertyUtils.setProperty(target, retailNetPriceFieldName, bigDecimalZERO);
                }
                if (metaObject.containsKey(hsIdFieldName)) {
                    PropertyUtils.setProperty(target, hsIdFieldName, null);
                }
                if (metaObject.containsKey(hsNameFieldName)) {
                    PropertyUtils.setProperty(target, hsNameFieldName, null);
                }
                // No database handle was opened on this path, so the finally block only receives
                // null handles.
                return;
            }

            PluBean pluBean;

            // Sales codes use the sales lookup, and purchase codes use the purchase lookup, which
            // also receives appCode. INVENTORY and OTHERS share the inventory lookup. Each call
            // gets the org, the location and the entered pluId.
            if (pluType.equals(SALES)) {
                pluBean = EpPlusaleutl.getPlusalecustutl(orgId, locId, pluId, stringN);
            } else if (pluType.equals(PURCHASE)) {
                pluBean = EpPlupurutl.getPlupursupputl(orgId, locId, appCode, pluId, stringN);
            } else {
                pluBean = EpPluallutl.getPluInvutl(orgId, locId, pluId, stringN);
            }

            // An unknown item, or one without a stock id, returns without writing anything. The
            // line keeps all values from before the change, and pluId keeps the text that was
            // typed.
            if (pluBean == null
                    || pluBean.getStkId() == null
                    || pluBean.getStkId().length() == 0) {
                return;
            }

            if (metaObject.containsKey(lineTypeFieldName)) {
                // The item's line type is read as text but the target stores a Character, so only
                // the first character is copied, for example "S" becomes 'S'. A null or empty line
                // type raises an exception here. The catch block logs it and the remaining
                // properties stay unset.
                PropertyUtils.setProperty(target, lineTypeFieldName, pluBean.getLineType().charAt(0));
            }

            if (metaObject.containsKey(modelFieldName)) {
                PropertyUtils.setProperty(target, modelFieldName, pluBean.getModel());
            }

            // Stores the code the line should keep: a non-empty newPluId wins, otherwise pluId,
            // otherwise the empty string. For example newPluId "A2" with pluId "A1" stores "A2",
            // and newPluId "" with pluId "A1" stores "A1".
            if (metaObject.containsKey(pluIdFieldName)) {
                PropertyUtils.setProperty(target, pluIdFieldName, pluBean.getNewPluId() != null && !"".equals(pluBean.getNewPluId()) ? pluBean.getNewPluId() : (pluBean.getPluId() == null ? "" : pluBean.getPluId()));
            }

            if (metaObject.containsKey(stkattr1IdFieldName)) {
                PropertyUtils.setProperty(target, stkattr1IdFieldName, pluBean.getStkattr1Id());
            }

            if (metaObject.containsKey(stkattr2IdFieldName)) {
                PropertyUtils.setProperty(target, stkattr2IdFieldName, pluBean.getStkattr2Id());
            }

            if (metaObject.containsKey(stkattr3IdFieldName)) {
                PropertyUtils.setProperty(target, stkattr3IdFieldName, pluBean.getStkattr3Id());
            }

            if (metaObject.containsKey(stkattr4IdFieldName)) {
                PropertyUtils.setProperty(target, stkattr4IdFieldName, pluBean.getStkattr4Id());
            }

            if (metaObject.containsKey(stkattr5IdFieldName)) {
                PropertyUtils.setProperty(target, stkattr5IdFieldName, pluBean.getStkattr5Id());
            }

            if (metaObject.containsKey(stkattr1FieldName)) {
                PropertyUtils.setProperty(target, stkattr1FieldName, pluBean.getStkattr1());
            }

            if (metaObject.containsKey(stkattr2FieldName)) {
                PropertyUtils.setProperty(target, stkattr2FieldName, pluBean.getStkattr2());
            }

            if (metaObject.containsKey(stkattr3FieldName)) {
                PropertyUtils.setProperty(target, stkattr3FieldName, pluBean.getStkattr3());
            }

            if (metaObject.containsKey(stkattr4FieldName)) {
                PropertyUtils.setProperty(target, stkattr4FieldName, pluBean.getStkattr4());
            }

            if (metaObject.containsKey(stkattr5FieldName)) {
                PropertyUtils.setProperty(target, stkattr5FieldName, pluBean.getStkattr5());
            }

            if (metaObject.containsKey(stkIdFieldName)) {
                PropertyUtils.setProperty(target, stkIdFieldName, pluBean.getStkId());
            }

            if (metaObject.containsKey(nameFieldName)) {
                PropertyUtils.setProperty(target, nameFieldName, pluBean.getName());
            }

            if (metaObject.containsKey(uomIdFieldName)) {
                PropertyUtils.setProperty(target, uomIdFieldName, pluBean.getUomId());
            }

            // uom starts as the stock unit here. The unit step below may replace it with the sales
            // or purchase unit, so this value remains only when no such unit is set.
            if (metaObject.containsKey(uomFieldName)) {
                PropertyUtils.setProperty(target, uomFieldName, pluBean.getUomId());
            }

            // The default store is looked up from the stock id and the header customer. It is
            // recalculated each time the item changes and replaces any store already on the line.
            if (metaObject.containsKey(storeIdFieldName)) {
                String defStoreId = EpbCommonQueryUtility.getDefaultStoreId(applicationHomeVariable, pluBean.getStkId(), custId);
                PropertyUtils.setProperty(target, storeIdFieldName, defStoreId);
            }

            // A null weight or volume is stored as zero, and a null b2bFlg below is stored as 'N'.
            if (metaObject.containsKey(unitWeightFieldName)) {
                PropertyUtils.setProperty(target, unitWeightFieldName, pluBean.getUnitWeight() == null ? bigDecimalZERO : pluBean.getUnitWeight());
            }

            if (metaObject.containsKey(unitWeightUomFieldName)) {
                PropertyUtils.setProperty(target, unitWeightUomFieldName, pluBean.getUnitWeightUom());
            }

            if (metaObject.containsKey(volumnFieldName)) {
                PropertyUtils.setProperty(target, volumnFieldName, pluBean.getVolumn() == null ? bigDecimalZERO : pluBean.getVolumn());
            }

            if (metaObject.containsKey(b2bFlgFieldName)) {
                PropertyUtils.setProperty(target, b2bFlgFieldName, pluBean.getB2bFlg() == null ? characterN : pluBean.getB2bFlg());
            }

            if (metaObject.containsKey(hsIdFieldName)) {
                PropertyUtils.setProperty(target, hsIdFieldName, pluBean.getHsId());
            }

            if (metaObject.containsKey(hsNameFieldName)) {
                PropertyUtils.setProperty(target, hsNameFieldName, pluBean.getHsName());
            }

            /*If cannot get UOM (Sales UOM), save Order UOM*/
            if (metaObject.containsKey(uomFieldName)) {
                // For sales codes with a sales unit, the line switches to that unit and reads the
                // ratio between the stock unit and the sales unit for this org and stock. stkQty
                // is then recomputed from the existing uomQty and that ratio. Without a sales
                // unit, uom stays the stock unit and uomRatio and stkQty keep their earlier
                // values. The uomRatio, uomQty and stkQty accesses have no containsKey guard, so
                // any bean exposing uom must also expose them.
                if (pluType.equals(SALES)) {
                    if (pluBean.getSuomId() != null && !"".equals(pluBean.getSuomId())) {
                        PropertyUtils.setProperty(target, uomFieldName, pluBean.getSuomId());
                        BigDecimal uomRatio = EpbCommonQueryUtility.getUomRatio(orgId, pluBean.getStkId(), pluBean.getUomId(), pluBean.getSuomId());
                        PropertyUtils.setProperty(target, uomRatioFieldName, uomRatio);

                        // uomQty is the quantity already on the line, because the item change does
                        // not reset it. The new stock quantity therefore combines the old entered
                        // quantity with the new item's ratio.
                        BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);

                        BigDecimal stkQty = Calculator.getStkQty(uomQty, uomRatio, pluBean.getStkId());

                        PropertyUtils.setProperty(target, stkQtyFieldName, stkQty);
                    } else {
                        PropertyUtils.setProperty(target, uomFieldName, pluBean.getUomId());
                    }
                } else if (pluType.equals(PURCHASE)) {
                    // Same steps as the sales branch, using the item's purchase unit and its ratio
                    // to the stock unit.
                    if (pluBean.getPuomId() != null && !"".equals(pluBean.getPuomId())) {
                        PropertyUtils.setProperty(target, uomFieldName, pluBean.getPuomId());
                        BigDecimal uomRatio = EpbCommonQueryUtility.getUomRatio(orgId, pluBean.getStkId(), pluBean.getUomId(), pluBean.getPuomId());
                        PropertyUtils.setProperty(target, uomRatioFieldName, uomRatio);

                        BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);

                        BigDecimal stkQty = Calculator.getStkQty(uomQty, uomRatio, pluBean.getStkId());

                        PropertyUtils.setProperty(target, stkQtyFieldName, stkQty);
                    } else {
                        PropertyUtils.setProperty(target, uomFieldName, pluBean.getUomId());
                    }
                } else {
                    //INVENTORY and OTHERS
                    /*Save default UOM ratio*/
                    PropertyUtils.setProperty(target, uomRatioFieldName, bigDecimalONE);
                    // Inventory and other codes use ratio one, so stkQty is a copy of uomQty. For
                    // example uomQty 12 gives uomRatio 1 and stkQty 12. uom keeps the stock unit
                    // written earlier.
                    BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                    PropertyUtils.setProperty(target, stkQtyFieldName, uomQty);
                }
            }

            // Account, tax id and tax rate come from one stock account lookup for the stock id and
            // document date. Tax id and tax rate are written only when the bean also has accId. A
            // null lookup result stores null in all three.
            if (metaObject.containsKey(accIdFieldName)) {
                StkAccInfoBean stkAccInfoBean = EpbCommonSysUtility.getStkAccInfoBean(applicationHomeVariable, pluBean.getStkId(), docDate);
                PropertyUtils.setProperty(target, accIdFieldName, stkAccInfoBean == null ? null : stkAccInfoBean.getAccId());
                if (metaObject.containsKey(taxIdFieldName)) {
                    PropertyUtils.setProperty(target, taxIdFieldName, stkAccInfoBean == null ? null : stkAccInfoBean.getTaxId());
                }
                if (metaObject.containsKey(taxRateFieldName)) {
                    PropertyUtils.setProperty(target, taxRateFieldName, stkAccInfoBean == null ? null : stkAccInfoBean.getTaxRate());
                }
            }

            /***************SELLING PRICE**************/
            final String plupriceSetting = BusinessUtility.getAppSetting(applicationHome, "PLUPRICE");

            // The PLUPRICE setting read just above decides, in this and every later pricing
            // branch, which overload of the price helper is called. Only the value "Y" selects the
            // overload that also receives the five stock attributes, and null or any other value
            // uses the plain overload. Sales codes price from the header employee, customer, date,
            // sale type and currency.
            if (SALES.equals(pluType)) {

                // These are read back from the target after the unit step, so the selling price
                // uses the unit, ratio and stock quantity just set. Moving this block above the
                // unit step would price the line with the previous item's values.
                BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);

                SellingPriceBean sellingPriceBean;

                if (plupriceSetting != null && stringY.equals(plupriceSetting)) {
                    sellingPriceBean = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), empId, custId, docDate, saletypeId, currId, currRate, pluBean.getLineType() + "", pluBean.getStkId(), pluBean.getStkattr1(), pluBean.getStkattr2(), pluBean.getStkattr3(), pluBean.getStkattr4(), pluBean.getStkattr5(), uomQty, uomRatio, stkQty, true);
                } else {
                    sellingPriceBean = EpSalespbutl.getSellingPrice(applicationHome.getOrgId(), applicationHome.getLocId(), empId, custId, docDate, saletypeId, currId, currRate, pluBean.getLineType() + "", pluBean.getStkId(), uomQty, uomRatio, stkQty, true);
                }

                // Each result value is copied only if the bean has that property. sellingPriceBean
                // is used without a null check, so a null result throws, the catch block logs it,
                // and the later steps do not run.
                if (metaObject.containsKey(listPriceFieldName)) {
                    PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                }

                if (metaObject.containsKey(discChrFieldName)) {
                    PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                }

                if (metaObject.containsKey(discNumFieldName)) {
                    PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                }

                if (metaObject.containsKey(netPriceFieldName)) {
                    PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                }

                if (metaObject.containsKey(minPriceFieldName)) {
                    PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                }

                if (metaObject.containsKey(pbCodeFieldName)) {
                    PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                }

                if (metaObject.containsKey(pbPriceFieldName)) {
                    PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                }

                if (metaObject.containsKey(pbRemarkFieldName)) {
                    PropertyUtils.setProperty(target, pbRemarkFieldName, sellingPriceBean.getPbItemRemark());
                }

            } else if (PURCHASE.equals(pluType)) {
                /*PURCHASE*/

                BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                // Reads the same three quantity properties as the sales branch. By now they
                // reflect the purchase unit chosen in the unit step.
                BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);

                //For purchase requisitions only
                if ("PR".equals(appCode)
                        || "PRNN".equals(appCode)) {

                    // The two codes checked above price from the item's supplier information
                    // instead of a header supplier. They do so only when PBSUPPID or SUPPID is
                    // "Y". Otherwise all price, supplier and currency properties are left
                    // unchanged.
                    final String pbSuppIdSetting = BusinessUtility.getAppSetting(applicationHome, "PBSUPPID");
                    final String suppIdSetting = BusinessUtility.getAppSetting(applicationHome, "SUPPID");
                    if (stringY.equals(pbSuppIdSetting) || stringY.equals(suppIdSetting)) {

                        SuppInfoBean suppInfoBean;

                        // Both overloads receive the org, location, date, stock id and the line's
                        // three quantities. Only the first also receives the stock attributes.
                        if (plupriceSetting != null && stringY.equals(plupriceSetting)) {
                            suppInfoBean = GetSuppInfo.getSuppInfo(orgId, locId, docDate, pluBean.getStkId(), pluBean.getStkattr1(), pluBean.getStkattr2(), pluBean.getStkattr3(), pluBean.getStkattr4(), pluBean.getStkattr5(), uomQty, uomRatio, stkQty, true);
                        } else {
                            suppInfoBean = GetSuppInfo.getSuppInfo(orgId, locId, docDate, pluBean.getStkId(), uomQty, uomRatio, stkQty, true);
                        }

                        // With no supplier information, the line gets zero list, net and price
                        // book price, the default discount, no price book code, no supplier and no
                        // supplier name, and the home currency at rate 1. minPrice is not written
                        // in either outcome of this branch.
                        if (suppInfoBean == null) {
                            if (metaObject.containsKey(listPriceFieldName)) {
                                PropertyUtils.setProperty(target, listPriceFieldName, bigDecimalZERO);
                            }

                            if (metaObject.containsKey(discChrFieldName)) {
                                PropertyUtils.setProperty(target, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                            }

                            if (metaObject.containsKey(discNumFieldName)) {
                                PropertyUtils.setProperty(target, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                            }

                            if (metaObject.containsKey(netPriceFieldName)) {
                                PropertyUtils.setProperty(target, netPriceFieldName, bigDecimalZERO);
                            }

                            if (metaObject.containsKey(pbCodeFieldName)) {
                                PropertyUtils.setProperty(target, pbCodeFieldName, null);
                            }

                            if (metaObject.containsKey(pbPriceFieldName)) {
                                PropertyUtils.setProperty(target, pbPriceFieldName, bigDecimalZERO);
                            }

                            if (metaObject.containsKey(suppIdFieldName)) {
                                PropertyUtils.setProperty(target, suppIdFieldName, null);
                            }

                            if (metaObject.containsKey(suppNameFieldName)) {
                                PropertyUtils.setProperty(target, suppNameFieldName, null);
                            }

                            // currRate is written next to currId without a guard of its own, so a
                            // bean that has currId must also have currRate.
                            if (metaObject.containsKey(currIdFieldName)) {
                                PropertyUtils.setProperty(target, currIdFieldName, EpbCommonQueryUtility.getHomeCurrId(orgId));
                                PropertyUtils.setProperty(target, currRateFieldName, BigDecimal.ONE);
                            }
                        } else {
                            // Otherwise the supplier information supplies the prices and price
                            // book code, then the supplier and the currency for the line.
                            if (metaObject.containsKey(listPriceFieldName)) {
                                PropertyUtils.setProperty(target, listPriceFieldName, suppInfoBean.getListPrice());
                            }

                            if (metaObject.containsKey(discChrFieldName)) {
                                PropertyUtils.setProperty(target, discChrFieldName, suppInfoBean.getDiscChr());
                            }

                            if (metaObject.containsKey(discNumFieldName)) {
                                PropertyUtils.setProperty(target, discNumFieldName, suppInfoBean.getDiscNum());
                            }

                            if (metaObject.containsKey(netPriceFieldName)) {
                                PropertyUtils.setProperty(target, netPriceFieldName, suppInfoBean.getNetPrice());
                            }

                            if (metaObject.containsKey(pbCodeFieldName)) {
                                PropertyUtils.setProperty(target, pbCodeFieldName, suppInfoBean.getPbCode());
                            }

                            if (metaObject.containsKey(pbPriceFieldName)) {
                                PropertyUtils.setProperty(target, pbPriceFieldName, suppInfoBean.getPbPrice());
                            }

                            if (metaObject.containsKey(suppIdFieldName)) {

                                // The supplier chosen from the supplier information replaces any
                                // supplier the line already had. Its name is then read from
                                // SUPPLIER for the same org.
                                String lineSuppId = suppInfoBean.getSuppId();

                                PropertyUtils.setProperty(target, suppIdFieldName, lineSuppId);

                                if (metaObject.containsKey(suppNameFieldName)) {
                                    // A blank supplier id clears the name without querying.
                                    if (lineSuppId == null || lineSuppId.length() == 0) {
                                        PropertyUtils.setProperty(target, suppNameFieldName, null);
                                    } else {
                                        // Any earlier result set and statement are closed before
                                        // the variables are reused, because the finally block
                                        // releases only the last ones assigned.
                                        conn = LocalPersistence.getSharedConnection();
                                        LocalPersistence.closeResultSet(resultSet);
                                        LocalPersistence.closeStatement(preparedStatement);

                                        preparedStatement = conn.prepareStatement("SELECT NAME FROM SUPPLIER WHERE SUPP_ID = ? AND ORG_ID = ? ", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                                        preparedStatement.setObject(1, lineSuppId);
                                        preparedStatement.setObject(2, orgId);
                                        resultSet = preparedStatement.executeQuery();
                                        // When no SUPPLIER row matches, the name becomes the empty
                                        // string, whereas a blank supplier id above stores null.
                                        String lineSuppName = stringEMPTY;
                                        if (resultSet.next()) {
                                            lineSuppName = resultSet.getString(1);
                                        }
                                        PropertyUtils.setProperty(target, suppNameFieldName, lineSuppName);
                                    }
                                }
                            }

                            // The line currency follows the supplier's currency. A blank one falls
                            // back to the home currency at rate 1. Otherwise the rate for the
                            // document date is read with the character constant 'P'. For example a
                            // supplier currency of "" stores the home currency with rate 1.
                            if (metaObject.containsKey(currIdFieldName)) {
                                String lineCurrId = suppInfoBean.getCurrId();
                                PropertyUtils.setProperty(target, currIdFieldName, lineCurrId);
                                if (lineCurrId == null || lineCurrId.length() == 0) {
                                    PropertyUtils.setProperty(target, currIdFieldName, EpbCommonQueryUtility.getHomeCurrId(orgId));
                                    PropertyUtils.setProperty(target, currRateFieldName, BigDecimal.ONE);
                                } else {
                                    PropertyUtils.setProperty(target, currIdFieldName, lineCurrId);
                                    BigDecimal purCurrRate = BusinessUtility.getCurrRate(orgId, lineCurrId, docDate, characterP);
                                    PropertyUtils.setProperty(target, currRateFieldName, purCurrRate);
                                }
                            }
                        }
                    }
                } else {

                    // Other purchase codes price from the header supplier, date and currency
                    // cached by initialize. Unlike the branch above, supplier and currency on the
                    // line are not touched here, and minPrice is copied.
                    PurchasePriceBean purchasePriceBean;

                    if (stringY.equals(plupriceSetting)) {
                        purchasePriceBean = EpPurpbutl.getPurchasePrice(orgId, locId, suppId, docDate, currId, pluBean.getLineType() + "", pluBean.getStkId(), pluBean.getStkattr1(), pluBean.getStkattr2(), pluBean.getStkattr3(), pluBean.getStkattr4(), pluBean.getStkattr5(), uomQty, uomRatio, stkQty, true);
                    } else {
                        purchasePriceBean = EpPurpbutl.getPurchasePrice(orgId, locId, suppId, docDate, currId, pluBean.getLineType() + "", pluBean.getStkId(), uomQty, uomRatio, stkQty, true);
                    }

                    if (metaObject.containsKey(listPriceFieldName)) {
                        PropertyUtils.setProperty(target, listPriceFieldName, purchasePriceBean.getListPrice());
                    }

                    if (metaObject.containsKey(discChrFieldName)) {
                        PropertyUtils.setProperty(target, discChrFieldName, purchasePriceBean.getDiscChr());
                    }

                    if (metaObject.containsKey(discNumFieldName)) {
                        PropertyUtils.setProperty(target, discNumFieldName, purchasePriceBean.getDiscNum());
                    }

                    if (metaObject.containsKey(netPriceFieldName)) {
                        PropertyUtils.setProperty(target, netPriceFieldName, purchasePriceBean.getNetPrice());
                    }

                    if (metaObject.containsKey(minPriceFieldName)) {
                        PropertyUtils.setProperty(target, minPriceFieldName, purchasePriceBean.getMinPrice());
                    }

                    if (metaObject.containsKey(pbCodeFieldName)) {
                        PropertyUtils.setProperty(target, pbCodeFieldName, purchasePriceBean.getPbCode());
                    }

                    if (metaObject.containsKey(pbPriceFieldName)) {
                        PropertyUtils.setProperty(target, pbPriceFieldName, purchasePriceBean.getPbPrice());
                    }
                }
            } else if (INVENTORY.equals(pluType)) {
                /*INVENTORY*/
                if ("INVINN".equals(appCode)
                        || "INVINRN".equals(appCode)
                        || "INVOUTN".equals(appCode)
                        || "INVOUTRN".equals(appCode)
                        || "INVOUTPN".equals(appCode)) {

                    // A copy of the application home with its home app code set to appCode. The
                    // app setting lookup and the inventory price helper below receive this copy
                    // instead of the shared applicationHomeVariable.
                    ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                    modifiedApplicationHomeVariable.setHomeAppCode(appCode);

                    // Customer price books apply to the three issue codes below only under three
                    // conditions: a header customer is given, the CHGCUSTPRICE setting is "Y", and
                    // the customer row exists for this org. A null setting counts as "N".
                    boolean isGetSalePb = false;
                    if ("INVOUTN".equals(appCode)
                            || "INVOUTRN".equals(appCode)
                            || "INVOUTPN".equals(appCode)) {
                        if (custId != null && custId.length() != 0) {
                            String chgCustPriceAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "CHGCUSTPRICE");
                            chgCustPriceAppSetting = chgCustPriceAppSetting == null ? stringN : chgCustPriceAppSetting;
                            if (stringY.equals(chgCustPriceAppSetting)) {
                                // Only the existence of the row matters here. The loaded Customer
                                // is not used beyond the null check.
                                final Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{custId, orgId}));
                                if (customer != null) {
                                    isGetSalePb = true;
                                }
                            }
                        }
                    }

                    // Prices are chosen in this order. Receipt codes with a header supplier use
                    // the supplier purchase price. Otherwise a qualifying customer uses the sales
                    // price book. Anything else uses the inventory price helper. For example
                    // INVINN with no header supplier falls to the inventory price helper, since
                    // isGetSalePb can only be set for the issue codes.
                    if (("INVINN".equals(appCode)
                            || "INVINRN".equals(appCode))
                            && suppId != null
                            && suppId.length() != 0) {
                        // A null or empty header currency falls back to the home currency for this
                        // lookup. The cached field itself is not changed.
                        String lineCurrId = currId == null || currId.length() == 0 ? EpbCommonQueryUtility.getHomeCurrId(orgId) : currId;

                        BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                        BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                        BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                        PurchasePriceBean purchasePriceBean;

                        if (stringY.equals(plupriceSetting)) {
                            purchasePriceBean = EpPurpbutl.getPurchasePrice(orgId, locId, suppId, docDate, lineCurrId, pluBean.getLineType() + "", pluBean.getStkId(), pluBean.getStkattr1(), pluBean.getStkattr2(), pluBean.getStkattr3(), pluBean.getStkattr4(), pluBean.getStkattr5(), uomQty, uomRatio, stkQty, true);
                        } else {
                            purchasePriceBean = EpPurpbutl.getPurchasePrice(orgId, locId, suppId, docDate, lineCurrId, pluBean.getLineType() + "", pluBean.getStkId(), uomQty, uomRatio, stkQty, true);
                        }

                        if (metaObject.containsKey(listPriceFieldName)) {
                            PropertyUtils.setProperty(target, listPriceFieldName, purchasePriceBean.getListPrice());
                        }

                        if (metaObject.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(target, discChrFieldName, purchasePriceBean.getDiscChr());
                        }

                        if (metaObject.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(target, discNumFieldName, purchasePriceBean.getDiscNum());
                        }

                        if (metaObject.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(target, netPriceFieldName, purchasePriceBean.getNetPrice());
                        }

                        if (metaObject.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(target, minPriceFieldName, purchasePriceBean.getMinPrice());
                        }

                        if (metaObject.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(target, pbCodeFieldName, purchasePriceBean.getPbCode());
                        }

                        if (metaObject.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(target, pbPriceFieldName, purchasePriceBean.getPbPrice());
                        }
                    } else if (isGetSalePb) {

                        // In this branch only a null currency falls back to the home currency, and
                        // an empty string is passed through unchanged. A null rate is treated as
                        // 1. Employee and sale type are passed as null.
                        String lineCurrId = currId == null ? EpbCommonQueryUtility.getHomeCurrId(orgId) : currId;
                        BigDecimal lineCurrRate;

                        if (currRate == null) {
                            lineCurrRate = BigDecimal.ONE;
                        } else {
                            lineCurrRate = currRate;
                        }

                        BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                        BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                        BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                        SellingPriceBean sellingPriceBean;

                        // The same customer price book helper as the sales branch, called with the
                        // defaulted currency and rate instead of the cached ones.
                        if (stringY.equals(plupriceSetting)) {
                            sellingPriceBean = EpSalespbutl.getSellingPrice(orgId, locId, null, custId, docDate, null, lineCurrId, lineCurrRate, pluBean.getLineType() + "", pluBean.getStkId(), pluBean.getStkattr1(), pluBean.getStkattr2(), pluBean.getStkattr3(), pluBean.getStkattr4(), pluBean.getStkattr5(), uomQty, uomRatio, stkQty, true);
                        } else {
                            sellingPriceBean = EpSalespbutl.getSellingPrice(orgId, locId, null, custId, docDate, null, lineCurrId, lineCurrRate, pluBean.getLineType() + "", pluBean.getStkId(), uomQty, uomRatio, stkQty, true);
                        }

                        if (metaObject.containsKey(listPriceFieldName)) {
                            PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                        }

                        if (metaObject.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                        }

                        if (metaObject.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                        }

                        if (metaObject.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                        }

                        if (metaObject.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                        }

                        if (metaObject.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                        }

                        if (metaObject.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                        }
                    } else {

                        BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                        BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                        BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                        SellingPriceBean sellingPriceBean;

                        // The inventory price helper receives the modified application home, the
                        // date and null in the reference location position.
                        if (stringY.equals(plupriceSetting)) {
                            sellingPriceBean = EpInvSalespbutl.getSellingPrice(modifiedApplicationHomeVariable, docDate, null, pluBean.getLineType() + "", pluBean.getStkId(), pluBean.getStkattr1(), pluBean.getStkattr2(), pluBean.getStkattr3(), pluBean.getStkattr4(), pluBean.getStkattr5(), uomQty, uomRatio, stkQty, true);
                        } else {
                            sellingPriceBean = EpInvSalespbutl.getSellingPrice(modifiedApplicationHomeVariable, docDate, null, pluBean.getLineType() + "", pluBean.getStkId(), uomQty, uomRatio, stkQty, true);
                        }

                        if (metaObject.containsKey(listPriceFieldName)) {
                            PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                        }

                        if (metaObject.containsKey(discChrFieldName)) {
                            PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                        }

                        if (metaObject.containsKey(discNumFieldName)) {
                            PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                        }

                        if (metaObject.containsKey(netPriceFieldName)) {
                            PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                        }

                        if (metaObject.containsKey(minPriceFieldName)) {
                            PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                        }

                        if (metaObject.containsKey(pbCodeFieldName)) {
                            PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                        }

                        if (metaObject.containsKey(pbPriceFieldName)) {
                            PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                        }
                    }
                } else if ("INVTRNRN".equals(appCode)
                        || "INVTRNIN".equals(appCode)
                        || "INVTRNPN".equals(appCode)
                        || "INVTRNN".equals(appCode)) {
                    // Transfer codes price from the sales price book when a header customer
                    // exists. Otherwise they use the inventory price helper, which also receives
                    // the two header store ids.
                    BigDecimal uomQty = (BigDecimal) PropertyUtils.getProperty(target, uomQtyFieldName);
                    BigDecimal uomRatio = (BigDecimal) PropertyUtils.getProperty(target, uomRatioFieldName);
                    BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(target, stkQtyFieldName);
                    ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                    modifiedApplicationHomeVariable.setHomeAppCode(appCode);

                    // These assignments change the instance fields, not locals. A null header
                    // currency or rate is replaced for this call and for every later action call
                    // on this instance, until initialize runs again. For example a null currRate
                    // becomes 1 and stays 1.
                    currId = currId == null ? EpbCommonQueryUtility.getHomeCurrId(orgId) : currId;
                    currRate = currRate == null ? bigDecimalONE : currRate;

                    //Obtain the Sales Price Book if the Customer exists
                    boolean isGetSalePb = false;
                    // Unlike the issue codes above, no CHGCUSTPRICE setting is checked. An
                    // existing customer row for this org is enough.
                    if (custId != null && custId.length() != 0) {
                        final Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{custId, orgId}));
                        if (customer != null) {
                            isGetSalePb = true;
                        }
                    }
                    SellingPriceBean sellingPriceBean;
                    // Four calls cover PLUPRICE on or off times customer price book or inventory
                    // price helper. Only the PLUPRICE "Y" calls pass the stock attributes.
                    if (stringY.equals(plupriceSetting)) {
                        if (isGetSalePb) {
                            sellingPriceBean = EpSalespbutl.getSellingPrice(orgId, locId, null, custId, docDate, null, currId, currRate, pluBean.getLineType() + "", pluBean.getStkId(), pluBean.getStkattr1(), pluBean.getStkattr2(), pluBean.getStkattr3(), pluBean.getStkattr4(), pluBean.getStkattr5(), uomQty, uomRatio, stkQty, true);
                        } else {
                            // INVTRNN passes null as the reference location, and the other
                            // transfer codes pass the header refLocId. storeId1 and storeId2
                            // follow the quantities.
                            sellingPriceBean = EpInvSalespbutl.getSellingPrice(modifiedApplicationHomeVariable, docDate, "INVTRNN".equals(appCode) ? null : refLocId, pluBean.getLineType() + "", pluBean.getStkId(), pluBean.getStkattr1(), pluBean.getStkattr2(), pluBean.getStkattr3(), pluBean.getStkattr4(), pluBean.getStkattr5(), uomQty, uomRatio, stkQty, storeId1, storeId2, true);
                        }
                    } else {
                        if (isGetSalePb) {
                            sellingPriceBean = EpSalespbutl.getSellingPrice(orgId, locId, null, custId, docDate, null, currId, currRate, pluBean.getLineType() + "", pluBean.getStkId(), uomQty, uomRatio, stkQty, true);
                        } else {
                            sellingPriceBean = EpInvSalespbutl.getSellingPrice(modifiedApplicationHomeVariable, docDate, "INVTRNN".equals(appCode) ? null : refLocId, pluBean.getLineType() + "", pluBean.getStkId(), uomQty, uomRatio, stkQty, storeId1, storeId2, true);
                        }
                    }

                    if (metaObject.containsKey(listPriceFieldName)) {
                        PropertyUtils.setProperty(target, listPriceFieldName, sellingPriceBean.getListPrice());
                    }

                    if (metaObject.containsKey(discChrFieldName)) {
                        PropertyUtils.setProperty(target, discChrFieldName, sellingPriceBean.getDiscChr());
                    }

                    if (metaObject.containsKey(discNumFieldName)) {
                        PropertyUtils.setProperty(target, discNumFieldName, sellingPriceBean.getDiscNum());
                    }

                    if (metaObject.containsKey(netPriceFieldName)) {
                        PropertyUtils.setProperty(target, netPriceFieldName, sellingPriceBean.getNetPrice());
                    }

                    if (metaObject.containsKey(minPriceFieldName)) {
                        PropertyUtils.setProperty(target, minPriceFieldName, sellingPriceBean.getMinPrice());
                    }

                    if (metaObject.containsKey(pbCodeFieldName)) {
                        PropertyUtils.setProperty(target, pbCodeFieldName, sellingPriceBean.getPbCode());
                    }

                    if (metaObject.containsKey(pbPriceFieldName)) {
                        PropertyUtils.setProperty(target, pbPriceFieldName, sellingPriceBean.getPbPrice());
                    }
                } else {

                    // Inventory codes handled by neither branch above, such as INVIN or INVTRN,
                    // get zero prices, the default discount and no price book code.
                    if (metaObject.containsKey(listPriceFieldName)) {
                        PropertyUtils.setProperty(target, listPriceFieldName, bigDecimalZERO);
                    }

                    if (metaObject.containsKey(discChrFieldName)) {
                        PropertyUtils.setProperty(target, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                    }

                    if (metaObject.containsKey(discNumFieldName)) {
                        PropertyUtils.setProperty(target, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                    }

                    if (metaObject.containsKey(netPriceFieldName)) {
                        PropertyUtils.setProperty(target, netPriceFieldName, bigDecimalZERO);
                    }

                    if (metaObject.containsKey(minPriceFieldName)) {
                        PropertyUtils.setProperty(target, minPriceFieldName, bigDecimalZERO);
                    }

                    if (metaObject.containsKey(pbCodeFieldName)) {
                        PropertyUtils.setProperty(target, pbCodeFieldName, null);
                    }

                    if (metaObject.containsKey(pbPriceFieldName)) {
                        PropertyUtils.setProperty(target, pbPriceFieldName, bigDecimalZERO);
                    }
                }
            } else {

                // OTHERS codes receive the same zero prices and default discount as the unhandled
                // inventory codes.
                if (metaObject.containsKey(listPriceFieldName)) {
                    PropertyUtils.setProperty(target, listPriceFieldName, bigDecimalZERO);
                }

                if (metaObject.containsKey(discChrFieldName)) {
                    PropertyUtils.setProperty(target, discChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                }

                if (metaObject.containsKey(discNumFieldName)) {
                    PropertyUtils.setProperty(target, discNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                }

                if (metaObject.containsKey(netPriceFieldName)) {
                    PropertyUtils.setProperty(target, netPriceFieldName, bigDecimalZERO);
                }

                if (metaObject.containsKey(minPriceFieldName)) {
                    PropertyUtils.setProperty(target, minPriceFieldName, bigDecimalZERO);
                }

                if (metaObject.containsKey(pbCodeFieldName)) {
                    PropertyUtils.setProperty(target, pbCodeFieldName, null);
                }

                if (metaObject.containsKey(pbPriceFieldName)) {
                    PropertyUtils.setProperty(target, pbPriceFieldName, bigDecimalZERO);
                }
            }

            // The listed codes are all in the SALES category. For them, purchase-side properties
            // are also filled from the item's supplier information or from standard cost,
            // alongside the selling price set above.
            if (appCode.equals("QUOT")
                    || appCode.equals("QUOTN")
                    || appCode.equals("QUOTCHG")
                    || appCode.equals("QUOTCHGN")
                    || appCode.equals("SO")
                    || appCode.equals("SON")
                    || appCode.equals("SOCHG")
                    || appCode.equals("SOCHGN")
                    || appCode.equals("SA")
                    || appCode.equals("SAN")) {

                // The purchase unit is set to the stock unit. This matches the purchase quantity
                // and ratio of 1 stored below when supplier information exists.
                if (metaObject.containsKey(purUomFieldName)) {
                    PropertyUtils.setProperty(target, purUomFieldName, pluBean.getUomId());
                }

                if (metaObject.containsKey(purUomIdFieldName)) {
                    PropertyUtils.setProperty(target, purUomIdFieldName, pluBean.getUomId());
                }

                // Everything else in this step depends on purAccId. A bean without purAccId gets
                // none of the purchase currency, price, discount or quantity properties, even if
                // it has them.
                if (metaObject.containsKey(purAccIdFieldName)) {

                    // Supplier information is requested for quantity 1, ratio 1 and stock quantity
                    // 1, not the line's own quantities, so the line's quantity has no effect on
                    // this cost.
                    SuppInfoBean suppInfoBean = GetSuppInfo.getSuppInfo(orgId,
                            locId,
                            docDate,
                            pluBean.getStkId(),
                            BigDecimal.ONE,
                            BigDecimal.ONE,
                            BigDecimal.ONE,
                            true);

                    if (suppInfoBean != null) {
                        // purAccId receives the supplier id taken from the supplier information.
                        PropertyUtils.setProperty(target, purAccIdFieldName, suppInfoBean.getSuppId());

                        if (metaObject.containsKey(purCurrIdFieldName)) {
                            PropertyUtils.setProperty(target, purCurrIdFieldName, suppInfoBean.getCurrId());
                        }

                        if (metaObject.containsKey(purCurrRateFieldName)) {
                            // The purchase rate is read for the supplier's currency at the
                            // document date.
                            BigDecimal purCurrRate = EpbCommonQueryUtility.getPurchaseCurrRate(orgId,
                                    suppInfoBean.getCurrId(),
                                    docDate);
                            PropertyUtils.setProperty(target, purCurrRateFieldName, purCurrRate);
                        }

                        if (metaObject.containsKey(purPriceFieldName)) {
                            PropertyUtils.setProperty(target, purPriceFieldName, suppInfoBean.getListPrice());
                        }

                        if (metaObject.containsKey(purDiscChrFieldName)) {
                            PropertyUtils.setProperty(target, purDiscChrFieldName, suppInfoBean.getDiscChr());
                        }

                        if (metaObject.containsKey(purDiscNumFieldName)) {
                            PropertyUtils.setProperty(target, purDiscNumFieldName, suppInfoBean.getDiscNum());
                        }

                        if (metaObject.containsKey(purNetPriceFieldName)) {
                            PropertyUtils.setProperty(target, purNetPriceFieldName, suppInfoBean.getNetPrice());
                        }

                        if (metaObject.containsKey("purUomQty")) {
                            PropertyUtils.setProperty(target, "purUomQty", BigDecimal.ONE);
                        }

                        if (metaObject.containsKey("purUomRatio")) {
                            PropertyUtils.setProperty(target, "purUomRatio", BigDecimal.ONE);
                        }

                        if (metaObject.containsKey("purStkQty")) {
                            PropertyUtils.setProperty(target, "purStkQty", BigDecimal.ONE);
                        }
                    } else {
                        // Without supplier information, the standard cost for org, location and
                        // stock becomes both the purchase price and the purchase net price. It is
                        // held in the home currency at rate 1, with the default discount and an
                        // empty purAccId.
                        BigDecimal stdCost = EpbCommonQueryUtility.getStdCost(orgId, locId, pluBean.getStkId());
                        PropertyUtils.setProperty(target, purAccIdFieldName, "");

                        if (metaObject.containsKey(purCurrIdFieldName)) {
                            PropertyUtils.setProperty(target, purCurrIdFieldName, EpbCommonQueryUtility.getHomeCurrId(orgId));
                        }

                        if (metaObject.containsKey(purCurrRateFieldName)) {
                            PropertyUtils.setProperty(target, purCurrRateFieldName, BigDecimal.ONE);
                        }

                        if (metaObject.containsKey(purPriceFieldName)) {
                            PropertyUtils.setProperty(target, purPriceFieldName, stdCost);
                        }

                        if (metaObject.containsKey(purDiscChrFieldName)) {
                            PropertyUtils.setProperty(target, purDiscChrFieldName, EpbCommonSysUtility.getDefDiscChr());
                        }

                        if (metaObject.containsKey(purDiscNumFieldName)) {
                            PropertyUtils.setProperty(target, purDiscNumFieldName, EpbCommonSysUtility.getDefDiscNum());
                        }

                        if (metaObject.containsKey(purNetPriceFieldName)) {
                            PropertyUtils.setProperty(target, purNetPriceFieldName, stdCost);
                        }

                        // The purchase quantities become zero on this path, whereas the supplier
                        // path above stores one.
                        if (metaObject.containsKey("purUomQty")) {
                            PropertyUtils.setProperty(target, "purUomQty", bigDecimalZERO);
                        }

                        if (metaObject.containsKey("purUomRatio")) {
                            PropertyUtils.setProperty(target, "purUomRatio", bigDecimalZERO);
                        }

                        if (metaObject.containsKey("purStkQty")) {
                            PropertyUtils.setProperty(target, "purStkQty", bigDecimalZERO);
                        }
                    }
                }
            }

            // refStkId comes from STKMAS_CUST for sales codes and from STKMAS_SUPP for purchase
            // codes, keyed by stock, org and header party. When no row matches, the property is
            // left as it was, so a code from the previous item can remain.
            if (pluType.equals(SALES)) {
                if (metaObject.containsKey(refStkIdFieldName)) {
                    conn = LocalPersistence.getSharedConnection();
                    LocalPersistence.closeResultSet(resultSet);
                    LocalPersistence.closeStatement(preparedStatement);

                    // Sales codes run this query without checking custId, while purchase codes
                    // below skip their query when the header supplier is blank.
                    preparedStatement = conn.prepareStatement("SELECT STK_ID_CUST FROM STKMAS_CUST WHERE STK_ID = ? AND ORG_ID = ? AND CUST_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                    preparedStatement.setObject(1, pluBean.getStkId());
                    preparedStatement.setObject(2, orgId);
                    preparedStatement.setObject(3, custId);
                    resultSet = preparedStatement.executeQuery();
                    if (resultSet.next()) {
                        PropertyUtils.setProperty(target, refStkIdFieldName, resultSet.getString(1));
                    }
                }
            } else if (pluType.equals(PURCHASE)) {
                if (metaObject.containsKey(refStkIdFieldName)) {
                    if (suppId != null && suppId.length() != 0) {
                        conn = LocalPersistence.getSharedConnection();
                        LocalPersistence.closeResultSet(resultSet);
                        LocalPersistence.closeStatement(preparedStatement);

                        preparedStatement = conn.prepareStatement("SELECT STK_ID_SUPP FROM STKMAS_SUPP WHERE STK_ID = ? AND ORG_ID = ? AND SUPP_ID = ?", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                        preparedStatement.setObject(1, pluBean.getStkId());
                        preparedStatement.setObject(2, orgId);
                        preparedStatement.setObject(3, suppId);
                        resultSet = preparedStatement.executeQuery();
                        if (resultSet.next()) {
                            PropertyUtils.setProperty(target, refStkIdFieldName, resultSet.getString(1));
                        }
                    }
                }
            }

            // Quotation codes copy a remark from SBOMMAS for the stock. The match accepts rows
            // with no org, an empty org, the current org, or the master org listed for it in
            // EP_ORG.
            if ("QUOT".equals(appCode)
                    || "QUOTN".equals(appCode)) {
                conn = LocalPersistence.getSharedConnection();
                LocalPersistence.closeResultSet(resultSet);
                LocalPersistence.closeStatement(preparedStatement);
                preparedStatement = conn.prepareStatement("SELECT REMARK FROM SBOMMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))", ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
                preparedStatement.setObject(1, pluBean.getStkId());
                preparedStatement.setObject(2, orgId);
                preparedStatement.setObject(3, orgId);
                resultSet = preparedStatement.executeQuery();

                //Get SBOM Remarks
                String sbomRemark = stringEMPTY;
                // Only the first row is read. With no ORDER BY, which row comes first is not fixed
                // when several rows match.
                if (resultSet.next()) {
                    sbomRemark = resultSet.getString(1);
                }

                // remark is written without a containsKey check, and only when the found remark is
                // non-empty. A missing or empty remark leaves the line's existing remark in place.
                if (sbomRemark != null && sbomRemark.length() > 0) {
                    PropertyUtils.setProperty(target, remarkFieldName, sbomRemark);
                }
            }

            if (metaObject.containsKey(retailNetPriceFieldName)) {
                // The retail price is read for quantity 1 at the document date, with null for the
                // two parameters after the application home. It uses the item's pluId rather than
                // any newPluId. A null result stores zero.
                SellingPriceBean sellingPriceBean = EpbCommonQueryUtility.getStkRetailSelliingPrice(applicationHomeVariable, null, null, pluBean.getPluId(), pluBean.getStkId(), pluBean.getStkattr1(), pluBean.getStkattr2(), pluBean.getStkattr3(), pluBean.getStkattr4(), pluBean.getStkattr5(), BigDecimal.ONE, docDate);
                PropertyUtils.setProperty(target, retailNetPriceFieldName, sellingPriceBean == null ? bigDecimalZERO : sellingPriceBean.getNetPrice());
            }

        } catch (Exception ex) {
            // Any exception, including reflection errors from PropertyUtils and SQL errors, is
            // logged and not rethrown. The caller sees no failure and the target may be left
            // partly updated.
            LOG.error("error in action", ex);
        } finally {
            // Runs on every path, including the early returns. It releases the last statement and
            // result set and the connection variable.
            LocalPersistence.closeResultSet(resultSet);
            LocalPersistence.closeStatement(preparedStatement);
            LocalPersistence.closeConnection(conn);
        }
    }

    /**
     * Nothing to release here, since the JDBC handles are closed inside each action call.
     */
    public void cleanup() {
    }
    /**
     * Logger used only by the catch block in action.
     */
    private final static Log LOG = LogFactory.getLog(PluIdAutomatorForDocument.class);
    /**
     * Property names passed to PropertyUtils on the target and to the value contexts in
     * initialize. Changing one changes which property the code reads or writes.
     */
    private final static String stkIdFieldName = "stkId";
    private final static String nameFieldName = "name";
    private final static String uomIdFieldName = "uomId";
    private final static String uomFieldName = "uom";
    private final static String uomRatioFieldName = "uomRatio";
    private final static String uomQtyFieldName = "uomQty";
    private final static String stkQtyFieldName = "stkQty";
    private final static String modelFieldName = "model";
    private final static String lineTypeFieldName = "lineType";
    private final static String stkattr1IdFieldName = "stkattr1Id";
    private final static String stkattr2IdFieldName = "stkattr2Id";
    private final static String stkattr3IdFieldName = "stkattr3Id";
    private final static String stkattr4IdFieldName = "stkattr4Id";
    private final static String stkattr5IdFieldName = "stkattr5Id";
    private final static String pluIdFieldName = "pluId";
    private final static String stkattr1FieldName = "stkattr1";
    private final static String stkattr2FieldName = "stkattr2";
    private final static String stkattr3FieldName = "stkattr3";
    private final static String stkattr4FieldName = "stkattr4";
    private final static String stkattr5FieldName = "stkattr5";
    private final static String listPriceFieldName = "listPrice";
    private final static String discChrFieldName = "discChr";
    private final static String discNumFieldName = "discNum";
    private final static String netPriceFieldName = "netPrice";
    private final static String minPriceFieldName = "minPrice";
    private final static String retailNetPriceFieldName = "retailNetPrice";
    private final static String refStkIdFieldName = "refStkId";
    private final static String accIdFieldName = "accId";
    private final static String taxIdFieldName = "taxId";
    private final static String taxRateFieldName = "taxRate";
    private final static String remarkFieldName = "remark";
    private final static String pbCodeFieldName = "pbCode";
    private final static String pbPriceFieldName = "pbPrice";
    private final static String pbRemarkFieldName = "pbRemark";
    private final static String storeIdFieldName = "storeId";
    private final static String unitWeightFieldName = "unitWeight";
    private final static String unitWeightUomFieldName = "unitWeightUom";
    private final static String volumnFieldName = "volumn";
    private final static String purUomFieldName = "purUom";
    private final static String purUomQtyFieldName = "purUomQty";
    private final static String purUomRatioFieldName = "purUomRatio";
    private final static String purStkQtyFieldName = "purStkQty";
    private final static String purUomIdFieldName = "purUomId";
    private final static String purAccIdFieldName = "purAccId";
    private final static String purCurrIdFieldName = "purCurrId";
    private final static String purCurrRateFieldName = "purCurrRate";
    private final static String purPriceFieldName = "purPrice";
    private final static String purNetPriceFieldName = "purNetPrice";
    private final static String purDiscChrFieldName = "purDiscChr";
    private final static String purDiscNumFieldName = "purDiscNum";
    /**
     * Header names read in initialize. suppId, currId and currRate are also written onto the line
     * by the purchase requisition branch.
     */
    private final static String custIdFieldName = "custId";
    private final static String suppIdFieldName = "suppId";
    private final static String suppNameFieldName = "suppName";
    private final static String storeId1FieldName = "storeId1";
    private final static String storeId2FieldName = "storeId2";
    private final static String refLocIdFieldName = "refLocId";
    private final static String b2bFlgFieldName = "b2bFlg";
    private final static String hsIdFieldName = "hsId";
    private final static String hsNameFieldName = "hsName";
    private final static String currIdFieldName = "currId";
    private final static String currRateFieldName = "currRate";
    private final static String docDateFieldName = "docDate";
    private final static String empIdFieldName = "empId";
    private final static String saletypeIdFieldName = "saletypeId";
    /**
     * Text and character constants used by action. stringY and stringN are the setting values
     * compared and passed to lookups. characterT and characterM are the line types used when pluId
     * is cleared, characterN is the default b2bFlg, and characterP is passed to the rate lookup.
     */
    private final static String stringEMPTY = "";
    private final static String stringCOMMA = ",";
    private final static String stringY = "Y";
    private final static String stringN = "N";
    private final static Character characterM = new Character('M');
    private final static Character characterP = new Character('P');
    private final static Character characterT = new Character('T');
    private final static Character characterN = new Character('N');
    private final static BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private final static BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * The four values pluType can take. They are only compared with each other inside action, so
     * their text matters nowhere else.
     */
    private final static String SALES = "SALES";
    private final static String PURCHASE = "PURCHASE";
    private final static String INVENTORY = "INVENTORY";
    private final static String OTHERS = "OTHERS";
    /**
     * Per-instance header state filled by initialize. The transfer branch of action can also
     * replace currId and currRate, so values persist across action calls on the same instance.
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
