/*
 * Builds a read-only style enquiry screen for one document type: a header block over the
 * RnsrmasView bean, with a line block and a document-trace block nested beneath it. Field
 * initializers run top to bottom, so the resource bundle and application home exist before the
 * block factory methods that read them. The constructor links the blocks, wraps them in an
 * Enquiry, attaches field-level price privileges and builds the view from the loaded app config.
 * It then preloads search criteria from app settings stored under the code RNSRN, and installs
 * copy, transition, import, source-view and stock actions. After construction the framework
 * reaches the instance through the four overridden methods, and close releases the view.
 */
package com.solrolin.app.rnsr;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.CriteriaItem;
import com.bririren.framework.Enquiry;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.utl.BusinessUtility;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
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

import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class RNSR extends AbstractApplication {

    /**
     * Used only by close, to record a failure of the view cleanup together with this instance.
     */
    private static final Log LOG = LogFactory.getLog(RNSR.class);
    /**
     * Must stay declared above rnsrmasViewBlock, because createRnsrmasViewBlock reads the
     * CALCULATOR_* keys from it during field initialization; moved below, it would still be null
     * at that point. A missing key makes getString throw and aborts construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("rnsr", BundleControl.getAppBundleControl());
    /**
     * Captures charset, location, organisation and user from the shared objects once, at
     * construction, under the simple class name "RNSR". It must precede rnsrlineBlock, whose
     * factory wraps it in an ApplicationHomeVariable for the defaults applier.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(RNSR.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Each block is fully configured by its factory method during field initialization, but the
     * blocks are only linked to each other in the constructor.
     */
    private final Block rnsrmasViewBlock = createRnsrmasViewBlock();
    private final Block rnsrlineBlock = createRnsrlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Assigned once in the constructor, after the block tree is complete, so the enquiry is
     * created over the header together with both sub-blocks.
     */
    private final Enquiry enquiry;
    /**
     * Built from the enquiry and the app config; getApplicationView returns it and close cleans it
     * up.
     */
    private final com.bririren.framework.View enquiryView;

    public RNSR() {
        // The sub-blocks have to be attached before the Enquiry is created over the header block
        // on the next lines.
        this.rnsrmasViewBlock.addSubBlock(rnsrlineBlock);
        this.rnsrmasViewBlock.addSubBlock(documentTraceBlock);
        this.enquiry = new Enquiry(rnsrmasViewBlock);
        // Adds the location, organisation and user values as a context the enquiry can draw on.
        this.enquiry.addValueContext(applicationHome);
        // Maps field names to privilege codes. Header totals mostly require PURPRICE, while
        // totalRetail requires RETAILPRICE.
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

        // Line and home-currency fields: listPrice needs LISTPRICE and retailNetPrice needs
        // RETAILPRICE; every other field in this group needs PURPRICE.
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
        // The control is attached before the view is built at the buildEnquiryView call below.
        this.enquiry.setSecurityControl(securityControl);
        // Loaded once and shared by the view builder, both copy actions and the push-import
        // action.
        java.util.Properties appConfig = ConfigUtility.loadAppConfig(this, true);

        this.enquiryView = EnquiryViewBuilder.buildEnquiryView(this.enquiry, appConfig);
        // Fixes the search style to mode 1 and hides the switcher on the next line, so users stay
        // in that style.
        EnquiryViewBuilder.setSearchStyle(this.enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        java.util.Set<CriteriaItem> preloadedCriteriaItems = new java.util.HashSet<CriteriaItem>();
        // A copy of the home whose app code is replaced with "RNSRN". Setting lookups through it
        // therefore read RNSRN's settings, not those of the "RNSR" code the home was built with.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("RNSRN");
        String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");

        // A user criterion is added only when USERCONT is exactly "Y"; a null, "N" or any other
        // value leaves the search open to every user's documents.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }

        // The location criterion is always preloaded with "=" and the current location id.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // The docId, ourRef, name, remark and suppRef items preset only the LIKE operator and
        // carry no value.
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        // DEFDATE is read through the same RNSRN home variable used for USERCONT.
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        // DEFDATE "A" gives docDate >= today and "B" gives docDate <= today. "C" gives BETWEEN
        // today and today, which covers a single day. Any other value, or null, adds no date
        // criterion. Each branch builds its own item.
        if ("A".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", java.util.Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            // BETWEEN takes two values added in order, lower bound then upper bound; both are
            // today here.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }

        CriteriaItem suppRefCriteriaItem = new CriteriaItem("suppRef", String.class);
        suppRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(suppRefCriteriaItem);

        // The set holds the location item, the five LIKE items and, depending on settings, the
        // user and date items.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // multi selection
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, rnsrmasViewBlock, true);

        // Holds the standard document functions for the view; the copy actions below are added to
        // it before it is installed on the header block.
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // start of copyDocumentActionPanel
        String copy1 = BusinessUtility.getAppSetting("RNSRN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        // Each COPY setting is read for RNSRN under the current location and organisation: index 1
        // controls copying from GR and index 2 controls copying from SINV.
        String copy2 = BusinessUtility.getAppSetting("RNSRN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);

        // Each copy action is added only when its own setting is exactly "Y", so both, one or
        // neither may appear.
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromGrAction(enquiryView, appConfig));
        }

        if ("Y".equals(copy2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromSinvAction(enquiryView, appConfig));
        }

        // With no copy action added, function 1 of the panel is switched off. If either setting is
        // "Y", the availability of function 1 is left unchanged.
        if (!"Y".equals(copy1) && !"Y".equals(copy2)) {
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        // end of copyDocumentActionPanel
        EnquiryViewBuilder.installComponent(enquiryView, rnsrmasViewBlock, documentStandardFunctionPanel);
        
        // The index array selects which transition functions the group creates; its actions become
        // menu items on the header block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.enquiryView,
                new int[]{0, 1, 2, 3, 4, 5, 11, 12, 13});
        EnquiryViewBuilder.installMenuItem(enquiryView, rnsrmasViewBlock, documentTransitionFunctionGroup.getActions());

        // Installed on the line block. The action receives the header block, the RNSRMAS code, the
        // line block and the shared config.
        EnquiryViewBuilder.installComponent(this.enquiryView, this.rnsrlineBlock, 
                new PushImportDocumentLineAction(this.enquiryView, this.rnsrmasViewBlock, appConfig, "RNSRMAS", this.rnsrmasViewBlock, this.rnsrlineBlock));

        Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, rnsrlineBlock);
        // The line action locates a source document through srcCode, srcRecKey and srcLocId. The
        // trace action is identical except that it reads srcAppCode, because trace rows carry the
        // source application in that field.
        Action viewSourceActionForLine = new ViewSourceAction(this.enquiryView, this.rnsrlineBlock, 
                3, "srcCode", "srcRecKey", "srcLocId");
        Action viewSourceActionForDocTrace = new ViewSourceAction(this.enquiryView, this.documentTraceBlock, 
                3, "srcAppCode", "srcRecKey", "srcLocId");
        
        // Each action is installed both as a component and as a menu item of its block, using the
        // same Action instance for both.
        EnquiryViewBuilder.installComponent(this.enquiryView, this.rnsrlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.rnsrlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(this.enquiryView, this.documentTraceBlock, viewSourceActionForDocTrace);
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.rnsrlineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.rnsrlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(this.enquiryView, this.documentTraceBlock, new Action[]{viewSourceActionForDocTrace});
        // for docId reformat
        EnquiryViewBuilder.installCriteriaReformer(this.enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    /**
     * Get the <code>ApplicationHome</code> of this application instance.
     * @return the ApplicationHome instance.
     */
    @Override
    public com.bririren.framework.ApplicationHome getApplicationHome() {
        // Returns the home created at field initialization, not a fresh one.
        return this.applicationHome;
    }

    /**
     * Get the view of this enquiry instance. 
     * @return the view.
     */
    @Override
    public com.bririren.framework.View getApplicationView() {
        // Returns the view built in the constructor, which close also cleans up.
        return this.enquiryView;
    }

    /**
     * Get blocks inside the enquiry. 
     * @return the array of block.
     */
    @Override
    public Block[] getBlocks() {
        // A new array is built on each call, ordered header, lines, trace, but it always holds the
        // same three block instances.
        return new Block[]{rnsrmasViewBlock, rnsrlineBlock, documentTraceBlock};
    }

    /**
     * Terminate this enquiry instance. It performs clean up operation.
     * @param closeCondition close condition.
     * @return int close condition.
     */
    @Override
    public int close(int closeCondition) {
        // The closeCondition argument is not consulted. The result is 0 when cleanup completes;
        // any Throwable, including an Error, is logged and turned into 1 rather than propagated.
        try {
            this.enquiryView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Configures the header block over the RnsrmasView bean and RnsrmasViewDBT. It adds name
     * lookups for ids and flags, lists of values for id fields, calculated totals and a row colour
     * switch. It reads bundle, so it depends on bundle being initialized first.
     */
    private com.bririren.framework.Block createRnsrmasViewBlock() {
        com.bririren.framework.Block block = new com.bririren.framework.Block(com.bririren.beans.RnsrmasView.class, RnsrmasViewDBT.class);
        // TransformSupport ///////////////////////////////////////////////
        // EpLoc
        block.addTransformSupport(PQMarks.EpLoc_Name());
        // EpOrg
        block.addTransformSupport(PQMarks.EpOrg_Name());
        // EpUser
        block.addTransformSupport(PQMarks.EpUser_Name());
        // EpDept
        block.addTransformSupport(PQMarks.EpDept_Name());
        // EpEmp
        block.addTransformSupport(PQMarks.EpEmp_Name());
        // Projmas
        block.addTransformSupport(PQMarks.Projmas_Name());
        // EpCurr
        block.addTransformSupport(PQMarks.EpCurr_Name());
        // EpTax
        block.addTransformSupport(PQMarks.EpTax_Name());
        // EpTerm
        block.addTransformSupport(PQMarks.EpTerm_Name());
        // Trade
        block.addTransformSupport(PQMarks.Trade_Name());
        // Transport
        block.addTransformSupport(PQMarks.Transport_Name());
        // Purtype
        block.addTransformSupport(PQMarks.Purtype_Name());
        // Purcat1
        block.addTransformSupport(PQMarks.Purcat1_Name());
        // Purcat2
        block.addTransformSupport(PQMarks.Purcat2_Name());
        // Purcat3
        block.addTransformSupport(PQMarks.Purcat3_Name());
        // Mlvessel
        block.addTransformSupport(PQMarks.Mlvessel_Name());
        // Marking
        block.addTransformSupport(PQMarks.Marking_Name());
        // EpCity
        block.addTransformSupport(PQMarks.EpCity_Name());
        // EpState
        block.addTransformSupport(PQMarks.EpState_Name());
        // EpCountry
        block.addTransformSupport(PQMarks.EpCountry_Name());
        // EpZone
        block.addTransformSupport(PQMarks.EpZone_Name());
        // EpCity
        block.addTransformSupport(PQMarks.EpCity_DcityName());
        // EpCountry
        block.addTransformSupport(PQMarks.EpCountry_DcountryName());
        // EpState
        block.addTransformSupport(PQMarks.EpState_DstateName());
        // EpZone
        block.addTransformSupport(PQMarks.EpZone_DzoneName());
        // statusFlg
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.Rnsrmas_StatusFlg());
        // printFlg
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks._PrintFlg());
        // consignmentFlg
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks._ConsignmentFlg());
        // taxFlg
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks._TaxFlg());
        // ttcompletFlg
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks._TtCompletFlg());
        // LOVBean ///////////////////////////////////////////////
        block.registerLOVBean("locId", com.bririren.persistence.lov.LOVBeanMarks.LOCASSIGN());
        // Delivery-address fields reuse the lookup list of their main counterparts: dcountryId
        // uses COUNTRY, dcityId uses CITY, dstateId uses STATE and dzoneId uses ZONE. createUserId
        // and lastupdateUserId share USER with userId.
        block.registerLOVBean("suppId", com.bririren.persistence.lov.LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("userId", com.bririren.persistence.lov.LOVBeanMarks.USER());
        block.registerLOVBean("deptId", com.bririren.persistence.lov.LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", com.bririren.persistence.lov.LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", com.bririren.persistence.lov.LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", com.bririren.persistence.lov.LOVBeanMarks.TRANSPORT());
        // The tax field offers the input-tax list rather than a general tax list.
        block.registerLOVBean("taxId", com.bririren.persistence.lov.LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("currId", com.bririren.persistence.lov.LOVBeanMarks.CURR());
        block.registerLOVBean("termId", com.bririren.persistence.lov.LOVBeanMarks.TERM());
        block.registerLOVBean("purtypeId", com.bririren.persistence.lov.LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", com.bririren.persistence.lov.LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", com.bririren.persistence.lov.LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", com.bririren.persistence.lov.LOVBeanMarks.PURCAT3());
        block.registerLOVBean("vslId", com.bririren.persistence.lov.LOVBeanMarks.MLVESSEL());
        block.registerLOVBean("marking", com.bririren.persistence.lov.LOVBeanMarks.MARKING());
        block.registerLOVBean("empId", com.bririren.persistence.lov.LOVBeanMarks.EMP());
        block.registerLOVBean("countryId", com.bririren.persistence.lov.LOVBeanMarks.COUNTRY());
        block.registerLOVBean("dcountryId", com.bririren.persistence.lov.LOVBeanMarks.COUNTRY());
        block.registerLOVBean("cityId", com.bririren.persistence.lov.LOVBeanMarks.CITY());
        block.registerLOVBean("dcityId", com.bririren.persistence.lov.LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", com.bririren.persistence.lov.LOVBeanMarks.STATE());
        block.registerLOVBean("dstateId", com.bririren.persistence.lov.LOVBeanMarks.STATE());
        block.registerLOVBean("zoneId", com.bririren.persistence.lov.LOVBeanMarks.ZONE());
        block.registerLOVBean("dzoneId", com.bririren.persistence.lov.LOVBeanMarks.ZONE());
        // The ten analysis fields anaId1 to anaId10 map one-to-one to GLANAID01 to GLANAID10.
        block.registerLOVBean("anaId1", com.bririren.persistence.lov.LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", com.bririren.persistence.lov.LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", com.bririren.persistence.lov.LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", com.bririren.persistence.lov.LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", com.bririren.persistence.lov.LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", com.bririren.persistence.lov.LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", com.bririren.persistence.lov.LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", com.bririren.persistence.lov.LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", com.bririren.persistence.lov.LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", com.bririren.persistence.lov.LOVBeanMarks.GLANAID10());
        block.registerLOVBean("createUserId", com.bririren.persistence.lov.LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", com.bririren.persistence.lov.LOVBeanMarks.USER());
        // FieldCalculator /////////////////////////////////////
        // totalQty
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty", bundle.getString("CALCULATOR_TOTAL_QTY")));
        // totalWeight
        block.addCalculator(CalculatorMarks.FieldCalculator("totalWeight", bundle.getString("CALCULATOR_TOTAL_WEIGHT")));
        // totalVolumn
        block.addCalculator(CalculatorMarks.FieldCalculator("totalVolumn", bundle.getString("CALCULATOR_TOTAL_VOLUMN")));
        // docTotalRetail
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalRetail());
        // docGrantTotal
        block.addCalculator(CalculatorMarks.CurrRate_DocGrantTotal());
        // docTotalAftdisc
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalAftdisc());
        // docTotalTax
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalTax());
        // docTotalNet
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalNet());
        // Set last, after every field support is registered; the returned block is later made the
        // root of the enquiry.
        block.setColorSwitch(new RnsrmasViewColorSwitch());
        return block;
    }

    /**
     * Configures the line block over the Rnsrline entity with defaults, name lookups, a quantity
     * pool, automators, validators and read-only fields. Validators are added for required values
     * and foreign keys.
     */
    private com.bririren.framework.Block createRnsrlineBlock() {
        com.bririren.framework.Block block = new com.bririren.framework.Block(com.bririren.pst.entity.Rnsrline.class, RnsrlineDBT.class);
        // The defaults applier gets its own ApplicationHomeVariable built from applicationHome,
        // which is why applicationHome must be initialized before this block.
        block.setDefaultsApplier(new RnsrlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        // TransformSupport ///////////////////////////////////////////////
        // Storemas
        block.addTransformSupport(PQMarks.Storemas_Name());
        // StkmasAttr1
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        // StkmasAttr2
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        // Stkattr3Dtl
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        // Stkattr4Dtl
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        // Stkattr5Dtl
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        // Accmas
        block.addTransformSupport(PQMarks.Accmas_AccName());
        // Stkhs
        block.addTransformSupport(PQMarks.Stkhs_Name());
        // Dlytype
        block.addTransformSupport(PQMarks.Dlytype_Name());
        // Dlycode
        block.addTransformSupport(PQMarks.Dlycode_Name());
        // EpZone
        block.addTransformSupport(PQMarks.EpZone_DlyzoneName());
        // Projmas
        block.addTransformSupport(PQMarks.Projmas_Name());
        // EpDept
        block.addTransformSupport(PQMarks.EpDept_Name());
        // Stkuom
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        // Stkuom
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        // Assortment
        block.addTransformSupport(PQMarks.Assortment_Name());
        // Epappcharset
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // StkmasBrandId
        block.addTransformSupport(PQMarks.Stkmas_BrandId());
        // StkmasCat1Id
        block.addTransformSupport(PQMarks.Stkmas_Cat1Id());
        // StkmasCat2Id
        block.addTransformSupport(PQMarks.Stkmas_Cat2Id());
        // StkmasCat3Id
        block.addTransformSupport(PQMarks.Stkmas_Cat3Id());
        // StkmasCat4Id
        block.addTransformSupport(PQMarks.Stkmas_Cat4Id());
        // StkmasCat5Id
        block.addTransformSupport(PQMarks.Stkmas_Cat5Id());
        // StkmasCat6Id
        block.addTransformSupport(PQMarks.Stkmas_Cat6Id());
        // StkmasCat7Id
        block.addTransformSupport(PQMarks.Stkmas_Cat7Id());
        // StkmasCat8Id
        block.addTransformSupport(PQMarks.Stkmas_Cat8Id());
        // TmpQtydtl
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(
                new String[]{"atpQty", "atdQty",
                    "onhandQty", "incomingQty", "inqcQty",
                    "lineMsg", "colorMap", "packQty"}));
        // lineType
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.Rnsrline_LineType());
        // unitWeightUom
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.Rnsrline_UnitWeightUom());
        // rnsrlineCompleteFlg
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks._CompleteFlg());
        // kitPriceFlg
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.Kitmas_KitPriceFlg());
        // kitQtyFlg
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.Kitmas_KitQtyFlg());
        // Automator /////////////////////////////////////////////////////
        // stkIdForDocument
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        // pluIdForDocument
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        // listPrice
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        // discChr
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        // netPrice
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        // uomQtyForDocument
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        // uomForDocument
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        // uomRatioForDocument
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        // stkQtyForDocument
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        // taxId
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        // lineTypeForDocument
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        // nameForDocumentLine
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        // stkattr1ForDocument
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        // stkattr2ForDocument
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        // stkattr3Automator
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        // stkattr4Automator
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        // stkattr5Automator
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        // Validator ///////////////////////////////////////////////
        block.addValidator(new NotNullValidator("storeId", 2));
        // These fields, like storeId just above, are required with the same level 2.
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("name", 2));

        // discNum is required here but is also registered read-only further down, so its value has
        // to come from code rather than from typing.
        block.addValidator(new NotNullValidator("discNum", 2));
        // stkId
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkmas.class, "stkId", 2));
        // uomId
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkuom.class, "uomId", "uom", 2));
        // Stkuom is checked twice: once with the four-argument form naming uomId and uom, and once
        // on uomId alone.
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkuom.class, "uomId", 2));
        // taxId
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.EpTax.class, new String[]{"orgId", "taxId"}, 2));
        // accId
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Accmas.class, new String[]{"orgId", "accId"}, 2));
        // hsId
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkhs.class, "hsId", 2));
        // dlytypeId
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Dlytype.class, "dlytypeId", 2));
        // dlycodeId
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Dlycode.class, "dlycodeId", 2));
        // dlyzoneId
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.EpZone.class, "zoneId", "dlyzoneId", 2));
        // projId
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Projmas.class, "projId", 2));
        // deptId
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.EpDept.class, new String[]{"orgId", "deptId"}, 2));
        // assortmentId
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Assortment.class, "assortmentId", 2));
        // storeId
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.StoremasLoc.class, "storeId", 2));
        // stkattr1
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        // stkattr2
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        // stkattr3
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        // stkattr4
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        // stkattr5
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // stkattr1Id
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkattr1.class, "stkattr1Id", 2));
        // stkattr2Id
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkattr2.class, "stkattr2Id", 2));
        // stkattr3Id
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkattr3.class, "stkattr3Id", 2));
        // stkattr4Id
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkattr4.class, "stkattr4Id", 2));
        // stkattr5Id
        block.addValidator(new ForeignDatabaseValidator(com.bririren.pst.entity.Stkattr5.class, "stkattr5Id", 2));
        // readOnly ////////////////////////////////////////////////
        block.registerReadOnlyFieldName("uomId");
        // These fields, and uomId just above, are registered read-only. They include derived
        // quantities and totals, stock categories and brand, price-book values, source-document
        // references and attribute type ids.
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("pickQty");
        block.registerReadOnlyFieldName("brandId");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("cat1Id");
        block.registerReadOnlyFieldName("cat2Id");
        block.registerReadOnlyFieldName("cat3Id");
        block.registerReadOnlyFieldName("cat4Id");
        block.registerReadOnlyFieldName("cat5Id");
        block.registerReadOnlyFieldName("cat6Id");
        block.registerReadOnlyFieldName("cat7Id");
        block.registerReadOnlyFieldName("cat8Id");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        // Returned to the field initializer and attached under the header block in the
        // constructor.
        return block;

    }

    /**
     * Configures the trace block over the DocumentTrace bean with name and flag lookups only; no
     * validators, automators or LOV beans are registered.
     */
    private com.bririren.framework.Block createDocumentTraceBlock() {
        com.bririren.framework.Block block = new com.bririren.framework.Block(com.bririren.beans.DocumentTrace.class, DocumentTraceDBT.class);
        // TransformSupport ///////////////////////////////////////////////
        // Epappcharset
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        // EpUser
        block.addTransformSupport(PQMarks.EpUser_Name());
        // actionType
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.EpDoctrace_ActionType());
        // enqdocStatusFlg
        block.addTransformSupport(com.bririren.persistence.sc.SystemConstantMarks.Enqdoc_StatusFlg());
        // The block is returned unlinked; the constructor adds it under the header block after the
        // line block.
        return block;

    }

}
