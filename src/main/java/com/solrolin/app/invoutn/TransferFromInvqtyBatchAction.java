/*
 * Lets the user pick TrnFromInvqty rows, loaded by TrnFromInvqtyBatchDBT, and transfer them into a
 * destination line while keeping the transferred total within that line's stock quantity. The
 * setup methods give the inherited transfer action its search criteria, display transforms, value
 * lists and a selection control. The control's callbacks forward to the private methods below, and
 * those methods share one running total, totalTrnQty. Selecting a row is first checked against
 * that total and then given a trnQty capped at what is left. Deselecting subtracts the row's
 * trnQty, and cleanup resets the total to zero.
 */
package com.solrolin.app.invoutn;

import com.bririren.beans.TrnFromInvqty;
import com.bririren.framework.Block;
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
    
    private static final Log LOG = LogFactory.getLog(TransferFromInvqtyBatchAction.class);
    /**
     * Loaded per instance with the application's bundle control; the action label and the
     * over-quantity message both come from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invoutn", BundleControl.getAppBundleControl());
    /**
     * These names are read and written reflectively through BeanUtils and PropertyUtils, so they
     * must match the bean property names exactly or every read fails into a catch block.
     */
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_OPEN_QTY = "openQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";
    /**
     * Sum of the trnQty values assigned to selected rows: it grows on each select, shrinks on each
     * deselect and goes back to zero on cleanup. It is compared with the destination line's stkQty
     * to decide how much more can be assigned.
     */
    private BigDecimal totalTrnQty = BigDecimal.ZERO;

    public TransferFromInvqtyBatchAction(View compoundView, Block block, Properties clientConfig) {
        // Field initializers such as bundle run after this super call returns and before postInit,
        // so postInit can already read the bundle.
        super(compoundView, block, clientConfig, TrnFromInvqty.class, TrnFromInvqtyBatchDBT.class, "BATCH", "INVOUTN");
        postInit();
    }

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Neither criterion is given a value, only the LIKE keyword, unlike the picklist action's
        // location and status criteria, which also get a fixed value.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        
        CriteriaItem woDocIdCriteriaItem = new CriteriaItem("woDocId", String.class);
        woDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(woDocIdCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Returns a fresh list on each call, holding the status flag constant and the name lookups
        // for the stock, organisation, store, unit and supplier codes on the rows.
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();
        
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
        // Keys are bean property names; storeId and tostoreId share the store list and uom and
        // uomId share the unit list, so each pair offers the same choices.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        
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
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        
        return customizeLOVBeans;
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            if (!super.furtherCheckEnabled(bean)) {
                return false;
            }
            
            String stkId = BeanUtils.getProperty(bean, PROPERTY_STK_ID);
            
            if (stkId == null || stkId.trim().length() == 0) {
                return false;
            }
            
            return true;
        } catch (Throwable throwable) {
            LOG.error("error checking", throwable);
            return false;
        }
    }

    @Override
    public SelectionControl setupSelectionControl() {
        // The anonymous control keeps no state of its own: each callback forwards to the enclosing
        // action, so the total it reads and changes is the action's totalTrnQty.
        return new DefaultSelectionControl() {
            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromInvqtyBatchAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromInvqtyBatchAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromInvqtyBatchAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromInvqtyBatchAction.this.isDeselectAllowed(bean, valueContexts);
            }

            @Override
            public void cleanup() {
                // Clears the running total so that a later selection starts again from the
                // destination line's full stock quantity.
                TransferFromInvqtyBatchAction.this.totalTrnQty = BigDecimal.ZERO;
            }
        };
    }
    
    private void postInit() {
        // The label set here is also used as the title of the dialog in isSelectAllowed.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_BATCH"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    
    /**
     * Assigns a transfer quantity to a newly selected row and adds it to the running total. The
     * amount left is the destination stkQty minus totalTrnQty. A nonzero trnQty already on the row
     * is kept; otherwise the row's openQty is used. Either value is then cut down to the amount
     * left. Example: with stkQty 10 and a total of 4, 6 is left. A row with trnQty 0 and openQty 8
     * gets 6, and the total becomes 10. A row with trnQty 3 keeps 3, and the total becomes 7.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            Object destinationLineBean = ValueContextUtility.findValueIn(valueContexts, "destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            BigDecimal parentStkQty = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_STK_QTY);
            
            // A missing destination line or stkQty ends in false, either here or through the catch
            // below, and leaves the total unchanged.
            if (destinationLineBean == null || parentStkQty == null) {
                return false;
            }
            
            BigDecimal availableQuantity = parentStkQty.subtract(totalTrnQty);
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            
            BigDecimal assigningQuanitty;
            
            // compareTo is used instead of equals so that zero at any scale, such as 0.00, counts
            // as no quantity and falls back to openQty.
            if (trnQty == null || trnQty.compareTo(BigDecimal.ZERO) == 0) {
                BigDecimal openQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_OPEN_QTY);
                
                // A row with no open quantity is assigned zero, and the method still returns true
                // with the total unchanged.
                if (openQty == null) {
                    assigningQuanitty = BigDecimal.ZERO;
                } else {
                    assigningQuanitty = openQty.compareTo(availableQuantity) <= 0 ? openQty : availableQuantity;
                }
            } else {
                assigningQuanitty = (trnQty.compareTo(availableQuantity) <= 0 ? trnQty : availableQuantity);
            }
            
            // Deselecting later subtracts the trnQty the row holds, so the amount written here is
            // the amount that comes off the total.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY , assigningQuanitty);
            totalTrnQty = totalTrnQty.add(assigningQuanitty);
            
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        } 
    }
    
    /**
     * Takes the row's trnQty off the running total, and a null trnQty leaves the total as it is.
     * Example: a total of 10 and a row trnQty of 6 leave 4. It returns false on every path, even
     * after a successful update.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            
            if (trnQty != null) {
                totalTrnQty = totalTrnQty.subtract(trnQty);
            }
            
            return false;
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
            return false;
        } 
    }
    
    /**
     * Refuses a new selection once the total already reaches the destination line's stkQty and
     * tells the user in an information dialog. Example: stkQty 10 with a total of 10 is refused,
     * and a total of 9.5 is allowed. A null stkQty throws inside the try and is refused through
     * the catch, with no dialog.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            Object destinationLineBean = ValueContextUtility.findValueIn(valueContexts, "destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            
            if (destinationLineBean == null) {
                return false;
            }
            
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_STK_QTY);
            
            if (stkQty.compareTo(totalTrnQty) <= 0) {
                // The dialog has no owner component, and its title is the action label set in
                // postInit.
                JOptionPane.showMessageDialog(null, 
                    bundle.getString("MESSAGE_QTY_OVER"), 
                    (String) this.getValue(Action.NAME), 
                    JOptionPane.INFORMATION_MESSAGE);
                
                return false;
            }
            
            return true;
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        } 
    }
    
    /**
     * Deselection is never refused; the total is corrected afterwards in postUpdateDeselectedBean.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }
}
