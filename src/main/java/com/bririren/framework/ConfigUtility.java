/*
 * Loads and saves layered configuration properties kept as .properties files under a root folder
 * named by the appConfigFolderPath system property, with common, lib, app, user and lov subfolders
 * in each package folder. Reads go through ResourceBundle with BundleControl instances. Each load
 * merges layers in a fixed order, later keys overwriting earlier ones: common field settings
 * mapped onto block templates, then app values at root and then at the requested locale, then
 * per-user values. Writes reload the current layers, overlay the new values, drop keys equal to a
 * lower layer, rewrite one file sorted by key and clear the bundle cache. A static package name,
 * standard by default, serves every overload that takes none, and every loading and writing method
 * is static synchronized on the class.
 */
package com.bririren.framework;

import java.awt.Dimension;
import java.beans.PropertyDescriptor;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Holds only static members and static state, so every caller in the process sees the same package
 * name and flag.
 */
public class ConfigUtility {

    /**
     * Name of the system property read by getAppConfigFolderPath; the folder it names is the root
     * that the update, reset, pack and remove methods create and write under.
     */
    public static final String APP_CONFIG_FOLDER_PATH = "appConfigFolderPath";

    public static final String APP_CONFIG_FOLDER_NAME = "appcfg";

    /**
     * Subfolder names created beneath each package folder, one per kind of file; LOV_FOLDER_NAME
     * also forms the _lov suffix of LOV file names.
     */
    public static final String COMMON_FOLDER_NAME = "common";
    public static final String APP_FOLDER_NAME = "app";
    public static final String USER_FOLDER_NAME = "user";
    public static final String LIB_FOLDER_NAME = "lib";
    public static final String LOV_FOLDER_NAME = "lov";

    /**
     * Base name of the common file, so the common file for French is common_fr.properties.
     */
    public static final String COMMON_BASE_NAME = "common";

    /**
     * Package whose common and app files are read beneath any other package's; resetPackageConfigs
     * refuses to reset it.
     */
    public static final String DEFAULT_PACKAGE_NAME = "standard";

    public static final String PROPERTIES_SUFFIX = ".properties";

    /**
     * Trims and lowercases before storing, which keeps the value matching the lowercased folder
     * names and the case-sensitive equals against DEFAULT_PACKAGE_NAME; a null argument throws
     * NullPointerException.
     */
    public static void setPackageName(String packageName) {
        ConfigUtility.packageName = packageName.trim().toLowerCase();
    }

    public static String getPackageName() {
        return packageName;
    }

    /**
     * Defaults to true; no other method of this class reads the flag.
     */
    public static boolean isConfigAllowed() {
        return configAllowed;
    }

    public static void setConfigAllowed(boolean configAllowed) {
        ConfigUtility.configAllowed = configAllowed;
    }

    /**
     * The shorter overloads fill in the JVM default locale and then the shared package name, and
     * all end at the three-argument form.
     */
    public synchronized static Properties loadBlockConfig(Block block) {
        return loadBlockConfig(block, Locale.getDefault());
    }

    public synchronized static Properties loadBlockConfig(Block block, Locale locale) {
        return loadBlockConfig(block, packageName, locale);
    }

    /**
     * Builds a fresh map from the common config only, with keys prefixed by the block's basic name
     * and view name, so the result holds no app or user values.
     */
    public synchronized static Properties loadBlockConfig(Block block, String packageName, Locale locale) {
        Properties blockConfig = new Properties();
        buildBlockConfig(blockConfig, block, packageName, locale);
        return blockConfig;
    }

    public synchronized static Properties loadBlocksConfig(Block topBlock) {
        return loadBlocksConfig(topBlock, Locale.getDefault());
    }

    public synchronized static Properties loadBlocksConfig(Block topBlock, Locale locale) {
        return loadBlocksConfig(topBlock, packageName, locale);
    }

    /**
     * Collects the top block and all its sub-blocks into one map; on a key clash the block merged
     * later wins, so a sub-block overrides its parent.
     */
    public synchronized static Properties loadBlocksConfig(Block topBlock, String packageName, Locale locale) {
        Properties blocksConfig = new Properties();
        buildBlockConfigChain(blocksConfig, topBlock, packageName, locale);
        return blocksConfig;
    }

    public synchronized static Properties loadAppConfig(Application application, boolean applyUserConfig) {
        return loadAppConfig(application, applyUserConfig, Locale.getDefault());
    }

    public synchronized static Properties loadAppConfig(Application application, boolean applyUserConfig, Locale locale) {
        return loadAppConfig(application, applyUserConfig, packageName, locale);
    }

    /**
     * Returns early with fewer layers when there is no app code, no user id, or applyUserConfig is
     * false.
     */
    public synchronized static Properties loadAppConfig(Application application, boolean applyUserConfig, String packageName, Locale locale) {

        Properties appConfig = new Properties();

        //---------------------------------------------------------------------------------
        // 1st step: properties in each block of the application are of the lowest priority.
        //---------------------------------------------------------------------------------
        final Block[] blocks = application.getBlocks();
        // A null block array skips only the block layer; the app and user layers are still loaded.
        if (blocks != null) {
            for (Block block : blocks) {
                Properties blockConfig = loadBlockConfig(block, packageName, locale);
                appConfig.putAll(blockConfig);
                blockConfig.clear();
            }
            Arrays.fill(blocks, null);
        }

        //--------------------------------------------------------------------------
        // 2nd step: application related properties are of higher priority.
        //           The keys in this step overwrite the same keys from the 1st step.
        //--------------------------------------------------------------------------
        final ApplicationHome applicationHome = application.getApplicationHome();
        final String appCode = applicationHome.getAppCode();
        // Without an app code neither the app file nor the user file can be named, so only block
        // values are returned.
        if (appCode == null) {
            return appConfig;
        }
        Properties appOnlyConfig = loadAppOnlyConfig(appCode, packageName, locale);
        appConfig.putAll(appOnlyConfig);
        appOnlyConfig.clear();

        //--------------------------------------------------------------------------------
        // 3rd step:
        // of all the same keys, the one with user config is of the highest priority
        //--------------------------------------------------------------------------------
        final String userId = applicationHome.getUserId();
        // updateAppConfig passes false here to get the shared config without any single user's
        // overrides.
        if (userId == null || !applyUserConfig) {
            return appConfig;
        }

        // User values are read at Locale.ROOT only, so one user file serves every locale.
        fillConfigWithUserProperties(appConfig, packageName, appCode, userId);
        return appConfig;

    }

    public synchronized static Properties loadAppOnlyConfig(String appCode) {
        return loadAppOnlyConfig(appCode, Locale.getDefault());
    }

    public synchronized static Properties loadAppOnlyConfig(String appCode, Locale locale) {
        return loadAppOnlyConfig(appCode, packageName, locale);
    }

    /**
     * Root first, then the requested locale on top, so a key set both at root and for fr ends with
     * the fr value. The locale step is skipped for ROOT, which would only read the same bundle
     * again.
     */
    public synchronized static Properties loadAppOnlyConfig(String appCode, String packageName, Locale locale) {
        Properties appOnlyConfig = new Properties();
        fillConfigWithAppProperties(appOnlyConfig, packageName, appCode, Locale.ROOT);
        if (!Locale.ROOT.equals(locale)) {
            fillConfigWithAppProperties(appOnlyConfig, packageName, appCode, locale);
        }
        return appOnlyConfig;
    }

    public synchronized static Properties loadLibConfig(String libName) {
        return loadLibConfig(libName, Locale.getDefault());
    }

    public synchronized static Properties loadLibConfig(String libName, Locale locale) {
        return loadLibConfig(libName, packageName, locale);
    }

    /**
     * Same root-then-locale layering as app config, but the lib layer reads the given package
     * only, with no standard package underneath.
     */
    public synchronized static Properties loadLibConfig(String libName, String packageName, Locale locale) {
        Properties libConfig = new Properties();
        fillConfigWithLibProperties(libConfig, packageName, libName, Locale.ROOT);
        if (!Locale.ROOT.equals(locale)) {
            fillConfigWithLibProperties(libConfig, packageName, libName, locale);
        }
        return libConfig;
    }

    public synchronized static Properties loadCommonConfig() {
        return loadCommonConfig(Locale.getDefault());
    }

    public synchronized static Properties loadCommonConfig(Locale locale) {
        return loadCommonConfig(packageName, locale);
    }

    /**
     * Root then locale as in loadAppOnlyConfig; for a non-standard package each of the two steps
     * also reads the standard common file first.
     */
    public synchronized static Properties loadCommonConfig(String packageName, Locale locale) {
        final Properties commonConfig = new Properties();
        fillConfigWithCommonProperties(commonConfig, packageName, Locale.ROOT);
        if (!Locale.ROOT.equals(locale)) {
            fillConfigWithCommonProperties(commonConfig, packageName, locale);
        }
        return commonConfig;
    }

    /**
     * Writes only what differs from the layers below into app/<appcode>[_locale].properties in the
     * package folder. Returns false when a folder or the file cannot be created or the write
     * fails; an unset root folder property still throws.
     */
    public synchronized static boolean updateAppConfig(Application application, Properties newAppConfig, String packageName, Locale locale) {

        Properties toPersist = new Properties();

        try {

            //--------------------------------------
            // create application config folders
            //--------------------------------------
            final String appConfigFolderPath = getAppConfigFolderPath();
            // mkdir makes one level at a time, so root, package and app folders are made in this
            // order; a failure at any level returns false before anything is written.
            File appConfigFolder = new File(appConfigFolderPath);
            if (!appConfigFolder.exists()) {
                if (!appConfigFolder.mkdir()) {
                    return false;
                }
            }
            File packageFolder = new File(appConfigFolder, packageName.toLowerCase());
            if (!packageFolder.exists()) {
                if (!packageFolder.mkdir()) {
                    return false;
                }
            }
            File appFolder = new File(packageFolder, APP_FOLDER_NAME);
            if (!appFolder.exists()) {
                if (!appFolder.mkdir()) {
                    return false;
                }
            }

            //---------------------------------------------------
            // only save the incremental changes to the old conf
            //---------------------------------------------------
            Properties oldAppConfig = loadAppConfig(application, false, packageName, locale);
            // Starts from the effective config for this locale without user values and overlays
            // the new values, so keys the caller left out keep their current values.
            toPersist.putAll(oldAppConfig);
            oldAppConfig.clear();
            toPersist.putAll(newAppConfig);

            final Block[] blocks = application.getBlocks();
            // Drops keys whose value equals a block default, since loadAppConfig rebuilds those
            // from the blocks anyway. Example: with block default order.amount.title=amount, a new
            // value amount is not written while Amount is kept.
            if (blocks != null) {
                for (Block block : blocks) {
                    Properties blockConfig = loadBlockConfig(block, packageName, locale);
                    for (String key : blockConfig.stringPropertyNames()) {
                        if (toPersist.containsKey(key)) {
                            if (toPersist.getProperty(key).equals(blockConfig.getProperty(key))) {
                                toPersist.remove(key);
                            }
                        }
                    }
                    blockConfig.clear();
                }
                Arrays.fill(blocks, null);
            }

            //------------------------------------
            // make it incremental again for local config
            //------------------------------------
            if (!Locale.ROOT.equals(locale)) {
                // For a locale file, keys equal to the root-level result are dropped as well, so
                // the locale file holds only the differences; loading root and then the locale
                // restores the rest.
                Properties basicAppConfig = loadAppConfig(application, false, packageName, Locale.ROOT);
                for (String key : basicAppConfig.stringPropertyNames()) {
                    if (toPersist.containsKey(key)) {
                        if (toPersist.getProperty(key).equals(basicAppConfig.getProperty(key))) {
                            toPersist.remove(key);
                        }
                    }
                }
                basicAppConfig.clear();
            }

            //------------------------------------
            // to save to files
            //------------------------------------
            final String baseName = application.getApplicationHome().getAppCode().trim().toLowerCase();
            // Example: app code Sales with Locale.FRANCE gives sales_fr_FR.properties.
            String appFileName = buildFileName(baseName, locale);
            File appFile = new File(appFolder, appFileName);
            if (!appFile.exists()) {
                if (!appFile.createNewFile()) {
                    return false;
                }
            }
            // persistProperties overwrites the whole file with toPersist, so old entries that now
            // equal a lower layer vanish from it.
            return persistProperties(toPersist, appFile);
        } catch (IOException ex) {
            LOG.error("error updating app config", ex);
            return false;
        } finally {
            // toPersist is cleared on every exit path, the early false returns included.
            toPersist.clear();
        }

    }

    /**
     * Lib version of updateAppConfig: it writes lib/<libname>[_locale].properties in the package
     * folder. No block layer exists to subtract, only the root layer for locale files.
     */
    public synchronized static boolean updateLibConfig(String libBaseName, Properties newLibConfig, String packageName, Locale locale) {

        Properties toPersist = new Properties();

        try {

            //--------------------------------------
            // create lib config folders
            //--------------------------------------
            final String appConfigFolderPath = getAppConfigFolderPath();
            File appConfigFolder = new File(appConfigFolderPath);
            if (!appConfigFolder.exists()) {
                if (!appConfigFolder.mkdir()) {
                    return false;
                }
            }
            File packageFolder = new File(appConfigFolder, packageName.toLowerCase());
            if (!packageFolder.exists()) {
                if (!packageFolder.mkdir()) {
                    return false;
                }
            }
            File libFolder = new File(packageFolder, LIB_FOLDER_NAME);
            if (!libFolder.exists()) {
                if (!libFolder.mkdir()) {
                    return false;
                }
            }

            //---------------------------------------------------
            // only save the incremental changes to the old conf
            //---------------------------------------------------
            Properties oldLibConfig = loadLibConfig(libBaseName, packageName, locale);
            // Old lib values for this locale, then the new values overwriting them.
            toPersist.putAll(oldLibConfig);
            oldLibConfig.clear();
            toPersist.putAll(newLibConfig);

            //------------------------------------
            // make it incremental again for local config
            //------------------------------------
            if (!Locale.ROOT.equals(locale)) {
                // Keys whose value equals the root-level lib value are left out of the locale
                // file.
                Properties basicLibConfig = loadLibConfig(libBaseName, packageName, Locale.ROOT);
                for (String key : basicLibConfig.stringPropertyNames()) {
                    if (toPersist.containsKey(key)) {
                        if (toPersist.getProperty(key).equals(basicLibConfig.getProperty(key))) {
                            toPersist.remove(key);
                        }
                    }
                }
                basicLibConfig.clear();
            }

            //------------------------------------
            // to save to files
            //------------------------------------
            String libFileName = buildFileName(libBaseName, locale);
            // buildFileName trims and lowercases libBaseName, the same form
            // fillConfigWithLibProperties reads.
            File libFile = new File(libFolder, libFileName);
            if (!libFile.exists()) {
                if (!libFile.createNewFile()) {
                    return false;
                }
            }
            return persistProperties(toPersist, libFile);
        } catch (IOException ex) {
            LOG.error("error updating common config", ex);
            return false;
        } finally {
            toPersist.clear();
        }

    }

    /**
     * Common version: the file is always named from common, for example common_de.properties for
     * German, inside the package's common folder.
     */
    public synchronized static boolean updateCommonConfig(Properties newCommonConfig, String packageName, Locale locale) {

        Properties toPersist = new Properties();

        try {

            //--------------------------------------
            // create common config folders
            //--------------------------------------
            final String appConfigFolderPath = getAppConfigFolderPath();
            File appConfigFolder = new File(appConfigFolderPath);
            if (!appConfigFolder.exists()) {
                if (!appConfigFolder.mkdir()) {
                    return false;
                }
            }
            File packageFolder = new File(appConfigFolder, packageName.toLowerCase());
            if (!packageFolder.exists()) {
                if (!packageFolder.mkdir()) {
                    return false;
                }
            }
            File commonFolder = new File(packageFolder, COMMON_FOLDER_NAME);
            if (!commonFolder.exists()) {
                if (!commonFolder.mkdir()) {
                    return false;
                }
            }

            //---------------------------------------------------
            // only save the incremental changes to the old conf
            //---------------------------------------------------
            Properties oldCommonConfig = loadCommonConfig(packageName, locale);
            // For a non-standard package the old values include the standard common layer. With
            // Locale.ROOT nothing is subtracted below, so those standard values are written into
            // the package's own common.properties as well.
            toPersist.putAll(oldCommonConfig);
            oldCommonConfig.clear();
            toPersist.putAll(newCommonConfig);

            //------------------------------------
            // make it incremental again for local config
            //------------------------------------
            if (!Locale.ROOT.equals(locale)) {
                // Root-level common values, standard layer included, are subtracted from the
                // locale file.
                Properties basicCommonConfig = loadCommonConfig(packageName, Locale.ROOT);
                for (String key : basicCommonConfig.stringPropertyNames()) {
                    if (toPersist.containsKey(key)) {
                        if (toPersist.getProperty(key).equals(basicCommonConfig.getProperty(key))) {
                            toPersist.remove(key);
                        }
                    }
                }
                basicCommonConfig.clear();
            }

            //------------------------------------
            // to save to files
            //------------------------------------
            String commonFileName = buildFileName(COMMON_BASE_NAME, locale);
            File commonFile = new File(commonFolder, commonFileName);
            if (!commonFile.exists()) {
                if (!commonFile.createNewFile()) {
                    return false;
                }
            }
            return persistProperties(toPersist, commonFile);
        } catch (IOException ex) {
            LOG.error("error updating common config", ex);
            return false;
        } finally {
            toPersist.clear();
        }

    }

    /**
     * Empties one package folder and refills it with files copied from a template package. Returns
     * false when the target is the standard package or equals the template ignoring case, and on
     * any folder or copy failure.
     */
    public synchronized static boolean resetPackageConfigs(String resettingPackageName, String templatePackageName, boolean preserveUserPreferences) {

        //------------------------------------------------------------------
        // template package name should be different from the resetting one
        //------------------------------------------------------------------
        if (resettingPackageName.equalsIgnoreCase(DEFAULT_PACKAGE_NAME) || resettingPackageName.equalsIgnoreCase(templatePackageName)) {
            return false;
        }

        //--------------------------------------
        // create package config folders
        //--------------------------------------
        final String appConfigFolderPath = getAppConfigFolderPath();
        File appConfigFolder = new File(appConfigFolderPath);
        if (!appConfigFolder.exists()) {
            if (!appConfigFolder.mkdir()) {
                return false;
            }
        }
        // The template folder is made if missing so that the copies below always find a source,
        // possibly empty.
        File templatePackageFolder = new File(appConfigFolder, templatePackageName.toLowerCase());
        if (!templatePackageFolder.exists()) {
            if (!templatePackageFolder.mkdir()) {
                return false;
            }
        }
        File resettingPackageFolder = new File(appConfigFolder, resettingPackageName.toLowerCase());
        if (!resettingPackageFolder.exists()) {
            if (!resettingPackageFolder.mkdir()) {
                return false;
            }
        } else {
            // Deletes the package tree. With preserveUserPreferences every folder named user is
            // kept with its contents, which leaves the package folder non-empty and in place.
            if (!delete(resettingPackageFolder, preserveUserPreferences)) {
                return false;
            }
            // delete returns true whether or not the folder went away, so existence decides
            // whether it must be made again.
            if (!resettingPackageFolder.exists()) {
                if (!resettingPackageFolder.mkdir()) {
                    return false;
                }
            }
        }

        // With standard as template nothing is copied, leaving only the package folder and any
        // preserved user folder.
        if (!templatePackageName.equalsIgnoreCase(DEFAULT_PACKAGE_NAME)) {

            File templateCommonFolder = new File(templatePackageFolder, COMMON_FOLDER_NAME);
            File resettingCommonFolder = new File(resettingPackageFolder, COMMON_FOLDER_NAME);
            // Copying stops at the first failing folder; files copied before it stay in place.
            if (!copyConfigFiles(templateCommonFolder, resettingCommonFolder)) {
                return false;
            }

            File templateLibFolder = new File(templatePackageFolder, LIB_FOLDER_NAME);
            File resettingLibFolder = new File(resettingPackageFolder, LIB_FOLDER_NAME);
            if (!copyConfigFiles(templateLibFolder, resettingLibFolder)) {
                return false;
            }

            File templateAppFolder = new File(templatePackageFolder, APP_FOLDER_NAME);
            File resettingAppFolder = new File(resettingPackageFolder, APP_FOLDER_NAME);
            if (!copyConfigFiles(templateAppFolder, resettingAppFolder)) {
                return false;
            }

            File templateLOVFolder = new File(templatePackageFolder, LOV_FOLDER_NAME);
            File resettingLOVFolder = new File(resettingPackageFolder, LOV_FOLDER_NAME);
            if (!copyConfigFiles(templateLOVFolder, resettingLOVFolder)) {
                return false;
            }

        }

        // Drops cached bundles so the next loads read the new files.
        ResourceBundle.clearCache();

        return true;

    }

    public synchronized static boolean packAllPreferences(String userId, String packageName, Locale locale) {
        return false;
    }

    /**
     * Folds one user's preferences into the package's app file for the given locale. Returns false
     * for the standard package or on failure, and true without writing when the user has no file
     * or an empty one.
     */
    public synchronized static boolean packAppPreference(String appCode, String userId, String packageName, Locale locale) {

        Properties userProperties = new Properties();
        Properties appProperties = new Properties();
        try {

            //--------------------------------------
            // if this is basic package, do nothing
            //--------------------------------------
            if (packageName.equalsIgnoreCase(DEFAULT_PACKAGE_NAME)) {
                return false;
            }

            //--------------------------------------
            // load user preferences for the app
            //--------------------------------------
            final String appConfigFolderPath = getAppConfigFolderPath();
            File appConfigFolder = new File(appConfigFolderPath);
            if (!appConfigFolder.exists()) {
                if (!appConfigFolder.mkdir()) {
                    return false;
                }
            }
            File packageFolder = new File(appConfigFolder, packageName.toLowerCase());
            if (!packageFolder.exists()) {
                if (!packageFolder.mkdir()) {
                    return false;
                }
            }
            File userFolder = new File(packageFolder, USER_FOLDER_NAME);
            if (!userFolder.exists()) {
                if (!userFolder.mkdir()) {
                    return false;
                }
            }
            // buildUserFileName lowercases the whole name, e.g. Sales and Bob give
            // sales_bob.properties.
            String userFileName = buildUserFileName(appCode, userId);
            File userFile = new File(userFolder, userFileName);
            if (!userFile.exists()) {
                return true;
            }
            // Reads the same user file through the user bundle control at Locale.ROOT.
            fillConfigWithUserProperties(userProperties, packageName, appCode, userId);
            if (userProperties.isEmpty()) {
                return true;
            }

            //-------------------------------------------
            // load standard app preferences for the app
            //-------------------------------------------
            fillConfigWithAppProperties(appProperties, packageName, appCode, locale);
            //-----------------------------------------------------------
            // user preferences should have higher priority than app ones
            //-----------------------------------------------------------
            appProperties.putAll(userProperties);

            //-----------------------
            // to save to files
            //-----------------------
            File appFolder = new File(packageFolder, APP_FOLDER_NAME);
            // The merged map holds, in rising priority, the standard package's app values, this
            // package's values for the locale, then the user's values; all of it is written to the
            // app file for the locale.
            if (!appFolder.exists()) {
                if (!appFolder.mkdir()) {
                    return false;
                }
            }
            String appFileName = buildFileName(appCode.trim().toLowerCase(), locale);
            File appFile = new File(appFolder, appFileName);
            if (!appFile.exists()) {
                if (!appFile.createNewFile()) {
                    return false;
                }
            }
            // The app file is rewritten in full; the user's own file is left as it is.
            return persistProperties(appProperties, appFile);

        } catch (IOException ex) {
            LOG.error("error packing app preferences", ex);
            return false;
        } finally {
            userProperties.clear();
            appProperties.clear();
        }

    }

    /**
     * Appends each non-empty part of the locale after an underscore: Sales with fr_CA gives
     * sales_fr_CA.properties, with Locale.ROOT sales.properties. Only the base name is lowercased;
     * the country keeps its case.
     */
    public synchronized static String buildFileName(String baseName, Locale locale) {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append(baseName.trim().toLowerCase());
        if (!locale.getLanguage().isEmpty()) {
            stringBuilder.append(UNDERSCORE);
            stringBuilder.append(locale.getLanguage());
        }
        if (!locale.getCountry().isEmpty()) {
            stringBuilder.append(UNDERSCORE);
            stringBuilder.append(locale.getCountry());
        }
        if (!locale.getVariant().isEmpty()) {
            stringBuilder.append(UNDERSCORE);
            stringBuilder.append(locale.getVariant());
        }
        stringBuilder.append(PROPERTIES_SUFFIX);
        return stringBuilder.toString();
    }

    /**
     * A name with no underscore counts as basic: common.properties is, common_fr.properties is
     * not. User and LOV file names also hold an underscore, so they count as not basic.
     */
    public synchronized static boolean isBasicConfigFileName(String fileName) {
        return !fileName.contains(UNDERSCORE);
    }

    public synchronized static boolean removeUserConfig(String appCode, String userId) {
        return false;
    }

    /**
     * Deletes one user's preference files in the shared package's user folder, making missing
     * folders on the way; returns false only when a folder cannot be made.
     */
    public synchronized static boolean removeUserConfigs(String userId) {

        //--------------------------------------
        // redress user config folder
        //--------------------------------------
        final String appConfigFolderPath = getAppConfigFolderPath();
        File appConfigFolder = new File(appConfigFolderPath);
        if (!appConfigFolder.exists()) {
            if (!appConfigFolder.mkdir()) {
                return false;
            }
        }
        File packageFolder = new File(appConfigFolder, packageName);
        if (!packageFolder.exists()) {
            if (!packageFolder.mkdir()) {
                return false;
            }
        }
        File userFolder = new File(packageFolder, USER_FOLDER_NAME);
        if (!userFolder.exists()) {
            if (!userFolder.mkdir()) {
                return false;
            }
        }

        // This deletes only the preference files of userId, named "appcode_userid.properties".
        // App codes hold no underscore, so the first underscore must start the suffix: removing
        // "b" keeps "app_a_b.properties" of user "a_b". The user folder and other users' files
        // are kept.
        final String userFileSuffix = (UNDERSCORE + userId.trim() + PROPERTIES_SUFFIX).toLowerCase();
        File[] userFiles = userFolder.listFiles();
        for (File userFile : userFiles) {
            String userFileName = userFile.getName();
            // Example for userId Bob: in sales_bob.properties the length 20 less the suffix length
            // 15 is 5, the index of its first underscore, so the file is deleted.
            if (userFileName.endsWith(userFileSuffix)
                    && userFileName.indexOf(UNDERSCORE) == userFileName.length() - userFileSuffix.length()) {
                delete(userFile, false);
            }
        }
        Arrays.fill(userFiles, null);
        return true;

    }

    /**
     * Saves a block's layout preferences for the user named by the block's home. The stored user
     * file is read, config keys passing any of the PropertyUtility tests replace stored keys of
     * the same name, and the whole map is written back. Other keys in config are ignored. Returns
     * false when no home is found or a folder or file cannot be made.
     */
    synchronized static boolean updateUserConfig(Block block, Properties config) {

        Properties userProperties = new Properties();

        try {

            //--------------------------------------
            // redress user config folder
            //--------------------------------------
            String appConfigFolderPath = getAppConfigFolderPath();
            File appConfigFolder = new File(appConfigFolderPath);
            if (!appConfigFolder.exists()) {
                if (!appConfigFolder.mkdir()) {
                    return false;
                }
            }
            File packageFolder = new File(appConfigFolder, packageName);
            if (!packageFolder.exists()) {
                if (!packageFolder.mkdir()) {
                    return false;
                }
            }
            File userFolder = new File(packageFolder, USER_FOLDER_NAME);
            if (!userFolder.exists()) {
                if (!userFolder.mkdir()) {
                    return false;
                }
            }

            //---------------------------------------------------
            // redress user config file
            //---------------------------------------------------
            ApplicationHome applicationHome = searchBlockHome(block);
            if (applicationHome == null) {
                return false;
            }
            // Both are lowercased to match the file name buildUserFileName forms; a null app code
            // or user id throws NullPointerException here.
            final String appCode = applicationHome.getAppCode().trim().toLowerCase();
            final String userId = applicationHome.getUserId().trim().toLowerCase();
            String userFileName = buildUserFileName(appCode, userId);
            File userFile = new File(userFolder, userFileName);
            if (!userFile.exists()) {
                if (!userFile.createNewFile()) {
                    return false;
                }
            }

            //----------------------------------------------------------------------
            // to include previous user preferences
            // overwriting currently specified user preferences with the same keys
            //----------------------------------------------------------------------
            fillConfigWithUserProperties(userProperties, packageName, appCode, userId);
            // Each test gets the block's effective name with the key; only matching keys are
            // stored.
            for (String key : config.stringPropertyNames()) {
                if (PropertyUtility.isColumnWidthProperty(block.getEffectiveName(), key)
                        || PropertyUtility.isColumnSequence(block.getEffectiveName(), key)
                        || PropertyUtility.isColumnSortings(block.getEffectiveName(), key)
                        || PropertyUtility.isCriteriaSequence(block.getEffectiveName(), key)
                        || PropertyUtility.isCalculationSequence(block.getEffectiveName(), key)
                        || PropertyUtility.isTableTemplates(block.getEffectiveName(), key)
                        || PropertyUtility.isFormSequence(block.getEffectiveName(), key)
                        || PropertyUtility.isRequiredFields(block.getEffectiveName(), key)) {
                    String value = config.getProperty(key);
                    userProperties.setProperty(key, value);
                }
            }

            //---------------------------------------------------
            // to save to file
            //---------------------------------------------------
            return persistProperties(userProperties, userFile);
        } catch (IOException ex) {
            LOG.error("error updating user config", ex);
            return false;
        } finally {
            userProperties.clear();
        }
    }

    /**
     * Same read, merge and write cycle as updateUserConfig for one LOV file shared by all users,
     * storing only column width, column sequence and LOV size keys.
     */
    synchronized static boolean updateLOVConfig(Block block, String lovId, Properties config) {

        Properties lovProperties = new Properties();

        try {

            //--------------------------------------
            // redress LOV config folder
            //--------------------------------------
            String appConfigFolderPath = getAppConfigFolderPath();
            File appConfigFolder = new File(appConfigFolderPath);
            if (!appConfigFolder.exists()) {
                if (!appConfigFolder.mkdir()) {
                    return false;
                }
            }
            File packageFolder = new File(appConfigFolder, packageName);
            if (!packageFolder.exists()) {
                if (!packageFolder.mkdir()) {
                    return false;
                }
            }
            File lovFolder = new File(packageFolder, LOV_FOLDER_NAME);
            if (!lovFolder.exists()) {
                if (!lovFolder.mkdir()) {
                    return false;
                }
            }

            //---------------------------------------------------
            // redress LOV config file
            //---------------------------------------------------
            String lovFileName = new StringBuilder().append(lovId).append(UNDERSCORE).append(LOV_FOLDER_NAME).append(PROPERTIES_SUFFIX).toString().toLowerCase();
            // The name is lovId plus _lov, lowercased: Customer gives customer_lov.properties, the
            // base name that fillConfigWithLOVProperties also builds.
            File lovFile = new File(lovFolder, lovFileName);
            if (!lovFile.exists()) {
                if (!lovFile.createNewFile()) {
                    return false;
                }
            }

            //---------------------------------------------------
            // to include previous LOV preferences
            //---------------------------------------------------
            fillConfigWithLOVProperties(lovProperties, lovId);

            // The stored LOV values were read first, so matching keys from config overwrite them.
            for (String key : config.stringPropertyNames()) {
                if (PropertyUtility.isColumnWidthProperty(block.getEffectiveName(), key)
                        || PropertyUtility.isColumnSequence(block.getEffectiveName(), key)
                        || PropertyUtility.isLOVSize(block.getEffectiveName(), key)) {
                    String value = config.getProperty(key);
                    lovProperties.setProperty(key, value);
                }
            }

            //---------------------------------------------------
            // to save to file
            //---------------------------------------------------
            return persistProperties(lovProperties, lovFile);
        } catch (IOException ex) {
            LOG.error("error updating LOV config", ex);
            return false;
        } finally {
            lovProperties.clear();
        }
    }

    /**
     * App-only values for the default locale and the shared package, then the user's values on
     * top; a null userId returns the app values alone.
     */
    synchronized static Properties loadAppUserConfig(String appCode, String userId) {

        //-----------------------------------------------------
        // load app configs
        //-----------------------------------------------------
        Properties appUserConfig = new Properties();
        Properties appOnlyConfig = loadAppOnlyConfig(appCode);
        appUserConfig.putAll(appOnlyConfig);
        appOnlyConfig.clear();
        if (userId == null) {
            return appUserConfig;
        }

        //--------------------------------------
        // load user configs
        //--------------------------------------
        fillConfigWithUserProperties(appUserConfig, packageName, appCode, userId);

        return appUserConfig;

    }

    /**
     * Builds config for a block's LOV in layers, later ones overwriting: block settings from
     * common, column titles from the app file, the LOV file, then default widths and column order
     * when none are set.
     */
    synchronized static Properties loadLOVConfig(Block block, LOVBean lovBean) {

        //-----------------------------------------------------
        // load basic block configs
        //-----------------------------------------------------
        Properties lovConfig = new Properties();
        buildBlockConfig(lovConfig, block, packageName, Locale.getDefault());
        final String blockName = block.getEffectiveName();

        //-----------------------------------------------------
        // load titles from app properties
        //-----------------------------------------------------
        ValueContext[] valueContexts = block.getValueContexts();
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        // Without a home no app titles are taken; only keys PropertyUtility reports as column
        // titles of this block are copied.
        if (applicationHome != null) {
            Properties appOnlyConfig = loadAppOnlyConfig(applicationHome.getAppCode(), packageName, Locale.getDefault());
            for (String key : appOnlyConfig.stringPropertyNames()) {
                if (PropertyUtility.isColumnTitleProperty(blockName, key)) {
                    lovConfig.put(key, appOnlyConfig.get(key));
                }
            }
            appOnlyConfig.clear();
        }
        Arrays.fill(valueContexts, null);

        //-----------------------------------------------------
        // load specified LOV configs
        //-----------------------------------------------------
        final String lovId = lovBean.getLovId();
        // LOV values overwrite block and title values with the same key.
        fillConfigWithLOVProperties(lovConfig, lovId);

        //--------------------------------------------------------------------
        // configure size
        //--------------------------------------------------------------------
        Dimension dimension = PropertyUtility.getLOVSize(lovConfig, blockName);

        //-----------------------------------------------------
        // default width
        //-----------------------------------------------------
        final String[] selectingFieldNames = lovBean.getSelectingFieldNames();
        Map<String, Integer> columnWidths = PropertyUtility.getColumnWidths(lovConfig, blockName);
        // Defaults are used only when no width at all is set; a partial set of widths is kept as
        // is.
        if (columnWidths.isEmpty()) {
            // Spreads the LOV width less 40 evenly: width 440 with four fields gives (440 - 40) /
            // 4 = 100 each. Integer division drops any remainder, and an empty selectingFieldNames
            // array throws ArithmeticException.
            int width = (dimension.width - 40) / selectingFieldNames.length;
            for (String selectingFieldName : selectingFieldNames) {
                columnWidths.put(selectingFieldName, width);
            }
            PropertyUtility.updateColumnWidths(lovConfig, blockName, columnWidths);
        }
        columnWidths.clear();

        //-----------------------------------------------------
        // default column sequence
        //-----------------------------------------------------
        if (!PropertyUtility.containsColumnSequence(lovConfig, blockName)) {
            // The default column order is the order of selectingFieldNames.
            PropertyUtility.updateColumnSequence(lovConfig, blockName, selectingFieldNames);
        }

        return lovConfig;

    }

    /**
     * Finds the application home among the block's value contexts; updateUserConfig treats a null
     * result as having no home.
     */
    private synchronized static ApplicationHome searchBlockHome(Block block) {
        ValueContext[] valueContexts = block.getValueContexts();
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        Arrays.fill(valueContexts, null);
        return applicationHome;
    }

    /**
     * Logs failures that are turned into false results, and missing bundles at debug level.
     */
    private static final Log LOG = LogFactory.getLog(ConfigUtility.class);

    /**
     * Bean introspection reports getClass() as a property named class, which must not become a
     * config field.
     */
    private static final String SKIPPING_PROPERTY = "class";
    /**
     * Separator in file names between base name and locale parts, user id or the lov suffix;
     * isBasicConfigFileName tests for it.
     */
    private static final String UNDERSCORE = "_";

    /**
     * Package used by every overload without a packageName argument and by the user, LOV and
     * app-user methods; setPackageName changes it for all callers at once.
     */
    private static String packageName = DEFAULT_PACKAGE_NAME;
    private static boolean configAllowed = true;

    /**
     * Overwrites the file (append is false) with the properties sorted by key, then clears the
     * ResourceBundle cache so the next load rereads the file. Any Throwable is logged and turned
     * into false, and the stream is closed in every case.
     */
    private synchronized static boolean persistProperties(Properties properties, File file) {

        BufferedOutputStream bufferedOutputStream = null;

        try {

            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(file, false));

            // writes the keys in sorted order
            Properties sortedProperties = new Properties() {
                @Override
                public synchronized Enumeration<Object> keys() {
                    // Sorting the raw Vector needs all keys to be comparable with each other, as
                    // String keys are.
                    Enumeration keysEnum = super.keys();
                    Vector keyVector = new Vector();
                    while (keysEnum.hasMoreElements()) {
                        keyVector.add(keysEnum.nextElement());
                    }
                    Collections.sort(keyVector);
                    return keyVector.elements();
                }
            };

            sortedProperties.putAll(properties);
            // With a null comment, store writes only its date line before the entries.
            sortedProperties.store(bufferedOutputStream, null);
            sortedProperties.clear();

            ResourceBundle.clearCache();

            return true;
        } catch (Throwable ex) {
            LOG.error("error persisting properties", ex);
            return false;
        } finally {
            closeIO(bufferedOutputStream);
        }

    }

    /**
     * Throws RuntimeException when the property is unset; that is not an IOException, so it passes
     * through the update methods' catch blocks instead of becoming false.
     */
    private synchronized static String getAppConfigFolderPath() {
        final String appConfigFolderPath = System.getProperty(APP_CONFIG_FOLDER_PATH);
        if (appConfigFolderPath == null) {
            throw new RuntimeException("Please set system property: appConfigFolderPath");
        }
        return appConfigFolderPath;
    }

    /**
     * Field names a block config can hold: the template class's bean property names, e.g.
     * getAmount and getNote give amount and note, plus each transform's transformed field name.
     */
    private synchronized static Set<String> getConcernedKeys(Class templateClass, TransformSupport[] transformSupports) {

        Set<String> concernedKeys = new HashSet();

        PropertyDescriptor[] templateClassPropertyDescriptors = PropertyUtils.getPropertyDescriptors(templateClass);
        for (PropertyDescriptor propertyDescriptor : templateClassPropertyDescriptors) {
            if (!SKIPPING_PROPERTY.equals(propertyDescriptor.getName())) {
                concernedKeys.add(propertyDescriptor.getName());
            }
        }

        for (TransformSupport transformSupport : transformSupports) {
            concernedKeys.add(transformSupport.getTransformedFieldName());
        }

        return concernedKeys;

    }

    /**
     * Lowercases the whole name without trimming: Sales and Bob give sales_bob.properties.
     */
    private synchronized static String buildUserFileName(String appCode, String userId) {
        return new StringBuilder().append(appCode).append(UNDERSCORE).append(userId).append(PROPERTIES_SUFFIX).toString().toLowerCase();
    }

    /**
     * Loads common config once and maps it onto the basic name and, when a view template class is
     * set, also onto the view name, both with the same transform supports.
     */
    private synchronized static void buildBlockConfig(Properties feedBackConfig, Block block, String packageName, Locale locale) {

        //--------------------------------------
        // load customized common configs
        //--------------------------------------
        Properties commonConfig = loadCommonConfig(packageName, locale);

        String basicName = block.getBasicName();
        Class basicTemplateClass = block.getTemplateClass();
        TransformSupport[] transformSupports = block.getTransformSupports();
        buildConfig(feedBackConfig, commonConfig, basicName, basicTemplateClass, transformSupports);

        if (block.getViewTemplateClass() != null) {
            String viewName = block.getViewName();
            Class viewTemplateClass = block.getViewTemplateClass();
            buildConfig(feedBackConfig, commonConfig, viewName, viewTemplateClass, transformSupports);
        }

        commonConfig.clear();
        Arrays.fill(transformSupports, null);

    }

    /**
     * Turns common field keys into block keys. A block description key is copied unchanged; a key
     * whose text before the first dot is a concerned field is copied under blockName plus a dot;
     * other keys are skipped. Example: block order with fields amount and note, and common
     * amount.title=Amount and amount.width=80, gives order.amount.title=Amount,
     * order.amount.width=80 and the default order.note.title=note.
     */
    private synchronized static void buildConfig(Properties feedBackConfig, Properties commonConfig, String blockName, Class templateClass, TransformSupport[] transformSupports) {

        Set<String> concernedKeys = getConcernedKeys(templateClass, transformSupports);
        Set<String> matchedKeys = new HashSet<String>();
        for (String key : commonConfig.stringPropertyNames()) {

            if (PropertyUtility.isBlockDescription(blockName, key)) {
                feedBackConfig.setProperty(key, commonConfig.getProperty(key));
                continue;
            }

            // A key with no dot cannot name a field setting.
            if (!key.contains(".")) {
                continue;
            }

            // Only the text before the first dot is the field, so amount.title.short still belongs
            // to amount.
            String fieldNameCandidate = key.substring(0, key.indexOf("."));
            if (!concernedKeys.contains(fieldNameCandidate)) {
                continue;
            }

            //---------------------------------------------------------
            // build key and value
            //---------------------------------------------------------
            feedBackConfig.setProperty(blockName + "." + key, commonConfig.getProperty(key));
            // The field is only marked here and removed after this loop, so every common key for
            // the same field is copied. The loop below only sees fields that had no common key at
            // all.
            matchedKeys.add(fieldNameCandidate);
        }
        concernedKeys.removeAll(matchedKeys);

        //--------------------------------------------------------------------
        // if there are still some keys left, put them
        //--------------------------------------------------------------------
        Iterator<String> iterator = concernedKeys.iterator();
        // Each field with no common key gets its own name as title, so every concerned field ends
        // with at least a title.
        while (iterator.hasNext()) {
            String concernedKey = iterator.next();
            String key = new StringBuilder().append(concernedKey).append(".").append("title").toString();
            feedBackConfig.setProperty(blockName + "." + key, concernedKey);
            iterator.remove();
        }

    }

    /**
     * Depth first: the block's own keys go in before its sub-blocks' keys, which may overwrite
     * them. getSubBlocks must not return null, since the loop iterates it directly.
     */
    private synchronized static void buildBlockConfigChain(Properties feedBackConfig, Block block, String packageName, Locale locale) {
        Properties blockConfig = loadBlockConfig(block, packageName, locale);
        feedBackConfig.putAll(blockConfig);
        blockConfig.clear();
        Block[] subBlocks = block.getSubBlocks();
        for (Block subBlock : subBlocks) {
            buildBlockConfigChain(feedBackConfig, subBlock, packageName, locale);
        }
        Arrays.fill(subBlocks, null);
    }

    /**
     * For a non-standard package the standard common bundle is read first and the package's own on
     * top. The ResourceBundle cache is keyed by base name, locale and loader, not by Control, so
     * without the clear the second getBundle could return the standard bundle just cached.
     */
    private synchronized static void fillConfigWithCommonProperties(Properties configToFill, String packageName, Locale locale) {
        if (!DEFAULT_PACKAGE_NAME.equals(packageName)) {
            fillConfig(configToFill, COMMON_BASE_NAME, locale, BundleControl.getCommonBundleControl(DEFAULT_PACKAGE_NAME));
            ResourceBundle.clearCache();
        }
        fillConfig(configToFill, COMMON_BASE_NAME, locale, BundleControl.getCommonBundleControl(packageName));
    }

    /**
     * Same two-step read as common files, with the trimmed, lowercased app code as base name.
     */
    private synchronized static void fillConfigWithAppProperties(Properties configToFill, String packageName, String appCode, Locale locale) {
        final String baseName = appCode.trim().toLowerCase();
        if (!DEFAULT_PACKAGE_NAME.equals(packageName)) {
            fillConfig(configToFill, baseName, locale, BundleControl.getAppBundleControl(DEFAULT_PACKAGE_NAME));
            ResourceBundle.clearCache();
        }
        fillConfig(configToFill, baseName, locale, BundleControl.getAppBundleControl(packageName));
    }

    /**
     * Base name appcode_userid, trimmed and lowercased, read at Locale.ROOT from the given package
     * only.
     */
    private synchronized static void fillConfigWithUserProperties(Properties configToFill, String packageName, String appCode, String userId) {
        final String baseName = appCode.trim().toLowerCase() + UNDERSCORE + userId.trim().toLowerCase();
        fillConfig(configToFill, baseName, Locale.ROOT, BundleControl.getUserBundleControl(packageName));
    }

    /**
     * Reads the given package only, with no standard layer beneath it.
     */
    private synchronized static void fillConfigWithLibProperties(Properties configToFill, String packageName, String libName, Locale locale) {
        final String baseName = libName.trim().toLowerCase();
        fillConfig(configToFill, baseName, locale, BundleControl.getLibBundleControl(packageName));
    }

    /**
     * Reads <lovid>_lov at Locale.ROOT; the LOV control takes no package name.
     */
    private synchronized static void fillConfigWithLOVProperties(Properties configToFill, String lovId) {
        //---------------------------------------------------------
        // basic form base name
        //---------------------------------------------------------
        final String baseName = lovId.trim().toLowerCase() + UNDERSCORE + LOV_FOLDER_NAME.trim().toLowerCase();
        fillConfig(configToFill, baseName, Locale.ROOT, BundleControl.getLOVBundleControl());
    }

    /**
     * Copies every key the bundle reports, parent bundles' keys included, with setProperty, so a
     * later call overwrites an earlier one; that call order gives each layer its priority. A
     * missing bundle only logs at debug and leaves config unchanged.
     */
    private synchronized static void fillConfig(Properties config, String baseName, Locale locale, ResourceBundle.Control control) {
        try {
            final ResourceBundle resourceBundle = ResourceBundle.getBundle(baseName, locale, control);
            for (String key : resourceBundle.keySet()) {
                config.setProperty(key, resourceBundle.getString(key));
            }
        } catch (MissingResourceException missingResourceException) {
            LOG.debug(missingResourceException.getMessage());
        }
    }

    /**
     * Accepts null; a failure to close is logged and not rethrown.
     */
    private synchronized static void closeIO(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
                LOG.error("error closing IO", ex);
            }
        }
    }

    /**
     * Recursive delete: a file is removed; a directory is emptied and then removed, unless it is
     * named user and preserveUserPreferences is set, in which case it and all below it are left.
     * Returns true in every case.
     */
    private synchronized static boolean delete(File file, boolean preserveUserPreferences) {
        if (file.isDirectory()) {
            if (!file.getName().equals(USER_FOLDER_NAME) || !preserveUserPreferences) {
                File[] subFiles = file.listFiles();
                for (File subFile : subFiles) {
                    delete(subFile, preserveUserPreferences);
                }
                Arrays.fill(subFiles, null);
                file.delete();
            }
        } else {
            file.delete();
        }
        return true;
    }

    /**
     * Copies each file whose name holds an underscore from sourceFolder to targetFolder,
     * overwriting targets; basic files without one are not copied. Both folders are made if
     * missing, so a missing template folder yields an empty copy.
     */
    private synchronized static boolean copyConfigFiles(File sourceFolder, File targetFolder) {

        //--------------------------------------
        // create config folders
        //--------------------------------------
        if (!sourceFolder.exists()) {
            if (!sourceFolder.mkdir()) {
                return false;
            }
        }

        if (!targetFolder.exists()) {
            if (!targetFolder.mkdir()) {
                return false;
            }
        }
        Properties properties;
        BufferedInputStream bufferedInputStream;
        BufferedOutputStream bufferedOutputStream;
        File[] sourceFiles = sourceFolder.listFiles();
        for (File sourceFile : sourceFiles) {
            if (isBasicConfigFileName(sourceFile.getName())) {
                continue;
            }
            // Copying through Properties load and store rewrites the entries, so comments in the
            // source are dropped and a date line is added.
            properties = new Properties();
            bufferedInputStream = null;
            bufferedOutputStream = null;
            try {
                File targetFile = new File(targetFolder, sourceFile.getName());
                bufferedInputStream = new BufferedInputStream(new FileInputStream(sourceFile));
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(targetFile, false));
                properties.load(bufferedInputStream);
                properties.store(bufferedOutputStream, null);
            } catch (IOException ex) {
                LOG.error("error copying config files", ex);
                // The first failing file ends the copy; files copied before it stay.
                return false;
            } finally {
                properties.clear();
                closeIO(bufferedInputStream);
                closeIO(bufferedOutputStream);
            }
        }

        Arrays.fill(sourceFiles, null);
        return true;

    }

}
