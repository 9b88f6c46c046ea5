/*
 * Builds the screen for an INVTRNPN document: a master block (Invtrnpmas) with a line sub-block
 * (Invtrnpline) and, depending on the MASREF setting, a reference sub-block (Invtrnpref), all
 * bound into one Document and its View. The constructor runs in a fixed order: resolve the
 * ApplicationHome, create the three blocks, attach the sub-blocks, wrap the master in a Document
 * with field-level price privileges, build the view from the app config, then install menus,
 * shortcuts and input actions on that view. action opens or adds documents passed in by another
 * screen, and close releases the view.
 */
package com.solrolin.app.invtrnpn;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Document;
import com.bririren.framework.DocumentViewBuilder;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.ValueContext;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Invtrnpline;
import com.bririren.pst.entity.Invtrnpmas;
import com.bririren.pst.entity.Invtrnpref;
import com.bririren.pst.entity.Invtrntype;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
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
import com.solrolin.app.invtrnrn.CustomizeStoreId2Automator;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.DefaultInputAction;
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

public class INVTRNPN extends AbstractApplication {

    /**
     * One logger shared by all instances; close is the only place that writes to it.
     */
    private static final Log LOG = LogFactory.getLog(INVTRNPN.class);
    /**
     * Supplies the form-group captions used in createInvtrnpmasBlock. It is loaded when the
     * instance is created, so the "invtrnpn" bundle must resolve under the app bundle control or
     * construction fails.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invtrnpn", BundleControl.getAppBundleControl());

    /**
     * Carries app code, charset, location, organisation and user. It must be assigned before the
     * block factories run, because the master and line factories read it.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root block of the document; the line block and, when enabled, the reference block hang
     * beneath it.
     */
    private final Block invtrnpmasBlock;
    private final Block invtrnplineBlock;

    /*
     * Block for the "Ref Document" tab.
     */
    private final Block invtrnprefBlock;
    
    /**
     * Built once from the master block after all sub-blocks are attached, so later sub-block
     * changes would not be part of it.
     */
    private final Document document;
    /**
     * Built from the document and the app config; every menu, shortcut and input action is
     * installed on it, and close cleans it up.
     */
    private final View documentView;

    /**
     * Delegates with null, so every context value comes from EpbSharedObjects.
     */
    public INVTRNPN() {
        this(null);
    }

    /**
     * When a calling screen passes its ApplicationHome, this screen takes that caller's charset,
     * location, organisation and user, so it opens in the same context. The app code is always
     * this class's simple name, "INVTRNPN".
     */
    public INVTRNPN(ApplicationHome sourceApplicationHome) {
        // Each of the four values is chosen separately. A null source takes all four from
        // EpbSharedObjects; otherwise all four come from the source.
        this.applicationHome = new ApplicationHome(
                INVTRNPN.class.getSimpleName(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        /*
         * Retrieve reference document setting.
         */
        String refSetting = BusinessUtility.getSetting("MASREF");
        
        /* ----- Initialize blocks ------------------------------------------------ */
        invtrnpmasBlock = createInvtrnpmasBlock();
        // The blocks are created only after applicationHome is assigned. The master and line
        // factories build ApplicationHomeVariable objects from it, and an earlier call would read
        // null.
        invtrnplineBlock = createInvtrnplineBlock();
        // The reference block is always created, even when MASREF keeps it out of the document.
        // getBlocks therefore can still return it.
        invtrnprefBlock = createInvtrnprefBlock();
                
        // The line block is attached in every configuration. The reference block may follow it as
        // a second sub-block.
        invtrnpmasBlock.addSubBlock(invtrnplineBlock);
	
	/*
	 * If reference document is enabled, register the invtrnpref block
	 */
	if (refSetting == null || !"N".equals(refSetting)) {
	  // MASREF switches the block off only when it equals "N" exactly. For example, null →
	  // attached, "Y" → attached, "n" → attached, "N" → not attached.
	  invtrnpmasBlock.addSubBlock(invtrnprefBlock);
	}
        
        // The document is created after the sub-blocks are attached, so it is built over the full
        // block tree. The ApplicationHome is registered as a value context so the document's
        // components can read it.
        document = new Document(invtrnpmasBlock);
        document.addValueContext(applicationHome);
        // Each field name is tied to a privilege code, and several fields share one code. With
        // this mapping, discNum, discChr, netPrice and grantTotal all fall under NETPRICE;
        // trnPrice and trnCostPrice fall under TRNCOSTPRICE; listPrice and pbPrice fall under
        // LISTPRICE; and totalRetail and retailNetPrice fall under RETAILPRICE.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "NETPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("discNum", "NETPRICE");
        securityControl.registerPrivilege("discChr", "NETPRICE");
        securityControl.registerPrivilege("netPrice", "NETPRICE");
        securityControl.registerPrivilege("trnPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        // The security control is set before the view is built below.
        document.setSecurityControl(securityControl);
        // The loaded Properties are passed to the view builder and reused by the input, transfer
        // and BOM actions, so all of them see one configuration.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        /* ------------------------------------------------------------------------ */


        /* ----- Add menu functions ----------------------------------------------- */
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        // Each function group takes the built view, so the groups can only be created after
        // buildDocumentView. The int arrays pick which of each group's functions are installed.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 10, 11, 12, 13, 14, 15, 16});
        // Installs the chosen helper functions as a menu on the same view.
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{3});
        // Installs only the batch function selected by the array, as its own menu.
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        /* ------------------------------------------------------------------------ */


        /* ----- Add shortcut action ---------------------------------------------- */
        DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);
        // The shortcut actions go onto the master block's area. Unlike the input actions below,
        // they are installed with the flag set to false.
        DocumentViewBuilder.installComponents(documentView, invtrnpmasBlock, documentShortcutFunctionGroup.getActions(), false);
        /* ------------------------------------------------------------------------ */

        /* ----- Add input action --------------------------------- */
        DocumentViewBuilder.installComponent(documentView, invtrnpmasBlock, new DefaultInputAction(documentView, invtrnplineBlock, appConfig, "INVTRNPN"), true);
        // The transfer action is installed only when the TRANSFER app setting for this app code,
        // location and organisation equals "Y". null, "N" or any other value leaves it out.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(documentView, invtrnpmasBlock, new TransferFromInvtrnrAction(documentView, appConfig), true);
        }
        // Unlike the transfer action above, the BOM transfer action is installed unconditionally.
        DocumentViewBuilder.installComponent(documentView, invtrnpmasBlock, new TransferFromBomlistAction(documentView, appConfig), true);

        // One action instance serves both as a line-block component and as a menu item, so both
        // entry points share its state.
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, invtrnplineBlock);
        EnquiryViewBuilder.installComponent(documentView, invtrnplineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installMenuItem(documentView, invtrnplineBlock, new Action[]{stockQuantityActionForLine});
        /* ------------------------------------------------------------------------ */
    }

    @Override
    public ApplicationHome getApplicationHome() {
        // Returns the context resolved in the constructor, either from the caller or from
        // EpbSharedObjects.
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        // Returns the document view, so callers embed the same view that carries the installed
        // menus and actions.
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        // A fresh array on each call, always holding master, line and reference in that order. The
        // reference block is included even when MASREF=N kept it out of the document.
        return new Block[]{invtrnpmasBlock, invtrnplineBlock, invtrnprefBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when cleanup succeeds. Any Throwable, including Errors, is caught and logged,
        // and close returns 1 instead of propagating it.
        try {
            /* ----- Perform clean up ------------------------------------------------- */
            documentView.cleanup();
            /* ------------------------------------------------------------------------ */

            return 0;
        } catch (Throwable throwable) {
            // Logs with this instance as the message, so the entry shows which screen failed.
            LOG.error(this, throwable);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        /* ----- Handle up stream action ------------------------------------------ */
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans. If both are null, nothing
            // is opened.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // An add request always takes its content from the source compound view; sample beans
            // are not used on this path.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        /* ------------------------------------------------------------------------ */
        return null;
    }

    /**
     * Configures the master block in this order: defaults applier, display-name transforms, lookup
     * lists, read-only fields, validators, automators, then form groups.
     */
    private Block createInvtrnpmasBlock() {
        Block block = new Block(
                Invtrnpmas.class,
                null);
        /* ----- Install default applier -------------------------------------------- */
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // Fills the variable with organisation, location, charset, user and app code. Note that
        // the argument order differs from the ApplicationHome constructor's.
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        // The applier gets the variable initialised above. The line block's applier gets a fresh
        // variable that does not go through this initialisation.
        block.setDefaultsApplier(new InvtrnpmasDefaultsApplier(applicationHomeVariable));
        /* -------------------------------------------------------------------------- */


        /* ----- Add TransformSupport ----------------------------------------------- */
        block.addTransformSupport(PQMarks.EpLoc_Name());
        // Each transform support pairs an id field with a display name from another table, such as
        // organisation, store, employee or city.
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.Invtrntype_Name());
        block.addTransformSupport(PQMarks.EpLoc_RefLocName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        // These two come from SystemConstantMarks rather than PQMarks, so the status and print
        // flags are shown through system constants.
        block.addTransformSupport(SystemConstantMarks.Invtrnpmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        /* -------------------------------------------------------------------------- */


        /* ----- Register LOV BeanInfo ---------------------------------------------- */
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        // The two store fields use different LOV beans: storeId1 uses STOREVIEWOUTPUT and storeId2
        // uses STOREVIEWINPUT.
        block.registerLOVBean("storeId1", LOVBeanMarks.STOREVIEWOUTPUT());
        block.registerLOVBean("storeId2", LOVBeanMarks.STOREVIEWINPUT());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        // Written fully qualified, but it names the same LOVBeanMarks class that is imported
        // above.
        block.registerLOVBean("marking", com.bririren.persistence.lov.LOVBeanMarks.MARKING());
        block.registerLOVBean("invtrntypeId", LOVBeanMarks.INVTRNTYPE());
        block.registerLOVBean("refLocId", LOVBeanMarks.LOCFORORG());
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        /* -------------------------------------------------------------------------- */


        /* ----- Register Read-Only field names ------------------------------------- */
        block.registerReadOnlyFieldName("userId");
        // Includes the document totals and completion fields, which users cannot type into.
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("completeDocDate");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeSrcCode");
        block.registerReadOnlyFieldName("invPostKey");
        /* -------------------------------------------------------------------------- */


        /* ----- Add Validator ------------------------------------------------------ */
        block.addValidator(new NotNullValidator("locId", 2));
        // Both store ids, the location, the organisation and the document date must be non-null
        // before the validators below check them against their tables.
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId1", 2));
        block.addValidator(new NotNullValidator("storeId2", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // These keys are composite, so an invtrntype, employee, department or marking code is
        // checked together with the document's orgId.
        block.addValidator(new ForeignDatabaseValidator(Invtrntype.class, new String[]{"invtrntypeId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        // storeId1 and storeId2 are each checked against Storemas under the name "storeId", and
        // refLocId is checked against EpLoc under "locId". The record names a block field
        // differently from the table column.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId1", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId2", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", "refLocId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        /* -------------------------------------------------------------------------- */


        /* ----- Add Automator ------------------------------------------------------ */
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        // Besides the shared automators, the master block gets CustomizeStoreId2Automator, which
        // is taken from the invtrnrn package.
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        // CustomizeStoreId2Automator is constructed here, while the other automators come from
        // AutomatorMarks factories.
        block.addAutomator(new CustomizeStoreId2Automator());
        /* -------------------------------------------------------------------------- */


        /* ----- Register FormGroup ------------------------------------------------- */
        block.registerFormGroup("invtrnpnGroup0", bundle.getString("INVTRNPN_GROUP_0"));
        // Each caption is read with getString, which throws MissingResourceException if a key such
        // as INVTRNPN_GROUP_3 is missing from the bundle.
        block.registerFormGroup("invtrnpnGroup1", bundle.getString("INVTRNPN_GROUP_1"));
        block.registerFormGroup("invtrnpnGroup2", bundle.getString("INVTRNPN_GROUP_2"));
        block.registerFormGroup("invtrnpnGroup3", bundle.getString("INVTRNPN_GROUP_3"));
        block.registerFormGroup("invtrnpnGroup4", bundle.getString("INVTRNPN_GROUP_4"));
        /* -------------------------------------------------------------------------- */
        return block;
    }

    /**
     * Configures the line block. Unlike the master block, it is backed by InvtrnplineDBT. Its
     * read-only set depends on two settings: DISABLEUOMRATIO here and SLISTPRICE from STKMAS.
     */
    private Block createInvtrnplineBlock() {
        Block block = new Block(
                Invtrnpline.class,
                InvtrnplineDBT.class);
        /* ----- Install default applier -------------------------------------------- */
        block.setDefaultsApplier(new InvtrnplineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        /* -------------------------------------------------------------------------- */


        /* ----- Add TransformSupport ----------------------------------------------- */
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // The pool adds per-line quantity values to the block from TmpQtydtl, together with
        // lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
                    "atpQty",
                    "atdQty",
                    "onhandQty",
                    "incomingQty",
                    "docReservedQty",
                    "docLocatedQty",
                    "docBackorderQty",
                    "inqcQty",
                    "lineMsg",
                    "colorMap",
                    "packQty",
                    "myOnhandQty",
                }));
        // Line type, weight unit and completion flag are displayed through system constants.
        block.addTransformSupport(SystemConstantMarks.Invtrnpline_LineType());
        block.addTransformSupport(SystemConstantMarks.Invtrnpline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        /* -------------------------------------------------------------------------- */


        /* ----- Register LOV BeanInfo ---------------------------------------------- */
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASINVINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        /* -------------------------------------------------------------------------- */


        /* ----- Register Read-Only field names ------------------------------------- */
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("trnPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("completeQty");
        block.registerReadOnlyFieldName("dlyDate");
        block.registerReadOnlyFieldName("invtrniQty");
        block.registerReadOnlyFieldName("invtrntQty");
        block.registerReadOnlyFieldName("packlistQty");
        // The default here is the reverse of MASREF: a null setting leaves uomRatio and stkQty
        // editable. For example, null → editable, "N" → editable, "Y" → both read-only.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // list price is editable only when the STKMAS setting SLISTPRICE is "Y"
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // This is a separate variable with its home app code switched to STKMAS, so the lookup
        // reads the stock master's SLISTPRICE setting rather than this app's.
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        // A missing setting also leaves listPrice editable. For example, null → editable, "Y" →
        // editable, "N" → read-only.
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Each pricing and quantity field must be non-null. discNum and costPrice are also
        // registered read-only above, so their values come from defaults or automators rather than
        // from typing.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("costPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        // The PLU is validated against the same PLUMASINV list that its LOV offers.
        block.addValidator(new PluIdValidator("PLUMASINV"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        // The uom field is checked against Stkuom under the name "uomId", and the uomId field is
        // checked under its own name.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are validated against each stock item, so they are keyed with stkId.
        // Attributes 3 to 5 are keyed with their attribute id through the Dtl tables, and each
        // attribute id is then checked on its own.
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
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        // pluId and stkId are each checked with Invtrnpmas as the master class.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invtrnpmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invtrnpmas.class, "stkId"));
        /* -------------------------------------------------------------------------- */


        /* ----- Add Automator ------------------------------------------------------ */
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // All line automators are registered in one batch after the validators. They cover item
        // and PLU lookup, the price chain (list price, discount, net price), quantity and unit
        // conversion, name, and the five stock attributes.
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        /* -------------------------------------------------------------------------- */
        return block;
    }

    /*
     * Create invtrnpref block.
     */
    private Block createInvtrnprefBlock() {
      // Backed by InvtrnprefDBT. This block has no defaults applier, validators or automators, so
      // rows are saved with whatever values were entered.
      Block block = new Block(Invtrnpref.class, InvtrnprefDBT.class);
      
      /* ----- Register Read-Only field names ------------------------------------- */
      block.registerReadOnlyFieldName("mainRecKey");
      // The two record-key links are the only fields locked, so users cannot repoint a reference
      // row at another master.
      block.registerReadOnlyFieldName("masRecKey");
      /* -------------------------------------------------------------------------- */
      return block;
    }
}
