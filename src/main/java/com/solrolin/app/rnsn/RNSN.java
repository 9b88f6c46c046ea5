/*
 * Assembles a document editor from six blocks built on the Rnsmas, Rnsline, RnslineKit,
 * RnslineBatch, Rnsref and Rnstax entities, then builds its view and installs menus and actions.
 * The constructor does all of this in a fixed order: it resolves the ApplicationHome context,
 * creates every block through its private factory, links sub-blocks as system settings allow,
 * roots a Document on the header block, attaches field privileges, builds the View from loaded
 * config and installs actions. After that, action() feeds open and add requests into the Document,
 * getBlocks() exposes the blocks and close() tears the view down.
 */
package com.solrolin.app.rnsn;

import com.solrolin.app.enqrns.RnslineKitDBT;
import com.solrolin.app.enqrns.RnslineBatchDBT;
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
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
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
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Rnsline;
import com.bririren.pst.entity.RnslineBatch;
import com.bririren.pst.entity.RnslineKit;
import com.bririren.pst.entity.Rnsmas;
import com.bririren.pst.entity.Rnsref;
import com.bririren.pst.entity.Rnstax;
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
import com.bririren.pst.entity.StkmasSupp;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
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

public class RNSN extends AbstractApplication {

    /**
     * Shared logger. Only close() writes to it, and only when view cleanup throws.
     */
    private static final Log LOG = LogFactory.getLog(RNSN.class);
    /**
     * Loaded during field initialization, which runs before the constructor body, so
     * createRnsmasBlock can already read the RNSN_GROUP_* titles from it. ResourceBundle.getString
     * throws MissingResourceException for a missing key, which would abort construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rnsn", BundleControl.getAppBundleControl());
    /**
     * Assigned first in the constructor because every block factory and the later setting lookups
     * read it. It is given the simple class name RNSN as its first argument.
     */
    private final ApplicationHome applicationHome;
    /**
     * All six block fields are always created, even when a setting keeps a block out of the
     * document tree. The header block is the root, the line block hangs under it, and the kit and
     * batch blocks hang under the line block.
     */
    private final Block rnsmasBlock;
    private final Block rnslineBlock;
    private final Block rnslineKitBlock;
    private final Block rnslineBatchBlock;
    private final Block rnsrefBlock;
    private final Block rnstaxBlock;
    /**
     * Rooted at rnsmasBlock after sub-block linking. action() opens and adds documents through it.
     */
    private final Document document;
    /**
     * Built from the document and the app config. Every installed function group and action is
     * bound to this view, and close() cleans it up.
     */
    private final View documentView;

    /**
     * Passing null makes the main constructor take charset, location, organisation and user from
     * EpbSharedObjects rather than from a caller's ApplicationHome.
     */
    public RNSN() {
        this(null);
    }

    /**
     * The steps below depend on their order. The context must exist before the factories read it,
     * blocks must exist before they are linked, the security control is set on the document before
     * the view is built from it, and every action needs the finished view.
     */
    public RNSN(ApplicationHome sourceApplicationHome) {
        // Each of the four context values falls back to EpbSharedObjects only when no source home
        // was given. A non-null source supplies all four, so the new home mirrors the caller's
        // charset, location, organisation and user.
        this.applicationHome = new ApplicationHome(
                RNSN.class.getSimpleName(),
                (sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()),
                (sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()),
                (sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()),
                (sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));
        // The four system settings are read once and reused. KITITEM decides both whether the kit
        // block is linked and, further down, whether its stock-quantity action is installed, so
        // the two decisions always match.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String taxSetting = BusinessUtility.getSetting("MASTAX");
        String refSetting = BusinessUtility.getSetting("MASREF");
        String batchSetting = BusinessUtility.getSetting("MASBATCH");
        
        this.rnsmasBlock = createRnsmasBlock();
        this.rnslineBlock = createRnslineBlock();
        this.rnslineKitBlock = createRnslineKitBlock();
        this.rnslineBatchBlock = createRnslineBatchBlock();
        this.rnsrefBlock = createRnsrefBlock();
        this.rnstaxBlock = createRnstaxBlock();
        
        // The line block is always linked. The optional blocks below are linked unless their
        // setting is exactly "N".
        this.rnsmasBlock.addSubBlock(this.rnslineBlock);
        // An absent setting (null) counts as enabled. A MASREF of null, "Y" or even lowercase "n"
        // links the reference block; only "N" leaves it out.
        if (refSetting == null || !"N".equals(refSetting)) {
            this.rnsmasBlock.addSubBlock(this.rnsrefBlock);
        }
        // Same rule with MASTAX for the tax block, which like the reference block sits directly
        // under the header.
        if (taxSetting == null || !"N".equals(taxSetting)) {
            this.rnsmasBlock.addSubBlock(this.rnstaxBlock);
        }
        // KITITEM and MASBATCH attach their blocks under the line block rather than the header, so
        // they nest one level deeper than the reference and tax blocks.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            this.rnslineBlock.addSubBlock(this.rnslineKitBlock);
        }
        if (batchSetting == null || !"N".equals(batchSetting)) {
            this.rnslineBlock.addSubBlock(this.rnslineBatchBlock);
        }
        // Wraps the linked tree. Any block left unlinked above is outside the document, even
        // though it still exists as a field.
        this.document = new Document(this.rnsmasBlock);
        // Registers the context built above as a value context of the document.
        this.document.addValueContext(this.applicationHome);
        
        // Pairs twenty field names with privilege codes. Most price and total fields use PURPRICE;
        // totalRetail and retailNetPrice use RETAILPRICE, listPrice uses LISTPRICE, costPrice uses
        // COSTPRICE and trnCostPrice uses TRNCOSTPRICE. The names cover both header totals and
        // line prices, so one control serves the whole document.
        DefaultSecurityControl defaultSecurityControl = new DefaultSecurityControl();
        defaultSecurityControl.registerPrivilege("discNum", "PURPRICE");
        defaultSecurityControl.registerPrivilege("discChr", "PURPRICE");
        defaultSecurityControl.registerPrivilege("beforeDisc", "PURPRICE");
        defaultSecurityControl.registerPrivilege("totalDisc", "PURPRICE");
        defaultSecurityControl.registerPrivilege("totalNet", "PURPRICE");
        defaultSecurityControl.registerPrivilege("totalTax", "PURPRICE");
        defaultSecurityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        defaultSecurityControl.registerPrivilege("grantTotal", "PURPRICE");
        defaultSecurityControl.registerPrivilege("totalAftdisc", "PURPRICE");
        defaultSecurityControl.registerPrivilege("listPrice", "LISTPRICE");
        defaultSecurityControl.registerPrivilege("netPrice", "PURPRICE");
        defaultSecurityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        defaultSecurityControl.registerPrivilege("lineTotal", "PURPRICE");
        defaultSecurityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        defaultSecurityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        defaultSecurityControl.registerPrivilege("lineTax", "PURPRICE");
        defaultSecurityControl.registerPrivilege("pbPrice", "PURPRICE");
        defaultSecurityControl.registerPrivilege("lastPrice", "PURPRICE");
        defaultSecurityControl.registerPrivilege("costPrice", "COSTPRICE");
        defaultSecurityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        // Set only after every privilege is registered, and before the view is built from the
        // document.
        this.document.setSecurityControl(defaultSecurityControl);
        
        // This one Properties object is handed to the view builder and to the input and transfer
        // actions below, so they all read the same app configuration.
        Properties configProperties = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, configProperties);
        
        
        // Each function group is built over the view with its own int array, then installed as a
        // menu under the group's name. The three groups are installed in transition, helper, batch
        // order.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{ 0, 1, 2, 3, 4, 5, 11, 12, 13 });
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{ 1, 3, 4, 7, 9, 10, 11, 12, 13, 14, 15, 16 });
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(this.documentView, new int[]{ 0, 8, 3 });
        DocumentViewBuilder.installMenu(this.documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        // Shortcut actions go onto the header block's components with a final flag of false, where
        // the single-action installs below pass true.
        DocumentViewBuilder.installComponents(this.documentView, rnsmasBlock, (new DocumentShortcutFunctionGroup(documentView)).getActions(), false);

        
        // Constructed against the line block and the "RNSN" code, but installed on the header
        // block's components on the next line.
        Action defaultInputAction = new DefaultInputAction(this.documentView, rnslineBlock, configProperties, "RNSN");
   
        DocumentViewBuilder.installComponent(this.documentView, this.rnsmasBlock, defaultInputAction, true);
        // The TRANSFER app setting is looked up for this app code, location and organisation:
        // index 1 governs TransferFromGrAction and index 2 governs TransferFromRnsrAction. Only an
        // exact "Y" installs the action, so null or "N" leaves it off.
        if ("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(), this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "TRANSFER", 1))) {
            DocumentViewBuilder.installComponent(this.documentView, this.rnsmasBlock, (new TransferFromGrAction(this.documentView, configProperties)), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(), this.applicationHome.getLocId(), this.applicationHome.getOrgId(), "TRANSFER", 2))) {
            DocumentViewBuilder.installComponent(this.documentView, this.rnsmasBlock, (new TransferFromRnsrAction(this.documentView, configProperties)), true);
        }
        // The picklist transfer is installed unconditionally.
        DocumentViewBuilder.installComponent(this.documentView, this.rnsmasBlock, (new TransferFromPicklistAction(this.documentView, configProperties)), true);
        // Exactly one inventory transfer is installed. VALCONT equal to "Y" selects
        // TransferFromInvqtyAction; any other value, including null, selects
        // TransferFromInvStoreAttrAction.
        if ("Y".equals(BusinessUtility.getSetting("VALCONT"))) {
            DocumentViewBuilder.installComponent(this.documentView, this.rnsmasBlock, (new TransferFromInvqtyAction(this.documentView, configProperties)), true);
        } else {
            DocumentViewBuilder.installComponent(this.documentView, this.rnsmasBlock, (new TransferFromInvStoreAttrAction(this.documentView, configProperties)), true);
        }
        
        // Both line-level actions are installed twice, once as block components and once as block
        // menu items, so each appears in both places.
        Action transferFromInvqtyBatchAction = new TransferFromInvqtyBatchAction(this.documentView, this.rnslineBlock, configProperties);
        Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.rnslineBlock);
                
        DocumentViewBuilder.installComponent(this.documentView, this.rnslineBlock, transferFromInvqtyBatchAction, true);
        DocumentViewBuilder.installComponent(this.documentView, this.rnslineBlock, stockQuantityActionForLine);
        
        DocumentViewBuilder.installMenuItem(this.documentView, this.rnslineBlock, new Action[]{transferFromInvqtyBatchAction});
        DocumentViewBuilder.installMenuItem(this.documentView, this.rnslineBlock, new Action[]{stockQuantityActionForLine});
        
        // Repeats the KITITEM test from the linking step, so the kit block's quantity action is
        // installed only when that block is part of the document.
        if (kititemSetting == null || !"N".equals(kititemSetting)) {
            Action stockQuantityActionForKit = new StockQuantityAction(this.documentView, this.rnslineKitBlock);
            DocumentViewBuilder.installComponent(this.documentView, this.rnslineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(this.documentView, this.rnslineKitBlock, new Action[]{stockQuantityActionForKit});
        }
      
    }

    /**
     * Returns the context created in the constructor, not the source home that was passed in.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * The view is built once in the constructor, and every call returns that same instance.
     */
    public View getApplicationView() {
        return documentView;
    }

    /**
     * Returns all six blocks in a fixed order that differs from creation order. The array includes
     * any reference, tax, kit or batch block that a setting kept out of the document tree.
     */
    public Block[] getBlocks() {
        return new Block[]{rnsmasBlock, rnslineBlock,  rnsrefBlock, rnslineKitBlock, rnslineBatchBlock,rnstaxBlock};
    }

    /**
     * closeCondition is not consulted, and cleanup is attempted on every call. Returns 0 when
     * cleanup completes, or 1 when it throws anything, errors included, after logging it.
     */
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Open requests prefer the source compound view and fall back to the source sample beans; when
     * both are null the request does nothing. Add requests take the compound view. Any other
     * context type is ignored, and the method returns null in every case.
     */
    public ValueContext action(ValueContext context) {
        if (context instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext actionValueContext = (OpenDocumentActionValueContext) context;
            if (actionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(
                    actionValueContext.getSourceCompoundView(), 
                    actionValueContext.getSourcePosition(), 
                    actionValueContext.isOpenForEdit());
            } else if (actionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(
                    actionValueContext.getSourceSampleBeans(), 
                    actionValueContext.getSourcePosition(), 
                    actionValueContext.isOpenForEdit());
            } 
        } else if (context instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext actionValueContext = (AddDocumentActionValueContext) context;
            this.document.addDocument(actionValueContext.getSourceCompoundView());
        } 
        return null;
    }

    /**
     * Header block. Unlike the other five, it passes null instead of a DBT class as the second
     * Block argument.
     */
    private Block createRnsmasBlock() {
        Block block = new Block(Rnsmas.class, null);
        // Only this block explicitly initializes its ApplicationHomeVariable with organisation,
        // location, charset, user and app code before handing it to the defaults applier. The
        // sub-block factories pass a freshly constructed variable directly.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable,
                this.applicationHome.getOrgId(),
                this.applicationHome.getLocId(),
                this.applicationHome.getCharset(),
                this.applicationHome.getUserId(),
                this.applicationHome.getAppCode());
        
        block.setDefaultsApplier(new RnsmasDefaultsApplier(applicationHomeVariable));
        // Transform supports for city, country, state and zone come in plain and D-prefixed pairs,
        // matching the cityId and dcityId style field pairs that get LOVs and validators below.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpCurr_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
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
        block.addTransformSupport(SystemConstantMarks.Rnsmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TtCompletFlg());
        // Paired fields share one LOV; for example, countryId and dcountryId both use COUNTRY. The
        // fields anaId1 to anaId10 map in order to GLANAID01 to GLANAID10.
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIEREDIT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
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
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.LOCFORORG());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.SUPPLIERADDR());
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
        // discNum is locked here and also required by a NotNullValidator further down, so its
        // value has to come from somewhere other than user entry.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("discNum");
        // Price locking needs two conditions: the CHANGEPRICE app setting must be exactly "Y", and
        // the user must lack the CHANGEPRICE privilege under the fixed code "RNS". A "Y" setting
        // without the privilege locks discChr and lumpsumDisc. A null or other setting leaves both
        // editable whatever the privilege.
        String changePriceSetting = BusinessUtility.getAppSetting(this.applicationHome,"CHANGEPRICE");
        if( changePriceSetting != null && "Y".equals( changePriceSetting ) ){            
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "RNS", "CHANGEPRICE");
            if ( !changePricePri ) {
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("lumpsumDisc");
            }
        }
        
        // CUSTNAME equal to "Y" locks name, which is paired with suppId in the form below.
        String custnameSetting = BusinessUtility.getAppSetting(this.applicationHome, "CUSTNAME");
        if ("Y".equals(custnameSetting)) {
            block.registerReadOnlyFieldName("name");
        }
        
        // These totals and the remaining fields through completeDocDate are always read-only,
        // regardless of settings.
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeGrandTotal");
        block.registerReadOnlyFieldName("invPostKey");
        block.registerReadOnlyFieldName("vouPostKey");
        block.registerReadOnlyFieldName("printFlg");
        block.registerReadOnlyFieldName("ttCompletFlg");
        block.registerReadOnlyFieldName("ttCompletDate");
        block.registerReadOnlyFieldName("completeSrcCode");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeDocDate");
       
        
        // Here the default runs the opposite way from the sub-block settings. Unless BILLADDR is
        // exactly "Y" (including when it is null), billAddrKey and its name, address, phone, city,
        // state, country, zone, postal code and fax fields are all locked.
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

        // Required header fields. Every NotNullValidator and ForeignDatabaseValidator in this
        // block passes the same level argument, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Composite lookups combine a field with orgId, and the order of names differs between
        // entities (suppId then orgId, but orgId then taxId), so keep each array's order as
        // written when editing.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[] { "suppId", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId" }, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat1.class, "purcat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat2.class, "purcat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Purcat3.class, "purcat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // These four pass a second field name, so dcityId, dstateId, dcountryId and dzoneId are
        // checked against the same entities as cityId, stateId, countryId and zoneId above.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));
        // Related-information check keyed on suppId, with its other two arguments null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId",null,null));
        
        // Automators are registered in this order. City and state get both plain and D-prefixed
        // automators, while country and zone get none in this block.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.TermIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        
        // Seven form groups titled from RNSN_GROUP_1 to RNSN_GROUP_7 in the bundle. A missing key
        // throws during construction.
        block.registerFormGroup("rnsnGroup1", this.bundle.getString("RNSN_GROUP_1"));
        block.registerFormGroup("rnsnGroup2", this.bundle.getString("RNSN_GROUP_2"));
        block.registerFormGroup("rnsnGroup3", this.bundle.getString("RNSN_GROUP_3"));
        block.registerFormGroup("rnsnGroup4", this.bundle.getString("RNSN_GROUP_4"));
        block.registerFormGroup("rnsnGroup5", this.bundle.getString("RNSN_GROUP_5"));
         block.registerFormGroup("rnsnGroup6", this.bundle.getString("RNSN_GROUP_6"));
         block.registerFormGroup("rnsnGroup7", this.bundle.getString("RNSN_GROUP_7"));
        
        
        
        // Each call pairs a key field with its companion field, such as currId with currRate and
        // suppId with name.
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("suppId", "name");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        
        return block;
    }
    /**
     * Line block backed by RnslineDBT. Its setup mirrors the kit block but adds account,
     * department, delivery, employee, project and anaId lookups, a quantity support pool and
     * TaxIdAutomator.
     */
    private Block createRnslineBlock() {
        Block block = new Block(Rnsline.class, RnslineDBT.class);
        block.setDefaultsApplier(new RnslineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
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
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        block.addTransformSupport(PQMarks.StkmasBrand_BrandName());
        block.addTransformSupport(PQMarks.StkmasCat1_Cat1Name());
        block.addTransformSupport(PQMarks.StkmasCat2_Cat2Name());
        block.addTransformSupport(PQMarks.StkmasCat3_Cat3Name());
        block.addTransformSupport(PQMarks.StkmasCat4_Cat4Name());
        block.addTransformSupport(PQMarks.StkmasCat5_Cat5Name());
        block.addTransformSupport(PQMarks.StkmasCat6_Cat6Name());
        block.addTransformSupport(PQMarks.StkmasCat7_Cat7Name());
        block.addTransformSupport(PQMarks.StkmasCat8_Cat8Name());
        // Sets up a TmpQtydtl support pool over eleven names, atpQty through packQty. Only the
        // line block gets this pool; the kit block does not.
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
            "packQty"}));
        block.addTransformSupport(SystemConstantMarks.Rnsline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rnsline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        // pluId uses the PLUMASPURSUPP LOV, the same code later passed to PluIdValidator, so
        // change both together.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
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
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        // Record keys and discNum are always locked. uomId is locked while uom carries the LOV.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("uomId");
        // DISABLEUOMRATIO locks uomRatio and stkQty only when it is present and not "N". "Y" locks
        // them, while null or "N" leaves them editable, which is the reverse of how a null
        // MASBATCH is treated.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
            
        }
        // The header's CHANGEPRICE rule repeats here, re-reading the setting and re-checking the
        // "RNS" privilege. On a line it locks listPrice, discChr and netPrice.
        String changePriceSetting = BusinessUtility.getAppSetting(this.applicationHome,"CHANGEPRICE");
        if( changePriceSetting != null && "Y".equals( changePriceSetting ) ){            
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "RNS", "CHANGEPRICE");
            if ( !changePricePri ) {
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }
        
        // Tax rate, attribute ids, quantities tied to other documents, source references, prices
        // and line totals are always locked.
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("sinvQty");
        block.registerReadOnlyFieldName("scrnrQty");
        block.registerReadOnlyFieldName("scrnQty");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("completeFlg");
        

        // A line must have a name, both quantities, both prices, discNum, unit weight and a store.
        // stkQty stays required even when DISABLEUOMRATIO locks it.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        // Stock attributes are checked twice: StkmasAttr1 and StkmasAttr2 by stkId plus value,
        // Stkattr3Dtl to Stkattr5Dtl by attribute id plus value, and then each attribute id on its
        // own.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uom is checked against Stkuom through uomId, and uomId is also checked directly.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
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
        // refStkId is validated against StkmasSupp through stkIdSupp, matching the STKMASSUPP LOV
        // registered on it.
        block.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));
        // Three legacy line checks relate storeId, pluId and stkId to the Rnsmas header.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rnsmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rnsmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rnsmas.class, "stkId"));
        // The UOM chain runs quantity, uom, ratio, then stock quantity, in that order. Apart from
        // TaxIdAutomator, which only lines get, the kit block registers the same list in the same
        // order.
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
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        return block;
    }
    
    /**
     * Kit block over RnslineKit and RnslineKitDBT. It is a reduced copy of the line block without
     * account, department, delivery, employee, project or anaId lookups and without the quantity
     * pool, and it additionally locks costPrice.
     */
    private Block createRnslineKitBlock() {
        Block block = new Block(RnslineKit.class, RnslineKitDBT.class);
        block.setDefaultsApplier(new RnslineKitDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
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
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        block.addTransformSupport(PQMarks.StkmasBrand_BrandName());
        block.addTransformSupport(PQMarks.StkmasCat1_Cat1Name());
        block.addTransformSupport(PQMarks.StkmasCat2_Cat2Name());
        block.addTransformSupport(PQMarks.StkmasCat3_Cat3Name());
        block.addTransformSupport(PQMarks.StkmasCat4_Cat4Name());
        block.addTransformSupport(PQMarks.StkmasCat5_Cat5Name());
        block.addTransformSupport(PQMarks.StkmasCat6_Cat6Name());
        block.addTransformSupport(PQMarks.StkmasCat7_Cat7Name());
        block.addTransformSupport(PQMarks.StkmasCat8_Cat8Name());
        block.addTransformSupport(SystemConstantMarks.Rnsline_LineType());
        block.addTransformSupport(SystemConstantMarks.Rnsline_UnitWeightUom());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASPURSUPP());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASPURINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
      
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("uomId");
        // Same DISABLEUOMRATIO rule as the line block: only a present, non-"N" value locks
        // uomRatio and stkQty.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)) {
            
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
            
        }
        // Same CHANGEPRICE rule as the line block, again checked against the "RNS" privilege,
        // locking listPrice, discChr and netPrice.
        String changePriceSetting = BusinessUtility.getAppSetting(this.applicationHome,"CHANGEPRICE");
        if( changePriceSetting != null && "Y".equals( changePriceSetting ) ){            
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "RNS", "CHANGEPRICE");
            if ( !changePricePri ) {
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }
        
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        

        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // Uses the same PLUMASPURSUPP code as this block's pluId LOV.
        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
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
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rnsmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rnsmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Rnsmas.class, "stkId"));
        // Same automators as the line block minus TaxIdAutomator, in the same order.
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

    /**
     * Reference block. Only its two record keys are locked; it has no defaults applier, validators
     * or automators.
     */
    private Block createRnsrefBlock() {
        Block block = new Block(Rnsref.class, RnsrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }
     
    /**
     * Batch block. It uses the STKUOM LOV and the plain Uom automators instead of the ForDocument
     * variants used on lines and kits, and it also locks recKey.
     */
    private Block createRnslineBatchBlock() {
        Block block = new Block(RnslineBatch.class, RnslineBatchDBT.class);
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.setDefaultsApplier(new RnslineBatchDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        return block;
    }
    

    /**
     * The local variable shadows the rnstaxBlock field; the constructor stores the returned block
     * into that field.
     */
    private Block createRnstaxBlock() {
        Block rnstaxBlock = new Block(Rnstax.class, RnstaxDBT.class);
        rnstaxBlock.setDefaultsApplier(new RnstaxDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        rnstaxBlock.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        rnstaxBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        rnstaxBlock.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        rnstaxBlock.registerReadOnlyFieldName("mainRecKey");
        rnstaxBlock.registerReadOnlyFieldName("masRecKey");
        // amt and srcAmt are locked, leaving currAmt and srcCurrAmt as the other side of each
        // amount pair that the automators below connect.
        rnstaxBlock.registerReadOnlyFieldName("amt");
        rnstaxBlock.registerReadOnlyFieldName("srcAmt");
        rnstaxBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        rnstaxBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        // taxId and refDate are required. currId is validated against EpCurr but is not required.
        rnstaxBlock.addValidator(new NotNullValidator("taxId", 2));
        rnstaxBlock.addValidator(new NotNullValidator("refDate", 2));

        // The supplier automator is pointed at this block's accId, accName, currId and currRate
        // fields.
        rnstaxBlock.addAutomator(AutomatorMarks.SuppIdAutomator("accId", "accName", "currId", "currRate"));
        rnstaxBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        // Two parallel chains share currId and currRate: currAmt with amt, and srcCurrAmt with
        // srcAmt. Each chain gets its own currency, rate and amount automator, registered in that
        // order.
        rnstaxBlock.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        rnstaxBlock.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        rnstaxBlock.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        rnstaxBlock.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        rnstaxBlock.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        rnstaxBlock.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));

        return rnstaxBlock;
    }
    
}
