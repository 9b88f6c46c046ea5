/*
 * Builds a work-order document editor with a header block of Woclrmas records and a child block of
 * Woclrline lines, then wraps both in a Document and a generated View. The constructor fixes the
 * session identity first, then builds both blocks, links the line block under the header, and
 * installs menus, shortcuts and source-viewing actions on the view. action() routes open and add
 * requests from other screens into the shared Document, and close() tears down the view. Both
 * block builders read applicationHome and bundle, so these must be set before they run.
 */
package com.solrolin.app.woclrn;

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
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.Optmas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Woclrline;
import com.bririren.pst.entity.Woclrmas;
import com.bririren.pst.entity.Wotype;
import com.solrolin.app.fgrn.CustomizeSuppIdAutomator;
import com.solrolin.app.woclr.WoclrlineDefaultsApplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class WOCLRN extends AbstractApplication {

    /**
     * Shared by every instance, so a close failure logs under the class name rather than under any
     * particular window.
     */
    private static final Log LOG = LogFactory.getLog(WOCLRN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is loaded before the block
     * builders call bundle.getString for labels. A missing key makes getString throw
     * MissingResourceException, which aborts construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("woclrn", BundleControl.getAppBundleControl());

    private final ApplicationHome applicationHome;
    private final Block woclrmasBlock;
    private final Block woclrlineBlock;
    private final Document document;
    private final View documentView;

    /**
     * Passing null makes every identity value come from EpbSharedObjects instead of a calling
     * screen.
     */
    public WOCLRN() {
        this(null);
    }

    public WOCLRN(ApplicationHome sourceApplicationHome) {
        // The app code is always the simple class name "WOCLRN". Each of charset, location, org
        // and user comes from the caller's home when one is given. For example, a caller at
        // another location passes its own location on instead of the shared default.
        applicationHome = new ApplicationHome(
                WOCLRN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // Must follow the applicationHome assignment, because both builders read it. Called
        // earlier, they would see a null field.
        woclrmasBlock = createWoclrmasBlock();
        woclrlineBlock = createWoclrlineBlock();
        // The Document below is built from the header block only. The line block takes part only
        // through this sub-block link.
        woclrmasBlock.addSubBlock(woclrlineBlock);

        document = new Document(woclrmasBlock);
        document.addValueContext(applicationHome);
        // Each document gets its own security control instance, so it is not shared with other
        // screens.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);

        // The loaded properties are passed only to the view builder and are not kept in a field.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The int arrays are passed through unchanged. They are not sorted, so the helper list
        // keeps 14 ahead of 13 as written.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 12, 13, 11});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 3, 8, 11, 12, 14, 13, 15, 10, 16});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentViewBuilder.installComponents(documentView, woclrmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);

        // Three source links are built. The first takes its target app code from the record's
        // srcAppCode field. The other two use the fixed codes "WON" and "MPSN" with woRecKey and
        // mpsRecKey. All of these key fields are registered read-only on the header block.
        EnquiryViewBuilder.installComponent(documentView, woclrmasBlock, new ViewSourceAction(documentView, woclrmasBlock, 3, "srcAppCode", "srcRecKey", "locId"));
        EnquiryViewBuilder.installComponent(documentView, woclrmasBlock, new ViewSourceAction(documentView, woclrmasBlock, 0, "WON", "woRecKey", "locId", bundle.getString("ACTION_VIEW_WON")));
        EnquiryViewBuilder.installComponent(documentView, woclrmasBlock, new ViewSourceAction(documentView, woclrmasBlock, 0, "MPSN", "mpsRecKey", "locId", bundle.getString("ACTION_VIEW_MPSN")));

        // One Action instance backs both the line component and the menu item. Swing shares
        // enabled state and properties across every control bound to the same Action, so the two
        // stay in step.
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, woclrlineBlock);
        DocumentViewBuilder.installComponent(documentView, woclrlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, woclrlineBlock, new Action[]{stockQuantityActionForLine});

    }

    /**
     * Returns the home built in the constructor, not the caller's source home.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{woclrmasBlock, woclrlineBlock};
    }

    @Override
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
        return 0;
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes priority over sample beans. If both are null, no
            // document is opened.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }

        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // Adding uses only the source compound view. Its position and edit flag are not read
            // here.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    private Block createWoclrmasBlock() {
        // Unlike the line block, the header is created with a null second class argument.
        Block block = new Block(Woclrmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The header's home variable is filled from the same org, location, charset, user and app
        // code as applicationHome before the defaults applier receives it.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new WoclrmasDefaultsApplier(applicationHomeVariable));
        // Transform supports come from PQMarks and SystemConstantMarks and are registered per
        // block. The header list covers location, org, project, user, employee, department, stock,
        // customer, work-order type, store and delivery address names.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_StkProdName());
        block.addTransformSupport(PQMarks.Customer_SrcCustName());
        block.addTransformSupport(PQMarks.Wotype_Description());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(SystemConstantMarks.Matrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Matrmas_WoType());

        // Lookup beans are keyed by field name, so renaming a Woclrmas property means changing the
        // matching string here.
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("wotypeId", LOVBeanMarks.WOTYPE());
        block.registerLOVBean("woDocId", LOVBeanMarks.WOMAS());
        block.registerLOVBean("daddrName", LOVBeanMarks.SUPPLIERADDR());
        // Several read-only fields are also required by the validators below, namely storeId and
        // woType. Their values therefore have to be supplied by code rather than typed in, or
        // saving fails validation.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcAppCode");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcItemRecKey");
        block.registerReadOnlyFieldName("srcCustId");
        block.registerReadOnlyFieldName("mpsDocId");
        block.registerReadOnlyFieldName("mpsRecKey");
        block.registerReadOnlyFieldName("mpsItemRecKey");
        block.registerReadOnlyFieldName("woRecKey");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("stkIdProd");
        block.registerReadOnlyFieldName("projId");
        block.registerReadOnlyFieldName("storeId");
        block.registerReadOnlyFieldName("woType");
        block.registerReadOnlyFieldName("planQty");
        block.registerReadOnlyFieldName("stkId");

        // All header validators pass the same trailing argument, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("woType", 2));
        block.addValidator(new NotNullValidator("woDocId", 2));
        // The array form checks a composite key. For example, a department must exist for the
        // record's orgId, not just match deptId.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"orgId", "suppId"}, 2));
        // The two-string form is used where the block field name, such as dcityId, differs from
        // the paired entity name, such as cityId.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // woType is required above, but the Wotype lookup checks the separate wotypeId field.
        block.addValidator(new ForeignDatabaseValidator(Wotype.class, "wotypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));

        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        // The supplier automator is the customized one from the fgrn package. The other four come
        // from AutomatorMarks.
        block.addAutomator(new CustomizeSuppIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.DaddrNameAutomatorForPurDocument());

        // All four group captions are read from the bundle during construction, so any missing key
        // stops the window from being built.
        block.registerFormGroup("woclrnGroup1", bundle.getString("WOCLRN_GROUP_1"));
        block.registerFormGroup("woclrnGroup2", bundle.getString("WOCLRN_GROUP_2"));
        block.registerFormGroup("woclrnGroup3", bundle.getString("WOCLRN_GROUP_3"));
        block.registerFormGroup("woclrnGroup4", bundle.getString("WOCLRN_GROUP_4"));
        // Pairs the supplier id with its name field on the form.
        block.registerFormPair("suppId", "suppName");
        return block;
    }

    private Block createWoclrlineBlock() {
        // The line block uses WoclrlineDBT as its second class, unlike the header, which passes
        // null.
        Block block = new Block(Woclrline.class, WoclrlineDBT.class);
        // This home variable goes to the applier without the initializeApplicationHomeVariable
        // call that the header performs.
        block.setDefaultsApplier(new WoclrlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Optmas_Description());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Invmove_Name());
        // The pool is set up with the lineMsg and colorMap names, between the line's name
        // transforms and the line-type constant.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Matrline_LineType());
        block.registerLOVBean("optId", LOVBeanMarks.OPTMAS());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        // Both uom and uomId open the same stock-referenced unit lookup.
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("uomId", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVE());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        // Cost and key fields are not user-editable. stkTrnValue is also required below, so it
        // must be filled by code before saving.
        block.registerReadOnlyFieldName("stkTrnValue");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("invLineKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("invmoveId", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("stkValue", 2));
        block.addValidator(new NotNullValidator("stkTrnValue", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Optmas.class, new String[]{"optId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        // Stkuom is checked twice, once matching the uom field and once matching uomId, so both
        // fields must name existing units.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // Attributes 1 and 2 are validated together with stkId. Attributes 3 to 5 are validated
        // against their own stkattrNId header fields instead.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));

        // The stock id automator is the only automator on the line block.
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        return block;
    }
}
