/*
 * Assembles a master-detail maintenance screen for Invtrntype records and their
 * InvtrntypeStoretype rows. The constructor builds two blocks, each with its own buffering thread
 * class, defaults applier, transform supports, validators, list-of-values beans and form groups.
 * It then nests the store-type block under the master block and wraps the master block in a Master
 * that carries the application home and a security control. The view is built from the loaded app
 * config, the accessors hand back these prebuilt objects, and close tears the view down.
 */
package com.solrolin.app.invtrntype;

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
import com.bririren.pst.entity.Invtrntype;
import com.bririren.pst.entity.InvtrntypeStoretype;
import com.bririren.pst.entity.Storetype;
import com.bririren.pst.entity.Wfmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Every field is set once in the constructor and never replaced, so the accessors always return
 * the same instances.
 */
public class INVTRNTYPE extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(INVTRNTYPE.class);
    private final ResourceBundle bundle;
    private final ApplicationHome applicationHome;
    private final Block invtrntypeBlock;
    private final Block invtrntypeStoretypeBlock;
    private final Master master;
    private final View masterView;

    public INVTRNTYPE() {
        // The bundle is loaded first because both block builders read the two form group captions
        // from it.
        bundle = ResourceBundle.getBundle("invtrntype", BundleControl.getAppBundleControl());
        // The home is built from the shared session values before the blocks, because each block's
        // defaults applier wraps it in an ApplicationHomeVariable when the block is created.
        applicationHome = new ApplicationHome(INVTRNTYPE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        invtrntypeBlock = createInvtrntypeBlock();
        invtrntypeStoretypeBlock = createInvtrntypeStoretypeBlock();
        // The store-type block is attached as a sub block before the Master is built around the
        // master block.
        invtrntypeBlock.addSubBlock(invtrntypeStoretypeBlock);
        master = new Master(invtrntypeBlock);
        // The buffering threads call findApplicationHome and restrict rows to its org id; when
        // that returns null they filter with the NEVER_TRUE criteria item instead.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // The view is built last, after the Master has its value context and security control.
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
        // Each call builds a fresh array with the master block first and the store-type block
        // second.
        return new Block[]{invtrntypeBlock, invtrntypeStoretypeBlock};
    }

    @Override
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }

    }

    private Block createInvtrntypeBlock() {
        Block invtrntype;

        invtrntype = new Block(Invtrntype.class, InvtrntypeDBT.class);
        // The applier fills orgId and three flags on each new row; see InvtrntypeDefaultsApplier.
        invtrntype.setDefaultsApplier(new InvtrntypeDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //
        // Transformation support
        //
        invtrntype.addTransformSupport(PQMarks.EpOrg_Name());
        invtrntype.addTransformSupport(PQMarks.Wfmas_Name());
        invtrntype.addTransformSupport(SystemConstantMarks._ControlFlg());
        //
        // Validation
        //
        invtrntype.addValidator(new NotNullValidator("invtrntypeId", 2));
        invtrntype.addValidator(new NotNullValidator("orgId", 2));
        // Uniqueness is checked on the invtrntypeId and orgId pair, so the same invtrntypeId may
        // exist under different orgs.
        invtrntype.addValidator(new UniqueDatabaseValidator(Invtrntype.class, new String[]{"invtrntypeId", "orgId"}, 1));
        // orgId must match an existing EpOrg row, and the next line requires wfId to match a Wfmas
        // row.
        invtrntype.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        invtrntype.addValidator(new ForeignDatabaseValidator(Wfmas.class, "wfId", 2));
        //
        // LOV support
        //
        invtrntype.registerLOVBean("orgId", LOVBeanMarks.ORG());
        invtrntype.registerLOVBean("wfId", LOVBeanMarks.WFMAS());
        invtrntype.registerLOVBean("createUserId", LOVBeanMarks.USER());
        invtrntype.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        //
        // Extra UI specification
        //
        invtrntype.registerReadOnlyFieldName("orgId");
        // Both blocks register the same two group names with the same captions from the bundle.
        invtrntype.registerFormGroup("invtrntypeGroup1", bundle.getString("INVTRNTYPE_GROUP_1"));
        invtrntype.registerFormGroup("invtrntypeGroup2", bundle.getString("INVTRNTYPE_GROUP_2"));

        return invtrntype;
    }

    private Block createInvtrntypeStoretypeBlock() {
        Block invtrntypeStoretype;

        invtrntypeStoretype = new Block(InvtrntypeStoretype.class, InvtrntypeStoretypeDBT.class);
        // The applier sets the move flag and copies the parent keys; see
        // InvtrntypeStoretypeDefaultsApplier.
        invtrntypeStoretype.setDefaultsApplier(new InvtrntypeStoretypeDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        //
        // Transformation support
        //
        invtrntypeStoretype.addTransformSupport(PQMarks.Storetype_Name());
        invtrntypeStoretype.addTransformSupport(SystemConstantMarks.InvtrntypeStoretype_MoveFlg());
        //
        // Validation
        //
        invtrntypeStoretype.addValidator(new NotNullValidator("invtrntypeId", 2));
        invtrntypeStoretype.addValidator(new NotNullValidator("orgId", 2));
        invtrntypeStoretype.addValidator(new NotNullValidator("storetypeId", 2));
        invtrntypeStoretype.addValidator(new NotNullValidator("moveFlg", 2));
        // Uniqueness covers three columns, so a given store type can appear only once per
        // transaction type and org.
        invtrntypeStoretype.addValidator(new UniqueDatabaseValidator(InvtrntypeStoretype.class, new String[]{"invtrntypeId", "orgId", "storetypeId"}, 1));
        // Each detail row must point at an existing Invtrntype through the same invtrntypeId and
        // orgId pair that the master block keys on.
        invtrntypeStoretype.addValidator(new ForeignDatabaseValidator(Invtrntype.class, new String[]{"invtrntypeId", "orgId"}, 2));
        invtrntypeStoretype.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        invtrntypeStoretype.addValidator(new ForeignDatabaseValidator(Storetype.class, "storetypeId", 2));
        //
        // LOV support
        //
        invtrntypeStoretype.registerLOVBean("storetypeId", LOVBeanMarks.STORETYPE());
        //
        // Extra UI specification
        //
        invtrntypeStoretype.registerReadOnlyFieldName("orgId");
        invtrntypeStoretype.registerReadOnlyFieldName("invtrntypeId");
        invtrntypeStoretype.registerFormGroup("invtrntypeGroup1", bundle.getString("INVTRNTYPE_GROUP_1"));
        invtrntypeStoretype.registerFormGroup("invtrntypeGroup2", bundle.getString("INVTRNTYPE_GROUP_2"));

        return invtrntypeStoretype;
    }
}
