/*
 * Sets up a search screen over Statmas records, with Statline and DocumentTrace records as child
 * blocks, and wires up its actions. The field initializers run before the constructor body and
 * create the resource bundle, the application home and the three blocks, in the order they are
 * declared. The constructor then nests the two child blocks under the master block and wraps the
 * master block in an Enquiry that carries the home as a value context and a security control. It
 * builds the view from the app config and preloads search criteria, one of which depends on the
 * DEFDATE app setting. Last, it installs function panels, menu items, view-source actions and a
 * doc-id criteria reformer. close tears the view down.
 */
package com.solrolin.app.custstat;

import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.pst.entity.Statline;
import com.bririren.pst.entity.Statmas;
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
import com.solrolin.app.crn.DocumentTraceDBT;

import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class CUSTSTAT extends AbstractApplication {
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
        // Returns the same three instances that the constructor wires together, master first, then
        // its two sub-blocks.
        return new Block[]{statmasBlock, statlineBlock, documentTraceBlock};
    }

    @Override
    public int close(int closeCondition) {
        // closeCondition is ignored: the result is 0 when the view cleans up and 1 when cleanup
        // throws anything, which is logged rather than rethrown.
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    private Block createStatmasBlock() {
        // Binds the Statmas entity to StatmasDBT and then registers the name and constant
        // transforms and the per-field lists of values for the master block.
        Block block = new Block(Statmas.class, StatmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        // The three credit and three debit account name transforms are registered separately, one
        // for each numbered account field.
        block.addTransformSupport(PQMarks.Csaccmas_CrAccName());
        block.addTransformSupport(PQMarks.Csaccmas_CrAccName2());
        block.addTransformSupport(PQMarks.Csaccmas_CrAccName3());
        block.addTransformSupport(PQMarks.Csaccmas_DrAccName());
        block.addTransformSupport(PQMarks.Csaccmas_DrAccName2());
        block.addTransformSupport(PQMarks.Csaccmas_DrAccName3());
        block.addTransformSupport(SystemConstantMarks.Somas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Npoutmas_DrAccType());
        block.addTransformSupport(SystemConstantMarks.Nrinmas_CrAccType());
        block.addTransformSupport(SystemConstantMarks.Statmas_CrAccType2());
        block.addTransformSupport(SystemConstantMarks.Statmas_CrAccType3());
        block.addTransformSupport(SystemConstantMarks.Statmas_DrAccType2());
        block.addTransformSupport(SystemConstantMarks.Statmas_DrAccType3());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("userId", LOVBeanMarks.USER());        
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());        
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        // All six account fields, debit and credit for numbers 1 to 3, share the same CSACCMAS
        // list of values. Likewise createUserId and lastupdateUserId reuse USER.
        block.registerLOVBean("drAccId", LOVBeanMarks.CSACCMAS());
        block.registerLOVBean("crAccId", LOVBeanMarks.CSACCMAS());
        block.registerLOVBean("drAccId2", LOVBeanMarks.CSACCMAS());
        block.registerLOVBean("crAccId2", LOVBeanMarks.CSACCMAS());
        block.registerLOVBean("drAccId3", LOVBeanMarks.CSACCMAS());
        block.registerLOVBean("crAccId3", LOVBeanMarks.CSACCMAS());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        // Calculator labels are read from the bundle here, so this method depends on the bundle
        // field already being set; that holds only because bundle is declared above statmasBlock.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalInv", bundle.getString("CALCULATOR_TOTAL_INV")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalDrn", bundle.getString("CALCULATOR_TOTAL_DRN")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalCrn", bundle.getString("CALCULATOR_TOTAL_CRN")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalNet", bundle.getString("CALCULATOR_TOTAL_NET")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalComm", bundle.getString("CALCULATOR_TOTAL_COMM")));
        return block;
    }

    private Block createStatlineBlock() {
        // New Statline rows get their default values from StatlineDefaultsApplier, which sets
        // commFlg to 'Y'.
        Block block = new Block(Statline.class, StatlineDBT.class);
        block.setDefaultsApplier(new StatlineDefaultsApplier());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks._CommFlg());
        return block;
    }

    private Block createDocumentTraceBlock() {
        // The trace block is keyed to DocumentTraceDBT from the crn package. It shows a user name
        // and two status-type constants besides the source app name.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    private static final Log LOG = LogFactory.getLog(CUSTSTAT.class);
    /**
     * Declaration order matters: bundle and applicationHome must stay above the block fields,
     * because instance fields are initialized top to bottom and createStatmasBlock reads bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("custstat", BundleControl.getAppBundleControl());
    /**
     * Captures the charset, location, organisation and user from EpbSharedObjects once, at
     * construction. The user and location are reused below as the default userId and locId
     * criteria.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(CUSTSTAT.class.getSimpleName(), EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block statmasBlock = createStatmasBlock();
    private final Block statlineBlock = createStatlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    public CUSTSTAT() {
        // Both child blocks are attached to the master before the Enquiry is created from
        // statmasBlock alone.
        statmasBlock.addSubBlock(statlineBlock);
        statmasBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(statmasBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);

        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Fixes the search style at 1 and hides the control for switching it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();


        // A separate ApplicationHomeVariable, built from the home but with app code CUSTSTATN, is
        // used only for the DEFDATE lookup. The enquiry keeps the unmodified applicationHome.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("CUSTSTATN");
        // userId and locId start as equality filters on the current user and location, so the
        // first search is limited to them.
        CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
        userIdCriteriaItem.setKeyWord("=");
        userIdCriteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(userIdCriteriaItem);
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        // docId, remark, custRef, ourRef and name are preloaded with the LIKE operator but no
        // value, so they appear ready to fill in without filtering anything yet.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);
        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        // DEFDATE picks the default docDate filter: "A" gives docDate >= today, "B" gives docDate
        // <= today, and "C" gives BETWEEN today and today. Any other value, including null (the
        // equals calls are on the literal), adds no date criterion.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable,"DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(com.bririren.persistence.utl.BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(com.bririren.persistence.utl.BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values through addValue rather than one through setValue; both
            // bounds are today, so only documents dated today match.
            docDateCriteriaItem.addValue(com.bririren.persistence.utl.BusinessUtility.today());
            docDateCriteriaItem.addValue(com.bririren.persistence.utl.BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Lets several master records be selected at once, which the transition and push-import
        // actions below operate on.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, statmasBlock, true);

        // Functions 0 and 1 of the standard panel are switched off before the panel is placed on
        // the master block.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, statmasBlock, documentStandardFunctionPanel);

        // The transition group is built only for the listed function indices, and its actions are
        // added to the master block's menu.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView,
                new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, statmasBlock, documentTransitionFunctionGroup.getActions());

        // Placed on the line block, this action is given the STATMAS code along with the master
        // and line blocks.
        EnquiryViewBuilder.installComponent(enquiryView, statlineBlock, new PushImportDocumentLineAction(enquiryView, statmasBlock,
                appConfig, "STATMAS", statmasBlock, statlineBlock));
        // Each view-source action is told which fields hold the source app, record key and
        // location. Lines store the app in srcCode, trace rows in srcAppCode, and both use 3 as
        // the third argument.
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, statlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        // The same Action instance is installed both as a component and as a menu item for its
        // block.
        EnquiryViewBuilder.installComponent(enquiryView, statlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, statlineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        // Installed last, after all blocks and actions are in place, the doc-id reformer is
        // registered on the view as a whole, not on a single block.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
