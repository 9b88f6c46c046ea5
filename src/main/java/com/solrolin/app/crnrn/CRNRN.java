/*
 * Builds a document-entry application over a block tree: a Crnrmas header block with Crnrline
 * lines and Crnrref references beneath it, and CrnrlineKit rows beneath the lines. The header,
 * line and kit blocks each get lookups, read-only fields, validators and automators. The
 * constructor resolves the charset, location, organisation and user context, then creates the
 * blocks and attaches the optional ones according to settings. It then applies field privileges,
 * builds the view and installs menus and actions. The framework then reaches these pieces through
 * the getters, sends open or add requests through action, and finishes with close.
 */
package com.solrolin.app.crnrn;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Crmcampaign;
import com.bririren.pst.entity.Crnrline;
import com.bririren.pst.entity.CrnrlineKit;
import com.bririren.pst.entity.Crnrmas;
import com.bririren.pst.entity.Crnrref;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
import com.bririren.pst.entity.Sbookmas;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.StkmasCust;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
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
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every field below is final and set once during construction, so the block tree, document and
 * view are fixed for the life of the instance; settings changed later have no effect until a new
 * instance is built.
 */
@SuppressWarnings({"unchecked", "rawtypes"})

public class CRNRN extends AbstractApplication {

    // Returns the context this instance built for itself, not the one passed to the constructor;
    // only the charset, location, organisation and user were copied from that source, and the name
    // is always this class's simple name.
    public com.bririren.framework.ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    // Returns the same view that all menus, shortcut components and actions were installed on
    // during construction.
    public View getApplicationView() {
        return documentView;
    }

    // Builds a new array on each call in the fixed order header, line, reference, kit. It includes
    // all four blocks even when the MASREF or KITITEM setting kept the reference or kit block out
    // of the tree.
    public Block[] getBlocks() {
        return new Block[]{crnrmasBlock, crnrlineBlock, crnrrefBlock, crnrlineKitBlock};
    }

    // The condition argument is not read. Returns 0 once the view's cleanup finishes, or 1 after
    // logging whatever it threw; catching Throwable means even an Error from cleanup is reported
    // through the return code rather than escaping to the caller.
    public int close(int condition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable e) {
            LOG.error(this, e);
            return 1;
        }
    }

    // Routes framework requests to the document. For an open request, a source compound view wins,
    // and sample beans are used only when there is no compound view; if both are null nothing
    // happens. An add request passes only its compound view. Any other context type is ignored,
    // and the result is null in every case.
    public ValueContext action(ValueContext actionContext) {
        if (actionContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openActionContext = (OpenDocumentActionValueContext) actionContext;
            if (openActionContext.getSourceCompoundView() != null) {
                document.openDocument(
                        openActionContext.getSourceCompoundView(),
                        openActionContext.getSourcePosition(),
                        openActionContext.isOpenForEdit());
            } else if (openActionContext.getSourceSampleBeans() != null) {
                document.openDocument(
                        openActionContext.getSourceSampleBeans(),
                        openActionContext.getSourcePosition(),
                        openActionContext.isOpenForEdit());
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addActionContext = (AddDocumentActionValueContext) actionContext;
            document.addDocument(addActionContext.getSourceCompoundView());
        }
        return null;
    }

    private static final Log LOG = LogFactory.getLog(CRNRN.class);
    // Instance initialisers run before the constructor body, so this bundle is already loaded when
    // createCrnrmasBlock reads the group titles; a missing bundle or key makes construction fail
    // with a MissingResourceException.
    private final ResourceBundle bundle = ResourceBundle.getBundle("crnrn", BundleControl.getAppBundleControl());// NOI18N
    // Assigned first in the constructor because every create method below reads it when it builds
    // an ApplicationHomeVariable.
    private final ApplicationHome applicationHome;
    // Each block is created once and reused; the reference and kit blocks always exist but are
    // joined to the tree only when their settings allow it.
    private final Block crnrmasBlock;
    private final Block crnrlineBlock;
    private final Block crnrrefBlock;
    private final Block crnrlineKitBlock;
    // Rooted at the header block, so the whole sub-block tree hangs from it; it is the single
    // document shared by the view and all installed actions.
    private final Document document;
    private final View documentView;

    // Falls back entirely on the shared session objects for the context values.
    public CRNRN() {
        this(null);
    }

    // The order of steps matters: the context comes first, then the settings and blocks, the tree,
    // the document and its security control, then the view, and only after that the menus and
    // actions that need the view.
    public CRNRN(com.bririren.framework.ApplicationHome sourceApplicationHome) {
        // Each of the four values comes from the source when it is non-null, or from
        // EpbSharedObjects otherwise; a null source means all four come from the shared objects,
        // so the two origins are never mixed.
        this.applicationHome = new ApplicationHome(CRNRN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Both settings are read once and reused. KITITEM is checked again when the kit stock
        // action is installed, so the kit block and its action are either both present or both
        // absent.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String refSetting = BusinessUtility.getSetting("MASREF");
        // These calls need applicationHome, which is already assigned, and the bundle, which is
        // already loaded by its field initialiser.
        this.crnrmasBlock = this.createCrnrmasBlock();
        this.crnrlineBlock = this.createCrnrlineBlock();
        this.crnrrefBlock = this.createCrnrrefBlock();
        this.crnrlineKitBlock = this.createCrnrlineKitBlock();
        // The line block is always attached; only the reference and kit blocks depend on settings.
        this.crnrmasBlock.addSubBlock(this.crnrlineBlock);
        // Attaches unless the setting is exactly "N": null, "Y" or any other value attach the
        // reference block, so a missing setting counts as enabled.
        if (refSetting == null || !"N".equals(refSetting)) {
            this.crnrmasBlock.addSubBlock(this.crnrrefBlock);
        }
        // Applies the same rule as the reference block, but nests the kit block under the line
        // block rather than the header, so kit rows belong to a line.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            this.crnrlineBlock.addSubBlock(this.crnrlineKitBlock);
        }
        // The document takes the finished tree, so every sub-block must be attached before this
        // point; the application home is added as a value context for the document.
        this.document = new Document(this.crnrmasBlock);
        this.document.addValueContext(this.applicationHome);
        // Maps each price or total field name to a privilege code. Several fields share a code;
        // for example, every line total and header total except the retail ones is under
        // SALEPRICE, so that one privilege controls all of them together.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "SALEPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("minPrice", "MINPRICE");
        securityControl.registerPrivilege("lineTotal", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
        securityControl.registerPrivilege("lineTax", "SALEPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        // Set before the view is built from the document.
        this.document.setSecurityControl(securityControl);
        // This one configuration is shared by the view builder, the default input action and the
        // three transfer actions, so all of them see the same settings.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // Each function group is built on the finished view and its actions installed as a named
        // menu; the integer arrays are passed to the group constructors as they stand.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView,
                new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(
                this.documentView,
                documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView,
                new int[]{1, 6, 10, 11, 12, 13, 14, 15, 16, 18});
        DocumentViewBuilder.installMenu(
                this.documentView,
                documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(this.documentView,
                new int[]{0});
        DocumentViewBuilder.installMenu(
                this.documentView,
                documentBatchFunctionGroup.getName(),
                documentBatchFunctionGroup.getActions());
        // Shortcut actions are placed on the header block, while the flag passed here is false,
        // unlike the true used for the input and transfer actions.
        DocumentViewBuilder.installComponents(
                this.documentView,
                this.crnrmasBlock,
                new DocumentShortcutFunctionGroup(this.documentView).getActions(),
                false);
        // Installed on the header block but built with the line block, so input from this action
        // goes to lines of the current document; the "CRNRN" string is passed through unchanged.
        DocumentViewBuilder.installComponent(
                this.documentView,
                this.crnrmasBlock,
                new DefaultInputAction(
                        this.documentView,
                        this.crnrlineBlock,
                        appConfig,
                        "CRNRN"),
                true);
        // The three TRANSFER settings, numbered 1, 2 and 3, each control one transfer action. An
        // action is installed only when its value is exactly "Y"; null, "N" or anything else
        // leaves it out. So, unlike the sub-block settings, these default to off.
        if ("Y".equals(BusinessUtility.getAppSetting(
                this.applicationHome.getAppCode(),
                this.applicationHome.getLocId(),
                this.applicationHome.getOrgId(),
                "TRANSFER",
                1))) {
            DocumentViewBuilder.installComponent(
                    this.documentView,
                    this.crnrmasBlock,
                    new TransferFromRncAction(this.documentView, appConfig),
                    true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(
                this.applicationHome.getAppCode(),
                this.applicationHome.getLocId(),
                this.applicationHome.getOrgId(),
                "TRANSFER",
                2))) {
            DocumentViewBuilder.installComponent(
                    this.documentView,
                    this.crnrmasBlock,
                    new TransferFromInvAction(this.documentView, appConfig),
                    true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(
                this.applicationHome.getAppCode(),
                this.applicationHome.getLocId(),
                this.applicationHome.getOrgId(),
                "TRANSFER",
                3))) {
            DocumentViewBuilder.installComponent(
                    this.documentView,
                    this.crnrmasBlock,
                    new TransferFromDoAction(this.documentView, appConfig),
                    true);
        }
        // One action instance serves as both the line block's component and its menu item, so both
        // trigger the same action.
        Action stockQuantityAction = new StockQuantityAction(this.documentView, this.crnrlineBlock);
        EnquiryViewBuilder.installComponent(this.documentView, this.crnrlineBlock, stockQuantityAction);
        EnquiryViewBuilder.installMenuItem(this.documentView, this.crnrlineBlock,
                new Action[]{stockQuantityAction});
        // Uses the same KITITEM test as the sub-block attachment, so a kit stock action is never
        // installed for a kit block that is outside the tree.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(this.documentView, this.crnrlineKitBlock);
            EnquiryViewBuilder.installComponent(this.documentView, this.crnrlineKitBlock, stockQuantityActionForKit);
            EnquiryViewBuilder.installMenuItem(this.documentView, this.crnrlineKitBlock,
                    new Action[]{stockQuantityActionForKit});
        }
    }

    // Configures the header block: defaults, display-name transforms, lookups, read-only fields,
    // validators, automators and form layout.
    private Block createCrnrmasBlock() {

        // The header passes null as the second type, while the line, reference and kit blocks pass
        // their own DBT classes.
        Block block = new Block(Crnrmas.class, null);
        // Only the header's variable is initialised here with the organisation, location, charset,
        // user and app code; the line and kit blocks give their defaults appliers a variable that
        // has only been constructed.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        block.setDefaultsApplier(new CrnrmasDefaultsApplier(applicationHomeVariable));
        // Name transforms for the code fields on the header. The delivery-side city, country,
        // state and zone have separate entries from the billing-side ones.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        block.addTransformSupport(PQMarks.Marking_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        block.addTransformSupport(PQMarks.Sbookmas_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.PosReturnMas_Name());
        // System-constant transforms, presumably for display of coded flags such as type and
        // status.
        block.addTransformSupport(SystemConstantMarks.Crnrmas_CrnType());
        block.addTransformSupport(SystemConstantMarks.Crnrmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Lookup beans per field. Billing and delivery fields share the same bean, for example
        // COUNTRY for both countryId and dcountryId, and CUSTOMERADDR for both address keys.
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        block.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        block.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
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
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        block.registerLOVBean("returnId", LOVBeanMarks.POSRETURNMAS());
        // Context fields, every header total, and the completion fields are read-only. Several
        // totals are also under price privileges from the constructor, so both controls apply to
        // them.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeGrandTotal");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeDocDate");
        block.registerReadOnlyFieldName("completeSrcCode");
        // discNum is read-only but must be non-null, so its value must come from defaults or
        // automators and cannot be typed in by the user.
        block.registerReadOnlyFieldName("discNum");
        // The billing address fields stay editable only when BILLADDR is exactly "Y"; null or any
        // other value makes all of them read-only.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");
        if (!"Y".equals(billAddrSetting)) {
            block.registerReadOnlyFieldName("billAddrKey");
            block.registerReadOnlyFieldName("addrName");
            block.registerReadOnlyFieldName("address1");
            block.registerReadOnlyFieldName("address2");
            block.registerReadOnlyFieldName("address3");
            block.registerReadOnlyFieldName("address4");
            block.registerReadOnlyFieldName("phone");
            block.registerReadOnlyFieldName("cityId");
            block.registerReadOnlyFieldName("stateId");
            block.registerReadOnlyFieldName("countryId");
            block.registerReadOnlyFieldName("zoneId");
            block.registerReadOnlyFieldName("postalcode");
            block.registerReadOnlyFieldName("fax");
        }
        // Required header fields, each checked with the same level argument 2 that every validator
        // in this block uses.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // The customer is checked by the composite key custId plus orgId, so it must exist in the
        // document's own organisation; the department, employee, marking and term checks follow
        // the same pattern.
        block.addValidator(new ForeignDatabaseValidator(Customer.class,
                new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // empId2 is checked against the same EpEmp entity as empId through the two-array form,
        // pairing empId2 and orgId with the entity's empId and orgId.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, new String[]{"empId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Crmcampaign.class, "campaignId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Saletype.class, "saletypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat1.class, "salescat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat2.class, "salescat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat3.class, "salescat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // The delivery fields (dcityId, dstateId, dcountryId, dzoneId) use the two-name form so
        // they are checked against the same entities as the billing fields, whose names match the
        // entity fields.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // Added after all field-level checks; it receives custId and two nulls.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));
        // Header automators for currency, tax, date, discount, customer, employee, marking,
        // addresses, term and the billing and delivery city and state.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.TermIdAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        // Group titles are read from the bundle, so every CRNRN_GROUP key from 1 to 7 must exist
        // in it or construction fails.
        block.registerFormGroup("crnrnGroup1", bundle.getString("CRNRN_GROUP_1"));
        block.registerFormGroup("crnrnGroup2", bundle.getString("CRNRN_GROUP_2"));
        block.registerFormGroup("crnrnGroup3", bundle.getString("CRNRN_GROUP_3"));
        block.registerFormGroup("crnrnGroup4", bundle.getString("CRNRN_GROUP_4"));
        block.registerFormGroup("crnrnGroup5", bundle.getString("CRNRN_GROUP_5"));
        block.registerFormGroup("crnrnGroup6", bundle.getString("CRNRN_GROUP_6"));
        block.registerFormGroup("crnrnGroup7", bundle.getString("CRNRN_GROUP_7"));
        // Each pair joins a code field with its matching name or rate field in the form.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");

        return block;
    }

    // Configures the line block, which is always attached under the header; it has more lookups
    // and validators than the kit block, covering account, tax, delivery, project and analysis
    // fields.
    private Block createCrnrlineBlock() {

        Block block = new Block(Crnrline.class, CrnrlineDBT.class);
        // Gets a fresh variable that has only been constructed, not initialised like the header's.
        block.setDefaultsApplier(new CrnrlineDefaultsApplier(
                new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // The pool supplies per-line stock and message fields that are not columns of Crnrline,
        // such as onhandQty and atpQty.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[]{"lineMsg", "colorMap", "atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "packQty"}));
        block.addTransformSupport(SystemConstantMarks.Crnrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Crnrline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        // pluId and stkId use sales-input lookups; the same PLUMASSALECUST code is given to the
        // PLU validator below.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("ana1Id", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("ana2Id", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("ana3Id", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("ana4Id", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("ana5Id", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("ana6Id", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("ana7Id", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("ana8Id", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("ana9Id", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("ana10Id", LOVBeanMarks.GLANAID10());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        // Makes uomRatio and stkQty read-only when the setting is non-null and not "N". So null or
        // "N" leaves them editable, while "Y" locks them; a missing setting here means off, unlike
        // KITITEM.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // A separate variable is used so the SLISTPRICE setting is looked up under the STKMAS app
        // code without changing the home app code of the block's own defaults variable.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable,"SLISTPRICE");
        // listPrice becomes read-only only for a non-null value other than "Y": null or "Y" keep
        // it editable, and "N" locks it.
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Keys, source references, derived prices and totals, and the stock attribute ids are
        // read-only; their values come from defaults, automators or the source document.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("uomId");
        // Required line fields; discNum is on this list and is also read-only, so it must be
        // filled without user input.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // The department, employee, account and tax checks list orgId first, while the header
        // lists the entity id first; the order is passed to the validator as written.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uom is checked against Stkuom's uomId through the two-name form, and uomId is also
        // checked directly, so both unit fields must exist.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Stock attributes 1 and 2 are checked for the chosen stkId, while attributes 3 to 5 are
        // checked against their attribute-type id; the type ids themselves are then each checked
        // against their own master.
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
        // refStkId is checked against StkmasCust's stkIdCust.
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        // The three checks against the header type cover the line's store, PLU and stock fields.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Crnrmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Crnrmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Crnrmas.class, "stkId"));
        // Line automators; this block includes TaxIdAutomator, which the kit block does not.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());

        return block;
    }

    // The reference block has no lookups, validators or automators; only its two link keys are
    // read-only. It joins the tree only when MASREF is not "N".
    private Block createCrnrrefBlock() {

        Block block = new Block(Crnrref.class, CrnrrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");

        return block;
    }

    // Configures the kit block, which joins the tree under lines only when KITITEM is not "N". It
    // follows the line block closely but leaves out the account, tax, delivery, project,
    // department and analysis fields.
    private Block createCrnrlineKitBlock() {

        Block block = new Block(CrnrlineKit.class, CrnrlineKitDBT.class);
        // Like the line block, it gets a fresh variable that has not been initialised.
        block.setDefaultsApplier(new CrnrlineKitDefaultsApplier(
                new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // These line-type and weight-unit constants use the Crnline names, while the line block
        // uses the Crnrline ones.
        block.addTransformSupport(SystemConstantMarks.Crnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Crnline_UnitWeightUom());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        // Both settings are read again here with the same rules as the line block, so lines and
        // kit rows lock uomRatio, stkQty and listPrice under the same conditions.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable,"SLISTPRICE");
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Read-only fields match the line block's except that srcDocDate is added, and refRecKey,
        // traceRecKey, completeFlg and taxRate are absent.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("srcDocDate");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        // The required fields and PLU check are the same as on lines; the foreign checks keep only
        // the stock, unit, store, HS, assortment, employee and attribute ones.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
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
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        // The store, PLU and stock checks use the same header type as lines.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Crnrmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Crnrmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Crnrmas.class, "stkId"));
        // The same automators as lines minus TaxIdAutomator, keeping the same relative order.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());

        return block;
    }
}
