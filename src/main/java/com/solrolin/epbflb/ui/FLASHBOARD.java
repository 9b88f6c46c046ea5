package com.solrolin.epbflb.ui;
import com.bririren.pst.entity.Bulletin;
import com.bririren.pst.entity.EpMail;
import com.bririren.pst.entity.EpUserGroup;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbflb.internal.MailBoxTreeListener;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import java.awt.Container;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JInternalFrame;
import javax.swing.JTabbedPane;
import org.jdesktop.swingx.JXTable;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpOrg;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbflb.internal.CustomRenderingConvertor;
import com.solrolin.epbtls.EpbFunctionProvider;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Date;
import java.util.HashMap;
import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.ListSelectionModel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import org.jdesktop.beansbinding.BindingGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import java.awt.event.ActionListener;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import com.bririren.ap.ReturnValueManager;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpWeatherCity;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import javax.swing.ImageIcon;
import com.solrolin.epbflb.internal.EpWeather;
import java.util.Vector;
import javax.swing.JLabel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.view.EpbTableCellRenderer;
import com.solrolin.epblovext.ui.GeneralLovButton;
import java.awt.Color;
import java.awt.Component;
import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableCellRenderer;
import com.solrolin.epbpqr.util.PostQueryFactory;

/**
 * Implements EpbApplication so the framework can ask for its app code, view and outputs, and
 * MailBoxTreeListener so MailBoxPanel can tell it which mail folder to show through
 * refreshMailBox.
 */
public class FLASHBOARD extends javax.swing.JInternalFrame implements EpbApplication, MailBoxTreeListener {

    private static final Character CHARACTER_N = new Character('N');
    private static final Character CHARACTER_R = new Character('R');
    private static final Character CHARACTER_U = new Character('U');
    private static final Character CHARACTER_S = new Character('S');
    private static final Character CHARACTER_D = new Character('D');
    /**
     * Home context of user, org, location, charset and app code, read by the queries and copied
     * for every launched application. The field is final, so preInit and
     * overWriteApplicationHomeVariable copy values into it rather than replace it.
     */
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Folder last passed to refreshMailBox; refreshFlashBoard and the delete action reload this
     * same folder, so the view stays on what the user picked.
     */
    private MailBoxTreeListener.Type currentType = MailBoxTreeListener.Type.INBOX;

    /**
     * Observable list behind bulletinTable. Rows are looked up by model index, so the list must
     * keep table-model order, and it is refilled in place because the binding made in
     * initComponents holds this instance.
     */
    private List<Bulletin> bulletinList;

    /**
     * Bound to bulletinList; column 0 shows the status icon, and column 11 shows the bulletin type
     * through a name renderer.
     */
    public JXTable bulletinTable;

    /**
     * Observable list behind epMailTable, refilled in place by refreshMailBox. Click handlers and
     * toolbar actions index it with model row numbers converted from the view.
     */
    private List<EpMail> epMailList;

    public JXTable epMailTable;
    public JTabbedPane tabbedPane;



    /**
     * Default English texts for message ids. Lookups through EpbCommonQueryUtility.getMessage pass
     * the same id string and text, for example MSG_ID_4 when Delete is pressed with no mail
     * selected.
     */
    public static final String MSG_ID_1 = "Please select a mail to reply";
    public static final String MSG_ID_2 = "Please select a mail to reply";
    public static final String MSG_ID_3 = "Please select a mail to forward";
    public static final String MSG_ID_4 = "Please select a record to delete";
    public static final String MSG_ID_5 = "Today";
    public static final String MSG_ID_6 = "This Week";
    public static final String MSG_ID_7 = "All";
    public static final String MSG_ID_8 = "Active";
    public static final String MSG_ID_9 = "Acknowledged";
    public static final String MSG_ID_10 = "Overdued";
    public static final String MSG_ID_11 = "Workflow Task";
    public static final String MSG_ID_12 = "Workflow Node";
    public static final String MSG_ID_13 = "Document";
    public static final String MSG_ID_14 = "Error talking to web service";
    public static final String MSG_ID_15 = "View Source";


    /**
     * Code under which messages and settings are looked up and APP_CODE is registered on each
     * table model; preInit also stores it as the home app code.
     */
    public String getAppCode() {
        return "EPBFLB";
    }

    public void setParameters(Map<String, Object> parameters) {
        // do nothing
    }

    /**
     * Values are copied into the final field. Nothing is reloaded here, so new values take effect
     * on the next refresh of each list.
     */
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }

    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        // The frame hands no output values back to its caller.
        return null;
    }


    /**
     * Reloads epMailList for a folder. The EP_MAIL query picks rows by status; the loop then keeps
     * inbox mails addressed to the home user, and for the other folders keeps mails sent by that
     * user. MailBoxPanel calls this when a folder is picked, and refreshFlashBoard and the delete
     * action call it too.
     */
    @Override
    public void refreshMailBox(MailBoxTreeListener.Type type) {
        try {
            this.currentType = type;
            // The selection is read before the list is cleared, because its REC_KEY is the only
            // thing carried across the reload.
            int rowViewIndex = epMailTable.getSelectedRow();
            int rowModelIndex = rowViewIndex == -1 ? -1 : epMailTable.convertRowIndexToModel(rowViewIndex);
            EpMail epMail = rowModelIndex == -1 ? null : epMailList.get(rowModelIndex);
            // The key is kept as text, so the match after reload compares key strings rather than
            // numeric types.
            String recKeyString = epMail == null ? null : epMail.getRecKey() + "";
            String homeUserId = applicationHomeVariable.getHomeUserId();
            // Cleared before the status check, so a folder type that adds no codes ends with an
            // empty table.
            this.epMailList.clear();
            List<Object> statusFlgs = new ArrayList<Object>();
            // The SQL below has two placeholders, so each folder supplies two codes. The inbox
            // takes N and R, since a double-click turns N into R; single-status folders repeat
            // their code.
            if (MailBoxTreeListener.Type.INBOX.equals(type)) {
                statusFlgs.add(CHARACTER_N);
                statusFlgs.add(CHARACTER_R);
            } else {
                if (MailBoxTreeListener.Type.DRAFTS.equals(type)) {
                    statusFlgs.add(CHARACTER_U);
                    statusFlgs.add(CHARACTER_U);
                } else if (MailBoxTreeListener.Type.SENT_ITEMS.equals(type)) {
                    statusFlgs.add(CHARACTER_S);
                    statusFlgs.add(CHARACTER_S);
                } else {
                    if (MailBoxTreeListener.Type.DELETED_ITEMS.equals(type)) {
                        statusFlgs.add(CHARACTER_D);
                        statusFlgs.add(CHARACTER_D);
                    }
                }
            }
            // Reached only for a folder type that none of the four branches handles.
            if (statusFlgs.isEmpty()) {
                return;
            }
            // Newest first, with subject, message and REC_KEY breaking ties, so the order stays
            // stable across reloads.
            List<EpMail> epMails = EpbApplicationUtility.getEntityBeanResultList(EpMail.class, "SELECT * FROM EP_MAIL WHERE (STATUS_FLG = ? OR STATUS_FLG = ?) ORDER BY CREATE_DATE DESC, SUBJECT ASC, MESSAGE ASC, REC_KEY ASC", statusFlgs);
            // A null result leaves the list cleared and restores no selection.
            if (epMails == null) {
                return;
            }
            // An explicit Iterator lets non-matching mails be removed from epMails while it is
            // walked.
            for (Iterator iter = epMails.iterator(); iter.hasNext();) {
                EpMail aEpMail = (EpMail)iter.next();
                if (MailBoxTreeListener.Type.INBOX.equals(type)) {
                    boolean found = false;
                    String toList = aEpMail.getToList();
                    // TO_LIST is split on commas with no trimming. A token matches the user when
                    // it equals the id or starts with the id followed by an opening bracket. For
                    // example, user U1 and TO_LIST "U2,U1[x]" match on the second token, while
                    // "U2, U1" does not match because of the space.
                    String toUserIds[] = toList == null ? new String[0] : toList.split(",");
                    for (String userId : toUserIds) {
                        if (userId.equals(homeUserId) || userId.startsWith(homeUserId + "[")) {
                            found = true;
                            break;
                        }
                        // Runs once for each recipient token that does not name the user, fetching
                        // every group the home user belongs to. A token equal to a group id, or to
                        // that id followed by an opening bracket, also counts as addressed to the
                        // user.
                        List<EpUserGroup> epUserGroups = EpbApplicationUtility.getEntityBeanResultList(EpUserGroup.class, "SELECT * FROM EP_USER_GROUP WHERE USER_GROUP_ID IN (SELECT USER_GROUP_ID FROM EP_USER_GROUP_DTL WHERE USER_ID = ?) ORDER BY REC_KEY ASC", Arrays.asList(new Object[] {homeUserId}));
                        for (EpUserGroup epUserGroup : epUserGroups) {
                            if (userId.equals(epUserGroup.getUserGroupId()) || userId.startsWith(epUserGroup.getUserGroupId() + "[")) {
                                found = true;
                                // This break only leaves the group loop. The outer loop goes on
                                // with found already true, so the outcome no longer changes.
                                break;
                            }
                        }
                    }
                    // A match in TO_LIST keeps the mail, and CC_LIST is checked only when there
                    // was none.
                    if (found) {
                        continue;
                    }
                    // CC_LIST is matched against the user alone, not against the user's groups,
                    // using the same bracket rule as TO_LIST.
                    String ccList = aEpMail.getCcList();
                    String ccUserIds[] = ccList == null ? new String[0] : ccList.split(",");
                    for (String userId : ccUserIds) {
                        if (userId.equals(homeUserId) || userId.startsWith(homeUserId + "[")) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        iter.remove();
                    }
                } else {
                    // A null sender becomes the text "null" and does not equal a real user id, so
                    // such mails drop out of the drafts, sent and deleted folders.
                    String fromUserId = aEpMail.getFromUserId() + "";
                    if (!fromUserId.equals(homeUserId)) {
                        iter.remove();
                    }
                }
            }
            // Adding to the observable list refreshes the bound epMailTable.
            this.epMailList.addAll(epMails);
            // Restores the earlier selection by REC_KEY; if that mail is no longer in this folder,
            // no row is selected.
            if (recKeyString != null) {
                int targetRowModelIndex = -1;
                for (int i = 0; i < epMailList.size(); i++) {
                    EpMail evaluatingEpMail = epMailList.get(i);
                    String evaluatingRecKeyString = evaluatingEpMail.getRecKey() + "";
                    if (recKeyString.equals(evaluatingRecKeyString)) {
                        targetRowModelIndex = i;
                        break;
                    }
                }
                if (targetRowModelIndex != -1) {
                    // Converted back to a view index because the JXTable may sort rows differently
                    // from the list.
                    int targetRowViewIndex = epMailTable.convertRowIndexToView(targetRowModelIndex);
                    epMailTable.getSelectionModel().addSelectionInterval(targetRowViewIndex, targetRowViewIndex);
                }
            }
        } catch (Throwable throwable) {
            // A failure before addAll leaves the table empty, because the list was already
            // cleared.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    public void refreshFlashBoard() {
        try {
            refreshMailBox(currentType);
            refreshBulletin();
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Switches to the bulletin tab and selects the loaded bulletin whose REC_KEY text equals
     * recKey's text. BigDecimal text keeps the scale, so 15 matches a row keyed 15 but not one
     * keyed 15.0. A key not in the loaded list changes nothing.
     */
    public void showBulletin(BigDecimal recKey) {
        try {
            int targetModelIndex = -1;
            for (int i = 0; i < bulletinList.size(); i++) {
                Bulletin bulletin = bulletinList.get(i);
                if ((bulletin.getRecKey() + "").equals(recKey + "")) {
                    targetModelIndex = i;
                    break;
                }
            }
            if (targetModelIndex == -1) {
                return;
            }
            // Index 1 is the Bulletin Board tab, the second tab added in initComponents.
            tabbedPane.setSelectedIndex(1);
            // JInternalFrame.setSelected can throw PropertyVetoException, which the outer catch
            // reports.
            setSelected(true);
            // Errors while converting or selecting the row are swallowed, so the tab switch and
            // frame selection still stand.
            try {
                int targetViewIndex = bulletinTable.convertRowIndexToView(targetModelIndex);
                bulletinTable.getSelectionModel().setSelectionInterval(targetViewIndex, targetViewIndex);
            } catch (Throwable t) {
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Fills the home variable before any widget exists. With no variable passed, it takes the
     * session's org, location, charset and user; otherwise it copies the given variable and sets
     * the app code to this application's code, so titles and lookups use it.
     */
    private void preInit(ApplicationHomeVariable applicationHomeVariable) {
        if (applicationHomeVariable == null) {
            EpbApplicationUtility.initializeApplicationHomeVariable(
                this.applicationHomeVariable,
                EpbSharedObjects.getOrgId(),
                EpbSharedObjects.getLocId(),
                EpbSharedObjects.getCharset(),
                EpbSharedObjects.getUserId(),
                getAppCode());
        } else {
            EpbBeansUtility.copyContent(applicationHomeVariable, this.applicationHomeVariable);
            this.applicationHomeVariable.setHomeAppCode(getAppCode());
        }
    }

    private enum PeriodRange {
        TODAY, THIS_WEEK, ALL;
    }
    /**
     * Reserve and attach flags count as set only when they equal Y; the mail click handler toggles
     * the reserve flag between Y and null.
     */
    private static final Character CHARACTER_Y = new Character('Y');
    private PeriodRange currentPeriodRange = PeriodRange.TODAY;
    private PeriodRange currentPeriodRangeStaff = PeriodRange.TODAY;
    private final CustomRenderingConvertor customRenderingConvertor = new CustomRenderingConvertor();
    private final Reselecter reselecter = new Reselecter();
    private final StaffReselecter staffReselecter = new StaffReselecter();
    private String todoorgSetting="N";

    public JSplitPane bulletinSplitPane;
    public JSplitPane campaignSplitPane;
    public JTable epTodoTable;
    public EpbTableToolBar epTodoToolBar;
    public MailBoxPanel mailBoxPanel;
    public JTextArea msgTextArea;
    public EpbTableToolBar posMcItemEpbTableToolBar;
    public JTable posMcItemTable;
    public EpbTableToolBar posMcMasEpbTableToolBar;
    public JTable posMcMasTable;
    public JTable staffEpTodoTable;
    public EpbTableToolBar staffEpTodoToolBar;
    public JTextField subjectTextField;
    public JLinkButton urlJLinkButton;
    public JSplitPane verticalSplitPane;
    public JTextField weatherNameTextField;
    /**
     * Collects the bulletin table binding, the mail table binding and the city code to city name
     * binding made in initComponents.
     */
    private BindingGroup bindingGroup;
    
    /**
     * Runs after initComponents. It adds the period toggles, replaces the four plain tables with
     * EpbTableModel-backed ones, registers renderers and column layout, wires the listeners, loads
     * the first data, and shows the org link when a valid URL exists. A failure stops the rest of
     * the setup and is reported by the catch at the end.
     */
    private void postInit(){
        try {
            
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);

            final FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            final FormattingRenderingConvertor AmountNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Amount);
            
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, bindingGroup);
            
               // Setup period toggle buttons of toolbar
            EpMsg epMsg5 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),getAppCode(),this.getClass().getSimpleName(),"MSG_ID_5","Today",null);
            // Today starts selected, which matches the initial TODAY value of currentPeriodRange.
            JToggleButton todayToggleButton = new JToggleButton(epMsg5.getMsg(), true);
            todayToggleButton.setFont(new Font("SanSerif", Font.BOLD, 12));
            // setAction takes the button text from the action name, which is the same localized
            // text, and makes a click set the range and reload the list.
            todayToggleButton.setAction(new AbstractAction(epMsg5.getMsg()) {
                public void actionPerformed(ActionEvent e) {
                    currentPeriodRange = PeriodRange.TODAY;
                    refreshTodoList();
                }
            });
            
            EpMsg epMsg6 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),getAppCode(),this.getClass().getSimpleName(),"MSG_ID_6","This Week",null);


            JToggleButton thisWeekToggleButton = new JToggleButton(epMsg6.getMsg(), false);
            thisWeekToggleButton.setFont(new Font("SanSerif", Font.BOLD, 12));
            // The This Week button sets THIS_WEEK, which makes refreshTodoList compute
            // Monday-to-Sunday bounds.
            thisWeekToggleButton.setAction(new AbstractAction(epMsg6.getMsg()) {
                public void actionPerformed(ActionEvent e) {
                    currentPeriodRange = PeriodRange.THIS_WEEK;
                    refreshTodoList();
                }
            });

             EpMsg epMsg7 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),getAppCode(),this.getClass().getSimpleName(),"MSG_ID_7","All",null);

            JToggleButton allToggleButton = new JToggleButton(epMsg7.getMsg());
            allToggleButton.setFont(new Font("SanSerif", Font.BOLD, 12));
            // The All button sets ALL, which passes null date bounds to the query.
            allToggleButton.setAction(new AbstractAction(epMsg7.getMsg()) {
                public void actionPerformed(ActionEvent e) {
                    currentPeriodRange = PeriodRange.ALL;
                    refreshTodoList();
                }
            });

            // The group keeps exactly one of the three ranges selected.
            ButtonGroup buttonGroup = new ButtonGroup();
            buttonGroup.add(todayToggleButton);

            buttonGroup.add(thisWeekToggleButton);
            buttonGroup.add(allToggleButton);
            

            epTodoToolBar.addFunctionComponent(allToggleButton);
            epTodoToolBar.addFunctionComponent(thisWeekToggleButton);
            epTodoToolBar.addFunctionComponent(todayToggleButton);


            JToggleButton staffTodayToggleButton = new JToggleButton(epMsg5.getMsg(), true);
            staffTodayToggleButton.setFont(new Font("SanSerif", Font.BOLD, 12));
            staffTodayToggleButton.setAction(new AbstractAction(epMsg5.getMsg()) {
                public void actionPerformed(ActionEvent e) {
                    currentPeriodRangeStaff = PeriodRange.TODAY;
                    refreshStaffTodoList();
                }
            });
            JToggleButton staffThisWeekToggleButton = new JToggleButton(epMsg6.getMsg(), false);
            staffThisWeekToggleButton.setFont(new Font("SanSerif", Font.BOLD, 12));
            staffThisWeekToggleButton.setAction(new AbstractAction(epMsg6.getMsg()) {
                public void actionPerformed(ActionEvent e) {
                    currentPeriodRangeStaff = PeriodRange.THIS_WEEK;
                    refreshStaffTodoList();
                }
            });
            JToggleButton staffAllToggleButton = new JToggleButton(epMsg7.getMsg());
            staffAllToggleButton.setFont(new Font("SanSerif", Font.BOLD, 12));
            staffAllToggleButton.setAction(new AbstractAction(epMsg7.getMsg()) {
                public void actionPerformed(ActionEvent e) {
                    currentPeriodRangeStaff = PeriodRange.ALL;
                    refreshStaffTodoList();
                }
            });
            ButtonGroup staffButtonGroup = new ButtonGroup();
            staffButtonGroup.add(staffTodayToggleButton);
            staffButtonGroup.add(staffThisWeekToggleButton);
            staffButtonGroup.add(staffAllToggleButton);
            staffEpTodoToolBar.addFunctionComponent(staffAllToggleButton);
            staffEpTodoToolBar.addFunctionComponent(staffThisWeekToggleButton);
            staffEpTodoToolBar.addFunctionComponent(staffTodayToggleButton);
            
            // Intrude JTables with data models for application involvement
            EpbTableModel.intrudeTableWithOnlineDataModel(epTodoTable);
            EpbTableModel.intrudeTableWithOnlineDataModel(staffEpTodoTable);
            EpbTableModel.intrudeTableWithOfflineDataModel(posMcMasTable);
            EpbTableModel.intrudeTableWithOfflineDataModel(posMcItemTable);

            // These casts rely on the intrude calls above having replaced each table's
            // DefaultTableModel with an EpbTableModel.
            EpbTableModel epTodoTableModel = (EpbTableModel)epTodoTable.getModel();
            EpbTableModel staffEpTodoTableModel = (EpbTableModel)staffEpTodoTable.getModel();
            EpbTableModel posMcMasEpbTableModel = (EpbTableModel)posMcMasTable.getModel();
            EpbTableModel posMcItemEpbTableModel = (EpbTableModel)posMcItemTable.getModel();

            // Each of the four models gets the session's app code, charset, location, org and user
            // before any query runs.
            registerParameters(epTodoTableModel);
            registerParameters(staffEpTodoTableModel);
            registerParameters(posMcMasEpbTableModel);
            registerParameters(posMcItemEpbTableModel);

            // Register tables with tool bar
            epTodoToolBar.registerEpbTableModel(epTodoTableModel);
            staffEpTodoToolBar.registerEpbTableModel(staffEpTodoTableModel);
            posMcMasEpbTableToolBar.registerEpbTableModel(posMcMasEpbTableModel);
            posMcItemEpbTableToolBar.registerEpbTableModel(posMcItemEpbTableModel);
            
            // Customize TODO table
            EpTodoTableCellRenderer epTodoTableCellRenderer = new EpTodoTableCellRenderer(epTodoTableModel);
            // The same renderer covers every common column class, so the flag-icon logic in
            // EpTodoTableCellRenderer runs whatever class the model reports for a column.
            epTodoTable.setDefaultRenderer(Object.class, epTodoTableCellRenderer);
            epTodoTable.setDefaultRenderer(String.class, epTodoTableCellRenderer);
            epTodoTable.setDefaultRenderer(Number.class, epTodoTableCellRenderer);
            epTodoTable.setDefaultRenderer(Boolean.class, epTodoTableCellRenderer);
            epTodoTable.setDefaultRenderer(Character.class, epTodoTableCellRenderer);
            epTodoTable.setDefaultRenderer(Date.class, epTodoTableCellRenderer);
            epTodoTable.setDefaultRenderer(java.sql.Date.class, epTodoTableCellRenderer);
            // These name columns come from select-list aliases in refreshTodoList, such as
            // SRC_ORG_ID AS SRC_ORG_NAME, and are rendered through the shared converter.
            epTodoTableModel.registerRenderingConvertor("ACK_DATE", customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("FROM_USER_ID", customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("TAR_APP_CODE", customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("SRC_ORG_NAME", customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("SRC_LOC_NAME", customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("SRC_APP_NAME", customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("TOTAL_QTY", quantityFormattingRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("TOTAL_AMT", AmountNumberFormattingRenderingConvertor);
            // DOC_STATUS codes are shown through the system constant converter for ENQDOC
            // STATUS_FLG.
            epTodoTableModel.registerRenderingConvertor("DOC_STATUS", new SystemConstantRenderingConvertor("ENQDOC", "STATUS_FLG"));
            // Both flag columns are 20 pixels wide with blank headers, because the renderer puts
            // only an icon in them.
            epTodoTableModel.registerColumnWidth("STATUS_FLG", 20);
            epTodoTableModel.registerColumnName("STATUS_FLG", "");
            epTodoTableModel.registerColumnWidth("TODO_TYPE", 20);
            epTodoTableModel.registerColumnName("TODO_TYPE", "");
            // Sets the display order of the named columns. The query also selects PROJ_ID,
            // PROJ_NAME, CS_ID, CS_NAME, TOTAL_QTY and TOTAL_AMT, which this sequence does not
            // name.
            epTodoTableModel.registerColumnSequence(new String[]{
                "STATUS_FLG", "TODO_TYPE", "TODO_DATE", "SRC_APP_CODE", "SRC_DOC_ID", "TODO_ID", "TODO_NAME", 
                "DUE_DATE", "ACK_DATE", "FROM_USER_ID", "REMARK", "TAR_APP_CODE", "TAR_DOC_ID", "SRC_ORG_ID",
                "SRC_LOC_ID", "SRC_REC_KEY", "USER_ID", "SITE_NUM", "REC_KEY", "TAR_DOC_DATE", "DOC_STATUS",
                "SRC_ORG_NAME", "SRC_LOC_NAME", "SRC_APP_NAME"
            });
            // Setting the interval inside this listener fires it again, but the second call sets
            // the same interval and raises no further change.
            epTodoTable.getColumnModel().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // keep the column selection on the first column
                    if (epTodoTable.getColumnModel().getSelectedColumnCount() != 0)
                        epTodoTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                }
            });
            // Fires after each query on this model, so reselecter can restore the row remembered
            // by refreshTodoList.
            epTodoTableModel.getDataModel().addDataModelListener(reselecter);
            
            // Customize Staff TODO table
            EpTodoTableCellRenderer staffEpTodoTableCellRenderer = new EpTodoTableCellRenderer(staffEpTodoTableModel);
            staffEpTodoTable.setDefaultRenderer(Object.class, staffEpTodoTableCellRenderer);
            staffEpTodoTable.setDefaultRenderer(String.class, staffEpTodoTableCellRenderer);
            staffEpTodoTable.setDefaultRenderer(Number.class, staffEpTodoTableCellRenderer);
            staffEpTodoTable.setDefaultRenderer(Boolean.class, staffEpTodoTableCellRenderer);
            staffEpTodoTable.setDefaultRenderer(Character.class, staffEpTodoTableCellRenderer);
            staffEpTodoTable.setDefaultRenderer(Date.class, staffEpTodoTableCellRenderer);
            staffEpTodoTable.setDefaultRenderer(java.sql.Date.class, staffEpTodoTableCellRenderer);
            staffEpTodoTableModel.registerRenderingConvertor("ACK_DATE", customRenderingConvertor);
            staffEpTodoTableModel.registerRenderingConvertor("FROM_USER_ID", customRenderingConvertor);
            staffEpTodoTableModel.registerRenderingConvertor("TAR_APP_CODE", customRenderingConvertor);
            staffEpTodoTableModel.registerRenderingConvertor("SRC_ORG_NAME", customRenderingConvertor);
            staffEpTodoTableModel.registerRenderingConvertor("SRC_LOC_NAME", customRenderingConvertor);
            staffEpTodoTableModel.registerRenderingConvertor("SRC_APP_NAME", customRenderingConvertor);
            staffEpTodoTableModel.registerRenderingConvertor("PROJ_NAME", customRenderingConvertor);
            staffEpTodoTableModel.registerRenderingConvertor("TOTAL_QTY", quantityFormattingRenderingConvertor);
            staffEpTodoTableModel.registerRenderingConvertor("TOTAL_AMT", AmountNumberFormattingRenderingConvertor);
            staffEpTodoTableModel.registerRenderingConvertor("DOC_STATUS", new SystemConstantRenderingConvertor("ENQDOC", "STATUS_FLG"));
            staffEpTodoTableModel.registerColumnWidth("STATUS_FLG", 20);
            staffEpTodoTableModel.registerColumnName("STATUS_FLG", "");
            staffEpTodoTableModel.registerColumnWidth("TODO_TYPE", 20);
            staffEpTodoTableModel.registerColumnName("TODO_TYPE", "");
            staffEpTodoTableModel.registerColumnSequence(new String[]{
                "STATUS_FLG", "TODO_TYPE", "TODO_DATE", "SRC_APP_CODE", "SRC_DOC_ID", "TODO_ID", "TODO_NAME",
                "DUE_DATE", "ACK_DATE", "FROM_USER_ID", "REMARK", "TAR_APP_CODE", "TAR_DOC_ID", "SRC_ORG_ID",
                "SRC_LOC_ID", "SRC_REC_KEY", "USER_ID", "SITE_NUM", "REC_KEY", "TAR_DOC_DATE", "DOC_STATUS",
                "SRC_ORG_NAME", "SRC_LOC_NAME", "SRC_APP_NAME"
            });
            // Converters for the campaign tables: line-number format for keys and counts, date or
            // date-time for timestamps, and unit-price format for NET_PRICE.
            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);            
            FormattingRenderingConvertor dateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Date);
            FormattingRenderingConvertor dateTimeFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.DateTime);
            FormattingRenderingConvertor unitPriceFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitPrice);
            
            // Master status codes are shown through the system constant converter for POS_MC_MAS
            // STATUS_FLG, and the id-to-name aliases go through the shared converter.
            posMcMasEpbTableModel.registerRenderingConvertor("STATUS_FLG", new SystemConstantRenderingConvertor("POS_MC_MAS", "STATUS_FLG"));
            posMcMasEpbTableModel.registerRenderingConvertor("USER_NAME", customRenderingConvertor);
            posMcMasEpbTableModel.registerRenderingConvertor("EMP_NAME", customRenderingConvertor);
            posMcMasEpbTableModel.registerRenderingConvertor("MC_NAME", customRenderingConvertor);
            posMcMasEpbTableModel.registerRenderingConvertor("APP_NAME", customRenderingConvertor);
            posMcMasEpbTableModel.registerRenderingConvertor("DOC_DATE", dateFormattingRenderingConvertor);
            posMcMasEpbTableModel.registerRenderingConvertor("DATE_FROM", dateFormattingRenderingConvertor);
            posMcMasEpbTableModel.registerRenderingConvertor("DATE_TO", dateFormattingRenderingConvertor);
            posMcMasEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateFormattingRenderingConvertor);
            posMcMasEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateFormattingRenderingConvertor);
            posMcMasEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            posMcMasEpbTableModel.registerRenderingConvertor("RECURE_DAYS_AFT_EXP", lineNumberFormattingRenderingConvertor);
            posMcMasEpbTableModel.registerRenderingConvertor("MAX_PROMOTION", lineNumberFormattingRenderingConvertor);

            // Item sub types are shown through the POS_MC_ITEM system constants.
            posMcItemEpbTableModel.registerRenderingConvertor("SUB_MC_NAME", customRenderingConvertor);
            posMcItemEpbTableModel.registerRenderingConvertor("SUB_TYPE", new SystemConstantRenderingConvertor("POS_MC_ITEM", "SUB_TYPE"));
            posMcItemEpbTableModel.registerRenderingConvertor("SUB_TYPE1", new SystemConstantRenderingConvertor("POS_MC_ITEM", "SUB_TYPE1"));
            // Item timestamps show date and time, while the master table's timestamps show the
            // date only.
            posMcItemEpbTableModel.registerRenderingConvertor("CREATE_DATE", dateTimeFormattingRenderingConvertor);
            posMcItemEpbTableModel.registerRenderingConvertor("LASTUPDATE", dateTimeFormattingRenderingConvertor);
            posMcItemEpbTableModel.registerRenderingConvertor("MAIN_REC_KEY", lineNumberFormattingRenderingConvertor);
            posMcItemEpbTableModel.registerRenderingConvertor("MAS_REC_KEY", lineNumberFormattingRenderingConvertor);
            posMcItemEpbTableModel.registerRenderingConvertor("REC_KEY", lineNumberFormattingRenderingConvertor);
            posMcItemEpbTableModel.registerRenderingConvertor("PRIORITY_NO", lineNumberFormattingRenderingConvertor);
            posMcItemEpbTableModel.registerRenderingConvertor("LINE_NO", lineNumberFormattingRenderingConvertor);
            posMcItemEpbTableModel.registerRenderingConvertor("NET_PRICE", unitPriceFormattingRenderingConvertor);
            
            staffEpTodoTable.getColumnModel().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // keep the column selection on the first column
                    if (staffEpTodoTable.getColumnModel().getSelectedColumnCount() != 0)
                        staffEpTodoTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                }
            });
            // Lets staffReselecter restore the staff row remembered by refreshStaffTodoList after
            // each query.
            staffEpTodoTableModel.getDataModel().addDataModelListener(staffReselecter);

            // Adds the View Source popup and the link between the campaign master and item tables.
            setListners();

            // Applies the user's saved UI properties once all components and renderers exist.
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
            EpbApplicationUtility.setCustomizedColumnControl(epMailTable);
            EpbApplicationUtility.setCustomizedColumnControl(bulletinTable);
            // Split-pane customizing covers the main split between tabs and mail, the bulletin
            // split and the campaign split.
            EpbApplicationUtility.customizeSplitPane(verticalSplitPane);
            EpbApplicationUtility.customizeSplitPane(bulletinSplitPane);
            EpbApplicationUtility.customizeSplitPane(campaignSplitPane);

            // Read once, so a change to the setting takes effect only in a newly opened frame.
            todoorgSetting = EpbCommonQueryUtility.getSetting("TODOORG");
            
            tabbedPane.addChangeListener(new ChangeListener(){
                public void stateChanged(ChangeEvent e) {
                    if(tabbedPane.getSelectedIndex()==2){
                        refreshWeatherForecast();
                    }else if(tabbedPane.getSelectedIndex()==3){
                        refreshStaffTodoList();
                    }else if(tabbedPane.getSelectedIndex()==4){
                        refreshCampaignMas();
                    }
                }}
            );

            // isPopupTrigger is recorded on both press and release because Swing reports the popup
            // trigger on either event depending on the platform. A click that was a popup trigger
            // launches nothing.
            epTodoTable.addMouseListener(new MouseAdapter() {
                private boolean isPopupTrigger = false;

                @Override
                public void mousePressed(MouseEvent e) {
                    isPopupTrigger = e.isPopupTrigger();
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    isPopupTrigger = e.isPopupTrigger();
                }

                @Override
                public void mouseClicked(MouseEvent e) {
                    if (isPopupTrigger) {
                        return;
                    }
                    // Launches only when exactly one row is selected and it is the row under the
                    // pointer, so a double-click inside a multi-row selection does nothing.
                    if (e.getClickCount() >= 2) {
                        if(epTodoTable.getSelectedRowCount() == 1
                            && epTodoTable.rowAtPoint(e.getPoint()) == epTodoTable.getSelectedRow()){
                            int rowIndex = epTodoTable.rowAtPoint(e.getPoint());
                            if (rowIndex == -1) {
                                return;
                            }
                            launchApplicationFromTodoList();
                        }
                    }
                }
            });

            // Applies the same double-click rule to the staff list, launching through
            // launchApplicationFromStaffTodoList.
            staffEpTodoTable.addMouseListener(new MouseAdapter() {
                private boolean isPopupTrigger = false;

                @Override
                public void mousePressed(MouseEvent e) {
                    isPopupTrigger = e.isPopupTrigger();
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    isPopupTrigger = e.isPopupTrigger();
                }

                @Override
                public void mouseClicked(MouseEvent e) {
                    if (isPopupTrigger) {
                        return;
                    }
                    if (e.getClickCount() >= 2) {
                        if(staffEpTodoTable.getSelectedRowCount() == 1
                            && staffEpTodoTable.rowAtPoint(e.getPoint()) == staffEpTodoTable.getSelectedRow()){
                            int rowIndex = staffEpTodoTable.rowAtPoint(e.getPoint());
                            if (rowIndex == -1) {
                                return;
                            }
                            launchApplicationFromStaffTodoList();
                        }
                    }
                }
            });

            // A double-click opens the mail, and a single click on the reserve column toggles the
            // flag. Both act only when the clicked row is the selected row; with several rows
            // selected, getSelectedRow is the first one.
            epMailTable.addMouseListener(new MouseAdapter() {
                private boolean isPopupTrigger = false;

                @Override
                public void mousePressed(MouseEvent e) {
                    isPopupTrigger = e.isPopupTrigger();
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                    isPopupTrigger = e.isPopupTrigger();
                }

                @SuppressWarnings("unchecked")
                @Override
                public void mouseClicked(MouseEvent e) {
                    try {
                        if (isPopupTrigger) {
                            return;
                        } else if (epMailTable.getSelectedRow() < 0 || epMailTable.getSelectedRow() != epMailTable.rowAtPoint(e.getPoint())) {
                            return;
                        } else if (e.getClickCount() >= 2) {
                            // The list follows the model, so the view row is converted before
                            // indexing epMailList.
                            int modelIndex = epMailTable.convertRowIndexToModel(epMailTable.getSelectedRow());
                            if (modelIndex < 0 || modelIndex >= epMailList.size()) {
                                return;
                            }
                            final EpMail epMail = epMailList.get(modelIndex);
                            if (epMail == null || epMail.getRecKey() == null) {
                                return;
                            }
                            // Opening an unread mail first stores it as read. Setting the same
                            // element back into the observable list notifies the binding, so the
                            // row redraws with the read icon.
                            if (CHARACTER_N.equals(epMail.getStatusFlg())) {
                                epMail.setStatusFlg(CHARACTER_R);
                                EpbApplicationUtility.mergeEntityBeanWithRecKey(Arrays.asList(new Object[]{epMail}));
                                epMailList.set(modelIndex, epMail);
                            }
                            final Map<String, Object> parameters = new HashMap<String, Object>();
                            // Drafts in status U open for editing and every other status opens for
                            // viewing; for example, a sent mail in status S opens with ACTION
                            // VIEW.
                            parameters.put("ACTION", CHARACTER_U.equals(epMail.getStatusFlg()) ? "EDIT" : "VIEW");
                            parameters.put("REC_KEY", epMail.getRecKey());
                            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, applicationHomeVariable);
                        } else {
                            // The column index is converted to the model, so column 1 is the
                            // reserveFlg binding even after the user reorders columns. Clicks on
                            // any other column do nothing.
                            int columnModelIndex = epMailTable.convertColumnIndexToModel(epMailTable.columnAtPoint(e.getPoint()));
                            int rowModelIndex = epMailTable.convertRowIndexToModel(epMailTable.getSelectedRow());
                            if (columnModelIndex != 1 || rowModelIndex < 0 || rowModelIndex >= epMailList.size()) {
                                return;
                            }
                            final EpMail epMail = epMailList.get(rowModelIndex);
                            if (epMail == null || epMail.getRecKey() == null) {
                                return;
                            }
                            // Toggles between Y and null: Y becomes null, and null or any other
                            // code becomes Y.
                            epMail.setReserveFlg(CHARACTER_Y.equals(epMail.getReserveFlg()) ? null : CHARACTER_Y);
                            EpbApplicationUtility.mergeEntityBeanWithRecKey(Arrays.asList(new Object[]{epMail}));
                            epMailList.set(rowModelIndex, epMail);
                        }
                    } catch (Throwable t) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                        EpbExceptionMessenger.showExceptionMessage(t);
                    }
                }
            });
            
            // Shows the selected bulletin's subject and message. A bulletin in status A is stored
            // as B on its first view, which StatusFlgRenderer then draws as read.
            bulletinTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                private boolean shouldIgnore = false;

                @SuppressWarnings("unchecked")
                public void valueChanged(ListSelectionEvent e) {
                    try {
                        // Adjusting events are skipped, so the texts update once per finished
                        // selection.
                        if (e.getValueIsAdjusting()) {
                            return;
                        } else if (shouldIgnore) {
                            shouldIgnore = false;
                            return;
                        }
                        // Zero or several selected rows empty both text fields.
                        if (bulletinTable.getSelectedRowCount() != 1) {
                            subjectTextField.setText(null);
                            msgTextArea.setText(null);
                            return;
                        }
                        int rowViewIndex = bulletinTable.getSelectedRow();
                        int rowModelIndex = bulletinTable.convertRowIndexToModel(rowViewIndex);
                        Bulletin bulletin = bulletinList.get(rowModelIndex);
                        String subject = bulletin.getSubject();
                        String msg = bulletin.getMsg();
                        // Null texts show as empty, and surrounding blanks are trimmed.
                        subject = (subject == null) ? "" : subject.trim();
                        msg = (msg == null) ? "" : msg.trim();
                        subjectTextField.setText(subject);
                        msgTextArea.setText(msg);
                        // Caret 0 scrolls the message back to its start.
                        msgTextArea.setCaretPosition(0);
                        // Status A changes to B; the merge stores it, and the set notifies the
                        // table.
                        if (new Character('A').equals(bulletin.getStatusFlg())) {
                            bulletin.setStatusFlg(new Character('B'));
                            EpbApplicationUtility.mergeEntityBeanWithRecKey(Arrays.asList(new Object[]{bulletin}));
                            shouldIgnore = true;
                            bulletinList.set(rowModelIndex, bulletin);
                        }
                    } catch (Throwable t) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                        EpbExceptionMessenger.showExceptionMessage(t);
                    }
                }
            });
            
            refreshFlashBoard();
            refreshTodoList();

            // Inserted text in the city name field, which the binding fills from the city code,
            // triggers a forecast refresh. Removal alone does nothing, and setText on a new city
            // removes the old text and then inserts the new one.
            weatherNameTextField.getDocument().addDocumentListener(new DocumentListener() {

                public void insertUpdate(DocumentEvent e) {
                    doRefreshButtonActionPerformed();
                }

                public void removeUpdate(DocumentEvent e) {
                }

                public void changedUpdate(DocumentEvent e) {
                }
            });

            // Prepared with the home variable first; this frame then registers as listener, so
            // picking a folder calls refreshMailBox.
            mailBoxPanel.prepareUI(applicationHomeVariable);
            mailBoxPanel.addMailBoxTreeListener(this);
            // Multiple selection lets Delete act on several mails, while reply and forward still
            // require exactly one.
            epMailTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            
            // The home org's URL_ADDR decides whether the link button shows.
            EpOrg epOrg = EpbApplicationUtility.getSingleEntityBeanResult(
                EpOrg.class, 
                "SELECT * FROM EP_ORG WHERE ORG_ID = ?", 
                Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId()})
            );
            URL myURL = null;
            // A malformed address counts as no address, which hides the button instead of failing
            // the rest of setup.
            try {
                myURL = ((epOrg != null) && (epOrg.getUrlAddr() != null) && (epOrg.getUrlAddr().length() != 0)
                    ? new URL(epOrg.getUrlAddr()) : null);
            } catch (Throwable t) {
                myURL = null;
            }
            if (myURL == null) {
                urlJLinkButton.setVisible(false);
            } else {
                urlJLinkButton.setLinkURL(myURL);
            }
        } catch (Throwable t) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
            EpbExceptionMessenger.showExceptionMessage(t);
        }
    }
    /**
     * Right-click menu for the campaign master table; its single item opens the campaign's source
     * document.
     */
    private JPopupMenu rightClickMenu = new JPopupMenu("Operations");
    private JMenuItem viewSourceMenuItem;

    /**
     * Registers the session's app code, charset, location, org and user as named parameters on a
     * table model. The values come from EpbSharedObjects, not from applicationHomeVariable, so a
     * home variable passed by the caller does not change them.
     */
    private void registerParameters(EpbTableModel epbTableModel) {
        try {
            epbTableModel.registerParameter("APP_CODE", getAppCode());
            epbTableModel.registerParameter("CHARSET", EpbSharedObjects.getCharset());
            epbTableModel.registerParameter("LOC_ID", EpbSharedObjects.getLocId());
            epbTableModel.registerParameter("ORG_ID", EpbSharedObjects.getOrgId());
            epbTableModel.registerParameter("USER_ID", EpbSharedObjects.getUserId());
        } catch (final Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Builds the View Source menu item, attaches the popup to the campaign master table, and links
     * master selection to the item table.
     */
    private void setListners() {
        try {
            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), FLASHBOARD.class.getSimpleName(), "MSG_ID_15", "View Source", null);
            viewSourceMenuItem = new JMenuItem("View Source");
            // The localized text replaces the English label at once.
            viewSourceMenuItem.setText(epMsg.getMsg());
            viewSourceMenuItem.addActionListener(new ActionListener() {
                        public void actionPerformed(final ActionEvent e) {
                            viewSource();
                        }
                    });
            rightClickMenu.add(viewSourceMenuItem);
            posMcMasTable.addMouseListener(new MouseAdapter() {
                        public void mouseClicked(final MouseEvent e) {
                            action(e);
                        }

                        private void action(final MouseEvent e) {
                            try {
                                // The right button is detected from the modifier mask on click, so
                                // the menu shows on any right-button click, without checking
                                // isPopupTrigger.
                                final int mods = e.getModifiers();
                                if ((mods & MouseEvent.BUTTON3_MASK) != 0) {
                                    rightClickMenu.show(posMcMasTable, e.getX(), e.getY());
                                }
                            } catch (final Throwable throwable) {
                                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                                EpbExceptionMessenger.showExceptionMessage(throwable);
                            }
                        }
                    });
            // Each finished selection change empties the item table first. When zero or several
            // masters are selected, refreshCampaignItem returns early and the item table stays
            // empty.
            posMcMasTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                        public void valueChanged(ListSelectionEvent e) {
                            if (e.getValueIsAdjusting()) {
                                return;
                            }
                            ((EpbTableModel) posMcItemTable.getModel()).cleanUp();
                            refreshCampaignItem();
                        }
                    });
        } catch (final Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void launchApplicationFromTodoList() {
        try {
            // Uses the selected row; the mouse handler calls this only when exactly one row is
            // selected.
            final int modelIndex = epTodoTable.convertRowIndexToModel(epTodoTable.getSelectedRow());
            final EpbTableModel epTodoTableModel = (EpbTableModel) epTodoTable.getModel();
            final Map<String, Object> epTodoRecord = epTodoTableModel.getColumnToValueMapping(modelIndex);
            final String srcAppCode = (String) epTodoRecord.get("SRC_APP_CODE");
            final String srcOrgId = (String) epTodoRecord.get("SRC_ORG_ID");
            final String srcLocId = (String) epTodoRecord.get("SRC_LOC_ID");
            // Concatenation turns a null key into the text "null", which new BigDecimal rejects
            // with NumberFormatException; the catch reports it.
            final String srcRecKey = ((epTodoRecord.get("SRC_REC_KEY") + ""));
            final String todoType = (String) epTodoRecord.get("TODO_TYPE");
            // DOC_STATUS may arrive as a Character or a String, and both become a String; null
            // becomes empty text.
            final String srcDocStatus = (epTodoRecord.get("DOC_STATUS") == null ? "" : (epTodoRecord.get("DOC_STATUS") instanceof Character ? ((Character) epTodoRecord.get("DOC_STATUS")).toString() : (String) epTodoRecord.get("DOC_STATUS")));
            // A copy is changed, so the frame's own home variable keeps its org, location and app
            // code.
            final ApplicationHomeVariable homeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.copyContent(applicationHomeVariable, homeVariable);
            homeVariable.setHomeOrgId(srcOrgId);
            homeVariable.setHomeLocId(srcLocId);
            homeVariable.setHomeAppCode(srcAppCode);
            final Map<String, Object> parameters = new HashMap<String, Object>();
            final BigDecimal recKey = new BigDecimal(srcRecKey);
            parameters.put("REC_KEY", recKey);

            if (todoType != null && todoType.length() == 1 && new Character(todoType.charAt(0)).equals(CHARACTER_D)) {
                if (srcDocStatus.equals("") || srcDocStatus.equals("A") || srcDocStatus.equals("C")) {
                    parameters.put("EDITABLE", true);
                } else {
                    parameters.put("EDITABLE", false);
                }
            }
            // openForEdit follows EDITABLE and defaults to false when there is no entry.
            final boolean openForEdit = parameters.containsKey("EDITABLE") ? ((Boolean) parameters.get("EDITABLE")).booleanValue() : false;
            OpenDocumentActionValueContext.setupLegacyParameters(parameters, srcAppCode, srcRecKey, openForEdit);
            EpbApplicationUtility.callEpbApplication(srcAppCode, parameters, false, false, homeVariable);
            // The reload runs right after the launch call returns and keeps the selection through
            // reselecter.
            refreshTodoList();
        } catch (final Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Same flow as launchApplicationFromTodoList, reading the staff table and ending with a staff
     * list reload.
     */
    private void launchApplicationFromStaffTodoList() {
        try {
            final int modelIndex = staffEpTodoTable.convertRowIndexToModel(staffEpTodoTable.getSelectedRow());
            final EpbTableModel staffEpTodoTableModel = (EpbTableModel) staffEpTodoTable.getModel();
            final Map<String, Object> staffEpTodoRecord = staffEpTodoTableModel.getColumnToValueMapping(modelIndex);
            final String srcAppCode = (String) staffEpTodoRecord.get("SRC_APP_CODE");
            final String srcOrgId = (String) staffEpTodoRecord.get("SRC_ORG_ID");
            final String srcLocId = (String) staffEpTodoRecord.get("SRC_LOC_ID");
            final String srcRecKey = ((staffEpTodoRecord.get("SRC_REC_KEY") + ""));
            final String todoType = (String) staffEpTodoRecord.get("TODO_TYPE");
            final String srcDocStatus = (staffEpTodoRecord.get("DOC_STATUS") == null ? "" : (staffEpTodoRecord.get("DOC_STATUS") instanceof Character ? ((Character) staffEpTodoRecord.get("DOC_STATUS")).toString() : (String) staffEpTodoRecord.get("DOC_STATUS")));
            final ApplicationHomeVariable homeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.copyContent(applicationHomeVariable, homeVariable);
            homeVariable.setHomeOrgId(srcOrgId);
            homeVariable.setHomeLocId(srcLocId);
            homeVariable.setHomeAppCode(srcAppCode);
            final Map<String, Object> parameters = new HashMap<String, Object>();
            final BigDecimal recKey = new BigDecimal(srcRecKey);
            parameters.put("REC_KEY", recKey);

            if (todoType != null && todoType.length() == 1 && new Character(todoType.charAt(0)).equals(CHARACTER_D)) {
                if (srcDocStatus.equals("") || srcDocStatus.equals("A") || srcDocStatus.equals("C")) {
                    parameters.put("EDITABLE", true);
                } else {
                    parameters.put("EDITABLE", false);
                }
            }
            final boolean openForEdit = parameters.containsKey("EDITABLE") ? ((Boolean) parameters.get("EDITABLE")).booleanValue() : false;
            OpenDocumentActionValueContext.setupLegacyParameters(parameters, srcAppCode, srcRecKey, openForEdit);
            EpbApplicationUtility.callEpbApplication(srcAppCode, parameters, false, false, homeVariable);
            refreshStaffTodoList();
        } catch (final Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void refreshTodoList() {
        try {
            final int rowViewIndex = epTodoTable.getSelectedRow();
            final int rowModelIndex = rowViewIndex == -1 ? -1 : epTodoTable.convertRowIndexToModel(rowViewIndex);
            final EpbTableModel epTodoTableModel = (EpbTableModel) epTodoTable.getModel();
            final Map<String, Object> epTodoRecord = rowModelIndex == -1 ? null : epTodoTableModel.getColumnToValueMapping(rowModelIndex);
            final String recKeyString = epTodoRecord == null ? null : (epTodoRecord.get("REC_KEY") + "");
            // Stored before cleanUp empties the model. A null key replaces any earlier one, so
            // nothing is reselected.
            reselecter.setLastSelectedRecKeyString(recKeyString);
            epTodoTableModel.cleanUp();
            final String orgId = applicationHomeVariable.getHomeOrgId();
            final String userId = applicationHomeVariable.getHomeUserId();
            final Date today = new Date();
            final Calendar calendar = Calendar.getInstance();
            final Date fromDate;
            final Date toDate;
            if (PeriodRange.TODAY.equals(currentPeriodRange)) {
                // Formatting to yyyy-MM-dd and parsing back drops the time, giving midnight today
                // in the default time zone.
                fromDate = new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(today));
                calendar.setTime(today);
                calendar.add(Calendar.DATE, 1);
                toDate = calendar.getTime();
            } else if (PeriodRange.THIS_WEEK.equals(currentPeriodRange)) {
                // setFirstDayOfWeek leaves DAY_OF_WEEK alone; the calendar was created now, so
                // dayOfWeek is today's weekday.
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.setTime(today);
                // MONDAY is 2 and SUNDAY is 1, so the step back to Monday is 2 - dayOfWeek. Only
                // on Sunday would that be +1, so it becomes -6. For example, Wednesday (4) gives
                // -2 and Sunday gives -6.
                final int gapForDayFrom = (Calendar.MONDAY - dayOfWeek) > 0 ? (Calendar.MONDAY - dayOfWeek - 7) : (Calendar.MONDAY - dayOfWeek);
                calendar.add(Calendar.DATE, gapForDayFrom);
                fromDate = new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                calendar.setTime(today);
                // The step forward to Sunday is 1 - dayOfWeek + 7 from Monday to Saturday and 0 on
                // Sunday. For example, Wednesday (4) gives +4; the time of day is kept, unlike
                // fromDate.
                final int gapForDayTo = (Calendar.SUNDAY - dayOfWeek) < 0 ? (Calendar.SUNDAY - dayOfWeek + 7) : (Calendar.SUNDAY - dayOfWeek);
                calendar.add(Calendar.DATE, gapForDayTo);
                toDate = calendar.getTime();
            } else {
                // ALL passes null for both date values.
                fromDate = null;
                toDate = null;
            }
            final String addClause = new StringBuilder().append("\b")
                    .append("(NVL(USER_ID, FROM_USER_ID) = '").append(userId).append("'")
                    .append(" OR NVL(USER_ID, FROM_USER_ID) IN (SELECT USER_ID FROM EP_USER WHERE AGENT_USER_ID = '").append(userId).append("')")
                    .append("OR USER_ID IN (SELECT AGENT_USER_ID FROM LEAVEDTL WHERE USER_ID = EP_TODO.USER_ID AND TO_CHAR(SYSDATE,'YYYYMMDDHH24MI') >= TO_CHAR(START_DATE,'YYYYMMDD')||LPAD(START_TIME,4,'0') AND TO_CHAR(SYSDATE,'YYYYMMDDHH24MI') <= TO_CHAR(END_DATE,'YYYYMMDD')||LPAD(END_TIME,4,'0'))")
                    .append(")")
                    .append((todoorgSetting != null && "Y".equals(todoorgSetting)) ? (" AND SRC_ORG_ID = '" + orgId + "'") : "").toString();
            final String sql = EpbApplicationUtility.getAssembledSqlForOracle("EP_TODO",
                    new String[]{"STATUS_FLG", "TODO_TYPE", "TODO_DATE", "SRC_APP_CODE", "SRC_DOC_ID", "TODO_ID", "TODO_NAME", "DUE_DATE", "ACK_DATE", "FROM_USER_ID", "REMARK", "TAR_APP_CODE", "TAR_DOC_ID", "SRC_ORG_ID", "SRC_LOC_ID", "SRC_REC_KEY", "USER_ID", "SITE_NUM", "REC_KEY", "TAR_DOC_DATE", "DOC_STATUS",
                        "SRC_ORG_ID AS SRC_ORG_NAME", "SRC_LOC_ID AS SRC_LOC_NAME", "SRC_APP_CODE AS SRC_APP_NAME",
                        "PROJ_ID", "PROJ_ID AS PROJ_NAME", "CS_ID", "CS_NAME", "TOTAL_QTY", "TOTAL_AMT"},
                    new String[]{addClause, "TODO_DATE", "TODO_DATE"},
                    new String[]{null, ">=", "<"},
                    new Object[]{null, fromDate, toDate},
                    null, null, new String[]{"REC_KEY"}, new boolean[]{true});

            System.out.println(sql);
            // The query's completion event makes reselecter restore the remembered row.
            epTodoTableModel.query(sql);
        } catch (final Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void refreshStaffTodoList() {
        try {
            final int rowViewIndex = staffEpTodoTable.getSelectedRow();
            final int rowModelIndex = rowViewIndex == -1 ? -1 : staffEpTodoTable.convertRowIndexToModel(rowViewIndex);
            final EpbTableModel staffEpTodoTableModel = (EpbTableModel) staffEpTodoTable.getModel();
            final Map<String, Object> staffEpTodoRecord = rowModelIndex == -1 ? null : staffEpTodoTableModel.getColumnToValueMapping(rowModelIndex);
            final String recKeyString = staffEpTodoRecord == null ? null : (staffEpTodoRecord.get("REC_KEY") + "");
            // Stored before cleanUp for the same reason as in refreshTodoList.
            staffReselecter.setLastSelectedRecKeyString(recKeyString);
            staffEpTodoTableModel.cleanUp();
            final String orgId = applicationHomeVariable.getHomeOrgId();
            final String userId = applicationHomeVariable.getHomeUserId();
            final Date today = new Date();
            final Calendar calendar = Calendar.getInstance();
            final Date fromDate;
            final Date toDate;
            if (PeriodRange.TODAY.equals(currentPeriodRangeStaff)) {
                fromDate = new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(today));
                calendar.setTime(today);
                calendar.add(Calendar.DATE, 1);
                toDate = calendar.getTime();
            } else if (PeriodRange.THIS_WEEK.equals(currentPeriodRangeStaff)) {
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.setTime(today);
                final int gapForDayFrom = (Calendar.MONDAY - dayOfWeek) > 0 ? (Calendar.MONDAY - dayOfWeek - 7) : (Calendar.MONDAY - dayOfWeek);
                calendar.add(Calendar.DATE, gapForDayFrom);
                fromDate = new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                calendar.setTime(today);
                final int gapForDayTo = (Calendar.SUNDAY - dayOfWeek) < 0 ? (Calendar.SUNDAY - dayOfWeek + 7) : (Calendar.SUNDAY - dayOfWeek);
                calendar.add(Calendar.DATE, gapForDayTo);
                toDate = calendar.getTime();
            } else {
                fromDate = null;
                toDate = null;
            }
            final String userClause = new StringBuilder().append("\b")
                    .append("USER_ID IN (SELECT USER_ID FROM WFTEAM_USER WHERE TEAM_ID IN (SELECT TEAM_ID FROM WFTEAM WHERE TEAM_USER_ID = '").append(userId).append("'))")
                    .append((todoorgSetting != null && "Y".equals(todoorgSetting)) ? (" AND SRC_ORG_ID = '" + orgId + "'") : "").toString();
            final String sql = EpbApplicationUtility.getAssembledSqlForOracle("EP_TODO",
                    new String[]{"STATUS_FLG", "TODO_TYPE", "TODO_DATE", "SRC_APP_CODE", "SRC_DOC_ID", "TODO_ID", "TODO_NAME", "DUE_DATE", "ACK_DATE", "FROM_USER_ID", "REMARK", "TAR_APP_CODE", "TAR_DOC_ID", "SRC_ORG_ID", "SRC_LOC_ID", "SRC_REC_KEY", "USER_ID", "SITE_NUM", "REC_KEY", "TAR_DOC_DATE", "DOC_STATUS",
                        "SRC_ORG_ID AS SRC_ORG_NAME", "SRC_LOC_ID AS SRC_LOC_NAME", "SRC_APP_CODE AS SRC_APP_NAME",
                        "PROJ_ID", "PROJ_ID AS PROJ_NAME", "CS_ID", "CS_NAME", "TOTAL_QTY", "TOTAL_AMT"},
                    new String[]{userClause, "TODO_DATE", "TODO_DATE"},
                    new String[]{null, ">=", "<"},
                    new Object[]{null, fromDate, toDate},
                    null, null, new String[]{"REC_KEY"}, new boolean[]{true});

            System.out.println(sql);
            staffEpTodoTableModel.query(sql);
        } catch (final Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
    /**
     * Holds the weather city code. refreshWeatherForecast or the LOV button sets it, and its
     * binding to weatherNameTextField drives the forecast refresh.
     */
    public JTextField weatherCityCodeTextField;

    /**
     * Reloads bulletinList with bulletins not in status C that belong to the session org, to no
     * org, or to the session org's MAS_ORG_ID, newest REC_KEY first. The previously selected
     * bulletin is then reselected.
     */
    private void refreshBulletin() {
        try {
            int rowViewIndex = this.bulletinTable.getSelectedRow();
            int rowModelIndex = rowViewIndex == -1 ? -1 : this.bulletinTable.convertRowIndexToModel(rowViewIndex);
            Bulletin bulletin = rowModelIndex == -1 ? null : this.bulletinList.get(rowModelIndex);
            String recKeyString = bulletin == null ? null : (bulletin.getRecKey() + "");


            this.bulletinList.clear();
            // Filters on EpbSharedObjects' org rather than the home variable, so a home org passed
            // by the caller does not change which bulletins show. Both null and empty ORG_ID count
            // as no org.
            List<Bulletin> bulletins = EpbApplicationUtility.getEntityBeanResultList(Bulletin.class, "SELECT * FROM BULLETIN WHERE (ORG_ID = ? OR ORG_ID IS NULL OR ORG_ID = '' OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = ? )) AND STATUS_FLG <> ? ORDER BY REC_KEY DESC", Arrays.asList(new Object[]{EpbSharedObjects.getOrgId(), EpbSharedObjects.getOrgId(), new Character('C')}));

            // A null or empty result leaves the list cleared and selects nothing.
            if (bulletins != null && !bulletins.isEmpty()) {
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
                    // Returning here skips nothing, because nothing follows the restore.
                    return;
                }
            }
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Looks up the session location's weather city code and puts it into the city code field. The
     * binding then sets the city name, and that insert runs doRefreshButtonActionPerformed, so the
     * forecast is not drawn here. A location without a city code leaves the tab unchanged.
     */
    private void refreshWeatherForecast() {

        try {
            EpLoc epLoc = EpbApplicationUtility.getSingleEntityBeanResult(EpLoc.class, "SELECT * FROM EP_LOC WHERE LOC_ID= ? ", Arrays.asList(new Object[]{EpbSharedObjects.getLocId()}));
            // A missing EP_LOC row leaves epLoc null, and the resulting exception is logged and
            // shown by the catch.
            String currentCity = epLoc.getWeatherCityCode();
            if (currentCity == null || currentCity.equals("")) {
                return;
            }
            EpWeatherCity epWeatherCity = EpbApplicationUtility.getSingleEntityBeanResult(EpWeatherCity.class, "SELECT * FROM EP_WEATHER_CITY WHERE CITY_CODE= ? ", Arrays.asList(new Object[]{currentCity}));
            this.weatherCityCodeTextField.setText(currentCity);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }

    }

    /**
     * Maps an icon name to a bundled image by testing upper-cased keywords in a fixed order, so
     * earlier tests win: CLOUDY before SUNNY, RAIN before SHOWER, FLURR before SNOW. For example,
     * mostly_sunny.gif gives weather_mostly_sunny.png, chance_of_snow.gif gives
     * weather_chance_of_snow.png, and a name containing both SNOW and SHOWER gives the showers
     * image.
     */
    private ImageIcon getWeatherIcon(String iconNameFromGoogle) {
        // A null or empty name gets the unknown-weather image.
        if (iconNameFromGoogle == null || "".equals(iconNameFromGoogle)) {
            return new ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/unknowweather.png"));
        }

        System.out.println("Old = " + iconNameFromGoogle);
        String imageName = "";

        String iconNameFromGoogleTemp = iconNameFromGoogle.toUpperCase();
        // Within CLOUDY, PARTLY is tested before MOSTLY, so a name containing both picks the
        // partly-cloudy image.
        if (iconNameFromGoogleTemp.indexOf("CLOUDY") >= 0) {
            if (iconNameFromGoogleTemp.indexOf("PARTLY") >= 0) {
                imageName = "weather_partly_cloudy.png";
            } else if (iconNameFromGoogleTemp.indexOf("MOSTLY") >= 0) {
                imageName = "weather_mostly_cloudy.png";
            } else {
                imageName = "weather_cn_cloudy.png";
            }
        } else if (iconNameFromGoogleTemp.indexOf("SUNNY") >= 0) {
            // Partly and mostly sunny share one image.
            if (iconNameFromGoogleTemp.indexOf("PARTLY") >= 0) {
                imageName = "weather_mostly_sunny.png";
            } else if (iconNameFromGoogleTemp.indexOf("MOSTLY") >= 0) {
                imageName = "weather_mostly_sunny.png";
            } else {
                imageName = "weather_sunny.png";
            }
        } else if (iconNameFromGoogleTemp.indexOf("RAIN") >= 0) {
            // Within RAIN and STORM, CHANCE picks the chance-of images.
            if (iconNameFromGoogleTemp.indexOf("CHANCE") >= 0) {
                imageName = "weather_chance_of_rain.png";
            } else {
                imageName = "weather_rain.png";
            }
        } else if (iconNameFromGoogleTemp.indexOf("SHOWER") >= 0) {
            imageName = "weather_cn_showers.png";
        } else if (iconNameFromGoogleTemp.indexOf("STORM") >= 0) {
            if (iconNameFromGoogleTemp.indexOf("CHANCE") >= 0) {
                imageName = "weather_chance_of_storm.png";
            } else {
                imageName = "weather_storm.png";
            }
        } else if (iconNameFromGoogleTemp.indexOf("MIST") >= 0) {
            imageName = "weather_mist.png";
        } else if (iconNameFromGoogleTemp.indexOf("FOG") >= 0) {
            imageName = "weather_fog.png";
        } else if (iconNameFromGoogleTemp.indexOf("HAZE") >= 0) {
            imageName = "weather_haze.png";
        } else if (iconNameFromGoogleTemp.indexOf("SMOKE") >= 0) {
            imageName = "weather_smoke.png";
        } else if (iconNameFromGoogleTemp.indexOf("OVERCAST") >= 0) {
            imageName = "weather_cn_overcast.png";
        } else if (iconNameFromGoogleTemp.indexOf("ICY") >= 0) {
            imageName = "weather_icy.png";
        } else if (iconNameFromGoogleTemp.indexOf("DUST") >= 0) {
            // Dust, smoke and sand share one image, as do icy and sleet.
            imageName = "weather_smoke.png";
        } else if (iconNameFromGoogleTemp.indexOf("SLEET") >= 0) {
            imageName = "weather_icy.png";
        } else if (iconNameFromGoogleTemp.indexOf("FLURR") >= 0) {
            imageName = "weather_flurries.png";
        } else if (iconNameFromGoogleTemp.indexOf("SAND") >= 0) {
            imageName = "weather_smoke.png";
        } else if (iconNameFromGoogleTemp.indexOf("DRIZZLE") >= 0) {
            imageName = "weather_cn_lightrain.png";
        } else if (iconNameFromGoogleTemp.indexOf("SNOW") >= 0) {
            if (iconNameFromGoogleTemp.indexOf("CHANCE") >= 0) {
                imageName = "weather_chance_of_snow.png";
            } else {
                imageName = "weather_snow.png";
            }
        } else {
            // A name matching no keyword keeps its own file name with .gif changed to .png and is
            // looked up in the same resource folder.
            imageName = iconNameFromGoogle.replaceAll(".gif", ".png");
        }
        System.out.println("New = " + imageName);
        // If building the icon throws, the unknown-weather image is returned instead.
        try {
            return new ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/" + imageName));
        } catch (Exception ex) {
            return new ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/unknowweather.png"));
        }
    }

    /**
     * Returns the date days before the given one as yyyy-MM-dd. Setting DAY_OF_YEAR below 1 relies
     * on the default lenient Calendar to roll back a year; for example, day 3 minus 5 lands in
     * late December of the previous year.
     */
    private static String getBeforeDate(Date date, int days) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) - days);
        return df.format(calendar.getTime());
    }

    /**
     * Returns the date days after the given one as yyyy-MM-dd; the forecast date labels use 0, 1
     * and 2. Going past the last day of the year rolls into the next year's January through the
     * lenient Calendar.
     */
    private static String getAfterDate(Date date, int days) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.get(Calendar.DAY_OF_YEAR) + days);
        return df.format(calendar.getTime());
    }

    /**
     * Celsius to Fahrenheit: multiply by 9/5, add 32, then round to one decimal via times ten. For
     * example, 18 gives 64.4, and 18.3 gives 64.94, which rounds to 64.9.
     */
    private static float changeCentigradeToFahrenheit(BigDecimal centigrade) {
        return Math.round((Float.valueOf(centigrade.floatValue()) * 9 / 5f + 32) * 10) / 10f;
    }

    /**
     * Fahrenheit to Celsius: subtract 32 and multiply by 5/9, then round to one decimal. For
     * example, 50 gives 10.0, and 100 gives 37.777, which rounds to 37.8.
     */
    private static float changeFahrenheitToCentigrade(BigDecimal fahrenheit) {
        return Math.round(((Float.valueOf(fahrenheit.floatValue()) - 32) * 5 / 9f) * 10) / 10f;
    }

    /**
     * Looks up a localized text by id for this class, app code and session charset. Any failure is
     * logged and shown, and defaultMessage is returned; EpTodoTableCellRenderer takes its tooltip
     * texts from here.
     */
    private String getMessage(String id, String defaultMessage) {
        try {
            return EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), id, defaultMessage);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
        return defaultMessage;
    }

    /**
     * Opens the mail application to write a new internal mail with a null REC_KEY; no selection is
     * needed, and nothing is reloaded here.
     */
    private void doNewButtonActionPerformed() {
        try {
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("ACTION", "NEW");
            parameters.put("INTERNAL_FLG", CHARACTER_Y);
            parameters.put("REC_KEY", null);
            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Needs exactly one selected mail; otherwise it shows MSG_ID_1 and stops. It passes the mail's
     * REC_KEY with ACTION REPLY to the mail application.
     */
    private void doReplyButtonActionPerformed() {
        try {
            if (this.epMailTable.getSelectedRowCount() != 1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_1", "Please select a mail to reply", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            int modelIndex = this.epMailTable.convertRowIndexToModel(this.epMailTable.getSelectedRow());
            // Out-of-range model indexes end the action without a message.
            if (modelIndex < 0 || modelIndex >= this.epMailList.size()) {
                return;
            }
            EpMail epMail = this.epMailList.get(modelIndex);
            if (epMail == null) {
                return;
            }
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("ACTION", "REPLY");
            parameters.put("REC_KEY", epMail.getRecKey());
            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Same checks as reply, with message MSG_ID_2 and ACTION REPLY_ALL.
     */
    private void doReplyAllButtonActionPerformed() {
        try {
            if (this.epMailTable.getSelectedRowCount() != 1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_2", "Please select a mail to reply", null);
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
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("ACTION", "REPLY_ALL");
            parameters.put("REC_KEY", epMail.getRecKey());
            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Same checks as reply, with message MSG_ID_3 and ACTION FORWARD.
     */
    private void doForwardButtonActionPerformed() {
        try {
            if (this.epMailTable.getSelectedRowCount() != 1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_3", "Please select a mail to forward", null);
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
            Map<String, Object> parameters = new HashMap<>();
            parameters.put("ACTION", "FORWARD");
            parameters.put("REC_KEY", epMail.getRecKey());
            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, this.applicationHomeVariable);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Handles every selected mail: mails already in status D are deleted through the web service
     * and then removed from EP_MAIL, and the others only move to D. The current folder is reloaded
     * at the end.
     */
    private void doDeleteButtonActionPerformed() {
        try {
            if (this.epMailTable.getSelectedRow() == -1) {
                EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_4", "Please select a record to delete", null);
                EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                return;
            }
            // Selected view rows are mapped to model rows because list indexes follow the model.
            int[] modelIndexes = new int[this.epMailTable.getSelectedRows().length];
            for (int i = 0; i < modelIndexes.length; i++) {
                int viewIndex = this.epMailTable.getSelectedRows()[i];
                int modelIndex = this.epMailTable.convertRowIndexToModel(viewIndex);
                modelIndexes[i] = modelIndex;
            }

            // Sorted, then walked from the highest index down; for example, selected model rows 5,
            // 1 and 3 are handled as 5, 3, 1.
            Arrays.sort(modelIndexes);

            for (int i = modelIndexes.length - 1; i >= 0; i--) {
                int modelIndex = modelIndexes[i];
                if (modelIndex < 0 || modelIndex >= this.epMailList.size()) {
                    continue;
                }
                EpMail epMail = this.epMailList.get(modelIndex);
                if (epMail == null) {
                    continue;
                }
                // mails already flagged as deleted are removed for good, the others are only flagged
                if (CHARACTER_D.equals(epMail.getStatusFlg())) {

                    String recKeyString = epMail.getRecKey().toString();
                    EpbWebServiceConsumer epbWebServiceConsumer = new EpbWebServiceConsumer();
                    // The web service is called first, and the EP_MAIL row is removed only after
                    // it answers OK.
                    ReturnValueManager returnValueManager = epbWebServiceConsumer.consumeDeleteEpbshlInfo(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), EpbSharedObjects.getUserId(), recKeyString, null, "DELETE_MAIL");
                    // A null reply shows MSG_ID_14 and returns, leaving the remaining mails
                    // untouched and the table not reloaded.
                    if (returnValueManager == null) {
                        EpMsg epMsg = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(), getAppCode(), this.getClass().getSimpleName(), "MSG_ID_14", "Error talking to web service", null);
                        EpbSimpleMessenger.showSimpleMessage(epMsg.getMsg());
                        return;
                    } else {
                        // Any answer other than OK shows the formatted reply and returns. Mails
                        // handled earlier in the loop keep their new state, and the table is not
                        // reloaded.
                        if (!returnValueManager.getMsgID().equals("OK")) {
                            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                            return;
                        } else {
                            EpbApplicationUtility.removeEntityBeanWithRecKey(Arrays.asList(new Object[]{epMail}));
                        }

                    }
                } else {
                    // A first delete only sets D, which moves the mail into the Deleted Items
                    // query.
                    epMail.setStatusFlg(CHARACTER_D);
                    EpbApplicationUtility.mergeEntityBeanWithRecKey(Arrays.asList(new Object[]{epMail}));
                }

            }

            // Reloading the same folder drops flagged or removed mails from view, since
            // refreshMailBox selects by status.
            refreshMailBox(this.currentType);
        } catch (Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Fills the three forecast panels from today's EP_WEATHER row for the current city code and
     * session charset. City names and the dates for today, tomorrow and the day after are set
     * before the query, so they show even when no row exists.
     */
    private void doRefreshButtonActionPerformed() {
        // With no city code, nothing is updated, not even the city and date labels.
        if (weatherCityCodeTextField.getText()==null || weatherCityCodeTextField.getText().equals("")) {
            return ;
        }
        
        System.out.println("Icon1 name: " + weatherCityCodeTextField.getText());
        cityLabel1.setText(weatherNameTextField.getText());
         cityLabel2.setText(weatherNameTextField.getText());
          cityLabel3.setText(weatherNameTextField.getText());
        
        dateLabel1.setText(getAfterDate(new Date(), 0));
        dateLabel2.setText(getAfterDate(new Date(), 1));
        dateLabel3.setText(getAfterDate(new Date(), 2));
        // Quotes in the city code are doubled for the SQL literal. WEATHER_DATE must equal today
        // with the time cut off, and the row's CHARSET must be the session charset.
        List<EpWeather> resultList = EpbApplicationUtility.getOnlineEnquiryResultList("SELECT * FROM EP_WEATHER WHERE CITY_CODE='" + weatherCityCodeTextField.getText().replaceAll("'", "''") + "' AND WEATHER_DATE=TRUNC(SYSDATE) AND CHARSET='" + EpbSharedObjects.getCharset() + "' ", EpWeather.class);
        // With no row for today, the error text shows and every forecast label is blanked, while
        // city names and dates remain.
        if (resultList.size()<1){//if not exist today weather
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
        }else{
            errorLabel.setText("");
        }
        // Each row overwrites the labels, so with several rows the last one shows.
        for (EpWeather epWeather : resultList) {
            dayInWeekLabel1.setText(epWeather.getFc1Day());
            dayInWeekLabel2.setText(epWeather.getFc2Day());
            dayInWeekLabel3.setText(epWeather.getFc3Day());
            descriptionLabel1.setText(epWeather.getFc1Condition());
            descriptionLabel2.setText(epWeather.getFc2Condition());
            descriptionLabel3.setText(epWeather.getFc3Condition());
            
            // Stored temperatures are read as Celsius for any charset but eng and as Fahrenheit
            // for eng. temperatureLabel shows the stored unit, and temperature2Label shows the
            // converted one. For example, a non-eng high of 18 shows 18℃ and 64.4℉.
            if (!EpbSharedObjects.getCharset().equals("eng")) {
                temperatureLabel1.setText(epWeather.getFc1High()+"\u2103 / "+epWeather.getFc1Low()+"\u2103");
                temperatureLabel2.setText(epWeather.getFc2High()+"\u2103 / "+epWeather.getFc2Low()+"\u2103");
                temperatureLabel3.setText(epWeather.getFc3High()+"\u2103 / "+epWeather.getFc3Low()+"\u2103");
                temperature2Label1.setText(changeCentigradeToFahrenheit(epWeather.getFc1High())+"\u2109 / "+changeCentigradeToFahrenheit(epWeather.getFc1Low())+"\u2109");
                temperature2Label2.setText(changeCentigradeToFahrenheit(epWeather.getFc2High())+"\u2109 / "+changeCentigradeToFahrenheit(epWeather.getFc2Low())+"\u2109");
                temperature2Label3.setText(changeCentigradeToFahrenheit(epWeather.getFc3High())+"\u2109 / "+changeCentigradeToFahrenheit(epWeather.getFc3Low())+"\u2109");
            }else{
                temperature2Label1.setText(changeFahrenheitToCentigrade(epWeather.getFc1High())+"\u2103 / "+changeFahrenheitToCentigrade(epWeather.getFc1Low())+"\u2103");
                temperature2Label2.setText(changeFahrenheitToCentigrade(epWeather.getFc2High())+"\u2103 / "+changeFahrenheitToCentigrade(epWeather.getFc2Low())+"\u2103");
                temperature2Label3.setText(changeFahrenheitToCentigrade(epWeather.getFc3High())+"\u2103 / "+changeFahrenheitToCentigrade(epWeather.getFc3Low())+"\u2103");
                temperatureLabel1.setText(epWeather.getFc1High()+"\u2109 / "+epWeather.getFc1Low()+"\u2109");
                temperatureLabel2.setText(epWeather.getFc2High()+"\u2109 / "+epWeather.getFc2Low()+"\u2109");
                temperatureLabel3.setText(epWeather.getFc3High()+"\u2109 / "+epWeather.getFc3Low()+"\u2109");
            }
            // Humidity and wind come from the current-condition fields, so all three days show the
            // same values.
            humidityLabel1.setText(epWeather.getCcHumidity());
            humidityLabel2.setText(epWeather.getCcHumidity());
            humidityLabel3.setText(epWeather.getCcHumidity());
            windLabel1.setText(epWeather.getCcWind());
            windLabel2.setText(epWeather.getCcWind());
            windLabel3.setText(epWeather.getCcWind());
            // Each day gets the image that getWeatherIcon picks for its own icon name.
            imageLabel1.setIcon(getWeatherIcon(epWeather.getFc1IconName()));
            System.out.println("Icon1 name: " + epWeather.getFc1IconName());
            imageLabel2.setIcon(getWeatherIcon(epWeather.getFc2IconName()));
            System.out.println("Icon2 name: " + epWeather.getFc2IconName());
            imageLabel3.setIcon(getWeatherIcon(epWeather.getFc3IconName()));
            System.out.println("Icon3 name: " + epWeather.getFc3IconName());
        }
    }

    /**
     * Finds this terminal's shop: the POS_REG_MAS row whose POS_ID is the session site number and
     * whose shop belongs to the session location. It returns empty text when there is no row, the
     * value is null, or any exception occurs.
     */
    private String getShopId() {
        String shopId = "";
        try {
            final String locId = EpbSharedObjects.getLocId();
            final String posId = EpbSharedObjects.getSiteNum();
            final Vector vector = EpbApplicationUtility.getSingleResult("SELECT SHOP_ID FROM POS_REG_MAS WHERE POS_ID = ? AND SHOP_ID IN (SELECT SHOP_ID FROM POS_SHOP_MAS WHERE LOC_ID = ?)", Arrays.asList(new Object[] {posId, locId}));
            // get(0) on an empty result throws, and the empty catch turns that into empty text.
            shopId = (vector == null) ? "" : ((vector.get(0) == null) ? "" : (String)vector.get(0));
        } catch (Exception ex) {}
        return shopId;
    }
    /**
     * Reloads the campaign master table with home-org campaigns in status E whose DATE_FROM to
     * DATE_TO range covers now and whose scope fits this terminal's shop, ordered by DOC_DATE.
     */
    private void refreshCampaignMas() {
        try {
            final Date currDate = new Date();
            final EpbTableModel model = (EpbTableModel)posMcMasTable.getModel();
            // Cleaned first, so a terminal without a shop shows an empty table.
            model.cleanUp();

            final String shopId = getShopId();
            if (shopId == null || shopId.length() == 0) {
                return;
            }

            // Quotes are doubled because the shop id goes into the clause as a literal.
            final String escapedShopId = shopId.replace("'", "''");
            // A campaign qualifies if it has a POS_MC_SCOPE row for this shop, or if it has none
            // for this shop but has at least one POS_MC_SCOPE_VIP row.
            final String addClause = "\b(EXISTS (SELECT 1 FROM POS_MC_SCOPE WHERE POS_MC_MAS.REC_KEY = POS_MC_SCOPE.MAS_REC_KEY AND POS_MC_SCOPE.SHOP_ID = '" + escapedShopId + "')" +
                                     " OR (NOT EXISTS (SELECT 1 FROM POS_MC_SCOPE WHERE POS_MC_MAS.REC_KEY = POS_MC_SCOPE.MAS_REC_KEY AND POS_MC_SCOPE.SHOP_ID = '" + escapedShopId + "') AND EXISTS (SELECT 1 FROM POS_MC_SCOPE_VIP WHERE POS_MC_MAS.REC_KEY = POS_MC_SCOPE_VIP.MAS_REC_KEY)))";
            // The five conditions pair with operators and values by position: ORG_ID equals the
            // home org, DATE_FROM <= now, DATE_TO >= now, STATUS_FLG equals E, and the scope
            // clause with a null operator and value.
            final String state = EpbApplicationUtility.getAssembledSqlForOracle("POS_MC_MAS",
                                                                                new String[] {"DOC_DATE", "DOC_ID", "MC_ID", "MC_ID AS MC_NAME", "DATE_FROM", "DATE_TO", "TIME_FROM", "TIME_TO", "USER_ID", "USER_ID AS USER_NAME", "EMP_ID", "EMP_ID AS EMP_NAME", "STATUS_FLG", "APP_CODE", "APP_CODE AS APP_NAME", "RECURE_FLG", "RECURE_DAYS_AFT_EXP", "MAX_PROMO_FLG", "MAX_PROMOTION", "REMARK", "CREATE_DATE", "CREATE_USER_ID", "LASTUPDATE", "LASTUPDATE_USER_ID", "REC_KEY", "TIME_STAMP", "ORG_ID", "LOC_ID"},
                                                                                new String[] {"ORG_ID", "DATE_FROM", "DATE_TO", "STATUS_FLG", addClause},
                                                                                new String[] {"=", "<=", ">=", "=", null},
                                                                                new Object[] {applicationHomeVariable.getHomeOrgId(), currDate, currDate, "E", null},
                                                                                null,
                                                                                null,
                                                                                new String[] {"DOC_DATE"},
                                                                                new boolean[] {true});
            model.query(state);
        } catch (Throwable e) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }
    }

    /**
     * Loads the POS_MC_ITEM rows of the single selected campaign by MAS_REC_KEY, ordered by
     * REC_KEY. With zero or several masters selected it does nothing, leaving the table that the
     * selection listener just cleaned.
     */
    private void refreshCampaignItem() {
        try {
            if (posMcMasTable.getSelectedRows() == null || posMcMasTable.getSelectedRows().length != 1) {
                return;
            }    
            final int selectedRowIndex = posMcMasTable.getSelectedRows()[0];
            final int modelRowIndex = posMcMasTable.convertRowIndexToModel(selectedRowIndex);
            final Map<String, Object> rowData = ((EpbTableModel)posMcMasTable.getModel()).getColumnToValueMapping(modelRowIndex);
            // REC_KEY passes through text into BigDecimal, whatever numeric class the model
            // returns.
            final BigDecimal masRecKey = new BigDecimal(rowData.get("REC_KEY").toString());
            
            final EpbTableModel model = (EpbTableModel)posMcItemTable.getModel();
            final String state = EpbApplicationUtility.getAssembledSqlForOracle("POS_MC_ITEM",
                                                                                new String[] {"LINE_NO", "SUB_MC_ID", "PRIORITY_NO", "SUB_TYPE", "NET_PRICE", "SUB_TYPE1", "SUB_MC_ID AS SUB_MC_NAME", "HEAD_FLG", "REMARK", "CREATE_DATE", "CREATE_USER_ID", "LASTUPDATE", "LASTUPDATE_USER_ID", "MAIN_REC_KEY", "MAS_REC_KEY", "REC_KEY", "TIME_STAMP", "PTS_FLG", "VIP_DISC_FLG"},
                                                                                new String[] {"MAS_REC_KEY"},
                                                                                new String[] {"="},
                                                                                new Object[] {masRecKey},
                                                                                null,
                                                                                null,
                                                                                new String[] {"REC_KEY"},
                                                                                new boolean[] {true});
            model.query(state);
        } catch (Throwable e) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }
    }

    /**
     * Opens the selected campaign's source document read-only in its APP_CODE application, under
     * the campaign's LOC_ID. A row without LOC_ID or APP_CODE is ignored.
     */
    private void viewSource() {
        try {
            final EpbTableModel model = (EpbTableModel)posMcMasTable.getModel();
            final int selectedRowIndex = posMcMasTable.getSelectedRow();
            if (selectedRowIndex < 0) {
                return;
            }
            final int modelRowIndex = posMcMasTable.convertRowIndexToModel(selectedRowIndex);
            if (modelRowIndex < 0 || modelRowIndex >= model.getRowCount()) {
                return;
            }
            final Map<String, Object> rowData = model.getColumnToValueMapping(modelRowIndex);
            final String locId = (rowData.get("LOC_ID") == null) ? "" : rowData.get("LOC_ID").toString();
            final String appCode = (rowData.get("APP_CODE") == null) ? "" : rowData.get("APP_CODE").toString();
            // A null REC_KEY reaches new BigDecimal as null and throws, which the catch reports.
            final BigDecimal recKey = new BigDecimal((rowData.get("REC_KEY") == null ? null : rowData.get("REC_KEY").toString()));
            if (locId == null || locId.length() == 0 || appCode == null || appCode.length() == 0 || recKey == null) {
                return;
            }
            
            final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.copyContent(applicationHomeVariable, modifiedApplicationHomeVariable);
            // Only the location changes; the org and the rest come from the home variable.
            modifiedApplicationHomeVariable.setHomeLocId(locId);

            final Map<String, Object> parameters = new HashMap<String, Object>();
            parameters.put("REC_KEY", recKey);

            // The false flag opens the document without editing.
            OpenDocumentActionValueContext.setupLegacyParameters(parameters, appCode, recKey.toString(), false);
            EpbApplicationUtility.callEpbApplication(appCode, parameters, modifiedApplicationHomeVariable);
        } catch (Throwable e) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), e.getMessage(), e);
            EpbExceptionMessenger.showExceptionMessage(e);
        }
    }
    /**
     * Forecast labels by column: suffix 1 is today, 2 tomorrow and 3 the day after, all filled by
     * doRefreshButtonActionPerformed.
     */
    private JLabel temperatureLabel1;
    private JLabel temperatureLabel2;
    private JLabel temperatureLabel3;
    private JLabel imageLabel1;
    private JLabel imageLabel2;
    private JLabel imageLabel3;
    private JLabel cityLabel1;
    private JLabel cityLabel2;
    private JLabel cityLabel3;
    private JLabel dayInWeekLabel1;
    private JLabel dayInWeekLabel2;
    private JLabel dayInWeekLabel3;
    private JLabel descriptionLabel1;
    private JLabel descriptionLabel2;
    private JLabel descriptionLabel3;
    private JLabel temperature2Label1;
    private JLabel temperature2Label2;
    private JLabel temperature2Label3;
    /**
     * Shows the no-data text in red and is emptied when a forecast row exists.
     */
    public JLabel errorLabel;

    private JLabel humidityLabel1;
    private JLabel humidityLabel2;
    private JLabel humidityLabel3;
    private JLabel windLabel1;
    private JLabel windLabel2;
    private JLabel windLabel3;
    private JLabel dateLabel1;
    private JLabel dateLabel2;
    private JLabel dateLabel3;
    
    private final class EpTodoTableCellRenderer extends EpbTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            try {
                int columnModelIndex = table.convertColumnIndexToModel(column);
                EpbTableModel epbTableModel = (EpbTableModel) table.getModel();
                String columnName = epbTableModel.getColumnName(columnModelIndex);
                // The column name is trimmed and upper-cased before comparing, and null is treated
                // as empty.
                columnName = (columnName == null) ? "" : columnName.trim().toUpperCase();
                if ("STATUS_FLG".equals(columnName) || "TODO_TYPE".equals(columnName)) {
                    JLabel label = new JLabel();
                    label.setToolTipText(label.getText());
                    label.setText("");
                    label.setOpaque(false);
                    // Overdue status is decided per row from DUE_DATE in the model, whichever of
                    // the two flag columns is being drawn.
                    int rowModelIndex = table.convertRowIndexToModel(row);
                    Map<String, Object> record = epbTableModel.getColumnToValueMapping(rowModelIndex);
                    boolean overdue = false;
                    if (record.get("DUE_DATE") != null) {
                        Date dueDate = (Date) record.get("DUE_DATE");
                        Date today = new Date(System.currentTimeMillis());
                        // Both values use fixed-width, zero-padded fields, so comparing the texts
                        // orders them like the times. For example, a due time of 09:00:00 today
                        // sorts before 10:30:00 today, so the row is overdue at 10:30.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String dueDateString = simpleDateFormat.format(dueDate);
                        String todayString = simpleDateFormat.format(today);
                        overdue = dueDateString.compareToIgnoreCase(todayString) < 0;
                    }
                    // A shows the yellowflag image and B the greenflag image, and either switches
                    // to redflag when overdue. T, N and D get the wrench, person and updaterecord
                    // images with no overdue check. Any other value, null included, gives an empty
                    // label.
                    if ((value != null) && (value.toString().equals("A"))) {
                        label.setIcon(new ImageIcon(getClass().getResource(overdue ? "/com/solrolin/epbflb/ui/resources/redflag.png" : "/com/solrolin/epbflb/ui/resources/yellowflag.png")));
                        label.setToolTipText(overdue ? overduedMessage : activeMessage);
                    } else if ((value != null) && (value.toString().equals("B"))) {
                        label.setIcon(new ImageIcon(getClass().getResource(overdue ? "/com/solrolin/epbflb/ui/resources/redflag.png" : "/com/solrolin/epbflb/ui/resources/greenflag.png")));
                        label.setToolTipText(overdue ? overduedMessage : acknowledgedMessage);
                    } else if ((value != null) && (value.toString().equals("T"))) {
                        label.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/wrench.png")));
                        label.setToolTipText(workflowTaskMessage);
                    } else if ((value != null) && (value.toString().equals("N"))) {
                        label.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/person.png")));
                        label.setToolTipText(workflowNodeMessage);
                    } else if ((value != null) && (value.toString().equals("D"))) {
                        label.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/updaterecord.gif")));
                        label.setToolTipText(documentMessage);
                    }
                    return label;
                } else {
                    // Non-flag columns keep the base rendering, including the converters
                    // registered on the model.
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
                // After a failure the cell falls back to the base rendering, so the table still
                // paints.
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }
        /**
         * Tooltip texts are looked up once per renderer instance, so each of the two renderers
         * built in postInit fetches them.
         */
        private final String activeMessage = FLASHBOARD.this.getMessage("MSG_ID_8", "Active");
        private final String acknowledgedMessage = FLASHBOARD.this.getMessage("MSG_ID_9", "Acknowledged");
        private final String overduedMessage = FLASHBOARD.this.getMessage("MSG_ID_10", "Overdued");
        private final String workflowTaskMessage = FLASHBOARD.this.getMessage("MSG_ID_11", "Workflow Task");
        private final String workflowNodeMessage = FLASHBOARD.this.getMessage("MSG_ID_12", "Workflow Node");
        private final String documentMessage = FLASHBOARD.this.getMessage("MSG_ID_13", "Document");
        private EpTodoTableCellRenderer(EpbTableModel epbTableModel) {
            super(epbTableModel);
        }
    }

    // Restores the last selected row in the todo table after its model reloads
    private final class Reselecter extends DataModelAdapter {

        @Override
        public void dataModelWorkDone(DataModelEvent dataModelEvent) {
            try {
                // Null means no row was selected before the reload.
                if (lastSelectedRecKeyString == null) {
                    return;
                }
                EpbTableModel epTodoTableModel = (EpbTableModel) epTodoTable.getModel();
                int targetRowModelIndex = -1;
                for (int i = 0; i < epTodoTableModel.getRowCount(); i++) {
                    Map<String, Object> epTodoRecord = epTodoTableModel.getColumnToValueMapping(i);
                    String recKeyString = epTodoRecord.get("REC_KEY") + "";
                    if (recKeyString.equals(lastSelectedRecKeyString)) {
                        targetRowModelIndex = i;
                        break;
                    }
                }
                if (targetRowModelIndex != -1) {
                    // The model index is converted to a view index because the table may be
                    // sorted.
                    int targetRowViewIndex = epTodoTable.convertRowIndexToView(targetRowModelIndex);
                    epTodoTable.getSelectionModel().addSelectionInterval(targetRowViewIndex, targetRowViewIndex);
                    epTodoTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
        /**
         * Written by refreshTodoList before each reload and not cleared after use, so any later
         * completed query on this model reselects the same key.
         */
        private String lastSelectedRecKeyString = null;

        public String getLastSelectedRecKeyString() {
            return lastSelectedRecKeyString;
        }

        public void setLastSelectedRecKeyString(String lastSelectedRecKeyString) {
            this.lastSelectedRecKeyString = lastSelectedRecKeyString;
        }
    }

    // Restores the last selected row in the staff todo table after its model reloads
    private final class StaffReselecter extends DataModelAdapter {

        /**
         * Same steps as Reselecter, applied to staffEpTodoTable.
         */
        @Override
        public void dataModelWorkDone(DataModelEvent dataModelEvent) {
            try {
                if (staffLastSelectedRecKeyString == null) {
                    return;
                }
                EpbTableModel staffEpTodoTableModel = (EpbTableModel) staffEpTodoTable.getModel();
                int targetRowModelIndex = -1;
                for (int i = 0; i < staffEpTodoTableModel.getRowCount(); i++) {
                    Map<String, Object> epTodoRecord = staffEpTodoTableModel.getColumnToValueMapping(i);
                    String recKeyString = epTodoRecord.get("REC_KEY") + "";
                    if (recKeyString.equals(staffLastSelectedRecKeyString)) {
                        targetRowModelIndex = i;
                        break;
                    }
                }
                if (targetRowModelIndex != -1) {
                    int targetRowViewIndex = staffEpTodoTable.convertRowIndexToView(targetRowModelIndex);
                    staffEpTodoTable.getSelectionModel().addSelectionInterval(targetRowViewIndex, targetRowViewIndex);
                    staffEpTodoTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
        /**
         * Written by refreshStaffTodoList before each reload and kept after use.
         */
        private String staffLastSelectedRecKeyString = null;

        public String getLastSelectedRecKeyString() {
            return staffLastSelectedRecKeyString;
        }

        public void setLastSelectedRecKeyString(String lastSelectedRecKeyString) {
            this.staffLastSelectedRecKeyString = lastSelectedRecKeyString;
        }
    }
    /**
     * StatusFlgRenderer treats B like R, so a bulletin marked B shows as read, just as a mail in R
     * does.
     */
    private static final Character CHARACTER_B = new Character('B');
    /**
     * Loaded once per class from the resources folder and shared by every renderer call.
     */
    private static final javax.swing.Icon UNREAD_ICON = new javax.swing.ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/unread.png"));
    private static final javax.swing.Icon READ_ICON = new javax.swing.ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/read.png"));
    private static final javax.swing.Icon MARK_ICON = new javax.swing.ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/mark.png"));
    private static final javax.swing.Icon ATTACH_ICON = new javax.swing.ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/attachment.png"));

    /**
     * With no home variable, preInit takes the home values from the session.
     */
    public FLASHBOARD() {
        this(null);
    }

    /**
     * preInit fills the home variable, initComponents creates the widgets, and postInit needs both
     * to configure tables, listeners and the first loads, so the order cannot change.
     */
    public FLASHBOARD(ApplicationHomeVariable applicationHomeVariable) {
        preInit(applicationHomeVariable);
        initComponents();
        postInit();
    }

    /**
     * Draws the status column of the mail and bulletin tables as an icon on white. R or B shows
     * the read icon; any other value, null included, shows the unread icon. For example, mail N
     * and bulletin A both show unread.
     */
    private final class StatusFlgRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            try {
                Component originalComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // Only JLabel results are changed. Text is cleared so only the icon shows, and the
                // background is set to white even for selected rows.
                if (originalComponent instanceof JLabel) {
                    ((JLabel) originalComponent).setText(null);
                    ((JLabel) originalComponent).setBackground(Color.WHITE);
                    ((JLabel) originalComponent).setOpaque(true);
                } else {
                    return originalComponent;
                }
                if (CHARACTER_R.equals(value) || CHARACTER_B.equals(value)) {

                    ((JLabel) originalComponent).setIcon(FLASHBOARD.READ_ICON);
                } else {
                    ((JLabel) originalComponent).setIcon(FLASHBOARD.UNREAD_ICON);
                }
                return originalComponent;
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }
    }

    /**
     * Shows the mark icon when the reserve flag is Y and nothing otherwise; the click handler
     * toggles this column between Y and null.
     */
    private final class ReserveFlgRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            try {
                Component originalComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                if (originalComponent instanceof JLabel) {
                    ((JLabel) originalComponent).setText(null);
                    ((JLabel) originalComponent).setBackground(Color.WHITE);
                    ((JLabel) originalComponent).setOpaque(true);
                } else {
                    return originalComponent;
                }
                // Only the exact code Y shows the icon, so null and any other value show an empty
                // white cell.
                if (CHARACTER_Y.equals(value)) {
                    ((JLabel) originalComponent).setIcon(FLASHBOARD.MARK_ICON);
                } else {
                    ((JLabel) originalComponent).setIcon(null);
                }
                return originalComponent;
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }
    }

    /**
     * Shows the attachment icon when the attach flag is Y, otherwise an empty white cell.
     */
    private final class AttachFlgRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            try {
                Component originalComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                if (originalComponent instanceof JLabel) {
                    ((JLabel) originalComponent).setText(null);
                    ((JLabel) originalComponent).setBackground(Color.WHITE);
                    ((JLabel) originalComponent).setOpaque(true);
                } else {
                    return originalComponent;
                }
                if (CHARACTER_Y.equals(value)) {
                    ((JLabel) originalComponent).setIcon(FLASHBOARD.ATTACH_ICON);
                } else {
                    ((JLabel) originalComponent).setIcon(null);
                }
                return originalComponent;
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }
    }
    /**
     * Field initializers run before the constructor body, so these exist when initComponents
     * assigns them to columns.
     */
    private final StatusFlgRenderer statusFlgRenderer = new StatusFlgRenderer();
    private final ReserveFlgRenderer reserveFlgRenderer = new ReserveFlgRenderer();
    private final AttachFlgRenderer attachFlgRenderer = new AttachFlgRenderer();
    public JPanel bulletinPanel;
    public JScrollPane bulletinScrollPane;
    public JPanel campaignJPanel;
    private JPanel dayAfterTomorrowPanel;
    public JButton deleteButton;
    public JLabel dualLabel1;
    public JScrollPane epMailTableScrollPane;
    public JPanel epTodoPanel;
    public JScrollPane epTodoScrollPane;
    public JButton forwardButton;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    public JPanel lowerPanel;
    public JToolBar mailToolBar;
    public JPanel mainPanel;
    public JPanel msgPanel;
    public JScrollPane msgScrollPane;
    public JButton newButton;
    private ButtonGroup periodRangeButtonGroup;
    public JPanel posMcItemPanel;
    public JScrollPane posMcItemScrollPane;
    public JPanel posMcMasPanel;
    public JScrollPane posMcMasScrollPane;
    public JButton replyAllButton;
    public JButton replyButton;
    public JSplitPane splitPane2;
    public JPanel staffEpTodoPanel;
    public JScrollPane staffEpTodoScrollPane;
    public JLabel subjectLabel;
    private JPanel todayPanel;
    private JPanel tomorrowPanel;
    public JPanel upperPanel;
    public JLabel weatherCityCodeLabel;
    public GeneralLovButton weatherCityCodeLovButton;
    public JPanel weatherPanel;

    /**
     * Creates and lays out the widgets, binds bulletinList and epMailList to their JXTables, binds
     * the city code to the city name, and connects buttons and frame events to their handlers.
     * Column indexes used later, such as bulletin columns 0 and 11 and mail columns 0 to 4, follow
     * the order of the column bindings here.
     */
    private void initComponents() {
        bindingGroup = new org.jdesktop.beansbinding.BindingGroup();

        // At design time the mail list is an immutable empty list; at run time it is an observable
        // list that the table binding follows.
        epMailList = java.beans.Beans.isDesignTime() ? java.util.Collections.emptyList() : org.jdesktop.observablecollections.ObservableCollections.observableList(new ArrayList<>());
        // The bulletin list is always observable, since refreshBulletin clears and fills it in
        // place.
        bulletinList = org.jdesktop.observablecollections.ObservableCollections.observableList(new ArrayList<>());
        periodRangeButtonGroup = new javax.swing.ButtonGroup();
        mainPanel = new javax.swing.JPanel();
        verticalSplitPane = new javax.swing.JSplitPane();
        upperPanel = new javax.swing.JPanel();
        tabbedPane = new javax.swing.JTabbedPane();
        epTodoPanel = new javax.swing.JPanel();
        epTodoToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        epTodoScrollPane = new javax.swing.JScrollPane();
        epTodoTable = new javax.swing.JTable();
        urlJLinkButton = new com.solrolin.epbflb.ui.JLinkButton();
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
        staffEpTodoPanel = new javax.swing.JPanel();
        staffEpTodoToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        staffEpTodoScrollPane = new javax.swing.JScrollPane();
        staffEpTodoTable = new javax.swing.JTable();
        campaignJPanel = new javax.swing.JPanel();
        campaignSplitPane = new javax.swing.JSplitPane();
        posMcMasPanel = new javax.swing.JPanel();
        posMcMasEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        posMcMasScrollPane = new javax.swing.JScrollPane();
        posMcMasTable = new javax.swing.JTable();
        posMcItemPanel = new javax.swing.JPanel();
        posMcItemEpbTableToolBar = new com.solrolin.epbdtm.util.EpbTableToolBar();
        posMcItemScrollPane = new javax.swing.JScrollPane();
        posMcItemTable = new javax.swing.JTable();
        lowerPanel = new javax.swing.JPanel();
        mailToolBar = new javax.swing.JToolBar();
        newButton = new javax.swing.JButton();
        replyButton = new javax.swing.JButton();
        replyAllButton = new javax.swing.JButton();
        forwardButton = new javax.swing.JButton();
        deleteButton = new javax.swing.JButton();
        splitPane2 = new javax.swing.JSplitPane();
        mailBoxPanel = new com.solrolin.epbflb.ui.MailBoxPanel();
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
        // The tabs take the first 400 pixels of height, and the mail area gets the rest.
        verticalSplitPane.setDividerLocation(400);
        verticalSplitPane.setDividerSize(4);
        verticalSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        tabbedPane.setFocusable(false);
        tabbedPane.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N

        // This empty DefaultTableModel is replaced in postInit by an EpbTableModel.
        epTodoTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        epTodoScrollPane.setViewportView(epTodoTable);

        urlJLinkButton.setBackground(new java.awt.Color(255, 255, 255));
        urlJLinkButton.setBorder(null);
        urlJLinkButton.setText("URL");
        urlJLinkButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        // Clicks open the org URL set in postInit; the button is hidden when there is none.
        urlJLinkButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                urlJLinkButtonActionPerformed(evt);
            }
        });

        javax.swing.GroupLayout epTodoPanelLayout = new javax.swing.GroupLayout(epTodoPanel);
        epTodoPanel.setLayout(epTodoPanelLayout);
        epTodoPanelLayout.setHorizontalGroup(
            epTodoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(epTodoScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
            .addGroup(epTodoPanelLayout.createSequentialGroup()
                .addComponent(epTodoToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 676, Short.MAX_VALUE)
                .addGap(0, 0, 0)
                .addComponent(urlJLinkButton, javax.swing.GroupLayout.PREFERRED_SIZE, 100, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(4, 4, 4))
        );
        epTodoPanelLayout.setVerticalGroup(
            epTodoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(epTodoPanelLayout.createSequentialGroup()
                .addGroup(epTodoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.CENTER)
                    .addComponent(urlJLinkButton, javax.swing.GroupLayout.PREFERRED_SIZE, 23, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(epTodoToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addComponent(epTodoScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 341, Short.MAX_VALUE))
        );

        tabbedPane.addTab("Todo List", epTodoPanel);

        bulletinSplitPane.setBorder(null);
        bulletinSplitPane.setDividerLocation(450);

        bulletinTable.setColumnControlVisible(true);
        bulletinTable.setColumnSelectionAllowed(true);
        // The binding is READ_WRITE, but the table does not allow edits, so bulletin rows change
        // only through code.
        bulletinTable.setEditable(false);
        bulletinTable.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        bulletinTable.setHorizontalScrollEnabled(true);

        // Changes to the observable list refresh the table through this binding.
        org.jdesktop.swingbinding.JTableBinding jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, bulletinList, bulletinTable);
        org.jdesktop.swingbinding.JTableBinding.ColumnBinding columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${statusFlg}"));
        columnBinding.setColumnName("Status Flg");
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
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${bulletintypeId}"));
        columnBinding.setColumnName("Bulletintype Id");
        columnBinding.setColumnClass(String.class);

        // Bound to the same bulletintypeId property as the previous column; this one shows it
        // through the type-name renderer set below.
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${bulletintypeId}"));
        columnBinding.setColumnName("Bulletintype Name");
        columnBinding.setColumnClass(String.class);

        bindingGroup.addBinding(jTableBinding);
        jTableBinding.bind();
        bulletinScrollPane.setViewportView(bulletinTable);
        bulletinTable.getColumnModel().getSelectionModel().setSelectionMode(javax.swing.ListSelectionModel.SINGLE_INTERVAL_SELECTION);
        // Column 0 is statusFlg, fixed at 20 pixels for the read and unread icon.
        bulletinTable.getColumnModel().getColumn(0).setMinWidth(20);
        bulletinTable.getColumnModel().getColumn(0).setPreferredWidth(20);
        bulletinTable.getColumnModel().getColumn(0).setMaxWidth(20);
        bulletinTable.getColumnModel().getColumn(0).setCellRenderer(statusFlgRenderer);
        // Column 11 is the second bulletintypeId binding, shown as the type name.
        bulletinTable.getColumnModel().getColumn(11).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.Bulletintype_Name));

        bulletinSplitPane.setLeftComponent(bulletinScrollPane);

        msgPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));

        subjectLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        subjectLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        subjectLabel.setText("Subject");

        subjectTextField.setEditable(false);
        subjectTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N

        msgTextArea.setColumns(20);
        msgTextArea.setEditable(false);
        msgTextArea.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        msgTextArea.setRows(5);
        msgScrollPane.setViewportView(msgTextArea);

        javax.swing.GroupLayout msgPanelLayout = new javax.swing.GroupLayout(msgPanel);
        msgPanel.setLayout(msgPanelLayout);
        msgPanelLayout.setHorizontalGroup(
            msgPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(dualLabel1, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 326, Short.MAX_VALUE)
            .addGroup(msgPanelLayout.createSequentialGroup()
                .addGap(4, 4, 4)
                .addComponent(subjectLabel)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(subjectTextField, javax.swing.GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE))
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
                .addComponent(msgScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 333, Short.MAX_VALUE))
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
            .addComponent(bulletinSplitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
        );

        tabbedPane.addTab("Bulletin Board", bulletinPanel);

        weatherCityCodeTextField.setEditable(false);
        weatherCityCodeTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        weatherCityCodeTextField.setName("uomIdTextField"); // NOI18N
        weatherCityCodeTextField.setPreferredSize(new java.awt.Dimension(80, 23));

        weatherNameTextField.setEditable(false);
        weatherNameTextField.setFont(new java.awt.Font("SansSerif", java.awt.Font.PLAIN, 12)); // NOI18N
        weatherNameTextField.setName("uomNameTextField"); // NOI18N

        // The city name follows the city code through the post-query converter; each new code
        // changes the name text, and postInit hooks its insert event to the forecast refresh.
        org.jdesktop.beansbinding.Binding binding = org.jdesktop.beansbinding.Bindings.createAutoBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, weatherCityCodeTextField, org.jdesktop.beansbinding.ELProperty.create("${text}"), weatherNameTextField, org.jdesktop.beansbinding.BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(PostQueryFactory.SupportedPostQuery.EpWeatherCity_Name));
        bindingGroup.addBinding(binding);

        weatherCityCodeLovButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/zoom.png"))); // NOI18N
        // A value picked from the list is written into the city code field, which starts the same
        // binding chain.
        weatherCityCodeLovButton.setSpecifiedLovId("WEATHERCITY");
        weatherCityCodeLovButton.setTextFieldForValueAtPosition1(weatherCityCodeTextField);

        weatherCityCodeLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        weatherCityCodeLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        weatherCityCodeLabel.setText(" City:");
        weatherCityCodeLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        weatherCityCodeLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        weatherCityCodeLabel.setName("storeIdLabel"); // NOI18N
        weatherCityCodeLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        errorLabel.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        errorLabel.setForeground(new java.awt.Color(255, 0, 0));
        errorLabel.setHorizontalAlignment(javax.swing.SwingConstants.TRAILING);
        errorLabel.setMaximumSize(new java.awt.Dimension(120, 23));
        errorLabel.setMinimumSize(new java.awt.Dimension(120, 23));
        errorLabel.setName("storeIdLabel"); // NOI18N
        errorLabel.setPreferredSize(new java.awt.Dimension(120, 23));

        // The today panel starts highlighted; the mouse-enter handlers move the highlight between
        // the three panels.
        todayPanel.setBackground(new java.awt.Color(182, 201, 243));
        todayPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED, null, javax.swing.UIManager.getDefaults().getColor("close_button_border_focus"), null, null));
        todayPanel.setForeground(javax.swing.UIManager.getDefaults().getColor("close_button_border_focus"));
        todayPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                todayPanelMouseEntered(evt);
            }
        });

        // These texts show until the first forecast refresh replaces them; when there is no data,
        // the day, description, temperature, humidity and wind labels are blanked.
        cityLabel1.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 28)); // NOI18N
        cityLabel1.setText("上海");

        dayInWeekLabel1.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 18)); // NOI18N
        dayInWeekLabel1.setText("周三");

        dateLabel1.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 18)); // NOI18N
        dateLabel1.setText("2011-01-06");

        humidityLabel1.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        humidityLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        humidityLabel1.setText("湿度： 33%");
        humidityLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        windLabel1.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        windLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        windLabel1.setText("风向： 西、风速：7 米/秒");
        windLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        descriptionLabel1.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        descriptionLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        descriptionLabel1.setText("晴间多云");
        descriptionLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperatureLabel1.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        temperatureLabel1.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperatureLabel1.setText("18℃/ 9℃");
        temperatureLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperature2Label1.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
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
                    .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                .addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, 31, Short.MAX_VALUE)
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

        // Tomorrow's panel starts in the grey used for panels that are not hovered.
        tomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
        tomorrowPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED, null, javax.swing.UIManager.getDefaults().getColor("close_button_border_focus"), null, null));
        tomorrowPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                tomorrowPanelMouseEntered(evt);
            }
        });

        cityLabel2.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 28)); // NOI18N
        cityLabel2.setText("上海");
        cityLabel2.setRequestFocusEnabled(false);
        cityLabel2.setVerifyInputWhenFocusTarget(false);

        dayInWeekLabel2.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 18)); // NOI18N
        dayInWeekLabel2.setText("周四");

        dateLabel2.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 18)); // NOI18N
        dateLabel2.setText("2011-01-07");

        temperature2Label2.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        temperature2Label2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperature2Label2.setText("42℉/ 38℉");
        temperature2Label2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperatureLabel2.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        temperatureLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperatureLabel2.setText("18℃/ 9℃");
        temperatureLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        windLabel2.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        windLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        windLabel2.setText("风向： 西、风速：7 米/秒");
        windLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        descriptionLabel2.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        descriptionLabel2.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        descriptionLabel2.setText("晴间多云");
        descriptionLabel2.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        humidityLabel2.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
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
                    .addComponent(jLabel2, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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
                .addComponent(jLabel2, javax.swing.GroupLayout.DEFAULT_SIZE, 37, Short.MAX_VALUE)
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

        // The day-after panel also starts grey.
        dayAfterTomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
        dayAfterTomorrowPanel.setBorder(new javax.swing.border.SoftBevelBorder(javax.swing.border.BevelBorder.RAISED, null, javax.swing.UIManager.getDefaults().getColor("close_button_border_focus"), null, null));
        dayAfterTomorrowPanel.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseEntered(java.awt.event.MouseEvent evt) {
                dayAfterTomorrowPanelMouseEntered(evt);
            }
        });

        // Only this image label gets an icon at build time; all three are replaced when a forecast
        // row loads.
        imageLabel3.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/weather_icy.png"))); // NOI18N

        dayInWeekLabel3.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 18)); // NOI18N
        dayInWeekLabel3.setText("周五");

        dateLabel3.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 18)); // NOI18N
        dateLabel3.setText("2011-01-08");

        windLabel3.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        windLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        windLabel3.setText("风向： 西、风速：7 米/秒");
        windLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperatureLabel3.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        temperatureLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperatureLabel3.setText("18℃/ 9℃");
        temperatureLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        descriptionLabel3.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        descriptionLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        descriptionLabel3.setText("晴间多云");
        descriptionLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        humidityLabel3.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        humidityLabel3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        humidityLabel3.setText("湿度： 33%");
        humidityLabel3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        temperature2Label3.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 14)); // NOI18N
        temperature2Label3.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        temperature2Label3.setText("42℉/ 38℉");
        temperature2Label3.setHorizontalTextPosition(javax.swing.SwingConstants.RIGHT);

        cityLabel3.setFont(new java.awt.Font("宋体", java.awt.Font.BOLD, 28)); // NOI18N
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
                    .addComponent(jLabel3, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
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
                .addComponent(jLabel3, javax.swing.GroupLayout.DEFAULT_SIZE, 39, Short.MAX_VALUE)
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

        // Places the three day panels side by side, each able to grow with no gap between them.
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
                .addComponent(errorLabel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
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

        // This empty DefaultTableModel is replaced in postInit by an EpbTableModel.
        staffEpTodoTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        staffEpTodoScrollPane.setViewportView(staffEpTodoTable);

        javax.swing.GroupLayout staffEpTodoPanelLayout = new javax.swing.GroupLayout(staffEpTodoPanel);
        staffEpTodoPanel.setLayout(staffEpTodoPanelLayout);
        staffEpTodoPanelLayout.setHorizontalGroup(
            staffEpTodoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(staffEpTodoToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
            .addComponent(staffEpTodoScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 785, Short.MAX_VALUE)
        );
        staffEpTodoPanelLayout.setVerticalGroup(
            staffEpTodoPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(staffEpTodoPanelLayout.createSequentialGroup()
                .addComponent(staffEpTodoToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(staffEpTodoScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 343, Short.MAX_VALUE))
        );

        tabbedPane.addTab("My Staff Todo List", staffEpTodoPanel);

        campaignSplitPane.setBorder(null);
        // The campaign masters take the first 200 pixels of the vertical split, and the items take
        // the rest.
        campaignSplitPane.setDividerLocation(200);
        campaignSplitPane.setDividerSize(4);
        campaignSplitPane.setOrientation(javax.swing.JSplitPane.VERTICAL_SPLIT);

        posMcMasPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        posMcMasPanel.setName("posMcMasPanel"); // NOI18N

        // Replaced in postInit by an offline EpbTableModel, which refreshCampaignMas queries.
        posMcMasTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        posMcMasScrollPane.setViewportView(posMcMasTable);

        javax.swing.GroupLayout posMcMasPanelLayout = new javax.swing.GroupLayout(posMcMasPanel);
        posMcMasPanel.setLayout(posMcMasPanelLayout);
        posMcMasPanelLayout.setHorizontalGroup(
            posMcMasPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(posMcMasEpbTableToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE)
            .addComponent(posMcMasScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE)
        );
        posMcMasPanelLayout.setVerticalGroup(
            posMcMasPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(posMcMasPanelLayout.createSequentialGroup()
                .addComponent(posMcMasEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(posMcMasScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 171, Short.MAX_VALUE))
        );

        campaignSplitPane.setLeftComponent(posMcMasPanel);

        posMcItemPanel.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED));
        posMcItemPanel.setPreferredSize(new java.awt.Dimension(14, 100));

        // Replaced in postInit as well; it is filled by refreshCampaignItem and emptied on each
        // master selection change.
        posMcItemTable.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {

            },
            new String [] {

            }
        ));
        posMcItemScrollPane.setViewportView(posMcItemTable);

        javax.swing.GroupLayout posMcItemPanelLayout = new javax.swing.GroupLayout(posMcItemPanel);
        posMcItemPanel.setLayout(posMcItemPanelLayout);
        posMcItemPanelLayout.setHorizontalGroup(
            posMcItemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(posMcItemEpbTableToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 776, Short.MAX_VALUE)
            .addComponent(posMcItemScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 781, Short.MAX_VALUE)
        );
        posMcItemPanelLayout.setVerticalGroup(
            posMcItemPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(posMcItemPanelLayout.createSequentialGroup()
                .addComponent(posMcItemEpbTableToolBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addGap(0, 0, 0)
                .addComponent(posMcItemScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 135, Short.MAX_VALUE)
                .addGap(0, 0, 0))
        );

        campaignSplitPane.setRightComponent(posMcItemPanel);

        javax.swing.GroupLayout campaignJPanelLayout = new javax.swing.GroupLayout(campaignJPanel);
        campaignJPanel.setLayout(campaignJPanelLayout);
        campaignJPanelLayout.setHorizontalGroup(
            campaignJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 780, Short.MAX_VALUE)
            .addGroup(campaignJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(campaignJPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(campaignSplitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 780, Short.MAX_VALUE)
                    .addGap(0, 0, 0)))
        );
        campaignJPanelLayout.setVerticalGroup(
            campaignJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 368, Short.MAX_VALUE)
            .addGroup(campaignJPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGroup(campaignJPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(campaignSplitPane, javax.swing.GroupLayout.DEFAULT_SIZE, 368, Short.MAX_VALUE)
                    .addGap(0, 0, 0)))
        );

        tabbedPane.addTab("Today's Campaign", campaignJPanel);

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

        // The toolbar cannot float or take focus, so keyboard focus stays in the tables.
        mailToolBar.setFloatable(false);
        mailToolBar.setRollover(true);
        mailToolBar.setFocusable(false);

        newButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
        newButton.setIcon(new javax.swing.ImageIcon(getClass().getResource("/com/solrolin/epbflb/ui/resources/new.png"))); // NOI18N
        newButton.setToolTipText("New");
        newButton.setFocusable(false);
        newButton.setHorizontalTextPosition(javax.swing.SwingConstants.CENTER);
        newButton.setVerticalTextPosition(javax.swing.SwingConstants.BOTTOM);
        // Each mail button forwards to its do...ButtonActionPerformed method through a thin
        // handler below.
        newButton.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                newButtonActionPerformed(evt);
            }
        });
        mailToolBar.add(newButton);

        replyButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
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

        replyAllButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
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

        forwardButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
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

        deleteButton.setFont(new java.awt.Font("SansSerif", java.awt.Font.BOLD, 12)); // NOI18N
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

        // The folder tree gets the left 120 pixels and the mail table the rest.
        splitPane2.setDividerLocation(120);
        splitPane2.setDividerSize(4);
        splitPane2.setLeftComponent(mailBoxPanel);

        epMailTable.setColumnControlVisible(true);
        epMailTable.setHorizontalScrollEnabled(true);

        // Mail columns in binding order: 0 statusFlg, 1 reserveFlg, 2 attachFlg, 3 createDate, 4
        // fromUserId, then subject, message, TO_LIST, CC_LIST and REC_KEY. The click handler and
        // the renderers below depend on these positions.
        jTableBinding = org.jdesktop.swingbinding.SwingBindings.createJTableBinding(org.jdesktop.beansbinding.AutoBinding.UpdateStrategy.READ_WRITE, epMailList, epMailTable);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${statusFlg}"));
        columnBinding.setColumnName("");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${reserveFlg}"));
        columnBinding.setColumnName("");
        columnBinding.setColumnClass(Character.class);
        columnBinding = jTableBinding.addColumnBinding(org.jdesktop.beansbinding.ELProperty.create("${attachFlg}"));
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

        // narrow flag columns and set cell renderers
        epMailTable.getColumnModel().getColumn(0).setMinWidth(20);
        epMailTable.getColumnModel().getColumn(0).setPreferredWidth(20);
        epMailTable.getColumnModel().getColumn(0).setMaxWidth(20);
        epMailTable.getColumnModel().getColumn(0).setCellRenderer(statusFlgRenderer);
        epMailTable.getColumnModel().getColumn(1).setMinWidth(20);
        epMailTable.getColumnModel().getColumn(1).setPreferredWidth(20);
        epMailTable.getColumnModel().getColumn(1).setMaxWidth(20);
        epMailTable.getColumnModel().getColumn(1).setCellRenderer(reserveFlgRenderer);
        epMailTable.getColumnModel().getColumn(2).setMinWidth(20);
        epMailTable.getColumnModel().getColumn(2).setPreferredWidth(20);
        epMailTable.getColumnModel().getColumn(2).setMaxWidth(20);
        epMailTable.getColumnModel().getColumn(2).setCellRenderer(attachFlgRenderer);

        // Create date uses the accurate-time renderer, and the sender id is shown as a user name.
        epMailTable.getColumnModel().getColumn(3).setCellRenderer(EpbApplicationUtility.getAccurateTimeRenderer());
        epMailTable.getColumnModel().getColumn(4).setCellRenderer(PostQueryFactory.createPostQueryRenderer(PostQueryFactory.SupportedPostQuery.EpUser_Name));

        splitPane2.setRightComponent(epMailTableScrollPane);

        javax.swing.GroupLayout lowerPanelLayout = new javax.swing.GroupLayout(lowerPanel);
        lowerPanel.setLayout(lowerPanelLayout);
        lowerPanelLayout.setHorizontalGroup(
            lowerPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(mailToolBar, javax.swing.GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE)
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
                .addComponent(verticalSplitPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 790, Short.MAX_VALUE))
        );
        mainPanelLayout.setVerticalGroup(
            mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 621, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addComponent(verticalSplitPane, javax.swing.GroupLayout.Alignment.TRAILING, javax.swing.GroupLayout.DEFAULT_SIZE, 615, Short.MAX_VALUE))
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

        // Binding the group activates the remaining bindings, including the city code to city name
        // link.
        bindingGroup.bind();

        pack();
    }//GEN-END:initComponents

    /**
     * Thin handlers that forward toolbar clicks to the do...ButtonActionPerformed methods, which
     * hold the checks and error handling.
     */
    private void deleteButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_deleteButtonActionPerformed
        doDeleteButtonActionPerformed();
}//GEN-LAST:event_deleteButtonActionPerformed

    private void forwardButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_forwardButtonActionPerformed
        doForwardButtonActionPerformed();
}//GEN-LAST:event_forwardButtonActionPerformed

    private void replyAllButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_replyAllButtonActionPerformed
        doReplyAllButtonActionPerformed();
}//GEN-LAST:event_replyAllButtonActionPerformed

    private void replyButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_replyButtonActionPerformed
        doReplyButtonActionPerformed();
}//GEN-LAST:event_replyButtonActionPerformed

    private void newButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_newButtonActionPerformed
        doNewButtonActionPerformed();
}//GEN-LAST:event_newButtonActionPerformed

    private void formInternalFrameClosing(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameClosing
        customRenderingConvertor.close();
}//GEN-LAST:event_formInternalFrameClosing

    private void formInternalFrameActivated(javax.swing.event.InternalFrameEvent evt) {//GEN-FIRST:event_formInternalFrameActivated
        refreshTodoList();
}//GEN-LAST:event_formInternalFrameActivated

    // highlight the hovered forecast panel, grey out the others
    private void todayPanelMouseEntered(java.awt.event.MouseEvent evt) {
        // The hovered panel gets the blue tone, and the two others return to grey.
        todayPanel.setBackground(new java.awt.Color(181, 201, 243));
        tomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
        dayAfterTomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
    }

    private void tomorrowPanelMouseEntered(java.awt.event.MouseEvent evt) {
        // Same highlight swap with tomorrow's panel in front.
        tomorrowPanel.setBackground(new java.awt.Color(181, 201, 243));
        todayPanel.setBackground(new java.awt.Color(204, 204, 204));
        dayAfterTomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
    }

    private void dayAfterTomorrowPanelMouseEntered(java.awt.event.MouseEvent evt) {
        // Same highlight swap with the day-after panel in front.
        dayAfterTomorrowPanel.setBackground(new java.awt.Color(181, 201, 243));
        todayPanel.setBackground(new java.awt.Color(204, 204, 204));
        tomorrowPanel.setBackground(new java.awt.Color(204, 204, 204));
    }

    // opens the link through the Windows shell
    private void urlJLinkButtonActionPerformed(java.awt.event.ActionEvent evt) {
        try {
            // The button is hidden when no valid URL was found, so a visible button has a URL.
            URL myURL = urlJLinkButton.getLinkURL();
            String command = "explorer.exe " + myURL.toString();
            // Runtime.exec with a single String splits the command at whitespace, so the URL
            // reaches explorer.exe as one argument only when its text has no spaces.
            Runtime.getRuntime().exec(command);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }
}
