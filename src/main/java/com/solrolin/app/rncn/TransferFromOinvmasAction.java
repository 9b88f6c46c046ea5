/*
 * Configures a transfer action in which only one source document may be selected at a time. It
 * supplies a remark LIKE item, a few transforms and LOVs, and an anonymous DefaultSelectionControl
 * whose hooks forward to private methods of this class. Those methods share selectedCount: a
 * successful select update raises it, a deselect update lowers it, cleanup resets it to zero, and
 * isSelectAllowed refuses a new selection while it is above zero. The select and post-update
 * methods catch Throwable, log it and answer false.
 */
package com.solrolin.app.rncn;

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

    /*
     * method of LOV/CriteriaItem
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // This hook adds a single criteria item with no value set, so no preset value is supplied
        // for it.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem remarkCriteriaItem;
        
        remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }
    
    
    /*
     * method of TRANS/TransformSupport
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Adds two system-constant transforms, then the location and organisation name lookups, in
        // that order.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        
        customizeTransformSupports.add(SystemConstantMarks.Oinvmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks._LocContFlg());
        
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        return customizeTransformSupports;
    }

    
    /*
     * method of FIELD/@Field of LOVBeansProducer
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Only three fields get lookup lists here; locId, orgId and taxId use the same lists as in
        // TransferFromInvAction.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());
        
        return customizeLOVBeans;
    }

 
    /*
     * method of TAB/SelectionControl
     */ 
    @Override
    public SelectionControl setupSelectionControl() {
        // A new control is created on each call. Every override delegates to an outer private
        // method, so the counter lives in the action rather than in the control.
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
                // Resetting to zero lets the next round of selection start clean; a count left
                // over from an earlier round would make isSelectAllowed refuse every later pick.
                TransferFromOinvmasAction.this.selectedCount = 0;
            }
        };
    }

    
    /*
     * class implementation methods
     */
    private void postInit(){
        // This title is also used as the dialog title in isSelectAllowed, which reads Action.NAME
        // back.
        super.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_OINVMAS"));
        // Unlike TransferFromInvAction, no privileges are registered on this control before it is
        // handed over.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    } 

    /**
     * A selection is counted only when a destination bean is found in the transfer action's value
     * context and the selected bean is non-null. Otherwise the method returns false and the count
     * is unchanged.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            } else if (selectedBeanToPostUpdate == null) {
                return false;
            } else {
                // selectedCount is an Integer, so each increment unboxes the value and stores a
                // new boxed value.
                this.selectedCount ++;
                return true;
            }
        } catch (Throwable ex) {
            LOG.error("error post updating selected bean", ex);
            return false;
        }
    }

    /**
     * Decrements without looking up the destination bean and without a lower bound. A null bean
     * returns false and leaves the count as it is.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            if (deselectedBeanToPostUpdate == null) {
                return false;
            } else {
                this.selectedCount--;
                return true;
            }
        } catch (Throwable ex) {
            LOG.error("error post updating deselected bean", ex);
            return false;
        }
    }

    // only one source document may be selected at a time
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        // Example: the first pick sees a count of 0 and passes, and its post-update makes the
        // count 1. A second pick then shows MESSAGE_MORE_THAN_ONE and fails. Once the first is
        // deselected the count is back to 0, and a new pick passes.
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            } else if (this.selectedCount > 0){
                // The dialog has no parent component and takes its title from the NAME value set
                // in postInit.
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_MORE_THAN_ONE"), (String) getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return false;
            } else {
                return true;
            }
        } catch (Throwable ex) {
            LOG.error("error checking select allowed", ex);
            return false;
        }
    }

    /**
     * Deselection is never refused.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            // Delegates to the base check; any Throwable it raises is logged and turned into
            // false, so the bean is treated as not enabled.
            boolean pass = super.furtherCheckEnabled(bean);
            return pass;
        } catch (Throwable ex) {
            LOG.error("error checking enabled", ex);
            return false;
        }
    }

    @Override
    protected boolean allowAutoQuery() {
        // Always answers true for this action.
        return true;
    }

    private static final Log LOG = LogFactory.getLog(TransferFromOinvmasAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("rncn", BundleControl.getAppBundleControl());
    /**
     * This property name is passed to the base constructor in the constructor below.
     */
    private static final String PROPERTY_TRN_VALUE = "trnValue";
    /**
     * The selection counter shared by the selection hooks. It starts at 0, is changed by the two
     * post-update methods and is reset by cleanup.
     */
    private Integer selectedCount = 0;

    public TransferFromOinvmasAction(View compoundView, Properties clientConfig) {
        // Unlike TransferFromInvAction this constructor takes no Block; it passes the property
        // name and the codes "OINVMAS" and "RNCN".
        super(compoundView, clientConfig, TrnFromOinvmas.class, TrnFromOinvmasDBT.class, PROPERTY_TRN_VALUE, "OINVMAS", "RNCN");
        // This call comes after super(...) so the bundle field is assigned before postInit reads
        // it.
        postInit();
    }
}
