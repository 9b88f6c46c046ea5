/*
 * Configures a transfer action whose rows are TrnMatibFromWomat beans loaded by
 * TrnMatibFromWomatDBT. It gives the DefaultTransferAction base its preloaded criteria, display
 * transforms and lookup lists. It also installs a selection control whose hooks call back into
 * this class. A row may be selected only while the transfer action's value context holds a
 * destinationBean. Selecting fills trnQty from balQty unless a positive quantity is already there,
 * and deselecting resets trnQty to zero so the next selection defaults again. The constructor
 * passes the bean and loader classes to the base, then runs postInit to set the display name and
 * security control.
 */
package com.solrolin.app.matibn;

import com.bririren.beans.TrnMatibFromWomat;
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

class TransferFromWomatAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        final ApplicationHome applicationHome = super.getApplicationHome();
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

        {
            final CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
            locIdCriteriaItem.setKeyWord("=");
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(locIdCriteriaItem);
        }
        {
            final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
            statusFlgCriteriaItem.setKeyWord("=");
            statusFlgCriteriaItem.setValue(new Character('E'));
            preloadedCriteriaItems.add(statusFlgCriteriaItem);
        }
        {
            final CriteriaItem bulkFlgCriteriaItem = new CriteriaItem("bulkFlg", Character.class);
            bulkFlgCriteriaItem.setKeyWord("=");
            bulkFlgCriteriaItem.setValue(new Character('N'));
            preloadedCriteriaItems.add(bulkFlgCriteriaItem);
        }
        {
            // balQty is typed as BigInteger here, matching the cast in postUpdateSelectedBean.
            final CriteriaItem balQtyCriteriaItem = new CriteriaItem("balQty", BigInteger.class);
            balQtyCriteriaItem.setKeyWord(">");
            balQtyCriteriaItem.setValue(BigInteger.ZERO);
            preloadedCriteriaItems.add(balQtyCriteriaItem);
        }
        {
            final CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
            docIdCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(docIdCriteriaItem);
        }
        {
            final CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
            nameCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(nameCriteriaItem);
        }
        {
            final CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
            remarkCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(remarkCriteriaItem);
        }
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        final List<TransformSupport> customizeTransformSupports = new ArrayList<>();
        customizeTransformSupports.add(SystemConstantMarks.Womas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Womat_LineType());
        customizeTransformSupports.add(SystemConstantMarks._BulkFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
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
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Supplier_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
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

    @Override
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

            @Override
            public void cleanup() {
                super.cleanup();
            }
        };
    }

    /**
     * Runs from the constructor after super(...) returns, once the instance field bundle has been
     * initialised. It sets the action's Name value from the ACTION_TRANSFER_FROM_WOMAT key and
     * gives the base a new DefaultSecurityControl for the transfer.
     */
    private void postInit() {
        this.putValue("Name", bundle.getString("ACTION_TRANSFER_FROM_WOMAT"));
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    // Defaults the transfer quantity to the balance quantity when none has been entered yet
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // Uses the same destinationBean lookup as isSelectAllowed. Without a destination the
            // bean is left untouched and false is returned.
            final Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }
            final BigInteger balQty = (BigInteger) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_BAL_QTY);
            final BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            final BigDecimal assigningTrnQty;
            // Only a positive trnQty is kept; zero or negative values are replaced. With balQty
            // 12, trnQty 5 stays 5 while trnQty 0 becomes 12. A null trnQty, or a property of
            // another type, throws and is caught below, which returns false.
            if (trnQty.compareTo(BigDecimal.ZERO) > 0) {
                assigningTrnQty = trnQty;
            } else {
                assigningTrnQty = new BigDecimal(balQty);
            }
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningTrnQty);
            return true;
        } catch (Throwable t) {
            LOG.error("error post updating selected bean", t);
            return false;
        }
    }

    /**
     * Resets trnQty to zero on deselection, so the next selection of the same bean falls back to
     * its balQty in postUpdateSelectedBean. Any failure while setting the property is logged and
     * reported as false.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY, BigDecimal.ZERO);
            return true;
        } catch (Throwable t) {
            LOG.error("error post updating deselected bean", t);
            return false;
        }
    }

    /**
     * Selection is permitted only while the transfer action's value context holds a
     * destinationBean. A failed lookup counts as not allowed.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            final Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean != null) {
                return true;
            }
            return false;
        } catch (Throwable t) {
            LOG.error("error checking select allowed", t);
            return false;
        }
    }

    /**
     * Deselection is never refused, whatever the bean or context.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }
    private static final Log LOG = LogFactory.getLog(TransferFromWomatAction.class);
    /**
     * Loaded per instance from the matibn bundle; postInit reads the action name from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("matibn", BundleControl.getAppBundleControl());
    /**
     * Bean property names read and written through PropertyUtils. balQty is expected as a
     * BigInteger and trnQty as a BigDecimal.
     */
    private static final String PROPERTY_BAL_QTY = "balQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";

    /**
     * Passes the row bean class and the loader class TrnMatibFromWomatDBT to the base along with
     * the codes WON and MATIBN, then finishes setup in postInit.
     */
    public TransferFromWomatAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnMatibFromWomat.class, TrnMatibFromWomatDBT.class, "WON", "MATIBN");
        postInit();
    }
}
