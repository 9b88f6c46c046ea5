/*
 * Configures the transfer action that copies inventory-quantity rows into a destination document.
 * The constructor hands the superclass the TrnFromInvqty bean, the TrnFromInvqtyDBT reader class
 * and the "INVQTY" and "INVTRNRN" codes, then postInit sets the action's label and a security
 * control. The three setup methods each build and return a fresh collection: criteria columns
 * offered for filtering, transform supports that map stored codes to display names, and value-list
 * beans keyed by column name. The setup methods read no instance state, so they give the same
 * result whenever they are called.
 */
package com.solrolin.app.invtrnrn;

import com.bririren.beans.TrnFromInvqty;
import com.bririren.framework.BundleControl;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromInvqtyAction extends DefaultTransferAction {

    /**
     * Returns two text criteria, on woDocId and remark, both compared with LIKE. No value is given
     * here, so these items carry only a column and a keyword.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Set all the data columns that can be sensed for criteria
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();
        
        CriteriaItem woDocIdCriteriaItem = new CriteriaItem("woDocId", String.class);
        woDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(woDocIdCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    public List<TransformSupport> setupTransformSupports() {
        // The list is rebuilt on every call, and its order follows the add calls below. The first
        // entry comes from SystemConstantMarks for store status. The rest are PQMarks name lookups
        // for assortment, brand, the eight categories, organisation, project, quantity area,
        // charset, both stores, units and supplier.
        List<TransformSupport> customizeTransformSupports = new ArrayList();
        // Put all the proper TransformSupport objects below
        customizeTransformSupports.add(SystemConstantMarks.Storemas_StatusFlg());
        customizeTransformSupports.add(PQMarks.Assortment_Name());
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
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.Qtyarea_Name());
        customizeTransformSupports.add(PQMarks.Epappcharset_SrcCodeName());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Storemas_ToStoreName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Supplier_Name());
        return customizeTransformSupports;
    }

    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap();
        // Put all the proper LOVBean objects below, where the key is the columnName (expressed in String) in the DBT and 
        // the value is a LOVBean object
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMAS());
        // storeId and tostoreId share the store list, and uom and uomId below share the unit list,
        // so a picker on either column of a pair offers the same choices. A HashMap keeps one bean
        // per key, so putting a repeated key would silently replace the earlier entry.
        customizeLOVBeans.put("tostoreId", LOVBeanMarks.STOREMAS());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMAS());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("brandId", LOVBeanMarks.STKBRAND());
        customizeLOVBeans.put("assortmentId", LOVBeanMarks.ASSORTMENT());
        customizeLOVBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        customizeLOVBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        customizeLOVBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        customizeLOVBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        customizeLOVBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        customizeLOVBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        customizeLOVBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        customizeLOVBeans.put("cat8Id", LOVBeanMarks.STKCAT8());
        customizeLOVBeans.put("qtyareaId", LOVBeanMarks.QTYAREA());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        return customizeLOVBeans;
    }

    private void postInit() {
        // Reads the bundle field. Its initializer runs only after the superclass constructor
        // returns, so this works because the constructor calls postInit after super(...). Any call
        // made while the superclass constructor is still running would find bundle null.
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_INVQTY"));
        // No privileges are registered on this control, unlike the stock-master action, which ties
        // its price columns to privilege codes.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
    private final static Log LOG = LogFactory.getLog(TransferFromInvqtyAction.class);
    /**
     * Loaded from the invtrnrn bundle through the application's bundle control. getBundle throws
     * MissingResourceException when the bundle is absent, and getString in postInit throws the
     * same when the key is missing, so either failure stops construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrnrn", BundleControl.getAppBundleControl());

    public TransferFromInvqtyAction(View compoundView, Properties clientConfig) {
        // Java runs super(...) first, then the field initializers, then postInit; that order is
        // what lets postInit use bundle.
        super(compoundView, clientConfig, TrnFromInvqty.class, TrnFromInvqtyDBT.class, "INVQTY", "INVTRNRN");
        postInit();
    }
}
