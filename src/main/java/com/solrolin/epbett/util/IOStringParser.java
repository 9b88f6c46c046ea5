package com.solrolin.epbett.util;

/**
 * Text helpers for the slips printed straight to a receipt printer.
 */
public class IOStringParser {

    /**
     * Flag value that turns padding or cutting on; any other value, null included, leaves it off.
     */
    private static final String YES = "Y";

    private IOStringParser() {
    }

    /**
     * The printer command of a list of character codes: "27,105" gives ESC followed by 'i'.
     */
    public static String getSplitString(String codes) {
        StringBuilder builder = new StringBuilder();
        if (codes == null) {
            return "";
        }
        for (String code : codes.split(",")) {
            // Blank entries are skipped, so "27,,105 " gives the same two characters as "27,105";
            // a non-numeric entry throws NumberFormatException.
            if (code.trim().length() > 0) {
                // The cast keeps only the low 16 bits, so a code above 65535 wraps around.
                builder.append((char) Integer.parseInt(code.trim()));
            }
        }
        return builder.toString();
    }

    /**
     * Places a text in a field of the given width: alignment "L", "C" or "R". With padFlg "Y" the
     * text is padded with spaces to the width; with cutFlg "Y" a longer text is cut to it. A
     * character beyond Latin-1 takes two columns, as on the printer.
     */
    public static String setStringAlignment(String text, String alignment, int width, String padFlg, String cutFlg) {
        String value = text == null ? "" : text;
        if (YES.equals(cutFlg)) {
            StringBuilder cut = new StringBuilder();
            int columns = 0;
            for (int i = 0; i < value.length(); i++) {
                int charColumns = columnsOf(value.charAt(i));
                // A two-column character that would pass the width is dropped whole, leaving the
                // field one column short.
                if (columns + charColumns > width) {
                    break;
                }
                cut.append(value.charAt(i));
                columns += charColumns;
            }
            value = cut.toString();
        }
        if (!YES.equals(padFlg)) {
            return value;
        }
        int spaces = width - columnsOf(value);
        if (spaces <= 0) {
            return value;
        }
        int before;
        if ("R".equals(alignment)) {
            before = spaces;
        } else if ("C".equals(alignment)) {
            // Centring puts the odd space after the text: 5 spaces give 2 before and 3 after.
            before = spaces / 2;
        } else {
            before = 0;
        }
        return repeat(before) + value + repeat(spaces - before);
    }

    private static int columnsOf(String value) {
        int columns = 0;
        for (int i = 0; i < value.length(); i++) {
            columns += columnsOf(value.charAt(i));
        }
        return columns;
    }

    private static int columnsOf(char c) {
        return c > 0xFF ? 2 : 1;
    }

    private static String repeat(int count) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < count; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }
}
