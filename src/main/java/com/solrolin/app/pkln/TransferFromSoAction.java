/*
 * Sets up a DefaultTransferAction over TrnPklFromSo beans by supplying the framework's setup
 * hooks: fixed search criteria, display transforms, a LOVBean per field and a selection control.
 * The constructor passes the bean and buffering-thread classes and the "SON" and "PKLN" codes to
 * the superclass, then postInit names the action and registers price-field privileges. As rows are
 * selected and deselected, the anonymous SelectionControl forwards to private methods that default
 * each row's trnQty and keep totalTrnQty as a running sum, which cleanup resets to zero.
 */
package com.solrolin.app.pkln;

import com.bririren.beans.TrnPklFromSo;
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

@SuppressWarnings("serial")
class TransferFromSoAction extends DefaultTransferAction {

    /**
     * Fixes the search to the current location from ApplicationHome, status flag 'E' and a
     * document date no later than today; docId, name, custRef, ourRef and remark carry only the
     * LIKE keyword and no value. Items go into a HashSet, so iteration order is not the order they
     * are added here.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome ah = super.getApplicationHome();
        Set<CriteriaItem> result = new HashSet<>();

        CriteriaItem locId = new CriteriaItem("locId", String.class);
        locId.setKeyWord("=");
        locId.setValue(ah.getLocId());
        result.add(locId);

        CriteriaItem statusFlg = new CriteriaItem("statusFlg", Character.class);
        statusFlg.setKeyWord("=");
        statusFlg.setValue(new Character('E'));
        result.add(statusFlg);

        CriteriaItem docDate = new CriteriaItem("docDate", Date.class);
        docDate.setKeyWord("<=");
        // today() is read once, when the set is built, so the date bound stays fixed for the
        // criteria returned by this call.
        docDate.setValue(BusinessUtility.today());
        result.add(docDate);

        CriteriaItem docId = new CriteriaItem("docId", String.class);
        docId.setKeyWord(" LIKE ");
        result.add(docId);

        CriteriaItem name = new CriteriaItem("name", String.class);
        name.setKeyWord(" LIKE ");
        result.add(name);

        CriteriaItem custRef = new CriteriaItem("custRef", String.class);
        custRef.setKeyWord(" LIKE ");
        result.add(custRef);

        CriteriaItem ourRef = new CriteriaItem("ourRef", String.class);
        ourRef.setKeyWord(" LIKE ");
        result.add(ourRef);

        CriteriaItem remark = new CriteriaItem("remark", String.class);
        remark.setKeyWord(" LIKE ");
        result.add(remark);

        return result;
    }

    /**
     * A new list is built on each call from SystemConstantMarks and PQMarks factory results.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> result = new ArrayList<>();

        result.add(SystemConstantMarks.Enqdoc_StatusFlg());

        result.add(SystemConstantMarks._TaxFlg());
        result.add(SystemConstantMarks.Soline_LineType());
        result.add(SystemConstantMarks.Soline_UnitWeightUom());
        result.add(PQMarks.EpLoc_Name());
        result.add(PQMarks.EpOrg_Name());
        result.add(PQMarks.Stkuom_UomName());
        result.add(PQMarks.Stkuom_UomIdName());
        result.add(PQMarks.EpUser_Name());
        result.add(PQMarks.EpEmp_Name());
        result.add(PQMarks.Projmas_Name());
        result.add(PQMarks.EpDept_Name());

        result.add(PQMarks.Storemas_Name());
        result.add(PQMarks.StkmasAttr1_Name());
        result.add(PQMarks.StkmasAttr2_Name());
        result.add(PQMarks.Stkattr3Dtl_Name());
        result.add(PQMarks.Stkattr4Dtl_Name());
        result.add(PQMarks.Stkattr5Dtl_Name());

        return result;
    }

    /**
     * Maps each field key to its LOVBean; "uom" and "uomId" both get STKUOM(), while each
     * stkattrNId key gets STKATTRN() and each stkattrN key the matching DTLALL bean.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> result = new HashMap<>();
        result.put("locId", LOVBeanMarks.LOC());
        result.put("custId", LOVBeanMarks.CUSTOMER());
        result.put("orgId", LOVBeanMarks.ORGSELF());
        result.put("empId", LOVBeanMarks.EMP());
        result.put("userId", LOVBeanMarks.USER());
        result.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        result.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        result.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        result.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        result.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        result.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        result.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        result.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        result.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        result.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        result.put("projId", LOVBeanMarks.PROJMAS());
        result.put("deptId", LOVBeanMarks.DEPT());
        result.put("taxId", LOVBeanMarks.OUTPUTTAX());
        result.put("currId", LOVBeanMarks.CURR());
        result.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        result.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        result.put("uom", LOVBeanMarks.STKUOM());
        result.put("uomId", LOVBeanMarks.STKUOM());
        result.put("storeId", LOVBeanMarks.STOREMAS());
        return result;
    }

    /**
     * Passes on a true result from the superclass; a false result, or any Throwable it throws,
     * gives false, and the throwable is logged rather than propagated.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            if (super.furtherCheckEnabled(bean)) {
                return true;
            }
        } catch (Throwable ex) {
            LOG.error("error checking", ex);
        }

        return false;
    }

    /**
     * Each call builds a new control whose select and deselect hooks delegate to this action's
     * private methods, so every such control shares the one totalTrnQty field.
     */
    public SelectionControl setupSelectionControl() {
        return new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromSoAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromSoAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromSoAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(final Object bean, final ValueContext[] valueContexts) {
                return TransferFromSoAction.this.isDeselectAllowed(bean, valueContexts);
            }

            // Zeroes the running total that the two post-update methods add to and subtract from.
            @Override
            public void cleanup() {
                TransferFromSoAction.this.totalTrnQty = BigDecimal.ZERO;
            }
        };
    }

    public TransferFromSoAction(View compoundView, Block block, Properties cns) {
        super(compoundView, block, cns, TrnPklFromSo.class, TrnPklFromSoDBT.class, "SON", "PKLN");
        // Runs after super(...) returns, when instance initializers such as bundle have already
        // run, so bundle is set when postInit reads it.
        postInit();
    }

    private void postInit() {
        // getString throws MissingResourceException if the key is absent from the pkln bundle,
        // which would fail construction.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_SO"));
        // discNum, discChr and netPrice are tied to the SALEPRICE privilege and listPrice to
        // LISTPRICE before the control is installed on the transfer.
        DefaultSecurityControl dsc = new DefaultSecurityControl();
        dsc.registerPrivilege("discNum", "SALEPRICE");
        dsc.registerPrivilege("discChr", "SALEPRICE");
        dsc.registerPrivilege("listPrice", "LISTPRICE");
        dsc.registerPrivilege("netPrice", "SALEPRICE");
        super.setTransferSecurityControl(dsc);
    }

    /**
     * Called on selection: picks the row's trnQty, writes it back to the bean and adds it to
     * totalTrnQty. A failure reading, casting or writing a property is logged and returns false
     * before the total changes.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            Object tmp = PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_STK_QTY);
            BigDecimal stkQty = (BigDecimal) tmp;
            tmp = PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal trnQty = (BigDecimal) tmp;
            tmp = PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_PACKLIST_QTY);
            BigDecimal packlistQty = (BigDecimal) tmp;

            // keep a quantity already entered, otherwise default to the outstanding quantity
            BigDecimal assigningQuanitty;
            // compareTo treats a zero of any scale, such as 0.00, as not entered. Example: trnQty
            // null, stkQty 10 and packlistQty 4 give 6; stkQty 3 with packlistQty 5 gives 0 rather
            // than -2; a null stkQty gives 0; a trnQty of 2 is kept.
            if (trnQty == null || trnQty.compareTo(BigDecimal.ZERO) == 0) {
                if (stkQty == null) {
                    assigningQuanitty = BigDecimal.ZERO;
                } else {
                    BigDecimal packedQty = packlistQty == null ? BigDecimal.ZERO : packlistQty;
                    assigningQuanitty = stkQty.compareTo(packedQty) <= 0 ? BigDecimal.ZERO : stkQty.subtract(packedQty);
                }
            } else {
                assigningQuanitty = trnQty;
            }

            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningQuanitty);
            // The total grows on each successful selection call; only postUpdateDeselectedBean
            // lowers it and cleanup resets it.
            totalTrnQty = totalTrnQty.add(assigningQuanitty);
            return true;
        } catch (Throwable ex) {
            LOG.error("error post updating selected bean", ex);
            return false;
        }
    }
    private final static Log LOG = LogFactory.getLog(TransferFromSoAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("pkln", BundleControl.getAppBundleControl());
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";
    private static final String PROPERTY_PACKLIST_QTY = "packlistQty";
    /**
     * Running sum of assigned trnQty values, starting at zero.
     */
    private BigDecimal totalTrnQty = BigDecimal.ZERO;

    /**
     * Called on deselection: subtracts the bean's trnQty as it stands now from totalTrnQty,
     * skipping a null value. The method returns false on every path.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {

            try {
                Object tmp = PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY);
                BigDecimal trnQty = (BigDecimal) tmp;
                if (trnQty != null) {
                    totalTrnQty = totalTrnQty.subtract(trnQty);
                }

            } catch (Throwable t) {
                LOG.error("error post updating deselected bean", t);
            }
            return false;
        } catch (Throwable t) {
        }
        return false;
    }

    /**
     * No condition is checked; every row may be selected.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    /**
     * No condition is checked; every row may be deselected.
     */
    private boolean isDeselectAllowed(final Object bean, final ValueContext[] valueContexts) {
        return true;
    }
}
