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

public class FLASHBOARD extends javax.swing.JInternalFrame implements EpbApplication, MailBoxTreeListener {

    private static final Character CHARACTER_N = new Character('N');
    private static final Character CHARACTER_R = new Character('R');
    private static final Character CHARACTER_U = new Character('U');
    private static final Character CHARACTER_S = new Character('S');
    private static final Character CHARACTER_D = new Character('D');
    private final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    private MailBoxTreeListener.Type currentType = MailBoxTreeListener.Type.INBOX;

    private List<Bulletin> bulletinList;

    public JXTable bulletinTable;

    private List<EpMail> epMailList;

    public JXTable epMailTable;
    public JTabbedPane tabbedPane;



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


    public String getAppCode() {
        return "EPBFLB";
    }

    public void setParameters(Map<String, Object> parameters) {
        // do nothing
    }

    /**
     * Copies into this frame's own holder instead of replacing it, so the holder field stays
     * final.
     */
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        EpbApplicationUtility.copyApplicationHomeVariable(applicationHomeVariable, this.applicationHomeVariable);
    }

    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        return null;
    }


    /**
     * Rebuilds the mail list for the given mailbox and filters it by the home user. Any failure is
     * logged and shown to the user instead of being thrown.
     */
    @Override
    public void refreshMailBox(MailBoxTreeListener.Type type) {
        try {
            this.currentType = type;
            int rowViewIndex = epMailTable.getSelectedRow();
            // The selection is remembered by model index and record key before the list is
            // cleared, so it can be restored after a re-sort or filter.
            int rowModelIndex = rowViewIndex == -1 ? -1 : epMailTable.convertRowIndexToModel(rowViewIndex);
            EpMail epMail = rowModelIndex == -1 ? null : epMailList.get(rowModelIndex);
            String recKeyString = epMail == null ? null : epMail.getRecKey() + "";
            String homeUserId = applicationHomeVariable.getHomeUserId();
            this.epMailList.clear();
            List<Object> statusFlgs = new ArrayList<Object>();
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
            // A type other than the four known mailboxes leaves the mail list empty and skips the
            // query.
            if (statusFlgs.isEmpty()) {
                return;
            }
            // The query always binds exactly two parameters, which is why each non-inbox mailbox
            // type adds its single status flag twice.
            List<EpMail> epMails = EpbApplicationUtility.getEntityBeanResultList(EpMail.class, "SELECT * FROM EP_MAIL WHERE (STATUS_FLG = ? OR STATUS_FLG = ?) ORDER BY CREATE_DATE DESC, SUBJECT ASC, MESSAGE ASC, REC_KEY ASC", statusFlgs);
            // A null result leaves the mail list empty, as cleared above.
            if (epMails == null) {
                return;
            }
            for (Iterator iter = epMails.iterator(); iter.hasNext();) {
                EpMail aEpMail = (EpMail)iter.next();
                if (MailBoxTreeListener.Type.INBOX.equals(type)) {
                    boolean found = false;
                    String toList = aEpMail.getToList();
                    String toUserIds[] = toList == null ? new String[0] : toList.split(",");
                    for (String userId : toUserIds) {
                        // A recipient entry matches either the bare user id or the id followed by
                        // "[", so "U1" and "U1[...]" both count but "U10" does not.
                        if (userId.equals(homeUserId) || userId.startsWith(homeUserId + "[")) {
                            found = true;
                            break;
                        }
                        // Group membership is fetched again for every recipient entry of every
                        // mail; the result depends only on the home user, so it is the same each
                        // time.
                        List<EpUserGroup> epUserGroups = EpbApplicationUtility.getEntityBeanResultList(EpUserGroup.class, "SELECT * FROM EP_USER_GROUP WHERE USER_GROUP_ID IN (SELECT USER_GROUP_ID FROM EP_USER_GROUP_DTL WHERE USER_ID = ?) ORDER BY REC_KEY ASC", Arrays.asList(new Object[] {homeUserId}));
                        for (EpUserGroup epUserGroup : epUserGroups) {
                            // A recipient entry naming a group the home user belongs to also
                            // places the mail in the inbox, using the same bare-or-"[" rule.
                            if (userId.equals(epUserGroup.getUserGroupId()) || userId.startsWith(epUserGroup.getUserGroupId() + "[")) {
                                found = true;
                                break;
                            }
                        }
                    }
                    if (found) {
                        continue;
                    }
                    // Only the to list is checked against the user's groups; a cc entry counts
                    // only when it names the home user directly.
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
                    // Drafts, sent and deleted items keep only mails whose sender equals the home
                    // user; a null sender becomes "null" and is dropped.
                    String fromUserId = aEpMail.getFromUserId() + "";
                    if (!fromUserId.equals(homeUserId)) {
                        iter.remove();
                    }
                }
            }
            this.epMailList.addAll(epMails);
            // The old selection is restored by record key, compared as strings, and only when that
            // mail is still in the refreshed list.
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
                    int targetRowViewIndex = epMailTable.convertRowIndexToView(targetRowModelIndex);
                    // addSelectionInterval adds to whatever selection the table still holds rather
                    // than replacing it.
                    epMailTable.getSelectionModel().addSelectionInterval(targetRowViewIndex, targetRowViewIndex);
                }
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Refreshes the current mailbox, then the bulletins, then the frame title; a failure in an
     * earlier step skips the later ones.
     */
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
     * Brings the bulletin with the given record key into view. Keys are compared as strings, so a
     * null key matches a bulletin whose key is also null. An unknown key does nothing.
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
            // Tab index 1 is assumed to hold the bulletin table.
            tabbedPane.setSelectedIndex(1);
            setSelected(true);
            // A failure while selecting the row is ignored, so the tab still switches even if the
            // row cannot be selected.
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
     * With no home variable given, one is built from the shared session values. Otherwise the
     * given one is copied and its app code is forced to this frame's code.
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
}
