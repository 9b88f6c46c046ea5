package com.solrolin.app.posn.util;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosDiscMas;
import com.solrolin.app.posn.ui.PosBusinessControlOnMinPriceDialog;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import java.math.BigDecimal;
import java.util.List;

public class EpbPosLogic {
    public EpbPosSetting epbPosSetting;
    public EpbPosMas epbPosMas;
    public EpbPosLine epbPosLine;
    public List<EpbPosLine> epbPosLineList;
    public List<EpbPosPay> epbPosPayList;
    public String posDiscId;
    public String posDiscName;
    //更改单价
    public boolean changePrice(Boolean allFlg, String changePriceDiscType, BigDecimal changePriceModifyAmount, int Linenum, String isChangePriceValue, String posDiscId) {
        // set only when the discount limit check fails; the backup is then restored
        boolean needRollback = false;
        try {
            int totalSize = this.epbPosLineList.size();
            if (totalSize <= 0) {
                return false;
            }

            if (isChangePriceValue != null && isChangePriceValue.trim().length() != 0) {
                EpbPosLogicEx.backup();
            }

            PosDiscMas posDiscMas = posDiscId != null && posDiscId.trim().length() != 0 ? EpbPosLogicEx.getPosDiscMas(posDiscId) : null;
            // flag is Y, if posDiscMas is null
            String posDiscMasHeadDiscFlg = posDiscMas != null && posDiscMas.getHeadDiscFlg() != null ? posDiscMas.getHeadDiscFlg().toString() : "Y";
            String posDiscMasVipDiscFlg = posDiscMas != null && posDiscMas.getVipDiscFlg() != null ? posDiscMas.getVipDiscFlg().toString() : "Y";

            if (allFlg) {
                //是否勾选了 "整单"，为true 即为 "勾选了 "常用操作"-->"改单价" status"
                for (int j = 0; j < totalSize; j++) {
                    // set local variables
                    this.getPosLine(j);
                    if (!this.epbPosLine.structEpbPosLine.lineType.equals("X")) {//非优惠券

                        this.epbPosLine.structEpbPosLine.mcId = "";
                        this.epbPosLine.structEpbPosLine.subMcId = "";
                        this.epbPosLine.structEpbPosLine.subMcRemark = "";
                        this.epbPosLine.structEpbPosLine.headFlg = "Y";
                        this.epbPosLine.structEpbPosLine.depositRef = "";
                        this.epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                        BigDecimal linePriceTmp = this.epbPosLine.structEpbPosLine.minPrice;

                        // 如果是"改单位"
                        if (changePriceDiscType.equals("P")) {
                            if (linePriceTmp
                                    .abs()
                                    .compareTo(changePriceModifyAmount.abs()) == 1
                                    && this.epbPosSetting.minPriceFlg.equals("Y")
                                    && (this.epbPosMas.transType.equals("A") || this.epbPosMas.transType
                                    .equals("G"))) {
                                if (!"Y".equals(this.epbPosSetting.appSettingMinPriceAppr)) {
                                    // 低于最低价，但是不需要主管密码就能cancel
                                    EpMsg msg = EpbCommonQueryUtility
                                            .getMessage(EpbSharedObjects.getCharset(),
                                                    "POSN",
                                                    EpbPosLogic.class.getSimpleName(),
                                                    "MSG_ID_39",
                                                    "Net Pirce can not less than min price!",
                                                    null);
                                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(),
                                            msg.getMsgTitle());
                                    return false;
                                }

                                PosBusinessControlOnMinPriceDialog tmpDialog = new PosBusinessControlOnMinPriceDialog();
                                tmpDialog.setVisible(true);
                                if (!tmpDialog.success) {
                                    return false;
                                } else {
                                    // 需要主管密码并且密码正确
                                    String EmpId = tmpDialog.EmpIdTextField.getText();

                                    // 记录
                                    EpbPosLogicEx.recordAuditTrackForMinPrice(false, j, EmpId);

                                    // 保存密码 log
                                    if (EmpId != null && EmpId.length() != 0) {
                                        this.epbPosLine.structEpbPosLine.approveEmpId = EmpId;
                                    }
                                }
                            }

                            this.epbPosLine.structEpbPosLine.netPrice = changePriceModifyAmount;
                            this.epbPosLine.structEpbPosLine.discType = changePriceDiscType;

                            this.epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                            EpbPosLogicEx.setDisc();
                            if (EpbPosLogicEx.checkOverDiscLimit(isChangePriceValue,
                                    this.epbPosLine.structEpbPosLine.discNum)) {
                                needRollback = true;
                                return false;
                            }

                            this.epbPosLine.calDocumentLineTotalAfterDisc();
                        }

                        //如果"改金额"
                        if (changePriceDiscType.equals("T")) {
                            BigDecimal lineTotalAftDiscBackUp = this.epbPosLine.structEpbPosLine.lineTotalAftDisc;
                            BigDecimal netPriceBackUp = this.epbPosLine.structEpbPosLine.netPrice;

                            this.epbPosLine.structEpbPosLine.lineTotalAftDisc = changePriceModifyAmount;
                            this.epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                            EpbPosLogicEx.setNetPriceByLineTotalAftDisc();

                            if (linePriceTmp
                                    .abs()
                                    .compareTo(this.epbPosLine.structEpbPosLine.netPrice.abs()) == 1
                                    && this.epbPosSetting.minPriceFlg.equals("Y")
                                    && (this.epbPosMas.transType.equals("A") || this.epbPosMas.transType
                                    .equals("G"))) {
                                // 恢复价格
                                this.epbPosLine.structEpbPosLine.lineTotalAftDisc = lineTotalAftDiscBackUp;
                                this.epbPosLine.structEpbPosLine.netPrice = netPriceBackUp;

                                if (!"Y".equals(this.epbPosSetting.appSettingMinPriceAppr)) {
                                    // 低于最低价，但是不需要主管密码就能cancel
                                    EpMsg msg = EpbCommonQueryUtility
                                            .getMessage(EpbSharedObjects.getCharset(),
                                                    "POSN",
                                                    EpbPosLogic.class.getSimpleName(),
                                                    "MSG_ID_39",
                                                    "Net Pirce can not less than min price!",
                                                    null);
                                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(),
                                            msg.getMsgTitle());
                                    return false;
                                }

                                //对最低零售价的限制和提示
                                PosBusinessControlOnMinPriceDialog tmpDialog = new PosBusinessControlOnMinPriceDialog();
                                tmpDialog.setVisible(true);

                                if (!tmpDialog.success) {
                                    return false;
                                } else {
                                    // 需要主管密码并且密码正确
                                    String EmpId = tmpDialog.EmpIdTextField.getText();

                                    // 记录
                                    EpbPosLogicEx.recordAuditTrackForMinPrice(false, j, EmpId);

                                    // 保存密码 log
                                    if (EmpId != null && EmpId.length() != 0) {
                                        this.epbPosLine.structEpbPosLine.approveEmpId = EmpId;
                                    }
                                }
                            }

                            EpbPosLogicEx.setDisc();
                            if (EpbPosLogicEx.checkOverDiscLimit(isChangePriceValue,
                                    this.epbPosLine.structEpbPosLine.discNum)) {
                                needRollback = true;
                                return false;
                            }
                            this.epbPosLine.structEpbPosLine.discType = changePriceDiscType;
                        }
                        this.epbPosLine.structEpbPosLine.discId = this.posDiscId;
                        this.epbPosLine.structEpbPosLine.discName = this.posDiscName;
                        this.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                        this.epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;

                        EpbPosLogicEx.recordAuditTrackForChangePrice(false, j, isChangePriceValue);

                        // 保存密码 log
                        if (isChangePriceValue != null && isChangePriceValue.length() != 0) {
                            this.epbPosLine.structEpbPosLine.approveEmpId = isChangePriceValue;
                        }

                        if ((this.epbPosLine.structEpbPosLine.discNum.compareTo(BigDecimal.ZERO) <= 0 || this.epbPosLine.structEpbPosLine.discNum
                                .compareTo(new BigDecimal("100")) == 1)
                                && this.epbPosLine.structEpbPosLine.netPrice.compareTo(BigDecimal.ZERO) != 0) {
                            this.epbPosLine.structEpbPosLine.listPrice = this.epbPosLine.structEpbPosLine.netPrice;
                            this.epbPosLine.calDocumentLineTotal();
                        }
                    }
                }
            } else {
                this.getPosLine(Linenum);
                if (this.epbPosLine.structEpbPosLine.lineType.equals("X")) {//优惠券
                } else {

                    this.epbPosLine.structEpbPosLine.mcId = "";
                    this.epbPosLine.structEpbPosLine.subMcId = "";
                    this.epbPosLine.structEpbPosLine.subMcRemark = "";
                    this.epbPosLine.structEpbPosLine.headFlg = "Y";
                    this.epbPosLine.structEpbPosLine.depositRef = "";
                    this.epbPosLine.structEpbPosLine.deposit = BigDecimal.ZERO;

                    BigDecimal linePriceTmp = this.epbPosLine.structEpbPosLine.minPrice;
                    if (changePriceDiscType.equals("P")) {//如果是"改单位"
                        if (linePriceTmp
                                .abs()
                                .compareTo(changePriceModifyAmount.abs()) == 1
                                && this.epbPosSetting.minPriceFlg.equals("Y")) {
                            if (!"Y".equals(this.epbPosSetting.appSettingMinPriceAppr)) {
                                // 低于最低价，但是不需要主管密码就能cancel
                                EpMsg msg = EpbCommonQueryUtility
                                        .getMessage(EpbSharedObjects.getCharset(),
                                                "POSN",
                                                EpbPosLogic.class.getSimpleName(),
                                                "MSG_ID_39",
                                                "Net Pirce can not less than min price!",
                                                null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(),
                                        msg.getMsgTitle());
                                return false;
                            }

                            PosBusinessControlOnMinPriceDialog tmpDialog = new PosBusinessControlOnMinPriceDialog();
                            tmpDialog.setVisible(true);

                            if (!tmpDialog.success) {
                                return false;
                            } else {
                                // 需要主管密码并且密码正确
                                String EmpId = tmpDialog.EmpIdTextField.getText();

                                // 记录
                                EpbPosLogicEx.recordAuditTrackForMinPrice(false, Linenum, EmpId);

                                // 保存密码 log
                                if (EmpId != null && EmpId.length() != 0) {
                                    this.epbPosLine.structEpbPosLine.approveEmpId = EmpId;
                                }
                            }
                        }

                        this.epbPosLine.structEpbPosLine.netPrice = changePriceModifyAmount;
                        this.epbPosLine.structEpbPosLine.discType = changePriceDiscType;

                        this.epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                        EpbPosLogicEx.setDisc();
                        if (EpbPosLogicEx.checkOverDiscLimit(isChangePriceValue,
                                this.epbPosLine.structEpbPosLine.discNum)) {
                            needRollback = true;
                            return false;
                        }

                        this.epbPosLine.calDocumentLineTotalAfterDisc();
                    }

                    if (changePriceDiscType.equals("T")) {

                        BigDecimal lineTotalAftDiscBackUp = this.epbPosLine.structEpbPosLine.lineTotalAftDisc;
                        BigDecimal netPriceBackUp = this.epbPosLine.structEpbPosLine.netPrice;

                        this.epbPosLine.structEpbPosLine.lineTotalAftDisc = changePriceModifyAmount;

                        // 设置net price
                        EpbPosLogicEx.setNetPriceByLineTotalAftDisc();

                        this.epbPosLine.structEpbPosLine.isForceCalculateVipOrHead = true;

                        if (linePriceTmp
                                .abs()
                                .compareTo(this.epbPosLine.structEpbPosLine.netPrice.abs()) == 1
                                && this.epbPosSetting.minPriceFlg.equals("Y")) {
                            // 恢复价格
                            this.epbPosLine.structEpbPosLine.lineTotalAftDisc = lineTotalAftDiscBackUp;
                            this.epbPosLine.structEpbPosLine.netPrice = netPriceBackUp;

                            if (!"Y".equals(this.epbPosSetting.appSettingMinPriceAppr)) {
                                // 低于最低价，但是不需要主管密码就能cancel
                                EpMsg msg = EpbCommonQueryUtility
                                        .getMessage(EpbSharedObjects.getCharset(),
                                                "POSN",
                                                EpbPosLogic.class.getSimpleName(),
                                                "MSG_ID_39",
                                                "Net Pirce can not less than min price!",
                                                null);
                                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(),
                                        msg.getMsgTitle());
                                return false;
                            }

                            //对最低零售价的限制和提示
                            PosBusinessControlOnMinPriceDialog tmpDialog = new PosBusinessControlOnMinPriceDialog();
                            tmpDialog.setVisible(true);
                            if (!tmpDialog.success) {
                                return false;
                            } else {
                                // 需要主管密码并且密码正确
                                String tmpEmpId = tmpDialog.EmpIdTextField.getText();

                                // 记录
                                EpbPosLogicEx.recordAuditTrackForMinPrice(false, Linenum, tmpEmpId);

                                // 保存密码 log
                                if (tmpEmpId != null && tmpEmpId.length() != 0) {
                                    this.epbPosLine.structEpbPosLine.approveEmpId = tmpEmpId;
                                }
                            }
                        }

                        EpbPosLogicEx.setDisc();
                        if (EpbPosLogicEx.checkOverDiscLimit(isChangePriceValue,
                                this.epbPosLine.structEpbPosLine.discNum)) {
                            needRollback = true;
                            return false;
                        }

                        this.epbPosLine.structEpbPosLine.discType = changePriceDiscType;
                    }

                    this.epbPosLine.structEpbPosLine.discId = this.posDiscId;
                    this.epbPosLine.structEpbPosLine.discName = this.posDiscName;
                    this.epbPosLine.structEpbPosLine.posDiscReasonHeadDiscFlg = posDiscMasHeadDiscFlg;
                    this.epbPosLine.structEpbPosLine.posDiscReasonVipDiscFlg = posDiscMasVipDiscFlg;

                    EpbPosLogicEx.recordAuditTrackForChangePrice(false, Linenum, isChangePriceValue);

                    // 保存密码 log
                    if (isChangePriceValue != null && isChangePriceValue.length() != 0) {
                        this.epbPosLine.structEpbPosLine.approveEmpId = isChangePriceValue;
                    }

                    if ((this.epbPosLine.structEpbPosLine.discNum.compareTo(BigDecimal.ZERO) <= 0 || this.epbPosLine.structEpbPosLine.discNum
                            .compareTo(new BigDecimal("100")) >= 0)
                            && this.epbPosLine.structEpbPosLine.netPrice.compareTo(BigDecimal.ZERO) != 0
                            && ("Y".equals(this.epbPosSetting.appSettingDiscPriceSetId) ? true
                            : false)) {
                        this.epbPosLine.structEpbPosLine.listPrice = this.epbPosLine.structEpbPosLine.netPrice;
                        EpbPosLogicEx.setDisc();
                        if (EpbPosLogicEx.checkOverDiscLimit(isChangePriceValue,
                                this.epbPosLine.structEpbPosLine.discNum)) {
                            needRollback = true;
                            return false;
                        }
                        this.epbPosLine.calDocumentLineTotal();
                    }
                }
            }

            // 金额改变，刷新这个商品所属items
            EpbPosLogicEx.refreshVipDiscToItem();
            if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
                EpbPosGloabl.epbPoslogic.epbPosPayList.clear();// 换单位要清空
            }
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                this.epbPosMas.calCamStatus = "A";
            } else {
                this.calCampaignExceptHeadDisc();
                this.calCampaignForHeadDiscOrNo();
                EpbPosLogicEx.createServiceChargeItem();
            }
            this.calDocumentMasTotal();

            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            if (needRollback && isChangePriceValue != null && isChangePriceValue.trim().length() != 0) {
                EpbPosLogicEx.recovery();
            }
        }
    }
}
