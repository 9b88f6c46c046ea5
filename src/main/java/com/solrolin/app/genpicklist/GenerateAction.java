/*
 * Turns the selected stock-quantity rows into temporary pick records and sends them to the server,
 * then opens the pick list application. Rows with a null or zero quantity are dropped, and the
 * caller's list is emptied while it is read. A dialog sets the by-document flag. A web service
 * returns one record key per record, and the records are pushed in a single remote call. A success
 * message and the pick list launch happen only when both the key request and the push answer
 * positively; any other failure returns without a message.
 */
package com.solrolin.app.genpicklist;

import com.bririren.ap.ReturnValueManager;
import com.bririren.beans.StkqtyPick;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.MultiSelectAction;
import com.bririren.framework.View;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.TmpPickmas;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbwsc.EpbWebServiceConsumer;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;
import javax.swing.JOptionPane;

public class GenerateAction extends MultiSelectAction {

    public GenerateAction(View compoundView, Block block) {
        super(compoundView, block, null);
        postInit();
    }

    /**
     * A null list or a missing application home returns with no message, and an empty selection
     * shows a reminder. Each element must be a StkqtyPick, or the cast in the loop throws
     * ClassCastException.
     */
    public void act(final List<Object> beans) {
        if (beans == null) {
            return;
        }
        final ApplicationHome applicationHome = super.getApplicationHome();
        if (applicationHome == null) {
            return;
        }
        if (beans.isEmpty()) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_REMIND_SELECTION"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        List<Object> tmpPickmases = new ArrayList<Object>();
        for (Iterator iterator = beans.iterator(); iterator.hasNext();) {
            StkqtyPick stkqtyPick = (StkqtyPick) iterator.next();
            // Each bean is removed as soon as it is read, so the caller's list must support
            // removal through its iterator.
            iterator.remove();
            BigDecimal stkQty = stkqtyPick.getStkQty();
            // Rows with no quantity or a zero quantity are skipped. The comparison ignores
            // scale, so a value such as 0.00 is also treated as zero here.
            if (stkQty == null || BigDecimal.ZERO.compareTo(stkQty) == 0) {
                continue;
            } else {
                TmpPickmas tmpPickmas = new TmpPickmas();
                tmpPickmas.setPickQty(stkqtyPick.getStkQty());
                tmpPickmas.setSrcCode(stkqtyPick.getSrcCode());
                tmpPickmas.setSrcDocId(stkqtyPick.getSrcDocId());
                tmpPickmas.setSrcLocId(stkqtyPick.getSrcLocId());
                tmpPickmas.setSrcLineRecKey(stkqtyPick.getSrcLineRecKey());
                tmpPickmas.setSrcRecKey(stkqtyPick.getSrcRecKey());
                tmpPickmases.add(tmpPickmas);
            }
        }
        beans.clear();
        // This case means every selected row had a null or zero quantity, so nothing is sent.
        if (tmpPickmases.isEmpty()) {
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_REMIND_ZERO_QTY"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return;
        }
        String genbydocSetting = BusinessUtility.getAppSetting(applicationHome, "GENBYDOC");
        // The dialog is seeded with the GENBYDOC application setting, and its choice later becomes
        // the by-document flag.
        GenerateSeletionView planQtyView = new GenerateSeletionView(genbydocSetting);
        View.showDialog(planQtyView, (String) getValue(Action.NAME));
        if (planQtyView.isCancelled()) {
            return;
        }
        Character byDocFlg = planQtyView.getGenByDoc() ? new Character('Y') : new Character('N');
        // The key count is the number of records kept, passed as a string. For example, three
        // non-zero rows request "3" keys.
        ReturnValueManager returnValueManager = new EpbWebServiceConsumer().consumeGetManyRecKey(applicationHome.getCharset(), Integer.toString(tmpPickmases.size()));
        if (EpbWebServiceConsumer.isResponsive(returnValueManager) && EpbWebServiceConsumer.isPositiveResponse(returnValueManager)) {
            List<String> recKeyStrings = returnValueManager.getManyRecKey();
            // The first key returned is the shared reference for the whole batch. Each record then
            // takes the next key from the head of the list, so with keys k1, k2 and k3 the
            // reference is k1 and the records get k1, k2 and k3. The loop needs at least one key
            // per record, because remove(0) on an empty list throws IndexOutOfBoundsException.
            BigInteger recKeyRef = new BigInteger(recKeyStrings.get(0));
            for (Object tmpPickmas : tmpPickmases) {
                ((TmpPickmas) tmpPickmas).setImpUserId(applicationHome.getUserId());
                ((TmpPickmas) tmpPickmas).setRecKeyRef(recKeyRef);
                ((TmpPickmas) tmpPickmas).setRecKey(new BigDecimal(recKeyStrings.remove(0)));
                ((TmpPickmas) tmpPickmas).setByDocFlg(byDocFlg);
            }
            recKeyStrings.clear();
            // All records go in one call, together with the session's charset, application code,
            // organisation, location and user.
            Properties responseProperties = EPBRemoteFunctionCall.pushEntities(
                    applicationHome.getCharset(),
                    applicationHome.getAppCode(),
                    applicationHome.getOrgId(),
                    applicationHome.getLocId(),
                    applicationHome.getUserId(),
                    tmpPickmases);
            tmpPickmases.clear();
            if (EPBRemoteFunctionCall.isResponsive(responseProperties) && EPBRemoteFunctionCall.isPositiveResponse(responseProperties)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_GENERATION_SUCCEEDED"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                // The pick list is opened with an empty parameter map, and the session identity is
                // copied into the variable bean.
                Map<String, Object> plParameters = new HashMap<String, Object>();
                ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable();
                applicationHomeVariable.setHomeCharset(applicationHome.getCharset());
                applicationHomeVariable.setHomeOrgId(applicationHome.getOrgId());
                applicationHomeVariable.setHomeLocId(applicationHome.getLocId());
                applicationHomeVariable.setHomeUserId(applicationHome.getUserId());
                applicationHomeVariable.setHomeAppCode(applicationHome.getAppCode());
                EpbApplicationUtility.callEpbApplication("PICKLIST", plParameters, false, applicationHomeVariable);
                return;
            } else {
                return;
            }
        } else {
            return;
        }
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_GEN_PICK"));
    }
    /**
     * Instance initializers run after the superclass constructor returns and before postInit, so
     * postInit can read the bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("genpicklist", BundleControl.getAppBundleControl());
}
