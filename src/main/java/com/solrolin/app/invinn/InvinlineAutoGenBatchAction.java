/*
 * Adds an action on a line record that opens a separate batch-entry application for the selected
 * line. The framework calls furtherCheckEnabled to decide whether the action is offered, and calls
 * update when the user runs it. Both methods read STATUS_FLG from the master row, and a single
 * master row lets the action go ahead only when that status equals STATUS_ACTIVE. update also
 * requires edit mode with everything committed. It then reloads the line from the database, hands
 * it to the TRANSBATCH application, and reselects afterwards.
 */
package com.solrolin.app.invinn;

import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.SingleSelectUpdateAction;
import com.bririren.framework.View;
import com.bririren.pst.entity.Invinline;
import com.bririren.pst.entity.InvinlineBatch;
import com.bririren.rfc.EPBRemoteFunctionCall;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbtls.EpbApplicationUtility;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;

import javax.sql.RowSet;
import javax.swing.JOptionPane;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class InvinlineAutoGenBatchAction extends SingleSelectUpdateAction {

    @Override
    public final void update(Object beanCopyToUpdate) {
        try {
            // Without an application home there is nothing to launch, so the action quietly does
            // nothing.
            ApplicationHome applicationHome = super.getApplicationHome();
            if (applicationHome==null) {
                return;
            }
            // Each check shows a message titled with the action's Name, which postInit sets, and
            // then stops. Pending edits must be committed first because the line is reloaded from
            // the database below.
            if (!DocumentViewBuilder.isEditing(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_EDITING_MODE_REQUIRED_FOR_GENBATCH"), (String) this.getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            if (DocumentViewBuilder.hasUncommittedChanges(compoundView)) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_COMMIT_CHANGES_BEFORE_GENBATCH"), (String) this.getValue("Name"), JOptionPane.INFORMATION_MESSAGE);
                return;
            }
            Invinline invinline = null;

            // The line's recKey is read as a BigDecimal and used to fetch a fresh copy of the
            // line. If no row comes back the action ends, and if several come back only the first
            // is used.
            BigDecimal recKey = (BigDecimal) PropertyUtils.getProperty(beanCopyToUpdate, PROPERTY_REC_KEY);
            List persistList = EPBRemoteFunctionCall.pullEntities("SELECT * FROM INVINLINE WHERE REC_KEY = ?", new Object[]{recKey}, Invinline.class);
            if (persistList==null || persistList.isEmpty()) {
                return;
            } else {
                Iterator iterator = persistList.iterator();
                if (iterator.hasNext()) {
                    invinline = (Invinline) iterator.next();
                }
            }

            if (invinline==null) {
                return;
            }

            // If exactly one master row exists and its status is not "A", the action stops
            // silently. If the master row is missing or the query returns anything else, the check
            // is skipped and the batch application still opens.
            List<RowSet> resultList = EPBRemoteFunctionCall.pullRowSet("SELECT * FROM INVINMAS WHERE REC_KEY = " + invinline.getMainRecKey());
            if (resultList!=null && resultList.size()==1 && resultList.get(0).next()) {
                String statusFlag = resultList.get(0).getString("STATUS_FLG");
                resultList.clear();

                if (!STATUS_ACTIVE.equals(statusFlag)) {
                    return;
                }
            }

            // The batch application receives the line entity itself and the detail entity class to
            // work on, under these two keys.
            Map<String, Object> propertyMap = new HashMap<String, Object>();
            propertyMap.put("LINE_ENTITY_INSTANCE", invinline);
            propertyMap.put("DETAIL_ENTITY_CLASS", InvinlineBatch.class);

            EpbApplicationUtility.callEpbApplication("TRANSBATCH", propertyMap, false, new ApplicationHomeVariable(applicationHome));
            propertyMap.clear();

            // Refreshes the current selection once callEpbApplication has returned.
            super.reselect();
        } catch (Exception ex) {
            // Any failure is only logged and the user sees no dialog; this includes a property
            // whose type does not match its cast.
            LOG.error("error acting", ex);
        }
    }

    /**
     * Returns false when masRecKey is null or any error occurs. When exactly one master row is
     * read it returns the status comparison, and otherwise it returns true. For example,
     * STATUS_FLG "A" gives true, "C" gives false, and no matching master row gives true.
     */
    @Override
    public boolean furtherCheckEnabled(Object selectedBeanToDecide) {
        try {
            BigInteger masRecKey = (BigInteger) PropertyUtils.getProperty(selectedBeanToDecide, PROPERTY_MAS_REC_KEY);
            if (masRecKey == null) {
                return false;
            }

            List<RowSet> resultList = EPBRemoteFunctionCall.pullRowSet("SELECT * FROM INVINMAS WHERE REC_KEY = " + masRecKey);
            if (resultList != null && resultList.size() == 1 && resultList.get(0).next()) {
                String statusFlag = resultList.get(0).getString("STATUS_FLG");
                resultList.clear();
                return STATUS_ACTIVE.equals(statusFlag);
            }
            return true;
        } catch (Exception ex) {
            LOG.error("error further checking enabled", ex);
            return false;
        }
    }

    private void postInit() {
        this.putValue("Name", bundle.getString("ACTION_GENERATE_BATCH"));
    }

    /** Creates a new instance of InvinlineAutoGenBatchAction */
    public InvinlineAutoGenBatchAction(View compoundView, Block block) {
        super(compoundView, block);
        // Java runs field initializers after super(...) returns, so bundle is already loaded here;
        // reading it earlier, during the superclass constructor, would find it null.
        this.postInit();
    }
    private static final Log LOG = LogFactory.getLog(InvinlineAutoGenBatchAction.class);
    private static final String PROPERTY_REC_KEY = "recKey";
    private static final String PROPERTY_MAS_REC_KEY = "masRecKey";
    private static final String PROPERTY_TIME_STAMP = "timeStamp";
    /**
     * Master status that allows the action; any other value found on a single master row blocks
     * it.
     */
    private static final String STATUS_ACTIVE = "A";
    /**
     * Message bundle "invinn", loaded per instance through the library bundle control. It supplies
     * the action name and the text of every dialog.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invinn", BundleControl.getLibBundleControl());
}
