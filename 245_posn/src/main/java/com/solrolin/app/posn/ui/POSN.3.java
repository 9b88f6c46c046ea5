package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosShopMas;
import com.solrolin.app.posn.util.BarCodeScannerListener;
import com.solrolin.app.posn.util.EpbPosArith;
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
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.internal.UiTriggerBindingListener;

import java.awt.Color;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.logging.Logger;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.PropertyStateEvent;

/** Point-of-sale internal frame. */
public class POSN extends javax.swing.JInternalFrame implements EpbApplication, BarCodeScannerListener {

    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();

    /** Whether the refund toggle button is enabled for this user. */
    private boolean refundToggleButtonPri = false;
    /** Whether the return toggle button is enabled for this user. */
    private boolean returnToggleButtonPri = false;
    private boolean canView = true;

    private final Color colorRed = EpbCommonSysUtility.getAlterColor();
    private final Color colorGreen = EpbCommonSysUtility.getSafeColor();

    private java.util.List<EpbPosLineBean> epbPosLineBeanList;

    /**
     * Registers the UI event triggers (key listeners, LOV button listeners,
     * text field listeners, function key shortcuts, toggle button actions and
     * the line table selection listener).
     */
    private void setupTriggers() {

        // PLU ID entry: barcode-scanner detection and item addition
        pluIdTextField.addKeyListener(new java.awt.event.KeyListener() {

            public void keyPressed(java.awt.event.KeyEvent e) {
                try {
                    if (e.getKeyChar() == java.awt.event.KeyEvent.VK_ENTER) {
                        if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingScanVipCartCont)) {
                            // Determine how the plu was put in with losing focus
                            long st = 0, end = 0;
                            // The two buffers are filled in step, one timestamp per accepted
                            // character. Only the first and last timestamps matter here, which
                            // gives the total span of the entry.
                            for (java.util.Iterator it = keyInDateTimes.iterator(); it.hasNext();) {
                                long keyInTime = ((Long) it.next()).longValue();
                                if (st == 0) {
                                    st = keyInTime;
                                }
                                end = keyInTime;
                            }

                            String str = "";
                            String s;
                            for (java.util.Iterator it = keyInChrs.iterator(); it.hasNext();) {
                                s = (String) it.next();
                                str += s;
                            }

                            // Treats the entry as scanned only when the buffered keystrokes,
                            // joined in order, exactly match the field text and the span from the
                            // first to the last keystroke stays under 50,000,000 ns per character.
                            // That is 50 ms per character, so 10 buffered characters must arrive
                            // within 500 ms. A one-character entry is never counted as scanned.
                            if (str.length() > 1 && str.equals(pluIdTextField.getText()) && end - st < 50000000 * keyInChrs.size()) {
                                System.out.println("-- it is scanning item:" + pluIdTextField.getText());
                                EpbPosGloabl.epbPoslogic.scanPluList.add(pluIdTextField.getText());
                            } else {
                                System.out.println("-- key in");
                                // it is normal key in
                            }
                            // Both buffers are cleared after each Enter, so the next entry is
                            // timed from its own first keystroke.
                            keyInDateTimes.clear();
                            keyInChrs.clear();

                        }


                        boolean isFind = false;
                        // PLU entry is allowed only for trans types "A" and "G", and for "E".
                        // Under "E", when the return-control setting is "Y", the document's
                        // traceRecKey must also be empty. Every other state shows MSG_ID_8 and
                        // stops before any lookup.
                        if (!(EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("A")
                                || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("G")
                                || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")
                                && EpbPosGloabl.epbPoslogic.epbPosMas.traceRecKey.equals("")
                                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y"))
                                || (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E")
                                && !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")))) {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                    applicationHomeVariable.getHomeCharset(),
                                    applicationHomeVariable.getHomeAppCode(),
                                    POSN.class.getSimpleName(), "MSG_ID_8", "You can not input plu!", null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                            return;
                        }
                        if (pluIdTextField.getText().trim().equals("")) {
                            return;
                        }
                        // A fixed cap of 200 lines. The -1 test keeps "no limit" available by
                        // setting the cap to -1; with 200 the check always applies, and an add is
                        // refused once the list holds 200 lines.
                        int MAX_LINE = 200;
                        if (MAX_LINE != -1 && EpbPosGloabl.epbPoslogic.epbPosLineList.size() >= MAX_LINE) {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                                    applicationHomeVariable.getHomeCharset(),
                                    applicationHomeVariable.getHomeAppCode(),
                                    POSN.class.getSimpleName(), "MSG_ID_48", "Exceed number of rows limit.", null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                            return;
                        }
                        // Focus is moved off the field and then back onto it when the lookup
                        // fails. This leaves the cursor in the PLU field so the next entry can be
                        // typed.
                        if (EpbPosGloabl.epbPoslogic.epbPosPlu.getPlu(pluIdTextField.getText().trim()) == false) {
                            transferFocus();
                            pluIdTextField.requestFocus();
                            alert(isFind);
                        } else {
                            isFind = true;

                            // add plu item to line list.
                            EpbPosGloabl.epbPoslogic.addPlu();
                            // After addPlu, an empty pluId means the entry was taken as a VIP card
                            // rather than an item. The VIP fields are filled instead of the line
                            // screen.
                            if (EpbPosGloabl.epbPoslogic.epbPosPlu.pluId.equals("")) {
                                if (EpbPosGloabl.epbPoslogic.epbPosVip.encryptFlg.equals(new Character('Y'))) {
                                    canView = false;
                                } else {
                                    canView = true;
                                }
                                if (canView == false) {
                                    // The masked text goes into the bound VIP field. The binding
                                    // listener's unchanged-ID check compares against the stored
                                    // VIP ID, not this text.
                                    vipIdTextField.setText("******");
                                } else {
                                    vipIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.vipId);
                                }
                                cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
                            } else {
                                setScreen();
                            }

                            pluIdTextField.setText("");

                            // Setting storeId According to the input shopId
                            String shopId = shopIdTextField.getText();
                            if (!"".equals(shopId)) {
                                // The store ID is copied only when a shop ID is entered and the
                                // entry was an item, and only when the shop record is found.
                                if (!EpbPosGloabl.epbPoslogic.epbPosPlu.pluId.equals("")) {
                                    PosShopMas posShopMas = (PosShopMas) EpbApplicationUtility.
                                            getSingleEntityBeanResult(PosShopMas.class,
                                            "SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ? ",
                                            java.util.Arrays.asList(new Object[]{
                                                        shopId
                                            }));

                                    if (posShopMas != null) {

                                        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine != null
                                                && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingFirstLine.trim().toUpperCase().equals("Y")) {
                                            // With the first-line setting "Y", this scans from the
                                            // top for the first line whose type is not "X" and
                                            // which has a stock ID. Otherwise the scan runs from
                                            // the bottom. getPosLine leaves epbPosLine pointing at
                                            // the row where the loop stops.
                                            for (int i = 0, listSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size(); i < listSize; i++) {
                                                EpbPosGloabl.epbPoslogic.getPosLine(i);
                                                if (!EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                                                    if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId)) {
                                                        break;
                                                    }
                                                }

                                            }
                                        } else {
                                            for (int i = EpbPosGloabl.epbPoslogic.epbPosLineList.size() - 1; i >= 0; i--) {
                                                EpbPosGloabl.epbPoslogic.getPosLine(i);
                                                if (!EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType.equals("X")) {
                                                    if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId)) {
                                                        break;
                                                    }
                                                }

                                            }
                                        }

                                        // If no line qualifies, epbPosLine is left at the last row
                                        // the loop visited: row 0 for the backward scan, the final
                                        // row for the forward scan.
                                        EpbPosGloabl.epbPoslogic.epbPosLine.setStoreId(posShopMas.getStoreId());
                                        EpbApplicationUtility.getRelatedInformationForDocumentLine(applicationHomeVariable, EpbPosGloabl.epbPoslogic.epbPosMas, EpbPosGloabl.epbPoslogic.epbPosLine, POSN.this);
                                    }
                                }

                            }

                            alert(isFind);
                        }
                    } else {
                        // Ctrl+V clears the buffers, so pasted text never matches them and is
                        // never taken for a scan.
                        if (e.getKeyCode() == java.awt.event.KeyEvent.VK_V && ((e.getModifiers() & java.awt.event.KeyEvent.CTRL_MASK) == java.awt.event.KeyEvent.CTRL_MASK)) {
                            keyInChrs.clear();
                            keyInDateTimes.clear();
                        } else {
                            // An empty field marks the start of a new entry, so earlier keystrokes
                            // are dropped before this one is recorded.
                            if (pluIdTextField.getText().length() == 0) {
                                keyInDateTimes.clear();
                                keyInChrs.clear();
                            }
                            long currentKeyInTime = System.nanoTime();
                            // Only characters that getValidCharacter accepts are buffered, so
                            // control keys are neither stored nor timed.
                            if (EpbPosLogicEx.getValidCharacter(e.getKeyChar()) != null) {
                                keyInChrs.add(e.getKeyChar() + "");
                                keyInDateTimes.add(currentKeyInTime);
                            }
                        }
                    }
                } catch (Throwable ex) {
                    Logger.getLogger(EpbPosLogic.class.getName()).
                            log(EpbGlobalSetting.getLoggingLevel(), null, ex);
                    EpbExceptionMessenger.showExceptionMessage(ex);
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                            applicationHomeVariable.getHomeCharset(),
                            applicationHomeVariable.getHomeAppCode(),
                            POSN.class.getSimpleName(), "MSG_ID_2", "Find plu id failed!", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                } finally {
                    // alert(true) runs whenever the field ends up empty, including after a
                    // successful add and after an error.
                    if (pluIdTextField.getText() == null || "".equals(pluIdTextField.getText())) {
                        alert(true);
                    }
                }
            }

            public void keyReleased(java.awt.event.KeyEvent e) {
            }

            public void keyTyped(java.awt.event.KeyEvent e) {
                if (pluIdTextField.getText() == null || "".equals(pluIdTextField.getText())) {
                    alert(true);
                }
            }
        });

        // PLU LOV button: intercept list-of-values to support optical stock selection
        java.awt.event.ActionListener plumasaleLovButtonActionListener = plumassaleLovButton.getActionListeners()[0];
        plumassaleLovButton.removeActionListener(plumasaleLovButtonActionListener);
        plumassaleLovButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // With the optical-LOV setting "Y", the stock dialog is used in place of the LOV.
                // An empty or cancelled choice leaves the PLU field unchanged.
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingLovOptical.equals("Y")) {
                    PosStkLovDialog posStkLov = new PosStkLovDialog();
                    posStkLov.setLocationRelativeTo(null);
                    posStkLov.setVisible(true);

                    if (posStkLov.getPluId() == null || posStkLov.getPluId().length() == 0) {
                        return;
                    }
                    POSN.this.pluIdTextField.setText(posStkLov.getPluId());
                    pluIdTextField.requestFocus();
                } else {
                    plumasaleLovButtonActionListener.actionPerformed(e);
                    pluIdTextField.requestFocus();
                }
            }
        });

        // Shop LOV button: select shop and initialize shop level settings
        java.awt.event.ActionListener shopIdLovButtonActionListener = shopIdLovButton.getActionListeners()[0];
        shopIdLovButton.removeActionListener(shopIdLovButtonActionListener);
        shopIdLovButton.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent e) {
                // The shop can only be changed while the document has no lines. Trans types "H"
                // and "J" block the change silently.
                if (EpbPosGloabl.epbPoslogic.epbPosLineList.size() > 0) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                            applicationHomeVariable.getHomeCharset(),
                            applicationHomeVariable.getHomeAppCode(),
                            POSN.class.getSimpleName(), "MSG_ID_7", "Please finish current transcation!", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                } else {
                    if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("H") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J")) {
                        return;
                    }
                    shopIdLovButtonActionListener.actionPerformed(e);
                    String shopId = shopIdTextField.getText();

                    // Shop-level settings are loaded from the text after the LOV has run, so they
                    // follow whatever shop is now in the field.
                    EpbPosGloabl.epbPoslogic.epbPosSetting.epbShopLevelSettingInit(shopId);
                    
                }
            }
        });

        // These four listeners copy each keystroke's field text into the document header, so the
        // header never lags behind the screen.
        this.empId1TextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empId1 = empId1TextField.getText();
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empId1 = empId1TextField.getText();
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empId1 = empId1TextField.getText();
            }
        });

        this.empName1TextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empName1 = empName1TextField.getText();
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empName1 = empName1TextField.getText();
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empName1 = empName1TextField.getText();
            }
        });

        this.empId2TextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empId2 = empId2TextField.getText();
                // Each edit of the second employee ID also refreshes the second employee name.
                getEmpName2();
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empId2 = empId2TextField.getText();
                getEmpName2();
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empId2 = empId2TextField.getText();
                getEmpName2();
            }
        });

        this.empName2TextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empName2 = empName2TextField.getText();
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empName2 = empName2TextField.getText();
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.empName2 = empName2TextField.getText();
            }
        });

        // VIP bindings
        EpbApplicationUtility.
                findBinding(this.vipIdTextField, bindingGroup).
                addBindingListener(
                new UiTriggerBindingListener() {

                    public void targetChanged(
                            Binding binding, PropertyStateEvent event) {
                        boolean isRefreshDoc = false;
                        try {
                            // Under VIP-customer mode "B", every change resets all VIP fields on
                            // both the VIP and the document, then reloads from the customer
                            // record. The document is always refreshed afterwards.
                            if ("B".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingVipcust)) {
                                isRefreshDoc = true;
                                EpbPosGloabl.epbPoslogic.epbPosVip.epbPosVipInit();
                                EpbPosGloabl.epbPoslogic.epbPosVip.cumPts = BigDecimal.ZERO;
                                EpbPosGloabl.epbPoslogic.epbPosVip.vipPointCoef = BigDecimal.ZERO;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId = null;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipClassName = null;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc = EpbCommonSysUtility.getDefDiscNum();
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipPointCoef = BigDecimal.ZERO;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipCardNo = null;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipChristianName = null;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipDiscAmt = BigDecimal.ZERO;
                                Customer vipBean = EpbPosLogicEx.getCustomer(vipIdTextField.getText());
                                if (vipBean == null) {
                                    EpbPosGloabl.epbPoslogic.epbPosVip.vipId = null;
                                    EpbPosGloabl.epbPoslogic.epbPosVip.name = null;
                                } else {
                                    EpbPosGloabl.epbPoslogic.epbPosVip.vipId = vipBean.getCustId();
                                    EpbPosGloabl.epbPoslogic.epbPosVip.name = vipBean.getName();
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipID = EpbPosGloabl.epbPoslogic.epbPosVip.vipId;
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipName = EpbPosGloabl.epbPoslogic.epbPosVip.name;
                                }

                            } else {

                                // VIP ID unchanged: nothing to query.
                                if ((EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.vipID).equals(vipIdTextField.getText())) {
                                    return;
                                }

                                // An empty field clears the VIP. Execution then continues into the
                                // LOV validation below, which decides whether to go further.
                                if (vipIdTextField.getText() == null || "".equals(vipIdTextField.getText())) {
                                    isRefreshDoc = true;
                                    EpbPosGloabl.epbPoslogic.epbPosVip.epbPosVipInit();
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipID = EpbPosGloabl.epbPoslogic.epbPosVip.vipId;
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipChristianName = EpbPosGloabl.epbPoslogic.epbPosVip.christianName;
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId = EpbPosGloabl.epbPoslogic.epbPosVip.classId;
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;
                                    EpbPosGloabl.epbPoslogic.epbPosMas.vipPointCoef = EpbPosGloabl.epbPoslogic.epbPosVip.vipPointCoef;
                                    totalPointsTextField.setText("0");
                                    cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
                                }

                                // IDs not in the LOV result list stop here without a lookup. An
                                // earlier clear still triggers the refresh in the finally block.
                                if (!POSN.this.vipIdLovButton.getLov().validateFromResultList(vipIdTextField.getText())) {
                                    return;
                                }
                                isRefreshDoc = true;
                                // The typed ID is kept because the field may be overwritten with
                                // the mask below. Related information is fetched with this typed
                                // value.
                                String oriVipId = vipIdTextField.getText();
                                EpbPosGloabl.epbPoslogic.epbPosVip.getVip(vipIdTextField.getText());
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipID = EpbPosGloabl.epbPoslogic.epbPosVip.vipId;
                                if (EpbPosGloabl.epbPoslogic.epbPosVip.encryptFlg.equals(new Character('Y'))) {
                                    canView = false;
                                } else {
                                    canView = true;
                                }
                                if (canView == false) {
                                    vipIdTextField.setText("******");
                                } else {
                                    vipIdTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.vipId);
                                }
                                cardNoText.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cardNo);
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipChristianName = EpbPosGloabl.epbPoslogic.epbPosVip.christianName;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipClassId = EpbPosGloabl.epbPoslogic.epbPosVip.classId;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipDisc = EpbPosGloabl.epbPoslogic.epbPosVip.vipDisc;
                                EpbPosGloabl.epbPoslogic.epbPosMas.vipPointCoef = EpbPosGloabl.epbPoslogic.epbPosVip.vipPointCoef;

                                EpbPosGloabl.epbPoslogic.setWizard(EpbPosGloabl.epbPoslogic.epbPosVip.specialNote);
                                //Calulate Points
                                try {
                                    // Birthday check against today's month and day. Calendar.MONTH
                                    // is zero-based, hence the +1, so a 5/12 birthday matches on
                                    // May 12. A non-numeric or missing birth date is ignored
                                    // through the empty catch.
                                    int bm = Integer.valueOf(EpbPosGloabl.epbPoslogic.epbPosVip.dobMonth);
                                    int bd = Integer.valueOf(EpbPosGloabl.epbPoslogic.epbPosVip.dobDay);
                                    Calendar calendar = Calendar.getInstance();
                                    int y = calendar.get(Calendar.MONTH) + 1;
                                    int z = calendar.get(Calendar.DATE);
                                    if (bm == y && bd == z) {
                                        EpbPosGloabl.epbPoslogic.calDocumentMasTotal();
                                        // Screen trans types "E" and "J" show points negated, for
                                        // example 12.5 is displayed as -12.50.
                                        if (EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("E") || EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType.equals("J")) {
                                            POSN.this.pointsTextField.setText(EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts.multiply(new BigDecimal("-1")), 2) + "");
                                        } else {
                                            POSN.this.pointsTextField.setText(EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalPts, 2) + "");
                                        }
                                    }

                                } catch (Exception e) {
                                }


                                EpbApplicationUtility.getRelatedInformationForVip(applicationHomeVariable, oriVipId, POSN.this);
                            }
                            // A null cumulative total is shown as 0.00.
                            totalPointsTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts == null ? EpbPosArith.setNumFormat(BigDecimal.ZERO, 2) + "" : EpbPosArith.setNumFormat(EpbPosGloabl.epbPoslogic.epbPosVip.cumPts, 2) + "");
                        } catch (Throwable ex) {
                            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), ex.getMessage(), ex);
                            EpbExceptionMessenger.showExceptionMessage(ex);
                        } finally {
                            // The finally block always shows the VIP name and, when any VIP data
                            // changed, refreshes the document and screen. This runs even after an
                            // exception.
                            vipNameTextField.setText(EpbPosGloabl.epbPoslogic.epbPosVip.name);
                            if (isRefreshDoc) {
                                EpbPosLogicEx.refreshPosDoc(true);
                                setScreen(true);
                            }
                        }
                    }
                });

        this.vipNameTextField.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.vipName = vipNameTextField.getText();
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.vipName = vipNameTextField.getText();
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.vipName = vipNameTextField.getText();
            }
        });

        this.cardNoText.getDocument().addDocumentListener(new javax.swing.event.DocumentListener() {

            public void insertUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.vipCardNo = cardNoText.getText();
            }

            public void removeUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.vipCardNo = cardNoText.getText();
            }

            public void changedUpdate(javax.swing.event.DocumentEvent e) {
                EpbPosGloabl.epbPoslogic.epbPosMas.vipCardNo = cardNoText.getText();
            }
        });

        addKeyListenerForAllFocusableComponent();

        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDisableF1.
                equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F1, "F1", qtyButton, false);
        }

        // Every key binding below reuses the action key "theAction". Each binding lives in its own
        // component's maps, so the shared name causes no clash.
        String actionKeyCtrlF11 = "theAction";
        KeyStroke strokeCtrlF11 = KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_F11,
                java.awt.event.KeyEvent.CTRL_MASK, false);
        Action actionCtrlF11 = new MyActionListener("CTRL+F11");
        this.jButton1.getInputMap(POSN.WHEN_IN_FOCUSED_WINDOW).put(
                strokeCtrlF11, actionKeyCtrlF11);
        this.jButton1.getActionMap().put(actionKeyCtrlF11, actionCtrlF11);
        // Adding the same action as a listener lets a mouse click run the same code as the
        // shortcut.
        this.jButton1.addActionListener(actionCtrlF11);


        // F2
        String actionKey = "theAction";
        KeyStroke stroke = KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_F2, 0, false);

        Action action = new MyActionListener("F2");
        // This F2 binding is on the table's own map, so it applies while the table has focus.
        this.posLineTable.getInputMap().put(stroke, actionKey);
        this.posLineTable.getActionMap().put(actionKey, action);

        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF2.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F2, "F2", priceButton, false);
        }


        // F3
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF3.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F3, "F3", discountButton, false);
        }

        // F4
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF4.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F4, "F4", payButton, false);
        }

        // F5
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF5.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F5, "F5", deleteButton, false);
        }

        // F6
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF6.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F6, "F6", openCodeButton, false);
        }

        // F7
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF7.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F7, "F7", holdButton, false);
        }

        // F8
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF8.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F8, "F8", refNoButton, false);
        }

        // F9
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF9.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F9, "F9", drawerButton, false);
        }

        // F10
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF10.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F10, "F10", serialNoButton,
                    false);
        }

        // F11
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF11.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F11, "F11", remarkButton, false);
        }

        // F12
        if (!EpbPosGloabl.epbPoslogic.epbPosSetting.
                appSettingDisableF12.equals("Y")) {
            setButtonDefaultLink(
                    java.awt.event.KeyEvent.VK_F12, "F12", resetInvButton,
                    false);
        }

        // HOME
        setButtonDefaultLink(
                java.awt.event.KeyEvent.VK_HOME, "HOME", regInvButton, true);

        // END
        setButtonDefaultLink(
                java.awt.event.KeyEvent.VK_END, "END", dayEndButton, true);

        // INSERT
        setButtonDefaultLink(
                java.awt.event.KeyEvent.VK_INSERT, "INSERT", settingButton,
                true);

        // ALT+S
        String actionKeyAltS = "theAction";
        KeyStroke strokeAltS = KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_S,
                java.awt.event.KeyEvent.ALT_MASK, false);
        Action actionAltS = new MyActionListener("ALT+S");
        this.salesToggleButton.getInputMap(POSN.WHEN_IN_FOCUSED_WINDOW).put(
                strokeAltS, actionKeyAltS);
        this.salesToggleButton.getActionMap().put(actionKeyAltS, actionAltS);
        this.salesToggleButton.addActionListener(actionAltS);

        // Alt+R and Alt+F are bound only when the user has the matching privilege flag.
        if (returnToggleButtonPri) {
            // ALT+R
            String actionKeyAltR = "theAction";
            KeyStroke strokeAltR = KeyStroke.getKeyStroke(
                    java.awt.event.KeyEvent.VK_R,
                    java.awt.event.KeyEvent.ALT_MASK, false);
            Action actionAltR = new MyActionListener("ALT+R");
            this.returnToggleButton.getInputMap(POSN.
                    WHEN_IN_FOCUSED_WINDOW).put(
                    strokeAltR, actionKeyAltR);
            this.returnToggleButton.getActionMap().put(actionKeyAltR, actionAltR);
            this.returnToggleButton.addActionListener(actionAltR);
        }

        if (refundToggleButtonPri) {
            // ALT+F
            String actionKeyAltF = "theAction";
            KeyStroke strokeAltF = KeyStroke.getKeyStroke(
                    java.awt.event.KeyEvent.VK_F,
                    java.awt.event.KeyEvent.ALT_MASK, false);
            Action actionAltF = new MyActionListener("ALT+F");
            this.refundToggleButton.getInputMap(POSN.
                    WHEN_IN_FOCUSED_WINDOW).put(
                    strokeAltF, actionKeyAltF);
            this.refundToggleButton.getActionMap().put(actionKeyAltF, actionAltF);
            this.refundToggleButton.addActionListener(actionAltF);
        }

        if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingPosCopy.
                equals("Y")) {
            // ALT+P
            String actionKeyAltP = "theAction";
            KeyStroke strokeAltP = KeyStroke.getKeyStroke(
                    java.awt.event.KeyEvent.VK_P,
                    java.awt.event.KeyEvent.ALT_MASK, false);
            Action actionAltP = new MyActionListener("ALT+P");
            this.copyToggleButton.getInputMap(POSN.WHEN_IN_FOCUSED_WINDOW).put(
                    strokeAltP, actionKeyAltP);
            this.copyToggleButton.getActionMap().put(actionKeyAltP, actionAltP);
            this.copyToggleButton.addActionListener(actionAltP);
        } // end ALT+P

        // ALT+D
        String actionKeyAltD = "theAction";
        KeyStroke strokeAltD = KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_D,
                java.awt.event.KeyEvent.ALT_MASK, false);
        Action actionAltD = new MyActionListener("ALT+D");
        this.depositToggleButton.getInputMap(POSN.WHEN_IN_FOCUSED_WINDOW).put(
                strokeAltD, actionKeyAltD);
        this.depositToggleButton.getActionMap().put(actionKeyAltD, actionAltD);
        this.depositToggleButton.addActionListener(actionAltD);

        // ALT+C
        String actionKeyAltC = "theAction";
        KeyStroke strokeAltC = KeyStroke.getKeyStroke(
                java.awt.event.KeyEvent.VK_C,
                java.awt.event.KeyEvent.ALT_MASK, false);
        Action actionAltC = new MyActionListener("ALT+C");
        this.collectionToggleButton.
                getInputMap(POSN.WHEN_IN_FOCUSED_WINDOW).
                put(strokeAltC, actionKeyAltC);
        this.collectionToggleButton.getActionMap().put(actionKeyAltC, actionAltC);
        this.collectionToggleButton.addActionListener(actionAltC);

        // Button group change listener
        ChangeListener changeListener = new ChangeListener() {

            public void stateChanged(ChangeEvent evt) {
                try {
                    // The deselected button also fires. Only the newly selected button drives the
                    // restyle.
                    if (!((JToggleButton) evt.getSource()).isSelected()) {
                        return;
                    }

                    vipIdTextField.setEditable(true);
                    vipNameTextField.setEditable(true);
                    vipIdLovButton.setEnabled(true);
                    if ((JToggleButton) evt.
                            getSource() == refundToggleButton || (JToggleButton) evt.
                            getSource() == returnToggleButton) {
                        ((JToggleButton) evt.getSource()).setContentAreaFilled(false);
                        ((JToggleButton) evt.getSource()).setOpaque(true);
                        ((JToggleButton) evt.getSource()).
                                setBackground(colorRed);
                        ((JToggleButton) evt.getSource()).setForeground(Color.black);

                        if ((JToggleButton) evt.getSource() == returnToggleButton) {
                            pluIdTextField.setBackground(colorRed);

                            // Under the return-control setting "Y", the VIP cannot be edited in
                            // return mode.
                            if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont != null && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont.equals("Y")) {
                                vipIdTextField.setEditable(false);
                                vipNameTextField.setEditable(false);
                                vipIdLovButton.setEnabled(false);
                            }
                        } else {
                            pluIdTextField.setBackground(colorGreen);
                        }
                    } else {
                        ((JToggleButton) evt.getSource()).setForeground(colorRed);
                        pluIdTextField.setBackground(colorGreen);
                    }

                    // All other buttons in the group are reset to the default look, so only one
                    // button ever shows a highlight.
                    for (Enumeration<AbstractButton> abstractButtons = transactionStateToggleButtonGroup.getElements(); abstractButtons.
                            hasMoreElements();) {
                        AbstractButton abstractButton = abstractButtons.
                                nextElement();

                        if (abstractButton == (AbstractButton) evt.getSource()) {
                            continue;
                        }
                        abstractButton.setContentAreaFilled(true);
                        abstractButton.setForeground(Color.BLACK);
                        abstractButton.setBackground(new Color(236, 233, 216));
                    }
                } catch (Throwable ex) {
                    Logger.getLogger(this.getClass().getName()).
                            log(EpbGlobalSetting.getLoggingLevel(), ex.
                            getMessage(), ex);
                    EpbExceptionMessenger.showExceptionMessage(ex);
                }
            }
        };

        for (Enumeration<AbstractButton> abstractButtons = transactionStateToggleButtonGroup.getElements(); abstractButtons.
                hasMoreElements();) {
            AbstractButton abstractButton = abstractButtons.nextElement();
            abstractButton.addChangeListener(changeListener);
        }

        // Table line list selection listener
        posLineTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            public void valueChanged(ListSelectionEvent e) {
                try {
                    // Intermediate selection events are skipped, so the description and image load
                    // once per selection.
                    if (e.getValueIsAdjusting()) {
                        return;
                    }

                    // The description and icon are cleared first, so any early return leaves them
                    // blank.
                    descriptionTextField.setText(null);
                    iconLabel.setIcon(null);

                    int viewIndex = posLineTable.getSelectedRow();
                    if (viewIndex < 0 || viewIndex >= posLineTable.getRowCount()) {
                        return;
                    }

                    // The view row is converted to the model row, because sorting or filtering can
                    // make the two differ.
                    int modelIndex = posLineTable.convertRowIndexToModel(viewIndex);
                    if (modelIndex < 0 || modelIndex >= epbPosLineBeanList.size()) {
                        return;
                    }

                    EpbPosLineBean posLineBean = epbPosLineBeanList.get(modelIndex);
                    if (posLineBean == null) {
                        return;
                    }

                    String stkId = posLineBean.getStkId();
                    String pluId = posLineBean.getPluId();

                    // Lines without a stock ID show no details.
                    if (stkId == null || stkId.length() == 0) {
                        return;
                    }
                    String name = posLineBean.getName();
                    BigDecimal netPrice = posLineBean.getNetPrice();

                    descriptionTextField.setText(name);
                    currentlineNetPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(netPrice));
                    Icon icon = EpbApplicationUtility.getScaledStockImage(pluId, stkId, iconLabel);
                    iconLabel.setIcon(icon);
                } catch (Throwable ex) {
                    Logger.getLogger(this.getClass().getName()).
                            log(EpbGlobalSetting.getLoggingLevel(), ex.
                            getMessage(), ex);
                    EpbExceptionMessenger.showExceptionMessage(ex);
                }
            }
        });
        // END Table line list selection listener
    }

    public javax.swing.JTextField cardNoText;
    public javax.swing.JToggleButton collectionToggleButton;
    public javax.swing.JToggleButton copyToggleButton;
    public javax.swing.JTextField currentlineNetPriceTextField;
    public javax.swing.JButton dayEndButton;
    public javax.swing.JButton deleteButton;
    public javax.swing.JToggleButton depositToggleButton;
    public javax.swing.JTextField descriptionTextField;
    public javax.swing.JButton discountButton;
    public javax.swing.JButton drawerButton;
    public javax.swing.JTextField empId1TextField;
    public javax.swing.JTextField empId2TextField;
    public javax.swing.JTextField empName1TextField;
    public javax.swing.JTextField empName2TextField;
    public javax.swing.JButton holdButton;
    public javax.swing.JLabel iconLabel;
    public javax.swing.JButton jButton1;
    public javax.swing.JButton openCodeButton;
    public javax.swing.JButton payButton;
    public javax.swing.JTextField pluIdTextField;
    public GeneralLovButton plumassaleLovButton;
    public javax.swing.JTextField pointsTextField;
    public javax.swing.JTable posLineTable;
    public javax.swing.JButton priceButton;
    public javax.swing.JButton qtyButton;
    public javax.swing.JButton refNoButton;
    public javax.swing.JToggleButton refundToggleButton;
    public javax.swing.JButton regInvButton;
    public javax.swing.JButton remarkButton;
    public javax.swing.JButton resetInvButton;
    public javax.swing.JToggleButton returnToggleButton;
    public javax.swing.JToggleButton salesToggleButton;
    public javax.swing.JButton serialNoButton;
    public javax.swing.JButton settingButton;
    public GeneralLovButton shopIdLovButton;
    public javax.swing.JTextField shopIdTextField;
    public javax.swing.JTextField totalPointsTextField;
    private javax.swing.ButtonGroup transactionStateToggleButtonGroup;
    public GeneralLovButton vipIdLovButton;
    public javax.swing.JTextField vipIdTextField;
    public javax.swing.JTextField vipNameTextField;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // key-in timestamps and characters of the PLU field, used to tell scanner input from typing
    public java.util.List<Long> keyInDateTimes = new ArrayList<Long>();
    public java.util.List<String> keyInChrs = new ArrayList<String>();
}
