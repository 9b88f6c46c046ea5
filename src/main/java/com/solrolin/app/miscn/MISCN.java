/*
 * Builds a one-block data-entry application over Miscmas records and exposes it through the
 * AbstractApplication hooks. The constructor first fixes the ApplicationHome, either copied from a
 * caller's home or taken from shared defaults. It then configures the block with defaults, display
 * transforms, lookup lists, read-only fields, validators and automators, wraps it in a Document,
 * and builds the view from app config with its menus and shortcuts. Afterwards, action forwards
 * open and add requests to the document, and close releases the view.
 */
package com.solrolin.app.miscn;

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
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Miscmas;
import com.bririren.pst.entity.Misctype;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MISCN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns a fresh array each call, always holding just the single Miscmas block.
     */
    public Block[] getBlocks() {
        return new Block[]{miscmasBlock};
    }

    /**
     * closeCondition is ignored; the result is 0 when view cleanup succeeds and 1 when it throws,
     * and the failure is logged instead of propagated.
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
     * Open requests prefer a source compound view over source sample beans; if both are null
     * nothing is opened. Context types other than open and add are ignored, and every path returns
     * null.
     */
    public ValueContext action(ValueContext actionContext) {
        if (actionContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext documentActionValueContext = (OpenDocumentActionValueContext) actionContext;
            if (documentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(documentActionValueContext.getSourceCompoundView(),
                        documentActionValueContext.getSourcePosition(),
                        documentActionValueContext.isOpenForEdit());
            } else if (documentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(documentActionValueContext.getSourceSampleBeans(),
                        documentActionValueContext.getSourcePosition(),
                        documentActionValueContext.isOpenForEdit());
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext documentActionValueContext = (AddDocumentActionValueContext) actionContext;
            document.addDocument(documentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Reads applicationHome and bundle, so it only works once both are set: bundle by its field
     * initializer and applicationHome by the constructor before this call.
     */
    private Block createMiscmasBlock() {
        Block block = new Block(Miscmas.class, null);
        // The home variable is filled from the same home's org, location, charset, user and app
        // code, then handed to the defaults applier used for new records.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(),
                applicationHome.getAppCode());
        block.setDefaultsApplier(new MiscmasDefaultsApplier(applicationHomeVariable));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Misctype_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Miscmas_CsType());
        // empId and empId2 share the same employee lookup list.
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("csId", LOVBeanMarks.CSMAS2());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("misctypeId", LOVBeanMarks.MISCTYPE());
        // locId and orgId are read-only yet also required by the not-null validators below, so a
        // record passes only if they are filled without user input.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        // Employee, department and Csmas checks pair the id with orgId, so an id is only accepted
        // within the current organisation.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class,
                new String[]{"empId", "orgId"}, 2));
        // Checks empId2 against EpEmp, using the second key array to give the block's own field
        // names for the first array's keys.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class,
                new String[]{"empId", "orgId"}, new String[]{"empId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class,
                new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Csmas.class,
                new String[]{"csId", "orgId"}, 2));
        // These single-key checks are not scoped by orgId.
        block.addValidator(new ForeignDatabaseValidator(Misctype.class,
                "misctypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class,
                "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class,
                "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class,
                "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class,
                "zoneId", 2));

        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        // Both automators key on csId and target csName and csType, so changing csId can refresh
        // those two fields.
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("csId", "csName", "csType"));
        block.addAutomator(AutomatorMarks.AccIdAutomatorForDocument("csId", "csName", "csType"));
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        // Group titles come from the miscn bundle; a missing key makes getString throw
        // MissingResourceException and block creation fails.
        block.registerFormGroup("miscnGroup1", bundle.getString("MISCN_GROUP_1"));
        block.registerFormGroup("miscnGroup2", bundle.getString("MISCN_GROUP_2"));
        block.registerFormGroup("miscnGroup3", bundle.getString("MISCN_GROUP_3"));
        // Pairs csId with csName on the form, matching the fields the csId automators fill.
        block.registerFormPair("csId", "csName");
        return block;
    }
    private static final Log LOG = LogFactory.getLog(MISCN.class);
    /**
     * Loaded per instance in a field initializer, which runs before the constructor body and so
     * before createMiscmasBlock uses it.
     */
    private final java.util.ResourceBundle bundle = java.util.ResourceBundle.getBundle("miscn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block miscmasBlock;
    private final Document document;
    private final View documentView;

    /**
     * Passing null makes every home value fall back to EpbSharedObjects.
     */
    public MISCN() {
        this(null);
    }

    public MISCN(ApplicationHome sourceApplicationHome) {
        // The app code is always the simple class name, while charset, location, organisation and
        // user come from the source home when given, else from shared defaults; the argument order
        // is charset, locId, orgId, userId.
        applicationHome = new ApplicationHome(MISCN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? (EpbSharedObjects.getUserId()) : sourceApplicationHome.getUserId());

        // Order is fixed: the block needs applicationHome, the document needs the block, and the
        // view needs the configured document.
        miscmasBlock = createMiscmasBlock();
        document = new Document(miscmasBlock);
        // Registers the home as a value context on the document so its values are available
        // alongside the block.
        document.addValueContext(applicationHome);

        // Security control must be set before the view is built from the document below.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);

        // App config is loaded for this instance and drives how the document view is built.
        java.util.Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // The transition and helper groups are each built from an explicit list of action codes,
        // then installed as named menus on the view.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
                new DocumentTransitionFunctionGroup(documentView,
                new int[]{0, 1, 2, 3, 4, 5, 13, 11, 12});
        DocumentViewBuilder.installMenu(
                documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup =
                new DocumentHelperFunctionGroup(documentView,
                new int[]{1, 11, 12, 14, 13, 15, 10});
        DocumentViewBuilder.installMenu(
                documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut actions are attached together with the Miscmas block, after both menus are in
        // place.
        DocumentViewBuilder.installComponents(
                documentView, miscmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);

    }
}
