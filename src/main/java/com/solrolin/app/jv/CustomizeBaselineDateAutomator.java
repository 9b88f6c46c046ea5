/*
 * Derives a bean's due date and terms from its baseline date, account and term id. initialize
 * caches the application home and document date. action uses that document date when the bean has
 * no baseline, then asks EpbCommonSysUtility for the due date under the term. Errors are logged
 * and swallowed, which can leave the bean partly updated.
 */
package com.solrolin.app.jv;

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
    public CustomizeBaselineDateAutomator() {
    }

    public String getSourceFieldName() {
        return this.baselineDateFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{this.dueDateFieldName, this.termsFieldName};
    }

    public void initialize(ValueContext[] contexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(contexts);
        this.docDate = (Date) ValueContextUtility.findValue(contexts, this.docDateFieldName);
    }

    public void action(Object bean, ValueContext[] contexts) {
        try {
            Date baselineDate = (Date) PropertyUtils.getProperty(bean, this.baselineDateFieldName);
            String accId = (String) PropertyUtils.getProperty(bean, this.accIdFieldName);
            String termId = (String) PropertyUtils.getProperty(bean, this.termIdFieldName);
            String orgId = applicationHome.getOrgId();
            // A missing baseline is replaced by the cached document date, which may itself be
            // null.
            if (baselineDate == null) {
                baselineDate = docDate;
            }
            // Without a term, the due date is simply the baseline and terms is left as it is; this
            // write has no containsKey guard, so a bean without dueDate ends in the catch.
            if (termId == null || termId.equals("")) {
                PropertyUtils.setProperty(bean, dueDateFieldName, baselineDate);
                return;
            }
            Map<String, Object> beanCol = PropertyUtils.describe(bean);
            // The lookup passes the fixed code "G" with the account and term, and both results are
            // copied only to properties the bean has.
            TermsInfoBean termsInfoBean = EpbCommonSysUtility.getTermsDueDate(orgId, "G", accId, termId, baselineDate);
            if (beanCol.containsKey(dueDateFieldName)) {
                PropertyUtils.setProperty(bean, dueDateFieldName, termsInfoBean.getDueDate());
            }
            if (beanCol.containsKey(termsFieldName)) {
                PropertyUtils.setProperty(bean, termsFieldName, termsInfoBean.getTerms());
            }
        } catch (Exception e) {
            // Logged and swallowed, so the caller never sees the failure.
            LOG.error("error in action", e);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeBaselineDateAutomator.class);
    private final String baselineDateFieldName = "baselineDate";
    private final String dueDateFieldName = "dueDate";
    private final String accIdFieldName = "accId";
    private final String termIdFieldName = "termId";
    private final String termsFieldName = "terms";
    private final String docDateFieldName = "docDate";
    /**
     * Set by initialize and read by each action call.
     */
    private ApplicationHome applicationHome;
    private java.util.Date docDate;
}
