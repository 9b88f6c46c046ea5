package com.solrolin.epbett.util;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpOrg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.bean.SellingPriceBean;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbpqr.util.PrivilegeChecker;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

/**
 * Helpers for line totals, record-key batches, user access filters, set org lookup and stock price
 * lookups. Each method catches its own failures and returns a fallback instead of throwing.
 */
public class EpbCommonQueryUtility {

    private static final BigDecimal bigDecimalZERO = BigDecimal.ZERO;
    private static final BigDecimal bigDecimalONE = BigDecimal.ONE;

    private void doGetLineTotals(EpbTableModel epbTableModel, Map<String, Object> columnToValueMapping, BigDecimal lumpsumDisc, BigDecimal headDiscNum, BigDecimal headTaxRate, String taxFlg) {
        try {
            String lineTotalRoundStr = getSetting("LINETOTALROUND");
            String lineTaxRoundStr = getSetting("LINETAXROUND");
            String priceFormatSetting = getSetting("PriceFormat");
            // With no setting the format is "B", which prices on STK_QTY. Any other value prices
            // on UOM_QTY.
            priceFormatSetting = priceFormatSetting == null ? "B" : priceFormatSetting;
            // A missing or non-numeric rounding setting throws here. The outer catch then reports
            // it, and no totals are written.
            int lineTotalRound = new BigDecimal(lineTotalRoundStr).intValue();
            int lineTaxRound = new BigDecimal(lineTaxRoundStr).intValue();

            int lineCount = 0;
            BigDecimal grantTotal = bigDecimalZERO;
            BigDecimal lineTotal = bigDecimalZERO;
            BigDecimal lineTax = bigDecimalZERO;
            BigDecimal lineTotalAftDisc = bigDecimalZERO;
            BigDecimal lineTotalNet = bigDecimalZERO;

            BigDecimal headDisc;
            String discType = getSetting("DiscFormat");

            BigDecimal totalStkQty = bigDecimalZERO;

            // BigDecimal.equals also compares scale, so only a lump sum of exactly 0 (scale 0)
            // skips this branch. A value such as 0.00 takes the lump-sum path.
            if (bigDecimalZERO.equals(lumpsumDisc)) {
                headDisc = headDiscNum;
            } else {
                // consider the case of lump sum discount, grantTotal is required for discount calculation
                for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                    Map<String, Object> columnToValueMappingForLoop;
                    String lineType;
                    columnToValueMappingForLoop = epbTableModel.getColumnToValueMapping(i);
                    // A row with no LINE_TYPE is treated as type "T". Those rows are left out of
                    // the grand total and are never priced.
                    if (columnToValueMappingForLoop.get("LINE_TYPE") == null) {
                        lineType = "T";
                    } else {
                        lineType = columnToValueMappingForLoop.get("LINE_TYPE").toString();
                    }
                    if ("T".equals(lineType)) {
                        continue;
                    }
                    // consider Price Type from setting
                    BigDecimal uomQty = columnToValueMappingForLoop.get("B".equals(priceFormatSetting) ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMappingForLoop.get("B".equals(priceFormatSetting) ? "STK_QTY" : "UOM_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
                    BigDecimal netPrice = columnToValueMappingForLoop.get("NET_PRICE") instanceof BigDecimal ? new BigDecimal(columnToValueMappingForLoop.get("NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO;
                    BigDecimal grant = uomQty.multiply(netPrice);
                    grantTotal = grantTotal.add(grant);
                    lineCount++;
                }
                // With no priced rows or a zero grand total, the method returns before writing
                // anything, so the row mapping keeps its old values.
                if (lineCount != 0 && grantTotal.compareTo(bigDecimalZERO) != 0) {
                    // This turns the lump sum into a header discount percentage over the whole
                    // document. For example, a lump sum of 50 on a grand total of 1000 gives 5,
                    // truncated to 9 decimals.
                    headDisc = lumpsumDisc.multiply(new BigDecimal(100)).divide(grantTotal, 9, BigDecimal.ROUND_DOWN);
                } else {
                    return;
                }
            }

            String lineType;
            if (columnToValueMapping.get("LINE_TYPE") == null) {
                lineType = "T";
            } else {
                lineType = columnToValueMapping.get("LINE_TYPE").toString();
            }

            if ("T".equals(lineType)) {
                return;
            }

            // calculate value for row to be modified
            String taxId = columnToValueMapping.get("TAX_ID") == null ? "" : (String) columnToValueMapping.get("TAX_ID");
            BigDecimal lineTaxRate = columnToValueMapping.get("TAX_RATE") == null ? bigDecimalZERO : new BigDecimal(columnToValueMapping.get("TAX_RATE").toString().replaceAll(",", ""));
            BigDecimal taxRate;
            // The line's own rate is used only when the line has a tax id and a rate that equals
            // zero under BigDecimal.equals fails. Otherwise the header rate applies.
            if (!"".equals(taxId) && !bigDecimalZERO.equals(lineTaxRate)){
                taxRate = lineTaxRate;
            } else {
                taxRate = headTaxRate;
            }

            BigDecimal stkQty = columnToValueMapping.get("STK_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("STK_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
            BigDecimal uomQty = columnToValueMapping.get("B".equals(priceFormatSetting) ? "STK_QTY" : "UOM_QTY") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("B".equals(priceFormatSetting) ? "STK_QTY" : "UOM_QTY").toString().replaceAll(",", "")) : bigDecimalZERO;
            BigDecimal netPrice = columnToValueMapping.get("NET_PRICE") instanceof BigDecimal ? new BigDecimal(columnToValueMapping.get("NET_PRICE").toString().replaceAll(",", "")) : bigDecimalZERO;

            lineTotal = uomQty.multiply(netPrice);
            totalStkQty = totalStkQty.add(stkQty);
            grantTotal = grantTotal.add(lineTotal);

            // consider Discount Format from setting
            if ("B".equals(discType)) {
                lineTotalAftDisc = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN));
                // With "Y" the price includes tax, so tax is total * rate / (100 + rate). A total
                // of 110 at rate 10 gives tax 10 and net 100. Without "Y", tax is added on top as
                // total * rate / 100, and net equals the discounted total.
                if ("Y".equals(taxFlg)) {
                    lineTax = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN).multiply(taxRate.divide(new BigDecimal(100).add(taxRate), 9, BigDecimal.ROUND_DOWN)));
                    lineTotalNet = lineTotalAftDisc.subtract(lineTax);
                } else {
                    lineTax = uomQty.multiply(netPrice).multiply(headDisc.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN).multiply(taxRate.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN)));
                    lineTotalNet = lineTotalAftDisc;
                }
            } else {
                lineTotalAftDisc = uomQty.multiply(netPrice).multiply((bigDecimalONE.subtract(headDisc.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN))));
                if ("Y".equals(taxFlg)) {
                    lineTax = uomQty.multiply(netPrice).multiply((bigDecimalONE.subtract(headDisc.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN))).multiply(taxRate.divide(new BigDecimal(100).add(taxRate), 9, BigDecimal.ROUND_DOWN)));
                    lineTotalNet = lineTotalAftDisc.subtract(lineTax);
                } else {
                    lineTax = uomQty.multiply(netPrice).multiply((bigDecimalONE.subtract(headDisc.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN))).multiply(taxRate.divide(new BigDecimal(100), 9, BigDecimal.ROUND_DOWN)));
                    lineTotalNet = lineTotalAftDisc;
                }
            }
            //insert back to mapping
            columnToValueMapping.put("LINE_TOTAL", new BigDecimal(EpbSharedObjects.getLineTotalFormat().format(lineTotal.setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP)).replaceAll(",", "")));
            columnToValueMapping.put("LINE_TOTAL_AFTDISC", new BigDecimal(EpbSharedObjects.getLineTotalFormat().format(lineTotalAftDisc.setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP)).replaceAll(",", "")));
            columnToValueMapping.put("LINE_TAX", new BigDecimal(EpbSharedObjects.getLineTotalTaxFormat().format(lineTax.setScale(lineTaxRound, BigDecimal.ROUND_HALF_UP)).replaceAll(",", "")));
            columnToValueMapping.put("LINE_TOTAL_NET", new BigDecimal(EpbSharedObjects.getLineTotalFormat().format(lineTotalNet.setScale(lineTotalRound, BigDecimal.ROUND_HALF_UP)).replaceAll(",", "")));

        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Returns at least size new record keys from the web service, or null on any failure. Keys
     * already fetched are then discarded. A size of zero or less returns an empty list with no
     * service call.
     */
    private List<String> doGetManyRecKey(ApplicationHomeVariable applicationHomeVariable, int size, boolean isShowErrMsg) {
        try {
            List<String> manyRecKeyS = new ArrayList<String>();
            int maxSize = size;
            String trnCountSetVal = getSetting("SYS_TASK_RECORD_SIZE");
            int trnCount = 250;
            try {
                trnCount = new BigDecimal(trnCountSetVal).intValue();
            } catch (Throwable th) {
                trnCount = 250;
            }
            if (trnCount<=0){
                trnCount = 250;
            }
            // request record keys in batches of at most 250
            while (maxSize > 0) {
                int countPerTime;
                if (maxSize > 250) {
                    countPerTime = 250;
                    maxSize -= 250;
                } else {
                    countPerTime = maxSize;
                    maxSize = 0;
                }
                EpbWebServiceConsumer wsc = new EpbWebServiceConsumer();
                ReturnValueManager returnValueManager = wsc.consumeGetManyRecKey(applicationHomeVariable.getHomeCharset(), new BigDecimal(countPerTime).toString());
                if (returnValueManager == null) {
                    if (isShowErrMsg) {
                        // Messages appear only when isShowErrMsg is set. Callers must handle the
                        // null result either way.
                        EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                    }
                    return null;
                } else if (!"OK".equals(returnValueManager.getMsgID())) {
                    if (isShowErrMsg) {
                        EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    }
                    return null;
                } else {
                    List<String> recKeys = returnValueManager == null ? null : returnValueManager.getManyRecKey();
                    manyRecKeyS.addAll(recKeys);
                }
            }
            return manyRecKeyS;
        } catch (Throwable throwable) {
            if (isShowErrMsg) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
            return null;
        }
    }
    /**
     * Returns an SQL condition that limits rows to the current user, the user's employee, and
     * employees below them. An empty string means no restriction. Empty is returned for
     * administrators, when USERCONT is not "Y", when the view privilege passes, and after any
     * error.
     */
    private String doGetUserAccessControlClause(ApplicationHomeVariable applicationHomeVariable) {
        try {
            String userId = applicationHomeVariable.getHomeUserId();
            boolean isAdmin =isAdmin(userId);
            System.out.println("isAdmin: " + isAdmin);
            if (isAdmin) {
                // do not restrict records for administrator
                return "";
            }
            String usercontSetting = getAppSetting(applicationHomeVariable, "USERCONT");
            String usercontempdeptSetting = getAppSetting(applicationHomeVariable, "USERCONTEMPDEPT");
            // An empty or missing USERCONTEMPDEPT is treated as "A", which uses the department
            // hierarchy. Only "B" uses employee groups.
            usercontempdeptSetting = usercontempdeptSetting == null || usercontempdeptSetting.length() == 0 ? "A" : usercontempdeptSetting;
            System.out.println("usercontSetting: " + usercontSetting);
            if (!"Y".equals(usercontSetting)) {
                return "";
            }
            String locId = applicationHomeVariable.getHomeLocId();
            String appCode = applicationHomeVariable.getHomeAppCode();
            String viewOtherPriId = "VIEWOTHER";
            // These CRM applications check the VIEWALL privilege. All other applications check
            // VIEWOTHER.
            if ((appCode.equals("CRMOPP")) || (appCode.equals("CRMOPPN"))|| (appCode.equals("CRMLEAD"))
                    || (appCode.equals("CRMLEAD"))|| (appCode.equals("CRMLEADMSG"))|| (appCode.equals("CRMLEADMSG"))) {
                viewOtherPriId = "VIEWALL";
            }
            PrivilegeChecker pc = new PrivilegeChecker();
            boolean privilegeCheckPassed = pc.checkPrivilege(userId, locId, appCode, viewOtherPriId);
            if (privilegeCheckPassed) {
                return "";
            }
            // Single quotes are doubled and backslashes escaped, because these values are joined
            // into the SQL text as literals.
            String orgId = applicationHomeVariable.getHomeOrgId() == null ? "" : applicationHomeVariable.getHomeOrgId().replace("'", "''").replace("\\", "\\\\");
            String empId = applicationHomeVariable.getHomeEmpId() == null ? "" : applicationHomeVariable.getHomeEmpId().replace("'", "''").replace("\\", "\\\\");
            // With no employee on the home variable, the employee is looked up from EP_EMP by user
            // and org.
            if (empId == null || empId.length() == 0){
                EpEmp epEmp = (EpEmp) EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE USER_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{userId, orgId}));
                empId = epEmp == null? "": epEmp.getEmpId();
                // values read from the database are quoted before being put into the clause
                empId = empId == null ? null : empId.replace("'", "''");
            }
            String userIdLiteral = userId == null ? null : userId.replace("'", "''");
            String userAccessControlClause;
            // Each clause starts and ends with a space and is wrapped in parentheses, so callers
            // can join it with AND. START WITH / CONNECT BY walks the group or department tree
            // downward from the employee's own node.
            if ("B".equals(usercontempdeptSetting)) {
                userAccessControlClause = " (USER_ID = '" + userIdLiteral + "'"
                        + (empId == null || "".equals(empId)? "" : " OR EMP_ID = '" + empId + "'")
                        + " OR EMP_ID IN ("
                        + "SELECT EMP_ID FROM EP_EMP_GROUP_DTL WHERE ORG_ID = '" + orgId + "' AND EMP_GROUP_ID IN ("
                        + "SELECT EMP_GROUP_ID FROM EP_EMP_GROUP "
                        + "WHERE ORG_ID = '" + orgId + "' "
                        + "START WITH EMP_GROUP_ID IN (SELECT EMP_GROUP_ID FROM EP_EMP WHERE EMP_ID = '" + empId + "' AND ORG_ID = '" + orgId + "') "
                        + "CONNECT BY REF_EMP_GROUP_ID = PRIOR EMP_GROUP_ID))) ";
            } else {
                userAccessControlClause = " (USER_ID = '" + userIdLiteral + "'"
                        + (empId == null || "".equals(empId)? "" : " OR EMP_ID = '" + empId + "'")
                        + " OR EMP_ID IN ("
                        + "SELECT EMP_ID FROM EP_EMP WHERE ORG_ID = '" + orgId + "' AND DEPT_ID IN ("
                        + "SELECT DEPT_ID FROM EP_DEPT WHERE ORG_ID = '" + orgId + "' START WITH EMP_ID = '" + empId + "' CONNECT BY REF_DEPT_ID = PRIOR DEPT_ID))) ";
            }
            return userAccessControlClause;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return "";
        }
    }

    /**
     * DISTFORMULA2 shares the DISTFORMULA application code. Null and any other code come back
     * unchanged.
     */
    private String doSpecifyCodeConvertToAppCode(String specifyCode) {
        if (specifyCode == null) {
            return specifyCode;
        } else if ("DISTFORMULA2".equals(specifyCode)) {
            return "DISTFORMULA";
        } else if ("DISTFORMULA".equals(specifyCode)) {
            return "DISTFORMULA";
        } else {
            return specifyCode;
        }
    }

    /**
     * Returns the org's SET_ORG_ID. When the org is not found, the field is empty, or the lookup
     * fails, the given org id is returned instead.
     */
    private String doGetSetOrgId(String orgId) {
        try {
            EpOrg epOrg = (EpOrg) EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class, "SELECT SET_ORG_ID FROM EP_ORG WHERE ORG_ID = ?", Arrays.asList(new Object[]{orgId}));
            String setOrgId;
            if (epOrg == null) {
                setOrgId = orgId;
            } else {
                setOrgId = epOrg.getSetOrgId() == null || "".equals(epOrg.getSetOrgId()) ? orgId : epOrg.getSetOrgId();
            }
            return setOrgId;
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            System.out.println("----" + t);
            return orgId;
        }
    }
    /**
     * Looks up the price of one unit using a home variable that carries only the org id. The false
     * flag selects the non-retail price. Any failure returns zero.
     */
    private BigDecimal doGetStkListPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
         try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            modifiedApplicationHomeVariable.setHomeOrgId(orgId);
            SellingPriceBean sellingPriceBean = doGetStkSelliingPrice(modifiedApplicationHomeVariable, null, null, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, bigDecimalONE, docDate, false);
            return sellingPriceBean.getListPrice();
        } catch (Throwable t) {
            return bigDecimalZERO;
        }
    }
    private BigDecimal doGetStkNetPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {

        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            modifiedApplicationHomeVariable.setHomeOrgId(orgId);
            SellingPriceBean sellingPriceBean = doGetStkSelliingPrice(modifiedApplicationHomeVariable, null, null, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, bigDecimalONE, docDate, false);
            return sellingPriceBean.getNetPrice();
        } catch (Throwable t) {
            return bigDecimalZERO;
        }

    }
    /**
     * Same lookup as the list-price method, but the true flag selects the retail price.
     */
    private BigDecimal doGetStkRetailListPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            modifiedApplicationHomeVariable.setHomeOrgId(orgId);
            SellingPriceBean sellingPriceBean = doGetStkSelliingPrice(modifiedApplicationHomeVariable, null, null, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, bigDecimalONE, docDate, true);
            return sellingPriceBean.getListPrice();
        } catch (Throwable t) {
            return bigDecimalZERO;
        }


    }
    private BigDecimal doGetStkRetailNetPrice(String orgId, String pluId, String stkId, String stkattr1, String stkattr2, String stkattr3, String stkattr4, String stkattr5, Date docDate) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            modifiedApplicationHomeVariable.setHomeOrgId(orgId);
            SellingPriceBean sellingPriceBean = doGetStkSelliingPrice(modifiedApplicationHomeVariable, null, null, pluId, stkId, stkattr1, stkattr2, stkattr3, stkattr4, stkattr5, bigDecimalONE, docDate, true);
            return sellingPriceBean.getNetPrice();
        } catch (Throwable t) {
            return bigDecimalZERO;
        }

    }
}
