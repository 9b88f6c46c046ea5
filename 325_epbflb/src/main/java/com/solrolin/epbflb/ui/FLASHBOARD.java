package com.solrolin.epbflb.ui;

import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.view.EpbTableCellRenderer;
import com.solrolin.epbett.entity.Bulletin;
import com.solrolin.epbett.entity.EpLoc;
import com.solrolin.epbett.entity.EpMail;
import com.solrolin.epbett.entity.EpMsg;
import com.solrolin.epbett.entity.EpWeatherCity;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbflb.internal.CustomRenderingConvertor;
import com.solrolin.epbflb.internal.EpWeather;
import com.solrolin.epbflb.internal.MailBoxTreeListener;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbpqr.util.PostQueryFactory;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.beans.Beans;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.JToggleButton;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;

import org.jdesktop.observablecollections.ObservableCollections;

/**
 * Implements EpbApplication so the framework can ask for its code, view, parameters and outputs,
 * and MailBoxTreeListener so the mail box tree can ask it to reload a folder through
 * refreshMailBox.
 */
public class FLASHBOARD extends JInternalFrame implements EpbApplication, MailBoxTreeListener {

    /**
     * Default texts for localized messages. The code looks each message up by the literal names
     * "MSG_ID_1" to "MSG_ID_7" and passes the matching text as the default argument. MSG_ID_1 and
     * MSG_ID_2 share a text because reply and reply-all report the same missing selection.
     */
    public static final String MSG_ID_1 = "Please select a mail to reply";
    public static final String MSG_ID_2 = "Please select a mail to reply";
    public static final String MSG_ID_3 = "Please select a mail to forward";
    public static final String MSG_ID_4 = "Please select a record to delete";
    public static final String MSG_ID_5 = "Today";
    public static final String MSG_ID_6 = "This Week";
    public static final String MSG_ID_7 = "All";

    /**
     * Returns the application code of this application.
     * @return the application code of this application.
     */
    public String getAppCode() {
        // Also used as the home app code set in preInit and as the application key in every
        // message lookup in this class.
        return "EPBFLB";
    }

    /**
     * Sets parameters for this application to begin with its start-up.
     * @param parameters a {@code Map} that shall contain the needed parameters.
     */
    @Override
    public void setParameters(Map<String, Object> parameters) {
    }

    /**
     * Overwrites the existing {@code ApplicationHomeVariable} object with the given one.
     * @param applicationHomeVariable the specified {@code ApplicationHomeVariable} object.
     */
    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        // Copies into the existing final field instead of replacing it. Any reference to
        // this.applicationHomeVariable taken earlier therefore sees the new values.
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }

    /**
     * Returns the view of this application.
     * @return the view of this application.
     */
    @Override
    public Container getApplicationView() {
        // Returns the internal frame itself as the application's container.
        return this;
    }

    /**
     * Returns outputs of this application to be used as input(s) to another application.
     * @return outputs of this application to be used as input(s) to another application.
     */
    @Override
    public Map<String, Object> getOutputs() {
        // Produces no outputs, so callers get null rather than an empty map.
        return null;
    }

    /**
     * Refreshes the mail of the specified type in the mail box panel.
     * @param type the mail box tree node type.
     */
    public void refreshMailBox(MailBoxTreeListener.Type type) {
        // Reloads epMailList for the given folder and keeps the highlighted mail selected. The
        // selected mail's record key is captured as a string before the list is cleared. After the
        // reload, the first mail with the same key string is added back to the selection.
        try {
            // currentType is stored before anything can fail or return early. refreshFlashBoard
            // and the delete action later reload this same folder even if this call ends with an
            // empty table.
            this.currentType = type;
            int rowViewIndex = this.epMailTable.getSelectedRow();
            // Converts view index to model index because the JXTable may be sorted or filtered. A
            // null record key becomes the string "null" after concatenation, so keys are compared
            // as strings throughout.
            int rowModelIndex = rowViewIndex == -1 ? -1 : this.epMailTable.convertRowIndexToModel(rowViewIndex);
            EpMail epMail = rowModelIndex == -1 ? null : this.epMailList.get(rowModelIndex);
            String recKeyString = epMail == null ? null : epMail.getRecKey() + "";
            // Clearing the bound observable list empties the table at once. Every early return
            // below therefore leaves the table empty, with no selection to restore.
            this.epMailList.clear();
            // The SQL below has exactly two status placeholders, so each folder supplies two
            // flags. Folders with a single status repeat it: inbox uses N or R, drafts U, sent
            // items S and deleted items D.
            List statusFlgs = new ArrayList();
            if (MailBoxTreeListener.Type.INBOX.equals(type)) {
                statusFlgs.add(CHARACTER_N);
                statusFlgs.add(CHARACTER_R);
            } else if (MailBoxTreeListener.Type.DRAFTS.equals(type)) {
                statusFlgs.add(CHARACTER_U);
                statusFlgs.add(CHARACTER_U);
            } else if (MailBoxTreeListener.Type.SENT_ITEMS.equals(type)) {
                statusFlgs.add(CHARACTER_S);
                statusFlgs.add(CHARACTER_S);
            } else if (MailBoxTreeListener.Type.DELETED_ITEMS.equals(type)) {
                statusFlgs.add(CHARACTER_D);
                statusFlgs.add(CHARACTER_D);
            }
            // A type matching none of the four folders adds no flags and ends here, leaving the
            // table empty.
            if (statusFlgs.size() == 0) {
                return;
            }
            // Rows arrive newest first by CREATE_DATE, with subject, message and record key as tie
            // breakers. They keep that order unless the user sorts the table.
            List<EpMail> epMails = EpbApplicationUtility.getEntityBeanResultList(EpMail.class,
                    "SELECT * FROM EP_MAIL WHERE (STATUS_FLG = ? OR STATUS_FLG = ?) ORDER BY CREATE_DATE DESC, SUBJECT ASC, MESSAGE ASC, REC_KEY ASC", statusFlgs);
            // A null result from the query helper leaves the already cleared table empty.
            if (epMails == null) {
                return;
            }
            // Filters in place through the iterator, so removal during the walk is allowed. The
            // inbox keeps mail addressed to the home user in its To or CC list; every other folder
            // keeps only mail sent by the home user.
            Iterator iter = epMails.iterator();
            while (iter.hasNext()) {
                EpMail aEpMail = (EpMail)iter.next();
                if (MailBoxTreeListener.Type.INBOX.equals(type)) {
                    boolean found = false;
                    String toList = aEpMail.getToList();
                    // The To list is split on commas without trimming, so an entry must equal the
                    // user id exactly. With home user U2, "U1,U2" matches, but "U1, U2" does not,
                    // because that entry is " U2". A null list yields no entries.
                    String[] toUserIds = toList == null ? new String[0] : toList.split(",");
                    for (String userId : toUserIds) {
                        if (userId.equals(this.applicationHomeVariable.getHomeUserId())) {
                            found = true;
                            break;
                        }
                    }
                    // A match in the To list is enough to keep the mail, so the CC list is not
                    // scanned.
                    if (found) {
                        continue;
                    }
                    // The CC list uses the same exact, untrimmed comma matching. Mail found in
                    // neither list is removed from the inbox result.
                    String ccList = aEpMail.getCcList();
                    String[] ccUserIds = ccList == null ? new String[0] : ccList.split(",");
                    for (String userId : ccUserIds) {
                        if (userId.equals(this.applicationHomeVariable.getHomeUserId())) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        iter.remove();
                    }
                } else {
                    // Appending "" turns a null sender into the string "null". Such mail matches
                    // no real user id and is removed from drafts, sent and deleted folders.
                    String fromUserId = aEpMail.getFromUserId() + "";
                    if (!fromUserId.equals(this.applicationHomeVariable.getHomeUserId())) {
                        iter.remove();
                    }
                }
            }
            // The filtered rows are added in one call, so the bound table is filled in a single
            // step.
            this.epMailList.addAll(epMails);
            // Restores the earlier selection by comparing key strings. If that mail no longer
            // belongs to this folder, for example after it was marked deleted, nothing is
            // selected. addSelectionInterval adds to whatever selection the table holds after the
            // reload.
            if (recKeyString != null) {
                int targetRowModelIndex = -1;
                for (int i = 0; i < this.epMailList.size(); i++) {
                    EpMail evaluatingEpMail = this.epMailList.get(i);
                    String evaluatingRecKeyString = evaluatingEpMail.getRecKey() + "";
                    if (recKeyString.equals(evaluatingRecKeyString)) {
                        targetRowModelIndex = i;
                        break;
                    }
                }
                if (targetRowModelIndex != -1) {
                    // The model index found in the list is converted back to a view index because
                    // sorting may place the row elsewhere on screen.
                    int targetRowViewIndex = this.epMailTable.convertRowIndexToView(targetRowModelIndex);
                    this.epMailTable.getSelectionModel().addSelectionInterval(targetRowViewIndex, targetRowViewIndex);
                }
            }
        } catch (Throwable throwable) {
            // Any failure, including a database error from the query or a bad index, is logged at
            // the global logging level and shown to the user. The list may already be cleared when
            // this happens.
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Refreshes this application.
     */
    public void refreshFlashBoard() {
        try {
            this.refreshMailBox(this.currentType);
            this.refreshBulletin();
            EpbApplicationUtility.setApplicationTitle(this, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Selects and shows the corresponding bulletin of the given bulletin record key.
     * @param recKey the specified bulletin record key.
     */
    public void showBulletin(BigDecimal recKey) {
        try {
            // Finds the bulletin by comparing string forms of the keys. A BigDecimal with another
            // scale, such as 1.0 against 1, is therefore not found. An unknown key returns without
            // switching tabs.
            int targetModelIndex = -1;
            for (int i = 0; i < this.bulletinList.size(); i++) {
                Bulletin bulletin = this.bulletinList.get(i);
                if ((bulletin.getRecKey() + "").equals(recKey + "")) {
                    targetModelIndex = i;
                    break;
                }
            }
            if (targetModelIndex == -1) {
                return;
            }
            // Index 1 is the Bulletin Board tab, the second tab added in initComponents. Selecting
            // the frame can throw, which lands in the outer catch and skips the row selection.
            this.tabbedPane.setSelectedIndex(1);
            this.setSelected(true);
            try {
                // Errors while selecting the row are swallowed so the tab switch stands. A
                // successful selection triggers the bulletin selection listener, which fills the
                // subject and message fields.
                int targetViewIndex = this.bulletinTable.convertRowIndexToView(targetModelIndex);
                this.bulletinTable.getSelectionModel().setSelectionInterval(targetViewIndex, targetViewIndex);
            } catch (Throwable throwable) {
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Creates new <code>FLASHBOARD</code> with a freshly initialized {@code ApplicationHomeVariable} object.
     */
    public FLASHBOARD() {
        // Passing null makes preInit build the home variable from the shared session values.
        this(null);
    }

    /**
     * Creates new <code>FLASHBOARD</code> with the given {@code ApplicationHomeVariable} object.
     * <p>If the given {@code ApplicationHomeVariable} object is {@code null}, then {@code EpbApplicationUtility.initializeApplicationHomeVariable} will be called to
     * get an initial {@code ApplicationHomeVariable} object, otherwise, the given {@code ApplicationHomeVariable} object will be used by copying the internal fields to
     * the existing {@code ApplicationHomeVariable} object.
     * </p>
     * @param applicationHomeVariable the specified {@code ApplicationHomeVariable} object.
     */
    public FLASHBOARD(ApplicationHomeVariable applicationHomeVariable) {
        // The order is required. preInit fills the home variable before any widget exists,
        // initComponents builds widgets and bindings, and postInit needs those widgets to attach
        // listeners and load data. Field initializers, including the renderers that initComponents
        // installs, run before this body.
        this.preInit(applicationHomeVariable);
        initComponents();
        this.postInit();
    }

    /**
     * Pre-initiates the whole environment before the initial components so that the application home variables are given values.
     * @param applicationHomeVariable the specified {@code ApplicationHomeVariable} object.
     */
    private void preInit(ApplicationHomeVariable applicationHomeVariable) {
        // Without a given variable, the home values come from the shared session objects with this
        // app code. With one, its fields are copied into the existing instance and only the app
        // code is overridden with EPBFLB.
        if (applicationHomeVariable == null) {
            EpbApplicationUtility.initializeApplicationHomeVariable(
                    this.applicationHomeVariable,
                    EpbSharedObjects.getOrgId(), EpbSharedObjects.getLocId(), EpbSharedObjects.getCharset(),
                    EpbSharedObjects.getUserId(), this.getAppCode());
        } else {
            EpbBeansUtility.copyContent(applicationHomeVariable, this.applicationHomeVariable);
            this.applicationHomeVariable.setHomeAppCode(this.getAppCode());
        }
    }

    /**
     * Post-initiates the whole environment after the initial components so that some vital processes can be handled after initial components are done with.
     */
    private void postInit() {
        try {
            // All setup below shares one try block. An exception part way through leaves the later
            // listeners unattached and the data unloaded, and is only logged and shown.
            EpbApplicationUtility.setApplicationTitle(this, this.applicationHomeVariable);
            // this is for scripting
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, this.bindingGroup);
            // prepare today
            EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_5", "Today", null);
            JToggleButton todayToggleButton = new JToggleButton(epMsg.getMsg(), true);
            todayToggleButton.setFont(new Font("SanSerif", Font.BOLD, 12));
            todayToggleButton.setAction(new AbstractAction(epMsg.getMsg()) {

                @Override
                public void actionPerformed(ActionEvent e) {
                    FLASHBOARD.this.currentPeriodRange = PeriodRange.TODAY;
                    FLASHBOARD.this.refreshTodoList();
                }
            });
            // prepare this week
            epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_6", "This Week", null);
            JToggleButton thisWeekToggleButton = new JToggleButton(epMsg.getMsg(), false);
            thisWeekToggleButton.setFont(new Font("SanSerif", Font.BOLD, 12));
            thisWeekToggleButton.setAction(new AbstractAction(epMsg.getMsg()) {

                @Override
                public void actionPerformed(ActionEvent e) {
                    FLASHBOARD.this.currentPeriodRange = PeriodRange.THIS_WEEK;
                    FLASHBOARD.this.refreshTodoList();
                }
            });
            // prepare all
            epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_7", "All", null);
            JToggleButton allToggleButton = new JToggleButton(epMsg.getMsg());
            allToggleButton.setFont(new Font("SanSerif", Font.BOLD, 12));
            allToggleButton.setAction(new AbstractAction(epMsg.getMsg()) {

                @Override
                public void actionPerformed(ActionEvent e) {
                    FLASHBOARD.this.currentPeriodRange = PeriodRange.ALL;
                    FLASHBOARD.this.refreshTodoList();
                }
            });
            // gather todayToggleButton, thisWeekToggleButton, and allToggleButton
            ButtonGroup buttonGroup = new ButtonGroup();
            buttonGroup.add(todayToggleButton);
            buttonGroup.add(thisWeekToggleButton);
            buttonGroup.add(allToggleButton);
            // The buttons are handed to the toolbar in the order All, This Week, Today.
            this.epTodoToolBar.addFunctionComponent(allToggleButton);
            this.epTodoToolBar.addFunctionComponent(thisWeekToggleButton);
            this.epTodoToolBar.addFunctionComponent(todayToggleButton);
            // config tableModel of the todo table
            EpbTableModel.intrudeTableWithOnlineDataModel(this.epTodoTable);
            EpbTableModel epTodoTableModel = (EpbTableModel)this.epTodoTable.getModel();
            // register parameters
            epTodoTableModel.registerParameter("APP_CODE", this.getAppCode());
            epTodoTableModel.registerParameter("CHARSET", EpbSharedObjects.getCharset());
            epTodoTableModel.registerParameter("LOC_ID", EpbSharedObjects.getLocId());
            epTodoTableModel.registerParameter("ORG_ID", EpbSharedObjects.getOrgId());
            epTodoTableModel.registerParameter("USER_ID", EpbSharedObjects.getUserId());
            this.epTodoToolBar.registerEpbTableModel(epTodoTableModel);
            EpTodoTableCellRenderer epTodoTableCellRenderer = new EpTodoTableCellRenderer(epTodoTableModel);
            this.epTodoTable.setDefaultRenderer(Object.class, epTodoTableCellRenderer);
            this.epTodoTable.setDefaultRenderer(String.class, epTodoTableCellRenderer);
            this.epTodoTable.setDefaultRenderer(Number.class, epTodoTableCellRenderer);
            this.epTodoTable.setDefaultRenderer(Boolean.class, epTodoTableCellRenderer);
            this.epTodoTable.setDefaultRenderer(Character.class, epTodoTableCellRenderer);
            this.epTodoTable.setDefaultRenderer(java.util.Date.class, epTodoTableCellRenderer);
            this.epTodoTable.setDefaultRenderer(java.sql.Date.class, epTodoTableCellRenderer);
            // register rendering convertor
            epTodoTableModel.registerRenderingConvertor("ACK_DATE", this.customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("FROM_USER_ID", this.customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("TAR_APP_CODE", this.customRenderingConvertor);
            // default sequence
            epTodoTableModel.registerColumnWidth("STATUS_FLG", 20);
            epTodoTableModel.registerColumnName("STATUS_FLG", "");
            epTodoTableModel.registerColumnWidth("TODO_TYPE", 20);
            epTodoTableModel.registerColumnName("TODO_TYPE", "");
            epTodoTableModel.registerColumnSequence(new String[] {
                "STATUS_FLG",
                "TODO_TYPE",
                "TODO_DATE",
                "SRC_APP_CODE",
                "SRC_DOC_ID",
                "TODO_ID",
                "TODO_NAME",
                "DUE_DATE",
                "ACK_DATE",
                "FROM_USER_ID",
                "REMARK",
                "TAR_APP_CODE",
                "TAR_DOC_ID",
                "SRC_ORG_ID",
                "SRC_LOC_ID",
                "SRC_REC_KEY",
                "USER_ID",
                "SITE_NUM",
                "REC_KEY"
            });
            // keep the column selection on the first column
            this.epTodoTable.getColumnModel().getSelectionModel().addListSelectionListener(new ListSelectionListener() {

                @Override
                public void valueChanged(ListSelectionEvent e) {
                    if (FLASHBOARD.this.epTodoTable.getColumnModel().getSelectedColumnCount() != 0) {
                        FLASHBOARD.this.epTodoTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                    }
                }
            });
            // add listeners to data model
            epTodoTableModel.getDataModel().addDataModelListener(this.reselecter);
            // apply UI properties
            EpbApplicationUtility.applyUiProperties(this.applicationHomeVariable.getHomeUserId(), this);
            EpbApplicationUtility.setCustomizedColumnControl(this.epMailTable);
            EpbApplicationUtility.setCustomizedColumnControl(this.bulletinTable);
            EpbApplicationUtility.customizeSplitPane(this.verticalSplitPane);
            EpbApplicationUtility.customizeSplitPane(this.bulletinSplitPane);
            // Choosing the third tab (index 2, Weather Forecast) starts a chain.
            // refreshWeatherForecast writes the location's city code, the code-to-name binding
            // fills the name field, and the name field's insert listener calls
            // doRefreshButtonActionPerformed to fill the panels.
            this.tabbedPane.addChangeListener(new ChangeListener() {
                @Override
                public void stateChanged(ChangeEvent e) {
                    if(FLASHBOARD.this.tabbedPane.getSelectedIndex() == 2){
                        refreshWeatherForecast();
                    }
                }
            });
            // add mouse listener to handle double-click event
            this.epTodoTable.addMouseListener(new MouseAdapter() {

                // The popup-trigger state is recorded on both press and release because platforms
                // report it on different events. A right-click therefore never counts as a launch
                // click.
                private boolean isPopupTrigger = false;

                @Override
                public void mousePressed(MouseEvent e) {
                    this.isPopupTrigger = e.isPopupTrigger();
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    this.isPopupTrigger = e.isPopupTrigger();
                }

                @Override
                public void mouseClicked(MouseEvent e) {
                    if (this.isPopupTrigger) {
                        return;
                    }
                    // A launch needs a double click on the single selected row. A click on another
                    // row, or outside all rows, is ignored.
                    if (e.getClickCount() < 2) {
                        return;
                    }
                    if (FLASHBOARD.this.epTodoTable.getSelectedRowCount() != 1) {
                        return;
                    }
                    if (FLASHBOARD.this.epTodoTable.rowAtPoint(e.getPoint()) != FLASHBOARD.this.epTodoTable.getSelectedRow()) {
                        return;
                    }
                    if (FLASHBOARD.this.epTodoTable.rowAtPoint(e.getPoint()) == -1) {
                        return;
                    }
                    FLASHBOARD.this.launchApplicationFromTodoList();
                }
            });
            // add mouse listener to handle double-click event
            this.epMailTable.addMouseListener(new MouseAdapter() {

                private boolean isPopupTrigger = false;

                @Override
                public void mousePressed(MouseEvent e) {
                    this.isPopupTrigger = e.isPopupTrigger();
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    this.isPopupTrigger = e.isPopupTrigger();
                }

                @Override
                public void mouseClicked(MouseEvent e) {
                    try {
                        if (this.isPopupTrigger) {
                            return;
                        }
                        // The click must land on the selected row. Two or more clicks then open
                        // the mail; a single click on the reserve column toggles its mark.
                        if (FLASHBOARD.this.epMailTable.getSelectedRow() < 0) {
                            return;
                        }
                        if (FLASHBOARD.this.epMailTable.getSelectedRow() != FLASHBOARD.this.epMailTable.rowAtPoint(e.getPoint())) {
                            return;
                        }
                        if (e.getClickCount() >= 2) {
                            // Bounds are checked against epMailList because model indices index
                            // that bound list directly.
                            int modelIndex = FLASHBOARD.this.epMailTable.convertRowIndexToModel(FLASHBOARD.this.epMailTable.getSelectedRow());
                            if (modelIndex < 0 || modelIndex >= FLASHBOARD.this.epMailList.size()) {
                                return;
                            }
                            EpMail epMail = FLASHBOARD.this.epMailList.get(modelIndex);
                            if (epMail == null || epMail.getRecKey() == null) {
                                return;
                            }
                            // Opening a new mail (N) marks it read (R) and saves it first. set()
                            // replaces the element in the observable list, so the bound row
                            // repaints with the read icon.
                            if (CHARACTER_N.equals(epMail.getStatusFlg())) {
                                epMail.setStatusFlg(CHARACTER_R);
                                EpbApplicationUtility.mergeEntityBeanWithRecKey(Arrays.asList((Object)epMail));
                                FLASHBOARD.this.epMailList.set(modelIndex, epMail);
                            }
                            Map<String, Object> parameters = new HashMap<String, Object>();
                            // Drafts (U) open for editing and every other status opens for
                            // viewing. The mail application receives the record key and this
                            // frame's home variable.
                            parameters.put("ACTION", CHARACTER_U.equals(epMail.getStatusFlg()) ? "EDIT" : "VIEW");
                            parameters.put("REC_KEY", epMail.getRecKey());
                            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, FLASHBOARD.this.applicationHomeVariable);
                        } else {
                            // Model column 1 is the reserveFlg column bound in initComponents.
                            // Single clicks on any other column do nothing.
                            int columnModelIndex = FLASHBOARD.this.epMailTable.convertColumnIndexToModel(FLASHBOARD.this.epMailTable.columnAtPoint(e.getPoint()));
                            int rowModelIndex = FLASHBOARD.this.epMailTable.convertRowIndexToModel(FLASHBOARD.this.epMailTable.getSelectedRow());
                            if (columnModelIndex != 1 || rowModelIndex < 0 || rowModelIndex >= FLASHBOARD.this.epMailList.size()) {
                                return;
                            }
                            EpMail epMail = FLASHBOARD.this.epMailList.get(rowModelIndex);
                            if (epMail == null || epMail.getRecKey() == null) {
                                return;
                            }
                            // The reserve flag toggles: Y becomes null, and null or any other
                            // value becomes Y. The change is saved, and the row is replaced so
                            // ReserveFlgRenderer shows or hides the mark.
                            epMail.setReserveFlg(CHARACTER_Y.equals(epMail.getReserveFlg()) ? null : CHARACTER_Y);
                            EpbApplicationUtility.mergeEntityBeanWithRecKey(Arrays.asList((Object)epMail));
                            FLASHBOARD.this.epMailList.set(rowModelIndex, epMail);
                        }
                    } catch (Throwable throwable) {
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
            this.bulletinTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

                // Set after a bulletin is marked read and its row replaced, so the next
                // non-adjusting selection event is skipped exactly once.
                private boolean shouldIgnore = false;

                @Override
                public void valueChanged(ListSelectionEvent e) {
                    try {
                        // Only the final event of a selection gesture is handled.
                        if (e.getValueIsAdjusting()) {
                            return;
                        }
                        if (this.shouldIgnore) {
                            this.shouldIgnore = false;
                            return;
                        }
                        // With no row, or more than one row, selected, the subject and message
                        // fields are cleared.
                        if (FLASHBOARD.this.bulletinTable.getSelectedRowCount() != 1) {
                            FLASHBOARD.this.subjectTextField.setText(null);
                            FLASHBOARD.this.msgTextArea.setText(null);
                            return;
                        }
                        int rowViewIndex = FLASHBOARD.this.bulletinTable.getSelectedRow();
                        int rowModelIndex = FLASHBOARD.this.bulletinTable.convertRowIndexToModel(rowViewIndex);
                        Bulletin bulletin = FLASHBOARD.this.bulletinList.get(rowModelIndex);
                        String subject = bulletin.getSubject();
                        String msg = bulletin.getMsg();
                        // Subject and message are trimmed, with nulls shown as empty text. The
                        // caret moves to 0 so a long message shows its beginning.
                        String trimmedSubject = subject == null ? "" : subject.trim();
                        String trimmedMsg = msg == null ? "" : msg.trim();
                        FLASHBOARD.this.subjectTextField.setText(trimmedSubject);
                        FLASHBOARD.this.msgTextArea.setText(trimmedMsg);
                        FLASHBOARD.this.msgTextArea.setCaretPosition(0);
                        // A bulletin with status A is marked B and saved the first time it is
                        // shown. Replacing it in the observable list repaints the status cell,
                        // which StatusFlgRenderer draws as read for B.
                        if(new Character('A').equals(bulletin.getStatusFlg())){
                        	bulletin.setStatusFlg(new Character('B'));
                        	EpbApplicationUtility.mergeEntityBeanWithRecKey(Arrays.asList((Object)bulletin));
                        	shouldIgnore = true;
                        	FLASHBOARD.this.bulletinList.set(rowModelIndex, bulletin);
                        }
                    } catch (Throwable throwable) {
                        Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                        EpbExceptionMessenger.showExceptionMessage(throwable);
                    }
                }
            });
           
            // refresh data
            this.refreshFlashBoard();
            this.refreshTodoList();
            // Only inserts into the city name trigger a weather reload. setText replaces the
            // content by a removal followed by an insertion, so any non-empty new name fires it,
            // while clearing the name does not.
            this.weatherNameTextField.getDocument().addDocumentListener(new DocumentListener() {
                @Override
                public void insertUpdate(DocumentEvent e) {
                    doRefreshButtonActionPerformed();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                }
            });
            // The mail box tree is prepared with the home variable, and this frame is registered
            // as its listener last. Folder choices can therefore call refreshMailBox only after
            // setup is done.
            this.mailBoxPanel.prepareUI(this.applicationHomeVariable);
            this.mailBoxPanel.addMailBoxTreeListener(this);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Call the application indicated by the currently selected record in the todo list table.
     */
    private void launchApplicationFromTodoList() {
        try {
            int modelIndex = this.epTodoTable.convertRowIndexToModel(this.epTodoTable.getSelectedRow());
            EpbTableModel epTodoTableModel = (EpbTableModel)this.epTodoTable.getModel();
            Map<String, Object> epTodoRecord = epTodoTableModel.getColumnToValueMapping(modelIndex);
            String srcAppCode = (String)epTodoRecord.get("SRC_APP_CODE");
            String srcOrgId = (String)epTodoRecord.get("SRC_ORG_ID");
            String srcLocId = (String)epTodoRecord.get("SRC_LOC_ID");
            // SRC_REC_KEY is turned into a string and parsed as a BigDecimal. A null key becomes
            // "null", fails to parse and ends in the catch with the error shown.
            String srcRecKey = epTodoRecord.get("SRC_REC_KEY") + "";
            String todoType = (String)epTodoRecord.get("TODO_TYPE");
            ApplicationHomeVariable homeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.copyContent(this.applicationHomeVariable, homeVariable);
            homeVariable.setHomeOrgId(srcOrgId);
            homeVariable.setHomeLocId(srcLocId);
            homeVariable.setHomeAppCode(srcAppCode);
            Map<String, Object> parameters = new HashMap<String, Object>();
            BigDecimal recKey = new BigDecimal(srcRecKey);
            parameters.put("REC_KEY", recKey);
            if (todoType != null && todoType.length() == 1 && new Character(todoType.charAt(0)).equals(CHARACTER_D)) {
                parameters.put("EDITABLE", new Boolean(true));
            }
            EpbApplicationUtility.callEpbApplication(srcAppCode, parameters, false, false, homeVariable);
            this.refreshTodoList();
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Refreshes the todo list in the todo list table.
     */
    private void refreshTodoList() {
        try {
            // The selected row's REC_KEY is captured before cleanUp empties the model. Reselecter
            // must hold the key before query runs so the data model listener can select that
            // record when the reload completes.
            int rowViewIndex = this.epTodoTable.getSelectedRow();
            int rowModelIndex = rowViewIndex == -1 ? -1 : this.epTodoTable.convertRowIndexToModel(rowViewIndex);
            EpbTableModel epTodoTableModel = (EpbTableModel)this.epTodoTable.getModel();
            Map<String, Object> epTodoRecord = rowModelIndex == -1 ? null : epTodoTableModel.getColumnToValueMapping(rowModelIndex);
            String recKeyString = epTodoRecord == null ? null : epTodoRecord.get("REC_KEY") + "";
            // set last selected recKeyString so that reselect can work
            this.reselecter.setLastSelectedRecKeyString(recKeyString);
            // refresh the table here
            epTodoTableModel.cleanUp();
            String userId = this.applicationHomeVariable.getHomeUserId();
            Date today = new Date();
            Calendar calendar = Calendar.getInstance();
            Date fromDate = null;
            Date toDate = null;
            if (PeriodRange.TODAY.equals(currentPeriodRange)) {
                fromDate = new SimpleDateFormat("yyyy-MM-dd").parse((new SimpleDateFormat("yyyy-MM-dd")).format(today));
                calendar.setTime(today);
                calendar.add(Calendar.DAY_OF_MONTH, 1);
                toDate = calendar.getTime();
            } else if (PeriodRange.THIS_WEEK.equals(currentPeriodRange)) {
                // The week runs Monday to Sunday, using the Calendar constants SUNDAY=1 and
                // MONDAY=2. On a Wednesday (4), the start gap is 2-4=-2 days. On a Sunday (1), 2-1
                // is positive, so the gap is 2-1-7=-6, going back to the previous Monday.
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.setTime(today);
                int gapForDayFrom = Calendar.MONDAY - dayOfWeek > 0 ? Calendar.MONDAY - dayOfWeek - 7 : Calendar.MONDAY - dayOfWeek;
                calendar.add(Calendar.DAY_OF_MONTH, gapForDayFrom);
                fromDate = new SimpleDateFormat("yyyy-MM-dd").parse((new SimpleDateFormat("yyyy-MM-dd")).format(calendar.getTime()));
                calendar.setTime(today);
                // For the end gap on a Wednesday, 1-4=-3 is negative, so the gap is -3+7=4,
                // reaching Sunday. On a Sunday the gap is 0. toDate keeps the current clock time
                // and is an exclusive bound.
                int gapForDayTo = Calendar.SUNDAY - dayOfWeek < 0 ? Calendar.SUNDAY - dayOfWeek + 7 : Calendar.SUNDAY - dayOfWeek;
                calendar.add(Calendar.DAY_OF_MONTH, gapForDayTo);
                toDate = calendar.getTime();
            }
            String sql = EpbApplicationUtility.getAssembledSqlForOracle(
                "EP_TODO",
                new String[] {
                    "STATUS_FLG",
                    "TODO_TYPE",
                    "TODO_DATE",
                    "SRC_APP_CODE",
                    "SRC_DOC_ID",
                    "TODO_ID",
                    "TODO_NAME",
                    "DUE_DATE",
                    "ACK_DATE",
                    "FROM_USER_ID",
                    "REMARK",
                    "TAR_APP_CODE",
                    "TAR_DOC_ID",
                    "SRC_ORG_ID",
                    "SRC_LOC_ID",
                    "SRC_REC_KEY",
                    "USER_ID",
                    "SITE_NUM",
                    "REC_KEY"
                },
                new String[] { "NVL(USER_ID, FROM_USER_ID)", "TODO_DATE", "TODO_DATE" },
                new String[] { "=", ">=", "<" },
                new Object[] { userId, fromDate, toDate },
                null, null,
                new String[] { "REC_KEY" }, new boolean[] { true });
            // The assembled SQL is printed to standard output before the model runs it.
            System.out.println(sql);
            epTodoTableModel.query(sql);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Refreshes bulletin.
     */
    private void refreshBulletin() {
        try {
            // Follows the same steps as refreshMailBox: capture the selected key string, clear the
            // bound list, reload, then add the matching row back to the selection.
            int rowViewIndex = this.bulletinTable.getSelectedRow();
            int rowModelIndex = rowViewIndex == -1 ? -1 : this.bulletinTable.convertRowIndexToModel(rowViewIndex);
            Bulletin bulletin = rowModelIndex == -1 ? null : this.bulletinList.get(rowModelIndex);
            String recKeyString = bulletin == null ? null : bulletin.getRecKey() + "";
            this.bulletinList.clear();
            // Lists bulletins for the session organization or with no organization, leaving out
            // status C, highest record key first. Rows with status A and status B both appear.
            List<Bulletin> bulletins = EpbApplicationUtility.getEntityBeanResultList(Bulletin.class,
                "SELECT * FROM BULLETIN WHERE (ORG_ID = ? OR ORG_ID IS NULL OR ORG_ID = '') AND STATUS_FLG <> ? ORDER BY REC_KEY DESC",
                Arrays.asList((Object)EpbSharedObjects.getOrgId(), (Object)new Character('C')));
            // A null or empty result returns after the clear, leaving an empty table with nothing
            // to reselect.
            if (bulletins == null || bulletins.size() == 0) {
                return;
            }
            this.bulletinList.addAll(bulletins);
            if (recKeyString != null) {
                int targetRowModelIndex = -1;
                for (int i = 0; i < this.bulletinList.size(); i++) {
                    Bulletin evaluatingBulletin = this.bulletinList.get(i);
                    String evaluatingRecKeyString = evaluatingBulletin.getRecKey() + "";
                    if (recKeyString.equals(evaluatingRecKeyString)) {
                        targetRowModelIndex = i;
                        break;
                    }
                }
                if (targetRowModelIndex != -1) {
                    int targetRowViewIndex = this.bulletinTable.convertRowIndexToView(targetRowModelIndex);
                    this.bulletinTable.getSelectionModel().addSelectionInterval(targetRowViewIndex, targetRowViewIndex);
                }
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
     /**
     * Get weather infomation.
     */
    private void refreshWeatherForecast() {
        // Looks up the weather city code of the session location. A null or empty code returns
        // early, and the weather panels keep whatever they showed before.
        try {
            // get city
            EpLoc epLoc = (EpLoc)EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class,
				"SELECT * FROM EP_LOC WHERE LOC_ID= ? ",
			       Arrays.asList((Object)EpbSharedObjects.getLocId()));
            String currentCity = epLoc.getWeatherCityCode();
            if(currentCity==null||currentCity.equals(""))
                return;
            // query city name
            EpWeatherCity epWeatherCity = (EpWeatherCity)EpbApplicationUtility.getSingleEntityBeanResult(EpWeatherCity.class,
				"SELECT * FROM EP_WEATHER_CITY WHERE CITY_CODE= ? ",
			       Arrays.asList((Object)currentCity));
            // Writing the code into the read-only code field starts the binding and document
            // listener chain that fills the forecast panels.
            weatherCityCodeTextField.setText(currentCity);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    
    /**
     * Maps a condition or icon name to a bundled image by keyword, ignoring case. The first
     * matching branch wins, so order matters: "RAIN AND SNOW" hits the RAIN test and maps to
     * weather_rain.png, and "PARTLY CLOUDY" maps to weather_partly_cloudy.png. A null or empty
     * name gives the unknown-weather image.
     */
    private ImageIcon getWeatherIcon(String iconNameFromGoogle){
        if(iconNameFromGoogle==null||"".equals(iconNameFromGoogle))
            return new ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/unknowweather.png"));
        System.out.println("Old = "+iconNameFromGoogle);
        String imageName="";
        String originalIconName = iconNameFromGoogle;
        iconNameFromGoogle = iconNameFromGoogle.toUpperCase();
        if(iconNameFromGoogle.indexOf("CLOUDY")>=0){
            if(iconNameFromGoogle.indexOf("PARTLY")>=0)
                imageName = "weather_partly_cloudy.png";
            else if(iconNameFromGoogle.indexOf("MOSTLY")>=0)
                imageName = "weather_mostly_cloudy.png";
            else
                imageName = "weather_cn_cloudy.png";
        }
        else if(iconNameFromGoogle.indexOf("SUNNY")>=0){
            // PARTLY and MOSTLY sunny share one image; plain SUNNY has its own.
            if(iconNameFromGoogle.indexOf("PARTLY")>=0)
                imageName = "weather_mostly_sunny.png";
            else if(iconNameFromGoogle.indexOf("MOSTLY")>=0)
                imageName = "weather_mostly_sunny.png";
            else
                imageName = "weather_sunny.png";
        }
        else if(iconNameFromGoogle.indexOf("RAIN")>=0){
            // Within each group, a CHANCE variant is tested before the plain condition.
            if(iconNameFromGoogle.indexOf("CHANCE")>=0)
                imageName = "weather_chance_of_rain.png";
            else
                imageName = "weather_rain.png";
        }
        else if(iconNameFromGoogle.indexOf("SHOWER")>=0)
            imageName = "weather_cn_showers.png";
        else if(iconNameFromGoogle.indexOf("STORM")>=0){
            if(iconNameFromGoogle.indexOf("CHANCE")>=0)
                imageName = "weather_chance_of_storm.png";
            else
                imageName = "weather_storm.png";
        }
        else if(iconNameFromGoogle.indexOf("MIST")>=0)
            imageName = "weather_mist.png";
        else if(iconNameFromGoogle.indexOf("FOG")>=0)
            imageName = "weather_fog.png";
        else if(iconNameFromGoogle.indexOf("HAZE")>=0)
            imageName = "weather_haze.png";
        else if(iconNameFromGoogle.indexOf("SMOKE")>=0)
            imageName = "weather_smoke.png";
        else if(iconNameFromGoogle.indexOf("OVERCAST")>=0)
            imageName = "weather_cn_overcast.png";
        else if(iconNameFromGoogle.indexOf("ICY")>=0)
            imageName = "weather_icy.png";
        else if(iconNameFromGoogle.indexOf("DUST")>=0)
            imageName = "weather_smoke.png";
        else if(iconNameFromGoogle.indexOf("SLEET")>=0)
            imageName = "weather_icy.png";
        else if(iconNameFromGoogle.indexOf("FLURR")>=0)
            imageName = "weather_flurries.png";
        else if(iconNameFromGoogle.indexOf("SAND")>=0)
            imageName = "weather_smoke.png";
        else if(iconNameFromGoogle.indexOf("DRIZZLE")>=0)
            imageName = "weather_cn_lightrain.png";
        else if(iconNameFromGoogle.indexOf("SNOW")>=0){
            if(iconNameFromGoogle.indexOf("CHANCE")>=0)
                imageName = "weather_chance_of_snow.png";
            else
                imageName = "weather_snow.png";
        }else{
            // A name matching no keyword keeps its own file name, with .gif replaced by .png.
            // replaceAll takes a regular expression, so the dot matches any character; "x.gif"
            // becomes "x.png".
            imageName = originalIconName.replaceAll(".gif", ".png");
        }
        System.out.println("New = "+imageName);
        // getResource returns null for a missing file, and the ImageIcon constructor then fails.
        // The catch turns that failure into the unknown-weather image.
        try{
            return new ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/"+imageName));
        }catch(Exception ex){
            return new ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/unknowweather.png"));
        }
    }
     
    /**
     * Moves the date back i days by setting DAY_OF_YEAR. The default lenient calendar carries
     * overflow across years, so day 1 minus 1 lands on the last day of the previous year. Returns
     * the result as yyyy-MM-dd.
     */
    private static String getBeforeDate(Date date,int i){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	Calendar calendar = Calendar.getInstance();
	calendar.setTime(date);
	calendar.set(Calendar.DAY_OF_YEAR,calendar.get(Calendar.DAY_OF_YEAR)-i);      	
	return df.format(calendar.getTime());
    }   
    
    
    /**
     * Forward counterpart of getBeforeDate; doRefreshButtonActionPerformed uses 0, 1 and 2 for the
     * three panels. On a lenient calendar, day 365 of a non-leap year plus 1 rolls to day 1 of the
     * next year.
     */
    private static String getAfterDate(Date date,int i){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	Calendar calendar = Calendar.getInstance();
	calendar.setTime(date);
	calendar.set(Calendar.DAY_OF_YEAR,calendar.get(Calendar.DAY_OF_YEAR)+i);      	
	return df.format(calendar.getTime());
    }   
    
    
    /**
     * Converts with F = C*9/5+32, rounded to one decimal by scaling by 10. For 21.3: 21.3*9/5+32 =
     * 70.34, times 10 is 703.4, which rounds to 703, giving 70.3. A null input throws from
     * floatValue.
     */
    private static float changeCentigradeToFahrenheit(BigDecimal centigrade){
	float fahrenheit = Float.valueOf((centigrade).floatValue()).floatValue();
	fahrenheit = Math.round((fahrenheit * 9 / 5 + 32)*10)/10.0F;
	return fahrenheit;
    }
    
    /**
     * Converts with C = (F-32)*5/9, rounded to one decimal. For 100: 68*5/9 = 37.777..., times 10
     * is 377.77, which rounds to 378, giving 37.8.
     */
    private static float changeFahrenheitToCentigrade(BigDecimal fahrenheit){
	float centigrade = Float.valueOf((fahrenheit).floatValue()).floatValue();
	centigrade = Math.round((centigrade - 32)*5 / 9 *10)/10.0F;
	return centigrade;
    }

    /**
     * New mail.
     */
    private void doNewButtonActionPerformed() {
        // Opens the mail application with ACTION NEW, INTERNAL_FLG Y and a null record key. It
        // needs no selection and does not refresh the mail list.
        try {
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("ACTION", "NEW");
            parameters.put("INTERNAL_FLG", new Character('Y'));
            parameters.put("REC_KEY", null);
            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Reply mail.
     */
    private void doReplyButtonActionPerformed() {
        try {
            // Converts the selected view row to a model index. No selection, or an index outside
            // epMailList, shows the localized MSG_ID_1 text and stops.
            int modelIndex = this.epMailTable.getSelectedRow() == -1 ? -1 : this.epMailTable.convertRowIndexToModel(this.epMailTable.getSelectedRow());
            if (modelIndex < 0 || modelIndex >= this.epMailList.size()) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_1", "Please select a mail to reply", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            EpMail epMail = this.epMailList.get(modelIndex);
            if (epMail == null) {
                return;
            }
            Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("ACTION", "REPLY");
            parameters.put("REC_KEY", epMail.getRecKey());
            // The mail application gets ACTION REPLY with the selected record key. Reply-all and
            // forward below differ only in the action name and the message id.
            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Reply all mail.
     */
    private void doReplyAllButtonActionPerformed() {
        try {
            // Uses the same selection check as reply, reporting through MSG_ID_2.
            int modelIndex = this.epMailTable.getSelectedRow() == -1 ? -1 : this.epMailTable.convertRowIndexToModel(this.epMailTable.getSelectedRow());
            if (modelIndex < 0 || modelIndex >= this.epMailList.size()) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_2", "Please select a mail to reply", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            EpMail epMail = this.epMailList.get(modelIndex);
            if (epMail == null) {
                return;
            }
            Map<String, Object> parameters = new HashMap<String, Object>();
            // REPLY_ALL is passed with the selected mail's record key.
            parameters.put("ACTION", "REPLY_ALL");
            parameters.put("REC_KEY", epMail.getRecKey());
            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Forward mail.
     */
    private void doForwardButtonActionPerformed() {
        try {
            // Uses the same selection check, reporting through MSG_ID_3 when nothing valid is
            // selected.
            int modelIndex = this.epMailTable.getSelectedRow() == -1 ? -1 : this.epMailTable.convertRowIndexToModel(this.epMailTable.getSelectedRow());
            if (modelIndex < 0 || modelIndex >= this.epMailList.size()) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_3", "Please select a mail to forward", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            EpMail epMail = this.epMailList.get(modelIndex);
            if (epMail == null) {
                return;
            }
            Map<String, Object> parameters = new HashMap<String, Object>();
            // FORWARD is passed with the selected mail's record key.
            parameters.put("ACTION", "FORWARD");
            parameters.put("REC_KEY", epMail.getRecKey());
            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Delete mail.
     */
    private void doDeleteButtonActionPerformed() {
        try {
            // Only the no-selection case is reported to the user. A stale index or a null element
            // returns silently.
            if (this.epMailTable.getSelectedRow() == -1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), this.getAppCode(), this.getClass().getSimpleName(), "MSG_ID_4", "Please select a record to delete", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            int modelIndex = this.epMailTable.convertRowIndexToModel(this.epMailTable.getSelectedRow());
            if (modelIndex < 0 || modelIndex >= this.epMailList.size()) {
                return;
            }
            EpMail epMail = this.epMailList.get(modelIndex);
            if (epMail == null) {
                return;
            }
            // Deletion has two stages. A mail already in status D is removed from the database.
            // Any other mail is set to D and saved, which moves it to the Deleted Items folder.
            if (CHARACTER_D.equals(epMail.getStatusFlg())) {
                EpbApplicationUtility.removeEntityBeanWithRecKey(Arrays.asList((Object)epMail));
            } else {
                epMail.setStatusFlg(CHARACTER_D);
                EpbApplicationUtility.mergeEntityBeanWithRecKey(Arrays.asList((Object)epMail));
            }
            // The current folder is reloaded. The deleted mail no longer matches this folder, so
            // its selection is not restored.
            this.refreshMailBox(this.currentType);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Refresh weather tab.
     */
    private void doRefreshButtonActionPerformed() {
        // Fills the three forecast panels for the city code shown. An empty code does nothing.
        if(weatherCityCodeTextField.getText()==null||weatherCityCodeTextField.getText().equals(""))
            return;
        System.out.println("Icon1 name: "+weatherCityCodeTextField.getText());
        // City labels take the bound city name. Date labels show today, tomorrow and the day after
        // in yyyy-MM-dd.
        cityLabel1.setText(weatherNameTextField.getText());
        cityLabel2.setText(weatherNameTextField.getText());
        cityLabel3.setText(weatherNameTextField.getText());
        dateLabel1.setText(getAfterDate(new Date(),0));
        dateLabel2.setText(getAfterDate(new Date(),1));
        dateLabel3.setText(getAfterDate(new Date(),2));
        // Reads today's rows for the city and the session charset. Single quotes in the code are
        // doubled, so O'X becomes O''X in the SQL literal; the charset is inserted unchanged.
        List<EpWeather> onlineEnquiryResultList = EpbApplicationUtility.getOnlineEnquiryResultList("SELECT * FROM EP_WEATHER WHERE CITY_CODE='"+
                weatherCityCodeTextField.getText().replaceAll("'", "''")+"' AND " +
			       "WEATHER_DATE=TRUNC(SYSDATE) AND CHARSET='"+EpbSharedObjects.getCharset()+"' ", EpWeather.class);
        // With no row, the error label says so and every forecast field is blanked. The city and
        // date labels keep the values set above.
        if(onlineEnquiryResultList.size()<1){
            errorLabel.setText("No weather infomation");
            dayInWeekLabel1.setText("");
            dayInWeekLabel2.setText("");
            dayInWeekLabel3.setText("");
            descriptionLabel1.setText("");
            descriptionLabel2.setText("");
            descriptionLabel3.setText("");
            temperatureLabel1.setText("");
            temperatureLabel2.setText("");
            temperatureLabel3.setText("");
            temperature2Label1.setText("");
            temperature2Label2.setText("");
            temperature2Label3.setText("");
            humidityLabel1.setText("");
            humidityLabel2.setText("");
            humidityLabel3.setText("");
            windLabel1.setText("");
            windLabel2.setText("");
            windLabel3.setText("");
            return;
        }
        errorLabel.setText("");
        // Each row overwrites all labels, so when several rows come back the last one is shown.
        for (EpWeather epWeather:onlineEnquiryResultList) {
            dayInWeekLabel1.setText(epWeather.getFc1Day());
            dayInWeekLabel2.setText(epWeather.getFc2Day());
            dayInWeekLabel3.setText(epWeather.getFc3Day());
            descriptionLabel1.setText(epWeather.getFc1Condition());
            descriptionLabel2.setText(epWeather.getFc2Condition());
            descriptionLabel3.setText(epWeather.getFc3Condition());
            // The charset decides how stored temperatures are read. For any charset other than
            // eng, highs and lows are taken as Celsius and the second line shows Fahrenheit; a
            // high of 20 gives 68.0℉. For eng they are taken as Fahrenheit and the second line
            // shows Celsius.
            if(!EpbSharedObjects.getCharset().equals("eng")){
                temperatureLabel1.setText(epWeather.getFc1High()+"℃ / "+
                    epWeather.getFc1Low()+"℃");
                temperatureLabel2.setText(epWeather.getFc2High()+"℃ / "+
                    epWeather.getFc2Low()+"℃");
                temperatureLabel3.setText(epWeather.getFc3High()+"℃ / "+
                    epWeather.getFc3Low()+"℃");
                temperature2Label1.setText(changeCentigradeToFahrenheit(epWeather.getFc1High())+"℉ / "+
                    changeCentigradeToFahrenheit(epWeather.getFc1Low())+"℉");
                temperature2Label2.setText(changeCentigradeToFahrenheit(epWeather.getFc2High())+"℉ / "+
                    changeCentigradeToFahrenheit(epWeather.getFc2Low())+"℉");
                temperature2Label3.setText(changeCentigradeToFahrenheit(epWeather.getFc3High())+"℉ / "+
                    changeCentigradeToFahrenheit(epWeather.getFc3Low())+"℉");
            }else{
                temperature2Label1.setText(changeFahrenheitToCentigrade(epWeather.getFc1High())+"℃ / "+
                    changeFahrenheitToCentigrade(epWeather.getFc1Low())+"℃");
                temperature2Label2.setText(changeFahrenheitToCentigrade(epWeather.getFc2High())+"℃ / "+
                    changeFahrenheitToCentigrade(epWeather.getFc2Low())+"℃");
                temperature2Label3.setText(changeFahrenheitToCentigrade(epWeather.getFc3High())+"℃ / "+
                    changeFahrenheitToCentigrade(epWeather.getFc3Low())+"℃");
                temperatureLabel1.setText(epWeather.getFc1High()+"℉ / "+
                    epWeather.getFc1Low()+"℉");
                temperatureLabel2.setText(epWeather.getFc2High()+"℉ / "+
                    epWeather.getFc2Low()+"℉");
                temperatureLabel3.setText(epWeather.getFc3High()+"℉ / "+
                    epWeather.getFc3Low()+"℉");
            }
            // Humidity and wind come from single current-condition values, so all three panels
            // show the same humidity and the same wind.
            humidityLabel1.setText(epWeather.getCcHumidity());
            humidityLabel2.setText(epWeather.getCcHumidity());
            humidityLabel3.setText(epWeather.getCcHumidity());
            windLabel1.setText(epWeather.getCcWind());
            windLabel2.setText(epWeather.getCcWind());
            windLabel3.setText(epWeather.getCcWind());
            // Each panel's icon comes from its own forecast icon name through getWeatherIcon.
            imageLabel1.setIcon(getWeatherIcon(epWeather.getFc1IconName()));
            System.out.println("Icon1 name: "+epWeather.getFc1IconName());
            imageLabel2.setIcon(getWeatherIcon(epWeather.getFc2IconName()));
            System.out.println("Icon2 name: "+epWeather.getFc2IconName());
            imageLabel3.setIcon(getWeatherIcon(epWeather.getFc3IconName()));
            System.out.println("Icon3 name: "+epWeather.getFc3IconName());
        }
    }

    /**
     * Period ranges for calculating the selection range in the todo list table.
     */
    private static enum PeriodRange {

        /**
         * TODAY and THIS_WEEK give refreshTodoList a date window; ALL leaves both bounds null.
         */
        TODAY,
        THIS_WEEK,
        ALL
    }

    /**
     * Nested class for rendering the todo list table.
     */
    private final class EpTodoTableCellRenderer extends EpbTableCellRenderer {

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            try {
                int columnModelIndex = table.convertColumnIndexToModel(column);
                EpbTableModel epbTableModel = (EpbTableModel)table.getModel();
                String columnName = epbTableModel.getColumnName(columnModelIndex);
                String smoothedColumnName = columnName == null ? "" : columnName.trim().toUpperCase();
                if (!"STATUS_FLG".equals(smoothedColumnName) && !"TODO_TYPE".equals(smoothedColumnName)) {
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                }
                // Builds a fresh transparent label for each flag cell, showing only an icon.
                JLabel label = new JLabel();
                label.setToolTipText(label.getText());
                label.setText("");
                label.setOpaque(false);
                int rowModelIndex = table.convertRowIndexToModel(row);
                Map<String, Object> record = epbTableModel.getColumnToValueMapping(rowModelIndex);
                boolean overdue = false;
                if (record.get("DUE_DATE") != null) {
                    Date dueDate = (Date)record.get("DUE_DATE");
                    Date today = new Date(System.currentTimeMillis());
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                    String dueDateString = simpleDateFormat.format(dueDate);
                    String todayString = simpleDateFormat.format(today);
                    overdue = dueDateString.compareToIgnoreCase(todayString) < 0;
                }
                // The same value codes apply in either flag column. A shows a yellow flag and B a
                // green one, both turning red when overdue; T shows a wrench, N a person and D the
                // update-record icon. Any other value leaves the label blank.
                if (value != null && value.toString().equals("A")) {
                    label.setIcon(new ImageIcon(getClass().getResource(overdue ? "/com/solrolin/epbflb/ui/resources/redflag.png" : "/com/solrolin/epbflb/ui/resources/yellowflag.png")));
                } else if (value != null && value.toString().equals("B")) {
                    label.setIcon(new ImageIcon(getClass().getResource(overdue ? "/com/solrolin/epbflb/ui/resources/redflag.png" : "/com/solrolin/epbflb/ui/resources/greenflag.png")));
                } else if (value != null && value.toString().equals("T")) {
                    label.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/wrench.png")));
                } else if (value != null && value.toString().equals("N")) {
                    label.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/person.png")));
                } else if (value != null && value.toString().equals("D")) {
                    label.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/updaterecord.gif")));
                } else {
                    System.out.println("nothing!");
                }
                return label;
            } catch (Throwable throwable) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }

        private EpTodoTableCellRenderer(EpbTableModel epbTableModel) {
            super(epbTableModel);
        }
    }

    /**
     * Shared by column 0 of the mail table and of the bulletin table. R and B show the read icon;
     * every other flag, including null, shows the unread icon.
     */
    private final class StatusFlgRenderer extends DefaultTableCellRenderer {

        /**
         * {@inheritDoc}
         * @param table {@inheritDoc}.
         * @param value {@inheritDoc}.
         * @param isSelected {@inheritDoc}.
         * @param hasFocus {@inheritDoc}.
         * @param row {@inheritDoc}.
         * @param column {@inheritDoc}.
         * @return {@inheritDoc}.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            try {
                // Starts from the default label for its borders, then clears the text and forces a
                // white opaque background, so the flag cell stays white even on a selected row.
                Component originalComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                if (!(originalComponent instanceof JLabel)) {
                    return originalComponent;
                }
                ((JLabel)originalComponent).setText(null);
                ((JLabel)originalComponent).setBackground(Color.WHITE);
                ((JLabel)originalComponent).setOpaque(true);
                if (CHARACTER_R.equals(value) || CHARACTER_B.equals(value)) {
                    ((JLabel)originalComponent).setIcon(READ_ICON);
                } else {
                    ((JLabel)originalComponent).setIcon(UNREAD_ICON);
                }
                return originalComponent;
            } catch (Throwable throwable) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }
    }

    /**
     * Draws the mark icon for Y in the mail table's column 1 and no icon otherwise. Clicking that
     * column toggles the flag through the mail table's mouse listener.
     */
    private final class ReserveFlgRenderer extends DefaultTableCellRenderer {

        /**
         * {@inheritDoc}
         * @param table {@inheritDoc}.
         * @param value {@inheritDoc}.
         * @param isSelected {@inheritDoc}.
         * @param hasFocus {@inheritDoc}.
         * @param row {@inheritDoc}.
         * @param column {@inheritDoc}.
         * @return {@inheritDoc}.
         */
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            try {
                Component originalComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                if (!(originalComponent instanceof JLabel)) {
                    return originalComponent;
                }
                ((JLabel)originalComponent).setText(null);
                ((JLabel)originalComponent).setBackground(Color.WHITE);
                ((JLabel)originalComponent).setOpaque(true);
                if (CHARACTER_Y.equals(value)) {
                    ((JLabel)originalComponent).setIcon(MARK_ICON);
                } else {
                    ((JLabel)originalComponent).setIcon(null);
                }
                return originalComponent;
            } catch (Throwable throwable) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }
    }

    /**
     * Nested class that keeps selection of the todo list table stay in the same record as possible.
     */
    private final class Reselecter extends DataModelAdapter {

        /**
         * {@inheritDoc}
         * @param dataModelEvent {@inheritDoc}.
         */
        @Override
        public void dataModelWorkDone(DataModelEvent dataModelEvent) {
            try {
                if (this.lastSelectedRecKeyString == null) {
                    return;
                }
                EpbTableModel epTodoTableModel = (EpbTableModel)FLASHBOARD.this.epTodoTable.getModel();
                int targetRowModelIndex = -1;
                // Scans all rows for the first REC_KEY whose string form equals the remembered
                // key. It then selects that row's view index and snaps the column selection to 0,
                // as the column listener does.
                for (int i = 0; i < epTodoTableModel.getRowCount(); i++) {
                    Map<String, Object> epTodoRecord = epTodoTableModel.getColumnToValueMapping(i);
                    String recKeyString = epTodoRecord.get("REC_KEY") + "";
                    if (recKeyString.equals(this.lastSelectedRecKeyString)) {
                        targetRowModelIndex = i;
                        break;
                    }
                }
                // If the record is gone after the reload, the remembered key is kept but nothing
                // is selected.
                if (targetRowModelIndex != -1) {
                    int targetRowViewIndex = FLASHBOARD.this.epTodoTable.convertRowIndexToView(targetRowModelIndex);
                    FLASHBOARD.this.epTodoTable.getSelectionModel().addSelectionInterval(targetRowViewIndex, targetRowViewIndex);
                    FLASHBOARD.this.epTodoTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                }
            } catch (Throwable throwable) {
                Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }

        /**
         * Returns the last selected record key.
         * @return the last selected record key.
         */
        public String getLastSelectedRecKeyString() {
            return this.lastSelectedRecKeyString;
        }

        /**
         * Sets the last selected record key.
         * @param lastSelectedRecKeyString the specified record key.
         */
        public void setLastSelectedRecKeyString(String lastSelectedRecKeyString) {
            this.lastSelectedRecKeyString = lastSelectedRecKeyString;
        }
        /**
         * Holds the REC_KEY string that refreshTodoList sets before each query; null turns
         * reselection off.
         */
        private String lastSelectedRecKeyString = null;
    }

    /**
     * Flag values compared by equals with the entities' Character fields. N and R are inbox
     * statuses, U drafts, S sent, D deleted, B a read bulletin, and Y a set reserve mark.
     */
    private static final Character CHARACTER_N = new Character('N');
    private static final Character CHARACTER_R = new Character('R');
    private static final Character CHARACTER_B = new Character('B');
    private static final Character CHARACTER_Y = new Character('Y');
    private static final Character CHARACTER_U = new Character('U');
    private static final Character CHARACTER_S = new Character('S');
    private static final Character CHARACTER_D = new Character('D');
    /**
     * Icons loaded once when the class is initialized and shared by every StatusFlgRenderer and
     * ReserveFlgRenderer use.
     */
    private static final Icon UNREAD_ICON = new ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/unread.png"));
    private static final Icon READ_ICON = new ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/read.png"));
    private static final Icon MARK_ICON = new ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/mark.png"));
    /**
     * Final, and only ever filled by copying in preInit or overWriteApplicationHomeVariable, so
     * the same object stays in place for the frame's lifetime.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Renderer fields are created by instance initializers before the constructor body runs, which
     * is what lets initComponents install them on the tables.
     */
    private final StatusFlgRenderer statusFlgRenderer = new StatusFlgRenderer();
    private final ReserveFlgRenderer reserveFlgRenderer = new ReserveFlgRenderer();
    /**
     * INBOX is the folder that postInit loads first; refreshMailBox replaces it with each folder
     * asked for.
     */
    private MailBoxTreeListener.Type currentType = MailBoxTreeListener.Type.INBOX;
    /**
     * Changed only by the period toggle actions. TODAY matches the toggle that starts selected.
     */
    private PeriodRange currentPeriodRange = PeriodRange.TODAY;
    private final CustomRenderingConvertor customRenderingConvertor = new CustomRenderingConvertor();
    private final Reselecter reselecter = new Reselecter();

    /**
     * This method is called from within the constructor to initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is always regenerated by the Form Editor.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // At design time the mail list is an empty immutable list. At run time both lists are
        // observable, so the table bindings follow the add, clear and set calls made elsewhere.
        epMailList = Beans.isDesignTime() ? Collections.emptyList() : ObservableCollections.observableList(new ArrayList<EpMail>());
        bulletinList = ObservableCollections.observableList(new ArrayList<Bulletin>());
        periodRangeButtonGroup = new javax.swing.ButtonGroup();
        mainPanel = new javax.swing.JPanel();
        verticalSplitPane = new javax.swing.JSplitPane();
        upperPanel = new javax.swing.JPanel();
        tabbedPane = new javax.swing.JTabbedPane();
        epTodoPanel = new javax.swing.JPanel();
        epTodoToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        epTodoScrollPane = new javax.swing.JScrollPane();
        epTodoTable = new javax.swing.JTable();
        bulletinPanel = new javax.swing.JPanel();
        bulletinSplitPane = new javax.swing.JSplitPane();
        bulletinScrollPane = new javax.swing.JScrollPane();
        bulletinTable = new org.jdesktop.swingx.JXTable();
        msgPanel = new javax.swing.JPanel();
        dualLabel1 = new javax.swing.JLabel();
        subjectLabel = new javax.swing.JLabel();
        subjectTextField = new javax.swing.JTextField();
        msgScrollPane = new javax.swing.JScrollPane();
        msgTextArea = new javax.swing.JTextArea();
        weatherPanel = new javax.swing.JPanel();
        weatherCityCodeTextField = new javax.swing.JTextField();
        weatherNameTextField = new javax.swing.JTextField();
        weatherCityCodeLovButton = new com.solrolin.epblovext.ui.GeneralLovButton();
        weatherCityCodeLabel = new javax.swing.JLabel();
        errorLabel = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        todayPanel = new javax.swing.JPanel();
        cityLabel1 = new javax.swing.JLabel();
        dayInWeekLabel1 = new javax.swing.JLabel();
        dateLabel1 = new javax.swing.JLabel();
        humidityLabel1 = new javax.swing.JLabel();
        windLabel1 = new javax.swing.JLabel();
        descriptionLabel1 = new javax.swing.JLabel();
        temperatureLabel1 = new javax.swing.JLabel();
        temperature2Label1 = new javax.swing.JLabel();
        imageLabel1 = new javax.swing.JLabel();
        jLabel1 = new javax.swing.JLabel();
        tomorrowPanel = new javax.swing.JPanel();
        cityLabel2 = new javax.swing.JLabel();
        dayInWeekLabel2 = new javax.swing.JLabel();
        dateLabel2 = new javax.swing.JLabel();
        temperature2Label2 = new javax.swing.JLabel();
        temperatureLabel2 = new javax.swing.JLabel();
        windLabel2 = new javax.swing.JLabel();
        descriptionLabel2 = new javax.swing.JLabel();
        humidityLabel2 = new javax.swing.JLabel();
        imageLabel2 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        dayAfterTomorrowPanel = new javax.swing.JPanel();
        imageLabel3 = new javax.swing.JLabel();
        dayInWeekLabel3 = new javax.swing.JLabel();
        dateLabel3 = new javax.swing.JLabel();
        windLabel3 = new javax.swing.JLabel();
        temperatureLabel3 = new javax.swing.JLabel();
        descriptionLabel3 = new javax.swing.JLabel();
        humidityLabel3 = new javax.swing.JLabel();
        temperature2Label3 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        cityLabel3 = new javax.swing.JLabel();
        lowerPanel = new javax.swing.JPanel();
        mailToolBar = new javax.swing.JToolBar();
        newButton = new javax.swing.JButton();
        replyButton = new javax.swing.JButton();
        replyAllButton = new javax.swing.JButton();
        forwardButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        splitPane2 = new javax.swing.JSplitPane();
        mailBoxPanel = new MailBoxPanel();
        epMailTableScrollPane = new javax.swing.JScrollPane();
        epMailTable = new org.jdesktop.swingx.JXTable();

        setIconifiable(true);
        setMaximizable(true);
        setResizable(true);
        setTitle("EPBFLB");
        setPreferredSize(new java.awt.Dimension(800, 650));
        addInternalFrameListener(new javax.swing.event.InternalFrameListener() {
            public void internalFrameActivated(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameActivated(evt);
            }
            public void internalFrameClosed(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameClosing(javax.swing.event.InternalFrameEvent evt) {
                formInternalFrameClosing(evt);
            }
            public void internalFrameDeactivated(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameDeiconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameIconified(javax.swing.event.InternalFrameEvent evt) {
            }
            public void internalFrameOpened(javax.swing.event.InternalFrameEvent evt) {
            }
        });

        verticalSplitPane.setBorder(null);
        verticalSplitPane.setDividerLocation(400);
        verticalSplitPane.setDividerSize(4);
        verticalSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        tabbedPane.setFocusable(false);
        tabbedPane.setFont(new java.awt.Font("SansSerif", 1, 12));

        epTodoTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        epTodoScrollPane.setViewportView(epTodoTable);

        javax.swing.GroupLayout epTodoPanelLayout = new javax.swing.GroupLayout(epTodoPanel);
        epTodoPanel.setLayout(epTodoPanelLayout);
        epTodoPanelLayout.setHorizontalGroup(
            epTodoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(epTodoToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
            .addComponent(epTodoScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
        );
        epTodoPanelLayout.setVerticalGroup(
            epTodoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(epTodoPanelLayout.createSequentialGroup()
                .addComponent(epTodoToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(epTodoScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 345, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Todo List", epTodoPanel);

        bulletinSplitPane.setBorder(null);
        bulletinSplitPane.setDividerLocation(450);

        bulletinTable.setColumnControlVisible(true);
        bulletinTable.setColumnSelectionAllowed(true);
        bulletinTable.setEditable(false);
        bulletinTable.setFont(new java.awt.Font("SansSerif", 0, 12));
        bulletinTable.setHorizontalScrollEnabled(true);

        // The bulletin table is bound READ_WRITE to bulletinList. Column 0 shows statusFlg through
        // StatusFlgRenderer, and the other columns show bulletin fields in this order.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, bulletinList, bulletinTable);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${statusFlg}"));
        columnBinding.setColumnName("");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${subject}"));
        columnBinding.setColumnName("Subject");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${msg}"));
        columnBinding.setColumnName("Msg");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${orgId}"));
        columnBinding.setColumnName("Org Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${recKey}"));
        columnBinding.setColumnName("Rec Key");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${timeStamp}"));
        columnBinding.setColumnName("Time Stamp");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${createDate}"));
        columnBinding.setColumnName("Create Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${createUserId}"));
        columnBinding.setColumnName("Create User Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${lastupdate}"));
        columnBinding.setColumnName("Lastupdate");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${lastupdateUserId}"));
        columnBinding.setColumnName("Lastupdate User Id");
        columnBinding.setColumnClass(String.class);
        bindingGroup.addBinding(jTableBinding);
        // The binding is bound before its columns are configured, because the table's columns come
        // from the bound model.
        jTableBinding.bind();
        bulletinScrollPane.setViewportView(bulletinTable);
        // Column selection is limited to one interval, and column 0 is fixed at 20 pixels to hold
        // the status icon.
        bulletinTable.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        bulletinTable.getColumnModel().getColumn(0).setMinWidth(20);
        bulletinTable.getColumnModel().getColumn(0).setPreferredWidth(20);
        bulletinTable.getColumnModel().getColumn(0).setMaxWidth(20);
        bulletinTable.getColumnModel().getColumn(0).setCellRenderer(statusFlgRenderer);

        bulletinSplitPane.setLeftComponent(bulletinScrollPane);

        msgPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        subjectLabel.setFont(new java.awt.Font("SansSerif", 1, 12));
        subjectLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        subjectLabel.setText("Subject");

        subjectTextField.setEditable(false);
        subjectTextField.setFont(new java.awt.Font("SansSerif", 1, 12));

        msgTextArea.setColumns(20);
        msgTextArea.setEditable(false);
        msgTextArea.setFont(new java.awt.Font("SansSerif", 1, 12));
        msgTextArea.setRows(5);
        msgScrollPane.setViewportView(msgTextArea);

        javax.swing.GroupLayout msgPanelLayout = new javax.swing.GroupLayout(msgPanel);
        msgPanel.setLayout(msgPanelLayout);
        msgPanelLayout.setHorizontalGroup(
            msgPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
            .addGroup(msgPanelLayout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addComponent(subjectLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(subjectTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 270, Short.MAX_VALUE))
            .addComponent(msgScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
        );
        msgPanelLayout.setVerticalGroup(
            msgPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(msgPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addGroup(msgPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(subjectTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(subjectLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(4, 4, 4)
                .addComponent(msgScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE))
        );

        bulletinSplitPane.setRightComponent(msgPanel);

        javax.swing.GroupLayout bulletinPanelLayout = new javax.swing.GroupLayout(bulletinPanel);
        bulletinPanel.setLayout(bulletinPanelLayout);
        bulletinPanelLayout.setHorizontalGroup(
            bulletinPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(bulletinSplitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
        );
        bulletinPanelLayout.setVerticalGroup(
            bulletinPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(bulletinSplitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 370, Short.MAX_VALUE)
        );

        tabbedPane.addTab("Bulletin Board", bulletinPanel);

        weatherCityCodeTextField.setEditable(false);
        weatherCityCodeTextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        weatherCityCodeTextField.setName("uomIdTextField"); // NOI18N
        weatherCityCodeTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        weatherNameTextField.setEditable(false);
        weatherNameTextField.setFont(new java.awt.Font("SansSerif", 0, 12));
        weatherNameTextField.setName("uomNameTextField"); // NOI18N

        // The name field follows the code field through a converter that looks up the weather city
        // name. This binding turns a code into the name whose insertion triggers the forecast
        // reload.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, weatherCityCodeTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), weatherNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.EpWeatherCity_Name));
        bindingGroup.addBinding(binding);

        weatherCityCodeLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/zoom.png"))); // NOI18N
        // The lookup button uses the WEATHERCITY list and is linked to the code field as its first
        // value.
        weatherCityCodeLovButton.setSpecifiedLovId("WEATHERCITY");
        weatherCityCodeLovButton.setTextFieldForValueAtPosition1(weatherCityCodeTextField);

        weatherCityCodeLabel.setFont(new java.awt.Font("SansSerif", 1, 12));
        weatherCityCodeLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        weatherCityCodeLabel.setText(" City:");
        weatherCityCodeLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        weatherCityCodeLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        weatherCityCodeLabel.setName("storeIdLabel"); // NOI18N
        weatherCityCodeLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        errorLabel.setFont(new java.awt.Font("SansSerif", 1, 12));
        errorLabel.setForeground(new java.awt.Color(255, 0, 0));
        errorLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        errorLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        errorLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        errorLabel.setName("storeIdLabel"); // NOI18N
        errorLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        todayPanel.setBackground(new java.awt.Color(182, 201, 243));
        todayPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED, null, javax.swing.UIManager.getDefaults().getColor("close_button_border_focus"), null, null));
        todayPanel.setForeground(javax.swing.UIManager.getDefaults().getColor("close_button_border_focus"));
        todayPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                todayPanelMouseEntered(evt);
            }
        });

        // The initial texts of the forecast labels are replaced by doRefreshButtonActionPerformed
        // once a city code is present.
        cityLabel1.setFont(new java.awt.Font("宋体", 1, 28));
        cityLabel1.setText("上海");

        dayInWeekLabel1.setFont(new java.awt.Font("宋体", 1, 18));
        dayInWeekLabel1.setText("周三");

        dateLabel1.setFont(new java.awt.Font("宋体", 1, 18));
        dateLabel1.setText("2011-01-06");

        humidityLabel1.setFont(new java.awt.Font("宋体", 1, 14));
        humidityLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        humidityLabel1.setText("湿度： 33%");
        humidityLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        windLabel1.setFont(new java.awt.Font("宋体", 1, 14));
        windLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        windLabel1.setText("风向： 西、风速：7 米/秒");
        windLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        descriptionLabel1.setFont(new java.awt.Font("宋体", 1, 14));
        descriptionLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        descriptionLabel1.setText("晴间多云");
        descriptionLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperatureLabel1.setFont(new java.awt.Font("宋体", 1, 14));
        temperatureLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperatureLabel1.setText("18℃/ 9℃");
        temperatureLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperature2Label1.setFont(new java.awt.Font("宋体", 1, 14));
        temperature2Label1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperature2Label1.setText("42℉/ 38℉");
        temperature2Label1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        javax.swing.GroupLayout todayPanelLayout = new javax.swing.GroupLayout(todayPanel);
        todayPanel.setLayout(todayPanelLayout);
        todayPanelLayout.setHorizontalGroup(
            todayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, todayPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(todayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                    .addGroup(javax.swing.GroupLayout.Alignment.LEADING, todayPanelLayout.createSequentialGroup()
                        .addGroup(todayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(cityLabel1)
                            .addComponent(dayInWeekLabel1)
                            .addComponent(dateLabel1))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(imageLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(descriptionLabel1)
                    .addComponent(temperature2Label1)
                    .addComponent(windLabel1)
                    .addComponent(humidityLabel1)
                    .addComponent(temperatureLabel1))
                .addContainerGap())
        );
        todayPanelLayout.setVerticalGroup(
            todayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(todayPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(todayPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(imageLabel1, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addGroup(todayPanelLayout.createSequentialGroup()
                        .addComponent(cityLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dayInWeekLabel1)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateLabel1)))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 33, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(temperatureLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(temperature2Label1)
                .addGap(11, 11, 11)
                .addComponent(humidityLabel1)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(windLabel1)
                .addContainerGap())
        );

        tomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
        tomorrowPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED, null, javax.swing.UIManager.getDefaults().getColor("close_button_border_focus"), null, null));
        tomorrowPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                tomorrowPanelMouseEntered(evt);
            }
        });

        cityLabel2.setFont(new java.awt.Font("宋体", 1, 28));
        cityLabel2.setText("上海");
        cityLabel2.setRequestFocusEnabled(false);
        cityLabel2.setVerifyInputWhenFocusTarget(false);

        dayInWeekLabel2.setFont(new java.awt.Font("宋体", 1, 18));
        dayInWeekLabel2.setText("周四");

        dateLabel2.setFont(new java.awt.Font("宋体", 1, 18));
        dateLabel2.setText("2011-01-07");

        temperature2Label2.setFont(new java.awt.Font("宋体", 1, 14));
        temperature2Label2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperature2Label2.setText("42℉/ 38℉");
        temperature2Label2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperatureLabel2.setFont(new java.awt.Font("宋体", 1, 14));
        temperatureLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperatureLabel2.setText("18℃/ 9℃");
        temperatureLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        windLabel2.setFont(new java.awt.Font("宋体", 1, 14));
        windLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        windLabel2.setText("风向： 西、风速：7 米/秒");
        windLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        descriptionLabel2.setFont(new java.awt.Font("宋体", 1, 14));
        descriptionLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        descriptionLabel2.setText("晴间多云");
        descriptionLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        humidityLabel2.setFont(new java.awt.Font("宋体", 1, 14));
        humidityLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        humidityLabel2.setText("湿度： 33%");
        humidityLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        javax.swing.GroupLayout tomorrowPanelLayout = new javax.swing.GroupLayout(tomorrowPanel);
        tomorrowPanel.setLayout(tomorrowPanelLayout);
        tomorrowPanelLayout.setHorizontalGroup(
            tomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tomorrowPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                    .addComponent(descriptionLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(temperature2Label2, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(tomorrowPanelLayout.createSequentialGroup()
                        .addGroup(tomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(cityLabel2)
                            .addComponent(dayInWeekLabel2)
                            .addComponent(dateLabel2))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(imageLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(windLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(humidityLabel2, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(temperatureLabel2, javax.swing.GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        tomorrowPanelLayout.setVerticalGroup(
            tomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(tomorrowPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(tomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(tomorrowPanelLayout.createSequentialGroup()
                        .addComponent(cityLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dayInWeekLabel2)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateLabel2))
                    .addComponent(imageLabel2, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 33, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionLabel2)
                .addGap(11, 11, 11)
                .addComponent(temperatureLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(temperature2Label2)
                .addGap(11, 11, 11)
                .addComponent(humidityLabel2)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(windLabel2)
                .addContainerGap())
        );

        dayAfterTomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
        dayAfterTomorrowPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED, null, javax.swing.UIManager.getDefaults().getColor("close_button_border_focus"), null, null));
        dayAfterTomorrowPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                dayAfterTomorrowPanelMouseEntered(evt);
            }
        });

        imageLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/weather_icy.png"))); // NOI18N

        dayInWeekLabel3.setFont(new java.awt.Font("宋体", 1, 18));
        dayInWeekLabel3.setText("周五");

        dateLabel3.setFont(new java.awt.Font("宋体", 1, 18));
        dateLabel3.setText("2011-01-08");

        windLabel3.setFont(new java.awt.Font("宋体", 1, 14));
        windLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        windLabel3.setText("风向： 西、风速：7 米/秒");
        windLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperatureLabel3.setFont(new java.awt.Font("宋体", 1, 14));
        temperatureLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperatureLabel3.setText("18℃/ 9℃");
        temperatureLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        descriptionLabel3.setFont(new java.awt.Font("宋体", 1, 14));
        descriptionLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        descriptionLabel3.setText("晴间多云");
        descriptionLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        humidityLabel3.setFont(new java.awt.Font("宋体", 1, 14));
        humidityLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        humidityLabel3.setText("湿度： 33%");
        humidityLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperature2Label3.setFont(new java.awt.Font("宋体", 1, 14));
        temperature2Label3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperature2Label3.setText("42℉/ 38℉");
        temperature2Label3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        cityLabel3.setFont(new java.awt.Font("宋体", 1, 28));
        cityLabel3.setText("上海");
        cityLabel3.setRequestFocusEnabled(false);
        cityLabel3.setVerifyInputWhenFocusTarget(false);

        javax.swing.GroupLayout dayAfterTomorrowPanelLayout = new javax.swing.GroupLayout(dayAfterTomorrowPanel);
        dayAfterTomorrowPanel.setLayout(dayAfterTomorrowPanelLayout);
        dayAfterTomorrowPanelLayout.setHorizontalGroup(
            dayAfterTomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dayAfterTomorrowPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dayAfterTomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(dayAfterTomorrowPanelLayout.createSequentialGroup()
                        .addGroup(dayAfterTomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(dayInWeekLabel3)
                            .addComponent(dateLabel3)
                            .addComponent(cityLabel3))
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(imageLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                    .addComponent(windLabel3, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(humidityLabel3, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(temperature2Label3, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(temperatureLabel3, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(descriptionLabel3, javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(jLabel3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE))
                .addContainerGap())
        );
        dayAfterTomorrowPanelLayout.setVerticalGroup(
            dayAfterTomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(dayAfterTomorrowPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(dayAfterTomorrowPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(dayAfterTomorrowPanelLayout.createSequentialGroup()
                        .addComponent(cityLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dayInWeekLabel3)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(dateLabel3))
                    .addComponent(imageLabel3, javax.swing.GroupLayout.PREFERRED_SIZE, 128, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 33, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(descriptionLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(temperatureLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(temperature2Label3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(humidityLabel3)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(windLabel3)
                .addContainerGap())
        );

        javax.swing.GroupLayout jPanel1Layout = new javax.swing.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addComponent(todayPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(tomorrowPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(dayAfterTomorrowPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(todayPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(tomorrowPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(dayAfterTomorrowPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout weatherPanelLayout = new javax.swing.GroupLayout(weatherPanel);
        weatherPanel.setLayout(weatherPanelLayout);
        weatherPanelLayout.setHorizontalGroup(
            weatherPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(weatherPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addComponent(weatherCityCodeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 73, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(weatherCityCodeTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 175, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(weatherNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 236, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(2, 2, 2)
                .addComponent(weatherCityCodeLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(errorLabel, javax.swing.GroupLayout.DEFAULT_SIZE, 235, Short.MAX_VALUE)
                .addContainerGap())
            .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        weatherPanelLayout.setVerticalGroup(
            weatherPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(weatherPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(weatherPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(weatherCityCodeTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(weatherCityCodeLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(weatherNameTextField, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(weatherCityCodeLovButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(errorLabel, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jPanel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Weather Forecast", weatherPanel);

        javax.swing.GroupLayout upperPanelLayout = new javax.swing.GroupLayout(upperPanel);
        upperPanel.setLayout(upperPanelLayout);
        upperPanelLayout.setHorizontalGroup(
            upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
        );
        upperPanelLayout.setVerticalGroup(
            upperPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 400, Short.MAX_VALUE)
        );

        verticalSplitPane.setLeftComponent(upperPanel);

        mailToolBar.setFloatable(false);
        mailToolBar.setRollover(true);
        mailToolBar.setFocusable(false);

        newButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/new.png"))); // NOI18N
        newButton.setToolTipText("New");
        newButton.setFocusable(false);
        newButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        newButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        newButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });
        mailToolBar.add(newButton);

        replyButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        replyButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/reply.png"))); // NOI18N
        replyButton.setToolTipText("Reply");
        replyButton.setFocusable(false);
        replyButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        replyButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        replyButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                replyButtonActionPerformed(evt);
            }
        });
        mailToolBar.add(replyButton);

        replyAllButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        replyAllButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/replyall.png"))); // NOI18N
        replyAllButton.setToolTipText("Reply All");
        replyAllButton.setFocusable(false);
        replyAllButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        replyAllButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        replyAllButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                replyAllButtonActionPerformed(evt);
            }
        });
        mailToolBar.add(replyAllButton);

        forwardButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        forwardButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/forward.png"))); // NOI18N
        forwardButton.setToolTipText("Forward");
        forwardButton.setFocusable(false);
        forwardButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        forwardButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        forwardButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                forwardButtonActionPerformed(evt);
            }
        });
        mailToolBar.add(forwardButton);

        deleteButton.setFont(new java.awt.Font("SansSerif", 1, 12));
        deleteButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/delete.png"))); // NOI18N
        deleteButton.setToolTipText("Delete");
        deleteButton.setFocusable(false);
        deleteButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        deleteButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        deleteButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                deleteButtonActionPerformed(evt);
            }
        });
        mailToolBar.add(deleteButton);

        // The lower split holds the mail box tree on the left and the mail table on the right.
        splitPane2.setDividerLocation(120);
        splitPane2.setDividerSize(4);
        splitPane2.setLeftComponent(mailBoxPanel);

        epMailTable.setColumnControlVisible(true);
        epMailTable.setHorizontalScrollEnabled(true);

        // The mail table's column order matters. The mouse listener treats model column 1 as the
        // reserve flag, and columns 0 to 3 receive the status, reserve, time and user-name
        // renderers set below.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, epMailList, epMailTable);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${statusFlg}"));
        columnBinding.setColumnName("");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${reserveFlg}"));
        columnBinding.setColumnName("");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${createDate}"));
        columnBinding.setColumnName("Create Date");
        columnBinding.setColumnClass(java.util.Date.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${fromUserId}"));
        columnBinding.setColumnName("From User Id");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${subject}"));
        columnBinding.setColumnName("Subject");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${message}"));
        columnBinding.setColumnName("Message");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${toList}"));
        columnBinding.setColumnName("To List");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${ccList}"));
        columnBinding.setColumnName("Cc List");
        columnBinding.setColumnClass(String.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${recKey}"));
        columnBinding.setColumnName("Rec Key");
        columnBinding.setColumnClass(java.math.BigDecimal.class);
        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        epMailTableScrollPane.setViewportView(epMailTable);
        epMailTable.getColumnModel().getColumn(0).setMinWidth(20);
        epMailTable.getColumnModel().getColumn(0).setPreferredWidth(20);
        epMailTable.getColumnModel().getColumn(0).setMaxWidth(20);
        epMailTable.getColumnModel().getColumn(0).setCellRenderer(statusFlgRenderer);
        epMailTable.getColumnModel().getColumn(1).setMinWidth(20);
        epMailTable.getColumnModel().getColumn(1).setPreferredWidth(20);
        epMailTable.getColumnModel().getColumn(1).setMaxWidth(20);
        epMailTable.getColumnModel().getColumn(1).setCellRenderer(reserveFlgRenderer);
        epMailTable.getColumnModel().getColumn(2).setCellRenderer(EpbApplicationUtility.getAccurateTimeRenderer());
        // Column 3 holds fromUserId and is drawn through a renderer built for the EpUser_Name
        // lookup.
        epMailTable.getColumnModel().getColumn(3).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.EpUser_Name));

        splitPane2.setRightComponent(epMailTableScrollPane);

        javax.swing.GroupLayout lowerPanelLayout = new javax.swing.GroupLayout(lowerPanel);
        lowerPanel.setLayout(lowerPanelLayout);
        lowerPanelLayout.setHorizontalGroup(
            lowerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mailToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
            .addComponent(splitPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
        );
        lowerPanelLayout.setVerticalGroup(
            lowerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(lowerPanelLayout.createSequentialGroup()
                .addComponent(mailToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(splitPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 192, Short.MAX_VALUE))
        );

        verticalSplitPane.setRightComponent(lowerPanel);

        javax.swing.GroupLayout mainPanelLayout = new javax.swing.GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 785, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(verticalSplitPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 621, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(verticalSplitPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 621, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mainPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        // Binds the whole group, including the weather code-to-name binding, which was only added
        // to the group and not bound on its own.
        bindingGroup.bind();

        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each toolbar button delegates to its do method, which handles its own errors.
     */
    private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteButtonActionPerformed
        this.doDeleteButtonActionPerformed();
    }//GEN-LAST:event_deleteButtonActionPerformed

    private void forwardButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardButtonActionPerformed
        this.doForwardButtonActionPerformed();
    }//GEN-LAST:event_forwardButtonActionPerformed

    private void replyAllButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_replyAllButtonActionPerformed
        this.doReplyAllButtonActionPerformed();
    }//GEN-LAST:event_replyAllButtonActionPerformed

    private void replyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_replyButtonActionPerformed
        this.doReplyButtonActionPerformed();
    }//GEN-LAST:event_replyButtonActionPerformed

    private void newButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newButtonActionPerformed
        this.doNewButtonActionPerformed();
    }//GEN-LAST:event_newButtonActionPerformed

    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing
        // Releases the shared rendering convertor when the frame closes.
        this.customRenderingConvertor.close();
    }//GEN-LAST:event_formInternalFrameClosing

    private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
        this.refreshTodoList();
    }//GEN-LAST:event_formInternalFrameActivated

    private void todayPanelMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_todayPanelMouseEntered
        // Hovering a forecast panel highlights it in blue and resets the other two panels to grey.
        this.todayPanel.setBackground(new Color(181, 201, 243));
        this.tomorrowPanel.setBackground(new Color(204, 204, 204));
        this.dayAfterTomorrowPanel.setBackground(new Color(204, 204, 204));
    }//GEN-LAST:event_todayPanelMouseEntered

    private void tomorrowPanelMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tomorrowPanelMouseEntered
        this.tomorrowPanel.setBackground(new Color(181, 201, 243));
        this.todayPanel.setBackground(new Color(204, 204, 204));
        this.dayAfterTomorrowPanel.setBackground(new Color(204, 204, 204));
    }//GEN-LAST:event_tomorrowPanelMouseEntered

    private void dayAfterTomorrowPanelMouseEntered(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_dayAfterTomorrowPanelMouseEntered
        this.dayAfterTomorrowPanel.setBackground(new Color(181, 201, 243));
        this.todayPanel.setBackground(new Color(204, 204, 204));
        this.tomorrowPanel.setBackground(new Color(204, 204, 204));
    }//GEN-LAST:event_dayAfterTomorrowPanelMouseEntered
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private List<Bulletin> bulletinList;
    public javax.swing.JPanel bulletinPanel;
    public javax.swing.JScrollPane bulletinScrollPane;
    public javax.swing.JSplitPane bulletinSplitPane;
    public org.jdesktop.swingx.JXTable bulletinTable;
    private javax.swing.JLabel cityLabel1;
    private javax.swing.JLabel cityLabel2;
    private javax.swing.JLabel cityLabel3;
    private javax.swing.JLabel dateLabel1;
    private javax.swing.JLabel dateLabel2;
    private javax.swing.JLabel dateLabel3;
    private javax.swing.JPanel dayAfterTomorrowPanel;
    private javax.swing.JLabel dayInWeekLabel1;
    private javax.swing.JLabel dayInWeekLabel2;
    private javax.swing.JLabel dayInWeekLabel3;
    public javax.swing.JButton deleteButton;
    private javax.swing.JLabel descriptionLabel1;
    private javax.swing.JLabel descriptionLabel2;
    private javax.swing.JLabel descriptionLabel3;
    public javax.swing.JLabel dualLabel1;
    /**
     * Bound to epMailTable. Model row indices index this list directly, which every mail action
     * and the mouse listener rely on.
     */
    private List<EpMail> epMailList;
    public org.jdesktop.swingx.JXTable epMailTable;
    public javax.swing.JScrollPane epMailTableScrollPane;
    public javax.swing.JPanel epTodoPanel;
    public javax.swing.JScrollPane epTodoScrollPane;
    public javax.swing.JTable epTodoTable;
    public com.solrolin.epbdtm.util.EpbTableToolBar epTodoToolBar;
    public javax.swing.JLabel errorLabel;
    public javax.swing.JButton forwardButton;
    private javax.swing.JLabel humidityLabel1;
    private javax.swing.JLabel humidityLabel2;
    private javax.swing.JLabel humidityLabel3;
    private javax.swing.JLabel imageLabel1;
    private javax.swing.JLabel imageLabel2;
    private javax.swing.JLabel imageLabel3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JPanel jPanel1;
    public javax.swing.JPanel lowerPanel;
    public MailBoxPanel mailBoxPanel;
    public javax.swing.JToolBar mailToolBar;
    public javax.swing.JPanel mainPanel;
    public javax.swing.JPanel msgPanel;
    public javax.swing.JScrollPane msgScrollPane;
    public javax.swing.JTextArea msgTextArea;
    public javax.swing.JButton newButton;
    private javax.swing.ButtonGroup periodRangeButtonGroup;
    public javax.swing.JButton replyAllButton;
    public javax.swing.JButton replyButton;
    public javax.swing.JSplitPane splitPane2;
    public javax.swing.JLabel subjectLabel;
    public javax.swing.JTextField subjectTextField;
    public javax.swing.JTabbedPane tabbedPane;
    private javax.swing.JLabel temperature2Label1;
    private javax.swing.JLabel temperature2Label2;
    private javax.swing.JLabel temperature2Label3;
    private javax.swing.JLabel temperatureLabel1;
    private javax.swing.JLabel temperatureLabel2;
    private javax.swing.JLabel temperatureLabel3;
    private javax.swing.JPanel todayPanel;
    private javax.swing.JPanel tomorrowPanel;
    public javax.swing.JPanel upperPanel;
    public javax.swing.JSplitPane verticalSplitPane;
    public javax.swing.JLabel weatherCityCodeLabel;
    public com.solrolin.epblovext.ui.GeneralLovButton weatherCityCodeLovButton;
    public javax.swing.JTextField weatherCityCodeTextField;
    public javax.swing.JTextField weatherNameTextField;
    public javax.swing.JPanel weatherPanel;
    private javax.swing.JLabel windLabel1;
    private javax.swing.JLabel windLabel2;
    private javax.swing.JLabel windLabel3;
    /**
     * Collects every binding and is handed to the script generation helper in postInit.
     */
    private org.jdesktop.beansbinding.BindingGroup bindingGroup;
    // End of variables declaration//GEN-END:variables
}
