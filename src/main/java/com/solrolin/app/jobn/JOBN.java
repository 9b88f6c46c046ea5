/*
 * Assembles a job document editor from five record blocks: a job master with inbound lines,
 * outbound lines, outbound batch lines and references. The constructor first fixes the application
 * identity. It then builds each block with its defaults, lookups, read-only fields, validators,
 * automators and calculators, and links the blocks into a tree rooted at the master; system
 * settings decide whether the reference and batch blocks are attached. That tree becomes a
 * Document with cost-price privileges, from which the view, menus and actions are built.
 * Afterwards, action() routes open and add requests to the document, and close() releases the
 * view.
 */
package com.solrolin.app.jobn;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.Jobinline;
import com.bririren.pst.entity.Jobmas;
import com.bririren.pst.entity.Joboutline;
import com.bririren.pst.entity.JoboutlineBatch;
import com.bririren.pst.entity.Jobref;
import com.bririren.pst.entity.Jobtype;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application entry for the job document; every field is final and set once in the constructor, so
 * the block wiring and the view cannot change after construction.
 */
public class JOBN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns a new array on each call: master first, then inbound lines, outbound lines, outbound
     * batch lines and references. The batch and reference blocks are listed even when the
     * constructor's settings left them unattached to the tree.
     */
    public Block[] getBlocks() {
        return new Block[]{jobmasBlock, jobinlineBlock, joboutlineBlock, joboutlineBatchBlock, jobrefBlock};

    }

    /**
     * Returns 0 when the view cleans up and 1 when cleanup throws anything, Errors included; the
     * close condition is ignored, and the throwable is logged rather than rethrown.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }

    /**
     * Dispatches on the runtime type of the context and always returns null; contexts of any other
     * type are ignored.
     */
    public ValueContext action(ValueContext vc) {
        if (vc instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext sv = (OpenDocumentActionValueContext) vc;
            // A source compound view takes precedence over sample beans; if both are null, the
            // open request does nothing.
            if (sv.getSourceCompoundView() != null) {
                document.openDocument(sv.getSourceCompoundView(), sv.getSourcePosition(), sv.isOpenForEdit());
            } else if (sv.getSourceSampleBeans() != null) {
                document.openDocument(sv.getSourceSampleBeans(), sv.getSourcePosition(), sv.isOpenForEdit());
            }
        } else if (vc instanceof AddDocumentActionValueContext) {
            // An add request passes only the source compound view to the document; the position
            // and edit flag used for opening play no part here.
            AddDocumentActionValueContext sv = (AddDocumentActionValueContext) vc;
            document.addDocument(sv.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Builds the master block, which passes null as its second class where the line blocks pass a
     * DBT class. It reads applicationHome and bundle, which the constructor order and the field
     * initializer set before this runs.
     */
    private Block createJobmasBlock() {
        Block b = new Block(Jobmas.class, null);
        // The defaults applier gets its own variable holder, filled from the application home's
        // org, location, charset, user and app code before it is handed over.
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        b.setDefaultsApplier(new JobmasDefaultsApplier(ahv));
        // Name transform supports cover location, org, user, department, employee, project,
        // vessel, marking, store, customer, supplier and job type.
        b.addTransformSupport(PQMarks.EpLoc_Name());
        b.addTransformSupport(PQMarks.EpOrg_Name());
        b.addTransformSupport(PQMarks.EpUser_Name());
        b.addTransformSupport(PQMarks.EpDept_Name());
        b.addTransformSupport(PQMarks.EpEmp_Name());
        b.addTransformSupport(PQMarks.Projmas_Name());
        b.addTransformSupport(PQMarks.Mlvessel_Name());
        b.addTransformSupport(PQMarks.Marking_Name());
        b.addTransformSupport(PQMarks.Storemas_Name());
        b.addTransformSupport(PQMarks.Customer_Name());
        b.addTransformSupport(PQMarks.Supplier_Name());
        b.addTransformSupport(PQMarks.Jobtype_Name());
        // The status flag gets a system-constant transform rather than a name lookup.
        b.addTransformSupport(SystemConstantMarks.Jobmas_StatusFlg());
        // Lookup beans bind field names to selection lists; anaId1 to anaId10 each get their own
        // list.
        b.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        b.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        b.registerLOVBean("empId", LOVBeanMarks.EMP());
        b.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        b.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        b.registerLOVBean("marking", LOVBeanMarks.MARKING());
        b.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        b.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        b.registerLOVBean("jobtypeId", LOVBeanMarks.JOBTYPE());
        b.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        b.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        b.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        b.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        b.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        b.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        b.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        b.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        b.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        b.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // Org, location, user, the post key and both totals are marked read-only, so users cannot
        // edit them in the form.
        b.registerReadOnlyFieldName("orgId");
        b.registerReadOnlyFieldName("locId");
        b.registerReadOnlyFieldName("userId");
        b.registerReadOnlyFieldName("invPostKey");
        b.registerReadOnlyFieldName("totalInQty");
        b.registerReadOnlyFieldName("totalOutQty");
        // Location, org, document date and store must be non-null; the second argument 2 is passed
        // unchanged to each validator, as it is to the foreign-key validators below.
        b.addValidator(new NotNullValidator("locId", 2));
        b.addValidator(new NotNullValidator("orgId", 2));
        b.addValidator(new NotNullValidator("docDate", 2));
        b.addValidator(new NotNullValidator("storeId", 2));
        
        // Department, employee, marking, customer and supplier are checked together with orgId,
        // while project, store, vessel and job type are checked by a single field.
        b.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        b.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        b.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Jobtype.class, "jobtypeId", 2));
        // Employee and marking automators are registered on the master only.
        b.addAutomator(AutomatorMarks.EmpIdAutomator());
        b.addAutomator(AutomatorMarks.MarkingAutomator());
        // Four form groups take their titles from the jobn resource bundle; a missing key makes
        // getString throw MissingResourceException, and construction then fails.
        b.registerFormGroup("jobnGroup1", bundle.getString("JOBN_GROUP_1"));
        b.registerFormGroup("jobnGroup2", bundle.getString("JOBN_GROUP_2"));
        b.registerFormGroup("jobnGroup3", bundle.getString("JOBN_GROUP_3"));
        b.registerFormGroup("jobnGroup4", bundle.getString("JOBN_GROUP_4"));

        return b;
    }

    /**
     * Builds the inbound line block. Its setup mirrors the outbound line block except for the
     * pooled fields, the Stkhs name transform and costPrice, which is read-only here but editable
     * on outbound lines.
     */
    private Block createJobinlineBlock() {
        // JobinlineDBT is passed as the block's second class.
        Block b = new Block(Jobinline.class, JobinlineDBT.class);
        b.setDefaultsApplier(new JobinlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        b.addTransformSupport(PQMarks.Stkuom_UomName());
        b.addTransformSupport(PQMarks.Stkuom_UomIdName());
        b.addTransformSupport(PQMarks.StkmasAttr1_Name());
        b.addTransformSupport(PQMarks.StkmasAttr2_Name());
        b.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        b.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        b.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        b.addTransformSupport(PQMarks.Projmas_Name());
        b.addTransformSupport(PQMarks.EpDept_Name());
        b.addTransformSupport(PQMarks.Assortment_Name());
        b.addTransformSupport(PQMarks.Stkhs_Name());
        b.addTransformSupport(PQMarks.Storemas_Name());
        b.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Sets up a transform-support pool from the temporary quantity detail source for only the
        // lineMsg and colorMap fields.
        b.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        b.addTransformSupport(SystemConstantMarks.Jobinline_LineType());
        b.addTransformSupport(SystemConstantMarks.Jobinline_UnitWeightUom());
        b.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        b.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        b.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        b.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        b.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        b.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        b.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        b.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        b.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        b.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        b.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        b.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        b.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        b.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        b.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        b.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        b.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        b.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        b.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        b.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        b.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        b.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        b.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // Fields derived from stock, unit of measure and source-document links are read-only; on
        // inbound lines, costPrice and trnCostPrice are locked as well.
        b.registerReadOnlyFieldName("uomId");
        b.registerReadOnlyFieldName("costPrice");
        b.registerReadOnlyFieldName("trnCostPrice");
        b.registerReadOnlyFieldName("stkattr1Id");
        b.registerReadOnlyFieldName("stkattr2Id");
        b.registerReadOnlyFieldName("stkattr3Id");
        b.registerReadOnlyFieldName("stkattr4Id");
        b.registerReadOnlyFieldName("stkattr5Id");
        b.registerReadOnlyFieldName("srcCode");
        b.registerReadOnlyFieldName("srcDocId");
        b.registerReadOnlyFieldName("srcLineRecKey");
        b.registerReadOnlyFieldName("srcRecKey");
        b.registerReadOnlyFieldName("srcLocId");
        b.registerReadOnlyFieldName("oriRecKey");
        b.registerReadOnlyFieldName("mainRecKey");
        b.registerReadOnlyFieldName("masRecKey");
        // DISABLEUOMRATIO locks uomRatio and stkQty only when the setting exists and is not
        // exactly "N". For example, "Y" locks them, while null or "N" leaves them editable. The
        // same test repeats in the outbound and batch blocks.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            b.registerReadOnlyFieldName("uomRatio");
            b.registerReadOnlyFieldName("stkQty");
        }

        // Quantities, cost price and unit weight must be non-null on every inbound line.
        b.addValidator(new NotNullValidator("uomQty", 2));
        b.addValidator(new NotNullValidator("stkQty", 2));
        b.addValidator(new NotNullValidator("costPrice", 2));
        b.addValidator(new NotNullValidator("unitWeight", 2));
        // PLU ids are checked against PLUMASSALECUST, the same mark used for the pluId lookup
        // bean.
        b.addValidator(new PluIdValidator("PLUMASSALECUST"));
        b.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        b.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Department here is checked as orgId then deptId, the reverse field order of the master
        // block's check.
        b.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        // Unit of measure is validated twice: once with uom alongside uomId, and once with uomId
        // alone.
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        b.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        b.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Attribute 1 and 2 values are checked per stock item, and attributes 3 to 5 against their
        // detail tables paired with the attribute id; the five attribute ids are then checked
        // alone.
        b.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        b.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // Store, PLU and stock id on a line are each validated in relation to the Jobmas master
        // class.
        b.addValidator(new LegacyDocumentLineRelatedInformationValidator(Jobmas.class, "storeId"));
        b.addValidator(new LegacyDocumentLineRelatedInformationValidator(Jobmas.class, "pluId"));
        b.addValidator(new LegacyDocumentLineRelatedInformationValidator(Jobmas.class, "stkId"));

        b.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        b.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        b.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        b.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        // On line blocks, StkQtyAutomator is registered before the UOM, UOM quantity and UOM ratio
        // automators; the batch block uses the opposite order.
        b.addAutomator(AutomatorMarks.StkQtyAutomator());
        b.addAutomator(AutomatorMarks.UomAutomator());
        b.addAutomator(AutomatorMarks.UomQtyAutomator());
        b.addAutomator(AutomatorMarks.UomRatioAutomator());
        b.addAutomator(AutomatorMarks.Stkattr1Automator());
        b.addAutomator(AutomatorMarks.Stkattr2Automator());
        b.addAutomator(AutomatorMarks.Stkattr3Automator());
        b.addAutomator(AutomatorMarks.Stkattr4Automator());
        b.addAutomator(AutomatorMarks.Stkattr5Automator());

        // Three stkQty calculators are added: plain, with unit weight and its UOM, and
        // StkQty_Volumn.
        b.addCalculator(CalculatorMarks.StkQty());
        b.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        b.addCalculator(CalculatorMarks.StkQty_Volumn());

        return b;
    }

    /**
     * Builds the outbound line block with the same lookups, validators, automators and calculators
     * as inbound lines. Here costPrice stays editable, no Stkhs name transform is added, and the
     * pool carries more quantity fields.
     */
    private Block createJoboutlineBlock() {
        Block b = new Block(Joboutline.class, JoboutlineDBT.class);
        b.setDefaultsApplier(new JoboutlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        b.addTransformSupport(PQMarks.Projmas_Name());
        b.addTransformSupport(PQMarks.EpDept_Name());
        b.addTransformSupport(PQMarks.StkmasAttr1_Name());
        b.addTransformSupport(PQMarks.StkmasAttr2_Name());
        b.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        b.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        b.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        b.addTransformSupport(PQMarks.Stkuom_UomName());
        b.addTransformSupport(PQMarks.Stkuom_UomIdName());
        b.addTransformSupport(PQMarks.Assortment_Name());
        b.addTransformSupport(PQMarks.Storemas_Name());
        b.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Besides colorMap and lineMsg, the outbound pool exposes atpQty, atdQty, onhandQty,
        // incomingQty and inqcQty.
        b.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "colorMap", "lineMsg"}));
        b.addTransformSupport(SystemConstantMarks.Joboutline_LineType());
        b.addTransformSupport(SystemConstantMarks.Joboutline_UnitWeightUom());
        b.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        b.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        b.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        b.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        b.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        b.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        b.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        b.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        b.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        b.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        b.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        b.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        b.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        b.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        b.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        b.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        b.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        b.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        b.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        b.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        b.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        b.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        b.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        b.registerReadOnlyFieldName("uomId");
        // trnCostPrice is locked here but costPrice is not; both remain subject to the privileges
        // the constructor registers.
        b.registerReadOnlyFieldName("trnCostPrice");
        b.registerReadOnlyFieldName("stkattr1Id");
        b.registerReadOnlyFieldName("stkattr2Id");
        b.registerReadOnlyFieldName("stkattr3Id");
        b.registerReadOnlyFieldName("stkattr4Id");
        b.registerReadOnlyFieldName("stkattr5Id");
        b.registerReadOnlyFieldName("srcCode");
        b.registerReadOnlyFieldName("srcDocId");
        b.registerReadOnlyFieldName("srcLineRecKey");
        b.registerReadOnlyFieldName("srcRecKey");
        b.registerReadOnlyFieldName("srcLocId");
        b.registerReadOnlyFieldName("oriRecKey");
        b.registerReadOnlyFieldName("mainRecKey");
        b.registerReadOnlyFieldName("masRecKey");
        // Same DISABLEUOMRATIO rule as the inbound block: a missing setting or "N" keeps uomRatio
        // and stkQty editable.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            b.registerReadOnlyFieldName("uomRatio");
            b.registerReadOnlyFieldName("stkQty");
        }
        b.addValidator(new NotNullValidator("uomQty", 2));
        b.addValidator(new NotNullValidator("stkQty", 2));
        b.addValidator(new NotNullValidator("costPrice", 2));
        b.addValidator(new NotNullValidator("unitWeight", 2));
        b.addValidator(new PluIdValidator("PLUMASSALECUST"));
        b.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        b.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        b.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        b.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        b.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        b.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        b.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        b.addValidator(new LegacyDocumentLineRelatedInformationValidator(Jobmas.class, "storeId"));
        b.addValidator(new LegacyDocumentLineRelatedInformationValidator(Jobmas.class, "pluId"));
        b.addValidator(new LegacyDocumentLineRelatedInformationValidator(Jobmas.class, "stkId"));

        b.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        b.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        b.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        b.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        b.addAutomator(AutomatorMarks.StkQtyAutomator());
        b.addAutomator(AutomatorMarks.UomAutomator());
        b.addAutomator(AutomatorMarks.UomQtyAutomator());
        b.addAutomator(AutomatorMarks.UomRatioAutomator());
        b.addAutomator(AutomatorMarks.Stkattr1Automator());
        b.addAutomator(AutomatorMarks.Stkattr2Automator());
        b.addAutomator(AutomatorMarks.Stkattr3Automator());
        b.addAutomator(AutomatorMarks.Stkattr4Automator());
        b.addAutomator(AutomatorMarks.Stkattr5Automator());

        b.addCalculator(CalculatorMarks.StkQty());
        b.addCalculator(CalculatorMarks.StkQty_UnitWeight_UnitWeightUom());
        b.addCalculator(CalculatorMarks.StkQty_Volumn());
        return b;
    }

    /**
     * Builds the batch block that may hang under outbound lines; it has only UOM lookup, UOM and
     * quantity validation and automation, with no stock, attribute or calculator setup.
     */
    private Block createJoboutlineBatchBlock() {
        Block b = new Block(JoboutlineBatch.class, JoboutlineBatchDBT.class);
        b.setDefaultsApplier(new JoboutlineBatchDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        b.addTransformSupport(PQMarks.Stkuom_UomName());
        b.addTransformSupport(PQMarks.Stkuom_UomIdName());
        b.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        b.registerReadOnlyFieldName("uomId");
        b.registerReadOnlyFieldName("mainRecKey");
        b.registerReadOnlyFieldName("masRecKey");
        // Batch lines apply the same DISABLEUOMRATIO lock to uomRatio and stkQty.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            b.registerReadOnlyFieldName("uomRatio");
            b.registerReadOnlyFieldName("stkQty");
        }
        b.addValidator(new NotNullValidator("uomQty", 2));
        b.addValidator(new NotNullValidator("stkQty", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        b.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));

        // The UOM, UOM quantity and UOM ratio automators come before StkQtyAutomator here, the
        // reverse of the line blocks' order.
        b.addAutomator(AutomatorMarks.UomAutomator());
        b.addAutomator(AutomatorMarks.UomQtyAutomator());
        b.addAutomator(AutomatorMarks.UomRatioAutomator());
        b.addAutomator(AutomatorMarks.StkQtyAutomator());

        return b;
    }

    /**
     * Builds the reference block, which has no defaults applier, lookups or validators; only the
     * two record keys are locked.
     */
    private Block createJobrefBlock() {
        Block b = new Block(Jobref.class, JobrefDBT.class);
        b.registerReadOnlyFieldName("mainRecKey");
        b.registerReadOnlyFieldName("masRecKey");

        return b;
    }
    /**
     * Static logger used by close() to record cleanup failures.
     */
    private final static Log LOG = LogFactory.getLog(JOBN.class);
    /**
     * Loaded per instance through the app bundle control; instance field initializers run before
     * the constructor body, so createJobmasBlock can already read group titles.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("jobn", BundleControl.getAppBundleControl());
    /**
     * A new ApplicationHome created by this instance rather than the one passed in; the block
     * builders read it.
     */
    private final ApplicationHome applicationHome;
    /**
     * The five blocks are each built once; the constructor decides which of them become
     * sub-blocks.
     */
    private final Block jobmasBlock;
    private final Block jobinlineBlock;
    private final Block joboutlineBlock;
    private final Block joboutlineBatchBlock;
    private final Block jobrefBlock;
    /**
     * Rooted at jobmasBlock; action() sends open and add requests to it.
     */
    private final Document document;
    /**
     * Built from the document and the app config; close() cleans it up.
     */
    private final View documentView;

    /**
     * No-argument form: charset, location, org and user all come from EpbSharedObjects.
     */
    public JOBN() {
        this(null);
    }

    /**
     * Order matters: applicationHome first, then the blocks, then the block tree, then the
     * document, then the view and its actions, because each step reads what the previous one set.
     */
    public JOBN(ApplicationHome applicationHome) {
        // Each of charset, location, org and user comes from the given home when it is non-null
        // and otherwise from EpbSharedObjects; the new home's name is always the simple class
        // name.
        this.applicationHome = new ApplicationHome(JOBN.class.getSimpleName(), applicationHome == null ? EpbSharedObjects.getCharset() : applicationHome.getCharset(), applicationHome == null ? EpbSharedObjects.getLocId() : applicationHome.getLocId(), applicationHome == null ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId(), applicationHome == null ? EpbSharedObjects.getUserId() : applicationHome.getUserId());
        // Both settings are read once here and only decide which optional sub-blocks are attached
        // below.
        String masRef = BusinessUtility.getSetting("MASREF");
        String masBatch = BusinessUtility.getSetting("MASBATCH");
        this.jobmasBlock = createJobmasBlock();
        this.jobinlineBlock = createJobinlineBlock();
        this.joboutlineBlock = createJoboutlineBlock();
        this.joboutlineBatchBlock = createJoboutlineBatchBlock();
        this.jobrefBlock = createJobrefBlock();

        //master detail relationship
        this.jobmasBlock.addSubBlock(jobinlineBlock);
        // Inbound and outbound lines are attached under the master in every configuration.
        this.jobmasBlock.addSubBlock(joboutlineBlock);

        // Only an exact "N" for MASREF leaves references out; null, "Y" or a lowercase "n"
        // attaches them, because equals is case-sensitive.
        if (masRef == null || !"N".equals(masRef)) {
            this.jobmasBlock.addSubBlock(jobrefBlock);
        }

        // MASBATCH follows the same rule for batch lines, which attach under outbound lines rather
        // than the master.
        if (masBatch == null || !"N".equals(masBatch)) {
            this.joboutlineBlock.addSubBlock(joboutlineBatchBlock);
        }
        //create document
        document = new Document(jobmasBlock);
        // The application home is added to the document as a value context.
        document.addValueContext(this.applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // costPrice and trnCostPrice are tied to the COSTPRICE and TRNCOSTPRICE privileges; no
        // other field is given a privilege here.
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        document.setSecurityControl(securityControl);
        // create view
        Properties config = ConfigUtility.loadAppConfig(this, true);
        // The view is built only after the document is fully configured, so the block tree and
        // security control are already in place.
        this.documentView = DocumentViewBuilder.buildDocumentView(document, config);
        // The transition and helper groups each take an int array that is passed through as given;
        // each group is installed as a menu under its own name.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 3, 11, 12, 14, 13, 15, 10});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut actions go on the master block, followed by the two transfer actions and the
        // two store-change actions.
        DocumentViewBuilder.installComponents(documentView, jobmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // Both transfer actions receive the loaded config, as the batch transfer action does
        // below.
        DocumentViewBuilder.installComponent(documentView, jobmasBlock, new TransferFromKitmasAction(documentView, config), true);
        DocumentViewBuilder.installComponent(documentView, jobmasBlock, new TransferFromSoAction(documentView, config), true);
        // The in-store and out-store change actions are given the master block as well as the
        // view.
        DocumentViewBuilder.installComponent(documentView, jobmasBlock, new JobChangeInStoreIdAction(documentView, jobmasBlock), true);
        DocumentViewBuilder.installComponent(documentView, jobmasBlock, new JobChangeOutStoreIdAction(documentView, jobmasBlock), true);
        // Each line block gets its own StockQuantityAction, bound to that block.
        Action stockQuantityActionForJobinline = new StockQuantityAction(documentView, jobinlineBlock);
        Action stockQuantityActionForJoboutline = new StockQuantityAction(documentView, joboutlineBlock);
        // The batch transfer action is installed on the outbound line block, not on the batch
        // block.
        Action transferFromInvqtyBatchAction = new TransferFromInvqtyBatchAction(documentView, config);
        DocumentViewBuilder.installComponent(documentView, jobinlineBlock, stockQuantityActionForJobinline);
        DocumentViewBuilder.installComponent(documentView, joboutlineBlock, transferFromInvqtyBatchAction, true);
        DocumentViewBuilder.installComponent(documentView, joboutlineBlock, stockQuantityActionForJoboutline);
        // The same Action objects installed as components are installed again as menu items, so
        // each component and its menu item share one Action instance.
        DocumentViewBuilder.installMenuItem(documentView, jobinlineBlock, new Action[]{stockQuantityActionForJobinline});
        DocumentViewBuilder.installMenuItem(documentView, joboutlineBlock, new Action[]{transferFromInvqtyBatchAction});
        DocumentViewBuilder.installMenuItem(documentView, joboutlineBlock, new Action[]{stockQuantityActionForJoboutline});
    }
}
