/*
 * Builds a read-only enquiry screen over Enqwoopt records and serves as its own value context.
 * Field initializers run first, in declaration order: they capture the session's charset,
 * location, org and user into the application home, then build the block with display transforms,
 * lookup lists and quantity calculators, then wrap the block in an Enquiry. The constructor then
 * registers the value contexts and a price security control, builds the view, preloads search
 * criteria and installs actions. The setting DOCORGCONT, read separately at each use, chooses
 * between single-org and cross-org behaviour for the lookups, the mandatory criteria and the
 * preloaded criteria.
 */
package com.solrolin.app.enqwoopt;

import com.bririren.beans.Enqwoopt;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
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
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQWOOPT extends AbstractApplication implements ValueContext {

    /**
     * Returns the application home of this application.
     * @return the application home
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the view of this application.
     * @return the view
     */
    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns the blocks fo this application.
     * @return the blocks
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{enqwooptBlock};
    }

    /**
     * Closes this application with specific close condition.
     * @param closeCondition
     * @return the close status.
     */
    @Override
    public int close(int closeCondition) {
        // Any Throwable from cleanup is logged and swallowed, so callers see 1 for failure and 0
        // for success rather than an exception.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Returns the name of this application.
     * @return The name of this application
     */
    @Override
    public String getConextName() {
        // Yields the fully qualified class name, "com.solrolin.app.enqwoopt.ENQWOOPT", not a
        // display name.
        return this.getClass().getName();
    }

    /**
     * Returns the value related to the specific value identifier.
     * @param valueId the value identifier
     * @return the value
     */
    @Override
    public Object getContextValue(String valueId) {
        // Only the key "mandatoryCriteriaItems" is answered. Any other id gives null, and so does
        // a null id, because equals is called on the literal.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Transfers values between applications.
     * @param valueContext
     * @return the value context after transfer
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        // A null context fails the instanceof test and falls through to null, like any context of
        // another type.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Returns a list of mandatory criteria items.
     * @return the list of mandatory criteria items
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // A new list is built on each call, so the criteria reflect the settings and user at the
        // moment of the call.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();
        // The org restriction is skipped only when DOCORGCONT is exactly "Y". Any other value,
        // including lowercase "y", adds ORG_ID = the home org.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID = ?");
            orgIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }
        String userId = applicationHome.getUserId();
        // Admin users get no location or org-membership restriction here. For example, with
        // DOCORGCONT "N", DOCLOCCONT "N" and a non-admin user, the list holds two items: ORG_ID =
        // home org, and ORG_ID among the orgs of the user's assigned locations.
        if (!BusinessUtility.isAdmin(userId)) {
            // With DOCLOCCONT "Y", rows are limited to the locations linked to the user in
            // EP_USER_LOC. Otherwise the limit widens to every org that owns one of those
            // locations.
            if ("Y".equals(docloccont)) {
                CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                CriteriaItem orgIdCriteriaItem = new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
        }
        return mandatoryCriteriaItems;
    }

    private Block createEnqwooptBlock() {
        // Ties the Enqwoopt bean to the EnqwooptDBT data class.
        Block block = new Block(Enqwoopt.class, EnqwooptDBT.class);
        // Transform supports let coded columns show names and descriptions from the listed lookups
        // and system-constant sets.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Routemas_Description());
        block.addTransformSupport(PQMarks.Stkmas_PlanStkName());
        block.addTransformSupport(SystemConstantMarks.Enqwoopt_Finishqtygreaterthanplanqty());
        block.addTransformSupport(SystemConstantMarks.Womas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Womas_SubStatus());
        block.addTransformSupport(SystemConstantMarks.Womas_WoType());
        block.addTransformSupport(SystemConstantMarks.Woopt_OptType());
        // This is read again rather than shared with the other methods, so each place follows the
        // setting's value at its own call time. In the "Y" branch, most fields switch to their
        // CROSSORG lookup variants, while orgId, userId, routeId and optId keep the same lookup in
        // both branches.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if (!"Y".equals(docorgcont)) {
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("planStkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("routeId", LOVBeanMarks.ROUTE());
            block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
            block.registerLOVBean("currId", LOVBeanMarks.CURR());
            block.registerLOVBean("wpoSuppId", LOVBeanMarks.SUPPLIER());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        } else {
            block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIERCROSSORG());
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("planStkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("routeId", LOVBeanMarks.ROUTE());
            block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
            block.registerLOVBean("currId", LOVBeanMarks.CURRCROSSORG());
            block.registerLOVBean("wpoSuppId", LOVBeanMarks.SUPPLIERCROSSORG());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
        }
        // Field calculators are attached to the three quantity columns only.
        block.addCalculator(CalculatorMarks.FieldCalculator("planQty"));
        block.addCalculator(CalculatorMarks.FieldCalculator("finishQty"));
        block.addCalculator(CalculatorMarks.FieldCalculator("badQty"));
        return block;
    }

    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext gotoEnquiryActionValueContext) {
        return null;
    }

    private static final Log LOG = LogFactory.getLog(ENQWOOPT.class);
    /**
     * Session values are read once, when the instance is created, so later changes in the shared
     * objects do not reach this application.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            ENQWOOPT.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Must be declared before enquiry, whose initializer is built from this block.
     */
    private final Block enqwooptBlock = createEnqwooptBlock();
    private final Enquiry enquiry = new Enquiry(enqwooptBlock);
    /**
     * Assigned only in the constructor, after the enquiry has its value contexts and security
     * control.
     */
    private final View enquiryView;

    public ENQWOOPT() {
        // Registering this object as a value context is what makes getContextValue and action
        // reachable through the enquiry.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        // The twelve standard-cost fields, six unit and six total, are all tied to the "PRICE"
        // privilege.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("stdMatCost", "PRICE");
        securityControl.registerPrivilege("stdLbCost", "PRICE");
        securityControl.registerPrivilege("stdFohCost", "PRICE");
        securityControl.registerPrivilege("stdVohCost", "PRICE");
        securityControl.registerPrivilege("stdOptCost", "PRICE");
        securityControl.registerPrivilege("stdOsCost", "PRICE");
        securityControl.registerPrivilege("totalStdMatCost", "PRICE");
        securityControl.registerPrivilege("totalStdLbCost", "PRICE");
        securityControl.registerPrivilege("totalStdFohCost", "PRICE");
        securityControl.registerPrivilege("totalStdVohCost", "PRICE");
        securityControl.registerPrivilege("totalStdOptCost", "PRICE");
        securityControl.registerPrivilege("totalStdOsCost", "PRICE");
        // Security is set before the view is built, so the view is created with these privileges
        // in place.
        enquiry.setSecurityControl(securityControl);
        // The view is built from the enquiry and from the app configuration loaded for this class.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(
                enquiry,
                ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(
                enquiryView,
                1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // Both bounds are today, so the default search covers a single day of document dates.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        statusFlgCriteriaItem.setValue('E');
        preloadedCriteriaItems.add(statusFlgCriteriaItem);
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // This follows the same exactly-"Y" rule as getMandatoryCriteriaItems. Without cross-org
        // control, the org field is prefilled with the home org.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Hiding the switch keeps users in the search style set above.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Installs a BI shortcut panel for the block, passing this application to it.
        EnquiryViewBuilder.installComponent(enquiryView, enqwooptBlock, new BIShortCutPanel(enquiryView, this));
        // The view-source action is built with index 0 and "WON". The stock-quantity action works
        // on the block's rows.
        Action viewSourceActionForWo = new ViewSourceAction(enquiryView, enqwooptBlock, 0, "WON");
        Action stockQuantityAction = new StockQuantityAction(enquiryView, enqwooptBlock);
        // The same action instances are installed both as components and as menu items, so each
        // command shares one action object across both places.
        EnquiryViewBuilder.installComponent(enquiryView, enqwooptBlock, viewSourceActionForWo);
        EnquiryViewBuilder.installComponent(enquiryView, enqwooptBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwooptBlock, new Action[]{viewSourceActionForWo});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqwooptBlock, new Action[]{stockQuantityAction});
    }

}
