/*
 * Modal dialog that collects the settings for a batch markup change: a markup percentage, a
 * round-up step, a type, a line type, a brand, eight category ids and a price filter. It also
 * records which of five conversion buttons closed it. The constructor copies the caller's home
 * settings and builds the generated components, then postInit configures the lookup buttons and
 * fills the line-type and round-up combo boxes. Each conversion handler checks the markup text,
 * clears cancelled, stores a one-letter batch type and disposes the dialog; closing the window
 * disposes it with cancelled still true. Once the dialog is closed, isCancelled tells whether a
 * conversion was chosen and getParam flattens every choice into one caret-delimited string.
 */
package com.solrolin.epbtls.internal;

import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpSysConstantLang;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbfrw.Translatable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Component;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

/**
 * A JDialog that also implements Translatable with the fixed app code EPBTLS. Its result is held
 * in the cancelled and batchType fields and in the components themselves, which stay readable
 * through isCancelled and getParam after dispose.
 */
public class BatchMarkupDialog extends javax.swing.JDialog implements Translatable {

    /**
     * Returns the constant EPBTLS. The constructor also stores this code as the home app code of
     * the dialog's own copy of the home variable, replacing the caller's code in that copy.
     */
    @Override
    public String getAppCode() {
        return "EPBTLS";
    }


    /**
     * Runs once from the constructor, after initComponents, because every field it touches is
     * created there. It applies per-user UI properties and gives each of the nine lookup buttons
     * the home charset, location and organisation. It sets the type box charset, selects the All
     * price filter and fills the constant combo boxes last. A failure is logged and shown, not
     * rethrown, so the constructor still completes with whatever was set before the failure.
     */
    private void postInit() {
        try {
            // The home user id picks whose stored UI properties are applied to this dialog and its
            // components.
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);

            // set brand id lov button
            brandIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            // Location and organisation are passed to every lookup button alike, brand and cat1 to
            // cat8; another lookup button added to the form would need the same three calls.
            brandIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            brandIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            // set cat1 id lov button
            cat1IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            cat1IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            cat1IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            // set cat2 id lov button
            cat2IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            cat2IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            cat2IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            // set cat3 id lov button
            cat3IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            cat3IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            cat3IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            // set cat4 id lov button
            cat4IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            cat4IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            cat4IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            // set cat5 id lov button
            cat5IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            cat5IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            cat5IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            // set cat6 id lov button
            cat6IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            cat6IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            cat6IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            // set cat7 id lov button
            cat7IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            cat7IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            cat7IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            // set cat8 id lov button
            cat8IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            cat8IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            cat8IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            // set GeneralSystemConstantComboBox
            typeComboBox.setCharset(applicationHomeVariable.getHomeCharset());

            // The same radio button is already selected in initComponents. Selecting it again
            // keeps All as the starting price filter, which getParam sends as PRICE_TYPE %.
            allRadioButton.setSelected(true);

            // Called last, so the lookup buttons are configured even if filling the combo boxes
            // fails. initConstants has its own catch, so its failures never reach the catch below.
            initConstants();

        } catch (Throwable t) {
            // Logs the full throwable at the globally configured level and then shows it to the
            // user. Nothing is rethrown, so construction carries on.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Refills the line-type and round-up boxes from scratch. Each box holds raw code strings while
     * a custom renderer shows readable text, so getSelectedItem, and therefore getParam, yields
     * the code and not the label. It also disables the three purchase-based conversion buttons
     * when the calling module was INVN or DNN.
     */
    private void initConstants() {
        try {
            // Clearing first keeps a repeated call from duplicating items, since addItem only
            // appends.
            lineTypeComboBox.removeAllItems();
            roundUpComboBox.removeAllItems();
            // Starts with English labels for the four line-type codes. % covers every line and is
            // the default LINE_TYPE that getParam sends.
            final Map<String, String> lineTypeToValueMapping = new HashMap();
            lineTypeToValueMapping.put("%", "All");
            lineTypeToValueMapping.put("S", "Stock Item");
            lineTypeToValueMapping.put("N", "Non-Stock Item With Code");
            lineTypeToValueMapping.put("M", "Non-Stock Item");
            // HashMap keys come back in no defined order, so the combo box lists these four codes
            // in hash order, not in the order they were put in. Replacing a value inside this loop
            // is allowed: put on an existing key does not change the map's structure, so iterating
            // the key set does not fail.
            for (String key : lineTypeToValueMapping.keySet()) {
                lineTypeComboBox.addItem(key);
                // Looks up a translated label for the code in the home charset, under table ENQDOC
                // and column LINE_TYPE, with one query per code. When no row matches, the English
                // label set above stays. For example, if a row is found for key S, its value name
                // replaces Stock Item in the map.
                EpSysConstantLang epSysConstantLang = EpbApplicationUtility.getSingleEntityBeanResult(EpSysConstantLang.class, "SELECT * FROM EP_SYS_CONSTANT_LANG WHERE TABLE_NAME = ? AND COL_NAME = ? AND VALUE = ? AND CHARSET = ?", Arrays.asList("ENQDOC", "LINE_TYPE", key, applicationHomeVariable.getHomeCharset()));
                if (epSysConstantLang != null) {
                    lineTypeToValueMapping.put(key, epSysConstantLang.getValueName());
                }
            }
            // The renderer replaces only the displayed text with the label mapped to the item; the
            // item stays the code. A value with no mapping, such as null when nothing is selected,
            // renders as empty text.
            lineTypeComboBox.setRenderer(new BasicComboBoxRenderer() {
                @Override
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    label.setText(lineTypeToValueMapping.get(value));
                    return label;
                }
            });
            // Makes % the starting selection, so an untouched dialog sends LINE_TYPE^=^% from
            // getParam.
            lineTypeComboBox.setSelectedItem("%");

            // Maps each round-up step to itself, so the renderer shows the step exactly as stored.
            // A step added to the combo box below also needs an entry here, or it renders blank.
            final Map<String, String> maskToValueMapping = new HashMap();
            maskToValueMapping.put("0.000001", "0.000001");
            maskToValueMapping.put("0.0001", "0.0001");
            maskToValueMapping.put("0.01", "0.01");
            maskToValueMapping.put("0.05", "0.05");
            maskToValueMapping.put("0.10", "0.10");
            maskToValueMapping.put("0.50", "0.50");
            maskToValueMapping.put("1.00", "1.00");
            maskToValueMapping.put("5.00", "5.00");
            maskToValueMapping.put("10.00", "10.00");
            maskToValueMapping.put("50.00", "50.00");
            maskToValueMapping.put("100.00", "100.00");
            maskToValueMapping.put("500.00", "500.00");
            // Twelve steps are added in ascending order from 0.000001 to 500.00. getParam writes
            // these item strings, not BigDecimals, as ROUND_UP.
            roundUpComboBox.addItem("0.000001");
            roundUpComboBox.addItem("0.0001");
            roundUpComboBox.addItem("0.01");
            roundUpComboBox.addItem("0.05");
            roundUpComboBox.addItem("0.10");
            roundUpComboBox.addItem("0.50");
            roundUpComboBox.addItem("1.00");
            roundUpComboBox.addItem("5.00");
            roundUpComboBox.addItem("10.00");
            roundUpComboBox.addItem("50.00");
            roundUpComboBox.addItem("100.00");
            roundUpComboBox.addItem("500.00");
            // Same renderer pattern as the line-type box, here reading the identity step map.
            roundUpComboBox.setRenderer(new BasicComboBoxRenderer() {
                @Override
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    label.setText(maskToValueMapping.get(value));
                    return label;
                }
            });
            // 0.05 is the starting step, so an untouched dialog gives ROUND_UP^=^0.05.
            roundUpComboBox.setSelectedItem("0.05");

            // srcAppCode is the caller's app code, captured in the constructor. For INVN or DNN
            // the buttons for batch types A, B and C are disabled, which leaves only D and E. A
            // null srcAppCode makes equals throw here; the catch below logs and shows that, and
            // the three buttons then stay enabled.
            if (srcAppCode.equals("INVN") || srcAppCode.equals("DNN")) {
                purchaseDiscountToPurchasePriceButton.setEnabled(false);
                purchaseDiscountToSellingPriceButton.setEnabled(false);
                purchasePriceToSellingPriceButton.setEnabled(false);
            }

        } catch (Throwable t) {
            // Same handling as postInit: logged and shown, not rethrown. A failure in the middle
            // of the line-type loop leaves that box only partly filled and the round-up box empty.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Parses markupTextField as a BigDecimal and accepts zero or any positive value. For text that
     * is empty, not a number or negative, it shows the MSG_ID_2 message, puts focus back in the
     * field with all its text selected, and returns null, which callers treat as a signal to stop.
     * Examples: 25 returns 25, 0 returns 0, while -5 and abc return null after the message.
     */
    private BigDecimal getMarkup() {
        BigDecimal markup;
        try {
            markup = new BigDecimal(markupTextField.getText());
            if (markup.compareTo(BigDecimal.ZERO) < 0) {
                // A bare exception sends negative numbers into the same catch as parse errors, so
                // both get the one message.
                throw new Exception();
            }

        } catch (Throwable t) {
            // The message is looked up by the shared charset, app code EPBTLS, this class's simple
            // name and id MSG_ID_2, with the constant MSG_ID_2 also passed to the lookup.
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", this.getClass().getSimpleName(), "MSG_ID_2", MSG_ID_2, null);
            EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
            // Focus returns to the field and the whole text is selected, so the user can retype at
            // once; a null text gives a selection end of 0.
            markupTextField.requestFocusInWindow();
            markupTextField.setSelectionStart(0);
            markupTextField.setSelectionEnd(markupTextField.getText() == null ? 0 : markupTextField.getText().length());
            // null, not zero, marks failure, since zero is an accepted markup.
            return null;
        }
        return markup;
    }

    /**
     * Handler for the window close box. initComponents sets DO_NOTHING_ON_CLOSE, so this dispose
     * is what actually closes the dialog, and it leaves cancelled true so the caller sees a
     * cancel.
     */
    private void doFormWindowClosing() {
        try {

            dispose();

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Batch type A. Uses getMarkup, so any non-negative markup is accepted. On failure the dialog
     * stays open and cancelled is unchanged; on success the dialog records type A and closes.
     */
    private void doPurchasePriceToSellingPriceButtonActionPerformed() {
        try {

            if (getMarkup() == null) {
                return;
            }

            // Both fields are set before dispose, so code that resumes once the modal dialog is
            // hidden reads their final values.
            cancelled = false;
            batchType = "A";
            dispose();

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Batch type B uses its own, narrower check instead of getMarkup: the markup must lie strictly
     * between 0 and 100. For example 99.5 passes, while 0, 100, 150 and non-numbers show MSG_ID_2
     * and keep the dialog open. Unlike getMarkup, this path does not refocus or select the field.
     */
    private void doPurchaseDiscountToPurchasePriceButtonActionPerformed() {
        try {

            if (markupTextField.getText() == null) {
                return;
            }
            try {
                BigDecimal markup = new BigDecimal(markupTextField.getText());
                // compareTo ignores scale, so 100.00 fails the upper bound just as 100 does, and
                // 0.00 fails the lower bound like 0.
                if (markup.compareTo(BigDecimal.ZERO) <= 0 || markup.compareTo(new BigDecimal("100")) >= 0) {
                    throw new Exception();
                }
            } catch (Throwable t) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), "EPBTLS", this.getClass().getSimpleName(), "MSG_ID_2", MSG_ID_2, null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }

            cancelled = false;
            batchType = "B";
            dispose();

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Batch type C reuses the type A path, so it accepts the same non-negative markups and
     * disposes on success, then overwrites batchType with C. When the check fails, batchType still
     * becomes C, but cancelled stays true and the dialog stays open; the next button that succeeds
     * sets its own type again.
     */
    private void doPurchaseDiscountToSellingPriceButtonActionPerformed() {
        doPurchasePriceToSellingPriceButtonActionPerformed();
        batchType = "C";
    }

    /**
     * Batch type D, with the same non-negative check through getMarkup as type A. Its button stays
     * enabled for every source module.
     */
    private void doItemCostToSellingPriceButtonActionPerformed() {
        try {

            if (getMarkup() == null) {
                return;
            }

            cancelled = false;
            batchType = "D";
            dispose();

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Batch type E, with the same check and flow as D. D and E are the only conversions left
     * enabled when the caller is INVN or DNN.
     */
    private void doStdCostToSellingPriceButtonActionPerformed() {
        try {

            if (getMarkup() == null) {
                return;
            }

            cancelled = false;
            batchType = "E";
            dispose();

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    /**
     * The dialog's private copy of the caller's home settings. The constructor changes the app
     * code in this copy only; the object the caller passed is a separate instance and is left as
     * it was.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final Object headerEntityInstance;
    private final List entityInstanceList;
    private boolean modified = false;
    /**
     * App code of the calling module, read from the constructor parameter. initConstants uses it
     * to disable the purchase-based buttons.
     */
    private String srcAppCode;
    /**
     * Starts true and is cleared only by a conversion handler whose check passed. Closing the
     * window leaves it true.
     */
    private boolean cancelled = true;
    /**
     * Defaults to A, so getParam reports BATCH_TYPE^=^A even for a cancelled dialog. Each
     * conversion handler overwrites it.
     */
    private String batchType = "A";
    /*
                 A:PP>SP;
                 B:PD>PP;
                 C:PP/PD>SP;
                 D:Cost>SP;
                 E:Std.Cost>SP

     */

    public BatchMarkupDialog(ApplicationHomeVariable applicationHomeVariable, Object headerEntityInstance, List entityInstanceList) {
        // Opens modally over the shared shell frame, so a caller's setVisible(true) does not
        // return until one of the dispose calls in this class hides the dialog.
        super(EpbSharedObjects.getShellFrame(), true);
        // Fills the private copy from the caller's settings before anything below reads them.
        EpbBeansUtility.copyContent(applicationHomeVariable, this.applicationHomeVariable);
        // Reads the parameter, not the copy, so it keeps the caller's code even though the next
        // line gives the copy EPBTLS.
        this.srcAppCode = applicationHomeVariable.getHomeAppCode();
        this.applicationHomeVariable.setHomeAppCode(this.getAppCode());
        this.headerEntityInstance = headerEntityInstance;
        this.entityInstanceList = entityInstanceList;
        // initComponents creates every component, so it must run before postInit, which configures
        // them.
        initComponents();
        postInit();
    }

    /**
     * True unless a conversion button passed its markup check; meaningful once the modal dialog
     * has closed.
     */
    public boolean isCancelled() {
        return cancelled;
    }

    public boolean isModified() {
        return modified;
    }

    /**
     * Builds KEY^=^value pairs joined by ^ in a fixed order: MARKUP, ROUND_UP, TYPE, LINE_TYPE,
     * PRICE_TYPE, BATCH_TYPE, BRAND_ID, then CAT1_ID to CAT8_ID. Null selections and texts become
     * empty strings. PRICE_TYPE is Z for zero-price items, N for non zero-price items, and %
     * otherwise. Example: markup 20, step 0.05, no type, line type %, All, button A and no ids
     * give
     * MARKUP^=^20^ROUND_UP^=^0.05^TYPE^=^^LINE_TYPE^=^%^PRICE_TYPE^=^%^BATCH_TYPE^=^A^BRAND_ID^=^,
     * followed by empty category values.
     */
    public String getParam() {
        // getMarkup runs again here and re-parses the field. BigDecimal keeps the typed form, so
        // 20.50 stays 20.50 and 1e2 becomes 1E+2. If the field no longer parses, the message
        // appears again and MARKUP gets the text null.
        return ("MARKUP^=^" + getMarkup() + "^ROUND_UP^=^" + (roundUpComboBox.getSelectedItem() == null ? "" : roundUpComboBox.getSelectedItem()) + "^TYPE^=^" + (typeComboBox.getSelectedItem() == null ? "" : typeComboBox.getSelectedItem()) + "^LINE_TYPE^=^" + (lineTypeComboBox.getSelectedItem() == null ? "" : lineTypeComboBox.getSelectedItem()) + "^PRICE_TYPE^=^" + (equalZoreRadioButton.isSelected() ? "Z" : (notEqualZoreRadioButton.isSelected() ? "N" : "%")) + "^BATCH_TYPE^=^" + batchType + "^BRAND_ID^=^" + (brandIdTextField.getText() == null ? "" : brandIdTextField.getText()) + "^CAT1_ID^=^" + (cat1IdTextField.getText() == null ? "" : cat1IdTextField.getText()) + "^CAT2_ID^=^" + (cat2IdTextField.getText() == null ? "" : cat2IdTextField.getText()) + "^CAT3_ID^=^" + (cat3IdTextField.getText() == null ? "" : cat3IdTextField.getText()) + "^CAT4_ID^=^" + (cat4IdTextField.getText() == null ? "" : cat4IdTextField.getText()) + "^CAT5_ID^=^" + (cat5IdTextField.getText() == null ? "" : cat5IdTextField.getText()) + "^CAT6_ID^=^" + (cat6IdTextField.getText() == null ? "" : cat6IdTextField.getText()) + "^CAT7_ID^=^" + (cat7IdTextField.getText() == null ? "" : cat7IdTextField.getText()) + "^CAT8_ID^=^" + (cat8IdTextField.getText() == null ? "" : cat8IdTextField.getText()));
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // The binding group collects the nine id-to-name bindings created below, and they are all
        // bound together at the end of this method.
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        buttonGroup = new javax.swing.ButtonGroup();
        mainPanel = new javax.swing.JPanel();
        dualLabel1 = new javax.swing.JLabel();
        markupLabel = new javax.swing.JLabel();
        markupTextField = new javax.swing.JTextField();
        roundUpLabel = new javax.swing.JLabel();
        roundUpComboBox = new com.solrolin.epbsct.ui.GeneralSystemConstantComboBox();
        typeLabel = new javax.swing.JLabel();
        typeComboBox = new com.solrolin.epbsct.ui.GeneralSystemConstantComboBox();
        brandIdLabel = new javax.swing.JLabel();
        brandIdTextField = new javax.swing.JTextField();
        brandNameTextField = new javax.swing.JTextField();
        brandIdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat1IdLabel = new javax.swing.JLabel();
        cat1IdTextField = new javax.swing.JTextField();
        cat1NameTextField = new javax.swing.JTextField();
        cat2IdLabel = new javax.swing.JLabel();
        cat2IdTextField = new javax.swing.JTextField();
        cat2NameTextField = new javax.swing.JTextField();
        cat3IdLabel = new javax.swing.JLabel();
        cat3IdTextField = new javax.swing.JTextField();
        cat3NameTextField = new javax.swing.JTextField();
        cat4IdLabel = new javax.swing.JLabel();
        cat4IdTextField = new javax.swing.JTextField();
        cat4NameTextField = new javax.swing.JTextField();
        cat5IdLabel = new javax.swing.JLabel();
        cat5IdTextField = new javax.swing.JTextField();
        cat5NameTextField = new javax.swing.JTextField();
        cat6IdLabel = new javax.swing.JLabel();
        cat6IdTextField = new javax.swing.JTextField();
        cat6NameTextField = new javax.swing.JTextField();
        cat7IdLabel = new javax.swing.JLabel();
        cat7IdTextField = new javax.swing.JTextField();
        cat7NameTextField = new javax.swing.JTextField();
        cat8IdLabel = new javax.swing.JLabel();
        cat8IdTextField = new javax.swing.JTextField();
        cat8NameTextField = new javax.swing.JTextField();
        purchasePriceToSellingPriceButton = new javax.swing.JButton();
        purchaseDiscountToPurchasePriceButton = new javax.swing.JButton();
        purchaseDiscountToSellingPriceButton = new javax.swing.JButton();
        dualLabel2 = new javax.swing.JLabel();
        lineTypeLabel = new javax.swing.JLabel();
        lineTypeComboBox = new com.solrolin.epbsct.ui.GeneralSystemConstantComboBox();
        cat1IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat2IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat3IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat4IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat5IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat6IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat7IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        cat8IdLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        allRadioButton = new javax.swing.JRadioButton();
        notEqualZoreRadioButton = new javax.swing.JRadioButton();
        equalZoreRadioButton = new javax.swing.JRadioButton();
        itemCostToSellingPriceButton = new javax.swing.JButton();
        stdCostToSellingPriceButton = new javax.swing.JButton();

        // The title-bar close does nothing by itself. The listener below routes it to
        // formWindowClosing, which disposes the dialog with cancelled left true.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Batch Change Markups");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        markupLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        markupLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        markupLabel.setText("Markup %:");

        markupTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        markupTextField.setHorizontalAlignment(javax.swing.JTextField.TRAILING);

        roundUpLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        roundUpLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        roundUpLabel.setText("Round Up:");

        roundUpComboBox.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        // The round-up box gets empty table and column names; its items come from initConstants
        // instead.
        roundUpComboBox.setSpecifiedColName("");
        roundUpComboBox.setSpecifiedTableName("");

        typeLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        typeLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        typeLabel.setText("Type:");

        typeComboBox.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        // typeComboBox names table MARKUPLINE and column TYPE. Its selected item goes into
        // getParam as TYPE, or an empty string when nothing is selected.
        typeComboBox.setSpecifiedColName("TYPE");
        typeComboBox.setSpecifiedTableName("MARKUPLINE");

        brandIdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        brandIdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        brandIdLabel.setText("Brand:");

        brandIdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N

        brandNameTextField.setEditable(false);
        brandNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        org.jdesktop.beansbinding.ELProperty eLProperty = org.jdesktop.beansbinding.ELProperty.create("${text}");
        // READ_WRITE binding from the brand id field's text to the read-only brand name field. On
        // the way there the value passes through the Stkbrand_Name post-query converter set on the
        // next line.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, brandIdTextField, eLProperty, brandNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(com.solrolin.epbpqr.util.PostQueryFactory.createPostQueryConverter(com.solrolin.epbpqr.util.PostQueryFactory.SupportedPostQuery.Stkbrand_Name));
        bindingGroup.addBinding(binding);

        brandIdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/zoom.png"))); // NOI18N
        // The STKBRAND lookup writes its chosen value into brandIdTextField at position 1. Through
        // the binding above, that change also reaches brandNameTextField.
        brandIdLovButton.setSpecifiedLovId("STKBRAND");
        brandIdLovButton.setTextFieldForValueAtPosition1(brandIdTextField);

        cat1IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        cat1IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat1IdLabel.setText("Cat 1:");

        cat1IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N

        cat1NameTextField.setEditable(false);
        cat1NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${text}");
        // The category name fields get the same binding but without a converter, so each shows
        // exactly the text of its id field; typing A1 into cat1 shows A1 in its name field too.
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat1IdTextField, eLProperty, cat1NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat2IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        cat2IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat2IdLabel.setText("Cat 2:");

        cat2IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N

        cat2NameTextField.setEditable(false);
        cat2NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${text}");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat2IdTextField, eLProperty, cat2NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat3IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        cat3IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat3IdLabel.setText("Cat 3:");

        cat3IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N

        cat3NameTextField.setEditable(false);
        cat3NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${text}");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat3IdTextField, eLProperty, cat3NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat4IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        cat4IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat4IdLabel.setText("Cat 4:");

        cat4IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N

        cat4NameTextField.setEditable(false);
        cat4NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${text}");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat4IdTextField, eLProperty, cat4NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat5IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        cat5IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat5IdLabel.setText("Cat 5:");

        cat5IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N

        cat5NameTextField.setEditable(false);
        cat5NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${text}");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat5IdTextField, eLProperty, cat5NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat6IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        cat6IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat6IdLabel.setText("Cat 6:");

        cat6IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N

        cat6NameTextField.setEditable(false);
        cat6NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${text}");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat6IdTextField, eLProperty, cat6NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat7IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        cat7IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat7IdLabel.setText("Cat 7:");

        cat7IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N

        cat7NameTextField.setEditable(false);
        cat7NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${text}");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat7IdTextField, eLProperty, cat7NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        cat8IdLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        cat8IdLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        cat8IdLabel.setText("Cat 8:");

        cat8IdTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N

        cat8NameTextField.setEditable(false);
        cat8NameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        eLProperty = org.jdesktop.beansbinding.ELProperty.create("${text}");
        binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, cat8IdTextField, eLProperty, cat8NameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        bindingGroup.addBinding(binding);

        purchasePriceToSellingPriceButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        purchasePriceToSellingPriceButton.setText("From Pur Price To Sell Price");
        // Each conversion button reaches a do method through a generated handler; this one leads
        // to batch type A.
        purchasePriceToSellingPriceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                purchasePriceToSellingPriceButtonActionPerformed(evt);
            }
        });

        purchaseDiscountToPurchasePriceButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        purchaseDiscountToPurchasePriceButton.setText("From Pur Disc To Pur Price");
        // Leads to batch type B, the only path with the check that the markup lies strictly
        // between 0 and 100.
        purchaseDiscountToPurchasePriceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                purchaseDiscountToPurchasePriceButtonActionPerformed(evt);
            }
        });

        purchaseDiscountToSellingPriceButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        purchaseDiscountToSellingPriceButton.setText("From Pur Price/Disc To Sell Price");
        // Leads to batch type C, which runs the type A path and then overwrites the type.
        purchaseDiscountToSellingPriceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                purchaseDiscountToSellingPriceButtonActionPerformed(evt);
            }
        });

        lineTypeLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        lineTypeLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        lineTypeLabel.setText("Line Type:");

        lineTypeComboBox.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        // lineTypeComboBox also names MARKUPLINE and TYPE, but initConstants clears it and refills
        // it with the four line-type codes.
        lineTypeComboBox.setSpecifiedColName("TYPE");
        lineTypeComboBox.setSpecifiedTableName("MARKUPLINE");

        cat1IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/zoom.png"))); // NOI18N
        cat1IdLovButton.setSpecifiedLovId("STKCAT1");
        // Each category lookup, STKCAT1 to STKCAT8, fills the id field in its own row, and that
        // row's binding then copies the text into the name field.
        cat1IdLovButton.setTextFieldForValueAtPosition1(cat1IdTextField);

        cat2IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/zoom.png"))); // NOI18N
        cat2IdLovButton.setSpecifiedLovId("STKCAT2");
        cat2IdLovButton.setTextFieldForValueAtPosition1(cat2IdTextField);

        cat3IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/zoom.png"))); // NOI18N
        cat3IdLovButton.setSpecifiedLovId("STKCAT3");
        cat3IdLovButton.setTextFieldForValueAtPosition1(cat3IdTextField);

        cat4IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/zoom.png"))); // NOI18N
        cat4IdLovButton.setSpecifiedLovId("STKCAT4");
        cat4IdLovButton.setTextFieldForValueAtPosition1(cat4IdTextField);

        cat5IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/zoom.png"))); // NOI18N
        cat5IdLovButton.setSpecifiedLovId("STKCAT5");
        cat5IdLovButton.setTextFieldForValueAtPosition1(cat5IdTextField);

        cat6IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/zoom.png"))); // NOI18N
        cat6IdLovButton.setSpecifiedLovId("STKCAT6");
        cat6IdLovButton.setTextFieldForValueAtPosition1(cat6IdTextField);

        cat7IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/zoom.png"))); // NOI18N
        cat7IdLovButton.setSpecifiedLovId("STKCAT7");
        cat7IdLovButton.setTextFieldForValueAtPosition1(cat7IdTextField);

        cat8IdLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/zoom.png"))); // NOI18N
        cat8IdLovButton.setSpecifiedLovId("STKCAT8");
        cat8IdLovButton.setTextFieldForValueAtPosition1(cat8IdTextField);

        // The three filter radio buttons share buttonGroup, so selecting one clears the others.
        // getParam checks equalZoreRadioButton first, then notEqualZoreRadioButton, and treats
        // anything else as All.
        buttonGroup.add(allRadioButton);
        allRadioButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        allRadioButton.setSelected(true);
        allRadioButton.setText("All");

        buttonGroup.add(notEqualZoreRadioButton);
        notEqualZoreRadioButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        notEqualZoreRadioButton.setText("Non zero-price items");

        buttonGroup.add(equalZoreRadioButton);
        equalZoreRadioButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        equalZoreRadioButton.setText("Zero-price items");

        itemCostToSellingPriceButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        itemCostToSellingPriceButton.setText("From Item Cost To Sell Price");
        itemCostToSellingPriceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Leads to batch type D.
                itemCostToSellingPriceButtonActionPerformed(evt);
            }
        });

        stdCostToSellingPriceButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        stdCostToSellingPriceButton.setText("From Std Cost To Sell Price");
        stdCostToSellingPriceButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                // Leads to batch type E.
                stdCostToSellingPriceButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        // Horizontal layout: the conversion buttons span the panel at a preferred width of 295.
        // Brand and category rows are a 60-wide label, an 80-wide id field and a stretching name
        // field, with the lookup buttons in a trailing column 23 wide. The four setting fields
        // start at 231 and stretch beside 60-wide labels.
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(itemCostToSellingPriceButton, javax.swing.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                    .addComponent(purchaseDiscountToSellingPriceButton, 0, 295, Short.MAX_VALUE)
                    .addComponent(purchaseDiscountToPurchasePriceButton, javax.swing.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                    .addComponent(purchasePriceToSellingPriceButton, javax.swing.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE))
                .addContainerGap())
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(brandIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(brandIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(brandNameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(cat1IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cat1IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cat1NameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(cat2IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cat2IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cat2NameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(cat3IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cat3IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cat3NameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(cat4IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cat4IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cat4NameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(cat5IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cat5IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cat5NameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(cat6IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cat6IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cat6NameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(cat7IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cat7IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cat7NameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addComponent(cat8IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cat8IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 80, javax.swing.GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(cat8NameTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 120, Short.MAX_VALUE)))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(brandIdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat1IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat2IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat3IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat4IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat5IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat6IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat7IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat8IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(14, Short.MAX_VALUE))
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(allRadioButton, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(notEqualZoreRadioButton, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(equalZoreRadioButton, javax.swing.GroupLayout.PREFERRED_SIZE, 200, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
            .addComponent(dualLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
            .addComponent(dualLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 315, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(markupLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(roundUpLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addGap(10, 10, 10)
                        .addComponent(typeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addGroup(mainPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(lineTypeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(lineTypeComboBox, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(typeComboBox, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(roundUpComboBox, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE)
                    .addComponent(markupTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 231, Short.MAX_VALUE))
                .addContainerGap(10, Short.MAX_VALUE))
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(stdCostToSellingPriceButton, javax.swing.GroupLayout.DEFAULT_SIZE, 295, Short.MAX_VALUE)
                .addContainerGap())
        );
        // Vertical order, top to bottom: dualLabel1; the markup, round-up, type and line-type
        // rows; brand and cat1 to cat8; the zero-price, non zero-price and All radio buttons; the
        // five conversion buttons in batch type order A to E; then dualLabel2. Rows are 23 high
        // with gaps of 1 or 2 pixels.
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(markupLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(markupTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(1, 1, 1)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(roundUpLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(roundUpComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(typeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(typeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(lineTypeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(lineTypeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(brandIdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(brandIdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(brandNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(brandIdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cat1IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat1IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat1NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat1IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cat2IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat2IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat2NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat2IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cat3NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat3IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat3IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat3IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cat4IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat4IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat4NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat4IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cat5IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat5IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat5NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat5IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cat6NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat6IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat6IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat6IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cat7IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat7IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat7NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat7IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(cat8IdLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat8IdTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat8NameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(cat8IdLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(equalZoreRadioButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(notEqualZoreRadioButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(allRadioButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(purchasePriceToSellingPriceButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(purchaseDiscountToPurchasePriceButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(purchaseDiscountToSellingPriceButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(itemCostToSellingPriceButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(stdCostToSellingPriceButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(5, 5, 5)
                .addComponent(dualLabel2))
        );

        // The content pane holds only mainPanel, which stretches horizontally and keeps its
        // preferred height.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
        );

        // Binding runs after every binding has been added, so each name field takes its id field's
        // text at once.
        bindingGroup.bind();

        // Sizes the dialog to the preferred layout computed above.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each generated handler only forwards to a do method, which holds the logic, its own
     * exception handling and the batch type.
     */
    private void purchaseDiscountToPurchasePriceButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_purchaseDiscountToPurchasePriceButtonActionPerformed
        doPurchaseDiscountToPurchasePriceButtonActionPerformed();
    }//GEN-LAST:event_purchaseDiscountToPurchasePriceButtonActionPerformed

    private void purchasePriceToSellingPriceButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_purchasePriceToSellingPriceButtonActionPerformed
        doPurchasePriceToSellingPriceButtonActionPerformed();
    }//GEN-LAST:event_purchasePriceToSellingPriceButtonActionPerformed

    /**
     * Reached through the window listener, because the default close operation does nothing.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        doFormWindowClosing();
    }//GEN-LAST:event_formWindowClosing

    /**
     * Forwards to the type C path, which itself calls the type A handler.
     */
    private void purchaseDiscountToSellingPriceButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_purchaseDiscountToSellingPriceButtonActionPerformed
        doPurchaseDiscountToSellingPriceButtonActionPerformed();
    }//GEN-LAST:event_purchaseDiscountToSellingPriceButtonActionPerformed

    private void itemCostToSellingPriceButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_itemCostToSellingPriceButtonActionPerformed
        doItemCostToSellingPriceButtonActionPerformed();
    }//GEN-LAST:event_itemCostToSellingPriceButtonActionPerformed

    private void stdCostToSellingPriceButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_stdCostToSellingPriceButtonActionPerformed
        doStdCostToSellingPriceButtonActionPerformed();
    }//GEN-LAST:event_stdCostToSellingPriceButtonActionPerformed
    public static final String MSG_ID_1 = "Number of items batch update: ";
    /**
     * Message text passed along with the id MSG_ID_2 when getMarkup or the type B handler rejects
     * the markup.
     */
    public static final String MSG_ID_2 = "Please input a valid number";
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JRadioButton allRadioButton;
    public javax.swing.JLabel brandIdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton brandIdLovButton;
    /**
     * Its text goes unchanged into BRAND_ID in getParam; an empty field sends an empty value.
     */
    public javax.swing.JTextField brandIdTextField;
    public javax.swing.JTextField brandNameTextField;
    /**
     * Groups the three price-filter radio buttons so exactly one of them is selected at a time.
     */
    private javax.swing.ButtonGroup buttonGroup;
    public javax.swing.JLabel cat1IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat1IdLovButton;
    public javax.swing.JTextField cat1IdTextField;
    public javax.swing.JTextField cat1NameTextField;
    public javax.swing.JLabel cat2IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat2IdLovButton;
    public javax.swing.JTextField cat2IdTextField;
    public javax.swing.JTextField cat2NameTextField;
    public javax.swing.JLabel cat3IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat3IdLovButton;
    public javax.swing.JTextField cat3IdTextField;
    public javax.swing.JTextField cat3NameTextField;
    public javax.swing.JLabel cat4IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat4IdLovButton;
    public javax.swing.JTextField cat4IdTextField;
    public javax.swing.JTextField cat4NameTextField;
    public javax.swing.JLabel cat5IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat5IdLovButton;
    public javax.swing.JTextField cat5IdTextField;
    public javax.swing.JTextField cat5NameTextField;
    public javax.swing.JLabel cat6IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat6IdLovButton;
    public javax.swing.JTextField cat6IdTextField;
    public javax.swing.JTextField cat6NameTextField;
    public javax.swing.JLabel cat7IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat7IdLovButton;
    public javax.swing.JTextField cat7IdTextField;
    public javax.swing.JTextField cat7NameTextField;
    public javax.swing.JLabel cat8IdLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton cat8IdLovButton;
    public javax.swing.JTextField cat8IdTextField;
    public javax.swing.JTextField cat8NameTextField;
    public javax.swing.JLabel dualLabel1;
    public javax.swing.JLabel dualLabel2;
    public javax.swing.JRadioButton equalZoreRadioButton;
    public javax.swing.JButton itemCostToSellingPriceButton;
    /**
     * Holds the line-type codes %, S, N and M as strings; the renderer set in initConstants shows
     * their labels.
     */
    public com.solrolin.epbsct.ui.GeneralSystemConstantComboBox lineTypeComboBox;
    public javax.swing.JLabel lineTypeLabel;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JLabel markupLabel;
    /**
     * Free text, parsed as a BigDecimal on every conversion button press and again each time
     * getParam is called.
     */
    public javax.swing.JTextField markupTextField;
    public javax.swing.JRadioButton notEqualZoreRadioButton;
    public javax.swing.JButton purchaseDiscountToPurchasePriceButton;
    public javax.swing.JButton purchaseDiscountToSellingPriceButton;
    public javax.swing.JButton purchasePriceToSellingPriceButton;
    /**
     * Holds the twelve round-up steps as strings, shown through an identity renderer.
     */
    public com.solrolin.epbsct.ui.GeneralSystemConstantComboBox roundUpComboBox;
    public javax.swing.JLabel roundUpLabel;
    public javax.swing.JButton stdCostToSellingPriceButton;
    public com.solrolin.epbsct.ui.GeneralSystemConstantComboBox typeComboBox;
    public javax.swing.JLabel typeLabel;
    /**
     * Bound once at the end of initComponents; it holds the brand and category name bindings.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
