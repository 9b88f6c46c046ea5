/*
 * Assembles a master-detail document application around a Drnmas header block, with Drnline,
 * Drnref, Drntax and DrnlineKit child blocks. The constructor builds each block with its lookups,
 * validators and automators, then nests the optional children according to the KITITEM, MASTAX and
 * MASREF settings. It wraps the tree in a Document with price-field privileges and builds the view
 * from the app config. Last, it installs menus, transfer actions and stock-quantity actions on
 * that view. The AbstractApplication overrides expose the home, view and blocks, clean up the view
 * on close, and forward open and add requests to the document.
 */
package com.solrolin.app.drnn;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Crmcampaign;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.Drnline;
import com.bririren.pst.entity.DrnlineKit;
import com.bririren.pst.entity.Drnmas;
import com.bririren.pst.entity.Drnref;
import com.bririren.pst.entity.Drntax;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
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
 * Application entry for the Drnmas document; every block, the document and the view are final and
 * are fully built inside the constructor.
 */
public class DRNN extends AbstractApplication {

    /**
     * Returns the home created in the constructor, whose locale, organisation, user and charset
     * all block setups read.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the view built from the document and app config, on which every menu and action in
     * the constructor was installed.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns all five blocks even when a setting left the ref, tax or kit block unattached, so
     * callers can see blocks that are not part of the document tree.
     */
    public Block[] getBlocks() {
        return new Block[]{drnmasBlock, drnlineBlock, drnrefBlock, drnlineKitBlock, drntaxBlock};
    }

    /**
     * The condition argument is ignored; the result is 0 when view cleanup succeeds and 1 when
     * anything is thrown, in which case the throwable is logged rather than propagated.
     */
    public int close(int condition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Dispatches on the concrete context type and always returns null; contexts of any other type
     * are ignored.
     */
    public ValueContext action(ValueContext ac) {
        if (ac instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) ac;
            // A source compound view takes precedence over sample beans; when both are null,
            // nothing is opened. Both branches pass on the same source position and edit flag.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (ac instanceof AddDocumentActionValueContext) {
            // An add request passes only the source compound view; any other data the context
            // carries is not used here.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) ac;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    private static final Log LOG = LogFactory.getLog(DRNN.class);
    /**
     * Loaded once per instance with the application bundle control; it supplies the form-group
     * captions in the header block, so a missing key makes construction fail with
     * MissingResourceException.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("drnn", BundleControl.getAppBundleControl());
    /**
     * Shared context (charset, location, organisation, user) that is passed to every defaults
     * applier and app-setting lookup and registered on the document.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root block of the document; the line block and, depending on settings, the ref and tax
     * blocks hang beneath it.
     */
    private final Block drnmasBlock;
    private final Block drnlineBlock;
    private final Block drnrefBlock;
    private final Block drntaxBlock;
    /**
     * Nested under the line block rather than the header, and only when KITITEM is not exactly
     * "N".
     */
    private final Block drnlineKitBlock;
    private final Document document;
    private final View documentView;

    /**
     * Delegates with a null source, so every context value is taken from EpbSharedObjects.
     */
    public DRNN() {
        this(null);
    }

    public DRNN(ApplicationHome sourceApplicationHome) {
        // Each of charset, locId, orgId and userId comes from the source home when one is given
        // and otherwise from EpbSharedObjects. This must be assigned first because every create
        // method below reads the applicationHome field.
        applicationHome = new ApplicationHome(DRNN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // The three settings are read once here; kititemSetting is reused further down so that the
        // kit stock action is installed exactly when the kit block is attached.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String taxSetting = BusinessUtility.getSetting("MASTAX");
        String refSetting = BusinessUtility.getSetting("MASREF");
        // All five blocks are created before any nesting so that addSubBlock always receives a
        // fully configured block.
        drnmasBlock = createDrnmasBlock();
        drnlineBlock = createDrnlineBlock();
        drnrefBlock = createDrnrefBlock();
        drntaxBlock = createDrntaxBlock();
        drnlineKitBlock = createDrnlineKitBlock();
        // The line block is always attached; only the ref, tax and kit blocks depend on settings.
        drnmasBlock.addSubBlock(drnlineBlock);
        // Only an exact "N" leaves the block out. For example, null attaches it, "Y" attaches it,
        // and lowercase "n" also attaches it because equals is case-sensitive. The same rule
        // applies to MASTAX and KITITEM below.
        if (refSetting == null || !"N".equals(refSetting)) {
            drnmasBlock.addSubBlock(drnrefBlock);
        }
        if (taxSetting == null || !"N".equals(taxSetting)) {
            drnmasBlock.addSubBlock(drntaxBlock);
        }
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            drnlineBlock.addSubBlock(drnlineKitBlock);
        }
        // The document is built only after the block tree is complete, from the header block as
        // root.
        document = new Document(drnmasBlock);
        document.addValueContext(applicationHome);

        // Maps field names to privilege codes. Header totals and line prices share the same names,
        // so one registration covers fields in both blocks. Most amounts fall under SALEPRICE,
        // while list, retail, cost, minimum and transaction cost prices each have their own code.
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
        // Installed before the view is built so that the builder sees the privileges when it
        // creates the field components.
        document.setSecurityControl(securityControl);

        // The same config object feeds the view builder and the input and transfer actions below,
        // so they all work from one loaded configuration.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // Each int array picks which functions of the group are offered, by their index within
        // that group; changing an index changes which menu entries appear.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView,
                new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView,
                new int[]{1, 4, 6, 9, 10, 11, 12, 13, 14, 15, 16, 18});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView,
                new int[]{0});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        // The shortcut actions are installed on the header block with false, while the input and
        // transfer actions below pass true.
        DocumentViewBuilder.installComponents(documentView, drnmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);

        // The default input action writes into the line block, although it is installed on the
        // header block, and is keyed to the "DRNN" code.
        DocumentViewBuilder.installComponent(documentView, drnmasBlock, new DefaultInputAction(documentView, drnlineBlock, appConfig, "DRNN"), true);

        // App settings for this home's app code, location and organisation decide the two optional
        // transfer sources. Only the exact value "Y" for TRANSFER slot 1 or slot 2 installs the
        // matching action; null or any other value leaves it out.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(documentView, drnmasBlock, new TransferFromInvAction(documentView, appConfig), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 2))) {
            DocumentViewBuilder.installComponent(documentView, drnmasBlock, new TransferFromDrnrAction(documentView, appConfig), true);
        }
        // Installed unconditionally, unlike the two transfers above.
        DocumentViewBuilder.installComponent(documentView, drnmasBlock, new TransferFromOinvmasAction(documentView, appConfig), true);

        // One action instance serves both as a component and as a menu item on the line block.
        Action stockQuantityActionForLine = new StockQuantityAction(documentView, drnlineBlock);
        DocumentViewBuilder.installComponent(documentView, drnlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(documentView, drnlineBlock, new Action[]{stockQuantityActionForLine});
        // Same condition as the kit block nesting, so no kit stock action exists when the kit
        // block is not in the tree.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(documentView, drnlineKitBlock);
            DocumentViewBuilder.installComponent(documentView, drnlineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(documentView, drnlineKitBlock, new Action[]{stockQuantityActionForKit});
        }
    }

    /**
     * Configures the header block. Unlike the child blocks, it passes null as the second Block
     * argument and gives its defaults applier a fully initialized home variable.
     */
    private Block createDrnmasBlock() {
        Block block = new Block(Drnmas.class, null);
        // The variable is filled with organisation, location, charset, user and app code before it
        // goes to the defaults applier; the child blocks hand over an uninitialized new variable
        // instead.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new DrnmasDefaultsApplier(applicationHomeVariable));
        //transform-support
        block.addTransformSupport(PQMarks.EpLoc_Name());
        // PQMarks transform supports for the header's reference fields. Contact-account naming is
        // bound explicitly to the contAccId field, and the delivery-side city, state, country and
        // zone use their own D-prefixed marks.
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
        block.addTransformSupport(PQMarks.Accmas_ContAccName("contAccId"));
        //system-constant support
        block.addTransformSupport(SystemConstantMarks.Drnmas_StatusFlg());
        // Flag fields get their supports from SystemConstantMarks; Drnmas_StatusFlg is the only
        // one tied to this entity, while the rest apply to any entity.
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TransactionFlg());
        block.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Pick lists per field. Paired fields share one list: dlyAddrKey and billAddrKey both use
        // customer addresses, each d-prefixed location field uses its plain counterpart's list,
        // and empId2 reuses the employee list.
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        block.registerLOVBean("contAccId", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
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
        // Context identifiers and every computed total or amount are read-only, so they change
        // only through defaults, automators or calculation, never by typing.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("amtSpell");
        block.registerReadOnlyFieldName("vouPostKey");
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
        // Every validator in this class is created with level 2; header saves need location,
        // organisation, date, tax, currency and discount values.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Composite lookups check the code together with orgId, so a customer code that exists
        // only under another organisation fails.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // The second key array renames entity columns to block fields: empId2 is checked against
        // the EpEmp empId column with the same orgId.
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
        // Delivery-side fields are checked against the same tables as the billing side; for
        // example, dcityId must match an EpCity cityId.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // contAccId is checked against the Accmas accId column within the same organisation.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"contAccId", "orgId"}, 2));
        // Related-information check on the header keyed by custId; the two remaining arguments are
        // passed as null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));
        // Header automators are registered in this order, with the custom customer automator added
        // right after the standard customer one.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(new CustomizeCustIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.TermIdAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        // Captions for the seven form groups come from the bundle; each key must exist or
        // construction fails.
        block.registerFormGroup("drnnGroup1", bundle.getString("DRNN_GROUP_1"));
        block.registerFormGroup("drnnGroup2", bundle.getString("DRNN_GROUP_2"));
        block.registerFormGroup("drnnGroup3", bundle.getString("DRNN_GROUP_3"));
        block.registerFormGroup("drnnGroup4", bundle.getString("DRNN_GROUP_4"));
        block.registerFormGroup("drnnGroup5", bundle.getString("DRNN_GROUP_5"));
        block.registerFormGroup("drnnGroup6", bundle.getString("DRNN_GROUP_6"));
        block.registerFormGroup("drnnGroup7", bundle.getString("DRNN_GROUP_7"));
        // Each code field is paired with its companion: the customer with its name, currency with
        // rate, discount text with number, tax with rate, and each address key with its address
        // name.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        return block;
    }

    /**
     * Configures the line block with its own table class and defaults applier; the kit block below
     * repeats most of this setup on a smaller scale.
     */
    private Block createDrnlineBlock() {
        Block block = new Block(Drnline.class, DrnlineDBT.class);
        block.setDefaultsApplier(new DrnlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //transform-support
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
        // Sets up a pool shared across lines for the lineMsg and colorMap values.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        //system-constant support
        block.addTransformSupport(SystemConstantMarks.Drnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Drnline_UnitWeightUom());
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
        // The PLU list name matches the PluIdValidator argument further down, so lookup and
        // validation use the same source.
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
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        //settings
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // A separate variable whose home app code is set to STKMAS, so the SLISTPRICE setting is
        // read from that application rather than this one.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        // listPrice becomes read-only when the setting exists and is not exactly "Y"; null leaves
        // it editable.
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Record keys, source references, attribute ids and all derived prices and totals are
        // locked, so users edit only codes, quantities and entered prices.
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
        // A line cannot be saved without a name, quantities, prices, discount, unit weight and
        // store.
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
        // Key order here is orgId first, while the header lists deptId first; each array's order
        // must match the entity's key order expected by the validator.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uom is checked against the Stkuom uomId column, and the uomId field itself is checked
        // separately on the next line.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attributes 1 and 2 are checked per stock item, while attributes 3 to 5 are checked
        // within their attribute id; each attribute id is also checked against its master table.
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
        // refStkId must exist as a stkIdCust in StkmasCust.
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        // Related-information checks against the Drnmas header for store, PLU and stock code.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Drnmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Drnmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Drnmas.class, "stkId"));
        // Line automators cover stock and PLU lookup, pricing, units, quantities, tax, line type
        // and name; tax is automated here but not in the kit block.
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

    /**
     * Minimal block: no defaults applier, lookups, validators or automators, with only its two
     * link keys locked.
     */
    private Block createDrnrefBlock() {
        Block block = new Block(Drnref.class, DrnrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Configures the tax block. Its amount fields are derived, so amt, srcAmt and taxRate are
     * read-only.
     */
    private Block createDrntaxBlock() {
        Block block = new Block(Drntax.class, DrntaxDBT.class);
        block.setDefaultsApplier(new DrntaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //transform-support
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerReadOnlyFieldName("amt");
        block.registerReadOnlyFieldName("srcAmt");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oinvRecKey");
        block.registerReadOnlyFieldName("taxRate");
        // Each tax row needs a tax code and a reference date, and both tax and currency are
        // checked within the organisation.
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("refDate", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        // Each currency automator kind is registered twice, once for the currAmt/amt pair and once
        // for srcCurrAmt/srcAmt, and both pairs share currId and currRate.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        return block;
    }

    /**
     * Configures the kit block nested under lines. It mirrors the line block but has no account,
     * department, delivery, project, tax, employee or analysis lookups, and no transform pool.
     */
    private Block createDrnlineKitBlock() {
        Block block = new Block(DrnlineKit.class, DrnlineKitDBT.class);
        block.setDefaultsApplier(new DrnlineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //transform-support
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
        //system-constant support
        block.addTransformSupport(SystemConstantMarks.Drnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Drnline_UnitWeightUom());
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
        //settings
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // Reads the STKMAS SLISTPRICE setting again; listPrice is locked unless the setting is
        // null or exactly "Y".
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE");
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Unlike the line block, srcDocDate is also locked, while taxRate and completeFlg are not
        // registered as read-only.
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
        // The employee check is kept even though this block registers no employee pick list.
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
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Drnmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Drnmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Drnmas.class, "stkId"));
        // Same automator order as the line block minus TaxIdAutomator, so a change to the kit
        // block's automators should be compared against the line block's.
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
