package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.Posmas;
import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLineBean;
import com.solrolin.app.posn.util.EpbPosLogic;
import com.solrolin.app.posn.util.EpbPosLogicEx;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.view.SimpleEpbApplicationInvoker;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;

public class POSN extends JInternalFrame implements EpbApplication, BarCodeScannerListener {

    private final Map<String, Object> parameterMap = new HashMap();
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();

    private Posmas componentBindingSource;

    public GeneralLovButton vipIdLovButton;
    public JTextField vipIdTextField;

    public JTable posLineTable;

    public GeneralLovButton empId1LovButton;
    public JTextField empId1TextField;

    public GeneralLovButton empId2LovButton;
    public JTextField empId2TextField;

    private List<EpbPosLineBean> epbPosLineBeanList;

    private void keyCtrlAndF11() {
        try {
            if (posLineTable.getRowCount() == 0) {
                return;
            }
            final int viewIndex = posLineTable.getSelectedRow();
            if (viewIndex < 0) {
                return;
            }
            // The table may be sorted or filtered, so the selected view row is converted to a
            // model row before indexing the line list; using the view index directly could open
            // the wrong line.
            final int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
            // A model row outside the line list, such as when the table and the list are briefly
            // out of step, ends the action quietly instead of throwing.
            if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
                return;
            }
            final Object registeredAppCode = applicationHomeVariable.getHomeAppCode();
            final Object registeredCharset = applicationHomeVariable.getHomeCharset();
            final Object registeredLocId = applicationHomeVariable.getHomeLocId();
            final Object registeredOrgId = applicationHomeVariable.getHomeOrgId();
            final Object registeredUserId = applicationHomeVariable.getHomeUserId();
            // A fresh home variable holds only the five values that are Strings, and any other
            // type becomes null. This gives the invoked application typed values and keeps this
            // frame's own instance unchanged.
            final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            modifiedApplicationHomeVariable.setHomeAppCode(registeredAppCode instanceof String ? (String) registeredAppCode : null);
            modifiedApplicationHomeVariable.setHomeCharset(registeredCharset instanceof String ? (String) registeredCharset : null);
            modifiedApplicationHomeVariable.setHomeLocId(registeredLocId instanceof String ? (String) registeredLocId : null);
            modifiedApplicationHomeVariable.setHomeOrgId(registeredOrgId instanceof String ? (String) registeredOrgId : null);
            modifiedApplicationHomeVariable.setHomeUserId(registeredUserId instanceof String ? (String) registeredUserId : null);

            // getPosLine loads the chosen line into epbPosLine, so the oriRecKey read next belongs
            // to the selected row.
            EpbPosGloabl.epbPoslogic.getPosLine(modelIndex);

            final BigInteger oriRecKey = EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.oriRecKey;
            final BigDecimal bOriRecKey;
            // Only a positive key counts as already assigned. Null, zero or a negative key asks
            // the server for one new record key.
            if (oriRecKey != null && oriRecKey.compareTo(BigInteger.ZERO) > 0) {
                bOriRecKey = new BigDecimal(oriRecKey);
            } else {
                final List<String> recKeys = EpbCommonQueryUtility.getManyRecKey(modifiedApplicationHomeVariable, 1, false);
                if (recKeys == null || recKeys.isEmpty()) {
                    // If no key comes back, nothing is opened and the line keeps its old value.
                    return;
                } else {
                    bOriRecKey = new BigDecimal(recKeys.get(0));
                    // The new key is written back onto the line, so a later Ctrl+F11 on the same
                    // line reuses it instead of allocating another. For example, a returned "1005"
                    // becomes 1005 on the line.
                    EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.oriRecKey = bOriRecKey.toBigInteger();
                }
            }

            final Map<String, Object> columnToValueMapping = new HashMap();
            // MAIN_REC_KEY is always passed as -1 here; the specification screen is tied to the
            // line only through COLUMN_ORI_REC_KEY.
            columnToValueMapping.put("MAIN_REC_KEY", new BigDecimal("-1"));

            final Map parameterMap = new HashMap();
            parameterMap.put("COLUMN_TO_VALUE_MAPPING", columnToValueMapping);
            parameterMap.put("COLUMN_ORI_REC_KEY", bOriRecKey);
            parameterMap.put("SRC_CODE", registeredAppCode);
            new SimpleEpbApplicationInvoker().invokeApplication("STKSPECS", parameterMap, modifiedApplicationHomeVariable);
        } catch (Throwable ex) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }

    class MyActionListener extends AbstractAction {

        MyActionListener(String name) {
            super(name);
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Every key action waits until the focused id field passes its lov check. A failed
            // check opens the lov and drops the key press.
            if (!triggerLovVerify()) {
                return;
            }
            if (getValue(Action.NAME).equals("F1")) {
                keyF1();
            } else if (getValue(Action.NAME).equals("F2")) {
                keyF2();
            } else if (getValue(Action.NAME).equals("F3")) {
                keyF3();
            } else if (getValue(Action.NAME).equals("F4")) {
                keyF4();
            } else if (getValue(Action.NAME).equals("F5")) {
                keyF5();
            } else if (getValue(Action.NAME).equals("F6")) {
                keyF6();
            } else if (getValue(Action.NAME).equals("F7")) {
                keyF7();
            } else if (getValue(Action.NAME).equals("F8")) {
                keyF8();
            } else if (getValue(Action.NAME).equals("F9")) {
                keyF9();
            } else if (getValue(Action.NAME).equals("F10")) {
                keyF10();
            } else if (getValue(Action.NAME).equals("F11")) {
                keyF11();
            } else if (getValue(Action.NAME).equals("F12")) {
                keyF12();
            } else if (getValue(Action.NAME).equals("ESC")) {
            } else if (getValue(Action.NAME).equals("HOME")) {
                keyHome();
            } else if (getValue(Action.NAME).equals("END")) {
                keyEnd();
            } else if (getValue(Action.NAME).equals("INSERT")) {
                keyInsert();
            } else if (getValue(Action.NAME).equals("CTRL+F11")) {
                keyCtrlAndF11();
            } else if (getValue(Action.NAME).equals("ALT+S")) {
                doSales();
            } else if (getValue(Action.NAME).equals("ALT+R")) {
                doReturn();
            } else if (getValue(Action.NAME).equals("ALT+D")) {
                doDeposit();
            } else if (getValue(Action.NAME).equals("ALT+C")) {
                doCollection();
            } else if (getValue(Action.NAME).equals("ALT+F")) {
                doRefund();
            } else if (getValue(Action.NAME).equals("ALT+P")) {
                doCopy();
            }
        }
    }

    private void doPluIdPlusButtonActionPerformed() {
        // The line list may hold at most 200 rows. At 200 or more rows the quick pick is refused
        // with a message.
        int maxSize = 200;

        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() >= maxSize) {

            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_48", "Exceed number of rows limit.", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            return;
        } else {
            // Quick pick is allowed for sales (A) and deposit (G). For a return (E), it is allowed
            // when appSettingRetCont is not "Y", or when it is "Y" and traceRecKey is empty. Every
            // other type gets the "cannot input plu" message.
            if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")) || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") && EpbPosGloabl.epbPoslogic.epbPosMas.traceRecKey.equals("") && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")) || ((EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") && !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")))) {

                final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_58", "Quick Pick", null);

                PosQuickPickDialog dialog = new PosQuickPickDialog();
                dialog.setTitle(epMsg.getMsg());
                dialog.setVisible(true);
            } else {
                final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_8", "You can not input plu!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                // The refusal returns before setScreen, so the screen is not refreshed.
                return;
            }
        }

        setScreen();
    }

    private void doTopQtyButtonActionPerformed() {
        PosTopSalesDialog dialog = new PosTopSalesDialog();
        dialog.setVisible(true);
    }

    /**
     * Verifies the VIP or employee id in the focused text field against the
     * result list of its lov; if it is invalid, raises the lov of the matching
     * button.
     *
     * @return true, pass the verification. </br> false, fail the verification
     */
    public boolean triggerLovVerify() {

        if (vipIdTextField.isFocusOwner() && !vipIdTextField.getText().equals("")) {
            // The VIP check uses the bound Posmas value rather than the raw field text. The
            // employee checks below use the text itself.
            if (!vipIdLovButton.getLov().validateFromResultList(componentBindingSource.getVipId())) {
                // Opening the lov lets the user pick a valid id. Returning false stops the
                // caller's key action.
                vipIdLovButton.actionPerformed(null);
                return false;
            }
        }

        if (empId1TextField.isFocusOwner() && !empId1TextField.getText().equals("")) {
            if (!empId1LovButton.getLov().validateFromResultList(empId1TextField.getText())) {
                empId1LovButton.actionPerformed(null);
                return false;
            }
        }

        if (empId2TextField.isFocusOwner() && !empId2TextField.getText().equals("")) {
            if (!empId2LovButton.getLov().validateFromResultList(empId2TextField.getText())) {
                empId2LovButton.actionPerformed(null);
                return false;
            }
        }

        return true;
    }

    private void doSales() {
        final int size = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
        // With lines already entered, switching to sales is allowed only from a deposit (G). From
        // any other type the current transaction must be finished first.
        if (size > 0 && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            setScreen();
            return;
        }
        if (size > 0 && EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
            // Changing deposit to sales keeps the lines, but every line is marked cash and carry
            // 'Y'. The document is then refreshed so its amounts follow the new type.
            EpbPosGloabl.epbPoslogic.epbPosMas.transType = "A";
            int listSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            for (int i = 0; i < listSize; ++i) {
                EpbPosGloabl.epbPoslogic.getPosLine(i);
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.cashCarryFlg = new Character('Y');
            }
            EpbPosLogicEx.refreshPosDoc(false);
        } else {
            EpbPosGloabl.epbPoslogic.epbPosMas.transType = "A";
        }
        setScreen();
    }

    private void doReturn() {
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            setScreen();
            return;
        }
        // When business control on return is on, the return starts only after that dialog reports
        // success.
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingReturnCont.equals("Y")) // If Business Control On Return is ON
        {
            PosBusinessControlOnReturnDialog dialog = new PosBusinessControlOnReturnDialog();
            dialog.setVisible(true);
            if (dialog.success == false) {
                setScreen();
                return;
            }
        }

        /**
         * for direct return
         */
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("N") && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
            // For a direct return, only the type switches to E and no return dialog opens. This
            // branch also returns without calling setScreen.
            EpbPosGloabl.epbPoslogic.epbPosMas.transType = "E";
            return;
        }

        /**
         * for normal return
         */
        EpbPosGloabl.epbPoslogic.epbPosMas.transType = "E";
        PosReturnDialog dialog = new PosReturnDialog();
        dialog.setVisible(true);
        if (dialog.success) {
            EpbPosLogicEx.getReturnDocument(dialog.columnToValueMappingOfPosmas, dialog.posLineList, dialog.pospayList, dialog.needPayDetial);
            // The dialog's lists are cleared once getReturnDocument has used them.
            dialog.columnToValueMappingOfPosmas.clear();
            dialog.posLineList.clear();
            dialog.pospayList.clear();
            EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
        }
        setScreen();
    }

    private void doDeposit() {
        final int size = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
        // With lines already entered, deposit is reachable only from sales (A), which mirrors
        // doSales.
        if (size > 0 && !EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")) {
            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            setScreen();
            return;
        }
        if (size > 0 && EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")) {
            // Changing sales to deposit keeps the lines but marks each one cash and carry 'N',
            // then refreshes the document.
            EpbPosGloabl.epbPoslogic.epbPosMas.transType = "G";
            int listSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            for (int i = 0; i < listSize; ++i) {
                EpbPosGloabl.epbPoslogic.getPosLine(i);
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.cashCarryFlg = new Character('N');
            }
            EpbPosLogicEx.refreshPosDoc(false);
        } else {
            EpbPosGloabl.epbPoslogic.epbPosMas.transType = "G";
        }
        setScreen();
    }

    private void doCollection() {
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            setScreen();
            return;
        }
        // Collection (H) and refund (J) share PosDepositDialog and getDepositDocument. Only the
        // type set before the dialog opens tells them apart.
        EpbPosGloabl.epbPoslogic.epbPosMas.transType = "H";
        PosDepositDialog dialog = new PosDepositDialog();
        dialog.setVisible(true);
        if (dialog.success) {
            EpbPosLogicEx.getDepositDocument(dialog.columnToValueMappingOfPosdepositmas, dialog.posdepositlineList, dialog.pospayList);
            dialog.columnToValueMappingOfPosdepositmas.clear();
            dialog.posdepositlineList.clear();
            dialog.pospayList.clear();
            // Deposit documents are totalled with calDepositRelatedMasTotal rather than
            // calDocumentMasTotal.
            EpbPosGloabl.epbPoslogic.calDepositRelatedMasTotal();
        }
        setScreen();
    }

    private void doRefund() {
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            setScreen();
            return;
        }
        EpbPosGloabl.epbPoslogic.epbPosMas.transType = "J";
        PosDepositDialog dialog = new PosDepositDialog();
        dialog.setVisible(true);
        if (dialog.success) {
            EpbPosLogicEx.getDepositDocument(dialog.columnToValueMappingOfPosdepositmas, dialog.posdepositlineList, dialog.pospayList);
            dialog.columnToValueMappingOfPosdepositmas.clear();
            dialog.posdepositlineList.clear();
            dialog.pospayList.clear();
            EpbPosGloabl.epbPoslogic.calDepositRelatedMasTotal();
        }
        setScreen();
    }

    private void doCopy() {
        // check if 1. sysPara if Using POS Copy is Y, 2. at least one of actions is allowed
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopy.equals("Y")) {
            return;
        }
        // Copy needs the master switch plus at least one source enabled: POS copy (A) or handheld
        // copy (B).
        if (!"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopyPos) && !"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopyHH)) {
            return;
        }

        String copyType = null;
        // The option dialog asks for a source only when both sources are enabled. With one source
        // enabled, that source is used without asking.
        if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopyPos) && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopyHH)) {
            final PosCopyOptionDialog optionDialog = new PosCopyOptionDialog();
            optionDialog.pack();
            optionDialog.setLocationRelativeTo(null);
            optionDialog.setVisible(true);
            if (optionDialog.isCancelled()) {
                return;
            }
            copyType = optionDialog.getCopyType();
        } else if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopyPos)) {
            copyType = "A";
        } else if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopyHH)) {
            copyType = "B";
        }

        // A POS copy replaces the whole document, so it requires an empty line list. A handheld
        // copy adds lines, so it has no such check.
        if ("A".equals(copyType)) {
            // copy from a POS document
            // check if transaction is finished
            if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                setScreen();
                return;
            }
            // call dialog
            final PosCopyDialog dialog = new PosCopyDialog();

            dialog.setVisible(true);
            if (dialog.success && dialog.docId != null) {
                EpbPosLogicEx.getDocument(dialog.docId, false);
                // When appSettingCalcampay is "Y", the status is only set to "A" here. Otherwise
                // campaigns run in order: lines first, then the head discount, and then the
                // service charge item is created. The totals are computed last in both cases.
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                    EpbPosGloabl.epbPoslogic.epbPosMas.calCamStatus = "A";
                } else {
                    EpbPosGloabl.epbPoslogic.calCampaignExceptHeadDisc();
                    EpbPosGloabl.epbPoslogic.calCampaignForHeadDiscOrNo();
                    EpbPosLogicEx.createServiceChargeItem();
                }
                EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
            }
            setScreen();
        } else {
            // copy from a handheld document
            // check if not in E, H, J; otherwise cannot add lines
            if ("E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType) || "H".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType) || "J".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType)) {
                return;
            }
            final PosCopyHHDialog dialog = new PosCopyHHDialog();

            dialog.setVisible(true);
            // Nothing changes when the dialog fails or returns no lines. In that case setScreen is
            // also skipped.
            if (dialog.success && !dialog.hhSaleDtlList.isEmpty()) {
                EpbPosLogicEx.getHandHeldDocument(dialog.custId, dialog.hhSaleDtlList);
                dialog.hhSaleDtlList.clear();
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                    EpbPosGloabl.epbPoslogic.epbPosMas.calCamStatus = "A";
                } else {
                    EpbPosGloabl.epbPoslogic.calCampaignExceptHeadDisc();
                    EpbPosGloabl.epbPoslogic.calCampaignForHeadDiscOrNo();
                    EpbPosLogicEx.createServiceChargeItem();
                }
                EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                setScreen();
            }
        }

    }

}
