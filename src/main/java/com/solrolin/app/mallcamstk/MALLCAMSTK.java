/*
 * Builds a two-level application over MallcamGrp records and their MallcamItem rows. Field
 * initializers create the bundle, the application home and then both blocks. The constructor then
 * nests the item block under the group block, wraps the group block in a Master and builds the
 * view from that Master. Each block gets a defaults applier, transform supports, validators, LOV
 * beans, read-only fields and form groups, and loads its rows through its own DBT class. The
 * framework reaches these pieces through getApplicationHome, getApplicationView and getBlocks, and
 * close releases the view.
 */
package com.solrolin.app.mallcamstk;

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
import com.bririren.pst.entity.MallcamGrp;
import com.bririren.pst.entity.MallcamItem;
import com.bririren.pst.entity.Stkbrand;
import com.bririren.pst.entity.Stkcat1;
import com.bririren.pst.entity.Stkcat2;
import com.bririren.pst.entity.Stkcat3;
import com.bririren.pst.entity.Stkcat4;
import com.bririren.pst.entity.Stkcat5;
import com.bririren.pst.entity.Stkcat6;
import com.bririren.pst.entity.Stkcat7;
import com.bririren.pst.entity.Stkcat8;
import com.bririren.pst.entity.Stkmas;
import com.solrolin.epbbns.bean.ApplicationHomeVariable;
import com.solrolin.epbfrw.EpbSharedObjects;
import com.solrolin.epbtls.framework.DefaultSecurityControl;

import java.util.ResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class MALLCAMSTK extends AbstractApplication{
    
    
    
    
    @Override
    public ApplicationHome getApplicationHome() {
        return applicationHome;
    }

    @Override
    public View getApplicationView() {
        return masterView;
    }

    /**
     * Returns a new array on each call, with the group block first and the item block second,
     * matching the parent-child nesting set up in the constructor.
     */
    @Override
    public Block[] getBlocks() {
        return new Block[]{mallcamGrpBlock,
        mallcamItemBlock};
    }

    /**
     * closeCondition is ignored. The method returns 0 after the view is cleaned up; if cleanup
     * throws anything, errors included, it logs the failure and returns 1, so the throwable never
     * reaches the caller.
     */
    @Override
    public int close(int closeCondition) {
        try{
            masterView.cleanup();
        }catch(Throwable throwable){
            LOG.error(this, throwable);
            return 1;
        }
        return 0;
    }
    
    

    /**
     * Each group record needs orgId, mallgrpId and name, and its orgId must name an existing EpOrg
     * row.
     */
    private Block createMallcamGrpBlock() {
        Block block = new Block(MallcamGrp.class, MallcamGrpDBT.class);
        // The defaults applier wraps the same applicationHome instance that the constructor later
        // registers with the Master as a value context.
        block.setDefaultsApplier(new MallcamGrpDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        block.addTransformSupport(PQMarks.EpOrg_Name());
        
        // Not Null
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("mallgrpId", 2));
        block.addValidator(new NotNullValidator("name", 2));
        
        //Unique Database

        block.addValidator(new UniqueDatabaseValidator(MallcamGrp.class, new String[]{"orgId","mallgrpId"}, 1));

        //Foreign Database 
        
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        
        //LOV Bean
        block.registerLOVBean("orgId", LOVBeanMarks.ORG());
        block.registerLOVBean("createUserId", LOVBeanMarks.USER());
        block.registerLOVBean("lastupdateUserId", LOVBeanMarks.USER());
        
        //Read Only field
        block.registerReadOnlyFieldName("orgId");
        
        //Group
        block.registerFormGroup("mallcamstkGroup1",bundle.getString("MALLCAMSTK_GROUP_1"));
        block.registerFormGroup("mallcamstkGroup2",bundle.getString("MALLCAMSTK_GROUP_2"));
        
        
        return block;
    }
    
        /**
         * Each item must point to an existing group, checked as a foreign key on the orgId and
         * mallgrpId pair. The stock, brand and eight category ids each get a foreign-key check
         * against their own table but no not-null check.
         */
        private Block createMallcamItemBlock() {
        Block block = new Block(MallcamItem.class, MallcamItemDBT.class);
        block.setDefaultsApplier(new MallcamItemDefaultsApplier(new ApplicationHomeVariable(applicationHome)));
        
        block.addTransformSupport(PQMarks.EpOrg_Name());
        block.addTransformSupport(PQMarks.Stkmas_Name());
        block.addTransformSupport(PQMarks.Stkbrand_Name());
        block.addTransformSupport(PQMarks.Stkcat1_Name());
        block.addTransformSupport(PQMarks.Stkcat2_Name());
        block.addTransformSupport(PQMarks.Stkcat3_Name());
        block.addTransformSupport(PQMarks.Stkcat4_Name());
        block.addTransformSupport(PQMarks.Stkcat5_Name());
        block.addTransformSupport(PQMarks.Stkcat6_Name());
        block.addTransformSupport(PQMarks.Stkcat7_Name());
        block.addTransformSupport(PQMarks.Stkcat8_Name());
        
        //Not null
        block.addValidator(new NotNullValidator("orgId", 2));
        block.addValidator(new NotNullValidator("mallgrpId", 2));
        
        //Foreign Database
        block.addValidator(new ForeignDatabaseValidator(MallcamGrp.class, new String[] {"orgId","mallgrpId"},
                2));
        block.addValidator(new ForeignDatabaseValidator(EpOrg.class, "orgId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkmas.class, "stkId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkbrand.class, "brandId", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat1.class, "cat1Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat2.class, "cat2Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat3.class, "cat3Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat4.class, "cat4Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat5.class, "cat5Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat6.class, "cat6Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat7.class, "cat7Id", 2));
        block.addValidator(new ForeignDatabaseValidator(Stkcat8.class, "cat8Id", 2));
        
        
        //LOVBean
        block.registerLOVBean("stkId", LOVBeanMarks.ITEMMAS());
        block.registerLOVBean("brandId", LOVBeanMarks.STKBRAND());
        block.registerLOVBean("cat1Id", LOVBeanMarks.STKCAT1());
        block.registerLOVBean("cat2Id", LOVBeanMarks.STKCAT2());
        block.registerLOVBean("cat3Id", LOVBeanMarks.STKCAT3());
        block.registerLOVBean("cat4Id", LOVBeanMarks.STKCAT4());
        block.registerLOVBean("cat5Id", LOVBeanMarks.STKCAT5());
        block.registerLOVBean("cat6Id", LOVBeanMarks.STKCAT6());
        block.registerLOVBean("cat7Id", LOVBeanMarks.STKCAT7());
        block.registerLOVBean("cat8Id", LOVBeanMarks.STKCAT8());
        
        //Read Only Field
        block.registerReadOnlyFieldName("orgId");
        block.registerReadOnlyFieldName("mallgrpId");
        
        //Group
        block.registerFormGroup("mallcamstkGroup1",bundle.getString("MALLCAMSTK_GROUP_1"));
        block.registerFormGroup("mallcamstkGroup2",bundle.getString("MALLCAMSTK_GROUP_2"));
        
        
        return block;
    }
        
        
        /**
         * Runs after every field initializer, so both blocks already exist here. The sub-block
         * link, the value context and the security control are all in place before buildMasterView
         * receives the finished Master.
         */
        public MALLCAMSTK(){
            mallcamGrpBlock.addSubBlock(mallcamItemBlock);
            master = new Master(mallcamGrpBlock);
            // The DBT classes call findApplicationHome and switch to a never-true clause when it
            // returns null.
            master.addValueContext(applicationHome);
            master.setSecurityControl(new DefaultSecurityControl());
            // Any exception from loading the config or building the view propagates out of the
            // constructor.
            masterView = MasterViewBuilder.buildMasterView(master, ConfigUtility.loadAppConfig(this, true));
        }
    
      
        
        
    private static final Log LOG = LogFactory.getLog(MALLCAMSTK.class);
    /**
     * Base name mallcamstk, resolved through the framework's app bundle control; it supplies the
     * two form group titles.
     */
    private final ResourceBundle bundle = ResourceBundle.getBundle("mallcamstk", BundleControl.getAppBundleControl());

    /**
     * Holds the simple class name together with the charset, location, org and user ids that
     * EpbSharedObjects returns when this instance is created.
     */
    private final ApplicationHome applicationHome = new ApplicationHome(MALLCAMSTK.class.getSimpleName(), 
		EpbSharedObjects.getCharset(), EpbSharedObjects.getLocId(), EpbSharedObjects.getOrgId(), EpbSharedObjects.getUserId());
    // blocks are created after bundle and applicationHome, which they use
    private final Block mallcamGrpBlock = createMallcamGrpBlock();
    private final Block mallcamItemBlock = createMallcamItemBlock();
    /**
     * Assigned only in the constructor, after both blocks exist.
     */
    private final Master master;
    private final View masterView;
}
