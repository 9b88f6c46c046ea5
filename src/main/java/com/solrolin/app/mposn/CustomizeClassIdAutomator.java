/*
 * Keeps a VIP's expireDate in step with its classId: the automator uses classId as its source and
 * expireDate as its only target. action() reads validDate and writes back the result of
 * getExpireDate through PropertyUtils. getExpireDate checks the POSVIP application setting
 * VALIDYEAREND first and looks the class up in POS_VIP_CLASS only when that setting is not "Y".
 */
package com.solrolin.app.mposn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.PosVipClass;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Sets the expiry date from the valid date and the valid period of the new VIP class.
 */
public class CustomizeClassIdAutomator implements Automator {

    public String getSourceFieldName() {
        return "classId";
    }

    public String[] getTargetFieldNames() {
        return new String[]{"expireDate"};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            Date validDate = (Date) PropertyUtils.getProperty(target, "validDate");
            // Without a valid date there is nothing to count from, so expireDate is left as it is.
            if (validDate == null) {
                return;
            }
            PropertyUtils.setProperty(target, "expireDate", getExpireDate(validDate, (String) PropertyUtils.getProperty(target, "classId"), valueContexts));
        } catch (Throwable throwable) {
            // Catching Throwable means even errors are logged and swallowed, and expireDate then
            // keeps its previous value.
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }

    // Year end when the POSVIP setting VALIDYEAREND is "Y", otherwise the valid date plus the
    // class valid period in months (12 when the class has none), as MposmasDefaultsApplier does
    static Date getExpireDate(Date validDate, String classId, ValueContext[] valueContexts) {
        // Calendar.getInstance uses the default time zone, and the time of day of validDate
        // carries into the result.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(validDate);
        ApplicationHome applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        // With no application home in the contexts, the year-end setting is not consulted and the
        // period rule applies.
        if (applicationHome != null) {
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            applicationHomeVariable.setHomeAppCode("POSVIP");
            if ("Y".equals(EpbCommonQueryUtility.getAppSetting(applicationHomeVariable, "VALIDYEAREND"))) {
                // Only the month and day change, so the year and time of day stay those of
                // validDate: a valid date in March gives 31 December of that year.
                calendar.set(Calendar.MONTH, Calendar.DECEMBER);
                calendar.set(Calendar.DAY_OF_MONTH, 31);
                return calendar.getTime();
            }
        }
        PosVipClass posVipClass = classId == null ? null : EpbApplicationUtility.getSingleEntityBeanResult(
                PosVipClass.class, "SELECT * FROM POS_VIP_CLASS WHERE CLASS_ID = ?", Arrays.asList(classId));
        // Calendar.add rolls into later years and clamps to the month's end, so a period of 6 from
        // a valid date of 31 August gives the last day of February in the next year.
        calendar.add(Calendar.MONTH, posVipClass == null || posVipClass.getValidPeriod() == null ? 12 : posVipClass.getValidPeriod().shortValue());
        return calendar.getTime();
    }

    private static final Log LOG = LogFactory.getLog(CustomizeClassIdAutomator.class);
}
