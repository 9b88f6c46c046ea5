/*
 * Reacts to a change of shopId on a bean by reading that shop's row from POS_SHOP_MAS and copying
 * its tax flag, tax id and tax rate onto the bean. Values are read and written by property name
 * through PropertyUtils, so the names returned by the getters below must match the bean's real
 * properties.
 */
package com.solrolin.app.mposn;

import com.bririren.framework.Automator;
import com.bririren.framework.ValueContext;
import com.bririren.pst.entity.PosShopMas;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.Arrays;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Takes the tax of the shop (flag, id and rate) from POS_SHOP_MAS when the shop id changes.
 */
public class CustomizeShopIdAutomator implements Automator {

    public String getSourceFieldName() {
        return "shopId";
    }

    public String[] getTargetFieldNames() {
        return new String[]{"taxFlg", "taxId", "taxRate"};
    }

    public void initialize(ValueContext[] valueContexts) {
    }

    public void action(Object target, ValueContext[] valueContexts) {
        try {
            String shopId = (String) PropertyUtils.getProperty(target, "shopId");
            // An unknown or cleared shop leaves the tax as it is.
            if (shopId == null || shopId.length() == 0) {
                return;
            }
            PosShopMas posShopMas = EpbApplicationUtility.getSingleEntityBeanResult(PosShopMas.class,
                    "SELECT * FROM POS_SHOP_MAS WHERE SHOP_ID = ?", Arrays.asList(shopId));
            // A shop row without a tax id is handled like a missing shop, so all three tax fields
            // keep their previous values instead of being only partly overwritten.
            if (posShopMas == null || posShopMas.getTaxId() == null) {
                return;
            }
            PropertyUtils.setProperty(target, "taxFlg", posShopMas.getTaxFlg());
            PropertyUtils.setProperty(target, "taxId", posShopMas.getTaxId());
            PropertyUtils.setProperty(target, "taxRate", posShopMas.getTaxRate());
        } catch (Throwable throwable) {
            LOG.error("error in action", throwable);
        }
    }

    public void cleanup() {
    }

    private static final Log LOG = LogFactory.getLog(CustomizeShopIdAutomator.class);
}
