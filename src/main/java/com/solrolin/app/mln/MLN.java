/*
 * Builds a document-editing application over `Mlmas` records with master, charge and stock blocks.
 * The constructor first fixes the session values in an `ApplicationHome`, because the block
 * builders read it. It then creates the three blocks, nests the charge block under the master
 * block, wraps the master block in a `Document` and builds a `View` from the application config.
 * Menus, toolbar components and two custom actions are installed on that view. `action` routes
 * open and add requests to the document, and `close` cleans up the view.
 */
package com.solrolin.app.mln;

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
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlchg;
import com.bririren.pst.entity.Mlloc;
import com.bririren.pst.entity.Mlmas;
import com.bririren.pst.entity.Mlmaschg;
import com.bririren.pst.entity.Mlmasstk;
import com.bririren.pst.entity.Mlowner;
import com.bririren.pst.entity.Mluom;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Transport;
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

public class MLN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(MLN.class);
    /**
     * Field initializers run before the constructor body, so this bundle is already loaded when
     * `createMlmasBlock` reads the group labels from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mln", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block mlmasBlock;
    private final Block mlmasstkBlock;
    private final Block mlmaschgBlock;
    private final Document document;
    private final View documentView;

    /**
     * A null source makes every session value come from `EpbSharedObjects`.
     */
    public MLN() {
        this(null);
    }

    public MLN(ApplicationHome sourceApplicationHome) {

        // Each of charset, location, organisation and user comes from the source home when one is
        // given, otherwise from the shared objects. The name passed is the simple class name
        // `MLN`. This must come before the block builders, which read `this.applicationHome`.
        this.applicationHome = new ApplicationHome(MLN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        this.mlmasBlock = this.createMlmasBlock();
        this.mlmasstkBlock = this.createMlmasstkBlock();
        this.mlmaschgBlock = this.createMlmaschgBlock();

        // The charge block is attached as a sub-block of the master block before the `Document` is
        // built around the master block.
        this.mlmasBlock.addSubBlock(this.mlmaschgBlock);
        this.document = new Document(this.mlmasBlock);
        // The application home is registered as a value context of the document.
        this.document.addValueContext(this.applicationHome);
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.document.setSecurityControl(securityControl);
        // The view can only be built once the document and its security control are set, and every
        // menu and component below is installed into this view.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // Install menu in view.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{
                    2, 3, 13, 11, 12, 14, 15, 16
                });
        // The integer arrays passed to the function group constructors are handed over as they
        // stand and choose which functions the group offers.
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{
                    1, 11, 12, 14, 15, 10
                });
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // Install toolbar and other components in view.
        DocumentViewBuilder.installComponents(this.documentView, this.mlmasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        //custom action
        DocumentViewBuilder.installComponent(this.documentView, this.mlmasBlock, new MlGenerateAction(this.documentView, mlmasBlock), true);
        // The generate and split actions both receive the view and the master block they act on.
        DocumentViewBuilder.installComponent(this.documentView, this.mlmasBlock, new MlSplitAction(this.documentView, mlmasBlock), true);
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
        // A new array is returned on each call, listing all three blocks.
        return new Block[]{this.mlmasBlock, this.mlmasstkBlock, this.mlmaschgBlock};
    }



    @Override
    public int close(int mode) {
        // Returns 0 after the view is cleaned up, or 1 when cleanup throws anything, after logging
        // it.
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext actionContext) {
        // For an open request, a source compound view takes precedence over sample beans; if both
        // are null nothing is opened. An add request uses only the compound view. The method
        // returns null in every case.
        if (actionContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionContext;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Builds the master block with its defaults, name lookups, lists of values, read-only fields,
     * validators, automators and form layout.
     */
    private Block createMlmasBlock() {
        final Block block = new Block(Mlmas.class, null);

        //defaults applier
        ApplicationHomeVariable applicationHomeVariables = new ApplicationHomeVariable(this.applicationHome);
        // The home variables are filled from the application home's organisation, location,
        // charset, user and app code before being handed to the defaults applier.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariables,
                this.applicationHome.getOrgId(), this.applicationHome.getLocId(), this.applicationHome.getCharset(),
                this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new MlmasDefaultsApplier(applicationHomeVariables));


        // Add transform supports to block.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Mlloc_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_CustCityName());
        block.addTransformSupport(PQMarks.EpCountry_CustCountryName());
        block.addTransformSupport(PQMarks.EpState_CustStateName());
        block.addTransformSupport(PQMarks.EpZone_CustZoneName());
        block.addTransformSupport(SystemConstantMarks.Mlmas_ArrColFlg());
        block.addTransformSupport(SystemConstantMarks.Mlmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LandedItem());
        block.addTransformSupport(SystemConstantMarks._PrnSpec());

        // Register LOV beans.
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("mllocId", LOVBeanMarks.MLLOC());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("custId", LOVBeanMarks.MLOWNERCUST());
        block.registerLOVBean("suppId", LOVBeanMarks.MLOWNERSUPP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("custCityId", LOVBeanMarks.CITY());
        block.registerLOVBean("custCountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("custStateId", LOVBeanMarks.STATE());
        block.registerLOVBean("custZoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("pkgUom", LOVBeanMarks.MLUOM());


        // Register read only field names.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        //stock date control
        String stockdateSetting = BusinessUtility.getAppSetting(this.applicationHome, "STOCKDATE");
        // `stockDate` becomes read-only only when the `STOCKDATE` setting is exactly "N". Writing
        // the literal first means a null setting gives false, so for example a missing or "Y"
        // setting leaves the field editable.
        if ("N".equals(stockdateSetting)) {
            block.registerReadOnlyFieldName("stockDate");
        }


        // Add validators.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("transportId", 2));
        block.addValidator(new NotNullValidator("mllocId", 2));
        block.addValidator(new NotNullValidator("shipCurrId", 2));



        // `Mlowner` is checked twice under the `mlownerId` name, once against `custId` and once
        // against `suppId`. `Marking` and `EpCurr` take arrays of names that include `orgId`.
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlloc.class, "mllocId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "custId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "suppId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "custCityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "custStateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "custCountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "custZoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mluom.class, "mluomId", "pkgUom", 2));


        // Add automators.
        block.addAutomator(new CustomizeVslIdAutomator());
        block.addAutomator(new CustomizeCustIdAutomator());
        block.addAutomator(new CustomizeLandedItemAutomator());
        block.addAutomator(new CustomizeSuppIdAutomator());

        block.addAutomator(new CustomizeCustCityIdAutomator());
        block.addAutomator(new CustomizeCustStateIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());





        // Register form groups.
        block.registerFormGroup("mlnGroup1", this.bundle.getString("MLN_GROUP_1"));
        block.registerFormGroup("mlnGroup2", this.bundle.getString("MLN_GROUP_2"));


        // Register form pairs.
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("custId", "custName");
        block.registerFormPair("suppId", "suppName");

        return block;
    }

    /**
     * Builds the charge block, whose defaults applier receives a home variable constructed
     * directly from the application home.
     */
    private Block createMlmaschgBlock() {
        final Block block = new Block(Mlmaschg.class, MlmaschgDBT.class);

        //defaults applier
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        block.setDefaultsApplier(new MlmaschgDefaultsApplier(applicationHomeVariable));

        // Add transform supports to block.
        block.addTransformSupport(PQMarks.Mlowner_CmlownerName());
        block.addTransformSupport(PQMarks.Mlowner_SmlownerName());
        // A transform support pool of `TmpQtydtl` beans is set up with the `lineMsg` and
        // `colorMap` fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Mlmaschg_ChgFlg());




        // Register LOV beans.
        block.registerLOVBean("smlownerId", LOVBeanMarks.MLOWNERSUPP());
        block.registerLOVBean("cmlownerId", LOVBeanMarks.MLOWNERCUST());
        block.registerLOVBean("chgId", LOVBeanMarks.MLCHG());
        block.registerLOVBean("currIdP", LOVBeanMarks.CURR());




        // Register read only field names.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");


        // Add validators.
        block.addValidator(new NotNullValidator("chgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "smlownerId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "cmlownerId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlchg.class, "chgId", 2));
        // The currency check uses the row's `currIdP` and `orgId`, paired with the `currId` and
        // `orgId` names.
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, new String[]{"currIdP", "orgId"}, 2));




        // Add automators.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currIdP", "currRateP"));




        return block;
    }

    private Block createMlmasstkBlock() {
        // Builds the stock block. Its `pkgUom` draws from the `STKUOM` list and is validated
        // against `Stkuom`, whereas the master block's `pkgUom` uses the `MLUOM` list.
        final Block block = new Block(Mlmasstk.class, MlmasstkDBT.class);

        // Register LOV beans.
        block.registerLOVBean("stkC", LOVBeanMarks.STKMAS());
        block.registerLOVBean("pkgUom", LOVBeanMarks.STKUOM());



        // Register read only field names.
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        // Add validators.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkC", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "pkgUom", 2));

        // Add automators.
        block.addAutomator(new CustomizeStkIdCAutomator());


        return block;
    }
}
