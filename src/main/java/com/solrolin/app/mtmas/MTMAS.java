/*
 * Builds a master-detail maintenance screen with MtMap headers as the master block and their
 * MtNode rows as a sub-block. Each block pairs its entity with a DatabaseBufferingThread subclass
 * that builds the load query and a defaults applier that fills new records. Field initializers
 * create both blocks before the constructor body runs. The constructor then links the blocks,
 * wraps them in a Master that holds the application home as a value context, and builds the view
 * from the app config. close releases that view.
 */
package com.solrolin.app.mtmas;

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
import com.bririren.pst.entity.Csmas;
import com.bririren.pst.entity.EpApp;
import com.bririren.pst.entity.EpLoc;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.EpUser;
import com.bririren.pst.entity.EpUserGroup;
import com.bririren.pst.entity.MtMap;
import com.bririren.pst.entity.MtNode;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;
import com.solrolin.epbtls.framework.automator.AutomatorMarks;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Maintains price mapping headers (MtMap) and their mapping nodes (MtNode),
 * each node carrying its own mark-up and rounding settings.
 */
public class MTMAS extends AbstractApplication {

    /**
     * Returns the same home instance the Master holds as a value context.
     */
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    public View getApplicationView() {
        return masterView;
    }

    /**
     * The header block comes before the node block, matching the sub-block link made in the
     * constructor.
     */
    public Block[] getBlocks() {
        return new Block[]{mtMapBlock, mtNodeBlock};
    }

    /**
     * Returns 0 when the view cleanup succeeds and 1 when it throws anything, Error included. The
     * failure is logged and not rethrown, so closing never propagates an exception.
     */
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }


    public MTMAS() {
        // The node block must be attached before the Master is built so that the Master treats
        // nodes as the header's detail. MtNodeDBT then loads those detail rows by the mapId
        // criterion.
        mtMapBlock.addSubBlock(mtNodeBlock);
        master = new Master(mtMapBlock);
        // Registering the home puts it in the value contexts the DBT classes search. Both MtMapDBT
        // and MtNodeDBT return no rows when findApplicationHome yields null.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // Built last so the view sees the Master with its blocks, value context and security
        // control already in place.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }

    /**
     * The header block gets code-to-text transforms for the system-constant flags and for org and
     * location names. It also gets an accId automator, required mapId, orgId and locId, and
     * existence checks on org, location, customer account and source application.
     */
    private Block createMtMapBlock() {
        final Block block = new Block(MtMap.class, MtMapDBT.class);
        block.setDefaultsApplier(new MtMapDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.MtMap_AccType());
        block.addTransformSupport(SystemConstantMarks.MtMap_SrcCode());
        block.addTransformSupport(SystemConstantMarks.MtMap_StatusFlg());
        block.addTransformSupport(SystemConstantMarks.MtMap_ConsignmentFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addAutomator(AutomatorMarks.AccIdAutomator());

        block.addValidator(new NotNullValidator("mapId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("locId", 2));

        // mapId alone identifies a header, so a second header with an existing mapId is rejected.
        block.addValidator(new UniqueDatabaseValidator(MtMap.class, new String[]{"mapId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        // Pairs Csmas csId with this block's accId, and on the next line EpApp appCode with
        // srcCode, because the names differ between the two sides.
        block.addValidator(new ForeignDatabaseValidator(Csmas.class, new String[]{"csId"}, new String[]{"accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpApp.class, "appCode", "srcCode", 2));

        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("accId", LOVBeanMarks.CSMAS2());

        // Both blocks read their form group labels from bundle, so bundle must already be
        // initialised when these create methods run.
        block.registerFormGroup("mtmasGroup1", bundle.getString("MTMAS_GROUP_1"));
        block.registerFormGroup("mtmasGroup2", bundle.getString("MTMAS_GROUP_2"));
        return block;
    }

    /**
     * Configures the node block in the same way as the header block, adding user and user-group
     * checks and lookups.
     */
    private Block createMtNodeBlock() {
        final Block block = new Block(MtNode.class, MtNodeDBT.class);
        block.setDefaultsApplier(new MtNodeDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.MtNode_AccType());
        block.addTransformSupport(SystemConstantMarks.MtNode_PriceType());
        block.addTransformSupport(SystemConstantMarks.MtNode_SrcCode());
        block.addTransformSupport(SystemConstantMarks._AlertFlg());
        block.addTransformSupport(SystemConstantMarks._PostedFlg());
        block.addTransformSupport(SystemConstantMarks._OriDateFlg());
        block.addTransformSupport(PQMarks.EpUser_Name());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpLoc_Name());
        block.addTransformSupport(PQMarks.EpUserGroup_UsergrpName());
        block.addAutomator(AutomatorMarks.AccIdAutomator());

        block.addValidator(new NotNullValidator("mapId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("locId", 2));
        // MtNodeDefaultsApplier fills markup with 0 and roundPoint with 2, so a new node passes
        // these checks unless the user clears the values.
        block.addValidator(new NotNullValidator("markup", 2));
        block.addValidator(new NotNullValidator("roundPoint", 2));

        // Nodes are keyed by mapId plus seqNo. For example, seqNo 1 and 2 may both sit under map
        // M1, but a second seqNo 1 under M1 is rejected.
        block.addValidator(new UniqueDatabaseValidator(MtNode.class, new String[]{"mapId", "seqNo"}, 1));
        // A node may only refer to a header that already exists.
        block.addValidator(new ForeignDatabaseValidator(MtMap.class, new String[]{"mapId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpLoc.class, "locId", 2));
        block.addValidator(new ForeignDatabaseValidator(Csmas.class, new String[]{"csId"}, new String[]{"accId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpApp.class, "appCode", "srcCode", 2));
        block.addValidator(new ForeignDatabaseValidator(EpUser.class, "userId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpUserGroup.class, "userGroupId", "usergrpId", 2));

        block.registerLOVBean("userId", LOVBeanMarks.USER());
        block.registerLOVBean("accId", LOVBeanMarks.CSMAS2());
        block.registerLOVBean("usergrpId", LOVBeanMarks.USERGRP());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("locId", LOVBeanMarks.LOC());

        // Read-only on nodes because MtNodeDefaultsApplier copies mapId from the current header's
        // MtMap value context.
        block.registerReadOnlyFieldName("mapId");

        block.registerFormGroup("mtmasGroup1", bundle.getString("MTMAS_GROUP_1"));
        block.registerFormGroup("mtmasGroup2", bundle.getString("MTMAS_GROUP_2"));

        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(MTMAS.class);
    
    /**
     * Declared above the block fields because field initializers run top to bottom. The create
     * methods read bundle and applicationHome, which would still be null if these declarations
     * moved below.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mtmas", BundleControl.getAppBundleControl());
    /**
     * Built from the shared session's charset, location, org and user. The defaults appliers read
     * the home org through an ApplicationHomeVariable that wraps this home.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MTMAS.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block mtMapBlock = createMtMapBlock();
    private final Block mtNodeBlock = createMtNodeBlock();
    /**
     * Assigned in the constructor, after the block fields above have already been built.
     */
    private final Master master;
    private final View masterView;
}
