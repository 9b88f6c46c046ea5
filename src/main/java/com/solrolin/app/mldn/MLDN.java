/*
 * Builds a desktop application around one document whose root block holds Mldmas records, with
 * Mldline, Mldchg and Mlddtl blocks attached beneath it. The constructor first fixes the session
 * values (charset, location, organisation, user), then creates and links the blocks, wraps them in
 * a Document with a security control, builds the view from the loaded app config, and installs
 * menus, shortcut keys and extra actions on it. After that, action routes open and add requests
 * from other screens into the document, and close tears the view down.
 */
package com.solrolin.app.mldn;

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
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlchg;
import com.bririren.pst.entity.Mldchg;
import com.bririren.pst.entity.Mlddtl;
import com.bririren.pst.entity.Mldline;
import com.bririren.pst.entity.Mldmas;
import com.bririren.pst.entity.Mlloc;
import com.bririren.pst.entity.Mlowner;
import com.bririren.pst.entity.Mluom;
import com.bririren.pst.entity.Mlvessel;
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
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MLDN extends AbstractApplication {

    /**
     * Used only by close, to record whatever the view cleanup throws.
     */
    private static final Log LOG = LogFactory.getLog(MLDN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is ready when
     * createMldmasBlock reads the form group titles; a missing "mldn" bundle or key makes
     * construction fail with MissingResourceException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mldn", BundleControl.getAppBundleControl());

    /**
     * Assigned first in the constructor because every create*Block method reads it to build its
     * defaults applier.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root of the block tree; the other three blocks are added to it as sub-blocks and the
     * Document is built on it.
     */
    private final Block mldmasBlock;
    private final Block mldlineBlock;
    private final Block mldchgBlock;
    private final Block mlddtlBlock;

    private final Document document;
    private final View documentView;

    /**
     * Passing null makes every session value come from EpbSharedObjects.
     */
    public MLDN() {
        this(null);
    }

    /**
     * Each of the four session values is chosen by the same null test: with a source home, say one
     * whose org id is X, the new home copies X and the others from it; with null, all four come
     * from EpbSharedObjects. The application name is always the simple class name.
     */
    public MLDN(ApplicationHome sourceApplicationHome) {
        this.applicationHome = new ApplicationHome(MLDN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // Create a business objects in hierarchical structure
        mldmasBlock = createMldmasBlock();
        // The child blocks are created before being attached, and in the same order getBlocks
        // later returns them.
        mldlineBlock = createMldlineBlock();
        mldchgBlock = createMldchgBlock();
        mlddtlBlock = createMlddtlBlock();
        // The three children are siblings under the master block; none is nested under another.
        mldmasBlock.addSubBlock(mldlineBlock);
        mldmasBlock.addSubBlock(mldchgBlock);
        mldmasBlock.addSubBlock(mlddtlBlock);


        // Create the document object
        document = new Document(mldmasBlock);
        // Makes the session home available to the document as one of its value contexts.
        document.addValueContext(applicationHome);

        // Create the security control
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        // Installed before the view is built, which comes next from the loaded app config.
        document.setSecurityControl(securityControl);

        // Load the application config
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);

        // Build the document view
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // Install "Document Transition" menu"

        {
            // These ten indices are handed to DocumentTransitionFunctionGroup to choose which of
            // its actions go into the installed menu; the enclosing braces scope the array so the
            // helper section below can reuse the name.
            int[] ACTION_INDICES = {0, 1, 4, 5, 2, 3, 13, 11, 12, 17};
            DocumentTransitionFunctionGroup documentTransitionFunctionGroup
                    = new DocumentTransitionFunctionGroup(documentView, ACTION_INDICES);
            DocumentViewBuilder.installMenu(documentView,
                    documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        }

        // Install "Document Helper" menu

        {
            // Six indices handed to DocumentHelperFunctionGroup in the same way to choose the
            // actions of the helper menu.
            int[] ACTION_INDICES = {1, 11, 12, 14, 15, 10};
            DocumentHelperFunctionGroup documentHelperFunctionGroup
                    = new DocumentHelperFunctionGroup(documentView, ACTION_INDICES);
            DocumentViewBuilder.installMenu(documentView,
                    documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        }

        // Install customized shortcut keys
        DocumentViewBuilder.installComponents(documentView, mldmasBlock,
                new DocumentShortcutFunctionGroup(documentView).getActions(), false);

        // Install customized form components
        DocumentViewBuilder.installComponent(documentView, mldmasBlock,
                new TransferFromMlAction(documentView, appConfig), true);
        // Bound to the line block and read from its "srcRecKey" and "srcLocId" fields, which
        // createMldlineBlock registers as read-only; "MLN" is passed as is.
        Action viewSourceActionForLine = new ViewSourceAction(documentView, mldlineBlock,
                0, "MLN", "srcRecKey", "srcLocId", null);
        // The same Action instance is installed as a component here and as a menu item next, so as
        // a Swing Action its enabled state and name are shared by both.
        DocumentViewBuilder.installComponent(documentView, mldlineBlock, viewSourceActionForLine);
        // Adds the source view action to the line block's menu as a one-element array.
        DocumentViewBuilder.installMenuItem(documentView, mldlineBlock,
                new Action[]{viewSourceActionForLine});
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns a new array on each call, root first and then the children in construction order, so
     * callers that change the array do not touch the fields.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{mldmasBlock, mldlineBlock, mldchgBlock, mlddtlBlock};
    }

    /**
     * closeCondition is ignored; the result is 0 after a normal cleanup and 1 when cleanup throws
     * anything, Errors included, in which case it is logged instead of rethrown.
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

    @Override
    public ValueContext action(ValueContext valueContext) {

        // An open request with a source compound view uses that view; only when it is null are the
        // sample beans used; when both are null nothing is opened.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext
                    = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                // Position and edit flag come from the same context object in both open branches.
                document.openDocument(
                        openDocumentActionValueContext.getSourceCompoundView(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                // Reached only when the compound view is null and the sample beans are not.
                document.openDocument(
                        openDocumentActionValueContext.getSourceSampleBeans(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }

        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext
                    = (AddDocumentActionValueContext) valueContext;
            // An add request always passes its compound view on; any other kind of context is
            // ignored.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());

        }

        // Always null, whatever context was handled.
        return null;
    }

    /**
     * Reads applicationHome and bundle, so it depends on both being set before the constructor
     * calls it.
     */
    private Block createMldmasBlock() {
        // Create Mldmas Block
        Block block = new Block(Mldmas.class, null);

        // Construct an {@link ApplicationHomeVariable}
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Unlike the child blocks, the master block's variable is filled from the five home values
        // before it reaches MldmasDefaultsApplier.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHome.getOrgId(), applicationHome.getLocId(),
                applicationHome.getCharset(), applicationHome.getUserId(),
                applicationHome.getAppCode());

        // Set {@link MldmasDefaultsApplier}
        block.setDefaultsApplier(new MldmasDefaultsApplier(applicationHomeVariable));

        // Add transform tables
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Mlloc_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        // Of the owner names only the bill name is added here; the three address parties (cons,
        // cust, ship) each get city, country and state name transforms below.
        block.addTransformSupport(PQMarks.Mlowner_BillName());
        block.addTransformSupport(PQMarks.EpCity_ConsCityName());
        block.addTransformSupport(PQMarks.EpCity_CustCityName());
        block.addTransformSupport(PQMarks.EpCity_ShipCityName());
        block.addTransformSupport(PQMarks.EpCountry_ConsCountryName());
        block.addTransformSupport(PQMarks.EpCountry_CustCountryName());
        block.addTransformSupport(PQMarks.EpCountry_ShipCountryName());
        block.addTransformSupport(PQMarks.EpState_ConsStateName());
        block.addTransformSupport(PQMarks.EpState_CustStateName());
        block.addTransformSupport(PQMarks.EpState_ShipStateName());

        // Status flag display comes from a system constant rather than a table.
        block.addTransformSupport(SystemConstantMarks.Mldmas_StatusFlg());

        // Add transform lov beans
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("mllocId", LOVBeanMarks.MLLOC());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("custId", LOVBeanMarks.MLOWNERCUST());
        // shipId, billId and consId share the MLOWNER2 list while custId uses MLOWNERCUST; currId
        // and shipCurrId below share CURR.
        block.registerLOVBean("shipId", LOVBeanMarks.MLOWNER2());
        block.registerLOVBean("billId", LOVBeanMarks.MLOWNER2());
        block.registerLOVBean("consId", LOVBeanMarks.MLOWNER2());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("shipCurrId", LOVBeanMarks.CURR());
        // Each of the cons, cust and ship parties registers the same CITY, COUNTRY and STATE lists
        // for its own three fields.
        block.registerLOVBean("consCityId", LOVBeanMarks.CITY());
        block.registerLOVBean("consCountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("consStateId", LOVBeanMarks.STATE());
        block.registerLOVBean("custCityId", LOVBeanMarks.CITY());
        block.registerLOVBean("custCountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("custStateId", LOVBeanMarks.STATE());
        block.registerLOVBean("shipCityId", LOVBeanMarks.CITY());
        block.registerLOVBean("shipCountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("shipStateId", LOVBeanMarks.STATE());

        // Register the read only field name
        block.registerReadOnlyFieldName("locId");
        // Besides the session ids, custName and the three totals are registered read-only.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("custName");
        block.registerReadOnlyFieldName("totalPkgNum");
        block.registerReadOnlyFieldName("totalPkgWt");
        block.registerReadOnlyFieldName("totalShipAmt");

        // Add field validators
        block.addValidator(new NotNullValidator("locId", 2));
        // Every validator created in this file passes the same 2 as its last argument; these eight
        // fields may not be null.
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("shipCurrId", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("transportId", 2));
        block.addValidator(new NotNullValidator("mllocId", 2));

        // The single-name form checks a field that has the same name in the entity; the
        // three-argument form names the entity field first and the block field second.
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlloc.class, "mllocId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        // Marking is looked up with orgId as well as its own value.
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        // Four different owner fields are each checked against Mlowner's mlownerId.
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "custId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "shipId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "billId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "consId", 2));

        // Both currency fields are checked together with orgId; the second form maps shipCurrId
        // and orgId onto EpCurr's currId and orgId, position by position.
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, new String[]{"shipCurrId", "orgId"}, 2));

        // The same city, state and country lookups repeat for the cust, cons and ship fields, each
        // mapped onto EpCity.cityId, EpState.stateId and EpCountry.countryId.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "custCityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "custStateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "custCountryId", 2));

        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "consCityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "consStateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "consCountryId", 2));

        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "shipCityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "shipStateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "shipCountryId", 2));

        // Add field automators
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        // After the stock currency automator, custom automators are added for the vessel and the
        // three owner fields.
        block.addAutomator(new CustomizeVslIdAutomator());
        block.addAutomator(new CustomizeCustIdAutomator());
        block.addAutomator(new CustomizeConsIdAutomator());
        block.addAutomator(new CustomizeShipIdAutomator());

        // City and state automators are added for the three parties; no country automator is
        // registered.
        block.addAutomator(new CustomizeConsCityIdAutomator());
        block.addAutomator(new CustomizeConsStateIdAutomator());
        block.addAutomator(new CustomizeCustCityIdAutomator());
        block.addAutomator(new CustomizeCustStateIdAutomator());
        block.addAutomator(new CustomizeShipCityIdAutomator());
        block.addAutomator(new CustomizeShipStateIdAutomator());

        // Register form group
        block.registerFormGroup("mldnGroup1", bundle.getString("MLDN_GROUP_1"));
        // Titles come from bundle keys MLDN_GROUP_1 to MLDN_GROUP_4, looked up while the
        // constructor runs.
        block.registerFormGroup("mldnGroup2", bundle.getString("MLDN_GROUP_2"));
        block.registerFormGroup("mldnGroup3", bundle.getString("MLDN_GROUP_3"));
        block.registerFormGroup("mldnGroup4", bundle.getString("MLDN_GROUP_4"));

        // Register form pair
        block.registerFormPair("currId", "currRate");
        // Each pair joins an id field to the field shown beside it, as currId with currRate.
        block.registerFormPair("custId", "custName");
        block.registerFormPair("shipId", "shipName");
        block.registerFormPair("consId", "consName");

        return block;
    }

    /**
     * Passes MldlineDBT as the second class, where the master block passes null; its defaults
     * applier gets a fresh ApplicationHomeVariable built directly from applicationHome.
     */
    private Block createMldlineBlock() {
        // Create Mldline Block
        Block block = new Block(Mldline.class, MldlineDBT.class);

        // Set {@link MldlineDefaultsApplier}
        block.setDefaultsApplier(new MldlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Add transform tables
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Mlloc_Name());

        // The transform pool is set up over the "lineMsg" and "colorMap" fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Mlmas_ArrColFlg());
        block.addTransformSupport(SystemConstantMarks._LandedItem());

        // Add transform lov beans
        block.registerLOVBean("pkgUom", LOVBeanMarks.MLUOM());
        block.registerLOVBean("suppId", LOVBeanMarks.MLOWNERSUPP());
        block.registerLOVBean("mllocId", LOVBeanMarks.MLLOC());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());

        // Register the read only field name
        block.registerReadOnlyFieldName("srcLocId");
        // The source fields are read-only here, and the view source action reads srcRecKey and
        // srcLocId from them.
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcDocDate");
        block.registerReadOnlyFieldName("srcRecKey");
        // Each child block registers mainRecKey and masRecKey as read-only.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        // Add field validators
        block.addValidator(new ForeignDatabaseValidator(Mlloc.class, "mllocId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "suppId", 2));
        // pkgUom is checked against Mluom's mluomId, matching its MLUOM list above.
        block.addValidator(new ForeignDatabaseValidator(Mluom.class, "mluomId", "pkgUom", 2));

        // Add field automators
        block.addAutomator(new CustomizeSuppIdAutomator());

        return block;
    }

    /**
     * Builds the charge block with MldchgDBT as its second class and its own defaults applier.
     */
    private Block createMldchgBlock() {
        // Create Mldchg Block
        Block block = new Block(Mldchg.class, MldchgDBT.class);

        // Set {@link MldchgDefaultsApplier}
        block.setDefaultsApplier(new MldchgDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

        // Add transform tables
        block.addTransformSupport(PQMarks.Mlchg_Name());
        // Both supplier and customer name transforms come from Mlowner, matching the two owner
        // fields validated below.
        block.addTransformSupport(PQMarks.Mlowner_SuppName());
        block.addTransformSupport(PQMarks.Mlowner_CustName());

        block.addTransformSupport(SystemConstantMarks.Mldchg_ChgFlg());

        // Add transform lov beans
        block.registerLOVBean("suppId", LOVBeanMarks.MLOWNERSUPP());
        block.registerLOVBean("custId", LOVBeanMarks.MLOWNERCUST());
        block.registerLOVBean("chgId", LOVBeanMarks.MLCHG());
        // The currency field of this block is currIdP, not currId.
        block.registerLOVBean("currIdP", LOVBeanMarks.CURR());

        // Register the read only field name
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        // Add field validators
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "custId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlowner.class, "mlownerId", "suppId", 2));
        block.addValidator(new ForeignDatabaseValidator(Mlchg.class, "chgId", 2));

        // currIdP and orgId are mapped onto EpCurr's currId and orgId; the currency automator
        // added next is pointed at currIdP and currRateP instead of the no-argument form used for
        // the master block.
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, new String[]{"currIdP", "orgId"}, 2));

        // Add field automators
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currIdP", "currRateP"));

        return block;
    }

    /**
     * The detail block registers only its two key fields as read-only, with no defaults applier,
     * lists, validators or automators.
     */
    private Block createMlddtlBlock() {
        // Create Mlddtl Block
        Block block = new Block(Mlddtl.class, MlddtlDBT.class);

        // Register the read only field name
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        return block;
    }
}
