package com.solrolin.app.posn.ui;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosShopEmp;
import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLineBean;
import com.solrolin.app.posn.util.EpbPosLogic;
import com.solrolin.app.posn.util.EpbPosLogicEx;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.logging.Logger;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

/**
 * Point-of-sale screen; the F5 to F8 handlers act on the shared sale state in
 * EpbPosGloabl.epbPoslogic and redraw with setScreen() after each change.
 */
public class POSN extends JInternalFrame implements EpbApplication, BarCodeScannerListener {

    private boolean refNoFocusFlg = false;
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    public JTable posLineTable;
    public JTextField empId1TextField;
    public JTextField empName1TextField;
    public JTextField empId2TextField;
    public JTextField empName2TextField;
    public JTextField pluIdTextField;

    private List<EpbPosLineBean> epbPosLineBeanList;

    private void keyF5() {
        if (posLineTable.getSelectedRowCount() == 1) {
            PosDeleteLine deleteLineDialog = new PosDeleteLine();
            deleteLineDialog.setVisible(true);
            if (deleteLineDialog.success) {
                // With invCtlFlg and appSettingEinvTW both "Y", a single line may not be deleted
                // from an "E" or "J" sale; removing all lines (applyAll) is still allowed.
                if (!deleteLineDialog.applyAll && EpbPosGloabl.epbPoslogic.epbPosSetting.invCtlFlg.equals("Y")
                    && "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingEinvTW)
                    && ("E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType)
                        || "J".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType))) {
                    EpMsg msg = EpbCommonQueryUtility.getMessage(
                        applicationHomeVariable.getHomeCharset(), 
                        applicationHomeVariable.getHomeAppCode(), 
                        POSN.class.getSimpleName(), 
                        "MSG_ID_56", 
                        "It is not allowed to delete return items.", 
                        null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                    return;
                }
                int selectedRow = posLineTable.getSelectedRow();
                // checking: selectedRow
                if (selectedRow < 0) {
                    return;
                }
                // The table may be sorted, so the view row is mapped to the model row before it
                // indexes epbPosLineBeanList and deleteLine.
                selectedRow = posLineTable.convertRowIndexToModel(selectedRow);
                // checking: selectedRow
                if (selectedRow < 0 || selectedRow >= epbPosLineBeanList.size()) {
                    return;
                }
                String docId = EpbPosGloabl.epbPoslogic.epbPosMas.docId;
                EpbPosGloabl.epbPoslogic.deleteLine(deleteLineDialog.applyAll, selectedRow);
                setScreen();
            }
        }
    }

    private void keyF6() {
        // An open PLU can be keyed only for transType "A" or "G", or "E" when it either has no
        // traced record with appSettingRetCont "Y", or appSettingRetCont is not "Y".
        if (!(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")
            || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")
            || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")
                && EpbPosGloabl.epbPoslogic.epbPosMas.traceRecKey.equals("")
                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")
                )
            || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")
                && !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")))) {
            // call message
            EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_8", "You can not input plu!", null);
            EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
            return;
        }
        PosOpenPluDialog openPluDialog = new PosOpenPluDialog();
        openPluDialog.pluIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.openPluCode);
        openPluDialog.pluNameTextField.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.openPluName);
        openPluDialog.setVisible(true);
        if (openPluDialog.success) {
            // The shared PLU buffer is reset before filling it, so no values remain from the last
            // scanned item.
            EpbPosGloabl.epbPoslogic.epbPosPlu.epbPosPluInit();
            EpbPosGloabl.epbPoslogic.epbPosPlu.pluId = openPluDialog.pluId;
            EpbPosGloabl.epbPoslogic.epbPosPlu.name = openPluDialog.pluName;
            // An open PLU has no stock record, so its own id is used as stkId; net price starts
            // equal to list price with no discount.
            EpbPosGloabl.epbPoslogic.epbPosPlu.stkId = openPluDialog.pluId;
            EpbPosGloabl.epbPoslogic.epbPosPlu.listPrice = openPluDialog.listPrice;
            EpbPosGloabl.epbPoslogic.epbPosPlu.netPrice = openPluDialog.listPrice;
            EpbPosGloabl.epbPoslogic.epbPosPlu.stkQty = openPluDialog.qty;
            EpbPosGloabl.epbPoslogic.epbPosPlu.lineType = "N";
            EpbPosGloabl.epbPoslogic.epbPosPlu.vipPointCoef = BigDecimal.ONE;
            EpbPosGloabl.epbPoslogic.addPlu();
            setScreen();
        }
    }

    private void keyF7() {
        try {
            // While adjustStatus is "Y", both holding and recalling are blocked.
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.adjustStatus.equals("Y")) {
                // call message
                EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_4", "You can not hold!", null);
                EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                return;
            }

            if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
                // A sale with lines can be held only for transType "A" or "G", or "E" when
                // appSettingRetCont is "N"; anything else shows MSG_ID_4.
                if (!(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")
                    || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")
                    || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")
                        && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("N")
                        ))) {
                    // call message
                    EpMsg msg = EpbCommonQueryUtility.getMessage(
                        applicationHomeVariable.getHomeCharset(), 
                        applicationHomeVariable.getHomeAppCode(), 
                        POSN.class.getSimpleName(), 
                        "MSG_ID_4", 
                        "You can not hold!", 
                        null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                    return;
                }
                EpMsg msg = EpbCommonQueryUtility.getMessage(
                    applicationHomeVariable.getHomeCharset(), 
                    applicationHomeVariable.getHomeAppCode(), 
                    POSN.class.getSimpleName(), 
                    "MSG_ID_5", 
                    "Do you want to hold?", 
                    null);
                int confirm = JOptionPane.showConfirmDialog(this, msg.getMsg(), "", JOptionPane.YES_NO_OPTION);
                switch (confirm) {
                    case JOptionPane.YES_OPTION:
                        break;
                    default:
                        return;
                }
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable)) {
                    // The salesman prompt only runs in table mode with appSettingPromptmgrFlg "Y",
                    // and only for transType "A", "G" or "E".
                    if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPromptmgrFlg != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPromptmgrFlg.equals("Y")
                        && (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")
                            || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")
                            || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") 
                                ))) {
                        PosSalesmanDialog posSalesmanDialog = new PosSalesmanDialog();
                        // Salesman 1 comes from the sale first; if it is empty, the logged-in
                        // user's employee is offered, but only if POS_SHOP_EMP links that employee
                        // to this shop, either directly or through an employee group.
                        if (EpbPosGloabl.epbPoslogic.epbPosMas.empId1 != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosMas.empId1)) {
                            posSalesmanDialog.empId1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empId1);
                            posSalesmanDialog.empName1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empName1);
                        } else {
                            String userId = EpbPosGloabl.epbPoslogic.epbPosSetting.userId;
                            if (userId != null && !"".equals(userId)) {
                                EpEmp epEmp = ((EpEmp) EpbApplicationUtility.getSingleEntityBeanResult(EpEmp.class, "SELECT * FROM EP_EMP WHERE USER_ID = ?", Arrays.asList(userId)));
                                if (epEmp != null) {
                                    PosShopEmp posShopEmp = ((PosShopEmp) EpbApplicationUtility.getSingleEntityBeanResult(PosShopEmp.class, "SELECT * FROM POS_SHOP_EMP WHERE SHOP_ID = ? AND (EMP_ID = ? OR EXISTS (SELECT 1 FROM EP_EMP_GROUP_DTL WHERE EMP_GROUP_ID = POS_SHOP_EMP.EMP_ID AND EMP_ID = ?))", Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId, epEmp.getEmpId(), epEmp.getEmpId())));
                                    if (posShopEmp != null) {
                                        posSalesmanDialog.empId1TextField.setText(epEmp.getEmpId());
                                        posSalesmanDialog.empName1TextField.setText(epEmp.getName());
                                    }
                                }
                            }
                        }
                        posSalesmanDialog.empId2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empId2);
                        posSalesmanDialog.empName2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empName2);
                        posSalesmanDialog.setVisible(true);
                        // Cancelling the salesman dialog ends the hold with nothing written back.
                        if (posSalesmanDialog.success) {
                        } else {
                            return;
                        }
                        EpbPosGloabl.epbPoslogic.epbPosMas.empId1 = posSalesmanDialog.empId1;
                        EpbPosGloabl.epbPoslogic.epbPosMas.empName1 = posSalesmanDialog.empName1;
                        EpbPosGloabl.epbPoslogic.epbPosMas.empId2 = posSalesmanDialog.empId2;
                        EpbPosGloabl.epbPoslogic.epbPosMas.empName2 = posSalesmanDialog.empName2;
                        setScreen();
                    }
                    String docId = null;
                    // A sale that already has a table keeps its docId, so addHoldDocument(docId)
                    // writes to that document; otherwise docId stays null and a table must be
                    // picked.
                    if (EpbPosGloabl.epbPoslogic.epbPosMas.tableId!=null
                        && EpbPosGloabl.epbPoslogic.epbPosMas.tableId.trim().length() > 0) {
                        PosPickTableGuestDialog pickDeskGuestDialog = new PosPickTableGuestDialog();
                        pickDeskGuestDialog.setGuestsNo(EpbPosGloabl.epbPoslogic.epbPosMas.headCount == null ? null : EpbPosGloabl.epbPoslogic.epbPosMas.headCount + "");
                        pickDeskGuestDialog.setTitle(msg.getMsg());
                        pickDeskGuestDialog.setVisible(true);
                        // headCount is taken from the dialog whatever the user does there, since
                        // no success or cancel check follows.
                        EpbPosGloabl.epbPoslogic.epbPosMas.headCount = pickDeskGuestDialog.guestsNum;
                        docId = EpbPosGloabl.epbPoslogic.epbPosMas.docId;
                    } else {
                        PosPickTableDialog pickDeskDialog = new PosPickTableDialog(EpbPosGloabl.epbPoslogic.epbPosMas.tableId);
                        pickDeskDialog.setVisible(true);
                        if (pickDeskDialog.isCancelled()) {
                            return;
                        }
                        if (pickDeskDialog.selectedTableId == null || pickDeskDialog.selectedTableId.length() == 0) {
                            return;
                        }
                        msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_60", "Number Of Guests", null);
                        PosPickTableGuestDialog pickDeskGuestDialog = new PosPickTableGuestDialog();
                        pickDeskGuestDialog.setTitle(msg.getMsg());
                        pickDeskGuestDialog.setVisible(true);
                        EpbPosGloabl.epbPoslogic.epbPosMas.headCount = pickDeskGuestDialog.guestsNum;
                        EpbPosGloabl.epbPoslogic.epbPosMas.tableId = pickDeskDialog.selectedTableId;
                        // Picking a new table starts a new stay: checkIn is now and any checkOut
                        // is cleared.
                        EpbPosGloabl.epbPoslogic.epbPosMas.checkIn = new Date();
                        EpbPosGloabl.epbPoslogic.epbPosMas.checkOut = null;
                    }
                    // The hold runs last, after the salesman, table and guest choices are stored
                    // in epbPosMas, so they are kept with the held document.
                    if (!EpbPosGloabl.epbPoslogic.addHoldDocument(docId)) {
                        // call message
                        msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_11", "Add hodlden document failed !", null);
                        EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                        return;
                    }
                } // if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable))
                else if (!EpbPosGloabl.epbPoslogic.addHoldDocument()) {
                    // call message
                    msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_11", "Add hodlden document failed !", null);
                    EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
                    return;
                }
            } // if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0)
            else {
                // With no lines on screen, F7 recalls a held document rather than holding the
                // current one.
                if (!EpbPosLogicEx.checkHoldenDocument()) {
                    return;
                }
                String holdDocId;
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable)) {
                    PosPickTable2Dialog pickDesk2Dialog = new PosPickTable2Dialog();
                    pickDesk2Dialog.setVisible(true);
                    if (pickDesk2Dialog.isCancelled()) {
                        return;
                    }
                    if (pickDesk2Dialog.linkZoneId == null || pickDesk2Dialog.linkZoneId.length() == 0
                        || pickDesk2Dialog.linkDocId == null || pickDesk2Dialog.linkDocId.length() == 0) {
                        return;
                    }
                    holdDocId = pickDesk2Dialog.linkDocId;
                    EpbPosLogicEx.getHoldenDocument(holdDocId);
                    EpbPosGloabl.epbPoslogic.epbPosMas.docId = holdDocId;
                } else {
                    PosHoldDialog dialog = new PosHoldDialog();
                    dialog.setVisible(true);
                    if (!dialog.success) {
                        return;
                    }
                    holdDocId = dialog.docId;
                    EpbPosLogicEx.getHoldenDocument(holdDocId);
                }
                // When appSettingCalcampay is "Y" only calCamStatus is set to "A" and the campaign
                // and service charge steps are skipped; the totals below are still recalculated
                // either way.
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingCalcampay)) {
                    EpbPosGloabl.epbPoslogic.epbPosMas.calCamStatus = "A";
                } else {
                    // Campaigns other than head discount run first, then the head discount pass,
                    // then the service charge item, and calDocumentMasTotal sums after all of
                    // them.
                    EpbPosGloabl.epbPoslogic.calCampaignExceptHeadDisc();
                    EpbPosGloabl.epbPoslogic.calCampaignForHeadDiscOrNo();
                    EpbPosLogicEx.createServiceChargeItem();
                }
                EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable)) {
                    // In table mode the held rows stay in POSLINE_HOLD/POSMAS_HOLD and only
                    // holdDocId is kept, so the table stays linked to its document.
                    EpbPosGloabl.epbPoslogic.epbPosMas.holdDocId = holdDocId;
                } else {
                    // delete holdden document
                    EpbApplicationUtility.execute("DELETE FROM POSLINE_HOLD WHERE DOC_ID = ? ", Arrays.asList(holdDocId));
                    EpbApplicationUtility.execute("DELETE FROM POSMAS_HOLD WHERE DOC_ID = ? ", Arrays.asList(holdDocId));
                }
            } // if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) else
            setScreen();
        } catch (Throwable th) {
            Logger.getLogger(EpbPosLogic.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, th);
            EpbExceptionMessenger.showExceptionMessage(th);
            // call message
            EpMsg msg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), POSN.class.getSimpleName(), "MSG_ID_6", "Hold failed!", null);
            EpbSimpleMessenger.showSimpleMessage(msg.getMsg(), msg.getMsgTitle());
        } finally {
            // Whatever the outcome, the PLU field text is selected again so the next scan or
            // keystroke replaces it.
            pluIdTextField.setSelectionStart(0);
            pluIdTextField.setSelectionEnd(pluIdTextField.getWidth() - 1);
        }
    }

    private void keyF8() {
        // In table mode F8 edits the remark of the one selected line; otherwise it edits the
        // header reference fields.
        if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingChooseTable)) {
            if (posLineTable.getSelectedRowCount() != 1) {
                return;
            }
            int selectedRow = posLineTable.getSelectedRow();
            if (selectedRow < 0) {
                return;
            }
            selectedRow = posLineTable.convertRowIndexToModel(selectedRow);
            if (selectedRow < 0 || selectedRow >= epbPosLineBeanList.size()) {
                return;
            }
            // getPosLine loads the chosen line into epbPosLine, which the remark is read from and
            // written back to.
            EpbPosGloabl.epbPoslogic.getPosLine(selectedRow);
            PosRefNoDialog dialog = new PosRefNoDialog();
            dialog.remarkTextArea.setText(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.remark);
            dialog.setVisible(true);
            dialog.remarkTextArea.requestFocus();
            if (dialog.success) {
                EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.remark = dialog.remark;
            }
        } else {
            PosRefNoDialog dialog = new PosRefNoDialog();
            dialog.refNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.refNo);
            dialog.taxRefNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.taxRefNo);
            dialog.remarkTextArea.setText(EpbPosGloabl.epbPoslogic.epbPosMas.remark);
            dialog.pmIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.pmId);
            dialog.timeslotIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.timeslotId);
            // Delivery dates are shown and read back as "yyyy-MM-dd", for example "2024-03-05".
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String dlyDateString = (EpbPosGloabl.epbPoslogic.epbPosMas.dlyDate == null ? "" : (yyyyMMddSimpleDateFormat.format(EpbPosGloabl.epbPoslogic.epbPosMas.dlyDate)));
            dialog.dlyDateTextField.setText(dlyDateString);
            // refNoFocusFlg asks for the reference number field to get focus when the dialog
            // opens.
            if(refNoFocusFlg){
                dialog.refNoTextField.requestFocus();
            }
            dialog.setVisible(true);
            if (dialog.success) {
                EpbPosGloabl.epbPoslogic.epbPosMas.refNo = dialog.refNo;
                EpbPosGloabl.epbPoslogic.epbPosMas.taxRefNo = dialog.taxRefNo;
                EpbPosGloabl.epbPoslogic.epbPosMas.remark = dialog.remark;
                EpbPosGloabl.epbPoslogic.epbPosMas.pmId = dialog.pmId;
                EpbPosGloabl.epbPoslogic.epbPosMas.timeslotId = dialog.timeslotId;
                try {
                    // A blank date clears dlyDate; if the text cannot be parsed the exception is
                    // swallowed and the earlier dlyDate is kept, while the other fields are
                    // already saved.
                    EpbPosGloabl.epbPoslogic.epbPosMas.dlyDate = ((dialog.dlyDateStr == null || "".equals(dialog.dlyDateStr)) ? null : yyyyMMddSimpleDateFormat.parse(dialog.dlyDateStr));
                } catch (Throwable th) {
                }
                setScreen();
            }
        }
    }
}
