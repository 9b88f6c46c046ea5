/*
 * Builds the screen for the Jobattrmas/Jobattrline document: a Jobattrmas header block with a
 * nested Jobattrline block, where each line names a stock item plus from-side (stkattr1–5, pluId)
 * and to-side (toStkattr1–5, toPluId) values. The constructor first fixes the application home,
 * then builds both blocks, then the Document over the header block, and then the view and its
 * menus, because each step uses what the step before it made. Each block gets display transforms,
 * LOV beans, read-only fields, validators and automators. action() routes open and add requests
 * from other screens into the document, and close() releases the view.
 */
package com.solrolin.app.jobattrn;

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
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.Jobattrline;
import com.bririren.pst.entity.Jobattrmas;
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
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class JOBATTRN extends AbstractApplication {
    private static final Log LOG = LogFactory.getLog(JOBATTRN.class);
    /**
     * Field initializers run before the constructor body, so this bundle is already loaded when
     * createJobattrmasBlock reads the form-group titles from it. ResourceBundle.getString throws
     * MissingResourceException if any of the four JOBATTRN_GROUP keys is absent.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("jobattrn", BundleControl.getAppBundleControl());
    /**
     * Holds the org, location, user and charset used by both defaults appliers, and is added to
     * the document as a value context.
     */
    private final ApplicationHome applicationHome;
    private final Block jobattrmasBlock;
    private final Block jobattrlineBlock;
    private final Document document;
    private final View documentView;

    /**
     * A null source home makes each of the four context values fall back to EpbSharedObjects. A
     * non-null one copies its charset, location, org and user. In both cases the application name
     * is this class's simple name, "JOBATTRN".
     */
    public JOBATTRN(ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(
                JOBATTRN.class.getSimpleName(),
                ((sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()),
                ((sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()),
                ((sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()),
                ((sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));


        // These helpers read the applicationHome field, so they must run after it is assigned
        // above; called earlier, they would see null.
        jobattrmasBlock = createJobattrmasBlock();
        jobattrlineBlock = createJobattrlineBlock();
        // Nesting the line block under the header makes the Document, built from the header alone,
        // reach both blocks.
        jobattrmasBlock.addSubBlock(jobattrlineBlock);
        document = new Document(jobattrmasBlock);
        document.addValueContext(applicationHome);
        // Maps the line fields costPrice and trnCostPrice to the privilege codes COSTPRICE and
        // TRNCOSTPRICE, so access to those two columns depends on the user's privileges.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        document.setSecurityControl(securityControl);

        // The view is built from the finished document plus the app's config properties, so all
        // block setup must already be done here.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // Selects which standard transition actions the group supplies; the values are indices
        // that DocumentTransitionFunctionGroup interprets, and their order is kept as given.
        int[] standardTransitionIndex = new int[]{0, 1, 2, 3, 13, 11, 12};
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, standardTransitionIndex);
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        // Same pattern for helper actions; this index list is separate from the transition list,
        // and only the listed entries are installed.
        int[] standardHelperIndex = new int[]{1, 3, 11, 12, 14, 13, 15, 10};
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, standardHelperIndex);
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // Shortcut actions are attached to the header block, not the line block.
        final DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);
        DocumentViewBuilder.installComponents(documentView, jobattrmasBlock, documentShortcutFunctionGroup.getActions(), false);

        // Stock-quantity lookup is bound to the line block only, both as a component and as a menu
        // item, sharing one Action instance.
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, jobattrlineBlock);
        DocumentViewBuilder.installComponent(documentView, jobattrlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, jobattrlineBlock, new Action[]{stockQuantityActionForLine});
    }

    /**
     * Takes every context value from EpbSharedObjects through the null branch of the main
     * constructor.
     */
    public JOBATTRN() {
        this(null);
    }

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
        // Returns a new array on each call, header block first and line block second.
        return new Block[]{jobattrmasBlock, jobattrlineBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Catches any Throwable from cleanup, logs it and returns 1; a clean cleanup returns 0.
        // The closeCondition argument is not used.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable e) {
            LOG.error(this, e);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // Only two context types are handled; any other value is ignored. The method returns null
        // in every case.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans. If both are null, no
            // document is opened.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // Unlike opening, adding uses only the source compound view, with no position or edit
            // flag.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * The header block is created with a null second argument, whereas the line block passes
     * JobattrlineDBT.
     */
    private Block createJobattrmasBlock() {
        Block block = new Block(Jobattrmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled with org, location, charset, user and app code before it is
        // handed to the defaults applier, so header defaults can use these values.
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode()
        );
        block.setDefaultsApplier(new JobattrmasDefaultsApplier(applicationHomeVariable));
        // Transform supports add display names for the header's code fields (location, org, user,
        // department, employee, project, vessel, marking, store) and a label for the status flag.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(SystemConstantMarks.Jobattrmas_StatusFlg());

        // Each field on the left gets a picker backed by the named LOV bean. storeId uses the
        // location-scoped store list.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        // The ten analysis fields anaId1–anaId10 each use their own numbered GL analysis LOV.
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

        // These header fields cannot be edited by the user; totalQty and invPostKey are never
        // entered by hand.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("totalQty");
        
        //Mandatory fields
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));   
        block.addValidator(new NotNullValidator("docDate", 2));
        // storeId is mandatory on the header, and a non-null value must also pass the Storemas
        // foreign check below.
        block.addValidator(new NotNullValidator("storeId", 2));
        
        //Foreign field validators
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        // Department, employee and marking are checked as a pair with orgId, so a code is accepted
        // only if it exists for the document's org. Vessel, store and project are checked by their
        // code alone.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        
        //Application Automator
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        // Automators run on the header fields for employee and marking.
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        
        // Registers four form groups whose titles come from the resource bundle.
        block.registerFormGroup("jobattrnGroup1", bundle.getString("JOBATTRN_GROUP_1"));
        block.registerFormGroup("jobattrnGroup2", bundle.getString("JOBATTRN_GROUP_2"));
        block.registerFormGroup("jobattrnGroup3", bundle.getString("JOBATTRN_GROUP_3"));
        block.registerFormGroup("jobattrnGroup4", bundle.getString("JOBATTRN_GROUP_4"));

        return block;
    }

    private Block createJobattrlineBlock() {
        // Unlike the header, the line block passes JobattrlineDBT as its second argument and gets
        // its own ApplicationHomeVariable, built without the initializeApplicationHomeVariable
        // step used for the header.
        Block block = new Block(Jobattrline.class, JobattrlineDBT.class);
        block.setDefaultsApplier(new JobattrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        // Besides names for the from-side attributes, these supports provide names for the to-side
        // fields toStkattr1–5.
        block.addTransformSupport(PQMarks.StkmasAttr1_ToStkattr1Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_ToStkattr2Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_ToStkattr3Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_ToStkattr4Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_ToStkattr5Name());
        // Sets up a TmpQtydtl pool that exposes the lineMsg and colorMap values to the line block.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINVINPUT());
        // toPluId uses a PLU list drawn from stock, separate from the inventory PLU list used for
        // pluId.
        block.registerLOVBean("toPluId", LOVBeanMarks.PLUMASALLFROMSTK());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        // The to-side attribute fields reuse the same LOV beans as their from-side counterparts.
        block.registerLOVBean("toStkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("toStkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("toStkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("toStkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("toStkattr5", LOVBeanMarks.STKATTRDTL5());

        // The ids and keys here are filled by automators or by the system. costPrice and
        // trnCostPrice are also governed by the privileges registered in the constructor.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        // Any non-null setting other than exactly "N" locks uomRatio and stkQty. For example, "Y"
        // or "n" locks them, while "N" or a missing setting leaves them editable.
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        //Mandatory fields
        block.addValidator(new NotNullValidator("uomQty", 2));
        // uomQty, stkQty and costPrice are mandatory; the line defaults applier sets all three for
        // a new line.
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
    
        //PluID, ToPluId validators
        PluIdValidator pluIDValidator = new PluIdValidator("PLUMASINV");
        block.addValidator(pluIDValidator);
        // The second validator applies the same PLUMASINV check to the toPluId field.
        PluIdValidator toPluIDValidator = new PluIdValidator("PLUMASINV","toPluId");
        block.addValidator(toPluIDValidator);

        //Foreign field validators
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // Department on a line is checked with orgId, as on the header.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        // The UOM is checked twice: once matching uomId against the uom field, and once on uomId
        // alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Attributes 1 and 2 are checked against the chosen stock item, so the value must exist
        // for that stkId. Attributes 3–5 are checked as a detail of their attribute id.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Each attribute id must also exist in its own master table.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // Both pluId and stkId are checked against information from the Jobattrmas header.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Jobattrmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Jobattrmas.class, "stkId"));
        
        //Document Line Automator
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // Standard line automators for stock item, PLU, line type, name, quantity, UOM and the
        // five attributes come first, followed by the custom to-side automators.
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        // One custom automator handles toPluId, and one CustomizeToStkattrAutomator is added for
        // each field toStkattr1 to toStkattr5.
        block.addAutomator(new CustomizeToPluIdAutomator());
        block.addAutomator(new CustomizeToStkattrAutomator("toStkattr1"));
        block.addAutomator(new CustomizeToStkattrAutomator("toStkattr2"));
        block.addAutomator(new CustomizeToStkattrAutomator("toStkattr3"));
        block.addAutomator(new CustomizeToStkattrAutomator("toStkattr4"));
        block.addAutomator(new CustomizeToStkattrAutomator("toStkattr5"));
        // StkQtyAutomator is registered a second time, after the custom to-side automators; the
        // first copy is added earlier in the list.
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        
        return block;
    }
}
