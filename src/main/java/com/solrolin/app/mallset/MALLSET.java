/*
 * Sets up an enquiry screen over Mallsetmas master records, with Mallsetline lines and
 * DocumentTrace rows as detail blocks. Field initializers create the ApplicationHome and the three
 * blocks first. The constructor then nests the detail blocks under the master, wraps the master in
 * an Enquiry and builds the View from the app config. It then configures preloaded criteria,
 * function panels, menu actions and a criteria reformer on that View. The host framework reads the
 * result through getApplicationHome, getApplicationView and getBlocks, and calls close to release
 * the View.
 */
package com.solrolin.app.mallset;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.MallcamGrp;
import com.bririren.pst.entity.Mallexpmas;
import com.bririren.pst.entity.Mallsetline;
import com.bririren.pst.entity.Mallsetmas;
import com.bririren.pst.entity.PosPayMethod;
import com.solrolin.app.itemcode.DocumentTraceDBT;
import com.solrolin.app.mallsetn.MallsetlineDBT;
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

public class MALLSET extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(MALLSET.class);
    /**
     * Built from the shared session's charset, location, organisation and user. It is added as a
     * value context to the Enquiry, and its location id seeds the locId criterion.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MALLSET.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * The blocks are created by field initializers, which run in declaration order before the
     * constructor body, so all three exist by the time the constructor links them together.
     */
    private final Block mallsetmasBlock = createMallsetmasBlock();
    private final Block mallsetlineBlock = createMallsetlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Assigned once in the constructor and built over the master block only; the detail blocks
     * reach it as sub-blocks of that master.
     */
    private final Enquiry enquiry;
    private final View enquiryView;


    public MALLSET() {
        // Both detail blocks become children of the master here, so the tree is complete when the
        // Enquiry and then the View are built from the master block.
        mallsetmasBlock.addSubBlock(mallsetlineBlock);
        mallsetmasBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(mallsetmasBlock);
        enquiry.addValueContext(applicationHome);

        // set the security control to MALLSET application
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);

        // The config loaded here feeds both the View builder and the push-import action further
        // down.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);

        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);

        // Search style 1 is fixed and the switch control is hidden, so users cannot change the
        // style on this screen.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        //****** set up the criteria panel ******//
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // get application home variable
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Only the copy, not applicationHome itself, is repointed to the MALLSETN app code, so the
        // DEFDATE setting below is read for MALLSETN rather than for MALLSET.
        modifiedApplicationHomeVariable.setHomeAppCode("MALLSETN");
        {
            // Preloaded Criterion Item: locId
            CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
            locIdCriteriaItem.setKeyWord("=");
            // locId is the only String criterion given a preset value; docId, ourRef, custRef,
            // remark, shopName and name get only a LIKE operator and no value.
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(locIdCriteriaItem);

            // Preloaded Criterion Item: docId
            CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
            docIdCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(docIdCriteriaItem);

            // Preloaded Criterion Item: ourRef
            CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
            ourRefCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ourRefCriteriaItem);

            // Preloaded Criterion Item: custRef
            CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
            custRefCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(custRefCriteriaItem);

            // Preloaded Criterion Item: remark
            CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
            remarkCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(remarkCriteriaItem);

            // DEFDATE chooses the default docDate filter. A gives docDate >= today, and B gives
            // docDate <= today. C gives BETWEEN with two values, today and today, so the default
            // range is the current day. Any other value, including null, adds no docDate
            // criterion, because each comparison puts the literal first.
            String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
            if ("A".equals(defdateAppSetting)) {

                // Preloaded Criterion Item: docDate
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord(">=");
                docDateCriteriaItem.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            } else if ("B".equals(defdateAppSetting)) {
                // Preloaded Criterion Item: docDate
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord("<=");
                docDateCriteriaItem.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            } else if ("C".equals(defdateAppSetting)) {
                // Preloaded Criterion Item: docDate
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord(" BETWEEN ");
                docDateCriteriaItem.addValue(BusinessUtility.today());
                docDateCriteriaItem.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            }
            // Preloaded Criterion Item: shopName
            CriteriaItem shopNameCriteriaItem = new CriteriaItem("shopName", String.class);
            shopNameCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(shopNameCriteriaItem);

        }
        // Preloaded Criterion Item: name
            CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
            nameCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(nameCriteriaItem);

        // The set is handed to the View only after every criterion, including the optional docDate
        // one, has been added.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        //****** end of setting criteria panel ******//

        // make the master table multi-selectable
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, mallsetmasBlock, true);

        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // disable standard functions 0 and 1 for enquiry screen
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        // install the function panel
        EnquiryViewBuilder.installComponent(enquiryView, mallsetmasBlock, documentStandardFunctionPanel);

        // The transition group is built with an explicit list of function indexes, and its actions
        // become menu items on the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                0, 1, 2, 3, 4, 5, 11, 12, 13
            });
        EnquiryViewBuilder.installMenuItem(enquiryView, mallsetmasBlock, documentTransitionFunctionGroup.getActions());

        // The push-import action sits on the line block. It receives the View, the master block
        // (passed twice), the config, the MALLSETMAS code and the line block.
        EnquiryViewBuilder.installComponent(enquiryView, mallsetlineBlock, new PushImportDocumentLineAction(enquiryView,mallsetmasBlock,appConfig,"MALLSETMAS",mallsetmasBlock,mallsetlineBlock));


        //assign the view-source action to the DocumentTrace's detail table
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey","srcLocId");
        // The component and the menu item below use one Action object, so both trigger the same
        // action.
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        //add the view-source action into the menu of the DocumentTrace's detail table
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a fresh array on each call, with the master block first, then the line block and the
     * document trace block.
     */
    public Block[] getBlocks() {
        return new Block[]{mallsetmasBlock, mallsetlineBlock, documentTraceBlock};
    }

    /**
     * closeCondition is not consulted. The method returns 0 when cleanup succeeds and 1 when it
     * throws anything, Errors included; the Throwable is logged rather than propagated.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }


    /**
     * Master block for Mallsetmas, backed by MallsetmasDBT. It adds name transforms for the
     * location, organisation, employee, user, project, department, term, city, country, state and
     * zone ids. It also adds status and tax-flag constant transforms and lookup lists for its id
     * fields, ten analysis ids among them.
     */
    private Block createMallsetmasBlock() {
        Block block = new Block(Mallsetmas.class, MallsetmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());

       


        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());

        block.addTransformSupport(SystemConstantMarks.Mallsetmas_StatusFlg()); 
        block.addTransformSupport(SystemConstantMarks._TaxFlg()); 

        // createUserId, lastupdateUserId and userId all share the same USER lookup.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());

        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        
        
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        return block;

    }

    /**
     * New line rows get zeroed amounts from MallsetlineDefaultsApplier, and billDate and amt must
     * not be null. ForeignDatabaseValidator checks mallexpId, mallgrpId, accId and pmId against
     * Mallexpmas, MallcamGrp, Accmas and PosPayMethod, each paired with orgId.
     */
    private Block createMallsetlineBlock() {

        Block block = new Block(Mallsetline.class, MallsetlineDBT.class);
        block.setDefaultsApplier(new MallsetlineDefaultsApplier());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        block.addTransformSupport(SystemConstantMarks.Mallsetline_LineType());
        
        block.addValidator(new NotNullValidator("billDate", 2));
        block.addValidator(new NotNullValidator("amt", 2));

        block.addValidator(new ForeignDatabaseValidator(Mallexpmas.class, new String[]{"mallexpId","orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(MallcamGrp.class, new String[]{"mallgrpId","orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId","orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(PosPayMethod.class, new String[]{"pmId","orgId"}, 2));
        
        // mallRate is read-only in this block, so a new line keeps the zero set by the defaults
        // applier.
        block.registerReadOnlyFieldName("mallRate");
        block.registerReadOnlyFieldName("payType");

        return block;
    }

    /**
     * DocumentTrace rows carry srcAppCode, srcRecKey and srcLocId, the field names the view-source
     * action in the constructor is given.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
}
