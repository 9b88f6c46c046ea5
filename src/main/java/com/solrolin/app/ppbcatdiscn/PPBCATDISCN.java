/*
 * Builds a master-detail editing screen: a master block over PurpbMas records holds a sub-block of
 * PurpbCatdiscItem lines, and both are wrapped in one Document shown through a View built from the
 * application config. The constructor does all setup in a fixed order: settings home, both blocks,
 * the sub-block link, the document with its security control, the view, then menus and components.
 * Afterwards action() forwards open and add requests to the document and close() cleans up the
 * view. The settings come from a caller's ApplicationHome, or from EpbSharedObjects when none is
 * given.
 */
package com.solrolin.app.ppbcatdiscn;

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
import com.bririren.pst.entity.PurpbCatdiscItem;
import com.bririren.pst.entity.PurpbMas;
import com.bririren.pst.entity.Stkbrand;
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

public class PPBCATDISCN extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return this.applicationHome;
    }

    public View getApplicationView() {
        return this.documentView;
    }

    /**
     * A new array is built on each call, with the master block first and the item block second.
     */
    public Block[] getBlocks() {
        return new Block[]{
            this.ppbcatdiscmasBlock,
            this.purpbCatdiscItemBlock
        };
    }

    /**
     * closeCondition is not read; the result is 0 when cleanup finishes and 1 when it throws,
     * after the error is logged.
     */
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
     * When a compound view is given it takes precedence over sample beans, and if an open request
     * has neither, nothing is opened. Context types other than open and add are ignored, and null
     * is returned in every case.
     */
    public ValueContext action(ValueContext actionContext) {
        if (actionContext instanceof OpenDocumentActionValueContext) {
            OpenDocumentActionValueContext openDocumentActionValueContext = (OpenDocumentActionValueContext) actionContext;
            if (openDocumentActionValueContext.getSourceCompoundView() != null) {
                this.document.openDocument(
                        openDocumentActionValueContext.getSourceCompoundView(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            } else if (openDocumentActionValueContext.getSourceSampleBeans() != null) {
                this.document.openDocument(
                        openDocumentActionValueContext.getSourceSampleBeans(),
                        openDocumentActionValueContext.getSourcePosition(),
                        openDocumentActionValueContext.isOpenForEdit());
            }
        } else if (actionContext instanceof AddDocumentActionValueContext) {
            AddDocumentActionValueContext addDocumentActionValueContext = (AddDocumentActionValueContext) actionContext;
            // An add request passes only its source compound view to the document.
            this.document.addDocument(addDocumentActionValueContext.getSourceCompoundView());
        }
        return null;
    }

    /**
     * Unlike the item block, this block passes null where the item block names its own buffering
     * thread class. It reads the bundle field, which is already set here because instance field
     * initializers run before the constructor body.
     */
    private Block createPpbcatdiscmasBlock() {
        final Block returnBlock = new Block(PurpbMas.class, null);
        // The defaults applier captures applicationHome, so the constructor must assign that field
        // before calling this method.
        returnBlock.setDefaultsApplier(new PpbcatdiscmasDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        returnBlock.addTransformSupport(PQMarks.EpLoc_Name());
        returnBlock.addTransformSupport(PQMarks.EpOrg_Name());
        returnBlock.addTransformSupport(PQMarks.EpUser_Name());
        returnBlock.addTransformSupport(PQMarks.EpEmp_Name());
        returnBlock.addTransformSupport(PQMarks.EpCurr_CurrRate());
        returnBlock.addTransformSupport(PQMarks.Supplier_Name());
        returnBlock.addTransformSupport(SystemConstantMarks.PurpbMas_PbPriority());
        returnBlock.addTransformSupport(SystemConstantMarks.PurpbMas_StatusFlg());
        returnBlock.addTransformSupport(SystemConstantMarks._LocLimit());
        returnBlock.addTransformSupport(SystemConstantMarks._NoDiscFlg());
        // Each LOV bean is keyed by the field name it serves, so renaming a field in PurpbMas
        // means updating these strings as well.
        returnBlock.registerLOVBean("suppId", LOVBeanMarks.SUPPLIER());
        returnBlock.registerLOVBean("empId", LOVBeanMarks.EMP());
        returnBlock.registerLOVBean("currId", LOVBeanMarks.CURR());
        returnBlock.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        //readonly
        returnBlock.registerReadOnlyFieldName("userId");
        returnBlock.registerReadOnlyFieldName("locId");
        returnBlock.registerReadOnlyFieldName("appCode");
        //validators
        returnBlock.addValidator(new NotNullValidator("locId", 2));
        returnBlock.addValidator(new NotNullValidator("orgId", 2));
        returnBlock.addValidator(new NotNullValidator("docDate", 2));
        returnBlock.addValidator(new NotNullValidator("currId", 2));
        // Supplier, employee and currency are each checked by their own id together with orgId, so
        // changing orgId can make an existing suppId, empId or currId fail. The organisation
        // itself is checked by orgId alone.
        returnBlock.addValidator(new ForeignDatabaseValidator(Supplier.class, new String[]{"suppId", "orgId"}, 2));
        returnBlock.addValidator(new ForeignDatabaseValidator(EpEmp.class, new String[]{"empId", "orgId"}, 2));
        returnBlock.addValidator(new ForeignDatabaseValidator(EpCurr.class, new String[]{"currId", "orgId"}, 2));
        returnBlock.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));

        //registerFormGroup
        returnBlock.registerFormGroup("ppbcatdiscnGroup1", bundle.getString("PPBCATDISCN_GROUP_1"));

        return returnBlock;
    }

    private Block createPurpbCatdiscItemBlock() {
        // PurpbCatdiscItemDBT is given as the loading class, so these lines are fetched by the
        // master's recKey through masRecKey.
        final Block returnBlock = new Block(PurpbCatdiscItem.class, PurpbCatdiscItemDBT.class);
        returnBlock.setDefaultsApplier(new PurpbCatdiscItemDefaultsApplier(new ApplicationHomeVariable(this.applicationHome)));
        //TS
        returnBlock.addTransformSupport(PQMarks.Stkcat1_Name());
        returnBlock.addTransformSupport(PQMarks.Stkcat2_Name());
        returnBlock.addTransformSupport(PQMarks.Stkcat3_Name());
        returnBlock.addTransformSupport(PQMarks.Stkcat4_Name());
        returnBlock.addTransformSupport(PQMarks.Stkcat5_Name());
        returnBlock.addTransformSupport(PQMarks.Stkcat6_Name());
        returnBlock.addTransformSupport(PQMarks.Stkcat7_Name());
        returnBlock.addTransformSupport(PQMarks.Stkcat8_Name());
        returnBlock.addTransformSupport(PQMarks.Stkbrand_Name());
        returnBlock.addTransformSupport(PQMarks.Stkuom_UomIdName());
        returnBlock.addTransformSupport(PQMarks.Stkuom_UomName());
        //TSPool
        returnBlock.setupTransformSupportPool(TransformSupportPoolBeanMarks.TmpQtydtl(new String[]{"lineMsg", "colorMap"}));
        //lov
        returnBlock.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        returnBlock.registerLOVBean("uomId", LOVBeanMarks.STKUOM());
        returnBlock.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        returnBlock.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        returnBlock.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        returnBlock.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        returnBlock.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        returnBlock.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        returnBlock.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        returnBlock.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        returnBlock.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        //readonly
        returnBlock.registerReadOnlyFieldName("recKey");
        returnBlock.registerReadOnlyFieldName("mainRecKey");
        returnBlock.registerReadOnlyFieldName("masRecKey");
        returnBlock.registerReadOnlyFieldName("oriRecKey");
        returnBlock.registerReadOnlyFieldName("discNum");
        returnBlock.registerReadOnlyFieldName("minDiscNum");
        returnBlock.registerReadOnlyFieldName("srcAppCode");
        returnBlock.registerReadOnlyFieldName("srcDocId");
        returnBlock.registerReadOnlyFieldName("srcLocId");
        returnBlock.registerReadOnlyFieldName("srcOrgId");
        returnBlock.registerReadOnlyFieldName("srcRecKey");
        returnBlock.registerReadOnlyFieldName("ratio");
        //validator
        returnBlock.addValidator(new NotNullValidator("ratio", 2));
        returnBlock.addValidator(new NotNullValidator("discNum", 2));
        returnBlock.addValidator(new NotNullValidator("minDiscNum", 2));

        returnBlock.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        returnBlock.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        returnBlock.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        returnBlock.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        returnBlock.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        returnBlock.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        returnBlock.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        returnBlock.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        returnBlock.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        // Stkuom is validated twice: once using both uomId and uom, and once using uomId alone.
        returnBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));
        returnBlock.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        //automator
        returnBlock.addAutomator(AutomatorMarks.DiscChrAutomator());
        returnBlock.addAutomator(new CustomizeDiscChrAutomator());
        returnBlock.addAutomator(AutomatorMarks.UomAutomatorForNostkcode("uom", "uom", "ratio", "uomId"));
        returnBlock.addAutomator(AutomatorMarks.UomAutomatorForNostkcode("uomId", "uom", "ratio", "uomId"));

        return returnBlock;
    }

    /**
     * With no source home, every setting falls back to EpbSharedObjects.
     */
    public PPBCATDISCN() {
        this(null);
    }

    public PPBCATDISCN(ApplicationHome sourceApplicationHome) {
        //apply settings
        this.applicationHome = new ApplicationHome(PPBCATDISCN.class.getSimpleName(),
                (null == sourceApplicationHome) ? EpbSharedObjects.getCharset() : sourceApplicationHome.getCharset(),
                (null == sourceApplicationHome) ? EpbSharedObjects.getLocId() : sourceApplicationHome.getLocId(),
                (null == sourceApplicationHome) ? EpbSharedObjects.getOrgId() : sourceApplicationHome.getOrgId(),
                (null == sourceApplicationHome) ? EpbSharedObjects.getUserId() : sourceApplicationHome.getUserId());
        // The blocks are created only after applicationHome is set, because their defaults
        // appliers capture it. The item block is linked under the master before the Document is
        // built on the master.
        this.ppbcatdiscmasBlock = createPpbcatdiscmasBlock();
        this.purpbCatdiscItemBlock = createPurpbCatdiscItemBlock();
        this.ppbcatdiscmasBlock.addSubBlock(purpbCatdiscItemBlock);
        this.document = new Document(this.ppbcatdiscmasBlock);
        // The application home is registered as a value context of the document.
        this.document.addValueContext(this.applicationHome);
        // The costPrice and trnCostPrice fields are bound to the COSTPRICE and TRNCOSTPRICE
        // privilege codes.
        DefaultSecurityControl securityControl = new DefaultSecurityControl();
        securityControl.registerPrivilege("costPrice", "COSTPRICE");
        securityControl.registerPrivilege("trnCostPrice", "TRNCOSTPRICE");
        this.document.setSecurityControl(securityControl);
        // The view is built from the loaded config, and the menus and components below are
        // installed on it, so it must exist first.
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        this.documentView = DocumentViewBuilder.buildDocumentView(this.document, appConfig);
        //Install the Menu Bar and Actions for the DocumentView
        DocumentTransitionFunctionGroup documentTransitionFunctionGroup = new DocumentTransitionFunctionGroup(this.documentView, new int[]{
            0, 1, 2, 3, 11, 12, 13
        });
        DocumentViewBuilder.installMenu(this.documentView, documentTransitionFunctionGroup.getName(), documentTransitionFunctionGroup.getActions());
        DocumentHelperFunctionGroup documentHelperFunctionGroup = new DocumentHelperFunctionGroup(this.documentView, new int[]{
            1, 10, 11, 12, 13, 14, 15
        });
        DocumentViewBuilder.installMenu(this.documentView, documentHelperFunctionGroup.getName(), documentHelperFunctionGroup.getActions());

        // Components are installed for the master block together with the shortcut group's
        // actions.
        DocumentViewBuilder.installComponents(this.documentView, this.ppbcatdiscmasBlock, new DocumentShortcutFunctionGroup(this.documentView).getActions(), false);
    }

    private static final Log LOG = LogFactory.getLog(PPBCATDISCN.class);
    /**
     * This bundle is loaded when the instance is created, before any block is built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("ppbcatdiscn", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome;
    private final Block ppbcatdiscmasBlock;
    private final Block purpbCatdiscItemBlock;
    private final Document document;
    private final View documentView;
}
