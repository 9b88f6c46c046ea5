package com.solrolin.app.posn.ui;
import com.bririren.pst.entity.Posmas;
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
import com.solrolin.epbtls.maths.Calculator;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;

public class PosGinputDialog extends JDialog implements EpbApplication {

    
    
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();


    private final FilteringThread filteringThread = new FilteringThread();

    
    
    
    private boolean booleShowSelectedOnly = true;

    private final Posmas posmas;

    public JTextField searchTextField;
    public JTable selectedLineBeanTable;
    public JTable sellingPriceBeanTable;
    public JCheckBox showSelectedOnlyCheckBox;
    public JTable stkmasTable;
    public JCheckBox wildcardCheckBox;

    /**
     * Background poller for the stock table. Every 500 ms it takes the newest search string and
     * re-queries only when that string changed, or once after the dialog opens because
     * booleShowSelectedOnly starts true.
     */
    private final class FilteringThread extends Thread {
        @Override
        public void run() {
            System.out.println("THREAD STARTED");
            try {

                
                for (;;) {

                    // The sleep also sets the delay between a keystroke and the query, so fast
                    // typing causes one query rather than one per key.
                    Thread.sleep(500);

                    
                    // The stop flag is read only after the sleep, so a stop takes effect up to 500
                    // ms later and never interrupts a running query.
                    if (isStopScheduled) {
                        break;
                    }

                    
                    filter();
                }

            } catch (Throwable throwable) {
                // Any throwable ends the loop for good. Nothing restarts filtering after this
                // point.
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            } finally {
                System.out.println("THREAD FINISHED");
            }
        }

        
        /**
         * Runs on the background thread, not the Swing event thread. Exceptions are reported here
         * so one bad query does not end the polling loop.
         */
        private void filter() {

            try {

                if (filteringStrings.isEmpty()) {
                    return;
                }

                // triggerFiltering inserts at index 0, so index 0 is always the newest string and
                // older entries are ignored.
                String filteringString = filteringStrings.get(0);

                // An unchanged string is skipped, except on the first pass. There
                // booleShowSelectedOnly forces a query, so the "show selected only" list is loaded
                // before any typing.
                if (cachedFilteringString.equals(filteringString) && !booleShowSelectedOnly) {
                    return;
                }
                // Cleared after the first pass, so from then on only a changed string triggers a
                // new query.
                booleShowSelectedOnly = false;
                System.out.println("CLEARING TABLE");
                
                EpbTableModel epbTableModel = (EpbTableModel)stkmasTable.getModel();
                epbTableModel.cleanUp();

                // The string is cached before the blank check. Clearing the search box therefore
                // empties the table once and is not re-run on every tick.
                cachedFilteringString = filteringString;

                // A blank or space-only search leaves the table empty instead of loading the whole
                // stock master.
                if (cachedFilteringString.trim().length() == 0) {
                    return;
                }

                System.out.println("FILLING TABLE");

                

                String filteringQueryString = buildSql(cachedFilteringString);

                // buildSql returns an empty string on any failure. The table then stays cleared
                // and no query runs.
                if ("".equals(filteringQueryString)) {
                    return;
                }

                epbTableModel.query(filteringQueryString);

                
                

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }

        
        private void scheduleStop() {
            isStopScheduled = true;
        }

        
        private final Vector<String> filteringStrings = new Vector<String>();
        private String cachedFilteringString = "";
        private boolean isStopScheduled = false;
    }

    
    /**
     * Turns the search box text into a LIKE pattern and queues it for the poller. With wildcard
     * on, "red shoe" becomes "%RED%SHOE%", so each word may appear anywhere in that order. With
     * wildcard off, the upper-cased text must match a whole column exactly.
     */
    private void triggerFiltering() {

        try {

            
            String filteringString = (wildcardCheckBox.isSelected()) ?
                new StringBuilder().
                    append("%").
                    append(searchTextField.getText().toUpperCase().replaceAll(" ", "%")).
                    append("%").
                    toString() :
                searchTextField.getText().toUpperCase();
            
            // Vector is synchronized, so this add from the event thread is safe against the poller
            // reading index 0.
            filteringThread.filteringStrings.add(0, filteringString);
            
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    
    /**
     * Builds the stock query for the given filtering string.
     * 
     * note for this sql 
     *  1 check the stock status for sale 
     *  2 check the user control category 
     *  3 check the organisation and location
     *  
     * @param filteringString the upper-cased search pattern
     * @return the query, or an empty string on failure
     */
    private String buildSql(String filteringString) {

        try {
            
            
            String inClause = "";
            // Home org and location ids have their quotes doubled because they are concatenated
            // into SQL literals below.
            String orgId = toSqlLiteralContent(applicationHomeVariable.getHomeOrgId());
            String locId = toSqlLiteralContent(applicationHomeVariable.getHomeLocId());

            EpbTableModel lineBeanEpbTableModel = (EpbTableModel)selectedLineBeanTable.getModel();

            ApplicationHomeVariable modifiedApplicationHomeVariable;

            modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            // Works on a copy so that setting the app code to STKMAS for the status and category
            // lookups leaves the dialog's own home variable unchanged.
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");

            // statuses of items that may be sold
            String salesStatusClause = EpbCommonSysUtility.getSaleItemStatus(modifiedApplicationHomeVariable);
            //查詢組別 根據組別
            String userControlCatClause = EpbCommonQueryUtility.getUserControlCatClause(modifiedApplicationHomeVariable, "A");

            // The id restriction applies only when the box is ticked and the selected-lines table
            // has rows. Otherwise every matching stock item is searched.
            if (showSelectedOnlyCheckBox.isSelected() && lineBeanEpbTableModel.getRowCount() > 0) {

                // TreeSet removes duplicate ids across lines and sorts them, so the IN list has no
                // repeats. Rows without STK_ID are skipped.
                TreeSet<String> stkIds = new TreeSet<String>();

                for (int i = 0; i < lineBeanEpbTableModel.getRowCount(); i ++) {

                    Map<String, Object> columnToValueMapping = lineBeanEpbTableModel.getColumnToValueMapping(i);
                    String lineBeanStkId = (columnToValueMapping.get("STK_ID") == null) ? null : (String)columnToValueMapping.get("STK_ID");
                    
                    if (lineBeanStkId != null) {
                        stkIds.add(lineBeanStkId);
                    }
                }

                // With ids B, A and B this builds " AND A.STK_ID IN ('A', 'B') ". If no row has an
                // id, no restriction is added.
                if (!stkIds.isEmpty()) {
                    inClause += " AND A.STK_ID IN ('";
                    String[] stkIdsArray = new String[stkIds.size()];
                    stkIds.toArray(stkIdsArray);
                    for(int i = 0; i < stkIdsArray.length; i ++)
                    {
                        // Each id is quote-escaped. The separator is "', '" between ids and "') "
                        // after the last one.
                        inClause += toSqlLiteralContent(stkIdsArray[i]) + ((i != stkIdsArray.length -1) ? "', '" : "') ");
                    }
                }
            }

            //根據本地的機構 ID 
            String orgIdClause = "(A.ORG_ID IS NULL OR A.ORG_ID = '' OR A.ORG_ID = '" + orgId + "' OR A.ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = '" + orgId + "' ))";
            
            // quotes in the search text are doubled so they stay inside the SQL literal
            String val = filteringString == null ? null : filteringString.replace("'", "''");
            String addClause = "";
            String sql = "";
            
            // A null, empty or bare "%" pattern drops the text conditions. Only the else branch
            // then adds the sales-status filter.
            if (val != null && !"".equals(val) && !"%".equals(val)) {
                addClause = new StringBuilder().
	                append(" AND (UPPER(A.STK_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.NAME) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.MODEL) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.UOM_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.STKATTR1_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.STKATTR2_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.STKATTR3_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.STKATTR4_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.STKATTR5_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.UNIT_WEIGHT_UOM) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.BRAND_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT1_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT2_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT3_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT4_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT5_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT6_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT7_ID) LIKE '").append(val).append("' ").
	                append("OR UPPER(A.CAT8_ID) LIKE '").append(val).append("')").
	                append(((salesStatusClause != null && !"".equals(salesStatusClause)) ? (" AND A.STATUS_FLG IN (" + salesStatusClause + ") ") : "")).
	                toString();
                // STD_COST comes first from the location-specific STKMAS_ORG row, then from the
                // org row that has no location, then from STKMAS itself. Both joins are LEFT, so
                // items without org rows are still listed.
                sql = new StringBuilder().
                	append("SELECT DISTINCT A.STK_ID AS STK_ID, ").
                    append("A.NAME AS NAME, ").
                    append("A.MODEL AS MODEL, ").
                    append("A.UOM_ID AS UOM_ID, ").
                    append("A.STKATTR1_ID AS STKATTR1_ID, ").
                    append("A.STKATTR2_ID AS STKATTR2_ID, ").
                    append("A.STKATTR3_ID AS STKATTR3_ID, ").
                    append("A.STKATTR4_ID AS STKATTR4_ID, ").
                    append("A.STKATTR5_ID AS STKATTR5_ID, ").
                    append("A.UNIT_WEIGHT AS UNIT_WEIGHT, ").
                    append("A.UNIT_WEIGHT_UOM AS UNIT_WEIGHT_UOM, ").
                    append("A.VOLUMN AS VOLUMN, ").
                    append("A.BRAND_ID AS BRAND_ID, ").
                    append("A.CAT1_ID AS CAT1_ID, ").
                    append("A.CAT2_ID AS CAT2_ID, ").
                    append("A.CAT3_ID AS CAT3_ID, ").
                    append("A.CAT4_ID AS CAT4_ID, ").
                    append("A.CAT5_ID AS CAT5_ID, ").
                    append("A.CAT6_ID AS CAT6_ID, ").
                    append("A.CAT7_ID AS CAT7_ID, ").
                    append("A.CAT8_ID AS CAT8_ID, ").
                    
                    append("A.LINE_TYPE AS LINE_TYPE, ").
                    append("A.REC_KEY AS REC_KEY, ").
                    append("A.RETAIL_LIST_PRICE AS RETAIL_LIST_PRICE, ").
                    append("A.RETAIL_NET_PRICE AS RETAIL_NET_PRICE, ").
                    append("A.BRAND_ID AS BRAND_NAME, ").
                    append("A.CAT1_ID AS CAT1_NAME, ").
                    append("A.CAT2_ID AS CAT2_NAME, ").
                    append("A.CAT3_ID AS CAT3_NAME, ").
                    append("A.CAT4_ID AS CAT4_NAME, ").
                    append("A.CAT5_ID AS CAT5_NAME, ").
                    append("A.CAT6_ID AS CAT6_NAME, ").
                    append("A.CAT7_ID AS CAT7_NAME, ").
                    append("A.CAT8_ID AS CAT8_NAME, ").
                    
                    append("(CASE WHEN C.std_cost IS NOT NULL THEN C.std_cost ").
                    append("WHEN D.std_cost IS NOT NULL THEN D.std_cost ").
                    append("ELSE A.STD_COST ").
                    append("END) AS STD_COST ").

                    
                    append("FROM STKMAS A ").
                    append("LEFT JOIN (SELECT stk_id, std_cost FROM STKMAS_ORG WHERE LOC_ID = ").append("'").append(locId).append("")
                    .append("') C ON A.stk_id = C.stk_id ").
                    append("LEFT JOIN (SELECT stk_id, std_cost FROM STKMAS_ORG WHERE ORG_ID = ").append("'").append(orgId).append("")
                    .append("' AND (LOC_ID IS NULL OR LOC_ID = ").append("'')) D ON A.stk_id = D.stk_id ").
                    
                    append("WHERE ").
                    append(orgIdClause).
                    append(inClause).
                    append(addClause).
	                append(" ").
	                append(userControlCatClause).
	                append(" ORDER BY A.STK_ID ASC").
	                toString();
            }
            else
            {
                // Without search text, the sales-status filter is the only extra condition besides
                // the org, IN and category clauses.
                addClause = (( salesStatusClause != null && !"".equals(salesStatusClause)) ? (" AND A.STATUS_FLG IN (" + salesStatusClause + ") ") : "");
                sql =  "SELECT DISTINCT A.STK_ID AS STK_ID, " +
                    			"A.NAME AS NAME, " +
                    			"A.MODEL AS MODEL, " +
                    			"A.UOM_ID AS UOM_ID, " +
                    			"A.STKATTR1_ID AS STKATTR1_ID, " +
                    			"A.STKATTR2_ID AS STKATTR2_ID, " +
                    			"A.STKATTR3_ID AS STKATTR3_ID, " +
                    			"A.STKATTR4_ID AS STKATTR4_ID, " +
                    			"A.STKATTR5_ID AS STKATTR5_ID, " +
                    			"A.UNIT_WEIGHT AS UNIT_WEIGHT, " +
                    			"A.UNIT_WEIGHT_UOM AS UNIT_WEIGHT_UOM, " +
                    			"A.VOLUMN AS VOLUMN, " +
                    			"A.BRAND_ID AS BRAND_ID, " +
                    			"A.CAT1_ID AS CAT1_ID, " +
                    			"A.CAT2_ID AS CAT2_ID, " +
                    			"A.CAT3_ID AS CAT3_ID, " +
                    			"A.CAT4_ID AS CAT4_ID, " +
                    			"A.CAT5_ID AS CAT5_ID, " +
                    			"A.CAT6_ID AS CAT6_ID, " +
                    			"A.CAT7_ID AS CAT7_ID, " +
                    			"A.CAT8_ID AS CAT8_ID, " +
                    			"A.LINE_TYPE AS LINE_TYPE, " +
                    			"A.REC_KEY AS REC_KEY, " +
                    			"A.RETAIL_LIST_PRICE AS RETAIL_LIST_PRICE, " +
                    			"A.RETAIL_NET_PRICE AS RETAIL_NET_PRICE, " +
                    			"A.BRAND_ID AS BRAND_NAME, " +
                    			"A.CAT1_ID AS CAT1_NAME, " +
                    			"A.CAT2_ID AS CAT2_NAME, " +
                    			"A.CAT3_ID AS CAT3_NAME, " +
                    			"A.CAT4_ID AS CAT4_NAME, " +
                    			"A.CAT5_ID AS CAT5_NAME, " +
                    			"A.CAT6_ID AS CAT6_NAME, " +
                    			"A.CAT7_ID AS CAT7_NAME, " +
                    			"A.CAT8_ID AS CAT8_NAME, " +
                    			"(CASE WHEN C.std_cost IS NOT NULL THEN C.std_cost " +
                    			"WHEN D.std_cost IS NOT NULL THEN D.std_cost " +
                    			"ELSE A.STD_COST " +
                    			"END) AS STD_COST " +
                			"FROM STKMAS A " +
                			"LEFT JOIN (SELECT stk_id, std_cost FROM STKMAS_ORG WHERE LOC_ID = '" + locId + "') C ON A.stk_id = C.stk_id " +
                			"LEFT JOIN (SELECT stk_id, std_cost FROM STKMAS_ORG WHERE ORG_ID = '" + orgId + "' AND (LOC_ID IS NULL OR LOC_ID = '')) D ON A.stk_id = D.stk_id " +
                			"WHERE " 
                				+ orgIdClause + inClause + addClause + " " 
                			+ userControlCatClause 
                			+ " ORDER BY A.STK_ID ASC";
                
            }
            // Both branches share the WHERE order: org clause, IN clause, text/status clause, then
            // category clause. Each appended clause must start with " AND" for the SQL to stay
            // valid.
            return sql;
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * Doubles single quotes for use inside a SQL string literal, so "O'NEIL" becomes "O''NEIL".
     * Null stays null.
     */
    private static String toSqlLiteralContent(String value) {
        return value == null ? null : value.replace("'", "''");
    }
    
    /**
     * Background poller for the selling price table. It reloads prices when the queued line bean
     * differs from the one last shown.
     */
    private final class PriceFilteringThread extends Thread {
        @Override
        public void run() {
            System.out.println("THREAD STARTED");
            try {

                for (;;) {

                    Thread.sleep(500);

                    
                    if (isStopScheduled) {
                        break;
                    }

                    
                    filter();
                }

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            } finally {

                System.out.println("THREAD FINISHED");
            }
        }

        
        private void filter() {

            try {

                // The queue is cleared in finally after every pass. Each queued line is therefore
                // handled at most once, and an empty queue costs only the check.
                if (filteringLineBeans.isEmpty()) {
                    return;
                }

                LineBean filteringLineBean = filteringLineBeans.get(0);

                
                if (filteringLineBean == null) {
                    return;
                }


                // Depends on LineBean equality. The cached bean starts as a new LineBean, so the
                // first real line is normally loaded.
                if (
                    (cachedFilteringLineBean.equals(filteringLineBean))) {
                    return;
                }

                System.out.println("CLEARING TABLE");
                
                

                EpbTableModel epbTableModel = (EpbTableModel)sellingPriceBeanTable.getModel();
                
                
                ResultSetMetaData metaData = epbTableModel.getDataModel().getMetaData();
                
                // Restoring with null rows empties the table but keeps its columns. The metadata
                // is reused below to place values.
                epbTableModel.restore(metaData, null);

                cachedFilteringLineBean = filteringLineBean;

                if (cachedFilteringLineBean == null) {
                    return;
                }

                System.out.println("FILLING TABLE");
                String orgId = applicationHomeVariable.getHomeOrgId();
                String locId = applicationHomeVariable.getHomeLocId();
                ApplicationHomeVariable modifiedApplicationHomeVariable;
                modifiedApplicationHomeVariable = new ApplicationHomeVariable();
                EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
                modifiedApplicationHomeVariable.setHomeAppCode("POSN");
                String appSettingPriceCont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable,"PRICECONT");
                // Missing PRICECONT or PRICECURR settings default to "N".
                appSettingPriceCont = (appSettingPriceCont == null)?"N":appSettingPriceCont;
                String appSettingPriceCurr = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PRICECURR");
                appSettingPriceCurr = (appSettingPriceCurr == null)?"N":appSettingPriceCurr;
                String posCurrId = posmas.getCurrId();
                BigDecimal posCurrRate = posmas.getCurrRate();
                Date docDate = posmas.getDocDate();
                
                String currId;
                BigDecimal currRate;
                // With PRICECONT = "Y", prices are looked up in the PRICECURR currency at its rate
                // on the document date. Otherwise the document's own currency and rate are used.
                if(appSettingPriceCont.equals("Y") && appSettingPriceCurr != null)
                {
                    currId = appSettingPriceCurr;
                    currRate = EpbCommonQueryUtility.getCurrRate(orgId, currId, docDate);
                }
                else
                {
                    currId = posCurrId;
                    currRate = posCurrRate;
                }

                // These indexes are compared against a zero-based loop counter, so getColumnIndex
                // must return zero-based positions. A column it cannot find simply never matches
                // and gets null.
                int qty1Index = getColumnIndex(metaData, "QTY1");
                int qty2Index = getColumnIndex(metaData, "QTY2");
                int netPriceIndex = getColumnIndex(metaData, "NET_PRICE");
                int listPriceIndex = getColumnIndex(metaData, "LIST_PRICE");
                int minPriceIndex = getColumnIndex(metaData, "MIN_PRICE");
                int discChrIndex = getColumnIndex(metaData, "DISC_CHR");
                int discNumIndex = getColumnIndex(metaData, "DISC_NUM");
                int priceBookStartDateIndex = getColumnIndex(metaData, "PRICE_BOOK_START_DATE");
                int priceBookEndDateIndex = getColumnIndex(metaData, "PRICE_BOOK_END_DATE");
                int priceBookAppCodeIndex = getColumnIndex(metaData, "PRICE_BOOK_APP_CODE");
                int priceBookDocIdIndex = getColumnIndex(metaData, "PRICE_BOOK_DOC_ID");
                int priceBookRecKeyIndex = getColumnIndex(metaData, "PRICE_BOOK_REC_KEY");
                int pbCodeIndex = getColumnIndex(metaData, "PB_CODE");
                int pbPriceIndex = getColumnIndex(metaData, "PB_PRICE");
                int effectiveDateIndex = getColumnIndex(metaData, "EFFECTIVE_DATE");
                int pbItemRemarkIndex = getColumnIndex(metaData, "PB_ITEM_REMARK");

                Vector<Vector> localVectors = new Vector<Vector>();
                String classId = posmas.getClassId();

                List<SellingPriceBean> sellingPriceBeans = EpPosSalespbutl.getMcSellingPrices(orgId, locId, null, docDate, classId, currId, currRate, 
                                                                                    cachedFilteringLineBean.getLineType() + "", cachedFilteringLineBean.getStkId(), null, null, null, null, 
                                                                                    null, cachedFilteringLineBean.getUomQty(), cachedFilteringLineBean.getUomRatio(), cachedFilteringLineBean.getStkQty());

                for (SellingPriceBean sellingPriceBean : sellingPriceBeans) {

                    Vector localVector = new Vector();

                    // One cell is added per metadata column in column order, so every row has
                    // exactly getColumnCount() cells, as restore expects.
                    for (int i = 0; i < metaData.getColumnCount(); i ++) {
                        if(i == qty1Index)
                            localVector.add(sellingPriceBean.getQty1());
                        else if(i == qty2Index)
                            localVector.add(sellingPriceBean.getQty2());
                        else if(i == netPriceIndex)
                            if(currId.equals(posCurrId)){localVector.add(sellingPriceBean.getNetPrice());}
                            else{
                                // A price in another currency is converted with currRate and
                                // rounded to the home precision. For example, 10.00 at rate 7.8
                                // gives 78.00. Net and list prices are assumed non-null here.
                                localVector.add(Calculator.getHomeRoundedValue(orgId, sellingPriceBean.getNetPrice().multiply(currRate)));
                            }
                        else if(i == listPriceIndex)
                            if(currId.equals(posCurrId)){
                                localVector.add(sellingPriceBean.getListPrice());
                            }else{
                                localVector.add(Calculator.getHomeRoundedValue(orgId, sellingPriceBean.getListPrice().multiply(currRate)));
                            }
                        else if(i == minPriceIndex)
                            if(currId.equals(posCurrId)){
                                localVector.add(sellingPriceBean.getMinPrice());
                            }else{
                                // Minimum price may be null. A null is kept rather than converted.
                                localVector.add((sellingPriceBean.getMinPrice() == null ? null : Calculator.getHomeRoundedValue(orgId, sellingPriceBean.getMinPrice().multiply(currRate))));
                            }
                        else if(i == discChrIndex)
                            localVector.add(sellingPriceBean.getDiscChr());
                        else if(i == discNumIndex)
                            localVector.add(sellingPriceBean.getDiscNum());
                        else if(i == priceBookStartDateIndex)
                            localVector.add(sellingPriceBean.getPriceBookStartDate());
                        else if(i == priceBookEndDateIndex)
                            localVector.add(sellingPriceBean.getPriceBookEndDate());
                        else if(i == priceBookAppCodeIndex)
                            localVector.add(sellingPriceBean.getPriceBookAppCode());
                        else if(i == priceBookDocIdIndex)
                            localVector.add(sellingPriceBean.getPriceBookDocId());
                        else if(i == priceBookRecKeyIndex)
                            localVector.add(sellingPriceBean.getPriceBookRecKey());
                        else if(i == pbCodeIndex)
                            localVector.add(sellingPriceBean.getPbCode());
                        else if(i == pbPriceIndex)
                            localVector.add(sellingPriceBean.getPbPrice());
                        else if(i == effectiveDateIndex)
                            localVector.add(sellingPriceBean.getEffectiveDate());
                        else if(i == pbItemRemarkIndex)
                            localVector.add(sellingPriceBean.getPbItemRemark());
                        else
                            localVector.add(null);
                        
                    }
                    
                    if (localVector.size() > 0) {
                        localVectors.add(localVector);
                    }
                }

                // Rows are restored only when at least one price was found. With none, the table
                // stays empty from the clear above.
                if (localVectors.size() > 0) {
                    epbTableModel.restore(metaData, localVectors);
                }
                
                
                // Selects the first price row so that one price is already chosen after a reload.
                if (epbTableModel.getRowCount() > 0) {
                    sellingPriceBeanTable.getSelectionModel().setSelectionInterval(0, 0);
                }

            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            } finally {
                // Runs even after an error, so a failing line is not retried on every tick.
                filteringLineBeans.clear();
            }
        }

        
        private void scheduleStop() {
            isStopScheduled = true;
        }

        
        
        /**
         * Vector gives synchronized access between the thread that queues line beans and this
         * poller.
         */
        private final Vector<LineBean> filteringLineBeans = new Vector();
        private LineBean cachedFilteringLineBean = new LineBean();
        private boolean isStopScheduled = false;
    }
}
