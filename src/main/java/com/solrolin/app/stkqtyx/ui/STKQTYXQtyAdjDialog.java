/*
 * Shows a modal dialog over the shell frame that posts one quantity adjustment. The constructor
 * lays out read-only copies of the map's store, stock and attribute values, then the editable
 * quantity and remark fields. OK runs doOK, which parses the quantity and sends it to the QTYADJ
 * service together with those map values and the home user, app code and location. The dialog
 * closes only when the server answers OK; Cancel and the window's close button dispose it without
 * any call.
 */
package com.solrolin.app.stkqtyx.ui;

import com.bririren.ap.ReturnValueManager;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.math.BigDecimal;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Adjusts a stock item's quantity in a store that is not adjusted automatically: shows the store,
 * the stock item and its attributes (the parameter map's STORE_ID, STK_ID, STKATTR1..5), takes the
 * quantity and a remark, and sends them to the server's QTYADJ procedure.
 */
public class STKQTYXQtyAdjDialog extends JDialog {

    /**
     * KEYS and LABELS are parallel arrays read by the same index, so an entry added to one needs
     * its partner at the same position in the other.
     */
    private static final String[] KEYS = {"STORE_ID", "STK_ID", "STKATTR1", "STKATTR2", "STKATTR3", "STKATTR4", "STKATTR5"};
    private static final String[] LABELS = {"Store", "Stock", "Attribute 1", "Attribute 2", "Attribute 3", "Attribute 4", "Attribute 5"};
    private final ApplicationHomeVariable applicationHomeVariable;
    private final Map<String, Object> parameterMap;
    private final JTextField qtyTextField = new JTextField(12);
    private final JTextField remarkTextField = new JTextField(24);

    public STKQTYXQtyAdjDialog(ApplicationHomeVariable applicationHomeVariable, Map<String, Object> parameterMap) {
        super(EpbSharedObjects.getShellFrame(), "Quantity Adjustment", true);
        this.applicationHomeVariable = applicationHomeVariable;
        this.parameterMap = parameterMap;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel fieldPanel = new JPanel(new GridLayout(0, 2, 6, 4));
        // Each key becomes a label and a non-editable field; a missing or null map value shows as
        // an empty field rather than the text null.
        for (int i = 0; i < KEYS.length; i++) {
            Object value = parameterMap.get(KEYS[i]);
            JTextField textField = new JTextField(value == null ? "" : value.toString());
            textField.setEditable(false);
            fieldPanel.add(new JLabel(LABELS[i] + ":"));
            fieldPanel.add(textField);
        }
        fieldPanel.add(new JLabel("Quantity:"));
        fieldPanel.add(qtyTextField);
        fieldPanel.add(new JLabel("Remark:"));
        fieldPanel.add(remarkTextField);
        JButton okButton = new JButton("OK");
        okButton.addActionListener(e -> doOK());
        JButton cancelButton = new JButton("Cancel");
        cancelButton.addActionListener(e -> dispose());
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttonPanel.add(okButton);
        buttonPanel.add(cancelButton);
        JPanel mainPanel = new JPanel(new BorderLayout());
        mainPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        mainPanel.add(fieldPanel, BorderLayout.CENTER);
        mainPanel.add(buttonPanel, BorderLayout.SOUTH);
        setContentPane(mainPanel);
        pack();
    }

    /**
     * Any failure ends in the catch, where it is logged and shown, and the dialog stays open for
     * another try. Failures include a quantity BigDecimal cannot parse (blank or "abc"), a map
     * value that is not a String, or an error from the service call.
     */
    private void doOK() {
        try {
            // Surrounding spaces are trimmed before parsing, and the value is sent as plain text,
            // so " 12.50 " goes out as 12.50 and 1E+3 as 1000.
            BigDecimal qty = new BigDecimal(qtyTextField.getText().trim());
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeCommonWsInterface(
                    applicationHomeVariable.getHomeCharset(), "QTYADJ", EpbSharedObjects.getSiteNum(),
                    (String) parameterMap.get("STORE_ID"), (String) parameterMap.get("STK_ID"), qty.toPlainString(),
                    applicationHomeVariable.getHomeUserId(), applicationHomeVariable.getHomeAppCode(),
                    (String) parameterMap.get("STKATTR1"), (String) parameterMap.get("STKATTR2"), (String) parameterMap.get("STKATTR3"),
                    (String) parameterMap.get("STKATTR4"), (String) parameterMap.get("STKATTR5"), remarkTextField.getText(),
                    applicationHomeVariable.getHomeLocId(), null, null, null);
            // With no reply nothing is shown and the dialog simply stays open.
            if (returnValueManager == null) {
                return;
            }
            // Any other message id is shown as the formatted server reply, and the dialog stays
            // open with the entered values kept.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            dispose();
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
}
