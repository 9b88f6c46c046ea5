/*
 * When accId changes on a bean, it looks up the MLOWNER row with that id in the bean's
 * organisation and copies its name, city, state and country ids onto the bean. Each target is
 * written only if the bean's described properties include it, so the automator also works on beans
 * that lack some of these fields. A blank orgId on the bean falls back to the org id from
 * EpbSharedObjects, and an empty accId only clears accName. Failures are logged, not thrown.
 */
package com.solrolin.app.mlbilln;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Mlowner;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills the account's name and address ids from MLOWNER (the account is an owner's mlownerId)
 * whenever the header's accId changes.
 */
public class CustomizeAccIdAutomator implements Automator {

    /**
     * Property names used through reflection; orgId is only read, to scope the lookup.
     */
    private final String orgIdFieldName = "orgId";
    private final String accIdFieldName = "accId";
    private final String accNameFieldName = "accName";
    private final String cityIdFieldName = "cityId";
    private final String stateIdFieldName = "stateId";
    private final String countryIdFieldName = "countryId";

    public CustomizeAccIdAutomator() {
    }

    public String getSourceFieldName() {
        return accIdFieldName;
    }

    public String[] getTargetFieldNames() {
        // All four fields are declared as targets, though an empty accId clears only accName.
        return new String[]{accNameFieldName, cityIdFieldName, stateIdFieldName, countryIdFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object bean, ValueContext[] vcs) {
        try {
            String accId = (String) PropertyUtils.getProperty(bean, accIdFieldName);
            String orgId = (String) PropertyUtils.getProperty(bean, orgIdFieldName);
            // describe yields the bean's readable properties; containsKey checks below use it to
            // skip writes to fields the bean lacks.
            Map propertiesMap = PropertyUtils.describe(bean);
            // An empty account clears its name.
            if (accId == null || accId.length() == 0) {
                // Only the name is cleared; city, state and country keep their previous values.
                if (propertiesMap.containsKey(accNameFieldName)) {
                    PropertyUtils.setProperty(bean, accNameFieldName, null);
                }
                return;
            }
            // A null or empty orgId on the bean falls back to the org id from EpbSharedObjects.
            if (orgId == null || orgId.length() == 0) {
                orgId = EpbSharedObjects.getOrgId();
            }
            // accId and orgId bind to the two placeholders in that order; the helper returns the
            // single matching owner or null.
            Mlowner mlowner = EpbApplicationUtility.getSingleEntityBeanResult(Mlowner.class,
                    "SELECT * FROM MLOWNER WHERE MLOWNER_ID = ? AND ORG_ID = ? ", Arrays.asList(new Object[]{accId, orgId}));
            // An unknown account leaves the fields as they are.
            if (mlowner == null) {
                return;
            }
            if (propertiesMap.containsKey(accNameFieldName)) {
                // The four copies are independent: each one runs only when its own property exists
                // on the bean.
                PropertyUtils.setProperty(bean, accNameFieldName, mlowner.getName());
            }
            if (propertiesMap.containsKey(cityIdFieldName)) {
                PropertyUtils.setProperty(bean, cityIdFieldName, mlowner.getCityId());
            }
            if (propertiesMap.containsKey(stateIdFieldName)) {
                PropertyUtils.setProperty(bean, stateIdFieldName, mlowner.getStateId());
            }
            if (propertiesMap.containsKey(countryIdFieldName)) {
                PropertyUtils.setProperty(bean, countryIdFieldName, mlowner.getCountryId());
            }
        } catch (Exception e) {
            // Reflection or lookup errors are logged; fields written earlier in this call stay
            // written and the rest keep their old values.
            LOG.error("error in action", e);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeAccIdAutomator.class);
}
