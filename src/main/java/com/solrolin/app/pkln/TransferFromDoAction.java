/*
 * Sets up a transfer action built on DefaultTransferAction, using TrnPklFromDo beans loaded by
 * TrnPklFromDoDBT and the codes "DNN" and "PKLN". It supplies preset search criteria (current
 * location, status 'E', document date up to today, and several LIKE filters), display transforms
 * and lookup lists per field. The constructor names the action from the "pkln" bundle and ties
 * price fields to privileges. A selection control made in setupSelectionControl passes selection
 * events back here: selecting a bean fills its trnQty and adds it to totalTrnQty, deselecting
 * subtracts it, and cleanup resets the total.
 */
package com.solrolin.app.pkln;

import com.bririren.beans.TrnPklFromDo;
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

class TransferFromDoAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromDoAction.class);
    /**
     * Looked up once per instance through the application bundle control; the constructor reads
     * the action name from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle(
            "pkln", BundleControl.getAppBundleControl());
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";
    private static final String PROPERTY_PACKLIST_QTY = "packlistQty";
    /**
     * Running sum of the trnQty given to selected beans. Selection adds to it, deselection
     * subtracts from it, and the selection control's cleanup sets it back to zero.
     */
    private BigDecimal totalTrnQty = BigDecimal.ZERO;

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem locIdCriteriaItem;
        CriteriaItem statusFlgCriteriaItem;
        CriteriaItem docDateCriteriaItem;
        CriteriaItem docIdCriteriaItem;
        CriteriaItem nameCriteriaItem;
        CriteriaItem custRefCriteriaItem;
        CriteriaItem ourRefCriteriaItem;
        CriteriaItem remarkCriteriaItem;

        // Fixed to the application home's location, so only that location's documents match.
        locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // Only documents whose statusFlg is 'E' are offered.
        statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        // Uses <= today, so documents dated later than today are excluded.
        docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord("<=");
        docDateCriteriaItem.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);

        // This item and the four after it get a LIKE keyword but no value in this method.
        docIdCriteriaItem = new CriteriaItem("docId", String.class);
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

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Adds system-constant transforms for status, tax flag, line type and weight unit, plus
        // name lookups for the ids shown in the transfer view.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks.Doline_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Doline_UnitWeightUom());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());

        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are bean property names. "uom" and "uomId" both map to the same STKUOM lookup.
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

    private void postInit() {
        // ResourceBundle.getString throws MissingResourceException if the key is absent, and that
        // exception would abort the constructor.
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_DO"));

        // discNum, discChr and netPrice are tied to the SALEPRICE privilege and listPrice to
        // LISTPRICE, and the control is handed to the transfer.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        super.setTransferSecurityControl(securityControl);
    }

    public TransferFromDoAction(View compoundView, Block block, Properties clientConfig) {
        // postInit runs after the super constructor and the field initializers, so bundle is
        // already loaded when it is used.
        super(compoundView, block, clientConfig, TrnPklFromDo.class, TrnPklFromDoDBT.class, "DNN", "PKLN");
        postInit();
    }

    @Override
    public boolean furtherCheckEnabled(Object bean) {
        // Returns the superclass result, except that any Throwable is logged and treated as not
        // enabled.
        try {
            if (super.furtherCheckEnabled(bean)) {
                return true;
            }
            return false;
        } catch (Throwable ex) {
            LOG.error("error checking", ex);
            return false;
        }
    }

    @Override
    public SelectionControl setupSelectionControl() {
        // The anonymous control forwards the four checks to this class's private methods. Its
        // cleanup clears the running total so the next selection starts from zero.
        return new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromDoAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromDoAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromDoAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromDoAction.this.isDeselectAllowed(bean, valueContexts);
            }

            @Override
            public void cleanup() {
                TransferFromDoAction.this.totalTrnQty = BigDecimal.ZERO;
            }
        };
    }

    /**
     * Picks the quantity to transfer for a newly selected bean, writes it to trnQty and adds it to
     * totalTrnQty. It returns false only when a property read, write or cast throws.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_STK_QTY);
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal packlistQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_PACKLIST_QTY);
            BigDecimal assigningQuanitty;

            // A nonzero trnQty already on the bean is kept, for example one left there when the
            // bean was deselected before.
            if (trnQty != null && trnQty.compareTo(BigDecimal.ZERO) != 0) {
                assigningQuanitty = trnQty;
            } else {
                // A null stkQty gives 0. A null packlistQty counts as nothing packed yet.
                if (stkQty == null) {
                    assigningQuanitty = BigDecimal.ZERO;
                } else {
                    // Remaining quantity is stkQty minus packlistQty, floored at zero. For stkQty
                    // 10, packlistQty 4 gives 6, packlistQty 12 gives 0, and a null packlistQty
                    // gives 10.
                    BigDecimal packedQty = packlistQty == null ? BigDecimal.ZERO : packlistQty;
                    assigningQuanitty = stkQty.compareTo(packedQty) <= 0 ? //stkQty <= packlistQty
                            BigDecimal.ZERO : stkQty.subtract(packedQty);
                }
            }

            // trnQty is written before the total is updated, so if setProperty throws, the total
            // is left unchanged.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningQuanitty);
            this.totalTrnQty = this.totalTrnQty.add(assigningQuanitty);

            return true;
        } catch (Throwable ex) {
            LOG.error("error post updating selected bean", ex);
            return false;
        }
    }

    /**
     * Subtracts the bean's trnQty from the running total and leaves trnQty on the bean. It returns
     * false on every path, including success.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            try {
                BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY);

                // A null trnQty leaves the total unchanged.
                if (trnQty != null) {
                    this.totalTrnQty = this.totalTrnQty.subtract(trnQty);
                }

                return false;
            } catch (Throwable ex) {
                LOG.error("error post updating deselected bean", ex);
                return false;
            }
        } catch (Throwable ex) {
            return false;
        }
    }

    /**
     * Every bean may be selected; there is no per-bean check.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    /**
     * Every bean may be deselected as well.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }
}
