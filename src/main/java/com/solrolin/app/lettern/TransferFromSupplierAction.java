/*
 * Configures a transfer action whose rows are suppliers. It supplies optional id and name search
 * fields, six transform supports and an LOV for each field. After construction it sets the action
 * name from the lettern bundle and installs a DefaultSecurityControl. Each setup method builds a
 * new collection on every call.
 */
package com.solrolin.app.lettern;

import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

/**
 * Transfer action that adds suppliers of the organisation to the letter as its lines (Supplier rows
 * read through TrnLetterFromCsDBT).
 */
class TransferFromSupplierAction extends DefaultTransferAction {

    /**
     * Optional search fields for the id and name, matched with LIKE and preloaded with no value.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem;

        criteriaItem = new CriteriaItem("suppId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // The list is new on each call, and its entries keep the order in which they are added.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.EpCity_Name());
        customizeTransformSupports.add(PQMarks.EpState_Name());
        customizeTransformSupports.add(PQMarks.EpCountry_Name());
        customizeTransformSupports.add(PQMarks.EpZone_Name());

        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();

        // Keys are bean property names; termId, cityId, stateId, countryId and zoneId are the same
        // names CustomizeAccIdAutomator fills when a line's account id changes.
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("cityId", LOVBeanMarks.CITY());
        customizeLOVBeans.put("stateId", LOVBeanMarks.STATE());
        customizeLOVBeans.put("countryId", LOVBeanMarks.COUNTRY());
        customizeLOVBeans.put("zoneId", LOVBeanMarks.ZONE());

        return customizeLOVBeans;
    }

    private void postInit() {
        // ResourceBundle.getString throws MissingResourceException if this key is absent from the
        // lettern bundle.
        this.putValue(Action.NAME, this.bundle.getString("ACTION_TRANSFER_FROM_SUPPLIER"));
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // A new DefaultSecurityControl is made for each action instance, so no two actions share
        // one.
        super.setTransferSecurityControl(securityControl);
    }
    /**
     * As an instance initializer, this field is still null while the superclass constructor runs
     * and is set by the time postInit reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("lettern", BundleControl.getAppBundleControl());

    /**
     * Supplier.class is the entity the transfer lists; TrnLetterFromCsDBT also serves the customer
     * action and takes its table from the template class.
     */
    public TransferFromSupplierAction(View compoundView, Properties clientConfig) {
        // postInit runs afterwards, so that the bundle field is set and the name is not
        // overwritten.
        super(compoundView, clientConfig, Supplier.class, TrnLetterFromCsDBT.class, "SUPPLIER", "LETTERN");
        this.postInit();
    }
}
