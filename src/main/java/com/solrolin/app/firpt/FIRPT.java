/*
 * Assembles the finance report maintenance application: a master block of ExcelFinanceReport rows
 * with a detail block of ExcelFinanceParam rows beneath it. Each block has its own query thread,
 * defaults applier, validators, lookups and form groups. One home, built from the shared session
 * values, feeds both defaults appliers and the master's value context. Field initializers run in
 * declaration order, so the bundle and home exist before the blocks are created. The instance
 * initializer then links the blocks, builds the master view and installs the open-report action on
 * the report block.
 */
package com.solrolin.app.firpt;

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
import com.bririren.pst.entity.ExcelFinanceParam;
import com.bririren.pst.entity.ExcelFinanceReport;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import javax.swing.Action;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class FIRPT extends AbstractApplication {
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    
    
    @Override
    public View getApplicationView(){
        return masterView;
    }
    
    @Override
    public Block[] getBlocks(){
        // Returns a new array on each call, with the report block first and the param block
        // second.
        return new Block[] {reportBlock,paramBlock};
    }
    
    /**
     * Returns 0 when the view cleans up, and 1, after logging, when anything is thrown.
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
    
    private Block createExcelFinanceReportBlock(){
        Block block = new Block(ExcelFinanceReport.class, ExcelFinanceReportDBT.class);
        // Each block gets its own ApplicationHomeVariable, each wrapping the same shared home.
        block.setDefaultsApplier(new ExcelFinanceReportDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

                
        block.addTransformSupport(SystemConstantMarks._MacroFlg());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        
        block.addValidator(new NotNullValidator("reportCode", 2));
        block.addValidator(new NotNullValidator("reportName", 2));
        // Report codes must be unique within an org, so reportCode and orgId are checked together
        // as one pair.
        block.addValidator(new UniqueDatabaseValidator(ExcelFinanceReport.class, new String[] {"reportCode","orgId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        // orgId is read-only here because the defaults applier fills it from the home org.
        block.registerReadOnlyFieldName("orgId");
        
        // Both blocks register the same two group ids, with titles read from the firpt bundle. A
        // missing key makes getString throw while the block is being built.
        block.registerFormGroup(GROUP_1,bundle.getString(GROUP_1_TITLE));
        block.registerFormGroup(GROUP_2,bundle.getString(GROUP_2_TITLE));
        
        return block;
    }
    
    private Block createExcelFinanceParamBlock(){
        Block block = new Block(ExcelFinanceParam.class, ExcelFinanceParamDBT.class);
        block.setDefaultsApplier(new ExcelFinanceParamDefaultsApplier(new ApplicationHomeVariable(applicationHome)));

                
        block.addTransformSupport(SystemConstantMarks._ParamIsnull());
        block.addTransformSupport(SystemConstantMarks._ParamIsmusthelp());
        block.addTransformSupport(SystemConstantMarks.ExcelFinanceParam_ParamDatatype());
        block.addTransformSupport(PQMarks.EpOrg_Name());
        
        block.addValidator(new NotNullValidator("reportCode", 2));
        block.addValidator(new NotNullValidator("orgId", 2));
        
        // A param row passes only if a report with the same reportCode and orgId pair exists, in
        // addition to the separate check that its org exists.
        block.addValidator(new ForeignDatabaseValidator(ExcelFinanceReport.class, new String[] {"reportCode","orgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        
        block.registerReadOnlyFieldName("orgId");
        // Both key fields are read-only because the param defaults applier copies them from the
        // parent report context.
        block.registerReadOnlyFieldName("reportCode");
        
        block.registerFormGroup(GROUP_1,bundle.getString(GROUP_1_TITLE));
        block.registerFormGroup(GROUP_2,bundle.getString(GROUP_2_TITLE));
        
        return block;
    }
    
    
    private static final Log LOG = LogFactory.getLog(FIRPT.class);
    
    /**
     * This field and applicationHome must stay declared above reportBlock and paramBlock. The
     * block factory methods read them during field initialization, and a field declared later
     * would still be null at that point.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("firpt", BundleControl.getAppBundleControl());
    
    private final ApplicationHome applicationHome = new ApplicationHome(FIRPT.class.getSimpleName(),
                                                                                EpbSharedObjects.getCharset(),
                                                                                EpbSharedObjects.getLocId(),
                                                                                EpbSharedObjects.getOrgId(),
                                                                                EpbSharedObjects.getUserId());
    
    
    
    private static final String GROUP_1 = "firptGroup1";
    private static final String GROUP_1_TITLE = "FIRPT_GROUP_1";
    private static final String GROUP_2 = "firptGroup2";
    private static final String GROUP_2_TITLE = "FIRPT_GROUP_2";
    
    /**
     * The blocks are built report first, then param. The instance initializer below runs only
     * after both exist.
     */
    private final Block reportBlock = createExcelFinanceReportBlock();
    private final Block paramBlock = createExcelFinanceParamBlock();
    
    private final Master master;
    private final View masterView;
    {
        // The param block is linked as the report block's sub-block before the Master is built
        // around the report block.
        reportBlock.addSubBlock(paramBlock);
        master = new Master(reportBlock);
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(FIRPT.this, true));
        // The same action instance is installed both as a component and as a menu item, so both
        // trigger one handler bound to the report block.
        Action openReportAction = new OpenReportAction(masterView, reportBlock);
        MasterViewBuilder.installComponent(masterView, reportBlock, openReportAction);
        MasterViewBuilder.installMenuItem(masterView, reportBlock, new Action[] {openReportAction});
    }
    
}
