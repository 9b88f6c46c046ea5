/*
 * Edits the pass code and expiry date of the selected e-voucher. act reads recKey, vipId and
 * expDate from the bean and shows EvoucherEditView seeded with them. Unless the dialog is
 * cancelled, it pushes a new entity through a remote function call. The upper-cased names of every
 * other @Column field are passed as skipping names. A done message appears only when the push
 * succeeds; every failure path returns without a message.
 */
package com.solrolin.app.evoucher;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.Evoucher;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.math.BigDecimal;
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
import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EvoucherEditAction extends SingleSelectAction {
    /*consts*/
    private static final Log LOG = LogFactory.getLog(EvoucherEditAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_VIP_ID = "vipId";
    private static final String PROPERTY_EXP_DATE = "expDate";
    /**
     * This bundle provides both the action title (ACTION_EDIT) and the completion message
     * (MESSAGE_DONE).
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("evoucher", BundleControl.getAppBundleControl());

    @Override
    public void act(Object bean) {
        // A null bean, a missing application home or a failed property read all end the action
        // silently; only the property failure is logged.
        if (bean == null) {
            return;
        }
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        BigDecimal recKey;
        String vipId;
        Date expDate;        
        try {
            // The casts sit inside the try, so a property of an unexpected type is caught, logged
            // and ends the action like a missing property.
            recKey = (BigDecimal) PropertyUtils.getProperty(bean, PROPERTY_REC_KEY);
            vipId = (String) PropertyUtils.getProperty(bean, PROPERTY_VIP_ID);
            expDate = (Date) PropertyUtils.getProperty(bean, PROPERTY_EXP_DATE);
        } catch (Exception ex) {
            LOG.error("error getting properties", ex);
            return;
        }
        
        Map<String, Object> parameterMap = new HashMap<String, Object>();
        parameterMap.put("REC_KEY", recKey);
        parameterMap.put("VIP_ID", vipId);
        parameterMap.put("EXP_DATE", expDate);
        EvoucherEditView view = new EvoucherEditView(applicationHome, parameterMap);
        View.showDialog(view, (String) this.getValue(AbstractAction.NAME));
        if (view.isCancelled()) {
            return;
        }
        // Removing the four edited columns from the full column set leaves the ones to skip. For
        // example, columns REC_KEY, VIP_ID, PASS_CODE, EXP_DATE and STATUS_FLG give the array
        // {"EVOUCHER.STATUS_FLG"}.
        Set<String> skippingFieldNames = getSkippingFieldNames();
        skippingFieldNames.remove("REC_KEY");
        skippingFieldNames.remove("VIP_ID");
        skippingFieldNames.remove("PASS_CODE");
        skippingFieldNames.remove("EXP_DATE");
        int i = 0;
        String[] skippingArrays = new String[]{};
        for (String fieldName: skippingFieldNames) {
            // The array grows by one slot per name and each entry is prefixed with the table name.
            // Its order follows HashSet iteration and is not fixed.
            skippingArrays = Arrays.copyOf(skippingArrays, skippingArrays.length + 1);
            skippingArrays[skippingArrays.length - 1] = "EVOUCHER" + "." + fieldName;
            i++;
        }
        
        // recKey and vipId come from the selected row; pass code and expiry date come from the
        // dialog, so the key fields are not editable here.
        Evoucher evoucher = new Evoucher();
        evoucher.setRecKey(recKey);
        evoucher.setVipId(vipId);
        evoucher.setPassCode(view.getPassCode());
        evoucher.setExpDate(view.getExpDate());        
        List<Object> evouchers = new ArrayList<Object>();
        evouchers.add(evoucher);
        Properties properties = EPBRemoteFunctionCall.customPushEntities(applicationHome.getCharset(), applicationHome.getAppCode(),
                applicationHome.getOrgId(), applicationHome.getLocId(),
                applicationHome.getUserId(), evouchers, skippingArrays);
        // Success needs both a response and a positive one; anything else returns without
        // informing the user.
        boolean isPushSuccess = EPBRemoteFunctionCall.isResponsive(properties) && EPBRemoteFunctionCall.isPositiveResponse(properties);        
        if (!isPushSuccess) {
            return;
        }
        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) this.getValue(AbstractAction.NAME), JOptionPane.INFORMATION_MESSAGE);        
    }
    
    private Set<String> getSkippingFieldNames() {
        Set<String> skippingFieldNames = new HashSet<String>();
        Field[] entityClassFields;
        try {
            entityClassFields = Evoucher.class.getDeclaredFields();
        } catch (SecurityException ex) {
            return skippingFieldNames;
        }
        for (Field field: entityClassFields) {
            Annotation fieldAnnotation = field.getAnnotation(Column.class);
            if (fieldAnnotation != null) {
                String columnName = ((Column)fieldAnnotation).name();
                skippingFieldNames.add(columnName.toUpperCase());
            }
        }
        return skippingFieldNames;
    }
    
    /**
     * The name set here is also used as the dialog title and message title in act.
     */
    private void  postInit() {
        this.putValue(AbstractAction.NAME, bundle.getString("ACTION_EDIT"));
    }

    public EvoucherEditAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
    
}
