/*
 * Sets up a transfer action that lets a user pick work-in-progress material rows for a destination
 * bean. The query offers only rows whose open quantity is above zero, plus text filters. The setup
 * methods give the framework its preloaded criteria, display transforms and value lists. The
 * anonymous selection control passes each select and deselect callback to private methods of this
 * class. A row can be selected only when the transfer context holds a destination bean, and
 * selecting fills its transfer quantity while deselecting resets it to zero. The constructor names
 * TrnMatrFromWip as the row type and TrnMatrFromWipDBT as the class that builds the row query,
 * then runs postInit.
 */
package com.solrolin.app.matrrn;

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

import javax.swing.Action;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromWipAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // This fixed filter keeps only rows with openQty > 0. It is the only item here that is
        // given a value; the three LIKE items below get just an operator.
        CriteriaItem balQtyCriteriaItem = new CriteriaItem("openQty", BigInteger.class);
        balQtyCriteriaItem.setKeyWord(">");
        balQtyCriteriaItem.setValue(BigInteger.ZERO);
        preloadedCriteriaItems.add(balQtyCriteriaItem);

        CriteriaItem wodocidCriteriaItem = new CriteriaItem("woDocId", String.class);
        wodocidCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(wodocidCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem remarkCriteriaItem1 = new CriteriaItem("remark", String.class);
        remarkCriteriaItem1.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem1);
        


        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        // Every entry except the first is a PQMarks name or description lookup; the first is a
        // system-constant status flag.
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

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();

        // Keys are bean property names. storeId draws on the WIP store list while toStoreId draws
        // on the general store list, so the source store and target store come from different
        // lists.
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

    @Override
    public SelectionControl setupSelectionControl() {
        // The anonymous control keeps no state of its own. Each check and post-update call goes to
        // the matching private method of the enclosing action, and cleanup only defers to the
        // superclass.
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
        // Instance field initialisers run before the constructor body, so bundle is ready here.
        // postInit has to run after super() because it calls putValue and
        // setTransferSecurityControl on the finished superclass.
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_WIP"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // Without a destination bean the row is left unchanged and false is returned.
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }

            BigInteger openQty = (BigInteger) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_OPEN_QTY);
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal assigningTrnQty;
            // A positive trnQty already on the row is kept; otherwise the full open quantity is
            // used. For example, openQty 12 with trnQty 0 gives trnQty 12, while trnQty 5 stays 5.
            // A null trnQty or openQty throws here, and the catch below turns that into false.
            if (trnQty.compareTo(BigDecimal.ZERO) > 0) {
                assigningTrnQty = trnQty;
            } else {
                assigningTrnQty = new BigDecimal(openQty);
            }
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningTrnQty);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
        }
        return false;
    }

    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // Clearing the quantity means a later reselect falls back to openQty again, since zero
            // is not positive.
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY, BigDecimal.ZERO);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
        }
        return false;

    }

    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            // Selection depends only on whether the transfer context holds a destination bean; the
            // row itself is not examined.
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);

            if (destinationBean == null) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
        }
        return false;
    }

    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        // Deselecting is permitted for every row and context.
        return true;
    }

    @Override
    protected boolean allowAutoQuery() {
        return true;
    }
    private static final Log LOG = LogFactory.getLog(TransferFromWipAction.class);
    /**
     * The bundle is loaded per instance through the application's bundle control and supplies the
     * action's display name in postInit.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("matrrn", BundleControl.getAppBundleControl());
    /**
     * These property names are read and written through PropertyUtils on row beans. openQty must
     * hold a BigInteger and trnQty a BigDecimal, or the casts in postUpdateSelectedBean fail.
     */
    private static final String PROPERTY_OPEN_QTY = "openQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";

    public TransferFromWipAction(View compoundView, Properties clientConfig) {
        // The "WIP" and "MATRRN" strings are passed to the superclass unchanged.
        super(compoundView, clientConfig, TrnMatrFromWip.class, TrnMatrFromWipDBT.class, "WIP", "MATRRN");
        postInit();
    }
}
