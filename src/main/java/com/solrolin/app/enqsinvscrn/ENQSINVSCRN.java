/*
 * Builds an enquiry screen over one block of Enqsinvscrn rows, read through EnqsinvscrnDBT, and
 * wires it into the framework as an AbstractApplication that is also a ValueContext. Field
 * initializers run first in declaration order: the resource bundle, the ApplicationHome taken from
 * EpbSharedObjects, the block, then the Enquiry over that block; the constructor then adds value
 * contexts, price privileges, the view, default search criteria and actions. While the enquiry
 * runs it asks this object for "mandatoryCriteriaItems", which rebuilds org, store, user and
 * supplier filters on every call. The DOCORGCONT setting drives three places: block LOV beans,
 * mandatory criteria and the preloaded orgId criterion.
 */
package com.solrolin.app.enqsinvscrn;

import com.bririren.beans.Enqsinvscrn;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.utl.UserAccessControl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQSINVSCRN extends AbstractApplication implements ValueContext {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    public Block[] getBlocks() {
        return new Block[]{enqsinvscrnBlock};
    }

    /**
     * Releases the view's resources; returns 0 on success, or logs any Throwable and returns 1
     * instead of rethrowing it.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Returns the fully qualified class name as this context's identity.
     */
    public String getConextName() {
        return this.getClass().getName();
    }

    /**
     * Only the id "mandatoryCriteriaItems" is answered; any other id, including null, yields null.
     * The list is rebuilt on each call, so setting and access changes are picked up at query time.
     */
    public Object getContextValue(String valueId) {
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        } else {
            return null;
        }
    }

    /**
     * Returns null, whatever context is passed in.
     */
    public ValueContext action(ValueContext valueContext) {
        return null;
    }

    /**
     * Collects SQL filters that the enquiry always applies. Example: an admin user, DOCORGCONT not
     * "Y", and an empty supplier clause give one item, "ORG_ID = ?". A non-admin user with a
     * category clause and a supplier clause gives five items.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        // A missing setting (null) counts the same as any value other than "Y", so the org-only
        // filter is the default.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        } else {
            // With DOCORGCONT set to "Y", rows from other orgs are allowed: a row passes if it has
            // no store, or its store belongs to the current org or is marked VIEW_BY_OTHERS.
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        }
        String userId = applicationHome.getUserId();
        // Admin users skip the location, store and stock category filters below; the supplier
        // filter after this block still applies to everyone.
        if (!BusinessUtility.isAdmin(userId)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
            orgIdCriteriaItem.addValue(userId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
            // This clause has two placeholders, so the values must be added in the same order: the
            // location id first, then the user id.
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("(STORE_ID IN (SELECT STORE_ID FROM STOREMAS_LOC WHERE LOC_ID = ?)) OR (STORE_ID IN (SELECT STORE_ID FROM EP_USER_STORE WHERE USER_ID = ?)) ");
            storeIdCriteriaItem.addValue(applicationHome.getLocId());
            storeIdCriteriaItem.addValue(userId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);

            String stkRefCatAccessControlClause;
            // The program name passed here matches the simple class name used for ApplicationHome.
            // An empty or null result adds no criterion.
            stkRefCatAccessControlClause = UserAccessControl.getStkRefCatClause(applicationHome, "ENQSINVSCRN");
            if (stkRefCatAccessControlClause != null && stkRefCatAccessControlClause.length() > 0) {
                CriteriaItem stkRefCatAccessControlCriteriaItem = new CriteriaItem(stkRefCatAccessControlClause);
                mandatoryCriteriaItems.add(stkRefCatAccessControlCriteriaItem);
            }

        }
        // Applies to admin and non-admin users alike.
        String userControlSQL = EpbCommonQueryUtility.getUserControlSupplierCatRefSupplierClause(new ApplicationHomeVariable(applicationHome), "ENQSINVSCRN");
        if (userControlSQL != null && userControlSQL.length() != 0) {
            // replaceFirst removes the first "AND " found anywhere in the text, e.g. " AND SUPP_ID
            // IN (...)" becomes " SUPP_ID IN (...)". This lets the clause stand alone as its own
            // criteria item.
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }            
        return mandatoryCriteriaItems;
    }

    /**
     * Called from a field initializer before the constructor runs, so it uses no instance fields.
     * It reads DOCORGCONT itself rather than relying on constructor state.
     */
    private Block createEnqsinvscrnBlock() {
        Block block = new Block(Enqsinvscrn.class, EnqsinvscrnDBT.class);
        // Registers the PQMarks name lookups and SystemConstantMarks constant lookups that the
        // block may use with its columns; the list is the same in both DOCORGCONT modes.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Sinvmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Sinvline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sinvline_UnitWeightUom());

        //Allow cross org
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");

        // Picks one LOV bean per field. With DOCORGCONT other than "Y", the per-org beans are
        // used; with "Y", most fields switch to their CROSSORG variant. orgId, userId, accId,
        // vslId and hsId keep the same bean in both branches.
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
            block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
            block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCAT());
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
            block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
            block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
            block.registerLOVBean("currId", LOVBeanMarks.CURR());
            block.registerLOVBean("termId", LOVBeanMarks.TERM());
            block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
            block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
            block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
            block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKING());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());

            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            // "uom" and "uomId" share one bean, so both fields offer the same list.
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
            block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
            block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
            block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
            block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
            block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
            block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
            block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
            block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
            block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        } else {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("tradeId", LOVBeanMarks.TRADECROSSORG());
            block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORTCROSSORG());
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIERCROSSORG());
            block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCATCROSSORG());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
            block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAXCROSSORG());
            block.registerLOVBean("currId", LOVBeanMarks.CURRCROSSORG());
            block.registerLOVBean("termId", LOVBeanMarks.TERMCROSSORG());
            block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPECROSSORG());
            block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1CROSSORG());
            block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2CROSSORG());
            block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3CROSSORG());
            block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
            block.registerLOVBean("marking", LOVBeanMarks.MARKINGCROSSORG());
            block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPECROSSORG());

            block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODECROSSORG());
            block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONECROSSORG());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPPCROSSORG());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1CROSSORG());
            block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2CROSSORG());
            block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3CROSSORG());
            block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4CROSSORG());
            block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5CROSSORG());
            block.registerLOVBean("brandId", LOVBeanMarks.STKBRANDCROSSORG());
            block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1CROSSORG());
            block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2CROSSORG());
            block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3CROSSORG());
            block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4CROSSORG());
            block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5CROSSORG());
            block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6CROSSORG());
            block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7CROSSORG());
            block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8CROSSORG());
            block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
        }

        // These three fields get the same bean in both DOCORGCONT modes.
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTLALL());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTLALL());
        block.registerLOVBean("srcCode", LOVBeanMarks.EPAPPCHARSET());

        return block;
    }
    /**
     * Shared by all instances; close() is its only user here.
     */
    private static final Log LOG = LogFactory.getLog(ENQSINVSCRN.class);
    /**
     * Loads the "enqsinvscrn" bundle through the app's BundleControl. The constructor reads the
     * ACTION_VIEW_SOURCE key from it, and getString throws MissingResourceException if that key is
     * absent.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("enqsinvscrn", BundleControl.getAppBundleControl());
    /**
     * Takes charset, location, org and user from EpbSharedObjects at construction, so the screen
     * keeps the session values current when it was created. The simple class name "ENQSINVSCRN" is
     * its application id.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ENQSINVSCRN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Must stay declared after applicationHome and before enquiry, because field initializers run
     * in textual order and the enquiry needs the finished block.
     */
    private final Block enqsinvscrnBlock = createEnqsinvscrnBlock();
    private final Enquiry enquiry = new Enquiry(enqsinvscrnBlock);
    /**
     * Final but set only in the constructor, once the enquiry is configured.
     */
    private final View enquiryView;

    public ENQSINVSCRN() {
        // Registers both contexts with the enquiry: the home supplies session values, and this
        // object supplies the mandatory criteria through getContextValue.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);

        // Maps price columns to privileges: the two stock price fields need SALEPRICE, and the
        // nine line price, discount, tax and total fields need PURPRICE. The control is attached
        // before the view is built from the enquiry.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("stkNetPrice", "SALEPRICE");
        securityControl.registerPrivilege("stkRetailNetPrice", "SALEPRICE");
        securityControl.registerPrivilege("lineDiscChr", "PURPRICE");
        securityControl.registerPrivilege("lineDiscNum", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "PURPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "PURPRICE");
        enquiry.setSecurityControl(securityControl);


        // Building the view loads this application's saved config through ConfigUtility, with the
        // second argument set to true.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // Defaults the document date to BETWEEN today and today. Both values come from separate
        // calls, so each bound is today as read at that moment.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);

        // Two values are added for the IN list, and setValue separately sets 'E' on the same item;
        // the characters are passed as they stand.
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord(" IN ");
        statusFlgCriteriaItem.addValue(new Character('E'));
        statusFlgCriteriaItem.addValue(new Character('F'));
        statusFlgCriteriaItem.setValue(new Character('E'));
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // Uses the same DOCORGCONT test as getMandatoryCriteriaItems: in per-org mode the search
        // form opens with orgId equal to the session org, and in cross-org mode no org default is
        // offered.
        if (!"Y".equals(docorgcont)) {            
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        
        // name and model are preloaded with the LIKE keyword but no value, so they appear as ready
        // search fields without restricting results.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Keeps the search style fixed by hiding the switch between styles.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The shortcut panel gets both the view and this application, so it can reach this
        // object's context.
        EnquiryViewBuilder.installComponent(enquiryView, enqsinvscrnBlock, new BIShortCutPanel(enquiryView, this));

        // Two view-source actions on the same block: one follows the row's own type, recKey and
        // locId, and the other follows its srcCode, srcRecKey and srcLocId under the bundle's
        // ACTION_VIEW_SOURCE label.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqsinvscrnBlock, 3, "type", "recKey", "locId");
        Action viewSourceActionForSource = new ViewSourceAction(enquiryView, enqsinvscrnBlock, 3, "srcCode", "srcRecKey", "srcLocId", bundle.getString("ACTION_VIEW_SOURCE"));

        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqsinvscrnBlock);

        // Each action is installed both as a view component and, below, as its own menu item,
        // giving three separate menu entries rather than one grouped entry.
        EnquiryViewBuilder.installComponent(enquiryView, enqsinvscrnBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqsinvscrnBlock, viewSourceActionForSource);
        EnquiryViewBuilder.installComponent(enquiryView, enqsinvscrnBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsinvscrnBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsinvscrnBlock, new Action[]{viewSourceActionForSource});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsinvscrnBlock, new Action[]{stockQuantityAction});

    }
}
