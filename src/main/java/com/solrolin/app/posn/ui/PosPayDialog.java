/*
 * Runs the payment step of a POS sale. The cashier picks pay methods from a combo box, twelve
 * toggle buttons, Alt+F1 to Alt+F12 or mapped input strings, then enters amounts and references by
 * keyboard, on-screen keypad or a COM-port card reader. Each accepted entry is copied into the
 * shared EpbPosGloabl.epbPoslogic pay list. strucPayMethod holds the selected method:
 * getDefaultPayMethod fills it at start, selectChanged on every switch, and inputMoney reads it to
 * check and record a payment. After each change calDocumentPay recomputes epbPosMas.mustPay and
 * setScreen repaints the totals and the table. Once mustPay is zero, doCheckForOK saves through
 * addDocument, and preInit must run before initComponents, postInit after it.
 */
package com.solrolin.app.posn.ui;

import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.PosShopPayMethod;
import com.bririren.pst.entity.PosSubPayMethod;
import com.bririren.pst.entity.Pospay;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.app.posn.internal.ScaledIdImageGetter;
import com.solrolin.app.posn.util.COMPortParameters;
import com.solrolin.app.posn.util.EpbPosArith;
import com.solrolin.app.posn.util.EpbPosGloabl;
import com.solrolin.app.posn.util.EpbPosLogicEx;
import com.solrolin.app.posn.util.MagneticCardScanner;
import com.solrolin.app.posn.util.MagneticCardScannerListener;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbpqr.renderer.NumberToStringRenderer;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.ParseException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.KeyStroke;
import javax.swing.ToolTipManager;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

/**
 * Implements EpbApplication so the framework can identify the dialog by app code POSN and pass
 * home variables and parameters in. Implements MagneticCardScannerListener so the shared card
 * reader can write swiped text into the reference field.
 */
public class PosPayDialog extends PosDialog implements EpbApplication, MagneticCardScannerListener {
    
    /**
     * Fixed application code. preInit stores it as the home app code, and every message lookup in
     * this class passes that code to EpbCommonQueryUtility.getMessage to find its texts.
     */
    public String getAppCode() {
        return "POSN";
    }
    
    /**
     * Hands the caller's values to EpbApplicationUtility.copyApplicationHomeVariable, with this
     * dialog's final applicationHomeVariable as the target. The field itself is never replaced, so
     * the messages keep reading the same object.
     */
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }
    
    /**
     * Passes the given map to EpbApplicationUtility.copyParameters, with this dialog's final
     * parameterMap as the target. A null argument is handed on as is.
     */
    public void setParameters(Map<String,Object> parameterMap) {
        EpbApplicationUtility.copyParameters(parameterMap, this.parameterMap);
    }
    
    /**
     * The dialog itself is the view handed to the framework, so callers show and size it directly.
     */
    public Container getApplicationView() {
        return this;
    }
    
    /**
     * Results are not returned through this map. Payments and the saved document are written
     * straight into EpbPosGloabl.epbPoslogic, so callers read them from there.
     */
    public Map<String,Object> getOutputs() {
        return null;
    }
    
    /** Creates new form PosPayDialog */
    public PosPayDialog() {
        // The steps after super run in a fixed order. preInit fills applicationHomeVariable, which
        // the message lookups made during postInit need. initComponents builds every field that
        // postInit touches.
        super("Pay"); // NOI18N
        preInit();
        initComponents();
        // Runs after initComponents, which sets DISPOSE_ON_CLOSE. This later call wins, so the
        // window's close box alone does not dispose the dialog, while the window listener added in
        // setupTriggers still sees the closing event.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        // A null argument centres the dialog on the screen rather than on an owner component.
        setLocationRelativeTo(null);
        postInit();
    }
    
    /**
     * Handles the pay key. While a balance is owed, or on the first press of a return that allows
     * change money, it only runs inputMoney to record the typed entry and returns false, so the
     * dialog stays open. Once mustPay is zero it adds a zero payment when nothing was tendered,
     * checks sub payment ids and saves through addDocument. It returns true only when that save
     * succeeds. Any Throwable is logged, shown to the user and counts as false.
     */
    @Override
    public boolean doCheckForOK() {
        try {
            // Cuts a long reference first, as Enter and focus loss do, so inputMoney and the saved
            // payment see the shortened value.
            doRefFormattedJob();
            // Tells the customer display that the pay stage is active, before any branch is
            // chosen.
            EpbPosGloabl.epbPoslogic.singleCustDisp("PAY"); // NOI18N
            // The save branch needs a zero balance. returnFirstPayFlg stays true only for return
            // types E and J (see postInit), and together with appSettingRetPayChangeMoney Y it
            // sends the first press to the else-if below instead of saving.
            if (EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.compareTo(new BigDecimal(0)) == 0 && (returnFirstPayFlg == false ||
                    !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetPayChangeMoney.equals("Y"))) {  // NOI18N
                // A save started by an earlier press is still in progress, so this press must not
                // start a second addDocument.
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.addingDocument) {
                    return false;
                }
                // Acts only when nothing was tendered. It replaces the pay list with a single zero
                // payment under the current method, so the saved document still carries a pay
                // method.
                inputZoreMoney();
                // The pay button stays disabled during the save and is enabled again only if the
                // save is refused or fails.
                payButton.setEnabled(false);
                // Every payment whose method has sub payments must carry a subPmId before the
                // document can be saved. On failure the message is shown inside doCheckSubPayment
                // and the button is enabled again.
                if (!doCheckSubPayment()) {
                    payButton.setEnabled(true);
                    return false;
                }
                // true tells the caller that the document was saved. The pay button is left
                // disabled in that case, so the same document cannot be saved twice.
                if (EpbPosGloabl.epbPoslogic.addDocument()) {
                    return true;
                } else {
                    payButton.setEnabled(true);
                    return false;
                }
            } else if (returnFirstPayFlg == true && EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetPayChangeMoney.equals("Y")) { // NOI18N
                returnFirstPayFlg = false;
            }
            // Records whatever the amount and reference fields hold. Its boolean result is
            // ignored, and false keeps the dialog open for the next entry.
            inputMoney();
            return false;
        } catch (Throwable ex) {
            Logger.getLogger(PosPayDialog.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return false;
        }
    }
    
    /**
     * Opens the reference dialog prefilled with epbPosMas.refNo, taxRefNo and remark. The three
     * values are read right after setVisible returns and copied back only when the dialog reports
     * success, so cancelling leaves the document as it was.
     */
    public void doKeyF1() {
        PosRefNoDialog posRefNoDialog = new PosRefNoDialog();
        posRefNoDialog.refNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.refNo);
        posRefNoDialog.taxRefNoTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.taxRefNo);
        posRefNoDialog.remarkTextArea.setText(EpbPosGloabl.epbPoslogic.epbPosMas.remark);
        posRefNoDialog.setVisible(true);
        if (posRefNoDialog.success) {
            EpbPosGloabl.epbPoslogic.epbPosMas.refNo = posRefNoDialog.refNo;
            EpbPosGloabl.epbPoslogic.epbPosMas.taxRefNo = posRefNoDialog.taxRefNo;
            EpbPosGloabl.epbPoslogic.epbPosMas.remark = posRefNoDialog.remark;
        }
    }
    
    /**
     * Deletes the payment in the selected table row from the shared pay list and recomputes the
     * balance. pospayList leaves out zero-money payments, so table rows do not line up with
     * epbPosPayList indexes. The loop therefore matches on pmId and payRef, with null counting as
     * empty, and removes only the first entry that matches. Without exactly one selected row it
     * shows MSG_ID_10.
     */
    public void doKeyF2() {
        try {
            if (pospayTable.getSelectedRowCount() == 1) {
                int i = pospayTable.getSelectedRow();
                // getSelectedRow gives -1 when nothing is selected.
                if (i < 0) {
                    return;
                }
                // Converts the view index to the model index, so the right entry is found even
                // when the table is sorted or filtered.
                int n = pospayTable.convertRowIndexToModel(i);
                if (n < 0 || n >= pospayTable.getRowCount()) {
                    return;
                }
                // The matched Pospay only supplies the pmId and payRef keys used in the loop
                // below.
                Pospay pospay = pospayList.get(n);
                if (pospay == null) {
                    return;
                }
                for (i = 0; i < EpbPosGloabl.epbPoslogic.epbPosPayList.size(); i++) {
                    // getPosPay loads entry i into epbPosPay, the shared cursor read on the next
                    // lines. Any later getPosPay call moves the cursor again.
                    EpbPosGloabl.epbPoslogic.getPosPay(i);
                    String srcPmId = EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.pmId == null ?
                        "" : EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.pmId;
                    String dstPmId = pospay.getPmId() == null ? "" : pospay.getPmId();
                    String srcPayRef = EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payRef == null ?
                        "" : EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payRef;
                    String dstPayRef = pospay.getPayRef() == null ? "" : pospay.getPayRef();
                    if (srcPmId.equals(dstPmId) && srcPayRef.equals(dstPayRef)) {
                        // The loop breaks right after this removal, so removing while iterating
                        // never skips an entry.
                        EpbPosGloabl.epbPoslogic.epbPosPayList.remove(i);
                        // Recomputes mustPay from the remaining payments, so the zero test below
                        // sees the new balance.
                        EpbPosGloabl.epbPoslogic.calDocumentPay();
                        // If the balance is still zero after removal, entry stays locked.
                        // Otherwise amount, method choice, pay buttons, keypad and the pay button
                        // come back. The pay button matters because a refused save in doCheckForOK
                        // may have left it disabled.
                        if (EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.compareTo(new BigDecimal(0)) == 0) {
                            amountTextField.setEnabled(false);
                            posPmIdComboBox.setEnabled(false);
                            freeze();
                        } else {
                            amountTextField.setEnabled(true);
                            posPmIdComboBox.setEnabled(true);
                            unfreeze();
                            payButton.setEnabled(true);
                        }
                        setScreen();
                        break;
                    }
                }
            } else {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_10", "Please select a record.", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
            }
        } catch (Throwable ex) {
            Logger.getLogger(PosPayDialog.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }
    
    /**
     * Applies the framework's column control to the pay table. setupTriggers applies the same call
     * again.
     */
    private void customizeUI() {
        EpbApplicationUtility.setCustomizedColumnControl(pospayTable);
    }
    
    /**
     * Adds only the Enter key adapter. The reference field's action and focus listeners come from
     * initComponents.
     */
    private void setupListeners() {
        try {
            refFormattedTextField.addKeyListener(refFormattedTextFieldKeyAdapter);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * Wires the combo box, the inherited button and function-key triggers, the Alt pay hot keys
     * and a tooltip window listener. postInit calls it after the combo box already holds the
     * default method, so that first selection fires neither selectChanged nor selectPpAction.
     */
    private void setupTriggers() {
        posPmIdComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only the command a JComboBox sends when a selection is made is handled. Other
                // commands, such as the end of an edit, are ignored.
                if ("comboBoxChanged".equals(e.getActionCommand())) {
                    // false lets selectChanged offer the sub payment popup. selectPpAction then
                    // opens the prepaid card or cash voucher dialog when the chosen method needs
                    // one. Concatenating with an empty string turns a null selection into the text
                    // null, which then matches no method.
                    selectChanged(posPmIdComboBox.getSelectedItem() + "", false);
                    selectPpAction(posPmIdComboBox.getSelectedItem() + "");
                }
            }
        });
        EpbApplicationUtility.setCustomizedColumnControl(pospayTable);
        // The OK, exit, F1 and F2 behaviour of payButton, exitButton, refNoButton and deleteButton
        // comes from these inherited calls. The matching ActionPerformed handlers near the end of
        // the class do nothing themselves.
        super.setupTriggersForOkButton(payButton);
        super.setupTriggersForExitButton(exitButton);
        super.setupTriggersForF1(refNoButton);
        super.setupTriggersForF2(deleteButton);
        setupPayHotKey();
        // Called last, after every control exists, so each focusable component receives the shared
        // key listener.
        super.addKeyListenerForAllFocusableComponent();
        
        // Tooltips show at once while the dialog is open, so hovering a pay button shows its id or
        // name immediately. Closing puts back a 750 ms delay for the rest of the program, since
        // ToolTipManager is shared.
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent e) {
                super.windowClosing(e);
                ToolTipManager.sharedInstance().setInitialDelay(750);
            }
            public void windowOpened(WindowEvent e) {
                super.windowOpened(e);
                ToolTipManager.sharedInstance().setInitialDelay(0);
            }
        });
    }
    
    /**
     * Working copy of one POS_PAY_METHOD row plus values this dialog derives for it. Flags are
     * one-letter strings. Some default to N when the column is null and others stay null,
     * depending on whether getDefaultPayMethod or selectChanged filled them. inputMoney and
     * inputZoreMoney copy most fields into each new structPosPay entry.
     */
    public class StrucPayMethod {
        public String pmId = null;
        public String name = null;
        public String currId = null;
        public BigDecimal currRate = null;
        public String changeFlg = null;
        public String defaultFlg = null;
        public String refFlg = null;
        public String refType = null;
        public String ptsFlg = null;
        /**
         * Set to zero by selectChanged on every switch.
         */
        public BigDecimal payMoney = null;
        public BigDecimal change = null;
        public String roundingFlg = null;
        public String voucherFlg = null;
        
        public String cardNo1Flg = null;
        public String cardNo2Flg = null;
        public String cardNo3Flg = null;
        public String cardNo4Flg = null;
        
        public String cashBoxFlg = null;
        
        
        public String ppcardFlg = null;
        public String svFlg = null;
        
        /**
         * Read from getRoundType as a short, 0 when the column is null. Passed together with
         * roundingFlg to EpbPosLogicEx.getPayRoundingTypeAmt.
         */
        public int roundingType;
        /**
         * mustPay minus its rounded value, set in selectChanged. If rounding gave 10.00 for a
         * balance of 10.03, this would be 0.03.
         */
        public BigDecimal payRoundingAmt;
        public String excessFlg = null;
        
        /**
         * Set only by the sub payment popup built in doExtendSubPayment. Copied into every new
         * payment recorded under this method.
         */
        public String subPmId = null;
    }
    
    /**
     * The selected method's mutable state. It is updated field by field and never swapped for a
     * new object, so the popup listeners in doExtendSubPayment always see the current values.
     */
    private StrucPayMethod strucPayMethod = new StrucPayMethod();
    private boolean bLsumdiscFlg = false;
    /**
     * Starts true. postInit clears it for every transType except E and J, so only those returns
     * get the two-press save handled in doCheckForOK.
     */
    private boolean returnFirstPayFlg = true;
    private boolean bDepositFlg = false;
    /**
     * The last amount parsed by inputMoney, rounded to two places. inputZoreMoney reuses it and
     * treats null as zero.
     */
    private BigDecimal amount;
    /**
     * The last reference text read by inputMoney. It is stored as payRef on the next payment,
     * including the zero payment from inputZoreMoney.
     */
    private String ref;
    private final Map<String, Object> parameterMap = new HashMap<String, Object>();
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * link fills this map and the next one together, giving the lookup in both directions between
     * a pay method id and its toggle button. Only linked buttons appear, so loops over these maps
     * touch just the buttons in use.
     */
    private final Map<String,JToggleButton> pmIdToToggleButtonMapping = new HashMap<String,JToggleButton>();
    private final Map<JToggleButton,String> toggleButtonToPmIdMapping = new HashMap<JToggleButton,String>();
    ;
    
    /**
     * Fills the home variables from the POS settings and the shared objects. It runs before
     * initComponents so that later message lookups find org, location, charset, user and app code
     * already set.
     */
    private void preInit() {
        applicationHomeVariable.setHomeOrgId(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId);
        applicationHomeVariable.setHomeLocId(EpbPosGloabl.epbPoslogic.epbPosSetting.locId);
        applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
        applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
        applicationHomeVariable.setHomeAppCode(getAppCode());
    }
    
    
    /**
     * Picks the starting pay method, wires listeners, builds the pay buttons, paints the totals
     * and sets focus, then connects the card reader and locks entry for some returns. The default
     * is epbPosMas.refPmId when it is set, else the shop setting's pmId. It is selected in the
     * combo box before setupTriggers, so no combo listener fires. selectChanged is called directly
     * with true, so no sub payment popup appears when the dialog opens.
     */
    private void postInit() {
        String defPmId = EpbPosGloabl.epbPoslogic.epbPosMas.refPmId != null && !"".equals(EpbPosGloabl.epbPoslogic.epbPosMas.refPmId) ?  // NOI18N
        EpbPosGloabl.epbPoslogic.epbPosMas.refPmId : EpbPosGloabl.epbPoslogic.epbPosSetting.pmId;
        posPmIdComboBox.setSpecifiedShopId(EpbPosGloabl.epbPoslogic.epbPosSetting.shopId);
        posPmIdComboBox.setSpecifiedOrgId(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId);
        posPmIdComboBox.setSelectedItem(defPmId);
        // When the shop does not offer the default method, getDefaultPayMethod shows MSG_ID_1 and
        // whatever the combo box now selects is loaded instead.
        if (getDefaultPayMethod(defPmId)) {
            selectChanged("" + strucPayMethod.pmId, true); // NOI18N
        } else {
            selectChanged("" + posPmIdComboBox.getSelectedItem(), true); // NOI18N
        }
        customizeUI();
        setupListeners();
        setupTriggers();
        // Uses the user id stored by preInit and covers the dialog with all its triggers already
        // in place.
        EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), PosPayDialog.this);
        
        // Must follow the combo box selection above, because linkPayMethods highlights the button
        // of the selected method.
        linkPayMethods();
         
        // Runs after linkPayMethods, so that with a zero balance it can disable the pay buttons
        // that were just linked.
        setScreen();
        EpbPosGloabl.epbPoslogic.custDispPay();
        // With card scanning on, focus goes where the method expects input first: the reference
        // field when refFlg is Y, else the amount field. Without scanning it always starts in the
        // reference field.
        if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingScanCreditCard)) { // NOI18N
            if ((strucPayMethod.refFlg == null ? "" : strucPayMethod.refFlg).equals("Y")) { // NOI18N
                refFormattedTextField.requestFocus();
            } else {
                amountTextField.requestFocus();
            }
        } else {
            refFormattedTextField.requestFocus();
        }
        // Runs after the focus is set, so a reader that is already running can write into the
        // reference field at once.
        setupMagneticCardScanner();
        // Only returns of type E or J keep returnFirstPayFlg true. A null transType also keeps it
        // true.
        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType != null &&
                !"E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType) && !"J".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType)) { // NOI18N
            returnFirstPayFlg = false;
        }
        // An E or J return without change money locks amount, reference, method choice and delete.
        // freeze(defPmId) leaves only the default method's button enabled.
        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType != null &&
                ("E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType) ||   // NOI18N
                "J".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType) ) && // NOI18N
                EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetPayChangeMoney.equals("N")) { // NOI18N
            amountTextField.setEnabled(false);
            refFormattedTextField.setEnabled(false);
            posPmIdComboBox.setEnabled(false);
            deleteButton.setEnabled(false);
            freeze(defPmId);
        }
    }
    
    /**
     * Static, so one reader connection serves the whole program. The first dialog opens it and
     * each later dialog only registers itself as a listener.
     */
    private static MagneticCardScanner scanner = null;
    
    /**
     * Connects the COM-port card reader on Windows only. On other systems, or when the port
     * parameters are missing, it prints a note and returns with no reader attached.
     */
    private void setupMagneticCardScanner() {
        String os = System.getProperty("os.name"); // NOI18N
        if (!os.toLowerCase().startsWith("windows")) { // NOI18N
            System.out.println("System only supports magnetic card scanner of COM port on Windows platforms"); // NOI18N
            return ;
        }
        // Created at most once. The port parameters and port name are read the first time this
        // code runs.
        if (scanner == null) {
            COMPortParameters comPortParameters = EpbPosGloabl.epbPoslogic.epbPosSetting.getMagneticCardScannerCOMPortParameters();
            if (comPortParameters == null) {
                System.out.println("Magnetic Card scanner COM port parameters hasn't been set or has been wrongly set!"); // NOI18N
                return ;
            }
            scanner = new MagneticCardScanner();
            scanner.setBaudRate(comPortParameters.getBaudRates());
            scanner.setComPortName(EpbPosGloabl.epbPoslogic.epbPosSetting.getMagneticCardScannerCOMPortName());
            scanner.setDataBits(comPortParameters.getDataBits());
            scanner.setFlowControl(comPortParameters.getFlowControl());
            scanner.setStopBits(comPortParameters.getStopBits());
            scanner.setParitySchema(comPortParameters.getParitySchema());
            try {
                // A failed launch is only printed. scanner stays set, so later dialogs register
                // with it and no new launch is tried.
                scanner.lauch();
            } catch(Exception ex) {
                System.out.println("Exception in the process of initializing and launching magnetic card scanner"); // NOI18N
            }
        }
        // Registers on every call, whether this dialog created the reader or found it already
        // made.
        if (scanner != null) {
            scanner.registerMagneticCardScannerListener(this);
        }
    }

    /**
     * Called by the reader with the swiped text. It is ignored while the reference field is
     * disabled, for example after the balance reaches zero or when the method takes no reference.
     */
    public void handleMagneticCardString(String magneticCardString) {
        if (refFormattedTextField.isEnabled()) {
            refFormattedTextField.setText(magneticCardString);
        }
    }
    
    
    /**
     * Default English texts for the message ids looked up through EpbCommonQueryUtility.getMessage
     * under this class's simple name. Each call passes the same text again as a literal fallback,
     * so editing a constant here does not change what is shown.
     */
    public static final String MSG_ID_1 = "Can't get default pay method!";
    public static final String MSG_ID_2 = "Please input amount!";
    public static final String MSG_ID_3 = "Input money can't more than sale amount!";
    public static final String MSG_ID_4 = "You must select customer!";
    public static final String MSG_ID_5 = "Please input ref!";
    public static final String MSG_ID_6 = "The number of digits must be 4!";
    public static final String MSG_ID_7 = "Please switch to prepay card pay dialog or change pay method!";
    public static final String MSG_ID_8 = "No pay method!";
    public static final String MSG_ID_9 = "Not allowed to pay prepay card, Please change pay method!";
    public static final String MSG_ID_10 = "Please select a record.";
    public static final String MSG_ID_11 = "Not allowed to pay cash voucher, Please change pay method!";
    public static final String MSG_ID_12 = "the difference between input money and sale amount is greater than setting amount!";
    public static final String MSG_ID_13 = "Can not get a sub payment ID.";
    public static final String MSG_ID_14 = "Overpay for return!";
    
    /**
     * Loads the starting pay method into strucPayMethod, limited to methods linked to the current
     * shop through POS_SHOP_PAY_METHOD. It returns false with MSG_ID_1 when no row matches, and
     * false after showing any exception, in which case some fields may already have been
     * overwritten. postInit relies on true to load strucPayMethod.pmId again through
     * selectChanged.
     */
    private Boolean getDefaultPayMethod(String defPmId) {
        try {
            // An empty defPmId falls back to the shop setting's pmId, the same fallback postInit
            // already applied before the call.
            PosPayMethod posPayMethod = EpbApplicationUtility.getSingleEntityBeanResult(PosPayMethod.class, "SELECT * FROM POS_PAY_METHOD WHERE ORG_ID = ? AND PM_ID = ? AND PM_ID IN (SELECT PM_ID FROM POS_SHOP_PAY_METHOD WHERE SHOP_ID = ? )", Arrays.asList( // NOI18N
                    EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, defPmId != null && !"".equals(defPmId) ? defPmId : EpbPosGloabl.epbPoslogic.epbPosSetting.pmId, EpbPosGloabl.epbPoslogic.epbPosSetting.shopId
                    )); // NOI18N
            if (posPayMethod == null) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_1", "Can't get default pay method!", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                return false;
            }
            strucPayMethod.pmId = posPayMethod.getPmId();
            strucPayMethod.name = posPayMethod.getName();
            strucPayMethod.changeFlg = posPayMethod.getChangeFlg() == null ? null : posPayMethod.getChangeFlg().toString();
            strucPayMethod.currId = posPayMethod.getCurrId();
            // The exchange rate for the document date, taken from getRetailPosCurrRate for the org
            // and the method's currency.
            BigDecimal currRate =
                EpbCommonQueryUtility.getRetailPosCurrRate(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, strucPayMethod.currId, EpbPosLogicEx.getDocDate());
            strucPayMethod.currRate = currRate;
            strucPayMethod.refFlg = posPayMethod.getRefFlg() == null ? "N" : posPayMethod.getRefFlg().toString(); // NOI18N
            strucPayMethod.refType = posPayMethod.getRefType() == null ? null : posPayMethod.getRefType().toString();
            // Always Y here, since this method only loads the default. selectChanged recomputes it
            // from the shop setting.
            strucPayMethod.defaultFlg = "Y"; // NOI18N
            // voucherFlg is set to N both here and in selectChanged.
            strucPayMethod.voucherFlg = "N"; // NOI18N
            
            strucPayMethod.cardNo1Flg = posPayMethod.getCardnoShowFlg1() == null ? null : posPayMethod.getCardnoShowFlg1().toString();
            strucPayMethod.cardNo2Flg = posPayMethod.getCardnoShowFlg2() == null ? null : posPayMethod.getCardnoShowFlg2().toString();
            strucPayMethod.cardNo3Flg = posPayMethod.getCardnoShowFlg3() == null ? null : posPayMethod.getCardnoShowFlg3().toString();
            strucPayMethod.cardNo4Flg = posPayMethod.getCardnoShowFlg4() == null ? null : posPayMethod.getCardnoShowFlg4().toString();
            
            strucPayMethod.cashBoxFlg = posPayMethod.getCashboxFlg() == null ? null : posPayMethod.getCashboxFlg().toString();
            
            strucPayMethod.ppcardFlg = posPayMethod.getPpcardFlg() == null ? "N" : posPayMethod.getPpcardFlg().toString();  // NOI18N
            strucPayMethod.svFlg = posPayMethod.getSvFlg() == null ? "N" : posPayMethod.getSvFlg().toString();  // NOI18N
            
            strucPayMethod.roundingFlg = posPayMethod.getRoundingFlg() == null ? null : posPayMethod.getRoundingFlg().toString();
            strucPayMethod.roundingType = posPayMethod.getRoundType() == null ? 0 : posPayMethod.getRoundType().shortValue();
            strucPayMethod.excessFlg = posPayMethod.getExcessFlg() == null ? "N" : posPayMethod.getExcessFlg().toString(); // NOI18N
        } catch (Throwable ex) {
            Logger.getLogger(PosPayDialog.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return false;
        }
        return true;
    }
    
    /**
     * Checks the amount and reference fields and records them as a payment in epbPosPayList. It
     * commits the masked reference, switches method if the reference belongs to another one,
     * parses and rounds the amount, and rejects overpayment. It then requires a reference where
     * the method needs one, and either adds to an earlier payment of the same method or creates a
     * new one. It returns true when a payment was recorded, focus moved to the reference field, or
     * the empty-amount checks passed, and false otherwise.
     */
    private boolean inputMoney() {
        try {
            // Trimming the field itself means the parse and the empty tests below all read the
            // trimmed text.
            amountTextField.setText(amountTextField.getText().trim());
            // Reset first, so an empty amount field counts as zero in the tests below.
            amount = new BigDecimal(0);
            // Only a focused masked field can hold uncommitted edits. An incomplete mask makes
            // commitEdit fail, and the entry is dropped without a message.
            if (refFormattedTextField.hasFocus()) {
                try {
                    refFormattedTextField.commitEdit();
                } catch (ParseException pe) {
                    return false;
                }
            }
            ref = refFormattedTextField.getText();
            // switch to the pay method matching the entered reference
            Object refValue = refFormattedTextField.getValue();
            if (ref != null && ref.trim().length() > 0) {
                // getMatchPmId gets the current method and the reference, and returns the method
                // that should take this reference.
                String pmID = EpbPosLogicEx.getMatchPmId(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, EpbPosGloabl.epbPoslogic.epbPosSetting.shopId, strucPayMethod.pmId, ref);
                // Selecting in the combo box reloads strucPayMethod through the listener from
                // setupTriggers, and that reload empties the reference. Text and value are written
                // back, and false makes the cashier press pay again under the new method.
                if (pmID != null && !pmID.equals(strucPayMethod.pmId)) {
                    posPmIdComboBox.setSelectedItem(pmID);
                    refFormattedTextField.setText(ref);
                    refFormattedTextField.setValue(refValue);
                    
                    return false;
                }
            }
            // An empty field skips parsing and leaves amount at zero. Text that is not a number
            // shows MSG_ID_2 and records nothing.
            if (!(amountTextField.getText() == null ?
                    "" : amountTextField.getText()).equals("")) { // NOI18N
                try {
                    amount = new BigDecimal(amountTextField.getText());
                    // Rounded to two decimals with EpbPosArith.round, before any comparison with
                    // mustPay.
                    amount = EpbPosArith.round(amount, 2);
                } catch (Exception ex) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_2", "Please input amount!", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                    return false;
                }
            }
            // The overpayment checks apply only when amount is above mustPay. compareTo gives 1
            // for greater.
            if (amount.compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.mustPay) == 1) {
                // A return of type E allows no overpayment at all unless appSettingRetCont is Y.
                // In every other case the allowed margin comes from
                // EpbPosLogicEx.getOverpayAmount.
                BigDecimal overpayAmount = EpbPosGloabl.epbPoslogic.epbPosMas.transType != null &&
                        "E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType) && !"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont) ? // NOI18N
                        BigDecimal.ZERO :  EpbPosLogicEx.getOverpayAmount();
                // A method that gives change, is a voucher or allows excess may pay more than the
                // balance. Any other method is refused outright when canExcessPayAmt is true, and
                // the message shows the balance and the amount entered.
                if (!(strucPayMethod.changeFlg == null ? "" : strucPayMethod.changeFlg).equals("Y") && // NOI18N
                        !(strucPayMethod.voucherFlg == null ? "" : strucPayMethod.voucherFlg).equals("Y") && // NOI18N
                        !(strucPayMethod.excessFlg == null ? "" : strucPayMethod.excessFlg).equals("Y") && // NOI18N
                        EpbPosLogicEx.canExcessPayAmt()) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_3", "Input money can't more than sale amount!", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg() + " must pay:" +
                            EpbPosGloabl.epbPoslogic.epbPosMas.mustPay + ",input money:" + amount
                            , epMsg.getMsgTitle());
                    return false;
                } else if (!(strucPayMethod.changeFlg == null ? "" : strucPayMethod.changeFlg).equals("Y") && // NOI18N
                        overpayAmount != null) {
                    // Without change, the amount may exceed mustPay by at most overpayAmount. With
                    // mustPay 50.00 and a margin of 5.00, 55.00 passes and 55.01 is refused. With
                    // a margin of 0, as on type E returns, 50.01 is refused. Returns of type E
                    // without appSettingRetCont get MSG_ID_14, all others MSG_ID_12.
                    if (amount.compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.add(overpayAmount)) > 0) {
                        if ("E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType) && // NOI18N
                                !"Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetCont)) { // NOI18N
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_14", "Overpay for return!", "Stop");
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                        } else {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_12", "the difference between input money and sale amount is greater than setting amount!", "Stop");
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                        }
                        return false;
                    }
                }
                else {
                    if (amount.compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.mustPay) > 1000000000) {
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_12", "the difference between input money and sale amount is greater than setting amount!", "Stop");
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                        return false;
                    }
                }
            }
            // The path that records money: non-empty text and a non-zero amount. An empty field or
            // a zero amount goes to the else branch at the end, which records nothing.
            if (amountTextField.getText() != null && !amountTextField.getText().equals("") && // NOI18N
                    amount.compareTo(new BigDecimal(0)) != 0) {
                // Two-step entry for methods with a reference. Pay pressed in the amount field
                // only moves focus to the reference field and returns. The next press from the
                // reference field records both values.
                if ((strucPayMethod.refFlg == null ? "" : strucPayMethod.refFlg).equals("Y") && // NOI18N
                        amountTextField.isFocusOwner()) {
                    refFormattedTextField.requestFocus();
                    return true;
                }
                if ((strucPayMethod.refFlg == null ? "" : strucPayMethod.refFlg).equals("Y") && // NOI18N
                        amount.compareTo(new BigDecimal(0)) != 0) {
                    // Reference type A is free text, so blank text counts as missing. Type B is
                    // tested on the committed value, because a masked field's text still shows its
                    // literals when nothing was typed. Other types are not required here.
                    if ((refFormattedTextField.getText() == null ? "" : refFormattedTextField.getText()).trim().equals("") && // NOI18N
                            (strucPayMethod.refType == null ? "" : strucPayMethod.refType).equals("A")) { // NOI18N
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_5", "Please input ref!", null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                        return false;
                    }
                    if ((refFormattedTextField.getValue() == null ?
                        "" : refFormattedTextField.getValue().toString()).equals("") &&
                            (strucPayMethod.refType == null ?
                                "" : strucPayMethod.refType).equals("B")) { // NOI18N
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_5", "Please input ref!", null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                        return false;
                    }
                }
                // Both fields are cleared as soon as the entry passes the checks above. The
                // prepaid card check below refills the amount field with mustPay when it refuses.
                amountTextField.setText("");
                refFormattedTextField.setValue("");
                // A method without a reference is merged into an earlier payment of the same
                // method instead of adding a new line.
                if (EpbPosGloabl.epbPoslogic.epbPosPayList.size() > 0 && !(strucPayMethod.refFlg == null ? "" : strucPayMethod.refFlg).equals("Y")) { // NOI18N
                    int i;
                    for (i = 0; i < EpbPosGloabl.epbPoslogic.epbPosPayList.size(); i++) {
                        EpbPosGloabl.epbPoslogic.getPosPay(i);
                        if ((EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.pmId == null ? "" :
                            EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.pmId).equals(strucPayMethod.pmId == null ? "" :
                                strucPayMethod.pmId)) { // NOI18N
                            // && binds before ||. A method that is neither prepaid card nor stored
                            // value always merges. A prepaid card or stored value entry merges
                            // only when its payRef equals this ref, so two different cards stay on
                            // separate lines.
                            if (((strucPayMethod.ppcardFlg.equals("N") && strucPayMethod.svFlg.equals("N")) || (strucPayMethod.ppcardFlg.equals("Y") || strucPayMethod.svFlg.equals("Y")) && // NOI18N
                                    (EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payRef == null ? "" : EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payRef).equals(ref == null ? "" : ref))) {
                                // Adds the new amount to the existing line: 20.00 paid earlier
                                // plus 30.00 now gives one line of 50.00.
                                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payCurrMoney = EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payCurrMoney.add(amount);
                                // The balance as this method's rounding would collect it. Which
                                // way it rounds depends on roundingFlg and roundingType inside
                                // EpbPosLogicEx.
                                BigDecimal mustPayAfterRounding = EpbPosLogicEx.getPayRoundingTypeAmt(strucPayMethod.roundingFlg, strucPayMethod.roundingType, EpbPosGloabl.epbPoslogic.epbPosMas.mustPay);
                                    System.out.println( "----mustPay2:" +EpbPosGloabl.epbPoslogic.epbPosMas.mustPay);
                                    System.out.println( "----roundingFlg:" +strucPayMethod.roundingFlg);
                                    System.out.println( "----roundingType:" +strucPayMethod.roundingType);
                                    System.out.println( "----mustPayAfterRounding2:" +mustPayAfterRounding);
                                // Paying exactly the rounded balance books the difference as
                                // roundAmt. If the helper returned 10.00 for a balance of 10.03
                                // and 10.00 is paid, roundAmt is 0.03. Paying more with a
                                // change-giving method while rounding alters the balance books
                                // mustPay minus the rounded value, again 0.03.
                                if (amount.compareTo(mustPayAfterRounding) == 0 && strucPayMethod.roundingFlg.equals("Y")) { // NOI18N
                                    EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.roundAmt = EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.subtract(amount);
                                } else if (strucPayMethod.changeFlg.equals("Y") && amount.compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.mustPay) > 0 && // NOI18N
                                        EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.compareTo(mustPayAfterRounding) != 0 && strucPayMethod.roundingFlg.equals("Y")) { // NOI18N
                                     EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.roundAmt = EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.subtract(mustPayAfterRounding);
                                }
                                // Recomputes mustPay and the screen totals from the updated line
                                // before the zero test.
                                EpbPosGloabl.epbPoslogic.calDocumentPay();
                                
                                // A fully paid balance locks amount, reference, method choice, pay
                                // buttons and keypad.
                                if (EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.compareTo(new BigDecimal(0)) == 0) {
                                    amountTextField.setEnabled(false);
                                    refFormattedTextField.setEnabled(false);
                                    posPmIdComboBox.setEnabled(false);
                                    freeze();
                                }
                                
                                setScreen();
                                return true;
                            }
                        }
                    }
                }
                // Prepaid card payments need the card id that the prepaid card dialog puts in the
                // reference field (see selectPpAction). Without it, the balance is put back in the
                // amount field and MSG_ID_7 points the cashier to that dialog.
                if (isPpCard(strucPayMethod.pmId)) {
                    if (ref == null || "".equals(ref)) {
                        amountTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.mustPay + "");
                        EpMsg epMsg =
                                EpbCommonQueryUtility.getMessage(applicationHomeVariable.
                                getHomeCharset(), applicationHomeVariable.getHomeAppCode(),
                                PosPayDialog.class.getSimpleName(), "MSG_ID_7",
                                "Please switch to prepay card pay dialog or change pay method!",
                                null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                        return false;
                    }
                }
                // pmId stays null when neither getDefaultPayMethod nor selectChanged found a row.
                if (strucPayMethod.pmId == null || "".equals(strucPayMethod.pmId)) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_8", "No pay method!", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                    return false;
                }
                // addPosPay makes a new current entry in epbPosPay. It joins the list only at
                // addPosPayToList below, after every field and roundAmt are set.
                EpbPosGloabl.epbPoslogic.addPosPay();
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.pmId = strucPayMethod.pmId;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.name = strucPayMethod.name;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payCurrId = strucPayMethod.currId;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payCurrRate = strucPayMethod.currRate;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.changeFlg = strucPayMethod.changeFlg;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.defaultFlg = strucPayMethod.defaultFlg;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.voucherFlg = strucPayMethod.voucherFlg;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.refFlg = strucPayMethod.refFlg;
                // The amount in the method's own currency. payCurrRate set above lets the shared
                // logic convert it when calDocumentPay runs.
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payCurrMoney = amount;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payRef = ref;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.roundingFlg = strucPayMethod.roundingFlg;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.refType = strucPayMethod.refType;
                
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.cardNo1Flg = strucPayMethod.cardNo1Flg;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.cardNo2Flg = strucPayMethod.cardNo2Flg;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.cardNo3Flg = strucPayMethod.cardNo3Flg;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.cardNo4Flg = strucPayMethod.cardNo4Flg;
                
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.cashBoxFlg = strucPayMethod.cashBoxFlg;
                
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.roundingType = strucPayMethod.roundingType;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.excessFlg = strucPayMethod.excessFlg;
                EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.subPmId = strucPayMethod.subPmId;
                // Same roundAmt rule as in the merge branch above, applied to the new line.
                BigDecimal mustPayAfterRounding = EpbPosLogicEx.getPayRoundingTypeAmt(strucPayMethod.roundingFlg, strucPayMethod.roundingType, EpbPosGloabl.epbPoslogic.epbPosMas.mustPay);
                System.out.println( "----mustPay1:" +EpbPosGloabl.epbPoslogic.epbPosMas.mustPay);                
                 System.out.println( "----amount1:" +amount);
                 System.out.println( "----mustPayAfterRounding1:" +mustPayAfterRounding);                                
                if (amount.compareTo(mustPayAfterRounding) == 0 && strucPayMethod.roundingFlg.equals("Y")) { // NOI18N
                    EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.roundAmt = EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.subtract(amount);
                } else if (strucPayMethod.changeFlg.equals("Y") && amount.compareTo(EpbPosGloabl.epbPoslogic.epbPosMas.mustPay) > 0 && // NOI18N
                        EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.compareTo(mustPayAfterRounding) != 0 && strucPayMethod.roundingFlg.equals("Y")) { // NOI18N
                   EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.roundAmt = EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.subtract(mustPayAfterRounding);
                }
                // The entry is added to the list first, then calDocumentPay recomputes the balance
                // including it, then setScreen shows the result.
                EpbPosGloabl.epbPoslogic.addPosPayToList();
                EpbPosGloabl.epbPoslogic.calDocumentPay();
                setScreen();
                System.out.println( "----amount1:" +EpbPosLogicEx.excessPayAmt());
                return true;
            }
            // no amount entered
            else {
                // Reached with an empty or zero amount. Nothing is recorded here; these steps only
                // check whether the document may go on to be saved.
                System.out.println("----must pay1:" + EpbPosGloabl.epbPoslogic.epbPosMas.mustPay);
                // A balance that is still owed needs an amount.
                if (EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.compareTo(new BigDecimal("0")) != 0) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_2", "Please input amount!", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                    return false;
                }
                
                // Documents of type G need a customer vipID before they can be completed.
                if ((EpbPosGloabl.epbPoslogic.epbPosMas.transType == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.transType).equals("G") &&
                        (EpbPosGloabl.epbPoslogic.epbPosMas.vipID == null || EpbPosGloabl.epbPoslogic.epbPosMas.vipID.equals(""))) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_4", "You must select customer!", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                    return false;
                }
                // A return with change money whose balance is now zero is locked like a paid sale,
                // including the delete button.
                if (EpbPosGloabl.epbPoslogic.epbPosMas.transType != null && ("E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType) || "J".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType)) &&  // NOI18N
                        EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetPayChangeMoney.equals("Y") && // NOI18N
                        EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.compareTo(BigDecimal.ZERO) == 0) {
                    amountTextField.setEnabled(false);
                    refFormattedTextField.setEnabled(false);
                    posPmIdComboBox.setEnabled(false);
                    deleteButton.setEnabled(false);
                    freeze();
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(PosPayDialog.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return false;
        }
        return true;
    }
    
    /**
     * Records a single zero payment under the current method when the document owes nothing and
     * nothing was tendered, so the saved document still carries a pay method. It does nothing for
     * a non-zero mustPay, a non-zero last amount, or return types E and J. Any earlier lines are
     * dropped first, so afterwards the list holds only this entry.
     */
    private void inputZoreMoney() {
        if (EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.compareTo(new BigDecimal(0)) != 0) {
            return;
        }
        if ((amount == null ? new BigDecimal(0) : amount).compareTo(new BigDecimal(0)) != 0) {
            return;
        }
        if (EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("E") || EpbPosGloabl.epbPoslogic.epbPosMas.transType.equals("J")) { // NOI18N
            return;
        }
        if (EpbPosGloabl.epbPoslogic.epbPosPayList.size() > 0) {
            EpbPosGloabl.epbPoslogic.epbPosPayList.clear();
        }
        EpbPosGloabl.epbPoslogic.addPosPay();
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.pmId = strucPayMethod.pmId;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.name = strucPayMethod.name;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payCurrId = strucPayMethod.currId;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payCurrRate = strucPayMethod.currRate;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.changeFlg = strucPayMethod.changeFlg;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.defaultFlg = strucPayMethod.defaultFlg;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.voucherFlg = strucPayMethod.voucherFlg;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.refFlg = strucPayMethod.refFlg;
        // amount is zero or null here, so payCurrMoney is zero, and setScreen leaves this line out
        // of the table.
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payCurrMoney = amount == null ? new BigDecimal(0) : amount;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payRef = ref;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.roundingFlg = strucPayMethod.roundingFlg;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.refType = strucPayMethod.refType;
        
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.cardNo1Flg = strucPayMethod.cardNo1Flg;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.cardNo2Flg = strucPayMethod.cardNo2Flg;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.cardNo3Flg = strucPayMethod.cardNo3Flg;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.cardNo4Flg = strucPayMethod.cardNo4Flg;
        
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.cashBoxFlg = strucPayMethod.cashBoxFlg;
        
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.roundingType = strucPayMethod.roundingType;
        EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.subPmId = strucPayMethod.subPmId;
        // Only added to the list. Nothing recomputes the balance here, because it is already zero.
        EpbPosGloabl.epbPoslogic.addPosPayToList();
    }
    
    /**
     * Repaints the totals from epbPosMas, rebuilds the pay table, and sets enablement and focus
     * from the balance. Screen trans types E and J show every total with its sign flipped, so a
     * return with screenGrandTotal -80.00 shows 80.00. pospayList is the observable list bound to
     * pospayTable in initComponents, so clearing and refilling it updates the table.
     */
    private void setScreen() {
        if ((EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType).equals("E") || // NOI18N
                (EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType == null ? "" : EpbPosGloabl.epbPoslogic.epbPosMas.screenTransType).equals("J")) { // NOI18N
            grossTotalTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenBeforeDisc.multiply(new BigDecimal("-1"))) + "");
            discountTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalDisc.multiply(new BigDecimal("-1"))) + "");
            totalTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenGrandTotal.multiply(new BigDecimal("-1"))) + "");
            receiveTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenReceive.multiply(new BigDecimal("-1"))) + "");
            receivableTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenReceivable.multiply(new BigDecimal("-1"))) + "");
            balanceTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenMustPay.multiply(new BigDecimal("-1"))) + "");
            changeTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenChange.multiply(new BigDecimal("-1"))) + "");
        } else {
            grossTotalTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenBeforeDisc) + "");
            discountTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenTotalDisc) + "");
            totalTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenGrandTotal) + "");
            receiveTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenReceive) + "");
            receivableTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenReceivable) + "");
            balanceTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenMustPay) + "");
            changeTextField.setText(EpbSharedObjects.getAmountFormat().format(EpbPosGloabl.epbPoslogic.epbPosMas.screenChange) + "");
        }
        // Rebuilt from scratch each time. Lines with zero payCurrMoney, such as the one from
        // inputZoreMoney, are left out.
        pospayList.clear();
        for (int i = 0; i < EpbPosGloabl.epbPoslogic.epbPosPayList.size(); i++) {
            EpbPosGloabl.epbPoslogic.getPosPay(i);
            if (EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payCurrMoney.compareTo(new BigDecimal(0)) != 0) {
                Pospay pospay = new Pospay();
                pospay.setPmId(EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.pmId);
                pospay.setName(EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.name);
                pospay.setPayCurrId(EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payCurrId);
                pospay.setPayCurrRate(EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payCurrRate);
                pospay.setPayCurrMoney(EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payCurrMoney);
                pospay.setPayReceive(EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payReceive);
                pospay.setPayChange(EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payChange);
                pospay.setPayRef(EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.payRef);
                
                pospay.setSubPmId(EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.subPmId);
                
                pospayList.add(pospay);
            }
        }        
        // Fully paid: amount, reference and method choice are locked, except on E or J returns
        // whose setting allows change money, which keep them open.
        if (EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.compareTo(new BigDecimal(0)) == 0) {
            if (EpbPosGloabl.epbPoslogic.epbPosMas.transType == null ||
                    (!"E".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType) && // NOI18N
                    !"J".equals(EpbPosGloabl.epbPoslogic.epbPosMas.transType)) ||  // NOI18N
                    !EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingRetPayChangeMoney.equals("Y")) { // NOI18N
                amountTextField.setEnabled(false);
                refFormattedTextField.setEnabled(false);
                posPmIdComboBox.setEnabled(false);
            }
            // The pay buttons and keypad are locked whatever the transaction type.
            for (JToggleButton toggleButton : toggleButtonToPmIdMapping.keySet()) { 
                toggleButton.setEnabled(false);
                freeze();
            }
            // Once nothing is owed, the reference currency amounts show 0.00, but only for
            // currencies that are configured.
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrId1 != null && !EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrId1.equals("")) { // NOI18N
                refCurrAmount1TextField.setText("0.00"); // NOI18N
            }
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrId2 != null && !EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrId2.equals("")) { // NOI18N
                refCurrAmount2TextField.setText("0.00"); // NOI18N
            }
        } else {
            // Shows the balance in up to two reference currencies: mustPay divided by the rate at
            // ten decimals, half up, then rounded to that currency's round point. With mustPay
            // 100.00, rate 7.8 and two places, 12.8205128205 becomes 12.82 under ordinary
            // rounding.
            BigDecimal amount;
            int roundPoint;
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrId1 != null && !EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrId1.equals("")) { // NOI18N
                roundPoint = EpbPosLogicEx.getCurrRoundPoint(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrId1);
                refCurrId1Label.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrId1);
                refCurrRate1TextField.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrRate1 + "");
                amount = EpbPosArith.round(EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.divide(EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrRate1, 10, BigDecimal.ROUND_HALF_UP), roundPoint);
                refCurrAmount1TextField.setText(EpbSharedObjects.getAmountFormat().format(amount) + "");
            }
            if (EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrId2 != null && !EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrId2.equals("")) { // NOI18N
                roundPoint = EpbPosLogicEx.getCurrRoundPoint(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrId2);
                refCurrId2Label.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrId2);
                refCurrRate2TextField.setText(EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrRate2 + "");
                amount = EpbPosArith.round(EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.divide(EpbPosGloabl.epbPoslogic.epbPosSetting.refCurrRate2, 10, BigDecimal.ROUND_HALF_UP), roundPoint);
                refCurrAmount2TextField.setText(EpbSharedObjects.getAmountFormat().format(amount) + "");
            }
            // Same focus rule as postInit, except that without card scanning focus goes to the
            // amount field rather than the reference field.
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingScanCreditCard)) { // NOI18N
                if ((strucPayMethod.refFlg == null ? "" : strucPayMethod.refFlg).equals("Y")) { // NOI18N
                    refFormattedTextField.requestFocus();
                } else {
                    amountTextField.requestFocus();
                    amountTextField.setSelectionStart(0);
                }
            } else {
                amountTextField.requestFocus();
                amountTextField.setSelectionStart(0);
            }
        }
    }
    
    /**
     * Makes pmId the current method. It highlights the method's button and reloads strucPayMethod
     * from POS_PAY_METHOD, not limited to the shop. It prefills the amount with the balance in
     * that method's currency and sets up the reference field. true for isDefault skips the sub
     * payment popup, as postInit needs when the dialog opens. A missing row returns early, but the
     * finally block still places focus.
     */
    public void selectChanged(String pmId, boolean isDefault) {
        try {
            // All buttons are reset before the chosen one is marked, so only one shows red. A pmId
            // with no linked button leaves none marked.
            for (JToggleButton toggleButton : toggleButtonToPmIdMapping.keySet()) { 
                toggleButton.setSelected(false);
                toggleButton.setForeground(Color.BLACK);
            }
            JToggleButton toggleButton = pmIdToToggleButtonMapping.get(pmId);
            if (toggleButton != null) {
                toggleButton.setSelected(true);
                toggleButton.setForeground(Color.RED);
            }
            
            // Cleared before the lookup, so a failed lookup leaves the amount field empty.
            amountTextField.setText("");
            
            PosPayMethod posPayMethod = EpbApplicationUtility.getSingleEntityBeanResult(PosPayMethod.class, "SELECT * FROM POS_PAY_METHOD WHERE ORG_ID = ? AND PM_ID = ? ", Arrays.asList( // NOI18N
                    EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, pmId
                    )); // NOI18N
            if (posPayMethod == null) {
                return;
            }
            if (!isDefault) {
                // The popup does not block. By the time an item is picked, the lines below have
                // already set strucPayMethod.pmId to this method, so the popup's check against it
                // passes.
                doExtendSubPayment(posPayMethod.getPmId());
            }
            strucPayMethod.pmId = posPayMethod.getPmId();
            strucPayMethod.name = posPayMethod.getName();
            strucPayMethod.currId = posPayMethod.getCurrId();
            strucPayMethod.currRate =
                EpbCommonQueryUtility.getRetailPosCurrRate(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, strucPayMethod.currId, EpbPosLogicEx.getDocDate());
            // Unlike getDefaultPayMethod, a missing reference flag stays null here. ptsFlg
            // and excessFlg are also filled differently between the two methods.
            strucPayMethod.refFlg = posPayMethod.getRefFlg() == null ? null : posPayMethod.getRefFlg().toString();
            strucPayMethod.refType = posPayMethod.getRefType() == null ? null : posPayMethod.getRefType().toString();
            strucPayMethod.changeFlg = posPayMethod.getChangeFlg() == null ? null : posPayMethod.getChangeFlg().toString();
            strucPayMethod.ptsFlg = posPayMethod.getPtsFlg() == null ? null : posPayMethod.getPtsFlg().toString();
            strucPayMethod.roundingFlg = posPayMethod.getRoundingFlg() == null ? null : posPayMethod.getRoundingFlg().toString();
            strucPayMethod.voucherFlg = "N"; // NOI18N
            
            strucPayMethod.cardNo1Flg = posPayMethod.getCardnoShowFlg1() == null ? null : posPayMethod.getCardnoShowFlg1().toString();
            strucPayMethod.cardNo2Flg = posPayMethod.getCardnoShowFlg2() == null ? null : posPayMethod.getCardnoShowFlg2().toString();
            strucPayMethod.cardNo3Flg = posPayMethod.getCardnoShowFlg3() == null ? null : posPayMethod.getCardnoShowFlg3().toString();
            strucPayMethod.cardNo4Flg = posPayMethod.getCardnoShowFlg4() == null ? null : posPayMethod.getCardnoShowFlg4().toString();
            
            strucPayMethod.cashBoxFlg = posPayMethod.getCashboxFlg() == null ? null : posPayMethod.getCashboxFlg().toString();
            
            strucPayMethod.ppcardFlg = posPayMethod.getPpcardFlg() == null ? "N" : posPayMethod.getPpcardFlg().toString();  // NOI18N
            strucPayMethod.svFlg = posPayMethod.getSvFlg() == null ? "N" : posPayMethod.getSvFlg().toString();  // NOI18N
            strucPayMethod.roundingType = posPayMethod.getRoundType() == null ? 0 : posPayMethod.getRoundType().shortValue();
            strucPayMethod.excessFlg = posPayMethod.getExcessFlg() == null ? "N" : posPayMethod.getExcessFlg().toString(); // NOI18N
            // The balance after this method's rounding. payRoundingAmt keeps the difference.
            BigDecimal mustPayAfterRounding = EpbPosLogicEx.getPayRoundingTypeAmt(strucPayMethod.roundingFlg, strucPayMethod.roundingType, EpbPosGloabl.epbPoslogic.epbPosMas.mustPay);
            strucPayMethod.payRoundingAmt = EpbPosGloabl.epbPoslogic.epbPosMas.mustPay.subtract(mustPayAfterRounding);
            // With appSettingReturnCont Y or a rate of exactly 1, the rounded balance is offered
            // as it is. Otherwise it is converted into the method's currency.
            if ( "Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingReturnCont) ){
                amountTextField.setText(mustPayAfterRounding + "");
            } else if (strucPayMethod.currRate.compareTo(BigDecimal.ONE) == 0){
                amountTextField.setText(mustPayAfterRounding + "");
            }else{
                final EpCurr currency = EpbApplicationUtility.getSingleEntityBeanResult(EpCurr.class, "SELECT * FROM EP_CURR WHERE CURR_ID = ? AND ORG_ID = ?",  Arrays.asList(
                                          strucPayMethod.currId, EpbPosGloabl.epbPoslogic.epbPosSetting.orgId
                                          ));
                // Divides by the rate at the currency's round point, or 6 places when EP_CURR
                // gives none, rounding away from zero. 100.00 at rate 7.8 with two places gives
                // 12.83, and 12.83 times 7.8 is 100.07, which covers the balance.
                amountTextField.setText( mustPayAfterRounding.divide( strucPayMethod.currRate, null != currency && null != currency.getRoundPoint() ? currency.getRoundPoint().intValue() : 6, RoundingMode.UP) + "");
            }
            
            // Y only when this is the shop setting's default method. Both ids are compared as
            // text, with null taken as empty.
            if ( (EpbPosGloabl.epbPoslogic.epbPosSetting.pmId == null ?
                "" : EpbPosGloabl.epbPoslogic.epbPosSetting.pmId).equals(pmId == null ? "" : pmId)) { // NOI18N
                strucPayMethod.defaultFlg = "Y"; // NOI18N
            } else {
                strucPayMethod.defaultFlg = "N"; // NOI18N
            }
            strucPayMethod.payMoney = new BigDecimal(0);
            // refType A gets a plain field for free text. Any other type with refFlg Y gets a
            // 16-digit mask in four groups. With card scanning on every position must be a digit;
            // otherwise the first position takes any character.
            if ((strucPayMethod.refFlg == null ? "" : strucPayMethod.refFlg).equals("Y")) { // NOI18N
                if ((strucPayMethod.refType == null ? "" : strucPayMethod.refType).equals("A")) { // NOI18N
                    refFormattedTextField.setEnabled(true);
                    refFormattedTextField.setFormatterFactory(null);
                } else {
                    refFormattedTextField.setEnabled(true);
                    
                    final MaskFormatter formatter;
                    if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingScanCreditCard)) { // NOI18N
                        formatter = new MaskFormatter("####-####-####-####");
                    } else {
                        formatter = new MaskFormatter("*###-####-####-####"); // NOI18N
                    }
                    DefaultFormatterFactory factory = new DefaultFormatterFactory(formatter);
                    refFormattedTextField.setFormatterFactory(factory);
                }
            } else {
                // Methods without a reference get a plain, disabled field.
                refFormattedTextField.setFormatterFactory(null);
                refFormattedTextField.setEnabled(false);
            }
            // Clears any reference typed under the previous method.
            refFormattedTextField.setValue("");
        } catch (Throwable ex) {
            Logger.getLogger(PosPayDialog.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        } finally {
            // Runs even after the early return or an exception, so focus always lands on the
            // reference or amount field.
            if ("Y".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingScanCreditCard)) { // NOI18N
                if ((strucPayMethod.refFlg == null ? "" : strucPayMethod.refFlg).equals("Y")) { // NOI18N
                    refFormattedTextField.requestFocus();
                } else {
                    amountTextField.requestFocus();
                }
            } else {
                refFormattedTextField.requestFocus();
            }
        }
    }
    
    /**
     * For prepaid card or stored value methods, opens the matching dialog with the balance. On
     * success it records the returned amount and card id at once through doCheckForOK. Other
     * methods are left alone. A cancelled dialog leaves 0 in the amount field.
     */
    public void selectPpAction(String posPayMethodId) {
        try {
            BigDecimal ppPayAmt = BigDecimal.ZERO;
            String ppPayRef = "";
            
            PosPayMethod pospaymetod = EpbApplicationUtility.getSingleEntityBeanResult(PosPayMethod.class, "SELECT * FROM POS_PAY_METHOD WHERE ORG_ID = ? AND PM_ID = ? ", Arrays.asList( // NOI18N
                    EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, posPayMethodId
                    )); // NOI18N
            if (pospaymetod == null) {
                return ;
            }
            // The flags are Characters here and are compared with equals against 'Y'. A prepaid
            // card flag takes precedence over the stored value flag.
            if (pospaymetod.getPpcardFlg() != null && pospaymetod.getPpcardFlg().equals(new Character( 'Y'))) { // NOI18N
                // A sale line that blocks prepaid card payment stops here, and canPayPpcard has
                // already shown MSG_ID_9.
                if (!canPayPpcard()) {
                    return ;
                }
                amountTextField.setText("");
                
                PosPpDialog posPpDialog = new PosPpDialog();
                posPpDialog.totalAmtTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.mustPay + "");
                posPpDialog.setVisible(true);
                if (posPpDialog.success) {
                    // The reference field is filled and disabled, so the card id cannot be edited
                    // before doCheckForOK hands it to inputMoney, which records it while a balance
                    // is owed.
                    ppPayAmt = new BigDecimal(posPpDialog.getPayAmt());
                    ppPayRef = posPpDialog.getPpCardId();
                    amountTextField.setText(ppPayAmt + "");
                    refFormattedTextField.setValue(ppPayRef);
                    refFormattedTextField.setEnabled(false);
                    doCheckForOK();
                } else {
                    amountTextField.setText(BigDecimal.ZERO + "");
                }
            } else if (pospaymetod.getSvFlg() != null && pospaymetod.getSvFlg().equals(new Character( 'Y'))) { // NOI18N
                if (!canPayCashVoucher()) {
                    return ;
                }
                amountTextField.setText("");
                
                PosCashVoucherPayDialog posPpDialog = new PosCashVoucherPayDialog();
                posPpDialog.totalAmtTextField.setText(EpbPosGloabl.epbPoslogic.epbPosMas.mustPay + "");
                posPpDialog.setVisible(true);
                if (posPpDialog.success) {
                    ppPayAmt = new BigDecimal(posPpDialog.getPayAmt());
                    ppPayRef = posPpDialog.getPpCardId();
                    amountTextField.setText(ppPayAmt + "");
                    refFormattedTextField.setValue(ppPayRef);
                    refFormattedTextField.setEnabled(false);
                    doCheckForOK();
                } else {
                    amountTextField.setText(BigDecimal.ZERO + "");
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(PosPayDialog.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
        }
    }
    
    /**
     * Looks the method up again rather than reading strucPayMethod.ppcardFlg. An unknown id counts
     * as not a prepaid card.
     */
    private boolean isPpCard(String posPayMethodId) {
        PosPayMethod pospaymetod = EpbApplicationUtility.getSingleEntityBeanResult(PosPayMethod.class, "SELECT * FROM POS_PAY_METHOD WHERE ORG_ID = ? AND PM_ID = ? ", Arrays.asList( // NOI18N
                EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, posPayMethodId
                )); // NOI18N
        if (pospaymetod != null && pospaymetod.getPpcardFlg() != null && pospaymetod.getPpcardFlg().equals(new Character( 'Y'))) { // NOI18N
            return true;
        }
        return false;
    }
    
    /**
     * Refuses prepaid card payment when any sale line with a pluId, a ref4 and lineType C points
     * to stock whose refFlg4 is Y. A null lineType counts as S, so it never matches. Lines whose
     * stock row is missing are skipped. Any error is shown and returns false.
     */
    private boolean canPayPpcard() {
        try {
            int listSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            for (int i = 0; i < listSize; i++) {
                // getPosLine loads line i into the shared epbPosLine cursor read in the condition.
                EpbPosGloabl.epbPoslogic.getPosLine(i);
                if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pluId != null &&
                        !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pluId.equals("") &&  // NOI18N
                        EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4 != null &&
                        !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref4.equals("") &&            
                        "C".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType == null ?  // NOI18N
                        "S" : EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType)) { // NOI18N
                    
                    Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ?", Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId));
                    
                    if (stkmas != null) {
                        if (stkmas.getRefFlg4() != null && stkmas.getRefFlg4().equals(new Character('Y'))) {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_9", "Not allowed to pay prepay card, Please change pay method!", null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                            return false;
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(PosPayDialog.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return false;
        }
        return true;
    }
    
    /**
     * Same scan as canPayPpcard, but for cash vouchers: it checks ref2 on the line and refFlg2 on
     * the stock, and refuses with MSG_ID_11.
     */
    private boolean canPayCashVoucher() {
        try {
            int listSize = EpbPosGloabl.epbPoslogic.epbPosLineList.size();
            for (int i = 0; i < listSize; i++) {
                EpbPosGloabl.epbPoslogic.getPosLine(i);
                if (EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pluId != null &&
                        !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.pluId.equals("") &&  // NOI18N
                        EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref2 != null &&
                        !EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.ref2.equals("") &&            
                        "C".equals(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType == null ?  // NOI18N
                        "S" : EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.lineType)) { // NOI18N
                    
                    Stkmas stkmas = EpbApplicationUtility.getSingleEntityBeanResult(Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ?", Arrays.asList(EpbPosGloabl.epbPoslogic.epbPosLine.structEpbPosLine.stkId));
                    
                    if (stkmas != null) {
                        if (stkmas.getRefFlg2() != null && stkmas.getRefFlg2().equals(new Character('Y'))) {
                            EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_11", "Not allowed to pay cash voucher, Please change pay method!", null);
                            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                            return false;
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            Logger.getLogger(PosPayDialog.class.getName()).log(EpbGlobalSetting.getLoggingLevel(), null, ex);
            EpbExceptionMessenger.showExceptionMessage(ex);
            return false;
        }
        return true;
    }
    
    /**
     * Handles only Enter. Key listeners run before the field's key bindings, so this cut happens
     * before the Enter action that calls doScanningTextFieldActionPerformed.
     */
    private final class RefFormattedTextFieldKeyAdapter extends KeyAdapter {
        
        public RefFormattedTextFieldKeyAdapter() {
            super();
        }
        
        public void keyPressed(KeyEvent keyEvent) {
            try {
                switch (keyEvent.getKeyCode()) {
                    case KeyEvent.VK_ENTER:
                        doRefFormattedJob();
                        break;
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
    }
    
    /**
     * On Enter in the reference field, a trimmed reference longer than 15 characters is matched
     * against the shop's methods. If another method owns it, the method is switched. Shorter
     * references stay with the current method.
     */
    private void doScanningTextFieldActionPerformed() {
        try {
            final String scanningRef = refFormattedTextField.getText();
            if (scanningRef == null || scanningRef.length() == 0) {
                return;
            }
            // a long scanned reference may belong to another pay method
            if (scanningRef != null && scanningRef.trim().length() > 15) {
                // Waits 100 ms on the calling thread before the lookup.
                Thread.sleep(100l);
                String pmID = EpbPosLogicEx.getMatchPmId(EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, EpbPosGloabl.epbPoslogic.epbPosSetting.shopId, strucPayMethod.pmId, scanningRef);
                if (pmID != null && !pmID.equals(strucPayMethod.pmId)) {
                    posPmIdComboBox.setSelectedItem(pmID);
                    // Written back because the switch empties the reference field. Unlike
                    // inputMoney, only the text is restored here, not the formatted value.
                    refFormattedTextField.setText(scanningRef);
                }
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * A single instance, added to the reference field in setupListeners.
     */
    private final RefFormattedTextFieldKeyAdapter refFormattedTextFieldKeyAdapter = new RefFormattedTextFieldKeyAdapter();
    
    /**
     * Binds Alt+F1 to Alt+F12 to the twelve pay buttons with WHEN_IN_FOCUSED_WINDOW, so the keys
     * work wherever focus is in the dialog. Every binding reuses the key name theAction, which
     * works because each button has its own input and action maps. The same action is also each
     * button's action listener, so a click and a hot key both reach
     * payMethodToggleButtonActionPerformed with the button as the event source.
     */
    private void setupPayHotKey() {
        String actionKeyAltF1 = "theAction";  // NOI18N
        KeyStroke strokeAltF1 = KeyStroke.getKeyStroke(KeyEvent.VK_F1, ActionEvent.ALT_MASK, false);
        Action actionAltF1 = new MyActionListener("ALT+F1");  // NOI18N
        payMethod1ToggleButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeAltF1 ,actionKeyAltF1);
        payMethod1ToggleButton.getActionMap().put(actionKeyAltF1, actionAltF1);
        payMethod1ToggleButton.addActionListener(actionAltF1);
        
        String actionKeyAltF2 = "theAction";  // NOI18N
        KeyStroke strokeAltF2 = KeyStroke.getKeyStroke(KeyEvent.VK_F2, ActionEvent.ALT_MASK, false);
        Action actionAltF2 = new MyActionListener("ALT+F2");  // NOI18N
        payMethod2ToggleButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeAltF2 ,actionKeyAltF2);
        payMethod2ToggleButton.getActionMap().put(actionKeyAltF2, actionAltF2);
        payMethod2ToggleButton.addActionListener(actionAltF2);
        
        String actionKeyAltF3 = "theAction";  // NOI18N
        KeyStroke strokeAltF3 = KeyStroke.getKeyStroke(KeyEvent.VK_F3, ActionEvent.ALT_MASK, false);
        Action actionAltF3 = new MyActionListener("ALT+F3");  // NOI18N
        payMethod3ToggleButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeAltF3 ,actionKeyAltF3);
        payMethod3ToggleButton.getActionMap().put(actionKeyAltF3, actionAltF3);
        payMethod3ToggleButton.addActionListener(actionAltF3);
        
        String actionKeyAltF4 = "theAction";  // NOI18N
        KeyStroke strokeAltF4 = KeyStroke.getKeyStroke(KeyEvent.VK_F4, ActionEvent.ALT_MASK, false);
        Action actionAltF4 = new MyActionListener("ALT+F4");  // NOI18N
        payMethod4ToggleButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeAltF4 ,actionKeyAltF4);
        payMethod4ToggleButton.getActionMap().put(actionKeyAltF4, actionAltF4);
        payMethod4ToggleButton.addActionListener(actionAltF4);
        
        String actionKeyAltF5 = "theAction";  // NOI18N
        KeyStroke strokeAltF5 = KeyStroke.getKeyStroke(KeyEvent.VK_F5, ActionEvent.ALT_MASK, false);
        Action actionAltF5 = new MyActionListener("ALT+F5");  // NOI18N
        payMethod5ToggleButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeAltF5 ,actionKeyAltF5);
        payMethod5ToggleButton.getActionMap().put(actionKeyAltF5, actionAltF5);
        payMethod5ToggleButton.addActionListener(actionAltF5);
        
        String actionKeyAltF6 = "theAction";  // NOI18N
        KeyStroke strokeAltF6 = KeyStroke.getKeyStroke(KeyEvent.VK_F6, ActionEvent.ALT_MASK, false);
        Action actionAltF6 = new MyActionListener("ALT+F6");  // NOI18N
        payMethod6ToggleButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeAltF6 ,actionKeyAltF6);
        payMethod6ToggleButton.getActionMap().put(actionKeyAltF6, actionAltF6);
        payMethod6ToggleButton.addActionListener(actionAltF6);
        
        String actionKeyAltF7 = "theAction";  // NOI18N
        KeyStroke strokeAltF7 = KeyStroke.getKeyStroke(KeyEvent.VK_F7, ActionEvent.ALT_MASK, false);
        Action actionAltF7 = new MyActionListener("ALT+F7");  // NOI18N
        payMethod7ToggleButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeAltF7 ,actionKeyAltF7);
        payMethod7ToggleButton.getActionMap().put(actionKeyAltF7, actionAltF7);
        payMethod7ToggleButton.addActionListener(actionAltF7);
        
        String actionKeyAltF8 = "theAction";  // NOI18N
        KeyStroke strokeAltF8 = KeyStroke.getKeyStroke(KeyEvent.VK_F8, ActionEvent.ALT_MASK, false);
        Action actionAltF8 = new MyActionListener("ALT+F8");  // NOI18N
        payMethod8ToggleButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeAltF8 ,actionKeyAltF8);
        payMethod8ToggleButton.getActionMap().put(actionKeyAltF8, actionAltF8);
        payMethod8ToggleButton.addActionListener(actionAltF8);
        
        String actionKeyAltF9 = "theAction";  // NOI18N
        KeyStroke strokeAltF9 = KeyStroke.getKeyStroke(KeyEvent.VK_F9, ActionEvent.ALT_MASK, false);
        Action actionAltF9 = new MyActionListener("ALT+F9");  // NOI18N
        payMethod9ToggleButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeAltF9 ,actionKeyAltF9);
        payMethod9ToggleButton.getActionMap().put(actionKeyAltF9, actionAltF9);
        payMethod9ToggleButton.addActionListener(actionAltF9);
        
        String actionKeyAltF10 = "theAction";  // NOI18N
        KeyStroke strokeAltF10 = KeyStroke.getKeyStroke(KeyEvent.VK_F10, ActionEvent.ALT_MASK, false);
        Action actionAltF10 = new MyActionListener("ALT+F10");  // NOI18N
        payMethod10ToggleButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeAltF10 ,actionKeyAltF10);
        payMethod10ToggleButton.getActionMap().put(actionKeyAltF10, actionAltF10);
        payMethod10ToggleButton.addActionListener(actionAltF10);
        
        String actionKeyAltF11 = "theAction";  // NOI18N
        KeyStroke strokeAltF11 = KeyStroke.getKeyStroke(KeyEvent.VK_F11, ActionEvent.ALT_MASK, false);
        Action actionAltF11 = new MyActionListener("ALT+F11");  // NOI18N
        payMethod11ToggleButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeAltF11 ,actionKeyAltF11);
        payMethod11ToggleButton.getActionMap().put(actionKeyAltF11, actionAltF11);
        payMethod11ToggleButton.addActionListener(actionAltF11);
        
        String actionKeyAltF12 = "theAction";  // NOI18N
        KeyStroke strokeAltF12 = KeyStroke.getKeyStroke(KeyEvent.VK_F12, ActionEvent.ALT_MASK, false);
        Action actionAltF12 = new MyActionListener("ALT+F12");  // NOI18N
        payMethod12ToggleButton.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(strokeAltF12 ,actionKeyAltF12);
        payMethod12ToggleButton.getActionMap().put(actionKeyAltF12, actionAltF12);
        payMethod12ToggleButton.addActionListener(actionAltF12);
        
    }
    
    /**
     * The action's name is its hot key text. actionPerformed forwards only the twelve names
     * created in setupPayHotKey, which are all the names used there.
     */
    class MyActionListener extends AbstractAction {
        MyActionListener(String name) {
            super(name);
        }
        public void actionPerformed(ActionEvent e) {
            // getValue with Name reads the name given to the constructor.
            if (getValue("Name").equals("ALT+F1") || // NOI18N
                    getValue("Name").equals("ALT+F2") || // NOI18N
                    getValue("Name").equals("ALT+F3") || // NOI18N
                    getValue("Name").equals("ALT+F4") || // NOI18N
                    getValue("Name").equals("ALT+F5") || // NOI18N
                    getValue("Name").equals("ALT+F6") || // NOI18N
                    getValue("Name").equals("ALT+F7") || // NOI18N
                    getValue("Name").equals("ALT+F8") || // NOI18N
                    getValue("Name").equals("ALT+F9") || // NOI18N
                    getValue("Name").equals("ALT+F10") || // NOI18N
                    getValue("Name").equals("ALT+F11") || // NOI18N
                    getValue("Name").equals("ALT+F12")) { // NOI18N
                payMethodToggleButtonActionPerformed(e);
            }
        }
    }
    
    /**
     * Gives the shop's pay methods, in SORT_NUM order, to the twelve buttons. All are disabled
     * first and link enables each one it fills, so unused buttons stay disabled. Methods after the
     * twelfth get no button and can be reached only through the combo box. Finally the button of
     * the combo box's current method is marked red.
     */
    private void linkPayMethods() {
        try {
            payMethod1ToggleButton.setEnabled(false);
            payMethod2ToggleButton.setEnabled(false);
            payMethod3ToggleButton.setEnabled(false);
            payMethod4ToggleButton.setEnabled(false);
            payMethod5ToggleButton.setEnabled(false);
            payMethod6ToggleButton.setEnabled(false);
            payMethod7ToggleButton.setEnabled(false);
            payMethod8ToggleButton.setEnabled(false);
            payMethod9ToggleButton.setEnabled(false);
            payMethod10ToggleButton.setEnabled(false);
            payMethod11ToggleButton.setEnabled(false);
            payMethod12ToggleButton.setEnabled(false);
            List<PosShopPayMethod> posShopPayMethods = EpbApplicationUtility.getEntityBeanResultList(PosShopPayMethod.class, "SELECT * FROM POS_SHOP_PAY_METHOD WHERE ORG_ID = ? AND SHOP_ID = ? ORDER BY SORT_NUM", Arrays.asList( // NOI18N
                    EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, EpbPosGloabl.epbPoslogic.epbPosSetting.shopId
                    ));
            if (posShopPayMethods == null || posShopPayMethods.isEmpty()) {
                return ;
            }
            for (int i = 0; i < posShopPayMethods.size(); i++) {
                PosShopPayMethod posShopPayMethod = posShopPayMethods.get(i);
                PosPayMethod posPayMethod = EpbApplicationUtility.getSingleEntityBeanResult(PosPayMethod.class, "SELECT * FROM POS_PAY_METHOD WHERE ORG_ID = ? AND PM_ID = ? ", Arrays.asList( // NOI18N
                        EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, posShopPayMethod.getPmId()
                        ));
                // When the POS_PAY_METHOD row is missing, the shop row's pmId is still linked, so
                // the button exists but selectChanged finds nothing for it.
                String pmId = posPayMethod == null ? posShopPayMethod.getPmId() : posPayMethod.getPmId();
                // Names longer than 7 characters wrap onto a second, centred line using HTML: an
                // 11-character name shows its first 7 characters above and the other 4 below. A
                // missing method shows ?.
                String displayName = posPayMethod == null ? "?" : (posPayMethod.getName().length() > 7 ? "<html>" + posPayMethod.getName().substring(0, 7) + "<br><center>" +  posPayMethod.getName().substring(7) + "</center></html>"  : posPayMethod.getName());
                if (i == 0) {
                    link(pmId , displayName, payMethod1ToggleButton);
                } else if (i == 1) {
                    link(pmId , displayName, payMethod2ToggleButton);
                } else if (i == 2) {
                    link(pmId, displayName, payMethod3ToggleButton);
                } else if (i == 3) {
                    link(pmId, displayName, payMethod4ToggleButton);
                } else if (i == 4) {
                    link(pmId, displayName, payMethod5ToggleButton);
                } else if (i == 5) {
                    link(pmId, displayName, payMethod6ToggleButton);
                } else if (i == 6) {
                    link(pmId, displayName, payMethod7ToggleButton);
                } else if (i == 7) {
                    link(pmId, displayName, payMethod8ToggleButton);
                } else if (i == 8) {
                    link(pmId, displayName, payMethod9ToggleButton);
                } else if (i == 9) {
                    link(pmId, displayName, payMethod10ToggleButton);
                } else if (i == 10) {
                    link(pmId, displayName, payMethod11ToggleButton);
                } else if (i == 11) {
                    link(pmId, displayName, payMethod12ToggleButton);
                }
            }
            if (posPmIdComboBox.getSelectedItem() != null) {
                String selectedPayMethod =
                    posPmIdComboBox.getSelectedItem() == null ? null : posPmIdComboBox.
                    getSelectedItem().toString();
                JToggleButton toggleButton = pmIdToToggleButtonMapping.get(selectedPayMethod);
                if (toggleButton != null) {
                    toggleButton.setSelected(true);
                    toggleButton.setForeground(Color.RED);
                }
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Shows the method's image when ScaledIdImageGetter finds one, with the id or name as tooltip;
     * otherwise it writes text on the button. appSettingDefPay B puts the name on the button and
     * the id in the tooltip, and any other value does the reverse. With an image, only the tooltip
     * follows that rule. A pmId listed twice maps to the later button, while both buttons map back
     * to it.
     */
    private void link(String pmId, String displayName, JToggleButton toggleButton) {
        try {
            // The label is sized 80 by 80 and passed to the image getter along with the id.
            JLabel containingLabel = new JLabel();
            containingLabel.setSize(80,80);
            final Icon idImage = new ScaledIdImageGetter().getIdImage(pmId, containingLabel);
            if (idImage != null) {
                toggleButton.setIcon(idImage);
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDefPay.equals("B")) { // NOI18N
                    toggleButton.setToolTipText(pmId);
                } else {
                    toggleButton.setToolTipText(displayName);
                }
            } else {
                if (EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingDefPay.equals("B")) { // NOI18N
                    toggleButton.setText(displayName);
                    toggleButton.setToolTipText(pmId);
                } else {
                    toggleButton.setText(pmId);
                    toggleButton.setToolTipText(displayName);
                }
            }
            // Enabling and registering happen last, so a button whose setup threw stays disabled
            // and unmapped.
            toggleButton.setEnabled(true);
            pmIdToToggleButtonMapping.put(pmId, toggleButton);
            toggleButtonToPmIdMapping.put(toggleButton, pmId);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    
    /**
     * Applies an on-screen keypad press to whichever of the amount or reference fields has focus.
     * With neither focused, it only moves focus to the end of the amount field and drops the key.
     * The keypad buttons are not focusable, so clicking them leaves focus where it was.
     */
    private void numberButtonActionPerformed(ActionEvent evt) {
        try {
            JTextField currentActiveTextField = amountTextField.isFocusOwner() ? amountTextField : (refFormattedTextField.isFocusOwner() ? refFormattedTextField : null);
            if (currentActiveTextField == null) {
                amountTextField.requestFocusInWindow();
                amountTextField.setCaretPosition(amountTextField.getText() == null ? 0 : amountTextField.getText().length());
                return;
            }
            // backSpaceButton maps to null and any other source to an empty string.
            String toAddition =
                evt.getSource() == oneButton ? "1" : (evt.getSource() == twoButton ? "2" : (evt.getSource() == threeButton ? "3" : (evt.getSource() == fourButton ? "4" : (evt.getSource() == fiveButton ? "5" : (evt.getSource() == sixButton ? "6" : (evt.getSource() == sevenButton ? "7" : (evt.getSource() == eightButton ? "8" : (evt.getSource() == nineButton ? "9" : (evt.getSource() == zeroButton ? "0" : (evt.getSource() == pointButton ? "." : (evt.getSource() == backSpaceButton ? null : "")))))))))));
            // A selection means the press replaces the whole text, so content starts empty. For a
            // masked reference field, dashes and spaces are stripped first, leaving only the typed
            // characters.
            String content = currentActiveTextField.getText() == null ? "" : (currentActiveTextField.getSelectionStart() == currentActiveTextField.getSelectionEnd() ? (currentActiveTextField instanceof JFormattedTextField ? (((JFormattedTextField )currentActiveTextField).getFormatterFactory() == null ? currentActiveTextField.getText() : currentActiveTextField.getText().replace("-", "").replace(" ", "")) : currentActiveTextField.getText()) : "");
            String newContent;
            // Backspace drops the last character and does nothing on empty text.
            if (toAddition == null) {
                newContent = (content.length() == 0) ? content : content.substring(0, content.length() - 1);
            } else {
                // A point is added only once and gets a leading zero on empty text: empty gives
                // 0., 12 gives 12., and 1.5 stays 1.5. Digits are simply appended.
                newContent = toAddition.equals(".") ? (content.contains(".") ? content : (content.length() == 0 ? "0" + toAddition : content + toAddition)) : (content + toAddition);
            }
            currentActiveTextField.setText(newContent);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * Reached by a click or an Alt hot key through MyActionListener. It marks the button red,
     * selects its method in the combo box and loads it with selectChanged(false), so the sub
     * payment popup is offered. A button that link never filled is missing from
     * toggleButtonToPmIdMapping and goes no further than the colour change.
     */
    private void payMethodToggleButtonActionPerformed(ActionEvent evt) {
        try {
            JToggleButton toggleButton = (JToggleButton )evt.getSource();
            if (toggleButton != null) {
                toggleButton.setForeground(Color.RED);
                for (JToggleButton toggleButton2 : toggleButtonToPmIdMapping.keySet()) { 
                    if (toggleButton2 != toggleButton) {
                        toggleButton2.setForeground(Color.BLACK);
                    }
                }
            }
            String posPayMethodId = toggleButtonToPmIdMapping.get(evt.getSource());
            if (posPayMethodId == null) {
                return;
            }
            // setSelectedItem also reaches the combo box listener from setupTriggers, which runs
            // selectChanged and selectPpAction for the same id.
            posPmIdComboBox.setSelectedItem(posPayMethodId);
            selectChanged(posPmIdComboBox.getSelectedItem() + "", false);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * Disables every linked pay button and the keypad, with no exception.
     */
    private void freeze() {
        freeze(null);
    }
    
    /**
     * Disables the keypad and every linked pay button except the one mapped to excludeDefPmId,
     * which is enabled. With a null or blank id, all are disabled. postInit uses it to leave only
     * the default method open on returns without change money.
     */
    private void freeze(String excludeDefPmId) {
        try {
            for (JToggleButton toggleButton : toggleButtonToPmIdMapping.keySet()) { 
                if (excludeDefPmId == null || excludeDefPmId.trim().length() == 0 || !excludeDefPmId.equals(toggleButtonToPmIdMapping.get(toggleButton) == null ? "" : toggleButtonToPmIdMapping.get(toggleButton))) {
                    toggleButton.setEnabled(false);
                } else if (excludeDefPmId != null && excludeDefPmId.trim().length() != 0 && excludeDefPmId.equals(toggleButtonToPmIdMapping.get(toggleButton))) {
                    toggleButton.setEnabled(true);
                }
            }
            oneButton.setEnabled(false);
            twoButton.setEnabled(false);
            threeButton.setEnabled(false);
            fourButton.setEnabled(false);
            fiveButton.setEnabled(false);
            sixButton.setEnabled(false);
            sevenButton.setEnabled(false);
            eightButton.setEnabled(false);
            nineButton.setEnabled(false);
            zeroButton.setEnabled(false);
            pointButton.setEnabled(false);
            backSpaceButton.setEnabled(false);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Undoes freeze: every linked pay button and the keypad are enabled again. doKeyF2 calls it
     * when a deletion leaves a balance owed.
     */
    private void unfreeze() {
        try {
            for (JToggleButton toggleButton : toggleButtonToPmIdMapping.keySet()) { 
                toggleButton.setEnabled(true);
            }            
            oneButton.setEnabled(true);
            twoButton.setEnabled(true);
            threeButton.setEnabled(true);
            fourButton.setEnabled(true);
            fiveButton.setEnabled(true);
            sixButton.setEnabled(true);
            sevenButton.setEnabled(true);
            eightButton.setEnabled(true);
            nineButton.setEnabled(true);
            zeroButton.setEnabled(true);
            pointButton.setEnabled(true);
            backSpaceButton.setEnabled(true);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    
    /**
     * Quick tender of 10 through inputMoney, so all its checks apply. It is skipped while the
     * amount field is disabled, but focus still returns there.
     */
    private void pay10() {
        if (amountTextField.isEnabled()) {
            amountTextField.setText("10");
            inputMoney();
        }
        amountTextField.requestFocus();
    }
    
    /**
     * Same as pay10 with 50.
     */
    private void pay50() {
        if (amountTextField.isEnabled()) {
            amountTextField.setText("50");
            inputMoney();
        }
        amountTextField.requestFocus();
    }
    
    /**
     * Same as pay10 with 100.
     */
    private void pay100() {
        if (amountTextField.isEnabled()) {
            amountTextField.setText("100");
            inputMoney();
        }
        amountTextField.requestFocus();
    }
    
    /**
     * Turns a mapped input string into a dialog action through the settings'
     * inputStringToFunctionKey table. F25 opens the reference dialog, F28 to F30 tender 10, 50 or
     * 100, F31 to F36 click the first six pay buttons, and F37 opens the combo box list. Nothing
     * happens unless doTriggerLovVerify passes. Only the first equal key is used, and unknown
     * function keys do nothing.
     */
    public void doButtonWithMapString(String s) {
        if (!doTriggerLovVerify()) {
            return ;
        }
        for (String input : EpbPosGloabl.epbPoslogic.epbPosSetting.inputStringToFunctionKey.keySet()) {
            if (input.equals(s)) {
                String key = EpbPosGloabl.epbPoslogic.epbPosSetting.inputStringToFunctionKey.get(input).toString();
                if (key.equals("F25")) { // NOI18N
                    doKeyF1();
                } else if (key.equals("F28")) { // NOI18N
                    pay10();
                } else if (key.equals("F29")) { // NOI18N
                    pay50();
                } else if (key.equals("F30")) { // NOI18N
                    pay100();
                } else if (key.equals("F31")) { // NOI18N
                    // doClick fires the button's action listeners as a real click would, so the
                    // MyActionListener path runs even while the button is not focusable.
                    payMethod1ToggleButton.doClick();
                } else if (key.equals("F32")) { // NOI18N
                    payMethod2ToggleButton.doClick();
                } else if (key.equals("F33")) { // NOI18N
                    payMethod3ToggleButton.doClick();
                } else if (key.equals("F34")) { // NOI18N
                    payMethod4ToggleButton.doClick();
                } else if (key.equals("F35")) { // NOI18N
                    payMethod5ToggleButton.doClick();
                } else if (key.equals("F36")) { // NOI18N
                    payMethod6ToggleButton.doClick();
                } else if (key.equals("F37")) { // NOI18N
                    posPmIdComboBox.showPopup();
                    posPmIdComboBox.requestFocus();
                }
                break;
            }
        }
    }

    /**
     * A method has sub payments when its subPmIdFlg is Y and POS_SUB_PAY_METHOD holds at least one
     * row for the org that names this pmId or names no PM_ID. Rows without a PM_ID count for every
     * flagged method. Null or empty ids return false without a query.
     */
    private boolean isSubPayment(String posPayMethodId) {
        if (posPayMethodId == null || posPayMethodId.length() == 0) {
            return false;
        }
        PosPayMethod posPayMethod = EpbApplicationUtility.getSingleEntityBeanResult(PosPayMethod.class, "SELECT * FROM POS_PAY_METHOD WHERE PM_ID = ? AND ORG_ID = ?", Arrays.asList( // NOI18N
                posPayMethodId, EpbPosGloabl.epbPoslogic.epbPosSetting.orgId
                ));
        if (posPayMethod == null || posPayMethod.getSubPmIdFlg() == null || !"Y".equals(posPayMethod.getSubPmIdFlg().toString())) { // NOI18N
            return false;
        }
        List<PosSubPayMethod> posSubPayMethods = EpbApplicationUtility.getEntityBeanResultList(PosSubPayMethod.class, "SELECT * FROM POS_SUB_PAY_METHOD WHERE ORG_ID = ? AND (PM_ID IS NULL OR PM_ID = '' OR PM_ID = ?)", Arrays.asList( // NOI18N
                EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, posPayMethodId
                ));
        if (posSubPayMethods.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }
    
    /**
     * Walks the whole pay list and fails on the first payment whose method has sub payments but
     * whose subPmId is null or empty, showing MSG_ID_13. An empty list passes.
     */
    private boolean doCheckSubPayment() {
        for (int i = 0; i < EpbPosGloabl.epbPoslogic.epbPosPayList.size(); i++) {
            EpbPosGloabl.epbPoslogic.getPosPay(i);
            if (isSubPayment(EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.pmId)) {
                if (EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.subPmId == null || EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.subPmId.length() == 0) {
                    EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), PosPayDialog.class.getSimpleName(), "MSG_ID_13", "Can not get a sub payment ID.", null);
                    EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg(), epMsg.getMsgTitle());
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Offers the method's sub payments in a popup. Picking one stores it in strucPayMethod and in
     * every payment already in the list under that method. Each item reads id(name), and the id is
     * the text before the first opening bracket: an item shown as S1(Staff) yields S1.
     */
    private void doExtendSubPayment(String posPayMethodId) {
        if (!isSubPayment(posPayMethodId)) {
            return ;
        }
        List<PosSubPayMethod> posSubPayMethods = EpbApplicationUtility.getEntityBeanResultList(PosSubPayMethod.class, "SELECT * FROM POS_SUB_PAY_METHOD WHERE ORG_ID = ? AND (PM_ID IS NULL OR PM_ID = '' OR PM_ID = ?)", Arrays.asList( // NOI18N
                EpbPosGloabl.epbPoslogic.epbPosSetting.orgId, posPayMethodId
                ));
        if (posSubPayMethods.isEmpty()) {
            return ;
        }
        
        final JPopupMenu subPaymentMenu = new JPopupMenu("Sub Payment");  // NOI18N
        final Font font = new Font("SanSerif", Font.BOLD, 12);  // NOI18N
        for (PosSubPayMethod posSubPayMethod : posSubPayMethods) {
            JMenuItem menuPriceCalculation = new JMenuItem(posSubPayMethod.getSubPmId());
            menuPriceCalculation.setText(posSubPayMethod.getSubPmId() + "(" + posSubPayMethod.getName() + ")");
            menuPriceCalculation.setFont(font);
            menuPriceCalculation.setSize(300, 30);
            menuPriceCalculation.addActionListener(
                    new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    
                    // No action command was set, so the command is the item's current text, and
                    // the cut works on the shown label.
                    String subPmId = e.getActionCommand().substring(0, e.getActionCommand().indexOf("("));
                    // Guards against the selected method having changed since the popup opened.
                    if (strucPayMethod.pmId.equals(posPayMethodId)) {
                        strucPayMethod.subPmId = subPmId;
                    }
                    // Lines already in epbPosPayList get the sub id too, so doCheckSubPayment
                    // passes for them.
                    for (int i = 0; i < EpbPosGloabl.epbPoslogic.epbPosPayList.size(); i++) {
                        EpbPosGloabl.epbPoslogic.getPosPay(i);
                        if (EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.pmId.equals(posPayMethodId)) {
                            EpbPosGloabl.epbPoslogic.epbPosPay.structPosPay.subPmId = subPmId;
                        }
                    }
                }
            });
            subPaymentMenu.add(menuPriceCalculation);
        }
        // The popup appears at the mouse position. When the pointer is outside the dialog, which
        // happens after a keyboard hot key, it appears below the pay method list instead.
        final Point mousePosition = super.getMousePosition();
        // The pointer position is relative to the dialog and is used against mainPanel, which the
        // layout places at the origin of the content pane.
        if (mousePosition != null) {
            subPaymentMenu.show(mainPanel, mousePosition.x, mousePosition.y);
        } else {
            subPaymentMenu.show(posPmIdComboBox, 0, posPmIdComboBox.getHeight());
        }
    }

    /**
     * Cuts a long pasted or scanned reference down to ten characters when appSettingParsePayref is
     * A and the method takes free-text references (refFlg Y, refType A). Only an editable field
     * holding at least 29 trimmed characters is cut. A value starting with a digit keeps
     * characters 19 to 28, counted from one; any other keeps 20 to 29. It runs on Enter, on focus
     * loss and at the start of doCheckForOK.
     */
    private void doRefFormattedJob() {
        String payRef = refFormattedTextField.getText();
        if ("A".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingParsePayref) && "Y".equals(strucPayMethod.refFlg) && "A".equals(strucPayMethod.refType)) { // NOI18N
            if (refFormattedTextField.isEditable() && payRef != null && payRef.trim().length() >= 29) {
                if ("A".equals(EpbPosGloabl.epbPoslogic.epbPosSetting.appSettingParsePayref) && // NOI18N
                "Y".equals(strucPayMethod.refFlg) && "A".equals(strucPayMethod.refType) && payRef != null && payRef.trim().length() != 0) { // NOI18N
                    if (payRef.length() >= 29) {
                        String substring = "";
                        if (payRef.startsWith("0") || payRef.startsWith("1") || // NOI18N
                        payRef.startsWith("2") || payRef.startsWith("3") ||payRef.startsWith("4") ||payRef.startsWith("5") ||payRef.startsWith("6") ||payRef.startsWith("7") ||payRef.startsWith("8") ||payRef.startsWith("9")) { // NOI18N
                            substring = payRef.substring(18, 28); // NOI18N
                        } else {
                            substring = payRef.substring(19, 29); // NOI18N
                        }
                        refFormattedTextField.setText(substring);
                    }
                }
            } else {
                return ;
            }
        }
    }

// Variables declaration - do not modify
    public javax.swing.JTextField amountTextField;
    public javax.swing.JButton backSpaceButton;
    public javax.swing.JLabel balanceLabel;
    public javax.swing.JTextField balanceTextField;
    public javax.swing.JLabel changeLabel;
    public javax.swing.JTextField changeTextField;
    public javax.swing.JButton deleteButton;
    public javax.swing.JLabel discountLabel;
    public javax.swing.JTextField discountTextField;
    public javax.swing.JLabel dualLabel1;
    public javax.swing.JLabel dualLabel2;
    public javax.swing.JButton eightButton;
    public javax.swing.JButton exitButton;
    public javax.swing.JButton fiveButton;
    public javax.swing.JButton fourButton;
    public javax.swing.JLabel grossTotalLabel;
    public javax.swing.JTextField grossTotalTextField;
    public javax.swing.JPanel leftPanel;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JButton nineButton;
    public javax.swing.JPanel numberPanel;
    public javax.swing.JLabel numberPanelBottomDualLabel;
    public javax.swing.JLabel numberPanelLeftDualLabel;
    public javax.swing.JLabel numberPanelRightDualLabel;
    public javax.swing.JLabel numberPanelTopDualLabel;
    public javax.swing.JButton oneButton;
    public javax.swing.JButton payButton;
    public javax.swing.JToggleButton payMethod10ToggleButton;
    public javax.swing.JToggleButton payMethod11ToggleButton;
    public javax.swing.JToggleButton payMethod12ToggleButton;
    public javax.swing.JToggleButton payMethod1ToggleButton;
    public javax.swing.JToggleButton payMethod2ToggleButton;
    public javax.swing.JToggleButton payMethod3ToggleButton;
    public javax.swing.JToggleButton payMethod4ToggleButton;
    public javax.swing.JToggleButton payMethod5ToggleButton;
    public javax.swing.JToggleButton payMethod6ToggleButton;
    public javax.swing.JToggleButton payMethod7ToggleButton;
    public javax.swing.JToggleButton payMethod8ToggleButton;
    public javax.swing.JToggleButton payMethod9ToggleButton;
    public javax.swing.JPanel payMethodPanel;
    public javax.swing.JLabel payMethodPanelBottomDualLabel;
    private javax.swing.ButtonGroup payMethodPanelButtonGroup;
    public javax.swing.JLabel payMethodPanelLeftDualLabel;
    public javax.swing.JLabel payMethodPanelRightDualLabel;
    public javax.swing.JLabel payMethodPanelTopDualLabel;
    public javax.swing.JButton pointButton;
    /**
     * The shop and org are set on it in postInit. Its selection is the current method, and
     * strucPayMethod mirrors it.
     */
    public com.solrolin.epbrui.PosPmIdComboBox posPmIdComboBox;
    /**
     * The observable list bound to pospayTable. setScreen refills it and doKeyF2 reads the
     * selected entry from it.
     */
    private java.util.List<com.bririren.pst.entity.Pospay> pospayList;
    public org.jdesktop.swingx.JXTable pospayTable;
    public javax.swing.JLabel receivableLabel;
    public javax.swing.JTextField receivableTextField;
    public javax.swing.JLabel receiveLabel;
    public javax.swing.JTextField receiveTextField;
    public javax.swing.JTextField refCurrAmount1TextField;
    public javax.swing.JTextField refCurrAmount2TextField;
    public javax.swing.JLabel refCurrId1Label;
    public javax.swing.JLabel refCurrId2Label;
    public javax.swing.JTextField refCurrRate1TextField;
    public javax.swing.JTextField refCurrRate2TextField;
    /**
     * Holds the payment reference. selectChanged switches its formatter between none and a
     * 16-digit mask.
     */
    public javax.swing.JFormattedTextField refFormattedTextField;
    public javax.swing.JButton refNoButton;
    public javax.swing.JScrollPane scrollPane;
    public javax.swing.JButton sevenButton;
    public javax.swing.JButton sixButton;
    public javax.swing.JButton threeButton;
    public javax.swing.JLabel totalLabel;
    public javax.swing.JTextField totalTextField;
    public javax.swing.JButton twoButton;
    public javax.swing.JButton zeroButton;
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
// End of variables declaration//GEN-END:variables
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // An observable list, so the beans binding below sees each add and clear. Design tools get
        // an empty list instead.
        pospayList = java.beans.Beans.isDesignTime() ? java.util.Collections.<com.bririren.pst.entity.Pospay>emptyList(): org.jdesktop.observablecollections.ObservableCollections.observableList(new java.util.ArrayList<com.bririren.pst.entity.Pospay>());
        payMethodPanelButtonGroup = new javax.swing.ButtonGroup();
        mainPanel = new javax.swing.JPanel();
        leftPanel = new javax.swing.JPanel();
        dualLabel1 = new javax.swing.JLabel();
        scrollPane = new javax.swing.JScrollPane();
        pospayTable = new org.jdesktop.swingx.JXTable();
        changeLabel = new javax.swing.JLabel();
        receiveLabel = new javax.swing.JLabel();
        balanceLabel = new javax.swing.JLabel();
        receivableLabel = new javax.swing.JLabel();
        totalLabel = new javax.swing.JLabel();
        discountLabel = new javax.swing.JLabel();
        changeTextField = new javax.swing.JTextField();
        receiveTextField = new javax.swing.JTextField();
        balanceTextField = new javax.swing.JTextField();
        receivableTextField = new javax.swing.JTextField();
        totalTextField = new javax.swing.JTextField();
        discountTextField = new javax.swing.JTextField();
        grossTotalLabel = new javax.swing.JLabel();
        grossTotalTextField = new javax.swing.JTextField();
        amountTextField = new javax.swing.JTextField();
        payButton = new javax.swing.JButton();
        exitButton = new javax.swing.JButton();
        refFormattedTextField = new javax.swing.JFormattedTextField();
        dualLabel2 = new javax.swing.JLabel();
        refNoButton = new javax.swing.JButton();
        refCurrId1Label = new javax.swing.JLabel();
        refCurrRate1TextField = new javax.swing.JTextField();
        refCurrId2Label = new javax.swing.JLabel();
        refCurrRate2TextField = new javax.swing.JTextField();
        refCurrAmount1TextField = new javax.swing.JTextField();
        refCurrAmount2TextField = new javax.swing.JTextField();
        deleteButton = new javax.swing.JButton();
        payMethodPanel = new javax.swing.JPanel();
        payMethodPanelTopDualLabel = new javax.swing.JLabel();
        payMethodPanelLeftDualLabel = new javax.swing.JLabel();
        payMethod1ToggleButton = new javax.swing.JToggleButton();
        payMethod2ToggleButton = new javax.swing.JToggleButton();
        payMethod3ToggleButton = new javax.swing.JToggleButton();
        payMethod4ToggleButton = new javax.swing.JToggleButton();
        payMethod5ToggleButton = new javax.swing.JToggleButton();
        payMethod6ToggleButton = new javax.swing.JToggleButton();
        payMethod7ToggleButton = new javax.swing.JToggleButton();
        payMethod8ToggleButton = new javax.swing.JToggleButton();
        payMethod9ToggleButton = new javax.swing.JToggleButton();
        payMethod10ToggleButton = new javax.swing.JToggleButton();
        payMethod11ToggleButton = new javax.swing.JToggleButton();
        payMethod12ToggleButton = new javax.swing.JToggleButton();
        posPmIdComboBox = new com.solrolin.epbrui.PosPmIdComboBox();
        payMethodPanelRightDualLabel = new javax.swing.JLabel();
        payMethodPanelBottomDualLabel = new javax.swing.JLabel();
        numberPanel = new javax.swing.JPanel();
        numberPanelTopDualLabel = new javax.swing.JLabel();
        numberPanelLeftDualLabel = new javax.swing.JLabel();
        oneButton = new javax.swing.JButton();
        twoButton = new javax.swing.JButton();
        threeButton = new javax.swing.JButton();
        fourButton = new javax.swing.JButton();
        fiveButton = new javax.swing.JButton();
        sixButton = new javax.swing.JButton();
        sevenButton = new javax.swing.JButton();
        eightButton = new javax.swing.JButton();
        nineButton = new javax.swing.JButton();
        zeroButton = new javax.swing.JButton();
        pointButton = new javax.swing.JButton();
        backSpaceButton = new javax.swing.JButton();
        numberPanelRightDualLabel = new javax.swing.JLabel();
        numberPanelBottomDualLabel = new javax.swing.JLabel();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);

        mainPanel.setPreferredSize(new java.awt.Dimension(800, 580));

        leftPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        scrollPane.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12));
        scrollPane.setName("scrollPane"); // NOI18N
        scrollPane.setPreferredSize(new java.awt.Dimension(362, 152));

        pospayTable.setColumnControlVisible(true);
        pospayTable.setColumnSelectionAllowed(true);
        // The table never takes focus, so typing stays in the amount and reference fields, while
        // rows can still be selected with the mouse for F2.
        pospayTable.setFocusable(false);
        pospayTable.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 14));
        pospayTable.setHorizontalScrollEnabled(true);
        pospayTable.setName("pospayTable"); // NOI18N
        pospayTable.setPreferredScrollableViewportSize(new java.awt.Dimension(360, 150));

        // READ_WRITE binding of pospayList to the table, one column per Pospay property in this
        // order: name, payReceive, payChange, payRef, payCurrId, payCurrRate, payCurrMoney,
        // subPmId.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, pospayList, pospayTable);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${name}"));
        columnBinding.setColumnName("Name");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payReceive}"));
        columnBinding.setColumnName("Pay Receive");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payChange}"));
        columnBinding.setColumnName("Pay Change");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payRef}"));
        columnBinding.setColumnName("Pay Ref");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payCurrId}"));
        columnBinding.setColumnName("Pay Curr Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payCurrRate}"));
        columnBinding.setColumnName("Pay Curr Rate");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${payCurrMoney}"));
        columnBinding.setColumnName("Pay Curr Money");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${subPmId}"));
        columnBinding.setColumnName("Sub Pm Id");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        scrollPane.setViewportView(pospayTable);
        pospayTable.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
        // Column indexes follow the binding order: 1 and 2 are receive and change, 5 the rate and
        // 6 the money paid. The renderers format them as amounts or as a rate.
        pospayTable.getColumnModel().getColumn(1).setCellRenderer(new NumberToStringRenderer(NumberToStringRenderer.SupportedFormat.Amount));
        pospayTable.getColumnModel().getColumn(2).setCellRenderer(new NumberToStringRenderer(NumberToStringRenderer.SupportedFormat.Amount));
        pospayTable.getColumnModel().getColumn(5).setCellRenderer(new NumberToStringRenderer(NumberToStringRenderer.SupportedFormat.CurrencyRate));
        pospayTable.getColumnModel().getColumn(6).setCellRenderer(new NumberToStringRenderer(NumberToStringRenderer.SupportedFormat.Amount));

        changeLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        changeLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        changeLabel.setText("Change:"); // NOI18N
        changeLabel.setMaximumSize(new java.awt.Dimension(120, 46));
        changeLabel.setMinimumSize(new java.awt.Dimension(120, 46));
        changeLabel.setName("posNoLabel"); // NOI18N
        changeLabel.setPreferredSize(new java.awt.Dimension(120, 46));

        receiveLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        receiveLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        receiveLabel.setText("Tender:"); // NOI18N
        receiveLabel.setMaximumSize(new java.awt.Dimension(120, 46));
        receiveLabel.setMinimumSize(new java.awt.Dimension(120, 46));
        receiveLabel.setName("posNoLabel"); // NOI18N
        receiveLabel.setPreferredSize(new java.awt.Dimension(120, 46));

        balanceLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        balanceLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        balanceLabel.setText("Balance:"); // NOI18N
        balanceLabel.setMaximumSize(new java.awt.Dimension(120, 46));
        balanceLabel.setMinimumSize(new java.awt.Dimension(120, 46));
        balanceLabel.setName("posNoLabel"); // NOI18N
        balanceLabel.setPreferredSize(new java.awt.Dimension(120, 46));

        receivableLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        receivableLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        receivableLabel.setText("Payment:"); // NOI18N
        receivableLabel.setMaximumSize(new java.awt.Dimension(120, 46));
        receivableLabel.setMinimumSize(new java.awt.Dimension(120, 46));
        receivableLabel.setName("posNoLabel"); // NOI18N
        receivableLabel.setPreferredSize(new java.awt.Dimension(120, 46));

        totalLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        totalLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        totalLabel.setText("Total:"); // NOI18N
        totalLabel.setMaximumSize(new java.awt.Dimension(120, 46));
        totalLabel.setMinimumSize(new java.awt.Dimension(120, 46));
        totalLabel.setName("posNoLabel"); // NOI18N
        totalLabel.setPreferredSize(new java.awt.Dimension(120, 46));

        discountLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        discountLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        discountLabel.setText("Discount:"); // NOI18N
        discountLabel.setMaximumSize(new java.awt.Dimension(120, 46));
        discountLabel.setMinimumSize(new java.awt.Dimension(120, 46));
        discountLabel.setName("posNoLabel"); // NOI18N
        discountLabel.setPreferredSize(new java.awt.Dimension(120, 46));

        changeTextField.setEditable(false);
        changeTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        // Change and the payment total are drawn in red so they stand out among the totals.
        changeTextField.setForeground(new java.awt.Color(255, 0, 0));
        changeTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        changeTextField.setName(""); // NOI18N
        changeTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        receiveTextField.setEditable(false);
        receiveTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        receiveTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        receiveTextField.setName(""); // NOI18N
        receiveTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        balanceTextField.setEditable(false);
        balanceTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        balanceTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        balanceTextField.setName(""); // NOI18N
        balanceTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        receivableTextField.setEditable(false);
        receivableTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        receivableTextField.setForeground(new java.awt.Color(255, 0, 0));
        receivableTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        receivableTextField.setName(""); // NOI18N
        receivableTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        totalTextField.setEditable(false);
        totalTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        totalTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        totalTextField.setName(""); // NOI18N
        totalTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        discountTextField.setEditable(false);
        discountTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        discountTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        discountTextField.setAutoscrolls(false);
        discountTextField.setName(""); // NOI18N
        discountTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        grossTotalLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        grossTotalLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        grossTotalLabel.setText("Gross Total:"); // NOI18N
        grossTotalLabel.setMaximumSize(new java.awt.Dimension(120, 46));
        grossTotalLabel.setMinimumSize(new java.awt.Dimension(120, 46));
        grossTotalLabel.setName("grossTotalLabel"); // NOI18N
        grossTotalLabel.setPreferredSize(new java.awt.Dimension(120, 46));

        grossTotalTextField.setEditable(false);
        grossTotalTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        grossTotalTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        grossTotalTextField.setName(""); // NOI18N
        grossTotalTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        amountTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        amountTextField.setName(""); // NOI18N
        amountTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        payButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payButton.setText("Pay(Enter)"); // NOI18N
        payButton.setMaximumSize(new java.awt.Dimension(100, 23));
        payButton.setMinimumSize(new java.awt.Dimension(100, 23));
        payButton.setPreferredSize(new java.awt.Dimension(100, 23));
        payButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payButtonActionPerformed(evt);
            }
        });

        exitButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        exitButton.setText("Exit(Esc)"); // NOI18N
        exitButton.setMaximumSize(new java.awt.Dimension(100, 23));
        exitButton.setMinimumSize(new java.awt.Dimension(100, 23));
        exitButton.setPreferredSize(new java.awt.Dimension(100, 23));
        exitButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                exitButtonActionPerformed(evt);
            }
        });

        refFormattedTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        // Enter in the reference field runs doScanningTextFieldActionPerformed, and leaving the
        // field runs doRefFormattedJob.
        refFormattedTextField.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refFormattedTextFieldActionPerformed(evt);
            }
        });
        refFormattedTextField.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                refFormattedTextFieldFocusLost(evt);
            }
        });

        refNoButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        refNoButton.setText("TaxRefNo(F1)"); // NOI18N
        refNoButton.setMaximumSize(new java.awt.Dimension(100, 23));
        refNoButton.setMinimumSize(new java.awt.Dimension(100, 23));
        refNoButton.setPreferredSize(new java.awt.Dimension(100, 23));
        refNoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                refNoButtonActionPerformed(evt);
            }
        });

        refCurrId1Label.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        refCurrId1Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        refCurrId1Label.setText("N/A:"); // NOI18N
        refCurrId1Label.setMaximumSize(new java.awt.Dimension(120, 46));
        refCurrId1Label.setMinimumSize(new java.awt.Dimension(120, 46));
        refCurrId1Label.setName("posNoLabel"); // NOI18N
        refCurrId1Label.setPreferredSize(new java.awt.Dimension(120, 46));

        refCurrRate1TextField.setEditable(false);
        refCurrRate1TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        refCurrRate1TextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        refCurrRate1TextField.setName(""); // NOI18N
        refCurrRate1TextField.setPreferredSize(new java.awt.Dimension(80, 23));

        refCurrId2Label.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        refCurrId2Label.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        refCurrId2Label.setText("N/A:"); // NOI18N
        refCurrId2Label.setMaximumSize(new java.awt.Dimension(120, 46));
        refCurrId2Label.setMinimumSize(new java.awt.Dimension(120, 46));
        refCurrId2Label.setName("posNoLabel"); // NOI18N
        refCurrId2Label.setPreferredSize(new java.awt.Dimension(120, 46));

        refCurrRate2TextField.setEditable(false);
        refCurrRate2TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        refCurrRate2TextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        refCurrRate2TextField.setName(""); // NOI18N
        refCurrRate2TextField.setPreferredSize(new java.awt.Dimension(80, 23));

        refCurrAmount1TextField.setEditable(false);
        refCurrAmount1TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        refCurrAmount1TextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        refCurrAmount1TextField.setName(""); // NOI18N
        refCurrAmount1TextField.setPreferredSize(new java.awt.Dimension(80, 23));

        refCurrAmount2TextField.setEditable(false);
        refCurrAmount2TextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        refCurrAmount2TextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);
        refCurrAmount2TextField.setName(""); // NOI18N
        refCurrAmount2TextField.setPreferredSize(new java.awt.Dimension(80, 23));

        deleteButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        deleteButton.setText("Delete(F2)"); // NOI18N
        deleteButton.setMaximumSize(new java.awt.Dimension(100, 23));
        deleteButton.setMinimumSize(new java.awt.Dimension(100, 23));
        deleteButton.setPreferredSize(new java.awt.Dimension(100, 23));
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout leftPanelLayout = new javax.swing.GroupLayout(leftPanel);
        leftPanel.setLayout(leftPanelLayout);
        leftPanelLayout.setHorizontalGroup(
            leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 512, Short.MAX_VALUE)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addComponent(grossTotalLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(grossTotalTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE))
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(changeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(receiveLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(balanceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(receivableLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(totalLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(discountLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(balanceTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
                    .addComponent(changeTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
                    .addComponent(receiveTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
                    .addComponent(receivableTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
                    .addComponent(totalTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)
                    .addComponent(discountTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 388, Short.MAX_VALUE)))
            .addComponent(amountTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 512, Short.MAX_VALUE)
            .addComponent(refFormattedTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 512, Short.MAX_VALUE)
            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 512, Short.MAX_VALUE)
            .addComponent(dualLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 512, Short.MAX_VALUE)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addContainerGap(66, Short.MAX_VALUE)
                .addComponent(payButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(refNoButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(exitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(28, Short.MAX_VALUE))
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, leftPanelLayout.createSequentialGroup()
                        .addComponent(refCurrId2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(refCurrRate2TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 181, Short.MAX_VALUE))
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, leftPanelLayout.createSequentialGroup()
                        .addComponent(refCurrId1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 120, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(refCurrRate1TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 181, Short.MAX_VALUE)))
                .addGap(2, 2, 2)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(refCurrAmount1TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)
                    .addComponent(refCurrAmount2TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 205, Short.MAX_VALUE)))
        );
        leftPanelLayout.setVerticalGroup(
            leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(leftPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(grossTotalLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 37, Short.MAX_VALUE)
                    .addComponent(grossTotalTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE))
                .addGap(2, 2, 2)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(discountTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                    .addComponent(discountLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 37, Short.MAX_VALUE))
                .addGap(2, 2, 2)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(totalTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                    .addComponent(totalLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 37, Short.MAX_VALUE))
                .addGap(2, 2, 2)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(receivableTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                    .addComponent(receivableLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 37, Short.MAX_VALUE))
                .addGap(2, 2, 2)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(balanceLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 37, Short.MAX_VALUE)
                    .addComponent(balanceTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE))
                .addGap(2, 2, 2)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(receiveTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                    .addComponent(receiveLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 37, Short.MAX_VALUE))
                .addGap(2, 2, 2)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(changeTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                    .addComponent(changeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 37, Short.MAX_VALUE))
                .addGap(2, 2, 2)
                .addComponent(amountTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(refFormattedTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 109, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(refCurrRate1TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
                    .addComponent(refCurrId1Label, javax.swing.GroupLayout.PREFERRED_SIZE, 37, Short.MAX_VALUE)
                    .addComponent(refCurrAmount1TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE))
                .addGap(2, 2, 2)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(refCurrRate2TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE)
                    .addComponent(refCurrId2Label, javax.swing.GroupLayout.PREFERRED_SIZE, 41, Short.MAX_VALUE)
                    .addComponent(refCurrAmount2TextField, javax.swing.GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE))
                .addGap(2, 2, 2)
                .addGroup(leftPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(payButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(refNoButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(exitButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(deleteButton, javax.swing.GroupLayout.PREFERRED_SIZE, 30, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(dualLabel2))
        );

        payMethodPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        payMethod1ToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payMethod1ToggleButton.setText("N/A"); // NOI18N
        // The pay buttons are not focusable, so pressing one leaves focus in the amount or
        // reference field.
        payMethod1ToggleButton.setFocusable(false);
        payMethod1ToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payMethod1ToggleButtonActionPerformed(evt);
            }
        });

        payMethod2ToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payMethod2ToggleButton.setText("N/A"); // NOI18N
        payMethod2ToggleButton.setFocusable(false);
        payMethod2ToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payMethod2ToggleButtonActionPerformed(evt);
            }
        });

        payMethod3ToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payMethod3ToggleButton.setText("N/A"); // NOI18N
        payMethod3ToggleButton.setFocusable(false);
        payMethod3ToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payMethod3ToggleButtonActionPerformed(evt);
            }
        });

        payMethod4ToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payMethod4ToggleButton.setText("N/A"); // NOI18N
        payMethod4ToggleButton.setFocusable(false);
        payMethod4ToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payMethod4ToggleButtonActionPerformed(evt);
            }
        });

        payMethod5ToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payMethod5ToggleButton.setText("N/A"); // NOI18N
        payMethod5ToggleButton.setFocusable(false);
        payMethod5ToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payMethod5ToggleButtonActionPerformed(evt);
            }
        });

        payMethod6ToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payMethod6ToggleButton.setText("N/A"); // NOI18N
        payMethod6ToggleButton.setFocusable(false);
        payMethod6ToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payMethod6ToggleButtonActionPerformed(evt);
            }
        });

        payMethod7ToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payMethod7ToggleButton.setText("N/A"); // NOI18N
        payMethod7ToggleButton.setFocusable(false);
        payMethod7ToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payMethod7ToggleButtonActionPerformed(evt);
            }
        });

        payMethod8ToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payMethod8ToggleButton.setText("N/A"); // NOI18N
        payMethod8ToggleButton.setFocusable(false);
        payMethod8ToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payMethod8ToggleButtonActionPerformed(evt);
            }
        });

        payMethod9ToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payMethod9ToggleButton.setText("N/A"); // NOI18N
        payMethod9ToggleButton.setFocusable(false);
        payMethod9ToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payMethod9ToggleButtonActionPerformed(evt);
            }
        });

        payMethod10ToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payMethod10ToggleButton.setText("N/A"); // NOI18N
        payMethod10ToggleButton.setFocusable(false);
        payMethod10ToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payMethod10ToggleButtonActionPerformed(evt);
            }
        });

        payMethod11ToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payMethod11ToggleButton.setText("N/A"); // NOI18N
        payMethod11ToggleButton.setFocusable(false);
        payMethod11ToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payMethod11ToggleButtonActionPerformed(evt);
            }
        });

        payMethod12ToggleButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        payMethod12ToggleButton.setText("N/A"); // NOI18N
        payMethod12ToggleButton.setFocusable(false);
        payMethod12ToggleButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                payMethod12ToggleButtonActionPerformed(evt);
            }
        });

        posPmIdComboBox.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 18));
        posPmIdComboBox.setName(""); // NOI18N

        // Four rows of three pay buttons, with the combo box across the full width below them.
        javax.swing.GroupLayout payMethodPanelLayout = new javax.swing.GroupLayout(payMethodPanel);
        payMethodPanel.setLayout(payMethodPanelLayout);
        payMethodPanelLayout.setHorizontalGroup(
            payMethodPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(payMethodPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(payMethodPanelBottomDualLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 230, javax.swing.GroupLayout.PREFERRED_SIZE))
            .addComponent(payMethodPanelTopDualLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 278, Short.MAX_VALUE)
            .addGroup(payMethodPanelLayout.createSequentialGroup()
                .addComponent(payMethodPanelLeftDualLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 0, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addGroup(payMethodPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(payMethodPanelLayout.createSequentialGroup()
                        .addComponent(payMethod1ToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(payMethod2ToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(payMethod3ToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(payMethodPanelLayout.createSequentialGroup()
                        .addComponent(payMethod4ToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(payMethod5ToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(payMethod6ToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(payMethodPanelLayout.createSequentialGroup()
                        .addComponent(payMethod7ToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(payMethod8ToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(payMethod9ToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(payMethodPanelLayout.createSequentialGroup()
                        .addComponent(payMethod10ToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(payMethod11ToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(payMethod12ToggleButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, payMethodPanelLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addComponent(posPmIdComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 272, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(2, 2, 2)
                .addComponent(payMethodPanelRightDualLabel))
        );
        payMethodPanelLayout.setVerticalGroup(
            payMethodPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(payMethodPanelLayout.createSequentialGroup()
                .addComponent(payMethodPanelTopDualLabel)
                .addGroup(payMethodPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(payMethodPanelLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addGroup(payMethodPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(payMethodPanelLeftDualLabel, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE)
                            .addGroup(javax.swing.GroupLayout.Alignment.LEADING, payMethodPanelLayout.createSequentialGroup()
                                .addGroup(payMethodPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                    .addComponent(payMethod2ToggleButton, javax.swing.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                                    .addComponent(payMethod1ToggleButton, javax.swing.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                                    .addComponent(payMethod3ToggleButton, javax.swing.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE))
                                .addGap(2, 2, 2)
                                .addGroup(payMethodPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                    .addComponent(payMethod4ToggleButton, javax.swing.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                                    .addComponent(payMethod5ToggleButton, javax.swing.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                                    .addComponent(payMethod6ToggleButton, javax.swing.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE))
                                .addGap(2, 2, 2)
                                .addGroup(payMethodPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                    .addComponent(payMethod7ToggleButton, javax.swing.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                                    .addComponent(payMethod8ToggleButton, javax.swing.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE)
                                    .addComponent(payMethod9ToggleButton, javax.swing.GroupLayout.DEFAULT_SIZE, 65, Short.MAX_VALUE))
                                .addGap(2, 2, 2)
                                .addGroup(payMethodPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                                    .addComponent(payMethod10ToggleButton, javax.swing.GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE)
                                    .addComponent(payMethod11ToggleButton, javax.swing.GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE)
                                    .addComponent(payMethod12ToggleButton, javax.swing.GroupLayout.DEFAULT_SIZE, 63, Short.MAX_VALUE))
                                .addGap(4, 4, 4)
                                .addComponent(posPmIdComboBox, javax.swing.GroupLayout.DEFAULT_SIZE, 35, Short.MAX_VALUE)))
                        .addGap(2, 2, 2)
                        .addComponent(payMethodPanelBottomDualLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 0, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(payMethodPanelLayout.createSequentialGroup()
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(payMethodPanelRightDualLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 290, Short.MAX_VALUE)
                        .addGap(11, 11, 11))))
        );

        numberPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        oneButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        oneButton.setText("1"); // NOI18N
        oneButton.setFocusable(false);
        oneButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                oneButtonActionPerformed(evt);
            }
        });

        twoButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        twoButton.setText("2"); // NOI18N
        twoButton.setFocusable(false);
        twoButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                twoButtonActionPerformed(evt);
            }
        });

        threeButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        threeButton.setText("3"); // NOI18N
        threeButton.setFocusable(false);
        threeButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                threeButtonActionPerformed(evt);
            }
        });

        fourButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        fourButton.setText("4"); // NOI18N
        fourButton.setFocusable(false);
        fourButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fourButtonActionPerformed(evt);
            }
        });

        fiveButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        fiveButton.setText("5"); // NOI18N
        fiveButton.setFocusable(false);
        fiveButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                fiveButtonActionPerformed(evt);
            }
        });

        sixButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        sixButton.setText("6"); // NOI18N
        sixButton.setFocusable(false);
        sixButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sixButtonActionPerformed(evt);
            }
        });

        sevenButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        sevenButton.setText("7"); // NOI18N
        sevenButton.setFocusable(false);
        sevenButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                sevenButtonActionPerformed(evt);
            }
        });

        eightButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        eightButton.setText("8"); // NOI18N
        eightButton.setFocusable(false);
        eightButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                eightButtonActionPerformed(evt);
            }
        });

        nineButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        nineButton.setText("9"); // NOI18N
        nineButton.setFocusable(false);
        nineButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                nineButtonActionPerformed(evt);
            }
        });

        zeroButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        zeroButton.setText("0"); // NOI18N
        zeroButton.setFocusable(false);
        zeroButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                zeroButtonActionPerformed(evt);
            }
        });

        pointButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        pointButton.setText("."); // NOI18N
        pointButton.setFocusable(false);
        pointButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pointButtonActionPerformed(evt);
            }
        });

        backSpaceButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 14));
        backSpaceButton.setText("B/S"); // NOI18N
        backSpaceButton.setFocusable(false);
        backSpaceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                backSpaceButtonActionPerformed(evt);
            }
        });

        // Keypad rows from the top: 1 to 3, 4 to 6, 7 to 9, then 0, point and backspace.
        javax.swing.GroupLayout numberPanelLayout = new javax.swing.GroupLayout(numberPanel);
        numberPanel.setLayout(numberPanelLayout);
        numberPanelLayout.setHorizontalGroup(
            numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(numberPanelLayout.createSequentialGroup()
                .addComponent(numberPanelLeftDualLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 0, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addGroup(numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(numberPanelLayout.createSequentialGroup()
                        .addComponent(oneButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(twoButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(threeButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(numberPanelLayout.createSequentialGroup()
                        .addComponent(sevenButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(eightButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(nineButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(numberPanelLayout.createSequentialGroup()
                        .addComponent(fourButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(fiveButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(sixButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(numberPanelLayout.createSequentialGroup()
                        .addComponent(zeroButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(pointButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(backSpaceButton, javax.swing.GroupLayout.PREFERRED_SIZE, 90, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addGap(2, 2, 2)
                .addComponent(numberPanelRightDualLabel))
            .addComponent(numberPanelTopDualLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 240, javax.swing.GroupLayout.PREFERRED_SIZE)
            .addGroup(numberPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(numberPanelBottomDualLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 225, javax.swing.GroupLayout.PREFERRED_SIZE))
        );
        numberPanelLayout.setVerticalGroup(
            numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(numberPanelLayout.createSequentialGroup()
                .addComponent(numberPanelTopDualLabel)
                .addGap(2, 2, 2)
                .addGroup(numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(numberPanelLayout.createSequentialGroup()
                        .addGroup(numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(twoButton, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                            .addComponent(oneButton, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                            .addComponent(threeButton, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE))
                        .addGap(2, 2, 2)
                        .addGroup(numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(fiveButton, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                            .addComponent(fourButton, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                            .addComponent(sixButton, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE))
                        .addGap(2, 2, 2)
                        .addGroup(numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(eightButton, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                            .addComponent(sevenButton, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE)
                            .addComponent(nineButton, javax.swing.GroupLayout.DEFAULT_SIZE, 64, Short.MAX_VALUE))
                        .addGap(2, 2, 2)
                        .addGroup(numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addComponent(pointButton, javax.swing.GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)
                            .addComponent(zeroButton, javax.swing.GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)
                            .addComponent(backSpaceButton, javax.swing.GroupLayout.DEFAULT_SIZE, 61, Short.MAX_VALUE)))
                    .addGroup(numberPanelLayout.createSequentialGroup()
                        .addGap(2, 2, 2)
                        .addGroup(numberPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(numberPanelLeftDualLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 223, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .addComponent(numberPanelRightDualLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 233, javax.swing.GroupLayout.PREFERRED_SIZE))))
                .addGap(2, 2, 2)
                .addComponent(numberPanelBottomDualLabel))
        );

        // The left panel with totals and entry fields sits beside a right column holding pay
        // methods above the keypad.
        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(leftPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING, false)
                    .addComponent(numberPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(payMethodPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(leftPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(payMethodPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(2, 2, 2)
                .addComponent(numberPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Binds pospayList to the table before pack sizes the dialog.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents
    
    /**
     * Does nothing itself. Pay is handled by the trigger that setupTriggers installs through
     * setupTriggersForOkButton.
     */
    private void payButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payButtonActionPerformed
    }//GEN-LAST:event_payButtonActionPerformed
    
    /**
     * Does nothing itself. Exit is handled through setupTriggersForExitButton.
     */
    private void exitButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_exitButtonActionPerformed
    }//GEN-LAST:event_exitButtonActionPerformed
    
    /**
     * Does nothing itself. The reference dialog opens through setupTriggersForF1 and doKeyF1.
     */
    private void refNoButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_refNoButtonActionPerformed
    }//GEN-LAST:event_refNoButtonActionPerformed
    
    /**
     * This and the other eleven pay button handlers do nothing. Clicks reach
     * payMethodToggleButtonActionPerformed through the MyActionListener that setupPayHotKey adds
     * to each button.
     */
    private void payMethod1ToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payMethod1ToggleButtonActionPerformed
    }//GEN-LAST:event_payMethod1ToggleButtonActionPerformed
    
    private void payMethod2ToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payMethod2ToggleButtonActionPerformed
    }//GEN-LAST:event_payMethod2ToggleButtonActionPerformed
    
    private void payMethod3ToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payMethod3ToggleButtonActionPerformed
    }//GEN-LAST:event_payMethod3ToggleButtonActionPerformed
    
    private void payMethod4ToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payMethod4ToggleButtonActionPerformed
    }//GEN-LAST:event_payMethod4ToggleButtonActionPerformed
    
    private void payMethod5ToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payMethod5ToggleButtonActionPerformed
    }//GEN-LAST:event_payMethod5ToggleButtonActionPerformed
    
    private void payMethod6ToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payMethod6ToggleButtonActionPerformed
    }//GEN-LAST:event_payMethod6ToggleButtonActionPerformed
    
    private void payMethod7ToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payMethod7ToggleButtonActionPerformed
    }//GEN-LAST:event_payMethod7ToggleButtonActionPerformed
    
    private void payMethod8ToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payMethod8ToggleButtonActionPerformed
    }//GEN-LAST:event_payMethod8ToggleButtonActionPerformed
    
    private void payMethod9ToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payMethod9ToggleButtonActionPerformed
    }//GEN-LAST:event_payMethod9ToggleButtonActionPerformed
    
    private void payMethod10ToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payMethod10ToggleButtonActionPerformed
    }//GEN-LAST:event_payMethod10ToggleButtonActionPerformed
    
    private void payMethod11ToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payMethod11ToggleButtonActionPerformed
    }//GEN-LAST:event_payMethod11ToggleButtonActionPerformed
    
    private void payMethod12ToggleButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_payMethod12ToggleButtonActionPerformed
    }//GEN-LAST:event_payMethod12ToggleButtonActionPerformed
    
    /**
     * Each keypad handler forwards to numberButtonActionPerformed, which tells the keys apart by
     * event source.
     */
    private void oneButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_oneButtonActionPerformed
        numberButtonActionPerformed(evt);
    }//GEN-LAST:event_oneButtonActionPerformed
    
    private void twoButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_twoButtonActionPerformed
        numberButtonActionPerformed(evt);
    }//GEN-LAST:event_twoButtonActionPerformed
    
    private void threeButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_threeButtonActionPerformed
        numberButtonActionPerformed(evt);
    }//GEN-LAST:event_threeButtonActionPerformed
    
    private void fourButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fourButtonActionPerformed
        numberButtonActionPerformed(evt);
    }//GEN-LAST:event_fourButtonActionPerformed
    
    private void fiveButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_fiveButtonActionPerformed
        numberButtonActionPerformed(evt);
    }//GEN-LAST:event_fiveButtonActionPerformed
    
    private void sixButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sixButtonActionPerformed
        numberButtonActionPerformed(evt);
    }//GEN-LAST:event_sixButtonActionPerformed
    
    private void sevenButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_sevenButtonActionPerformed
        numberButtonActionPerformed(evt);
    }//GEN-LAST:event_sevenButtonActionPerformed
    
    private void eightButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_eightButtonActionPerformed
        numberButtonActionPerformed(evt);
    }//GEN-LAST:event_eightButtonActionPerformed
    
    private void nineButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_nineButtonActionPerformed
        numberButtonActionPerformed(evt);
    }//GEN-LAST:event_nineButtonActionPerformed
    
    private void zeroButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_zeroButtonActionPerformed
        numberButtonActionPerformed(evt);
    }//GEN-LAST:event_zeroButtonActionPerformed
    
    private void pointButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pointButtonActionPerformed
        numberButtonActionPerformed(evt);
    }//GEN-LAST:event_pointButtonActionPerformed
    
    private void backSpaceButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_backSpaceButtonActionPerformed
        numberButtonActionPerformed(evt);
    }//GEN-LAST:event_backSpaceButtonActionPerformed
    
    /**
     * Does nothing itself. Deletion runs through setupTriggersForF2 and doKeyF2.
     */
    private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteButtonActionPerformed
    }//GEN-LAST:event_deleteButtonActionPerformed
    
    /**
     * Cuts a long reference as soon as the field loses focus.
     */
    private void refFormattedTextFieldFocusLost(java.awt.event.FocusEvent evt) {//GEN-FIRST:event_refFormattedTextFieldFocusLost
        doRefFormattedJob();
    }//GEN-LAST:event_refFormattedTextFieldFocusLost
    
    /**
     * Enter in the reference field may switch the method to the one that owns a long reference.
     */
    private void refFormattedTextFieldActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_refFormattedTextFieldActionPerformed
        doScanningTextFieldActionPerformed();
    }//GEN-LAST:event_refFormattedTextFieldActionPerformed
    
    
}
