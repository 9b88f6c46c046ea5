/*
 * Configures a transfer action that pulls TrnFromInvStoreAttr beans through
 * TrnFromInvStoreAttrConsignmentDBT, limited to stock in a customer's consignment stores. When the
 * preloaded criteria are built, the customer id is read from the context value "destinationBean".
 * When enablement is checked, it is read from the bean passed in. Both paths run the same STOREMAS
 * query for STORE_TYPE 'C' rows matching that account and org. The constructor loads the "rncrn"
 * bundle before postInit, which needs it for the label.
 */
package com.solrolin.app.rncrn;

import com.solrolin.app.dnn.TrnFromInvStoreAttrConsignmentDBT;
import com.bririren.beans.TrnFromInvStoreAttr;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.LocalPersistence;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.pst.entity.Storemas;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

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

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromInvStoreAttrConsignmentAction extends DefaultTransferAction {

    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Here the org id for the store query comes from the application home, whereas
        // furtherCheckEnabled takes it from the bean.
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem item;

        // Always added: only rows whose stkQty is strictly greater than zero are kept, so a
        // quantity of 0 or below is excluded.
        item = new CriteriaItem("stkQty", BigDecimal.class);
        item.setKeyWord(">");
        item.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(item);

        try {
            // BeanUtils.getProperty returns custId as a String. It throws if the bean is null or
            // has no such property, and that ends up in the catch.
            Object destinationBean = super.getContextValue("destinationBean");
            String custId = BeanUtils.getProperty(destinationBean, PROPERTY_CUST_ID);
            // With a null or empty customer id, no store restriction is added and only the stkQty
            // criterion is returned.
            if (custId != null && custId.length() != 0) {
                // restrict to the customer's consignment stores
                List<Object> storemases = LocalPersistence.getResultList(Storemas.class, "SELECT STORE_ID FROM STOREMAS WHERE STORE_TYPE = 'C' AND ACC_ID = ? AND ORG_ID = ?", new Object[]{custId, applicationHome.getOrgId()});
                // If the customer has no 'C' store in this org, the storeId criterion is left out
                // entirely rather than added with no values, so the search is not narrowed by
                // store.
                if (!storemases.isEmpty()) {
                    item = new CriteriaItem(PROPERTY_STORE_ID, String.class);
                    item.setKeyWord(" IN ");
                    // Each result row is cast to Storemas and its store id becomes one IN value.
                    // For example, a customer with two 'C' stores yields storeId IN with those two
                    // ids.
                    for (Object object : storemases) {
                        Storemas storemas = (Storemas) object;
                        item.addValue(storemas.getStoreId());
                    }
                    preloadedCriteriaItems.add(item);
                }
            }
            return preloadedCriteriaItems;
        } catch (Throwable th) {
            LOG.error("error setting up", th);
            return null;
        }
    }


    /**
     * The same fourteen name transforms, in the same order, as the non-consignment store-attribute
     * action.
     */
    public java.util.List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        customizeTransformSupports.add(PQMarks.Stkbrand_Name());
        customizeTransformSupports.add(PQMarks.Stkcat1_Name());
        customizeTransformSupports.add(PQMarks.Stkcat2_Name());
        customizeTransformSupports.add(PQMarks.Stkcat3_Name());
        customizeTransformSupports.add(PQMarks.Stkcat4_Name());
        customizeTransformSupports.add(PQMarks.Stkcat5_Name());
        customizeTransformSupports.add(PQMarks.Stkcat6_Name());
        customizeTransformSupports.add(PQMarks.Stkcat7_Name());
        customizeTransformSupports.add(PQMarks.Stkcat8_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());

        return customizeTransformSupports;
    }

    /**
     * The same twenty LOV mappings as the non-consignment action, keyed by bean property name.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();

        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("brandId", LOVBeanMarks.STKBRAND());
        customizeLOVBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        customizeLOVBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        customizeLOVBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        customizeLOVBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        customizeLOVBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        customizeLOVBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        customizeLOVBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        customizeLOVBeans.put("cat8Id", LOVBeanMarks.STKCAT8());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());

        return customizeLOVBeans;
    }

    /**
     * True only when three things hold: the superclass check passes, the bean has a non-empty
     * custId, and STOREMAS has at least one 'C' store for that customer under the bean's own
     * orgId. For example, a customer with no such store in that org gives false.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            // The superclass check runs first, so a bean it rejects never triggers the store
            // query.
            if (!super.furtherCheckEnabled(bean)) {
                return false;
            }
            String orgId = BeanUtils.getProperty(bean, PROPERTY_ORG_ID);
            String custId = BeanUtils.getProperty(bean, PROPERTY_CUST_ID);
            if (custId == null || custId.length() == 0) {
                return false;
            } else {
                // enabled only when the customer has a consignment store
                List<Object> storemases = LocalPersistence.getResultList(Storemas.class, "SELECT STORE_ID FROM STOREMAS WHERE STORE_TYPE = 'C' AND ACC_ID = ? AND ORG_ID = ?", new Object[]{custId, orgId});
                if (!storemases.isEmpty()) {
                    return true;
                } else {
                    return false;
                }
            }
        } catch (Throwable th) {
            // Any failure, such as a bean lacking orgId or custId properties or a query error,
            // disables the action instead of propagating.
            LOG.error("error checking", th);
            return false;
        }
    }


    /**
     * Reads bundle, so it must run after the constructor assigns it. A missing
     * "ACTION_TRANSFER_FROM_CONSIGNMENT" key throws MissingResourceException.
     */
    private void postInit() {
        this.putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_CONSIGNMENT"));

        DefaultSecurityControl transferSecurityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(transferSecurityControl);
    }
    private final ResourceBundle bundle;
    private final static Log LOG = LogFactory.getLog(TransferFromInvStoreAttrConsignmentAction.class);
    /**
     * Property names read through BeanUtils and used as the criterion key. They must match the
     * bean's property names exactly.
     */
    private final static String PROPERTY_ORG_ID = "orgId";
    private final static String PROPERTY_CUST_ID = "custId";
    private final static String PROPERTY_STORE_ID = "storeId";

    public TransferFromInvStoreAttrConsignmentAction(View compoundView, Properties clientConfig) {
        // Uses the same bean class as the plain action, but with the consignment DBT and the code
        // "CONSIGNMENT".
        super(compoundView, clientConfig, TrnFromInvStoreAttr.class, TrnFromInvStoreAttrConsignmentDBT.class, "CONSIGNMENT", "RNCRN");
        bundle = ResourceBundle.getBundle("rncrn", BundleControl.getAppBundleControl());
        postInit();
    }
}
