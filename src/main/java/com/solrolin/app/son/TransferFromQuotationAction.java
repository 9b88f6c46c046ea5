/*
 * Configures a Swing transfer action that moves quotation data into sales-order records on top of
 * DefaultTransferAction. The constructor gives the superclass the TrnSoFromQuot bean class, the
 * TrnSoFromQuotDBT class and the codes "QUOTN" and "SON". It then loads the "son" resource bundle
 * and calls postInit, which sets the action's display name and a field-to-privilege security
 * control. The four setup overrides are hooks that return fresh collections for the superclass:
 * fixed query criteria, display transforms, list-of-values lookups keyed by field name, and
 * quantity calculators. The shown code keeps no other shared state.
 */
package com.solrolin.app.son;

import com.bririren.beans.TrnSoFromQuot;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.BundleControl;
import com.bririren.framework.Calculator;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.LOVBean;
import com.bririren.framework.TransformSupport;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.DefaultTransferAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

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
 * Package-private, so only code in com.solrolin.app.son can construct this action directly.
 */
class TransferFromQuotationAction extends DefaultTransferAction {

    /**
     * Holds the "son" bundle; postInit reads the action label from it, so it must be assigned
     * before postInit runs.
     */
    private final ResourceBundle bundle;
    
    public TransferFromQuotationAction(View compoundView, Properties clientConfig) {
        // The superclass receives the source bean and DBT classes plus the "QUOTN" and "SON"
        // codes, so changing either code changes which document pair the transfer is set up for.
        super(compoundView, clientConfig, TrnSoFromQuot.class, TrnSoFromQuotDBT.class, "QUOTN", "SON");
        // BundleControl.getAppBundleControl decides how the "son" bundle is located; a missing
        // bundle makes ResourceBundle.getBundle throw MissingResourceException and construction
        // fails.
        bundle = ResourceBundle.getBundle("son", BundleControl.getAppBundleControl());
        // Called last because postInit reads the bundle field; calling it before the bundle
        // assignment would throw a NullPointerException at bundle.getString.
        postInit();        
    }
    
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The application home supplies the current location, read each time this method runs
        // rather than cached.
        ApplicationHome applicationHome = super.getApplicationHome();
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet();
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        // Restricts rows to the location that is current when the criteria are built, with an
        // exact "=" match.
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // Only rows whose statusFlg equals the character 'E' pass this criterion.
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        // The strict ">" against BigDecimal.ZERO keeps only rows with a positive balance, so a
        // balQty of 0 or any negative value is excluded.
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);
          
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        // This item and the four after it set only a LIKE keyword and no value. Their keyword is
        // padded with spaces, unlike "=" and ">", so new LIKE items should keep the same spacing.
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
        // Returns a new HashSet on every call; the iteration order of the items is not fixed.
        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // Builds a new list on each call. The PQMarks entries come first, then the
        // SystemConstantMarks entries, in the order added here.
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name2());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.Trade_Name());
        customizeTransformSupports.add(PQMarks.Transport_Name());
        
        customizeTransformSupports.add(PQMarks.Saletype_Name());
        customizeTransformSupports.add(PQMarks.Salescat1_Name());
        customizeTransformSupports.add(PQMarks.Salescat2_Name());
        customizeTransformSupports.add(PQMarks.Salescat3_Name());
        
        customizeTransformSupports.add(PQMarks.Sbookmas_Name());
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        customizeTransformSupports.add(PQMarks.Marking_Name());
        
        // Two separate unit-of-measure transforms are registered, one from Stkuom_UomIdName and
        // one from Stkuom_UomName.
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());  
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());   
        
        customizeTransformSupports.add(PQMarks.Storemas_Name()); 
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        
        // From here on, the entries come from SystemConstantMarks rather than PQMarks, covering
        // the status flag, the line type and three flag fields.
        customizeTransformSupports.add(SystemConstantMarks.Quotmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Quotline_LineType());        
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._ConsignmentFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());   
        
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are field names and values are their lookup beans. Because this is a HashMap, a
        // repeated put on the same key replaces the earlier value.
        Map<String, LOVBean> customizeLOVBeans = new HashMap();
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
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
        customizeLOVBeans.put("campaignId", LOVBeanMarks.CRMCAMPAIGN());   
        customizeLOVBeans.put("bookId", LOVBeanMarks.SBOOKMAS());   
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());   
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());     
        
        // "empId" was already put above with the same LOVBeanMarks.EMP() value, so the map keeps
        // one entry for it. "empId2" gets its own entry with the same lookup type.
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());   
        customizeLOVBeans.put("empId2", LOVBeanMarks.EMP());   
        
        customizeLOVBeans.put("assortmentId", LOVBeanMarks.ASSORTMENT());   
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());   
        // "stkId" and "refStkId" share the STKMASSALESINPUT lookup, and "uom" and "uomId" share
        // STKUOM just below.
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());   
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());   
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());   
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());  
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());   
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());   
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());   
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4()); 
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5()); 
        
        // The attribute-detail lookups use the bare names "stkattr1" to "stkattr5", while the
        // "stkattrNId" keys above use the STKATTRN lookups. Keep the two key sets distinct when
        // adding attributes.
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());   
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());   
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());   
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());  
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());  
        
         // Location and store lookups use LOCASSIGN and STOREMASLOC.
         customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());       
         customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());  
        return customizeLOVBeans;
    }

    @Override
    public List<Calculator> setupCalculators() {
        // Returns a new list of four field calculators, one per quantity field, each created with
        // 0 as its second argument.
        List<Calculator> calculators = new ArrayList();
        calculators.add(CalculatorMarks.FieldCalculator("stkQty", 0));
        calculators.add(CalculatorMarks.FieldCalculator("soQty", 0));
        // balQty here is the same field the preloaded ">" 0 criterion filters on.
        calculators.add(CalculatorMarks.FieldCalculator("balQty", 0));
        calculators.add(CalculatorMarks.FieldCalculator("trnQty", 0));
        return calculators;
    }
    
    /**
     * Runs once from the constructor. It sets the label, registers each price or cost field under
     * a privilege code, and then hands the finished control to the superclass.
     */
    private void postInit() {
        // Action.NAME is the Swing key for the action's display text, taken from the bundle key
        // ACTION_TRANSFER_FROM_QUOTATION. A missing key makes getString throw
        // MissingResourceException.
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_QUOTATION"));
        // set the security privileges
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call maps one field name to one privilege code. Several fields can share a code, as
        // the discount, net price, line total and total fields here all do with SALEPRICE.
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("purDiscNum", "SALEPRICE");
        securityControl.registerPrivilege("purDiscChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("lastPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        // Retail fields use RETAILPRICE, here and for totalRetail further down.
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
        // Transaction cost fields and their margins and profits are grouped under TRNCOSTPRICE,
        // separate from COSTPRICE.
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("salesCost", "COSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        // The eight otherCost fields, markup, stdCost and totalCost all share the COSTPRICE code.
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
        // Home-currency totals are grouped with the other sale totals under SALEPRICE.
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // Passed to the superclass only after every registration above, so every field mapped in
        // this method is in place when the superclass receives the control.
        super.setTransferSecurityControl(securityControl);
    }
}
