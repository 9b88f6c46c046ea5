/*
 * Builds an expense distribution screen from two linked blocks: a master block over Expdistmas
 * rows and a detail block over Expdistdtl rows. Each block gets its buffering thread class,
 * defaults applier, display transforms, validators, value lists and form groups. The constructor
 * nests the detail block under the master block and wraps the master block in a Master with the
 * shared ApplicationHome and a DefaultSecurityControl. It then builds the view from the loaded app
 * config and adds an ExpCreateExpdistDetailAction that generates detail lines for a master row.
 */
package com.solrolin.app.expdistmas;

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
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpEmp;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Expdistdtl;
import com.bririren.pst.entity.Expdistmas;
import com.bririren.pst.entity.Projmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EXPDISTMAS extends AbstractApplication {
    /**
     * Returns the home built from EpbSharedObjects when this instance was created; the same object
     * goes to both defaults appliers and to the Master as a value context.
     */
    public ApplicationHome getApplicationHome() {
        return EXPDISTMAS.this.applicationHome;
    }

    @Override
    public View getApplicationView() {
        return EXPDISTMAS.this.masterView;
    }

    @Override
    public Block[] getBlocks() {
        // A fresh array on each call, master block first and detail block second, matching the
        // parent and child nesting set up in the constructor.
        return new Block[]{expdistmasBlock, expdistdtlBlock};
    }

    @Override
    public int close(final int closeCondition) {
        // The closeCondition argument is not consulted. Cleanup success returns 0, and any
        // Throwable from cleanup is logged and reported as 1 rather than thrown.
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable throwable) {
            LOG.error(this, throwable);
            return 1;
        }
    }    

    /**
     * Configures the master block: not-null checks on the key, description, amount, currency rate
     * and the start and end year and period, a uniqueness check, and existence checks of each
     * referenced id in its own table.
     */
    private Block createExpdistmasBlock() {
        Block block = new Block(Expdistmas.class, ExpdistmasDBT.class);
        block.setDefaultsApplier(new ExpdistmasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.Expdistmas_StatusFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Accmas_DrAccName());
        block.addTransformSupport(PQMarks.Accmas_CrAccName());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addValidator(new NotNullValidator("refId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("description", 2));
        block.addValidator(new NotNullValidator("expAmt", 2));
        block.addValidator(new NotNullValidator("distNo", 2));
        block.addValidator(new NotNullValidator("startYear", 2));
        block.addValidator(new NotNullValidator("startPeriod", 2));
        block.addValidator(new NotNullValidator("endYear", 2));
        block.addValidator(new NotNullValidator("endPeriod", 2));
        block.addValidator(new NotNullValidator("currRate", 2));
        // Uniqueness is over the pair, so the same refId may appear once per orgId.
        block.addValidator(new UniqueDatabaseValidator(Expdistmas.class, new String[]{"refId","orgId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, "deptId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, "empId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, "currId", 2));
        // Both drAccId and crAccId are checked against Accmas through its accId property, and both
        // use the same ACCMAS value list below.
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, "accId", "drAccId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, "accId", "crAccId", 2));
        // Each of the ten anaId fields gets its own GLANAID value list; currId, the two account
        // ids and the user ids get lists as well.
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("drAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("crAccId", LOVBeanMarks.ACCMAS());
        block.registerLOVBean("currId", LOVBeanMarks.CURR());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // orgId is read-only here, yet it must be non-null and exist in EpOrg for the row to pass
        // validation.
        block.registerReadOnlyFieldName("orgId");
        // Group titles come from the expdistmas bundle, so the bundle field must already be set
        // when this method runs; see the field order below.
        block.registerFormGroup("expdistmasGroup1", bundle.getString("EXPDISTMAS_GROUP_1"));
        block.registerFormGroup("expdistmasGroup2", bundle.getString("EXPDISTMAS_GROUP_2"));
        block.registerFormGroup("expdistmasGroup3", bundle.getString("EXPDISTMAS_GROUP_3"));

        return block;
    }

    /**
     * Configures the detail block: each line needs refId, orgId, lineNo, fyear, fperiod and
     * amount, and lineNo is unique within its refId and orgId. The refId and orgId pair must also
     * match an existing Expdistmas row.
     */
    private Block createExpdistdtlBlock() {
        Block block = new Block(Expdistdtl.class, ExpdistdtlDBT.class);
        block.setDefaultsApplier(new ExpdistdtlDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks._OpenFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());        
        block.addTransformSupport(PQMarks.Projmas_Name());
        block.addTransformSupport(PQMarks.EpEmp_Name());
        block.addValidator(new NotNullValidator("refId", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("lineNo", 2));
        block.addValidator(new NotNullValidator("fyear", 2));
        block.addValidator(new NotNullValidator("fperiod", 2));
        block.addValidator(new NotNullValidator("amount", 2));
        block.addValidator(new UniqueDatabaseValidator(Expdistdtl.class, new String[]{"refId", "orgId", "lineNo"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Expdistmas.class, new String[]{"refId","orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, "deptId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpEmp.class, "empId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", 2));
        block.registerLOVBean("empId", LOVBeanMarks.EMP());
        block.registerLOVBean("projId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        block.registerLOVBean("anaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("anaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("anaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("anaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("anaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("anaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("anaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("anaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("anaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("anaId10", LOVBeanMarks.GLANAID10());
        // refId and orgId tie the line to its master row through the validator above, so both are
        // read-only on detail lines.
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("refId");        
        // The detail block registers the same three group keys and bundle titles as the master
        // block.
        block.registerFormGroup("expdistmasGroup1", bundle.getString("EXPDISTMAS_GROUP_1"));
        block.registerFormGroup("expdistmasGroup2", bundle.getString("EXPDISTMAS_GROUP_2"));
        block.registerFormGroup("expdistmasGroup3", bundle.getString("EXPDISTMAS_GROUP_3"));

        return block;
    }

    private static final Log LOG = LogFactory.getLog(EXPDISTMAS.class);
    /**
     * Instance field initializers run in declaration order before the constructor body. bundle and
     * applicationHome must therefore stay above expdistmasBlock and expdistdtlBlock, whose create
     * methods read both; below them they would still be null during block creation.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("expdistmas", BundleControl.getAppBundleControl());
    /**
     * Built once per instance from the charset, location, org and user values that
     * EpbSharedObjects holds at construction.
     */
    private final ApplicationHome applicationHome =
            new ApplicationHome(EXPDISTMAS.class.getSimpleName(),
            EpbSharedObjects.getCharset(),
            EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(),
            EpbSharedObjects.getUserId());
    private final Block expdistmasBlock = createExpdistmasBlock();
    private final Block expdistdtlBlock = createExpdistdtlBlock();
    private final Master master;
    private final View masterView;

    public EXPDISTMAS() {
        // Only the master block is handed to Master, so the detail block is reached through this
        // sub-block link, which is set first.
        expdistmasBlock.addSubBlock(expdistdtlBlock);
        master = new Master(expdistmasBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        // The view is built from the Master only after its value context and security control are
        // set.
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
        // The action is built on this view and the master block, and its act method reads
        // Expdistmas properties such as refId, period range and expAmt from the bean it receives.
        MasterViewBuilder.installComponent(masterView, expdistmasBlock, new ExpCreateExpdistDetailAction(masterView, expdistmasBlock), false);
    }
}
