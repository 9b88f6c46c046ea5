/*
 * Fills a row bean from the stock master when its stkId changes. action reads the item row, copies
 * a fixed list of fields whose columns exist in it and clears the five attribute values. It sets
 * the unit to the master unit with ratio 1 and, when the bean has a PLU field, asks
 * BusinessUtility for the PLU of the item with empty attributes. initialize stores the application
 * home used for the org id, and cleanup releases it; without one the org id comes from
 * EpbSharedObjects. Errors are logged and swallowed, so a failure midway can leave some fields
 * already filled.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.StyleConvertor;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the stock item of a row changes, fills the item's master values: name, model, line type,
 * unit (ratio 1), attribute ids (the attribute values are cleared and the PLU becomes the item's
 * plain PLU), weight, volume and the master prices. An unknown item changes nothing.
 */
class StkIdAutomator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(StkIdAutomator.class);
    private final String stkIdFieldName = "stkId";
    /**
     * Bean property names; each is turned into its column name to find the value, and it is
     * skipped when the row lacks that column.
     */
    private final String[] copiedFieldNames = new String[]{"name", "model", "lineType", "uomId", "stkattr1Id", "stkattr2Id",
        "stkattr3Id", "stkattr4Id", "stkattr5Id", "unitWeight", "unitWeightUom", "volumn", "listPrice", "discChr", "discNum",
        "netPrice", "minPrice", "hsId", "hsName"};
    /**
     * Attribute values belong to the item chosen before, so they are cleared, while their ids are
     * copied from the master instead.
     */
    private final String[] clearedFieldNames = new String[]{"stkattr1", "stkattr2", "stkattr3", "stkattr4", "stkattr5"};
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return stkIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{"name", "model", "lineType", "uomId", "uom", "uomRatio", "pluId", "stkattr1", "stkattr2", "stkattr3", "stkattr4", "stkattr5", "unitWeight", "volumn", "listPrice", "netPrice"};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object stkId = PropertyUtils.getProperty(bean, stkIdFieldName);
            if (stkId == null || stkId.toString().length() == 0) {
                return;
            }
            final Map<String, Object> row = readRow("SELECT * FROM STKMAS WHERE STK_ID = ?", stkId);
            if (row == null) {
                return;
            }
            for (String copiedFieldName : copiedFieldNames) {
                final String columnName = StyleConvertor.toDatabaseStyle(copiedFieldName);
                // The check uses containsKey rather than a null test, so a column that is present
                // but null is still copied and clears the field.
                if (row.containsKey(columnName)) {
                    set(bean, properties, copiedFieldName, row.get(columnName));
                }
            }
            for (String clearedFieldName : clearedFieldNames) {
                set(bean, properties, clearedFieldName, null);
            }
            set(bean, properties, "uom", row.get("UOM_ID"));
            set(bean, properties, "uomRatio", BigDecimal.ONE);
            // The PLU is looked up with the item id and all five attributes empty, matching the
            // attribute values cleared above.
            if (properties.containsKey("pluId")) {
                // Falls back to the shared org id when initialize found no application home.
                final String orgId = applicationHome == null ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId();
                set(bean, properties, "pluId", BusinessUtility.getPluId(orgId, stkId.toString(), "", "", "", "", "", null));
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
