/*
 * Configures a transfer action over TrnScrnFromRns records handled through TrnScrnFromRnsDBT,
 * passing the codes "RNSN" and "SCRNN" to DefaultTransferAction. Each public setup method builds
 * and returns a fresh collection: preset query criteria tied to the current location, an ordered
 * list of transform supports, and a map from field names to list-of-values beans. After the
 * superclass constructor returns, postInit sets the action's display name from the scrnn bundle
 * and installs a security control that ties price-related fields to privilege codes.
 */
package com.solrolin.app.scrnn;

import com.bririren.beans.TrnScrnFromRns;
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

/**
 * Declares only configuration and a constructor; every other behaviour of the action is inherited
 * from DefaultTransferAction.
 */
class TransferFromRnsAction extends DefaultTransferAction{

    /**
     * Builds a new unordered set on each call. Three items carry fixed values: locId equal to the
     * application home's location, statusFlg equal to 'E', and balQty greater than zero, so rows
     * with a zero or negative balance do not match. The remaining five items set only a LIKE
     * keyword and no value.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome ah = super.getApplicationHome();
        Set<CriteriaItem> result;
        CriteriaItem ci;
        
        result = new HashSet<CriteriaItem>();
        
        ci = new CriteriaItem("locId", String.class);
        ci.setKeyWord("=");
        // The location is read when this method runs, so the filter reflects whatever location the
        // application home holds at that moment.
        ci.setValue(ah.getLocId());
        result.add(ci);
        
        ci = new CriteriaItem("statusFlg", Character.class);
        ci.setKeyWord("=");
        ci.setValue(new Character('E'));
        result.add(ci);
        
        ci = new CriteriaItem("balQty", BigDecimal.class);
        ci.setKeyWord(">");
        // balQty is declared as BigDecimal, so the bound is BigDecimal.ZERO to match that type.
        ci.setValue(BigDecimal.ZERO);
        result.add(ci);
        
        ci = new CriteriaItem("docId", String.class);
        // The LIKE keyword is written with a space on each side, while "=" and ">" have none.
        ci.setKeyWord(" LIKE ");
        result.add(ci);
        
        ci = new CriteriaItem("name", String.class);
        ci.setKeyWord(" LIKE ");
        result.add(ci);
        
        ci = new CriteriaItem("suppRef", String.class);
        ci.setKeyWord(" LIKE ");
        result.add(ci);
        
        ci = new CriteriaItem("ourRef", String.class);
        ci.setKeyWord(" LIKE ");
        result.add(ci);
        
        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        result.add(ci);
        
        return result;
    }
    
    /**
     * Returns a new list in the order written, drawing status, line type, complete and tax flag
     * supports from SystemConstantMarks and name supports from PQMarks.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> result;
        
        result = new ArrayList<TransformSupport>();
        result.add(SystemConstantMarks.Rnsmas_StatusFlg());
        result.add(SystemConstantMarks.Rnsline_LineType());
        result.add(SystemConstantMarks._CompleteFlg());
        result.add(SystemConstantMarks._TaxFlg());
        result.add(PQMarks.Stkuom_Name());
        result.add(PQMarks.Stkuom_UomIdName());
        result.add(PQMarks.EpEmp_Name());
        result.add(PQMarks.EpDept_Name());
        result.add(PQMarks.EpLoc_Name());
        result.add(PQMarks.EpOrg_Name());
        result.add(PQMarks.Plumassale_Name());
        result.add(PQMarks.Projmas_Name());
        result.add(PQMarks.Purcat1_Name());
        result.add(PQMarks.Purcat2_Name());
        result.add(PQMarks.Purcat3_Name());
        result.add(PQMarks.Purtype_Name());
        result.add(PQMarks.Stkmas_RefStkName());
        result.add(PQMarks.StkmasAttr1_Name());
        result.add(PQMarks.StkmasAttr2_Name());
        result.add(PQMarks.Stkattr3Dtl_Name());
        result.add(PQMarks.Stkattr4Dtl_Name());
        result.add(PQMarks.Stkattr5Dtl_Name());
        result.add(PQMarks.Storemas_Name());
        result.add(PQMarks.EpTerm_Name());
        result.add(PQMarks.Trade_Name());
        result.add(PQMarks.Transport_Name());
        result.add(PQMarks.Mlvessel_Name());
        result.add(PQMarks.EpUser_Name());
        result.add(PQMarks.Marking_Name());
        
        return result;
    }
    
    /**
     * Keys are field names. Both "uom" and "uomId" map to the STKUOM bean, stkattr1 to stkattr5
     * map to the DTLALL beans, and the matching Id fields map to the plain STKATTR beans.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> result;        
        result = new HashMap<String, LOVBean>();
        result.put("pluId", LOVBeanMarks.PLUMASPURSUPP());
        result.put("stkId", LOVBeanMarks.STKMASPURINPUT());
        result.put("uom", LOVBeanMarks.STKUOM());
        result.put("uomId", LOVBeanMarks.STKUOM());
        result.put("currId", LOVBeanMarks.CURR());
        result.put("empId", LOVBeanMarks.EMP());
        result.put("deptId", LOVBeanMarks.DEPT());
        result.put("locId", LOVBeanMarks.LOCASSIGN());
        result.put("orgId", LOVBeanMarks.ORGSELF());
        result.put("projId", LOVBeanMarks.PROJMAS());
        result.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        result.put("purcat1Id", LOVBeanMarks.PURCAT1());
        result.put("purcat2Id", LOVBeanMarks.PURCAT2());
        result.put("purcat3Id", LOVBeanMarks.PURCAT3());
        result.put("purtypeId", LOVBeanMarks.PURTYPE());
        result.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        result.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        result.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        result.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        result.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        result.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        result.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        result.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        result.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        result.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        result.put("storeId", LOVBeanMarks.STOREMASLOC());
        result.put("suppId", LOVBeanMarks.SUPPLIER());
        result.put("taxId", LOVBeanMarks.TAX());
        result.put("tradeId", LOVBeanMarks.TRADE());
        result.put("termId", LOVBeanMarks.TERM());
        result.put("transportId", LOVBeanMarks.TRANSPORT());
        result.put("vslId", LOVBeanMarks.MLVESSEL());
        result.put("marking", LOVBeanMarks.MARKING());
        result.put("userId", LOVBeanMarks.USER());
        
        return result;
    }
    
    /**
     * Runs from the constructor only after super(...) has returned, so the bundle field below has
     * already been initialized.
     */
    private void postInit() {
        // Uses the ACTION_TRANSFER_FROM_RNS key; ResourceBundle.getString throws
        // MissingResourceException if that key is absent.
        this.putValue(AbstractAction.NAME, bundle.getString("ACTION_TRANSFER_FROM_RNS"));
        
        // Each registerPrivilege call pairs a field name with a privilege code. Discount, tax, net
        // and total fields use PURPRICE, while totalRetail and retailNetPrice use RETAILPRICE.
        DefaultSecurityControl transferSC = new DefaultSecurityControl();
        transferSC.registerPrivilege("discNum", "PURPRICE");
        transferSC.registerPrivilege("discChr", "PURPRICE");
        transferSC.registerPrivilege("beforeDisc", "PURPRICE");
        transferSC.registerPrivilege("totalDisc", "PURPRICE");
        transferSC.registerPrivilege("totalNet", "PURPRICE");
        transferSC.registerPrivilege("totalTax", "PURPRICE");
        transferSC.registerPrivilege("totalRetail", "RETAILPRICE");
        transferSC.registerPrivilege("grantTotal", "PURPRICE");
        transferSC.registerPrivilege("totalAftdisc", "PURPRICE");
        
        // Line-level price fields follow the same PURPRICE and RETAILPRICE split as the header
        // totals above.
        transferSC.registerPrivilege("listPrice", "PURPRICE");
        transferSC.registerPrivilege("netPrice", "PURPRICE");
        transferSC.registerPrivilege("retailNetPrice", "RETAILPRICE");
        transferSC.registerPrivilege("lineTotal", "PURPRICE");
        transferSC.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        transferSC.registerPrivilege("lineTotalNet", "PURPRICE");
        transferSC.registerPrivilege("lineTax", "PURPRICE");
        transferSC.registerPrivilege("pbPrice", "PURPRICE");
        
        // Hands the fully populated control to the superclass.
        super.setTransferSecurityControl(transferSC);
    }
    
    /**
     * Instance field initializers run after the superclass constructor and before the rest of this
     * constructor body. The bundle is therefore available to postInit, but not while super(...) is
     * still running.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("scrnn", BundleControl.getAppBundleControl());
    
    /**
     * Supplies the bean class, its DBT class and the two codes to the superclass. postInit must
     * come afterwards because it reads the bundle field.
     */
    public TransferFromRnsAction(View compoundView, Block block, Properties connectionProperties) {
        super(compoundView, block, connectionProperties, TrnScrnFromRns.class, TrnScrnFromRnsDBT.class, 
                "RNSN",
                "SCRNN");
        
        postInit();
    }
}
