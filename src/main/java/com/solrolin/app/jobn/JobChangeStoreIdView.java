/*
 * A dialog that asks for a store id and shows the matching store's name beside it. The constructor
 * creates the OK and Cancel actions, builds and lays out the components, then binds those actions
 * to the buttons and to the Enter and Escape keys. It also attaches a listener that looks up
 * STOREMAS each time the id text changes. The caller shows the dialog and then reads isCancelled
 * and getStoreId. cancelled starts true, and only doOK clears it, and only when the id is not
 * blank.
 */
package com.solrolin.app.jobn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.bririren.pst.entity.Storemas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbtls.EpbApplicationUtility;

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
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A dialog for user to make changes to job's store id.
 */
public class JobChangeStoreIdView extends View {

    private static final Log LOG = LogFactory.getLog(JobChangeStoreIdView.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("jobn", BundleControl.getAppBundleControl());
    private final Map<String, Object> parametersMap = new HashMap<>();
    /**
     * postInit reads its location and organisation ids to limit the store lookup list.
     */
    final ApplicationHome applicationHome;
    private final Action okAction;
    private final Action cancelAction;
    /**
     * Stays true until doOK succeeds, so any close that does not pass through doOK counts as
     * cancelled.
     */
    private boolean cancelled = true;

    /**
     * Creates new form.
     */
    public JobChangeStoreIdView(ApplicationHome applicationHome, Map<String, Object> parametersMap) {
        this.applicationHome = applicationHome;
        // Both actions are created before initComponents and postInit, because postInit installs
        // them on the buttons and key maps. setAction then takes the button text from these bundle
        // names, replacing the "OK" and "Cancel" set in initComponents.
        this.okAction = new AbstractAction(bundle.getString("ACTION_OK")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                JobChangeStoreIdView.this.doOK();
            }
        };
        this.cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                JobChangeStoreIdView.this.doCancel();
            }
        };
        // Copied into this view's own map, so later puts or removes on the caller's map have no
        // effect here.
        this.parametersMap.putAll(parametersMap);

        initComponents();

        // Must follow initComponents, which creates every component that postInit configures.
        postInit();
    }

    @Override
    public void cleanup() {}

    public String getStoreId() {
        // Returns the field's text as typed, without trimming.
        return storeIdTextField.getText();
    }

    public boolean isCancelled() {
        return cancelled;
    }

    private void postInit() {
        // Limits the lookup list to applicationHome's location and organisation and uses the
        // shared charset.
        storeIdLovButton.setCharset(EpbSharedObjects.getCharset());
        storeIdLovButton.setSpecifiedLocId(applicationHome.getLocId());
        storeIdLovButton.setSpecifiedOrgId(applicationHome.getOrgId());

        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);

        // Enter runs the same okAction as the OK button and Escape runs cancelAction, so keyboard
        // and mouse share the blank-id check and the cancelled flag.
        getInputMap().put(KEY_STROKE_ENTER, "enter");
        getActionMap().put("enter", okAction);
        getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", cancelAction);
        
        // Replaces the fixed "Store Id:" text set in initComponents.
        storeIdLabel.setText(bundle.getString("LABEL_STORE_ID"));
        
        setupTriggers();
    }

    private void setupTriggers() {
        // Every edit fires a lookup, so typing "S01" runs three queries, for "S", "S0" and "S01",
        // and the name follows the id as it is typed.
        storeIdTextField.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                doGetStoreName();
            }
            @Override
            public void removeUpdate(DocumentEvent e) {
                doGetStoreName();
            }
            @Override
            public void changedUpdate(DocumentEvent e) {
                doGetStoreName();
            }
        });
    }
    
    private void doGetStoreName() {
        try {
            // Empty text clears the name without a query; text made only of spaces is still looked
            // up.
            if (storeIdTextField.getText() != null && !"".equals(storeIdTextField.getText())) {
                // The id is bound as a parameter rather than placed in the SQL text; when no store
                // matches, the name is cleared.
                Storemas storemas = EpbApplicationUtility.getSingleEntityBeanResult(Storemas.class, 
                        "SELECT * FROM STOREMAS WHERE STORE_ID = ?", 
                        Arrays.asList(new Object[]{storeIdTextField.getText()}));
                if (storemas == null) {
                    storeNameTextField.setText(null);
                } else {
                    storeNameTextField.setText(storemas.getName());
                }
            } else {
                storeNameTextField.setText(null);
            }
        } catch (Exception ex) {
            // A failed lookup is only logged, and the previously shown name stays.
            LOG.error("error getting name", ex);
        }
    }
    
    /**
     * Called when user clicks on "Ok" button.
     */
    private void doOK() {
        String storeId = getStoreId();
        // A blank or whitespace-only id leaves the dialog open with cancelled unchanged, so the
        // user must enter an id or cancel.
        if (storeId == null || storeId.trim().length() == 0) {
            return;
        }

        cancelled = false;
        // The flag is set before the dialog is closed, so the caller reads the final value.
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Called when user clicks on "Cancel" button.
     */
    private void doCancel() {
        // Set explicitly so that a cancel always reports cancelled, whatever happened before.
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    private void initComponents() {
        dummyLabel1 = new JLabel();
        dummyLabel2 = new JLabel();
        storeIdLabel = new JLabel();
        storeIdTextField = new JTextField();
        storeNameTextField = new JTextField();
        storeIdLovButton = new GeneralLovButton();
        okButton = new JButton();
        cancelButton = new JButton();

        storeIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        storeIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        storeIdLabel.setText("Store Id:");
        storeIdLabel.setMaximumSize(new Dimension(120, 23));
        storeIdLabel.setMinimumSize(new Dimension(120, 23));
        storeIdLabel.setName("storeIdLabel");
        storeIdLabel.setPreferredSize(new Dimension(120, 23));

        storeIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        storeIdTextField.setName("storeIdTextField");
        
        // Read-only, since it only shows the name found for the typed id.
        storeNameTextField.setEditable(false);
        storeNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        storeNameTextField.setName("storeNameTextField");
        storeNameTextField.setPreferredSize(new Dimension(150, 23));

        storeIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/jobn/ui/resources/zoom.png")));
        // Uses list STOREMASLOC and ties its first value to storeIdTextField; any change to that
        // field's text runs the name lookup.
        storeIdLovButton.setSpecifiedLovId("STOREMASLOC");
        storeIdLovButton.setTextFieldForValueAtPosition1(storeIdTextField);

        okButton.setText("OK");

        cancelButton.setText("Cancel");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Across the dialog, the id field is fixed at 80 px and the LOV button at 23 px, and the
        // name field takes the width left over. The dummy labels span the full width, and the
        // Cancel button sits 92 px from the left edge of the OK column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dummyLabel1, GroupLayout.DEFAULT_SIZE, 352, Short.MAX_VALUE)
            .addComponent(dummyLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(storeIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(okButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(92, 92, 92)
                                .addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(storeIdTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(storeNameTextField, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                        .addGap(2, 2, 2)
                        .addComponent(storeIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // From top to bottom: a padding label, an 18 px gap, the 23 px input row centred on one
        // line, an 18 px gap, the button row, 5 px, and a bottom padding label.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(dummyLabel1)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(storeIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(storeNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(storeIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(storeIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addGap(5, 5, 5)
                .addComponent(dummyLabel2)
                .addGap(0, 0, 0))
        );
    }

    private JButton cancelButton;
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    private JButton okButton;
    public JLabel storeIdLabel;
    public GeneralLovButton storeIdLovButton;
    public JTextField storeIdTextField;
    public JTextField storeNameTextField;

}
