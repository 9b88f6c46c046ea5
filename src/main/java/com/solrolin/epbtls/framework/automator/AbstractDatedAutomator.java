/*
 * Gives date-dependent automators a document date and the organisation id, both gathered in
 * initialize and cleared in cleanup.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;

import java.util.Date;
import java.util.Map;

/**
 * Base of the automators that work on the document date: the row's, else the one the value
 * contexts give, else today.
 */
abstract class AbstractDatedAutomator extends AbstractRowAutomator {

    private ApplicationHome applicationHome;
    /**
     * This is the docDate found in the value contexts at initialize, used as a fallback when the
     * row has no Date of its own.
     */
    private Date contextDocDate;

    String getOrgId() {
        return applicationHome == null ? null : applicationHome.getOrgId();
    }

    /**
     * The row's docDate wins only if it is an actual Date. Otherwise the context date is used, and
     * if that is also null, the current time is returned.
     */
    Date getDocDate(Map properties) {
        final Date docDate = properties.get("docDate") instanceof Date ? (Date) properties.get("docDate") : contextDocDate;
        return docDate == null ? new Date() : docDate;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        final Object docDate = ValueContextUtility.findValue(valueContexts, "docDate");
        // A context value that is not a Date, such as a string, is ignored rather than cast.
        contextDocDate = docDate instanceof Date ? (Date) docDate : null;
    }

    @Override
    public void cleanup() {
        applicationHome = null;
        contextDocDate = null;
    }
}
