/*
 * Assembles a single-block maintenance application for Expcost records. One Block uses ExpcostDBT
 * to query rows and ExpcostDefaultsApplier to fill new rows; it is wrapped in a Master, which the
 * constructor turns into a view built from the app config. Field initializers run in textual order
 * and before the constructor body. As a result, bundle, applicationHome, expcostBlock and master
 * all exist by the time the constructor adds the home as a value context and builds masterView.
 * close tears down that view and reports the outcome as 0 or 1.
 */
package com.solrolin.app.expcost;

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
import com.bririren.pst.entity.Costmas;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Expcost;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class EXPCOST extends AbstractApplication {

    /**
     * Runs after every field initializer, so master already holds expcostBlock and applicationHome
     * is already populated from the shared session objects.
     */
    public EXPCOST() {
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
        return new Block[]{expcostBlock};
    }

    /**
     * closeCondition is not consulted; a Throwable from cleanup is logged and turned into the
     * return value 1 instead of propagating, while success returns 0.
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
     * Called from a field initializer, so it may only use fields declared above expcostBlock,
     * namely bundle and applicationHome. The order of steps is transforms for the four
     * distribution-type constants and the org, dept and cost names, then validators, then lookup
     * lists and form layout.
     */
    private Block createExpcostBlock() {
        Block block = new Block(Expcost.class, ExpcostDBT.class);
        
        block.setDefaultsApplier(new ExpcostDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(SystemConstantMarks.Expcost_FohDisType());
        block.addTransformSupport(SystemConstantMarks.Expcost_LbDisType());
        block.addTransformSupport(SystemConstantMarks.Expcost_OptDisType());
        block.addTransformSupport(SystemConstantMarks.Expcost_VohDisType());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.EpDept_Name());
        block.addTransformSupport(PQMarks.Costmas_Description());
        
        // The seven core fields (year, org, period and the four cost amounts) must be non-null
        // before a row is accepted.
        block.addValidator(new NotNullValidator("fyear", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("fperiod", 2));
        block.addValidator(new NotNullValidator("lbCost", 2));
        block.addValidator(new NotNullValidator("fohCost", 2));
        block.addValidator(new NotNullValidator("vohCost", 2));
        block.addValidator(new NotNullValidator("optCost", 2));
        // Together, orgId, fyear, fperiod and deptId must be unique among stored Expcost rows, so
        // there is one cost row per org, department and fiscal period.
        block.addValidator(new UniqueDatabaseValidator(Expcost.class, new String[] {
            "orgId", "fyear", "fperiod", "deptId"}, 1));
        // orgId, deptId and costId must each match an existing EpOrg, EpDept or Costmas record.
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, "deptId", 2));
        block.addValidator(new ForeignDatabaseValidator(Costmas.class, "costId", 2));

        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("costId", LOVBeanMarks.COSTMAS());
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("deptId", LOVBeanMarks.DEPT());
        // orgId cannot be edited in the form, so new rows keep the home org that
        // ExpcostDefaultsApplier assigns.
        block.registerReadOnlyFieldName("orgId");
        // The group titles are read from the expcost bundle; a missing key makes getString throw
        // while the block is being built.
        block.registerFormGroup("expcostGroup1", bundle.getString("EXPCOST_GROUP_1"));
        block.registerFormGroup("expcostGroup2", bundle.getString("EXPCOST_GROUP_2"));
        
        return block;
    }
    private static final Log LOG = LogFactory.getLog(EXPCOST.class);
    /**
     * Must stay declared above expcostBlock, because createExpcostBlock reads the form group
     * titles from it.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("expcost", BundleControl.getAppBundleControl());
    /**
     * Captures the session's charset, location, org and user under the simple class name; the
     * defaults applier and the master's value context both read from it.
     */
    private final ApplicationHome applicationHome =
            new ApplicationHome(EXPCOST.class.getSimpleName(),
            EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(),
            EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block expcostBlock = createExpcostBlock();
    private final Master master = new Master(expcostBlock);
    /**
     * Assigned only in the constructor, because building it needs the master after the value
     * context and security control are set.
     */
    private final View masterView;
    
}
