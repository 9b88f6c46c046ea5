/*
 * Builds the fiscal-year maintenance application: a year block with three sub blocks for periods,
 * weeks and period log rows, all sharing one ApplicationHome built from the shared session values.
 * Field initializers create the blocks first, and the constructor then links them under the year
 * block, wraps that in a Master carrying the home and a default security control, and builds the
 * view from the application config. Editing through the standard controls is then turned off for
 * the log block, and CreatePeriodAction is installed on the year block both as a component and as
 * a menu item.
 */
package com.solrolin.app.fyear;

import com.bririren.beans.FperiodLog;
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
import com.bririren.pst.entity.Fperiod;
import com.bririren.pst.entity.Fweek;
import com.bririren.pst.entity.Fyear;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.EpbApplicationUtility;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.Properties;
import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FYEAR extends AbstractApplication {

    private static final Log LOG = LogFactory.getLog(FYEAR.class);
    private final ResourceBundle bundle = ResourceBundle.getBundle("fyear", BundleControl.getAppBundleControl());
    /**
     * Must stay declared above the block fields, because field initializers run in text order and
     * every create method reads applicationHome and bundle.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(FYEAR.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block fyearBlock = createFyearBlock();
    private final Block fperiodBlock = createFperiodBlock();
    private final Block fweekBlock = createFweekBlock();
    private final Block fperiodLogBlock = createFperiodLogBlock();
    /**
     * Assigned in the constructor, after the blocks built by the field initializers are linked.
     */
    private final Master master;
    private final View masterView;

    public FYEAR() {
        // Sub blocks are attached before the Master is created, so the Master receives the
        // complete block tree.
        fyearBlock.addSubBlock(fperiodBlock);
        fyearBlock.addSubBlock(fweekBlock);
        fyearBlock.addSubBlock(fperiodLogBlock);
        master = new Master(fyearBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        Properties appConfig = ConfigUtility.loadAppConfig(this, true);
        masterView = MasterViewBuilder.buildMasterView(master, appConfig);
        // The log block is shown but cannot be changed through the standard modification controls.
        MasterViewBuilder.setStandardModificationEnabled(masterView, fperiodLogBlock, false);
        // Bound to the year block, so the bean passed to act is the selected fiscal year.
        Action createPeriodAction = new CreatePeriodAction(masterView, fyearBlock);
        MasterViewBuilder.installComponent(masterView, fyearBlock, createPeriodAction);
        MasterViewBuilder.installMenuItem(masterView, fyearBlock, new Action[]{createPeriodAction});
    }

    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return masterView;
    }

    /**
     * Returns a new array on each call, with the year block first, followed by its sub blocks in
     * the order they were attached.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{fyearBlock, fperiodBlock, fweekBlock, fperiodLogBlock};
    }

    /**
     * Returns 0 after cleanup of the view and 1 when cleanup throws, in which case the error is
     * also logged.
     */
    @Override
    public int close(int closeCondition) {
        try {
            masterView.cleanup();
            return 0;
        } catch (Throwable t) {
            LOG.error(this, t);
            return 1;
        }
    }

    /**
     * The year block fills in defaults from the shared home, requires org, year and both dates,
     * and needs the org to exist in EpOrg.
     */
    private Block createFyearBlock() {
        Block block = new Block(Fyear.class, FyearDBT.class);
        block.setDefaultsApplier(new FyearDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addAutomator(new CustomYearDateAutomator());
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("fyear", 2));
        block.addValidator(new NotNullValidator("startDate", 2));
        block.addValidator(new NotNullValidator("endDate", 2));
        // The unique pair (fyear, orgId) is the same pair CreatePeriodAction.checkFyearExists
        // queries.
        block.addValidator(new UniqueDatabaseValidator(Fyear.class, new String[]{"fyear", "orgId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerReadOnlyFieldName("orgId");
        block.registerFormGroup("fyearGroup1", bundle.getString("FYEAR_GROUP_1"));
        block.registerFormGroup("fyearGroup2", bundle.getString("FYEAR_GROUP_2"));
        return block;
    }

    /**
     * Each period is unique by (fyear, orgId, fperiod) and must refer to an existing year with the
     * same fyear and orgId. Its link fields stay read-only; masRecKey is the column
     * performSubBlockSynchronization matches against the year's recKey.
     */
    private Block createFperiodBlock() {
        Block block = new Block(Fperiod.class, FperiodDBT.class);
        block.setDefaultsApplier(new FperiodDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(SystemConstantMarks.Fperiod_TaxStatus());
        block.addTransformSupport(SystemConstantMarks.Fperiod_ApStatus());
        block.addTransformSupport(SystemConstantMarks.Fperiod_ArStatus());
        block.addTransformSupport(SystemConstantMarks.Fperiod_GlStatus());
        block.addTransformSupport(SystemConstantMarks.Fperiod_InventoryStatus());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addAutomator(new CustomPeriodDateAutomator());
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("fyear", 2));
        block.addValidator(new NotNullValidator("fperiod", 2));
        block.addValidator(new NotNullValidator("startDate", 2));
        block.addValidator(new NotNullValidator("endDate", 2));
        block.addValidator(new UniqueDatabaseValidator(Fperiod.class, new String[]{"fyear", "orgId", "fperiod"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Fyear.class, new String[]{"fyear", "orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.registerReadOnlyFieldName("fyear");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("masRecKey");
        
        // status fields stay read-only without the matching privilege
        boolean editTaxstatus = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "TAXSTATUS");
        if (!editTaxstatus) {
            block.registerReadOnlyFieldName("taxStatus");
        }
        boolean editArstatus = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "ARSTATUS");
        if (!editArstatus) {
            block.registerReadOnlyFieldName("arStatus");
        }
        boolean editApstatus = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "APSTATUS");
        if (!editApstatus) {
            block.registerReadOnlyFieldName("apStatus");
        }
        boolean editInvstatus = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "INVSTATUS");
        if (!editInvstatus) {
            block.registerReadOnlyFieldName("inventoryStatus");
        }
        // glStatus is controlled by the privilege code "STATUS", not by a code named after GL.
        boolean editGlstatus = EpbApplicationUtility.checkPrivilege(applicationHome.getUserId(), applicationHome.getLocId(), applicationHome.getAppCode(), "STATUS");
        if (!editGlstatus) {
            block.registerReadOnlyFieldName("glStatus");
        }
        
        block.registerFormGroup("fyearGroup1", bundle.getString("FYEAR_GROUP_1"));
        block.registerFormGroup("fyearGroup2", bundle.getString("FYEAR_GROUP_2"));
        return block;
    }

    /**
     * The week block follows the period block's rules, keyed by fweek instead of fperiod, and has
     * no status fields or privilege checks.
     */
    private Block createFweekBlock() {
        Block block = new Block(Fweek.class, FweekDBT.class);
        block.setDefaultsApplier(new FweekDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addAutomator(new CustomWeekDateAutomator());
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("fyear", 2));
        block.addValidator(new NotNullValidator("fweek", 2));
        block.addValidator(new NotNullValidator("startDate", 2));
        block.addValidator(new NotNullValidator("endDate", 2));
        block.addValidator(new UniqueDatabaseValidator(Fweek.class, new String[]{"fyear", "orgId", "fweek"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Fyear.class, new String[]{"fyear", "orgId"}, 2));
        block.registerReadOnlyFieldName("fyear");
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("masRecKey");
        block.registerFormGroup("fyearGroup1", bundle.getString("FYEAR_GROUP_1"));
        block.registerFormGroup("fyearGroup2", bundle.getString("FYEAR_GROUP_2"));
        return block;
    }

    /**
     * The log block has no defaults applier, automator or validators, only display transforms and
     * form groups; together with the disabled standard modification in the constructor, it is used
     * for viewing only.
     */
    private Block createFperiodLogBlock() {
        Block block = new Block(FperiodLog.class, FperiodLogDBT.class);
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(SystemConstantMarks.Fperiod_TaxStatus());
        block.addTransformSupport(SystemConstantMarks.Fperiod_ApStatus());
        block.addTransformSupport(SystemConstantMarks.Fperiod_ArStatus());
        block.addTransformSupport(SystemConstantMarks.Fperiod_GlStatus());
        block.addTransformSupport(SystemConstantMarks.Fperiod_InventoryStatus());
        block.addTransformSupport(SystemConstantMarks.Fperiod_TaxStatus());
        block.registerFormGroup("fyearGroup1", bundle.getString("FYEAR_GROUP_1"));
        block.registerFormGroup("fyearGroup2", bundle.getString("FYEAR_GROUP_2"));
        return block;
    }
}
