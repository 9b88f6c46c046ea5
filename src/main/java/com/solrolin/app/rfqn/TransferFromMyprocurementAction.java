/*
 * Sets up a transfer action that moves TrnFromMyprocurement records, read through
 * TrnFromMyprocurementDBT, from source "MYPROCUREMENT" into target "RFQN". The default criteria
 * pin procureId to the DEFPROCUREID application setting and require repQty above zero. A custom
 * selection control forwards events to private methods. On select they fill totalQty, totalVolume,
 * totalWeight and totalValue from the row's quantity, volume, unit weight and purchase price, and
 * on deselect they reset those four totals to zero. Field calculators are registered over the same
 * four total properties.
 */
package com.solrolin.app.rfqn;

import com.bririren.beans.TrnFromMyprocurement;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.Calculator;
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
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.math.BigDecimal;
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

class TransferFromMyprocurementAction extends DefaultTransferAction {

    /**
     * postInit runs after the super call, once the bundle and constant fields are initialized.
     */
    public TransferFromMyprocurementAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromMyprocurement.class, TrnFromMyprocurementDBT.class, "MYPROCUREMENT", "RFQN");
        postInit();
    } // TransferFromMyprocurementAction()

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();

        // The setting is read on every call, so a changed DEFPROCUREID takes effect the next time
        // the criteria are built.
        String defProcureIdSetting = BusinessUtility.getAppSetting(applicationHome, "DEFPROCUREID");
        CriteriaItem procureIdCriteriaItem = new CriteriaItem("procureId", String.class);
        procureIdCriteriaItem.setKeyWord("=");
        procureIdCriteriaItem.setValue(defProcureIdSetting);
        preloadedCriteriaItems.add(procureIdCriteriaItem);

        // With ">" and zero, a row with repQty of 0 or less fails the criterion, for example 0 or
        // -2.
        CriteriaItem criteriaItem = new CriteriaItem(PROPERTY_REP_QTY, BigDecimal.class);
        criteriaItem.setKeyWord(">");
        criteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(criteriaItem);

        return preloadedCriteriaItems;
    } // setupPreloadedCriteriaItems()

    /**
     * Maps bean property names to lookups. stkId and stkIdSupp share STKMASSUPP, and the five
     * stkattrN keys use the DTLALL detail lookups.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap();

        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGVIEW());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSUPP());
        customizeLOVBeans.put("stkIdSupp", LOVBeanMarks.STKMASSUPP());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());

        return customizeLOVBeans;
    } // setupLOVBeans()

    /**
     * Returns a new ordered list. The two system-constant transformers come before the PQMarks
     * name lookups.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList();

        customizeTransformSupports.add(SystemConstantMarks.Stkmas_AbcType());
        customizeTransformSupports.add(SystemConstantMarks.Stkmas_StatusFlg());

        customizeTransformSupports.add(PQMarks.Supplier_Name());
        customizeTransformSupports.add(PQMarks.Qcprocess_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_PuomName());

        return customizeTransformSupports;
    } // setupTransformSupports()

    /**
     * Registers one field calculator for each of the four total properties that
     * postUpdateSelectedBean and postUpdateDeselectedBean write. If building the list throws
     * anything, it logs the error and returns null instead of a list.
     */
    @Override
    public List<Calculator> setupCalculators() {
        try {
            List<Calculator> calculators = new ArrayList();

            calculators.add(CalculatorMarks.FieldCalculator(PROPERTY_TOTAL_WEIGHT));
            calculators.add(CalculatorMarks.FieldCalculator(PROPERTY_TOTAL_VOLUME));
            calculators.add(CalculatorMarks.FieldCalculator(PROPERTY_TOTAL_QTY));
            calculators.add(CalculatorMarks.FieldCalculator(PROPERTY_TOTAL_VALUE));
            return calculators;
        }
        catch (Throwable throwable) {
            LOG.error("error calculting", throwable);
            return null;
        }

    } // setupCalculators()

    /**
     * Returns an anonymous DefaultSelectionControl that forwards its four checks to the private
     * methods of this class. It does this through TransferFromMyprocurementAction.this, and its
     * cleanup does nothing.
     */
    @Override
    public SelectionControl setupSelectionControl() {
        return new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromMyprocurementAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            } // postUpdateSelectedBean()

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromMyprocurementAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            } // postUpdateDeselectedBean()

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromMyprocurementAction.this.isSelectAllowed(bean, valueContexts);
            } // isSelectAllowed()

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromMyprocurementAction.this.isDeselectAllowed(bean, valueContexts);
            } // isDeselectAllowed()

            @Override
            public void cleanup() {
            } // cleanup()

        };
    } // setupSelectionControl()

    /**
     * The name comes from the "rfqn" bundle. An empty DefaultSecurityControl is still set, with no
     * field privileges registered.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_MYPROCUREMENT"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    } // postInit()

    /**
     * Reads five properties and writes four totals. A total is null whenever one of its inputs is
     * null, but totalQty is copied from trnQty as is. A missing property or a value of the wrong
     * type lands in the catch, which logs and returns false. Any setters that ran before the
     * failure keep their values.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal volumn = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_VOLUMN);
            BigDecimal unitWeight = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_UNIT_WEIGHT);
            String unitWeightUom = (String) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_UNIT_WEIGHT_UOM);
            BigDecimal purPrice = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_PUR_PRICE);

            BigDecimal totalWeight;
            // The weight unit is compared ignoring case, so "g" and "G" both divide. For example,
            // unitWeight 250 with trnQty 4 gives 1000 / 1000 = 1. Dividing by 1000 always ends in
            // a finite decimal, so divide without a rounding mode does not throw here.
            if (UOM_G.equalsIgnoreCase(unitWeightUom)) {
                totalWeight = (unitWeight != null && trnQty != null) ? unitWeight.multiply(trnQty).divide(new BigDecimal(1000)) : null;
            }
            else if (UOM_TON.equalsIgnoreCase(unitWeightUom)) {
                // For TON the weight is multiplied by 1000: unitWeight 2 with trnQty 3 gives 6000.
                totalWeight = (unitWeight != null && trnQty != null) ? unitWeight.multiply(trnQty).multiply(new BigDecimal(1000)) : null;
            }
            else {
                // Any other unit, including a null unit, keeps unitWeight × trnQty unchanged.
                totalWeight = (unitWeight != null && trnQty != null) ? unitWeight.multiply(trnQty) : null;
            }
            BigDecimal totalValue = (purPrice != null && trnQty != null) ? purPrice.multiply(trnQty) : null;
            BigDecimal totalVolume = (volumn != null && trnQty != null) ? volumn.multiply(trnQty) : null;

            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TOTAL_QTY, trnQty);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TOTAL_VOLUME, totalVolume);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TOTAL_WEIGHT, totalWeight);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TOTAL_VALUE, totalValue);
        }
        catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
        return true;
    } // postUpdateSelectedBean()

    /**
     * Totals are reset to BigDecimal.ZERO rather than null, so a deselected row keeps numeric
     * values of zero. Any failure is logged and returns false.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {

            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TOTAL_QTY, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TOTAL_VOLUME, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TOTAL_WEIGHT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TOTAL_VALUE, BigDecimal.ZERO);
        }
        catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }
        return true;
    } // postUpdateDeselectedBean()

    /**
     * Allows every selection, with no checks on the bean or the value contexts.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    } // isSelectAllowed()

    /**
     * Allows every deselection without any checks.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    } // isDeselectAllowed()

    private final static Log LOG = LogFactory.getLog(TransferFromMyprocurementAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("rfqn", BundleControl.getAppBundleControl());

    /**
     * These names are bean property paths passed to PropertyUtils and CriteriaItem, so they must
     * match the bean's properties exactly, including the spelling of "volumn".
     */
    private final static String PROPERTY_REP_QTY = "repQty";
    private final static String PROPERTY_TRN_QTY = "trnQty";

    private final static String PROPERTY_TOTAL_QTY = "totalQty";
    private final static String PROPERTY_TOTAL_WEIGHT = "totalWeight";
    private final static String PROPERTY_VOLUMN = "volumn";
    private final static String PROPERTY_TOTAL_VOLUME = "totalVolume";
    private final static String PROPERTY_TOTAL_VALUE = "totalValue";
    private final static String PROPERTY_UNIT_WEIGHT = "unitWeight";
    private final static String PROPERTY_UNIT_WEIGHT_UOM = "unitWeightUom";
    private final static String PROPERTY_PUR_PRICE = "purPrice";

    /**
     * These units are matched ignoring case in postUpdateSelectedBean, where they pick division or
     * multiplication by 1000.
     */
    private final static String UOM_G = "G";
    private final static String UOM_TON = "TON";
} // class TransferFromMyprocurementAction
