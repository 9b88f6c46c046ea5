package com.solrolin.app.barcodeprn.internal;

import java.nio.charset.StandardCharsets;

import javax.print.DocFlavor;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.SimpleDoc;

/**
 * One label for a Zebra printer: the fields are put together as ZPL commands (a bar code, text,
 * text in Chinese) and the label is sent to the default printer as raw bytes.
 */
public class SimplePrint {

    private final StringBuilder fields = new StringBuilder();

    /**
     * A Code 128 bar code of the data at the given position.
     */
    public void printBarcode(String data, int x, int y) {
        fields.append("^FO").append(x).append(',').append(y).append("^BCN,50,Y,N,N^FD").append(data).append("^FS");
    }

    /**
     * Text at the given position in the printer's font of the given height and width.
     */
    public void printChar(String text, int x, int y, int height, int width) {
        fields.append("^FO").append(x).append(',').append(y).append("^A0N,").append(height).append(',').append(width)
                .append("^FD").append(text).append("^FS");
    }

    /**
     * Chinese text (UTF-8) at the given position in the printer's downloaded font of the given
     * height and width; the last value is the font's orientation (1 normal).
     */
    public void printCN(String text, int x, int y, int height, int width, int orientation) {
        fields.append("^CI28^FO").append(x).append(',').append(y).append("^A@").append(orientation == 1 ? 'N' : 'R').append(',')
                .append(height).append(',').append(width).append("^FD").append(text).append("^FS");
    }

    /**
     * The whole label: its fields between the start and the end of a ZPL format.
     */
    public String getCommand() {
        return "^XA" + fields + "^XZ";
    }

    /**
     * Sends the commands to the default printer; with no printer, says so by an exception.
     */
    public void print(String command) throws Exception {
        final PrintService printService = PrintServiceLookup.lookupDefaultPrintService();
        if (printService == null) {
            throw new IllegalStateException("No label printer found");
        }
        final DocPrintJob job = printService.createPrintJob();
        job.print(new SimpleDoc(command.getBytes(StandardCharsets.UTF_8), DocFlavor.BYTE_ARRAY.AUTOSENSE, null), null);
    }
}
