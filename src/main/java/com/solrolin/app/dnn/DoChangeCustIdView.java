/*
 * Dialog panel that collects a new customer ID for DoChangeCustIdAction. The user types an ID or
 * uses the CUSTOMER list-of-values button. Each edit of the ID field looks the customer up in the
 * current organisation and shows its name in a read-only field. OK closes the panel only when the
 * ID matches a customer, and Enter and Escape trigger OK and Cancel. The caller reads getCustId
 * and isCancelled after it closes.
 */
package com.solrolin.app.dnn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.bririren.pst.entity.Customer;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DoChangeCustIdView extends View {

    /**
     * The panel holds no resources of its own, so nothing is released here.
     */
    @Override
    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(DoChangeCustIdView.class);
    /**
     * The action names and the ID label text come from the "dnn" bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dnn", BundleControl.getAppBundleControl());
    private final Action okAction;
    private final Action cancelAction;
    private final Map<String, Object> parametersMap = new HashMap();
    /**
     * Supplies the organisation and location that scope both the list-of-values button and the
     * customer lookups.
     */
    final ApplicationHome applicationHome;
    /**
     * Starts true, so closing the panel any way other than an accepted OK reports it as cancelled.
     */
    private boolean cancelled = true;
    private JButton cancelButton;
    public JLabel custIdLabel;
    public GeneralLovButton custIdLovButton;
    public JTextField custIdTextField;
    public JTextField custNameTextField;
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    private JButton okButton;

    /** 
     * Creates new form DoChangeCustIdView
     */
    public DoChangeCustIdView(ApplicationHome applicationHome) {
        this.applicationHome = applicationHome;
        // The actions are built before initComponents and postInit, because postInit binds them to
        // the buttons and key strokes.
        this.okAction = new AbstractAction(bundle.getString("ACTION_OK")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };
        this.cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {

            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        parametersMap.putAll(parametersMap);
        // The components must exist before postInit configures them, so this order is required.
        initComponents();
        postInit();
    }

    /**
     * Returns the field text as typed, untrimmed; the caller does its own blank check.
     */
    public String getCustId() {
        return custIdTextField.getText();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private void postInit() {
        // Scopes the list-of-values button to the shared charset and to the home's location and
        // organisation.
        custIdLovButton.setCharset(EpbSharedObjects.getCharset());
        custIdLovButton.setSpecifiedLocId(applicationHome.getLocId());
        custIdLovButton.setSpecifiedOrgId(applicationHome.getOrgId());

        // Setting the actions replaces the "OK" and "Cancel" text from initComponents with the
        // bundle names and routes clicks to doOK and doCancel.
        this.okButton.setAction(okAction);
        this.cancelButton.setAction(cancelAction);

        // Binds Enter to the OK action and Escape to Cancel through the panel's input and action
        // maps.
        this.getInputMap().put(KEY_STROKE_ENTER, "enter");
        this.getActionMap().put("enter", okAction);
        this.getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        this.getActionMap().put("escape", cancelAction);
        
        // Replaces the hard-coded "Cust Id:" label text set in initComponents.
        this.custIdLabel.setText(bundle.getString("LABEL_CUST_ID"));

        customizeUI();
        setupTriggers();
    }

    private void customizeUI() {
    }

    private void setupTriggers() {
        // Every insert, removal or attribute change in the ID field reruns the name lookup, so
        // each keystroke issues one customer query.
        custIdTextField.getDocument().addDocumentListener(new DocumentListener() {

            @Override
            public void insertUpdate(DocumentEvent e) {
                doGetCustName();
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                doGetCustName();
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                doGetCustName();
            }
        });
    }

    /**
     * Returns null for null, empty or whitespace-only IDs without querying. Otherwise it looks up
     * one customer by exact CUST_ID within the home's ORG_ID, so "C001" belonging to another
     * organisation gives null.
     */
    private Customer getCustomer(String custId) {
        if (custId == null || custId.trim().length() == 0) {
            return null;
        }
        Customer customer = EpbApplicationUtility.getSingleEntityBeanResult(Customer.class, 
                                                                                       "SELECT * FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", 
                                                                                       Arrays.asList(new Object[] {custId, applicationHome.getOrgId()}));
        return customer;
    }
    
    /**
     * Clears the name for empty text or an unknown ID and shows the customer's name otherwise. A
     * lookup error is logged and leaves the name field as it was.
     */
    private void doGetCustName() {
        try {
            String custId = custIdTextField.getText();
            // Whitespace-only text passes this check, but getCustomer returns null for it, so the
            // name is cleared either way.
            if (custId == null || "".equals(custId)) {
                custNameTextField.setText(null);
                return;
            }
            Customer customer = getCustomer(custId);
            if (customer == null) {
                custNameTextField.setText(null);
            } else {
                custNameTextField.setText(customer.getName());
            }
        } catch (Exception ex) {
            LOG.error("error getting name", ex);
        }
    }

    /**
     * With an unknown or blank ID, OK does nothing and leaves the panel open with cancelled still
     * true. Only a matched customer clears the flag before closing.
     */
    private void doOK() {
        String custId = getCustId();
        Customer customer = getCustomer(custId);
        if (customer == null) {
            return;
        }
        this.cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    private void doCancel() {
        // Marks the result cancelled before closing, so the caller skips the change.
        this.cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    /** 
     * This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // <editor-fold defaultstate="collapsed" desc="Generated Code">                         
        this.dummyLabel1 = new JLabel();
        this.okButton = new JButton();
        this.cancelButton = new JButton();
        this.dummyLabel2 = new JLabel();
        this.custIdLabel = new JLabel();
        this.custIdTextField = new JTextField();
        this.custNameTextField = new JTextField();
        this.custIdLovButton = new GeneralLovButton();

        this.okButton.setText("OK");

        this.cancelButton.setText("Cancel");

        this.custIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        this.custIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        this.custIdLabel.setText("Cust Id:");
        this.custIdLabel.setMaximumSize(new Dimension(120, 23));
        this.custIdLabel.setMinimumSize(new Dimension(120, 23));
        this.custIdLabel.setName("svtypeIdLabel"); // NOI18N
        this.custIdLabel.setPreferredSize(new Dimension(80, 23));

        this.custIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.custIdTextField.setMinimumSize(new Dimension(6, 23));
        this.custIdTextField.setName("svtypeIdTextField"); // NOI18N
        this.custIdTextField.setPreferredSize(new Dimension(6, 23));

        this.custNameTextField.setEditable(false);
        this.custNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        this.custNameTextField.setMinimumSize(new Dimension(6, 23));
        this.custNameTextField.setName("accIdTextField"); // NOI18N
        this.custNameTextField.setPreferredSize(new Dimension(6, 23));

        // Binds the button to the CUSTOMER list of values and names the ID field as the target for
        // the first value of a choice.
        this.custIdLovButton.setSpecifiedLovId("CUSTOMER");
        this.custIdLovButton.setTextFieldForValueAtPosition1(this.custIdTextField);

        // Lays out one row with the label, ID field, name field and list-of-values button, then a
        // row below it with OK and Cancel aligned under the fields.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Two dummy labels, fixed at 341 and 351 pixels wide, make the panel wider than its rows
        // need.
        layout.setHorizontalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(this.custIdLabel, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(this.custIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(this.custNameTextField, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(this.custIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(this.okButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(ComponentPlacement.RELATED)
                                .addComponent(this.cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE))))
                    .addGroup(layout.createParallelGroup(Alignment.TRAILING)
                        .addComponent(this.dummyLabel2, GroupLayout.PREFERRED_SIZE, 351, GroupLayout.PREFERRED_SIZE)
                        .addComponent(this.dummyLabel1, Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 341, GroupLayout.PREFERRED_SIZE))))
        );

        // Gives OK and Cancel the same width, that of the wider of the two.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {this.cancelButton, this.okButton});

        // Vertically the dummy labels have zero height, so only the 18-pixel gaps pad the rows.
        // Every item in the ID row is 23 pixels high.
        layout.setVerticalGroup(layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(this.dummyLabel1, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(this.custIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.custNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.custIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(this.custIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(this.cancelButton)
                    .addComponent(this.okButton))
                .addGap(18, 18, 18)
                .addComponent(this.dummyLabel2, GroupLayout.PREFERRED_SIZE, 0, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0))
        );

        // Also gives OK and Cancel the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {this.cancelButton, this.okButton});

    }// </editor-fold>//GEN-END:initComponents
}
