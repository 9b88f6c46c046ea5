package com.solrolin.epbaba;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbdtm.controller.EpbTableModel;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmft.ui.MasterFileToolBar;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.persistence.Column;
import javax.swing.JInternalFrame;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingx.JXTable;

/**
 * The window listing the records of a master file (one entity class) to add, edit, view and
 * delete them in its detail dialog. The records are either the rows of an EpbTableModel the
 * subclass queries itself, or entities of a list bound to a table, read by the base query (the
 * default where values, the assembled where values, the free-text search, in order) and handled
 * through a master file tool bar. The window is also a value context of its home.
 */
public abstract class AbstractMasterEpbApplication extends JInternalFrame implements EpbApplication, ValueContext {

    public enum Ordering {
        ASC, DESC
    }

    public abstract String getFactualAppCode();

    public abstract BindingGroup getFactualBindingGroup();

    public abstract Class getFactualEntityClass();

    /**
     * The list of entities a table is bound to, or null when the records are the rows of the
     * EpbTableModel.
     */
    public abstract List getFactualEntityInstanceList();

    public abstract JXTable getFactualTable();

    public abstract MasterFileToolBar getFactualMasterFileToolBar();

    protected abstract Class getFactualDetailEpbApplicationClass();

    /**
     * Fields the records read must hold the values of (getFactualAssembledWhereClauseColumnValues);
     * null for none.
     */
    public abstract String[] getFactualAssembledWhereClauseColumnNames();

    public abstract Object[] getFactualAssembledWhereClauseColumnValues();

    /**
     * The fields a new record takes the values of.
     */
    protected abstract String[] getFactualSendOutColumnNames();

    protected abstract Object[] getFactualSendOutColumnValues();

    protected abstract String[] getFactualOrderByClauseColumnNames();

    protected abstract Ordering[] getFactualOrderByClauseColumnOrderings();

    /**
     * The fields every record read holds the values of.
     */
    protected abstract String[] getFactualDefaultWhereClauseColumnNames();

    protected abstract Object[] getFactualDefaultWhereClauseColumnValues();

    /**
     * For each default where field, whether a record with no value in it is read too; none when null.
     */
    protected boolean[] getFactualDefaultWhereClauseColumnNullabilities() {
        return null;
    }

    /**
     * The text searched for in the records' text fields.
     */
    protected abstract String getSearchText();

    /**
     * The model of the table of rows, or null when the records are a list of entities.
     */
    protected EpbTableModel getEpbTableModel() {
        return null;
    }

    /**
     * Whether the tables query through the web service rather than the local database.
     */
    protected boolean isOnlineQueryEnabled() {
        return true;
    }

    /**
     * Takes the home from the session; called before the components are made.
     */
    public void preInit() {
        // overWriteApplicationHomeVariable copies a caller's home over these session values.
        applicationHomeVariable.setHomeAppCode(getFactualAppCode());
        applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
        applicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
        applicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
        applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
    }

    /**
     * Wires the tool bar of a list of entities, and the double click on the table that views the
     * record clicked.
     */
    public void postInit() {
        MasterFileToolBar masterFileToolBar = getFactualMasterFileToolBar();
        if (masterFileToolBar != null) {
            masterFileToolBar.addButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doAdd();
                }
            });
            masterFileToolBar.editButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doEdit();
                }
            });
            masterFileToolBar.viewButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doView();
                }
            });
            masterFileToolBar.deleteButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    doDelete();
                }
            });
        }
        JTable table = getRecordTable();
        if (table != null) {
            table.addMouseListener(new MouseAdapter() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    if (e.getClickCount() == 2 && !((JTable) e.getSource()).isEditing()) {
                        doView();
                    }
                }
            });
        }
    }

    /**
     * Reads the records of a list of entities (the default where values, the assembled where
     * values and the search, in order); a subclass showing rows queries its own table.
     */
    public void query() {
        try {
            List entityInstanceList = getFactualEntityInstanceList();
            Class entityClass = getFactualEntityClass();
            // Without a list or an entity class there is nothing for the base query to fill, and
            // the records are left as they were. A subclass showing the rows of an EpbTableModel
            // queries its own table.
            if (entityInstanceList == null || entityClass == null) {
                return;
            }
            List<String> conditions = new ArrayList<String>();
            List<Object> parameters = new ArrayList<Object>();
            // Each "?" is bound by position, so every condition must be added together with its
            // parameter, in the same order. Example: default field status "A", then assembled
            // field org "01", gives conditions [status = ?, org = ?] and parameters ["A", "01"].
            addConditions(conditions, parameters, getFactualDefaultWhereClauseColumnNames(), getFactualDefaultWhereClauseColumnValues(),
                    getFactualDefaultWhereClauseColumnNullabilities());
            addConditions(conditions, parameters, getFactualAssembledWhereClauseColumnNames(), getFactualAssembledWhereClauseColumnValues(), null);
            // The search clause carries its text as an inline literal and adds no parameter.
            // Spaces are kept as typed, and the text may match anywhere in a value.
            String searchClause = getSearchClause(false, true);
            if (searchClause.length() != 0) {
                conditions.add(searchClause);
            }
            StringBuilder sql = new StringBuilder("SELECT * FROM ").append(EpbBeansUtility.parseTableAnnotation(entityClass));
            if (!conditions.isEmpty()) {
                sql.append(" WHERE ").append(String.join(" AND ", conditions));
            }
            String[] orderByClauseColumnNames = getFactualOrderByClauseColumnNames();
            Ordering[] orderings = getFactualOrderByClauseColumnOrderings();
            if (orderByClauseColumnNames != null && orderByClauseColumnNames.length != 0) {
                List<String> orderItems = new ArrayList<String>();
                for (int i = 0; i < orderByClauseColumnNames.length; i++) {
                    // A missing orderings array, a shorter one, or a null entry sorts that field
                    // ascending.
                    Ordering ordering = orderings != null && i < orderings.length ? orderings[i] : Ordering.ASC;
                    orderItems.add(StyleConvertor.toDatabaseStyle(orderByClauseColumnNames[i]) + (ordering == Ordering.DESC ? " DESC" : " ASC"));
                }
                sql.append(" ORDER BY ").append(String.join(", ", orderItems));
            }
            // The list is cleared only after the pull returns. A pull that throws leaves the old
            // records shown, while a null result empties the list.
            List<Object> loaded = EPBRemoteFunctionCall.pullEntities(sql.toString(), parameters.toArray(), entityClass);
            entityInstanceList.clear();
            if (loaded != null) {
                entityInstanceList.addAll(loaded);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * The condition finding the search text in any text column of the entity's table, upper case
     * ("" when there is no text).
     * @param spaceAsWildCard spaces in the text match anything
     * @param autoAppendWildCard the text matches anywhere in a value, not only as all of it
     */
    protected String getSearchClause(boolean spaceAsWildCard, boolean autoAppendWildCard) {
        String searchText = getSearchText();
        Class entityClass = getFactualEntityClass();
        if (searchText == null || searchText.trim().length() == 0 || entityClass == null) {
            return "";
        }
        // The text is upper-cased to match the UPPER(column) below, so the search ignores case.
        String pattern = searchText.trim().toUpperCase();
        if (spaceAsWildCard) {
            // With both flags set, "ab  cd" becomes "AB%CD" and then "%AB%CD%".
            pattern = pattern.replaceAll("\\s+", "%");
        }
        if (autoAppendWildCard) {
            pattern = "%" + pattern + "%";
        }
        // Doubling a quote keeps it inside the literal: O'NEIL becomes 'O''NEIL'.
        String literal = "'" + pattern.replace("'", "''") + "'";
        List<String> conditions = new ArrayList<String>();
        // Only fields declared by the entity class itself count, not inherited ones, and only
        // String fields with @Column. The column name comes from the annotation, or from the field
        // name when the annotation leaves it empty.
        for (Field field : entityClass.getDeclaredFields()) {
            Column column = field.getAnnotation(Column.class);
            if (column != null && field.getType() == String.class) {
                String columnName = column.name().length() == 0 ? StyleConvertor.toDatabaseStyle(field.getName()) : column.name();
                conditions.add("UPPER(" + columnName + ") LIKE " + literal);
            }
        }
        // An entity without text columns gives "" rather than empty parentheses, so the search
        // adds no condition.
        return conditions.isEmpty() ? "" : "(" + String.join(" OR ", conditions) + ")";
    }

    /**
     * Adds a record in the detail dialog.
     */
    protected void doAdd() {
        // Names and values are paired up to the shorter array; a null array sends nothing.
        Map<String, Object> sendOutValues = new HashMap<String, Object>();
        String[] names = getFactualSendOutColumnNames();
        Object[] values = getFactualSendOutColumnValues();
        for (int i = 0; names != null && values != null && i < names.length && i < values.length; i++) {
            sendOutValues.put(names[i], values[i]);
        }
        openDetail(AbstractDetailEpbApplication.Mode.ADD, sendOutValues);
    }

    /**
     * Edits the selected record in the detail dialog.
     */
    protected void doEdit() {
        openDetail(AbstractDetailEpbApplication.Mode.EDIT, null);
    }

    /**
     * Views the selected record (and the others, one at a time) in the detail dialog.
     */
    protected void doView() {
        openDetail(AbstractDetailEpbApplication.Mode.VIEW, null);
    }

    /**
     * Deletes the selected record through the web service, once the user confirms.
     */
    protected void doDelete() {
        try {
            List<Object> records = getRecords();
            int selectedIndex = getSelectedIndex();
            // The selected index is a model index, checked against the record count. No selection,
            // or several selected rows, gives -1.
            if (selectedIndex < 0 || selectedIndex >= records.size()) {
                EpbSimpleMessenger.showSimpleMessage("Please select a record");
                return;
            }
            if (EpbSimpleMessenger.showSimpleConfirmation(this, "Delete the record?", getTitle(), JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                return;
            }
            Object entityInstance = records.get(selectedIndex);
            // The record is deleted by its table, rec key and timestamp, as read from the entity.
            // The charset and user come from this window's home.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDelete(applicationHomeVariable.getHomeCharset(),
                    EpbSharedObjects.getSiteNum(), applicationHomeVariable.getHomeUserId(), EpbBeansUtility.parseTableAnnotation(entityInstance),
                    EpbBeansUtility.parseRecKey(entityInstance), EpbBeansUtility.parseTimeStamp(entityInstance));
            if (returnValueManager == null) {
                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                return;
            }
            // Only a message id of "OK" counts as done. Anything else is shown formatted, and the
            // record stays listed.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            // Entities built from table rows are new instances each time, so rows are removed by
            // model index rather than by the entity.
            if (getFactualEntityInstanceList() != null) {
                getFactualEntityInstanceList().remove(entityInstance);
            } else if (getEpbTableModel() != null) {
                getEpbTableModel().removeRow(selectedIndex);
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    @Override
    public String getAppCode() {
        return getFactualAppCode();
    }

    @Override
    public void setParameters(Map<String, Object> parameterMap) {
        if (parameterMap != null) {
            // Parameters merge: a later call replaces values of the same key, and no key is ever
            // removed.
            this.parameterMap.putAll(parameterMap);
        }
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        // The home field is final, so the caller's content is copied into it rather than replacing
        // it.
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, this.applicationHomeVariable);
    }

    @Override
    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        return null;
    }

    @Override
    public String getConextName() {
        return getClass().getName();
    }

    /**
     * The home's values by the ids of ApplicationHome, then the parameters.
     */
    @Override
    public Object getContextValue(String valueId) {
        // The home's ids take precedence over a parameter of the same id.
        if (ApplicationHome.VALUE_ID_APP_CODE.equals(valueId)) {
            return applicationHomeVariable.getHomeAppCode();
        } else if (ApplicationHome.VALUE_ID_CHARSET.equals(valueId)) {
            return applicationHomeVariable.getHomeCharset();
        } else if (ApplicationHome.VALUE_ID_LOC_ID.equals(valueId)) {
            return applicationHomeVariable.getHomeLocId();
        } else if (ApplicationHome.VALUE_ID_ORG_ID.equals(valueId)) {
            return applicationHomeVariable.getHomeOrgId();
        } else if (ApplicationHome.VALUE_ID_USER_ID.equals(valueId)) {
            return applicationHomeVariable.getHomeUserId();
        }
        return parameterMap.get(valueId);
    }

    private void addConditions(List<String> conditions, List<Object> parameters, String[] names, Object[] values, boolean[] nullabilities) {
        for (int i = 0; names != null && values != null && i < names.length && i < values.length; i++) {
            Object value = values[i];
            // A null or empty-string value leaves its field out of the query entirely instead of
            // restricting it.
            if (value == null || "".equals(value)) {
                continue;
            }
            String columnName = StyleConvertor.toDatabaseStyle(names[i]);
            // A nullable field also matches records where the column is NULL. Fields beyond the
            // end of the nullabilities array are not nullable.
            boolean nullable = nullabilities != null && i < nullabilities.length && nullabilities[i];
            conditions.add(nullable ? "(" + columnName + " = ? OR " + columnName + " IS NULL)" : columnName + " = ?");
            parameters.add(value instanceof Character ? value.toString() : value);
        }
    }

    private JTable getRecordTable() {
        // The subclass's table comes first; otherwise the table of the EpbTableModel is used, if
        // there is one.
        if (getFactualTable() != null) {
            return getFactualTable();
        }
        return getEpbTableModel() == null ? null : getEpbTableModel().getTable();
    }

    /**
     * The records in the order of the model (entities, or entities made of the rows).
     */
    private List<Object> getRecords() {
        // A fresh list is built on each call. For an EpbTableModel, each row becomes a new entity
        // built from its column values.
        List<Object> records = new ArrayList<Object>();
        if (getFactualEntityInstanceList() != null) {
            records.addAll(getFactualEntityInstanceList());
        } else if (getEpbTableModel() != null) {
            EpbTableModel epbTableModel = getEpbTableModel();
            for (int i = 0; i < epbTableModel.getRowCount(); i++) {
                records.add(EpbBeansUtility.buildEntityInstance(getFactualEntityClass(), epbTableModel.getColumnToValueMapping(i)));
            }
        }
        return records;
    }

    /**
     * The model index of the selected record, or -1.
     */
    private int getSelectedIndex() {
        JTable table = getRecordTable();
        if (table == null || table.getSelectedRowCount() != 1) {
            return -1;
        }
        // Converting to the model index keeps a sorted or filtered table from picking the wrong
        // record.
        return table.convertRowIndexToModel(table.getSelectedRow());
    }

    private void openDetail(AbstractDetailEpbApplication.Mode mode, Map<String, Object> sendOutValues) {
        try {
            Class detailClass = getFactualDetailEpbApplicationClass();
            if (detailClass == null) {
                return;
            }
            final List<Object> records = getRecords();
            final int selectedIndex = getSelectedIndex();
            // Adding needs no selection, so the index passed on may be -1.
            if (mode != AbstractDetailEpbApplication.Mode.ADD && (selectedIndex < 0 || selectedIndex >= records.size())) {
                EpbSimpleMessenger.showSimpleMessage("Please select a record");
                return;
            }
            // The detail class must declare an accessible no-argument constructor.
            AbstractDetailEpbApplication detail = (AbstractDetailEpbApplication) detailClass.getDeclaredConstructor().newInstance();
            detail.overWriteApplicationHomeVariable(applicationHomeVariable);
            detail.showRecords(mode, records, selectedIndex, sendOutValues, new AbstractDetailEpbApplication.RecordSavedListener() {

                @Override
                public void recordSaved(Object entityInstance, boolean inserted) {
                    // The index is the one selected when the dialog opened, not the one selected
                    // when the record is saved.
                    recordSavedInDetail(entityInstance, inserted, selectedIndex);
                }
            });
            detail.setLocationRelativeTo(this);
            detail.setVisible(true);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    /**
     * Shows a record saved in the detail dialog in place of the old one, or after the others.
     */
    private void recordSavedInDetail(Object entityInstance, boolean inserted, int selectedIndex) {
        List entityInstanceList = getFactualEntityInstanceList();
        EpbTableModel epbTableModel = getEpbTableModel();
        if (entityInstanceList != null) {
            // A new record, or an index no longer in range, is appended at the end; otherwise it
            // replaces the record it was opened from.
            if (inserted || selectedIndex < 0 || selectedIndex >= entityInstanceList.size()) {
                entityInstanceList.add(entityInstance);
            } else {
                entityInstanceList.set(selectedIndex, entityInstance);
            }
        } else if (epbTableModel != null) {
            Map<String, Object> columnToValueMapping = EpbBeansUtility.toColumnToValueMapping(entityInstance);
            if (inserted || selectedIndex < 0 || selectedIndex >= epbTableModel.getRowCount()) {
                epbTableModel.addRow(columnToValueMapping);
            } else {
                epbTableModel.setRow(selectedIndex, columnToValueMapping);
            }
        }
    }

    /**
     * The home of the window, from the session and the caller.
     */
    protected final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    protected final Map<String, Object> parameterMap = new HashMap<String, Object>();
}
