/*
 * Lets a user with UPDATE privilege edit one selected record and save it remotely. It reads the
 * record's properties into a map, shows ArapdtlEditDialog, and builds an Arapdtl entity from the
 * dialog's answers. That entity goes out through EPBRemoteFunctionCall.customPushEntities, which
 * is told to skip every other @Column column. Only after a responsive, positive reply are the new
 * values copied back onto the bean and a success message shown. The constructor must assign the
 * bundle before postInit reads the action name from it.
 */
package com.solrolin.app.apdtl;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Arapdtl;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.persistence.Column;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Edits the selected record and pushes the changed details.
 */
public class ArapdtlEditAction extends SingleSelectUpdateAction {

    /**
     * Performs editing for the selected record.
     */
    public void update(Object beanCopyToUpdate) {
        // Every failure in the whole edit is caught at the end and only logged, so the user sees
        // no error dialog when something throws.
        try {
            // A null bean or a missing application home ends the edit silently, before any
            // privilege check or dialog.
            if (beanCopyToUpdate == null) {
                return;
            }
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }

            //check user right
            if (!BusinessUtility.checkPrivilege(
                    applicationHome.getUserId(),
                    applicationHome.getLocId(),
                    applicationHome.getAppCode(), "UPDATE")) {
                // The message title is the action's NAME, which postInit set from the bundle.
                JOptionPane.showMessageDialog(
                        null,
                        bundle.getString("MESSAGE_NO_PRI_TO_EDIT"),
                        (String) getValue(NAME),
                        JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // Used to cut the current time down to midnight: formatting to "yyyy-MM-dd" and
            // parsing back drops the hours, minutes and seconds.
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            // current values
            BigDecimal recKey;
            Character blockFlg;
            String itemRef;
            String description;
            Date blockDate;
            String blockUserId;
            String blockReason;
            String timeStamp;
            String ref1;
            String ref2;
            String ref3;
            String ref4;
            String remark;

            // A missing property or a value of another type, which causes a ClassCastException,
            // lands in the catch and aborts before the dialog opens.
            try {
                recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
                blockFlg = (Character) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_BLOCK_FLG);
                itemRef = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ITEM_REF);
                description = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_DESCRIPTION);
                blockDate = (Date) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_BLOCK_DATE);
                blockUserId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_BLOCK_USER_ID);
                blockReason = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_BLOCK_REASON);
                timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);
                ref1 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF1);
                ref2 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF2);
                ref3 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF3);
                ref4 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF4);
                remark = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REMARK);

            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }

            // Keys use column-style names; TIME_STAMP is handed to the dialog but is never set on
            // the pushed entity.
            Map<String, Object> parameterMap = new HashMap<String, Object>();
            parameterMap.put("REC_KEY", recKey);
            parameterMap.put("BLOCK_FLG", blockFlg);
            parameterMap.put("ITEM_REF", itemRef);
            parameterMap.put("BLOCK_REASON", blockReason);
            parameterMap.put("BLOCK_USER_ID", blockUserId);
            parameterMap.put("DESCRIPTION", description);
            parameterMap.put("TIME_STAMP", timeStamp);
            parameterMap.put("BLOCK_DATE", blockDate);
            parameterMap.put("REF1", ref1);
            parameterMap.put("REF2", ref2);
            parameterMap.put("REF3", ref3);
            parameterMap.put("REF4", ref4);
            parameterMap.put("REMARK", remark);

            ArapdtlEditDialog dialog =
                    new ArapdtlEditDialog(
                    parameterMap);
            View.showDialog(
                    dialog,
                    (String) getValue(NAME));
            // A cancelled dialog ends the action with nothing pushed and the bean left as it was.
            if (dialog.isCancelled()) {
                return;
            }

            // Edit
            Set<String> skippingFieldNames = this.getSkippingFieldNames();
            {
                skippingFieldNames.remove("REC_KEY");
                skippingFieldNames.remove("BLOCK_FLG");
                skippingFieldNames.remove("ITEM_REF");
                skippingFieldNames.remove("BLOCK_REASON");
                skippingFieldNames.remove("BLOCK_USER_ID");
                skippingFieldNames.remove("DESCRIPTION");
                skippingFieldNames.remove("BLOCK_DATE");
                skippingFieldNames.remove("REF1");
                skippingFieldNames.remove("REF2");
                skippingFieldNames.remove("REF3");
                skippingFieldNames.remove("REF4");
                skippingFieldNames.remove("REMARK");
            }
            // The array grows by one per name, so its order follows HashSet iteration, which is
            // unspecified.
            String[] skippingArrays = new String[0];
            {
                int i = 0;
                for (String fieldName : skippingFieldNames) {
                    skippingArrays = Arrays.copyOf(skippingArrays, skippingArrays.length + 1);
                    // Each skipped name is qualified with the table, e.g. ORG_ID becomes
                    // "ARAPDTL.ORG_ID".
                    skippingArrays[skippingArrays.length - 1] = "ARAPDTL." + fieldName;
                    i++;
                }
            }
            // The key comes from the bean, the edited fields from the dialog, and the block user
            // is always the logged-in user, whatever the record held.
            Arapdtl arapdtl = new Arapdtl();
            arapdtl.setRecKey(recKey);
            arapdtl.setBlockFlg(dialog.getBlockFlg());
            arapdtl.setItemRef(dialog.getItemRef());
            arapdtl.setBlockReason(dialog.getBlockReason());
            arapdtl.setBlockUserId(applicationHome.getUserId());
            // A dialog flag equal to 'Y' stamps today's date at midnight in the default time zone,
            // so 14:30 becomes 00:00. Any other flag, including null, keeps the block date read
            // from the bean.
            arapdtl.setBlockDate(YES.equals(dialog.getBlockFlg())
                    ? yyyyMMddSimpleDateFormat.parse(yyyyMMddSimpleDateFormat.format(new Date()))
                    : blockDate);
            arapdtl.setDescription(dialog.getDescription());
            arapdtl.setRef1(dialog.getRef1());
            arapdtl.setRef2(dialog.getRef2());
            arapdtl.setRef3(dialog.getRef3());
            arapdtl.setRef4(dialog.getRef4());
            arapdtl.setRemark(dialog.getRemark());
            List<Object> arapdtls = new ArrayList<Object>();
            arapdtls.add(arapdtl);
            // The push carries this single entity together with the skip list built above.
            Properties properties =
                    EPBRemoteFunctionCall.customPushEntities(
                    applicationHome.getCharset(),
                    applicationHome.getAppCode(),
                    applicationHome.getOrgId(),
                    applicationHome.getLocId(),
                    applicationHome.getUserId(),
                    arapdtls,
                    skippingArrays);
            // Both checks must pass; otherwise the method returns with no message and the bean
            // unchanged.
            boolean isPushSuccess =
                    EPBRemoteFunctionCall.isResponsive(properties)
                    && EPBRemoteFunctionCall.isPositiveResponse(properties);
            if (!isPushSuccess) {
                return;
            }

            // The bean is written only after the remote save succeeded, so the view matches what
            // was pushed. BeanUtils.setProperty converts each value to the property's type.
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_BLOCK_FLG, dialog.getBlockFlg());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ITEM_REF, dialog.getItemRef());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_BLOCK_REASON, dialog.getBlockReason());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_BLOCK_USER_ID, applicationHome.getUserId());
            // Applies the same 'Y' rule as the entity, computing today's midnight again.
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_BLOCK_DATE, YES.equals(dialog.getBlockFlg())
                    ? yyyyMMddSimpleDateFormat.parse(yyyyMMddSimpleDateFormat.format(new Date()))
                    : blockDate);
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_DESCRIPTION, dialog.getDescription());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REF1, dialog.getRef1());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REF2, dialog.getRef2());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REF3, dialog.getRef3());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REF4, dialog.getRef4());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REMARK, dialog.getRemark());
            JOptionPane.showMessageDialog(
                    null,
                    bundle.getString("MESSAGE_EDIT_SUCCEEDED"),
                    (String) getValue(NAME),
                    JOptionPane.INFORMATION_MESSAGE);
        } catch (Throwable throwable) {
            LOG.error("error editing", throwable);
        }
    }

    private Set<String> getSkippingFieldNames() {
        Set<String> skippingFieldNames = new HashSet<String>();
        Field[] entityClassFields;
        try {
            entityClassFields = Arapdtl.class.getDeclaredFields();
        } catch (SecurityException ex) {
            return skippingFieldNames;
        }
        for (Field field : entityClassFields) {
            Annotation fieldAnnotation = field.getAnnotation(Column.class);
            if (fieldAnnotation != null) {
                String columnName = ((Column) fieldAnnotation).name();
                skippingFieldNames.add(columnName);
            }
        }

        return skippingFieldNames;
    }

    /**
     * Sets NAME, which also serves as the title of every message and dialog this action shows.
     */
    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_EDIT"));
    }
    private final static Log LOG = LogFactory.getLog(ArapdtlEditAction.class);
    /**
     * Bean property names read with PropertyUtils and written with BeanUtils on the selected
     * record; they differ from the column-style map keys.
     */
    private final static String PROPERTY_REC_KEY = "recKey";
    private final static String PROPERTY_BLOCK_FLG = "blockFlg";
    private final static String PROPERTY_ITEM_REF = "itemRef";
    private final static String PROPERTY_DESCRIPTION = "description";
    private final static String PROPERTY_BLOCK_REASON = "blockReason";
    private final static String PROPERTY_BLOCK_USER_ID = "blockUserId";
    private final static String PROPERTY_BLOCK_DATE = "blockDate";
    private final static String PROPERTY_TIME_STAMP = "timeStamp";
    private final static String PROPERTY_ORG_ID = "orgId";
    private final static String PROPERTY_VOU_TYPE = "vouType";
    private final static String PROPERTY_DOC_DATE = "docDate";
    private final static String PROPERTY_DOC_ID = "docId";
    private final static String PROPERTY_CURR_RATE = "currRate";
    private final static String PROPERTY_REF1 = "ref1";
    private final static String PROPERTY_REF2 = "ref2";
    private final static String PROPERTY_REF3 = "ref3";
    private final static String PROPERTY_REF4 = "ref4";
    private final static String PROPERTY_REMARK = "remark";
    /**
     * Compared against the dialog's block flag to decide whether the block date is reset to today.
     */
    private final static Character YES = new Character('Y');
    /**
     * Holds the "apdtl" messages and action name; it is loaded once per action in the constructor.
     */
    private final ResourceBundle bundle;

    /**
     * The bundle must be assigned before postInit, since postInit reads ACTION_EDIT from it.
     */
    public ArapdtlEditAction(View compoundView, Block block) {
        super(compoundView, block);
        this.bundle = ResourceBundle.getBundle("apdtl", BundleControl.getAppBundleControl());
        postInit();
    }
}
