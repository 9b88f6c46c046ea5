/*
 * Builds an enquiry screen over a PurpbMas master record and five child blocks: PurpbCatItem
 * lines, supplier scope, supplier group scope, location scope and document trace. The field
 * initialisers create every block through the private factory methods, and the constructor then
 * hangs the five children under the master before it wraps the master in an Enquiry. After that
 * the constructor sets field privileges and loads the app config. It builds the view, presets
 * search criteria from app settings and installs per-block action components and menu items.
 * getApplicationView hands the view to the framework, and close releases it.
 */
package com.solrolin.app.ppbcat;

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
import com.bririren.pst.entity.PurpbCatItem;
import com.bririren.pst.entity.PurpbMas;
import com.bririren.pst.entity.PurpbSuppScope;
import com.bririren.pst.entity.PurpbSuppgroupScope;
import com.bririren.pst.entity.SalepbLocScope;
import com.bririren.pst.entity.Stkcat1;
import com.bririren.pst.entity.Stkcat2;
import com.bririren.pst.entity.Stkcat3;
import com.bririren.pst.entity.Stkcat4;
import com.bririren.pst.entity.Stkcat5;
import com.bririren.pst.entity.Stkcat6;
import com.bririren.pst.entity.Stkcat7;
import com.bririren.pst.entity.Stkcat8;
import com.bririren.pst.entity.Stkuom;
import com.solrolin.app.invtake.DocumentTraceDBT;
import com.solrolin.app.ppbcatn.PurpbCatItemDBT;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PbAssignAction;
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

public class PPBCAT extends AbstractApplication {

    private final static Log LOG = LogFactory.getLog(PPBCAT.class);
    /**
     * Built from the shared session charset, location, organisation and user, this is added as the
     * enquiry's value context and is read again for the default userId and locId criteria.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(PPBCAT.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Enquiry enquiry;
    private final View enquiryView;
    /**
     * Field initialisers run in declaration order before the constructor body, so all six blocks
     * exist when the constructor links them; the factory methods run while enquiry and enquiryView
     * are still unset, so they must not use them.
     */
    private final Block purpbMasBlock = this.createPurpbMasBlock();
    private final Block purpbCatItemBlock = this.createPurpbCatItemBlock();
    private final Block purpbSuppScopeBlock = this.createPurpbSuppScopeBlock();
    private final Block purpbSuppgroupScopeBlock = this.createPurpbSuppgroupScopeBlock();
    private final Block salepbLocScopeBlock = this.createSalepbLocScopeBlock();
    private final Block documentTraceBlock = this.createDocumentTraceBlock();

    public PPBCAT() {
        // The children are attached before the Enquiry and its view are built from the master
        // block, so both see the full block tree.
        this.purpbMasBlock.addSubBlock(this.purpbCatItemBlock);
        this.purpbMasBlock.addSubBlock(this.purpbSuppScopeBlock);
        this.purpbMasBlock.addSubBlock(this.purpbSuppgroupScopeBlock);
        this.purpbMasBlock.addSubBlock(this.salepbLocScopeBlock);
        this.purpbMasBlock.addSubBlock(this.documentTraceBlock);

        this.enquiry = new Enquiry(this.purpbMasBlock);
        this.enquiry.addValueContext(applicationHome);

        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Maps the costPrice and trnCostPrice fields to the COSTPRICE and TRNCOSTPRICE privileges,
        // and the control is set on the enquiry before the view is built.
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        this.enquiry.setSecurityControl(securityControl);

        // This one appConfig is passed both to the view builder and to the import and assign
        // actions installed below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, appConfig);

        // Fixes the search style at 1 and hides the control for switching it, so users cannot
        // change the style.
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(this.enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        ApplicationHomeVariable tmpApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // App settings are read through a separate ApplicationHomeVariable whose home app code is
        // PPBCATN, so USERCONT and DEFDATE come from the PPBCATN settings rather than this class's
        // code.
        tmpApplicationHomeVariable.setHomeAppCode("PPBCATN");
        //  Start: default value of some fields
        String usercont = EpbCommonQueryUtility.getAppSetting(tmpApplicationHomeVariable, "USERCONT");
        // Only the value "Y" presets userId = current user; "Y".equals also lets a null setting
        // fall through without an exception and add no criterion.
        if ("Y".equals(usercont)) {
            CriteriaItem ci = new CriteriaItem("userId", String.class);
            ci.setKeyWord("=");
            ci.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(ci);
        }
        // The location criterion is added whatever the settings are, preset to the session
        // location with "=".
        CriteriaItem ciLocId = new CriteriaItem("locId", String.class);
        ciLocId.setKeyWord("=");
        ciLocId.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(ciLocId);
        // docId, description and remark are added with the LIKE keyword but no value, so only the
        // operator is preset and the user supplies the pattern.
        CriteriaItem ciDocId = new CriteriaItem("docId", String.class);
        ciDocId.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ciDocId);
        CriteriaItem ciDescription = new CriteriaItem("description", String.class);
        ciDescription.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ciDescription);
        CriteriaItem ciRemark = new CriteriaItem("remark", String.class);
        ciRemark.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ciRemark);
        // DEFDATE picks a docDate criterion: "A" gives docDate >= today, "B" gives docDate <=
        // today, and "C" gives BETWEEN with today added twice, which limits results to today's
        // date. Any other value, or null, adds no date criterion.
        String defdate = EpbCommonQueryUtility.getAppSetting(tmpApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdate)) {
            CriteriaItem ci = new CriteriaItem("docDate", java.util.Date.class);
            ci.setKeyWord(">=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        } else if ("B".equals(defdate)) {
            CriteriaItem ci = new CriteriaItem("docDate", java.util.Date.class);
            ci.setKeyWord("<=");
            ci.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        } else if ("C".equals(defdate)) {
            CriteriaItem ci = new CriteriaItem("docDate", java.util.Date.class);
            ci.setKeyWord(" BETWEEN ");
            ci.addValue(BusinessUtility.today());
            ci.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(ci);
        }
        //  End: default value of some fields
        EnquiryViewBuilder.setPreloadedCriteriaItems(this.enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();

        // Allows several master rows to be selected at once, which the document function panel and
        // the transition menu actions act on.
        EnquiryViewBuilder.setMultiSelectionVisible(this.enquiryView, this.purpbMasBlock, true);

        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(this.enquiryView);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.purpbMasBlock, documentStandardFunctionPanel);
        // The transition group is built only for the listed function indices, and its actions are
        // installed as menu items on the master block, not as panel components.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.enquiryView, new int[]{0, 1, 2, 3, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.purpbMasBlock, documentTransitionFunctionGroup.getActions());

        //  import document lines
        EnquiryViewBuilder.installComponent(this.enquiryView, this.purpbCatItemBlock, new PushImportDocumentLineAction(this.enquiryView, this.purpbMasBlock, appConfig, "PURPB_MAS", this.purpbMasBlock, this.purpbCatItemBlock));
        //  purpb_supp_scope
        EnquiryViewBuilder.installComponent(this.enquiryView, this.purpbSuppScopeBlock, new PbAssignAction(this.enquiryView, this.purpbMasBlock, appConfig, PurpbSuppScope.class, new String[]{"suppId"}, LOVBeanMarks.SUPPLIER()));
        //  purpb_suppgroup_scope
        EnquiryViewBuilder.installComponent(this.enquiryView, this.purpbSuppgroupScopeBlock, new PbAssignAction(this.enquiryView, this.purpbMasBlock, appConfig, PurpbSuppgroupScope.class, new String[]{"suppliergroupId"}, LOVBeanMarks.SUPPLIERGROUP()));
        //  salepb_loc_scope
        EnquiryViewBuilder.installComponent(this.enquiryView, this.salepbLocScopeBlock, new PbAssignAction(this.enquiryView, this.purpbMasBlock, appConfig, SalepbLocScope.class, new String[]{"locId"}, LOVBeanMarks.LOCASSIGN()));
        //  view source document
        Action viewSourceActionForDocTrace = new ViewSourceAction(this.enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        // The same Action instance is installed both as a trace-block component and as its menu
        // item, so the two entries share one action. The ViewSourceAction reads srcAppCode,
        // srcRecKey and srcLocId from the trace row.
        EnquiryViewBuilder.installComponent(this.enquiryView, this.documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        EnquiryViewBuilder.installCriteriaReformer(this.enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    @Override
    public View getApplicationView() {
        return this.enquiryView;
    }

    /**
     * Returns 0 after the view is cleaned up. If cleanup throws anything, including an Error, it
     * is logged and 1 is returned instead of being propagated.
     */
    @Override
    public int close(int closeCondition) {
        try {
            this.enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * The master block's transformers resolve display names for location, organisation, user,
     * employee and supplier ids, plus system-constant labels for priority, status, location limit
     * and no-discount flag. The LOV beans offer pick lists for the id fields, and createUserId and
     * lastupdateUserId share the USER list.
     */
    private Block createPurpbMasBlock() {
        Block block = new Block(PurpbMas.class, PurpbMasDBT.class);
        //  transformers
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocLimit());
        block.addTransformSupport(SystemConstantMarks._NoDiscFlg());
        //  LOV
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());

        return block;
    }

    /**
     * New item rows are seeded by PurpbCatItemDefaultsApplier. The not-null validators then cover
     * qty1, ratio, listPrice, discNum, netPrice and minPrice, and the applier fills each of these
     * except discNum with a non-null value, so a fresh row passes those checks unless a user
     * clears a field.
     */
    private Block createPurpbCatItemBlock() {
        Block block = new Block(PurpbCatItem.class, PurpbCatItemDBT.class);
        //  defaults applier
        block.setDefaultsApplier(new PurpbCatItemDefaultsApplier());
        //  transformers
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.EpApp_SrcAppName());
        //  automator
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        //  validator
        block.addValidator(new NotNullValidator("qty1", 2));
        block.addValidator(new NotNullValidator("ratio", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        // Each category id cat1Id to cat8Id must exist in its Stkcat1 to Stkcat8 table, and uomId
        // must exist in Stkuom.
        block.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // A second Stkuom check on uomId, this one also naming the uom field.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));

        return block;
    }

    /**
     * The supplier scope rows are normally added through the PbAssignAction installed in the
     * constructor, which picks suppId from the SUPPLIER list. masRecKey and mainRecKey are
     * read-only, so they cannot be edited in the view.
     */
    private Block createPurpbSuppScopeBlock() {
        Block block = new Block(PurpbSuppScope.class, PurpbSuppScopeDBT.class);
        //  transformers
        block.addTransformSupport(PQMarks.Supplier_Name());
        //  LOV
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        //  key fields
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("mainRecKey");

        return block;
    }

    /**
     * Matches the supplier scope block but keyed by suppliergroupId, with the SUPPLIERGROUP list
     * used both here and in its assign action.
     */
    private Block createPurpbSuppgroupScopeBlock() {
        Block block = new Block(PurpbSuppgroupScope.class, PurpbSuppgroupScopeDBT.class);
        //  transformers
        block.addTransformSupport(PQMarks.Suppliergroup_Name());
        //  LOV
        block.registerLOVBean("suppliergroupId", LOVBeanMarks.SUPPLIERGROUP());
        //  key fields
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("mainRecKey");

        return block;
    }

    /**
     * The block's own locId LOV uses LOC, while the assign action installed for this block in the
     * constructor picks from LOCASSIGN.
     */
    private Block createSalepbLocScopeBlock() {
        Block block = new Block(SalepbLocScope.class, SalepbLocScopeDBT.class);
        //  transformers
        block.addTransformSupport(PQMarks.EpLoc_Name());
        //  LOV
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        //  key fields
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("mainRecKey");

        return block;
    }

    /**
     * The trace block has no LOVs, validators or read-only fields of its own. Its transformers
     * supply the source app name, user name, action type and status labels shown beside each trace
     * row.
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
     * Returns a new array on each call, master first and then the children in the order they were
     * attached.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{this.purpbMasBlock,
                    this.purpbCatItemBlock,
                    this.purpbSuppScopeBlock,
                    this.purpbSuppgroupScopeBlock,
                    this.salepbLocScopeBlock,
                    this.documentTraceBlock
                };
    }
}
