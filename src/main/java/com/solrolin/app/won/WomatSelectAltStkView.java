/*
 * A Swing panel that lets the user pick an alternative stock ID through a list-of-values lookup
 * and reports whether a value was confirmed. The constructor copies the caller's parameters,
 * builds the widgets and layout, then wires the lookup button, the OK and Cancel actions and the
 * Enter and Escape keys. OK closes the container only when the ID field holds non-blank text,
 * while Cancel always does. Callers then read isCancelled and getStkIdAlt for the result.
 */
package com.solrolin.app.won;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epblovext.ui.GeneralLovButton;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WomatSelectAltStkView extends View {

    private static final Log LOG = LogFactory.getLog(WomatSelectAltStkView.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("won", BundleControl.getAppBundleControl());
    /**
     * Holds a copy of the caller's entries, so later changes to the caller's map do not alter the
     * lookup parameters built in postInit.
     */
    private final Map<String, Object> parametersMap = new HashMap<String, Object>();
    final ApplicationHome applicationHome;
    private final Action okAction;
    private final Action cancelAction;
    /**
     * Starts true and only doOK sets it false, so any close that does not go through an accepted
     * OK reads as cancelled.
     */
    private boolean cancelled = true;
    private JButton cancelButton;
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    private JButton okButton;
    public JLabel stkIdAltLabel;
    public GeneralLovButton stkIdAltLovButton;
    public JTextField stkIdAltTextField;
    public JTextField stkNameAltTextField;

    /**
     * The order matters: the actions must exist before postInit attaches them, and initComponents
     * must create the widgets before postInit configures them.
     */
    public WomatSelectAltStkView(ApplicationHome applicationHome, Map<String, Object> parametersMap) {
        this.applicationHome = applicationHome;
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
        // Copied before postInit runs, because postInit reads STK_ID and STK_ID_MAT from this map.
        this.parametersMap.putAll(parametersMap);
        initComponents();
        postInit();
    }

    @Override
    public void cleanup() {
    }

    public boolean isCancelled() {
        return cancelled;
    }

    /**
     * Returns the raw field text, untrimmed; it may still be blank when the dialog was cancelled.
     */
    public String getStkIdAlt() {
        return stkIdAltTextField.getText();
    }

    private void postInit() {
        stkIdAltLovButton.setCharset(EpbSharedObjects.getCharset());
        stkIdAltLovButton.setSpecifiedLocId(applicationHome.getLocId());
        stkIdAltLovButton.setSpecifiedOrgId(applicationHome.getOrgId());
        // Joins the two entries with a comma, e.g. STK_ID "A1" and STK_ID_MAT "M2" give "A1,M2"; a
        // missing key turns into the text "null" through string concatenation.
        stkIdAltLovButton.setSpecifiedParaId(parametersMap.get("STK_ID") + "," + parametersMap.get("STK_ID_MAT"));
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        // Enter and Escape reuse the same Action objects as the buttons, so keyboard and mouse
        // follow the same OK and cancel paths.
        getInputMap().put(KEY_STROKE_ENTER, "enter");
        getActionMap().put("enter", okAction);
        getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", cancelAction);

        // Overwrites the fixed label text set in initComponents with the bundle text, which is why
        // this must run after initComponents.
        stkIdAltLabel.setText(bundle.getString("LABEL_STK_ID_ALT"));

        setupTriggers();
    }

    private void setupTriggers() {
    }

    private void doOK() {
        String stkIdAlt = getStkIdAlt();
        // Blank or whitespace-only input returns early, leaving the dialog open and the cancelled
        // flag unchanged.
        if (stkIdAlt == null || stkIdAlt.trim().length() == 0) {
            return;
        } else {
            cancelled = false;
        }
        super.cleanUpAndDisposeContainer();
    }

    private void doCancel() {
        // Set explicitly so that pressing Cancel gives a cancelled result even if the flag had
        // been set to false earlier.
        cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    private void initComponents() {

        dummyLabel1 = new JLabel();
        dummyLabel2 = new JLabel();
        stkIdAltLabel = new JLabel();
        stkIdAltTextField = new JTextField();
        stkNameAltTextField = new JTextField();
        stkIdAltLovButton = new GeneralLovButton();
        okButton = new JButton();
        cancelButton = new JButton();

        stkIdAltLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        stkIdAltLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        stkIdAltLabel.setText("Stk ID Alt:");
        stkIdAltLabel.setMaximumSize(new Dimension(120, 23));
        stkIdAltLabel.setMinimumSize(new Dimension(120, 23));
        stkIdAltLabel.setName("stkIdAltLabel"); // NOI18N
        stkIdAltLabel.setPreferredSize(new Dimension(120, 23));

        stkIdAltTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        stkIdAltTextField.setName("stkIdAltTextField"); // NOI18N

        // Read-only, so the name shown beside the ID is filled only by the lookup button.
        stkNameAltTextField.setEditable(false);
        stkNameAltTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        stkNameAltTextField.setName("stkNameAltTextField"); // NOI18N
        stkNameAltTextField.setPreferredSize(new Dimension(150, 23));

        // The lookup writes its first result column into the ID field and its fourth into the name
        // field.
        stkIdAltLovButton.setSpecifiedLovId("BOMMATALT");
        stkIdAltLovButton.setTextFieldForValueAtPosition1(stkIdAltTextField);
        stkIdAltLovButton.setTextFieldForValueAtPosition4(this.stkNameAltTextField);

        okButton.setText("OK");

        cancelButton.setText("Cancel");

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        // Row widths: label 90, ID field 80, name field stretching from 131, lookup button 23,
        // with 2 px gaps between them. Cancel starts 92 px from the column's left edge and OK is
        // 60 wide, which leaves 32 px between the buttons.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(dummyLabel1, GroupLayout.DEFAULT_SIZE, 352, Short.MAX_VALUE)
            .addComponent(dummyLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(stkIdAltLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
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
                        .addComponent(stkIdAltTextField, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(stkNameAltTextField, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                        .addGap(2, 2, 2)
                        .addComponent(stkIdAltLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Rows are 23 px high and centred, separated by 18 px gaps. The empty labels at the top
        // and bottom act as spacing rows.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(dummyLabel1)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(stkIdAltTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkNameAltTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkIdAltLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stkIdAltLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(cancelButton)
                    .addComponent(okButton))
                .addGap(5, 5, 5)
                .addComponent(dummyLabel2)
                .addGap(0, 0, 0))
        );
    }
}
