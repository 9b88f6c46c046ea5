package com.solrolin.epbett.util;
import com.bririren.pst.entity.CustomerMgr;
import com.bririren.pst.entity.EpAppSettingLoc;
import com.bririren.pst.entity.EpAppSettingOrg;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.PosDayCloseDoc;
import com.bririren.pst.entity.PosDayCloseMas;
import com.bririren.pst.entity.Posline;
import com.bririren.pst.entity.Posmas;
import com.bririren.pst.entity.SupplierMgr;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.bean.PosTotalsBean;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;

public class EpbCommonQueryUtility {
    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;
    
    /** get application setting from EP_APP_SETTING_LOC, falling back to EP_APP_SETTING_ORG */
    private String doGetAppSetting(ApplicationHomeVariable applicationHomeVariable, String setId) {
        try {
            if (applicationHomeVariable == null || (setId == null)) {
                return null;
            }
            String appCode = applicationHomeVariable.getHomeAppCode();
            // The alternate application code is also matched, so settings saved under either code
            // are found. "PR" maps to "PRNN"; any other code gets "N" appended, so "POS" also
            // matches "POSN".
            String alteredAppCode = "PR".equals(applicationHomeVariable.getHomeAppCode()) ? "PRNN" : applicationHomeVariable.getHomeAppCode() + "N";
            String locId = applicationHomeVariable.getHomeLocId();
            String orgId = applicationHomeVariable.getHomeOrgId();
            // A location-level value takes priority only when it is a non-empty string. A null or
            // empty SET_STRING falls through to the organisation level rather than being returned.
            if (locId != null && !"".equals(locId)) {
                EpAppSettingLoc epAppSettingLoc = (EpAppSettingLoc) EpbApplicationUtility.getSingleEntityBeanResult(EpAppSettingLoc.class,
                        "SELECT * FROM EP_APP_SETTING_LOC WHERE (APP_CODE = ? OR APP_CODE = ?) AND LOC_ID = ? AND UPPER(SET_ID) = ? ", 
                        Arrays.asList(new Object[]{appCode, alteredAppCode, locId, setId.toUpperCase()}));
                
                if (epAppSettingLoc != null) {
                    String setString = epAppSettingLoc.getSetString();
                    if (setString != null && !setString.isEmpty()) {
                        return setString;
                    }
                }
            }

            //find set org id
            EpOrg epOrg = (EpOrg) EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, 
                    "SELECT SET_ORG_ID FROM EP_ORG WHERE ORG_ID = ?",
                    Arrays.asList(new Object[]{orgId}));
            // Settings are read from the organisation's SET_ORG_ID when one is filled in.
            // Otherwise, including when the EP_ORG row is missing, the home organisation itself is
            // used.
            String setOrgId;
            if (epOrg == null) {
                setOrgId = orgId;
            } else {
                setOrgId = (epOrg.getSetOrgId() == null || "".equals(epOrg.getSetOrgId()) ? orgId : epOrg.getSetOrgId());
            }

            EpAppSettingOrg epAppSettingOrg = (EpAppSettingOrg) EpbApplicationUtility.getSingleEntityBeanResult(EpAppSettingOrg.class,
                    "SELECT * FROM EP_APP_SETTING_ORG WHERE (APP_CODE = ? OR APP_CODE = ?) AND ORG_ID = ? AND UPPER(SET_ID) = ? ",
                    Arrays.asList(new Object[]{appCode, alteredAppCode, setOrgId, setId.toUpperCase()}));
            if (epAppSettingOrg == null) {
                return null;
            } else {
                String setString = epAppSettingOrg.getSetString();
                if (setString == null || setString.isEmpty()) {
                    return null;
                } else {
                    return setString;
                }
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }
    
    /** get default customer mgr with the biggest eftdate [ie. <= eftDate] */
    private CustomerMgr doGetDefaultCustomerMgr(String orgId, String custId, Date eftDate) {
        try {
            // Sorting EFT_DATE descending and keeping a single row gives the latest record
            // effective on or before eftDate. The eftDate bound is inclusive.
            List<CustomerMgr> customerMgrs = EpbApplicationUtility.getEntityBeanResultList(CustomerMgr.class, 
                    "SELECT * FROM CUSTOMER_MGR WHERE ORG_ID = ? AND CUST_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC",
                    Arrays.asList(new Object[]{orgId, custId, eftDate}), 1);
            if (customerMgrs == null || customerMgrs.isEmpty()) {
                return null;
            } else {
                return customerMgrs.get(0);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    /** get default supplier mgr with the biggest eftdate [ie. <= eftDate] */
    private SupplierMgr doGetDefaultSupplierMgr(String orgId, String suppId, Date eftDate) {
        try {
            List<SupplierMgr> supplierMgrs = EpbApplicationUtility.getEntityBeanResultList(SupplierMgr.class, 
                    "SELECT * FROM SUPPLIER_MGR WHERE ORG_ID = ? AND SUPP_ID = ? AND EFT_DATE <= ? ORDER BY EFT_DATE DESC",
                    Arrays.asList(new Object[]{orgId, suppId, eftDate}), 1);
            if (supplierMgrs == null || supplierMgrs.isEmpty()) {
                return null;
            } else {
                return supplierMgrs.get(0);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }
    
    private PosTotalsBean doGetPosTotals(String locId, Date docDateFrom, Date docDateTo, 
            String docIdFrom, String docIdTo, String masNo, Character statusFlg, 
            String stkIdFrom, String stkIdTo, String taxInvNo,  String taxRefNo
            , ApplicationHomeVariable applicationHomeVariable
    ) {
        try {
            // The join yields one row per POSLINE, so the same POSMAS header comes back once per
            // matching line. Duplicates are removed after the query.
            String selectClause = "SELECT E.* FROM POSLINE F, POSMAS E WHERE E.REC_KEY = F.MAIN_REC_KEY ";
            StringBuilder whereClauseBuilder = new StringBuilder();
            
            // without a location, POS apps may restrict to the user's own locations
            if(locId == null || locId.length() == 0){
                if("POS".equals(applicationHomeVariable.getHomeAppCode()) ||"POSA".equals(applicationHomeVariable.getHomeAppCode()) ||
                        "POSB".equals(applicationHomeVariable.getHomeAppCode()) ||"POSC".equals(applicationHomeVariable.getHomeAppCode())){
                    String docloccontFlg = getSetting("DOCLOCCONT");
                    if ("Y".equals(docloccontFlg) && !isAdmin(applicationHomeVariable.getHomeUserId())) {
                        // The user id is written into the SQL with single quotes doubled, rather
                        // than bound. No parameter is added for it, which keeps the bound
                        // parameters aligned with the placeholders.
                        whereClauseBuilder.append(" AND E.LOC_ID IN (SELECT LOC_ID FROM EP_USER_LOC WHERE USER_ID = '"+ (applicationHomeVariable.getHomeUserId()==null? "":applicationHomeVariable.getHomeUserId().replace("'", "''"))+ "') ");
                    }else {
                        // locId is always empty in this branch, so nothing is appended here and no
                        // location filter applies.
                        whereClauseBuilder.append(locId == null || locId.length() == 0 ? "" : " AND E.LOC_ID = ? ");
                    }
                }else{
                    whereClauseBuilder.append(locId == null || locId.length() == 0 ? "" : " AND E.LOC_ID = ? ");
                }                
            }else{
                whereClauseBuilder.append(locId == null || locId.length() == 0 ? "" : " AND E.LOC_ID = ? ");
            }
            
            // The from-date is bound at midnight of its day, so the whole first day is included.
            whereClauseBuilder.append(docDateFrom == null ? "" : " AND E.DOC_DATE >= ? ");
            // The to-bound is exclusive and is docDateTo plus one day, so every document on the
            // to-day is included. The time part of docDateTo is kept. A to-date carrying 10:00
            // therefore bounds at 10:00 on the next day.
            whereClauseBuilder.append(docDateTo == null ? "" : " AND E.DOC_DATE < ? ");
            whereClauseBuilder.append(docIdFrom == null || docIdFrom.length() == 0 ? "" : " AND E.DOC_ID >= ? ");
            whereClauseBuilder.append(docIdTo == null || docIdTo.length() == 0 ? "" : " AND E.DOC_ID <= ? ");
            // filter by masNo only when it parses as a number
            boolean masNoCheckPassed = true;
            // A masNo that is null or not numeric makes the constructor throw, and the MAS_NO
            // filter is then dropped. For example "12" filters on MAS_NO = 12, while "" or "A1"
            // apply no filter.
            try {
                new BigDecimal(masNo);
                masNoCheckPassed = true;
            } catch (Throwable throwable1) {
                masNoCheckPassed = false;
            }
            whereClauseBuilder.append(masNoCheckPassed ? " AND E.MAS_NO = ? " : "");
            whereClauseBuilder.append(statusFlg == null ? "" : " AND E.STATUS_FLG = ? ");
            whereClauseBuilder.append(stkIdFrom == null || stkIdFrom.length() == 0 ? "" : " AND F.STK_ID >= ? ");
            whereClauseBuilder.append(stkIdTo == null || stkIdTo.length() == 0 ? "" : " AND F.STK_ID <= ? ");
            // LIKE takes the value exactly as given. Any wildcards must already be in taxInvNo and
            // taxRefNo.
            whereClauseBuilder.append(taxInvNo == null || taxInvNo.length() == 0 ? "" : " AND E.TAX_INV_NO LIKE ? ");
            whereClauseBuilder.append(taxRefNo == null || taxRefNo.length() == 0 ? "" : " AND E.TAX_REF_NO LIKE ? ");
            
            String orderByClause = " ORDER BY F.REC_KEY ";
            String queryString = selectClause + whereClauseBuilder.toString() + orderByClause;
            System.out.println("get pos total:" + queryString);
            
            // Parameters must be added in exactly the order their placeholders were appended
            // above, under the same emptiness tests. Changing one list without the other shifts
            // every later binding.
            List<Object> parameters = new ArrayList<Object>();
            if (!(locId == null || locId.length() == 0)) {
                parameters.add(locId);
            }
            if (docDateFrom != null) {
                // Formatting and then parsing with the date-only pattern strips the time, leaving
                // midnight in the default time zone.
                Date firstMinuteOfDocDateFrom = (new SimpleDateFormat("yyyy-MM-dd")).parse((new SimpleDateFormat("yyyy-MM-dd").format(docDateFrom)));
                parameters.add(firstMinuteOfDocDateFrom);
            }
            if (docDateTo != null) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(docDateTo);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                Date nextDayOfDocDateTo = calendar.getTime();
                parameters.add(nextDayOfDocDateTo);
            }
            if (!(docIdFrom == null || docIdFrom.length() == 0)) {
                parameters.add(docIdFrom);
            }
            if (!(docIdTo == null || docIdTo.length() == 0)) {
                parameters.add(docIdTo);
            }
            if (masNoCheckPassed) {
                parameters.add(new BigDecimal(masNo));
            }
            if (statusFlg != null) {
                parameters.add(statusFlg);
            }
            if (!(stkIdFrom == null || stkIdFrom.length() == 0)) {
                parameters.add(stkIdFrom);
            }
            if (!(stkIdTo == null || stkIdTo.length() == 0)) {
                parameters.add(stkIdTo);
            }
            if (!(taxInvNo == null || taxInvNo.length() == 0)) {
                parameters.add(taxInvNo);
            }
            if (!(taxRefNo == null || taxRefNo.length() == 0)) {
                parameters.add(taxRefNo);
            }
            
            System.out.println("queryString: " + queryString);
            System.out.println("parameters: " + parameters);
            List<Posmas> posmases = EpbApplicationUtility.getEntityBeanResultList(Posmas.class, queryString, parameters);

            if (posmases == null || posmases.isEmpty()) {
                return new PosTotalsBean();
            } else {
                // Headers are de-duplicated by REC_KEY, keeping the first occurrence in the
                // F.REC_KEY order. Without this, a header with several lines would be totalled
                // once per line. The contains check is linear, so the cost grows with the square
                // of the row count.
                List<Posmas> validPosmass = new ArrayList<Posmas>();
                List<BigDecimal> keys = new ArrayList<BigDecimal>();
                for (Posmas posmas : posmases) {
                    BigDecimal key = posmas.getRecKey();
                    if (keys.contains(key)) {
                        continue;
                    } else {
                        keys.add(key);
                        validPosmass.add(posmas);
                    }
                }
                return doGetPosTotals(validPosmass, stkIdFrom, stkIdTo, taxInvNo, taxRefNo, applicationHomeVariable);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return new PosTotalsBean();
        }
    }

    private PosTotalsBean doGetPosTotals(PosDayCloseMas posDayCloseMas, String stkIdFrom, String stkIdTo, String taxInvNo, String taxRefNo) {
        try {
            // The day-close header key is bound to both MAS_REC_KEY and MAIN_REC_KEY, so only
            // documents whose two keys both equal it are read.
            List<PosDayCloseDoc> posDayCloseDocs = EpbApplicationUtility.getEntityBeanResultList(PosDayCloseDoc.class, 
                    "SELECT * FROM POS_DAY_CLOSE_DOC WHERE MAS_REC_KEY = ? AND MAIN_REC_KEY = ? ",
                    Arrays.asList(new Object[]{posDayCloseMas.getRecKey().toBigInteger(), posDayCloseMas.getRecKey().toBigInteger()}));
            List<Posmas> posmases = new ArrayList<Posmas>();
            for (PosDayCloseDoc posDayCloseDoc : posDayCloseDocs) {
                // Each document is matched to its POSMAS by DOC_ID. Documents without a matching
                // header are skipped and are not counted as receipts.
                Posmas posmas = (Posmas) EpbApplicationUtility.getSingleEntityBeanResult(Posmas.class, "SELECT * FROM POSMAS WHERE DOC_ID = ? ",
                        Arrays.asList(new Object[]{posDayCloseDoc.getPosDocId()}));
                if (posmas != null) {
                    posmases.add(posmas);
                }
            }
            // No home variable is passed, so the POSB stock-only rule below never applies to
            // day-close totals.
            return doGetPosTotals(posmases, stkIdFrom, stkIdTo, taxInvNo, taxRefNo, null);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return new PosTotalsBean();
        }
    }

    /**
     * Totals are built from the given headers and their filtered lines. On any failure an empty
     * PosTotalsBean is returned, and partial sums are discarded.
     */
    private PosTotalsBean doGetPosTotals(List<Posmas> posmases, String stkIdFrom, String stkIdTo, String taxInvNo, String taxRefNo, ApplicationHomeVariable applicationHomeVariable) {
        try {
            PosTotalsBean posTotalsBean = new PosTotalsBean();
            
            String nonstkSetId = getAppSetting(applicationHomeVariable, "NONSTK");
            boolean onlyCalStk = false;
            Character transFlg = new Character('N');
            
            // Only under POSB with NONSTK set to "Y" are sales and deposit quantities limited to
            // lines of type 'S'. A missing setting counts as "N".
            if (applicationHomeVariable != null && "POSB".equals(applicationHomeVariable.getHomeAppCode())){
                if("Y".equals((nonstkSetId == null ? "N":nonstkSetId))){
                    onlyCalStk = true;
                }else{
                    onlyCalStk = false; 
                }
            }
            
            for (Posmas posmas : posmases) {
                BigDecimal recKey = posmas.getRecKey();
                Character transType = posmas.getTransType();        
                // The header's flag is taken from its first line by REC_KEY. It is 'N' when the
                // header has no lines or the lookup fails.
                transFlg = getPoslineTransFlg(recKey);
                
                BigDecimal receivable = (posmas.getReceivable() == null ? bigDecimalZERO : posmas.getReceivable());
                BigDecimal totalDeposit = (posmas.getTotalDeposit() == null ? bigDecimalZERO : posmas.getTotalDeposit());
                posTotalsBean.setTotalReceive(posTotalsBean.getTotalReceive().add(receivable));
                
                // A deposit header ('G') adds its deposit only when its first line's flag is 'N',
                // 'I' or 'K'. Refund headers ('J') add their deposit to the refund total instead.
                if (new Character('G').equals(transType) && new Character('N').equals(transFlg)
                        || new Character('G').equals(transType) && new Character('I').equals(transFlg)
                        || new Character('G').equals(transType) && new Character('K').equals(transFlg)) {
                    posTotalsBean.setTotalDeposit(posTotalsBean.getTotalDeposit().add(totalDeposit));
                }

                
                if (new Character('J').equals(transType)) {
                    posTotalsBean.setTotalRefund(posTotalsBean.getTotalRefund().add(totalDeposit));
                }
                

                // The line filters reuse the same stock-id and tax-number bounds as the header
                // query. Values are built into the SQL text, which is why the parameter list is
                // empty.
                String queryString = EpbApplicationUtility.getAssembledSqlForOracle(Posline.class, 
                        new String[]{"mainRecKey", "stkId", "stkId", "taxInvNo", "taxRefNo"},
                        new String[]{"=", ">=", "<=", "LIKE", "LIKE"},
                        new Object[]{recKey.toBigInteger(), stkIdFrom, stkIdTo, taxInvNo, taxRefNo},
                        new boolean[]{false, false, false, false, false});
                List<Posline> poslines = EpbApplicationUtility.getEntityBeanResultList(Posline.class, queryString, Collections.emptyList());
                        
                if (poslines != null && !poslines.isEmpty()) {
                    for (Posline posline : poslines) {
                       
                        Character lineTransType = posline.getTransType();
                        Character lineType = posline.getLineType();
                        
                        
                        //sales
                        BigDecimal stkQty;
                        // Quantity counts only for sales ('A', 'H') and return ('E') lines. Return
                        // quantities are added to the same total as sales.
                        if(new Character('A').equals(lineTransType) || new Character('H').equals(lineTransType) || new Character('E').equals(lineTransType)){
                           if (onlyCalStk){
                               if (new Character('S').equals(lineType)){
                                   stkQty = (posline.getStkQty() == null ? bigDecimalZERO : posline.getStkQty());
                               }else{
                                    stkQty = bigDecimalZERO;
                               }
                           }else{
                                stkQty = (posline.getStkQty() == null ? bigDecimalZERO : posline.getStkQty());
                           }
                       }else{
                            stkQty = bigDecimalZERO;
                       }
                        
                        //deposit
                        BigDecimal depositQty;
                        // Deposit quantity counts only for 'G' lines when the header's first-line
                        // flag is 'N'. This is narrower than the 'N', 'I', 'K' rule used for the
                        // deposit amount.
                        if (new Character('G').equals(lineTransType) && new Character('N').equals(transFlg)){
                            if(onlyCalStk){
                                if (new Character('S').equals(lineType)){
                                    depositQty = (posline.getStkQty() == null ? bigDecimalZERO : posline.getStkQty());
                                }else{
                                    depositQty = bigDecimalZERO;
                                }
                            }else{
                                depositQty = (posline.getStkQty() == null ? bigDecimalZERO : posline.getStkQty());
                            }
                        }else{
                            depositQty = bigDecimalZERO;
                        }
                        
                        
                        posTotalsBean.setTotalQty(posTotalsBean.getTotalQty().add(stkQty));
                        posTotalsBean.setTotalDepositQty(posTotalsBean.getTotalDepositQty().add(depositQty));
                        // Every returned line adds one item and its tax, whatever its type.
                        // Deposit lines, for example, add to the item and tax totals but never to
                        // sales.
                        posTotalsBean.setTotalItem(posTotalsBean.getTotalItem().add(bigDecimalONE));
                        BigDecimal lineTax = (posline.getLineTax() == null ? bigDecimalZERO : posline.getLineTax());
                        posTotalsBean.setTotalTax(posTotalsBean.getTotalTax().add(lineTax));
                        BigDecimal lineTotalNet = (posline.getLineTotalNet() == null ? bigDecimalZERO : posline.getLineTotalNet());
                        if (new Character('A').equals(lineTransType) || new Character('H').equals(lineTransType)) {
                            // Sales and returns include tax. The ex-tax totals carry only the net
                            // amount, so totalSales minus totalSalesExTax gives the tax on 'A' and
                            // 'H' lines.
                            posTotalsBean.setTotalSales(posTotalsBean.getTotalSales().add(lineTotalNet).add(lineTax));
                            posTotalsBean.setTotalSalesExTax(posTotalsBean.getTotalSalesExTax().add(lineTotalNet));
                        }
                        if (new Character('E').equals(lineTransType)) {
                            posTotalsBean.setTotalReturn(posTotalsBean.getTotalReturn().add(lineTotalNet).add(lineTax));
                            posTotalsBean.setTotalReturnExTax(posTotalsBean.getTotalReturnExTax().add(lineTotalNet));
                        }
                    }
                }
            }
            // The receipt count is the number of headers passed in. Headers with no matching lines
            // are included.
            posTotalsBean.setTotalReceipt(new BigDecimal(posmases.size()));
            return posTotalsBean;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return new PosTotalsBean();
        }
    }

    /**
     * Returns the TRANS_FLG of the lowest-REC_KEY line under the header, which may itself be null.
     * When there are no lines or an error occurs, 'N' is returned and the error is only printed.
     */
    private Character getPoslineTransFlg(BigDecimal masRecKey) {
        try {
            List<Posline> poslines =  EpbApplicationUtility.getEntityBeanResultList(Posline.class, 
                    "SELECT * FROM POSLINE WHERE MAS_REC_KEY = ? ORDER BY REC_KEY ASC",
                    Arrays.asList(new Object[]{masRecKey}));
            if (poslines == null || poslines.isEmpty()) {
                return new Character('N');
            }else{
               Posline posline = poslines.get(0);
               return posline.getTransFlg(); 
            }
        }catch(Throwable throwable){
             System.out.println("----throwable:" + throwable.getMessage());
             return new Character('N');
        }
        
    }
    
}
