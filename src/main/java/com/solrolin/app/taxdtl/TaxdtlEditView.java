/*
 * Builds a form of text fields and two date pickers keyed by column name, fills them from the
 * caller's parameter map, and lets the caller read the edited values back as typed objects.
 * initComponents must run before defValue, because defValue looks up the components it created in
 * the fields map. OK and Cancel, also bound to Enter and Escape, record the outcome in cancelled
 * and dispose the container; the getters then read the components' current contents. The text
 * getters trim input and turn blanks into null, and the character and number getters build on
 * them.
 */
package com.solrolin.app.taxdtl;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;

import org.jdesktop.swingx.JXDatePicker;

/**
 * Dialog that edits a tax detail row: its references, tax, amounts (shown as magnitudes, with the
 * sign apart), currency, location, return and dates. The fields start from the parameter map the
 * edit action fills (keys in column style, e.g. TAX_REF1); read isCancelled before the getters.
 */
public class TaxdtlEditView extends View {

    /**
     * The edited columns, in the order shown; each gets a label LABEL_&lt;column&gt; from the bundle.
     */
    private static final String[] TEXT_COLUMNS = {"DESCRIPTION", "TAX_REF", "TAX_REF1", "TAX_REF2", "TAX_REF3", "TAX_REF4",
        "REMARK", "CANCEL_FLG", "TAX_ID", "TAX_RATE", "TAX_SIGN", "CURR_ID", "CURR_RATE", "SRC_CURR_AMT", "SRC_AMT",
        "CURR_AMT", "AMT", "TAX_INV_NO", "LOC_ID", "RETURN_ID"};
    /**
     * Date columns come after the text columns in the form because initComponents puts them into
     * the ordered map second.
     */
    private static final String[] DATE_COLUMNS = {"REF_DATE", "CANCEL_DATE"};

    public String getDescription() {
        return text("DESCRIPTION");
    }

    public String getTaxRef() {
        return text("TAX_REF");
    }

    public String getTaxRef1() {
        return text("TAX_REF1");
    }

    public String getTaxRef2() {
        return text("TAX_REF2");
    }

    public String getTaxRef3() {
        return text("TAX_REF3");
    }

    public String getTaxRef4() {
        return text("TAX_REF4");
    }

    public String getRemark() {
        return text("REMARK");
    }

    public Character getCancelFlg() {
        return character("CANCEL_FLG");
    }

    public String getTaxId() {
        return text("TAX_ID");
    }

    public BigDecimal getTaxRate() {
        return number("TAX_RATE");
    }

    public Character getTaxSign() {
        return character("TAX_SIGN");
    }

    public String getCurrId() {
        return text("CURR_ID");
    }

    public BigDecimal getCurrRate() {
        return number("CURR_RATE");
    }

    public BigDecimal getSrcCurrAmt() {
        return number("SRC_CURR_AMT");
    }

    public BigDecimal getSrcAmt() {
        return number("SRC_AMT");
    }

    public BigDecimal getCurrAmt() {
        return number("CURR_AMT");
    }

    public BigDecimal getAmt() {
        return number("AMT");
    }

    public String getTaxInvNo() {
        return text("TAX_INV_NO");
    }

    public String getLocId() {
        return text("LOC_ID");
    }

    public String getReturnId() {
        return text("RETURN_ID");
    }

    /**
     * The picker gives null when no date is set, so callers get null rather than a default date.
     */
    public Date getRefDate() {
        return ((JXDatePicker) fields.get("REF_DATE")).getDate();
    }

    public Date getCancelDate() {
        return ((JXDatePicker) fields.get("CANCEL_DATE")).getDate();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    @Override
    public void cleanup() {
    }

    /**
     * Every field getter goes through here: surrounding spaces are dropped, and an empty or
     * all-space entry becomes null, so "  AB " gives AB.
     */
    private String text(String column) {
        String text = ((JTextField) fields.get(column)).getText();
        return text == null || text.trim().length() == 0 ? null : text.trim();
    }

    /**
     * Keeps only the first character after trimming, so " Y " gives Y and "Yes" also gives Y; a
     * blank field gives null.
     */
    private Character character(String column) {
        String text = text(column);
        return text == null ? null : new Character(text.charAt(0));
    }

    /**
     * A number field's value; a blank or unreadable entry gives null.
     */
    private BigDecimal number(String column) {
        // For example, " 12.50 " gives 12.50 and "12,5" gives null.
        String text = text(column);
        try {
            return text == null ? null : new BigDecimal(text);
        } catch (NumberFormatException ex) {
            return null;
        }
    }

    /**
     * Copies each column's map value into its component. A missing text value empties the field,
     * and a date column's value must be a Date or null, or the cast fails.
     */
    private void defValue(Map<String, Object> parameterMap) {
        for (String column : TEXT_COLUMNS) {
            Object value = parameterMap.get(column);
            ((JTextField) fields.get(column)).setText(value == null ? null : value.toString());
        }
        for (String column : DATE_COLUMNS) {
            ((JXDatePicker) fields.get(column)).setDate((Date) parameterMap.get(column));
        }
    }

    private void doOK() {
        // Set before disposing, so a caller that reads isCancelled after the dialog closes sees
        // the confirmation.
        cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    private void doCancel() {
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    private final ApplicationHome applicationHome;
    /**
     * The bundle is declared before the two actions because field initializers run in order and
     * the actions read their names from it; placed after them, it would still be null.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("taxdtl", BundleControl.getAppBundleControl());
    private final Action okAction = new AbstractAction(this.bundle.getString("ACTION_OK")) {

        public void actionPerformed(ActionEvent e) {
            doOK();
        }
    };
    private final Action cancelAction = new AbstractAction(this.bundle.getString("ACTION_CANCEL")) {

        public void actionPerformed(ActionEvent e) {
            doCancel();
        }
    };
    /**
     * Starts true, so a dialog closed by the window frame, without either button, counts as
     * cancelled.
     */
    private boolean cancelled = true;
    /**
     * A LinkedHashMap keeps insertion order, and that order fixes how the labels and fields are
     * laid out.
     */
    private final Map<String, JComponent> fields = new LinkedHashMap<String, JComponent>();

    public TaxdtlEditView(ApplicationHome applicationHome, Map<String, Object> parameterMap) {
        this.applicationHome = applicationHome;
        this.initComponents();
        this.defValue(parameterMap);
    }

    private void initComponents() {
        JPanel fieldPanel = new JPanel(new GridLayout(0, 2, 6, 4));
        for (String column : TEXT_COLUMNS) {
            fields.put(column, new JTextField(20));
        }
        for (String column : DATE_COLUMNS) {
            fields.put(column, new JXDatePicker());
        }
        // A bundle lacking any of the LABEL_ keys makes getString throw MissingResourceException,
        // and the view cannot be built.
        for (Map.Entry<String, JComponent> entry : fields.entrySet()) {
            JLabel label = new JLabel(this.bundle.getString("LABEL_" + entry.getKey()) + ":");
            label.setHorizontalAlignment(SwingConstants.TRAILING);
            fieldPanel.add(label);
            fieldPanel.add(entry.getValue());
        }
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(new JButton(okAction));
        buttonPanel.add(new JButton(cancelAction));
        this.setLayout(new BorderLayout());
        this.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        this.add(fieldPanel, BorderLayout.CENTER);
        this.add(buttonPanel, BorderLayout.SOUTH);
        // Enter runs the OK action and Escape the cancel action whenever the window holding this
        // view has focus.
        this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ENTER, ACTION_MAP_KEY_ENTER);
        this.getActionMap().put(ACTION_MAP_KEY_ENTER, okAction);
        this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, ACTION_MAP_KEY_ESCAPE);
        this.getActionMap().put(ACTION_MAP_KEY_ESCAPE, cancelAction);
    }
}
