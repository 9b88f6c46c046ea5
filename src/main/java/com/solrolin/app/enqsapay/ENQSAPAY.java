/*
 * Sets up a searchable enquiry screen over the Enqsapay block and its lookups. The constructor
 * wires the block into an Enquiry, registers the application home and this instance as value
 * contexts, builds the view from the app config and preloads default search criteria. The
 * framework then asks this instance through getContextValue for mandatory criteria that limit rows
 * by organisation, user location, customer category and user access, and calls action to run a
 * goto-enquiry on a location and document id. The DOCORGCONT setting is read in three places and
 * decides both whether an org filter applies and whether lookups are org-scoped or cross-org.
 */
package com.solrolin.app.enqsapay;

import com.bririren.beans.Enqsapay;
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
import com.solrolin.epbtls.framework.BIShortCutPanel;
import com.solrolin.epbtls.framework.GotoEnquiryActionValueContext;
import com.solrolin.epbtls.framework.action.ViewSourceAction;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application class.
 */
public class ENQSAPAY extends AbstractApplication implements ValueContext {

    /**
     * Only close writes to this log.
     */
    private static final Log LOG = LogFactory.getLog(ENQSAPAY.class);
    /**
     * Built once per instance from the shared session values; its org id and user id feed every
     * org and user criterion below.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            ENQSAPAY.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Field initializers run in textual order, so this must stay above the enquiry field, which
     * would otherwise receive null; createEnqsapayBlock reads no instance fields, so it is fine to
     * call it this early.
     */
    private final Block enqsapayBlock = createEnqsapayBlock();
    private final Enquiry enquiry = new Enquiry(enqsapayBlock);
    /**
     * Assigned in the constructor because the value contexts must be added to the enquiry before
     * the view is built from it.
     */
    private final View enquiryView;

    /**
     * Default Constructor.
     */
    public ENQSAPAY() {
        // This instance is registered too, so that the mandatoryCriteriaItems value served by
        // getContextValue is reachable from the enquiry.
        enquiry.addValueContext(applicationHome);
        enquiry.addValueContext(this);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, ConfigUtility.loadAppConfig(this, true));
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);

        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        CriteriaItem criteriaItem;

        // Both bounds are today, so the initial search covers only the current day's documents.
        criteriaItem = new CriteriaItem("docDate", Date.class);
        criteriaItem.setKeyWord(" BETWEEN ");
        criteriaItem.addValue(BusinessUtility.today());
        criteriaItem.addValue(BusinessUtility.today());
        preloadedCriteriaItems.add(criteriaItem);
        // The IN list holds two allowed values, and setValue picks 'E' as the one selected at
        // first.
        criteriaItem = new CriteriaItem("statusFlg", Character.class);
        criteriaItem.setKeyWord(" IN ");
        criteriaItem.addValue(Character.valueOf('E'));
        criteriaItem.addValue(Character.valueOf('F'));
        criteriaItem.setValue(Character.valueOf('E'));
        preloadedCriteriaItems.add(criteriaItem);

        // Any value other than exactly "Y", null included, keeps the search filtered to the home
        // organisation; the same test appears in getMandatoryCriteriaItems and
        // createEnqsapayBlock.
        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        if ( !"Y".equals(docorgcont) ) {
            criteriaItem = new CriteriaItem("orgId", String.class);
            criteriaItem.setKeyWord("=");
            criteriaItem.setValue(applicationHome.getOrgId());
            preloadedCriteriaItems.add(criteriaItem);

        }

        // These LIKE criteria carry no value, so they only offer empty free-text fields on the
        // search panel.
        criteriaItem = new CriteriaItem("custName", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("custRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("ourRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        EnquiryViewBuilder.installComponent(enquiryView, enqsapayBlock, new BIShortCutPanel(enquiryView, this));
        // The index 0 and the code from getSourceAppCode go to the action, and the same action
        // object is installed both as a component and as a menu item.
        Action viewSourceAction = new ViewSourceAction(enquiryView, enqsapayBlock, 0, getSourceAppCode());
        EnquiryViewBuilder.installComponent(enquiryView, enqsapayBlock, viewSourceAction);

        EnquiryViewBuilder.installMenuItem(enquiryView, enqsapayBlock, new Action[]{
            viewSourceAction
        });

    }

    /**
     * Gets {@link ApplicationHome}.
     *
     * @return
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Gets the application view.
     *
     * @return
     */
    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Gets the array with all {@link Block} used by this instance.
     *
     * @return
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{
            enqsapayBlock
        };
    }

    /**
     * Closes this instance.
     *
     * @param closeCondition
     * @return 0 when the view was cleaned up, 1 on failure
     */
    @Override
    public int close(final int closeCondition) {
        // The closeCondition argument is ignored; Throwable is caught so that any failure during
        // cleanup is logged and reported as 1 instead of propagating to the caller.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Gets the context name of this {@link ValueContext}.
     *
     * @return
     */
    @Override
    public String getConextName() {
        // The fully qualified class name, for example com.solrolin.app.enqsapay.ENQSAPAY, serves
        // as the context name.
        return getClass().getName();
    }

    /**
     * Gets the value by the given value id.
     *
     * @param valueId
     * @return
     */
    @Override
    public Object getContextValue(String valueId) {
        // Only this id is answered, and null or any other id yields null. Each call rebuilds the
        // list and re-reads the settings, so a setting change takes effect on the next request.
        if ("mandatoryCriteriaItems".equals(valueId)) {
            return getMandatoryCriteriaItems();
        }
        return null;
    }

    /**
     * Executes the action by the given value context.
     *
     * @param valueContext
     * @return
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        // Contexts of any other type give null; gotoEnquiry also returns null, so the result is
        // null in every case.
        if (valueContext instanceof GotoEnquiryActionValueContext) {
            return gotoEnquiry((GotoEnquiryActionValueContext) valueContext);
        }

        return null;
    }

    /**
     * Gets {@link List} of {@link CriteriaItem} containing mandatory records,
     * based on the logged in {@link ApplicationHome}. Provided through the
     * {@link ValueContext} value {@literal mandatoryCriteriaItems}.
     *
     * @return
     */
    public List<CriteriaItem> getMandatoryCriteriaItems() {
        // A fresh list is built on every call, so callers may keep or change it without touching
        // later results.
        final List<CriteriaItem> mandatoryCriteriaItems = new ArrayList<>();

        String docloccont = EpbCommonQueryUtility.getSetting("DOCLOCCONT");
        String userId = applicationHome.getUserId();

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        String orgId = applicationHome.getOrgId();

        // Here the org filter is mandatory, unlike the preloaded org criterion that the user can
        // see on the search panel.
        if ( !"Y".equals(docorgcont) ) {
            CriteriaItem orgIdCriteriaItem = new CriteriaItem("orgId", String.class);
            orgIdCriteriaItem.setKeyWord("=");
            orgIdCriteriaItem.setValue(orgId);
            mandatoryCriteriaItems.add(orgIdCriteriaItem);

        }

        // Admin users skip location scoping. Otherwise, with DOCLOCCONT "Y", rows are limited to
        // the locations the user is assigned in EP_USER_LOC. With any other value, they are
        // limited to the organisations that own any of those locations. The user id binds the
        // single "?" placeholder.
        if (!BusinessUtility.isAdmin(userId)) {
            if ("Y".equals(docloccont)) {
                final CriteriaItem locIdCriteriaItem =
                        new CriteriaItem("LOC_ID IN (SELECT EP_USER_LOC.LOC_ID FROM EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ?)");
                locIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(locIdCriteriaItem);
            } else {
                final CriteriaItem orgIdCriteriaItem =
                        new CriteriaItem("ORG_ID IN (SELECT EP_LOC.ORG_ID FROM EP_LOC, EP_USER_LOC WHERE EP_USER_LOC.USER_ID = ? AND EP_USER_LOC.LOC_ID = EP_LOC.LOC_ID)");
                orgIdCriteriaItem.addValue(userId);
                mandatoryCriteriaItems.add(orgIdCriteriaItem);
            }
        }


        // The clause is computed for the "ENQSAPAY" code. replaceFirst removes the first "AND "
        // wherever it occurs, so "AND CUST_ID IN (...)" becomes "CUST_ID IN (...)", which suits a
        // standalone criterion. A null or empty result adds nothing.
        String userControlSQL = EpbCommonQueryUtility.getUserControlCustomerCatRefCustomerClause(new ApplicationHomeVariable(applicationHome), "ENQSAPAY");
        if (userControlSQL != null && userControlSQL.length() != 0) {

            mandatoryCriteriaItems.add(new CriteriaItem(userControlSQL.replaceFirst("AND ", "")));
        }

        // A second variable is built with the home app code set to "SAN", so the access clause is
        // computed for the source application rather than for this enquiry.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        applicationHomeVariable.setHomeAppCode(getSourceAppCode());

        String userAccessControlSQL = EpbCommonQueryUtility.getUserAccessControlClause(applicationHomeVariable);
        if (userAccessControlSQL != null && userAccessControlSQL.length()!=0){

            // Unlike the customer clause above, this one is added without stripping any leading
            // "AND ".
            mandatoryCriteriaItems.add(new CriteriaItem(userAccessControlSQL));
        }
        


        return mandatoryCriteriaItems;
    }

    /**
     * Creates {@link Block} according to the Enqsapay view.
     *
     * @return
     */
    private Block createEnqsapayBlock() {
        // Pairs the Enqsapay bean class with EnqsapayDBT as the block's data source.
        final Block block = new Block(Enqsapay.class, EnqsapayDBT.class);

        // Adds transforms for the location, organisation, customer category, department, employee,
        // user, pay method, project and term names, and for the three status constants.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Customercat_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.EpUser_PayUserName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(SystemConstantMarks.Somas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Samas_DeliveryStatus());
        block.addTransformSupport(SystemConstantMarks.Samas_PaymentStatus());

        String docorgcont = EpbCommonQueryUtility.getSetting("DOCORGCONT");
        // With DOCORGCONT not "Y", lookups are the org-scoped variants. With "Y", the cross-org
        // variants are used, except that orgId uses ORGVIEW in both branches.
        if ( !"Y".equals(docorgcont) ) {
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
            block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
            block.registerLOVBean("customercatId", LOVBeanMarks.CUSTOMERCAT());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
            block.registerLOVBean("payCurrId", LOVBeanMarks.CURR());
            block.registerLOVBean("currId", LOVBeanMarks.CURR());
            block.registerLOVBean("termId", LOVBeanMarks.TERM());
            block.registerLOVBean("empId", LOVBeanMarks.EMP());
            block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        }else{
            block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
            block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGNCROSSORG());
            block.registerLOVBean("custId", LOVBeanMarks.CUSTOMERCROSSORG());
            block.registerLOVBean("deptId", LOVBeanMarks.DEPTCROSSORG());
            block.registerLOVBean("projId", LOVBeanMarks.PROJMASCROSSORGALL());
            block.registerLOVBean("customercatId", LOVBeanMarks.CUSTOMERCATCROSSORG());
            block.registerLOVBean("currId", LOVBeanMarks.CURRCROSSORG());
            block.registerLOVBean("payCurrId", LOVBeanMarks.CURRCROSSORG());
            block.registerLOVBean("termId", LOVBeanMarks.TERMCROSSORG());
            block.registerLOVBean("empId", LOVBeanMarks.EMPCROSSORG());
            block.registerLOVBean("empId2", LOVBeanMarks.EMPCROSSORG());
        }
        // These three lookups do not depend on DOCORGCONT.
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("payUserId", LOVBeanMarks.USER());
        return block;
    }

    /**
     * Gives the implementation of Goto Enquiry.
     *
     * @param context
     * @return
     */
    private ValueContext gotoEnquiry(final GotoEnquiryActionValueContext context) {
        // Runs the enquiry with exactly two criteria, location equal to srcLocId and document
        // equal to srcDocId, through queryWithPreloaded, so the view jumps straight to the source
        // document.
        final String srcLocId = context.getSrcLocId();
        final String srcDocId = context.getSrcDocId();

        final Set<CriteriaItem> criteriaItems = new HashSet<>();
        CriteriaItem criteriaItem;
        criteriaItem = new CriteriaItem("locId", String.class);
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

    /**
     * The code "SAN" is shared by the view-source action and the user access clause in
     * getMandatoryCriteriaItems, so both refer to the same source application.
     */
    private String getSourceAppCode(){
        return "SAN";
    }

}
