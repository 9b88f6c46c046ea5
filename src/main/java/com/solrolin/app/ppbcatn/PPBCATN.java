/*
 * Assembles a master-detail document application: a PurpbMas master block and a PurpbCatItem
 * detail block each get a defaults applier, transform supports, lists of values, read-only fields
 * and validators, and the detail block also gets automators. The detail block is nested under the
 * master and the pair is wrapped in a Document. The constructor builds an ApplicationHome first,
 * because both block builders read it, then the blocks, then the Document, and last a View built
 * from the Document and app config, on which menus and a shortcut bar are installed. The framework
 * then reaches these parts through the overridden getters, sends open and add requests through
 * action, and tears the view down through close.
 */
package com.solrolin.app.ppbcatn;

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
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.PurpbCatItem;
import com.bririren.pst.entity.PurpbMas;
import com.bririren.pst.entity.Stkcat1;
import com.bririren.pst.entity.Stkcat2;
import com.bririren.pst.entity.Stkcat3;
import com.bririren.pst.entity.Stkcat4;
import com.bririren.pst.entity.Stkcat5;
import com.bririren.pst.entity.Stkcat6;
import com.bririren.pst.entity.Stkcat7;
import com.bririren.pst.entity.Stkcat8;
import com.bririren.pst.entity.Stkuom;
import com.bririren.pst.entity.Supplier;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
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

public class PPBCATN extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(PPBCATN.class);
    /**
     * Initialized with the field, before the constructor body runs, so createPpbcatmasBlock can
     * already read the form group title from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("ppbcatn", BundleControl.getAppBundleControl());
    /**
     * Session values (charset, location, org, user) that both blocks' defaults appliers receive
     * and that the document gets as a value context.
     */
    private final ApplicationHome applicationHome;
    /**
     * Root block handed to the Document; purpbCatItemBlock is attached to it as a sub-block.
     */
    private final Block ppbcatmasBlock;
    private final Block purpbCatItemBlock;
    private final Document document;
    private final View documentView;

    /**
     * Passes no source home, so every session value is taken from EpbSharedObjects.
     */
    public PPBCATN() {
        this(null);
    }

    /**
     * When sourceApplicationHome is given, its charset, location, org and user are copied into a
     * new home named PPBCATN; when it is null, all four come from EpbSharedObjects instead.
     */
    public PPBCATN(ApplicationHome sourceApplicationHome) {
        //构建ApplicationHome
        this.applicationHome = new ApplicationHome(
                PPBCATN.class.getSimpleName(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                (sourceApplicationHome == null) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        //构建Block
        this.ppbcatmasBlock = this.createPpbcatmasBlock();
        // Both block builders read this.applicationHome, so it has to be assigned before this
        // point or the defaults appliers would be built around null.
        this.purpbCatItemBlock = this.createPurpbCatItemBlock();
        this.ppbcatmasBlock.addSubBlock(this.purpbCatItemBlock);
        //构建Document
        this.document = new Document(this.ppbcatmasBlock);
        this.document.addValueContext(this.applicationHome);
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        this.document.setSecurityControl(securityControl);
        //构建View
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // The view is built from the finished document, so blocks, value context and security
        // control are all attached before this call.
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        //构建导航菜单
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{0, 1, 2, 3, 11, 12, 13});
        // The index arrays given to the transition and helper groups are passed through unchanged;
        // each group supplies its own name and actions, and installMenu adds them to the view as
        // one menu.
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        //构建助手菜单
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{1, 10, 11, 12, 13, 14, 15});
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());
        //构建动作条
        DocumentViewBuilder.installComponents(this.documentView, this.ppbcatmasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    @Override
    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * Returns a new array on each call, with the master block first and the detail block second.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{this.ppbcatmasBlock, this.purpbCatItemBlock};
    }

    /**
     * Cleans up the view and reports 0; any Throwable from cleanup is logged and reported as 1
     * instead of propagating.
     */
    @Override
    public int close(int closeCondition) {
        try {
            this.documentView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * Dispatches on the runtime type of the context; any other type is ignored, and the result is
     * null in every case.
     */
    @Override
    public ValueContext action(ValueContext valueContext) {
        if (valueContext instanceof OpenDocumentActionValueContext) {
            //开档
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) valueContext;
            // A source compound view takes precedence over sample beans; if both are null, nothing
            // is opened. Position and edit flag are passed through unchanged.
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceCompoundView(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(openDocumentActionValueContext.getSourceSampleBeans(), openDocumentActionValueContext.getSourcePosition(), openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (valueContext instanceof AddDocumentActionValueContext) {
            // Adding uses only the source compound view; sample beans are not consulted here.
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) valueContext;
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Configures the master block for PurpbMas with null as the second Block argument, whereas the
     * detail block passes PurpbCatItemDBT.
     */
    private Block createPpbcatmasBlock() {
        //构建Block
        Block block = new Block(PurpbMas.class, null);
        //注册DefaultsApplier
        block.setDefaultsApplier(new PpbcatmasDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        //注册Transform相关的Parent Value Holder
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addTransformSupport(PQMarks.EpCurr_CurrRate());
        block.addTransformSupport(PQMarks.Supplier_Name());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        block.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        block.addTransformSupport(SystemConstantMarks._LocLimit());
        block.addTransformSupport(SystemConstantMarks._NoDiscFlg());
        //注册LOVBeans
        block.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        //注册Read-Only的Field名称
        block.registerReadOnlyFieldName("userId");
        block.registerReadOnlyFieldName("locId");
        block.registerReadOnlyFieldName("appCode");
        //注册Validators
        block.addValidator(new NotNullValidator("locId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("docDate", 2));
        block.addValidator(new NotNullValidator("currId", 2));
        // Supplier, employee and currency lookups are keyed on their id together with orgId, while
        // EpOrg is keyed on orgId alone.
        block.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        //注册FormGroups
        block.registerFormGroup("ppbcatnGroup1", this.bundle.getString("PPBCATN_GROUP_1"));
        //返回
        return block;
    }

    /**
     * Configures the detail block for PurpbCatItem; PurpbCatItemDBT, passed as the second
     * argument, builds the detail query from the master's recKey.
     */
    private Block createPurpbCatItemBlock() {
        //构建Block
        Block block = new Block(PurpbCatItem.class, PurpbCatItemDBT.class);
        //注册DefaultsApplier
        block.setDefaultsApplier(new PurpbCatItemDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        //注册Transform相关的Parent Value Holder
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Epappcharset_SrcAppName());
        //注册Transform支援池的Bean
        block.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        //注册LOVBeans
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        //注册Read-Only的Field名称
        block.registerReadOnlyFieldName("recKey");
        block.registerReadOnlyFieldName("mainRecKey");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerReadOnlyFieldName("oriRecKey");
        block.registerReadOnlyFieldName("discNum");
        block.registerReadOnlyFieldName("srcAppCode");
        block.registerReadOnlyFieldName("srcDocId");
        block.registerReadOnlyFieldName("srcLocId");
        block.registerReadOnlyFieldName("srcOrgId");
        block.registerReadOnlyFieldName("srcRecKey");
        block.registerReadOnlyFieldName("ratio");
        //注册Validators
        block.addValidator(new NotNullValidator("ratio", 2));
        block.addValidator(new NotNullValidator("listPrice", 2));
        block.addValidator(new NotNullValidator("discNum", 2));
        block.addValidator(new NotNullValidator("netPrice", 2));
        block.addValidator(new NotNullValidator("minPrice", 2));
        // Each category field is checked against its own Stkcat table by its id alone.
        block.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        // Stkuom is checked twice: once with uomId and uom together, once with uomId alone.
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        //注册Transform Automators
        block.addAutomator(AutomatorMarks.DiscChrAutomator());
        block.addAutomator(AutomatorMarks.ListPriceAutomator());
        block.addAutomator(AutomatorMarks.NetPriceAutomator());
        block.addAutomator(AutomatorMarks.UomAutomatorForNostkcode("uom", "uom", "ratio", "uomId"));
        block.addAutomator(AutomatorMarks.UomAutomatorForNostkcode("uomId", "uom", "ratio", "uomId"));
        //返回
        return block;
    }
}
