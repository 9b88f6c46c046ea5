/*
 * Call order is initFtpClient, optionally setLocalFileName, then downLoad, and setVisible only
 * when downLoad returns true. The window listener added in the constructor starts transfer on a
 * worker thread when the window opens. downLoad leaves ftpClient connected and logged in, and
 * stores remoteFileName and remoteFileSize; transfer then reads them from that worker thread.
 * transfer disconnects whatever the outcome and sends the dispose and open-or-error step, like
 * each progress update, back to the event thread with invokeLater.
 */
package com.bririren.ftp.ui;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;
import javax.swing.WindowConstants;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;
import org.apache.commons.net.io.CopyStreamAdapter;

/**
 * Downloads a file from an FTP server into the temporary folder and opens it. downLoad connects
 * and finds the file; showing the dialog then runs the transfer with its progress, opens the
 * downloaded file and closes the dialog. The server is "host" or "host:port".
 */
public class FtpProgressDlg extends JDialog {

    /**
     * One client is shared by downLoad, transfer and disconnect, and it stays connected from
     * downLoad until transfer ends.
     */
    private final FTPClient ftpClient = new FTPClient();
    private final JLabel messageLabel = new JLabel(" ");
    private final JProgressBar progressBar = new JProgressBar(0, 100);
    private String user;
    private String password;
    private String server;
    private String localFileName;
    private String remoteFileName;
    /**
     * The size comes from the server listing in downLoad; a value of 0 or less turns off progress
     * updates in transfer.
     */
    private long remoteFileSize;

    /**
     * Only stores the credentials and server; nothing connects until downLoad.
     */
    public void initFtpClient(String user, String password, String server) {
        this.user = user;
        this.password = password;
        this.server = server;
    }

    /**
     * The name of the downloaded file in the temporary folder.
     */
    public void setLocalFileName(String localFileName) {
        // When left null, transfer names the temporary file after remoteFileName, so remote
        // report.pdf becomes report.pdf in java.io.tmpdir.
        this.localFileName = localFileName;
    }

    /**
     * Connects, logs in and finds the remote file; false, with a message, when any of it fails.
     * The transfer itself runs when the dialog is shown.
     */
    public boolean downLoad(String remoteFileName) {
        this.remoteFileName = remoteFileName;
        try {
            if (server == null || server.trim().isEmpty()) {
                throw new IOException("no FTP server set");
            }
            String host = server.trim();
            // With colon > 0, "host:2121" splits into host and port 2121; with no colon, or one
            // only at the start, the default port is used; a non-numeric port throws
            // NumberFormatException, caught below.
            int colon = host.lastIndexOf(':');
            if (colon > 0) {
                ftpClient.connect(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)));
            } else {
                ftpClient.connect(host);
            }
            // The reply code here is the connect greeting's; a negative greeting and a refused
            // login both become an IOException, so the single catch handles them.
            if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode()) || !ftpClient.login(user, password)) {
                throw new IOException("FTP login refused: " + ftpClient.getReplyString());
            }
            ftpClient.enterLocalPassiveMode();
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            // The listing serves as the existence check and gives the size; only the first entry
            // is read.
            FTPFile[] remoteFiles = ftpClient.listFiles(remoteFileName);
            if (remoteFiles == null || remoteFiles.length == 0) {
                throw new IOException("no such file on the FTP server: " + remoteFileName);
            }
            remoteFileSize = remoteFiles[0].getSize();
            messageLabel.setText(remoteFileName);
            return true;
        } catch (IOException | NumberFormatException ex) {
            LOG.error("error preparing download", ex);
            // disconnect does nothing when connect never succeeded, since it checks isConnected
            // first.
            disconnect();
            JOptionPane.showMessageDialog(null, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
            return false;
        }
    }

    private void transfer() {
        File localFile = new File(System.getProperty("java.io.tmpdir"), localFileName == null ? remoteFileName : localFileName);
        boolean done = false;
        try (OutputStream outputStream = new FileOutputStream(localFile)) {
            // The listener must be in place before retrieveFile so that each copied chunk reports
            // progress.
            ftpClient.setCopyStreamListener(new CopyStreamAdapter() {
                @Override
                public void bytesTransferred(long totalBytesTransferred, int bytesTransferred, long streamSize) {
                    if (remoteFileSize > 0) {
                        // The product is computed as a long; for example, 512 of 2048 bytes gives
                        // 25, and Math.min caps the value at 100 if more bytes arrive than were
                        // listed.
                        final int percent = (int) Math.min(100, totalBytesTransferred * 100 / remoteFileSize);
                        SwingUtilities.invokeLater(() -> progressBar.setValue(percent));
                    }
                }
            });
            // retrieveFile reports a refused transfer by returning false; done also stays false
            // when an IOException is thrown.
            done = ftpClient.retrieveFile(remoteFileName, outputStream);
        } catch (IOException ex) {
            LOG.error("error downloading " + remoteFileName, ex);
        } finally {
            // Runs in finally so the connection closes before the UI step, whether or not the copy
            // worked.
            disconnect();
        }
        final boolean downloaded = done;
        SwingUtilities.invokeLater(() -> {
            dispose();
            try {
                if (downloaded) {
                    // Any failure to open the file, including a platform without Desktop support,
                    // lands in the catch below and is shown to the user.
                    Desktop.getDesktop().open(localFile);
                } else {
                    JOptionPane.showMessageDialog(null, "Download failed: " + remoteFileName, getTitle(), JOptionPane.ERROR_MESSAGE);
                }
            } catch (Exception ex) {
                LOG.error("error opening " + localFile, ex);
                JOptionPane.showMessageDialog(null, ex.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
            }
        });
    }

    private void disconnect() {
        if (!ftpClient.isConnected()) {
            return;
        }
        try {
            ftpClient.logout();
        } catch (IOException ex) {
            LOG.debug("error logging out", ex);
        }
        try {
            ftpClient.disconnect();
        } catch (IOException ex) {
            LOG.error("error disconnecting", ex);
        }
    }

    private static final Log LOG = LogFactory.getLog(FtpProgressDlg.class);

    public FtpProgressDlg() {
        setTitle("FTP");
        // The close button is disabled, so only transfer's dispose ends the dialog.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        progressBar.setStringPainted(true);
        getContentPane().setLayout(new BorderLayout(5, 5));
        messageLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 0, 10));
        progressBar.setBorder(BorderFactory.createEmptyBorder(0, 10, 10, 10));
        getContentPane().add(messageLabel, BorderLayout.NORTH);
        getContentPane().add(progressBar, BorderLayout.CENTER);
        setSize(400, 110);
        setLocationRelativeTo(null);
        // The transfer starts once the (modal) dialog is up, off the event thread.
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowOpened(WindowEvent e) {
                // A separate daemon thread keeps the event thread free to paint progress and does
                // not keep the JVM running if the application exits.
                Thread thread = new Thread(FtpProgressDlg.this::transfer, "ftp-download");
                thread.setDaemon(true);
                thread.start();
            }
        });
    }
}
