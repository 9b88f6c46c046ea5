package com.solrolin.epbett.util;

import com.bririren.pst.entity.EpCurr;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.engine.CommonQueryUtility;
import com.solrolin.epbett.bean.SpdocTotalsBean;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

public class EpbCommonQueryUtility {
    
    private static final BigDecimal bigDecimalZERO = new BigDecimal("0");
    private static final BigDecimal bigDecimalONE = new BigDecimal("1");
    
    /**
     * Totals a sales enquiry table into display strings. An empty table returns a fresh bean
     * before any privilege or currency lookup is made.
     */
    private SpdocTotalsBean doGetEnqSalesDocTotal(ApplicationHomeVariable applicationHomeVariable, String completeQtyString, EpbTableModel epbTableModel) {
        try {
            // This early return also skips the SALEPRICE check and the EP_CURR query.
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
            // Distinct REC_KEY values, so several rows of one document count as one document. A
            // null key is kept too and counts as one document.
            List<BigDecimal> recKeys = new ArrayList<BigDecimal>();
            
            int lineCount = 0;
            for (int i=0; i<epbTableModel.getRowCount(); i++) {
                // Set before the T check, so the line count includes skipped T rows. It always
                // ends equal to the row count.
                lineCount = i + 1;
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                // BigDecimal is used as is, BigInteger is widened, and anything else is parsed
                // from its text with commas removed. Text that is not a number throws, and the
                // catch below then returns an empty bean.
                BigDecimal recKey = columnToValueMapping.get("REC_KEY")==null?null:columnToValueMapping.get("REC_KEY") instanceof BigDecimal?(BigDecimal)columnToValueMapping.get("REC_KEY"):columnToValueMapping.get("REC_KEY") instanceof BigInteger?new BigDecimal((BigInteger)columnToValueMapping.get("REC_KEY")):new BigDecimal(columnToValueMapping.get("REC_KEY").toString().replaceAll(",", ""));
                // contains() scans the whole list, so each row costs time in proportion to the
                // keys already seen.
                if (!recKeys.contains(recKey)) {
                    recKeys.add(recKey);
                }
                String lineType = columnToValueMapping.get("LINE_TYPE")==null?"":columnToValueMapping.get("LINE_TYPE").toString();
                // T rows add nothing to any amount or quantity, but they have already been counted
                // as a line and as a document above.
                if ("T".equals(lineType)) {
                    continue;
                }
                // A value is read only if it is already a BigDecimal. Any other type, including
                // Integer or String, falls back to the default: 1 for the rate and 0 for the rest.
                BigDecimal currRate = columnToValueMapping.get("CURR_RATE") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("CURR_RATE").toString().replaceAll(",", "")):bigDecimalONE;
                BigDecimal stkQty = columnToValueMapping.get("STK_QTY") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("STK_QTY").toString().replaceAll(",", "")):bigDecimalZERO;
                // Amounts are multiplied by the row's rate before summing. For example, a
                // LINE_TOTAL of 100 at a rate of 7.8 adds 780.
                BigDecimal lineTotal = (columnToValueMapping.get("LINE_TOTAL") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TOTAL").toString().replaceAll(",", "")):bigDecimalZERO).multiply(currRate);
                BigDecimal lineTax = (columnToValueMapping.get("LINE_TAX") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TAX").toString().replaceAll(",", "")):bigDecimalZERO).multiply(currRate);
                BigDecimal lineTotalAftdisc = (columnToValueMapping.get("LINE_TOTAL_AFTDISC") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TOTAL_AFTDISC").toString().replaceAll(",", "")):bigDecimalZERO).multiply(currRate);
                BigDecimal lineTotalNet = (columnToValueMapping.get("LINE_TOTAL_NET") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TOTAL_NET").toString().replaceAll(",", "")):bigDecimalZERO).multiply(currRate);
                // The column name is supplied by the caller. If that column is absent or is not a
                // BigDecimal, the row adds 0 to the complete quantity.
                BigDecimal grQty = columnToValueMapping.get(completeQtyString) instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get(completeQtyString).toString().replaceAll(",", "")) : bigDecimalZERO;
                // Only S, M and N rows add to quantity, volume and weight. Other non-T types still
                // add to the money totals below.
                if ("S".equals(lineType) || "M".equals(lineType) || "N".equals(lineType)) {
                    totalQty = totalQty.add(stkQty);
                    BigDecimal volumn = columnToValueMapping.get("VOLUMN") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("VOLUMN").toString().replaceAll(",", "")):new BigDecimal("0");  //get volumn
                    // VOLUMN is a per-unit figure, so it is scaled by quantity. For example, 4
                    // units at 0.5 give 2.
                    totalVolumn = totalVolumn.add(stkQty.multiply(volumn));  // Muliply by Qty
                    
                    //to get Unit Weight & UOM
                    String unitWeightUom = columnToValueMapping.get("UNIT_WEIGHT_UOM")==null?"":(String)columnToValueMapping.get("UNIT_WEIGHT_UOM");  //Get Unit Weight UOM
                    // Unlike the fields above, this accepts any type through its text form. A
                    // non-numeric value throws and ends in the catch.
                    BigDecimal unitWeight = columnToValueMapping.get("UNIT_WEIGHT")==null?bigDecimalZERO:new BigDecimal(columnToValueMapping.get("UNIT_WEIGHT").toString().replaceAll(",", "")); //Get Unit Weight
                    // The match is exact and case-sensitive. Any other unit, or none, is treated
                    // as kg. For example, 3 × 250 g = 750, divided by 1000 gives 0.75 kg,
                    // truncated to 9 places.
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
                // Money totals are kept at full precision here and rounded only once, when
                // formatted.
                totalNet = totalNet.add(lineTotalNet);
                totalTax = totalTax.add(lineTax);
                totalAftdisc = totalAftdisc.add(lineTotalAftdisc);
                grandTotal = grandTotal.add(lineTotal);
                totalBalQty = totalBalQty.add(grQty);
            }
                
            // Without this privilege, the four money totals show as asterisks. Quantity, weight
            // and volume are still shown.
            boolean salePri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), "SALEPRICE");
            String concealedText = "******";

            EpCurr epCurr;
            epCurr = (EpCurr) EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", Arrays.asList(getHomeCurrId(applicationHomeVariable.getHomeOrgId()), applicationHomeVariable.getHomeOrgId()));
            int groundRound;
            // If no currency row is found, or it has no round point, 2 decimal places are used.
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
            // HALF_UP rounding at the currency's scale. For example, at 2 places 10.125 becomes
            // 10.13.
            totalTotalString = salePri ? EpbSharedObjects.getLineTotalFormat().format(grandTotal.setScale(groundRound,BigDecimal.ROUND_HALF_UP)) : concealedText;
            totalTaxString = salePri ? EpbSharedObjects.getLineTotalTaxFormat().format(totalTax.setScale(groundRound,BigDecimal.ROUND_HALF_UP)) : concealedText;
            totalNetString = salePri ? EpbSharedObjects.getLineTotalFormat().format(totalNet.setScale(groundRound,BigDecimal.ROUND_HALF_UP)) : concealedText;
            totalAftDiscString = salePri ? EpbSharedObjects.getLineTotalFormat().format(totalAftdisc.setScale(groundRound,BigDecimal.ROUND_HALF_UP)) : concealedText;
            
            //to get total weight
            String totalWeightString = EpbSharedObjects.getLineNumberFormat().format(totalWeight);
            String totalVolumnString =  EpbSharedObjects.getLineNumberFormat().format(totalVolumn);
            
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
     * Same totalling as the sales version, but for purchase documents. Prices are gated by the
     * PURPRICE privilege instead of SALEPRICE.
     */
    private SpdocTotalsBean doGetEnqPurDocTotal(ApplicationHomeVariable applicationHomeVariable, String completeQtyString, EpbTableModel epbTableModel) {
        try {
            // Returns before the privilege and currency lookups when there are no rows.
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
            // Distinct REC_KEY values. Repeated keys count once, and a null key counts as one
            // document.
            List<BigDecimal> recKeys = new ArrayList<BigDecimal>();
            
            int lineCount = 0;
            for (int i=0; i<epbTableModel.getRowCount(); i++) {
                // Counted before the T check, so T rows are included in the line count.
                lineCount = i + 1;
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                // Non-BigDecimal and non-BigInteger keys are parsed from text with commas removed.
                // Bad text throws into the catch.
                BigDecimal recKey = columnToValueMapping.get("REC_KEY")==null?null:columnToValueMapping.get("REC_KEY") instanceof BigDecimal?(BigDecimal)columnToValueMapping.get("REC_KEY"):columnToValueMapping.get("REC_KEY") instanceof BigInteger?new BigDecimal((BigInteger)columnToValueMapping.get("REC_KEY")):new BigDecimal(columnToValueMapping.get("REC_KEY").toString().replaceAll(",", ""));
                if (!recKeys.contains(recKey)) {
                    recKeys.add(recKey);
                }
                String lineType = columnToValueMapping.get("LINE_TYPE")==null?"":columnToValueMapping.get("LINE_TYPE").toString();
                // T rows are skipped for all sums but still counted as a line and as a document.
                if ("T".equals(lineType)) {
                    continue;
                }
                // Only values that are BigDecimal are read. Other types default to a rate of 1 or
                // an amount of 0.
                BigDecimal currRate = columnToValueMapping.get("CURR_RATE") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("CURR_RATE").toString().replaceAll(",", "")):new BigDecimal("1");
                BigDecimal stkQty = columnToValueMapping.get("STK_QTY") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("STK_QTY").toString().replaceAll(",", "")):new BigDecimal("0");
                // Amounts are converted by the row's rate. For example, 50 × 7.8 = 390.
                BigDecimal lineTotal = (columnToValueMapping.get("LINE_TOTAL") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TOTAL").toString().replaceAll(",", "")):new BigDecimal("0")).multiply(currRate);
                BigDecimal lineTax = (columnToValueMapping.get("LINE_TAX") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TAX").toString().replaceAll(",", "")):new BigDecimal("0")).multiply(currRate);
                BigDecimal lineTotalAftdisc = (columnToValueMapping.get("LINE_TOTAL_AFTDISC") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TOTAL_AFTDISC").toString().replaceAll(",", "")):new BigDecimal("0")).multiply(currRate);
                BigDecimal lineTotalNet = (columnToValueMapping.get("LINE_TOTAL_NET") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("LINE_TOTAL_NET").toString().replaceAll(",", "")):new BigDecimal("0")).multiply(currRate);
                BigDecimal grQty = columnToValueMapping.get(completeQtyString) instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get(completeQtyString).toString().replaceAll(",", "")) : new BigDecimal("0");
                // Quantity, volume and weight come only from S, M and N rows.
                if ("S".equals(lineType) || "M".equals(lineType) || "N".equals(lineType)) {
                    totalQty = totalQty.add(stkQty);
                    BigDecimal volumn = columnToValueMapping.get("VOLUMN") instanceof BigDecimal?new BigDecimal(columnToValueMapping.get("VOLUMN").toString().replaceAll(",", "")):new BigDecimal("0");  //get volumn
                    totalVolumn = totalVolumn.add(stkQty.multiply(volumn));  // Muliply by Qty
                    
                    //to get Unit Weight & UOM
                    String unitWeightUom = columnToValueMapping.get("UNIT_WEIGHT_UOM")==null?"":(String)columnToValueMapping.get("UNIT_WEIGHT_UOM");  //Get Unit Weight UOM
                    // A non-numeric UNIT_WEIGHT throws here and ends in the catch.
                    BigDecimal unitWeight = columnToValueMapping.get("UNIT_WEIGHT")==null?new BigDecimal("0"):new BigDecimal(columnToValueMapping.get("UNIT_WEIGHT").toString().replaceAll(",", "")); //Get Unit Weight
                    // Units other than "g" and "Ton" count as kg. For example, 2 × 1.5 Ton = 3000
                    // kg.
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
                
            // Without PURPRICE, the money totals are replaced by asterisks.
            boolean purPri = CommonQueryUtility.checkPrivilege(applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeAppCode(), "PURPRICE");
            String concealedText = "******";

            EpCurr epCurr;
            epCurr = (EpCurr) EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                    "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ", 
                    Arrays.asList(getHomeCurrId(applicationHomeVariable.getHomeOrgId()), applicationHomeVariable.getHomeOrgId()));
            int groundRound;
            // Falls back to 2 decimal places when the currency row or its round point is absent.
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
            // Rounded HALF_UP to the currency scale only at display time.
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
}
