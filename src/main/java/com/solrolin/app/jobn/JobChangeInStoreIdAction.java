/*
 * Lets the user replace the store id on every JOBINLINE line of the selected job in one step.
 * update checks that the view is in editing mode with nothing uncommitted, loads the lines whose
 * MAS_REC_KEY equals the selected bean's recKey, and asks for a new id through
 * JobChangeStoreIdView. It then sets that id on each line and sends them all in one
 * EPBRemoteFunctionCall.customPushEntities call. pushDataToServer builds the name list handed with
 * that push from Jobinline's @Column names, leaving out the key columns and STORE_ID.
 * furtherCheckEnabled enables the action only for beans with a non-negative recKey and status flag
 * "A".
 */
package com.solrolin.app.jobn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.Jobinline;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.persistence.Column;
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * "Change IN store id" action.
 */
public class JobChangeInStoreIdAction extends SingleSelectUpdateAction {

    private static final Log LOG = LogFactory.getLog(JobChangeInStoreIdAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String STATUS_ACTIVE = "A";
    /**
     * Loaded once per action instance; it supplies the action name and every message text used in
     * update.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("jobn", BundleControl.getLibBundleControl());

    public JobChangeInStoreIdAction(final View compoundView, final Block block) {
        super(compoundView, block);
        // Runs after super so the name is set on a fully built action; update reuses that name as
        // the title of its messages and dialog.
        postInit();
    }

    /**
     * Each early return leaves the lines untouched, and only the editing-mode and
     * uncommitted-changes cases tell the user why. Any exception, including a recKey that is not a
     * BigDecimal, is logged and swallowed, so nothing reaches the caller.
     */
    public final void update(final Object beanCopyToUpdate) {
        try {
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            
            if (!DocumentViewBuilder.isEditing(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_CHANGE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            
            // Pending edits must be committed first, because the lines are read from the database
            // rather than taken from the view.
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_CHANGE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            // For recKey 1001 the query ends "WHERE MAS_REC_KEY = 1001". A job with no lines has
            // nothing to change, so the dialog is never shown.
            List<Jobinline> jobinlines = EpbApplicationUtility.getOnlineEnquiryResultList("SELECT * FROM JOBINLINE WHERE MAS_REC_KEY = " + recKey, Jobinline.class);
            if (jobinlines.isEmpty()) {
                return;
            }
            
            Map<String, Object> parameterMap = new HashMap<>();
            // The dialog receives the job's recKey under the key REC_KEY.
            parameterMap.put("REC_KEY", recKey);
            
            JobChangeStoreIdView view = new JobChangeStoreIdView(applicationHome, parameterMap);
            View.showDialog(view, (String) getValue(Action.NAME));
            if (view.isCancelled()) {
                return;
            }
            
            String storeId = view.getStoreId();
            // A second guard against a blank id, since the dialog's own check can be bypassed by a
            // cancel; an id such as " S1 " passes and is stored untrimmed.
            if (storeId == null || storeId.trim().length() == 0) {
                return;
            }

            List<Object> entitiesToMerge = new ArrayList<>();
            // All lines of the job get the same id and are pushed together in a single call.
            for (Jobinline jobinline : jobinlines) {
                jobinline.setStoreId(storeId);
                entitiesToMerge.add(jobinline);
            }
            // A push with no response or a negative one ends the action with no message and skips
            // reselect.
            if (!pushDataToServer(applicationHome, entitiesToMerge)) {
                return;    // no message
            }
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), null, JOptionPane.INFORMATION_MESSAGE);
            // Reached only after a successful push.
            super.reselect();
        } catch (Exception ex) {
            LOG.error("error acting", ex);
        }
    }

    /**
     * Returns true only when the server both responded and gave a positive response.
     */
    private boolean pushDataToServer(ApplicationHome applicationHome, List<Object> list) {
        Set<String> skippingFieldNames = getSkippingFieldNames();

        // Key columns and STORE_ID are taken out of the set, so they are not named in the list
        // sent with the push; both upper- and lower-case spellings are removed.
        skippingFieldNames.remove("MAIN_REC_KEY");
        skippingFieldNames.remove("MAS_REC_KEY");
        skippingFieldNames.remove("REC_KEY");
        skippingFieldNames.remove("STORE_ID");

        skippingFieldNames.remove("main_rec_key");
        skippingFieldNames.remove("mas_rec_key");
        skippingFieldNames.remove("rec_key");
        skippingFieldNames.remove("store_id");
        String[] skippingArrays = new String[0];
        int i = 0;
        // Grows the array by one per name and adds the table prefix, so with columns REC_KEY,
        // MAS_REC_KEY, STORE_ID and QTY the result is {"JOBINLINE.QTY"}. The order follows HashSet
        // iteration and is not fixed.
        for (String fieldName : skippingFieldNames) {
            skippingArrays = Arrays.copyOf(skippingArrays, skippingArrays.length + 1);
            skippingArrays[skippingArrays.length - 1] = "JOBINLINE." + fieldName;
            i++;
        }

        java.util.Properties properties = EPBRemoteFunctionCall.customPushEntities(
                applicationHome.getCharset(),
                applicationHome.getAppCode(), applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getUserId(),
                list, skippingArrays);
        boolean isPushSuccess = EPBRemoteFunctionCall.isResponsive(properties) && EPBRemoteFunctionCall.isPositiveResponse(properties);
        if (!isPushSuccess) {
            return false; // no message
        }
        return true;
    }

    private Set<String> getSkippingFieldNames() {
        Set<String> skippingFieldNames = new HashSet<>();
        Field[] entityClassFields;
        try {
            entityClassFields = Jobinline.class.getDeclaredFields();
        } catch (SecurityException ex) {
            return skippingFieldNames;
        }
        for (Field field : entityClassFields) {
            Annotation fieldAnnotation = field.getAnnotation(Column.class);
            if (fieldAnnotation != null) {
                String columnName = ((Column) fieldAnnotation).name();
                skippingFieldNames.add(columnName.toUpperCase());
            }
        }
        return skippingFieldNames;
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            // Zero is accepted; only a missing or negative recKey disables the action.
            if (recKey == null || recKey.compareTo(BigDecimal.ZERO) < 0) {
                return false;
            }

            String statusFlgString = BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG);
            // An exact, case-sensitive match on "A"; a null flag disables the action.
            return STATUS_ACTIVE.equals(statusFlgString);
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    private void postInit() {
        // This name also titles the messages and the dialog shown by update.
        putValue(Action.NAME, bundle.getString("ACTION_CHANGE_STORE_IN"));
    }

}
