/*
 * Configures a transfer action that lets the user pick source documents and copy them into the
 * current document, by overriding setup hooks of DefaultTransferAction. The criteria hook fixes
 * the search to the current location, status 'E' and a positive balance quantity, and adds LIKE
 * items on five text fields. The transform hook lists value-to-name conversions, and the LOV hook
 * maps field names to lookup lists. The constructor passes bean classes and two document codes to
 * the base class, then runs postInit, which sets the action's label and ties price and total
 * fields to privilege codes.
 */
package com.solrolin.app.rncn;

import com.bririren.beans.TrnRncFromInv;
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

import javax.swing.Action;

class TransferFromInvAction extends DefaultTransferAction {
    
    /*
     * method of LOV/CriteriaItem
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
            // Builds a new set on every call. The first three items are given values; the last
            // five get only a field and an operator.
            ApplicationHome applicationHome = super.getApplicationHome();
            Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
            CriteriaItem locIdCriteriaItem;
            CriteriaItem statusFlgCriteriaItem;
            CriteriaItem outstandingCriteriaItem;
            CriteriaItem docIdCriteriaItem;
            CriteriaItem nameCriteriaItem;
            CriteriaItem custRefCriteriaItem;
            CriteriaItem ourRefCriteriaItem;
            CriteriaItem remarkCriteriaItem;
            
            locIdCriteriaItem = new CriteriaItem("locId", String.class);
            locIdCriteriaItem.setKeyWord("=");
            // The location is read from the application home each time this runs, so it follows
            // the location that is current when the criteria are built.
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(locIdCriteriaItem);
            
            statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
            statusFlgCriteriaItem.setKeyWord("=");
            // The value is a Character, matching the Character.class type given to this item, and
            // is compared with "=".
            statusFlgCriteriaItem.setValue(new Character('E'));
            preloadedCriteriaItems.add(statusFlgCriteriaItem);
            
            outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
            // This is a strict greater-than against zero, so a balQty of 0.00 does not match while
            // 0.01 does.
            outstandingCriteriaItem.setKeyWord(">");
            outstandingCriteriaItem.setValue(BigDecimal.ZERO);
            preloadedCriteriaItems.add(outstandingCriteriaItem);
            
            docIdCriteriaItem = new CriteriaItem("docId", String.class);
            // No value is set, so this item fixes only the field and the LIKE operator; name,
            // custRef, ourRef and remark below follow the same pattern.
            docIdCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(docIdCriteriaItem);
            
            nameCriteriaItem = new CriteriaItem("name", String.class);
            nameCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(nameCriteriaItem);
            
            custRefCriteriaItem = new CriteriaItem("custRef", String.class);
            custRefCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(custRefCriteriaItem);
            
            ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
            ourRefCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ourRefCriteriaItem);
            
            remarkCriteriaItem = new CriteriaItem("remark", String.class);
            remarkCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(remarkCriteriaItem);
            // Because this is a HashSet, the order in which the items were added is not kept.
            return preloadedCriteriaItems;
    }
    
    
    /*
     * method of TRANS/TransformSupport
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Builds a fresh list on each call and keeps the order of the additions: the
        // system-constant transforms first, then the PQ name lookups.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        
        customizeTransformSupports.add(SystemConstantMarks.Invmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Invline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._ConsignmentFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        
        customizeTransformSupports.add(PQMarks.Sbookmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name2());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.Marking_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.Saletype_Name());
        customizeTransformSupports.add(PQMarks.Salescat1_Name());
        customizeTransformSupports.add(PQMarks.Salescat2_Name());
        customizeTransformSupports.add(PQMarks.Salescat3_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Trade_Name());
        customizeTransformSupports.add(PQMarks.Transport_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        return customizeTransformSupports;
    }

    
    /*
     * method of FIELD/@Field of LOVBeansProducer
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are bean field names, and one LOV may serve several fields. Because this is a
        // HashMap, putting a key a second time would replace its earlier entry.
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("custId", LOVBeanMarks.CUSTOMER());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("saletypeId", LOVBeanMarks.SALETYPE());
        customizeLOVBeans.put("salescat1Id", LOVBeanMarks.SALESCAT1());
        customizeLOVBeans.put("salescat2Id", LOVBeanMarks.SALESCAT2());
        customizeLOVBeans.put("salescat3Id", LOVBeanMarks.SALESCAT3());
        customizeLOVBeans.put("tradeId", LOVBeanMarks.TRADE());
        customizeLOVBeans.put("transportId", LOVBeanMarks.TRANSPORT());
        customizeLOVBeans.put("bookId", LOVBeanMarks.SBOOKMAS());
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        // empId and empId2 share the same EMP list. Likewise, stkId and refStkId share one list
        // below, and so do uom and uomId.
        customizeLOVBeans.put("empId2", LOVBeanMarks.EMP());
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        // The plain stkattrN keys use the DTLALL lists, while the stkattrNId keys above use the
        // STKATTRn lists.
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        
        return customizeLOVBeans;
    }

    /**
     * This method reads the bundle field. That field is already set here because instance field
     * initializers run after the super constructor returns and before the rest of the constructor
     * body.
     */
    private void postInit(){
        super.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_INV"));
        // A new control is built for each action. Each listed field is tied to one privilege code,
        // and many fields share SALEPRICE, for example netPrice, lineTotal and grantTotal.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // All registrations are done before the control is handed to the base class.
        super.setTransferSecurityControl(securityControl);
    }    
    /**
     * Loaded once per instance from the "rncn" bundle through the application's bundle control.
     * ResourceBundle.getString throws MissingResourceException for an absent key.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rncn", BundleControl.getAppBundleControl());

    public TransferFromInvAction(View compoundView, Block block, Properties clientConfig) {
        // Passes the Block through unchanged, together with the source bean class, its DBT class,
        // and the codes "INVN" and "RNCN".
        super(compoundView, block, clientConfig, TrnRncFromInv.class, TrnRncFromInvDBT.class, "INVN", "RNCN");
        // This call must come after super(...), since the bundle field that postInit uses is only
        // assigned once the base constructor has finished.
        postInit();
    }
}
