package com.solrolin.app.eprpt.internal;

import java.io.File;
import java.util.List;

/**
 * File helpers of the report window: finding files by a name pattern and deleting them.
 */
public class FileUtl {

    /**
     * Adds to filesFound the path of each file in the directory, and in its sub-directories, whose
     * name matches the pattern ('*' any run of characters, '?' one character).
     */
    public static void findFiles(String baseDirName, String targetFileName, List filesFound) {
        File baseDir = new File(baseDirName);
        File[] files = baseDir.listFiles();
        // listFiles gives null when the path is not a directory or cannot be read, and such a path
        // adds nothing.
        if (files == null) {
            return;
        }
        // '.' is escaped first, so the dots added for '?' and '*' stay wildcards: "rpt?.*" becomes
        // "rpt.\..*".
        String regex = targetFileName.replace(".", "\\.").replace("?", ".").replace("*", ".*");
        for (File file : files) {
            if (file.isDirectory()) {
                findFiles(file.getPath(), targetFileName, filesFound);
            } else if (file.getName().matches(regex)) {
                filesFound.add(file.getAbsolutePath());
            }
        }
    }

    /**
     * Deletes the file; true when it is gone.
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        // A directory or a missing path returns false without any delete attempt.
        return file.isFile() && file.delete();
    }

    private FileUtl() {
    }
}
