/*
 * Builds a data-entry application for a document with a Drnrmas head block, Drnrline lines,
 * optional Drnrref rows under the head and optional DrnrlineKit rows under each line. The
 * constructor first fixes an ApplicationHome, taken from a source home or from the shared session
 * objects. The four private factory methods then give each Block its defaults applier, transform
 * supports, list-of-values lookups, read-only fields, validators and automators. The blocks are
 * joined into a tree according to the MASREF and KITITEM settings and wrapped in a Document with
 * field-level price privileges. A View is built from that Document, and its menus and actions are
 * installed last. After construction the framework calls action to open or add documents and close
 * to release the view.
 */
package com.solrolin.app.drnrn;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.Assortment;
import com.bririren.pst.entity.Crmcampaign;
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Dlycode;
import com.bririren.pst.entity.Dlytype;
import com.bririren.pst.entity.Drnmas;
import com.bririren.pst.entity.Drnrline;
import com.bririren.pst.entity.DrnrlineKit;
import com.bririren.pst.entity.Drnrmas;
import com.bririren.pst.entity.Drnrref;
import com.bririren.pst.entity.EpCity;
import com.bririren.pst.entity.EpCountry;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpState;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.EpTerm;
import com.bririren.pst.entity.EpZone;
import com.bririren.pst.entity.Marking;
import com.bririren.pst.entity.Mlvessel;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Salescat1;
import com.bririren.pst.entity.Salescat2;
import com.bririren.pst.entity.Salescat3;
import com.bririren.pst.entity.Saletype;
import com.bririren.pst.entity.Sbookmas;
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
import com.bririren.pst.entity.StkmasCust;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Trade;
import com.bririren.pst.entity.Transport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentBatchFunctionGroup;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.action.DefaultInputAction;
import com.solrolin.epbtls.framework.action.StockQuantityAction;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;
import com.solrolin.epbtls.framework.validator.LegacyDocumentHeadRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.LegacyDocumentLineRelatedInformationValidator;
import com.solrolin.epbtls.framework.validator.PluIdValidator;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Each block, the document and the view are final and set once in the constructor. Later calls
 * such as getBlocks, action and close therefore always work on the configuration built there.
 */
public class DRNRN extends AbstractApplication {

    /**
     * Class-wide logger. In this class it is written to only by close, when cleaning up the view
     * throws.
     */
    private static final Log LOG = LogFactory.getLog(DRNRN.class);
    /**
     * A field initializer runs right after super() and before the constructor body. This bundle is
     * therefore ready when createDrnrmasBlock reads the form group captions from it.
     * ResourceBundle.getString throws MissingResourceException if any DRNRN_GROUP_n key is missing
     * from the bundle.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("drnrn", BundleControl.getAppBundleControl());  // NOI18N
    /**
     * Assigned first in the constructor because every create*Block method reads it. Moving block
     * creation above this assignment would hand those methods a null home.
     */
    private final ApplicationHome applicationHome;
    private final Block drnrmasBlock;
    private final Block drnrlineBlock;
    /**
     * Always created, but attached under the head block only when the MASREF setting is not
     * exactly N.
     */
    private final Block drnrrefBlock;
    /**
     * Always created, but attached under the line block only when the KITITEM setting is not
     * exactly N.
     */
    private final Block drnrlineKitBlock;
    /**
     * Root of the data model, created around drnrmasBlock. The action method routes open and add
     * requests to it.
     */
    private final Document document;
    /**
     * Built from the document and the app config. It carries every installed menu and action, and
     * close cleans it up.
     */
    private final View documentView;

    /** Creates a new instance of DRNRN */
    public DRNRN() {
        // Passing null makes the other constructor take charset, location, organisation and user
        // from the shared session objects instead of from a caller's home.
        this(null);
    }

    /** Creates a new instance of DRNRN */
    @SuppressWarnings("LeakingThisInConstructor")
    public DRNRN(ApplicationHome sourceApplicationHome) {
        super();
        // Each of the four values comes from the source home when one is given, otherwise from the
        // shared objects. A launch from another application therefore keeps that caller's charset,
        // location, organisation and user. The first argument is the simple class name, DRNRN.
        this.applicationHome = new ApplicationHome(
                DRNRN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // Both settings are read once and reused. KITITEM decides both whether the kit sub-block
        // is attached and whether the kit stock-quantity action is installed further down, so the
        // two tests have to stay identical.
        String kititemSetting = BusinessUtility.getSetting("KITITEM");
        String refSetting = BusinessUtility.getSetting("MASREF");
        // Blocks are created only after applicationHome is assigned. Their factories build
        // ApplicationHomeVariable objects from it and query app settings with its app code,
        // location and organisation.
        this.drnrmasBlock = createDrnrmasBlock();
        this.drnrlineBlock = createDrnrlineBlock();
        this.drnrrefBlock = createDrnrrefBlock();
        this.drnrlineKitBlock = createDrnrlineKitBlock();

        // The line block is always a child of the head. The ref and kit blocks are the only
        // optional children.
        this.drnrmasBlock.addSubBlock(this.drnrlineBlock);
        // A null value, or any value other than exactly N, keeps the ref block. The check is case
        // sensitive, so a setting of n still attaches it; only N removes it.
        if (refSetting == null || (!"N".equals(refSetting))) {
            this.drnrmasBlock.addSubBlock(this.drnrrefBlock);
        }
        // Same rule as MASREF. For example, KITITEM null or Y attaches kit rows under each line,
        // while KITITEM N leaves the kit block out of the tree.
        if (kititemSetting== null || (!"N".equals(kititemSetting))) {
            this.drnrlineBlock.addSubBlock(this.drnrlineKitBlock);
        }

        // The Document is made from the root block only after every sub-block is attached. The
        // application home is then added to it as a value context.
        this.document = new Document(this.drnrmasBlock);
        this.document.addValueContext(this.applicationHome);
        // Ties field names to privilege codes. Many prices and totals share SALEPRICE. listPrice
        // and pbPrice share LISTPRICE, and retailNetPrice and totalRetail share RETAILPRICE.
        // costPrice, minPrice and trnCostPrice each have a code of their own, so each of those
        // three fields stays under a code separate from the sale figures.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("discNum", "SALEPRICE");
        securityControl.registerPrivilege("discChr", "SALEPRICE");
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
        securityControl.registerPrivilege("beforeDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalDisc", "SALEPRICE");
        securityControl.registerPrivilege("totalNet", "SALEPRICE");
        securityControl.registerPrivilege("totalTax", "SALEPRICE");
        securityControl.registerPrivilege("totalRetail", "RETAILPRICE");
        // The header totals register under the same SALEPRICE code as the line totals.
        // homeTotalNet, homeTotalTax and homeGrandTotal follow the same pattern.
        securityControl.registerPrivilege("grantTotal", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalNet", "SALEPRICE");
        securityControl.registerPrivilege("homeTotalTax", "SALEPRICE");
        securityControl.registerPrivilege("homeGrandTotal", "SALEPRICE");
        
        // Attached before buildDocumentView runs, so the control is already on the document when
        // the view is made from it.
        this.document.setSecurityControl(securityControl);

        // The config is loaded with this instance while the constructor is still running, which is
        // why the leak warning is suppressed above. The same Properties object is then passed to
        // the view builder, the input action and the transfer action.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);

        // Each function group is built over the view with a fixed integer array and handed that
        // array unchanged. Its actions are then installed as a menu under the group's own name.
        // The three groups receive different arrays.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                this.documentView,
                new int[]{0, 1, 2, 3, 11, 12, 13});
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                this.documentView,
                new int[]{1, 6, 10, 11, 12, 13, 14, 15, 16, 18});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // The batch group gets a single-element array. It is installed the same way as the
        // transition and helper groups.
        DocumentBatchFunctionGroup documentBatchFunctionGroup = new DocumentBatchFunctionGroup(this.documentView,new int[]{0});
        DocumentViewBuilder.installMenu(this.documentView, documentBatchFunctionGroup.getName(), documentBatchFunctionGroup.getActions());

        // Shortcut actions go onto the head block's components with the flag false. The input and
        // transfer actions below pass true.
        DocumentViewBuilder.installComponents(this.documentView,drnrmasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);

        // Installed on the head block but built with the line block, the shared app config and the
        // code DRNN.
        DocumentViewBuilder.installComponent(this.documentView, this.drnrmasBlock, new DefaultInputAction(this.documentView, this.drnrlineBlock, appConfig, "DRNN")  , true);
        // The transfer action is installed only when the TRANSFER app setting for this app code,
        // location and organisation is exactly Y. Null or any other value leaves it out.
        if("Y".equals(BusinessUtility.getAppSetting(this.applicationHome.getAppCode(), applicationHome.getLocId(),applicationHome.getOrgId(),"TRANSFER",1))) {
            DocumentViewBuilder.installComponent(this.documentView, this.drnrmasBlock, new TransferFromInvAction(this.documentView, appConfig), true);
        }
        // One StockQuantityAction instance serves both as a line-block component and as that
        // block's menu item, so both entry points share the same action object.
        Action stockQuantityAction = new StockQuantityAction(this.documentView, this.drnrlineBlock);
        DocumentViewBuilder.installComponent(this.documentView, this.drnrlineBlock, stockQuantityAction);
        DocumentViewBuilder.installMenuItem(this.documentView, this.drnrlineBlock, new Action[]{stockQuantityAction});
        // Repeats the KITITEM test used for the sub-block. The kit stock-quantity action therefore
        // exists only when kit rows are attached under lines.
        if (kititemSetting== null || (!"N".equals(kititemSetting))) {
            Action stockQuantityActionForKit = new StockQuantityAction(this.documentView, this.drnrlineKitBlock);
            DocumentViewBuilder.installComponent(this.documentView, this.drnrlineKitBlock, stockQuantityActionForKit);
            DocumentViewBuilder.installMenuItem(this.documentView, this.drnrlineKitBlock, new Action[]{stockQuantityActionForKit});
        }
    }
    

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return documentView;
    }

    @Override
    public Block[] getBlocks() {
        return new Block[]{drnrmasBlock, drnrlineBlock, drnrrefBlock, drnrlineKitBlock};
    }

    @Override
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else {
                if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                    this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
                }
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }

        return null;
    }

    /**
     * The head block is built on Drnrmas with null as the second class, whereas the other three
     * blocks pass a class there. Its defaults applier gets an ApplicationHomeVariable that is
     * fully initialized first.
     */
    private Block createDrnrmasBlock() {
        Block block = new Block(Drnrmas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The argument order here is organisation, location, charset, user, app code. This differs
        // from the charset, location, organisation, user order of the ApplicationHome constructor,
        // so keep the two straight when editing.
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable,
                applicationHome.getOrgId(),
                applicationHome.getLocId(),
                applicationHome.getCharset(),
                applicationHome.getUserId(),
                applicationHome.getAppCode());

        block.setDefaultsApplier(new DrnrmasDefaultsApplier(applicationHomeVariable));
        // Header transform supports, drawn from PQMarks. The d-prefixed city, country, state and
        // zone entries run alongside the plain ones for the d-prefixed fields.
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
        // The last three come from SystemConstantMarks rather than PQMarks.
        block.addTransformSupport(SystemConstantMarks.Drnmas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._ConsignmentFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());

        // Maps field names to LOV beans, and one bean can serve several fields. CUSTOMERADDR
        // serves both dlyAddrKey and billAddrKey. COUNTRY, CITY, STATE and ZONE each serve a plain
        // field and its d-prefixed twin.
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMEREDIT());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("tradeId", LOVBeanMarks.TRADE());
        block.registerLOVBean("transportId", LOVBeanMarks.TRANSPORT());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("termId", LOVBeanMarks.TERM());
        block.registerLOVBean("dlyAddrKey", LOVBeanMarks.CUSTOMERADDR());
        block.registerLOVBean("billAddrKey", LOVBeanMarks.CUSTOMERADDR());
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
        // anaId1 to anaId10 map one-to-one onto GLANAID01 to GLANAID10. The same ten mappings are
        // repeated on the line block.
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
        // empId2 reuses the same EMP lookup as empId.
        block.registerLOVBean("empId2", LOVBeanMarks.EMP());


        // Location, organisation and user, the header discount and totals, and the three complete*
        // fields cannot be edited on the head form.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("totalDisc");
        block.registerReadOnlyFieldName("totalNet");
        block.registerReadOnlyFieldName("totalTax");
        block.registerReadOnlyFieldName("grantTotal");
        block.registerReadOnlyFieldName("beforeDisc");
        block.registerReadOnlyFieldName("totalQty");
        block.registerReadOnlyFieldName("totalVolumn");
        block.registerReadOnlyFieldName("totalWeight");
        block.registerReadOnlyFieldName("totalRetail");
        block.registerReadOnlyFieldName("homeTotalNet");
        block.registerReadOnlyFieldName("homeTotalTax");
        block.registerReadOnlyFieldName("homeGrandTotal");
        block.registerReadOnlyFieldName("completeDocId");
        block.registerReadOnlyFieldName("completeDocDate");
        block.registerReadOnlyFieldName("completeSrcCode");

        // Required head fields. discNum is both required and read-only, so its value has to come
        // from somewhere other than typing.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("taxId", 2));
        block.addValidator(new NotNullValidator("taxRate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        // Foreign-key checks. An array gives a compound key; here custId and orgId must match a
        // Customer row together, not each on its own.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(Sbookmas.class, "bookId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        // Pairs EpEmp's empId and orgId with the block's empId2 and orgId, so the second employee
        // field is checked the same way as the first.
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, new String[]{"empId2", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Marking.class, new String[]{"marking", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Mlvessel.class, "vslId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpTerm.class, new String[]{"termId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Crmcampaign.class, "campaignId", 2));
        block.addValidator(new ForeignDatabaseValidator(Trade.class, "tradeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Transport.class, "transportId", 2));
        block.addValidator(new ForeignDatabaseValidator(Saletype.class, "saletypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat1.class, "salescat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat2.class, "salescat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Salescat3.class, "salescat3Id", 2));
        // City, state, country and zone are each checked twice. The first check uses the plain
        // field. The second uses the d-prefixed block field, matched against the entity's own key
        // name, such as dcityId against EpCity's cityId.
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCity.class, "cityId","dcityId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpState.class, "stateId","dstateId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCountry.class, "countryId","dcountryId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId","dzoneId", 2));
        // Only custId is given to this validator; the other two arguments are null.
        block.addValidator(new LegacyDocumentHeadRelatedInformationValidator("custId",null, null));
        
        // Head automators, registered in this order. TaxIdAutomator and DiscChrAutomator appear
        // here and are also added to the line block.
        block.addAutomator(AutomatorMarks.CurrIdAutomatorForSalesDocument());
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.DocDateAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.CustIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(AutomatorMarks.MarkingAutomator());
        block.addAutomator(AutomatorMarks.DlyAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.BillAddrKeyAutomator());
        block.addAutomator(AutomatorMarks.TermIdAutomator());
        block.addAutomator(AutomatorMarks.CityIdAutomator());
        block.addAutomator(AutomatorMarks.DcityIdAutomator());
        block.addAutomator(AutomatorMarks.StateIdAutomator());
        block.addAutomator(AutomatorMarks.DstateIdAutomator());
        
        // Seven form groups take their captions from the bundle keys DRNRN_GROUP_1 to
        // DRNRN_GROUP_7.
        block.registerFormGroup("drnrnGroup1", bundle.getString("DRNRN_GROUP_1"));
        block.registerFormGroup("drnrnGroup2", bundle.getString("DRNRN_GROUP_2"));
        block.registerFormGroup("drnrnGroup3", bundle.getString("DRNRN_GROUP_3"));
        block.registerFormGroup("drnrnGroup4", bundle.getString("DRNRN_GROUP_4"));
        block.registerFormGroup("drnrnGroup5", bundle.getString("DRNRN_GROUP_5"));
        block.registerFormGroup("drnrnGroup6", bundle.getString("DRNRN_GROUP_6"));
        block.registerFormGroup("drnrnGroup7", bundle.getString("DRNRN_GROUP_7"));
        // Each pair puts a code next to a companion field, such as currId beside currRate and
        // taxId beside taxRate. The two address keys are paired with their address names.
        block.registerFormPair("custId", "name");
        block.registerFormPair("currId", "currRate");
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("taxId", "taxRate");
        block.registerFormPair("dlyAddrKey", "daddrName");
        block.registerFormPair("billAddrKey", "addrName");

        return block;
    }

    /**
     * Built on Drnrline with DrnrlineDBT. Its defaults applier gets an ApplicationHomeVariable
     * that, unlike the head's, is not passed through initializeApplicationHomeVariable.
     */
    private Block createDrnrlineBlock() {
        Block block = new Block(Drnrline.class, DrnrlineDBT.class);
        block.setDefaultsApplier(new DrnrlineDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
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
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        // Sets up a TmpQtydtl pool given the names lineMsg and colorMap. The kit block has no such
        // pool.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.addTransformSupport(SystemConstantMarks.Drnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Drnline_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(SystemConstantMarks._CompleteFlg());
        

        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("dlycodeId", LOVBeanMarks.DLYCODE());
        block.registerLOVBean("dlytypeId", LOVBeanMarks.DLYTYPE());
        block.registerLOVBean("dlyzoneId", LOVBeanMarks.ZONE());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        // pluId and stkId use sales-input lookups. refStkId uses STKMASCUST, which the StkmasCust
        // validator below also checks.
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("taxId", LOVBeanMarks.OUTPUTTAX());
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
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        // Works the opposite way to MASREF and KITITEM. Null or N leaves uomRatio and stkQty
        // editable; any other value, for example Y, makes both read-only.
        String disableUomRatio= BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && (!"N".equals(disableUomRatio))) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // A separate home variable whose app code is switched to STKMAS, so SLISTPRICE is looked
        // up under that app code instead of this application's.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(
                this.applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(
                modifiedApplicationHomeVariable, "SLISTPRICE");//Set field read only if listprice change allow setting is set and not Y
        // Null or Y keeps listPrice editable. Any other value, for example N, makes it read-only.
        if((listpricechgSetting != null && (!"Y".equals(listpricechgSetting)))) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Record keys, source links, computed totals, stock attribute ids, tax rate and cost
        // figures are read-only on every line, whatever the settings.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("refRecKey");
        block.registerReadOnlyFieldName("traceRecKey");
        block.registerReadOnlyFieldName("completeFlg");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("taxRate");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("uomId");

        // Required line fields. As on the head, discNum is both required and read-only.
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));
        // Given the same PLUMASSALECUST code as the pluId LOV bean.
        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        // uomId is checked twice against Stkuom: once through the block's uom field and once by
        // its own value.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"orgId", "accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"orgId", "taxId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Dlytype.class, "dlytypeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpZone.class, "zoneId","dlyzoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Dlycode.class, "dlycodeId", 2));
        // Attributes 1 and 2 are checked per stock item, keyed by stkId. Attributes 3 to 5 are
        // keyed by their attribute ids, and each attribute id is then also checked against its own
        // master.
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{
        "stkId","stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{
        "stkId","stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{
        "stkattr3Id","stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{
        "stkattr4Id","stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{
        "stkattr5Id","stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        // The block's refStkId is checked as the stkIdCust key of StkmasCust.
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust","refStkId", 2));
        // One legacy validator per field ties storeId, pluId and stkId to Drnmas. The kit block
        // registers the same three.
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Drnmas.class,"storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Drnmas.class,"pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Drnmas.class,"stkId"));

        // Line automators, registered in this order: stock and PLU first, then price, discount and
        // net price, then the unit-of-measure quantities, tax, and finally line type and name.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        // TaxIdAutomator is registered here but not on the kit block.
        block.addAutomator(AutomatorMarks.TaxIdAutomator());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());
        return block;
    }

    /**
     * The ref block is built on Drnrref with DrnrrefDBT. It only locks its two record keys, with
     * no defaults applier, lookups or validators.
     */
    private Block createDrnrrefBlock() {
        Block block = new Block(Drnrref.class, DrnrrefDBT.class);
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    /**
     * Built on DrnrlineKit with DrnrlineKitDBT. It repeats much of the line block but registers no
     * account, department, project, tax, delivery-type, delivery-code, zone, employee or analysis
     * lookups.
     */
    private Block createDrnrlineKitBlock() {
        Block block = new Block(DrnrlineKit.class, DrnrlineKitDBT.class);
        block.setDefaultsApplier(new DrnrlineKitDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkhs_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Assortment_Name());
        block.addTransformSupport(PQMarks.Epappcharset_SrcCodeName());
        block.addTransformSupport(SystemConstantMarks.Drnline_LineType());
        block.addTransformSupport(SystemConstantMarks.Drnline_UnitWeightUom());

        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("assortmentId", LOVBeanMarks.ASSORTMENT());
        block.registerLOVBean("pluId", LOVBeanMarks.PLUMASSALECUST());
        block.registerLOVBean("stkId", LOVBeanMarks.STKMASSALESINPUT());
        block.registerLOVBean("uom", LOVBeanMarks.UOMREFSTK());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMASLOC());
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMASCUST());
        // Same DISABLEUOMRATIO rule as the line block. The setting is read again here rather than
        // shared with the line block.
        String disableUomRatio= BusinessUtility.getSetting("DISABLEUOMRATIO");
        if (disableUomRatio != null && (!"N".equals(disableUomRatio))) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        // As on the line block, SLISTPRICE is read under the STKMAS app code. Null or Y keeps
        // listPrice editable.
        ApplicationHomeVariable modifiedApplicationHomeVariable = new ApplicationHomeVariable(
                this.applicationHome);
        modifiedApplicationHomeVariable.setHomeAppCode("STKMAS");
        String listpricechgSetting = EpbCommonQueryUtility.getAppSetting(
                modifiedApplicationHomeVariable, "SLISTPRICE");//Set field read only if listprice change allow setting is set and not Y
        if((listpricechgSetting != null && (!"Y".equals(listpricechgSetting)))) {
            block.registerReadOnlyFieldName("listPrice");
        }
        // Differs from the line block: srcDocDate is locked here, while completeFlg, refRecKey,
        // traceRecKey and taxRate are not registered at all.
        block.registerReadOnlyFieldName("uomId");
        block.registerReadOnlyFieldName("minPrice");
        block.registerReadOnlyFieldName("trnCostPrice");
        block.registerReadOnlyFieldName("costPrice");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("srcCode");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("srcLineRecKey");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("lineTotalNet");
        block.registerReadOnlyFieldName("lineTotal");
        block.registerReadOnlyFieldName("lineTotalAftdisc");
        block.registerReadOnlyFieldName("lineTotalWithTax");
        block.registerReadOnlyFieldName("lineTax");
        block.registerReadOnlyFieldName("srcDocDate");
        block.registerReadOnlyFieldName("retailNetPrice");
        block.registerReadOnlyFieldName("pbCode");
        block.registerReadOnlyFieldName("pbPrice");
        // The required fields match the line block's list exactly, including discNum being both
        // required and read-only.
        block.addValidator(new NotNullValidator("name", 2));


        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));
        block.addValidator(new NotNullValidator("storeId", 2));

        block.addValidator(new PluIdValidator("PLUMASSALECUST"));
        // Kit validators leave out the project, department, tax, account, delivery-type,
        // delivery-code and zone checks that the line block has. The EpEmp check on orgId and
        // empId remains.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Assortment.class, "assortmentId", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr1.class, new String[]{
        "stkId","stkattr1"}, 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasAttr2.class, new String[]{
        "stkId","stkattr2"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, new String[]{
        "stkattr3Id","stkattr3"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, new String[]{
        "stkattr4Id","stkattr4"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, new String[]{
        "stkattr5Id","stkattr5"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(StkmasCust.class, "stkIdCust","refStkId", 2));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Drnmas.class,"storeId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Drnmas.class,"pluId"));
        block.addValidator(new LegacyDocumentLineRelatedInformationValidator(Drnmas.class,"stkId"));

        // Same automators as the line block, in the same order, except that TaxIdAutomator is not
        // added.
        block.addAutomator(AutomatorMarks.StkIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.PluIdAutomatorForDocument());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomAutomatorForDocument());
        block.addAutomator(AutomatorMarks.UomRatioAutomatorForDocument());
        block.addAutomator(AutomatorMarks.StkQtyAutomatorForDocument());
        block.addAutomator(AutomatorMarks.LineTypeAutomatorForDocument());
        block.addAutomator(AutomatorMarks.NameAutomatorForDocumentLine());

        return block;
    }
}
