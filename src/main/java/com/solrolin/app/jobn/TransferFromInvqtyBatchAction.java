/*
 * Configures a transfer action that fills a destination line from selected source rows, supplying
 * search criteria, display transforms and lookups through the framework's setup hooks. The
 * selection control from setupSelectionControl sends every select and deselect event to private
 * methods of this class, and those methods share one running total, totalTrnQty. Before a row is
 * selected, isSelectAllowed checks that the destination line's stkQty is still greater than that
 * total. After selection, postUpdateSelectedBean gives the row a trnQty capped at the remaining
 * quantity and adds it to the total. Deselecting a row subtracts its trnQty from the total, and
 * cleanup resets the total to zero.
 */
package com.solrolin.app.jobn;

import com.bririren.beans.TrnFromInvqty;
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

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromInvqtyBatchAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // woDocId and remark both match with LIKE, and neither gets a value here, so both start
        // empty for the user to fill.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;
        
        criteriaItem = new CriteriaItem("woDocId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Transforms are registered in list order: one SystemConstantMarks entry, then the PQMarks
        // name entries.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        
        customizeTransformSupports.add(SystemConstantMarks._StatusFlg());
        customizeTransformSupports.add(PQMarks.Assortment_Name());
        customizeTransformSupports.add(PQMarks.Stkbrand_Name());
        customizeTransformSupports.add(PQMarks.Stkcat1_Name());
        customizeTransformSupports.add(PQMarks.Stkcat2_Name());
        customizeTransformSupports.add(PQMarks.Stkcat3_Name());
        customizeTransformSupports.add(PQMarks.Stkcat4_Name());
        customizeTransformSupports.add(PQMarks.Stkcat5_Name());
        customizeTransformSupports.add(PQMarks.Stkcat6_Name());
        customizeTransformSupports.add(PQMarks.Stkcat7_Name());
        customizeTransformSupports.add(PQMarks.Stkcat8_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Qtyarea_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.Epappcharset_SrcCodeName());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Storemas_ToStoreName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Supplier_Name());
        
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are bean property names. storeId and tostoreId share the same store lookup, and uom
        // and uomId share the same unit lookup.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("tostoreId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("assortmentId", LOVBeanMarks.ASSORTMENT());
        customizeLOVBeans.put("brandId", LOVBeanMarks.STKBRAND());
        customizeLOVBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        customizeLOVBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        customizeLOVBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        customizeLOVBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        customizeLOVBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        customizeLOVBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        customizeLOVBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        customizeLOVBeans.put("cat8Id", LOVBeanMarks.STKCAT8());
        customizeLOVBeans.put("qtyareaId", LOVBeanMarks.QTYAREA());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        
        return customizeLOVBeans;
    }

    @Override
    public boolean furtherCheckEnabled(Object masterBean) {
        // The action is enabled only when the inherited check passes and the master bean's stkId
        // is neither null nor whitespace-only; any failure while reading the bean also disables
        // it.
        try {
            if (!super.furtherCheckEnabled(masterBean)) {
                return false;
            }
            
            String stkId = BeanUtils.getProperty(masterBean, PROPERTY_STK_ID);
            if ((stkId == null) || (stkId.trim().length() == 0)) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable ex) {
            LOG.error("error checking", ex);
            return false;
        }
    }

    @Override
    public SelectionControl setupSelectionControl() {
        // Each callback forwards to this action, so every selection event reads and updates the
        // same totalTrnQty.
        return new DefaultSelectionControl() {
            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] otherValueContexts) {
                return TransferFromInvqtyBatchAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, otherValueContexts);
            }
            
            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] otherValueContexts) {
                return TransferFromInvqtyBatchAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, otherValueContexts);
            }
            
            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] otherValueContexts) {
                return TransferFromInvqtyBatchAction.this.isSelectAllowed(bean, otherValueContexts);
            }
            
            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] otherValueContexts) {
                return TransferFromInvqtyBatchAction.this.isDeselectAllowed(bean, otherValueContexts);
            }
            
            @Override
            public void cleanup() {
                // Zeroing the total here means the next selection session starts counting from
                // nothing.
                TransferFromInvqtyBatchAction.this.totalTrnQty = BigDecimal.ZERO;
            }
        };
    }
    
    private void postInit() {
        // The displayed action name is read from the jobn bundle, so postInit needs the bundle
        // field to be initialised already.
        this.putValue(Action.NAME, this.bundle.getString("ACTION_TRANSFER_FROM_BATCH"));
        // No privileges are registered on this control; it is installed exactly as created.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] otherValueContexts) {
        try {
            // The destination line is looked up under the transfer-action context name. A missing
            // line, a null stkQty or any failure reading them returns false, and in that case both
            // trnQty and the running total stay unchanged.
            Object destinationLineBean = ValueContextUtility.findValueIn(otherValueContexts, "destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            BigDecimal parentStkQty = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_STK_QTY);
            
            if ((destinationLineBean == null) || parentStkQty == null) {
                return false;
            }
            
            // This is the quantity still free on the destination line. For example, stkQty 10 with
            // 7 already assigned leaves 3.
            BigDecimal availableQuantity = parentStkQty.subtract(this.totalTrnQty);
            
            BigDecimal assigningQuanitty;
            
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            // A trnQty already on the row is kept, but only up to the free quantity; a null or
            // zero trnQty falls back to openQty under the same cap. With 3 free: trnQty 2 assigns
            // 2, trnQty 0 with openQty 5 assigns 3, and a null openQty assigns 0.
            if ((trnQty == null) || trnQty.compareTo(BigDecimal.ZERO) == 0) {
                //  The attribute is null or ZERO, use the open quantity.
                
                BigDecimal openQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_OPEN_QTY);
                if (openQty == null) {
                    assigningQuanitty = BigDecimal.ZERO;
                } else {
                    assigningQuanitty = (openQty.compareTo(availableQuantity) <= 0) ? openQty : availableQuantity;
                }
            } else {
                assigningQuanitty = (trnQty.compareTo(availableQuantity) <= 0) ? trnQty : availableQuantity;
            }
            
            //  Assign the quantity.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningQuanitty);
            //  Update the running total.
            this.totalTrnQty = this.totalTrnQty.add(assigningQuanitty);
            
            return true;
        } catch (Throwable ex) {
            LOG.error("error post updating selected bean", ex);
            return false;
        }
    }
    
    /**
     * This method always returns false, so the bean is reported as not revised. Its only effect is
     * to subtract the row's trnQty from the running total; a null trnQty leaves the total as it
     * was.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] otherValueContexts) {
        try {
            try {
                //  If deselect the row, remove from the total quantity.
                BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY);
                
                if (trnQty != null) {
                    this.totalTrnQty = this.totalTrnQty.subtract(trnQty);
                }
                
                //  Don't revise the bean.
                return false;
            } catch (Throwable ex) {
                LOG.error("error post updating deselected bean", ex);
                return false;
            }
        } catch (Throwable ex) {
            //  DO NOTHING
            return false;
        }
    }
    
    /**
     * A row may be selected only while the destination stkQty is strictly greater than the running
     * total. With stkQty 10 and a total of 10, the user sees the MESSAGE_QTY_OVER dialog titled
     * with this action's name, and the row stays unselected. A missing destination line, or any
     * failure reading stkQty, also refuses the selection.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] otherValueContexts) {
        try {
            Object destinationLineBean = ValueContextUtility.findValueIn(otherValueContexts, "destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            
            if (destinationLineBean == null) {
                return false;
            }
            
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_STK_QTY);
            
            if (stkQty.compareTo(this.totalTrnQty) > 0) {
                return true;
            } else {
                JOptionPane.showMessageDialog(null, this.bundle.getString("MESSAGE_QTY_OVER"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
        } catch (Throwable ex) {
            LOG.error("error checking select allowed", ex);
            //  Should not allow select row.
            return false;
        }
    }
    
    /**
     * Deselection is never blocked, so the running total can always be reduced again.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] otherValueContexts) {
        return true;
    }
    
    private static final Log LOG = LogFactory.getLog(TransferFromInvqtyBatchAction.class);
    
    /**
     * The action name and the over-quantity message both come from the jobn bundle, loaded through
     * the application's bundle control.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("jobn", BundleControl.getAppBundleControl());
    
    /**
     * These are the property names read and written through BeanUtils and PropertyUtils on the
     * master, destination and source beans.
     */
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_OPEN_QTY = "openQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";
    
    /**
     * Running sum of the trnQty values assigned to currently selected rows, shared by all
     * selection callbacks; it goes back to zero only through cleanup.
     */
    private BigDecimal totalTrnQty = BigDecimal.ZERO;
    
    /**
     * Creates a new instance of TransferFromInvqtyBatchAction
     */
    public TransferFromInvqtyBatchAction(View compoundView, Properties clientConfig) {
        // Binds the action to TrnFromInvqty beans and TrnFromInvqtyBatchDBT, and passes the BATCH
        // and JOBN codes to the superclass.
        super(compoundView, clientConfig, TrnFromInvqty.class, TrnFromInvqtyBatchDBT.class, "BATCH", "JOBN");
        // postInit runs after super(...) because the bundle field initialiser only runs once the
        // superclass constructor has returned.
        this.postInit();
    }
}
