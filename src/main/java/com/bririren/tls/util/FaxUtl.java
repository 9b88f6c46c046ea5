package com.bririren.tls.util;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;

import java.awt.Desktop;
import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Faxes documents through Microsoft Word on Windows.
 */
public class FaxUtl {

    /**
     * Has Word print the document to the fax printer named by the setting (the PrintTo verb of
     * the Windows shell); without a printer name, opens the document in Word for the user to fax.
     * Errors are logged.
     * @param applicationHomeVariable the caller's home
     * @param filePath the Word document
     * @param faxPrinterName the fax printer (the FAXPRN setting), or null
     */
    public static void openWordAndFax(ApplicationHomeVariable applicationHomeVariable, String filePath, String faxPrinterName) {
        // Every failure is logged and swallowed, so the caller can't tell whether the fax went
        // out.
        try {
            File file = new File(filePath);
            if (!file.exists()) {
                LOG.error("no document to fax: " + filePath);
                return;
            }
            // A null or blank name counts as no printer.
            if (faxPrinterName == null || faxPrinterName.trim().isEmpty()) {
                Desktop.getDesktop().open(file);
                return;
            }
            // Single quotes are doubled to escape them inside PowerShell single-quoted strings,
            // e.g. O'Neil.doc becomes 'O''Neil.doc'. The double quotes keep a printer name with
            // spaces as one PrintTo argument.
            String command = "Start-Process -FilePath '" + file.getAbsolutePath().replace("'", "''")
                    + "' -Verb PrintTo -ArgumentList '\"" + faxPrinterName.trim().replace("'", "''") + "\"' -Wait";
            Process process = new ProcessBuilder("powershell.exe", "-NoProfile", "-Command", command)
                    .redirectErrorStream(true).start();
            // Drains the merged output so PowerShell can't block on a full pipe before waitFor
            // returns.
            process.getInputStream().transferTo(java.io.OutputStream.nullOutputStream());
            if (process.waitFor() != 0) {
                LOG.error("fax printing failed for " + filePath);
            }
        } catch (Exception ex) {
            LOG.error("error faxing " + filePath, ex);
        }
    }

    private static final Log LOG = LogFactory.getLog(FaxUtl.class);

    private FaxUtl() {
    }
}
