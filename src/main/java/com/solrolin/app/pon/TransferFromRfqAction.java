/*
 * Configures a transfer action that builds a purchase document from TrnPoFromRfq source rows. The
 * constructor passes the bean and DBT classes and the codes "RFQN" and "PON" to
 * DefaultTransferAction, loads the "pon" bundle, then runs postInit to set the label and field
 * privileges. The setup methods supply search criteria, transform supports and list-of-values
 * beans. The criteria join fixed filters with supplier, currency, tax id and tax rate taken from
 * the context's destination bean. Because bundle is read in postInit, it has to be assigned first.
 */
package com.solrolin.app.pon;

import com.bririren.beans.TrnPoFromRfq;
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
 *  Transfer action from TrnPoFromRfq.
 * 
 */
class TransferFromRfqAction extends DefaultTransferAction {

    /**
     * Holds the "pon" messages; it is set before postInit reads ACTION_TRANSFER_FROM_RFQ from it.
     */
    private final ResourceBundle bundle;

    private static final Log LOG = LogFactory.getLog(TransferFromRfqAction.class);

    /**
     * These are property names on the destination bean; the criteria built from them reuse the
     * same literal names.
     */
    private static final String PROPERTY_SUPP_ID = "suppId";
    private static final String PROPERTY_CURR_ID = "currId";
    private static final String PROPERTY_CURR_RATE = "currRate";
    private static final String PROPERTY_TAX_ID = "taxId";
    private static final String PROPERTY_TAX_RATE = "taxRate";

    public TransferFromRfqAction(View compoundView, Properties clientConfig) {
        super(compoundView, clientConfig, TrnPoFromRfq.class, TrnPoFromRfqDBT.class, "RFQN", "PON");
        // This assignment must stay ahead of postInit, which calls bundle.getString and would
        // otherwise hit a null field.
        bundle = ResourceBundle.getBundle("pon", BundleControl.getAppBundleControl());
        postInit();
    }

    /**
     * Builds a fresh set on each call. It holds fixed filters for location, status 'E' and
     * positive balQty, five text fields with only a LIKE keyword, and four items copied from the
     * destination bean. Any failure while reading or converting those bean properties is logged,
     * and null is returned in place of the whole set, including the fixed items already added.
     */
    public java.util.Set<CriteriaItem> setupPreloadedCriteriaItems() {
        ApplicationHome aph = super.getApplicationHome();
        Set<CriteriaItem> result = new HashSet<CriteriaItem>();

        //locId
        CriteriaItem locId = new CriteriaItem("locId", String.class);
        locId.setKeyWord("=");
        // The location comes from the application home when this method runs.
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
        // With the > keyword and zero, a balQty of 3 meets the condition while 0 or a negative
        // balance does not.
        balQty.setValue(BigDecimal.ZERO);
        result.add(balQty);

        // docId
        CriteriaItem docId = new CriteriaItem("docId", String.class);
        docId.setKeyWord(" LIKE ");
        result.add(docId);

        // name
        CriteriaItem name = new CriteriaItem("name", String.class);
        name.setKeyWord(" LIKE ");
        result.add(name);

        // suppRef
        CriteriaItem suppRef = new CriteriaItem("suppRef", String.class);
        // suppRef is a text filter that the TrnPoFromPr action does not add.
        suppRef.setKeyWord(" LIKE ");
        result.add(suppRef);

        // ourRef
        CriteriaItem ourRef = new CriteriaItem("ourRef", String.class);
        ourRef.setKeyWord(" LIKE ");
        result.add(ourRef);

        // remark
        CriteriaItem remark = new CriteriaItem("remark", String.class);
        remark.setKeyWord(" LIKE ");
        result.add(remark);

        // The bean reads are kept inside the try, so a bad property is caught below instead of
        // escaping the setup call.
        try {
            Object destBean = this.getContextValue("destinationBean");

            // suppId
            String suppId = BeanUtils.getProperty(destBean, PROPERTY_SUPP_ID);
            CriteriaItem supplier = new CriteriaItem("suppId", String.class);
            // The destination-bean items use addValue and set no keyword, unlike the fixed items
            // above.
            supplier.addValue(suppId);
            result.add(supplier);

            //currId
            String currId = BeanUtils.getProperty(destBean, PROPERTY_CURR_ID);
            CriteriaItem currency = new CriteriaItem("currId", String.class);
            currency.addValue(currId);
            result.add(currency);

            // taxId
            String taxId = BeanUtils.getProperty(destBean, PROPERTY_TAX_ID);
            CriteriaItem tax = new CriteriaItem("taxId", String.class);
            tax.addValue(taxId);
            result.add(tax);

            // taxRate
            BigDecimal taxRate = new BigDecimal(BeanUtils.getProperty(destBean, PROPERTY_TAX_RATE));
            CriteriaItem taxR = new CriteriaItem("taxRate", BigDecimal.class);
            taxR.addValue(taxRate);
            result.add(taxR);
        } catch (Throwable t) {
            LOG.error("error setting up", t);
            result = null;
        }


        return result;
    }

    /**
     * Returns a new list on each call, in the order of the add calls. It covers RFQ status, line
     * type, completion and tax flags, plus name lookups for the ids on the rows, including EpTerm,
     * which the TrnPoFromPr action does not add.
     */
    public List<TransformSupport> setupTransformSupports() {
        List<TransformSupport> result = new ArrayList<TransformSupport>();

        result.add(SystemConstantMarks.Rfqmas_StatusFlg());
        result.add(SystemConstantMarks.Rfqline_LineType());
        result.add(SystemConstantMarks._CompleteFlg());
        result.add(SystemConstantMarks._TaxFlg());
        result.add(PQMarks.EpLoc_Name());
        result.add(PQMarks.EpOrg_Name());
        result.add(PQMarks.EpUser_Name());
        result.add(PQMarks.EpEmp_Name());
        result.add(PQMarks.Projmas_Name());
        result.add(PQMarks.EpDept_Name());
        result.add(PQMarks.EpTerm_Name());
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
     * Builds a new map on each call from property name to list-of-values bean. Compared with the
     * TrnPoFromPr action, it adds termId and maps taxId to OUTPUTTAX. The keys "uom" and "uomId"
     * share STKUOM, and a repeated key would overwrite the earlier entry.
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
        result.put("termId", LOVBeanMarks.TERM());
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
        result.put("taxId", LOVBeanMarks.OUTPUTTAX());
        result.put("tradeId", LOVBeanMarks.TRADE());
        return result;
    }

    /**
     * This is run once from the constructor. It sets the Swing Action NAME from
     * ACTION_TRANSFER_FROM_RFQ; ResourceBundle.getString throws MissingResourceException if the
     * key is absent. It then registers a privilege code for each price and total field before
     * passing the control to the superclass.
     */
    private void postInit() {
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_RFQ"));

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        // Only totalRetail and retailNetPrice require RETAILPRICE; every other field registered
        // here requires PURPRICE.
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
        // The control is passed only after every field is registered.
        super.setTransferSecurityControl(securityControl);
    }
}
