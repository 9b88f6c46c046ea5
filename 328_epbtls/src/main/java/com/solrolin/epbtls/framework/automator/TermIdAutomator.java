package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbett.bean.TermsInfoBean;
import com.solrolin.epbett.util.EpbCommonSysUtility;

import java.sql.ResultSetMetaData;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.sql.RowSet;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the payment term changes, works the terms text and the due date out from the term and the
 * document's customer (C) or supplier (S), counting from the document date.
 */
class TermIdAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(TermIdAutomator.class);
    private final String termIdFieldName = "termId";
    private final String termsFieldName = "terms";
    private final String dueDateFieldName = "dueDate";
    private final String custIdFieldName = "custId";
    private final String suppIdFieldName = "suppId";
    private ApplicationHome applicationHome;
    private Date contextDocDate;

    @Override
    public String getSourceFieldName() {
        return termIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{termsFieldName, dueDateFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
        final Object docDate = ValueContextUtility.findValue(valueContexts, "docDate");
        contextDocDate = docDate instanceof Date ? (Date) docDate : null;
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final String termId = (String) PropertyUtils.getProperty(bean, termIdFieldName);
            Date docDate = properties.get("docDate") instanceof Date ? (Date) properties.get("docDate") : contextDocDate;
            docDate = docDate == null ? new Date() : docDate;
            if (termId == null || termId.length() == 0) {
                set(bean, properties, dueDateFieldName, docDate);
                return;
            }
            final String orgId = applicationHome == null ? null : applicationHome.getOrgId();
            final String accType;
            final String accId;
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
            if (termsInfoBean != null) {
                set(bean, properties, termsFieldName, termsInfoBean.getTerms());
                set(bean, properties, dueDateFieldName, termsInfoBean.getDueDate());
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
        contextDocDate = null;
    }

    /**
     * The first row of the query, column name to value; null when there is none.
     */
    private static Map<String, Object> readRow(String sql, Object... parameters) {
        Map<String, Object> row = null;
        for (RowSet rowSet : EPBRemoteFunctionCall.pullRowSet(sql, parameters)) {
            try {
                if (row == null && rowSet.next()) {
                    row = new HashMap<String, Object>();
                    final ResultSetMetaData metaData = rowSet.getMetaData();
                    for (int i = 1; i <= metaData.getColumnCount(); i++) {
                        row.put(metaData.getColumnName(i).toUpperCase(), rowSet.getObject(i));
                    }
                }
                rowSet.close();
            } catch (Exception ex) {
                LOG.error("error reading row", ex);
            }
        }
        return row;
    }

    private static void set(Object bean, Map properties, String fieldName, Object value) throws Exception {
        if (fieldName == null || !properties.containsKey(fieldName)) {
            return;
        }
        if (value == null) {
            PropertyUtils.setProperty(bean, fieldName, null);
        } else {
            BeanUtils.copyProperty(bean, fieldName, value);
        }
    }
}
