/*
 * Configures a transfer action that lists TrnMatirFromWomat rows, loaded through
 * TrnMatirFromWomatDBT, for picking into a destination bean. The setup methods supply fixed search
 * filters, display transforms and pick lists keyed by field name. An anonymous selection control
 * forwards select and deselect decisions to private methods here. These read and write the trnQty
 * and balQty properties of each picked bean. Selection depends on a destinationBean being present
 * in the transfer action's value context, and the constructor must call postInit only after the
 * superclass is built.
 */
package com.solrolin.app.matirn;

import com.bririren.beans.TrnMatirFromWomat;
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

class TransferFromWomatAction extends DefaultTransferAction {

    /**
     * Builds a fresh set of search filters on each call. Four filters carry values: the current
     * location, a statusFlg of 'E', a bulkFlg of 'N' and a positive balQty. The docId, name and
     * remark LIKE items are added with no value here.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem item0 = new CriteriaItem("locId", String.class);
        item0.setKeyWord("=");
        item0.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(item0);
        CriteriaItem item1 = new CriteriaItem("statusFlg", Character.class);
        item1.setKeyWord("=");
        item1.setValue(new Character('E'));
        preloadedCriteriaItems.add(item1);
        CriteriaItem item2 = new CriteriaItem("bulkFlg", Character.class);
        item2.setKeyWord("=");
        item2.setValue(new Character('N'));
        preloadedCriteriaItems.add(item2);
        // The value is the BigInteger zero with the ">" keyword, so a row with a balQty of 0 is
        // excluded and a balQty of 1 passes.
        CriteriaItem item4 = new CriteriaItem("balQty", BigInteger.class);
        item4.setKeyWord(">");
        item4.setValue(BigInteger.ZERO);
        preloadedCriteriaItems.add(item4);
        CriteriaItem item5 = new CriteriaItem("docId", String.class);
        item5.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(item5);
        CriteriaItem item6 = new CriteriaItem("name", String.class);
        item6.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(item6);
        CriteriaItem item7 = new CriteriaItem("remark", String.class);
        item7.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(item7);
        return preloadedCriteriaItems;
    }

    /**
     * Returns a new list on every call, so callers may change it without touching another call's
     * result.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Womas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Womat_LineType());
        customizeTransformSupports.add(SystemConstantMarks._BulkFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.Supplier_Name());
        customizeTransformSupports.add(PQMarks.Optmas_Description());
        customizeTransformSupports.add(PQMarks.Stkbrand_Name());
        customizeTransformSupports.add(PQMarks.Stkcat1_Name());
        customizeTransformSupports.add(PQMarks.Stkcat2_Name());
        customizeTransformSupports.add(PQMarks.Stkcat3_Name());
        customizeTransformSupports.add(PQMarks.Stkcat4_Name());
        customizeTransformSupports.add(PQMarks.Stkcat5_Name());
        customizeTransformSupports.add(PQMarks.Stkcat6_Name());
        customizeTransformSupports.add(PQMarks.Stkcat7_Name());
        customizeTransformSupports.add(PQMarks.Stkcat8_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        return customizeTransformSupports;
    }

    /**
     * Maps bean field names to their pick lists, one bean per key since the keys are distinct. The
     * stock attribute fields stkattr1 to stkattr5 all use the DTLALL variants.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("routeId", LOVBeanMarks.ROUTEORG());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("optId", LOVBeanMarks.OPTMAS());
        customizeLOVBeans.put("stkIdMat", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("brandId", LOVBeanMarks.STKBRAND());
        customizeLOVBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        customizeLOVBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        customizeLOVBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        customizeLOVBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        customizeLOVBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        customizeLOVBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        customizeLOVBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        customizeLOVBeans.put("cat8Id", LOVBeanMarks.STKCAT8());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return customizeLOVBeans;
    }

    /**
     * Each call builds a new control whose four decision callbacks delegate to this action's
     * private methods, so the selection rules live in one place. cleanup adds nothing to the
     * inherited behaviour.
     */
    public SelectionControl setupSelectionControl() {
        return new DefaultSelectionControl() {

            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromWomatAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromWomatAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromWomatAction.this.isSelectAllowed(bean, valueContexts);
            }

            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromWomatAction.this.isDeselectAllowed(bean, valueContexts);
            }

            public void cleanup() {
                super.cleanup();
            }
        };
    }

    /**
     * Runs from the constructor after super returns, when the bundle field has already been
     * initialized; calling it any earlier would find bundle still null. It sets the action's
     * display name from the matirn bundle and installs a default security control for the
     * transfer.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_WOMAT"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Fills trnQty when a row is picked, keeping a positive existing trnQty and otherwise falling
     * back to the full balQty. For example, a trnQty of 3 stays 3, while a trnQty of 0 with a
     * balQty of 7 becomes 7. Returns false without changes when no destination bean is found.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            } else {
                // balQty is a BigInteger while trnQty is a BigDecimal, so the fallback converts it
                // with a scale of 0. A null trnQty makes compareTo throw, and the catch below
                // turns that into false.
                BigInteger balQty = (BigInteger) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_BAL_QTY);
                BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
                BigDecimal assigningTrnQty;
                if (trnQty.compareTo(BigDecimal.ZERO) > 0) {
                    assigningTrnQty = trnQty;
                } else {
                    assigningTrnQty = new BigDecimal(balQty);
                }
                PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningTrnQty);
                return true;
            }
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    /**
     * Resets trnQty to zero on deselect. Because of this, picking the same row again falls back to
     * the row's full balQty rather than an earlier quantity.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY, BigDecimal.ZERO);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }
    }

    /**
     * Rows can be picked only when the transfer action context holds a destinationBean. A lookup
     * failure is logged and treated as not allowed.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        Object destinationBean;
        try {
            destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            } else {
                return true;
            }
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }

    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    protected boolean allowAutoQuery() {
        return true;
    }
    /**
     * The bundle is loaded per instance with the application's bundle control and supplies the
     * action's display name.
     */
    private static final Log LOG = LogFactory.getLog(TransferFromWomatAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("matirn", BundleControl.getAppBundleControl());
    /**
     * Shared property names for the reflective reads and writes in the selection callbacks.
     */
    private static final String PROPERTY_BAL_QTY = "balQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";

    /**
     * Passes the row bean class and its loader class to the superclass, then runs postInit to name
     * the action and install security.
     */
    public TransferFromWomatAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnMatirFromWomat.class, TrnMatirFromWomatDBT.class, "WON", "MATIRN");
        postInit();
    }
}
