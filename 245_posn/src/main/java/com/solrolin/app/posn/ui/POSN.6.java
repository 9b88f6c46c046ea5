package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosShopEmp;
import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLogic;
import com.solrolin.app.posn.util.EpbPosLogicEx;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.awt.Dimension;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Date;
import java.util.logging.Logger;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

/**
 * Point-of-sale internal frame; keyF4 checks the current document, collects the salesmen, return
 * reason and deposit it needs, and then opens the payment dialog. Every step reads and writes the
 * shared state in EpbPosGloabl.epbPoslogic, so the order of the steps matters.
 */
public class POSN extends javax.swing.JInternalFrame implements EpbApplication, BarCodeScannerListener {
    private boolean isShowQtyInput = false;
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    public JTextField empId1TextField;
    public JTextField empId2TextField;
    public JTextField empName1TextField;
    public JTextField empName2TextField;

    private void keyF4() {
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() <= 0) {
            return;
        }
        if (!EpbPosLogicEx.checkDocDate()) {
            return;
        }
        if (!EpbPosLogicEx.checkMustInput()) {
            return;
        } 
        
        //专柜控制
        if (!EpbPosLogicEx.checkShopPosControl()) {
            return;
        }  
        

        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipupgrade.equals("Y")) {//检查POS_VIP是否要升级卡
                // The points the VIP would hold after this sale are the current cumulative points
                // plus the document's total points. This sum decides whether a card upgrade is
                // offered.
                BigDecimal newPoints = EpbPosGloabl.epbPoslogic.epbPosVip.cumPts.add(EpbPosGloabl.epbPoslogic.epbPosMas.totalPts);
                if (EpbPosLogicEx.checkPosVipChangeNewCardNo(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, newPoints)) {
                    PosChangeNewCardDialog dialog = new PosChangeNewCardDialog();
                    dialog.setVisible(true);
                    if (dialog.success) {
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_54", "Card no update successful", null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                    }
                }
            }
        }
        //处方检查
        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {//卖货的单据
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingAskPres != null && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingAskPres)) {//需要检查处方信息
                String vipId = EpbPosGloabl.epbPoslogic.epbPosMas.vipID;
                if (vipId != null && !"".equals(vipId)) {
                    if (!EpbPosLogicEx.isExistsPosPrescription(vipId, new Date())) {
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_46", "No prescription, do you want to continue?", null);
                        int decision = EpbSimpleMessenger.showSimpleConfirmation(this, epMsg.getMsg(), epMsg.getMsgTitle(), JOptionPane.YES_NO_OPTION);
                        if (decision != JOptionPane.YES_OPTION) {
                            return;
                        }
                    }
                }
            }
        }

        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {

            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont != null && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont) && !EpbPosLogicEx.checkReturnControl()) {//检查退货控制
                return;
            }
            // On a return, the stop applies only when the returned points (the absolute value of
            // totalPts) are more than the VIP's cumulative points and the payment method passes
            // isPstPmId. For example, 50 cumulative points against a return of -80 points is
            // stopped.
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRtnpts != null && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRtnpts)
                    && EpbPosGloabl.epbPoslogic.epbPosVip.cumPts.compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.totalPts.abs()) < 0
                    && EpbPosLogicEx.isPstPmId(EpbPosGloabl.epbPoslogic.epbPosMas.pmId)) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_45", "Stop return, you have not enough points!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            int listSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            for (int i = 0; i < listSize; i++) {
                // getPosLine loads line i into epbPosLine, which the checks below read.
                EpbPosGloabl.epbPoslogic.getPosLine(i);//获取单据当前行
                if ("C".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType)) {
                    if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4 != null && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4.trim().length() != 0) {
                        BigDecimal balAmt = EpbPosLogicEx.getPpcardBalanceAmt(
                                EpbPosGloabl.epbPoslogic.epbPosSetting.orgId,
                                EpbPosGloabl.epbPoslogic.epbPosSetting.locId,
                                EpbPosGloabl.epbPoslogic.epbPosSetting.shopId,
                                EpbPosGloabl.epbPoslogic.epbPosSetting.userId,
                                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4);
                        // A return of a prepaid card line ("C") that has a card number in ref4 is
                        // stopped when the card balance is less than the absolute value of the
                        // line's net price.
                        if (balAmt.compareTo(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice.abs()) < 0) {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_61", "Stop return prepay card due to over payment, please check prepay card balance!", null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                            return;
                        }
                    }
                }
            }

        }
        //检查品牌ID
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingBrandCont != null
                && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingBrandCont)
                && (empId2TextField.getText() == null || "".equals(empId2TextField.getText()))) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_43", "Please specify brandId!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            isShowQtyInput = false;
            switchShowInputPanel();
            empId2TextField.requestFocus();
            return;
        }

        // All remaining steps, including payment, run only when a taxId is set. Otherwise only the
        // error is logged and shown.
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.taxId != null
                && !EpbPosGloabl.epbPoslogic.epbPosSetting.taxId.trim().equals("")) {
            if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay) && "A".equals(EpbPosGloabl.epbPoslogic.epbPosMas.calCamStatus)) {
                // Campaign lines without the head discount are calculated first, then the
                // head-discount ones. The service charge is added after both so that it is based
                // on the discounted lines, and the totals are recomputed last.
                EpbPosGloabl.epbPoslogic.calCampaignExceptHeadDisc();//计算不包含单头折扣的满减行
                EpbPosGloabl.epbPoslogic.calCampaignForHeadDiscOrNo();//单头折扣和非满减
                EpbPosLogicEx.createServiceChargeItem();//服务费是最后加进去的
                EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                // After the campaign is recalculated, a calCamStatus of "C" ends this F4 press
                // once the screen is refreshed. The cashier sees the recalculated document and has
                // to press F4 again to pay.
                if ("C".equals(EpbPosGloabl.epbPoslogic.epbPosMas.calCamStatus)) {
                    setScreen();
                    return;
                }
            }
            // The salesman prompt is skipped when table selection is on. When it runs, cancelling
            // it ends the F4 press, and the chosen salesmen are written back to the document.
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPromptmgrFlg != null
                    && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPromptmgrFlg.equals("Y") && !"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable)
                    && (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E"))
                    ) {
                PosSalesmanDialog dialog = new PosSalesmanDialog();
                //如果窗口进来时已经有empId1了则不需要设置缺省的empId1
                if (EpbPosGloabl.epbPoslogic.epbPosMas.empId1 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosMas.empId1)) {
                    dialog.empId1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empId1);
                    dialog.empName1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empName1);
                } else {
                    //设置缺省的sales为当前用户对应的员工，该员工必须属于该销售点的专柜员工
                    String userId = EpbPosGloabl.epbPoslogic.epbPosSetting.userId;
                    if (userId != null && !"".equals(userId)) {
                        // The default salesman is the employee linked to the current user. It is
                        // used only if POS_SHOP_EMP lists that employee for this shop, either
                        // directly or through an employee group it belongs to.
                        EpEmp epEmp = (EpEmp) EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE USER_ID = ?", Arrays.asList(new Object[]{userId}));
                        if (epEmp != null) {
                            PosShopEmp posShopEmp = (PosShopEmp) EpbApplicationUtility.getSingleEntityBeanResult(
                                    PosShopEmp.class,
                                    "SELECT * FROM POS_SHOP_EMP WHERE SHOP_ID = ? AND (EMP_ID = ? OR EXISTS (SELECT 1 FROM EP_EMP_GROUP_DTL WHERE EMP_GROUP_ID = POS_SHOP_EMP.EMP_ID AND EMP_ID = ?))",
                                    Arrays.asList(new Object[]{EpbPosGloabl.epbPoslogic.epbPosSetting.shopId, epEmp.getEmpId(), epEmp.getEmpId()}));
                            if (posShopEmp != null) {
                                dialog.empId1TextField.setText(epEmp.getEmpId());
                                dialog.empName1TextField.setText(epEmp.getName());
                            }
                        }
                    }
                }
                dialog.empId2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empId2);
                dialog.empName2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empName2);
                dialog.setVisible(true);
                if (!dialog.success) {
                    return;
                }
                EpbPosGloabl.epbPoslogic.epbPosMas.empId1 = dialog.empId1;
                EpbPosGloabl.epbPoslogic.epbPosMas.empName1 = dialog.empName1;
                EpbPosGloabl.epbPoslogic.epbPosMas.empId2 = dialog.empId2;
                EpbPosGloabl.epbPoslogic.epbPosMas.empName2 = dialog.empName2;
                setScreen();
            }
            // Cancelling the return or deposit-return reason dialog ends the F4 press. Otherwise
            // the chosen returnId is stored on the document.
            if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosReturn.equals("Y")) {
                PosReturnMasDialog posReturnMasDialog = new PosReturnMasDialog();
                posReturnMasDialog.returnIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.returnId);
                posReturnMasDialog.setVisible(true);
                if (!posReturnMasDialog.success) {
                    return;
                }
                EpbPosGloabl.epbPoslogic.epbPosMas.returnId = posReturnMasDialog.returnId;
            }
            if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosDepositRet.equals("Y")) {
                PosDepositRetReasonDialog posDepositRetMasDialog = new PosDepositRetReasonDialog();
                posDepositRetMasDialog.returnIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.returnId);
                posDepositRetMasDialog.setVisible(true);
                if (!posDepositRetMasDialog.success) {
                    return;
                }
                EpbPosGloabl.epbPoslogic.epbPosMas.returnId = posDepositRetMasDialog.returnId;
            }

            // A sale ("A" or "G") cannot be paid with a negative grand total.
            if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) && EpbPosGloabl.epbPoslogic.epbPosMas.grandTotal.signum() == -1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_12", "The receipt amount can't be minus!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            // Points redemption appears as a negative totalConsumePts. It needs a VIP on the
            // document, and the VIP must have enough cumulative points. For example, consuming
            // -120 points with 100 cumulative points gives -20 and is stopped.
            if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) && EpbPosGloabl.epbPoslogic.epbPosMas.totalConsumePts.compareTo(BigDecimal.ZERO) == -1 && (EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.vipID).equals("")) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_15", "Please choose vip first!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G"))
                    && EpbPosGloabl.epbPoslogic.epbPosMas.totalConsumePts.signum() == -1 && EpbPosGloabl.epbPoslogic.epbPosMas.totalConsumePts.add(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts).compareTo(BigDecimal.ZERO) == -1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_16", "Points is not enough!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return;
            }
            // For returns and deposit returns that already have payment lines, the payments are
            // recalculated before the pay dialog opens.
            if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J")) && EpbPosGloabl.epbPoslogic.epbPosPayList.size() > 0) {
                EpbPosGloabl.epbPoslogic.calDocumentPay();
            }
            //删除服务费单行
            boolean isRemoveServiceCharge = EpbPosLogicEx.askAndRemoveChargeService();
            if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_57", "Input Deposit", null);
                // Totals are computed before the deposit dialog opens so that the dialog sees the
                // current amount. They are computed again after the deposit is stored. Cancelling
                // the dialog marks inputDeposit "N" and ends the F4 press.
                EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                PosInputDeposit posInputDepositDialog = new PosInputDeposit();
                posInputDepositDialog.setTitle(epMsg.getMsg());
                posInputDepositDialog.setVisible(true);
                if (posInputDepositDialog.success) {
                    EpbPosGloabl.epbPoslogic.epbPosMas.totalDeposit = posInputDepositDialog.amount;
                    EpbPosGloabl.epbPoslogic.epbPosMas.inputDeposit = "Y";
                    EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                } else {
                    EpbPosGloabl.epbPoslogic.epbPosMas.inputDeposit = "N";
                    return;
                }
            }
            try {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_59", "Pay", null);
                Dimension dim = this.getToolkit().getScreenSize();
                PosPayDialog posPayDialog = new PosPayDialog();
                posPayDialog.setTitle(epMsg.getMsg());
                // The pay dialog is capped at 800x580 and shrinks to the screen on smaller
                // displays, e.g. a 1024x768 screen gives 800x580 and a 640x480 screen gives
                // 640x480.
                posPayDialog.setPreferredSize(new Dimension(dim.width >= 800 ? 800 : dim.width, dim.height >= 580 ? 580 : dim.height));
                posPayDialog.setSize(posPayDialog.getPreferredSize());
                posPayDialog.pack();
                posPayDialog.setLocationRelativeTo(null);
                posPayDialog.setVisible(true);
                if (posPayDialog.success) {
                    // Only a successful payment prints the invoice.
                    printInvoiceReport();
                } else {
                    // If the payment is cancelled, the entered payments are dropped, except on a
                    // return ("E") whose setting appSettingRetPayChangeMoney is not "Y". There the
                    // pay list is kept, so the return payments computed by calDocumentPay survive
                    // a cancel.
                    if (!EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") || EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetPayChangeMoney.equals("Y")) {
                        EpbPosGloabl.epbPoslogic.epbPosPayList.clear();
                    }
                    EpbPosGloabl.epbPoslogic.epbPosMas.inputDeposit = "N";

                    if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
                        // The service charge line is added back only if askAndRemoveChargeService
                        // removed it before the payment step. It is added before
                        // calDocumentMasTotal so that the totals include it again.
                        if (isRemoveServiceCharge) {
                            EpbPosLogicEx.createServiceChargeItem();//服务费是最后加进去的
                        }
                        EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                    } else {
                        // Document types other than A, E and G, such as "J", are retotalled with
                        // the deposit-related calculation instead of the full document total.
                        EpbPosGloabl.epbPoslogic.calDepositRelatedMasTotal();
                    }

                }
                setScreen();
            } catch (Throwable ex) {
                Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
            }
        } else {
            Exception ex = new Exception("taxId is empty! Please set it before running POS business!");
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbSimpleMessenger.showSimpleMessage("taxId is empty! Please set it before running POS business!");
        }
    }
}
