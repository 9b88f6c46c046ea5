/*
 * Configures the shared transfer action to copy sampler records into a sample-in document. The
 * constructor hands the superclass the source bean class, a buffering-thread class and the
 * "SAMPLERN"/"SAMPLEIN" codes. It then calls postInit, which sets the action's display name and
 * attaches a field-to-privilege security control. The three setup overrides give the superclass
 * three things: fixed search criteria, value transforms for display, and list-of-values lookups
 * keyed by property name. None of the setup methods touch the resource bundle, so they do not
 * depend on when it is initialized.
 */
package com.solrolin.app.samplein;

import com.bririren.beans.TrnSampleiFromSampler;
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

class TransferFromSamplerAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        final ApplicationHome applicationHome = super.getApplicationHome();
        // Criteria are gathered in a HashSet, so their order is not kept and an item counts as a
        // duplicate by CriteriaItem equality.
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        //  location id
        final CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        // Restricts the source rows to the location of the current application session.
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        //  status flag
        final CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // Only source rows whose status flag is exactly 'E' are offered for transfer.
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        //  Outstanding Quatity
        final CriteriaItem outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        // A strict greater-than on the balance quantity drops fully used rows: a row with balQty 0
        // is excluded, while one with 0.5 is kept.
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);
        preloadedCriteriaItems.add(outstandingCriteriaItem);
        
        // These free-text items get only a LIKE operator and no value here, unlike the three items
        // above, which carry fixed values.
        final CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        final CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        final CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);    
        final CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);    
        final CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);    
        
        return preloadedCriteriaItems;
    }    

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // An ArrayList keeps the transforms in the order they are added; the SystemConstantMarks
        // entries cover flag fields and the PQMarks entries cover name lookups.
        final List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Samplermas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Samplerline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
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
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        return customizeTransformSupports;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are bean property names, and one lookup may serve several keys, for example EMP for
        // both empId and empId2.
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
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
        customizeLOVBeans.put("empId2", LOVBeanMarks.EMP());  
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        // stkId and refStkId share the same stock lookup, and uom and uomId share the unit lookup.
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        // Each stkattrNId key maps to the attribute master lookup, while the plain stkattrN keys
        // below map to the matching detail lookups instead.
        customizeLOVBeans.put("stkattr1Id", LOVBeanMarks.STKATTR1());        
        customizeLOVBeans.put("stkattr2Id", LOVBeanMarks.STKATTR2());        
        customizeLOVBeans.put("stkattr3Id", LOVBeanMarks.STKATTR3());        
        customizeLOVBeans.put("stkattr4Id", LOVBeanMarks.STKATTR4());        
        customizeLOVBeans.put("stkattr5Id", LOVBeanMarks.STKATTR5());  
        customizeLOVBeans.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());        
        customizeLOVBeans.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());        
        customizeLOVBeans.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());        
        customizeLOVBeans.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());        
        customizeLOVBeans.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());  
        // The location, organisation and store lookups use their scoped variants (LOCASSIGN,
        // ORGSELF, STOREMASLOC).
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        return customizeLOVBeans;
    }

    private void postInit() {
        // ResourceBundle.getString throws MissingResourceException if the key is absent from the
        // "samplein" bundle, which would make construction fail.
        putValue(Action.NAME, this.bundle.getString("ACTION_TRANSFER_FROM_SAMPLER"));
        // Each registration ties a field name to a privilege code, and many price and total fields
        // share SALEPRICE. To guard a new priced field, it must be registered here before the
        // control is handed over.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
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
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");                  
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");                  
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");                  
        // The control is passed to the superclass only after every field has been registered.
        super.setTransferSecurityControl(securityControl);       
    }



    /**
     * Java runs this initializer after the super constructor returns and before the constructor
     * body, so the bundle is ready when postInit reads it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("samplein", BundleControl.getAppBundleControl());


    public TransferFromSamplerAction(View compoundView, Block block, Properties clientConfig) {
        // The bean class, the buffering-thread class and the two document codes fix what is
        // transferred from where to where.
        super(compoundView, block, clientConfig, TrnSampleiFromSampler.class, TrnSampleiFromSamplerDBT.class, "SAMPLERN", "SAMPLEIN");
        // Must run after super(...), because it calls putValue and setTransferSecurityControl on
        // the fully built superclass part.
        this.postInit();
    }

  
    
}
