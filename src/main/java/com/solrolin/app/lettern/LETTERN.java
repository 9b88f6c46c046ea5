/*
 * Builds a three-level editor for letter records, where each Lettermas master row holds Letterline
 * rows and each of those holds LetterlineDtl rows. The constructor resolves an application
 * context, from a calling application when one is passed or from shared session objects otherwise.
 * It then builds and nests the three blocks, roots a Document on the master block and builds its
 * view from the loaded app config. Finally it installs menus, shortcuts and customer/supplier
 * transfer actions on that view. Callers then drive the editor through action(), which opens or
 * adds documents, and close(), which cleans up the view.
 */
package com.solrolin.app.lettern;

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
import com.bririren.pst.entity.Csmas;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Letterline;
import com.bririren.pst.entity.LetterlineDtl;
import com.bririren.pst.entity.Lettermas;
import com.bririren.pst.entity.Lettertype;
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

public class LETTERN extends AbstractApplication {
    private static final Log LOG = LogFactory.getLog(LETTERN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is already loaded when
     * createLettermasBlock reads its form group label; a missing key there fails construction with
     * MissingResourceException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("lettern", BundleControl.getAppBundleControl());

    /**
     * Context holding charset, location, organisation and user; it is added to the document as a
     * value context and seeds the master block's defaults.
     */
    private final ApplicationHome applicationHome;
    private final Block lettermasBlock;
    private final Block letterlineBlock;
    private final Block letterlineDtlBlock;
    private final Document document;
    private final View documentView;

    /**
     * Passing null makes every context value come from EpbSharedObjects rather than from a calling
     * application.
     */
    public LETTERN() {
        this(null);
    }

    public LETTERN(ApplicationHome sourceApplicationHome) {
        // The application code is the simple class name; the other four values are each taken from
        // the source home when it is non-null, otherwise from the shared objects.
        this.applicationHome = new ApplicationHome(
                LETTERN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // The blocks are created only after applicationHome is assigned, because
        // createLettermasBlock reads it to build the defaults applier.
        this.lettermasBlock = this.createLettermasBlock();
        this.letterlineBlock = this.createLetterlineBlock();
        this.letterlineDtlBlock = this.createLetterlineDtlBlock();

        // Nesting builds the master, line, detail hierarchy; the document below is given only the
        // root block and reaches the others through these links.
        this.lettermasBlock.addSubBlock(this.letterlineBlock);
        this.letterlineBlock.addSubBlock(this.letterlineDtlBlock);

        this.document = new Document(this.lettermasBlock);
        this.document.addValueContext(this.applicationHome);
        this.document.setSecurityControl(new DefaultSecurityControl());
        // The config is loaded once and shared by the view builder and both transfer actions
        // below.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);

        {
            // action codes of the transition menu, in menu order
            final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                    this.documentView,
                    new int[]{0, 1, 2, 3, 12, 13, 4, 5, 11});
            DocumentViewBuilder.installMenu(
                    this.documentView,
                    documentTransitionFunctionGroup.getName(),
                    documentTransitionFunctionGroup.getActions());
        }

        {
            // action codes of the helper menu, in menu order
            final DocumentHelperFunctionGroup documentHelperFunctionGroup
                    = new DocumentHelperFunctionGroup(
                            this.documentView,
                            new int[]{1, 4, 9, 11, 12, 14, 13, 15, 10});
            DocumentViewBuilder.installMenu(
                    this.documentView,
                    documentHelperFunctionGroup.getName(),
                    documentHelperFunctionGroup.getActions());
        }

        {
            // Shortcut actions are attached to the master block, with the last flag false, unlike
            // the transfer actions below, which pass true.
            DocumentViewBuilder.installComponents(this.documentView, this.lettermasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        }

        {
            // Each transfer action gets the view and the same app config that built it.
            DocumentViewBuilder.installComponent(this.documentView, this.lettermasBlock, new TransferFromCustomerAction(this.documentView, appConfig), true);
            DocumentViewBuilder.installComponent(this.documentView, this.lettermasBlock, new TransferFromSupplierAction(this.documentView, appConfig), true);
        }
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    @Override
    public View getApplicationView() {
        return this.documentView;
    }

    @Override
    public Block[] getBlocks() {
        // Returns a new array on each call, ordered master, line, detail.
        return new Block[]{this.lettermasBlock, this.letterlineBlock, this.letterlineDtlBlock};
    }

    @Override
    public int close(int closeCondition) {
        // closeCondition is ignored; the result is 0 when cleanup succeeds and 1 when it throws.
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            // Any Throwable from cleanup, errors included, is logged and turned into the failure
            // code instead of being rethrown.
            LOG.error(this, throwable);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // Dispatches on the context's type; a context of any other type is ignored, and every path
        // returns null.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext
                    = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans when both are set; if
            // neither is set, nothing is opened.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(
                        openDocumentActionValueContext.getSourceCompoundView(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(
                        openDocumentActionValueContext.getSourceSampleBeans(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext addDocumentActionValueContext
                    = (AddDocumentActionValueContext) valueContext;
            // Adding uses only the source compound view from the context.
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * The master block is created with no DBT class, unlike the two child blocks.
     */
    private Block createLettermasBlock() {
        final Block block = new Block(Lettermas.class, null);
        {
            // A separate ApplicationHomeVariable is filled from the same five home values and
            // handed to the defaults applier, so new master rows are seeded from this context.
            final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
            EpbApplicationUtility.initializeApplicationHomeVariable(
                    applicationHomeVariable,
                    this.applicationHome.getOrgId(),
                    this.applicationHome.getLocId(),
                    this.applicationHome.getCharset(),
                    this.applicationHome.getUserId(),
                    this.applicationHome.getAppCode());
            block.setDefaultsApplier(new LettermasDefaultsApplier(applicationHomeVariable));
        }
        // Transform supports for the location, organisation, employee, user and department names
        // and for the two system-constant codes.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(SystemConstantMarks.Mallsetmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Lettertype_LetterType());
        block.registerLOVBean("letterId", LOVBeanMarks.LETTERTYPE());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        // Location, organisation, user and voucher post key are read-only in the form.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("vouPostKey");
        // All validators in this file pass the same level argument, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new ForeignDatabaseValidator(Lettertype.class, "letterId", 2));
        // Employee and department are checked as composite keys together with orgId, so an id
        // valid only in another organisation fails.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        // Automators run alongside edits; the employee automator is registered before the
        // letter-id one.
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(new CustomizeLetterIdAutomator());
        // Groups master fields under a label read from the bundle key LETTERN_GROUP_1.
        block.registerFormGroup("letternGroup1", this.bundle.getString("LETTERN_GROUP_1"));

        return block;
    }

    private Block createLetterlineBlock() {
        // Line rows use LetterlineDBT as their second class argument.
        final Block block = new Block(Letterline.class, LetterlineDBT.class);
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        // Sets up a transform support pool covering the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        // Lookups for account, term and the address fields city, state, country and zone.
        block.registerLOVBean("accId", LOVBeanMarks.CSMAS());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        // The record-key fields mainRecKey and masRecKey are read-only.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // accId and name must be filled.
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("name", 2));
        // Maps the line's accId and orgId onto the Csmas key fields csId and orgId, because the
        // field names differ between the two entities.
        block.addValidator(new ForeignDatabaseValidator(Csmas.class, new String[]{"csId", "orgId"}, new String[]{"accId", "orgId"}, 2));
        // Term is checked per organisation, but city, state, country and zone by id alone.
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // The account automator is the only automator on the line block.
        block.addAutomator(new CustomizeAccIdAutomator());

        return block;
    }

    private Block createLetterlineDtlBlock() {
        // Detail rows use LetterlineDtlDBT as their second class argument.
        final Block block = new Block(LetterlineDtl.class, LetterlineDtlDBT.class);
        // The record keys and all four source fields (code, location, record key, document id) are
        // read-only.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        // Currency and term are both validated together with orgId.
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        // The default currency automator is registered first, then a second one naming currId,
        // currRate, currOpenAmt and openAmt explicitly.
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currOpenAmt", "openAmt"));
        // Debit and credit currency automators follow the two currency-id automators.
        block.addAutomator(AutomatorMarks.CurrDrAutomator());
        block.addAutomator(AutomatorMarks.CurrCrAutomator());
        // The amount automator is wired to the same currOpenAmt, currRate and openAmt fields named
        // by the second currency automator.
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currOpenAmt", "currRate", "openAmt"));

        return block;
    }
}
