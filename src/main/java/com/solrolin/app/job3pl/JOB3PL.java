/*
 * Builds an enquiry screen over a Whchargemas header block that has two sub-blocks, Whchargeline
 * lines and DocumentTrace records, and hands it to the framework as an AbstractApplication. Field
 * initializers create the application home and the three blocks before the constructor runs. The
 * constructor then wires the blocks into an Enquiry, builds the view from the app config, preloads
 * search criteria and installs the document, import-line and view-source actions. getBlocks,
 * getApplicationView and close return or clean up these same objects. The line block has its own
 * defaults applier, price automators, ChargeIdAutomator and validators.
 */
package com.solrolin.app.job3pl;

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
import com.bririren.pst.entity.Charge3pl;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Whchargeline;
import com.bririren.pst.entity.Whchargemas;
import com.solrolin.app.itemcode.DocumentTraceDBT;
import com.solrolin.app.job3pln.WhchargelineDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JOB3PL extends AbstractApplication {
    
    public JOB3PL() {
        // The sub-blocks are attached before the Enquiry is built from the header block. They
        // already exist here because field initializers run before the constructor body.
        whchargemasBlock.addSubBlock(whchargelineBlock);
        whchargemasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(whchargemasBlock);
        enquiry.addValueContext(applicationHome);
        
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        
        // The same config feeds both the view builder and the import-line action below.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(
            enquiry,
            appConfig);
        // Search style 1 is fixed for this screen, because the control for switching styles is
        // hidden.
        EnquiryViewBuilder.setSearchStyle(
            enquiryView,
            1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(
            enquiryView,
            false);
        
        // The user and location criteria are pinned to the current login with "=". docId, ourRef
        // and remark get LIKE criteria with no value. A docDate item may be added depending on
        // DEFDATE.
        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // This is built from the home with its home app code set to JOB3PLN. It is used only for
        // the DEFDATE lookup below, so that setting is read under JOB3PLN.
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("JOB3PLN");
        
        CriteriaItem criteriaItem = new CriteriaItem("userId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("ourRef", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        criteriaItem = new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        
        final String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE picks the date filter: A gives docDate >= today, B gives docDate <= today, and C
        // gives BETWEEN today and today. Any other value, including null, adds no date item,
        // because "A".equals(null) is false.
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
        EnquiryViewBuilder.setPreloadedCriteriaItems(
            enquiryView,
            preloadedCriteriaItems);
        // The set is emptied once it has been handed to the builder, and the constructor does not
        // use it again.
        preloadedCriteriaItems.clear();
        
        // This lets the user select several header rows at once.
        EnquiryViewBuilder.setMultiSelectionVisible(
            enquiryView,
            whchargemasBlock,
            true);
        
        final DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Function 1 of the standard panel is switched off, and the panel is installed on the
        // header block only.
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(
            enquiryView,
            whchargemasBlock,
            documentStandardFunctionPanel);
        
        // Only the transitions with these ids are offered, as menu items on the header block.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
            enquiryView,
            new int[] {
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
            whchargemasBlock,
            documentTransitionFunctionGroup.getActions());
        
        // The import-line action sits on the line block but also receives the header block and the
        // WHCHARGEMAS code.
        EnquiryViewBuilder.installComponent(
            enquiryView,
            whchargelineBlock,
            new PushImportDocumentLineAction(
                enquiryView,
                whchargemasBlock,
                appConfig,
                "WHCHARGEMAS",
                whchargemasBlock,
                whchargelineBlock));
        
        // Both view-source actions use srcRecKey and srcLocId. The line block takes its source
        // code from srcCode, and the trace block takes it from srcAppCode. Each action is
        // installed on its block both as a component and as a menu item.
        Action viewSourceAction = new ViewSourceAction(
            enquiryView,
            whchargelineBlock,
            3,
            "srcCode",
            "srcRecKey",
            "srcLocId");
        
        Action docTraceViewSourceAction = new ViewSourceAction(
            enquiryView,
            documentTraceBlock,
            3,
            "srcAppCode",
            "srcRecKey",
            "srcLocId");
        
        EnquiryViewBuilder.installComponent(
            enquiryView,
            whchargelineBlock,
            viewSourceAction);
        EnquiryViewBuilder.installComponent(
            enquiryView,
            documentTraceBlock,
            docTraceViewSourceAction);
        
        EnquiryViewBuilder.installMenuItem(
            enquiryView,
            whchargelineBlock,
            new Action[] {
                viewSourceAction
            });
        EnquiryViewBuilder.installMenuItem(
            enquiryView,
            documentTraceBlock,
            new Action[] {
                docTraceViewSourceAction
            });
        
        // docId search input goes through the DocIdCriteriaReformer registered on the view.
        EnquiryViewBuilder.installCriteriaReformer(
            enquiryView,
            CriteriaReformerMarks.DocIdCriteriaReformer());
    }
    
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    @Override
    public View getApplicationView() {
        return enquiryView;
    }
    
    /**
     * The order is header, then lines, then trace, which matches the order in which the sub-blocks
     * were added.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[] {
            whchargemasBlock,
            whchargelineBlock,
            documentTraceBlock
        };
    }
    
    @Override
    public int close(int condition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }
    
    /**
     * The header block registers one transform support per related entity, plus the status flag
     * constant. It also registers an LOV bean for each code field: createUserId and
     * lastupdateUserId share the USER list with userId, and each of the ten anaId fields gets its
     * own GLANAID list.
     */
    private Block createWhchargemasBlock() {
        Block block = new Block(Whchargemas.class, WhchargemasDBT.class);
        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.addTransformSupport(PQMarks.Whowner_Name());
        block.addTransformSupport(PQMarks.Whmove_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(SystemConstantMarks.Whchargemas_StatusFlg());
        
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("whmoveId", LOVBeanMarks.WHMOVE());
        block.registerLOVBean("whId", LOVBeanMarks.WHMAS());
        block.registerLOVBean("whownerId", LOVBeanMarks.WHOWNER());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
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
    
    private Block createWhchargelineBlock() {
        Block block = new Block(Whchargeline.class, WhchargelineDBT.class);
        // The defaults applier sets qty, prices and discount on each new line.
        block.setDefaultsApplier(new WhchargelineDefaultsApplier());
        
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        
        // ChargeIdAutomator fills name and uom from chargeId, in addition to the shared price and
        // discount automators above.
        block.addAutomator(new ChargeIdAutomator());
        
        // chargeId, qty, listPrice, netPrice and discNum must be present. chargeId must also match
        // a Charge3pl record, the orgId and deptId pair an EpDept record, and projId a Projmas
        // record.
        block.addValidator(new NotNullValidator("chargeId", 2));
        block.addValidator(new NotNullValidator("qty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new ForeignDatabaseValidator(
            Charge3pl.class,
            "chargeId",
            2));
        block.addValidator(new ForeignDatabaseValidator(
            EpDept.class,
            new String[] {
                "orgId",
                "deptId"
            },
            2));
        block.addValidator(new ForeignDatabaseValidator(
            Projmas.class,
            "projId",
            2));
        
        // uom and discNum cannot be edited. uom is written by ChargeIdAutomator, and discNum by
        // the defaults applier.
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("uom");
        block.registerReadOnlyFieldName("lastupdateUserId");
        block.registerReadOnlyFieldName("createUserId");
        
        return block;
    }
    
    /**
     * The trace block shows DocumentTrace rows with transforms for the source app name, user name,
     * action type and status flag. It has no validators or automators.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        
        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(JOB3PL.class);
    /**
     * The home is built from the simple class name and the charset, location, org and user held in
     * EpbSharedObjects. It is declared before the block fields, so it is initialized first.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
        JOB3PL.class.getSimpleName(),
        EpbSharedObjects.getCharset(),
        EpbSharedObjects.getLocId(),
        EpbSharedObjects.getOrgId(),
        EpbSharedObjects.getUserId());
    /**
     * The blocks are created by field initializers in declaration order, before the constructor
     * links them.
     */
    private final Block whchargemasBlock = createWhchargemasBlock();
    private final Block whchargelineBlock = createWhchargelineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both are assigned once in the constructor; close cleans up enquiryView.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
    
}
