/*
 * Keeps a bean's tax rate in step with its tax code. action reads the code and checks for the rate
 * field through bean introspection, then writes the rate through the inherited set helper. The
 * lookup is keyed by the organisation and document date that the parent class supplies. Every
 * failure is logged and swallowed, and the rate keeps its old value.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ValueContext;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the tax changes, fills its rate in force on the document date (the row's, the
 * document's, or today).
 */
class TaxIdAutomator extends AbstractDatedAutomator {

    private static final Log LOG = LogFactory.getLog(TaxIdAutomator.class);
    private final String taxIdFieldName = "taxId";
    private final String taxRateFieldName = "taxRate";

    @Override
    public String getSourceFieldName() {
        return taxIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{taxRateFieldName};
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final String taxId = (String) PropertyUtils.getProperty(bean, taxIdFieldName);
            // A bean without a tax rate property is left alone. The taxId read above has already
            // run, so a bean lacking taxId ends in the catch instead.
            if (!properties.containsKey(taxRateFieldName)) {
                return;
            }
            // An empty or absent code sets a zero rate without any lookup.
            if (taxId == null || taxId.length() == 0) {
                set(bean, properties, taxRateFieldName, BigDecimal.ZERO);
                return;
            }
            final String orgId = getOrgId();
            final Date docDate = getDocDate(properties);
            set(bean, properties, taxRateFieldName, EpbCommonQueryUtility.getTaxRate(orgId, taxId, docDate));
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }
}
