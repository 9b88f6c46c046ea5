package com.bririren.framework;

import java.awt.Color;

/**
 * Look settings shared by the framework's tables, forms and views.
 */
final class UISetting {

    /**
     * In pixels.
     */
    static int getTableRowHeightSmallValue() {
        return 20;
    }

    static Color getTableGridColor() {
        return TABLE_GRID_COLOR;
    }

    static boolean isTableOpaque() {
        return true;
    }

    /**
     * In pixels.
     */
    static int getFormFixedSizeComponentWidth() {
        return 150;
    }

    /**
     * The most rows a multi-selection may hold.
     */
    static int getMaxTableSelectionCount() {
        return 1000;
    }

    static boolean isViewGradientBackground() {
        return true;
    }

    /**
     * A light grey, with the same value for red, green and blue.
     */
    private static final Color TABLE_GRID_COLOR = new Color(221, 221, 221);

    private UISetting() {
    }
}
