/*
 * Assembles a master-detail entry application: a DataprepareMas master block with a
 * DataprepareItemcode detail block nested under it, wrapped in a Document. The Document's view is
 * built from the application config and given two menus and shortcut components. Charset,
 * location, organisation and user come from the calling application's home when one is passed, and
 * from EpbSharedObjects otherwise. action routes open and add requests into the document, and
 * close cleans up the view and reports the outcome as 0 or 1.
 */
package com.solrolin.app.itemcoden;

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
import com.bririren.pst.entity.DataprepareItemcode;
import com.bririren.pst.entity.DataprepareMas;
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

public class ITEMCODEN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(ITEMCODEN.class);
    /**
     * Loaded once per instance; the master block reads its form-group label from it during
     * construction.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("itemcoden", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block dataprepareMasBlock;
    private final Block dataprepareItemcodeBlock;
    private final Document document;
    private final View documentView;

    public ITEMCODEN() {
        // With a null source, every context value in the constructor falls back to
        // EpbSharedObjects.
        this(null);
    }
    
    public ITEMCODEN(ApplicationHome sourceApplicationHome) {
        // Each of the four context values is chosen independently from the same source, so a
        // non-null source supplies all four.
        applicationHome = new ApplicationHome(ITEMCODEN.class.getSimpleName(),
                (sourceApplicationHome == null ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset()),
                (sourceApplicationHome == null ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId()),
                (sourceApplicationHome == null ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId()),
                (sourceApplicationHome == null ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId()));
        // applicationHome must be assigned before this call, since createDataprepareMasBlock reads
        // its org, location, charset, user and app code.
        dataprepareMasBlock = createDataprepareMasBlock();
        dataprepareItemcodeBlock = createDataprepareItemcodeBlock();
        // The detail block is attached before the Document is created, so the Document receives
        // the complete master-detail tree.
        dataprepareMasBlock.addSubBlock(dataprepareItemcodeBlock);
        document = new Document(dataprepareMasBlock);
        // Makes the application home's values available to the document as a value context.
        document.addValueContext(applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        document.setSecurityControl(securityControl);
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built only after the block tree, value context and security control are all
        // in place on the document.
        documentView = DocumentViewBuilder.buildDocumentView(document, appConfig);
        
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(
                documentView, new int[] { 0, 1, 2, 3, 13, 11, 12 });
        DocumentViewBuilder.installMenu(documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(
                documentView, new int[] { 1, 11, 12, 14, 13, 15, 10 });
        DocumentViewBuilder.installMenu(documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        // Shortcut components are installed against the master block, the root of the document.
        DocumentViewBuilder.installComponents(documentView, dataprepareMasBlock, new DocumentShortcutFunctionGroup(documentView).getActions(), false);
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
        // Returns a fresh array on each call, master block first and detail block second.
        return new Block[]{dataprepareMasBlock, dataprepareItemcodeBlock};
    }

    @Override
    public int close(final int closeCondition) {
        // closeCondition is not consulted. Any Throwable from cleanup is logged and turned into a
        // return of 1, so close itself does not throw.
        try {
            documentView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }
    @Override
    public ValueContext action(ValueContext valueContext) {
        // A source compound view takes precedence over sample beans. If both are null, or the
        // context is of another type, nothing is opened.
        if (valueContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        // The result is null for every kind of context.
        return null;
    }

    /**
     * Builds the master block. Unlike the detail block, it passes null instead of a buffering
     * thread class.
     */
    private Block createDataprepareMasBlock() {
        final Block block = new Block(DataprepareMas.class, null);
        final ApplicationHomeVariable applicationHomeVariable = new ApplicationHomeVariable(applicationHome);
        // The variable is filled from the application home before it is handed to the defaults
        // applier below.
        EpbApplicationUtility.initializeApplicationHomeVariable(applicationHomeVariable, applicationHome.getOrgId(), applicationHome.getLocId(), applicationHome.getCharset(), applicationHome.getUserId(), applicationHome.getAppCode());

        block.setDefaultsApplier(new DataprepareMasDefaultsApplier(applicationHomeVariable));
        // Transform supports are registered one per call, in the order listed.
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
        // Each field gets its own LOV registration. The paired fields storeId1/storeId2,
        // shopId1/shopId2 and stkId1/stkId2 share one LOV source per pair.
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
        block.registerLOVBean("stkId1", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("stkId2", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        // These six fields are registered read-only, so the form does not let the user edit them.
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("actionDate");
        block.registerReadOnlyFieldName("finishDate");
        block.registerReadOnlyFieldName("jobNo");
        // locId, orgId and docDate must be non-null before the master record passes validation.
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
        // This form checks a block field against a differently named column of the entity:
        // storeId1 here, and storeId2 on the next line, are both looked up as Storemas.storeId.
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId1", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", "storeId2", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", "shopId1", 2));
        block.addValidator(new ForeignDatabaseValidator(PosShopMas.class, "shopId", "shopId2", 2));
        block.addValidator(new ForeignDatabaseValidator(Purtype.class, "purtypeId", 2));
        // The array form checks suppId together with orgId. A supplier ID that exists only under
        // another organisation therefore does not pass.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Suppliercat.class, new String[]{"suppliercatId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "stkId1", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        // getString throws MissingResourceException if the bundle lacks this key, which would
        // abort the constructor.
        block.registerFormGroup("itemcodenGroup1", bundle.getString("ITEMCODEN_GROUP_1"));
        block.registerFormPair("schHour", "schMin");
        return block;
    }

    /**
     * Builds the detail block. Its rows are loaded through DataprepareItemcodeDBT, which restricts
     * them to the current master's lines by masRecKey.
     */
    private Block createDataprepareItemcodeBlock() {
        final Block block = new Block(DataprepareItemcode.class, DataprepareItemcodeDBT.class);
        block.addTransformSupport(PQMarks.Stkmas_OldStkName());
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        block.registerLOVBean("oldStkId",  LOVBeanMarks.STKMAS());
        // masRecKey links each line to its master record and is the column the loader filters on,
        // so users cannot edit it.
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        // oldStkId is checked against Stkmas.stkId, the same table its STKMAS LOV draws from.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", "oldStkId", 2));
        return block;
    }
}
