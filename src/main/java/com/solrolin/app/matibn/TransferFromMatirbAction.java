/*
 * Transfers MATIRBN source records into MATIBN by listing TrnMatibFromMatirb beans through
 * TrnMatibFromMatirbDBT and letting the user pick lines. The preloaded criteria narrow the list to
 * the current location, statusFlg 'E' and a positive balQty, while the transform supports and LOV
 * beans supply display names and pick lists. The selection control returned here forwards each
 * check and update to the private hooks below. Those hooks set a picked line's trnQty and reset it
 * on deselect. The constructor runs postInit, which names the action and sets its security
 * control.
 */
package com.solrolin.app.matibn;

import com.bririren.beans.TrnMatibFromMatirb;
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

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromMatirbAction extends DefaultTransferAction {

    /**
     * Returns a new set on each call. The location, status and balance items carry fixed values;
     * the four LIKE items for docId, woDocId, name and remark are added without a value.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        // statusFlg is declared as Character, so its value is given as a Character rather than a
        // String.
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        // balQty is typed BigInteger here and read back as BigInteger in postUpdateSelectedBean,
        // so both must change together.
        CriteriaItem balQtyCriteriaItem = new CriteriaItem(PROPERTY_BAL_QTY, BigInteger.class);
        balQtyCriteriaItem.setKeyWord(">");
        balQtyCriteriaItem.setValue(BigInteger.ZERO);
        preloadedCriteriaItems.add(balQtyCriteriaItem);

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // The LIKE keyword carries its own surrounding spaces, unlike the "=" and ">" keywords
        // above.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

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

    /**
     * Returns a new list of the system constant and PQ marks used by this transfer.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Matirbmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Matirbline_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Matirbmas_WoType());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Optmas_Description());
        customizeTransformSupports.add(PQMarks.Matouttype_Description());
        customizeTransformSupports.add(PQMarks.Stkmas_PlanStkName());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        return customizeTransformSupports;
    }

    /**
     * Keys are bean property names, and some share an LOV: uom and uomId both use STKUOM, and
     * stkId and planStkId both use STKMAS.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("optId", LOVBeanMarks.OPTMAS());
        customizeLOVBeans.put("planStkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASINV());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("woDocId", LOVBeanMarks.WOMAS_OL());
        customizeLOVBeans.put("matouttypeId", LOVBeanMarks.MATOUTTYPE());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return customizeLOVBeans;
    }

    public SelectionControl setupSelectionControl() {
        // Each override delegates to a private method of this action, so the selection rules live
        // below; cleanup only calls the default.
        return new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromMatirbAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromMatirbAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromMatirbAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromMatirbAction.this.isDeselectAllowed(bean, valueContexts);
            }

            @Override
            public void cleanup() {
                super.cleanup();
            }
        };
    }

    /**
     * Runs from the constructor after super returns, when the bundle field is already initialized,
     * and sets the action name from the ACTION_TRANSFER_FROM_MATIRB key.
     */
    private void postInit() {
        putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_MATIRB"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    // control point after bean is selected

    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // Without a destination bean in the transfer action context, the line is left
            // unchanged and false is returned.
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }
            // balQty and trnQty are read by property name through PropertyUtils, so these casts
            // fail if the bean's property types differ.
            BigInteger balQty = (BigInteger) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_BAL_QTY);
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal assigningTrnQty;

            // A positive trnQty entered earlier is kept; zero or negative falls back to the whole
            // balance. For example, trnQty 0 with balQty 12 gives 12, while trnQty 5 stays 5.
            if (trnQty.compareTo(BigDecimal.ZERO) > 0) {
                assigningTrnQty = trnQty;
            } else {
                // BigDecimal(BigInteger) keeps the balance exactly, with scale 0.
                assigningTrnQty = new BigDecimal(balQty);
            }

            // The chosen quantity is written back onto the same selected bean before success is
            // reported.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningTrnQty);
            return true;
        } catch (Throwable t) {
            LOG.error("error post updating selected bean", t);
        }
        return false;
    }

    // control point after bean is deselected
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // postUpdateSelectedBean treats zero as not entered, so selecting this line again
            // refills it with balQty.
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY, BigDecimal.ZERO);
            return true;
        } catch (Throwable t) {
            LOG.error("error post updating deselected bean", t);
        }
        return false;
    }

    // control point before bean is selected
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        // Selection needs a destination bean in the transfer action context; a missing bean and a
        // lookup error both refuse it.
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean != null) {
                return true;
            }
        } catch (Throwable t) {
            LOG.error("error checking select allowed", t);
        }
        return false;
    }

    // control point before bean is deselected
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        // Deselecting is never refused.
        return true;
    }
    private static final Log LOG = LogFactory.getLog(TransferFromMatirbAction.class);
    /**
     * Loaded per instance from the matibn bundle through the application's bundle control;
     * postInit reads the action name from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("matibn", BundleControl.getAppBundleControl());
    /**
     * Property names shared by the balance criterion and the selection hooks.
     */
    private static final String PROPERTY_BAL_QTY = "balQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";

    public TransferFromMatirbAction(View compoundView, Properties clientConfig) {
        // Passes the transfer bean class, its query thread class and the two codes to the parent
        // first, then runs postInit on the constructed action.
        super(compoundView, clientConfig, TrnMatibFromMatirb.class, TrnMatibFromMatirbDBT.class, "MATIRBN", "MATIBN");
        postInit();
    }
}
