/*
 * Lets the user pick stock-quantity rows in a batch and assign transfer quantities to one
 * destination line, keeping the running total within that line's stkQty. The setup methods give
 * the picker its search fields, display transforms and per-property value lists. A selection
 * control built here forwards its hooks to private methods of this instance, so all of them share
 * the totalTrnQty field. Each selection writes a capped trnQty onto the row and adds it to the
 * total, and each deselection subtracts the row's trnQty. isSelectAllowed refuses rows once the
 * total reaches stkQty, and cleanup resets the total to zero.
 */
package com.solrolin.app.invtrnn;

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

import javax.swing.JOptionPane;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromInvqtyBatchAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromInvqtyBatchAction.class);
    private final ResourceBundle bundle;
    /**
     * Bean property names read and written through BeanUtils and PropertyUtils on the source rows
     * and the destination line.
     */
    private static final String PROPERTY_STK_ID = "stkId";
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_OPEN_QTY = "openQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";
    /**
     * Running sum of the trnQty values assigned to the rows selected so far. It starts at zero in
     * the constructor and is reset to zero by the selection control's cleanup.
     */
    private BigDecimal totalTrnQty;

    /**
     * Both criteria are LIKE filters with no preset value, so they only add search fields for
     * woDocId and remark and do not restrict the query by themselves.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // add a preloaded search criteria for WoDocId
        CriteriaItem woDocIdCriteriaItem = new CriteriaItem("woDocId", String.class);
        woDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(woDocIdCriteriaItem);
        // add a preloaded search criteria for Remark
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    /**
     * Registers the framework transforms for the status flag and the name columns (assortment,
     * brand, categories 1 to 8, organisation, area, project, store, target store, unit, supplier)
     * shown with the listed rows.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        final List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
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
     * Maps each bean property to the value list offered for it. storeId and tostoreId share the
     * store list, and uom and uomId share the unit list, so the same codes are valid in both
     * fields.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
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

    /**
     * A row is enabled only if the base check passes and stkId is non-blank. For example, a stkId
     * of "  " trims to empty and disables the row. Any exception while reading the property is
     * logged and also disables it.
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

    @Override
    public SelectionControl setupSelectionControl() {
        // Anonymous control whose four hooks call the outer instance, so selection and deselection
        // update the same totalTrnQty that isSelectAllowed reads.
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
                totalTrnQty = BigDecimal.ZERO;
            }

        };
    }

    /**
     * Reads the bundle, so it must run after the constructor assigns it. The security control
     * installed here registers no privileges.
     */
    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_BATCH"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // The destination line comes from the transfer action's value context. Its stkQty is
            // the ceiling for the total of all assigned trnQty values.
            Object destinationLineBean = ValueContextUtility.findValueIn(valueContexts, "destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            BigDecimal parentStkQty = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_STK_QTY);
            if (destinationLineBean == null || parentStkQty == null) {
                return false;
            }
            // Room left on the destination line, e.g. stkQty 10 with totalTrnQty 6 leaves 4.
            BigDecimal availableQuantity = parentStkQty.subtract(totalTrnQty);
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal assigningQuanitty;
            // A missing or zero trnQty falls back to the row's openQty, and a missing openQty
            // assigns zero. Either way the amount is capped at the room left. Example: room 4 and
            // openQty 7 assign 4, while openQty 3 assigns 3. A user-entered trnQty of 5 would
            // likewise be cut to 4.
            if (trnQty == null || trnQty.compareTo(BigDecimal.ZERO) == 0) {
                BigDecimal openQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_OPEN_QTY);
                if (openQty == null) {
                    assigningQuanitty = BigDecimal.ZERO;
                } else if (openQty.compareTo(availableQuantity) <= 0) {
                    assigningQuanitty = openQty;
                } else {
                    assigningQuanitty = availableQuantity;
                }
            } else if (trnQty.compareTo(availableQuantity) <= 0) {
                assigningQuanitty = trnQty;
            } else {
                assigningQuanitty = availableQuantity;
            }
            // The capped amount is written back before the total grows. If the write throws, the
            // catch returns false and the total stays unchanged.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningQuanitty);
            // Adding here shrinks the room for the next selection. In the example the total goes
            // from 6 to 10, so the next isSelectAllowed sees stkQty 10 not greater than 10 and
            // refuses.
            totalTrnQty = totalTrnQty.add(assigningQuanitty);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    /**
     * Takes the row's trnQty back out of the running total, e.g. deselecting a row with trnQty 4
     * turns 10 into 6. A null trnQty leaves the total as it is.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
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
        } catch (Throwable ex) {
            return false;
        }
    }

    /**
     * Allows selection only while stkQty is strictly greater than the current total. Otherwise it
     * shows an information dialog titled with the action name and returns false. A missing
     * destination line refuses without a dialog, and any exception is logged and refuses.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            Object destinationLineBean = ValueContextUtility.findValueIn(valueContexts, "destinationLineBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationLineBean == null) {
                return false;
            }
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(destinationLineBean, PROPERTY_STK_QTY);
            if (stkQty.compareTo(totalTrnQty) > 0) {
                return true;
            }
            JOptionPane.showMessageDialog(null, bundle.getString("MESSAGE_QTY_OVER"), (String) getValue(NAME), JOptionPane.INFORMATION_MESSAGE);
            return false;
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }

    /**
     * Deselection is never blocked, so the user can always free quantity for other rows.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }
    
    /**
     * Hands the base class the row bean class, the query thread class and the two codes.
     * totalTrnQty and bundle are set before postInit, which depends on the bundle.
     */
    public TransferFromInvqtyBatchAction(View compoundView, Block block, Properties clientConfig) {
        super(compoundView, block, clientConfig, TrnFromInvqty.class, TrnFromInvqtyBatchDBT.class, "BATCH", "INVTRNN");
        totalTrnQty = BigDecimal.ZERO;
        bundle = ResourceBundle.getBundle("invtrnn", BundleControl.getAppBundleControl());
        postInit();
    }
}
