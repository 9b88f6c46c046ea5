/*
 * Works from one selected bean. Its non-blank String properties are converted to column names;
 * those containing STK_ID are kept as stock item columns with a display label, and those named
 * STKATTR1 to STKATTR5 are kept as attribute values. With exactly one stock item column the
 * STKQTYX application is called directly with all collected values and that column's name; with
 * several, a selection dialog gets the values and labels so the user can choose. Nothing happens
 * without a bean, an application home or at least one stock item column, and failures are logged.
 */
package com.solrolin.epbtls.framework.action;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.StyleConvertor;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbdtm.util.StkIdTypeSelectionDialog;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Shows the stock quantities (STKQTYX) of the stock item of the selected row, with its attribute
 * values. A row naming several stock items (the item and its material, for example) lets the user
 * choose which one.
 */
public class StockQuantityAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(StockQuantityAction.class);
    /**
     * Application code passed to callEpbApplication for the single-column case.
     */
    private static final String APP_CODE_STKQTYX = "STKQTYX";
    private static final String COLUMN_NAME_STK_ID = "STK_ID";
    private static final String COLUMN_NAME_STK_ID_MAT = "STK_ID_MAT";
    /**
     * Prefix of the attribute columns; only the suffixes 1 to 5 are taken.
     */
    private static final String COLUMN_NAME_STKATTR = "STKATTR";
    private final ResourceBundle bundle = ResourceBundle.getBundle("epbtls", BundleControl.getLibBundleControl());

    public StockQuantityAction(View compoundView, Block block) {
        super(compoundView, block);
        putValue(Action.NAME, bundle.getString("ACTION_STOCK_QUANTITY"));
        putValue(Action.SHORT_DESCRIPTION, getValue(Action.NAME));
    }

    @Override
    public void act(Object bean) {
        if (bean == null) {
            return;
        }
        // The application home comes from the parent action; without one the request cannot be
        // made, so the action stops.
        final ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        try {
            final Map<String, Object> columnToValueMapping = new HashMap<String, Object>();
            final Map<String, String> registeredColumnNames = new HashMap<String, String>();
            final Map description = PropertyUtils.describe(bean);
            for (Object key : description.keySet()) {
                final Object value = description.get(key);
                // Non-String values and blank strings are skipped, so a numeric property never
                // counts as a stock item or attribute.
                if (!(value instanceof String) || ((String) value).trim().isEmpty()) {
                    continue;
                }
                final String columnName = StyleConvertor.toDatabaseStyle((String) key);
                // Any column containing STK_ID counts, so STK_ID_MAT and other names with STK_ID
                // inside it are stock item columns too.
                if (columnName.contains(COLUMN_NAME_STK_ID)) {
                    columnToValueMapping.put(columnName, value);
                    // STK_ID and STK_ID_MAT get labels from the bundle; any other matching column
                    // is labelled with its own name.
                    registeredColumnNames.put(columnName, COLUMN_NAME_STK_ID.equals(columnName) ? bundle.getString("LABEL_STK_ID")
                            : COLUMN_NAME_STK_ID_MAT.equals(columnName) ? bundle.getString("LABEL_STK_ID_MAT") : columnName);
                } else if (columnName.matches(COLUMN_NAME_STKATTR + "[1-5]")) {
                    columnToValueMapping.put(columnName, value);
                }
            }
            description.clear();
            // Attribute values alone do not start anything; at least one stock item column is
            // needed.
            if (registeredColumnNames.isEmpty()) {
                return;
            }
            if (registeredColumnNames.size() == 1) {
                final Map<String, Object> parameters = new HashMap<String, Object>();
                parameters.put("COLUMN_TO_VALUE_MAPPING", columnToValueMapping);
                // With one entry, its key is the only stock item column, e.g. STK_ID_MAT when the
                // bean has just a material id.
                parameters.put("STK_COLUMN_NAME", registeredColumnNames.keySet().iterator().next());
                EpbApplicationUtility.callEpbApplication(APP_CODE_STKQTYX, parameters, new ApplicationHomeVariable(applicationHome));
            } else {
                final StkIdTypeSelectionDialog stkIdTypeSelectionDialog = new StkIdTypeSelectionDialog(columnToValueMapping, registeredColumnNames, new ApplicationHomeVariable(applicationHome));
                // A null argument centres the dialog on the screen.
                stkIdTypeSelectionDialog.setLocationRelativeTo(null);
                stkIdTypeSelectionDialog.setVisible(true);
            }
        } catch (Throwable throwable) {
            LOG.error("error acting", throwable);
        }
    }
}
