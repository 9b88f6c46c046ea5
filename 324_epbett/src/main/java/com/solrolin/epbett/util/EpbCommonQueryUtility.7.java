package com.solrolin.epbett.util;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Sinvmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.engine.CommonQueryUtility;
import com.solrolin.epbett.bean.SpdocTotalsBean;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Logger;

public class EpbCommonQueryUtility {

    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;

    /**
     * Builds the display totals for a purchase-style document from its line rows. Any failure is
     * caught, logged and shown to the user, and then an empty SpdocTotalsBean is returned, so
     * callers never receive null.
     */
    private SpdocTotalsBean doGetPurDocEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId,
            String currRate, String taxRate, boolean taxFlg, String discNum, String lumpsumDisc,
            EpbTableModel epbTableModel, String recKey, String statusFlg,
            Map<String, Object> parameterMap) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            // Settings are read under a derived app code: "PR" becomes "PRNN" and any other code
            // gets "N" appended, so "SINV" becomes "SINVN". The copy is changed so the caller's
            // applicationHomeVariable keeps its own code.
            modifiedApplicationHomeVariable.setHomeAppCode(modifiedApplicationHomeVariable.getHomeAppCode().equals("PR") ? "PRNN" : modifiedApplicationHomeVariable.getHomeAppCode() + "N");

            // When PriceFormat is "B", quantities come from STK_QTY instead of UOM_QTY. A missing
            // setting falls back to "A", and a missing EXPDISC falls back to "N".
            String pFSetting = doGetSetting("PriceFormat");
            pFSetting = pFSetting == null ? "A" : pFSetting;
            String expdisc = getAppSetting(modifiedApplicationHomeVariable, "EXPDISC");
            expdisc = expdisc == null ? "N" : expdisc;
            // An empty table returns a blank bean before any database lookup is made.
            if (epbTableModel.getRowCount() == 0) {
                return new SpdocTotalsBean();
            }
            Boolean isModified = parameterMap != null && parameterMap.get("IS_MODIFIED") != null ? (Boolean) parameterMap.get("IS_MODIFIED") : false;
            // The master entity's stored totals are used only when the map is non-empty and
            // IS_MODIFIED is not true. When they are used, they replace the totals computed from
            // the lines further down.
            Object masterEntityInstance = parameterMap == null || parameterMap.isEmpty() || isModified? null : parameterMap.get("MASTER_ENTITY_INSTANCE");
            String appCode = applicationHomeVariable.getHomeAppCode();
            // For these work-order app codes, stock quantity is also summed for line types other
            // than S, M and N.
            boolean isWoPurDoc = appCode.equals("WPO") || appCode.equals("WPON") ||
                    appCode.equals("WPOCHG") || appCode.equals("WPOCHGN") ||
                    appCode.equals("WGR") || appCode.equals("WGRN") ||
                    appCode.equals("WRNS") || appCode.equals("WRNSN");
            EpCurr epCurr = (EpCurr) EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                    "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(currId, applicationHomeVariable.getHomeOrgId()));
            // The currency's round point sets the scale of the displayed totals. It defaults to 2
            // when the currency row or its round point is missing.
            int groundRound = 2;
            if (epCurr == null) {
                groundRound = 2;
            } else {
                groundRound = epCurr.getRoundPoint() == null ? 2 : epCurr.getRoundPoint().intValue();
            }
            // Thousands separators are stripped before parsing, and a null or empty lump sum
            // counts as zero. Any other non-numeric text throws, and the outer catch then returns
            // an empty bean.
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
            Character masTaxOnlyFlg = parameterMap != null && parameterMap.get("MASTER_ENTITY_INSTANCE") != null ? (
                    (!EpbBeansUtility.hasField(parameterMap.get("MASTER_ENTITY_INSTANCE"), "taxOnlyFlg")) && EpbBeansUtility.parse(parameterMap.get("MASTER_ENTITY_INSTANCE"), "taxOnlyFlg", false) instanceof Character ?
                            (Character) EpbBeansUtility.parse(parameterMap.get("MASTER_ENTITY_INSTANCE"), "taxOnlyFlg", false) : new Character('N')
            ) : new Character('N');
            // For these credit-note app codes, a master whose crnType is "C" forces tax-only mode,
            // whatever taxOnlyFlg says.
            if (("SCRNR".equals(applicationHomeVariable.getHomeAppCode())||"SCRNRN".equals(applicationHomeVariable.getHomeAppCode())||"SCRN".equals(applicationHomeVariable.getHomeAppCode())||"SCRNN".equals(applicationHomeVariable.getHomeAppCode())) && parameterMap != null && parameterMap.get("MASTER_ENTITY_INSTANCE") != null && "C".equals(EpbBeansUtility.parse(parameterMap.get("MASTER_ENTITY_INSTANCE"), "crnType", false).toString())) {
                masTaxOnlyFlg = new Character('Y');
            }
            String discType = getSetting("DiscFormat");
            String unitPriceRoundStr = getSetting("UNITPRICEROUND");
            String lineTotalRoundStr = getSetting("LINETOTALROUND");
            String lineTaxRoundStr = getSetting("LINETAXROUND");
            // Each rounding scale stays at 2 when its setting is missing or unparseable, because
            // parse failures are swallowed.
            int unitPriceRound = 2;
            int lineTotalRound = 2;
            int lineTaxRound = 2;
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
            // With no lump sum, the header discount is the discNum percentage. Otherwise the lump
            // sum is turned into a percentage of the gross total.
            if (bigDecimalZERO.compareTo(lumpsumDiscForBig) == 0) {
                headDisc = new BigDecimal(discNum == null || "".equals(discNum) ? "0" : discNum.replaceAll(",", ""));
            } else {
                // First pass: gross total of the discountable lines only. Type "T" lines and any
                // row whose TAXONLY_FLG is not "N" are left out, so a lump sum is spread over the
                // same lines the second pass discounts.
                for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                    String lineType = columnToValueMapping.get("LINE_TYPE") == null ? "" : columnToValueMapping.get("LINE_TYPE").toString();
                    String taxonlyFlg = columnToValueMapping.get("TAXONLY_FLG") == null ? "N" : (columnToValueMapping.get("TAXONLY_FLG").toString().equals("") ? "N" : columnToValueMapping.get("TAXONLY_FLG").toString());
                    if ("T".equals(lineType) || !"N".equals(taxonlyFlg)) {
                        continue;
                    }
                    BigDecimal uomQty = columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal ? (BigDecimal) columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY") : new BigDecimal("0");
                    BigDecimal netPrice = (columnToValueMapping.get("NET_PRICE") instanceof BigDecimal ? (BigDecimal) columnToValueMapping.get("NET_PRICE") : new BigDecimal("0")).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                    BigDecimal grant = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                    grantTotal = grantTotal.add(grant);
                    lineCount++;
                }
                // A zero gross total would make the division below fail, so an empty bean is
                // returned instead.
                if (lineCount == 0 || grantTotal.compareTo(bigDecimalZERO) == 0) {
                    return new SpdocTotalsBean();
                }
                // Percentage kept to 9 places and truncated. For example, a lump sum of 50 over a
                // gross of 1000 gives 5.000000000.
                headDisc = lumpsumDiscForBig.multiply(new BigDecimal("100")).divide(grantTotal, 9, BigDecimal.ROUND_DOWN);
            }
            // Reset, because the second pass rebuilds grantTotal from the running net and tax.
            grantTotal = bigDecimalZERO;
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                // lineCount ends as the total row count, including the rows skipped below.
                lineCount = i + 1;
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                String lineType = columnToValueMapping.get("LINE_TYPE") == null ? "" : columnToValueMapping.get("LINE_TYPE").toString();
                String taxonlyFlg = columnToValueMapping.get("TAXONLY_FLG") == null ? "N" : (columnToValueMapping.get("TAXONLY_FLG").toString().equals("") ? "N" : columnToValueMapping.get("TAXONLY_FLG").toString());
                String homecurrFlg = columnToValueMapping.get("HOMECURR_FLG") == null ? "N" : (columnToValueMapping.get("HOMECURR_FLG").toString().equals("") ? "N" : columnToValueMapping.get("HOMECURR_FLG").toString());
                if ("T".equals(lineType) || !"N".equals(taxonlyFlg)) {
                    // Tax-only "P" lines contribute their whole discounted amount as tax and
                    // nothing as net. Every other "T" or tax-only row is skipped entirely.
                    if ("P".equals(lineType) && "Y".equals(taxonlyFlg)) {

                        BigDecimal uomQty = columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                        BigDecimal netPrice = (columnToValueMapping.get("NET_PRICE") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                        lineTotal = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                        // With DiscFormat "B", the line is multiplied by headDisc/100. Otherwise
                        // it is multiplied by 1 - headDisc/100. For headDisc 10, "B" keeps 10% of
                        // the line and any other format keeps 90%.
                        if ("B".equals(discType)) {
                            lineTotalAftDisc = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN)).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                        } else {
                            lineTotalAftDisc = uomQty.multiply(netPrice).multiply(bigDecimalONE.subtract(headDisc.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN))).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                        }


                        lineTotalNet = bigDecimalZERO;
                        lineTax = lineTotalAftDisc;
                        if ("Y".equals(homecurrFlg)) {
                            // Home-currency lines are divided by currRate. For example, 780 at
                            // rate 7.8 becomes 100.00. A zero rate throws here.
                            lineTotal = lineTotal.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            if ("B".equals(discType)) {
                                lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            } else {
                                lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            }
                            lineTotalNet = bigDecimalZERO;
                            lineTax = lineTotalAftDisc;
                        }


                        // With taxFlg true, prices include tax, so the tax is taken out of
                        // beforeDisc. Otherwise beforeDisc gets the full line.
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
                    continue;
                }


                String taxId = columnToValueMapping.get("TAX_ID") == null ? "" : (String) columnToValueMapping.get("TAX_ID");
                BigDecimal lineTaxRate = columnToValueMapping.get("TAX_RATE") == null ? bigDecimalZERO : new BigDecimal(columnToValueMapping.get("TAX_RATE").toString().replaceAll(",", ""));
                BigDecimal taxRateForBig;

                // A line without TAX_ID uses the header taxRate. lineTaxRate is never null at this
                // point, because the line above defaults it to zero.
                if (taxId == null || "".equals(taxId) || lineTaxRate == null) {
                    taxRateForBig = new BigDecimal(taxRate.replaceAll(",", ""));
                } else {
                    taxRateForBig = lineTaxRate;
                }
                BigDecimal stkQty = columnToValueMapping.get("STK_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("STK_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                BigDecimal uomQty = columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                BigDecimal netPrice = (columnToValueMapping.get("NET_PRICE") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                BigDecimal retailNetPrice = (columnToValueMapping.get("RETAIL_NET_PRICE") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("RETAIL_NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                // Retail totals are always accumulated. They are only shown when the RETAILPRICE
                // privilege is held.
                lineTotal = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                BigDecimal lineTotalRetail = uomQty.multiply(retailNetPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                totalRetail = totalRetail.add(lineTotalRetail);

                // Only S, M and N lines add to quantity and weight. Weight is normalised by
                // UNIT_WEIGHT_UOM: "g" is divided by 1000 and "Ton" is multiplied by 1000. For
                // example, 10 units of 500 g add 5.
                if ("S".equals(lineType) || "M".equals(lineType) || "N".equals(lineType)) {
                    totalStkQty = totalStkQty.add(stkQty);
                    String unitWeightUom = columnToValueMapping.get("UNIT_WEIGHT_UOM") == null ? "" : (String) columnToValueMapping.get("UNIT_WEIGHT_UOM");
                    BigDecimal unitWeight = columnToValueMapping.get("UNIT_WEIGHT") == null ? bigDecimalZERO : new BigDecimal(columnToValueMapping.get("UNIT_WEIGHT").toString().replaceAll(",", ""));
                    if ("g".equals(unitWeightUom)) {
                        totalWeight = totalWeight.add(stkQty.multiply(unitWeight).divide(new BigDecimal("1000"), 9, BigDecimal.ROUND_DOWN));
                    } else if ("Ton".equals(unitWeightUom)) {
                        totalWeight = totalWeight.add(stkQty.multiply(unitWeight).multiply(new BigDecimal("1000")));
                    } else {
                        totalWeight = totalWeight.add(stkQty.multiply(unitWeight));
                    }

                } else if (isWoPurDoc) {
                    totalStkQty = totalStkQty.add(stkQty);
                }
                if ("B".equals(discType)) {
                    // With EXPDISC "Y", "P" lines are left out of the header discount.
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

                // In tax-only mode the whole discounted line is tax and the net is zero.
                if (masTaxOnlyFlg.equals(new Character('Y'))) {
                    lineTax = lineTotalAftDisc.setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP);
                    lineTotalNet = bigDecimalZERO;
                } else if (taxFlg) {
                    // Tax included in the price is taken out as rate/(100+rate). For example, 113
                    // at 13% gives a tax of 13 and a net of 100.
                    lineTax = lineTotalAftDisc.multiply(taxRateForBig.divide(new BigDecimal("100").add(taxRateForBig), 9, BigDecimal.ROUND_DOWN)).setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP);
                    lineTotalNet = lineTotalAftDisc.subtract(lineTax).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                } else {
                    // Tax on top of the price is rate/100 of the discounted line. For example, 100
                    // at 13% gives a tax of 13.
                    lineTax = lineTotalAftDisc.multiply(taxRateForBig.divide(new BigDecimal("100"), 9, BigDecimal.ROUND_DOWN)).setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP);
                    lineTotalNet = lineTotalAftDisc;
                }
                // "P" lines in home currency are converted after the tax is worked out, so the tax
                // is computed on the home amount.
                if ("P".equals(lineType) && "Y".equals(homecurrFlg)) {
                    lineTotal = lineTotal.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                    lineTotalAftDisc = lineTotalAftDisc.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                    lineTax = lineTax.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP);
                    lineTotalNet = lineTotalNet.divide(new BigDecimal(currRate), 9, BigDecimal.ROUND_DOWN).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                }
                if (taxFlg) {
                    if (masTaxOnlyFlg.equals(new Character('Y'))) {
                        // In tax-only mode totalNet stays zero, so grantTotal equals the tax.
                        totalNet = bigDecimalZERO;
                    } else {
                        totalNet = totalNet.add(lineTotalAftDisc.subtract(lineTax));
                    }
                    totalTax = totalTax.add(lineTax);
                    totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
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
            // SINV invoices with status "E" or "F" take net and tax from the saved invoice rather
            // than from the recomputed lines. The lines still supply the other totals.
            if ((applicationHomeVariable.getHomeAppCode().equals("SINV") ||
                    applicationHomeVariable.getHomeAppCode().equals("SINVN")) && statusFlg != null
                    && ("E".equals(statusFlg) || "F".equals(statusFlg))) {
                Sinvmas sinvmas = (Sinvmas) EpbApplicationUtility.findEntityBeanWithRecKey(Sinvmas.class, recKey);
                if (sinvmas != null) {
                    totalNet = sinvmas.getTotalNet();
                    totalTax = sinvmas.getTotalTax();
                }
            }
            // These stored master values take precedence over the computed ones. A null field
            // keeps the computed value.
            if (masterEntityInstance != null) {
                totalNet = EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) == null ? totalNet : EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalNet", false).toString());
                totalTax = EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) == null ? totalTax : EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalTax", false).toString());
                beforeDisc = EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) == null ? beforeDisc : EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false).toString());
                grantTotal = EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) == null ? grantTotal : EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false).toString());
                totalDisc = EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) == null ? totalDisc : EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false).toString());
                totalWeight = EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) == null ? totalWeight : EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false).toString());
                totalStkQty = EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) == null ? totalStkQty : EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) instanceof BigDecimal ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalQty", false).toString());
            }
            // When the document currency is the home currency, no rate is applied and the home
            // totals equal the document totals.
            if (currId.equals(getHomeCurrId(applicationHomeVariable.getHomeOrgId()))) {
                homeTotalNet = totalNet;
                homeTotalTax = totalTax;
                homeGrantTotal = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet).add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalTax));
            } else {
                EpOrg epOrg = (EpOrg) EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class,
                        "SELECT * FROM EP_ORG WHERE ORG_ID = ?", Arrays.asList(applicationHomeVariable.getHomeOrgId()));
                // If the org or its currency is missing, the home totals fall back to the
                // unconverted document totals.
                if (epOrg == null) {
                    homeTotalNet = totalNet;
                    homeTotalTax = totalTax;
                    homeGrantTotal = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet).add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalTax));
                }
                EpCurr epCurrHome = epOrg == null ? null : (EpCurr) EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                        "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(epOrg.getCurrId(), applicationHomeVariable.getHomeOrgId()));
                if (epCurrHome == null) {
                    homeTotalNet = totalNet;
                    homeTotalTax = totalTax;
                    homeGrantTotal = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet).add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalTax));
                } else {
                    int roundPoint = (epCurrHome.getRoundPoint() == null) ? 2 : epCurrHome.getRoundPoint().intValue();
                    // The home net is the document net times currRate. The home tax is then
                    // recomputed from the header taxRate rather than converted. For example, a net
                    // of 100 at rate 7.8 gives 780.00, and a 5% rate gives a home tax of 39.00.
                    homeTotalNet = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet.multiply(new BigDecimal(currRate)));
                    homeTotalTax = homeTotalNet.multiply(new BigDecimal(taxRate)).multiply(new BigDecimal("0.01")).setScale(roundPoint, BigDecimal.ROUND_HALF_UP);
                    homeGrantTotal = homeTotalNet.add(homeTotalTax);
                }
            }
            System.out.println("homeTotalNet:" + homeTotalNet);
            System.out.println("homeTotalTax:" + homeTotalTax);
            System.out.println("homeGrantTotal:" + homeGrantTotal);
            // Users without PURPRICE see masked amounts in place of the values. Quantity, weight
            // and line count are never masked.
            boolean purPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(),
                    applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(),
                    "PURPRICE");
            boolean retailPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(),
                    applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(),
                    "RETAILPRICE");
            String concealedText = "******";
            String lineCountString = EpbSharedObjects.getLineNumberFormat().format(lineCount);
            String totalStkQtyString = EpbSharedObjects.getQuantityFormat().format(totalStkQty);
            // The grand total is recomputed from the rounded net and tax, so it matches the sum of
            // the two displayed figures.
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

}
