/*
 * Prints the line rows selected in the enquiry. act empties the selected list into its own list of
 * rows and a list of their recKeys. It takes the app code from the first row and maps INVN to
 * report app INV and table INVMAS. It then builds a home variable from the current home and asks
 * DocumentDownloader to download the documents. Only if that succeeds does it launch the EPRPT
 * application with the home variable, the key list and the table name.
 */
package com.solrolin.app.leasebilllog;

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

import javax.swing.JOptionPane;

public class PrintAction extends MultiSelectAction {

    @Override
    public void act(List<Object> list) {
        // A null list or a missing home ends the action silently, with no message.
        if (list == null) {
            return;
        }

        final ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        // An empty selection shows a reminder titled with this action's name.
        if (list.isEmpty()) {
            JOptionPane.showMessageDialog(
                    null,
                    bundle.getString("MESSAGE_REMIND_SELECTION"),
                    (String) getValue(NAME),
                    JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        List<Gendocline> gendoclineList = new ArrayList<>();
        List<BigDecimal> gendoclineIdList = new ArrayList<>();

        String appCode = null;

        // The loop removes each element from the caller's list, so the selection is consumed. Only
        // the first row's refAppCode is kept, and every element must be a Gendocline or the cast
        // throws.
        for (Iterator iterator = list.iterator(); iterator.hasNext();) {
            Gendocline gendocline = (Gendocline) iterator.next();
            gendoclineIdList.add(gendocline.getRecKey());
            if (appCode == null) {
                appCode = gendocline.getRefAppCode();
            }
            iterator.remove();
            gendoclineList.add(gendocline);
        }
        list.clear();

        if (gendoclineList.isEmpty()) {
            return;
        }

        String table = null;
        String appForReport = null;

        // A null code ends here. Any code other than INVN leaves both table and appForReport null,
        // and those nulls are passed to the download and report calls.
        if (appCode == null) {
            return;
        } else if ("INVN".equals(appCode)) {
            appForReport = "INV";
            table = "INVMAS";
        }

        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
        applicationHomeVariable.setHomeCharset(applicationHome.getCharset());
        applicationHomeVariable.setHomeOrgId(applicationHome.getOrgId());
        applicationHomeVariable.setHomeLocId(applicationHome.getLocId());
        applicationHomeVariable.setHomeUserId(applicationHome.getUserId());
        applicationHomeVariable.setHomeAppCode(appForReport);

        // The report is launched only if this download succeeds; otherwise a message is shown and
        // nothing is printed.
        boolean synchRecord = new DocumentDownloader().downloadDocument(applicationHomeVariable, table, gendoclineList);

        if (!synchRecord) {
            EpbSimpleMessenger.showSimpleMessage("Can not synch document(s)");
            return;
        }

        // These three keys are what the EPRPT application receives.
        Map<String, Object> objectMap = new HashMap<>();
        objectMap.put("HOME_VARIABLE", applicationHomeVariable);
        objectMap.put("ENTITY_INSTANCE_LIST", gendoclineIdList);
        objectMap.put("TABLE_NAME", table);
        EpbApplicationUtility.callEpbApplication("EPRPT", objectMap, false, applicationHomeVariable);
        gendoclineList.clear();
    }

    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_PRINT"));
    }
    /**
     * Field initializers run before the constructor body, so the bundle is ready when postInit
     * sets the action name from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("leasebilllog", BundleControl.getAppBundleControl());

    public PrintAction(View compoundView, Block block) {
        super(compoundView, block, null);
        postInit();
    }
}
