/*
 * Defines a master-detail maintenance application for Mlemail header rows and their Mlemailline
 * rows. Field initializers build the two blocks, and then the constructor nests the line block
 * under the header block. The constructor also wraps the header block in a Master with the
 * application home as a value context and a security control, then builds the view from loaded
 * configuration. The framework reaches that view, the home and the blocks through the overridden
 * getters, and close releases the view.
 */
package com.solrolin.app.mlemail;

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
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Mlemail;
import com.bririren.pst.entity.Mlemailline;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MLEMAIL extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(MLEMAIL.class);
    /**
     * The bundle must stay declared above the block fields, because field initializers run in
     * textual order and both block factories read it; moved below them, it would still be null
     * there.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mlemail", BundleControl.getAppBundleControl());
    /**
     * The home is keyed by the simple class name and takes charset, location, organisation and
     * user from the shared objects at construction time.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MLEMAIL.class.getSimpleName(), EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Master master;
    private final View masterView;
    private final Block mlemailBlock = createMlemailBlock();
    private final Block mlemaillineBlock = createMlemaillineBlock();

    /**
     * Each step here depends on the one before it: the sub-block must be attached before the
     * Master wraps the header block, and the view is built last from the fully configured master.
     */
    public MLEMAIL() {
        mlemailBlock.addSubBlock(mlemaillineBlock);
        master = new Master(mlemailBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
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
        // A new array is returned on each call, header block first and line block second.
        return new Block[]{mlemailBlock, mlemaillineBlock};
    }

    /**
     * The close condition is ignored here; the method returns 0 when view cleanup succeeds, and it
     * logs the throwable and returns 1 otherwise.
     */
    @Override
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable e) {
            LOG.error(this, e);
            return 1;
        }
    }

    /**
     * The header block requires a type, and that type must be unique in the database.
     */
    private Block createMlemailBlock() {
        Block block = new Block(Mlemail.class, MlemailDBT.class);
        block.addTransformSupport(SystemConstantMarks.Mlemail_Type());
        block.addValidator(new NotNullValidator("type", 2));
        block.addValidator(new UniqueDatabaseValidator(Mlemail.class, "type", 1));
        block.registerFormGroup("mlemailGroup1", bundle.getString("MLEMAIL_GROUP_1"));
        block.registerFormGroup("mlemailGroup2", bundle.getString("MLEMAIL_GROUP_2"));
        return block;
    }

    /**
     * The line block requires type and itemNo, treats the pair as unique, and checks that the type
     * exists as an Mlemail row. It shows type read-only because the defaults applier copies it
     * from the header, and it offers a value list for tableName.
     */
    private Block createMlemaillineBlock() {
        Block block = new Block(Mlemailline.class, MlemaillineDBT.class);
        block.setDefaultsApplier(new MlemaillineDefaultsApplier());
        block.addTransformSupport(SystemConstantMarks.Mlemail_Type());
        block.addTransformSupport(SystemConstantMarks._EnableFlg());
        block.addValidator(new NotNullValidator("type", 2));
        block.addValidator(new NotNullValidator("itemNo", 2));
        block.addValidator(new UniqueDatabaseValidator(Mlemailline.class, new String[]{"type", "itemNo"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Mlemail.class, "type", 2));
        block.registerLOVBean("tableName", LOVBeanMarks.EPTABLE());
        block.registerReadOnlyFieldName("type");
        block.registerFormGroup("mlemailGroup1", bundle.getString("MLEMAIL_GROUP_1"));
        block.registerFormGroup("mlemailGroup2", bundle.getString("MLEMAIL_GROUP_2"));
        return block;
    }
}
