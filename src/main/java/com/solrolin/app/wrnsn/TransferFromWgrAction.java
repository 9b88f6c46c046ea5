/*
 * Configures a transfer action that pulls records from one document type into another, and runs
 * its search through the database thread class TrnWrnsFromWgrDBT. The constructor hands the
 * framework base class the bean type, the thread class and the codes "WGRN" and "WRNSN". The base
 * class then calls the setup methods to get preset search criteria, display transforms and
 * list-of-values lookups. postInit runs last and sets the action's label and its security control.
 * The bundle field must be loaded before postInit runs, because the label is read from it.
 */
package com.solrolin.app.wrnsn;

import com.bririren.beans.TrnWrnsFromWgr;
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

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Package-private, so only code in the wrnsn package can create it; each instance is tied to one
 * compound view and one block.
 */
class TransferFromWgrAction extends DefaultTransferAction {

    private static final Log LOG = LogFactory.getLog(TransferFromWgrAction.class);
    /**
     * Holds the "wrnsn" resource bundle, which is loaded once per instance and supplies the
     * action's display name.
     */
    private final ResourceBundle bundle;

    public TransferFromWgrAction(View compoundView, Block block, Properties clientConfig) {
        // The superclass receives the bean class and the thread class as types, not instances, so
        // the framework builds them itself; the two strings are passed through unchanged.
        super(compoundView, block, clientConfig, TrnWrnsFromWgr.class, TrnWrnsFromWgrDBT.class, "WGRN", "WRNSN");
        // The bundle is assigned before postInit is called, because postInit reads
        // ACTION_TRANSFER_FROM_WGR from it and would hit a null field if the order were swapped.
        this.bundle = ResourceBundle.getBundle("wrnsn", BundleControl.getAppBundleControl());
        postInit();
    }

    @Override
    public Set<CriteriaItem> setupPreloadedCriteriaItems() {
        // The application home supplies the current location, so these criteria depend on the
        // session that is active when this method runs.
        final ApplicationHome applicationHome = super.getApplicationHome();
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();

        // Pins the search to the session's own location with an exact "=" match, for example only
        // rows whose locId equals the location returned by getLocId.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // Only rows whose status flag is the character 'E' qualify here.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        
        // A strict ">" against zero excludes rows with a zero balance quantity, and negative
        // balances are excluded as well.
        CriteriaItem balQtyCriteriaItem = new CriteriaItem("balQty", BigInteger.class);
        balQtyCriteriaItem.setKeyWord(">");
        balQtyCriteriaItem.setValue(BigInteger.ZERO);
        preloadedCriteriaItems.add(balQtyCriteriaItem);

        // This item and the ones after it are given only the " LIKE " operator and no value, so
        // they set how those fields are matched without preloading a filter. The spaces around
        // LIKE are part of the keyword string.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem woDocIdCriteriaItem = new CriteriaItem("woDocId", String.class);
        woDocIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(woDocIdCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem suppRefCriteriaItem = new CriteriaItem("suppRef", String.class);
        suppRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(suppRefCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        return preloadedCriteriaItems;
    }

    @Override
    public List<TransformSupport> setupTransformSupports() {
        // The list combines system-constant lookups (status, complete, tax and unit-weight flags)
        // with PQ name lookups that turn stored ids into readable names. A field is transformed
        // only if its support appears here.
        final List<TransformSupport> customizeTransformSupports = new ArrayList<>();

        customizeTransformSupports.add(SystemConstantMarks.Wgrmas_StatusFlg());
        customizeTransformSupports.add(SystemConstantMarks._CompleteFlg());
        customizeTransformSupports.add(SystemConstantMarks._TaxFlg());
        customizeTransformSupports.add(SystemConstantMarks.Wgrline_UnitWeightUom());
        customizeTransformSupports.add(PQMarks.EpLoc_Name());
        customizeTransformSupports.add(PQMarks.EpEmp_Name());
        customizeTransformSupports.add(PQMarks.EpUser_Name());
        customizeTransformSupports.add(PQMarks.EpDept_Name());
        customizeTransformSupports.add(PQMarks.Projmas_Name());
        customizeTransformSupports.add(PQMarks.Storemas_Name());
        customizeTransformSupports.add(PQMarks.Purtype_Name());
        customizeTransformSupports.add(PQMarks.Purcat1_Name());
        customizeTransformSupports.add(PQMarks.Purcat2_Name());
        customizeTransformSupports.add(PQMarks.Purcat3_Name());
        customizeTransformSupports.add(PQMarks.EpTerm_Name());
        customizeTransformSupports.add(PQMarks.Trade_Name());
        customizeTransformSupports.add(PQMarks.Transport_Name());
        customizeTransformSupports.add(PQMarks.Stkuom_Name());
        // Stkuom is registered twice, once as Name and once as UomIdName, so both the uom and
        // uomId fields can resolve to a name.
        customizeTransformSupports.add(PQMarks.Stkuom_UomIdName());
        customizeTransformSupports.add(PQMarks.Dlycode_Name());
        customizeTransformSupports.add(PQMarks.Dlytype_Name());
        customizeTransformSupports.add(PQMarks.EpZone_DlyzoneName());
        customizeTransformSupports.add(PQMarks.Optmas_Description());
        customizeTransformSupports.add(PQMarks.EpOrg_Name());
        customizeTransformSupports.add(PQMarks.Supplier_Name());
        customizeTransformSupports.add(PQMarks.Suppliercat_Name());

        return customizeTransformSupports;
    } // setupTransformSupports()

    @Override
    public Map<String, LOVBean> setupLOVBeans() {
        // Maps each bean property name to the lookup list offered for it. The keys must match the
        // property names exactly, or a field gets no lookup.
        final Map<String, LOVBean> customizeLOVBeans = new HashMap<>();

        customizeLOVBeans.put("userId", LOVBeanMarks.USER());
        customizeLOVBeans.put("empId", LOVBeanMarks.EMP());
        customizeLOVBeans.put("deptId", LOVBeanMarks.DEPT());
        customizeLOVBeans.put("projId", LOVBeanMarks.PROJMAS());
        customizeLOVBeans.put("termId", LOVBeanMarks.TERM());
        customizeLOVBeans.put("purtypeId", LOVBeanMarks.PURTYPE());
        customizeLOVBeans.put("purcat1Id", LOVBeanMarks.PURCAT1());
        customizeLOVBeans.put("purcat2Id", LOVBeanMarks.PURCAT2());
        customizeLOVBeans.put("purcat3Id", LOVBeanMarks.PURCAT3());
        customizeLOVBeans.put("tradeId", LOVBeanMarks.TRADE());
        customizeLOVBeans.put("transportId", LOVBeanMarks.TRANSPORT());
        customizeLOVBeans.put("refStkId", LOVBeanMarks.STKMASPURINPUT());
        // uom and uomId share the same STKUOM lookup, which matches the two Stkuom transforms
        // above.
        customizeLOVBeans.put("uom", LOVBeanMarks.STKUOM());
        customizeLOVBeans.put("uomId", LOVBeanMarks.STKUOM());
        // locId uses LOCASSIGN rather than a plain location list, and storeId uses STOREMASLOC.
        customizeLOVBeans.put("locId", LOVBeanMarks.LOCASSIGN());
        customizeLOVBeans.put("storeId", LOVBeanMarks.STOREMASLOC());
        customizeLOVBeans.put("taxId", LOVBeanMarks.TAX());
        customizeLOVBeans.put("currId", LOVBeanMarks.CURR());
        customizeLOVBeans.put("dlycodeId", LOVBeanMarks.DLYCODE());
        customizeLOVBeans.put("dlytypeId", LOVBeanMarks.DLYTYPE());
        customizeLOVBeans.put("dlyzoneId", LOVBeanMarks.ZONE());
        customizeLOVBeans.put("optId", LOVBeanMarks.OPTMAS());
        customizeLOVBeans.put("orgId", LOVBeanMarks.ORGSELF());
        customizeLOVBeans.put("suppId", LOVBeanMarks.SUPPLIER());
        customizeLOVBeans.put("suppliercatId", LOVBeanMarks.SUPPLIERCAT());

        return customizeLOVBeans;
    } // setupLOVBeans()

    private void postInit() {
        // Sets the Swing Action name that is shown as the button or menu text. getString throws
        // MissingResourceException if the key is absent from the bundle.
        this.putValue(Action.NAME, bundle.getString("ACTION_TRANSFER_FROM_WGR"));
        // A fresh DefaultSecurityControl is built for each action and handed to the base class as
        // the transfer's security control.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        super.setTransferSecurityControl(securityControl);
    }
} // TransferFromWgrAction
