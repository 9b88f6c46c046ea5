/*
 * Recomputes expireDate whenever validDate changes. It passes the new date, the bean's current
 * classId and the value contexts to CustomizeClassIdAutomator.getExpireDate and writes the result
 * back by property name.
 */
package com.solrolin.app.mposn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;

import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sets the expiry date from the new valid date and the valid period of the VIP class.
 */
public class CustomizeValidDateAutomator implements Automator {

    public String getSourceFieldName() {
        return "validDate";
    }

    public String[] getTargetFieldNames() {
        return new String[]{"expireDate"};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            Date validDate = (Date) PropertyUtils.getProperty(target, "validDate");
            // A cleared valid date leaves the existing expiry date untouched.
            if (validDate == null) {
                return;
            }
            // classId is read at the moment of the change, so the expiry follows whatever class
            // the bean holds then, and it is passed on as it is, even when null.
            PropertyUtils.setProperty(target, "expireDate", CustomizeClassIdAutomator.getExpireDate(validDate, (String) PropertyUtils.getProperty(target, "classId"), valueContexts));
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeValidDateAutomator.class);
}
