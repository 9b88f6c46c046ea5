/*
 * Sets up a transfer action registered with the codes INVTRNRN and PKLN, whose rows are
 * TrnPklFromInvtrnr beans handled through DefaultTransferAction along with the
 * TrnPklFromInvtrnrDBT class. After the base class is built, postInit sets the action label from
 * the pkln bundle and registers privileges for the price fields. The setup overrides each return a
 * newly built set, list or map of preset filters, value transforms and lookup lists for the base
 * class to use. Select and deselect events from the control made in setupSelectionControl come
 * back to this instance, which gives each selected bean a default trnQty and keeps a running
 * totalTrnQty that cleanup clears.
 */
package com.solrolin.app.pkln;

import com.bririren.beans.TrnPklFromInvtrnr;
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

class TransferFromInvtrnrAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The location preset takes the application home's location at call time and matches it
        // with "=".
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // A fixed character 'E' is matched exactly against statusFlg each time the criteria are
        // built.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        // Pairing "<=" with BusinessUtility.today() keeps documents dated later than the current
        // business day out of the preset.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord("<=");
        docDateCriteriaItem.setValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);

        // docId and name carry the LIKE keyword, padded with spaces, but no value is set on them
        // here.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // A new list on each call; SystemConstantMarks supplies the Enqdoc and Invtrnrline entries
        // first, then PQMarks supplies the remainder.
        List<TransformSupport> customizeTransformSupports = new ArrayList<>(); 
        customizeTransformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Invtrnrline_LineType());
        customizeTransformSupports.add(SystemConstantMarks.Invtrnrline_UnitWeightUom());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Storemas_StoreName1());
        customizeTransformSupports.add(PQMarks.Storemas_StoreName2());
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

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are field names: uom and uomId share STKUOM, storeId1 and storeId2 share STOREMAS,
        // and the Id-suffixed stkattr keys use the attribute lists while the plain stkattr keys
        // use the DTLALL lists.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOC());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("storeId1", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("storeId2", LOVBeanMarks.STOREMAS());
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
    
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        // Whatever the base check throws, even an Error, is logged and answered with false, so the
        // bean is reported as not enabled.
        try {
            if(super.furtherCheckEnabled(bean)){
                return true;
            }
        } catch (Throwable throwable) {
            LOG.error("error checking", throwable);
            
        }
        return false;
    }
    
    @Override
    public SelectionControl setupSelectionControl(){
        // Being an inner class, the control calls the private hooks through
        // TransferFromInvtrnrAction.this and works on the same totalTrnQty as the action.
        return new DefaultSelectionControl(){
            
            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromInvtrnrAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            
            }
            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromInvtrnrAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }
            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromInvtrnrAction.this.isSelectAllowed(bean, valueContexts);
            }
            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromInvtrnrAction.this.isDeselectAllowed(bean, valueContexts);
            }

            @Override
            public void cleanup() {
                // Clears the enclosing action's running total back to zero.
                totalTrnQty = BigDecimal.ZERO;
            }
        };
    }
    
    private void postInit() {
        // A missing ACTION_TRANSFER_FROM_INVTRNR key makes getString throw
        // MissingResourceException, which leaves the constructor.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVTRNR"));
        // SALEPRICE is registered for discNum, discChr and netPrice and LISTPRICE for listPrice,
        // then the control is passed to the base class.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        super.setTransferSecurityControl(securityControl);
    }
    
    /**
     * An existing non-zero trnQty wins; a null or zero one is replaced by stkQty less packlistQty,
     * never below zero, and the result is added to totalTrnQty. Example: stkQty 12, packlistQty 5,
     * trnQty 0 gives 7; stkQty 4, packlistQty 4 gives 0; trnQty 9 stays 9. A null stkQty gives 0.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // Each property is fetched by name through PropertyUtils; a missing one or a
            // non-BigDecimal value throws, and the catch logs it and returns false.
            BigDecimal stkQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_STK_QTY);
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal packlistQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_PACKLIST_QTY);
            BigDecimal assigningQuanitty = null;
            // compareTo ignores scale, so 0.00 also counts as zero here.
            if(trnQty == null || trnQty.compareTo(BigDecimal.ZERO) == 0){
                if(stkQty == null){
                    assigningQuanitty = BigDecimal.ZERO;
                }else{
                    // A null packlistQty counts as nothing packed yet.
                    BigDecimal packedQty = packlistQty == null ? BigDecimal.ZERO : packlistQty;
                    // A packed quantity equal to or above stock gives zero instead of a negative
                    // difference.
                    assigningQuanitty = stkQty.compareTo(packedQty) <= 0 ? BigDecimal.ZERO : stkQty.subtract(packedQty);
                }
            }else{
                assigningQuanitty = trnQty;
            }
            // The total is updated only after the setter succeeds, so a failed write does not
            // change totalTrnQty.
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningQuanitty);
            totalTrnQty = totalTrnQty.add(assigningQuanitty);
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating selected bean", throwable);
        }
        return false;
    }

    /**
     * Removes the bean's current trnQty from totalTrnQty and skips a null one. Example: with
     * selections assigned 7 and 9 the total is 16, and deselecting the second leaves 7. The method
     * returns false on every path.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            if (trnQty != null) {
                totalTrnQty = totalTrnQty.subtract(trnQty);
            }
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
        }
        return false;
    }

    /**
     * Both permission hooks return true for any bean, so selection and deselection are never
     * refused.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }
    
    private static final Log LOG = LogFactory.getLog(TransferFromInvtrnrAction.class);
 
    /**
     * Initialized after super(...) returns and before the rest of the constructor body, so
     * postInit can read it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pkln", BundleControl.getAppBundleControl());
    
    /**
     * The selected beans must expose these as readable properties, and trnQty as writable too.
     */
    private static final String PROPERTY_STK_QTY = "stkQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";
    private static final String PROPERTY_PACKLIST_QTY = "packlistQty";

    /**
     * Running sum of assigned trnQty for this instance, starting at zero.
     */
    private BigDecimal totalTrnQty =  BigDecimal.ZERO;
    
    public TransferFromInvtrnrAction(View compoundView, Block block, Properties clientConfig) {
        super(
            compoundView,
            block,
            clientConfig,
            TrnPklFromInvtrnr.class,
            TrnPklFromInvtrnrDBT.class,
            "INVTRNRN",
            "PKLN"
        );
        postInit();
    }
    
}
