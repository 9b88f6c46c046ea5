/*
 * Sets up a three-level document application, with one master block, one line block under it and
 * one detail block under each line, and hands open and add requests to that document. The
 * constructor first fixes the ApplicationHome, then builds each block with its defaults, display
 * lookups, pick lists, read-only fields, validators and automators. It nests the blocks, wraps the
 * master in a Document, and builds the view and its menus from the app config. The view built here
 * is what close later cleans up.
 */
package com.solrolin.app.mlsinvn;

import com.solrolin.app.mlbilln.CustomizeAccIdAutomator;
import com.solrolin.app.mlsinv.MlsinvlineDBT;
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
import com.bririren.pst.entity.Mlchg;
import com.bririren.pst.entity.Mlowner;
import com.bririren.pst.entity.Mlsinvline;
import com.bririren.pst.entity.Mlsinvlinedtl;
import com.bririren.pst.entity.Mlsinvmas;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Stkuom;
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

public class MLSINVN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Builds a new array on every call, always in master, line, detail order, which matches how
     * the constructor nests the blocks.
     */
    public Block[] getBlocks() {
        return new Block[]{mlsinvmasBlock, mlsinvlineBlock, mlsinvlinedtlBlock};
    }

    /**
     * Returns 0 once the view is cleaned up, or 1 if cleanup throws anything. The error is logged,
     * not rethrown, so the caller only sees the status code.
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
     * Handles only the open and add contexts and ignores any other type. It always returns null,
     * even after it acts.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view wins over source sample beans. If an open context carries
            // neither, nothing is opened and no error is raised.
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

    /**
     * Reads applicationHome and bundle, so it must run only after both are set. The constructor
     * assigns applicationHome before calling this, and the bundle field initializer runs before
     * any constructor body.
     */
    private Block createMlsinvmasBlock() {
        Block block = new Block(Mlsinvmas.class, null);
        // The defaults applier gets its own variable holder, filled from this application's org,
        // location, charset, user and app code, rather than the ApplicationHome itself.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new MlsinvmasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(SystemConstantMarks.Mlsinvmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._MlGenFlg());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("accId", LOVBeanMarks.MLOWNERSUPP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("marking");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        // Currency and marking are checked as composite keys, so the same currId or marking is
        // valid only together with the record's orgId.
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId","currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking","orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "accId", 2));
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        // Unlike the other automators, this one comes from the mlbilln package and is created
        // fresh per block, not taken from AutomatorMarks.
        block.addAutomator(new CustomizeAccIdAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.registerFormGroup("mlsinvnGroup1", bundle.getString("MLSINVN_GROUP_1"));
        block.registerFormGroup("mlsinvnGroup2", bundle.getString("MLSINVN_GROUP_2"));
        // Shows each field together with its partner on the form, such as the currency with its
        // rate.
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("accId", "accName");
        return block;
    }

    private Block createMlsinvlineBlock() {
        // The line block gets its own database helper class as well as the entity; the master
        // block passes null here.
        Block block = new Block(Mlsinvline.class, MlsinvlineDBT.class);
        block.setDefaultsApplier(new MlsinvlineDefaultsApplier());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        // The pooled transform support supplies the listed extra fields to each line.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Mlsinvline_ChgFlg());
        block.registerLOVBean("chgId", LOVBeanMarks.MLCHG());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        // Key fields that link a line to its parent rows are read-only, so users cannot break the
        // link through the form.
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlchg.class, "chgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        return block;
    }

    private Block createMlsinvlinedtlBlock() {
        Block block = new Block(Mlsinvlinedtl.class, MlsinvlinedtlDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }
    private static final Log LOG = LogFactory.getLog(MLSINVN.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("mlsinvn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block mlsinvmasBlock;
    private final Block mlsinvlineBlock;
    private final Block mlsinvlinedtlBlock;
    private final Document document;
    private final View documentView;

    /**
     * Passing null makes every context value come from EpbSharedObjects.
     */
    public MLSINVN() {
        this(null);
    }

    public MLSINVN(ApplicationHome sourceApplicationHome) {
        // With a source home, its charset, location, org and user are copied, so a caller can open
        // this app in its own context. The arguments must stay in the order the ApplicationHome
        // constructor expects: name, charset, location, org, user.
        applicationHome = new ApplicationHome(MLSINVN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        mlsinvmasBlock = createMlsinvmasBlock();
        mlsinvlineBlock = createMlsinvlineBlock();
        mlsinvlinedtlBlock = createMlsinvlinedtlBlock();
        // The nesting is done before the Document is built around the master block, so the
        // document sees the full hierarchy.
        mlsinvmasBlock.addSubBlock(mlsinvlineBlock);
        mlsinvlineBlock.addSubBlock(mlsinvlinedtlBlock);
        document = new Document(mlsinvmasBlock);
        // Registering applicationHome as a value context makes it available to the document along
        // with the contexts passed to action.
        document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built only after the blocks, document and security control are in place. The
        // menus below need this view, so they must come after it.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 13, 11, 12});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 11, 12, 14, 13, 15, 10});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Form components are laid out from the master block, with shortcut actions attached to
        // them.
        DocumentViewBuilder.installComponents(documentView, mlsinvmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
    }
}
