/*
 * Configures a Swing transfer action built on DefaultTransferAction by supplying three hook
 * results: a preloaded filter set, a list of transform supports and a map of list-of-value beans
 * keyed by property name. The constructor passes the bean class, the buffering-thread class and
 * two codes to the base. postInit then names the action from the scrnrn bundle and installs a
 * field-to-privilege security control. The preloaded filter pins rows to the current location,
 * status 'E' and a positive balQty, and adds unvalued LIKE criteria on five text fields.
 */
package com.solrolin.app.scrnrn;

import com.bririren.beans.TrnScrnrFromSinv;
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

class TransferFromSinvAction extends DefaultTransferAction {

    /**
     * Instance field initializers run only after the superclass constructor returns. This bundle
     * is therefore ready for postInit, but it is still null in any hook the base constructor
     * itself calls.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("scrnrn", BundleControl.getAppBundleControl());

    public TransferFromSinvAction(View compoundView, Block block, Properties clientConfig) {
        // postInit must follow this call because the action name and security control both depend
        // on the bundle field.
        super(compoundView, block, clientConfig, TrnScrnrFromSinv.class, TrnScrnrFromSinvDBT.class, "SINVN", "SCRNRN");
        // Runs after super returns and after fields are initialized. This is the earliest point at
        // which bundle is set.
        postInit();
    }

    /**
     * Builds a fresh set on each call. A HashSet keeps no order, so this method does not fix the
     * sequence in which the criteria reach the base.
     */
    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Used only for the location id of the first criterion.
        ApplicationHome applicationHome = super.getApplicationHome();

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem locIdCriteriaItem;
        CriteriaItem statusFlgCriteriaItem;
        CriteriaItem outstandingCriteriaItem;
        CriteriaItem criteriaItem;
        
        // Keeps only rows of the current location: locId must equal applicationHome.getLocId().
        locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        
        statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // The status is matched as a Character to agree with the Character.class type declared for
        // the item. Only 'E' rows pass.
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        // Keyword '>' with BigDecimal.ZERO keeps rows whose balQty is above zero. A line with
        // balQty 0 or a negative balQty is excluded.
        outstandingCriteriaItem = new CriteriaItem("balQty", BigDecimal.class);
        outstandingCriteriaItem.setKeyWord(">");
        outstandingCriteriaItem.setValue(BigDecimal.ZERO);                
        preloadedCriteriaItems.add(outstandingCriteriaItem);
        
        // This item and the next four set a field and a ' LIKE ' keyword but no value, unlike the
        // three fully valued items above. The keyword carries its own surrounding spaces.
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("suppRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("ourRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
       
        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        return preloadedCriteriaItems;
    }

    /**
     * Returns a new list on each call. The insertion order below is the order in which the base
     * receives the transforms.
     */
    @Override
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> customizeTransformSupports = new ArrayList<TransformSupport>();

        // Four system-constant transforms cover the status, line type, complete and tax flags. All
        // the rest are PQMarks name lookups.
        customizeTransformSupports.add(SystemConstantMarks.Sinvmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks.Sinvline_LineType());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());

        //location
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        //organization
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        //user
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        //employee
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        //project
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        //department
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        //term
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        //trade type
        customizeTransformSupports.add(PQMarks.Trade_Name());
        //transport
        customizeTransformSupports.add(PQMarks.Transport_Name());
        //purchase type
        customizeTransformSupports.add(PQMarks.Purtype_Name());
        //category 1
        customizeTransformSupports.add(PQMarks.Purcat1_Name());
        //category 2
        customizeTransformSupports.add(PQMarks.Purcat2_Name());
        //category 3
        customizeTransformSupports.add(PQMarks.Purcat3_Name());
        //vessel
        customizeTransformSupports.add(PQMarks.Mlvessel_Name());
        //marking
        customizeTransformSupports.add(PQMarks.Marking_Name());
        //uom
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        // Two uom transforms are registered: an id-name variant and a name variant.
        customizeTransformSupports.add(PQMarks.Stkuom_UomName());
        //store
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        //stock attribute
        customizeTransformSupports.add(PQMarks.StkmasAttr1_Name());
        // Attributes 1 and 2 use StkmasAttr transforms, while attributes 3 to 5 use Stkattr Dtl
        // transforms.
        customizeTransformSupports.add(PQMarks.StkmasAttr2_Name());
        customizeTransformSupports.add(PQMarks.Stkattr3Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr4Dtl_Name());
        customizeTransformSupports.add(PQMarks.Stkattr5Dtl_Name());
        
        return customizeTransformSupports;
    }

    /**
     * Maps a bean property name to the list-of-value source offered for it. A HashMap keeps one
     * bean per key, so a second put for the same key would replace the first.
     */
    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> customizeLOVBeans = new HashMap<String, LOVBean>();

        //user id
        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        //employee id
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        //currency id
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        //department id
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        //project id
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        //term id
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        //purchase type id
        customizeLOVBeans.put("purtypeId", LOVBeanMarks.PURTYPE());
        //category id
        customizeLOVBeans.put("purcat1Id", LOVBeanMarks.PURCAT1());
        customizeLOVBeans.put("purcat2Id", LOVBeanMarks.PURCAT2());
        customizeLOVBeans.put("purcat3Id", LOVBeanMarks.PURCAT3());
        //stock id
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        //vessel id
        customizeLOVBeans.put("vslId", LOVBeanMarks.MLVESSEL());
        //marking
        customizeLOVBeans.put("marking", LOVBeanMarks.MARKING());
        //transport
        customizeLOVBeans.put("transportId", LOVBeanMarks.TRANSPORT());
        //plu
        customizeLOVBeans.put("pluId", LOVBeanMarks.PLUMASPURSUPP());

        customizeLOVBeans.put("stkId", LOVBeanMarks.STKMASPURINPUT());
        // uom and uomId both open the same stock-uom list.
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());

        // Keys ending in Id get the attribute masters, and the plain stkattrN keys get the
        // matching detail lists; each group covers all five attributes.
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

        // locId offers assigned locations and orgId offers the organization itself. The preloaded
        // locId criterion already fixes the location to the current one.
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());

        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());

        // taxId uses the output-tax list.
        customizeLOVBeans.put("taxId", LOVBeanMarks.OUTPUTTAX());

        customizeLOVBeans.put("tradeId", LOVBeanMarks.TRADE());

        return customizeLOVBeans;
    }

    /**
     * Called once, from the constructor. It sets the Swing display name and the transfer security
     * control.
     */
    private void postInit() {
        // Action.NAME is the Swing key for the label shown on buttons and menus. getString throws
        // MissingResourceException if ACTION_TRANSFER_FROM_SINV is absent from the bundle.
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_SINV"));

        // A new control is built for each action instance.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Each call ties a bean property to a privilege code. The price, discount, tax and total
        // fields use PURPRICE.
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        // totalRetail and retailNetPrice are the only two fields tied to RETAILPRICE.
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        // The control is handed to the base only after all seventeen registrations.
        super.setTransferSecurityControl(securityControl);
    }
}
