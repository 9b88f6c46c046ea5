/*
 * Configures the transfer action that pulls lines into the PON screen from the "SAN" source, using
 * the TrnPoFromSa template and the TrnPoFromSaDBT loader. The framework calls the setup methods to
 * obtain the fixed search criteria, the code-to-name transforms and the LOV beans for lookup
 * fields. setupSelectionControl returns a selection control whose hooks forward to this class's
 * private methods: selecting a row copies its purUomQty into trnQty, and deselecting resets trnQty
 * to zero. The constructor runs postInit after super, which sets the action's display name and the
 * price-field privileges.
 */
package com.solrolin.app.pon;

import com.bririren.beans.TrnPoFromSa;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import org.apache.commons.beanutils.PropertyUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

class TransferFromSaAction extends DefaultTransferAction {

    /**
     * Builds the criteria shown before any user input, in a HashSet, so their order is not kept.
     * Only locId gets a value: the current location from the application home, compared with "=".
     * The other five are LIKE items added with no value.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Read once here and used for the locId value below.
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        
        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);
        
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        return preloadedCriteriaItems;
    }

    /**
     * Each entry turns a stored code or id column into displayable text. System constant marks
     * cover flag and type columns, and PQ marks cover name lookups by id. The list keeps this
     * insertion order.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> transformSupports = new ArrayList<>();
        transformSupports.add(SystemConstantMarks.Enqdoc_StatusFlg());
        transformSupports.add(SystemConstantMarks.Enqdoc_LineType());
        transformSupports.add(SystemConstantMarks._TaxFlg());
        transformSupports.add(SystemConstantMarks.Kitmas_KitPriceFlg());
        transformSupports.add(SystemConstantMarks.Kitmas_KitQtyFlg());
        transformSupports.add(SystemConstantMarks.Stkmas_UnitWeightUom());
        transformSupports.add(PQMarks.Crmcampaign_Name());
        transformSupports.add(PQMarks.Stkhs_Name());
        transformSupports.add(PQMarks.EpLoc_Name());
        transformSupports.add(PQMarks.EpOrg_Name());
        transformSupports.add(PQMarks.Accmas_PurAccName());
        transformSupports.add(PQMarks.Stkuom_PurUomName());
        transformSupports.add(PQMarks.Stkuom_PurUomIdName());
        transformSupports.add(PQMarks.EpEmp_Name());
        transformSupports.add(PQMarks.Saletype_Name());
        transformSupports.add(PQMarks.Salescat1_Name());
        transformSupports.add(PQMarks.Salescat2_Name());
        transformSupports.add(PQMarks.Salescat3_Name());
        transformSupports.add(PQMarks.EpUser_Name());
        transformSupports.add(PQMarks.Epappcharset_SrcCodeName());
        transformSupports.add(PQMarks.Projmas_Name());
        transformSupports.add(PQMarks.EpDept_Name());
        transformSupports.add(PQMarks.Storemas_Name());
        transformSupports.add(PQMarks.StkmasAttr1_Name());
        transformSupports.add(PQMarks.StkmasAttr2_Name());
        transformSupports.add(PQMarks.Stkattr3Dtl_Name());
        transformSupports.add(PQMarks.Stkattr4Dtl_Name());
        transformSupports.add(PQMarks.Stkattr5Dtl_Name());
        transformSupports.add(PQMarks.EpTerm_Name());
        transformSupports.add(PQMarks.Trade_Name());
        transformSupports.add(PQMarks.Transport_Name());
        transformSupports.add(PQMarks.Stkuom_UomIdName());
        transformSupports.add(PQMarks.Stkuom_UomName());
        transformSupports.add(PQMarks.Stkbrand_Name());
        transformSupports.add(PQMarks.Stkcat1_Name());
        transformSupports.add(PQMarks.Stkcat2_Name());
        transformSupports.add(PQMarks.Stkcat3_Name());
        transformSupports.add(PQMarks.Stkcat4_Name());
        transformSupports.add(PQMarks.Stkcat5_Name());
        transformSupports.add(PQMarks.Stkcat6_Name());
        transformSupports.add(PQMarks.Stkcat7_Name());
        transformSupports.add(PQMarks.Stkcat8_Name());

        return transformSupports;
    }

    /**
     * Maps each bean property to the LOV used to pick its value. Several keys share one LOV:
     * purUom, purUomId, uom and uomId all use STKUOM, and purCurrId and currId both use CURR. Each
     * key appears once here, so no earlier entry is replaced in the HashMap.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> lovBeans = new HashMap<>();
        lovBeans.put("custId", LOVBeanMarks.CUSTOMER());
        lovBeans.put("userId", LOVBeanMarks.USER());
        lovBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        lovBeans.put("storeId", LOVBeanMarks.STOREMAS());
        lovBeans.put("deptId", LOVBeanMarks.DEPT());
        lovBeans.put("empId", LOVBeanMarks.EMP());
        lovBeans.put("hsId", LOVBeanMarks.STKHS());
        lovBeans.put("orgId", LOVBeanMarks.ORGSELF());
        lovBeans.put("projId", LOVBeanMarks.PROJMAS());
        lovBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        lovBeans.put("purAccId", LOVBeanMarks.ACCMAS());
        lovBeans.put("purCurrId", LOVBeanMarks.CURR());
        lovBeans.put("purUom", LOVBeanMarks.STKUOM());
        lovBeans.put("purUomId", LOVBeanMarks.STKUOM());
        lovBeans.put("termId", LOVBeanMarks.TERM());
        lovBeans.put("saletypeId", LOVBeanMarks.SALETYPE());
        lovBeans.put("salescat1Id", LOVBeanMarks.SALESCAT1());
        lovBeans.put("salescat2Id", LOVBeanMarks.SALESCAT2());
        lovBeans.put("salescat3Id", LOVBeanMarks.SALESCAT3());
        lovBeans.put("tradeId", LOVBeanMarks.TRADE());
        lovBeans.put("transportId", LOVBeanMarks.TRANSPORT());
        lovBeans.put("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        lovBeans.put("currId", LOVBeanMarks.CURR());
        lovBeans.put("stkId", LOVBeanMarks.STKMAS());
        lovBeans.put("brandId", LOVBeanMarks.STKBRAND());
        lovBeans.put("cat1Id", LOVBeanMarks.STKCAT1());
        lovBeans.put("cat2Id", LOVBeanMarks.STKCAT2());
        lovBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        lovBeans.put("cat3Id", LOVBeanMarks.STKCAT3());
        lovBeans.put("cat4Id", LOVBeanMarks.STKCAT4());
        lovBeans.put("cat5Id", LOVBeanMarks.STKCAT5());
        lovBeans.put("cat6Id", LOVBeanMarks.STKCAT6());
        lovBeans.put("cat7Id", LOVBeanMarks.STKCAT7());
        lovBeans.put("cat8Id", LOVBeanMarks.STKCAT8());
        lovBeans.put("uom", LOVBeanMarks.STKUOM());
        lovBeans.put("uomId", LOVBeanMarks.STKUOM());
        lovBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        lovBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        lovBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        lovBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        lovBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        lovBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        lovBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        lovBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        lovBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        lovBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        lovBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());

        return lovBeans;
    }

    /**
     * Anonymous DefaultSelectionControl whose four hooks delegate through
     * TransferFromSaAction.this to the private methods below. The per-row selection logic
     * therefore lives in this class rather than in the control.
     */
    @Override
    public SelectionControl setupSelectionControl() {
        SelectionControl selectionControl = new DefaultSelectionControl() {

            @Override
            public boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromSaAction.this.postUpdateSelectedBean(selectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
                return TransferFromSaAction.this.postUpdateDeselectedBean(deselectedBeanToPostUpdate, valueContexts);
            }

            @Override
            public boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromSaAction.this.isSelectAllowed(bean, valueContexts);
            }

            @Override
            public boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
                return TransferFromSaAction.this.isDeselectAllowed(bean, valueContexts);
            }

            @Override
            public void cleanup() {
                super.cleanup();
            }
        };

        return selectionControl;
    }

    /**
     * Must run in the constructor body after super(...) returns. The bundle field is only
     * initialized then, so calling this any earlier would see a null bundle.
     */
    private void postInit() {
        // The action's "Name" value is the localized label read from the "pon" bundle.
        super.putValue("Name", bundle.getString("ACTION_TRANSFER_FROM_SA"));
        
        // Each registration ties a bean field to a privilege code. Sales discount and net-price
        // fields share SALEPRICE, listPrice has LISTPRICE, and the four purchase-price fields
        // share PURPRICE. The control is handed to the superclass for the transfer.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("purDiscNum", "PURPRICE");
        securityControl.registerPrivilege("purDiscChr", "PURPRICE");
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        super.setTransferSecurityControl(securityControl);
        
    }

    /**
     * Called by the selection control after a row is selected; returns true only when trnQty was
     * set.
     */
    private boolean postUpdateSelectedBean(Object selectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            // Looks up destinationBean in the transfer action's context. If it is absent, the
            // method returns false and leaves the row untouched.
            Object destinationBean = ValueContextUtility.findValueIn(valueContexts, "destinationBean", TransferAction.CONTEXT_NAME_TRANSFER_ACTION, false);
            if (destinationBean == null) {
                return false;
            }

            // Copies the purchase-UOM quantity straight into the transfer quantity. For example,
            // purUomQty 12.5 gives trnQty 12.5, and a null purUomQty writes null.
            BigDecimal purUomQty = (BigDecimal) PropertyUtils.getProperty(selectedBeanToPostUpdate, PROPERTY_PUR_UOM_QTY);
            PropertyUtils.setProperty(selectedBeanToPostUpdate, PROPERTY_TRN_QTY, purUomQty);

            return true;
        } catch (Throwable t) {
            LOG.error("error post updating selected bean", t);
            return false;
        }
    }

    /**
     * Unlike selection, this needs no destinationBean. It always writes BigDecimal.ZERO to trnQty,
     * so a deselected row carries a zero quantity.
     */
    private boolean postUpdateDeselectedBean(Object deselectedBeanToPostUpdate, ValueContext[] valueContexts) {
        try {
            PropertyUtils.setProperty(deselectedBeanToPostUpdate, PROPERTY_TRN_QTY, BigDecimal.ZERO);
            return true;
        } catch (Throwable t) {
            LOG.error("error post updating deselected bean", t);
            return false;
        }
    }

    /**
     * Every row may be selected and deselected; neither check looks at the bean or the contexts.
     */
    private boolean isSelectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }

    private boolean isDeselectAllowed(Object bean, ValueContext[] valueContexts) {
        return true;
    }
    /**
     * Shared logger for both post-update hooks.
     */
    private static final Log LOG = LogFactory.getLog(TransferFromSaAction.class);
    /**
     * Created per instance during field initialization, after the superclass constructor returns;
     * postInit depends on it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pon", BundleControl.getAppBundleControl());
    /**
     * Bean property names, read and written by reflection through PropertyUtils.
     */
    private static final String PROPERTY_TRN_QTY = "trnQty";
    private static final String PROPERTY_PUR_UOM_QTY = "purUomQty";

    /**
     * The superclass receives the row template class, its loader class and the two codes "SAN" and
     * "PON". postInit then completes the setup that needs bundle.
     */
    public TransferFromSaAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnPoFromSa.class, TrnPoFromSaDBT.class, "SAN", "PON");
        postInit();
    }
}
