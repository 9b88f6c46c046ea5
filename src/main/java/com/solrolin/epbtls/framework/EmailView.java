/*
 * Shows a modal dialog where the user reviews, edits, removes and sends a batch of prepared emails
 * over SMTP, and records each sent email through a remote logging call. showEmailDialog loads the
 * user's mail credentials and SMTP settings, builds the view only when all of them are present,
 * and blocks on the modal dialog until it is disposed. A table shows one row per EmailBean;
 * selecting a row copies that bean into the text fields, and edits in the fields' documents are
 * written back into the selected bean and repainted in its table cell. Sending runs on a new
 * thread that walks the beans in order and stops at the first failure. The volatile sendingEmail
 * flag blocks cancel, removal, editing and a second send until that run ends.
 */
package com.solrolin.epbtls.framework;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ErrorView;
import com.bririren.framework.TableViewBuilder;
import com.bririren.framework.TableViewTableCellRenderer;
import com.bririren.framework.View;
import com.bririren.pst.entity.EpUser;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.awt.Color;
import java.awt.Component;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.DefaultListSelectionModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableColumnModel;
import javax.swing.table.TableColumn;
import javax.swing.text.PlainDocument;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.validator.routines.EmailValidator;

/**
 * A View that is its own listener for the table's selection model and for the four editable text
 * documents, so that selection changes and typing feed one shared set of handlers.
 */
class EmailView extends View implements ListSelectionListener, DocumentListener {
    
    /**
     * The caller's beans are copied into the view's own list, but the bean objects are shared, so
     * edits made in the dialog change the caller's beans. When a setting is missing, or the sender
     * address fails EmailValidator, only an information message is shown and no dialog is built.
     */
    static void showEmailDialog(String suggestedTitle, ApplicationHome clientApplicationHome, List<EmailBean> clientEmailBeans) {
        final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());
        // Loads the EP_USER row for the current user id; the mail user name, password and sender
        // address come from that row, while the four SMTP values come from shared settings.
        final EpUser epUser = EpbApplicationUtility.getSingleEntityBeanResult(EpUser.class, "SELECT * FROM EP_USER WHERE USER_ID = ?", Arrays.asList(clientApplicationHome.getUserId()));
        final String emailUserName = epUser.getEmailUserName();
        final String emailPassword = epUser.getEmailPassword();
        final String emailAddress = epUser.getEmailAddr();
        final String smtpServerAddr = EpbCommonQueryUtility.getSetting("SMTP_SERVER_ADDR");
        final String smtpServerPort = EpbCommonQueryUtility.getSetting("SMTP_SERVER_PORT");
        final String smtpServerAuth = EpbCommonQueryUtility.getSetting("SMTP_SERVER_AUTH");
        final String smtpServerSSL = EpbCommonQueryUtility.getSetting("SMTP_SERVER_SSL");
        // All eight values must be non-null and non-empty. For example, an SMTP_SERVER_SSL setting
        // of "" ends here and shows MESSAGE_EMAIL_SETTING_INCOMPLETE.
        if (emailUserName != null && ! emailUserName.isEmpty() &&
            emailPassword != null && ! emailPassword.isEmpty() &&
            emailAddress != null && ! emailAddress.isEmpty() &&
            EmailValidator.getInstance().isValid(emailAddress) &&
            smtpServerAddr != null && ! smtpServerAddr.isEmpty() &&
            smtpServerPort != null && ! smtpServerPort.isEmpty() &&
            smtpServerAuth != null && ! smtpServerAuth.isEmpty() &&
            smtpServerSSL != null && ! smtpServerSSL.isEmpty()) {
            // The port goes through Integer.parseInt, so a non-numeric port setting throws
            // NumberFormatException out of this method. Auth and SSL are true only for an exact
            // "Y"; "y" or "Yes" turn them off.
            final EmailView emailView = new EmailView(emailUserName, emailPassword, emailAddress, smtpServerAddr,
                                                      Integer.parseInt(smtpServerPort), "Y".equals(smtpServerAuth), "Y".equals(smtpServerSSL),
                                                      suggestedTitle, clientApplicationHome, clientEmailBeans);
            // With a null owner and modal set to true, setVisible below does not return until the
            // dialog is hidden or disposed, which is what lets the cleanup lines run after the
            // user is done.
            final JDialog dialog = new JDialog((Frame) null, suggestedTitle, true);
            dialog.getContentPane().add(emailView);
            dialog.pack();
            dialog.setLocationRelativeTo(null);
            // The frame's close button must not dispose the dialog directly; it is routed to
            // doCancel, which can refuse while sending or when the user answers No to the
            // unsent-email prompt.
            dialog.setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);
            final WindowListener windowListener = new WindowAdapter() {
                @Override
                public void windowClosing(WindowEvent e) {
                    emailView.doCancel(); // just like an escape key is hit
                }
            };
            dialog.addWindowListener(windowListener);
            dialog.setVisible(true);
            // Reached only after the modal dialog has closed; the listener is detached and the
            // view emptied so the dialog holds no more references into the bean list.
            dialog.removeWindowListener(windowListener);
            dialog.removeAll();
            emailView.cleanup();
        } else {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EMAIL_SETTING_INCOMPLETE"), suggestedTitle, JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Empties the view's own copy of the bean list, which leaves the caller's list unchanged, and
     * then releases the embedded table view.
     */
    @Override
    public void cleanup() {
        emailBeans.clear();
        emailTableView.cleanup();
    }

    @Override
    public void valueChanged(ListSelectionEvent e) {
        // Only selection-model events that have settled are handled, so a mouse drag refreshes the
        // fields once instead of on every step. An empty selection blanks the fields and disables
        // editing.
        if (e.getSource() == emailTableSelectionModel && ! e.getValueIsAdjusting()) {
            synchTextComponents();
            resetEnablements(! emailTableSelectionModel.isSelectionEmpty());
        }
    }

    @Override
    public void insertUpdate(DocumentEvent e) {
        // Insert, remove and change events all take the same path, because updateEmailBean rereads
        // the whole document text and does not use the edit offsets.
        updateEmailBean(e);
    }

    @Override
    public void removeUpdate(DocumentEvent e) {
        updateEmailBean(e);
    }

    @Override
    public void changedUpdate(DocumentEvent e) {
        updateEmailBean(e);
    }

    private static final Log LOG = LogFactory.getLog(EmailView.class);
    
    /**
     * Initial size of the whole view, set in postInit so that dialog.pack() in showEmailDialog
     * sizes the dialog from it.
     */
    private static final Dimension PREFERRED_SIZE = new Dimension(650, 550);
    private static final String EMAIL_ADDRESS_SEPARATOR = ",";
    /**
     * The file icons are loaded from the classpath once, when the class is first initialised, and
     * are shared by every instance of the renderer.
     */
    private static final Icon ICON_FILE_GENERIC = new ImageIcon(EmailView.class.getResource("/com/solrolin/epbtls/internal/resources/file16.png"));
    private static final Icon ICON_FILE_PDF = new ImageIcon(EmailView.class.getResource("/com/solrolin/epbtls/internal/resources/mimepdf16.png"));
    private static final Icon ICON_FILE_XLS = new ImageIcon(EmailView.class.getResource("/com/solrolin/epbtls/internal/resources/mimexls16.png"));
    private static final Icon ICON_FILE_DOC = new ImageIcon(EmailView.class.getResource("/com/solrolin/epbtls/internal/resources/mimedoc16.png"));
    /**
     * The three status icons line up with STATUS_NOT_SENT, STATUS_SENDING and STATUS_SENT in
     * IconTableCellRenderer.
     */
    private static final Icon ICON_STATUS_NOT_SENT = new ImageIcon(EmailView.class.getResource("/com/solrolin/epbtls/internal/resources/email16.png"));
    private static final Icon ICON_STATUS_SENDING = new ImageIcon(EmailView.class.getResource("/com/solrolin/epbtls/internal/resources/process16.png"));
    private static final Icon ICON_STATUS_SENT = new ImageIcon(EmailView.class.getResource("/com/solrolin/epbtls/internal/resources/done16.png"));

    /**
     * These are model column indexes used by getEmailTableValueAt and the renderer; the view order
     * comes from setupColumns, which places subject (5) before message (4).
     */
    private static final int COLUMN_COUNT = 6;
    private static final int COLUMN_EMAIL_STATUS = 0;
    private static final int COLUMN_EMAIL_RECIPIENT = 1;
    private static final int COLUMN_EMAIL_CC = 2;
    private static final int COLUMN_EMAIL_ATTACHMENT = 3;
    private static final int COLUMN_EMAIL_MESSAGE = 4;
    private static final int COLUMN_EMAIL_SUBJECT = 5;

    /**
     * Initial widths in pixels; only the status column is fixed, by equal minimum, maximum and
     * preferred widths.
     */
    private static final int WIDTH_STATUS_COLUMN = 25;
    private static final int WIDTH_EMAIL_RECIPIENT = 100;
    private static final int WIDTH_EMAIL_CC = 100;
    private static final int WIDTH_EMAIL_ATTACHMENT = 185;
    private static final int WIDTH_EMAIL_MESSAGE = 100;
    private static final int WIDTH_EMAIL_SUBJECT = 100;

    /**
     * These status codes live in each EmailBean. sendEmail moves a bean from 0 to 1 to 2, and
     * resets any bean not at 2 back to 0 when the run ends.
     */
    private static final int STATUS_NOT_SENT = 0;
    private static final int STATUS_SENDING = 1;
    private static final int STATUS_SENT = 2;
    
    /**
     * The same "epbtls" bundle the static entry point uses; it supplies the action names, column
     * headers, status strings and message texts.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());

    /**
     * The SMTP connection settings are fixed at construction and read by send for every message;
     * they are never changed afterwards.
     */
    private final String emailUserName;
    private final String emailPassword;
    private final String emailAddress;
    private final String smtpServerAddress;
    private final int smtpServerPort;
    private final boolean smtpServerAuthentication;
    private final boolean smtpServerSSL;

    private final String suggestedTitle;
    private final ApplicationHome clientApplicationHome;
    /**
     * The view's own list of beans. A row index in the table, the selection model and the renderer
     * is always a direct index into this list.
     */
    private final List<EmailBean> emailBeans = new ArrayList<>();
    private final View emailTableView;
    /**
     * Localised status texts that the table model returns for the status column; the renderer then
     * clears the text and shows an icon instead.
     */
    private final String stringNotSent;
    private final String stringSending;
    private final String stringSent;
    /**
     * Built in the constructor as an anonymous model whose row count and cell values are read live
     * from emailBeans, so every change to a bean must be followed by a fire call to repaint.
     */
    private final AbstractTableModel emailTableModel;
    private final DefaultTableColumnModel emailTableColumnModel = new DefaultTableColumnModel();
    /**
     * Kept in single-selection mode, so getMinSelectionIndex is the one selected row, or -1 when
     * nothing is selected.
     */
    private final DefaultListSelectionModel emailTableSelectionModel = new DefaultListSelectionModel();

    /**
     * These four documents are installed into the text fields in postInit and recognised by
     * identity in updateEmailBean. The attachment field keeps its own document, has no listener,
     * and is read-only.
     */
    private final PlainDocument recipientDocument = new PlainDocument();
    private final PlainDocument ccDocument = new PlainDocument();
    private final PlainDocument subjectDocument = new PlainDocument();
    private final PlainDocument messageDocument = new PlainDocument();
    /**
     * One renderer instance serves both the status and attachment columns, so it must reset
     * alignment and icon on every call.
     */
    private final IconTableCellRenderer iconTableCellRenderer = new IconTableCellRenderer();

    private final Action previewAttachmentAction;
    private final Action removeEmailAction;
    private final Action sendEmailAction;
    private final Action cancelAction;

    private volatile boolean sendingEmail = false;
    
    /**
     * The order of steps matters: the model, actions and table view must exist before
     * initComponents builds the widgets, and postInit must run after it because it configures
     * those widgets. A null or empty client list gives an empty table with sending disabled.
     */
    private EmailView(String emailUserName, String emailPassword, String emailAddress, String smtpServerAddress,
                      int smtpServerPort, boolean smtpServerAuthentication, boolean smtpServerSSL,
                      String suggestedTitle, ApplicationHome clientApplicationHome, List<EmailBean> clientEmailBeans) {
        this.emailUserName = emailUserName;
        this.emailPassword = emailPassword;
        this.emailAddress = emailAddress;
        this.smtpServerAddress = smtpServerAddress;
        this.smtpServerPort = smtpServerPort;
        this.smtpServerAuthentication = smtpServerAuthentication;
        this.smtpServerSSL = smtpServerSSL;
        this.suggestedTitle = suggestedTitle;
        this.clientApplicationHome = clientApplicationHome;
        if (clientEmailBeans != null && ! clientEmailBeans.isEmpty()) {
            this.emailBeans.addAll(clientEmailBeans);
        }
        // Row count and cell values are taken live from emailBeans, so removing a bean shrinks the
        // table as soon as fireTableDataChanged is called.
        this.emailTableModel = new AbstractTableModel() {
            @Override
            public int getRowCount() {
                return emailBeans.size();
            }
            @Override
            public int getColumnCount() {
                return COLUMN_COUNT;
            }
            @Override
            public Object getValueAt(int rowIndex, int columnIndex) {
                return getEmailTableValueAt(rowIndex, columnIndex);
            }
        };
        // Single selection keeps every handler working on one bean at a time.
        this.emailTableSelectionModel.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        this.previewAttachmentAction = new AbstractAction(bundle.getString("ACTION_PREVIEW_ATTACHMENT"), 
                                                          new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/shortcut16.png"))) {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        doPreviewAttachment();
                    }
                };
        this.removeEmailAction = new AbstractAction(bundle.getString("ACTION_REMOVE_EMAIL")) {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        doRemoveEmail();
                    }
                };
        this.sendEmailAction = new AbstractAction(bundle.getString("ACTION_SEND_EMAIL"),
                                                  new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/email16.png"))) {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        doSendEmail();
                    }
                };
        this.cancelAction = new AbstractAction(bundle.getString("ACTION_CANCEL")) {
                    @Override
                    public void actionPerformed(ActionEvent e) {
                        doCancel();
                    }
                };
        // The table view is built around this view's own model, column model and selection model,
        // so the columns added in setupColumns and the selection listener registered in postInit
        // apply to it.
        this.emailTableView = TableViewBuilder.buildTableView(emailTableModel, emailTableColumnModel, emailTableSelectionModel, null);
        this.stringNotSent = bundle.getString("STRING_EMAIL_STATUS_NOT_SENT");
        this.stringSending = bundle.getString("STRING_EMAIL_STATUS_SENDING");
        this.stringSent = bundle.getString("STRING_EMAIL_STATUS_SENT");
        // initComponents creates and lays out the widgets; postInit then replaces the placeholder,
        // connects actions and documents, and selects the first row.
        initComponents();
        postInit();
    }

    /**
     * The documents are installed before their listeners are added, and row 0 is selected last.
     * That selection fires valueChanged, which fills the fields and sets enablements once
     * everything is wired.
     */
    private void postInit() {
        setupColumns();
        recipientLabel.setText(bundle.getString("COLUMN_EMAIL_RECIPIENT"));
        ccLabel.setText(bundle.getString("COLUMN_EMAIL_CC"));
        attachmentLabel.setText(bundle.getString("COLUMN_EMAIL_ATTACHMENT"));
        subjectLabel.setText(bundle.getString("COLUMN_EMAIL_SUBJECT"));
        messageLabel.setText(bundle.getString("COLUMN_EMAIL_MESSAGE"));
        ((GroupLayout) getLayout()).replace(tableViewPlaceHolder, emailTableView);
        previewAttachmentButton.setAction(previewAttachmentAction);
        removeEmailButton.setAction(removeEmailAction);
        sendEmailButton.setAction(sendEmailAction);
        cancelButton.setAction(cancelAction);
        // The field text now lives in the documents that updateEmailBean watches; replacing a
        // document this way drops whatever text the field held before.
        recipientTextField.setDocument(recipientDocument);
        ccTextField.setDocument(ccDocument);
        subjectTextField.setDocument(subjectDocument);
        messageTextArea.setDocument(messageDocument);
        emailTableSelectionModel.addListSelectionListener(this);
        recipientDocument.addDocumentListener(this);
        ccDocument.addDocumentListener(this);
        subjectDocument.addDocumentListener(this);
        messageDocument.addDocumentListener(this);
        // Enter and Escape are bound at the focused-window level, so Enter sends and Escape
        // cancels from any component in the dialog that does not consume those keys itself.
        getActionMap().put("enter", sendEmailAction);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ENTER, "enter");
        getActionMap().put("escape", cancelAction);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KEY_STROKE_ESCAPE, "escape");
        // Auto-resize is turned off, so the widths from setupColumns are kept and a horizontal
        // scroll bar appears when the columns exceed the view width.
        TableViewBuilder.setAutoResizeMode(emailTableView, JTable.AUTO_RESIZE_OFF);
        setPreferredSize(PREFERRED_SIZE);
        // The message area takes the subject field's font, and its scroll pane the field's border,
        // so the multi-line field looks like the single-line ones.
        messageTextArea.setFont(subjectTextField.getFont());
        messageScrollPane.setBorder(subjectTextField.getBorder());
        progressBar.setStringPainted(true);
        progressBar.setFont(progressBar.getFont().deriveFont(Font.BOLD));
        // The bar starts hidden; because the change is queued with invokeLater, it is applied
        // after construction returns.
        adjustProgressBar(false, null);
        // Everything that needs a selection starts disabled; the row-0 selection below enables it
        // again when there is a bean.
        resetEnablements(false);
        if (! emailBeans.isEmpty()) {
            emailTableSelectionModel.setSelectionInterval(0, 0);
        }
    }
    
    /**
     * Adds six columns in the order status, recipient, CC, attachment, subject, message. Each
     * TableColumn is built with a model index and a preferred width. The status column has no
     * header text and is held at 25 pixels.
     */
    private void setupColumns() {
        TableColumn tableColumn = new TableColumn(COLUMN_EMAIL_STATUS);
        tableColumn.setHeaderValue(null);
        tableColumn.setCellRenderer(iconTableCellRenderer);
        tableColumn.setMaxWidth(WIDTH_STATUS_COLUMN);
        tableColumn.setMinWidth(WIDTH_STATUS_COLUMN);
        tableColumn.setPreferredWidth(WIDTH_STATUS_COLUMN);
        emailTableColumnModel.addColumn(tableColumn);
        tableColumn = new TableColumn(COLUMN_EMAIL_RECIPIENT, WIDTH_EMAIL_RECIPIENT);
        tableColumn.setHeaderValue(bundle.getString("COLUMN_EMAIL_RECIPIENT"));
        emailTableColumnModel.addColumn(tableColumn);
        tableColumn = new TableColumn(COLUMN_EMAIL_CC, WIDTH_EMAIL_CC);
        tableColumn.setHeaderValue(bundle.getString("COLUMN_EMAIL_CC"));
        emailTableColumnModel.addColumn(tableColumn);
        tableColumn = new TableColumn(COLUMN_EMAIL_ATTACHMENT, WIDTH_EMAIL_ATTACHMENT);
        tableColumn.setHeaderValue(bundle.getString("COLUMN_EMAIL_ATTACHMENT"));
        // The attachment column also uses the icon renderer, which shows the file type icon next
        // to the file name that the model returns.
        tableColumn.setCellRenderer(iconTableCellRenderer);
        emailTableColumnModel.addColumn(tableColumn);
        tableColumn = new TableColumn(COLUMN_EMAIL_SUBJECT, WIDTH_EMAIL_SUBJECT);
        tableColumn.setHeaderValue(bundle.getString("COLUMN_EMAIL_SUBJECT"));
        emailTableColumnModel.addColumn(tableColumn);
        tableColumn = new TableColumn(COLUMN_EMAIL_MESSAGE, WIDTH_EMAIL_MESSAGE);
        tableColumn.setHeaderValue(bundle.getString("COLUMN_EMAIL_MESSAGE"));
        emailTableColumnModel.addColumn(tableColumn);
    }
    
    /**
     * The update is queued on the event thread because sendEmail calls this from its worker
     * thread. Active shows an indeterminate bar with the description as text and tooltip; inactive
     * hides it and clears both.
     */
    private void adjustProgressBar(final boolean active, final String description) {
        SwingUtilities.invokeLater(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisible(active);
                progressBar.setIndeterminate(active);
                progressBar.setString(description);
                progressBar.setToolTipText(description);
            }
        });
    }
    
    /**
     * The listeners are removed first, because setText(null) would otherwise fire removeUpdate and
     * write empty strings into the selected bean. The finally block puts them back even when no
     * row is selected and the method returns early.
     */
    private void synchTextComponents() {
        try {
            recipientDocument.removeDocumentListener(this);
            ccDocument.removeDocumentListener(this);
            subjectDocument.removeDocumentListener(this);
            messageDocument.removeDocumentListener(this);
            recipientTextField.setText(null);
            ccTextField.setText(null);
            attachmentTextField.setText(null);
            subjectTextField.setText(null);
            messageTextArea.setText(null);
            // With no valid selection the fields stay blank, which is how clearing the selection
            // during a send empties the form.
            int index = emailTableSelectionModel.getMinSelectionIndex();
            if (index < 0 || index >= emailBeans.size()) {
                return;
            }
            final EmailBean emailBean = emailBeans.get(index);
            recipientTextField.setText(emailBean.getRecipient());
            ccTextField.setText(emailBean.getCc());
            // The attachment field shows the absolute path, while the table cell shows only the
            // file name.
            attachmentTextField.setText(emailBean.getAttachment() == null ? null : emailBean.getAttachment().getAbsolutePath());
            subjectTextField.setText(emailBean.getSubject());
            messageTextArea.setText(emailBean.getMessage());
        } finally {
            recipientDocument.addDocumentListener(this);
            ccDocument.addDocumentListener(this);
            subjectDocument.addDocumentListener(this);
            messageDocument.addDocumentListener(this);
        }
    }
    
    /**
     * The whole document text is reread on every edit and written into the matching property of
     * the selected bean. For example, typing into the subject field while row 2 is selected sets
     * that bean's subject and repaints cell (2, 5). Any exception is logged, not thrown.
     */
    private void updateEmailBean(DocumentEvent e) {
        try {
            int row = emailTableSelectionModel.getMinSelectionIndex();
            // With no valid selection, edits stay in the field and no bean changes.
            if (row < 0 || row >= emailBeans.size()) {
                return;
            }
            final EmailBean emailBean = emailBeans.get(row);
            final String text = e.getDocument().getText(0, e.getDocument().getLength());
            final int column;
            // The source document is matched by identity to decide which bean property and which
            // table column to update; an unknown document is ignored.
            if (recipientDocument == e.getDocument()) {
                column = COLUMN_EMAIL_RECIPIENT;
                emailBean.setRecipient(text);
            } else if (ccDocument == e.getDocument()) {
                column = COLUMN_EMAIL_CC;
                emailBean.setCc(text);
            } else if (subjectDocument == e.getDocument()) {
                column = COLUMN_EMAIL_SUBJECT;
                emailBean.setSubject(text);
            } else if (messageDocument == e.getDocument()) {
                column = COLUMN_EMAIL_MESSAGE;
                emailBean.setMessage(text);
            } else {
                return;
            }
            emailTableModel.fireTableCellUpdated(row, column);
        } catch (Throwable throwable) {
            LOG.error("error updating email bean", throwable);
        }
    }
    
    /**
     * The parameter is true when a row is selected or a send run has just finished, and false
     * otherwise. Preview also needs the selected file to exist and the desktop to support OPEN.
     * Remove needs a valid selection, while Send needs only a non-empty list. While sendingEmail
     * is set, removal, sending and editing are all off.
     */
    private void resetEnablements(boolean enablement) {
        final int index = emailTableSelectionModel.getMinSelectionIndex();
        if (enablement) {
            if (index < 0 || index >= emailBeans.size()) {
                previewAttachmentAction.setEnabled(false);
            } else {
                final EmailBean emailBean = emailBeans.get(index);
                final File attachment = emailBean.getAttachment();
                previewAttachmentAction.setEnabled(attachment != null && attachment.exists() &&
                                                   Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.OPEN));
            }
        } else {
            previewAttachmentAction.setEnabled(false);
        }
        removeEmailAction.setEnabled(! sendingEmail && index >= 0 && index < emailBeans.size());
        sendEmailAction.setEnabled(! sendingEmail && ! emailBeans.isEmpty());
        recipientTextField.setEditable(! sendingEmail && enablement);
        ccTextField.setEnabled(! sendingEmail && enablement);
        subjectTextField.setEditable(! sendingEmail && enablement);
        messageTextArea.setEditable(! sendingEmail && enablement);
        // The background is copied after the editable changes, so the message area follows the
        // subject field's look when that look changes with editability.
        messageTextArea.setBackground(subjectTextField.getBackground());
    }
    
    private boolean validateEmails(boolean cc) {
        final EmailValidator emailValidator = EmailValidator.getInstance();
        for (int i = 0; i < emailBeans.size(); i++) {
            final EmailBean emailBean = emailBeans.get(i);
            final String addresses = cc ? (emailBean.getCc() == null ? "" : emailBean.getCc()) : (emailBean.getRecipient() == null ? "" : emailBean.getRecipient());
            String[] emails = addresses.split(EMAIL_ADDRESS_SEPARATOR);
            for (final String email : emails) {
                if (cc && email.trim().isEmpty()) {
                    continue;
                }
                if (! emailValidator.isValid(email)) {
                    // Selecting the bad row fires valueChanged, which loads that bean into the
                    // fields before focus moves to the field to correct and the message appears.
                    emailTableSelectionModel.setSelectionInterval(i, i);
                    (cc ? ccTextField : recipientTextField).requestFocusInWindow();
                    JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_EMAIL_NOT_VALID"), suggestedTitle, JOptionPane.INFORMATION_MESSAGE);
                    return false;
                }
            }
        }
        return true;
    }
    
    /**
     * Runs on the worker thread started by doSendEmail. It sends beans in list order, stops at the
     * first failure, and closes the dialog only when the whole run succeeds.
     */
    private void sendEmail() {
        try {
            // Both validations run in doSendEmail before any state changes, so a bad address in any
            // row stops the whole batch with nothing sent. Recipient is checked first: with a bad
            // recipient in row 3 and a bad CC in row 1, row 3 is the one selected and reported.
            if (emailBeans.isEmpty()) {
                return;
            }
            // This flag blocks a second send, makes doCancel refuse to close, and keeps
            // resetEnablements from enabling edit and remove actions. It is first set on the event
            // thread in doSendEmail and is volatile, so both threads see its current value.
            sendingEmail = true;
            // Shows the indeterminate progress bar with the sending text for as long as the run
            // lasts.
            adjustProgressBar(true, bundle.getString("STRING_EMAIL_SENDING"));
            resetEnablements(false);
            // Clearing the selection fires valueChanged, which blanks the form and keeps it
            // non-editable while the run is active.
            emailTableSelectionModel.clearSelection();
            for (int i = 0; i < emailBeans.size(); i++) {
                final EmailBean emailBean = emailBeans.get(i);
                // Beans already marked as sent are skipped. If a run of three fails on row 1, row
                // 0 stays sent, and the next run starts with row 1.
                if (STATUS_NOT_SENT == emailBean.getStatus()) {
                    emailBean.setStatus(STATUS_SENDING);
                    emailTableModel.fireTableCellUpdated(i, COLUMN_EMAIL_STATUS);
                    // send shows its own error dialog before returning false, so the loop just
                    // stops; later beans are left not sent and the success message is skipped.
                    if (send(emailBean)) {
                        emailBean.setStatus(STATUS_SENT);
                        emailTableModel.fireTableCellUpdated(i, COLUMN_EMAIL_STATUS);
                    } else {
                        return;
                    }
                }
            }
            // Reached only when no bean failed, so every bean is sent. The user gets the success
            // message, then the container is cleaned up and disposed.
            JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_EMAIL_SENT"), (String) sendEmailAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            super.cleanUpAndDisposeContainer();
        } catch (Throwable throwable) {
            LOG.error("error sending email", throwable);
        } finally {
            // Runs after success, failure or an exception. It clears the flag, hides the bar,
            // re-enables the buttons, and puts any bean still marked as sending back to not sent.
            sendingEmail = false;
            adjustProgressBar(false, null);
            resetEnablements(true);
            // Only the bean that was sending when the run stopped can be in a state other than
            // sent or not sent here; it goes back to not sent so that a retry includes it.
            for (int i = 0; i < emailBeans.size(); i++) {
                final EmailBean emailBean = emailBeans.get(i);
                if (STATUS_SENT != emailBean.getStatus()) {
                    emailBean.setStatus(STATUS_NOT_SENT);
                    emailTableModel.fireTableCellUpdated(i, COLUMN_EMAIL_STATUS);
                }
            }
        }
    }
    
    /**
     * Builds and sends one message, then logs it remotely. The SMTP settings are written into the
     * JVM-wide System properties and a new Session is created on every call. The body text is the
     * first MIME part, and the attachment, when its file exists, is the second.
     */
    private boolean send(EmailBean emailBean) throws Throwable {
        try {
            // The port and flags are stored as Integer and Boolean objects, not strings, in the
            // same Properties object that System.getProperties returns.
            Properties properties = System.getProperties();
            properties.put("mail.smtp.host", smtpServerAddress);
            properties.put("mail.smtp.port", smtpServerPort);
            properties.put("mail.smtp.auth", smtpServerAuthentication);
            properties.put("mail.smtp.ssl.enable", smtpServerSSL);
            final Authenticator authenticator = new Authenticator() {
                @Override
                protected PasswordAuthentication getPasswordAuthentication() {
                    return new PasswordAuthentication(emailUserName, emailPassword);
                }
            };
            final Session session = Session.getInstance(properties, authenticator);
            final MimeMessage mimeMessage = new MimeMessage(session);
            if (EmailValidator.getInstance().isValid(emailAddress)) {
                mimeMessage.setFrom(new InternetAddress(emailAddress));
            }
            // The recipient list is parsed as comma-separated addresses; the CC list is trimmed
            // and set only when it is not blank.
            mimeMessage.setRecipients(Message.RecipientType.TO, InternetAddress.parse(emailBean.getRecipient()));
            if (emailBean.getCc() != null && ! emailBean.getCc().trim().isEmpty()) {
                mimeMessage.setRecipients(Message.RecipientType.CC, InternetAddress.parse(emailBean.getCc().trim()));
            }
            // A null subject or message becomes "", so a message is built even when those fields
            // were never filled in.
            mimeMessage.setSubject(emailBean.getSubject() == null ? "" : emailBean.getSubject());
            final MimeBodyPart bodyPart = new MimeBodyPart();
            bodyPart.setText(emailBean.getMessage() == null ? "" : emailBean.getMessage());
            final Multipart multipart = new MimeMultipart();
            multipart.addBodyPart(bodyPart);
            // An attachment whose file no longer exists is left out without a warning, and the
            // message is still sent.
            if (emailBean.getAttachment() != null && emailBean.getAttachment().exists()) {
                final MimeBodyPart fileMimeBodyPart = new MimeBodyPart();
                fileMimeBodyPart.attachFile(emailBean.getAttachment());
                multipart.addBodyPart(fileMimeBodyPart);
            }
            mimeMessage.setContent(multipart);
            mimeMessage.setSentDate(new Date());
            Transport.send(mimeMessage);
            
            final StringBuilder recipientBuilder = new StringBuilder(emailBean.getRecipient());
            if (emailBean.getCc() != null && ! emailBean.getCc().trim().isEmpty()) {
                recipientBuilder.append(",").append(emailBean.getCc());
            }
            // The logging call runs after Transport.send and inside the same try. If it throws,
            // this bean is reported as failed and stays not sent, even though the mail has already
            // gone out.
            Properties responsePropeties = EPBRemoteFunctionCall.logEmail(clientApplicationHome.getCharset(), emailBean.getRptCode(), clientApplicationHome.getAppCode(),
                                                                          emailBean.getDocIds(), emailBean.getDocRecKeys(), clientApplicationHome.getOrgId(),
                                                                          clientApplicationHome.getLocId(), recipientBuilder.toString(), clientApplicationHome.getUserId());
            // The logging response affects only this debug line; the method returns true whether
            // or not the log was accepted.
            LOG.debug("email logged: " + (EPBRemoteFunctionCall.isResponsive(responsePropeties, false) && EPBRemoteFunctionCall.isPositiveResponse(responsePropeties, false)));
            return true;
        } catch (Throwable throwable) {
            // Every failure, including address parsing, SMTP and attachment errors, is shown to
            // the user here and returned as false instead of being thrown to sendEmail.
            ErrorView.showErrorDialog((String) sendEmailAction.getValue(Action.NAME), throwable.getMessage(), throwable);
            return false;
        }
    }
    
    /**
     * Supplies the table cells from the bean at that row. The status column gives a localised
     * text, or the raw int for an unknown code. The attachment column gives the file name only.
     * Out-of-range rows and unknown columns give null.
     */
    private Object getEmailTableValueAt(int rowIndex, int columnIndex) {
        if (rowIndex < 0 || rowIndex >= emailBeans.size()) {
            return null;
        }
        final EmailBean emailBean = emailBeans.get(rowIndex);
        if (COLUMN_EMAIL_STATUS == columnIndex) {
            final int status = emailBean.getStatus();
            return STATUS_NOT_SENT == status ? stringNotSent : STATUS_SENDING == status ? stringSending : STATUS_SENT == status ? stringSent : status;
        } else if (COLUMN_EMAIL_SUBJECT == columnIndex) {
            return emailBean.getSubject();
        } else if (COLUMN_EMAIL_MESSAGE == columnIndex) {
            return emailBean.getMessage();
        } else if (COLUMN_EMAIL_RECIPIENT == columnIndex) {
            return emailBean.getRecipient();
        } else if (COLUMN_EMAIL_CC == columnIndex) {
            return emailBean.getCc();
        } else if (COLUMN_EMAIL_ATTACHMENT == columnIndex) {
            return emailBean.getAttachment() == null ? null : emailBean.getAttachment().getName();
        }
        return null;
    }
    
    /**
     * Repeats the existence and desktop checks from resetEnablements, because the file may have
     * been removed after the button was enabled. Desktop.open hands the file to the system's
     * default application, and errors are logged.
     */
    private void doPreviewAttachment() {
        try {
            int index = emailTableSelectionModel.getMinSelectionIndex();
            if (index < 0 || index >= emailBeans.size()) {
                return;
            }
            final EmailBean emailBean = emailBeans.get(index);
            final File attachment = emailBean.getAttachment();
            if (attachment == null || ! attachment.exists() || ! Desktop.isDesktopSupported() || ! Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
                return;
            }
            Desktop.getDesktop().open(attachment);
        } catch (Throwable throwable) {
            LOG.error("error previewing attachment", throwable);
        }
    }

    /**
     * Removes the selected bean after a Yes answer; any other answer, including closing the
     * prompt, keeps it. fireTableDataChanged then redraws every row, since all rows below the
     * removed one move up by one.
     */
    private void doRemoveEmail() {
        int index = emailTableSelectionModel.getMinSelectionIndex();
        if (index < 0 || index >= emailBeans.size()) {
            return;
        }
        final int decision = JOptionPane.showConfirmDialog(this, bundle.getString("MESSAGE_CONFIRM_REMOVE_EMAIL"), 
                                                           (String) removeEmailAction.getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
        if (JOptionPane.YES_OPTION != decision) {
            return;
        }
        emailBeans.remove(index);
        emailTableModel.fireTableDataChanged();
    }

    /**
     * Runs on the event thread. The flag is set before the worker thread starts, so a second Enter
     * pressed before the thread runs is refused here.
     */
    private void doSendEmail() {
        if (sendingEmail || emailBeans.isEmpty() || ! validateEmails(false) || ! validateEmails(true)) {
            return;
        }
        sendingEmail = true;
        // Each send runs on a new thread, so SMTP traffic does not freeze the dialog.
        Thread t = new Thread(new Runnable() {
            @Override
            public void run() {
                sendEmail();
            }
        });
        t.start();
    }

    /**
     * Refuses to close while a send is running. It asks for confirmation only when some bean is
     * not yet sent; an empty list, for example after removing every row, closes with no prompt.
     */
    private void doCancel() {
        if (sendingEmail) {
            JOptionPane.showMessageDialog(this, bundle.getString("MESSAGE_EMAIL_SENDING"), 
                                          (String) cancelAction.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        boolean emailNotSent = false;
        for (final EmailBean emailBean : emailBeans) {
            if (STATUS_SENT != emailBean.getStatus()) {
                emailNotSent = true;
                break;
            }
        }
        if (emailNotSent) {
            final int decision = JOptionPane.showConfirmDialog(this, bundle.getString("MESSAGE_CONFIRM_EXIT_EMAIL"), 
                                                               (String) cancelAction.getValue(Action.NAME), JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE);
            if (JOptionPane.YES_OPTION != decision) {
                return;
            }
        }
        super.cleanUpAndDisposeContainer();
    }

    /**
     * Shared renderer for the status and attachment columns. The base class sets colours and text
     * first. For status, the text is replaced by a centred icon. For attachments, the file name is
     * kept and an icon is chosen from the file extension.
     */
    private class IconTableCellRenderer extends TableViewTableCellRenderer {
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            // The bean is looked up by the row passed to the renderer, which matches the list
            // index because the model maps rows directly onto emailBeans.
            final EmailBean emailBean = emailBeans.get(row);
            if (COLUMN_EMAIL_STATUS == column) {
                ((JLabel) this).setIcon(STATUS_NOT_SENT == emailBean.getStatus() ? 
                                        ICON_STATUS_NOT_SENT : STATUS_SENDING == emailBean.getStatus() ? 
                                        ICON_STATUS_SENDING : STATUS_SENT == emailBean.getStatus() ? 
                                        ICON_STATUS_SENT : null);
                ((JLabel) this).setText(null);
                ((JLabel) this).setHorizontalAlignment(SwingConstants.CENTER);
            } else if (COLUMN_EMAIL_ATTACHMENT == column) {
                final File attachment = emailBean.getAttachment();
                if (attachment == null) {
                    ((JLabel) this).setIcon(null);
                } else {
                    // The extension test ignores case and trailing spaces: "Q1.Xlsx" becomes
                    // "Q1.XLSX" and gets the spreadsheet icon; a name with no known extension gets
                    // the generic file icon.
                    final String smoothedPath = attachment.getPath().trim();
                    ((JLabel) this).setIcon(
                        smoothedPath.toUpperCase().endsWith(".doc".toUpperCase()) || smoothedPath.toUpperCase().endsWith(".docx".toUpperCase()) ? ICON_FILE_DOC :
                        smoothedPath.toUpperCase().endsWith(".xls".toUpperCase()) || smoothedPath.toUpperCase().endsWith(".xlsx".toUpperCase()) ? ICON_FILE_XLS :
                        smoothedPath.toUpperCase().endsWith(".pdf".toUpperCase()) ? ICON_FILE_PDF : ICON_FILE_GENERIC
                    );
                }
                ((JLabel) this).setHorizontalAlignment(SwingConstants.LEADING);
            }
            // Alignment is reset to leading for attachment cells because the same instance was set
            // to centre by the status column.
            return this;
        }
    }

    /**
     * Creates the form components and lays them out.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        tableViewPlaceHolder = new JLabel();
        separator1 = new JSeparator();
        mailPanel = new JPanel();
        dummyLabel1 = new JLabel();
        recipientLabel = new JLabel();
        recipientTextField = new JTextField();
        ccLabel = new JLabel();
        ccTextField = new JTextField();
        attachmentLabel = new JLabel();
        attachmentTextField = new JTextField();
        previewAttachmentButton = new JButton();
        subjectLabel = new JLabel();
        subjectTextField = new JTextField();
        messageLabel = new JLabel();
        messageScrollPane = new JScrollPane();
        messageTextArea = new JTextArea();
        dummyLabel2 = new JLabel();
        separator2 = new JSeparator();
        removeEmailButton = new JButton();
        progressBar = new JProgressBar();
        sendEmailButton = new JButton();
        cancelButton = new JButton();
        dummyLabel3 = new JLabel();

        setBackground(new Color(255, 204, 204));

        // This label is only a slot marker; postInit replaces it with the built table view.
        tableViewPlaceHolder.setText("[TABLE VIEW PLACE HOLDER]");

        mailPanel.setOpaque(false);

        recipientLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        // The fixed label texts here are overwritten with bundle strings in postInit.
        recipientLabel.setText("Recipient:");

        ccLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        ccLabel.setText("CC:");

        attachmentLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        attachmentLabel.setText("Attachment:");

        // The attachment path is display-only; the attachment cannot be changed in this dialog.
        attachmentTextField.setEditable(false);

        // This icon and text are replaced when postInit installs the preview action, which carries
        // its own name and icon.
        previewAttachmentButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/shortcut16.png"))); // NOI18N
        previewAttachmentButton.setText("Preview");
        previewAttachmentButton.setFocusPainted(false);
        previewAttachmentButton.setOpaque(false);

        subjectLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        subjectLabel.setText("Subject:");

        messageLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        messageLabel.setText("Message:");

        // The row and column counts give the message area a preferred size; the layout below
        // stretches it to fill the panel.
        messageTextArea.setColumns(20);
        messageTextArea.setRows(5);
        messageScrollPane.setViewportView(messageTextArea);

        GroupLayout mailPanelLayout = new GroupLayout(mailPanel);
        mailPanel.setLayout(mailPanelLayout);
        // Labels form one right-aligned column and inputs another that stretches; the empty dummy
        // labels span the full width and serve only as top and bottom spacers.
        mailPanelLayout.setHorizontalGroup(
            mailPanelLayout.createParallelGroup(Alignment.LEADING)
            .addComponent(dummyLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(dummyLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(mailPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(mailPanelLayout.createParallelGroup(Alignment.TRAILING)
                    .addComponent(attachmentLabel)
                    .addComponent(messageLabel)
                    .addComponent(subjectLabel)
                    .addComponent(recipientLabel)
                    .addComponent(ccLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(mailPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(ccTextField)
                    .addComponent(subjectTextField)
                    .addComponent(messageScrollPane, GroupLayout.DEFAULT_SIZE, 566, Short.MAX_VALUE)
                    .addGroup(Alignment.TRAILING, mailPanelLayout.createSequentialGroup()
                        .addComponent(attachmentTextField)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(previewAttachmentButton))
                    .addComponent(recipientTextField))
                .addContainerGap())
        );
        // Each label is centred on its field; the message area is the only part that grows in
        // height, starting from a preferred 168 pixels.
        mailPanelLayout.setVerticalGroup(
            mailPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(mailPanelLayout.createSequentialGroup()
                .addComponent(dummyLabel1)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addGroup(mailPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(recipientTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(recipientLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(mailPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(ccTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(ccLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(mailPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(previewAttachmentButton)
                    .addComponent(attachmentTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(attachmentLabel))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(mailPanelLayout.createParallelGroup(Alignment.CENTER)
                    .addComponent(subjectLabel)
                    .addComponent(subjectTextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(mailPanelLayout.createParallelGroup(Alignment.LEADING)
                    .addComponent(messageLabel)
                    .addComponent(messageScrollPane, GroupLayout.DEFAULT_SIZE, 168, Short.MAX_VALUE))
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(dummyLabel2)
                .addGap(0, 0, 0))
        );

        // The single-line fields and the preview button are linked to one height, so every row of
        // the form has the same height.
        mailPanelLayout.linkSize(SwingConstants.VERTICAL, new Component[] {attachmentTextField, ccTextField, previewAttachmentButton, recipientTextField, subjectTextField});

        removeEmailButton.setText("Remove");
        removeEmailButton.setFocusPainted(false);
        removeEmailButton.setOpaque(false);

        // The preferred height is overridden by the vertical link at the end of this method, which
        // gives the bar the same height as the buttons.
        progressBar.setPreferredSize(new Dimension(150, 14));

        sendEmailButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/epbtls/internal/resources/email16.png"))); // NOI18N
        // The Send text and icon are replaced when postInit installs the send action.
        sendEmailButton.setText("Send");
        sendEmailButton.setFocusPainted(false);
        sendEmailButton.setOpaque(false);

        cancelButton.setText("Cancel");
        cancelButton.setFocusPainted(false);
        cancelButton.setOpaque(false);

        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        // Remove and the progress bar sit on the left, and a stretchable gap pushes Send and
        // Cancel to the right edge of the button row.
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addComponent(dummyLabel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(removeEmailButton)
                .addPreferredGap(ComponentPlacement.UNRELATED)
                .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(sendEmailButton)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(cancelButton)
                .addContainerGap())
            .addComponent(separator2, Alignment.TRAILING)
            .addComponent(tableViewPlaceHolder, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(mailPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(separator1)
        );

        // Send and Cancel are linked to one width, so they stay the same size whatever their
        // translated labels.
        layout.linkSize(SwingConstants.HORIZONTAL, new Component[] {cancelButton, sendEmailButton});

        // The table slot is held at exactly 200 pixels high, and the form panel takes the
        // remaining height of the view.
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(tableViewPlaceHolder, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(separator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(mailPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(separator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.CENTER)
                    .addComponent(sendEmailButton)
                    .addComponent(cancelButton)
                    .addComponent(progressBar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(removeEmailButton))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(dummyLabel3))
        );

        // The buttons and the progress bar share one height so the bottom row lines up.
        layout.linkSize(SwingConstants.VERTICAL, new Component[] {cancelButton, progressBar, removeEmailButton, sendEmailButton});
    }// </editor-fold>//GEN-END:initComponents

    // Variables declaration//GEN-BEGIN:variables
    private JLabel attachmentLabel;
    /**
     * Shows the absolute attachment path set by synchTextComponents; it has no document listener,
     * unlike the four editable fields.
     */
    private JTextField attachmentTextField;
    private JButton cancelButton;
    private JLabel ccLabel;
    private JTextField ccTextField;
    /**
     * The three dummy labels are empty spacers in the layouts.
     */
    private JLabel dummyLabel1;
    private JLabel dummyLabel2;
    private JLabel dummyLabel3;
    private JPanel mailPanel;
    private JLabel messageLabel;
    private JScrollPane messageScrollPane;
    private JTextArea messageTextArea;
    private JButton previewAttachmentButton;
    /**
     * Hidden except while a send is running; adjustProgressBar shows it and hides it again on the
     * event thread.
     */
    private JProgressBar progressBar;
    private JLabel recipientLabel;
    private JTextField recipientTextField;
    private JButton removeEmailButton;
    private JButton sendEmailButton;
    private JSeparator separator1;
    private JSeparator separator2;
    private JLabel subjectLabel;
    private JTextField subjectTextField;
    /**
     * After postInit this label is no longer in the layout; the table view has taken its place.
     */
    private JLabel tableViewPlaceHolder;
    // End of variables declaration//GEN-END:variables
}
