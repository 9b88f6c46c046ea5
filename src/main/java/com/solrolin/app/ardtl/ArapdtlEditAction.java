/*
 * Edits one selected record in a Swing action. It reads the record's fields from the selected
 * bean, opens an edit dialog filled with them, builds an entity from the dialog's values and
 * pushes it through a remote function call. Only on a positive reply are the same values written
 * back into the bean. The entity's annotated column names, minus the edited ones, are sent as the
 * list of fields to skip. Steps run in a fixed order: privilege check, dialog, push, then bean
 * update, and any failure ends the edit early.
 */
package com.solrolin.app.ardtl;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Arapdtl;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.app.apdtl.ArapdtlEditDialog;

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
 * Works on a single selected row; update is handed a copy of the selected bean and changes that
 * copy only after the remote push succeeds.
 */
public class ArapdtlEditAction extends SingleSelectUpdateAction {

    /** Creates a new instance of ArapdtlEditAction */
    public ArapdtlEditAction(View compoundView, Block block) {
        super(compoundView, block);
        // postInit must run in the constructor body, after super returns, because the bundle field
        // it reads is set only after the superclass constructor has finished.
        postInit();
    }

    /**
     * Returns silently on a null bean, a missing application home, a property read error, a
     * cancelled dialog or a failed push; only the missing privilege and a successful edit show a
     * message.
     */
    @Override
    public void update(Object beanCopyToUpdate) {
        try {

            // Check beanCopyToUpdate
            if (beanCopyToUpdate == null) {
                return;
            }

            // Get application home
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }

            // Check privilege
            if (!BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "UPDATE")) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_PRI_TO_EDIT"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }



            // Decalre date formatter
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");


            // Get properties
            // START: Parameter for single primary key beans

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

            // The bean must expose each property with the cast type; a missing property or a
            // ClassCastException lands in the catch below, which logs it and leaves without
            // opening the dialog.
            try {
                recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
                blockFlg = (Character) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_BLOCK_FLG);
                itemRef = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ITEM_REF);
                description = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_DESCRIPTION);
                blockDate = (Date) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_BLOCK_DATE);
                blockUserId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_BLOCK_USER_ID);
                blockReason = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_BLOCK_REASON);
                // The time stamp is only shown to the dialog; it is never set on the pushed entity
                // or written back to the bean.
                timeStamp = ((String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP));
                ref1 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF1);
                ref2 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF2);
                ref3 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF3);
                ref4 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REF4);
                remark = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REMARK);
            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }

            // Create parameter map
            Map<String, Object> parameterMap = new HashMap<>();




            // Keys use column-style names, which is how the dialog is handed the current values to
            // show.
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
            // END: Parameter for single primary key beans

            ArapdtlEditDialog dialog = new ArapdtlEditDialog(parameterMap);

            // Show dialog
            View.showDialog(dialog, (String) getValue("Name"));

            // Check if cancelled dialog
            if (dialog.isCancelled()) {
                return;
            }

            // Get skipping field names
            Set<String> skippingFieldNames = getSkippingFieldNames();

            // START: Exclude user-defined field names
            skippingFieldNames.remove("REC_KEY");
            // Removing an edited column from the skip set lets it be sent; removing a name not in
            // the set does nothing. TIME_STAMP and any other annotated column not listed here stay
            // skipped.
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
            // END: Exclude user-defined field names

            // Prepare skipping field names
            String[] skippingArrays = new String[0];
            // The array grows by one slot per name, and each name is prefixed with the entity's
            // table name, so an annotated TIME_STAMP column would end up as "ARAPDTL.TIME_STAMP".
            for (String fieldName : skippingFieldNames) {
                skippingArrays = Arrays.copyOf(skippingArrays, skippingArrays.length + 1);
                skippingArrays[skippingArrays.length - 1] = "ARAPDTL" + "." + fieldName;
            }

            // Build entity to push
            Arapdtl arapdtl = new Arapdtl();

            // START: Process single primary key beans



            arapdtl.setRecKey(recKey);
            // Edited values come from the dialog, while the key comes from the original bean. The
            // block user is always the current user, whatever was stored before.
            arapdtl.setBlockFlg(dialog.getBlockFlg());
            arapdtl.setItemRef(dialog.getItemRef());
            arapdtl.setBlockReason(dialog.getBlockReason());
            arapdtl.setBlockUserId(applicationHome.getUserId());
            // When the dialog's flag is 'Y' the block date becomes today: formatting and
            // re-parsing with yyyy-MM-dd drops the time, so a time of 14:35 becomes 00:00 of the
            // same day. Any other flag, null included, keeps the date read from the bean.
            arapdtl.setBlockDate(YES.equals(dialog.getBlockFlg()) ? yyyyMMddSimpleDateFormat.parse(yyyyMMddSimpleDateFormat.format(new Date())) : blockDate);
            arapdtl.setDescription(dialog.getDescription());
            arapdtl.setRef1(dialog.getRef1());
            arapdtl.setRef2(dialog.getRef2());
            arapdtl.setRef3(dialog.getRef3());
            arapdtl.setRef4(dialog.getRef4());
            arapdtl.setRemark(dialog.getRemark());
            // END: Process single primary key beans



            // Call EPB Remote Function
            List<Object> arapdtls = new ArrayList<>();
            arapdtls.add(arapdtl);
            // The entity list and the skip array go out together with the app's charset, app code,
            // organisation, location and user.
            Properties properties = EPBRemoteFunctionCall.customPushEntities(applicationHome.getCharset(),
                    applicationHome.getAppCode(),
                    applicationHome.getOrgId(),
                    applicationHome.getLocId(),
                    applicationHome.getUserId(),
                    arapdtls,
                    skippingArrays);
            // Both checks must pass; an unresponsive or negative reply returns here without
            // touching the bean and without telling the user.
            boolean isPushSuccess = EPBRemoteFunctionCall.isResponsive(properties)
                    && EPBRemoteFunctionCall.isPositiveResponse(properties);
            // Check execution status
            if (!isPushSuccess) {
                return;
            }

            // START: Update bean
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_BLOCK_FLG, dialog.getBlockFlg());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ITEM_REF, dialog.getItemRef());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_BLOCK_REASON, dialog.getBlockReason());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_BLOCK_USER_ID, applicationHome.getUserId());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_BLOCK_DATE, YES.equals(dialog.getBlockFlg()) ? yyyyMMddSimpleDateFormat.parse(yyyyMMddSimpleDateFormat.format(new Date())) : blockDate);
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_DESCRIPTION, dialog.getDescription());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REF1, dialog.getRef1());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REF2, dialog.getRef2());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REF3, dialog.getRef3());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REF4, dialog.getRef4());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_REMARK, dialog.getRemark());
            // END: Update bean

            // Show edit succeeded message
            JOptionPane.showMessageDialog(null,
                    bundle.getString("MESSAGE_EDIT_SUCCEEDED"),
                    (String) getValue("Name"),
                    JOptionPane.INFORMATION_MESSAGE);



        } catch (Throwable throwable) {
            // Catching Throwable also covers the date parse and BeanUtils errors above, which are
            // logged instead of reaching the Swing event thread.
            LOG.error("error editing", throwable);
        }
    }

    private Set<String> getSkippingFieldNames() {
        // Declare field name set
        Set<String> skippingFieldNames = new HashSet<>();
        Field[] entityClassFields;

        // Check declared fields only in the entity class
        try {
            entityClassFields = Arapdtl.class.getDeclaredFields();
        } catch (SecurityException ex) {
            return skippingFieldNames;
        }

        // Get skipping field names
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
     * The Name value set here is reused as the title of the edit dialog and of every message box
     * this action shows.
     */
    private void postInit() {
        // Set action name
        putValue("Name", bundle.getString("ACTION_EDIT"));
    }
    /*--------------- Constants declaration ---------------*/
    private static final Log LOG = LogFactory.getLog(ArapdtlEditAction.class);
    /*--------------- Properties declaration ---------------*/
    private static final String PROPERTY_REC_KEY = "recKey";
    /**
     * Bean property names read by PropertyUtils and written by BeanUtils; each must match a getter
     * and setter on the selected bean.
     */
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    private static final String PROPERTY_ITEM_REF = "itemRef";
    private static final String PROPERTY_DESCRIPTION = "description";
    private static final String PROPERTY_BLOCK_REASON = "blockReason";
    private static final String PROPERTY_BLOCK_USER_ID = "blockUserId";
    private static final String PROPERTY_BLOCK_DATE = "blockDate";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    private static final String PROPERTY_REF1 = "ref1";
    private static final String PROPERTY_REF2 = "ref2";
    private static final String PROPERTY_REF3 = "ref3";
    private static final String PROPERTY_REF4 = "ref4";
    private static final String PROPERTY_REMARK = "remark";
    /**
     * Compared with equals against the dialog's flag, so any Character 'Y' matches, not only this
     * instance.
     */
    private static final Character YES = new Character('Y');
    /*--------------- Resources ---------------*/
    private final ResourceBundle bundle = ResourceBundle.getBundle("ardtl", BundleControl.getAppBundleControl());
}
