/*
 * Recomputes the due date and the terms value when a bean's baselineDate is the source field,
 * using the bean's termId and accId and the organisation from the application home. initialize
 * must run first to cache the application home and the docDate fallback. With no term, the due
 * date simply becomes the baseline date; otherwise EpbCommonSysUtility.getTermsDueDate supplies
 * both values. Errors are logged, not thrown.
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

public class CustomizeBaselineDateAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeBaselineDateAutomator.class);
    private final String baselineDateFieldName = "baselineDate";
    private final String dueDateFieldName = "dueDate";
    private final String accIdFieldName = "accId";
    private final String termIdFieldName = "termId";
    private final String termsFieldName = "terms";
    private final String docDateFieldName = "docDate";
    private ApplicationHome applicationHome;
    /**
     * Fallback baseline, read once in initialize from the value contexts.
     */
    private Date docDate;

    public String getSourceFieldName() {
        return baselineDateFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{dueDateFieldName, termsFieldName};
    }

    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        docDate = (Date) ValueContextUtility.findValue(valueContexts, docDateFieldName);
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            Date baselineDate = (Date) PropertyUtils.getProperty(bean, baselineDateFieldName);
            String accId = (String) PropertyUtils.getProperty(bean, accIdFieldName);
            String termId = (String) PropertyUtils.getProperty(bean, termIdFieldName);
            String orgId = applicationHome.getOrgId();

            // An empty baseline falls back to docDate, so a baseline of null and a docDate of 1
            // March give a due date of 1 March when no term is set.
            if (baselineDate == null) {
                baselineDate = docDate;
            }
            // Without a term, dueDate becomes the baseline date and terms is not touched; this
            // write is not guarded by describe.
            if (termId == null || termId.equals("")) {
                PropertyUtils.setProperty(bean, dueDateFieldName, baselineDate);
                return;
            }
            Map targetDescription = PropertyUtils.describe(bean);
            // One lookup, made with the fixed "G" argument, returns both the due date and the
            // terms; each is written only if the bean has that property.
            TermsInfoBean tib = EpbCommonSysUtility.getTermsDueDate(orgId, "G", accId, termId, baselineDate);
            if (targetDescription.containsKey(dueDateFieldName)) {
                PropertyUtils.setProperty(bean, dueDateFieldName, tib.getDueDate());
            }
            if (targetDescription.containsKey(termsFieldName)) {
                PropertyUtils.setProperty(bean, termsFieldName, tib.getTerms());
            }
        } catch (Exception ex) {
            // Any failure, including an unknown property, is logged and the rest of the writes are
            // skipped.
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
