/*
 * Acts only on a line whose lineType is S and whose stkId is non-blank. A non-blank name is kept
 * when the STKNAME setting is Y. Otherwise the NAME from STKMAS for that stock id is written back,
 * but only when it is non-null and differs from the current name. The setting is read the first
 * time it is needed and cached until cleanup, which also drops the home found by initialize.
 * Without a home, the setting stays null and typed names are replaced.
 */
package com.solrolin.epbtls.framework.automator;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.persistence.utl.BusinessUtility;

import java.util.Map;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Keeps the name of a stock line of a document the name of its item: when the name of a stock
 * line (line type S) is cleared, or changed while the STKNAME setting does not allow changing it,
 * the item's name is put back. Other lines keep any name.
 */
class NameAutomatorForDocumentLine extends AbstractRowAutomator {

    private static final Log LOG = LogFactory.getLog(NameAutomatorForDocumentLine.class);
    private final String nameFieldName = "name";
    private final String stkIdFieldName = "stkId";
    private final String lineTypeFieldName = "lineType";
    private String stknameSetting;
    private ApplicationHome applicationHome;

    @Override
    public String getSourceFieldName() {
        return nameFieldName;
    }

    @Override
    public String[] getTargetFieldNames() {
        return new String[]{nameFieldName};
    }

    @Override
    public void initialize(ValueContext[] valueContexts) {
        applicationHome = ValueContextUtility.findApplicationHome(valueContexts);
    }

    @Override
    public void action(Object bean, ValueContext[] valueContexts) {
        try {
            final Map properties = PropertyUtils.describe(bean);
            final Object lineType = properties.get(lineTypeFieldName);
            final Object stkId = properties.get(stkIdFieldName);
            if (lineType == null || !"S".equals(lineType.toString()) || stkId == null || stkId.toString().length() == 0) {
                return;
            }
            final Object name = PropertyUtils.getProperty(bean, nameFieldName);
            if (stknameSetting == null && applicationHome != null) {
                stknameSetting = BusinessUtility.getAppSetting(applicationHome, "STKNAME");
            }
            // Example: with STKNAME Y, a typed "Blue pen" stays. With STKNAME N or no setting, it
            // is replaced by the STKMAS name. A blank name is refilled in either case.
            if (name != null && name.toString().trim().length() != 0 && "Y".equals(stknameSetting)) {
                return;
            }
            final Map<String, Object> row = readRow("SELECT NAME FROM STKMAS WHERE STK_ID = ?", stkId);
            // The equals check skips the write when the name already matches, because the source
            // field and the target field are the same field.
            if (row != null && row.get("NAME") != null && !row.get("NAME").equals(name)) {
                set(bean, properties, nameFieldName, row.get("NAME"));
            }
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    @Override
    public void cleanup() {
        applicationHome = null;
        stknameSetting = null;
    }
}
