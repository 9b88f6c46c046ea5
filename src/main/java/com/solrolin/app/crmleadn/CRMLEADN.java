/*
 * Assembles the lead maintenance application: a lead header block with three detail blocks
 * (contacts, addresses, messages) nested under it, wrapped in a document and shown through a view
 * built from the application's loaded configuration. The constructor first fixes the application
 * home, then builds each block from it, links the detail blocks to the header, and installs menus,
 * shortcut components and, for users holding the CONVERT privilege, the create-customer action.
 * Each block gets its name-lookup transform supports, lookup lists per field, read-only fields,
 * validators and automators. Requests to open or add a document go to the document through
 * action(), and close() tears down the view.
 */
package com.solrolin.app.crmleadn;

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
import com.bririren.pst.entity.Crmactivity;
import com.bririren.pst.entity.Crmcampaign;
import com.bririren.pst.entity.Crmindustry;
import com.bririren.pst.entity.Crmlead;
import com.bririren.pst.entity.CrmleadAddr;
import com.bririren.pst.entity.CrmleadContact;
import com.bririren.pst.entity.CrmleadMsg;
import com.bririren.pst.entity.Crmleadclose;
import com.bririren.pst.entity.Crmleadrating;
import com.bririren.pst.entity.Crmleadsource;
import com.bririren.pst.entity.Crmleadstage;
import com.bririren.pst.entity.Crmownership;
import com.bririren.pst.entity.Crmsubject;
import com.bririren.pst.entity.Crmtitle;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpAddrtype;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.Wfmas;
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

public class CRMLEADN extends AbstractApplication {

    /**
     * Returns the application home that wraps the application parameters.
     * @return The application home.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    /**
     * Returns the whole application view.
     * @return The application view.
     */
    @Override
    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Returns blocks contained in this application.
     * @return The blocks in this application.
     */
    @Override
    public Block[] getBlocks() {
        // The header comes first, followed by the detail blocks in the same order the constructor
        // adds them as sub-blocks. A new array is built on each call.
        return new Block[]{crmleadBlock, crmleadContactBlock, crmleadAddrBlock, crmleadMsgBlock};
    }

    /**
     * Closes this application. It will do cleanup work if necessary.
     * @param closeCondition The return status of the application.
     * @return 0 if no error occurs.
     */
    @Override
    public int close(int closeCondition) {
        // A failure during cleanup is logged and reported as the status 1 instead of being thrown,
        // so the caller always gets a status code back.
        try {
            this.documentView.cleanup();
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }

        return 0;
    }

    /**
     * In this method, a document is opened or added.
     * @param valueContext The parameters for the opening document.
     * @return Always null.
     */
    public ValueContext action(ValueContext valueContext) {
        // For an open request, a source compound view takes precedence over sample beans, and if
        // both are null nothing is opened. Context types other than open and add are ignored.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext context = (OpenDocumentActionValueContext) valueContext;
            if (context.getSourceCompoundView() != null) {
                this.document.openDocument(context.getSourceCompoundView(), context.getSourcePosition(), context.isOpenForEdit());
            } else if (context.getSourceSampleBeans() != null) {
                this.document.openDocument(context.getSourceSampleBeans(), context.getSourcePosition(), context.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext context = (AddDocumentActionValueContext) valueContext;
            this.document.addDocument(context.getSourceCompoundView());
        }
        return null;
    }

    private Block createCrmleadBlock() {
        // Unlike the three detail blocks, the header block is created without a second class
        // argument.
        Block block = new Block(Crmlead.class, null);

        // The helper variable is filled from the org, location, charset, user and app code of this
        // application's home and then handed to the defaults applier. Because of this,
        // applicationHome must already be set when this method runs.
        ApplicationHomeVariable ahv = new ApplicationHomeVariable(applicationHome);
        EpbApplicationUtility.initializeApplicationHomeVariable(ahv, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
        block.setDefaultsApplier(new CrmleadDefaultsApplier(ahv));

        // Each referenced entity gets a name transform support, along with the lead status flag
        // constant.
        block.addTransformSupport(PQMarks.EpEmp_AltEmpName());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpUser_CloseUserName());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Crmindustry_Name());
        block.addTransformSupport(PQMarks.Crmleadstage_Name());
        block.addTransformSupport(PQMarks.Crmleadclose_Name());
        block.addTransformSupport(PQMarks.Crmleadrating_Name());
        block.addTransformSupport(PQMarks.Crmleadsource_Name());
        block.addTransformSupport(PQMarks.Crmownership_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.Wfmas_Name());        
        block.addTransformSupport(SystemConstantMarks.Crmlead_StatusFlg());

        // Lookup lists are keyed by field name. empId and altEmpId share the same employee list.
        block.registerLOVBean("subject", LOVBeanMarks.CRMSUBJECT());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("altEmpId", LOVBeanMarks.EMP());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("industryId", LOVBeanMarks.CRMINDUSTRY());
        block.registerLOVBean("ownershipId", LOVBeanMarks.CRMOWNERSHIP());
        block.registerLOVBean("leadsourceId", LOVBeanMarks.CRMLEADSOURCE());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMER());
        block.registerLOVBean("leadstageId", LOVBeanMarks.CRMLEADSTAGE());
        block.registerLOVBean("leadratingId", LOVBeanMarks.CRMLEADRATING());
        block.registerLOVBean("wfId", LOVBeanMarks.WFMAS());
        block.registerLOVBean("closeUserId", LOVBeanMarks.USER());
        block.registerLOVBean("leadcloseId", LOVBeanMarks.CRMLEADCLOSE());

        // These five fields are read-only for every user.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("closeDate");
        block.registerReadOnlyFieldName("convertDate");
        // Whether the salesperson fields can be edited depends on the UPDATESALE privilege under
        // CRMLEAD for the current user and location. The privilege is checked only once, when the
        // block is built, so a change in privilege takes effect only in a new instance of the
        // application.
        boolean updatePri = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "CRMLEAD","UPDATESALE");
        if(!updatePri){
        block.registerReadOnlyFieldName("empId");
        block.registerReadOnlyFieldName("altEmpId");
        }

        // locId, orgId, docDate and subject must be filled in before the lead passes validation.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("subject", 2));
        // The lead's subject field is checked against the subjectId key of Crmsubject, which is
        // why the field name is given separately from the key name.
        block.addValidator(new ForeignDatabaseValidator(Crmsubject.class, "subjectId", "subject", 2));
        block.addValidator(new ForeignDatabaseValidator(Crmcampaign.class, "campaignId", 2));
        // The employee is checked as the pair empId and orgId, so an id that exists only under
        // another org fails validation. The customer check below works the same way.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Crmleadstage.class, "leadstageId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(Crmindustry.class, "industryId", 2));
        block.addValidator(new ForeignDatabaseValidator(Crmownership.class, "ownershipId", 2));
        block.addValidator(new ForeignDatabaseValidator(Crmleadsource.class, "leadsourceId", 2));
        block.addValidator(new ForeignDatabaseValidator(Crmleadclose.class, "leadcloseId", 2));
        block.addValidator(new ForeignDatabaseValidator(Customer.class,
                new String[]{"custId", "orgId"},
                2));
        block.addValidator(new ForeignDatabaseValidator(Crmleadrating.class,
                "leadratingId",
                2));
        block.addValidator(new ForeignDatabaseValidator(Wfmas.class, "wfId", 2));

        // City and state automators are attached here, and the contact and address blocks attach
        // the same two.
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        

        // The four form group titles come from the crmleadn bundle. A missing key makes getString
        // throw MissingResourceException and stops construction.
        block.registerFormGroup("crmleadnGroup1", bundle.getString("CRMLEADN_GROUP_1"));
        block.registerFormGroup("crmleadnGroup2", bundle.getString("CRMLEADN_GROUP_2"));
        block.registerFormGroup("crmleadnGroup3", bundle.getString("CRMLEADN_GROUP_3"));
        block.registerFormGroup("crmleadnGroup4", bundle.getString("CRMLEADN_GROUP_4"));

        return block;
    }

    private Block createCrmleadContactBlock() {
        // Contacts carry no not-null rules. Only the city, state, country and title values are
        // checked against their tables, and only when they are entered.
        Block block = new Block(CrmleadContact.class, CrmleadContactDBT.class);

        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.Crmtitle_Name());
        block.addTransformSupport(SystemConstantMarks.CrmleadContact_StatusFlg());

        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("titleId", LOVBeanMarks.CRMTITLE());

        // The pool is set up with the field names lineMsg and colorMap.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));

        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(Crmtitle.class, "titleId", 2));
        
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        return block;
    }

    private Block createCrmleadAddrBlock() {
        // An address needs both an address type and a name. The type is also checked against
        // EpAddrtype and gets an additional automator of its own next to the city and state ones.
        Block block = new Block(CrmleadAddr.class, CrmleadAddrDBT.class);

        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());

        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("addrId", LOVBeanMarks.ADDRTYPE());

        block.addValidator(new NotNullValidator("addrId", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpAddrtype.class, "addrId", 2));

        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(new CustomizeAddrIdAutomator());
        return block;
    }

    /**
     * The message block has no not-null validators. The contact field has a lookup list but no
     * foreign check, unlike subject, employee, activity and campaign.
     */
    private Block createCrmleadMsgBlock() {
        Block block = new Block(CrmleadMsg.class, CrmleadMsgDBT.class);

        block.addTransformSupport(PQMarks.Crmsubject_SubjectName());
        block.addTransformSupport(PQMarks.Crmactivity_Name());
        block.addTransformSupport(PQMarks.Crmcampaign_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());

        block.registerLOVBean("subject", LOVBeanMarks.CRMSUBJECT());
        block.registerLOVBean("contact", LOVBeanMarks.CRMLEADCONTACT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("activityId", LOVBeanMarks.CRMACTIVITY());
        block.registerLOVBean("campaignId", LOVBeanMarks.CRMCAMPAIGN());

        block.addValidator(new ForeignDatabaseValidator(Crmsubject.class, "subjectId", "subject", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Crmactivity.class, "activityId", 2));
        block.addValidator(new ForeignDatabaseValidator(Crmcampaign.class, "campaignId", 2));        

        return block;
    }
    private static final Log LOG = LogFactory.getLog(CRMLEADN.class);
    /**
     * A field initializer runs before the constructor body, so the bundle is available to
     * createCrmleadBlock when the constructor calls it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("crmleadn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block crmleadBlock;
    private final Block crmleadContactBlock;
    private final Block crmleadAddrBlock;
    private final Block crmleadMsgBlock;    
    private final Document document;
    private final View documentView;

    /**
     * Creates an instance of CRMLEADN with default application home.
     */
    public CRMLEADN() {
        this(null);
    }

    /**
     * Creates an instance of CRMLEADN with specified application home.
     * @param sourceApplicationHome The source application home.
     */
    public CRMLEADN(ApplicationHome sourceApplicationHome) {
        // Charset, location, org and user are each taken from the given home, or from the shared
        // objects when no home is passed, as the no-argument constructor does. The application
        // code is always the simple class name CRMLEADN.
        this.applicationHome = new ApplicationHome(CRMLEADN.class.getSimpleName(),
                (sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()),
                (sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()),
                (sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()),
                (sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));
        // The order of these steps matters: the home must exist before the blocks are built, and
        // the blocks must exist before they are linked and wrapped in the document.
        this.crmleadBlock = createCrmleadBlock();
        this.crmleadContactBlock = createCrmleadContactBlock();
        this.crmleadAddrBlock = createCrmleadAddrBlock();
        this.crmleadMsgBlock = createCrmleadMsgBlock();

        // The three detail blocks become children of the header in the order contact, address,
        // message, which matches getBlocks.
        this.crmleadBlock.addSubBlock(this.crmleadContactBlock);
        this.crmleadBlock.addSubBlock(this.crmleadAddrBlock);
        this.crmleadBlock.addSubBlock(this.crmleadMsgBlock);
        

        this.document = new Document(this.crmleadBlock, "1");

        // The document receives the application home as a value context.
        this.document.addValueContext(this.applicationHome);

        DefaultSecurityControl sc = new DefaultSecurityControl();
        this.document.setSecurityControl(sc);

        // The application's configuration properties are loaded and passed to the view builder.
        Properties prop = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, prop);
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{
                    0, 1, 2, 3, 4, 5
                });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView, new int[]{
                    1, 0, 2, 10
                });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        DocumentViewBuilder.installComponents(documentView, this.crmleadBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
         // The CONVERT privilege is checked through BusinessUtility, unlike the UPDATESALE check,
         // and only once at construction. Without it, the create-customer action is never
         // installed.
         boolean canConvert = BusinessUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), "CRMLEAD", "CONVERT");
        if (canConvert) {
        DocumentViewBuilder.installComponent(documentView, this.crmleadBlock, new CrmleadCreateCustAction(this.documentView, crmleadBlock), true);
        }

    }

}
