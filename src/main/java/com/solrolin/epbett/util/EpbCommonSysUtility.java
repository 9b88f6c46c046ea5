/*
 * Collects static helpers for ERP client screens: payment due dates from term codes,
 * parent-customer lookup, stock GL account and tax resolution, rounding by currency, mask or stock
 * step, fiscal-period checks before follow-on documents are generated, action-log writing, and
 * small Swing aids for tables and barcode scanning. Each public static method builds a fresh
 * instance and hands off to a private do-method, so no state is kept between calls. Configuration
 * comes from system and app settings read through EpbCommonQueryUtility, and rows are fetched
 * through EpbApplicationUtility or remote calls. Many do-methods catch every Throwable and fall
 * back to their input, a default or null, often after logging and showing the error. Others, such
 * as the fiscal-period checks and the period and year queries, let exceptions propagate.
 * doCheckGenDoc ends in doCheckFperiodStatus, and doCreateTransferEventLog ends in
 * doCreateEpEventLog.
 */
package com.solrolin.epbett.util;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Domas;
import com.bririren.pst.entity.Dpmas;
import com.bririren.pst.entity.EpActionLog;
import com.bririren.pst.entity.EpApp;
import com.bririren.pst.entity.EpAppLang;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpSysConstant;
import com.bririren.pst.entity.EpSysConstantLang;
import com.bririren.pst.entity.EpSysSetting;
import com.bririren.pst.entity.Fperiod;
import com.bririren.pst.entity.Fyear;
import com.bririren.pst.entity.Invoutmas;
import com.bririren.pst.entity.Invoutrmas;
import com.bririren.pst.entity.Invtrnimas;
import com.bririren.pst.entity.Invtrnpmas;
import com.bririren.pst.entity.Invtrnrmas;
import com.bririren.pst.entity.Pickmas;
import com.bririren.pst.entity.Pklmas;
import com.bririren.pst.entity.Samplermas;
import com.bririren.pst.entity.Somas;
import com.bririren.pst.entity.StkbrandOrg;
import com.bririren.pst.entity.Stkcat1Org;
import com.bririren.pst.entity.Stkcat2Org;
import com.bririren.pst.entity.Stkcat3Org;
import com.bririren.pst.entity.Stkcat4Org;
import com.bririren.pst.entity.Stkcat5Org;
import com.bririren.pst.entity.Stkcat6Org;
import com.bririren.pst.entity.Stkcat7Org;
import com.bririren.pst.entity.Stkcat8Org;
import com.bririren.pst.entity.Stkgl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasOrg;
import com.bririren.pst.entity.Trucknotemas;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.bean.StkAccInfoBean;
import com.solrolin.epbett.bean.TermsInfoBean;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblov.ui.AbstractLov;
import com.solrolin.epblovext.ui.AnalysisLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;

import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * EPB 系统模块公用类
 */
public class EpbCommonSysUtility {

    /**
     * These are the default English texts for the fiscal-period messages raised by
     * doCheckFperiodStatus. Each one is passed to getMessage along with a key of the same name,
     * and the text that lookup returns is shown, followed by "---->" and the document date.
     * MSG_ID_11 covers a missing period, MSG_ID_12 to MSG_ID_15 cover the AR, AP, GL and STK
     * checks, MSG_ID_16 covers ADJ and MSG_ID_17 covers MTHCLOSE. As a result, MSG_ID_14 and
     * MSG_ID_16 carry the same default text.
     */
    public static final String MSG_ID_11 = "Fperiod not found";
    public static final String MSG_ID_12 = "AR Closed for this fiscal period";
    public static final String MSG_ID_13 = "AP Closed for this fiscal period";
    public static final String MSG_ID_14 = "GL Closed for this fiscal period";
    public static final String MSG_ID_15 = "Inventory Closed for this fiscal period";
    public static final String MSG_ID_16 = "GL Closed for this fiscal period";
    public static final String MSG_ID_17 = "GL Open for this fiscal period";

    /**
     * 获取付款日
     *
     * @param orgId
     * @param accType --C客户 S供应商
     * @param accId
     * @param termId
     * @param baselineDate
     * @return
     */
    public static TermsInfoBean getTermsDueDate(String orgId, String accType, String accId, String termId, Date baselineDate) {
        // The worker catches every Throwable, so callers always receive a bean. In the worst case
        // it holds terms 0 and the baseline date as its due date.
        return new EpbCommonSysUtility().doGetTermsDueDate(orgId, accType, accId, termId, baselineDate);
    }

    /**
     * 通过客户编码获取其最近的父客户编码
     *
     * @param orgId
     * @param locId
     * @param custId
     * @return
     */
    public static String getParentCust(String orgId, String locId, String custId) {
        // The parent chain is walked only when the CUSTOMER app setting ARPARENT is Y for this org
        // and location. Otherwise the given customer code comes straight back, without any
        // database read of the customer.
        return new EpbCommonSysUtility().doGetParentCust(orgId, locId, custId);
    }

    /**
     * 台湾发票编号尾数验证类
     *
     * @param invNo
     * @return
     */
    public static int getTwInvOddment(String invNo) {
        // Returns -1 for anything other than two uppercase ASCII letters followed by eight digits.
        // Otherwise it returns a value from 0 to 99, computed as described in doGetTwInvOddment.
        return new EpbCommonSysUtility().doGetTwInvOddment(invNo);
    }

    /**
     * 提醒标示
     *
     * @return
     */
    public static Color getAlterColor() {
        // The three colour getters read INVLEGEND_ACK, INVLEGEND_WAIT and INVLEGEND_ACTIVE. They
        // fall back to red, yellow and green when the setting is empty, lacks a comma or cannot be
        // turned into a colour.
        return new EpbCommonSysUtility().doGetAlterColor();
    }

    /**
     * 警告标示
     *
     * @return
     */
    public static Color getWarningColor() {
        return new EpbCommonSysUtility().doGetWarningColor();
    }

    /**
     * 安全标示
     *
     * @return
     */
    public static Color getSafeColor() {
        return new EpbCommonSysUtility().doGetSafeColor();
    }

    public static String getSaleItemStatus(ApplicationHomeVariable applicationHomeVariable) {
        // Returns a quoted, comma-separated list of the stock status letters allowed for sales. It
        // returns null when all six flags are N or when any lookup fails.
        return new EpbCommonSysUtility().doGetSaleItemStatus(applicationHomeVariable);
    }

    public static String getPurItemStatus(ApplicationHomeVariable applicationHomeVariable) {
        return new EpbCommonSysUtility().doGetPurItemStatus(applicationHomeVariable);
    }

    public static String getInvItemStatus(ApplicationHomeVariable applicationHomeVariable) {
        return new EpbCommonSysUtility().doGetInvItemStatus(applicationHomeVariable);
    }

    /**
     * 获取appCode对应的name.
     *
     * @param charset
     * @param appCode
     * @return
     */
    public static String getAppName(String charset, String appCode) {
        // A null or empty charset means the session charset from EpbSharedObjects. A blank code
        // gives an empty string, and an unknown code gives the code itself.
        return new EpbCommonSysUtility().doGetAppName(charset, appCode);
    }

    /**
     * 获取常量表中指定名称的常量的指定语言的描述名称。
     *
     * @param tableName
     * @param colName
     * @param value
     * @return
     */
    public static String getConstantName(String tableName, String colName, String value) {
        // An empty or null argument, a missing constant or a failed lookup gives back the raw
        // value. This lets callers display the result directly, without a null check.
        return new EpbCommonSysUtility().doGetConstantName(tableName, colName, value);
    }

    /**
     * 根据orgId获取最小的期间
     *
     * @param orgId
     * @return
     */
    public static Short getMinPeriod(String orgId) {
        // The four period and year getters return null when the organisation has no FPERIOD or
        // FYEAR rows. Database errors are not caught and reach the caller.
        return new EpbCommonSysUtility().doGetMinPeriod(orgId);
    }

    /**
     * 根据orgId获取最大的期间
     *
     * @param orgId
     * @return
     */
    public static Short getMaxPeriod(String orgId) {
        return new EpbCommonSysUtility().doGetMaxPeriod(orgId);
    }

    /**
     * 根据orgId获取最小的年
     *
     * @param orgId
     * @return
     */
    public static Short getMinYear(String orgId) {
        return new EpbCommonSysUtility().doGetMinYear(orgId);
    }

    /**
     * 根据orgId获取最大的年
     *
     * @param orgId
     * @return
     */
    public static Short getMaxYear(String orgId) {
        return new EpbCommonSysUtility().doGetMaxYear(orgId);
    }

    /**
     * 获取默认的discount字符串. 要么是 0%, 要么是 100%
     *
     * @return
     */
    public static String getDefDiscChr() {
        // Only the system setting DiscFormat equal to B yields 100%. Any other value, an unset
        // setting or a failure gives 0%. getDefDiscNum follows the same rule, returning 100 or 0.
        return new EpbCommonSysUtility().doGetDefDiscChr();
    }

    /**
     * 获取默认的discount数值. 要么是0, 要么是100
     *
     * @return
     */
    public static BigDecimal getDefDiscNum() {
        return new EpbCommonSysUtility().doGetDefDiscNum();
    }

    /**
     * static Call for doGet SetOrgId
     *
     * @param orgId
     * @return
     */
    public static String getSetOrgId(String orgId) {
        // Falls back to orgId itself when EP_ORG has no row for it, when its SET_ORG_ID is empty,
        // or when the query fails.
        return new EpbCommonSysUtility().doGetSetOrgId(orgId);
    }

    public static String getDocMasTabName(String docAppCode) {
        // Maps both a bare app code and its N-suffixed form, such as PO and PON, to the same
        // master table. An unknown code gives null, and a null code throws because nothing guards
        // it.
        return new EpbCommonSysUtility().doGetDocMasTabName(docAppCode);
    }

    /**
     * 获取商品相应的科目信息
     *
     * @param applicationHomeVariable
     * @param stkId
     * @param currDate 尝试获取税率信息时, 该搜索关键字的有效日期
     * @return
     */
    public static StkAccInfoBean getStkAccInfoBean(ApplicationHomeVariable applicationHomeVariable, String stkId, Date currDate) {
        // Passes null as crnType. For the SCRNN and SCRNRN app codes this leaves the account, tax
        // ID and tax rate unset in the returned bean, while every other app code behaves as with
        // an explicit type.
        return new EpbCommonSysUtility().doGetStkAccInfoBean(applicationHomeVariable, stkId, currDate, null);
    }

    /**
     * 获取商品相应的科目信息
     *
     * @param applicationHomeVariable
     * @param stkId
     * @param currDate 尝试获取税率信息时, 该搜索关键字的有效日期
     * @param crnType "A" : Its opposite account is STKGL.ACC_ID6.
     * 			 "B" : Its opposite account is STKGL.ACC_ID7.
     * @return
     */
    public static StkAccInfoBean getStkAccInfoBean(ApplicationHomeVariable applicationHomeVariable, String stkId, Date currDate, String crnType) {
        return new EpbCommonSysUtility().doGetStkAccInfoBean(applicationHomeVariable, stkId, currDate, crnType);
    }

    /**
     * 根据分析科目（部门，科目名称）获取对应的名称
     *
     * @param orgId
     * @param anaId
     * @param anaType
     * @return
     */
    public static String getAnaName(String orgId, String anaId, String anaType) {
        // Looks the id up through the analysis LOV configured for anaType and orgId and returns
        // the record's name column. It returns an empty string when nothing matches or the lookup
        // fails.
        return new EpbCommonSysUtility().doGetAnaName(orgId, anaId, anaType);
    }

    /**
     * 扫条码后勾选
     *
     * @param scanningTextField
     * @param matchFound
     */
    public static void alert(JTextField scanningTextField, boolean matchFound) {
        // Colours the scan field green or red and may play a sound. Which sound plays depends on
        // the ERRSOUNDOK, NORSOUND and ERRSOUND system settings.
        new EpbCommonSysUtility().doAlert(scanningTextField, matchFound);
    }

    /**
     * 通知小助手
     *
     * @param text
     */
    public static void setWizard(String text) {
        // Null or empty text is ignored without sending anything to the wizard.
        new EpbCommonSysUtility().doSetWizard(text);
    }

    /**
     * 获取按照币别的小数位四舍五入后的数字
     *
     * @param orgId
     * @param currId
     * @param valueToRound
     * @return
     */
    public static BigDecimal getCurrRoundedValue(String orgId, String currId, BigDecimal valueToRound) {
        // Rounds half-up to the currency's ROUND_POINT, defaulting to two places. A missing
        // currency row or a failure returns the value unchanged.
        return new EpbCommonSysUtility().doGetCurrRoundedValue(orgId, currId, valueToRound);
    }

    /**
     * 将字符串类型转换成Date
     *
     * @param dateString
     * @return
     */
    public static Date forceConvert2Date(String dateString) {
        // Tries the patterns yyyy/MM/dd, yyyy-MM-dd and yyyyMMdd in that order and returns the
        // first successful parse. It returns null when none of them matches.
        return new EpbCommonSysUtility().doForceConvert2Date(dateString);
    }

    /**
     * 四舍五入并支持数值向大一级进位
     *
     * @param num
     * @param mask 当前使用的SCALE设置
     * @return
     */
    public static BigDecimal getRoundValue(BigDecimal num, String mask) {
        // Unlike plain rounding, most masks push a value up to the next step once it passes a step
        // even slightly. Unknown masks leave the value unchanged, and a null argument gives zero.
        return new EpbCommonSysUtility().doGetRoundValue(num, mask);
    }

    /**
     * 获取指定商品ID的数量的四舍五入后的数字
     *
     * @param stkId
     * @param qty
     * @return
     */
    public static BigDecimal getStkRoundQty(String stkId, BigDecimal qty) {
        // The quantity is left as it is unless the stock's ROUND_QTY equals one of six
        // power-of-ten steps, from 0.00001 up to 1.
        return new EpbCommonSysUtility().doGetStkRoundQty(stkId, qty);
    }

    /**
     * 创建一个可以被禁用自动验证的LOV_ID 的清单
     *
     * @return
     */
    public static List<String> getLovDisableValidate() {
        // Returns null on failure rather than an empty list, so callers must check for null before
        // iterating.
        return new EpbCommonSysUtility().doGetLovDisableValidate();
    }

    /**
     * 撤过单是否有理由设置
     */
    public static boolean checkUndoPostReason() {
        // True only when the system setting UNDO is exactly Y. checkCompleteReason applies the
        // same rule to the setting COMPLETE.
        return new EpbCommonSysUtility().doCheckUndoPostReason();
    }

    /**
     * 审核时是否有理由设置
     */
    public static boolean checkCompleteReason() {
        return new EpbCommonSysUtility().doCheckCompleteReason();
    }


    /**
     * 根据单位换算率/汇率/成本价计算出单价
     *
     * @param orgId     机构ID
     * @param docDate   单据日期
     * @param costPrice 成本价格
     * @param currId    币别ID
     * @param currRate  汇率, 可填写 NULL, 此时系统会尝试取得 orgId 条件下 docDate 有效期的 currId 汇率
     * @param uomRatio  单位换算率
     * @return
     */
    public static BigDecimal costPriceConvertToCurrPrice(String orgId, Date docDate, BigDecimal costPrice, String currId, BigDecimal currRate, BigDecimal uomRatio) {
        // Turns a home-currency cost per base unit into a price in currId per document unit. The
        // cost is multiplied by uomRatio and then divided by the exchange rate, which is skipped
        // when currId is the home currency.
        return new EpbCommonSysUtility().doCostPriceConvertToCurrPrice(orgId, docDate, costPrice, currId, currRate, uomRatio);
    }

    /**
     * 用于抓取单据的明细表的最大线号
     *
     * @param jTable
     * @param lineNoLabel
     * @return
     */
    public static BigDecimal getAppLineNo(JTable jTable, String lineNoLabel) {
        // Returns one more than the integer part of the largest line number in the table. It
        // returns 1 when the table is empty or reading it fails.
        return new EpbCommonSysUtility().doGetAppLineNo(jTable, lineNoLabel);
    }

    /**
     * 用于获取APP的明细表的下一个KIT条目。
     *
     * @param jTable      Table
     * @param lineNoLabel 明细表中的线号字段标识。
     * @param recKey      组中第一个记录的 REC_KEY
     * @param lineNo      组中第一个记录的 LINE_NO
     * @return
     */
    public static BigDecimal getAppKitLineNo(JTable jTable, String lineNoLabel, BigDecimal recKey, BigDecimal lineNo) {
        // Returns 0.01 more than the larger of lineNo and the largest line number found in the
        // table's rows.
        return new EpbCommonSysUtility().doGetAppKitLineNo(jTable, lineNoLabel, recKey, lineNo);
    }

    /**
     * 转换时分字符串至标准格式。
     *
     * @param time 寻常的格式. 如 23:10, 2, 9:5 ...
     * @return 标准格式. 如 23:10 .若无效时间, 则返回 null.
     */
    public static String convertToHHmm(String time) {
        // Blank input returns "00:00", not null. Only unparsable or out-of-range input gives null.
        return new EpbCommonSysUtility().doConvertToHHmm(time);
    }

    /**
     * Table 滚动到指定区域格子
     *
     * @param jTable                 table对象
     * @param targetRowModelIndex    目标行
     * @param targetColumnModelIndex 目标列
     */
    public static void tableScrollToSelectedField(JTable jTable, int targetRowModelIndex, int targetColumnModelIndex) {
        // Both indexes are model indexes; the worker converts them to view indexes before
        // selecting and scrolling. An index that has no visible cell is ignored silently.
        new EpbCommonSysUtility().doTableScrollToSelectedField(jTable, targetRowModelIndex, targetColumnModelIndex);
    }

    /**
     * 添加单据互转的log.
     *
     * @param applicationHomeVariable 当前用户所处的 APP 及用户相关资料.
     * @param parameterMap            创建后续单据用到的参数 Map. 该方法中只需要用到当中的 “DOC_ID”, “REC_KEY”, "APP_CODE" 三个参数.
     * @return
     */
    public static boolean createTransferEventLog(ApplicationHomeVariable applicationHomeVariable, Map<String, Object> parameterMap) {
        // Returns false when a new record key cannot be obtained, when the source REC_KEY is
        // missing or not numeric, or when the push of the log row fails.
        return new EpbCommonSysUtility().doCreateTransferEventLog(applicationHomeVariable, parameterMap);
    }

    /**
     * 添加事件日志.
     *
     * @param applicationHomeVariable
     * @param epActionLogs
     * @return
     */
    public static boolean createEpEventLog(ApplicationHomeVariable applicationHomeVariable, List<EpActionLog> epActionLogs) {
        // Returns false for an empty list or a failed push. A null list throws, because this path
        // has no catch.
        return new EpbCommonSysUtility().doCreateEpEventLog(applicationHomeVariable, epActionLogs);
    }

    /**
     * 判断是否可生成后续单据.
     * 按生成的单据类型检查会计期间状态.
     *
     * @param applicationHomeVariable
     * @param docDate
     * @return
     */
    public static boolean checkGenDoc(ApplicationHomeVariable applicationHomeVariable, Date docDate) {
        // Always returns true while the system setting DOCCREATE is not Y. Otherwise the result
        // depends on the period status for the generated document's module.
        return new EpbCommonSysUtility().doCheckGenDoc(applicationHomeVariable, docDate);
    }

    /**
     * 检查会计期间.
     * <p/>
     * docDate 为空时返回 false.
     *
     * @param orgId
     * @param type
     * @param docDate
     * @return
     */
    public static boolean checkFperiodStatus(String orgId, String type, Date docDate) {
        // On the first rule that fails, a message is shown and false is returned. An unrecognised
        // type passes once a covering period exists.
        return new EpbCommonSysUtility().doCheckFperiodStatus(orgId, type, docDate);
    }

    /**
     * 根据 scanningDocId 中的 APP_CODE 判断应针对哪个表进行查询,
     * 然后从中获取该记录相应的资料. 该方法具体针对 TRUCKNOTEN 的物件变量 SCANDOC 如何定义进行操作
     * <ul>
     *     <li>当 SCANDOC 为 A 或未设定时, 则 ScanningDocId 为 "[APP_CODE]-[REF_LOC_ID]-[REF_DOC_ID]"</li>
     *     <li>其他情况下, 则 ScanningDocId 为 "[APP_CODE]-[REC_KEY]"</li>
     * </ul>
     *
     * @param applicationHomeVariable 指示当前所在应用, 返回的记录是 MAS 表当中的一条
     * @param scanningDocId           记录参数
     * @return 记录不存在时, 返回 null
     */
    public static Map<String, Object> getScanDocInfoMapping(ApplicationHomeVariable applicationHomeVariable, String scanningDocId) {
        // Returns the first matching master row as a column-to-value map with APP_CODE added. It
        // returns null when the id is blank or malformed, when its app code has no entity class,
        // or when no row matches.
        return new EpbCommonSysUtility().doGetScanDocInfoMapping(applicationHomeVariable, scanningDocId);
    }

    /**
     * 获取付款日
     *
     * @param orgId
     * @param accType      --C客户 S供应商
     * @param accId
     * @param termId
     * @param baselineDate
     * @return
     */
    private TermsInfoBean doGetTermsDueDate(String orgId, String accType, String accId, String termId, Date baselineDate) {
        // Works out how many days after baselineDate payment falls. The first letter of the term
        // code chooses the rule and the following digits give a day number n. M pays on day n of
        // the current month, or of the next month once that day has passed. N pays on day n of the
        // next month. X, Y, Z, U, V and W pay on day n of the month two to seven months after the
        // baseline month. Any failure, including a null baselineDate or unparsable digits, yields
        // terms 0 with the baseline date unchanged.
        try {
            TermsInfoBean termsInfoBean = new TermsInfoBean();
            String list = termId;  //ex: M 20 / N 25 / D 60 .../同时也是 DD 定义.
            int position = 0;
            int start = 0;
            int i = 0;
            int accClose = 0;
            int terms = 0;
            Date dueDate = baselineDate;
            SimpleDateFormat simpleDateFormatForDd = new SimpleDateFormat("dd");
            // dateString holds only the day of the month of baselineDate, such as "25", and is
            // compared with the account close day below. It stays null for a null baseline, which
            // only matters if that comparison is reached.
            String dateString = baselineDate == null ? null : simpleDateFormatForDd.format(baselineDate);
            // A null or empty termId throws here, and the catch turns it into terms 0.
            Character head = termId.charAt(0);
            //获取付款日及其类型.
            if ("C".equals(accType)) {
                Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class,
                        "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ? ",
                        Arrays.asList(new Object[]{accId, orgId}));
                if (customer != null) {
                    accClose = (customer.getAccCloseDay() == null) ? 0 : customer.getAccCloseDay().intValue();
                }
            } else if ("S".equals(accType)) {
                EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class,
                        "SELECT * FROM EP_ORG WHERE ORG_ID = ? ",
                        Arrays.asList(new Object[]{orgId}));
                if (epOrg != null) {
                    accClose = (epOrg.getAccCloseDay() == null) ? 0 : epOrg.getAccCloseDay().intValue();
                }
            } else {
                accClose = 0;
            }
            // When the baseline day is past a positive close day, the month-based letters move one
            // step later: M becomes N, N becomes X, and so on up to V becoming W. Example: with
            // close day 25 and the baseline on the 28th, N10 becomes X10 and pays on the 10th two
            // months on instead of one. Plain-number codes and W are never shifted.
            if (((new Character('M')).equals(head) || (new Character('N')).equals(head)
                    || (new Character('X')).equals(head) || (new Character('Y')).equals(head)
                    || (new Character('Z')).equals(head) || (new Character('U')).equals(head)
                    || (new Character('V')).equals(head))
                    && (accClose >= 1) && ((new BigDecimal(dateString)).compareTo(new BigDecimal(accClose))) > 0) {
                if ((new Character('M')).equals(head)) {
                    head = new Character('N');
                } else if ((new Character('N')).equals(head)) {
                    head = new Character('X');
                } else if ((new Character('X')).equals(head)) {
                    head = new Character('Y');
                } else if ((new Character('Y')).equals(head)) {
                    head = new Character('Z');
                } else if ((new Character('Z')).equals(head)) {
                    head = new Character('U');
                } else if ((new Character('U')).equals(head)) {
                    head = new Character('V');
                } else {
                    head = new Character('W');
                }
            }
            i = 0;
            // A trailing space is appended when missing, so the day digits always end at a space
            // that instrFirst or indexOf can find. For example, "M20" becomes "M20 ".
            if (!(list.substring(list.length() - 1, list.length())).equals(" ")) {
                list = list + " ";
            }
            if ((new Character('M')).equals(head)) {
                start = 1;
                // For M, the digits run from index 1 up to the first space, so "M20 " gives
                // position 3 and i = 20. A space right after the letter leaves an empty substring,
                // which BigDecimal rejects, sending control to the catch.
                position = instrFirst(list, " ", start);
                i = (list.substring(start, position)) == null ? 0 : new BigDecimal(list.substring(start, position)).intValue();    //ex: 30/20/10日
                // Day 31 means month end. terms becomes the number of days from the baseline to
                // the last day of its own month, whatever that month's length.
                if (i == 31) {
                    Date lastDay = getMonthLastDay(baselineDate);
                    terms = new BigDecimal(getDays(lastDay, baselineDate)).intValue();
                } else {
                    int day = new BigDecimal(simpleDateFormatForDd.format(baselineDate)).intValue();    //ex: 12/23/30...
                    // Example with the baseline on the 12th of a 30-day month: M20 gives 20 - 12 =
                    // 8 days, due on the 20th. With the baseline on the 25th, i < day, so terms =
                    // 20 + (30 - 25) = 25, due on the 20th of the next month.
                    if (i < day) {
                        Date lastDay = getMonthLastDay(baselineDate);
                        terms = new BigDecimal(i).add(new BigDecimal(getDays(lastDay, baselineDate))).intValue();
                    } else {
                        terms = new BigDecimal(i).subtract(new BigDecimal(day)).intValue();
                    }
                }
            } else if ((new Character('N')).equals(head)) {
                start = 1;
                position = instrFirst(list, " ", start);
                i = (list.substring(start, position)) == null ? 0 : new BigDecimal(list.substring(start, position)).intValue();
                // N counts i days past the end of the baseline month. With the baseline on the
                // 10th of a 30-day month, N25 gives 25 + 20 = 45 days, due on the 25th of the next
                // month. N31 instead runs to the last day of the next month.
                Date lastDay = getMonthLastDay(baselineDate);
                if (i == 31) {
                    terms = new BigDecimal(getDays(getMonthLastDay(getDateAddMonths(lastDay, 1)), baselineDate)).intValue();
                } else {
                    terms = new BigDecimal(i).add(new BigDecimal(getDays(lastDay, baselineDate))).intValue();
                }
            } else if ((new Character('X')).equals(head)) {
                start = 1;
                position = instrFirst(list, " ", start);
                i = (list.substring(start, position)) == null ? 0 : new BigDecimal(list.substring(start, position)).intValue();
                // X through W differ only in the month offset, 1 to 6, added before taking the
                // month end. Each therefore pays on day i of the month that many plus one months
                // after the baseline month, and day 31 again means that month's last day. Adding
                // months clamps the day, so a baseline on the 31st still lands in the intended
                // month.
                Date lastDay = getMonthLastDay(getDateAddMonths(baselineDate, 1));
                if (i == 31) {
                    terms = new BigDecimal(getDays(getMonthLastDay(getDateAddMonths(lastDay, 1)), baselineDate)).intValue();
                } else {
                    terms = new BigDecimal(i).add(new BigDecimal(getDays(lastDay, baselineDate))).intValue();
                }
            } else if ((new Character('Y')).equals(head)) {
                start = 1;
                position = instrFirst(list, " ", start);
                i = (list.substring(start, position)) == null ? 0 : new BigDecimal(list.substring(start, position)).intValue();
                Date lastDay = getMonthLastDay(getDateAddMonths(baselineDate, 2));
                if (i == 31) {
                    terms = new BigDecimal(getDays(getMonthLastDay(getDateAddMonths(lastDay, 1)), baselineDate)).intValue();
                } else {
                    terms = new BigDecimal(i).add(new BigDecimal(getDays(lastDay, baselineDate))).intValue();
                }
            } else if ((new Character('Z')).equals(head)) {
                start = 1;
                position = instrFirst(list, " ", start);
                i = (list.substring(start, position)) == null ? 0 : new BigDecimal(list.substring(start, position)).intValue();
                Date lastDay = getMonthLastDay(getDateAddMonths(baselineDate, 3));
                if (i == 31) {
                    terms = new BigDecimal(getDays(getMonthLastDay(getDateAddMonths(lastDay, 1)), baselineDate)).intValue();
                } else {
                    terms = new BigDecimal(i).add(new BigDecimal(getDays(lastDay, baselineDate))).intValue();
                }
            } else if ((new Character('U')).equals(head)) {
                start = 1;
                position = instrFirst(list, " ", start);
                i = (list.substring(start, position)) == null ? 0 : new BigDecimal(list.substring(start, position)).intValue();
                Date lastDay = getMonthLastDay(getDateAddMonths(baselineDate, 4));
                if (i == 31) {
                    terms = new BigDecimal(getDays(getMonthLastDay(getDateAddMonths(lastDay, 1)), baselineDate)).intValue();
                } else {
                    terms = new BigDecimal(i).add(new BigDecimal(getDays(lastDay, baselineDate))).intValue();
                }
            } else if ((new Character('V')).equals(head)) {
                start = 1;
                position = instrFirst(list, " ", start);
                i = (list.substring(start, position)) == null ? 0 : new BigDecimal(list.substring(start, position)).intValue();
                Date lastDay = getMonthLastDay(getDateAddMonths(baselineDate, 5));
                if (i == 31) {
                    terms = new BigDecimal(getDays(getMonthLastDay(getDateAddMonths(lastDay, 1)), baselineDate)).intValue();
                } else {
                    terms = new BigDecimal(i).add(new BigDecimal(getDays(lastDay, baselineDate))).intValue();
                }
            } else if ((new Character('W')).equals(head)) {
                start = 1;
                position = instrFirst(list, " ", start);
                i = (list.substring(start, position)) == null ? 0 : new BigDecimal(list.substring(start, position)).intValue();
                Date lastDay = getMonthLastDay(getDateAddMonths(baselineDate, 6));
                if (i == 31) {
                    terms = new BigDecimal(getDays(getMonthLastDay(getDateAddMonths(lastDay, 1)), baselineDate)).intValue();
                } else {
                    terms = new BigDecimal(i).add(new BigDecimal(getDays(lastDay, baselineDate))).intValue();
                }
            } else {
                // Any other first character, including a digit, reaches this branch, and the code
                // is read from its start to the first space as a plain day count. So "30" gives 30
                // days. Only a code made entirely of digits parses here; one starting with a
                // letter ends in the catch with terms 0.
                start = 0;
                position = list.indexOf(" ");
                i = (list.substring(start, position)) == null ? 0 : new BigDecimal(list.substring(start, position)).intValue();
                terms = new BigDecimal(i).intValue();
            }
            //计算付款日期.
            Calendar calendar = Calendar.getInstance();
            // The due date is the baseline plus terms calendar days, added through Calendar so
            // that month and year boundaries are handled. terms and the due date are stored
            // together in the result.
            calendar.setTime(baselineDate);
            calendar.add(Calendar.DATE, terms);
            dueDate = calendar.getTime();

            termsInfoBean.setTerms(terms);
            termsInfoBean.setDueDate(dueDate);
            return termsInfoBean;
        } catch (Throwable throwable) {
            // The fallback bean carries terms 0 and the baseline date, so callers never receive
            // null from this method.
            TermsInfoBean termsInfoBean = new TermsInfoBean();
            termsInfoBean.setTerms(0);
            termsInfoBean.setDueDate(baselineDate);
            return termsInfoBean;
        }
    }

    /**
     * 通过客户编码获取其最近的父客户编码
     *
     * @param orgId
     * @param locId
     * @param custId
     * @return
     */
    private String doGetParentCust(String orgId, String locId, String custId) {
        // Recurses up CUSTOMER.PARENT_CUST_ID until a customer has no parent, names itself as its
        // parent, or cannot be found. Each level builds a fresh CUSTOMER context so that ARPARENT
        // is re-read for the given org and location.
        try {
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
            applicationHomeVariable.setHomeAppCode("CUSTOMER");
            applicationHomeVariable.setHomeOrgId(orgId);
            applicationHomeVariable.setHomeLocId(locId);
            // The context carries the CUSTOMER app code together with the session user, so
            // ARPARENT is read as that app's setting rather than the caller's.
            applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
            //物件变量 ARPARENT
            String arParentFlg = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "ARPARENT");
            if (!"Y".equals(arParentFlg)) {
                return custId;
            }
            Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class,
                    "SELECT * FROM CUSTOMER WHERE CUST_ID =? AND ORG_ID = ? ",
                    Arrays.asList(new Object[]{custId, orgId}));
            // An unknown code is returned as given. So when a chain ends at a parent code with no
            // CUSTOMER row, that dangling parent code is the result.
            if (customer == null) {
                return custId;
            }
            // A blank parent, or a parent equal to the customer itself, ends the climb. The
            // customer row's own CUST_ID is returned in that case.
            if (customer.getParentCustId() == null || "".equals(customer.getParentCustId())
                    || customer.getParentCustId().equals(customer.getCustId())) {
                return customer.getCustId();
            }
            return doGetParentCust(orgId, locId, customer.getParentCustId());

        } catch (Throwable throwable) {
            // On any failure the error is logged and shown to the user, and the code passed to
            // this level of the recursion is returned.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return custId;
        }
    }

    private Date getMonthFirstDay(Date currDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currDate);
        calendar.set(Calendar.DATE, calendar.getActualMinimum(Calendar.DATE));
        return calendar.getTime();
    }

    /**
     * Keeps the time of day of currDate and sets the day to the month's actual maximum. February
     * therefore gives the 28th or 29th, and the later day differences stay whole.
     */
    private Date getMonthLastDay(Date currDate) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currDate);
        calendar.set(Calendar.DATE, calendar.getActualMaximum(Calendar.DATE));
        return calendar.getTime();
    }

    /**
     * Returns whole days from startDate to endDate: the millisecond difference divided by
     * 86,400,000, truncated toward zero. The result is negative when endDate is earlier, and it is
     * an exact day count when both dates share a time of day.
     */
    private long getDays(Date endDate, Date startDate) {
        long margin = endDate.getTime() - startDate.getTime();
        return margin / (1000 * 60 * 60 * 24);
    }

    /**
     * Returns the first index at or after startPst where subStr occurs in str, or -1 when there is
     * none. For the one-character separator used by the term parser, the substring check never
     * runs past the end of str.
     */
    private int instrFirst(String str, String subStr, int startPst) {
        try {
            int position = -1;
            int subStrLength = subStr.length();
            for (int i = startPst; i < str.length(); i++) {
                if (str.substring(i, i + subStrLength).equals(subStr)) {
                    position = i;
                    break;
                }
            }
            return position;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return -1;
        }
    }

    /**
     * Adds calendar months. Calendar clamps the day, so the 31st plus one month becomes the last
     * day of a shorter month instead of spilling into the month after.
     */
    private Date getDateAddMonths(Date currDate, int monNum) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(currDate);
        calendar.add(Calendar.MONTH, monNum);
        Date newDate = calendar.getTime();
        return newDate;
    }

    /**
     * 台湾发票编号尾数验证类
     *
     * @param invNo 10 位发票编号, 前两位为英文大写, 后八位为数字
     * @return -1为错误, 为0则信息为尾数 "00" 其它数字正常.
     */
    private int doGetTwInvOddment(String invNo) {
        // A null or empty number, or any length other than 10, returns -1 before any character is
        // examined.
        if (invNo == null || "".equals(invNo)) {
            return -1;
        }
        int length = invNo.length();
        if (length != 10) {
            return -1;
        }
        StringBuffer buffer = new StringBuffer();
        int i = 0, sum = 0;
        // i counts positions from 1. Positions 1 and 2 must be A to Z and contribute their
        // character code (A is 65). Positions 3 to 10 must be digits and contribute their numeric
        // value. Anything else returns -1 at once.
        for (char c : invNo.toCharArray()) {
            int j = 0;
            if ((++i) <= 2) {
                j = (int) c;
                if (j < (int) 'A' || j > (int) 'Z') {
                    return -1;
                }
            } else {
                if ((new Character(c)).equals(new Character('1')) ||
                        (new Character(c)).equals(new Character('2')) ||
                        (new Character(c)).equals(new Character('3')) ||
                        (new Character(c)).equals(new Character('4')) ||
                        (new Character(c)).equals(new Character('5')) ||
                        (new Character(c)).equals(new Character('6')) ||
                        (new Character(c)).equals(new Character('7')) ||
                        (new Character(c)).equals(new Character('8')) ||
                        (new Character(c)).equals(new Character('9')) ||
                        (new Character(c)).equals(new Character('0'))) {
                    j = (new BigDecimal((new Character(c)).toString())).intValue();
                } else {
                    return -1;
                }
            }
            // Each character adds ten times its value minus (11 - i). Over ten characters this
            // gives sum = 10 × (total of values) - 55, and the result is that sum modulo 100.
            // Example: an A at i = 1 first makes the sum 650 - 10 = 640.
            sum = sum + j * 10 - (11 - i);
        }
        return sum % 100;
    }

    private Color doGetAlterColor() {
        try {
            // The setting is expected in the form "r,g,b". For example, "255,200,0" becomes new
            // Color(255, 200, 0). A missing or empty setting, or text with no comma, gives red
            // without parsing.
            String alertColor = EpbCommonQueryUtility.getSetting("INVLEGEND_ACK");
            if (alertColor == null || "".equals(alertColor)) {
                return Color.RED;
            }
            String[] segments = new String[6];
            if (alertColor.indexOf(",") > -1) {
                // Commas are swapped for ^ before splitting. split with a limit of -1 keeps empty
                // trailing pieces, so "255,200," yields an empty blue component that BigDecimal
                // then rejects.
                String alertColorTemp = alertColor.replace(",", "^"); //,-->^,为了让字串可以被splite
                segments = alertColorTemp.split("\\^", -1);
                String x = (segments.length > 0) ? (segments[0] == null ? "" : segments[0]) : "";
                String y = (segments.length > 1) ? (segments[1] == null ? "" : segments[1]) : "";
                String z = (segments.length > 2) ? (segments[2] == null ? "" : segments[2]) : "";
                // Fewer than three numbers, non-numeric text, or a component outside 0 to 255
                // throws here, from BigDecimal or the Color constructor. The catch turns that into
                // red after logging and showing the error. Components beyond the third are
                // ignored.
                Color color = new Color((new BigDecimal(x)).intValue(), (new BigDecimal(y)).intValue(), (new BigDecimal(z)).intValue());
                return color;
            } else {
                return Color.RED;
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return Color.RED;
        }
    }

    private Color doGetWarningColor() {
        try {
            // Uses the same parsing as doGetAlterColor, applied to INVLEGEND_WAIT, with yellow as
            // the fallback on every failure path.
            String alertColor = EpbCommonQueryUtility.getSetting("INVLEGEND_WAIT");
            if (alertColor == null || "".equals(alertColor)) {
                return Color.YELLOW;
            }
            String[] segments = new String[6];
            if (alertColor.indexOf(",") > -1) {
                String alertColorTemp = alertColor.replace(",", "^"); //,-->^,为了让字串可以被splite
                segments = alertColorTemp.split("\\^", -1);
                String x = (segments.length > 0) ? (segments[0] == null ? "" : segments[0]) : "";
                String y = (segments.length > 1) ? (segments[1] == null ? "" : segments[1]) : "";
                String z = (segments.length > 2) ? (segments[2] == null ? "" : segments[2]) : "";
                Color color = new Color((new BigDecimal(x)).intValue(), (new BigDecimal(y)).intValue(), (new BigDecimal(z)).intValue());
                return color;
            } else {
                return Color.YELLOW;
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return Color.YELLOW;
        }
    }

    private Color doGetSafeColor() {
        try {
            // Uses the same parsing as doGetAlterColor, applied to INVLEGEND_ACTIVE, with green as
            // the fallback on every failure path.
            String alertColor = EpbCommonQueryUtility.getSetting("INVLEGEND_ACTIVE");
            if (alertColor == null || "".equals(alertColor)) {
                return Color.GREEN;
            }
            String[] segments = new String[6];
            if (alertColor.indexOf(",") > -1) {
                String alertColorTemp = alertColor.replace(",", "^"); //,-->^,为了让字串可以被splite
                segments = alertColorTemp.split("\\^", -1);
                String x = (segments.length > 0) ? (segments[0] == null ? "" : segments[0]) : "";
                String y = (segments.length > 1) ? (segments[1] == null ? "" : segments[1]) : "";
                String z = (segments.length > 2) ? (segments[2] == null ? "" : segments[2]) : "";
                Color color = new Color((new BigDecimal(x)).intValue(), (new BigDecimal(y)).intValue(), (new BigDecimal(z)).intValue());
                return color;
            } else {
                return Color.GREEN;
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return Color.GREEN;
        }
    }

    /**
     * Reads six STKMAS app settings, SALEA, SALEI, SALEP, SALER, SALEN and SALES, through a copy
     * of the caller's context. The caller's own app code is therefore never altered by the switch
     * to STKMAS.
     */
    private String doGetSaleItemStatus(ApplicationHomeVariable applicationHomeVariable) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("STKMAS"); //替换为STKMAS，以读取STKMAS的物件变数SALEA, SALEN, SALEI, SALEP
            String saleaSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SALEA");
            // An unset flag counts as Y, so a status letter is excluded only when its flag is
            // exactly N.
            saleaSetId = (saleaSetId == null ? "Y" : saleaSetId);
            String saleiSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SALEI");
            saleiSetId = (saleiSetId == null ? "Y" : saleiSetId);
            String salepSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SALEP");
            salepSetId = (salepSetId == null ? "Y" : salepSetId);
            String salerSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SALER");
            salerSetId = (salerSetId == null ? "Y" : salerSetId);
            String salenSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SALEN");
            salenSetId = (salenSetId == null ? "Y" : salenSetId);
            String salesSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SALES");
            salesSetId = (salesSetId == null ? "Y" : salesSetId);
            String SaleItemStatusString = "";
            // When every flag is N, null is returned rather than an empty string. Callers can
            // therefore tell "no status allowed" apart from a built list.
            if (saleaSetId.equals("N") && saleiSetId.equals("N") && salepSetId.equals("N") && salerSetId.equals("N") && salenSetId.equals("N") && salesSetId.equals("N")) {
                return null;
            }
            // Letters are appended in the fixed order A, I, P, R, N, S, each one single-quoted and
            // separated by commas. For example, with SALEI = N, SALER = N and the rest unset, the
            // result is 'A','P','N','S'.
            if (!saleaSetId.equals("N")) {
                SaleItemStatusString = "'A'";
            }
            if (!saleiSetId.equals("N")) {
                SaleItemStatusString = SaleItemStatusString.equals("") ? "'I'" : SaleItemStatusString + ",'I'";
            }
            if (!salepSetId.equals("N")) {
                SaleItemStatusString = SaleItemStatusString.equals("") ? "'P'" : SaleItemStatusString + ",'P'";
            }
            if (!salerSetId.equals("N")) {
                SaleItemStatusString = SaleItemStatusString.equals("") ? "'R'" : SaleItemStatusString + ",'R'";
            }
            if (!salenSetId.equals("N")) {
                SaleItemStatusString = SaleItemStatusString.equals("") ? "'N'" : SaleItemStatusString + ",'N'";
            }
            if (!salesSetId.equals("N")) {
                SaleItemStatusString = SaleItemStatusString.equals("") ? "'S'" : SaleItemStatusString + ",'S'";
            }
            return SaleItemStatusString;

        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Builds the same kind of list as doGetSaleItemStatus, using the PURA to PURS flags of STKMAS.
     * It returns null when every flag is N or on failure.
     */
    private String doGetPurItemStatus(ApplicationHomeVariable applicationHomeVariable) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("STKMAS"); //替换为STKMAS，以读取STKMAS的物件变数PURA, PURN, PURI, PURP
            String puraSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PURA");
            puraSetId = (puraSetId == null ? "Y" : puraSetId);
            String puriSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PURI");
            puriSetId = (puriSetId == null ? "Y" : puriSetId);
            String purpSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PURP");
            purpSetId = (purpSetId == null ? "Y" : purpSetId);
            String purrSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PURR");
            purrSetId = (purrSetId == null ? "Y" : purrSetId);
            String purnSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PURN");
            purnSetId = (purnSetId == null ? "Y" : purnSetId);
            String pursSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "PURS");
            pursSetId = (pursSetId == null ? "Y" : pursSetId);
            String PurItemStatusString = "";
            if (puraSetId.equals("N") && puriSetId.equals("N") && purpSetId.equals("N") && purrSetId.equals("N") && purnSetId.equals("N") && pursSetId.equals("N")) {
                return null;
            }
            if (!puraSetId.equals("N")) {
                PurItemStatusString = "'A'";
            }
            if (!puriSetId.equals("N")) {
                PurItemStatusString = PurItemStatusString.equals("") ? "'I'" : PurItemStatusString + ",'I'";
            }
            if (!purpSetId.equals("N")) {
                PurItemStatusString = PurItemStatusString.equals("") ? "'P'" : PurItemStatusString + ",'P'";
            }
            if (!purrSetId.equals("N")) {
                PurItemStatusString = PurItemStatusString.equals("") ? "'R'" : PurItemStatusString + ",'R'";
            }
            if (!purnSetId.equals("N")) {
                PurItemStatusString = PurItemStatusString.equals("") ? "'N'" : PurItemStatusString + ",'N'";
            }
            if (!pursSetId.equals("N")) {
                PurItemStatusString = PurItemStatusString.equals("") ? "'S'" : PurItemStatusString + ",'S'";
            }
            return PurItemStatusString;

        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * Builds the same kind of list as doGetSaleItemStatus, using the INVA to INVS flags of STKMAS.
     * It returns null when every flag is N or on failure.
     */
    private String doGetInvItemStatus(ApplicationHomeVariable applicationHomeVariable) {
        try {
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            modifiedApplicationHomeVariable.setHomeAppCode("STKMAS"); //替换为STKMAS，以读取STKMAS的物件变数INVA, INVN, INVI, INVP
            String invaSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "INVA");
            invaSetId = (invaSetId == null ? "Y" : invaSetId);
            String inviSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "INVI");
            inviSetId = (inviSetId == null ? "Y" : inviSetId);
            String invpSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "INVP");
            invpSetId = (invpSetId == null ? "Y" : invpSetId);
            String invrSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "INVR");
            invrSetId = (invrSetId == null ? "Y" : invrSetId);
            String invnSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "INVN");
            invnSetId = (invnSetId == null ? "Y" : invnSetId);
            String invsSetId = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "INVS");
            invsSetId = (invsSetId == null ? "Y" : invsSetId);
            String InvItemStatusString = "";
            if (invaSetId.equals("N") && inviSetId.equals("N") && invpSetId.equals("N") && invrSetId.equals("N") && invnSetId.equals("N") && invsSetId.equals("N")) {
                return null;
            }
            if (!invaSetId.equals("N")) {
                InvItemStatusString = "'A'";
            }
            if (!inviSetId.equals("N")) {
                InvItemStatusString = InvItemStatusString.equals("") ? "'I'" : InvItemStatusString + ",'I'";
            }
            if (!invpSetId.equals("N")) {
                InvItemStatusString = InvItemStatusString.equals("") ? "'P'" : InvItemStatusString + ",'P'";
            }
            if (!invrSetId.equals("N")) {
                InvItemStatusString = InvItemStatusString.equals("") ? "'R'" : InvItemStatusString + ",'R'";
            }
            if (!invnSetId.equals("N")) {
                InvItemStatusString = InvItemStatusString.equals("") ? "'N'" : InvItemStatusString + ",'N'";
            }
            if (!invsSetId.equals("N")) {
                InvItemStatusString = InvItemStatusString.equals("") ? "'S'" : InvItemStatusString + ",'S'";
            }
            return InvItemStatusString;

        } catch (Throwable throwable) {
            return null;
        }
    }

    private String doGetAppName(String charset, String appCode) {
        try {
            if (appCode == null || "".equals(appCode)) {
                return "";
            }
            // The EP_APP row supplies the APP_ID used by the language lookup. It also supplies the
            // base name returned when no EP_APP_LANG row exists for the charset.
            EpApp epApp = EpbApplicationUtility.getSingleEntityBeanResult(EpApp.class,
                    "SELECT * FROM EP_APP WHERE APP_CODE = ?",
                    Arrays.asList(new Object[]{appCode}));
            if (epApp == null) {
                return appCode;
            }
            String newCharset = (charset == null || "".equals(charset)) ? EpbSharedObjects.getCharset() : charset;
            EpAppLang epAppLang = EpbApplicationUtility.getSingleEntityBeanResult(EpAppLang.class,
                    "SELECT * FROM EP_APP_LANG WHERE CHARSET = ? AND APP_ID = ?",
                    Arrays.asList(new Object[]{newCharset, epApp.getAppId()}));
            if (epAppLang != null) {
                return epAppLang.getAppName();
            }
            return epApp.getAppName();
        } catch (Throwable throwable) {
            // Any failure during either lookup returns the app code itself instead of a name.
            return appCode;
        }
    }

    private String doGetConstantName(String tableName, String colName, String value) {
        try {
            if (tableName == null || "".equals(tableName) ||
                    colName == null || "".equals(colName) ||
                    value == null || "".equals(value)) {
                return value;
            }
            // The localized row for the session charset wins. Failing that, the base
            // EP_SYS_CONSTANT name is used, and failing both, the raw value comes back.
            EpSysConstantLang epSysConstantLang = EpbApplicationUtility.getSingleEntityBeanResult(EpSysConstantLang.class,
                    "SELECT * FROM EP_SYS_CONSTANT_LANG WHERE TABLE_NAME = ? AND COL_NAME = ? AND VALUE = ? AND CHARSET = ?",
                    Arrays.asList(new Object[]{tableName, colName, value, EpbSharedObjects.getCharset()}));
            if (epSysConstantLang != null) {
                return epSysConstantLang.getValueName();
            }
            EpSysConstant epSysConstant = EpbApplicationUtility.getSingleEntityBeanResult(EpSysConstant.class,
                    "SELECT * FROM EP_SYS_CONSTANT WHERE TABLE_NAME = ? AND COL_NAME = ? AND VALUE = ?",
                    Arrays.asList(new Object[]{tableName, colName, value}));
            if (epSysConstant == null) {
                return value;
            }
            return epSysConstant.getValueName();
        } catch (Throwable throwable) {
            return value;
        }
    }

    private Short doGetMinPeriod(String orgId) {
        // Sorting ascending and taking the first row gives the smallest FPERIOD for the org. The
        // max and year variants differ only in table and sort direction. The whole ordered list is
        // fetched just to read its first element.
        List<Fperiod> fperiods = EpbApplicationUtility.getEntityBeanResultList(Fperiod.class,
                "SELECT * FROM FPERIOD WHERE ORG_ID = ? " +
                        "ORDER BY FPERIOD ASC",
                Arrays.asList(new Object[]{orgId}));
        if (fperiods == null || fperiods.isEmpty()) {
            return null;
        }
        return fperiods.get(0).getFperiod();
    }

    private Short doGetMaxPeriod(String orgId) {
        List<Fperiod> fperiods = EpbApplicationUtility.getEntityBeanResultList(Fperiod.class,
                "SELECT * FROM FPERIOD WHERE ORG_ID = ? " +
                        "ORDER BY FPERIOD DESC",
                Arrays.asList(new Object[]{orgId}));
        if (fperiods == null || fperiods.isEmpty()) {
            return null;
        }
        return fperiods.get(0).getFperiod();
    }

    private Short doGetMinYear(String orgId) {
        List<Fyear> fyears = EpbApplicationUtility.getEntityBeanResultList(Fyear.class,
                "SELECT * FROM FYEAR WHERE ORG_ID = ? " +
                        "ORDER BY FYEAR ASC",
                Arrays.asList(new Object[]{orgId}));
        if (fyears == null || fyears.isEmpty()) {
            return null;
        }
        return fyears.get(0).getFyear();
    }

    private Short doGetMaxYear(String orgId) {
        List<Fyear> fyears = EpbApplicationUtility.getEntityBeanResultList(Fyear.class,
                "SELECT * FROM FYEAR WHERE ORG_ID = ? " +
                        "ORDER BY FYEAR DESC",
                Arrays.asList(new Object[]{orgId}));
        if (fyears == null || fyears.isEmpty()) {
            return null;
        }
        return fyears.get(0).getFyear();
    }

    private String doGetDefDiscChr() {
        try {
            String discFormat = EpbCommonQueryUtility.getSetting("DiscFormat");
            if (discFormat == null || "".equals(discFormat)) {
                return "0%";
            }
            if (!"B".equals(discFormat)) {
                return "0%";
            }
            return "100%";
        } catch (Throwable throwable) {
            return "0%";
        }
    }

    private BigDecimal doGetDefDiscNum() {
        try {
            // Applies the same rule as doGetDefDiscChr in numeric form. Only DiscFormat equal to B
            // gives 100; everything else, including a failure, gives zero.
            String discFormat = EpbCommonQueryUtility.getSetting("DiscFormat");
            if (discFormat == null || "".equals(discFormat)) {
                return BigDecimal.ZERO;
            }
            if (!"B".equals(discFormat)) {
                return BigDecimal.ZERO;
            }
            return new BigDecimal("100");
        } catch (Throwable throwable) {
            return BigDecimal.ZERO;
        }
    }


    private String doGetSetOrgId(String orgId) {
        try {
            // Only SET_ORG_ID is selected. The row is mapped onto an EpOrg, and no other field of
            // it is read here.
            EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(EpOrg.class,
                    "SELECT SET_ORG_ID FROM EP_ORG WHERE ORG_ID = ?",
                    Arrays.asList(new Object[]{orgId}));
            String setOrgId;
            if (epOrg == null) {
                setOrgId = orgId;
            } else {
                setOrgId = (epOrg.getSetOrgId() == null || "".equals(epOrg.getSetOrgId())) ? orgId : epOrg.getSetOrgId();
            }
            return setOrgId;
        } catch (Throwable throwable) {
            return orgId;
        }
    }

    /**
     * No guard or catch surrounds the comparisons, so a null docAppCode throws
     * NullPointerException. A code outside the twelve listed pairs leaves the result null.
     */
    private String doGetDocMasTabName(String docAppCode) {
        String masTableName = null;
        if (docAppCode.equals("RFQN") || docAppCode.equals("RFQ")) {
            masTableName = "RFQMAS";
        } else if (docAppCode.equals("PON") || docAppCode.equals("PO")) {
            masTableName = "POMAS";
        } else if (docAppCode.equals("GRN") || docAppCode.equals("GR")) {
            masTableName = "GRMAS";
        } else if (docAppCode.equals("SPN") || docAppCode.equals("SP")) {
            masTableName = "SPMAS";
        } else if (docAppCode.equals("SINVN") || docAppCode.equals("SINV")) {
            masTableName = "SINVMAS";
        } else if (docAppCode.equals("RNSN") || docAppCode.equals("RNS")) {
            masTableName = "RNSMAS";
        } else if (docAppCode.equals("QUOTN") || docAppCode.equals("QUOT")) {
            masTableName = "QUOTMAS";
        } else if (docAppCode.equals("SON") || docAppCode.equals("SO")) {
            masTableName = "SOMAS";
        } else if (docAppCode.equals("DPN") || docAppCode.equals("DP")) {
            masTableName = "DPMAS";
        } else if (docAppCode.equals("DNN") || docAppCode.equals("DN")) {
            masTableName = "DOMAS";
        } else if (docAppCode.equals("INVN") || docAppCode.equals("INV")) {
            masTableName = "INVMAS";
        } else if (docAppCode.equals("RNCN") || docAppCode.equals("RNC")) {
            masTableName = "RNCMAS";
        }
        return masTableName;
    }

    /**
     * 获取商品相应的科目信息
     *
     * @param applicationHomeVariable
     * @param stkId
     * @param currDate 尝试获取税率信息时, 该搜索关键字的有效日期
     * @param crnType "A" : Its opposite account is STKGL.ACC_ID6.
     * 			 "B" : Its opposite account is STKGL.ACC_ID7.
     * @return
     */
    private StkAccInfoBean doGetStkAccInfoBean(ApplicationHomeVariable applicationHomeVariable, String stkId, Date currDate, String crnType) {
        // Resolves the stock's STKGL_ID through a fallback chain, loads that STKGL row, and picks
        // one of its accounts plus the input or output tax according to the home app code. Only
        // STKMAS_ORG supplies tax IDs, so when no such row exists the tax fields stay null.
        try {

            String orgId = applicationHomeVariable.getHomeOrgId();
            String locId = applicationHomeVariable.getHomeLocId();
            String appCode = applicationHomeVariable.getHomeAppCode();
            String stkglId = null;
            StkAccInfoBean stkAccInfoBean = new StkAccInfoBean();
            String inputTaxId = null;
            String outputTaxId = null;
            /** *************************************Retrieve STKGL_ID******************************** */
            /*先查询STKMAS_ORG*/
            StkmasOrg stkmasOrg = EpbApplicationUtility.getSingleEntityBeanResult(StkmasOrg.class,
                    "SELECT * FROM STKMAS_ORG WHERE STK_ID = ? AND ORG_ID = ? AND LOC_ID = ?", Arrays.asList(new Object[]{stkId, orgId, locId}));
            // A location-specific STKMAS_ORG row is preferred. Failing that, the org-wide row
            // whose LOC_ID is null or empty is used.
            if (stkmasOrg == null) {
                stkmasOrg = EpbApplicationUtility.getSingleEntityBeanResult(StkmasOrg.class,
                        "SELECT * FROM STKMAS_ORG WHERE STK_ID = ? AND ORG_ID = ? AND (LOC_ID IS NULL OR LOC_ID = '')", Arrays.asList(new Object[]{stkId, orgId}));
            }
            // The tax IDs are kept from whichever STKMAS_ORG row was found, even when that row's
            // STKGL_ID is blank and the search continues in STKMAS.
            if (stkmasOrg != null) {
                stkglId = stkmasOrg.getStkglId();
                inputTaxId = stkmasOrg.getInputTaxId();
                outputTaxId = stkmasOrg.getOutputTaxId();
            }
            if (stkglId == null || "".equals(stkglId)) {/*如果没有。找stkmas，如果有则继续，如没有则会计科目id为空，正常的事*/
                // The STKMAS row may belong to no org, to this org, or to the org's MAS_ORG_ID in
                // EP_ORG. Its brand and eight category ids are then tried in that order.
                Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                        "SELECT * FROM STKMAS WHERE STK_ID = ? AND (ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID = ? OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ?))",
                        Arrays.asList(new Object[]{stkId, orgId, orgId}));
                if (stkmas != null) {
                    /*如果不为空,先用品牌->cat1,2,3,4,5,6,7,8*/
                    /*FROM BRAND*/
                    if (stkmas.getBrandId() != null && !"".equals(stkmas.getBrandId())) {
                        // Each step runs only while stkglId is still blank and the matching STKMAS
                        // field is filled. The first of brand, CAT1 through CAT8 that has an
                        // STKGL_ID for this org therefore wins.
                        StkbrandOrg stkbrandOrg = EpbApplicationUtility.getSingleEntityBeanResult(StkbrandOrg.class,
                                "SELECT * FROM STKBRAND_ORG WHERE BRAND_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{stkmas.getBrandId(), orgId}));
                        if (stkbrandOrg != null) {
                            stkglId = stkbrandOrg.getStkglId();
                        }
                    }
                    /*CAT1*/
                    if ((stkglId == null || "".equals(stkglId)) && (stkmas.getCat1Id() != null && !"".equals(stkmas.getCat1Id()))) {
                        Stkcat1Org stkcat1Org = EpbApplicationUtility.getSingleEntityBeanResult(Stkcat1Org.class,
                                "SELECT * FROM STKCAT1_ORG WHERE CAT1_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{stkmas.getCat1Id(), orgId}));
                        if (stkcat1Org != null) {
                            stkglId = stkcat1Org.getStkglId();
                        }
                    }
                    /*CAT2*/
                    if ((stkglId == null || "".equals(stkglId)) && (stkmas.getCat2Id() != null && !"".equals(stkmas.getCat2Id()))) {
                        Stkcat2Org stkcat2Org = EpbApplicationUtility.getSingleEntityBeanResult(Stkcat2Org.class,
                                "SELECT * FROM STKCAT2_ORG WHERE CAT2_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{stkmas.getCat2Id(), orgId}));
                        if (stkcat2Org != null) {
                            stkglId = stkcat2Org.getStkglId();
                        }
                    }
                    /*CAT3*/
                    if ((stkglId == null || "".equals(stkglId)) && (stkmas.getCat3Id() != null && !"".equals(stkmas.getCat3Id()))) {
                        Stkcat3Org stkcat3Org = EpbApplicationUtility.getSingleEntityBeanResult(Stkcat3Org.class,
                                "SELECT * FROM STKCAT3_ORG WHERE CAT3_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{stkmas.getCat3Id(), orgId}));
                        if (stkcat3Org != null) {
                            stkglId = stkcat3Org.getStkglId();
                        }
                    }
                    /*CAT4*/
                    if ((stkglId == null || "".equals(stkglId)) && (stkmas.getCat4Id() != null && !"".equals(stkmas.getCat4Id()))) {
                        Stkcat4Org stkcat4Org = EpbApplicationUtility.getSingleEntityBeanResult(Stkcat4Org.class,
                                "SELECT * FROM STKCAT4_ORG WHERE CAT4_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{stkmas.getCat4Id(), orgId}));
                        if (stkcat4Org != null) {
                            stkglId = stkcat4Org.getStkglId();
                        }
                    }
                    /*CAT5*/
                    if ((stkglId == null || "".equals(stkglId)) && (stkmas.getCat5Id() != null && !"".equals(stkmas.getCat5Id()))) {
                        Stkcat5Org stkcat5Org = EpbApplicationUtility.getSingleEntityBeanResult(Stkcat5Org.class,
                                "SELECT * FROM STKCAT5_ORG WHERE CAT5_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{stkmas.getCat5Id(), orgId}));
                        if (stkcat5Org != null) {
                            stkglId = stkcat5Org.getStkglId();
                        }
                    }
                    /*CAT6*/
                    if ((stkglId == null || "".equals(stkglId)) && (stkmas.getCat6Id() != null && !"".equals(stkmas.getCat6Id()))) {
                        Stkcat6Org stkcat6Org = EpbApplicationUtility.getSingleEntityBeanResult(Stkcat6Org.class,
                                "SELECT * FROM STKCAT6_ORG WHERE CAT6_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{stkmas.getCat6Id(), orgId}));
                        if (stkcat6Org != null) {
                            stkglId = stkcat6Org.getStkglId();
                        }
                    }
                    /*CAT7*/
                    if ((stkglId == null || "".equals(stkglId)) && (stkmas.getCat7Id() != null && !"".equals(stkmas.getCat7Id()))) {
                        Stkcat7Org stkcat7Org = EpbApplicationUtility.getSingleEntityBeanResult(Stkcat7Org.class,
                                "SELECT * FROM STKCAT7_ORG WHERE CAT7_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{stkmas.getCat7Id(), orgId}));
                        if (stkcat7Org != null) {
                            stkglId = stkcat7Org.getStkglId();
                        }
                    }
                    /*CAT8*/
                    if ((stkglId == null || "".equals(stkglId)) && (stkmas.getCat8Id() != null && !"".equals(stkmas.getCat8Id()))) {
                        Stkcat8Org stkcat8Org = EpbApplicationUtility.getSingleEntityBeanResult(Stkcat8Org.class,
                                "SELECT * FROM STKCAT8_ORG WHERE CAT8_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{stkmas.getCat8Id(), orgId}));
                        if (stkcat8Org != null) {
                            stkglId = stkcat8Org.getStkglId();
                        }
                    }
                }
            }
            Stkgl stkgl = null;
            // A stkglId with no STKGL row for the org leaves stkgl null. That later yields a null
            // account while the tax ID and rate are still set.
            if (stkglId != null && !"".equals(stkglId)) {
                stkgl = EpbApplicationUtility.getSingleEntityBeanResult(Stkgl.class,
                        "SELECT * FROM STKGL WHERE STKGL_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{stkglId, orgId}));
            }

            /** ******************************最终设定数据******************************** */
            /*按单据类型设定 ACC_ID_1,ACC_ID_2,ACC_ID_5,ACC_ID_6,ACC_ID_7*/
            if (appCode.equals("QUOTN") || appCode.equals("SON") || appCode.equals("DPN") || appCode.equals("DNN") || appCode.equals("INVN")||
                    appCode.equals("CINVN") || appCode.equals("CRNRN") || appCode.equals("CRNN") || appCode.equals("DRNN")) {
                stkAccInfoBean.setAccId(stkgl == null ? null : stkgl.getAccId1());
                stkAccInfoBean.setTaxId(outputTaxId);
                BigDecimal taxRate = outputTaxId == null || "".equals(outputTaxId) ? null : EpbCommonQueryUtility.getTaxRate(orgId, outputTaxId, (currDate == null ? (new Date()) : currDate));
                stkAccInfoBean.setTaxRate(taxRate);
            } else if (appCode.equals("RFQN") || appCode.equals("PON") || appCode.equals("SPN") || appCode.equals("GRN") || appCode.equals("SINVN") || appCode.equals("SDRNN")) {
                stkAccInfoBean.setAccId(stkgl == null ? null : stkgl.getAccId5());
                stkAccInfoBean.setTaxId(inputTaxId);
                BigDecimal taxRate = inputTaxId == null || "".equals(inputTaxId) ? null : EpbCommonQueryUtility.getTaxRate(orgId, inputTaxId, (currDate == null ? (new Date()) : currDate));
                stkAccInfoBean.setTaxRate(taxRate);
            } else if (appCode.equals("SCRNN") || appCode.equals("SCRNRN")) {
            	// crnType A picks ACC_ID6 and B picks ACC_ID7, both with the input tax. Any other
            	// value, including the null passed by the three-argument overload, leaves the bean
            	// empty.
            	if ( "A".equals(crnType)) {
                	stkAccInfoBean.setAccId(stkgl == null ? null : stkgl.getAccId6());
	                stkAccInfoBean.setTaxId(inputTaxId);
	                BigDecimal taxRate = inputTaxId == null || "".equals(inputTaxId) ? null : EpbCommonQueryUtility.getTaxRate(orgId, inputTaxId, (currDate == null ? (new Date()) : currDate));
	                stkAccInfoBean.setTaxRate(taxRate);
                } else if ( "B".equals(crnType)) {
                	stkAccInfoBean.setAccId(stkgl == null ? null : stkgl.getAccId7());
                	stkAccInfoBean.setTaxId(inputTaxId);
                	BigDecimal taxRate = inputTaxId == null || "".equals(inputTaxId) ? null : EpbCommonQueryUtility.getTaxRate(orgId, inputTaxId, (currDate == null ? (new Date()) : currDate));
                	stkAccInfoBean.setTaxRate(taxRate);
                }
            } else if (appCode.equals("RNCN") || appCode.equals("RNCRN")) {
                stkAccInfoBean.setAccId(stkgl == null ? null : stkgl.getAccId2());
                stkAccInfoBean.setTaxId(outputTaxId);
                BigDecimal taxRate = outputTaxId == null || "".equals(outputTaxId) ? null : EpbCommonQueryUtility.getTaxRate(orgId, outputTaxId, (currDate == null ? (new Date()) : currDate));
                stkAccInfoBean.setTaxRate(taxRate);
            } else if (appCode.equals("RNSN") || appCode.equals("RNSRN")) {
                stkAccInfoBean.setAccId(stkgl == null ? null : stkgl.getAccId6());
                stkAccInfoBean.setTaxId(inputTaxId);
                BigDecimal taxRate = inputTaxId == null || "".equals(inputTaxId) ? null : EpbCommonQueryUtility.getTaxRate(orgId, inputTaxId, (currDate == null ? (new Date()) : currDate));
                stkAccInfoBean.setTaxRate(taxRate);
            }
            return stkAccInfoBean;
        } catch (Throwable throwable) {
            // Any failure, such as a null context or app code, prints the message to standard
            // output and returns null instead of a bean.
            System.out.println("----doGetStkAccInfoBean throwable:" + throwable.getMessage());
            return null;
        }
    }

    private String doGetAnaName(String orgId, String anaId, String anaType) {
        try {
            AnalysisLovButton analysisLovButton = new AnalysisLovButton();
            // The LOV is limited to the analysis type and org. The record it finds is either an
            // array whose index 1 holds the name, or a plain string.
            analysisLovButton.setSpecifiedGlanaId(anaType);
            analysisLovButton.setSpecifiedOrgId(orgId);
            AbstractLov abstractLov = analysisLovButton.getLov();
            Object record = abstractLov.getSingleRecordFromResultList(anaId);
            if (record == null) {
                return "";
            } else if (record instanceof Object[]) {
                String value = ((Object[]) record)[1] == null ? "" : ((Object[]) record)[1].toString();
                return value;
            }
            // A record that is neither an array nor a string fails the cast, and the catch returns
            // an empty string.
            return (record == null ? "" : (String) record);
        } catch (Throwable throwable) {
            return "";
        }
    }

    /**
     * 扫条码后勾选
     *
     * @param scanningTextField
     * @param matchFound
     */
    private void doAlert(JTextField scanningTextField, boolean matchFound) {
        try {
            // The background changes on every call. A sound plays only when ERRSOUNDOK is set and
            // not N: NORSOUND on a match and ERRSOUND on a miss. Green and red are fixed here, not
            // taken from the legend colour settings.
            String errSoundDok = EpbCommonQueryUtility.getSetting("ERRSOUNDOK");
            String errSound = EpbCommonQueryUtility.getSetting("ERRSOUND");
            String norSound = EpbCommonQueryUtility.getSetting("NORSOUND");
            if (matchFound) {
                // The colour is set before the sound is played. A failing playSound therefore
                // still leaves the visual feedback in place before the error is logged and shown.
                scanningTextField.setBackground(Color.GREEN);
                if (errSoundDok != null && !"N".equals(errSoundDok)) {
                    EpbApplicationUtility.playSound(norSound);
                }
            } else {
                scanningTextField.setBackground(Color.RED);
                if (errSoundDok != null && !"N".equals(errSoundDok)) {
                    EpbApplicationUtility.playSound(errSound);
                }
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void doSetWizard(String text) {
        try {
            if (text == null || text.equals("")) {
                return;
            }
            // The text is sent as a map with the single key TEXT, and null is passed as the second
            // argument to sendFormattedMessageToWizard.
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("TEXT", text);
            EpbApplicationUtility.sendFormattedMessageToWizard(map, null);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private BigDecimal doGetCurrRoundedValue(String orgId, String currId, BigDecimal valueToRound) {
        try {
            EpCurr epCurr = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class,
                    "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ? ",
                    Arrays.asList(new Object[]{currId, orgId}));
            if (epCurr == null) {
                return valueToRound;
            }
            // A null ROUND_POINT means two places. For example, 12.345 becomes 12.35 under half-up
            // rounding with two places, and 12 with zero places.
            int roundPoint = epCurr.getRoundPoint() == null ? 2 : epCurr.getRoundPoint().intValue();
            return valueToRound.setScale(roundPoint, BigDecimal.ROUND_HALF_UP);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            // A null valueToRound also ends here after the error is shown, so the method then
            // returns null.
            return valueToRound;
        }
    }

    private Date doForceConvert2Date(String dateString) {
        try {
            SimpleDateFormat no1SimpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            SimpleDateFormat no3SimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            SimpleDateFormat no5SimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
            Date convert2date = null;
            // Order matters, because each attempt returns null instead of throwing. Text with
            // dashes fails the slash pattern at its first separator and parses with the second;
            // eight unseparated digits fall through to the third.
            convert2date = doForceConvert2Date(dateString, no1SimpleDateFormat);
            if (convert2date != null) {
                return convert2date;
            }
            convert2date = doForceConvert2Date(dateString, no3SimpleDateFormat);
            if (convert2date != null) {
                return convert2date;
            }
            convert2date = doForceConvert2Date(dateString, no5SimpleDateFormat);
            return convert2date == null ? null : convert2date;
        } catch (Throwable throwable) {
            return null;
        }
    }

    private Date doForceConvert2Date(String dateString, SimpleDateFormat simpleDateFormat) {
        try {
            Date convert2date = null;
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over, such as
            // month 13 becoming January of the next year. parse(String) also ignores text after a
            // matching date. A null string throws, and the catch returns null.
            convert2date = simpleDateFormat.parse(dateString);
            return convert2date == null ? null : convert2date;
        } catch (Throwable throwable) {
            return null;
        }
    }

    /**
     * 四舍五入并支持数值向大一级进位
     *
     * @param num
     * @param mask 当前使用的SCALE设置
     * @return
     */
    private BigDecimal doGetRoundValue(BigDecimal num, String mask) {
        // The mask is compared as an exact string, so "0.1" or "1" match nothing and leave the
        // value unchanged. Each branch rounds to the mask's step, leaning upward.
        try {
            BigDecimal newNum;
            if (mask.equals("0.0001")) {
                // Adding 0.000049 before half-up rounding at four places rounds up anything at
                // least 0.000001 above a step. For example, 1.23401 becomes 1.2341 while 1.2340
                // stays.
                newNum = num.add(new BigDecimal("0.000049")).setScale(4, BigDecimal.ROUND_HALF_UP);
            } else if (mask.equals("0.01")) {
                // The 0.01 mask works the same way: 2.301 plus 0.0049 gives 2.3059, which rounds
                // to 2.31.
                newNum = num.add(new BigDecimal("0.0049")).setScale(2, BigDecimal.ROUND_HALF_UP);
            } else if (mask.equals("0.05")) {
                // For 0.05 the value is rounded to one place, and if that is below the two-place
                // rounding, 0.05 is added. So 2.33 gives 2.3, which is below 2.33, making 2.35.
                // 2.37 rounds to 2.4 and stays.
                BigDecimal tempNum = num.setScale(2, BigDecimal.ROUND_HALF_UP);
                newNum = num.setScale(1, BigDecimal.ROUND_HALF_UP);
                if (newNum.compareTo(tempNum) < 0) {
                    newNum = newNum.add(new BigDecimal("0.05"));
                }
            } else if (mask.equals("0.10")) {
                // For 0.10, 2.31 plus 0.049 gives 2.359, which rounds to 2.4. 2.30 gives 2.349 and
                // stays at 2.3.
                newNum = num.add(new BigDecimal("0.049")).setScale(1, BigDecimal.ROUND_HALF_UP);
            } else if (mask.equals("0.50")) {
                // For 0.50, 7.2 rounds to 7, which is below 7.2, so the result is 7.5. 7.6 rounds
                // to 8 and stays.
                BigDecimal tempNum = num.setScale(1, BigDecimal.ROUND_HALF_UP);
                newNum = num.setScale(0, BigDecimal.ROUND_HALF_UP);
                if (newNum.compareTo(tempNum) < 0) {
                    newNum = newNum.add(new BigDecimal("0.5"));
                }
            } else if (mask.equals("1.00")) {
                // For 1.00, 7.01 plus 0.49 gives 7.50, which rounds half-up to 8. 7.00 gives 7.49
                // and stays at 7.
                newNum = num.add(new BigDecimal("0.49")).setScale(0, BigDecimal.ROUND_HALF_UP);
            } else if (mask.equals("5.00")) {
                // For 5.00, the value rounded to tens is compared with the value rounded to units.
                // 123 gives 120, which is below 123, so the result is 125. 127 gives 130 and
                // stays.
                BigDecimal tempNum = num.setScale(0, BigDecimal.ROUND_HALF_UP);
                newNum = num.divide(new BigDecimal("10"), 0, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("10"));
                if (newNum.compareTo(tempNum) < 0) {
                    newNum = newNum.add(new BigDecimal("5"));
                }
            } else if (mask.equals("10.00")) {
                // For 10.00, 121 plus 4.9 gives 125.9. Divided by 10 and rounded that is 13, and
                // times 10 the result is 130. 120 gives 124.9 and stays at 120.
                newNum = num.add(new BigDecimal("4.9")).divide(new BigDecimal("10"), 0, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("10"));
            } else if (mask.equals("50.00")) {
                // For 50.00, the value rounded to hundreds is compared with it rounded to tens.
                // 1230 gives 1200, which is below 1230, so the result is 1250. 1260 gives 1300 and
                // stays.
                BigDecimal tempNum = (num.divide(new BigDecimal("10"), 0, BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal("10"));
                newNum = (num.divide(new BigDecimal("100"), 0, BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal("100"));
                if (newNum.compareTo(tempNum) < 0) {
                    newNum = newNum.add(new BigDecimal("50"));
                }
            } else if (mask.equals("100.00")) {
                // For 100.00, 49 is added before rounding to hundreds. So 1201 becomes 1250, then
                // 12.5, rounding to 13 and giving 1300, while 1200 stays.
                newNum = num.add(new BigDecimal("49")).divide(new BigDecimal("100"), 0, BigDecimal.ROUND_HALF_UP).multiply(new BigDecimal("100"));
            } else if (mask.equals("500.00")) {
                // For 500.00, the value rounded to thousands is compared with it rounded to
                // hundreds. 12300 gives 12000, which is below 12300, so the result is 12500.
                BigDecimal tempNum = (num.divide(new BigDecimal("100"), 0, BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal("100"));
                newNum = (num.divide(new BigDecimal("1000"), 0, BigDecimal.ROUND_HALF_UP)).multiply(new BigDecimal("1000"));
                if (newNum.compareTo(tempNum) < 0) {
                    newNum = newNum.add(new BigDecimal("500"));
                }
            } else {
                newNum = num;
            }
            return newNum;
        } catch (Throwable throwable) {
            // A null num or mask throws on the first comparison or addition, and the catch returns
            // zero rather than the input.
            return BigDecimal.ZERO;
        }
    }

    /**
     * 获取指定商品ID的数量的四舍五入后的数字
     *
     * @param stkId
     * @param qty
     * @return
     */
    private BigDecimal doGetStkRoundQty(String stkId, BigDecimal qty) {
        try {
            // STKMAS is queried by STK_ID alone, with no org filter. A missing row or a null
            // ROUND_QTY leaves the quantity unchanged.
            Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class,
                    "SELECT * FROM STKMAS WHERE STK_ID = ?",
                    Arrays.asList(new Object[]{stkId}));
            if (stkmas == null) {
                return qty;
            }
            if (stkmas.getRoundQty() == null) {
                return qty;
            }
            BigDecimal newQty;
            // compareTo ignores scale, so 0.1 and 0.10 both match. Each branch adds just under
            // half a step before half-up rounding, so any excess of 0.000001 or more rounds up.
            // With step 0.01, 2.0001 plus 0.004999 gives 2.005099, which becomes 2.01.
            if (stkmas.getRoundQty().compareTo(new BigDecimal("0.00001")) == 0) {
                newQty = qty.add(new BigDecimal("0.000004")).setScale(5, BigDecimal.ROUND_HALF_UP);
            } else if (stkmas.getRoundQty().compareTo(new BigDecimal("0.0001")) == 0) {
                newQty = qty.add(new BigDecimal("0.000049")).setScale(4, BigDecimal.ROUND_HALF_UP);
            } else if (stkmas.getRoundQty().compareTo(new BigDecimal("0.001")) == 0) {
                newQty = qty.add(new BigDecimal("0.000499")).setScale(3, BigDecimal.ROUND_HALF_UP);
            } else if (stkmas.getRoundQty().compareTo(new BigDecimal("0.01")) == 0) {
                newQty = qty.add(new BigDecimal("0.004999")).setScale(2, BigDecimal.ROUND_HALF_UP);
            } else if (stkmas.getRoundQty().compareTo(new BigDecimal("0.10")) == 0) {
                newQty = qty.add(new BigDecimal("0.049999")).setScale(1, BigDecimal.ROUND_HALF_UP);
            } else if (stkmas.getRoundQty().compareTo(new BigDecimal("1.00")) == 0) {
                newQty = qty.add(new BigDecimal("0.499999")).setScale(0, BigDecimal.ROUND_HALF_UP);
            } else {
                newQty = qty;
            }
            return newQty;
        } catch (Throwable throwable) {
            // A null quantity, or a failed STKMAS read, returns the quantity as passed.
            return qty;
        }
    }

    /**
     * 创建一个可以被禁用自动验证的LOV_ID 的清单
     *
     * @return
     */
    private List<String> doGetLovDisableValidate() {
        try {
            List<String> lovDisableValidateList = new ArrayList<String>();
            // Selects rows where REF_SET_ID is LOV_VALIDATE and SET_STRING is Y. Each row's SET_ID
            // is collected in the order the query returns them, with no duplicate removal.
            List<EpSysSetting> epSysSettings = EpbApplicationUtility.getEntityBeanResultList(EpSysSetting.class,
                    "SELECT * FROM EP_SYS_SETTING WHERE REF_SET_ID = ? AND SET_STRING = ?", Arrays.asList(new Object[]{"LOV_VALIDATE", "Y"}));
            for (EpSysSetting epSysSetting : epSysSettings) {
                lovDisableValidateList.add(epSysSetting.getSetId());
            }
            return lovDisableValidateList;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
    }

    /**
     * 撤过单是否有理由设置
     */
    private boolean doCheckUndoPostReason() {
        // There is no catch here, so a failing setting read propagates to the caller. Any value
        // other than exactly Y, including an unset setting, gives false.
        String setId = EpbCommonQueryUtility.getSetting("UNDO");
        if ((setId != null) && "Y".equals(setId)) {
            return true;
        }
        return false;
    }

    /**
     * 审核时是否有理由设置
     */
    private boolean doCheckCompleteReason() {
        String setId = EpbCommonQueryUtility.getSetting("COMPLETE");
        if ((setId != null) && "Y".equals(setId)) {
            return true;
        }
        return false;
    }

    /**
     * 根据单位换算率/汇率/成本价计算出单价
     *
     * @param orgId
     * @param docDate
     * @param costPrice
     * @param currId
     * @param currRate  可填写为 null. 该方法内部自动通过 getCurrRate() 进行取值.
     * @param uomRatio
     * @return
     */
    private BigDecimal doCostPriceConvertToCurrPrice(String orgId, Date docDate, BigDecimal costPrice, String currId, BigDecimal currRate, BigDecimal uomRatio) {
        try {
            String homeCurrId = EpbCommonQueryUtility.getHomeCurrId(orgId);
            // UNITPRICEROUND sets the number of decimal places. When it is unset or not numeric,
            // the empty inner catch keeps the default of 2.
            String unitPriceRoundStr = EpbCommonQueryUtility.getSetting("UNITPRICEROUND");
            int unitPriceRound = 2;
            try {
                unitPriceRound = (new BigDecimal(unitPriceRoundStr)).intValue();
            } catch (Throwable throwable) {}
            // In the home currency with ratio 1, the cost price comes back exactly as given,
            // unrounded. With any other ratio it is cost × ratio rounded to unitPriceRound places.
            if (homeCurrId.equals(currId) && uomRatio.compareTo(BigDecimal.ONE) == 0) {
                return costPrice;
            }
            if (homeCurrId.equals(currId) && uomRatio.compareTo(BigDecimal.ONE) != 0) {
                BigDecimal price = (costPrice.multiply(uomRatio)).setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP);
                return price;
            }
            // For a foreign currency, the rate is the caller's own, or else the one looked up for
            // the document date, which defaults to today. Example: cost 10, ratio 12, rate 7.8 and
            // two places give 120 / 7.8 = 15.3846…, rounded to 15.38.
            Date calculateDocDate = docDate == null ? (new Date()) : docDate;
            BigDecimal calculateCurrRate;
            if (currRate == null) {
                calculateCurrRate = EpbCommonQueryUtility.getCurrRate(orgId, currId, calculateDocDate);
            } else {
                calculateCurrRate = currRate;
            }
            // A zero or null rate, a null cost, ratio or home currency all throw somewhere on this
            // path. The catch shows the error and returns the cost price unconverted.
            BigDecimal price = (costPrice.multiply(uomRatio)).divide(calculateCurrRate, unitPriceRound, BigDecimal.ROUND_HALF_UP);
            return price;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return costPrice;
        }
    }

    /**
     * 用于抓取单据的明细表的最大线号
     *
     * @param jTable
     * @param lineNoLabel
     * @return
     */
    private BigDecimal doGetAppLineNo(JTable jTable, String lineNoLabel) {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) jTable.getModel();
            // A blank label defaults to LINE_NO. Cells are read through the model's column map, so
            // the label must be a column name of the EpbTableModel. Any other model type fails the
            // cast and ends with 1.
            String valLabel = (lineNoLabel == null || "".equals(lineNoLabel.trim())) ? "LINE_NO" : lineNoLabel;
            BigDecimal maxLineNo = BigDecimal.ZERO;
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                // Thousands separators are stripped before parsing, so "1,002" counts as 1002. A
                // null cell counts as 0, and non-numeric text ends in the catch with 1.
                BigDecimal lineNo = (columnToValueMapping.get(valLabel) == null) ? BigDecimal.ZERO : (new BigDecimal(columnToValueMapping.get(valLabel).toString().replaceAll(",","")));
                if (maxLineNo.compareTo(lineNo) < 0) {
                    maxLineNo = lineNo;
                }
            }
            // The fractional part of the maximum is dropped before adding 1. Rows 1, 2 and 3.02
            // give 4, and an empty table gives 1.
            return ((new BigDecimal(maxLineNo.intValue())).add(BigDecimal.ONE));
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return BigDecimal.ONE;
        }
    }

    /**
     * 用于获取APP的明细表的下一个KIT条目。
     *
     * @param jTable      Table
     * @param lineNoLabel 明细的线号的字段元素标识
     * @param recKey      组中最基本的记录的REC_KEY
     * @param lineNo      组中第一个纪录的 LINE_NO
     * @return
     */
    private BigDecimal doGetAppKitLineNo(JTable jTable, String lineNoLabel, BigDecimal recKey, BigDecimal lineNo) {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) jTable.getModel();
            String valLabel = (lineNoLabel == null || "".equals(lineNoLabel.trim())) ? "LINE_NO" : lineNoLabel;
            // The scan starts from the group's first line number, or from 0 when lineNo is null,
            // and considers every row of the table. With lineNo 3 and rows 1, 2, 3 and 3.01, the
            // maximum is 3.01 and the result is 3.02.
            BigDecimal maxLineNo = (lineNo == null) ? BigDecimal.ZERO : lineNo;                                        // 线号
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(i);
                BigDecimal kitLineNo = (columnToValueMapping.get(valLabel) == null) ? BigDecimal.ZERO : (new BigDecimal(columnToValueMapping.get(valLabel).toString().replaceAll(",","")));
                if (maxLineNo.compareTo(kitLineNo) < 0) {
                    maxLineNo = kitLineNo;
                }
            }
            return maxLineNo.add(new BigDecimal("0.01"));
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return BigDecimal.ONE;
        }
    }

    /**
     * Table 滚动到指定区域格子
     *
     * @param jTable                 table对象
     * @param targetRowModelIndex    目标行
     * @param targetColumnModelIndex 目标列
     */
    private void doTableScrollToSelectedField(JTable jTable, int targetRowModelIndex, int targetColumnModelIndex) {
        try {
            EpbTableModel epbTableModel = (EpbTableModel) jTable.getModel();
            // With a row sorter, convertRowIndexToView returns -1 for a filtered-out row. The
            // range check below turns that, and any out-of-range index, into a silent return.
            int targetRowViewIndex = jTable.convertRowIndexToView(targetRowModelIndex);
            int targetColumnViewIndex = jTable.convertColumnIndexToView(targetColumnModelIndex);
            if (targetRowViewIndex < 0 || targetRowViewIndex >= jTable.getRowCount() ||
                    targetColumnViewIndex < 0 || targetColumnViewIndex >= jTable.getColumnCount()) {
                return;
            }
            // The row and the column are selected in view coordinates first, and then the model
            // scrolls the view so that the cell is visible.
            jTable.getSelectionModel().setSelectionInterval(targetRowViewIndex, targetRowViewIndex);
            jTable.getColumnModel().getSelectionModel().setSelectionInterval(targetColumnViewIndex, targetColumnViewIndex);
            epbTableModel.scrollTableViewToCell(targetRowViewIndex, targetColumnViewIndex);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * 转换时分字符串至标准格式。
     *
     * @param time 寻常的格式. 如 23:10, 2, 9:5 ...
     * @return 标准格式. 如 23:10 .若无效时间, 则返回 null.
     */
    private String doConvertToHHmm(String time) {
        try {
            if (time == null || "".equals(time.trim())) {
                return "00:00";
            }
            int length = time.length();
            // One or two characters are taken as hours only. "2" gives "02:00" and "23" gives
            // "23:00", while "24", "-1" or letters give null.
            if (!(length >= 3)) { //仅有小时数(1-2位数字)
                try {
                    Integer tempTime = Integer.parseInt(time);
                    return (tempTime >= 0 && tempTime < 10) ? ("0" + tempTime + ":00") :
                            ((tempTime >= 10 && tempTime < 24) ? (tempTime + ":00") : null);
                } catch (Throwable throwable) {}
                return null;
            }
            if (length >= 3 && length <= 5) { //形如 23:10, 9:5
                //必须含有 : 且不在首位
                if (time.indexOf(":") <= 0) {
                    return null;
                }
                //只能由一个冒号
                if ((length - time.replaceAll(":", "").length()) > 1) {
                    return null;
                }
                //开始拆
                String timeTemp = time.replace(":", "^"); //:-->^,为了让字串可以被splite
                String[] segments = timeTemp.split("\\^", -1);
                String seg1 = (segments.length > 0) ? (segments[0] == null ? "" : segments[0]) : "";
                String seg2 = (segments.length > 1) ? (segments[1] == null ? "" : segments[1]) : "";
                String tempHHStr = "";
                String tempMMStr = "";
                try {
                    Integer tempHH = Integer.parseInt(seg1);
                    tempHHStr = (tempHH >= 0 && tempHH < 10) ? ("0" + tempHH) :
                            ((tempHH >= 10 && tempHH < 24) ? (tempHH + "") : null);
                } catch (Throwable throwable) {
                    tempHHStr = null;
                }
                try {
                    // An empty minute part counts as 0, so "23:" gives "23:00". Minutes 0 to 9 get
                    // a leading zero, and 60 or more gives null.
                    Integer tempMM = (seg2 == null || "".equals(seg2)) ? 0 : Integer.parseInt(seg2);
                    tempMMStr = (tempMM >= 0 && tempMM < 10) ? ("0" + tempMM) :
                            ((tempMM >= 10 && tempMM < 60) ? (tempMM + "") : null);
                } catch (Throwable throwable) {
                    tempMMStr = null;
                }
                return (tempHHStr == null || "".equals(tempHHStr) ||
                        tempMMStr == null || "".equals(tempMMStr)) ? null : (tempHHStr + ":" + tempMMStr);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return null;
        }
        // Strings longer than five characters skip both branches and end here with null.
        return null;
    }

    /**
     * 添加事件日志.
     *
     * @param applicationHomeVariable
     * @param epActionLogs
     * @return
     */
    private boolean doCreateEpEventLog(ApplicationHomeVariable applicationHomeVariable, List<EpActionLog> epActionLogs) {
        if (epActionLogs.isEmpty()) {
            return false;
        }
        // The skip array holds the single entry EP_ACTION_LOG.XXX, which is passed through to
        // customPushEntities as is. The logs are copied into a plain Object list for that call.
        String[] skippingArrays = new String[]{"EP_ACTION_LOG.XXX"};
        List<java.lang.Object> entitiesToPesist = new ArrayList<Object>();
        entitiesToPesist.addAll(epActionLogs);
        Properties properties = EPBRemoteFunctionCall.customPushEntities(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                applicationHomeVariable.getHomeOrgId(), applicationHomeVariable.getHomeLocId(), applicationHomeVariable.getHomeUserId(), entitiesToPesist, skippingArrays);
        // Success requires the remote call both to answer and to answer positively. The push runs
        // under the caller's charset, app code, org, location and user.
        boolean isPushSuccess = EPBRemoteFunctionCall.isResponsive(properties) &&
                EPBRemoteFunctionCall.isPositiveResponse(properties);
        if (!isPushSuccess) {
            return false;
        }
        return true;
    }

    /**
     * 添加单据互转的log.
     *
     * @param applicationHomeVariable 当前用户所处的 APP 及用户相关资料.
     * @param parameterMap            创建后续单据用到的参数 Map. 该方法中只需要用到当中的 “DOC_ID”, “REC_KEY”, “APP_CODE” 三个参数.
     * @return
     */
    private boolean doCreateTransferEventLog(ApplicationHomeVariable applicationHomeVariable, Map<String, Object> parameterMap) {
        try {
            String srcAppCode = applicationHomeVariable.getHomeAppCode();
            String userId = applicationHomeVariable.getHomeUserId();
            // A missing DOC_ID or APP_CODE becomes empty text. REC_KEY has its commas stripped and
            // must then parse as a BigInteger, so a missing key makes the method return false
            // through the catch.
            String srcDocId = parameterMap.get("DOC_ID") == null ? "" : parameterMap.get("DOC_ID").toString();
            String srcRecKey = parameterMap.get("REC_KEY") == null ? "" : parameterMap.get("REC_KEY").toString().replaceAll(",","");
            String appCode = parameterMap.get("APP_CODE") == null ? "" : parameterMap.get("APP_CODE").toString();
            // The app name is looked up only for a non-empty code without a colon. The static
            // getAppName is reused, so an unknown code returns the code itself as its name.
            String appName = (appCode == null || appCode.length() == 0 || appCode.contains(":")) ? "" :
                    getAppName(applicationHomeVariable.getHomeCharset(), appCode);
            // One new record key is requested from the web service for the log row. An unanswered
            // or negative reply stops here with false, before anything is pushed.
            ReturnValueManager returnValueManager = (new EpbWebServiceConsumer()).consumeGetManyRecKey(applicationHomeVariable.getHomeCharset(), "1");
            if (!EpbWebServiceConsumer.isResponsive(returnValueManager) || !EpbWebServiceConsumer.isPositiveResponse(returnValueManager)) {
                return false;
            }
            List<String> recKeyStrings = returnValueManager.getManyRecKey();
            BigDecimal recKey = (new BigDecimal(recKeyStrings.get(0)));

            List<EpActionLog> epActionLogs = new ArrayList<EpActionLog>();
            EpActionLog epActionLog = new EpActionLog();
            epActionLog.setRecKey(recKey);
            epActionLog.setSrcAppCode(srcAppCode);
            epActionLog.setSrcRecKey(new BigInteger(srcRecKey));
            epActionLog.setSrcOrgId(applicationHomeVariable.getHomeOrgId());
            epActionLog.setSrcLocId(applicationHomeVariable.getHomeLocId());
            epActionLog.setSrcDocId(srcDocId);
            epActionLog.setActionUserId(userId);
            epActionLog.setActionDesc("Transfer"); //Need Dynamic Language
            // The remark is the target app code, followed by " :" and its name when a name was
            // found. For example, code X whose name resolves to Y gives "X :Y", and an empty code
            // gives an empty remark.
            epActionLog.setRemark((appCode == null || appCode.length() == 0) ? "" : ((appCode + (appName.length() == 0 ? "" : (" :" + appName)))));
            epActionLogs.add(epActionLog);
            // The single log row is written through doCreateEpEventLog, and that push result
            // becomes this method's return value.
            return doCreateEpEventLog(applicationHomeVariable, epActionLogs);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    /**
     * 判断是否可生成后续单据.
     * 按生成的单据类型检查会计期间状态.
     *
     * @param applicationHomeVariable
     * @param docDate
     * @return
     */
    private boolean doCheckGenDoc(ApplicationHomeVariable applicationHomeVariable, Date docDate) {
        // Maps the home app code to the code of the document it generates. Only when DOCCREATE is
        // Y is the fiscal period then checked for that document's module. Codes that map to
        // nothing, or to a code outside the four groups, pass with true.
        String orgId = applicationHomeVariable.getHomeOrgId();
        String appCode = applicationHomeVariable.getHomeAppCode();
        String genAppCode = "";
        if ("SHOPGRSP".equals(appCode) || "SHOPGR".equals(appCode)) {
            genAppCode = "GRN";
        } else if ("SHOPTRNI".equals(appCode) || "SHOPTRNP".equals(appCode)) {
            genAppCode = "INVTRNIN";
        } else if ("SHOPSODO".equals(appCode) || "SHOPDPDO".equals(appCode) || "PDLY".equals(appCode)) {
            genAppCode = "DNN";
        } else if ("SHOPTRNT".equals(appCode)) {
            genAppCode = "INVTRNTN";
        } else if ("SHOPSODP".equals(appCode)) {
            genAppCode = "DPN";
        } else if ("SHOPRNCR".equals(appCode)) {
            genAppCode = "RNCN";
        } else if ("SHOPRNSR".equals(appCode)) {
            genAppCode = "RNSN";
        } else if ("SHOPPOSP".equals(appCode)) {
            genAppCode = "SPN";
        } else if ("SHOPSRSI".equals(appCode)) {
            genAppCode = "SAMPLEIN";
        } else if ("SHOPSIST".equals(appCode)) {
            genAppCode = "SAMPLETN";
        } else if ("SHOPSIST".equals(appCode)) {
            genAppCode = "SAMPLETN";
        } else if ("SHOPIRIN".equals(appCode)) {
            genAppCode = "INVOUTN";
        } else if ("SHOPORON".equals(appCode)) {
            genAppCode = "INVINN";
        /* 配備側(ADMIN>採購轉移>) */
        } else if ("PSTORE".equals(appCode) || "PROCUREPR".equals(appCode) || "PROCUREPRA".equals(appCode) || "PROCUREBO".equals(appCode) || "PROCUREIN".equals(appCode) || "PROCUREHQ".equals(appCode) || "PROCUREB2B".equals(appCode)) {
            // The procurement apps generate PON, which none of the groups below lists, so they
            // always pass the period check.
            genAppCode = "PON";
        } else if ("PINVSCHING".equals(appCode) || "PINVTSCHING".equals(appCode) || "PINVASCHING".equals(appCode) || "PINVBSCHING".equals(appCode)) {
            //INVTRN 共同(ADMIN>庫存轉移>)
            String genType = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "GENTYPE");
            if ("PINVSCHING".equals(appCode)) {
                if ("A".equals(genType)) {
                    genAppCode = "INVTRNN";
                } else if ("B".equals(genType)) {
                    genAppCode = "INVTRNIN";
                } else if ("C".equals(genType)) {
                    genAppCode = "INVTRNPN";
                } else if ("D".equals(genType)) {
                    genAppCode = "INVTRNRN";
                }
            } else if ("PINVTSCHING".equals(appCode)) {
                if ("A".equals(genType)) {
                    genAppCode = "INVTRNIN";
                } else if ("B".equals(genType)) {
                    genAppCode = "INVTRNPN";
                }
            } else if ("PINVASCHING".equals(appCode)) {
                if ("A".equals(genType)) {
                    genAppCode = "INVTRNN";
                } else if ("B".equals(genType)) {
                    genAppCode = "INVTRNIN";
                } else if ("C".equals(genType)) {
                    genAppCode = "INVTRNRN";
                }
            } else if ("PINVBSCHING".equals(appCode)) {
                if ("A".equals(genType)) {
                    genAppCode = "INVTRNN";
                } else if ("B".equals(genType)) {
                    genAppCode = "INVTRNIN";
                } else if ("C".equals(genType)) {
                    genAppCode = "INVTRNRN";
                } else if ("D".equals(genType)) {
                    genAppCode = "INVTRNPN";
                }
            }
        } else if ("PSCHING".equals(appCode)) {
            // PSCHING reads the GENERATE setting instead: A gives DPN, B gives DNN and C gives
            // SON.
            String genType = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "GENERATE");
            if ("A".equals(genType)) {
                genAppCode = "DPN";
            } else if ("B".equals(genType)) {
                genAppCode = "DNN";
            } else if ("C".equals(genType)) {
                genAppCode = "SON";
            }
        }

        //DOCCREATE 開啟時, 檢查生成單据的會計期間狀態
        if ("Y".equals(EpbCommonQueryUtility.getSetting("DOCCREATE"))) {
            // The groups are tested in the order AR, AP, STK, GL. INVTAKEN appears in both the STK
            // and GL lists, so it is always checked as STK.
            if (genAppCode.equals("ARINVBHN") ||                                                                                // AR_應收發票
                    genAppCode.equals("CRNN") || genAppCode.equals("DRNN") || genAppCode.equals("INVN") ||
                    genAppCode.equals("NRINN") || genAppCode.equals("NRRECN") ||
                    genAppCode.equals("CUSTSTATN") || genAppCode.equals("MALLSETN")) {
                return doCheckFperiodStatus(orgId, "AR", docDate);
            } else if (genAppCode.equals("APINVBHN") ||      // AP_應付發票
                    genAppCode.equals("SCRNN") ||
                    genAppCode.equals("SDRNN") || genAppCode.equals("SINVN") ||
                    genAppCode.equals("NPOUTN") || genAppCode.equals("APPAYBHN")) {
                return doCheckFperiodStatus(orgId, "AP", docDate);
            } else if (genAppCode.equals("DNN") || genAppCode.equals("GRN") ||
                    genAppCode.equals("RNCN") || genAppCode.equals("RNSN") ||
                    genAppCode.equals("INVINN") || genAppCode.equals("INVOUTN") ||
                    genAppCode.equals("SAMPLEIN") || genAppCode.equals("SAMPLETN") ||
                    genAppCode.equals("INVTRNN") || genAppCode.equals("INVTRNIN") || genAppCode.equals("INVTRNTN") ||
                    genAppCode.equals("DOCVALUEADJN") ||                                                                        // Doc Value Adjust
                    genAppCode.equals("INVTAKEN") || genAppCode.equals("VALUEADJN") ||
                    genAppCode.equals("JOBN") || genAppCode.equals("JOBATTRN") ||
                    genAppCode.equals("MPOSN") || 
                    genAppCode.equals("FGRN") || genAppCode.equals("MATIN") || genAppCode.equals("MATRN") || genAppCode.equals("MATIBN") || genAppCode.equals("SAN") ||
                    genAppCode.equals("WOCLRN") || genAppCode.equals("WORPTN")) {
                return doCheckFperiodStatus(orgId, "STK", docDate);
            } else if (genAppCode.equals("ASSETDELN") || genAppCode.equals("ASSETDEPN") || genAppCode.equals("ASSETREGN") ||   // 固定資產方面
                    genAppCode.equals("ASSETVALN") ||
                    genAppCode.equals("BANKRECN") || genAppCode.equals("BANKREVN") ||                                           // 銀行方面
                    genAppCode.equals("CLAIMN") || genAppCode.equals("CLRBHN") || genAppCode.equals("CONTRAN") ||
                    genAppCode.equals("DAYCLOSEN") || genAppCode.equals("INVTAKEN") || genAppCode.equals("MULORGN") ||
                    genAppCode.equals("PPCHGN") || genAppCode.equals("PPNEWN") || genAppCode.equals("PPTOPUPN")) {
                return doCheckFperiodStatus(orgId, "GL", docDate);
            }
        }
        return true;
    }

    private boolean doCheckFperiodStatus(String orgId, String type, Date docDate) {
        // A null document date fails without showing any message.
        if (docDate == null) {
            return false;
        }
        // The date is passed as java.sql.Date so that the FPERIOD query picks the period whose
        // START_DATE to END_DATE range covers it.
        java.sql.Date currDate = new java.sql.Date(docDate.getTime());
        Character characterA = new Character('A');
        Character characterB = new Character('B');
        SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyyMMdd");
        Fperiod fperiod = EpbApplicationUtility.getSingleEntityBeanResult(Fperiod.class,
                "SELECT * FROM FPERIOD " +
                        "WHERE ORG_ID = ? AND START_DATE <= ? AND END_DATE >= ?",
                Arrays.asList(new Object[]{orgId, currDate, currDate}));
        // When no period covers the date, MSG_ID_11 is fetched for the session charset and shown
        // with the date in yyyyMMdd form, and the check fails.
        if (fperiod == null) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", EpPluallutl.class.getSimpleName(),
                    "MSG_ID_11", MSG_ID_11, null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "---->" + yyyyMMddSimpleDateFormat.format(docDate));
            return false;
        }
        // AR, AP and STK each need their own module status and the GL status to be A, while GL
        // needs only the GL status. Statuses are compared as Character objects, so a null status
        // counts as not A.
        if (//AR期間狀態非A無法開帳     總帳期間狀態非A無法新增後續單据
                type.equals("AR") && (!characterA.equals(fperiod.getArStatus()) || !characterA.equals(fperiod.getGlStatus()))) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", EpPluallutl.class.getSimpleName(),
                    "MSG_ID_12", MSG_ID_12, null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "---->" + yyyyMMddSimpleDateFormat.format(docDate));
            return false;
        }
        if (//AP期間狀態非A無法開帳     總帳期間狀態非A無法新增後續單据
                type.equals("AP") && (!characterA.equals(fperiod.getApStatus()) || !characterA.equals(fperiod.getGlStatus()))) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", EpPluallutl.class.getSimpleName(),
                    "MSG_ID_13", MSG_ID_13, null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "---->" + yyyyMMddSimpleDateFormat.format(docDate));
            return false;
        }
        if (//總帳期間狀態非A無法新增後續單据
                type.equals("GL") && !characterA.equals(fperiod.getGlStatus())) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", EpPluallutl.class.getSimpleName(),
                    "MSG_ID_14", MSG_ID_14, null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "---->" + yyyyMMddSimpleDateFormat.format(docDate));
            return false;
        }
        if (//存貨期間狀態非A無法新增後續單据
        type.equals("STK")&& (!characterA.equals(fperiod.getInventoryStatus())||!characterA.equals(fperiod.getGlStatus()))) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", EpPluallutl.class.getSimpleName(),
                    "MSG_ID_15", MSG_ID_15, null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "---->" + yyyyMMddSimpleDateFormat.format(docDate));
            return false;
        }
        // ADJ fails only when GL is not A and inventory is also not B. Either condition alone lets
        // the check pass.
        if (//總帳狀態非A且存貨狀態非B時, 無法繼續
                type.equals("ADJ") && !characterA.equals(fperiod.getGlStatus()) && !characterB.equals(fperiod.getInventoryStatus())) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", EpPluallutl.class.getSimpleName(),
                    "MSG_ID_16", MSG_ID_16, null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "---->" + yyyyMMddSimpleDateFormat.format(docDate));
            return false;
        }
        // MTHCLOSE needs GL status A. Any type not named in these checks returns true once a
        // covering period exists.
        if (//關帳時,當前期間,總帳狀態必須為A
                type.equals("MTHCLOSE") && !characterA.equals(fperiod.getGlStatus())) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBETTUTL", EpPluallutl.class.getSimpleName(),
                    "MSG_ID_17", MSG_ID_17, null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "---->" + yyyyMMddSimpleDateFormat.format(docDate));
            return false;
        }
        return true;
    }

    /**
     * Returns a map with the keys MAS and LINE for the bare app code or its N-suffixed form. An
     * unknown code still gets both keys, each mapped to null.
     */
    private Map<String, String> doGetDocTableName(String appCode) {
        Map<String, String> docTableNameMaps = new HashMap<String, String>();
        String masTableName = null;
        String lineTableName = null;
        if ("SA".equals(appCode) || "SAN".equals(appCode)) {
            masTableName = "SAMAS";
            lineTableName = "SALINE";
        } else if ("QUOT".equals(appCode) || "QUOTN".equals(appCode)) {
            masTableName = "QUOTMAS";
            lineTableName = "QUOTLINE";
        } else if ("SO".equals(appCode) || "SON".equals(appCode)) {
            masTableName = "SOMAS";
            lineTableName = "SOLINE";
        } else if ("DP".equals(appCode) || "DPN".equals(appCode)) {
            masTableName = "DPMAS";
            lineTableName = "DPLINE";
        } else if ("DN".equals(appCode) || "DNN".equals(appCode)) {
            masTableName = "DOMAS";
            lineTableName = "DOLINE";
        } else if ("RNCR".equals(appCode) || "RNCRN".equals(appCode)) {
            masTableName = "RNCRMAS";
            lineTableName = "RNCRLINE";
        } else if ("RNC".equals(appCode) || "RNCN".equals(appCode)) {
            masTableName = "RNCMAS";
            lineTableName = "RNCLINE";
        } else if ("INV".equals(appCode) || "INVN".equals(appCode)) {
            masTableName = "INVMAS";
            lineTableName = "INVLINE";
        } else if ("CINV".equals(appCode) || "CINVN".equals(appCode)) {
            masTableName = "CINVMAS";
            lineTableName = "CINVLINE";
        } else if ("SAMPLER".equals(appCode) || "SAMPLERN".equals(appCode)) {
            masTableName = "SAMPLERMAS";
            lineTableName = "SAMPLERLINE";
        } else if ("SAMPLEI".equals(appCode) || "SAMPLEIN".equals(appCode)) {
            masTableName = "SAMPLEIMAS";
            lineTableName = "SAMPLEILINE";
        } else if ("SAMPLET".equals(appCode) || "SAMPLETN".equals(appCode)) {
            masTableName = "SAMPLETMAS";
            lineTableName = "SAMPLETLINE";
        } else if ("CRN".equals(appCode) || "CRNN".equals(appCode)) {
            masTableName = "CRNMAS";
            lineTableName = "CRNLINE";
        } else if ("DRN".equals(appCode) || "DRNN".equals(appCode)) {
            masTableName = "DRNMAS";
            lineTableName = "DRNLINE";
        } else if ("CRNR".equals(appCode) || "CRNRN".equals(appCode)) {
            masTableName = "CRNRMAS";
            lineTableName = "CRNRLINE";
        } else if ("PR".equals(appCode) || "PRRN".equals(appCode)) {
            masTableName = "PRMAS";
            lineTableName = "PRLINE";
        } else if ("PO".equals(appCode) || "PON".equals(appCode)) {
            masTableName = "POMAS";
            lineTableName = "POLINE";
        } else if ("SP".equals(appCode) || "SPN".equals(appCode)) {
            masTableName = "SPMAS";
            lineTableName = "SPLINE";
        } else if ("GR".equals(appCode) || "GRN".equals(appCode)) {
            masTableName = "GRMAS";
            lineTableName = "GRLINE";
        } else if ("RNSR".equals(appCode) || "RNSRN".equals(appCode)) {
            masTableName = "RNSRMAS";
            lineTableName = "RNSRLINE";
        } else if ("RNS".equals(appCode) || "RNSN".equals(appCode)) {
            masTableName = "RNSMAS";
            lineTableName = "RNSLINE";
        } else if ("SINV".equals(appCode) || "SINVN".equals(appCode)) {
            masTableName = "SINVMAS";
            lineTableName = "SINVLINE";
        } else if ("SCRN".equals(appCode) || "SCRNN".equals(appCode)) {
            masTableName = "SCRNMAS";
            lineTableName = "SCRNLINE";
        } else if ("SDRN".equals(appCode) || "SDRNN".equals(appCode)) {
            masTableName = "SDRNMAS";
            lineTableName = "SDRNLINE";
        } else if ("SCRNR".equals(appCode) || "SCRNRN".equals(appCode)) {
            masTableName = "SCRNRMAS";
            lineTableName = "SCRNLINE";
        } else if ("INVINR".equals(appCode) || "INVINRN".equals(appCode)) {
            masTableName = "INVINRMAS";
            lineTableName = "INVINRLINE";
        } else if ("INVIN".equals(appCode) || "INVINN".equals(appCode)) {
            masTableName = "INVINMAS";
            lineTableName = "INVINLINE";
        } else if ("INVOUTR".equals(appCode) || "INVOUTRN".equals(appCode)) {
            masTableName = "INVOUTRMAS";
            lineTableName = "INVOUTRLINE";
        } else if ("INVOUT".equals(appCode) || "INVOUTN".equals(appCode)) {
            masTableName = "INVOUTMAS";
            lineTableName = "INVOUTLINE";
        } else if ("INVTRN".equals(appCode) || "INVTRNN".equals(appCode)) {
            masTableName = "INVTRNMAS";
            lineTableName = "INVTRNLINE";
        } else if ("INVTRNR".equals(appCode) || "INVTRNRN".equals(appCode)) {
            masTableName = "INVTRNRMAS";
            lineTableName = "INVTRNRLINE";
        } else if ("INVTRNP".equals(appCode) || "INVTRNPN".equals(appCode)) {
            masTableName = "INVTRNPMAS";
            lineTableName = "INVTRNPLINE";
        } else if ("INVTRNI".equals(appCode) || "INVTRNIN".equals(appCode)) {
            masTableName = "INVTRNIMAS";
            lineTableName = "INVTRNILINE";
        } else if ("INVTRNT".equals(appCode) || "INVTRNTN".equals(appCode)) {
            masTableName = "INVTRNTMAS";
            lineTableName = "INVTRNTLINE";
        }
        docTableNameMaps.put("MAS", masTableName);
        docTableNameMaps.put("LINE", lineTableName);
        return docTableNameMaps;
    }

    private Map<String, Object> doGetScanDocInfoMapping(ApplicationHomeVariable applicationHomeVariable, String scanningDocId) {
        // SCANDOC is read as a TRUCKNOTEN app setting through a copy of the caller's context,
        // leaving the caller's app code intact. An unset setting counts as A.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
        modifiedApplicationHomeVariable.setHomeAppCode("TRUCKNOTEN");
        String setting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SCANDOC");

        /** A : {APP_CODE}-{REF_LOC_ID}-{REF_DOC_ID}, B : {APP_CODE}-{MAS_REC_KEY} */
        setting = (setting == null ? "A" : setting);
        String appCode = "";
        String locId = "";
        String docId = "";
        String recKey = "";
        Class entityClass;
        if (scanningDocId == null || scanningDocId.trim().length() == 0) {
            return null;
        }
        if ("A".equals(setting)) {
            String[] segments = new String[3];
            if ((scanningDocId.indexOf("-") <= -1)) {
                return null;
            }
            // Under A the id is split on every hyphen, and only the first three pieces are used,
            // so a document number that contains a hyphen is cut there. All three pieces must be
            // non-blank.
            segments = scanningDocId.split("-", -1);
            appCode = (segments.length > 0) ? (segments[0] == null ? "" : segments[0]) : "";
            locId = (segments.length > 1) ? (segments[1] == null ? "" : segments[1]) : "";
            docId = (segments.length > 2) ? (segments[2] == null ? "" : segments[2]) : "";
            if (appCode == null || appCode.trim().length() == 0 ||
                    locId == null || locId.trim().length() == 0 ||
                    docId == null || docId.trim().length() == 0) {
                return null;
            }
        } else {
            String[] segments = new String[2];
            if ((scanningDocId.indexOf("-") <= -1)) {
                return null;
            }
            // Under any other setting the second piece is the record key, and pieces beyond it are
            // ignored.
            segments = scanningDocId.split("-", -1);
            appCode = (segments.length > 0) ? (segments[0] == null ? "" : segments[0]) : "";
            recKey = (segments.length > 1) ? (segments[1] == null ? "" : segments[1]) : "";
            if (appCode == null || appCode.trim().length() == 0 ||
                    recKey == null || recKey.trim().length() == 0) {
                return null;
            }
        }

        // A bare app code and its N-suffixed form select the same master entity class. That
        // class's simple name then serves as the table name in the query.
        if (appCode.equals("SO") || appCode.equals("SON")) {
            entityClass = Somas.class;
        } else if (appCode.equals("DP") || appCode.equals("DPN")) {
            entityClass = Dpmas.class;
        } else if (appCode.equals("DN") || appCode.equals("DNN")) {
            entityClass = Domas.class;
        } else if (appCode.equals("PICKLIST") || appCode.equals("PICKLISTN")) {
            entityClass = Pickmas.class;
        } else if (appCode.equals("INVTRNR") || appCode.equals("INVTRNRN")) {
            entityClass = Invtrnrmas.class;
        } else if (appCode.equals("INVTRNP") || appCode.equals("INVTRNPN")) {
            entityClass = Invtrnpmas.class;
        } else if (appCode.equals("INVTRNI") || appCode.equals("INVTRNIN")) {
            entityClass = Invtrnimas.class;
        } else if (appCode.equals("INVOUTR") || appCode.equals("INVOUTRN")) {
            entityClass = Invoutrmas.class;
        } else if (appCode.equals("INVOUT") || appCode.equals("INVOUTN")) {
            entityClass = Invoutmas.class;
        } else if (appCode.equals("SAMPLER") || appCode.equals("SAMPLERN")) {
            entityClass = Samplermas.class;
        } else if (appCode.equals("TRUCKNOTE") || appCode.equals("TRUCKNOTEN")) {
            entityClass = Trucknotemas.class;
        } else if (appCode.equals("PKL") || appCode.equals("PKLN")) {
            entityClass = Pklmas.class;
        } else {
            entityClass = null;
        }
        if (entityClass == null) {
            return null;
        }

        // scanned values are bound as parameters rather than concatenated into the SQL
        List<Object> entities = com.bririren.rfc.EPBRemoteFunctionCall.pullEntities("SELECT * FROM " + (entityClass.getSimpleName()) + " WHERE " +
                (!("A".equals(setting)) ? "REC_KEY = ?" : "LOC_ID = ? AND DOC_ID = ?"),
                (!("A".equals(setting)) ? new Object[]{recKey} : new Object[]{locId, docId}), entityClass);
        // No rows gives null. When several rows match, only the first is used.
        if (entities == null || entities.isEmpty()) {
            return null;
        }
        // The row becomes a column-to-value map with APP_CODE added from the parsed id. The
        // fetched list is cleared once the map has been built.
        Map<String, Object> scanDocInfoMapping = EpbBeansUtility.toColumnToValueMapping(entities.get(0));
        scanDocInfoMapping.put("APP_CODE", appCode);
        entities.clear();
        return scanDocInfoMapping;
    }

    /**
     * Runs the scan lookup by hand with a fixed TRUCKNOTEN context and a sample id in the A form.
     * The result is discarded, and only "x" is printed.
     */
    public static void main(String[] args) {
        System.out.println("x");
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        applicationHomeVariable.setHomeAppCode("TRUCKNOTEN");
        applicationHomeVariable.setHomeOrgId("04");
        applicationHomeVariable.setHomeLocId("03");
        applicationHomeVariable.setHomeUserId("Admin");
        getScanDocInfoMapping(applicationHomeVariable, "SON-03-201309070001");
    }
}
