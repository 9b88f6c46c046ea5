package com.bririren.ftp;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPReply;

/**
 * Uploads a file to an FTP server: connect, name the local file and the remote one, upload,
 * disconnect. The server is "host" or "host:port".
 */
public class EpbFtpClient {

    private final String user;
    private final String password;
    private final String server;
    /**
     * One client per instance, reused across connect and disconnect.
     */
    private final FTPClient ftpClient = new FTPClient();
    private String fileName;
    private String remoteFileName;

    public EpbFtpClient(String user, String password, String server) {
        this.user = user;
        this.password = password;
        this.server = server;
    }

    /**
     * Connects and logs in, in binary passive mode; false when either fails.
     */
    public boolean connect() {
        if (server == null || server.trim().isEmpty()) {
            return false;
        }
        try {
            String host = server.trim();
            // Uses the last colon. "files.example:2121" connects to port 2121. A colon at index 0
            // is not taken as a port separator, so the whole string is used as the host.
            int colon = host.lastIndexOf(':');
            if (colon > 0) {
                // A port that isn't a number throws NumberFormatException, which is caught below
                // and gives false.
                ftpClient.connect(host.substring(0, colon), Integer.parseInt(host.substring(colon + 1)));
            } else {
                ftpClient.connect(host);
            }
            // Login is only tried after a positive greeting. Either failure disconnects, so
            // connect can be called again.
            if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode()) || !ftpClient.login(user, password)) {
                disconnect();
                return false;
            }
            ftpClient.enterLocalPassiveMode();
            // Binary, so the file is stored byte for byte, without line-ending conversion.
            ftpClient.setFileType(FTP.BINARY_FILE_TYPE);
            return true;
        } catch (IOException | NumberFormatException ex) {
            LOG.error("error connecting to " + server, ex);
            disconnect();
            return false;
        }
    }

    /**
     * The path of the local file to upload.
     */
    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /**
     * The name the file gets on the server.
     */
    public void setRemoteFileName(String remoteFileName) {
        this.remoteFileName = remoteFileName;
    }

    /**
     * Uploads the local file under the remote name.
     * @throws IOException when the file can't be read or the server refuses it
     */
    public void uploadFile() throws IOException {
        // Needs a successful connect and both file names. The stream is closed even when the
        // server refuses the file.
        try (InputStream inputStream = new FileInputStream(fileName)) {
            if (!ftpClient.storeFile(remoteFileName, inputStream)) {
                throw new IOException("upload refused: " + ftpClient.getReplyString());
            }
        }
    }

    /**
     * Logs out and closes the connection; errors are logged.
     */
    public void disconnect() {
        // Does nothing when not connected, so it may follow a failed connect.
        if (!ftpClient.isConnected()) {
            return;
        }
        try {
            ftpClient.logout();
        } catch (IOException ex) {
            // A failed logout is only logged at debug level; the disconnect still runs.
            LOG.debug("error logging out", ex);
        }
        try {
            ftpClient.disconnect();
        } catch (IOException ex) {
            LOG.error("error disconnecting", ex);
        }
    }

    private static final Log LOG = LogFactory.getLog(EpbFtpClient.class);
}
