/*
 * Configures a batch transfer action over TrnFromInvqty beans that spreads a destination line's
 * stock quantity across the source beans the user selects. An anonymous DefaultSelectionControl
 * forwards each selection hook to private methods of the outer action, and those methods share the
 * running totalTrnQty. isSelectAllowed refuses a pick once the total has reached the destination
 * line's stkQty. postUpdateSelectedBean assigns a capped trnQty and adds it to the total,
 * postUpdateDeselectedBean subtracts it, and cleanup resets the total to zero. furtherCheckEnabled
 * also requires a non-blank stkId.
 */
package com.solrolin.app.rnsn;

import com.solrolin.app.matin.TrnFromInvqtyBatchDBT;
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

    /**
     * Same LIKE-keyword criteria for woDocId and remark; a new HashSet is returned on each call.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem woDocIdCriteriaItem = new CriteriaItem("woDocId", String.class);
        woDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(woDocIdCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    /**
     * Besides the name lookups, the list includes an Epappcharset source-code name transform. It
     * is rebuilt on every call.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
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

    /**
     * Maps property names to their LOV lookups. Both store keys share STOREMAS, and both unit keys
     * share STKUOM.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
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
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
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
        return customizeLOVBeans;
    }

    /**
     * Adds one rule on top of the superclass check: the bean must carry a stkId that is non-blank
     * after trimming. Any exception, such as a bean without that property, is logged and disables
     * the bean instead of propagating.
     */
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

    /**
     * The anonymous control keeps no state of its own. It delegates to the outer instance, so all
     * four hooks and cleanup read and write the same totalTrnQty.
     */
    @Override
    public SelectionControl setupSelectionControl() {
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
               // Zeroing the running total lets the next selection round start from nothing.
               // Without it, quantities assigned in an earlier round would keep shrinking the
               // amount available.
               TransferFromInvqtyBatchAction.this.totalTrnQty = BigDecimal.ZERO;
           }
        };
    }

    /**
     * Same setup as a plain transfer, but the label comes from the ACTION_TRANSFER_FROM_BATCH key.
     * It relies on bundle, which is ready only once the super constructor has returned.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_BATCH"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Finds the destination line bean in the transfer action's value context. If that line's
     * stkQty is null, it returns false and leaves the selected bean untouched. Otherwise it writes
     * the assigned quantity into the selected bean's trnQty, adds it to the running total and
     * returns true; any exception is logged and yields false.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            Object destinationLineBean = ValueContextUtility.findValueIn(valueContexts, "destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            BigDecimal parentStkQty = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_STK_QTY);
            if (destinationLineBean == null || parentStkQty == null) {
                return false;
            }
            // assign the entered (or open) quantity, capped by what is still left of the destination line
            BigDecimal availableQuantity = parentStkQty.subtract(totalTrnQty);
            // Whether the wanted amount is the entered trnQty or the openQty, the smaller of it
            // and availableQuantity wins. With stkQty 10 and totalTrnQty 6, available is 4. An
            // openQty of 5 then assigns 4 and the total becomes 10, while an entered trnQty of 3
            // assigns 3 and the total becomes 9.
            BigDecimal assigningQuanitty;
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            // A null or zero trnQty is treated as nothing entered, so the bean's openQty is
            // offered instead. A null openQty assigns zero, which still returns true and adds
            // nothing to the total.
            if (trnQty == null || trnQty.compareTo(BigDecimal.ZERO) == 0) {
                BigDecimal openQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_OPEN_QTY);
                if (openQty == null) {
                    assigningQuanitty = BigDecimal.ZERO;
                } else {
                    assigningQuanitty = (openQty.compareTo(availableQuantity) <= 0) ? openQty : availableQuantity;
                }
            } else {
                assigningQuanitty = (trnQty.compareTo(availableQuantity) <= 0) ? trnQty : availableQuantity;
            }
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningQuanitty);
            // The total grows by exactly what was written into trnQty. A later deselect subtracts
            // that same trnQty, which brings the total back.
            totalTrnQty = totalTrnQty.add(assigningQuanitty);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    /**
     * Subtracts the bean's current trnQty from the running total; a null trnQty leaves the total
     * unchanged. Because trnQty is read at deselect time, the total stays consistent only if
     * trnQty still holds what postUpdateSelectedBean added.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            if (trnQty != null) {
                totalTrnQty = totalTrnQty.subtract(trnQty);
            }
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
        } finally {
            // The result is false on every path, whether or not the subtraction succeeded.
            return false;
        }
    }

    /**
     * Refuses selection when the context holds no destination line bean, or when the running total
     * has already reached its stkQty. Any exception is logged and yields false.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            Object destinationLineBean = ValueContextUtility.findValueIn(valueContexts, "destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationLineBean == null) {
                return false;
            }
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_STK_QTY);
            // Uses <= so that a line filled exactly blocks further picks. With stkQty 10 and
            // totalTrnQty 10, the user sees the MESSAGE_QTY_OVER dialog titled with the action
            // name and the select is refused, while a total of 9.5 would still allow it.
            if (stkQty.compareTo(totalTrnQty) <= 0) {
                JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_QTY_OVER"), (String) this.getValue(Action.NAME), JOptionPane.INFORMATION_MESSAGE);
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }

    /**
     * Deselecting is never blocked, so the user can always reduce the running total.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    private static final Log LOG = LogFactory.getLog(TransferFromInvqtyBatchAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("rnsn", BundleControl.getAppBundleControl());
   /**
    * Property names that are read and written by reflection through BeanUtils and PropertyUtils.
    * They must match the getters and setters of the beans passed in.
    */
   private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STK_QTY = "stkQty";
   private static final String PROPERTY_OPEN_QTY = "openQty";
   private static final String PROPERTY_TRN_QTY = "trnQty";
   /**
    * Sum of the trnQty values assigned through postUpdateSelectedBean, minus those of deselected
    * beans. It starts at zero and is reset to zero by cleanup.
    */
   private BigDecimal totalTrnQty = BigDecimal.ZERO;

    /**
     * postInit reads the bundle field, which is initialized only after super(...) returns, so it
     * has to run here in the constructor body.
     */
    @SuppressWarnings("LeakingThisInConstructor")
    public TransferFromInvqtyBatchAction(View compoundView, Block block, Properties clientConfig) {
        super(compoundView, block, clientConfig, TrnFromInvqty.class, TrnFromInvqtyBatchDBT.class, "BATCH", "RNSN");
        postInit();
    }
}
