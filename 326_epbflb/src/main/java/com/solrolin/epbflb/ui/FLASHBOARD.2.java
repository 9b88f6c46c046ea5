package com.solrolin.epbflb.ui;
import com.bririren.pst.entity.Bulletin;
import com.bririren.pst.entity.EpMail;
import com.bririren.pst.entity.EpMsg;
import com.bririren.pst.entity.EpOrg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.FormattingRenderingConvertor;
import com.solrolin.epbdtm.view.SystemConstantRenderingConvertor;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbflb.internal.CustomRenderingConvertor;
import com.solrolin.epbflb.internal.MailBoxTreeListener;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.EpbFunctionProvider;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URL;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JInternalFrame;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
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
import org.jdesktop.swingx.JXTable;

/**
 * Internal frame that hosts the to-do lists, staff to-do lists, mail box, bulletins, weather and
 * campaign tabs, and listens to mail box tree events.
 */
public class FLASHBOARD extends JInternalFrame implements EpbApplication,MailBoxTreeListener {
    /**
     * Period filter for the to-do lists; TODAY, THIS_WEEK or ALL, kept separately for the own and
     * staff lists.
     */
    private static enum PeriodRange{TODAY, THIS_WEEK, ALL};
    /**
     * Status flag values compared against entity flags; equals() is used, so a null flag never
     * matches.
     */
    private static final Character CHARACTER_N = new Character('N');
    private static final Character CHARACTER_R = new Character('R');
    private static final Character CHARACTER_Y = new Character('Y');
    private static final Character CHARACTER_U = new Character('U');
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Starts at TODAY to match the Today toggle buttons, which are created already selected.
     */
    private PeriodRange currentPeriodRange = PeriodRange.TODAY;
    private PeriodRange currentPeriodRangeStaff = PeriodRange.TODAY;
    private final CustomRenderingConvertor customRenderingConvertor = new CustomRenderingConvertor();
    private final Reselecter reselecter = new Reselecter();
    private final StaffReselecter staffReselecter = new StaffReselecter();
    private String todoorgSetting="N";

    private List<EpMail> epMailList;
    private List<Bulletin> bulletinList;

    public JSplitPane bulletinSplitPane;
    public JXTable bulletinTable;
    public JSplitPane campaignSplitPane;
    public JXTable epMailTable;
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
    public JTabbedPane tabbedPane;
    public JLinkButton urlJLinkButton;
    public JSplitPane verticalSplitPane;
    public JTextField weatherNameTextField;
    private BindingGroup bindingGroup;
    
    /**
     * Builds all tables, toolbars and listeners once after the generated components exist. Any
     * exception aborts the remaining steps and is logged and shown, so later listeners may be
     * missing.
     */
    private void postInit(){
        try {
            
            EpbApplicationUtility.setApplicationTitle(this, applicationHomeVariable);

            final FormattingRenderingConvertor quantityFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Quantity);
            final FormattingRenderingConvertor AmountNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Amount);
            
            // Needs bindingGroup to be set before this runs.
            EpbFunctionProvider.provideScriptGenerationFunctionFor(this, bindingGroup);
            
               // Setup period toggle buttons of toolbar
            EpMsg epMsg5 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),getAppCode(),this.getClass().getSimpleName(),"MSG_ID_5","Today",null);
            // Created selected so the UI agrees with the initial TODAY range; the Action set below
            // keeps the text and only adds the behaviour.
            JToggleButton todayToggleButton = new JToggleButton(epMsg5.getMsg(), true);
            todayToggleButton.setFont(new Font("SanSerif", 1, 12));
            todayToggleButton.setAction(new AbstractAction(epMsg5.getMsg()) {
                public void actionPerformed(ActionEvent e) {
                    currentPeriodRange = PeriodRange.TODAY;
                    refreshTodoList();
                }
            });
            
            EpMsg epMsg6 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),getAppCode(),this.getClass().getSimpleName(),"MSG_ID_6","This Week",null);


            JToggleButton thisWeekToggleButton = new JToggleButton(epMsg6.getMsg(), false);
            thisWeekToggleButton.setFont(new Font("SanSerif", 1, 12));
            thisWeekToggleButton.setAction(new AbstractAction(epMsg6.getMsg()) {
                public void actionPerformed(ActionEvent e) {
                    currentPeriodRange = PeriodRange.THIS_WEEK;
                    refreshTodoList();
                }
            });

             EpMsg epMsg7 = EpbCommonQueryUtility.getMessage(EpbSharedObjects.getCharset(),getAppCode(),this.getClass().getSimpleName(),"MSG_ID_7","All",null);

            JToggleButton allToggleButton = new JToggleButton(epMsg7.getMsg());
            allToggleButton.setFont(new Font("SanSerif", 1, 12));
            allToggleButton.setAction(new AbstractAction(epMsg7.getMsg()) {
                public void actionPerformed(ActionEvent e) {
                    currentPeriodRange = PeriodRange.ALL;
                    refreshTodoList();
                }
            });

            // The group makes the three range buttons mutually exclusive, so exactly one range is
            // shown as active.
            ButtonGroup buttonGroup = new ButtonGroup();
            buttonGroup.add(todayToggleButton);

            buttonGroup.add(thisWeekToggleButton);
            buttonGroup.add(allToggleButton);
            

            // Added in the order All, This Week, Today; keep this order if the toolbar layout
            // depends on it.
            epTodoToolBar.addFunctionComponent(allToggleButton);
            epTodoToolBar.addFunctionComponent(thisWeekToggleButton);
            epTodoToolBar.addFunctionComponent(todayToggleButton);


            // Staff buttons are separate instances with their own group and range field, so
            // switching one list never changes the other.
            JToggleButton staffTodayToggleButton = new JToggleButton(epMsg5.getMsg(), true);
            staffTodayToggleButton.setFont(new Font("SanSerif", 1, 12));
            staffTodayToggleButton.setAction(new AbstractAction(epMsg5.getMsg()) {
                public void actionPerformed(ActionEvent e) {
                    currentPeriodRangeStaff = PeriodRange.TODAY;
                    refreshStaffTodoList();
                }
            });
            JToggleButton staffThisWeekToggleButton = new JToggleButton(epMsg6.getMsg(), false);
            staffThisWeekToggleButton.setFont(new Font("SanSerif", 1, 12));
            staffThisWeekToggleButton.setAction(new AbstractAction(epMsg6.getMsg()) {
                public void actionPerformed(ActionEvent e) {
                    currentPeriodRangeStaff = PeriodRange.THIS_WEEK;
                    refreshStaffTodoList();
                }
            });
            JToggleButton staffAllToggleButton = new JToggleButton(epMsg7.getMsg());
            staffAllToggleButton.setFont(new Font("SanSerif", 1, 12));
            staffAllToggleButton.setAction(new AbstractAction(epMsg7.getMsg()) {
                public void actionPerformed(ActionEvent e) {
                    currentPeriodRangeStaff = PeriodRange.ALL;
                    refreshStaffTodoList();
                }
            });
            // Separate group from the own list, otherwise selecting a staff button would deselect
            // an own-list button.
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

            // These casts only hold after the intrude calls above have replaced the table models;
            // keep this order.
            EpbTableModel epTodoTableModel = (EpbTableModel)epTodoTable.getModel();
            EpbTableModel staffEpTodoTableModel = (EpbTableModel)staffEpTodoTable.getModel();
            EpbTableModel posMcMasEpbTableModel = (EpbTableModel)posMcMasTable.getModel();
            EpbTableModel posMcItemEpbTableModel = (EpbTableModel)posMcItemTable.getModel();

            // Parameters are registered before the models are given to the toolbars, which may
            // query with them.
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
            epTodoTable.setDefaultRenderer(Object.class, epTodoTableCellRenderer);
            epTodoTable.setDefaultRenderer(String.class, epTodoTableCellRenderer);
            epTodoTable.setDefaultRenderer(Number.class, epTodoTableCellRenderer);
            epTodoTable.setDefaultRenderer(Boolean.class, epTodoTableCellRenderer);
            epTodoTable.setDefaultRenderer(Character.class, epTodoTableCellRenderer);
            epTodoTable.setDefaultRenderer(Date.class, epTodoTableCellRenderer);
            epTodoTable.setDefaultRenderer(java.sql.Date.class, epTodoTableCellRenderer);
            epTodoTableModel.registerRenderingConvertor("ACK_DATE", customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("FROM_USER_ID", customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("TAR_APP_CODE", customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("SRC_ORG_NAME", customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("SRC_LOC_NAME", customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("SRC_APP_NAME", customRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("TOTAL_QTY", quantityFormattingRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("TOTAL_AMT", AmountNumberFormattingRenderingConvertor);
            epTodoTableModel.registerRenderingConvertor("DOC_STATUS", new SystemConstantRenderingConvertor("ENQDOC", "STATUS_FLG"));
            // Width 20 and a blank header make these two columns narrow, unlabelled marker
            // columns.
            epTodoTableModel.registerColumnWidth("STATUS_FLG", 20);
            epTodoTableModel.registerColumnName("STATUS_FLG", "");
            epTodoTableModel.registerColumnWidth("TODO_TYPE", 20);
            epTodoTableModel.registerColumnName("TODO_TYPE", "");
            // Fixes the display order by column name; names not returned by the query are expected
            // to be skipped by the model.
            epTodoTableModel.registerColumnSequence(new String[]{
                "STATUS_FLG", "TODO_TYPE", "TODO_DATE", "SRC_APP_CODE", "SRC_DOC_ID", "TODO_ID", "TODO_NAME", 
                "DUE_DATE", "ACK_DATE", "FROM_USER_ID", "REMARK", "TAR_APP_CODE", "TAR_DOC_ID", "SRC_ORG_ID",
                "SRC_LOC_ID", "SRC_REC_KEY", "USER_ID", "SITE_NUM", "REC_KEY", "TAR_DOC_DATE", "DOC_STATUS",
                "SRC_ORG_NAME", "SRC_LOC_NAME", "SRC_APP_NAME"
            });
            // Column selection is forced back to the first column, so selecting behaves as
            // whole-row selection.
            epTodoTable.getColumnModel().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                public void valueChanged(ListSelectionEvent e) {
                    // keep the column selection on the first column
                    if (epTodoTable.getColumnModel().getSelectedColumnCount() != 0)
                        epTodoTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                }
            });
            // Reselecter reacts to data model changes of the own to-do list, such as after a
            // refresh.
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
            // Only the staff list converts PROJ_NAME; otherwise the two to-do setups are the same.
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
            // Formatters for the campaign tables; each type gives its own display format, e.g.
            // LineNumber for keys and counters.
            FormattingRenderingConvertor lineNumberFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.LineNumber);            
            FormattingRenderingConvertor dateFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.Date);
            FormattingRenderingConvertor dateTimeFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.DateTime);
            FormattingRenderingConvertor unitPriceFormattingRenderingConvertor = new FormattingRenderingConvertor(FormattingRenderingConvertor.FormatterType.UnitPrice);
            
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

            posMcItemEpbTableModel.registerRenderingConvertor("SUB_MC_NAME", customRenderingConvertor);
            // Codes are shown through the system constants for table POS_MC_ITEM, column SUB_TYPE
            // or SUB_TYPE1.
            posMcItemEpbTableModel.registerRenderingConvertor("SUB_TYPE", new SystemConstantRenderingConvertor("POS_MC_ITEM", "SUB_TYPE"));
            posMcItemEpbTableModel.registerRenderingConvertor("SUB_TYPE1", new SystemConstantRenderingConvertor("POS_MC_ITEM", "SUB_TYPE1"));
            // Campaign items show date and time for create and update, while campaign masters show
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
            // Same reselect behaviour as the own list, with its own instance.
            staffEpTodoTableModel.getDataModel().addDataModelListener(staffReselecter);

            setListners();

            // Run after all tables and renderers are set, so stored user UI properties apply to
            // the final layout.
            EpbApplicationUtility.applyUiProperties(applicationHomeVariable.getHomeUserId(), this);
            EpbApplicationUtility.setCustomizedColumnControl(epMailTable);
            EpbApplicationUtility.setCustomizedColumnControl(bulletinTable);
            EpbApplicationUtility.customizeSplitPane(verticalSplitPane);
            EpbApplicationUtility.customizeSplitPane(bulletinSplitPane);
            EpbApplicationUtility.customizeSplitPane(campaignSplitPane);

            // Read once here; a later change to the setting is not picked up while the frame is
            // open.
            todoorgSetting = EpbCommonQueryUtility.getSetting("TODOORG");
            
            // Tabs 2, 3 and 4 load only when selected; these indexes depend on the tab order in
            // the layout and must follow any reorder.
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

            // Double click opens the selected to-do in its application.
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
                    if (e.getClickCount() >= 2) {
                        // Opens only when exactly one row is selected and the double click lands
                        // on that row, so a click on another row does nothing.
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

            // Same double-click behaviour as the own to-do list, but opens through the staff list.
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

            // Double click opens a mail, and a single click on model column 1 toggles its reserve
            // flag.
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
                            // View and model indexes differ when the table is sorted or filtered;
                            // epMailList is indexed by model row.
                            int modelIndex = epMailTable.convertRowIndexToModel(epMailTable.getSelectedRow());
                            if (modelIndex < 0 || modelIndex >= epMailList.size()) {
                                return;
                            }
                            final EpMail epMail = epMailList.get(modelIndex);
                            if (epMail == null || epMail.getRecKey() == null) {
                                return;
                            }
                            // Opening an unread ('N') mail marks it read ('R') and saves it before
                            // the mail application starts.
                            if (CHARACTER_N.equals(epMail.getStatusFlg())) {
                                epMail.setStatusFlg(CHARACTER_R);
                                EpbApplicationUtility.mergeEntityBeanWithRecKey(Arrays.asList(new Object[]{epMail}));
                                // Writing the entity back into the list lets the table show the
                                // new status.
                                epMailList.set(modelIndex, epMail);
                            }
                            final Map<String, Object> parameters = new HashMap<String, Object>();
                            // Mails with flag 'U' open for editing, all others read-only.
                            parameters.put("ACTION", CHARACTER_U.equals(epMail.getStatusFlg()) ? "EDIT" : "VIEW");
                            parameters.put("REC_KEY", epMail.getRecKey());
                            EpbApplicationUtility.callEpbApplication("EPMAIL", parameters, applicationHomeVariable);
                        } else {
                            // Column 1 is checked as a model index, so it stays the reserve column
                            // when the user moves columns.
                            int columnModelIndex = epMailTable.convertColumnIndexToModel(epMailTable.columnAtPoint(e.getPoint()));
                            int rowModelIndex = epMailTable.convertRowIndexToModel(epMailTable.getSelectedRow());
                            if (columnModelIndex != 1 || rowModelIndex < 0 || rowModelIndex >= epMailList.size()) {
                                return;
                            }
                            final EpMail epMail = epMailList.get(rowModelIndex);
                            if (epMail == null || epMail.getRecKey() == null) {
                                return;
                            }
                            // Toggles between 'Y' and null; any other value becomes 'Y'.
                            epMail.setReserveFlg(CHARACTER_Y.equals(epMail.getReserveFlg()) ? null : CHARACTER_Y);
                            EpbApplicationUtility.mergeEntityBeanWithRecKey(Arrays.asList(new Object[]{epMail}));
                            epMailList.set(rowModelIndex, epMail);
                        }
                    } catch (Throwable t) {
                        // Errors are logged and shown here instead of reaching the event thread.
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                        EpbExceptionMessenger.showExceptionMessage(t);
                    }
                }
            });
            
            // Shows the selected bulletin's subject and text, and marks it read on first view.
            bulletinTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
                private boolean shouldIgnore = false;

                @SuppressWarnings("unchecked")
                public void valueChanged(ListSelectionEvent e) {
                    try {
                        // Waits for the final event of a drag or key selection to avoid repeated
                        // loads.
                        if (e.getValueIsAdjusting()) {
                            return;
                        } else if (shouldIgnore) {
                            shouldIgnore = false;
                            return;
                        }
                        // No selection or several selected rows clear the detail fields.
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
                        // A null subject or message is shown as an empty string; surrounding
                        // whitespace is trimmed.
                        subject = (subject == null) ? "" : subject.trim();
                        msg = (msg == null) ? "" : msg.trim();
                        subjectTextField.setText(subject);
                        msgTextArea.setText(msg);
                        // Scrolls the message back to its start for each newly selected bulletin.
                        msgTextArea.setCaretPosition(0);
                        // Status 'A' becomes 'B' and is saved on first view; other statuses are
                        // left untouched.
                        if (new Character('A').equals(bulletin.getStatusFlg())) {
                            bulletin.setStatusFlg(new Character('B'));
                            EpbApplicationUtility.mergeEntityBeanWithRecKey(Arrays.asList(new Object[]{bulletin}));
                            // Set before the list change so that the selection event fired by the
                            // change is ignored, not handled again.
                            shouldIgnore = true;
                            bulletinList.set(rowModelIndex, bulletin);
                        }
                    } catch (Throwable t) {
                        Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), t.getMessage(), t);
                        EpbExceptionMessenger.showExceptionMessage(t);
                    }
                }
            });
            
            // Only the flash board and own to-do list load at startup; the other tabs load when
            // first selected.
            refreshFlashBoard();
            refreshTodoList();

            // Only typed or inserted text refreshes the weather; deletions and attribute changes
            // do not.
            weatherNameTextField.getDocument().addDocumentListener(new DocumentListener() {

                public void insertUpdate(DocumentEvent e) {
                    doRefreshButtonActionPerformed();
                }

                public void removeUpdate(DocumentEvent e) {
                }

                public void changedUpdate(DocumentEvent e) {
                }
            });

            // Prepared before this frame registers as listener, so tree events come only from a
            // ready panel.
            mailBoxPanel.prepareUI(applicationHomeVariable);
            mailBoxPanel.addMailBoxTreeListener(this);
            // Multiple selection allows group actions on mails; opening still requires the click
            // to be on the selected row.
            epMailTable.getSelectionModel().setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
            
            // The link button shows the home organisation's URL address, if any.
            EpOrg epOrg = (EpOrg)EpbApplicationUtility.getSingleEntityBeanResult(
                EpOrg.class, 
                "SELECT * FROM EP_ORG WHERE ORG_ID = ?", 
                Arrays.asList(new Object[]{applicationHomeVariable.getHomeOrgId()})
            );
            URL myURL = null;
            // A missing, empty or malformed address gives null here instead of aborting postInit.
            try {
                myURL = ((epOrg != null) && (epOrg.getUrlAddr() != null) && (epOrg.getUrlAddr().length() != 0)
                    ? new URL(epOrg.getUrlAddr()) : null);
            } catch (Throwable t) {
                myURL = null;
            }
            // Without a usable URL the link button is hidden.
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


}
