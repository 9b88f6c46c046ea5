/*
 * Fails a bean whose docDate lies after BusinessUtility.today(). Any other value, including a null
 * date, passes because validate() returns null, and exceptions while reading the property are
 * logged and also let the value through.
 */
package com.solrolin.app.mposn;

import com.bririren.framework.Validation;
import com.bririren.framework.Validator;
import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;

import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Rejects a document dated after today.
 */
public class CustomizeDocDateCustomValidator implements Validator {

    private static final Log LOG = LogFactory.getLog(CustomizeDocDateCustomValidator.class);
    private final String docDateFieldName = "docDate";

    /**
     * The validator is attached to docDate alone, and that name doubles as its description.
     */
    public String[] getAssociatedFieldNames() {
        return new String[]{docDateFieldName};
    }

    public String getDescription() {
        return docDateFieldName;
    }

    public int getPriority() {
        return 0;
    }

    public boolean suspendOthersWhenFail() {
        return false;
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            Date docDate = (Date) PropertyUtils.getProperty(bean, docDateFieldName);
            // A missing date is left to the not-null validators.
            if (docDate == null || !docDate.after(BusinessUtility.today())) {
                // Date.after is strict, so a date equal to the value of today() passes, and only a
                // later one reaches the failing Validation below.
                return null;
            }
            Validation validation = new Validation();
            validation.setResultLevel(2);
            validation.setResultDescription("The document date is after today.");
            return validation;
        } catch (Exception ex) {
            LOG.error("error validating", ex);
            return null;
        }
    }

    public void cleanup() {
    }
}
