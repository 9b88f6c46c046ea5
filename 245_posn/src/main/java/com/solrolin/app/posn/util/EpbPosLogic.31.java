package com.solrolin.app.posn.util;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.PosTaxinvLine;
import com.bririren.pst.entity.PosTaxinvMas;
import com.bririren.pst.entity.Posdepositline;
import com.bririren.pst.entity.Posdepositmas;
import com.bririren.pst.entity.Posline;
import com.bririren.pst.entity.Poslinedtl;
import com.bririren.pst.entity.Posmas;
import com.bririren.pst.entity.Pospay;
import com.bririren.pst.entity.RaeOrder;
import com.bririren.pst.entity.SysTransQueueData;
import com.bririren.pst.entity.SysTransQueueDtl;
import com.bririren.pst.entity.SysTransQueueMas;
import com.bririren.pst.entity.TmpVipRedeem;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.app.posn.ui.PosTwEinvDialog;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.engine.Engine;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.logging.Logger;
import javax.swing.JOptionPane;

public class EpbPosLogic {
    public EpbPosSetting epbPosSetting;//通过此对象设置默认值and引用setting中的值
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public EpbPosPay epbPosPay;
    public EpbPosVip epbPosVip;
    public EpbPoslinedtl epbPoslinedtl;
    public List<EpbPosLine> epbPosLineList;
    public List<EpbPoslinedtl> epbPoslinedtlList;
    public List<EpbPosPay> epbPosPayList;

    public String printDocId = "";//重新打印小票时取印时单号值
    public boolean isPrintDocId= true;//保存是否打印单号
    public int printType = 0;//保存打印类型

    // 打印行列数
    public class EpbStructPrint {
        //总体参数
        public int currentPage;                     // 当前页数
        public int currentPagePrintRows;            // 当前打印页总行数
        public int currentPagePrintSaleDtlRows;     // 当前打印页清单部分行数
        public int currentPageSaleDtlRowsFrom;      // 当前打印页清单部分起始商品行号
        public int currentPageSaleDtlRowsTo;        // 当前打印页清单部分结束商品行号
        public int totalPagesOccupied;              // 打印时总共占用多少页
        public int eachPagePrintRows;               // 各打印页固定打印总行数设定
        public int headHeadRows;                    // 打印小票头部总占用行
        public int headMiddleRows;                  // 打印小票中部总占用行
        public int headEndRows;                     // 打印小票尾部总占用行
        // 商品清单部分
        public int eachSaleDtlRowsOccupied;         // 每个商品占用行数
        public int totalSaleDtlRowsOccupied;        // 所有商品占用行数
        // 支付清单部分
        public int eachPaymentRowsOccupied;         // 每个支付方式占用行数
        public int totalPaymentRowsOccupied;        // 所有支付清单部分行数
        // 逐页打印参数
        public int eachPagePrintSaleDtlRows;        // 每页可以打印的商品行数
        public int firstPagePrintSaleDtlRows;       // 首页打印商品条数
        public int lastPagePrintSaleDtlRows;        // 末页打印商品条数
        public BigDecimal currentPageQty;           // 当前页商品数量累计
        public BigDecimal currentPageGrandTotal;    // 当前页商品总额累计
        public int printTimes;                      // 小票打印次数
        // 分割线参数
        public String breakCmd;                     // 分割线指令
        public String headHeadFlg;                  // 表头打印标记
        public String headMiddleFlg;                // 中部清单头打印标记
        public String headEndFlg;                   // 尾部打印标记
    }

    // 发票参数
    public class EpbStructInvoice {
        public BigDecimal recKey;
        public Boolean regFlg;
        public String prefix;               // 发票号前缀
        public BigInteger startNo, stopNo;  // 起始号、结束号
        public BigInteger lastNo, totalNo;  // 已使用号、总数
        public BigInteger length;
    }

    // 保存新单据：生成单头、明细、付款及发票资料，提交后开钱箱、打印并重置
    public Boolean addDocument() throws InterruptedException, SQLException{
        try {
            EpbPosLogicEx.beforeAddDocument();
            EpbPosLogicEx.processDepositDocument();
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();

            modifiedApplicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
            modifiedApplicationHomeVariable.setHomeUserId(epbPosSetting.userId);
            modifiedApplicationHomeVariable.setHomeOrgId(epbPosSetting.orgId);
            modifiedApplicationHomeVariable.setHomeLocId(epbPosSetting.locId);
            modifiedApplicationHomeVariable.setHomeAppCode("POSN");
            epbPosSetting.appSettingOnline = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "ONLINE");
            epbPosSetting.appSettingOnline = epbPosSetting.appSettingOnline == null ? "N" : epbPosSetting.appSettingOnline;

            //  总记录数
            int recKeyCount = (epbPosMas.transType.equals("G") ? (1 + epbPosLineList.size() + epbPosPayList.size()
                             + epbPoslinedtlList.size()) * 2 : (1 + epbPosLineList.size() + epbPosPayList.size() + epbPoslinedtlList.size()));
            int count = 0;
            //获取recKey
            List<String> recKeys = (epbPosSetting.appSettingOnline.equals("N") ? null : EpbCommonQueryUtility.getManyRecKey(modifiedApplicationHomeVariable, recKeyCount, false));

            //批量查询recKey是否成功
            boolean isFindRecKeys = true;
            if (recKeys == null || recKeys.isEmpty() || recKeys.size() < recKeyCount){
                isFindRecKeys = false;
            }

            List<Object> list = new ArrayList<Object>();
            String sql = null;
            epbPosSetting.addingDocument= true;
            if (epbPosLineList.isEmpty()){
                return false;
            } else {
                Connection adHocConnection=null;
                PreparedStatement preparedStatement=null;
                try {
                    adHocConnection = Engine.getAdHocConnection();
                    if (adHocConnection == null) {
                        return false;
                    }
                    adHocConnection.setAutoCommit(false);

                    //Get rec key，取不到时使用临时负数值
                    String recKey = isFindRecKeys ? recKeys.get(count++) : (-1L * System.currentTimeMillis()) + ""; //过渡方案
                    String masRecKey = recKey;
                    BigDecimal recKeyStep = BigDecimal.ZERO;
                    String traceRecKey = null;

                    Date docDate = EpbPosLogicEx.getDocDate();
                    Date docDateAftTrunc = EpbPosLogicEx.getTruncDate(docDate);

                    //Add Posmas
                    Date createDate = new Date();
                    BigDecimal redeemEvcouher = BigDecimal.ZERO;
                    BigDecimal redeemPoints = BigDecimal.ZERO;
                    epbPosMas.docDate = docDate;
                    epbPosMas.createDate = createDate;

                    final SimpleDateFormat sf = new SimpleDateFormat("yyyy-MM-dd");
                    if(!sf.format(epbPosSetting.lastTransactionDate).equals(sf.format(epbPosMas.docDate))){
                        epbPosSetting.getCurrentMasNo(docDate);
                    }else{
                        epbPosSetting.getMaxMasNo(docDate);
                    }
                    epbPosMas.docId = EpbPosLogicEx.getDocIdForNewDocument(docDate, epbPosSetting.masNo);
                    //重新打印小票时取印时单号值
                    printDocId = epbPosMas.docId;
                    epbPosMas.currId = epbPosSetting.currId;
                    epbPosMas.currRate = epbPosSetting.currRate;
                    epbPosMas.masNo = epbPosSetting.masNo;
                    epbPosMas.taxFlg = epbPosSetting.taxFlg;
                    epbPosMas.taxId = epbPosSetting.taxId;
                    epbPosMas.taxRate = epbPosSetting.taxRate;
                    epbPosMas.userId = epbPosSetting.userId;
                    //退货单的计算
                    if (epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) {
                        epbPosMas.cumPts = epbPosVip.cumPts.subtract(epbPosMas.totalPts);
                    } else {
                        epbPosMas.cumPts = epbPosVip.cumPts.add(epbPosMas.totalPts);
                    }
                    epbPosMas.cumPts = epbPosVip.cumPts.add(epbPosMas.totalConsumePts);

                    //队列处理
                    SysTransQueueMas sysTransQueueMas = new SysTransQueueMas();
                    sysTransQueueMas.setCharset(EpbSharedObjects.getCharset());
                    sysTransQueueMas.setAppCode("POSN");
                    sysTransQueueMas.setCreateTime(new Date());
                    sysTransQueueMas.setLocId(epbPosSetting.locId);
                    sysTransQueueMas.setOrgId(epbPosSetting.orgId);
                    sysTransQueueMas.setRecKeyOld(new BigInteger(masRecKey));
                    sysTransQueueMas.setRecTable("POSMAS");
                    sysTransQueueMas.setStatus('A');
                    sysTransQueueMas.setUserId(epbPosSetting.userId);
                    sysTransQueueMas.setShopId(epbPosSetting.shopId);
                    sysTransQueueMas.setPosNo(epbPosSetting.posNo);

                    SysTransQueueData sysTransQueueData = null;
                    List<SysTransQueueData> sysTransQueueDatas = new ArrayList<SysTransQueueData>();
                    List<SysTransQueueData> sysTransQueueData2s = new ArrayList<SysTransQueueData>();
                    sysTransQueueData = new SysTransQueueData();
                    sysTransQueueData.setCreateTime(new Date());
                    sysTransQueueData.setMainFlg('N');
                    sysTransQueueData.setMasRecKey(sysTransQueueMas);
                    sysTransQueueData.setRecKeyOld(new BigInteger(masRecKey));
                    sysTransQueueData.setRecTable("POSMAS");
                    sysTransQueueDatas.add(sysTransQueueData);

                    sysTransQueueData = new SysTransQueueData();
                    sysTransQueueData.setCreateTime(new Date());
                    sysTransQueueData.setMainFlg('Y');
                    sysTransQueueData.setMasRecKey(sysTransQueueMas);
                    sysTransQueueData.setRecKeyOld(new BigInteger(masRecKey));
                    sysTransQueueData.setRecTable("POSLINE");
                    sysTransQueueDatas.add(sysTransQueueData);

                    if(epbPosPayList.size() > 0){
                        sysTransQueueData = new SysTransQueueData();
                        sysTransQueueData.setCreateTime(new Date());
                        sysTransQueueData.setMainFlg('Y');
                        sysTransQueueData.setMasRecKey(sysTransQueueMas);
                        sysTransQueueData.setRecKeyOld(new BigInteger(masRecKey));
                        sysTransQueueData.setRecTable("POSPAY");
                        sysTransQueueDatas.add(sysTransQueueData);
                    }

                    SysTransQueueDtl sysTransQueueDtl = null;
                    List<SysTransQueueDtl> sysTransQueueDtls = new ArrayList<SysTransQueueDtl>();
                    List<SysTransQueueDtl> sysTransQueueDtl2s = new ArrayList<SysTransQueueDtl>();
                    sysTransQueueDtl = new SysTransQueueDtl();
                    sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                    sysTransQueueDtl.setRecTable("POSMAS");
                    sysTransQueueDtl.setRecKeyOld(new BigInteger(masRecKey));
                    sysTransQueueDtls.add(sysTransQueueDtl);

                    Posmas posmas = new Posmas();
                    //退货单金额取负值
                    posmas.setBeforeDisc((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.beforeDisc == null ? null : epbPosMas.beforeDisc.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.beforeDisc == null ? null : epbPosMas.beforeDisc.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setCardNo(epbPosMas.vipCardNo);
                    posmas.setChange((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.change == null ? null : epbPosMas.change.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.change == null ? null : epbPosMas.change.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setChristianName(epbPosMas.vipChristianName);
                    posmas.setClassId(epbPosMas.vipClassId);
                    posmas.setCreateDate(createDate);
                    posmas.setCreateUserId(epbPosMas.userId);
                    posmas.setCumPts(epbPosMas.cumPts == null ? null : epbPosMas.cumPts.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setCurrId(epbPosMas.currId);
                    posmas.setCurrRate(epbPosMas.currRate == null ? null : epbPosMas.currRate.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setDocId(epbPosMas.docId);
                    posmas.setDocDate(docDateAftTrunc);
                    // 订金处理
                    posmas.setDepositType("");
                    posmas.setEmpId1(epbPosMas.empId1);
                    posmas.setEmpId2(epbPosMas.empId2);
                    posmas.setGrantTotal((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.grandTotal == null ? null : epbPosMas.grandTotal.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.grandTotal == null ? null : epbPosMas.grandTotal.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setGrantTotalDeposit((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.depositGrandTotal == null ? null : epbPosMas.depositGrandTotal.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.depositGrandTotal == null ? null : epbPosMas.depositGrandTotal.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setLastupdate(new Date());
                    posmas.setLastupdateUserId(epbPosMas.userId);
                    posmas.setLineCount(epbPosLineList.size());
                    posmas.setLocId(epbPosSetting.locId);
                    posmas.setLumpsumDisc(epbPosMas.lumpsuDisc.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setMasNo(new BigDecimal(epbPosMas.masNo + ""));
                    posmas.setName(epbPosMas.vipName);
                    posmas.setOrgId(epbPosSetting.orgId);
                    posmas.setPosNo(epbPosSetting.posNo);
                    posmas.setPayMoney((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.payMoney == null ? null : epbPosMas.payMoney.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.payMoney == null ? null : epbPosMas.payMoney.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setPayVoucher((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.payVoucher == null ? null : epbPosMas.payVoucher.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.payVoucher == null ? null : epbPosMas.payVoucher.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setPayCount(epbPosPayList.size());
                    posmas.setRefNo(epbPosMas.refNo);
                    posmas.setRefDocId(epbPosMas.refDocId);
                    posmas.setRefDocDate(epbPosMas.refDocDate);

                    posmas.setRecKey(new BigDecimal(recKey));
                    recKeyStep = recKeyStep.add(BigDecimal.ONE);

                    posmas.setReceivable((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.receivable == null ? null : epbPosMas.receivable.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.receivable == null ? null : epbPosMas.receivable.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setReceive((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.receive == null ? null : epbPosMas.receive.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.receive == null ? null : epbPosMas.receive.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setRoundAmt((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.RoundAmt == null ? null : epbPosMas.RoundAmt.multiply(new BigDecimal("-1")) : epbPosMas.RoundAmt);
                    posmas.setRemark(epbPosMas.remark);
                    posmas.setTimeslotId(epbPosMas.timeslotId);
                    posmas.setDlyDate(epbPosMas.dlyDate);
                    posmas.setReturnId(epbPosMas.returnId);
                    posmas.setShopId(epbPosSetting.shopId);
                    posmas.setShopName(epbPosSetting.shopName);
                    posmas.setStatusFlg('B');
                    posmas.setTaxFlg(epbPosMas.taxFlg.charAt(0));
                    posmas.setTaxId(epbPosMas.taxId);
                    posmas.setTaxRate(epbPosMas.taxRate.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setTaxRefNo(epbPosMas.taxRefNo);
                    posmas.setTransType(epbPosMas.transType.charAt(0));
                    posmas.setTotalDeposit((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.totalDeposit == null ? null : epbPosMas.totalDeposit.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.totalDeposit == null ? null : epbPosMas.totalDeposit.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setTotalDisc((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.totalDisc == null ? null : epbPosMas.totalDisc.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.totalDisc == null ? null : epbPosMas.totalDisc.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setTotalNet((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.totalNet == null ? null : epbPosMas.totalNet.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.totalNet == null ? null : epbPosMas.totalNet.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setTotalPts((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.totalPts == null ? null : epbPosMas.totalPts.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.totalPts == null ? null : epbPosMas.totalPts.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setTotalTax((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosMas.totalTax == null ? null : epbPosMas.totalTax.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosMas.totalTax == null ? null : epbPosMas.totalTax.setScale(9, BigDecimal.ROUND_DOWN));
                    if (epbPosMas.traceRecKey != null && !epbPosMas.traceRecKey.equals("")) {
                        traceRecKey = epbPosMas.traceRecKey;
                    } else {
                        traceRecKey = epbPosSetting.posNo + recKey;
                    }
                    posmas.setTraceRecKey(traceRecKey);
                    posmas.setTransType(epbPosMas.transType.charAt(0));
                    posmas.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                    posmas.setVipId(epbPosMas.vipID);
                    posmas.setVipDisc((epbPosMas.vipID != null && !epbPosMas.vipID.equals("")) ? epbPosMas.vipDisc : epbPosSetting.vipDisc);
                    posmas.setVipPointCoef(epbPosMas.vipPointCoef == null ? null : epbPosMas.vipPointCoef.setScale(9, BigDecimal.ROUND_DOWN));
                    posmas.setPmId(epbPosMas.pmId);
                    posmas.setSubPmId(EpbPosLogicEx.getSubPmId(epbPosMas.pmId));
                    posmas.setHeadCount(epbPosMas.headCount);
                    posmas.setZoneId(epbPosMas.tableId);
                    posmas.setCheckin(epbPosMas.checkIn);
                    posmas.setCheckout(new Date());
                    for (int i = 0; i < epbPosLineList.size(); i++) {
                        getPosLine(i);
                        if (epbPosLine.structEpbPosLine.lineType != null && epbPosLine.structEpbPosLine.lineType.toString().equals("S")) {
                            if ((!(epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) || epbPosLine.structEpbPosLine.lineType.equals("X"))
                                    && (!(epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) || !epbPosLine.structEpbPosLine.lineType.equals("X") || epbPosLine.structEpbPosLine.stkId == null || epbPosLine.structEpbPosLine.stkId.equals(""))) {
                                posmas.setTotalStkQty((posmas.getTotalStkQty() == null ? BigDecimal.ZERO : posmas.getTotalStkQty()).add(epbPosLine.structEpbPosLine.stkQty));
                            } else {
                                posmas.setTotalStkQty((posmas.getTotalStkQty() == null ? BigDecimal.ZERO : posmas.getTotalStkQty()).add(epbPosLine.structEpbPosLine.stkQty.multiply(new BigDecimal("-1"))));
                            }
                        }
                        // 兑换状态下,计算积分商品和E卷商品
                        if (epbPosMas.vipID != null && epbPosMas.vipID.length() != 0
                                && ("A".equals(epbPosMas.transType) || "G".equals(epbPosMas.transType))) {
                            if (((EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")
                                    && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.refFlg3.equals("Y")) ||
                                    (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")
                                            && !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher.equals("Y")))) {
                                redeemPoints = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkQty.multiply(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice).abs();
                            } else if ((EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")
                                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemEnableEVoucher.equals("Y"))) {
                                // EVoucher兑换
                                redeemEvcouher = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkQty.multiply(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice).abs();
                            }
                        }
                    }
                    list.add(posmas);

                    //储值
                    String depositMasRecKey = null;
                    if(epbPosMas.transType.equals("G")){
                        Posdepositmas posdepositmas = new Posdepositmas();
                        posdepositmas.setCardNo(epbPosMas.vipCardNo);
                        posdepositmas.setChristianName(epbPosMas.vipChristianName);
                        posdepositmas.setClassId(epbPosMas.vipClassId);
                        posdepositmas.setCollectionShopId("");
                        posdepositmas.setCreateDate(new Date());
                        posdepositmas.setCreateUserId(epbPosMas.userId);
                        posdepositmas.setCumPts(epbPosMas.cumPts == null ? null : epbPosMas.cumPts.setScale(9, BigDecimal.ROUND_DOWN));
                        posdepositmas.setDocDate(docDateAftTrunc);
                        posdepositmas.setDocId(epbPosMas.docId);
                        posdepositmas.setEmpId1(epbPosMas.empId1);
                        posdepositmas.setEmpId2(epbPosMas.empId2);
                        posdepositmas.setTotalTax(epbPosMas.totalTaxCollection);
                        posdepositmas.setGrantTotal(epbPosMas.depositGrandTotal == null ? null : epbPosMas.depositGrandTotal.setScale(9, BigDecimal.ROUND_DOWN));
                        posdepositmas.setLastupdate(new Date());
                        posdepositmas.setLastupdateUserId(epbPosMas.userId);
                        posdepositmas.setLocId(epbPosSetting.locId);
                        posdepositmas.setMasNo(new BigDecimal(epbPosMas.masNo + ""));
                        posdepositmas.setName(epbPosMas.vipName);
                        posdepositmas.setOrgId(epbPosSetting.orgId);
                        posdepositmas.setPosNo(epbPosSetting.posNo);
                        depositMasRecKey = (isFindRecKeys ? recKeys.get(count++) : (new BigDecimal(recKey).subtract(recKeyStep)) + "");
                        if (depositMasRecKey == null || "".equals(depositMasRecKey)) {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                    EpbSharedObjects.getCharset(),
                                    "POSN",
                                    EpbPosLogic.class.getSimpleName(),
                                    "MSG_ID_59",
                                    "Get rec key failure, please contact developer.",
                                    null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                            adHocConnection.rollback();
                            return false;
                        }
                        posdepositmas.setRecKey(new BigDecimal(depositMasRecKey));
                        recKeyStep = recKeyStep.add(BigDecimal.ONE);
                        posdepositmas.setReceivable((epbPosMas.depositGrandTotal == null ? BigDecimal.ZERO : epbPosMas.depositGrandTotal)
                                .subtract(epbPosMas.totalDeposit == null ? BigDecimal.ZERO : epbPosMas.totalDeposit)
                                .setScale(9, BigDecimal.ROUND_DOWN));
                        posdepositmas.setRefNo(epbPosMas.refNo);
                        posdepositmas.setShopId(epbPosSetting.shopId);
                        posdepositmas.setShopName(epbPosSetting.shopName);
                        posdepositmas.setTaxRefNo(epbPosMas.taxRefNo);
                        posdepositmas.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        posdepositmas.setTotalDeposit(epbPosMas.totalDeposit == null ? null : epbPosMas.totalDeposit.setScale(9, BigDecimal.ROUND_DOWN));
                        posdepositmas.setTotalPts(epbPosMas.totalDepositPts == null ? null : epbPosMas.totalDepositPts.setScale(9, BigDecimal.ROUND_DOWN));
                        posdepositmas.setTraceRecKey(traceRecKey);
                        posdepositmas.setTransType('G');
                        posdepositmas.setVipDisc((epbPosMas.vipID != null && !epbPosMas.vipID.equals("") ? (epbPosMas.vipDisc == null ? null: epbPosMas.vipDisc.setScale(9,BigDecimal.ROUND_DOWN)) :(epbPosSetting.vipDisc == null ? null:epbPosSetting.vipDisc.setScale(9, BigDecimal.ROUND_DOWN))));
                        posdepositmas.setVipId(epbPosMas.vipID);
                        posdepositmas.setVipPointCoef(epbPosMas.vipPointCoef.setScale(9,BigDecimal.ROUND_DOWN));
                        posdepositmas.setPmId(epbPosMas.pmId);
                        posdepositmas.setSubPmId(EpbPosLogicEx.getSubPmId(epbPosMas.pmId));
                        posdepositmas.setRemark(epbPosMas.remark);

                        list.add(posdepositmas);

                        sysTransQueueData = new SysTransQueueData();
                        sysTransQueueData.setCreateTime(docDate);
                        sysTransQueueData.setMainFlg('N');
                        sysTransQueueData.setMasRecKey(sysTransQueueMas);
                        sysTransQueueData.setRecKeyOld(new BigInteger(depositMasRecKey));
                        sysTransQueueData.setRecTable("POSDEPOSITMAS");
                        sysTransQueueDatas.add(sysTransQueueData);

                        sysTransQueueData = new SysTransQueueData();
                        sysTransQueueData.setCreateTime(docDate);
                        sysTransQueueData.setMainFlg('Y');
                        sysTransQueueData.setMasRecKey(sysTransQueueMas);
                        sysTransQueueData.setRecKeyOld(new BigInteger(depositMasRecKey));
                        sysTransQueueData.setRecTable("POSDEPOSITLINE");
                        sysTransQueueDatas.add(sysTransQueueData);

                        sysTransQueueDtl = new SysTransQueueDtl();
                        sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                        sysTransQueueDtl.setRecTable("POSDEPOSITMAS");
                        sysTransQueueDtl.setRecKeyOld(new BigInteger(depositMasRecKey));
                        sysTransQueueDtls.add(sysTransQueueDtl);
                    }

                    // 按交易类型处理储值明细
                    if((epbPosMas.transType.equals("H") || epbPosMas.transType.equals("J")) && epbPosMas.traceRecKey != null && !epbPosMas.traceRecKey.equals("")){
                        Posdepositmas posdepositmasUpdate = null;
                        posdepositmasUpdate = (Posdepositmas)EpbApplicationUtility.getSingleEntityBeanResult(
                                            Posdepositmas.class,
                                            "SELECT * FROM POSDEPOSITMAS WHERE TRACE_REC_KEY = ? ",
                                            Arrays.asList(epbPosMas.traceRecKey));
                        if(posdepositmasUpdate != null){
                            if(epbPosMas.transType.equals("H")){
                                posdepositmasUpdate.setTransType(new Character('G'));
                            }
                            if(epbPosMas.transType.equals("J")){
                                posdepositmasUpdate.setTransType(new Character('G'));
                            }
                            posdepositmasUpdate.setCloseDate(docDate);
                            posdepositmasUpdate.setCloseDocId(epbPosMas.docId);
                            posdepositmasUpdate.setLastupdate(new Date());
                            posdepositmasUpdate.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                            list.add(posdepositmasUpdate);

                            sysTransQueueData = new SysTransQueueData();
                            sysTransQueueData.setCreateTime(docDate);
                            sysTransQueueData.setMainFlg('N');
                            sysTransQueueData.setMasRecKey(sysTransQueueMas);
                            sysTransQueueData.setRecKeyOld(posdepositmasUpdate.getRecKey().toBigInteger());
                            sysTransQueueData.setRecTable("POSDEPOSITMAS");
                            sysTransQueueDatas.add(sysTransQueueData);

                            sysTransQueueDtl = new SysTransQueueDtl();
                            sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                            sysTransQueueDtl.setRecTable("POSDEPOSITMAS");
                            sysTransQueueDtl.setRecKeyOld(posdepositmasUpdate.getRecKey().toBigInteger());
                            sysTransQueueDtls.add(sysTransQueueDtl);
                        }

                        // 上一张Posmas更新
                        Posmas posmasUpdate = null;
                        posmasUpdate = (Posmas)EpbApplicationUtility.getSingleEntityBeanResult(
                                            Posmas.class,
                                            "SELECT * FROM POSMAS WHERE TRACE_REC_KEY = ? AND TRANS_TYPE = 'G'",
                                            Arrays.asList(epbPosMas.traceRecKey));
                        if(posmasUpdate != null){
                            posmasUpdate.setCloseDate(docDate);
                            posmasUpdate.setCloseDocId(epbPosMas.docId);

                            if(epbPosMas.transType.equals("H")){
                                posmasUpdate.setCollectionShopId(epbPosSetting.shopId);
                            }
                            posmasUpdate.setPmId(epbPosMas.pmId);//支付方式

                            posmasUpdate.setLastupdate(new Date());
                            posmasUpdate.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                            list.add(posmasUpdate);

                            sysTransQueueData = new SysTransQueueData();
                            sysTransQueueData.setCreateTime(docDate);
                            sysTransQueueData.setMainFlg('N');
                            sysTransQueueData.setMasRecKey(sysTransQueueMas);
                            sysTransQueueData.setRecKeyOld(posmasUpdate.getRecKey().toBigInteger());
                            sysTransQueueData.setRecTable("POSMAS");
                            sysTransQueueDatas.add(sysTransQueueData);

                            sysTransQueueDtl = new SysTransQueueDtl();
                            sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                            sysTransQueueDtl.setRecTable("POSMAS");
                            sysTransQueueDtl.setRecKeyOld(posmasUpdate.getRecKey().toBigInteger());
                            sysTransQueueDtls.add(sysTransQueueDtl);
                        }
                    }

                    //Posline 原recKey与新recKey的对应
                    Map<BigDecimal, BigDecimal> poslineOriRecKeyToNewMapping = new HashMap<BigDecimal, BigDecimal>();
                    BigDecimal lineRecKey = BigDecimal.ZERO;//存入posline、SyTransQueueDtl使用
                    //handle raeNumber
                    List<RaeOrder> raeOrders = new ArrayList<RaeOrder>();
                    for (int i = 0; i < epbPosLineList.size(); i++) {
                        Posline posline = new Posline();
                        getPosLine(i);
                        posline.setBatchId1("");
                        posline.setBatchId2("");
                        posline.setBatchId3("");
                        posline.setBatchId4("");
                        if (epbPosLine.structEpbPosLine.transType != null && epbPosLine.structEpbPosLine.transType.toString().equals("E")) {
                            if (epbPosLine.structEpbPosLine.camPrice.compareTo(BigDecimal.ZERO) == 0) {
                                posline.setCamPrice(epbPosLine.structEpbPosLine.netPrice == null ? null : epbPosLine.structEpbPosLine.netPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            } else {
                                posline.setCamPrice(epbPosLine.structEpbPosLine.camPrice == null ? null : epbPosLine.structEpbPosLine.camPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            }
                        } else {
                            posline.setCamPrice(epbPosLine.structEpbPosLine.camPrice == null ? null : epbPosLine.structEpbPosLine.camPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        }
                        posline.setCashCarryFlg(epbPosLine.structEpbPosLine.cashCarryFlg);
                        posline.setTakeawayFlg(epbPosLine.structEpbPosLine.takeawayFlg);

                        posline.setCreateDate(new Date());
                        posline.setCreateUserId(epbPosSetting.userId);
                        posline.setCurrId(epbPosMas.currId);
                        posline.setCurrRate(epbPosMas.currRate == null ? null : epbPosMas.currRate.setScale(9, java.math.BigDecimal.ROUND_DOWN));

                        posline.setDeposit((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosLine.structEpbPosLine.deposit == null ? null : epbPosLine.structEpbPosLine.deposit.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosLine.structEpbPosLine.deposit == null ? null : epbPosLine.structEpbPosLine.deposit.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        posline.setDepositRef(epbPosLine.structEpbPosLine.depositRef);
                        posline.setDepositType(epbPosLine.structEpbPosLine.depositType);
                        posline.setDiscChr(epbPosLine.structEpbPosLine.discChr);
                        posline.setDiscId(epbPosLine.structEpbPosLine.discId);
                        posline.setDiscName(epbPosLine.structEpbPosLine.discName);
                        posline.setDiscNum((epbPosLine.structEpbPosLine.discNum == null ? null : epbPosLine.structEpbPosLine.discNum.setScale(9, BigDecimal.ROUND_DOWN)));
                        posline.setDiscType(epbPosLine.structEpbPosLine.discType == null ? null : epbPosLine.structEpbPosLine.discType.charAt(0));
                        posline.setDocDate(docDateAftTrunc);
                        posline.setDocId(epbPosMas.docId);
                        posline.setEmpId1(epbPosLine.structEpbPosLine.empId1 == null || "".equals(epbPosLine.structEpbPosLine.empId1) ? epbPosMas.empId1 : epbPosLine.structEpbPosLine.empId1);
                        posline.setEmpId2(epbPosLine.structEpbPosLine.empId2 == null || "".equals(epbPosLine.structEpbPosLine.empId2) ? epbPosMas.empId2 : epbPosLine.structEpbPosLine.empId2);
                        posline.setHeadFlg(epbPosLine.structEpbPosLine.headFlg == null ? null : epbPosLine.structEpbPosLine.headFlg.charAt(0));
                        posline.setLastupdate(new Date());
                        posline.setLastupdateUserId(epbPosSetting.userId);
                        posline.setLineNo(new BigDecimal(i).add(BigDecimal.ONE));
                        if ((!(epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) || epbPosLine.structEpbPosLine.lineType.equals("X"))
                                && (!(epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) || !epbPosLine.structEpbPosLine.lineType.equals("X") || epbPosLine.structEpbPosLine.stkId == null || epbPosLine.structEpbPosLine.stkId.equals(""))) {
                            posline.setLineTax(epbPosLine.structEpbPosLine.lineTotalTax == null ? null : epbPosLine.structEpbPosLine.lineTotalTax.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posline.setLineTotal(epbPosLine.structEpbPosLine.lineTotal == null ? null : epbPosLine.structEpbPosLine.lineTotal.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posline.setLineTotalAftdisc(epbPosLine.structEpbPosLine.lineTotalAftDisc == null ? null : epbPosLine.structEpbPosLine.lineTotalAftDisc.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posline.setLineTotalNet(epbPosLine.structEpbPosLine.lineTotalNet == null ? null : epbPosLine.structEpbPosLine.lineTotalNet.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        } else {
                            posline.setLineTax(epbPosLine.structEpbPosLine.lineTotalTax == null ? null : epbPosLine.structEpbPosLine.lineTotalTax.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posline.setLineTotal(epbPosLine.structEpbPosLine.lineTotal == null ? null : epbPosLine.structEpbPosLine.lineTotal.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posline.setLineTotalAftdisc(epbPosLine.structEpbPosLine.lineTotalAftDisc == null ? null : epbPosLine.structEpbPosLine.lineTotalAftDisc.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posline.setLineTotalNet(epbPosLine.structEpbPosLine.lineTotalNet == null ? null : epbPosLine.structEpbPosLine.lineTotalNet.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        }
                        posline.setLineType(epbPosLine.structEpbPosLine.lineType == null ? null : epbPosLine.structEpbPosLine.lineType.charAt(0));
                        posline.setListPrice(epbPosLine.structEpbPosLine.listPrice == null ? null : epbPosLine.structEpbPosLine.listPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        posline.setLocId(epbPosSetting.locId);
                        posline.setMainRecKey(new BigInteger(masRecKey));
                        posline.setMasRecKey(new BigInteger(masRecKey));
                        posline.setMcId(epbPosLine.structEpbPosLine.mcId);
                        posline.setPbcamCode(epbPosLine.structEpbPosLine.pbcamCode);
                        posline.setPbcamLocId(epbPosLine.structEpbPosLine.pbcamLocId);
                        posline.setPbcamDocId(epbPosLine.structEpbPosLine.pbcamDocId);
                        posline.setPbcamRecKey(epbPosLine.structEpbPosLine.pbcamRecKey == null ? null : epbPosLine.structEpbPosLine.pbcamRecKey.toBigInteger());

                        posline.setMinPrice(epbPosLine.structEpbPosLine.minPrice == null ? null : epbPosLine.structEpbPosLine.minPrice.setScale(9, BigDecimal.ROUND_DOWN));
                        posline.setModel(epbPosLine.structEpbPosLine.model);
                        posline.setName(epbPosLine.structEpbPosLine.name);
                        posline.setNetPrice(epbPosLine.structEpbPosLine.netPrice == null ? null : epbPosLine.structEpbPosLine.netPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        posline.setOrgId(epbPosSetting.orgId);

                        posline.setOriRecKey(epbPosLine.structEpbPosLine.oriRecKey);
                        posline.setPluId(epbPosLine.structEpbPosLine.pluId);
                        posline.setPosNo(epbPosSetting.posNo);
                        posline.setPts(epbPosLine.structEpbPosLine.pts == null ? null : epbPosLine.structEpbPosLine.pts.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        lineRecKey = (isFindRecKeys ? new BigDecimal(recKeys.get(count++)) : (new BigDecimal(recKey).subtract(recKeyStep)));
                        recKeyStep = recKeyStep.add(BigDecimal.ONE);
                        posline.setRecKey(lineRecKey);
                        poslineOriRecKeyToNewMapping.put(epbPosLine.structEpbPosLine.recKey == null ? BigDecimal.ZERO : epbPosLine.structEpbPosLine.recKey, lineRecKey);
                        posline.setRef1(epbPosLine.structEpbPosLine.ref1);
                        posline.setRef2(epbPosLine.structEpbPosLine.ref2);
                        posline.setRef3(epbPosLine.structEpbPosLine.ref3);
                        posline.setRef4(epbPosLine.structEpbPosLine.ref4);

                        posline.setRefNo(epbPosMas.refNo);
                        posline.setPassCode(epbPosLine.structEpbPosLine.passCode);
                        // 行备注为空时取单头备注
                        posline.setRemark(epbPosLine.structEpbPosLine.remark != null
                                && epbPosLine.structEpbPosLine.remark.trim().length() != 0 ?
                                epbPosLine.structEpbPosLine.remark : EpbPosGloabl.epbPoslogic.epbPosMas.remark);
                        posline.setReturnId(epbPosMas.returnId);
                        posline.setRtnQty(BigDecimal.ZERO);
                        posline.setShopId(epbPosSetting.shopId);
                        posline.setSrcCode(epbPosLine.structEpbPosLine.srcCode);
                        posline.setSrcDocId(epbPosLine.structEpbPosLine.srcDocId);
                        posline.setSrcLineRecKey(epbPosLine.structEpbPosLine.srcLineRecKey);
                        posline.setSrcLocId(epbPosLine.structEpbPosLine.srcLocId);
                        posline.setSrcRecKey(epbPosLine.structEpbPosLine.srcRecKey);
                        posline.setSrnId(epbPosLine.structEpbPosLine.srnId);
                        posline.setStkId(epbPosLine.structEpbPosLine.stkId);

                        if ((!(epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) || epbPosLine.structEpbPosLine.lineType.equals("X"))
                                && (!(epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) || !epbPosLine.structEpbPosLine.lineType.equals("X") || epbPosLine.structEpbPosLine.stkId == null || epbPosLine.structEpbPosLine.stkId.equals(""))) {
                            posline.setStkQty(epbPosLine.structEpbPosLine.stkQty == null ? null : epbPosLine.structEpbPosLine.stkQty.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        } else {
                            posline.setStkQty(epbPosLine.structEpbPosLine.stkQty == null ? null : epbPosLine.structEpbPosLine.stkQty.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        }
                        posline.setStkattr1(epbPosLine.structEpbPosLine.stkattr1);
                        posline.setStkattr1Id(epbPosLine.structEpbPosLine.stkattr1Id);
                        posline.setStkattr2(epbPosLine.structEpbPosLine.stkattr2);
                        posline.setStkattr2Id(epbPosLine.structEpbPosLine.stkattr2Id);
                        posline.setStkattr3(epbPosLine.structEpbPosLine.stkattr3);
                        posline.setStkattr3Id(epbPosLine.structEpbPosLine.stkattr3Id);
                        posline.setStkattr4(epbPosLine.structEpbPosLine.stkattr4);
                        posline.setStkattr4Id(epbPosLine.structEpbPosLine.stkattr4Id);
                        posline.setStkattr5(epbPosLine.structEpbPosLine.stkattr5);
                        posline.setStkattr5Id(epbPosLine.structEpbPosLine.stkattr5Id);
                        posline.setStoreId(epbPosSetting.storeId);

                        posline.setSubMcId(epbPosLine.structEpbPosLine.subMcId);
                        posline.setSubMcRemark(epbPosLine.structEpbPosLine.subMcRemark);

                        posline.setTaxFlg(epbPosMas.taxFlg == null ? null : epbPosMas.taxFlg.charAt(0));
                        posline.setTaxId(epbPosLine.structEpbPosLine.taxId);
                        posline.setTaxRefNo(epbPosMas.taxRefNo);
                        posline.setTaxRate(epbPosLine.structEpbPosLine.taxRate == null ? null : epbPosLine.structEpbPosLine.taxRate.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        posline.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        posline.setTransType(epbPosLine.structEpbPosLine.transType == null ? null : epbPosLine.structEpbPosLine.transType.charAt(0));
                        if (epbPosLine.structEpbPosLine.traceRecKey != null && !epbPosLine.structEpbPosLine.traceRecKey.equals("")) {
                            traceRecKey = epbPosLine.structEpbPosLine.traceRecKey;
                        } else {
                            traceRecKey = epbPosSetting.posNo + lineRecKey;
                        }
                        posline.setTraceRecKey(traceRecKey);
                        posline.setUomId(epbPosLine.structEpbPosLine.uomId);
                        posline.setApproveEmpId(epbPosLine.structEpbPosLine.approveEmpId);
                        posline.setVipDiscFlg(epbPosLine.structEpbPosLine.vipDiscFlg == null ? new Character('N').charValue() : epbPosLine.structEpbPosLine.vipDiscFlg.charAt(0));
                        posline.setHeaddiscMcId(epbPosLine.structEpbPosLine.headdiscMcId);
                        BigDecimal defDiscNum = EpbCommonSysUtility.getDefDiscNum();
                        if (epbPosSetting.appSettingRedeemCal.equals("B") && epbPosLine.structEpbPosLine.lineType != null && epbPosLine.structEpbPosLine.lineType.equals("X")) {
                            posline.setVipDisc(defDiscNum == null ? null : defDiscNum.setScale(9, BigDecimal.ROUND_DOWN));
                        } else if ((epbPosLine.structEpbPosLine.vipDiscFlg == null ? "N" : epbPosLine.structEpbPosLine.vipDiscFlg).equals("Y")) {
                            posline.setVipDisc(epbPosMas.vipDisc == null ? null : epbPosMas.vipDisc.setScale(9, BigDecimal.ROUND_DOWN));
                        } else {
                            posline.setVipDisc(defDiscNum == null ? null : defDiscNum.setScale(9, BigDecimal.ROUND_DOWN));
                        }
                        posline.setVipId(epbPosMas.vipID);
                        // 带序列号且需下单的行生成RAE订单
                        if (  (  epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G")
                              || epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J"))
                              && epbPosLine.structEpbPosLine.lineType.equals("N")
                              && epbPosLine.structEpbPosLine.raeFlg != null
                              && epbPosLine.structEpbPosLine.raeFlg.equals("Y") && epbPosLine.structEpbPosLine.srnId != null
                              && epbPosLine.structEpbPosLine.srnId.length() > 0) {
                            RaeOrder raeOrder = new RaeOrder();
                            raeOrder.setRecKey(lineRecKey);
                            raeOrder.setLineNo(posline.getLineNo());
                            raeOrder.setDocId(posline.getDocId());
                            raeOrder.setRePartNumber(epbPosLine.structEpbPosLine.partNumber);
                            raeOrder.setSerialNumber(epbPosLine.structEpbPosLine.srnId);
                            raeOrder.setPurchaseMode(epbPosLine.structEpbPosLine.purchaseMode != null
                                    && epbPosLine.structEpbPosLine.purchaseMode.length() != 0 ?
                                    epbPosLine.structEpbPosLine.purchaseMode.charAt(0) : new Character('C').charValue());
                            raeOrder.setAlternateDeviceId(epbPosLine.structEpbPosLine.alternateDeviceId);
                            raeOrder.setPurchaseOrder(epbPosLine.structEpbPosLine.purchaseOrder);
                            if (epbPosMas.transType.equals("A") || epbPosMas.transType.equals("G")) {
                                raeOrder.setCreateDate(new Date());
                                raeOrder.setCreateUserId(epbPosMas.userId);
                            } else {
                                raeOrder.setLastupdate(new Date());
                                raeOrder.setLastupdateUserId(epbPosMas.userId);
                            }
                            raeOrders.add(raeOrder);
                        }
                        list.add(posline);

                        sysTransQueueDtl = new SysTransQueueDtl();
                        sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                        sysTransQueueDtl.setMainRecKeyOld(new BigInteger(masRecKey));
                        sysTransQueueDtl.setMasRecKeyOld(new BigInteger(masRecKey));
                        sysTransQueueDtl.setRecTable("POSLINE");
                        sysTransQueueDtl.setRecKeyOld(lineRecKey.toBigInteger());
                        sysTransQueueDtls.add(sysTransQueueDtl);

                        // 按交易类型处理储值明细
                        if((epbPosMas.transType.equals("H") || epbPosMas.transType.equals("J")) && epbPosLine.structEpbPosLine != null
                            && !epbPosLine.structEpbPosLine.traceRecKey.equals("")){
                            Posline poslineUpdate = null;
                            poslineUpdate = (Posline)EpbApplicationUtility.getSingleEntityBeanResult(
                                            Posline.class,
                                            "SELECT * FROM POSLINE WHERE TRACE_REC_KEY = ? AND TRANS_TYPE = 'G'",
                                            Arrays.asList(epbPosLine.structEpbPosLine.traceRecKey));
                            if(poslineUpdate != null){
                                if(epbPosMas.transType.equals("H")){
                                    poslineUpdate.setTransType(new Character('G'));
                                    poslineUpdate.setTransFlg(new Character('I'));
                                }
                                if(epbPosMas.transType.equals("J")){
                                    poslineUpdate.setTransType(new Character('G'));
                                    poslineUpdate.setTransFlg(new Character('K'));
                                }
                                poslineUpdate.setLastupdate(new Date());
                                poslineUpdate.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                                list.add(poslineUpdate);

                                sysTransQueueData = new SysTransQueueData();
                                sysTransQueueData.setCreateTime(docDate);
                                sysTransQueueData.setMainFlg('N');
                                sysTransQueueData.setMasRecKey(sysTransQueueMas);
                                sysTransQueueData.setRecKeyOld(poslineUpdate.getRecKey().toBigInteger());
                                sysTransQueueData.setRecTable("POSLINE");
                                sysTransQueueDatas.add(sysTransQueueData);

                                sysTransQueueDtl = new SysTransQueueDtl();
                                sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                                sysTransQueueDtl.setMainRecKeyOld(poslineUpdate.getMainRecKey());
                                sysTransQueueDtl.setMasRecKeyOld(poslineUpdate.getMasRecKey());
                                sysTransQueueDtl.setRecTable("POSLINE");
                                sysTransQueueDtl.setRecKeyOld(poslineUpdate.getRecKey().toBigInteger());
                                sysTransQueueDtls.add(sysTransQueueDtl);
                            }

                            Posdepositline posdepositlineUpdate = null;
                            posdepositlineUpdate = (Posdepositline)EpbApplicationUtility.getSingleEntityBeanResult(
                                            Posdepositline.class,
                                            "SELECT * FROM POSDEPOSITLINE WHERE TRACE_REC_KEY = ? AND TRANS_TYPE = 'G'",
                                            Arrays.asList(epbPosLine.structEpbPosLine.traceRecKey));
                            if(posdepositlineUpdate != null){
                                if(epbPosMas.transType.equals("H")){
                                    posdepositlineUpdate.setTransType(new Character('G'));
                                    posdepositlineUpdate.setTransFlg(new Character('I'));
                                }
                                if(epbPosMas.transType.equals("J")){
                                    posdepositlineUpdate.setTransType(new Character('G'));
                                    posdepositlineUpdate.setTransFlg(new Character('K'));
                                }
                                posdepositlineUpdate.setLastupdate(new Date());
                                posdepositlineUpdate.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                                list.add(posdepositlineUpdate);

                                sysTransQueueData = new SysTransQueueData();
                                sysTransQueueData.setCreateTime(docDate);
                                sysTransQueueData.setMainFlg('N');
                                sysTransQueueData.setMasRecKey(sysTransQueueMas);
                                sysTransQueueData.setRecKeyOld(posdepositlineUpdate.getRecKey().toBigInteger());
                                sysTransQueueData.setRecTable("POSDEPOSITLINE");
                                sysTransQueueDatas.add(sysTransQueueData);

                                sysTransQueueDtl = new SysTransQueueDtl();
                                sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                                sysTransQueueDtl.setMainRecKeyOld(posdepositlineUpdate.getMainRecKey());
                                sysTransQueueDtl.setMasRecKeyOld(posdepositlineUpdate.getMasRecKey());
                                sysTransQueueDtl.setRecTable("POSDEPOSITLINE");
                                sysTransQueueDtl.setRecKeyOld(posdepositlineUpdate.getRecKey().toBigInteger());
                                sysTransQueueDtls.add(sysTransQueueDtl);
                            }
                        }

                        BigDecimal depositLineRecKey = BigDecimal.ZERO;
                        if(epbPosLine.structEpbPosLine.transType.equals("G")
                                && (epbPosLine.structEpbPosLine.cashCarryFlg == null || !epbPosLine.structEpbPosLine.cashCarryFlg.equals(new Character('Y')))){
                            Posdepositline posdepositline = new Posdepositline();
                            posdepositline.setCamPrice(epbPosLine.structEpbPosLine.camPrice == null ? null : epbPosLine.structEpbPosLine.camPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setCreateDate(new Date());
                            posdepositline.setCreateUserId(epbPosMas.userId);
                            posdepositline.setDeposit(epbPosLine.structEpbPosLine.deposit == null ? null : epbPosLine.structEpbPosLine.deposit.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setDiscChr(epbPosLine.structEpbPosLine.discChr);
                            posdepositline.setDiscId(epbPosLine.structEpbPosLine.discId);
                            posdepositline.setDiscName(epbPosLine.structEpbPosLine.discName);
                            posdepositline.setDiscNum(epbPosLine.structEpbPosLine.discNum == null ? null : epbPosLine.structEpbPosLine.discNum.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setDiscType(epbPosLine.structEpbPosLine.discType == null ? null : epbPosLine.structEpbPosLine.discType.charAt(0));
                            posdepositline.setDocDate(docDateAftTrunc);
                            posdepositline.setDocId(epbPosMas.docId);
                            posdepositline.setEmpId1(epbPosLine.structEpbPosLine.empId1 == null || "".equals(epbPosLine.structEpbPosLine.empId1) ? epbPosMas.empId1 : epbPosLine.structEpbPosLine.empId1);
                            posdepositline.setEmpId2(epbPosLine.structEpbPosLine.empId2 == null || "".equals(epbPosLine.structEpbPosLine.empId2) ? epbPosMas.empId2 : epbPosLine.structEpbPosLine.empId2);
                            posdepositline.setHeadFlg(epbPosLine.structEpbPosLine.headFlg == null ? null : epbPosLine.structEpbPosLine.headFlg.charAt(0));
                            posdepositline.setLastupdate(new Date());
                            posdepositline.setLastupdateUserId(epbPosMas.userId);
                            posdepositline.setLineNo(new BigDecimal(i).add(BigDecimal.ONE));
                            posdepositline.setLineTax(epbPosLine.structEpbPosLine.lineTotalTax == null ? null : epbPosLine.structEpbPosLine.lineTotalTax.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setLineTotal(epbPosLine.structEpbPosLine.lineTotal == null ? null : epbPosLine.structEpbPosLine.lineTotal.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setLineTotalAftdisc(epbPosLine.structEpbPosLine.lineTotalAftDisc == null ? null : epbPosLine.structEpbPosLine.lineTotalAftDisc.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setLineTotalNet(epbPosLine.structEpbPosLine.lineTotalNet == null ? null : epbPosLine.structEpbPosLine.lineTotalNet.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setLineType(epbPosLine.structEpbPosLine.lineType == null ? null : epbPosLine.structEpbPosLine.lineType.charAt(0));
                            posdepositline.setListPrice(epbPosLine.structEpbPosLine.listPrice == null ? null : epbPosLine.structEpbPosLine.listPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setLocId(epbPosSetting.locId);
                            posdepositline.setMainRecKey(new BigInteger(depositMasRecKey));
                            posdepositline.setMasRecKey(new BigInteger(depositMasRecKey));
                            posdepositline.setMcId(epbPosLine.structEpbPosLine.mcId);
                            posdepositline.setMinPrice(epbPosLine.structEpbPosLine.minPrice == null ? null : epbPosLine.structEpbPosLine.minPrice.setScale(9, BigDecimal.ROUND_DOWN));
                            posdepositline.setModel(epbPosLine.structEpbPosLine.model);
                            posdepositline.setName(epbPosLine.structEpbPosLine.name);
                            posdepositline.setNetPrice(epbPosLine.structEpbPosLine.netPrice == null ? null : epbPosLine.structEpbPosLine.netPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setOrgId(epbPosSetting.orgId);
                            posdepositline.setOriRecKey(epbPosLine.structEpbPosLine.oriRecKey);
                            posdepositline.setPluId(epbPosLine.structEpbPosLine.pluId);
                            posdepositline.setPosNo(epbPosSetting.posNo);
                            posdepositline.setPts(epbPosLine.structEpbPosLine.pts == null ? null : epbPosLine.structEpbPosLine.pts.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            depositLineRecKey = (isFindRecKeys ? new BigDecimal(recKeys.get(count++)) : (new BigDecimal(recKey).subtract(recKeyStep)));
                            recKeyStep = recKeyStep.add(BigDecimal.ONE);
                            posdepositline.setRecKey(depositLineRecKey );
                            posdepositline.setRef1(epbPosLine.structEpbPosLine.ref1);
                            posdepositline.setRef2(epbPosLine.structEpbPosLine.ref2);
                            posdepositline.setRef3(epbPosLine.structEpbPosLine.ref3);
                            posdepositline.setRef4(epbPosLine.structEpbPosLine.ref4);
                            posdepositline.setRemark(epbPosLine.structEpbPosLine.remark);
                            posdepositline.setShopId(epbPosSetting.shopId);
                            posdepositline.setSrcCode(epbPosLine.structEpbPosLine.srcCode);
                            posdepositline.setSrcDocId(epbPosLine.structEpbPosLine.srcDocId);
                            posdepositline.setSrcLineRecKey(epbPosLine.structEpbPosLine.srcLineRecKey);
                            posdepositline.setSrcLocId(epbPosLine.structEpbPosLine.srcLocId);
                            posdepositline.setSrcRecKey(epbPosLine.structEpbPosLine.srcRecKey);
                            posdepositline.setSrnId(epbPosLine.structEpbPosLine.srnId);
                            posdepositline.setStkId(epbPosLine.structEpbPosLine.stkId);
                            posdepositline.setStkQty(epbPosLine.structEpbPosLine.stkQty == null ? null : epbPosLine.structEpbPosLine.stkQty.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setStkattr1(epbPosLine.structEpbPosLine.stkattr1);
                            posdepositline.setStkattr1Id(epbPosLine.structEpbPosLine.stkattr1Id);
                            posdepositline.setStkattr2(epbPosLine.structEpbPosLine.stkattr2);
                            posdepositline.setStkattr2Id(epbPosLine.structEpbPosLine.stkattr2Id);
                            posdepositline.setStkattr3(epbPosLine.structEpbPosLine.stkattr3);
                            posdepositline.setStkattr3Id(epbPosLine.structEpbPosLine.stkattr3Id);
                            posdepositline.setStkattr4(epbPosLine.structEpbPosLine.stkattr4);
                            posdepositline.setStkattr4Id(epbPosLine.structEpbPosLine.stkattr4Id);
                            posdepositline.setStkattr5(epbPosLine.structEpbPosLine.stkattr5);
                            posdepositline.setStkattr5Id(epbPosLine.structEpbPosLine.stkattr5Id);
                            posdepositline.setStoreId(epbPosSetting.storeId);
                            posdepositline.setSubMcId(epbPosLine.structEpbPosLine.subMcId);
                            posdepositline.setSubMcRemark(epbPosLine.structEpbPosLine.subMcRemark);
                            posdepositline.setTaxFlg(epbPosMas.taxFlg == null ? null : epbPosMas.taxFlg.charAt(0));
                            posdepositline.setTaxId(epbPosLine.structEpbPosLine.taxId);
                            posdepositline.setTaxRate(epbPosLine.structEpbPosLine.taxRate == null ? null : epbPosLine.structEpbPosLine.taxRate.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                            posdepositline.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                            posdepositline.setTraceRecKey(traceRecKey);
                            posdepositline.setTransType('G');
                            posdepositline.setUomId(epbPosLine.structEpbPosLine.uomId);
                            posdepositline.setApproveEmpId(epbPosLine.structEpbPosLine.approveEmpId);
                            posdepositline.setCashCarryFlg(epbPosLine.structEpbPosLine.cashCarryFlg);
                            posdepositline.setTakeawayFlg(epbPosLine.structEpbPosLine.takeawayFlg);
                            posdepositline.setPassCode(epbPosLine.structEpbPosLine.passCode);
                            posdepositline.setVipDiscFlg(epbPosLine.structEpbPosLine.vipDiscFlg == null ? new Character('N').charValue() : epbPosLine.structEpbPosLine.vipDiscFlg.charAt(0));
                            posdepositline.setHeaddiscMcId(epbPosLine.structEpbPosLine.headdiscMcId);
                            if (epbPosSetting.appSettingRedeemCal.equals("B") && epbPosLine.structEpbPosLine.lineType != null && epbPosLine.structEpbPosLine.lineType.equals("X")) {
                                posdepositline.setVipDisc(defDiscNum == null ? null : defDiscNum.setScale(9, BigDecimal.ROUND_DOWN));
                            } else if ((epbPosLine.structEpbPosLine.vipDiscFlg == null ? "N" : epbPosLine.structEpbPosLine.vipDiscFlg).equals("Y")) {
                                posdepositline.setVipDisc(epbPosMas.vipDisc == null ? null : epbPosMas.vipDisc.setScale(9, BigDecimal.ROUND_DOWN));
                            } else {
                                posdepositline.setVipDisc(defDiscNum == null ? null : defDiscNum.setScale(9, BigDecimal.ROUND_DOWN));
                            }
                            posdepositline.setVipId(epbPosMas.vipID);

                            list.add(posdepositline);

                            sysTransQueueDtl = new SysTransQueueDtl();
                            sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                            sysTransQueueDtl.setMainRecKeyOld(new BigInteger(depositMasRecKey));
                            sysTransQueueDtl.setMasRecKeyOld(new BigInteger(depositMasRecKey));
                            sysTransQueueDtl.setRecTable("POSDEPOSITLINE");
                            sysTransQueueDtl.setRecKeyOld(depositLineRecKey.toBigInteger());
                            sysTransQueueDtls.add(sysTransQueueDtl);
                        }
                    }

                    //Poslinedtl
                    BigDecimal poslinedtlRecKey = BigDecimal.ZERO;//存入poslinedtl SyTransQueueDtl使用
                    for (BigDecimal poslineKey : poslineOriRecKeyToNewMapping.keySet()) {
                        for( int k =0 ; k < epbPoslinedtlList.size(); k++){
                            getPoslinedtl(k);
                            if (epbPoslinedtl.structEpbPoslinedtl.masRecKey.compareTo(poslineKey) == 0) {
                                Poslinedtl poslinedtl = new Poslinedtl();
                                poslinedtl.setMainRecKey(new BigInteger(masRecKey));
                                poslinedtl.setMasRecKey(poslineOriRecKeyToNewMapping.get(poslineKey).toBigInteger());
                                poslinedtlRecKey = isFindRecKeys ? new BigDecimal(recKeys.get(count++)) : (new BigDecimal(recKey).subtract(recKeyStep));
                                recKeyStep = recKeyStep.add(BigDecimal.ONE);
                                poslinedtl.setRecKey(poslinedtlRecKey);
                                poslinedtl.setLineNo(epbPoslinedtl.structEpbPoslinedtl.lineNo);
                                poslinedtl.setPluId(epbPoslinedtl.structEpbPoslinedtl.pluId);
                                poslinedtl.setStkId(epbPoslinedtl.structEpbPoslinedtl.stkId);
                                poslinedtl.setLineType(epbPoslinedtl.structEpbPoslinedtl.lineType);
                                poslinedtl.setName(epbPoslinedtl.structEpbPoslinedtl.name);
                                poslinedtl.setModel(epbPoslinedtl.structEpbPoslinedtl.model);
                                poslinedtl.setStkQty(epbPoslinedtl.structEpbPoslinedtl.stkQty == null ? null : epbPoslinedtl.structEpbPoslinedtl.stkQty.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                                poslinedtl.setUomId(epbPoslinedtl.structEpbPoslinedtl.uomId);
                                poslinedtl.setListPrice(epbPoslinedtl.structEpbPoslinedtl.listPrice == null ? null : epbPoslinedtl.structEpbPoslinedtl.listPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                                poslinedtl.setDiscChr(epbPoslinedtl.structEpbPoslinedtl.discChr);
                                poslinedtl.setDiscNum(epbPoslinedtl.structEpbPoslinedtl.discNum == null ? null : epbPoslinedtl.structEpbPoslinedtl.discNum.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                                poslinedtl.setNetPrice(epbPoslinedtl.structEpbPoslinedtl.netPrice == null ? null : epbPoslinedtl.structEpbPoslinedtl.netPrice.setScale(9, java.math.BigDecimal.ROUND_DOWN));

                                poslinedtl.setStkattr1(epbPoslinedtl.structEpbPoslinedtl.stkattr1);
                                poslinedtl.setStkattr1Id(epbPoslinedtl.structEpbPoslinedtl.stkattr1Id);
                                poslinedtl.setStkattr2(epbPoslinedtl.structEpbPoslinedtl.stkattr2);
                                poslinedtl.setStkattr2Id(epbPoslinedtl.structEpbPoslinedtl.stkattr2Id);
                                poslinedtl.setStkattr3(epbPoslinedtl.structEpbPoslinedtl.stkattr3);
                                poslinedtl.setStkattr3Id(epbPoslinedtl.structEpbPoslinedtl.stkattr3Id);
                                poslinedtl.setStkattr4(epbPoslinedtl.structEpbPoslinedtl.stkattr4);
                                poslinedtl.setStkattr4Id(epbPoslinedtl.structEpbPoslinedtl.stkattr4Id);
                                poslinedtl.setStkattr5(epbPoslinedtl.structEpbPoslinedtl.stkattr5);
                                poslinedtl.setStkattr5Id(epbPoslinedtl.structEpbPoslinedtl.stkattr5Id);
                                poslinedtl.setBatchId1(epbPoslinedtl.structEpbPoslinedtl.batchId1);
                                poslinedtl.setBatchId2(epbPoslinedtl.structEpbPoslinedtl.batchId2);
                                poslinedtl.setBatchId3(epbPoslinedtl.structEpbPoslinedtl.batchId3);
                                poslinedtl.setBatchId4(epbPoslinedtl.structEpbPoslinedtl.batchId4);
                                poslinedtl.setSrnId(epbPoslinedtl.structEpbPoslinedtl.srnId);
                                poslinedtl.setRef1(epbPoslinedtl.structEpbPoslinedtl.ref1);
                                poslinedtl.setRef2(epbPoslinedtl.structEpbPoslinedtl.ref2);
                                poslinedtl.setRef3(epbPoslinedtl.structEpbPoslinedtl.ref3);
                                poslinedtl.setRef4(epbPoslinedtl.structEpbPoslinedtl.ref4);
                                poslinedtl.setRemark(epbPoslinedtl.structEpbPoslinedtl.remark);
                                list.add(poslinedtl);

                                sysTransQueueData = new SysTransQueueData();
                                sysTransQueueData.setCreateTime(docDate);
                                sysTransQueueData.setMainFlg('N');
                                sysTransQueueData.setMasRecKey(sysTransQueueMas);
                                sysTransQueueData.setRecKeyOld(poslinedtlRecKey.toBigInteger());
                                sysTransQueueData.setRecTable("POSLINEDTL");
                                sysTransQueueDatas.add(sysTransQueueData);

                                sysTransQueueDtl = new SysTransQueueDtl();
                                sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                                sysTransQueueDtl.setMainRecKeyOld(new BigInteger(masRecKey));
                                sysTransQueueDtl.setMasRecKeyOld(poslineOriRecKeyToNewMapping.get(poslineKey).toBigInteger());
                                sysTransQueueDtl.setRecTable("POSLINEDTL");
                                sysTransQueueDtl.setRecKeyOld(poslinedtlRecKey.toBigInteger());
                                sysTransQueueDtls.add(sysTransQueueDtl);
                            }
                        }
                    }

                    //Pospay
                    BigDecimal payRecKey = BigDecimal.ZERO;
                    for (int i = 0; i < epbPosPayList.size(); i++) {
                        Pospay pospay= new Pospay();
                        epbPosPay = epbPosPayList.get(i);
                        { //PpCard
                                //若支付方式维护了PPCARD,操作PPCARD库
                                boolean isPpCard = false;
                                PosPayMethod pospaymetod = (PosPayMethod)EpbApplicationUtility.getSingleEntityBeanResult(
                                                PosPayMethod.class,
                                                "SELECT * FROM POS_PAY_METHOD WHERE ORG_ID = ? AND PM_ID = ? ",
                                                Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId,
                                                epbPosPay.structPosPay.pmId));
                                if (pospaymetod != null && pospaymetod.getPpcardFlg() != null &&
                                    pospaymetod.getPpcardFlg().equals(new Character('Y'))) {
                                    isPpCard = true;
                                }
                                if (isPpCard) {
                                        //Call the adjust of the ppcard
                                        String charset = EpbSharedObjects.getCharset();
                                        String siteNum = EpbSharedObjects.getSiteNum();
                                        String userId = EpbPosGloabl.epbPoslogic.epbPosSetting.userId;
                                        String orgId = EpbPosGloabl.epbPoslogic.epbPosSetting.orgId;
                                        String locId = EpbPosGloabl.epbPoslogic.epbPosSetting.locId;
                                        String shopId = EpbPosGloabl.epbPoslogic.epbPosSetting.shopId;
                                        EpEmp epEmp = (com.bririren.pst.entity.EpEmp)EpbApplicationUtility.getSingleEntityBeanResult(
                                                com.bririren.pst.entity.EpEmp.class,
                                                "SELECT * FROM EP_EMP WHERE ORG_ID = ? AND USER_ID = ? ",
                                                Arrays.asList(orgId, userId));
                                        String empId = epEmp == null ? null : epEmp.getEmpId();
                                        String payCurrMoney = (epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosPay.structPosPay.payCurrMoney == null ? null : epbPosPay.structPosPay.payCurrMoney.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN).toString() : epbPosPay.structPosPay.payCurrMoney == null ? null : epbPosPay.structPosPay.payCurrMoney.setScale(9, java.math.BigDecimal.ROUND_DOWN).toString();
                                        if (payCurrMoney != null && epbPosPay.structPosPay.payRef != null && !"".equals(epbPosPay.structPosPay.payRef))//有值产生交易据需要请求ppcard维护
                                        {
                                            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeePpAction(charset, siteNum, userId, orgId, epbPosPay.structPosPay.payRef, "Adjust", locId, shopId, empId, epbPosMas.docId, EpbPosGloabl.epbPoslogic.epbPosMas.vipID, null, payCurrMoney);
                                            if (returnValueManager == null){
                                                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                                                adHocConnection.rollback();
                                                return false;
                                            }
                                            if (!returnValueManager.getMsgID().equals("OK")){
                                                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                                                adHocConnection.rollback();
                                                return false;
                                            }
                                        }
                                }
                        }
                        pospay.setCreateDate(new Date());
                        pospay.setCreateUserId(epbPosMas.userId);
                        pospay.setDeptId(epbPosSetting.deptId);
                        pospay.setDocDate(docDateAftTrunc);
                        pospay.setDocId(epbPosMas.docId);
                        pospay.setLastupdate(new Date());
                        pospay.setLastupdateUserId(epbPosMas.userId);
                        pospay.setLineNo(new BigDecimal(i).add(BigDecimal.ONE));
                        pospay.setLocId(epbPosSetting.locId);
                        pospay.setMainRecKey(new BigInteger(masRecKey));
                        pospay.setMasNo(new BigDecimal(epbPosMas.masNo + ""));
                        pospay.setMasRecKey(new BigInteger(masRecKey));
                        pospay.setName(epbPosPay.structPosPay.name);
                        pospay.setOrgId(epbPosSetting.orgId);
                        pospay.setPayChange((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosPay.structPosPay.payChange == null ? null : epbPosPay.structPosPay.payChange.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosPay.structPosPay.payChange == null ? null : epbPosPay.structPosPay.payChange.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        pospay.setPayCurrMoney((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosPay.structPosPay.payCurrMoney == null ? null : epbPosPay.structPosPay.payCurrMoney.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosPay.structPosPay.payCurrMoney == null ? null : epbPosPay.structPosPay.payCurrMoney.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                        pospay.setPayCurrId(epbPosPay.structPosPay.payCurrId);
                        pospay.setPayCurrRate(epbPosPay.structPosPay.payCurrRate.setScale(9, BigDecimal.ROUND_DOWN));
                        pospay.setPayMoney((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? ((epbPosPay.structPosPay.payReceive == null ? BigDecimal.ZERO : epbPosPay.structPosPay.payReceive).subtract((epbPosPay.structPosPay.payChange == null ? BigDecimal.ZERO : epbPosPay.structPosPay.payChange))).multiply(new BigDecimal("-1")).setScale(9, BigDecimal.ROUND_DOWN) : ((epbPosPay.structPosPay.payReceive == null ? BigDecimal.ZERO : epbPosPay.structPosPay.payReceive).subtract((epbPosPay.structPosPay.payChange == null ? BigDecimal.ZERO : epbPosPay.structPosPay.payChange))).setScale(9, BigDecimal.ROUND_DOWN));
                        pospay.setPayReceive((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosPay.structPosPay.payReceive == null ? null : epbPosPay.structPosPay.payReceive.multiply(new BigDecimal("-1")).setScale(9, java.math.BigDecimal.ROUND_DOWN) : epbPosPay.structPosPay.payReceive == null ? null : epbPosPay.structPosPay.payReceive.setScale(9, BigDecimal.ROUND_DOWN));
                        pospay.setRoundAmt((epbPosMas.transType.equals("E") || epbPosMas.transType.equals("J")) ? epbPosPay.structPosPay.roundAmt == null ? null : epbPosPay.structPosPay.roundAmt.multiply(new BigDecimal("-1")) : epbPosPay.structPosPay.roundAmt);
                        pospay.setPayRef(epbPosPay.structPosPay.payRef);
                        pospay.setPmId(epbPosPay.structPosPay.pmId);
                        pospay.setSubPmId(epbPosPay.structPosPay.subPmId);
                        pospay.setPosNo(epbPosSetting.posNo);
                        pospay.setPtsFlg(epbPosPay.structPosPay.ptsFlg == null ? null : epbPosPay.structPosPay.ptsFlg.charAt(0));
                        payRecKey = (isFindRecKeys ? new BigDecimal(recKeys.get(count++)) : (new BigDecimal(recKey).subtract(recKeyStep)));
                        recKeyStep = recKeyStep.add(BigDecimal.ONE);
                        pospay.setRecKey(payRecKey);
                        pospay.setRefFlg(epbPosPay.structPosPay.refFlg == null ? null : epbPosPay.structPosPay.refFlg.charAt(0));
                        pospay.setRemark(EpbPosGloabl.epbPoslogic.epbPosMas.remark);
                        pospay.setShopId(epbPosSetting.shopId);
                        pospay.setShopName(epbPosSetting.shopName);
                        pospay.setTimeStamp(EpbSharedObjects.getSiteNum() + ":" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
                        list.add(pospay);

                        sysTransQueueDtl = new SysTransQueueDtl();
                        sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                        sysTransQueueDtl.setMainRecKeyOld(new BigInteger(masRecKey));
                        sysTransQueueDtl.setMasRecKeyOld(new BigInteger(masRecKey));
                        sysTransQueueDtl.setRecTable("POSPAY");
                        sysTransQueueDtl.setRecKeyOld(payRecKey.toBigInteger());
                        sysTransQueueDtls.add(sysTransQueueDtl);
                    }

                    String lastInvoice = "";
                    if (epbPosSetting.invCtlFlg.equals("Y")) {
                        //台湾电子发票的退货沿用单头已有的发票资料
                        if ("Y".equals(epbPosSetting.appSettingEinvTW) && ("E".equals(epbPosMas.transType) || "J".equals(epbPosMas.transType))) {
                            lastInvoice = epbPosMas.taxInvNo;
                            posmas.setTaxInvNo(epbPosMas.taxInvNo);
                            posmas.setQrCode(epbPosMas.qrCode);
                            posmas.setQrCode1(epbPosMas.qrCode1);
                            posmas.setQrCode2(epbPosMas.qrCode2);
                            posmas.setQrRandom(epbPosMas.qrRandom);
                            posmas.setTaxDocBarcode(epbPosMas.taxDocBarcode);
                            posmas.setTaxYear(epbPosMas.taxYear);
                            posmas.setTaxPeriod(epbPosMas.taxPeriod);
                            posmas.setMasNoChr(epbPosMas.masNoChr);
                        } else {
                            if (!EpbPosLogicEx.getInvocie(adHocConnection)) {
                                EpbSimpleMessenger.showSimpleMessage("Get Invoice failure, Please change and register another roll of invoice!");
                                adHocConnection.rollback();
                                return false;
                            }

                            // 发票控制
                            if (EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint != null
                                && EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint.equals("Y") && !initPrintPara()) {
                                EpbSimpleMessenger.showSimpleMessage("Intial print parameter failed!");
                                adHocConnection.rollback();
                                return false;
                            }
                            int totalOccupiePages = (EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint != null
                                                && EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint.equals("Y") ? epbStructPrint.totalPagesOccupied : 1);
                            int invoiceLeft = epbStructInvoice.stopNo.subtract(epbStructInvoice.lastNo).intValue();
                            if (totalOccupiePages > invoiceLeft) {
                                EpbSimpleMessenger.showSimpleMessage("Please change and register another roll of invoice!");
                                adHocConnection.rollback();
                                return false;
                            }

                            BigInteger startNo = epbStructInvoice.startNo;
                            BigInteger lastNo = epbStructInvoice.lastNo;
                            String invNo = null;
                            List<PosTaxinvLine> posTaxinvLinelist = new ArrayList<PosTaxinvLine>();
                            //每个打印页占用一个发票号
                            for (int i = 1; i <= (EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint != null
                                                    && EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint.equals("Y")
                                                    && epbStructPrint.eachPagePrintRows > 0
                                                    ? epbStructPrint.totalPagesOccupied : 1);
                                                            i++) {
                                lastNo = (lastNo.compareTo(BigInteger.ZERO) == 0 ? startNo : lastNo.add(BigInteger.ONE));
                                invNo = EpbPosStringParser.setNoFormat(lastNo.intValue(), epbStructInvoice.length);
                                if (i == (EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint != null
                                        && EpbPosGloabl.epbPoslogic.epbPosSetting.isPrint.equals("Y")
                                        && epbStructPrint.eachPagePrintRows > 0
                                        ? epbStructPrint.totalPagesOccupied : 1)) {
                                    // 检查是否重复发票号
                                    // 并回写Posmas
                                    lastInvoice = epbStructInvoice.prefix + EpbPosStringParser.setNoFormat(lastNo.intValue(), epbStructInvoice.length);
                                    if (!EpbPosLogicEx.chkDeplicateTaxinv(lastInvoice, epbStructInvoice.recKey, lastNo.toString())) {
                                        adHocConnection.rollback();
                                        return false;
                                    }

                                    // 当台湾环境，且使用发票控制时，检查断号
                                    if (   epbPosSetting.invCtlFlg.equals("Y")
                                        && "Y".equals(epbPosSetting.appSettingEinvTW)
                                        && !EpbPosLogicEx.chkBreakTaxinv(epbStructInvoice.recKey, lastNo.toString())) {
                                        adHocConnection.rollback();
                                        return false;
                                    }

                                    posmas.setTaxInvNo(lastInvoice);
                                    epbPosMas.taxInvNo = lastInvoice;
                                    Map<String, String> AESMapping = EpbPosLogicEx.getAESKey(docDate, posmas.getMasNo().intValue() + "", epbPosMas.totalNet, epbPosMas.totalNet.add(epbPosMas.totalTax), epbStructInvoice.recKey, lastInvoice, epbPosMas.taxRefNo);
                                    if (AESMapping != null) {
                                        posmas.setQrCode(AESMapping.get("QR_CODE").toString());
                                        posmas.setQrCode1(AESMapping.get("QR_CODE1").toString());
                                        posmas.setQrCode2(AESMapping.get("QR_CODE2").toString());
                                        posmas.setQrRandom(AESMapping.get("QR_RANDOM").toString());
                                        posmas.setTaxDocBarcode(AESMapping.get("QR_TAX_DOC_BARCODE").toString());
                                        posmas.setTaxYear(AESMapping.get("QR_TAX_YEAR").toString());
                                        posmas.setMasNoChr(AESMapping.get("QR_MAS_NO_CHR").toString());
                                        posmas.setTaxPeriod(AESMapping.get("QR_TAX_PERIOD").toString());

                                        epbPosMas.qrCode = posmas.getQrCode();
                                        epbPosMas.qrCode1 = posmas.getQrCode1();
                                        epbPosMas.qrCode2 = posmas.getQrCode2();
                                        epbPosMas.qrRandom = posmas.getQrRandom();
                                        epbPosMas.taxDocBarcode = posmas.getTaxDocBarcode();
                                        epbPosMas.taxYear = posmas.getTaxYear();
                                        epbPosMas.masNoChr = posmas.getMasNoChr();
                                        epbPosMas.taxPeriod = posmas.getTaxPeriod();
                                    }

                                    posmas.setLastupdate(new Date());
                                    posmas.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);

                                    BigDecimal totalNet = epbPosMas.transType.equals("E") ?epbPosMas.totalNet.multiply(new BigDecimal("-1")) :epbPosMas.totalNet;
                                    BigDecimal totalTax = epbPosMas.transType.equals("E") ?epbPosMas.totalTax.multiply(new BigDecimal("-1")) :epbPosMas.totalTax;
                                    BigDecimal grandTotal =epbPosMas.transType.equals("E") ?epbPosMas.totalNet.add(epbPosMas.totalTax).multiply(new BigDecimal("-1")):epbPosMas.totalNet.add(epbPosMas.totalTax);
                                    List<PosTaxinvLine> posTaxinvLines = EpbApplicationUtility.getEntityBeanResultList(PosTaxinvLine.class, "SELECT * FROM POS_TAXINV_LINE WHERE MAS_REC_KEY = ? AND INV_NO = ? ", Arrays.asList(epbStructInvoice.recKey, invNo));
                                    boolean isFindPosTaxinvLine = false;
                                    for (PosTaxinvLine posTaxinvLine : posTaxinvLines) {
                                        posTaxinvLine.setDocId(epbPosMas.docId);
                                        posTaxinvLine.setDocDate(docDate);
                                        posTaxinvLine.setStatusFlg(new Character('A'));
                                        posTaxinvLine.setTaxRefNo(epbPosMas.taxRefNo);
                                        posTaxinvLine.setTotalNet(totalNet == null ? null : totalNet.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                                        posTaxinvLine.setTotalTax(totalTax == null ? null : totalTax.setScale(9, java.math.BigDecimal.ROUND_DOWN));
                                        posTaxinvLine.setGrantTotal(grandTotal == null ? null : grandTotal.setScale(9, java.math.BigDecimal.ROUND_DOWN));

                                        posTaxinvLine.setLastupdate(new Date());
                                        posTaxinvLine.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                                        isFindPosTaxinvLine = true;
                                    }
                                    if (!isFindPosTaxinvLine) {
                                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                                EpbSharedObjects.getCharset(),
                                                "POSN",
                                                EpbPosLogic.class.getSimpleName(),
                                                "MSG_ID_58",
                                                "Pls check Tax inv no:",
                                                null);
                                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "-->" + invNo, epMsg.getMsgTitle());
                                        adHocConnection.rollback();
                                        return false;
                                    }
                                    posTaxinvLinelist.addAll(posTaxinvLines);
                                } else {
                                    // 其他打印页的发票行
                                    List<PosTaxinvLine> posTaxinvLines = EpbApplicationUtility.getEntityBeanResultList(
                                                                    PosTaxinvLine.class,
                                                                    "SELECT * FROM POS_TAXINV_LINE WHERE MAS_REC_KEY = ? AND INV_NO = ? ",
                                                                    Arrays.asList(epbStructInvoice.recKey, invNo));
                                    for (PosTaxinvLine posTaxinvLine : posTaxinvLines) {
                                        posTaxinvLine.setDocId(epbPosMas.docId);
                                        posTaxinvLine.setDocDate(docDate);
                                        posTaxinvLine.setStatusFlg(new Character('A'));
                                        posTaxinvLine.setTaxRefNo(epbPosMas.taxRefNo);
                                        posTaxinvLine.setLastupdate(new Date());
                                        posTaxinvLine.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                                    }
                                    posTaxinvLinelist.addAll(posTaxinvLines);

                                }
                                //将所有修改的发票数据存入save list
                                list.addAll(posTaxinvLinelist);
                            }

                            if (!posTaxinvLinelist.isEmpty()) {
                                //update POS_TAXINV_MAS set LAST_NO
                                PosTaxinvMas posTaxinvMas = (PosTaxinvMas)EpbApplicationUtility.findEntityBeanWithRecKey(
                                                                   PosTaxinvMas.class,
                                                                   epbStructInvoice.recKey);
                                if (posTaxinvMas != null) {
                                    posTaxinvMas.setLastNo(lastNo);
                                    posTaxinvMas.setLastupdate(new Date());
                                    posTaxinvMas.setLastupdateUserId(EpbPosGloabl.epbPoslogic.epbPosSetting.userId);
                                    list.add(posTaxinvMas);
                                }
                                sql = new StringBuilder().append(
                                        "UPDATE POS_TAXINV_MAS SET LAST_NO = ").append(lastNo).append(",").
                                        append(" LASTUPDATE = CURRENT_TIMESTAMP,").
                                        append(" LASTUPDATE_USER_ID = ?").
                                        append(" WHERE REC_KEY = ? ").toString();
                                if (!EpbApplicationUtility.execute(sql, Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.userId, epbStructInvoice.recKey),
                                                                 adHocConnection)) {
                                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                            EpbSharedObjects.getCharset(),
                                            "POSN",
                                            EpbPosLogic.class.getSimpleName(),
                                            "MSG_ID_46",
                                            "Add document failed!",
                                            null);
                                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(),epMsg.getMsgTitle());
                                    adHocConnection.rollback();
                                    return false;
                                }
                            }

                            //添加发票队列
                            sysTransQueueData = new SysTransQueueData();
                            sysTransQueueData.setCreateTime(docDate);
                            sysTransQueueData.setMainFlg('N');
                            sysTransQueueData.setMasRecKey(sysTransQueueMas);
                            sysTransQueueData.setRecKeyOld(epbStructInvoice.recKey.toBigInteger());
                            sysTransQueueData.setRecKeyNew(epbStructInvoice.recKey.toBigInteger());
                            sysTransQueueData.setRecTable("POS_TAXINV_MAS");
                            sysTransQueueData2s.add(sysTransQueueData);

                            PosTaxinvLine posTaxinvLine = null;
                            if (posTaxinvLinelist != null && posTaxinvLinelist.size() > 0) {
                                for (int i = 0; i < posTaxinvLinelist.size(); i++) {
                                    posTaxinvLine = new PosTaxinvLine();
                                    posTaxinvLine = posTaxinvLinelist.get(i);

                                    sysTransQueueData = new SysTransQueueData();
                                    sysTransQueueData.setCreateTime(new Date());
                                    sysTransQueueData.setMainFlg('N');
                                    sysTransQueueData.setMasRecKey(sysTransQueueMas);
                                    sysTransQueueData.setRecKeyOld(posTaxinvLine.getRecKey().toBigInteger());
                                    sysTransQueueData.setRecTable("POS_TAXINV_LINE");
                                    sysTransQueueDatas.add(sysTransQueueData);

                                    sysTransQueueDtl = new SysTransQueueDtl();
                                    sysTransQueueDtl.setMasRecKey(sysTransQueueMas);
                                    sysTransQueueDtl.setMainRecKeyOld(epbStructInvoice.recKey.toBigInteger());
                                    sysTransQueueDtl.setMasRecKeyOld(epbStructInvoice.recKey.toBigInteger());
                                    sysTransQueueDtl.setRecTable("POS_TAXINV_LINE");
                                    sysTransQueueDtl.setRecKeyOld(posTaxinvLine.getRecKey().toBigInteger());
                                    sysTransQueueDtl2s.add(sysTransQueueDtl);
                                }
                            }
                        }
                    }

                    // 将发票号回写到本单的Posline
                    if (lastInvoice != null && !lastInvoice.equals("")) {
                        Iterator iter = list.iterator();
                        while (iter.hasNext()) {
                            Object object = iter.next();
                            if (object instanceof Posline) {
                                //获取属性值
                                BigDecimal updateMasRecKey = EpbBeansUtility.parse(object, "masRecKey", false) == null
                                                             ? null : EpbBeansUtility.parse(object, "masRecKey", false) instanceof
                                                             java.math.BigInteger
                                                             ? new BigDecimal((java.math.BigInteger)
                                                                              EpbBeansUtility.parse(object,
                                        "masRecKey", false))
                                                             : (java.math.BigDecimal)EpbBeansUtility.parse(object,
                                        "masRecKey", false);
                                if (updateMasRecKey != null && updateMasRecKey.equals(posmas.getRecKey())) {
                                    epbPosMas.taxInvNo = lastInvoice;
                                    //给属性赋值
                                    EpbBeansUtility.inject(object, "taxInvNo", lastInvoice, false);
                                }
                            }
                        }
                    }
                    Map<String, List> raeCollectMap = EpbPosRAE.processRAEOrder(epbPosMas.transType, raeOrders);
                    if (("A".equals(epbPosMas.transType) || "G".equals(epbPosMas.transType)
                         || "E".equals(epbPosMas.transType) || "J".equals(epbPosMas.transType))
                          && raeOrders.size() > 0
                          && (raeCollectMap == null || !raeCollectMap.containsKey( "RAE_ORDER")
                          || !raeCollectMap.containsKey("TRANS_QUEUE"))) {
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                EpbSharedObjects.getCharset(),
                                "POSN",
                                EpbPosLogic.class.getSimpleName(),
                                "MSG_ID_69",
                                "Failed to create order! Do you want to continue payment?",
                                null);
                        int answer = JOptionPane.showConfirmDialog(null,
                                                                   epMsg.getMsg(),
                                                                   "", JOptionPane.YES_NO_OPTION);
                        if (answer != JOptionPane.OK_OPTION) {
                            adHocConnection.rollback();
                            return false;
                        }
                    }
                    if (raeCollectMap != null && raeCollectMap.containsKey("RAE_ORDER")) {
                        List raeOrderList = raeCollectMap.get("RAE_ORDER");
                        list.addAll(raeOrderList);
                        //更新序列号
                        for(Object object : list){
                            if(object instanceof Posline){
                                Posline currPosline = (Posline)object;
                                if(currPosline.getSrnId() == null || currPosline.getSrnId().length() <= 0){
                                    continue;
                                }
                                for(Object raeOrderOjbect : raeOrderList){
                                    RaeOrder currRaeOrder = (RaeOrder)raeOrderOjbect;
                                    if (currRaeOrder.getLineNo().compareTo(currPosline.getLineNo()) == 0
                                            && !currRaeOrder.getSerialNumber().equals(currPosline.getSrnId())) {
                                        EpbBeansUtility.inject(object, "srnId", currRaeOrder.getSerialNumber(), false);
                                    }
                                }
                            }
                        }
                    }

                    //处理台湾发票类型
                    if("Y".equals(epbPosSetting.isPrint) && "Y".equals(epbPosSetting.appSettingEinvTW)){
                        if("A".equals(epbPosMas.transType) || "G".equals(epbPosMas.transType)){
                            PosTwEinvDialog dialog = new PosTwEinvDialog();
                            dialog.setVisible(true);
                            if(dialog.isCancelled()) {
                                adHocConnection.rollback();
                                return false;
                            }
                            posmas.setEinvType(dialog.getEinvType());
                            posmas.setEinvCode1(dialog.getEinvCode1());
                            posmas.setEinvCode2(dialog.getEinvCode2());
                            posmas.setEinvCode3(dialog.getEinvCode3());

                            epbPosMas.einvType = dialog.getEinvType();
                            epbPosMas.einvCode1 = dialog.getEinvCode1();
                            epbPosMas.einvCode2 = dialog.getEinvCode2();
                            epbPosMas.einvCode3 = dialog.getEinvCode3();

                            this.isPrintDocId = dialog.isPrint();

                            this.printType = dialog.getPrintType();
                            epbPosMas.printmarkFlg = (printType == 2 ? new Character('N') : new Character('Y'));
                            posmas.setPrintmarkFlg(epbPosMas.printmarkFlg);
                        }else if("H".equals(epbPosMas.transType)){
                            PosTwEinvDialog dialog = new PosTwEinvDialog();
                            dialog.einvType = EpbPosGloabl.epbPoslogic.epbPosMas.einvType;
                            dialog.einvCode1 = EpbPosGloabl.epbPoslogic.epbPosMas.einvCode1;
                            dialog.einvCode2 = EpbPosGloabl.epbPoslogic.epbPosMas.einvCode2;
                            dialog.einvCode3 = EpbPosGloabl.epbPoslogic.epbPosMas.einvCode3;
                            dialog.setVisible(true);
                            if(dialog.isCancelled()) {
                                adHocConnection.rollback();
                                return false;
                            }
                            posmas.setEinvType(dialog.getEinvType());
                            posmas.setEinvCode1(dialog.getEinvCode1());
                            posmas.setEinvCode2(dialog.getEinvCode2());
                            posmas.setEinvCode3(dialog.getEinvCode3());

                            epbPosMas.einvType = dialog.getEinvType();
                            epbPosMas.einvCode1 = dialog.getEinvCode1();
                            epbPosMas.einvCode2 = dialog.getEinvCode2();
                            epbPosMas.einvCode3 = dialog.getEinvCode3();

                            this.isPrintDocId = dialog.isPrint();
                            this.printType = dialog.getPrintType();
                            epbPosMas.printmarkFlg = (printType == 2 ? new Character('N') : new Character('Y'));
                            posmas.setPrintmarkFlg(epbPosMas.printmarkFlg);

                            EpbPosGloabl.epbPoslogic.isPrintDocId = dialog.isPrint();
                            EpbPosGloabl.epbPoslogic.printType = dialog.getPrintType();
                        }
                    }

                    if (redeemPoints.compareTo(BigDecimal.ZERO) > 0 || redeemEvcouher.compareTo(BigDecimal.ZERO) > 0){
                        ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeGetVipPoints(
                                EpbSharedObjects.getCharset(),
                                EpbSharedObjects.getSiteNum(),
                                EpbPosGloabl.epbPoslogic.epbPosSetting.orgId,
                                epbPosMas.vipID);
                        if (!returnValueManager.getMsgID().equals("OK")){
                            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.
                                                                 getFormattedReturnValueManagerInformation(returnValueManager));
                            adHocConnection.rollback();
                            return false;
                        }
                        if (redeemPoints.compareTo(BigDecimal.ZERO) > 0
                            && redeemPoints.compareTo(new BigDecimal(returnValueManager.getRecKey())) > 0){
                            adHocConnection.rollback();
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                    EpbSharedObjects.getCharset(),
                                    "POSN",
                                    EpbPosLogic.class.getSimpleName(),
                                    "MSG_ID_72",
                                    "Total evoucher can not less than redeem evouhcer!",
                                    null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "-->"
                                                                 + redeemPoints.toString() + " > "
                                                                 + returnValueManager.getRecKey(),epMsg.getMsgTitle());
                            return false;
                        }
                        if (redeemEvcouher.compareTo(BigDecimal.ZERO)>0
                            && redeemEvcouher.compareTo(returnValueManager.getMasNo() == null || returnValueManager.getMasNo().length() == 0 ? BigDecimal.ZERO : new BigDecimal(returnValueManager.getMasNo())) > 0){
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                    EpbSharedObjects.getCharset(),
                                    "POSN",
                                    EpbPosLogic.class.getSimpleName(),
                                    "MSG_ID_73",
                                    "Total points can not less than redeem points!",
                                    null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + "-->"
                                                                 + redeemEvcouher.toString() + " > "
                                                                 + returnValueManager.getMasNo(),epMsg.getMsgTitle());
                            adHocConnection.rollback();
                            return false;
                        }
                        List<Object> tmpVipRedeems = new ArrayList<Object>();
                        TmpVipRedeem tmpVipRedeem = new TmpVipRedeem();
                        tmpVipRedeem.setPosNo(posmas.getPosNo());
                        tmpVipRedeem.setVipId(posmas.getVipId());
                        tmpVipRedeem.setClassId(posmas.getClassId());
                        tmpVipRedeem.setCardNo(posmas.getCardNo());
                        tmpVipRedeem.setDocId(posmas.getDocId());
                        tmpVipRedeem.setDocDate(posmas.getDocDate());
                        tmpVipRedeem.setShopId(posmas.getShopId());
                        tmpVipRedeem.setCurrId(posmas.getCurrId());
                        tmpVipRedeem.setCurrRate(posmas.getCurrRate());
                        tmpVipRedeem.setOrgId(posmas.getOrgId());
                        tmpVipRedeem.setLocId(posmas.getLocId());
                        tmpVipRedeem.setRecKey(posmas.getRecKey());
                        tmpVipRedeem.setRefDocId(posmas.getRefDocId());
                        tmpVipRedeem.setRefDocDate(posmas.getRefDocDate());
                        tmpVipRedeem.setEmpId1(posmas.getEmpId1());
                        tmpVipRedeem.setEmpId2(posmas.getEmpId2());
                        tmpVipRedeem.setGrantTotal(posmas.getGrantTotal());
                        tmpVipRedeem.setCreateDate(posmas.getCreateDate());
                        tmpVipRedeem.setCreateUserId(posmas.getCreateUserId());
                        if(redeemPoints.compareTo(BigDecimal.ZERO)>0){
                            tmpVipRedeem.setRedeemType(new Character('A'));
                            tmpVipRedeem.setTotalPts(redeemPoints.multiply(new BigDecimal("-1")));
                            tmpVipRedeem.setTotalEvoucher(BigDecimal.ZERO);
                        }else{
                            tmpVipRedeem.setRedeemType(new Character('B'));
                            tmpVipRedeem.setTotalPts(BigDecimal.ZERO);
                            tmpVipRedeem.setTotalEvoucher(redeemEvcouher.multiply(new BigDecimal("-1")));
                        }
                        tmpVipRedeems.add(tmpVipRedeem);
                        String[] skipsArrays = new String[4];
                        skipsArrays[0] = "TMP_VIP_REDEEM.xxxx";
                        Properties properties = EPBRemoteFunctionCall.customPushEntities(
                                EpbSharedObjects.getCharset(),
                                "TMPVIPREDEEM",
                                epbPosSetting.orgId,
                                epbPosSetting.locId,
                                epbPosSetting.userId,
                                tmpVipRedeems,
                                skipsArrays);

                        if (!EPBRemoteFunctionCall.isResponsive(properties,false) 
                            || !EPBRemoteFunctionCall.isPositiveResponse(properties,false)){
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                    EpbSharedObjects.getCharset(),
                                    "POSN",
                                    EpbPosLogic.class.getSimpleName(),
                                    "MSG_ID_74",
                                    "Failed to redeem, please check your network.",
                                    null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(),epMsg.getMsgTitle());
                            adHocConnection.rollback();
                            return false;
                        }
                    }

                    //尝试直接推送单据
                    List<Object> entitiesToMerge = new ArrayList<Object>();
                    boolean isPushSuccess = false;
                    if (isFindRecKeys) {
                        try {
                            entitiesToMerge.addAll(list);
                            Properties properties = EPBRemoteFunctionCall.customPushEntities(
                                EpbSharedObjects.getCharset(),
                                "POSN",
                                epbPosSetting.orgId,
                                epbPosSetting.locId,
                                epbPosSetting.userId,
                                entitiesToMerge,
                                new String[]{"POSLINE.ACC_REC_KEY", "POSLINE.STK_REC_KEY", "POSLINE.RTN_QTY", "POSLINE.COST_PRICE"});
                            isPushSuccess = EPBRemoteFunctionCall.isResponsive(properties,false) && EPBRemoteFunctionCall.isPositiveResponse(properties,false);
                            if (isPushSuccess){
                                System.out.println("----wang");
                            }
                        } catch (Throwable ex) {
                        }
                    }

                    if (!isPushSuccess) {
                        System.out.println("----pan");
                        //移除发票主档数据
                        Iterator iter = list.iterator();
                        while (iter.hasNext()) {
                            Object object = iter.next();
                            if (object instanceof PosTaxinvMas) {
                                iter.remove();
                            }
                        }
                        //数据持久化处理
                        entitiesToMerge.clear();
                        //RAE单据
                        if (raeCollectMap != null && raeCollectMap.containsKey("TRANS_QUEUE")) {
                            list.addAll(raeCollectMap.get("TRANS_QUEUE"));
                        }
                        entitiesToMerge.addAll(list);
                        //流转队列处理
                        entitiesToMerge.add(sysTransQueueMas);
                        entitiesToMerge.addAll(sysTransQueueDatas);
                        entitiesToMerge.addAll(sysTransQueueDtls);
                        entitiesToMerge.addAll(sysTransQueueData2s);
                        entitiesToMerge.addAll(sysTransQueueDtl2s);
                    }
                    if (!EpbApplicationUtility.mergeOrPersistEntityBeanWithRecKey(entitiesToMerge, adHocConnection)){
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                EpbSharedObjects.getCharset(),
                                "POSN",
                                EpbPosLogic.class.getSimpleName(),
                                "MSG_ID_47",
                                "Add document failed!",
                                null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(),epMsg.getMsgTitle());
                        adHocConnection.rollback();
                        return false;
                    }

                    adHocConnection.commit();
                    custDispPayDetail();
                    //打开钱箱，COM口打印机在Windows下另行处理
                    if ((EpbPosGloabl.epbPoslogic.epbPosSetting.printPort.trim().toUpperCase().startsWith("COM"))
                        && (EpbPosGloabl.epbPoslogic.epbPosSetting.getCashCOMPortParameters() != null) && System.getProperty("os.name").toLowerCase().startsWith("windows")){
                        openDrawerWithCOMPortPrinter(true);
                    } else {
                        openDrawer(true);
                    }
                    //按交易类型打印小票
                    if(epbPosMas.transType.equals("A")){
                        printReceiptType("SALE", false);
                    }else if(epbPosMas.transType.equals("E")){
                        printReceiptType("RETURN", false);
                    }else if(epbPosMas.transType.equals("G")){
                        printReceiptType("DEPOSIT", false);
                    }else if(epbPosMas.transType.equals("H")){
                        printReceiptType("COLLECTION", false);
                    }else if(epbPosMas.transType.equals("J")){
                        printReceiptType("REFUND", false);
                    }
                    // 删除挂单
                    EpbPosLogicEx.deleteHoldDoc();
                    epbPosSetting.masNo = (epbPosSetting.masNo + 1);
                    epbPosSetting.lastTransactionDate = epbPosMas.docDate;
                    printType = 0;
                    EpbPosLogicInit();
                    //赋予默认值
                    EpbPosLogicEx.defValueToPosmas();
                    //顾客显示器显示Welcome
                    new Thread(new Runnable() {
                            public void run() {
                                try {
                                    Thread.sleep(50000);
                                    if (EpbPosGloabl.epbPoslogic.epbPosLineList.isEmpty()) {
                                        EpbPosGloabl.epbPoslogic.custDispWelcome();
                                    }
                                } catch (InterruptedException e) {
                                }
                            }
                        }).start();
                    return true;
                } catch (Throwable ex) {
                    Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
                    EpbExceptionMessenger.showExceptionMessage(ex);
                    EpbSimpleMessenger.showSimpleMessage("Add document failed!");
                    adHocConnection.rollback();
                    return false;
                } finally {
                    epbPosSetting.addingDocument = false;
                    release(preparedStatement);
                    release(adHocConnection);
                    epbStructPrint = new EpbStructPrint();
                    epbStructInvoice = new EpbStructInvoice();
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            EpbSimpleMessenger.showSimpleMessage("Add document failed!");
            return false;
        }
    }

    /**
	 * 释放资源
	 * @param resource 资源
	 */
	private void release(Object resource) {
		try {
			if (resource instanceof Statement) {
				((Statement) resource).close();
			} else if (resource instanceof ResultSet) {
				((ResultSet) resource).close();
			} else if (resource instanceof Connection) {
				((Connection) resource).close();
			}
		} catch (Throwable throwable) {
			Logger.getLogger(getClass().getName()).log(
	                EpbGlobalSetting.getLoggingLevel(),
                    throwable.getMessage(),
                    throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
		}
	}
}
