/*
 * Builds a Swing screen that filters member master records, lets the user move members from an
 * unassigned tree into an assigned tree, and sends a stored or edited SMS text to the assigned
 * members through web-service calls. The constructor runs preInit, initComponents and postInit in
 * that order. initComponents creates the widgets, the id-to-name bindings and the layouts;
 * postInit gives every lookup button the home charset, location and org, loads the SMS template
 * ids and status constants, and attaches listeners. query() turns every filter field into one SQL
 * string and hands it to vipUnassignedListTree, and the assign and unassign buttons rebuild
 * vipAssignedListTree from it. Sending inserts an EPBSMSMAS header, asks for one record key per
 * assigned member, uploads the EPBSMSDTL rows and then triggers the send, stopping at the first
 * reply that is not "OK". While the message is edited, bringUpInfo keeps a counter of bytes left
 * and messages needed in infoMessageLabel.
 */
package com.solrolin.app.epbsmsmgt.ui;

import com.bririren.ap.ColumnInfo;
import com.bririren.ap.ReturnValueManager;
import com.bririren.ap.TreeUploadData;
import com.bririren.ap.UploadData;
import com.bririren.pst.entity.EpSysConstant;
import com.bririren.pst.entity.EpSysConstantLang;
import com.bririren.pst.entity.Epbsms;
import com.bririren.pst.entity.PosVipMas;
import com.solrolin.app.epbsmsmgt.internal.CheckNode;
import com.solrolin.epbaba.AbstractMasterEpbApplication;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epblovext.ui.GeneralCollectorButton;
import com.solrolin.epblovext.ui.GeneralLovButton;
import com.solrolin.epbmft.ui.MasterFileToolBar;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbpqr.converter.PostQueryConverter;
import com.solrolin.epbpqr.util.PostQueryFactory;
import com.solrolin.epbpqr.util.PostQueryFactory.SupportedPostQuery;
import com.solrolin.epbsct.ui.GeneralSystemConstantComboBox;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.plaf.basic.BasicComboBoxRenderer;

import org.jdesktop.beansbinding.AutoBinding.UpdateStrategy;
import org.jdesktop.beansbinding.BeanProperty;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.beansbinding.Bindings;
import org.jdesktop.beansbinding.ELProperty;
import org.jdesktop.swingx.JXDatePicker;
import org.jdesktop.swingx.JXTable;

/**
 * Screen built on AbstractMasterEpbApplication that fills the base class's getFactual* hooks with
 * fixed answers: PosVipMas as the entity, vipId ascending as the order, and the home org as the
 * default filter. The table, toolbar, binding-group, entity-list and assembled-where hooks return
 * null, and the send-out hooks return empty arrays. query() builds its SQL itself and shows the
 * results in the two VipListTree panels, and the send button talks to the web service directly.
 */
public class EPBSMSMGT extends AbstractMasterEpbApplication {

    public static final String MSG_ID_1 = "Error talking to web service";
    public static final String MSG_ID_2 = "Success";
    public JButton assignApplicationButton;
    /**
     * Passed as the second flag to getSearchClause in query(). It starts selected, and toggling it
     * runs query() at once through its action handler.
     */
    public JCheckBox autoAppendWildCardCheckBox;
    public JLabel birthdayLabel;
    public JLabel cityIdLabel;
    public GeneralLovButton cityIdLovButton;
    public JTextField cityIdTextField;
    public JTextField cityNameTextField;
    public JLabel classIdLabel;
    public GeneralLovButton classIdLovButton;
    public JTextField classIdTextField;
    public JTextField classNameTextField;
    public JLabel countryIdLabel;
    public GeneralLovButton countryIdLovButton;
    public JTextField countryIdTextField;
    public JTextField countryNameTextField;
    /**
     * Lower bound for VALID_DATE, compared with >= in query(). The date object is handed to the
     * SQL assembler as it is, null included when nothing is picked.
     */
    public JXDatePicker dateFromDatePicker;
    public JLabel dateFromLabel;
    /**
     * Upper bound for VALID_DATE, compared with <= in query(). Together with dateFromDatePicker it
     * forms a range on the same column.
     */
    public JXDatePicker dateToDatePicker;
    public JLabel dateToLabel;
    /**
     * Its text is compared with = against DOB_DAY and goes to the assembler as a string. Pressing
     * Enter here does nothing, because its handler is empty.
     */
    public JTextField dayTextField;
    public JLabel dualLabel1;
    public JLabel dualLabel2;
    public JLabel educationIdLabel;
    public GeneralLovButton educationIdLovButton;
    public JTextField educationIdTextField;
    public JTextField educationNameTextField;
    public JLabel empIdLabel;
    public GeneralLovButton empIdLovButton;
    public JTextField empIdTextField;
    public JTextField empNameTextField;
    /**
     * Holds the display texts All, Female and Male. query() matches the selected text literally,
     * so renaming an item changes which gender condition is built.
     */
    public JComboBox genderComboBox;
    public JLabel genderLabel;
    public JLabel incomeIdLabel;
    public GeneralLovButton incomeIdLovButton;
    public JTextField incomeIdTextField;
    public JTextField incomeNameTextField;
    /**
     * Shows the "bytes left/messages" counter that bringUpInfo computes from msgTextArea, or
     * nothing when the text is empty.
     */
    public JLabel infoMessageLabel;
    /**
     * Its date is compared with = against LAST_DATE in query().
     */
    public JXDatePicker lastdateDatePicker;
    public JLabel lastdateLabel;
    public JPanel mainPanel;
    public JLabel marriageIdLabel;
    public GeneralLovButton marriageIdLovButton;
    public JTextField marriageIdTextField;
    public JTextField marriageNameTextField;
    /**
     * Its text is compared with = against DOB_MONTH. Enter does nothing here, because its handler
     * is empty.
     */
    public JTextField monthTextField;
    private JScrollPane msgScrollPane;
    /**
     * The text in this area at send time is what goes into the MESSAGE column. A document listener
     * from setupListeners recomputes the counter on every change.
     */
    public JTextArea msgTextArea;
    /**
     * Filled with SMS template ids in postInit. Selecting one replaces msgTextArea with that
     * template's stored message, and the selected id is stored as SMS_ID when sending.
     */
    public JComboBox msgidComboBox;
    public JLabel nameLabel;
    public JTextField nameTextField;
    public JLabel occupationIdLabel;
    public GeneralLovButton occupationIdLovButton;
    public JTextField occupationIdTextField;
    public JTextField occupationNameTextField;
    public JLabel professionIdLabel;
    public GeneralLovButton professionIdLovButton;
    public JTextField professionIdTextField;
    public JTextField professionNameTextField;
    public JButton queryButton;
    public JScrollPane scrollPane;
    public JLabel searchLabel;
    /**
     * Its raw text is what getSearchText returns to the base class. Pressing Enter in it runs
     * query().
     */
    public JTextField searchTextField;
    public JLabel self1IdLabel;
    public GeneralLovButton self1IdLovButton;
    public JTextField self1IdTextField;
    public JTextField self1NameTextField;
    public JLabel self2IdLabel;
    public GeneralLovButton self2IdLovButton;
    public JTextField self2IdTextField;
    public JTextField self2NameTextField;
    public JLabel self3IdLabel;
    public GeneralLovButton self3IdLovButton;
    public JTextField self3IdTextField;
    public JTextField self3NameTextField;
    public JLabel self4IdLabel;
    public GeneralLovButton self4IdLovButton;
    public JTextField self4IdTextField;
    public JTextField self4NameTextField;
    public JLabel self5IdLabel;
    public GeneralLovButton self5IdLovButton;
    public JTextField self5IdTextField;
    public JTextField self5NameTextField;
    public JLabel self6IdLabel;
    public GeneralLovButton self6IdLovButton;
    public JTextField self6IdTextField;
    public JTextField self6NameTextField;
    public JLabel self7IdLabel;
    public GeneralLovButton self7IdLovButton;
    public JTextField self7IdTextField;
    public JTextField self7NameTextField;
    public JLabel self8IdLabel;
    public GeneralLovButton self8IdLovButton;
    public JTextField self8IdTextField;
    public JTextField self8NameTextField;
    public JButton sendButton;
    /**
     * Multi-shop picker that shares lov id POSSHOP with shopIdLovButton. A non-empty in-clause
     * from it takes precedence over shopIdTextField in query(), and setupListeners wraps its
     * action listener.
     */
    private GeneralCollectorButton shopIdCollectorButton;
    public JLabel shopIdLabel;
    public GeneralLovButton shopIdLovButton;
    public JTextField shopIdTextField;
    public JTextField shopNameTextField;
    public JLabel sourceIdLabel;
    public GeneralLovButton sourceIdLovButton;
    public JTextField sourceIdTextField;
    public JTextField sourceNameTextField;
    /**
     * Passed as the first flag to getSearchClause in query(). It starts selected, and toggling it
     * re-runs query().
     */
    public JCheckBox spaceAsWildCardCheckBox;
    public JSplitPane splitPane;
    public JLabel standardMessageLabel;
    public JPanel standardMessagePanel;
    public JLabel stateIdLabel;
    public GeneralLovButton stateIdLovButton;
    public JTextField stateIdTextField;
    public JTextField stateNameTextField;
    public JLabel statusFlgLabel;
    /**
     * Its items are raw status values plus "%", and its renderer shows names from a map built in
     * postInit. The first character of the selected value becomes the STATUS_FLG filter.
     */
    public GeneralSystemConstantComboBox statusFlgSystemConstantComboBox;
    public JLabel titleIdLabel;
    public GeneralLovButton titleIdLovButton;
    public JTextField titleIdTextField;
    public JTextField titleNameTextField;
    public JButton unassignApplicationButton;
    public JPanel upperPanel;
    /**
     * Right-hand tree that holds the members chosen for sending. The assign and unassign handlers
     * rebuild it, and doSendButtonActionPerformed reads its root's class nodes and their member
     * nodes.
     */
    private VipListTree vipAssignedListTree;
    /**
     * Operator for the second vip id bound; the selected text is passed as the operator for
     * UPPER(VIP_ID). It offers <=, = and >=, with <= shown first.
     */
    public JComboBox vipId2ComboBox;
    public JLabel vipId2Label;
    /**
     * Upper-bound vip id text, upper-cased in query() before it is compared with UPPER(VIP_ID).
     */
    public JTextField vipId2TextField;
    /**
     * Operator for the first vip id bound; its selected text goes straight into the operator
     * array. It offers =, >=, <= and LIKE, with = shown first.
     */
    public JComboBox vipIdComboBox;
    public JLabel vipIdLabel;
    /**
     * First vip id value, upper-cased in query() so that it compares against UPPER(VIP_ID) without
     * regard to case.
     */
    public JTextField vipIdTextField;
    /**
     * Left-hand tree loaded by query() from the assembled SQL. Its root node is the source that
     * assignApplicationButtonActionPerformed copies into the assigned tree.
     */
    private VipListTree vipUnassignedListTree;
    /**
     * Its text is compared with = against DOB_YEAR. It is right-aligned, unlike the month and day
     * fields, and Enter does nothing here.
     */
    public JTextField yearTextField;
    /**
     * Holds every id-to-name auto binding created in initComponents. The whole group becomes
     * active only when bind() runs at the end of that method.
     */
    private BindingGroup bindingGroup;

    /**
     * Returns the application code. The same literal is written as SRC_CODE in the header that
     * doSendButtonActionPerformed inserts, and it is also set as the window title in
     * initComponents.
     */
    public String getFactualAppCode() {
        return "EPBSMSMGT";
    }

    /**
     * Returns null, so the base class gets no binding group from this hook. The id-to-name
     * bindings live in the private bindingGroup field and are bound inside initComponents.
     */
    public BindingGroup getFactualBindingGroup() {
        return null;
    }

    /**
     * Names PosVipMas as the entity class. Its table, POS_VIP_MAS, is the one query() selects from
     * and whose STATUS_FLG constants fill the status combo in postInit.
     */
    public Class getFactualEntityClass() {
        return PosVipMas.class;
    }

    /**
     * Returns null; the screen keeps no entity list of its own, and query results are held by
     * vipUnassignedListTree.
     */
    public List getFactualEntityInstanceList() {
        return null;
    }

    /**
     * No JXTable is offered to the base class; members are shown in the two VipListTree panels.
     */
    public JXTable getFactualTable() {
        return null;
    }

    /**
     * No master-file toolbar is returned. The screen's actions come from its own query, assign,
     * unassign and send buttons.
     */
    public MasterFileToolBar getFactualMasterFileToolBar() {
        return null;
    }

    /**
     * Returns null. query() passes its where columns straight to getAssembledSqlForOracle and does
     * not use this hook.
     */
    public String[] getFactualAssembledWhereClauseColumnNames() {
        return null;
    }

    /**
     * Empty names array, matched by position with the empty values array below. If a column is
     * added to one, the other needs a value at the same index.
     */
    protected String[] getFactualSendOutColumnNames() {
        return new String[]{};
    }

    protected Object[] getFactualSendOutColumnValues() {
        return new Object[]{};
    }

    /**
     * The single order column vipId is matched by index with the single ASC entry in
     * getFactualOrderByClauseColumnOrderings.
     */
    protected String[] getFactualOrderByClauseColumnNames() {
        return new String[]{"vipId"};
    }

    /**
     * One ASC entry for the one order column. Adding a column to the names array needs a matching
     * entry here at the same index.
     */
    protected AbstractMasterEpbApplication.Ordering[] getFactualOrderByClauseColumnOrderings() {
        return new AbstractMasterEpbApplication.Ordering[]{
                    Ordering.ASC
                };
    }

    /**
     * Default filter column orgId. Its value and nullability come from the two methods below, at
     * index 0.
     */
    protected String[] getFactualDefaultWhereClauseColumnNames() {
        return new String[]{"orgId"};
    }

    /**
     * Reads the home org from applicationHomeVariable each time it is called, so the value follows
     * whatever org that object holds when the base class asks.
     */
    protected Object[] getFactualDefaultWhereClauseColumnValues() {
        return new Object[]{applicationHomeVariable.getHomeOrgId()};
    }

    /**
     * One flag for the one default column. query() gives the same true flag to its ORG_ID
     * condition, which is the only true entry in its flag array.
     */
    protected boolean[] getFactualDefaultWhereClauseColumnNullabilities() {
        return new boolean[]{true};
    }

    /**
     * Hands the raw, untrimmed text of the search field to the base class. No wildcard handling
     * happens here; query() passes the checkbox states to getSearchClause separately.
     */
    protected String getSearchText() {
        return searchTextField.getText();
    }

    /**
     * Returns null, like getFactualAssembledWhereClauseColumnNames, because query() supplies its
     * conditions to the assembler directly.
     */
    @Override
    public String[] getFactualAssembledWhereClauseColumnValues() {
        return null;
    }

    /**
     * Runs after initComponents, so every widget it touches exists. Inside one try block the steps
     * run in a fixed order: lookup buttons configured, base postInit, SMS ids loaded, listeners
     * attached, split pane customised, status combo filled. Any Throwable is logged and shown, and
     * every step after the failing one is skipped. For example, if the SMS id query fails,
     * setupListeners never runs, and this window has no message counter and no shop-collector
     * wrapper.
     */
    @Override
    public void postInit() {
        try {
            // Each lookup button receives the same three home values: charset, location id and org
            // id. A lookup added to the form gets none of them unless it is given the same three
            // calls here.
            classIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            classIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            classIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            shopIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            shopIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            shopIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            // The collector uses the same POSSHOP lov id as shopIdLovButton (set in
            // initComponents) and receives the same three home values as that button.
            shopIdCollectorButton.setCharset(applicationHomeVariable.getHomeCharset());
            shopIdCollectorButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            shopIdCollectorButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            empIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            empIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            empIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            titleIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            titleIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            titleIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            educationIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            educationIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            educationIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            incomeIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            incomeIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            incomeIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            marriageIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            marriageIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            marriageIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            professionIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            professionIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            professionIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            occupationIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            occupationIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            occupationIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            sourceIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            sourceIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            sourceIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            cityIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            cityIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            cityIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            stateIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            stateIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            stateIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            countryIdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            countryIdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            countryIdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            // The eight self lookups follow the same pattern. In initComponents each is paired
            // with its own lov id, VIPSELF1 through VIPSELF8.
            self1IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            self1IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            self1IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            
            self2IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            self2IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            self2IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            self3IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            self3IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            self3IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            self4IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            self4IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            self4IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            self5IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            self5IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            self5IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            self6IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            self6IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            self6IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            self7IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            self7IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            self7IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());

            self8IdLovButton.setCharset(applicationHomeVariable.getHomeCharset());
            self8IdLovButton.setSpecifiedLocId(applicationHomeVariable.getHomeLocId());
            self8IdLovButton.setSpecifiedOrgId(applicationHomeVariable.getHomeOrgId());
            
            // The base postInit is called only after every lookup button carries its home values,
            // and before any of the data loading below.
            super.postInit();
            
            // Selects SMS templates that have no org (blank or null), belong to the current org,
            // or belong to the master org listed for the current org in EP_ORG. Example: current
            // org B with an EP_ORG row ORG_ID B, MAS_ORG_ID A lists the org-less templates plus
            // those of B and of A. The org comes from EpbSharedObjects, not from
            // applicationHomeVariable.
            String sql = "SELECT * FROM EPBSMS "
                            + "WHERE (ORG_ID = '' OR ORG_ID IS NULL "
                            + "OR ORG_ID = '" + EpbSharedObjects.getOrgId() + "' "
                            + "OR ORG_ID IN (SELECT MAS_ORG_ID FROM EP_ORG WHERE ORG_ID = '" + EpbSharedObjects.getOrgId() + "' )) " 
                            +  "ORDER BY SMS_ID ASC";
            // The parameter list is empty because the org id is already part of the SQL text.
            // Results come back in SMS_ID order, which becomes the combo order.
            List<Epbsms> epbsmses = EpbApplicationUtility.getEntityBeanResultList(Epbsms.class, sql, Arrays.asList(new Object[]{}));
            // Only the SMS ids go into the combo. Adding the first item to the empty default model
            // selects it, which fires msgidComboBoxActionPerformed and loads that template's
            // message into msgTextArea here. Because setupListeners runs after this loop, that
            // first load does not update infoMessageLabel.
            for (int i = 0; i < epbsmses.size(); i++) {
                Epbsms epbsms = epbsmses.get(i);
                msgidComboBox.addItem(epbsms.getSmsId());
            }

            // Attaches the message-text listener and wraps the shop collector's listener. It needs
            // the collector to already hold its own action listener, which has to exist by this
            // point.
            setupListeners();
            // Applies the shared split-pane styling to the vertical split configured in
            // initComponents.
            EpbApplicationUtility.customizeSplitPane(splitPane);

            //status flag SEARCH PANEL
            statusFlgSystemConstantComboBox.removeAllItems();
            // Loads the status constants for table POS_VIP_MAS, column STATUS_FLG. Each row
            // carries a raw value and a default valueName that the language lookup below may
            // replace.
            List<EpSysConstant> posvipmasStautsFlgs = (List<EpSysConstant>) EpbApplicationUtility.getEntityBeanResultList(EpSysConstant.class,
                    "SELECT * FROM EP_SYS_CONSTANT WHERE TABLE_NAME  = ? AND COL_NAME = ? ",
                    Arrays.asList(new Object[]{"POS_VIP_MAS", "STATUS_FLG"}));
            // With no status constants, an empty list is used so the "All" entry and renderer
            // are still added.
            if (posvipmasStautsFlgs == null) {
                posvipmasStautsFlgs = new ArrayList<EpSysConstant>();
            }
            // For each status, the language row for the home charset replaces the default name
            // only when its own name is non-empty. Example: a value whose language row has an
            // empty name keeps its default name, a non-empty language name replaces it, and a
            // missing language row leaves the default untouched.
            for (EpSysConstant epSysConstant : posvipmasStautsFlgs) {
                EpSysConstantLang epSysConstantLang =
                        EpbApplicationUtility.getSingleEntityBeanResult(
                        EpSysConstantLang.class,
                        "SELECT * FROM EP_SYS_CONSTANT_LANG WHERE TABLE_NAME = ? AND COL_NAME = ? AND VALUE = ? AND CHARSET = ? ORDER BY COL_NAME ASC",
                        Arrays.<Object>asList("POS_VIP_MAS", "STATUS_FLG", epSysConstant.getValue(), applicationHomeVariable.getHomeCharset()));
                if (epSysConstantLang != null) {
                    epSysConstant.setValueName(epSysConstantLang.getValueName() == null || "".equals(epSysConstantLang.getValueName()) ? epSysConstant.getValueName() : epSysConstantLang.getValueName());
                }

            }
            // Maps each raw status value to its display name for the renderer below. The map is
            // final so that the anonymous renderer can keep reading it after postInit returns.
            final Map<String, String> projmasToStatusNameMapping = new HashMap<String, String>();
            // The combo items are the raw values, not names. getSelectedItem() in query()
            // therefore yields the code whose first character becomes the STATUS_FLG value.
            for (EpSysConstant epSysConstant : posvipmasStautsFlgs) {
                statusFlgSystemConstantComboBox.addItem(epSysConstant.getValue());
                projmasToStatusNameMapping.put(epSysConstant.getValue(), epSysConstant.getValueName());
            }
            // "%" is appended after the loaded values and mapped to the name All. In query() it is
            // sent with the LIKE operator listed for STATUS_FLG, so it acts as a pattern rather
            // than as a literal code.
            statusFlgSystemConstantComboBox.addItem("%");
            projmasToStatusNameMapping.put("%", "All");
            // The later selection of "A" replaces this one; "%" stays selected only when that
            // later call leaves the selection unchanged.
            statusFlgSystemConstantComboBox.setSelectedItem("%");
            // The renderer shows the mapped name instead of the raw value. A value missing from
            // the map, or a null value when nothing is selected, gets null text and shows as
            // blank.
            statusFlgSystemConstantComboBox.setRenderer(new BasicComboBoxRenderer() {

                @Override
                public Component getListCellRendererComponent(JList list,
                        Object value, int index, boolean isSelected,
                        boolean cellHasFocus) {
                    // Calling the base renderer first keeps its selection colours, border and
                    // font; only the text is swapped afterwards.
                    JLabel label = (JLabel) super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);
                    label.setText(projmasToStatusNameMapping.get(value));
                    return label;
                }
            });

            // Tried as the default status filter after the renderer is installed. The name shown
            // for it comes from the map, as for any other item.
            statusFlgSystemConstantComboBox.setSelectedItem("A");
        } catch (Throwable throwable) {
            // Failures anywhere in postInit are logged at the global logging level and shown to
            // the user. The window stays open with whatever was configured before the failure.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Collects every filter widget into one SQL string through
     * EpbApplicationUtility.getAssembledSqlForOracle, appends the base class's search clause and a
     * fixed order, and reloads vipUnassignedListTree from it. The four where arrays (columns,
     * operators, values, flags) are matched purely by position, so an entry added to one must be
     * added at the same index to the other three. Any Throwable is logged and shown; a failure
     * before removeAll leaves the previous results in place.
     */
    public void query() {
        try {
            // Widget values are read only when query() runs. The vip id texts are upper-cased to
            // match UPPER(VIP_ID) under the operators chosen in the two vip combos; for example,
            // >= with v100 and <= with v200 gives the range V100 to V200. The name is compared
            // with = on UPPER(NAME), so it has to match in full.
            String shopId = shopIdTextField.getText();
            String shopIdInClause = shopIdCollectorButton.getSelectedKeysInClause();

            // Gender is chosen by matching the combo's display text. Raw conditions such as this
            // one start with a backspace character and go into the where-column array, with a null
            // operator and a null value at the same index. "All", or any other text, becomes 1=1.
            String genderCondtion = null;
            if ("Female".equals(this.genderComboBox.getSelectedItem())) {
                genderCondtion = "\bGENDER = 'F'";
            } else if ("Male".equals(this.genderComboBox.getSelectedItem())) {
                genderCondtion = "\bGENDER = 'M'";
            } else {
                genderCondtion = "\b" + "1=1";
            }

            String shopClause = null;
            // A non-empty collector in-clause wins over the single shop field, even when text
            // typed there before collecting is still present. Otherwise a typed shop id becomes an
            // equality test, for example O'K turns into SHOP_ID = 'O''K'.
            if (shopIdInClause != null && !"".equals(shopIdInClause)) {
                shopClause = "\b" + shopIdInClause;
            } else if (shopId != null && !"".equals(shopId)) {
                // quotes are doubled so the typed id stays a literal
                shopClause = "\bSHOP_ID = '" + shopId.replace("'", "''") + "'";
            } else {
                // With neither collected shops nor a typed shop, the shop slot still needs an
                // entry. It becomes the always-true 1=1, which keeps the four arrays aligned.
                shopClause = "\b" + "1=1";
            }

            // Selected columns come first. Each *_NAME alias selects the id column a second time
            // under another name, so this SQL does no name lookup. The where entries then run:
            // org, valid-date range, birth year, month and day, class, shop, employee, title,
            // education, income, marriage, profession, occupation, source, city, state, country,
            // self1 to self8, status, last date, gender, the two vip-id bounds, and name. The
            // trailing null and empty arrays are the assembler's remaining arguments.
            String basicSql =
                    EpbApplicationUtility.getAssembledSqlForOracle(
                    "POS_VIP_MAS",
                    new String[]{"VIP_ID",
                        "REF_VIP_ID",
                        "NAME",
                        "CHRISTIAN_NAME",
                        "CARD_NO",
                        "CLASS_ID",
                        "CLASS_ID AS CLASS_NAME",
                        "VIP_PHONE1",
                        "VIP_PHONE2",
                        "GENDER",
                        "ADDRESS1",
                        "ADDRESS2",
                        "ADDRESS3",
                        "ADDRESS4",
                        "CITY_ID",
                        "CITY_ID AS CITY_NAME",
                        "STATE_ID",
                        "TITLE_ID AS TITLE_NAME",
                        "STATE_ID AS STATE_NAME",
                        "COUNTRY_ID",
                        "COUNTRY_ID AS COUNTRY_NAME",
                        "POSTALCODE",
                        "PHONE",
                        "FAX",
                        "EMAIL_ADDR",
                        "ZONE_ID",
                        "TITLE_ID",
                        "DOB_DAY",
                        "DOB_MONTH",
                        "DOB_YEAR",
                        "VALID_DATE",
                        "EXPIRE_DATE",
                        "CREATE_DATE",
                        "CREATE_USER_ID",
                        "LASTUPDATE",
                        "LASTUPDATE_USER_ID",
                        "REC_KEY",
                        "TIME_STAMP",
                        "ORG_ID",
                        "ORG_ID AS ORG_NAME",
                        "EDUCATION_ID",
                        "EDUCATION_ID AS EDUCATION_NAME",
                        "INCOME_ID",
                        "INCOME_ID AS INCOME_NAME",
                        "MARRIAGE_ID",
                        "MARRIAGE_ID AS MARRIAGE_NAME",
                        "PROFESSION_ID",
                        "PROFESSION_ID AS PROFESSION_NAME",
                        "OCCUPATION_ID",
                        "OCCUPATION_ID AS OCCUPATION_NAME",
                        "SOURCE_ID",
                        "SOURCE_ID AS SOURCE_NAME",
                        "SHOP_ID",
                        "SHOP_ID AS SHOP_NAME",
                        "EMP_ID",
                        "EMP_ID AS EMP_NAME",
                        "REMARK1",
                        "REMARK2",
                        "REMARK3",
                        "REMARK4",
                        "CHILDNUM",
                        "SELF1_ID",
                        "SELF1_ID AS SELF1_NAME",
                        "SELF2_ID",
                        "SELF2_ID AS SELF2_NAME",
                        "SELF3_ID",
                        "SELF3_ID AS SELF3_NAME",
                        "SELF4_ID",
                        "SELF4_ID AS SELF4_NAME",
                        "SELF5_ID",
                        "SELF5_ID AS SELF5_NAME",
                        "SELF6_ID",
                        "SELF6_ID AS SELF6_NAME",
                        "SELF7_ID",
                        "SELF7_ID AS SELF7_NAME",
                        "SELF8_ID",
                        "SELF8_ID AS SELF8_NAME",
                        "STATUS_FLG"
                    }, new String[]{"ORG_ID",
                        "VALID_DATE",
                        "VALID_DATE",
                        "DOB_YEAR",
                        "DOB_MONTH",
                        "DOB_DAY",
                        "CLASS_ID",
                        shopClause,
                        "EMP_ID",
                        "TITLE_ID",
                        "EDUCATION_ID",
                        "INCOME_ID",
                        "MARRIAGE_ID",
                        "PROFESSION_ID",
                        "OCCUPATION_ID",
                        "SOURCE_ID",
                        "CITY_ID",
                        "STATE_ID",
                        "COUNTRY_ID",
                        "SELF1_ID",
                        "SELF2_ID",
                        "SELF3_ID",
                        "SELF4_ID",
                        "SELF5_ID",
                        "SELF6_ID",
                        "SELF7_ID",
                        "SELF8_ID",
                        "STATUS_FLG",
                        "LAST_DATE",
                        genderCondtion,
                        "UPPER(VIP_ID)", "UPPER(VIP_ID)", "UPPER(NAME)"
                    }, new String[]{"=",
                        ">=",
                        "<=",
                        "=",
                        "=",
                        "=",
                        "=",
                        null,
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "=",
                        "LIKE",
                        "=",
                        null,
                        vipIdComboBox.getSelectedItem().toString(),
                        vipId2ComboBox.getSelectedItem().toString(),
                        "="
                    },
                    new Object[]{applicationHomeVariable.getHomeOrgId(),
                        dateFromDatePicker.getDate(),
                        dateToDatePicker.getDate(),
                        yearTextField.getText(),
                        monthTextField.getText(),
                        dayTextField.getText(),
                        classIdTextField.getText(),
                        null,
                        empIdTextField.getText(),
                        titleIdTextField.getText(),
                        educationIdTextField.getText(),
                        incomeIdTextField.getText(),
                        marriageIdTextField.getText(),
                        professionIdTextField.getText(),
                        occupationIdTextField.getText(),
                        sourceIdTextField.getText(),
                        cityIdTextField.getText(),
                        stateIdTextField.getText(),
                        countryIdTextField.getText(),
                        self1IdTextField.getText(),
                        self2IdTextField.getText(),
                        self3IdTextField.getText(),
                        self4IdTextField.getText(),
                        self5IdTextField.getText(),
                        self6IdTextField.getText(),
                        self7IdTextField.getText(),
                        self8IdTextField.getText(),
                        new Character(statusFlgSystemConstantComboBox.getSelectedItem().toString().charAt(0)),
                        lastdateDatePicker.getDate(),
                        null,
                        vipIdTextField.getText().toUpperCase(), vipId2TextField.getText().toUpperCase(), nameTextField.getText().toUpperCase()
                    }, new boolean[]{true, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false, false
                    }, null, new String[]{}, new boolean[]{});
            // getSearchClause is inherited and receives the two checkbox states. An empty result
            // adds nothing; otherwise it is joined to the assembled SQL with AND. ORDER BY groups
            // rows by CLASS_ID. ASC is written only after VIP_ID, but SQL sorts CLASS_ID ascending
            // by default as well.
            String searchClause = getSearchClause(spaceAsWildCardCheckBox.isSelected(), autoAppendWildCardCheckBox.isSelected());
            String completeSql = basicSql + (searchClause.length() == 0 ? "" : (" AND " + searchClause)) + " ORDER BY CLASS_ID,VIP_ID ASC";
            // Prints the full SQL to standard output on every query, which is where the assembled
            // text can be checked.
            System.out.println("completeSql: " + completeSql);
            // Child components of the unassigned tree panel are removed before initNodeListTree
            // rebuilds it from the new SQL, so no results from the previous query stay on screen.
            vipUnassignedListTree.removeAll();
            vipUnassignedListTree.initNodeListTree(completeSql);
            // Refreshes the frame's UI after the tree content has been replaced.
            updateUI();
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Attaches two listeners once the data in postInit has loaded: one that recomputes the message
     * counter on every change to the message text, and a wrapper around the shop collector's own
     * action listener. Failures are logged and shown in the same way as elsewhere in the class.
     */
    private void setupListeners() {
        try {
            // All three document events call bringUpInfo. A setText such as the one in
            // msgidComboBoxActionPerformed removes the old text and inserts the new, so on a plain
            // document the counter may be recomputed twice per template change and ends on the new
            // text.
            msgTextArea.getDocument().addDocumentListener(new DocumentListener() {

                @Override
                public void insertUpdate(DocumentEvent e) {
                    bringUpInfo();
                }

                @Override
                public void removeUpdate(DocumentEvent e) {
                    bringUpInfo();
                }

                @Override
                public void changedUpdate(DocumentEvent e) {
                    bringUpInfo();
                }
            });

            // wrap the collector's own listener so the single shop fields are disabled while shops are collected
            final java.awt.event.ActionListener shopIdCollectorButtonActionListener = shopIdCollectorButton.getActionListeners()[0];
            // The original listener is removed so that it runs once, from inside the wrapper,
            // rather than both on its own and wrapped.
            shopIdCollectorButton.removeActionListener(shopIdCollectorButtonActionListener);
            shopIdCollectorButton.addActionListener(new java.awt.event.ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // The collector's own action runs first, so its selected records are already
                    // updated when the check below reads them.
                    shopIdCollectorButtonActionListener.actionPerformed(e);
                    // A null or empty selection re-enables the single shop id field, its name
                    // field and its lookup. One or more collected shops disable all three.
                    boolean empty = shopIdCollectorButton.getSelectedRecords() == null || shopIdCollectorButton.getSelectedRecords().isEmpty();
                    shopIdTextField.setEnabled(empty);
                    shopNameTextField.setEnabled(empty);
                    shopIdLovButton.setEnabled(empty);
                }
            });
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Computes how many bytes remain in the current message part and how many parts the text
     * needs, using the MAXLTH application setting as the part size. A blank or missing setting
     * returns without touching the label. A non-numeric setting makes BigDecimal throw, and that
     * error is logged and shown on each text change.
     */
    private void bringUpInfo() {
        try {
            String maxLthSetId = EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "MAXLTH");
            if (maxLthSetId == null || "".equals(maxLthSetId)) {
                return;
            }
            // intValue() drops any fraction, so a setting of 70.9 gives parts of 70 bytes.
            int maxLth = new BigDecimal(maxLthSetId).intValue();
            String textMsg = msgTextArea.getText();
            String info = "";
            if (textMsg != null && !"".equals(textMsg) && maxLth > 0) {
                // Length is counted in GBK bytes, not characters. ASCII letters take 1 byte and
                // Chinese characters take 2, so mixed text fills a part faster than its character
                // count suggests.
                int textLth = textMsg.getBytes("GBK").length;
                // Worked example with maxLth 70. 75 bytes gives msgNo 75/70+1 = 2 and leftChrNo
                // 70-5 = 65, shown as 65/2. 140 bytes gives msgNo 3 and leftChrNo 70, which equals
                // maxLth, so the exact-fill branch shows 0/2 instead of 70/3. A single byte shows
                // 69/1.
                int msgNo = textLth / maxLth + 1;
                int leftChrNo = maxLth - textLth % maxLth;
                info = leftChrNo == maxLth ? "0" + "/" + (msgNo - 1) : leftChrNo + "/" + msgNo;
            } else {
                // Empty text, or a size of zero or less, clears the counter.
                info = "";
            }
            infoMessageLabel.setText(info);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Sends the text to the members in vipAssignedListTree in four web-service steps: insert the
     * header, get detail keys, upload header and details, trigger the send. A reply whose msg id
     * is not "OK" is formatted and shown, and the method returns, so later steps do not run; steps
     * already done are not undone. This method has no catch block, so an exception thrown here
     * reaches the Swing event thread instead of EpbExceptionMessenger.
     */
    private void doSendButtonActionPerformed() {
        //get targetNodes
        CheckNode rootAssignedCheckNode = vipAssignedListTree.getRootAssignedNode();
        // When the assigned root has no children, nothing is sent and nothing is shown.
        if (!rootAssignedCheckNode.children().hasMoreElements()) {
            return;
        }

        // A new consumer is made for each send. The empty ReturnValueManager created next is
        // replaced by the first call's reply.
        EpbWebServiceConsumer consumer = new EpbWebServiceConsumer();
        ReturnValueManager returnValueManager = new ReturnValueManager();

        //create insert text
        List<UploadData> uploadDatas = new ArrayList<UploadData>();
        // Header columns travel as one UploadData per column, each repeating the table name and
        // using type C.
        UploadData data = new UploadData();

        //REC_KEY
        data.setTableName("EPBSMSMAS");
        data.setColumnName("REC_KEY");
        data.setColumnType("C");
        // REC_KEY is sent empty, and the key of the new header is read back from the insert reply
        // below.
        data.setValue("");
        uploadDatas.add(data);
        //ORG_ID
        data = new UploadData();
        data.setTableName("EPBSMSMAS");
        data.setColumnName("ORG_ID");
        data.setColumnType("C");
        // Org, user and location come from EpbSharedObjects, not from the applicationHomeVariable
        // that query() uses.
        data.setValue(EpbSharedObjects.getOrgId());
        uploadDatas.add(data);
        //CREATE_USER_ID
        data = new UploadData();
        data.setTableName("EPBSMSMAS");
        data.setColumnName("CREATE_USER_ID");
        data.setColumnType("C");
        data.setValue(EpbSharedObjects.getUserId());
        uploadDatas.add(data);
        //SMS_ID
        data = new UploadData();
        data.setTableName("EPBSMSMAS");
        data.setColumnName("SMS_ID");
        data.setColumnType("C");
        // The selected template id. With nothing selected, getSelectedItem() is null and
        // toString() throws.
        data.setValue(msgidComboBox.getSelectedItem().toString());
        uploadDatas.add(data);
        //MESSAGE
        data = new UploadData();
        data.setTableName("EPBSMSMAS");
        data.setColumnName("MESSAGE");
        data.setColumnType("C");
        // The current text of the area is stored, so edits made after picking a template are what
        // gets sent, not the template's stored message.
        data.setValue(msgTextArea.getText());
        uploadDatas.add(data);
        //SRC_CODE
        data = new UploadData();
        data.setTableName("EPBSMSMAS");
        data.setColumnName("SRC_CODE");
        data.setColumnType("C");
        // The same code that getFactualAppCode returns.
        data.setValue("EPBSMSMGT");
        uploadDatas.add(data);
        //SRC_LOC_ID
        data = new UploadData();
        data.setTableName("EPBSMSMAS");
        data.setColumnName("SRC_LOC_ID");
        data.setColumnType("C");
        data.setValue(EpbSharedObjects.getLocId());
        uploadDatas.add(data);


        // Inserts the header. A non-OK reply is shown, and the send stops before any detail row is
        // built.
        returnValueManager = consumer.consumeInsert(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), EpbSharedObjects.getUserId(), uploadDatas);
        if (!returnValueManager.getMsgID().equals("OK")) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            return;
        }

        // The header key becomes MAS_REC_KEY in every detail row and the record key of the
        // master/detail update.
        String masRecKey = returnValueManager.getRecKey();
        // The header's timestamp is sent back unchanged with the master/detail update below.
        String timeStamp = returnValueManager.getTimestamp();

        // The assigned tree is read as two levels below the root: class nodes, then member nodes.
        // Only member nodes are collected; for example, classes C1 (members M1, M2) and C2 (member
        // M3) yield [M1, M2, M3].
        ArrayList<CheckNode> assignedCheckNodes = new ArrayList<CheckNode>();
        Enumeration children = rootAssignedCheckNode.children();
        while (children.hasMoreElements()) {
            CheckNode classCheckNode = (CheckNode) children.nextElement();
            Enumeration vipChildren = classCheckNode.children();
            while (vipChildren.hasMoreElements()) {
                CheckNode vipCheckNode = (CheckNode) vipChildren.nextElement();
                assignedCheckNodes.add(vipCheckNode);
            }
        }
        // Reached when every class node is empty. The header inserted above then stays without
        // detail rows, and nothing is shown.
        if (assignedCheckNodes.size() < 1) {
            return;
        }

        // Asks the service for as many record keys as members were collected. The count is taken
        // before members without a phone are dropped below.
        returnValueManager = consumer.consumeGetManyRecKey(EpbSharedObjects.getCharset(), String.valueOf(assignedCheckNodes.size()));
        if (!returnValueManager.getMsgID().equals("OK")) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            return;
        }
        // The keys are used in list order by the loop below.
        List<String> manyRecKey = returnValueManager.getManyRecKey();

        ArrayList<TreeUploadData> treeUploadDatas = new ArrayList<TreeUploadData>();
        // A single TreeUploadData carries all detail rows. Its operation is I, its table is
        // EPBSMSDTL, and the header key serves as both its record key and its reference key.
        TreeUploadData treeUploadData = new TreeUploadData();

        treeUploadData.setOperationFlg("I");
        treeUploadData.setTableName("EPBSMSDTL");

        treeUploadData.setRecKey(masRecKey);//參考RECKEY
        treeUploadData.setRefRecKey(masRecKey);

        // The five columns defined here fix the order of values in each row below: MAS_REC_KEY,
        // REC_KEY, CS_ID, CS_NAME, PHONE_NO. Reordering one side without the other shifts every
        // value into the wrong column.
        List<ColumnInfo> columnInfos = treeUploadData.getColInfo();
        ColumnInfo columnInfo = new ColumnInfo();
        columnInfo.setColName("MAS_REC_KEY");
        // The key columns are typed N even though their values are added as strings; the type
        // travels with the column info.
        columnInfo.setColType("N");
        columnInfos.add(columnInfo);

        //REC_KEY
        columnInfo = new ColumnInfo();
        columnInfo.setColName("REC_KEY");
        columnInfo.setColType("N");
        columnInfos.add(columnInfo);
        //CS_ID
        columnInfo = new ColumnInfo();
        columnInfo.setColName("CS_ID");
        columnInfo.setColType("C");
        columnInfos.add(columnInfo);
        //CS_NAME
        columnInfo = new ColumnInfo();
        columnInfo.setColName("CS_NAME");
        columnInfo.setColType("C");
        columnInfos.add(columnInfo);
        //PHONE_NO
        columnInfo = new ColumnInfo();
        columnInfo.setColName("PHONE_NO");
        columnInfo.setColType("C");
        columnInfos.add(columnInfo);

        // Rows go into one flat list, five strings per member, in the column order above.
        List<String> stringValues = treeUploadData.getUploadData();
        // iCnt indexes manyRecKey and advances only for members that are kept, so kept members get
        // consecutive keys. Example: members M1, M2, M3 where M2 has no phone, with keys k0, k1,
        // k2, give M1 k0 and M3 k1, and k2 goes unused.
        int iCnt = 0;
        //UPLOAD_DATA
        for (CheckNode checkNode : assignedCheckNodes) {
            // Members with a null or empty phone number are left out of the upload.
            if (checkNode.getPhoneNo() == null || checkNode.getPhoneNo().equals("")) {
                continue;
            }
            stringValues.add(masRecKey);
            stringValues.add(manyRecKey.get(iCnt));
            stringValues.add(checkNode.getVipID());
            stringValues.add(checkNode.getVipName());
            stringValues.add(checkNode.getPhoneNo());
            iCnt++;
        }
        // The list passed to the update holds just this one TreeUploadData.
        treeUploadDatas.add(treeUploadData);

        // UPDATE
        returnValueManager = consumer.consumeUpdateMasterDetail(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), EpbSharedObjects.getUserId(), masRecKey, timeStamp, "EPBSMSDTL", treeUploadDatas);
        if (!returnValueManager.getMsgID().equals("OK")) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            return;
        }
        //create sms order
        returnValueManager = consumer.consumeSmsKick(EpbSharedObjects.getCharset(), EpbSharedObjects.getSiteNum(), masRecKey);
        if (!returnValueManager.getMsgID().equals("OK")) {
            EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
            return;
        }
    }

    /**
     * Calls the three setup stages in order. postInit dereferences the lookup buttons, combos and
     * trees that initComponents creates, so running it first would hit null fields.
     */
    public EPBSMSMGT() {
        preInit();
        initComponents();
        postInit();
    }

    /**
     * Creates every widget and wires button and field actions to the handler methods. It ties each
     * id field to its read-only name field through bindingGroup, lays out the filter panel and the
     * lower panel with GroupLayout, then binds the group and packs the frame. GroupLayout needs
     * each component in both its horizontal and its vertical group, so a new filter row needs
     * entries in both.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Bindings are added to this group throughout the method but stay inactive until bind()
        // near the end.
        bindingGroup = new BindingGroup();

        mainPanel = new JPanel();
        splitPane = new JSplitPane();
        scrollPane = new JScrollPane();
        upperPanel = new JPanel();
        dualLabel1 = new JLabel();
        queryButton = new JButton();
        dualLabel2 = new JLabel();
        dateFromLabel = new JLabel();
        dateFromDatePicker = new JXDatePicker();
        dateToLabel = new JLabel();
        dateToDatePicker = new JXDatePicker();
        classIdLabel = new JLabel();
        classIdTextField = new JTextField();
        classNameTextField = new JTextField();
        classIdLovButton = new GeneralLovButton();
        shopIdLabel = new JLabel();
        shopIdTextField = new JTextField();
        shopNameTextField = new JTextField();
        shopIdLovButton = new GeneralLovButton();
        shopIdCollectorButton = new GeneralCollectorButton();
        searchLabel = new JLabel();
        searchTextField = new JTextField();
        spaceAsWildCardCheckBox = new JCheckBox();
        autoAppendWildCardCheckBox = new JCheckBox();
        vipIdLabel = new JLabel();
        nameLabel = new JLabel();
        vipIdTextField = new JTextField();
        nameTextField = new JTextField();
        genderLabel = new JLabel();
        empIdLabel = new JLabel();
        empIdTextField = new JTextField();
        empNameTextField = new JTextField();
        empIdLovButton = new GeneralLovButton();
        titleIdLabel = new JLabel();
        titleIdTextField = new JTextField();
        titleNameTextField = new JTextField();
        titleIdLovButton = new GeneralLovButton();
        educationIdLabel = new JLabel();
        educationIdTextField = new JTextField();
        educationNameTextField = new JTextField();
        educationIdLovButton = new GeneralLovButton();
        incomeIdLabel = new JLabel();
        incomeIdTextField = new JTextField();
        incomeNameTextField = new JTextField();
        incomeIdLovButton = new GeneralLovButton();
        marriageIdLabel = new JLabel();
        marriageIdTextField = new JTextField();
        marriageNameTextField = new JTextField();
        marriageIdLovButton = new GeneralLovButton();
        professionIdLabel = new JLabel();
        professionIdTextField = new JTextField();
        professionNameTextField = new JTextField();
        professionIdLovButton = new GeneralLovButton();
        occupationIdLabel = new JLabel();
        occupationIdTextField = new JTextField();
        occupationNameTextField = new JTextField();
        occupationIdLovButton = new GeneralLovButton();
        cityIdLabel = new JLabel();
        cityIdTextField = new JTextField();
        cityNameTextField = new JTextField();
        cityIdLovButton = new GeneralLovButton();
        stateIdLabel = new JLabel();
        stateIdTextField = new JTextField();
        stateNameTextField = new JTextField();
        stateIdLovButton = new GeneralLovButton();
        countryIdLabel = new JLabel();
        countryIdTextField = new JTextField();
        countryNameTextField = new JTextField();
        countryIdLovButton = new GeneralLovButton();
        self1IdLabel = new JLabel();
        self1IdTextField = new JTextField();
        self1NameTextField = new JTextField();
        self1IdLovButton = new GeneralLovButton();
        self2IdLabel = new JLabel();
        self2IdTextField = new JTextField();
        self2NameTextField = new JTextField();
        self2IdLovButton = new GeneralLovButton();
        sourceIdLabel = new JLabel();
        sourceIdTextField = new JTextField();
        sourceNameTextField = new JTextField();
        sourceIdLovButton = new GeneralLovButton();
        self3IdLabel = new JLabel();
        self3IdTextField = new JTextField();
        self3NameTextField = new JTextField();
        self3IdLovButton = new GeneralLovButton();
        self4NameTextField = new JTextField();
        self4IdLovButton = new GeneralLovButton();
        self4IdTextField = new JTextField();
        self4IdLabel = new JLabel();
        self5NameTextField = new JTextField();
        self5IdLovButton = new GeneralLovButton();
        self5IdTextField = new JTextField();
        self5IdLabel = new JLabel();
        self6NameTextField = new JTextField();
        self6IdLovButton = new GeneralLovButton();
        self6IdTextField = new JTextField();
        self6IdLabel = new JLabel();
        self7NameTextField = new JTextField();
        self7IdLovButton = new GeneralLovButton();
        self7IdTextField = new JTextField();
        self7IdLabel = new JLabel();
        self8NameTextField = new JTextField();
        self8IdLovButton = new GeneralLovButton();
        self8IdTextField = new JTextField();
        self8IdLabel = new JLabel();
        birthdayLabel = new JLabel();
        yearTextField = new JTextField();
        monthTextField = new JTextField();
        dayTextField = new JTextField();
        genderComboBox = new JComboBox<>();
        vipId2Label = new JLabel();
        vipId2TextField = new JTextField();
        vipIdComboBox = new JComboBox<>();
        vipId2ComboBox = new JComboBox<>();
        statusFlgLabel = new JLabel();
        statusFlgSystemConstantComboBox = new GeneralSystemConstantComboBox();
        lastdateLabel = new JLabel();
        lastdateDatePicker = new JXDatePicker();
        standardMessagePanel = new JPanel();
        msgScrollPane = new JScrollPane();
        msgTextArea = new JTextArea();
        standardMessageLabel = new JLabel();
        assignApplicationButton = new JButton();
        unassignApplicationButton = new JButton();
        vipUnassignedListTree = new VipListTree();
        vipAssignedListTree = new VipListTree();
        msgidComboBox = new JComboBox<>();
        sendButton = new JButton();
        infoMessageLabel = new JLabel();

        setClosable(true);
        setIconifiable(true);
        setMaximizable(true);
        setTitle("EPBSMSMGT");
        setName("SALETYPE"); // NOI18N

        // The split is vertical, with the divider 85 px from the top, so at first only a narrow
        // strip of the filter panel shows above the member trees. postInit later applies
        // customizeSplitPane to it.
        splitPane.setBorder(null);
        splitPane.setDividerLocation(85);
        splitPane.setDividerSize(4);
        splitPane.setOrientation(JSplitPane.VERTICAL_SPLIT);

        scrollPane.setBorder(null);
        // The filter scroll pane has no vertical scrollbar, so the divider position alone decides
        // how many filter rows are visible.
        scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
        scrollPane.setPreferredSize(new Dimension(790, 386));

        upperPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        upperPanel.setName("upperPanel"); // NOI18N

        dualLabel1.setName("dualLabel1"); // NOI18N

        queryButton.setFont(new Font("Arial", Font.BOLD, 12));
        // Icons are loaded from the class path. getResource returns null for a missing file, and
        // new ImageIcon then throws, which stops the whole window from being built.
        queryButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/query.gif"))); // NOI18N
        queryButton.setToolTipText("Query");
        queryButton.setMaximumSize(new Dimension(23, 23));
        queryButton.setMinimumSize(new Dimension(23, 23));
        queryButton.setName("queryButton"); // NOI18N
        queryButton.setPreferredSize(new Dimension(23, 23));
        // The query button, Enter in the search, vip id and name fields, and toggling either
        // wildcard checkbox all end in query().
        queryButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                queryButtonActionPerformed(evt);
            }
        });

        dualLabel2.setName("dualLabel2"); // NOI18N

        dateFromLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        dateFromLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        dateFromLabel.setText("Date From:");
        dateFromLabel.setName("dateFromLabel"); // NOI18N

        dateFromDatePicker.setName("dateFromDatePicker"); // NOI18N

        dateToLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        dateToLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        dateToLabel.setText("Date To:");
        dateToLabel.setName("dateToLabel"); // NOI18N

        dateToDatePicker.setName("dateToDatePicker"); // NOI18N

        classIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        classIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        classIdLabel.setText("Class Id:");
        classIdLabel.setMaximumSize(new Dimension(120, 23));
        classIdLabel.setMinimumSize(new Dimension(120, 23));
        classIdLabel.setName("posTypeLabel"); // NOI18N
        classIdLabel.setPreferredSize(new Dimension(120, 23));

        classIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        classIdTextField.setName("uomIdTextField"); // NOI18N
        classIdTextField.setPreferredSize(new Dimension(80, 23));

        classNameTextField.setEditable(false);
        classNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        classNameTextField.setName("uomNameTextField"); // NOI18N

        // Each id field drives its read-only name field through a READ_WRITE auto binding whose
        // converter comes from PostQueryFactory, here the PosVipClass_ClassName one. The class id
        // also feeds the CLASS_ID = condition in query().
        Binding binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, classIdTextField, ELProperty.create("${text}"), classNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.PosVipClass_ClassName));
        bindingGroup.addBinding(binding);

        classIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        classIdLovButton.setSpecifiedLovId("POSCLASS");
        // The lookup is tied to the id field only. The name field follows through the binding
        // above once an id lands there.
        classIdLovButton.setTextFieldForValueAtPosition1(classIdTextField);

        shopIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        shopIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        shopIdLabel.setText("Shop Id:");
        shopIdLabel.setMaximumSize(new Dimension(120, 23));
        shopIdLabel.setMinimumSize(new Dimension(120, 23));
        shopIdLabel.setName("posTypeLabel"); // NOI18N
        shopIdLabel.setPreferredSize(new Dimension(120, 23));

        shopIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        shopIdTextField.setName("uomIdTextField"); // NOI18N
        shopIdTextField.setPreferredSize(new Dimension(80, 23));

        shopNameTextField.setEditable(false);
        shopNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        shopNameTextField.setName("uomNameTextField"); // NOI18N

        // The shop id drives the shop name through the PosShopMas_ShopName converter, in the same
        // way as the class pair above.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, shopIdTextField, ELProperty.create("${text}"), shopNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.PosShopMas_ShopName));
        bindingGroup.addBinding(binding);

        shopIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        shopIdLovButton.setSpecifiedLovId("POSSHOP");
        // The single shop lookup fills shopIdTextField. That text is used in query() only when the
        // collector has produced no in-clause.
        shopIdLovButton.setTextFieldForValueAtPosition1(shopIdTextField);

        // The collector uses the same lov id as the single shop lookup, so both choose from the
        // same list.
        shopIdCollectorButton.setSpecifiedLovId("POSSHOP");

        searchLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        searchLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        searchLabel.setText("Search:");
        searchLabel.setMaximumSize(new Dimension(120, 23));
        searchLabel.setMinimumSize(new Dimension(120, 23));
        searchLabel.setName("searchLabel"); // NOI18N
        searchLabel.setPreferredSize(new Dimension(120, 23));

        searchTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        searchTextField.setName("searchTextField"); // NOI18N
        // The layout gives this field a fixed 305 px width, which replaces the 6 px preferred
        // width set here.
        searchTextField.setPreferredSize(new Dimension(6, 23));
        searchTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                searchTextFieldActionPerformed(evt);
            }
        });

        // Both wildcard checkboxes start selected, so getSearchClause receives true for both flags
        // until the user clears one.
        spaceAsWildCardCheckBox.setSelected(true);
        spaceAsWildCardCheckBox.setToolTipText("Use white space as wild card");
        spaceAsWildCardCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                spaceAsWildCardCheckBoxActionPerformed(evt);
            }
        });

        autoAppendWildCardCheckBox.setSelected(true);
        autoAppendWildCardCheckBox.setToolTipText("Auto warp wild card");
        autoAppendWildCardCheckBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                autoAppendWildCardCheckBoxActionPerformed(evt);
            }
        });

        vipIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        vipIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        vipIdLabel.setText("Vip Id:");
        // The tooltip calls this the lower bound, but the comparison used for it is whatever
        // operator vipIdComboBox holds.
        vipIdLabel.setToolTipText("From Vip Id");
        vipIdLabel.setMaximumSize(new Dimension(120, 23));
        vipIdLabel.setMinimumSize(new Dimension(120, 23));
        vipIdLabel.setName("vipIdLabel"); // NOI18N
        vipIdLabel.setPreferredSize(new Dimension(120, 23));

        nameLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        nameLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        nameLabel.setText("Name:");
        nameLabel.setMaximumSize(new Dimension(120, 23));
        nameLabel.setMinimumSize(new Dimension(120, 23));
        nameLabel.setName("nameLabel"); // NOI18N
        nameLabel.setPreferredSize(new Dimension(120, 23));

        vipIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        vipIdTextField.setName("vipIdTextField"); // NOI18N
        vipIdTextField.setPreferredSize(new Dimension(6, 23));
        // Enter in the first vip id field runs query(). The second vip id field's handler is
        // empty, so Enter there does nothing.
        vipIdTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                vipIdTextFieldActionPerformed(evt);
            }
        });

        nameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        nameTextField.setName("nameTextField"); // NOI18N
        nameTextField.setPreferredSize(new Dimension(6, 23));
        nameTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                nameTextFieldActionPerformed(evt);
            }
        });

        genderLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        genderLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        genderLabel.setText("Gender:");
        genderLabel.setName("genderLabel"); // NOI18N

        empIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        empIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        empIdLabel.setText("Emp Id:");
        empIdLabel.setMaximumSize(new Dimension(120, 23));
        empIdLabel.setMinimumSize(new Dimension(120, 23));
        empIdLabel.setName("posTypeLabel"); // NOI18N
        empIdLabel.setPreferredSize(new Dimension(120, 23));

        empIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        empIdTextField.setName("uomIdTextField"); // NOI18N
        empIdTextField.setPreferredSize(new Dimension(80, 23));

        empNameTextField.setEditable(false);
        empNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        empNameTextField.setName("uomNameTextField"); // NOI18N

        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, empIdTextField, ELProperty.create("${text}"), empNameTextField, BeanProperty.create("text"));
        // The employee name uses a hand-built PostQueryConverter over EpEmp (empId to name) rather
        // than a factory converter. Each refresh adds orgId equal to the home org as an extra
        // where pair, so only employees of that org resolve to a name.
        binding.setConverter(new PostQueryConverter("EpEmp", "empId", "name") {
            public void refreshAdditionalWhereClauseColumnPairs() {
                getPostQueryEngine().setAdditionalWhereClauseColumnNames(new String[]{"orgId"});
                getPostQueryEngine().setAdditionalWhereClauseColumnValues(new Object[]{applicationHomeVariable.getHomeOrgId()});
            }
        });
        bindingGroup.addBinding(binding);

        empIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        // Employee lookup uses lov id EMP. The employee id also feeds the EMP_ID = condition in
        // query().
        empIdLovButton.setSpecifiedLovId("EMP");
        empIdLovButton.setTextFieldForValueAtPosition1(empIdTextField);

        titleIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        titleIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        titleIdLabel.setText("Title Id:");
        titleIdLabel.setMaximumSize(new Dimension(120, 23));
        titleIdLabel.setMinimumSize(new Dimension(120, 23));
        titleIdLabel.setName("posTypeLabel"); // NOI18N
        titleIdLabel.setPreferredSize(new Dimension(120, 23));

        titleIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        titleIdTextField.setName("uomIdTextField"); // NOI18N
        titleIdTextField.setPreferredSize(new Dimension(80, 23));

        titleNameTextField.setEditable(false);
        titleNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        titleNameTextField.setName("uomNameTextField"); // NOI18N

        // The title id resolves its name through the Crmtitle_Name converter and feeds TITLE_ID =
        // in query(). Its lookup below uses lov id CRMTITLE.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, titleIdTextField, ELProperty.create("${text}"), titleNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.Crmtitle_Name));
        bindingGroup.addBinding(binding);

        titleIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        titleIdLovButton.setSpecifiedLovId("CRMTITLE");
        titleIdLovButton.setTextFieldForValueAtPosition1(titleIdTextField);

        educationIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        educationIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        educationIdLabel.setText("Education Id:");
        educationIdLabel.setMaximumSize(new Dimension(120, 23));
        educationIdLabel.setMinimumSize(new Dimension(120, 23));
        educationIdLabel.setName("posTypeLabel"); // NOI18N
        educationIdLabel.setPreferredSize(new Dimension(120, 23));

        educationIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        educationIdTextField.setName("uomIdTextField"); // NOI18N
        educationIdTextField.setPreferredSize(new Dimension(80, 23));

        educationNameTextField.setEditable(false);
        educationNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        educationNameTextField.setName("uomNameTextField"); // NOI18N

        // The education id resolves through VipEducation_Name and filters EDUCATION_ID with =. Lov
        // id EDUCATION.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, educationIdTextField, ELProperty.create("${text}"), educationNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipEducation_Name));
        bindingGroup.addBinding(binding);

        educationIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        educationIdLovButton.setSpecifiedLovId("EDUCATION");
        educationIdLovButton.setTextFieldForValueAtPosition1(educationIdTextField);

        incomeIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        incomeIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        incomeIdLabel.setText("Income Id:");
        incomeIdLabel.setMaximumSize(new Dimension(120, 23));
        incomeIdLabel.setMinimumSize(new Dimension(120, 23));
        incomeIdLabel.setName("posTypeLabel"); // NOI18N
        incomeIdLabel.setPreferredSize(new Dimension(120, 23));

        incomeIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        incomeIdTextField.setName("uomIdTextField"); // NOI18N
        incomeIdTextField.setPreferredSize(new Dimension(80, 23));

        incomeNameTextField.setEditable(false);
        incomeNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        incomeNameTextField.setName("uomNameTextField"); // NOI18N

        // The income id resolves through VipIncome_Name and filters INCOME_ID with =. Lov id
        // INCOME.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, incomeIdTextField, ELProperty.create("${text}"), incomeNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipIncome_Name));
        bindingGroup.addBinding(binding);

        incomeIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        incomeIdLovButton.setSpecifiedLovId("INCOME");
        incomeIdLovButton.setTextFieldForValueAtPosition1(incomeIdTextField);

        marriageIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        marriageIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        marriageIdLabel.setText("Marriage Id:");
        marriageIdLabel.setMaximumSize(new Dimension(120, 23));
        marriageIdLabel.setMinimumSize(new Dimension(120, 23));
        marriageIdLabel.setName("posTypeLabel"); // NOI18N
        marriageIdLabel.setPreferredSize(new Dimension(120, 23));

        marriageIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        marriageIdTextField.setName("uomIdTextField"); // NOI18N
        marriageIdTextField.setPreferredSize(new Dimension(80, 23));

        marriageNameTextField.setEditable(false);
        marriageNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        marriageNameTextField.setName("uomNameTextField"); // NOI18N

        // The marriage id resolves through VipMarriage_Name and filters MARRIAGE_ID with =. Lov id
        // MARRIAGE.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, marriageIdTextField, ELProperty.create("${text}"), marriageNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipMarriage_Name));
        bindingGroup.addBinding(binding);

        marriageIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        marriageIdLovButton.setSpecifiedLovId("MARRIAGE");
        marriageIdLovButton.setTextFieldForValueAtPosition1(marriageIdTextField);

        professionIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        professionIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        professionIdLabel.setText("Profession Id:");
        professionIdLabel.setMaximumSize(new Dimension(120, 23));
        professionIdLabel.setMinimumSize(new Dimension(120, 23));
        professionIdLabel.setName("posTypeLabel"); // NOI18N
        professionIdLabel.setPreferredSize(new Dimension(120, 23));

        professionIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        professionIdTextField.setName("uomIdTextField"); // NOI18N
        professionIdTextField.setPreferredSize(new Dimension(80, 23));

        professionNameTextField.setEditable(false);
        professionNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        professionNameTextField.setName("uomNameTextField"); // NOI18N

        // The profession id resolves through VipProfession_Name and filters PROFESSION_ID with =.
        // Lov id PROFESSION.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, professionIdTextField, ELProperty.create("${text}"), professionNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipProfession_Name));
        bindingGroup.addBinding(binding);

        professionIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        professionIdLovButton.setSpecifiedLovId("PROFESSION");
        professionIdLovButton.setTextFieldForValueAtPosition1(professionIdTextField);

        occupationIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        occupationIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        occupationIdLabel.setText("Occupation Id:");
        occupationIdLabel.setMaximumSize(new Dimension(120, 23));
        occupationIdLabel.setMinimumSize(new Dimension(120, 23));
        occupationIdLabel.setName("posTypeLabel"); // NOI18N
        occupationIdLabel.setPreferredSize(new Dimension(120, 23));

        occupationIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        occupationIdTextField.setName("uomIdTextField"); // NOI18N
        occupationIdTextField.setPreferredSize(new Dimension(80, 23));

        occupationNameTextField.setEditable(false);
        occupationNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        occupationNameTextField.setName("uomNameTextField"); // NOI18N

        // The occupation id resolves through VipOccupation_Name and filters OCCUPATION_ID with =.
        // Lov id OCCUPATION.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, occupationIdTextField, ELProperty.create("${text}"), occupationNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipOccupation_Name));
        bindingGroup.addBinding(binding);

        occupationIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        occupationIdLovButton.setSpecifiedLovId("OCCUPATION");
        occupationIdLovButton.setTextFieldForValueAtPosition1(occupationIdTextField);

        cityIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        cityIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        cityIdLabel.setText("City Id:");
        cityIdLabel.setMaximumSize(new Dimension(120, 23));
        cityIdLabel.setMinimumSize(new Dimension(120, 23));
        cityIdLabel.setName("posTypeLabel"); // NOI18N
        cityIdLabel.setPreferredSize(new Dimension(120, 23));

        cityIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        cityIdTextField.setName("uomIdTextField"); // NOI18N
        cityIdTextField.setPreferredSize(new Dimension(80, 23));

        cityNameTextField.setEditable(false);
        cityNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        cityNameTextField.setName("uomNameTextField"); // NOI18N

        // The city id resolves through EpCity_Name and filters CITY_ID with =. In the layout it
        // sits in the right-hand column at 150 px.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, cityIdTextField, ELProperty.create("${text}"), cityNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.EpCity_Name));
        bindingGroup.addBinding(binding);

        cityIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        cityIdLovButton.setSpecifiedLovId("CITY");
        cityIdLovButton.setTextFieldForValueAtPosition1(cityIdTextField);

        stateIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        stateIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        stateIdLabel.setText("State Id:");
        stateIdLabel.setMaximumSize(new Dimension(120, 23));
        stateIdLabel.setMinimumSize(new Dimension(120, 23));
        stateIdLabel.setName("posTypeLabel"); // NOI18N
        stateIdLabel.setPreferredSize(new Dimension(120, 23));

        stateIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        stateIdTextField.setName("uomIdTextField"); // NOI18N
        stateIdTextField.setPreferredSize(new Dimension(80, 23));

        stateNameTextField.setEditable(false);
        stateNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        stateNameTextField.setName("uomNameTextField"); // NOI18N

        // The state id resolves through EpState_Name and filters STATE_ID with =. Lov id STATE.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, stateIdTextField, ELProperty.create("${text}"), stateNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.EpState_Name));
        bindingGroup.addBinding(binding);

        stateIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        stateIdLovButton.setSpecifiedLovId("STATE");
        stateIdLovButton.setTextFieldForValueAtPosition1(stateIdTextField);

        countryIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        countryIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        countryIdLabel.setText("Country Id:");
        countryIdLabel.setMaximumSize(new Dimension(120, 23));
        countryIdLabel.setMinimumSize(new Dimension(120, 23));
        countryIdLabel.setName("posTypeLabel"); // NOI18N
        countryIdLabel.setPreferredSize(new Dimension(120, 23));

        countryIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        countryIdTextField.setName("uomIdTextField"); // NOI18N
        countryIdTextField.setPreferredSize(new Dimension(80, 23));

        countryNameTextField.setEditable(false);
        countryNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        countryNameTextField.setName("uomNameTextField"); // NOI18N

        // The country id resolves through EpCountry_Name and filters COUNTRY_ID with =. Lov id
        // COUNTRY.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, countryIdTextField, ELProperty.create("${text}"), countryNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.EpCountry_Name));
        bindingGroup.addBinding(binding);

        countryIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        countryIdLovButton.setSpecifiedLovId("COUNTRY");
        countryIdLovButton.setTextFieldForValueAtPosition1(countryIdTextField);

        self1IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        self1IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        self1IdLabel.setText("Self1 Id:");
        self1IdLabel.setMaximumSize(new Dimension(120, 23));
        self1IdLabel.setMinimumSize(new Dimension(120, 23));
        self1IdLabel.setName("posTypeLabel"); // NOI18N
        self1IdLabel.setPreferredSize(new Dimension(120, 23));

        self1IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self1IdTextField.setName("uomIdTextField"); // NOI18N
        self1IdTextField.setPreferredSize(new Dimension(80, 23));

        self1NameTextField.setEditable(false);
        self1NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self1NameTextField.setName("uomNameTextField"); // NOI18N

        // Self1 resolves through VipSelfmas1_Name and filters SELF1_ID with =. The self fields
        // follow the same pattern up to self8, each with its own converter and lov id.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, self1IdTextField, ELProperty.create("${text}"), self1NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipSelfmas1_Name));
        bindingGroup.addBinding(binding);

        self1IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        self1IdLovButton.setSpecifiedLovId("VIPSELF1");
        self1IdLovButton.setTextFieldForValueAtPosition1(self1IdTextField);

        self2IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        self2IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        self2IdLabel.setText("Self2 Id:");
        self2IdLabel.setMaximumSize(new Dimension(120, 23));
        self2IdLabel.setMinimumSize(new Dimension(120, 23));
        self2IdLabel.setName("posTypeLabel"); // NOI18N
        self2IdLabel.setPreferredSize(new Dimension(120, 23));

        self2IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self2IdTextField.setName("uomIdTextField"); // NOI18N
        self2IdTextField.setPreferredSize(new Dimension(80, 23));

        self2NameTextField.setEditable(false);
        self2NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self2NameTextField.setName("uomNameTextField"); // NOI18N

        // Self2 resolves through VipSelfmas2_Name and filters SELF2_ID. It sits in the left-hand
        // column at 100 px.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, self2IdTextField, ELProperty.create("${text}"), self2NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipSelfmas2_Name));
        bindingGroup.addBinding(binding);

        self2IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        self2IdLovButton.setSpecifiedLovId("VIPSELF2");
        self2IdLovButton.setTextFieldForValueAtPosition1(self2IdTextField);

        sourceIdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        sourceIdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        sourceIdLabel.setText("Source Id:");
        sourceIdLabel.setMaximumSize(new Dimension(120, 23));
        sourceIdLabel.setMinimumSize(new Dimension(120, 23));
        sourceIdLabel.setName("posTypeLabel"); // NOI18N
        sourceIdLabel.setPreferredSize(new Dimension(120, 23));

        sourceIdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        sourceIdTextField.setName("uomIdTextField"); // NOI18N
        sourceIdTextField.setPreferredSize(new Dimension(80, 23));

        sourceNameTextField.setEditable(false);
        sourceNameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        sourceNameTextField.setName("uomNameTextField"); // NOI18N

        // The source id resolves through VipSource_Name and filters SOURCE_ID with =. Lov id
        // SOURCE.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, sourceIdTextField, ELProperty.create("${text}"), sourceNameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipSource_Name));
        bindingGroup.addBinding(binding);

        sourceIdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        sourceIdLovButton.setSpecifiedLovId("SOURCE");
        sourceIdLovButton.setTextFieldForValueAtPosition1(sourceIdTextField);

        self3IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        self3IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        self3IdLabel.setText("Self3 Id:");
        self3IdLabel.setMaximumSize(new Dimension(120, 23));
        self3IdLabel.setMinimumSize(new Dimension(120, 23));
        self3IdLabel.setName("posTypeLabel"); // NOI18N
        self3IdLabel.setPreferredSize(new Dimension(120, 23));

        self3IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self3IdTextField.setName("uomIdTextField"); // NOI18N
        self3IdTextField.setPreferredSize(new Dimension(80, 23));

        self3NameTextField.setEditable(false);
        self3NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self3NameTextField.setName("uomNameTextField"); // NOI18N

        // Self3 resolves through VipSelfmas3_Name, with lov id VIPSELF3.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, self3IdTextField, ELProperty.create("${text}"), self3NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipSelfmas3_Name));
        bindingGroup.addBinding(binding);

        self3IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        self3IdLovButton.setSpecifiedLovId("VIPSELF3");
        self3IdLovButton.setTextFieldForValueAtPosition1(self3IdTextField);

        self4NameTextField.setEditable(false);
        self4NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self4NameTextField.setName("uomNameTextField"); // NOI18N

        // The self4 binding is created before self4IdTextField gets its font and size. That order
        // is harmless because the field object already exists from the top of the method. The same
        // holds for self5 to self8 below.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, self4IdTextField, ELProperty.create("${text}"), self4NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipSelfmas4_Name));
        bindingGroup.addBinding(binding);

        self4IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        self4IdLovButton.setSpecifiedLovId("VIPSELF4");
        self4IdLovButton.setTextFieldForValueAtPosition1(self4IdTextField);

        self4IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self4IdTextField.setName("uomIdTextField"); // NOI18N
        self4IdTextField.setPreferredSize(new Dimension(80, 23));

        self4IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        self4IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        self4IdLabel.setText("Self4 Id:");
        self4IdLabel.setMaximumSize(new Dimension(120, 23));
        self4IdLabel.setMinimumSize(new Dimension(120, 23));
        self4IdLabel.setName("posTypeLabel"); // NOI18N
        self4IdLabel.setPreferredSize(new Dimension(120, 23));

        self5NameTextField.setEditable(false);
        self5NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self5NameTextField.setName("uomNameTextField"); // NOI18N

        // Self5 resolves through VipSelfmas5_Name, with lov id VIPSELF5.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, self5IdTextField, ELProperty.create("${text}"), self5NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipSelfmas5_Name));
        bindingGroup.addBinding(binding);

        self5IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        self5IdLovButton.setSpecifiedLovId("VIPSELF5");
        self5IdLovButton.setTextFieldForValueAtPosition1(self5IdTextField);

        self5IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self5IdTextField.setName("uomIdTextField"); // NOI18N
        self5IdTextField.setPreferredSize(new Dimension(80, 23));

        self5IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        self5IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        self5IdLabel.setText("Self5 Id:");
        self5IdLabel.setMaximumSize(new Dimension(120, 23));
        self5IdLabel.setMinimumSize(new Dimension(120, 23));
        self5IdLabel.setName("posTypeLabel"); // NOI18N
        self5IdLabel.setPreferredSize(new Dimension(120, 23));

        self6NameTextField.setEditable(false);
        self6NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self6NameTextField.setName("uomNameTextField"); // NOI18N

        // Self6 resolves through VipSelfmas6_Name, with lov id VIPSELF6.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, self6IdTextField, ELProperty.create("${text}"), self6NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipSelfmas6_Name));
        bindingGroup.addBinding(binding);

        self6IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        self6IdLovButton.setSpecifiedLovId("VIPSELF6");
        self6IdLovButton.setTextFieldForValueAtPosition1(self6IdTextField);

        self6IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self6IdTextField.setName("uomIdTextField"); // NOI18N
        self6IdTextField.setPreferredSize(new Dimension(80, 23));

        self6IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        self6IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        self6IdLabel.setText("Self6 Id:");
        self6IdLabel.setMaximumSize(new Dimension(120, 23));
        self6IdLabel.setMinimumSize(new Dimension(120, 23));
        self6IdLabel.setName("posTypeLabel"); // NOI18N
        self6IdLabel.setPreferredSize(new Dimension(120, 23));

        self7NameTextField.setEditable(false);
        self7NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self7NameTextField.setName("uomNameTextField"); // NOI18N

        // Self7 resolves through VipSelfmas7_Name, with lov id VIPSELF7.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, self7IdTextField, ELProperty.create("${text}"), self7NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipSelfmas7_Name));
        bindingGroup.addBinding(binding);

        self7IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        self7IdLovButton.setSpecifiedLovId("VIPSELF7");
        self7IdLovButton.setTextFieldForValueAtPosition1(self7IdTextField);

        self7IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self7IdTextField.setName("uomIdTextField"); // NOI18N
        self7IdTextField.setPreferredSize(new Dimension(80, 23));

        self7IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        self7IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        self7IdLabel.setText("Self7 Id:");
        self7IdLabel.setMaximumSize(new Dimension(120, 23));
        self7IdLabel.setMinimumSize(new Dimension(120, 23));
        self7IdLabel.setName("posTypeLabel"); // NOI18N
        self7IdLabel.setPreferredSize(new Dimension(120, 23));

        self8NameTextField.setEditable(false);
        self8NameTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self8NameTextField.setName("uomNameTextField"); // NOI18N

        // Self8 resolves through VipSelfmas8_Name, with lov id VIPSELF8.
        binding = Bindings.createAutoBinding(UpdateStrategy.READ_WRITE, self8IdTextField, ELProperty.create("${text}"), self8NameTextField, BeanProperty.create("text"));
        binding.setConverter(PostQueryFactory.createPostQueryConverter(SupportedPostQuery.VipSelfmas8_Name));
        bindingGroup.addBinding(binding);

        self8IdLovButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/zoom.png"))); // NOI18N
        self8IdLovButton.setSpecifiedLovId("VIPSELF8");
        self8IdLovButton.setTextFieldForValueAtPosition1(self8IdTextField);

        self8IdTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        self8IdTextField.setName("uomIdTextField"); // NOI18N
        self8IdTextField.setPreferredSize(new Dimension(80, 23));

        self8IdLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        self8IdLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        self8IdLabel.setText("Self8 Id:");
        self8IdLabel.setMaximumSize(new Dimension(120, 23));
        self8IdLabel.setMinimumSize(new Dimension(120, 23));
        self8IdLabel.setName("posTypeLabel"); // NOI18N
        self8IdLabel.setPreferredSize(new Dimension(120, 23));

        birthdayLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        birthdayLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        // The birthday row holds three separate fields for year, month and day. query() compares
        // each with = against its own DOB column, not as one date.
        birthdayLabel.setText("Birthday:");
        birthdayLabel.setMaximumSize(new Dimension(120, 23));
        birthdayLabel.setMinimumSize(new Dimension(120, 23));
        birthdayLabel.setName("nameLabel"); // NOI18N
        birthdayLabel.setPreferredSize(new Dimension(120, 23));

        yearTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        yearTextField.setHorizontalAlignment(SwingConstants.TRAILING);
        yearTextField.setToolTipText("Year");
        yearTextField.setName("nameTextField"); // NOI18N
        yearTextField.setPreferredSize(new Dimension(6, 23));
        // The year field's handler is empty, as are the month and day handlers, so Enter in the
        // birthday fields does not run a query.
        yearTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                yearTextFieldActionPerformed(evt);
            }
        });

        monthTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        monthTextField.setToolTipText("Month");
        monthTextField.setName("nameTextField"); // NOI18N
        monthTextField.setPreferredSize(new Dimension(6, 23));
        monthTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                monthTextFieldActionPerformed(evt);
            }
        });

        dayTextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        dayTextField.setToolTipText("Day");
        dayTextField.setName("nameTextField"); // NOI18N
        dayTextField.setPreferredSize(new Dimension(6, 23));
        dayTextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                dayTextFieldActionPerformed(evt);
            }
        });

        genderComboBox.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // These texts must match the literals that query() compares ("Female", "Male"). Any other
        // item, including All, yields 1=1.
        genderComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "All", "Female", "Male" }));
        genderComboBox.setName("accId2ComboBox"); // NOI18N

        vipId2Label.setFont(new Font("SansSerif", Font.BOLD, 12));
        vipId2Label.setHorizontalAlignment(SwingConstants.TRAILING);
        // The second vip id row takes its operator from vipId2ComboBox, with <= shown first.
        vipId2Label.setText("To Vip Id:");
        vipId2Label.setToolTipText("To Vip Id");
        vipId2Label.setMaximumSize(new Dimension(120, 23));
        vipId2Label.setMinimumSize(new Dimension(120, 23));
        vipId2Label.setName("vipIdLabel"); // NOI18N
        vipId2Label.setPreferredSize(new Dimension(120, 23));

        vipId2TextField.setFont(new Font("SansSerif", Font.PLAIN, 12));
        vipId2TextField.setName("vipIdTextField"); // NOI18N
        vipId2TextField.setPreferredSize(new Dimension(6, 23));
        vipId2TextField.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                vipId2TextFieldActionPerformed(evt);
            }
        });

        // The first vip operator defaults to =. LIKE is also offered, which lets the upper-cased
        // text act as a pattern.
        vipIdComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "=", ">=", "<=", "LIKE" }));
        vipIdComboBox.setName("shopToComboBox"); // NOI18N

        // The second operator list starts with <=, so by default the second id works as an upper
        // bound.
        vipId2ComboBox.setModel(new DefaultComboBoxModel<>(new String[] { "<=", "=", ">=" }));
        vipId2ComboBox.setName("shopFromComboBox"); // NOI18N

        statusFlgLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        statusFlgLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        statusFlgLabel.setText("Status:");
        statusFlgLabel.setName("statusFlgLabel"); // NOI18N

        statusFlgSystemConstantComboBox.setFont(new Font("SansSerif", Font.PLAIN, 12));
        // The table and column names given here match the ones postInit queries. postInit also
        // clears and refills the combo itself.
        statusFlgSystemConstantComboBox.setSpecifiedColName("STATUS_FLG");
        statusFlgSystemConstantComboBox.setSpecifiedTableName("POS_VIP_MAS");

        lastdateLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        lastdateLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        lastdateLabel.setText("Last Date:");
        lastdateLabel.setName("dateToLabel"); // NOI18N

        lastdateDatePicker.setName("dateToDatePicker"); // NOI18N

        // Horizontal layout of the filter panel: labels are 90 px wide, id fields 100 px in the
        // left-hand column and 150 px in the right-hand one, name fields 100 px and lookup buttons
        // 23 px, with 2 px gaps. The search row spans the top with its 305 px field, both
        // checkboxes and the query button.
        GroupLayout upperPanelLayout = new GroupLayout(upperPanel);
        upperPanel.setLayout(upperPanelLayout);
        upperPanelLayout.setHorizontalGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(dualLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(upperPanelLayout.createSequentialGroup()
                        .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(dualLabel1, GroupLayout.PREFERRED_SIZE, 700, GroupLayout.PREFERRED_SIZE)
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(empIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(empIdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(empNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(empIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(educationIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(educationIdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(educationNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(educationIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(incomeIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(incomeIdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(incomeNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(incomeIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(marriageIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(marriageIdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(marriageNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(marriageIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(professionIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(professionIdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(professionNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(professionIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(sourceIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(sourceIdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(sourceNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(sourceIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(classIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(classIdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(classNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(classIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                    .addComponent(dateFromLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(searchLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                    .addComponent(dateToLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(upperPanelLayout.createSequentialGroup()
                                        .addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, 305, GroupLayout.PREFERRED_SIZE)
                                        .addGap(2, 2, 2)
                                        .addComponent(spaceAsWildCardCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        .addGap(2, 2, 2)
                                        .addComponent(autoAppendWildCardCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                        .addGap(2, 2, 2)
                                        .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                    .addGroup(upperPanelLayout.createSequentialGroup()
                                        .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                            .addGroup(upperPanelLayout.createSequentialGroup()
                                                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addComponent(dateFromDatePicker, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(dateToDatePicker, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE))
                                                .addGap(159, 159, 159))
                                            .addGroup(upperPanelLayout.createSequentialGroup()
                                                .addComponent(shopIdCollectorButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)))
                                        .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(upperPanelLayout.createSequentialGroup()
                                                .addComponent(cityIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(cityIdTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .addGap(2, 2, 2)
                                                .addComponent(cityNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                .addGap(2, 2, 2)
                                                .addComponent(cityIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(upperPanelLayout.createSequentialGroup()
                                                .addComponent(stateIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(stateIdTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .addGap(2, 2, 2)
                                                .addComponent(stateNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                .addGap(2, 2, 2)
                                                .addComponent(stateIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(upperPanelLayout.createSequentialGroup()
                                                .addComponent(countryIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(countryIdTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .addGap(2, 2, 2)
                                                .addComponent(countryNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                .addGap(2, 2, 2)
                                                .addComponent(countryIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                                .addGroup(upperPanelLayout.createSequentialGroup()
                                                    .addComponent(self1IdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(self1IdTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(self1NameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(self1IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(upperPanelLayout.createSequentialGroup()
                                                    .addComponent(occupationIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(occupationIdTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(occupationNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(occupationIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(GroupLayout.Alignment.LEADING, upperPanelLayout.createSequentialGroup()
                                                    .addComponent(self3IdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(self3IdTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(self3NameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(self3IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(GroupLayout.Alignment.LEADING, upperPanelLayout.createSequentialGroup()
                                                    .addComponent(self5IdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(self5IdTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(self5NameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(self5IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(GroupLayout.Alignment.LEADING, upperPanelLayout.createSequentialGroup()
                                                    .addComponent(self7IdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(self7IdTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(self7NameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(self7IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(GroupLayout.Alignment.LEADING, upperPanelLayout.createSequentialGroup()
                                                    .addComponent(titleIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(titleIdTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(titleNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                                    .addGap(2, 2, 2)
                                                    .addComponent(titleIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                                                .addGroup(GroupLayout.Alignment.LEADING, upperPanelLayout.createSequentialGroup()
                                                    .addComponent(lastdateLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                    .addComponent(lastdateDatePicker, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)))
                                            .addGroup(upperPanelLayout.createSequentialGroup()
                                                .addComponent(birthdayLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(yearTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                                                .addGap(2, 2, 2)
                                                .addComponent(monthTextField, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE)
                                                .addGap(2, 2, 2)
                                                .addComponent(dayTextField, GroupLayout.PREFERRED_SIZE, 49, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(upperPanelLayout.createSequentialGroup()
                                                .addComponent(genderLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(genderComboBox, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(upperPanelLayout.createSequentialGroup()
                                                .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                                            .addGroup(upperPanelLayout.createSequentialGroup()
                                                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                                    .addGroup(upperPanelLayout.createSequentialGroup()
                                                        .addComponent(vipIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(vipIdComboBox, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE))
                                                    .addGroup(upperPanelLayout.createSequentialGroup()
                                                        .addComponent(vipId2Label, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                                        .addComponent(vipId2ComboBox, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)))
                                                .addGap(2, 2, 2)
                                                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                                                    .addComponent(vipId2TextField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)
                                                    .addComponent(vipIdTextField, GroupLayout.Alignment.LEADING, GroupLayout.PREFERRED_SIZE, 98, GroupLayout.PREFERRED_SIZE)))))))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(shopIdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(shopIdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(shopNameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(shopIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(self2IdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(self2IdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(self2NameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(self2IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(self4IdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(self4IdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(self4NameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(self4IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(self6IdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(self6IdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(self6NameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(self6IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(self8IdLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(self8IdTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(self8NameTextField, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)
                                .addGap(2, 2, 2)
                                .addComponent(self8IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                            .addGroup(upperPanelLayout.createSequentialGroup()
                                .addComponent(statusFlgLabel, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(statusFlgSystemConstantComboBox, GroupLayout.PREFERRED_SIZE, 100, GroupLayout.PREFERRED_SIZE)))
                        .addGap(0, 59, Short.MAX_VALUE)))
                .addContainerGap())
        );
        // Vertical layout: each row is 23 px high with a 2 px gap and pairs a left-hand filter
        // with a right-hand one, for example class with name, shop with gender, employee with
        // birthday, and status with last date.
        upperPanelLayout.setVerticalGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(upperPanelLayout.createSequentialGroup()
                .addComponent(dualLabel1)
                .addGap(4, 4, 4)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(searchLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(searchTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(spaceAsWildCardCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(autoAppendWildCardCheckBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(queryButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(vipIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateFromDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateFromLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipIdComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(dateToDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dateToLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipId2TextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipId2Label, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(vipId2ComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(classIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(classIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(classNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(classIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(nameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(shopIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shopNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shopIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shopIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(shopIdCollectorButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(genderLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(genderComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(empIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(empNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(empIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(empIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(birthdayLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(yearTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(monthTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(dayTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(educationIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(educationIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(educationNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(educationIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cityIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cityIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cityNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(cityIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(incomeIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(incomeIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(incomeNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(incomeIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stateIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stateIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stateNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(stateIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(marriageIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(marriageIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(marriageNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(marriageIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(countryIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(countryIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(countryNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(countryIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(professionIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(professionNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(professionIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(professionIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(occupationIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(occupationNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(occupationIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(occupationIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(sourceIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sourceNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sourceIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(sourceIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self1IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self1NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self1IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self1IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(self2IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self2NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self2IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self2IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self3IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self3NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self3IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self3IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(self4IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self4NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self4IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self4IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self5IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self5NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self5IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self5IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(self6IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self6NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self6IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self6IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self7IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self7NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self7IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self7IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(self8IdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self8NameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self8IdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(self8IdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(titleIdLovButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(titleNameTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(titleIdTextField, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(titleIdLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(2, 2, 2)
                .addGroup(upperPanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                    .addComponent(statusFlgLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(statusFlgSystemConstantComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastdateDatePicker, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(lastdateLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addGap(5, 5, 5)
                .addComponent(dualLabel2)
                .addGap(0, 0, 0))
        );

        // The filter panel is the content of the top, non-scrolling-vertically pane.
        scrollPane.setViewportView(upperPanel);

        // The filters form the top half of the split.
        splitPane.setTopComponent(scrollPane);

        standardMessagePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        standardMessagePanel.setName("standardMessagePanel"); // NOI18N
        standardMessagePanel.setRequestFocusEnabled(false);

        // The message area starts at 5 rows by 20 columns inside its own scroll pane, and the
        // lower layout gives it a fixed 115 px height.
        msgTextArea.setColumns(20);
        msgTextArea.setFont(new Font("SansSerif", Font.BOLD, 12));
        msgTextArea.setRows(5);
        msgScrollPane.setViewportView(msgTextArea);

        standardMessageLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        standardMessageLabel.setHorizontalAlignment(SwingConstants.TRAILING);
        standardMessageLabel.setText("Standard Message:");

        assignApplicationButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        assignApplicationButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/assign.png"))); // NOI18N
        assignApplicationButton.setToolTipText("Assign Application");
        assignApplicationButton.setFocusable(false);
        // Assign copies from the unassigned tree into the assigned tree, and unassign removes from
        // the assigned tree; both are 23 px icon buttons stacked between the trees.
        assignApplicationButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                assignApplicationButtonActionPerformed(evt);
            }
        });

        unassignApplicationButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        unassignApplicationButton.setIcon(new ImageIcon(getClass().getResource("/com/solrolin/app/epbsmsmgt/ui/resources/unassign.png"))); // NOI18N
        unassignApplicationButton.setToolTipText("Unassign Application");
        unassignApplicationButton.setFocusable(false);
        unassignApplicationButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                unassignApplicationButtonActionPerformed(evt);
            }
        });

        // Each tree panel gets its own GroupLayout holding only gaps, which fixes its default size
        // (342 by 653 and 408 by 519) without any named children.
        vipUnassignedListTree.setBorder(BorderFactory.createEtchedBorder());
        vipUnassignedListTree.setPreferredSize(new Dimension(270, 400));

        GroupLayout vipUnassignedListTreeLayout = new GroupLayout(vipUnassignedListTree);
        vipUnassignedListTree.setLayout(vipUnassignedListTreeLayout);
        vipUnassignedListTreeLayout.setHorizontalGroup(vipUnassignedListTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 342, Short.MAX_VALUE)
        );
        vipUnassignedListTreeLayout.setVerticalGroup(vipUnassignedListTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 653, Short.MAX_VALUE)
        );

        vipAssignedListTree.setBorder(BorderFactory.createEtchedBorder());
        // The assigned tree's preferred height is 444 px, against 400 for the unassigned tree,
        // while the lower layout lets both grow.
        vipAssignedListTree.setPreferredSize(new Dimension(270, 444));

        GroupLayout vipAssignedListTreeLayout = new GroupLayout(vipAssignedListTree);
        vipAssignedListTree.setLayout(vipAssignedListTreeLayout);
        vipAssignedListTreeLayout.setHorizontalGroup(vipAssignedListTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 408, Short.MAX_VALUE)
        );
        vipAssignedListTreeLayout.setVerticalGroup(vipAssignedListTreeLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 519, Short.MAX_VALUE)
        );

        msgidComboBox.setFont(new Font("SansSerif", Font.BOLD, 12));
        // Selecting a template id loads its message into msgTextArea, replacing any edits.
        msgidComboBox.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                msgidComboBoxActionPerformed(evt);
            }
        });

        sendButton.setFont(new Font("SansSerif", Font.BOLD, 12));
        sendButton.setText("Send");
        sendButton.setMaximumSize(new Dimension(23, 23));
        sendButton.setMinimumSize(new Dimension(23, 23));
        // The 23x23 sizes set here are overridden by the lower layout, which gives the send button
        // a fixed 80 px width.
        sendButton.setName("queryButton"); // NOI18N
        sendButton.setPreferredSize(new Dimension(23, 23));
        // Send hands off to doSendButtonActionPerformed.
        sendButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                sendButtonActionPerformed(evt);
            }
        });

        infoMessageLabel.setFont(new Font("SansSerif", Font.BOLD, 12));
        infoMessageLabel.setHorizontalAlignment(SwingConstants.TRAILING);

        // Lower panel, left to right: unassigned tree, the assign and unassign buttons, then a
        // column with the assigned tree, the template row (label, id combo, counter, send) and the
        // message area.
        GroupLayout standardMessagePanelLayout = new GroupLayout(standardMessagePanel);
        standardMessagePanel.setLayout(standardMessagePanelLayout);
        standardMessagePanelLayout.setHorizontalGroup(standardMessagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, standardMessagePanelLayout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(vipUnassignedListTree, GroupLayout.DEFAULT_SIZE, 346, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(standardMessagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(assignApplicationButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                    .addComponent(unassignApplicationButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(standardMessagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(vipAssignedListTree, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE)
                    .addGroup(standardMessagePanelLayout.createSequentialGroup()
                        .addComponent(standardMessageLabel, GroupLayout.PREFERRED_SIZE, 120, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(msgidComboBox, 0, 154, Short.MAX_VALUE)
                        .addGap(2, 2, 2)
                        .addComponent(infoMessageLabel, GroupLayout.PREFERRED_SIZE, 50, GroupLayout.PREFERRED_SIZE)
                        .addGap(2, 2, 2)
                        .addComponent(sendButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE))
                    .addComponent(msgScrollPane, GroupLayout.DEFAULT_SIZE, 412, Short.MAX_VALUE))
            )
        );
        // Vertically, the unassigned tree fills the full height, while the right-hand column
        // stacks the assigned tree, the template row and the 115 px message area.
        standardMessagePanelLayout.setVerticalGroup(standardMessagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(standardMessagePanelLayout.createSequentialGroup()
                .addGroup(standardMessagePanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(standardMessagePanelLayout.createSequentialGroup()
                        .addComponent(assignApplicationButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(unassignApplicationButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                    .addGroup(standardMessagePanelLayout.createSequentialGroup()
                        .addComponent(vipAssignedListTree, GroupLayout.DEFAULT_SIZE, 523, Short.MAX_VALUE)
                        .addGap(2, 2, 2)
                        .addGroup(standardMessagePanelLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
                            .addComponent(standardMessageLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(msgidComboBox, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(sendButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
                            .addComponent(infoMessageLabel, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addGap(2, 2, 2)
                        .addComponent(msgScrollPane, GroupLayout.PREFERRED_SIZE, 115, GroupLayout.PREFERRED_SIZE))
                    .addComponent(vipUnassignedListTree, GroupLayout.DEFAULT_SIZE, 665, Short.MAX_VALUE))
                .addGap(0, 0, 0))
        );

        // On a vertical split the right component is the bottom one, so the trees and the message
        // area sit below the filters.
        splitPane.setRightComponent(standardMessagePanel);

        // The main panel holds only the split pane, with no margins.
        GroupLayout mainPanelLayout = new GroupLayout(mainPanel);
        mainPanel.setLayout(mainPanelLayout);
        mainPanelLayout.setHorizontalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 797, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(splitPane)
                    .addGap(0, 0, 0))
            )
        );
        mainPanelLayout.setVerticalGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGap(0, 758, Short.MAX_VALUE)
            .addGroup(mainPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(mainPanelLayout.createSequentialGroup()
                    .addGap(0, 0, 0)
                    .addComponent(splitPane, GroupLayout.DEFAULT_SIZE, 742, Short.MAX_VALUE)
                    .addGap(0, 0, 0))
            )
        );

        // The frame's content pane holds only the main panel, stretched in both directions.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addGap(0, 0, 0)
                .addComponent(mainPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Activates every id-to-name binding created above. Before this call, typing an id does
        // not update its name field.
        bindingGroup.bind();

        // Sizes the frame to its preferred layout size.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    /**
     * The query button runs the same query() as Enter in the search fields.
     */
    private void queryButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_queryButtonActionPerformed
        query();
    }//GEN-LAST:event_queryButtonActionPerformed

    /**
     * Delegates to doSendButtonActionPerformed, which has its own early returns for an empty
     * assigned tree and non-OK replies.
     */
    private void sendButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_sendButtonActionPerformed
        doSendButtonActionPerformed();
    }//GEN-LAST:event_sendButtonActionPerformed

    /**
     * Enter in the search field re-runs the full query with the current filters.
     */
    private void searchTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_searchTextFieldActionPerformed
        query();
    }//GEN-LAST:event_searchTextFieldActionPerformed

    /**
     * Toggling the space-wildcard option re-runs the query right away with the new flag.
     */
    private void spaceAsWildCardCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_spaceAsWildCardCheckBoxActionPerformed
        query();
    }//GEN-LAST:event_spaceAsWildCardCheckBoxActionPerformed

    /**
     * Toggling the auto-append option re-runs the query right away with the new flag.
     */
    private void autoAppendWildCardCheckBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_autoAppendWildCardCheckBoxActionPerformed
        query();
    }//GEN-LAST:event_autoAppendWildCardCheckBoxActionPerformed

    /**
     * Enter in the first vip id field runs the query.
     */
    private void vipIdTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_vipIdTextFieldActionPerformed
        query();
    }//GEN-LAST:event_vipIdTextFieldActionPerformed

    /**
     * Enter in the name field runs the query.
     */
    private void nameTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_nameTextFieldActionPerformed
        query();
    }//GEN-LAST:event_nameTextFieldActionPerformed

    /**
     * Rebuilds the assigned tree from the unassigned tree's root each time, rather than appending
     * to it; which nodes are carried over is decided inside VipListTree.
     */
    private void assignApplicationButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_assignApplicationButtonActionPerformed
        vipAssignedListTree.removeAll();
        vipAssignedListTree.initAssignedNodeListTree(vipUnassignedListTree.getRootUnAssignNode());
        updateUI();
    }//GEN-LAST:event_assignApplicationButtonActionPerformed

    /**
     * A null selection is skipped. Otherwise the template is read again by SMS_ID and its message
     * is set, which fires the document listener and updates the counter.
     */
    private void msgidComboBoxActionPerformed(ActionEvent evt) {//GEN-FIRST:event_msgidComboBoxActionPerformed
        if (msgidComboBox.getSelectedItem() != null) {
            Epbsms epbsms = EpbApplicationUtility.getSingleEntityBeanResult(Epbsms.class, "SELECT * FROM EPBSMS WHERE SMS_ID = ?", Arrays.asList(new Object[]{msgidComboBox.getSelectedItem()}));
            msgTextArea.setText(epbsms.getMessage());
        }
    }//GEN-LAST:event_msgidComboBoxActionPerformed

    /**
     * Clears the assigned tree panel's components and then asks it to delete its assigned check
     * nodes, before refreshing the UI.
     */
    private void unassignApplicationButtonActionPerformed(ActionEvent evt) {//GEN-FIRST:event_unassignApplicationButtonActionPerformed
        vipAssignedListTree.removeAll();
        vipAssignedListTree.deleteAssignedCheckNode();
        updateUI();
    }//GEN-LAST:event_unassignApplicationButtonActionPerformed

    /**
     * Empty handler; the year is used only when query() runs.
     */
    private void yearTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_yearTextFieldActionPerformed
    }//GEN-LAST:event_yearTextFieldActionPerformed

    /**
     * Empty handler; the month is used only when query() runs.
     */
    private void monthTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_monthTextFieldActionPerformed
    }//GEN-LAST:event_monthTextFieldActionPerformed

    /**
     * Empty handler; the day is used only when query() runs.
     */
    private void dayTextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_dayTextFieldActionPerformed
    }//GEN-LAST:event_dayTextFieldActionPerformed

    /**
     * Empty handler; the second vip id is used only when query() runs.
     */
    private void vipId2TextFieldActionPerformed(ActionEvent evt) {//GEN-FIRST:event_vipId2TextFieldActionPerformed
    }//GEN-LAST:event_vipId2TextFieldActionPerformed

    @Override
    protected Class getFactualDetailEpbApplicationClass() {
        throw new UnsupportedOperationException("Not supported yet.");
    }

}
