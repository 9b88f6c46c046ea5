package com.bririren.framework;

import java.io.File;
import java.util.ResourceBundle;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileFilter;

/**
 * File choosing for exports and attachments. The folder last chosen is offered again.
 */
public final class FileUtility {

    /**
     * Characters that no file name may hold on the common file systems.
     */
    private static final String UNSAFE_CHARACTERS = "[\\\\/:*?\"<>|\\p{Cntrl}]";

    /**
     * Replaces the characters a file name may not hold by "_" and trims it.
     */
    public static String smoothFileName(String fileName) {
        // A null name is handed back as null.
        if (fileName == null) {
            return null;
        }
        // Trimming after the replacement strips only end spaces, as control characters are already
        // "_"; e.g. " Q1/Q2 " becomes "Q1_Q2".
        return fileName.replaceAll(UNSAFE_CHARACTERS, "_").trim();
    }

    /**
     * Asks for a file to write, proposing the suggested name, and adds the suffix when the chosen
     * name lacks it. An existing file is only returned once the user agrees to replace it.
     *
     * @param suffix such as ".xls"; null or empty for any
     * @return the file, or null when cancelled
     */
    public static synchronized File chooseFileForCreation(String suggestedName, String suffix) {
        JFileChooser fileChooser = createFileChooser(suffix);
        if (suggestedName != null && !suggestedName.isEmpty()) {
            String name = smoothFileName(suggestedName);
            // Compared ignoring case, so "Report.XLS" is not proposed as "Report.XLS.xls".
            if (suffix != null && !suffix.isEmpty() && !name.toLowerCase().endsWith(suffix.toLowerCase())) {
                name = name + suffix;
            }
            fileChooser.setSelectedFile(new File(fileChooser.getCurrentDirectory(), name));
        }
        // Answering No at the replace prompt reopens the chooser so another name can be picked.
        while (true) {
            if (fileChooser.showSaveDialog(null) != JFileChooser.APPROVE_OPTION) {
                return null;
            }
            File file = fileChooser.getSelectedFile();
            if (file == null) {
                return null;
            }
            // The suffix is added after approval, so the existence check and the prompt below see
            // the name actually returned.
            if (suffix != null && !suffix.isEmpty()
                    && !file.getName().toLowerCase().endsWith(suffix.toLowerCase())) {
                file = new File(file.getParentFile(), file.getName() + suffix);
            }
            // The folder is remembered even when the user then declines to replace the file.
            lastFolder = file.getParentFile();
            if (!file.exists()) {
                return file;
            }
            ResourceBundle bundle = BundleGetter.getBundle();
            int answer = JOptionPane.showConfirmDialog(null,
                    bundle.getString("MESSAGE_FILE_EXISTS_REPLACE") + "\n" + file.getAbsolutePath(),
                    bundle.getString("STRING_CONFIRM"), JOptionPane.YES_NO_CANCEL_OPTION);
            if (answer == JOptionPane.YES_OPTION) {
                return file;
            } else if (answer != JOptionPane.NO_OPTION) {
                return null;
            }
        }
    }

    /**
     * Asks for an existing file to read.
     *
     * @param suffix such as ".xls"; null or empty for any
     * @return the file, or null when cancelled
     */
    public static synchronized File chooseFileForOpening(String suffix) {
        JFileChooser fileChooser = createFileChooser(suffix);
        if (fileChooser.showOpenDialog(null) != JFileChooser.APPROVE_OPTION) {
            return null;
        }
        File file = fileChooser.getSelectedFile();
        if (file != null) {
            lastFolder = file.getParentFile();
        }
        return file;
    }

    private static JFileChooser createFileChooser(final String suffix) {
        // Opens in the folder last chosen by either method; while none is known, in the chooser's
        // default directory.
        JFileChooser fileChooser = new JFileChooser(lastFolder);
        fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
        fileChooser.setMultiSelectionEnabled(false);
        if (suffix != null && !suffix.isEmpty()) {
            FileFilter fileFilter = new FileFilter() {

                @Override
                public boolean accept(File file) {
                    // Folders stay listed so the user can browse into them.
                    return file.isDirectory() || file.getName().toLowerCase().endsWith(suffix.toLowerCase());
                }

                @Override
                public String getDescription() {
                    return "*" + suffix;
                }
            };
            fileChooser.setFileFilter(fileFilter);
        }
        return fileChooser;
    }

    /**
     * Shared by all callers; read and written only from the synchronized methods.
     */
    private static File lastFolder;

    private FileUtility() {
    }
}
