/*
 * Configures a transfer action that fetches TrnSamplerFromDo records, with TrnSamplerFromDoDBT as
 * the loader class handed to the base DefaultTransferAction. The three overridden setup methods
 * build fresh collections on each call: preset search criteria, display transforms for coded and
 * ID columns, and lookup lists keyed by field name. The constructor first passes the bean and
 * loader classes and two code strings to the superclass. It then loads the samplern resource
 * bundle and only after that runs postInit, which needs the bundle for the action label and
 * installs a security control tying price and cost fields to privilege codes.
 */
package com.solrolin.app.samplern;

import com.bririren.beans.TrnSamplerFromDo;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

class TransferFromDoAction extends DefaultTransferAction {

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // Read once so that the location criterion below is pinned to the location the application
        // home currently reports.
        ApplicationHome applicationHome = super.getApplicationHome();

        // A HashSet keeps no insertion order, so nothing may rely on the order in which these
        // criteria come back.
        Set<CriteriaItem> results = new HashSet<CriteriaItem>();

        CriteriaItem tmpItem;
        // The location item is the only one given a value here; with the equals operator it
        // restricts rows to that single location ID.
        tmpItem = new CriteriaItem("locId", String.class);
        tmpItem.setKeyWord("=");
        tmpItem.setValue(applicationHome.getLocId());
        results.add(tmpItem);

        // The status flag is limited to the two characters E or F through an IN list, with one
        // addValue call for each allowed code.
        tmpItem = new CriteriaItem("statusFlg", Character.class);
        tmpItem.setKeyWord(" IN ");
        tmpItem.addValue(new Character('E'));
        tmpItem.addValue(new Character('F'));
        results.add(tmpItem);

        // This item and the LIKE items after it get an operator but no value, so they only declare
        // a searchable field and how it is matched.
        tmpItem = new CriteriaItem("docId", String.class);
        tmpItem.setKeyWord(" LIKE ");
        results.add(tmpItem);

        tmpItem = new CriteriaItem("name", String.class);
        tmpItem.setKeyWord(" LIKE ");
        results.add(tmpItem);

        tmpItem = new CriteriaItem("custRef", String.class);
        tmpItem.setKeyWord(" LIKE ");
        results.add(tmpItem);

        tmpItem = new CriteriaItem("ourRef", String.class);
        tmpItem.setKeyWord(" LIKE ");
        results.add(tmpItem);

        tmpItem = new CriteriaItem("remark", String.class);
        tmpItem.setKeyWord(" LIKE ");
        results.add(tmpItem);

        return results;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // An ArrayList keeps the transforms in the order they are added: system-constant decoders
        // first, then the named lookups.
        List<TransformSupport> results = new ArrayList<TransformSupport>();

        // Each SystemConstantMarks entry decodes a stored flag or code column, here document
        // status, line type and the complete and tax flags.
        results.add(SystemConstantMarks.Domas_StatusFlg());
        results.add(SystemConstantMarks.Doline_LineType());
        results.add(SystemConstantMarks._CompleteFlg());
        results.add(SystemConstantMarks._TaxFlg());

        // Each PQMarks entry supplies one named lookup, covering stock attributes, users,
        // departments, projects, units, two employee variants, locations and sales categories,
        // among others.
        results.add(PQMarks.StkmasAttr1_Name());
        results.add(PQMarks.StkmasAttr2_Name());
        results.add(PQMarks.EpUser_Name());
        results.add(PQMarks.EpDept_Name());
        results.add(PQMarks.Projmas_Name());
        results.add(PQMarks.Stkuom_Name());
        results.add(PQMarks.Stkuom_UomIdName());
        results.add(PQMarks.EpEmp_Name());
        results.add(PQMarks.EpEmp_Name2());
        results.add(PQMarks.Sbookmas_Name());
        results.add(PQMarks.EpOrg_Name());
        results.add(PQMarks.EpLoc_Name());
        results.add(PQMarks.Marking_Name());
        results.add(PQMarks.Plumassale_Name());
        results.add(PQMarks.Stkmas_RefStkName());
        results.add(PQMarks.Salescat1_Name());
        results.add(PQMarks.Salescat2_Name());
        results.add(PQMarks.Salescat3_Name());
        results.add(PQMarks.Saletype_Name());
        results.add(PQMarks.Storemas_Name());
        results.add(PQMarks.EpTerm_Name());
        results.add(PQMarks.Trade_Name());
        results.add(PQMarks.Transport_Name());
        results.add(PQMarks.Mlvessel_Name());

        return results;
    }

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Keys are field names, and several fields share one list source: empId and empId2 both
        // use EMP, uom and uomId both use STKUOM, and stkId and refStkId both use
        // STKMASSALESINPUT. In a HashMap, a key put twice keeps only its last value.
        Map<String, LOVBean> results = new HashMap<String, LOVBean>();
        results.put("userId", LOVBeanMarks.USER());
        results.put("empId", LOVBeanMarks.EMP());
        results.put("deptId", LOVBeanMarks.DEPT());
        results.put("projId", LOVBeanMarks.PROJMAS());
        results.put("termId", LOVBeanMarks.TERM());
        results.put("vslId", LOVBeanMarks.MLVESSEL());
        results.put("marking", LOVBeanMarks.MARKING());
        results.put("transportId", LOVBeanMarks.TRANSPORT());
        results.put("empId2", LOVBeanMarks.EMP());
        results.put("pluId", LOVBeanMarks.PLUMASSALECUST());
        results.put("stkId", LOVBeanMarks.STKMASSALESINPUT());
        results.put("uom", LOVBeanMarks.STKUOM());
        results.put("uomId", LOVBeanMarks.STKUOM());
        results.put("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        results.put("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        results.put("stkattr3", LOVBeanMarks.STKATTR3DTLALL());
        results.put("stkattr4", LOVBeanMarks.STKATTR4DTLALL());
        results.put("stkattr5", LOVBeanMarks.STKATTR5DTLALL());
        results.put("locId", LOVBeanMarks.LOCASSIGN());
        results.put("storeId", LOVBeanMarks.STOREMASLOC());
        results.put("bookId", LOVBeanMarks.SBOOKMAS());
        results.put("currId", LOVBeanMarks.CURR());
        results.put("custId", LOVBeanMarks.CUSTOMER());
        results.put("orgId", LOVBeanMarks.ORGSELF());
        results.put("refStkId", LOVBeanMarks.STKMASSALESINPUT());
        results.put("salescat1Id", LOVBeanMarks.SALESCAT1());
        results.put("salescat2Id", LOVBeanMarks.SALESCAT2());
        results.put("salescat3Id", LOVBeanMarks.SALESCAT3());
        results.put("saletypeId", LOVBeanMarks.SALETYPE());
        results.put("taxId", LOVBeanMarks.TAX());
        results.put("tradeId", LOVBeanMarks.TRADE());
        return results;
    }
    /**
     * Holds the samplern bundle; it is final and is assigned in the constructor before postInit
     * reads it.
     */
    private final ResourceBundle bundle;

    public TransferFromDoAction(View compoundView, Block block, Properties clientConfig) {
        // TrnSamplerFromDo is the bean class and TrnSamplerFromDoDBT the loader class passed to
        // the base action, together with the DNN and SAMPLERN codes and the unchanged view, block
        // and clientConfig.
        super(compoundView, block, clientConfig,
                TrnSamplerFromDo.class, TrnSamplerFromDoDBT.class, "DNN", "SAMPLERN");
        // BundleControl.getAppBundleControl decides how the samplern bundle is located; if the
        // bundle cannot be found, getBundle throws MissingResourceException and the action is not
        // built.
        bundle = ResourceBundle.getBundle("samplern",
                BundleControl.getAppBundleControl());
        // This call must stay after the bundle assignment, because postInit reads the label from
        // the bundle; moving it earlier would use a bundle that is still null.
        postInit();
    }

    private void postInit() {
        // Sets the Swing action name, which is the text shown on any button or menu item bound to
        // this action; getString throws if the key is absent.
        putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_DO"));
        // Each registerPrivilege call pairs a field name with a privilege code. The fields fall
        // into the SALEPRICE, LISTPRICE, RETAILPRICE, COSTPRICE, MINPRICE and TRNCOSTPRICE groups,
        // so margin and profit fields follow the cost privileges rather than the sale one.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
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
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("margin", "COSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalProfit", "COSTPRICE");
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // The control is fully populated before it is handed to the base class, so every
        // registration is already in place when the base action receives it.
        super.setTransferSecurityControl(securityControl);
    }
}
