/*
 * When vipId changes, looks up that VIP's row in POS_VIP_MAS and copies eight details onto the
 * bean: name, card number, both phones, class and the three parts of the birthday. Each value is
 * written through PropertyUtils under the names that getTargetFieldNames reports, so the two lists
 * must stay in step.
 */
package com.solrolin.app.mposn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PosVipMas;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Fills the name, card, phones, class and birthday of the VIP from POS_VIP_MAS when the VIP id changes.
 */
public class CustomizeVipIdAutomator implements Automator {

    public String getSourceFieldName() {
        return "vipId";
    }

    public String[] getTargetFieldNames() {
        return new String[]{"name", "cardNo", "vipPhone1", "vipPhone2", "classId", "dobYear", "dobMonth", "dobDay"};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            String vipId = (String) PropertyUtils.getProperty(target, "vipId");
            // An unknown or cleared VIP leaves the fields as they are.
            if (vipId == null || vipId.length() == 0) {
                return;
            }
            // The id is bound as a query parameter, not placed into the SQL text.
            PosVipMas posVipMas = EpbApplicationUtility.getSingleEntityBeanResult(PosVipMas.class,
                    "SELECT * FROM POS_VIP_MAS WHERE VIP_ID = ?", Arrays.asList(vipId));
            // A VIP id with no matching row also leaves every target field unchanged.
            if (posVipMas == null) {
                return;
            }
            PropertyUtils.setProperty(target, "name", posVipMas.getName());
            PropertyUtils.setProperty(target, "cardNo", posVipMas.getCardNo());
            PropertyUtils.setProperty(target, "vipPhone1", posVipMas.getVipPhone1());
            PropertyUtils.setProperty(target, "vipPhone2", posVipMas.getVipPhone2());
            PropertyUtils.setProperty(target, "classId", posVipMas.getClassId());
            PropertyUtils.setProperty(target, "dobYear", posVipMas.getDobYear());
            PropertyUtils.setProperty(target, "dobMonth", posVipMas.getDobMonth());
            PropertyUtils.setProperty(target, "dobDay", posVipMas.getDobDay());
        } catch (Throwable throwable) {
            // Errors are only logged; setters that already ran keep their values, so a partial
            // copy can remain on the bean.
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeVipIdAutomator.class);
}
