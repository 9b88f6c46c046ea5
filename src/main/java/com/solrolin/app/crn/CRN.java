/*
 * Builds a searchable document enquiry screen: a master block of CrnmasView records with two child
 * blocks, Crnline lines and DocumentTrace entries. Field initializers run in textual order, so the
 * bundle and applicationHome exist before the three block factory methods run, and the factories
 * rely on both. The constructor then nests the child blocks, wraps the master in an Enquiry, and
 * attaches field privileges. It builds the view from the application config and prefills search
 * criteria from settings read under the code CRNN. Finally it installs copy, transition, import,
 * source-view and stock-quantity actions, and close releases the view.
 */
package com.solrolin.app.crn;

import com.bririren.beans.CrnmasView;
import com.bririren.beans.DocumentTrace;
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
import com.bririren.pst.entity.Crnline;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Projmas;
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
import com.bririren.pst.entity.Storemas;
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
import com.solrolin.app.crnn.CrnlineDBT;
import com.solrolin.app.crnn.CrnlineDefaultsApplier;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application entry object whose three blocks and view are built once, during construction, and
 * are then handed out unchanged by the getters below.
 */
public class CRN extends AbstractApplication {

    /**
     * Used only by close, to record a failure while cleaning up the view.
     */
    private static final Log LOG = LogFactory.getLog(CRN.class);
    /**
     * Must stay declared above crnmasViewBlock, because createCrnmasViewBlock reads calculator
     * labels from it while fields are still being initialized; moved below, it would still be null
     * there and that call would throw.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("crn", BundleControl.getAppBundleControl());//NOI18N
    /**
     * Session context taken from the shared objects, with this class's simple name as the
     * application name. It is used as the enquiry's value context, as the source of the user and
     * location search values, as the base for the CRNN setting lookups, and by the line defaults
     * applier.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(CRN.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * The three blocks come from the factory methods below while fields are initialized, so they
     * exist before the constructor body nests them; crnlineBlock needs applicationHome, which is
     * declared above it.
     */
    private final Block crnmasViewBlock = createCrnmasViewBlock();
    private final Block crnlineBlock = createCrnlineBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both are assigned exactly once in the constructor; enquiry is built from the master block
     * after both child blocks have been attached.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    /**
     * Assembly order matters here: blocks are nested, then the Enquiry and its security are set
     * up, and only then is the view built from them. Actions and criteria are installed on that
     * view afterwards.
     */
    public CRN() {
        // Attaching the line and trace blocks first means the Enquiry built from the master block
        // two lines down already has both children.
        crnmasViewBlock.addSubBlock(crnlineBlock);
        crnmasViewBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(crnmasViewBlock);
        enquiry.addValueContext(applicationHome);
        // Ties each listed field name to a privilege code. Most document and line amounts share
        // SALEPRICE; retail fields use RETAILPRICE, list and price-book prices use LISTPRICE, and
        // cost, minimum and transaction-cost prices each have their own code. The three
        // home-currency totals are grouped under COSTPRICE rather than SALEPRICE.
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("totalAftdisc", "SALEPRICE");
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
        securityControl.registerPrivilege("homeTotalNet", "COSTPRICE");
        securityControl.registerPrivilege("homeTotalTax", "COSTPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "COSTPRICE");
        // The control is attached before the view is built on the next lines, so the view is built
        // from an enquiry that already carries these privileges.
        enquiry.setSecurityControl(securityControl);

        // The loaded properties are reused by the view builder and by every copy action and the
        // import action below.
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);

        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // Fixes search style 1 and hides the control that would let the user switch to another
        // style.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);

        final Set<CriteriaItem> preloadedCriteriaItems = new HashSet<>();
        // A copy of the session context with the application code replaced by CRNN, so the
        // USERCONT and DEFDATE settings are read under CRNN rather than under this class's own
        // name.
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("CRNN");
        final String userContSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "USERCONT");
        // "Y".equals already returns false for null, so the separate null check changes nothing.
        // When the setting is Y, the search is prefilled with userId equal to the current user.
        if (userContSetting != null && "Y".equals(userContSetting)) {
            final CriteriaItem userIdCriteriaItem = new CriteriaItem("userId", String.class);
            userIdCriteriaItem.setKeyWord("=");
            userIdCriteriaItem.setValue(applicationHome.getUserId());
            preloadedCriteriaItems.add(userIdCriteriaItem);
        }

        // The location criterion is always added, set to the session location with "=".
        final CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);

        // This item and the four LIKE items after it carry no value; they only preset the LIKE
        // operator for the docId, remark, custRef, ourRef and name fields.
        final CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);

        final CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);

        final CriteriaItem custRefCriteriaItem = new CriteriaItem("custRef", String.class);
        custRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(custRefCriteriaItem);

        final CriteriaItem ourRefCriteriaItem = new CriteriaItem("ourRef", String.class);
        ourRefCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(ourRefCriteriaItem);

        final CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);

        // DEFDATE picks the default date filter. A gives docDate >= today and B gives docDate <=
        // today. C gives BETWEEN today and today, which matches only today's documents. Any other
        // value, including null, adds no date criterion.
        final String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
        if ("A".equals(defdateAppSetting)) {
            final CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(">=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("B".equals(defdateAppSetting)) {
            final CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord("<=");
            docDateCriteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        } else if ("C".equals(defdateAppSetting)) {
            final CriteriaItem docDateCriteriaItem = new CriteriaItem("docDate", Date.class);
            docDateCriteriaItem.setKeyWord(" BETWEEN ");
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        // The set now holds location, the five LIKE items and, depending on settings, a user and a
        // date item, and it is handed to the view as the initial search.
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Lets the user select several master rows at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, crnmasViewBlock, true);

        final DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Four numbered COPY settings are read under CRNN for this location and organization, and
        // each one enables a single copy source. Setting 1 adds CopyFromRncAction, 2
        // CopyFromInvAction, 3 CopyFromCrnrAction and 4 CopyFromDnAction, in that order.
        final String copy1 = BusinessUtility.getAppSetting("CRNN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 1);
        final String copy2 = BusinessUtility.getAppSetting("CRNN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 2);
        final String copy3 = BusinessUtility.getAppSetting("CRNN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 3);
        final String copy4 = BusinessUtility.getAppSetting("CRNN", applicationHome.getLocId(), applicationHome.getOrgId(), "COPY", 4);
        if ("Y".equals(copy1)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromRncAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy2)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromInvAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy3)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromCrnrAction(enquiryView, appConfig));
        }
        if ("Y".equals(copy4)) {
            documentStandardFunctionPanel.addCopyDocumentAction(new CopyFromDnAction(enquiryView, appConfig));
        }
        // no copy source enabled: disable the copy function
        if ("Y".equals(copy1) || "Y".equals(copy2) || "Y".equals(copy3) || "Y".equals(copy4)) {
        } else {
            // The empty if branch leaves the function on as soon as any one setting is Y. For
            // example, copy1 "N" with the other three null reaches this line and turns off
            // function 1 of the panel.
            documentStandardFunctionPanel.setFunctionAvailable(1, false);
        }
        // The panel, with whatever copy actions were added, is placed on the master block.
        EnquiryViewBuilder.installComponent(enquiryView, crnmasViewBlock, documentStandardFunctionPanel);

        // The listed indices choose which transition functions the group offers. Its actions go
        // into the master block's menu rather than onto a panel.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                    0, 1, 2, 3, 4, 5, 11, 12, 13
                });
        EnquiryViewBuilder.installMenuItem(
                enquiryView,
                crnmasViewBlock,
                documentTransitionFunctionGroup.getActions());

        // Adds a line-import action to the line block. The action is told the target header type
        // "CRNMAS", the master block (passed twice, in two argument positions) and the line block
        // that receives the lines.
        EnquiryViewBuilder.installComponent(
                enquiryView, 
                crnlineBlock, 
                new PushImportDocumentLineAction(
                        enquiryView, 
                        crnmasViewBlock, 
                        appConfig, 
                        "CRNMAS", 
                        crnmasViewBlock, 
                        crnlineBlock));

        // One stock-quantity action and two source-view actions. The line version reads the source
        // code from srcCode, while the trace version reads it from srcAppCode. Both read srcRecKey
        // and srcLocId and pass the same mode 3.
        final Action stockQuantityActionForLine = new StockQuantityAction(enquiryView, crnlineBlock);
        final Action viewSourceActionForLine = new ViewSourceAction(enquiryView, crnlineBlock, 3, "srcCode", "srcRecKey", "srcLocId");
        final Action viewSourceActionForDocTrace = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");

        // Each action instance is installed twice, first as a component here and then as a menu
        // item below, so both entries share the same action object and its enabled state.
        EnquiryViewBuilder.installComponent(enquiryView, crnlineBlock, viewSourceActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, crnlineBlock, stockQuantityActionForLine);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, viewSourceActionForDocTrace);

        EnquiryViewBuilder.installMenuItem(enquiryView, crnlineBlock, new Action[]{viewSourceActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, crnlineBlock, new Action[]{stockQuantityActionForLine});
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{viewSourceActionForDocTrace});

        // Installed after all components; the docId LIKE criterion preloaded above goes through
        // the view together with this reformer.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }

    @Override
    public ApplicationHome getApplicationHome() {
        // Returns the same context instance built at construction, so callers see the session
        // values captured then.
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        // The view is built once in the constructor; this returns that same instance until close
        // cleans it up.
        return enquiryView;
    }

    @Override
    public Block[] getBlocks() {
        // A new array on each call, with the master first, followed by the line block and the
        // trace block.
        return new Block[]{crnmasViewBlock, crnlineBlock, documentTraceBlock};
    }

    /**
     * closeCondition is ignored. The result is 0 when view cleanup succeeds and 1 when anything,
     * including an Error, is thrown. In that case the failure is logged and not rethrown, so the
     * caller has to check the return code.
     */
    @Override
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Master block bound to CrnmasView with CrnmasViewDBT. It gets name lookups for its code
     * fields, system-constant decodes for type, status and flag fields, and a pick list for each
     * code field. Several pick lists are reused: COUNTRY, CITY, STATE and ZONE for both plain and
     * d-prefixed fields, USER for the creating and last-updating users, and EMP for empId and
     * empId2.
     */
    private Block createCrnmasViewBlock() {
        final Block block = new Block(CrnmasView.class, CrnmasViewDBT.class);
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

        // These decode stored flag and type codes into display text; the ones starting with an
        // underscore are shared constants and are not specific to this table.
        block.addTransformSupport(SystemConstantMarks.Crnmas_CrnType());
        block.addTransformSupport(SystemConstantMarks.Crnmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._PrintFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TransactionFlg());

        block.addTransformSupport(SystemConstantMarks._TaxFlg());

        block.registerLOVBean("orgId", LOVBeanMarks.ORGVIEW());
        block.registerLOVBean("locId", LOVBeanMarks.LOCASSIGN());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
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
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        block.registerLOVBean("returnId", LOVBeanMarks.POSRETURNMAS());

        // These three calculators take their labels from the bundle. A missing key makes getString
        // throw MissingResourceException, which would abort field initialization and so the whole
        // constructor.
        block.addCalculator(CalculatorMarks.FieldCalculator("totalQty", bundle.getString("CALCULATOR_TOTAL_QTY")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalWeight", bundle.getString("CALCULATOR_TOTAL_WEIGHT")));
        block.addCalculator(CalculatorMarks.FieldCalculator("totalVolumn", bundle.getString("CALCULATOR_TOTAL_VOLUMN")));
        // Five currency-rate calculators cover the document totals. Their field names match
        // privileged fields registered in the constructor.
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalRetail());
        block.addCalculator(CalculatorMarks.CurrRate_DocGrantTotal());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalAftdisc());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalTax());
        block.addCalculator(CalculatorMarks.CurrRate_DocTotalNet());
        // Row colouring for the master table comes from CrnmasViewColorSwitch.
        block.setColorSwitch(new CrnmasViewColorSwitch());
        return block;
    }

    /**
     * Line block bound to Crnline with CrnlineDBT. It combines lookups, automators, validators and
     * read-only fields, and its defaults applier needs applicationHome, which is why that field is
     * declared before crnlineBlock.
     */
    private Block createCrnlineBlock() {
        final Block block = new Block(Crnline.class, CrnlineDBT.class);
        // The applier gets its own ApplicationHomeVariable copy of the session context, not the
        // CRNN-coded copy made in the constructor.
        block.setDefaultsApplier(new CrnlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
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
        block.addTransformSupport(PQMarks.EpEmp_Name());
        // A pooled temporary quantity-detail support is configured here, exposing the lineMsg and
        // colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg","colorMap"}));

        block.addTransformSupport(SystemConstantMarks.Crnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Crnline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());

        // Seventeen automators are registered in this order, covering item id, price, discount,
        // tax, quantity, unit of measure, line type, name and the five stock attributes.
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.Stkattr1Automator());
        block.addAutomator(AutomatorMarks.Stkattr2Automator());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());

        // Eight fields must be non-null; stkQty and discNum are also registered as read-only
        // further down.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // Foreign-key checks against reference tables. Array forms check a composite key such as
        // orgId plus taxId, attribute details pair the attribute id with its value, and the
        // three-argument forms map a line field onto a differently named key.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Stkuom is checked twice, once with uom as the key value and once with uomId, so both
        // unit fields must exist in the unit table.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // The delivery zone field dlyzoneId is checked against the zoneId key of EpZone.
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", "dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));

        // These fields are registered as read-only in the line block. They include the unit and
        // ratio, stock quantity, the five attribute ids, the discount number and several price
        // fields.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("uomRatio");
        block.registerReadOnlyFieldName("stkQty");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("timeStamp");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");

        return block;
    }

    /**
     * Trace block bound to DocumentTrace with DocumentTraceDBT. It only decodes the source
     * application name, user name, action type and status for display, and in the constructor it
     * receives the source-view action that reads srcAppCode.
     */
    private Block createDocumentTraceBlock() {
        final Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
}
