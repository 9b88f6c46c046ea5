/*
 * Configures the transfer action over TrnSinvFromRns beans, with the code pair "RNSN" / "SINVN".
 * It differs from the sibling actions in three ways. Its criteria include three preset filters,
 * one of them taken from the running application's current location. It supplies far more
 * TransformSupport and LOV entries. Its security control ties each price field to the PURPRICE or
 * RETAILPRICE privilege. All three setup hooks build fresh collections on every call, and postInit
 * runs after the superclass constructor to set the label and install that control.
 */
package com.solrolin.app.sinvn;

import com.bririren.beans.TrnSinvFromRns;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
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

class TransferFromRnsAction extends DefaultTransferAction {

    /**
     * Three criteria carry preset values: locId, statusFlg and balQty. The other five are empty
     * LIKE criteria.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The application home is read each time this method runs rather than cached in a field.
        ApplicationHome applicationHome = super.getApplicationHome();

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // The value is taken from getLocId at call time, so the criterion follows whichever
        // location is active when the criteria are built.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // The fixed character 'E' is compared through "=", which unlike the LIKE keyword carries
        // no surrounding spaces.
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        outstandingCriteriaItem.setKeyWord(">");
        // The comparison is strictly greater than zero: a balQty of exactly 0 fails it, while 0.01
        // passes.
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);
                
        // From here on, each criterion is a String matched with " LIKE " and left without a preset
        // value.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem suppRefCriteriaItem = new CriteriaItem("suppRef", String.class);
        suppRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(suppRefCriteriaItem);
        
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Four system constants come first, followed by twenty-four name lookups, giving twenty-eight
     * entries in list order.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<>();

        customizeTransformSupports.add(SystemConstantMarks.Rnsmas_StatusFlg());

        customizeTransformSupports.add(SystemConstantMarks.Rnsline_LineType());

        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());

        customizeTransformSupports.add(PQMarks.Stkuom_Name());
        // Stkuom appears twice, as Name and as UomIdName, matching the two LOV keys uom and uomId
        // that both map to STKUOM below.
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Plumassale_Name());
        customizeTransformSupports.add(PQMarks.Purcat1_Name());
        customizeTransformSupports.add(PQMarks.Purcat2_Name());
        customizeTransformSupports.add(PQMarks.Purcat3_Name());
        customizeTransformSupports.add(PQMarks.Purtype_Name());
        customizeTransformSupports.add(PQMarks.Stkmas_RefStkName());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.Trade_Name());
        customizeTransformSupports.add(PQMarks.Transport_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        
        return customizeTransformSupports;
    }

    /**
     * Every key in this map is distinct, so none of the puts overwrites an earlier one.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<>();

        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASPURINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        // locId uses LOCASSIGN here, as in the truck-note action, whereas the MLSINV and
        // shipping-charge actions use LOC.
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("purcat1Id", LOVBeanMarks.PURCAT1());
        customizeLOVBeans.put("purcat2Id", LOVBeanMarks.PURCAT2());
        customizeLOVBeans.put("purcat3Id", LOVBeanMarks.PURCAT3());
        customizeLOVBeans.put("purtypeId", LOVBeanMarks.PURTYPE());
        // Each plain stkattr key uses a DTLALL bean, while its matching Id key further down uses
        // the bare STKATTR bean, so the two columns draw from different lists.
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        // refStkId uses STKMASSALESINPUT, not the STKMASPURINPUT bean given to stkId.
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("taxId", LOVBeanMarks.TAX());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("tradeId", LOVBeanMarks.TRADE());
        customizeLOVBeans.put("transportId", LOVBeanMarks.TRANSPORT());
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());

        return customizeLOVBeans;
    }

    /**
     * Everything here depends on bundle, which is initialised only after the super constructor
     * returns. This method must therefore stay in the constructor body and not be reached from the
     * superclass constructor.
     */
    private void postInit() {
        putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_RNS"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // price fields are shown only to users holding the matching privilege
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        // totalRetail and retailNetPrice are the only two fields tied to RETAILPRICE; all fifteen
        // other registered fields use PURPRICE.
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");

        // Line-level amounts follow the header totals, also under PURPRICE. A new price field that
        // is left out of this list is simply not registered with any privilege on this control.
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");

        // The control is handed to the superclass only after all seventeen registrations, so it
        // arrives fully populated.
        super.setTransferSecurityControl(securityControl);
    }

    /**
     * getString throws MissingResourceException if ACTION_TRANSFER_FROM_RNS is missing from the
     * sinvn bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sinvn", BundleControl.getAppBundleControl());

    public TransferFromRnsAction(View compoundView, Block block, Properties clientConfig) {
        // The first code, "RNSN", is specific to this action, while "SINVN" is shared by all four
        // transfer actions.
        super(compoundView, block, clientConfig, TrnSinvFromRns.class, TrnSinvFromRnsDBT.class, "RNSN", "SINVN");
        postInit();
    }
}
