/*
 * Configures a DefaultTransferAction over TrnFromMyprocurement beans by overriding its setup
 * hooks: preloaded search criteria, transform supports, pick lists and field calculators. A custom
 * selection control sends each select and deselect event back to private methods of the enclosing
 * action. Those methods write weight, volume, quantity and value totals onto a bean when it is
 * selected and reset them to zero when it is deselected. The constructor hands the bean and DBT
 * classes to the base class, then calls postInit to rename the action from the pon resource bundle
 * and install a security control.
 */
package com.solrolin.app.pon;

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

import javax.swing.AbstractAction;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromMyprocurementAction extends DefaultTransferAction{
    
    private static final Log LOG = LogFactory.getLog(TransferFromMyprocurementAction.class);
    /**
     * Instance initializers run after the super constructor returns and before postInit, so this
     * bundle is ready when postInit looks up the action name.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pon", BundleControl.getAppBundleControl());
    /**
     * These property names are read and written through PropertyUtils by reflection, so a renamed
     * bean property fails only at runtime, inside the try blocks below.
     */
    private static final String PROPERTY_REP_QTY = "repQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";
    private static final String PROPERTY_TOTAL_QTY = "totalQty";
    private static final String PROPERTY_TOTAL_WEIGHT = "totalWeight";
    private static final String PROPERTY_VOLUMN = "volumn";
    private static final String PROPERTY_TOTAL_VOLUME = "totalVolume";
    private static final String PROPERTY_TOTAL_VALUE = "totalValue";
    private static final String PROPERTY_UNIT_WEIGHT = "unitWeight";
    private static final String PROPERTY_UNIT_WEIGHT_UOM = "unitWeightUom";
    private static final String PROPERTY_PUR_PRICE = "purPrice";
    /**
     * Unit-weight UOMs are compared case-insensitively; any other UOM, null included, leaves the
     * weight unscaled.
     */
    private static final String UOM_G = "G";
    private static final String UOM_TON = "TON";

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        // The setting is read on every call and is passed to setValue unchanged, whatever it
        // returns.
        String defProcureIdSetting = BusinessUtility.getAppSetting(applicationHome, "DEFPROCUREID");
        CriteriaItem procureIdCriteriaItem = new CriteriaItem("procureId", String.class);
        procureIdCriteriaItem.setKeyWord("=");
        procureIdCriteriaItem.setValue(defProcureIdSetting);
        preloadedCriteriaItems.add(procureIdCriteriaItem);
        
        CriteriaItem repQtyCriteriaItem = new CriteriaItem("repQty", BigDecimal.class);
        repQtyCriteriaItem.setKeyWord(">");
        repQtyCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(repQtyCriteriaItem);
        
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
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
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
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
        try{
            List<Calculator> calculators = new ArrayList<Calculator>();
            calculators.add(CalculatorMarks.FieldCalculator("totalWeight"));
            calculators.add(CalculatorMarks.FieldCalculator("totalVolume"));
            calculators.add(CalculatorMarks.FieldCalculator("totalQty"));
            calculators.add(CalculatorMarks.FieldCalculator("totalValue"));
            return calculators;
        }catch(Throwable throwable){
            LOG.error("error calculting", throwable);
            return null;
        }
    }

    @Override
    public SelectionControl setupSelectionControl() {
        return new DefaultSelectionControl(){

            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromMyprocurementAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromMyprocurementAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromMyprocurementAction.this.isSelectAllowed(bean, valueContexts);
            }

            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromMyprocurementAction.this.isDeselectAllowed(bean, valueContexts);
            }

            
            
            public void cleanup() {
                
            }
        };
    }

    /**
     * Runs from the constructor after super(...), so putValue and the bundle field are both
     * usable. The security control gets no registered privileges here.
     */
    private void postInit() {
        // overwrite default action name
        super.putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_MYPROCUREMENT"));
        // assign security control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);


    }
    
    /**
     * Reads trnQty, volumn, unitWeight, unitWeightUom and purPrice from the bean, derives totals
     * from them and writes the totals back. Any term with a null input becomes null rather than
     * zero.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts){
        try{
            BigDecimal trnQty = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal volumn = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_VOLUMN);
            BigDecimal unitWeight = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_UNIT_WEIGHT);
            String unitWeightUom = (String)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_UNIT_WEIGHT_UOM);
            BigDecimal purPrice = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_PUR_PRICE);
            
            BigDecimal totalWeight;
            // Weight is scaled by UOM: 250 G times trnQty 4 gives 1000/1000 = 1; 2 TON times 3
            // gives 6 × 1000 = 6000; any other UOM gives unitWeight × trnQty as is. Dividing by
            // 1000 always terminates, so divide without a scale does not throw here.
            if(UOM_G.equalsIgnoreCase(unitWeightUom)){
                totalWeight = (unitWeight != null && trnQty != null)?unitWeight.multiply(trnQty).divide(new BigDecimal(1000)):null;
            }else if(UOM_TON.equalsIgnoreCase(unitWeightUom)){
                totalWeight = (unitWeight != null && trnQty != null)?unitWeight.multiply(trnQty).multiply(new BigDecimal(1000)):null;
            }else{
                totalWeight = (unitWeight != null && trnQty != null)?unitWeight.multiply(trnQty):null;
            }
            BigDecimal totalValue = (purPrice != null && trnQty != null)?purPrice.multiply(trnQty):null;
            BigDecimal totalVolume = (volumn != null && trnQty != null)?volumn.multiply(trnQty):null;
            
            
            // totalQty is a straight copy of trnQty, null included.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TOTAL_QTY, trnQty);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TOTAL_VOLUME, totalVolume);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TOTAL_WEIGHT, totalWeight);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TOTAL_VALUE, totalValue);
            
            return true;
        }catch(Throwable throwable){
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }
    
    /**
     * Sets all four totals to BigDecimal.ZERO instead of null. Unlike the select path, a
     * deselected bean therefore never carries null totals once this succeeds.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts){
        try{
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TOTAL_QTY, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TOTAL_VOLUME, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TOTAL_WEIGHT, BigDecimal.ZERO);
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TOTAL_VALUE, BigDecimal.ZERO);
            
            return true;
        }catch(Throwable throwable){
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }
    }
    
    /**
     * Every bean may be selected; the bean and the contexts are ignored.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts){
        return true;
    }
    
    /**
     * Every bean may be deselected; the bean and the contexts are ignored.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts){
        return true;
    }
    
    /**
     * MYPROCUREMENT and PON are passed to the base as they stand, and postInit must follow
     * super(...) so that it can override the default name.
     */
    public TransferFromMyprocurementAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnFromMyprocurement.class, TrnFromMyprocurementDBT.class, "MYPROCUREMENT", "PON");
        postInit();
    }

}
