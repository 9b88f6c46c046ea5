/*
 * Edits one selected GL detail row. update first checks the UPDATE privilege and reads the row's
 * current values from the bean by property name. It opens an edit dialog filled with those values,
 * builds a Gldtl entity from the dialog's results and pushes it remotely, listing every other
 * @Column column of Gldtl as skipped. The bean copy is changed only after a responsive, positive
 * push, so a failed or cancelled edit leaves it as it was. Every exception is logged inside update
 * and none reaches the caller.
 */
package com.solrolin.app.gldtl;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Gldtl;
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
import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Single-row update action: the base class supplies the selected bean copy to update, the
 * application home and the Action value store used for the dialog titles.
 */
public class GldtlEditAction extends SingleSelectUpdateAction {

    private static final Log LOG = LogFactory.getLog(GldtlEditAction.class);

    /**
     * Bean property names, read through PropertyUtils before the dialog and written through
     * BeanUtils after the push; each must match a readable and writable property on the row bean.
     */
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_BLOCK_FLG = "blockFlg";
    private static final String PROPERTY_ITEM_REF = "itemRef";
    private static final String PROPERTY_DESCRIPTION = "description";
    private static final String PROPERTY_BLOCK_REASON = "blockReason";
    private static final String PROPERTY_BLOCK_USER_ID = "blockUserId";
    private static final String PROPERTY_BLOCK_DATE = "blockDate";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";

    private static final String PROPERTY_ANA_ID1 = "anaId1";
    private static final String PROPERTY_ANA_ID2 = "anaId2";
    private static final String PROPERTY_ANA_ID3 = "anaId3";
    private static final String PROPERTY_ANA_ID4 = "anaId4";
    private static final String PROPERTY_ANA_ID5 = "anaId5";
    private static final String PROPERTY_ANA_ID6 = "anaId6";
    private static final String PROPERTY_ANA_ID7 = "anaId7";
    private static final String PROPERTY_ANA_ID8 = "anaId8";
    private static final String PROPERTY_ANA_ID9 = "anaId9";
    private static final String PROPERTY_ANA_ID10 = "anaId10";
    private static final String PROPERTY_PROJ_ID = "projId";
    private static final String PROPERTY_DEPT_ID = "deptId";

    private static final String PROPERTY_CURR_SRC_AMT = "currSrcAmt";
    private static final String PROPERTY_SRC_AMT = "srcAmt";

    /**
     * Compared with equals against the dialog's flag, so a null flag counts as not blocked and the
     * earlier block date is kept.
     */
    private static final Character YES = new Character('Y');

    /**
     * Keys read from this bundle are MESSAGE_NO_PRI_TO_EDIT, MESSAGE_EDIT_SUCCEEDED and
     * ACTION_EDIT; a missing key throws MissingResourceException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("gldtl", BundleControl.getAppBundleControl());

    public GldtlEditAction(View compoundView, Block block) {
        super(compoundView, block);
        // Runs after super so the base action exists before its NAME value is set.
        postInit();
    }

    /**
     * Steps run in a fixed order: privilege, read, dialog, push, write back, message. An early
     * return at any step leaves both the stored row and the bean untouched.
     */
    public void update(Object beanCopyToUpdate) {
        try {
            // A null selection is a silent no-op with no message.
            if (beanCopyToUpdate == null) {
                return;
            }

            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome == null) {
                return;
            }
            // A refused privilege shows the message titled with this action's name and ends before
            // any property is read.
            if (!BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "UPDATE")) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_NO_PRI_TO_EDIT"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return;
            }

            // Used to cut a date to midnight: formatting to yyyy-MM-dd and parsing back drops the
            // time, so 14:35 today becomes 00:00 today in the default time zone.
            SimpleDateFormat yyyyMMddSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

            BigDecimal recKey;
            Character blockFlg;
            String itemRef;
            String description;
            Date blockDate;
            String blockUserId;
            String blockReason;
            String timeStamp;

            String anaId1;
            String anaId2;
            String anaId3;
            String anaId4;
            String anaId5;
            String anaId6;
            String anaId7;
            String anaId8;
            String anaId9;
            String anaId10;
            String deptId;
            String projId;
            
            BigDecimal currSrcAmt;
            BigDecimal srcAmt;    

            // A missing property or a value of another type (a ClassCastException on a cast) is
            // logged and ends the edit before the dialog opens.
            try {
                recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
                blockFlg = (Character) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_BLOCK_FLG);
                itemRef = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ITEM_REF);
                description = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_DESCRIPTION);
                blockDate = (Date) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_BLOCK_DATE);
                blockUserId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_BLOCK_USER_ID);
                blockReason = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_BLOCK_REASON);
                // TIME_STAMP only goes to the dialog. It is not set on the entity and no
                // TIME_STAMP removal is made below.
                timeStamp = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_TIME_STAMP);

                anaId1 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID1);
                anaId2 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID2);
                anaId3 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID3);
                anaId4 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID4);
                anaId5 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID5);
                anaId6 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID6);
                anaId7 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID7);
                anaId8 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID8);
                anaId9 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID9);
                anaId10 = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_ANA_ID10);
                deptId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_DEPT_ID);
                projId = (String) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_PROJ_ID);
                
                currSrcAmt = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_CURR_SRC_AMT);
                srcAmt = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_SRC_AMT);
            } catch (Exception ex) {
                LOG.error("error getting properties", ex);
                return;
            }

            // Upper-case keys are what the dialog reads its starting values from; any value may be
            // null.
            Map<String, Object> parameterMap = new HashMap<String, Object>();
            parameterMap.put("REC_KEY", recKey);
            parameterMap.put("BLOCK_FLG", blockFlg);
            parameterMap.put("ITEM_REF", itemRef);
            parameterMap.put("BLOCK_REASON", blockReason);
            parameterMap.put("BLOCK_USER_ID", blockUserId);
            parameterMap.put("DESCRIPTION", description);
            parameterMap.put("TIME_STAMP", timeStamp);
            parameterMap.put("BLOCK_DATE", blockDate);

            parameterMap.put("ANA_ID1", anaId1);
            parameterMap.put("ANA_ID2", anaId2);
            parameterMap.put("ANA_ID3", anaId3);
            parameterMap.put("ANA_ID4", anaId4);
            parameterMap.put("ANA_ID5", anaId5);
            parameterMap.put("ANA_ID6", anaId6);
            parameterMap.put("ANA_ID7", anaId7);
            parameterMap.put("ANA_ID8", anaId8);
            parameterMap.put("ANA_ID9", anaId9);
            parameterMap.put("ANA_ID10", anaId10);
            parameterMap.put("DEPT_ID", deptId);
            parameterMap.put("PROJ_ID", projId); 
            
            parameterMap.put("CURR_SRC_AMT", currSrcAmt);
            parameterMap.put("SRC_AMT", srcAmt);

            GldtlEditDialog dialog =
                new GldtlEditDialog(applicationHome, parameterMap);
            View.showDialog(dialog, (String) getValue(Action.NAME));

            // Cancelling ends here, before anything is pushed or written back.
            if (dialog.isCancelled()) {
                return;
            }

            // every mapped column except the editable ones is skipped when pushing
            Set<String> skippingFieldNames = getSkippingFieldNames();
            // Removals only work if these strings equal an upper-cased @Column name on Gldtl;
            // removing a name that is not in the set does nothing, so that column would stay
            // skipped.
            skippingFieldNames.remove("REC_KEY");
            skippingFieldNames.remove("BLOCK_FLG");
            skippingFieldNames.remove("ITEM_REF");
            skippingFieldNames.remove("BLOCK_REASON");
            skippingFieldNames.remove("BLOCK_USER_ID");
            skippingFieldNames.remove("DESCRIPTION");
            skippingFieldNames.remove("BLOCK_DATE");

            skippingFieldNames.remove("ANA_ID1");
            skippingFieldNames.remove("ANA_ID2");
            skippingFieldNames.remove("ANA_ID3");
            skippingFieldNames.remove("ANA_ID4");
            skippingFieldNames.remove("ANA_ID5");
            skippingFieldNames.remove("ANA_ID6");
            skippingFieldNames.remove("ANA_ID7");
            skippingFieldNames.remove("ANA_ID8");
            skippingFieldNames.remove("ANA_ID9");
            skippingFieldNames.remove("ANA_ID10");
            skippingFieldNames.remove("DEPT_ID");
            skippingFieldNames.remove("PROJ_ID");
            
            skippingFieldNames.remove("CURR_SRC_AMT");
            skippingFieldNames.remove("SRC_AMT");

            // Grows the array by one per name and prefixes each with the table name. For example,
            // {A, B} gives ["GLDTL.A", "GLDTL.B"]. The order follows HashSet iteration and is not
            // fixed.
            String[] skippingArrays = new String[0];
            int i = 0;
            for (String fieldName : skippingFieldNames) {
                skippingArrays = Arrays.copyOf(skippingArrays, skippingArrays.length + 1);
                skippingArrays[skippingArrays.length - 1] = "GLDTL." + fieldName;
                i++;
            }

            // A fresh entity holds only the record key from the original row; every other field
            // pushed comes from the dialog or the current user.
            Gldtl gldtl = new Gldtl();
            gldtl.setRecKey(recKey);
            gldtl.setBlockFlg(dialog.getBlockFlg());
            gldtl.setItemRef(dialog.getItemRef());
            gldtl.setBlockReason(dialog.getBlockReason());
            // The block user is set to the current user whatever the flag, in the entity here and
            // in the bean below.
            gldtl.setBlockUserId(applicationHome.getUserId());
            // The entity gets today at midnight when the block flag is 'Y', as the bean does below,
            // otherwise the date read before the dialog opened.
            gldtl.setBlockDate(YES.equals(dialog.getBlockFlg()) ? yyyyMMddSimpleDateFormat.parse(yyyyMMddSimpleDateFormat.format(new Date())) : blockDate);
            gldtl.setDescription(dialog.getDescription());

            gldtl.setAnaId1(dialog.getAnaId1());
            gldtl.setAnaId2(dialog.getAnaId2());
            gldtl.setAnaId3(dialog.getAnaId3());
            gldtl.setAnaId4(dialog.getAnaId4());
            gldtl.setAnaId5(dialog.getAnaId5());
            gldtl.setAnaId6(dialog.getAnaId6());
            gldtl.setAnaId7(dialog.getAnaId7());
            gldtl.setAnaId8(dialog.getAnaId8());
            gldtl.setAnaId9(dialog.getAnaId9());
            gldtl.setAnaId10(dialog.getAnaId10());
            gldtl.setDeptId(dialog.getDeptId());
            gldtl.setProjId(dialog.getProjId());
            
            // Amounts are taken from the dialog as returned, with no scaling or rounding.
            gldtl.setCurrSrcAmt(dialog.getCurrSrcAmt());
            gldtl.setSrcAmt(dialog.getSrcAmt());

            // The push takes a list; here it holds exactly one entity.
            List<Object> arapdtls = new ArrayList<Object>();
            arapdtls.add(gldtl);

            // The skip array tells the remote push which GLDTL columns to leave out, so only the
            // columns removed above are written.
            final Properties remoteCallOutcome = EPBRemoteFunctionCall.customPushEntities(applicationHome.getCharset(), applicationHome.getAppCode(), applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getUserId(), arapdtls, skippingArrays);

            // Both checks must pass. An unresponsive call or a negative answer returns quietly
            // with no message, and the bean keeps its old values.
            final boolean isPushSuccess = EPBRemoteFunctionCall.isResponsive(remoteCallOutcome) && EPBRemoteFunctionCall.isPositiveResponse(remoteCallOutcome);

            if (!isPushSuccess) {
                return;
            }

            // Written back only after a successful push, so the row on screen matches what was
            // stored. BeanUtils.setProperty converts each value to the property's type.
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_BLOCK_FLG, dialog.getBlockFlg());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ITEM_REF, dialog.getItemRef());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_BLOCK_REASON, dialog.getBlockReason());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_BLOCK_USER_ID, applicationHome.getUserId());
            // The midnight date is computed again here with its own new Date() call.
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_BLOCK_DATE, (YES.equals(dialog.getBlockFlg()) ? yyyyMMddSimpleDateFormat.parse(yyyyMMddSimpleDateFormat.format(new Date())) : blockDate));
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_DESCRIPTION, dialog.getDescription());

            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID1, dialog.getAnaId1());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID2, dialog.getAnaId2());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID3, dialog.getAnaId3());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID4, dialog.getAnaId4());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID5, dialog.getAnaId5());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID6, dialog.getAnaId6());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID7, dialog.getAnaId7());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID8, dialog.getAnaId8());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID9, dialog.getAnaId9());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_ANA_ID10, dialog.getAnaId10());            
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_DEPT_ID, dialog.getDeptId());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_PROJ_ID, dialog.getProjId());
            
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_CURR_SRC_AMT, dialog.getCurrSrcAmt());
            BeanUtils.setProperty(beanCopyToUpdate, PROPERTY_SRC_AMT, dialog.getSrcAmt());  

            // Success is reported only after every bean property has been set; a failure partway
            // through skips this message.
            JOptionPane.showMessageDialog(null, bundle.getString(
                "MESSAGE_EDIT_SUCCEEDED"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
        } catch (Throwable throwable) {
            // Catches everything, including ParseException from the date round trip and bean
            // setter errors. These are logged only, with no dialog shown to the user.
            LOG.error("error editing", throwable);
        }
    }

    private Set<String> getSkippingFieldNames() {
        Set<String> skippingFieldNames = new HashSet<String>();
        final Field[] entityClassFields;
        try {
            entityClassFields = Gldtl.class.getDeclaredFields();
        } catch (SecurityException ex) {
            return skippingFieldNames;
        }
        for (Field field : entityClassFields) {
            final Annotation fieldAnnotation = field.getAnnotation(Column.class);
            if (fieldAnnotation != null) {
                final String columnName = ((Column) fieldAnnotation).name();
                skippingFieldNames.add(columnName.toUpperCase());
            }
        }
        return skippingFieldNames;
    }

    private void postInit() {
        // Sets the label that also serves as the title of every dialog this action shows.
        putValue(Action.NAME, bundle.getString("ACTION_EDIT"));
    }
}
