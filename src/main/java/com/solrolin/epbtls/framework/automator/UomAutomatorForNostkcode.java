/*
 * Sets a ratio field from two unit fields on beans that carry no item code. The field listened to,
 * the unit field, the ratio field and the base unit field all come from the one constructor, so
 * the listened field may differ from the unit fields read. initialize keeps the ApplicationHome
 * for its organisation, action looks the ratio up, and cleanup releases it. Errors are only
 * logged.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbett.util.EpbCommonQueryUtility;

import java.math.BigDecimal;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * For rows without a stock item (price book categories and the like): when the given field (the
 * unit or the base unit) changes, takes the general conversion ratio from the base unit to the
 * unit (1 when either is missing or no conversion is kept).
 */
class UomAutomatorForNostkcode implements Automator {

    private static final Log LOG = LogFactory.getLog(UomAutomatorForNostkcode.class);
    private final String sourceFieldName;
    private final String uomFieldName;
    private final String uomRatioFieldName;
    private final String uomIdFieldName;
    private ApplicationHome applicationHome;

    public UomAutomatorForNostkcode(String sourceFieldName, String uomFieldName, String uomRatioFieldName, String uomIdFieldName) {
        this.sourceFieldName = sourceFieldName;
        this.uomFieldName = uomFieldName;
        this.uomRatioFieldName = uomRatioFieldName;
        this.uomIdFieldName = uomIdFieldName;
    }

    @Override
    public String getSourceFieldName() {
        return sourceFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{uomRatioFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final String uom = (String) PropertyUtils.getProperty(bean, uomFieldName);
            final String uomId = (String) PropertyUtils.getProperty(bean, uomIdFieldName);
            BigDecimal uomRatio = BigDecimal.ONE;
            // Both units must be present and different before any lookup; otherwise the ratio is
            // 1.
            if (uom != null && uom.length() != 0 && uomId != null && uomId.length() != 0 && !uom.equals(uomId)) {
                // The item argument is always null here, and a null answer becomes 1.
                uomRatio = EpbCommonQueryUtility.getUomRatio(applicationHome == null ? null : applicationHome.getOrgId(), null, uomId, uom);
                uomRatio = uomRatio == null ? BigDecimal.ONE : uomRatio;
            }
            // Unlike UomAutomator, this writes without checking that the property exists. A bean
            // lacking the ratio field throws, and the error is only logged.
            PropertyUtils.setProperty(bean, uomRatioFieldName, uomRatio);
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        // After this, an action run without a new initialize looks up with a null organisation.
        applicationHome = null;
    }
}
