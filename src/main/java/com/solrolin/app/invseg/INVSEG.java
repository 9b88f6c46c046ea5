/*
 * Sets up stock segment maintenance by wiring the header and line blocks into one Master and
 * building its view from the application's configuration. Instance fields are set up in the order
 * they are written, so both blocks and the application home exist before the constructor body
 * runs. The framework then reads the home, view and blocks through the getters and calls close
 * when the screen ends.
 */
package com.solrolin.app.invseg;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.InvSegline;
import com.bririren.pst.entity.InvSegmas;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Application for maintaining stock segments (InvSegmas) and their lines (InvSegline), shown as a
 * master block with one detail sub-block, in the shape of INVMOVEGRP.
 */
public class INVSEG extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    public Block[] getBlocks() {
        // Header first, then lines, the same order in which the blocks are linked in the
        // constructor.
        return new Block[]{invSegmasBlock, invSeglineBlock};
    }

    /**
     * Returns 0 once the view is cleaned up and 1 if anything is thrown; the error is logged, not
     * rethrown.
     */
    public int close(final int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    /**
     * Header block: the segment id must be present and unique.
     */
    private Block createInvSegmasBlock() {
        final Block block = new Block(InvSegmas.class, InvSegmasDBT.class);
        block.addValidator(new NotNullValidator("segId", 2));
        block.addValidator(new UniqueDatabaseValidator(InvSegmas.class, new String[]{"segId"}, 1));
        return block;
    }

    /**
     * Line block, read through the header's segId.
     */
    private Block createInvSeglineBlock() {
        final Block block = new Block(InvSegline.class, InvSeglineDBT.class);
        // segId cannot be edited on a line, so each line keeps the segment it was read under.
        block.registerReadOnlyFieldName("segId");
        return block;
    }

    private static final Log LOG = LogFactory.getLog(INVSEG.class);
    /**
     * Built from the shared session values, with the class's simple name as its first argument.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(INVSEG.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block invSegmasBlock = createInvSegmasBlock();
    private final Block invSeglineBlock = createInvSeglineBlock();
    private final Master master;
    private final View masterView;

    public INVSEG() {
        // The sub-block must be attached before the Master is created so that the Master sees the
        // line block under its header.
        invSegmasBlock.addSubBlock(invSeglineBlock);
        master = new Master(invSegmasBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // Built last, after the value context and security control are set on the Master.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }
}
