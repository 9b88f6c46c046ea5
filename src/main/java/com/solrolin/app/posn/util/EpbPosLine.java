/*
 * Holds one sales line of a point-of-sale document as a bundle of public fields, and derives its
 * money figures from the global settings, VIP data and document master reached through
 * EpbPosGloabl.epbPoslogic. The constructor calls epbPosLineInit, which gives most fields a
 * default. Callers fill prices, quantity and tax, then call calDocumentLineTotal and
 * calDocumentLineTotalAfterDisc to turn listPrice and netPrice into rounded line totals. After
 * that, calDocumentLine derives tax, net, discount, head amount and point amount from those
 * totals. The three calc methods catch any exception and return false instead of throwing; the
 * rest are accessors, mostly onto the struct.
 */
package com.solrolin.app.posn.util;

import com.solrolin.epbett.util.EpPosSalespbutl;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.Date;

public class EpbPosLine {

    /**
     * Non-static inner class, so every instance needs an enclosing EpbPosLine; epbPosLineInit
     * creates it through the current object. All fields are public and mutable, and the calc
     * methods both read and overwrite them in place.
     */
    public class StructEpbPosLine {

        public String batchId1;
        public String batchId2;
        public String batchId3;
        public String batchId4;
        public String brandId;
        public BigDecimal camPrice;
        public String cat1Id;
        public String cat2Id;
        public String cat3Id;
        public String cat4Id;
        public String cat5Id;
        public String cat6Id;
        public String cat7Id;
        public String cat8Id;
        public Character cashCarryFlg;
        public BigDecimal deposit;
        public String depositRef;
        public String depositType;
        public String discChr;
        /**
         * Passed together with vipDisc to the point-coefficient lookup in calDocumentLine.
         */
        public BigDecimal discNum;
        /**
         * Defaults to N. When the appSettingNoVipPts setting is Y, calDocumentLine treats any
         * other value as a discounted line and gives it no points.
         */
        public String discType;
        public String discId;
        public String discName;
        public String empId1;
        public String empName1;
        public String empId2;
        public String empName2;
        public BigDecimal lineCamTotal;
        public int lineNo;
        /**
         * listPrice times stkQty, rounded by calDocumentLineTotal; calDocumentLine subtracts
         * lineTotalAftDisc from it to get lineTotalDisc.
         */
        public BigDecimal lineTotal;
        /**
         * netPrice times stkQty, rounded by calDocumentLineTotalAfterDisc; this is the base for
         * the tax, net, head and point amounts in calDocumentLine.
         */
        public BigDecimal lineTotalAftDisc;
        public BigDecimal lineTotalDisc;
        
        public BigDecimal lineTotalTaxBefDisc;
        
        /**
         * Rounded to detailPoint places by getSHWRLineAmount, whatever detailRoundType says.
         */
        public BigDecimal lineTotalTax;
        public BigDecimal lineTotalNet;
        public String lineType;
        public String headFlg;
        /**
         * Set by calDocumentLine to lineTotalAftDisc when headFlg is Y, and to zero otherwise.
         */
        public BigDecimal lineHeadAmt;
        public BigDecimal linePtsAmt;
        public BigDecimal listPrice;
        public String mcId;
        public String subMcId;
        public String subMcRemark;
        public BigDecimal minPrice;
        public String model;
        public String name;
        public boolean needDistribute;
        public boolean needRefreshLineTotal;
        public BigDecimal netPrice;
        public BigDecimal oriPrice;
        public String pluId;
        /**
         * calDocumentLine multiplies this field by stkQty in place, so the stored value changes on
         * each call; for example, 5 with stkQty 3 becomes 15.
         */
        public BigDecimal pts;
        public String ptsFlg;
        public String ref1;
        public String ref2;
        public String ref3;
        public String ref4;
        public String refNo;
        public String remark;
        public String stkId;
        public String stkattr1Id;
        public String stkattr1;
        public String stkattr2Id;
        public String stkattr2;
        public String stkattr3Id;
        public String stkattr3;
        public String stkattr4Id;
        public String stkattr4;
        public String stkattr5Id;
        public String stkattr5;
        public BigDecimal stkQty;
        public String traceRecKey;
        public String srcCode;
        public String srcDocId;
        public String srcLocId;
        /**
         * These BigInteger keys, like recKey, pbcamRecKey and pbPriceBookRecKey, get no value in
         * epbPosLineInit and stay null until a caller sets them.
         */
        public BigInteger srcRecKey;
        public BigInteger srcLineRecKey;
        public BigInteger oriRecKey;
        public String srnId;

        public String transType;
        public String uomId;
        public String vipId;
        public BigDecimal vipDisc;
        public String taxId;
        /**
         * A percentage, not a factor: calDocumentLine divides it by 100, so 6 means six percent.
         */
        public BigDecimal taxRate;
        public BigDecimal recKey;
        /**
         * calDocumentLine reads a null here as zero, and a zero coefficient makes linePtsAmt zero
         * for ordinary lines.
         */
        public BigDecimal vipPointCoef;
        public String vipDiscFlg;
        public String headdiscMcId;
        public String pbMcId;
        public BigDecimal pstRatio;
        public String refFlg3;
        public String headExcessAmtMcId;
        public String headExcessAmtSubMcId;
        public String headExcessAmtSubMcRemark;
        public String headExcessAmtHeadFlg;
        public String pbcamCode;
        public String pbcamDocId;
        public String pbcamLocId;
        public BigDecimal pbcamRecKey;
        public Character takeawayFlg;
        public String pbPriceBookCode;
        public String pbPriceBookDocId;
        public String pbPriceBookLocId;
        public BigDecimal pbPriceBookRecKey;
        public String pbPriceBookHeadFlg;
        public String pbPriceBookPtsFlg;
        public String pbPriceBookVipDiscFlg;
        public BigDecimal pbListPrice;
        public BigDecimal pbNetPrice;
        /**
         * 使用该标识来决定是否要强制计算会员积分
         */
        public boolean isForceCalculateVipOrHead;
        public String posDiscReasonVipDiscFlg;
        public String posDiscReasonHeadDiscFlg;
        public String approveEmpId;
        public String passCode;
        public String lineMark;
        public String raeFlg;
        public String partNumber;
        public String alternateDeviceId;
        public String purchaseMode;
        public String purchaseOrder;
    }
    /**
     * epbPosLineInit replaces this reference with a new struct. Any other holder of the old struct
     * keeps the old values.
     */
    public EpbPosLine.StructEpbPosLine structEpbPosLine;

    public EpbPosLine() {
        epbPosLineInit();
    }

    /**
     * 初始化各字段的默认值
     */
    public void epbPosLineInit() {

        // Fields not assigned below keep Java defaults, so the six key fields stay null.
        structEpbPosLine = new EpbPosLine.StructEpbPosLine();
        structEpbPosLine.batchId1 = "";
        structEpbPosLine.batchId2 = "";
        structEpbPosLine.batchId3 = "";
        structEpbPosLine.batchId4 = "";
        structEpbPosLine.brandId = "";
        structEpbPosLine.camPrice = BigDecimal.ZERO;
        structEpbPosLine.cat1Id = "";
        structEpbPosLine.cat2Id = "";
        structEpbPosLine.cat3Id = "";
        structEpbPosLine.cat4Id = "";
        structEpbPosLine.cat5Id = "";
        structEpbPosLine.cat6Id = "";
        structEpbPosLine.cat7Id = "";
        structEpbPosLine.cat8Id = "";
        structEpbPosLine.cashCarryFlg = new Character('Y');
        structEpbPosLine.deposit = BigDecimal.ZERO;
        structEpbPosLine.depositRef = "";
        structEpbPosLine.depositType = "";
        structEpbPosLine.discChr = "";
        structEpbPosLine.discNum = BigDecimal.ZERO;
        // N is the only discType that counts as undiscounted in the points check of
        // calDocumentLine.
        structEpbPosLine.discType = "N";
        structEpbPosLine.discId = "";
        structEpbPosLine.discName = "";
        structEpbPosLine.empId1 = "";
        structEpbPosLine.empName1 = "";
        structEpbPosLine.empId2 = "";
        structEpbPosLine.empName2 = "";
        structEpbPosLine.lineCamTotal = BigDecimal.ZERO;
        structEpbPosLine.lineNo = 0;
        structEpbPosLine.lineTotal = BigDecimal.ZERO;
        structEpbPosLine.lineTotalAftDisc = BigDecimal.ZERO;
        structEpbPosLine.lineTotalDisc = BigDecimal.ZERO;
        
        structEpbPosLine.lineTotalTaxBefDisc = BigDecimal.ZERO;
        
        structEpbPosLine.lineTotalTax = BigDecimal.ZERO;
        structEpbPosLine.lineTotalNet = BigDecimal.ZERO;
        // Matches the fallback calDocumentLine uses when lineType is null, so a fresh line and a
        // null type are handled alike.
        structEpbPosLine.lineType = "S";
        structEpbPosLine.lineHeadAmt = BigDecimal.ZERO;
        structEpbPosLine.linePtsAmt = BigDecimal.ZERO;
        structEpbPosLine.listPrice = BigDecimal.ZERO;

        structEpbPosLine.mcId = "";
        structEpbPosLine.minPrice = BigDecimal.ZERO;
        structEpbPosLine.model = "";
        structEpbPosLine.name = "";
        structEpbPosLine.needDistribute = false;
        structEpbPosLine.needRefreshLineTotal = true;
        structEpbPosLine.netPrice = BigDecimal.ZERO;
        structEpbPosLine.oriPrice = BigDecimal.ZERO;
        structEpbPosLine.pluId = "";
        structEpbPosLine.pts = BigDecimal.ZERO;
        // A new line is eligible for points until a caller clears this flag.
        structEpbPosLine.ptsFlg = "Y";
        structEpbPosLine.ref1 = "";
        structEpbPosLine.ref2 = "";
        structEpbPosLine.ref3 = "";
        structEpbPosLine.ref4 = "";
        structEpbPosLine.refNo = "";
        structEpbPosLine.passCode = "";
        structEpbPosLine.remark = "";
        structEpbPosLine.stkId = "";
        structEpbPosLine.stkattr1Id = "";
        structEpbPosLine.stkattr1 = "";
        structEpbPosLine.stkattr2Id = "";
        structEpbPosLine.stkattr2 = "";
        structEpbPosLine.stkattr3Id = "";
        structEpbPosLine.stkattr3 = "";
        structEpbPosLine.stkattr4Id = "";
        structEpbPosLine.stkattr4 = "";
        structEpbPosLine.stkattr5Id = "";
        structEpbPosLine.stkattr5 = "";
        structEpbPosLine.stkQty = BigDecimal.ZERO;
        structEpbPosLine.srcCode = "";
        structEpbPosLine.srcDocId = "";
        structEpbPosLine.srcLocId = "";
        structEpbPosLine.srnId = "";
        structEpbPosLine.subMcId = "";
        structEpbPosLine.subMcRemark = "";
        structEpbPosLine.traceRecKey = "";
        structEpbPosLine.transType = "A";
        structEpbPosLine.uomId = "";

        structEpbPosLine.vipId = "";
        // Taken from a system utility rather than a literal, so the default VIP discount depends
        // on that call at construction time.
        structEpbPosLine.vipDisc = EpbCommonSysUtility.getDefDiscNum();
        structEpbPosLine.taxId = "";

        structEpbPosLine.taxRate = BigDecimal.ZERO;

        structEpbPosLine.vipPointCoef = BigDecimal.ZERO;
        structEpbPosLine.vipDiscFlg = "N";
        structEpbPosLine.headFlg = "N";
        structEpbPosLine.headdiscMcId = "";
        structEpbPosLine.pbMcId = "";
        structEpbPosLine.pstRatio = BigDecimal.ONE;
        structEpbPosLine.refFlg3 = "N";
        structEpbPosLine.headExcessAmtMcId = "";
        structEpbPosLine.headExcessAmtSubMcId = "";
        structEpbPosLine.headExcessAmtSubMcRemark = "";
        structEpbPosLine.headExcessAmtHeadFlg = "Y";
        structEpbPosLine.pbcamCode = "";
        structEpbPosLine.pbcamDocId = "";
        structEpbPosLine.pbcamLocId = "";
        structEpbPosLine.takeawayFlg = new Character('N');
        structEpbPosLine.pbPriceBookCode = "";
        structEpbPosLine.pbPriceBookDocId = "";
        structEpbPosLine.pbPriceBookLocId = "";
        structEpbPosLine.pbPriceBookHeadFlg = "Y";
        structEpbPosLine.pbPriceBookPtsFlg = "Y";
        structEpbPosLine.pbPriceBookVipDiscFlg = "Y";
        structEpbPosLine.pbListPrice = BigDecimal.ZERO;
        structEpbPosLine.pbNetPrice = BigDecimal.ZERO;
        
        structEpbPosLine.posDiscReasonVipDiscFlg = "Y";
        structEpbPosLine.posDiscReasonHeadDiscFlg = "Y";
        structEpbPosLine.approveEmpId = "";
        
        structEpbPosLine.raeFlg = "N";
        
        structEpbPosLine.partNumber = "";
        structEpbPosLine.alternateDeviceId = "";
        structEpbPosLine.purchaseMode = "";
        structEpbPosLine.purchaseOrder= "";
        // Starts true so the first calDocumentLine computes linePtsAmt; calDocumentLine sets it
        // back to false afterwards.
        structEpbPosLine.isForceCalculateVipOrHead = true;
        structEpbPosLine.lineMark = "A";
    }

    /**
     * 计算行税额、净额、总减价、特价金额和积分金额
     *
     * 单行总减价 = 原价行金额(lineTotal) - 折后行金额(lineTotalAftDisc)
     *
     * 含税时: 税额 = 折后行金额 - 折后行金额 / (1 + 税率)
     *
     * 不含税时: 税额 = 折后行金额 * 税率
     *
     * @return 计算成功返回true, 出现异常返回false
     */
    public boolean calDocumentLine() {
        try {
            // 行未设置税别时取设置中的默认税别和税率
            if (this.structEpbPosLine.taxId == null || this.structEpbPosLine.taxId.equals("")) {
                // taxId and taxRate are replaced together, so a line with an empty taxId loses any
                // taxRate it already held.
                this.structEpbPosLine.taxId = EpbPosGloabl.epbPoslogic.epbPosSetting.taxId;
                this.structEpbPosLine.taxRate = EpbPosGloabl.epbPoslogic.epbPosSetting.taxRate;
            }
            // Percent becomes a factor at scale 10.
            // Example: taxRate 6 gives 0.06, so dTaxRate is 1.06 after the next line. The default
            // tax only replaces a null or empty taxId, so a line with a taxId keeps its own
            // taxRate even if that is zero.
            BigDecimal dTaxRate = this.structEpbPosLine.taxRate.divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP);
            dTaxRate = BigDecimal.ONE.add(dTaxRate);

            // With taxFlg Y the after-discount total includes tax. For lineTotalAftDisc 212 and
            // taxRate 6, 212 / 1.06 = 200, so tax is 12 and net is 200.
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.taxFlg.equals("Y")) {
                this.structEpbPosLine.lineTotalTax = getSHWRLineAmount(this.structEpbPosLine.lineTotalAftDisc.subtract(this.structEpbPosLine.lineTotalAftDisc.divide(dTaxRate, 10, BigDecimal.ROUND_HALF_UP)));
                this.structEpbPosLine.lineTotalNet = this.structEpbPosLine.lineTotalAftDisc.subtract(this.structEpbPosLine.lineTotalTax);
            }else {
                // Otherwise tax comes on top of the total and net stays equal to lineTotalAftDisc.
                // For example, 200 at taxRate 6 gives tax 12 and net 200.
                this.structEpbPosLine.lineTotalTax = getSHWRLineAmount(this.structEpbPosLine.lineTotalAftDisc.multiply(this.structEpbPosLine.taxRate).divide(new BigDecimal("100"), 10, BigDecimal.ROUND_HALF_UP));
                this.structEpbPosLine.lineTotalNet = this.structEpbPosLine.lineTotalAftDisc;
            }

            // For example, lineTotal 250 and lineTotalAftDisc 212 give 38. The result goes
            // negative if the after-discount total exceeds the list total.
            this.structEpbPosLine.lineTotalDisc = this.structEpbPosLine.lineTotal.subtract(this.structEpbPosLine.lineTotalAftDisc);

            // When appSettingVipcust is B the whole block is skipped, so pts, lineHeadAmt,
            // linePtsAmt and the force flag keep their earlier values.
            if (!"B".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipcust)) {
                this.structEpbPosLine.pts = this.structEpbPosLine.pts.multiply(this.structEpbPosLine.stkQty);

                if (this.structEpbPosLine.headFlg.equals("Y")) {
                    this.structEpbPosLine.lineHeadAmt = this.structEpbPosLine.lineTotalAftDisc;
                } else {
                    this.structEpbPosLine.lineHeadAmt = BigDecimal.ZERO;
                }

                /* 满足积分条件时才计算积分金额, 否则积分金额为0 */
                if (this.structEpbPosLine.ptsFlg.equals("Y") && !("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingNoVipPts) && !"N".equals(this.structEpbPosLine.discType)) && !("E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType) && BigDecimal.ZERO.compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.oriTotalPts) == 0 && EpbPosGloabl.epbPoslogic.epbPosMas.refDocId != null && EpbPosGloabl.epbPoslogic.epbPosMas.refDocId.length() != 0)) {
                    if (this.structEpbPosLine.ptsFlg.equals("Y")) {
                        /**
                         * 由isForceCalculateVipOrHead决定是否计算积分
                         */
                        if (this.structEpbPosLine.isForceCalculateVipOrHead) {
                            // The current clock time as HH:mm is passed to the lookup along with
                            // the document date from EpbPosLogicEx.
                            SimpleDateFormat sdf_HHmm = new SimpleDateFormat("HH:mm");
                            String sTime = sdf_HHmm.format(new Date());
                            BigDecimal returnValue = null;
                            BigDecimal vipPointCoef;

                            String lineType = this.structEpbPosLine.lineType == null ? "S" : this.structEpbPosLine.lineType;
                            // Lines of type X, and type M lines with no stkId, use a coefficient
                            // of 1. Every other line uses its own vipPointCoef; for example, type
                            // S with coefficient 0 yields zero points whatever the lookup returns.
                            if (!lineType.equals("X") && (!lineType.equals("M") || (this.structEpbPosLine.stkId != null && !"".equals(this.structEpbPosLine.stkId)))) {
                                vipPointCoef = (this.structEpbPosLine.vipPointCoef == null ? BigDecimal.ZERO : this.structEpbPosLine.vipPointCoef);
                            } else {
                                vipPointCoef = BigDecimal.ONE;
                            }
                            // The lookup takes organisation, location, shop, VIP class, the
                            // master's pmId, date, time, stock id, the five attribute values,
                            // discNum and vipDisc. Its result is multiplied by the chosen
                            // coefficient.
                            returnValue = EpPosSalespbutl.getPbVipPointCoef(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId,
                                    EpbPosGloabl.epbPoslogic.epbPosSetting.locId,
                                    EpbPosGloabl.epbPoslogic.epbPosSetting.shopId,
                                    EpbPosGloabl.epbPoslogic.epbPosVip.classId,
                                    EpbPosGloabl.epbPoslogic.epbPosMas.pmId,
                                    EpbPosLogicEx.getDocDate(), sTime,
                                    this.structEpbPosLine.stkId,
                                    this.structEpbPosLine.stkattr1,
                                    this.structEpbPosLine.stkattr2,
                                    this.structEpbPosLine.stkattr3,
                                    this.structEpbPosLine.stkattr4,
                                    this.structEpbPosLine.stkattr5,
                                    this.structEpbPosLine.discNum,
                                    this.structEpbPosLine.vipDisc);
                            // For example, lineTotalAftDisc 212, coefficient 1 and lookup result 2
                            // give linePtsAmt 424.
                            this.structEpbPosLine.linePtsAmt = this.structEpbPosLine.lineTotalAftDisc.multiply(vipPointCoef.multiply(returnValue));
                        }
                    } else {
                        this.structEpbPosLine.linePtsAmt = BigDecimal.ZERO;
                    }
                } else {
                    this.structEpbPosLine.linePtsAmt = BigDecimal.ZERO;
                }
                // Resetting here means the next call skips the point lookup unless a caller sets
                // the flag to true again.
                this.structEpbPosLine.isForceCalculateVipOrHead =false;
            }
        } catch (Exception e) {
            // Fields assigned before the exception keep their new values; the caller learns only
            // that the call failed.
            return false;
        }
        return true;
    }

    /**
     * 按明细舍入方式计算行总额(单价 * 数量)
     *
     * @return 计算成功返回true, 出现异常返回false
     */
    public boolean calDocumentLineTotal() {


        try {
            // detailRoundType picks the EpbPosArith rounding method and detailPoint gives the
            // decimal places. For example, listPrice 9.99 and stkQty 3 give 29.97 before rounding.
            switch (EpbPosGloabl.epbPoslogic.epbPosSetting.detailRoundType) {
                case 1:
                    this.structEpbPosLine.lineTotal = EpbPosArith.roundUp(this.structEpbPosLine.listPrice.multiply(this.structEpbPosLine.stkQty), EpbPosGloabl.epbPoslogic.epbPosSetting.detailPoint);
                    break;
                case 2:
                    this.structEpbPosLine.lineTotal = EpbPosArith.roundFive(this.structEpbPosLine.listPrice.multiply(this.structEpbPosLine.stkQty), EpbPosGloabl.epbPoslogic.epbPosSetting.detailPoint);
                    break;
                case 3:
                    this.structEpbPosLine.lineTotal = EpbPosArith.roundDown(this.structEpbPosLine.listPrice.multiply(this.structEpbPosLine.stkQty), EpbPosGloabl.epbPoslogic.epbPosSetting.detailPoint);
                    break;
                case 4:
                    this.structEpbPosLine.lineTotal = EpbPosArith.roundNearestFive(this.structEpbPosLine.listPrice.multiply(this.structEpbPosLine.stkQty), EpbPosGloabl.epbPoslogic.epbPosSetting.detailPoint);
                    break;
                default:
                    // Any value outside 1 to 4, including 0, uses plain round.
                    this.structEpbPosLine.lineTotal = EpbPosArith.round(this.structEpbPosLine.listPrice.multiply(this.structEpbPosLine.stkQty), EpbPosGloabl.epbPoslogic.epbPosSetting.detailPoint);
                    break;
            }
        } catch (Exception e) {
            // lineTotal keeps its previous value, because the assignment happens only after the
            // rounding call returns.
            return false;
        }
        return true;
    }

    /**
     * 按明细舍入方式计算折后行总额(折后价 * 数量)
     *
     * @return 计算成功返回true, 出现异常返回false
     */
    public boolean calDocumentLineTotalAfterDisc() {
        try {
            // Uses the same mode selection as calDocumentLineTotal, so both totals are rounded
            // alike before calDocumentLine takes their difference.
            switch (EpbPosGloabl.epbPoslogic.epbPosSetting.detailRoundType) {
                case 1:
                    this.structEpbPosLine.lineTotalAftDisc = EpbPosArith.roundUp(this.structEpbPosLine.netPrice.multiply(this.structEpbPosLine.stkQty), EpbPosGloabl.epbPoslogic.epbPosSetting.detailPoint);
                    break;
                case 2:
                    this.structEpbPosLine.lineTotalAftDisc = EpbPosArith.roundFive(this.structEpbPosLine.netPrice.multiply(this.structEpbPosLine.stkQty), EpbPosGloabl.epbPoslogic.epbPosSetting.detailPoint);
                    break;
                case 3:
                    this.structEpbPosLine.lineTotalAftDisc = EpbPosArith.roundDown(this.structEpbPosLine.netPrice.multiply(this.structEpbPosLine.stkQty), EpbPosGloabl.epbPoslogic.epbPosSetting.detailPoint);
                    break;
                case 4:
                    this.structEpbPosLine.lineTotalAftDisc = EpbPosArith.roundNearestFive(this.structEpbPosLine.netPrice.multiply(this.structEpbPosLine.stkQty), EpbPosGloabl.epbPoslogic.epbPosSetting.detailPoint);
                    break;
                default:
                    // Same fallback as for lineTotal: any value other than 1 to 4 uses plain
                    // round.
                    this.structEpbPosLine.lineTotalAftDisc = EpbPosArith.round(this.structEpbPosLine.netPrice.multiply(this.structEpbPosLine.stkQty), EpbPosGloabl.epbPoslogic.epbPosSetting.detailPoint);
                    break;
            }
        } catch (Exception e) {
            return false;
        }
        return true;
    }

    /**
     * Always uses plain round at detailPoint, ignoring detailRoundType, so tax rounding can differ
     * from line-total rounding.
     */
    public BigDecimal getSHWRLineAmount(BigDecimal bd) {
        return EpbPosArith.round(bd, EpbPosGloabl.epbPoslogic.epbPosSetting.detailPoint);
    }

    /**
     * These accessors go through the current struct, so after epbPosLineInit they read and write
     * the new instance.
     */
    public String getStkId() {
        return structEpbPosLine.stkId;
    }

    public void setStkId(String stkId) {
        this.structEpbPosLine.stkId =stkId;
    }

    /**
     * storeId lives on the outer object, not in the struct. epbPosLineInit neither sets nor resets
     * it, so it is null until set.
     */
    public String getStoreId() {
        return this.storeId;
    }

    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }
    public String storeId;

    /**
     * The attribute values set here, not the Id variants, are what calDocumentLine sends to the
     * point lookup.
     */
    public void setStkattr1(String stkattr1) {
        this.structEpbPosLine.stkattr1 = stkattr1;

    }

    public String getStkattr1() {
        return structEpbPosLine.stkattr1;
    }

    /**
     * The Id variants are stored alongside the values, but none of the calculations in this class
     * reads them.
     */
    public void setStkattr1Id(String stkattr1Id) {
        this.structEpbPosLine.stkattr1Id = stkattr1Id;
    }

    public String getStkattr1Id() {
        return structEpbPosLine.stkattr1Id;
    }

    public void setStkattr2(String stkattr2) {
        this.structEpbPosLine.stkattr2 = stkattr2;
    }

    public String getStkattr2() {
        return structEpbPosLine.stkattr2;
    }

    public void setStkattr2Id(String stkattr2Id) {
        this.structEpbPosLine.stkattr2Id = stkattr2Id;
    }

    public String getStkattr2Id() {
        return structEpbPosLine.stkattr2Id;
    }

    public void setStkattr3(String stkattr3) {
        this.structEpbPosLine.stkattr3 = stkattr3;
    }

    public String getStkattr3() {
        return structEpbPosLine.stkattr3;
    }

    public void setStkattr3Id(String stkattr3Id) {
        this.structEpbPosLine.stkattr3Id = stkattr3Id;
    }

    public String getStkattr3Id() {
        return structEpbPosLine.stkattr3Id;
    }

    public void setStkattr4(String stkattr4) {
        this.structEpbPosLine.stkattr4 = stkattr4;
    }

    public String getStkattr4() {
        return structEpbPosLine.stkattr4;
    }

    public void setStkattr4Id(String stkattr4Id) {
        this.structEpbPosLine.stkattr4Id = stkattr4Id;
    }

    public String getStkattr4Id() {
        return structEpbPosLine.stkattr4Id;
    }

    public void setStkattr5(String stkattr5) {
        this.structEpbPosLine.stkattr5 = stkattr5;
    }

    public String getStkattr5() {
        return structEpbPosLine.stkattr5;
    }

    /**
     * As with the other Id setters, a change here has no effect on the totals or points computed
     * in this class.
     */
    public void setStkattr5Id(String stkattr5Id) {
        this.structEpbPosLine.stkattr5Id = stkattr5Id;
    }

    public String getStkattr5Id() {
        return structEpbPosLine.stkattr5Id;
    }
}
