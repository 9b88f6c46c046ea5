/*
 * Sets up a transfer action that copies stock-attribute rows into a DNN document, limited to stock
 * held in the destination customer's stores of type 'C'. The constructor passes the
 * TrnFromInvStoreAttr bean, the TrnFromInvStoreAttrConsignmentDBT class and the codes
 * "CONSIGNMENT" and "DNN" to DefaultTransferAction, and then postInit sets the display name and
 * security control. setupPreloadedCriteriaItems builds the default search filters from the
 * context's destinationBean. setupTransformSupports and setupLOVBeans supply name lookups and
 * value lists for the fields. furtherCheckEnabled runs the same store query against a given bean
 * and enables the action only when that query finds at least one store.
 */
package com.solrolin.app.dnn;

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

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromInvStoreAttrConsignmentAction extends DefaultTransferAction {

    /**
     * Always adds the positive-quantity filter; the store filter is added only when the
     * destination customer owns type 'C' stores. If reading the bean or running the query throws,
     * the error is logged and null is returned instead of a partly filled set.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem stkQtyCriteriaItem = new CriteriaItem("stkQty", BigDecimal.class);
        stkQtyCriteriaItem.setKeyWord(">");
        // With keyword ">" and value zero, rows whose stock quantity is zero or negative are left
        // out of the search.
        stkQtyCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(stkQtyCriteriaItem);

        try {
            // The destination bean comes from the action context, and custId is read from it by
            // reflection; a bean without that property throws and falls into the catch below.
            Object destinationBean = getContextValue("destinationBean");
            String custId = BeanUtils.getProperty(destinationBean, PROPERTY_CUST_ID);

            // A null or empty customer id skips the store restriction, so only the quantity filter
            // applies.
            if (custId != null && custId.length() != 0) {
                // restrict to the customer's consignment stores
                List<Object> storemases = LocalPersistence.getResultList(
                        Storemas.class,
                        "SELECT STORE_ID FROM STOREMAS WHERE STORE_TYPE = 'C' AND ACC_ID = ? AND ORG_ID = ?",
                        new Object[]{
                            custId, applicationHome.getOrgId()
                        });

                // If the customer has no type 'C' stores, no store filter is added, so the search
                // is not narrowed by store at all.
                if (!storemases.isEmpty()) {
                    CriteriaItem storeIdCriteriaItem = new CriteriaItem(PROPERTY_STORE_ID, String.class);
                    // Every matching store id goes into this one IN filter; for example, stores S1
                    // and S2 give a single storeId criterion holding both values.
                    storeIdCriteriaItem.setKeyWord(" IN ");

                    for (Object object : storemases) {
                        Storemas storemas = (Storemas) object;
                        storeIdCriteriaItem.addValue(storemas.getStoreId());
                    }

                    preloadedCriteriaItems.add(storeIdCriteriaItem);
                }
            }
            return preloadedCriteriaItems;
        } catch (Throwable throwable) {
            LOG.error("error setting up", throwable);
        }

        // Reached only after an exception has been logged.
        return null;
    }

    /**
     * Adds display-name transforms for brand, the eight stock categories, organisation, the first
     * two stock attributes, store and unit-of-measure id.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();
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
     * Keys are bean property names. stkattr1 and stkattr2 use the detail lists while stkattr1Id
     * and stkattr2Id use the header lists; attributes 3 to 5 have only detail lists.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();
        customizeLOVBeans.put(PROPERTY_STORE_ID, LOVBeanMarks.STOREMAS());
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
     * The action is enabled only when the parent check passes, the bean has a non-empty custId,
     * and that customer has at least one type 'C' store in the bean's own orgId. A missing
     * property or a failed query is logged and gives false.
     */
    @Override
    public boolean furtherCheckEnabled(Object bean) {
        try {
            if (!super.furtherCheckEnabled(bean)) {
                return false;
            }

            // The organisation here comes from the bean, whereas setupPreloadedCriteriaItems uses
            // the application's organisation, so the two queries can match different stores.
            String orgId = BeanUtils.getProperty(bean, PROPERTY_ORG_ID);
            String custId = BeanUtils.getProperty(bean, PROPERTY_CUST_ID);

            if (custId == null || custId.length() == 0) {
                return false;
            }

            List<Object> storemases = LocalPersistence.getResultList(
                    Storemas.class,
                    "SELECT STORE_ID FROM STOREMAS WHERE STORE_TYPE = 'C' AND ACC_ID = ? AND ORG_ID = ?",
                    new Object[]{
                        custId, orgId
                    });

            if (!storemases.isEmpty()) {
                return true;
            }
        } catch (Throwable throwable) {
            LOG.error("error checking", throwable);
        }

        return false;
    }

    /**
     * Reads the action name from the "dnn" bundle and installs a new DefaultSecurityControl as the
     * transfer security control.
     */
    private void postInit() {
        putValue("Name", bundle.getString("ACTION_TRANSFER_FROM_CONSIGNMENT"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * Instance initialisers run after the super constructor returns and before the rest of the
     * constructor body, so the bundle is already loaded when postInit reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("dnn", BundleControl.getAppBundleControl());
    private static final Log LOG = LogFactory.getLog(TransferFromInvStoreAttrConsignmentAction.class);
    private static final String PROPERTY_ORG_ID = "orgId";
    private static final String PROPERTY_CUST_ID = "custId";
    private static final String PROPERTY_STORE_ID = "storeId";

    public TransferFromInvStoreAttrConsignmentAction(View compoundView, Properties clientConfig) {
        // postInit must run after this call, because it uses the bundle and the parent's security
        // setter.
        super(compoundView, clientConfig, TrnFromInvStoreAttr.class, TrnFromInvStoreAttrConsignmentDBT.class, "CONSIGNMENT", "DNN");
        postInit();
    }

}
