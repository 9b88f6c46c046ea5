/*
 * Configures a transfer action that takes a record from the OINVMAS source and lets the user
 * select only one source record at a time. The constructor passes the bean classes, the property
 * name and two codes to the superclass, then postInit sets the action label and a security
 * control. The selection control built in setupSelectionControl forwards its hooks to the private
 * methods here. Those methods share the selectedCount counter: a counted select adds one, a
 * deselect subtracts one, and cleanup resets it to zero. isSelectAllowed reads that counter and
 * refuses a second selection with a message dialog.
 */
package com.solrolin.app.san;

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

/**
 * Implementation of <code>TransferFromOinvmas</code>.
 *
 * @see com.bririren.framework.TransferAction
 */
class TransferFromOinvmasAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromOinvmasAction.class);
    /**
     * Instance field initializers run after the super constructor returns but before postInit, so
     * the bundle is ready when postInit reads the action label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("san", BundleControl.getAppBundleControl());
    private static final String PROPERTY_TRN_VALUE = "trnValue";
    /**
     * Counts the source beans currently selected. For example, it reads 1 after one select, and 0
     * again after a deselect.
     */
    private Integer selectedCount = 0;

    public TransferFromOinvmasAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromOinvmas.class, TrnFromOinvmasDBT.class, PROPERTY_TRN_VALUE, "OINVMAS", "SAN");
        // This runs after super so the label and security control are applied to a fully
        // constructed superclass state.
        postInit();
    }

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Returns an empty set, so no criteria are preloaded.
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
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
        // The keys are bean property names, and each maps to the list of values offered for that
        // field.
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());
        return customizeLOVBeans;
    }

    @Override
    public SelectionControl setupSelectionControl() {
        // Each selection hook forwards to the outer instance, so every hook reads and writes the
        // same selectedCount.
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
            @Override
            public void cleanup() {
                // Resets the counter so that a new selection session starts with nothing counted.
                selectedCount = 0;
            }            
        };
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_OINVMAS"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            // If the transfer action context has no destination bean, the selection is reported as
            // failed and is not counted.
            if (destinationBean == null) {
                return false;
            }
            if (selectedBeanToPostUpdate == null) {
                return false;
            }
            // The count grows only after both null checks pass, so it matches the selections
            // reported as successful.
            selectedCount++;
            return true;
        } catch (Throwable throwable) {
            // Any Throwable, including one raised by the context lookup, is logged and turned into
            // false.
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            if (deselectedBeanToPostUpdate == null) {
                return false;
            }
            // The decrement has no lower bound. isSelectAllowed tests for less than or equal to
            // zero rather than equality, so a negative count still allows a select.
            selectedCount--;
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }
    }
    
    // only one source record may be selected at a time
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }
            // Worked case: with the count at 0 the select is allowed. With the count at 1 the code
            // falls through to the dialog and returns false.
            if (selectedCount <= 0) {
                return true;
            }
            // The dialog uses the action's own label as its title and blocks until the user closes
            // it, then the select is refused.
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_MORE_THAN_ONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
            return false;
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }

    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        // Deselecting is always permitted, which is how the user frees the single slot before
        // choosing another record.
        return true;
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            // The result always matches the superclass check, except that a thrown error is logged
            // and returned as false.
            boolean pass = super.furtherCheckEnabled(bean);
            if (!pass) {
                return false;
            }
            return pass;
        } catch (Throwable throwable) {
            LOG.error("error checking enabled", throwable);
            return false;
        }
    }

    @Override
    protected boolean allowAutoQuery() {
        return true;
    }

}
