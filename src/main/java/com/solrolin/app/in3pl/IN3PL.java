/*
 * Builds a document enquiry screen over three linked data blocks: a master block, a line block
 * nested under it, and a document trace block also nested under it. The blocks are created by
 * field initializers. The constructor then wires them into an Enquiry, builds the view from the
 * loaded app configuration, preloads search criteria, and installs copy, transition, import,
 * view-source and stock-quantity actions. The three getters expose the home, the view and the
 * blocks, and close releases the view.
 */
package com.solrolin.app.in3pl;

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
import com.bririren.pst.entity.Customer3pl;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.In3plline;
import com.bririren.pst.entity.In3plmas;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.solrolin.app.gooddist.DocumentTraceDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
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

/**
 * All shared state lives in final fields. The blocks and applicationHome come from field
 * initializers, which run before the constructor body, so the constructor can use them. enquiry
 * and enquiryView are assigned only in the constructor.
 */
public class IN3PL extends AbstractApplication {
    

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Returns a new array on each call, with the master block first and then the line and trace
     * blocks.
     */
    public Block[] getBlocks() {
        return new Block[]{
                    in3plmasBlock, in3pllineBlock, documentTraceBlock
                };
    }

    /**
     * Returns 0 once the view is cleaned up. If cleanup throws anything, Errors included, it is
     * logged rather than propagated and 1 is returned.
     */
    public int close(int closeCondition) {
        try {

            enquiryView.cleanup();



            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }
    
    private Block createIn3plmasBlock(
        ) {
        // Binds the master entity to its DBT class, then registers transform supports for the
        // referenced codes and for the status flag system constant.
        Block block = new Block(In3plmas.class, In3plmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(SystemConstantMarks.In3plmas_StatusFlg());
        
        // Maps each master field to the list-of-values bean used to pick it. userId, createUserId
        // and lastupdateUserId all share the USER list.
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("supp3plId", LOVBeanMarks.SUPPLIER3PLVIEW());
        block.registerLOVBean("whId", LOVBeanMarks.WHMAS());
        block.registerLOVBean("whownerId", LOVBeanMarks.WHOWNER());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        return block;
    }

    private Block createIn3pllineBlock(
        ) {
        // The line block gets its own defaults applier, so a new line starts from the fixed values
        // set in In3pllineDefaultsApplier on top of database defaults.
        Block block = new Block(In3plline.class, In3pllineDBT.class);
        block.setDefaultsApplier(new In3pllineDefaultsApplier());
        
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        
        block.addTransformSupport(SystemConstantMarks.In3plline_LineType());
        block.addTransformSupport(SystemConstantMarks.In3plline_UnitWeightUom());
        
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        // Every validator here passes 2 as its last argument. The not-null checks cover name, both
        // quantities, net price and unit weight.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        // The foreign checks require each line code to exist in its reference entity. The array
        // forms check a field pair together, for example stkId with stkattr1 against StkmasAttr1.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // uomId is checked against Stkuom twice, once paired with the uom field and once on its
        // own. The zone check further down likewise pairs zoneId with the line's dlyzoneId.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customer3pl.class, "cust3plId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        
        // These fields are registered as read-only in the line block: uomId, stkQty, uomRatio and
        // the five attribute ids.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        
        return block;
    }
    

    private Block createDocumentTraceBlock(
        ) {
        // The trace block reuses DocumentTraceDBT from the gooddist package and adds only
        // transforms for source app, user, action type and status.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }

    private static final Log LOG = LogFactory.getLog(IN3PL.class);
    /**
     * Filled from EpbSharedObjects when the screen object is created, so charset, location, org
     * and user are the ones current at that moment; the app code is the simple class name, IN3PL.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(IN3PL.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * These initializers run in textual order during construction. The create methods read no
     * instance fields, so their order among themselves does not matter, but they finish before the
     * constructor body uses the blocks.
     */
    private final Block in3plmasBlock = createIn3plmasBlock();
    private final Block in3pllineBlock = createIn3pllineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    private final Enquiry enquiry;
    private final View enquiryView;

    public IN3PL(
            ) {
        
        // Both sub-blocks are attached before the Enquiry is built on the master block.
        in3plmasBlock.addSubBlock(in3pllineBlock);
        in3plmasBlock.addSubBlock(documentTraceBlock);
        
        // applicationHome is added as a value context and a DefaultSecurityControl is set before
        // the view is built from this enquiry.
        enquiry = new Enquiry(in3plmasBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);

        // The loaded config is used both to build the view and later by the copy and push-import
        // actions.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Search style 1 is fixed and the style switch is hidden.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        
        // DEFDATE is looked up through an ApplicationHomeVariable built from applicationHome with
        // its home app code set to IN3PLN, so the setting is read under that code rather than
        // IN3PL.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("IN3PLN");
        CriteriaItem ci;
        
        // userId and locId default to equality with the current user and location from
        // applicationHome.
        ci = new CriteriaItem("userId", String.class);
        ci.setKeyWord("=");
        ci.setValue(applicationHome.getUserId());
        preloadedCriteriaItems.add(ci);
        
        ci = new CriteriaItem("locId", String.class);
        ci.setKeyWord("=");
        ci.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(ci);
        
        // docId, suppRef, ourRef and remark get a LIKE keyword but no value, leaving them for the
        // user to fill in.
        ci = new CriteriaItem("docId", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        
        ci = new CriteriaItem("suppRef", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        
        ci = new CriteriaItem("ourRef", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        
        ci = new CriteriaItem("remark", String.class);
        ci.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ci);
        //Default Document Date
        String defDate = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE"); //NOI18N
        // DEFDATE picks the date criterion. A gives docDate >= today and B gives docDate <= today.
        // C gives docDate BETWEEN today and today, which limits the default search to documents
        // dated today. Null or any other value adds no date criterion.
        if ("A".equals(defDate)) {
            ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord(">=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        } else if ("B".equals(defDate)) {
            ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord("<=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        } else if ("C".equals(defDate)) {
            ci = new CriteriaItem("docDate", Date.class);
            ci.setKeyWord(" BETWEEN ");
            ci.addValue(BusinessUtility.today());
            ci.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        }
        
        
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Row multi-selection is made visible only for the master block.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, in3plmasBlock, true);
       
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // COPY is read for IN3PLN at the current location and org. Only "Y" adds the copy-from
        // action; any other value, null included, marks function 1 of the panel unavailable
        // instead.
        if ("Y".equals(BusinessUtility.getAppSetting("IN3PLN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY",1))) {
            
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInr3plAction(enquiryView, appConfig));

        } else {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);

        }
        EnquiryViewBuilder.installComponent(enquiryView, in3plmasBlock, documentStandardFunctionPanel);
        
        // The transition group is built from these function codes, and its actions are installed
        // as menu items on the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                    0,
                    1,
                    2,
                    3,
                    11,
                    12,
                    13
                });
        EnquiryViewBuilder.installMenuItem(enquiryView, in3plmasBlock, documentTransitionFunctionGroup.getActions());
        
        // Push-import goes on the line block and is handed the config, the IN3PLMAS code and both
        // the master and line blocks.
        EnquiryViewBuilder.installComponent(enquiryView, in3pllineBlock, new PushImportDocumentLineAction(enquiryView, in3plmasBlock, appConfig, "IN3PLMAS", in3plmasBlock, in3pllineBlock));
        // The line and trace view-source actions read the record key and location from the same
        // field names. They read the app code from srcCode on lines but from srcAppCode on trace
        // rows.
        final Action viewSourceActionForLine = new ViewSourceAction(enquiryView, in3pllineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        final Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, in3pllineBlock);
        final Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        // Each action instance is installed both as a component and as a menu item, so the button
        // and the menu entry share one Swing Action and its enabled state.
        EnquiryViewBuilder.installComponent(enquiryView, in3pllineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, in3pllineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(enquiryView, in3pllineBlock, new Action[]{
                    viewSourceActionForLine
                });
        EnquiryViewBuilder.installMenuItem(enquiryView, in3pllineBlock, new Action[]{
                    stockQuantityActionForLine
                });
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{
                    viewSourceActionForDocTrace
                });
        // The doc id criteria reformer is installed last, after all criteria, components and menu
        // items are set up.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());

    }
}
