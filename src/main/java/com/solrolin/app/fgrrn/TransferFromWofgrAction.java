/*
 * Sets up a transfer action that lists source rows for the current location with status flag 'E'
 * and a positive balQty, and lets the user pick rows to transfer. It also supplies the display
 * transforms, the value lists for fields and a security control, and labels the action from the
 * "fgrrn" resource bundle. Selection is handled by an anonymous selection control that forwards
 * every check and callback to private methods here. Selecting a row fills in its trnQty, and
 * deselecting it resets trnQty to zero.
 */
package com.solrolin.app.fgrrn;

import com.bririren.beans.TrnFromWofgr;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.SelectionControl;
import com.bririren.framework.TransferAction;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.ValueContext;
import com.bririren.framework.ValueContextUtility;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.solrolin.app.fgrn.TrnFromWofgrDBT;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DefaultSelectionControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.math.BigDecimal;
import java.math.BigInteger;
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

class TransferFromWofgrAction extends DefaultTransferAction{


    
    private static final Log LOG = LogFactory.getLog(TransferFromWofgrAction.class);
    /**
     * Loaded once per instance. Instance field initializers run after the super constructor
     * returns, so this bundle is ready by the time the constructor calls postInit. A missing
     * ACTION_TRANSFER_FROM_WOFGR key makes getString throw MissingResourceException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("fgrrn", BundleControl.getAppBundleControl());
    
    /**
     * Both property names are read and written by reflection through PropertyUtils. balQty is cast
     * to BigInteger and trnQty to BigDecimal, so a bean exposing other types fails inside the try
     * blocks below.
     */
    private static final String PROPERTY_BAL_QTY = "balQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";
    
    public TransferFromWofgrAction(View compoundView, Properties clientParams) {
        // Passes the source bean class, its DBT class and the two document codes to the base
        // action, then finishes setup in postInit.
        super(compoundView, clientParams, TrnFromWofgr.class, TrnFromWofgrDBT.class, "WOFGR", "FGRRN");
        postInit();
    }
    

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue('E');
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        CriteriaItem balQtyCriteriaItem = new CriteriaItem("balQty", BigInteger.class);
        balQtyCriteriaItem.setKeyWord(">");
        balQtyCriteriaItem.setValue(BigInteger.ZERO);
        preloadedCriteriaItems.add(balQtyCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // The LIKE keyword keeps its surrounding spaces, unlike "=" and ">".
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
         // Collected in an ArrayList, so the transforms keep the order they are added in.
         List<TransformSupport> customizeTransformSupports = new ArrayList<>();
        customizeTransformSupports.add(SystemConstantMarks.Womas_StatusFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
     // Keys are bean property names. The stkId choices come from LOVBeanMarks.BOMMAS.
     Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        
        customizeLOVBeans.put("stkId", LOVBeanMarks.BOMMAS());
        
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        return customizeLOVBeans;
    }

    @Override
    public SelectionControl setupSelectionControl() {
        // Each selection rule and post-update hook calls the matching private method of the
        // enclosing action. cleanup adds nothing beyond the parent's behaviour.
        return new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromWofgrAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromWofgrAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromWofgrAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromWofgrAction.this.isDeselectAllowed(bean, valueContexts);
            }

            @Override
            public void cleanup() {
                super.cleanup();
            }
        };
    }

    private void postInit() {
        // Sets the Swing action label from the bundle and attaches a default security control for
        // the transfer.
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_WOFGR"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Returns false and leaves the bean untouched when no destinationBean is found in the
     * transfer-action context. A positive trnQty already on the row is kept. Otherwise trnQty
     * takes the whole balance: with balQty 12 and trnQty 0 it becomes 12, while with trnQty 5 it
     * stays 5. When balQty is null it becomes null.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(
                    valueContexts,
                    "destinationBean",
                    TransferAction.CONTEXT_NAME_TRANSFER_ACTION,
                    false);
            if (null == destinationBean) {
                return false;
            }
            // Update Trn Qty Start
            BigInteger balQty = ((BigInteger)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_BAL_QTY));
            BigDecimal trnQty = ((BigDecimal)PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY));
            BigDecimal assigningTrnQty;
            // A null trnQty makes compareTo throw. The catch below turns that into a logged false.
            if(trnQty.compareTo(BigDecimal.ZERO) > 0){
                assigningTrnQty = trnQty;
            }else{
                assigningTrnQty = balQty == null ? null : new BigDecimal(balQty);                
            }
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningTrnQty);
            // Update Trn Qty End
            return true;
        } catch (Throwable throwable) {
            // Catching Throwable means any reflective, cast or null failure is logged and reported
            // as false instead of propagating.
            LOG.error("error post updating selected bean", throwable);
            return false;
        }
    }

    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // trn qty for deselect start
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY, BigDecimal.ZERO);
            // trn qty for deselect end
            return true;
        } catch (Throwable throwable) {
            LOG.error("error post updating deselected bean", throwable);
            return false;
        }
    }

    /**
     * Allows selection only when the transfer-action context holds a destinationBean. The
     * candidate bean itself is not inspected. A lookup failure is logged and denies selection.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(
                    valueContexts,
                    "destinationBean",
                    TransferAction.CONTEXT_NAME_TRANSFER_ACTION,
                    false);
            if (null == destinationBean) {
                return false;
            }
            return true;
        } catch (Throwable throwable) {
            LOG.error("error checking select allowed", throwable);
            return false;
        }
    }

    /**
     * Deselection is always allowed, without any context lookup.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }
}
