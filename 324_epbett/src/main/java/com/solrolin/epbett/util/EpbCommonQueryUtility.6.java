package com.solrolin.epbett.util;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpOrg;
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
import java.math.RoundingMode;
import java.util.Arrays;
import java.util.Map;
import java.util.logging.Logger;

public class EpbCommonQueryUtility {

    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;

    private SpdocTotalsBean doGetSaleDocEditTotals(ApplicationHomeVariable applicationHomeVariable, String currId, String currRate, String taxRate, boolean taxFlg, String discNum, String lumpsumDisc, EpbTableModel epbTableModel, String paramter1, String paramter2, Map<String, Object> parameterMap) {
        try {
            final BigDecimal bigDecimal100 = new BigDecimal("100");
            // The settings lookup uses a copy of the caller's context with "N" appended to the app
            // code. The caller's object is left unchanged, and the privilege checks below still
            // use the original code.
            final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode(modifiedApplicationHomeVariable.getHomeAppCode() + "N");
            String pFSetting = doGetSetting("PriceFormat");
            pFSetting = (pFSetting == null) ? "A" : pFSetting;

            String expdisc = getAppSetting(modifiedApplicationHomeVariable, "EXPDISC");
            expdisc = (expdisc == null) ? "N" : expdisc;
            if (epbTableModel.getRowCount() == 0) {
                return new SpdocTotalsBean();
            } else {
                // IS_MODIFIED must be a Boolean if present; any other type makes the cast throw,
                // which the outer catch turns into an empty bean.
                final Boolean isModified = parameterMap != null && parameterMap.get("IS_MODIFIED") != null ? (Boolean) parameterMap.get("IS_MODIFIED") : false;
                
                final Object masterEntityInstance;
                 // The stored master totals are used only when IS_MODIFIED is absent or false.
                 // Edited documents are always recomputed from the lines.
                 if (parameterMap != null && !parameterMap.isEmpty() && !isModified) {
                    masterEntityInstance = parameterMap.get("MASTER_ENTITY_INSTANCE");
                } else {
                    masterEntityInstance = null;
                }  
                
                // groundRound is the document currency's rounding point, defaulting to 2 when the
                // currency or its setting is missing. It is used only to round the displayed
                // totals.
                final EpCurr epCurr = (EpCurr) EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(currId, applicationHomeVariable.getHomeOrgId()));
                final int groundRound;
                if (epCurr == null) {
                    groundRound = 2;
                } else {
                    groundRound = epCurr.getRoundPoint() == null? 2: epCurr.getRoundPoint().intValue();
                }
                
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
                BigDecimal totalDiscRate = EpbCommonSysUtility.getDefDiscNum();
                // taxOnlyFlg is read only when hasField returns false for it, and only when its
                // value is a Character. Every other case falls back to 'N'.
                Character masTaxOnlyFlg = (parameterMap != null && parameterMap.get("MASTER_ENTITY_INSTANCE") != null && !EpbBeansUtility.hasField(parameterMap.get("MASTER_ENTITY_INSTANCE"), "taxOnlyFlg") && EpbBeansUtility.parse(parameterMap.get("MASTER_ENTITY_INSTANCE"), "taxOnlyFlg", false) instanceof Character) ? (Character) EpbBeansUtility.parse(parameterMap.get("MASTER_ENTITY_INSTANCE"), "taxOnlyFlg", false) : new Character('N');
                // For these app codes, a master with crnType "C" is always treated as tax only,
                // overriding the flag read above. A null crnType throws on toString and ends in
                // the outer catch.
                if (("CRNR".equals(applicationHomeVariable.getHomeAppCode()) || "CRNRN".equals(applicationHomeVariable.getHomeAppCode()) || "CRN".equals(applicationHomeVariable.getHomeAppCode()) || "CRNN".equals(applicationHomeVariable.getHomeAppCode())) && parameterMap != null && parameterMap.get("MASTER_ENTITY_INSTANCE") != null) {
                    if ("C".equals(EpbBeansUtility.parse(parameterMap.get("MASTER_ENTITY_INSTANCE"), "crnType", false).toString())) {
                        masTaxOnlyFlg = new Character('Y');
                    }
                }

                final String discType = getSetting("DiscFormat");
                final String unitPriceRoundStr = getSetting("UNITPRICEROUND");
                final String lineTotalRoundStr = getSetting("LINETOTALROUND");
                final String lineTaxRoundStr = getSetting("LINETAXROUND");
                int unitPriceRound = 2;
                int lineTotalRound = 2;
                int lineTaxRound = 2;
                // A missing or non-numeric rounding setting is swallowed, so the default scale of
                // 2 stays in force.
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
                // First pass: gross total of all non-"T" lines, used only to size the lump-sum
                // discount. Lines marked "C" are left out of noExpGrantTotal when EXPDISC is "Y",
                // because those lines receive no header discount.
                for (int i = 0; i < epbTableModel.getRowCount(); ++i) {
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                    // A missing LINE_TYPE counts as "T", and "T" rows are skipped in both passes.
                    String lineType = columnToValueMapping.get("LINE_TYPE") == null ? "T" : columnToValueMapping.get("LINE_TYPE") instanceof Character ? ((Character) columnToValueMapping.get("LINE_TYPE")).toString() : columnToValueMapping.get("LINE_TYPE").toString();
                    if (!"T".equals(lineType)) {
                        // Price format "B" prices against stock quantity instead of UOM quantity.
                        // Values that are not BigDecimal, including numbers stored as other types,
                        // count as zero.
                        BigDecimal uomQty = (columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal) ? new BigDecimal(columnToValueMapping.get(pFSetting.equals("B") ? "STK_QTY" : "UOM_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                        BigDecimal netPrice = ((columnToValueMapping.get("NET_PRICE") instanceof BigDecimal) ? new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                        BigDecimal grant = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                        grantTotal = grantTotal.add(grant);
                        lineCount++;
                        if (!"Y".equals(expdisc) || !"C".equals(lineType)) {
                            noExpGrantTotal = noExpGrantTotal.add(grant);
                        }
                    }
                }
                final BigDecimal headDisc;
                
                // A non-zero lump sum takes priority over discNum. A zero lump sum, or a null or
                // empty one, falls back to discNum, and an empty discNum means a header discount
                // of 0.
                if (bigDecimalZERO.compareTo(lumpsumDiscForBig) == 0) {
                    headDisc = (discNum == null || "".equals(discNum)) ? bigDecimalZERO : new BigDecimal(discNum.replaceAll(",", ""));
                } else {
                    // No priced lines, or a zero gross total, means a lump sum has nothing to
                    // spread over. The method then returns an empty bean instead of dividing by
                    // zero.
                    if (lineCount == 0 || grantTotal.compareTo(bigDecimalZERO) == 0) {
                        return new SpdocTotalsBean();
                    } else {
                        // lump-sum discount expressed as a percentage of the lines it applies to
                        if (noExpGrantTotal.compareTo(bigDecimalZERO) == 0) {
                            headDisc = EpbCommonSysUtility.getDefDiscNum();
                        } else {
                            // Converts the lump sum into a percentage of the lines it applies to,
                            // at scale 9. Example: a lump sum of 50 on noExpGrantTotal 400 gives
                            // 50 * 100 / 400 = 12.5.
                            headDisc = lumpsumDiscForBig.multiply(bigDecimal100).divide(noExpGrantTotal, 9 , BigDecimal.ROUND_HALF_UP);
                        }
                    }
                }

                // grantTotal is reset here because the second pass rebuilds it as net plus tax.
                // lineCount ends as the total row count, "T" rows included.
                grantTotal = bigDecimalZERO;
                for (int i = 0; i < epbTableModel.getRowCount(); ++i) {
                    lineCount = i + 1;
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                    String lineType = columnToValueMapping.get("LINE_TYPE") == null ? "T" : columnToValueMapping.get("LINE_TYPE") instanceof Character ? ((Character) columnToValueMapping.get("LINE_TYPE")).toString() : columnToValueMapping.get("LINE_TYPE").toString();
                    if (!"T".equals(lineType)) {
                        String taxId = columnToValueMapping.get("TAX_ID") == null ? "" : (String) columnToValueMapping.get("TAX_ID");
                        BigDecimal lineTaxRate = columnToValueMapping.get("TAX_RATE") == null ? bigDecimalZERO : new BigDecimal(columnToValueMapping.get("TAX_RATE").toString().replaceAll(",", ""));
                        final BigDecimal taxRateForBig;
                        
                        // A line without its own TAX_ID uses the document taxRate, which must then
                        // be a parseable number. A missing TAX_RATE on a line that has a TAX_ID
                        // gives a rate of 0.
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
                        // Cost is converted with the document rate, with a missing or empty rate
                        // taken as 1. Example: 5 units at cost 20 with rate 4 gives 100 / 4 = 25.
                        BigDecimal lineCost = stkQty.multiply(costPrice).divide(new BigDecimal((currRate == null || "".equals(currRate)) ? "1" : currRate), 9 , BigDecimal.ROUND_HALF_UP);
                        BigDecimal lineTrnCost = stkQty.multiply(trnCostPrice).divide(new BigDecimal((currRate == null || "".equals(currRate)) ? "1" : currRate), 9 , BigDecimal.ROUND_HALF_UP);
                        lineTotal = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                        BigDecimal lineTotalRetail = uomQty.multiply(retailNetPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                        totalRetail = totalRetail.add(lineTotalRetail);
                        // Only line types S, M and N add to quantity and weight. Weight is summed
                        // in the base unit, with grams divided by 1000 and tons multiplied by
                        // 1000.
                        if("S".equals(lineType) || "M".equals(lineType) || "N".equals(lineType)){
                            totalStkQty = totalStkQty.add(stkQty);
                            String unitWeightUom = columnToValueMapping.get("UNIT_WEIGHT_UOM") == null ? "" : (String) columnToValueMapping.get("UNIT_WEIGHT_UOM");
                            BigDecimal unitWeight = columnToValueMapping.get("UNIT_WEIGHT") == null ? bigDecimalZERO : new BigDecimal(columnToValueMapping.get("UNIT_WEIGHT").toString().replaceAll(",", ""));
                            if ("g".equals(unitWeightUom)) {
                                totalWeight = totalWeight.add(stkQty.multiply(unitWeight).divide(new BigDecimal("1000"), 9 , BigDecimal.ROUND_HALF_UP));
                            } else if ("Ton".equals(unitWeightUom)) {
                                totalWeight = totalWeight.add(stkQty.multiply(unitWeight).multiply(new BigDecimal("1000")));
                            } else {
                                totalWeight = totalWeight.add(stkQty.multiply(unitWeight));
                            }
                        }
                        if ("B".equals(discType)) {
                            if ("Y".equals(expdisc) && "C".equals(lineType)) {
                                lineTotalAftDisc = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            } else {
                                // With DiscFormat "B", headDisc is the percentage kept, not the
                                // percentage taken off. Example: qty 3 at 10.00 with headDisc 90
                                // gives 30.00 * 90 / 100 = 27.00.
                                lineTotalAftDisc = uomQty.multiply(netPrice).multiply(headDisc).divide(bigDecimal100 , lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            }
                            
                            // On a tax-only document the whole discounted amount counts as tax and
                            // the net is zero.
                            if (masTaxOnlyFlg.equals(new Character('Y'))) {
                                lineTax = lineTotalAftDisc.setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP);
                                lineTotalNet = bigDecimalZERO;
                            } else if (taxFlg) {
                                // taxFlg means the line amount already includes tax, so tax is
                                // taken out of it. Example: 110.00 at 10% gives 110 * 10 / 110 =
                                // 10.00 tax and 100.00 net.
                                lineTax = lineTotalAftDisc.multiply(taxRateForBig).divide(bigDecimal100.add(taxRateForBig) , lineTaxRound, BigDecimal.ROUND_HALF_UP);
                                lineTotalNet = lineTotalAftDisc.subtract(lineTax).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            } else {
                                // Without taxFlg, tax is added on top of the amount. Example:
                                // 100.00 at 10% gives 10.00 tax, and net stays 100.00.
                                lineTax = lineTotalAftDisc.multiply(taxRateForBig).divide(bigDecimal100 , lineTaxRound, BigDecimal.ROUND_HALF_UP);
                                lineTotalNet = lineTotalAftDisc;
                            }
                        } else {
                            if ("Y".equals(expdisc) && "C".equals(lineType)) {
                                lineTotalAftDisc = uomQty.multiply(netPrice).setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP);
                            } else {
                                // With any other DiscFormat, headDisc is the percentage taken off.
                                // Example: qty 3 at 10.00 with headDisc 10 gives 30.00 * 90 / 100
                                // = 27.00.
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
                        
                                totalLineTotal = totalLineTotal.add(lineTotal);
                                totalLineTotalAftdisc = totalLineTotalAftdisc.add(lineTotalAftDisc);
                                totalCost = totalCost.add(lineCost);
                                totalTrnCost = totalTrnCost.add(lineTrnCost);
                            
                        // grantTotal is reassigned on each row from the running net and tax, so
                        // after the loop it holds their sum.
                        if (taxFlg) {
                            if (masTaxOnlyFlg.equals(new Character('Y'))) {
                               totalNet = bigDecimalZERO; 
                            } else {
                               totalNet = totalNet.add(lineTotalAftDisc.subtract(lineTax));
                            }
                            
                            totalTax = totalTax.add(lineTax);
                            totalAftDisc = totalAftDisc.add(lineTotalAftDisc);
                            grantTotal = totalNet.add(totalTax);
                            // With tax-inclusive prices, beforeDisc excludes each line's tax.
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
                }
                BigDecimal totalLineDisc;
                totalLineDisc = totalLineTotal.subtract(totalLineTotalAftdisc);

                final BigDecimal totalHeadDisc;
                if ("A".equals(discType)) {
                    // Here "A" is tested, while the line loop tests "B". Any other DiscFormat
                    // value therefore reads headDisc as a percentage taken off in the loop, but as
                    // a percentage kept here.
                    totalHeadDisc = noExpGrantTotal.multiply(headDisc).divide(bigDecimal100, lineTotalRound, RoundingMode.HALF_UP);
                } else {
                    totalHeadDisc = noExpGrantTotal.multiply(bigDecimal100.subtract(headDisc)).divide(bigDecimal100, lineTotalRound, RoundingMode.HALF_UP);
                }
                // correct the totals by the rounding gap between header discount and summed line discounts
                BigDecimal diffAmt = totalHeadDisc.subtract(totalLineDisc);
                // When the whole gap is below 0.01 it is treated as noise and left alone.
                if(diffAmt.abs().compareTo(new BigDecimal("0.01"))>=0&&lineCount>0){
                    totalNet=totalNet.subtract(diffAmt);
                    totalAftDisc=totalAftDisc.subtract(diffAmt);
                    totalDisc=totalDisc.subtract(diffAmt);
                }
                
                // When a saved master record is given and is not flagged as modified, its stored
                // totals replace the ones just computed. Fields that are null on the master keep
                // the computed value. Profit, discount rate and home amounts below are then
                // derived from these stored totals.
                if (masterEntityInstance != null) {
                    totalNet = ((EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) == null ? totalNet :(EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalNet", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalNet", false).toString())));
                    totalTax = ((EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) == null ? totalTax :(EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalTax", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalTax", false).toString())));
                    beforeDisc = ((EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) == null ? beforeDisc :(EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "beforeDisc", false).toString())));
                    grantTotal = ((EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) == null ? grantTotal :(EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "grantTotal", false).toString())));
                    totalDisc = ((EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) == null ? totalDisc :(EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalDisc", false).toString())));
                    totalCost = ((EpbBeansUtility.parse(masterEntityInstance, "totalCost", false) == null ? totalCost :(EpbBeansUtility.parse(masterEntityInstance, "totalCost", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalCost", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalCost", false).toString())));
                    totalWeight = ((EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) == null ? totalWeight :(EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalWeight", false).toString())));
                    totalStkQty = ((EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) == null ? totalStkQty :(EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) instanceof BigDecimal) ? (BigDecimal) EpbBeansUtility.parse(masterEntityInstance, "totalQty", false) : new BigDecimal(EpbBeansUtility.parse(masterEntityInstance, "totalQty", false).toString())));
                }
                
                // The overall discount rate compares the amount before discount with the amount
                // after it. A zero beforeDisc uses the default so nothing is divided by zero.
                totalDiscRate = beforeDisc.compareTo(bigDecimalZERO) == 0? EpbCommonSysUtility.getDefDiscNum(): Calculator.getDiscNum(beforeDisc, beforeDisc.subtract(totalDisc));
                totalProfitAmt = totalNet.subtract(totalCost);
                totalTrnProfitAmt = totalNet.subtract(totalTrnCost);
                final BigDecimal profit;
                // A margin is computed only when both net and profit are non-zero; otherwise it
                // shows as 0. Example: net 200 and cost 150 give 50 / 200 * 100 = 25%.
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
                // For a document already in the home currency, the totals are copied as they are.
                // Otherwise the net is converted by currRate, and home tax is recomputed from the
                // converted net at the document taxRate rather than converted.
                if (currId.equals(getHomeCurrId(applicationHomeVariable.getHomeOrgId()))) {
                    homeTotalNet = totalNet;
                    homeTotalTax = totalTax;
                    homeGrantTotal = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet)
                            .add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalTax));
                } else {
                    final EpOrg epOrg = (EpOrg) EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, "SELECT * FROM EP_ORG WHERE ORG_ID = ?", Arrays.asList(applicationHomeVariable.getHomeOrgId()));
                    // With no org row, the home values are set here, and the currency lookup below
                    // is skipped because epCurrHome stays null.
                    if (epOrg == null) {
                        homeTotalNet = totalNet;
                        homeTotalTax = totalTax;
                        homeGrantTotal = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet)
                                .add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalTax));
                    }
                    final EpCurr epCurrHome = epOrg == null ? null : (EpCurr) EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(epOrg.getCurrId(), applicationHomeVariable.getHomeOrgId()));
                    if (epCurrHome == null) {
                        homeTotalNet = totalNet;
                        homeTotalTax = totalTax;
                        homeGrantTotal = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet)
                                .add(Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalTax));
                    } else {
                        final int roundPoint = epCurrHome.getRoundPoint() == null ? 2 : epCurrHome.getRoundPoint().intValue();
                        homeTotalNet = Calculator.getHomeRoundedValue(applicationHomeVariable.getHomeOrgId(), totalNet.multiply(new BigDecimal(currRate)));

                        // Example: a home net of 1000.00 at taxRate 5 gives 1000 * 5 * 0.01 =
                        // 50.00, rounded to the home currency's point. currRate and taxRate must
                        // both be numeric here.
                        homeTotalTax = homeTotalNet.multiply(new BigDecimal(taxRate)).multiply(new BigDecimal("0.01")).setScale(roundPoint, BigDecimal.ROUND_HALF_UP);

                        homeGrantTotal = homeTotalNet.add(homeTotalTax);
                    }
                }
                System.out.println("homeTotalNet:" + homeTotalNet);
                System.out.println("homeTotalTax:" + homeTotalTax);
                System.out.println("homeGrantTotal:" + homeGrantTotal);

                // App code "BFSON" always sees sale, cost and transaction cost figures. The retail
                // privilege is checked for every app code.
                final boolean salesPri = applicationHomeVariable.getHomeAppCode().equals("BFSON") ? true : CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), "SALEPRICE");
                final boolean costPri = applicationHomeVariable.getHomeAppCode().equals("BFSON") ? true : CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), "COSTPRICE");
                final boolean trnCostPri = applicationHomeVariable.getHomeAppCode().equals("BFSON") ? true : CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), "TRNCOSTPRICE");
                final boolean retailPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), "RETAILPRICE");
                String concealedText = "******";

                String lineCountString = EpbSharedObjects.getLineNumberFormat().format(lineCount);
                    String totalStkQtyString = EpbSharedObjects.getQuantityFormat().format(totalStkQty);
                    // Display totals are rounded separately before adding, so the shown grand
                    // total always equals the shown net plus the shown tax.
                    String grantTotalString = salesPri? EpbSharedObjects.getLineTotalFormat().format(totalNet.setScale(groundRound, BigDecimal.ROUND_HALF_UP).add(totalTax.setScale(groundRound, BigDecimal.ROUND_HALF_UP))): concealedText;
                    String totalTaxString = salesPri? EpbSharedObjects.getLineTotalTaxFormat().format(totalTax.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalNetString = salesPri? EpbSharedObjects.getLineTotalFormat().format(totalNet.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String beforeDiscString = salesPri? EpbSharedObjects.getLineTotalFormat().format(beforeDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalDiscString = salesPri? EpbSharedObjects.getLineTotalFormat().format(totalDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalAftDiscString = salesPri? EpbSharedObjects.getLineTotalFormat().format(totalAftDisc.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalWeightString = EpbSharedObjects.getLineNumberFormat().format(totalWeight);
                    String totalCostString = costPri? EpbSharedObjects.getLineTotalFormat().format(totalCost.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalTrnCostString = trnCostPri? EpbSharedObjects.getLineTotalFormat().format(totalTrnCost.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    // Profit needs both the sale and the cost privilege, because it reveals both
                    // figures.
                    String totalProfitAmtString = salesPri && costPri ? EpbSharedObjects.getLineTotalFormat().format(totalProfitAmt.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalTrnProfitAmtString = salesPri && trnCostPri ? EpbSharedObjects.getLineTotalFormat().format(totalTrnProfitAmt.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String profitString = salesPri && costPri? profit.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%" : concealedText;
                    String trnProfitString = salesPri && trnCostPri? trnProfit.setScale(2, BigDecimal.ROUND_HALF_UP).toString() + "%" : concealedText;
                    String totalRetailString = retailPri? EpbSharedObjects.getLineTotalFormat().format(totalRetail.setScale(groundRound, BigDecimal.ROUND_HALF_UP)): concealedText;
                    String totalDiscRateString = salesPri? totalDiscRate.setScale(2, RoundingMode.HALF_UP)+"%": concealedText;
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

}
