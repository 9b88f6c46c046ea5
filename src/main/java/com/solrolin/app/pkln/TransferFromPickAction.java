/*
 * Sets up a transfer action over TrnPklFromPick rows by giving the superclass preset search
 * criteria, display transforms, lookup lists and a selection control. The selection control passes
 * each select and deselect event back to this class. On select, the class writes a transfer
 * quantity into the bean's trnQty property and adds it to a running sum in totalTrnQty. A nonzero
 * trnQty already present is kept; otherwise the row gets stkQty minus packlistQty, floored at
 * zero. Deselecting subtracts the row's current trnQty, and cleanup sets the sum back to zero.
 */
package com.solrolin.app.pkln;

import com.bririren.beans.TrnPklFromPick;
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

class TransferFromPickAction extends DefaultTransferAction {

    /**
     * Three items carry fixed values: the current location from the application home, status flag
     * 'E', and a document date on or before today. The docId and name items get only a LIKE
     * operator and no value. The set is a HashSet, so no order among the items is kept.
     */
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
        
        return preloadedCriteriaItems;
    }

    /**
     * Builds a new list on each call, with three SystemConstantMarks entries followed by fourteen
     * PQMarks entries, in the order they are added.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList();
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Soline_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Soline_UnitWeightUom());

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
     * Keys are bean property names. Both uom and uomId map to the STKUOM bean, and each stkattrNId
     * key uses a different bean from the plain stkattrN key.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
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
     * Enabled only when the superclass check returns true; any Throwable it throws is logged and
     * treated as disabled.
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
     * The callbacks forward to this action's private methods, so totalTrnQty lives on the action
     * rather than on the control, and every control made here updates the same sum.
     */
    @Override
    public SelectionControl setupSelectionControl() {
        return new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromPickAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromPickAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromPickAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromPickAction.this.isDeselectAllowed(bean, valueContexts);
            }            

            @Override
            public void cleanup(){
                // Without this reset, the next selection pass would add onto the previous sum.
                totalTrnQty = BigDecimal.ZERO;
            }
        };
    }

    /**
     * Called from the constructor after the superclass constructor returns, when field
     * initializers have already run, so bundle is set here. No privileges are registered on this
     * security control.
     */
    private void postInit() {
    	putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_PICK"));
    	DefaultSecurityControl securityControl=new DefaultSecurityControl();
    	super.setTransferSecurityControl(securityControl);
    }

    /**
     * Returns true only after the quantity is written and added. If a property is missing, is not
     * a BigDecimal or cannot be set, the Throwable is logged and false is returned. The total is
     * then left unchanged because the add runs last.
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
                // With no stock quantity there is nothing to default from, so the row gets zero
                // even when packlistQty is set.
                assigningQuanitty = BigDecimal.ZERO;
            }else{
                // Default when nothing was entered is the outstanding quantity, stock minus
                // already packed, never negative: stkQty 10 and packlistQty 4 give 6, while stkQty
                // 3 and packlistQty 5 give 0. A null packlistQty counts as nothing packed yet.
                final BigDecimal packedQty = packlistQty == null ? BigDecimal.ZERO : packlistQty;
                assigningQuanitty = stkQty.compareTo(packedQty) <= 0 ? BigDecimal.ZERO :stkQty.subtract(packedQty);
            }           
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningQuanitty);
            totalTrnQty = totalTrnQty.add(assigningQuanitty);
            return true;
        } catch (Throwable ex) {
            LOG.error("error post updating selected bean", ex);
        }
        return false;

    }

    /**
     * Subtracts trnQty as read at deselection. For example, rows selected with 6 and 2 give a
     * total of 8, and deselecting the row still holding 6 leaves 2. A null trnQty leaves the total
     * unchanged.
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
     * Both checks let every row be selected and deselected.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    private static final Log LOG = LogFactory.getLog(TransferFromPickAction.class);
    private final ResourceBundle bundle =
            ResourceBundle.getBundle("pkln", BundleControl.getAppBundleControl());
 
    /**
     * These names are resolved by PropertyUtils at run time, so they must match the bean's
     * property names or the select handler logs an error and returns false.
     */
    private static final String PROPERTY_STK_QTY = "stkQty";    
    private static final String PROPERTY_TRN_QTY = "trnQty";
    private static final String PROPERTY_PACKLIST_QTY = "packlistQty";

    /**
     * Starts at zero so the first add has a value to work on.
     */
    private BigDecimal totalTrnQty = BigDecimal.ZERO;
 
    /**
     * The superclass receives the bean class, its DBT class and two code strings. postInit then
     * sets the action name and the security control.
     */
    public TransferFromPickAction(View compoundView, Block block, Properties clientConfig) {
    super(compoundView,block,clientConfig,TrnPklFromPick.class,TrnPklFromPickDBT.class,"PICKLISTN","PKLN");  
        postInit();
    }
}
