/*
 * Exports the rows of a table model's JTable to an Excel workbook with JExcelApi, on its own
 * thread. run opens the target file and writes a three-row heading block: reporter, report time
 * and report name. writeConditions then lists the query conditions that have something to show and
 * returns the row where the column headers go; the data rows follow below the headers. Each cell
 * goes to writeStringCell or writeNumberCell, chosen by the column's registered RenderingConvertor
 * or else by the value's type. cancel sets a flag that run polls every 100 rows, and the finally
 * block always closes the output, sets finished and notifies every listener.
 */
package com.solrolin.epbdtm.util;

import com.bririren.pst.entity.EpMsg;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.engine.CommonQueryUtility;
import com.solrolin.epbdtm.view.ConcealedRenderingConvertor;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.RenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbfrw.Translatable;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralCollectorButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbsct.ui.GeneralSystemConstantComboBox;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextField;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.NumberFormats;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.jdesktop.swingx.JXDatePicker;

/**
 * This is the thread used to export the data of a table model to the given file.
 * 
 */
public class ExportingThread extends Thread implements Translatable {
    
    /**
     * Default texts for getMessage; each call passes a literal mark such as "MSG_ID_1" next to the
     * matching constant, so a mark string and its default must be kept in step.
     */
    public static final String MSG_ID_1 = "Reporter";

    public static final String MSG_ID_2 = "Report Time";

    public static final String MSG_ID_3 = "Report Name";

    public static final String MSG_ID_4 = "Yes";

    public static final String MSG_ID_5 = "No";    

    /**
     * Fixed scope for message lookups in getMessage; this differs from the appCode field, which
     * comes from the model and names the report.
     */
    @Override
    public String getAppCode() {
        return "EPBDTM";
    }
    
    /**
     * Only sets a flag, which run checks at rows 0, 100, 200 and so on, so up to 99 more rows may
     * be written before the thread stops; the workbook is then closed without book.write.
     */
    public void cancel() {
        canceled = true;
    }

    /**
     * Listeners sit in a plain ArrayList that run reads only in its finally block, so a listener
     * added after that point never receives the completion event.
     */
    public void addExportingThreadListener(final ExportingThreadListener exportingThreadListener) {
        exportingThreadListeners.add(exportingThreadListener);
    }

    public void removeExportingThreadListener(final ExportingThreadListener exportingThreadListener) {
        exportingThreadListeners.remove(exportingThreadListener);
    }

    @Override
    public void run() {

        jxl.write.WritableWorkbook book = null;
        BufferedOutputStream bos = null;

        try {

            // Array grow size 0, an initial size of 1024*1024*10 = 10,485,760 bytes, and a
            // temporary file during write, so a large sheet is buffered on disk while the workbook
            // is built.
            WorkbookSettings workbookSettings = new WorkbookSettings();
            workbookSettings.setArrayGrowSize(0);
            workbookSettings.setInitialFileSize(1024 * 1024 * 10);
            workbookSettings.setUseTemporaryFileDuringWrite(true);

            bos = new BufferedOutputStream(new FileOutputStream(path));
            book = Workbook.createWorkbook(bos, workbookSettings);

            // userId, appCode and charset were read from the model's registered parameters in the
            // constructor.
            String reporter = CommonQueryUtility.getUserName(userId);
            String reportTime = EpbSharedObjects.getDateTimeFormat().format(new java.util.Date());
            String appName = CommonQueryUtility.getAppName(appCode, charset);
            // Strips / \ : * ? " < > | from the sheet name; a null or empty name falls back to
            // "Sheet1". For example "Sales/Returns" becomes "SalesReturns", and the same cleaned
            // text is written as the report name.
            String smoothedAppName = (appName == null || appName.length() == 0)? "Sheet1" : appName.replace("/", "").replace("\\", "").replace(":", "").replace("*", "").replace("?", "").replace("\"", "").replace("<", "").replace(">", "").replace("|", "");

            // The heading block takes rows 0 to 2, with its label in column 0 and its value in
            // column 1 (jxl cells are addressed column first, then row).
            WritableSheet sheet = book.createSheet(smoothedAppName, 0);
            writeHeader(sheet, 0, 0, getMessage("MSG_ID_1", MSG_ID_1));
            writeStringCell(sheet, 1, 0, reporter);
            writeHeader(sheet, 0, 1, getMessage("MSG_ID_2", MSG_ID_2));
            writeStringCell(sheet, 1, 1, reportTime);
            writeHeader(sheet, 0, 2, getMessage("MSG_ID_3", MSG_ID_3));
            writeStringCell(sheet, 1, 2, smoothedAppName);

            JTable table = epbTableModel.getTable();
            // writeConditions starts at row 4, so row 3 stays blank, and it returns the row for
            // the column headers.
            int offset = writeConditions(sheet);

            Map<Integer, RenderingConvertor> viewIndexToRenderingConvertorMapping = new HashMap<Integer, RenderingConvertor>();
            Map<Integer, String> viewIndexToColumnNameMapping = new HashMap<Integer, String>();
            // The loop starts at view column 1, so the first visible column is never exported;
            // every view column j lands in sheet column j-1.
            for (int i = 1; i < table.getColumnCount(); i++) {
                int viewIndex = i;
                String headerValue = (String) table.getColumnModel().getColumn(viewIndex).getHeaderValue();
                writeHeader(sheet, viewIndex-1, offset, headerValue);

                // Convertors are keyed by the model column name, trimmed and upper-cased, so the
                // view index is converted first; a column the user has moved still finds its
                // convertor. Only columns that have a convertor enter the two maps, and the rest
                // look up null below.
                int modelIndex = table.convertColumnIndexToModel(viewIndex);
                String columnName = epbTableModel.getColumnName(modelIndex);
                String smoothedColumnName = columnName == null? "" : columnName.trim().toUpperCase();
                RenderingConvertor renderingConvertor = epbTableModel.getRegisteredRenderingConvertors().get(smoothedColumnName);

                if (renderingConvertor != null) {
                    viewIndexToRenderingConvertorMapping.put(new Integer(viewIndex), renderingConvertor);
                    viewIndexToColumnNameMapping.put(new Integer(viewIndex), smoothedColumnName);
                }

            }

            for (int i = 0; i < table.getRowCount(); i++) {

                // A cancel is seen only when i is a multiple of 100; return leaves the try, so the
                // finally block still closes the file and notifies listeners.
                if (i%100 == 0 && canceled) {
                    return;
                }

                // Data starts one row below the header row: with no conditions the offset is 4, so
                // table row 0 lands on sheet row 5.
                int row = i + offset + 1;

                for (int j = 1; j < table.getColumnCount(); j++) {

                    Object value = table.getValueAt(i, j);
                    RenderingConvertor renderingConvertor = viewIndexToRenderingConvertorMapping.get(new Integer(j));
                    String column = viewIndexToColumnNameMapping.get(new Integer(j));
                    // getValueAt takes view indexes, but getColumnToValueMapping needs the model
                    // row, hence the conversion when the table is sorted or filtered.
                    int rowModelIndex = table.convertRowIndexToModel(i);
                    Map<String, Object> columnToValueMapping = epbTableModel.getColumnToValueMapping(rowModelIndex);
                    Map<String, Object> parameters = epbTableModel.getRegisteredParameters();

                    // A ConcealedRenderingConvertor is written as a number only when it wraps a
                    // FormattingRenderingConvertor and its privilege check passes; in every other
                    // case its converted text goes in as a string.
                    if (renderingConvertor instanceof ConcealedRenderingConvertor) {

                        String convertedValueString = renderingConvertor.getConvertedValueString(column, value, columnToValueMapping, parameters);

                        if (((ConcealedRenderingConvertor) renderingConvertor).getEmbeddedRenderingConvertor() instanceof FormattingRenderingConvertor) {

                            if (((ConcealedRenderingConvertor) renderingConvertor).privilegeCheckPassed()) {
                                writeNumberCell(sheet, j-1, row, convertedValueString);
                            } else {
                                writeStringCell(sheet, j-1, row, convertedValueString);
                            }

                        } else {
                            writeStringCell(sheet, j-1, row, convertedValueString);
                        }

                    } else if (renderingConvertor instanceof FormattingRenderingConvertor) {

                        String convertedValueString = renderingConvertor.getConvertedValueString(column, value, columnToValueMapping, parameters);

                        // Date and DateTime formatters produce text that stays a string; any other
                        // formatter type is parsed back into a number by writeNumberCell.
                        if (FormattingRenderingConvertor.FormatterType.Date.equals(((FormattingRenderingConvertor) renderingConvertor).getFormatterType())
                                || FormattingRenderingConvertor.FormatterType.DateTime.equals(((FormattingRenderingConvertor) renderingConvertor).getFormatterType())) {
                            writeStringCell(sheet, j-1, row, convertedValueString);
                        } else {
                            writeNumberCell(sheet, j-1, row, convertedValueString);
                        }

                    } else if (renderingConvertor != null) {

                        // With any other convertor, Number values bypass it and use the default
                        // amount format; other values use the convertor's text.
                        if(value instanceof Number){
                            String formattedNumberString = defaultDecimalFormat.format(value);
                            writeNumberCell(sheet, j-1, row, formattedNumberString);
                        } else {
                            String convertedValueString = renderingConvertor.getConvertedValueString(column, value, columnToValueMapping, parameters);
                            writeStringCell(sheet, j-1, row, convertedValueString);
                        }

                    } else if (value instanceof java.util.Date) {

                        String formattedDateString = defaultDateFormat.format(value);
                        writeStringCell(sheet, j-1, row, formattedDateString);

                    } else if (value instanceof Number) {

                        // Formatting and then re-parsing means the stored number is what the
                        // amount format shows; if that format showed two decimals, 3.14159 would
                        // become "3.14" and be stored as 3.14.
                        String formattedNumberString = defaultDecimalFormat.format(value);
                        writeNumberCell(sheet, j-1, row, formattedNumberString);

                    } else {

                        // A null value becomes an empty string cell, so the border is still drawn.
                        String valueString = value == null? "" : value.toString();
                        writeStringCell(sheet, j-1, row, valueString);

                    }

                }

            }

            // Reached only when every row was written without a cancel or an error.
            book.write();

        } catch (Throwable t) {
            // Any failure is logged and shown, and canceled is set, so a listener checking
            // isCanceled treats the export as incomplete.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            canceled = true;
        } finally {
            // finished is set before the close and the notification, so listeners always see
            // isFinished as true; an error while closing is only printed.
            finished = true;
            try {

                if (book != null) {
                    book.close();
                }

                if (bos != null) {
                    bos.close();
                }

            } catch (Throwable t) {
                t.printStackTrace();
            }

            // Each listener gets a new event with this thread as its source, and the call runs on
            // the exporting thread, so any Swing work a listener does runs off the event dispatch
            // thread unless the listener hands it over.
            for (ExportingThreadListener exportingThreadListener : exportingThreadListeners) {
                exportingThreadListener.exportingThreadEventReceived(new ExportingThreadEvent(this));
            }
            
            
        }

    }

    /**
     * Writes a bold, ice-blue, bordered label. An error is logged and shown for each failing cell
     * but not rethrown, so the export goes on with that cell missing.
     */
    private void writeHeader(WritableSheet sheet, int col, int row, String value) {

        try {

            Label label = new Label(col, row, value, headerFormat);
            sheet.addCell(label);

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    }

    /**
     * Writes text in plain Arial 8 pt with a thin border; it handles errors the same way as
     * writeHeader.
     */
    private void writeStringCell(WritableSheet sheet, int col, int row, String value) {

        try {

            Label label = new Label(col, row, value, stringCellFormat);
            sheet.addCell(label);

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    }

    /**
     * Writes a numeric cell. Commas are removed before parsing, so "1,234.50" is stored as 1234.5,
     * and any text that fails to parse is stored as 0.0.
     */
    private void writeNumberCell(WritableSheet sheet, int col, int row, String value) {

        try {

            // An empty or null value still gets a blank cell in the number format, so the bordered
            // grid has no gaps.
            if (value == null || value.length() == 0) {
                sheet.addCell(new Label(col, row, null, numberCellFormat));
                return;
            }

            double doubleValue;

            try {
                String smoothedValue = value.replace(",", "");
                doubleValue = Double.parseDouble(smoothedValue);
            } catch (Throwable t) {
                doubleValue = 0.0;
            }

            jxl.write.Number number = new jxl.write.Number(col, row, doubleValue, numberCellFormat);
            sheet.addCell(number);

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    }

    /**
     * Writes one row per condition that has something to show, starting at row 4: the label text
     * in header style in column 0 and the joined values in column 1. Conditions follow the map's
     * insertion order. With two conditions written, rows 4 and 5 are used and 7 is returned; with
     * none, 4 is returned.
     */
    private int writeConditions(WritableSheet sheet) {

        int offset = 4;

        try {

            if (conditionComponents.size() == 0) {
                return offset;
            }

            for (JComponent keyComponent : conditionComponents.keySet()) {

                JComponent[] valueComponents = conditionComponents.get(keyComponent);

                // A key with a null or empty component array adds nothing.
                if (valueComponents == null || valueComponents.length == 0) {
                    continue;
                }

                boolean allValueComponentsDisabled = true;
                StringBuilder fullStringBuilder = new StringBuilder();

                for (JComponent component : valueComponents) {

                    // Null or disabled components are ignored; if every component of a key is
                    // disabled, the whole condition is skipped below.
                    if (!(component != null && component.isEnabled())) {
                        continue;
                    } else {
                        allValueComponentsDisabled = false;
                    }

                    String formattedString;

                    // The selected keys are trimmed and joined with ", ", and no selection yields
                    // "".
                    if (component instanceof GeneralCollectorButton) {

                        if (((GeneralCollectorButton) component).getSelectedKeys() == null
                                || ((GeneralCollectorButton) component).getSelectedKeys().size() == 0) {
                            formattedString = "";
                        } else {
                            StringBuilder stringBuilder = new StringBuilder();
                            for (String key : ((GeneralCollectorButton) component).getSelectedKeys()) {
                                stringBuilder.append((stringBuilder.length() == 0)? "" : ", ").append(key.trim());
                            }
                            formattedString = stringBuilder.toString();
                        }

                    } else if (component instanceof GeneralSystemConstantComboBox) {

                        GeneralSystemConstantComboBox constantComboBox = (GeneralSystemConstantComboBox) component;

                        if (constantComboBox.getSelectedItem() == null || constantComboBox.getSelectedItem().toString().trim().length() == 0) {
                            formattedString = "";
                        } else {
                            String selectedItemString = constantComboBox.getSelectedItem().toString();
                            String valueName = null;
                            // The selected item's toString is matched against the keys of the
                            // value-to-name map, and the display name is shown; with no match the
                            // result is "".
                            for (String key : constantComboBox.getValueToValueNameMapping().keySet()) {
                                if (selectedItemString.equals(key)) {
                                    valueName = constantComboBox.getValueToValueNameMapping().get(key);
                                    break;
                                }
                            }
                            formattedString = (valueName == null)? "" : valueName.trim();
                        }

                    } else if (component instanceof JTextField) {
                        formattedString = (((JTextField) component).getText() == null)? "" : ((JTextField) component).getText().trim();
                    } else if (component instanceof JCheckBox) {
                        // A checkbox always yields Yes or No, but a radio button yields Yes only
                        // when it is selected and nothing otherwise.
                        formattedString = (((JCheckBox) component).isSelected())? getMessage("MSG_ID_4", MSG_ID_4) : getMessage("MSG_ID_5", MSG_ID_5);
                    } else if (component instanceof JRadioButton) {
                        formattedString = (((JRadioButton) component).isSelected())? getMessage("MSG_ID_4", MSG_ID_4) : "";
                    } else if (component instanceof JXDatePicker) {
                        formattedString = (((JXDatePicker) component).getDate() == null)? "" : defaultDateFormat.format(((JXDatePicker) component).getDate());
                    } else if (component instanceof JSpinner) {
                        formattedString = (((JSpinner) component).getValue() == null)? "" : ((JSpinner) component).getValue().toString().trim();
                    } else if (component instanceof JComboBox) {
                        formattedString = (((JComboBox) component).getSelectedItem() == null)? "" : ((JComboBox) component).getSelectedItem().toString().trim();
                    } else {
                        // Subclass checks run in this order, so a component that matches no branch
                        // adds nothing.
                        formattedString = "";
                    }

                    // Non-blank parts are joined by single spaces; for example an operator combo
                    // showing ">=" and a field holding "100" give ">= 100".
                    if  (!(formattedString == null || formattedString.trim().length() == 0)) {
                        fullStringBuilder.append((fullStringBuilder.length() == 0)? "" : " ").append(formattedString);
                    }

                }

                String fullString = fullStringBuilder.toString();
                
                // Skips a condition when every component is disabled, when the text is blank, or
                // when only an operator such as ">=" or "NOT IN" remains, compared
                // case-insensitively on the trimmed text.
                if (allValueComponentsDisabled || (fullString == null || fullString.trim().length() == 0) || 
                    (fullString.trim().equalsIgnoreCase("<") || fullString.trim().equalsIgnoreCase("<=") || fullString.trim().equalsIgnoreCase("=") ||
                    fullString.trim().equalsIgnoreCase(">=") || fullString.trim().equalsIgnoreCase(">") || fullString.trim().equalsIgnoreCase("LIKE") ||
                    fullString.trim().equalsIgnoreCase("IN") || fullString.trim().equalsIgnoreCase("NOT IN") || fullString.trim().equalsIgnoreCase("BETWEEN"))
                    ) {
                    
                    continue;
                    
                } else {
                    
                    // The description comes from the key's JLabel, JCheckBox or JRadioButton text;
                    // any other key component gives an empty header cell.
                    String descriptionText = (keyComponent instanceof JLabel)? ((JLabel) keyComponent).getText() : (keyComponent instanceof JCheckBox)? ((JCheckBox) keyComponent).getText() : (keyComponent instanceof JRadioButton)? ((JRadioButton) keyComponent).getText() : "";
                    writeHeader(sheet, 0, offset, descriptionText);
                    writeStringCell(sheet, 1, offset, fullStringBuilder.toString());
                    offset++;
                    
                }

            }

            // A blank spacer row is added only when at least one condition was written.
            if (offset != 4) {
                offset++;
            }
            
            return offset;            

        } catch (Throwable t) {
            // After an error, the offset reached so far is returned without the spacer row, so the
            // headers start right after the last condition written.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
            return offset;
        }

    }

    /**
     * Looks up the text by charset, the fixed "EPBDTM" scope, this class's simple name and the
     * mark, with defaultMessage as the fallback.
     */
    private String getMessage(String mark, String defaultMessage) {
        EpMsg epMsg = EpbCommonQueryUtility.getMessage(charset, getAppCode(), this.getClass().getSimpleName(), mark, defaultMessage, null);
        return epMsg.getMsg();
    }

    /**
     * Both formats are fetched once, when the thread is constructed.
     */
    private final DecimalFormat defaultDecimalFormat = EpbSharedObjects.getAmountFormat();
    private final DateFormat defaultDateFormat = EpbSharedObjects.getDateFormat();

    private final List<ExportingThreadListener> exportingThreadListeners = new ArrayList<ExportingThreadListener>();

    private final EpbTableModel epbTableModel;
    private final File path;
    /**
     * A copy of the caller's map that keeps its order; changing the caller's map later has no
     * effect, but the component states are read only when run executes.
     */
    private final LinkedHashMap<JComponent, JComponent[]> conditionComponents = new LinkedHashMap<JComponent, JComponent[]>();

    private final String userId;
    private final String appCode;
    private final String charset;

    private final WritableCellFormat headerFormat;
    private final WritableCellFormat stringCellFormat;
    private final WritableCellFormat numberCellFormat;

    /**
     * canceled is set by cancel or by a failure in run; finished is set in run's finally block.
     */
    private boolean canceled;
    private boolean finished;

    /**
     * Creates an export that writes no condition rows.
     */
    public ExportingThread(EpbTableModel epbTableModel, File path) {
        this(epbTableModel, path, null);
    }

    /**
     * USER_ID, APP_CODE and CHARSET are cast to String from the model's registered parameters, so
     * a value of another type fails right here.
     */
    public ExportingThread(EpbTableModel epbTableModel, File path, LinkedHashMap<JComponent, JComponent[]> conditionComponents) {
        this.epbTableModel = epbTableModel;
        this.path = path;
        userId = (String)this.epbTableModel.getRegisteredParameters().get("USER_ID");
        appCode = (String)this.epbTableModel.getRegisteredParameters().get("APP_CODE");
        charset = (String) this.epbTableModel.getRegisteredParameters().get("CHARSET");

        if (conditionComponents != null) {
            this.conditionComponents.putAll(conditionComponents);
        }

        this.headerFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.BOLD, false));
        this.stringCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.NO_BOLD, false));
        this.numberCellFormat = new WritableCellFormat(new WritableFont(WritableFont.ARIAL, 8, WritableFont.NO_BOLD, false), NumberFormats.DEFAULT);

        // The background and border setters can throw; a failure is logged and shown, and the
        // formats are left without that styling.
        try {

            this.headerFormat.setBackground(Colour.ICE_BLUE);
            this.headerFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            this.stringCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);
            this.numberCellFormat.setBorder(Border.ALL, BorderLineStyle.THIN, Colour.BLACK);

        } catch (Throwable t) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }

    }

    /**
     * True after cancel or after a failed export; read it with isFinished to tell a completed
     * export from an aborted one.
     */
    public boolean isCanceled() {
        return canceled;
    }

    public boolean isFinished() {
        return finished;
    }

    public File getPath() {
        return path;
    }

}
