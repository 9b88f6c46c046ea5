/*
 * Sets up a read-only enquiry window over Enqsacc rows, built from one block, one enquiry and the
 * view the builder makes from them. The constructor wires the enquiry to two value contexts: the
 * application home and this object. It also attaches field privileges, presets search criteria and
 * installs view-source and stock-quantity actions. When a search runs, the enquiry can ask this
 * object for mandatory criteria through getContextValue, and these are rebuilt from settings on
 * every request. Another window can jump straight to one document through action, which queries by
 * source location and document id.
 */
package com.solrolin.app.enqsacc;

import com.bririren.beans.Enqsacc;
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
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ENQSACC extends AbstractApplication implements ValueContext {
    private static final Log LOG = LogFactory.getLog(ENQSACC.class);
    /**
     * Field initializers run in textual order, so applicationHome exists before createEnqsaccBlock
     * runs. The block exists before the enquiry is built from it. Moving enquiry above
     * enqsaccBlock would hand the Enquiry a null block.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            ENQSACC.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * DOCORGCONT is read only here for the lookup lists, so the lookup choice stays fixed for the
     * life of the window, unlike the mandatory criteria.
     */
    private final Block enqsaccBlock = createEnqsaccBlock();
    private final Enquiry enquiry = new Enquiry(enqsaccBlock);
    private final View enquiryView;

    public ENQSACC() {
        enquiry.addValueContext(applicationHome);
        // Registering this object is what lets the enquiry reach getContextValue and action below.
        enquiry.addValueContext(this);
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Ties each field name to a privilege code: both discount fields and netPrice share
        // SALEPRICE, while listPrice has its own LISTPRICE code.
        securityControl.registerPrivilege("lineDiscChr", "SALEPRICE");
        securityControl.registerPrivilege("lineDiscNum", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        enquiry.setSecurityControl(securityControl);
        // The view is built only after both value contexts and the security control are attached
        // to the enquiry.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(ENQSACC.this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // BETWEEN with today added twice makes the opening date range run from today to today, so
        // the first search covers the current day only.
        CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
        docDateCriteriaItem.setKeyWord(" BETWEEN ");
        docDateCriteriaItem.addValue(BusinessUtility.today());
        docDateCriteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(docDateCriteriaItem);
        CriteriaItem statusFlgCriteriaItem = new CriteriaItem("statusFlg", Character.class);
        statusFlgCriteriaItem.setKeyWord("=");
        // The status criterion is preset with the = keyword and one null value.
        statusFlgCriteriaItem.addValue(null);
        preloadedCriteriaItems.add(statusFlgCriteriaItem);

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // A missing setting also lands here, since only an exact "Y" skips the org preset. This
        // matches the else branch in getMandatoryCriteriaItems, where the same org id becomes a
        // filter the user cannot remove.
        if (!"Y".equals(docorgcont)) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(orgIdCriteriaItem);
        }

        // These four text fields get a LIKE keyword but no value, so they start blank in the
        // search form.
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        CriteriaItem modelCriteriaItem = new CriteriaItem("model", String.class);
        modelCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(modelCriteriaItem);
        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // The search style set above is fixed, because the control that would switch it is hidden.
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        // The view-source action gets the same "SAN" code that getSourceAppCode feeds into the
        // access-control clause.
        final Action viewSourceAction = new ViewSourceAction(enquiryView, enqsaccBlock, 0, getSourceAppCode());
        final Action stockQuantityAction = new StockQuantityAction(enquiryView, enqsaccBlock);

        // Each action is installed twice, once as a component and once as a menu item, so both the
        // component and the menu reach the same Action object.
        EnquiryViewBuilder.installComponent(enquiryView, enqsaccBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, enqsaccBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsaccBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, enqsaccBlock, new Action[]{stockQuantityAction});
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        // A fresh one-element array is returned on each call, holding the only block this window
        // uses.
        return new Block[]{enqsaccBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when cleanup succeeds. If cleanup throws anything, the error is logged and 1
        // is returned instead of passing the exception on.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    @Override
    public String getConextName() {
        return getClass().getName();
    }

    @Override
    public Object getContextValue(String valueId) {
        // Only the "mandatoryCriteriaItems" id is answered, and a new list is built each time. Any
        // other id, including null, gives null.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // Only a GotoEnquiryActionValueContext triggers a query; any other context is ignored.
        // Both paths return null.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }
        return null;
    }

    /**
     * Filters the user cannot remove: org or store scope, location scope, and any
     * customer-category and access-control clauses from settings. The settings are read again on
     * each call, so a change to DOCORGCONT or DOCLOCCONT applies to the next search without
     * reopening the window.
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // The list always holds exactly one org-or-store item and one location item, in that
        // order. Zero, one or two clauses taken from settings are then added after them.
        List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<CriteriaItem>();
        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        final String userId = applicationHome.getUserId();
        final String orgId = applicationHome.getOrgId();
        if ("Y".equals(docorgcont)) {
            // retrieve storeId from active orgId, which can be viewed by orgId or viewByOthers
            CriteriaItem storeIdCriteriaItem = new CriteriaItem("STORE_ID IS NULL OR STORE_ID IN (SELECT STORE_ID FROM STOREMAS WHERE ORG_ID = ? OR VIEW_BY_OTHERS = 'Y')");
            storeIdCriteriaItem.addValue(orgId);
            mandatoryCriteriaItems.add(storeIdCriteriaItem);
        } else {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);
        }

        // DOCLOCCONT "Y" limits rows to the locations assigned to the user in EP_USER_LOC, as in
        // the other enquiries; otherwise only the active location is shown.
        if ("Y".equals(docloccont)) {
            // The single ? is bound to the user id from the application home.
            CriteriaItem locIdCriteriaItem = new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
            locIdCriteriaItem.addValue(userId);
            mandatoryCriteriaItems.add(locIdCriteriaItem);
        } else {
            CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
            locIdCriteriaItem.setKeyWord("=");
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            mandatoryCriteriaItems.add(locIdCriteriaItem);
        }

        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "ENQSACC");
        // A null or empty clause adds nothing.
        if (userControlSQL != null && userControlSQL.length() != 0) {
            // replaceFirst removes the first "AND " in the clause. For example, " AND CUST_ID IN
            // (...)" becomes " CUST_ID IN (...)", leaving a clause that stands alone as a criteria
            // item.
            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        // A separate ApplicationHomeVariable is made here so that setting the home app code to
        // "SAN" does not touch the one used for the customer clause above.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode(getSourceAppCode());
        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL != null && userAccessControlSQL.length() != 0) {
            // Unlike the customer clause, this one is added as returned, with no "AND " removed.
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        return mandatoryCriteriaItems;
    }

    private Block createEnqsaccBlock() {
        // Every transform support mark below is registered on the block before the lookup lists,
        // whatever the setting.
        final Block block = new Block(Enqsacc.class, EnqsaccDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Stkmas_RefStkName());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.DeliveryTimelot_Timeframe());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_LineType());

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // With an exact "Y", each field gets the CROSSORG variant of its lookup. orgId and userId
        // are the exceptions: they use ORGVIEW and USER in both branches.
        if ("Y".equals(docorgcont)) {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("custId", LOVBeanMarks.CUSTOMERCROSSORG());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOCCROSSORG());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("termId", LOVBeanMarks.TERMCROSSORG());
            block.registerLOVBean("timeslotId", LOVBeanMarks.TIMESLOTCROSSORG());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUSTCROSSORG());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMASCROSSORG());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOMCROSSORG());
            // uom and uomId share one lookup, as do empId and empId2, and stkId and refStkId.
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOMCROSSORG());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("empId2", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("refStkId", LOVBeanMarks.ITEMMASCROSSORG());
        } else {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
            block.registerLOVBean("storeId", LOVBeanMarks.STOREVIEWDOC());
            block.registerLOVBean("userId", LOVBeanMarks.USER());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("termId", LOVBeanMarks.TERM());
            block.registerLOVBean("timeslotId", LOVBeanMarks.TIMESLOT());
            block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
            block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
            block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
            block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
            block.registerLOVBean("empId2", LOVBeanMarks.EMP());
            block.registerLOVBean("refStkId", LOVBeanMarks.ITEMMAS());
        }
        return block;
    }

    /**
     * Builds two equality criteria from the source context, locId and docId. Passing them to
     * queryWithPreloaded runs the search for that one document.
     */
    private ValueContext gotoEnquiry(GotoEnquiryActionValueContext context) {
        String srcLocId = context.getSrcLocId();
        String srcDocId = context.getSrcDocId();
        Set<CriteriaItem> criteriaItems = new HashSet<CriteriaItem>();
        CriteriaItem criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcLocId);
        criteriaItems.add(criteriaItem);
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(srcDocId);
        criteriaItems.add(criteriaItem);
        EnquiryViewBuilder.queryWithPreloaded(enquiryView, criteriaItems);
        criteriaItems.clear();
        return null;
    }

    private String getSourceAppCode() {
        // The same fixed code is used by the view-source action and by the access-control clause
        // in getMandatoryCriteriaItems.
        return "SAN";
    }
}
