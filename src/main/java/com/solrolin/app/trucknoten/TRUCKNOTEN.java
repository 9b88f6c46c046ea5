/*
 * Assembles a truck-note document screen around a Trucknotemas master block with Trucknoteline and
 * Trucknotechg detail blocks, each set up with a defaults applier, name transforms, list-of-values
 * beans, read-only fields, validators and automators. The constructor first fixes the
 * ApplicationHome from the caller's values or the shared session values. It then builds the three
 * blocks, nests the two detail blocks under the master, and wraps the master in a Document guarded
 * by price privileges. Finally it builds the view and installs its menus, shortcuts and scan
 * action. Afterwards, action routes open and add requests to the document, and close cleans up the
 * view.
 */
package com.solrolin.app.trucknoten;

import com.bririren.beans.Csaccmas;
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
import com.bririren.pst.entity.Charge3pl;
import com.bririren.pst.entity.Drivermas;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Podmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Truckmas;
import com.bririren.pst.entity.Trucknotechg;
import com.bririren.pst.entity.Trucknoteline;
import com.bririren.pst.entity.Trucknotemas;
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

public class TRUCKNOTEN extends AbstractApplication {


    /**
     * Returns the ApplicationHome value context.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the application view.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns data blocks of the application.
     */
    public Block[] getBlocks() {
        // The master comes first, followed by the detail blocks in the same order in which the
        // constructor adds them as sub-blocks.
        return new Block[]{
            trucknotemasBlock, trucknotelineBlock, trucknotechgBlock
        };
    }

    /**
     * Releases resources held by the application.
     */
    public int close(int closeCondition) {
        // Reports 0 after the view is cleaned up, or 1 when cleanup throws anything; the failure
        // is logged rather than propagated.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable e) {
            LOG.error(this, e);
            return 1;
        }
    }

    /**
     * Performs action on value context.
     */
    public ValueContext action(ValueContext arg) {
        // Open Document
        if (arg instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext valueContext = (OpenDocumentActionValueContext) arg;
            // A source compound view takes precedence over sample beans, and when neither is set
            // the request is ignored; either way the source position and edit flag pass straight
            // through to the document.
            if (valueContext.getSourceCompoundView() != null) {
                document.openDocument(valueContext.getSourceCompoundView(), valueContext.getSourcePosition(), valueContext.isOpenForEdit());
            } else if (valueContext.getSourceSampleBeans() != null) {
                document.openDocument(valueContext.getSourceSampleBeans(), valueContext.getSourcePosition(), valueContext.isOpenForEdit());
            }
            // Add Document
        } else if (arg instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext valueContext = (AddDocumentActionValueContext) arg;
            // Adding a document needs only the source compound view; a context of any other type
            // falls through untouched.
            document.addDocument(valueContext.getSourceCompoundView());
        }
        // Every request, handled or not, yields null.
        return null;

    }

    /**
     * Creates trucknotemas block.
     */
    private Block createTrucknotemasBlock() {
        // Unlike the two detail blocks, the master is given no buffering-thread class; the detail
        // blocks' classes are what narrow their rows to one master's recKey.
        Block block =
            new Block(Trucknotemas.class, null);

        // Supporting Variables
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled with organisation, location, charset, user and app code from
        // applicationHome before it is handed to the master's defaults applier, so applicationHome
        // must already be set when this method runs.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                                                                applicationHome.getOrgId(),
                                                                applicationHome.getLocId(),
                                                                applicationHome.getCharset(),
                                                                applicationHome.getUserId(),
                                                                applicationHome.getAppCode());

        // Defaults Applier
        block.setDefaultsApplier(new TrucknotemasDefaultsApplier(applicationHomeVariable));

        // Transform Support
        block.addTransformSupport(PQMarks.EpLoc_Name());
        // Alongside the location name above, these register the organisation, user, department,
        // employee, project, city, state, country and zone names plus the account-type, status and
        // print-flag system constants.
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(SystemConstantMarks.Trucknotemas_AccType());
        block.addTransformSupport(SystemConstantMarks.Invtrntmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());

        // LOV Support
        block.registerLOVBean("truckId", LOVBeanMarks.TRUCKMAS());
        // Each id field gets its own pick list; accId draws from the CSACCMAS2 list, matching the
        // Csaccmas key check further down.
        block.registerLOVBean("driverId", LOVBeanMarks.DRIVERMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("accId", LOVBeanMarks.CSACCMAS2());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());

        // Read-Only Fields
        block.registerReadOnlyFieldName("locId");
        // Like locId above, orgId, userId, printFlg and statusFlg cannot be edited, yet orgId and
        // locId are still checked for null by the validators that follow.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("statusFlg");

        // On-the-Fly Validator
        block.addValidator(new NotNullValidator("locId", 2));
        // Together with the locId check above, orgId and docDate are validated on the fly and must
        // not be left empty.
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));

        // Foreign Key Validator
        block.addValidator(new ForeignDatabaseValidator(Csaccmas.class, new String[]{"csId", "orgId"}, new String[]{"accId", "orgId"}, 2));
        // Key checks take a single field name, a list of field names or a pair of lists; in the
        // Csaccmas check above, the block's accId and orgId are checked against csId and orgId of
        // Csaccmas, while department and employee below are checked together with orgId.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Drivermas.class, "driverId", 2));
        block.addValidator(new ForeignDatabaseValidator(Truckmas.class, "truckId", 2));

        // Automator
        block.addAutomator(new CustomizeDriverIdAutomator());
        // The driver and truck automators are this application's own classes; the rest come from
        // AutomatorMarks.
        block.addAutomator(new CustomizeTruckIdAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        // The account-id and account-type automators receive the same accId, accName and accType
        // field names, so both work on one set of account fields.
        block.addAutomator(AutomatorMarks.AccIdAutomatorForDocument("accId", "accName", "accType"));
        block.addAutomator(AutomatorMarks.AccTypeAutomatorForDocument("accId", "accName", "accType"));

        // Form Groups
        block.registerFormGroup("trucknotenGroup1", bundle.getString("TRUCKNOTEN_GROUP_1"));
        // Like the first group, these captions come from the trucknoten resource bundle, which is
        // already loaded because field initializers run before the constructor body calls this
        // method.
        block.registerFormGroup("trucknotenGroup2", bundle.getString("TRUCKNOTEN_GROUP_2"));
        block.registerFormGroup("trucknotenGroup3", bundle.getString("TRUCKNOTEN_GROUP_3"));
        // Each form pair links a code field with its name field, here for truck, driver and
        // account.
        block.registerFormPair("truckId", "truckName");
        block.registerFormPair("driverId", "driverName");
        block.registerFormPair("accId", "accName");

        return block;
    }

    /**
     * Creates trucknoteline block.
     */
    private Block createTrucknotelineBlock() {
        // Detail rows go through TrucknotelineDBT, which selects by the master's recKey via
        // masRecKey and orders by lineNo then recKey unless other ordering is given.
        Block block =
            new Block(Trucknoteline.class, TrucknotelineDBT.class);

        // Defaults Applier
        block.setDefaultsApplier(new TrucknotelineDefaultsApplier());

        // Transform Support
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Podmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));

        // LOV Support
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        // The d-prefixed location fields use the same country, city, state and zone lists as the
        // master's unprefixed fields.
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("podId", LOVBeanMarks.PODMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());

        // Validator
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        // Like the city check above, each of these compares the entity's own key with the block's
        // d-prefixed field, for example EpState.stateId against dstateId; podId and userId keep
        // the same name on both sides.
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Podmas.class, "podId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpUser.class, "userId", 2));

        // Read-Only Fields
        block.registerReadOnlyFieldName("mainRecKey");
        // Record-key links such as mainRecKey and masRecKey, the source fields, and the amounts
        // zeroed by TrucknotelineDefaultsApplier cannot be edited on a line.
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("packlistQty");
        block.registerReadOnlyFieldName("whbintrnQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("chargeAmt");
        block.registerReadOnlyFieldName("collectAmt");
        block.registerReadOnlyFieldName("dattnTo");
        block.registerReadOnlyFieldName("termId");
        block.registerReadOnlyFieldName("totalAmt");
        block.registerReadOnlyFieldName("totalCarton");
        block.registerReadOnlyFieldName("sinvQty");

        return block;
    }

    /**
     * Creates trucknotechg block.
     */
    private Block createTrucknotechgBlock() {
        // Built with TrucknotechgDBT, so charge rows are selected by the master's recKey in the
        // same way as lines.
        Block block =
            new Block(Trucknotechg.class, TrucknotechgDBT.class);

        // Supporting Variable
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);

        // Defaults Applier
        block.setDefaultsApplier(new TrucknotechgDefaultsApplier(applicationHomeVariable));

        // Transform Support
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        // Alongside the unit-of-measure name, project and department names are registered as on
        // the master.
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());

        // LOV Support
        block.registerLOVBean("chargeId", LOVBeanMarks.CHARGE3PL());
        // The pick list is bound to the uom field, which the Stkuom check below compares with
        // Stkuom.uomId.
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());

        // Validator
        block.addValidator(new NotNullValidator("chargeId", 2));
        // With chargeId above, these fields must be filled; TrucknotechgDefaultsApplier starts
        // each new row with qty 1 and list and net price 0, and sets discNum from the system
        // default.
        block.addValidator(new NotNullValidator("qty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Charge3pl.class, "chargeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class,"uomId", "uom",2));

        // Read-Only fields
        block.registerReadOnlyFieldName("mainRecKey");
        // discNum, also covered by the SALEPRICE privilege in the constructor, is read-only on
        // charge rows alongside the two record keys.
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("discNum");
        
        // Automator
        block.addAutomator(new CustomizeChargeIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());

        return block;
    }
    /**
     * Shared by all instances; close writes cleanup failures here.
     */
    private static final Log LOG = LogFactory.getLog(TRUCKNOTEN.class);
    /**
     * Loaded during field initialization, before the constructor body runs, so the block factory
     * methods can read form-group captions from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("trucknoten", BundleControl.getAppBundleControl());

    /**
     * Built once in the constructor and then shared by every block factory, the document and
     * getApplicationHome.
     */
    private final ApplicationHome applicationHome;
    /**
     * All three blocks are created in the constructor; the line and charge blocks are nested under
     * this master block.
     */
    private final Block trucknotemasBlock;
    private final Block trucknotelineBlock;
    private final Block trucknotechgBlock;
    /**
     * Wraps the master block with its sub-blocks and the security control; action forwards open
     * and add requests to it.
     */
    private final Document document;
    /**
     * Built from the document and the app configuration; close cleans it up, and the menus,
     * shortcuts and scan action are installed on it.
     */
    private final View documentView;

    /** Creates a new instance of TRUCKNOTEN */
    public TRUCKNOTEN() {
        // Passing null makes every ApplicationHome value come from EpbSharedObjects.
        this(null);
    }

    /** Creates a new instance of TRUCKNOTEN */
    public TRUCKNOTEN(ApplicationHome sourceApplicationHome) {
        // Application Home Settings
        this.applicationHome = new ApplicationHome(
            TRUCKNOTEN.class.getSimpleName(),
            (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
            (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
            (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
            (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // Blocks
        this.trucknotemasBlock = this.createTrucknotemasBlock();
        this.trucknotelineBlock = this.createTrucknotelineBlock();
        this.trucknotechgBlock = this.createTrucknotechgBlock();

        // Wire Blocks
        this.trucknotemasBlock.addSubBlock(this.trucknotelineBlock);
        // Both detail blocks hang off the master, in the same order that getBlocks lists them.
        this.trucknotemasBlock.addSubBlock(this.trucknotechgBlock);

        // Create Application Document
        this.document = new Document(this.trucknotemasBlock);
        this.document.addValueContext(this.applicationHome);
        
        // Price fields are tied to privileges: discNum, discChr and netPrice to SALEPRICE, and
        // listPrice to LISTPRICE; the control is set on the document before the view is built from
        // it.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
            securityControl.registerPrivilege("discNum", "SALEPRICE");        
            securityControl.registerPrivilege("discChr", "SALEPRICE");
            securityControl.registerPrivilege("listPrice", "LISTPRICE");
            securityControl.registerPrivilege("netPrice", "SALEPRICE");
        this.document.setSecurityControl(securityControl);

        // Create Application View
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The configuration loaded above is used both to build the view and, later, by the scan
        // action installed on it.
        this.documentView =
            DocumentViewBuilder.buildDocumentView(this.document, appConfig);

        // Document Transition Menu
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup =
            new DocumentTransitionFunctionGroup(this.documentView,
                                                new int[]{
                    0, 1, 2, 3, 4, 5, 11, 12, 13
                });
        // Each function group is created against the finished view, and its actions are installed
        // as a named menu, so the view must exist first.
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        // Document Helper Menu
        DocumentHelperFunctionGroup documentHelperFunctionGroup =
            new DocumentHelperFunctionGroup(this.documentView,
                                            new int[]{
                    1, 9, 11, 12, 14, 13, 15, 16
                });
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // Document Shortcuts
        DocumentShortcutFunctionGroup documentShortcutFunctionGroup =
            new DocumentShortcutFunctionGroup(this.documentView);
        // Shortcut actions are installed before the scan action, which is built with the same view
        // and appConfig.
        DocumentViewBuilder.installComponents(this.documentView, -1, documentShortcutFunctionGroup.getActions(), false);

        // Scan Action
        DocumentViewBuilder.installComponent(this.documentView, -1, new ScanTrucknotelineAction(this.documentView, 0, appConfig), true);


    }
}
