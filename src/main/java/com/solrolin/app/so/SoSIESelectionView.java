/*
 * A dialog that lets the user pick one DOCIMPEXPTYPE entry under app code SON whose IO_FLG equals
 * the IO_TYPE value from the parameter map given to the constructor. The constructor copies that
 * map and builds the OK and Cancel actions, initComponents builds the form, and postInit binds
 * buttons and keys and then fills the combo box. The combo box holds IMPEXP_ID values, while a
 * custom renderer shows each type's NAME in their place. Once the dialog closes, callers check
 * isCancelled and then read getImpexpId or getFileName, both of which work from the current combo
 * selection.
 */
package com.solrolin.app.so;

import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.bririren.pst.entity.Docimpexptype;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Prompt to ask for file type to import / export
 * 
 */
public class SoSIESelectionView extends View {

    /**
     * Left empty, so disposing the container runs no extra step for this view.
     */
    @Override
    public void cleanup() {
    }

    /**
     * Gives the selected IMPEXP_ID as text, or "" when nothing is selected, which happens when the
     * type query returned no rows.
     */
    public String getImpexpId() {
        return (null == fileTypeComboBox.getSelectedItem()) ? "" : fileTypeComboBox.getSelectedItem().toString();
    }

    /**
     * Looks up the default file name for the selected type under app code SON. Returns "" when
     * nothing is selected but null when no DOCIMPEXPTYPE row matches, so callers must handle both.
     */
    public String getFileName() {
        if (null == fileTypeComboBox.getSelectedItem()) {
            return "";
        } else {
            // The same fixed app code that customizeUI filters on, so any id picked from the list
            // can match a row here.
            final String srcAppCode = "SON";
            Docimpexptype docimpexptype = EpbApplicationUtility.getSingleEntityBeanResult(Docimpexptype.class,
                    "SELECT * FROM DOCIMPEXPTYPE WHERE "
                            + "IMPEXP_ID = ? AND "
                            + "APP_CODE = ?",
                    Arrays.asList(fileTypeComboBox.getSelectedItem().toString(),
                            srcAppCode
                    ));
            // A missing row gives null here, unlike the "" returned above when nothing is
            // selected.
            return (null == docimpexptype) ? null : docimpexptype.getFileName();
        }
    }

    /**
     * Runs from the constructor after initComponents, because it needs the buttons, label and
     * combo box to exist already.
     */
    private void postInit() {
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);

        // Enter and Escape are bound to the same action objects as the buttons, so the keyboard
        // and the mouse both reach doOK and doCancel.
        getInputMap().put(KEY_STROKE_ENTER, "enter");
        getActionMap().put("enter", okAction);
        getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", cancelAction);

        // Replaces the fixed "File type:" text set in initComponents with the localized label from
        // the "so" bundle.
        fileTypeLabel.setText(bundle.getString("LABEL_FILE_TYPE"));

        customizeUI();
        setupTriggers();
    }

    /**
     * Fills the combo box from DOCIMPEXPTYPE. The parameter map must contain IO_TYPE; without that
     * key, toString throws a NullPointerException and construction fails.
     */
    private void customizeUI() {

        fileTypeComboBox.removeAllItems();

        // Rows come back ordered by NAME, so the list shows display names alphabetically. With
        // IO_TYPE "I", only types whose IO_FLG is "I" appear.
        List lst = EPBRemoteFunctionCall.pullEntities("SELECT * FROM DOCIMPEXPTYPE WHERE IO_FLG = ? AND APP_CODE = ? ORDER BY NAME ASC",
                new Object[]{parameterMap.get("IO_TYPE").toString(),
            "SON"},
                Docimpexptype.class);

        fileTypeComboBox.removeAllItems();
        // Declared final so the anonymous renderer below can capture it. If two rows share an
        // IMPEXP_ID, the id is listed twice and the later NAME overwrites the earlier one here.
        final Map<String, String> impExpIdToNameMapping = new HashMap<>();

        for (Object obj : lst) {
            Docimpexptype docimpexptype = (Docimpexptype) obj;
            fileTypeComboBox.addItem(docimpexptype.getImpexpId());
            impExpIdToNameMapping.put(docimpexptype.getImpexpId(), docimpexptype.getName());
        }

        // show the type name instead of the id
        fileTypeComboBox.setRenderer(new BasicComboBoxRenderer() {

            // The superclass call sets colours and focus from the list state. The text is then
            // swapped for the mapped NAME; for a value with no mapping, such as a null selection,
            // get returns null and the cell shows no text.
            @Override
            public Component getListCellRendererComponent(JList list,
                    Object value,
                    int index,
                    boolean isSelected,
                    boolean cellHasFocus) {
                JLabel result = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                result.setText(impExpIdToNameMapping.get(value));
                return result;
            }
        });

    }

    /**
     * Empty hook; no listeners are attached to the combo box.
     */
    private void setupTriggers() {
    }

    /**
     * Clears the flag before disposing, so isCancelled returns false only after OK.
     */
    private void doOK() {
        this.cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Sets the flag explicitly even though it starts as true, so a cancel always reads as
     * cancelled.
     */
    private void doCancel() {
        this.cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    private static final Log LOG = LogFactory.getLog(SoSIESelectionView.class);
    /**
     * Resolved through the application's bundle control; the keys ACTION_OK, ACTION_CANCEL and
     * LABEL_FILE_TYPE must exist in it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("so", BundleControl.getAppBundleControl());
    private final Action okAction;
    private final Action cancelAction;
    /**
     * Starts true, so closing the dialog without pressing OK counts as a cancel.
     */
    private boolean cancelled = true;
    /**
     * A private copy, so later changes to the caller's map do not change the query filter.
     */
    private Map<String, Object> parameterMap = new HashMap<>();

    /**
     * Creates new form
     */
    public SoSIESelectionView(Map<String, Object> parameterMap) {
        // Copies the caller's entries; a null map makes putAll throw a NullPointerException.
        this.parameterMap.putAll(parameterMap);
        // Both actions must exist before postInit assigns them to the buttons and key bindings,
        // and because the fields are final they can only be set here.
        okAction = new AbstractAction(this.bundle.getString("ACTION_OK")) {
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };
        cancelAction = new AbstractAction(this.bundle.getString("ACTION_CANCEL")) {
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };


        // initComponents must come first: postInit works with the components it creates.
        initComponents();
        postInit();
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT
     * modify this code. The content of this method is always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        // Every widget is created here before any property or layout call below.
        dummyLabel1 = new javax.swing.JLabel();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        dummyLabel2 = new javax.swing.JLabel();
        fileTypeLabel = new javax.swing.JLabel();
        fileTypeComboBox = new com.solrolin.epbsct.ui.GeneralSystemConstantComboBox();

        okButton.setText("OK");

        cancelButton.setText("Cancel");

        fileTypeLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        fileTypeLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        fileTypeLabel.setText("File type:");
        fileTypeLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        fileTypeLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        fileTypeLabel.setName("cancelFlgLabel"); // NOI18N
        fileTypeLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // Any items this combo box starts with are cleared in customizeUI, which runs after this
        // method.
        fileTypeComboBox.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12));
        fileTypeComboBox.setSpecifiedColName("TAX_TYPE");
        fileTypeComboBox.setSpecifiedTableName("EP_TAX");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The label and the 150-pixel combo box share one row; OK and Cancel sit below it,
        // starting 99 pixels in from the left.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dummyLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addComponent(fileTypeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(fileTypeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 150, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 128, Short.MAX_VALUE))
            .addComponent(dummyLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGap(99, 99, 99)
                .addComponent(okButton, javax.swing.GroupLayout.PREFERRED_SIZE, 60, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton, javax.swing.GroupLayout.PREFERRED_SIZE, 78, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Gives OK and Cancel the same width, so the wider preferred size of the two applies to
        // both.
        layout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {cancelButton, okButton});

        // The selection row sits 18 pixels below the top spacer label and 18 pixels above the
        // buttons.
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(dummyLabel1)
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(fileTypeComboBox, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(fileTypeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(okButton)
                    .addComponent(cancelButton))
                .addGap(5, 5, 5)
                .addComponent(dummyLabel2))
        );

        layout.linkSize(javax.swing.SwingConstants.VERTICAL, new java.awt.Component[] {cancelButton, okButton});

    }//GEN-END:initComponents
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton cancelButton;
    private javax.swing.JLabel dummyLabel1;
    private javax.swing.JLabel dummyLabel2;
    public com.solrolin.epbsct.ui.GeneralSystemConstantComboBox fileTypeComboBox;
    public javax.swing.JLabel fileTypeLabel;
    private javax.swing.JButton okButton;
    // End of variables declaration//GEN-END:variables

    
}
