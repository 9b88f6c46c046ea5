/*
 * Runs a modal dialog where users paste tab-separated rows from the system clipboard into a
 * staging table, check every cell, and return the accepted rows as Vipcard beans or as the raw
 * data vector. The staging table copies the column names, widths, order, editors, editable set and
 * metadata of the caller's table model, which comes from an OnlineCascadingModule. Each pasted or
 * edited row is appended to that model at index clientTableRowCount, cascaded there, copied back
 * into the staging table, and then removed. Cell problems are stored in errorComments, keyed by
 * (row, column) points. The custom renderer paints those cells red with the message as a tooltip,
 * and OK refuses to close while any remain. After the modal dialog closes, isCancelled tells the
 * caller whether OK was accepted before it reads the rows.
 */
package com.solrolin.app.cardreg.ui;

import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.PosVipClass;
import com.bririren.pst.entity.PosVipMas;
import com.bririren.pst.entity.Vipcard;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbCellEditor;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.view.EpbTableCellRenderer;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbfrw.Translatable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblov.ui.AbstractLovTextField;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbsct.ui.GeneralSystemConstantComboBox;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.module.OnlineCascadingModule;

import java.awt.Color;
import java.awt.Component;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.math.BigDecimal;
import java.sql.ResultSetMetaData;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.logging.Logger;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;
import javax.swing.table.TableColumnModel;

/**
 * Modal import dialog. Because it is a CellEditorListener, every committed cell edit is routed
 * through the same cascading round trip that pasted rows use.
 */
public class VipcardImportDialog extends javax.swing.JDialog implements Translatable, CellEditorListener {

    /**
     * Default English texts for the message ids MSG_ID_1 to MSG_ID_17, which getMessage resolves
     * per charset.
     */
    public static final String MSG_ID_1 = "Cancel import?";
    public static final String MSG_ID_2 = "The table format is sent to system clipboard for your convenience";
    public static final String MSG_ID_3 = "Clear the content?";
    public static final String MSG_ID_4 = "The clipboard source format is not correct";
    public static final String MSG_ID_5 = "Invalid number format";
    public static final String MSG_ID_6 = "Please follow the date format";
    public static final String MSG_ID_7 = "Undefined constant";
    public static final String MSG_ID_8 = "Undefined value";
    public static final String MSG_ID_9 = "Uneditable value";
    public static final String MSG_ID_10 = "No records to import";
    public static final String MSG_ID_11 = "Please correct the errors first";
    public static final String MSG_ID_12 = "CARD NO is null";
    public static final String MSG_ID_13 = "Duplicate CARD NO:";
    public static final String MSG_ID_14 = "CLASS_ID is null";
    public static final String MSG_ID_15 = "CLASS_ID is unvalid";
    public static final String MSG_ID_16 = "VIP_ID is unvalid";
    public static final String MSG_ID_17 = "USED_SHOP_ID can not null when status_flg is Assigned";
    
    /**
     * Application code used for the home variables in preInit and as the message lookup key in
     * getMessage.
     */
    @Override
    public String getAppCode() {
        return "CARDREG";
    }
    
    /**
     * Runs after a cell edit is committed. It re-cascades the whole row when the value changed, so
     * that dependent columns are recomputed the same way as during a paste.
     */
    @Override
    public void editingStopped(ChangeEvent changeEvent) {
        try {
            EpbTableModel genericTableModel = (EpbTableModel) genericTable.getModel();
            EpbCellEditor epbCellEditor = (EpbCellEditor) changeEvent.getSource();
            int row = epbCellEditor.getEditingRow();
            int column = epbCellEditor.getEditingColumn();
            String columnName = epbCellEditor.getEditingColumnName();
            Object originalValue = epbCellEditor.getOriginalValue();
            Object editedValue = epbCellEditor.getCellEditorValue();
            
            //back up
            LinkedHashMap<String, Object> currentColumnToValueMapping = new LinkedHashMap<String, Object>();
            // The copy is made before the cascade because the module may change the map it is
            // given, and the loop below compares these old values against the tuned result. A
            // LinkedHashMap keeps the column order of the source row.
            currentColumnToValueMapping.putAll(genericTableModel.getColumnToValueMapping(row)); //LinkedHashMap will not replace the key but just replace the value
            
            //if column changed
            if (originalValue == null && editedValue != null
                    || originalValue != null && editedValue == null
                    || originalValue != null && editedValue != null && !originalValue.equals(editedValue)) {
                //update through the hidden table model
                onlineCascadingModule.addRowFromBackend(false, currentColumnToValueMapping, false);
                // The row was just appended at index clientTableRowCount, the client row count
                // captured in the constructor. columnUpdated therefore acts on that temporary row,
                // and the module applies any dependent-column rules before the row is read back.
                onlineCascadingModule.columnUpdated(clientTableRowCount, columnName, editedValue, currentColumnToValueMapping);
                
                //copy
                Map<String, Object> tuned = clientTableModel.getColumnToValueMapping(clientTableRowCount);
                // Replaces the whole visible row, not just the edited cell, so values changed by
                // the cascade in other columns also appear.
                genericTableModel.setRow(row, tuned);
                
                //clear up
                onlineCascadingModule.removeRowFromBackend(clientTableRowCount);
                
                //remove error comment of edited cell on success
                errorComments.remove(new Point(row, column));
                
                //remove error comments of other columns whose values changed
                Object oldValue;
                Object newValue;
                // For each column whose value the cascade changed, this drops that cell's error.
                // The column index is found by a case-insensitive name match on the first matching
                // column. Example: if the cascade turns column X on row 3 from "A" into "B", the
                // entry at Point(3, index of X) is removed and the cell is no longer painted red.
                for (String key : currentColumnToValueMapping.keySet()) {
                    oldValue = currentColumnToValueMapping.get(key);
                    newValue = tuned.get(key);
                    if (oldValue == null && newValue != null
                            || oldValue != null && newValue == null
                            || oldValue != null && newValue != null && !oldValue.equals(newValue)) {
                        for (int i = 0; i < genericTableModel.getColumnCount(); i++) {
                            if (key.equalsIgnoreCase(genericTableModel.getColumnName(i))) {
                                errorComments.remove(new Point(row, i));
                                break;
                            }
                        }
                    }
                }
            }
            
            // Restores the selection on the edited cell, because setRow may have reset it. Column
            // selection is enabled in initComponents, so both the row and the column interval are
            // set.
            genericTable.getSelectionModel().setSelectionInterval(row, row);
            genericTable.getColumnModel().getSelectionModel().setSelectionInterval(column, column);
        } catch (Throwable throwable) {
            // On failure the row may already have been added to the client model and not removed.
            // The edit is not reverted, and the error is only logged and shown.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * A cancelled edit leaves the row unchanged, so there is nothing to cascade.
     */
    @Override
    public void editingCanceled(ChangeEvent changeEvent) {
    }
    
    /**
     * Seeds the home variables from the shared session before initComponents. overWriteHome later
     * replaces any of them that the client table model supplies.
     */
    private void preInit() {
        try {
            applicationHomeVariable.setHomeAppCode(getAppCode());
            applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
            applicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
            applicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
            applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * Must run after initComponents because it uses genericTable and mainPanel. overWriteHome runs
     * first so that applyUiProperties sees the final home user id.
     */
    private void postInit() {
        try {
            overWriteHome();
            
            duplicateTable();
            
            // Escape anywhere inside the dialog goes through the same cancel path as the Cancel
            // button, including the confirmation when rows exist.
            mainPanel.registerKeyboardAction(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    doCancelButtonActionPerformed();
                }
            }, KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
            
            // While the table has focus, Ctrl+V runs the import paste, which parses and validates
            // whole clipboard rows. The same listener registration follows, so that cell edits
            // reach editingStopped.
            genericTable.registerKeyboardAction(new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doPasteButtonActionPerformed();
                }
            }, KeyStroke.getKeyStroke(KeyEvent.VK_V, InputEvent.CTRL_DOWN_MASK), JTable.WHEN_FOCUSED);

            //listen editor
            genericTable.getDefaultEditor(Object.class).addCellEditorListener(this);
            
            //apply ui properties
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * Client model parameters win over the session values. A parameter that is missing or null
     * leaves the value set in preInit unchanged.
     */
    private void overWriteHome() {
        try {
            String charset = (String) clientTableModel.getRegisteredParameters().get("CHARSET");
            if (charset != null) {
                applicationHomeVariable.setHomeCharset(charset);
            }
            
            String locId = (String) clientTableModel.getRegisteredParameters().get("LOC_ID");
            if (locId != null) {
                applicationHomeVariable.setHomeLocId(locId);
            }
            
            String orgId = (String) clientTableModel.getRegisteredParameters().get("ORG_ID");
            if (orgId != null) {
                applicationHomeVariable.setHomeOrgId(orgId);
            }
            
            String userId = (String) clientTableModel.getRegisteredParameters().get("USER_ID");
            if (userId != null) {
                applicationHomeVariable.setHomeUserId(userId);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * Converts genericTable to the offline EpbTableModel and makes it a structural copy of the
     * client model, without any rows. Paste and editingStopped depend on both models sharing
     * column names and metadata, because values move between them by column name.
     */
    private void duplicateTable() {
        try {
            //intrude the assigned GTable
            EpbTableModel.intrudeTableWithOfflineDataModel(genericTable);
            
            //get table model
            EpbTableModel genericTableModel = (EpbTableModel) genericTable.getModel();
            
            //reset all parameters
            genericTableModel.registerParameter("APP_CODE", clientTableModel.getRegisteredParameters().get("APP_CODE"));
            // The five standard parameters are copied straight from the client model, not from the
            // home variables, so the two may differ if the session supplied a value that the
            // client did not.
            genericTableModel.registerParameter("CHARSET", clientTableModel.getRegisteredParameters().get("CHARSET"));
            genericTableModel.registerParameter("LOC_ID", clientTableModel.getRegisteredParameters().get("LOC_ID"));
            genericTableModel.registerParameter("ORG_ID", clientTableModel.getRegisteredParameters().get("ORG_ID"));
            genericTableModel.registerParameter("USER_ID", clientTableModel.getRegisteredParameters().get("USER_ID"));
            
            //reset other parameters
            for (String key : clientTableModel.getRegisteredColumnNames().keySet()) {
                genericTableModel.registerColumnName(key, clientTableModel.getRegisteredColumnNames().get(key));
            }
            for (String key : clientTableModel.getRegisteredColumnWidths().keySet()) {
                genericTableModel.registerColumnWidth(key, clientTableModel.getRegisteredColumnWidths().get(key));
            }
            // The column sequence decides how clipboard positions map to column names during
            // paste. When it is empty, paste falls back to the model's column order.
            genericTableModel.registerColumnSequence(clientTableModel.getRegisteredColumnSequence().toArray(new String[0]));
            for (String key : clientTableModel.getRegisteredRenderingConvertors().keySet()) {
                genericTableModel.registerRenderingConvertor(key, clientTableModel.getRegisteredRenderingConvertors().get(key));
            }
            for (String key : clientTableModel.getRegisteredEditorComponents().keySet()) {
                genericTableModel.registerEditorComponent(key, clientTableModel.getRegisteredEditorComponents().get(key));
            }
            
            //reset other parameters
            genericTableModel.getEditableColumns().clear();
            // The editable set is replaced rather than merged, so exactly the client's editable
            // columns are editable here.
            genericTableModel.getEditableColumns().addAll(clientTableModel.getEditableColumns());
            
            //reset data model
            genericTableModel.restore(clientTableModel.getDataModel().getMetaData(), new Vector<Vector<Object>>());
            
            //forbid reordering
            genericTable.getTableHeader().setReorderingAllowed(false);

            //forbid sorting
            genericTableModel.setSortable(false);
            
            //apply custom cell renderer
            CustomEpbTableCellRenderer customEpbTableCellRenderer = new CustomEpbTableCellRenderer(genericTableModel);
            // One renderer instance is registered for every common value class, so each cell,
            // whatever its type, can show error or warning colouring.
            genericTable.setDefaultRenderer(Object.class, customEpbTableCellRenderer);
            genericTable.setDefaultRenderer(String.class, customEpbTableCellRenderer);
            genericTable.setDefaultRenderer(Number.class, customEpbTableCellRenderer);
            genericTable.setDefaultRenderer(Boolean.class, customEpbTableCellRenderer);
            genericTable.setDefaultRenderer(Character.class, customEpbTableCellRenderer);
            genericTable.setDefaultRenderer(Date.class, customEpbTableCellRenderer);
            genericTable.setDefaultRenderer(java.sql.Date.class, customEpbTableCellRenderer);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * Resolves a localized message by charset, app code, class name and id. If the lookup throws,
     * the error is shown and the caller still gets the default text.
     */
    private String getMessage(String id, String defaultMessage) {
        try {
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(
                    applicationHomeVariable.getHomeCharset(),
                    getAppCode(),
                    this.getClass().getName(),
                    id,
                    defaultMessage,
                    null);
            return epMsg.getMsg();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return defaultMessage;
        }
    }
    
    //<editor-fold defaultstate="collapsed" desc="Format">
    private void doFormatButtonActionPerformed() {
        // Builds a header line of all visible columns after the first and places it on the
        // clipboard, giving users a template to fill in a spreadsheet and paste back.
        try {
            EpbTableModel genericTableModel = (EpbTableModel) genericTable.getModel();
            TableColumnModel tableColumnModel = genericTable.getColumnModel();
            
            //wrap title list and skip first hidden ROW_STATUS column
            List<String> columnTitles = new ArrayList<String>();
            String columnDisplay;
            String columnName;
            // Starts at index 1 to skip the hidden first column. Each title combines the header
            // display text with the model column name in parentheses, so users see both.
            for (int i = 1; i < genericTableModel.getColumnCount(); i++) {
                columnDisplay = (String) tableColumnModel.getColumn(i).getHeaderValue();
                columnName = genericTableModel.getColumnName(i);
                columnTitles.add(columnDisplay + " (" + columnName + ")");
            }
            
            //assemble title values
            StringBuilder stringBuilder = new StringBuilder();
            String columnTitle;
            for (int i = 0; i < columnTitles.size(); i++) {
                columnTitle = columnTitles.get(i);
                stringBuilder.append(columnTitle);
                // Tabs separate the titles and a newline ends the line. Example: three titles
                // "Card (CARD_NO)", "Class (CLASS_ID)" and "Name (NAME)" become "Card
                // (CARD_NO)\tClass (CLASS_ID)\tName (NAME)\n".
                stringBuilder.append(i == (columnTitles.size() - 1) ? "\n" : "\t");
            }
            
            //copy assembled value to system clipboard
            StringSelection stringSelection = new StringSelection(stringBuilder.toString());
            Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
            // The selection is its own clipboard owner, so nothing is notified when another
            // application replaces the contents.
            clipboard.setContents(stringSelection, stringSelection);
            JOptionPane.showMessageDialog(this,
                    getMessage("MSG_ID_2", "The table format is sent to system clipboard for your convenience"));
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Paste">
    private void doPasteButtonActionPerformed() {
        // Parses clipboard text into rows of cells. Each cell is converted by the column's SQL
        // type and checked against editors, the database and the card-number list. Each row then
        // goes through the cascading module and is appended to the table. Errors are recorded per
        // cell but do not stop the row from being added.
        try {
            //assemble paste values
            Vector<Vector<String>> dataVector = new Vector<Vector<String>>();
            try {
                Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
                String transferData = (String) clipboard.getContents(this).getTransferData(java.awt.datatransfer.DataFlavor.stringFlavor);
                String token;
                // CRLF has to be tested before LF. Otherwise, splitting Windows text on "\n" would
                // leave a trailing "\r" on the last cell of every row. String.split drops trailing
                // empty strings, so a final newline adds no extra row, and trailing empty cells on
                // a line disappear and are later read as null.
                if (transferData.contains("\r\n")) { //must check 'CRLF' at the first place
                    token = "\r\n";
                } else if (transferData.contains("\n")) {
                    token = "\n";
                } else {
                    token = "\r";
                }
                for (String row : transferData.split(token)) {
                    dataVector.add(new Vector<String>(Arrays.asList(row.split("\t"))));
                }
            } catch (Throwable throwable) {
                // Any failure while reading the clipboard, for example contents with no text
                // flavour, shows MSG_ID_4 and returns before any row is added.
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                JOptionPane.showMessageDialog(this,
                        getMessage("MSG_ID_4", "The clipboard source format is not correct"),
                        null,
                        JOptionPane.ERROR_MESSAGE);
                return;
            }
            if (dataVector.size() <= 0) {
                return;
            }
            
            //prepare table model
            EpbTableModel genericTableModel = (EpbTableModel) genericTable.getModel();
            
            //create column name type mapping
            ResultSetMetaData metaData = genericTableModel.getDataModel().getMetaData();
            // Maps each trimmed, upper-cased column label to its java.sql.Types code. The per-cell
            // conversion then looks up the type by the same normalized column name.
            Map<String, Integer> columnNameToTypeMapping = new HashMap<String, Integer>();
            for (int i = 0; i < metaData.getColumnCount(); i++) {
                String columnName = metaData.getColumnLabel(i + 1);
                String smoothedColumnName = columnName == null ? "" : columnName.trim().toUpperCase(); //columnName should be never null
                int dataType = metaData.getColumnType(i + 1);
                columnNameToTypeMapping.put(smoothedColumnName, dataType);
            }
            
            //get CLASS_ID, VIP_ID and STATUS_FLG column indexes for the dependent columns
            int classIdIndex = getColumnIndex(metaData, "CLASS_ID");
            // These are 0-based metadata positions and are used directly as cell positions in each
            // pasted line. The dependent lookups for CLASS_NAME, NAME and USED_SHOP_ID therefore
            // read the right cell only when clipboard columns follow metadata order. A value of -1
            // disables the dependent rule.
            int vipIdIndex = getColumnIndex(metaData, "VIP_ID");
            int statusFlgIndex = getColumnIndex(metaData, "STATUS_FLG");
            
            // Per-paste caches of id-to-name lookups, so repeated ids in one paste query the
            // database once. An unknown id is cached as "" so it is not queried again.
            Map<String, String> loadClassIdToNameMappings = new HashMap<String, String>();
            Map<String, String> loadVipIdToNameMappings = new HashMap<String, String>();
            
            //copy values
            int start = genericTableModel.getRowCount();
            for (int i = 0; i < dataVector.size(); i++) {
                Vector<String> lineVector = dataVector.get(i);
                
                //create column value mapping
                LinkedHashMap<String, Object> columnToValueMapping = new LinkedHashMap<String, Object>();
                
                //copy ignoring ROW_STATUS column
                for (int j = 0; j < genericTableModel.getColumnCount() - 1 && j < metaData.getColumnCount(); j++) {
                    
                    //get value
                    String value = j >= lineVector.size() ? null : lineVector.get(j);
                    
                    //convert
                    
                    //1. get and smooth column name
                    String columnName;
                    // With a registered sequence, position j in the line maps to the j-th sequence
                    // name. Otherwise it maps to model column j + 1, which skips the first, hidden
                    // column. Either way the error point column is j + 1.
                    if (genericTableModel.getRegisteredColumnSequence() != null && !genericTableModel.getRegisteredColumnSequence().isEmpty()) {
                        columnName = genericTableModel.getRegisteredColumnSequence().get(j);
                    } else {
                        columnName = genericTableModel.getColumnName(j + 1);
                    }
                    String smoothedColumnName = columnName == null ? "" : columnName.trim().toUpperCase(); //columnName should be never null
                    
                    //2. get column type by smoothed column name
                    int columnType = columnNameToTypeMapping.get(smoothedColumnName);
                    
                    //3. convert according column type
                    Object columnValue;
                    // A column name missing from the type map makes this unboxing throw. The outer
                    // catch then stops the paste, and rows added before it remain. CHAR values are
                    // trimmed, and blanks become "".
                    if (columnType == Types.CHAR) {
                        String columnCharValue = value == null || value.trim().length() == 0 ? "" : value.trim();
                        // For system-constant combo editors, the value is accepted if it equals
                        // either a constant key or its display name. The trimmed text is stored as
                        // pasted, so a display name is kept as typed.
                        if (genericTableModel.getRegisteredEditorComponents().get(smoothedColumnName) instanceof GeneralSystemConstantComboBox) {
                            GeneralSystemConstantComboBox generalSystemConstantComboBox = (GeneralSystemConstantComboBox) genericTableModel.getRegisteredEditorComponents().get(smoothedColumnName);
                            boolean contains = false;
                            for (String key : generalSystemConstantComboBox.getValueToValueNameMapping().keySet()) {
                                if (columnCharValue.equals(key) || columnCharValue.equals(generalSystemConstantComboBox.getValueToValueNameMapping().get(key))) {
                                    contains = true;
                                    break;
                                }
                            }
                            if (!contains) {
                                String comment = getMessage("MSG_ID_7", "Undefined constant") + ": " + value;
                                // Error coordinates are (table row, table column). The table
                                // column is j + 1 because model column 0 is the hidden column that
                                // the copy loop skips.
                                errorComments.put(new Point(start + i, j + 1), comment); //column point = table column index + 1
                            }
                        }
                        columnValue = columnCharValue;
                    } else if (columnType == Types.DATE || columnType == Types.TIME || columnType == Types.TIMESTAMP) {
                        Date columnDateValue;
                        try {
                            columnDateValue = value == null || value.trim().length() == 0 ? null : EpbSharedObjects.getDateFormat().parse(value.trim());
                        } catch (Throwable throwable) {
                            String comment = getMessage("MSG_ID_6", "Please follow the date format") + " (" + EpbSharedObjects.getDateFormat().toPattern() + "): " + value;
                            errorComments.put(new Point(start + i, j + 1), comment); //column point = table column index + 1
                            columnDateValue = null;
                        }
                        columnValue = columnDateValue;
                    } else if (columnType != Types.VARCHAR) { //any other type is treated as a number
                        BigDecimal columnNumberValue;
                        try {
                            columnNumberValue = value == null || value.trim().length() == 0 ? null : new BigDecimal(value.trim());
                        } catch (Throwable throwable) {
                            String comment = getMessage("MSG_ID_5", "Invalid number format") + ": " + value;
                            errorComments.put(new Point(start + i, j + 1), comment); //column point = table column index + 1
                            columnNumberValue = null;
                        }
                        columnValue = columnNumberValue;
                    } else { //from LOV
                        // VARCHAR cells are trimmed, and blanks become "". When the column's
                        // editor is a LOV text field, a non-blank value must appear in that LOV's
                        // result list, or the cell gets MSG_ID_8 but keeps its value.
                        if (value == null || value.trim().length() == 0) {
                            columnValue = "";
                        } else {
                            columnValue = value.trim();
                            JComponent jComponent = genericTableModel.getRegisteredEditorComponents().get(smoothedColumnName);
                            if (jComponent instanceof AbstractLovTextField) {
                                boolean validateFromResultList = ((AbstractLovTextField) jComponent).getLov().validateFromResultList(value.trim());
                                if (!validateFromResultList) {
                                    String comment = getMessage("MSG_ID_8", "Undefined value") + ": " + value.trim();
                                    errorComments.put(new Point(start + i, j + 1), comment); //column point = table column index + 1
                                }
                            }
                        }
                    }

                    // CARD_NO must be non-blank and unique within loadCardNos. That list survives
                    // across pastes until Clear, OK or Cancel, so pasting the same list twice
                    // flags every card in the second copy. Only the first occurrence is added to
                    // the list, and edits made later in the grid do not update it.
                    if (smoothedColumnName.equals("CARD_NO")) {
                        if (value == null || columnValue.toString().trim().length() == 0){
                            String comment = getMessage("MSG_ID_12", "CARD NO is null");
                            errorComments.put(new Point(start + i, j + 1), comment);
                        } else {
                            if (loadCardNos.contains(columnValue.toString().trim())) {
                                String comment = getMessage("MSG_ID_13", "Duplicate CARD NO:") + ": " +  value.trim();
                                errorComments.put(new Point(start + i, j + 1), comment);
                            } else {
                                loadCardNos.add(columnValue.toString().trim());
                            }
                        }
                    } else if (smoothedColumnName.equals("CLASS_ID")) {
                        // CLASS_ID must be non-blank and must match a POS_VIP_CLASS row. This
                        // check queries the database for every row and does not use the class-name
                        // cache.
                        if (value == null || columnValue.toString().trim().length() == 0){
                            String comment = getMessage("MSG_ID_14", "CLASS_ID is null");
                            errorComments.put(new Point(start + i, j + 1), comment);
                        } else {
                            PosVipClass posVipClass = EpbApplicationUtility.getSingleEntityBeanResult(
                                    PosVipClass.class,
                                    "SELECT * FROM POS_VIP_CLASS WHERE CLASS_ID = ?",
                                    Arrays.asList(new Object[]{columnValue.toString().trim()}));
                            if (posVipClass == null) {
                                String comment = getMessage("MSG_ID_15", "CLASS_ID is unvalid") + ": " +  value.trim();
                                errorComments.put(new Point(start + i, j + 1), comment);
                            }
                        }
                    } else if (smoothedColumnName.equals("CLASS_NAME")) {
                        // CLASS_NAME ignores the pasted text and is derived from the CLASS_ID cell
                        // of the same line, through the cache. A blank or unknown id gives "".
                        // When no CLASS_ID column exists, the pasted value is kept.
                        if (classIdIndex >= 0) {
                            String class_id = classIdIndex >= lineVector.size() ? null : lineVector.get(classIdIndex) == null ? null : lineVector.get(classIdIndex).trim();
                            if (class_id == null || "".equals(class_id)) {
                                columnValue = "";
                            } else {
                                if (loadClassIdToNameMappings.containsKey(class_id)) {
                                    columnValue = loadClassIdToNameMappings.get(class_id);
                                } else {
                                    PosVipClass  posVipClass = EpbApplicationUtility.getSingleEntityBeanResult(
                                    PosVipClass.class,
                                    "SELECT * FROM POS_VIP_CLASS WHERE CLASS_ID = ?",
                                    Arrays.asList(new Object[]{class_id}));
                                    if (posVipClass == null) {
                                        columnValue = "";
                                        loadClassIdToNameMappings.put(class_id, "");
                                    } else {
                                        columnValue = posVipClass.getClassName();
                                        loadClassIdToNameMappings.put(class_id, posVipClass.getClassName());
                                    }
                                }
                            }
                        }
                    } else if (smoothedColumnName.equals("VIP_ID")) {
                        // VIP_ID may be blank. A non-blank id must exist in POS_VIP_MAS, or the
                        // cell gets MSG_ID_16.
                        if (value == null || columnValue.toString().trim().length() == 0){
                        } else {
                            PosVipMas posVipMas = EpbApplicationUtility.getSingleEntityBeanResult(
                                    PosVipMas.class,
                                    "SELECT * FROM POS_VIP_MAS WHERE VIP_ID = ?",
                                    Arrays.asList(new Object[]{columnValue.toString().trim()}));
                            if (posVipMas == null) {
                                String comment = getMessage("MSG_ID_16", "VIP_ID is unvalid") + ": " +  value.trim();
                                errorComments.put(new Point(start + i, j + 1), comment);
                            }
                        }
                    } else if (smoothedColumnName.equals("NAME")) {
                        // NAME is derived from the line's VIP_ID cell in the same way as
                        // CLASS_NAME, and overwrites whatever was pasted in that column.
                        if (vipIdIndex >= 0) {
                            String vip_id = vipIdIndex >= lineVector.size() ? null : lineVector.get(vipIdIndex) == null ? null : lineVector.get(vipIdIndex).trim();
                            if (vip_id == null || "".equals(vip_id)) {
                                columnValue = "";
                            } else {
                                if (loadVipIdToNameMappings.containsKey(vip_id)) {
                                    columnValue = loadVipIdToNameMappings.get(vip_id);
                                } else {
                                    PosVipMas  vipMas = EpbApplicationUtility.getSingleEntityBeanResult(
                                    PosVipMas.class,
                                    "SELECT * FROM POS_VIP_MAS WHERE VIP_ID = ?",
                                    Arrays.asList(new Object[]{vip_id}));
                                    if (vipMas == null) {
                                        columnValue = "";
                                        loadVipIdToNameMappings.put(vip_id, "");
                                    } else {
                                        columnValue = vipMas.getName();
                                        loadVipIdToNameMappings.put(vip_id, vipMas.getName());
                                    }
                                }
                            }
                        }
                    } else if (smoothedColumnName.equals("TYPE")){//default to Vipcard   
                        // TYPE is forced to 'V' whatever was pasted. getSatisfiedVipcards sets it
                        // again when building beans.
                        columnValue = new Character('V');
                    } else if (smoothedColumnName.equals("STATUS_FLG")) {//default to 'A'
                        // A blank STATUS_FLG becomes 'A'. For a CHAR column a blank has already
                        // been turned into "", which is why the empty-string test is needed as
                        // well as the null test.
                        if (columnValue == null || columnValue.toString().equals("")) {
                            columnValue = new Character('A');
                        }
                    } else if (smoothedColumnName.equals("USED_SHOP_ID") && statusFlgIndex >= 0) {
                        // USED_SHOP_ID is required only when the raw pasted STATUS_FLG cell, after
                        // trimming, is exactly "F". The 'A' default above does not affect this
                        // check, and a lower-case "f" does not trigger it.
                        String status_flg = statusFlgIndex >= lineVector.size() ? null : lineVector.get(statusFlgIndex) == null ? null :lineVector.get(statusFlgIndex).trim();
                        if (status_flg == null || !"F".equals(status_flg)) {
                            
                        } else {
                            if (value == null || columnValue.toString().trim().length() == 0) {
                                String comment = getMessage("MSG_ID_17", "USED_SHOP_ID can not null when status_flg is Assigned");
                                errorComments.put(new Point(start + i, j + 1), comment);//column point = table column index + 1
                            }
                        }
                    }
                    //set to mapping
                    if (columnValue == null || columnValue.toString().trim().length() == 0) {
                    } else {
                        // Blank and null values are left out of the map, so the cascading module
                        // treats those columns as absent rather than as empty strings.
                        columnToValueMapping.put(smoothedColumnName, columnValue);
                    }
                }
                
                //back up
                LinkedHashMap<String, Object> currentColumnToValueMapping = new LinkedHashMap<String, Object>();
                // The row passes through the module as a copy, so columnToValueMapping itself is
                // not changed by the cascade.
                currentColumnToValueMapping.putAll(columnToValueMapping); //LinkedHashMap will not replace the key but just replace the value
                //update through the hidden table model
                onlineCascadingModule.addRowFromBackend(true, currentColumnToValueMapping, true);
                
                //copy
                Map<String, Object> tuned = clientTableModel.getColumnToValueMapping(clientTableRowCount);
                // The cascaded row is read from the client model at the temporary index and
                // appended here. Its index equals start + i, so the error points recorded above
                // line up with it.
                genericTableModel.addRow(tuned);
                
                //clear up
                onlineCascadingModule.removeRowFromBackend(clientTableRowCount);
            }
        } catch (Throwable throwable) {
            // An exception stops the remaining lines. Rows and error comments already added stay
            // in place.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Clear">
    private void doClearButtonActionPerformed() {
        // Empties the staging table after confirmation. It also resets the error and warning maps
        // and the card-number list, so a corrected paste does not see stale duplicates.
        try {
            //prepare table model
            EpbTableModel genericTableModel = (EpbTableModel) genericTable.getModel();
            
            //require row count not zero
            if (genericTableModel.getRowCount() == 0) {
                return;
            }
            
            //confirm clear
            int decision = JOptionPane.showConfirmDialog(this,
                    getMessage("MSG_ID_3", "Clear the content?"),
                    null,
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
            
            //remove all rows
            while (genericTableModel.getRowCount() != 0) {
                // Always removing index 0 until the count reaches zero avoids the index shifting
                // that removing in ascending order would cause.
                genericTableModel.removeRow(0);
            }
            
            //clear related variants
            cancelled = true;
            warningComments.clear();
            errorComments.clear();
            loadCardNos.clear();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Ok">
    private void doOkButtonActionPerformed() {
        // Accepts the import only when rows exist and errorComments is empty. Warnings do not
        // block acceptance.
        try {
            //prepare table model
            EpbTableModel genericTableModel = (EpbTableModel) genericTable.getModel();
            //if empty, show message prompting no records to import
            if (genericTableModel.getRowCount() == 0) {
                JOptionPane.showMessageDialog(this,
                        getMessage("MSG_ID_10", "No records to import"),
                        null,
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            //if any error, show message prompting existing invalid
            if (!errorComments.isEmpty()) {
                JOptionPane.showMessageDialog(this,
                        getMessage("MSG_ID_11", "Please correct the errors first"),
                        null,
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            //close
            cancelled = false;
            // The rows stay in the table model after dispose, and getSatisfiedVipcards and
            // getSatisfiedVipcardsVector read them from there. Only the comment maps and the
            // card-number list are cleared.
            dispose();
            
            //clear related variants
            warningComments.clear();
            errorComments.clear();
            loadCardNos.clear();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    //</editor-fold>
    
    //<editor-fold defaultstate="collapsed" desc="Cancel">
    private void doCancelButtonActionPerformed() {
        // Shared by the Cancel button, the Escape key and the window close button. An empty table
        // closes at once, while one with rows asks for confirmation first.
        try {
            //prepare table model
            EpbTableModel genericTableModel = (EpbTableModel) genericTable.getModel();
            
            //if table is empty then close directly and skip confirm cancel import
            if (genericTableModel.getRowCount() == 0) {
                // Closing an empty table counts as cancelled, and no prompt is shown.
                cancelled = true;
                dispose();
                
                //clear related variants
                warningComments.clear();
                errorComments.clear();
                loadCardNos.clear();
                return;
            }
            
            //confirm cancel
            int decision = JOptionPane.showConfirmDialog(this,
                    getMessage("MSG_ID_1", "Cancel import?"),
                    null,
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE);
            // Answering No leaves the dialog open with all rows, errors and card numbers intact.
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
            
            //close
            cancelled = true;
            dispose();
            
            //clear related variants
            warningComments.clear();
            errorComments.clear();
            loadCardNos.clear();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    //</editor-fold>
    
    public boolean isCancelled() {
        // Starts as true and becomes false only in doOkButtonActionPerformed, so any other way of
        // closing reports cancelled.
        return cancelled;
    }
    /**
     * Builds one Vipcard from each table row using the table metadata. It forces TYPE to 'V',
     * fills a blank ORG_ID with the home org, and stamps the current time and home user as
     * creator. On any failure it returns null, so callers must check for null before using the
     * list.
     */
    public List<Vipcard> getSatisfiedVipcards() {
        try {
            //prepare table model
            EpbTableModel genericTableModel = (EpbTableModel) genericTable.getModel();
            
            //get data vector
            Vector<Vector> dataVector = genericTableModel.getDataModel().getDataVector();
            
            //get metadata
            ResultSetMetaData metaData = genericTableModel.getDataModel().getMetaData();
            
            //convert to beans
            List<Vipcard> vipcards = new ArrayList<Vipcard>();
            for (Vector rowVector : dataVector) {
                Vipcard vipcard = (Vipcard) EpbBeansUtility.buildEntityInstance(Vipcard.class, metaData, rowVector);
                vipcard.setType(new Character('V'));
                if (vipcard.getOrgId() == null || "".equals(vipcard.getOrgId())) {
                    vipcard.setOrgId(applicationHomeVariable.getHomeOrgId());
                }
                vipcard.setCreateDate(new Date());
                vipcard.setCreateUserId(applicationHomeVariable.getHomeUserId());
                vipcards.add(vipcard);
            }
            
            return vipcards;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            System.out.println("----throwable:" + throwable.getMessage());
            return null;
        }
    }

    /**
     * Returns the model's data vector as it is, with no conversion or defaults applied, or null if
     * reading it fails.
     */
    public Vector<Vector>  getSatisfiedVipcardsVector() {
        try {
            //prepare table model
            EpbTableModel genericTableModel = (EpbTableModel) genericTable.getModel();
            
            //get data vector
            Vector<Vector> dataVector = genericTableModel.getDataModel().getDataVector();
            
            return dataVector;
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            System.out.println("----throwable:" + throwable.getMessage());
            return null;
        }
    }
    /**
     * return the column index of ResultSetMetaData for designate columnName,
     * starting from 0
     * @param metaData 
     * @param columnName 
     * @return int the column index starting from 0 in this metaData, or -1 if not found; This value plus 1 is the original columnIndex for metaData.getColumnLabel
    */
    private int getColumnIndex(ResultSetMetaData metaData , String columnName)
    { 
      // Matching ignores case and surrounding spaces on both names. Example: with labels CARD_NO
      // and CLASS_ID, the name " class_id" returns 1. A null metadata, no match, or a metadata
      // error returns -1.
      try {
            if (metaData == null) {
                return -1;
            }
            for (int i = 1; i <= metaData.getColumnCount(); i++) {
                String columnLabel = metaData.getColumnLabel(i);
                String smoothedColumnLabel = columnLabel == null ? "" : columnLabel.trim().toUpperCase(); //columnLabel should be never null
                String smoothedColumnName = columnName == null ? "" : columnName.trim().toUpperCase();
                if (smoothedColumnLabel.equals(smoothedColumnName)) {
                    return i-1;
                }
            }
            return -1; 
      } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return -1;
        }
    }
    
    /**
     * Paints cells found in warningComments yellow and cells found in errorComments red, with the
     * message as a tooltip. A cell listed in both shows only the warning.
     */
    private class CustomEpbTableCellRenderer extends EpbTableCellRenderer {
        
        private CustomEpbTableCellRenderer(EpbTableModel epbTableModel) {
            super(epbTableModel);
            // The labels must be opaque, because a non-opaque JLabel does not paint its background
            // and the colour would not show.
            errorLabel.setOpaque(true);
            errorLabel.setBackground(Color.RED);
            warningLabel.setOpaque(true);
            warningLabel.setBackground(Color.YELLOW);
        }
        
        @Override
        public Component getTableCellRendererComponent(
                JTable table,
                Object value,
                boolean isSelected,
                boolean hasFocus,
                int row,
                int column){
            
            // The superclass builds the normal component first. Its text, font, border, alignment
            // and foreground are then copied onto the coloured label, so only the background and
            // tooltip differ.
            Component defaultComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            
            if (defaultComponent instanceof JLabel) {
                defaultLabel = (JLabel) defaultComponent;
            } else {
                // A component that is not a JLabel is returned without highlighting, because there
                // is no text to copy onto a coloured label.
                return defaultComponent;
            }
            
            //UPDATE COMMENT ACCORDING TO SPECIFIC CELL.
            Point point = new Point(row, column);
            if (VipcardImportDialog.this.warningComments.containsKey(point)) {
                warningLabel.setForeground(defaultLabel.getForeground());
                warningLabel.setBorder(defaultLabel.getBorder());
                warningLabel.setFont(defaultLabel.getFont());
                warningLabel.setText(defaultLabel.getText());
                warningLabel.setToolTipText(VipcardImportDialog.this.warningComments.get(point));
                warningLabel.setHorizontalAlignment(defaultLabel.getHorizontalAlignment());
                return warningLabel;
            } else if (VipcardImportDialog.this.errorComments.containsKey(point)) {
                errorLabel.setForeground(defaultLabel.getForeground());
                errorLabel.setBorder(defaultLabel.getBorder());
                errorLabel.setFont(defaultLabel.getFont());
                errorLabel.setText(defaultLabel.getText());
                errorLabel.setToolTipText(VipcardImportDialog.this.errorComments.get(point));
                errorLabel.setHorizontalAlignment(defaultLabel.getHorizontalAlignment());
                return errorLabel;
            } else {
                return defaultComponent;
            }
        }
        
        /**
         * The same two labels are reused for every highlighted cell and restamped on each call,
         * which works because Swing paints one cell at a time with the returned component.
         */
        private final JLabel errorLabel = new JLabel();
        private final JLabel warningLabel = new JLabel();
        /**
         * Holds the most recent default component, valid only during the current render call.
         */
        private JLabel defaultLabel;
        
    }
    
    //<editor-fold defaultstate="collapsed" desc="VARIABLE">
    private final Map<Point, String> warningComments = new HashMap<Point, String>();
    private final Map<Point, String> errorComments = new HashMap<Point, String>();
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * The caller's model, used as a template in duplicateTable and as a scratch area for
     * cascading. Each temporary row is removed again straight after it has been read.
     */
    private final EpbTableModel clientTableModel;
    /**
     * Captured once in the constructor and used as the index of each temporary row. This relies on
     * the client model's row count not changing while the dialog is open.
     */
    private final int clientTableRowCount;
    /**
     * Card numbers accepted by pastes since the last Clear, OK or Cancel, used to flag duplicates
     * across pastes.
     */
    private final List<String> loadCardNos = new ArrayList<String>(); //used to check card_no
    /**
     * Stays true unless OK succeeds.
     */
    private boolean cancelled = true;
    //</editor-fold>
    
    private final OnlineCascadingModule onlineCascadingModule;
    
    /**
     * The dialog is modal over the shared shell frame. The client model and its row count are
     * captured before the init steps because preInit and postInit use them.
     */
    public VipcardImportDialog(OnlineCascadingModule onlineCascadingModule) {
        super(EpbSharedObjects.getShellFrame(), true);
        this.onlineCascadingModule = onlineCascadingModule;
        
        //register
        this.clientTableModel = this.onlineCascadingModule.getEpbTableModel();
        this.clientTableRowCount = clientTableModel.getRowCount();

        // The order matters: home variables first, then the generated components, then postInit,
        // which needs genericTable and the client model.
        preInit();
        initComponents();
        postInit();
    }
    
    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        mainPanel = new javax.swing.JPanel();
        scrollPane = new javax.swing.JScrollPane();
        genericTable = new javax.swing.JTable();
        formatButton = new javax.swing.JButton();
        pasteButton = new javax.swing.JButton();
        clearButton = new javax.swing.JButton();
        okButton = new javax.swing.JButton();
        cancelButton = new javax.swing.JButton();
        dualLabel1 = new javax.swing.JLabel();

        // The window close button is handled by formWindowClosing, so closing goes through the
        // cancel confirmation instead of closing directly.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Import");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });

        mainPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        mainPanel.setName("mainPanel"); // NOI18N

        scrollPane.setBorder(null);
        scrollPane.setName("scrollPane"); // NOI18N

        // An empty placeholder model, replaced by the offline EpbTableModel in duplicateTable.
        genericTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        // Column selection, together with single column selection mode, gives cell-level
        // selection, which editingStopped restores after each edit.
        genericTable.setColumnSelectionAllowed(true);
        genericTable.setName("genericTable"); // NOI18N
        scrollPane.setViewportView(genericTable);
        genericTable.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);

        formatButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        formatButton.setText("Format");
        formatButton.setFocusPainted(false);
        formatButton.setName("formatButton"); // NOI18N
        formatButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                formatButtonActionPerformed(evt);
            }
        });

        pasteButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        pasteButton.setText("Paste");
        pasteButton.setFocusPainted(false);
        pasteButton.setName("pasteButton"); // NOI18N
        pasteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                pasteButtonActionPerformed(evt);
            }
        });

        clearButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        clearButton.setText("Clear");
        clearButton.setFocusPainted(false);
        clearButton.setName("clearButton"); // NOI18N
        clearButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                clearButtonActionPerformed(evt);
            }
        });

        okButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        okButton.setText("OK");
        okButton.setFocusPainted(false);
        okButton.setName("okButton"); // NOI18N
        okButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                okButtonActionPerformed(evt);
            }
        });

        cancelButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        cancelButton.setText("Cancel");
        cancelButton.setFocusPainted(false);
        cancelButton.setName("cancelButton"); // NOI18N
        cancelButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                cancelButtonActionPerformed(evt);
            }
        });

        dualLabel1.setName("dualLabel1"); // NOI18N

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(mainPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(formatButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(pasteButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(clearButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 498, Short.MAX_VALUE)
                .addComponent(okButton)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
            .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 896, Short.MAX_VALUE)
            .addComponent(dualLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 896, Short.MAX_VALUE)
        );

        // Gives all five buttons the same width.
        mainPanelLayout.linkSize(javax.swing.SwingConstants.HORIZONTAL, new java.awt.Component[] {cancelButton, clearButton, formatButton, okButton, pasteButton});

        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, mainPanelLayout.createSequentialGroup()
                .addComponent(scrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 660, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(formatButton)
                    .addComponent(okButton)
                    .addComponent(cancelButton)
                    .addComponent(pasteButton)
                    .addComponent(clearButton))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dualLabel1))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Sizes the dialog from the preferred sizes given to the group layouts.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void cancelButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_cancelButtonActionPerformed
        doCancelButtonActionPerformed();
    }//GEN-LAST:event_cancelButtonActionPerformed

    /**
     * Closing the window has the same effect as pressing Cancel.
     */
    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        doCancelButtonActionPerformed();
    }//GEN-LAST:event_formWindowClosing

    private void okButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_okButtonActionPerformed
        doOkButtonActionPerformed();
    }//GEN-LAST:event_okButtonActionPerformed

    private void formatButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_formatButtonActionPerformed
        doFormatButtonActionPerformed();
    }//GEN-LAST:event_formatButtonActionPerformed

    private void pasteButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_pasteButtonActionPerformed
        doPasteButtonActionPerformed();
    }//GEN-LAST:event_pasteButtonActionPerformed

    private void clearButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_clearButtonActionPerformed
        doClearButtonActionPerformed();
    }//GEN-LAST:event_clearButtonActionPerformed
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JButton cancelButton;
    public javax.swing.JButton clearButton;
    public javax.swing.JLabel dualLabel1;
    public javax.swing.JButton formatButton;
    /**
     * Public, but its model is replaced with the offline EpbTableModel in duplicateTable, and the
     * rest of the class casts it to that type.
     */
    public javax.swing.JTable genericTable;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JButton okButton;
    public javax.swing.JButton pasteButton;
    public javax.swing.JScrollPane scrollPane;
    // End of variables declaration//GEN-END:variables
    
}
