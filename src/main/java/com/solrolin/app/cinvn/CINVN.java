/*
 * Builds the screen for one kind of document from four blocks. Cinvmas is the head, with Cinvline
 * lines and Cinvref references under it, and CinvlineKit kit lines under the lines. Each block
 * gets its own lookups, read-only fields, validators and automators. The constructor takes its
 * context from a given ApplicationHome or from the shared session objects, creates every block,
 * and attaches the optional ones according to system settings. It then wraps them in a Document
 * with field-level price privileges and builds the view from the app config before installing
 * menus and actions. The host then calls action to open or add documents from value contexts, and
 * close to release the view.
 */
package com.solrolin.app.cinvn;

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
import com.bririren.pst.entity.Cinvline;
import com.bririren.pst.entity.CinvlineKit;
import com.bririren.pst.entity.Cinvmas;
import com.bririren.pst.entity.Cinvref;
import com.bririren.pst.entity.Crmcampaign;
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
 * The blocks, the document and the view are built once in the constructor and held in final
 * fields, and nothing rebuilds them later. Every setting read during construction therefore holds
 * for the whole life of the instance; a changed setting only takes effect in a new instance.
 */
public class CINVN extends AbstractApplication {

    /**
     * Used only by close, to record a view cleanup that threw.
     */
    private static final Log LOG = LogFactory.getLog(CINVN.class);
    /**
     * Loaded first in the constructor because createCinvmasBlock reads the form-group captions
     * from it. The "cinvn" bundle must hold the keys CINVN_GROUP_1 to CINVN_GROUP_8, or getString
     * throws MissingResourceException while the head block is being built.
     */
    private final ResourceBundle bundle;
    /**
     * Context for this instance. It is assigned before any block is created because each create
     * method builds ApplicationHomeVariable objects from it, and the transfer settings are looked
     * up by its app code, loc id and org id. It is also added to the document as a value context.
     */
    private final ApplicationHome applicationHome;
    private final Block cinvmasBlock;
    private final Block cinvlineBlock;
    /**
     * Always built, but hung under the head block only when MASREF is not "N". getBlocks returns
     * it even when it is detached.
     */
    private final Block cinvrefBlock;
    /**
     * Always built, but hung under the line block only when KITITEM is not "N". The same test
     * decides whether the kit stock-quantity action is installed.
     */
    private final Block cinvlineKitBlock;    
    private final Document document;
    /**
     * Built from the document and the app config. The host gets it from getApplicationView, and
     * close cleans it up.
     */
    private final View documentView;

    /**
     * Passes null, so every context value below comes from EpbSharedObjects rather than from a
     * calling application.
     */
    public CINVN() {
        this(null);
    }

    /**
     * Steps run in a fixed order. The bundle and applicationHome are set before the create methods
     * read them. Sub-blocks are attached before the Document is built on the head block. The
     * security control is set before the view is built from the document, and the view exists
     * before any menu or component is installed on it.
     */
    public CINVN(final ApplicationHome sourceApplicationHome) {
        bundle = ResourceBundle.getBundle("cinvn", BundleControl.getAppBundleControl());
        // Charset, loc id, org id and user id each come from the source home when one is given,
        // and otherwise from the shared session. Values are never mixed from both sources. The
        // home is named after this class's simple name.
        applicationHome = new ApplicationHome(
                CINVN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        
        // Both settings are read once here. kititemSetting is reused further down, so the kit
        // block's attachment and its stock-quantity action always follow the same value.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");  
        String refSetting = BusinessUtility.getSetting("MASREF"); 
        cinvmasBlock = this.createCinvmasBlock();
        cinvlineBlock = this.createCinvlineBlock();
        cinvrefBlock = this.createCinvrefBlock();
        cinvlineKitBlock = this.createCinvlineKitBlock();
        cinvmasBlock.addSubBlock(cinvlineBlock);
        // Null, or any value other than "N", attaches the reference block; only "N" leaves it out.
        // For example, null, "Y" or "X" attach it and "N" does not. The null test is already
        // covered by the equals call, since "N".equals(null) is false.
        if(refSetting == null || !"N".equals(refSetting)){
             cinvmasBlock.addSubBlock(cinvrefBlock);      
        }

        // The kit block hangs under the line block, not the head, so kit lines belong to a
        // document line. The rule is the same as for MASREF: only "N" keeps it out.
        if(kititemSetting == null || !"N".equals(kititemSetting)){
            cinvlineBlock.addSubBlock(cinvlineKitBlock);
        }
        
        // The head block is the root. The lines, and any attached reference and kit blocks, are
        // reached through its sub-blocks.
        document = new Document(cinvmasBlock);
        document.addValueContext(applicationHome);
        // Maps each price or total field, by name, to a privilege code. Sale price, discount
        // fields, line totals, line tax and the head and home totals all share SALEPRICE, so that
        // one privilege governs all of them together. List price and pbPrice share LISTPRICE.
        // Retail, cost, minimum and transfer cost prices each have a code of their own.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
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
        // Set before buildDocumentView runs, so the view is built from a document that already
        // carries these field privileges.
        document.setSecurityControl(securityControl);
        // The same Properties object goes to the view builder, to the default input action and to
        // any transfer action installed below.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // Three menus are installed in turn: transition, helper and batch. Each group is built on
        // the view with its own int array and installed under the name the group reports for
        // itself.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 12, 13, 11});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{1, 10, 11, 12, 13, 14, 15, 18});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        final DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{0});
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        
        // The shortcut group's actions and the default input action are both installed on the head
        // block. The input action is also given the line block, the app config and the code
        // "CINVN".
        DocumentViewBuilder.installComponents(documentView, cinvmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        DocumentViewBuilder.installComponent(documentView, cinvmasBlock, new DefaultInputAction(documentView, cinvlineBlock, appConfig, "CINVN"), true);

        // Each of the three TRANSFER settings, numbered 1 to 3, is looked up for this app code,
        // loc id and org id. Its transfer action is installed only on an exact "Y", so null, "N"
        // or any other value leaves it out. This is the reverse default of MASREF and KITITEM,
        // where null turns the feature on.
        final String transSoSetting = BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 1);
        if ("Y".equals(transSoSetting)) {
            DocumentViewBuilder.installComponent(documentView, cinvmasBlock, new TransferFromSoAction(documentView, appConfig), true);
        }
        final String transDpSetting = BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 2);
        if ("Y".equals(transDpSetting)) {
            DocumentViewBuilder.installComponent(documentView, cinvmasBlock, new TransferFromDpAction(documentView, appConfig), true);
        }
        final String transDoSetting = BusinessUtility.getAppSetting(applicationHome.getAppCode(), applicationHome.getLocId(), applicationHome.getOrgId(), "TRANSFER", 3);
        if ("Y".equals(transDoSetting)) {
            DocumentViewBuilder.installComponent(documentView, cinvmasBlock, new TransferFromDoAction(documentView, appConfig), true);
        }
        // One Action instance is installed on the line block twice, once as a component and once
        // as a menu item. Both entries therefore share the same action object.
        final Action stockQuantityAction = new StockQuantityAction(documentView, cinvlineBlock);
        DocumentViewBuilder.installComponent(documentView, cinvlineBlock, stockQuantityAction);
        DocumentViewBuilder.installMenuItem(documentView, cinvlineBlock, new Action[]{stockQuantityAction});
        
        // Same test as the kit attachment above, so a kit stock-quantity action exists only when
        // the kit block is part of the document. It is bound to the kit block, not to the line
        // block.
        if(kititemSetting == null || !"N".equals(kititemSetting)){
            final Action stockQuantityActionForKit = new StockQuantityAction(documentView, cinvlineKitBlock);
            DocumentViewBuilder.installComponent(documentView, cinvlineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(documentView, cinvlineKitBlock, new Action[]{stockQuantityActionForKit});
        }
    }

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns all four blocks in a fixed order: head, line, reference, kit. Blocks left unattached
     * because of MASREF or KITITEM are included, and a new array is created on each call.
     */
    public Block[] getBlocks() {
        return new Block[]{cinvmasBlock, cinvlineBlock, cinvrefBlock, cinvlineKitBlock};
    }

    /**
     * closeCondition is not read. Returns 0 when the view cleans up and 1 when cleanup throws
     * anything, Errors included. A throwable is logged and never rethrown, so the caller sees only
     * the return code.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Dispatches on the runtime type of the context and always returns null. An open request uses
     * the source compound view when there is one, and otherwise falls back to the source sample
     * beans. Both carry the same source position and edit flag. If both are null, or the context
     * is of any other type or is null, nothing happens.
     */
    public ValueContext action(final ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // An add request passes on only the source compound view; no position or edit flag is
            // involved.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }
    
    /**
     * Configures the head block: defaults, transform supports, LOV pickers, read-only fields,
     * required and foreign-key validators, automators and form layout. It reads the bundle and
     * applicationHome fields, so it must run after the constructor has assigned both. It also
     * reads the BILLADDR setting each time it is called.
     */
    private Block createCinvmasBlock() {
        // No second class is given for the head block, unlike the line, reference and kit blocks,
        // which each get a DBT class.
        final Block block = new Block(Cinvmas.class, null);

        // The variable is filled with the current org id, loc id, charset, user id and app code
        // before the defaults applier receives it.
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new CinvmasDefaultsApplier(applicationHomeVariable));
        // The PQMarks entries are named after the master tables behind the head's coded fields,
        // with separate ones for the d-prefixed city, country, state and zone fields and for the
        // second employee. The three SystemConstantMarks entries cover the status, consignment and
        // tax flags.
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
        block.addTransformSupport(SystemConstantMarks.Cinvmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Paired fields reuse one LOV each. dlyAddrKey and billAddrKey both use CUSTOMERADDR,
        // countryId and dcountryId both use COUNTRY, and the city, state and zone pairs work the
        // same way. empId2 reuses EMP, so both fields of a pair offer the same list.
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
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
        
        // Context ids and the computed totals are read-only. discNum is read-only here yet is also
        // required by a validator below, so its value has to come from defaults or automators, not
        // from typing.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("amtSpell");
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
         block.registerReadOnlyFieldName("discNum");
        // Only an exact "Y" leaves the billing address editable. Null or any other value locks the
        // bill-to key together with its name, four address lines, phone, city, state, country,
        // zone, postal code and fax.
        String billAddrSetting = BusinessUtility.getSetting("BILLADDR");  
        if(!"Y".equals(billAddrSetting)){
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
        
        // Required head fields. Each rate is required together with its id, matching the
        // currId/currRate and taxId/taxRate form pairs below.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));

        // A foreign check takes either one field name or an array of them. The array form, as for
        // custId with orgId, looks the record up by both values together.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // The second array maps empId2 and orgId onto the EpEmp key fields empId and orgId, so the
        // second employee is checked against the same table as the first.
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
        // The delivery city, state, country and zone are checked against the same tables as their
        // billing counterparts. Each d-prefixed field is named as the source of the table's own
        // field.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));

        // Adds a head-level cross-check keyed on custId, with both remaining arguments passed as
        // null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId",null,null));

        // Automators are added in this order. Currency, tax, date and discount come before the
        // customer, employee and marking automators, and the delivery and billing address-key
        // automators come before the city and state ones.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());

        // Eight form groups take their captions from the bundle. A missing key stops the head
        // block from being built.
        block.registerFormGroup("cinvnGroup1", bundle.getString("CINVN_GROUP_1"));
        block.registerFormGroup("cinvnGroup2", bundle.getString("CINVN_GROUP_2"));
        block.registerFormGroup("cinvnGroup3", bundle.getString("CINVN_GROUP_3"));
        block.registerFormGroup("cinvnGroup4", bundle.getString("CINVN_GROUP_4"));
        block.registerFormGroup("cinvnGroup5", bundle.getString("CINVN_GROUP_5"));
        block.registerFormGroup("cinvnGroup6", bundle.getString("CINVN_GROUP_6"));
        block.registerFormGroup("cinvnGroup7", bundle.getString("CINVN_GROUP_7"));
        block.registerFormGroup("cinvnGroup8", bundle.getString("CINVN_GROUP_8"));

        // Links each key field to its companion: name to custId, currRate to currId, discNum to
        // discChr, taxRate to taxId, and the two address names to their address keys.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");

        return block;
    }

    /**
     * Configures the line block with the same kinds of parts as the head. It adds stock, unit,
     * attribute, store, account and delivery handling, and it reads two settings of its own.
     */
    private Block createCinvlineBlock() {
        final Block block = new Block(Cinvline.class, CinvlineDBT.class);

        block.setDefaultsApplier(new CinvlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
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
        // Registers a transform support pool for the fields atpQty, atdQty, onhandQty,
        // incomingQty, inqcQty, lineMsg, colorMap and packQty, all handled by one TmpQtydtl entry.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"atpQty", "atdQty", "onhandQty", "incomingQty", "inqcQty", "lineMsg", "colorMap", "packQty"}));

        block.addTransformSupport(SystemConstantMarks.Cinvline_LineType());
        block.addTransformSupport(SystemConstantMarks.Cinvline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg()); 
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg()); 
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        
        // The line lookups cover accounts, delivery, stock, unit, attributes, store, tax and the
        // ten analysis fields. pluId uses PLUMASSALECUST, the same code the PluIdValidator below
        // receives.
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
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
        
       // Unlike MASREF and KITITEM, null here keeps the fields editable. Any non-null value except
       // "N" locks uomRatio and stkQty; for example "Y" locks them, while null or "N" does not.
       String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");   
       if(disableUomRatio != null && !"N".equals(disableUomRatio)){
           block.registerReadOnlyFieldName("uomRatio"); 
           block.registerReadOnlyFieldName("stkQty"); 
       }
        
       // A separate variable is used, so setting its home app code to STKMAS affects only this
       // lookup. The instance given to the defaults applier keeps its own state.
       ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
       modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
       String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE"); 
       // listPrice is locked when the setting exists and is not "Y". A missing setting (null)
       // leaves it editable, as "Y" does; for example "N" locks it.
       if(listpricechgSetting != null && !"Y".equals(listpricechgSetting)){
           block.registerReadOnlyFieldName("listPrice"); 
       }        
        
        // Locks the unit id, discount number, minimum and cost prices, attribute ids, complete
        // flag and tax rate. It also locks the source and record-link keys and every computed line
        // total, so all of these change only through defaults, automators or transfers.
        block.registerReadOnlyFieldName("uomId");   
         block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        
        // Required line fields, plus the PLU check under the same PLUMASSALECUST code the pluId
        // lookup uses.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        
        // Single-field checks look each value up in its master table. For dept and emp, org id is
        // included in the key.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uom is checked against Stkuom's uomId field, and uomId itself is checked as well.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId","uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));

        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));

        // stkattr1 and stkattr2 are checked against the chosen stock item, and attributes 3 to 5
        // against their attribute id. The five attribute ids are then checked against their own
        // tables, so both the value and its set must exist.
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
        // refStkId is checked against StkmasCust's stkIdCust field, the same name-mapping form
        // used for uom.
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        
        // Three cross-checks between the line and its Cinvmas head, one each for storeId, pluId
        // and stkId.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Cinvmas.class,"storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Cinvmas.class,"pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Cinvmas.class,"stkId"));
        
        // The line block includes TaxIdAutomator and CurrIdAutomator, which the kit block leaves
        // out. Apart from those two, the list matches the kit block's entry for entry and in the
        // same order.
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
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        return block;
    }

    /**
     * The reference block is minimal. Only its two link keys, mainRecKey and masRecKey, are
     * locked, and it has no defaults, lookups, validators or automators.
     */
    private Block createCinvrefBlock() {
        final Block block = new Block(Cinvref.class, CinvrefDBT.class);
        
         block.registerReadOnlyFieldName("mainRecKey");
         block.registerReadOnlyFieldName("masRecKey");
        
        return block;
    }
    
    /**
     * Mirrors the line block's stock, unit, attribute and pricing setup. It leaves out the tax,
     * account, department, delivery, project, employee and analysis lookups. It reads the same
     * DISABLEUOMRATIO and SLISTPRICE settings, so locking stays the same for lines and kit lines.
     */
    private Block createCinvlineKitBlock() {
        final Block block = new Block(CinvlineKit.class, CinvlineKitDBT.class);
        // Gets its own ApplicationHomeVariable on the shared applicationHome, separate from those
        // of the line and head blocks.
        block.setDefaultsApplier(new CinvlineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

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
        block.addTransformSupport(SystemConstantMarks.Rncrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rncrline_UnitWeightUom());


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
        
       // Same rule as for lines: any non-null value except "N" locks uomRatio and stkQty here too.
       String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");   
       if(disableUomRatio != null && !"N".equals(disableUomRatio)){
           block.registerReadOnlyFieldName("uomRatio"); 
           block.registerReadOnlyFieldName("stkQty"); 
       }
        
       // A fresh variable again, so the STKMAS app code set here does not reach the kit defaults
       // applier.
       ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
       modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
       String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "SLISTPRICE"); 
       // A non-null value other than "Y" locks listPrice; null leaves it editable.
       if(listpricechgSetting != null && !"Y".equals(listpricechgSetting)){
           block.registerReadOnlyFieldName("listPrice"); 
       }
       
        // Compared with the line block, the kit block also locks srcDocDate and does not lock
        // completeFlg, taxRate or refRecKey.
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

        
        // Same required fields and PLU check as the line block, so a kit line needs a name,
        // quantities, prices, unit weight and store.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        
        // The stock, unit, store, assortment and attribute checks match the line block's. The
        // project, department, account, tax and delivery checks are absent.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId","uom", 2));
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
        
        // The same three head cross-checks as for lines, each naming Cinvmas as the head.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Cinvmas.class,"storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Cinvmas.class,"pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Cinvmas.class,"stkId"));
        
        // Same automators and order as the line block, minus the tax and currency ones.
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
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        return block;
    }    
}
