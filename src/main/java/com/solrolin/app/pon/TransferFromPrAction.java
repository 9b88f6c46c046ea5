/*
 * Configures a transfer action that builds a purchase document from TrnPoFromPr source rows. The
 * constructor passes the bean and DBT classes and the codes "PRN" and "PON" to
 * DefaultTransferAction, loads the "pon" resource bundle, then runs postInit to set the action
 * label and the field privileges. Three public setup methods supply the rest: preloaded search
 * criteria, which mix fixed filters with supplier and currency read from the context's destination
 * bean; a list of transform supports; and a map from property names to list-of-values beans. The
 * bundle is the only instance field and must be set before postInit reads it.
 */
package com.solrolin.app.pon;

import com.bririren.beans.TrnPoFromPr;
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

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 *  Transfer action from TrnPoFromPr.
 * 
 */
class TransferFromPrAction extends DefaultTransferAction {

    /**
     * Holds the "pon" messages; it is assigned in the constructor before postInit reads the action
     * label from it.
     */
    private final ResourceBundle bundle;

    private static final Log LOG = LogFactory.getLog(TransferFromPrAction.class);

    /**
     * Property names read from the destination bean with BeanUtils; the criteria built from them
     * use the same literal names.
     */
    private static final String PROPERTY_SUPP_ID = "suppId";
    private static final String PROPERTY_CURR_ID = "currId";

    public TransferFromPrAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnPoFromPr.class, TrnPoFromPrDBT.class, "PRN", "PON");
        // The bundle must be assigned before postInit runs, because postInit calls
        // bundle.getString; swapping these two lines would throw a NullPointerException.
        bundle = ResourceBundle.getBundle("pon", BundleControl.getAppBundleControl());
        postInit();
    }

    /**
     * Builds a fresh criteria set on each call. Location, status 'E' and balQty above zero carry
     * values. The four text fields get only a LIKE keyword. Supplier and currency are copied from
     * the destination bean. If reading the destination bean fails, the error is logged and the
     * method returns null, which discards the items already built rather than returning a partial
     * set.
     */
    public java.util.Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome aph = super.getApplicationHome();
        Set<CriteriaItem> result = new HashSet<CriteriaItem>();

        //locId
        CriteriaItem locId = new CriteriaItem("locId", String.class);
        locId.setKeyWord("=");
        // The value comes from the application home at call time, not from the destination bean.
        locId.setValue(aph.getLocId());
        result.add(locId);

        //statusFlg
        CriteriaItem statusFlg = new CriteriaItem("statusFlg", Character.class);
        statusFlg.setKeyWord("=");
        statusFlg.setValue(new Character('E'));
        result.add(statusFlg);

        //balQty
        CriteriaItem balQty = new CriteriaItem("balQty", BigDecimal.class);
        balQty.setKeyWord(">");
        // This pairs the > keyword with zero, so a balQty of 5 meets the condition and a balQty of
        // 0 or -1 does not.
        balQty.setValue(BigDecimal.ZERO);
        result.add(balQty);

        // docId
        CriteriaItem docId = new CriteriaItem("docId", String.class);
        // The LIKE items set a keyword but no value, unlike the three items above.
        docId.setKeyWord(" LIKE ");
        result.add(docId);

        // name
        CriteriaItem name = new CriteriaItem("name", String.class);
        name.setKeyWord(" LIKE ");
        result.add(name);

        // ourRef
        CriteriaItem ourRef = new CriteriaItem("ourRef", String.class);
        ourRef.setKeyWord(" LIKE ");
        result.add(ourRef);

        // remark
        CriteriaItem remark = new CriteriaItem("remark", String.class);
        remark.setKeyWord(" LIKE ");
        result.add(remark);

        // The bean reads sit inside the try, so a missing or unreadable property is caught below
        // rather than escaping the setup call.
        try {
            Object destBean = this.getContextValue("destinationBean");

            // suppId
            String suppId = BeanUtils.getProperty(destBean, PROPERTY_SUPP_ID);
            CriteriaItem supplier = new CriteriaItem("suppId", String.class);
            // These two items use addValue and set no keyword, unlike the fixed items above.
            supplier.addValue(suppId);
            result.add(supplier);

            //currId
            String currId = BeanUtils.getProperty(destBean, PROPERTY_CURR_ID);
            CriteriaItem currency = new CriteriaItem("currId", String.class);
            currency.addValue(currId);
            result.add(currency);
        } catch (Throwable t) {
            LOG.error("error setting up", t);
            result = null;
        }


        return result;
    }

    /**
     * Returns a new list on each call. It holds transform supports for the source rows' status,
     * line type and completion flags, plus name lookups for the ids they carry. The ArrayList
     * keeps the order of the add calls.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> result = new ArrayList<TransformSupport>();

        result.add(SystemConstantMarks.Prmas_StatusFlg());
        result.add(SystemConstantMarks.Prline_LineType());
        result.add(SystemConstantMarks._CompleteFlg());
        result.add(PQMarks.EpLoc_Name());
        result.add(PQMarks.EpOrg_Name());
        result.add(PQMarks.EpUser_Name());
        result.add(PQMarks.EpEmp_Name());
        result.add(PQMarks.Projmas_Name());
        result.add(PQMarks.EpDept_Name());
        result.add(PQMarks.Trade_Name());
        result.add(PQMarks.Transport_Name());
        result.add(PQMarks.Purtype_Name());
        result.add(PQMarks.Purcat1_Name());
        result.add(PQMarks.Purcat2_Name());
        result.add(PQMarks.Purcat3_Name());
        result.add(PQMarks.Mlvessel_Name());
        result.add(PQMarks.Marking_Name());
        result.add(PQMarks.Stkuom_UomIdName());
        result.add(PQMarks.Stkuom_UomName());
        result.add(PQMarks.Storemas_Name());
        result.add(PQMarks.StkmasAttr1_Name());
        result.add(PQMarks.StkmasAttr2_Name());
        result.add(PQMarks.Stkattr3Dtl_Name());
        result.add(PQMarks.Stkattr4Dtl_Name());
        result.add(PQMarks.Stkattr5Dtl_Name());
        return result;
    }

    /**
     * Maps each property name to the list-of-values bean offered for it, built as a new HashMap on
     * each call. The keys "uom" and "uomId" share the STKUOM bean, and a repeated key would
     * silently replace the earlier entry.
     */
    public Map<String, LOVBean> setupLOVBeans() {
        Map<String, LOVBean> result = new HashMap<String, LOVBean>();

        result.put("currId", LOVBeanMarks.CURR());
        result.put("userId", LOVBeanMarks.USER());
        result.put("empId", LOVBeanMarks.EMP());
        result.put("deptId", LOVBeanMarks.DEPT());
        result.put("locId", LOVBeanMarks.LOCASSIGN());
        result.put("orgId", LOVBeanMarks.ORGSELF());
        result.put("projId", LOVBeanMarks.PROJMAS());
        result.put("purtypeId", LOVBeanMarks.PURTYPE());
        result.put("purcat1Id", LOVBeanMarks.PURCAT1());
        result.put("purcat2Id", LOVBeanMarks.PURCAT2());
        result.put("purcat3Id", LOVBeanMarks.PURCAT3());
        result.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        result.put("vslId", LOVBeanMarks.MLVESSEL());
        result.put("marking", LOVBeanMarks.MARKING());
        result.put("transportId", LOVBeanMarks.TRANSPORT());
        result.put("pluId", LOVBeanMarks.PLUMASPURSUPP());
        result.put("stkId", LOVBeanMarks.STKMASPURINPUT());
        result.put("uom", LOVBeanMarks.STKUOM());
        result.put("uomId", LOVBeanMarks.STKUOM());
        result.put("stkattr1Id", LOVBeanMarks.STKATTR1());
        result.put("stkattr2Id", LOVBeanMarks.STKATTR2());
        result.put("stkattr3Id", LOVBeanMarks.STKATTR3());
        result.put("stkattr4Id", LOVBeanMarks.STKATTR4());
        result.put("stkattr5Id", LOVBeanMarks.STKATTR5());
        result.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        result.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        result.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        result.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        result.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        result.put("storeId", LOVBeanMarks.STOREMASLOC());
        result.put("suppId", LOVBeanMarks.SUPPLIER());
        result.put("tradeId", LOVBeanMarks.TRADE());
        return result;
    }

    /**
     * This is called only from the constructor, after bundle is set. It sets the Swing Action NAME
     * from ACTION_TRANSFER_FROM_PR; if that key is absent, ResourceBundle.getString throws
     * MissingResourceException. It then gives the superclass a security control that ties each
     * price or total field to a privilege code.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_PR"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        // Only totalRetail and retailNetPrice map to RETAILPRICE; every other field registered
        // here maps to PURPRICE.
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
        securityControl.registerPrivilege("lastPrice", "PURPRICE");
        // The control is handed over only after all registrations are made.
        super.setTransferSecurityControl(securityControl);
    }
}
