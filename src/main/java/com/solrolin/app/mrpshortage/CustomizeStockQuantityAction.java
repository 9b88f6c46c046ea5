/*
 * Opens the STKQTYX application for the alternative stock item of the one selected row. act()
 * reads altStkId from the bean by property name and wraps it in a column-to-value map keyed by
 * STK_ID. It hands that map, the stock column name and the current application home to
 * EpbApplicationUtility. Any failure along the way is logged and not rethrown.
 */
package com.solrolin.app.mrpshortage;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shows the stock quantities (STKQTYX) of the alternative stock item (altStkId) of the selected
 * alternative row.
 */
public class CustomizeStockQuantityAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(CustomizeStockQuantityAction.class);
    private static final String APP_CODE_STKQTYX = "STKQTYX";
    private static final String COLUMN_NAME_STK_ID = "STK_ID";
    private static final String PROPERTY_ALT_STK_ID = "altStkId";
    /**
     * The action's label comes from the shared epbtls bundle, which is loaded once per action
     * instance.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());

    public CustomizeStockQuantityAction(View compoundView, Block block) {
        super(compoundView, block);
        putValue(Action.NAME, bundle.getString("ACTION_STOCK_QUANTITY"));
        // The tooltip reuses the label, so both change together when the bundle changes.
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
    }

    @Override
    public void act(Object bean) {
        // No selection, no application home or a blank altStkId each end the action quietly. For
        // example, an altStkId of "  " trims to empty and opens nothing.
        if (bean == null) {
            return;
        }
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        try {
            // A bean without an altStkId property, or one holding a non-String value, throws here,
            // and the catch below logs it.
            String altStkId = (String) PropertyUtils.getProperty(bean, PROPERTY_ALT_STK_ID);
            if (altStkId == null || altStkId.trim().isEmpty()) {
                return;
            }
            Map<String, Object> columnToValueMapping = new HashMap<String, Object>();
            columnToValueMapping.put(COLUMN_NAME_STK_ID, altStkId);
            Map<String, Object> parameters = new HashMap<String, Object>();
            // The parameters carry the filter {STK_ID = altStkId} together with the name of the
            // column that holds the stock id.
            parameters.put("COLUMN_TO_VALUE_MAPPING", columnToValueMapping);
            parameters.put("STK_COLUMN_NAME", COLUMN_NAME_STK_ID);
            EpbApplicationUtility.callEpbApplication(APP_CODE_STKQTYX, parameters, new ApplicationHomeVariable(applicationHome));
        } catch (Throwable throwable) {
            LOG.error("error showing stock quantity", throwable);
        }
    }
}
