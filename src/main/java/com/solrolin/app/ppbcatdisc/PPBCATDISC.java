/*
 * Builds the PPBCATDISC document enquiry around a PurpbMas master block with five child blocks:
 * category discount items, supplier scope, supplier group scope, location scope and document
 * trace. The constructor creates the blocks, links them under the master, wraps them in an Enquiry
 * and builds the view from the app config. It then presets search criteria from app settings and
 * installs the standard panel, transition menu, import, assign and view-source actions. The
 * accessors expose the shared home, view and blocks, and close releases the view.
 */
package com.solrolin.app.ppbcatdisc;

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
import com.bririren.pst.entity.PurpbCatdiscItem;
import com.bririren.pst.entity.PurpbMas;
import com.bririren.pst.entity.PurpbSuppScope;
import com.bririren.pst.entity.PurpbSuppgroupScope;
import com.bririren.pst.entity.SalepbLocScope;
import com.bririren.pst.entity.Stkbrand;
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
import com.solrolin.app.ppbcat.PurpbSuppScopeDBT;
import com.solrolin.app.ppbcat.PurpbSuppgroupScopeDBT;
import com.solrolin.app.ppbcat.SalepbLocScopeDBT;
import com.solrolin.app.ppbcatdiscn.PurpbCatdiscItemDBT;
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

/**
 * Every block, the enquiry and the view are final and created once in the constructor, so the
 * accessors always return the same instances.
 */
public class PPBCATDISC extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(PPBCATDISC.class);
    /**
     * The home is built from the EpbSharedObjects values current at construction, with the class's
     * simple name as its application code.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(PPBCATDISC.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block purpbMasBlock;
    private final Block purpbCatdiscItemBlock;
    private final Block purpbSuppScopeBlock;
    private final Block purpbSuppgroupScopeBlock;
    private final Block salepbLocScopeBlock;
    private final Block documentTraceBlock;
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Order matters here: each block must exist before it is attached, the enquiry needs the
     * finished master block, and the view is built only after the enquiry has its value context
     * and security control.
     */
    public PPBCATDISC() {

        purpbMasBlock = this.createPurpbMasBlock();
        purpbCatdiscItemBlock = this.createPurpbCatdiscItemBlock();
        purpbSuppScopeBlock = this.createPurpbSuppScopeBlock();
        purpbSuppgroupScopeBlock = this.createPurpbSuppgroupScopeBlock();
        salepbLocScopeBlock = this.createSalepbLocScopeBlock();
        documentTraceBlock = this.createDocumentTraceBlock();

        // All five blocks become children of the master, so they hang off the selected PurpbMas
        // record.
        purpbMasBlock.addSubBlock(purpbCatdiscItemBlock);
        purpbMasBlock.addSubBlock(purpbSuppScopeBlock);
        purpbMasBlock.addSubBlock(purpbSuppgroupScopeBlock);
        purpbMasBlock.addSubBlock(salepbLocScopeBlock);
        purpbMasBlock.addSubBlock(documentTraceBlock);

        enquiry = new Enquiry(purpbMasBlock);
        enquiry.addValueContext(applicationHome);

        {
            // Maps the fields costPrice and trnCostPrice to the privilege codes COSTPRICE and
            // TRNCOSTPRICE.
            DefaultSecurityControl dsc = new DefaultSecurityControl();
            dsc.registerPrivilege("costPrice", "COSTPRICE");
            dsc.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
            enquiry.setSecurityControl(dsc);
        }

        // The same appConfig is reused by the view builder and by the import and assign actions
        // installed below.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Search style 1 is fixed, and hiding the switch keeps users from changing it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        {
            Set<CriteriaItem> cis = new HashSet<CriteriaItem>();
            // App settings are read from a separate ApplicationHomeVariable whose home app code is
            // PPBCATDISCN, so USERCONT and DEFDATE come from that code rather than from
            // PPBCATDISC.
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            modifiedApplicationHomeVariable.setHomeAppCode("PPBCATDISCN");
            String usercont = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
            // Only the exact value "Y" limits the search to the current user. Null or any other
            // value adds no userId criterion, and the constant-first equals cannot throw on null.
            if ("Y".equals(usercont)) {
                CriteriaItem ci = new CriteriaItem("userId", String.class);
                ci.setKeyWord("=");
                ci.setValue(applicationHome.getUserId());
                cis.add(ci);
            }

            // The location criterion is always preset to the home location.
            CriteriaItem ci = new CriteriaItem("locId", String.class);
            ci.setKeyWord("=");
            ci.setValue(applicationHome.getLocId());
            cis.add(ci);
            
            // docId, description and remark get LIKE criteria with no value, so they appear as
            // empty fields ready for input.
            ci = new CriteriaItem("docId", String.class);
            ci.setKeyWord(" LIKE ");
            cis.add(ci);
            
            ci = new CriteriaItem("description", String.class);
            ci.setKeyWord(" LIKE ");
            cis.add(ci);
            
            ci = new CriteriaItem("remark", String.class);
            ci.setKeyWord(" LIKE ");
            cis.add(ci);


            // DEFDATE chooses the default date filter. "A" gives docDate on or after today, "B"
            // gives on or before today, and "C" gives BETWEEN today and today, which means only
            // today. Any other value, including null, adds no date criterion.
            String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
            if ("A".equals(defdateAppSetting)) {
                ci = new CriteriaItem("docDate", Date.class);
                ci.setKeyWord(">=");
                ci.setValue(BusinessUtility.today());
                cis.add(ci);
            } else if ("B".equals(defdateAppSetting)) {
                ci = new CriteriaItem("docDate", Date.class);
                ci.setKeyWord("<=");
                ci.setValue(BusinessUtility.today());
                cis.add(ci);
            } else if ("C".equals(defdateAppSetting)) {
                ci = new CriteriaItem("docDate", Date.class);
                ci.setKeyWord(" BETWEEN ");
                ci.addValue(BusinessUtility.today());
                ci.addValue(BusinessUtility.today());
                cis.add(ci);
            }

            EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, cis);
            cis.clear();
        }
        // Several master records can be selected at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, purpbMasBlock, true);

        {
            DocumentStandardFunctionPanel dsfp = new DocumentStandardFunctionPanel(enquiryView);
            // Function 1 of the standard document panel is turned off for this application.
            dsfp.setFunctionAvailable(1, false);
            EnquiryViewBuilder.installComponent(enquiryView, purpbMasBlock, dsfp);
        }

        {
            // Only the transition functions with these indices are offered in the master block's
            // menu.
            final DocumentTransitionFunctionGroup dtf = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                        0, 1, 2, 3, 11, 12, 13
                    });
            EnquiryViewBuilder.installMenuItem(enquiryView, purpbMasBlock, dtf.getActions());
        }

        // Adds an import action on the item block that pushes lines from PURPB_MAS into
        // purpbCatdiscItemBlock, using the master block as the header.
        EnquiryViewBuilder.installComponent(enquiryView, purpbCatdiscItemBlock, new PushImportDocumentLineAction(enquiryView, purpbMasBlock, appConfig, "PURPB_MAS", purpbMasBlock, purpbCatdiscItemBlock));
        // Each scope block gets an assign action. It is given the scope entity class, the key
        // field to fill (suppId, suppliergroupId or locId) and the list of values to pick from.
        EnquiryViewBuilder.installComponent(enquiryView, purpbSuppScopeBlock, new PbAssignAction(enquiryView, purpbMasBlock, appConfig, PurpbSuppScope.class, new String[]{"suppId"}, LOVBeanMarks.SUPPLIER()));
        EnquiryViewBuilder.installComponent(enquiryView, purpbSuppgroupScopeBlock, new PbAssignAction(enquiryView, purpbMasBlock, appConfig, PurpbSuppgroupScope.class, new String[]{"suppliergroupId"}, LOVBeanMarks.SUPPLIERGROUP()));
        EnquiryViewBuilder.installComponent(enquiryView, salepbLocScopeBlock, new PbAssignAction(enquiryView, purpbMasBlock, appConfig, SalepbLocScope.class, new String[]{"locId"}, LOVBeanMarks.LOCASSIGN()));

        {
            // The action reads srcAppCode, srcRecKey and srcLocId from the trace row. One Action
            // instance serves as both the button and the menu item, so both share the same enabled
            // state.
            Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
            EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
            EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        }

        // Registers the doc ID criteria reformer on the view.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());

    }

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
        // Lists the master first and then the children in the order they were attached. Each call
        // returns a new array.
        return new Block[]{purpbMasBlock, purpbCatdiscItemBlock, purpbSuppScopeBlock, purpbSuppgroupScopeBlock, salepbLocScopeBlock, documentTraceBlock};
    }

    /**
     * closeCondition is not used. The method returns 0 when the view cleans up, and 1 when any
     * Throwable escapes, which is logged instead of being rethrown.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * The transform supports add display names and constant labels, and each registered id field
     * gets a list of values for lookup.
     */
    private Block createPurpbMasBlock() {
        Block result = new Block(PurpbMas.class, PurpbMasDBT.class);
        result.addTransformSupport(PQMarks.EpLoc_Name());
        result.addTransformSupport(PQMarks.EpOrg_Name());
        result.addTransformSupport(PQMarks.EpUser_Name());
        result.addTransformSupport(PQMarks.EpEmp_Name());
        result.addTransformSupport(PQMarks.Supplier_Name());
        result.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        result.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        result.addTransformSupport(SystemConstantMarks._LocLimit());
        result.addTransformSupport(SystemConstantMarks._NoDiscFlg());

        // The master locId list uses LOCASSIGN, while the location scope block's own locId uses
        // LOC.
        result.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        result.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        result.registerLOVBean("userId", LOVBeanMarks.USER());
        result.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        result.registerLOVBean("empId", LOVBeanMarks.EMP());
        result.registerLOVBean("currId", LOVBeanMarks.CURR());
        result.registerLOVBean("createUserId", LOVBeanMarks.USER());
        result.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        return result;
    }

    private Block createPurpbCatdiscItemBlock() {
        Block result = new Block(PurpbCatdiscItem.class, PurpbCatdiscItemDBT.class);
        // New item rows start from PurpbCatdiscItemDefaultsApplier values, so ratio, discNum and
        // minDiscNum are filled before the not-null validators below run.
        result.setDefaultsApplier(new PurpbCatdiscItemDefaultsApplier());
        result.addTransformSupport(PQMarks.Stkcat1_Name());
        result.addTransformSupport(PQMarks.Stkcat2_Name());
        result.addTransformSupport(PQMarks.Stkcat3_Name());
        result.addTransformSupport(PQMarks.Stkcat4_Name());
        result.addTransformSupport(PQMarks.Stkcat5_Name());
        result.addTransformSupport(PQMarks.Stkcat6_Name());
        result.addTransformSupport(PQMarks.Stkcat7_Name());
        result.addTransformSupport(PQMarks.Stkcat8_Name());
        result.addTransformSupport(PQMarks.Stkbrand_Name());
        result.addTransformSupport(PQMarks.Stkuom_UomIdName());
        result.addTransformSupport(PQMarks.Stkuom_UomName());
        result.addTransformSupport(PQMarks.EpApp_SrcAppName());
      
        // MinDiscChrAutomator recomputes minDiscNum whenever minDiscChr changes. The framework
        // automators follow in the order registered here.
        result.addAutomator(new MinDiscChrAutomator());
        result.addAutomator(AutomatorMarks.DiscNumAutomator());
        result.addAutomator(AutomatorMarks.UomAutomator());
        result.addAutomator(AutomatorMarks.UomRatioAutomator());

        // ratio, discNum and minDiscNum are mandatory on every item row.
        result.addValidator(new NotNullValidator("ratio", 2));
        result.addValidator(new NotNullValidator("discNum", 2));
        result.addValidator(new NotNullValidator("minDiscNum", 2));

        // Each stock reference field on the item must match an existing record of the given entity
        // class.
        result.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        result.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        
        // uomId is checked a second time with the extra "uom" argument.
        result.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));

        return result;
    }

    /**
     * The scope blocks below all share one pattern: one name transform, one list of values for the
     * key field, and read-only masRecKey and mainRecKey, which the user must not edit.
     */
    private Block createPurpbSuppScopeBlock() {
        Block result = new Block(PurpbSuppScope.class, PurpbSuppScopeDBT.class);
        result.addTransformSupport(PQMarks.Supplier_Name());
        result.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        result.registerReadOnlyFieldName("masRecKey");
        result.registerReadOnlyFieldName("mainRecKey");
        return result;
    }

    private Block createPurpbSuppgroupScopeBlock() {
        Block result = new Block(PurpbSuppgroupScope.class, PurpbSuppgroupScopeDBT.class);
        result.addTransformSupport(PQMarks.Suppliergroup_Name());
        result.registerLOVBean("suppliergroupId", LOVBeanMarks.SUPPLIERGROUP());
        result.registerReadOnlyFieldName("masRecKey");
        result.registerReadOnlyFieldName("mainRecKey");
        return result;
    }

    private Block createSalepbLocScopeBlock() {
        Block result = new Block(SalepbLocScope.class, SalepbLocScopeDBT.class);
        result.addTransformSupport(PQMarks.EpLoc_Name());
        result.registerLOVBean("locId", LOVBeanMarks.LOC());
        result.registerReadOnlyFieldName("masRecKey");
        result.registerReadOnlyFieldName("mainRecKey");
        return result;
    }

    /**
     * The trace block only adds name and status transforms. It has no lists of values or
     * validators, and its rows are opened through the view-source action.
     */
    private Block createDocumentTraceBlock() {
        Block result = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        result.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        result.addTransformSupport(PQMarks.EpUser_Name());
        result.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        result.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return result;
    }
}
