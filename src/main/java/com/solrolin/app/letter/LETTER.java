/*
 * Builds a search-and-browse screen over letter headers (Lettermas), with letter lines and
 * document-trace rows as child blocks of each header. The field initializers create the three
 * blocks before the constructor body runs, so the constructor can nest them under the header block
 * and build the Enquiry and its View from the loaded app config. The constructor then preloads
 * search criteria, including a date rule chosen from the DEFDATE setting, and attaches the
 * document panel, transition menu, line-import action and view-source action. close() only cleans
 * up the view built here.
 */
package com.solrolin.app.letter;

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
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Letterline;
import com.bririren.pst.entity.Lettermas;
import com.solrolin.app.itemcode.DocumentTraceDBT;
import com.solrolin.app.lettern.LetterlineDBT;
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
 * Exposes the home, view and blocks built in its fields and constructor to AbstractApplication,
 * and releases the view on close.
 */
public class LETTER extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Lists the header block first, then its two sub-blocks in the order the constructor adds
     * them.
     */
    public Block[] getBlocks() {
        return new Block[]{lettermasBlock, letterlineBlock, documentTraceBlock};
    }

    /**
     * closeCondition is not read; cleanup runs regardless and the result is 0 on success or 1 when
     * anything thrown, including an Error, was logged.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable thr) {
            LOG.error(this, thr);
            return 1;
        }
    }

    /**
     * Header block: the transform supports turn stored codes into display names or status text,
     * and the LOV beans attach pick lists to the named fields.
     */
    private Block createLettermasBlock() {
        Block mainBlock = new Block(Lettermas.class, LettermasDBT.class);
        mainBlock.addTransformSupport(PQMarks.EpLoc_Name());
        mainBlock.addTransformSupport(PQMarks.EpOrg_Name());
        mainBlock.addTransformSupport(PQMarks.EpEmp_Name());
        mainBlock.addTransformSupport(PQMarks.EpUser_Name());
        mainBlock.addTransformSupport(PQMarks.EpDept_Name());
        mainBlock.addTransformSupport(SystemConstantMarks.Leasemas_StatusFlg());
         mainBlock.addTransformSupport(SystemConstantMarks.Lettertype_LetterType());

        // Registers LOV beans
        mainBlock.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        // The creator, last updater and userId fields all use the same user list.
        mainBlock.registerLOVBean("createUserId", LOVBeanMarks.USER());
        mainBlock.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        mainBlock.registerLOVBean("userId", LOVBeanMarks.USER());
        mainBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
           mainBlock.registerLOVBean("letterId", LOVBeanMarks.LETTERTYPE());
        mainBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());

        return mainBlock;
    }

    /**
     * Line block: unlike the header, it carries validators besides display transforms.
     */
    private Block createLetterlineBlock() {
        Block dtlBlock = new Block(Letterline.class, LetterlineDBT.class);
        dtlBlock.addTransformSupport(PQMarks.EpTerm_Name());
        dtlBlock.addTransformSupport(PQMarks.EpCity_Name());
        dtlBlock.addTransformSupport(PQMarks.EpCountry_Name());
        dtlBlock.addTransformSupport(PQMarks.EpState_Name());
        dtlBlock.addTransformSupport(PQMarks.EpZone_Name());
        // validators run at check level 2
        dtlBlock.addValidator(new NotNullValidator("accId", 2));
        // Each line needs both an account and a name before it passes.
        dtlBlock.addValidator(new NotNullValidator("name", 2));
        // Account and term are checked with orgId as part of the key, while city, state, country
        // and zone are looked up by their single id.
        dtlBlock.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, 2));
        dtlBlock.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        dtlBlock.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        dtlBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        dtlBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        dtlBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));

        return dtlBlock;
    }

    /**
     * Trace block has display transforms only, so its rows are shown as read without validators or
     * pick lists.
     */
    private Block createDocumentTraceBlock() {
        Block dtlBlock = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        dtlBlock.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        dtlBlock.addTransformSupport(PQMarks.EpUser_Name());
        dtlBlock.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        dtlBlock.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return dtlBlock;

    }
    private static final Log LOG = LogFactory.getLog(LETTER.class);
    /**
     * Built once from the shared session values; the constructor passes it to the enquiry as a
     * value context and reads the location criterion from it.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(LETTER.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Instance initializers run in textual order before the constructor body, so all three blocks
     * exist when the constructor nests them.
     */
    private final Block lettermasBlock = createLettermasBlock();
    private final Block letterlineBlock = createLetterlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Assigned only in the constructor, after the block tree is complete.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public LETTER() {
        // Both children must be attached before the Enquiry is built on the header block.
        lettermasBlock.addSubBlock(letterlineBlock);
        lettermasBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(lettermasBlock);
        enquiry.addValueContext(applicationHome);

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);

        // The same config is later handed to the line-import action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Hiding the switch leaves search style 1 fixed for the user.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // app settings are read under the LETTERN app code
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("LETTERN");
        // Opens the search limited to the session's location by exact match.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
            
        // No value is set, so docId and remark start as empty LIKE fields for the user to fill.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        
        // The DEFDATE setting is read under LETTERN through the modified home variable, not under
        // this screen's own code.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");

        // Example: "A" gives docDate >= today, "B" gives docDate <= today, and "C" gives BETWEEN
        // today and today, which matches only today. A null or any other value adds no date
        // criterion, since the literal's equals returns false.
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values, so addValue is called twice instead of setValue.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        // Despite the variable name, this criterion filters the subject field.
        CriteriaItem shopNameCriteriaItem = new CriteriaItem("subject", String.class);
        shopNameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(shopNameCriteriaItem);

        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Lets several header rows be selected at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, lettermasBlock, true);


        // Functions 0 and 1 of the standard panel are turned off before it is installed on the
        // header block.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, lettermasBlock, documentStandardFunctionPanel);

        // ids of the document transition functions offered in the menu
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView,
                new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        // Each id in the array becomes one action, and all are added as header-block menu items.
        EnquiryViewBuilder.installMenuItem(enquiryView, lettermasBlock, documentTransitionFunctionGroup.getActions());

        // line functions
        EnquiryViewBuilder.installComponent(enquiryView, letterlineBlock, new PushImportDocumentLineAction(enquiryView, lettermasBlock, appConfig, "LETTERMAS", lettermasBlock, letterlineBlock));

        //trace functions
        Action viewSourceAction = new ViewSourceAction(enquiryView,
                documentTraceBlock,
                3,
                "srcAppCode",
                "srcRecKey",
                "srcLocId");
        // The same Action instance is used for the button and the menu item, so both share its
        // enabled state. It opens a trace row's source from that row's srcAppCode, srcRecKey and
        // srcLocId fields.
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceAction});
              


        // Installed last, after the criteria and components are in place on the view.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
