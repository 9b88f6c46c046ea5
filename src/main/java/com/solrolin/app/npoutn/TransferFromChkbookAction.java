/*
 * Sets up a transfer action over CHKBOOK source rows in which at most one row can be selected at a
 * time. The selection control built by setupSelectionControl forwards its select, deselect and
 * permission callbacks to private methods of the action. Those methods keep a running
 * selectedCount in a field of the action. isSelectAllowed refuses any new selection while that
 * count is above zero and shows an information dialog, and reset and cleanup set the count back to
 * zero. The other setup methods return one remark filter, two transforms and one LOV.
 */
package com.solrolin.app.npoutn;

import com.bririren.beans.TrnFromChkbook;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.SelectionControl;
import com.bririren.framework.TransferAction;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DefaultSelectionControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;
import javax.swing.JOptionPane;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromChkbookAction extends DefaultTransferAction {

    /** Creates a new instance of TransferFromChkbookAction */
    public TransferFromChkbookAction(View compoundView, Properties clientConfig) {
        // Field initializers, including bundle and selectedCount = 0, run after this super call
        // and before postInit.
        super(compoundView, clientConfig, TrnFromChkbook.class, TrnFromChkbookDBT.class, PROPERTY_TRN_VALUE, "CHKBOOK", "NPOUTN");
        postInit();
    }

    /**
     * Only a valueless remark LIKE item; nothing is derived from the destination bean here.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> cutomizeTransformSupports = new ArrayList<TransformSupport>();
        cutomizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        cutomizeTransformSupports.add(PQMarks.EpOrg_Name());
        return cutomizeTransformSupports;
    }

    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        return customizeLOVBeans;
    }

    public SelectionControl setupSelectionControl() {
        // Each call builds a new anonymous control, but all of them share the action's
        // selectedCount, so a count left by an earlier control stays in force until reset or
        // cleanup runs.
        return new DefaultSelectionControl() {

            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromChkbookAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromChkbookAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromChkbookAction.this.isSelectAllowed(bean, valueContexts);
            }

            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromChkbookAction.this.isDeselectAllowed(bean, valueContexts);
            }

            // Zeroing the count lets the next selection pass isSelectAllowed.
            public void reset(ValueContext[] valueContexts) {
                selectedCount = 0;
            }

            public void cleanup() {
                selectedCount = 0;
            }
        };
    }


    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_CHKBOOK"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Counts a selection only when both the destination bean, found in the transfer action's
     * context, and the selected bean are present; otherwise it returns false and leaves the count
     * unchanged.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {

            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null || selectedBeanToPostUpdate == null) {
                return false;
            }

            selectedCount++;

            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    /**
     * Decrements for any non-null bean without looking at the destination bean; a null bean
     * returns false and leaves the count alone.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {

            if (deselectedBeanToPostUpdate == null) {
                return false;
            }

            selectedCount--;

            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }
    }

    /**
     * Refuses without a message when no destination bean is found. Example: the count starts at 0,
     * so the first pick is allowed and postUpdateSelectedBean raises it to 1. A second pick then
     * shows MESSAGE_MORE_THAN_ONE, titled with the action name, and is refused. Deselecting brings
     * the count back to 0.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {

            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }

            if (selectedCount > 0) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_MORE_THAN_ONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }

            return true;

        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }

    /**
     * Deselection is never blocked.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    /**
     * Any Throwable from the base check is logged and treated as not enabled.
     */
    public boolean furtherCheckEnabled(Object bean) {
        try {
            boolean pass = super.furtherCheckEnabled(bean);
            return pass;
        } catch (Throwable throwable) {
            LOG.error("error checking enabled", throwable);
            return false;
        }
    }

    private static final Log LOG = LogFactory.getLog(TransferFromChkbookAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("npoutn", BundleControl.getAppBundleControl());
    private static final String PROPERTY_TRN_VALUE = "trnValue";
    /**
     * A boxed Integer, so ++ and -- unbox and rebox it; one count is shared by every selection
     * control this action creates.
     */
    private Integer selectedCount = 0;
}
