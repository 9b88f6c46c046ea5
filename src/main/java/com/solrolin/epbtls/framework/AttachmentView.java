/*
 * Shows a modal Swing dialog that lists attachment entities (EpAttach or EpMailAttach) and lets
 * the user upload, delete and download their files over FTP. showAttachmentDialog builds the view
 * around a new list filled from the caller's attachments and returns that list when the dialog
 * closes, so any additions and removals made here reach the caller. Each transfer runs on a new
 * worker thread. The thread first disables the actions and shows the progress bar, then opens its
 * own FTP session through setupFTPClient. Its finally block re-enables the actions and closes the
 * streams and the connection. A plain attachment upload also pushes a database record and notifies
 * a web service, and a deletion with a positive record key notifies the service and deletes the
 * record. The flag scheduledExit, set by doExit, makes a running transfer stop early and leave the
 * list unchanged.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ErrorView;
import com.bririren.framework.FileUtility;
import com.bririren.framework.MessageView;
import com.bririren.framework.TableViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpAttach;
import com.bririren.pst.entity.EpMailAttach;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ButtonGroup;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPClient;
import org.apache.commons.net.ftp.FTPFile;
import org.apache.commons.net.ftp.FTPReply;

/**
 * View for attachment management.
 * 
 */
public class AttachmentView extends View implements ListSelectionListener {
    
    /**
     * Builds the view and shows it in a modal dialog with no owner frame, blocking until the
     * dialog is disposed, then returns the view's attachment list. That list is a new list filled
     * from srcAttachments, so it holds any uploads added and lacks any entries removed while the
     * dialog was open. forMailAttachment chooses which entity type uploads create. forView hides
     * editing by keeping the add and remove actions disabled.
     */
    public static List<Object> showAttachmentDialog(ApplicationHome applicationHome, Object referenceObject, List<Object> srcAttachments, boolean forMailAttachment, boolean forView) {
        AttachmentView attachmentView = new AttachmentView(applicationHome, referenceObject, srcAttachments, forMailAttachment, forView);
        ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
        JDialog dialog = new JDialog((Frame)null, bundle.getString("ACTION_SHOW_ATTACHMENT"), true);
        // The window's close button does nothing by itself; closing goes through doExit so a
        // running transfer can be confirmed and stopped first.
        dialog.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        dialog.addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
                attachmentView.doExit();
            }
        });
        dialog.getContentPane().add(attachmentView);
        dialog.pack();
        // A null argument centres the dialog on the screen.
        dialog.setLocationRelativeTo(null);
        dialog.setVisible(true);
        return attachmentView.getAttachments();
    }
    
    /**
     * Releases resources held by the embedded table view when the container is cleaned up.
     */
    @Override
    public void cleanup() {
        attachmentTableView.cleanup();
    }

    /**
     * Selection changes re-run the enablement rules with the current busy state, so remove and
     * download become available only while a row is selected.
     */
    @Override
    public void valueChanged(ListSelectionEvent e) {
        resetEnablements(enablement);
    }
    
    /**
     * Runs after initComponents and wires the generated widgets to the actions built in the
     * constructor. It must run after both, because it replaces the placeholder label and sets
     * actions on buttons created there.
     */
    private void postInit() {
        setupColumns();
        attachmentSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        ((GroupLayout)getLayout()).setHonorsVisibility(false);
        ((GroupLayout)getLayout()).replace(attachmentTableViewPlaceHolder, attachmentTableView);
        addAttachmentButton.setAction(addAttachmentAction);
        removeAttachmentButton.setAction(removeAttachmentAction);
        downloadAttachmentButton.setAction(downloadAttachmentAction);
        metaCheckBox.setAction(toggleAttachmentMetaAction);
        exitButton.setAction(exitAction);
        attachmentSelectionModel.addListSelectionListener(this);
        // Escape anywhere in the focused window runs the same exit action as the Exit button.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, "escape");
        getActionMap().put("escape", exitAction);
        resetEnablements(true);
    }
    
    /**
     * Rebuilds the visible columns from the state of the Meta check box. The table model always
     * reports eight columns, and each TableColumn points at a fixed model index, so only the
     * view's choice of columns changes. With Meta selected, all eight columns are shown at 150
     * pixels with auto-resize off so the table can scroll sideways. Otherwise only the name column
     * is shown and stretches to fill the width.
     */
    private void setupColumns() {
        // Clears every existing view column first so that toggling never leaves duplicate columns
        // behind.
        while (attachmentColumnModel.getColumnCount() != 0) {
            attachmentColumnModel.removeColumn(attachmentColumnModel.getColumn(0));
        }
        if (metaCheckBox.isSelected()) {
            TableColumn tableColumn = new TableColumn(COLUMN_ATTACHMENT_NAME, COLUMN_WIDTH);
            tableColumn.setHeaderValue(bundle.getString("STRING_ATTACHMENT_NAME"));
            attachmentColumnModel.addColumn(tableColumn);
            tableColumn = new TableColumn(COLUMN_SRC_APP_CODE, COLUMN_WIDTH);
            tableColumn.setHeaderValue(bundle.getString("STRING_SRC_APP_CODE"));
            attachmentColumnModel.addColumn(tableColumn);
            tableColumn = new TableColumn(COLUMN_SRC_DOC_ID, COLUMN_WIDTH);
            tableColumn.setHeaderValue(bundle.getString("STRING_SRC_DOC_ID"));
            attachmentColumnModel.addColumn(tableColumn);
            tableColumn = new TableColumn(COLUMN_SRC_LOC_ID, COLUMN_WIDTH);
            tableColumn.setHeaderValue(bundle.getString("STRING_SRC_LOC_ID"));
            attachmentColumnModel.addColumn(tableColumn);
            tableColumn = new TableColumn(COLUMN_SRC_ORG_ID, COLUMN_WIDTH);
            tableColumn.setHeaderValue(bundle.getString("STRING_SRC_ORG_ID"));
            attachmentColumnModel.addColumn(tableColumn);
            tableColumn = new TableColumn(COLUMN_REMOTE_FILE_NAME, COLUMN_WIDTH);
            tableColumn.setHeaderValue(bundle.getString("STRING_REMOTE_FILE_NAME"));
            attachmentColumnModel.addColumn(tableColumn);
            tableColumn = new TableColumn(COLUMN_REC_KEY, COLUMN_WIDTH);
            tableColumn.setHeaderValue(bundle.getString("STRING_REC_KEY"));
            attachmentColumnModel.addColumn(tableColumn);
            tableColumn = new TableColumn(COLUMN_UPLOAD_USER_ID, COLUMN_WIDTH);
            tableColumn.setHeaderValue(bundle.getString("STRING_UPLOAD_USER_ID"));
            attachmentColumnModel.addColumn(tableColumn);
            TableViewBuilder.setAutoResizeMode(attachmentTableView, JTable.AUTO_RESIZE_OFF);
        }
        else {
            TableColumn tableColumn = new TableColumn(COLUMN_ATTACHMENT_NAME);
            tableColumn.setHeaderValue(bundle.getString("STRING_ATTACHMENT_NAME"));
            attachmentColumnModel.addColumn(tableColumn);
            TableViewBuilder.setAutoResizeMode(attachmentTableView, JTable.AUTO_RESIZE_LAST_COLUMN);
        }
        // Tells the table's listeners that the column structure changed so the view repaints with
        // the new set of columns.
        attachmentTableModel.fireTableStructureChanged();
    }
    
    /**
     * Stores the busy state and derives each action's enablement from it. Passing false marks a
     * transfer in progress. That disables all three transfer actions and shows the progress bar.
     * Passing true re-enables them and hides the bar. Add also needs forView false. Remove needs
     * forView false and a selected row. Download needs only a selected row. The bar is reset to 0
     * with empty text on every call.
     */
    private void resetEnablements(boolean enablement) {
        this.enablement = enablement;
        addAttachmentAction.setEnabled(this.enablement && !forView);
        removeAttachmentAction.setEnabled(this.enablement && !forView && !attachmentSelectionModel.isSelectionEmpty());
        downloadAttachmentAction.setEnabled(this.enablement && !attachmentSelectionModel.isSelectionEmpty());
        progressBar.setIndeterminate(false);
        progressBar.setVisible(!this.enablement);
        progressBar.setValue(0);
        progressBar.setString(EMPTY_STRING);
    }
    
    /**
     * Decides whether the current user may remove a plain attachment. Removal is allowed for an
     * administrator, when the attachment has no creator recorded (null or empty), or when the
     * creator equals the current user. In every other case the user is told in a message dialog
     * and false is returned. Any exception, such as a failure in the admin lookup, is logged and
     * returns false with no message.
     */
    private boolean checkPrivilege(EpAttach attach){
        try{
            String strUserId = clientApplicationHome.getUserId();
            if(BusinessUtility.isAdmin(strUserId)) return true;
            String strSrcUserId = attach.getCreateUserId();
            if(strSrcUserId == null || strSrcUserId.isEmpty()) return true;
            if(strUserId.equals(strSrcUserId)) return true;
            JOptionPane.showMessageDialog(this,
                bundle.getString("MESSAGE_CAN_NOT_REMOVE_ATTACHMENT"),
                (String)removeAttachmentAction.getValue(Action.NAME),
                JOptionPane.INFORMATION_MESSAGE);
            return false;
        }
        catch(Throwable th){
            LOG.error("error checking privilege", th);
            return false;
        }
    }
    
    /**
     * Uploads a local file on the worker thread and, on success, adds a new attachment entity to
     * the list. A fresh record key comes from the database sequence and doubles as the remote file
     * name. The file is copied byte by byte with a progress bar; for example, with a 200-byte
     * file, byte 101 shows (100*100)/200 = 50%. Because t is read before incrementing, the final
     * byte shows 99% just before the bar is reset.
     */
    private void storeFile(File file) {
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        FTPClient ftpClient = new FTPClient();
        try {
            resetEnablements(false);
            // Fetches the next sequence value as a one-row query mapped onto EpMailAttach, only to
            // read its REC_KEY. A null or empty result returns early, and the finally block still
            // re-enables the view.
            List<Object> recKeyRows = EPBRemoteFunctionCall.pullEntities("SELECT SEQ_REC_KEY.NEXTVAL AS REC_KEY FROM DUAL" ,new Object[0], EpMailAttach.class);
            if(recKeyRows == null || recKeyRows.isEmpty()) return;
            EpMailAttach att=(EpMailAttach)recKeyRows.remove(0);
            BigDecimal recordKey =att.getRecKey();
            // Stops when the FTP connection, login, directory change or binary mode fails;
            // setupFTPClient has already logged or shown the reason.
            if (!setupFTPClient(ftpClient)) {
                return;
            }
            LOG.debug("storing remote file");
            long fileSize = file.length();
            String remoteFileName = recordKey.toString();
            bis = new BufferedInputStream(new FileInputStream(file), BUFFER_SIZE);
            // storeFileStream opens the upload under the record-key name in the working directory
            // chosen by setupFTPClient.
            bos = new BufferedOutputStream(ftpClient.storeFileStream(remoteFileName), BUFFER_SIZE);
            long t = 0;
            int b, value;
            // The loop also stops as soon as doExit sets scheduledExit, leaving a partial remote
            // file that is handled just below.
            while ((b = bis.read()) != -1 && !scheduledExit) {
                bos.write(b);
                value = (int)(t++ * 100 / fileSize);
                progressBar.setValue(value);
                progressBar.setString(value + PERCENTAGE);
            }
            bos.flush();
            bos.close();
            bis.close();
            // On an early exit the partially uploaded remote file is deleted and no entity is
            // created, so the list and the database are left untouched.
            if (scheduledExit) {
                progressBar.setIndeterminate(true);
                progressBar.setString(EMPTY_STRING);
                ftpClient.deleteFile(remoteFileName);
                return;
            }
            ftpClient.logout();
            Object attach;
            // Mail attachments are only built in memory with the local path, names and the record
            // key as attachment key; nothing is pushed to the database here. Plain attachments are
            // built and pushed at once.
            if (forMailAttachment) {
                attach = new EpMailAttach();
                ((EpMailAttach)attach).setAbsolutePath(file.getAbsolutePath());
                ((EpMailAttach)attach).setAttachRecKey(recordKey.toBigInteger());
                ((EpMailAttach)attach).setDispFileName(file.getName());
                ((EpMailAttach)attach).setFileName(file.getName());
                ((EpMailAttach)attach).setSrcAppCode(clientApplicationHome.getAppCode());
            }
            else {
                attach = new EpAttach(recordKey);
                ((EpAttach)attach).setFileName(file.getAbsolutePath());
                ((EpAttach)attach).setFtpFileName(recordKey.toString());
                ((EpAttach)attach).setFileId(file.getName());
                ((EpAttach)attach).setName(file.getName());
                ((EpAttach)attach).setSrcAppCode(clientApplicationHome.getAppCode());
                ((EpAttach)attach).setSrcLocId(clientApplicationHome.getLocId());
                ((EpAttach)attach).setSrcOrgId(clientApplicationHome.getOrgId());
                ((EpAttach)attach).setCreateUserId(clientApplicationHome.getUserId());
                ((EpAttach)attach).setCreateDate(new Date(System.currentTimeMillis()));
                // Links the attachment to the reference entity through its bean properties. recKey
                // must be present and numeric, because new BigInteger on a missing value throws,
                // which the outer handler logs. Only the first key found among docId, accId,
                // custId, suppId and projId is copied; for example, a bean with both docId and
                // custId sets only SrcDocId. custId and suppId both go into AccId.
                if (clientReferenceObject != null) {
                    Map description = BeanUtils.describe(clientReferenceObject);
                    ((EpAttach)attach).setSrcRecKey(new BigInteger((String)description.get(PROPERTY_REC_KEY)));
                    if (description.containsKey(PROPERTY_DOC_ID)) {
                        ((EpAttach)attach).setSrcDocId((String)description.get(PROPERTY_DOC_ID));
                    }
                    else if (description.containsKey(PROPERTY_ACC_ID)) {
                        ((EpAttach)attach).setAccId((String)description.get(PROPERTY_ACC_ID));
                    }
                    else if (description.containsKey(PROPERTY_CUST_ID)) {
                        ((EpAttach)attach).setAccId((String)description.get(PROPERTY_CUST_ID));
                    }
                    else if (description.containsKey(PROPERTY_SUPP_ID)) {
                        ((EpAttach)attach).setAccId((String)description.get(PROPERTY_SUPP_ID));
                    }
                    else if (description.containsKey(PROPERTY_PROJ_ID)) {
                        ((EpAttach)attach).setProjId((String)description.get(PROPERTY_PROJ_ID));
                    }
                }
                // Saves the new record through the remote call. A missing or negative response
                // throws, so the entity is not added to the list and the handler below only logs
                // it.
                Properties responseProperties = EPBRemoteFunctionCall.pushEntities(
                        clientApplicationHome.getCharset(),
                        clientApplicationHome.getAppCode(),
                        clientApplicationHome.getOrgId(),
                        clientApplicationHome.getLocId(),
                        clientApplicationHome.getUserId(),
                        Arrays.asList(attach));
                if (!EPBRemoteFunctionCall.isResponsive(responseProperties)
                        || !EPBRemoteFunctionCall.isPositiveResponse(responseProperties)) {
                    throw new RuntimeException("error creating record for attachment");
                }
                // After the record is saved, the web service is told of the new attachment using
                // the site number and record key.
                EpbWebServiceConsumer epbWebServiceConsumer = new EpbWebServiceConsumer();
                epbWebServiceConsumer.consumeAttachSuccess(clientApplicationHome.getCharset(), 
                        EpbSharedObjects.getSiteNum(), 
                        recordKey.toString(), 
                        clientApplicationHome.getUserId());
            }
            // The list and table are updated only after every remote step above has succeeded.
            attachments.add(attach);
            attachmentTableModel.fireTableDataChanged();
        }catch (Throwable throwable) {
            LOG.error("error storing file", throwable);
            if (throwable instanceof IOException) {
                ErrorView.showErrorDialog((String)addAttachmentAction.getValue(Action.NAME), throwable.getMessage(), throwable);
            }
        }
        finally {
            resetEnablements(true);
            closeResource(bos);
            closeResource(bis);
            disconnect(ftpClient);
        }
    }
    
    /**
     * Deletes an attachment on the worker thread. The remote file is removed first; only if the
     * server confirms that does it notify the web service and delete the database record by
     * REC_KEY. The entry is then removed from the list. The remote name is the attachment key for
     * mail attachments and the FTP file name for plain ones. A null or blank name returns without
     * any change.
     */
    private void deleteFile(Object attach) {
        FTPClient ftpClient = new FTPClient();
        try {
            resetEnablements(false);
            if (!setupFTPClient(ftpClient)) {
                return;
            }
            String remoteFileName =
                (attach instanceof EpMailAttach) ? ((EpMailAttach)attach).getAttachRecKey().toString() :
                (attach instanceof EpAttach ? ((EpAttach)attach).getFtpFileName() : null);
            if (remoteFileName == null || remoteFileName.trim().isEmpty()) {
                return;
            }
            progressBar.setIndeterminate(true);
            progressBar.setString(EMPTY_STRING);
            LOG.debug("deleting remote file");
            // A refused delete shows the server's reply code and text and stops before any
            // database change.
            if (!ftpClient.deleteFile(remoteFileName)) {
                promptFTPResponse(ftpClient);
                return;
            }
            ftpClient.logout();
            BigDecimal recordKey =
                (attach instanceof EpMailAttach) ? ((EpMailAttach)attach).getRecKey() :
                (attach instanceof EpAttach ? ((EpAttach)attach).getRecKey() : null);
            // A null or non-positive record key skips the web-service notice and the database
            // delete, while the entry is still removed from the list below.
            if (recordKey != null && recordKey.compareTo(BigDecimal.ZERO) > 0) {
                EpbWebServiceConsumer epbWebServiceConsumer = new EpbWebServiceConsumer();
                epbWebServiceConsumer.consumeDetachSuccess(clientApplicationHome.getCharset(), 
                        EpbSharedObjects.getSiteNum(), 
                        recordKey.toString(), 
                        clientApplicationHome.getUserId());
                // The table name is derived from the entity class name in database style, chosen
                // by the dialog's mode rather than by the entity's own type.
                String deletingTable = forMailAttachment ? StyleConvertor.toDatabaseStyle(EpMailAttach.class.getSimpleName()) : StyleConvertor.toDatabaseStyle(EpAttach.class.getSimpleName());
                String deletingSqlWhereClause = "REC_KEY = " + recordKey;
                // Pushing an empty entity list together with a table name and where clause is used
                // here to delete the matching row. A failed or missing response throws, so the
                // entry stays in the list.
                Properties responseProperties = EPBRemoteFunctionCall.pushFlatEntities(
                    clientApplicationHome.getCharset(),
                    clientApplicationHome.getAppCode(),
                    clientApplicationHome.getOrgId(),
                    clientApplicationHome.getLocId(),
                    clientApplicationHome.getUserId(),
                    new ArrayList<Object>(),
                    deletingTable,
                    deletingSqlWhereClause);
                if (!EPBRemoteFunctionCall.isResponsive(responseProperties)
                    || !EPBRemoteFunctionCall.isPositiveResponse(responseProperties)) {
                    throw new RuntimeException("error deleting record for attachment");
                }
            }
            // If the dialog is closing, the list and table are left alone because the view is
            // being disposed.
            if (scheduledExit) {
                return;
            }
            attachments.remove(attach);
            attachmentTableModel.fireTableDataChanged();
        }
        catch (Throwable th) {
            LOG.error("error deleting file", th);
            if (th instanceof IOException) {
                ErrorView.showErrorDialog((String)removeAttachmentAction.getValue(Action.NAME), th.getMessage(), th);
            }
        }
        finally {
            resetEnablements(true);
            disconnect(ftpClient);
        }
    }
    
    /**
     * Downloads an attachment's remote file to the chosen local file on the worker thread,
     * overwriting it. The file's size from the server listing drives the percentage, computed as
     * in storeFile. If the dialog closes mid-transfer, the partial local file is deleted. After a
     * complete download, the user is offered to open the file with the desktop's default
     * application when the platform supports that.
     */
    private void retrieveFile(Object attach, File file) {
        BufferedOutputStream bos = null;
        BufferedInputStream bis = null;
        FTPClient ftpClient = new FTPClient();
        try {
            resetEnablements(false);
            if (!setupFTPClient(ftpClient)) {
                return;
            }
            String remoteFileName =
                (attach instanceof EpMailAttach) ? ((EpMailAttach)attach).getAttachRecKey().toString() :
                (attach instanceof EpAttach ? ((EpAttach)attach).getFtpFileName() : null);
            if (remoteFileName == null || remoteFileName.trim().isEmpty()) {
                return;
            }
            // The download proceeds only when the listing for that name yields exactly one entry;
            // zero or several entries return silently with nothing written.
            FTPFile[] ftpFiles = ftpClient.listFiles(remoteFileName);
            if (ftpFiles == null || ftpFiles.length != 1) {
                return;
            }
            LOG.debug("retrieving remote file");
            long fileSize = ftpFiles[0].getSize();
            bis = new BufferedInputStream(ftpClient.retrieveFileStream(remoteFileName), BUFFER_SIZE);
            // The local file is opened without append, so an existing file of that name is
            // truncated.
            bos = new BufferedOutputStream(new FileOutputStream(file, false));
            long t = 0;
            int b, value;
            while ((b = bis.read()) != -1 && !scheduledExit) {
                bos.write(b);
                value = (int)(t++ * 100 / fileSize);
                progressBar.setValue(value);
                progressBar.setString(value + PERCENTAGE);
            }
            bos.flush();
            bos.close();
            bis.close();
            ftpClient.logout();
            if (scheduledExit) {
                if (file.exists()) {
                    boolean localFileDeleted = file.delete();
                    LOG.debug("localFileDeleted: " + localFileDeleted);
                }
                return;
            }
            // The confirm dialog is only shown when the Desktop API and its OPEN action are
            // available, because the conditions short-circuit left to right.
            if (Desktop.isDesktopSupported()
                    && Desktop.getDesktop().isSupported(Desktop.Action.OPEN)
                    && JOptionPane.showConfirmDialog(this,
                        bundle.getString("MESSAGE_CONFIRM_OPEN_DOWNLOADED_FILE"),
                        (String)downloadAttachmentAction.getValue(Action.NAME),
                        JOptionPane.YES_NO_OPTION,
                        JOptionPane.QUESTION_MESSAGE) == JOptionPane.YES_OPTION) {
                Desktop.getDesktop().open(file);
            }
        }
        catch (Throwable th) {
            LOG.error("error retrieving file", th);
            if (th instanceof IOException) {
                ErrorView.showErrorDialog((String)downloadAttachmentAction.getValue(Action.NAME), th.getMessage(), th);
            }
        }
        finally {
            resetEnablements(true);
            closeResource(bos);
            closeResource(bis);
            disconnect(ftpClient);
        }
    }
    
    /**
     * Connects the given client using the FTP_SERVER setting, parsed as a URL, and logs in with
     * the user and password settings. It switches to the URL's path when that is non-empty and
     * sets binary mode so files transfer unchanged. It returns true only when every step succeeds.
     * A negative connect reply returns false silently. A failed login, directory change or mode
     * change shows the server reply. Any exception, such as a malformed URL, is logged and returns
     * false.
     */
    private boolean setupFTPClient(FTPClient ftpClient) {
        try {
            String ftpServer = BusinessUtility.getSetting("FTP_SERVER");
            String username = BusinessUtility.getSetting("FTP_SERVER_USER");
            String password = BusinessUtility.getSetting("FTP_SERVER_PWD");
            URL url = new URL(ftpServer);
            String host = url.getHost();
            int port = url.getPort();
            String path = url.getPath();
            LOG.debug("connecting to FTP: " + host + " (" + port + ")");
            // URL.getPort returns -1 when the setting has no explicit port, in which case the
            // client's default FTP port is used.
            if (port < 0) {
                ftpClient.connect(host);
            }
            else {
                ftpClient.connect(host, port);
            }
            if (!FTPReply.isPositiveCompletion(ftpClient.getReplyCode())) {
                return false;
            }
            if (!ftpClient.login(username, password)
                    || (path != null && !path.isEmpty() && !ftpClient.changeWorkingDirectory(path))
                    || !ftpClient.setFileType(FTP.BINARY_FILE_TYPE)) {
                promptFTPResponse(ftpClient);
                return false;
            }
            return true;
        }
        catch (Throwable th) {
            LOG.error("error setting up FTP client", th);
            return false;
        }
    }
    
    /**
     * Shows the client's last reply code as the dialog title and its reply text as the message.
     */
    private void promptFTPResponse(FTPClient ftpClient) {
        MessageView.showMessageDialog(Integer.toString(ftpClient.getReplyCode()), ftpClient.getReplyString(), JOptionPane.INFORMATION_MESSAGE);
    }
    
    /**
     * Closes a stream if one was opened, logging instead of rethrowing so a failed close cannot
     * hide the result of the transfer in a finally block.
     */
    private void closeResource(Closeable resource) {
        try {
            if (resource != null) {
                resource.close();
            }
        }
        catch (Throwable th) {
            LOG.error("error closing resource", th);
        }
    }
    
    /**
     * Disconnects only a connected client, so it can be called after failed or skipped
     * connections; errors are logged, not thrown.
     */
    private void disconnect(FTPClient ftpClient) {
        try {
            if (ftpClient != null && ftpClient.isConnected()) {
                ftpClient.disconnect();
            }
        }
        catch (Throwable th) {
            LOG.error("error disconnecting", th);
        }
    }
    
    /**
     * Runs on the event thread: asks for a local file and, when one exists, starts a worker thread
     * for the upload so the dialog stays responsive. A cancelled choice or a missing file does
     * nothing.
     */
    private void doAddAttachment() {
        final File file = FileUtility.chooseFileForOpening(null);
        if (file == null || !file.exists()) {
            return;
        }
        // The reference is kept so doExit can tell whether a transfer is still running.
        workingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                storeFile(file);
            }
        });
        workingThread.start();
    }

    /**
     * Removes the selected attachment after checks on the event thread. Entries without a remote
     * name (attachment key or FTP file name) are ignored. Plain attachments also need
     * checkPrivilege to pass. The user must confirm before the deletion runs on a worker thread.
     */
    private void doRemoveAttachment() {
        if (attachmentSelectionModel.isSelectionEmpty()) {
            return;
        }
        // With single selection, the minimum selection index is the selected row; the bounds check
        // guards against a selection left over after the list shrank.
        int selectedRow = attachmentSelectionModel.getMinSelectionIndex();
        if (selectedRow < 0 || selectedRow >= attachments.size()) {
            return;
        }
        final Object attachment = attachments.get(selectedRow);
        if (attachment instanceof EpMailAttach && ((EpMailAttach)attachment).getAttachRecKey() == null
                || attachment instanceof EpAttach && ((EpAttach)attachment).getFtpFileName() == null) {
            return;
        }
        if(attachment instanceof EpAttach){
            if(!checkPrivilege((EpAttach)attachment)) return;
        }
        if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(
                this,
                bundle.getString("MESSAGE_CONFIRM_REMOVE_ATTACHMENT"),
                (String)removeAttachmentAction.getValue(Action.NAME),
                JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE)) {
            return;
        }
        workingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                deleteFile(attachment);
            }
        });
        workingThread.start();
    }
    
    /**
     * Asks where to save the selected attachment, suggesting its display name, and downloads it on
     * a worker thread. Cancelling the file chooser does nothing. An entry of neither entity type
     * gets an empty suggested name.
     */
    private void doDownloadAttachment() {
        if (attachmentSelectionModel.isSelectionEmpty()) {
            return;
        }
        int selectedRow = attachmentSelectionModel.getMinSelectionIndex();
        if (selectedRow < 0 || selectedRow >= attachments.size()) {
            return;
        }
        final Object attachment = attachments.get(selectedRow);
        String dispFileName = (attachment instanceof EpMailAttach) ? ((EpMailAttach)attachment).getDispFileName() : (attachment instanceof EpAttach ? ((EpAttach)attachment).getName() : EMPTY_STRING);
        final File file = FileUtility.chooseFileForCreation(dispFileName, EMPTY_STRING);
        if (file == null) {
            return;
        }
        workingThread = new Thread(new Runnable() {
            @Override
            public void run() {
                retrieveFile(attachment, file);
            }
        });
        workingThread.start();
    }
    
    /**
     * Called by the Meta check box action after its state has changed, so setupColumns sees the
     * new selection.
     */
    private void doToggleAttachmentMeta() {
        setupColumns();
    }
    
    /**
     * Closes the dialog. If a transfer thread is still running, the user must confirm first;
     * declining keeps the dialog open. Setting scheduledExit before disposal lets the running
     * loops stop and skip their final updates. The thread is not joined, so it finishes its
     * cleanup in the background.
     */
    private void doExit() {
        if (workingThread != null && workingThread.isAlive()) {
            if (JOptionPane.YES_OPTION != JOptionPane.showConfirmDialog(
                    this,
                    bundle.getString("MESSAGE_CONFIRM_EXIT_ATTACHMENT"),
                    (String)exitAction.getValue(Action.NAME),
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE)) {
                return;
            }
        }
        scheduledExit = true;
        super.cleanUpAndDisposeContainer();
    }
    
    /**
     * Supplies the table model's cell values by mapping each model column index to an entity
     * getter. A row outside the list gives null. A negative column gives the whole entity. Columns
     * that a mail attachment lacks (location, organization, upload user) give null. Keys are
     * turned into text by appending an empty string, so a null key shows as the text "null".
     */
    private Object getAttachmentTableValueAt(int rowIndex, int columnIndex) {
        if (rowIndex < 0 || rowIndex >= attachments.size()) {
            return null;
        }
        Object attachment = attachments.get(rowIndex);
        if (columnIndex < 0) {
            return attachment;
        }
        else if (COLUMN_ATTACHMENT_NAME == columnIndex) {
            return attachment instanceof EpMailAttach ? ((EpMailAttach)attachment).getDispFileName() : (attachment instanceof EpAttach ? ((EpAttach)attachment).getName() : null);
        }
        else if (COLUMN_SRC_APP_CODE == columnIndex) {
            return attachment instanceof EpMailAttach ? ((EpMailAttach)attachment).getSrcAppCode() : (attachment instanceof EpAttach ? ((EpAttach)attachment).getSrcAppCode() : null);
        }
        else if (COLUMN_SRC_DOC_ID == columnIndex) {
            return attachment instanceof EpMailAttach ? ((EpMailAttach)attachment).getSrcDocId() : (attachment instanceof EpAttach ? ((EpAttach)attachment).getSrcDocId() : null);
        }
        else if (COLUMN_SRC_LOC_ID == columnIndex) {
            return attachment instanceof EpMailAttach ? null : (attachment instanceof EpAttach ? ((EpAttach)attachment).getSrcLocId() : null);
        }
        else if (COLUMN_SRC_ORG_ID == columnIndex) {
            return attachment instanceof EpMailAttach ? null : (attachment instanceof EpAttach ? ((EpAttach)attachment).getSrcOrgId() : null);
        }
        else if (COLUMN_REMOTE_FILE_NAME == columnIndex) {
            return attachment instanceof EpMailAttach ? ((EpMailAttach)attachment).getAttachRecKey() + EMPTY_STRING : (attachment instanceof EpAttach ? ((EpAttach)attachment).getFtpFileName() : null);
        }
        else if (COLUMN_REC_KEY == columnIndex) {
            return attachment instanceof EpMailAttach ? ((EpMailAttach)attachment).getRecKey() + EMPTY_STRING : (attachment instanceof EpAttach ? ((EpAttach)attachment).getRecKey() + EMPTY_STRING : null);
        }
        else if (COLUMN_UPLOAD_USER_ID == columnIndex) {
            return attachment instanceof EpMailAttach ? null : (attachment instanceof EpAttach ? ((EpAttach)attachment).getCreateUserId() : null);
        }
        // Column indices beyond the eight defined ones fall through and return the whole entity.
        return attachment;
    }
    
    private static final Log LOG = LogFactory.getLog(AttachmentView.class);
    private static final String EMPTY_STRING = "";
    private static final String PERCENTAGE = "%";
    /**
     * Bean property names read from the reference entity in storeFile to fill the link fields of a
     * new plain attachment.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_DOC_ID = "docId";
    private static final String PROPERTY_ACC_ID = "accId";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_SUPP_ID = "suppId";
    private static final String PROPERTY_PROJ_ID = "projId";
    private static final int COLUMN_WIDTH = 150;
    /**
     * Must match the number of COLUMN_ indices below, 0 through 7, since the table model reports
     * this count regardless of which columns are visible.
     */
    private static final int COLUMN_COUNT = 8;
    private static final int COLUMN_ATTACHMENT_NAME = 0;
    private static final int COLUMN_SRC_APP_CODE = 1;
    private static final int COLUMN_SRC_DOC_ID = 2;
    private static final int COLUMN_SRC_LOC_ID = 3;
    private static final int COLUMN_SRC_ORG_ID = 4;
    private static final int COLUMN_REMOTE_FILE_NAME = 5;
    private static final int COLUMN_REC_KEY = 6;
    private static final int COLUMN_UPLOAD_USER_ID = 7;
    /**
     * Buffer size in bytes for the FTP and upload file streams; the download's local output stream
     * uses the default size.
     */
    private static final int BUFFER_SIZE = 128;
    
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
    private final ApplicationHome clientApplicationHome;
    private final Object clientReferenceObject;
    private final boolean forMailAttachment;
    private final boolean forView;
    /**
     * The dialog's own working list, filled from the caller's list in the constructor and returned
     * by getAttachments; it backs the table rows.
     */
    private final List<Object> attachments = new ArrayList<Object>();
    private final AbstractTableModel attachmentTableModel;
    private final DefaultTableColumnModel attachmentColumnModel = new DefaultTableColumnModel();
    private final ListSelectionModel attachmentSelectionModel = new DefaultListSelectionModel();
    private final View attachmentTableView;
    private final Action addAttachmentAction;
    private final Action removeAttachmentAction;
    private final Action downloadAttachmentAction;
    private final Action toggleAttachmentMetaAction;
    private final Action exitAction;
    
    /**
     * True when idle and false while a transfer runs; valueChanged reapplies it so selection
     * changes do not re-enable actions during a transfer.
     */
    private boolean enablement = true;
    /**
     * Holds the most recently started transfer thread; a new action overwrites it.
     */
    private Thread workingThread = null;
    /**
     * Set once by doExit and read by the worker transfer loops to abort; it is never reset.
     */
    private boolean scheduledExit = false;
    
    private JButton addAttachmentButton;
    private JLabel attachmentTableViewPlaceHolder;
    private ButtonGroup buttonGroup;
    private JButton downloadAttachmentButton;
    private JLabel dummyLabel;
    private JButton exitButton;
    private JCheckBox metaCheckBox;
    private JProgressBar progressBar;
    private JButton removeAttachmentButton;
    private JSeparator separator;

    /**
     * Stores the caller's settings, copies the given attachments into the view's own list, and
     * builds the table model, table view and actions before the generated components exist.
     * initComponents then creates the widgets and postInit binds the actions to them, so this
     * order must be kept. A null attachment list starts the view empty.
     */
    private AttachmentView(ApplicationHome clientApplicationHome, Object clientReferenceEntity, List<Object> clientAttachments, boolean forMailAttachment, boolean forView) {
        this.clientApplicationHome = clientApplicationHome;
        this.clientReferenceObject = clientReferenceEntity;
        this.forMailAttachment = forMailAttachment;
        this.forView = forView;
        if (clientAttachments != null) {
            attachments.addAll(clientAttachments);
        }
        // The model reads rows straight from the attachments list, so every change to that list
        // must be followed by a fireTableDataChanged call.
        this.attachmentTableModel = new AbstractTableModel() {
            public int getRowCount() {
                return attachments.size();
            }
            public int getColumnCount() {
                return COLUMN_COUNT;
            }
            public Object getValueAt(int rowIndex, int columnIndex) {
                return getAttachmentTableValueAt(rowIndex, columnIndex);
            }
        };        
        this.attachmentTableView = TableViewBuilder.buildTableView(attachmentTableModel, attachmentColumnModel, attachmentSelectionModel, null);
        this.addAttachmentAction = new AbstractAction(bundle.getString("ACTION_ADD_ATTACHMENT")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doAddAttachment();
            }
        };
        this.removeAttachmentAction = new AbstractAction(bundle.getString("ACTION_REMOVE_ATTACHMENT")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doRemoveAttachment();
            }
        };
        this.downloadAttachmentAction = new AbstractAction(bundle.getString("ACTION_DOWNLOAD_ATTACHMENT")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doDownloadAttachment();
            }
        };
        this.toggleAttachmentMetaAction = new AbstractAction(bundle.getString("ACTION_TOGGLE_ATTACHMENT_META")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doToggleAttachmentMeta();
            }
        };
        this.exitAction = new AbstractAction(bundle.getString("ACTION_EXIT")) {
            @Override
            public void actionPerformed(ActionEvent e) {
                doExit();
            }
        };
        initComponents();
        postInit();
    }

    /**
     * Returns the live working list itself; showAttachmentDialog hands it to the caller once the
     * dialog closes.
     */
    public List<Object> getAttachments() {
        return attachments;
    }

    /**
     * Creates the widgets and lays them out with GroupLayout: the table placeholder fills the top,
     * a separator follows, and a row holds the buttons, progress bar and Meta check box. The
     * placeholder label and the button texts are replaced later by postInit and the actions. The
     * progress bar paints its percentage string.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup = new ButtonGroup();
        attachmentTableViewPlaceHolder = new JLabel();
        separator = new JSeparator();
        addAttachmentButton = new JButton();
        removeAttachmentButton = new JButton();
        downloadAttachmentButton = new JButton();
        progressBar = new JProgressBar();
        metaCheckBox = new JCheckBox();
        exitButton = new JButton();
        dummyLabel = new JLabel();

        attachmentTableViewPlaceHolder.setText("[ATTACHMENT TABLE VIEW PLACE HOLDER]");

        addAttachmentButton.setText("Add");
        addAttachmentButton.setFocusPainted(false);
        addAttachmentButton.setOpaque(false);

        removeAttachmentButton.setText("Remove");
        removeAttachmentButton.setFocusPainted(false);
        removeAttachmentButton.setOpaque(false);

        downloadAttachmentButton.setText("Download");
        downloadAttachmentButton.setFocusPainted(false);
        downloadAttachmentButton.setOpaque(false);

        progressBar.setStringPainted(true);

        metaCheckBox.setText("Meta");
        metaCheckBox.setFocusPainted(false);
        metaCheckBox.setOpaque(false);

        exitButton.setText("Exit");
        exitButton.setFocusPainted(false);
        exitButton.setOpaque(false);

        GroupLayout layout = new GroupLayout(this);
        setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(addAttachmentButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(removeAttachmentButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(downloadAttachmentButton)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(progressBar, GroupLayout.DEFAULT_SIZE, 126, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(metaCheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(exitButton)
                .addContainerGap())
            .addComponent(dummyLabel, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(separator)
            .addComponent(attachmentTableViewPlaceHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        // Gives Add and Remove the same width, and the vertical link below gives Download and the
        // progress bar the same height so the bottom row lines up.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {addAttachmentButton, removeAttachmentButton});

        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(attachmentTableViewPlaceHolder, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(separator, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(metaCheckBox)
                    .addComponent(exitButton)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(downloadAttachmentButton)
                    .addComponent(removeAttachmentButton)
                    .addComponent(addAttachmentButton))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(dummyLabel))
        );
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {downloadAttachmentButton, progressBar});

    }// </editor-fold>//GEN-END:initComponents
}
