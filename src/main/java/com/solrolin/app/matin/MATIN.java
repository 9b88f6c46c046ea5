/*
 * Builds a document-entry application in which a header block of Matimas records owns a block of
 * Matiline lines and, unless settings switch them off, a Matiref reference block and a
 * MatilineBatch block nested under the lines. The constructor fixes the session context, creates
 * and nests the four blocks, wraps the header in a Document and builds its view from the
 * application config. It then installs the menus and actions on that one view. Each create method
 * wires a block's defaults applier, name transforms, value lists, read-only fields, validators,
 * automators and calculators. Afterwards callers reach the application through the getters,
 * action() for opening or adding documents, and close() to release the view.
 */
package com.solrolin.app.matin;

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
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Matiline;
import com.bririren.pst.entity.MatilineBatch;
import com.bririren.pst.entity.Matimas;
import com.bririren.pst.entity.Matiref;
import com.bririren.pst.entity.Matouttype;
import com.bririren.pst.entity.Optmas;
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
import com.bririren.pst.entity.Wotype;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MATIN extends AbstractApplication {

    /**
     * One logger for the class; close() writes any failure from view cleanup here.
     */
    private static final Log LOG = LogFactory.getLog(MATIN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is ready when the create
     * methods call getString for form groups, action labels and the calculator label.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("matin", BundleControl.getAppBundleControl());
    /**
     * Session context shared by every block's defaults applier and added to the document as a
     * value context; it must be set before any create method runs because they all read it.
     */
    private final ApplicationHome applicationHome;
    /**
     * References to all four blocks stay here even when a setting keeps the reference or batch
     * block out of the tree, so getBlocks can still return four entries.
     */
    private final Block matimasBlock, matilineBlock, matilineBatchBlock, matirefBlock;
    /**
     * Wraps only the header block; the other blocks reach the document through the sub-block links
     * made in the constructor.
     */
    private final Document document;
    /**
     * Single view used by every installed action and cleaned up in close().
     */
    private final View documentView;

    /**
     * The no-argument form passes null, which makes the context come entirely from
     * EpbSharedObjects.
     */
    public MATIN() {
        this(null);
    }

    /**
     * When a source home is given, its charset, location, organisation and user are copied into a
     * fresh home named after this class; when it is null, each of the four values comes from
     * EpbSharedObjects instead.
     */
    public MATIN(ApplicationHome sourceApplicationHome) {
        applicationHome = new ApplicationHome(
                MATIN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Both settings are read once here, before any block exists, and only decide which
        // sub-blocks are attached below.
        final String MASREF_BUILD = BusinessUtility.getSetting("MASREF");
        final String MASBATCH_BUILD = BusinessUtility.getSetting("MASBATCH");

        // The blocks are created before any linking because addSubBlock needs both ends to exist;
        // the create methods rely on applicationHome and bundle being assigned already.
        matimasBlock = createMatimasBlock();
        matilineBlock = createMatilineBlock();
        matirefBlock = createMatirefBlock();
        matilineBatchBlock = createMatilineBatchBlock();

        // The line block is always nested under the header, whatever the settings say.
        matimasBlock.addSubBlock(matilineBlock);
        // reference and batch sub-blocks are added unless switched off by setting
        if (MASREF_BUILD == null || !"N".equals(MASREF_BUILD)) {
            // Only the exact value "N" leaves this block out: for example null or "Y" attach it,
            // while "N" does not; a left-out block is still built and still returned by getBlocks.
            matimasBlock.addSubBlock(matirefBlock);
        }
        if (MASBATCH_BUILD == null || !"N".equals(MASBATCH_BUILD)) {
            // The same rule as above applies to MASBATCH, but the batch block hangs under the line
            // block, not the header, so batches belong to individual lines.
            matilineBlock.addSubBlock(matilineBatchBlock);
        }
        // The document is made only after the tree is complete, so it is built from the final
        // shape of the tree.
        document = new Document(matimasBlock);
        // This makes the session context available as a value context of the document.
        document.addValueContext(applicationHome);

        // Two fields are tied to privilege codes here: costPrice to COSTPRICE and trnCostPrice to
        // TRNCOSTPRICE; both fields are also registered read-only in the line block.
        DefaultSecurityControl defaultSecurityControl = new DefaultSecurityControl();
        defaultSecurityControl.registerPrivilege("costPrice", "COSTPRICE");
        defaultSecurityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        // The security control is attached before the view is built from this document.
        document.setSecurityControl(defaultSecurityControl);

        // The config is loaded once and then shared by the view builder and both transfer actions,
        // so all of them read the same properties.
        final Properties APP_CONFIG = ConfigUtility.loadAppConfig(this, true);
        // The view is built from the finished document, after blocks, sub-blocks and security are
        // in place, and every installation below targets it.
        documentView = DocumentViewBuilder.buildDocumentView(document, APP_CONFIG);

        // Each function group is built on the same view and takes an array of integer selectors;
        // the menu is then installed under the group's own name with the group's actions.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 3, 8, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // The batch group receives a single selector, unlike the two groups above.
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{6});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);
        // The shortcut actions are installed on the header block with the flag false, while the
        // transfer-from-WOMAT action below passes true.
        DocumentViewBuilder.installComponents(documentView, matimasBlock, documentShortcutFunctionGroup.getActions(), false);

        // Like the invqty transfer on the lines, this transfer action receives APP_CONFIG as well
        // as the view.
        DocumentViewBuilder.installComponent(documentView, matimasBlock, new TransferFromWomatAction(documentView, APP_CONFIG), true);

        // view source document actions
        EnquiryViewBuilder.installComponent(
                documentView, matimasBlock,
                new ViewSourceAction(documentView, matimasBlock, 3, "srcAppCode", "srcRecKey", "locId"));

        // The three ViewSourceAction calls differ in a number and in their strings: the first
        // passes 3 and the header field name "srcAppCode", while this one and the next pass 0, a
        // fixed code ("WON" or "MPSN") and a label from the bundle; each one pairs a key field
        // ("srcRecKey", "woRecKey", "mpsRecKey") with "locId".
        EnquiryViewBuilder.installComponent(
                documentView, matimasBlock,
                new ViewSourceAction(documentView, matimasBlock, 0, "WON", "woRecKey", "locId", bundle.getString("ACTION_VIEW_WON")));

        // This call has the same shape as the WON action above, but it is keyed on mpsRecKey.
        EnquiryViewBuilder.installComponent(
                documentView, matimasBlock,
                new ViewSourceAction(documentView, matimasBlock, 0, "MPSN", "mpsRecKey", "locId", bundle.getString("ACTION_VIEW_MPSN")));

        // Both line actions are created once and bound to the line block, so the component and
        // menu entries below share the same Action instances.
        Action transferFromInvqtyBatchAction = new TransferFromInvqtyBatchAction(documentView, matilineBlock, APP_CONFIG);
        Action stockQuantityAction = new StockQuantityAction(documentView, matilineBlock);
        // Only the transfer action is installed with the trailing true; the stock quantity action
        // uses the shorter overload.
        DocumentViewBuilder.installComponent(documentView, matilineBlock, transferFromInvqtyBatchAction, true);
        DocumentViewBuilder.installComponent(documentView, matilineBlock, stockQuantityAction);
        // Each action gets its own installMenuItem call, each passing a one-element array.
        DocumentViewBuilder.installMenuItem(
                documentView, matilineBlock,
                new Action[]{transferFromInvqtyBatchAction});
        DocumentViewBuilder.installMenuItem(
                documentView, matilineBlock,
                new Action[]{stockQuantityAction});
    }

    /**
     * This returns the home built in the constructor, not the source home that was passed in.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * This returns the single view that all menus and actions were installed on.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * The order is header, lines, references, batches; the array holds all four blocks even when a
     * setting kept the reference or batch block off the document.
     */
    public Block[] getBlocks() {
        return new Block[]{matimasBlock, matilineBlock, matirefBlock, matilineBatchBlock};
    }

    /**
     * closeCondition is not read: cleanup is tried unconditionally, 0 is returned on success, and
     * any Throwable, errors included, is logged and turned into 1 instead of being thrown.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }

    /**
     * Only two context types are acted on; any other context, including null, falls through. The
     * method returns null in every case.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                // When both a source compound view and source sample beans are present, the
                // compound view wins; when both are null, nothing is opened.
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // Adding always uses the source compound view, without a position or edit flag.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * The header block has no DBT class, unlike the other three blocks.
     */
    private Block createMatimasBlock() {
        Block block = new Block(Matimas.class, null);
        // Its own variable object is initialised here with the organisation, location, charset,
        // user and app code of applicationHome, and is used by the defaults applier; the line
        // block's variable is not initialised this way.
        final ApplicationHomeVariable AHV = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(AHV, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new MatimasDefaultsApplier(AHV));
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Matouttype_Description()); //transform foreign key field to item name
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(SystemConstantMarks.Matimas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Matimas_WoType());

        // Value lists are keyed by header field name; optId uses the same WOOPT2_OL list as the
        // line block.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("optId", LOVBeanMarks.WOOPT2_OL());

        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());

        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());

        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());

        block.registerLOVBean("woDocId", LOVBeanMarks.WOMAS_OL());

        block.registerLOVBean("matouttypeId", LOVBeanMarks.MATOUTTYPE());

        block.registerLOVBean("daddrName", LOVBeanMarks.SUPPLIERADDR());

        // storeId, woType and stkId appear both here and among the NotNullValidator fields below,
        // so a header needs values for them even though they are registered read-only.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcAppCode");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcItemRecKey");
        block.registerReadOnlyFieldName("srcCustId");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("mpsDocId");
        block.registerReadOnlyFieldName("mpsRecKey");
        block.registerReadOnlyFieldName("mpsItemRecKey");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("storeId");
        block.registerReadOnlyFieldName("planQty");
        block.registerReadOnlyFieldName("stkIdProd");
        block.registerReadOnlyFieldName("stkId");
        block.registerReadOnlyFieldName("woType");
        block.registerReadOnlyFieldName("projId");

        block.registerReadOnlyFieldName("invPostKey");

        // Every validator in this file that takes an integer argument passes the same 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("woType", 2));
        block.addValidator(new NotNullValidator("stkId", 2));

        // The array form lists several fields of one entity, and its order is not fixed: EpDept
        // and EpEmp put orgId second, while Optmas and Supplier put it first.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"orgId", "optId"}, 2));

        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));

        // The two-name form passes the entity's name first and the header field second, for
        // example "cityId" and then "dcityId", because the delivery fields carry a d prefix.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));

        // The single-name form checks one field of the same name on the given entity, for example
        // wotypeId against Wotype.
        block.addValidator(new ForeignDatabaseValidator(Wotype.class , "wotypeId", 2));

        block.addValidator(new ForeignDatabaseValidator(Stkmas.class , "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class , "storeId", 2));

        block.addValidator(new ForeignDatabaseValidator(Matouttype.class , "matouttypeId", 2));

        // The two custom automators are added first, ahead of the shared ones from AutomatorMarks.
        block.addAutomator(new CustomizeWoDocIdAutomator());
        block.addAutomator(new CustomizeSuppIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());

        block.addAutomator(AutomatorMarks.DaddrNameAutomatorForPurDocument());

        // Each of the four form groups gets its title from the matin bundle, so a missing key
        // fails while the block is being created.
        block.registerFormGroup("matinGroup1", bundle.getString("MATIN_GROUP_1"));
        block.registerFormGroup("matinGroup2", bundle.getString("MATIN_GROUP_2"));
        block.registerFormGroup("matinGroup3", bundle.getString("MATIN_GROUP_3"));
        block.registerFormGroup("matinGroup4", bundle.getString("MATIN_GROUP_4"));

        // suppId is paired with suppName on the form.
        block.registerFormPair("suppId", "suppName");

        return block;
    }

    private Block createMatilineBlock() {
        // Unlike the header, this block is built with a DBT class, as are the reference and batch
        // blocks.
        Block block = new Block(Matiline.class, MatilineDBT.class);
        // A fresh variable object is built for the lines but, unlike the header's, is not passed
        // through initializeApplicationHomeVariable before the defaults applier receives it.
        final ApplicationHomeVariable AHV = new ApplicationHomeVariable(applicationHome);
        block.setDefaultsApplier(new MatilineDefaultsApplier(AHV));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        // The pool lists ten names, quantities such as atpQty and onhandQty plus lineMsg and
        // colorMap, which are handed to the TmpQtydtl pool bean.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "docReservedQty", "docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap"}));

        block.addTransformSupport(SystemConstantMarks.Matiline_LineType());

        block.registerLOVBean("optId", LOVBeanMarks.WOOPT2_OL());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        // uom and uomId share the UOMREFSTK list, yet uomId is also registered read-only below.
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());

        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");        
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("matiQty");
        // The key and source fields (oriRecKey, woRecKey, mainRecKey, masRecKey, src*) are
        // registered read-only together with the work-order and cost fields.
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("woDocId");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("womatMatNo");
        block.registerReadOnlyFieldName("womatRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        
        // This setting has the opposite default to MASREF and MASBATCH: null or "N" leave uomRatio
        // and stkQty editable, while any other value, such as "Y", makes both read-only.
        final String DISABLEUOMRATIO = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (DISABLEUOMRATIO != null && !"N".equals(DISABLEUOMRATIO)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }        

        // stkQty stays required whether or not DISABLEUOMRATIO made it read-only.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        // The same PLUMASINV name is given to the pluId value list above.
        block.addValidator(new PluIdValidator("PLUMASINV"));

        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uomId is checked twice against Stkuom, once with the two-name form pairing it with uom
        // and once on its own.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));

        // Attributes 1 and 2 are validated together with stkId, while attributes 3 to 5 are
        // validated together with their own attribute id field.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));

        // Each attribute id is also checked on its own against its master entity.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // These three validators each take Matimas and one line field: storeId, pluId and stkId.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matimas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matimas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Matimas.class, "stkId"));

        // Eight automators are added, the last four being the quantity and UOM set that the batch
        // block repeats in the same order.
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.PluIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());

        // Only stkQty gets a calculator, labelled from the bundle.
        block.addCalculator(CalculatorMarks.FieldCalculator("stkQty", bundle.getString("CALCULATOR_STK_QTY")));

        return block;
    }

    /**
     * The reference block has only its two key fields registered read-only and has no defaults
     * applier, validators or automators.
     */
    private Block createMatirefBlock() {
        Block block = new Block(Matiref.class, MatirefDBT.class);

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        return block;
    }

    /**
     * The batch block's defaults applier is built without a variable object, unlike those of the
     * header and line blocks.
     */
    private Block createMatilineBatchBlock() {
        Block block = new Block(MatilineBatch.class, MatilineBatchDBT.class);
        block.setDefaultsApplier(new MatilineBatchDefaultsApplier());

        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());

        // The batch uom uses the STKUOM list, while the line block uses UOMREFSTK for the same
        // field name.
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        // These validators repeat the line block's quantity and UOM checks, leaving out the name,
        // PLU, stock, store and attribute checks.
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));

        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());

        return block;
    }
}
