/*
 * Rebuilds the config folder named by the appConfigFolderPath system property from two database
 * tables. rebuildConfigs first prunes that folder: it deletes loose files and every subfolder not
 * named "standard" or after an EP_PACK row, and trims each kept package folder through
 * standardizePackageFolder and standardizeFolder. It then reads SYSCFG newest REC_KEY first. The
 * first row must be a marker that decides whether user preferences are wiped, and the later rows
 * are grouped into properties files written by storeProperties. On success SYSCFG is emptied and
 * committed, and an exception rolls back; every method is static synchronized, so all of them
 * share the class lock.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.ConfigUtility;
import com.bririren.persistence.LocalPersistence;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ConfigRebuilder {
    
    public static synchronized void rebuildConfigs() {
        Connection con = null;
        Statement statement = null;
        ResultSet rs = null;
        try {
            LOG.debug("checking config-rebuilding applicability");
            String appConfigFolderPath = System.getProperty("appConfigFolderPath");
            // Without the property the rebuild is skipped before any file or database work.
            if (appConfigFolderPath == null) {
                LOG.debug("appConfigFolderPath not set");
                return;
            }
            File appConfigFolder = new File(appConfigFolderPath);
            if (!appConfigFolder.exists()) {
                if (!appConfigFolder.mkdir()) {
                    LOG.debug("app config folder does not exist and failed to make one");
                    return;
                }
            }
            con = LocalPersistence.getNewConnection();
            // Auto-commit is off so the SYSCFG delete only takes effect at the final commit; an
            // exception before then is rolled back in the catch block.
            con.setAutoCommit(false);
            statement = con.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
            rs = statement.executeQuery(SQL_SELECT_FROM_EP_PACK);
            Set<String> validPackageFolders = new HashSet<String>();
            // Paths are compared lowercased, so a pack folder matches its PACK_ID regardless of
            // case, and "standard" is kept even when no row names it.
            validPackageFolders.add(new File(appConfigFolder, "standard").getAbsolutePath().toLowerCase());
            while (rs.next()) {
                String packId = rs.getString(COLUMN_PACK_ID);
                File packageFolder = new File(appConfigFolder, packId);
                validPackageFolders.add(packageFolder.getAbsolutePath().toLowerCase());
            }
            File[] appConfigFolderChildFiles = appConfigFolder.listFiles();
            // For each direct child, a file is deleted, a folder not in the set is deleted
            // recursively, and a known package folder is trimmed in place.
            for (File child : appConfigFolderChildFiles) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    if (!validPackageFolders.contains(child.getAbsolutePath().toLowerCase())) {
                        deleteFolder(child);
                    } else {
                        standardizePackageFolder(child);
                    }
                }
            }
            // The pack result set is closed before the same statement runs the SYSCFG query.
            LocalPersistence.closeResultSet(rs);
            rs = statement.executeQuery(SQL_SELECT_FROM_SYSCFG);
            // The first row in REC_KEY descending order must be the DUMMY /
            // PRESERVE_USER_PREFERENCES marker; otherwise the method returns without deleting
            // SYSCFG, though the folder pruning above has already happened and is not undone.
            if (rs.next()) {
                String fileName = rs.getString(COLUMN_FILE_NAME);
                String key = rs.getString(COLUMN_KEY);
                if (DUMMY.equals(fileName) && KEY_PRESERVE_USER_PREFERENCES.equals(key)) {
                    String value = rs.getString(COLUMN_VALUE);
                    // Any value other than "Y", including null, deletes the folder named by the
                    // marker row's DIRS.
                    if (!VALUE_Y.equals(value)) {
                        LOG.debug("deleting user preferences");
                        String dirs = rs.getString(COLUMN_DIRS);
                        File userConfigFolder = new File(appConfigFolder, dirs);
                        if (userConfigFolder.exists()) {
                            deleteFolder(userConfigFolder);
                        }
                    }
                } else {
                    LOG.debug("records not ready");
                    return;
                }
            } else {
                LOG.debug("nothing to operate on");
                return;
            }
            // props holds the keys of one file at a time and lastPropsFile names that file. For
            // example, rows x.properties k1, x.properties k2, y.properties k3 write x with k1 and
            // k2 when the k3 row arrives, and y after the loop. Rows for one file must be
            // consecutive, because storeProperties truncates and a later group would replace an
            // earlier one.
            Properties props = new Properties();
            File lastPropsFile = null;
            while (rs.next()) {
                String dirs = rs.getString(COLUMN_DIRS);
                String fileName = rs.getString(COLUMN_FILE_NAME);
                String key = rs.getString(COLUMN_KEY);
                String value = rs.getString(COLUMN_VALUE);
                // Rows with a null or empty key or value are skipped before they can create any
                // directory or file.
                if (key == null || value == null || key.isEmpty() || value.isEmpty()) {
                    continue;
                }
                File dirHolder = new File(appConfigFolder, dirs);
                if (!dirHolder.exists()) {
                    if (!dirHolder.mkdirs()) {
                        // A directory or file that cannot be created ends the rebuild without
                        // deleting SYSCFG or committing; files already written stay on disk.
                        return;
                    }
                }
                File propsFile = new File(dirHolder, fileName);
                if (!propsFile.exists()) {
                    if (!propsFile.createNewFile()) {
                        return;
                    }
                }
                if (lastPropsFile == null) {
                    lastPropsFile = propsFile;
                } else {
                    if (!lastPropsFile.equals(propsFile)) {
                        storeProperties(lastPropsFile, props);
                        props.clear();
                        lastPropsFile = propsFile;
                    }
                }
                props.setProperty(key, value);
            }
            // no property file when only the marker record was present
            if (lastPropsFile != null) {
                storeProperties(lastPropsFile, props);
            }
            props.clear();
            // Emptying SYSCFG makes the stored rows apply only once.
            statement.execute(SQL_DELETE_FROM_SYSCFG);
            con.commit();
            LOG.debug("finished rebuilding");
        } catch (Exception ex) {
            LOG.error("error rebuilding configs", ex);
            LocalPersistence.rollbackConnection(con);
        } finally {
            LocalPersistence.closeResultSet(rs);
            LocalPersistence.closeStatement(statement);
            LocalPersistence.closeConnection(con);
        }
    }
    
    /**
     * Deletes depth-first, because File.delete fails on a non-empty directory; failed deletes are
     * ignored, and a plain file passed in is simply deleted.
     */
    private static synchronized void deleteFolder(File folder) {
        if (folder.isDirectory()) {
            File[] children = folder.listFiles();
            for (File child : children) {
                if (child.isDirectory()) {
                    deleteFolder(child);
                } else {
                    child.delete();
                }
            }
            Arrays.fill(children, null);
            folder.delete();
        } else {
            folder.delete();
        }
    }
    
    /**
     * Deletes loose files in a package folder and hands each subfolder to standardizeFolder,
     * telling it whether this is the "standard" package (case-insensitive).
     */
    private static synchronized void standardizePackageFolder(File folder) {
        boolean standardPack = "standard".equalsIgnoreCase(folder.getName());
        File[] children = folder.listFiles();
        for (File child : children) {
            if (child.isFile()) {
                child.delete();
            } else if (child.isDirectory()) {
                standardizeFolder(child, standardPack);
            }
        }
        Arrays.fill(children, null);
    }
    
    /**
     * Only subfolders named common, lib, app, user or lov (any case) survive. Inside them, nested
     * folders and non-.properties files are removed, and basic config files are removed outside
     * the standard package, and in any lib folder even within it.
     */
    private static synchronized void standardizeFolder(File folder, boolean standardPack) {
        String name = folder.getName();
        boolean commonFolder = "common".equalsIgnoreCase(name);
        boolean libFolder = "lib".equalsIgnoreCase(name);
        boolean appFolder = "app".equalsIgnoreCase(name);
        boolean userFolder = "user".equalsIgnoreCase(name);
        boolean lovFolder = "lov".equalsIgnoreCase(name);
        if (!commonFolder && !libFolder && !appFolder && !userFolder && !lovFolder) {
            deleteFolder(folder);
            return;
        }
        File[] children = folder.listFiles();
        for (File child : children) {
            if (child.isFile()) {
                String fileName = child.getName();
                if (!fileName.toLowerCase().endsWith(".properties".toLowerCase())) {
                    child.delete();
                } else {
                    // Made writable so a later storeProperties to the same path can open the file
                    // for writing.
                    child.setWritable(true);
                    if (!standardPack && ConfigUtility.isBasicConfigFileName(fileName)) {
                        child.delete();
                    }
                    if (libFolder) {
                        if (ConfigUtility.isBasicConfigFileName(fileName)) {
                            // The exists check covers the case where the previous branch already
                            // deleted this file.
                            if (child.exists()) {
                                child.delete();
                            }
                        }
                    }
                }
            } else if (child.isDirectory()) {
                deleteFolder(child);
            }
        }
        Arrays.fill(children, null);
    }
    
    /**
     * Overwrites propsFile (append is false) with the given entries, copying them into a
     * Properties whose keys() returns the keys sorted; all keys here are Strings, so the sort can
     * compare them.
     */
    private static synchronized void storeProperties(File propsFile, Properties props) {
        BufferedOutputStream out = null;
        try {
            out = new BufferedOutputStream(new FileOutputStream(propsFile, false));
            Properties orderedProps = new Properties() {
                
                @Override
                public synchronized Enumeration<Object> keys() {
                    Enumeration keysEnum = super.keys();
                    Vector keyList = new Vector();
                    while (keysEnum.hasMoreElements()) {
                        keyList.add(keysEnum.nextElement());
                    }
                    Collections.sort(keyList);
                    return keyList.elements();
                }
            };
            orderedProps.putAll(props);
            orderedProps.store(out, null);
            orderedProps.clear();
            // Clears cached bundles so later ResourceBundle lookups reload rather than reuse
            // earlier contents.
            ResourceBundle.clearCache();
        } catch (IOException ex) {
            LOG.error("error storing properties", ex);
            // Rethrown unchecked so it reaches rebuildConfigs' catch block, which rolls back.
            throw new RuntimeException("error storing properties", ex);
        } finally {
            closeResource(out);
        }
    }
    
    /**
     * Close failures are logged and not rethrown, so cleanup in a finally block cannot replace the
     * original exception.
     */
    private static synchronized void closeResource(Closeable res) {
        try {
            if (res != null) {
                res.close();
            }
        } catch (IOException ex) {
            LOG.error("error closing resource", ex);
        }
    }

    private ConfigRebuilder() {
    }
    private static final Log LOG = LogFactory.getLog(ConfigRebuilder.class);
    private static final String SQL_SELECT_FROM_EP_PACK = "SELECT PACK_ID FROM EP_PACK";
    /**
     * Descending REC_KEY order puts the marker row that rebuildConfigs checks first.
     */
    private static final String SQL_SELECT_FROM_SYSCFG = "SELECT DIRS, FILE_NAME, KEY, VALUE FROM SYSCFG ORDER BY REC_KEY DESC";
    private static final String SQL_DELETE_FROM_SYSCFG = "DELETE FROM SYSCFG";
    private static final String COLUMN_PACK_ID = "PACK_ID";
    private static final String COLUMN_DIRS = "DIRS";
    private static final String COLUMN_FILE_NAME = "FILE_NAME";
    private static final String COLUMN_KEY = "KEY";
    private static final String COLUMN_VALUE = "VALUE";
    public static final String DUMMY = "DUMMY";
    public static final String KEY_PRESERVE_USER_PREFERENCES = "PRESERVE_USER_PREFERENCES";
    public static final String VALUE_Y = "Y";
    public static final String VALUE_N = "N";
}
