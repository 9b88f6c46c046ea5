/*
 * Checks that the first phone typed for a VIP is not already stored as VIP_PHONE1 on another row
 * of POS_VIP_MAS. validate reads vipPhone1 and vipId from the bean, skips blank phones, queries
 * for a clashing row and turns a hit into a failing Validation with a message; no hit gives null.
 */
package com.solrolin.app.mposn;

import com.bririren.framework.Validation;
import com.bririren.framework.Validator;
import com.bririren.framework.ValueContext;

import com.bririren.pst.entity.PosVipMas;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Rejects a first VIP phone that another VIP already holds.
 */
public class CustomizeVipPhone1CustomValidator implements Validator {

    private static final Log LOG = LogFactory.getLog(CustomizeVipPhone1CustomValidator.class);
    private final String vipPhone1FieldName = "vipPhone1";
    /**
     * Read only to exclude the VIP's own row; it is not reported among the associated fields.
     */
    private final String vipIdFieldName = "vipId";

    public String[] getAssociatedFieldNames() {
        return new String[]{vipPhone1FieldName};
    }

    public String getDescription() {
        return vipPhone1FieldName;
    }

    public int getPriority() {
        return 0;
    }

    /**
     * Returning false lets the other validators keep running when this one fails.
     */
    public boolean suspendOthersWhenFail() {
        return false;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            String value = (String) PropertyUtils.getProperty(bean, vipPhone1FieldName);
            String vipId = (String) PropertyUtils.getProperty(bean, vipIdFieldName);
            // An empty value is left to the not-null validators.
            if (value == null || value.trim().length() == 0) {
                return null;
            }
            // The VIP's own row does not count.
            PosVipMas posVipMas = vipId == null
                    ? EpbApplicationUtility.getSingleEntityBeanResult(PosVipMas.class, "SELECT * FROM POS_VIP_MAS WHERE VIP_PHONE1 = ?", Arrays.asList(value))
                    : EpbApplicationUtility.getSingleEntityBeanResult(PosVipMas.class, "SELECT * FROM POS_VIP_MAS WHERE VIP_PHONE1 = ? AND VIP_ID <> ?", Arrays.asList(value, vipId));
            // With vipId null, as for a VIP not yet given an id, any row holding the phone is a
            // clash; no row means the phone is free.
            if (posVipMas == null) {
                return null;
            }
            Validation validation = new Validation();
            validation.setResultLevel(2);
            validation.setResultDescription("The phone belongs to another VIP.");
            return validation;
        } catch (Exception ex) {
            // An error is logged and answered with null, the same result as a free phone, so a
            // failed lookup does not reject the value.
            LOG.error("error validating", ex);
            return null;
        }
    }

    public void cleanup() {
    }
}
