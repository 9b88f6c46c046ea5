/*
 * Builds a maintenance screen for kit headers and their component lines. Two blocks are configured
 * with defaults, display transforms, automators, validators, pick lists and read-only fields. The
 * component block is attached under the header block, and a master over the header block is turned
 * into the view. Header rows are read by KitmasDBT and filled by KitmasDefaultsApplier. Component
 * rows are read by KititemDBT and filled by KititemDefaultsApplier, which takes the parent kit id
 * from the header's value context. All wiring happens during construction, through field
 * initializers in declaration order and then the constructor body; close tears down the view.
 */
package com.solrolin.app.kitmas;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Kititem;
import com.bririren.pst.entity.Kitmas;
import com.bririren.pst.entity.Stkattr1Dtl;
import com.bririren.pst.entity.Stkattr2Dtl;
import com.bririren.pst.entity.Stkattr3Dtl;
import com.bririren.pst.entity.Stkattr4Dtl;
import com.bririren.pst.entity.Stkattr5Dtl;
import com.bririren.pst.entity.Stkmas;
import com.bririren.pst.entity.Stkuom;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbett.util.EpbCommonQueryUtility;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class KITMAS extends AbstractApplication {

    /**
     * Returns the home built at construction from the shared charset, location, organisation and
     * user. The header block's defaults applier and the master's value context use this same
     * instance.
     */
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return masterView;
    }

    /**
     * A new array on each call, with the header block first and the component block second.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{kitmasBlock, kititemDtlBlock};
    }

    /**
     * Any Throwable from the view cleanup is logged and turned into return code 1, and a normal
     * cleanup returns 0. The close condition is not consulted.
     */
    @Override
    public int close(final int closeCondition) {
        try {
            masterView.cleanup();
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
        return 0;
    }

    /**
     * Called from a field initializer, so it relies on bundle and applicationHome being declared,
     * and therefore initialized, above kitmasBlock. Moving those fields below it would leave them
     * null here.
     */
    private Block createKitmasBlock() {
        final Block block = new Block(Kitmas.class, KitmasDBT.class);

        // The defaults applier reads its app settings once, in its own constructor, so they are
        // fixed for the life of this block.
        block.setDefaultsApplier(new KitmasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.Kitmas_LineType());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitPriceFlg());
        block.addTransformSupport(SystemConstantMarks.Kitmas_KitQtyFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());
        block.addValidator(new NotNullValidator("stkId", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("uomId", 2));
        // The kit stock id must be unique among header rows.
        block.addValidator(new UniqueDatabaseValidator(Kitmas.class, new String[]{"stkId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1Dtl.class, "stkattr1", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2Dtl.class, "stkattr2", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, "stkattr3", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, "stkattr4", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, "stkattr5", 2));
        // Besides being unique as a kit, the kit stock id must also exist as a stock master item.
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));

        // Pick lists are keyed by field name. The attribute id fields get lists here and are also
        // registered read-only below, while the plain attribute fields checked by the validators
        // get their own lists.
        block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("stkattr1Id", LOVBeanMarks.STKATTR1());
        block.registerLOVBean("stkattr2Id", LOVBeanMarks.STKATTR2());
        block.registerLOVBean("stkattr3Id", LOVBeanMarks.STKATTR3());
        block.registerLOVBean("stkattr4Id", LOVBeanMarks.STKATTR4());
        block.registerLOVBean("stkattr5Id", LOVBeanMarks.STKATTR5());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());

        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("uomId");

        // Read each time a block is built. Only the exact value "Y" locks the ratio and stock
        // quantity fields; a null or any other value leaves them editable. The component block
        // repeats this check.
        String disableUomRatio = EpbCommonQueryUtility.getSetting("DISABLEUOMRATIO");
        if ("Y".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }

        // The component block reuses the same group key and caption.
        block.registerFormGroup("kitmasGroup1", bundle.getString("KITMAS_GROUP_1"));

        return block;
    }

    /**
     * Also called from a field initializer, after createKitmasBlock. The parent kit id field is
     * read-only here because KititemDefaultsApplier fills it from the selected header.
     */
    private Block createKititemBlock() {
        final Block block = new Block(Kititem.class, KititemDBT.class);

        block.setDefaultsApplier(new KititemDefaultsApplier());
        block.addTransformSupport(SystemConstantMarks.Kititem_LineType());
        block.addTransformSupport(PQMarks.StkmasAttr1_Name());
        block.addTransformSupport(PQMarks.StkmasAttr2_Name());
        block.addTransformSupport(PQMarks.Stkattr3Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr4Dtl_Name());
        block.addTransformSupport(PQMarks.Stkattr5Dtl_Name());
        block.addTransformSupport(PQMarks.Stkuom_UomIdName());
        block.addTransformSupport(PQMarks.Stkuom_UomName());
        block.addTransformSupport(PQMarks.Stkmas_StdCost());

        block.addAutomator(AutomatorMarks.StkIdAutomator());
        block.addAutomator(AutomatorMarks.StkQtyAutomator());
        block.addAutomator(AutomatorMarks.UomQtyAutomator());
        block.addAutomator(AutomatorMarks.UomRatioAutomator());

        block.addValidator(new NotNullValidator("kitStkId", 2));
        block.addValidator(new NotNullValidator("name", 2));
        block.addValidator(new NotNullValidator("uomQty", 2));
        block.addValidator(new NotNullValidator("stkQty", 2));
        block.addValidator(new NotNullValidator("uomId", 2));

        // The pair of component stock id and parent kit id must be unique, so one item can appear
        // only once in a given kit.
        block.addValidator(new UniqueDatabaseValidator(Kititem.class, new String[]{"stkId", "kitStkId"}, 1));
        // The parent kit id has to match the stock id of an existing header row.
        block.addValidator(new ForeignDatabaseValidator(Kitmas.class, "stkId", "kitStkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr1Dtl.class, "stkattr1", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr2Dtl.class, "stkattr2", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr3Dtl.class, "stkattr3", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr4Dtl.class, "stkattr4", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkattr5Dtl.class, "stkattr5", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkuom.class, "uomId", "uom", 2));

        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("stkattr1", LOVBeanMarks.STKMASATTR1());
        block.registerLOVBean("stkattr2", LOVBeanMarks.STKMASATTR2());
        block.registerLOVBean("stkattr3", LOVBeanMarks.STKATTRDTL3());
        block.registerLOVBean("stkattr4", LOVBeanMarks.STKATTRDTL4());
        block.registerLOVBean("stkattr5", LOVBeanMarks.STKATTRDTL5());
        block.registerLOVBean("uom", LOVBeanMarks.STKUOM());
        block.registerLOVBean("uomId", LOVBeanMarks.STKUOM());

        block.registerReadOnlyFieldName("kitStkId");
        block.registerReadOnlyFieldName("stkattr1Id");
        block.registerReadOnlyFieldName("stkattr2Id");
        block.registerReadOnlyFieldName("stkattr3Id");
        block.registerReadOnlyFieldName("stkattr4Id");
        block.registerReadOnlyFieldName("stkattr5Id");
        block.registerReadOnlyFieldName("uomId");

        String disableUomRatio = EpbCommonQueryUtility.getSetting("DISABLEUOMRATIO");
        if ("Y".equals(disableUomRatio)) {
            block.registerReadOnlyFieldName("uomRatio");
            block.registerReadOnlyFieldName("stkQty");
        }
        
        block.registerFormGroup("kitmasGroup1", bundle.getString("KITMAS_GROUP_1"));

        return block;
    }
    
    /**
     * Field order matters: bundle and applicationHome must stay above kitmasBlock and
     * kititemDtlBlock, whose initializers use them before the constructor body runs.
     */
    private static final Log LOG = LogFactory.getLog(KITMAS.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("kitmas", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome = new ApplicationHome(KITMAS.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block kitmasBlock = createKitmasBlock();
    private final Block kititemDtlBlock = createKititemBlock();
    /**
     * Assigned in the constructor, after both blocks exist.
     */
    private final Master master;
    private final View masterView;

    /**
     * The component block is attached under the header before the master is created. The view is
     * built last so it sees the finished master with its value context and security control.
     */
    public KITMAS() {
        kitmasBlock.addSubBlock(kititemDtlBlock);
        this.master = new Master(kitmasBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        this.masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }

}
