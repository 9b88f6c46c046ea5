package com.solrolin.app.posn.util;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.StringTokenizer;

/**
 * The receipt printer's strings: printer commands written as codes, fields aligned to their
 * width on the line, and numbers padded with zeros.
 */
public final class EpbPosStringParser {

    /**
     * Holds only static helpers, so it is never instantiated.
     */
    private EpbPosStringParser() {
    }

    /**
     * A printer command written as hexadecimal codes parted by the separator ("1B 40") as the
     * characters it stands for.
     */
    public static String getSplitAsciiString(String command, String separator) {
        // Each character of the separator counts on its own as a delimiter.
        return codes(command, separator, 16);
    }

    /**
     * A printer command written as decimal codes parted by commas or blanks ("27,64") as the
     * characters it stands for.
     */
    public static String getSplitString(String command) {
        return codes(command, ", ", 10);
    }

    /**
     * Each token becomes the one character with that code. A token that is not a number in the
     * radix is kept as text, so with radix 10 "27,A" gives the char 27 followed by "A".
     */
    private static String codes(String command, String separators, int radix) {
        // A null command gives an empty string rather than an exception.
        if (command == null) {
            return "";
        }
        StringBuilder result = new StringBuilder();
        // StringTokenizer skips empty tokens, so runs such as ", ," add nothing.
        StringTokenizer tokenizer = new StringTokenizer(command, separators);
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken().trim();
            try {
                // parseInt also accepts a leading sign. The cast keeps only the low 16 bits of the
                // value.
                result.append((char) Integer.parseInt(token, radix));
            } catch (NumberFormatException ex) {
                result.append(token);
            }
        }
        return result.toString();
    }

    /**
     * The length of the text in UTF-8 bytes (what a QR code command counts).
     */
    public static int getLengthStringUtf8(String value) {
        // Null counts as 0. The byte count can exceed the char count: "é" is 1 char but 2 bytes.
        return value == null ? 0 : value.getBytes(StandardCharsets.UTF_8).length;
    }

    /**
     * The number padded with zeros on the left to the given length.
     */
    public static String setNoFormat(int number, BigInteger length) {
        // Longer text is never cut: 1234 at length 2 stays "1234", and 7 at length 3 gives "007".
        // A null length adds no zeros.
        String text = Integer.toString(number);
        int width = length == null ? 0 : length.intValue();
        StringBuilder result = new StringBuilder();
        for (int i = text.length(); i < width; i++) {
            result.append('0');
        }
        return result.append(text).toString();
    }

    /**
     * The text fitted to the width: cut where it is longer (unless breakFlg is "Y", where the rest
     * goes to the next line, see getTruncString), and, when fillBlankFlg is "Y", filled with blanks
     * on the side the alignment leaves free ("R" right, "C" centre, else left).
     */
    public static String setStringAlignment(String value, String align, Integer length, String breakFlg, String fillBlankFlg) {
        String text = value == null ? "" : value;
        // A null or non-positive width returns the text as it is, neither cut nor padded.
        if (length == null || length.intValue() <= 0) {
            return text;
        }
        int width = length.intValue();
        if (text.length() > width) {
            // Over-long text is cut here whatever the fill flag says. getTruncString returns the
            // part dropped.
            return text.substring(0, width);
        }
        if (!"Y".equals(fillBlankFlg)) {
            return text;
        }
        int blanks = width - text.length();
        if ("R".equals(align)) {
            return blanks(blanks) + text;
        } else if ("C".equals(align)) {
            // With an odd number of blanks the extra one goes right: "ab" at width 5 gives one
            // blank before and two after.
            return blanks(blanks / 2) + text + blanks(blanks - blanks / 2);
        }
        return text + blanks(blanks);
    }

    /**
     * Boxes the width and delegates, so both overloads behave the same.
     */
    public static String setStringAlignment(String value, String align, int length, String breakFlg, String fillBlankFlg) {
        return setStringAlignment(value, align, Integer.valueOf(length), breakFlg, fillBlankFlg);
    }

    /**
     * What is left of the text past the width, for the next line; "" when it fits.
     */
    public static String getTruncString(String value, String align, Integer length) {
        // Returns what the cut at width drops, so the cut text plus this rebuild the whole value.
        if (value == null || length == null || length.intValue() <= 0 || value.length() <= length.intValue()) {
            return "";
        }
        return value.substring(length.intValue());
    }

    private static String blanks(int count) {
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < count; i++) {
            result.append(' ');
        }
        return result.toString();
    }
}
