/*
 * Dialog view that collects a number range, a validity period, a location, a tax and a status,
 * then splits the range into equal rolls and builds one Oinvmas record per roll for the caller to
 * read back. The constructor creates the OK and cancel actions, then initComponents builds and
 * lays out the Swing components, and postInit wires localized labels, key bindings, combo box
 * items loaded from the database, and listeners; this order matters because each step uses what
 * the one before it created. While the view is open, typing a location id looks up its name, and
 * committing a start date fills in an end date two months later. doOK validates the input,
 * computes the rolls, clears the cancelled flag and closes the view, while doCancel only closes
 * it. The caller checks isCancelled and then reads getOinvmases and getCuts.
 */
package com.solrolin.app.oinvmas;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpSysConstant;
import com.bririren.pst.entity.EpSysConstantLang;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Oinvmas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbrui.OutputTaxComboBox;
import com.solrolin.epbsct.ui.GeneralSystemConstantComboBox;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdesktop.swingx.JXDatePicker;

public class OINVMASAutoGenView extends View {
    private static final Log LOG = LogFactory.getLog(OINVMASAutoGenView.class);

    /**
     * Supplies every user-visible string used in postInit, doOK and the two actions; a key missing
     * from the bundle makes getString throw MissingResourceException while the view is being
     * built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("oinvmas", BundleControl.getAppBundleControl());
    
    /**
     * Shared by the button and the Enter key binding, so clicking OK and pressing Enter run the
     * same doOK path.
     */
    private final Action okAction;
    private final Action cancelAction;
    private final Map<String, Object> parametersMap = new HashMap<String, Object>();
    /**
     * Source of the org id, loc id and user id that postInit, customizeUI and doOK copy into the
     * LOV button, the queries and each generated record.
     */
    final ApplicationHome applicationHome;
    /**
     * Starts true, so a view closed any way other than a successful doOK reads as cancelled; only
     * doOK sets it to false.
     */
    private boolean cancelled = true;
    /**
     * Filled only by doOK, with one record per roll in ascending number order; it stays empty if
     * validation fails or the dialog is cancelled.
     */
    private List<Oinvmas> oinvmases = new ArrayList<Oinvmas>();
    /**
     * Number of rolls computed by doOK; it stays null until an OK passes every check.
     */
    private BigInteger cuts;


    @Override
    public void cleanup() {
    }
    
    /**
     * Callers construct the view, show it, and after it closes consult isCancelled before using
     * the generated records.
     */
    public OINVMASAutoGenView(ApplicationHome applicationHome) {
        this.applicationHome = applicationHome;
        // Both actions must exist before postInit runs, because postInit assigns them to the
        // buttons and to the key bindings.
        okAction = new AbstractAction(bundle.getString("ACTION_OK")) {
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };

        cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        
        parametersMap.putAll(parametersMap);
                
        // initComponents must come first: postInit sets texts, actions and listeners on the
        // components it creates, and would hit null fields otherwise.
        initComponents();
        postInit();
    }
    
    /**
     * Read after the view has closed; true means the records and the cut count should be ignored.
     */
    public boolean isCancelled(){
        return cancelled;
    }    
    
    /**
     * Returns the live list held by the view, so changes the caller makes to it are visible here
     * as well.
     */
    public List<Oinvmas> getOinvmases(){
        return oinvmases;
    }
    
    /**
     * Equals the size of the list from getOinvmases after a successful OK, e.g. 4 for a 100-number
     * range split into rolls of 25.
     */
    public BigInteger getCuts(){
        return cuts;
    }

    /**
     * Runs once from the constructor, after the components exist, and finishes by setting default
     * values that the user can still change.
     */
    private void postInit() {
        // Gives the location LOV the session charset and the current loc and org, so its lookup is
        // scoped the same way as the rest of the session.
        locIdLovButton.setCharset(EpbSharedObjects.getCharset());
        locIdLovButton.setSpecifiedLocId(applicationHome.getLocId());
        locIdLovButton.setSpecifiedOrgId(applicationHome.getOrgId());
        
        // Setting an action replaces the placeholder "OK" and "Cancel" texts from initComponents
        // with the localized action names.
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        
        // Binds Enter to okAction and Escape to cancelAction through the view's own input and
        // action maps, using the keystroke constants inherited from View.
        getInputMap().put(KEY_STROKE_ENTER, "enter");
        getActionMap().put("enter", okAction);
        getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", cancelAction);
         
        // These localized texts replace the English placeholders set in initComponents; the static
        // texts there only show in a designer.
        ypFromLabel.setText(bundle.getString("LABEL_YP_FROM"));
        ypToLabel.setText(bundle.getString("LABEL_YP_TO"));
        dateFromLabel.setText(bundle.getString("LABEL_DATE_FROM"));
        dateToLabel.setText(bundle.getString("LABEL_DATE_TO"));
        locContFlgLabel.setText(bundle.getString("LABEL_LOC_CONT_FLG"));
        taxIdLabel.setText(bundle.getString("LABEL_TAX_ID"));
        locIdLabel.setText(bundle.getString("LABEL_LOC_ID"));
        statusFlgLabel.setText(bundle.getString("LABEL_STATUS_FLG"));
        oinvPrefixLabel.setText(bundle.getString("LABEL_OINV_PREFIX"));
        noLenLabel.setText(bundle.getString("LABEL_NO_LEN"));
        startNoLabel.setText(bundle.getString("LABEL_NO_FROM"));
        stopNoLabel.setText(bundle.getString("LABEL_NO_TO"));
        pagesPerRowLabel.setText(bundle.getString("LABEL_PAGE_PER_ROLL"));
        
        // customizeUI fills the combo boxes before setupTriggers attaches listeners; the defaults
        // below are set last, so they are in place when the view opens.
        customizeUI();
        setupTriggers();
        
        locContFlgCheckBox.setSelected(true);
        // Default length of the invoice number part; doOK copies it into every record as a short.
        noLenTextField.setText("8");
    }
    
    /**
     * Replaces the contents of both combo boxes with rows read from the database, storing the raw
     * code as the item and using a custom renderer to choose the text each row shows.
     */
    private void customizeUI(){
        // Clears any items already in the boxes, so only the rows queried below remain selectable.
        taxIdComboBox.removeAllItems();
        statusFlgSystemConstantComboBox.removeAllItems();

        final Map<String, String> taxToNameMapping = new HashMap<>();
        // Loads the output taxes of the current org (TAX_TYPE "O") in TAX_INDEX order; that order
        // becomes the order of the items in the box.
        List<EpTax> epTaxs = EpbApplicationUtility.getEntityBeanResultList(EpTax.class, "SELECT * FROM EP_TAX " +
                 " WHERE ORG_ID = ? AND TAX_TYPE = ? " +
                         " ORDER BY TAX_INDEX ASC", Arrays.<Object>asList(applicationHome.getOrgId(), "O"));
        
        // With no taxes found, the box stays empty and keeps its default renderer; doOK then
        // rejects the form because no tax is selected.
        if (!(epTaxs == null || epTaxs.isEmpty())) {
            for (EpTax epTax : epTaxs) {                
                taxIdComboBox.addItem(epTax.getTaxId());   
                // Each tax id maps to itself, so the renderer below shows the id as the row text.
                taxToNameMapping.put(epTax.getTaxId(), epTax.getTaxId());
            }
            // The renderer reuses the default label and only swaps its text for the mapped value,
            // keeping the selection colours and focus painting.
            taxIdComboBox.setRenderer(new BasicComboBoxRenderer() {
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    label.setText(taxToNameMapping.get(value));
                    return label;
                }
            });
        }
        
        final Map<String, String> valueToValueNameMapping = new HashMap<>();
        // Lists the allowed status codes for the OINVMAS STATUS_FLG column in code order;
        // customizeUI then runs one extra query per code to fetch its localized name.
        List<EpSysConstant> epSysConstants = EpbApplicationUtility.getEntityBeanResultList(EpSysConstant.class, "SELECT * FROM EP_SYS_CONSTANT " +
                 " WHERE TABLE_NAME = ? AND COL_NAME = ? " +
                 " ORDER BY VALUE ASC", Arrays.<Object>asList("OINVMAS", "STATUS_FLG"));
        
        if (!(epSysConstants == null || epSysConstants.isEmpty())) {
            for (EpSysConstant epSysConstant : epSysConstants) {         
                
                // Looks up the name of this code in the session charset; the ORDER BY is harmless
                // because the VALUE filter leaves at most one matching code.
                EpSysConstantLang epSysConstantLang = EpbApplicationUtility.getSingleEntityBeanResult(EpSysConstantLang.class, 
                        "SELECT * FROM EP_SYS_CONSTANT_LANG " +
                 " WHERE TABLE_NAME = ? AND COL_NAME = ? AND VALUE = ? AND CHARSET = ?" +
                 " ORDER BY VALUE ASC", 
                        Arrays.<Object>asList("OINVMAS", "STATUS_FLG", epSysConstant.getValue(), EpbSharedObjects.getCharset()));
                // Without a translation, the constant keeps the value name it was loaded with, so
                // the row still shows some text.
                if (epSysConstantLang != null) {
                    epSysConstant.setValueName(epSysConstantLang.getValueName());
                }
                // The box holds the raw code while the map supplies the shown name; doOK reads the
                // raw code and keeps only its first character.
                statusFlgSystemConstantComboBox.addItem(epSysConstant.getValue());     
                valueToValueNameMapping.put(epSysConstant.getValue(), epSysConstant.getValueName());
            }
            statusFlgSystemConstantComboBox.setRenderer(new BasicComboBoxRenderer() {
                public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
                    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    // A code whose name is null shows as an empty row, even though it can still be
                    // selected.
                    label.setText(valueToValueNameMapping.get(value));
                    return label;
                }
            });
        }
    } 
    
    /**
     * Attaches the two listeners that keep dependent fields in step with user input; it must run
     * after initComponents, since it registers on the text field's document and on the date
     * picker.
     */
    private void setupTriggers(){
        // All three document callbacks refresh the location name, so typing, deleting, pasting or
        // a value set by code each trigger a fresh lookup, one query per change.
        locIdTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                getLocName();
            }
            
            @Override
            public void removeUpdate(DocumentEvent e) {
                getLocName();
            }
            
            @Override
            public void changedUpdate(DocumentEvent e) {
                getLocName();
            }
        });
        // Reacts only to the picker's commit command and ignores any other action command it
        // fires.
        ActionListener actionListener = new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent e) {
                if ("datePickerCommit".equals(e.getActionCommand())) {
                    Date dateFrom = dateFromDateDatePicker.getDate();
                    // A cleared start date leaves the end date as it was.
                    if (dateFrom == null){
                        return;
                    }
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(dateFrom);
                    // Calendar.add keeps the day of month when it can and clamps it to the last
                    // day of a shorter target month, so the 31st of a month becomes the last day
                    // of the month two months later.
                    calendar.add(Calendar.MONTH, 2);
                    Date dateTo = calendar.getTime();
                    // Overwrites any end date the user picked earlier; the user can still change
                    // it after committing the start date.
                    dateToDateDatePicker.setDate(dateTo);
                }
            }
        };
dateFromDateDatePicker.addActionListener(actionListener);    }
    
    /**
     * Keeps the read-only name field in step with the location id text and is called on every edit
     * of that field.
     */
    private void getLocName(){
        try {
            // A blank id clears the name without querying the database.
            if (locIdTextField.getText() == null || "".equals(locIdTextField.getText())) {
                locNameTextField.setText(null);
            } else {
                // The lookup matches on LOC_ID alone, with no org filter; an unknown id clears the
                // name instead of keeping a stale one.
                EpLoc epLoc = EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, 
                        "SELECT * FROM EP_LOC WHERE LOC_ID = ?", Arrays.<Object>asList(locIdTextField.getText()));
                if (epLoc == null) {
                    locNameTextField.setText(null);
                } else {
                    locNameTextField.setText(epLoc.getName());
                }
            }
        } catch (Exception ex) {
            // On a query failure, the error is logged and the name field keeps whatever text it
            // last had; the dialog stays usable.
            LOG.error("error getting name", ex);
        }
    }

    /**
     * Validates in a fixed order (all required fields, then the number range, then pages per
     * roll), showing one message and returning at the first failure, and only then builds the
     * records and closes the view.
     */
    private void doOK() {
        // Every text field except the read-only location name must be non-empty, and both dates
        // and both combo selections must be present; the location checkbox is the only input not
        // checked.
        if (ypFromTextField.getText() == null || ypFromTextField.getText().length() == 0
                || ypToTextField.getText() == null || ypToTextField.getText().length() == 0
                || dateFromDateDatePicker.getDate() == null
                || dateToDateDatePicker.getDate() == null
                || locIdTextField.getText() == null || locIdTextField.getText().length() == 0
                || taxIdComboBox.getSelectedItem() == null || taxIdComboBox.getSelectedItem().toString().length() == 0
                || statusFlgSystemConstantComboBox.getSelectedItem() == null || statusFlgSystemConstantComboBox.getSelectedItem().toString().length() == 0
                || oinvPrefixTextField.getText() == null || oinvPrefixTextField.getText().length() == 0
                || noLenTextField.getText() == null || noLenTextField.getText().length() == 0
                || startNoTextField.getText() == null || startNoTextField.getText().length() == 0
                || stopNoTextField.getText() == null || stopNoTextField.getText().length() == 0
                || pagesPerRowTextField.getText() == null || pagesPerRowTextField.getText().length() == 0) {
            // A null parent centres the message on the screen rather than on this view.
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_FILL_IN_FIELD"),"field",JOptionPane.INFORMATION_MESSAGE );
            return;
        }
        BigInteger numberFrom;
        BigInteger numberTo;
        try {
            // BigInteger accepts an optional leading sign but no spaces or decimals, so " 100" or
            // "100.0" is reported as invalid.
            numberFrom = new BigInteger(startNoTextField.getText());
            numberTo = new BigInteger(stopNoTextField.getText());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_INVALID_VALUE"), "Invalid", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // Requires the stop number to be strictly greater than the start number, so a range of a
        // single number is rejected too. Non-numeric text in either field is reported above
        // before this check runs.
        if (numberTo.compareTo(numberFrom) <= 0){
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NUMBER_ERR"), "Number", JOptionPane.INFORMATION_MESSAGE);                    
            return;
        }
        // Inclusive count of numbers in the range: from 1001 to 1100 gives 1100 - 1001 + 1 = 100.
        BigInteger gap = numberTo.subtract(numberFrom).add(new BigInteger("1"));
                
        BigInteger pagesPerRoll;
        try {
            // Parsed the same way as the range ends, so the same NumberFormatException path
            // catches non-integer text.
            pagesPerRoll = new BigInteger(pagesPerRowTextField.getText());
        } catch (NumberFormatException ex) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_INVALID_VALUE"), "Invalid", JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        // pages per roll must be positive and split the number range evenly
        if (pagesPerRoll.signum() <= 0 || gap.mod(pagesPerRoll).compareTo(new BigInteger("0")) != 0) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_INVALID_VALUE"), "Invalid", JOptionPane.INFORMATION_MESSAGE); 
            return;
        }
        if (pagesPerRoll.compareTo(gap) > 0){
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_PAGE"), "No Page", JOptionPane.INFORMATION_MESSAGE); 
            return;
        }
        
        // Number of rolls; because the divisibility check passed, this is exact, e.g. 100 / 25 =
        // 4.
        cuts = gap.divide(pagesPerRoll);
        // Because gap is an exact multiple of pagesPerRoll, this equals pagesPerRoll again: 100 /
        // 4 = 25.
        BigInteger gapPerCut = gap.divide(cuts);
        // Uses a BigInteger counter so the loop bound matches cuts without any narrowing to int.
        for (BigInteger i = new BigInteger("0"); i.compareTo(cuts) < 0; i = i.add(new BigInteger("1"))){
            Oinvmas oinvmas = new Oinvmas();
            // Roll i starts gapPerCut numbers after the previous one: with 1001..1100 and 25 per
            // roll, the starts are 1001, 1026, 1051 and 1076.
            BigInteger startNo = numberFrom.add(gapPerCut.multiply(i));
            // The stop number is inclusive, so the rolls are 1001-1025, 1026-1050, 1051-1075 and
            // 1076-1100, covering the range with no gap and no overlap.
            BigInteger stopNo = startNo.add(gapPerCut).subtract(new BigInteger("1"));
            
            oinvmas.setStartNo(startNo);
            oinvmas.setStopNo(stopNo);
            oinvmas.setOrgId(applicationHome.getOrgId());
            // Every roll gets the same dates, location, prefix, tax and status; only the start and
            // stop numbers differ between records.
            oinvmas.setDateFrom(dateFromDateDatePicker.getDate());
            oinvmas.setDateTo(dateToDateDatePicker.getDate());
            // No number in the roll has been recorded yet.
            oinvmas.setLastNo(null);
            // The checkbox becomes the Y/N flag stored in the record.
            oinvmas.setLocContFlg(locContFlgCheckBox.isSelected() ? new Character('Y') : new Character('N'));
            oinvmas.setLocId(locIdTextField.getText());
            // The text is parsed as a BigDecimal and narrowed with shortValue, so a fractional
            // entry such as "8.9" is stored as 8.
            oinvmas.setNoLen(noLenTextField.getText() == null || noLenTextField.getText().length() == 0 ? null : new BigDecimal(noLenTextField.getText()).shortValue());
            oinvmas.setOinvPrefix(oinvPrefixTextField.getText());
            // Stores the first character of the selected status code; the emptiness check above
            // guarantees at least one character.
            oinvmas.setStatusFlg(statusFlgSystemConstantComboBox.getSelectedItem().toString().length() == 0 ? null : statusFlgSystemConstantComboBox.getSelectedItem().toString().charAt(0));
            oinvmas.setTaxId(taxIdComboBox.getSelectedItem().toString());
            // Both year-period bounds are parsed as BigDecimal and truncated by intValue, so
            // "12.7" is stored as 12.
            oinvmas.setYpFrom(ypFromTextField.getText() == null || ypFromTextField.getText().length() == 0 ? null : new BigDecimal(ypFromTextField.getText()).intValue());
            oinvmas.setYpTo(ypToTextField.getText() == null || ypToTextField.getText().length() == 0 ? null : new BigDecimal(ypToTextField.getText()).intValue());
            // Creator and last updater are both the current user, with timestamps taken when the
            // record is built.
            oinvmas.setCreateUserId(applicationHome.getUserId());
            oinvmas.setLastupdateUserId(applicationHome.getUserId());
            oinvmas.setCreateDate(new Date());
            oinvmas.setLastupdate(new Date());
            
            oinvmases.add(oinvmas);
        }
        
        // Cleared only after every record has been added, so a caller that sees false also gets
        // the full list and the cut count.
        cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Leaves the record list and cut count untouched; callers tell the outcome apart only through
     * isCancelled.
     */
    private void doCancel() {
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }
    
    /**
     * Creates every component, sets its fixed font, size and placeholder text, and arranges four
     * etched panels with GroupLayout; the localized texts and behaviour are added later by
     * postInit.
     */
    private void initComponents() {

        datePanel = new JPanel();
        // The dualLabel fields never get text, so in the layouts they serve only as blank rows and
        // side fillers that set spacing.
        dualLabel1 = new JLabel();
        ypFromLabel = new JLabel();
        ypFromTextField = new JTextField();
        dateFromLabel = new JLabel();
        dateFromDateDatePicker = new JXDatePicker();
        ypToLabel = new JLabel();
        ypToTextField = new JTextField();
        dateToDateDatePicker = new JXDatePicker();
        dateToLabel = new JLabel();
        dualLabel2 = new JLabel();
        locationPanel = new JPanel();
        dualLabel3 = new JLabel();
        taxIdLabel = new JLabel();
        taxIdComboBox = new OutputTaxComboBox();
        statusFlgLabel = new JLabel();
        statusFlgSystemConstantComboBox = new GeneralSystemConstantComboBox();
        locIdLabel = new JLabel();
        locIdTextField = new JTextField();
        locNameTextField = new JTextField();
        locContFlgLabel = new JLabel();
        locIdLovButton = new GeneralLovButton();
        locContFlgCheckBox = new JCheckBox();
        dualLabel4 = new JLabel();
        invoicePanel = new JPanel();
        dualLabel5 = new JLabel();
        oinvPrefixLabel = new JLabel();
        oinvPrefixTextField = new JTextField();
        startNoLabel = new JLabel();
        startNoTextField = new JTextField();
        noLenLabel = new JLabel();
        noLenTextField = new JTextField();
        stopNoLabel = new JLabel();
        stopNoTextField = new JTextField();
        pagesPerRowLabel = new JLabel();
        pagesPerRowTextField = new JTextField();
        dualLabel6 = new JLabel();
        buttonPanel = new JPanel();
        dualLabel7 = new JLabel();
        dualLabel8 = new JLabel();
        dualLabel9 = new JLabel();
        dualLabel10 = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();

        datePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        // Every label is fixed at 120 by 23 pixels and right-aligned, so its text sits next to the
        // field it describes.
        ypFromLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        ypFromLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        ypFromLabel.setText("Yp From:");
        ypFromLabel.setMaximumSize(new Dimension(120, 23));
        ypFromLabel.setMinimumSize(new Dimension(120, 23));
        ypFromLabel.setName("ypFromLabel"); // NOI18N
        ypFromLabel.setPreferredSize(new Dimension(120, 23));

        ypFromTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        ypFromTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        ypFromTextField.setName("ypFromTextField");

        dateFromLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        dateFromLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        dateFromLabel.setText(" Date From:");
        dateFromLabel.setMaximumSize(new Dimension(120, 23));
        dateFromLabel.setMinimumSize(new Dimension(120, 23));
        dateFromLabel.setName("vslIdLabel"); // NOI18N
        dateFromLabel.setPreferredSize(new Dimension(120, 23));

        dateFromDateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12));
        dateFromDateDatePicker.setName("dateFromDateDatePicker");

        ypToLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        ypToLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        ypToLabel.setText("Yp To:");
        ypToLabel.setMaximumSize(new Dimension(120, 23));
        ypToLabel.setMinimumSize(new Dimension(120, 23));
        ypToLabel.setName("ypToLabel"); // NOI18N
        ypToLabel.setPreferredSize(new Dimension(120, 23));

        ypToTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        ypToTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        ypToTextField.setName("bankIdTextField");

        dateToDateDatePicker.setFont(new Font("SansSerif", Font.PLAIN, 12));
        dateToDateDatePicker.setName("dateFromDateDatePicker");

        dateToLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        dateToLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        dateToLabel.setText(" Date To:");
        dateToLabel.setMaximumSize(new Dimension(120, 23));
        dateToLabel.setMinimumSize(new Dimension(120, 23));
        dateToLabel.setName("vslIdLabel"); // NOI18N
        dateToLabel.setPreferredSize(new Dimension(120, 23));

        // Lays the date panel out as two label-and-field column pairs: year period on the first
        // row and dates on the second, with the from fields on the left and the to fields on the
        // right.
        GroupLayout datePanelLayout = new GroupLayout(datePanel);
        datePanel.setLayout(datePanelLayout);
        datePanelLayout.setHorizontalGroup(datePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(datePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(datePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ypFromLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateFromLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(datePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dateFromDateDatePicker, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ypFromTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(datePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ypToLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateToLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(datePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(ypToTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateToDateDatePicker, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(111, Short.MAX_VALUE))
            .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, 587, Short.MAX_VALUE)
            .addComponent(dualLabel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 587, Short.MAX_VALUE)
        );
        // Each row is centre-aligned at a 23 pixel height, between blank top and bottom labels.
        datePanelLayout.setVerticalGroup(datePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(datePanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addGroup(datePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(ypFromLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ypFromTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ypToLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ypToTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(datePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateToDateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateToLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateFromDateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateFromLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel2))
        );

        locationPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        taxIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        taxIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        taxIdLabel.setText("Tax:");
        taxIdLabel.setMaximumSize(new Dimension(120, 23));
        taxIdLabel.setMinimumSize(new Dimension(120, 23));
        taxIdLabel.setName("taxIdLabel"); // NOI18N
        taxIdLabel.setPreferredSize(new Dimension(120, 23));
        taxIdLabel.setRequestFocusEnabled(false);

        taxIdComboBox.setFont(new Font("SansSerif", Font.PLAIN, 12));

        statusFlgLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        statusFlgLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        statusFlgLabel.setText("Status:");
        statusFlgLabel.setMaximumSize(new Dimension(120, 23));
        statusFlgLabel.setMinimumSize(new Dimension(120, 23));
        statusFlgLabel.setName("orgIdLabel"); // NOI18N
        statusFlgLabel.setPreferredSize(new Dimension(120, 23));

        statusFlgSystemConstantComboBox.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // Points the status box at the same table and column that customizeUI queries, keeping any
        // loading the box does itself consistent with those rows.
        statusFlgSystemConstantComboBox.setSpecifiedColName("STATUS_FLG");
        statusFlgSystemConstantComboBox.setSpecifiedTableName("OINVMAS");

        locIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        locIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        locIdLabel.setText("Loc Id:");
        locIdLabel.setMaximumSize(new Dimension(120, 23));
        locIdLabel.setMinimumSize(new Dimension(120, 23));
        locIdLabel.setName("orgIdLabel"); // NOI18N
        locIdLabel.setPreferredSize(new Dimension(120, 23));

        locIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        locIdTextField.setName("bankIdTextField");

        // Read-only; only getLocName writes to it, from the location id.
        locNameTextField.setEditable(false);
        locNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        locNameTextField.setName("locNameTextField");

        locContFlgLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        locContFlgLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        locContFlgLabel.setText("Loc Control Flag:");
        locContFlgLabel.setMaximumSize(new Dimension(120, 23));
        locContFlgLabel.setMinimumSize(new Dimension(120, 23));
        locContFlgLabel.setName("orgIdLabel"); // NOI18N
        locContFlgLabel.setPreferredSize(new Dimension(120, 23));

        // Links the location LOV to the id text field it reads and fills.
        locIdLovButton.setSpecifiedLovId("LOC");
        locIdLovButton.setTextFieldForValueAtPosition1(locIdTextField);

        GroupLayout locationPanelLayout = new GroupLayout(locationPanel);
        locationPanel.setLayout(locationPanelLayout);
        // Tax and location control flag form the left column; location id, name and LOV button,
        // and then status, form the right column, whose group does not resize so the name field
        // keeps its width.
        locationPanelLayout.setHorizontalGroup(locationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel3, GroupLayout.DEFAULT_SIZE, 587, Short.MAX_VALUE)
            .addComponent(dualLabel4, GroupLayout.DEFAULT_SIZE, 587, Short.MAX_VALUE)
            .addGroup(locationPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(locationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(locationPanelLayout.createSequentialGroup()
                        .addComponent(taxIdLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(taxIdComboBox, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addGroup(locationPanelLayout.createSequentialGroup()
                        .addComponent(locContFlgLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(locContFlgCheckBox)))
                .addGap(18, 18, 18)
                .addGroup(locationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addGroup(locationPanelLayout.createSequentialGroup()
                        .addComponent(locIdLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(locIdTextField, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(locNameTextField)
                        .addGap(2, 2, 2)
                        .addComponent(locIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addGroup(locationPanelLayout.createSequentialGroup()
                        .addComponent(statusFlgLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(statusFlgSystemConstantComboBox, GroupLayout.PREFERRED_SIZE, 180, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(51, Short.MAX_VALUE))
        );
        // The location row comes first and the tax and status row second, the reverse of the
        // horizontal reading order within the columns.
        locationPanelLayout.setVerticalGroup(locationPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(locationPanelLayout.createSequentialGroup()
                .addComponent(dualLabel3)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(locationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(locContFlgLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(locContFlgCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(locNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(locIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(locIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(locIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(locationPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(taxIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(taxIdComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusFlgSystemConstantComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusFlgLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel4))
        );

        invoicePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));

        oinvPrefixLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        oinvPrefixLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        oinvPrefixLabel.setText("Oinv Prefix:");
        oinvPrefixLabel.setMaximumSize(new Dimension(120, 23));
        oinvPrefixLabel.setMinimumSize(new Dimension(120, 23));
        oinvPrefixLabel.setName("oinvPrefixLabel"); // NOI18N
        oinvPrefixLabel.setPreferredSize(new Dimension(120, 23));

        oinvPrefixTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        oinvPrefixTextField.setName("oinvPrefixTextField");

        startNoLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        startNoLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        startNoLabel.setText("No From:");
        startNoLabel.setMaximumSize(new Dimension(120, 23));
        startNoLabel.setMinimumSize(new Dimension(120, 23));
        startNoLabel.setName("orgIdLabel"); // NOI18N
        startNoLabel.setPreferredSize(new Dimension(120, 23));

        startNoTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        startNoTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        startNoTextField.setName("bankIdTextField");

        noLenLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        noLenLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        noLenLabel.setText("No Len:");
        noLenLabel.setMaximumSize(new Dimension(120, 23));
        noLenLabel.setMinimumSize(new Dimension(120, 23));
        noLenLabel.setName("orgIdLabel"); // NOI18N
        noLenLabel.setPreferredSize(new Dimension(120, 23));

        noLenTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        noLenTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        noLenTextField.setName("bankIdTextField");

        stopNoLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        stopNoLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        stopNoLabel.setText("No To:");
        stopNoLabel.setMaximumSize(new Dimension(120, 23));
        stopNoLabel.setMinimumSize(new Dimension(120, 23));
        stopNoLabel.setName("orgIdLabel"); // NOI18N
        stopNoLabel.setPreferredSize(new Dimension(120, 23));

        stopNoTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        stopNoTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        stopNoTextField.setName("bankIdTextField");

        pagesPerRowLabel.setFont(new Font("SansSerif", Font.BOLD, 12)); // NOI18N
        pagesPerRowLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        pagesPerRowLabel.setText("Pages Per Roll:");
        pagesPerRowLabel.setMaximumSize(new Dimension(120, 23));
        pagesPerRowLabel.setMinimumSize(new Dimension(120, 23));
        pagesPerRowLabel.setName("orgIdLabel"); // NOI18N
        pagesPerRowLabel.setPreferredSize(new Dimension(120, 23));

        pagesPerRowTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        pagesPerRowTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        pagesPerRowTextField.setName("bankIdTextField");

        // Three rows: prefix and number length, then start and stop numbers, then pages per roll
        // alone.
        GroupLayout invoicePanelLayout = new GroupLayout(invoicePanel);
        invoicePanel.setLayout(invoicePanelLayout);
        invoicePanelLayout.setHorizontalGroup(invoicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(invoicePanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(invoicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(invoicePanelLayout.createSequentialGroup()
                        .addComponent(oinvPrefixLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(oinvPrefixTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(noLenLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(noLenTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addGroup(invoicePanelLayout.createSequentialGroup()
                        .addComponent(startNoLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(startNoTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(stopNoLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(stopNoTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE))
                    .addGroup(invoicePanelLayout.createSequentialGroup()
                        .addComponent(pagesPerRowLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(pagesPerRowTextField, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(111, Short.MAX_VALUE))
            .addComponent(dualLabel5, GroupLayout.DEFAULT_SIZE, 587, Short.MAX_VALUE)
            .addComponent(dualLabel6, GroupLayout.DEFAULT_SIZE, 587, Short.MAX_VALUE)
        );
        invoicePanelLayout.setVerticalGroup(invoicePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(invoicePanelLayout.createSequentialGroup()
                .addComponent(dualLabel5)
                .addGap(4, 4, 4)
                .addGroup(invoicePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(oinvPrefixLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(oinvPrefixTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(noLenTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(noLenLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(invoicePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(startNoTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(startNoLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stopNoLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stopNoTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(invoicePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(pagesPerRowTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(pagesPerRowLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel6))
        );

        buttonPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        okButton.setText("OK");
        cancelButton.setText("Cancel");

        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        // The two side fillers (197 and 198 wide, both stretchable) centre the buttons; cancel
        // sits in the same column as OK but shifted 92 pixels right.
        buttonPanelLayout.setHorizontalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel7, GroupLayout.DEFAULT_SIZE, 587, Short.MAX_VALUE)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addComponent(dualLabel9, GroupLayout.DEFAULT_SIZE, 197, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                    .addGroup(buttonPanelLayout.createSequentialGroup()
                        .addGap(92, 92, 92)
                        .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)))
                .addGap(18, 18, 18)
                .addComponent(dualLabel10, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE))
            .addComponent(dualLabel8, GroupLayout.DEFAULT_SIZE, 587, Short.MAX_VALUE)
        );

        // Forces OK and Cancel to share one width, and the matching vertical link below gives them
        // one height.
        buttonPanelLayout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, okButton});

        buttonPanelLayout.setVerticalGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(buttonPanelLayout.createSequentialGroup()
                .addComponent(dualLabel7)
                .addGap(4, 4, 4)
                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dualLabel9, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dualLabel10, GroupLayout.PREFERRED_SIZE, 22, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addGap(5, 5, 5)
                .addComponent(dualLabel8))
        );

        buttonPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {cancelButton, okButton});

        // Stacks the date, location, invoice and button panels from top to bottom with 2 pixel
        // gaps; each panel stretches to the view's full width.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(invoicePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(datePanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(locationPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(datePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(locationPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(invoicePanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(buttonPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

    }

    /**
     * Most components are public fields that callers can reach directly; the two buttons are
     * private and act only through the actions set in postInit.
     */
    public JPanel buttonPanel;
    private JButton cancelButton;
    public JXDatePicker dateFromDateDatePicker;
    public JLabel dateFromLabel;
    public JPanel datePanel;
    public JXDatePicker dateToDateDatePicker;
    public JLabel dateToLabel;
    public JLabel dualLabel1;
    public JLabel dualLabel10;
    public JLabel dualLabel2;
    public JLabel dualLabel3;
    public JLabel dualLabel4;
    public JLabel dualLabel5;
    public JLabel dualLabel6;
    public JLabel dualLabel7;
    public JLabel dualLabel8;
    public JLabel dualLabel9;
    public JPanel invoicePanel;
    /**
     * Selected by default in postInit; doOK turns it into the Y or N location control flag.
     */
    public JCheckBox locContFlgCheckBox;
    public JLabel locContFlgLabel;
    public JLabel locIdLabel;
    public GeneralLovButton locIdLovButton;
    public JTextField locIdTextField;
    public JTextField locNameTextField;
    public JPanel locationPanel;
    public JLabel noLenLabel;
    public JTextField noLenTextField;
    public JLabel oinvPrefixLabel;
    public JTextField oinvPrefixTextField;
    private JButton okButton;
    public JLabel pagesPerRowLabel;
    public JTextField pagesPerRowTextField;
    public JLabel startNoLabel;
    public JTextField startNoTextField;
    public JLabel statusFlgLabel;
    /**
     * Holds raw status codes; the shown names come from the renderer installed in customizeUI.
     */
    public GeneralSystemConstantComboBox statusFlgSystemConstantComboBox;
    public JLabel stopNoLabel;
    public JTextField stopNoTextField;
    /**
     * Holds tax ids loaded for the current org in customizeUI; doOK stores the selected id's text
     * on every record.
     */
    public OutputTaxComboBox taxIdComboBox;
    public JLabel taxIdLabel;
    public JLabel ypFromLabel;
    public JTextField ypFromTextField;
    public JLabel ypToLabel;
    public JTextField ypToTextField;

}
