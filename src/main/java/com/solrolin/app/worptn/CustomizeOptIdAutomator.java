/*
 * Reacts to a change of a line's optId by finding the matching WOOPT row under the line's work
 * order and copying its recKey and optType onto the line. All reads and writes go through
 * PropertyUtils by property name, so the target can be any bean with these properties. Failures
 * are logged and swallowed.
 */
package com.solrolin.app.worptn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Woopt;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.Arrays;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Links a report line to the operation of its work order: when optId changes, the WOOPT row of the
 * line's work order (woRecKey) with that optId gives optRecKey and optType.
 */
public class CustomizeOptIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeOptIdAutomator.class);
    private final String optIdFieldName = "optId";
    private final String woRecKeyFieldName = "woRecKey";
    private final String optRecKeyFieldName = "optRecKey";
    private final String optTypeFieldName = "optType";

    @Override
    public String getSourceFieldName() {
        return optIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        // A new array is returned on each call, listing the two fields this automator may
        // overwrite.
        return new String[]{optRecKeyFieldName, optTypeFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object target, ValueContext[] valueContexts) {
        try {
            // The casts throw ClassCastException if the properties hold other types. That
            // exception is caught below and only logged.
            String optId = (String) PropertyUtils.getProperty(target, optIdFieldName);
            BigDecimal woRecKey = (BigDecimal) PropertyUtils.getProperty(target, woRecKeyFieldName);
            // A cleared operation, or one with no work order yet, unlinks the line.
            if (optId == null || optId.length() == 0 || woRecKey == null) {
                PropertyUtils.setProperty(target, optRecKeyFieldName, null);
                PropertyUtils.setProperty(target, optTypeFieldName, null);
                return;
            }
            // Both bind values are passed in the order of the two placeholders: work order key
            // first, then operation id.
            Woopt woopt = EpbApplicationUtility.getSingleEntityBeanResult(Woopt.class,
                    "SELECT * FROM WOOPT WHERE MAS_REC_KEY = ? AND OPT_ID = ?", Arrays.asList(new Object[]{woRecKey, optId}));
            // When no row matches, optRecKey and optType keep whatever values they already had.
            if (woopt == null) {
                return;
            }
            // If setting the first target succeeds but the second throws, the line is left with
            // optRecKey updated and optType unchanged.
            PropertyUtils.setProperty(target, optRecKeyFieldName, woopt.getRecKey());
            PropertyUtils.setProperty(target, optTypeFieldName, woopt.getOptType());
        } catch (Exception ex) {
            // Errors go only to the log. The caller sees a normal return.
            LOG.error("error in action", ex);
        }
    }

    @Override
    public void cleanup() {
    }
}
