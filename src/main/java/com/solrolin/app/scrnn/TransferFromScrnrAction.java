/*
 * Configures one transfer action whose base class, given the source bean and DBT classes and two
 * code strings, performs the transfer. Three setup methods each return a fresh collection: fixed
 * search criteria, display transforms and field-to-picker beans. The constructor runs the base
 * constructor first, then postInit, which reads the action's label from the "scrnn" bundle and
 * registers price privileges. The bundle field is set in between, because Java runs instance field
 * initializers after super(...) returns and before the rest of the constructor body.
 */
package com.solrolin.app.scrnn;

import com.bririren.beans.TrnScrnFromScrnr;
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

class TransferFromScrnrAction extends DefaultTransferAction {
    
    /**
     * Builds a new set of criteria on each call, one per block below. The first three carry an
     * operator and a value. The last five carry only a LIKE operator and no value. Because the
     * result is a HashSet, iteration order need not match the order of the blocks.
     */
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        final ApplicationHome applicationHome = super.getApplicationHome();
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        {
            final CriteriaItem ci = new CriteriaItem("locId", String.class);
            ci.setKeyWord("=");
            // The location id is read from the application home at the moment this method runs,
            // not when the action is built, so a later location change shows up in the next call.
            ci.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(ci);
        }
        {
            final CriteriaItem ci = new CriteriaItem("statusFlg", Character.class);
            ci.setKeyWord("=");
            // Compared for equality against the literal character 'E', boxed as Character to match
            // the type declared for the item.
            ci.setValue(new Character('E'));
            preloadedCriteriaItems.add(ci);
        }
        {
            final CriteriaItem ci = new CriteriaItem("balQty", BigDecimal.class);
            // A strict greater-than against BigDecimal.ZERO means a balQty of 0 fails the test
            // while 0.5 passes. Changing the operator to ">=" would also admit rows with nothing
            // left.
            ci.setKeyWord(">");
            ci.setValue(BigDecimal.ZERO);
            preloadedCriteriaItems.add(ci);
        }
        {
            final CriteriaItem ci = new CriteriaItem("docId", String.class);
            // Unlike "=" and ">", this keyword carries a space on each side, so it keeps the same
            // spacing if the keyword is joined directly between a field name and a value.
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        {
            final CriteriaItem ci = new CriteriaItem("name", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        {
            final CriteriaItem ci = new CriteriaItem("suppRef", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        {
            final CriteriaItem ci = new CriteriaItem("ourRef", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        {
            final CriteriaItem ci = new CriteriaItem("remark", String.class);
            ci.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ci);
        }
        return preloadedCriteriaItems;
    }

    /**
     * Returns a new list on each call, in the order added. It holds four SystemConstantMarks
     * entries tied to this source's header status and line type and to the complete and tax flags.
     * The remaining entries come from PQMarks name lookups.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();
        customizeTransformSupports.add(SystemConstantMarks.Scrnrmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Scrnrline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(PQMarks.Stkuom_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Plumassale_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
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
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.Marking_Name());
        return customizeTransformSupports;
    }

    /**
     * Maps field names to list-of-values beans from LOVBeanMarks, returning a new HashMap on each
     * call. Putting the same key twice would keep only the last bean.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASPURSUPP());
        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASPURINPUT());
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        // Both "uom" and "uomId" use the same STKUOM mark, so the two fields are served by the
        // same kind of picker.
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        
        customizeLOVBeans.put("purcat1Id",  LOVBeanMarks.PURCAT1());
        customizeLOVBeans.put("purcat2Id",  LOVBeanMarks.PURCAT2());
        customizeLOVBeans.put("purcat3Id",  LOVBeanMarks.PURCAT3());
        customizeLOVBeans.put("purtypeId",  LOVBeanMarks.PURTYPE());

        // The plain stkattrN keys take the ...DTLALL marks, while the stkattrNId keys below take
        // the bare STKATTRN marks, so each attribute has two different pickers depending on the
        // field.
        customizeLOVBeans.put("stkattr1",  LOVBeanMarks.STKATTR1DTLALL());
        customizeLOVBeans.put("stkattr2",  LOVBeanMarks.STKATTR2DTLALL());
        customizeLOVBeans.put("stkattr3",  LOVBeanMarks.STKATTR3DTLALL());
        customizeLOVBeans.put("stkattr4",  LOVBeanMarks.STKATTR4DTLALL());
        customizeLOVBeans.put("stkattr5",  LOVBeanMarks.STKATTR5DTLALL());
        
        customizeLOVBeans.put("stkattr1Id",  LOVBeanMarks.STKATTR1());
        customizeLOVBeans.put("stkattr2Id",  LOVBeanMarks.STKATTR2());
        customizeLOVBeans.put("stkattr3Id",  LOVBeanMarks.STKATTR3());
        customizeLOVBeans.put("stkattr4Id",  LOVBeanMarks.STKATTR4());
        customizeLOVBeans.put("stkattr5Id",  LOVBeanMarks.STKATTR5());
        
        customizeLOVBeans.put("storeId",  LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("suppId",  LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("taxId",  LOVBeanMarks.TAX());
        customizeLOVBeans.put("tradeId",  LOVBeanMarks.TRADE());
        customizeLOVBeans.put("termId",  LOVBeanMarks.TERM());
        customizeLOVBeans.put("transportId",  LOVBeanMarks.TRANSPORT());
        customizeLOVBeans.put("vslId",  LOVBeanMarks.MLVESSEL());
        customizeLOVBeans.put("marking",  LOVBeanMarks.MARKING());
        customizeLOVBeans.put("userId",  LOVBeanMarks.USER());
        
        return customizeLOVBeans;
    }
    
    /**
     * Must run after the bundle field is set, which the constructor guarantees by calling it after
     * super(...).
     */
    private void postInit() {
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_SCRNR"));
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Registers 17 field names. 15 need PURPRICE; only totalRetail and retailNetPrice need
        // RETAILPRICE. A price field left out here gets no entry in this control.
        securityControl.registerPrivilege("discNum",        "PURPRICE");
        securityControl.registerPrivilege("discChr",        "PURPRICE");
        securityControl.registerPrivilege("beforeDisc",     "PURPRICE");
        securityControl.registerPrivilege("totalDisc",      "PURPRICE");
        securityControl.registerPrivilege("totalNet",       "PURPRICE");
        securityControl.registerPrivilege("totalTax",       "PURPRICE");
        securityControl.registerPrivilege("totalRetail",    "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal",     "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc",   "PURPRICE");
        securityControl.registerPrivilege("listPrice",      "PURPRICE");
        securityControl.registerPrivilege("netPrice",       "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("lineTotal",      "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc","PURPRICE");
        securityControl.registerPrivilege("lineTotalNet",   "PURPRICE");
        securityControl.registerPrivilege("lineTax",        "PURPRICE");
        securityControl.registerPrivilege("pbPrice",        "PURPRICE");
        // The control is built fresh here and handed to the base class only once it is fully
        // populated.
        super.setTransferSecurityControl(securityControl);
    }
    
    private final ResourceBundle bundle = ResourceBundle.getBundle("scrnn", BundleControl.getAppBundleControl());
    public TransferFromScrnrAction(View compoundView, Block block, Properties clientConfig){
        // Supplies the base class with the bean class, the DBT class and the code strings "SCRNRN"
        // and "SCRNN".
        super(compoundView, block, clientConfig, TrnScrnFromScrnr.class, TrnScrnFromScrnrDBT.class, "SCRNRN", "SCRNN");
        postInit();
    }
}
