/*
 * Provides a Swing form that turns a purchase price into a selling price and back. Purchase price
 * and discount give a purchase net price, and the exchange rate turns that into a cost price.
 * Freight and markup percentages turn the cost into a list price, and a discount turns the list
 * price into a net price. Typing a list price or a net price instead runs a reverse calculation
 * that back-solves the markup and, for net price, the discount. Three application settings read in
 * postInit choose the formula variants and whether freight is typed directly or summed from eight
 * other-cost fields. Every handler works on the same text fields, re-parsing them with commas
 * stripped and writing formatted results back, so a caller fills the setters, shows the view,
 * checks isCancelled after it closes and then reads the getters.
 */
package com.solrolin.app.son;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpCurr;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbett.util.EpbCommonSysUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbsct.ui.GeneralSystemConstantComboBox;
import com.solrolin.epbtls.maths.Calculator;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps no separate price model: each value lives only as text in its field, and every calculation
 * re-reads the fields it needs. Code that writes a field directly, through a setter or a public
 * component, therefore changes the input of the next recalculation. The setters do not
 * recalculate. New values only flow into the dependent fields when a focus-lost or Enter event
 * fires on one of the fields.
 */
public class SolinePriceCalculatorView extends View {

    /**
     * Supplies the organisation id for the currency query in customizeUI and the application
     * context for the three BusinessUtility settings read in postInit.
     */
    final ApplicationHome applicationHome;
    /**
     * Filled by putAll in the constructor, so adding or removing keys in the caller's map
     * afterwards does not change this copy. It is handed to defValue at the end of postInit.
     */
    private final Map<String, Object> parametersMap = new HashMap<String, Object>();
    // Action Definition
    private final Action okAction;
    /**
     * Both actions are created in the constructor before initComponents. postInit then attaches
     * them to the buttons and to the Enter and Escape keys, so every path to closing the form goes
     * through doOK or doCancel.
     */
    private final Action cancelAction;

    @Override
    public void cleanup() {
    }

    /**
     * Calls toString on the selected item directly, so the combo must hold a selection when this
     * is called. customizeUI fills it from EP_CURR when the organisation has currencies.
     */
    public String getPurCurrId() {
        return currIdComboBox.getSelectedItem().toString();
    }

    /**
     * Returns the field text exactly as shown. It may carry the grouping commas that the
     * calculations strip with replaceAll before parsing, so callers that need a number must strip
     * them too.
     */
    public String getPurCurrRate() {
        return currRateTextField.getText();
    }

    public String getPurPrice() {
        return purPriceTextField.getText();
    }

    public String getPurDisc() {
        return purDiscTextField.getText();
    }

    /**
     * Holds the value last written by doCalculateAllPrice: purchase price combined with the
     * purchase discount, rounded half-up to the UNITPRICEROUND scale and formatted. Anything typed
     * here is overwritten by the next recalculation.
     */
    public String getPurNetPrice() {
        return purNetPriceTextField.getText();
    }

    /**
     * After a recalculation this is the purchase net price multiplied by the exchange rate. A
     * typed cost is replaced the next time doCalculateAllPrice runs, because the cost is always
     * rebuilt from the purchase side.
     */
    public String getCostPrice() {
        return costPriceTextField.getText();
    }

    /**
     * Read as a percentage by the calculations, for example "10" means 10 percent. When
     * CALPRICEOTHER is not "N", this field is read-only and holds the sum of the eight other-cost
     * fields written by doCalculateByOtherCostTrigger.
     */
    public String getFreightCharge() {
        return freightChargeTextField.getText();
    }

    /**
     * Either the percentage the user typed or the value back-solved by the list-price or net-price
     * trigger. Back-solved values are rounded up to six decimal places before formatting.
     */
    public String getMarkup() {
        return markupTextField.getText();
    }

    public String getListPrice() {
        return listPriceTextField.getText();
    }

    public String getDisc() {
        return discTextField.getText();
    }

    public String getNetPrice() {
        return netPriceTextField.getText();
    }

    /**
     * An empty field yields null rather than "", so a caller can tell a cleared cost from a zero
     * one. The fields start as "0", so null only appears after the user or a setter clears the
     * text. The same rule applies to the seven getters below.
     */
    public String getOtherCost1() {
        return otherCost1TextField.getText().equals("") ? null : otherCost1TextField.getText();
    }

    public String getOtherCost2() {
        return otherCost2TextField.getText().equals("") ? null : otherCost2TextField.getText();
    }

    public String getOtherCost3() {
        return otherCost3TextField.getText().equals("") ? null : otherCost3TextField.getText();
    }

    public String getOtherCost4() {
        return otherCost4TextField.getText().equals("") ? null : otherCost4TextField.getText();
    }

    public String getOtherCost5() {
        return otherCost5TextField.getText().equals("") ? null : otherCost5TextField.getText();
    }

    public String getOtherCost6() {
        return otherCost6TextField.getText().equals("") ? null : otherCost6TextField.getText();
    }

    public String getOtherCost7() {
        return otherCost7TextField.getText().equals("") ? null : otherCost7TextField.getText();
    }

    public String getOtherCost8() {
        return otherCost8TextField.getText().equals("") ? null : otherCost8TextField.getText();
    }

    /**
     * The combo reports a selection change to currIdComboBoxActionPerformed. When that handler
     * fires, it may replace the rate text with the looked-up purchase rate. Set the currency
     * before calling setPurCurrRate if a caller-supplied rate must survive.
     */
    public void setPurCurrId(String purCurrId) {
        currIdComboBox.setSelectedItem(purCurrId);
    }

    /**
     * Like every setter here, this only replaces the text. Nothing is recalculated until the user
     * leaves or presses Enter in a price field, so callers that load values should supply the
     * derived fields themselves.
     */
    public void setPurCurrRate(String purCurrRate) {
        currRateTextField.setText(purCurrRate);
    }

    public void setPurPrice(String purPrice) {
        purPriceTextField.setText(purPrice);
    }

    public void setPurDisc(String purDisc) {
        purDiscTextField.setText(purDisc);
    }

    public void setPurNetPrice(String purNetPrice) {
        purNetPriceTextField.setText(purNetPrice);
    }

    public void setCostPrice(String costPrice) {
        costPriceTextField.setText(costPrice);
    }

    public void setFreightCharge(String freightCharge) {
        freightChargeTextField.setText(freightCharge);
    }

    public void setMarkup(String markup) {
        markupTextField.setText(markup);
    }

    public void setListPrice(String listPrice) {
        listPriceTextField.setText(listPrice);
    }

    public void setDisc(String disc) {
        discTextField.setText(disc);
    }

    public void setNetPrice(String netPrice) {
        netPriceTextField.setText(netPrice);
    }

    /**
     * Only the button is disabled. okAction itself keeps its own enabled state, and postInit binds
     * it to the Enter key as well.
     */
    public void setCanOK(boolean canOK) {
        okButton.setEnabled(canOK);
    }

    /**
     * A null or zero rate is stored as 1. For example, setDocMasCurrRate(BigDecimal.ZERO) leaves
     * docMasCurrRate at 1. This keeps the CALEXCHANGE "A" formulas, which divide by this rate,
     * from dividing by zero and leaves prices unchanged.
     */
    public void setDocMasCurrRate(BigDecimal docMasCurrRate) {
        this.docMasCurrRate = docMasCurrRate == null || docMasCurrRate.compareTo(BigDecimal.ZERO) == 0 ? bigDecimalONE : docMasCurrRate;
    }

    /**
     * Setting an other cost does not refresh the freight total. The sum is only rebuilt when one
     * of the other-cost fields loses focus.
     */
    public void setOtherCost1(String otherCost1) {
        otherCost1TextField.setText(otherCost1);
    }

    public void setOtherCost2(String otherCost2) {
        otherCost2TextField.setText(otherCost2);
    }

    public void setOtherCost3(String otherCost3) {
        otherCost3TextField.setText(otherCost3);
    }

    public void setOtherCost4(String otherCost4) {
        otherCost4TextField.setText(otherCost4);
    }

    public void setOtherCost5(String otherCost5) {
        otherCost5TextField.setText(otherCost5);
    }

    public void setOtherCost6(String otherCost6) {
        otherCost6TextField.setText(otherCost6);
    }

    public void setOtherCost7(String otherCost7) {
        otherCost7TextField.setText(otherCost7);
    }

    public void setOtherCost8(String otherCost8) {
        otherCost8TextField.setText(otherCost8);
    }

    /**
     * The order of steps matters. The actions must exist before postInit hands them to the
     * buttons, and initComponents must build the components before postInit labels and wires them.
     * The bundle used for the action names is a field initializer, so it is ready before this body
     * runs, even though it is declared further down.
     */
    public SolinePriceCalculatorView(ApplicationHome applicationHome,
            Map<String, Object> parametersMap) {
        this.applicationHome = applicationHome;
        // The action name comes from the resource bundle, and postInit's setAction copies it onto
        // the button. It therefore replaces the "OK" text that initComponents sets.
        this.okAction = new AbstractAction(bundle.getString("ACTION_OK")) {
            public void actionPerformed(ActionEvent evt) {
                doOK();
            }
        };
        this.cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {
            public void actionPerformed(ActionEvent evt) {
                doCancel();
            }
        };
        // Copied before postInit, which passes the copy on to defValue.
        this.parametersMap.putAll(parametersMap);
        // initComponents creates and lays out every component, and postInit then relies on all of
        // them being non-null.
        initComponents();
        postInit();
    }

    /** Logger */
    private static final Log LOG = LogFactory.getLog(SolinePriceCalculatorView.class);
    /** Bundle */
    private final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getAppBundleControl());
    /**
     * Used as the tooltip text of a field that fails checkNumberValid. A field that passes gets an
     * empty tooltip.
     */
    private String errorMessage = "";
    /**
     * Divisor that turns a percentage field into a fraction. For example, a freight of 10 becomes
     * 10 / 100 = 0.1 at nine decimal places.
     */
    private final BigDecimal bigDecimalHUNDRED = new BigDecimal("100");
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * Extra divisor for the list price when CALEXCHANGE is "A". The default of 1 leaves prices
     * unchanged until setDocMasCurrRate supplies a real rate.
     */
    private BigDecimal docMasCurrRate = BigDecimal.ONE;
    /**
     * CALPRICETYPE. "A" makes freight a deduction (factor 1 - f/100) and divides cost by both
     * freight and markup factors. Any other value, including null, adds freight (factor 1 + f/100)
     * and multiplies cost by it. postInit overwrites this default.
     */
    private String calPriceTypeSetting = "B";
    /**
     * CALPRICEOTHER. "N" means freight is typed directly and mirrored into other cost 1. Any other
     * value makes the eight other-cost fields editable and derives freight from their sum.
     */
    private String calpriceotherSetting = "N";
    /**
     * CALEXCHANGE. "A" also divides the list price by docMasCurrRate, in both the forward
     * calculation and the markup back-solve. Any other value ignores the document rate.
     */
    private String calExchangeRateSetting = "B";

    /**
     * Runs once from the constructor after initComponents. It wires the actions and keys,
     * localises the labels and loads currencies, then reads the settings and sets which cost
     * fields are editable. Calculations fired before the settings are read use the field defaults
     * "B" and "N".
     */
    private void postInit() {
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        // Enter and Escape on the view's own input map trigger the same actions as the OK and
        // Cancel buttons.
        getInputMap().put(KEY_STROKE_ENTER, "enter");
        getActionMap().put("enter", okAction);
        getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", cancelAction);
        // Bundle texts replace the English placeholders set in initComponents. discLabel and the
        // percent labels other than discChrLabel keep their initComponents text.
        currIdLabel.setText(bundle.getString("LABEL_CURR_ID"));
        currRateLabel.setText(bundle.getString("LABEL_CURR_RATE"));
        purPriceLabel.setText(bundle.getString("LABEL_PUR_PRICE"));
        purDiscLabel.setText(bundle.getString("LABEL_PUR_DISC_CHR"));
        purNetPriceLabel.setText(bundle.getString("LABEL_PUR_NET_PRICE"));
        costPriceLabel.setText(bundle.getString("LABEL_COST_PRICE"));
        freightChargeLabel.setText(bundle.getString("LABEL_FREIGHT_CHARGE"));
        markupLabel.setText(bundle.getString("LABEL_MARKUP"));
        listPriceLabel.setText(bundle.getString("LABEL_LIST_PRICE"));
        discChrLabel.setText(bundle.getString("LABEL_DISC_CHR"));
        netPriceLabel.setText(bundle.getString("LABEL_NET_PRICE"));
        otherCost1Label.setText(bundle.getString("LABEL_OTHER_COST1"));
        otherCost2Label.setText(bundle.getString("LABEL_OTHER_COST2"));
        otherCost3Label.setText(bundle.getString("LABEL_OTHER_COST3"));
        otherCost4Label.setText(bundle.getString("LABEL_OTHER_COST4"));
        otherCost5Label.setText(bundle.getString("LABEL_OTHER_COST5"));
        otherCost6Label.setText(bundle.getString("LABEL_OTHER_COST6"));
        otherCost7Label.setText(bundle.getString("LABEL_OTHER_COST7"));
        otherCost8Label.setText(bundle.getString("LABEL_OTHER_COST8"));
        // The currency list is filled before the settings below are read. Any recalculation
        // triggered while loading currencies therefore still uses the default settings.
        customizeUI();
        setupTriggers();
        defValue(this.parametersMap);

        // This one has no null default. That is harmless because every use goes through
        // "A".equals(calPriceTypeSetting), so null behaves like the additive formula.
        calPriceTypeSetting = BusinessUtility.getAppSetting(applicationHome, "CALPRICETYPE");//計算方式
        calExchangeRateSetting = BusinessUtility.getAppSetting(applicationHome, "CALEXCHANGE");//匯率計算方式
        // The two settings below do need a default, because they are compared by calling equals on
        // the field itself, which would throw on null.
        calExchangeRateSetting = calExchangeRateSetting == null ? "B" : calExchangeRateSetting;

        calpriceotherSetting = BusinessUtility.getAppSetting(applicationHome, "CALPRICEOTHER");
        calpriceotherSetting = calpriceotherSetting == null ? "N" : calpriceotherSetting;
        // With "N", freight is the editable input and the eight other costs are read-only.
        // Otherwise the roles swap and freight becomes a read-only total of the other costs.
        if (calpriceotherSetting.equals("N")) {
            otherCost1TextField.setEditable(false);
            otherCost2TextField.setEditable(false);
            otherCost3TextField.setEditable(false);
            otherCost4TextField.setEditable(false);
            otherCost5TextField.setEditable(false);
            otherCost6TextField.setEditable(false);
            otherCost7TextField.setEditable(false);
            otherCost8TextField.setEditable(false);
            freightChargeTextField.setEditable(true);
        } else {
            otherCost1TextField.setEditable(true);
            otherCost2TextField.setEditable(true);
            otherCost3TextField.setEditable(true);
            otherCost4TextField.setEditable(true);
            otherCost5TextField.setEditable(true);
            otherCost6TextField.setEditable(true);
            otherCost7TextField.setEditable(true);
            otherCost8TextField.setEditable(true);
            freightChargeTextField.setEditable(false);
        }
        // Marks freight with a thick red border at start. checkNumberValid replaces it with a grey
        // or red border the first time the field is validated.
        freightChargeTextField.setBorder(new LineBorder(Color.RED, 2));
    }

    /**
     * To customize related UI
     */
    private void customizeUI() {
        // Clears any items first, so calling this again does not duplicate currencies.
        currIdComboBox.removeAllItems();
        final Map<String,String> currIdToNameMapping = new HashMap<String,String>();
        // Loads the organisation's currencies ordered by CURR_ID. Each element of the raw List is
        // cast to EpCurr below.
        List epCurrs = LocalPersistence.getResultList(EpCurr.class,
                                                      "SELECT * FROM EP_CURR WHERE ORG_ID = ?"
                                                      + "ORDER BY CURR_ID ASC", new Object[]{
                                                          applicationHome.getOrgId()
                                                      });
        if (epCurrs != null && !epCurrs.isEmpty()) {
            for (Object object : epCurrs) {
                EpCurr epCurr = (EpCurr) object;
                // Adds the currency id itself as the combo item. This is the string getPurCurrId
                // returns and setPurCurrId must match.
                currIdComboBox.addItem(epCurr.getCurrId());
                // Maps each id to itself. The renderer below takes its display text from this map,
                // so a value with no entry is shown with null text.
                currIdToNameMapping.put(epCurr.getCurrId(), epCurr.getCurrId());
            }
            // The custom renderer is only installed when at least one currency was found.
            currIdComboBox.setRenderer(new BasicComboBoxRenderer() {
                @Override
                public Component getListCellRendererComponent(JList list,
                                                              Object value,
                                                              int index,
                                                              boolean isSelected,
                                                              boolean cellHasFocus) {
                    // Lets the base renderer set colours and selection state, then swaps in the
                    // mapped display text.
                    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    label.setText(currIdToNameMapping.get(value));
                    return label;
                }
            });
        }
        // Empties the result list once the combo and map hold the ids.
        epCurrs.clear();
    }

    private void setupTriggers() {
    }
    /**
     * Starts true, so closing the view any way other than a successful doOK reports cancelled.
     * Only doOK sets it false.
     */
    private boolean cancelled = true;

    private void defValue(Map<String, Object> parametersMap) {
    }

    /**
     * To do OK function
     */
    private void doOK() {
        // The ten price fields must be non-empty numbers, and the eight other costs may be empty.
        // The && chain stops at the first failure, so only that field is bordered red and the view
        // stays open.
        if (checkNumberValid(purPriceTextField)
                && checkNumberValid(purDiscTextField) && checkNumberValid(currRateTextField) && checkNumberValid(purNetPriceTextField) && checkNumberValid(costPriceTextField)
                && checkNumberValid(freightChargeTextField) && checkNumberValid(markupTextField) && checkNumberValid(listPriceTextField) && checkNumberValid(discTextField)
                && checkNumberValid(netPriceTextField)
                && checkNumberValid(otherCost1TextField, false) && checkNumberValid(otherCost2TextField, false) && checkNumberValid(otherCost3TextField, false)
                && checkNumberValid(otherCost4TextField, false) && checkNumberValid(otherCost5TextField, false) && checkNumberValid(otherCost6TextField, false)
                && checkNumberValid(otherCost7TextField, false) && checkNumberValid(otherCost8TextField, false)) {

            // Set before disposing, so a caller that checks isCancelled after the container closes
            // sees the accepted state.
            cancelled = false;
            super.cleanUpAndDisposeContainer();
        }


    }

    /**
     * To do cancel function
     */
    private void doCancel() {
        // Reached from the Cancel button and the Escape key. The field values stay as they are, so
        // getters still return whatever was typed.
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Meant to be read after the view has closed. True means the getter values were not accepted
     * through doOK.
     */
    public boolean isCancelled() {
        return this.cancelled;
    }
    // Variables declaration
    private JButton cancelButton;
    /**
     * Most components are public fields and can be reached from outside the class. Their text can
     * therefore change without passing through the setters above, and without recalculation.
     */
    public JLabel costPriceLabel;
    public JTextField costPriceTextField;
    public GeneralSystemConstantComboBox currIdComboBox;
    public JLabel currIdLabel;
    public JLabel currRateLabel;
    public JTextField currRateTextField;
    public JLabel discChrLabel;
    /**
     * The numbered percent labels are placed by the layout. discChrLabel1 sits beside purchase
     * discount, discChrLabel3 beside freight, discChrLabel2 beside markup and discChrLabel beside
     * discount. discChrLabel4 to discChrLabel11 sit beside other costs 1 to 8.
     */
    public JLabel discChrLabel1;
    public JLabel discChrLabel10;
    public JLabel discChrLabel11;
    public JLabel discChrLabel2;
    public JLabel discChrLabel3;
    public JLabel discChrLabel4;
    public JLabel discChrLabel5;
    public JLabel discChrLabel6;
    public JLabel discChrLabel7;
    public JLabel discChrLabel8;
    public JLabel discChrLabel9;
    public JLabel discLabel;
    public JTextField discTextField;
    /**
     * Empty labels that span the full width above and below the form, padding the top and bottom
     * rows.
     */
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    public JLabel freightChargeLabel;
    public JTextField freightChargeTextField;
    public JLabel listPriceLabel;
    public JTextField listPriceTextField;
    public JLabel markupLabel;
    public JTextField markupTextField;
    public JLabel netPriceLabel;
    public JTextField netPriceTextField;
    private JButton okButton;
    public JLabel otherCost1Label;
    public JTextField otherCost1TextField;
    public JLabel otherCost2Label;
    public JTextField otherCost2TextField;
    public JLabel otherCost3Label;
    public JTextField otherCost3TextField;
    public JLabel otherCost4Label;
    public JTextField otherCost4TextField;
    public JLabel otherCost5Label;
    public JTextField otherCost5TextField;
    public JLabel otherCost6Label;
    public JTextField otherCost6TextField;
    public JLabel otherCost7Label;
    public JTextField otherCost7TextField;
    public JLabel otherCost8Label;
    public JTextField otherCost8TextField;
    public JLabel purDiscLabel;
    public JTextField purDiscTextField;
    public JLabel purNetPriceLabel;
    public JTextField purNetPriceTextField;
    public JLabel purPriceLabel;
    public JTextField purPriceTextField;
    // End of variables declaration
    /**
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Every component is created before any is configured, because the listeners and layout
        // below refer to fields that must already exist.
        dummyLabel1 = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();
        dummyLabel2 = new JLabel();
        freightChargeLabel = new JLabel();
        costPriceTextField = new JTextField();
        purDiscTextField = new JTextField();
        currRateTextField = new JTextField();
        otherCost2TextField = new JTextField();
        purDiscLabel = new JLabel();
        otherCost1Label = new JLabel();
        currIdComboBox = new GeneralSystemConstantComboBox();
        discChrLabel1 = new JLabel();
        discLabel = new JLabel();
        otherCost6TextField = new JTextField();
        discChrLabel5 = new JLabel();
        discChrLabel6 = new JLabel();
        currRateLabel = new JLabel();
        discChrLabel10 = new JLabel();
        otherCost4TextField = new JTextField();
        purNetPriceTextField = new JTextField();
        otherCost8TextField = new JTextField();
        discChrLabel4 = new JLabel();
        otherCost6Label = new JLabel();
        discChrLabel9 = new JLabel();
        purNetPriceLabel = new JLabel();
        otherCost3Label = new JLabel();
        listPriceLabel = new JLabel();
        netPriceLabel = new JLabel();
        discTextField = new JTextField();
        purPriceLabel = new JLabel();
        discChrLabel7 = new JLabel();
        otherCost4Label = new JLabel();
        otherCost1TextField = new JTextField();
        otherCost7TextField = new JTextField();
        otherCost2Label = new JLabel();
        freightChargeTextField = new JTextField();
        discChrLabel = new JLabel();
        listPriceTextField = new JTextField();
        otherCost3TextField = new JTextField();
        costPriceLabel = new JLabel();
        otherCost8Label = new JLabel();
        purPriceTextField = new JTextField();
        markupTextField = new JTextField();
        discChrLabel3 = new JLabel();
        otherCost7Label = new JLabel();
        discChrLabel2 = new JLabel();
        currIdLabel = new JLabel();
        otherCost5Label = new JLabel();
        discChrLabel11 = new JLabel();
        markupLabel = new JLabel();
        netPriceTextField = new JTextField();
        otherCost5TextField = new JTextField();
        discChrLabel8 = new JLabel();

        // Placeholder text. postInit's setAction replaces it with the okAction name from the
        // bundle, and cancelButton is treated the same way.
        okButton.setText("OK");

        cancelButton.setText("Cancel");

        // The label fonts, alignment and English texts set here are defaults. postInit overwrites
        // most label texts from the bundle.
        freightChargeLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        freightChargeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        freightChargeLabel.setText("Freight Charge:");

        costPriceTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        costPriceTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        // Starts at "0" so an untouched form passes the required-number checks and parses cleanly.
        // Every numeric field except the rate starts this way.
        costPriceTextField.setText("0");
        // Each price field recalculates on focus loss and on Enter. The key listener handles Enter
        // and also moves focus to the next field in the entry order.
        costPriceTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                costPriceTextFieldFocusLost(evt);
            }
        });
        costPriceTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                costPriceTextFieldKeyPressed(evt);
            }
        });

        purDiscTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        purDiscTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        purDiscTextField.setText("0");
        purDiscTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                purDiscTextFieldFocusLost(evt);
            }
        });
        purDiscTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                purDiscTextFieldKeyPressed(evt);
            }
        });

        currRateTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        currRateTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        // The rate starts at "1", so cost equals the purchase net price until a currency selection
        // fills in a looked-up rate.
        currRateTextField.setText("1");
        currRateTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                currRateTextFieldFocusLost(evt);
            }
        });
        currRateTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                currRateTextFieldKeyPressed(evt);
            }
        });

        otherCost2TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        otherCost2TextField.setHorizontalAlignment(SwingConstants.RIGHT);
        otherCost2TextField.setText("0");
        otherCost2TextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                otherCost2TextFieldFocusLost(evt);
            }
        });
        otherCost2TextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                otherCost2TextFieldKeyPressed(evt);
            }
        });

        purDiscLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        purDiscLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        purDiscLabel.setText("Pur Disc:");

        otherCost1Label.setFont(new Font("SansSerif", Font.BOLD, 12));
        otherCost1Label.setHorizontalAlignment(SwingConstants.TRAILING);
        otherCost1Label.setText("Other Cost1:");

        currIdComboBox.setFont(new Font("SansSerif", Font.PLAIN, 12));
        currIdComboBox.setSpecifiedColName("");
        currIdComboBox.setSpecifiedTableName("");
        // Choosing a currency looks up its purchase rate and recalculates every derived price.
        currIdComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                currIdComboBoxActionPerformed(evt);
            }
        });

        discChrLabel1.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel1.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel1.setText("%");

        discLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        discLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        discLabel.setText("Disc:");

        otherCost6TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        otherCost6TextField.setHorizontalAlignment(SwingConstants.RIGHT);
        otherCost6TextField.setText("0");
        otherCost6TextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                otherCost6TextFieldFocusLost(evt);
            }
        });
        otherCost6TextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                otherCost6TextFieldKeyPressed(evt);
            }
        });

        discChrLabel5.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel5.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel5.setText("%");

        discChrLabel6.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel6.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel6.setText("%");

        currRateLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        currRateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        currRateLabel.setText("Curr Rate:");

        discChrLabel10.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel10.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel10.setText("%");

        otherCost4TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        otherCost4TextField.setHorizontalAlignment(SwingConstants.RIGHT);
        otherCost4TextField.setText("0");
        otherCost4TextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                otherCost4TextFieldFocusLost(evt);
            }
        });
        otherCost4TextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                otherCost4TextFieldKeyPressed(evt);
            }
        });

        purNetPriceTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        purNetPriceTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        purNetPriceTextField.setText("0");
        purNetPriceTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                purNetPriceTextFieldFocusLost(evt);
            }
        });
        purNetPriceTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                purNetPriceTextFieldKeyPressed(evt);
            }
        });

        otherCost8TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        otherCost8TextField.setHorizontalAlignment(SwingConstants.RIGHT);
        otherCost8TextField.setText("0");
        otherCost8TextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                otherCost8TextFieldFocusLost(evt);
            }
        });
        otherCost8TextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                otherCost8TextFieldKeyPressed(evt);
            }
        });

        discChrLabel4.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel4.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel4.setText("%");

        otherCost6Label.setFont(new Font("SansSerif", Font.BOLD, 12));
        otherCost6Label.setHorizontalAlignment(SwingConstants.TRAILING);
        otherCost6Label.setText("Other Cost6:");

        discChrLabel9.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel9.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel9.setText("%");

        purNetPriceLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        purNetPriceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        purNetPriceLabel.setText("Pur Net Price:");

        otherCost3Label.setFont(new Font("SansSerif", Font.BOLD, 12));
        otherCost3Label.setHorizontalAlignment(SwingConstants.TRAILING);
        otherCost3Label.setText("Other Cost3:");

        listPriceLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        listPriceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        listPriceLabel.setText("List Price:");

        netPriceLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        netPriceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        netPriceLabel.setText("Net Price:");

        discTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        discTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        discTextField.setText("0");
        discTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                discTextFieldFocusLost(evt);
            }
        });
        discTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                discTextFieldKeyPressed(evt);
            }
        });

        purPriceLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        purPriceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        purPriceLabel.setText("Pur Price:");

        discChrLabel7.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel7.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel7.setText("%");

        otherCost4Label.setFont(new Font("SansSerif", Font.BOLD, 12));
        otherCost4Label.setHorizontalAlignment(SwingConstants.TRAILING);
        otherCost4Label.setText("Other Cost4:");

        otherCost1TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        otherCost1TextField.setHorizontalAlignment(SwingConstants.RIGHT);
        otherCost1TextField.setText("0");
        otherCost1TextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                otherCost1TextFieldFocusLost(evt);
            }
        });
        otherCost1TextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                otherCost1TextFieldKeyPressed(evt);
            }
        });

        otherCost7TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        otherCost7TextField.setHorizontalAlignment(SwingConstants.RIGHT);
        otherCost7TextField.setText("0");
        otherCost7TextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                otherCost7TextFieldFocusLost(evt);
            }
        });
        otherCost7TextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                otherCost7TextFieldKeyPressed(evt);
            }
        });

        otherCost2Label.setFont(new Font("SansSerif", Font.BOLD, 12));
        otherCost2Label.setHorizontalAlignment(SwingConstants.TRAILING);
        otherCost2Label.setText("Other Cost2:");

        // Freight gets the same listeners as the other price fields. Its handlers also mirror the
        // value into other cost 1 when CALPRICEOTHER is "N".
        freightChargeTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        freightChargeTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        freightChargeTextField.setText("0");
        freightChargeTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                freightChargeTextFieldFocusLost(evt);
            }
        });
        freightChargeTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                freightChargeTextFieldKeyPressed(evt);
            }
        });

        discChrLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel.setText("%");

        listPriceTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        listPriceTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        listPriceTextField.setText("0");
        listPriceTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                listPriceTextFieldFocusLost(evt);
            }
        });
        listPriceTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                listPriceTextFieldKeyPressed(evt);
            }
        });

        otherCost3TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        otherCost3TextField.setHorizontalAlignment(SwingConstants.RIGHT);
        otherCost3TextField.setText("0");
        otherCost3TextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                otherCost3TextFieldFocusLost(evt);
            }
        });
        otherCost3TextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                otherCost3TextFieldKeyPressed(evt);
            }
        });

        costPriceLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        costPriceLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        costPriceLabel.setText("Cost Price:");

        otherCost8Label.setFont(new Font("SansSerif", Font.BOLD, 12));
        otherCost8Label.setHorizontalAlignment(SwingConstants.TRAILING);
        otherCost8Label.setText("Other Cost8:");

        purPriceTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        purPriceTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        purPriceTextField.setText("0");
        purPriceTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                purPriceTextFieldFocusLost(evt);
            }
        });
        purPriceTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                purPriceTextFieldKeyPressed(evt);
            }
        });

        markupTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        markupTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        markupTextField.setText("0");
        markupTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                markupTextFieldFocusLost(evt);
            }
        });
        markupTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                markupTextFieldKeyPressed(evt);
            }
        });

        discChrLabel3.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel3.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel3.setText("%");

        otherCost7Label.setFont(new Font("SansSerif", Font.BOLD, 12));
        otherCost7Label.setHorizontalAlignment(SwingConstants.TRAILING);
        otherCost7Label.setText("Other Cost7:");

        discChrLabel2.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel2.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel2.setText("%");

        currIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        currIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        currIdLabel.setText("Currency:");

        otherCost5Label.setFont(new Font("SansSerif", Font.BOLD, 12));
        otherCost5Label.setHorizontalAlignment(SwingConstants.TRAILING);
        otherCost5Label.setText("Other Cost5:");

        discChrLabel11.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel11.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel11.setText("%");

        markupLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        markupLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        markupLabel.setText("Markup:");

        netPriceTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        netPriceTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        netPriceTextField.setText("0");
        netPriceTextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                netPriceTextFieldFocusLost(evt);
            }
        });
        netPriceTextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                netPriceTextFieldKeyPressed(evt);
            }
        });

        otherCost5TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        otherCost5TextField.setHorizontalAlignment(SwingConstants.RIGHT);
        otherCost5TextField.setText("0");
        otherCost5TextField.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                otherCost5TextFieldFocusLost(evt);
            }
        });
        otherCost5TextField.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                otherCost5TextFieldKeyPressed(evt);
            }
        });

        discChrLabel8.setFont(new Font("SansSerif", Font.BOLD, 12));
        discChrLabel8.setHorizontalAlignment(SwingConstants.TRAILING);
        discChrLabel8.setText("%");

        // Horizontally there are two label and field column pairs. The left has eleven rows from
        // currency to net price with percent labels, and the right has the eight other costs with
        // their percent labels. Labels are 90 pixels and fields 122 pixels wide, and OK and Cancel
        // sit at fixed offsets of 192 and 284 pixels.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dummyLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(dummyLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(currIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(currRateLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(purPriceLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(purDiscLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(purNetPriceLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(costPriceLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(freightChargeLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(markupLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(listPriceLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(discLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(netPriceLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(currIdComboBox, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                            .addComponent(currRateTextField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                            .addComponent(purPriceTextField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                            .addComponent(purDiscTextField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                            .addComponent(purNetPriceTextField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                            .addComponent(costPriceTextField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                            .addComponent(freightChargeTextField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                            .addComponent(markupTextField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                            .addComponent(listPriceTextField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                            .addComponent(discTextField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                            .addComponent(netPriceTextField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(discChrLabel1)
                            .addComponent(discChrLabel)
                            .addComponent(discChrLabel3)
                            .addComponent(discChrLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(otherCost1Label, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(otherCost2Label, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(otherCost3Label, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(otherCost4Label, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(otherCost5Label, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(otherCost6Label, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(otherCost7Label, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                            .addComponent(otherCost8Label, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(otherCost2TextField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(otherCost3TextField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(otherCost5TextField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(otherCost6TextField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(otherCost8TextField, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                        .addComponent(discChrLabel5)
                                        .addComponent(discChrLabel6)
                                        .addComponent(discChrLabel8)
                                        .addComponent(discChrLabel9, GroupLayout.Alignment.TRAILING))
                                    .addComponent(discChrLabel11, GroupLayout.Alignment.TRAILING)))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(otherCost1TextField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(discChrLabel4))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(otherCost4TextField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(discChrLabel7))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(otherCost7TextField, GroupLayout.PREFERRED_SIZE, 122, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(discChrLabel10))))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(192, 192, 192)
                                .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(284, 284, 284)
                                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );

        // Makes OK and Cancel the same width, so the wider of the two sets both.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        // Vertically, each form row is 23 pixels high, with left and right column rows aligned on
        // centre. The buttons sit 37 pixels below the net price row, then 16 pixels of space and
        // the bottom padding label.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(dummyLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(otherCost1TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(otherCost1Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(currIdComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(currIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(discChrLabel4, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(otherCost2TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(otherCost2Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(discChrLabel5, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(otherCost3TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(otherCost3Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(discChrLabel6, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(currRateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(purPriceLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(currRateTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(purPriceTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(discChrLabel1, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(purDiscTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(purDiscLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(otherCost4TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(otherCost4Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(discChrLabel7, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(otherCost5TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(otherCost5Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(discChrLabel8, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(otherCost6TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(otherCost6Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(discChrLabel9, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(purNetPriceLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(costPriceLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(purNetPriceTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(costPriceTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(freightChargeLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(freightChargeTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(otherCost7TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(otherCost7Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(discChrLabel3, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(discChrLabel10, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(discChrLabel11, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(otherCost8TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(otherCost8Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(discChrLabel2, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(markupTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(markupLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(listPriceLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(listPriceTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(discLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(discTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(discChrLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(netPriceLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(netPriceTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(37, 37, 37)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addGap(16, 16, 16)
                .addComponent(dummyLabel2))
        );

        // Gives both buttons the same height as well.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {cancelButton, okButton});

    }

    /**
     * Each listener method below only forwards to a do-prefixed handler. The eight other-cost
     * fields share doCalculateByOtherCostTrigger for focus loss and doOtherCostTextFieldKeyPressed
     * for Enter.
     */
    private void costPriceTextFieldFocusLost(FocusEvent evt) {
        doCostPriceTextFieldFocusLost(evt);
    }

    private void costPriceTextFieldKeyPressed(KeyEvent evt) {
        doCostPriceTextFieldKeyPressed(evt);
    }

    private void purDiscTextFieldFocusLost(FocusEvent evt) {
        doPurDiscTextFieldFocusLost(evt);
    }

    private void purDiscTextFieldKeyPressed(KeyEvent evt) {
        doPurDiscTextFieldKeyPressed(evt);
    }

    private void currRateTextFieldFocusLost(FocusEvent evt) {
        doCurrRateTextFieldFocusLost(evt);
    }

    private void currRateTextFieldKeyPressed(KeyEvent evt) {
        doCurrRateTextFieldKeyPressed(evt);
    }

    /**
     * Leaving any other-cost field re-sums all eight into freight and then recalculates the
     * prices.
     */
    private void otherCost2TextFieldFocusLost(FocusEvent evt) {
        doCalculateByOtherCostTrigger();
    }

    /**
     * Passes its own field so the shared Enter handler can put focus back on it.
     */
    private void otherCost2TextFieldKeyPressed(KeyEvent evt) {
        doOtherCostTextFieldKeyPressed(evt, otherCost2TextField);
    }

    private void currIdComboBoxActionPerformed(ActionEvent evt) {
        doCurrIdComboBoxActionPerformed(evt);
    }

    private void otherCost6TextFieldFocusLost(FocusEvent evt) {
        doCalculateByOtherCostTrigger();
    }

    private void otherCost6TextFieldKeyPressed(KeyEvent evt) {
        doOtherCostTextFieldKeyPressed(evt, otherCost6TextField);
    }

    private void otherCost4TextFieldFocusLost(FocusEvent evt) {
        doCalculateByOtherCostTrigger();
    }

    private void otherCost4TextFieldKeyPressed(KeyEvent evt) {
        doOtherCostTextFieldKeyPressed(evt, otherCost4TextField);
    }

    private void purNetPriceTextFieldFocusLost(FocusEvent evt) {
        doPurNetPriceTextFieldFocusLost(evt);
    }

    private void purNetPriceTextFieldKeyPressed(KeyEvent evt) {
        doPurNetPriceTextFieldKeyPressed(evt);
    }

    private void otherCost8TextFieldFocusLost(FocusEvent evt) {
        doCalculateByOtherCostTrigger();
    }

    private void otherCost8TextFieldKeyPressed(KeyEvent evt) {
        doOtherCostTextFieldKeyPressed(evt, otherCost8TextField);
    }

    private void discTextFieldFocusLost(FocusEvent evt) {
        doDiscTextFieldFocusLost(evt);
    }

    private void discTextFieldKeyPressed(KeyEvent evt) {
        doDiscTextFieldKeyPressed(evt);
    }

    private void otherCost1TextFieldFocusLost(FocusEvent evt) {
        doCalculateByOtherCostTrigger();
    }

    private void otherCost1TextFieldKeyPressed(KeyEvent evt) {
        doOtherCostTextFieldKeyPressed(evt, otherCost1TextField);
    }

    private void otherCost7TextFieldFocusLost(FocusEvent evt) {
        doCalculateByOtherCostTrigger();
    }

    private void otherCost7TextFieldKeyPressed(KeyEvent evt) {
        doOtherCostTextFieldKeyPressed(evt, otherCost7TextField);
    }

    private void freightChargeTextFieldFocusLost(FocusEvent evt) {
        doFreightChargeTextFieldFocusLost(evt);
    }

    private void freightChargeTextFieldKeyPressed(KeyEvent evt) {
        doFreightChargeTextFieldKeyPressed(evt);
    }

    private void listPriceTextFieldFocusLost(FocusEvent evt) {
        doListPriceTextFieldFocusLost(evt);
    }

    private void listPriceTextFieldKeyPressed(KeyEvent evt) {
        doListPriceTextFieldKeyPressed(evt);
    }

    private void otherCost3TextFieldFocusLost(FocusEvent evt) {
        doCalculateByOtherCostTrigger();
    }

    private void otherCost3TextFieldKeyPressed(KeyEvent evt) {
        doOtherCostTextFieldKeyPressed(evt, otherCost3TextField);
    }

    private void purPriceTextFieldFocusLost(FocusEvent evt) {
        doPurPriceTextFieldFocusLost(evt);
    }

    private void purPriceTextFieldKeyPressed(KeyEvent evt) {
        doPurPriceTextFieldKeyPressed(evt);
    }

    private void markupTextFieldFocusLost(FocusEvent evt) {
        doMarkupTextFieldFocusLost(evt);
    }

    private void markupTextFieldKeyPressed(KeyEvent evt) {
        doMarkupTextFieldKeyPressed(evt);
    }

    private void netPriceTextFieldFocusLost(FocusEvent evt) {
        doNetPriceTextFieldFocusLost(evt);
    }

    private void netPriceTextFieldKeyPressed(KeyEvent evt) {
        doNetPriceTextFieldKeyPressed(evt);
    }

    private void otherCost5TextFieldFocusLost(FocusEvent evt) {
        doCalculateByOtherCostTrigger();
    }

    private void otherCost5TextFieldKeyPressed(KeyEvent evt) {
        doOtherCostTextFieldKeyPressed(evt, otherCost5TextField);
    }

    /**
     * Reads the currency from the event source, fetches its purchase rate and recalculates. A null
     * selection, as when the list is emptied, returns without touching the rate.
     */
    private void doCurrIdComboBoxActionPerformed(ActionEvent evt) {
        try {
            JComboBox cb = (JComboBox) evt.getSource();
            String currId = cb.getSelectedItem() == null ? null : cb.getSelectedItem().toString();
            if (currId == null) {
                return;
            }
            // Looks up the rate for the current date, using the organisation id from
            // EpbSharedObjects rather than applicationHome.
            BigDecimal currRate = EpbCommonQueryUtility.getPurchaseCurrRate(EpbSharedObjects.getOrgId(), currId, new Date());
            // With no rate found, the rate field keeps its current text, and the recalculation
            // below still runs with it.
            if (currRate != null) {
                currRateTextField.setText(currRate.toString());
            }

            doCalculateAllPrice();
        } catch (Throwable t) {
            // Any failure in the lookup or calculation is logged at the global logging level and
            // shown to the user. The selection change itself still stands.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Recalculates with the new rate, then pre-selects the purchase price text, the next field in
     * the entry order.
     */
    private void doCurrRateTextFieldFocusLost(FocusEvent evt) {
        doCalculateAllPrice();
        purPriceTextField.selectAll();
    }

    /**
     * Required variant: an empty field fails.
     */
    private boolean checkNumberValid(JTextField tb) {
        return checkNumberValid(tb, true);
    }

    /**
     * Validates one field, sets its border and tooltip to match, and returns whether it parses.
     * Failing fields get a thick red border, and passing ones a thin grey border with the tooltip
     * cleared.
     */
    private boolean checkNumberValid(JTextField tb, boolean isNotNull) {
        // For any non-null text, the left side of && reduces to "text is empty", since not-null is
        // true and XOR with true negates. So an empty field fails only when isNotNull is true.
        if (!(tb.getText().equals("")) ^ !(tb.getText() == null) && isNotNull) {
            tb.setBorder(new LineBorder(Color.red, 2));
            tb.setToolTipText(errorMessage);
            return false;
        } else {
            try {
                // Commas are stripped and empty text is read as "0". For example, "1,234.50"
                // parses as 1234.50 and passes, while "12a" throws and is marked red.
                new BigDecimal(tb.getText().equals("") ? "0" : tb.getText().replaceAll(",", ""));
                tb.setBorder(new LineBorder(Color.GRAY, 1));
                tb.setToolTipText("");
                return true;
            } catch (Throwable t) {
                tb.setBorder(new LineBorder(Color.red, 2));
                tb.setToolTipText(errorMessage);
                return false;
            }
        }
    }

    /**
     * Forward calculation from purchase side to selling side. It rebuilds purchase net, cost, list
     * and net price from purchase price, discount, rate, freight, markup and discount, and runs
     * only when all ten price fields pass. Markup, freight and discount are inputs here, so typed
     * list, net, purchase net and cost values are replaced.
     */
    private void doCalculateAllPrice() {
        if (checkNumberValid(purPriceTextField)
                && checkNumberValid(purDiscTextField) && checkNumberValid(currRateTextField) && checkNumberValid(purNetPriceTextField) && checkNumberValid(costPriceTextField)
                && checkNumberValid(freightChargeTextField) && checkNumberValid(markupTextField) && checkNumberValid(listPriceTextField) && checkNumberValid(discTextField)
                && checkNumberValid(netPriceTextField)) {
            // UNITPRICEROUND sets the decimal places of the written prices. A missing or
            // non-numeric setting leaves the default of 2, because the parse failure is caught,
            // and a fractional setting such as "2.5" truncates to 2.
            String unitPriceRoundStr = EpbCommonQueryUtility.getSetting("UNITPRICEROUND");
            int unitPriceRound = 2;
            try {
                unitPriceRound = new BigDecimal(unitPriceRoundStr).intValue();
            } catch (Throwable t) {
            }

            // Safe to parse directly, because the checks above reject empty or non-numeric text.
            BigDecimal purPrice = new BigDecimal(purPriceTextField.getText().replaceAll(",", ""));
            BigDecimal purDisc = new BigDecimal(purDiscTextField.getText().replaceAll(",", ""));
            // Calculator.getNetPrice combines the purchase price with its discount. Its result is
            // what is written to the purchase net price field.
            BigDecimal purNetPrice = Calculator.getNetPrice(purPrice, purDisc);


            // Cost is the purchase net price multiplied by the exchange rate. For example, 50 at a
            // rate of 2 gives a cost of 100.
            BigDecimal costPrice = purNetPrice.multiply(new BigDecimal(currRateTextField.getText().replaceAll(",", "")));

            // Turns the freight percentage into a factor. With freight 10, type "A" gives 1 - 0.1
            // = 0.9, and any other type gives 1 + 0.1 = 1.1.
            BigDecimal freightCharge = "A".equals(calPriceTypeSetting) ? bigDecimalONE.subtract(new BigDecimal(freightChargeTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED, 9, BigDecimal.ROUND_UP)) : bigDecimalONE.add(new BigDecimal(freightChargeTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED, 9, BigDecimal.ROUND_UP));
            // Markup factor is 1 - markup/100, so markup 20 gives 0.8. A markup of 100 makes the
            // factor zero, and the divisions below then throw ArithmeticException.
            BigDecimal markup = bigDecimalONE.subtract(new BigDecimal(markupTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED, 9, BigDecimal.ROUND_UP));
            BigDecimal listPrice;
            // Worked example with cost 100, freight 10 and markup 20. Non-"A" gives 100 × 1.1 /
            // 0.8 = 137.5. Type "A" gives 100 / (0.9 × 0.8) = 138.888888889, rounded up at nine
            // places. Under CALEXCHANGE "A" with a document rate of 2, the non-"A" result becomes
            // 110 / 1.6 = 68.75.
            if (calExchangeRateSetting.equals("A")) {
                listPrice = "A".equals(calPriceTypeSetting) ? costPrice.divide(freightCharge.multiply(markup).multiply(docMasCurrRate), 9, BigDecimal.ROUND_UP) : costPrice.multiply(freightCharge).divide(markup.multiply(docMasCurrRate), 9, BigDecimal.ROUND_UP);
            } else {
                listPrice = "A".equals(calPriceTypeSetting) ? costPrice.divide(freightCharge.multiply(markup), 9, BigDecimal.ROUND_UP) : costPrice.multiply(freightCharge).divide(markup, 9, BigDecimal.ROUND_UP);
            }
            // The discount is applied to the unrounded list price, so the net price is not
            // affected by the rounding of the displayed list price.
            BigDecimal discNum = new BigDecimal(discTextField.getText().replaceAll(",", ""));
            BigDecimal netPrice = Calculator.getNetPrice(listPrice, discNum);


            // All four results are rounded half-up to unitPriceRound places before formatting. For
            // example, 138.888888889 at 2 places is written as 138.89, and that rounded text
            // becomes the input of the next calculation.
            purNetPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(purNetPrice.setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP)));
            costPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(costPrice.setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP)));
            listPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(listPrice.setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP)));
            netPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(netPrice.setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP)));
        }
    }

    /**
     * Reverse calculation when the list price is entered. It keeps the typed list price, derives
     * the net price from it and the discount, and back-solves the markup from cost and freight.
     * The markup and net fields are outputs here, so they are left out of the validation.
     */
    private void doCalculateByListPriceTrigger() {
        if (checkNumberValid(purPriceTextField)
                && checkNumberValid(purDiscTextField) && checkNumberValid(currRateTextField) && checkNumberValid(purNetPriceTextField) && checkNumberValid(costPriceTextField)
                && checkNumberValid(freightChargeTextField) && checkNumberValid(listPriceTextField) && checkNumberValid(discTextField)) {
            String unitPriceRoundStr = EpbCommonQueryUtility.getSetting("UNITPRICEROUND");
            int unitPriceRound = 2;
            try {
                unitPriceRound = new BigDecimal(unitPriceRoundStr).intValue();
            } catch (Throwable t) {
            }
            // A list price of zero makes the markup divisions below throw ArithmeticException.
            BigDecimal listPrice = new BigDecimal(listPriceTextField.getText().replaceAll(",", ""));
            BigDecimal discNum = new BigDecimal(discTextField.getText().replaceAll(",", ""));
            BigDecimal netPrice = Calculator.getNetPrice(listPrice, discNum);

            BigDecimal purPrice = new BigDecimal(purPriceTextField.getText().replaceAll(",", ""));
            BigDecimal purDisc = new BigDecimal(purDiscTextField.getText().replaceAll(",", ""));
            BigDecimal purNetPrice = Calculator.getNetPrice(purPrice, purDisc);


            // Cost and freight factor are rebuilt exactly as in doCalculateAllPrice, but the
            // purchase net and cost fields are not written back.
            BigDecimal costPrice = purNetPrice.multiply(new BigDecimal(currRateTextField.getText().replaceAll(",", "")));
            BigDecimal freightCharge = "A".equals(calPriceTypeSetting) ? bigDecimalONE.subtract(new BigDecimal(freightChargeTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED, 9, BigDecimal.ROUND_UP)) : bigDecimalONE.add(new BigDecimal(freightChargeTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED, 9, BigDecimal.ROUND_UP));

            BigDecimal markup;
            if (calExchangeRateSetting.equals("A")) {
                // Same back-solve as the branch below, with the document rate added to the
                // divisor. With cost 100, freight factor 1.1, list 68.75 and rate 2, it gives 110
                // / 137.5 = 0.8, so the markup is 20.000000.
                markup = bigDecimalONE.subtract("A".equals(calPriceTypeSetting) ? costPrice.divide(freightCharge.multiply(listPrice).multiply(docMasCurrRate), 9, BigDecimal.ROUND_UP) : costPrice.multiply(freightCharge).divide(listPrice.multiply(docMasCurrRate), 9, BigDecimal.ROUND_UP)).multiply(bigDecimalHUNDRED).setScale(6, BigDecimal.ROUND_UP);
            } else {
                // Inverts the list price formula: markup = (1 - cost × freight / list) × 100,
                // rounded up to six places. With cost 100, freight factor 1.1 and list 137.5: 110
                // / 137.5 = 0.8, and 1 - 0.8 = 0.2 gives 20.000000.
                markup = bigDecimalONE.subtract("A".equals(calPriceTypeSetting) ? costPrice.divide(freightCharge.multiply(listPrice), 9, BigDecimal.ROUND_UP) : costPrice.multiply(freightCharge).divide(listPrice, 9, BigDecimal.ROUND_UP)).multiply(bigDecimalHUNDRED).setScale(6, BigDecimal.ROUND_UP);
            }
            // Writes only the net price and markup. The typed list price stays exactly as entered,
            // without rounding.
            netPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(netPrice.setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP)));
            markupTextField.setText(EpbSharedObjects.getLineNumberFormat().format(markup));
        }
    }

    /**
     * Reverse calculation when the net price is entered. It keeps the net price, fills in or keeps
     * the list price, derives the discount and back-solves the markup from the resulting list
     * price.
     */
    private void doCalculateByNetPriceTrigger() {
        if (checkNumberValid(purPriceTextField)
                && checkNumberValid(purDiscTextField) && checkNumberValid(currRateTextField) && checkNumberValid(purNetPriceTextField) && checkNumberValid(costPriceTextField)
                && checkNumberValid(freightChargeTextField) && checkNumberValid(listPriceTextField) && checkNumberValid(netPriceTextField) && checkNumberValid(discTextField)) {
            String unitPriceRoundStr = EpbCommonQueryUtility.getSetting("UNITPRICEROUND");
            int unitPriceRound = 2;
            try {
                unitPriceRound = new BigDecimal(unitPriceRoundStr).intValue();
            } catch (Throwable t) {
            }
            BigDecimal netPrice = new BigDecimal(netPriceTextField.getText().replaceAll(",", ""));
            BigDecimal discNum = new BigDecimal(discTextField.getText().replaceAll(",", ""));
            BigDecimal listPrice = new BigDecimal(listPriceTextField.getText().replaceAll(",", ""));
            // With no list price yet, the net price becomes the list price and the discount falls
            // back to EpbCommonSysUtility.getDefDiscNum. For example, net 150 with list 0 sets the
            // list price to 150.
            if (listPrice.compareTo(BigDecimal.ZERO) == 0) {
                listPrice = netPrice;
                discNum = EpbCommonSysUtility.getDefDiscNum();
            } else {
                // With an existing list price, the discount is derived from the list and net
                // prices by Calculator.getDiscNum, and the list price is kept.
                discNum = Calculator.getDiscNum(listPrice, netPrice);
            }

            BigDecimal purPrice = new BigDecimal(purPriceTextField.getText().replaceAll(",", ""));
            BigDecimal purDisc = new BigDecimal(purDiscTextField.getText().replaceAll(",", ""));
            BigDecimal purNetPrice = Calculator.getNetPrice(purPrice, purDisc);

            BigDecimal costPrice = purNetPrice.multiply(new BigDecimal(currRateTextField.getText().replaceAll(",", "")));

            BigDecimal freightCharge = "A".equals(calPriceTypeSetting) ? bigDecimalONE.subtract(new BigDecimal(freightChargeTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED, 9, BigDecimal.ROUND_UP)) : bigDecimalONE.add(new BigDecimal(freightChargeTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED, 9, BigDecimal.ROUND_UP));
            BigDecimal markup;
            if (calExchangeRateSetting.equals("A")) {
                // Same back-solve as in doCalculateByListPriceTrigger, here against the list price
                // chosen above. Example with cost 100, freight factor 1.1 and list 150: 110 / 150
                // rounds up to 0.733333334, so markup = 0.266666666 × 100, rounded up to
                // 26.666667.
                markup = bigDecimalONE.subtract("A".equals(calPriceTypeSetting) ? costPrice.divide(freightCharge.multiply(listPrice).multiply(docMasCurrRate), 9, BigDecimal.ROUND_UP) : costPrice.multiply(freightCharge).divide(listPrice.multiply(docMasCurrRate), 9, BigDecimal.ROUND_UP)).multiply(bigDecimalHUNDRED).setScale(6, BigDecimal.ROUND_UP);
            } else {
                markup = bigDecimalONE.subtract("A".equals(calPriceTypeSetting) ? costPrice.divide(freightCharge.multiply(listPrice), 9, BigDecimal.ROUND_UP) : costPrice.multiply(freightCharge).divide(listPrice, 9, BigDecimal.ROUND_UP)).multiply(bigDecimalHUNDRED).setScale(6, BigDecimal.ROUND_UP);
            }
            // Writes list price, discount and markup. The net price field keeps the typed value.
            listPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(listPrice.setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP)));
            discTextField.setText(EpbSharedObjects.getLineNumberFormat().format(discNum));
            markupTextField.setText(EpbSharedObjects.getLineNumberFormat().format(markup));
        }
    }

    /**
     * Sums the eight other costs into freight, then runs the full forward calculation. List and
     * cost price must also be valid numbers before anything is written.
     */
    private void doCalculateByOtherCostTrigger() {
        if (checkNumberValid(otherCost1TextField, false) && checkNumberValid(otherCost2TextField, false) && checkNumberValid(otherCost3TextField, false)
                && checkNumberValid(otherCost4TextField, false) && checkNumberValid(otherCost5TextField, false) && checkNumberValid(otherCost6TextField, false)
                && checkNumberValid(otherCost7TextField, false) && checkNumberValid(otherCost8TextField, false) && checkNumberValid(listPriceTextField, true) && checkNumberValid(costPriceTextField, true)) {
            // Empty other-cost text counts as zero. Otherwise commas are stripped before parsing,
            // which is the same rule checkNumberValid applied with isNotNull false.
            BigDecimal otherCost1 = otherCost1TextField != null && otherCost1TextField.getText() != null && !"".equals(otherCost1TextField.getText()) ? new BigDecimal(otherCost1TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
            BigDecimal otherCost2 = otherCost2TextField != null && otherCost2TextField.getText() != null && !"".equals(otherCost2TextField.getText()) ? new BigDecimal(otherCost2TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
            BigDecimal otherCost3 = otherCost3TextField != null && otherCost3TextField.getText() != null && !"".equals(otherCost3TextField.getText()) ? new BigDecimal(otherCost3TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
            BigDecimal otherCost4 = otherCost4TextField != null && otherCost4TextField.getText() != null && !"".equals(otherCost4TextField.getText()) ? new BigDecimal(otherCost4TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
            BigDecimal otherCost5 = otherCost5TextField != null && otherCost5TextField.getText() != null && !"".equals(otherCost5TextField.getText()) ? new BigDecimal(otherCost5TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
            BigDecimal otherCost6 = otherCost6TextField != null && otherCost6TextField.getText() != null && !"".equals(otherCost6TextField.getText()) ? new BigDecimal(otherCost6TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
            BigDecimal otherCost7 = otherCost7TextField != null && otherCost7TextField.getText() != null && !"".equals(otherCost7TextField.getText()) ? new BigDecimal(otherCost7TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
            BigDecimal otherCost8 = otherCost8TextField != null && otherCost8TextField.getText() != null && !"".equals(otherCost8TextField.getText()) ? new BigDecimal(otherCost8TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
            // Plain sum of all eight. For example, other costs 2 and 3 with the rest at 0 give
            // freight 5, which doCalculateAllPrice then reads as 5 percent (factor 1.05 for
            // non-"A" types).
            BigDecimal freightCharge = otherCost1.add(otherCost2).add(otherCost3).add(otherCost4).add(otherCost5).add(otherCost6).add(otherCost7).add(otherCost8);
            // The total is formatted without a scale change. The next doCalculateAllPrice parses
            // it back with the commas stripped.
            freightChargeTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(freightCharge));
            // The new freight must be in the field before this call, because doCalculateAllPrice
            // reads freight from the text.
            doCalculateAllPrice();
            // Pre-selects markup, the field that follows freight in the entry order.
            markupTextField.selectAll();
        }
    }

    /**
     * Each focus-lost handler below recalculates forward and pre-selects the text of the next
     * field in the order: rate, purchase price, discount, purchase net, cost, freight, markup,
     * list, discount, net. Only the list and net price handlers use their reverse calculations.
     */
    private void doPurPriceTextFieldFocusLost(FocusEvent evt) {
        doCalculateAllPrice();
        purDiscTextField.selectAll();
    }

    private void doPurDiscTextFieldFocusLost(FocusEvent evt) {
        doCalculateAllPrice();
        purNetPriceTextField.selectAll();
    }

    private void doPurNetPriceTextFieldFocusLost(FocusEvent evt) {
        doCalculateAllPrice();
        costPriceTextField.selectAll();
    }

    private void doCostPriceTextFieldFocusLost(FocusEvent evt) {
        doCalculateAllPrice();
        freightChargeTextField.selectAll();
    }

    /**
     * Freight is mirrored into other cost 1 first, so that field matches the freight text that the
     * recalculation uses.
     */
    private void doFreightChargeTextFieldFocusLost(FocusEvent evt) {
        autoBringUpOtherCost();
        doCalculateAllPrice();
        markupTextField.selectAll();
    }

    private void doMarkupTextFieldFocusLost(FocusEvent evt) {
        doCalculateAllPrice();
        listPriceTextField.selectAll();
    }

    /**
     * Leaving list price keeps it and back-solves the markup instead of recomputing the list price
     * from the markup.
     */
    private void doListPriceTextFieldFocusLost(FocusEvent evt) {
        doCalculateByListPriceTrigger();
        discTextField.selectAll();
    }

    private void doDiscTextFieldFocusLost(FocusEvent evt) {
        doCalculateAllPrice();
        netPriceTextField.selectAll();
    }

    /**
     * Net price is the last field in the order, so nothing is pre-selected after its reverse
     * calculation.
     */
    private void doNetPriceTextFieldFocusLost(FocusEvent evt) {
        doCalculateByNetPriceTrigger();
    }

    /**
     * Each Enter handler below mirrors its focus-lost handler, but also moves focus to the next
     * field. Other keys are ignored.
     */
    private void doCurrRateTextFieldKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            doCalculateAllPrice();
            purPriceTextField.requestFocus();
            purPriceTextField.selectAll();
        }
    }

    private void doPurPriceTextFieldKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            doCalculateAllPrice();
            purDiscTextField.requestFocus();
            purDiscTextField.selectAll();
        }
    }

    private void doPurDiscTextFieldKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            doCalculateAllPrice();
            purNetPriceTextField.requestFocus();
            purNetPriceTextField.selectAll();
        }
    }

    private void doPurNetPriceTextFieldKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            doCalculateAllPrice();
            costPriceTextField.requestFocus();
            costPriceTextField.selectAll();
        }
    }

    private void doCostPriceTextFieldKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            doCalculateAllPrice();
            freightChargeTextField.requestFocus();
            freightChargeTextField.selectAll();
        }
    }

    /**
     * Mirrors freight into other cost 1 before recalculating, as the focus-lost path does.
     */
    private void doFreightChargeTextFieldKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            autoBringUpOtherCost();
            doCalculateAllPrice();
            markupTextField.requestFocus();
            markupTextField.selectAll();
        }
    }

    private void doMarkupTextFieldKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            doCalculateAllPrice();
            listPriceTextField.requestFocus();
            listPriceTextField.selectAll();
        }
    }

    /**
     * Enter on list price runs the list-price reverse calculation, not the forward one.
     */
    private void doListPriceTextFieldKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            doCalculateByListPriceTrigger();
            discTextField.requestFocus();
            discTextField.selectAll();
        }
    }

    private void doDiscTextFieldKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            doCalculateAllPrice();
            netPriceTextField.requestFocus();
            netPriceTextField.selectAll();
        }
    }

    /**
     * Enter on the last field only recalculates and does not move focus.
     */
    private void doNetPriceTextFieldKeyPressed(KeyEvent evt) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            doCalculateByNetPriceTrigger();
        }
    }

    /**
     * Enter in an other-cost field runs only the forward calculation, without re-summing the other
     * costs into freight. The sum happens when the field loses focus, and focus is returned to the
     * same field with its text selected.
     */
    private void doOtherCostTextFieldKeyPressed(KeyEvent evt, JTextField otherCostTextField) {
        if (evt.getKeyCode() == KeyEvent.VK_ENTER) {
            doCalculateAllPrice();
            otherCostTextField.requestFocus();
            otherCostTextField.selectAll();
        }
    }

    /**
     * When CALPRICEOTHER is "N", copies the freight text into other cost 1. getOtherCost1 then
     * returns the freight value, and the read-only other-cost column shows it. With other settings
     * it does nothing, because freight is itself derived from the other costs.
     */
    private void autoBringUpOtherCost() {
        if (calpriceotherSetting.equals("N")) {
            otherCost1TextField.setText(freightChargeTextField.getText());
        }
    }
}
