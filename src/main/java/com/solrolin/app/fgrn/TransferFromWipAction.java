/*
 * Sets up a transfer action that lists TrnMatrFromWip rows, queried by TrnMatrFromWipDBT, and lets
 * the user pick rows to carry into an FGRN document. The setup methods supply the parent with its
 * preloaded criteria, display transforms, lookup lists and a selection control. The selection
 * control's anonymous class forwards to private methods of this class, which share the
 * destinationBean kept in the transfer-action value context. A row can be selected only while that
 * destination exists. Selecting keeps a positive trnQty or else fills it from openQty, and
 * deselecting resets trnQty to zero.
 */
package com.solrolin.app.fgrn;

import com.bririren.beans.TrnMatrFromWip;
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

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Transfer action that lists work-order material lines from WIP and copies the selected ones into
 * the current FGRN document; the transfer quantity defaults to the open quantity.
 */
class TransferFromWipAction extends DefaultTransferAction {
   
    private final static Log LOG = LogFactory.getLog(TransferFromWipAction.class);
    /**
     * Looked up once per instance. postInit reads ACTION_TRANSFER_FROM_WIP from it, and
     * ResourceBundle.getString throws MissingResourceException if that key is absent.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("fgrn", BundleControl.getAppBundleControl());
    private final static String PROPERTY_OPEN_QTY = "openQty";
    private final static String PROPERTY_TRN_QTY = "trnQty";
    
    public TransferFromWipAction(View aCompoundView, Properties aClientConfig) {
        super(aCompoundView, aClientConfig, TrnMatrFromWip.class, TrnMatrFromWipDBT.class, "WIP", "FGRN");
        // Runs after the super constructor, so the display name and security control are set on a
        // fully built parent.
        postInit();
    }

    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        // The openQty > 0 filter carries its value of zero, so only rows with quantity still open
        // are preloaded.
        CriteriaItem balQtyCriteriaItem = new CriteriaItem(PROPERTY_OPEN_QTY, BigInteger.class);
        balQtyCriteriaItem.setKeyWord(">");
        balQtyCriteriaItem.setValue(BigInteger.ZERO);
        preloadedCriteriaItems.add(balQtyCriteriaItem);
        
        // The document id, name and remark items get the LIKE keyword but no value at this point.
        CriteriaItem woDocIdCriteriaItem = new CriteriaItem("woDocId", String.class);
        woDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(woDocIdCriteriaItem);
        
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());

        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.Supplier_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Optmas_Description());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Assortment_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Qtyarea_Name());
        customizeTransformSupports.add(PQMarks.Storemas_ToStoreName());
        return customizeTransformSupports;
    }

    /**
     * Keys are bean field names. storeId draws from the WIP store list and toStoreId from the
     * general store list, while stkId draws its choices from BOMMAS.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASWIP());
        customizeLOVBeans.put("toStoreId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("optId", LOVBeanMarks.OPTMAS());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASINV());
        customizeLOVBeans.put("stkId", LOVBeanMarks.BOMMAS());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("qtyareaId", LOVBeanMarks.QTYAREA());
        customizeLOVBeans.put("assortmentId", LOVBeanMarks.ASSORTMENT());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return customizeLOVBeans;
    }

    public SelectionControl setupSelectionControl() {
        // Each override calls the matching private method on the enclosing action, so all
        // selection rules live in one place.
        return new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromWipAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromWipAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromWipAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromWipAction.this.isDeselectAllowed(bean, valueContexts);
            }

            @Override
            public void cleanup() {
                
                super.cleanup();
            }

        };
    }

    private void postInit() {
        // Stores the bundle text under the "Name" key as the action's display name.
        this.putValue("Name", bundle.getString("ACTION_TRANSFER_FROM_WIP"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Returns false and leaves trnQty untouched when no destinationBean is present.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }
            // Both casts assume the bean types used here. A null trnQty fails at compareTo, and
            // the catch below logs it and returns false.
            BigInteger openQty = (BigInteger) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_OPEN_QTY);
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal assigningTrnQty;
            // A positive quantity the user already entered is kept. Zero or negative becomes the
            // open quantity: trnQty 0 with openQty 12 gives 12, while trnQty 5 stays 5.
            if (trnQty.compareTo(BigDecimal.ZERO) > 0) {
                assigningTrnQty = trnQty;
            } else {
                assigningTrnQty = new BigDecimal(openQty);
            }
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningTrnQty);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // Zeroing on deselect means a later reselect falls into the zero branch above and
            // refills trnQty from openQty.
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY, BigDecimal.ZERO);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }
    }

    /**
     * Selection is allowed only while a destinationBean is present in the transfer-action context.
     * A lookup failure is logged and the selection is denied.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean != null) {
                return true;
            }
            return false;
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }

    /**
     * Deselection is always allowed, so rows can be unticked even after the destination is gone.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    @Override
    protected boolean allowAutoQuery() {
        return true;
    }

}
