/*
 * Converts between a number and a field's text, using the DecimalFormat for the chosen kind that
 * EpbSharedObjects returns on each forward call. convertForward records the class of each value it
 * shows unless setSourceType has fixed the class. convertReverse removes commas, parses the text
 * as a BigDecimal and narrows it to the recorded class. A converter used for one property
 * therefore returns text to the same type it was given.
 */
package com.solrolin.epbpqr.converter;

import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.DecimalFormat;

import javax.swing.JTextField;

import org.jdesktop.beansbinding.Converter;

/**
 * Binds a number to a text field in the session's format of its kind, right-aligning the field.
 * Text goes back as a number of the type of the property bound (when given), else of the kind last
 * shown (BigDecimal when none was); blank text is null.
 */
public class NumberToStringConvertor extends Converter<Object, String> {

    public enum SupportedFormat {
        LineNumber, Quantity, UnitPrice, Amount, CurrencyRate, UomRate
    }

    @Override
    public String convertForward(Object value) {
        if (value == null) {
            return "";
        }
        // Without a source type, numberClass follows the last non-null value. Reverse conversion
        // before any forward one leaves it null, and the text then returns as a BigDecimal.
        if (sourceType == null) {
            numberClass = value.getClass();
        }
        if (value instanceof Number) {
            return createFormat().format(value);
        }
        // A value that is not a Number is shown as its toString and is not formatted.
        return value.toString();
    }

    @Override
    public Object convertReverse(String value) {
        if (value == null || value.trim().length() == 0) {
            return null;
        }
        // Group separators are removed before parsing, so "1,234.50" becomes 1234.50. Text with
        // any other non-numeric character throws NumberFormatException.
        BigDecimal number = new BigDecimal(value.trim().replace(",", ""));
        if (numberClass == Short.class || numberClass == short.class) {
            // The exact conversions throw ArithmeticException when the number has a fraction or is
            // out of range. For example, "1.5" bound to an Integer throws instead of truncating.
            return number.shortValueExact();
        } else if (numberClass == Integer.class || numberClass == int.class) {
            return number.intValueExact();
        } else if (numberClass == Long.class || numberClass == long.class) {
            return number.longValueExact();
        } else if (numberClass == BigInteger.class) {
            return number.toBigIntegerExact();
        } else if (numberClass == Double.class || numberClass == double.class) {
            return number.doubleValue();
        } else if (numberClass == String.class) {
            return number.toPlainString();
        }
        // BigDecimal, any unlisted class and a null numberClass all fall through to here.
        return number;
    }

    /**
     * The type of the property bound, which text goes back as.
     */
    public void setSourceType(Class sourceType) {
        this.sourceType = sourceType;
        // A null argument clears sourceType but keeps the current numberClass, so forward values
        // set the class again from then on.
        if (sourceType != null) {
            numberClass = sourceType;
        }
    }

    private DecimalFormat createFormat() {
        switch (supportedFormat) {
            case Quantity:
                return EpbSharedObjects.getQuantityFormat();
            case UnitPrice:
                return EpbSharedObjects.getUnitPriceFormat();
            case Amount:
                return EpbSharedObjects.getAmountFormat();
            case CurrencyRate:
                return EpbSharedObjects.getCurrencyRateFormat();
            case UomRate:
                return EpbSharedObjects.getUomRateFormat();
            default:
                return EpbSharedObjects.getLineNumberFormat();
        }
    }

    private final SupportedFormat supportedFormat;
    private Class numberClass;
    private Class sourceType;

    public NumberToStringConvertor(JTextField textField, SupportedFormat supportedFormat) {
        // A null kind becomes LineNumber, which is also the format the default branch of
        // createFormat picks.
        this.supportedFormat = supportedFormat == null ? SupportedFormat.LineNumber : supportedFormat;
        if (textField != null) {
            textField.setHorizontalAlignment(JTextField.TRAILING);
        }
    }
}
