/*
 * Builds a record-entry application around one master block that has line, reference, QC,
 * work-in-progress and expense sub-blocks, plus a batch sub-block under the lines. The constructor
 * does all the wiring in one pass: it creates the application home, builds each block, links the
 * block tree, wraps it in a Document, builds the view, and installs menus and actions. After
 * construction, action() passes open and add requests to the document, and close() releases the
 * view. Every block, the document and the view live in final fields and are shared by these
 * methods. The application home must be assigned before the blocks are built, because the master
 * block reads it.
 */
package com.solrolin.app.fgrn;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Fgrexp;
import com.bririren.pst.entity.Fgrline;
import com.bririren.pst.entity.FgrlineBatch;
import com.bririren.pst.entity.Fgrmas;
import com.bririren.pst.entity.Fgrref;
import com.bririren.pst.entity.Fgrtype;
import com.bririren.pst.entity.Fgrwip;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Qcmas;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Wotype;
import com.solrolin.app.fgr.FgrlineDBT;
import com.solrolin.app.fgr.FgrlineDefaultsApplier;
import com.solrolin.app.fgrrn.QcmasDBT;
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
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application object the framework drives: it exposes the home, view and blocks built by the
 * constructor and forwards document requests.
 */
public class FGRN extends AbstractApplication {    
    /**
     * Returns the home that the constructor rebuilt, not the argument passed to it.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * The view is built once in the constructor, so each call returns the same instance.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Builds a new array on every call, master block first. It always lists the reference and
     * batch blocks, even when the MASREF or MASBATCH settings kept them out of the block tree.
     */
    public Block[] getBlocks() {
        return new Block[] {fgrmasBlock, fgrlineBlock, fgrrefBlock, qcmasBlock, fgrwipBlock, fgrexpBlock, fgrlineBatchBlock};
    }

    /**
     * The closeCondition argument is not read. The method returns 0 after cleanup and 1 if cleanup
     * throws anything, Errors included; the failure is logged, not rethrown.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }    
    
    /**
     * Routes by context type. For an open request, a source compound view takes priority over
     * source sample beans, and nothing happens when both are null. Add requests always use the
     * source compound view. Any other context type is ignored, and the result is always null.
     */
    public ValueContext action(ValueContext vc) {
        if (vc instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext odavc = (OpenDocumentActionValueContext) vc;
            if (odavc.getSourceCompoundView() != null) {
                document.openDocument(odavc.getSourceCompoundView(), odavc.getSourcePosition(), odavc.isOpenForEdit());
            } else if (odavc.getSourceSampleBeans() != null) {
                document.openDocument(odavc.getSourceSampleBeans(), odavc.getSourcePosition(), odavc.isOpenForEdit());
            }
        } else if (vc instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext datavc = (AddDocumentActionValueContext) vc;
            document.addDocument(datavc.getSourceCompoundView());
        }
        return null;
    }
        
    /**
     * Master block with no DBT class. It reads applicationHome and the bundle, so it runs only
     * after both are set.
     */
    private Block createFgrmasBlock() {
        Block block = new Block(Fgrmas.class, null);
        // The home variable is filled with org, location, charset, user and app code from the
        // rebuilt home before the defaults applier gets it.
        ApplicationHomeVariable appHomeVar = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(appHomeVar, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        FgrmasDefaultsApplier defaultsApplier = new FgrmasDefaultsApplier(appHomeVar);
        block.setDefaultsApplier(defaultsApplier);
        // Transform supports let the block show names or descriptions beside the stored codes. One
        // is added for each referenced entity and system constant.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Fgrtype_Description());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.Fgrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Fgrmas_WoType());
        // Each LOV is bound to the field name given, so renaming a field also means changing the
        // name here.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("optId", LOVBeanMarks.WOOPT_OL());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("daddrName", LOVBeanMarks.SUPPLIERADDR());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        block.registerLOVBean("woDocId", LOVBeanMarks.WOMAS_OL());
        block.registerLOVBean("fgrtypeId", LOVBeanMarks.FGRTYPE());
        // These fields are filled from source documents or defaults, so users cannot edit them
        // here.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcAppCode");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcItemRecKey");
        block.registerReadOnlyFieldName("srcCustId");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("mpsDocId");
        block.registerReadOnlyFieldName("mpsRecKey");
        block.registerReadOnlyFieldName("mpsItemRecKey");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("storeId");
        block.registerReadOnlyFieldName("planQty");
        block.registerReadOnlyFieldName("stkIdProd");
        block.registerReadOnlyFieldName("stkId");
        block.registerReadOnlyFieldName("woType");
        block.registerReadOnlyFieldName("projId");
        // Mandatory header fields. Each validator is built with the same level argument, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("woType", 2));
        // For composite keys the field names are passed as an array. The delivery fields with a d
        // prefix use the two-name form, which pairs the key name with the block's own field name,
        // for example cityId with dcityId.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Wotype.class, "wotypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Fgrtype.class, "fgrtypeId", 2));
        // Two automators from this package come first, followed by shared automators for city,
        // state, employee and delivery address name.
        block.addAutomator(new CustomizeWoDocIdAutomator());
        block.addAutomator(new CustomizeSuppIdAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.DaddrNameAutomatorForPurDocument());
        // Captions for the form groups come from the bundle. A missing key makes getString throw
        // MissingResourceException, so construction fails.
        block.registerFormGroup("fgrnGroup1", bundle.getString("FGRN_GROUP_1"));
        block.registerFormGroup("fgrnGroup2", bundle.getString("FGRN_GROUP_2"));
        block.registerFormGroup("fgrnGroup3", bundle.getString("FGRN_GROUP_3"));
        block.registerFormGroup("fgrnGroup4", bundle.getString("FGRN_GROUP_4"));
        // Links suppId with suppName on the form.
        block.registerFormPair("suppId", "suppName");
        return block;
    }

    /**
     * Line block that reuses the DBT class and defaults applier of the fgr package. Its home
     * variable is passed without the initializeApplicationHomeVariable call that the master block
     * makes.
     */
    private Block createFgrlineBlock() {
        Block block = new Block(Fgrline.class, FgrlineDBT.class);
        FgrlineDefaultsApplier defaultsApplier = new FgrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome));
        block.setDefaultsApplier(defaultsApplier);    
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());        
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Sets up a pooled transform support carrying the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Fgrline_FgrType());
        block.addTransformSupport(SystemConstantMarks.Fgrline_LineType());        
        block.registerLOVBean("optId", LOVBeanMarks.WOOPT_OL());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("fgrQty");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("wofgrRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("matCost");
        block.registerReadOnlyFieldName("lbCost");
        block.registerReadOnlyFieldName("fohCost");
        block.registerReadOnlyFieldName("vohCost");
        block.registerReadOnlyFieldName("optCost");
        block.registerReadOnlyFieldName("osCost");
        block.registerReadOnlyFieldName("stdMatCost");
        block.registerReadOnlyFieldName("stdLbCost");
        block.registerReadOnlyFieldName("stdFohCost");
        block.registerReadOnlyFieldName("stdVohCost");
        block.registerReadOnlyFieldName("stdOptCost");
        block.registerReadOnlyFieldName("stdOsCost");
        block.registerReadOnlyFieldName("pureMatCost");
        block.registerReadOnlyFieldName("pureLbCost");
        block.registerReadOnlyFieldName("pureFohCost");
        block.registerReadOnlyFieldName("pureVohCost");
        block.registerReadOnlyFieldName("pureOptCost");
        block.registerReadOnlyFieldName("pureOsCost");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        // The setting is read once, when the block is built. Any non-null value other than exactly
        // "N" (for example "Y" or "n") locks uomRatio and stkQty; null or "N" leaves them
        // editable.
        String uomRatioDisable = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if((uomRatioDisable != null) && !("N".equals(uomRatioDisable))) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // Mandatory line fields. costDist must be filled even though nothing else in this class
        // sets it.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("costDist", 2));
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // The UOM is checked twice, once through the uom field paired with uomId and once through
        // uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are checked against the stock item's own attribute records, keyed by
        // stkId. Attributes 3 to 5 are checked against detail records keyed by their attribute id.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // These validators check the line's storeId, pluId and stkId against the Fgrmas master.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Fgrmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Fgrmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Fgrmas.class, "stkId"));
        // Automators fill dependent line fields as the stock id, PLU, UOM and quantities change.
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());        
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        return block;
    }

    /**
     * Reference block: only the two key fields are locked, and it has no validators or LOVs.
     */
    private Block createFgrrefBlock() {
        Block block = new Block(Fgrref.class, FgrrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");        
        return block;
    }
      
    /**
     * WIP block: nearly every field is read-only. Only the quantity, UOM and stock checks below
     * apply to whatever is still written.
     */
    private Block createFgrwipBlock() {
        Block block = new Block(Fgrwip.class, FgrwipDBT.class);
        block.registerReadOnlyFieldName("lineNo");
        block.registerReadOnlyFieldName("uomQty");
        block.registerReadOnlyFieldName("uom");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("batchId1");
        block.registerReadOnlyFieldName("batchId2");
        block.registerReadOnlyFieldName("batchId3");
        block.registerReadOnlyFieldName("batchId4");
        block.registerReadOnlyFieldName("srnId");
        block.registerReadOnlyFieldName("ref1");
        block.registerReadOnlyFieldName("ref2");
        block.registerReadOnlyFieldName("ref3");
        block.registerReadOnlyFieldName("ref4");
        block.registerReadOnlyFieldName("remark");
        block.registerReadOnlyFieldName("stkId");
        block.registerReadOnlyFieldName("name");
        block.registerReadOnlyFieldName("model");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // stkQty and uomQty are mandatory here even though both are registered read-only above.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        return block;
    }        
    
    /**
     * Expense block. Its Optmas key is given as optId then orgId, the reverse of the master
     * block's order.
     */
    private Block createFgrexpBlock() {
        Block block = new Block(Fgrexp.class, FgrexpDBT.class);
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"optId", "orgId"}, 2));
        return block;
    }        
    
    /**
     * Batch block. Its defaults applier is built without a home variable, and it reuses the line
     * block's quantity and UOM automators.
     */
    private Block createFgrlineBatchBlock() {
        Block block = new Block(FgrlineBatch.class, FgrlineBatchDBT.class);
        FgrlineBatchDefaultsApplier defaultsApplier = new FgrlineBatchDefaultsApplier();
        block.setDefaultsApplier(defaultsApplier);
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        // Unlike the line block, which uses UOMREFSTK for its uom LOV, this one uses the STKUOM
        // LOV.
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        return block;
    } 
    
    /**
     * QC block built on the fgrrn package's DBT. It is display-only: every listed field is
     * read-only, and it has no validators or LOVs.
     */
    private Block createQcmasBlock() {
        Block block = new Block(Qcmas.class, QcmasDBT.class);
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Qc_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.registerReadOnlyFieldName("acceptStkQty");
        block.registerReadOnlyFieldName("acceptUomQty");
        block.registerReadOnlyFieldName("batchId1");
        block.registerReadOnlyFieldName("batchId2");
        block.registerReadOnlyFieldName("batchId3");
        block.registerReadOnlyFieldName("batchId4");
        block.registerReadOnlyFieldName("deptId");
        block.registerReadOnlyFieldName("docDate");
        block.registerReadOnlyFieldName("docId");
        block.registerReadOnlyFieldName("empId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("model");
        block.registerReadOnlyFieldName("name");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("ourRef");
        block.registerReadOnlyFieldName("pluId");
        block.registerReadOnlyFieldName("projId");
        block.registerReadOnlyFieldName("qcId");
        block.registerReadOnlyFieldName("qcStatus");
        block.registerReadOnlyFieldName("ref1");
        block.registerReadOnlyFieldName("ref2");
        block.registerReadOnlyFieldName("ref3");
        block.registerReadOnlyFieldName("ref4");
        block.registerReadOnlyFieldName("remark");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srnId");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("stkattr1");
        block.registerReadOnlyFieldName("stkattr2");
        block.registerReadOnlyFieldName("stkattr3");
        block.registerReadOnlyFieldName("stkattr4");
        block.registerReadOnlyFieldName("stkattr5");
        block.registerReadOnlyFieldName("stkId");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("storeId");
        block.registerReadOnlyFieldName("suppId");
        block.registerReadOnlyFieldName("suppName");
        block.registerReadOnlyFieldName("suppRef");
        block.registerReadOnlyFieldName("uom");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomQty");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("userId");
        return block;
    }
    
    /**
     * One logger shared by all instances, used only by close().
     */
    private static final Log LOG = LogFactory.getLog(FGRN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is ready when
     * createFgrmasBlock reads captions. A missing bundle throws MissingResourceException at
     * construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("fgrn", BundleControl.getAppBundleControl());
    /**
     * Built by the constructor from the argument or shared objects, never stored as passed.
     */
    private final ApplicationHome applicationHome;
    /**
     * Each block is created once and linked into the tree in the constructor.
     */
    private final Block fgrmasBlock;
    private final Block fgrlineBlock;
    private final Block fgrrefBlock;
    private final Block qcmasBlock;
    private final Block fgrwipBlock;
    private final Block fgrexpBlock;
    private final Block fgrlineBatchBlock;    
    /**
     * Document rooted at the master block. Sub-blocks reach it only through the links made in the
     * constructor.
     */
    private final Document document;
    private final View documentView;

    /**
     * Falls back to the shared objects for charset, location, org and user.
     */
    public FGRN() {
        this(null);
    }

    /**
     * The app code is always the simple class name, FGRN. Each of charset, location, org and user
     * comes from the argument when it is non-null, otherwise from the shared objects, and they are
     * passed in that order.
     */
    public FGRN(ApplicationHome applicationHome) {
        this.applicationHome = new ApplicationHome(
            FGRN.class.getSimpleName(),
            (applicationHome == null) ? EpbSharedObjects.getCharset() : applicationHome.getCharset(),
            (applicationHome == null) ? EpbSharedObjects.getLocId() : applicationHome.getLocId(),
            (applicationHome == null) ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId(),
            (applicationHome == null) ? EpbSharedObjects.getUserId() : applicationHome.getUserId());

        // Both settings are read once. Only an exact "N" leaves a block out; null, "Y" or "n" all
        // keep it.
        String refSetting = BusinessUtility.getSetting("MASREF");
        String batchSetting = BusinessUtility.getSetting("MASBATCH");
        // applicationHome is assigned above this line; moving these calls before that assignment
        // would give createFgrmasBlock a null home.
        this.fgrmasBlock = createFgrmasBlock();
        this.fgrlineBlock = createFgrlineBlock();
        this.fgrrefBlock = createFgrrefBlock();
        this.qcmasBlock = createQcmasBlock();
        this.fgrwipBlock = createFgrwipBlock();
        this.fgrexpBlock = createFgrexpBlock();
        this.fgrlineBatchBlock = createFgrlineBatchBlock();
        // Sub-blocks are attached in the order lines, references, QC, WIP, expenses.
        fgrmasBlock.addSubBlock(fgrlineBlock);
        if(refSetting == null || !"N".equals(refSetting)) {
            fgrmasBlock.addSubBlock(fgrrefBlock);
        }
        fgrmasBlock.addSubBlock(qcmasBlock);
        fgrmasBlock.addSubBlock(fgrwipBlock);
        fgrmasBlock.addSubBlock(fgrexpBlock);
        // Batches hang under the line block, not the master, so each line owns its own batches.
        if(batchSetting == null || !"N".equals(batchSetting)) {
            fgrlineBlock.addSubBlock(fgrlineBatchBlock);
        }
        // The document is built only after the block tree is complete.
        this.document = new Document(fgrmasBlock);
        // Registers the rebuilt home as a value context for the document.
        document.addValueContext(this.applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // The config is loaded once and shared by the view builder and both transfer actions.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The int array chooses which transition functions the group offers.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
            new DocumentTransitionFunctionGroup(documentView, new int[] {0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(
            documentView,
            documentTransitionFunctionGroup.getName(),
            documentTransitionFunctionGroup.getActions());
        // The helper group takes its own array of function numbers.
        DocumentHelperFunctionGroup documentHelperFunctionGroup =
            new DocumentHelperFunctionGroup(
                documentView, new int[] {1, 3, 4, 8, 10, 11, 12, 13, 14, 15});
        DocumentViewBuilder.installMenu(
            documentView,
            documentHelperFunctionGroup.getName(),
            documentHelperFunctionGroup.getActions());
        // Shortcut actions are installed with the flag false; the transfer actions below pass
        // true.
        DocumentViewBuilder.installComponents(
            documentView, fgrmasBlock,
            new DocumentShortcutFunctionGroup(
                documentView).getActions(), false);
        // Both transfer actions get the same loaded config as the view.
        DocumentViewBuilder.installComponent(documentView, fgrmasBlock, new TransferFromWofgrAction(documentView, appConfig), true);
        DocumentViewBuilder.installComponent(documentView, fgrmasBlock, new TransferFromWipAction(documentView, appConfig), true);
        // The first source action passes the field names srcAppCode, srcRecKey and locId. The next
        // two pass a fixed string in the first slot, together with their own key field and a
        // caption from the bundle.
        EnquiryViewBuilder.installComponent(
            documentView, fgrmasBlock,
            new ViewSourceAction(
                documentView, fgrmasBlock, 3, "srcAppCode", "srcRecKey", "locId"));
        EnquiryViewBuilder.installComponent(
            documentView, fgrmasBlock,
            new ViewSourceAction(
                documentView, fgrmasBlock, 0, "WON", "woRecKey", "locId", bundle.getString("ACTION_VIEW_WON")));
        EnquiryViewBuilder.installComponent(
            documentView, fgrmasBlock,
            new ViewSourceAction(
                documentView, fgrmasBlock, 0, "MPSN", "mpsRecKey", "locId", bundle.getString("ACTION_VIEW_MPSN")));
        
        // Each action object is created once and installed both as a component and as a menu item,
        // so both entries share one Swing Action and its enabled state.
        Action fgrlineAutoGenBatchAction = new  FgrlineAutoGenBatchAction(documentView, fgrlineBlock);
        Action fgrlineBatchClearAction = new  FgrlineBatchClearAction(documentView, fgrlineBlock);
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, fgrlineBlock);
        // Line source lookup uses srcCode, srcRecKey and srcLocId from the selected line.
        Action viewSourceActionForLine = new ViewSourceAction(documentView, fgrlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action stockQuantityActionForQcmas = new StockQuantityAction(documentView, qcmasBlock);
        // Looks up the QC record by its own recKey, unlike the QC source action, which uses the
        // src fields.
        Action viewSourceActionForIqc = new ViewSourceAction(documentView, qcmasBlock, 0, "IQCN", "recKey", "locId", bundle.getString("ACTION_VIEW_IQCN"));
        Action viewSourceActionForQcmas = new ViewSourceAction(documentView, qcmasBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action stockQuantityActionForFgrwip = new StockQuantityAction(documentView, fgrwipBlock);
        
        // The batch actions are installed with the flag true; the view-source and stock actions
        // take the shorter overload.
        DocumentViewBuilder.installComponent(documentView, fgrlineBlock, fgrlineAutoGenBatchAction, true);
        DocumentViewBuilder.installComponent(documentView, fgrlineBlock, fgrlineBatchClearAction, true);
        DocumentViewBuilder.installComponent(documentView, fgrlineBlock, viewSourceActionForLine);
        DocumentViewBuilder.installComponent(documentView, fgrlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installComponent(documentView, qcmasBlock, viewSourceActionForQcmas);
        DocumentViewBuilder.installComponent(documentView, qcmasBlock, viewSourceActionForIqc);
        DocumentViewBuilder.installComponent(documentView, qcmasBlock, stockQuantityActionForQcmas);
        DocumentViewBuilder.installComponent(documentView, fgrwipBlock, stockQuantityActionForFgrwip);
        
        // Each menu item gets a one-element array, so each action appears as its own entry.
        DocumentViewBuilder.installMenuItem(documentView, fgrlineBlock, new Action[] {fgrlineAutoGenBatchAction});
        DocumentViewBuilder.installMenuItem(documentView, fgrlineBlock, new Action[] {fgrlineBatchClearAction});
        DocumentViewBuilder.installMenuItem(documentView, fgrlineBlock, new Action[] {viewSourceActionForLine});
        DocumentViewBuilder.installMenuItem(documentView, fgrlineBlock, new Action[] {stockQuantityActionForLine});
        DocumentViewBuilder.installMenuItem(documentView, qcmasBlock, new Action[] {viewSourceActionForQcmas});
        DocumentViewBuilder.installMenuItem(documentView, qcmasBlock, new Action[] {viewSourceActionForIqc});
        DocumentViewBuilder.installMenuItem(documentView, qcmasBlock, new Action[] {stockQuantityActionForQcmas});
        // The WIP block gets only the stock quantity action, with no source lookup.
        DocumentViewBuilder.installMenuItem(documentView, fgrwipBlock, new Action[] {stockQuantityActionForFgrwip});
        
    }
}
