/*
 * Builds the mall merchant settlement application as a two-level document: a header block over
 * Mallsetmas with a line block over Mallsetline nested under it. The constructor resolves charset,
 * location, organisation and user, builds both blocks and wraps them in a Document that carries
 * the home as a value context. It then builds the view from the application's config and installs
 * menus, shortcuts and the generate action on it. action routes open and add requests into the
 * document, and close releases the view. Each block declares its own name lookups, list-of-values
 * sources, read-only fields, validators and automators.
 */
package com.solrolin.app.mallsetn;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.MallcamGrp;
import com.bririren.pst.entity.Mallexpmas;
import com.bririren.pst.entity.Mallsetline;
import com.bririren.pst.entity.Mallsetmas;
import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.PosShopMas;
import com.bririren.pst.entity.Projmas;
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
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 商場中心商戶結算
 */
public class MALLSETN extends AbstractApplication {

    /**
     * Constructor
     */
    public MALLSETN() {
        // Passing null makes the other constructor take charset, location, organisation and user
        // from EpbSharedObjects instead of from a calling application's home.
        this(null);
    }
    
    /**
     * Constructor
     * @param sourceApplicationHome 
     */
    public MALLSETN(ApplicationHome sourceApplicationHome) {
        // The application code is this class's simple name, which other apps look up, for example
        // when loading the config below.
        applicationHome = new ApplicationHome(MALLSETN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset():sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId():sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId():sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId():sourceApplicationHome.getUserId());
        // Blocks must be built after the home is assigned, because createMallsetmasBlock reads
        // applicationHome; the bundle it also reads is already set, since field initializers run
        // before this constructor body.
        mallsetmasBlock = createMallsetmasBlock();
        mallsetlineBlock = createMallsetlineBlock();
        // The line block is attached before the Document is created from the header block, so the
        // document covers both levels.
        mallsetmasBlock.addSubBlock(mallsetlineBlock);
        document = new Document(mallsetmasBlock);
        // Registers the home as a document value context, the kind of context the automators'
        // initialize methods search for the home.
        document.addValueContext(applicationHome);
        
        DefaultSecurityControl defaultSecurityControl = new DefaultSecurityControl();
        document.setSecurityControl(defaultSecurityControl);
        
        // The view is built from this config, so the view and everything installed into it below
        // must come after this load.
        Properties config = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, config);
        
        // The index arrays are passed to each function group as given; their selection and order
        // belong to that group.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[] {
            0, 1, 2, 3, 12, 13, 4, 5, 11
        });
        // Each group's actions are installed as a menu under the group's own name.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[] {
            1, 4, 9, 11, 12, 14, 13, 15, 10
        });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        
        // Shortcut actions and the generate action are both installed against the header block,
        // differing only in the Boolean flag passed.
        DocumentViewBuilder.installComponents(documentView, mallsetmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), Boolean.FALSE);
        
        DocumentViewBuilder.installComponent(documentView, mallsetmasBlock, new MallsetGenerateAction(documentView,mallsetmasBlock), Boolean.TRUE);
    }
    
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public View getApplicationView() {
        return documentView;
    }
    
    /**
     * Returns header first, then line, matching the nesting built in the constructor.
     */
    public Block[] getBlocks() {
        return new Block[] {mallsetmasBlock, mallsetlineBlock};
    }
    
    /**
     * Returns 0 after a successful view cleanup, and 1 if cleanup throws, after logging it;
     * closeCondition is not consulted.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }
    
    /**
     * Open requests prefer the source compound view and fall back to sample beans; if both are
     * null nothing happens. Add requests pass only the compound view, other context types are
     * ignored, and null is always returned.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    private Block createMallsetmasBlock() {
        // Unlike the line block, the header block passes no second class.
        Block block = new Block(Mallsetmas.class, null);
        
        // The defaults applier gets a variable initialised from this application's home, so new
        // headers draw on the same organisation, location, charset, user and app code.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new MallsetmasDefaultsApplier(applicationHomeVariable));
        
        // Transform supports resolve display names for the header's ids; the two system-constant
        // marks cover the status and tax flags.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(SystemConstantMarks.Mallsetmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        
        // Ties each header id field to its list-of-values source.
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        //内部编号
        block.registerLOVBean("anaId1",LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2",LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3",LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4",LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5",LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6",LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7",LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8",LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9",LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10",LOVBeanMarks.GLANAID10());
        
        // These four header fields are registered as read-only.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("vouPostKey");
        
        // Every header validator is given level 2; the not-null checks also cover the paired name
        // and rate fields.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("shopId", 2));
        block.addValidator(new NotNullValidator("shopName", 2));
        block.addValidator(new NotNullValidator("custId", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("startDate", 2));
        block.addValidator(new NotNullValidator("endDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        // Foreign checks use the id alone for tables keyed that way and id plus orgId for
        // organisation-scoped ones; currency and tax list orgId first, unlike the others.
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));
        
        // Automators are added in this order; the shop id and document date ones are this
        // package's own.
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(new CustomizeShopIdAutomator());
        block.addAutomator(new CustomizeDocDateAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        
        // Group labels come from the mallsetn bundle; a missing key throws
        // MissingResourceException while the block is built, failing the constructor.
        block.registerFormGroup("mallsetnGroup1",bundle.getString("MALLSETN_GROUP_1"));
        block.registerFormGroup("mallsetnGroup2",bundle.getString("MALLSETN_GROUP_2"));
        block.registerFormGroup("mallsetnGroup3",bundle.getString("MALLSETN_GROUP_3"));
        block.registerFormGroup("mallsetnGroup4",bundle.getString("MALLSETN_GROUP_4"));
        
        // Pairs each id with its companion name or rate field on the form.
        block.registerFormPair("shopId","shopName");
        block.registerFormPair("custId","name");
        block.registerFormPair("currId","currRate");
        block.registerFormPair("taxId","taxRate");
        
        return block;
    }
    
    private Block createMallsetlineBlock() {
        // The line block passes MallsetlineDBT as its second class.
        Block block = new Block(Mallsetline.class, MallsetlineDBT.class);
        
        // New lines start with zeroed amounts, line type 'C' and sign '+'.
        block.setDefaultsApplier(new MallsetlineDefaultsApplier());

        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.PosPayMethod_Name());
        
        // The pool is given lineMsg and colorMap as its field names.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {"lineMsg", "colorMap"}));
        
        block.addTransformSupport(SystemConstantMarks.Mallsetline_LineType());
        block.addTransformSupport(SystemConstantMarks.Mallsetline_LineSign());
        
        block.registerLOVBean("mallexpId", LOVBeanMarks.MALLEXPMAS());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        // The group id list-of-values uses the MALLCAMSTK source, while the validator below checks
        // MallcamGrp by id and orgId, the same keys CustomizeMallgrpIdAutomator uses on
        // MALLCAM_GRP.
        block.registerLOVBean("mallgrpId", LOVBeanMarks.MALLCAMSTK());
        
        // mallRate and mallgrpName are read-only here because CustomizeMallgrpIdAutomator fills
        // them from the group id.
        block.registerReadOnlyFieldName("mallRate");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("payType");
        block.registerReadOnlyFieldName("mallexpName");
        block.registerReadOnlyFieldName("mallgrpName");
        
        block.addValidator(new NotNullValidator("billDate", 2));
        block.addValidator(new NotNullValidator("amt", 2));
        // Every line foreign check pairs its id with orgId.
        block.addValidator(new ForeignDatabaseValidator(Mallexpmas.class, new String[]{"mallexpId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(PosPayMethod.class, new String[]{"pmId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(MallcamGrp.class, new String[]{"mallgrpId", "orgId"}, 2));
        
        // The group automator, which writes mallRate and amt from revAmt, is added before the
        // revAmt, revRate and amt automators.
        block.addAutomator(new CustomizeMallexpIdAutomator());
        block.addAutomator(new CustomizeMallgrpIdAutomator());
        block.addAutomator(new CustomizeRevAmtAutomator());
        block.addAutomator(new CustomizeRevRateAutomator());
        block.addAutomator(new CustomizeAmtAutomator());
        
        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(MALLSETN.class);
    
    /**
     * Loaded per instance with the app bundle control; as a field initializer it is ready before
     * any constructor body runs, including the path through this(null).
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mallsetn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block mallsetmasBlock;
    private final Block mallsetlineBlock;
    private final Document document;
    private final View documentView;

}
