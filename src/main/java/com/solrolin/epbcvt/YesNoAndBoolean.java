package com.solrolin.epbcvt;

import org.jdesktop.beansbinding.Converter;

/**
 * Binds a 'Y'/'N' flag to a check box: 'Y' is selected, anything else is not.
 */
public class YesNoAndBoolean extends Converter<Character, Boolean> {

    @Override
    public Boolean convertForward(Character value) {
        // A lower-case 'y' counts too; null is unselected.
        return value != null && Character.toUpperCase(value) == 'Y';
    }

    @Override
    public Character convertReverse(Boolean value) {
        // A null Boolean writes 'N', so the flag never becomes null from the check box.
        return value != null && value ? 'Y' : 'N';
    }
}
