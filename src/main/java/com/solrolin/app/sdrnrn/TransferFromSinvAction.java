/*
 * Configures a transfer action on top of DefaultTransferAction, using the TrnSdrnrFromSinv bean,
 * TrnSdrnrFromSinvDBT and the codes SINVN and SDRNRN. The overrides supply three things: the
 * preset search criteria, the system constant and query marks used as transform supports, and the
 * LOV bean for each field. The constructor then runs postInit. postInit names the action from the
 * sdrnrn bundle and installs a security control that ties price, discount, tax and total fields to
 * privilege codes.
 */
package com.solrolin.app.sdrnrn;

import com.bririren.beans.TrnSdrnrFromSinv;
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

class TransferFromSinvAction extends DefaultTransferAction {

    /**
     * Criteria preset for the source search. The current location, status flag E and a positive
     * balQty are fixed with values, while docId, name, suppRef, ourRef and remark get only a LIKE
     * keyword and no value.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome applicationHome = super.getApplicationHome();
        // A HashSet keeps no insertion order, so the order in which items are added here does not
        // fix their order in the result.
        Set<CriteriaItem> returnSet = new HashSet();
        
        CriteriaItem locCriteriaItem = new CriteriaItem("locId", String.class);
        locCriteriaItem.setKeyWord("=");
        locCriteriaItem.setValue(applicationHome.getLocId());
        returnSet.add(locCriteriaItem);
        
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        returnSet.add(statusFlgCriteriaItem);
        
        CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        // Encodes balQty > 0, so a source row with a balQty of 0 fails this test.
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        returnSet.add(outstandingCriteriaItem);
        
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // The spaces around LIKE are part of the keyword string, unlike the bare = and > used
        // above.
        docIdCriteriaItem.setKeyWord(" LIKE ");
        returnSet.add(docIdCriteriaItem);
        
        CriteriaItem suppliernameCriteriaItem = new CriteriaItem("name", String.class);
        suppliernameCriteriaItem.setKeyWord(" LIKE ");
        returnSet.add(suppliernameCriteriaItem);
        
        CriteriaItem suppRefCriteriaItem = new CriteriaItem("suppRef", String.class);
        suppRefCriteriaItem.setKeyWord(" LIKE ");
        returnSet.add(suppRefCriteriaItem);
        
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        returnSet.add(ourRefCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        returnSet.add(remarkCriteriaItem);
        
        return returnSet;
    }

    /**
     * The supports are returned in an ArrayList and keep the order they are added in: the four
     * system constants first, then the query marks.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> returnList = new ArrayList();
        
        // system constants
        returnList.add(SystemConstantMarks.Sinvmas_StatusFlg());
        returnList.add(SystemConstantMarks.Sinvline_LineType());
        returnList.add(SystemConstantMarks._CompleteFlg());
        returnList.add(SystemConstantMarks._TaxFlg());
        
        // normal query        
        returnList.add(PQMarks.Stkuom_Name());
        returnList.add(PQMarks.Stkuom_UomIdName());
        returnList.add(PQMarks.EpEmp_Name());
        returnList.add(PQMarks.EpDept_Name());
        returnList.add(PQMarks.EpLoc_Name());        
        returnList.add(PQMarks.EpOrg_Name());
        returnList.add(PQMarks.Plumassale_Name());
        returnList.add(PQMarks.Projmas_Name());
        returnList.add(PQMarks.Purcat1_Name());
        returnList.add(PQMarks.Purcat2_Name());
        returnList.add(PQMarks.Purcat3_Name());
        returnList.add(PQMarks.Purtype_Name());
        returnList.add(PQMarks.Stkmas_RefStkName());
        returnList.add(PQMarks.StkmasAttr1_Name());
        returnList.add(PQMarks.StkmasAttr2_Name());
        returnList.add(PQMarks.Stkattr3Dtl_Name());
        returnList.add(PQMarks.Stkattr4Dtl_Name());
        returnList.add(PQMarks.Stkattr5Dtl_Name());
        returnList.add(PQMarks.Storemas_Name());
        returnList.add(PQMarks.EpTerm_Name());
        returnList.add(PQMarks.Trade_Name());
        returnList.add(PQMarks.Transport_Name());
        returnList.add(PQMarks.Mlvessel_Name());
        returnList.add(PQMarks.EpUser_Name());
        returnList.add(PQMarks.Marking_Name());

        return returnList;
    }

    /**
     * Maps each field name to the LOV bean that supplies its list of values. uom and uomId share
     * STKUOM, and each key is put once, so no entry replaces an earlier one.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> returnMap = new HashMap();
        
        returnMap.put("pluId", LOVBeanMarks.PLUMASPURSUPP());
        returnMap.put("stkId", LOVBeanMarks.STKMASPURINPUT());
        returnMap.put("uom", LOVBeanMarks.STKUOM());
        returnMap.put("uomId", LOVBeanMarks.STKUOM());
        returnMap.put("currId", LOVBeanMarks.CURR());
        returnMap.put("empId", LOVBeanMarks.EMP());
        returnMap.put("deptId", LOVBeanMarks.DEPT());
        // locId uses LOCASSIGN here, while the preset criterion above fixes locId to the
        // application home's location.
        returnMap.put("locId", LOVBeanMarks.LOCASSIGN());
        returnMap.put("orgId", LOVBeanMarks.ORGSELF());
        returnMap.put("projId", LOVBeanMarks.PROJMAS());
        returnMap.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        returnMap.put("purcat1Id", LOVBeanMarks.PURCAT1());
        returnMap.put("purcat2Id", LOVBeanMarks.PURCAT2());
        returnMap.put("purcat3Id", LOVBeanMarks.PURCAT3());
        returnMap.put("purtypeId", LOVBeanMarks.PURTYPE());                       
        returnMap.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        returnMap.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        returnMap.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        returnMap.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        returnMap.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());        
        returnMap.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        returnMap.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        returnMap.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        returnMap.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        returnMap.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        returnMap.put("storeId", LOVBeanMarks.STOREMASLOC());        
        returnMap.put("suppId", LOVBeanMarks.SUPPLIER());
        returnMap.put("taxId", LOVBeanMarks.TAX());
        returnMap.put("tradeId", LOVBeanMarks.TRADE());
        returnMap.put("termId", LOVBeanMarks.TERM());
        returnMap.put("transportId", LOVBeanMarks.TRANSPORT());        
        returnMap.put("vslId", LOVBeanMarks.MLVESSEL());
        returnMap.put("marking", LOVBeanMarks.MARKING());
        returnMap.put("userId", LOVBeanMarks.USER());
                        
        return returnMap;
    }
    
    /**
     * Called from the constructor after the super constructor returns, by which time the bundle
     * field has been set.
     */
    private void postInit() {
        
        // Sets the action's NAME value from the bundle entry ACTION_TRANSFER_FROM_SINV.
        putValue(NAME, bundle.getString("ACTION_TRANSFER_FROM_SINV"));
        
        // Each field below is paired with a privilege code: PURPRICE for the price, discount, tax
        // and total fields, and RETAILPRICE for totalRetail and retailNetPrice.
        DefaultSecurityControl sc = new DefaultSecurityControl();        
        sc.registerPrivilege("discNum", "PURPRICE");
        sc.registerPrivilege("discChr", "PURPRICE");
        sc.registerPrivilege("beforeDisc", "PURPRICE");
        sc.registerPrivilege("totalDisc", "PURPRICE");
        sc.registerPrivilege("totalNet", "PURPRICE");
        sc.registerPrivilege("totalTax", "PURPRICE");
        sc.registerPrivilege("totalRetail", "RETAILPRICE");
        sc.registerPrivilege("grantTotal", "PURPRICE");
        sc.registerPrivilege("totalAftdisc", "PURPRICE");
        sc.registerPrivilege("listPrice", "PURPRICE");
        sc.registerPrivilege("netPrice", "PURPRICE");
        sc.registerPrivilege("retailNetPrice", "RETAILPRICE");
        sc.registerPrivilege("lineTotal", "PURPRICE");
        sc.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        sc.registerPrivilege("lineTotalNet", "PURPRICE");
        sc.registerPrivilege("lineTax", "PURPRICE");
        sc.registerPrivilege("pbPrice", "PURPRICE");
        // Handed over only after every field is paired, so the base class receives the full set of
        // registrations.
        super.setTransferSecurityControl(sc);        
    }
    /**
     * Java runs this initializer after the super constructor returns and before postInit, so
     * postInit can read the bundle; code reached from inside the super constructor would see it as
     * null.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sdrnrn", BundleControl.getAppBundleControl());
    
    /**
     * Passes the bean class, the buffering thread class and the codes SINVN and SDRNRN to
     * DefaultTransferAction, then finishes setup in postInit.
     */
    public TransferFromSinvAction(View compoundView, Block block, Properties clientConfig) {
        super(compoundView, block, clientConfig, TrnSdrnrFromSinv.class, TrnSdrnrFromSinvDBT.class, "SINVN", "SDRNRN");        
        postInit();
    }
}
