/*
 * Sets up a header-with-children document editor: a Matirbmas header block with a Matirbline line
 * block and, depending on a setting, a Matirbref reference block beneath it. The constructor first
 * resolves the ApplicationHome. It then builds each Block with its defaults, lookups, pick lists,
 * validators and automators, and nests the children under the header. Next it wraps the header in
 * a Document, builds the view from the app config, and installs menus and actions on it.
 * Afterwards, action routes open and add requests from other screens to that Document, and close
 * tears the view down.
 */
package com.solrolin.app.matirbn;

import com.solrolin.app.fgrn.CustomizeSuppIdAutomator;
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
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Matirbline;
import com.bririren.pst.entity.Matirbmas;
import com.bririren.pst.entity.Matirbref;
import com.bririren.pst.entity.Matouttype;
import com.bririren.pst.entity.Optmas;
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
import com.bririren.pst.entity.Woopt;
import com.bririren.pst.entity.Wotype;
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

public class MATIRBN extends AbstractApplication {
    /**
     * Returns the home built in the constructor, which is also handed to the Document as a value
     * context.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Lists all three blocks even when MASREF is N and the reference block was never attached to
     * the header.
     */
    public Block[] getBlocks() {
        return new Block[]{matirbmasBlock, matirblineBlock, matirbrefBlock};
    }

    /**
     * Returns 1 after logging when cleanup throws anything, Error included, and 0 otherwise;
     * closeCondition is not consulted.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
        } catch (Throwable anyException) {
            LOG.error(this, anyException);
            return 1;
        }
        return 0;
    }

    /**
     * For an open request the source compound view wins over the sample beans; when both are null
     * nothing is opened. An add request passes only the compound view. Any other context type is
     * ignored, and every path returns null.
     */
    public ValueContext action(ValueContext parameterValueContext) {
        if (parameterValueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) parameterValueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (parameterValueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) parameterValueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;/*Nothing to share*/
    }
    private static final Log LOG = LogFactory.getLog(MATIRBN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is ready when
     * createMatirbmasBlock reads the form group titles; a missing key there makes getString throw
     * MissingResourceException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("matirbn", BundleControl.getAppBundleControl());
    /**
     * Must be assigned before any create method runs, because each of them reads it.
     */
    private final ApplicationHome applicationHome;
    private final Block matirbmasBlock, matirblineBlock, matirbrefBlock;
    private final Document document;
    private final View documentView;

    /**
     * Builds the header block with its defaults, display names for looked-up ids, pick lists,
     * read-only fields, validators, automators and form layout; it relies on applicationHome
     * already being set.
     */
    private Block createMatirbmasBlock() {
        final Block block = new Block(Matirbmas.class, null);
        // The variable is filled with org, location, charset, user and app code, in that argument
        // order, before the defaults applier receives it.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHome.getOrgId(), applicationHome.getLocId(),
                applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new MatirbmasDefaultsApplier(applicationHomeVariable));

        /*Name Transform Support*/
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Matouttype_Description());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        /*Transform Support Settings*/
        block.addTransformSupport(SystemConstantMarks.Matirbmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Matirbmas_WoType());

        /*Integrate LOV Beans*/
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        block.registerLOVBean("matouttypeId", LOVBeanMarks.MATOUTTYPE());
        block.registerLOVBean("daddrName", LOVBeanMarks.SUPPLIERADDR());

        /*Read-only Fields*/
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");

        /*basic validator*/
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("woType", 2));

        /*LOV Related Validator*/
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Wotype.class, "wotypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Matouttype.class, "matouttypeId", 2));

        /*Auto Fill Related Automator*/
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        block.addAutomator(new CustomizeSuppIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.DaddrNameAutomatorForPurDocument());

        // Group titles are read from the matirbn bundle, so each of these three keys must exist in
        // it.
        block.registerFormGroup("matirbnGroup1", bundle.getString("MATIRBN_GROUP_1"));
        block.registerFormGroup("matirbnGroup2", bundle.getString("MATIRBN_GROUP_2"));
        block.registerFormGroup("matirbnGroup3", bundle.getString("MATIRBN_GROUP_3"));

        /*Linking Pair*/
        block.registerFormPair("suppId", "suppName");

        return block;
    }

    /**
     * Builds the line block, whose rows are loaded through MatirblineDBT, with item and attribute
     * lookups, stock quantity fields, validators and automators.
     */
    private Block createMatirblineBlock() {
        final Block block = new Block(Matirbline.class, MatirblineDBT.class);
        // This ApplicationHomeVariable is built straight from applicationHome, without the
        // initializeApplicationHomeVariable step the header block uses.
        block.setDefaultsApplier(new MatirblineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        /*Name Transform Support*/
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        // The listed names, the stock quantities plus lineMsg and colorMap, are set up together as
        // one pool instead of one transform support each.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap"}));

        /*Transform Support Settings*/
        block.addTransformSupport(SystemConstantMarks.Matirbline_LineType());

        /*Integrate LOV Beans*/
        block.registerLOVBean("optId", LOVBeanMarks.WOOPT2_OL());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        // uom and uomId share the same UOMREFSTK pick list.
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());

        /*Read-only Fields*/
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("matiQty");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("womatMatNo");
        block.registerReadOnlyFieldName("womatRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("initQty");

        // Any DISABLEUOMRATIO value other than N locks uomRatio and stkQty. For example, Y makes
        // both read-only, while N or an absent setting (null) leaves them editable.
        String disableUOM = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUOM != null && !"N".equals(disableUOM)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        /*basic validator*/
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));

        /*LOV Related Validator*/
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Woopt.class, new String[]{"optId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked twice: once with uomId paired to uom, and once on uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are checked per stock item together with stkId, while 3 to 5 are
        // checked within their own attribute ids. Each attribute id is also checked on its own
        // further down.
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

        /*Line fields checked against the header*/
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matirbmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matirbmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matirbmas.class, "stkId"));

        /*Auto Fill Related Automator*/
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
     * The reference block gets only a loader and two read-only keys, with no defaults, validators
     * or automators.
     */
    private Block createMatirbrefBlock() {
        final Block block = new Block(Matirbref.class, MatirbrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Without a source home, every value falls back to the shared session values in
     * EpbSharedObjects.
     */
    public MATIRBN() {
        this(null);
    }

    public MATIRBN(ApplicationHome sourceApplicationHome) {
        // Each value falls back separately when there is no source. The ApplicationHome
        // constructor takes the name, charset, locId, orgId and userId in that order, which
        // differs from the order used by initializeApplicationHomeVariable.
        this.applicationHome = new ApplicationHome(MATIRBN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // Read once at construction: null or any value but N attaches the reference block, and
        // only N leaves it out.
        String refSetting = BusinessUtility.getSetting("MASREF");

        // All three blocks are built before nesting, and the header receives its sub-blocks before
        // the Document is made from it.
        this.matirbmasBlock = createMatirbmasBlock();
        this.matirblineBlock = createMatirblineBlock();
        this.matirbrefBlock = createMatirbrefBlock();

        this.matirbmasBlock.addSubBlock(this.matirblineBlock);
        if (refSetting == null || !"N".equals(refSetting)) {
            this.matirbmasBlock.addSubBlock(this.matirbrefBlock);
        }

        final Document document = new Document(matirbmasBlock);
        this.document = document;
        document.addValueContext(applicationHome);/*Share Application Home instance to the Document*/
        /*Security Control*/
        final DefaultSecurityControl defaultSecurityControl = new DefaultSecurityControl();
        document.setSecurityControl(defaultSecurityControl);

        // The same appConfig feeds both the view builder and TransferFromWomatAction below.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
                    0, 1, 4, 5, 2, 3, 11, 12, 13
                });
        // Each function group's actions are installed as a menu under that group's name.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
                    1, 10, 11, 12, 13, 14, 15
                });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        final DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);
        DocumentViewBuilder.installComponents(documentView, matirbmasBlock, documentShortcutFunctionGroup.getActions(), false);

        // The transfer action is attached to the header block, not the lines.
        DocumentViewBuilder.installComponent(documentView, matirbmasBlock, new TransferFromWomatAction(documentView, appConfig), true);

        // A single StockQuantityAction instance serves both the line component and the line menu
        // item.
        final Action stockQuantityActionForLine = new StockQuantityAction(documentView, matirblineBlock);
        DocumentViewBuilder.installComponent(documentView, matirblineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, matirblineBlock, new Action[]{stockQuantityActionForLine});
    }
}
