/*
 * Takes the PLU from the bean and asks EpPluallutl.getPluInvutl for its item under the current org
 * and location. The org and location come from the application home that initialize finds, or from
 * EpbSharedObjects when there is none. A null or empty PLU, a null result, or a result without a
 * stock id returns before any field is touched. Otherwise each of the twenty target fields is
 * handed to set with the PLU bean's value, in the same order as getTargetFieldNames lists them.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.solrolin.epbett.bean.PluBean;
import com.solrolin.epbett.util.EpPluallutl;
import com.solrolin.epbfrw.EpbSharedObjects;

import java.math.BigDecimal;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * When the PLU of a row changes, fills the stock item it stands for: the stock id, the attribute
 * values and ids, the name, model, line type, unit, weight and volume. An unknown PLU changes
 * nothing.
 */
class PluIdAutomator extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(PluIdAutomator.class);
    private final String pluIdFieldName = "pluId";
    private final String uomFieldName = "uom";
    private final String uomRatioFieldName = "uomRatio";
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return pluIdFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{"stkId", "stkattr1", "stkattr2", "stkattr3", "stkattr4", "stkattr5", "stkattr1Id", "stkattr2Id",
            "stkattr3Id", "stkattr4Id", "stkattr5Id", "name", "model", "lineType", "uomId", uomFieldName, uomRatioFieldName,
            "unitWeight", "unitWeightUom", "volumn"};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // The cast means a PLU property that is not a String throws ClassCastException, which
            // the catch below logs.
            final String pluId = (String) PropertyUtils.getProperty(bean, pluIdFieldName);
            if (pluId == null || pluId.length() == 0) {
                return;
            }
            // Both ids fall back on the same null test, so the org and the location always come
            // from the same source.
            final String orgId = applicationHome == null ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId();
            final String locId = applicationHome == null ? EpbSharedObjects.getLocId() : applicationHome.getLocId();
            final PluBean pluBean = EpPluallutl.getPluInvutl(orgId, locId, pluId, "N");
            if (pluBean == null || pluBean.getStkId() == null || pluBean.getStkId().length() == 0) {
                return;
            }
            // The property map is built only after the lookup succeeds. The item's unit id goes
            // into both uom and uomId, and the ratio is set to one, so any unit chosen earlier on
            // the row is dropped. Weight, weight unit and volume also follow the item.
            final Map properties = PropertyUtils.describe(bean);
            set(bean, properties, "stkId", pluBean.getStkId());
            set(bean, properties, "stkattr1", pluBean.getStkattr1());
            set(bean, properties, "stkattr2", pluBean.getStkattr2());
            set(bean, properties, "stkattr3", pluBean.getStkattr3());
            set(bean, properties, "stkattr4", pluBean.getStkattr4());
            set(bean, properties, "stkattr5", pluBean.getStkattr5());
            set(bean, properties, "stkattr1Id", pluBean.getStkattr1Id());
            set(bean, properties, "stkattr2Id", pluBean.getStkattr2Id());
            set(bean, properties, "stkattr3Id", pluBean.getStkattr3Id());
            set(bean, properties, "stkattr4Id", pluBean.getStkattr4Id());
            set(bean, properties, "stkattr5Id", pluBean.getStkattr5Id());
            set(bean, properties, "name", pluBean.getName());
            set(bean, properties, "model", pluBean.getModel());
            set(bean, properties, "lineType", pluBean.getLineType());
            set(bean, properties, "uomId", pluBean.getUomId());
            set(bean, properties, uomFieldName, pluBean.getUomId());
            set(bean, properties, uomRatioFieldName, BigDecimal.ONE);
            set(bean, properties, "unitWeight", pluBean.getUnitWeight());
            set(bean, properties, "unitWeightUom", pluBean.getUnitWeightUom());
            set(bean, properties, "volumn", pluBean.getVolumn());
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        // Cleared here, so an action run later without initialize falls back to EpbSharedObjects
        // instead of using this home.
        applicationHome = null;
    }
}
