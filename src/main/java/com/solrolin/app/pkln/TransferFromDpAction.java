/*
 * Sets up a DefaultTransferAction over TrnPklFromDp beans, handing the base class the codes "DPN"
 * and "PKLN", and fills its setup hooks: default search criteria, display transforms, lookup
 * lists, a price-field security control and a selection control. The selection control forwards
 * each select and deselect to private methods here. Those methods give each selected bean a trnQty
 * equal to the stock still left to pack, and keep totalTrnQty as a running sum. That total is the
 * only mutable state the callbacks share. It starts at zero in the constructor, and cleanup
 * returns it to zero.
 */
package com.solrolin.app.pkln;

import com.bririren.beans.TrnPklFromDp;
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

/**
 * Package-private action whose quantity logic stays in private methods reached only through the
 * selection control.
 */
@SuppressWarnings({
    "serial",
    "UseOfObsoleteCollectionType"
})
class TransferFromDpAction extends DefaultTransferAction {

    // Builds a new set on each call. Three criteria carry preset values, limiting the search to
    // the application home's location, status 'E' and documents dated up to today. Five criteria
    // carry only a keyword.
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems;
        CriteriaItem locIdCriteriaItem;
        CriteriaItem statusFlgCriteriaItem;
        CriteriaItem docDateCriteriaItem;
        CriteriaItem docIdCriteriaItem;
        CriteriaItem nameCriteriaItem;
        CriteriaItem custRefCriteriaItem;
        CriteriaItem ourRefCriteriaItem;
        CriteriaItem remarkCriteriaItem;
        ApplicationHome applicationHome = super.getApplicationHome();

        preloadedCriteriaItems = new HashSet<CriteriaItem>();
        locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord("<=");
        // The date bound is read once, when this method runs, so a set built before midnight keeps
        // the earlier date.
        docDateCriteriaItem.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);

        docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // From here on, the docId, name, custRef, ourRef and remark criteria get the LIKE keyword
        // but no value.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);

        ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    // Returns a new list holding the constant and name lookups below, in the order they are added.
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks.Dpline_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Dpline_UnitWeightUom());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        return customizeTransformSupports;
    }

    // Maps bean property names to their lookup lists in a new map on each call; every key is
    // distinct, so no put overwrites another.
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("custId", LOVBeanMarks.CUSTOMER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        // uom and uomId are separate keys that share the STKUOM lookup.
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

    // Returns whatever the base check returns. Any Throwable it raises, including an Error, is
    // logged and turned into false instead of propagating.
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            if (super.furtherCheckEnabled(bean)) {
                return true;
            } else {
                return false;
            }
        } catch (Throwable throwable) {
            LOG.error("error checking", throwable);
            return false;
        }
    }

    @Override
    public SelectionControl setupSelectionControl() {
        // Each callback forwards to the private method of the same name on this action, so the
        // selection total lives in this action and not in the control.
        return new DefaultSelectionControl() {
            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromDpAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromDpAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromDpAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromDpAction.this.isDeselectAllowed(bean, valueContexts);
            }

            @Override
            public void cleanup() {
                // Resetting here keeps a later round of selections from adding onto a total left
                // by an earlier one.
                totalTrnQty = BigDecimal.ZERO;
            }
        };
    }

    // Called from the constructor. It sets the action's display name from the pkln bundle and
    // installs a security control that ties four price fields to privilege codes.
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_DP"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // discNum, discChr and netPrice share SALEPRICE, while listPrice alone needs LISTPRICE.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        super.setTransferSecurityControl(securityControl);
    }

    // Picks a quantity for a newly selected bean, writes it back through PropertyUtils and adds it
    // to totalTrnQty. Any failure, such as a missing property or one that is not a BigDecimal, is
    // logged and returns false; if it happens before the add, the total is unchanged.
    @SuppressWarnings("UnusedAssignment")
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_STK_QTY);
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal packlistQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_PACKLIST_QTY);
            BigDecimal assigningQuanitty = null;
            // A nonzero trnQty already on the bean is kept as is, so 2 stays 2. A null or zero
            // trnQty falls through to the stock-based rules.
            if (trnQty != null && trnQty.compareTo(BigDecimal.ZERO) != 0) {
                assigningQuanitty = trnQty;
            } else if (stkQty == null) {
                assigningQuanitty = BigDecimal.ZERO;
            } else {
                // A null packlistQty counts as nothing packed yet.
                BigDecimal packedQty = packlistQty == null ? BigDecimal.ZERO : packlistQty;
                // Assigns the unpacked remainder, never below zero. For example, stkQty 10 with
                // packlistQty 4 gives 6, stkQty 3 with packlistQty 5 gives 0, and stkQty 10 with a
                // null packlistQty gives 10.
                assigningQuanitty = (stkQty.compareTo(packedQty) <= 0) ? BigDecimal.ZERO : stkQty.subtract(packedQty);
            }
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningQuanitty);
            // For example, selecting beans that receive 6 and 2 takes a zero total to 8.
            totalTrnQty = totalTrnQty.add(assigningQuanitty);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    // Subtracts the bean's current trnQty from the total, so deselecting the bean holding 2 takes
    // 8 back to 6. A null trnQty leaves the total as it was, and both paths return false.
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

    // No rule limits selection; every bean may be selected, and the same holds for deselection
    // below.
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }
    private static final Log LOG = LogFactory.getLog(TransferFromDpAction.class);
    // Instance initialisers run after the base constructor returns, so the bundle is ready when
    // the constructor body calls postInit.
    private final ResourceBundle bundle = ResourceBundle.getBundle("pkln", BundleControl.getAppBundleControl());
    // Every bean passed to the selection callbacks must expose these properties as BigDecimal.
    // Otherwise the cast or lookup throws, and the callback returns false.
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";
    private static final String PROPERTY_PACKLIST_QTY = "packlistQty";
    // The sum of trnQty values assigned on selection, minus those removed on deselection. Each
    // callback replaces it with a new BigDecimal.
    private BigDecimal totalTrnQty;

    public TransferFromDpAction(View compoundView, Block block, Properties clientConfig) {
        super(compoundView, block, clientConfig, TrnPklFromDp.class, TrnPklFromDpDBT.class, "DPN", "PKLN");
        // Set before any selection callback can add to it, since calling add on a null total would
        // throw.
        totalTrnQty = BigDecimal.ZERO;
        postInit();
    }
}
