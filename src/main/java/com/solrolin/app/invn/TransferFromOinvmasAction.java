/*
 * Configures a transfer from TrnFromOinvmas source rows, loaded by TrnFromOinvmasDBT, into the
 * "INVN" document, and allows only one source row to be selected at a time. The selection control
 * built in setupSelectionControl forwards its checks and updates to private methods that share the
 * selectedCount field. Each accepted selection adds one, each deselection subtracts one, and reset
 * or cleanup sets it back to zero. isSelectAllowed refuses a new row, with a message, while the
 * count is above zero.
 */
package com.solrolin.app.invn;

import com.bririren.beans.TrnFromOinvmas;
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

class TransferFromOinvmasAction extends DefaultTransferAction {
    
    private static final Log LOG = LogFactory.getLog(TransferFromOinvmasAction.class);

    /**
     * Set by its field initialiser, which runs once super(...) returns, so it is already there
     * when the constructor's postInit reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invn", BundleControl.getAppBundleControl());

    private static final String PROPERTY_TRN_VALUE = "trnValue";
    /**
     * Number of currently selected source rows. Deselection subtracts with no lower bound, and
     * isSelectAllowed treats any value of zero or less as nothing selected.
     */
    private Integer selectedCount = 0;

    /**
     * The only default criterion is an open LIKE filter on remark; no location or status filter is
     * preloaded.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        final CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        final List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Oinvmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks._LocContFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("taxId", LOVBeanMarks.TAX());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        return customizeLOVBeans;
    }

    @Override
    public SelectionControl setupSelectionControl() {
        return new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromOinvmasAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromOinvmasAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromOinvmasAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromOinvmasAction.this.isDeselectAllowed(bean, valueContexts);
            }

            // A new selection round discards the count, so the one-row limit starts over.
            @Override
            public void reset(ValueContext[] valueContexts) {
                TransferFromOinvmasAction.this.selectedCount = 0;
            }

            @Override
            public void cleanup() {
                TransferFromOinvmasAction.this.selectedCount = 0;
            }

        };
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_OINVMAS"));
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Counts a selection only when a destination bean is present in the transfer-action context
     * and the selected bean is non-null. Otherwise, or when an exception is thrown, which is
     * logged, it returns false and the count stays as it was.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            final Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null || selectedBeanToPostUpdate == null) {
                return false;
            }

            this.selectedCount = this.selectedCount + 1;

            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            if (deselectedBeanToPostUpdate == null) {
                return false;
            }
            
            // Decrements without the destination-bean check that the select path makes.
            this.selectedCount = this.selectedCount - 1;

            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }

    }

    /**
     * Enforces the one-row limit. Example: with selectedCount 0 the first row is allowed; once
     * postUpdateSelectedBean raises it to 1, selecting a second row shows MESSAGE_MORE_THAN_ONE
     * under the action's name and returns false until a deselection brings the count back to 0. A
     * missing destination bean also refuses, but without a message.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            final Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }

            if (this.selectedCount <= 0) {
                return true;
            }

            // The dialog is modal, so this call blocks until the user dismisses it; a null parent
            // places it over the default frame.
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_MORE_THAN_ONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return false;
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }

    /**
     * Deselection is never refused, so the count can always be brought back down.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    /**
     * Adds only logging around the parent check: any throwable is turned into false, meaning not
     * enabled.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            final boolean pass = super.furtherCheckEnabled(bean);
            return pass;
        } catch (Throwable throwable) {
            LOG.error("error checking enabled", throwable);
            return false;
        }
    }



    /**
     * Returning true lets the parent class run its query automatically; when that happens is
     * decided there.
     */
    @Override
    protected boolean allowAutoQuery() {
        return true;
    }

    
    public TransferFromOinvmasAction(View compoundView, Properties clientConfig) {
        // The transfer runs from OINVMAS source rows into INVN, with trnValue as the property
        // that carries the transfer value.
        super(compoundView, clientConfig, TrnFromOinvmas.class, TrnFromOinvmasDBT.class, PROPERTY_TRN_VALUE, "OINVMAS", "INVN");
        // Runs after super returns, once bundle is set, to name the action and install a
        // DefaultSecurityControl with no privileges registered.
        postInit();
    }
}
