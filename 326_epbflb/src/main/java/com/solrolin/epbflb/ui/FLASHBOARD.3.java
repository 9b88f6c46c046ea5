package com.solrolin.epbflb.ui;

import com.bririren.pst.entity.EpMsg;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbflb.internal.MailBoxTreeListener;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class FLASHBOARD extends javax.swing.JInternalFrame implements EpbApplication, MailBoxTreeListener {

    private static final Character CHARACTER_D = new Character('D');

    private enum PeriodRange {
        TODAY, THIS_WEEK, ALL
    };
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * The personal and staff lists keep separate period choices, and both start at TODAY.
     */
    private PeriodRange currentPeriodRange = PeriodRange.TODAY;
    private PeriodRange currentPeriodRangeStaff = PeriodRange.TODAY;
    private final Reselecter reselecter = new Reselecter();
    private final StaffReselecter staffReselecter = new StaffReselecter();
    private String todoorgSetting = "N";
    private JPopupMenu rightClickMenu = new JPopupMenu("Operations");
    private JMenuItem viewSourceMenuItem;

    /**
     * Binds the session values named in the model's queries. A failure is logged and shown to the
     * user, not thrown on.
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

    private void setListners() {
        try {
            // The label comes from the message table under MSG_ID_15, with "View Source" as the
            // default text.
            final EpMsg epMsg = EpbCommonQueryUtility.getMessage(applicationHomeVariable.getHomeCharset(), applicationHomeVariable.getHomeAppCode(), FLASHBOARD.class.getSimpleName(), "MSG_ID_15", "View Source", null);
            viewSourceMenuItem = new JMenuItem("View Source");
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
                                final int mods = e.getModifiers();
                                // The popup appears only when button 3 is in the modifiers, so a
                                // left click leaves the menu hidden.
                                if ((mods & MouseEvent.BUTTON3_MASK) != 0) {
                                    rightClickMenu.show(posMcMasTable, e.getX(), e.getY());
                                }
                            } catch (final Throwable throwable) {
                                Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
                                EpbExceptionMessenger.showExceptionMessage(throwable);
                            }
                        }
                    });
            // Events marked as still adjusting are skipped, so the items reload once per finished
            // selection change rather than on every intermediate step.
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
            // convertRowIndexToModel is needed because sorting can reorder the view rows. If no
            // row is selected, getSelectedRow returns -1, the conversion throws, and the catch
            // block reports it.
            final int modelIndex = epTodoTable.convertRowIndexToModel(epTodoTable.getSelectedRow());
            final EpbTableModel epTodoTableModel = (EpbTableModel) epTodoTable.getModel();
            final Map<String, Object> epTodoRecord = epTodoTableModel.getColumnToValueMapping(modelIndex);
            final String srcAppCode = (String) epTodoRecord.get("SRC_APP_CODE");
            final String srcOrgId = (String) epTodoRecord.get("SRC_ORG_ID");
            final String srcLocId = (String) epTodoRecord.get("SRC_LOC_ID");
            // String concatenation is used because SRC_REC_KEY may arrive as a number. A null key
            // becomes the text "null", which the BigDecimal constructor below rejects, and the
            // catch block reports that.
            final String srcRecKey = ((epTodoRecord.get("SRC_REC_KEY") + ""));
            final String todoType = (String) epTodoRecord.get("TODO_TYPE");
            // DOC_STATUS may come back as a Character or a String, and null is turned into "".
            // This way the status checks below never see null.
            final String srcDocStatus = (epTodoRecord.get("DOC_STATUS") == null ? "" : (epTodoRecord.get("DOC_STATUS") instanceof Character ? ((Character) epTodoRecord.get("DOC_STATUS")).toString() : (String) epTodoRecord.get("DOC_STATUS")));
            final ApplicationHomeVariable homeVariable = new ApplicationHomeVariable();
            EpbBeansUtility.copyContent(applicationHomeVariable, homeVariable);
            homeVariable.setHomeOrgId(srcOrgId);
            homeVariable.setHomeLocId(srcLocId);
            homeVariable.setHomeAppCode(srcAppCode);
            final Map<String, Object> parameters = new HashMap<String, Object>();
            final BigDecimal recKey = new BigDecimal(srcRecKey);
            parameters.put("REC_KEY", recKey);

            if (todoType != null && todoType.length() == 1 && new Character(todoType.charAt(0)).equals(CHARACTER_D)) {
                // An empty (null) DOC_STATUS, "A" or "C" opens the document for editing. Every
                // other status opens it locked.
                if (srcDocStatus.equals("") || srcDocStatus.equals("A") || srcDocStatus.equals("C")) {
                    parameters.put("EDITABLE", true);
                } else {
                    parameters.put("EDITABLE", false);
                }
            }
            // The flag is read back from the map so that setupLegacyParameters gets a plain
            // boolean. It is false whenever EDITABLE was never set.
            final boolean openForEdit = parameters.containsKey("EDITABLE") ? ((Boolean) parameters.get("EDITABLE")).booleanValue() : false;
            OpenDocumentActionValueContext.setupLegacyParameters(parameters, srcAppCode, srcRecKey, openForEdit);
            EpbApplicationUtility.callEpbApplication(srcAppCode, parameters, false, false, homeVariable);
            // The list is reloaded after the document opens, so changes made there can show up
            // here.
            refreshTodoList();
        } catch (final Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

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

            // Same editing rule as the personal list: only type 'D' with an empty, "A" or "C"
            // status opens for edit.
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
            // The REC_KEY of the current selection is read before cleanUp clears the model,
            // because afterwards the row can no longer be looked up. A null key is stored when
            // nothing is selected.
            final int rowViewIndex = epTodoTable.getSelectedRow();
            final int rowModelIndex = rowViewIndex == -1 ? -1 : epTodoTable.convertRowIndexToModel(rowViewIndex);
            final EpbTableModel epTodoTableModel = (EpbTableModel) epTodoTable.getModel();
            final Map<String, Object> epTodoRecord = rowModelIndex == -1 ? null : epTodoTableModel.getColumnToValueMapping(rowModelIndex);
            final String recKeyString = epTodoRecord == null ? null : (epTodoRecord.get("REC_KEY") + "");
            reselecter.setLastSelectedRecKeyString(recKeyString);
            epTodoTableModel.cleanUp();
            final String orgId = applicationHomeVariable.getHomeOrgId();
            final String userId = applicationHomeVariable.getHomeUserId();
            final Date today = new Date();
            final Calendar calendar = Calendar.getInstance();
            final Date fromDate;
            final Date toDate;
            if (PeriodRange.TODAY.equals(currentPeriodRange)) {
                // The day is formatted and parsed again to strip the time, so the lower bound is
                // today's midnight. The upper bound below keeps the current time and moves it one
                // day ahead.
                fromDate = new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(today));
                calendar.setTime(today);
                calendar.add(Calendar.DATE, 1);
                toDate = calendar.getTime();
            } else if (PeriodRange.THIS_WEEK.equals(currentPeriodRange)) {
                calendar.setFirstDayOfWeek(Calendar.MONDAY);
                final int dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK);
                calendar.setTime(today);
                // Calendar.MONDAY is 2 and Calendar.SUNDAY is 1, so on a Sunday (1) the plain
                // difference 2 - 1 = 1 would point forward to the next Monday. Subtracting 7 gives
                // -6 and steps back to the Monday that starts the week ending that Sunday. On a
                // Wednesday (4) the gap is 2 - 4 = -2.
                final int gapForDayFrom = (Calendar.MONDAY - dayOfWeek) > 0 ? (Calendar.MONDAY - dayOfWeek - 7) : (Calendar.MONDAY - dayOfWeek);
                calendar.add(Calendar.DATE, gapForDayFrom);
                // Formatting and re-parsing through "yyyy-MM-dd" drops the time of day, so the
                // week starts at midnight of its Monday.
                fromDate = new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                calendar.setTime(today);
                // This mirrors the Monday gap. On a Wednesday (4), 1 - 4 = -3 is negative, so 7 is
                // added to give 4, landing on the coming Sunday. On a Sunday itself the gap is 0.
                final int gapForDayTo = (Calendar.SUNDAY - dayOfWeek) < 0 ? (Calendar.SUNDAY - dayOfWeek + 7) : (Calendar.SUNDAY - dayOfWeek);
                calendar.add(Calendar.DATE, gapForDayTo);
                toDate = calendar.getTime();
            } else {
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
            epTodoTableModel.query(sql);
        } catch (final Throwable throwable) {
            Logger.getLogger(this.getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void refreshStaffTodoList() {
        try {
            // Saves the selected REC_KEY before clearing, in the same way as the personal list.
            final int rowViewIndex = staffEpTodoTable.getSelectedRow();
            final int rowModelIndex = rowViewIndex == -1 ? -1 : staffEpTodoTable.convertRowIndexToModel(rowViewIndex);
            final EpbTableModel staffEpTodoTableModel = (EpbTableModel) staffEpTodoTable.getModel();
            final Map<String, Object> staffEpTodoRecord = rowModelIndex == -1 ? null : staffEpTodoTableModel.getColumnToValueMapping(rowModelIndex);
            final String recKeyString = staffEpTodoRecord == null ? null : (staffEpTodoRecord.get("REC_KEY") + "");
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
                // Same Monday calculation as the personal list. On a Sunday (1), 2 - 1 = 1 becomes
                // -6; on a Wednesday (4) it is -2.
                final int gapForDayFrom = (Calendar.MONDAY - dayOfWeek) > 0 ? (Calendar.MONDAY - dayOfWeek - 7) : (Calendar.MONDAY - dayOfWeek);
                calendar.add(Calendar.DATE, gapForDayFrom);
                fromDate = new SimpleDateFormat("yyyy-MM-dd").parse(new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime()));
                calendar.setTime(today);
                // Same Sunday calculation as the personal list. On a Wednesday (4), 1 - 4 = -3
                // becomes 4.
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

    // GEN-BEGIN:variables
    // Variables declaration - do not modify
    public javax.swing.JTable epTodoTable;
    public javax.swing.JTable posMcItemTable;
    public javax.swing.JTable posMcMasTable;
    public javax.swing.JTable staffEpTodoTable;
    // End of variables declaration//GEN-END:variables
}
