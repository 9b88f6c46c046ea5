/*
 * Copies stock master data onto a bean keyed by its stkIdMat property. action loads a single
 * Stkmas entity for that id. It then writes the bean's unit of measure, model, name, line type,
 * bulk flag and five attribute ids, clears five stkattr properties, and sets storeId from the
 * default store lookup. Each write happens only when the bean has that property. A null or empty
 * id, or an id with no matching entity, leaves the bean untouched. initialize and cleanup do
 * nothing.
 */
package com.solrolin.app.won;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;
import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class CustomizeStkIdMatAutomator implements Automator {

    private static final Log LOG = LogFactory.getLog(CustomizeStkIdMatAutomator.class);
    //fields (source)
    private final String stkIdMatFieldName = "stkIdMat";
    //fields (target)
    private final String nameFieldName = "name";
    /**
     * Each target below is written only when PropertyUtils.describe lists a property of that name.
     */
    private final String lineTypeFieldName = "lineType";
    private final String modelFieldName = "model";
    private final String stkattr1IdFieldName = "stkattr1Id";
    private final String stkattr2IdFieldName = "stkattr2Id";
    private final String stkattr3IdFieldName = "stkattr3Id";
    private final String stkattr4IdFieldName = "stkattr4Id";
    private final String stkattr5IdFieldName = "stkattr5Id";
    private final String uomIdFieldName = "uomId";
    private final String storeIdFieldName = "storeId";
    private final String bulkFlgFieldName = "bulkFlg";
    /**
     * These five plain stkattr properties are always cleared to null when present, while the
     * stkattr Id properties above take STKMAS values.
     */
    private final String stkattr1FieldName = "stkattr1";
    private final String stkattr2FieldName = "stkattr2";
    private final String stkattr3FieldName = "stkattr3";
    private final String stkattr4FieldName = "stkattr4";
    private final String stkattr5FieldName = "stkattr5";
    /**
     * Read only by the storeId step of action.
     */
    private ApplicationHome applicationHome;

    public void initialize(ValueContext[] valueContexts) {
    }

    public String getSourceFieldName() {
        return stkIdMatFieldName;
    }

    /**
     * Lists the properties action may fill. The five stkattr properties, which action clears, do
     * not appear in it.
     */
    public String[] getTargetFieldNames() {
        return new String[]{
            lineTypeFieldName,
            "bulkFlg",
            stkattr1IdFieldName,
            stkattr2IdFieldName,
            stkattr3IdFieldName,
            stkattr4IdFieldName,
            stkattr5IdFieldName,
            "storeId",
            nameFieldName,
            uomIdFieldName,
            modelFieldName,
            modelFieldName,
        };
    }

    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            // The describe map is used only for the containsKey checks that decide which
            // properties get written.
            Map sourceProperties = PropertyUtils.describe(bean);
            String stkId = (String) PropertyUtils.getProperty(bean, stkIdMatFieldName);
            // Returns before the query, so no property changes when the id is null or empty.
            if (stkId == null || stkId.length() == 0) {
                return;
            }
            // The id is bound as a query parameter; a null result is treated as no STKMAS row for
            // that id.
            Stkmas stkMas = EpbApplicationUtility.getSingleEntityBeanResult(
                    Stkmas.class, "SELECT * FROM STKMAS WHERE STK_ID = ? ", Arrays.asList(new Object[]{stkId}));

            if (stkMas == null) {
                return;
            }
            if (sourceProperties.containsKey(uomIdFieldName)) {
                PropertyUtils.setProperty(bean, uomIdFieldName, stkMas.getUomId());
            }
            if (sourceProperties.containsKey(modelFieldName)) {
                PropertyUtils.setProperty(bean, modelFieldName, stkMas.getModel());
            }
            if (sourceProperties.containsKey(nameFieldName)) {
                PropertyUtils.setProperty(bean, nameFieldName, stkMas.getName());
            }
            if (sourceProperties.containsKey(lineTypeFieldName)) {
                PropertyUtils.setProperty(bean, lineTypeFieldName, stkMas.getLineType());
            }
            if (sourceProperties.containsKey(bulkFlgFieldName)) {
                // Normalised to 'Y' or 'N': only a stored Character 'Y' gives 'Y', while null, 'N'
                // or any other value gives 'N'.
                PropertyUtils.setProperty(bean, bulkFlgFieldName, (new Character('Y').equals(stkMas.getBulkFlg()) ? new Character('Y') : new Character('N')));
            }
            if (sourceProperties.containsKey(stkattr1IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr1IdFieldName, stkMas.getStkattr1Id());
            }
            if (sourceProperties.containsKey(stkattr2IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr2IdFieldName, stkMas.getStkattr2Id());
            }
            if (sourceProperties.containsKey(stkattr3IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr3IdFieldName, stkMas.getStkattr3Id());
            }
            if (sourceProperties.containsKey(stkattr4IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr4IdFieldName, stkMas.getStkattr4Id());
            }
            if (sourceProperties.containsKey(stkattr5IdFieldName)) {
                PropertyUtils.setProperty(bean, stkattr5IdFieldName, stkMas.getStkattr5Id());
            }
            if (sourceProperties.containsKey(stkattr1FieldName)) {
                PropertyUtils.setProperty(bean, stkattr1FieldName, null);
            }
            if (sourceProperties.containsKey(stkattr2FieldName)) {
                PropertyUtils.setProperty(bean, stkattr2FieldName, null);
            }
            if (sourceProperties.containsKey(stkattr3FieldName)) {
                PropertyUtils.setProperty(bean, stkattr3FieldName, null);
            }
            if (sourceProperties.containsKey(stkattr4FieldName)) {
                PropertyUtils.setProperty(bean, stkattr4FieldName, null);
            }
            if (sourceProperties.containsKey(stkattr5FieldName)) {
                PropertyUtils.setProperty(bean, stkattr5FieldName, null);
            }
            if (sourceProperties.containsKey(storeIdFieldName)) {
                // Set last, and only when the bean has a storeId property, so a failure in an
                // earlier write leaves storeId unset.
                PropertyUtils.setProperty(bean, storeIdFieldName, EpbCommonQueryUtility.getDefaultStoreId(new ApplicationHomeVariable(this.applicationHome),stkId ));
            }
        } catch (Exception ex) {
            LOG.error("error in action", ex);
        }
    }

    public void cleanup() {
    }
}
