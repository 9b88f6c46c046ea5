/*
 * Configures a transfer action over TrnPklFromInvoutr rows. It supplies the base
 * DefaultTransferAction with preset search criteria, display transforms, pick lists, field
 * privileges and a selection control. The constructor passes the bean classes and two fixed codes
 * to the base class. postInit then names the action from the pkln bundle and installs the
 * privilege map. Selecting a row defaults its trnQty to stkQty minus packlistQty unless a non-zero
 * trnQty is already present, and adds it to a running totalTrnQty. Deselecting subtracts the row's
 * trnQty from that total, and cleanup resets it to zero.
 */
package com.solrolin.app.pkln;

import com.bririren.beans.TrnPklFromInvoutr;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.SelectionControl;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DefaultSelectionControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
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

class TransferFromInvoutrAction extends DefaultTransferAction {

    /**
     * Builds the preloaded search conditions. Location must equal the session location, statusFlg
     * must equal 'E', and docDate must fall on or before today's business date. docId and name are
     * LIKE filters with no value set, so they start empty.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
            locIdCriteriaItem.setKeyWord("=");
            // Read from the application home when this method runs, so the filter follows the
            // location current at that moment.
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(locIdCriteriaItem);
        }
        {
            CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
            statusFlgCriteriaItem.setKeyWord("=");
            statusFlgCriteriaItem.setValue(new Character('E'));
            preloadedCriteriaItems.add(statusFlgCriteriaItem);
        }
        {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            // The date is captured when the criteria are built; documents dated later than that
            // are left out.
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        {
            CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
            docIdCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(docIdCriteriaItem);
        }
        {
            CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
            nameCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(nameCriteriaItem);
            
        }
        return preloadedCriteriaItems;
    }

    /**
     * Returns the transforms the base action applies to shown values: three system-constant
     * mappings followed by name lookups from PQMarks. A fresh list is built on every call.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Invoutrline_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Invoutrline_UnitWeightUom());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        return customizeTransformSupports;
    }

    /**
     * Keys are bean property names and values are the pick list offered for that field. uom and
     * uomId share the same stock-unit list. A property with no entry gets no list from this map.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return customizeLOVBeans;
    }

    /**
     * Defers wholly to the base check, but any Throwable it raises is logged and answered with
     * false. A failing check therefore disables the action rather than propagating.
     */
    public boolean furtherCheckEnabled(Object bean) {
        try {
            if (super.furtherCheckEnabled(bean)) {
                return true;
            } else {
                return false;
            }

        } catch (Throwable t) {
            LOG.error("error checking", t);
            return false;
        }
    }

    /**
     * Fields with initializers, such as bundle and totalTrnQty, are assigned after the super
     * constructor returns and before postInit runs, so the bundle is ready when postInit reads it.
     */
    public TransferFromInvoutrAction(View compoundView, Block block, Properties clientConfig) {
        super(compoundView, block, clientConfig, TrnPklFromInvoutr.class, TrnPklFromInvoutrDBT.class, "INVOUTRN", "PKLN");
        postInit();
    }

    /**
     * Each call builds a new control, and its hooks forward to this action's private methods.
     * Every control handed out therefore shares the one totalTrnQty on this instance.
     */
    public SelectionControl setupSelectionControl() {
        return new DefaultSelectionControl() {

            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromInvoutrAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromInvoutrAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromInvoutrAction.this.isSelectAllowed(bean, valueContexts);
            }

            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromInvoutrAction.this.isDeselectAllowed(bean, valueContexts);
            }

            @Override
            public void cleanup() {
                // Zeroing here keeps the next selection round from starting with the previous
                // round's sum.
                totalTrnQty = BigDecimal.ZERO;
            }
        };
    }

    /**
     * Sets the action's display name from the pkln bundle; getString throws
     * MissingResourceException if the key is absent. It then maps each price and discount field to
     * the privilege code that guards it and hands that control to the base action.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVOUTR"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");

        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Defaults trnQty for a newly selected row and adds it to the running total. A non-zero trnQty
     * already on the bean is kept. Otherwise a null stkQty yields zero, and any other case yields
     * stkQty minus packlistQty, floored at zero. For example, stkQty 10 with packlistQty 4 gives
     * 6, and stkQty 3 with packlistQty 5 gives 0. A trnQty of 2 stays 2 whatever the others hold.
     * Any failure reading, casting or writing a property is logged and reported as false.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_STK_QTY);
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal packlistQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_PACKLIST_QTY);
            BigDecimal assigningQuanitty;
            // A zero trnQty counts as not entered, so it is recomputed the same as null.
            if (trnQty != null && trnQty.compareTo(BigDecimal.ZERO) != 0) {
                assigningQuanitty = trnQty;
            } else if (stkQty == null) {
                assigningQuanitty = BigDecimal.ZERO;
            } else {
                // default to the quantity not yet packed; a null packlistQty counts as nothing packed
                BigDecimal packedQty = packlistQty == null ? BigDecimal.ZERO : packlistQty;
                // compareTo ignores scale, so 5.0 and 5 compare equal and yield zero rather than a
                // zero-valued difference with a different scale.
                int r = stkQty.compareTo(packedQty);
                if (r <= 0) {
                    assigningQuanitty = BigDecimal.ZERO;
                } else {
                    assigningQuanitty = stkQty.subtract(packedQty);
                }
            }
            // The bean is written before the total changes, so a failed write leaves totalTrnQty
            // untouched.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningQuanitty);
            totalTrnQty = totalTrnQty.add(assigningQuanitty);
        } catch (Throwable t) {
            LOG.error("error post updating selected bean", t);
            return false;
        }
        return true;
    }

    /**
     * Removes the row's current trnQty from the running total, so the amount subtracted is
     * whatever trnQty holds at deselection. A null trnQty leaves the total as it is. Read or cast
     * failures are logged.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            if (trnQty != null) {
                totalTrnQty = totalTrnQty.subtract(trnQty);
            }
        } catch (Throwable t) {
            LOG.error("error post updating deselected bean", t);
            return false;
        }
        return false;
    }

    /**
     * Permits selecting any bean, whatever its values.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    /**
     * Permits deselecting any bean, whatever its values.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }
    private static final Log LOG = LogFactory.getLog(TransferFromInvoutrAction.class);
    /**
     * Loaded per instance through the application's bundle control; postInit reads the action name
     * from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pkln", BundleControl.getAppBundleControl());
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";
    private static final String PROPERTY_PACKLIST_QTY = "packlistQty";
    /**
     * Running sum kept by the selection hooks: raised on select, lowered on deselect, and zeroed
     * by cleanup.
     */
    private BigDecimal totalTrnQty = BigDecimal.ZERO;
}
