/*
 * Builds an editing application for EpbInvSetup records with two child blocks, EpbInvStore and
 * EpbInvEpb, whose rows point to a setup row through masRecKey. Each block pairs an entity with
 * its DBT class, which builds the query, and with a defaults applier that fills new rows.
 * Validators and LOV beans are attached field by field. The constructor nests both child blocks
 * under the setup block and wraps it in a Master that carries the application home as a value
 * context plus a security control. It then builds the view from the loaded app config, and close
 * releases that view.
 */
package com.solrolin.app.epbinvsetup;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpbInvEpb;
import com.bririren.pst.entity.EpbInvSetup;
import com.bririren.pst.entity.EpbInvStore;
import com.bririren.pst.entity.Epbmas;
import com.bririren.pst.entity.Stkbrand;
import com.bririren.pst.entity.Storemas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EPBINVSETUP extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(EPBINVSETUP.class);

    /**
     * Built from the shared charset, location, org and user ids. It must stay declared above the
     * block fields: instance initializers run in declaration order, and createEpbInvSetupBlock
     * reads this field to build its defaults applier. If it were declared lower, that applier
     * would receive null.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(EPBINVSETUP.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());

    private final Block epbInvSetupBlock = createEpbInvSetupBlock();
    private final Block epbInvStoreBlock = createEpbInvStoreBlock();
    private final Block epbInvEpbBlock = createEpbInvEpbBlock();

    private final Master master;
    private final View masterView;

    public EPBINVSETUP() {

        // Both child blocks are attached before the Master is created, so the Master gets the
        // whole tree through the setup block.
        epbInvSetupBlock.addSubBlock(epbInvStoreBlock);
        epbInvSetupBlock.addSubBlock(epbInvEpbBlock);
        master = new Master(epbInvSetupBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());

        // Built last, after the value context and security control are set, so the view comes from
        // a fully configured master.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }
    

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return masterView;
    }

    @Override
    public Block[] getBlocks() {
        // Returns a new array on each call, with the parent block first and then the store and epb
        // children.
        return new Block[]{epbInvSetupBlock, epbInvStoreBlock, epbInvEpbBlock};
    }

    @Override
    public int close(int closeCondition) {
        // Returns 0 when view cleanup succeeds. Any Throwable, errors included, is logged and
        // turned into 1 instead of propagating.
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }

    private Block createEpbInvSetupBlock() {
        Block block = new Block(EpbInvSetup.class, EpbInvSetupDBT.class);
        // New setup rows take their org from the home org through this wrapper around the
        // application home.
        block.setDefaultsApplier(new EpbInvSetupDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Epbmas_FromEpbName());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addValidator(new NotNullValidator("fromEpbId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        // Rejects a second setup with the same org, source epb and brand together. Two rows may
        // still share any one or two of these.
        block.addValidator(new UniqueDatabaseValidator(EpbInvSetup.class, new String[]{"orgId", "fromEpbId", "brandId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        // Checks fromEpbId against epbId on Epbmas. In the two-name form the target field comes
        // first and this block's field second, as in the masRecKey-to-recKey checks of the child
        // blocks.
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "fromEpbId", 2));
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerLOVBean("fromEpbId", LOVBeanMarks.EPB());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        return block;
    }

    private Block createEpbInvStoreBlock() {
        Block block = new Block(EpbInvStore.class, EpbInvStoreDBT.class);
        block.setDefaultsApplier(new EpbInvStoreDefaultsApplier());
        block.addTransformSupport(PQMarks.Storemas_Name());
        block.addValidator(new NotNullValidator("storeId", 2));
        block.addValidator(new NotNullValidator("masRecKey", 2));
        block.addValidator(new ForeignDatabaseValidator(Storemas.class, "storeId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpbInvSetup.class, "recKey", "masRecKey", 2));
        block.registerLOVBean("storeId", LOVBeanMarks.STOREMAS());
        // Read-only because EpbInvStoreDefaultsApplier fills it from the setup row's recKey. The
        // foreign check above keeps it pointing at an existing setup.
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }

    private Block createEpbInvEpbBlock() {
        Block block = new Block(EpbInvEpb.class, EpbInvEpbDBT.class);
        block.setDefaultsApplier(new EpbInvEpbDefaultsApplier());
        block.addTransformSupport(PQMarks.Epbmas_ToEpbName());
        block.addValidator(new NotNullValidator("toEpbId", 2));
        block.addValidator(new NotNullValidator("masRecKey", 2));
        block.addValidator(new ForeignDatabaseValidator(Epbmas.class, "epbId", "toEpbId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpbInvSetup.class, "recKey", "masRecKey", 2));
        block.registerLOVBean("toEpbId", LOVBeanMarks.EPB());
        // Read-only for the same reason as in the store block: EpbInvEpbDefaultsApplier sets it
        // from the setup's recKey.
        block.registerReadOnlyFieldName("masRecKey");
        return block;
    }
}
