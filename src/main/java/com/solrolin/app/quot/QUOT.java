/*
 * Builds a quotation enquiry screen from three data blocks: quotation headers, their lines, and
 * document trace records. The blocks are created as field initializers, and the constructor hangs
 * the line and trace blocks under the header block. It then wraps them in an Enquiry that carries
 * field privileges and builds the view from the loaded app config. Default search criteria come
 * from the location, the user and the QUOTN app settings. Actions are then installed on each
 * block. The host framework reads the home, view and blocks through the overrides, and close
 * releases the view.
 */
package com.solrolin.app.quot;

import com.solrolin.app.invtake.DocumentTraceDBT;
import com.bririren.beans.DocumentTrace;
import com.bririren.beans.QuotmasView;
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
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Quotline;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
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

public class QUOT extends AbstractApplication {
    
    private static final Log LOG = LogFactory.getLog(QUOT.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("quot", BundleControl.getAppBundleControl());
    
    /**
     * Must stay declared above the block fields. Instance fields initialize in textual order, and
     * createQuotlineBlock reads applicationHome while quotlineBlock is initialized. If this line
     * moved below it, the defaults applier would be built from a null home.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(QUOT.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    
    /**
     * All three blocks are built once per QUOT instance by the create methods below. The
     * constructor only links them, so each method must return a fully configured block.
     */
    private final Block quotmasViewBlock = createQuotmasViewBlock();
    private final Block quotlineBlock = createQuotlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();

    
    /**
     * Both are final and assigned only in the constructor. enquiry must exist before the security
     * control and the view can be attached.
     */
    private final Enquiry enquiry;
    private final View enquiryView;
    
    public QUOT() {
        // The two sub-blocks are attached first, so the header block already holds the line and
        // trace blocks when it is handed to the Enquiry on the next lines.
        quotmasViewBlock.addSubBlock(quotlineBlock);
        quotmasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(quotmasViewBlock);
        // Gives the enquiry the application home as a value context, alongside the header block it
        // was created with.
        enquiry.addValueContext(applicationHome);
        
        
        
        {
            //Security setting
            DefaultSecurityControl securityControl = new DefaultSecurityControl();
            securityControl.registerPrivilege("discNum", "SALEPRICE");
            securityControl.registerPrivilege("discChr", "SALEPRICE");
            securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
            securityControl.registerPrivilege("totalDisc", "SALEPRICE");
            securityControl.registerPrivilege("totalNet", "SALEPRICE");
            securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
            securityControl.registerPrivilege("totalTax", "SALEPRICE");
            securityControl.registerPrivilege("grantTotal", "SALEPRICE");
            securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
            securityControl.registerPrivilege("purDiscNum", "SALEPRICE");
            securityControl.registerPrivilege("purDiscChr", "SALEPRICE");
            // listPrice, lastPrice and pbPrice share LISTPRICE. retailNetPrice and totalRetail
            // share RETAILPRICE.
            securityControl.registerPrivilege("listPrice", "LISTPRICE");
            securityControl.registerPrivilege("lastPrice", "LISTPRICE");
            securityControl.registerPrivilege("netPrice", "SALEPRICE");
            securityControl.registerPrivilege("retailNetPrice", "RETAILPRICE");
            securityControl.registerPrivilege("costPrice", "COSTPRICE");
            securityControl.registerPrivilege("minPrice", "MINPRICE");
            securityControl.registerPrivilege("lineTotal", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalAftdisc", "SALEPRICE");
            securityControl.registerPrivilege("lineTax", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalNet", "SALEPRICE");
            securityControl.registerPrivilege("lineTotalWithTax", "SALEPRICE");
            // The purchase-side price fields get their own PURPRICE code. purDiscNum and
            // purDiscChr, registered above, stay under SALEPRICE.
            securityControl.registerPrivilege("purPrice", "PURPRICE");
            securityControl.registerPrivilege("purNetPrice", "PURPRICE");
        
            // Transaction cost and margin, at both line and document level (see also totalTrnCost
            // onward), are grouped under TRNCOSTPRICE, separate from COSTPRICE.
            securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
            securityControl.registerPrivilege("trnMargin", "TRNCOSTPRICE");
            
            // otherCost1 through otherCost8 are registered one by one, all under COSTPRICE. A
            // field left out of this list gets no privilege mapping.
            securityControl.registerPrivilege("otherCost1", "COSTPRICE");
            securityControl.registerPrivilege("otherCost2", "COSTPRICE");
            securityControl.registerPrivilege("otherCost3", "COSTPRICE");
            securityControl.registerPrivilege("otherCost4", "COSTPRICE");
            securityControl.registerPrivilege("otherCost5", "COSTPRICE");
            securityControl.registerPrivilege("otherCost6", "COSTPRICE");
            securityControl.registerPrivilege("otherCost7", "COSTPRICE");
            securityControl.registerPrivilege("otherCost8", "COSTPRICE");
            
            securityControl.registerPrivilege("markup", "COSTPRICE");
            securityControl.registerPrivilege("stdCost", "COSTPRICE");
            securityControl.registerPrivilege("pbPrice", "LISTPRICE");

            securityControl.registerPrivilege("totalProfit", "COSTPRICE");
            securityControl.registerPrivilege("grossMargin", "COSTPRICE");
            
            // The home-currency totals reuse SALEPRICE, the same code as the document-currency
            // totals.
            securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
            securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
            securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
            
            securityControl.registerPrivilege("totalTrnCost", "TRNCOSTPRICE");
            securityControl.registerPrivilege("totalTrnProfit", "TRNCOSTPRICE");
            securityControl.registerPrivilege("grossTrnMargin", "TRNCOSTPRICE");
        
            
            
            // Attached after every registration is made and before the view is built at the next
            // step. The view builder therefore receives an enquiry that already has its security
            // control.
            enquiry.setSecurityControl(securityControl);
        }
        
        // The same Properties object is used to build the view and is also passed to the copy
        // actions and the push-import line action further down.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // Search style 1 is fixed, and the switch control is hidden, so users cannot move to
        // another search style from this screen.
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        // Collects the criteria shown when the search opens. Only locId, userId and docDate get
        // preset values. The LIKE items have no value and stand as empty inputs for the user to
        // fill.
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        {
            
            // The location criterion uses an exact "=" match preset to the current location. By
            // default the search is limited to quotations of the location the user is logged into.
            CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
            locIdCriteriaItem.setKeyWord("=");
            locIdCriteriaItem.setValue(applicationHome.getLocId());
            preloadedCriteriaItems.add(locIdCriteriaItem);
            
            CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
            docIdCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(docIdCriteriaItem);
            
            CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
            custRefCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(custRefCriteriaItem);
            
            CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
            ourRefCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(ourRefCriteriaItem);
            
            CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
            remarkCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(remarkCriteriaItem);
            
            CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
            nameCriteriaItem.setKeyWord(" LIKE ");
            preloadedCriteriaItems.add(nameCriteriaItem);
            
            // A separate ApplicationHomeVariable is made from the home and given the app code
            // QUOTN. DEFDATE is therefore looked up under QUOTN rather than under the QUOT code
            // that applicationHome carries.
            ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            modifiedApplicationHomeVariable.setHomeAppCode("QUOTN");
            String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
            // DEFDATE picks the default date criterion. "A" gives docDate >= today, "B" gives
            // docDate <= today, and "C" gives BETWEEN today and today, which is a one-day range
            // built from two added values. Any other value, including null, adds no date
            // criterion, because the literal-first equals returns false.
            if ("A".equals(defdateAppSetting)) {
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord(">=");
                docDateCriteriaItem.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            } else if ("B".equals(defdateAppSetting)) {
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord("<=");
                docDateCriteriaItem.setValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            } else if ("C".equals(defdateAppSetting)) {
                CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
                docDateCriteriaItem.setKeyWord(" BETWEEN ");
                docDateCriteriaItem.addValue(BusinessUtility.today());
                docDateCriteriaItem.addValue(BusinessUtility.today());
                preloadedCriteriaItems.add(docDateCriteriaItem);
            }
            
            // USERCONT is read with the unmodified applicationHome through BusinessUtility, not
            // under the QUOTN code used for DEFDATE. Only the exact value "Y" adds a userId =
            // current user criterion, which limits the default search to the user's own
            // quotations.
            String userContSetting = BusinessUtility.getAppSetting(applicationHome, "USERCONT");
            if (userContSetting != null && "Y".equals(userContSetting)){
                CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
                userIdCriteriaItem.setKeyWord("=");
                userIdCriteriaItem.setValue(applicationHome.getUserId());
                preloadedCriteriaItems.add(userIdCriteriaItem);
            }
        }
        
        // The criteria set is handed to the view first and cleared afterwards, so all items must
        // be added before this call.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Turns on multi-selection for the header block, letting several quotations be selected in
        // the result list.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, quotmasViewBlock, true);
        {
            // Both copy settings are read under QUOTN with indexes 1 and 2. Index 1 enables
            // copying from the source handled by CopyFromSoAction, and index 2 the one handled by
            // CopyFromDnAction.
            DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
            String copy1 = BusinessUtility.getAppSetting("QUOTN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
            String copy2 = BusinessUtility.getAppSetting("QUOTN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
            // Each source is added independently. With copy1 "Y" and copy2 "N", only
            // CopyFromSoAction is added and the copy function stays available. With copy1 "N" and
            // copy2 null, neither action is added, and the check below disables function 1.
            if ("Y".equals(copy1)) {
                documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSoAction(enquiryView, appConfig));
            }
            if ("Y".equals(copy2)) {
                documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromDnAction(enquiryView, appConfig));
            }
            // Both settings are compared with the literal first, so a missing (null) setting
            // counts the same as any value other than "Y".
            if (!"Y".equals(copy1) && !"Y".equals(copy2)) {
                // no copy source enabled, hide the copy function
                documentStandardFunctionPanel.setFunctionAvailable(1, false);
            }
            // The panel is installed only after its copy actions and availability are set.
            EnquiryViewBuilder.installComponent(enquiryView, quotmasViewBlock, documentStandardFunctionPanel);
        }
        // Export receives the view and the header block, while import receives only the
        // application home. Both are installed on the header block.
        EnquiryViewBuilder.installComponent(enquiryView, quotmasViewBlock, new QuotSpecialExportAction(enquiryView, quotmasViewBlock));
        EnquiryViewBuilder.installComponent(enquiryView, quotmasViewBlock, new QuotSpecialImportAction(applicationHome));
        
        // The int array lists which transition indexes of the group are offered. The group's
        // actions are then added as menu items of the header block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, quotmasViewBlock, documentTransitionFunctionGroup.getActions());

        // Each action object is created once and used twice: installed as a component and added as
        // a menu item below. Both entries share the same Action instance.
        Action stockQuantityAction = new StockQuantityAction(enquiryView, quotlineBlock);
        // The two view-source actions have the same shape but point at different field names.
        // Lines carry the source app code in srcCode, and trace rows carry it in srcAppCode. Both
        // use srcRecKey and srcLocId.
        Action viewSourceAction = new ViewSourceAction(enquiryView, quotlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        Action blk1ViewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        // Installed on the line block but given the header block twice, together with the line
        // block and the "QUOTMAS" name. It is built with the same appConfig as the view.
        EnquiryViewBuilder.installComponent(enquiryView, quotlineBlock, new PushImportDocumentLineAction(enquiryView, quotmasViewBlock, appConfig, "QUOTMAS", quotmasViewBlock, quotlineBlock));
        EnquiryViewBuilder.installComponent(enquiryView, quotlineBlock, stockQuantityAction);
        EnquiryViewBuilder.installComponent(enquiryView, quotlineBlock, viewSourceAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk1ViewSourceAction);
        
        EnquiryViewBuilder.installMenuItem(enquiryView, quotlineBlock, new Action[]{stockQuantityAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, quotlineBlock, new Action[]{viewSourceAction});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{blk1ViewSourceAction});
        // Installed last, after every block component and menu item. It registers the
        // DocIdCriteriaReformer on the finished view.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[] {quotmasViewBlock, quotlineBlock, documentTraceBlock};
    }

    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Builds the header block over QuotmasView, backed by QuotmasViewDBT. It reads no instance
     * fields, so its place among the field initializers does not matter.
     */
    private Block createQuotmasViewBlock() {
        Block block = new Block(QuotmasView.class, QuotmasViewDBT.class);
        // Name transforms are added for the header's reference ids. Address parts come in pairs,
        // e.g. EpCity_Name and EpCity_DcityName, so both cityId and dcityId resolve to city names.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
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
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        // System-constant transforms cover the status, print, consignment and tax flags of the
        // header.
        block.addTransformSupport(SystemConstantMarks.Quotmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // Registers a list-of-values bean per header field. Several fields share one bean: USER
        // serves userId, createUserId and lastupdateUserId, and EMP serves empId and empId2.
        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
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
        // anaId1 through anaId10 each map to their own numbered GLANAID bean. Adding an eleventh
        // field would need its own registration here.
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
        // Each place field and its d-prefixed counterpart share one bean, e.g. countryId and
        // dcountryId both use COUNTRY.
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        // Header totals are computed by calculators: quantity, weight and volume totals, then the
        // CurrRate_ totals for retail, grand total, after-discount, tax and net.
        block.addCalculator(CalculatorMarks.InvDocTotalQty());
        block.addCalculator(CalculatorMarks.InvDocTotalWeight());
        block.addCalculator(CalculatorMarks.InvDocTotalVolumn());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalRetail());
        block.addCalculator(CalculatorMarks.CurrRate_DocGrantTotal());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalTax());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalNet());
        // A QuotmasViewColorSwitch is attached as the block's color switch. It is the last setting
        // before the block is returned.
        block.setColorSwitch(new QuotmasViewColorSwitch());
        return block;
        
    }

    /**
     * Builds the line block over Quotline with QuotlineDBT. It is the only create method that
     * reads applicationHome, for its defaults applier, which is why the field order above matters.
     */
    private Block createQuotlineBlock() {
        Block block = new Block(Quotline.class, QuotlineDBT.class);
        // New lines get defaults from a QuotlineDefaultsApplier. It is given its own
        // ApplicationHomeVariable built from the home, not the home object itself.
        block.setDefaultsApplier(new QuotlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.Supplier_PurAccName());
        block.addTransformSupport(PQMarks.Dlytype_Name());
        block.addTransformSupport(PQMarks.Dlycode_Name());
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomName());
        block.addTransformSupport(PQMarks.Stkuom_PurUomIdName());
        // A TmpQtydtl pool supplies these eleven field names as one group of transform values.
        // They cover quantities, lineMsg, colorMap and packQty.
        block.setupTransformSupportPool(
                TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[] {"atpQty", "atdQty","onhandQty", "incomingQty","docReservedQty","docLocatedQty", "docBackorderQty", "inqcQty", "lineMsg", "colorMap", "packQty"}
                ));
        block.addTransformSupport(SystemConstantMarks.Quotline_LineType());
        block.addTransformSupport(SystemConstantMarks.Quotline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        // The first group of automators works on the sales-side fields through their default
        // forms, covering stock, PLU, price, discount, quantity, UOM, tax, currency, line type,
        // name and attribute fields.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        // The same price, discount and net-price automators are added again with explicit field
        // names. The purchase columns purPrice, purDiscChr, purDiscNum and purNetPrice get the
        // same logic as the sales price columns.
        block.addAutomator(AutomatorMarks.ListPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("purPrice", "purDiscChr", "purDiscNum", "purNetPrice"));
        // The UOM automators are repeated for the purchase quantity fields purUomQty, purUomRatio,
        // purStkQty, purUom and purUomId. The supplier and currency automators then fill
        // purAccName, purCurrId and purCurrRate.
        block.addAutomator(AutomatorMarks.UomQtyAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomAutomator("purUom", "purUomRatio", "purUomId", "purUomQty", "purStkQty"));
        block.addAutomator(AutomatorMarks.UomRatioAutomator("purUomQty", "purUomRatio", "purStkQty"));
        block.addAutomator(AutomatorMarks.SuppIdAutomator("purAccId", "purAccName", "purCurrId", "purCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("purCurrId", "purCurrRate"));
        // Ten fields must not be null, each with the same level argument 2. They include the sales
        // and purchase quantity pairs and storeId.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("purUomQty", 2));
        block.addValidator(new NotNullValidator("purStkQty", 2));
        // Foreign-key checks come in three forms. One checks a single key field, one checks a
        // composite key with orgId, and one maps the entity's key names to differently named line
        // fields.
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[] {"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[] {"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Stkuom is checked four times, with its uomId key matched against uom, uomId, purUom and
        // purUomId. Each UOM field on the line must exist as a Stkuom row.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "purUomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[] {"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[] {"orgId", "taxId"}, 2));
        // The entity keys orgId and suppId are matched to the line fields orgId and purAccId. In
        // the same way, EpCurr's orgId and currId are matched to orgId and purCurrId on the next
        // line.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[] {"orgId", "suppId"}, new String[] {"orgId", "purAccId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[] {"orgId", "currId"}, new String[] {"orgId", "purCurrId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        // EpZone's zoneId key is checked against the line's dlyzoneId field.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attribute values are checked in pairs. stkattr1 and stkattr2 are checked against the
        // line's stock item through StkmasAttr1 and StkmasAttr2, and stkattr3 to stkattr5 against
        // their attribute ids. The attribute ids themselves are checked on their own in the lines
        // after.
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
        // These fields cannot be edited on the line. Several of them, such as uomId, stkQty,
        // purDiscNum and purUomId, are among the fields the automators above work with.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        // The quantity fields soQty, dpQty, doQty, invQty, rncQty, crnQty and cinvQty, together
        // with timeStamp, are also read-only.
        block.registerReadOnlyFieldName("soQty");
        block.registerReadOnlyFieldName("purDiscNum");
        block.registerReadOnlyFieldName("purUomId");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("dpQty");
        block.registerReadOnlyFieldName("doQty");
        block.registerReadOnlyFieldName("invQty");
        block.registerReadOnlyFieldName("rncQty");
        block.registerReadOnlyFieldName("crnQty");
        block.registerReadOnlyFieldName("cinvQty");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("margin");
        block.registerReadOnlyFieldName("trnMargin");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("stdCost");
        block.registerReadOnlyFieldName("lastPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        return block;
    }

    /**
     * Builds the trace block over DocumentTrace with DocumentTraceDBT from the invtake package.
     * Its transforms give the source app name, the user name, the action type and the status flag
     * for each row.
     */
    private Block createDocumentTraceBlock(){
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
}
