/*
 * Recomputes a bean's terms text and due date whenever its term code is set. action gathers the
 * bean's properties and picks the account side. It then asks the system utility for a
 * TermsInfoBean built from organisation, account type, account id, term and document date. The
 * organisation and date come from the parent class, and the results are written through its set
 * helper. Failures are logged and never rethrown.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ValueContext;
import com.solrolin.epbett.bean.TermsInfoBean;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the payment term changes, works the terms text and the due date out from the term and the
 * document's customer (C) or supplier (S), counting from the document date.
 */
class TermIdAutomator extends AbstractDatedAutomator {

    private static final Log LOG = LogFactory.getLog(TermIdAutomator.class);
    private final String termIdFieldName = "termId";
    private final String termsFieldName = "terms";
    private final String dueDateFieldName = "dueDate";
    private final String custIdFieldName = "custId";
    private final String suppIdFieldName = "suppId";

    @Override
    public String getSourceFieldName() {
        return termIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{termsFieldName, dueDateFieldName};
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final String termId = (String) PropertyUtils.getProperty(bean, termIdFieldName);
            // This is read before the empty check because the empty-term branch uses it too.
            final Date docDate = getDocDate(properties);
            // Without a term, the due date falls back to the document date itself, and the terms
            // text keeps its old value.
            if (termId == null || termId.length() == 0) {
                set(bean, properties, dueDateFieldName, docDate);
                return;
            }
            final String orgId = getOrgId();
            final String accType;
            final String accId;
            // A bean holding both a customer and a supplier is treated as a customer. A bean with
            // neither is passed as type G with a null account.
            if (properties.get(custIdFieldName) != null) {
                accType = "C";
                accId = properties.get(custIdFieldName).toString();
            } else if (properties.get(suppIdFieldName) != null) {
                accType = "S";
                accId = properties.get(suppIdFieldName).toString();
            } else {
                accType = "G";
                accId = null;
            }
            final TermsInfoBean termsInfoBean = EpbCommonSysUtility.getTermsDueDate(orgId, accType, accId, termId, docDate);
            // A null result leaves both the terms text and the due date unchanged.
            if (termsInfoBean != null) {
                set(bean, properties, termsFieldName, termsInfoBean.getTerms());
                set(bean, properties, dueDateFieldName, termsInfoBean.getDueDate());
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }
}
