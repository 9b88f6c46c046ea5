/*
 * Loads the framework's messages by BASE_NAME from the class path, through the shared control that
 * reads UTF-8 properties and caches nothing.
 */
package com.bririren.framework;

import java.util.ResourceBundle;

/**
 * Gives the framework's own message bundle.
 */
final class BundleGetter {

    static final String BASE_NAME = "com.bririren.framework.resource.framework";

    static ResourceBundle getBundle() {
        return ResourceBundle.getBundle(BASE_NAME, BundleControl.getLibBundleControl());
    }

    private BundleGetter() {
    }
}
