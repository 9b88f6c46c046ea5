/*
 * Builds an enquiry screen for bill master records, with their bill lines and document-trace rows
 * attached as sub-blocks of the master block. Field initializers run in declaration order before
 * the constructor body, so the resource bundle and application home exist by the time the block
 * factory methods use them. The constructor roots an Enquiry at the master block and builds the
 * view from the app config. It preloads search criteria from the current user, location and the
 * DEFDATE setting, then installs document functions, line import, trace source viewing and a docId
 * criteria reformer. close tears the view down and reports failure by return code.
 */
package com.solrolin.app.mlbill;

import com.solrolin.app.inv.MlbilllineDBT;
import com.solrolin.app.inv.MlbillmasDBT;
import com.solrolin.app.mlsinv.DocumentTraceDBT;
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
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.Mlbillline;
import com.bririren.pst.entity.Mlbillmas;
import com.bririren.pst.entity.Mlchg;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MLBILL extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.enquiryView;
    }

    /**
     * Returns a fresh array on each call, with the master block first, then the line and trace
     * sub-blocks.
     */
    public Block[] getBlocks() {
        return new Block[]{mlbillmasBlock, mlbilllineBlock, documentTraceBlock};
    }

    /**
     * Cleans up the view and returns 0. Any Throwable, errors included, is logged and turned into
     * 1 instead of propagating, so callers must check the code.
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
     * Master block over Mlbillmas rows. The transform supports supply display names and the status
     * flag text, and each registerLOVBean binds a field name to a lookup list; userId,
     * createUserId and lastupdateUserId all share the user lookup.
     */
    private Block createMlbillmasBlock() {
        Block block = new Block(Mlbillmas.class, MlbillmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(SystemConstantMarks.Mlbillmas_StatusFlg());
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
     * Reads applicationHome and bundle, which is why their field declarations must stay above
     * mlbilllineBlock; declared below it, they would still be null when this runs.
     */
    private Block createMlbilllineBlock() {
        Block block = new Block(Mlbillline.class, MlbilllineDBT.class);

        // New lines get their defaults from MlbilllineDefaultsApplier, which needs the home
        // organisation to find the home currency.
        block.setDefaultsApplier(new MlbilllineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(SystemConstantMarks.Mlbillline_ChgFlg());
        // getString throws MissingResourceException if the mlbill bundle lacks either calculator
        // key, which would abort construction of the whole screen.
        block.addCalculator(CalculatorMarks.FieldCalculator("netPrice", bundle.getString("CALCULATOR_NET_PRICE")));
        block.addCalculator(CalculatorMarks.FieldCalculator("purPrice", bundle.getString("CALCULATOR_PUR_PRICE")));
        // When purCurrId changes, this automator refreshes purCurrRate from the currency rate for
        // the organisation.
        block.addAutomator(new PurCurrIdAutomator());

        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        // The foreign checks pair Stkuom's uomId with the line's uom, Supplier's suppId with
        // purAccId, and EpCurr's composite orgId and currId with the line's orgId and purCurrId,
        // so the currency is checked together with the organisation.
        block.addValidator(new ForeignDatabaseValidator(Mlchg.class, "chgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, "suppId", "purAccId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, new String[]{"orgId", "purCurrId"}, 2));

        block.registerReadOnlyFieldName("creatorUserId");
        block.registerReadOnlyFieldName("lastupdateUserId");
        return block;
    }

    /**
     * Trace block over document-trace rows, with names for the source application and user and
     * texts for action type and status.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    private static final Log LOG = LogFactory.getLog(MLBILL.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("mlbill", BundleControl.getAppBundleControl());
    /**
     * Charset, location, organisation and user are read from the shared session objects once, at
     * construction.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MLBILL.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block mlbillmasBlock = createMlbillmasBlock();
    private final Block mlbilllineBlock = createMlbilllineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    public MLBILL() {
        // The Enquiry is rooted at the master block alone, so the line and trace blocks reach it
        // only through these two links.
        this.mlbillmasBlock.addSubBlock(this.mlbilllineBlock);
        this.mlbillmasBlock.addSubBlock(this.documentTraceBlock);

        this.enquiry = new Enquiry(this.mlbillmasBlock);
        // Registers applicationHome as a value context, which is where lookups such as
        // PurCurrIdAutomator.initialize can find it.
        enquiry.addValueContext(this.applicationHome);

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);

        // The same config feeds both the view builder and the line import action below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, appConfig);
        // The search style is fixed and its switch control hidden, so users cannot change it.
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);

        // Collects the criteria that are handed to the view as preloaded.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();

        // app settings are read under the MLBILLN app code
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("MLBILLN");

        // Prefills userId and locId with the current user and location, narrowing the first search
        // to that user's records at that location.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);

        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // These four LIKE items carry an operator but no value.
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

        // DEFDATE: A = from today, B = up to today, C = today only
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // equals is called on the literal, so a null or unknown setting skips all three branches
        // and adds no date criterion. For example, B gives docDate <= today.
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
            // The two addValue calls supply the lower and then the upper bound of BETWEEN.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        // Hands the prefilled criteria to the view before the local set is cleared.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Lets several master records be selected at once.
        EnquiryViewBuilder.setMultiSelectionVisible(this.enquiryView, this.mlbillmasBlock, true);

        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(this.enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.mlbillmasBlock, documentStandardFunctionPanel);

        // The group is built from the listed function codes, and its actions become menu items on
        // the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.mlbillmasBlock, documentTransitionFunctionGroup.getActions());

        EnquiryViewBuilder.installComponent(this.enquiryView, this.mlbilllineBlock, new PushImportDocumentLineAction(this.enquiryView, this.mlbillmasBlock, appConfig, "MLBILLMAS", this.mlbillmasBlock, this.mlbilllineBlock));

        // Opens a trace row's source document from its srcAppCode, srcRecKey and srcLocId fields.
        // The one Action instance serves as both the component and the menu item, so both share
        // its enabled state.
        Action viewSourceActionForDocTrace = new ViewSourceAction(this.enquiryView, this.documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        EnquiryViewBuilder.installCriteriaReformer(this.enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

}
