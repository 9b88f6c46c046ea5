package com.solrolin.epbtls.framework.action;

import com.bririren.framework.Block;
import com.bririren.framework.LOVBean;
import com.bririren.framework.View;

import java.util.Properties;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Assigns scope records (suppliers, supplier groups, locations ...) to the selected price book:
 * each new scope record is tied to the price book by its record key and takes the given fields
 * from the checked row of the list of values. Only an active price book takes them.
 */
public class PbAssignAction extends AssignAction {

    private static final Log LOG = LogFactory.getLog(PbAssignAction.class);
    private static final String PROPERTY_STATUS_FLG = "statusFlg";
    private static final String STATUS_ACTIVE = "A";

    public PbAssignAction(View compoundView, Block priceBookBlock, Properties clientConfig, Class scopeClass, String[] lovFieldNames, LOVBean lovBean) {
        // The price book block is the block the action works on.
        super(compoundView, priceBookBlock, clientConfig, scopeClass, null, lovFieldNames, lovBean);
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            // Only exactly "A" enables; a null bean, a bean without statusFlg or any other failure
            // disables.
            return STATUS_ACTIVE.equals(BeanUtils.getProperty(bean, PROPERTY_STATUS_FLG));
        } catch (Throwable throwable) {
            LOG.error("error further checking enabled", throwable);
            return false;
        }
    }
}
