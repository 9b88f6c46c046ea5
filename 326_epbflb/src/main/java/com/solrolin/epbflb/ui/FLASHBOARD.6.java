package com.solrolin.epbflb.ui;
import com.bririren.pst.entity.Bulletin;
import com.bririren.pst.entity.EpMail;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbdtm.model.DataModelAdapter;
import com.solrolin.epbdtm.model.DataModelEvent;
import com.solrolin.epbdtm.util.EpbTableToolBar;
import com.solrolin.epbdtm.view.EpbTableCellRenderer;
import com.solrolin.epbflb.internal.CustomRenderingConvertor;
import com.solrolin.epbflb.internal.MailBoxTreeListener;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmsg.EpbExceptionMessenger;

import java.awt.Color;
import java.awt.Component;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.ButtonGroup;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToolBar;
import javax.swing.table.DefaultTableCellRenderer;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingx.JXTable;

public class FLASHBOARD extends javax.swing.JInternalFrame implements EpbApplication, MailBoxTreeListener {
    
    private enum PeriodRange {TODAY, THIS_WEEK, ALL}; 
    
    private final class EpTodoTableCellRenderer extends EpbTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            try {
                int columnModelIndex = table.convertColumnIndexToModel(column);
                EpbTableModel epbTableModel = (EpbTableModel) table.getModel();
                String columnName = epbTableModel.getColumnName(columnModelIndex);
                columnName = (columnName == null) ? "" : columnName.trim().toUpperCase();
                if ("STATUS_FLG".equals(columnName) || "TODO_TYPE".equals(columnName)) {
                    // A new label is built for each call instead of reusing one, so no icon or
                    // tooltip carries over from the previous cell.
                    JLabel label = new JLabel();
                    label.setToolTipText(label.getText());
                    label.setText("");
                    label.setOpaque(false);
                    // The model row is looked up through the view index, so the overdue check
                    // stays correct when the table is sorted or filtered.
                    int rowModelIndex = table.convertRowIndexToModel(row);
                    Map<String, Object> record = epbTableModel.getColumnToValueMapping(rowModelIndex);
                    boolean overdue = false;
                    // A row without a due date is never treated as overdue.
                    if (record.get("DUE_DATE") != null) {
                        Date dueDate = (Date) record.get("DUE_DATE");
                        Date today = new Date(System.currentTimeMillis());
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String dueDateString = simpleDateFormat.format(dueDate);
                        String todayString = simpleDateFormat.format(today);
                        // The pattern runs from the largest unit to the smallest with fixed
                        // widths, so text order matches time order. For example, "2024-03-01
                        // 09:00:00" sorts before "2024-03-01 10:30:00", and a due time earlier
                        // than now counts as overdue. The comparison includes the time of day, not
                        // just the date.
                        overdue = dueDateString.compareToIgnoreCase(todayString) < 0;
                    }
                    // Statuses "A" and "B" turn to a red flag when overdue. "T", "N" and "D"
                    // always keep their own icon. A null or other value leaves a blank label with
                    // no icon.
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
                    return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
                return super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            }
        }
        /**
         * These fields are initialised when the renderer is constructed, through the enclosing
         * frame, so the tooltip texts are looked up once for each renderer instance.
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
                // Nothing is selected until a key has been stored, so the first load leaves the
                // selection untouched.
                if (lastSelectedRecKeyString == null) {
                    return;
                }
                EpbTableModel epTodoTableModel = (EpbTableModel) epTodoTable.getModel();
                int targetRowModelIndex = -1;
                // This is a linear scan over model rows. The first row whose key matches wins.
                for (int i = 0; i < epTodoTableModel.getRowCount(); i++) {
                    Map<String, Object> epTodoRecord = epTodoTableModel.getColumnToValueMapping(i);
                    // Concatenating with "" turns a null key into the string "null" instead of
                    // throwing. The saved key must have been built the same way to match.
                    String recKeyString = epTodoRecord.get("REC_KEY") + "";
                    if (recKeyString.equals(lastSelectedRecKeyString)) {
                        targetRowModelIndex = i;
                        break;
                    }
                }
                // If the remembered record is gone after the reload, the selection is left
                // unchanged.
                if (targetRowModelIndex != -1) {
                    // The model index found by the scan is converted back to a view index, because
                    // the selection model works in view coordinates.
                    int targetRowViewIndex = epTodoTable.convertRowIndexToView(targetRowModelIndex);
                    // The row is added to the current selection rather than replacing it. Column 0
                    // is then selected so a cell has the lead focus.
                    epTodoTable.getSelectionModel().addSelectionInterval(targetRowViewIndex, targetRowViewIndex);
                    epTodoTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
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
                    // The row is added to the existing selection in view coordinates. Column 0 is
                    // selected to set the focused cell.
                    staffEpTodoTable.getSelectionModel().addSelectionInterval(targetRowViewIndex, targetRowViewIndex);
                    staffEpTodoTable.getColumnModel().getSelectionModel().setSelectionInterval(0, 0);
                }
            } catch (Throwable throwable) {
                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                EpbExceptionMessenger.showExceptionMessage(throwable);
            }
        }
        private String staffLastSelectedRecKeyString = null;

        public String getLastSelectedRecKeyString() {
            return staffLastSelectedRecKeyString;
        }

        public void setLastSelectedRecKeyString(String lastSelectedRecKeyString) {
            this.staffLastSelectedRecKeyString = lastSelectedRecKeyString;
        }
    }
    /**
     * Flag values are compared with equals against boxed Characters, so a cell value that is a
     * String "Y" does not match.
     */
    private static final Character CHARACTER_N = new Character('N');
    private static final Character CHARACTER_R = new Character('R');
    private static final Character CHARACTER_B = new Character('B');
    private static final Character CHARACTER_Y = new Character('Y');
    private static final Character CHARACTER_U = new Character('U');
    private static final Character CHARACTER_S = new Character('S');
    private static final Character CHARACTER_D = new Character('D');
    /**
     * The icons are loaded once when the class is loaded and shared by every renderer instance.
     */
    private static final javax.swing.Icon UNREAD_ICON = new javax.swing.ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/unread.png"));
    private static final javax.swing.Icon READ_ICON = new javax.swing.ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/read.png"));
    private static final javax.swing.Icon MARK_ICON = new javax.swing.ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/mark.png"));
    private static final javax.swing.Icon ATTACH_ICON = new javax.swing.ImageIcon(FLASHBOARD.class.getResource("/com/solrolin/epbflb/ui/resources/attachment.png"));

    public FLASHBOARD() {
        // Passing null leaves it to preInit how a frame is handled when it has no home variable.
        this(null);
    }

    public FLASHBOARD(ApplicationHomeVariable applicationHomeVariable) {
        // The order matters. preInit runs before the components exist, and postInit runs after
        // initComponents has created them.
        preInit(applicationHomeVariable);
        initComponents();
        postInit();
    }

    private final class StatusFlgRenderer extends DefaultTableCellRenderer {

        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            try {
                // The default renderer is asked first so selection and focus handling are kept.
                // Its text is then cleared, and only an icon is shown.
                Component originalComponent = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // Only a JLabel result is restyled. Any other component is returned as is.
                if (originalComponent instanceof JLabel) {
                    ((JLabel) originalComponent).setText(null);
                    ((JLabel) originalComponent).setBackground(Color.WHITE);
                    ((JLabel) originalComponent).setOpaque(true);
                } else {
                    return originalComponent;
                }
                // Values 'R' and 'B' show the read icon. Any other value, including null, shows
                // the unread icon.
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
                // Only 'Y' shows the mark icon. Clearing the icon otherwise matters because the
                // default renderer is reused for every cell.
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
                // Only 'Y' shows the attachment icon. The icon is cleared for every other value so
                // it does not carry over from an earlier row.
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
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private final StatusFlgRenderer statusFlgRenderer = new StatusFlgRenderer();
    private final ReserveFlgRenderer reserveFlgRenderer = new ReserveFlgRenderer();
    private final AttachFlgRenderer attachFlgRenderer = new AttachFlgRenderer();
    /**
     * The frame starts on the inbox view.
     */
    private MailBoxTreeListener.Type currentType = MailBoxTreeListener.Type.INBOX;
    private PeriodRange currentPeriodRange = PeriodRange.TODAY;
    private PeriodRange currentPeriodRangeStaff = PeriodRange.TODAY;
    private final CustomRenderingConvertor customRenderingConvertor = new CustomRenderingConvertor();
    /**
     * The reselecters hold the last selected key for each table. They are meant to react to a
     * finished data-model load.
     */
    private final Reselecter reselecter = new Reselecter();
    private final StaffReselecter staffReselecter = new StaffReselecter();
    /**
     * This defaults to "N" until it is changed elsewhere in the frame.
     */
    private String todoorgSetting = "N";
    private JPopupMenu rightClickMenu = new JPopupMenu("Operations");
    private JMenuItem viewSourceMenuItem;
    private List<Bulletin> bulletinList;
    public JPanel bulletinPanel;
    public JScrollPane bulletinScrollPane;
    public JSplitPane bulletinSplitPane;
    public JXTable bulletinTable;
    public JPanel campaignJPanel;
    public JSplitPane campaignSplitPane;
    private JLabel cityLabel1;
    private JLabel cityLabel2;
    private JLabel cityLabel3;
    private JLabel dateLabel1;
    private JLabel dateLabel2;
    private JLabel dateLabel3;
    private JPanel dayAfterTomorrowPanel;
    private JLabel dayInWeekLabel1;
    private JLabel dayInWeekLabel2;
    private JLabel dayInWeekLabel3;
    public JButton deleteButton;
    private JLabel descriptionLabel1;
    private JLabel descriptionLabel2;
    private JLabel descriptionLabel3;
    public JLabel dualLabel1;
    private List<EpMail> epMailList;
    public JXTable epMailTable;
    public JScrollPane epMailTableScrollPane;
    public JPanel epTodoPanel;
    public JScrollPane epTodoScrollPane;
    public JTable epTodoTable;
    public EpbTableToolBar epTodoToolBar;
    public JLabel errorLabel;
    public JButton forwardButton;
    private JLabel humidityLabel1;
    private JLabel humidityLabel2;
    private JLabel humidityLabel3;
    private JLabel imageLabel1;
    private JLabel imageLabel2;
    private JLabel imageLabel3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JPanel jPanel1;
    public JPanel lowerPanel;
    public MailBoxPanel mailBoxPanel;
    public JToolBar mailToolBar;
    public JPanel mainPanel;
    public JPanel msgPanel;
    public JScrollPane msgScrollPane;
    public JTextArea msgTextArea;
    public JButton newButton;
    private ButtonGroup periodRangeButtonGroup;
    public EpbTableToolBar posMcItemEpbTableToolBar;
    public JPanel posMcItemPanel;
    public JScrollPane posMcItemScrollPane;
    public JTable posMcItemTable;
    public EpbTableToolBar posMcMasEpbTableToolBar;
    public JPanel posMcMasPanel;
    public JScrollPane posMcMasScrollPane;
    public JTable posMcMasTable;
    public JButton replyAllButton;
    public JButton replyButton;
    public JSplitPane splitPane2;
    public JPanel staffEpTodoPanel;
    public JScrollPane staffEpTodoScrollPane;
    public JTable staffEpTodoTable;
    public EpbTableToolBar staffEpTodoToolBar;
    public JLabel subjectLabel;
    public JTextField subjectTextField;
    public JTabbedPane tabbedPane;
    private JLabel temperature2Label1;
    private JLabel temperature2Label2;
    private JLabel temperature2Label3;
    private JLabel temperatureLabel1;
    private JLabel temperatureLabel2;
    private JLabel temperatureLabel3;
    private JPanel todayPanel;
    private JPanel tomorrowPanel;
    public JPanel upperPanel;
    public JLinkButton urlJLinkButton;
    public JSplitPane verticalSplitPane;
    public JLabel weatherCityCodeLabel;
    public GeneralLovButton weatherCityCodeLovButton;
    public JTextField weatherCityCodeTextField;
    public JTextField weatherNameTextField;
    public JPanel weatherPanel;
    private JLabel windLabel1;
    private JLabel windLabel2;
    private JLabel windLabel3;
    private BindingGroup bindingGroup;
}
