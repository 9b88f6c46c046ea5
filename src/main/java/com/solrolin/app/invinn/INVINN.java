/*
 * Builds and runs an editor for documents made of an Invinmas header, Invinline lines, and
 * optional Invinref, InvinlineBatch and InvinlineDist child records. The constructor creates a
 * Block for each record type and nests them into a tree: lines always sit under the header, while
 * the ref, batch and distribution blocks are attached only when their system settings allow. That
 * tree is wrapped in a Document with a field-level security control, turned into a View, and
 * fitted with menus, toolbar components and line-level actions. Afterwards action() forwards open
 * and add requests into the Document, and close() tears the View down.
 */
package com.solrolin.app.invinn;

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
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.Invinline;
import com.bririren.pst.entity.InvinlineBatch;
import com.bririren.pst.entity.InvinlineDist;
import com.bririren.pst.entity.Invinmas;
import com.bririren.pst.entity.Invinref;
import com.bririren.pst.entity.Invmove;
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
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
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
 * Holds the blocks, document and view as final fields set once in the constructor, so each
 * instance serves exactly one document editor for its lifetime.
 */
public class INVINN extends AbstractApplication {

    /**
     * Shared logger for the class; only close() writes to it, when cleanup of the view throws.
     */
    private static final Log LOG = LogFactory.getLog(INVINN.class);
    /**
     * Loaded by a field initializer, which runs before the constructor body, so
     * createInvinmasBlock can read the group captions from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invinn", BundleControl.getAppBundleControl());
    /**
     * Built first in the constructor, because every create*Block method reads it to seed defaults
     * appliers and lookups.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root of the block tree; the Document is constructed around this block.
     */
    private final Block invinmasBlock;
    private final Block invinlineBlock;
    /**
     * Created in every instance, but attached under the line block only when the MASBATCH setting
     * permits.
     */
    private final Block invinlineBatchBlock;
    /**
     * Created in every instance, but attached under the header block only when the MASREF setting
     * permits.
     */
    private final Block invinrefBlock;
    /**
     * Created in every instance, but attached under the line block only when the DISTRIBUTION
     * setting permits.
     */
    private final Block invinlineDistBlock;
    private final Document document;
    /**
     * Produced by DocumentViewBuilder from the document and the loaded application config; all
     * menus and actions are installed onto it.
     */
    private final View documentView;

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the document view itself, not a wrapper, so callers share the one instance that
     * close() cleans up.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns all five blocks, header first, whatever the settings were, so the array can include
     * ref, batch or distribution blocks that were never attached to the tree.
     */
    public Block[] getBlocks() {
        return new Block[]{
                    invinmasBlock,
                    invinlineBlock,
                    invinrefBlock,
                    invinlineBatchBlock,
                    invinlineDistBlock
                };
    }

    /**
     * Reports the outcome as a code: 0 when cleanup finishes, 1 when anything is thrown. Every
     * Throwable, errors included, is caught and logged here instead of propagating.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Dispatches on the concrete type of the context and always returns null; contexts of any
     * other type are ignored.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans; if both are null, the
            // open request does nothing.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(
                        openDocumentActionValueContext.getSourceCompoundView(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                // Opens from sample beans instead, passing the same position and edit flag as the
                // compound-view branch.
                document.openDocument(
                        openDocumentActionValueContext.getSourceSampleBeans(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // Adding takes only the source compound view; unlike opening, it checks for no null
            // source before handing it to the document.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Configures the header block: defaults, display-name transforms, lookup lists, read-only
     * fields, required fields, reference checks, automators and form layout groups.
     */
    private Block createInvinmasBlock() {
        // Null is passed where the child blocks pass their own DBT class.
        Block block = new Block(Invinmas.class, null);
        // Only the header block runs this initialization with org, location, charset, user and app
        // code; the line and distribution blocks receive a fresh, uninitialized variable.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new InvinmasDefaultsApplier(applicationHomeVariable));
        // Each transform support adds a display name next to a stored id, such as the name of a
        // location, department, employee or customer.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        // Transforms from system constants, used for the status and print flags, both of which are
        // read-only below.
        block.addTransformSupport(SystemConstantMarks.Invinmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        // Registers a lookup list per editable id field; the ten anaId fields each get their own
        // numbered list.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVEIN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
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
        // System-maintained values such as status, posting key and date, and the running totals
        // are shown but cannot be typed in.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("postDate");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("grantTotal");
        // Each listed header field must be non-null; currId and currRate are required together and
        // are also paired in the form below.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("invmoveId", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        // Checks that entered ids exist in their reference tables; most keys are paired with orgId
        // so the lookup is scoped to the organisation.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Automators fill dependent fields when a source field changes, here the employee, marking
        // and currency.
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        // Group captions come from the invinn bundle, so a missing key makes getString throw and
        // stops construction.
        block.registerFormGroup("invinnGroup1", bundle.getString("INVINN_GROUP_1"));
        block.registerFormGroup("invinnGroup2", bundle.getString("INVINN_GROUP_2"));
        block.registerFormGroup("invinnGroup3", bundle.getString("INVINN_GROUP_3"));
        block.registerFormGroup("invinnGroup4", bundle.getString("INVINN_GROUP_4"));
        // Pairs the currency id with its exchange rate in the form layout.
        block.registerFormPair("currId", "currRate");
        return block;
    }

    /**
     * Configures the line block, which carries stock, quantity, pricing and attribute fields, plus
     * the settings-driven read-only rules.
     */
    private Block createInvinlineBlock() {
        // InvinlineDBT is passed alongside the entity class, as in the ref, batch and distribution
        // blocks.
        Block block = new Block(Invinline.class, InvinlineDBT.class);
        block.setDefaultsApplier(new InvinlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Adds a pool of transient quantity and message columns, such as on-hand and incoming
        // quantity, which are supplied beside each line rather than stored on it.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));
        block.addTransformSupport(SystemConstantMarks.Invinline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invinline_UnitWeightUom());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINVINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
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
        // Keys, derived prices, source-document references and resolved attribute and uom ids are
        // locked, since automators or other documents supply them.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("costPrice");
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
        // Any value other than null or exactly "N" locks uomRatio and stkQty: "Y" locks them,
        // while null or "N" leaves them editable. The equals check is case-sensitive, so "n" also
        // locks them.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // A separate home variable with app code STKMAS reads the list-price setting of another
        // application without changing the one used for defaults.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        // List price is locked unless the setting is null or exactly "Y": "N" locks it, while null
        // leaves it editable.
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Name, both quantities, the three price fields and unit weight must all be set before a
        // line passes validation.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        // PLU validation uses the same PLUMASINV key as the pluId lookup list registered above.
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // The uom table is checked twice, once matching uomId together with the uom field and once
        // on uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are validated per stock item through stkId, while attributes 3 to 5
        // are validated against their attribute-id detail tables; each attribute id is then
        // checked in its own table.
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
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        // These validators tie line values for store, PLU and stock id to related information held
        // on the Invinmas header.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invinmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invinmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invinmas.class, "stkId"));
        // The line automators chain derivations: stock and PLU fill the name, uom, line type and
        // attributes, while list price, discount, net price and the quantity and ratio automators
        // keep the quantity and price fields consistent.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        return block;
    }

    /**
     * The reference block only locks its two key fields; it has no defaults, lookups or
     * validators.
     */
    private Block createInvinrefBlock() {
        Block block = new Block(Invinref.class, InvinrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Batch rows carry their own uom and quantities, checked against the uom table the same way
     * the line block checks them.
     */
    private Block createInvinlineBatchBlock() {
        Block block = new Block(InvinlineBatch.class, InvinlineBatchDBT.class);
        // The batch defaults applier is the only one built without an application home variable.
        block.setDefaultsApplier(new InvinlineBatchDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Uses the plain UomAutomator, whereas the line block uses the document variant.
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        return block;
    }

    /**
     * Distribution rows pick a store and project; stkQty and every source-reference field are
     * locked.
     */
    private Block createInvinlineDistBlock() {
        Block block = new Block(InvinlineDist.class, InvinlineDistDBT.class);
        // Receives its own uninitialized home variable, like the line block.
        block.setDefaultsApplier(new InvinlineDistDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDistRecKey");
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        return block;
    }

    /**
     * The no-argument form falls back to the shared session values for charset, location, org and
     * user.
     */
    public INVINN() {
        this(null);
    }

    /**
     * When a source home is given, its charset, location, org and user are copied, so the new
     * editor runs in the caller's context.
     */
    public INVINN(ApplicationHome sourceApplicationHome) {
        // Must come first, because the block factories below read applicationHome.
        applicationHome = new ApplicationHome(INVINN.class.getSimpleName(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // All three structural settings are read before any block is attached; each is applied
        // with the same null-or-not-"N" test.
        String
                refSetting = BusinessUtility.getSetting("MASREF"),
                batchSetting = BusinessUtility.getSetting("MASBATCH"),
                distributionSetting = BusinessUtility.getSetting("DISTRIBUTION");
        // Every block is created regardless of settings; the settings only decide which ones join
        // the tree.
        invinmasBlock = createInvinmasBlock();
        invinlineBlock = createInvinlineBlock();
        invinrefBlock = createInvinrefBlock();
        invinlineBatchBlock = createInvinlineBatchBlock();
        invinlineDistBlock = createInvinlineDistBlock();
        // The line block is attached unconditionally, so a document always has a header with lines
        // under it.
        invinmasBlock.addSubBlock(invinlineBlock);
        // Attaches ref rows unless the setting is exactly "N": null attaches them, "Y" attaches
        // them, and "N" leaves them out.
        if (refSetting == null || !"N".equals(refSetting)) {
            invinmasBlock.addSubBlock(invinrefBlock);
        }
        // Batch and distribution blocks hang under the line block, so they belong to individual
        // lines rather than to the header.
        if (batchSetting == null || !"N".equals(batchSetting)) {
            invinlineBlock.addSubBlock(invinlineBatchBlock);
        }
        if (distributionSetting == null || !"N".equals(distributionSetting)) {
            invinlineBlock.addSubBlock(invinlineDistBlock);
        }
        // The document is built only after the tree is complete, so its structure reflects the
        // settings above.
        document = new Document(invinmasBlock);
        // Makes the application home available to the document as a value context.
        document.addValueContext(applicationHome);
        // Maps field names to privilege codes; a field whose privilege the user lacks is
        // controlled by this security object.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        // Discount number, discount characters and net price all share the NETPRICE privilege, so
        // granting it covers all three.
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        // pbPrice shares LISTPRICE with listPrice, and totalRetail shares RETAILPRICE with
        // retailNetPrice.
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        // Must be set before the view is built, so the view is created with the security rules
        // already in place.
        document.setSecurityControl(securityControl);
        // The loaded config is used both to build the view and by the input and transfer actions
        // below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The integer arrays are passed as given to each function group and determine which of its
        // functions are built; the transition, helper and batch groups each get their own list.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView,
                new int[]{0, 1, 2, 3, 4, 5, 12, 13, 11});
        // Each group becomes a named menu carrying the actions it created.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView,
                new int[]{1, 3, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(
                documentView,
                new int[]{0, 3});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        // Shortcut actions are installed as header-level components with the flag false, while the
        // other components below use true.
        DocumentViewBuilder.installComponents(documentView, invinmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // The input action is placed on the header but targets the line block, so it adds lines to
        // the current document.
        DocumentViewBuilder.installComponent(documentView, invinmasBlock, new DefaultInputAction(documentView, invinlineBlock, appConfig, "INVINN"), true);
        //Transfer Action
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(documentView, invinmasBlock, new TransferFromInvinrAction(documentView, appConfig), true);
        }

        // Each line action is created once and installed twice: as a component of the line block
        // and as an item in its menu.
        Action invinlineAutoGenBatchAction = new InvinlineAutoGenBatchAction(documentView, invinlineBlock);
        Action invinlineBatchClearAction = new InvinlineBatchClearAction(documentView, invinlineBlock);
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, invinlineBlock);
        DocumentViewBuilder.installComponent(documentView, invinlineBlock, invinlineAutoGenBatchAction, true);
        DocumentViewBuilder.installComponent(documentView, invinlineBlock, invinlineBatchClearAction, true);
        // The stock quantity action is installed without the boolean flag that the two batch
        // actions pass.
        DocumentViewBuilder.installComponent(documentView, invinlineBlock, stockQuantityActionForLine);
        // Each menu-item call gets its own single-element array, so every action is installed by a
        // separate call.
        DocumentViewBuilder.installMenuItem(documentView, invinlineBlock, new Action[]{invinlineAutoGenBatchAction});
        DocumentViewBuilder.installMenuItem(documentView, invinlineBlock, new Action[]{invinlineBatchClearAction});
        DocumentViewBuilder.installMenuItem(documentView, invinlineBlock, new Action[]{stockQuantityActionForLine});
    }
}
