/*
 * Assembles a two-level master/detail editing application: a header block of Frptformatmas records
 * with a sub-block of Frptformatline records. The constructor loads the resource bundle and the
 * application home first, because both block factories read them. It then nests the line block
 * under the header block, wraps the header in a Master and builds the view from the app config.
 * Each block combines a defaults applier, display transforms, validators, value-list beans and
 * form groups, and reads the database through the DBT class passed to it. A purge action is
 * installed on the view as both a component and a menu item, and close cleans the view up.
 */
package com.solrolin.app.frptformatmas;

import com.bririren.framework.AbstractApplication;
import com.bririren.framework.ApplicationHome;
import com.bririren.framework.Block;
import com.bririren.framework.BundleControl;
import com.bririren.framework.ConfigUtility;
import com.bririren.framework.EnquiryViewBuilder;
import com.bririren.framework.LOVBean;
import com.bririren.framework.Master;
import com.bririren.framework.MasterViewBuilder;
import com.bririren.framework.NotNullValidator;
import com.bririren.framework.View;
import com.bririren.persistence.lov.LOVBeanMarks;
import com.bririren.persistence.pq.PQMarks;
import com.bririren.persistence.sc.SystemConstantMarks;
import com.bririren.persistence.validator.ForeignDatabaseValidator;
import com.bririren.persistence.validator.UniqueDatabaseValidator;
import com.bririren.pst.entity.Acccashflowmas;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Frptformatline;
import com.bririren.pst.entity.Frptformatmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FRPTFORMATMAS extends AbstractApplication {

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
        // Header block first, then its detail block; a new array is built on every call.
        return new Block[]{frptformatmasBlock, frptformatlineBlock};
    }

    @Override
    public int close(final int closeCondition) {
        // Returns 0 when the view cleans up and 1 when cleanup throws anything, Errors included,
        // after logging it; closeCondition is never consulted.
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable ex) {
            LOG.error(this, ex);
            return 1;
        }
    }

    private Block createFrptformatmasBlock() {
        // Header rows are loaded through FrptformatmasDBT, which always restricts queries to the
        // home organisation.
        final Block block = new Block(Frptformatmas.class, FrptformatmasDBT.class);
        block.setDefaultsApplier(new FrptformatmasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(SystemConstantMarks.Frptmas_Type());
        block.addValidator(new NotNullValidator("frptformatId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        // The pair frptformatId plus orgId must be unique, so a format id may repeat across
        // organisations but not within one.
        block.addValidator(new UniqueDatabaseValidator(Frptformatmas.class, new String[]{"frptformatId", "orgId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        // orgId is read-only here although it keeps its ORG value-list bean and must still pass
        // the EpOrg foreign check.
        block.registerReadOnlyFieldName("orgId");
        // Captions come from the frptformatmas bundle, so bundle must be loaded before this method
        // runs; a missing key makes getString throw MissingResourceException.
        block.registerFormGroup("frptformatmasGroup1", bundle.getString("FRPTFORMATMAS_GROUP_1"));
        block.registerFormGroup("frptformatmasGroup4", bundle.getString("FRPTFORMATMAS_GROUP_4"));
        return block;
    }

    private Block createFrptformatlineBlock() {
        // Lines are loaded through FrptformatlineDBT, which picks a master or detail query
        // depending on the searching block.
        final Block block = new Block(Frptformatline.class, FrptformatlineDBT.class);
        block.setDefaultsApplier(new FrptformatlineDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_LAccType());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_LDrcrFlg());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_LMoveFlg());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_RAccType());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_RDrcrFlg());
        block.addTransformSupport(SystemConstantMarks.Frptformatline_RMoveFlg());
        block.addTransformSupport(SystemConstantMarks._LSumFlg());
        block.addTransformSupport(SystemConstantMarks._RSumFlg());
        block.addAutomator(new CustomLAccIdAutomator());
        block.addAutomator(new CustomRAccIdAutomator());
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("frptformatId", 2));
        // Line numbers need only be unique within one format of one organisation, since lineNo is
        // checked together with frptformatId and orgId.
        block.addValidator(new UniqueDatabaseValidator(Frptformatline.class, new String[]{"frptformatId", "orgId", "lineNo"}, 1));
        // Each line must refer to an existing header with the same frptformatId and orgId.
        block.addValidator(new ForeignDatabaseValidator(Frptformatmas.class, new String[]{"frptformatId", "orgId"}, 2));
        // LAccId and RAccId each get their own check against Acccashflowmas using its csId
        // property.
        block.addValidator(new ForeignDatabaseValidator(Acccashflowmas.class, "csId", "LAccId", 2));
        block.addValidator(new ForeignDatabaseValidator(Acccashflowmas.class, "csId", "RAccId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.registerLOVBean("LAccId", LOVBeanMarks.ACCCASHFLOWMASL());
        block.registerLOVBean("RAccId", LOVBeanMarks.ACCCASHFLOWMASR());
        // formula fields LFor1..LFor40 and RFor1..RFor40 share one LOV
        final LOVBean fiformular = LOVBeanMarks.FIFORMULAR();
        // The two loops register 80 fields, LFor1 to LFor40 and RFor1 to RFor40, all on the same
        // LOVBean instance; both bounds are inclusive.
        for (int i = 1; i <= 40; i++) {
            block.registerLOVBean("LFor" + i, fiformular);
        }
        for (int i = 1; i <= 40; i++) {
            block.registerLOVBean("RFor" + i, fiformular);
        }
        // Both key fields are read-only on lines because FrptformatlineDefaultsApplier copies them
        // from the parent header whenever a header context is present.
        block.registerReadOnlyFieldName("frptformatId");
        block.registerReadOnlyFieldName("orgId");
        // Groups 1 and 4 reuse the header captions; groups 2 and 3 appear only on lines.
        block.registerFormGroup("frptformatmasGroup1", bundle.getString("FRPTFORMATMAS_GROUP_1"));
        block.registerFormGroup("frptformatmasGroup2", bundle.getString("FRPTFORMATMAS_GROUP_2"));
        block.registerFormGroup("frptformatmasGroup3", bundle.getString("FRPTFORMATMAS_GROUP_3"));
        block.registerFormGroup("frptformatmasGroup4", bundle.getString("FRPTFORMATMAS_GROUP_4"));
        return block;
    }

    private static final Log LOG = LogFactory.getLog(FRPTFORMATMAS.class);
    private final ResourceBundle bundle;
    private final Master master;
    private final View masterView;
    private final ApplicationHome applicationHome;
    private final Block frptformatmasBlock;
    private final Block frptformatlineBlock;

    public FRPTFORMATMAS() {
        // Must be loaded before the blocks are created, because both create methods read group
        // captions from it.
        bundle = ResourceBundle.getBundle("frptformatmas", BundleControl.getAppBundleControl());
        // Built from the shared session values before the blocks, since each defaults applier
        // wraps it in an ApplicationHomeVariable.
        applicationHome = new ApplicationHome(FRPTFORMATMAS.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
        frptformatmasBlock = createFrptformatmasBlock();
        frptformatlineBlock = createFrptformatlineBlock();
        // Lines become the header's sub-block; when the header is the searching block,
        // FrptformatlineDBT queries by the header's key criteria.
        frptformatmasBlock.addSubBlock(frptformatlineBlock);
        master = new Master(frptformatmasBlock);
        // Both DBT classes look up an application home and, when none is found, query with a
        // never-true clause that matches no rows.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        final Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        // Built only after the master is fully configured, because the purge action and both
        // installers below need the finished view.
        masterView = MasterViewBuilder.buildMasterView(master, appConfig);
        // One purge action instance is shared by the installed component and the menu item.
        final Action purgeAction = new PurgeAction(masterView, frptformatmasBlock);
        EnquiryViewBuilder.installComponent(masterView, frptformatmasBlock, purgeAction);
        EnquiryViewBuilder.installMenuItem(masterView, frptformatmasBlock, new Action[]{purgeAction});
    }
}
