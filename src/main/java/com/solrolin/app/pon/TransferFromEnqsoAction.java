/*
 * Configures a transfer action for TrnFromEnqso beans, built on DefaultTransferAction and labelled
 * from the pon resource bundle. Each setup override builds a fresh collection on every call. One
 * is a criteria set whose only prefilled condition pins locId to the application's current
 * location. Another is a list of TransformSupport entries drawn from SystemConstantMarks and
 * PQMarks, and the third maps field names to LOVBeans. The constructor hands the bean class,
 * TrnFromEnqsoDBT and two codes to the superclass. postInit then names the action and attaches a
 * security control that ties four price fields to privileges.
 */
package com.solrolin.app.pon;

import com.bririren.beans.TrnFromEnqso;
import com.bririren.framework.ApplicationHome;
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

class TransferFromEnqsoAction extends DefaultTransferAction {

    /**
     * Builds six criteria, and only locId gets a value: the current location from the application
     * home, matched with "=". docId, name, custRef, ourRef and remark carry the " LIKE " keyword
     * and no value, so they arrive empty.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome app = super.getApplicationHome();
        final Set<CriteriaItem> ciSet = new HashSet<CriteriaItem>();
        CriteriaItem ci;
        // The ci variable is reused, but each criterion is a new object, so reassigning ci leaves
        // items already in the set unchanged.
        ci = new CriteriaItem("locId", String.class);
        ci.setKeyWord("=");
        ci.setValue(app.getLocId());
        ciSet.add(ci);
        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        ci = new CriteriaItem("name", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        ci = new CriteriaItem("custRef", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        ci = new CriteriaItem("ourRef", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        ciSet.add(ci);
        return ciSet;
    }    

    /**
     * The list order is the order of the add calls: six SystemConstantMarks entries first, then
     * the PQMarks name lookups.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> tfs = new ArrayList<TransformSupport>();
        tfs.add(SystemConstantMarks.Somas_StatusFlg());
        tfs.add(SystemConstantMarks.Enqdoc_LineType());
        tfs.add(SystemConstantMarks._TaxFlg());
        tfs.add(SystemConstantMarks.Kitmas_KitPriceFlg());
        tfs.add(SystemConstantMarks.Kitmas_KitQtyFlg());
        tfs.add(SystemConstantMarks.Stkmas_UnitWeightUom());
        tfs.add(PQMarks.Sbookmas_Name());
        tfs.add(PQMarks.Crmcampaign_Name());
        tfs.add(PQMarks.Stkhs_Name());
        tfs.add(PQMarks.EpLoc_Name());
        tfs.add(PQMarks.Marking_Name());
        tfs.add(PQMarks.EpOrg_Name());
        tfs.add(PQMarks.Accmas_PurAccName());
        // Both a purchase UOM name and a purchase UOM id name are added, in line with the separate
        // purUom and purUomId keys in setupLOVBeans.
        tfs.add(PQMarks.Stkuom_PurUomName());        
        tfs.add(PQMarks.Stkuom_PurUomIdName());        
        tfs.add(PQMarks.EpEmp_Name());
        tfs.add(PQMarks.Saletype_Name());
        tfs.add(PQMarks.Salescat1_Name());
        tfs.add(PQMarks.Salescat2_Name());
        tfs.add(PQMarks.Salescat3_Name());
        tfs.add(PQMarks.EpUser_Name());
        tfs.add(PQMarks.Epappcharset_SrcCodeName());
        tfs.add(PQMarks.Projmas_Name());
        tfs.add(PQMarks.EpDept_Name());
        tfs.add(PQMarks.Storemas_Name());
        tfs.add(PQMarks.StkmasAttr1_Name());
        tfs.add(PQMarks.StkmasAttr2_Name());
        tfs.add(PQMarks.Stkattr3Dtl_Name());
        tfs.add(PQMarks.Stkattr4Dtl_Name());
        tfs.add(PQMarks.Stkattr5Dtl_Name());
        tfs.add(PQMarks.EpTerm_Name());
        tfs.add(PQMarks.Trade_Name());
        tfs.add(PQMarks.Transport_Name());
        tfs.add(PQMarks.Mlvessel_Name());
        tfs.add(PQMarks.Stkuom_UomIdName());
        tfs.add(PQMarks.Stkuom_UomName());
        tfs.add(PQMarks.Stkbrand_Name());
        tfs.add(PQMarks.Stkcat1_Name());
        tfs.add(PQMarks.Stkcat2_Name());
        tfs.add(PQMarks.Stkcat3_Name());
        tfs.add(PQMarks.Stkcat4_Name());
        tfs.add(PQMarks.Stkcat5_Name());
        tfs.add(PQMarks.Stkcat6_Name());
        tfs.add(PQMarks.Stkcat7_Name());
        tfs.add(PQMarks.Stkcat8_Name());
        return tfs;
    }

    /**
     * Maps each field name to the LOVBean for its pick list; a repeated key would keep only the
     * later put, and every key here is distinct. Several fields share one source: purUom,
     * purUomId, uom and uomId all use STKUOM, and purCurrId and currId both use CURR.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> lovBeans = new HashMap<String, LOVBean>();
        lovBeans.put("custId", LOVBeanMarks.CUSTOMER());
        lovBeans.put("userId", LOVBeanMarks.USER());
        lovBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        lovBeans.put("storeId", LOVBeanMarks.STOREMAS());
        lovBeans.put("deptId", LOVBeanMarks.DEPT());
        lovBeans.put("empId", LOVBeanMarks.EMP());
        lovBeans.put("hsId", LOVBeanMarks.STKHS());
        lovBeans.put("marking", LOVBeanMarks.MARKING());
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
        lovBeans.put("bookId", LOVBeanMarks.SBOOKMAS());
        lovBeans.put("currId", LOVBeanMarks.CURR());
        lovBeans.put("vslId", LOVBeanMarks.MLVESSEL());

        // In this second group, each stkattr1 to stkattr5 key maps to its STKATTRnDTLALL bean,
        // while stkattr1Id to stkattr5Id map to the plain STKATTRn beans.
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
        // taxId is the only key bound to OUTPUTTAX.
        lovBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());        
        return lovBeans;
    }

    /**
     * Runs in the constructor body, after the bundle field has been initialised; getString throws
     * MissingResourceException if ACTION_TRANSFER_FROM_SO is absent. discNum, discChr and netPrice
     * register under SALEPRICE and listPrice under LISTPRICE, and the control goes to the
     * superclass only after all four are registered.
     */
    private void postInit() {
        this.putValue(Action.NAME, this.bundle.getString("ACTION_TRANSFER_FROM_SO"));
        DefaultSecurityControl sc = new DefaultSecurityControl();
        sc.registerPrivilege("discNum", "SALEPRICE");
        sc.registerPrivilege("discChr", "SALEPRICE");
        sc.registerPrivilege("listPrice", "LISTPRICE");
        sc.registerPrivilege("netPrice", "SALEPRICE");
        super.setTransferSecurityControl(sc);
    }
    /**
     * Instance initialisers run only after the super(...) call returns, so this field is still
     * null while the superclass constructor runs; postInit must stay after super. getBundle throws
     * MissingResourceException if no pon bundle is found.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("pon", BundleControl.getAppBundleControl());

    /**
     * The bean class, its DBT class and the codes SON and PON go to the superclass as given, and
     * postInit runs last.
     */
    public TransferFromEnqsoAction(View view, Properties configuration) {
        super(view, configuration, TrnFromEnqso.class, TrnFromEnqsoDBT.class, "SON", "PON");
        this.postInit();
    }
}
