package com.bririren.framework;

import java.awt.Color;

/**
 * Suggests the background colour of a row, or null for the default.
 */
public interface ColorSwitch {

    /**
     * Asked for each row object; the answer applies to that row only.
     */
    Color getSuggestedColor(Object rowObject, ValueContext[] valueContexts);
}
