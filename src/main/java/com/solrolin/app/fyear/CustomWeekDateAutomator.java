package com.solrolin.app.fyear;

import java.util.Calendar;

/**
 * When the start date of a fiscal week changes, its end date becomes the sixth day after it
 * (2024-04-01 gives 2024-04-07).
 */
public class CustomWeekDateAutomator extends CustomYearDateAutomator {

    public CustomWeekDateAutomator() {
        // A week step is always seven days, so 2024-12-30 gives 2025-01-05 across the year
        // boundary.
        super(Calendar.WEEK_OF_YEAR);
    }
}
