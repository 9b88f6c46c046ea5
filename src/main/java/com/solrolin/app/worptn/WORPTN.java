/*
 * Assembles an editing screen as a three-level document: a Worptmas header block, Worptline lines
 * under it, and WorptlineMat material rows under each line. The constructor first fixes the
 * ApplicationHome, then builds the three blocks through the create methods, nests them, and wraps
 * the header block in a Document. It then builds the view, its menus and its actions from the
 * loaded app config. Afterwards the framework reaches the pieces through the getters and
 * getBlocks, forwards open and add requests through action, and tears the view down through close.
 */
package com.solrolin.app.worptn;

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
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Crewmas;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Resourcemas;
import com.bririren.pst.entity.Shiftmas;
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
import com.bririren.pst.entity.Woopt;
import com.bririren.pst.entity.Worptline;
import com.bririren.pst.entity.WorptlineMat;
import com.bririren.pst.entity.Worptmas;
import com.solrolin.app.worpt.WorptlineDefaultsApplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every Block, the Document and the View are final and built once in the constructor, so the
 * getters hand back the same objects for the life of the instance; only getBlocks allocates
 * something new on each call.
 */
public class WORPTN extends AbstractApplication {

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
        // Lists the blocks parent first (header, line, material), matching the nesting set in the
        // constructor; a fresh array is built each time, so a caller cannot reorder the stored
        // fields through it.
        return new Block[] {
            worptmasBlock,
            worptlineBlock,
            worptlineMatBlock};
    }
    
    /**
     * Returns 0 when the view's cleanup completes and 1 when it throws anything, including Errors,
     * since Throwable is caught; closeCondition plays no part in the outcome.
     */
    @Override
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            // The failure is logged rather than rethrown, so a caller learns of it only through
            // the return value of 1.
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Routes framework requests to the document. An open request is served from its source
     * compound view if present, otherwise from its sample beans, and does nothing if both are
     * null; an add request passes only its compound view. Any other context type is ignored, and
     * every branch returns null.
     */
    @Override
    public ValueContext action(ValueContext feedingValueContext) {
        if (feedingValueContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) feedingValueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(
                    openDocumentActionValueContext.getSourceCompoundView(), 
                    openDocumentActionValueContext.getSourcePosition(), 
                    openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans()!= null) {
                // Reached only when the compound view is null, so the compound view wins when both
                // sources are set.
                document.openDocument(
                    openDocumentActionValueContext.getSourceSampleBeans(), 
                    openDocumentActionValueContext.getSourcePosition(), 
                    openDocumentActionValueContext.isOpenForEdit());
            }        
        } else if (feedingValueContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) feedingValueContext;
            // The add path forwards no position or edit flag, unlike the open path.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Builds the header block with null as the second argument, whereas the two child blocks are
     * each given a DBT class from this package.
     */
    private Block createWorptmasBlock() {
        final Block block = new Block(Worptmas.class, null);
        // The variable is filled from this instance's home before it goes to
        // WorptmasDefaultsApplier, which is one reason applicationHome must be assigned before
        // this method runs.
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());

        block.setDefaultsApplier(new WorptmasDefaultsApplier(applicationHomeVariable));
        // Name supports for location, organisation, project, user, employee and department, plus
        // the system constant for the status flag.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(SystemConstantMarks.Worptmas_StatusFlg());

        // Lookup lists are keyed by field name; the same field names reappear in the foreign
        // validators below.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());

        // locId and orgId end up both read-only here and required by the NotNullValidators below,
        // so a new header relies on its defaults applier for them.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("invPostKey");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // projId is checked on its own, while department, employee and supplier are checked
        // together with orgId, so those lookups also depend on the header's organisation.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] {"empId", "orgId"}, 2));

        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[] {"suppId", "orgId"}, 2));
        block.addAutomator(AutomatorMarks.EmpIdAutomator());

        // Captions come from the worptn bundle; ResourceBundle.getString throws
        // MissingResourceException for an absent key, which would abort construction.
        block.registerFormGroup("worptnGroup1", bundle.getString("WORPTN_GROUP_1"));
        block.registerFormGroup("worptnGroup2", bundle.getString("WORPTN_GROUP_2"));
        block.registerFormPair("suppId", "suppName");

        return block;
    }

    /**
     * Builds the line block with WorptlineDBT.class as its second argument; that class's setup
     * turns a recKey criterion into a masRecKey filter, selecting lines by their header's key.
     */
    private Block createWorptlineBlock() {
        final Block block = new Block(Worptline.class, WorptlineDBT.class);

        // WorptlineDefaultsApplier comes from the worpt package and takes no home variable, unlike
        // the header and material appliers in this file.
        block.setDefaultsApplier(new WorptlineDefaultsApplier());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Crewmas_Description());
        block.addTransformSupport(PQMarks.Shiftmas_Description());
        block.addTransformSupport(PQMarks.Resourcemas_Description());
        block.addTransformSupport(PQMarks.Stkuom_RptUomName());
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Worptline_OptType());
        block.addTransformSupport(SystemConstantMarks.Worptline_WoType());
        // woDocId and optId use the _OL lookup variants here, while the material block registers
        // WOOPT2 without the suffix for its own optId.
        block.registerLOVBean("woDocId",LOVBeanMarks.WOMAS_OL());
        block.registerLOVBean("crewId",LOVBeanMarks.CREWMAS());
        block.registerLOVBean("optId",LOVBeanMarks.WOOPT2_OL());
        block.registerLOVBean("shiftId",LOVBeanMarks.SHIFTMAS());
        block.registerLOVBean("rptUomId",LOVBeanMarks.STKUOM());
        block.registerLOVBean("resourceId",LOVBeanMarks.RESOURCE());
        // stkId is read-only yet also required and checked against Stkmas below; the keys linking
        // a line to its operation, work order, main and master rows are read-only as well.
        block.registerReadOnlyFieldName("stkId");

        block.registerReadOnlyFieldName("optRecKey");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // A line with a blank type, stock id, good or bad quantity, or hours value fails these
        // checks.
        block.addValidator(new NotNullValidator("woType", 2));
        block.addValidator(new NotNullValidator("optType", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("goodQty", 2));
        block.addValidator(new NotNullValidator("badQty", 2));
        block.addValidator(new NotNullValidator("hrsUsed", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Crewmas.class, new String[] {"crewId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Woopt.class, new String[] {"optId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Shiftmas.class, new String[] {"shiftId", "orgId"}, 2));
        // This check uses the three-argument form, pairing Stkuom's uomId with the line's rptUomId
        // field rather than a field of the same name.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "rptUomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Resourcemas.class, new String[] {"resourceId", "orgId"}, 2));
        // The two custom automators for woDocId and optId are registered in that order.
        block.addAutomator(new CustomizeWoDocIdAutomator());
        block.addAutomator(new CustomizeOptIdAutomator());
        return block;
    }
    
    /**
     * Builds the material block with WorptlineMatDBT, whose setup selects rows by masRecKey
     * ordered by lineNo then recKey; its defaults applier gets a fresh ApplicationHomeVariable
     * wrapped around this instance's home.
     */
    private Block createWorptlineMatBlock() {
        final Block block = new Block(WorptlineMat.class, WorptlineMatDBT.class);

        block.setDefaultsApplier(new WorptlineMatDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkattr1_Name());
        block.addTransformSupport(PQMarks.Stkattr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(SystemConstantMarks.Invline_LineType());
        block.registerLOVBean("pluId",LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId",LOVBeanMarks.STKMAS());
        block.registerLOVBean("uom",LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("optId",LOVBeanMarks.WOOPT2());
        block.registerLOVBean("storeId",LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("stkattr1",LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2",LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3",LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4",LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5",LOVBeanMarks.STKATTRDTL5());

        // Quantities derived elsewhere, unit and attribute ids, cost prices, and the keys back to
        // the work order, its material line and the parent rows are read-only.
        block.registerReadOnlyFieldName("reqQty");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("womatRecKey");
        block.registerReadOnlyFieldName("womatMatNo");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // WorptlineMatDefaultsApplier sets stkQty and uomQty to 1 and reqQty to 0, so a freshly
        // added row passes three of these four checks; name still has to be filled.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("reqQty", 2));
        // The PLU validator names the same list as the pluId lookup registered above.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Woopt.class, new String[] {"optId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // The unit is checked twice against Stkuom: once mapping the uom field onto uomId, once by
        // the uomId field itself.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are checked per item through StkmasAttr1 and StkmasAttr2 with stkId,
        // while attributes 3 to 5 go to detail tables keyed by their own attribute id; each
        // attribute id is then checked alone against its master table.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] {"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] {"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] {"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] {"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] {"stkattr5Id", "stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // These three validators all take Worptmas as the document class, one each for the row's
        // storeId, pluId and stkId.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Worptmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Worptmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Worptmas.class, "stkId"));
        // Automators are registered stock id first, then PLU, line type and name, with the
        // quantity, unit and ratio ones last.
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
    
    private static final Log LOG = LogFactory.getLog(WORPTN.class);
    /**
     * A field initializer, so the bundle is loaded before the constructor body calls
     * createWorptmasBlock, which reads its group captions.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("worptn", BundleControl.getAppBundleControl());
    /**
     * Built once in the constructor and read by all three create methods.
     */
    private final ApplicationHome applicationHome;
    private final Block worptmasBlock;
    private final Block worptlineBlock;
    private final Block worptlineMatBlock;
    private final Document document;
    private final View documentView;

    /**
     * Delegates with null, so every home value comes from EpbSharedObjects.
     */
    public WORPTN() {
        this(null);
    }
    
    /**
     * Takes charset, location, organisation and user from the source home when one is given,
     * otherwise from EpbSharedObjects, and passes this class's simple name, WORPTN, as the first
     * argument.
     */
    public WORPTN(ApplicationHome sourceApplicationHome) {
        this.applicationHome = new ApplicationHome(
                WORPTN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // applicationHome has to be assigned before these calls, because createWorptmasBlock calls
        // its getters directly and the other two methods wrap it in new variables.
        this.worptmasBlock = createWorptmasBlock();
        this.worptlineBlock = createWorptlineBlock();
        this.worptlineMatBlock = createWorptlineMatBlock();
        // Nesting makes lines children of the header and materials children of a line; the
        // Document is then rooted at the header alone.
        worptmasBlock.addSubBlock(worptlineBlock);
        worptlineBlock.addSubBlock(worptlineMatBlock);
        this.document = new Document(worptmasBlock);
        document.addValueContext(applicationHome);
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // The same app config feeds the view builder and both transfer actions installed below.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The int arrays pick the entries of each function group; the transition group and the
        // helper group are each installed as a menu under the group's own name.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[] {
            0,
            1,
            2,
            3,
            11,
            12,
            13,
            });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[] {
            1,
            3,
            11,
            12,
            14,
            13,
            15,
            10,
            });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Both transfer actions are installed against the header block with true, whereas the
        // shortcut actions at the end use false.
        DocumentViewBuilder.installComponent(
            documentView,
            worptmasBlock,
            new TransferFromWoAction(documentView, worptmasBlock, appConfig),
            true);
        DocumentViewBuilder.installComponent(
            documentView,
            worptmasBlock,
            new TransferFromWorptaAction(documentView, worptmasBlock, appConfig),
            true);
        DocumentViewBuilder.installComponents(documentView, worptmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
    }


}
