/*
 * Assembles an enquiry screen from three linked blocks: a master block of Mlsinvmas records with
 * two sub-blocks, Mlsinvline lines and DocumentTrace history. Field initializers create the
 * bundle, the ApplicationHome and the blocks. The constructor then links the blocks, wraps the
 * master in an Enquiry that carries the ApplicationHome as a value context, builds the view from
 * the application config, preloads search criteria and installs the document actions. Each block's
 * buffering thread builds its own query: the master one reads the ApplicationHome, and the two
 * sub-block ones read the selected master's recKey.
 */
package com.solrolin.app.mlsinv;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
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
import com.bririren.pst.entity.Mlchg;
import com.bririren.pst.entity.Mlsinvline;
import com.bririren.pst.entity.Mlsinvmas;
import com.bririren.pst.entity.Stkuom;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MLSINV extends AbstractApplication {

    /**
     * Returns the ApplicationHome.
     * @return The ApplicationHome.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the enquiryView.
     * @return The enquiryView.
     */
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns the blocks this application uses.
     * @return The array of blocks.
     */
    public Block[] getBlocks() {
        return new Block[]{
                    mlsinvmasBlock,
                    mlsinvlineBlock,
                    documentTraceBlock
                };
    }

    /**
     * Closes the application.
     * @param closeCondition The condition under which this enquiry has to be closed.
     * @return 0 indicating the OK operation.
     */
    public int close(int closeCondition) {
        // Any Throwable from cleanup is logged and reported as 1 instead of the documented 0, so
        // callers can tell that a close failed.
        try {
            this.enquiryView.cleanup();
        } catch (Throwable e) {
            LOG.error(this, e);
            return 1;
        }
        return 0;
    }

    /**
     * Configures the master block whose rows MlsinvmasDBT loads: transform supports display names
     * for the referenced codes and the status flag, and LOV beans supply picklists for the
     * matching ID fields.
     */
    private Block createMlsinvmasBlock() {
        Block block = new Block(Mlsinvmas.class, MlsinvmasDBT.class);

        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(SystemConstantMarks.Mlsinvmas_StatusFlg());

        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());

        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("accId", LOVBeanMarks.MLOWNER2());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());

        block.registerLOVBean("marking", LOVBeanMarks.MARKING());

        return block;
    }

    /**
     * Configures the line block whose rows MlsinvlineDBT loads by master key. New lines get a zero
     * netPrice from MlsinvlineDefaultsApplier, and netPrice also has a calculator whose expression
     * comes from the CALCULATOR_NET_PRICE bundle entry. Validators require netPrice and uomQty and
     * check chgId against Mlchg and uomId against Stkuom.
     */
    private Block createMlsinvlineBlock() {
        Block block = new Block(Mlsinvline.class, MlsinvlineDBT.class);
        block.setDefaultsApplier(new MlsinvlineDefaultsApplier());
        block.addTransformSupport(
                PQMarks.Stkuom_UomName());
        block.addTransformSupport(
                SystemConstantMarks.Mlsinvline_ChgFlg());
        // Reads bundle here, so the bundle field must be declared before mlsinvlineBlock; field
        // initializers run in declaration order, and moving bundle lower would leave it null at
        // this call.
        block.addCalculator(
                CalculatorMarks.FieldCalculator(
                "netPrice",
                bundle.getString(
                "CALCULATOR_NET_PRICE")));

        block.addAutomator(AutomatorMarks.UomAutomator());

        block.addValidator(
                new NotNullValidator(
                "netPrice",
                2));
        block.addValidator(
                new NotNullValidator(
                "uomQty",
                2));
        block.addValidator(
                new ForeignDatabaseValidator(
                Mlchg.class,
                "chgId",
                2));
        block.addValidator(
                new ForeignDatabaseValidator(
                Stkuom.class,
                "uomId",
                "uom",
                2));
        // The two audit user fields are registered read-only so they cannot be edited on a line.
        block.registerReadOnlyFieldName(
                "creatorUserId");
        block.registerReadOnlyFieldName(
                "lastUpdateUserId");

        return block;
    }

    /**
     * Configures the trace block that DocumentTraceDBT loads; transform supports show the source
     * application name, user name, action type and status flag.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);

        block.addTransformSupport(
                PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(
                PQMarks.EpUser_Name());
        block.addTransformSupport(
                SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    /**
     * The Logger of this class.
     */
    private static final Log LOG = LogFactory.getLog(MLSINV.class);
    /**
     * The bundle of this application.
     */
    private final ResourceBundle bundle =
            ResourceBundle.getBundle(
            "mlsinv",
            BundleControl.getAppBundleControl());
    /**
     * The ApplicationHome of this application.
     */
    private final ApplicationHome applicationHome =
            new ApplicationHome(
            MLSINV.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * The Block of Mlsinvmas.
     */
    private final Block mlsinvmasBlock = createMlsinvmasBlock();
    /**
     * The Block of Mlsinvline.
     */
    private final Block mlsinvlineBlock = createMlsinvlineBlock();
    /**
     * The Block of DocumentTrace.
     */
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * The Enquiry of this application.
     */
    private final Enquiry enquiry;
    /**
     * The enquiryView of this enquiry.
     */
    private final View enquiryView;

    /**
     * Constructs the instance of this class.
     */
    public MLSINV() {
        // The Enquiry is rooted at the master block, so the lines and the trace join it only
        // through these sub-block links.
        mlsinvmasBlock.addSubBlock(mlsinvlineBlock);
        mlsinvmasBlock.addSubBlock(documentTraceBlock);

        this.enquiry = new Enquiry(mlsinvmasBlock);
        // MlsinvmasDBT.setup finds this ApplicationHome through findApplicationHome and builds no
        // query without it.
        this.enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.enquiry.setSecurityControl(securityControl);

        // The same config feeds both the view builder and the import-line action installed below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.enquiryView =
                EnquiryViewBuilder.buildEnquiryView(
                enquiry,
                appConfig);
        // The search style is fixed at 1 and the switch between styles is hidden, so users cannot
        // change it.
        EnquiryViewBuilder.setSearchStyle(
                enquiryView,
                1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(
                enquiryView,
                false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // This copy, with home code MLSINVN, is used here only to read the DEFDATE setting;
        // MlsinvmasDBT uses the same code for its access-control rewrite.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("MLSINVN");

        // Searches start limited to the current user and location; the four LIKE items below carry
        // no value, so they set the operator without a default term.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(this.applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);

        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(this.applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

                // DEFDATE chooses a default docDate range around today: A gives docDate >= today,
                // B gives docDate <= today, and C gives BETWEEN today and today, which matches
                // only today's date. Any other value, including null, adds no date criterion.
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


        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Allows several master records to be selected at once.
        EnquiryViewBuilder.setMultiSelectionVisible(
            enquiryView, mlsinvmasBlock, true);


        DocumentStandardFunctionPanel documentStandardFunctionPanel =
                new DocumentStandardFunctionPanel(
                enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(
                1,
                false);
        EnquiryViewBuilder.installComponent(
                enquiryView,
                mlsinvmasBlock,
                documentStandardFunctionPanel);

        // The numeric codes select which document transitions appear; their actions become menu
        // items of the master block only.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
                new DocumentTransitionFunctionGroup(
                enquiryView,
                new int[]{
                    0,
                    1,
                    2,
                    3,
                    11,
                    12,
                    13
                });
        EnquiryViewBuilder.installMenuItem(
                enquiryView,
                mlsinvmasBlock,
                documentTransitionFunctionGroup.getActions());

        // Installed on the line block, but also given the master block, the MLSINVMAS code and the
        // config loaded above.
        EnquiryViewBuilder.installComponent(
                enquiryView,
                mlsinvlineBlock,
                new PushImportDocumentLineAction(
                enquiryView,
                mlsinvmasBlock,
                appConfig,
                "MLSINVMAS",
                mlsinvmasBlock,
                mlsinvlineBlock));

        // Acts on a selected trace row and locates the source document by that row's srcAppCode,
        // srcRecKey and srcLocId. The single Action instance is installed both as a component and
        // as a menu item, so both share its enabled state.
        Action viewSourceActionForDocTrace =
                new ViewSourceAction(
                enquiryView,
                documentTraceBlock,
                3,
                "srcAppCode",
                "srcRecKey",
                "srcLocId");
        EnquiryViewBuilder.installComponent(
                enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(
                enquiryView,
                documentTraceBlock,
                new Action[]{
                    viewSourceActionForDocTrace
                });

        // The reformer is installed for the whole view, unlike the block-specific components
        // above.
        EnquiryViewBuilder.installCriteriaReformer(
                enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
