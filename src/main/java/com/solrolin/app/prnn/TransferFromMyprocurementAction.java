/*
 * Sets up a transfer action over TrnFromMyprocurement rows by filling the base transfer action's
 * setup hooks: preset search criteria, display transforms, lookup lists, four total calculators
 * and a selection control. The selection control forwards every callback to private methods of
 * this class. Selecting a row fills its total quantity, volume, weight and value from its transfer
 * quantity, and deselecting resets those totals to zero. The constructor passes the bean types to
 * the base, then sets the action's label and security control.
 */
package com.solrolin.app.prnn;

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

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome appHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();

        // Rows start filtered to the procure id held in the DEFPROCUREID app setting, and then to
        // rows with a positive remaining quantity.
        String defPlcId = BusinessUtility.getAppSetting(appHome, "DEFPROCUREID");
        CriteriaItem criteriaItem = new CriteriaItem("procureId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(defPlcId);
        preloadedCriteriaItems.add(criteriaItem);

        // Strict greater-than against zero excludes rows whose repQty is zero or negative.
        criteriaItem = new CriteriaItem(PROPERTY_REP_QTY, BigDecimal.class);
        criteriaItem.setKeyWord(">");
        criteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(criteriaItem);

        return preloadedCriteriaItems;
    }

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
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        // Keys are bean property names. stkId and stkIdSupp share the same STKMASSUPP lookup,
        // while each of the five stkattr keys gets its own DTLALL list.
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
    }

    @Override
    public List<Calculator> setupCalculators() {
        // There is one field calculator for each of the four totals that postUpdateSelectedBean
        // writes and postUpdateDeselectedBean zeroes. Any Throwable while building them is logged,
        // and null is returned instead of a list.
        try {
            List<Calculator> calculators = new ArrayList<>();
            calculators.add(CalculatorMarks.FieldCalculator(PROPERTY_TOTAL_WEIGHT));
            calculators.add(CalculatorMarks.FieldCalculator(PROPERTY_TOTAL_VOLUME));
            calculators.add(CalculatorMarks.FieldCalculator(PROPERTY_TOTAL_QTY));
            calculators.add(CalculatorMarks.FieldCalculator(PROPERTY_TOTAL_VALUE));
            return calculators;
        } catch (Throwable ex) {
            LOG.error("error calculting", ex);
        }
        return null;
    }

    @Override
    public SelectionControl setupSelectionControl() {
        // This anonymous control keeps no rules of its own; each check and post-update is
        // delegated to the enclosing action's private methods.
        return new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromMyprocurementAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromMyprocurementAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromMyprocurementAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromMyprocurementAction.this.isDeselectAllowed(bean, valueContexts);
            }

            // The control holds nothing, so there is nothing to release.
            @Override
            public void cleanup() {
            }
        };
    }

    private void postInit() {
        // The bundle field is already set here because instance field initializers run after
        // super() returns and before the constructor calls postInit.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_MYPROCUREMENT"));
        DefaultSecurityControl defaultSecurityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(defaultSecurityControl);
    }

    /**
     * Reads trnQty, volumn, unitWeight, its unit and purPrice by property name, derives the four
     * totals and writes them back; totalQty is simply trnQty. A missing operand gives a null
     * total, not zero. The method returns false only when a read, cast or write throws, after
     * logging the error.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal volumn = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_VOLUMN);
            BigDecimal unitWeight = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_UNIT_WEIGHT);
            String unitWeightUom = (String) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_UNIT_WEIGHT_UOM);
            BigDecimal purPrice = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_PUR_PRICE);

            // weight is scaled by its unit: grams divided by 1000, tons multiplied by 1000
            BigDecimal totalWeight;
            // The unit match ignores case, and a null unit falls through to the plain product. For
            // example, 250 G with trnQty 4 gives 1000 / 1000 = 1; 2 TON with trnQty 3 gives 6000;
            // 5 of any other unit with trnQty 3 gives 15.
            if (UOM_G.equalsIgnoreCase(unitWeightUom)) {
                totalWeight = unitWeight != null && trnQty != null ? unitWeight.multiply(trnQty).divide(new BigDecimal(1000)) : null;
            } else if (UOM_TON.equalsIgnoreCase(unitWeightUom)) {
                totalWeight = unitWeight != null && trnQty != null ? unitWeight.multiply(trnQty).multiply(new BigDecimal(1000)) : null;
            } else {
                totalWeight = unitWeight != null && trnQty != null ? unitWeight.multiply(trnQty) : null;
            }
            // Value and volume are plain products. For example, purPrice 12.50 and trnQty 4 give
            // 50.00, and volumn 0.2 with trnQty 4 gives 0.8.
            BigDecimal totalValue = purPrice != null && trnQty != null ? purPrice.multiply(trnQty) : null;
            BigDecimal totalVolume = volumn != null && trnQty != null ? volumn.multiply(trnQty) : null;

            // A failed read above leaves the bean untouched. A failed write here can leave the
            // totals written before it already set.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TOTAL_QTY, trnQty);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TOTAL_VOLUME, totalVolume);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TOTAL_WEIGHT, totalWeight);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TOTAL_VALUE, totalValue);
            return true;
        } catch (Throwable ex) {
            LOG.error("error post updating selected bean", ex);
        }
        return false;
    }

    /**
     * Deselection resets the same four totals to zero, not null. A write failure is logged and
     * makes the method return false.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TOTAL_QTY, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TOTAL_VOLUME, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TOTAL_WEIGHT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TOTAL_VALUE, BigDecimal.ZERO);
            return true;
        } catch (Throwable ex) {
            LOG.error("error post updating deselected bean", ex);
        }
        return false;
    }

    /**
     * Every row may be selected and deselected; these two methods are where any restriction would
     * go.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }
    private final static Log LOG = LogFactory.getLog(TransferFromMyprocurementAction.class);
    /**
     * Loaded for each instance from the prnn bundle through the app's bundle control, and read by
     * postInit.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("prnn", BundleControl.getAppBundleControl()); //NOI18N
    /**
     * These are bean property names used with PropertyUtils; volumn must stay spelled as the bean
     * property is.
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
     * Unit codes are compared case-insensitively with unitWeightUom. Any other unit leaves the
     * weight product unscaled.
     */
    private final static String UOM_G = "G";
    private final static String UOM_TON = "TON";

    /**
     * Passes the row bean class, its DBT class and two code strings to the base, then labels the
     * action and installs its security control.
     */
    public TransferFromMyprocurementAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromMyprocurement.class, TrnFromMyprocurementDBT.class, "MYPROCUREMENT", "PRNN");
        postInit();
    }
}
