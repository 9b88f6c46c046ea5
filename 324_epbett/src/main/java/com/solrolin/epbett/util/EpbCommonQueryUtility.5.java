package com.solrolin.epbett.util;

import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpTax;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.bean.TmpSpTotalsBean;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Logger;

/**
 * This class holds common queries that look up default taxes and build document totals from table
 * model rows. Every method catches Throwable, logs it, shows it to the user and returns an empty
 * result, so callers never see an exception.
 */
public class EpbCommonQueryUtility {

    //Constants
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;

    /**
     * This looks up the org's default tax: the input tax when in is true, otherwise the output
     * tax. It returns null if the org is missing, if no tax id is set, or if no match is found.
     */
    private EpTax doGetDefaultTax(String orgId, boolean in) {
        try {
            EpOrg epOrg = (EpOrg) EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class,
                    "SELECT * FROM EP_ORG WHERE ORG_ID = ? ",
                    Arrays.asList(orgId));
            if (epOrg == null)
                return null;
            // An empty tax id is treated the same as null.
            String taxId = in ? epOrg.getInTaxId() : epOrg.getOutTaxId();
            if (taxId == null || taxId.length() == 0)
                return null;
            EpTax epTax = (EpTax) EpbApplicationUtility.getSingleEntityBeanResult(EpTax.class,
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
     * This builds sales document totals from the table rows, rounded to the target currency's
     * round point. currId "%" converts each row into the home base currency using its CURR_RATE.
     */
    private TmpSpTotalsBean doGetSaleDocTotals(ApplicationHomeVariable applicationHomeVariable, String currId, EpbTableModel epbTableModel) {
        try {
            // An empty table returns a new, empty bean without any database lookups.
            if (epbTableModel.getRowCount() == 0)
                return new TmpSpTotalsBean();

            String tempCurrId;
            // With "%", the rounding currency is the home org's base currency instead of the one
            // passed in.
            if ("%".equals(currId)) {
                //get the org base currency
                EpOrg epOrg = (EpOrg) EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class,
                        "SELECT * FROM EP_ORG WHERE ORG_ID = ?",
                        Arrays.asList(applicationHomeVariable.getHomeOrgId()));
                // If the home org is missing, an empty bean is returned before any rows are read.
                if (epOrg == null)
                    return new TmpSpTotalsBean();
                tempCurrId = epOrg.getCurrId();
            } else
                tempCurrId = currId;
            //get the round point
            EpCurr epCurrHome = (EpCurr) EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                    "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ",
                    Arrays.asList(tempCurrId, applicationHomeVariable.getHomeOrgId()));
            int roundPoint;
            if (epCurrHome == null) {
                // With no EP_CURR row for this currency and org, amounts are rounded to 2 decimal
                // places.
                roundPoint = 2;
            } else {
                // A null round point on the currency row also falls back to 2 places.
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
                // After the loop, lineCount equals the number of rows read, and it stays 0 only
                // when there are none.
                lineCount = i + 1;
                columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                taxFlg = columnToValueMapping.get("TAX_FLG") == null ? "N" : columnToValueMapping.get("TAX_FLG").toString();
                // The row's CURR_RATE is applied only when currId is "%", so totals come out in
                // the home org's base currency; for one fixed currency the rate is 1. Only a
                // BigDecimal value counts, and any other type (including a formatted String) falls
                // back to 1. Its text is re-parsed with commas removed.
                rowCurrRate = columnToValueMapping.get("CURR_RATE") instanceof BigDecimal && "%".equals(currId) ? new BigDecimal(columnToValueMapping.get("CURR_RATE").toString().replaceAll(",", "")) : bigDecimalONE;
                rowTotalNet = columnToValueMapping.get("TOTAL_NET") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_NET").toString().replaceAll(",", "")) : bigDecimalZERO;
                // Each row is converted and rounded before it is added, so the total is a sum of
                // rounded amounts. For example, net 10.005 at rate 7.8 gives 78.039, which becomes
                // 78.04 at 2 places. Summing first and rounding once can differ by a cent per row.
                totalNet = totalNet.add(rowTotalNet.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                rowTotalTax = columnToValueMapping.get("TOTAL_TAX") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_TAX").toString().replaceAll(",", "")) : bigDecimalZERO;
                totalTax = totalTax.add(rowTotalTax.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                // When TAX_FLG is "Y", the after-discount total includes the row tax. A missing
                // flag is treated as "N", and any value other than "Y" adds net only.
                if ("Y".equals(taxFlg)) {
                    totalAftdisc = totalAftdisc.add(rowTotalNet.add(rowTotalTax).multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                } else {
                    totalAftdisc = totalAftdisc.add(rowTotalNet.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                }
                rowGrandTotal = columnToValueMapping.get("GRANT_TOTAL") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("GRANT_TOTAL").toString().replaceAll(",", "")) : bigDecimalZERO;
                grandTotal = grandTotal.add(rowGrandTotal.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));

                rowTotalQty = columnToValueMapping.get("TOTAL_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                // Quantity, volume, weight and retail are summed as they are, with no rate
                // conversion and no rounding, whatever currId is.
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
     * This builds purchase document totals using the same rules as sales totals: per-row rate
     * conversion only for "%", rounding per row, and after-discount including tax only for TAX_FLG
     * "Y".
     */
    private TmpSpTotalsBean doGetPurDocTotal(ApplicationHomeVariable applicationHomeVariable, String currId, EpbTableModel epbTableModel) {
        try {
            // No rows means an empty bean, and no queries are run.
            if (epbTableModel.getRowCount() == 0)
                return new TmpSpTotalsBean();

            String tempCurrId;
            if ("%".equals(currId)) {
                //get the org base currency
                EpOrg epOrg = (EpOrg) EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class,
                        "SELECT * FROM EP_ORG WHERE ORG_ID = ?",
                        Arrays.asList(applicationHomeVariable.getHomeOrgId()));

                if (epOrg == null)
                    return new TmpSpTotalsBean();
                tempCurrId = epOrg.getCurrId();
            } else
                tempCurrId = currId;
            //get the round point
            EpCurr epCurrHome = (EpCurr) EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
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
                // This matches the sales rule: the rate is used only for "%" and only when the
                // value is a BigDecimal, and is 1 otherwise.
                rowCurrRate = columnToValueMapping.get("CURR_RATE") instanceof BigDecimal && "%".equals(currId) ? new BigDecimal(columnToValueMapping.get("CURR_RATE").toString().replaceAll(",", "")) : new BigDecimal("1");
                rowTotalNet = columnToValueMapping.get("TOTAL_NET") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_NET").toString().replaceAll(",", "")) : new BigDecimal("0");
                // Rounding is per row before summing, the same as for sales totals, so both
                // document types give matching figures for the same lines.
                totalNet = totalNet.add(rowTotalNet.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                rowTotalTax = columnToValueMapping.get("TOTAL_TAX") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_TAX").toString().replaceAll(",", "")) : new BigDecimal("0");
                totalTax = totalTax.add(rowTotalTax.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                // This uses the same tax-flag rule as sales: "Y" adds net plus tax, and anything
                // else, including a missing flag, adds net only.
                if ("Y".equals(taxFlg)) {
                    totalAftdisc = totalAftdisc.add(rowTotalNet.add(rowTotalTax).multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                } else {
                    totalAftdisc = totalAftdisc.add(rowTotalNet.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));
                }
                rowGrandTotal = columnToValueMapping.get("GRANT_TOTAL") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("GRANT_TOTAL").toString().replaceAll(",", "")) : new BigDecimal("0");
                grandTotal = grandTotal.add(rowGrandTotal.multiply(rowCurrRate).setScale(roundPoint, BigDecimal.ROUND_HALF_UP));

                rowTotalQty = columnToValueMapping.get("TOTAL_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("TOTAL_QTY").toString().replaceAll(",", "")) : new BigDecimal("0");
                // The physical totals and retail are neither converted nor rounded here, unlike
                // the money totals above.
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
     * This builds inventory document totals, always rounded in the home org's base currency with
     * no rate conversion.
     */
    private TmpSpTotalsBean doGetInvDocTotals(ApplicationHomeVariable applicationHomeVariable, EpbTableModel epbTableModel) {
        try {
            // No rows means an empty bean, and no queries are run.
            if (epbTableModel.getRowCount() == 0)
                return new TmpSpTotalsBean();
            //get the homeOrgId currency
            EpOrg epOrg = (EpOrg) EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class,
                    "SELECT * FROM EP_ORG WHERE ORG_ID = ?",
                    Arrays.asList(applicationHomeVariable.getHomeOrgId()));
            String tempCurrId;
            // Without the home org there is no currency to round by, so an empty bean is returned.
            if (epOrg == null)
                return new TmpSpTotalsBean();
            tempCurrId = epOrg.getCurrId();
            //get the round point
            EpCurr epCurrHome = (EpCurr) EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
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
                // Inventory rows get no rate conversion. Each grand total is only rounded to the
                // home currency's round point before it is added.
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
            // Only grand total, stock quantity, weight, volume, retail and line count are set. The
            // net, tax and after-discount fields keep whatever a new TmpSpTotalsBean holds.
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

}
