/*
 * Configures a DefaultTransferAction over TrnSoFromSamplei records, supplying the fixed search
 * criteria, display transforms, lookup lists and field privileges that the base class receives
 * through these overrides. The constructor hands the base the bean class, the TrnSoFromSampleiDBT
 * class and the codes "SAMPLEIN" and "SON". It then runs postInit, which sets the action label
 * from the "son" bundle and installs a security control. Each setup method builds a new collection
 * on every call and shares no state with the others. The only state kept here is the bundle field;
 * the rest lives in the base class.
 */
package com.solrolin.app.son;

import com.bririren.beans.TrnSoFromSamplei;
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

/**
 * Package-private, so only code in com.solrolin.app.son can construct it.
 */
class TransferFromSampleiAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The home supplies the current location id used below to tie the search to one location.
        ApplicationHome home = super.getApplicationHome();
        
        // Pre-load CriteriaItems
        Set<CriteriaItem> items = new HashSet<CriteriaItem>();
        // One variable is reused for every item, but each new CriteriaItem is added to the set
        // before the variable is reassigned, so earlier items are left untouched.
        CriteriaItem item;
        
        // Location CriteriaItem
        item = new CriteriaItem("locId", String.class);
        item.setKeyWord("=");
        // Fixes the location criterion to the running application home's location rather than
        // leaving it open for input.
        item.setValue(home.getLocId());
        items.add(item);
        
        // Status Flag CriteriaItem
        item = new CriteriaItem("statusFlg", Character.class);
        item.setKeyWord("=");
        // Status is preset to 'E', so only rows carrying that flag match.
        item.setValue(new Character('E'));
        items.add(item);
        
        // Outstanding Quantity CriteriaItem
        item = new CriteriaItem("balQty", BigDecimal.class);
        item.setKeyWord(">");
        // A strict greater-than on zero drops rows with nothing outstanding: balQty 0 fails while
        // 0.5 passes.
        item.setValue(BigDecimal.ZERO);
        items.add(item);
        
        // Document ID CriteriaItem
        item = new CriteriaItem("docId", String.class);
        // This and the following LIKE items carry only a field and operator, with no value set
        // here. The LIKE keyword is padded with spaces, unlike "=" and ">", and is passed on
        // exactly as written.
        item.setKeyWord(" LIKE ");
        items.add(item);
        
        // Name CriteriaItem
        item = new CriteriaItem("name", String.class);
        item.setKeyWord(" LIKE ");
        items.add(item);
        
         // Customer Reference CriteriaItem
        item = new CriteriaItem("custRef", String.class);
        item.setKeyWord(" LIKE ");
        items.add(item);
        
        // Our Reference CriteriaItem
        item = new CriteriaItem("ourRef", String.class);
        item.setKeyWord(" LIKE ");
        items.add(item);
        
        // Remark CriteriaItem
        item = new CriteriaItem("remark", String.class);
        item.setKeyWord(" LIKE ");
        items.add(item);
        
        // Held in a HashSet, so the items come back in no particular order.
        return items;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // An ArrayList keeps the transforms in the order they are added below.
        List<TransformSupport> supports = new ArrayList<TransformSupport>();
        supports.add(PQMarks.EpOrg_Name());
        supports.add(PQMarks.EpLoc_Name());
        supports.add(PQMarks.EpUser_Name());
        supports.add(PQMarks.EpEmp_Name());
        supports.add(PQMarks.EpEmp_Name2());
        supports.add(PQMarks.Projmas_Name());
        supports.add(PQMarks.EpDept_Name());
        supports.add(PQMarks.EpTerm_Name());
        supports.add(PQMarks.Trade_Name());
        supports.add(PQMarks.Transport_Name());
        supports.add(PQMarks.Saletype_Name());
        supports.add(PQMarks.Salescat1_Name());
        supports.add(PQMarks.Salescat2_Name());
        supports.add(PQMarks.Salescat3_Name());
        supports.add(PQMarks.Sbookmas_Name());
        supports.add(PQMarks.Mlvessel_Name());
        supports.add(PQMarks.Marking_Name());
        supports.add(PQMarks.Stkuom_UomIdName());
        supports.add(PQMarks.Stkuom_UomName());
        supports.add(PQMarks.Storemas_Name());
        supports.add(PQMarks.StkmasAttr1_Name());
        supports.add(PQMarks.StkmasAttr2_Name());
        supports.add(PQMarks.Stkattr3Dtl_Name());
        supports.add(PQMarks.Stkattr4Dtl_Name());
        supports.add(PQMarks.Stkattr5Dtl_Name());
        // The last four entries come from SystemConstantMarks rather than PQMarks. The first two
        // are tied to the Sampleimas status flag and the Sampleiline line type, and the last two
        // carry no table prefix.
        supports.add(SystemConstantMarks.Sampleimas_StatusFlg());
        supports.add(SystemConstantMarks.Sampleiline_LineType());
        supports.add(SystemConstantMarks._CompleteFlg());
        supports.add(SystemConstantMarks._TaxFlg());
        return supports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are field names and values are the lookup lists offered for them. Several keys
        // share one list: empId and empId2 both use EMP, stkId and refStkId both use
        // STKMASSALESINPUT, and uom and uomId both use STKUOM.
        Map<String, LOVBean> beans = new HashMap<String, LOVBean>();
        beans.put("userId", LOVBeanMarks.USER());
        beans.put("empId", LOVBeanMarks.EMP());
        beans.put("empId2", LOVBeanMarks.EMP());
        beans.put("custId", LOVBeanMarks.CUSTOMER());
        beans.put("deptId", LOVBeanMarks.DEPT());
        beans.put("projId", LOVBeanMarks.PROJMAS());
        beans.put("termId", LOVBeanMarks.TERM());
        beans.put("taxId", LOVBeanMarks.OUTPUTTAX());
        beans.put("currId", LOVBeanMarks.CURR());
        beans.put("saletypeId", LOVBeanMarks.SALETYPE());
        beans.put("salescat1Id", LOVBeanMarks.SALESCAT1());
        beans.put("salescat2Id", LOVBeanMarks.SALESCAT2());
        beans.put("salescat3Id", LOVBeanMarks.SALESCAT3());
        beans.put("tradeId", LOVBeanMarks.TRADE());
        beans.put("transportId", LOVBeanMarks.TRANSPORT());
        beans.put("bookId", LOVBeanMarks.SBOOKMAS());
        beans.put("vslId", LOVBeanMarks.MLVESSEL());
        beans.put("marking", LOVBeanMarks.MARKING());
        beans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        beans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        beans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        beans.put("uom", LOVBeanMarks.STKUOM());
        beans.put("uomId", LOVBeanMarks.STKUOM());
        beans.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        beans.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        beans.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        beans.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        beans.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        // The plain stkattrN keys use the STKATTRnDTLALL lists, while the stkattrNId keys above
        // use STKATTRn, so the two forms of each attribute get different lookups.
        beans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        beans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        beans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        beans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        beans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        // locId is also a fixed criterion above; this entry only gives the field its lookup list.
        beans.put("locId", LOVBeanMarks.LOCASSIGN());
        beans.put("storeId", LOVBeanMarks.STOREMASLOC());
        
        return beans;
    }
    
    // <editor-fold defaultstate="collapsed" desc="Post Init">
    private void postInit() {
        // bundle is already set here because instance field initializers run right after the super
        // constructor returns, before the constructor body calls postInit. A call made from the
        // superclass constructor would find it null. getString throws MissingResourceException if
        // the key is absent.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_SAMPLEI"));
        // Setup SecurityControl
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("purDiscNum", "SALEPRICE");
        securityControl.registerPrivilege("purDiscChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("lastPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("purPrice", "PURPRICE");
        securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        // The transaction-cost fields (trnCostPrice, trnMargin and later the trn totals) are
        // grouped under TRNCOSTPRICE, kept apart from the COSTPRICE fields.
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("salesCost", "COSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("otherCost1", "COSTPRICE");
        securityControl.registerPrivilege("otherCost2", "COSTPRICE");
        securityControl.registerPrivilege("otherCost3", "COSTPRICE");
        securityControl.registerPrivilege("otherCost4", "COSTPRICE");
        securityControl.registerPrivilege("otherCost5", "COSTPRICE");
        securityControl.registerPrivilege("otherCost6", "COSTPRICE");
        securityControl.registerPrivilege("otherCost7", "COSTPRICE");
        securityControl.registerPrivilege("otherCost8", "COSTPRICE");
        securityControl.registerPrivilege("markup", "COSTPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalProfit", "COSTPRICE");
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // The control is fully populated before it is handed to the base, and a fresh one is built
        // each time postInit runs.
        super.setTransferSecurityControl(securityControl);
    }
    // </editor-fold>
    private final ResourceBundle bundle = ResourceBundle.getBundle("son", BundleControl.getAppBundleControl());

   

    public TransferFromSampleiAction(View compoundView, Properties clientConfig) {
        // TrnSoFromSampleiDBT resolves from this same package, as it has no import; the two code
        // strings go to the base unchanged.
        super(compoundView, clientConfig, TrnSoFromSamplei.class, TrnSoFromSampleiDBT.class, 
            "SAMPLEIN", "SON");
        // Must follow super(...) so that field initialization, including bundle, has already
        // happened.
        postInit();
    }

   
}
