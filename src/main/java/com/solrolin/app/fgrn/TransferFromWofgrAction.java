/*
 * Sets up transfers of TrnFromWofgr rows from the WOFGR source into FGRN on top of
 * DefaultTransferAction. The constructor passes the bean classes and both codes to the parent,
 * then sets the action's label and security control. The setup methods supply fixed query
 * criteria, display transforms and value lists for the listed fields. Selection runs through an
 * anonymous selection control into this class's private methods: a row can be picked only while
 * the transfer context holds a destination bean, picking fills trnQty from the balance when none
 * is set, and unpicking zeroes it.
 */
package com.solrolin.app.fgrn;

import com.bririren.beans.TrnFromWofgr;
import com.bririren.framework.ApplicationHome;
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

class TransferFromWofgrAction extends DefaultTransferAction {

    private final ResourceBundle bundle;
    private static final Log LOG = LogFactory.getLog(TransferFromWofgrAction.class);
    private static final String PROPERTY_BAL_QTY = "balQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";

    public TransferFromWofgrAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromWofgr.class, TrnFromWofgrDBT.class, "WOFGR", "FGRN");
        // The bundle must be loaded before postInit, because postInit reads the action name from
        // it.
        bundle = ResourceBundle.getBundle("fgrn", BundleControl.getAppBundleControl());
        postInit();
    }

    /**
     * Fixed criteria pin the location to the current one, statusFlg to 'E' and balQty above zero.
     * The docId, name and remark items get only a LIKE operator and no value.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;

        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);

        // Typed BigInteger to match balQty, which postUpdateSelectedBean also reads as a
        // BigInteger.
        criteriaItem = new CriteriaItem("balQty", BigInteger.class);
        criteriaItem.setKeyWord(">");
        criteriaItem.setValue(BigInteger.ZERO);
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        return preloadedCriteriaItems;
    }

    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Womas_StatusFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        return customizeTransformSupports;
    }

    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("stkId", LOVBeanMarks.BOMMAS());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return customizeLOVBeans;
    }

    public SelectionControl setupSelectionControl() {
        // Each check and post-update hook forwards to the outer class, so the selection rules live
        // in the private methods below.
        return new DefaultSelectionControl() {

            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] parentContexts) {
                return TransferFromWofgrAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, parentContexts);
            }

            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] parentContexts) {
                return TransferFromWofgrAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, parentContexts);
            }

            public boolean isSelectAllowed(Object bean, ValueContext[] parentContexts) {
                return TransferFromWofgrAction.this.isSelectAllowed(bean, parentContexts);
            }

            public boolean isDeselectAllowed(Object bean, ValueContext[] parentContexts) {
                return TransferFromWofgrAction.this.isDeselectAllowed(bean, parentContexts);
            }

            @Override
            public void cleanup() {
                super.cleanup();
            }
        };
    }

    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_WOFGR"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] parentContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(parentContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            // With no destination bean in the transfer context, the selected row is left untouched
            // and the hook reports false.
            if (destinationBean == null) {
                return false;
            }
            BigInteger balQty = (BigInteger) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_BAL_QTY);
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            // A positive trnQty already on the row is kept; otherwise the whole balance becomes
            // the transfer quantity. For example, trnQty 0 with balQty 25 gives 25, while trnQty 5
            // stays 5. A null balQty sets null, and a null trnQty throws here, so the failure is
            // logged and false is returned.
            BigDecimal assigningTrnQty = trnQty.compareTo(BigDecimal.ZERO) > 0 ? trnQty : (balQty == null) ? null : new BigDecimal(balQty);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningTrnQty);
            return true;
        } catch (Throwable ex) {
            LOG.error("error post updating selected bean", ex);
            return false;
        }
    }

    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] parentContexts) {
        try {
            // Sets zero rather than null, so a later select sees a non-positive trnQty and refills
            // it from the balance.
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY, BigDecimal.ZERO);
            return true;
        } catch (Throwable ex) {
            LOG.error("error post updating deselected bean", ex);
            return false;
        }
    }

    /**
     * Selection is allowed only while the transfer-action context carries a destination bean, the
     * same test that postUpdateSelectedBean makes first. A lookup failure is logged and counts as
     * not allowed.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] parentContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(parentContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean != null) {
                return true;
            }
            return false;
        } catch (Throwable ex) {
            LOG.error("error checking select allowed", ex);
            return false;
        }
    }

    /**
     * Deselection is never refused.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] parentContexts) {
        return true;
    }
}
