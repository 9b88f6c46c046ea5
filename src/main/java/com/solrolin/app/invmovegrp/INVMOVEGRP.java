/*
 * Sets up a master-detail maintenance screen for movement groups, with a header block over
 * Invmovegrp rows and a detail block over InvmovegrpDtl rows nested under it. Field initializers
 * build the resource bundle, the application home and both blocks. The constructor then attaches
 * the detail block to the header and wraps the header in a Master with the application home and a
 * security control. It builds the view from the loaded app config. The framework reads these
 * through the getters, and close releases the view.
 */
package com.solrolin.app.invmovegrp;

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
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.Invmovegrp;
import com.bririren.pst.entity.InvmovegrpDtl;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVMOVEGRP extends AbstractApplication {

    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    /**
     * The header block comes first, then its detail block.
     */
    public Block[] getBlocks() {
        return new Block[]{invmovegrpBlock, invmovegrpDtlBlock};
    }

    /**
     * Returns 0 once the view is cleaned up. Any Throwable from cleanup is logged and turned into
     * 1, so the caller never sees the exception.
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




    private Block createInvmovegrpBlock() {
        final Block block = new Block(Invmovegrp.class, InvmovegrpDBT.class);
        // The defaults applier reads the home org and the ORG app setting through this wrapper of
        // applicationHome, so applicationHome must already be set when this runs.
        block.setDefaultsApplier(new InvmovegrpDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addValidator(new NotNullValidator("invmovegrpId", 2));
        block.addValidator(new UniqueDatabaseValidator(Invmovegrp.class, new String[]{"invmovegrpId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerFormGroup("invmovegrpGroup1", bundle.getString("INVMOVEGRP_GROUP_1"));
        block.registerFormGroup("invmovegrpGroup2", bundle.getString("INVMOVEGRP_GROUP_2"));
        return block;
    }

    private Block createInvmovegrpDtlBlock(){
        final Block block = new Block(InvmovegrpDtl.class, InvmovegrpDtlDBT.class);
        block.setDefaultsApplier(new InvmovegrpDtlDefaultsApplier());
        block.addTransformSupport(PQMarks.Invmove_Name());
        block.addValidator(new NotNullValidator("invmovegrpId", 2));
        block.addValidator(new NotNullValidator("invmoveId", 2));
        // Uniqueness is checked over the pair of movement id and group id, not over either id
        // alone.
        block.addValidator(new UniqueDatabaseValidator(InvmovegrpDtl.class, new String[]{"invmoveId", "invmovegrpId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Invmovegrp.class, "invmovegrpId", 2));
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        block.registerLOVBean("invmoveId", LOVBeanMarks.INVMOVEALL());
        // InvmovegrpDtlDefaultsApplier fills the group id from the parent header, so it is not
        // editable in this block.
        block.registerReadOnlyFieldName("invmovegrpId");
        block.registerFormGroup("invmovegrpGroup1", bundle.getString("INVMOVEGRP_GROUP_1"));
        block.registerFormGroup("invmovegrpGroup2", bundle.getString("INVMOVEGRP_GROUP_2"));
        return block;

    }


    private static final Log LOG = LogFactory.getLog(INVMOVEGRP.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("invmovegrp", BundleControl.getAppBundleControl());
    private final ApplicationHome applicationHome = new ApplicationHome(INVMOVEGRP.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    /**
     * Java runs field initializers in textual order. Bundle and applicationHome must stay declared
     * above these two lines, because the methods called here read them and would otherwise see
     * null.
     */
    private final Block invmovegrpBlock = createInvmovegrpBlock();
    private final Block invmovegrpDtlBlock = createInvmovegrpDtlBlock();
    private final Master master;
    private final View masterView;

   public INVMOVEGRP(){
       // Both blocks already exist when the constructor body runs, so the detail block can be
       // attached before the Master is made from the header.
       invmovegrpBlock.addSubBlock(invmovegrpDtlBlock);
       master = new Master(invmovegrpBlock);
       master.addValueContext(applicationHome);
       master.setSecurityControl(new DefaultSecurityControl());

       // The view is built last, after the value context and security control are in place on the
       // Master.
       masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
   }
}
