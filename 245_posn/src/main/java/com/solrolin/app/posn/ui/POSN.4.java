package com.solrolin.app.posn.ui;
import com.bririren.pst.entity.EpMsg;
import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosArith;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLineBean;
import com.solrolin.app.posn.util.EpbPosLogicEx;
import com.solrolin.app.posn.util.EpbPosStringParser;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JToggleButton;

public class POSN extends JInternalFrame implements EpbApplication, BarCodeScannerListener {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private List<EpbPosLineBean> epbPosLineBeanList;
    private boolean isShowQtyInput = false;
    public JTextField grossTotalTextField;
    public JTextField pluIdTextField;
    public JTable posLineTable;
    public JTextField nextInvNoTextField;
    public JTextField invNoLeftTextField;
    public JTextField vipIdTextField;
    public JTextField vipNameTextField;
    public JTextField shopIdTextField;
    public JTextField taxRefNoTextField;
    public JTextField cardNoText;
    public JTextField noTextField;
    public JTextField totalTextField;
    public JTextField changeTextField;
    public JTextField pointsTextField;
    public JTextField taxTextField;
    public JTextField payTextField;
    public JTextField refNoTextField;
    public JTextField totalStkQtyTextField;
    private boolean canView = true;
    public JToggleButton refundToggleButton;
    public JToggleButton depositToggleButton;
    public JToggleButton collectionToggleButton;
    public JToggleButton returnToggleButton;
    public JToggleButton salesToggleButton;
    public JTextField empId1TextField;
    public JTextField empId2TextField;
    public JTextField discountTextField;
    public JTextField tenderTextField;
    public JTextField currentlineNetPriceTextField;
    public JTextField totalPointsTextField;

    /**
     * Shows the quantity input unless the touchscreen setting is exactly "N". A null setting
     * therefore also shows the input.
     */
    private void customizeUI() {



        String touchScreenSetId = EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingTouchscreen;
        if ("N".equals(touchScreenSetId)) {
            this.isShowQtyInput = false;
        } else {
            this.isShowQtyInput = true;
        }
        switchShowInputPanel();
    }

    /**
     *
     * Set data to screen
     */
    private void setScreen() {
        setScreen(false);
    }

    /**
     * Fills every header, total and line field from the shared POS logic state and rebuilds the
     * line table. Pass true when only the VIP changed, so the VIP ID and card fields stay as they
     * are.
     */
    private void setScreen(boolean isChangeVip) {
        epbPosLineBeanList.clear();
        //Retail Setting
        noTextField.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.masNo + "");
        //Retail Header
        empId1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empId1);
        empId2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.empId2);
        
         refNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.refNo);
        taxRefNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.taxRefNo);
        
        shopIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId);
        // When only the VIP is being changed, the VIP ID, card number and canView flag set earlier
        // are kept as they are.
        if (!isChangeVip) {
            // An encrypted VIP (encryptFlg 'Y') has the VIP ID masked on screen. The card number
            // below is still shown as is.
            if (EpbPosGloabl.epbPoslogic.epbPosVip.encryptFlg.equals(new Character('Y'))) {
                canView = false;
            } else {
                canView = true;
            }
            if (!canView) {
                vipIdTextField.setText("******");
            } else {
                vipIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.vipId);
            }
            cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
        }
        vipNameTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.vipName);
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.invCtlFlg.equals("Y")) {
            // For a return (transType "E") with the TW e-invoice setting on, the screen shows the
            // invoice number already on the header instead of taking a new one from the range.
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingEinvTW) && "E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType)) {
                nextInvNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.taxInvNo);
                invNoLeftTextField.setText("");
            } else {
                if (EpbPosLogicEx.getInvocie()) {//1.invoice no.available
                    // Shows the invoice number after lastNo, zero-padded to the configured length,
                    // but leaves it blank once lastNo has reached stopNo, because the range is
                    // used up. With lastNo 41, stopNo 50 and prefix "A", the field shows "A"
                    // followed by 42 padded to length.
                    nextInvNoTextField.setText((EpbPosGloabl.epbPoslogic.epbStructInvoice.lastNo.compareTo(EpbPosGloabl.epbPoslogic.epbStructInvoice.stopNo) == 0) ? "" : EpbPosGloabl.epbPoslogic.epbStructInvoice.prefix + EpbPosStringParser.setNoFormat(EpbPosGloabl.epbPoslogic.epbStructInvoice.lastNo.add(BigInteger.ONE).intValue(), EpbPosGloabl.epbPoslogic.epbStructInvoice.length));
                    // The count left is stopNo minus lastNo, so lastNo 41 and stopNo 50 shows 9.
                    invNoLeftTextField.setText((EpbPosGloabl.epbPoslogic.epbStructInvoice.stopNo.subtract(EpbPosGloabl.epbPoslogic.epbStructInvoice.lastNo)) + "");
                    // When one number or none is left (stopNo minus lastNo of 1 or less), both
                    // fields are cleared and the cashier is told to register more invoices before
                    // the range runs out.
                    if (EpbPosGloabl.epbPoslogic.epbStructInvoice.stopNo.subtract(EpbPosGloabl.epbPoslogic.epbStructInvoice.lastNo).compareTo(new BigInteger("1")) <= 0) {
                        nextInvNoTextField.setText("");
                        invNoLeftTextField.setText("");

                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), 
                            applicationHomeVariable.getHomeAppCode(), 
                            POSN.class.getSimpleName(), 
                            "MSG_ID_9", 
                            "Please register invoice at once!", 
                            null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                    }
                } else {//2.no more invoice no.available
                    nextInvNoTextField.setText("");
                    invNoLeftTextField.setText("");

                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), 
                        applicationHomeVariable.getHomeAppCode(), 
                        POSN.class.getSimpleName(), 
                        "MSG_ID_9", 
                        "Please register invoice at once!", 
                        null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                }
            }
        } else {
            nextInvNoTextField.setText("");
            invNoLeftTextField.setText("");

        }
        // CASH_CARRY is made editable when the GenSaCont setting is "Y". A collection ("H") then
        // turns it off again below, so this order must stay.
        if(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingGenSaCont.equals("Y")){
             ((EpbTableModel)posLineTable.getModel()).setColumnEditable("CASH_CARRY",true);
        }
        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")) {
            salesToggleButton.setSelected(true);
        } else if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")) {
            returnToggleButton.setSelected(true);
        } else if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")) {
            depositToggleButton.setSelected(true);
        } else if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("H")) {
            collectionToggleButton.setSelected(true);
            ((EpbTableModel)posLineTable.getModel()).setColumnEditable("CASH_CARRY",false);
        } else if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J")) {
            refundToggleButton.setSelected(true);
        }    else if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("L")) {
        }
        //Screen Total Summary
        if(EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("E")||EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("J")){
            
        grossTotalTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenBeforeDisc.multiply(new BigDecimal("-1"))) + "");
        discountTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalDisc.multiply(new BigDecimal("-1"))) + "");
        totalTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenGrandTotal.multiply(new BigDecimal("-1"))) + "");
        taxTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalTax.multiply(new BigDecimal("-1"))) + "");
        tenderTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenReceive.multiply(new BigDecimal("-1"))) + "");
        payTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenReceivable.multiply(new BigDecimal("-1"))) + "");
        changeTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenChange.multiply(new BigDecimal("-1"))) + "");
        pointsTextField.setText(EpbSharedObjects.getLineNumberFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts.multiply(new BigDecimal("-1"))) + "");
        totalStkQtyTextField.setText(EpbSharedObjects.getQuantityFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalStkQty.multiply(new BigDecimal("-1"))) + "");

        }else{
        grossTotalTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenBeforeDisc) + "");
        discountTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalDisc) + "");
        totalTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenGrandTotal) + "");
        taxTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalTax) + "");
        tenderTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenReceive) + "");
        payTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenReceivable) + "");
        changeTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenChange) + "");
        pointsTextField.setText(EpbSharedObjects.getLineNumberFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts) + "");
        totalStkQtyTextField.setText(EpbSharedObjects.getQuantityFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalStkQty) + "");

        }
        // Cumulative points are shown only when a VIP ID is on screen. A null cumPts shows as zero
        // with 2 decimals.
        if (vipIdTextField.getText() != null && !"".equals(vipIdTextField.getText())) {
            totalPointsTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts == null ? (EpbPosArith.setNumFormat(BigDecimal.ZERO, 2) + "") : (EpbSharedObjects.getLineNumberFormat().format(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts) + ""));
        } else {
        
            totalPointsTextField.setText(EpbSharedObjects.getLineNumberFormat().format(BigDecimal.ZERO) + "");
        }
        // The bean list is cleared again right before it is rebuilt, so the table ends up with
        // exactly one row per logic line. getPosLine(index) loads that line into epbPosLine, which
        // addLineToScreen then reads, so the two calls must stay in this order.
        epbPosLineBeanList.clear();
        for (int index = 0; index < EpbPosGloabl.epbPoslogic.epbPosLineList.size(); index++) {
            EpbPosGloabl.epbPoslogic.getPosLine(index);
            addLineToScreen();
        }
        setupTransactionTable();
        // With the first-line setting "Y" the table scrolls to the top row. Otherwise it scrolls
        // to the last row. An empty table is left unscrolled.
        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine.trim().toUpperCase().equals("Y")) {
            if (((EpbTableModel) posLineTable.getModel()).getRowCount() > 0) {
                EpbCommonSysUtility.tableScrollToSelectedField(posLineTable, 0, 0);
            }
        } else {
            if (((EpbTableModel) posLineTable.getModel()).getRowCount() > 0) {
                EpbCommonSysUtility.tableScrollToSelectedField(posLineTable, posLineTable.getRowCount() - 1, 0);
            }
        }
        int modelIndex = getModelIndex();
        if (modelIndex >= 0) {
            EpbTableModel model = (EpbTableModel) posLineTable.getModel();
            Map<String, Object> dataMap = model.getColumnToValueMapping(modelIndex);
            // The table holds NET_PRICE as formatted text, so the thousands separators are taken
            // out before it is parsed. "1,234.50" becomes 1234.50.
            BigDecimal netPrice = new BigDecimal(dataMap.get("NET_PRICE").toString().replaceAll(",", ""));
            currentlineNetPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(netPrice));
        }
        pluIdTextField.requestFocus();
        // The customer display shows sales only when the transaction already has lines.
        if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
            EpbPosGloabl.epbPoslogic.custDispSales();
        }
        // After 50 seconds, if the sale still has no lines, the customer display goes back to the
        // welcome message. The thread is not kept, so nothing cancels it, and it checks the shared
        // line list as it is at that moment.
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    Thread.sleep(50000);
                    if (EpbPosGloabl.epbPoslogic.epbPosLineList.isEmpty()) {
                        EpbPosGloabl.epbPoslogic.custDispWelcome();
                    }
                } catch (InterruptedException e) {
                    //NOP

                }
            }
        }).start();
    }

    /**
     * Copies the current epbPosLine into a new row bean and adds it to the screen list. The row
     * number is the table's row count plus one, so rows are numbered from 1. Any error is logged
     * and shown to the user instead of being passed on.
     */
    private void addLineToScreen() {

        try {
            EpbPosLineBean bean = new EpbPosLineBean();
            bean.setCashCarry(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.cashCarryFlg);
            bean.setTakeaway(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.takeawayFlg);
            bean.setRowNo(posLineTable.getModel().getRowCount() + 1);
            bean.setPluId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pluId);
            bean.setName(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.name);
            bean.setStkQty(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkQty);
            bean.setListPrice(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.listPrice);
            bean.setDiscNum(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discNum);
            bean.setNetPrice(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.netPrice);
            bean.setLineTotalAftDisc(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineTotalAftDisc);
            bean.setEmpId1(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empId1);
            bean.setEmpId2(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.empId2);
            bean.setStkId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId);
            bean.setMcId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.mcId);
            bean.setSubMcId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.subMcId);
            bean.setSubMcRemark(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.subMcRemark);//sub mc remark
            bean.setRef4(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4);
            bean.setSrnId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.srnId);
            bean.setDiscType(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discType);
            bean.setStkattr1(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr1);
            bean.setStkattr1Id(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr1Id);
            bean.setStkattr2(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr2);
            bean.setStkattr2Id(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr2Id);
            bean.setStkattr3(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr3);
            bean.setStkattr3Id(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr3Id);
            bean.setStkattr4(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr4);
            bean.setStkattr4Id(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr4Id);
            bean.setStkattr5(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr5);
            bean.setStkattr5Id(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkattr5Id);
            bean.setLineTotalTax(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineTotalTax);
            // With redeem calculation "B", lines of type "X" take the default discount as their
            // VIP discount instead of the line's own value. lineType is checked for null first
            // because it can be missing.
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRedeemCal.equals("B")&& EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType!=null&&EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")){
             bean.setVipDisc(EpbCommonSysUtility.getDefDiscNum());
            }else{
             bean.setVipDisc(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDisc);
            }
            bean.setVipPointCoef(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipPointCoef);
            bean.setModel(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.model);
            bean.setHeaddiscMcId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.headdiscMcId);
            bean.setHeadFlg(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.headFlg);
            bean.setVipDiscFlg(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.vipDiscFlg);
            bean.setMinPrice(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.minPrice);
            bean.setCamPrice(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.camPrice);
            bean.setDiscId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discId);
            bean.setDiscName(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.discName);
            bean.setPbcamCode(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pbcamCode);
            bean.setPbcamLocId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pbcamLocId);
            bean.setPbcamDocId(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pbcamDocId);
            bean.setPbcamRecKey(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pbcamRecKey);
            epbPosLineBeanList.add(bean);
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);

        }
    }
}
