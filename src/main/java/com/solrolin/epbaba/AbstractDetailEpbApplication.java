/*
 * Subclasses supply the binding source, binding group, availability controller and tool bar
 * through the getFactual hooks, and postInit attaches the tool bar's buttons. Every move to a
 * record goes through showRecord, which reloads the record by record key unless adding, rebinds
 * the form to it, reapplies the mode and then calls recordShown. save writes the read-write
 * bindings back into the entity and sends an insert or update through the web service. On success
 * it reloads the record and passes it to the RecordSavedListener. The list, index and mode fields
 * are the state these steps share.
 */
package com.solrolin.epbaba;

import com.bririren.ap.ReturnValueManager;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbbns.bean.BooleanBean;
import com.solrolin.epbbns.util.EpbBeansUtility;
import com.solrolin.epbfrw.EpbApplication;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbrnt.ui.RecordNavigationToolBar;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import com.solrolin.epbwsc.util.UploadDataFormatter;

import java.awt.Container;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import javax.swing.JDialog;

import org.jdesktop.beansbinding.AutoBinding;
import org.jdesktop.beansbinding.Binding;
import org.jdesktop.beansbinding.BindingGroup;

/**
 * The modal dialog showing one master record in a form whose components are bound (in the
 * subclass's binding group) to one entity, the binding source. It views a list of records one at
 * a time (read anew from the server by record key), edits one and saves it back through the web
 * service, or adds a new one. Its record navigation tool bar moves between the records, saves and
 * closes; the components registered with the availability controller are editable only while
 * editing or adding.
 */
public abstract class AbstractDetailEpbApplication extends JDialog implements EpbApplication {

    /**
     * VIEW leaves the form read-only and save does nothing; EDIT updates an existing record; ADD
     * inserts the single new record.
     */
    public enum Mode {
        VIEW, EDIT, ADD
    }

    /**
     * Hears a record of the dialog saved.
     */
    public interface RecordSavedListener {

        /**
         * inserted is true when the record was saved while adding, and false for an update.
         */
        void recordSaved(Object entityInstance, boolean inserted);
    }

    /**
     * The entity the form's bindings read and write; bind swaps it for the record shown.
     */
    protected abstract Object getFactualComponentBindingSource();

    protected abstract void setFactualComponentBindingSource(Object componentBindingSource);

    /**
     * Set to true in EDIT and ADD and false in VIEW by applyMode, which drives the editable state
     * of the components registered with it.
     */
    protected abstract BooleanBean getFactualComponentAvailabilityController();

    /**
     * May be null, in which case bind only replaces the binding source and save writes nothing
     * back from the components.
     */
    protected abstract BindingGroup getFactualBindingGroup();

    protected abstract RecordNavigationToolBar getFactualRecordNavigationToolBar();

    /**
     * The fields a new record of this dialog takes, with getFactualSendOutColumnValues.
     */
    protected String[] getFactualSendOutColumnNames() {
        // Values are paired with getFactualSendOutColumnValues by index, and they override any
        // caller value with the same name.
        return new String[0];
    }

    /**
     * Only the first n entries are used, where n is the shorter of the two arrays.
     */
    protected Object[] getFactualSendOutColumnValues() {
        return new Object[0];
    }

    /**
     * The entity a new record starts from.
     */
    protected Object getFactualNewEntityInstance() {
        try {
            // Builds the new record through the no-argument constructor of the current binding
            // source's class, so the source must be non-null and that constructor must exist; any
            // failure is rethrown as an IllegalStateException.
            return getFactualComponentBindingSource().getClass().getDeclaredConstructor().newInstance();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Wires the record navigation tool bar; the subclass registers its editable components first.
     */
    public void postInit() {
        // With no tool bar, no listeners are attached, but applyMode still runs.
        RecordNavigationToolBar recordNavigationToolBar = getFactualRecordNavigationToolBar();
        if (recordNavigationToolBar != null) {
            recordNavigationToolBar.firstButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    showRecord(0);
                }
            });
            recordNavigationToolBar.previousButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // Relies on showRecord clamping the index: at the first record, index - 1 is
                    // -1, which becomes 0, and the same record is reloaded.
                    showRecord(index - 1);
                }
            });
            recordNavigationToolBar.nextButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    showRecord(index + 1);
                }
            });
            recordNavigationToolBar.lastButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // With an empty list this passes -1, which showRecord handles through its
                    // empty-list branch.
                    showRecord(entityInstances.size() - 1);
                }
            });
            recordNavigationToolBar.saveButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    // The dialog closes only after a successful save; on failure it stays open so
                    // the user can correct the record.
                    if (save()) {
                        dispose();
                    }
                }
            });
            recordNavigationToolBar.closeButton.addActionListener(new ActionListener() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    dispose();
                }
            });
        }
        // Applies the initial mode so the controller and the tool bar match it before any record
        // is shown.
        applyMode();
    }

    /**
     * Shows the records (viewing or editing the one at the index), or a new record (adding) with
     * the values given by field name; the listener hears of the record saved.
     */
    public void showRecords(Mode mode, List<?> entityInstances, int index, Map<String, Object> sendOutValues, RecordSavedListener recordSavedListener) {
        // A null mode falls back to VIEW.
        this.mode = mode == null ? Mode.VIEW : mode;
        this.recordSavedListener = recordSavedListener;
        // A new list is used, so the caller's list is only read and never changed by later
        // reloads.
        this.entityInstances = new ArrayList<Object>();
        if (this.mode == Mode.ADD) {
            Object newEntityInstance = getFactualNewEntityInstance();
            Map<String, Object> values = new HashMap<String, Object>();
            // Caller values are added first and then overwritten by the subclass's column values:
            // for a name "a", a caller value 1 and a column value 2, the entity gets 2.
            if (sendOutValues != null) {
                values.putAll(sendOutValues);
            }
            String[] names = getFactualSendOutColumnNames();
            Object[] sendOutColumnValues = getFactualSendOutColumnValues();
            for (int i = 0; names != null && sendOutColumnValues != null && i < names.length && i < sendOutColumnValues.length; i++) {
                values.put(names[i], sendOutColumnValues[i]);
            }
            for (Map.Entry<String, Object> entry : values.entrySet()) {
                // Names that are not fields of the entity are skipped without error.
                if (EpbBeansUtility.hasField(newEntityInstance, entry.getKey())) {
                    EpbBeansUtility.inject(newEntityInstance, entry.getKey(), entry.getValue(), true);
                }
            }
            this.entityInstances.add(newEntityInstance);
            showRecord(0);
        } else {
            if (entityInstances != null) {
                this.entityInstances.addAll(entityInstances);
            }
            // Clamps the starting index into the list: index 7 with 3 records shows record 2, and
            // a negative index shows record 0.
            showRecord(Math.max(0, Math.min(index, this.entityInstances.size() - 1)));
        }
    }

    @Override
    public String getAppCode() {
        // Comes from the home variable, so it reflects any overWriteApplicationHomeVariable call
        // made earlier.
        return applicationHomeVariable.getHomeAppCode();
    }

    @Override
    public void setParameters(Map<String, Object> parameterMap) {
        // Merges into the existing map, so a repeated key takes the latest value and a null map
        // changes nothing.
        if (parameterMap != null) {
            this.parameterMap.putAll(parameterMap);
        }
    }

    @Override
    public void overWriteApplicationHomeVariable(ApplicationHomeVariable applicationHomeVariable) {
        // Copies the caller's content into this dialog's own home variable, and the field keeps
        // referring to that same object.
        EpbBeansUtility.tryToCopyContent(applicationHomeVariable, this.applicationHomeVariable);
    }

    @Override
    public Container getApplicationView() {
        return this;
    }

    @Override
    public Map<String, Object> getOutputs() {
        // This dialog returns no outputs; results reach the caller through the RecordSavedListener
        // instead.
        return null;
    }

    /**
     * Called with the record shown (null when none).
     */
    protected void recordShown(Object entityInstance) {
    }

    /**
     * Lets subclasses such as AbstractComplexDetailEpbApplication choose their behaviour by the
     * current mode.
     */
    protected Mode getMode() {
        return mode;
    }

    private void showRecord(int newIndex) {
        // With no records, nothing is bound, the index resets to 0 and subclasses are told that no
        // record is shown.
        if (entityInstances.isEmpty()) {
            index = 0;
            applyMode();
            recordShown(null);
            return;
        }
        index = Math.max(0, Math.min(newIndex, entityInstances.size() - 1));
        Object entityInstance = entityInstances.get(index);
        // A record being added has no server row yet, so it is only reloaded when viewing or
        // editing.
        if (mode != Mode.ADD) {
            Object loaded = load(entityInstance);
            // If the reload finds no row, the cached entity is shown as it is; otherwise the fresh
            // copy replaces it in the list, so later moves and saves use it.
            if (loaded != null) {
                entityInstance = loaded;
                entityInstances.set(index, loaded);
            }
        }
        // The record is bound before recordShown runs, so subclasses see the form already showing
        // it.
        bind(entityInstance);
        applyMode();
        recordShown(entityInstance);
    }

    /**
     * The record as the server holds it now, or null.
     */
    private Object load(Object entityInstance) {
        // An entity without a record key cannot be looked up and gives null. A key that is not
        // numeric throws NumberFormatException in the BigDecimal constructor.
        String recKey = EpbBeansUtility.parseRecKey(entityInstance);
        if (recKey == null) {
            return null;
        }
        List<Object> loaded = EPBRemoteFunctionCall.pullEntities("SELECT * FROM " + EpbBeansUtility.parseTableAnnotation(entityInstance) + " WHERE REC_KEY = ?",
                new Object[]{new java.math.BigDecimal(recKey)}, entityInstance.getClass());
        // Only the first row is used, and an empty or null result gives null.
        return loaded == null || loaded.isEmpty() ? null : loaded.get(0);
    }

    /**
     * Puts the entity under the bindings of the old binding source.
     */
    private void bind(Object entityInstance) {
        BindingGroup bindingGroup = getFactualBindingGroup();
        Object oldSource = getFactualComponentBindingSource();
        if (bindingGroup != null) {
            // Unbinding first stops the old bindings from writing to the components while their
            // sources change.
            bindingGroup.unbind();
            for (Binding binding : bindingGroup.getBindings()) {
                // Only bindings whose source is the old source object itself, compared by
                // identity, are moved; bindings to other objects stay as they are.
                if (binding.getSourceObject() == oldSource) {
                    binding.setSourceObject(entityInstance);
                }
            }
        }
        // Updated before rebinding so that save and getFactualNewEntityInstance see the record
        // shown.
        setFactualComponentBindingSource(entityInstance);
        if (bindingGroup != null) {
            bindingGroup.bind();
        }
    }

    private void applyMode() {
        BooleanBean availabilityController = getFactualComponentAvailabilityController();
        if (availabilityController != null) {
            availabilityController.setValue(mode != Mode.VIEW);
        }
        RecordNavigationToolBar recordNavigationToolBar = getFactualRecordNavigationToolBar();
        if (recordNavigationToolBar != null) {
            // The third argument is true only in VIEW, and Save is enabled only when editing or
            // adding with a record present.
            recordNavigationToolBar.showPosition(index, entityInstances.size(), mode == Mode.VIEW);
            recordNavigationToolBar.saveButton.setEnabled(mode != Mode.VIEW && !entityInstances.isEmpty());
        }
    }

    /**
     * Saves the record shown: an insert when adding, an update when editing. True when saved.
     */
    private boolean save() {
        try {
            // Viewing, or having no record, counts as a success without contacting the server.
            if (mode == Mode.VIEW || entityInstances.isEmpty()) {
                return true;
            }
            BindingGroup bindingGroup = getFactualBindingGroup();
            if (bindingGroup != null) {
                // Copies component values into the entity, but only for bound AutoBindings with
                // READ_WRITE strategy, before the entity is sent.
                for (Binding binding : bindingGroup.getBindings()) {
                    if (binding.isBound() && binding instanceof AutoBinding
                            && ((AutoBinding) binding).getUpdateStrategy() == AutoBinding.UpdateStrategy.READ_WRITE) {
                        binding.save();
                    }
                }
            }
            Object entityInstance = getFactualComponentBindingSource();
            // A null home charset or user id falls back to the shared session value.
            String charset = applicationHomeVariable.getHomeCharset() == null ? EpbSharedObjects.getCharset() : applicationHomeVariable.getHomeCharset();
            String userId = applicationHomeVariable.getHomeUserId() == null ? EpbSharedObjects.getUserId() : applicationHomeVariable.getHomeUserId();
            EpbWebServiceConsumer epbWebServiceConsumer = new EpbWebServiceConsumer();
            ReturnValueManager returnValueManager;
            boolean inserted = mode == Mode.ADD;
            if (inserted) {
                // An insert sends only the formatted entity. An update also sends the table name,
                // record key and timestamp taken from the entity.
                returnValueManager = epbWebServiceConsumer.consumeInsert(charset, EpbSharedObjects.getSiteNum(), userId, UploadDataFormatter.format(entityInstance));
            } else {
                returnValueManager = epbWebServiceConsumer.consumeUpdate(charset, EpbSharedObjects.getSiteNum(), userId,
                        EpbBeansUtility.parseTableAnnotation(entityInstance), EpbBeansUtility.parseRecKey(entityInstance),
                        EpbBeansUtility.parseTimeStamp(entityInstance), UploadDataFormatter.format(entityInstance));
            }
            if (returnValueManager == null) {
                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                return false;
            }
            // Any message id other than "OK" is shown to the user and the save counts as failed.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return false;
            }
            // The new key is stored on the entity so that the reload below can find the inserted
            // row.
            if (inserted && returnValueManager.getRecKey() != null) {
                EpbBeansUtility.injectRecKey(entityInstance, returnValueManager.getRecKey());
            }
            Object loaded = load(entityInstance);
            // The listener gets the server copy when the reload finds it, and otherwise the local
            // entity.
            Object saved = loaded == null ? entityInstance : loaded;
            if (recordSavedListener != null) {
                recordSavedListener.recordSaved(saved, inserted);
            }
            return true;
        } catch (Throwable throwable) {
            // Any throwable is logged and shown, and false keeps the dialog open.
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    /**
     * The home of the dialog, filled from the session and overwritten by the caller's.
     */
    protected final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
    /**
     * Filled by setParameters.
     */
    protected final Map<String, Object> parameterMap = new HashMap<String, Object>();
    /**
     * Replaced by each showRecords call; showRecord swaps in reloaded entries.
     */
    private List<Object> entityInstances = new ArrayList<Object>();
    /**
     * Kept within 0 to size - 1 by showRecord, and 0 when the list is empty.
     */
    private int index = 0;
    private Mode mode = Mode.VIEW;
    /**
     * May be null, in which case a save notifies no one.
     */
    private RecordSavedListener recordSavedListener;

    protected AbstractDetailEpbApplication() {
        // Seeds the home from the shared session values; the caller can then overwrite them
        // through overWriteApplicationHomeVariable.
        setModal(true);
        applicationHomeVariable.setHomeCharset(EpbSharedObjects.getCharset());
        applicationHomeVariable.setHomeLocId(EpbSharedObjects.getLocId());
        applicationHomeVariable.setHomeOrgId(EpbSharedObjects.getOrgId());
        applicationHomeVariable.setHomeUserId(EpbSharedObjects.getUserId());
    }
}
