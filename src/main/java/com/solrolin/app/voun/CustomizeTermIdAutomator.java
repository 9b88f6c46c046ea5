/*
 * Recomputes the terms value and due date when a bean's termId is the source field, using the
 * bean's baselineDate, or the cached docDate if that is empty, plus its accId and the
 * organisation. initialize must run first to cache the application home and docDate. An empty
 * termId makes the due date equal to the baseline date; otherwise
 * EpbCommonSysUtility.getTermsDueDate supplies both values. Any Throwable is logged, not thrown.
 */
package com.solrolin.app.voun;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbett.bean.TermsInfoBean;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomizeTermIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeTermIdAutomator.class);
    private final String baselineDateFieldName = "baselineDate";
    private final String termIdFieldName = "termId";
    private final String accIdFieldName = "accId";
    private final String termsFieldName = "terms";
    private final String dueDateFieldName = "dueDate";
    private final String docDateFieldName = "docDate";
    private ApplicationHome applicationHome;
    /**
     * Fallback baseline set in initialize; it stays null when the contexts hold no docDate.
     */
    private Date docDate;

    public String getSourceFieldName() {
        return termIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{termsFieldName, dueDateFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        docDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            String orgId = applicationHome.getOrgId();
            Date baselineDate = (Date) PropertyUtils.getProperty(bean, baselineDateFieldName);
            String termId = (String) PropertyUtils.getProperty(bean, termIdFieldName);
            String accId = (String) PropertyUtils.getProperty(bean, accIdFieldName);
            // The fallback is applied before the term check, so it applies to both the no-term
            // path and the lookup path.
            if (baselineDate == null) {
                baselineDate = docDate;
            }

            // A null or empty termId copies the baseline date into dueDate and leaves terms
            // untouched, with no describe check before the write.
            if (termId == null || termId.equals("")) {
                PropertyUtils.setProperty(bean, dueDateFieldName, baselineDate);
                return;
            }

            Map targetDescription = PropertyUtils.describe(bean);
            // Called with the fixed "G" argument; terms is written before dueDate, and each write
            // is made only if describe lists that property.
            TermsInfoBean tib = EpbCommonSysUtility.getTermsDueDate(orgId, "G", accId, termId, baselineDate);
            if (targetDescription.containsKey(termsFieldName)) {
                PropertyUtils.setProperty(bean, termsFieldName, tib.getTerms());
            }
            if (targetDescription.containsKey(dueDateFieldName)) {
                PropertyUtils.setProperty(bean, dueDateFieldName, tib.getDueDate());
            }
        } catch (Throwable ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
