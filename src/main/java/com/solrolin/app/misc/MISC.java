/*
 * Builds a search screen over Miscmas records. The constructor takes location, organisation, user
 * and charset from EpbSharedObjects and puts them in an ApplicationHome. It builds a block whose
 * rows MiscmasDBT fetches and wraps it in an Enquiry, then builds a view from the application
 * config. On that view it preloads search criteria and installs a function panel, menu actions and
 * a docId criteria reformer. The order matters: the block must exist before the Enquiry, and the
 * Enquiry before the view. The framework reads the home, view and block through the getters, and
 * close releases the view.
 */
package com.solrolin.app.misc;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.pst.entity.Miscmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Miscellaneous Master Data Enquiry Panel
 *
 */
public class MISC extends AbstractApplication {

    /**
     * Logger
     */
    private static final Log LOG = LogFactory.getLog(MISC.class);
    /**
     * Application home  of this application.
     */
    private final ApplicationHome applicationHome;
    /**
     * MISCMASBlock object
     */
    private final Block miscmasBlock;
    /**
     * Communication channel to the database via searching.
     */
    private final Enquiry enquiry;
    /**
     * A representation interface of an enquiry result.
     */
    private final View enquiryView;

    /**
     * Default constructor. Establishes a new MISC with the application configuration and specifies the desired application area and user information.
     */
    public MISC() {
        super();
        // The application code is the simple class name "MISC". Location, organisation and user
        // are read once here, so this instance keeps them for its whole life.
        applicationHome = new ApplicationHome(MISC.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        miscmasBlock = createMiscmasBlock();
        enquiry = new Enquiry(miscmasBlock);
        // MiscmasDBT.setup gets its organisation and user through findApplicationHome, and it
        // returns without preparing any SQL when no home is found.
        enquiry.addValueContext(applicationHome);
        enquiry.setSecurityControl(new DefaultSecurityControl());
        // The config must be loaded before the view is built, because the builder takes it as
        // input.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // The search style is fixed and the switch is hidden, so the user cannot change the style
        // on this screen.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // This ApplicationHomeVariable carries the app code "MISCN" and is used only for the
        // DEFDATE lookup below. MiscmasDBT builds one the same way for its access-control call.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("MISCN");
        // Only locId gets a preset value, the user's own location, compared with "=". The docId,
        // description and remark1 to remark4 items below are given the LIKE operator but no value.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem descriptionCriteriaItem = new CriteriaItem("description", String.class);
        descriptionCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(descriptionCriteriaItem);

        // # REMARK1
        CriteriaItem remark1CriteriaItem = new CriteriaItem("remark1", String.class);
        remark1CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark1CriteriaItem);

        // # REMARK2
        CriteriaItem remark2CriteriaItem = new CriteriaItem("remark2", String.class);
        remark2CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark2CriteriaItem);

        // # REMARK3
        CriteriaItem remark3CriteriaItem = new CriteriaItem("remark3", String.class);
        remark3CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark3CriteriaItem);

        // # REMARK4
        CriteriaItem remark4CriteriaItem = new CriteriaItem("remark4", String.class);
        remark4CriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remark4CriteriaItem);

        // DEFDATE picks the default date filter. "A" gives docDate >= today, "B" gives docDate <=
        // today, and "C" gives docDate BETWEEN today and today. Any other value, including null,
        // adds no date criterion, and the constant-first equals calls never throw on null.
        final String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values through addValue instead of setValue, and both bounds here
            // are today.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Lets the user select several rows of the Miscmas block at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, miscmasBlock, true);

        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Slots 0 and 1 of the standard function panel are made unavailable before the panel is
        // installed on the block.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, miscmasBlock, documentStandardFunctionPanel);

        // Only the transition functions at the listed indexes are put in the group. Their actions
        // become menu items of the Miscmas block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, miscmasBlock, documentTransitionFunctionGroup.getActions());
        // Installs a reformer for docId criteria on the view, so it applies alongside the
        // preloaded docId LIKE item.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    /**
     * Obtains the application home instance which stores the application area and user information.
     *
     * @return application home
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Obtains the application view instance.
     *
     * @return application view
     */
    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Obtains an instance array of the blocks that are used in this application.
     *
     * @return block array
     */
    @Override
    public Block[] getBlocks() {
        // Returns a new one-element array on each call, so changing the array does not affect the
        // block field.
        return new Block[]{miscmasBlock};
    }

    /**
     * Release resources and close connections to it.
     *
     * @param closeCondition navigation information at the time when the application is about to close.
     * @return <code>0</code> if successfully closed the application, otherwise <code>1</code>
     */
    @Override
    public int close(int closeCondition) {
        // closeCondition is not read. Any Throwable thrown by cleanup is logged and turned into a
        // return value of 1, so nothing is thrown to the caller.
        try
        {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Builds the MISCMAS block with all the related transform support.
     *
     * @return block instance
     */
    private Block createMiscmasBlock() {
        // Miscmas is the entity shown by the block, and MiscmasDBT is the thread class that
        // queries it.
        Block block = new Block(Miscmas.class, MiscmasDBT.class);
        // Each transform support lets the block show a name in place of a stored id or code, such
        // as location, organisation, type, user, employee, department, address parts and zone.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Misctype_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        // Status flags and the Miscmas customer/supplier type are turned into readable text
        // through system-constant transforms.
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Miscmas_CsType());

        // Each id field gets a list-of-values lookup. empId and empId2 share the same EMP bean.
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("csId", LOVBeanMarks.CSMAS());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        return block;
    }
}
