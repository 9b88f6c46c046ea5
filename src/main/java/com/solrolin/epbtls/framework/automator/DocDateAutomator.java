/*
 * Needs the application home from initialize; without it, action returns at once and changes
 * nothing. A null document date is treated as the current time. The currency rate is refreshed
 * only for a non-blank currId on a bean with a currRate property. The tax rate is refreshed only
 * for a non-blank taxId on a bean with a taxRate property. Every lookup gets the org id, and every
 * lookup except the latest-rate path also gets the date.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the document date changes, takes the currency rate (sales rates for a sales document,
 * purchase rates for a purchase one; the latest rate when the CURRRATE setting is Y) and the tax
 * rate in force on the new date.
 */
class DocDateAutomator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(DocDateAutomator.class);
    private final String docDateFieldName = "docDate";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String taxIdFieldName = "taxId";
    private final String taxRateFieldName = "taxRate";
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return docDateFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{currRateFieldName, taxRateFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            if (applicationHome == null) {
                return;
            }
            final String orgId = applicationHome.getOrgId();
            Date docDate = (Date) PropertyUtils.getProperty(bean, docDateFieldName);
            // A missing date falls back to now, so both dated lookups still receive a date.
            docDate = docDate == null ? new Date() : docDate;
            final Object currId = properties.get(currIdFieldName);
            if (currId != null && currId.toString().length() != 0 && properties.containsKey(currRateFieldName)) {
                // The document's side is taken from its properties. A custId property gives 'S';
                // otherwise a suppId property gives 'P'; otherwise '%' is passed. When a bean has
                // both properties, custId wins. The CURRRATE setting is read again on every action
                // rather than cached.
                final Character currType = properties.containsKey("custId") ? Character.valueOf('S') : properties.containsKey("suppId") ? Character.valueOf('P') : Character.valueOf('%');
                set(bean, properties, currRateFieldName, "Y".equals(BusinessUtility.getAppSetting(applicationHome, "CURRRATE"))
                        ? BusinessUtility.getCurrRate(orgId, currId.toString())
                        : BusinessUtility.getCurrRate(orgId, currId.toString(), docDate, currType));
            }
            final Object taxId = properties.get(taxIdFieldName);
            if (taxId != null && taxId.toString().length() != 0 && properties.containsKey(taxRateFieldName)) {
                set(bean, properties, taxRateFieldName, EpbCommonQueryUtility.getTaxRate(orgId, taxId.toString(), docDate));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
    }
}
