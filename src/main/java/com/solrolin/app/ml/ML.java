/*
 * Builds an enquiry application over Mlmas master records. Two detail blocks hang under the
 * master: Mlmaschg charge lines and document trace rows. The constructor links the blocks and
 * wraps them in an Enquiry that carries the application home as a value context. It then builds
 * the view from the app config and preloads search criteria, some taken from the current user and
 * location and some chosen by the DEFDATE setting. Last, it installs the document functions,
 * transition actions, line import, view-source and docId criteria handling. close releases the
 * view and reports success as 0 or failure as 1.
 */
package com.solrolin.app.ml;

import com.solrolin.app.mlsinv.DocumentTraceDBT;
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
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.Mlchg;
import com.bririren.pst.entity.Mlmas;
import com.bririren.pst.entity.Mlmaschg;
import com.bririren.pst.entity.Mlowner;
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

public class ML extends AbstractApplication {
    
    private static final Log LOG = LogFactory.getLog(ML.class);
    
    /**
     * Field initializers run in textual order, so this must stay above the block fields.
     * createMlmaschgBlock reads applicationHome and would otherwise see null.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(ML.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    /**
     * All three blocks are created by field initializers, before the constructor body links them.
     */
    private final Block mlmasBlock = createMlmasBlock();
    private final Block mlmaschgBlock = createMlmaschgBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;
    
    public ML() {
        // Attaching both detail blocks to the master lets the single enquiry rooted at mlmasBlock
        // cover all three blocks.
        mlmasBlock.addSubBlock(mlmaschgBlock);
        mlmasBlock.addSubBlock(documentTraceBlock);

        
        enquiry = new Enquiry(mlmasBlock);
        // This makes the home one of the enquiry's value contexts, which is where
        // ValueContextUtility.findApplicationHome can find it.
        enquiry.addValueContext(applicationHome);        
        
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        // Loaded once and shared by the view builder and the push-import action below.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Search style 1 is fixed, and hiding the switch keeps the user from changing it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        // Items given a value start filled in. The LIKE items carry only a field and an operator.
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // app settings are read as the "MLN" application
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Only the DEFDATE lookup below uses this variable. The enquiry itself keeps the ML home.
        modifiedApplicationHomeVariable.setHomeAppCode("MLN");
        
        CriteriaItem criteriaItem;
        // The first search is limited to rows whose userId and locId equal the signed-in user and
        // location from applicationHome.
        criteriaItem = new CriteriaItem("userId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("docId", String.class);
        // Text operators are written with surrounding spaces, while symbolic ones such as "=" are
        // not. New items should follow the same spelling.
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("custName", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("suppName", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("itemRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);

        criteriaItem = new CriteriaItem("description", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        // DEFDATE decides the default document date criterion
        final String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // Example: DEFDATE "A" gives docDate >= today, "B" gives docDate <= today, and "C" gives
        // BETWEEN today and today, that is only today's documents. Any other value, or null, adds
        // no date criterion, since equals is called on the literal.
        if ("A".equals(defdateAppSetting)) {
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(">=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord("<=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            criteriaItem = new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(" BETWEEN ");
            criteriaItem.addValue(BusinessUtility.today());
            criteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        }
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        
        // Allows several master rows to be selected at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, mlmasBlock, true);
        final DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Function 1 of the standard panel is switched off for this application.
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, mlmasBlock, documentStandardFunctionPanel);
        // Only the transition functions listed here become menu items on the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                    2,
                    3,
                    11,
                    12,
                    13
                });
        EnquiryViewBuilder.installMenuItem(enquiryView, mlmasBlock, documentTransitionFunctionGroup.getActions());
        // The import action is placed on the charge block and given both the master and the charge
        // blocks along with appConfig.
        EnquiryViewBuilder.installComponent(enquiryView, mlmaschgBlock,
                new PushImportDocumentLineAction(enquiryView, mlmasBlock, appConfig, "MLMAS", mlmasBlock, mlmaschgBlock));

        // One action instance serves both the component and the menu item of the trace block. It
        // locates the source document from the row's srcAppCode, srcRecKey and srcLocId.
        final Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array each call, with the master block first, then the charge block, then the
     * trace block.
     */
    public Block[] getBlocks() {
        return new Block[] {
            mlmasBlock,
            mlmaschgBlock,
            documentTraceBlock
        };
    }

    /**
     * closeCondition is not consulted. Any Throwable from cleanup, errors included, is logged and
     * turned into 1, and success returns 0.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }
    
    /**
     * Registers transform supports and a LOV for each id field. userId, createUserId and
     * lastupdateUserId share the USER list, and custId and suppId share MLOWNER2.
     */
    private Block createMlmasBlock() {
        Block block = new Block(Mlmas.class, MlmasDBT.class);
        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Mlloc_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_CustCityName());
        block.addTransformSupport(PQMarks.EpCountry_CustCountryName());
        block.addTransformSupport(PQMarks.EpState_CustStateName());
        block.addTransformSupport(PQMarks.EpZone_CustZoneName());
        block.addTransformSupport(SystemConstantMarks.Mlmas_ArrColFlg());
        block.addTransformSupport(SystemConstantMarks.Mlmas_StatusFlg());

        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("mllocId", LOVBeanMarks.MLLOC());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("custId", LOVBeanMarks.MLOWNER2());
        block.registerLOVBean("suppId", LOVBeanMarks.MLOWNER2());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("custCityId", LOVBeanMarks.CITY());
        block.registerLOVBean("custCountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("custStateId", LOVBeanMarks.STATE());
        block.registerLOVBean("custZoneId", LOVBeanMarks.ZONE());

        return block;
    }

    /**
     * The defaults applier gets its own ApplicationHomeVariable built from applicationHome.
     * CurrIdPAutomator refreshes currRateP from currIdP. The validators require chgId to be
     * present and to exist in Mlchg. They require cmlownerId and smlownerId to match an Mlowner
     * mlownerId, and the pair (orgId, currIdP) to match an EpCurr (orgId, currId).
     */
    private Block createMlmaschgBlock() {
        Block block = new Block(Mlmaschg.class, MlmaschgDBT.class);
        
        block.setDefaultsApplier(new MlmaschgDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        block.addTransformSupport(PQMarks.Mlowner_CmlownerName());
        block.addTransformSupport(PQMarks.Mlowner_SmlownerName());
        block.addTransformSupport(PQMarks.Mlchg_Name());
        block.addTransformSupport(SystemConstantMarks.Mlmaschg_ChgFlg());
        
        block.addAutomator(new CurrIdPAutomator());
        
        block.addValidator(new NotNullValidator("chgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlchg.class, "chgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "cmlownerId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "smlownerId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, new String[]{"orgId", "currIdP"}, 2));
        return block;
    }

    /**
     * The trace block reuses DocumentTraceDBT from the mlsinv package. Its transforms cover the
     * source application, user, action type and status.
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
