/*
 * Supplies the transfer action that lets a user pick open lines from the WON source and copy them
 * into a MATIRBN destination document. The preloaded criteria, display transforms and lookup beans
 * are handed to the framework, which builds the search and fills TrnMatirbFromWomat rows through
 * TrnMatirbFromWomatDBT. A selection control delegates to this class's private rules. Those rules
 * allow a pick only while a destination bean is present in the transfer context, and they keep
 * trnQty in step with whether a row is selected. The constructor must run postInit after super so
 * the action name and transfer security control are set.
 */
package com.solrolin.app.matirbn;

import com.bririren.beans.TrnMatirbFromWomat;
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

class TransferFromWomatAction extends DefaultTransferAction {

    /**
     * Builds a new set on each call. The first four items are fixed filters: the user's current
     * location from the application home, status 'E', bulk flag 'N' and a balance above zero. The
     * last three get no value and only carry the LIKE keyword for docId, name and remark, so they
     * can be filled in later.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome home = super.getApplicationHome();

        Set<CriteriaItem> result = new HashSet<>();

        CriteriaItem item = new CriteriaItem("locId", String.class);
        item.setKeyWord("=");
        item.setValue(home.getLocId());
        result.add(item);

        item = new CriteriaItem("statusFlg", Character.class);
        item.setKeyWord("=");
        item.setValue('E');
        result.add(item);

        item = new CriteriaItem("bulkFlg", Character.class);
        item.setKeyWord("=");
        item.setValue('N');
        result.add(item);

        // The criteria type is BigInteger, matching the cast used for balQty in
        // postUpdateSelectedBean.
        item = new CriteriaItem("balQty", BigInteger.class);
        item.setKeyWord(">");
        item.setValue(BigInteger.ZERO);
        result.add(item);

        item = new CriteriaItem("docId", String.class);
        item.setKeyWord(" LIKE ");
        result.add(item);

        item = new CriteriaItem("name", String.class);
        item.setKeyWord(" LIKE ");
        result.add(item);

        item = new CriteriaItem("remark", String.class);
        item.setKeyWord(" LIKE ");
        result.add(item);
        
        return result;
    }

    /**
     * Returns a new list on each call that holds three system-constant marks followed by the PQ
     * name and description marks for the fields listed, in this order.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> result = new ArrayList<TransformSupport>();

        result.add(SystemConstantMarks.Womas_StatusFlg());
        result.add(SystemConstantMarks.Womat_LineType());
        result.add(SystemConstantMarks._BulkFlg());
        result.add(PQMarks.EpLoc_Name());
        result.add(PQMarks.EpUser_Name());
        result.add(PQMarks.EpEmp_Name());
        result.add(PQMarks.Storemas_Name());
        result.add(PQMarks.EpDept_Name());
        result.add(PQMarks.Projmas_Name());
        result.add(PQMarks.Optmas_Description());
        result.add(PQMarks.Stkbrand_Name());
        result.add(PQMarks.Stkcat1_Name());
        result.add(PQMarks.Stkcat2_Name());
        result.add(PQMarks.Stkcat3_Name());
        result.add(PQMarks.Stkcat4_Name());
        result.add(PQMarks.Stkcat5_Name());
        result.add(PQMarks.Stkcat6_Name());
        result.add(PQMarks.Stkcat7_Name());
        result.add(PQMarks.Stkcat8_Name());
        result.add(PQMarks.EpOrg_Name());
        result.add(PQMarks.Supplier_Name());
        result.add(PQMarks.StkmasAttr1_Name());
        result.add(PQMarks.StkmasAttr2_Name());
        result.add(PQMarks.Stkattr3Dtl_Name());
        result.add(PQMarks.Stkattr4Dtl_Name());
        result.add(PQMarks.Stkattr5Dtl_Name());

        return result;
    }    

    /**
     * Maps each bean property to the lookup list offered for it. Keys must match the property
     * names exactly, or the lookup is not attached.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> result = new HashMap<>();

        result.put("userId", LOVBeanMarks.USER());
        result.put("empId", LOVBeanMarks.EMP());
        result.put("deptId", LOVBeanMarks.DEPT());
        result.put("projId", LOVBeanMarks.PROJMAS());
        result.put("locId", LOVBeanMarks.LOCASSIGN());
        result.put("storeId", LOVBeanMarks.STOREMASLOC());
        result.put("suppId", LOVBeanMarks.SUPPLIER());
        result.put("optId", LOVBeanMarks.OPTMAS());
        result.put("stkIdMat", LOVBeanMarks.STKMAS());
        result.put("brandId", LOVBeanMarks.STKBRAND());
        result.put("cat1Id", LOVBeanMarks.STKCAT1());
        result.put("cat2Id", LOVBeanMarks.STKCAT2());
        result.put("cat3Id", LOVBeanMarks.STKCAT3());
        result.put("cat4Id", LOVBeanMarks.STKCAT4());
        result.put("cat5Id", LOVBeanMarks.STKCAT5());
        result.put("cat6Id", LOVBeanMarks.STKCAT6());
        result.put("cat7Id", LOVBeanMarks.STKCAT7());
        result.put("cat8Id", LOVBeanMarks.STKCAT8());

        // The five stock attribute keys have no Id suffix and use the DTLALL lookups, unlike the
        // other keys above.
        result.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        result.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        result.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        result.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        result.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        
        return result;
    }

    @Override
    public SelectionControl setupSelectionControl() {
        // The anonymous control only forwards its four checks to the private methods below, so all
        // selection rules are kept in this class. cleanup just defers to the default behaviour.
        return new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromWomatAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromWomatAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromWomatAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromWomatAction.this.isDeselectAllowed(bean, valueContexts);
            }

            @Override
            public void cleanup() {
                super.cleanup();
            }
        };
    }

    /**
     * Called from the constructor. By then the instance field initialisers have run, so bundle is
     * already loaded when it is read here.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_WOMAT"));

        DefaultSecurityControl sc = new DefaultSecurityControl();
        super.setTransferSecurityControl(sc);
    }

    /**
     * Runs after a row is selected. If the transfer context has no destinationBean, it returns
     * false and changes nothing. Otherwise it keeps a positive trnQty and replaces zero or a
     * negative value with the whole balance. For example, with balQty 5 and trnQty 0 the row gets
     * trnQty 5, and with trnQty 3 it keeps 3.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }

            // A null balQty or trnQty throws inside the try. The error is logged and the method
            // returns false.
            BigInteger balQty = (BigInteger) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_BAL_QTY);
            BigDecimal trnQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY);
            BigDecimal assigningTrnQty = null;
            if (trnQty.compareTo(BigDecimal.ZERO) > 0) {
                assigningTrnQty = trnQty;
            } else {
                assigningTrnQty = new BigDecimal(balQty);
            }

            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, assigningTrnQty);

            return true;
        } catch (Throwable t) {
            LOG.error("error post updating selected bean", t);
        }

        return false;
    }

    /**
     * Resets trnQty to zero on deselect, so a later reselect goes back to the full balQty default
     * in postUpdateSelectedBean.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY, BigDecimal.ZERO);

            return true;
        } catch (Throwable t) {
            LOG.error("error post updating deselected bean", t);
        }

        return false;
    }

    /**
     * A row can be selected only while a destinationBean is present in the transfer action
     * context. A missing bean or a failed lookup both give false, and the failure is logged.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        try {
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean != null) {
                return true;
            }
        } catch (Throwable t) {
            LOG.error("error checking select allowed", t);
        }

        return false;
    }

    /**
     * Deselection is never blocked.
     */
    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }
    private static final Log LOG = LogFactory.getLog(TransferFromWomatAction.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("matirbn", BundleControl.getAppBundleControl());
    /**
     * These property names are read and written with PropertyUtils, so they must match the bean
     * properties of the selected rows.
     */
    private static final String PROPERTY_BAL_QTY = "balQty";
    private static final String PROPERTY_TRN_QTY = "trnQty";

    /**
     * Hands the framework the row bean class, the query thread class and the two document codes.
     */
    public TransferFromWomatAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnMatirbFromWomat.class, TrnMatirbFromWomatDBT.class, "WON", "MATIRBN");

        postInit();
    }
}
