/*
 * Runs on a daemon thread: run calls export, and export gathers each column's field name, title
 * and transform from the table's presentation model. It then reads the block's rows in chunks and
 * writes each bean as one spreadsheet row through getValue, calling createSheet again whenever the
 * current sheet is full. Whether export returns or throws decides which message run then posts to
 * the event thread. The three column lists are built once and indexed in parallel, so position i
 * in columnNames, titles and transformSupports describes the same effective column.
 */
package com.bririren.framework;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.TreeSet;

import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;
import javax.swing.table.TableColumn;

import jxl.Workbook;
import jxl.write.DateFormat;
import jxl.write.DateTime;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Writes every row of a block to an Excel (.xls) file in the background, with the columns in the
 * order and with the titles the block's table shows, values transformed as shown and fields the
 * user may not view concealed. A sheet takes at most MAX_ROWS_PER_SHEET rows; more go on further
 * sheets. The user is told when the file is written or failed.
 */
class ExportingThread extends Thread {

    /**
     * Data rows per sheet; row 0 of each sheet holds the titles, so a full sheet uses rows 0 to
     * 65535. With 70000 beans the first sheet takes 65535 of them and a second sheet takes the
     * remaining 4465.
     */
    static final int MAX_ROWS_PER_SHEET = 65535;
    /**
     * Number of row indexes passed to one readObjectsNow call; for a block of 1200 rows the loop
     * asks for 0-499, 500-999 and then 1000-1199.
     */
    private static final int READING_CHUNK = 500;

    @Override
    public void run() {
        final ResourceBundle bundle = BundleGetter.getBundle();
        boolean succeeded;
        try {
            export();
            succeeded = true;
        } catch (Throwable throwable) {
            LOG.error("error exporting", throwable);
            succeeded = false;
        }
        // A copy assigned once, because the anonymous Runnable cannot capture succeeded, which is
        // assigned on two paths.
        final boolean exported = succeeded;
        // The dialog is shown on the event dispatch thread while this thread ends; the file path
        // follows both the success and the failure message.
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                JOptionPane.showMessageDialog(null,
                        (exported ? bundle.getString("MESSAGE_EXPORT_SUCCEEDED")
                        : bundle.getString("MESSAGE_EXPORT_FAILED")) + "\n" + exportFile.getAbsolutePath(),
                        bundle.getString("ACTION_EXPORT"),
                        exported ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    private void export() throws Exception {
        String blockName = block.getEffectiveName();
        Map<String, String> configTitles = PropertyUtility.getColumnTitles(blockConfig, blockName);
        List<String> columnNames = new ArrayList<String>();
        List<String> titles = new ArrayList<String>();
        List<TransformSupport> transformSupports = new ArrayList<TransformSupport>();
        int columnCount = blockTablePM.getEffectiveColumnCount();
        for (int i = 0; i < columnCount; i++) {
            String columnName = blockTablePM.getEffectiveColumnName(i);
            TableColumn tableColumn = blockTablePM.getEffectiveColumn(i);
            Object headerValue = tableColumn == null ? null : tableColumn.getHeaderValue();
            columnNames.add(columnName);
            // Title precedence: the header the table shows, then the configured title, then the
            // bare column name. A column without a TableColumn, or with a null header value, falls
            // through to the config.
            titles.add(headerValue != null ? headerValue.toString()
                    : configTitles.containsKey(columnName) ? configTitles.get(columnName) : columnName);
            transformSupports.add(blockTablePM.getEffectiveTransformSupport(i));
        }
        configTitles.clear();

        // The file is created here; close in the finally block releases it even when reading or
        // writing fails, while write is reached only after every row has been added.
        WritableWorkbook workbook = Workbook.createWorkbook(exportFile);
        try {
            // Both formats are built once and shared by every date cell on every sheet.
            WritableCellFormat dateFormat = new WritableCellFormat(new DateFormat(Formatting.DATE_PATTERN));
            WritableCellFormat timestampFormat = new WritableCellFormat(new DateFormat(Formatting.TIMESTAMP_PATTERN));
            WritableSheet sheet = createSheet(workbook, titles);
            // Starts at 1 because createSheet has already put the titles in row 0.
            int sheetRow = 1;
            int blockSize = block.getBlockSize();
            ValueContext[] valueContexts = block.getValueContexts();
            // One Calendar in the default time zone, reused for every Date value to tell dates
            // from timestamps.
            Calendar calendar = Calendar.getInstance();
            for (int start = 0; start < blockSize; start += READING_CHUNK) {
                TreeSet<Integer> indexes = new TreeSet<Integer>();
                for (int index = start; index < Math.min(blockSize, start + READING_CHUNK); index++) {
                    indexes.add(index);
                }
                // Rows are written in the order readObjectsNow returns them; the TreeSet hands it
                // the indexes in ascending order.
                List<Object> beans = block.readObjectsNow(indexes, null);
                for (Object bean : beans) {
                    // Checked before writing, so a new sheet opens only when another bean needs
                    // it; a block of exactly 65535 rows yields a single sheet.
                    if (sheetRow > MAX_ROWS_PER_SHEET) {
                        sheet = createSheet(workbook, titles);
                        sheetRow = 1;
                    }
                    for (int column = 0; column < columnNames.size(); column++) {
                        Object value = getValue(bean, columnNames.get(column), transformSupports.get(column), valueContexts);
                        // A null value, including the null that getValue returns after a read
                        // failure, leaves the cell empty.
                        if (value == null) {
                            continue;
                        } else if (value instanceof Number) {
                            // Every Number becomes a numeric cell through its double value.
                            sheet.addCell(new jxl.write.Number(column, sheetRow, ((Number) value).doubleValue()));
                        } else if (value instanceof Date) {
                            calendar.setTime((Date) value);
                            // A Date exactly at midnight gets the date pattern and any other time
                            // gets the timestamp pattern; 00:00:00.000 counts as a date,
                            // 00:00:00.001 as a timestamp.
                            boolean dateOnly = calendar.get(Calendar.HOUR_OF_DAY) == 0
                                    && calendar.get(Calendar.MINUTE) == 0
                                    && calendar.get(Calendar.SECOND) == 0
                                    && calendar.get(Calendar.MILLISECOND) == 0;
                            sheet.addCell(new DateTime(column, sheetRow, (Date) value,
                                    dateOnly ? dateFormat : timestampFormat));
                        } else {
                            // Everything else, the concealed marker included, is written as text
                            // through toString.
                            sheet.addCell(new Label(column, sheetRow, value.toString()));
                        }
                    }
                    sheetRow++;
                }
                beans.clear();
            }
            Arrays.fill(valueContexts, null);
            workbook.write();
        } finally {
            workbook.close();
        }
    }

    private WritableSheet createSheet(WritableWorkbook workbook, List<String> titles) throws Exception {
        // The new sheet's index equals the current sheet count, so it is appended last. The first
        // sheet carries the cleaned block name alone, and later ones add their 1-based number, as
        // in Orders, Orders 2, Orders 3.
        int sheetIndex = workbook.getNumberOfSheets();
        String sheetName = FileUtility.smoothFileName(block.getEffectiveName())
                + (sheetIndex == 0 ? "" : " " + (sheetIndex + 1));
        WritableSheet sheet = workbook.createSheet(sheetName, sheetIndex);
        for (int column = 0; column < titles.size(); column++) {
            sheet.addCell(new Label(column, 0, titles.get(column)));
        }
        return sheet;
    }

    private Object getValue(Object bean, String columnName, TransformSupport transformSupport,
            ValueContext[] valueContexts) {
        // A transformed column reads its transform's bound field rather than its own name, and the
        // view right is checked on that field.
        String fieldName = transformSupport == null ? columnName : transformSupport.getBoundFieldName();
        if (!block.isViewFieldAllowed(fieldName)) {
            return Block.CONCEALED_STRING;
        }
        // A failure reading or transforming the property is logged only at debug level and gives
        // null, so one bad cell does not stop the export.
        try {
            Object value = PropertyUtils.getProperty(bean, fieldName);
            // A null value is returned without calling the transform.
            if (value == null || transformSupport == null) {
                return value;
            }
            return transformSupport.transform(value, bean, valueContexts);
        } catch (Exception ex) {
            LOG.debug("no value for " + columnName + ": " + ex.getMessage());
            return null;
        }
    }

    private static final Log LOG = LogFactory.getLog(ExportingThread.class);
    private final Block block;
    private final BlockTablePM blockTablePM;
    private final Properties blockConfig;
    private final File exportFile;

    ExportingThread(Block block, BlockTablePM blockTablePM, Properties blockConfig, File exportFile) {
        this.block = block;
        this.blockTablePM = blockTablePM;
        this.blockConfig = blockConfig;
        this.exportFile = exportFile;
        // Set before start, as Thread requires; a daemon thread does not keep the JVM running at
        // exit.
        setDaemon(true);
    }
}
