/*
 * Builds a customer enquiry screen. It has a master block over Ncustmas and child blocks for
 * contacts, addresses, managers, terms and document traces, each set up with name transforms,
 * lookup lists and validators. Field initializers create the ApplicationHome and every block
 * through the private factory methods before the constructor body runs. The constructor then links
 * the children to the master, wraps the master in an Enquiry and builds the view from the app
 * configuration. Last, it preloads search criteria, partly chosen by the DEFDATE setting, and
 * installs panels, menu items and actions on the matching blocks.
 */
package com.solrolin.app.ncust;

import com.solrolin.app.invtake.DocumentTraceDBT;
import com.bririren.beans.DocumentTrace;
import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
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
import com.bririren.pst.entity.Crmtitle;
import com.bririren.pst.entity.EpAddrtype;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Ncustmas;
import com.bririren.pst.entity.NcustmasAddr;
import com.bririren.pst.entity.NcustmasContact;
import com.bririren.pst.entity.NcustmasMgr;
import com.bririren.pst.entity.NcustmasTerm;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentStandardFunctionPanel;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.action.PushImportDocumentLineAction;
import com.solrolin.epbtls.framework.action.ViewSourceAction;
import com.solrolin.epbtls.framework.reformer.CriteriaReformerMarks;

import java.util.Date;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NCUST extends AbstractApplication {

    /**
     * Returns the context built during field initialization from the shared charset, location,
     * organisation and user ids, the same object the constructor adds to the enquiry as a value
     * context.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * The view is built once in the constructor, so this returns the same instance on every call
     * after construction.
     */
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Builds a new array on each call: the master block first, then the four child blocks in the
     * order the constructor attaches them, then the trace block.
     */
    public Block[] getBlocks() {
        return new Block[]{
                    ncustmasBlock,
                    ncustmasContactBlock,
                    ncustmasAddrBlock,
                    ncustmasMgrBlock,
                    ncustmasTermBlock,
                    documentTraceBlock
                };
    }

    /**
     * closeCondition is not used. The result is 0 when view cleanup finishes and 1 when it throws
     * anything, errors included; the throwable is logged and not rethrown.
     */
    public int close(int closeCondition) {
        try {
            enquiryView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Master block for Ncustmas rows, with no validators of its own, unlike the address, manager
     * and term children. Transform supports add display names for the referenced codes, and the
     * LOV registrations map each id field to its lookup list.
     */
    private Block createNcustmasBlock() {
        Block block = new Block(Ncustmas.class, NcustmasDBT.class);
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Customer_ParentCustName());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Customergroup_Name());
        block.addTransformSupport(PQMarks.Customercat_Name());
        block.addTransformSupport(PQMarks.Crmindustry_Name());
        block.addTransformSupport(PQMarks.Paytype_Name());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.Accmas_AccName1());
        block.addTransformSupport(PQMarks.Accmas_AccName2());
        block.addTransformSupport(PQMarks.Accmas_AccName3());
        block.addTransformSupport(PQMarks.Accmas_AccName4());
        block.addTransformSupport(PQMarks.Accmas_AccName5());
        block.addTransformSupport(PQMarks.Accmas_AccName6());
        block.addTransformSupport(PQMarks.Accmas_AccName7());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Saletype_Name());
        block.addTransformSupport(PQMarks.Salescat1_Name());
        block.addTransformSupport(PQMarks.Salescat2_Name());
        block.addTransformSupport(PQMarks.Salescat3_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.PosVipMas_Name());
        block.addTransformSupport(PQMarks.Epbmas_Name());
        block.addTransformSupport(PQMarks.Bankmas_Name());
        block.addTransformSupport(PQMarks.Accmas_BankAccName2());
        block.addTransformSupport(PQMarks.Crmlead_LeadName());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customercat1_Name());
        block.addTransformSupport(PQMarks.Customercat2_Name());
        block.addTransformSupport(PQMarks.Customercat3_Name());
        block.addTransformSupport(PQMarks.Customercat4_Name());
        block.addTransformSupport(PQMarks.Customercat5_Name());
        block.addTransformSupport(PQMarks.Customercat6_Name());
        block.addTransformSupport(PQMarks.Customercat7_Name());
        block.addTransformSupport(PQMarks.Customercat8_Name());
        
        // System-constant transforms turn stored flag values such as status, customer status, tax
        // and consignment into their labels.
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Ncustmas_CuststatusFlg());
        block.addTransformSupport(SystemConstantMarks.Customer_DefPb());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._ContStatment());
        block.addTransformSupport(SystemConstantMarks._ContGenInv());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._PartialDlyFlg());
        block.addTransformSupport(SystemConstantMarks.Customer_RptType());
        // Several fields share one lookup: custId and parentCustId both use CUSTOMER; userId,
        // createUserId and lastupdateUserId use USER; and accId1 to accId7 all use ACCMAS.
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("parentCustId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("customergroupId", LOVBeanMarks.CUSTOMERGROUP());
        block.registerLOVBean("customercatId", LOVBeanMarks.CUSTOMERCAT());
        block.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("industryId", LOVBeanMarks.CRMINDUSTRY());
        block.registerLOVBean("accId1", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("accId2", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("accId3", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("accId4", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());        
        block.registerLOVBean("saletypeId", LOVBeanMarks.SALETYPE());
        block.registerLOVBean("salescat1Id", LOVBeanMarks.SALESCAT1());
        block.registerLOVBean("salescat2Id", LOVBeanMarks.SALESCAT2());
        block.registerLOVBean("salescat3Id", LOVBeanMarks.SALESCAT3());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("epbId", LOVBeanMarks.EPB());
        block.registerLOVBean("vipId", LOVBeanMarks.POSVIPMAS());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("bankId", LOVBeanMarks.BANKMAS());
        block.registerLOVBean("bankAcc", LOVBeanMarks.ACCMASBANK());
        block.registerLOVBean("leadId", LOVBeanMarks.CRMLEAD());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("accId5", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("accId6", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("accId7", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        block.registerLOVBean("cat1Id", LOVBeanMarks.CUSTOMERCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.CUSTOMERCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.CUSTOMERCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.CUSTOMERCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.CUSTOMERCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.CUSTOMERCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.CUSTOMERCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.CUSTOMERCAT8());

        return block;
    }

    /**
     * Contact child block. New rows go through NcustmasContactDefaultsApplier, so statusFlg starts
     * as 'A'.
     */
    private Block createNcustmasContactBlock() {
        Block block = new Block(NcustmasContact.class, NcustmasContactDBT.class);
        block.setDefaultsApplier(new NcustmasContactDefaultsApplier());
        block.addTransformSupport(PQMarks.Crmtitle_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(SystemConstantMarks.CustomerContact_StatusFlg());
        // Validators tie titleId, cityId, stateId and countryId to their entities. Zone has a name
        // transform here but no validator, unlike the address block.
        block.addValidator(new ForeignDatabaseValidator(Crmtitle.class, "titleId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        return block;
    }

    /**
     * Address child block. It is the only child that also validates zoneId.
     */
    private Block createNcustmasAddrBlock() {
        Block block = new Block(NcustmasAddr.class, NcustmasAddrDBT.class);
        block.addTransformSupport(PQMarks.EpAddrtype_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        // name and addrId are both required, and addrId is also checked against EpAddrtype.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("addrId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpAddrtype.class, "addrId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        return block;
    }

    /**
     * Manager child block. eftDate is required. The user is matched on userId alone, while the
     * employee is matched on the two-field key orgId plus empId.
     */
    private Block createNcustmasMgrBlock() {
        Block block = new Block(NcustmasMgr.class, NcustmasMgrDBT.class);
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addValidator(new NotNullValidator("eftDate", 2));
        block.addValidator(new ForeignDatabaseValidator(EpUser.class, "userId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        return block;
    }

    /**
     * Term child block. eftDate is required, and the term is matched on the two-field key orgId
     * plus termId.
     */
    private Block createNcustmasTermBlock() {
        Block block = new Block(NcustmasTerm.class, NcustmasTermDBT.class);
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addValidator(new NotNullValidator("eftDate", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"orgId", "termId"}, 2));
        return block;
    }

    /**
     * Trace child block showing document history with source app name, user name, action type and
     * status labels. It has no validators or LOVs, and its srcAppCode, srcRecKey and srcLocId
     * fields feed the view-source action.
     */
    private Block createDocumentTraceBlock() {
        Block block = new Block(DocumentTrace.class, DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    /**
     * Shared by all instances; only close writes to it.
     */
    private static final Log LOG = LogFactory.getLog(NCUST.class);
    /**
     * Created at instance construction, with the simple class name "NCUST" as the app code.
     * Setting lookups in the constructor go through a separate wrapper that carries the code
     * NCUSTN.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            NCUST.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Field initializers run in declaration order before the constructor body, so every block
     * exists by the time the constructor links them.
     */
    private final Block ncustmasBlock = createNcustmasBlock();
    private final Block ncustmasContactBlock = createNcustmasContactBlock();
    private final Block ncustmasAddrBlock = createNcustmasAddrBlock();
    private final Block ncustmasMgrBlock = createNcustmasMgrBlock();
    private final Block ncustmasTermBlock = createNcustmasTermBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * Both this field and enquiryView are assigned exactly once in the constructor, after the
     * sub-blocks are attached.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public NCUST() {
        // Children are attached before the Enquiry is built around the master block, so the
        // enquiry starts out with the full tree.
        ncustmasBlock.addSubBlock(ncustmasContactBlock);
        ncustmasBlock.addSubBlock(ncustmasAddrBlock);
        ncustmasBlock.addSubBlock(ncustmasMgrBlock);
        ncustmasBlock.addSubBlock(ncustmasTermBlock);
        ncustmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(ncustmasBlock);
        // Makes the location, organisation and user values of applicationHome available to the
        // enquiry.
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        // Loaded once and reused both to build the view and by each of the four import-line
        // actions below.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        // The search style is fixed, and the control for switching it is hidden, so the user
        // cannot change it.
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // app settings are read under the NCUSTN code
        final ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("NCUSTN");
        // locId is preloaded as an equality match on the current location id. docId, remark and
        // name get LIKE with no value, so they start empty for the user to fill.
        CriteriaItem locIdCriteriaItem = new CriteriaItem("locId", String.class);
        locIdCriteriaItem.setKeyWord("=");
        locIdCriteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(locIdCriteriaItem);
        CriteriaItem docIdCriteriaItem = new CriteriaItem("docId", String.class);
        docIdCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(docIdCriteriaItem);
        CriteriaItem remarkCriteriaItem = new CriteriaItem("remark", String.class);
        remarkCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(remarkCriteriaItem);
        CriteriaItem nameCriteriaItem = new CriteriaItem("name", String.class);
        nameCriteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(nameCriteriaItem);
        // DEFDATE picks the default document date criterion
        String defdateAppSetting = EpbCommonQueryUtility.getAppSetting(modifiedApplicationHomeVariable, "DEFDATE");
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
            // BETWEEN needs a lower and an upper bound, so addValue is called twice here instead
            // of a single setValue.
            docDateCriteriaItem.addValue(BusinessUtility.today());
            docDateCriteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(docDateCriteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Lets the user select several master rows at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, ncustmasBlock, true);
        DocumentStandardFunctionPanel documentStandardFunctionPanel = new DocumentStandardFunctionPanel(enquiryView);
        // Functions 0 and 1 of the standard panel are switched off before the panel is installed
        // on the master block.
        documentStandardFunctionPanel.setFunctionAvailable(0, false);
        documentStandardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, ncustmasBlock, documentStandardFunctionPanel);
        // The transition group is built from the fixed codes 0, 1, 2, 3 and 11, and its actions
        // become menu items on the master block.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(enquiryView, new int[]{
                    0,
                    1,
                    2,
                    3,
                    11
                });
        EnquiryViewBuilder.installMenuItem(enquiryView, ncustmasBlock, documentTransitionFunctionGroup.getActions());
        // Reads srcAppCode, srcRecKey and srcLocId from the selected trace row. The action is
        // installed on the trace block both as a component and as a menu item.
        Action blk4ViewSourceAction = new ViewSourceAction(enquiryView, documentTraceBlock, 3, "srcAppCode", "srcRecKey", "srcLocId");
        // Each import action takes the master block as the header and one child block as the
        // target, with the same "NCUSTMAS" string and app config. Each one is installed on the
        // child block it targets.
        Action blk0PushImportDocumentLineAction = new PushImportDocumentLineAction(enquiryView, ncustmasBlock, appConfig, "NCUSTMAS", ncustmasBlock, ncustmasContactBlock);
        Action blk1PushImportDocumentLineAction = new PushImportDocumentLineAction(enquiryView, ncustmasBlock, appConfig, "NCUSTMAS", ncustmasBlock, ncustmasAddrBlock);
        Action blk2PushImportDocumentLineAction = new PushImportDocumentLineAction(enquiryView, ncustmasBlock, appConfig, "NCUSTMAS", ncustmasBlock, ncustmasMgrBlock);
        Action blk3PushImportDocumentLineAction = new PushImportDocumentLineAction(enquiryView, ncustmasBlock, appConfig, "NCUSTMAS", ncustmasBlock, ncustmasTermBlock);
        EnquiryViewBuilder.installComponent(enquiryView, ncustmasContactBlock, blk0PushImportDocumentLineAction);
        EnquiryViewBuilder.installComponent(enquiryView, ncustmasAddrBlock, blk1PushImportDocumentLineAction);
        EnquiryViewBuilder.installComponent(enquiryView, ncustmasMgrBlock, blk2PushImportDocumentLineAction);
        EnquiryViewBuilder.installComponent(enquiryView, ncustmasTermBlock, blk3PushImportDocumentLineAction);
        EnquiryViewBuilder.installComponent(enquiryView, documentTraceBlock, blk4ViewSourceAction);
        EnquiryViewBuilder.installMenuItem(enquiryView, documentTraceBlock, new Action[]{
                    blk4ViewSourceAction,});
        // The DocId criteria reformer is installed on the whole view after all blocks, components
        // and menu items are in place.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
