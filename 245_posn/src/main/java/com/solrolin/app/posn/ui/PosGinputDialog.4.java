package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.Posmas;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Storemas;
import com.solrolin.app.posn.internal.LineBean;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbett.util.EpPosSalespbutl;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbrui.AttributeMatrixPanel;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.maths.Calculator;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.Arrays;
import java.util.Date;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JDialog;

public class PosGinputDialog extends JDialog implements EpbApplication {
    
    
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final BigDecimal BigDecimalZERO = BigDecimal.ZERO;
    private final String defDiscChr = EpbCommonSysUtility.getDefDiscChr();
    private final BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
    private final Posmas posmas;
    private LineBean componentBindingSourceLineBean;
    public javax.swing.JTable invStoreAttrSumTable;
    public javax.swing.JTable stkqtyTable;
    public AttributeMatrixPanel storeAttributeMatrixPanel;
    
    private SellingPriceBean bringUpPricesForPlu(String stkId, String lineType, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, BigDecimal uomQty, String uom, BigDecimal uomRatio, BigDecimal stkQty) {
        SellingPriceBean pluSellingPriceBean;
        try {
            String orgId = applicationHomeVariable.getHomeOrgId();
            String locId = applicationHomeVariable.getHomeLocId();
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("POSN");
            String appSettingPriceCont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PRICECONT");
            appSettingPriceCont = appSettingPriceCont == null ? "N" : appSettingPriceCont;
            String appSettingPriceCurr = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PRICECURR");
            appSettingPriceCurr = appSettingPriceCurr == null ? "N" : appSettingPriceCurr;
            String posCurrId = posmas.getCurrId();
            BigDecimal posCurrRate = posmas.getCurrRate();
            Date docDate = posmas.getDocDate();
            String classId = posmas.getClassId();
            String currId;
            BigDecimal currRate;
            // PRICECONT set to "Y" prices the line in the PRICECURR currency at that currency's
            // rate on the document date; otherwise the document's own currency and rate are used.
            // The null check on PRICECURR never fails here because it was already defaulted to
            // "N".
            if (appSettingPriceCont.equals("Y") && appSettingPriceCurr != null) {
                currId = appSettingPriceCurr;
                currRate = EpbCommonQueryUtility.getCurrRate(orgId, currId, docDate);
            } else {
                currId = posCurrId;
                currRate = posCurrRate;
            }
            SellingPriceBean sellingPriceBean = EpPosSalespbutl.getMcSellingPrice(orgId, locId, "", docDate, classId, currId, currRate, "S", stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, uomQty, uomRatio, stkQty);
            String discChr = sellingPriceBean.getDiscChr();
            BigDecimal discNum = sellingPriceBean.getDiscNum();
            BigDecimal pricebookNetPrice = sellingPriceBean.getNetPrice() == null ? BigDecimal.ZERO : sellingPriceBean.getNetPrice();
            // A list price that is null or zero falls back to the net price, so a price book entry
            // with only a net price still shows a list price.
            BigDecimal pricebookListPrice = sellingPriceBean.getListPrice() == null || BigDecimal.ZERO.compareTo(sellingPriceBean.getListPrice()) == 0 ? pricebookNetPrice : sellingPriceBean.getListPrice();
            BigDecimal listPrice;
            BigDecimal netPrice;
            BigDecimal minPrice;
            String pbCode;
            BigDecimal pbPrice;
            String pbRemark = null;
            // prices in a foreign price currency are converted and rounded to the document currency
            if (currId.equals(posCurrId)) {
                listPrice = pricebookListPrice;
                netPrice = pricebookNetPrice;
                minPrice = sellingPriceBean.getMinPrice();
                pbCode = sellingPriceBean.getPbCode();
                pbPrice = sellingPriceBean.getPbPrice();
            } else {
                // Pricebook prices are multiplied by currRate and rounded to the organisation's
                // home precision. For example, a list price of 10.00 at a rate of 7.8 becomes
                // 78.00.
                listPrice = Calculator.getHomeRoundedValue(orgId, pricebookListPrice.multiply(currRate));
                netPrice = Calculator.getHomeRoundedValue(orgId, pricebookNetPrice.multiply(currRate));
                minPrice = Calculator.getHomeRoundedValue(orgId, sellingPriceBean.getMinPrice().multiply(currRate));
                pbCode = sellingPriceBean.getPbCode();
                // pbPrice may stay null, so it is converted only when present. The other prices
                // are replaced by zero further down when they are null.
                pbPrice = sellingPriceBean.getPbPrice() == null ? null : Calculator.getHomeRoundedValue(orgId, sellingPriceBean.getPbPrice().multiply(currRate));
            }
            pluSellingPriceBean = new SellingPriceBean();
            // Null discount fields from the price book fall back to the system default discount,
            // and null prices fall back to zero.
            pluSellingPriceBean.setDiscChr(discChr == null ? defDiscChr : discChr);
            pluSellingPriceBean.setDiscNum(discNum == null ? defDiscNum : discNum);
            pluSellingPriceBean.setListPrice(listPrice == null ? BigDecimalZERO : listPrice);
            pluSellingPriceBean.setNetPrice(netPrice == null ? BigDecimalZERO : netPrice);
            pluSellingPriceBean.setMinPrice(minPrice == null ? BigDecimalZERO : minPrice);
            pluSellingPriceBean.setPbCode(pbCode);
            pluSellingPriceBean.setPbPrice(pbPrice);
            pluSellingPriceBean.setPbItemRemark(pbRemark);
            
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            pluSellingPriceBean = new SellingPriceBean();
            pluSellingPriceBean.setListPrice(BigDecimalZERO);//LIST PRICE
            pluSellingPriceBean.setDiscChr(defDiscChr);//fr EpbCommonSysUtility.getDefDiscChr()
            pluSellingPriceBean.setDiscNum(defDiscNum);//fr EpbCommonSysUtility.getDefDiscNum()
            pluSellingPriceBean.setNetPrice(BigDecimalZERO);//NET PRICE
            pluSellingPriceBean.setMinPrice(BigDecimalZERO);//MIN PRICE
            pluSellingPriceBean.setPbCode(null);
            pluSellingPriceBean.setPbPrice(null);
            pluSellingPriceBean.setPbItemRemark(null);
        }
        return pluSellingPriceBean;
    }
    
    /**
     * Fills stkqtyTable with the STKQTY rows behind the quantity cell selected in
     * invStoreAttrSumTable. Exactly one row must be selected, and the selected column decides
     * which rows are shown.
     */
    private void refreshStkqty() {
        try {
            int modelIndex = this.getModelIndex(invStoreAttrSumTable);
            // With no single row selected, the attribute matrix is cleared and nothing else
            // happens.
            if (modelIndex == -1) {//select one row here
                storeAttributeMatrixPanel.setupAttributeMatrix(null, null);
                return;
            }
            
            Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? ", Arrays.asList(new Object[]{componentBindingSourceLineBean.getStkId()}));
            if (stkmas == null) {
                return;
            }
            
            int tmpStkqtyModelIndex = this.getModelIndex(invStoreAttrSumTable);
            if (tmpStkqtyModelIndex == -1) {
                return;
            }
            
            Map<String, Object> columnToValueMapping = ((EpbTableModel) invStoreAttrSumTable.getModel()).getColumnToValueMapping(tmpStkqtyModelIndex);
            String storeId = columnToValueMapping.get("STORE_ID") == null ? "" : columnToValueMapping.get("STORE_ID").toString();
            
            int indexColumn = invStoreAttrSumTable.getSelectedColumn();
            int modelIndexColumn = invStoreAttrSumTable.convertColumnIndexToModel(indexColumn);
            String columnName = this.getColumnName((EpbTableModel) invStoreAttrSumTable.getModel(), modelIndexColumn);
            
            EpbTableModel epbTableModel = (EpbTableModel) stkqtyTable.getModel();
            // The detail table is emptied before the remaining checks, so any early return below
            // leaves it empty instead of showing the rows for a previous selection.
            epbTableModel.cleanUp();
            
            String stkId = componentBindingSourceLineBean.getStkId();
            
            if (storeId == null || stkId == null) {
                return;
            }
            
            Storemas storemas = EpbApplicationUtility.getSingleEntityBeanResult(Storemas.class, "SELECT * FROM STOREMAS WHERE STORE_ID = ? ", Arrays.asList(new Object[]{storeId}));
            if (storemas == null) {
                return;
            }
            String linkColumn = null;
            
            // the selected quantity column decides which stock quantity types are listed
            if ("ONHAND_QTY".equals(columnName) || columnName == null || "".equals(columnName)) {
                return;
            } else if ("ATD_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('D')";
            } else if ("ATP_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('R','D','L')";
            } else if ("PO_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('O')";
            } else if ("PR_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('H')";
            } else if ("WO_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('P')";
            } else if ("TRN_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('T')";
            } else if ("RES_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('R')";
            } else if ("RESDO_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('D')";
            } else if ("LOCATE_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('L')";
            } else if ("BO_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('B')";
            } else if ("ATP_QTY".equals(columnName)) {
                linkColumn = "\bTYPE IN ('R','D','L'";
                if (new Character('Y').equals(storemas.getAtpPo())) {
                    linkColumn += ",'O'";
                }
                if (new Character('Y').equals(storemas.getAtpIp())) {
                    linkColumn += ",'P'";
                }
                if (new Character('Y').equals(storemas.getAtpPr())) {
                    linkColumn += ",'H'";
                }
                if (new Character('Y').equals(storemas.getAtpIntransit())) {
                    linkColumn += ",'T'";
                }
                linkColumn += ")";
            } else {
                return;
            }
            String sql;
            String[] targetColumnName = {"TYPE", "SRC_CODE", "SRC_DOC_ID", "SRC_DOC_DATE", "STK_QTY", "UOM_ID", "STK_ID", "STORE_ID", "UOM_QTY", "UOM", "UOM_RATIO", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5", "BATCH_ID1", "BATCH_ID2", "BATCH_ID3", "BATCH_ID4", "SRN_ID", "DUE_DATE", "CS_ID", "USER_ID", "SRC_REC_KEY", "SRC_LINE_REC_KEY", "STATUS_FLG", "PROJ_ID", "ORG_ID", "SRC_LOC_ID", "QTYAREA_ID", "REC_KEY", "REF_REC_KEY"};
            // The last link entry starts with a backspace character and has null compare and
            // operand entries. It is passed in that form, alongside the three equality filters on
            // organisation, store and stock.
            String[] linkColumnName = {"ORG_ID", "STORE_ID", "STK_ID", linkColumn};
            String[] compareOptions = {"=", "=", "=", null};
            Object[] operands = {applicationHomeVariable.getHomeOrgId(), storeId, stkId, null};
            String[] sortByColumnName = {"REC_KEY"};
            boolean[] isSortedAscendingly = {true};
            sql = EpbApplicationUtility.getAssembledSqlForOracle("STKQTY", targetColumnName, linkColumnName, compareOptions, operands, null, null, sortByColumnName, isSortedAscendingly);
            System.out.println("-----------sql:" + sql);
            epbTableModel.query(sql);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Returns the model row for the single selected view row, so the result stays correct when the
     * table is sorted or filtered. It returns -1 when zero rows or more than one row are selected,
     * or when the lookup throws.
     */
    private int getModelIndex(javax.swing.JTable jTable) {
        int modelIndex;
        try {
            if (jTable.getSelectedRowCount() != 1) {
                return -1;
            }
            int selectedRow = jTable.getSelectedRows()[0];
            modelIndex = jTable.convertRowIndexToModel(selectedRow);
        } catch (Throwable t) {
            modelIndex = -1;
        }
        return modelIndex;
    }

    /**
     * Finds a column by label, ignoring case and surrounding spaces, and returns its 0-based
     * position even though JDBC metadata counts from 1. It returns -1 when the metadata is null,
     * when no label matches or on error. A null label is compared as "".
     */
    private int getColumnIndex(ResultSetMetaData metaData, String columnLabel) {
        int columnIndex;
        try {
            if (metaData == null) {
                return -1;
            }
            columnIndex = -1;
            for (int c = 1; c <= metaData.getColumnCount(); c++) {
                String currentColumnLabel = metaData.getColumnLabel(c);
                currentColumnLabel = currentColumnLabel == null ? "" : currentColumnLabel.trim().toUpperCase();
                columnLabel = columnLabel == null ? "" : columnLabel.trim().toUpperCase();
                if (currentColumnLabel.equals(columnLabel)) {
                    columnIndex = c - 1;
                    break;
                }
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            columnIndex = -1;
        }
        return columnIndex;
    }

    /**
     * Returns the model column name trimmed and upper-cased. It returns null when the index is -1,
     * out of range or the lookup throws, which refreshStkqty then treats as no selection.
     */
    private String getColumnName(EpbTableModel epbTableModel, int indexColumn) {
        String columnNameInUpperCase;
        try {
            if (indexColumn == -1 || indexColumn >= epbTableModel.getColumnCount()) {
                return null;
            }
            String columnLabel = epbTableModel.getColumnName(indexColumn);
            columnLabel = columnLabel == null ? "" : columnLabel.trim().toUpperCase();
            columnNameInUpperCase = columnLabel;
        } catch (Throwable t) {
            columnNameInUpperCase = null;
        }
        return columnNameInUpperCase;
    }

    /**
     * Returns null both for an unknown store and after a lookup error; the error is also logged
     * and shown.
     */
    private String getStoreName(String storeId) {
        String storeName;
        try {
            Storemas storemas = EpbApplicationUtility.getSingleEntityBeanResult(Storemas.class, "SELECT * FROM STOREMAS WHERE STORE_ID = ?", Arrays.asList(new Object[]{storeId}));
            if (storemas == null) {
                return null;
            }
            storeName = storemas.getName();
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            storeName = null;
        }
        return storeName;
    }//getStoreName

    private Stkmas getStkmas(String stkId) {
        Stkmas stkmas;
        try {
            // Matches the stock item when it has no organisation, belongs to the home
            // organisation, or belongs to the home organisation's master organisation. The home
            // organisation id is bound twice, once for each placeholder.
            stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ?  OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? ))",
                    Arrays.asList(new Object[]{stkId, applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeOrgId()}));
            if (stkmas == null) {
                return null;
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            stkmas = null;
        }
        return stkmas;
    }//getStkmas

    private String getSqlForFetchNoData() {
        String sql;
        try {
            String[] targetColumnName = {"STORE_ID", "STORE_ID AS STORE_NAME", "STK_QTY", "ATP_QTY", "ATD_QTY", "PO_QTY", "PR_QTY", "WO_QTY", "TRN_QTY", "RES_QTY", "RESDO_QTY", "LOCATE_QTY", "BO_QTY", "TOTAL_IN_QTY", "TOTAL_SELL_QTY", "TOTAL_OTHERIN_QTY", "TOTAL_OTHEROUT_QTY", "STK_ID"};
            // The condition 1=2 matches no row, so this query only supplies the INV_STORE_ATTR
            // column layout for an empty table. STORE_NAME starts as a copy of STORE_ID.
            String[] linkColumnName = {"\b1=2"};
            String[] compareOptions = {null};
            Object[] operands = {null};
            String[] sortByColumnName = {"STORE_ID"};
            boolean[] isSortedAscendingly = {true};
            
            sql = EpbApplicationUtility.getAssembledSqlForOracle("INV_STORE_ATTR", targetColumnName, linkColumnName, compareOptions, operands, null, null, sortByColumnName, isSortedAscendingly);
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            sql = "";
        }
        return sql;
    }

    private String getSqlForFetchPriceNoData() {
        // Also matches no row. It returns only the column names and types of the price lookup
        // grid, with CREATE_DATE from EP_ORG giving the date columns their date type.
        String sql = "SELECT 0 AS QTY1,0 AS QTY2,0 AS NET_PRICE,NULL AS DISC_CHR,0 AS DISC_NUM,CREATE_DATE AS PRICE_BOOK_START_DATE, CREATE_DATE AS PRICE_BOOK_END_DATE, 0 AS LIST_PRICE, 0 AS MIN_PRICE,NULL AS PRICE_BOOK_APP_CODE, NULL AS PRICE_BOOK_DOC_ID, 0 AS PRICE_BOOK_REC_KEY, NULL AS PB_CODE, NULL AS PB_PRICE, CREATE_DATE AS EFFECTIVE_DATE, NULL AS PB_ITEM_REMARK FROM EP_ORG WHERE 1 = 2";
        return sql;
    }
}
