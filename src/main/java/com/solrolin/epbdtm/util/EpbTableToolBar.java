/*
 * Keeps the tool bar in step with one table model. The table model's change events and the data
 * model's work started, cancelled and done events all lead to refreshStatus, which sets the status
 * text and button states. Export picks an .xls file and runs an ExportingThread. When that thread
 * ends, it re-enables the button on the event dispatch thread. Texts come from getMessage, which
 * caches each looked-up message for the bar's lifetime.
 */
package com.solrolin.epbdtm.util;

import com.bririren.pst.entity.EpMsg;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbfrw.Translatable;
import com.solrolin.epbmsg.EpbSimpleMessenger;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JToolBar;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * The tool bar above an EpbTableModel's table: it shows how many rows the table has (and that a
 * query is running, which its stop button cancels), exports the rows to an Excel file, and holds
 * the application's own buttons after them.
 */
public class EpbTableToolBar extends JToolBar implements Translatable {

    /**
     * These are the default texts shown when the lookup finds nothing; the names "MSG_ID_1" to
     * "MSG_ID_5" are the ids looked up.
     */
    public static final String MSG_ID_1 = "Rows";

    public static final String MSG_ID_2 = "Loading...";

    public static final String MSG_ID_3 = "Export to Excel";

    public static final String MSG_ID_4 = "Stop loading";

    public static final String MSG_ID_5 = "Exported to";

    @Override
    public String getAppCode() {
        return "EPBDTM";
    }

    /**
     * Ties the bar to the model of a table (the last one registered).
     */
    public void registerEpbTableModel(final EpbTableModel epbTableModel) {
        // Null is ignored, and registering the same model again returns early so its listeners are
        // not added twice.
        if (epbTableModel == null || this.epbTableModel == epbTableModel) {
            return;
        }
        this.epbTableModel = epbTableModel;
        epbTableModel.addTableModelListener(new TableModelListener() {

            @Override
            public void tableChanged(TableModelEvent e) {
                refreshStatus();
            }
        });
        // Query progress comes from the data model, not the table model; these events switch the
        // label between the loading text and the row count.
        epbTableModel.getDataModel().addDataModelListener(new DataModelAdapter() {

            @Override
            public void dataModelWorkStarted(DataModelEvent event) {
                refreshStatus();
            }

            @Override
            public void dataModelWorkCancelled(DataModelEvent event) {
                refreshStatus();
            }

            @Override
            public void dataModelWorkDone(DataModelEvent event) {
                refreshStatus();
            }
        });
        // Brings the bar in line with the model's current state without waiting for an event.
        refreshStatus();
    }

    public void addFunctionButton(JButton functionButton) {
        addFunctionComponent(functionButton);
    }

    /**
     * Function components land after the constructor's last separator. Made non-focusable, a click
     * on them leaves keyboard focus where it was, and revalidate lays out a component added after
     * the bar is shown.
     */
    public void addFunctionComponent(JComponent functionComponent) {
        functionComponent.setFocusable(false);
        add(functionComponent);
        revalidate();
    }

    private void refreshStatus() {
        if (epbTableModel == null) {
            return;
        }
        boolean working = epbTableModel.getDataModel().isWorking();
        statusLabel.setText(working ? getMessage("MSG_ID_2", MSG_ID_2)
                : getMessage("MSG_ID_1", MSG_ID_1) + ": " + EpbSharedObjects.getLineNumberFormat().format(epbTableModel.getRowCount()));
        stopButton.setEnabled(working);
        // Export needs an idle model with at least one row: a finished query with 0 rows leaves it
        // disabled, while 25 rows enable it.
        exportButton.setEnabled(!working && epbTableModel.getRowCount() != 0);
    }

    private void doExport() {
        if (epbTableModel == null || epbTableModel.getTable() == null) {
            return;
        }
        JFileChooser fileChooser = new JFileChooser();
        fileChooser.setFileFilter(new FileNameExtensionFilter("Excel (*.xls)", "xls"));
        if (fileChooser.showSaveDialog(SwingUtilities.getWindowAncestor(this)) != JFileChooser.APPROVE_OPTION) {
            return;
        }
        File file = fileChooser.getSelectedFile();
        // The test ignores case, so "Report.XLS" stays as chosen while "report" becomes
        // "report.xls" in the same folder.
        if (!file.getName().toLowerCase().endsWith(".xls")) {
            file = new File(file.getParentFile(), file.getName() + ".xls");
        }
        ExportingThread exportingThread = new ExportingThread(epbTableModel, file);
        exportingThread.addExportingThreadListener(new ExportingThreadListener() {

            @Override
            public void exportingThreadEventReceived(ExportingThreadEvent exportingThreadEvent) {
                final ExportingThread source = (ExportingThread) exportingThreadEvent.getSource();
                // The listener runs on the exporting thread, so the Swing work is handed to the
                // event dispatch thread.
                SwingUtilities.invokeLater(new Runnable() {

                    @Override
                    public void run() {
                        exportButton.setEnabled(true);
                        // The path is shown only when the thread does not report itself cancelled;
                        // the button is re-enabled either way.
                        if (!source.isCanceled()) {
                            EpbSimpleMessenger.showSimpleMessage(getMessage("MSG_ID_5", MSG_ID_5) + " " + source.getPath().getAbsolutePath());
                        }
                    }
                });
            }
        });
        // Disabled before start so a second export cannot begin from this button; the end event
        // above, or a later status refresh, enables it again.
        exportButton.setEnabled(false);
        exportingThread.start();
    }

    /**
     * The message in the table's charset, read once.
     */
    private String getMessage(String msgId, String defaultMessage) {
        // A hit returns the cached text, so each id is looked up at most once, including ids that
        // fell back to the default.
        String message = messages.get(msgId);
        if (message != null) {
            return message;
        }
        message = readMessage(msgId, defaultMessage);
        messages.put(msgId, message);
        return message;
    }

    private String readMessage(String msgId, String defaultMessage) {
        try {
            // The charset is the model's registered CHARSET parameter when present, otherwise the
            // shared session charset.
            String charset = epbTableModel == null || epbTableModel.getRegisteredParameters().get("CHARSET") == null
                    ? EpbSharedObjects.getCharset() : epbTableModel.getRegisteredParameters().get("CHARSET").toString();
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(charset, getAppCode(), getClass().getSimpleName(), msgId, defaultMessage, null);
            // A missing record or text, or any failure caught below, yields the built-in default.
            return epMsg == null || epMsg.getMsg() == null ? defaultMessage : epMsg.getMsg();
        } catch (Throwable throwable) {
            return defaultMessage;
        }
    }

    private EpbTableModel epbTableModel;
    private final Map<String, String> messages = new HashMap<String, String>();
    /**
     * A single space rather than empty text, so the label keeps its text height before the first
     * refresh.
     */
    private final JLabel statusLabel = new JLabel(" ");
    private final JButton exportButton = new JButton();
    private final JButton stopButton = new JButton();

    /**
     * Export and stop start disabled until refreshStatus runs with a model.
     */
    public EpbTableToolBar() {
        setFloatable(false);
        setRollover(true);
        exportButton.setText("Excel");
        exportButton.setToolTipText(MSG_ID_3);
        exportButton.setFocusable(false);
        exportButton.setEnabled(false);
        exportButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                doExport();
            }
        });
        stopButton.setText("Stop");
        stopButton.setToolTipText(MSG_ID_4);
        stopButton.setFocusable(false);
        stopButton.setEnabled(false);
        stopButton.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // Only asks the data model to cancel; the bar's state is updated by the work
                // events, not here.
                if (epbTableModel != null) {
                    epbTableModel.getDataModel().cancel();
                }
            }
        });
        add(exportButton);
        add(stopButton);
        addSeparator();
        add(statusLabel);
        addSeparator();
    }
}
