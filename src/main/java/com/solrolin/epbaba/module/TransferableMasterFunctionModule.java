/*
 * When transferSourceChanged gets a source record, the module stores it, clears the bound list in
 * place, refills it from a parameterized query and then passes its own selected record to every
 * module added by addTransferSourceListener, so a chain of modules reloads level by level. Changes
 * of table selection, saves in the detail dialog and deletes all end in the same
 * transferSourceChanged or fireSelectionChanged path. The state shared by these steps is the
 * stored source, the editable flag and the list the table is bound to, which is never replaced,
 * only cleared and filled. setEditable is passed down the chain the same way.
 */
package com.solrolin.epbaba.module;

import com.bririren.ap.ReturnValueManager;
import com.bririren.persistence.StyleConvertor;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbaba.AbstractDetailEpbApplication;
import com.solrolin.epbaba.AbstractMasterEpbApplication;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmft.ui.MasterFileToolBar;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JOptionPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import org.jdesktop.beansbinding.BindingGroup;
import org.jdesktop.swingx.JXTable;

/**
 * Keeps the list of the records that belong to a source record (the lines of a header, the
 * columns of a table ...): when the source changes it reads the records whose destination fields
 * hold the source's values of the source fields (and the default where values), in order, into
 * the list its table is bound to. Its tool bar adds, edits, views and deletes them through their
 * detail dialog; a new record takes the source's values and the send-out values. The record
 * selected is in turn the source of the modules listening to this one.
 */
public class TransferableMasterFunctionModule {

    /**
     * The module reads its records for each record selected in this one's table.
     */
    public void addTransferSourceListener(TransferableMasterFunctionModule transferableMasterFunctionModule) {
        // No duplicate check is made, so a module added twice is reloaded twice on each change.
        transferSourceListeners.add(transferableMasterFunctionModule);
    }

    /**
     * Reads the records of the source record (none for null or an unsaved one).
     */
    public void transferSourceChanged(Object sourceEntityInstance) {
        // The source is stored even when it is null, because refreshToolBar and openDetail read it
        // later; the list is cleared first, so a null or unsaved source leaves the table empty.
        this.sourceEntityInstance = sourceEntityInstance;
        entityInstanceList.clear();
        // A source with no rec key counts as unsaved, and no query is made for it.
        if (sourceEntityInstance != null && EpbBeansUtility.parseRecKey(sourceEntityInstance) != null) {
            // query returns null when any source field is null, in which case the list stays
            // empty.
            List<Object> loaded = query();
            if (loaded != null) {
                entityInstanceList.addAll(loaded);
            }
        }
        refreshToolBar();
        // Listeners get the record selected after the reload, or null when no row is selected or
        // the index is past the new list, so lower levels are cleared too.
        fireSelectionChanged();
    }

    /**
     * Whether the records may be added, edited and deleted.
     */
    public void setEditable(boolean editable) {
        this.editable = editable;
        refreshToolBar();
        for (TransferableMasterFunctionModule transferableMasterFunctionModule : transferSourceListeners) {
            transferableMasterFunctionModule.setEditable(editable);
        }
    }

    /**
     * The SQL is built from "=" conditions joined by AND, with each name passed through
     * StyleConvertor.toDatabaseStyle. For example, destinations {a, b} and default name {c} give
     * "SELECT * FROM <table> WHERE <a> = ? AND <b> = ? AND <c> = ?", with three parameters in that
     * order.
     */
    private List<Object> query() {
        List<String> conditions = new ArrayList<String>();
        List<Object> parameters = new ArrayList<Object>();
        // Pairs are counted only up to the shorter of the two name arrays; extra names on either
        // side are ignored.
        for (int i = 0; i < transferDestinationColumnNames.length && i < transferSourceColumnNames.length; i++) {
            Object value = EpbBeansUtility.parse(sourceEntityInstance, transferSourceColumnNames[i], false);
            if (value == null) {
                // One null source value aborts the whole query, rather than adding a condition
                // that matches no value.
                return null;
            }
            conditions.add(StyleConvertor.toDatabaseStyle(transferDestinationColumnNames[i]) + " = ?");
            // A Character is sent as a String parameter.
            parameters.add(value instanceof Character ? value.toString() : value);
        }
        // Default values are added as given, whether null or empty, and there is no option to also
        // match rows with no value.
        for (int i = 0; i < defaultWhereClauseColumnNames.length && i < defaultWhereClauseColumnValues.length; i++) {
            conditions.add(StyleConvertor.toDatabaseStyle(defaultWhereClauseColumnNames[i]) + " = ?");
            Object value = defaultWhereClauseColumnValues[i];
            parameters.add(value instanceof Character ? value.toString() : value);
        }
        StringBuilder sql = new StringBuilder("SELECT * FROM ").append(EpbBeansUtility.parseTableAnnotation(entityClass));
        if (!conditions.isEmpty()) {
            sql.append(" WHERE ").append(String.join(" AND ", conditions));
        }
        List<String> orderings = new ArrayList<String>();
        for (int i = 0; i < orderByClauseColumnNames.length; i++) {
            // An ordering missing for a name counts as ascending. For example, names {x, y} with
            // orderings {DESC} give "ORDER BY <x> DESC, <y> ASC".
            AbstractMasterEpbApplication.Ordering ordering = i < orderByClauseColumnOrderings.length ? orderByClauseColumnOrderings[i] : null;
            orderings.add(StyleConvertor.toDatabaseStyle(orderByClauseColumnNames[i])
                    + (ordering == AbstractMasterEpbApplication.Ordering.DESC ? " DESC" : " ASC"));
        }
        if (!orderings.isEmpty()) {
            sql.append(" ORDER BY ").append(String.join(", ", orderings));
        }
        return EPBRemoteFunctionCall.pullEntities(sql.toString(), parameters.toArray(), entityClass);
    }

    /**
     * The selected row is a view index, so it is converted to a model index before the list is
     * read; the bounds check covers a list that is shorter than the table's last selection.
     */
    private Object getSelectedEntityInstance() {
        int viewIndex = table.getSelectedRow();
        if (viewIndex < 0) {
            return null;
        }
        int modelIndex = table.convertRowIndexToModel(viewIndex);
        return modelIndex < 0 || modelIndex >= entityInstanceList.size() ? null : entityInstanceList.get(modelIndex);
    }

    /**
     * Listeners are notified before this module's own tool bar is refreshed.
     */
    private void fireSelectionChanged() {
        Object selected = getSelectedEntityInstance();
        for (TransferableMasterFunctionModule transferableMasterFunctionModule : transferSourceListeners) {
            transferableMasterFunctionModule.transferSourceChanged(selected);
        }
        refreshToolBar();
    }

    /**
     * Add needs an editable module and a saved source. Edit, delete and transfer need an editable
     * module and a selected row. View needs only a selected row.
     */
    private void refreshToolBar() {
        if (masterFileToolBar == null) {
            return;
        }
        boolean sourceSaved = sourceEntityInstance != null && EpbBeansUtility.parseRecKey(sourceEntityInstance) != null;
        boolean selected = table.getSelectedRow() >= 0;
        masterFileToolBar.addButton.setEnabled(editable && sourceSaved);
        masterFileToolBar.editButton.setEnabled(editable && selected);
        masterFileToolBar.deleteButton.setEnabled(editable && selected);
        masterFileToolBar.viewButton.setEnabled(selected);
        masterFileToolBar.transferButton.setEnabled(editable && selected);
    }

    /**
     * The dialog is created by reflection from the class's no-argument constructor and gets this
     * module's home before it shows any record.
     */
    private void openDetail(AbstractDetailEpbApplication.Mode mode) {
        try {
            // Edit and view return silently when no row is selected; add needs no selection.
            if (detailEpbApplicationClass == null || (mode != AbstractDetailEpbApplication.Mode.ADD && getSelectedEntityInstance() == null)) {
                return;
            }
            AbstractDetailEpbApplication detail = (AbstractDetailEpbApplication) detailEpbApplicationClass.getDeclaredConstructor().newInstance();
            detail.overWriteApplicationHomeVariable(applicationHomeVariable);
            // Destination fields take the source's values first, then the send-out values are put;
            // a send-out name equal to a destination name therefore overrides the source's value.
            Map<String, Object> sendOutValues = new HashMap<String, Object>();
            for (int i = 0; i < transferDestinationColumnNames.length && i < transferSourceColumnNames.length; i++) {
                sendOutValues.put(transferDestinationColumnNames[i], EpbBeansUtility.parse(sourceEntityInstance, transferSourceColumnNames[i], false));
            }
            for (int i = 0; i < sendOutColumnNames.length && i < sendOutColumnValues.length; i++) {
                sendOutValues.put(sendOutColumnNames[i], sendOutColumnValues[i]);
            }
            // With no row selected, the dialog starts at index 0. The dialog gets a new list, so
            // moving through or changing its records leaves the bound list untouched.
            int selectedIndex = table.getSelectedRow() < 0 ? 0 : table.convertRowIndexToModel(table.getSelectedRow());
            detail.showRecords(mode, new ArrayList<Object>(entityInstanceList), selectedIndex, sendOutValues, new AbstractDetailEpbApplication.RecordSavedListener() {

                @Override
                public void recordSaved(Object entityInstance, boolean inserted) {
                    // Any save, insert or update, reloads the whole list from the database for the
                    // current source, which also notifies the listeners again.
                    transferSourceChanged(sourceEntityInstance);
                }
            });
            detail.setLocationRelativeTo(table);
            detail.setVisible(true);
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private void delete() {
        try {
            Object entityInstance = getSelectedEntityInstance();
            if (entityInstance == null) {
                return;
            }
            // Anything but Yes, including closing the dialog, cancels the delete.
            if (EpbSimpleMessenger.showSimpleConfirmation(table, "Delete the record?", null, JOptionPane.YES_NO_OPTION) != JOptionPane.YES_OPTION) {
                return;
            }
            // The home's charset and user id are used when they are set, and the session's values
            // otherwise.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeDelete(
                    applicationHomeVariable.getHomeCharset() == null ? EpbSharedObjects.getCharset() : applicationHomeVariable.getHomeCharset(),
                    EpbSharedObjects.getSiteNum(),
                    applicationHomeVariable.getHomeUserId() == null ? EpbSharedObjects.getUserId() : applicationHomeVariable.getHomeUserId(),
                    EpbBeansUtility.parseTableAnnotation(entityInstance), EpbBeansUtility.parseRecKey(entityInstance),
                    EpbBeansUtility.parseTimeStamp(entityInstance));
            if (returnValueManager == null) {
                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                return;
            }
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return;
            }
            // The record leaves the bound list only after an "OK" reply; the selection is then
            // passed on again, because the removed row may have been the selected one.
            entityInstanceList.remove(entityInstance);
            fireSelectionChanged();
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Class entityClass;
    /**
     * The list shared with the table binding; it is cleared and filled in place so that the
     * binding keeps following the same list.
     */
    private final List entityInstanceList;
    private final JXTable table;
    private final MasterFileToolBar masterFileToolBar;
    private final Class detailEpbApplicationClass;
    private final String[] defaultWhereClauseColumnNames;
    private final Object[] defaultWhereClauseColumnValues;
    private final String[] orderByClauseColumnNames;
    private final AbstractMasterEpbApplication.Ordering[] orderByClauseColumnOrderings;
    private final String[] sendOutColumnNames;
    private final Object[] sendOutColumnValues;
    private final String[] transferSourceColumnNames;
    private final String[] transferDestinationColumnNames;
    /**
     * The modules whose source is this module's selected record.
     */
    private final List<TransferableMasterFunctionModule> transferSourceListeners = new ArrayList<TransferableMasterFunctionModule>();
    /**
     * The record whose values the list was last read with; null until the first
     * transferSourceChanged.
     */
    private Object sourceEntityInstance;
    /**
     * False until setEditable(true), so at first only view can be enabled.
     */
    private boolean editable = false;

    /**
     * @param applicationHomeVariable the home the records are handled in
     * @param entityClass the class of the records
     * @param entityInstanceList the list the table is bound to
     * @param table the table of the records
     * @param masterFileToolBar the tool bar handling them
     * @param detailEpbApplicationClass the detail dialog of a record
     * @param bindingGroup the bindings of the list (they follow its changes)
     * @param defaultWhereClauseColumnNames fields every record read holds the values of
     * @param defaultWhereClauseColumnValues their values
     * @param orderByClauseColumnNames the fields the records are ordered by
     * @param orderByClauseColumnOrderings their orderings
     * @param sendOutColumnNames fields a new record takes the values of
     * @param sendOutColumnValues their values
     * @param transferSourceColumnNames the source record's fields
     * @param transferDestinationColumnNames the fields of these records holding their values
     */
    public TransferableMasterFunctionModule(ApplicationHomeVariable applicationHomeVariable, Class entityClass, List entityInstanceList,
            JXTable table, MasterFileToolBar masterFileToolBar, Class detailEpbApplicationClass, BindingGroup bindingGroup,
            String[] defaultWhereClauseColumnNames, Object[] defaultWhereClauseColumnValues, String[] orderByClauseColumnNames,
            AbstractMasterEpbApplication.Ordering[] orderByClauseColumnOrderings, String[] sendOutColumnNames, Object[] sendOutColumnValues,
            String[] transferSourceColumnNames, String[] transferDestinationColumnNames) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.entityClass = entityClass;
        this.entityInstanceList = entityInstanceList;
        this.table = table;
        this.masterFileToolBar = masterFileToolBar;
        this.detailEpbApplicationClass = detailEpbApplicationClass;
        // Null arrays become empty ones, so the loops need no null checks; the arrays are cloned,
        // so later changes by the caller do not alter the queries.
        this.defaultWhereClauseColumnNames = defaultWhereClauseColumnNames == null ? new String[0] : defaultWhereClauseColumnNames.clone();
        this.defaultWhereClauseColumnValues = defaultWhereClauseColumnValues == null ? new Object[0] : defaultWhereClauseColumnValues.clone();
        this.orderByClauseColumnNames = orderByClauseColumnNames == null ? new String[0] : orderByClauseColumnNames.clone();
        this.orderByClauseColumnOrderings = orderByClauseColumnOrderings == null ? new AbstractMasterEpbApplication.Ordering[0] : orderByClauseColumnOrderings.clone();
        this.sendOutColumnNames = sendOutColumnNames == null ? new String[0] : sendOutColumnNames.clone();
        this.sendOutColumnValues = sendOutColumnValues == null ? new Object[0] : sendOutColumnValues.clone();
        this.transferSourceColumnNames = transferSourceColumnNames == null ? new String[0] : transferSourceColumnNames.clone();
        this.transferDestinationColumnNames = transferDestinationColumnNames == null ? new String[0] : transferDestinationColumnNames.clone();

        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {

            @Override
            public void valueChanged(ListSelectionEvent e) {
                // Only a settled selection is passed on, so listeners are not reloaded at each
                // step of a drag or a multi-step change.
                if (!e.getValueIsAdjusting()) {
                    fireSelectionChanged();
                }
            }
        });
        table.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getClickCount() == 2) {
                    // A double click edits when the module is editable and only views otherwise;
                    // openDetail still needs a selected record.
                    openDetail(editable ? AbstractDetailEpbApplication.Mode.EDIT : AbstractDetailEpbApplication.Mode.VIEW);
                }
            }
        });
        if (masterFileToolBar != null) {
            masterFileToolBar.addButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    openDetail(AbstractDetailEpbApplication.Mode.ADD);
                }
            });
            masterFileToolBar.editButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    openDetail(AbstractDetailEpbApplication.Mode.EDIT);
                }
            });
            masterFileToolBar.viewButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    openDetail(AbstractDetailEpbApplication.Mode.VIEW);
                }
            });
            masterFileToolBar.deleteButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    delete();
                }
            });
        }
        // At construction there is no source yet, so add starts disabled.
        refreshToolBar();
    }
}
