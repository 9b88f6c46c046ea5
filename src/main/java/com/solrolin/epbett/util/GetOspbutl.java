/*
 * Looks up in the outsourcing price books the price a supplier charges for an operation, and
 * copies the best matching line into a purchase price bean. getOsPrice fills in defaults for the
 * quantity, ratio and date, then runs one query that filters and orders the candidate lines. It
 * reads only the first row and maps its columns by position onto the bean. Errors are logged and
 * shown, never thrown, so a caller always gets a bean back.
 */
package com.solrolin.epbett.util;

import com.solrolin.epbett.bean.PurchasePriceBean;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Prices of outsourced operations, from the outsourcing price books (OSPBMAS and OSPBLINE).
 */
public class GetOspbutl {

    private GetOspbutl() {
    }

    /**
     * The price a supplier charges, in the currency, for an operation on a stock item: the line of
     * the supplier's price books that names the operation, fits the item (or names none), the unit
     * ratio and the quantity, from the book of the highest priority and latest date. Without such
     * a line the prices stay zero.
     */
    public static PurchasePriceBean getOsPrice(String orgId, String locId, String suppId, Date docDate, String currId, String optId, String stkId, BigDecimal uomQty, BigDecimal uomRatio, BigDecimal stkQty) {
        PurchasePriceBean purchasePriceBean = new PurchasePriceBean();
        try {
            // This quantity is matched against a line's QTY1 to QTY2 band: the unit quantity when
            // given, else the stock quantity, else one. With uomQty null and stkQty 12, a line
            // with QTY1 10 and QTY2 50 fits, and one with QTY2 8 does not.
            BigDecimal quantity = uomQty == null ? (stkQty == null ? BigDecimal.ONE : stkQty) : uomQty;
            // A line that has a RATIO must equal this exactly; a null ratio counts as one, so it
            // matches lines of ratio 1 and lines with no ratio.
            BigDecimal ratio = uomRatio == null ? BigDecimal.ONE : uomRatio;
            // Within the highest PB_PRIORITY, lines sort by STK_ID before the book date, so the
            // item column ranks ahead of recency. A null document date compares as today.
            List<Vector> rows = EpbApplicationUtility.getResultList(
                    "SELECT B.LIST_PRICE, B.DISC_CHR, B.DISC_NUM, B.NET_PRICE, B.MIN_PRICE, B.QTY1, B.QTY2, A.REC_KEY, A.DOC_ID, A.DOC_DATE "
                    + "FROM OSPBMAS A, OSPBLINE B WHERE B.MAS_REC_KEY = A.REC_KEY "
                    + "AND A.ORG_ID = ? AND A.SUPP_ID = ? AND A.CURR_ID = ? AND B.OPT_ID = ? "
                    + "AND (B.STK_ID = ? OR B.STK_ID IS NULL OR B.STK_ID = '') "
                    + "AND (B.RATIO IS NULL OR B.RATIO = ?) "
                    + "AND (B.QTY1 IS NULL OR B.QTY1 <= ?) AND (B.QTY2 IS NULL OR B.QTY2 >= ?) "
                    + "AND (A.STATUS_FLG IS NULL OR A.STATUS_FLG <> 'B') AND (A.DOC_DATE IS NULL OR A.DOC_DATE <= ?) "
                    + "AND (A.LOC_LIMIT IS NULL OR A.LOC_LIMIT <> 'Y' OR A.LOC_ID = ?) "
                    + "ORDER BY A.PB_PRIORITY DESC, B.STK_ID, A.DOC_DATE DESC, A.DOC_ID DESC",
                    Arrays.asList(new Object[]{orgId, suppId, currId, optId, stkId, ratio, quantity, quantity, docDate == null ? new Date() : docDate, locId}), 1);
            if (rows == null || rows.isEmpty()) {
                return purchasePriceBean;
            }
            // Columns are read by their position in the SELECT list (0 is LIST_PRICE, 9 is
            // DOC_DATE), so reordering that list means changing every index here. The casts expect
            // the driver to return BigDecimal, String and Date for these columns.
            Vector row = rows.get(0);
            BigDecimal listPrice = (BigDecimal) row.get(0);
            BigDecimal netPrice = (BigDecimal) row.get(3);
            purchasePriceBean.setListPrice(listPrice == null ? BigDecimal.ZERO : listPrice);
            if (row.get(1) != null) {
                purchasePriceBean.setDiscChr(row.get(1).toString());
            }
            if (row.get(2) != null) {
                purchasePriceBean.setDiscNum((BigDecimal) row.get(2));
            }
            // This must come after the list price is set: a null net price falls back to the list
            // price already on the bean, which is itself zero when the book gives none.
            purchasePriceBean.setNetPrice(netPrice == null ? purchasePriceBean.getListPrice() : netPrice);
            purchasePriceBean.setMinPrice((BigDecimal) row.get(4));
            purchasePriceBean.setQty1((BigDecimal) row.get(5));
            purchasePriceBean.setQty2((BigDecimal) row.get(6));
            purchasePriceBean.setPriceBookRecKey((BigDecimal) row.get(7));
            purchasePriceBean.setPriceBookDocId((String) row.get(8));
            purchasePriceBean.setPriceBookStartDate((Date) row.get(9));
            // The app code is set only when a line was found, which tells a book price apart from
            // the bean returned with no match.
            purchasePriceBean.setPriceBookAppCode("OSPBN");
            return purchasePriceBean;
        } catch (Throwable throwable) {
            // A failure after some setters have run returns the bean with those fields already
            // filled.
            Logger.getLogger(GetOspbutl.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return purchasePriceBean;
        }
    }
}
