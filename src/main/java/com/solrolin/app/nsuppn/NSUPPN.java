/*
 * Builds an editing application for a master record (Nsuppmas) with four child lists: contacts,
 * addresses, managers and terms. The constructor first fixes the session identity in
 * applicationHome, because every block factory reads it. It then creates the five blocks, attaches
 * the four children under the master block, roots a Document on the master and builds a View with
 * menus and components from the application config. While the application runs, action passes open
 * and add commands to the document, and close releases the view. Privilege checks run once per
 * construction and make chosen fields read-only for the current user.
 */
package com.solrolin.app.nsuppn;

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
import com.bririren.pst.entity.Crmindustry;
import com.bririren.pst.entity.Crmtitle;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpAddrtype;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Epbmas;
import com.bririren.pst.entity.Nsuppmas;
import com.bririren.pst.entity.NsuppmasAddr;
import com.bririren.pst.entity.NsuppmasContact;
import com.bririren.pst.entity.NsuppmasMgr;
import com.bririren.pst.entity.NsuppmasTerm;
import com.bririren.pst.entity.Paytype;
import com.bririren.pst.entity.Purcat1;
import com.bririren.pst.entity.Purcat2;
import com.bririren.pst.entity.Purcat3;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Suppliercat;
import com.bririren.pst.entity.Suppliergroup;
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

/**
 * Holds the five blocks, the document and its view as final fields, so every one is fixed for the
 * life of an instance.
 */
public class NSUPPN extends AbstractApplication {
    
    /**
     * Used only by close, to record a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(NSUPPN.class);
    /**
     * Loaded as a field initializer, so it is ready before the constructor body calls
     * createNsuppmasBlock, which reads form group labels from it. If the "nsuppn" bundle cannot be
     * found, ResourceBundle.getBundle throws MissingResourceException and construction fails.
     */
    private final ResourceBundle bundle  = ResourceBundle.getBundle("nsuppn", BundleControl.getAppBundleControl());
    /**
     * Session identity for this application: the application code is the simple class name
     * "NSUPPN", and charset, location, organisation and user come from the caller or from shared
     * session values.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root block of the document. The contact, address, manager and term blocks are its
     * sub-blocks.
     */
    private final Block nsuppmasBlock;
    private final Block nsuppmasContactBlock;    
    private final Block nsuppmasAddrBlock;    
    private final Block nsuppmasMgrBlock;    
    private final Block nsuppmasTermBlock;    
    private final Document document;
    private final View documentView;
    
    /**
     * Passes null, so all four identity values are taken from EpbSharedObjects.
     */
    public NSUPPN(){
        this(null);
    }
    
    /**
     * The null test is repeated for each argument, so the identity comes wholly from the source
     * home or wholly from the shared objects and is never a mix of the two.
     */
    public NSUPPN(ApplicationHome sourceApplicationHome){
        this.applicationHome = new ApplicationHome(
            NSUPPN.class.getSimpleName()
            , sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()
            , sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()
            , sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()
            , sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()
        );
        // These calls must come after applicationHome is assigned, because each factory reads it
        // for defaults appliers and privilege checks; calling them earlier would read a null
        // field.
        this.nsuppmasBlock = createNsuppmasBlock();
        this.nsuppmasContactBlock = createNsuppmasContactBlock();
        this.nsuppmasAddrBlock = createNsuppmasAddrBlock();
        this.nsuppmasMgrBlock = createNsuppmasMgrBlock();
        this.nsuppmasTermBlock = createNsuppmasTermBlock();
        // Sub-blocks are attached in a fixed order (contact, address, manager, term), and
        // getBlocks lists them in the same order after the master.
        this.nsuppmasBlock.addSubBlock(this.nsuppmasContactBlock);
        this.nsuppmasBlock.addSubBlock(this.nsuppmasAddrBlock);
        this.nsuppmasBlock.addSubBlock(this.nsuppmasMgrBlock);
        this.nsuppmasBlock.addSubBlock(this.nsuppmasTermBlock);
        // The document is created only after the block tree is complete, with the master block as
        // its root.
        this.document = new Document(nsuppmasBlock);
        // Registers the session identity with the document as a value context.
        this.document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.document.setSecurityControl(securityControl);
        // Application properties used to build the view. The second argument is passed as true.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view must exist before any menu or component is installed, because every install
        // call below takes it.
        this.documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // The integer codes select which transition actions the group offers. Their meaning is
        // defined by DocumentTransitionFunctionGroup, not here.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
            0, 1, 2, 3, 11
        });
        DocumentViewBuilder.installMenu(
            documentView, 
            documentTransitionFunctionGroup.getName(), 
            documentTransitionFunctionGroup.getActions());
        // Works the same way as the transition group: it picks helper actions by code and installs
        // them as a separate menu under the group's name.
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
            1, 11, 12, 14, 15, 10
        });
        DocumentViewBuilder.installMenu(
            documentView, 
            documentHelperFunctionGroup.getName(), 
            documentHelperFunctionGroup.getActions());
        // Installs the master block's components together with the shortcut actions. The final
        // argument is passed as false.
        DocumentViewBuilder.installComponents(documentView, nsuppmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
    }
    
    public ApplicationHome getApplicationHome(){
        return this.applicationHome;
    }
    
    public View getApplicationView(){
        return this.documentView;
    }
    
    /**
     * Returns a new array on each call, with the master block first and the children in the order
     * they were attached, so callers can change the array without affecting the fields.
     */
    public Block[] getBlocks(){
        return new Block[]{
            this.nsuppmasBlock
            , this.nsuppmasContactBlock
            , this.nsuppmasAddrBlock            
            , this.nsuppmasMgrBlock
            , this.nsuppmasTermBlock
        };
    }
    
    /**
     * closeCondition is not read. The method returns 0 after a successful view cleanup, and 1 if
     * cleanup throws anything, Errors included, after logging it.
     */
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    
    /**
     * Only two command types are handled. An open command uses its source compound view when one
     * is present; otherwise it uses the sample beans. If both are null, or the command is of any
     * other type, nothing happens. The method returns null in every case.
     */
    public ValueContext action(ValueContext actionCommand) {
        if(actionCommand instanceof OpenDocumentActionValueContext){            
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext)actionCommand;
            if(openDocumentActionValueContext.getSourceCompoundView()!=null){
                this.document.openDocument(
                openDocumentActionValueContext.getSourceCompoundView(),
                openDocumentActionValueContext.getSourcePosition(),
                openDocumentActionValueContext.isOpenForEdit());
            }else if(openDocumentActionValueContext.getSourceSampleBeans()!=null){
                this.document.openDocument(
                openDocumentActionValueContext.getSourceSampleBeans(),
                openDocumentActionValueContext.getSourcePosition(),
                openDocumentActionValueContext.isOpenForEdit());
            }
       }else if(actionCommand instanceof AddDocumentActionValueContext){            
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext)actionCommand;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
       }
        return null;
    }
    
    private Block createNsuppmasBlock(){
        // The master block is given null as its second constructor argument, where each child
        // block is given its own DBT class.
        Block block = new Block(Nsuppmas.class, null);
        // Initialized from the same identity as applicationHome, including its application code,
        // and then handed to the defaults applier for new master records.
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(
            applicationHomeVariable,
            applicationHome.getOrgId(),
            applicationHome.getLocId(),
            applicationHome.getCharset(),
            applicationHome.getUserId(),
            applicationHome.getAppCode());        
        block.setDefaultsApplier(new NsuppmasDefaultsApplier(applicationHomeVariable));
        // Display-name lookups for code fields, such as the employee, parent supplier, customer,
        // accounts and address parts, that the block can show beside them.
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
        // Lookups for status and flag fields backed by system constants.
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Nsuppmas_SuppstatusFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._PartialDlyFlg());
        block.addTransformSupport(SystemConstantMarks.Customer_RptType());
        // Each code field gets a list of values. parentSuppId and suppId share the SUPPLIER list,
        // and accId5 to accId8 share the ACCMAS list.
        block.registerLOVBean("empId", LOVBeanMarks.EMP());        
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("taxId", LOVBeanMarks.INPUTTAX());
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
        block.registerLOVBean("bankId", LOVBeanMarks.BANKMAS());
        block.registerLOVBean("bankAcc", LOVBeanMarks.ACCMASBANK());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("subBankId", LOVBeanMarks.BANKMASSUB());        
        // Location, organisation, user and source key can never be edited directly in this block.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("srcRecKey");
        // The privilege is checked for the current user and location when the block is built. A
        // change to the user's privileges therefore takes effect only on a new instance. Without
        // CRLIMIT, creditLimit is read-only here and also in the term block.
        boolean editCreditLimit = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(),applicationHome.getLocId(),"SUPPLIER", "CRLIMIT");
        if (!editCreditLimit) {
            block.registerReadOnlyFieldName("creditLimit");
        }
        // Without the TERMS privilege, termId is locked here, and createNsuppmasTermBlock makes
        // the same check for term rows.
        boolean editTermId = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(),applicationHome.getLocId(),"SUPPLIER", "TERMS");
        if (!editTermId) {
            block.registerReadOnlyFieldName("termId");
        }
        // Without the DLYRATIO privilege, dlyRatio is read-only in the master block.
        boolean editDlyRatio = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(),applicationHome.getLocId(),"SUPPLIER", "DLYRATIO");
        if (!editDlyRatio) {
            block.registerReadOnlyFieldName("dlyRatio");
        }
        // A single BANKINFO check covers all eight bank-related fields. Without it, none of them
        // can be edited.
        boolean bankinfo = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SUPPLIER", "BANKINFO");
        if (!bankinfo) {
            block.registerReadOnlyFieldName("bankId");
            block.registerReadOnlyFieldName("bankAcc");
            block.registerReadOnlyFieldName("bankAccName");
            block.registerReadOnlyFieldName("bankName");
            block.registerReadOnlyFieldName("subBankId");
            block.registerReadOnlyFieldName("iban");
            block.registerReadOnlyFieldName("swift");
            block.registerReadOnlyFieldName("aba");
        }
        // Location, organisation, document date and name must be filled in. Every validator in
        // this class passes the same trailing argument, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("name", 2));
        // The field array lists the block fields used to look up a matching EpEmp row. Key order
        // differs between entities; for example, the currency and tax checks put orgId first.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"orgId", "currId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        // Two-array form: the block's parentSuppId and orgId are checked against Supplier's suppId
        // and orgId, so a parent must be an existing supplier in the same organisation.
        block.addValidator(new ForeignDatabaseValidator(
            Supplier.class, new String[]{"suppId", "orgId"}, new String[]{"parentSuppId", "orgId"}, 2));
        // Single-field form: only suppliergroupId is checked, with no orgId in the key.
        block.addValidator(new ForeignDatabaseValidator(Suppliergroup.class, "suppliergroupId", 2));
        block.addValidator(new ForeignDatabaseValidator(Suppliercat.class, new String[]{"suppliercatId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Paytype.class, "payId", 2));      
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        // contAcc is checked as an Accmas accId in the same organisation. The same pattern follows
        // for accId5 to accId8 and bankAcc, one validator per field.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"contAcc", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Crmindustry.class, "industryId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"accId5", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"accId6", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"accId7", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"accId8", "orgId"}, 2));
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
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", 2));
        block.addValidator(new ForeignDatabaseValidator(Bankmas.class, "bankId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId", "orgId"}, new String[]{"bankAcc", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        // Automators attached to the block for the supplier id, city, state and employee fields.
        block.addAutomator(AutomatorMarks.SuppIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());

        // Section labels come from the bundle. A missing key makes getString throw
        // MissingResourceException, so construction fails.
        block.registerFormGroup("nsuppnGroup1",bundle.getString("NSUPPN_GROUP_1"));
        block.registerFormGroup("nsuppnGroup2",bundle.getString("NSUPPN_GROUP_2"));
        block.registerFormGroup("nsuppnGroup3",bundle.getString("NSUPPN_GROUP_3"));
        block.registerFormGroup("nsuppnGroup4",bundle.getString("NSUPPN_GROUP_4"));
        block.registerFormGroup("nsuppnGroup5",bundle.getString("NSUPPN_GROUP_5"));
        // Pairs the supplier id field with the name field on the form.
        block.registerFormPair("suppId", "name");
        return block;
    }
    
    /**
     * Contact rows have their own defaults applier, which builds its own ApplicationHomeVariable
     * from applicationHome without the initialization step used for the master.
     */
    private Block createNsuppmasContactBlock(){
        Block block = new Block(NsuppmasContact.class, NsuppmasContactDBT.class);
        block.setDefaultsApplier(new NsuppmasContactDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Crmtitle_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        // Sets up a transform support pool that exposes the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
            "lineMsg",
            "colorMap"
        }));
        block.addTransformSupport(SystemConstantMarks.SupplierContact_StatusFlg());
        block.registerLOVBean("titleId", LOVBeanMarks.CRMTITLE());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        // The three record-key fields are read-only in this block, as in each of the other child
        // blocks.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        // Title, city, state and country codes must exist when present. No field in this block is
        // required.
        block.addValidator(new ForeignDatabaseValidator(Crmtitle.class, "titleId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        // Same city and state automators as the master block.
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        return block;
    }

    /**
     * Unlike the contact, manager and term blocks, no defaults applier is set here, so new address
     * rows get no applier defaults.
     */
    private Block createNsuppmasAddrBlock() {
        Block block = new Block(NsuppmasAddr.class, NsuppmasAddrDBT.class);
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
        // Address type and name are required, and the address type and zone codes must also exist.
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
     * Manager rows require an effective date and an employee that exists in the same organisation.
     */
    private Block createNsuppmasMgrBlock(){
       Block block = new Block(NsuppmasMgr.class, NsuppmasMgrDBT.class);
       block.setDefaultsApplier(new NsuppmasMgrDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
       block.addTransformSupport(PQMarks.EpEmp_Name());       
       block.registerLOVBean("empId", LOVBeanMarks.EMP());
       block.registerReadOnlyFieldName("mainRecKey");
       block.registerReadOnlyFieldName("masRecKey");
       block.registerReadOnlyFieldName("srcRecKey");
       block.addValidator(new NotNullValidator("eftDate", 2));
       block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
       return block;
    }
    
    /**
     * Term rows take defaults from their own applier, and termId must exist in the same
     * organisation.
     */
    private Block createNsuppmasTermBlock() {
        Block block = new Block(NsuppmasTerm.class, NsuppmasTermDBT.class);
        block.setDefaultsApplier(new NsuppmasTermDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpTerm_Name());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        // Repeats the CRLIMIT and TERMS checks from the master block, so a user barred from credit
        // limits or terms is barred from them in term rows too.
        boolean editCreditLimit = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SUPPLIER", "CRLIMIT");
        if (!editCreditLimit) {
            block.registerReadOnlyFieldName("creditLimit");
        }
        boolean editTermId = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "SUPPLIER", "TERMS");
        if (!editTermId) {
            block.registerReadOnlyFieldName("termId");
        }
        // Every term row needs an effective date.
        block.addValidator(new NotNullValidator("eftDate", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        return block;
    }

}
