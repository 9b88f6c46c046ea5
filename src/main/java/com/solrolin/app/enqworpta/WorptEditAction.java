/*
 * Edits one work order report row. act copies the row's recKey, optId, empId and userId into a map
 * under column-style keys and shows WorptEditView with that map. Unless the dialog is cancelled,
 * it sends the edited fields, the WORPTEDIT code, the site number and the user to the common web
 * service interface; a positive reply ends with a done message. The constructor runs postInit so
 * the action is labelled from the enqworpta bundle.
 */
package com.solrolin.app.enqworpta;

import com.bririren.ap.ReturnValueManager;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.SingleSelectAction;
import com.bririren.framework.View;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Edits the work order report of the selected row: the row's values fill WorptEditView, and the
 * values confirmed there go to the server through the common web service interface.
 */
public class WorptEditAction extends SingleSelectAction {

    private static final Log LOG = LogFactory.getLog(WorptEditAction.class);
    /**
     * The order here only sets the map's insertion order, but each name must be a readable bean
     * property or act stops.
     */
    private static final String[] PROPERTIES = {"recKey", "optId", "empId", "userId"};
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqworpta", BundleControl.getAppBundleControl());

    @Override
    public void act(Object bean) {
        if (bean == null) {
            return;
        }
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        // The dialog's keys are the column names of the selected row's properties.
        Map<String, Object> parametersMap = new HashMap<String, Object>();
        try {
            for (String property : PROPERTIES) {
                // An underscore goes before each capital and the whole is upper-cased, so optId
                // becomes opt_Id and then OPT_ID, and recKey becomes REC_KEY.
                parametersMap.put(property.replaceAll("([A-Z])", "_$1").toUpperCase(), PropertyUtils.getProperty(bean, property));
            }
        } catch (Exception ex) {
            // If a property can't be read, the error is logged and the dialog is never shown.
            LOG.error("error getting properties", ex);
            return;
        }
        WorptEditView view = new WorptEditView(new ApplicationHomeVariable(applicationHome), parametersMap);
        View.showDialog(view, (String) this.getValue(AbstractAction.NAME));
        if (view.isCancelled()) {
            return;
        }
        // The key is taken from the map handed to the view, under the REC_KEY name built by the
        // loop; a null key is sent as null.
        Object recKey = parametersMap.get("REC_KEY");
        ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeCommonWsInterface(applicationHome.getCharset(), "WORPTEDIT",
                EpbSharedObjects.getSiteNum(), recKey == null ? null : recKey.toString(), view.getDocId(), view.getOptNo(), view.getOptId(),
                view.getEmpId(), view.getUserId(), view.getStartDate(), view.getStopDate(), view.getQty(), view.getRemark(),
                applicationHome.getUserId(), applicationHome.getAppCode(), null, null, null);
        // A reply that is missing or not positive ends the action without the done message.
        if (!EpbWebServiceConsumer.isResponsive(returnValueManager) || !EpbWebServiceConsumer.isPositiveResponse(returnValueManager)) {
            return;
        }
        JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_DONE"), (String) this.getValue(AbstractAction.NAME), JOptionPane.INFORMATION_MESSAGE);
    }

    private void postInit() {
        this.putValue(AbstractAction.NAME, bundle.getString("ACTION_EDIT"));
    }

    public WorptEditAction(View compoundView, Block block) {
        super(compoundView, block);
        postInit();
    }
}
