package com.bririren.mohelper;

import java.io.File;
import java.io.IOException;

import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import org.jdesktop.swingx.JXTable;

/**
 * Exports tables to Microsoft Office (Excel) files.
 */
public class MoHelper {

    private String moTitle;
    private String moSaveDir;

    /**
     * The title of the export, used as the sheet name.
     */
    public void setMoTitle(String moTitle) {
        this.moTitle = moTitle;
    }

    /**
     * The path of the Excel file to write.
     */
    public void setMoSaveDir(String moSaveDir) {
        this.moSaveDir = moSaveDir;
    }

    /**
     * Writes the table's rows, as shown (view order, visible columns), to the Excel file without
     * a header row, and does not open the file. The file's folder is made when missing.
     */
    public void moExportNoHeaderNoOpen(JXTable table) throws IOException, WriteException {
        File file = new File(moSaveDir);
        // getAbsoluteFile gives even a bare file name a parent folder, the current one.
        File folder = file.getAbsoluteFile().getParentFile();
        // exists is checked first, since mkdirs also returns false for a folder that is already
        // there.
        if (folder != null && !folder.exists() && !folder.mkdirs()) {
            throw new IOException("can't make folder " + folder);
        }
        WritableWorkbook workbook = Workbook.createWorkbook(file);
        try {
            // A null or empty title gives the sheet name "Sheet1".
            WritableSheet sheet = workbook.createSheet(moTitle == null || moTitle.isEmpty() ? "Sheet1" : moTitle, 0);
            for (int row = 0; row < table.getRowCount(); row++) {
                for (int column = 0; column < table.getColumnCount(); column++) {
                    // View indexes, so the file follows the table's sorting and hidden columns.
                    // Every value is written as text, and null becomes an empty cell.
                    Object value = table.getValueAt(row, column);
                    sheet.addCell(new Label(column, row, value == null ? "" : value.toString()));
                }
            }
            workbook.write();
        } finally {
            // Closed even when adding a cell fails, so the file isn't left open.
            workbook.close();
        }
    }
}
