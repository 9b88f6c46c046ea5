/*
 * Builds a master-detail entry application with three blocks: a header block of Mposmas records, a
 * block of Mposline item rows, and a block of Mpospay payment rows. The line block is always
 * attached to the header, and the payment block is attached only when the PAYSCH setting is not
 * "N". The constructor first resolves the application context, then builds the blocks, the
 * Document rooted at the header, the view and its menus. It must run in that order because each
 * block factory reads the context and the resource bundle. action() passes open and add requests
 * to the document, and close() releases the view. Each block factory registers translations,
 * lookup lists, read-only fields, validators and automators, and some of these depend on the app
 * settings VALIDATECARD and PRICEEDIT.
 */
package com.solrolin.app.mposan;

import com.solrolin.app.mposn.CustomizeVipPhone2CustomValidator;
import com.solrolin.app.mposn.CustomizeVipPhone1CustomValidator;
import com.solrolin.app.mposn.CustomizeVipIdAutomator;
import com.solrolin.app.mposn.CustomizeValidDateAutomator;
import com.solrolin.app.mposn.CustomizeShopIdAutomator;
import com.solrolin.app.mposn.CustomizeDocDateCustomValidator;
import com.solrolin.app.mposn.CustomizeClassIdAutomator;
import com.solrolin.app.mposn.CustomizeCardNoCustomValidator;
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
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Mposline;
import com.bririren.pst.entity.Mposmas;
import com.bririren.pst.entity.Mpospay;
import com.bririren.pst.entity.PosPayMethod;
import com.bririren.pst.entity.PosVipClass;
import com.bririren.pst.entity.PosVipMas;
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.StkmasAttr1;
import com.bririren.pst.entity.StkmasAttr2;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.StoremasLoc;
import com.bririren.pst.entity.Transport;
import com.bririren.pst.entity.VipEducation;
import com.bririren.pst.entity.VipIncome;
import com.bririren.pst.entity.VipMarriage;
import com.bririren.pst.entity.VipOccupation;
import com.bririren.pst.entity.VipProfession;
import com.bririren.pst.entity.VipSelfmas1;
import com.bririren.pst.entity.VipSelfmas2;
import com.bririren.pst.entity.VipSelfmas3;
import com.bririren.pst.entity.VipSelfmas4;
import com.bririren.pst.entity.VipSelfmas5;
import com.bririren.pst.entity.VipSelfmas6;
import com.bririren.pst.entity.VipSelfmas7;
import com.bririren.pst.entity.VipSelfmas8;
import com.bririren.pst.entity.VipSource;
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
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * All instance fields are final and are set once in the constructor, so the block layout cannot
 * change after construction.
 */
public class MPOSAN extends AbstractApplication {
    /* Constants */
    public static final short DEFAULT_VALID_PERIOD_IN_MONTHS = 12;
    /* Logger */
    private static final Log LOG = LogFactory.getLog(MPOSAN.class);
    /* Resource Bundle */
    private final ResourceBundle bundle;
    /* Fields */
    private final ApplicationHome applicationHome;
    /**
     * Header block and the root of the Document; the line block, and the payment block when it is
     * enabled, hang under it.
     */
    private final Block mposmasBlock;
    /**
     * Line block, always added as a sub-block of the header block.
     */
    private final Block mposlineBlock;
    /**
     * Payment block; it is always created and returned by getBlocks, but it is attached to the
     * header only when the PAYSCH setting allows it.
     */
    private final Block mpospayBlock;
    /**
     * Document wrapping the header block, which carries its sub-blocks with it.
     */
    private final Document document;
    /**
     * View built from the document and the loaded app config; close() cleans it up.
     */
    private final View documentView;
    /**
     * Constructor.
     */
    public MPOSAN() {
        // Passing null makes the other constructor take charset, location, organisation and user
        // from EpbSharedObjects instead of from a caller's home.
        this(null);
    }
    /**
     * Constructor.
     * @param sourceApplicationHome
     */
    public MPOSAN(ApplicationHome sourceApplicationHome) {
        // The bundle is assigned before the block factories run, because createMposmasBlock reads
        // its form group labels from it; assigned later, the field would still be null at that
        // point and getString would fail.
        bundle = ResourceBundle.getBundle("mposan", BundleControl.getAppBundleControl());
        // Each context value comes from the source home when one is given, otherwise from the
        // shared objects; with a null source, for example, the org id is
        // EpbSharedObjects.getOrgId(). This home must exist before the blocks are built, because
        // every factory wraps it in an ApplicationHomeVariable and reads app settings through it.
        applicationHome = new ApplicationHome(
                MPOSAN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()
        );
        // Read once here, before the blocks are linked, so the setting decides whether the payment
        // block is attached for the whole life of this instance.
        final String paymentSetting = BusinessUtility.getSetting("PAYSCH");
        // Blocks:
        mposmasBlock = createMposmasBlock();
        mposlineBlock = createMposlineBlock();
        // The payment block is built even when it will not be attached, so getBlocks can always
        // return all three blocks.
        mpospayBlock = createMpospayBlock();
        // Block Relations:
        mposmasBlock.addSubBlock(mposlineBlock);        
        // Only the exact value "N" leaves payments out; null, "Y" or a lower-case "n" all attach
        // the payment block.
        if (paymentSetting == null || !"N".equals(paymentSetting)) {
            mposmasBlock.addSubBlock(mpospayBlock);                  
        }    
        // Document:
        document = new Document(mposmasBlock);
        // Registers the application home with the document as a value context, which gives the
        // document the same org, location and user values the blocks were built with.
        document.addValueContext(applicationHome);
        // A DefaultSecurityControl instance is created here and installed on the document.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // Document View:
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The config is loaded with this application and true as arguments, and the same
        // Properties object is later given to ScanMposlineAction, so the view and the scan action
        // read one configuration.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        // Menu:
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView,
                new int[]{0, 1, 2, 3, 12, 13, 11});
        // Each menu is installed under the name of its function group, with the actions that group
        // builds from its int array; the two arrays are passed as given and their order is kept.
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView,
                new int[]{1, 11, 12, 14, 13, 15, 10});
        // The helper group is installed after the transition group, so its menu follows it.
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Actions:
        DocumentViewBuilder.installComponents(documentView, mposmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
        // The scan action is placed on the header block's form but is handed the line block and
        // the app config, so its work is tied to the line rows while the control sits with the
        // header.
        DocumentViewBuilder.installComponent(documentView, mposmasBlock, new ScanMposlineAction(documentView, mposlineBlock, appConfig), true);
    }
    /**
     * Returns the application home.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    /**
     * Returns the document view.
     */
    public View getApplicationView() {
        return documentView;
    }
    /**
     * Returns the block array for form loading.
     */
    public Block[] getBlocks() {
        // The payment block is returned even when PAYSCH is "N" and it was never attached to the
        // header.
        return new Block[]{mposmasBlock, mposlineBlock, mpospayBlock};
    }
    /**
     * Closes this application.
     */
    public int close(int closeCondition) {
        // closeCondition is not read. The method returns 0 after the view is cleaned up, and
        // returns 1 after logging any Throwable, so close never throws.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable th) {
            LOG.error(this, th);
            return 1;
        }
    }
    /**
     * Controller.
     * @param valueContext
     */
    @SuppressWarnings("unchecked")
    public ValueContext action(ValueContext valueContext) {
        // An open request that carries a source compound view uses it first; sample beans are used
        // only when there is no compound view, and when both are null nothing is opened.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(
                        openDocumentActionValueContext.getSourceCompoundView(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(
                        openDocumentActionValueContext.getSourceSampleBeans(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // An add request always passes its source compound view to addDocument, whatever that
            // value is.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // Every request returns null, including context types that match neither branch, which are
        // ignored.
        return null;
    }
    /**
     * Creates the mposmas block.
     */
    private Block createMposmasBlock() {
        // This is the only block built with null as its second argument; the line and payment
        // blocks pass their DBT classes there.
        Block block = new Block(Mposmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            // The header's variable is filled with org, location, charset, user and app code by
            // initializeApplicationHomeVariable before the defaults applier gets it; the line and
            // payment blocks pass a fresh variable without this step.
            EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());
        // The defaults applier receives the initialised variable, so header defaults can use the
        // same context values as the document.
        block.setDefaultsApplier(new MposmasDefaultsApplier(applicationHomeVariable));
        // Translation:
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName());
        block.addTransformSupport(PQMarks.EpEmp_Name1());
        block.addTransformSupport(PQMarks.EpEmp_Name2());
        block.addTransformSupport(PQMarks.PosVipClass_ClassName());        
        block.addTransformSupport(PQMarks.EpCity_Name());
        block.addTransformSupport(PQMarks.EpState_Name());
        block.addTransformSupport(PQMarks.EpCountry_Name());
        block.addTransformSupport(PQMarks.EpZone_Name());
        block.addTransformSupport(PQMarks.VipSelfmas2_Name());
        block.addTransformSupport(PQMarks.VipEducation_Name());
        block.addTransformSupport(PQMarks.VipIncome_Name());
        block.addTransformSupport(PQMarks.VipMarriage_Name());
        block.addTransformSupport(PQMarks.VipProfession_Name());
        block.addTransformSupport(PQMarks.VipOccupation_Name());
        block.addTransformSupport(PQMarks.VipSource_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.VipSelfmas1_Name());
        block.addTransformSupport(PQMarks.VipSelfmas3_Name());
        block.addTransformSupport(PQMarks.VipSelfmas4_Name());
        block.addTransformSupport(PQMarks.VipSelfmas5_Name());
        block.addTransformSupport(PQMarks.VipSelfmas6_Name());
        block.addTransformSupport(PQMarks.VipSelfmas7_Name());
        block.addTransformSupport(PQMarks.VipSelfmas8_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
              
        // Translations for system constants such as the status flag, gender, transaction type and
        // tax flag.
        block.addTransformSupport(SystemConstantMarks.Mposmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.PosVipMas_Gender());
        block.addTransformSupport(SystemConstantMarks.Posmas_TransType());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        // LOV:
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("name", LOVBeanMarks.POSVIPNAME());
        block.registerLOVBean("vipId", LOVBeanMarks.POSVIPFROMNAME());                
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("empId1", LOVBeanMarks.EMP());
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());
        block.registerLOVBean("cityId", LOVBeanMarks.CITY());
        block.registerLOVBean("stateId", LOVBeanMarks.STATE());
        block.registerLOVBean("countryId", LOVBeanMarks.COUNTRY());
        block.registerLOVBean("zoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("self2Id", LOVBeanMarks.VIPSELF2());
        block.registerLOVBean("educationId", LOVBeanMarks.EDUCATION());
        block.registerLOVBean("incomeId", LOVBeanMarks.INCOME());
        block.registerLOVBean("marriageId", LOVBeanMarks.MARRIAGE());
        block.registerLOVBean("professionId", LOVBeanMarks.PROFESSION());
        block.registerLOVBean("occupationId", LOVBeanMarks.OCCUPATION());
        block.registerLOVBean("sourceId", LOVBeanMarks.SOURCE());
        block.registerLOVBean("shopId", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("self1Id", LOVBeanMarks.VIPSELF1());
        block.registerLOVBean("self3Id", LOVBeanMarks.VIPSELF3());
        block.registerLOVBean("self4Id", LOVBeanMarks.VIPSELF4());
        block.registerLOVBean("self5Id", LOVBeanMarks.VIPSELF5());
        block.registerLOVBean("self6Id", LOVBeanMarks.VIPSELF6());
        block.registerLOVBean("self7Id", LOVBeanMarks.VIPSELF7());
        block.registerLOVBean("self8Id", LOVBeanMarks.VIPSELF8());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        // ReadOnly:
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("expireDate");
        block.registerReadOnlyFieldName("appCode");
        block.registerReadOnlyFieldName("classId");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        // Mandatory Field:
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("shopId", 2));
        block.addValidator(new NotNullValidator("taxFlg", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("validDate", 2));
        block.addValidator(new NotNullValidator("expireDate", 2));
        block.addValidator(new NotNullValidator("appCode", 2));
        // Foreign Key:
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, new String[]{"empId1", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, new String[]{"empId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, 2));
        // The single-field checks from here on match one block field against the entity without
        // adding orgId.
        block.addValidator(new ForeignDatabaseValidator(PosVipMas.class,"vipId", 2));
        block.addValidator(new ForeignDatabaseValidator(VipSelfmas1.class, "self1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(VipSelfmas2.class, "self2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(VipSelfmas3.class, "self3Id", 2));                
        block.addValidator(new ForeignDatabaseValidator(VipSelfmas4.class, "self4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(VipSelfmas5.class, "self5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(VipSelfmas6.class, "self6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(VipSelfmas7.class, "self7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(VipSelfmas8.class, "self8Id", 2));
        block.addValidator(new ForeignDatabaseValidator(PosVipClass.class, "classId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Saletype.class, "saletypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat1.class, "salescat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat2.class, "salescat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat3.class, "salescat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(VipEducation.class, "educationId", 2));
        block.addValidator(new ForeignDatabaseValidator(VipIncome.class, "incomeId", 2));
        block.addValidator(new ForeignDatabaseValidator(VipMarriage.class, "marriageId", 2));
        block.addValidator(new ForeignDatabaseValidator(VipOccupation.class, "occupationId", 2));
        block.addValidator(new ForeignDatabaseValidator(VipProfession.class, "professionId", 2));
        block.addValidator(new ForeignDatabaseValidator(VipSource.class, "sourceId", 2));

        // The card number validator is added only when VALIDATECARD is exactly "Y"; null or any
        // other value leaves it out, while the phone and document date validators below are always
        // added.
        final String validateCardSetting = BusinessUtility.getAppSetting(applicationHome, "VALIDATECARD");
        if (validateCardSetting != null && "Y".equals(validateCardSetting)) {                    
            block.addValidator(new CustomizeCardNoCustomValidator());
        }
        block.addValidator(new CustomizeVipPhone1CustomValidator());
        block.addValidator(new CustomizeVipPhone2CustomValidator());
        block.addValidator(new CustomizeDocDateCustomValidator());
        // Automator:
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(new CustomizeVipIdAutomator());
        block.addAutomator(new CustomizeClassIdAutomator());
        block.addAutomator(new CustomizeShopIdAutomator());
        block.addAutomator(new CustomizeValidDateAutomator());
        // Form Group:
        block.registerFormGroup("mposanGroup1", bundle.getString("MPOSAN_GROUP_1"));
        block.registerFormGroup("mposanGroup2", bundle.getString("MPOSAN_GROUP_2"));
        block.registerFormGroup("mposanGroup3", bundle.getString("MPOSAN_GROUP_3"));
        block.registerFormGroup("mposanGroup4", bundle.getString("MPOSAN_GROUP_4"));
        // Form Field Pair:
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("currId", "currRate");
        // Return:
        return block;
    }
    /**
     * Creates the mposline block.
     */
    private Block createMposlineBlock() {
        // Line rows use MposlineDBT as their second block class, as the payment block uses
        // MpospayDBT.
        Block block = new Block(Mposline.class, MposlineDBT.class);
        // Unlike the header, this ApplicationHomeVariable is built from the home but not passed
        // through initializeApplicationHomeVariable.
        block.setDefaultsApplier(new MposlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Translation:
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Storemas_Name());
        // Quantity Dialog:
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Kititem_LineType());

        // LOV:
        block.registerLOVBean("stkId", LOVBeanMarks.STKMAS());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASINV());  
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        // ReadOnly:
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        
        // When PRICEEDIT is exactly "Y", list price, discount and net price are also made
        // read-only; with null or any other value these three fields stay editable.
        final String priceEditSetting = BusinessUtility.getAppSetting(applicationHome, "PRICEEDIT");
        if (priceEditSetting != null && "Y".equals(priceEditSetting)) {
            block.registerReadOnlyFieldName("listPrice");
            block.registerReadOnlyFieldName("discChr");
            block.registerReadOnlyFieldName("netPrice");
        }


        
        // Mandatory Field:
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // PLU ID Validator:
        block.addValidator(new PluIdValidator("PLUMASINV"));
        // Foreign Key:
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(StoremasLoc.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{"stkId", "stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{"stkId", "stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{"stkattr3Id", "stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{"stkattr4Id", "stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{"stkattr5Id", "stkattr5"}, 2));
        // Automator:
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr1AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr2AutomatorForDocument());
        block.addAutomator(AutomatorMarks.Stkattr3Automator());
        block.addAutomator(AutomatorMarks.Stkattr4Automator());
        block.addAutomator(AutomatorMarks.Stkattr5Automator());
        // Return:
        return block;
    }




    /**
     * Creates the mpospay block.
     */
    private Block createMpospayBlock() {
        // Payment rows use MpospayDBT as their second block class.
        Block block = new Block(Mpospay.class, MpospayDBT.class);
        block.setDefaultsApplier(new MpospayDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Translation:
        block.addTransformSupport(SystemConstantMarks._PtsFlg());
        block.addTransformSupport(SystemConstantMarks._RefFlg());
        // LOV:
        block.registerLOVBean("pmId", LOVBeanMarks.POSPM());
        block.registerLOVBean("payCurrId", LOVBeanMarks.CURR());
        // ReadOnly:
        block.registerReadOnlyFieldName("payMoney");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");


        // Mandatory Field:
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("pmId", 2));
        block.addValidator(new NotNullValidator("payCurrId", 2));
        block.addValidator(new NotNullValidator("payCurrRate", 2));
        block.addValidator(new NotNullValidator("payCurrMoney", 2));
        // Foreign Key:
        block.addValidator(new ForeignDatabaseValidator(PosPayMethod.class, new String[]{"pmId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, new String[]{"payCurrId", "orgId"}, 2));
        // Automator:
        block.addAutomator(AutomatorMarks.PmIdAutomator());
        block.addAutomator(AutomatorMarks.CurrIdAutomator("payCurrId", "payCurrRate"));
        block.addAutomator(AutomatorMarks.CurrIdAutomator("payCurrId", "payCurrRate", "payCurrMoney", "payMoney"));
        block.addAutomator(AutomatorMarks.CurrRateAutomator("payCurrMoney", "payCurrRate", "payMoney"));
        block.addAutomator(AutomatorMarks.CurrAmtAutomator("payCurrMoney", "payCurrRate", "payMoney"));
        // Return:
        return block;
    }

}
