/*
 * Recomputes terms and due date for a bean whose term id is the source field. It uses the bean's
 * baseline date or, when that is missing, the cached document date. initialize must run first to
 * cache the application home and document date. action calls EpbCommonSysUtility.getTermsDueDate
 * and copies the terms and due date into whichever of those properties the bean has.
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

public class CustomizeTermIdAutomator implements Automator {
    public CustomizeTermIdAutomator() {
    }

    public String getSourceFieldName() {
        return this.termIdFieldName;
    }

    public String[] getTargetFieldNames() {
        return new String[]{this.termsFieldName, this.dueDateFieldName};
    }

    public void initialize(ValueContext[] contexts) {
        this.applicationHome = ValueContextUtility.findApplicationHome(contexts);
        this.docDate = (Date) ValueContextUtility.findValue(contexts, this.docDateFieldName);
    }

    public void action(Object bean, ValueContext[] contexts) {
        try {
            String orgId = this.applicationHome.getOrgId();
            Date baselineDate = (Date) PropertyUtils.getProperty(bean, this.baselineDateFieldName);
            String termId = (String) PropertyUtils.getProperty(bean, termIdFieldName);
            String accId = (String) PropertyUtils.getProperty(bean, this.accIdFieldName);
            if (baselineDate == null) {
                baselineDate = docDate;
            }
            // A null or empty term id sets dueDate to the baseline and returns with terms
            // unchanged; this write is unguarded, so a bean without dueDate ends in the catch.
            if (termId == null || termId.equals("")) {
                PropertyUtils.setProperty(bean, dueDateFieldName, baselineDate);
                return;
            }
            Map<String, Object> beanCol = PropertyUtils.describe(bean);
            // The fixed code "G" goes to the lookup along with the account, the term and the
            // resolved baseline date.
            TermsInfoBean termsInfoBean = EpbCommonSysUtility.getTermsDueDate(orgId, "G", accId, termId, baselineDate);
            // terms is written before dueDate, and each only when describe shows the bean has it.
            if (beanCol.containsKey(termsFieldName)) {
                PropertyUtils.setProperty(bean, termsFieldName, termsInfoBean.getTerms());
            }
            if (beanCol.containsKey(dueDateFieldName)) {
                PropertyUtils.setProperty(bean, dueDateFieldName, termsInfoBean.getDueDate());
            }
        } catch (Throwable e) {
            // Catching Throwable logs Errors as well as exceptions, so none reaches the caller.
            LOG.error("error in action", e);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeTermIdAutomator.class);
    private final String baselineDateFieldName = "baselineDate";
    private final String termIdFieldName = "termId";
    private final String accIdFieldName = "accId";
    private final String termsFieldName = "terms";
    private final String dueDateFieldName = "dueDate";
    private final String docDateFieldName = "docDate";
    /**
     * Set by initialize and read by each action call.
     */
    private ApplicationHome applicationHome;
    private Date docDate;
}
