/*
 * Looks up the stock item's PLU again whenever one of its five attributes changes on a row. action
 * reads the stock id and all five attribute values from the bean, then writes whatever
 * BusinessUtility.getPluId returns into pluId. The organisation comes from the application home
 * found in initialize, or from the shared objects when there is none. Subclasses only choose which
 * attribute field triggers the lookup.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Base of the automators of attributes 1 to 5: when the attribute of a row changes, finds the PLU
 * of the stock item with the row's attributes again. A row without a stock item or without a PLU
 * field is left as it is.
 */
abstract class AbstractStkattrAutomator implements Automator {

    // logs under the name of the automator itself
    private final Log log = LogFactory.getLog(getClass());
    private final String stkIdFieldName = "stkId";
    private final String pluIdFieldName = "pluId";
    private final String sourceFieldName;
    /**
     * The order matters: these fill the first five attribute arguments of getPluId in this
     * sequence.
     */
    private final String[] stkattrFieldNames = new String[]{"stkattr1", "stkattr2", "stkattr3", "stkattr4", "stkattr5"};
    private ApplicationHome applicationHome;

    AbstractStkattrAutomator(String sourceFieldName) {
        this.sourceFieldName = sourceFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return sourceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{pluIdFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object stkId = properties.get(stkIdFieldName);
            // A row with no stock item, or a bean with no pluId field, is left as it is.
            if (stkId == null || stkId.toString().length() == 0 || !properties.containsKey(pluIdFieldName)) {
                return;
            }
            // All five attributes are sent, not just the changed one, because the PLU depends on
            // the full combination.
            final String[] stkattrs = new String[stkattrFieldNames.length];
            for (int i = 0; i < stkattrFieldNames.length; i++) {
                final Object stkattr = properties.get(stkattrFieldNames[i]);
                // A missing or null attribute is sent as an empty string, so attributes 1 and 2
                // set with 3 to 5 empty gives "", "", "" for the last three.
                stkattrs[i] = stkattr == null ? "" : stkattr.toString();
            }
            // Without an application home, the organisation falls back to the shared objects, so
            // the lookup still runs.
            final String orgId = applicationHome == null ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId();
            PropertyUtils.setProperty(bean, pluIdFieldName, BusinessUtility.getPluId(orgId, stkId.toString(), stkattrs[0], stkattrs[1], stkattrs[2], stkattrs[3], stkattrs[4], null));
        } catch (Throwable throwable) {
            // A failed lookup is only logged, and pluId keeps its previous value.
            log.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }
}
