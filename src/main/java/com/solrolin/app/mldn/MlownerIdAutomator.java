/*
 * Looks up an MLOWNER row by the value in a configured id field and copies its name, city, state
 * and country into configured target fields. The same class serves several id fields, and
 * subclasses pass the field names. getTargetFieldNames reports only the non-null targets. action
 * reads the bean reflectively, queries MLOWNER, and writes through set, which skips fields the
 * bean lacks.
 */
package com.solrolin.app.mldn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Mlowner;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When an owner id field (custId, shipId, consId, suppId ...: an MLOWNER's mlownerId) changes,
 * fills its name and, where given, its city, state and country fields from MLOWNER. An empty id
 * clears the name; an unknown one leaves the fields as they are.
 */
public class MlownerIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(MlownerIdAutomator.class);
    private final String idFieldName;
    private final String nameFieldName;
    private final String cityIdFieldName;
    private final String stateIdFieldName;
    private final String countryIdFieldName;

    /**
     * Any of the name, city, state or country field names may be null, and a null name marks that
     * target as unused. For example, the supplier variant passes null for all three address
     * fields.
     */
    protected MlownerIdAutomator(String idFieldName, String nameFieldName, String cityIdFieldName, String stateIdFieldName, String countryIdFieldName) {
        this.idFieldName = idFieldName;
        this.nameFieldName = nameFieldName;
        this.cityIdFieldName = cityIdFieldName;
        this.stateIdFieldName = stateIdFieldName;
        this.countryIdFieldName = countryIdFieldName;
    }

    public String getSourceFieldName() {
        return idFieldName;
    }

    /**
     * Null names are dropped. The supplier variant therefore reports only suppName, while the
     * customer variant reports four targets.
     */
    public String[] getTargetFieldNames() {
        List<String> targets = new ArrayList<String>();
        for (String fieldName : new String[]{nameFieldName, cityIdFieldName, stateIdFieldName, countryIdFieldName}) {
            if (fieldName != null) {
                targets.add(fieldName);
            }
        }
        return targets.toArray(new String[0]);
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // describe is taken once so that set can check which properties the bean really has
            // before writing to them.
            Map properties = PropertyUtils.describe(bean);
            String mlownerId = (String) PropertyUtils.getProperty(bean, idFieldName);
            // A null or empty id clears only the name. Any city, state and country values already
            // on the bean stay as they were.
            if (mlownerId == null || mlownerId.length() == 0) {
                set(bean, properties, nameFieldName, null);
                return;
            }
            Mlowner mlowner = EpbApplicationUtility.getSingleEntityBeanResult(Mlowner.class,
                    "SELECT * FROM MLOWNER WHERE MLOWNER_ID = ?", Arrays.asList(new Object[]{mlownerId}));
            // No matching MLOWNER row means no field is written, not even the name.
            if (mlowner == null) {
                return;
            }
            set(bean, properties, nameFieldName, mlowner.getName());
            set(bean, properties, cityIdFieldName, mlowner.getCityId());
            set(bean, properties, stateIdFieldName, mlowner.getStateId());
            set(bean, properties, countryIdFieldName, mlowner.getCountryId());
        } catch (Exception ex) {
            // Reflection and query failures are logged and swallowed. Any fields written before
            // the failure keep their new values.
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }

    /**
     * A write happens only when a target name is configured and the bean exposes that property.
     * Otherwise the call does nothing.
     */
    private static void set(Object bean, Map properties, String fieldName, Object value) throws Exception {
        if (fieldName != null && properties.containsKey(fieldName)) {
            PropertyUtils.setProperty(bean, fieldName, value);
        }
    }
}
