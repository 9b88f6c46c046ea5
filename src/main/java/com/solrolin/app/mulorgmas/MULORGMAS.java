/*
 * Builds a maintenance screen from one header block over Mulorgmas and four detail blocks over
 * currency, account, department and project mappings, each with its own DBT class and defaults
 * applier. Field initializers create the resource bundle, the application home and then the five
 * blocks before the constructor body runs. The constructor hangs the details under the header,
 * wraps the header in a Master that carries the application home and a security control, and
 * builds the view from the loaded app config. getBlocks exposes all five blocks, and close tears
 * the view down.
 */
package com.solrolin.app.mulorgmas;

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
import com.bririren.pst.entity.Accmas;
import com.bririren.pst.entity.EpCurr;
import com.bririren.pst.entity.EpDept;
import com.bririren.pst.entity.EpOrg;
import com.bririren.pst.entity.Mulorgmas;
import com.bririren.pst.entity.MulorgmasAcc;
import com.bririren.pst.entity.MulorgmasCurr;
import com.bririren.pst.entity.MulorgmasDept;
import com.bririren.pst.entity.MulorgmasProj;
import com.bririren.pst.entity.Projmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MULORGMAS extends AbstractApplication {
    
    public MULORGMAS() {
        // build block network
        mulorgmasBlock.addSubBlock(mulorgmasCurrBlock);
        mulorgmasBlock.addSubBlock(mulorgmasAccBlock);
        mulorgmasBlock.addSubBlock(mulorgmasDeptBlock);
        mulorgmasBlock.addSubBlock(mulorgmasProjBlock);
        
        // build master
        master = new Master(mulorgmasBlock);
        // This is the same applicationHome instance that every block's defaults applier wraps, so
        // the master context and the defaults read the same login values.
        master.addValueContext(applicationHome);
        master.setSecurityControl(new DefaultSecurityControl());
        
        // build view
        masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
    }
    
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }
    
    public View getApplicationView() {
        return masterView;
    }
    
    /**
     * Returns a new array on each call: the header first, then the details in the order they were
     * attached.
     */
    public Block[] getBlocks() {
        return new Block[]{
            mulorgmasBlock,
            mulorgmasCurrBlock,
            mulorgmasAccBlock,
            mulorgmasDeptBlock,
            mulorgmasProjBlock
        };
    }
    
    /**
     * The condition argument is not read. The method returns 1 when view cleanup throws any
     * Throwable, which is logged, and 0 otherwise.
     */
    public int close(int condition) {
        try{
            // clean up
            masterView.cleanup();
        }catch(Throwable t){
            LOG.error(this, t);
            return 1;
        }
        
        // normal return
        return 0;
    }
    
    /**
     * The header is keyed by the fromOrgId/toOrgId pair. The two automators fill fromCurrId and
     * toCurrId from each organisation's EP_ORG record, and those fields are registered read-only
     * further down, so the currency ids follow the organisations rather than user entry.
     */
    private Block createMulorgmasBlock() {
        Block block = new Block(Mulorgmas.class, MulorgmasDBT.class);
        block.setDefaultsApplier(new MulorgmasDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_FromOrgName());
        block.addTransformSupport(PQMarks.EpOrg_ToOrgName());
        block.addTransformSupport(PQMarks.EpDept_DefDeptName());
        block.addTransformSupport(PQMarks.Projmas_DefProjName());
        block.addAutomator(new CustomFromCurrIdAutomator());
        block.addAutomator(new CustomToCurrIdAutomator());
        
        // validation rules
        block.addValidator(new NotNullValidator("fromOrgId", 2));
        block.addValidator(new NotNullValidator("toOrgId", 2));
        // Uniqueness covers the ordered pair, so (A, B) and (B, A) count as separate header rows.
        block.addValidator(new UniqueDatabaseValidator(Mulorgmas.class, new String[]{"fromOrgId", "toOrgId"}, 1));
        // Each referenced id must exist in its master table: both organisations in EpOrg, the
        // default department and project, and both currency ids in EpCurr. A currency copied in by
        // an automator is therefore checked against EpCurr too.
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", "fromOrgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", "toOrgId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, "deptId", "defDeptId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", "defProjId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, "currId", "fromCurrId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpCurr.class, "currId", "toCurrId", 2));
        
        //lov beans
        block.registerLOVBean("fromOrgId", LOVBeanMarks.ORG());
        block.registerLOVBean("toOrgId", LOVBeanMarks.ORG());
        block.registerLOVBean("fromCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("toCurrId", LOVBeanMarks.CURR());
        block.registerLOVBean("defDeptId", LOVBeanMarks.DEPTTOORG());
        block.registerLOVBean("defProjId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("defAnaId1", LOVBeanMarks.GLANAID01());
        block.registerLOVBean("defAnaId2", LOVBeanMarks.GLANAID02());
        block.registerLOVBean("defAnaId3", LOVBeanMarks.GLANAID03());
        block.registerLOVBean("defAnaId4", LOVBeanMarks.GLANAID04());
        block.registerLOVBean("defAnaId5", LOVBeanMarks.GLANAID05());
        block.registerLOVBean("defAnaId6", LOVBeanMarks.GLANAID06());
        block.registerLOVBean("defAnaId7", LOVBeanMarks.GLANAID07());
        block.registerLOVBean("defAnaId8", LOVBeanMarks.GLANAID08());
        block.registerLOVBean("defAnaId9", LOVBeanMarks.GLANAID09());
        block.registerLOVBean("defAnaId10", LOVBeanMarks.GLANAID10());
        
        // read only setting
        block.registerReadOnlyFieldName("fromCurrId");
        block.registerReadOnlyFieldName("toCurrId");
        
        //form groups setting
        block.registerFormGroup("mulorgmasGroup1", bundle.getString("MULORGMAS_GROUP_1"));
        block.registerFormGroup("mulorgmasGroup2", bundle.getString("MULORGMAS_GROUP_2"));
        block.registerFormGroup("mulorgmasGroup3", bundle.getString("MULORGMAS_GROUP_3"));
        
        // result
        return block;
    }
    
    /**
     * Adding eftDate to the unique key lets one org pair hold several currency rows, one per
     * effective date. The composite foreign check against Mulorgmas requires the header row for
     * the pair to exist.
     */
    private Block createMulorgmasCurrBlock() {
        Block block = new Block(MulorgmasCurr.class, MulorgmasCurrDBT.class);
        block.setDefaultsApplier(new MulorgmasCurrDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        // validation rules
        block.addValidator(new NotNullValidator("fromOrgId", 2));
        block.addValidator(new NotNullValidator("toOrgId", 2));
        block.addValidator(new UniqueDatabaseValidator(MulorgmasCurr.class, new String[]{"fromOrgId", "toOrgId", "eftDate"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Mulorgmas.class, new String[]{"fromOrgId", "toOrgId"}, 2));
        
        // read only setting
        block.registerReadOnlyFieldName("fromOrgId");
        block.registerReadOnlyFieldName("toOrgId");
        
        // form group setting
        block.registerFormGroup("mulorgmasGroup1", bundle.getString("MULORGMAS_GROUP_1"));
        block.registerFormGroup("mulorgmasGroup3", bundle.getString("MULORGMAS_GROUP_3"));
        
        // result
        return block;
    }
    
    /**
     * Each row maps one account to another for an org pair, unique over all four ids, with both
     * account ids checked against Accmas. Unlike the other details, this block registers only
     * group 1.
     */
    private Block createMulorgmasAccBlock() {
        Block block = new Block(MulorgmasAcc.class, MulorgmasAccDBT.class);
        block.setDefaultsApplier(new MulorgmasAccDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Accmas_FromAccName());
        block.addTransformSupport(PQMarks.Accmas_ToAccName());
        
        // validation rules
        block.addValidator(new NotNullValidator("fromOrgId", 2));
        block.addValidator(new NotNullValidator("toOrgId", 2));
        block.addValidator(new UniqueDatabaseValidator(MulorgmasAcc.class, new String[]{"fromOrgId", "toOrgId", "fromAccId", "toAccId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Mulorgmas.class, new String[]{"fromOrgId", "toOrgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, "accId", "fromAccId", 2));
        block.addValidator(new ForeignDatabaseValidator(Accmas.class, "accId", "toAccId", 2));
        
        // lov beans
        block.registerLOVBean("fromAccId", LOVBeanMarks.ACCMASFROMORG());
        block.registerLOVBean("toAccId", LOVBeanMarks.ACCMASTOORG());
        
        // read only setting
        block.registerReadOnlyFieldName("fromOrgId");
        block.registerReadOnlyFieldName("toOrgId");
        
        // form group setting
        block.registerFormGroup("mulorgmasGroup1", bundle.getString("MULORGMAS_GROUP_1"));
        
        // result
        return block;
    }
    
    /**
     * Department mappings follow the same pattern as accounts: unique over the org pair plus the
     * department pair, with both department ids checked against EpDept.
     */
    private Block createMulorgmasDeptBlock() {
        Block block = new Block(MulorgmasDept.class, MulorgmasDeptDBT.class);
        block.setDefaultsApplier(new MulorgmasDeptDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpDept_FromDeptName());
        block.addTransformSupport(PQMarks.EpDept_ToDeptName());
        
        // validation rules
        block.addValidator(new NotNullValidator("fromOrgId", 2));
        block.addValidator(new NotNullValidator("toOrgId", 2));
        block.addValidator(new UniqueDatabaseValidator(MulorgmasDept.class, new String[]{"fromOrgId", "toOrgId", "fromDeptId", "toDeptId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Mulorgmas.class, new String[]{"fromOrgId", "toOrgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, "deptId", "fromDeptId", 2));
        block.addValidator(new ForeignDatabaseValidator(EpDept.class, "deptId", "toDeptId", 2));
        
        // lov beans
        block.registerLOVBean("fromDeptId", LOVBeanMarks.DEPTFROMORG());
        block.registerLOVBean("toDeptId", LOVBeanMarks.DEPTTOORG());

        // read only setting
        block.registerReadOnlyFieldName("fromOrgId");
        block.registerReadOnlyFieldName("toOrgId");
        
        // form group setting
        block.registerFormGroup("mulorgmasGroup1", bundle.getString("MULORGMAS_GROUP_1"));
        block.registerFormGroup("mulorgmasGroup3", bundle.getString("MULORGMAS_GROUP_3"));
        
        // result
        return block;
    }
    
    /**
     * Project mappings are unique over the org pair plus the project pair. Both sides use the same
     * PROJMAS LOV, unlike the side-specific LOVs of the account and department blocks.
     */
    private Block createMulorgmasProjBlock() {
        Block block = new Block(MulorgmasProj.class, MulorgmasProjDBT.class);
        block.setDefaultsApplier(new MulorgmasProjDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.Projmas_FromProjName());
        block.addTransformSupport(PQMarks.Projmas_ToProjName());
        
        // validation rules
        block.addValidator(new NotNullValidator("fromOrgId", 2));
        block.addValidator(new NotNullValidator("toOrgId", 2));
        block.addValidator(new UniqueDatabaseValidator(MulorgmasProj.class, new String[]{"fromOrgId", "toOrgId", "fromProjId", "toProjId"}, 1));
        block.addValidator(new ForeignDatabaseValidator(Mulorgmas.class, new String[]{"fromOrgId", "toOrgId"}, 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", "fromProjId", 2));
        block.addValidator(new ForeignDatabaseValidator(Projmas.class, "projId", "toProjId", 2));
        
        // lov beans
        block.registerLOVBean("fromProjId", LOVBeanMarks.PROJMAS());
        block.registerLOVBean("toProjId", LOVBeanMarks.PROJMAS());

        // read only setting
        block.registerReadOnlyFieldName("fromOrgId");
        block.registerReadOnlyFieldName("toOrgId");
        
        // form group setting
        block.registerFormGroup("mulorgmasGroup1", bundle.getString("MULORGMAS_GROUP_1"));
        block.registerFormGroup("mulorgmasGroup3", bundle.getString("MULORGMAS_GROUP_3"));
        
        // result
        return block;
    }
    
    private static final Log LOG = LogFactory.getLog(MULORGMAS.class);
    /**
     * bundle and applicationHome must stay declared above the block fields. Java runs instance
     * initializers in textual order, and the create methods read both fields, so moving a block
     * field above them would hand the create methods null.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mulorgmas" , BundleControl.getAppBundleControl());
    /**
     * Takes a snapshot of charset, location, org and user ids from EpbSharedObjects at
     * construction, with "MULORGMAS" (the simple class name) as the application name.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MULORGMAS.class.getSimpleName(), EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    private final Block mulorgmasBlock = createMulorgmasBlock();
    private final Block mulorgmasCurrBlock = createMulorgmasCurrBlock();
    private final Block mulorgmasAccBlock = createMulorgmasAccBlock();
    private final Block mulorgmasDeptBlock = createMulorgmasDeptBlock();
    private final Block mulorgmasProjBlock = createMulorgmasProjBlock();
    /**
     * Both fields are assigned once in the constructor, which runs after every block field above
     * has been initialized.
     */
    private final Master master;
    private final View masterView;
}
