/*
 * Offers a stock quantity enquiry for the selected row of an enquiry block. act reads every bean
 * property, keeps the non-blank String values whose database-style column name contains STK_ID,
 * and picks a path from how many it finds. With none it does nothing. With exactly one it calls
 * the STKQTYX application directly, passing the value map and the column name. With several it
 * opens a selection dialog, giving it the values, readable labels and a copy of the caller's home
 * settings.
 */
package com.solrolin.app.enqwomat;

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
import java.util.HashSet;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CustomStockQuantityAction extends SingleSelectAction {
    
    private static final Log LOG = LogFactory.getLog(CustomStockQuantityAction.class);
    /**
     * The test against this constant is a substring match, so STK_ID_MAT and any other column
     * containing STK_ID also qualify as candidates.
     */
    private static final String COLUMN_NAME_STK_ID = "STK_ID";
    private static final String COLUMN_NAME_STK_ID_MAT = "STK_ID_MAT";
    /**
     * Supplies the action's menu label and the dialog labels for the two known stock columns.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqwomat", BundleControl.getAppBundleControl());
    
    public CustomStockQuantityAction(View compoundView, Block block) {
        super(compoundView, block);
        // Runs after the superclass is set up, so the label from the bundle replaces any name the
        // superclass assigned.
        postInit();
    }
    
    @Override
    public void act(Object bean) {
        if (bean == null) return;
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) return;
        Set<String> stkColumnNameCandidates = new HashSet<String>();
        Map<String, Object> columnToValueMapping = new HashMap<String, Object>();
        Map<String, String> registeredColumnNames = new HashMap<String, String>();
        try {
            // describe returns every readable property keyed by its bean property name, with the
            // current value of each.
            Map description = PropertyUtils.describe(bean);
            for (Object key : description.keySet()) {
                String fieldName = (String) key;
                Object value = description.get(key);
                // Matching is done on the database-style name, so the two constants above only
                // match when toDatabaseStyle yields exactly those strings.
                String columnName = StyleConvertor.toDatabaseStyle(fieldName);
                if (columnName.contains(COLUMN_NAME_STK_ID) && value instanceof String) {
                    // Blank or whitespace-only ids are ignored, so a row with stkId "A1" and an
                    // empty stkIdMat gives one candidate and takes the direct path.
                    if (!((String) value).trim().isEmpty()) {
                        stkColumnNameCandidates.add(columnName);
                        columnToValueMapping.put(columnName, value);
                        if (columnName.equals(COLUMN_NAME_STK_ID)) {
                            registeredColumnNames.put(COLUMN_NAME_STK_ID, bundle.getString("LABEL_STK_ID"));
                        } else if (columnName.equals(COLUMN_NAME_STK_ID_MAT)) {
                            registeredColumnNames.put(COLUMN_NAME_STK_ID_MAT, bundle.getString("LABEL_STK_ID_MAT"));
                        } else {
                            // Any other matching column has no bundle label and is shown under its
                            // raw column name.
                            registeredColumnNames.put(columnName, columnName);
                        }
                    }
                }
            }
            description.clear();
            if (stkColumnNameCandidates.isEmpty()) return;
            // For example, with only STK_ID = "A1" the parameters become {STK_ID=A1} and "STK_ID".
            if (stkColumnNameCandidates.size() == 1) {
                String stkColumnName = (String) stkColumnNameCandidates.toArray()[0];
                Map<String, Object> parameterMap = new HashMap<String, Object>();
                parameterMap.put("COLUMN_TO_VALUE_MAPPING", columnToValueMapping);
                parameterMap.put("STK_COLUMN_NAME", stkColumnName);
                EpbApplicationUtility.callEpbApplication("STKQTYX", parameterMap, new ApplicationHomeVariable(applicationHome));
                parameterMap.clear();
            } else {
                // The dialog gets a new variable filled with the five home values below.
                ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable();
                modifiedApplicationHomeVariable.setHomeCharset(applicationHome.getCharset());
                modifiedApplicationHomeVariable.setHomeAppCode(applicationHome.getAppCode());
                modifiedApplicationHomeVariable.setHomeOrgId(applicationHome.getOrgId());
                modifiedApplicationHomeVariable.setHomeLocId(applicationHome.getLocId());
                modifiedApplicationHomeVariable.setHomeUserId(applicationHome.getUserId());
                StkIdTypeSelectionDialog stkIdTypeSelectionDialog = new StkIdTypeSelectionDialog(columnToValueMapping, registeredColumnNames, modifiedApplicationHomeVariable); 
                // A null argument centres the dialog on the screen.
                stkIdTypeSelectionDialog.setLocationRelativeTo(null);
                stkIdTypeSelectionDialog.setVisible(true);
            }
        } catch (Throwable throwable) {
            // Any failure, including a MissingResourceException from an absent label key, is
            // logged and not rethrown.
            LOG.error("error acting", throwable);
        } finally {
            stkColumnNameCandidates.clear();
            columnToValueMapping.clear();
        }
    }
    
    private void postInit() {
        // The label is read from the bundle under ACTION_STOCK_QUANTITY.
        putValue(Action.NAME, bundle.getString("ACTION_STOCK_QUANTITY"));
    }
}
