package com.solrolin.epbtls.module;

import com.bririren.ap.ReturnValueManager;
import com.bririren.persistence.StyleConvertor;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbglb.EpbGlobalSetting;
import com.solrolin.epbmsg.EpbExceptionMessenger;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;
import com.solrolin.epbwsc.util.ReturnValueManagerFormatter;
import com.solrolin.epbwsc.util.UploadDataFormatter;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Logger;

import javax.persistence.Table;

import org.apache.commons.beanutils.PropertyUtils;

/**
 * The header of a document whose fields are bound (beans binding) to one entity bean, the
 * component binding source. It knows whether the bean was changed since it was loaded or saved,
 * saves it through the web service and loads it again from the server.
 */
public class LegacyDataBindingHeaderModule implements DocumentHeaderModule {

    /**
     * Names of the bean properties read by name; the bean class is expected to have both.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";

    private final ApplicationHomeVariable applicationHomeVariable;
    private final Object componentBindingSource;
    /**
     * Property values of the bean as of construction or the last refresh. isDocumentModified
     * compares the bean against this map.
     */
    private final Map<String, Object> savedValues = new HashMap<String, Object>();
    private Enum<?> currentState = DocumentHeaderModule.State.VIEWING;

    public LegacyDataBindingHeaderModule(ApplicationHomeVariable applicationHomeVariable, Object componentBindingSource) {
        this.applicationHomeVariable = applicationHomeVariable;
        this.componentBindingSource = componentBindingSource;
        // Taking the snapshot now makes a newly bound bean count as unmodified until a field
        // changes.
        rememberValues();
    }

    public ApplicationHomeVariable getApplicationHomeVariable() {
        return applicationHomeVariable;
    }

    public Object getComponentBindingSource() {
        return componentBindingSource;
    }

    /**
     * The state of the header: a DocumentHeaderModule.State, or an OnlineDocumentHeaderModule.State
     * for an online header.
     */
    public Enum<?> getCurrentState() {
        return currentState;
    }

    public void rollStateMachine(Enum<?> state) {
        this.currentState = state;
    }

    /**
     * True when a property of the bean differs from its value when the bean was last loaded or
     * saved.
     */
    public boolean isDocumentModified() {
        try {
            Map<?, ?> values = PropertyUtils.describe(componentBindingSource);
            // Only names the bean reports now are compared. A null value matches only a null saved
            // value; anything else is compared with equals.
            for (Object name : values.keySet()) {
                Object value = values.get(name);
                Object saved = savedValues.get(name);
                if (value == null ? saved != null : !value.equals(saved)) {
                    return true;
                }
            }
            return false;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            return false;
        }
    }

    /**
     * Saves the bean through the web service (an update of its record) and loads it again. True
     * when it was saved, or had nothing to save.
     */
    public boolean doSave() {
        try {
            // With nothing changed, no update is sent and the save counts as done.
            if (!isDocumentModified()) {
                return true;
            }
            Object recKey = PropertyUtils.getProperty(componentBindingSource, PROPERTY_REC_KEY);
            Object timeStamp = PropertyUtils.getProperty(componentBindingSource, PROPERTY_TIME_STAMP);
            // recKey and timeStamp are sent as strings, or as null when the bean holds null. The
            // table comes from getTableName.
            ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeUpdate(applicationHomeVariable.getHomeCharset(),
                    EpbSharedObjects.getSiteNum(), applicationHomeVariable.getHomeUserId(), getTableName(),
                    recKey == null ? null : recKey.toString(), timeStamp == null ? null : timeStamp.toString(),
                    UploadDataFormatter.format(componentBindingSource));
            // With no answer, the message is shown and the snapshot is kept, so the bean still
            // counts as modified.
            if (returnValueManager == null) {
                EpbSimpleMessenger.showSimpleMessage("Error talking to web service");
                return false;
            }
            // Only a msgID of "OK" counts as success; any other answer is shown to the user.
            if (!"OK".equals(returnValueManager.getMsgID())) {
                EpbSimpleMessenger.showSimpleMessage(ReturnValueManagerFormatter.getFormattedReturnValueManagerInformation(returnValueManager));
                return false;
            }
            // Reloading after a successful update gives the bean the server's values and resets
            // the snapshot.
            refreshDocumentHeaderModule();
            return true;
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
            return false;
        }
    }

    /**
     * Loads the bean's record again from the server into the same bean, so the bound fields show
     * what the server holds.
     */
    public void refreshDocumentHeaderModule() {
        try {
            Object recKey = PropertyUtils.getProperty(componentBindingSource, PROPERTY_REC_KEY);
            // A bean without a recKey has no record to load, so the bean and the snapshot stay as
            // they are.
            if (recKey == null) {
                return;
            }
            Object loaded = EpbApplicationUtility.findEntityBeanWithRecKey(componentBindingSource.getClass(), recKey);
            if (loaded == null) {
                return;
            }
            // Copies into the same bean instance rather than replacing it, so the bound fields
            // keep pointing at it. The target comes first, the loaded bean second.
            PropertyUtils.copyProperties(componentBindingSource, loaded);
            // Taken after the copy, so the reloaded values count as unmodified.
            rememberValues();
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
            EpbExceptionMessenger.showExceptionMessage(throwable);
        }
    }

    private String getTableName() {
        // The @Table name when the class has one; otherwise the class's simple name in database
        // style.
        Table table = componentBindingSource.getClass().getAnnotation(Table.class);
        return table == null ? StyleConvertor.toDatabaseStyle(componentBindingSource.getClass().getSimpleName()) : table.name();
    }

    private void rememberValues() {
        // Cleared first, so a null source or a failed read leaves an empty or partial snapshot.
        // Against an empty snapshot, any non-null property counts as modified.
        savedValues.clear();
        if (componentBindingSource == null) {
            return;
        }
        try {
            Map<?, ?> values = PropertyUtils.describe(componentBindingSource);
            for (Object name : values.keySet()) {
                // describe keys are property names, so the cast holds.
                savedValues.put((String) name, values.get(name));
            }
        } catch (Throwable throwable) {
            Logger.getLogger(getClass().getName()).log(EpbGlobalSetting.getLoggingLevel(), throwable.getMessage(), throwable);
        }
    }
}
