package com.bririren.framework;

import java.awt.Color;

/**
 * Marks rows with an indication colour and hint, or null for none.
 */
public interface IndicationSwitch {

    /**
     * Both getters take the same row and contexts; null means no indication.
     */
    Color getIndicationColor(Object rowObject, ValueContext[] valueContexts,
            TransformSupport[] transformSupports);

    String getIndicationHint(Object rowObject, ValueContext[] valueContexts,
            TransformSupport[] transformSupports);

    void cleanup();
}
