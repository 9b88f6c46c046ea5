package com.solrolin.app.posn.ui;

import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.EpMsg;
import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLineBean;
import com.solrolin.app.posn.util.EpbPosLogic;
import com.solrolin.app.posn.util.EpbPosLogicEx;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;
import java.util.Vector;
import java.util.logging.Logger;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Cashier screen of the POS; the key handlers below act on the one shared transaction held in
 * EpbPosGloabl.epbPoslogic.
 */
public class POSN extends javax.swing.JInternalFrame implements EpbApplication, BarCodeScannerListener {
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();

    private boolean isShowQtyInput = false;

    private List<EpbPosLineBean> epbPosLineBeanList;

    public JTable posLineTable;

    public JTextField shopIdTextField;

    private void keyF9() {
        //Start for open cash drawer
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOpenDrawer != null
                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingOpenDrawer.equals("Y")) {
            String approveEmpId = null;
            PosBusinessControlEmpPwdDialog dialog = new PosBusinessControlEmpPwdDialog();
            dialog.setVisible(true);
            if (!dialog.success) {
                return;
            } else {
                approveEmpId = dialog.getEmpId();
            }
            // The audit entry is written before the drawer opens, under the approving employee.
            EpbPosLogicEx.recordAuditTrackForOperation("Open Drawer", approveEmpId);
        }

        // The COM-port drawer path needs all three: a print port starting with "COM" in any case,
        // cash COM parameters, and a Windows OS name; otherwise the generic drawer call is used.
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.printPort.trim().toUpperCase().startsWith("COM") && EpbPosGloabl.epbPoslogic.epbPosSetting.getCashCOMPortParameters() != null && System.getProperty("os.name").toLowerCase().startsWith("windows")) {
            EpbPosGloabl.epbPoslogic.openDrawerWithCOMPortPrinter(false);
        } else {
            EpbPosGloabl.epbPoslogic.openDrawer(false);
        }
    }

    private void keyF10() {
        // Editing applies only when exactly one row is selected; zero or several rows do nothing.
        if (posLineTable.getSelectedRowCount() == 1) {
            int viewIndex = posLineTable.getSelectedRow();
            if (viewIndex < 0) {
                return;
            }
            // The table may be sorted or filtered, so the view row is mapped to the model row
            // before it indexes the line list; the bounds check guards a table and list that are
            // out of step.
            int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
            if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
                return;
            }
            // Loads the selected row into the shared current line; every branch below reads and
            // writes that line, not the table row.
            EpbPosGloabl.epbPoslogic.getPosLine(modelIndex);
            // Get PluId infomation
            if (!EpbPosGloabl.epbPoslogic.epbPosPlu.getPlu(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pluId)) {
                return;
            }

            // A missing line type is read as "S", so only an explicit "C" line whose PLU has ref
            // flag 4 set reaches the prepaid card dialog; a null type never does.
            if (EpbPosGloabl.epbPoslogic.epbPosPlu.refFlg4.equals("Y") && "C".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType == null ? "S" : EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType)) {
                PosPpcardDialog dialog = new PosPpcardDialog();
                dialog.refFlg4 = EpbPosGloabl.epbPoslogic.epbPosPlu.refFlg4;
                dialog.oriRef4 = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4;
                dialog.lineType = EpbPosGloabl.epbPoslogic.epbPosPlu.lineType;
                dialog.batchNoTextField.setEnabled(true);
                dialog.batchNoTextField.setText(dialog.oriRef4);
                dialog.batchNoTextField.setSelectionStart(0);

                // For transaction type "E" the dialog starts without a top-up amount, since only
                // the card reference is entered there.
                if (!EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
                    dialog.topupAmt = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice;
                }
                dialog.setVisible(true);

                if (dialog.success) {
                    if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {   // only need input ref4
                        // A balance of exactly -1 means no balance came back from the dialog, so
                        // the line is left untouched even though the dialog reported success.
                        if (dialog.ppCardBalAmt.compareTo(new BigDecimal("-1")) != 0) {
                            // ref4, list price, net price and discount are written together so the
                            // line never holds a new price under an old card reference or an old
                            // discount.
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4 = dialog.ref4;
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice = dialog.ppCardBalAmt;
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice = dialog.ppCardBalAmt;
                            // Reset discount rate to default
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                        }
                    } else {
                        // Only a top-up amount above -1 is applied; -1 itself leaves ref4, prices
                        // and discount as they were.
                        if (dialog.topupAmt.compareTo(new BigDecimal("-1")) > 0) {
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4 = dialog.ref4;
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice = dialog.topupAmt;
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice = dialog.topupAmt;
                            // Reset discount rate to default
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discChr = EpbCommonSysUtility.getDefDiscChr();
                            EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum = EpbCommonSysUtility.getDefDiscNum();
                        }
                    }
                }
            } else if ("N".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType)
                    && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.raeFlg != null
                    && EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.raeFlg.equals("Y")) {

                PosRAEWarrantyDialog dialog = new PosRAEWarrantyDialog(applicationHomeVariable);
                dialog.partNumberTextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.partNumber);
                dialog.serialNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.srnId);
                dialog.alternateDeviceIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.alternateDeviceId);
                dialog.setVisible(true);

                if (!dialog.isCancelled()) {
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.srnId = dialog.getSerialNumber();
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.alternateDeviceId = dialog.getAlternateDeviceId();
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.purchaseMode = dialog.getPurchaseMode();
                    System.out.println("----purchaseMode:" + EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.purchaseMode);
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.partNumber = dialog.getPartNumber();

                    setScreen();
                }

            } else {
                PosSerialNoDialog dialog = new PosSerialNoDialog();
                dialog.srnContFlg = EpbPosGloabl.epbPoslogic.epbPosPlu.srnContFlg;
                dialog.oriSrnId = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.srnId;
                if (!EpbPosGloabl.epbPoslogic.epbPosPlu.srnContFlg.equals("Y")) {
                    dialog.serialNoTextField.setEnabled(false);
                }
                dialog.serialNoTextField.setText(dialog.oriSrnId);

                dialog.refFlg4 = EpbPosGloabl.epbPoslogic.epbPosPlu.refFlg4;
                dialog.oriRef4 = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4;
                dialog.lineType = EpbPosGloabl.epbPoslogic.epbPosPlu.lineType;
                if (!EpbPosGloabl.epbPoslogic.epbPosPlu.refFlg4.equals("Y")) {
                    dialog.batchNoTextField.setEnabled(false);
                }

                dialog.batchNoTextField.setText(dialog.oriRef4);
                dialog.empId1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empId1);
                dialog.empName1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empName1);
                dialog.empId2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empId2);
                dialog.empName2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empName2);
                dialog.batchNoTextField.setSelectionStart(0);
                dialog.setVisible(true);
                if (dialog.success) {
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.srnId = dialog.srnId;
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4 = dialog.ref4;
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empId1 = dialog.empId1TextField.getText();
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empName1 = dialog.empName1TextField.getText();
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empId2 = dialog.empId2TextField.getText();
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empName2 = dialog.empName2TextField.getText();
                    setScreen();
                }
            }
        }
    }

    /**
     * Flips the quantity input panel between shown and hidden.
     */
    private void keyF11() {
        if (isShowQtyInput) {
            isShowQtyInput = false;
        } else {
            isShowQtyInput = true;
        }
        switchShowInputPanel();
    }

    private void keyF12() {
        // Reprint or invoice reset is refused while the current transaction still has lines.
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            setScreen();
            return;
        }
        // With invoice control on and the TW e-invoice setting off, the key opens the invoice
        // number reset dialog; in every other case it opens receipt reprint.
        if ((EpbPosGloabl.epbPoslogic.epbPosSetting.invCtlFlg.equals("Y")) && (!EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingEinvTW.equals("Y"))) {
            int dbType = EpbSharedObjects.getDbType();
            String sql = "";
            // Database type 0 uses DATE_TRUNC syntax, any other type uses TRUNC; both pick the
            // highest document id up to today for this POS number, skipping status 'A'.
            if (dbType == 0) {
                sql = "SELECT MAX(DOC_ID) FROM POSMAS WHERE DATE_TRUNC('DAY', CURRENT_DATE) >= DATE_TRUNC('DAY', DOC_DATE) AND POS_NO = ? AND STATUS_FLG != 'A'";
            } else {
                sql = "SELECT MAX(DOC_ID) FROM POSMAS WHERE TRUNC(CURRENT_DATE, 'DAY') >= TRUNC(DOC_DATE, 'DAY') AND POS_NO = ? AND STATUS_FLG != 'A'";
            }

            try {
                Vector v = EpbApplicationUtility.getSingleResult(sql, Arrays.asList((Object) EpbPosGloabl.epbPoslogic.epbPosSetting.posNo));
                if (v.size() == 1) {
                    // A null maximum, as when no document matches, is passed on as an empty
                    // string.
                    PosTaxInvResetDialog dialog = new PosTaxInvResetDialog(v.get(0) == null ? "" : v.get(0).toString());
                    dialog.setVisible(true);
                }
            } catch (Throwable ex) {
                Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
                EpbExceptionMessenger.showExceptionMessage(ex);
            } finally {
                // Runs even when the query fails, so the screen is always redrawn after this
                // branch.
                setScreen();
            }

        } else {
            PosReceiptReprintDialog dialog = new PosReceiptReprintDialog();
            dialog.setVisible(true);
        }
    }

    /**
     * Registers a new invoice after the user confirms.
     */
    private void keyHome() {
        EpMsg epMsg;
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());

            setScreen();
            return;
        }

        epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_14", "Do you confirm to register new invoice?", null);
        int answer = JOptionPane.showConfirmDialog(this, epMsg.getMsg(), "", JOptionPane.YES_NO_OPTION);

        // Only the Yes button (0) goes on; No or closing the dialog cancels.
        if (answer != 0) {
            return;
        }

        EpbPosLogicEx.registerInv();

        setScreen();
    }

    private void keyEnd() {
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return;
        }

        // Day end is blocked while POS data is still uploading.
        if (!EpbPosLogicEx.checkPosDataUploadDone()) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_55", "Uploading pos data,please wait several minutes and try again.", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return;
        }

        // Held documents block day end only when the pay-close-hold setting is "Y".
        if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPaycloseHold) && EpbPosLogicEx.checkHoldenDocument()) {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_10", "Please clear all holden document first!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return;
        }

        //Start Epb Day End with Password
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDayendKeyinPsw != null
                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDayendKeyinPsw.equals("Y")) {
            String approveEmpId = null;
            PosBusinessControlEmpPwdDialog dialog = new PosBusinessControlEmpPwdDialog();
            dialog.setVisible(true);
            if (!dialog.success) {
                return;
            } else {
                approveEmpId = dialog.getEmpId();
            }
            EpbPosLogicEx.recordAuditTrackForOperation("Day End", approveEmpId);

        }

        // With the unpost check on, day end goes on only when the web service answers with message
        // id "OK"; no answer and any other id both stop here.
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingUnpostCont != null
                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingUnpostCont.equals("Y")) {
            // The shop id is read from the screen field, not from the POS settings.
            String shopId = shopIdTextField.getText();

            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeCheckUnpostItem(applicationHomeVariable.getHomeCharset(), EpbSharedObjects.getSiteNum(), shopId);

            if (returnValueManager == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), this.getClass().getSimpleName(), "MSG_ID_44", "Error talking to web service", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            } else {
                if (!"OK".equals(returnValueManager.getMsgID())) {
                    EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                    return;
                }
            }
        }

        PosDayEndUserDialog dialog = new PosDayEndUserDialog();
        dialog.setVisible(true);

        if (dialog.success) {
            PosDayEndVerifyFloatDialog floatDialog = new PosDayEndVerifyFloatDialog();
            floatDialog.setVisible(true);

            // The window closes only after both the user dialog succeeds and the float check is
            // not cancelled.
            if (!floatDialog.isCancelled()) {
                dispose();
            }
        }
    }

    private void keyInsert() {
        try {
            if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());

                setScreen();
                return;
            }

            PosSettingDialog dialog = new PosSettingDialog();
            dialog.setVisible(true);
            if (dialog.success) {
                // Logic is reinitialised before the header defaults and home org and location are
                // taken from the new settings, so later steps see the changed settings.
                EpbPosGloabl.epbPoslogic.EpbPosLogicInit();
                EpbPosLogicEx.defValueToPosmas();
                applicationHomeVariable.setHomeOrgId(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId);
                applicationHomeVariable.setHomeLocId(EpbPosGloabl.epbPoslogic.epbPosSetting.locId);
                // Privileges are reloaded only when the refresh setting is "Y".
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRefreshpri != null && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRefreshpri)) {
                    getPriviledgeSetting();
                }
                setupLovPara();
                setButton();
                // The title is rebuilt first and then extended, e.g. "(Shop:S1 Main,Pos No:01)
                // 2024-01-31"; the date uses the settings' adjust date, not today.
                EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
                title += "(Shop:" + EpbPosGloabl.epbPoslogic.epbPosSetting.shopId + " " + EpbPosGloabl.epbPoslogic.epbPosSetting.shopName + ",Pos No:" + EpbPosGloabl.epbPoslogic.epbPosSetting.posNo + ")";
                SimpleDateFormat yyyyMMddSimpleDateFormat = new java.text.SimpleDateFormat("yyyy-MM-dd");
                String dateString = yyyyMMddSimpleDateFormat.format(EpbPosGloabl.epbPoslogic.epbPosSetting.adjustDate);
                title += " " + dateString;
                setScreen();
            }
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

}
