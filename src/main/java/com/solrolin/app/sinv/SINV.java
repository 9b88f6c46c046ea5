/*
 * Builds an enquiry screen over a master block of SinvmasView records, with two sub-blocks below
 * it: Sinvline lines and DocumentTrace entries. The constructor first assembles the three blocks,
 * each with name lookups, pick lists, validators and calculators. It then wraps the master in an
 * Enquiry, attaches field privileges and builds the view from the application config. It seeds the
 * search form from settings read under the code "SINVN", and installs copy, transition,
 * push-import, view-source and stock-quantity actions on the blocks. applicationHome must be
 * assigned before the blocks are created, because the line block's defaults applier reads it.
 * close releases the view and reports failure through its return code.
 */
package com.solrolin.app.sinv;

import com.solrolin.app.sinvn.SinvlineDefaultsApplier;
import com.solrolin.app.crn.DocumentTraceDBT;
import com.bririren.beans.DocumentTrace;
import com.bririren.beans.SinvmasView;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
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
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Sinvline;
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
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.StoremasLoc;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.calculator.CalculatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each instance owns one view and its three blocks, created once in the constructor and returned
 * unchanged by the accessors.
 */
public class SINV extends AbstractApplication {

    /**
     * Only close writes to this log, when cleanup of the view throws.
     */
    private static final Log LOG = LogFactory.getLog(SINV.class);    
    /**
     * A field initializer, so it runs before the constructor body; createSinvmasViewBlock reads
     * three calculator labels from it. getBundle and getString throw MissingResourceException if
     * the "sinv" bundle or one of those keys is absent.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("sinv", BundleControl.getAppBundleControl());
            
    /**
     * Holds charset, location, organisation and user taken from EpbSharedObjects; it is the value
     * context of the enquiry, the seed of the settings lookups and the source of the location and
     * user criteria values.
     */
    private final ApplicationHome applicationHome;
    private final Enquiry enquiry;
    private final View enquiryView;        
    
    /**
     * Root block of the enquiry; the line and trace blocks are attached to it as sub-blocks.
     */
    private final Block sinvmasViewBlock;            
    private final Block sinvlineBlock;
    private final Block documentTraceBlock;
            
    /**
     * Steps here depend on order: home, then blocks, then enquiry, then security, then view, then
     * everything installed on the view.
     */
    public SINV() {
        // Assigned first because createSinvlineBlock builds an ApplicationHomeVariable from this
        // field; creating the blocks before it would hand the defaults applier a null home.
        applicationHome = new ApplicationHome(SINV.class.getSimpleName(), EpbSharedObjects.getCharset(), 
                EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        sinvmasViewBlock = createSinvmasViewBlock();      
        sinvlineBlock = createSinvlineBlock();
        documentTraceBlock = createDocumentTraceBlock();
        
        // Both sub-blocks are attached before the Enquiry is built on the master, so the enquiry
        // starts with the whole tree.
        sinvmasViewBlock.addSubBlock(sinvlineBlock);
        sinvmasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(sinvmasViewBlock);
        // Makes the home's location, organisation and user available to the enquiry as context
        // values.
        enquiry.addValueContext(applicationHome);
        
        // Each registration pairs a block field name with a privilege code. All purchase-price
        // figures, header totals and line amounts alike, share PURPRICE. totalRetail and
        // retailNetPrice use RETAILPRICE, and listPrice alone uses LISTPRICE. A new price field
        // needs its own entry here, or it is not tied to any privilege.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "PURPRICE");        
        securityControl.registerPrivilege("discChr", "PURPRICE");
        securityControl.registerPrivilege("beforeDisc", "PURPRICE");
        securityControl.registerPrivilege("totalDisc", "PURPRICE");
        securityControl.registerPrivilege("totalNet", "PURPRICE");
        securityControl.registerPrivilege("totalTax", "PURPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "PURPRICE");
        securityControl.registerPrivilege("totalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("listPrice", "LISTPRICE");
        securityControl.registerPrivilege("netPrice", "PURPRICE");
        securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
        securityControl.registerPrivilege("lineTotal", "PURPRICE");
        securityControl.registerPrivilege("lineTotalAftdisc", "PURPRICE");
        securityControl.registerPrivilege("lineTotalNet", "PURPRICE");
        securityControl.registerPrivilege("lineTax", "PURPRICE");
        securityControl.registerPrivilege("pbPrice", "PURPRICE");
        securityControl.registerPrivilege("homeTotalNet", "PURPRICE");
        securityControl.registerPrivilege("homeTotalTax", "PURPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "PURPRICE");
        // Set before buildEnquiryView below, so the view is built with the privileges already in
        // place.
        enquiry.setSecurityControl(securityControl);
                
        // The same Properties object is later passed to every copy action and to the push-import
        // action, so they all read one loaded config.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);    
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);        
        // Style 1 is fixed, and the control to switch style is hidden, so users keep this search
        // style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);        

        // preloaded criteria
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        
        // A separate ApplicationHomeVariable built from applicationHome whose app code is set to
        // "SINVN". The USERCONT and DEFDATE settings are therefore read under that code, not under
        // this class's simple name.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
                
        // default check userCont                     
        modifiedApplicationHomeVariable.setHomeAppCode("SINVN");
        // A user filter is added only when the setting is exactly "Y". A null or any other value
        // leaves the search open to every user's documents.
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());                
            preloadedCriteriaItems.add(userIdCriteriaItem);                
        }

        // Added on every start with no setting consulted: the search opens restricted to documents
        // whose locId equals the current location.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);                
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());        
        preloadedCriteriaItems.add(locIdCriteriaItem);                                       
        
        // This and the next four LIKE items get no value; they only preload the field and the LIKE
        // operator, leaving the pattern for the user to enter.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);                
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);                
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        CriteriaItem suppRefCriteriaItem = new CriteriaItem("suppRef", String.class);                
        suppRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(suppRefCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);                
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);
        
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);                
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        
        // for docDate
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE chooses the date criterion. "A" gives docDate >= today, "B" gives docDate <=
        // today, and "C" gives BETWEEN today and today, which needs two values and so uses
        // addValue twice. Any other value, including null, adds no date criterion at all.
        if ("A".equals(defdateAppSetting)) { // from today
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);                
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());        
            preloadedCriteriaItems.add(docDateCriteriaItem); 
        } else if ("B".equals(defdateAppSetting)) { // up to today
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);                
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());        
            preloadedCriteriaItems.add(docDateCriteriaItem);                                    
        } else if ("C".equals(defdateAppSetting)) { // today only
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);                
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);                                    
        }                       

        // Hands the collected set to the view; the set is cleared right after.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();                          
                
        // Lets the master block select several rows at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, sinvmasViewBlock, true);                  
        
        // standard function panel
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);        
        // copy document        
        final String copy1 = BusinessUtility.getAppSetting("SINVN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        // The four COPY settings are read under "SINVN" for the current location and organisation,
        // each with its own index 1 to 4. A source is added only when its value is exactly "Y", in
        // this order: GR, WGR, RNS, MLSINV.
        final String copy2 = BusinessUtility.getAppSetting("SINVN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
        final String copy3 = BusinessUtility.getAppSetting("SINVN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 3);
        final String copy4 = BusinessUtility.getAppSetting("SINVN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 4);
        if("Y".equals(copy1)){
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromGrAction(enquiryView, appConfig));
        }
        if("Y".equals(copy2)){
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromWgrAction(enquiryView, appConfig));
        }
        if("Y".equals(copy3)){
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromRnsAction(enquiryView, appConfig));
        }
        if("Y".equals(copy4)){
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromMlsinvAction(enquiryView, appConfig));
        }
        // no copy source enabled, hide the copy function
        if (!"Y".equals(copy1) && !"Y".equals(copy2) &&
                !"Y".equals(copy3) && !"Y".equals(copy4) ){
            // Tests the same four values as the adds above. A fifth copy source must be added to
            // both places, or the function is switched off even when that source is enabled.
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        // The panel is built on the view but placed only on the master block.
        EnquiryViewBuilder.installComponent(enquiryView, sinvmasViewBlock, documentStandardFunctionPanel);
        
        // document transition group
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, 
                new int[] {0, 1, 2, 3, 4, 5, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, sinvmasViewBlock, documentTransitionFunctionGroup.getActions());
        
        // push from
        EnquiryViewBuilder.installComponent(
                enquiryView,                
                sinvlineBlock,                
                new PushImportDocumentLineAction(
                    enquiryView, 
                    sinvmasViewBlock, 
                    appConfig, 
                    "SINVMAS", 
                    sinvmasViewBlock, 
                    sinvlineBlock));
        
        // stock quantity action
        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, sinvlineBlock);                
        
        // view source                
        Action viewSourceActionForLine = new ViewSourceAction(enquiryView, sinvlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        // Each action is installed once as a component and once as a menu item on the same block,
        // sharing one Action instance, so Swing state such as enabled applies in both places.
        EnquiryViewBuilder.installComponent(enquiryView, sinvlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, sinvlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);
        
        EnquiryViewBuilder.installMenuItem(enquiryView, sinvlineBlock, new Action[] {viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, sinvlineBlock, new Action[] {stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[] {viewSourceActionForDocTrace});            
        
        // criteria reformers
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());        
    }        

    /**
     * Returns the home built in the constructor, never replaced afterwards.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        // Returns the view built in the constructor.
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        // A new array on each call, always with the master block first, then the lines, then the
        // trace.
        return new Block[] {
            sinvmasViewBlock,             
            sinvlineBlock,            
            documentTraceBlock
        };
    }

    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
        return 0;
    }        
    
    private Block createSinvmasViewBlock() {
        // Master block pairing the SinvmasView bean with SinvmasViewDBT. The transform supports
        // add display names for the code fields, and the LOV beans attach pick lists. The
        // calculators and colour switch are added last.
        Block block = new Block(SinvmasView.class, SinvmasViewDBT.class);
       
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
        
        // These four cover the d-prefixed city, country, state and zone fields, matching the
        // dcityId, dcountryId, dstateId and dzoneId pick lists registered below.
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        block.addTransformSupport(PQMarks.EpState_DstateName());
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        
        // Unlike the other marks this one is given its field name, contAccId, explicitly.
        block.addTransformSupport(PQMarks.Accmas_ContAccName("contAccId"));
        block.addTransformSupport(PQMarks.Paytype_Name());
        
        // The system-constant supports add display text for flag and status codes rather than
        // names looked up from master tables.
        block.addTransformSupport(SystemConstantMarks.Sinvmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TransactionFlg());
        block.addTransformSupport(SystemConstantMarks._TaxOnlyFlg());
                        
        // Several pick lists serve more than one field. COUNTRY, CITY, STATE and ZONE each serve a
        // plain and a d-prefixed field, and USER serves userId, createUserId and lastupdateUserId.
        // contAcc uses ACCMAS while contAccId uses ACCMASCONT.
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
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
        block.registerLOVBean("countryId",LOVBeanMarks.COUNTRY());   
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());   
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());   
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());   
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());   
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());   
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());   
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());  
        // anaId1 to anaId10 map one to one onto GLANAID01 to GLANAID10.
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
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("contAccId", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());
        
        // The three field calculators take their labels from the "sinv" bundle, which is why the
        // bundle field has to be loaded before this method runs. The five CurrRate calculators
        // need no label here.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty", bundle.getString("CALCULATOR_TOTAL_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalWeight", bundle.getString("CALCULATOR_TOTAL_WEIGHT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalVolumn", bundle.getString("CALCULATOR_TOTAL_VOLUMN")));
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalRetail());
        block.addCalculator(CalculatorMarks.CurrRate_DocGrantTotal());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalTax());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalNet());
        
        
        // Row colouring for the master block comes from SinvmasViewColorSwitch.
        block.setColorSwitch(new SinvmasViewColorSwitch());
        return block;
    }
    
    private Block createSinvlineBlock() {
        // Line block pairing the Sinvline bean with SinvlineDBT. It is set up with lookups, a
        // transform pool, field automators, validators and a list of read-only fields.
        Block block = new Block(Sinvline.class, SinvlineDBT.class);
        // The defaults applier gets its own ApplicationHomeVariable from applicationHome, which is
        // why the constructor assigns that field before calling this method.
        block.setDefaultsApplier(new SinvlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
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
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // The Stkmas_BrandId and Cat1Id to Cat8Id supports match brandId and cat1Id to cat8Id,
        // which are registered read-only below.
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id()); 
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
                        
        // The pool is set up with the two field names lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[] {"lineMsg", "colorMap"}));
        
        block.addTransformSupport(SystemConstantMarks.Sinvline_LineType());
        block.addTransformSupport(SystemConstantMarks.Sinvline_UnitWeightUom());   
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());        
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());        
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        
        // Automators are registered in this sequence: stock and PLU ids first, then prices and
        // discount, unit of measure and quantities, tax, line type, name and the five stock
        // attributes.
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
        
        // All validators here pass 2 as their final argument. These eight fields must not be null.
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Foreign-key checks against master tables. Single-name forms check one field. The array
        // forms check a composite key, such as orgId with taxId, accId or deptId. The two
        // three-name forms pair Stkuom's uomId with uom and EpZone's zoneId with dlyzoneId.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        // uomId is checked against Stkuom both here and through the uom pairing on the line above.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[] {"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));
        // The attribute-detail checks use two-part keys, stock id with attr1 or attr2 and
        // attribute id with attr3 to attr5. The five lines after them check the attribute ids
        // alone.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[] {"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[] {"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[] {"stkattr3Id", "stkattr3"}, 2));     
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[] {"stkattr4Id", "stkattr4"}, 2));     
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[] {"stkattr5Id", "stkattr5"}, 2));    
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        
        // Fields the user may not edit on a line: units, quantities, source references, derived
        // totals and tax, pricing references, stock categories and attribute ids.
        block.registerReadOnlyFieldName("uomId");            
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");        
        
        // stkQty and discNum are both required by the not-null checks above and read-only here, so
        // saving a line depends on them being filled other than by direct entry.
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("brandId");
        block.registerReadOnlyFieldName("scrnQty");
        block.registerReadOnlyFieldName("sdrnQty");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("cat1Id");
        block.registerReadOnlyFieldName("cat2Id");
        block.registerReadOnlyFieldName("cat3Id");
        block.registerReadOnlyFieldName("cat4Id");
        block.registerReadOnlyFieldName("cat5Id");
        block.registerReadOnlyFieldName("cat6Id");
        block.registerReadOnlyFieldName("cat7Id");
        block.registerReadOnlyFieldName("cat8Id");  
        block.registerReadOnlyFieldName("leadTime");      
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        
        return block;
    }
    
    private Block createDocumentTraceBlock() {
        // Trace block pairing DocumentTrace with DocumentTraceDBT. It has no pick lists,
        // validators or automators, only display names for the source application and user, and
        // text for the action type and status codes.
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);       
                
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        
        return block;
    }   
}
