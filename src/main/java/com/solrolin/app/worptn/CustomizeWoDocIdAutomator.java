/*
 * Reacts to a change of a line's woDocId by loading the matching WOMAS header and copying its key,
 * type and item onto the line. The organisation filter comes from the ApplicationHome that
 * initialize finds, so initialize must run before action.
 */
package com.solrolin.app.worptn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.pst.entity.Womas;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Links a report line to its work order: when woDocId changes, the WOMAS row of that document in
 * the home organisation gives woRecKey, woType and the produced item (stkId). An unknown document
 * leaves the line as it is; a cleared one unlinks it.
 */
public class CustomizeWoDocIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeWoDocIdAutomator.class);
    private final String woDocIdFieldName = "woDocId";
    private final String woRecKeyFieldName = "woRecKey";
    private final String woTypeFieldName = "woType";
    private final String stkIdFieldName = "stkId";
    /**
     * Set by initialize. If action runs first, the org lookup throws a NullPointerException, which
     * the catch block only logs.
     */
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return woDocIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // Lists the three fields that action writes, in the same order it writes them.
        return new String[]{woRecKeyFieldName, woTypeFieldName, stkIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        // Stored for the lifetime of this automator and reused by every action call.
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            // Read through PropertyUtils. A property that is not a String causes a
            // ClassCastException, which is caught and logged.
            String woDocId = (String) PropertyUtils.getProperty(target, woDocIdFieldName);
            // A null or empty document id clears all three targets before any query runs.
            if (woDocId == null || woDocId.length() == 0) {
                PropertyUtils.setProperty(target, woRecKeyFieldName, null);
                PropertyUtils.setProperty(target, woTypeFieldName, null);
                PropertyUtils.setProperty(target, stkIdFieldName, null);
                return;
            }
            // The same document id in another organisation is never matched, because the home
            // organisation is part of the filter.
            Womas womas = EpbApplicationUtility.getSingleEntityBeanResult(Womas.class,
                    "SELECT * FROM WOMAS WHERE DOC_ID = ? AND ORG_ID = ?", Arrays.asList(new Object[]{woDocId, applicationHome.getOrgId()}));
            if (womas == null) {
                return;
            }
            // The targets are set one by one. An exception partway through leaves the earlier ones
            // updated.
            PropertyUtils.setProperty(target, woRecKeyFieldName, womas.getRecKey());
            PropertyUtils.setProperty(target, woTypeFieldName, womas.getWoType());
            PropertyUtils.setProperty(target, stkIdFieldName, womas.getStkId());
        } catch (Exception ex) {
            // Any failure, including a missing property, is logged and not rethrown.
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
