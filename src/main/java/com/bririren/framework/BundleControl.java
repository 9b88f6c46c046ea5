package com.bririren.framework;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.PropertyResourceBundle;
import java.util.ResourceBundle;

/**
 * Resource bundle controls. The ones without a package name read the message bundles shipped on
 * the class path. The ones with a package name (and the LOV one, which takes the current package
 * of ConfigUtility) read the config files under the folder named by the system property
 * ConfigUtility.APP_CONFIG_FOLDER_PATH: folder/package/{common,app,user,lib,lov}/name[_locale].properties.
 * Files are read as UTF-8, only the .properties format is used, and a missing locale falls back
 * to the root bundle, not to the default locale.
 */
public final class BundleControl extends ResourceBundle.Control {

    /**
     * Both class-path getters hand out the same shared control, which reads through the given
     * class loader rather than a config folder.
     */
    public static ResourceBundle.Control getAppBundleControl() {
        return CLASS_PATH_CONTROL;
    }

    public static ResourceBundle.Control getLibBundleControl() {
        return CLASS_PATH_CONTROL;
    }

    public static ResourceBundle.Control getAppBundleControl(String packageName) {
        return new BundleControl(packageName, ConfigUtility.APP_FOLDER_NAME);
    }

    public static ResourceBundle.Control getCommonBundleControl(String packageName) {
        return new BundleControl(packageName, ConfigUtility.COMMON_FOLDER_NAME);
    }

    public static ResourceBundle.Control getUserBundleControl(String packageName) {
        return new BundleControl(packageName, ConfigUtility.USER_FOLDER_NAME);
    }

    public static ResourceBundle.Control getLibBundleControl(String packageName) {
        return new BundleControl(packageName, ConfigUtility.LIB_FOLDER_NAME);
    }

    public static ResourceBundle.Control getLOVBundleControl() {
        return new BundleControl(ConfigUtility.getPackageName(), ConfigUtility.LOV_FOLDER_NAME);
    }

    @Override
    public List<String> getFormats(String baseName) {
        // Only .properties files are looked up, never bundle classes.
        return ResourceBundle.Control.FORMAT_PROPERTIES;
    }

    @Override
    public Locale getFallbackLocale(String baseName, Locale locale) {
        // Null stops the search at the root bundle instead of trying the default locale next, so
        // every user without a matching file gets the root messages.
        return null;
    }

    /**
     * Nothing is cached: config files change while the program runs, and the cache of
     * ResourceBundle is keyed by name only, so a cached class-path bundle would otherwise be handed
     * out for a config file of the same name.
     */
    @Override
    public long getTimeToLive(String baseName, Locale locale) {
        return TTL_DONT_CACHE;
    }

    @Override
    public ResourceBundle newBundle(String baseName, Locale locale, String format,
            ClassLoader loader, boolean reload) throws IllegalAccessException,
            InstantiationException, IOException {
        // Example: base name a.b.msg with locale de gives the resource a/b/msg_de.properties.
        String resourceName = toResourceName(toBundleName(baseName, locale), "properties");
        InputStream inputStream;
        if (folderName == null) {
            inputStream = loader.getResourceAsStream(resourceName);
        } else {
            String configFolderPath = System.getProperty(ConfigUtility.APP_CONFIG_FOLDER_PATH);
            // Without the folder property or a package name there is no file to read; null lets
            // getBundle try the next candidate locale and, if none is found, throw
            // MissingResourceException.
            if (configFolderPath == null || packageName == null) {
                return null;
            }
            // The path is folder, then the package name in lower case, then the kind folder, then
            // the resource name, whose dots have become slashes.
            File file = new File(new File(new File(configFolderPath, packageName.toLowerCase()),
                    folderName), resourceName);
            // A missing file or a directory yields null rather than an exception, so the locale
            // lookup moves on.
            inputStream = file.isFile() ? new FileInputStream(file) : null;
        }
        if (inputStream == null) {
            return null;
        }
        // The stream is closed in every case; going through a Reader fixes the charset to UTF-8.
        try (Reader reader = new InputStreamReader(inputStream, StandardCharsets.UTF_8)) {
            return new PropertyResourceBundle(reader);
        }
    }

    /**
     * A null folder name is what makes newBundle read from the class path.
     */
    private static final BundleControl CLASS_PATH_CONTROL = new BundleControl(null, null);
    private final String packageName;
    private final String folderName;

    private BundleControl(String packageName, String folderName) {
        this.packageName = packageName;
        this.folderName = folderName;
    }
}
