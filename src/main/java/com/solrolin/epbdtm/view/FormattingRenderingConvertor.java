/*
 * Turns a cell value into text using the shared session format for the FormatterType given at
 * construction, or LineNumber when none is given. Date kinds format only Date values. Number kinds
 * format numbers and numeric strings and pass other text through.
 */
package com.solrolin.epbdtm.view;

import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigDecimal;
import java.text.Format;
import java.util.Date;
import java.util.Map;

/**
 * Shows numbers and dates in the session's format of their kind.
 */
public class FormattingRenderingConvertor implements RenderingConvertor {

    public enum FormatterType {
        LineNumber, Quantity, UnitPrice, UnitCost, Amount, LineTotal, LineTotalTax, CurrencyRate, TaxRate, UomRate, Date, DateTime
    }

    /**
     * Numbers and dates formatted; a number in a string is formatted too; null shows as "".
     */
    @Override
    public String getConvertedValueString(String column, Object value, Map<String, Object> columnToValueMapping, Map<String, Object> parameterMap) {
        if (value == null) {
            return "";
        }
        if (formatterType == FormatterType.Date || formatterType == FormatterType.DateTime) {
            // A non-Date value under a date kind is shown by toString, unformatted.
            return value instanceof Date ? createFormat().format(value) : value.toString();
        }
        if (value instanceof Number) {
            return createFormat().format(value);
        }
        // Trimmed so " 12.5 " parses; text that does not parse, such as "1,000" or "abc", is
        // returned untrimmed as given.
        String text = value.toString().trim();
        if (text.length() == 0) {
            return "";
        }
        try {
            return createFormat().format(new BigDecimal(text));
        } catch (NumberFormatException ex) {
            return value.toString();
        }
    }

    @Override
    public void close() {
    }

    public FormatterType getFormatterType() {
        return formatterType;
    }

    /**
     * The format is fetched from the shared objects on each call, not kept; UnitPrice and UnitCost
     * share one format, and LineNumber takes the default branch.
     */
    private Format createFormat() {
        switch (formatterType) {
            case Date:
                return EpbSharedObjects.getDateFormat();
            case DateTime:
                return EpbSharedObjects.getDateTimeFormat();
            case Quantity:
                return EpbSharedObjects.getQuantityFormat();
            case UnitPrice:
            case UnitCost:
                return EpbSharedObjects.getUnitPriceFormat();
            case Amount:
                return EpbSharedObjects.getAmountFormat();
            case LineTotal:
                return EpbSharedObjects.getLineTotalFormat();
            case LineTotalTax:
                return EpbSharedObjects.getLineTotalTaxFormat();
            case CurrencyRate:
                return EpbSharedObjects.getCurrencyRateFormat();
            case TaxRate:
                return EpbSharedObjects.getTaxRateFormat();
            case UomRate:
                return EpbSharedObjects.getUomRateFormat();
            default:
                return EpbSharedObjects.getLineNumberFormat();
        }
    }

    private final FormatterType formatterType;

    public FormattingRenderingConvertor(FormatterType formatterType) {
        // Null becomes LineNumber, so createFormat always has a kind to switch on.
        this.formatterType = formatterType == null ? FormatterType.LineNumber : formatterType;
    }
}
