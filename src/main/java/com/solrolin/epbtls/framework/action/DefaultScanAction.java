/*
 * Adds lines to a document by scanning. act opens a modal dialog in which each text entered goes
 * through the subclass's scan method and, when it yields an object, becomes a row of a table. The
 * table's columns are the readable properties of the scan block's template class. On confirm,
 * pushScannedObjects asks the server for as many new record keys as there are lines, sets them and
 * the document's record key on each line, and pushes all the lines in one call. The scanned list
 * and the confirm flag exist only for one act call, and the document is reselected only after a
 * successful push.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.Scanner;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GraphicsEnvironment;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.beans.PropertyDescriptor;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.AbstractTableModel;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Adds lines to the selected document by scanning: each scanned text (a bar code, a document
 * number ...) is turned by the subclass into a line of the scan block's class, listed in the scan
 * dialog; confirming sends the scanned lines, tied to the document, to the server as new lines,
 * and the document is shown again.
 */
public abstract class DefaultScanAction extends SingleSelectAction implements Scanner {

    private static final Log LOG = LogFactory.getLog(DefaultScanAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_MAIN_REC_KEY = "mainRecKey";
    private static final String PROPERTY_MAS_REC_KEY = "masRecKey";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String STATUS_ACTIVE = "A";
    /**
     * Every Java bean exposes this property through getClass, so it is left out of the dialog
     * columns.
     */
    private static final String SKIPPING_PROPERTY = "class";
    /**
     * Supplies the action name, button texts and messages used throughout act.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());

    /**
     * The scanned lines belong to the sub block of the document at the given view index (the
     * recovering sample block); the document is the selected row of the top block.
     */
    public DefaultScanAction(View clientDocumentView, int clientRecoveringSampleBlockViewIndex, Properties clientConfig) {
        // Resolves the block from the index before the other constructor runs; findSubBlock gives
        // null for an index past the last sub block.
        this(clientDocumentView, findSubBlock(clientDocumentView, clientRecoveringSampleBlockViewIndex), clientConfig);
    }

    public DefaultScanAction(View clientDocumentView, Block clientRecoveringSampleBlock, Properties clientConfig) {
        // The action acts on the selected row of the document's top block; for a view without a
        // document, the block passed up is null.
        super(clientDocumentView, findTopBlock(clientDocumentView));
        putValue(Action.NAME, bundle.getString("ACTION_SCAN"));
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
    }

    /**
     * The block of the lines made by scanning: its class gives the columns of the dialog.
     */
    public abstract Block setupScanBlock();

    /**
     * Blocks with information about the scanned lines; may be empty.
     */
    public abstract List<Block> setupInfoBlocks();

    /**
     * Only a document with an id and status A takes scanned lines.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            // BeanUtils returns the property as text, so both a null and an empty docId disable
            // the action. The status must be exactly A.
            final String docId = BeanUtils.getProperty(bean, PROPERTY_DOC_ID);
            return docId != null && !docId.isEmpty() && STATUS_ACTIVE.equals(BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG));
        } catch (Throwable throwable) {
            // A failed lookup, for example on a bean without these properties, disables the
            // action.
            LOG.error("error further checking enabled", throwable);
            return false;
        }
    }

    @Override
    public void act(Object destinationBean) {
        try {
            final Block scanBlock = setupScanBlock();
            // Without a scan block there are no columns to build, so no dialog opens.
            if (scanBlock == null) {
                return;
            }
            setupInfoBlocks();
            final List<PropertyDescriptor> columns = new ArrayList<PropertyDescriptor>();
            // Columns are the template class's readable properties, except class, in the order
            // PropertyUtils returns them; write-only properties are dropped because the table
            // could not show them.
            for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(scanBlock.getTemplateClass())) {
                if (!SKIPPING_PROPERTY.equals(propertyDescriptor.getName()) && propertyDescriptor.getReadMethod() != null) {
                    columns.add(propertyDescriptor);
                }
            }
            // Shared by the table model and the scan and confirm actions; rows appear in scan
            // order, and duplicates are kept.
            final List<Object> scannedObjects = new ArrayList<Object>();
            // A read-only model that reads each cell straight from the scanned object by property
            // name, so a refresh always reflects the list.
            final AbstractTableModel tableModel = new AbstractTableModel() {

                @Override
                public int getRowCount() {
                    return scannedObjects.size();
                }

                @Override
                public int getColumnCount() {
                    return columns.size();
                }

                @Override
                public String getColumnName(int column) {
                    return columns.get(column).getName();
                }

                @Override
                public Object getValueAt(int row, int column) {
                    try {
                        // A property that cannot be read on a given object shows as an empty cell
                        // instead of breaking the table.
                        return PropertyUtils.getProperty(scannedObjects.get(row), columns.get(column).getName());
                    } catch (Exception ex) {
                        return null;
                    }
                }
            };
            final String title = (String) getValue(Action.NAME);
            // Modal and without an owner, so setVisible further down blocks act until the dialog
            // is disposed.
            final JDialog dialog = new JDialog((java.awt.Frame) null, title, true);
            final JTextField scannerTextField = new JTextField(30);
            // A one-element array, so the anonymous confirm action can set the flag that act reads
            // after the modal dialog closes.
            final boolean[] confirmed = new boolean[]{false};
            final Action scanAction = new AbstractAction(bundle.getString("ACTION_SCAN")) {

                @Override
                public void actionPerformed(ActionEvent e) {
                    final String text = scannerTextField.getText();
                    // Blank input never reaches scan; a null from scan counts as nothing scanned,
                    // the same as blank input.
                    final Object scannedObject = text == null || text.trim().isEmpty() ? null : scan(text.trim());
                    if (scannedObject == null) {
                        JOptionPane.showMessageDialog(dialog, bundle.getString("MESSAGE_NOTHING_SCANNED"), title, JOptionPane.WARNING_MESSAGE);
                    } else {
                        scannedObjects.add(scannedObject);
                        // Fires a full refresh after each added row, so the table shows it at
                        // once.
                        tableModel.fireTableDataChanged();
                    }
                    // Clears the field after every attempt, good or bad, and returns focus to it,
                    // so the next text can be entered straight away.
                    scannerTextField.setText(null);
                    scannerTextField.requestFocusInWindow();
                }
            };
            // Pressing Enter in the text field runs the same action as the scan button.
            scannerTextField.addActionListener(scanAction);
            final Action confirmAction = new AbstractAction(bundle.getString("ACTION_CONFIRM_SCAN")) {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Confirming with no lines shows a hint and keeps the dialog open, so a
                    // confirmed dialog always has at least one line.
                    if (scannedObjects.isEmpty()) {
                        JOptionPane.showMessageDialog(dialog, bundle.getString("MESSAGE_NOTHING_SCANNED"), title, JOptionPane.INFORMATION_MESSAGE);
                        return;
                    }
                    // Sets the flag before disposing, because act reads it only after the modal
                    // dialog has closed.
                    confirmed[0] = true;
                    dialog.dispose();
                }
            };
            final Action exitAction = new AbstractAction(bundle.getString("ACTION_CLOSE")) {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Closing leaves confirmed false, so the scanned lines are discarded without
                    // being sent.
                    dialog.dispose();
                }
            };
            final JPanel scannerPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
            scannerPanel.add(new JLabel(bundle.getString("LABEL_SCANNER")));
            scannerPanel.add(scannerTextField);
            scannerPanel.add(new JButton(scanAction));
            final JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
            buttonPanel.add(new JButton(confirmAction));
            buttonPanel.add(new JButton(exitAction));
            dialog.getContentPane().setLayout(new BorderLayout());
            dialog.getContentPane().add(scannerPanel, BorderLayout.NORTH);
            dialog.getContentPane().add(new JScrollPane(new JTable(tableModel)), BorderLayout.CENTER);
            dialog.getContentPane().add(buttonPanel, BorderLayout.SOUTH);
            // The window's close box also disposes the dialog without confirming.
            dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
            dialog.pack();
            final Rectangle bounds = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
            // Sizes the dialog to the usable screen minus 80 px on each side and 30 px at top and
            // bottom. For example, a 1920×1040 area at 0,0 gives a 1760×980 dialog at 80,30.
            dialog.setBounds(new Rectangle(bounds.x + 80, bounds.y + 30, bounds.width - 160, bounds.height - 60));
            // act blocks here until confirm, close or the window's close box disposes the dialog.
            dialog.setVisible(true);
            if (confirmed[0]) {
                final boolean pushed = pushScannedObjects(destinationBean, scannedObjects);
                // The same message call reports success as information or failure as an error.
                JOptionPane.showMessageDialog(null, bundle.getString(pushed ? "MESSAGE_SCAN_SUCCEEDED" : "MESSAGE_SCAN_FAILED"), title,
                        pushed ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
                if (pushed) {
                    // Reselects the document only after a successful push, so it is shown again
                    // with the new lines.
                    super.reselect();
                }
            }
            // Empties the list once the dialog is closed, whatever the outcome.
            scannedObjects.clear();
        } catch (Throwable throwable) {
            // Any failure, including one inside pushScannedObjects, is only logged.
            LOG.error("error acting", throwable);
        }
    }

    /**
     * Ties the scanned lines to the document (its record key as the main and master key of each),
     * gives them new record keys and sends them to the server.
     */
    private boolean pushScannedObjects(Object destinationBean, List<Object> scannedObjects) throws Exception {
        final ApplicationHome applicationHome = super.getApplicationHome();
        // Without an application home nothing is sent, and act reports the scan as failed.
        if (applicationHome == null) {
            return false;
        }
        // The document's record key becomes the main and master key of each line below.
        final Object destinationRecKey = PropertyUtils.getProperty(destinationBean, PROPERTY_REC_KEY);
        // Asks for one new record key per line, with the count passed as text; for example, three
        // lines request "3".
        final ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeGetManyRecKey(applicationHome.getCharset(), String.valueOf(scannedObjects.size()));
        if (!EpbWebServiceConsumer.isResponsive(returnValueManager) || !EpbWebServiceConsumer.isPositiveResponse(returnValueManager)) {
            return false;
        }
        // Keys are matched to lines by position, so line i gets key i, and the list must hold at
        // least as many keys as there are lines.
        final List<String> recKeys = returnValueManager.getManyRecKey();
        final List<Object> entities = new ArrayList<Object>();
        for (int i = 0; i < scannedObjects.size(); i++) {
            final Object scannedObject = scannedObjects.get(i);
            // Each key is set only when the line's class has that property, so line classes
            // without mainRecKey or masRecKey still work.
            if (PropertyUtils.getPropertyDescriptor(scannedObject, PROPERTY_REC_KEY) != null) {
                BeanUtils.setProperty(scannedObject, PROPERTY_REC_KEY, new BigDecimal(recKeys.get(i)));
            }
            if (PropertyUtils.getPropertyDescriptor(scannedObject, PROPERTY_MAIN_REC_KEY) != null) {
                BeanUtils.setProperty(scannedObject, PROPERTY_MAIN_REC_KEY, destinationRecKey);
            }
            if (PropertyUtils.getPropertyDescriptor(scannedObject, PROPERTY_MAS_REC_KEY) != null) {
                BeanUtils.setProperty(scannedObject, PROPERTY_MAS_REC_KEY, destinationRecKey);
            }
            entities.add(scannedObject);
        }
        // Sends all the lines in one call, together with the session's application, organisation,
        // location and user.
        final Properties response = EPBRemoteFunctionCall.pushEntities(applicationHome.getCharset(), applicationHome.getAppCode(),
                applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getUserId(), entities);
        // Success needs both a response and a positive one.
        return EPBRemoteFunctionCall.isResponsive(response) && EPBRemoteFunctionCall.isPositiveResponse(response);
    }

    private static Block findTopBlock(View compoundView) {
        final Document document = DocumentViewBuilder.getDocument(compoundView);
        // Null when the view holds no document.
        return document == null ? null : document.getTopBlock();
    }

    /**
     * Index -1 is the top block, 0 the first sub block of it, and so on.
     */
    private static Block findSubBlock(View compoundView, int index) {
        final Block topBlock = findTopBlock(compoundView);
        // Any negative index, not only -1, gives the top block, and a view without a document
        // gives null.
        if (topBlock == null || index < 0) {
            return topBlock;
        }
        final Block[] subBlocks = topBlock.getSubBlocks();
        // An index past the last sub block gives null rather than failing.
        return index < subBlocks.length ? subBlocks[index] : null;
    }
}
