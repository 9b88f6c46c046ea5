/*
 * Builds a master-detail maintenance screen: a master block over DataprepareMas rows, with one
 * detail block over DataprepareStore rows loaded through DataprepareStoreDBT. The constructor
 * works in a fixed order: user identity, blocks, sub-block link, Document, security, the View
 * built from app config, then menus and shortcut components that need the finished view. Later,
 * the framework calls action to open or add a document and close to release the view.
 */
package com.solrolin.app.invschingn;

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
import com.bririren.pst.entity.DataprepareMas;
import com.bririren.pst.entity.DataprepareStore;
import com.bririren.pst.entity.PosShopMas;
import com.bririren.pst.entity.Projmas;
import com.bririren.pst.entity.Purtype;
import com.bririren.pst.entity.Stkbrand;
import com.bririren.pst.entity.Stkcat1;
import com.bririren.pst.entity.Stkcat2;
import com.bririren.pst.entity.Stkcat3;
import com.bririren.pst.entity.Stkcat4;
import com.bririren.pst.entity.Stkcat5;
import com.bririren.pst.entity.Stkcat6;
import com.bririren.pst.entity.Stkcat7;
import com.bririren.pst.entity.Stkcat8;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Storemas;
import com.bririren.pst.entity.Supplier;
import com.bririren.pst.entity.Suppliercat;
import com.bririren.pst.entity.Whmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.AddDocumentActionValueContext;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.DocumentHelperFunctionGroup;
import com.solrolin.epbtls.framework.DocumentShortcutFunctionGroup;
import com.solrolin.epbtls.framework.DocumentTransitionFunctionGroup;
import com.solrolin.epbtls.framework.OpenDocumentActionValueContext;
import com.solrolin.epbtls.framework.pool.TransformSupportPoolBeanMarks;

import java.util.Properties;
import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVSCHINGN extends AbstractApplication {
    private static final Log LOG = LogFactory.getLog(INVSCHINGN.class);
    /**
     * Field initializers run before the constructor body, so the bundle is ready when
     * createDataprepareMasBlock reads the form group title from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invschingn", BundleControl.getAppBundleControl());
    /**
     * Must be assigned before the blocks are created, because createDataprepareMasBlock reads org,
     * location, charset, user and app code from it.
     */
    private final ApplicationHome applicationHome;
    private final Block dataprepareMasBlock;
    private final Block dataprepareStoreBlock;
    private final Document document;
    private final View documentView;

    public INVSCHINGN() {
        // Passing null makes every identity value come from EpbSharedObjects.
        this(null);
    }

    public INVSCHINGN(final ApplicationHome sourceApplicationHome) {
        // Each of charset, locId, orgId and userId comes from the source home when one is given
        // and from EpbSharedObjects otherwise; the class's simple name is passed as the first
        // argument.
        this.applicationHome = new ApplicationHome(
                INVSCHINGN.class.getSimpleName(),
                sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());

        // Both factories only configure Block objects, and the master must exist before the detail
        // can be attached to it.
        this.dataprepareMasBlock = createDataprepareMasBlock();
        this.dataprepareStoreBlock = createDataprepareStoreBlock();

        // Makes DataprepareStore the sub-block of DataprepareMas; getBlocks reports the same two
        // blocks in master-then-detail order.
        this.dataprepareMasBlock.addSubBlock(dataprepareStoreBlock);
        
        // The Document is rooted at the master block, and applicationHome is added as a value
        // context on it.
        this.document = new Document(dataprepareMasBlock);
        this.document.addValueContext(applicationHome);
        
        final DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.document.setSecurityControl(securityControl);
        
        // The view is built from the document plus the loaded config, so every menu and component
        // call below depends on documentView already existing.
        final Properties applicationConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(document, applicationConfig);

        // The integer codes choose which transition actions the group offers; they are passed
        // exactly as written.
        final DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView, new int[]{0, 1, 2, 3, 13, 11, 12});
        DocumentViewBuilder.installMenu(documentView,
                documentTransitionFunctionGroup.getName(),
                documentTransitionFunctionGroup.getActions());

        // The helper group takes its own list of codes, also passed as written.
        final DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(documentView,
                new int[]{1, 11, 13, 12, 14, 15, 10});

        DocumentViewBuilder.installMenu(documentView,
                documentHelperFunctionGroup.getName(),
                documentHelperFunctionGroup.getActions());

        // Shortcut actions are installed as components against the master block, with false passed
        // as the last flag.
        final DocumentShortcutFunctionGroup documentShortcutFunctionGroup = new DocumentShortcutFunctionGroup(documentView);
        DocumentViewBuilder.installComponents(
                documentView, dataprepareMasBlock,
                documentShortcutFunctionGroup.getActions(), false);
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
        // A fresh array is built on every call, with the master first and the detail second.
        return new Block[]{dataprepareMasBlock, dataprepareStoreBlock};
    }

    @Override
    public int close(final int closeCondition) {
        try {
            documentView.cleanup();
        } catch (final Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
        return 0;
    }

    @Override
    public ValueContext action(final ValueContext valueContext) {
        // A source view takes priority over sample beans; if both are null, or the context is of
        // another type, nothing happens, and the method always returns null.
        if (valueContext instanceof OpenDocumentActionValueContext) { //If is open document value context.
            final OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) { //Open document from a view.
                document.openDocument(
                        openDocumentActionValueContext.getSourceCompoundView(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) { //Open document from a sample bean.
                document.openDocument(
                        openDocumentActionValueContext.getSourceSampleBeans(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) { //If is add document value context.
            final AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            // A new document is added against the caller's compound view.
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    private Block createDataprepareMasBlock() {
        // Passing null for the second argument, unlike the detail block, gives this block no
        // custom buffering thread class.
        Block block = new Block(DataprepareMas.class, null);
        ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled from the same home values so the defaults applier can read them
        // when it sets values on new master records.
        EpbApplicationUtility.initializeApplicationHomeVariable(
                applicationHomeVariable, 
                applicationHome.getOrgId(), 
                applicationHome.getLocId(), 
                applicationHome.getCharset(), 
                applicationHome.getUserId(), 
                applicationHome.getAppCode());
        block.setDefaultsApplier(new DataprepareMasDefaultsApplier(applicationHomeVariable));
        // Transform supports are added for the location, org, user, store, shop, purchase type,
        // supplier, warehouse, stock, brand, category and project name lookups, along with the
        // system constant fields listed below.
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.Storemas_StoreName1());
        block.addTransformSupport(PQMarks.Storemas_StoreName2());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName1());
        block.addTransformSupport(PQMarks.PosShopMas_ShopName2());
        block.addTransformSupport(PQMarks.Purtype_Name());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(PQMarks.Suppliercat_Name());
        block.addTransformSupport(PQMarks.Whmas_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name1());
        block.addTransformSupport(PQMarks.Stkmas_Name2());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_SchMode());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_SchType());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_SrcType());
        block.addTransformSupport(SystemConstantMarks.DataprepareMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.Stkqty_Type());
        block.addTransformSupport(SystemConstantMarks._PurgeFlg());
        // Range pairs such as storeId1/storeId2, shopId1/shopId2 and stkId1/stkId2 each share one
        // LOV source, so both ends of a range offer the same choices.
        block.registerLOVBean("whId", LOVBeanMarks.WHMAS());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        block.registerLOVBean("storeId1", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("storeId2", LOVBeanMarks.STOREMASALL());
        block.registerLOVBean("shopId1", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("shopId2", LOVBeanMarks.POSSHOP());
        block.registerLOVBean("purtypeId", LOVBeanMarks.PURTYPE());
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("suppliercatId", LOVBeanMarks.SUPPLIERCAT());
        block.registerLOVBean("stkId1", LOVBeanMarks.STKMAS());
        block.registerLOVBean("stkId2", LOVBeanMarks.STKMAS());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        
        // The identity fields, scheduling outputs such as nextSchDate, jobNo, actionDate and
        // finishDate, and appCode are made read-only.
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("nextSchDate");
        block.registerReadOnlyFieldName("jobNo");
        block.registerReadOnlyFieldName("actionDate");
        block.registerReadOnlyFieldName("finishDate");
        block.registerReadOnlyFieldName("appCode");
        // locId, orgId and docDate must not be null; every validator here is given the same level
        // argument, 2.
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new ForeignDatabaseValidator(Whmas.class, "whId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        // Each range field is checked against the same master entity as its single counterpart,
        // with the entity field name passed before the block field name.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId1", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId2", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", "shopId1", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", "shopId2", 2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        // orgId is passed along with suppId, and later with suppliercatId, so these two foreign
        // checks take the organisation into account.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Suppliercat.class, new String[]{"suppliercatId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId1", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId2", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // The group title is looked up by the INVSCHINGN_GROUP_1 key, which must exist in the
        // bundle or getString throws; schHour and schMin are registered as a pair.
        block.registerFormGroup("invschingnGroup1", bundle.getString("INVSCHINGN_GROUP_1"));
        block.registerFormPair("schHour", "schMin");
        return block;
    }

    private Block createDataprepareStoreBlock() {
        // DataprepareStoreDBT loads this block's rows, filtering on masRecKey and sorting by
        // recKey unless other order items are given.
        Block block = new Block(DataprepareStore.class, DataprepareStoreDBT.class);
        block.addTransformSupport(PQMarks.Storemas_Name());
        // A TmpQtydtl transform support pool is set up for the lineMsg and colorMap fields.
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg","colorMap"}));
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        // mainRecKey and masRecKey are read-only; masRecKey is the column the buffering thread
        // filters on to link rows to their master.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // Here storeId is checked directly against Storemas, not through a range pair as in the
        // master block.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        return block;
    }
}
