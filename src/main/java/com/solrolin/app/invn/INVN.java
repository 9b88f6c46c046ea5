/*
 * Builds the editing application for Invmas documents: a head block with line, reference,
 * clearing, tax and payment sub-blocks, and kit lines nested under the lines. The constructor
 * resolves the user's identity, reads the KITITEM, MASTAX, MASREF and PAYSCH settings to decide
 * which optional sub-blocks to attach, then configures every block through its create method. It
 * wraps the head block in a Document with a field-to-privilege security map, builds the view from
 * the loaded app config, and installs menus, shortcuts and transfer actions on it. Callers reach
 * the document through action(), and close() tears the view down. applicationHome must be assigned
 * before any create method runs, because each create method reads it.
 */
package com.solrolin.app.invn;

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
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Invclr;
import com.bririren.pst.entity.Invline;
import com.bririren.pst.entity.InvlineKit;
import com.bririren.pst.entity.Invmas;
import com.bririren.pst.entity.Invpay;
import com.bririren.pst.entity.Invref;
import com.bririren.pst.entity.Invtax;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.PosPayMethod;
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
 * All setup happens in the constructor and every field is final, so each instance is fully built
 * once it exists. The blocks, document and view are not rebuilt later. Settings read during
 * construction are not read again, so a changed setting only takes effect in a new instance.
 */
public class INVN extends AbstractApplication {

    /**
     * Returns the identity built in the constructor: app code "INVN" plus charset, location,
     * organisation and user. The same object is registered on the document as a value context.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    /**
     * Returns the view built from the document and app config in the constructor. close() cleans
     * up this same view.
     */
    public View getApplicationView() {
        return documentView;
    }
    
    /**
     * Returns all seven blocks every time, in this fixed order, even when a setting of "N" kept
     * the reference, tax, payment or kit block out of the tree. Each call creates a new array, so
     * changing the returned array does not affect the application.
     */
    public Block[] getBlocks() {
        return new Block[]{
            invmasBlock,
            invlineBlock,
            invrefBlock,
            invlineKitBlock,
            invclrBlock,
            invtaxBlock,
            invpayBlock
        };
    }
    
    /**
     * closeCondition is not read. The method returns 0 after a successful cleanup. If cleanup
     * throws anything, including an Error, the failure is logged with this instance as the message
     * and 1 is returned instead of rethrowing.
     */
    public int close(int closeCondition) {
        try {            
            documentView.cleanup();
            return 0;
        }
        catch (Throwable t1) {
            LOG.error(this, t1);
            return 1;
        }        
    }
    
    /**
     * You can send a certain type of value context to this method
     * to trigger certain action.
     */
    public ValueContext action(ValueContext pvc) {
        // For an open request, a non-null source compound view takes precedence over sample beans.
        // The position and edit flag are passed through unchanged in both cases. If both sources
        // are null, nothing is opened.
        if (pvc instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext odavc = (OpenDocumentActionValueContext) pvc;
            if (odavc.getSourceCompoundView() != null) {
                document.openDocument(
                        odavc.getSourceCompoundView(),
                        odavc.getSourcePosition(),
                        odavc.isOpenForEdit());
            } else if (odavc.getSourceSampleBeans() != null) {
                document.openDocument(
                        odavc.getSourceSampleBeans(),
                        odavc.getSourcePosition(),
                        odavc.isOpenForEdit());
            }
        }
        else if (pvc instanceof AddDocumentActionValueContext) {
            // An add request passes only its source compound view to the document; this method
            // does not check it for null.
            AddDocumentActionValueContext advc = (AddDocumentActionValueContext) pvc;
            document.addDocument(advc.getSourceCompoundView());
        }
        
        // Every path returns null, including value contexts of any other type, which are ignored.
        // Callers get no reply context from this method.
        return null;
    }
        
    /**
     * In the shown code only close() writes to this logger.
     */
    private static final Log LOG = LogFactory.getLog(INVN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is already loaded when
     * createInvmasBlock and createInvclrBlock read their labels. It uses base name "invn" with the
     * application's bundle control.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invn", BundleControl.getAppBundleControl());
    /**
     * Assigned first in the constructor. The create methods build their ApplicationHomeVariable
     * objects from it, so moving any create call above that assignment would hand them null.
     */
    private final ApplicationHome applicationHome;    
            
    //Blocks
    private final Block invmasBlock;
    /**
     * Always a sub-block of the head block. It is the parent of the kit block and the target of
     * the input action and of a stock quantity action.
     */
    private final Block invlineBlock;    
    /**
     * Attached under the head block unless MASREF is exactly "N".
     */
    private final Block invrefBlock;
    /**
     * Attached under the head block unless MASTAX is exactly "N".
     */
    private final Block invtaxBlock;
    /**
     * Attached under the head block with no setting check.
     */
    private final Block invclrBlock;
    /**
     * Attached under the head block unless PAYSCH is exactly "N".
     */
    private final Block invpayBlock;
    /**
     * Nested under the line block, not the head block, and only when KITITEM is not exactly "N".
     * It is always created, whether or not it is attached.
     */
    private final Block invlineKitBlock;
    
    //Documents
    private final Document document;
    /**
     * Built by DocumentViewBuilder from document and config. Every menu, component and action
     * installed by the constructor is bound to this view.
     */
    private final View documentView;
    
    /**
     * Passing null makes every identity value come from EpbSharedObjects instead of a calling
     * application.
     */
    public INVN() {
        this(null);
    }
    
    public INVN(ApplicationHome sourceApplicationHome) {
        // Each of charset, location, organisation and user is taken from sourceApplicationHome
        // when one is given, otherwise from EpbSharedObjects. The app code is always the simple
        // class name, "INVN".
        applicationHome = new ApplicationHome(
                INVN.class.getSimpleName(), 
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), 
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), 
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), 
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        
        // Each switch treats null and any value other than exactly "N" as enabled. The check is
        // case-sensitive: null, "Y" and "n" all enable the feature, while only "N" disables it.
        // The KITITEM value is used twice, for block nesting and for the kit stock action.
        String isKitItemActive = BusinessUtility.getSetting("KITITEM");
        String isTaxActive = BusinessUtility.getSetting("MASTAX");
        String isRefActive = BusinessUtility.getSetting("MASREF");
        String isPaymentActive = BusinessUtility.getSetting("PAYSCH");
        
        // All seven blocks are created unconditionally. The settings only decide which of them are
        // attached below.
        invmasBlock = createInvmasBlock();
        invlineBlock = createInvlineBlock();
        invrefBlock = createInvrefBlock();
        invtaxBlock = createInvtaxBlock();
        invclrBlock = createInvclrBlock();
        invpayBlock = createInvpayBlock();
        invlineKitBlock = createInvlineKitBlock();
               
        // The line block is the first sub-block of the head block and has no switch.
        invmasBlock.addSubBlock(invlineBlock);
        // The null test is redundant with the equals call, because !"N".equals(null) is already
        // true. The condition reads as "enabled unless exactly N".
        if (isRefActive == null || !"N".equals(isRefActive)) {
            invmasBlock.addSubBlock(invrefBlock);
        }
        invmasBlock.addSubBlock(invclrBlock);
        if (isTaxActive == null || !"N".equals(isTaxActive)) {
            invmasBlock.addSubBlock(invtaxBlock);
        }
        if (isPaymentActive == null || !"N".equals(isPaymentActive)) {
            invmasBlock.addSubBlock(invpayBlock);
        }
        // The kit block hangs off the line block, so kit rows belong to an invoice line rather
        // than directly to the head.
        if (isKitItemActive == null || !"N".equals(isKitItemActive)) {
            invlineBlock.addSubBlock(invlineKitBlock);
        }


        // Built from the head block only after the sub-block tree is complete, so the document
        // receives the final nesting.
        document = new Document(invmasBlock);
        // Registers the identity so that parts of the document can look it up as a value context.
        document.addValueContext(applicationHome);
        
        // Maps bean field names to privilege codes. Several fields share one code; for example
        // discNum, netPrice and the line totals all map to SALEPRICE, and margin, stdCost and
        // grossMargin map to COSTPRICE. Names are plain strings, so a renamed bean field must be
        // renamed here too.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("lastPrice", "LISTPRICE");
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
        securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("margin", "COSTPRICE");
        securityControl.registerPrivilege("pbPrice", "LISTPRICE");
        securityControl.registerPrivilege("stdCost", "COSTPRICE");
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalCost", "COSTPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalProfit", "COSTPRICE");
        securityControl.registerPrivilege("grossMargin", "COSTPRICE");
        securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
        securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
        securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        document.setSecurityControl(securityControl);
        
        // Loaded once. The same Properties object is passed to the view builder, the input action
        // and every transfer action.
        Properties config = ConfigUtility.loadAppConfig(this, true);
        
        // Must come after the document is complete and its security is set. Everything installed
        // below needs this view.
        documentView = DocumentViewBuilder.buildDocumentView(document, config);
        
        //document level transition actions
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
            0, 1, 2, 3, 4, 5, 11, 12, 13});        
        // The integer array is passed to the group's constructor as is. The group's name and
        // actions become one menu on the view.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        
        //document level helper actions
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
            1, 4, 6, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18});        
        // Installs the helper group as a separate menu, built in the same way as the transition
        // menu.
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
                
        //document level batch actions
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(documentView, new int[]{
            0, 1, 3});
        // Installs the batch group as a third menu, again using only the group's name and actions.
        DocumentViewBuilder.installMenu(documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());
        
        //document level shortcuts ((some) transition actions)
        DocumentViewBuilder.installComponents(documentView, invmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        
        //subdocument level input action
        DocumentViewBuilder.installComponent(documentView, invmasBlock, new DefaultInputAction(documentView, invlineBlock, config, "INVN"), true);
        
        //transfer actions
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(),applicationHome.getLocId(),applicationHome.getOrgId(),"TRANSFER",1))) {
            DocumentViewBuilder.installComponent(documentView, invmasBlock, new TransferFromQuotationAction(documentView, config), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(),applicationHome.getLocId(),applicationHome.getOrgId(),"TRANSFER",2))) {
            DocumentViewBuilder.installComponent(documentView, invmasBlock, new TransferFromSoAction(documentView, config), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(),applicationHome.getLocId(),applicationHome.getOrgId(),"TRANSFER",3))) {
            DocumentViewBuilder.installComponent(documentView, invmasBlock, new TransferFromDoAction(documentView, config), true);
        }
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(),applicationHome.getLocId(),applicationHome.getOrgId(),"TRANSFER",4))) {
            DocumentViewBuilder.installComponent(documentView, invmasBlock, new TransferFromRncAction(documentView, config), true);
        }        
        
        // These three transfer actions are installed without any setting check.
        DocumentViewBuilder.installComponent(documentView, invmasBlock, new TransferFromSomaspaymentAction(documentView, config), true);
        DocumentViewBuilder.installComponent(documentView, invmasBlock, new TransferFromArapdtlAction(documentView, config), true);
        DocumentViewBuilder.installComponent(documentView, invmasBlock, new TransferFromOinvmasAction(documentView, config), true);
        
        // Index 5 controls the sales rebate transfer, with the same exact-"Y" rule as indexes 1 to
        // 4.
        if ("Y".equals(BusinessUtility.getAppSetting(applicationHome.getAppCode(),applicationHome.getLocId(),applicationHome.getOrgId(),"TRANSFER",5))) {
            DocumentViewBuilder.installComponent(documentView, invmasBlock, new TransferFromSalesRebateAction(documentView, config), true);
        }        
        // One variable is reused. Each assignment creates a separate action bound to its own
        // block, and that action is installed both as a component and as a menu item on that
        // block.
        Action stockQuantityAction;
        
        // The first action serves the line block and is installed with no setting check.
        stockQuantityAction = new StockQuantityAction(documentView, invlineBlock);
        DocumentViewBuilder.installComponent(documentView, invlineBlock, stockQuantityAction);
        DocumentViewBuilder.installMenuItem(documentView, invlineBlock, new Action[]{stockQuantityAction});
        
        if (isKitItemActive == null || !"N".equals(isKitItemActive)) {
            stockQuantityAction = new StockQuantityAction(documentView, invlineKitBlock);
            DocumentViewBuilder.installComponent(documentView, invlineKitBlock, stockQuantityAction);
            DocumentViewBuilder.installMenuItem(documentView, invlineKitBlock, new Action[]{stockQuantityAction});
        }
    }    
    
    /**
     * Unlike the other blocks, which pass a DBT class, the head block passes null as the second
     * Block argument.
     */
    private Block createInvmasBlock() {
        Block sampleBeanBlock = new Block(Invmas.class, null);        
        // The ApplicationHomeVariable is built from applicationHome, so this method relies on the
        // constructor having assigned that field first.
        ApplicationHomeVariable hv = new ApplicationHomeVariable(applicationHome);
        // The initializer takes organisation before location, then charset, user and app code.
        // This differs from the ApplicationHome constructor order of charset, location,
        // organisation, user.
        EpbApplicationUtility.initializeApplicationHomeVariable(hv, applicationHome.getOrgId(), applicationHome.getLocId(), 
                applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        // Only the head block's defaults applier gets a variable that went through
        // initializeApplicationHomeVariable. The other blocks pass a plain new
        // ApplicationHomeVariable.
        sampleBeanBlock.setDefaultsApplier(new InvmasDefaultsApplier(hv));         
        // Transform supports are registered for the head's reference fields, including both the
        // billing and delivery forms of city, state, country and zone.
        sampleBeanBlock.addTransformSupport(PQMarks.EpLoc_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpOrg_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpUser_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpDept_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpEmp_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Projmas_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpTerm_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Crmcampaign_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Trade_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Transport_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Saletype_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Salescat1_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Salescat2_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Salescat3_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Mlvessel_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Marking_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpCity_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpState_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpCountry_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpZone_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpCity_DcityName());
        sampleBeanBlock.addTransformSupport(PQMarks.EpCountry_DcountryName());
        sampleBeanBlock.addTransformSupport(PQMarks.EpState_DstateName());
        sampleBeanBlock.addTransformSupport(PQMarks.EpZone_DzoneName());
        sampleBeanBlock.addTransformSupport(PQMarks.Sbookmas_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Accmas_ContAccName());
        sampleBeanBlock.addTransformSupport(PQMarks.EpEmp_Name2());
        // SystemConstantMarks entries are registered for the status, print, consignment, tax,
        // transaction and tax-only flag fields.
        sampleBeanBlock.addTransformSupport(SystemConstantMarks.Invmas_StatusFlg());
        sampleBeanBlock.addTransformSupport(SystemConstantMarks._PrintFlg());
        sampleBeanBlock.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        sampleBeanBlock.addTransformSupport(SystemConstantMarks._TaxFlg());
        sampleBeanBlock.addTransformSupport(SystemConstantMarks._TransactionFlg());
        sampleBeanBlock.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
        // Several fields share one LOV bean. dlyAddrKey and billAddrKey both use CUSTOMERADDR,
        // each country, city, state and zone field pairs with its d-prefixed twin, and empId and
        // empId2 both use EMP.
        sampleBeanBlock.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        sampleBeanBlock.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        sampleBeanBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        sampleBeanBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        sampleBeanBlock.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        sampleBeanBlock.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        sampleBeanBlock.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        sampleBeanBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        sampleBeanBlock.registerLOVBean("termId", LOVBeanMarks.TERM());
        sampleBeanBlock.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        sampleBeanBlock.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
        sampleBeanBlock.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        sampleBeanBlock.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        sampleBeanBlock.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        sampleBeanBlock.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        sampleBeanBlock.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        sampleBeanBlock.registerLOVBean("bookId", LOVBeanMarks.SBOOKMAS());
        sampleBeanBlock.registerLOVBean("vslId", LOVBeanMarks.MLVESSEL());
        sampleBeanBlock.registerLOVBean("marking", LOVBeanMarks.MARKING());
        sampleBeanBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        sampleBeanBlock.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        sampleBeanBlock.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        sampleBeanBlock.registerLOVBean("cityId", LOVBeanMarks.CITY());
        sampleBeanBlock.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        sampleBeanBlock.registerLOVBean("stateId", LOVBeanMarks.STATE());
        sampleBeanBlock.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        sampleBeanBlock.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        sampleBeanBlock.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        sampleBeanBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        sampleBeanBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        sampleBeanBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        sampleBeanBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        sampleBeanBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        sampleBeanBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        sampleBeanBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        sampleBeanBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        sampleBeanBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        sampleBeanBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        sampleBeanBlock.registerLOVBean("empId2", LOVBeanMarks.EMP());
        // Identity, key and total fields are read-only in the head form. Several of these totals
        // are also privilege-mapped in the constructor.
        sampleBeanBlock.registerReadOnlyFieldName("orgId");
        sampleBeanBlock.registerReadOnlyFieldName("locId");
        sampleBeanBlock.registerReadOnlyFieldName("userId");
        sampleBeanBlock.registerReadOnlyFieldName("discNum");
        sampleBeanBlock.registerReadOnlyFieldName("amtSpell");
        sampleBeanBlock.registerReadOnlyFieldName("vouPostKey");
        sampleBeanBlock.registerReadOnlyFieldName("totalDisc");
        sampleBeanBlock.registerReadOnlyFieldName("totalNet");
        sampleBeanBlock.registerReadOnlyFieldName("totalTax");
        sampleBeanBlock.registerReadOnlyFieldName("grantTotal");
        sampleBeanBlock.registerReadOnlyFieldName("beforeDisc");
        sampleBeanBlock.registerReadOnlyFieldName("totalQty");
        sampleBeanBlock.registerReadOnlyFieldName("totalVolumn");
        sampleBeanBlock.registerReadOnlyFieldName("totalWeight");
        sampleBeanBlock.registerReadOnlyFieldName("totalCost");
        sampleBeanBlock.registerReadOnlyFieldName("totalProfit");
        sampleBeanBlock.registerReadOnlyFieldName("grossMargin");
        sampleBeanBlock.registerReadOnlyFieldName("totalTrnCost");
        sampleBeanBlock.registerReadOnlyFieldName("totalTrnProfit");
        sampleBeanBlock.registerReadOnlyFieldName("grossTrnMargin");
        sampleBeanBlock.registerReadOnlyFieldName("homeTotalNet");
        sampleBeanBlock.registerReadOnlyFieldName("homeTotalTax");
        sampleBeanBlock.registerReadOnlyFieldName("homeGrandTotal");
        
        // This has the opposite default to the block switches. The customer name becomes read-only
        // only when CUSTNAME is set and is not exactly "N"; for example "Y" locks it, while null
        // or "N" leave it editable.
        String custNameSetting = BusinessUtility.getSetting("CUSTNAME");
        if (custNameSetting != null && !"N".equals(custNameSetting)) {
            sampleBeanBlock.registerReadOnlyFieldName("name");
        }
        
        // Each validator here is built with the argument 2, the same value used by all the NotNull
        // and foreign validators in this class.
        sampleBeanBlock.addValidator(new NotNullValidator("locId", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("orgId", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("docDate", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("taxId", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("taxRate", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("currId", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("currRate", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("discNum", 2));        
        // The array form checks the listed fields together. For example, custId and orgId are
        // checked as one pair against Customer.
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // This two-array form checks the bean's empId2 and orgId against EpEmp's empId and orgId.
        // It lets a second employee field reuse the same master check as empId.
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, new String[]{"empId2", "orgId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Crmcampaign.class, "campaignId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Saletype.class, "saletypeId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Salescat1.class, "salescat1Id", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Salescat2.class, "salescat2Id", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Salescat3.class, "salescat3Id", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        // The three-string form pairs the entity field with a different bean field. Each
        // d-prefixed field is checked against the same master table as its undecorated twin.
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", "dcityId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", "dstateId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", "dcountryId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dzoneId", 2)); 
        // contAcc is checked against Accmas through its accId column, together with orgId.
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Accmas.class,
                new String[]{"accId", "orgId"}, new String[]{"contAcc", "orgId"}, 2));
        // Only custId is passed; the other two arguments are null.
        sampleBeanBlock.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId", null, null));
        // The automators are registered in this order. CustomizeCustIdAutomator, defined alongside
        // this class in the same package, is added right after the shared customer automator.
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.TermIdAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.DocDateAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        sampleBeanBlock.addAutomator(new CustomizeCustIdAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.EmpIdAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.MarkingAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.BillAddrKeyAutomator());

        // Only the city and state fields and their d-prefixed twins get automators. The country
        // and zone fields have LOV beans and validators but no automator here.
        sampleBeanBlock.addAutomator(AutomatorMarks.CityIdAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.DcityIdAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.StateIdAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.DstateIdAutomator());
                
        // The labels come from keys INVN_GROUP_1 to INVN_GROUP_7. If a key is missing,
        // ResourceBundle.getString throws MissingResourceException and the constructor fails.
        sampleBeanBlock.registerFormGroup("invnGroup1", bundle.getString("INVN_GROUP_1"));
        sampleBeanBlock.registerFormGroup("invnGroup2", bundle.getString("INVN_GROUP_2"));
        sampleBeanBlock.registerFormGroup("invnGroup3", bundle.getString("INVN_GROUP_3"));
        sampleBeanBlock.registerFormGroup("invnGroup4", bundle.getString("INVN_GROUP_4"));
        sampleBeanBlock.registerFormGroup("invnGroup5", bundle.getString("INVN_GROUP_5"));
        sampleBeanBlock.registerFormGroup("invnGroup6", bundle.getString("INVN_GROUP_6"));
        sampleBeanBlock.registerFormGroup("invnGroup7", bundle.getString("INVN_GROUP_7"));
        
        // Each call pairs a code field with its companion field; for example custId with name, and
        // taxId with taxRate.
        sampleBeanBlock.registerFormPair("custId", "name");
        sampleBeanBlock.registerFormPair("currId", "currRate");
        sampleBeanBlock.registerFormPair("discChr", "discNum");
        sampleBeanBlock.registerFormPair("taxId", "taxRate");
        sampleBeanBlock.registerFormPair("dlyAddrKey", "daddrName");
        sampleBeanBlock.registerFormPair("billAddrKey", "addrName");
        return sampleBeanBlock;
    }    
        
    /**
     * Configures the invoice line rows. Many of its settings are repeated for the kit block in
     * createInvlineKitBlock.
     */
    private Block createInvlineBlock() {
        Block sampleBeanBlock = new Block(Invline.class, InvlineDBT.class);
        // The defaults applier gets a fresh ApplicationHomeVariable that is not passed through
        // initializeApplicationHomeVariable.
        sampleBeanBlock.setDefaultsApplier(new InvlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        sampleBeanBlock.addTransformSupport(PQMarks.Storemas_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Accmas_AccName());
        sampleBeanBlock.addTransformSupport(PQMarks.Stkhs_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Dlytype_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Dlycode_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        sampleBeanBlock.addTransformSupport(PQMarks.Projmas_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpDept_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Assortment_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        sampleBeanBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        sampleBeanBlock.addTransformSupport(PQMarks.EpEmp_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // A pooled transform support is set up for lineMsg and colorMap. It sits among the
        // per-field transform supports, but through a different registration call.
        sampleBeanBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        sampleBeanBlock.addTransformSupport(SystemConstantMarks.Invline_LineType());
        sampleBeanBlock.addTransformSupport(SystemConstantMarks.Invline_UnitWeightUom());
        sampleBeanBlock.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        sampleBeanBlock.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        sampleBeanBlock.addTransformSupport(SystemConstantMarks._CompleteFlg());        
        sampleBeanBlock.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        sampleBeanBlock.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        sampleBeanBlock.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        sampleBeanBlock.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        sampleBeanBlock.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        sampleBeanBlock.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        sampleBeanBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        sampleBeanBlock.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        sampleBeanBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        sampleBeanBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        sampleBeanBlock.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        sampleBeanBlock.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        sampleBeanBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        sampleBeanBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        sampleBeanBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        sampleBeanBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        sampleBeanBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        sampleBeanBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        sampleBeanBlock.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        sampleBeanBlock.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        sampleBeanBlock.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        sampleBeanBlock.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        sampleBeanBlock.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        sampleBeanBlock.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        sampleBeanBlock.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        sampleBeanBlock.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        sampleBeanBlock.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        sampleBeanBlock.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        sampleBeanBlock.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        
        sampleBeanBlock.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        
        // When DISABLEUOMRATIO is set and is not "N", both uomRatio and stkQty are locked; for
        // example "Y" locks them. null or "N" leave them editable.
        String uomRatioSetting = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (uomRatioSetting != null && !"N".equals(uomRatioSetting)) {
            sampleBeanBlock.registerReadOnlyFieldName("uomRatio");
            sampleBeanBlock.registerReadOnlyFieldName("stkQty");
        }
        
        // A separate variable with its home app code changed to STKMAS is used, so SLISTPRICE is
        // read from the stock master's settings rather than this application's. The defaults
        // applier's variable is not touched.
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        ahv.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(ahv, "SLISTPRICE");
        // listPrice is locked only when the setting exists and is not exactly "Y". "N" locks it,
        // while "Y" or no setting at all leave it editable.
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            sampleBeanBlock.registerReadOnlyFieldName("listPrice");
        }
        
        // Key, source-link, quantity-tracking, cost, total and attribute-id fields are read-only
        // on the line form.
        sampleBeanBlock.registerReadOnlyFieldName("mainRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("masRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("oriRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("refRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("traceRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("crnrQty");
        sampleBeanBlock.registerReadOnlyFieldName("crnQty");
        sampleBeanBlock.registerReadOnlyFieldName("completeFlg");
        sampleBeanBlock.registerReadOnlyFieldName("costPrice");
        sampleBeanBlock.registerReadOnlyFieldName("discNum");
        sampleBeanBlock.registerReadOnlyFieldName("drnQty");
        sampleBeanBlock.registerReadOnlyFieldName("lineTotalNet");
        sampleBeanBlock.registerReadOnlyFieldName("lineTotal");
        sampleBeanBlock.registerReadOnlyFieldName("lineTotalAftdisc");
        sampleBeanBlock.registerReadOnlyFieldName("lineTotalWithTax");
        sampleBeanBlock.registerReadOnlyFieldName("lineTax");
        sampleBeanBlock.registerReadOnlyFieldName("minPrice");
        sampleBeanBlock.registerReadOnlyFieldName("pbCode");
        sampleBeanBlock.registerReadOnlyFieldName("pbPrice");
        sampleBeanBlock.registerReadOnlyFieldName("retailNetPrice");
        sampleBeanBlock.registerReadOnlyFieldName("srcCode");
        sampleBeanBlock.registerReadOnlyFieldName("srcDocId");
        sampleBeanBlock.registerReadOnlyFieldName("srcLineRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("srcLocId");
        sampleBeanBlock.registerReadOnlyFieldName("srcRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("stkattr1Id");
        sampleBeanBlock.registerReadOnlyFieldName("stkattr2Id");
        sampleBeanBlock.registerReadOnlyFieldName("stkattr3Id");
        sampleBeanBlock.registerReadOnlyFieldName("stkattr4Id");
        sampleBeanBlock.registerReadOnlyFieldName("stkattr5Id");
        sampleBeanBlock.registerReadOnlyFieldName("taxRate");
        sampleBeanBlock.registerReadOnlyFieldName("margin");
        sampleBeanBlock.registerReadOnlyFieldName("trnMargin");
        sampleBeanBlock.registerReadOnlyFieldName("trnCostPrice");
        
        sampleBeanBlock.registerReadOnlyFieldName("uomId");

        // These NotNull checks fail a line that is missing its name, quantities, prices, unit
        // weight or store.
        sampleBeanBlock.addValidator(new NotNullValidator("name", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("uomQty", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("stkQty", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("listPrice", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("discNum", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("netPrice", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("unitWeight", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("storeId", 2));
        sampleBeanBlock.addValidator(new PluIdValidator("PLUMASSALECUST"));
        // Single-field checks go against master tables. Department, employee, account and tax use
        // composite keys with orgId, listed orgId first in this block, while the head block lists
        // the id first.
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2)); 
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2)); 
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));         
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2)); 
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2)); 
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));        
        // Each of storeId, pluId and stkId gets its own legacy line validator tied to Invmas.
        sampleBeanBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invmas.class, "storeId"));
        sampleBeanBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invmas.class, "pluId"));
        sampleBeanBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invmas.class, "stkId"));
        // Line automators cover stock and PLU lookup, pricing, discount, unit-of-measure
        // quantities, tax, currency, line type, name and the five stock attributes, in this
        // registration order.
        sampleBeanBlock.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.ListPriceAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.NetPriceAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrIdAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        sampleBeanBlock.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());        
        sampleBeanBlock.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());        
        sampleBeanBlock.addAutomator(AutomatorMarks.Stkattr3Automator());
        sampleBeanBlock.addAutomator(AutomatorMarks.Stkattr4Automator());
        sampleBeanBlock.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        
        return sampleBeanBlock;
    }    
    
    /**
     * Reference rows get no defaults applier, validators or automators. Only their two key fields
     * are locked.
     */
    private Block createInvrefBlock() {
        Block sampleBeanBlock = new Block(Invref.class, InvrefDBT.class);
        sampleBeanBlock.registerReadOnlyFieldName("mainRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("masRecKey");
        return sampleBeanBlock;
    }
    
    /**
     * Configures the tax rows attached to the head when MASTAX is not "N".
     */
    private Block createInvtaxBlock() {
        Block sampleBeanBlock = new Block(Invtax.class, InvtaxDBT.class);
        sampleBeanBlock.setDefaultsApplier(new InvtaxDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        sampleBeanBlock.addTransformSupport(SystemConstantMarks.Taxdtl_TaxSign());
        sampleBeanBlock.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        sampleBeanBlock.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        sampleBeanBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        // amt and srcAmt are read-only, so on this form they change through the currency
        // automators below rather than direct entry.
        sampleBeanBlock.registerReadOnlyFieldName("amt");
        sampleBeanBlock.registerReadOnlyFieldName("srcAmt");
        sampleBeanBlock.registerReadOnlyFieldName("uomId");
        sampleBeanBlock.registerReadOnlyFieldName("mainRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("masRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("oinvRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("taxRate");
        // The tw-prefixed date, checksum, tax and amount fields are all read-only on the tax form.
        sampleBeanBlock.registerReadOnlyFieldName("twyear");
        sampleBeanBlock.registerReadOnlyFieldName("twmth");
        sampleBeanBlock.registerReadOnlyFieldName("twday");
        sampleBeanBlock.registerReadOnlyFieldName("twinvChksum");
        sampleBeanBlock.registerReadOnlyFieldName("twtaxyes");
        sampleBeanBlock.registerReadOnlyFieldName("twtaxno");
        sampleBeanBlock.registerReadOnlyFieldName("twamt1");
        sampleBeanBlock.registerReadOnlyFieldName("twamt2");
        sampleBeanBlock.registerReadOnlyFieldName("twamt3");
        sampleBeanBlock.registerReadOnlyFieldName("twamt4");
        sampleBeanBlock.registerReadOnlyFieldName("twamt5");
        sampleBeanBlock.registerReadOnlyFieldName("twamt6");
        sampleBeanBlock.registerReadOnlyFieldName("twamt7");
        sampleBeanBlock.registerReadOnlyFieldName("twamt8");
        sampleBeanBlock.registerReadOnlyFieldName("twtaxfree");
        // A tax row needs taxId and refDate. taxId and currId are checked against their masters
        // together with orgId.
        sampleBeanBlock.addValidator(new NotNullValidator("taxId", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("refDate", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        sampleBeanBlock.addAutomator(AutomatorMarks.TaxIdAutomator());
        // Each currency automator pair keeps one foreign amount and its home amount in step. One
        // pair handles currAmt with amt, the other handles srcCurrAmt with srcAmt.
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "currAmt", "amt"));
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrIdAutomator("currId", "currRate", "srcCurrAmt", "srcAmt"));
        // Rate and amount automators take their arguments as foreign amount, rate, home amount,
        // while CurrIdAutomator also takes the currency id first. Keep this order when adding
        // another amount pair.
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrRateAutomator("currAmt", "currRate", "amt"));
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrRateAutomator("srcCurrAmt", "currRate", "srcAmt"));
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrAmtAutomator("currAmt", "currRate", "amt"));
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrAmtAutomator("srcCurrAmt", "currRate", "srcAmt"));
        return sampleBeanBlock;
    }
    
    /**
     * Configures the clearing rows, which are attached under the head block with no setting check.
     */
    private Block createInvclrBlock() {
        Block sampleBeanBlock = new Block(Invclr.class, InvclrDBT.class);
        sampleBeanBlock.addTransformSupport(PQMarks.Accmas_AccName());
        sampleBeanBlock.addTransformSupport(PQMarks.Accmas_RefName());
        sampleBeanBlock.addTransformSupport(PQMarks.Projmas_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpDept_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.EpEmp_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Almost every clearing field is locked. clrCurrOpenAmt and currOpenAmt are not registered
        // read-only here, which leaves them as the amounts the rate automators start from.
        sampleBeanBlock.registerReadOnlyFieldName("accId");
        sampleBeanBlock.registerReadOnlyFieldName("anaId1");
        sampleBeanBlock.registerReadOnlyFieldName("anaId2");
        sampleBeanBlock.registerReadOnlyFieldName("anaId3");
        sampleBeanBlock.registerReadOnlyFieldName("anaId4");
        sampleBeanBlock.registerReadOnlyFieldName("anaId5");
        sampleBeanBlock.registerReadOnlyFieldName("anaId6");
        sampleBeanBlock.registerReadOnlyFieldName("anaId7");
        sampleBeanBlock.registerReadOnlyFieldName("anaId8");
        sampleBeanBlock.registerReadOnlyFieldName("anaId9");
        sampleBeanBlock.registerReadOnlyFieldName("anaId10");
        sampleBeanBlock.registerReadOnlyFieldName("clrOpenAmt");
        sampleBeanBlock.registerReadOnlyFieldName("cr");
        sampleBeanBlock.registerReadOnlyFieldName("currCr");
        sampleBeanBlock.registerReadOnlyFieldName("currDr");
        sampleBeanBlock.registerReadOnlyFieldName("currId");
        sampleBeanBlock.registerReadOnlyFieldName("currRate");
        sampleBeanBlock.registerReadOnlyFieldName("deptId");
        sampleBeanBlock.registerReadOnlyFieldName("dr");
        sampleBeanBlock.registerReadOnlyFieldName("dtlRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("empId");
        sampleBeanBlock.registerReadOnlyFieldName("gainlossAmt");
        sampleBeanBlock.registerReadOnlyFieldName("itemDate");
        sampleBeanBlock.registerReadOnlyFieldName("itemRef");
        sampleBeanBlock.registerReadOnlyFieldName("lineNo");
        sampleBeanBlock.registerReadOnlyFieldName("mainRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("masRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("openAmt");
        sampleBeanBlock.registerReadOnlyFieldName("projId");
        sampleBeanBlock.registerReadOnlyFieldName("refId");
        sampleBeanBlock.registerReadOnlyFieldName("srcCode");
        sampleBeanBlock.registerReadOnlyFieldName("srcDocId");
        sampleBeanBlock.registerReadOnlyFieldName("srcLocId");
        sampleBeanBlock.registerReadOnlyFieldName("srcRecKey");
        // accId and currRate must be filled even though both are read-only in the form.
        sampleBeanBlock.addValidator(new NotNullValidator("accId", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("currRate", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));        
        // Each automator links a foreign open amount and currRate to its home-side field:
        // clrCurrOpenAmt to clrOpenAmt, and currOpenAmt to openAmt.
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrRateAutomator("clrCurrOpenAmt", "currRate", "clrOpenAmt"));
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrRateAutomator("currOpenAmt", "currRate", "openAmt"));
        // Two field calculators total the two foreign open amounts. Their labels come from the
        // bundle, so a missing key throws during construction.
        sampleBeanBlock.addCalculator(CalculatorMarks.FieldCalculator("clrCurrOpenAmt", bundle.getString("CALCULATOR_TOTAL_CLR_CURR_OPEN_AMT")));
        sampleBeanBlock.addCalculator(CalculatorMarks.FieldCalculator("currOpenAmt", bundle.getString("CALCULATOR_TOTAL_CLR_OPEN_AMT")));
        return sampleBeanBlock;
    }    
    
    /**
     * Configures the payment rows, attached when PAYSCH is not "N".
     */
    private Block createInvpayBlock() {
        Block sampleBeanBlock = new Block(Invpay.class, InvpayDBT.class);
        sampleBeanBlock.setDefaultsApplier(new InvpayDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        sampleBeanBlock.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        sampleBeanBlock.registerLOVBean("payCurrId", LOVBeanMarks.CURR());
        sampleBeanBlock.registerReadOnlyFieldName("mainRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("masRecKey");
        // payAmt is read-only; the three currency automators below derive it from payCurrAmt and
        // payCurrRate.
        sampleBeanBlock.registerReadOnlyFieldName("payAmt");
        sampleBeanBlock.addValidator(new NotNullValidator("pmId", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("name", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("payCurrId", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("payCurrRate", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("payCurrAmt", 2));
        // The payment method is checked with orgId. payCurrId is checked against EpCurr's currId
        // through the three-string form.
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(PosPayMethod.class, new String[]{"pmId", "orgId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, "currId", "payCurrId", 2));
        sampleBeanBlock.addAutomator(AutomatorMarks.PmIdAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrIdAutomator("payCurrId", "payCurrRate", "payCurrAmt", "payAmt"));
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrRateAutomator("payCurrAmt", "payCurrRate", "payAmt"));
        sampleBeanBlock.addAutomator(AutomatorMarks.CurrAmtAutomator("payCurrAmt", "payCurrRate", "payAmt"));
        return sampleBeanBlock;
    }     
    
    /**
     * The kit block mirrors the line block but leaves out the account, department, project, tax,
     * delivery and zone settings, and the tax and currency automators.
     */
    private Block createInvlineKitBlock() {
        Block sampleBeanBlock = new Block(InvlineKit.class, InvlineKitDBT.class);
        sampleBeanBlock.setDefaultsApplier(new InvlineKitDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        sampleBeanBlock.addTransformSupport(PQMarks.Storemas_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.StkmasAttr1_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.StkmasAttr2_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Stkhs_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        sampleBeanBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        sampleBeanBlock.addTransformSupport(PQMarks.Assortment_Name());
        sampleBeanBlock.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        sampleBeanBlock.addTransformSupport(SystemConstantMarks.Invline_LineType());
        sampleBeanBlock.addTransformSupport(SystemConstantMarks.Invline_UnitWeightUom());
        sampleBeanBlock.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        sampleBeanBlock.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        sampleBeanBlock.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        sampleBeanBlock.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        sampleBeanBlock.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        sampleBeanBlock.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        sampleBeanBlock.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        sampleBeanBlock.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        sampleBeanBlock.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        sampleBeanBlock.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        sampleBeanBlock.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        sampleBeanBlock.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        // The same DISABLEUOMRATIO and SLISTPRICE rules as the line block are applied here, read
        // again for this block.
        String uomRatioSetting = BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (uomRatioSetting != null && !"N".equals(uomRatioSetting)) {
            sampleBeanBlock.registerReadOnlyFieldName("uomRatio");
            sampleBeanBlock.registerReadOnlyFieldName("stkQty");
        }
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        ahv.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(ahv, "SLISTPRICE");
        if (listpricechgSetting != null && !"Y".equals(listpricechgSetting)) {
            sampleBeanBlock.registerReadOnlyFieldName("listPrice");
        }        
        // The read-only list is close to the line block's; this block also locks srcDocDate.
        sampleBeanBlock.registerReadOnlyFieldName("uomId");
        sampleBeanBlock.registerReadOnlyFieldName("minPrice");
        sampleBeanBlock.registerReadOnlyFieldName("trnCostPrice");
        sampleBeanBlock.registerReadOnlyFieldName("costPrice");
        sampleBeanBlock.registerReadOnlyFieldName("discNum");
        sampleBeanBlock.registerReadOnlyFieldName("stkattr1Id");
        sampleBeanBlock.registerReadOnlyFieldName("stkattr2Id");
        sampleBeanBlock.registerReadOnlyFieldName("stkattr3Id");
        sampleBeanBlock.registerReadOnlyFieldName("stkattr4Id");
        sampleBeanBlock.registerReadOnlyFieldName("stkattr5Id");
        sampleBeanBlock.registerReadOnlyFieldName("srcCode");
        sampleBeanBlock.registerReadOnlyFieldName("srcLocId");
        sampleBeanBlock.registerReadOnlyFieldName("srcRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("srcLineRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("srcDocId");
        sampleBeanBlock.registerReadOnlyFieldName("mainRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("masRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("oriRecKey");
        sampleBeanBlock.registerReadOnlyFieldName("lineTotalNet");
        sampleBeanBlock.registerReadOnlyFieldName("lineTotal");
        sampleBeanBlock.registerReadOnlyFieldName("lineTotalAftdisc");
        sampleBeanBlock.registerReadOnlyFieldName("lineTotalWithTax");
        sampleBeanBlock.registerReadOnlyFieldName("lineTax");
        sampleBeanBlock.registerReadOnlyFieldName("srcDocDate");
        sampleBeanBlock.registerReadOnlyFieldName("retailNetPrice");
        sampleBeanBlock.registerReadOnlyFieldName("pbCode");
        sampleBeanBlock.registerReadOnlyFieldName("pbPrice");
        // The NotNull checks are identical to the line block's, so a kit row needs the same fields
        // as a line.
        sampleBeanBlock.addValidator(new NotNullValidator("name", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("uomQty", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("stkQty", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("listPrice", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("discNum", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("netPrice", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("unitWeight", 2));
        sampleBeanBlock.addValidator(new NotNullValidator("storeId", 2));
        sampleBeanBlock.addValidator(new PluIdValidator("PLUMASSALECUST"));
        // The validators repeat the line block's stock, unit-of-measure, attribute and legacy
        // checks. The only composite-key master check here is the employee one.
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));        
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2)); 
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2)); 
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));         
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2)); 
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        sampleBeanBlock.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust", "refStkId", 2));
        sampleBeanBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invmas.class, "storeId"));
        sampleBeanBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invmas.class, "pluId"));
        sampleBeanBlock.addValidator(new LegacyDocumentLineRelatedInformationValidator(Invmas.class, "stkId"));
        // The automators repeat the line block's list in the same order, without TaxIdAutomator
        // and CurrIdAutomator.
        sampleBeanBlock.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.ListPriceAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.NetPriceAutomator());
        sampleBeanBlock.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        sampleBeanBlock.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        sampleBeanBlock.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());        
        sampleBeanBlock.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());        
        sampleBeanBlock.addAutomator(AutomatorMarks.Stkattr3Automator());
        sampleBeanBlock.addAutomator(AutomatorMarks.Stkattr4Automator());
        sampleBeanBlock.addAutomator(AutomatorMarks.Stkattr5Automator());
        
        return sampleBeanBlock;
    } 
}
