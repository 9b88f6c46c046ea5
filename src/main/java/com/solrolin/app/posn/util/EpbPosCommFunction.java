package com.solrolin.app.posn.util;

import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Properties;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The machine the point of sale runs on: the POS number it is registered as (kept in
 * pos.properties in the launch folder; before a registration, the setting epb.posNo, 01 by
 * default; the server knows it in POS_REG_MAS), its operating system, and the programs it starts.
 */
public final class EpbPosCommFunction {

    private static final String POS_FILE_NAME = "pos.properties";
    private static final String POS_NO_KEY = "posNo";

    private EpbPosCommFunction() {
    }

    /**
     * The POS number this machine is registered as.
     */
    public static String getPosNo() {
        File file = getPosFile();
        if (file == null || !file.isFile()) {
            // No pos.properties yet. The system property, or 01, is used as it stands and isn't
            // looked up in POS_REG_MAS here.
            return System.getProperty("epb.posNo", "01").trim();
        }
        Properties properties = new Properties();
        try (InputStream in = new FileInputStream(file)) {
            properties.load(in);
        } catch (IOException ex) {
            Logger.getLogger(EpbPosCommFunction.class.getName()).log(Level.WARNING, null, ex);
            // An unreadable file gives an empty number, which checkIfRegister counts as
            // unregistered.
            return "";
        }
        // A file without posNo also gives an empty number.
        return properties.getProperty(POS_NO_KEY, "").trim();
    }

    /**
     * True when this machine's POS number is one that POS_REG_MAS holds.
     */
    public static boolean checkIfRegister() {
        String posNo = getPosNo();
        // An empty number skips the server lookup.
        return posNo.length() != 0 && isRegisteredOnServer(posNo);
    }

    /**
     * Registers this machine as the given POS number, which POS_REG_MAS must hold; false when it
     * does not, or when the number can't be kept.
     */
    public static boolean registerPosNo(String posNo) {
        // The number is trimmed before both the lookup and the write, so the stored value matches
        // what the server holds.
        if (posNo == null || posNo.trim().length() == 0 || !isRegisteredOnServer(posNo.trim())) {
            return false;
        }
        File file = getPosFile();
        if (file == null) {
            return false;
        }
        Properties properties = new Properties();
        properties.setProperty(POS_NO_KEY, posNo.trim());
        // Rewrites pos.properties with posNo as its only key, so any other keys in the file are
        // lost.
        try (OutputStream out = new FileOutputStream(file)) {
            properties.store(out, "The POS number this machine is registered as");
            return true;
        } catch (IOException ex) {
            Logger.getLogger(EpbPosCommFunction.class.getName()).log(Level.WARNING, null, ex);
            return false;
        }
    }

    /**
     * 0 on Windows, 1 on Mac OS X, 2 on any other system.
     */
    public static int getOsType() {
        String osName = System.getProperty("os.name", "").toLowerCase();
        // os.name is lowercased first, so "Windows …" and "Mac OS X" both match. A missing
        // property gives 2.
        if (osName.startsWith("windows")) {
            return 0;
        } else if (osName.startsWith("mac")) {
            return 1;
        }
        return 2;
    }

    /**
     * Starts the command line and returns at once, without waiting for it to end.
     */
    public static void runAppNoWait(String commandLine) throws IOException {
        // Runtime.exec splits this string on whitespace, so an argument that contains spaces can't
        // be passed as one piece.
        Runtime.getRuntime().exec(commandLine);
    }

    private static boolean isRegisteredOnServer(String posNo) {
        Vector row = EpbApplicationUtility.getSingleResult("SELECT POS_NO FROM POS_REG_MAS WHERE POS_NO = ?", Arrays.asList(posNo));
        // A null or empty result means POS_REG_MAS has no row for the number.
        return row != null && !row.isEmpty();
    }

    private static File getPosFile() {
        // With no launch path there is no file. getPosNo then uses the property, and registerPosNo
        // returns false.
        File folder = EpbSharedObjects.getApplicationLaunchPath();
        return folder == null ? null : new File(folder, POS_FILE_NAME);
    }
}
