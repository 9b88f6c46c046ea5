/*
 * Copies the type and name of the chosen report format onto the report bean when its frptformatId
 * changes. action reads the format id and organisation from the bean and looks them up in
 * FRPTFORMATMAS. It writes only properties the bean has, as listed by describe. initialize and
 * cleanup hold no state.
 */
package com.solrolin.app.frptn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the report format changes, the report takes the format's type, and its name as the
 * description when the report has none yet.
 */
public class FrptformatIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(FrptformatIdAutomator.class);
    private final String frptformatIdFieldName = "frptformatId";
    private final String orgIdFieldName = "orgId";
    private final String typeFieldName = "type";
    private final String descriptionFieldName = "description";

    @Override
    public String getSourceFieldName() {
        return frptformatIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{typeFieldName, descriptionFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object frptformatId = PropertyUtils.getProperty(bean, frptformatIdFieldName);
            // A null orgId goes to the query as it is; it is not replaced by a home organisation.
            final Object orgId = PropertyUtils.getProperty(bean, orgIdFieldName);
            // A null or empty format id returns before any lookup, so type and description keep
            // their values.
            if (frptformatId == null || frptformatId.toString().length() == 0) {
                return;
            }
            for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet("SELECT NAME, TYPE FROM FRPTFORMATMAS WHERE FRPTFORMAT_ID = ? AND ORG_ID = ?", new Object[]{frptformatId, orgId})) {
                if (rowSet.next()) {
                    // type is overwritten on every change of format, while finding no matching row
                    // leaves both fields untouched.
                    if (properties.containsKey(typeFieldName)) {
                        PropertyUtils.setProperty(bean, typeFieldName, rowSet.getString("TYPE"));
                    }
                    // The value is read from the describe map, which was taken before any write.
                    final Object description = properties.get(descriptionFieldName);
                    if (properties.containsKey(descriptionFieldName) && (description == null || description.toString().length() == 0)) {
                        PropertyUtils.setProperty(bean, descriptionFieldName, rowSet.getString("NAME"));
                    }
                }
                rowSet.close();
            }
        } catch (Throwable throwable) {
            // Errors are only logged, and the bean keeps whatever was written before the failure.
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
    }
}
