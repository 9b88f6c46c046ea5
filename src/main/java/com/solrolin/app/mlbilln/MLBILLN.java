/*
 * Sets up a three-level document: a master block of Mlbillmas records, with Mlbillline rows nested
 * under it and Mlbilllinedtl rows nested under each line. The constructor takes the session
 * context (charset, location, org, user) from a source ApplicationHome, or from shared objects
 * when there is none. It then builds the three blocks and links them as sub-blocks. It wraps the
 * master block in a Document and builds that document's view, menus and shortcut components from
 * the app config. The overridden accessors expose the home, view and blocks, action passes open
 * and add requests to the document, and close cleans up the view.
 */
package com.solrolin.app.mlbilln;

import com.solrolin.app.inv.MlbilllineDBT;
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
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlbillline;
import com.bririren.pst.entity.Mlbilllinedtl;
import com.bririren.pst.entity.Mlbillmas;
import com.bririren.pst.entity.Mlchg;
import com.bririren.pst.entity.Mlowner;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Stkuom;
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
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MLBILLN extends AbstractApplication {
    
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    @Override
    public View getApplicationView() {
        return documentView;
    }
    
    /**
     * A new array is built on each call, always in master, line, detail order, so a caller that
     * changes it does not touch the block fields.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[] {
            mlbillmasBlock, mlbilllineBlock, mlbilllinedtlBlock
        };
    }
    
    /**
     * The closeCondition argument is not used. The method returns 0 once cleanup succeeds, and
     * returns 1 after logging anything thrown, Errors included, since it catches Throwable.
     */
    @Override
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
     * Only open and add contexts are handled. For an open, a source compound view takes priority
     * over sample beans, and if both are null nothing is opened. Every path returns null, whatever
     * the context type.
     */
    @Override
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
    
    private Block createMlbillmasBlock() {
        Block block = new Block(Mlbillmas.class, null);
        // This variable is filled through initializeApplicationHomeVariable with the session's
        // org, location, charset, user and app code before it reaches the defaults applier. The
        // line block's variable at its own creation skips this step.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new MlbillmasDefaultsApplier(applicationHomeVariable));
        
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(SystemConstantMarks.Mlbillmas_StatusFlg());
        
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("accId", LOVBeanMarks.MLOWNERCUST());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        
        // These key and audit fields can't be edited from the form, yet locId and orgId must still
        // be non-null to pass the validators below.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("invRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        
        block.addValidator(new NotNullValidator("locId", 0x02));
        block.addValidator(new NotNullValidator("orgId", 0x02));
        block.addValidator(new NotNullValidator("docDate", 0x02));
        block.addValidator(new NotNullValidator("currId", 0x02));
        block.addValidator(new NotNullValidator("currRate", 0x02));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 0x02));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 0x02));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 0x02));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 0x02));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 0x02));
        // Currency and marking are checked against composite keys scoped by orgId, so the same
        // code under another org does not satisfy the check.
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[] {"orgId", "currId"}, 0x02));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[] {"marking", "orgId"}, 0x02));
        // The account is checked against Mlowner under the name mlownerId while the block's own
        // field is accId.
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "accId", 0x02));
        
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(new CustomizeAccIdAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        
        // Group labels come from the mlbilln bundle, and getString throws MissingResourceException
        // if a key is absent. That would abort construction of the whole application.
        block.registerFormGroup("mlbillnGroup1", bundle.getString("MLBILLN_GROUP_1"));
        block.registerFormGroup("mlbillnGroup2", bundle.getString("MLBILLN_GROUP_2"));
        // Each pair puts the two fields together on the form, such as a currency next to its rate.
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("accId", "accName");
        return block;
    }
    
    /**
     * The line block persists through MlbilllineDBT, and its defaults applier gets a fresh
     * ApplicationHomeVariable built straight from applicationHome.
     */
    private Block createMlbilllineBlock() {
        Block block = new Block(Mlbillline.class, MlbilllineDBT.class);
        block.setDefaultsApplier(new MlbilllineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        // A pooled TmpQtydtl transform support is set up for the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {"lineMsg", "colorMap"}));
        
        block.addTransformSupport(SystemConstantMarks.Mlbillline_ChgFlg());
        
        block.registerLOVBean("purAccId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("chgId", LOVBeanMarks.MLCHG());
        block.registerLOVBean("purCurrId", LOVBeanMarks.CURR());
        
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        
        block.addValidator(new NotNullValidator("uomQty", 0x02));
        block.addValidator(new NotNullValidator("netPrice", 0x02));
        block.addValidator(new ForeignDatabaseValidator(Mlchg.class, "chgId", 0x02));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 0x02));
        // The line's purAccId and purCurrId are matched to the entities' suppId and currId. Each
        // check is paired with orgId, so both must exist in the same org as the line.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[] {"suppId", "orgId"}, new String[] {"purAccId", "orgId"}, 0x02));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[] {"currId", "orgId"}, new String[] {"purCurrId", "orgId"}, 0x02));
        // This automator is told to use purCurrId and purCurrRate, whereas the master block uses
        // the no-argument form for its currId and currRate pair.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        return block;
    }
    
    /**
     * The detail block registers no defaults, validators or lookups, only its two parent key
     * fields as read-only.
     */
    private Block createMlbilllinedtlBlock() {
        Block block = new Block(Mlbilllinedtl.class, MlbilllinedtlDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    private static final Log LOG = LogFactory.getLog(MLBILLN.class);
    
    /**
     * As a field initializer this runs before the constructor body, so createMlbillmasBlock can
     * already read group labels from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mlbilln", BundleControl.getAppBundleControl());
    
    private final ApplicationHome applicationHome;
    private final Block mlbillmasBlock;
    private final Block mlbilllineBlock;
    private final Block mlbilllinedtlBlock;
    private final Document document;
    private final View documentView;

    public MLBILLN() {
        this(null);
    }
    
    /**
     * Each of the four context values comes from the source home when one is given, otherwise from
     * EpbSharedObjects. applicationHome must be assigned before the create methods run, because
     * they read it.
     */
    public MLBILLN(ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(MLBILLN.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        mlbillmasBlock = createMlbillmasBlock();
        mlbilllineBlock = createMlbilllineBlock();
        mlbilllinedtlBlock = createMlbilllinedtlBlock();
        // Nesting gives master over line and line over detail. The Document is then built on the
        // master block alone.
        mlbillmasBlock.addSubBlock(mlbilllineBlock);
        mlbilllineBlock.addSubBlock(mlbilllinedtlBlock);
        
        document = new Document(mlbillmasBlock);
        // The home is registered as a value context of the document.
        document.addValueContext(applicationHome);
        
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // The security control is set before the view is built from the document.
        document.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        
        // Each function group gets its own set of function codes, and its actions are installed as
        // a menu under the group's name.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[] {0x0, 0x1, 0x2, 0x3, 0xD, 0xB, 0xC});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[] {0x1, 0xB, 0xC, 0xE, 0xD, 0xF, 0xA});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        
        // Shortcut actions are installed along with the components for the master block.
        DocumentViewBuilder.installComponents(documentView, mlbillmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
    }
}
