/*
 * Builds a master-detail data-entry screen around one Nstkmas record and nine kinds of detail
 * rows. The constructor first works out an ApplicationHome, either from a caller's home or from
 * the shared session values. It then builds ten Blocks, attaches the nine detail blocks under the
 * main one, and wraps the main block in a Document. From that document it builds a View and
 * installs menus, shortcuts and an extra action on it. Each create method sets up one block: a
 * defaults applier, transform supports, LOV beans, read-only fields, validators and automators. At
 * run time, action() passes open and add requests to the document, and close() tears down the
 * view.
 */
package com.solrolin.app.nstkn;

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
import com.bririren.pst.entity.Customer;
import com.bririren.pst.entity.Customergroup;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpTax;
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.Nstkmas;
import com.bririren.pst.entity.NstkmasAlt;
import com.bririren.pst.entity.NstkmasAttr1;
import com.bririren.pst.entity.NstkmasAttr2;
import com.bririren.pst.entity.NstkmasCust;
import com.bririren.pst.entity.NstkmasOrg;
import com.bririren.pst.entity.NstkmasRet;
import com.bririren.pst.entity.NstkmasSupp;
import com.bririren.pst.entity.NstkmasUom;
import com.bririren.pst.entity.NstkmasWh;
import com.bririren.pst.entity.Pptype;
import com.bririren.pst.entity.Qc;
import com.bririren.pst.entity.Stkattr1;
import com.bririren.pst.entity.Stkattr1Dtl;
import com.bririren.pst.entity.Stkattr2;
import com.bririren.pst.entity.Stkattr2Dtl;
import com.bririren.pst.entity.Stkattr3;
import com.bririren.pst.entity.Stkattr4;
import com.bririren.pst.entity.Stkattr5;
import com.bririren.pst.entity.Stkbrand;
import com.bririren.pst.entity.Stkcat1;
import com.bririren.pst.entity.Stkcat2;
import com.bririren.pst.entity.Stkcat3;
import com.bririren.pst.entity.Stkcat4;
import com.bririren.pst.entity.Stkcat5;
import com.bririren.pst.entity.Stkcat6;
import com.bririren.pst.entity.Stkcat7;
import com.bririren.pst.entity.Stkcat8;
import com.bririren.pst.entity.Stkgl;
import com.bririren.pst.entity.Stkhs;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkmaspur;
import com.bririren.pst.entity.Stkmassale;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Suppliergroup;
import com.bririren.pst.entity.Whbinmas;
import com.bririren.pst.entity.Whmas;
import com.bririren.pst.entity.Whpackage;
import com.bririren.pst.entity.Whzonemas;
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
 * Every field is final and set once during construction, so the block tree, document and view stay
 * fixed for the life of the instance. The overridden methods only read them or forward calls to
 * them.
 */
public class NSTKN extends AbstractApplication {

    /**
     * Shared by all instances. Only close() uses it, to log a failed view cleanup.
     */
    private static final Log LOG = LogFactory.getLog(NSTKN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is ready when
     * createNstkmasBlock reads the form-group labels from it. ResourceBundle.getBundle throws
     * MissingResourceException if no "nstkn" bundle is found, so construction fails before any
     * block exists.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("nstkn", BundleControl.getAppBundleControl());
    /**
     * Must be assigned before any create method runs. The main, Cust, Supp, Alt, Ret and Uom block
     * builders all read it for their defaults appliers.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root of the block tree and the only block handed to the Document. The nine blocks below are
     * attached to it as sub-blocks in the constructor.
     */
    private final Block nstkmasBlock;
    private final Block nstkmasAttr1Block;
    private final Block nstkmasAttr2Block;
    private final Block nstkmasCustBlock;
    private final Block nstkmasSuppBlock;
    private final Block nstkmasAltBlock;
    private final Block nstkmasRetBlock;
    private final Block nstkmasOrgBlock;
    private final Block nstkmasWhBlock;
    private final Block nstkmasUomBlock;
    /**
     * Built on nstkmasBlock, with applicationHome added as a value context. action() forwards open
     * and add requests to it.
     */
    private final Document document;
    /**
     * Built from the document and the loaded app config. getApplicationView returns it, and
     * close() cleans it up.
     */
    private final View documentView;

    /** Creates a new instance of NSTKN */
    public NSTKN() {
        // Passing null means every context value in the other constructor comes from
        // EpbSharedObjects instead of a source home.
        this(null);

    }

    /**
     * @see AbstractApplication
     */
    public NSTKN(ApplicationHome sourceApplicationHome) {
        // Each of the four context values is chosen on its own. With a null source home, for
        // example, charset, location, organisation and user all come from EpbSharedObjects. With a
        // non-null home, all four are copied from it. The home is always named after this class's
        // simple name.
        applicationHome = new ApplicationHome(NSTKN.class.getSimpleName(), sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(), sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(), sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(), sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());


        // Creates all ten blocks first. Each builder returns a fully configured block, and the
        // links between blocks are made afterwards.
        nstkmasBlock = createNstkmasBlock();
        nstkmasAttr1Block = createNstkmasAttr1Block();
        nstkmasAttr2Block = createNstkmasAttr2Block();
        nstkmasCustBlock = createNstkmasCustBlock();
        nstkmasSuppBlock = createNstkmasSuppBlock();
        nstkmasAltBlock = createNstkmasAltBlock();
        nstkmasRetBlock = createNstkmasRetBlock();
        nstkmasOrgBlock = createNstkmasOrgBlock();
        nstkmasWhBlock = createNstkmasWhBlock();
        nstkmasUomBlock = createNstkmasUomBlock();

        // The nine detail blocks are added in a fixed order under the main block. getBlocks lists
        // them in this same order after the root.
        nstkmasBlock.addSubBlock(nstkmasAttr1Block);
        nstkmasBlock.addSubBlock(nstkmasAttr2Block);
        nstkmasBlock.addSubBlock(nstkmasCustBlock);
        nstkmasBlock.addSubBlock(nstkmasSuppBlock);
        nstkmasBlock.addSubBlock(nstkmasAltBlock);
        nstkmasBlock.addSubBlock(nstkmasRetBlock);
        nstkmasBlock.addSubBlock(nstkmasOrgBlock);
        nstkmasBlock.addSubBlock(nstkmasWhBlock);
        nstkmasBlock.addSubBlock(nstkmasUomBlock);

        // Only the root block is passed in, so the nine detail blocks reach the document through
        // the sub-block links made above.
        document = new Document(nstkmasBlock);
        // Registers the application home as a value context on the document.
        document.addValueContext(applicationHome);


        // A fresh DefaultSecurityControl is set on the document before the view is built from it.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        // Loads the app configuration for this application instance. It is used only to build the
        // view.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // Builds the view from the document and the config. The menus and components installed
        // below are attached to this view.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);

        // The int array is passed to the transition group unchanged and selects which of its
        // actions are offered. The group is then installed as a menu under its own name.
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(documentView, new int[]{0, 1, 2, 3, 11});
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());

        // Same pattern as the transition group: the code list chooses the helper actions, and the
        // resulting group is installed as a second menu.
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView,
                new int[]{1, 4, 6, 11, 12, 14, 15, 10}
                );
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // Shortcut actions are installed as components on the root block only. The detail blocks
        // get none from this call.
        DocumentViewBuilder.installComponents(documentView, nstkmasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);

        // The stock-id generation action is added to the root block. The -1 is passed through to
        // its constructor unchanged.
        DocumentViewBuilder.installComponent(documentView, nstkmasBlock, new GenerateStkIdAction(documentView, -1));

    }

    /**
     * Returns the home built in the constructor, not the source home that was passed in.
     */
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Builds a new array on each call, root first and then the nine detail blocks in construction
     * order. Changing the array does not affect the fields.
     */
    public Block[] getBlocks() {
        return new Block[]{nstkmasBlock, nstkmasAttr1Block, nstkmasAttr2Block, nstkmasCustBlock, nstkmasSuppBlock, nstkmasAltBlock, nstkmasRetBlock, nstkmasOrgBlock, nstkmasWhBlock, nstkmasUomBlock};
    }

    /**
     * closeCondition is not read. The result is 0 when the view cleans up normally. Any Throwable,
     * Errors included, is logged and turned into 1 instead of being thrown.
     */
    public int close(int closeCondition) {
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    /**
     * Only two request types are handled, and every other ValueContext is ignored. The result is
     * always null, so callers get no context back from this application.
     */
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes priority. Sample beans are used only when there is no
            // compound view. If both are null, the open request does nothing.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // Add requests always pass the source compound view, with no null check here.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Builds the main block. Unlike the detail builders, it passes null rather than a DBT class as
     * the second Block argument.
     */
    private Block createNstkmasBlock() {
        Block block = new Block(Nstkmas.class, null);
        {
            // Only this block gets an ApplicationHomeVariable that is filled from the home's org,
            // location, charset, user and app code before use. The detail builders pass a newly
            // constructed variable without this step.
            ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
            EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());
            block.setDefaultsApplier(new NstkmasDefaultsApplier(applicationHomeVariable));
        }
        // These PQ transform supports add lookups for the block: location, organisation, user,
        // employee, department, the three UOM roles, reference stock, brand, the eight categories,
        // the five attributes, purchase and sale groupings, QC and package.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpOrg_StkorgName());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Stkuom_Name());
        block.addTransformSupport(PQMarks.Stkuom_SuomName());
        block.addTransformSupport(PQMarks.Stkuom_PuomName());
        block.addTransformSupport(PQMarks.Stkmas_RefStkName());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Stkattr1_Name());
        block.addTransformSupport(PQMarks.Stkattr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3_Name());
        block.addTransformSupport(PQMarks.Stkattr4_Name());
        block.addTransformSupport(PQMarks.Stkattr5_Name());
        block.addTransformSupport(PQMarks.Stkmaspur_Name());
        block.addTransformSupport(PQMarks.Stkmassale_Name());
        block.addTransformSupport(PQMarks.Iqc_Name());
        block.addTransformSupport(PQMarks.Whpackage_Name());

        // System-constant transform supports for the many flag and type fields of the record. Each
        // one is registered separately on this block.
        block.addTransformSupport(SystemConstantMarks.Stkmas_AbcType());
        block.addTransformSupport(SystemConstantMarks.Stkmas_BoContFlg());
        block.addTransformSupport(SystemConstantMarks.Stkmas_CostType());
        block.addTransformSupport(SystemConstantMarks.Stkmas_DlyType());
        block.addTransformSupport(SystemConstantMarks.Invinrline_LineType());
        block.addTransformSupport(SystemConstantMarks.Stkmas_Source());
        block.addTransformSupport(SystemConstantMarks.Enqdoc_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Nstkmas_StkstatusFlg());
        block.addTransformSupport(SystemConstantMarks.Stkmas_Type());
        block.addTransformSupport(SystemConstantMarks.Stkmas_UnitWeightUom());
        block.addTransformSupport(SystemConstantMarks._Stkattr1Flg());
        block.addTransformSupport(SystemConstantMarks._Stkattr2Flg());
        block.addTransformSupport(SystemConstantMarks._Stkattr3Flg());
        block.addTransformSupport(SystemConstantMarks._Stkattr4Flg());
        block.addTransformSupport(SystemConstantMarks._Stkattr5Flg());
        block.addTransformSupport(SystemConstantMarks._Batch1ContFlg());
        block.addTransformSupport(SystemConstantMarks._Batch2ContFlg());
        block.addTransformSupport(SystemConstantMarks._Batch3ContFlg());
        block.addTransformSupport(SystemConstantMarks._Batch4ContFlg());
        block.addTransformSupport(SystemConstantMarks._SrnContFlg());
        block.addTransformSupport(SystemConstantMarks._UomContFlg());
        block.addTransformSupport(SystemConstantMarks._RefFlg1());
        block.addTransformSupport(SystemConstantMarks._RefFlg2());
        block.addTransformSupport(SystemConstantMarks._RefFlg3());
        block.addTransformSupport(SystemConstantMarks._RefFlg4());
        block.addTransformSupport(SystemConstantMarks._HomecurrFlg());
        block.addTransformSupport(SystemConstantMarks._TaxFlg());
        block.addTransformSupport(SystemConstantMarks._TaxonlyFlg());
        block.addTransformSupport(SystemConstantMarks._VipDiscFlg());
        block.addTransformSupport(SystemConstantMarks._HeadDiscFlg());
        block.addTransformSupport(SystemConstantMarks._SumType());
        block.addTransformSupport(SystemConstantMarks._BulkFlg());
        block.addTransformSupport(SystemConstantMarks._BfFlg());
        block.addTransformSupport(SystemConstantMarks._RaeFlg());
        block.addTransformSupport(SystemConstantMarks._BondedFlg());
        block.addTransformSupport(SystemConstantMarks._B2bFlg());
        block.addTransformSupport(SystemConstantMarks._Batch1FifoFlg());
        block.addTransformSupport(SystemConstantMarks._Batch2FifoFlg());
        block.addTransformSupport(SystemConstantMarks._Batch3FifoFlg());
        block.addTransformSupport(SystemConstantMarks._Batch4FifoFlg());
        block.addTransformSupport(SystemConstantMarks._SrnFifoFlg());

        // Maps each editable field to its list-of-values bean. The three UOM fields uomId, puomId
        // and suomId all share the STKUOM list, while refStkId uses STKMAS rather than the ITEMMAS
        // list used by stkId.
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("stkorgId", LOVBeanMarks.ORGSELF());
        block.registerLOVBean("iqcId", LOVBeanMarks.QC());
        block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
        block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
        block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
        block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
        block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
        block.registerLOVBean("brandId", LOVBeanMarks.STKSTKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKSTKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKSTKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKSTKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKSTKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKSTKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKSTKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKSTKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKSTKCAT8());
        block.registerLOVBean("hsId", LOVBeanMarks.STKHS());
        block.registerLOVBean("hsName", LOVBeanMarks.STKHSNAME());
        block.registerLOVBean("stkmaspurId", LOVBeanMarks.STKMASPUR());
        block.registerLOVBean("stkmassaleId", LOVBeanMarks.STKMASSALE());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("puomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("suomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("whpackageId", LOVBeanMarks.WHPACKAGE());
        // hsId and hsName have separate LOV beans, so the HS code can be picked from either field.
        block.registerLOVBean("refStkId", LOVBeanMarks.STKMAS());

        // ref1 through ref32 are each tied to the INVREFMAS bean with the same number: ref1 to
        // INVREFMAS1, and so on up to ref32 to INVREFMAS32.
        block.registerLOVBean("ref1", LOVBeanMarks.INVREFMAS1());
        block.registerLOVBean("ref2", LOVBeanMarks.INVREFMAS2());
        block.registerLOVBean("ref3", LOVBeanMarks.INVREFMAS3());
        block.registerLOVBean("ref4", LOVBeanMarks.INVREFMAS4());
        block.registerLOVBean("ref5", LOVBeanMarks.INVREFMAS5());
        block.registerLOVBean("ref6", LOVBeanMarks.INVREFMAS6());
        block.registerLOVBean("ref7", LOVBeanMarks.INVREFMAS7());
        block.registerLOVBean("ref8", LOVBeanMarks.INVREFMAS8());
        block.registerLOVBean("ref9", LOVBeanMarks.INVREFMAS9());
        block.registerLOVBean("ref10", LOVBeanMarks.INVREFMAS10());
        block.registerLOVBean("ref11", LOVBeanMarks.INVREFMAS11());
        block.registerLOVBean("ref12", LOVBeanMarks.INVREFMAS12());
        block.registerLOVBean("ref13", LOVBeanMarks.INVREFMAS13());
        block.registerLOVBean("ref14", LOVBeanMarks.INVREFMAS14());
        block.registerLOVBean("ref15", LOVBeanMarks.INVREFMAS15());
        block.registerLOVBean("ref16", LOVBeanMarks.INVREFMAS16());
        block.registerLOVBean("ref17", LOVBeanMarks.INVREFMAS17());
        block.registerLOVBean("ref18", LOVBeanMarks.INVREFMAS18());
        block.registerLOVBean("ref19", LOVBeanMarks.INVREFMAS19());
        block.registerLOVBean("ref20", LOVBeanMarks.INVREFMAS20());
        block.registerLOVBean("ref21", LOVBeanMarks.INVREFMAS21());
        block.registerLOVBean("ref22", LOVBeanMarks.INVREFMAS22());
        block.registerLOVBean("ref23", LOVBeanMarks.INVREFMAS23());
        block.registerLOVBean("ref24", LOVBeanMarks.INVREFMAS24());
        block.registerLOVBean("ref25", LOVBeanMarks.INVREFMAS25());
        block.registerLOVBean("ref26", LOVBeanMarks.INVREFMAS26());
        block.registerLOVBean("ref27", LOVBeanMarks.INVREFMAS27());
        block.registerLOVBean("ref28", LOVBeanMarks.INVREFMAS28());
        block.registerLOVBean("ref29", LOVBeanMarks.INVREFMAS29());
        block.registerLOVBean("ref30", LOVBeanMarks.INVREFMAS30());
        block.registerLOVBean("ref31", LOVBeanMarks.INVREFMAS31());
        block.registerLOVBean("ref32", LOVBeanMarks.INVREFMAS32());

        // These fields are marked read-only on the form. Values such as orgId and locId come from
        // defaults and cannot be typed in by the user.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("retailDiscNum");
        block.registerReadOnlyFieldName("lineType");
        block.registerReadOnlyFieldName("homecurrFlg");
        block.registerReadOnlyFieldName("taxonlyFlg");
        block.registerReadOnlyFieldName("homecurrFlg");
        block.registerReadOnlyFieldName("srcRecKey");

        // Each NotNullValidator names one required field, and every one is given the same second
        // argument, 2. The list includes read-only fields such as discNum and lineType, so the
        // defaults applier or automators must fill them.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("lineType", 2));
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomId", 2));
        block.addValidator(new NotNullValidator("type", 2));
        block.addValidator(new NotNullValidator("source", 2));
        block.addValidator(new NotNullValidator("costType", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        block.addValidator(new NotNullValidator("retailListPrice", 2));
        block.addValidator(new NotNullValidator("retailDiscNum", 2));
        block.addValidator(new NotNullValidator("retailNetPrice", 2));
        block.addValidator(new NotNullValidator("retailMinPrice", 2));
        block.addValidator(new NotNullValidator("retailMargin", 2));
        block.addValidator(new NotNullValidator("stdCost", 2));
        block.addValidator(new NotNullValidator("margin", 2));
        block.addValidator(new NotNullValidator("vipPointCoef", 2));
        block.addValidator(new NotNullValidator("leadTime", 2));
        block.addValidator(new NotNullValidator("unitWeight", 2));


        // Foreign-key checks take three forms. An array of names checks those fields together,
        // such as deptId within orgId. Two names map an entity column to a differently named
        // field, such as EpOrg.orgId against stkorgId. A single name is used for both.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"orgId", "deptId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"orgId", "empId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", "stkorgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Qc.class, "qcId", "iqcId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1.class, "stkattr1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2.class, "stkattr2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3.class, "stkattr3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4.class, "stkattr4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5.class, "stkattr5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkhs.class, "hsId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmaspur.class, "stkmaspurId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmassale.class, "stkmassaleId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        // The purchase and sales UOM fields are checked against the same Stkuom.uomId column as
        // the base uomId.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "puomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "suomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Whpackage.class, "whpackageId", 2));
        // refStkId must match an existing Stkmas stkId.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "refStkId", 2));
        // Two record-specific validators run after all the generic not-null and foreign-key checks
        // added above.
        block.addValidator(new BarCodesValidator());
        block.addValidator(new StkIdValidator());

        block.addAutomator(AutomatorMarks.StkId2Automator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.DiscNumAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator("retailListPrice", "retailDiscChr", "retailDiscNum", "retailNetPrice"));
        block.addAutomator(AutomatorMarks.DiscChrAutomator("retailListPrice", "retailDiscChr", "retailDiscNum", "retailNetPrice"));
        block.addAutomator(AutomatorMarks.NetPriceAutomator("retailListPrice", "retailDiscChr", "retailDiscNum", "retailNetPrice"));
        // Adds the employee automator and this application's own HS-id automator after the price
        // automators.
        block.addAutomator(AutomatorMarks.EmpIdAutomator());
        block.addAutomator(new CustomizeHsIdAutomator());

        // Six form groups are labelled from bundle keys NSTKN_GROUP_1 to NSTKN_GROUP_6. A missing
        // key makes getString throw, which stops construction.
        block.registerFormGroup("nstknGroup1", bundle.getString("NSTKN_GROUP_1"));
        block.registerFormGroup("nstknGroup2", bundle.getString("NSTKN_GROUP_2"));
        block.registerFormGroup("nstknGroup3", bundle.getString("NSTKN_GROUP_3"));
        block.registerFormGroup("nstknGroup4", bundle.getString("NSTKN_GROUP_4"));
        block.registerFormGroup("nstknGroup5", bundle.getString("NSTKN_GROUP_5"));
        block.registerFormGroup("nstknGroup6", bundle.getString("NSTKN_GROUP_6"));

        // Pairs each discount text field with its numeric counterpart on the form, once for
        // default prices and once for retail.
        block.registerFormPair("discChr", "discNum");
        block.registerFormPair("retailDiscChr", "retailDiscNum");

        return block;
    }

    /**
     * Builds the first attribute detail block, backed by the NstkmasAttr1DBT class. Its defaults
     * applier takes no application home.
     */
    private Block createNstkmasAttr1Block() {
        Block block = new Block(NstkmasAttr1.class, NstkmasAttr1DBT.class);
        {
            block.setDefaultsApplier(new NstkmasAttr1DefaultsApplier());
        }
        // Transform supports for the four reference flags of attribute 1.
        block.addTransformSupport(SystemConstantMarks._Stkattr1RefFlg1());
        block.addTransformSupport(SystemConstantMarks._Stkattr1RefFlg2());
        block.addTransformSupport(SystemConstantMarks._Stkattr1RefFlg3());
        block.addTransformSupport(SystemConstantMarks._Stkattr1RefFlg4());

        // Only this block sets up a TmpQtydtl transform-support pool, listing the lineMsg and
        // colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{
                    "lineMsg",
                    "colorMap",}));

        block.registerLOVBean("stkattr1", LOVBeanMarks.STKATTR1DTL());

        // The record-key fields are read-only in this and every other detail block.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        block.addValidator(new NotNullValidator("stkattr1", 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr1Dtl.class, "stkattr1", 2));

        // The block's own Stkattr1Automator is its only automator.
        block.addAutomator(new Stkattr1Automator());
        return block;
    }

    /**
     * Matches the attribute-1 block for attribute 2, but without a transform-support pool.
     */
    private Block createNstkmasAttr2Block() {
        Block block = new Block(NstkmasAttr2.class, NstkmasAttr2DBT.class);
        {
            block.setDefaultsApplier(new NstkmasAttr2DefaultsApplier());
        }
        block.addTransformSupport(SystemConstantMarks._Stkattr2RefFlg1());
        block.addTransformSupport(SystemConstantMarks._Stkattr2RefFlg2());
        block.addTransformSupport(SystemConstantMarks._Stkattr2RefFlg3());
        block.addTransformSupport(SystemConstantMarks._Stkattr2RefFlg4());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKATTR2DTL());

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        block.addValidator(new NotNullValidator("stkattr2", 2));

        block.addValidator(new ForeignDatabaseValidator(Stkattr2Dtl.class, "stkattr2", 2));

        // The block's own Stkattr2Automator is its only automator.
        block.addAutomator(new Stkattr2Automator());
        return block;
    }

    /**
     * Customer-specific rows for the item. Its defaults applier gets an ApplicationHomeVariable
     * built straight from the home, with no initialize step.
     */
    private Block createNstkmasCustBlock() {
        Block block = new Block(NstkmasCust.class, NstkmasCustDBT.class);
        {
            block.setDefaultsApplier(new NstkmasCustDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        }

        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Customer_Name());
        block.addTransformSupport(PQMarks.Customergroup_Name());

        // Customer and currency pick lists are the org-scoped variants, in line with the composite
        // foreign-key checks below.
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("custId", LOVBeanMarks.CUSTOMERORG());
        block.registerLOVBean("customergroupId", LOVBeanMarks.CUSTOMERGROUP());
        block.registerLOVBean("currId", LOVBeanMarks.CURRORG());

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("stkIdCust", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));

        // The customer and currency ids are each checked together with orgId. customergroupId is
        // checked on its own.
        block.addValidator(new ForeignDatabaseValidator(Customer.class, new String[]{"custId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Customergroup.class, "customergroupId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));

        // Only the default DiscChr, ListPrice and NetPrice automators are added here, with no
        // DiscNum automator.
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());

        return block;
    }

    /**
     * Supplier-specific rows for the item. It is set up like the customer block, plus QC, user and
     * location lookups and a status-flag constant.
     */
    private Block createNstkmasSuppBlock() {
        Block block = new Block(NstkmasSupp.class, NstkmasSuppDBT.class);
        {
            block.setDefaultsApplier(new NstkmasSuppDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        }

        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Suppliergroup_Name());
        block.addTransformSupport(PQMarks.Iqc_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(SystemConstantMarks.StkmasSupp_StatusFlg());

        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIERORG());
        block.registerLOVBean("suppliergroupId", LOVBeanMarks.SUPPLIERGROUP());
        block.registerLOVBean("iqcId", LOVBeanMarks.QC());
        block.registerLOVBean("currId", LOVBeanMarks.CURRORG());

        // discNum is both read-only and required, so a value has to come from the defaults applier
        // or an automator.
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        // The five lead-time fields and minOrderQty are required here in addition to the price
        // fields.
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("stkIdSupp", 2));
        block.addValidator(new NotNullValidator("leadTime", 2));
        block.addValidator(new NotNullValidator("iqcLeadtime", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("productionLeadtime", 2));
        block.addValidator(new NotNullValidator("transportLeadtime", 2));
        block.addValidator(new NotNullValidator("customLeadtime", 2));
        block.addValidator(new NotNullValidator("putawayLeadtime", 2));
        block.addValidator(new NotNullValidator("minOrderQty", 2));

        // suppId and currId are checked together with orgId. QC is checked by mapping Qc.qcId to
        // iqcId, as in the main block.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Suppliergroup.class, "suppliergroupId", 2));
        block.addValidator(new ForeignDatabaseValidator(Qc.class, "qcId", "iqcId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));

        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        // After the shared price automators, this application's own supplier-id automator is added
        // last.
        block.addAutomator(new CustomizeSuppIdAutomator());

        return block;
    }

    /**
     * Alternate-item rows. Each row names another stock item and an organisation, and carries an
     * MRP flag.
     */
    private Block createNstkmasAltBlock() {
        Block block = new Block(NstkmasAlt.class, NstkmasAltDBT.class);
        {
            block.setDefaultsApplier(new NstkmasAltDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        }

        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Stkmas_StkAltName());
        block.addTransformSupport(SystemConstantMarks._MrpFlg());

        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("stkIdAlt", LOVBeanMarks.STKMAS());

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("stkIdAlt", 2));

        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // stkIdAlt must match an existing Stkmas stkId.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkIdAlt", 2));

        return block;
    }

    /**
     * Same setup as the alternate block, but for the stkIdRet field.
     */
    private Block createNstkmasRetBlock() {
        Block block = new Block(NstkmasRet.class, NstkmasRetDBT.class);
        {
            block.setDefaultsApplier(new NstkmasRetDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        }

        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Stkmas_StkRetName());

        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("stkIdRet", LOVBeanMarks.STKMAS());

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("stkIdRet", 2));

        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // stkIdRet must match an existing Stkmas stkId.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkIdRet", 2));

        return block;
    }

    /**
     * Per-organisation settings for the item. Its defaults applier takes no application home.
     */
    private Block createNstkmasOrgBlock() {
        Block block = new Block(NstkmasOrg.class, NstkmasOrgDBT.class);
        {
            block.setDefaultsApplier(new NstkmasOrgDefaultsApplier());
        }
        block.addTransformSupport(SystemConstantMarks._RefFlg1());
        block.addTransformSupport(SystemConstantMarks._RefFlg2());
        block.addTransformSupport(SystemConstantMarks._RefFlg3());
        block.addTransformSupport(SystemConstantMarks._RefFlg4());
        block.addTransformSupport(SystemConstantMarks._PostaccFlg());
        block.addTransformSupport(SystemConstantMarks._HeadDiscFlg());
        block.addTransformSupport(SystemConstantMarks._VipDiscFlg());
        block.addTransformSupport(SystemConstantMarks.StkmasOrg_BoContFlg());
        block.addTransformSupport(SystemConstantMarks.PurchargeOrg_DisType());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.Iqc_Name());
        block.addTransformSupport(PQMarks.Stkgl_Name());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addTransformSupport(PQMarks.Pptype_Name());

        // Location, stock-GL and tax pick lists are the org-scoped variants.
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("locId", LOVBeanMarks.LOCFORORG());
        block.registerLOVBean("iqcId", LOVBeanMarks.QC());
        block.registerLOVBean("stkglId", LOVBeanMarks.STKGLORG());
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVE());
        block.registerLOVBean("pptypeId", LOVBeanMarks.PPTYPE());
        block.registerLOVBean("outputTaxId", LOVBeanMarks.OUTPUTTAXORG());
        block.registerLOVBean("inputTaxId", LOVBeanMarks.INPUTTAXORG());

        // Uses the named retail automators (RetailListPrice, RetailDiscChr, RetailNetPrice)
        // instead of passing retail field names, as the main block does. This block gets no
        // DiscNum automator.
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.RetailListPriceAutomator());
        block.addAutomator(AutomatorMarks.RetailDiscChrAutomator());
        block.addAutomator(AutomatorMarks.RetailNetPriceAutomator());

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        // Requires orgId, cost, last goods-receipt cost, VIP coefficient and both the default and
        // retail price sets.
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("stdCost", 2));
        block.addValidator(new NotNullValidator("lastGrCost", 2));
        block.addValidator(new NotNullValidator("vipPointCoef", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        block.addValidator(new NotNullValidator("retailListPrice", 2));
        block.addValidator(new NotNullValidator("retailDiscNum", 2));
        block.addValidator(new NotNullValidator("retailNetPrice", 2));
        block.addValidator(new NotNullValidator("retailMinPrice", 2));

        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Qc.class, "qcId", "iqcId", 2));
        // The stock-GL id is checked together with orgId.
        block.addValidator(new ForeignDatabaseValidator(Stkgl.class, new String[]{"stkglId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        block.addValidator(new ForeignDatabaseValidator(Pptype.class, "pptypeId", 2));
        // Each tax field is checked as a pair with orgId: EpTax's taxId and orgId against
        // outputTaxId and orgId, and on the next line against inputTaxId and orgId.
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, new String[]{"outputTaxId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpTax.class, new String[]{"taxId", "orgId"}, new String[]{"inputTaxId", "orgId"}, 2));

        return block;
    }

    /**
     * Default storage locations per organisation: store, warehouse, zone and bin.
     */
    private Block createNstkmasWhBlock() {
        Block block = new Block(NstkmasWh.class, NstkmasWhDBT.class);
        {
            block.setDefaultsApplier(new NstkmasWhDefaultsApplier());
        }
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Storemas_DefStoreName());
        block.addTransformSupport(PQMarks.Whmas_DefWhName());
        block.addTransformSupport(PQMarks.EpZone_DefZoneName());

        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("defStoreId", LOVBeanMarks.STOREMAS());
        block.registerLOVBean("defWhId", LOVBeanMarks.WHMAS());
        block.registerLOVBean("defZoneId", LOVBeanMarks.WHZONE());
        block.registerLOVBean("defBinId", LOVBeanMarks.WHBINMAS());

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        // Only orgId is required. The four default-location fields may be left empty.
        block.addValidator(new NotNullValidator("orgId", 2));

        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // Each default location field is checked against the id column of its own master entity.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "defStoreId", 2));
        block.addValidator(new ForeignDatabaseValidator(Whmas.class, "whId", "defWhId", 2));
        block.addValidator(new ForeignDatabaseValidator(Whzonemas.class, "whzoneId", "defZoneId", 2));
        block.addValidator(new ForeignDatabaseValidator(Whbinmas.class, "whbinId", "defBinId", 2));

        return block;
    }

    /**
     * Extra units of measure for the item. Each row needs a unit and a ratio.
     */
    private Block createNstkmasUomBlock() {
        Block block = new Block(NstkmasUom.class, NstkmasUomDBT.class);
        {
            block.setDefaultsApplier(new NstkmasUomDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        }
        block.addTransformSupport(PQMarks.Stkuom_Name());

        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());

        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("srcRecKey");
        block.addValidator(new NotNullValidator("uomId", 2));
        block.addValidator(new NotNullValidator("uomRatio", 2));

        // uomId is checked against Stkuom only. The ratio has just the not-null check above.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));

        return block;
    }
}
