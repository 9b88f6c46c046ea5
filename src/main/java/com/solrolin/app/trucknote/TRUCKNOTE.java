/*
 * Builds a searchable document screen over truck note headers, with their lines and document trace
 * records shown as child blocks. The constructor creates the three blocks and nests the line and
 * trace blocks under the header block. It wraps them in an Enquiry bound to the session's charset,
 * location, organisation and user, and builds the view from the application config. It then
 * preloads search criteria, including a document date filter chosen by the DEFDATE setting, and
 * installs the function panel, the transition menu, the line import action and the view-source
 * actions. The getters return the objects built once in construction, and close releases the view.
 */
package com.solrolin.app.trucknote;

import com.bririren.beans.DocumentTrace;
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
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Podmas;
import com.bririren.pst.entity.Trucknoteline;
import com.bririren.pst.entity.Trucknotemas;
import com.solrolin.app.crn.DocumentTraceDBT;
import com.solrolin.app.trucknoten.TrucknotelineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The application entry point. The home, blocks, enquiry and view are all fixed when the instance
 * is constructed.
 */
public class TRUCKNOTE extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(TRUCKNOTE.class);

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
        return new Block[]{trucknotemasViewBlock, trucknotelineBlock, documentTraceBlock};
    }

    /**
     * The closeCondition argument is ignored. The method returns 0 when view cleanup succeeds; if
     * cleanup throws anything, it logs the error and returns 1 instead of propagating it.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * The header block reads Trucknotemas rows through TrucknotemasDBT. Each transform support
     * adds a display name or label next to a code field. Each LOV bean attaches a pick list to the
     * named id field; userId, createUserId and lastupdateUserId share the same user list.
     */
    private Block createTrucknotemasViewBlock() {
        Block block = new Block(Trucknotemas.class, TrucknotemasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(SystemConstantMarks.Trucknotemas_AccType());
        block.addTransformSupport(SystemConstantMarks.Invtrntmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());

        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("truckId", LOVBeanMarks.TRUCKMAS());
        block.registerLOVBean("driverId", LOVBeanMarks.DRIVERMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        return block;
    }

    /**
     * The line block zeroes the amount and quantity fields on new lines through
     * TrucknotelineDefaultsApplier. It checks zone, city, country, state, POD and user ids against
     * their master entities. The registered fields cover keys, source-document references and
     * totals, which are registered read-only so users cannot edit them.
     */
    private Block createTrucknotelineBlock() {
        Block block = new Block(Trucknoteline.class, TrucknotelineDBT.class);
        block.setDefaultsApplier(new TrucknotelineDefaultsApplier());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Podmas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(Podmas.class, "podId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpUser.class, "userId", 2));
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("packlistQty");
        block.registerReadOnlyFieldName("whbintrnQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("chargeAmt");
        block.registerReadOnlyFieldName("collectAmt");
        block.registerReadOnlyFieldName("dattnTo");
        block.registerReadOnlyFieldName("termId");
        block.registerReadOnlyFieldName("totalAmt");
        block.registerReadOnlyFieldName("totalCarton");
        block.registerReadOnlyFieldName("sinvQty");
        return block;
    }

    /**
     * The trace block lists DocumentTrace rows, loaded by DocumentTraceDBT, with source
     * application names, user names, and labels for action type and status.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    /**
     * This field is initialised at its declaration, so it exists before the constructor body runs.
     * The constructor relies on that when it passes the home to the Enquiry and reads its user and
     * location ids for the preloaded criteria.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(TRUCKNOTE.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Top block of the enquiry, which also owns the line and trace blocks as sub-blocks.
     */
    private final Block trucknotemasViewBlock;
    private final Block trucknotelineBlock;
    private final Block documentTraceBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    public TRUCKNOTE() {
        this.trucknotemasViewBlock = createTrucknotemasViewBlock();
        this.trucknotelineBlock = createTrucknotelineBlock();
        this.documentTraceBlock = createDocumentTraceBlock();
        // Making the line and trace blocks children of the header block ties them to the enquiry,
        // which is built from the header block alone.
        trucknotemasViewBlock.addSubBlock(trucknotelineBlock);
        trucknotemasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(trucknotemasViewBlock);
        // TrucknotemasDBT.setup looks the home up through findApplicationHome to build its
        // organisation and user filters. If it finds no home, setup returns without building a
        // query.
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // The copy carries the code TRUCKNOTEN, so the DEFDATE lookup below reads that code's
        // setting rather than this class's name. TrucknotemasDBT uses the same code for access
        // control.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("TRUCKNOTEN");

        // The user and location criteria start as exact matches on the session's own ids. By
        // default, the search shows the current user's notes at the current location.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);

        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // Document id, arrival note and remark are preset as LIKE criteria with no value. They
        // appear as pattern filters that the user can fill in.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem arriveNoteCriteriaItem = new CriteriaItem("arriveNote", String.class);
        arriveNoteCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(arriveNoteCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        // DEFDATE picks the default document date filter. A gives docDate on or after today, and B
        // gives on or before today. C gives a BETWEEN with today added twice as both bounds, which
        // matches only today. Any other value, including null, adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");

        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        // The criteria must be set after the view exists, because the builder attaches them to
        // that view.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, -1, true);

        /* Standard function panel and menus */
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);

        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);

        EnquiryViewBuilder.installComponent(enquiryView, -1, documentStandardFunctionPanel);

        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int []{0, 1, 2, 3, 4, 5, 11, 12, 13});
        // The document transition actions go into the header block's menu only, so they act on
        // truck note headers.
        EnquiryViewBuilder.installMenuItem(enquiryView, trucknotemasViewBlock, documentTransitionFunctionGroup.getActions());

        // Line import is installed on the line block. It receives both the header and line blocks,
        // plus the TRUCKNOTEMAS code, so that imported lines can be attached under the current
        // header.
        EnquiryViewBuilder.installComponent(enquiryView, trucknotelineBlock, new PushImportDocumentLineAction(enquiryView, trucknotemasViewBlock, appConfig, "TRUCKNOTEMAS", trucknotemasViewBlock, trucknotelineBlock));

        // Each view-source action opens the record a row came from. Line rows locate it by
        // srcCode, srcRecKey and srcLocId, and trace rows use srcAppCode in place of srcCode.
        Action blk0viewSourceAction = new ViewSourceAction(enquiryView, trucknotelineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action blk1viewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        // Each view-source action is installed twice: as a component here, and as a menu item in
        // the same block below.
        EnquiryViewBuilder.installComponent(enquiryView, trucknotelineBlock, blk0viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk1viewSourceAction);
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
        EnquiryViewBuilder.installMenuItem(enquiryView, trucknotelineBlock, new Action[] {blk0viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] {blk1viewSourceAction});
    }
}
