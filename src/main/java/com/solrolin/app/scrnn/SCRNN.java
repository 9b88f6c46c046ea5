/*
 * Builds a document-entry screen whose head record is a Scrnmas and whose child blocks hold
 * Scrnline lines, ScrnlineKit kit lines, Scrntax rows, Scrnref rows and Scrnclr rows, each
 * configured with lookups, read-only fields, validators and automators. The constructor runs in a
 * fixed order: it resolves the application home, builds every block, links them into a tree whose
 * optional branches depend on system settings, wraps the tree in a Document with a field-privilege
 * map, and builds the view from that document. It then installs menus and actions on that view.
 * Later, action() feeds open or add requests into the same document, and close() tears down the
 * view.
 */
package com.solrolin.app.scrnn;

import com.solrolin.app.fgrn.CustomizeSuppIdAutomator;
import com.solrolin.app.enqscrn.ScrnlineKitDBT;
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
import com.bririren.pst.entity.Scrnclr;
import com.bririren.pst.entity.Scrnline;
import com.bririren.pst.entity.ScrnlineKit;
import com.bririren.pst.entity.Scrnmas;
import com.bririren.pst.entity.Scrnref;
import com.bririren.pst.entity.Scrntax;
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
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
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
 * Application entry point for this screen; all of its state is created once in the constructor and
 * kept in final fields, so nothing is rebuilt after construction.
 */
public class SCRNN extends AbstractApplication {

    /**
     * Shared class logger; close() writes to it when the view cleanup throws.
     */
    private static final Log LOG = LogFactory.getLog(SCRNN.class);
    /**
     * Initialized at declaration, before any constructor body runs, so the block factories can
     * already read form-group and calculator labels from it; any key missing from the scrnn bundle
     * makes ResourceBundle.getString throw MissingResourceException and aborts construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("scrnn",  BundleControl.getAppBundleControl());
    /**
     * Holds the app code, charset, location, organisation and user this screen runs under; the
     * block factories and the transfer-setting lookups all read it, so it must be assigned before
     * any of them are called.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root block of the document; every other block that is attached hangs beneath it, either
     * directly or through the line block.
     */
    private final Block scrnmasBlock;
    private final Block scrnlineBlock;
    private final Block scrnlineKitBlock;
    private final Block scrntaxBlock;
    private final Block scrnrefBlock;
    private final Block scrnclrBlock;
    /**
     * Document built over the head block's tree; it receives the application home as a value
     * context and the field-privilege map before the view is built from it.
     */
    private final Document document;
    /**
     * View built from the document and application config; menus and actions are installed on it,
     * and close() cleans it up.
     */
    private final View documentView;
    

    /**
     * Delegates with a null source home, so the two-argument constructor takes charset, location,
     * organisation and user from EpbSharedObjects.
     */
    public SCRNN() {
        this(null);
    }

    /**
     * When a source home is given, its charset, location, organisation and user are copied one by
     * one into a new home named after this class, so the app code becomes "SCRNN" rather than the
     * caller's code; with a null source, each of these four values comes from EpbSharedObjects
     * instead.
     */
    public SCRNN(ApplicationHome sourceApplicationHome) {
        this.applicationHome = new ApplicationHome(SCRNN.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), 
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),  sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Three system settings read once here decide which optional blocks join the tree; each
        // attaches its block unless its value is exactly "N", so a null or missing setting counts
        // as enabled.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String taxSetting = BusinessUtility.getSetting("MASTAX");
        String refSetting = BusinessUtility.getSetting("MASREF");
        // All six blocks are always created, even ones that are not attached later, because
        // getBlocks returns every one of them; creation must follow the applicationHome assignment
        // since the factories read this.applicationHome.
        this.scrnmasBlock = createScrnmasBlock();
        this.scrnlineBlock = createScrnlineBlock();
        this.scrnlineKitBlock = createScrnlineKitBlock();
        this.scrntaxBlock = createScrntaxBlock();
        this.scrnrefBlock = createScrnrefBlock();
        this.scrnclrBlock = createScrnclrBlock();
        // The line block is always a child of the head; the tax, ref and clr children follow in
        // this order, with tax and ref conditional.
        this.scrnmasBlock.addSubBlock(scrnlineBlock);
        // The null check adds nothing to the result, since !"N".equals(null) is already true; for
        // example, MASTAX null or "Y" attaches the tax block, and only "N" leaves it out.
        if (taxSetting == null || !"N".equals(taxSetting)) {
            this.scrnmasBlock.addSubBlock(scrntaxBlock);
        }
        // Same rule for MASREF: the ref block is attached unless the setting is exactly "N".
        if (refSetting == null || !"N".equals(refSetting)) {
            this.scrnmasBlock.addSubBlock(scrnrefBlock);
        }
        // The clr block is attached unconditionally, after the optional tax and ref blocks.
        this.scrnmasBlock.addSubBlock(this.scrnclrBlock);
        // Kit lines nest under each line rather than under the head; KITITEM "N" removes this
        // level, and the stock-quantity action for kits further down is guarded by the same test
        // so it is never installed on a detached block.
        if (!"N".equals(kititemSetting)) {
          this.scrnlineBlock.addSubBlock(this.scrnlineKitBlock);
        }
        // The document takes the fully linked tree, so sub-blocks must be added before this line
        // for them to be part of it.
        this.document = new Document(this.scrnmasBlock);
        this.document.addValueContext(applicationHome);
        // Maps field names to privilege codes; every mapped field uses PURPRICE except totalRetail
        // and retailNetPrice, which use RETAILPRICE, and names such as lineTotal and listPrice
        // apply to line-level fields while totalNet and grantTotal apply to head fields.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum",    "PURPRICE");
        securityControl.registerPrivilege("discChr",    "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc",  "PURPRICE");
        securityControl.registerPrivilege("totalNet",   "PURPRICE");
        securityControl.registerPrivilege("totalTax",   "PURPRICE");        
        securityControl.registerPrivilege("totalRetail",   "RETAILPRICE");           
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "PURPRICE");     
        securityControl.registerPrivilege("netPrice", "PURPRICE");  
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");     
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");  
        securityControl.registerPrivilege("lineTax", "PURPRICE");  
        securityControl.registerPrivilege("pbPrice", "PURPRICE");             
        // The privilege map is set on the document before the view is built from that document on
        // the next lines.
        this.document.setSecurityControl(securityControl);
        // Loads this application's configuration; the same Properties object goes to the view
        // builder, the default input action and every transfer action, so they all read one
        // configuration.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        // The integer list is passed unchanged to the transition group and decides which of its
        // functions it offers; this group's name becomes the menu title that its actions are
        // installed under.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, 
                new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        // Helper functions are picked the same way, by the index list given to the group, and
        // installed as a separate menu.
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView,
                new int[]{1, 3, 4, 7, 9, 10, 11, 12, 13, 14, 15, 16});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        
        // Only index 0 of the batch group is requested for this screen.
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(this.documentView, 
                new int[]{0});
        DocumentViewBuilder.installMenu(this.documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        
        // Shortcut actions are installed on the head block with a final flag of false, while the
        // input and transfer actions below pass true.
        DocumentViewBuilder.installComponents(this.documentView, this.scrnmasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
        // The default input action is installed on the head block but is given the line block and
        // the app code "SCRNN", so its input is aimed at the line level.
        DocumentViewBuilder.installComponent(this.documentView, this.scrnmasBlock, new DefaultInputAction(this.documentView, this.scrnlineBlock, appConfig, "SCRNN"), true);
       
        // Each of the seven TRANSFER settings, read under this screen's app code, location and
        // organisation, enables one transfer action only when it is exactly "Y"; a null, "N" or
        // any other value leaves that action out, for example, setting 3 at "Y" alone installs
        // only the Sinv transfer.
        if("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(),  this.applicationHome.getLocId(),  this.applicationHome.getOrgId(),"TRANSFER",1))){
            DocumentViewBuilder.installComponent(this.documentView, this.scrnmasBlock, new TransferFromScrnrAction(this.documentView,scrnmasBlock , appConfig), true);
        }
        if("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(),  this.applicationHome.getLocId(),  this.applicationHome.getOrgId(),"TRANSFER",2))){
            DocumentViewBuilder.installComponent(this.documentView, this.scrnmasBlock, new TransferFromRnsAction(this.documentView,scrnmasBlock , appConfig), true);
        }
        if("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(),  this.applicationHome.getLocId(),  this.applicationHome.getOrgId(),"TRANSFER",3))){
            DocumentViewBuilder.installComponent(this.documentView, this.scrnmasBlock, new TransferFromSinvAction(this.documentView,scrnmasBlock , appConfig), true);
        }
        if("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(),  this.applicationHome.getLocId(),  this.applicationHome.getOrgId(),"TRANSFER",4))){
            DocumentViewBuilder.installComponent(this.documentView, this.scrnmasBlock, new TransferFromGrAction(this.documentView,scrnmasBlock , appConfig), true);
        }
        if("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(),  this.applicationHome.getLocId(),  this.applicationHome.getOrgId(),"TRANSFER",5))){
            DocumentViewBuilder.installComponent(this.documentView, this.scrnmasBlock, new TransferFromWrnsAction(this.documentView,scrnmasBlock , appConfig), true);
        }       
        if("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(),  this.applicationHome.getLocId(),  this.applicationHome.getOrgId(),"TRANSFER",6))){
            DocumentViewBuilder.installComponent(this.documentView, this.scrnmasBlock, new TransferFromSalesRebateAction(this.documentView,scrnmasBlock , appConfig), true);
        }                                          
        if("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(),  this.applicationHome.getLocId(),  this.applicationHome.getOrgId(),"TRANSFER",7))){
            DocumentViewBuilder.installComponent(this.documentView, this.scrnmasBlock, new TransferFromPriceProtectionAction(this.documentView,scrnmasBlock , appConfig), true);
        }                         
          
        // Unlike the seven actions above, the Arapdtl transfer has no setting and is always
        // installed on the head block.
        DocumentViewBuilder.installComponent(this.documentView, this.scrnmasBlock, new TransferFromArapdtlAction(this.documentView,scrnmasBlock , appConfig), true);
        
        // A single action instance is shared by the line block's component and its menu item, so
        // both trigger the same object.
        Action stockQuantityActionForLine = new StockQuantityAction(this.documentView, this.scrnlineBlock);
        DocumentViewBuilder.installComponent(this.documentView, this.scrnlineBlock, stockQuantityActionForLine);
        DocumentViewBuilder.installMenuItem(this.documentView, this.scrnlineBlock, new Action[] {stockQuantityActionForLine});
        // Kit stock-quantity action only exists when the kit block was attached under the line
        // block, matching the KITITEM test earlier in the constructor.
        if (!"N".equals(kititemSetting)) {
          Action stockQuantityActionForKit = new StockQuantityAction(this.documentView, this.scrnlineKitBlock);
          DocumentViewBuilder.installComponent(this.documentView, this.scrnlineKitBlock, stockQuantityActionForKit);
          DocumentViewBuilder.installMenuItem(this.documentView, this.scrnlineKitBlock, new Action[] {stockQuantityActionForKit});
        }
    }        

    /**
     * Returns the home resolved in the constructor, not the source home passed by the caller.
     */
    @Override public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }    
    
    @Override public View getApplicationView() {
        return this.documentView;
    }
    
    /**
     * Builds a new array on each call listing all six blocks in the order head, line, ref, kit,
     * tax, clr, whatever the settings decided about attaching them.
     */
    @Override public Block[] getBlocks() {
        return new Block[ ] { this.scrnmasBlock, this.scrnlineBlock, this.scrnrefBlock, this.scrnlineKitBlock, this.scrntaxBlock, this.scrnclrBlock};
    }
    
    /**
     * Returns 0 when the view cleanup succeeds and 1 when it throws; the close condition argument
     * is not consulted.
     */
    @Override public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            // Any Throwable, errors included, is logged with this application as the message and
            // turned into the failure code rather than propagated.
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Dispatches by the runtime type of the incoming context and always returns null; a context of
     * any other type is ignored.
     */
    @Override public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext)valueContext;
            // A source compound view takes precedence over sample beans; if both are null, nothing
            // is opened and the call still returns null.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext)valueContext;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Configures the head block: defaults, name lookups, list-of-values fields, read-only fields,
     * required and cross-table checks, automators and form layout.
     */
    private Block createScrnmasBlock() {
        // The head block has no second class argument, whereas each child block is built with its
        // own DBT class.
        Block block = new Block(Scrnmas.class, null);                
        // This variable is filled from the home's org, location, charset, user and app code before
        // being handed to the defaults applier, so new head records start from the current
        // session's values.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(this.applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, this.applicationHome.getOrgId(), this.applicationHome.getLocId(), 
                this.applicationHome.getCharset(), this.applicationHome.getUserId(), this.applicationHome.getAppCode());
        block.setDefaultsApplier(new ScrnmasDefaultsApplier(applicationHomeVariable));
        // PQMarks entries add name lookups for code fields; the list pairs each code field on the
        // head with the name of its referenced record.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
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
        // The contra account name is resolved from the contAccId field, which is passed explicitly
        // to this lookup.
        block.addTransformSupport(PQMarks.Accmas_ContAccName("contAccId"));      
        // SystemConstantMarks entries attach the fixed value sets used for type, status and flag
        // fields.
        block.addTransformSupport(SystemConstantMarks.Scrnmas_CrnType());
        block.addTransformSupport(SystemConstantMarks.Scrnmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TransactionFlg());
        block.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
        // Each field name is bound to a list-of-values source; the same LOV is shared by a field
        // and its d-prefixed twin, such as countryId and dcountryId below.
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIEREDIT());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMASALL());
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
        // The delivery address key is chosen from the location-for-organisation list.
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.LOCFORORG());
        // The ten analysis fields each take their own numbered LOV, from GLANAID01 to GLANAID10.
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
        block.registerLOVBean("contAccId", LOVBeanMarks.ACCMASCONT());
        // Keys, status, user, creator, post key and every total are read-only here; discNum is
        // read-only even though it is required further down, so it has to be filled by code such
        // as the discount automator rather than typed in.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("statusFlg");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("discNum");
        // Price editing is only restricted when the CHANGEPRICE app setting is exactly "Y"; with
        // null, "N" or any other value, discChr and lumpsumDisc stay editable for everyone.
        String changePriceSetting = BusinessUtility.getAppSetting(this.applicationHome, "CHANGEPRICE"); 
        if (changePriceSetting != null && "Y".equals(changePriceSetting)){
            // The privilege is checked under the fixed code "SCRN" and the fixed name
            // "CHANGEPRICE" for the current user and location; for example, setting "Y" and no
            // privilege makes discChr and lumpsumDisc read-only.
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SCRN", "CHANGEPRICE");
            if (!changePricePri){
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("lumpsumDisc");
            }
        }
        block.registerReadOnlyFieldName("creator");
        block.registerReadOnlyFieldName("vouPostKey");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");    
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeTotalTax");    
        block.registerReadOnlyFieldName("homeGrandTotal");                
        // Location, organisation, document date, tax, currency with their rates, and discNum must
        // all be present on the head.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Each ForeignDatabaseValidator checks that the named field or field combination refers to
        // an existing row of the given table; the supplier, department, employee, marking and term
        // checks also include orgId.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[] {"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] {"empId", "orgId"}, 2));
        // Tax and currency checks list orgId before the code field, the reverse of the supplier
        // and department checks above.
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[] {"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[] {"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[] {"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[] {"termId", "orgId"}, 2));
        // The contra account check passes two name lists, accId with orgId and contAccId with
        // orgId, so the contra account is looked up in Accmas together with the organisation.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"contAccId", "orgId"}, 2));  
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
        // These four checks pass a second field name so the d-prefixed fields are tested against
        // the same city, state, country and zone tables as their plain counterparts.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2));  
        // Adds a related-information check keyed on suppId, with the other two arguments left
        // null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("suppId", null, null));        
        // Automators fill dependent fields when a source field changes, such as city and state
        // values, currency for a purchase document, tax, document date, term and discount.
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForPurDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());   
        block.addAutomator(AutomatorMarks.TermIdAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        // The framework's document supplier automator is registered first and the screen's own
        // CustomizeSuppIdAutomator right after it, so both react to the supplier field.
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        block.addAutomator(new CustomizeSuppIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        // Seven form groups take their titles from bundle keys SCRNN_GROUP_1 to SCRNN_GROUP_7.
        block.registerFormGroup("scrnnGroup1", this.bundle.getString("SCRNN_GROUP_1"));
        block.registerFormGroup("scrnnGroup2", this.bundle.getString("SCRNN_GROUP_2"));
        block.registerFormGroup("scrnnGroup3", this.bundle.getString("SCRNN_GROUP_3"));
        block.registerFormGroup("scrnnGroup4", this.bundle.getString("SCRNN_GROUP_4"));
        block.registerFormGroup("scrnnGroup5", this.bundle.getString("SCRNN_GROUP_5"));        
        block.registerFormGroup("scrnnGroup6", this.bundle.getString("SCRNN_GROUP_6"));
        block.registerFormGroup("scrnnGroup7", this.bundle.getString("SCRNN_GROUP_7"));
        // Form pairs keep a code field beside its companion, such as currency with rate, discount
        // code with number, tax with rate, and address keys with their names.
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("suppId", "name");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");
        return block;
    }

    /**
     * Configures the line block, which handles stock items, units, prices, tax, delivery and
     * accounting for each line under the head.
     */
    private Block createScrnlineBlock() {
        // ScrnlineDBT is given as the line block's second class, alongside the Scrnline entity.
        Block block = new Block(Scrnline.class, ScrnlineDBT.class);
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
        // Brand and the eight category codes of the stock master are exposed on each line through
        // these lookups.
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        // A transform pool built from TmpQtydtl supplies the lineMsg and colorMap values; only
        // this block sets it up, the kit block does not.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {"lineMsg", "colorMap"}));
        // Fixed value sets for line type, weight unit, completion flag and the two kit flags are
        // attached here.
        block.addTransformSupport(SystemConstantMarks.Scrnrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Scrnrline_UnitWeightUom());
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
        // The pluId list and the PluIdValidator below both use the PLUMASPURSUPP name, so items
        // picked in the list are the same ones the validator accepts.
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
        // Line defaults come from a fresh variable built on the application home, without the
        // explicit initialization step the head block uses.
        block.setDefaultsApplier(new ScrnlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        // Link keys back to the head and the source are read-only on each line.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        // UOM ratio and stock quantity become read-only whenever DISABLEUOMRATIO is set to
        // anything other than "N"; null or "N" keeps both editable, while "Y" locks them.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)){
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // The same CHANGEPRICE setting and privilege as on the head are read again for this block;
        // here they lock listPrice, discChr and netPrice instead of the head discount fields.
        String changePriceSetting = BusinessUtility.getAppSetting(this.applicationHome, "CHANGEPRICE"); 
        if (changePriceSetting != null && "Y".equals(changePriceSetting)){
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SCRN", "CHANGEPRICE");
            if (!changePricePri){
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }
        // Tax rate and the five attribute IDs are read-only, so they are set by automators or
        // defaults rather than typed in.
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        // Source references are read-only, so values copied onto a line, for example by a transfer
        // action, cannot be edited afterwards.
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        // Every computed line total and the price-book code and price are read-only; completeFlg
        // is also locked on lines.
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");        
        block.registerReadOnlyFieldName("completeFlg");         
        // Name, quantities, prices, discount number, unit weight and store are required on every
        // line.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new PluIdValidator("PLUMASPURSUPP"));
        // Cross-table checks cover stock, project, department, employee, HS code, store, unit,
        // assortment, account, tax, delivery and attributes; the department, employee, account and
        // tax checks include orgId.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] {"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Unit is checked twice against Stkuom, once from the uom field and once from uomId.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));   
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));   
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));           
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, 2));        
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));    
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));     
        // The delivery zone on a line is tested against the EpZone table, passing zoneId alongside
        // dlyzoneId.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));     
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));   
        // The first two attributes must exist for the line's stock item, while attributes three to
        // five are checked as a detail of their attribute ID.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));  
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));   
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));  
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2)); 
        // Each attribute ID is also checked on its own against its attribute table.
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));  
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2)); 
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));  
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));  
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));  
        // refStkId is tested against StkmasSupp, passing the stkIdSupp name with it.
        block.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));  
        // Store, pluId and stkId are also checked against information from the Scrnmas head.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Scrnmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Scrnmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Scrnmas.class, "stkId"));     
        // Line automators cover item and PLU lookup, price and discount, unit and quantity
        // conversion, tax, line type, name and the five attributes.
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
     * Configures the kit-line block with the same item, unit and price handling as the line block
     * but fewer fields.
     */
    private Block createScrnlineKitBlock() {
        // Kit lines use ScrnlineKit with ScrnlineKitDBT as its second class.
        Block block = new Block(ScrnlineKit.class, ScrnlineKitDBT.class);
        block.setDefaultsApplier(new ScrnlineKitDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        // Lookups match the line block's item and unit entries; there are none for account,
        // delivery, zone, project or department, and no transform pool.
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
        block.addTransformSupport(SystemConstantMarks.Scrnrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Scrnrline_UnitWeightUom());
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
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASSUPP());
        // Kit lines lock the two link keys but, unlike the line block, not refRecKey, traceRecKey,
        // taxRate or completeFlg.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("discNum");
        // Same DISABLEUOMRATIO rule as the line block: any value but null or "N" locks uomRatio
        // and stkQty.
        String disableUomRatio = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && !"N".equals(disableUomRatio)){
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // Same CHANGEPRICE rule and privilege check as the line block, locking listPrice, discChr
        // and netPrice on kit lines.
        String changePriceSetting = BusinessUtility.getAppSetting(this.applicationHome, "CHANGEPRICE"); 
        if (changePriceSetting != null && "Y".equals(changePriceSetting)){
            boolean changePricePri = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SCRN", "CHANGEPRICE");
            if (!changePricePri){
                block.registerReadOnlyFieldName("listPrice");
                block.registerReadOnlyFieldName("discChr");
                block.registerReadOnlyFieldName("netPrice");
            }
        }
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
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");           
        // Kit lines share the line block's required fields.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // Validators repeat the line block's stock, unit, assortment, attribute and head checks,
        // without project, department, employee, account, tax or delivery checks.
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
        block.addValidator(new ForeignDatabaseValidator(StkmasSupp.class, "stkIdSupp", "refStkId", 2));  
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Scrnmas.class, "storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Scrnmas.class, "pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Scrnmas.class, "stkId"));   
        // Same automators as the line block except the tax automator, which kit lines do not
        // register.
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
     * Ref rows have no defaults, lookups, validators or automators; only their two link keys are
     * locked.
     */
    private Block createScrnrefBlock() {
        // Scrnref with ScrnrefDBT as its second class.
        Block block = new Block(Scrnref.class, ScrnrefDBT.class);        
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Configures tax rows, which hold a tax code, a currency and paired amounts.
     */
    private Block createScrntaxBlock() {
        Block block = new Block(Scrntax.class, ScrntaxDBT.class);
        // Tax-row defaults come from a fresh variable built on the application home.
        block.setDefaultsApplier(new ScrntaxDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        // Attaches the fixed value set for the tax sign field.
        block.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // amt and srcAmt are read-only because the currency automators below derive them from
        // currAmt and srcCurrAmt.
        block.registerReadOnlyFieldName("amt");
        block.registerReadOnlyFieldName("srcAmt");
        // A tax row needs a tax code and a reference date; tax and currency codes must exist for
        // the organisation.
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("refDate", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[] {"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[] {"orgId", "currId"}, 2));
        // The supplier automator is configured with this block's field names accId, accName,
        // currId and currRate.
        block.addAutomator(AutomatorMarks.SuppIdAutomator("accId", "accName", "currId", "currRate"));
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        // Each currency-related automator is registered twice, once for the currAmt and amt pair
        // and once for the srcCurrAmt and srcAmt pair, so changing the currency, rate or foreign
        // amount refreshes both derived amounts.
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        // Rate changes recalculate amt from currAmt and srcAmt from srcCurrAmt.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        // Changes to a foreign amount update its matching derived amount with the same rate.
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        return block;
    }
    
    /**
     * Configures clr rows, on which almost every field is read-only.
     */
    private Block createScrnclrBlock() {
        // Scrnclr with ScrnclrDBT as its second class.
        Block block = new Block(Scrnclr.class, ScrnclrDBT.class);
        // Name lookups cover account, reference, department, employee, project and source code.
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Accmas_RefName());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());  
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());          
        // Keys, dates, account, currency, debit and credit, open amounts, analysis and source
        // fields are all locked, so only fields such as clrCurrOpenAmt and currOpenAmt remain open
        // for editing.
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("dtlRecKey");
        block.registerReadOnlyFieldName("itemDate");
        block.registerReadOnlyFieldName("accId");
        block.registerReadOnlyFieldName("itemRef");
        block.registerReadOnlyFieldName("currId");
        block.registerReadOnlyFieldName("currRate");
        block.registerReadOnlyFieldName("dr");
        block.registerReadOnlyFieldName("cr");
        block.registerReadOnlyFieldName("openAmt");
        block.registerReadOnlyFieldName("clrOpenAmt");
        block.registerReadOnlyFieldName("refId");
        block.registerReadOnlyFieldName("empId");
        block.registerReadOnlyFieldName("projId");
        block.registerReadOnlyFieldName("deptId");
        block.registerReadOnlyFieldName("anaId1");
        block.registerReadOnlyFieldName("anaId2");
        block.registerReadOnlyFieldName("anaId3");
        block.registerReadOnlyFieldName("anaId4");
        block.registerReadOnlyFieldName("anaId5");
        block.registerReadOnlyFieldName("anaId6");
        block.registerReadOnlyFieldName("anaId7");
        block.registerReadOnlyFieldName("anaId8");
        block.registerReadOnlyFieldName("anaId9");
        block.registerReadOnlyFieldName("anaId10");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        // The gain or loss amount is also read-only.
        block.registerReadOnlyFieldName("gainlossAmt");
        
        // accId and currRate are required but read-only here, so a row only passes if they are
        // already filled when it arrives.
        block.addValidator(new NotNullValidator("accId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        // Changing the rate recomputes clrOpenAmt from clrCurrOpenAmt and openAmt from
        // currOpenAmt.
        block.addAutomator(AutomatorMarks.CurrRateAutomator("clrCurrOpenAmt", "currRate", "clrOpenAmt"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("currOpenAmt", "currRate", "openAmt"));
        // Calculators for the two editable foreign open-amount fields take their labels from the
        // CALCULATOR_CLR_CURR_OPEN_AMT and CALCULATOR_CURR_OPEN_AMT bundle keys.
        block.addCalculator(CalculatorMarks.FieldCalculator("clrCurrOpenAmt", bundle.getString("CALCULATOR_CLR_CURR_OPEN_AMT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("currOpenAmt", bundle.getString("CALCULATOR_CURR_OPEN_AMT")));
        return block;
    }    
    
}
