/*
 * Builds an editor for customer records: one master block for Ncustmas with four child blocks
 * (contact, address, manager, term), wrapped in a Document and shown through a generated view.
 * Each create method sets up one block with name lookups for id fields, pick lists, read-only
 * fields, validators, automators and defaults. The constructor runs in a fixed order. It first
 * settles the session context (charset, location, org, user), then builds the blocks that read
 * that context, nests the children under the master, and builds the view and its menus. Later,
 * action routes open and add requests to the document, and close releases the view.
 */
package com.solrolin.app.ncustn;

import com.solrolin.app.ncust.NcustmasTermDBT;
import com.solrolin.app.ncust.NcustmasMgrDBT;
import com.solrolin.app.ncust.NcustmasAddrDBT;
import com.solrolin.app.ncust.NcustmasContactDBT;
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
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Bankmas;
import com.bririren.pst.entity.Crmcampaign;
import com.bririren.pst.entity.Crmindustry;
import com.bririren.pst.entity.Crmtitle;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Customercat;
import com.bririren.pst.entity.Customercat1;
import com.bririren.pst.entity.Customercat2;
import com.bririren.pst.entity.Customercat3;
import com.bririren.pst.entity.Customercat4;
import com.bririren.pst.entity.Customercat5;
import com.bririren.pst.entity.Customercat6;
import com.bririren.pst.entity.Customercat7;
import com.bririren.pst.entity.Customercat8;
import com.bririren.pst.entity.Customergroup;
import com.bririren.pst.entity.EpAddrtype;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Epbmas;
import com.bririren.pst.entity.Ncustmas;
import com.bririren.pst.entity.NcustmasAddr;
import com.bririren.pst.entity.NcustmasContact;
import com.bririren.pst.entity.NcustmasMgr;
import com.bririren.pst.entity.NcustmasTerm;
import com.bririren.pst.entity.Paytype;
import com.bririren.pst.entity.PosVipMas;
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class NCUSTN extends AbstractApplication {

    @Override
    public ApplicationHome getApplicationHome() {
        // Built once in the constructor before any block is created, so it is never null once
        // construction finishes.
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        // Master first, then the children in the same order they are attached in the constructor.
        // A new array is made on each call, so a caller that changes it does not affect the
        // application's own block fields.
        return new Block[]{ncustmasBlock, ncustmasContactBlock, ncustmasAddrBlock, ncustmasMgrBlock, ncustmasTermBlock};
    }

    @Override
    public int close(int closeCondition) {
        // closeCondition is not consulted. The result is 0 when view cleanup finishes and 1 when
        // it throws. Catching Throwable means even Errors are logged and turned into 1 rather than
        // passed on to the caller.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        // An open request prefers the source compound view; the sample beans are used only when
        // that view is null. If both are null the request is silently ignored. The source position
        // and edit flag are passed through unchanged in either case.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // An add request uses only the source compound view. Unlike the open branch, it has no
            // null check or fallback.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // Every path returns null, and context types other than the two handled above fall through
        // with no effect.
        return null;
    }

    /**
     * Master block for the customer record. Its second constructor argument is null, whereas each
     * child block below passes its own DBT class.
     */
    private Block createNcustmasBlock() {
        Block block = new Block(Ncustmas.class, null);
        // Unlike the child blocks, the master's defaults applier gets a variable that is
        // explicitly initialized with org, location, charset, user and app code. The children
        // receive a freshly wrapped ApplicationHome without this step.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new NcustmasDefaultsApplier(applicationHomeVariable));
        // Name lookups are registered so stored ids (location, org, user, accounts, categories and
        // so on) can be shown with their descriptive names beside them.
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
        block.addTransformSupport(PQMarks.Accmas_AccName5());
        block.addTransformSupport(PQMarks.Accmas_AccName6());
        block.addTransformSupport(PQMarks.Accmas_AccName7());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.Customercat1_Name());
        block.addTransformSupport(PQMarks.Customercat2_Name());
        block.addTransformSupport(PQMarks.Customercat3_Name());
        block.addTransformSupport(PQMarks.Customercat4_Name());
        block.addTransformSupport(PQMarks.Customercat5_Name());
        block.addTransformSupport(PQMarks.Customercat6_Name());
        block.addTransformSupport(PQMarks.Customercat7_Name());
        block.addTransformSupport(PQMarks.Customercat8_Name());
        // System-constant supports cover flag and code fields such as status, tax, consignment and
        // partial delivery, rather than id-to-name lookups.
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Ncustmas_CuststatusFlg());
        block.addTransformSupport(SystemConstantMarks.Customer_DefPb());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._ContStatment());
        block.addTransformSupport(SystemConstantMarks._ContGenInv());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._PartialDlyFlg());
        block.addTransformSupport(SystemConstantMarks.Customer_RptType());
        // Each field is bound to a pick list. The same list may serve several fields: CUSTOMER
        // serves both custId and parentCustId, and ACCMAS serves accId1 to accId7.
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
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
        // Location, org and user come from the session context and defDiscNum is paired with
        // defDiscChr below, so users cannot type into these fields.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("defDiscNum");
        block.registerReadOnlyFieldName("srcRecKey");
        // The credit-limit privilege is checked once, when the block is built, for this user at
        // this location. A change to the privilege only takes effect after the application is
        // constructed again. Users without it see both credit-limit fields as read-only.
        boolean editCreditLimi = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "CUSTOMER", "CRLIMIT");
        if (!editCreditLimi) {
            block.registerReadOnlyFieldName("creditLimit");
            block.registerReadOnlyFieldName("creditLimitCont");
        }
        // Without the TERMS privilege, termId is locked as well, independently of the credit-limit
        // check above.
        boolean editTermId = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "CUSTOMER", "TERMS");
        if (!editTermId) {
            block.registerReadOnlyFieldName("termId");
        }
        // Required fields for a customer record. Every validator in this file passes the same
        // trailing argument 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("defDiscChr", 2));
        block.addValidator(new NotNullValidator("defDiscNum", 2));
        // When one key array is given, its field names are used directly against the referenced
        // table. Org-scoped tables pair the id with orgId, so the same id in another org does not
        // pass. Tables keyed by id alone (group, pay type, industry and the like) take a single
        // field name.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        // In the two-array form the first array names the referenced table's columns and the
        // second names this block's fields in the same order. Here parentCustId is checked against
        // Customer's custId, both with orgId.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, new String[]{"parentCustId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customergroup.class, "customergroupId", 2));
        block.addValidator(new ForeignDatabaseValidator(Customercat.class, new String[]{"customercatId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Paytype.class, "payId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        // The control account field contAcc is checked against Accmas in the same way. Each
        // numbered account field below gets its own validator against accId plus orgId.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"contAcc", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Crmindustry.class, "industryId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"accId1", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"accId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"accId3", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"accId4", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"accId5", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"accId6", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"accId7", "orgId"}, 2));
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
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", 2));
        block.addValidator(new ForeignDatabaseValidator(PosVipMas.class, "vipId", 2));
        block.addValidator(new ForeignDatabaseValidator(Bankmas.class, "bankId", 2));
        // The bank account is validated as an Accmas account, not against Bankmas; bankId has its
        // own Bankmas check above.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"bankAcc", "orgId"}, 2));
        // Department and the eight customer category fields are org-scoped, so each pairs its id
        // with orgId.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customercat1.class, new String[]{"cat1Id", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customercat2.class, new String[]{"cat2Id", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customercat3.class, new String[]{"cat3Id", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customercat4.class, new String[]{"cat4Id", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customercat5.class, new String[]{"cat5Id", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customercat6.class, new String[]{"cat6Id", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customercat7.class, new String[]{"cat7Id", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customercat8.class, new String[]{"cat8Id", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // Automators react to edits by filling related fields. They cover the customer id,
        // employee, discount code, city and state.
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.DefDiscChrAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        // Section titles come from the resource bundle. A missing key makes
        // ResourceBundle.getString throw MissingResourceException, which aborts construction.
        block.registerFormGroup("ncustnGroup1", bundle.getString("NCUSTN_GROUP_1"));
        block.registerFormGroup("ncustnGroup2", bundle.getString("NCUSTN_GROUP_2"));
        block.registerFormGroup("ncustnGroup3", bundle.getString("NCUSTN_GROUP_3"));
        block.registerFormGroup("ncustnGroup4", bundle.getString("NCUSTN_GROUP_4"));
        block.registerFormGroup("ncustnGroup5", bundle.getString("NCUSTN_GROUP_5"));
        // Pairs the discount code with its numeric discount, and the customer id with the name, as
        // linked fields in the form.
        block.registerFormPair("defDiscChr", "defDiscNum");
        block.registerFormPair("custId", "name");
        return block;
    }

    /**
     * Contact lines under the master. Persistence here goes through NcustmasContactDBT, and
     * defaults come from an ApplicationHomeVariable that is not explicitly initialized.
     */
    private Block createNcustmasContactBlock() {
        Block block = new Block(NcustmasContact.class, NcustmasContactDBT.class);
        block.setDefaultsApplier(new NcustmasContactDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Crmtitle_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        // A transform support pool is set up from TmpQtydtl, exposing its lineMsg and colorMap
        // fields to this block.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.CustomerContact_StatusFlg());
        // Title, city, state and country get pick lists. Zone has a name lookup above but no pick
        // list or validator in this block.
        block.registerLOVBean("titleId", LOVBeanMarks.CRMTITLE());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        // The three record keys link each line to its master and source records, so they are
        // locked in every child block.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        block.addValidator(new ForeignDatabaseValidator(Crmtitle.class, "titleId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        // The city and state automators are shared with the master and address blocks, so location
        // fields behave alike in each.
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        return block;
    }

    /**
     * Address lines. This block sets no defaults applier, so new rows start without the defaults
     * the other child blocks apply.
     */
    private Block createNcustmasAddrBlock() {
        Block block = new Block(NcustmasAddr.class, NcustmasAddrDBT.class);
        block.addTransformSupport(PQMarks.EpAddrtype_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.registerLOVBean("addrId", LOVBeanMarks.ADDRTYPE());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        // An address row needs an address type and a name. The type must also exist in EpAddrtype,
        // checked by the validator below.
        block.addValidator(new NotNullValidator("addrId", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new ForeignDatabaseValidator(EpAddrtype.class, "addrId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        return block;
    }

    /**
     * Manager lines link the customer to system users and employees. The employee check is
     * org-scoped, while the user check uses userId alone.
     */
    private Block createNcustmasMgrBlock() {
        Block block = new Block(NcustmasMgr.class, NcustmasMgrDBT.class);
        block.setDefaultsApplier(new NcustmasMgrDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        // Each manager row needs an effective date.
        block.addValidator(new NotNullValidator("eftDate", 2));
        block.addValidator(new ForeignDatabaseValidator(EpUser.class, "userId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        return block;
    }

    /**
     * Term lines, each holding a term and credit limits for the customer.
     */
    private Block createNcustmasTermBlock() {
        Block block = new Block(NcustmasTerm.class, NcustmasTermDBT.class);
        block.setDefaultsApplier(new NcustmasTermDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        // The same CRLIMIT check as in the master block, so the credit-limit fields are locked in
        // both places for a user who lacks the privilege.
        boolean editCreditLimi = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "CUSTOMER", "CRLIMIT");
        if (!editCreditLimi) {
            block.registerReadOnlyFieldName("creditLimit");
            block.registerReadOnlyFieldName("creditLimitCont");
        }
        // Each term row needs an effective date, and its termId must exist in EpTerm for the same
        // org.
        block.addValidator(new NotNullValidator("eftDate", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        return block;
    }

    // <editor-fold defaultstate="collapsed" desc="Data Members">
    private static final Log LOG = LogFactory.getLog(NCUSTN.class);
    /**
     * Field initializers run before the rest of the constructor body, so the bundle is loaded
     * before createNcustmasBlock reads its group titles. A missing bundle throws
     * MissingResourceException during construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("ncustn", BundleControl.getAppBundleControl());
    /**
     * Session context shared by every block, their defaults appliers and the document. It is fixed
     * for the life of this instance.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root block; the four child blocks below are attached to it in the constructor.
     */
    private final Block ncustmasBlock;
    private final Block ncustmasContactBlock;
    private final Block ncustmasAddrBlock;
    private final Block ncustmasMgrBlock;
    private final Block ncustmasTermBlock;
    /**
     * Document rooted at the master block; action routes every open and add request here.
     */
    private final Document document;
    /**
     * View built from the document and config. close() cleans it up and getApplicationView()
     * returns it.
     */
    private final View documentView;
    // </editor-fold>

    public NCUSTN() {
        // With no source context, every session value is taken from EpbSharedObjects.
        this(null);
    }

    public NCUSTN(ApplicationHome sourceApplicationHome) {
        // Each value comes from the source context when one is given and from EpbSharedObjects
        // otherwise. The application name is always the simple class name. The arguments are
        // passed in the order charset, location, org, user.
        applicationHome = new ApplicationHome(
                NCUSTN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // Blocks must be built after applicationHome is set, because each create method reads it
        // for privilege checks and defaults.
        ncustmasBlock = createNcustmasBlock();
        ncustmasContactBlock = createNcustmasContactBlock();
        ncustmasAddrBlock = createNcustmasAddrBlock();
        ncustmasMgrBlock = createNcustmasMgrBlock();
        ncustmasTermBlock = createNcustmasTermBlock();
        // Children are attached in the same order getBlocks lists them.
        ncustmasBlock.addSubBlock(ncustmasContactBlock);
        ncustmasBlock.addSubBlock(ncustmasAddrBlock);
        ncustmasBlock.addSubBlock(ncustmasMgrBlock);
        ncustmasBlock.addSubBlock(ncustmasTermBlock);
        document = new Document(ncustmasBlock);
        // Registering the context lets the document and its blocks look up the session values.
        document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // App config is loaded for this instance and drives the layout built by
        // DocumentViewBuilder.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The transition menu exposes only the function codes listed in this array.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView,
                new int[]{0, 1, 2, 3, 11});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        // The helper menu likewise takes a chosen list of codes, in the order given here.
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView,
                new int[]{1, 11, 12, 14, 15, 10});
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut actions are installed together with the master block's components, and the
        // false flag is passed through to installComponents.
        DocumentViewBuilder.installComponents(documentView, ncustmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
    }
}
