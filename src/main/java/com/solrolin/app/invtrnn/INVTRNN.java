/*
 * Builds an inventory transfer document application on the framework: a master block for the
 * transfer header with sub-blocks for lines, references and per-line batches, plus the view, menus
 * and transfer actions around them. The constructor fixes the application home first, then creates
 * the four blocks through the create methods, links them into a tree, wraps the root in a Document
 * with field-level privileges, and finally builds and decorates the view. Settings read at
 * construction decide which sub-blocks are linked, which line fields are read-only and which
 * transfer actions are installed. After construction, the framework drives the instance through
 * action, getBlocks and close.
 */
package com.solrolin.app.invtrnn;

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
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Invtrnline;
import com.bririren.pst.entity.InvtrnlineBatch;
import com.bririren.pst.entity.Invtrnmas;
import com.bririren.pst.entity.Invtrnref;
import com.bririren.pst.entity.Invtrntype;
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
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.solrolin.app.invtrnrn.CustomizeStoreId2Automator;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.DefaultInputAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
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
 * Application entry point whose state is fixed once in the constructor; every field below is
 * final, so blocks, document and view are built exactly once per instance and settings changed
 * later have no effect on it.
 */
public class INVTRNN extends AbstractApplication {

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        // Returns a fresh array on each call holding all four blocks, including the reference and
        // batch blocks even when the MASREF or MASBATCH setting kept them out of the block tree.
        return new Block[]{
                    invtrnmasBlock, invtrnlineBlock, invtrnrefBlock, invtrnlineBatchBlock
                };
    }

    @Override
    public int close(int condition) {
        // Any Throwable from cleanup, including errors, is logged and turned into a return code of
        // 1; a clean shutdown returns 0.
        try {
            documentView.cleanup();
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
        return 0;
    }

    @Override
    public ValueContext action(final ValueContext actionContext) {
        // Open requests prefer a source compound view; only when that is null are sample beans
        // used, and if both are null nothing is opened. Either way the call returns null.
        if (actionContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            // An add request seeds a new document from the source compound view only; other
            // context types fall through untouched.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    //create blocks
    private Block createInvtrnmasBlock() {
        // Header block with no companion class in the second argument, unlike the line, reference
        // and batch blocks, which each pass their own class there.
        Block block = new Block(Invtrnmas.class, null);
        //Defaults Applier
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        // The variable is filled with organisation, location, charset, user and app code from this
        // instance's home before being handed to the defaults applier, so header defaults see the
        // same context as the document.
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        block.setDefaultsApplier(new InvtrnmasDefaultsApplier(ahv));

        //Transform Support
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Invtrntype_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(SystemConstantMarks.Invtrnmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());

        //LOV Bean
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId1", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("storeId2", LOVBeanMarks.STOREMASLOC3());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPE());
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
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());

        //Read-Only field Names
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("postDate");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("grantTotal");

        //Validator
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId1", 2));
        block.addValidator(new NotNullValidator("storeId2", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Multi-field checks pair the code with orgId, so a code is only accepted if it exists for
        // the same organisation as the document.
        block.addValidator(new ForeignDatabaseValidator(Invtrntype.class, new String[]{"invtrntypeId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        // The same Storemas check is registered twice, once naming storeId1 and once storeId2, so
        // the source and destination stores are validated independently.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId1", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId2", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));

        //Others
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        // Besides the shared automators, a store automator from the sibling invtrnrn package
        // reacts on the header.
        block.addAutomator(new CustomizeStoreId2Automator());
        // Form group captions come from the invtrnn bundle; a missing key makes getString throw
        // MissingResourceException and aborts construction.
        block.registerFormGroup("invtrnnGroup0", bundle.getString("INVTRNN_GROUP_0"));
        block.registerFormGroup("invtrnnGroup1", bundle.getString("INVTRNN_GROUP_1"));
        block.registerFormGroup("invtrnnGroup2", bundle.getString("INVTRNN_GROUP_2"));
        block.registerFormGroup("invtrnnGroup3", bundle.getString("INVTRNN_GROUP_3"));
        block.registerFormGroup("invtrnnGroup4", bundle.getString("INVTRNN_GROUP_4"));
        return block;
    }

    private Block createInvtrnlineBlock() {
        // Line block; unlike the header, its defaults applier receives an ApplicationHomeVariable
        // that is not passed through initializeApplicationHomeVariable.
        Block block = new Block(Invtrnline.class, InvtrnlineDBT.class);
        //Defaults Applier
        block.setDefaultsApplier(new InvtrnlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        //Transform Support
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkmas_LifecycleStart());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Registers a pooled transform support for the listed transient line fields, which cover
        // stock quantities (available, on hand, incoming, reserved and so on) plus a line message
        // and a colour map.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty",
                    "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap","packQty","myOnhandQty"}));
        block.addTransformSupport(SystemConstantMarks.Invtrnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invtrnline_UnitWeightUom());

        //LOV Bean
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINVINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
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


        //Read-Only field Names
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("trnPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");

        {
            String setting = BusinessUtility.getSetting("DISABLEUOMRATIO");
            // uomRatio and stkQty become read-only for any non-null value other than "N"; for
            // example null or "N" leaves them editable, while "Y" locks them.
            if (setting != null && !"N".equals(setting)) {
                block.registerReadOnlyFieldName("uomRatio");
                block.registerReadOnlyFieldName("stkQty");
            }
        }

        {
            ApplicationHomeVariable variable = new ApplicationHomeVariable(applicationHome);
            // Reads SLISTPRICE from the STKMAS app's settings rather than this app's, so the stock
            // master's choice governs list price editing here.
            variable.setHomeAppCode("STKMAS");
            String setting = EpbCommonQueryUtility.getAppSetting(variable, "SLISTPRICE");
            // listPrice is locked only when the setting exists and differs from "Y"; a missing
            // setting leaves it editable.
            if (setting != null && !"Y".equals(setting)) {
                block.registerReadOnlyFieldName("listPrice");
            }
        }

        //Validator
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
        // PLU input is checked against the PLUMASINV list, the same one registered as the pluId
        // lookup above.
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // Stkuom is checked twice, once naming uom and once uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attribute values are validated per stock item (stkId with stkattr1/2) or per attribute
        // group (stkattrNId with stkattrN), and the attribute groups themselves are checked
        // separately below.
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
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        // Checks PLU and stock entries on each line against related header information, with
        // Invtrnmas naming the master entity.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invtrnmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invtrnmas.class, "stkId"));

        //Automator
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        return block;
    }

    private Block createInvtrnrefBlock() {
        // Reference block carries no defaults, lookups or validators; only its two keys are
        // locked.
        Block block = new Block(Invtrnref.class, InvtrnrefDBT.class);
        //Read-only fields
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        return block;
    }

    private Block createInvtrnlineBatchBlock() {
        // Batch block; its defaults applier gets no application-home context, unlike the header
        // and line appliers.
        Block block = new Block(InvtrnlineBatch.class, InvtrnlineBatchDBT.class);
        //Defaults Applier
        block.setDefaultsApplier(new InvtrnlineBatchDefaultsApplier());

        //Transform Support
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());

        //LOV Bean
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());

        //Read-only fields
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        //Validators
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));

        //Automator
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        return block;
    }
    //variables declaration
    private static final Log LOG = LogFactory.getLog(INVTRNN.class);
    //resources
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrnn", BundleControl.getAppBundleControl());
    /**
     * Always a new home created in the constructor, never the caller's instance, so its
     * application name is this class's simple name.
     */
    private final ApplicationHome applicationHome;
    private final Block invtrnmasBlock;
    private final Block invtrnlineBlock;
    private final Block invtrnrefBlock;
    private final Block invtrnlineBatchBlock;
    /**
     * Root document over the header block; the whole linked block tree hangs from it.
     */
    private final Document document;
    private final View documentView;

    /**
     * No-argument form used when no caller home exists; every context value then comes from the
     * shared objects.
     */
    public INVTRNN() {
        this(null);
    }

    public INVTRNN(final ApplicationHome applicationHome) {
        // Each value is copied from the given home, or taken from the shared objects when the
        // argument is null.
        this.applicationHome = new ApplicationHome(INVTRNN.class.getSimpleName(),
                (applicationHome == null) ? EpbSharedObjects.getCharset() : applicationHome.getCharset(),
                (applicationHome == null) ? EpbSharedObjects.getLocId() : applicationHome.getLocId(),
                (applicationHome == null) ? EpbSharedObjects.getOrgId() : applicationHome.getOrgId(),
                (applicationHome == null) ? EpbSharedObjects.getUserId() : applicationHome.getUserId());

        // Settings are read once here and only consulted when linking sub-blocks below.
        String refSetting = BusinessUtility.getSetting("MASREF");
        String batchSetting = BusinessUtility.getSetting("MASBATCH");
        //create instances
        this.invtrnmasBlock = this.createInvtrnmasBlock();
        this.invtrnlineBlock = this.createInvtrnlineBlock();
        this.invtrnrefBlock = this.createInvtrnrefBlock();
        this.invtrnlineBatchBlock = this.createInvtrnlineBatchBlock();
        //link
        this.invtrnmasBlock.addSubBlock(this.invtrnlineBlock);
        // Only an exact "N" unlinks a sub-block; a missing setting or any other value keeps it,
        // for example null links references and "Y" links batches.
        if (refSetting == null || !"N".equals(refSetting)) {
            this.invtrnmasBlock.addSubBlock(this.invtrnrefBlock);
        }
        if (batchSetting == null || !"N".equals(batchSetting)) {
            // Batches hang under lines, not the header, so each line owns its own batch rows.
            this.invtrnlineBlock.addSubBlock(this.invtrnlineBatchBlock);
        }
        //Document
        this.document = new Document(this.invtrnmasBlock);
        this.document.addValueContext(this.applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Maps fields to privileges; several fields share a privilege, for example grantTotal,
        // discNum, discChr and netPrice all fall under NETPRICE, so one grant governs all four.
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "NETPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("trnPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        this.document.setSecurityControl(securityControl);
        //view
        Properties config = ConfigUtility.loadAppConfig(this, true);
        // The view is built only once linking and security setup are complete.
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, config);
        // The int array chooses which transition functions are offered; the helper group below
        // gets its own separate selection.
        DocumentTransitionFunctionGroup transitionFunctionGroup =
                new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, transitionFunctionGroup.getName(), transitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup helperFunctionGroup =
                new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 3, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(this.documentView, helperFunctionGroup.getName(), helperFunctionGroup.getActions());
        // Shortcut actions are installed on the header block before the line input action and the
        // transfer actions.
        DocumentViewBuilder.installComponents(this.documentView, this.invtrnmasBlock, (new DocumentShortcutFunctionGroup(this.documentView)).getActions(), false);
        DocumentViewBuilder.installComponent(this.documentView, this.invtrnmasBlock, new DefaultInputAction(this.documentView, this.invtrnlineBlock, config, "INVTRNN"), true);

        // The TRANSFER app setting is looked up for this app code, location and organisation; only
        // an exact "Y" adds the transfer-from action, so a missing value leaves it out.
        if ("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(), this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(this.documentView, this.invtrnmasBlock, new TransferFromInvtrnrAction(this.documentView, config), true);
        }
        // Exactly one of the two header transfer actions is installed: "Y" picks the
        // quantity-based one, and any other value, including null, picks the store-attribute one.
        if ("Y".equals(BusinessUtility.getSetting("VALCONT"))) {//VALCONT for transfer from card
            DocumentViewBuilder.installComponent(this.documentView, this.invtrnmasBlock, new TransferFromInvqtyAction(this.documentView, config), true);
        } else {//default--transfer from attr
            DocumentViewBuilder.installComponent(this.documentView, this.invtrnmasBlock, new TransferFromInvStoreAttrAction(this.documentView, config), true);
        }
        
        // Created here but installed last, after the batch transfer action, on the line block.
        Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.invtrnlineBlock);

		// Installed on the line block whatever the MASBATCH setting, so it is present even when
		// the batch block is not linked.
		Action transferFromInvqtyBatchAction = new TransferFromInvqtyBatchAction(this.documentView, this.invtrnlineBlock, config);
		DocumentViewBuilder.installComponent(this.documentView, this.invtrnlineBlock, transferFromInvqtyBatchAction, true);
		// The same action instance is also added as a line menu item, so the toolbar and the menu
		// invoke one shared object.
		DocumentViewBuilder.installMenuItem(this.documentView, this.invtrnlineBlock, new Action[] { transferFromInvqtyBatchAction });

        // The stock quantity action is likewise installed both as a line component and as a line
        // menu item.
        DocumentViewBuilder.installComponent(this.documentView, this.invtrnlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(this.documentView, this.invtrnlineBlock, new Action[]{
                    stockQuantityActionForLine});
    }
}
