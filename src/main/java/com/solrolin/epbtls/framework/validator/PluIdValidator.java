/*
 * Checks a line's PLU by querying the table behind a named list of values. initialize looks up the
 * list's template class by calling the LOVBeanMarks method named by lovId, and picks up the
 * customer, supplier and ApplicationHome from the value contexts. validate builds equality
 * criteria for the PLU plus whichever of custId, suppId and orgId the template class has, turns
 * them into SQL with SQLUtility.toSQLWithAnds, and fails when no row comes back. Any exception, or
 * a list that could not be found, lets the value pass.
 */
package com.solrolin.epbtls.framework.validator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.Validation;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.framework.Validator;
import com.bririren.persistence.SQLUtility;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.rfc.EPBRemoteFunctionCall;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;

import javax.sql.RowSet;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Requires the PLU id of a line to be one the given PLU list of values offers: a row of the list's
 * data with that PLU id (for the document's customer or supplier, when the list is kept per
 * customer or supplier, and in the organisation, when it is kept per organisation). An empty PLU
 * id passes.
 */
public class PluIdValidator implements Validator {

    private static final Log LOG = LogFactory.getLog(PluIdValidator.class);
    private static final int PRIORITY = 50;
    private static final int LEVEL_ERROR = 2;
    /**
     * The property of the template class the PLU is matched on, whatever the line field is called.
     */
    private static final String PROPERTY_PLU_ID = "pluId";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_SUPP_ID = "suppId";
    private static final String PROPERTY_ORG_ID = "orgId";
    private final String lovId;
    private final String pluIdFieldName;
    /**
     * Kept across cleanup, so the reflective lookup runs only until it first succeeds.
     */
    private Class lovTemplateClass;
    private ApplicationHome applicationHome;
    /**
     * Found in the value contexts; null leaves that filter out even when the template has the
     * column.
     */
    private Object custId;
    private Object suppId;

    public PluIdValidator(String lovId) {
        this(lovId, PROPERTY_PLU_ID);
    }

    public PluIdValidator(String lovId, String pluIdFieldName) {
        this.lovId = lovId;
        this.pluIdFieldName = pluIdFieldName;
    }

    @Override
    public String[] getAssociatedFieldNames() {
        return new String[]{pluIdFieldName};
    }

    @Override
    public String getDescription() {
        return pluIdFieldName;
    }

    @Override
    public int getPriority() {
        return PRIORITY;
    }

    @Override
    public boolean suspendOthersWhenFail() {
        return false;
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        custId = ValueContextUtility.findValue(valueContexts, PROPERTY_CUST_ID);
        suppId = ValueContextUtility.findValue(valueContexts, PROPERTY_SUPP_ID);
        if (lovTemplateClass == null) {
            try {
                // lovId must name a public static no-argument method of LOVBeanMarks that returns
                // an LOVBean; otherwise the error is logged and the next initialize tries again.
                final LOVBean lovBean = (LOVBean) LOVBeanMarks.class.getMethod(lovId).invoke(null);
                lovTemplateClass = lovBean.getTemplateClass();
            } catch (Throwable throwable) {
                LOG.error("error finding list of values " + lovId, throwable);
            }
        }
    }

    @Override
    public Validation validate(Object bean, ValueContext[] valueContexts) {
        try {
            final Object pluId = PropertyUtils.getProperty(bean, pluIdFieldName);
            // Without a template class every PLU passes.
            if (pluId == null || pluId.toString().trim().length() == 0 || lovTemplateClass == null) {
                return null;
            }
            final List<CriteriaItem> criteriaItems = new ArrayList<CriteriaItem>();
            criteriaItems.add(equalTo(PROPERTY_PLU_ID, pluId));
            // A filter is added only when the template has the property and a value is known, e.g.
            // with custId C001 found and a custId property on the template, the query also
            // requires custId = C001.
            if (hasProperty(PROPERTY_CUST_ID) && custId != null) {
                criteriaItems.add(equalTo(PROPERTY_CUST_ID, custId));
            }
            if (hasProperty(PROPERTY_SUPP_ID) && suppId != null) {
                criteriaItems.add(equalTo(PROPERTY_SUPP_ID, suppId));
            }
            if (hasProperty(PROPERTY_ORG_ID) && applicationHome != null) {
                criteriaItems.add(equalTo(PROPERTY_ORG_ID, applicationHome.getOrgId()));
            }
            final List<Object> parameters = new ArrayList<Object>();
            final String sql = SQLUtility.toSQLWithAnds(lovTemplateClass, null, criteriaItems.toArray(new CriteriaItem[0]), parameters);
            boolean found = false;
            for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet(sql, parameters.toArray())) {
                // Once a row is found, next is no longer called on later row sets, but each one is
                // still closed.
                found = found || rowSet.next();
                rowSet.close();
            }
            if (found) {
                return null;
            }
            final Validation validation = new Validation();
            validation.setResultLevel(LEVEL_ERROR);
            validation.setResultDescription("Invalid PLU: " + pluId);
            validation.setValidatorDescription(getDescription());
            return validation;
        } catch (Throwable throwable) {
            LOG.error("error validating", throwable);
            return null;
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
        custId = null;
        suppId = null;
    }

    private boolean hasProperty(String propertyName) {
        // Scans the template's bean properties on each call; names must match exactly, so "custId"
        // does not match "CustId".
        for (PropertyDescriptor propertyDescriptor : PropertyUtils.getPropertyDescriptors(lovTemplateClass)) {
            if (propertyName.equals(propertyDescriptor.getName())) {
                return true;
            }
        }
        return false;
    }

    private static CriteriaItem equalTo(String fieldName, Object value) {
        // A null value throws here, which validate catches and treats as a pass, e.g. an
        // ApplicationHome without an org id; otherwise the value's runtime class becomes the
        // criterion type.
        final CriteriaItem criteriaItem = new CriteriaItem(fieldName, value.getClass());
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(value);
        return criteriaItem;
    }
}
