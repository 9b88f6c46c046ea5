/*
 * Applies a customer's master record to a row when its customer id changes. A single CUSTOMER
 * query by id and org yields the name, currency, tax, tax flag, term, sale type and store. Further
 * lookups fill the currency and tax rates as of the document date. The org and the date come from
 * getOrgId and getDocDate, and each rate is looked up with the id that remains after its default
 * is applied.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ValueContext;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.EpTax;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.util.Date;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the customer changes, fills the customer's name and terms: currency (the home currency
 * when it has none) and its sales rate, tax (the default output tax when it has none) and its
 * rate, tax flag, payment term, sales type and default store.
 */
class CustIdAutomator extends AbstractDatedAutomator {

    private static final Log LOG = LogFactory.getLog(CustIdAutomator.class);
    private final String custIdFieldName = "custId";
    private final String nameFieldName = "name";
    private final String custNameFieldName = "custName";
    private final String currIdFieldName = "currId";
    private final String currRateFieldName = "currRate";
    private final String taxIdFieldName = "taxId";
    private final String taxRateFieldName = "taxRate";
    private final String taxFlgFieldName = "taxFlg";
    private final String termIdFieldName = "termId";
    private final String saletypeIdFieldName = "saletypeId";
    private final String storeIdFieldName = "storeId";

    @Override
    public String getSourceFieldName() {
        return custIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{nameFieldName, custNameFieldName, currIdFieldName, currRateFieldName, taxIdFieldName, taxRateFieldName, taxFlgFieldName, termIdFieldName, saletypeIdFieldName, storeIdFieldName};
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object custId = PropertyUtils.getProperty(bean, custIdFieldName);
            // An empty customer leaves every field as it was.
            if (custId == null || custId.toString().length() == 0) {
                return;
            }
            final String orgId = getOrgId();
            final Date docDate = getDocDate(properties);
            final Map<String, Object> row = readRow("SELECT NAME, CURR_ID, TAX_ID, TAX_FLG, TERM_ID, SALETYPE_ID, STORE_ID FROM CUSTOMER WHERE CUST_ID = ? AND ORG_ID = ?", custId, orgId);
            // An unknown customer also changes nothing.
            if (row == null) {
                return;
            }
            set(bean, properties, nameFieldName, row.get("NAME"));
            set(bean, properties, custNameFieldName, row.get("NAME"));
            // A customer without a currency falls back to the org's home currency.
            String currId = (String) row.get("CURR_ID");
            currId = currId == null || currId.length() == 0 ? EpbCommonQueryUtility.getHomeCurrId(orgId) : currId;
            set(bean, properties, currIdFieldName, currId);
            // The rate is looked up only when there is a currency and the bean has a rate field.
            // The character 'S' asks for the sales rate in force on the document date.
            if (currId != null && properties.containsKey(currRateFieldName)) {
                set(bean, properties, currRateFieldName, BusinessUtility.getCurrRate(orgId, currId, docDate, Character.valueOf('S')));
            }
            String taxId = (String) row.get("TAX_ID");
            // A blank tax id takes the default output tax. If none is set up, the tax id becomes
            // null and no rate is looked up.
            if (taxId == null || taxId.length() == 0) {
                final EpTax epTax = EpbCommonQueryUtility.getDefaultOutTax(orgId);
                taxId = epTax == null ? null : epTax.getTaxId();
            }
            set(bean, properties, taxIdFieldName, taxId);
            // The tax rate is taken as of the same document date as the currency rate.
            if (taxId != null && properties.containsKey(taxRateFieldName)) {
                set(bean, properties, taxRateFieldName, EpbCommonQueryUtility.getTaxRate(orgId, taxId, docDate));
            }
            // Only the first character is kept, and a null or empty flag becomes 'N', so a stored
            // "Y" gives 'Y'.
            final Object taxFlg = row.get("TAX_FLG");
            set(bean, properties, taxFlgFieldName, Character.valueOf(taxFlg == null || taxFlg.toString().length() == 0 ? 'N' : taxFlg.toString().charAt(0)));
            set(bean, properties, termIdFieldName, row.get("TERM_ID"));
            set(bean, properties, saletypeIdFieldName, row.get("SALETYPE_ID"));
            // A customer with no default store keeps the row's current store instead of clearing
            // it.
            if (row.get("STORE_ID") != null) {
                set(bean, properties, storeIdFieldName, row.get("STORE_ID"));
            }
        } catch (Throwable throwable) {
            // Errors are logged, and fields written before the failure remain set.
            LOG.error("error in action", throwable);
        }
    }
}
