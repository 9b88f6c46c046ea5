/*
 * Checks an order's due date against its document date. It returns a level-2 Validation with a
 * message when the due date falls on an earlier calendar day, and null otherwise or when
 * reflection fails. The check is tied to the dueDate field at priority 0 and does not suspend
 * other validators when it fails.
 */
package com.solrolin.app.won;

import com.bririren.framework.Validation;
import com.bririren.framework.Validator;
import com.bririren.framework.ValueContext;

import java.util.Calendar;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Rejects an order due before its document date.
 */
public class CustomizeDueDateValidator implements Validator {

    private static final Log LOG = LogFactory.getLog(CustomizeDueDateValidator.class);
    private final String docDateFieldName = "docDate";
    private final String dueDateFieldName = "dueDate";

    public String[] getAssociatedFieldNames() {
        return new String[]{dueDateFieldName};
    }

    public String getDescription() {
        return dueDateFieldName;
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
            Date dueDate = (Date) PropertyUtils.getProperty(bean, dueDateFieldName);
            // A missing date is left to the not-null validators.
            if (docDate == null || dueDate == null || !dueDate.before(startOfDay(docDate))) {
                return null;
            }
            Validation validation = new Validation();
            validation.setResultLevel(2);
            validation.setResultDescription("The due date is before the document date.");
            return validation;
        } catch (Exception ex) {
            LOG.error("error validating", ex);
            // A property error is logged and reported as no finding rather than as a failed
            // validation.
            return null;
        }
    }

    public void cleanup() {
    }

    /**
     * Uses midnight in the JVM's default time zone, since Calendar.getInstance() follows it.
     * setTime copies the millisecond value, so the Date passed in is not changed.
     */
    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }
}
