package com.solrolin.app.mallsetn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import java.util.Calendar;
import java.util.Date;
import java.util.Map;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sets the settlement period to the month of the document date: the start date to its first day
 * and the end date to its last day, whenever the document date changes.
 */
class CustomizeDocDateAutomator implements Automator {

    public String getSourceFieldName() {
        return docDateFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[] {startDateFieldName, endDateFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            Map targetBeanMap = PropertyUtils.describe(target);
            Date docDate = (Date) PropertyUtils.getProperty(target, docDateFieldName);
            // Without a document date the period keeps its earlier values.
            if (docDate == null) {
                return;
            }
            // Uses the default time zone. The document date's time of day carries over to both the
            // start and the end.
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(docDate);
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            Date startDate = calendar.getTime();
            // The same calendar is still in the document date's month, so the maximum is 28 to 31,
            // such as 29 for a leap-year February.
            calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            Date endDate = calendar.getTime();
            // Each target is written only when the bean has that property.
            if (targetBeanMap.containsKey(startDateFieldName)) {
                PropertyUtils.setProperty(target, startDateFieldName, startDate);
            }
            if (targetBeanMap.containsKey(endDateFieldName)) {
                PropertyUtils.setProperty(target, endDateFieldName, endDate);
            }
        } catch (Throwable e) {
            // Failures are logged, not thrown, and the period keeps whatever was already written.
            LOG.error("error in action", e);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeDocDateAutomator.class);

    private final String docDateFieldName = "docDate";
    private final String startDateFieldName = "startDate";
    private final String endDateFieldName = "endDate";
}
