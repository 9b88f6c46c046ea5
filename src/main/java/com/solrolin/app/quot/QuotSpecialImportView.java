/*
 * Shows a view whose table holds a single text column, DATA, filled either from tab-separated
 * clipboard text or from the lines of a chosen file; only the first column of each pasted row is
 * kept. The constructor builds the actions and lays out the widgets, then swaps in a
 * database-backed table model and runs an empty query so the table has its column but no rows.
 * Paste and Open add rows after whatever is already there. OK or Cancel records the choice in a
 * flag and closes the container, after which the caller reads isCancelled and collects the
 * non-empty DATA values with getPrepareImpDateList.
 */
package com.solrolin.app.quot;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.View;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.awt.Component;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.DataFlavor;
import java.awt.event.ActionEvent;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.sql.ResultSetMetaData;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class QuotSpecialImportView extends View {

    private static final Log LOG = LogFactory.getLog(QuotSpecialImportView.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("quot", BundleControl.getAppBundleControl());
    private ApplicationHome applicationHome;
    private final Action okAction;
    private final Action cancelAction;
    private final Action pasteAction;
    private final Action openAction;

    /**
     * Starts true, so closing the container any way other than OK still reports a cancel.
     */
    private boolean cancelled = true;
    /**
     * Static, so every instance shares it; a null value makes the file chooser open in its default
     * directory.
     */
    private static File lastSavingDirectory = null;
    /**
     * Filled as a side effect of readToBuffer and cleared at the start of each open, so it holds
     * only the lines of the most recent file.
     */
    final List<String> dataList = new ArrayList<String>();

    @Override
    public void cleanup() {
    }

    /**
     * Must run after initComponents, because it uses the buttons and table that method creates.
     */
    private void postInit() {
        // register actions
        okButton.setAction(okAction);
        cancelButton.setAction(cancelAction);
        pasteButton.setAction(pasteAction);
        openButton.setAction(openAction);
        // register keystrokes
        this.getInputMap().put(KEY_STROKE_ENTER, "enter");
        this.getActionMap().put("enter", okAction);
        this.getInputMap().put(KEY_STROKE_ESCAPE, "escape");
        this.getActionMap().put("escape", cancelAction);
        // prepare table
        EpbTableModel.intrudeTableWithOnlineDataModel(docimpexpTable);
        EpbTableModel tableModel = (EpbTableModel) docimpexpTable.getModel();
        docimpexpEpbTableToolBar.registerEpbTableModel(tableModel);
        // prepare table parameters
        registerParameter(tableModel);
         // customize
        customizeUI();
        // setup triggers
        setupTriggers();
        doQuery();
    }

    /**
     * Registers the session values in order; if any getter throws, the remaining ones are skipped
     * and the error is logged and shown to the user.
     */
    private void registerParameter(EpbTableModel tableModel) {
        try {
            tableModel.registerParameter("CHARSET", applicationHome.getCharset());
            tableModel.registerParameter("ORG_ID", applicationHome.getOrgId());
            tableModel.registerParameter("LOC_ID", applicationHome.getLocId());
            // preset APP_CODE and USER_ID parameters
            tableModel.registerParameter("APP_CODE", applicationHome.getAppCode());
            tableModel.registerParameter("USER_ID", applicationHome.getUserId());
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    private void customizeUI() {
    }

    private void setupTriggers() {
    }

    /**
     * Clears the model, then runs a query whose condition 1=2 never matches, which gives the table
     * its DATA column with zero rows.
     */
    private void doQuery() {
        try {
            EpbTableModel tableModel = (EpbTableModel) docimpexpTable.getModel();
            tableModel.cleanUp();
            String quotmasQuerySQL = "SELECT DATA FROM DOCIMPEXP SOMAS WHERE 1=2";
            System.out.println("----sql:SELECT DATA FROM DOCIMPEXP SOMAS WHERE 1=2");
            tableModel.query("SELECT DATA FROM DOCIMPEXP SOMAS WHERE 1=2");
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Pasted rows are added after any already in the table, so pasting twice keeps both sets.
     */
    private void doPaste() {
        try {
            // First, get the text object into a Vector of Vectors
            Vector<Vector<String>> rowDatas = new Vector<Vector<String>>();
            try {
                Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                // get text object from clipboard
                String tsv = (String) clipboard.getContents(this).getTransferData(DataFlavor.stringFlavor);
                // determine eol string
                String EOL;
                // The "\r\n" test has to come first: text like "A\r\nB" also contains "\n", and
                // splitting on "\n" alone would leave "A\r" as the first row.
                if (tsv.contains("\r\n")) {
                    EOL = "\r\n";
                } else if (tsv.contains("\n")) {
                    EOL = "\n";
                } else {
                    // With no line break at all, splitting on "\r" returns the whole text as a
                    // single row.
                    EOL = "\r";
                }
                // breaking into vector of rows
                for (String row : tsv.split(EOL)) {
                    // breaking into vector of column
                    rowDatas.add(new Vector<String>(Arrays.asList(row.split("\t", -1))));
                }
            } catch (Throwable t) {
                // Non-text clipboard content or any read error ends here; it is only logged, with
                // no message to the user and no rows added.
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                return;
            }
            // no row pasted
            if (rowDatas.size() <= 0) {
                // Reached when the text is only line breaks, such as "\n", because split drops
                // every trailing empty string and leaves no rows.
                return;
            }
            // insert pasted value into data model
            EpbTableModel tableModel = (EpbTableModel) docimpexpTable.getModel();
            ResultSetMetaData metaData = tableModel.getDataModel().getMetaData();
            // create mapping from column name to data type
            Map<String, Integer> columnNameToTypeMapping = new HashMap<String, Integer>();
            // Maps each column label to its JDBC type; labels are trimmed and upper-cased with a
            // null label stored as "", and metadata indexes are 1-based, hence col + 1.
            for (int col = 0; col < metaData.getColumnCount(); col++) {
                String columnName = metaData.getColumnLabel((col + 1));
                columnName = columnName == null ? "" : columnName.trim().toUpperCase();
                int dataType = metaData.getColumnType(col + 1);
                columnNameToTypeMapping.put(columnName, dataType);
            }
            // loop all pasted row
            for (int dataRowIndex = 0; dataRowIndex < rowDatas.size(); dataRowIndex++) {
                // Splitting with limit -1 always yields at least one element, so get(0) below
                // never fails, even for an empty line; for "x\ty\t" the split gives ["x", "y", ""]
                // and only "x" is stored.
                Vector<String> lineData = rowDatas.get(dataRowIndex);
                // value map
                Map<String, Object> rowMapping = new HashMap<String, Object>();
                // first column only
                rowMapping.put("DATA", lineData.get(0));
                tableModel.addRow(rowMapping);
            }

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Opens a single-file chooser; if the user does not approve a file, nothing changes.
     */
    private void doOpen() {
        try {
            JFileChooser fileChooser = new JFileChooser(lastSavingDirectory);
            String selectedFileName = "";
            fileChooser.setSelectedFile(new File(selectedFileName));
            fileChooser.setFileHidingEnabled(false);
            fileChooser.setDragEnabled(false);
            fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
            fileChooser.setMultiSelectionEnabled(false);
            fileChooser.setDialogTitle("Open");
            int selected = fileChooser.showOpenDialog(this);
            if (selected != JFileChooser.APPROVE_OPTION) {
                return;
            }
            EpbTableModel tableModel = (EpbTableModel) docimpexpTable.getModel();
            // prepare add rows
            this.dataList.clear();
            File targetFile = fileChooser.getSelectedFile();
            // A typed name for a file that does not exist skips reading, which leaves dataList
            // empty, so no rows are added.
            if (targetFile.exists()) {
                InputStream fileInputStream = new FileInputStream(targetFile.getAbsoluteFile());
                // read input stream to buffer
                StringBuffer buffer = new StringBuffer();
                // readToBuffer fills dataList line by line as it reads.
                readToBuffer(buffer, fileInputStream);
                fileInputStream.close();
            }

            // Each file line, empty ones included, becomes one row placed after the existing rows.
            if(!dataList.isEmpty()){
                for (String key : dataList) {
                    Map<String, Object> rowMapping = new HashMap<String, Object>();
                    rowMapping.put("DATA", key);
                    tableModel.addRow(rowMapping);
                }
            }
        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }

    /**
     * Reads with the platform default charset and appends each line, without its terminator, to
     * the buffer, so the lines run together there. Each line is also added to dataList. The stream
     * is left open for the caller to close.
     */
    public void readToBuffer(StringBuffer buffer, InputStream is) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line = reader.readLine();
        while (line != null) {
            buffer.append(line);
            this.dataList.add(line);
            System.out.println(line);
            line = reader.readLine();
        }
    }

    /**
     * The flag is set before disposal, so isCancelled gives the right answer once the container is
     * gone.
     */
    private void doOK() {
        this.cancelled = false;
        super.cleanUpAndDisposeContainer();
    }

    private void doCancel() {
        this.cancelled = true;
        super.cleanUpAndDisposeContainer();
    }

    /**
     * The actions must exist before initComponents and postInit, because postInit attaches them to
     * the buttons and key bindings. The bundle field is already loaded here, since field
     * initializers run before the constructor body.
     */
    public QuotSpecialImportView(ApplicationHome applicationHome) {
        this.applicationHome = applicationHome;
        this.okAction = new AbstractAction(this.bundle.getString("ACTION_OK")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        };
        this.cancelAction = new AbstractAction(this.bundle.getString("ACTION_CANCEL")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        };
        this.pasteAction = new AbstractAction(this.bundle.getString("ACTION_PASTE")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doPaste();
            }
        };
        this.openAction = new AbstractAction(this.bundle.getString("ACTION_OPEN")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doOpen();
            }
        };
        initComponents();
        postInit();
    }

    public boolean isCancelled() {
        return this.cancelled;
    }

    /**
     * Reads the table model rather than dataList, so pasted rows, opened rows and any edits all
     * count. Null and empty values are skipped, but whitespace-only values are kept; for example,
     * rows "A", "" and "B" give [A, B].
     */
    public List<String> getPrepareImpDateList() {
        List<String> currDataList = new ArrayList<String>();
        // populate buffer
        EpbTableModel eptableModel = (EpbTableModel) docimpexpTable.getModel();
        for (int i = 0; i < eptableModel.getRowCount(); i++) {

            Map<String, Object> row = eptableModel.getColumnToValueMapping(i);
            String mark = row.get("DATA") == null ? null : (String) row.get("DATA");

            if (mark != null && !"".equals(mark)) {
                currDataList.add(mark);
            }

        }
        return currDataList;
    }

    /**
     * This method is called from within the constructor to initialize the form. WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        dummyLabel1 = new JLabel();
        okButton = new JButton();
        cancelButton = new JButton();
        dummyLabel2 = new JLabel();
        docimpexpEpbTableToolBar = new EpbTableToolBar();
        docimpexpScrollPane = new JScrollPane();
        docimpexpTable = new JTable();
        pasteButton = new JButton();
        openButton = new JButton();

        okButton.setText("OK");
        cancelButton.setText("Cancel");
        // A placeholder model that postInit replaces with an EpbTableModel.
        docimpexpTable.setModel(new DefaultTableModel(new Object[][]{}, new String[]{}));
        docimpexpScrollPane.setViewportView(docimpexpTable);
        pasteButton.setText("Paste");
        openButton.setText("Open");

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Paste and Open sit at the left at 80 pixels each, a stretchable gap pushes OK and Cancel
        // to the right, and the table's scroll pane takes the full width.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(dummyLabel2, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(dummyLabel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(docimpexpScrollPane, GroupLayout.Alignment.TRAILING).addComponent(docimpexpEpbTableToolBar, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addContainerGap().addComponent(pasteButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(openButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(okButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(cancelButton, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE).addContainerGap()));
        // Forces OK and Cancel to the same width.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[]{cancelButton, okButton});

        // The scroll pane is the only part that grows vertically, starting at 273 pixels, while
        // the toolbar keeps its preferred height.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(dummyLabel1).addGap(0, 0, 0).addComponent(docimpexpEpbTableToolBar, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE).addGap(2, 2, 2).addComponent(docimpexpScrollPane, GroupLayout.DEFAULT_SIZE, 273, Short.MAX_VALUE).addGap(5, 5, 5).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(openButton).addComponent(pasteButton).addComponent(okButton).addComponent(cancelButton)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(dummyLabel2)));
        // Gives OK and Cancel the same height.
        layout.linkSize(SwingConstants.VERTICAL, new Component[]{cancelButton, okButton});

    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton cancelButton;
    public EpbTableToolBar docimpexpEpbTableToolBar;
    public JScrollPane docimpexpScrollPane;
    public JTable docimpexpTable;
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    private JButton okButton;
    private JButton openButton;
    private JButton pasteButton;
    // End of variables declaration//GEN-END:variables
}
