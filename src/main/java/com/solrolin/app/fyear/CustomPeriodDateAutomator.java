package com.solrolin.app.fyear;

import java.util.Calendar;

/**
 * When the start date of a fiscal period changes, its end date becomes the day before the same
 * date a month later (2024-04-01 gives 2024-04-30).
 */
public class CustomPeriodDateAutomator extends CustomYearDateAutomator {

    public CustomPeriodDateAutomator() {
        // Month ends clamp: 2024-01-31 plus a month is 2024-02-29, so the end date is 2024-02-28.
        super(Calendar.MONTH);
    }
}
