/*
 * Runs an interactive price calculator that turns a purchase price, discount and exchange rate
 * into cost, list and net selling prices, and back-solves markup and discount when a list or net
 * price is typed instead. Every numeric field's focus-lost and Enter handlers validate inputs
 * through checkNumberValid, run one of four calculators and usually preselect the next field in a
 * fixed chain. All values live as text in the Swing fields, which setters fill and getters read.
 * postInit loads three application settings that choose the freight formula, an extra
 * document-rate divisor, and whether freight is typed or summed from eight other costs. doOK or
 * doCancel then sets the cancelled flag and disposes the container.
 */
package com.solrolin.app.quotn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpCurr;
import com.bririren.rfc.EPBRemoteFunctionCall;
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
 * BigDecimal working values exist only inside each calculation; between calls the text of the
 * Swing fields is the only shared state, so setters, getters and every handler meet there.
 */
public class QuotlinePriceCalculatorView extends View { 
    
    @Override
    public void cleanup() {
    }
    
     /**
      * Returns the selection through toString, so the result is one of the currency ids that
      * customizeUI loaded into the combo box.
      */
     public String getPurCurrId(){
        return this.currIdComboBox.getSelectedItem().toString();
    }
    /** Getter for property currRate.
     * @return Value of property currRate.
     */
    public String getPurCurrRate() {
        return this.currRateTextField.getText();
    }
    
     /**
      * Getters hand back the raw field text; the calculators below strip commas before parsing, so
      * this text can carry the grouping commas the output formats write.
      */
     public String getPurPrice(){
        return this.purPriceTextField.getText();
    }
    
    public String getPurDisc(){
        return this.purDiscTextField.getText();
    }
    
    public String getPurNetPrice(){
        return this.purNetPriceTextField.getText();
    }
    
    
    public String getCostPrice(){
        return this.costPriceTextField.getText();
    }
    
    public String getFreightCharge(){
        return this.freightChargeTextField.getText();
    }
    
    public String getMarkup(){
        return this.markupTextField.getText();
    }
    
    
    
     public String getListPrice(){
        return this.listPriceTextField.getText();
    }
     
      public String getDisc(){
        return this.discTextField.getText();
    }
      
       public String getNetPrice(){
        return this.netPriceTextField.getText();
    }
       
       public String getOtherCost1(){
        // Blank text becomes null instead of "0", so the caller can tell a cleared field from one
        // holding zero; getOtherCost2 to getOtherCost8 follow the same rule.
        return this.otherCost1TextField.getText().equals("") ? null : this.otherCost1TextField.getText();
        }
       public String getOtherCost2(){
        return this.otherCost2TextField.getText().equals("") ? null : this.otherCost2TextField.getText();
        }
       public String getOtherCost3(){
        return this.otherCost3TextField.getText().equals("") ? null : this.otherCost3TextField.getText();
        }
       public String getOtherCost4(){
        return this.otherCost4TextField.getText().equals("") ? null : this.otherCost4TextField.getText();
        }
       public String getOtherCost5(){
        return this.otherCost5TextField.getText().equals("") ? null : this.otherCost5TextField.getText();
        }
       public String getOtherCost6(){
        return this.otherCost6TextField.getText().equals("") ? null : this.otherCost6TextField.getText();
        }
       public String getOtherCost7(){
        return this.otherCost7TextField.getText().equals("") ? null : this.otherCost7TextField.getText();
        }
       public String getOtherCost8(){
        return this.otherCost8TextField.getText().equals("") ? null : this.otherCost8TextField.getText();
        }
    /** Setter for property currId.
     * @param purCurrId New value of property currId.
     */  
    
    public void setPurCurrId(String purCurrId) {
        // For a JComboBox, a selection raises the action listener attached in initComponents,
        // which replaces the rate field with the fetched purchase rate whenever one exists, so set
        // the currency before setPurCurrRate if the given rate must survive.
        this.currIdComboBox.setSelectedItem(purCurrId);
    }
    
    /** Setter for property currRate.
     * @param purCurrRate New value of property currRate.
     */
    public void setPurCurrRate(String purCurrRate) {
        this.currRateTextField.setText(purCurrRate);
    }
    
    
     public void setPurPrice(String purPrice) {
        this.purPriceTextField.setText(purPrice);
    }
     public void setPurDisc(String purDisc) {
        this.purDiscTextField.setText(purDisc);
    }
     public void setPurNetPrice(String purNetPrice) {
        this.purNetPriceTextField.setText(purNetPrice);
    }
     
    public void setCostPrice(String costPrice) {
        this.costPriceTextField.setText(costPrice);
    }
     public void setFreightCharge(String freightCharge) {
        this.freightChargeTextField.setText(freightCharge);
    }
     public void setMarkup(String markup) {
        this.markupTextField.setText(markup);
    }
    
    
    public void setListPrice(String listPrice) {
        this.listPriceTextField.setText(listPrice);
    }
    public void setDisc(String disc) {
        this.discTextField.setText(disc);
    }
    public void setNetPrice(String netPrice) {
        this.netPriceTextField.setText(netPrice);
    }
     /**
      * Only the button is disabled; okAction itself stays enabled, so the Enter binding made in
      * postInit still reaches doOK.
      */
     public void setCanOK(boolean canOK)
    {
        this.okButton.setEnabled(canOK);
    }
     
     public void setDocMasCurrRate(BigDecimal docMasCurrRate) {
        // Null or zero falls back to 1, so the exchange-rate mode never divides by zero; passing 0
        // therefore gives the same list prices as passing 1.
        this.docMasCurrRate = (docMasCurrRate==null||docMasCurrRate.compareTo(BigDecimal.ZERO)==0) ? bigDecimalONE:docMasCurrRate;
    }
    
     /**
      * JTextField.setText(null) leaves the field empty, which getOtherCost1 then reports as null.
      */
     public void setOtherCost1(String otherCost1) {
        this.otherCost1TextField.setText(otherCost1);
    }
     public void setOtherCost2(String otherCost2) {
        this.otherCost2TextField.setText(otherCost2);
    }
     public void setOtherCost3(String otherCost3) {
        this.otherCost3TextField.setText(otherCost3);
    }
     public void setOtherCost4(String otherCost4) {
        this.otherCost4TextField.setText(otherCost4);
    }
     public void setOtherCost5(String otherCost5) {
        this.otherCost5TextField.setText(otherCost5);
    }
     public void setOtherCost6(String otherCost6) {
        this.otherCost6TextField.setText(otherCost6);
    }
     public void setOtherCost7(String otherCost7) {
        this.otherCost7TextField.setText(otherCost7);
    }
     public void setOtherCost8(String otherCost8) {
        this.otherCost8TextField.setText(otherCost8);
    }

    
    /**
     * Runs once from the constructor after initComponents, since every step touches components
     * created there. Actions are bound first so button texts come from the action names, then
     * labels are localised, the currency list is loaded, and the three calculation settings are
     * read last.
     */
    private void postInit() {
        
         // Setting an action replaces the "OK" and "Cancel" texts from initComponents with the
         // bundle names, and a click then runs doOK or doCancel.
         okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        
        // Enter submits and Escape cancels through the view's input and action maps, using the
        // inherited KEY_STROKE_ENTER and KEY_STROKE_ESCAPE strokes.
        getInputMap().put(KEY_STROKE_ENTER, "enter");
        getActionMap().put("enter", okAction);
        
        getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", cancelAction);
        
                
        // These bundle texts replace the English defaults set in initComponents; a missing key
        // makes ResourceBundle.getString throw MissingResourceException and construction fails.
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
        
        customizeUI();
        setupTriggers();
        defValue(this.parametersMap);
        
        // CALPRICETYPE gets no default here, so the field can become null; every use is written as
        // "A".equals(...), which treats null like any non-"A" value, meaning the additive freight
        // formula.
        calPriceTypeSetting = BusinessUtility.getAppSetting(applicationHome, "CALPRICETYPE");
        // CALEXCHANGE defaults to "B"; only "A" makes the calculators also divide by
        // docMasCurrRate.
        calExchangeRateSetting = BusinessUtility.getAppSetting(applicationHome, "CALEXCHANGE");
        calExchangeRateSetting = (calExchangeRateSetting==null)?"B":calExchangeRateSetting;
        // CALPRICEOTHER defaults to "N": freight is typed directly and the eight other-cost fields
        // are read-only. Any other value flips both, making freight read-only and derived as the
        // sum of the other costs in doCalculateByOtherCostTrigger.
        calpriceotherSetting = BusinessUtility.getAppSetting(applicationHome, "CALPRICEOTHER");
        calpriceotherSetting = (calpriceotherSetting==null)?"N":calpriceotherSetting;
        if(calpriceotherSetting.equals("N")){
        otherCost1TextField.setEditable(false);
        otherCost2TextField.setEditable(false);
        otherCost3TextField.setEditable(false);
        otherCost4TextField.setEditable(false);
        otherCost5TextField.setEditable(false);
        otherCost6TextField.setEditable(false);
        otherCost7TextField.setEditable(false);
        otherCost8TextField.setEditable(false);
        freightChargeTextField.setEditable(true);
        }else{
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
        // Freight gets the same red 2-pixel border checkNumberValid uses for errors, in either
        // mode; the next successful validation of this field swaps it for the gray 1-pixel border.
        freightChargeTextField.setBorder(new LineBorder(Color.red,2));
    }
    
    /**
     * Rebuilds the currency list from the EP_CURR rows of the current organisation, ordered by
     * currency id; when nothing comes back the box stays empty and keeps its default renderer.
     */
    private void customizeUI() {
        this.currIdComboBox.removeAllItems();
        // Maps each id to itself, so the renderer shows the same id text; the map is final so the
        // anonymous renderer can capture it.
        final Map<String, String> currIdToNameMapping = new HashMap();
        // pullEntities maps each row to an EpCurr; a null and an empty result are both treated as
        // no currencies.
        List objs = EPBRemoteFunctionCall.pullEntities("SELECT * FROM EP_CURR WHERE ORG_ID = ?ORDER BY CURR_ID ASC", new Object[]{this.applicationHome.getOrgId()}, EpCurr.class);
        if (objs != null && !objs.isEmpty()) {
            for (Object obj : objs) {
                final EpCurr epCurr = (EpCurr) obj;
                this.currIdComboBox.addItem(epCurr.getCurrId());
                currIdToNameMapping.put(epCurr.getCurrId(), epCurr.getCurrId());
            }
            this.currIdComboBox.setRenderer(new BasicComboBoxRenderer() {
                public Component getListCellRendererComponent(JList list, Object value, final int index, final boolean isSelected, final boolean cellHasFocus) {
                    // The default renderer builds the label with its selection and focus colours
                    // first, and only the text is swapped afterwards.
                    javax.swing.JLabel label = (javax.swing.JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    // A value not loaded here maps to null, which leaves the label without text.
                    label.setText(currIdToNameMapping.get(value));
                    return label;
                }
            });
        }
    }
    private void setupTriggers() {
    }
    
    private void defValue(Map<String, Object> parametersMap) {
    }
    
    /**
     * Validates every price field as mandatory and the eight other costs as optional; the && chain
     * stops at the first failure, so only fields up to that one get their border and tooltip
     * refreshed, and the view stays open.
     */
    private void doOK() {
        if(!(checkNumberValid(purPriceTextField)&&checkNumberValid(purDiscTextField)&&checkNumberValid(currRateTextField)&&checkNumberValid(purNetPriceTextField)&&checkNumberValid(costPriceTextField)&&checkNumberValid(freightChargeTextField)&&checkNumberValid(markupTextField)
        &&checkNumberValid(listPriceTextField)&&checkNumberValid(discTextField)&&checkNumberValid(netPriceTextField)
         &&checkNumberValid(otherCost1TextField,false)&&checkNumberValid(otherCost2TextField,false)&&checkNumberValid(otherCost3TextField,false)&&checkNumberValid(otherCost4TextField,false)
         &&checkNumberValid(otherCost5TextField,false)&&checkNumberValid(otherCost6TextField,false)&&checkNumberValid(otherCost7TextField,false)&&checkNumberValid(otherCost8TextField,false)))
            return;
        // The flag is cleared only after validation passes, so isCancelled() reads false only for
        // an accepted form; it starts true, so any close that skips doOK reads as cancelled.
        this.cancelled = false;
        super.cleanUpAndDisposeContainer();
       
    }
    
    private void doCancel() {
        // The flag is set before disposal so it is already in place when the caller checks
        // isCancelled().
        this.cancelled = true;
        super.cleanUpAndDisposeContainer();
    }
    
    public boolean isCancelled() {
        return this.cancelled;
    }
    
    private static final Log LOG = LogFactory.getLog(QuotlinePriceCalculatorView.class);
    /**
     * Loaded from the "quotn" bundle at field initialisation, before the constructor body runs,
     * which lets the constructor name the actions from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("quotn", BundleControl.getAppBundleControl());
    
    /**
     * Final and built in the constructor before initComponents; postInit binds them to the buttons
     * and to the Enter and Escape keys.
     */
    private final Action okAction;
    private final Action cancelAction;
    
    /** Map for holding parameters.
     */
    private final java.util.Map<String, Object> parametersMap = new java.util.HashMap<String, Object>();
    
    /** Application home for providing context information.
     */
    final com.bririren.framework.ApplicationHome applicationHome;
    private String errorMessage="";
    /**
     * Converts between percent fields and fractions: a field value of 10 becomes 10/100 = 0.1 in
     * the formulas, and back-solved markups are multiplied by it again.
     */
    private final BigDecimal bigDecimalHUNDRED = new BigDecimal("100");
    private final BigDecimal bigDecimalONE = BigDecimal.ONE;
    /**
     * Extra divisor for list prices and back-solved markups when CALEXCHANGE is "A";
     * setDocMasCurrRate keeps it non-zero.
     */
    private BigDecimal docMasCurrRate = bigDecimalONE;
    
    /**
     * Seeded with "B" but overwritten in postInit by the raw CALPRICETYPE setting, which may be
     * null.
     */
    private String calPriceTypeSetting = "B";
    private String calpriceotherSetting = "N";
    private String calExchangeRateSetting="B";
    /** Cancelled flag.
     */
    private boolean cancelled = true;
    private JButton cancelButton;
    public JLabel costPriceLabel;
    public JTextField costPriceTextField;
    public GeneralSystemConstantComboBox currIdComboBox;
    public JLabel currIdLabel;
    public JLabel currRateLabel;
    public JTextField currRateTextField;
    /**
     * The twelve discChrLabel fields all show "%": four sit beside pur disc, freight, markup and
     * disc, and the other eight beside the other-cost fields.
     */
    public JLabel discChrLabel;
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
     * dummyLabel1 and dummyLabel2 carry no text; the layout stretches them across the full width
     * above and below the form as spacers.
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

    /**
     * Builds the view in a fixed order: actions first because postInit binds them, then a copy of
     * the caller's parameters, then the components, then postInit.
     */
    public QuotlinePriceCalculatorView(final ApplicationHome applicationHome, final Map<String, Object> parametersMap) {
        this.applicationHome = applicationHome;
        
        // Both actions only forward to doOK or doCancel, so the buttons and the Enter and Escape
        // bindings share one code path.
        okAction = new AbstractAction(bundle.getString("ACTION_OK")) { //NOI18N
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };
        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) { //NOI18N
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        // putAll copies the entries into this view's own map, so later changes to the caller's map
        // do not reach it, while the value objects themselves are shared.
        this.parametersMap.putAll(parametersMap);
        // initComponents must come before postInit, which sets texts, borders and editability on
        // the components created there.
        initComponents();
        postInit();
    }

      
    /**
     * Creates every component and gives each numeric field a default text ("1" for the rate, "0"
     * for the rest), right alignment, and a focus-lost and a key-pressed listener, then arranges
     * them with GroupLayout.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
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

        // Placeholder texts; setAction in postInit replaces them with the bundle names.
        okButton.setText("OK");

        cancelButton.setText("Cancel");

        freightChargeLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        freightChargeLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        freightChargeLabel.setText("Freight Charge:");

        costPriceTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        costPriceTextField.setHorizontalAlignment(SwingConstants.RIGHT);
        // Starting at "0" lets the mandatory checks pass before the user has typed anything.
        costPriceTextField.setText("0");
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
        // The rate starts at "1", so until a currency rate arrives cost price equals purchase net
        // price.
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
        // The listener is attached before customizeUI fills the list, so selection changes made
        // while loading can already reach doCurrIdComboBoxActionPerformed.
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

        // Two columns: the left holds currency, rate and the price chain, with labels 90 and
        // fields 122 pixels wide; the right holds the eight other costs, each followed by its %
        // label.
        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // OK and Cancel sit on their own row below the form, pushed right by fixed gaps of 192 and
        // 284 pixels.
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

        // OK and Cancel share the wider of their two widths; the vertical link at the end does the
        // same for height.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        // Each 23-pixel row pairs a left-column field with an other cost, e.g. currency with other
        // cost 1 and freight with other cost 7; the last three rows hold only list, disc and net
        // price.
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

        layout.linkSize(SwingConstants.VERTICAL, new Component[] {cancelButton, okButton});

    }//GEN-END:initComponents

    
    /**
     * Each listener method here only delegates: focus-lost goes to a matching do...FocusLost
     * method and key presses to a do...KeyPressed method, which hold the logic.
     */
    private void costPriceTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_costPriceTextFieldFocusLost
        doCostPriceTextFieldFocusLost(evt);
    }//GEN-LAST:event_costPriceTextFieldFocusLost

    private void costPriceTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_costPriceTextFieldKeyPressed
        doCostPriceTextFieldKeyPressed(evt);
    }//GEN-LAST:event_costPriceTextFieldKeyPressed

    private void purDiscTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_purDiscTextFieldFocusLost
        doPurDiscTextFieldFocusLost(evt);
    }//GEN-LAST:event_purDiscTextFieldFocusLost

    private void purDiscTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_purDiscTextFieldKeyPressed
        doPurDiscTextFieldKeyPressed(evt);
    }//GEN-LAST:event_purDiscTextFieldKeyPressed

    private void currRateTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_currRateTextFieldFocusLost
        doCurrRateTextFieldFocusLost(evt);
    }//GEN-LAST:event_currRateTextFieldFocusLost

    private void currRateTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_currRateTextFieldKeyPressed
        doCurrRateTextFieldKeyPressed(evt);
    }//GEN-LAST:event_currRateTextFieldKeyPressed

    /**
     * Every other-cost field, on losing focus, re-sums all eight into freight through one shared
     * method instead of a per-field one.
     */
    private void otherCost2TextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_otherCost2TextFieldFocusLost
        doCalculateByOtherCostTrigger();
    }//GEN-LAST:event_otherCost2TextFieldFocusLost

    private void otherCost2TextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_otherCost2TextFieldKeyPressed
        // The field itself is passed so Enter can keep focus on it.
        doOtherCostTextFieldKeyPressed(evt, otherCost2TextField);
    }//GEN-LAST:event_otherCost2TextFieldKeyPressed

    private void currIdComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_currIdComboBoxActionPerformed
        doCurrIdComboBoxActionPerformed(evt);
    }//GEN-LAST:event_currIdComboBoxActionPerformed

    private void otherCost6TextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_otherCost6TextFieldFocusLost
        doCalculateByOtherCostTrigger();
        
    }//GEN-LAST:event_otherCost6TextFieldFocusLost

    private void otherCost6TextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_otherCost6TextFieldKeyPressed
        doOtherCostTextFieldKeyPressed(evt, otherCost6TextField);
    }//GEN-LAST:event_otherCost6TextFieldKeyPressed

    private void otherCost4TextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_otherCost4TextFieldFocusLost
        doCalculateByOtherCostTrigger();
    }//GEN-LAST:event_otherCost4TextFieldFocusLost

    private void otherCost4TextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_otherCost4TextFieldKeyPressed
       doOtherCostTextFieldKeyPressed(evt, otherCost4TextField);
    }//GEN-LAST:event_otherCost4TextFieldKeyPressed

    private void purNetPriceTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_purNetPriceTextFieldFocusLost
        doPurNetPriceTextFieldFocusLost(evt);
    }//GEN-LAST:event_purNetPriceTextFieldFocusLost

    private void purNetPriceTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_purNetPriceTextFieldKeyPressed
        doPurNetPriceTextFieldKeyPressed(evt);
    }//GEN-LAST:event_purNetPriceTextFieldKeyPressed

    private void otherCost8TextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_otherCost8TextFieldFocusLost
        doCalculateByOtherCostTrigger();
    }//GEN-LAST:event_otherCost8TextFieldFocusLost

    private void otherCost8TextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_otherCost8TextFieldKeyPressed
        doOtherCostTextFieldKeyPressed(evt, otherCost8TextField);
    }//GEN-LAST:event_otherCost8TextFieldKeyPressed

    private void discTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_discTextFieldFocusLost
        doDiscTextFieldFocusLost(evt);
    }//GEN-LAST:event_discTextFieldFocusLost

    private void discTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_discTextFieldKeyPressed
        doDiscTextFieldKeyPressed(evt);
    }//GEN-LAST:event_discTextFieldKeyPressed

    private void otherCost1TextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_otherCost1TextFieldFocusLost
        doCalculateByOtherCostTrigger();
    }//GEN-LAST:event_otherCost1TextFieldFocusLost

    private void otherCost1TextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_otherCost1TextFieldKeyPressed
        doOtherCostTextFieldKeyPressed(evt, otherCost1TextField);
    }//GEN-LAST:event_otherCost1TextFieldKeyPressed

    private void otherCost7TextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_otherCost7TextFieldFocusLost
        doCalculateByOtherCostTrigger();
    }//GEN-LAST:event_otherCost7TextFieldFocusLost

    private void otherCost7TextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_otherCost7TextFieldKeyPressed
        doOtherCostTextFieldKeyPressed(evt, otherCost7TextField);
    }//GEN-LAST:event_otherCost7TextFieldKeyPressed

    private void freightChargeTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_freightChargeTextFieldFocusLost
        doFreightChargeTextFieldFocusLost(evt);
    }//GEN-LAST:event_freightChargeTextFieldFocusLost

    private void freightChargeTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_freightChargeTextFieldKeyPressed
        doFreightChargeTextFieldKeyPressed(evt);
    }//GEN-LAST:event_freightChargeTextFieldKeyPressed

    private void listPriceTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_listPriceTextFieldFocusLost
        doListPriceTextFieldFocusLost(evt);
    }//GEN-LAST:event_listPriceTextFieldFocusLost

    private void listPriceTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_listPriceTextFieldKeyPressed
        doListPriceTextFieldKeyPressed(evt);
    }//GEN-LAST:event_listPriceTextFieldKeyPressed

    private void otherCost3TextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_otherCost3TextFieldFocusLost
        doCalculateByOtherCostTrigger();
    }//GEN-LAST:event_otherCost3TextFieldFocusLost

    private void otherCost3TextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_otherCost3TextFieldKeyPressed
        doOtherCostTextFieldKeyPressed(evt, otherCost3TextField);
    }//GEN-LAST:event_otherCost3TextFieldKeyPressed

    private void purPriceTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_purPriceTextFieldFocusLost
        doPurPriceTextFieldFocusLost(evt);
    }//GEN-LAST:event_purPriceTextFieldFocusLost

    private void purPriceTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_purPriceTextFieldKeyPressed
        doPurPriceTextFieldKeyPressed(evt);
    }//GEN-LAST:event_purPriceTextFieldKeyPressed

    private void markupTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_markupTextFieldFocusLost
        doMarkupTextFieldFocusLost(evt);
    }//GEN-LAST:event_markupTextFieldFocusLost

    private void markupTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_markupTextFieldKeyPressed
        doMarkupTextFieldKeyPressed(evt);
    }//GEN-LAST:event_markupTextFieldKeyPressed

    private void netPriceTextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_netPriceTextFieldFocusLost
        doNetPriceTextFieldFocusLost(evt);
    }//GEN-LAST:event_netPriceTextFieldFocusLost

    private void netPriceTextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_netPriceTextFieldKeyPressed
        doNetPriceTextFieldKeyPressed(evt);
    }//GEN-LAST:event_netPriceTextFieldKeyPressed

    private void otherCost5TextFieldFocusLost(FocusEvent evt) {//GEN-FIRST:event_otherCost5TextFieldFocusLost
        doCalculateByOtherCostTrigger();
    }//GEN-LAST:event_otherCost5TextFieldFocusLost

    private void otherCost5TextFieldKeyPressed(KeyEvent evt) {//GEN-FIRST:event_otherCost5TextFieldKeyPressed
        doOtherCostTextFieldKeyPressed(evt, otherCost5TextField);
    }//GEN-LAST:event_otherCost5TextFieldKeyPressed

    /*Action Block*/
    private void doCurrIdComboBoxActionPerformed(ActionEvent evt) {
        // Any failure, including the rate lookup, is logged at the global logging level and shown
        // to the user, leaving the previous rate in place and skipping the recalculation.
        try {
            JComboBox cb = (JComboBox) evt.getSource();
            // A null selection, such as an empty list, ends the handler without touching the rate.
            String currId = cb.getSelectedItem() == null ? null : cb.getSelectedItem().toString();
            if (currId == null) {
                return;
            }
            // Fetches the purchase rate of the chosen currency for the organisation and today's
            // date; the org id comes from EpbSharedObjects here, whereas customizeUI takes it from
            // applicationHome.
            BigDecimal currRate = EpbCommonQueryUtility.getPurchaseCurrRate(EpbSharedObjects.getOrgId(), currId, new Date());
            // A null rate keeps whatever the rate field held, and prices are still recalculated
            // with it.
            if (currRate != null) {
                currRateTextField.setText(currRate.toString());
            }
            doCalculateAllPrice();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Recalculates and preselects purchase price, the next field in the chain, without moving
     * focus; focus goes wherever the user sent it.
     */
    private void doCurrRateTextFieldFocusLost(FocusEvent evt) {
        doCalculateAllPrice();
        purPriceTextField.selectAll();
    }

    /**
     * The one-argument form treats the field as mandatory.
     */
    private boolean checkNumberValid(JTextField t) {
        return checkNumberValid(t, true);
    }

    /**
     * Returns whether the field parses as a number and marks it: a red 2-pixel border and the
     * errorMessage tooltip on failure, a gray 1-pixel border and a cleared tooltip on success. The
     * border is reset on every call, so a corrected field loses its red mark at its next check.
     */
    private boolean checkNumberValid(JTextField t, boolean mandatory) {
        // Precedence makes this (empty XOR null) && mandatory; for the text a JTextField returns
        // it reduces to: an empty mandatory field fails at once, while an empty optional field
        // falls through to the parse.
        if (t.getText().equals("") ^ t.getText() == null && mandatory) {
            t.setBorder(new LineBorder(Color.red, 2));
            t.setToolTipText(errorMessage);
            return false;
        } else {
            try {
                // Empty optional text is parsed as "0" and commas are stripped first, so "1,250.5"
                // passes while "12a" or "1.2.3" throws and is reported invalid; the parsed value
                // itself is thrown away.
                new BigDecimal(t.getText().equals("") ? "0" : t.getText().replaceAll(",", ""));
                t.setBorder(new LineBorder(Color.GRAY, 1));
                t.setToolTipText("");
                return true;
            } catch (Throwable th) {
                t.setBorder(new LineBorder(Color.red, 2));
                t.setToolTipText(errorMessage);
                return false;
            }
        }

    }

    
    /**
     * Forward pass from the purchase side: purchase price and discount give purchase net price,
     * times the rate gives cost price, cost with freight and markup gives list price, and list
     * with the disc field gives net price. Pur net, cost, list and net price are overwritten, so
     * values typed into those four are validated but then replaced. The eight other costs are
     * neither checked nor read here.
     */
    private void doCalculateAllPrice(){
       // All ten are mandatory; the first invalid one stops the chain and leaves every field's
       // text unchanged.
       if (!(checkNumberValid(purPriceTextField)&&checkNumberValid(purDiscTextField)&&checkNumberValid(currRateTextField)&&checkNumberValid(purNetPriceTextField)&&checkNumberValid(costPriceTextField)&&checkNumberValid(freightChargeTextField)&&checkNumberValid(markupTextField)
           &&checkNumberValid(listPriceTextField)&&checkNumberValid(discTextField)&&checkNumberValid(netPriceTextField))) {
            return;

        } else {
            // UNITPRICEROUND sets the display scale; a missing or non-numeric value keeps 2, and a
            // value of "3.7" becomes 3 through intValue.
            String unitPriceRoundStr = EpbCommonQueryUtility.getSetting("UNITPRICEROUND");
            int unitPriceRound = 2;
            try {
                unitPriceRound = new BigDecimal(unitPriceRoundStr).intValue();
            } catch (Throwable th) { // keep the default when the setting is not a number
            }
            // Each field already passed checkNumberValid on the same comma-stripped text, so these
            // constructors do not throw here.
            BigDecimal purPrice = new BigDecimal(purPriceTextField.getText().replaceAll(",", ""));
            BigDecimal purDisc = new BigDecimal(purDiscTextField.getText().replaceAll(",", ""));
            // The unrounded result feeds cost price; only the displayed copy below is rounded.
            BigDecimal purNetPrice =  Calculator.getNetPrice(purPrice, purDisc);
            
            // Cost price is purchase net price times the rate field: net 50 at rate 7.8 gives
            // 390.0.
            BigDecimal costPrice = purNetPrice.multiply(new BigDecimal(currRateTextField.getText().replaceAll(",", "")));
            // Freight becomes a factor: with CALPRICETYPE "A" it is 1 - f/100 and divides the
            // cost, otherwise 1 + f/100 and multiplies it, so freight 10 gives 0.9 or 1.1. The
            // division keeps 9 decimals, rounding away from zero.
            BigDecimal freightCharge = "A".equals(calPriceTypeSetting)? bigDecimalONE.subtract(new BigDecimal(freightChargeTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED,9,BigDecimal.ROUND_UP)): bigDecimalONE.add(new BigDecimal(freightChargeTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED,9,BigDecimal.ROUND_UP));
            // Markup is always 1 - m/100 and used as a divisor, so markup 20 gives 0.8; markup 100
            // makes the factor zero, which BigDecimal.divide rejects with ArithmeticException.
            BigDecimal markup = bigDecimalONE.subtract(new BigDecimal(markupTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED,9,BigDecimal.ROUND_UP));
            BigDecimal listPrice;
            // Example with cost 100, freight 10 and markup 20: type "A" gives 100/(0.9*0.8) =
            // 138.888888889, otherwise 100*1.1/0.8 = 137.5; with CALEXCHANGE "A" and
            // docMasCurrRate 2 they become 69.444444445 and 68.75.
            if(calExchangeRateSetting.equals("A")){
                listPrice = ("A".equals(calPriceTypeSetting))? costPrice.divide(freightCharge.multiply(markup).multiply(docMasCurrRate),9,BigDecimal.ROUND_UP):costPrice.multiply(freightCharge).divide(markup.multiply(docMasCurrRate),9,BigDecimal.ROUND_UP);
                
            }else{
                listPrice = "A".equals(calPriceTypeSetting)?costPrice.divide(freightCharge.multiply(markup),9,BigDecimal.ROUND_UP):costPrice.multiply(freightCharge).divide(markup,9,BigDecimal.ROUND_UP);
            }
            BigDecimal discNum = new BigDecimal(discTextField.getText().replaceAll(",", ""));
            // Net price comes from the unrounded list price and the disc field, mirroring the
            // purchase side.
            BigDecimal netPrice =Calculator.getNetPrice(listPrice, discNum);
            // Only these four outputs are written, each rounded half-up to unitPriceRound and
            // shown with the unit-price format, e.g. 138.888888889 at scale 2 becomes 138.89;
            // input fields keep the user's text.
            this.purNetPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(purNetPrice.setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP)));
            this.costPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(costPrice.setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP)));
            this.listPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(listPrice.setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP)));
            this.netPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(netPrice.setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP)));
           }
       
       
    }
    /**
     * Runs when the user types a list price: keeps it, recomputes net price from it and the disc
     * field, and back-solves the markup that yields that list price from cost and freight. Markup
     * and net price are outputs here, so they are left out of the validation, and cost price is
     * recomputed internally but not written back.
     */
    private void doCalculateByListPriceTrigger() {
        if (!(checkNumberValid(purPriceTextField)&&checkNumberValid(purDiscTextField)&&checkNumberValid(currRateTextField)&&checkNumberValid(purNetPriceTextField)&&checkNumberValid(costPriceTextField)&&checkNumberValid(freightChargeTextField)
        &&checkNumberValid(listPriceTextField)&&checkNumberValid(discTextField))) {
            return;
        } else {
            // set up parameters
            String unitPriceRoundStr = EpbCommonQueryUtility.getSetting("UNITPRICEROUND");
            int unitPriceRound = 2;
            try {
                unitPriceRound = new BigDecimal(unitPriceRoundStr).intValue();
            } catch (Throwable th) { // keep the default when the setting is not a number
            }
            // This list price stays as typed and becomes a divisor below, so it must be non-zero.
            BigDecimal listPrice = new BigDecimal(listPriceTextField.getText().replaceAll(",", ""));
            BigDecimal discNum = new BigDecimal(discTextField.getText().replaceAll(",", ""));
            BigDecimal netPrice = Calculator.getNetPrice(listPrice, discNum);          
            BigDecimal purPrice = new BigDecimal(purPriceTextField.getText().replaceAll(",", ""));
            BigDecimal purDisc = new BigDecimal(purDiscTextField.getText().replaceAll(",", ""));
            BigDecimal purNetPrice =  Calculator.getNetPrice(purPrice, purDisc);           
            BigDecimal costPrice = purNetPrice.multiply(new BigDecimal(currRateTextField.getText().replaceAll(",", "")));
            BigDecimal freightCharge = "A".equals(calPriceTypeSetting)? bigDecimalONE.subtract(new BigDecimal(freightChargeTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED,9,BigDecimal.ROUND_UP)): bigDecimalONE.add(new BigDecimal(freightChargeTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED,9,BigDecimal.ROUND_UP));
           
            // Inverse of the list formula: markup% = (1 - cost*freightFactor/list)*100, or (1 -
            // cost/(freightFactor*list))*100 for type "A", with docMasCurrRate joining the divisor
            // under CALEXCHANGE "A". Example: cost 100, freight factor 1.1, list 137.5 gives 1 -
            // 0.8 = 0.2, so markup 20.000000.
            BigDecimal markup;
            if(calExchangeRateSetting.equals("A")){
                markup = bigDecimalONE.subtract("A".equals(calPriceTypeSetting)?costPrice.divide(freightCharge.multiply(listPrice).multiply(docMasCurrRate),9,BigDecimal.ROUND_UP):costPrice.multiply(freightCharge).divide(listPrice.multiply(docMasCurrRate),9,BigDecimal.ROUND_UP)).multiply(bigDecimalHUNDRED).setScale(6, BigDecimal.ROUND_UP);                                    
            }else{
                markup = bigDecimalONE.subtract("A".equals(calPriceTypeSetting)?costPrice.divide(freightCharge.multiply(listPrice),9,BigDecimal.ROUND_UP):costPrice.multiply(freightCharge).divide(listPrice,9,BigDecimal.ROUND_UP)).multiply(bigDecimalHUNDRED).setScale(6, BigDecimal.ROUND_UP);
            }                     
            // Net price is shown at unitPriceRound; pur net and cost price are not rewritten, so
            // they keep their current text.
            this.netPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(netPrice.setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP)));
            // Markup keeps 6 decimals rounded up and is shown with the line-number format rather
            // than the unit-price one; a list price below cost times freight gives a negative
            // markup, e.g. list 100 against 110 gives -10.
            this.markupTextField.setText(EpbSharedObjects.getLineNumberFormat().format(markup));
        }
    }
    
    /**
     * Runs when the user types a net price: derives the discount that links list to net, then
     * back-solves markup from the resulting list price just as the list-price path does. The net
     * price itself is never rewritten, and neither are the purchase or cost fields.
     */
    private void doCalculateByNetPriceTrigger() {
        // check if mandatory data valid
        if (!(checkNumberValid(purPriceTextField)&&checkNumberValid(purDiscTextField)&&checkNumberValid(currRateTextField)&&checkNumberValid(purNetPriceTextField)&&checkNumberValid(costPriceTextField)&&checkNumberValid(freightChargeTextField)
        &&checkNumberValid(listPriceTextField)&&checkNumberValid(netPriceTextField)&&checkNumberValid(discTextField))) {
            return;
        } else {
            // set up parameters
            String unitPriceRoundStr = EpbCommonQueryUtility.getSetting("UNITPRICEROUND");
            int unitPriceRound = 2;
            try {
                unitPriceRound = new BigDecimal(unitPriceRoundStr).intValue();
            } catch (Throwable th) { // keep the default when the setting is not a number
            }
            BigDecimal netPrice = new BigDecimal(netPriceTextField.getText().replaceAll(",", ""));
            BigDecimal discNum = new BigDecimal(discTextField.getText().replaceAll(",", ""));
            BigDecimal listPrice = new BigDecimal(listPriceTextField.getText().replaceAll(",", ""));
            // A zero list price leaves nothing to discount from, so list takes the net price and
            // the discount becomes the system default from getDefDiscNum; e.g. net 80 with list 0
            // gives list 80, which must then be non-zero for the markup division.
            if (listPrice.compareTo(BigDecimal.ZERO)==0) {
                listPrice = netPrice;
                discNum = EpbCommonSysUtility.getDefDiscNum();
            } else {
                // Otherwise Calculator.getDiscNum solves the discount from list and net, so the
                // disc value parsed above is only validated and then replaced.
                discNum = Calculator.getDiscNum(listPrice, netPrice);
            }           
            BigDecimal purPrice = new BigDecimal(purPriceTextField.getText().replaceAll(",", ""));
            BigDecimal purDisc = new BigDecimal(purDiscTextField.getText().replaceAll(",", ""));
            BigDecimal purNetPrice =  Calculator.getNetPrice(purPrice, purDisc);         
            BigDecimal costPrice = purNetPrice.multiply(new BigDecimal(currRateTextField.getText().replaceAll(",", "")));
            BigDecimal freightCharge = "A".equals(calPriceTypeSetting)? bigDecimalONE.subtract(new BigDecimal(freightChargeTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED,9,BigDecimal.ROUND_UP)): bigDecimalONE.add(new BigDecimal(freightChargeTextField.getText().replaceAll(",", "")).divide(bigDecimalHUNDRED,9,BigDecimal.ROUND_UP));      
            BigDecimal markup;
            if(calExchangeRateSetting.equals("A")){
                markup = bigDecimalONE.subtract("A".equals(calPriceTypeSetting)?costPrice.divide(freightCharge.multiply(listPrice).multiply(docMasCurrRate),9,BigDecimal.ROUND_UP):costPrice.multiply(freightCharge).divide(listPrice.multiply(docMasCurrRate),9,BigDecimal.ROUND_UP)).multiply(bigDecimalHUNDRED).setScale(6, BigDecimal.ROUND_UP);                                    
            }else{
                markup = bigDecimalONE.subtract("A".equals(calPriceTypeSetting)?costPrice.divide(freightCharge.multiply(listPrice),9,BigDecimal.ROUND_UP):costPrice.multiply(freightCharge).divide(listPrice,9,BigDecimal.ROUND_UP)).multiply(bigDecimalHUNDRED).setScale(6, BigDecimal.ROUND_UP);
            }
            // List price is rewritten because the zero-list branch may have changed it; the
            // discount is shown unrounded through the line-number format.
            this.listPriceTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(listPrice.setScale(unitPriceRound, BigDecimal.ROUND_HALF_UP)));
            this.discTextField.setText(EpbSharedObjects.getLineNumberFormat().format(discNum));
            this.markupTextField.setText(EpbSharedObjects.getLineNumberFormat().format(markup));
        }
    }
    
    /**
     * Sums the eight other costs into the freight field, then reruns the forward pass. Blank other
     * costs count as zero, and list and cost price must be valid numbers, although
     * doCalculateAllPrice then checks all ten price fields again.
     */
    private void doCalculateByOtherCostTrigger() {
        // check if mandatory data valid
        boolean valid=false;
        valid = checkNumberValid(otherCost1TextField, false) && checkNumberValid(otherCost2TextField, false) && checkNumberValid(otherCost3TextField, false) && checkNumberValid(otherCost4TextField, false);
        valid = valid && checkNumberValid(otherCost5TextField, false) && checkNumberValid(otherCost6TextField, false) && checkNumberValid(otherCost7TextField, false) && checkNumberValid(otherCost8TextField, false);
        // List and cost price are checked only after all eight other costs pass; any failure
        // leaves freight unchanged.
        valid = valid && checkNumberValid(listPriceTextField,true)&&checkNumberValid(costPriceTextField,true);
        if(!valid){
            return;
        }else{
        BigDecimal otherCost1, otherCost2, otherCost3, otherCost4, otherCost5, otherCost6, otherCost7, otherCost8;
        // The null and empty tests make a blank field count as 0, matching the optional validation
        // above; commas are stripped as elsewhere.
        otherCost1 = (otherCost1TextField != null && otherCost1TextField.getText() != null && !"".equals(otherCost1TextField.getText())) ? new BigDecimal(otherCost1TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
        otherCost2 = (otherCost2TextField != null && otherCost2TextField.getText() != null && !"".equals(otherCost2TextField.getText())) ? new BigDecimal(otherCost2TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
        otherCost3 = (otherCost3TextField != null && otherCost3TextField.getText() != null && !"".equals(otherCost3TextField.getText())) ? new BigDecimal(otherCost3TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
        otherCost4 = (otherCost4TextField != null && otherCost4TextField.getText() != null && !"".equals(otherCost4TextField.getText())) ? new BigDecimal(otherCost4TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
        otherCost5 = (otherCost5TextField != null && otherCost5TextField.getText() != null && !"".equals(otherCost5TextField.getText())) ? new BigDecimal(otherCost5TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
        otherCost6 = (otherCost6TextField != null && otherCost6TextField.getText() != null && !"".equals(otherCost6TextField.getText())) ? new BigDecimal(otherCost6TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
        otherCost7 = (otherCost7TextField != null && otherCost7TextField.getText() != null && !"".equals(otherCost7TextField.getText())) ? new BigDecimal(otherCost7TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
        otherCost8 = (otherCost8TextField != null && otherCost8TextField.getText() != null && !"".equals(otherCost8TextField.getText())) ? new BigDecimal(otherCost8TextField.getText().replaceAll(",", "")) : BigDecimal.ZERO;
        // Example: other costs 2.5 and 1.5 with the rest 0 give freight 4.0, which
        // doCalculateAllPrice divides by 100 into a factor of 1.04, or 0.96 under type "A".
        BigDecimal freightCharge = otherCost1.add(otherCost2).add(otherCost3).add(otherCost4).add(otherCost5).add(otherCost6).add(otherCost7).add(otherCost8);
        // The sum is not rounded first; whatever the unit-price format shows becomes the text that
        // doCalculateAllPrice parses next, so the order of these two steps matters.
        freightChargeTextField.setText(EpbSharedObjects.getUnitPriceFormat().format(freightCharge));
        doCalculateAllPrice();
        markupTextField.selectAll();
    }
    }
    
    /**
     * Each focus-lost handler below recalculates and preselects the next field in the chain
     * (purchase price, discount, pur net, cost, freight, markup, list, disc, net) without moving
     * focus, so tabbing into that field lets typing replace its value.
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

    private void doFreightChargeTextFieldFocusLost(FocusEvent evt) {
        // In "N" mode the typed freight is first copied into other cost 1, so it is in place
        // before the recalculation uses freight.
        autoBringUpOtherCost();
        doCalculateAllPrice();
        markupTextField.selectAll();
    }

    private void doMarkupTextFieldFocusLost(FocusEvent evt) {
        doCalculateAllPrice();
        listPriceTextField.selectAll();
    }

    private void doListPriceTextFieldFocusLost(FocusEvent evt) {
        
        // Leaving list price back-solves markup instead of running the forward pass, which would
        // overwrite the list price just typed using the old markup.
        doCalculateByListPriceTrigger();
        discTextField.selectAll();
    }

    private void doDiscTextFieldFocusLost(FocusEvent evt) {
        // Leaving disc runs the forward pass, which recomputes net price from the current list
        // price.
        doCalculateAllPrice();
         netPriceTextField.selectAll();
    }

    private void doNetPriceTextFieldFocusLost(FocusEvent evt) {
        // Leaving net price derives disc and markup from it; nothing is preselected since net
        // price ends the chain.
        doCalculateByNetPriceTrigger();
        
    }

    /**
     * On Enter each handler recalculates, then moves focus to the next field in the chain and
     * selects its text; the Enter handlers below follow the same pattern.
     */
    private void doCurrRateTextFieldKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==KeyEvent.VK_ENTER){
            doCalculateAllPrice();
            purPriceTextField.requestFocus();
            purPriceTextField.selectAll();
            
        }
    }

    private void doPurPriceTextFieldKeyPressed(KeyEvent evt) {
       if(evt.getKeyCode()==evt.VK_ENTER){
            doCalculateAllPrice();
            purDiscTextField.requestFocus();
            purDiscTextField.selectAll();
            
        }
    }

    private void doPurDiscTextFieldKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==evt.VK_ENTER){
            doCalculateAllPrice();
            purNetPriceTextField.requestFocus();
            purNetPriceTextField.selectAll();
            
        }
    }

    private void doPurNetPriceTextFieldKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==evt.VK_ENTER){
            doCalculateAllPrice();
            costPriceTextField.requestFocus();
            costPriceTextField.selectAll();
            
        }
    }

    private void doCostPriceTextFieldKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==evt.VK_ENTER){
            doCalculateAllPrice();
            freightChargeTextField.requestFocus();
            freightChargeTextField.selectAll();
           
        }
    }

    private void doFreightChargeTextFieldKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==evt.VK_ENTER){
            // As when leaving the field, freight is copied into other cost 1 in "N" mode before
            // the recalculation.
            autoBringUpOtherCost();
            doCalculateAllPrice();
            markupTextField.requestFocus();
            markupTextField.selectAll();
            
        }
    }

    private void doMarkupTextFieldKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==evt.VK_ENTER){
            doCalculateAllPrice();
            listPriceTextField.requestFocus();
            listPriceTextField.selectAll();
            
        }
    }

    /**
     * Enter in list price uses the back-solving path for the same reason as its focus-lost
     * handler.
     */
    private void doListPriceTextFieldKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==evt.VK_ENTER){
            doCalculateByListPriceTrigger();
            discTextField.requestFocus();
            discTextField.selectAll();
        }
    }

    private void doDiscTextFieldKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==evt.VK_ENTER){
            doCalculateAllPrice();
            netPriceTextField.requestFocus();
            netPriceTextField.selectAll();
            
        }
    }

    private void doNetPriceTextFieldKeyPressed(KeyEvent evt) {
        if(evt.getKeyCode()==evt.VK_ENTER){
            // Enter in net price only recalculates and leaves focus in place, since no field
            // follows it.
            doCalculateByNetPriceTrigger();
        }
    }

    /**
     * Enter in an other-cost field runs only the forward pass and keeps focus on that field with
     * its text selected; the eight costs are re-summed into freight only when the field loses
     * focus.
     */
    private void doOtherCostTextFieldKeyPressed(KeyEvent evt, JTextField otherCostTextField) {
        if(evt.getKeyCode()==evt.VK_ENTER){
            doCalculateAllPrice();
            otherCostTextField.requestFocus();
            otherCostTextField.selectAll();
        }
    }

    /**
     * Only in "N" mode, where the other-cost fields are read-only, the freight text is copied
     * unchanged into other cost 1, so getOtherCost1 reports the freight that was used; in any
     * other mode freight is the sum of the costs and nothing is copied.
     */
    private void autoBringUpOtherCost() {
        if(calpriceotherSetting.equals("N")){
            otherCost1TextField.setText(freightChargeTextField.getText());
            
        }
    }

}
