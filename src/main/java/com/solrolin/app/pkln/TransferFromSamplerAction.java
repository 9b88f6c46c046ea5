/*
 * Sets up a transfer action over TrnPklFromSampler rows by giving the superclass preset search
 * criteria, display transforms, lookup lists, a selection control and a security control with
 * price privileges. Select and deselect events from the selection control come back to this class.
 * On select, the class fills the bean's trnQty and keeps the running sum in totalTrnQty. A row
 * keeps a nonzero trnQty already present, or else gets stkQty minus packlistQty floored at zero.
 * Deselecting subtracts the row's current trnQty, and cleanup returns the sum to zero.
 */
package com.solrolin.app.pkln;

import com.bririren.beans.TrnPklFromSampler;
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

class TransferFromSamplerAction extends DefaultTransferAction {

    /**
     * The location, status flag 'E' and date on or before today are fixed values. The docId, name,
     * custRef and ourRef items get only a LIKE operator and no value. Being a HashSet, the result
     * keeps no order among its seven items.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();
        CriteriaItem criteriaItem;
        
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(criteriaItem);
       
        criteriaItem = new CriteriaItem("docDate", Date.class);
        criteriaItem.setKeyWord("<=");
        criteriaItem.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("custRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("ourRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);


        return preloadedCriteriaItems;
    }

    /**
     * Returns a new list each call, with four SystemConstantMarks entries, including the tax flag,
     * ahead of fourteen PQMarks entries.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList();
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks.Samplerline_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Samplerline_UnitWeightUom());

        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        //Transform Attributes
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
     * Each key is a bean property name. uom and uomId share the STKUOM bean, while custId, taxId
     * and currId add lookups for customer, output tax and currency.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap();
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
         //LOV Attributes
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
     * Only a true result from the superclass enables the row. A Throwable from that check is
     * logged and counts as disabled.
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
     * Every callback is routed to the private methods below, so the running total is held by this
     * action and shared by each control this method returns.
     */
    @Override
    public SelectionControl setupSelectionControl() {
        return new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromSamplerAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromSamplerAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromSamplerAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromSamplerAction.this.isDeselectAllowed(bean, valueContexts);
            }            

            @Override
            public void cleanup(){
                totalTrnQty = BigDecimal.ZERO;
            }
        };
    }

    /**
     * Runs after the superclass constructor, by which point the bundle initializer has run.
     */
    private void postInit() {
    	putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_SAMPLER"));
    	DefaultSecurityControl securityControl=new DefaultSecurityControl();
    	// Three properties, discNum, discChr and netPrice, are registered under SALEPRICE, and
    	// listPrice under LISTPRICE. The control is registered with the superclass only after all
    	// four are added.
    	securityControl.registerPrivilege("discNum", "SALEPRICE");
    	securityControl.registerPrivilege("discChr", "SALEPRICE");
    	securityControl.registerPrivilege("listPrice", "LISTPRICE");
    	securityControl.registerPrivilege("netPrice", "SALEPRICE");
    	super.setTransferSecurityControl(securityControl);

    }

    /**
     * Returns true only once the quantity has been written back and added to the total. If reading
     * or writing a property throws, the Throwable is logged and false is returned. The total stays
     * as it was because the add is the last step.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            final BigDecimal stkQty = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_STK_QTY);
            final BigDecimal trnQty = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            final BigDecimal packlistQty = (BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_PACKLIST_QTY);
            BigDecimal assigningQuanitty;
            // keep a quantity already entered, otherwise default to the outstanding quantity
            final boolean hadAssigned = trnQty != null && trnQty.compareTo(BigDecimal.ZERO) != 0;
            if (hadAssigned) {
                assigningQuanitty = trnQty;
            } else if (stkQty == null) {
                assigningQuanitty = BigDecimal.ZERO;
            }else{
                // Default when nothing was entered is the outstanding quantity, stock minus
                // already packed, never negative: stkQty 12 and packlistQty 5 give 7, while stkQty
                // 2 and packlistQty 2 give 0. A null packlistQty counts as nothing packed
                // yet.
                final BigDecimal packedQty = packlistQty == null ? BigDecimal.ZERO : packlistQty;
                assigningQuanitty = stkQty.compareTo(packedQty) <= 0 ? BigDecimal.ZERO :stkQty.subtract(packedQty);
            }           
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningQuanitty);
            // Example: rows given 7 and 3 in turn raise the total from 0 to 10.
            totalTrnQty = totalTrnQty.add(assigningQuanitty);
            return true;
        } catch (Throwable ex) {
            LOG.error("error post updating selected bean", ex);
        }
        return false;

    }

    /**
     * Takes off trnQty as read when the row is deselected. With a total of 10 from rows of 7 and
     * 3, deselecting the row still holding 7 leaves 3. A null trnQty changes nothing.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate,
            ValueContext[] valueContexts) {
        try {
            final BigDecimal trnQty = (BigDecimal)PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            if (trnQty != null) {
                totalTrnQty = totalTrnQty.subtract(trnQty);
            }
            return false;
        } catch (Throwable ex) {
            LOG.error("error post updating deselected bean", ex);
        } 
            return false;
    }

    /**
     * Both checks accept every row, so selection and deselection are never blocked here.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }
    
    private static final Log LOG = LogFactory.getLog(TransferFromSamplerAction.class);
    private final ResourceBundle bundle =
            ResourceBundle.getBundle("pkln", BundleControl.getAppBundleControl());
 
    /**
     * PropertyUtils looks these names up on the bean at run time. A mismatch makes the select
     * handler log an error and return false.
     */
    private static final String PROPERTY_STK_QTY = "stkQty";    
    private static final String PROPERTY_TRN_QTY = "trnQty";
    private static final String PROPERTY_PACKLIST_QTY = "packlistQty";

    /**
     * Starts at zero so the first add has a value to work on.
     */
    private BigDecimal totalTrnQty = BigDecimal.ZERO;
 
    /**
     * The superclass is given the bean class, its DBT class and two code strings. postInit must
     * run afterwards to set the action name and install the security control.
     */
    public TransferFromSamplerAction(View compoundView, Block block, Properties clientConfig) {
    super(compoundView,block,clientConfig,TrnPklFromSampler.class,TrnPklFromSamplerDBT.class,"SAMPLERN","PKLN");  
        postInit();
    }
}
