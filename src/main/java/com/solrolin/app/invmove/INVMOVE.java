/*
 * Sets up a master-detail screen for Invmove records, with three child blocks for InvmoveOrg,
 * InvmoveUser and InvmoveOverhead rows. Instance fields initialise in declaration order: the
 * resource bundle and applicationHome come first, and then the four create methods build each
 * Block from them. The constructor then hangs the child blocks under the Invmove block, wraps that
 * block in a Master, and builds the view. The overridden getters hand the home, view and blocks to
 * the framework, and close() releases the view.
 */
package com.solrolin.app.invmove;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.Invmove;
import com.bririren.pst.entity.InvmoveOrg;
import com.bririren.pst.entity.InvmoveOverhead;
import com.bririren.pst.entity.InvmoveUser;
import com.bririren.pst.entity.Invmovegrp;
import com.bririren.pst.entity.Wfmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class INVMOVE extends AbstractApplication {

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
        // A new array on each call, with the top block first and then the children in the same
        // order the constructor adds them as sub-blocks.
        return new Block[]{invmoveBlock, invmoveOrgBlock, invmoveUserBlock, invmoveOverheadBlock};
    }

    /**
     * closeCondition is not consulted. The result is 0 when the view cleans up and 1 when cleanup
     * throws anything, including Errors, which are logged rather than propagated.
     */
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

    private Block createInvmoveBlock() {
        // Binds the Invmove entity to InvmoveDBT, following the same entity-plus-DBT pairing that
        // the child blocks use.
        Block block = new Block(Invmove.class, InvmoveDBT.class);
        block.setDefaultsApplier(new InvmoveDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        // Registers display transforms for the five flag columns and for the names behind the
        // workflow, group, account and org keys.
        block.addTransformSupport(SystemConstantMarks.Invmove_MoveFlg());
        block.addTransformSupport(SystemConstantMarks._ZerocostFlg());
        block.addTransformSupport(SystemConstantMarks._SysFlg());
        block.addTransformSupport(SystemConstantMarks._UsercontFlg());
        block.addTransformSupport(SystemConstantMarks._IncostFlg());
        block.addTransformSupport(PQMarks.Wfmas_Name());
        block.addTransformSupport(PQMarks.Invmovegrp_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        // The id and four of the flags are mandatory. incostFlg has a transform but no not-null
        // check.
        block.addValidator(new NotNullValidator("invmoveId", 2));
        block.addValidator(new NotNullValidator("moveFlg", 2));
        block.addValidator(new NotNullValidator("zerocostFlg", 2));
        block.addValidator(new NotNullValidator("sysFlg", 2));
        block.addValidator(new NotNullValidator("usercontFlg", 2));
        // The move id alone must be unique across Invmove rows.
        block.addValidator(new UniqueDatabaseValidator(Invmove.class, new String[]{"invmoveId"}, 1));
        // wfId, invmovegrpId and orgId are checked against their tables. accId gets a lookup list
        // below but no foreign check in this block.
        block.addValidator(new ForeignDatabaseValidator(Wfmas.class, "wfId", 2));
        block.addValidator(new ForeignDatabaseValidator(Invmovegrp.class, "invmovegrpId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.registerLOVBean("wfId", LOVBeanMarks.WFMAS());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("orgId", LOVBeanMarks.ORGSELF());
        block.registerLOVBean("invmovegrpId", LOVBeanMarks.INVMOVEGRP());
        // Both audit user columns share the same user lookup list.
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerReadOnlyFieldName("sysFlg");
        // Group labels come from the "invmove" bundle. A missing key makes getString throw
        // MissingResourceException while the block is built, which aborts construction.
        block.registerFormGroup("invmoveGroup1", bundle.getString("INVMOVE_GROUP_1"));
        block.registerFormGroup("invmoveGroup2", bundle.getString("INVMOVE_GROUP_2"));
        return block;
    }

    private Block createInvmoveOrgBlock() {
        // Uniqueness is on the (invmoveId, orgId) pair, so each org can appear only once per move.
        // invmoveId is read-only here because it ties the row to its parent Invmove.
        Block block = new Block(InvmoveOrg.class, InvmoveOrgDBT.class);
        block.setDefaultsApplier(new InvmoveOrgDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Accmas_AccName());
        block.addValidator(new NotNullValidator("invmoveId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new UniqueDatabaseValidator(InvmoveOrg.class, new String[]{"invmoveId", "orgId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        // The account check uses the array form of the field list, with a single field, accId.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, new String[]{"accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        // The parent block uses the ORGSELF lookup for orgId, whereas this block offers the ORG
        // list and an org-filtered account list.
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("accId", LOVBeanMarks.ACCMASORG());
        block.registerReadOnlyFieldName("invmoveId");
        block.registerFormGroup("invmoveGroup1", bundle.getString("INVMOVE_GROUP_1"));
        block.registerFormGroup("invmoveGroup2", bundle.getString("INVMOVE_GROUP_2"));
        return block;
    }

    /**
     * This defaults applier, unlike the ones for the Invmove and org blocks, receives no
     * ApplicationHomeVariable.
     */
    private Block createInvmoveUserBlock() {
        Block block = new Block(InvmoveUser.class, InvmoveUserDBT.class);
        block.setDefaultsApplier(new InvmoveUserDefaultsApplier());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addValidator(new NotNullValidator("invmoveId", 2));
        block.addValidator(new NotNullValidator("userId", 2));
        // Uniqueness is on the (invmoveId, userId) pair, so a user is listed at most once per
        // move.
        block.addValidator(new UniqueDatabaseValidator(InvmoveUser.class, new String[]{"invmoveId", "userId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpUser.class, "userId", 2));
        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerReadOnlyFieldName("invmoveId");
        block.registerFormGroup("invmoveGroup1", bundle.getString("INVMOVE_GROUP_1"));
        block.registerFormGroup("invmoveGroup2", bundle.getString("INVMOVE_GROUP_2"));
        return block;
    }

    private Block createInvmoveOverheadBlock() {
        // Uniqueness covers the (invmoveId, orgId, deptId) triple, so one move can carry one
        // overhead row per department of each org.
        Block block = new Block(InvmoveOverhead.class, InvmoveOverheadDBT.class);
        block.setDefaultsApplier(new InvmoveOverheadDefaultsApplier());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addValidator(new NotNullValidator("invmoveId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("deptId", 2));
        block.addValidator(new UniqueDatabaseValidator(InvmoveOverhead.class, new String[]{"invmoveId", "orgId", "deptId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Invmove.class, "invmoveId", 2));
        // The department is checked on the (deptId, orgId) pair, so it must exist under the chosen
        // org and not merely exist somewhere. This matches the org-filtered DEPTORG lookup.
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, new String[]{"deptId", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPTORG());
        block.registerReadOnlyFieldName("invmoveId");
        block.registerFormGroup("invmoveGroup1", bundle.getString("INVMOVE_GROUP_1"));
        block.registerFormGroup("invmoveGroup2", bundle.getString("INVMOVE_GROUP_2"));
        return block;
    }
    private static final Log LOG = LogFactory.getLog(INVMOVE.class);
    /**
     * The create methods read this field and applicationHome, so both must stay declared above the
     * Block fields. Java runs field initialisers in textual order, and moving them lower would
     * leave them null when the blocks are built.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("invmove", BundleControl.getAppBundleControl());
    /**
     * The home is named after the class's simple name, "INVMOVE", and carries the charset,
     * location, org and user taken from the shared objects.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(INVMOVE.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block invmoveBlock = createInvmoveBlock();
    private final Block invmoveOrgBlock = createInvmoveOrgBlock();
    private final Block invmoveUserBlock = createInvmoveUserBlock();
    private final Block invmoveOverheadBlock = createInvmoveOverheadBlock();
    /**
     * These two fields are assigned only in the constructor, after every Block field has been
     * initialised.
     */
    private final Master master;
    private final View masterView;

    public INVMOVE() {
        // <editor-fold defaultstate="collapsed" desc="Set Up Blocks Relations">
        invmoveBlock.addSubBlock(invmoveOrgBlock);
        // The order of adding the sub-blocks matches the order getBlocks() returns.
        invmoveBlock.addSubBlock(invmoveUserBlock);
        invmoveBlock.addSubBlock(invmoveOverheadBlock);
        // </editor-fold>
        master = new Master(invmoveBlock);
        // The application home is exposed to the master as a value context. The DBT classes look
        // up a home through findApplicationHome() and return no rows when none is found.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // The view is built last, so the builder receives a master whose block tree and security
        // control are already complete.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }
}
