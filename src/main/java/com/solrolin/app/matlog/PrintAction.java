/*
 * Prints the source documents behind the selected line records. act gathers every selected line's
 * record key and the first non-null referenced app code, and maps that code to a printing app code
 * and master table. It then downloads the documents and, only if the download succeeds, calls the
 * EPRPT application with the home variables, the keys and the table name. The action's label, also
 * used as the dialog title, comes from the "matlog" resource bundle.
 */
package com.solrolin.app.matlog;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.MultiSelectAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.Gendocline;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbmsg.EpbSimpleMessenger;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

public class PrintAction extends MultiSelectAction {

    /**
     * Returns silently on a null list or a missing ApplicationHome. An empty selection gets a
     * reminder dialog titled with this action's Name.
     */
    public void act(List<Object> entityInstances) {
        if (entityInstances == null) {
            return;
        }
        ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        if (entityInstances.isEmpty()) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_REMIND_SELECTION"), (String) getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        List<Gendocline> gendoclines = new ArrayList<Gendocline>();
        List<BigDecimal> recKeyList = new ArrayList<BigDecimal>();
        String refAppCode = null;
        // Each element is cast to Gendocline, so any other type throws ClassCastException.
        // Removing through the iterator empties the caller's list. With mixed selections, only the
        // first non-null refAppCode is kept.
        for (Iterator iterator = entityInstances.iterator(); iterator.hasNext();) {
            Gendocline gendocline = (Gendocline)iterator.next();
            recKeyList.add(gendocline.getRecKey());
            if (refAppCode == null) {
                refAppCode = gendocline.getRefAppCode();
            }
            iterator.remove();
            gendoclines.add(gendocline);
        }
        entityInstances.clear();
        if (gendoclines.isEmpty()) {
            return;
        }
        String refTableName = null;
        String useAppCode = null;
        // This point is reached only if no selected line carried a refAppCode.
        if (refAppCode == null) {
            return;
        }
        // map the source document's app code to the printing app and its master table
        if ("WON".equals(refAppCode)) {
            useAppCode = "WO";
            refTableName = "WOMAS";
        } else if ("MATIRN".equals(refAppCode)) {
            useAppCode = "MATIR";
            refTableName = "MATIRMAS";
        }
        // The session values are copied, but the app code is replaced by the mapped one. For
        // example, "MATIRN" becomes "MATIR" with table "MATIRMAS". Any other code leaves both
        // values null, and they are passed on as null.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        applicationHomeVariable.setHomeCharset(applicationHome.getCharset());
        applicationHomeVariable.setHomeOrgId(applicationHome.getOrgId());
        applicationHomeVariable.setHomeLocId(applicationHome.getLocId());
        applicationHomeVariable.setHomeUserId(applicationHome.getUserId());
        applicationHomeVariable.setHomeAppCode(useAppCode);


        // Printing proceeds only after a successful download. On failure a message is shown and
        // EPRPT is not called.
        boolean synched = new DocumentDownloader().downloadDocument(applicationHomeVariable, refTableName, gendoclines);
        if (!synched) {
            EpbSimpleMessenger.showSimpleMessage("Can not synch document(s)");
            return;
        }
        Map<String, Object> parameters = new HashMap<String, Object>();
        parameters.put("HOME_VARIABLE", applicationHomeVariable);
        parameters.put("ENTITY_INSTANCE_LIST", recKeyList);
        parameters.put("TABLE_NAME", refTableName);
        EpbApplicationUtility.callEpbApplication("EPRPT", parameters, false, applicationHomeVariable);
        gendoclines.clear();
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_PRINT"));
    }
    /**
     * Initialised before the constructor body runs, so postInit can already read ACTION_PRINT from
     * it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("matlog", BundleControl.getAppBundleControl());

    public PrintAction(View compoundView, Block block) {
        super(compoundView, block, null);
        postInit();
    }

}
