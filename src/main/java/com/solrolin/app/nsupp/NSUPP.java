/*
 * Assembles an enquiry screen over Nsuppmas master rows with five child blocks: contacts,
 * addresses, managers, terms and document trace. The field initializers build each block with its
 * transforms, lookup lists and validators. The constructor then links the children under the
 * master and wraps the master in an Enquiry that carries the application home as a value context.
 * It also builds the view and preloads search criteria, partly from the NSUPPN DEFDATE setting.
 * Finally it installs the function panel, transition menu, per-child import actions and a
 * view-source action on the trace block. close tears the view down.
 */
package com.solrolin.app.nsupp;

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
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Nsuppmas;
import com.bririren.pst.entity.NsuppmasAddr;
import com.bririren.pst.entity.NsuppmasContact;
import com.bririren.pst.entity.NsuppmasMgr;
import com.bririren.pst.entity.NsuppmasTerm;
import com.solrolin.app.invtake.DocumentTraceDBT;
import com.solrolin.app.nsuppn.NsuppmasAddrDBT;
import com.solrolin.app.nsuppn.NsuppmasContactDBT;
import com.solrolin.app.nsuppn.NsuppmasMgrDBT;
import com.solrolin.app.nsuppn.NsuppmasTermDBT;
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

public class NSUPP extends AbstractApplication {

    /**
     * Returns the home created when the instance was built, holding the session's charset,
     * location, organisation and user at that moment.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    /**
     * Returns the view that the constructor built from the enquiry and the loaded app config.
     */
    public View getApplicationView() {
        return enquiryView;
    }

    /**
     * Lists the master first, then the children in the same order the constructor attaches them as
     * sub-blocks; a fresh array is built on every call.
     */
    public Block[] getBlocks() {
        return new Block[]{
            nsuppmasBlock,
            nsuppmasContactBlock,
            nsuppmasAddrBlock,
            nsuppmasMgrBlock,
            nsuppmasTermBlock,
            documentTraceBlock
        };
    }

    /**
     * closeCondition is not consulted. The method returns 0 after a clean cleanup, or 1 when
     * cleanup throws. Catching Throwable means even errors are logged here instead of escaping to
     * the caller.
     */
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
     * Builds the master block, whose rows are loaded by NsuppmasDBT; it is called from a field
     * initializer and touches no instance fields, so it does not depend on field order.
     */
    @SuppressWarnings("unchecked")
    private Block createNsuppmasBlock() {
        Block block = new Block(
                Nsuppmas.class,
                NsuppmasDBT.class);
        
        // One transform support per listed mark; city, state, country, zone and term marks recur
        // in the child blocks.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Supplier_ParentSuppName());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Suppliergroup_Name());
        block.addTransformSupport(PQMarks.Suppliercat_Name());
        block.addTransformSupport(PQMarks.Crmindustry_Name());
        block.addTransformSupport(PQMarks.Paytype_Name());
        block.addTransformSupport(PQMarks.Accmas_ContAccName());
        block.addTransformSupport(PQMarks.Accmas_AccName5());
        block.addTransformSupport(PQMarks.Accmas_AccName6());
        block.addTransformSupport(PQMarks.Accmas_AccName7());
        block.addTransformSupport(PQMarks.Accmas_AccName8());
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addTransformSupport(PQMarks.Trade_Name());
        block.addTransformSupport(PQMarks.Transport_Name());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Purcat1_Name());
        block.addTransformSupport(PQMarks.Purcat2_Name());
        block.addTransformSupport(PQMarks.Purcat3_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.Epbmas_Name());
        block.addTransformSupport(PQMarks.Bankmas_Name());
        block.addTransformSupport(PQMarks.Accmas_BankAccName2());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.BankmasSub_Name());
        
        // SystemConstantMarks entries are registered alongside the PQMarks ones, covering the
        // status, tax, consignment, partial-delivery and report-type fields.
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Nsuppmas_SuppstatusFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._PartialDlyFlg());
        block.addTransformSupport(SystemConstantMarks.Customer_RptType());

        // LOV beans are keyed by field name, and several fields share a bean: userId, createUserId
        // and lastupdateUserId all use USER, accId5 to accId8 all use ACCMAS, and parentSuppId and
        // suppId both use SUPPLIER.
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("parentSuppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("suppliergroupId", LOVBeanMarks.SUPPLIERGROUP());
        block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCAT());
        block.registerLOVBean("payId", LOVBeanMarks.PAYTYPE());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("contAcc", LOVBeanMarks.ACCMASCONT());
        block.registerLOVBean("industryId", LOVBeanMarks.CRMINDUSTRY());
        block.registerLOVBean("accId5", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("accId6", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("accId7", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("accId8", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("purcat1Id", LOVBeanMarks.PURCAT1());
        block.registerLOVBean("purcat2Id", LOVBeanMarks.PURCAT2());
        block.registerLOVBean("purcat3Id", LOVBeanMarks.PURCAT3());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("epbId", LOVBeanMarks.EPB());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("bankId", LOVBeanMarks.BANKMAS());
        block.registerLOVBean("bankAcc", LOVBeanMarks.ACCMASBANK());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("subBankId", LOVBeanMarks.BANKMASSUB());
       
        return block;
    }

    /**
     * The contact block has no not-null checks; title, city, state and country are only checked
     * against their tables through foreign validators.
     */
    private Block createNsuppmasContactBlock() {
        Block block = new Block(
                NsuppmasContact.class,
                NsuppmasContactDBT.class);

        block.addTransformSupport(PQMarks.Crmtitle_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());

        block.addTransformSupport(SystemConstantMarks.SupplierContact_StatusFlg());

        // Every validator in this class is constructed with the same trailing argument 2.
        block.addValidator(
                new ForeignDatabaseValidator(
                        Crmtitle.class,
                        "titleId",
                        2));
        block.addValidator(
                new ForeignDatabaseValidator(
                        EpCity.class,
                        "cityId",
                        2));
        block.addValidator(
                new ForeignDatabaseValidator(
                        EpState.class,
                        "stateId",
                        2));
        block.addValidator(
                new ForeignDatabaseValidator(
                        EpCountry.class,
                        "countryId",
                        2));
        return block;
    }

    /**
     * The address block requires name and addrId, and also checks addrId against EpAddrtype. Zone
     * is validated here, which the contact block does not do.
     */
    private Block createNsuppmasAddrBlock() {
        Block block = new Block(
                NsuppmasAddr.class,
                NsuppmasAddrDBT.class);

        block.addTransformSupport(PQMarks.EpAddrtype_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());

        block.addValidator(
                new NotNullValidator(
                        "name",
                        2));
        // addrId carries both a not-null check and the EpAddrtype foreign check below, so an
        // address type must be supplied and must exist.
        block.addValidator(
                new NotNullValidator(
                        "addrId",
                        2));

        block.addValidator(
                new ForeignDatabaseValidator(
                        EpAddrtype.class,
                        "addrId",
                        2));
        block.addValidator(
                new ForeignDatabaseValidator(
                        EpCity.class,
                        "cityId",
                        2));
        block.addValidator(
                new ForeignDatabaseValidator(
                        EpState.class,
                        "stateId",
                        2));
        block.addValidator(
                new ForeignDatabaseValidator(
                        EpCountry.class,
                        "countryId",
                        2));
        block.addValidator(
                new ForeignDatabaseValidator(
                        EpZone.class,
                        "zoneId",
                        2));
        return block;
    }

    /**
     * The manager block requires an effective date and checks each employee against EpEmp.
     */
    private Block createNsuppmasMgrBlock() {
        Block block = new Block(
                NsuppmasMgr.class,
                NsuppmasMgrDBT.class);
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addValidator(
                new NotNullValidator(
                        "eftDate",
                        2));
        // The key is given as an array, so the check is made on the orgId and empId pair together
        // rather than on empId alone.
        block.addValidator(
                new ForeignDatabaseValidator(
                        EpEmp.class,
                        new String[]{
                            "orgId",
                            "empId"
                        },
                        2));
        return block;
    }

    /**
     * Mirrors the manager block: eftDate is required and the term is checked against EpTerm on the
     * orgId and termId pair.
     */
    private Block createNsuppmasTermBlock() {
        Block block = new Block(
                NsuppmasTerm.class,
                NsuppmasTermDBT.class);
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.addValidator(
                new NotNullValidator(
                        "eftDate",
                        2));
        block.addValidator(
                new ForeignDatabaseValidator(
                        EpTerm.class,
                        new String[]{
                            "orgId",
                            "termId"
                        },
                        2));
        return block;
    }

    /**
     * The trace block's srcAppCode, srcRecKey and srcLocId fields are the ones the constructor's
     * ViewSourceAction is pointed at.
     */
    @SuppressWarnings("unchecked")
    private Block createDocumentTraceBlock() {
        Block block = new Block(
                DocumentTrace.class,
                DocumentTraceDBT.class);
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(SystemConstantMarks.EpDoctrace_ActionType());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        return block;
    }
    private static final Log LOG = LogFactory.getLog(NSUPP.class);
    /**
     * The app code is the simple class name; the session values are read once per instance. The
     * constructor registers this home as a value context on the enquiry.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(
            NSUPP.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    /**
     * Instance initializers run in declaration order before the constructor body, so all six
     * blocks exist before the constructor links them.
     */
    private final Block nsuppmasBlock = createNsuppmasBlock();
    private final Block nsuppmasContactBlock = createNsuppmasContactBlock();
    private final Block nsuppmasAddrBlock = createNsuppmasAddrBlock();
    private final Block nsuppmasMgrBlock = createNsuppmasMgrBlock();
    private final Block nsuppmasTermBlock = createNsuppmasTermBlock();
    private final Block documentTraceBlock = createDocumentTraceBlock();
    /**
     * The enquiry and its view are final and assigned exactly once in the constructor; close
     * relies on enquiryView being set.
     */
    private final Enquiry enquiry;
    private final View enquiryView;

    public NSUPP() {
        // All five children hang directly off the master; none is nested under another child.
        nsuppmasBlock.addSubBlock(nsuppmasContactBlock);
        nsuppmasBlock.addSubBlock(nsuppmasAddrBlock);
        nsuppmasBlock.addSubBlock(nsuppmasMgrBlock);
        nsuppmasBlock.addSubBlock(nsuppmasTermBlock);
        nsuppmasBlock.addSubBlock(documentTraceBlock);
        enquiry = new Enquiry(nsuppmasBlock);
        enquiry.addValueContext(applicationHome);
        DefaultSecurityControl securityControl =
                new DefaultSecurityControl();
        enquiry.setSecurityControl(securityControl);
        // The same config object feeds both the view builder and the four import actions below.
        Properties appConfig =
                ConfigUtility.loadAppConfig(this, true);
        enquiryView = EnquiryViewBuilder.buildEnquiryView(enquiry, appConfig);
        EnquiryViewBuilder.setSearchStyle(enquiryView, 1);
        EnquiryViewBuilder.setSwitchingSearchStyleVisible(enquiryView, false);
        Set<CriteriaItem> preloadedCriteriaItems = new HashSet<CriteriaItem>();
        // This is a copy of the home with its app code switched to NSUPPN. The DEFDATE setting is
        // therefore read under NSUPPN, as NsuppmasDBT does for access control.
        ApplicationHomeVariable nsuppnHomeVariable =
                new ApplicationHomeVariable(applicationHome);
        nsuppnHomeVariable.setHomeAppCode("NSUPPN");
        // Location is preset to the current session location with "="; docId, name and remark get
        // LIKE criteria with no value set.
        CriteriaItem criteriaItem =
                new CriteriaItem("locId", String.class);
        criteriaItem.setKeyWord("=");
        criteriaItem.setValue(applicationHome.getLocId());
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem =
                new CriteriaItem("docId", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem =
                new CriteriaItem("name", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        criteriaItem =
                new CriteriaItem("remark", String.class);
        criteriaItem.setKeyWord(" LIKE ");
        preloadedCriteriaItems.add(criteriaItem);
        // A gives docDate >= today, B gives <= today, and C gives BETWEEN with today added twice,
        // so that range covers a single day. Any other value, including null, adds no date
        // criterion.
        String appSetting =
                EpbCommonQueryUtility.getAppSetting(nsuppnHomeVariable, "DEFDATE");
        if ("A".equals(appSetting)) {
            criteriaItem =
                    new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(">=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        } else if ("B".equals(appSetting)) {
            criteriaItem =
                    new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord("<=");
            criteriaItem.setValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        } else if ("C".equals(appSetting)) {
            criteriaItem =
                    new CriteriaItem("docDate", Date.class);
            criteriaItem.setKeyWord(" BETWEEN ");
            criteriaItem.addValue(BusinessUtility.today());
            criteriaItem.addValue(BusinessUtility.today());
            preloadedCriteriaItems.add(criteriaItem);
        }
        EnquiryViewBuilder.setPreloadedCriteriaItems(enquiryView, preloadedCriteriaItems);
        preloadedCriteriaItems.clear();
        // Lets the user select several master rows at once.
        EnquiryViewBuilder.setMultiSelectionVisible(enquiryView, nsuppmasBlock, true);
        // Functions 0 and 1 of the standard panel are switched off before it is installed on the
        // master block.
        DocumentStandardFunctionPanel standardFunctionPanel =
                new DocumentStandardFunctionPanel(enquiryView);
        standardFunctionPanel.setFunctionAvailable(0, false);
        standardFunctionPanel.setFunctionAvailable(1, false);
        EnquiryViewBuilder.installComponent(enquiryView, nsuppmasBlock, standardFunctionPanel);
        // The transition group is built for the listed function indexes, and its actions become
        // menu items on the master block.
        DocumentTransitionFunctionGroup transitionFunctionGroup
                = new DocumentTransitionFunctionGroup(
                        enquiryView, new int[]{0, 1, 2, 3, 11});
        EnquiryViewBuilder.installMenuItem(
                enquiryView, nsuppmasBlock, transitionFunctionGroup.getActions());
        // Names the trace-row fields holding the source app code, record key and location, so the
        // action can open the document each trace row points at.
        Action blk4ViewSourceAction = new ViewSourceAction(
                enquiryView,
                documentTraceBlock,
                3,
                "srcAppCode",
                "srcRecKey",
                "srcLocId");
        // The four import actions differ only in their last argument, the child block they target.
        // All four use the master block, the app config and the "NSUPPMAS" code.
        Action blk0PushImportDocumentLineAction = new PushImportDocumentLineAction(
                enquiryView,
                nsuppmasBlock,
                appConfig, 
                "NSUPPMAS",
                nsuppmasBlock,
                nsuppmasContactBlock);
        Action blk1PushImportDocumentLineAction = new PushImportDocumentLineAction(
                enquiryView,
                nsuppmasBlock,
                appConfig, 
                "NSUPPMAS",
                nsuppmasBlock,
                nsuppmasAddrBlock);
        Action blk2PushImportDocumentLineAction = new PushImportDocumentLineAction(
                enquiryView,
                nsuppmasBlock,
                appConfig, 
                "NSUPPMAS",
                nsuppmasBlock,
                nsuppmasMgrBlock);
        Action blk3PushImportDocumentLineAction = new PushImportDocumentLineAction(
                enquiryView,
                nsuppmasBlock,
                appConfig, 
                "NSUPPMAS",
                nsuppmasBlock,
                nsuppmasTermBlock);
        // Each import action is installed on the child block it targets, so the index in each
        // variable name follows the block order: contact, address, manager, term.
        EnquiryViewBuilder.installComponent(
                enquiryView, nsuppmasContactBlock, blk0PushImportDocumentLineAction);
        EnquiryViewBuilder.installComponent(
                enquiryView, nsuppmasAddrBlock, blk1PushImportDocumentLineAction);
        EnquiryViewBuilder.installComponent(
                enquiryView, nsuppmasMgrBlock, blk2PushImportDocumentLineAction);
        EnquiryViewBuilder.installComponent(
                enquiryView, nsuppmasTermBlock, blk3PushImportDocumentLineAction);
        // The view-source action is installed on the trace block both as a component and as a menu
        // item.
        EnquiryViewBuilder.installComponent(
                enquiryView, documentTraceBlock, blk4ViewSourceAction);
        EnquiryViewBuilder.installMenuItem(
                enquiryView,
                documentTraceBlock,
                new Action[]{blk4ViewSourceAction});
        // Installed last, after every component and menu item is in place.
        EnquiryViewBuilder.installCriteriaReformer(enquiryView, CriteriaReformerMarks.DocIdCriteriaReformer());
    }
}
